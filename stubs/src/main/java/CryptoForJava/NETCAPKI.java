// Stand-in for the CA certificate device's Java helper class CryptoForJava.NETCAPKI: certificate
// information, PKCS#7 and PKCS#1 signing with the store's private key of a certificate (through
// net.netca.pki.Signature, i.e. java.security), and Base64.
package CryptoForJava;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Base64;

import net.netca.pki.Certificate;
import net.netca.pki.KeyPair;
import net.netca.pki.PkiException;
import net.netca.pki.Signature;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class NETCAPKI {
	private static final int SHA1WITHRSA = 2;

	/**
	 * infoType: 1 thumbprint (SHA-1 of the certificate, hex), 3 subject DN, 4 issuer DN, 7 key usage mask
	 * (Certificate.getKeyUsage, e.g. "3" signing, "10" encryption), 11 subject CN.
	 */
	public static String getX509CertificateInfo(Certificate cert, int infoType) throws PkiException {
		X509Certificate x = cert.toX509Certificate();
		switch (infoType) {
		case 1:
			try {
				byte[] d = MessageDigest.getInstance("SHA-1").digest(x.getEncoded());
				return String.format("%040X", new BigInteger(1, d));
			} catch (Exception e) {
				throw new PkiException(e.toString());
			}
		case 3:
			return x.getSubjectX500Principal().getName();
		case 4:
			return x.getIssuerX500Principal().getName();
		case 7:
			return String.valueOf(cert.getKeyUsage());
		case 11:
			return cert.getSubjectCN();
		default:
			throw new PkiException("unsupported certificate info type " + infoType);
		}
	}

	/**
	 * PKCS#7 SignedData of the UTF-8 bytes of source, signed SHA-1 with RSA by the certificate's private
	 * key, the certificate inside; detached: without the content. Base64.
	 */
	public static String signPKCS7ByX509Certificate(String source, boolean detached, String password, Certificate cert)
			throws PkiException {
		byte[] content = source.getBytes(StandardCharsets.UTF_8);
		byte[] sig = sign(content, password, cert);
		X509Certificate x = cert.toX509Certificate();
		try {
			AlgorithmIdentifier sha1 = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.3.14.3.2.26"), DERNull.INSTANCE);
			DERSequence signerInfo = seq(new ASN1Integer(1),
					seq(X500Name.getInstance(x.getIssuerX500Principal().getEncoded()), new ASN1Integer(x.getSerialNumber())),
					sha1, new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE), new DEROctetString(sig));
			DERSequence encap = detached ? seq(PKCSObjectIdentifiers.data)
					: seq(PKCSObjectIdentifiers.data, new DERTaggedObject(true, 0, new DEROctetString(content)));
			DERSequence signedData = seq(new ASN1Integer(1), new DERSet(sha1), encap,
					new DERTaggedObject(false, 0, new DERSet(org.bouncycastle.asn1.x509.Certificate.getInstance(x.getEncoded()))),
					new DERSet(signerInfo));
			return base64Encode(seq(PKCSObjectIdentifiers.signedData, new DERTaggedObject(true, 0, signedData)).getEncoded("DER"));
		} catch (PkiException e) {
			throw e;
		} catch (Exception e) {
			throw new PkiException("sign failed: " + e);
		}
	}

	/** PKCS#1 signature of the UTF-8 bytes of source; algorithm 0, the default: SHA-1 with RSA. Base64. */
	public static String signPKCS1ByX509Certificate(String source, int algorithm, String password, Certificate cert)
			throws PkiException, UnsupportedEncodingException {
		return base64Encode(sign(source.getBytes("UTF-8"), password, cert));
	}

	public static String base64Encode(byte[] data) throws PkiException {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] base64Decode(String data) throws PkiException {
		try {
			return Base64.getMimeDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			throw new PkiException("bad Base64: " + e.getMessage());
		}
	}

	/** No certificate, or none whose private key the store holds, is refused. */
	private static byte[] sign(byte[] data, String password, Certificate cert) throws PkiException {
		if (cert == null) throw new PkiException("no certificate to sign with");
		KeyPair keyPair = cert.getKeyPair(0, 2, password);
		if (keyPair == null) throw new PkiException("no private key for certificate " + cert.getSubjectCN());
		Signature s = new Signature(SHA1WITHRSA, keyPair);
		s.update(data);
		return s.sign();
	}

	private static DERSequence seq(ASN1Encodable... items) {
		return new DERSequence(items);
	}
}
