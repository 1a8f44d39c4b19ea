package com.mitetia.etax.bizcall.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ResultXmlResolvingUtil;

/**
 * The package protocol every remote job rests on: the request package built into the template (the
 * data/jkmb/WebServiceXMLMB.xml text), the bureau's reply read back into rows, and a failing rtncode turned into
 * the error the screens show.
 */
public class PubWebServiceProtocolTest {

	/**
	 * Only the businesscontent element is needed, since that is the path addXmlNode is given.
	 */
	private static final String TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><tirippackage><businesscontent></businesscontent></tirippackage>";

	private static String reply(String rtncode, String message, String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><tirippackage><returntype><rtncode>" + rtncode + "</rtncode><returnmessage>"
				+ message + "</returnmessage><body>" + body + "</body></returntype></tirippackage>";
	}

	/** Parameters go in as one item under businesscontent: keys lowercased, values in CDATA, "<NULL>" sent empty. */
	@Test
	public void requestPackageCarriesParametersAsAnItem() {
		// LinkedHashMap keeps insertion order, and the expected string relies on it: djxh, then
		// nsqj, then bz.
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("DJXH", "10014401");
		param.put("nsqj", "<NULL>");
		// CDATA carries & and < as they are, so no entity escaping appears in the output.
		param.put("bz", "a&b<c");
		String xml = PubWebServiceImpl.addXmlNode(TEMPLATE, param, "/tirippackage/businesscontent", "item");

		// The output differs from the template only by the inserted item; DJXH comes out as djxh.
		assertEquals(TEMPLATE.replace("<businesscontent>", "<businesscontent><item><djxh><![CDATA[10014401]]></djxh>"
				+ "<nsqj><![CDATA[]]></nsqj><bz><![CDATA[a&b<c]]></bz></item>"), xml);
	}

	/** A successful reply's items become one map each: keys lowercased, empty values null. */
	@Test
	public void successReplyItemsBecomeRows() throws Exception {
		// The first item's uppercase NSRSBH shows that keys are lowercased; its empty bz must be
		// read as null.
		String xml = reply("00000000", "", "<item><NSRSBH>440100</NSRSBH><nsrmc>某公司</nsrmc><bz></bz></item>"
				+ "<item><nsrsbh>440200</nsrsbh><nsrmc>B</nsrmc><bz>x</bz></item>");
		// 1 is the result code for a successful reply.
		assertEquals("1", ResultXmlResolvingUtil.resolvingResultXmlAsString(xml));

		// getDefaultResult only parses the given text, so nulls and an empty map are enough to
		// construct the instance.
		List<Map<String, String>> rows = new PubWebServiceImpl(null, null, 1000, new HashMap<String, String>()).getDefaultResult(xml);
		assertEquals(2, rows.size());
		assertEquals("440100", rows.get(0).get("nsrsbh"));
		assertEquals("某公司", rows.get(0).get("nsrmc"));
		assertNull(rows.get(0).get("bz"));
		assertEquals("440200", rows.get(1).get("nsrsbh"));
		assertEquals("x", rows.get(1).get("bz"));
	}

	/**
	 * A failing rtncode is kept with its message for the screen; 77777777 fails silently; an unreadable reply is
	 * 90000004; a job with no request package does not reach the network and fails with 90000000's message.
	 */
	@Test
	public void failuresRecordTheErrorForTheScreen() throws Exception {
		// Cleared first so the assertions see only the codes these replies set.
		CurrentUser.setErrorCode(null);
		assertEquals("2", ResultXmlResolvingUtil.resolvingResultXmlAsString(reply("10010001", "纳税人不存在", "")));
		assertEquals("10010001", CurrentUser.getErrorCode());
		assertEquals("纳税人不存在", CurrentUser.getErrorMsg());

		// 77777777 still returns 2, but the previous error code stays in place.
		assertEquals("2", ResultXmlResolvingUtil.resolvingResultXmlAsString(reply("77777777", "忽略", "")));
		assertEquals("10010001", CurrentUser.getErrorCode());

		// Input that is not XML returns 3 and records 90000004 with its message.
		assertEquals("3", ResultXmlResolvingUtil.resolvingResultXmlAsString("<html>502 Bad Gateway"));
		assertEquals("90000004", CurrentUser.getErrorCode());
		assertEquals("响应XML数据不合法", CurrentUser.getErrorMsg());

		PubWebServiceImpl ws = new PubWebServiceImpl("queryData", "CX", 1000, new HashMap<String, String>());
		// An empty request package makes processRequest return false before any network call.
		ws.setRequestXml("");
		assertFalse(ws.processRequest());
		assertEquals("无该请求数据或者数据格式非法", CurrentUser.getErrorMsg());
	}
}
