// Stand-in for the CA certificate device's Java library (net.netca.pki): the error its calls throw.
package net.netca.pki;

public class PkiException extends Exception {
	private static final long serialVersionUID = 1L;

	public PkiException(String message) {
		super(message);
	}
}
