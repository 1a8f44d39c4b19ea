// Stand-in for the CA certificate device's Java library (net.netca.pki): the certificate store. The store
// holds the certificates, and the private keys beside them, of the Java keystore file named by the system
// property netca.keystore (password: netca.keystore.password, type: netca.keystore.type, default the JDK's);
// with no keystore named the store is empty, as on a machine with no CA certificate.
package net.netca.pki;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CertStore {
	private final List<Certificate> certs = new ArrayList<Certificate>();

	/** type and name pick a system store (0, "my": the user's own certificates); there is one store here. */
	public CertStore(int type, String name) throws PkiException {
		String file = System.getProperty("netca.keystore");
		if (file == null || file.isEmpty()) return;
		char[] password = System.getProperty("netca.keystore.password", "").toCharArray();
		try (InputStream in = new FileInputStream(file)) {
			KeyStore ks = KeyStore.getInstance(System.getProperty("netca.keystore.type", KeyStore.getDefaultType()));
			ks.load(in, password);
			List<String> aliases = Collections.list(ks.aliases());
			Collections.sort(aliases);
			for (String alias : aliases) {
				java.security.cert.Certificate c = ks.getCertificate(alias);
				if (c instanceof X509Certificate) {
					PrivateKey key = ks.isKeyEntry(alias) ? (PrivateKey) ks.getKey(alias, password) : null;
					certs.add(new Certificate((X509Certificate) c, key));
				}
			}
		} catch (Exception e) {
			throw new PkiException("cannot open the certificate store " + file + ": " + e);
		}
	}

	public int getCertificateCount() {
		return certs.size();
	}

	public Certificate getCertificate(int index) {
		return certs.get(index);
	}

	public void close() {
		certs.clear();
	}
}
