// Stand-in for the CA certificate device's Java library (net.netca.pki): verifying a PKCS#7 (CMS)
// SignedData, as NETCAPKI.signPKCS7ByX509Certificate makes it (SHA-1 with RSA, no signed attributes, the
// signer's certificate inside), through java.security.
package net.netca.pki;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class SignedData {
	private static final String SHA1 = "1.3.14.3.2.26";

	private byte[] content;
	private byte[] signature;
	private X509Certificate signer;

	/** sign: false for a SignedData that verifies. */
	public SignedData(boolean sign) throws PkiException {
	}

	public void verifyInit() throws PkiException {
		content = null;
		signature = null;
		signer = null;
	}

	/** Takes the whole signature; returns the content it carries. */
	public byte[] verifyUpdate(byte[] signedData) throws PkiException {
		parse(signedData);
		if (content == null) throw new PkiException("the signature carries no content");
		return content;
	}

	public void verifyFinal() throws PkiException {
		if (!verify(content)) throw new PkiException("the signature does not match its content");
	}

	/** Verifies a signature made without its content against the content given. */
	public boolean detachedVerify(byte[] source, byte[] signedData) throws PkiException {
		parse(signedData);
		return verify(source);
	}

	public void free() {
	}

	private void parse(byte[] der) throws PkiException {
		try {
			ASN1Sequence contentInfo = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(der));
			ASN1Sequence sd = ASN1Sequence.getInstance(((ASN1TaggedObject) contentInfo.getObjectAt(1)).getExplicitBaseObject());
			ASN1Sequence encap = ASN1Sequence.getInstance(sd.getObjectAt(2));
			content = encap.size() > 1
					? ASN1OctetString.getInstance(((ASN1TaggedObject) encap.getObjectAt(1)).getExplicitBaseObject()).getOctets()
					: null;
			ASN1Set certs = ASN1Set.getInstance((ASN1TaggedObject) sd.getObjectAt(3), false);
			signer = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
					new ByteArrayInputStream(certs.getObjectAt(0).toASN1Primitive().getEncoded()));
			ASN1Sequence signerInfo = ASN1Sequence.getInstance(ASN1Set.getInstance(sd.getObjectAt(sd.size() - 1)).getObjectAt(0));
			if (!SHA1.equals(AlgorithmIdentifier.getInstance(signerInfo.getObjectAt(2)).getAlgorithm().getId())) {
				throw new PkiException("unsupported digest algorithm");
			}
			signature = ASN1OctetString.getInstance(signerInfo.getObjectAt(4)).getOctets();
		} catch (PkiException e) {
			throw e;
		} catch (Exception e) {
			throw new PkiException("not a PKCS#7 signature: " + e);
		}
	}

	private boolean verify(byte[] source) throws PkiException {
		try {
			java.security.Signature s = java.security.Signature.getInstance("SHA1withRSA");
			s.initVerify(signer.getPublicKey());
			s.update(source);
			return s.verify(signature);
		} catch (Exception e) {
			throw new PkiException("verify failed: " + e);
		}
	}
}
