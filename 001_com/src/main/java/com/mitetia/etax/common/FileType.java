package com.mitetia.etax.common;

/**
 * 按文件头识别的文件类型。
 */
public enum FileType {
	/**
	 * Signatures are upper-case hex without spaces, matched as prefixes in declaration order.
	 */
	JPEG("FFD8FF"), PNG("89504E47"), BMP("424D"), PDF("255044462D"), ZIP("504B0304"), RAR("52617221"),
	XLS_DOC("D0CF11E0");

	private final String value;

	private FileType(String value) {
		this.value = value;
	}

	/** 文件头（十六进制） */
	public String getValue() {
		return value;
	}
}
