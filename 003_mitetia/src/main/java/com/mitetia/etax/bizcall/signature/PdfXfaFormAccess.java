/*
 * Applies a visible, detached CMS signature to the PDF at the source path and writes the signed
 * copy to the dest path. Each public method first reads the signer's key pair, certificate chain
 * and seal image from the CurrentUser session under EtpApp.lock. When the key pair or chain is
 * missing, it loads all three through LocalNetCACertProvider and stores them back in the session.
 * It then opens a PdfStamper in signature mode, fills in the appearance of the named field, and
 * signs through NetCA-backed digest and signature objects. The single-sign method certifies the
 * document, while the two double-sign steps write in append mode so that earlier revisions stay
 * intact.
 */
package com.mitetia.etax.bizcall.signature;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.gui.EtpApp;
import com.itextpdf.text.Font;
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

import org.apache.commons.lang.StringUtils;

public class PdfXfaFormAccess {
    /**
     * Path of the PDF that is read; it is never modified.
     */
    protected String source;
    /**
     * Path of the signed output; it is deleted again when signing fails.
     */
    protected String dest;
	
	public PdfXfaFormAccess(String srcXfapathname, String destXfapathname){
        source = srcXfapathname;
        dest = destXfapathname;
	}
	

	/**
	 * Returns true once the signed file is written, or false after any exception, in which case
	 * dest has been removed.
	 */
	public boolean PdfXfaCreateSignatureUseNetCAInClient(String SignatureName, String Reason)
	{
		Image eseal = null;
		KeyPair pk = null;
		X509Certificate[] chain = null;
		synchronized (EtpApp.lock){
			pk = CurrentUser.getKeypair();
			chain = CurrentUser.getChain();
			eseal = CurrentUser.getEseal();
		// Only the key pair and chain decide whether to reload, so a cached seal that is null is
		// used as it is.
		if((pk==null)||(chain==null))
		{
			LocalNetCACertProvider lncp = new LocalNetCACertProvider();
			pk = lncp.getPK4Siganture();
			chain = lncp.getCERTCHAIN4PK4Signature();
			eseal = lncp.getMYESEALIMG();
			CurrentUser.setKeypair(pk);
			CurrentUser.setChain(chain);
			CurrentUser.setEseal(eseal);
		}
		}
		
		
		try 
		{
		    PdfReader reader = new PdfReader(source);
	           FileOutputStream os = new FileOutputStream(dest);
	           // The '\0' keeps the source PDF version; without append mode the whole file is
	           // rewritten rather than updated incrementally.
	           PdfStamper stamper = PdfStamper.createSignature(reader, os, '\0');
	           PdfSignatureAppearance appearance = stamper.getSignatureAppearance();
	           if(StringUtils.isNotBlank(Reason)){
	        	   appearance.setReason(Reason);
	           }else if(EtpApp.agent != null){
	        	   appearance.setReason("由代理人签名");
	           }
	           appearance.setImage(eseal);
	           // The field must already exist in the form, since iText raises an error otherwise
	           // and the catch below handles it.
	           appearance.setVisibleSignature(SignatureName);
	           appearance.setLayer2Font(new Font());
		        
		    ExternalSignature es = new LocalNetCAPrivateKeySignature(pk, "SHA-1", "NetCA");
		    ExternalDigest digest = new LocalNetCAMessageDigestProvider();

		    // Level 2 is iText's CERTIFIED_FORM_FILLING, which still allows later form filling and
		    // further signatures.
		    appearance.setCertificationLevel(2);

		    // The null arguments leave out CRLs, OCSP and a timestamp, and a size of 0 lets iText
		    // estimate the space reserved for the signature; this call also closes the stamper.
		    MakeSignature.signDetached(appearance, digest, es, chain, null, null, null, 0, MakeSignature.CryptoStandard.CMS);
		    // The stream is closed only after signDetached has finished writing through the
		    // stamper.
		    os.close();	    
		    return true;
		    
		} catch (Exception e) {
			e.printStackTrace();
			// The partly written dest is removed so that callers never see a half-signed file.
			FileUtil.delFile(dest);
	        return false;
		}
	}
	
