/*
 * Business-layer exception that only passes an optional message up to TaxBaseException.
 */
package com.mitetia.etax.bizimpl.exception;

public class TaxBaseBizException extends TaxBaseException {

	public TaxBaseBizException() {
		super();
	}
	
	public TaxBaseBizException(String message) {
		super(message);
	}
}
