package bureau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.mitetia.etax.common.GZipUtils;
import com.mitetia.etp.common.XmlToPdf;

/**
 * The voucher PDF through the client's own code: the form's template served by the bureau (PDFMB, Sbzs.pdf) filled with the voucher's XML by XmlToPdf,
 * read back as the vouchers are (getPdfContent), and the signature field the signing code signs into.
 */
public class XmlToPdfTest {

	@Test
	public void theFilledTemplateHoldsTheVoucherDataAndItsSignatureField() throws Exception {
		File dir = Files.createTempDirectory("xfa").toFile();
		File model = new File(dir, "SXA069000024_M.pdf");
		File pdf = new File(dir, "SXA069000024.pdf");
		Files.write(model.toPath(), Sbzs.pdf("社保费增减员登记"));
		String xml = "<taxML><zyxx><xm>张三</xm><sfzjhm>440105199001010011</sfzjhm></zyxx></taxML>";
		new XmlToPdf().InputStreamPdf(model.getPath(), new ByteArrayInputStream(xml.getBytes("UTF-8")), pdf.getPath());

		byte[] filled = Files.readAllBytes(pdf.toPath());
		String data = XmlToPdf.getPdfContent(Base64.getEncoder().encodeToString(GZipUtils.compress(filled)));
		assertTrue(data, data.contains("<xm>张三</xm>") && data.contains("<sfzjhm>440105199001010011</sfzjhm>"));

		PdfStamper stamper = PdfStamper.createSignature(new PdfReader(filled), new ByteArrayOutputStream(), '\0');
		stamper.getSignatureAppearance().setVisibleSignature("SignatureField1[0]");
		assertEquals("SignatureField1[0]", stamper.getSignatureAppearance().getFieldName());
		stamper.getSignatureAppearance().setVisibleSignature("form1[0].SignatureField1[0]");
	}
}
