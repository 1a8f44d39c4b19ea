// Stand-in for the CA certificate device's Java library (net.netca.pki): a certificate's public key, used
// through java.security.
package net.netca.pki;

import javax.crypto.Cipher;

public class PublicKey {
	private final java.security.PublicKey key;

	PublicKey(java.security.PublicKey key) {
		this.key = key;
	}

	/** algorithm: the callers' 0x10, RSA with PKCS#1 v1.5 padding. */
	public byte[] encrypt(int algorithm, byte[] data) throws PkiException {
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.ENCRYPT_MODE, key);
			return c.doFinal(data);
		} catch (Exception e) {
			throw new PkiException("encrypt failed: " + e);
		}
	}
}
