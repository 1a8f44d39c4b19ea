package com.mitetia.etp.gui.pzmanage.gddseaivo.exception;

/**
 * 申报表数据（EAI VO报文）解析异常
 */
public class EaiVoException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause is null when the message itself was missing. Otherwise it is the parser's
	 * exception.
	 */
	public EaiVoException(String message, Throwable cause) {
		super(message, cause);
	}
}
