package com.mitetia.grsds.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.log4j.Logger;

/**
 * 文件读写、复制、移动、删除
 */
public class FileUtil {
	private static Logger log = Logger.getLogger(FileUtil.class);

	/**
	 * 文件或目录是否存在
	 */
	public static boolean getState(String path) {
		return new File(path).exists();
	}

	/**
	 * 按encoding读出文件的全部文本（encoding为null时按系统默认编码），读取失败时返回null
	 */
	public static String fileToString(String path, String encoding) {
		try {
			byte[] data = Files.readAllBytes(new File(path).toPath());
			return encoding == null ? new String(data, Charset.defaultCharset()) : new String(data, encoding);
		} catch (IOException e) {
			log.error("读取文件失败:" + path, e);
			return null;
		}
	}

	/**
	 * 按encoding把文本写入文件（覆盖原文件，上级目录不存在时创建）
	 */
	public static boolean stringToFile(String content, String path, String encoding) {
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			Files.write(file.toPath(), content.getBytes(encoding));
			return true;
		} catch (IOException e) {
			log.error("写入文件失败:" + path, e);
			return false;
		}
	}

	/**
	 * 复制文件（覆盖目标文件，上级目录不存在时创建）
	 */
	public static boolean copyFile(String src, String dest) {
		try {
			File file = new File(dest);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			Files.copy(new File(src).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			log.error("复制文件失败:" + src + " -> " + dest, e);
			return false;
		}
	}

	/**
	 * 移动文件（覆盖目标文件，上级目录不存在时创建）
	 */
	public static boolean moveFile(String src, String dest) {
		try {
			File file = new File(dest);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			Files.move(new File(src).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			log.error("移动文件失败:" + src + " -> " + dest, e);
			return false;
		}
	}

	/**
	 * 删除文件
	 */
	public static boolean delFile(String path) {
		File file = new File(path);
		return !file.exists() || file.delete();
	}

	/**
	 * 删除目录及其中的全部内容
	 */
	public static boolean delFolder(String path) {
		File folder = new File(path);
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					delFolder(file.getPath());
				} else {
					file.delete();
				}
			}
		}
		return !folder.exists() || folder.delete();
	}
}
