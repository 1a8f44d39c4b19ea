package com.mitetia.grsds.modules.gsjs.exception;

/**
 * 计税异常基类
 */
public class TaxBaseException extends Exception {

	/**
	 * This is a checked exception, so callers must catch or declare it. The no-argument form
	 * leaves the message null.
	 */
	public TaxBaseException() {
		super();
	}

	public TaxBaseException(String msg) {
		super(msg);
	}
}
