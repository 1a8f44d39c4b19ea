package com.mitetia.etax.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.util.FileCopyUtils;

/**
 * 报文内容的Base64编码、解码（文本按UTF-8）。
 */
public class Base64Util {

	/** 文本编码为Base64 */
	public static String encode(String str) throws UnsupportedEncodingException {
		// Uses the basic encoder, so the output has no line breaks, and decode and
		// getFromBase64Str read it back.
		return Base64.getEncoder().encodeToString(str.getBytes("UTF-8"));
	}

	/** Base64解码为文本 */
	public static String decode(String str) {
		// The MIME decoder skips line breaks and other characters outside the Base64 alphabet;
		// other bad input throws IllegalArgumentException here, unlike getFromBase64Str.
		return new String(Base64.getMimeDecoder().decode(str), StandardCharsets.UTF_8);
	}

	/** Base64解码为字节；不是Base64时抛出IOException */
	public static byte[] getFromBase64Str(String str) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(str);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}

	/** 读完流并编码为Base64（流随后关闭）；读失败时抛出UncheckedIOException */
	public static String getFileBase64Str(InputStream in) {
		try {
			return Base64.getEncoder().encodeToString(FileCopyUtils.copyToByteArray(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
