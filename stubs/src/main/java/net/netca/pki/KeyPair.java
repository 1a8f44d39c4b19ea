// Stand-in for the CA certificate device's Java library (net.netca.pki): the private key of a certificate,
// used through java.security.
package net.netca.pki;

import java.security.PrivateKey;

import javax.crypto.Cipher;

public class KeyPair {
	final PrivateKey privateKey;

	KeyPair(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}

	/** algorithm: the callers' 0x10, RSA with PKCS#1 v1.5 padding. */
	public byte[] decrypt(int algorithm, byte[] data) throws PkiException {
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.DECRYPT_MODE, privateKey);
			return c.doFinal(data);
		} catch (Exception e) {
			throw new PkiException("decrypt failed: " + e);
		}
	}
}
