package com.mitetia.etax.common;

import java.io.File;
import java.io.IOException;

/**
 * 文件、目录复制。
 */
public class FileCopy {

	public static void copyFile(File source, File target) throws IOException {
		FileUtil.byteToFile(FileUtil.fileToBytes(source.getPath()), target.getPath());
	}

	/** 复制文本文件，由srcEncoding转为destEncoding */
	public static void copyFile(File source, File target, String srcEncoding, String destEncoding) throws IOException {
		// The whole file is read into memory, decoded and re-encoded, so its size is bounded by
		// heap.
		String text = new String(FileUtil.fileToBytes(source.getPath()), srcEncoding);
		FileUtil.byteToFile(text.getBytes(destEncoding), target.getPath());
	}

	/** 复制目录（含子目录） */
	public static void copyDirectiory(String sourceDir, String targetDir) throws IOException {
		// The target is made first, so a missing or empty source still leaves an empty target;
		// listFiles returns null for a missing source or one that is not a directory.
		new File(targetDir).mkdirs();
		File[] files = new File(sourceDir).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			File to = new File(targetDir + File.separator + f.getName());
			if (f.isDirectory()) {
				copyDirectiory(f.getPath(), to.getPath());
			} else {
				copyFile(f, to);
			}
		}
	}
}
