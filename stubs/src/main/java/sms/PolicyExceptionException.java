/*
 * Stand-in for sms.PolicyExceptionException, generated (Axis2) from the SMS gateway's WSDL: the
 * gateway refused a request by its policy (SOAP fault with a PolicyException detail).
 */
package sms;

public class PolicyExceptionException extends Exception {
	private static final long serialVersionUID = 1L;

	public PolicyExceptionException(String message) {
		super(message);
	}
}
