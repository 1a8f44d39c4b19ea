/*
 * Loads one certificate from the USB key through GdctUkey and picks its index from CurrentUser's
 * effective CA cert ID; if nothing comes back, it calls NetCApkiHelper.registerCert and tries once
 * more. The certificate's key pair is stored as the signature or encryption key according to its
 * key-usage bits, and the certificate is wrapped in a one-element chain. The seal picture is read
 * separately from the seal string and turned into an iText Image. All loading happens in the
 * constructor and failures are only logged, so any getter may return null afterwards.
 */
package com.mitetia.etax.bizcall.signature;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mimeren.etax.ukey.GdctUkey;
import com.itextpdf.text.Image;

import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.List;

import net.netca.pki.Certificate;
import net.netca.pki.KeyPair;
import net.netca.pki.PkiException;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import sun.misc.BASE64Decoder;

/**
 * 取单位、个人本地证书的帮助类。
 * 生成此类时自动加载证书、私钥、证书链、印章图片。
 */
public class LocalNetCACertProvider {
    private final static Logger logger = Logger.getLogger(LocalNetCACertProvider.class);    
    /** 加密用-私钥 */
    private KeyPair   PK4Encrypt;
    /** 加密用-证书链 */
    private X509Certificate[] CERTCHAIN4PK4Encrypt;
    /** 签名（章）用-私钥 */
    private KeyPair   PK4Siganture;
    /** 签名（章）用-证书链 */
    private X509Certificate[] CERTCHAIN4PK4Signature;
    /** 取签名（章）图片Data */
    private com.itextpdf.text.Image MYESEALIMG;
	public KeyPair getPK4Encrypt() {return PK4Encrypt;}
	public X509Certificate[] getCERTCHAIN4PK4Encrypt() {return CERTCHAIN4PK4Encrypt;}
	public KeyPair getPK4Siganture() {return PK4Siganture;}
	public X509Certificate[] getCERTCHAIN4PK4Signature() {return CERTCHAIN4PK4Signature;}
	public com.itextpdf.text.Image getMYESEALIMG() {return MYESEALIMG;}
    
    public LocalNetCACertProvider(){
        try {
            //处理签名或加密证书
            Certificate cert = getCertificate();
            if (cert == null){ //如果取不到证书，先注册一下
                NetCApkiHelper.registerCert();
                cert = getCertificate();
            }
            // If cert is still null after the retry, this line throws; the catch below only logs
            // it, so both key fields and the chain stay null.
            KeyPair keypair = getKeypair(cert);
            // Bit 1 is tested before bit 8, so a certificate with both bits fills only
            // PK4Siganture, and one with neither fills no key field.
            if ((cert.getKeyUsage() & 1) != 0) {//签名证书
                PK4Siganture = keypair;
            } else if ((cert.getKeyUsage() & 8) != 0) {//加密证书
                PK4Encrypt = keypair;
            }
            //构造证书链
            CERTCHAIN4PK4Signature = new X509Certificate[1];
            X509Certificate xct = cert.toX509Certificate();
            CERTCHAIN4PK4Signature[0] = xct;
        } catch (Exception e) {
            logger.info("签名（章）取密钥证书出错："+e);
        }
        try {
            byte[] temimg = getSignaturePic();
            // Null picture bytes give a null image rather than an exception.
            MYESEALIMG = (temimg==null?null:com.itextpdf.text.Image.getInstance(temimg));
        } catch (Exception e) {
            logger.info("签名（章）取图章出错："+e);
        }
        //注册BouncyCastle提供者
        Security.addProvider(new BouncyCastleProvider());
    }
    
    /** 接口——取章图 */
	public static byte[] getSignaturePic(){
	    BASE64Decoder decoder = new BASE64Decoder();  
	    byte[] decoderBytes=null;
	    try{
			// Braces and double quotes are stripped, then the value after the colon of the second
			// comma-separated entry is kept: {"a":"x","pic":"QUJD"} becomes a:x,pic:QUJD, so
			// array[1] is pic:QUJD and picbyte is QUJD.
			String json=GdctUkey.getSeal().replaceAll("[\\{\\}\"]","");
		    String[] array=json.split(",");
		    String[] map=array[1].split(":");
			String picbyte=map[1];
			decoderBytes=decoder.decodeBuffer(picbyte);//Base64解码，转成byte[]  	
	    }catch(Exception e){
	    	decoderBytes=null;
	    	logger.info("签名（章）取图章出错："+e);
	    }finally{
	    	// Returning from finally means any failure yields null and no exception reaches the
	    	// caller.
	    	return decoderBytes;
	    }
	}

    /**
     * 系统根证书链Trusted Store
     */
    public static KeyStore RootCACertsStoreInstance = null;

    /**
     * 接口——提供系统根证书链
     */
    public KeyStore RootCACertsStore() {
        // RootCACertsStoreInstance is static and is not assigned in this class, so this returns
        // whatever another class stored, or null.
        return RootCACertsStoreInstance;
    }
    
    /**
     * 接口——提供本地默认用户证书
     * 加密与签名（章）用的证书均在此处返回
     * @return 返回Certificate	
     */
    private Certificate getCertificate()throws PkiException{
    	Certificate oCertSign = null;
      try{
    	  List<Certificate> list = GdctUkey.getX509Certificate(true);
          // With no effective ID, index 0 is used; a non-numeric ID or an index past the end of
          // the list throws, and the catch turns that into null.
          oCertSign = list.get(CurrentUser.getEffectiveCACertID()==null?0:Integer.parseInt(CurrentUser.getEffectiveCACertID()));
      }catch(Exception e){
    	  oCertSign = null;
    	  logger.info("签名（章）取ca证书出错："+e);
      }
      return oCertSign;
    }
    
    /**
     * 接口——提供本地默认用户私钥
     * 加密与签名（章）用的私钥均在此处返回
     * @param cert 证书
     * @return 返回KeyPair
     */
    private KeyPair getKeypair(Certificate cert)throws PkiException{
    	// Purpose 2 goes with usage bit 1 and purpose 1 with bit 8; a certificate with neither bit
    	// keeps the default of 2.
    	int purpose = 2;
    	if ((cert.getKeyUsage() & 1) != 0) {
    		purpose = 2;
    	} else if ((cert.getKeyUsage() & 8) != 0) {
    		purpose = 1;
    	}
    	String password = null;//私钥口令
    	return cert.getKeyPair(1073741824, purpose, password);
    }

}
