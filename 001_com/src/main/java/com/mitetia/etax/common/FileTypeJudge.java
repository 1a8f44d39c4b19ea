package com.mitetia.etax.common;

/**
 * 由文件内容的文件头判断文件类型。
 */
public class FileTypeJudge {

	/** 不能识别时返回null */
	public static FileType getType(byte[] content) {
		StringBuilder head = new StringBuilder();
		// Reads at most 28 bytes (56 hex digits); shorter content can still match the short
		// signatures. A null array throws.
		for (int i = 0; i < content.length && i < 28; i++) {
			head.append(String.format("%02X", content[i] & 0xff));
		}
		for (FileType type : FileType.values()) {
			if (head.toString().startsWith(type.getValue())) {
				return type;
			}
		}
		return null;
	}
}
