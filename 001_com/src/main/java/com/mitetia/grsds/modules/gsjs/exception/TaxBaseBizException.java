/*
 * Exception subtype for business-rule failures, created with or without a message text.
 */
package com.mitetia.grsds.modules.gsjs.exception;

/**
 * 业务异常
 */
public class TaxBaseBizException extends TaxBaseException {

	public TaxBaseBizException() {
		super();
	}

	public TaxBaseBizException(String msg) {
		super(msg);
	}
}
