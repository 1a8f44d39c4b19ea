package com.mitetia.grsds.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 报文的GZIP压缩、解压
 */
public class GZipUtils {

	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		try {
			gzip.write(data);
		} finally {
			gzip.close();
		}
		return out.toByteArray();
	}

	public static byte[] decompress(byte[] data) throws IOException {
		InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	/**
	 * 解压，出错时返回null
	 */
	public static byte[] unzip(byte[] data) {
		try {
			return decompress(data);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
