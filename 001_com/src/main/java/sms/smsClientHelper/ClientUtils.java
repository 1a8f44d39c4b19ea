package sms.smsClientHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import sms.SmsServiceStub;

/**
 * Builds the SOAP header the SMS gateway wants on every request.
 */
public class ClientUtils {
	private static final String TIME_STAMP = "yyyyMMddHHmmss";

	/**
	 * The header for an account (si, password) sending from accessNumber; the other fields go in
	 * as given (null leaves them out). timeStamp is yyyyMMddHHmmss, now when null.
	 *
	 * @throws ParseException when timeStamp is given and is not yyyyMMddHHmmss
	 */
	public static SmsServiceStub.HeaderE createHeaderForJar(String si, String password, String serviceId,
			String productId, String linkId, String oa, String accessNumber, String timeStamp) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(TIME_STAMP);
		// Strict parsing, so a month of 13 is rejected instead of rolling into the next year.
		format.setLenient(false);
		SmsServiceStub.HeaderE header = new SmsServiceStub.HeaderE();
		header.setSi(si);
		header.setPassword(password);
		header.setServiceId(serviceId);
		header.setProductId(productId);
		header.setLinkId(linkId);
		header.setOa(oa);
		header.setAccessNumber(accessNumber);
		// A given timeStamp is parsed and formatted again, so the header always holds a valid
		// 14-digit stamp.
		header.setTimeStamp(timeStamp == null ? format.format(new Date()) : format.format(format.parse(timeStamp)));
		return header;
	}
}
