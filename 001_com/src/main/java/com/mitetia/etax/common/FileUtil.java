package com.mitetia.etax.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import org.springframework.util.FileCopyUtils;

/**
 * 文件操作工具类。A null encoding means UTF-8.
 */
public class FileUtil {

	/** 文件或目录是否存在 */
	public static boolean getState(String path) {
		return new File(path).exists();
	}

	public static boolean exists(String path) {
		return getState(path);
	}

	/** 创建目录（含上级目录） */
	public static boolean createFolder(String path) {
		File dir = new File(path);
		// isDirectory comes first because mkdirs returns false for a directory that already
		// exists.
		return dir.isDirectory() || dir.mkdirs();
	}

	/** 创建文件（含上级目录）；失败时抛出UncheckedIOException */
	public static boolean createFileByPath(String path) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			// An existing file counts as success and is left unchanged.
			return file.exists() || file.createNewFile();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String fileToString(String path, String encoding) {
		try {
			return new String(fileToBytes(path), charset(encoding));
		} catch (IOException e) {
			// A read failure is logged and gives an empty string, so callers cannot tell it from
			// an empty file.
			e.printStackTrace();
			return "";
		}
	}

	public static boolean stringToFile(String content, String path, String encoding) {
		try {
			byteToFile(content.getBytes(charset(encoding)), path);
			return true;
		} catch (IOException | UncheckedIOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static byte[] fileToBytes(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			return toBytes(in);
		} finally {
			in.close();
		}
	}

	/** 字节写入文件（含上级目录）；失败时抛出UncheckedIOException */
	public static void byteToFile(byte[] data, String path) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			// FileOutputStream truncates an existing file; the parent directories were made just
			// above.
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** 删除文件 */
	public static boolean delFile(String path) {
		File file = new File(path);
		// A missing file counts as deleted.
		return !file.exists() || file.delete();
	}

	/** 删除目录及其中全部内容 */
	public static boolean delFolder(String path) {
		// The contents go first, because File.delete fails on a non-empty directory.
		delAllFile(path);
		return delFile(path);
	}

	/** 删除目录中的全部内容，保留目录本身 */
	public static boolean delAllFile(String path) {
		File[] files = new File(path).listFiles();
		boolean ok = true;
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					// &= does not short-circuit, so one failure still lets the remaining entries
					// be deleted.
					ok &= delFolder(f.getPath());
				} else {
					ok &= f.delete();
				}
			}
		}
		return ok;
	}

	public static boolean copyFile(String src, String dest) {
		try {
			byteToFile(fileToBytes(src), dest);
			return true;
		} catch (IOException | UncheckedIOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 复制目录下全部内容到dest */
	public static boolean copyFolder(String src, String dest) {
		File[] files = new File(src).listFiles();
		boolean ok = createFolder(dest);
		if (files != null) {
			for (File f : files) {
				String to = dest + File.separator + f.getName();
				// Compound &= always evaluates the right side, so every entry is copied even after
				// a failure.
				ok &= f.isDirectory() ? copyFolder(f.getPath(), to) : copyFile(f.getPath(), to);
			}
		}
		return ok;
	}

	/** 移动文件（覆盖已有的目标文件） */
	public static boolean moveFile(String src, String dest) {
		File from = new File(src);
		File to = new File(dest);
		if (!from.exists()) {
			return false;
		}
		if (to.getParentFile() != null) {
			to.getParentFile().mkdirs();
		}
		// The target is removed first because what renameTo does with an existing target depends
		// on the platform.
		delFile(dest);
		return from.renameTo(to);
	}

	public static boolean move(String src, String dest) {
		return moveOrCopyFile(src, dest);
	}

	/** 移动文件，不能移动时复制后删除源文件 */
	public static boolean moveOrCopyFile(String src, String dest) {
		if (moveFile(src, dest)) {
			return true;
		}
		// With && the source is deleted only after the copy succeeded.
		return copyFile(src, dest) && delFile(src);
	}

	/** 图片转为单页PDF */
	public static byte[] imgToPdf(byte[] img) throws IOException {
		try {
			Image image = Image.getInstance(img);
			Document doc = new Document(PageSize.A4);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The writer must be attached before open; the PDF bytes in out are complete only
			// after close.
			PdfWriter.getInstance(doc, out);
			doc.open();
			// scaleToFit keeps the aspect ratio inside the A4 page less its margins.
			image.scaleToFit(PageSize.A4.getWidth() - doc.leftMargin() - doc.rightMargin(),
					PageSize.A4.getHeight() - doc.topMargin() - doc.bottomMargin());
			doc.add(image);
			doc.close();
			return out.toByteArray();
		} catch (DocumentException e) {
			throw new IOException(e);
		}
	}

	/** 图片流转为单页PDF，type为图片后缀 */
	public static byte[] imgToPdf(InputStream in, String type) throws IOException {
		return imgToPdf(toBytes(in));
	}

	private static byte[] toBytes(InputStream in) throws IOException {
		return FileCopyUtils.copyToByteArray(in);
	}

	private static String charset(String encoding) {
		// null means UTF-8; any other name goes to String as is, so an unknown name throws
		// UnsupportedEncodingException.
		return encoding == null ? "UTF-8" : encoding;
	}
}
