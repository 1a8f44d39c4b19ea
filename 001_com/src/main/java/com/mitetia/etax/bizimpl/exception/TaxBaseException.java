package com.mitetia.etax.bizimpl.exception;

/**
 * Base of the project's checked exceptions; carries only the optional message.
 */
public class TaxBaseException extends Exception {

	/**
	 * Fixed at 1L. Changing it makes already-serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * getMessage returns null for exceptions built this way.
	 */
	public TaxBaseException() {
		super();
	}

	public TaxBaseException(String message) {
		super(message);
	}
}
