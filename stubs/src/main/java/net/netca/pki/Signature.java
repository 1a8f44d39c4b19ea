// Stand-in for the CA certificate device's Java library (net.netca.pki): signing with a certificate's
// private key, through java.security.
package net.netca.pki;

public class Signature {
	/** The one algorithm the callers use: 2, SHA1withRSA. */
	private static final int SHA1WITHRSA = 2;

	private final java.security.Signature signature;

	public Signature(int algorithm, KeyPair keyPair) throws PkiException {
		if (algorithm != SHA1WITHRSA) throw new PkiException("unsupported signature algorithm " + algorithm);
		try {
			signature = java.security.Signature.getInstance("SHA1withRSA");
			signature.initSign(keyPair.privateKey);
		} catch (Exception e) {
			throw new PkiException("sign failed: " + e);
		}
	}

	public void update(byte[] data) throws PkiException {
		try {
			signature.update(data);
		} catch (Exception e) {
			throw new PkiException("sign failed: " + e);
		}
	}

	public byte[] sign() throws PkiException {
		try {
			return signature.sign();
		} catch (Exception e) {
			throw new PkiException("sign failed: " + e);
		}
	}
}
