/*
 * Signs an existing signature field of the source PDF with the USB key and writes the signed copy
 * to dest. The key pair, chain and seal image are taken from CurrentUser under EtpApp.lock. When
 * the key pair or chain is missing, they are loaded through LocalNetCACertProvider and stored back
 * into CurrentUser. iText then builds a detached CMS signature, using
 * LocalNetCAPrivateKeySignature to sign and LocalNetCAMessageDigestProvider to hash.
 */
package com.mitetia.etax.bizcall.signature;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.gui.EtpApp;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.security.ExternalDigest;
import com.itextpdf.text.pdf.security.ExternalSignature;
import com.itextpdf.text.pdf.security.MakeSignature;

import java.io.FileOutputStream;
import java.security.cert.X509Certificate;

import net.netca.pki.KeyPair;

/**
 * @function 本地国密Ukey版面签名
 */
public class PdfXfaFormAccess {
    /** 要读的pdf文件 */
    protected String source;
    
    /** 要存的pdf文件 */
    protected String dest;

    public PdfXfaFormAccess(String srcXfapathname, String destXfapathname){
        source = srcXfapathname;
        dest = destXfapathname;
    }

    /**
     * @ function 本地国密Ukey版面签名
     * @param SignatureName 签名域名称
     * @param Reason 签名理由（未使用）
     * @return 正确与否
     */
    public boolean PdfXfaCreateSignatureUseNetCAInClient(String SignatureName, String Reason){
        KeyPair pk;
        X509Certificate[] chain;
        Image eseal = null;
        // Holding the lock across the check and the load keeps two threads from loading at once.
        // If loading fails, the nulls are stored, so the next call tries again.
        synchronized (EtpApp.lock) {
            pk = CurrentUser.getKeypair();
            chain = CurrentUser.getChain();
            eseal = CurrentUser.getEseal();
            if ((pk==null)||(chain==null)){
                LocalNetCACertProvider lncp = new LocalNetCACertProvider();//生成此类时自动加载证书、私钥、证书链、印章图片
                pk = lncp.getPK4Siganture();
                chain = lncp.getCERTCHAIN4PK4Signature();
                eseal = lncp.getMYESEALIMG();
                CurrentUser.setKeypair(pk);
                CurrentUser.setChain(chain);
                CurrentUser.setEseal(eseal);
            }
        }
        FileOutputStream os = null;
        try {
            PdfReader reader = new PdfReader(source);
            os = new FileOutputStream(dest);
            // The '\0' version character keeps the source PDF's version.
            PdfStamper stamper = PdfStamper.createSignature(reader, os, '\0');
            PdfSignatureAppearance appearance = stamper.getSignatureAppearance();
            appearance.setImage(eseal);
            appearance.setVisibleSignature(SignatureName);//签到已有的同名签名域
            ExternalSignature es = new LocalNetCAPrivateKeySignature(pk, "SHA-1","NetCA");//用Ukey中的KeyPair签名
            ExternalDigest digest = new LocalNetCAMessageDigestProvider();//摘要算法的提供者（实现itext的ExternalDigest）
            // Certification level 2 certifies the document while still allowing form filling.
            appearance.setCertificationLevel(2);
            // The three nulls leave out CRLs, OCSP and a timestamp, and the size 0 lets iText
            // estimate the space to reserve for the signature.
            MakeSignature.signDetached(appearance, digest, es, chain, null, null, null, 0, MakeSignature.CryptoStandard.CMS);
            os.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
            // On any failure the partly written dest is closed and deleted, and the method returns
            // false instead of throwing.
            FileUtil.delFile(dest);
            return false;
        }
    }

}
