/*
 * Loads the current user's certificate from the USB key through GdctUkey, registering it with
 * NetCApkiHelper and looking again if none is found, then derives its key pair and reads the seal
 * image. The constructor does all of this and also registers the Bouncy Castle provider. The
 * getters only return what it stored, and a field stays null when its step fails, because those
 * failures are logged, not thrown.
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

import java.util.Base64;

public class LocalNetCACertProvider {
	private static final Logger logger = Logger.getLogger(LocalNetCACertProvider.class);
	private KeyPair PK4Encrypt; // 加密用密钥对
	private X509Certificate[] CERTCHAIN4PK4Encrypt; // 加密用证书链
	private KeyPair PK4Siganture; // 签名用密钥对
	private X509Certificate[] CERTCHAIN4PK4Signature; // 用于最终生成PKCS#7结构的证书链
	// 印章图片
	private Image MYESEALIMG;

	public KeyPair getPK4Encrypt() {
		return PK4Encrypt;
	}

	public X509Certificate[] getCERTCHAIN4PK4Encrypt() {
		return CERTCHAIN4PK4Encrypt;
	}

	public KeyPair getPK4Siganture() {
		return PK4Siganture;
	}

	public X509Certificate[] getCERTCHAIN4PK4Signature() {
		return CERTCHAIN4PK4Signature;
	}

	public Image getMYESEALIMG() {
		return MYESEALIMG;
	}

	public LocalNetCACertProvider() {

		try {
			Certificate cert = getCertificate();

			if (cert == null)  {
				NetCApkiHelper.registerCert();
				cert = getCertificate();
			}
			// If the second lookup is also null, this call throws; the catch below logs it, and
			// every key and chain field stays null.
			KeyPair keypair = getKeypair(cert);
			// 1: 数字签名, 8: 密钥加密
			if ((cert.getKeyUsage() & 1) != 0)
				this.PK4Siganture = keypair;
			else if ((cert.getKeyUsage() & 8) != 0)
				this.PK4Encrypt = keypair;
			// The chain is filled whichever key pair was set, so an encryption-only certificate
			// still appears here.
			this.CERTCHAIN4PK4Signature = new X509Certificate[1];
			X509Certificate xct = cert.toX509Certificate();
			this.CERTCHAIN4PK4Signature[0] = xct;
		} catch (Exception ex) {
			logger.info("签名（章）取密钥证书出错："+ex);
		}

		try {
			byte[] temimg = getSignaturePic();
			this.MYESEALIMG = ((temimg != null) ? Image.getInstance(temimg) : null);
		} catch (Exception ex) {
			logger.info("签名（章）取图章出错："+ex);
		}

		// addProvider returns -1 and changes nothing when the provider is already installed, so
		// constructing again adds no duplicate.
		Security.addProvider(new BouncyCastleProvider());
	}

	public static byte[] getSignaturePic() {
		byte[] decoderBytes = null;
		try {
			Base64.Decoder decoder = Base64.getMimeDecoder();
			// 印章数据形如 {"...":"...","...":"<base64>"}, 取第二项的值
			String json = GdctUkey.getSeal().replaceAll("[\\{\\}\"]", "");
			String temp[] = json.split(",");
			String base64 = temp[1];
			temp = base64.split(":");

			String picbyte = temp[1];

			decoderBytes = decoder.decode(picbyte);
		} catch (Exception e) {
			decoderBytes = null;
			logger.info("签名（章）取图章出错："+e);

		}
		finally{
			// Returning from finally drops any exception, so any failure yields null, such as a
			// seal with fewer than two items.
			return decoderBytes;
		}
	}

	public static KeyStore RootCACertsStoreInstance = null;
	public KeyStore RootCACertsStore() {
		return RootCACertsStoreInstance;
	}

	private Certificate getCertificate() throws PkiException {
		Certificate oCertSign = null;
		try {
			List<Certificate> list = null;
			if(CurrentUser.getCa_gdsbz() == 0){
				list = GdctUkey.getX509Certificate(true);
			}else{
				list = GdctUkey.getX509Certificate(true,2);
			}
			// The index is EffectiveCACertID, or 0 when that is null; a non-numeric or
			// out-of-range value throws and becomes a null return.
			oCertSign = list.get(CurrentUser.getEffectiveCACertID() == null?0:Integer.parseInt(CurrentUser.getEffectiveCACertID()));
		} catch (Exception e) {
			oCertSign=null;
			logger.info("签名（章）取ca证书出错："+e);
		}
		
		return oCertSign;
	}

	
	/**
	 * 根据客户端证书获取对应的密钥对
	 * 
	 * @param cert 客户端证书
	 * @return 密钥对
	 * @throws PkiException
	 */
	private KeyPair getKeypair(Certificate cert) throws PkiException {
		int purpose = 2;
		int algorithm = 1073741824;

		// With both bits set, the signature purpose 2 wins; with neither, the default 2 is kept.
		if ((cert.getKeyUsage() & 1) != 0)
			purpose = 2;
		else if ((cert.getKeyUsage() & 8) != 0) {
			purpose = 1;
		}
		
		return cert.getKeyPair(algorithm, purpose, null);
	}
}
