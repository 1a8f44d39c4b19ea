/*
 * Stand-in for sms.ServiceExceptionException, generated (Axis2) from the SMS gateway's WSDL: the
 * gateway could not serve a request (SOAP fault with a ServiceException detail).
 */
package sms;

public class ServiceExceptionException extends Exception {
	private static final long serialVersionUID = 1L;

	public ServiceExceptionException(String message) {
		super(message);
	}
}
