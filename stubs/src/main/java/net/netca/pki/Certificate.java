// Stand-in for the CA certificate device's Java library (net.netca.pki): a certificate of the store, with
// the private key the store holds for it (if any).
package net.netca.pki;

import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class Certificate {
	private final X509Certificate cert;
	private final PrivateKey key;

	Certificate(X509Certificate cert, PrivateKey key) {
		this.cert = cert;
		this.key = key;
	}

	public X509Certificate toX509Certificate() {
		return cert;
	}

	public byte[] derEncode() throws PkiException {
		try {
			return cert.getEncoded();
		} catch (CertificateEncodingException e) {
			throw new PkiException(e.toString());
		}
	}

	/** The most specific CN of the subject, or null. */
	public String getSubjectCN() {
		String cn = null;
		try {
			// Rdns run from the last (least specific) part of the name to the first.
			for (Rdn rdn : new LdapName(cert.getSubjectX500Principal().getName()).getRdns()) {
				if ("CN".equalsIgnoreCase(rdn.getType())) cn = rdn.getValue().toString();
			}
		} catch (InvalidNameException e) {
			throw new IllegalStateException(e);
		}
		return cn;
	}

	public Date getValidityStart() {
		return cert.getNotBefore();
	}

	public Date getValidityEnd() {
		return cert.getNotAfter();
	}

	/** Key usage bits as a mask, bit n = 1 << n: 1 digitalSignature, 2 nonRepudiation, 4 keyEncipherment, 8 dataEncipherment, ... */
	public int getKeyUsage() {
		boolean[] bits = cert.getKeyUsage();
		int mask = 0;
		for (int i = 0; bits != null && i < bits.length; i++) {
			if (bits[i]) mask |= 1 << i;
		}
		return mask;
	}

	/** The store's private key of this certificate (opened with the store's password), or null when it holds none. */
	public KeyPair getKeyPair(int algorithm, int purpose, String password) {
		return key == null ? null : new KeyPair(key);
	}

	public PublicKey getPublicKey(int algorithm) {
		return new PublicKey(cert.getPublicKey());
	}
}
