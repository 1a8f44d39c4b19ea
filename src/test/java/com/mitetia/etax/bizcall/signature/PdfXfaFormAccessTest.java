package com.mitetia.etax.bizcall.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfAnnotation;
import com.itextpdf.text.pdf.PdfFormField;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * The two-step signing of the agent's forms (PdfXfaCreateSignatureToDoubleSignStep1 by the taxpayer, Step2 by the
 * agent on the file step one signed), with the terminal's certificate.
 */
public class PdfXfaFormAccessTest {

	@Test
	public void theSecondSignatureIsNoCertification() throws Exception {
		Path dir = Files.createTempDirectory("pdfsign");
		Path ks = dir.resolve("ca.jks");
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-keystore", ks.toString(), "-storepass", "12345678", "-keypass", "12345678", "-alias", "etax", "-keyalg", "RSA",
				"-dname", "CN=91440000000000000X, OU=TYST-ETAX, O=Test", "-ext", "KU=digitalSignature,nonRepudiation", "-validity",
				"3650").inheritIO().start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS) && p.exitValue() == 0);
		System.setProperty("netca.keystore", ks.toString());
		System.setProperty("netca.keystore.password", "12345678");
		System.setProperty("ukey.taxpayer", "{\"CATYPE\":\"2\",\"nsr\":{\"nsrsbh\":\"91440000000000000X\",\"swjgCode\":\"24401050000\"}}");
		try {
			// a form with the taxpayer's and the agent's signature fields
			String form = dir.resolve("form.pdf").toString();
			Document doc = new Document();
			PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(form));
			doc.open();
			doc.add(new Paragraph("form"));
			for (int i = 1; i <= 2; i++) {
				PdfFormField field = PdfFormField.createSignature(writer);
				field.setWidget(new Rectangle(100 * i, 600, 100 * i + 80, 650), null);
				field.setFlags(PdfAnnotation.FLAGS_PRINT);
				field.setFieldName("SignatureField" + i);
				writer.addAnnotation(field);
			}
			doc.close();
			String step1 = dir.resolve("step1.pdf").toString();
			String step2 = dir.resolve("step2.pdf").toString();
			assertTrue(new PdfXfaFormAccess(form, step1).PdfXfaCreateSignatureToDoubleSignStep1("SignatureField1", ""));
			assertTrue(new PdfXfaFormAccess(step1, step2).PdfXfaCreateSignatureToDoubleSignStep2("SignatureField2", "由代理人签署"));
			PdfReader reader = new PdfReader(step2);
			AcroFields fields = reader.getAcroFields();
			assertEquals("[SignatureField1, SignatureField2]", fields.getSignatureNames().toString());
			assertTrue(fields.verifySignature("SignatureField1").verify());
			assertTrue(fields.verifySignature("SignatureField2").verify());
			// only a document's first signature may certify it: the agent's is an approval signature
			assertNull(fields.getSignatureDictionary("SignatureField2").get(PdfName.REFERENCE));
			assertNull(reader.getCatalog().get(PdfName.PERMS));
		} finally {
			System.clearProperty("netca.keystore");
			System.clearProperty("netca.keystore.password");
			System.clearProperty("ukey.taxpayer");
		}
	}
}
