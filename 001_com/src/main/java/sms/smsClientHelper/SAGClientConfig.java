package sms.smsClientHelper;

/**
 * The SMS gateway account the client sends with: service id (si), its password and the access
 * number the messages are sent from. SMSClientAxis sets them before each send.
 */
public class SAGClientConfig {
	/**
	 * Static and shared, so every send uses the values set last.
	 */
	public static String si;
	public static String password;
	public static String sms_accessNumber;
}