	/**
	 * Same flow as the single-sign method, but in append mode, with no agent-reason fallback and
	 * no certification level set.
	 */
	public boolean PdfXfaCreateSignatureToDoubleSignStep1(String SignatureName, String Reason)
	{
		Image eseal = null;
		KeyPair pk = null;
		X509Certificate[] chain = null;
		synchronized (EtpApp.lock){
			pk = CurrentUser.getKeypair();
			chain = CurrentUser.getChain();
			eseal = CurrentUser.getEseal();
		if((pk==null)||(chain==null))
		{
			LocalNetCACertProvider lncp = new LocalNetCACertProvider();
			pk = lncp.getPK4Siganture();
			chain = lncp.getCERTCHAIN4PK4Signature();
			eseal = lncp.getMYESEALIMG();
			CurrentUser.setKeypair(pk);
			CurrentUser.setChain(chain);
			CurrentUser.setEseal(eseal);
		}
		}
		
		try 
		{
		    PdfReader reader = new PdfReader(source);
	           FileOutputStream os = new FileOutputStream(dest);
	           // Append mode with no temp file adds the new signature as an incremental update
	           // after the existing bytes.
	           PdfStamper stamper = PdfStamper.createSignature(reader, os, '\0', null, true);
	           PdfSignatureAppearance appearance = stamper.getSignatureAppearance();
	           if(StringUtils.isNotBlank(Reason)){
	        	   appearance.setReason(Reason);
	           }
	           appearance.setImage(eseal);
	           appearance.setVisibleSignature(SignatureName);
	           appearance.setLayer2Font(new Font());
		        
		    // The digest algorithm is SHA-1, with hashing and signing delegated to the NetCA
		    // provider.
		    ExternalSignature es = new LocalNetCAPrivateKeySignature(pk, "SHA-1", "NetCA");
		    ExternalDigest digest = new LocalNetCAMessageDigestProvider();

		    MakeSignature.signDetached(appearance, digest, es, chain, null, null, null, 0, MakeSignature.CryptoStandard.CMS);
		    os.close();	    
		    return true;
		    
		} catch (Exception e) {
			e.printStackTrace();
			FileUtil.delFile(dest);
	        return false;
		}
	}
	
	/**
	 * Identical to step 1 except that it sets NOT_CERTIFIED explicitly, so this signature is an
	 * approval signature rather than a certification.
	 */
	public boolean PdfXfaCreateSignatureToDoubleSignStep2(String SignatureName, String Reason)
	{
		Image eseal = null;
		KeyPair pk = null;
		X509Certificate[] chain = null;
		synchronized (EtpApp.lock){
			pk = CurrentUser.getKeypair();
			chain = CurrentUser.getChain();
			eseal = CurrentUser.getEseal();
		if((pk==null)||(chain==null))
		{
			LocalNetCACertProvider lncp = new LocalNetCACertProvider();
			pk = lncp.getPK4Siganture();
			chain = lncp.getCERTCHAIN4PK4Signature();
			eseal = lncp.getMYESEALIMG();
			CurrentUser.setKeypair(pk);
			CurrentUser.setChain(chain);
			CurrentUser.setEseal(eseal);
		}
		}
		
		try 
		{
		    PdfReader reader = new PdfReader(source);
	           FileOutputStream os = new FileOutputStream(dest);
	           PdfStamper stamper = PdfStamper.createSignature(reader, os, '\0', null, true);
	           PdfSignatureAppearance appearance = stamper.getSignatureAppearance();
	           if(StringUtils.isNotBlank(Reason)){
	        	   appearance.setReason(Reason);
	           }
	           appearance.setImage(eseal);
	           appearance.setVisibleSignature(SignatureName);
	           appearance.setLayer2Font(new Font());
		        
		    ExternalSignature es = new LocalNetCAPrivateKeySignature(pk, "SHA-1", "NetCA");
		    ExternalDigest digest = new LocalNetCAMessageDigestProvider();

		    appearance.setCertificationLevel(PdfSignatureAppearance.NOT_CERTIFIED);

		    MakeSignature.signDetached(appearance, digest, es, chain, null, null, null, 0, MakeSignature.CryptoStandard.CMS);
		    os.close();	    
		    return true;
		    
		} catch (Exception e) {
			e.printStackTrace();
			// The failure cleanup matches the other methods: the output is deleted and false is
			// returned.
			FileUtil.delFile(dest);
	        return false;
		}
	}
}
