package com.mitetia.etax.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.springframework.util.FileCopyUtils;

/**
 * GZIP压缩、解压。
 */
public class GZipUtils {

	/** 压缩文件为同目录下的“文件名.gz”，delete为true时删除原文件 */
	public static void compress(File file, boolean delete) throws IOException {
		// An existing "name.gz" is overwritten. The original is deleted only after both streams
		// closed without an exception.
		try (InputStream in = new FileInputStream(file);
				OutputStream out = new GZIPOutputStream(new FileOutputStream(file.getPath() + ".gz"))) {
			copy(in, out);
		}
		if (delete) {
			file.delete();
		}
	}

	/** 压缩数据为GZIP */
	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		try {
			gzip.write(data);
		} finally {
			// Closing, not just flushing, writes the GZIP trailer, so the bytes are read only
			// after this.
			gzip.close();
		}
		return out.toByteArray();
	}

	/** 解压GZIP数据 */
	public static byte[] decompress(byte[] data) throws IOException {
		InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(in, out);
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	/** 解压，出错时返回null */
	public static byte[] unzip(byte[] data) {
		try {
			return decompress(data);
		} catch (IOException e) {
			e.printStackTrace();
			// Unlike decompress, corrupt input gives null here instead of an exception.
			return null;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		FileCopyUtils.copy(in, out);
	}
}
