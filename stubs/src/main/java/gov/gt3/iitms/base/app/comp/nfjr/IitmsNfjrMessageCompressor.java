/*
 * Stand-in for gov.gt3.iitms.base.app.comp.nfjr.IitmsNfjrMessageCompressor (the income-tax
 * server's message compressor, not served): packs the named XML messages of a request as gzip
 * plus Base64. Each message is one gzip member (RFC 1952) whose header carries the message's name
 * (FNAME), its text in UTF-8; the members follow each other in name order, as gzip allows, and
 * the whole is Base64 text.
 */
package gov.gt3.iitms.base.app.comp.nfjr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class IitmsNfjrMessageCompressor {
	public static String compressAndBase64(Map<String, String> messages) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (Map.Entry<String, String> m : new TreeMap<String, String>(messages).entrySet()) {
				byte[] data = m.getValue() == null ? new byte[0] : m.getValue().getBytes(StandardCharsets.UTF_8);
				// header: magic, deflate, FNAME flag, no time, no extra flags, unknown OS; then the name
				out.write(new byte[] { 0x1f, (byte) 0x8b, 8, 8, 0, 0, 0, 0, 0, (byte) 0xff });
				out.write(m.getKey().getBytes(StandardCharsets.ISO_8859_1));
				out.write(0);
				Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
				DeflaterOutputStream body = new DeflaterOutputStream(out, deflater);
				body.write(data);
				body.finish();
				deflater.end();
				CRC32 crc = new CRC32();
				crc.update(data);
				writeInt(out, (int) crc.getValue());
				writeInt(out, data.length);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		for (int i = 0; i < 4; i++) out.write((v >>> (8 * i)) & 0xff);
	}
}
