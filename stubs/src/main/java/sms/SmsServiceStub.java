/*
 * Stand-in for sms.SmsServiceStub, the client generated (Axis2) from the SMS gateway's WSDL, which
 * is not served. It has the request, response and header types its callers build and read, and
 * send / getState post a SOAP 1.1 message to the gateway's address (the one given to the
 * constructor; by default the system property sms.endpoint, else the gateway on localhost):
 *   Header: <RequestSOAPHeader> si, password, serviceId, productId, linkId, oa, accessNumber, timeStamp
 *   Body:   <send> sender, correlator, content, receivers (one element a number), notifyUrl
 *           -> <sendResponse> requestId
 *           <getState> requestId -> <getStateResponse> deliveryState* (receiver, state)
 * all in namespace urn:sms-gateway. A SOAP fault whose detail holds a PolicyException or a
 * ServiceException element is thrown as PolicyExceptionException or ServiceExceptionException,
 * any other failure as AxisFault (a RemoteException).
 */
package sms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import org.apache.axis2.AxisFault;
import org.apache.axis2.databinding.types.URI;

public class SmsServiceStub {
	public static final String DEFAULT_ENDPOINT = "http://localhost:8080/sag-server-sms/services/SmsService";
	private static final String NS = "urn:sms-gateway";
	private final String targetEndpoint;

	/** The gateway the client is pointed at: system property sms.endpoint, else the default. */
	public SmsServiceStub() {
		this(System.getProperty("sms.endpoint", DEFAULT_ENDPOINT));
	}

	public SmsServiceStub(String targetEndpoint) {
		this.targetEndpoint = targetEndpoint;
	}

	public SendResponseE send(SendE sendE, HeaderE header)
			throws RemoteException, PolicyExceptionException, ServiceExceptionException {
		Send s = sendE.getSend();
		StringBuilder body = new StringBuilder("<m:send>").append(el("sender", s.getSender()))
				.append(el("correlator", s.getCorrelator())).append(el("content", s.getContent()));
		for (String receiver : s.getReceivers() == null ? new String[0] : s.getReceivers()) body.append(el("receivers", receiver));
		body.append(el("notifyUrl", s.getNotifyUrl() == null ? null : s.getNotifyUrl().toString())).append("</m:send>");
		List<String[]> reply = call(body.toString(), header);
		SendResponse response = new SendResponse();
		response.setRequestId(text(reply, "requestId"));
		SendResponseE responseE = new SendResponseE();
		responseE.setSendResponse(response);
		return responseE;
	}

	public GetStateResponseE getState(GetStateE getStateE, HeaderE header)
			throws RemoteException, PolicyExceptionException, ServiceExceptionException {
		List<String[]> reply = call("<m:getState>" + el("requestId", getStateE.getGetState().getRequestId()) + "</m:getState>", header);
		List<DeliveryState> states = new ArrayList<DeliveryState>();
		String receiver = null, state = null;
		for (String[] e : reply) {
			if ("receiver".equals(e[0])) receiver = e[1];
			if ("state".equals(e[0])) state = e[1];
			if ("deliveryState".equals(e[0])) {
				DeliveryState s = new DeliveryState();
				s.setReceiver(receiver);
				s.setState(new DeliveryStatus(state));
				states.add(s);
				receiver = state = null;
			}
		}
		GetStateResponse response = new GetStateResponse();
		response.setDeliveryState(states.toArray(new DeliveryState[0]));
		GetStateResponseE responseE = new GetStateResponseE();
		responseE.setGetStateResponse(response);
		return responseE;
	}

	/** Posts the message and gives the reply's elements as (local name, text), each after its children. */
	private List<String[]> call(String body, HeaderE h) throws RemoteException, PolicyExceptionException, ServiceExceptionException {
		StringBuilder msg = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:m=\"").append(NS).append("\">");
		if (h != null) {
			msg.append("<soapenv:Header><m:RequestSOAPHeader>").append(el("si", h.getSi())).append(el("password", h.getPassword()))
					.append(el("serviceId", h.getServiceId())).append(el("productId", h.getProductId()))
					.append(el("linkId", h.getLinkId())).append(el("oa", h.getOa())).append(el("accessNumber", h.getAccessNumber()))
					.append(el("timeStamp", h.getTimeStamp())).append("</m:RequestSOAPHeader></soapenv:Header>");
		}
		msg.append("<soapenv:Body>").append(body).append("</soapenv:Body></soapenv:Envelope>");
		List<String[]> reply = new ArrayList<String[]>();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(targetEndpoint).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			conn.setRequestProperty("SOAPAction", "\"\"");
			OutputStream out = conn.getOutputStream();
			out.write(msg.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) throw new AxisFault("SMS gateway answered HTTP " + code);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) bytes.write(buf, 0, n);
			in.close();
			XMLStreamReader xml = XMLInputFactory.newInstance().createXMLStreamReader(new ByteArrayInputStream(bytes.toByteArray()));
			List<StringBuilder> open = new ArrayList<StringBuilder>();
			for (int ev = xml.getEventType(); ev != XMLStreamConstants.END_DOCUMENT; ev = xml.next()) {
				if (ev == XMLStreamConstants.START_ELEMENT) open.add(new StringBuilder());
				if ((ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA) && !open.isEmpty())
					open.get(open.size() - 1).append(xml.getText());
				if (ev == XMLStreamConstants.END_ELEMENT)
					reply.add(new String[] { xml.getLocalName(), open.remove(open.size() - 1).toString().trim() });
			}
		} catch (RemoteException e) {
			throw e;
		} catch (IOException e) {
			throw new AxisFault("SMS gateway " + targetEndpoint + ": " + e.getMessage(), e);
		} catch (Exception e) {
			throw new AxisFault("SMS gateway " + targetEndpoint + " answered no SOAP message: " + e.getMessage(), e);
		}
		if (text(reply, "Fault") != null) {
			String reason = text(reply, "faultstring");
			if (text(reply, "PolicyException") != null) throw new PolicyExceptionException(reason);
			if (text(reply, "ServiceException") != null) throw new ServiceExceptionException(reason);
			throw new AxisFault(reason);
		}
		return reply;
	}

	private static String el(String name, String value) {
		if (value == null) return "";
		return "<m:" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</m:" + name + ">";
	}

	/** Text of the first element of that local name, null when there is none. */
	private static String text(List<String[]> elements, String name) {
		for (String[] e : elements) if (name.equals(e[0])) return e[1];
		return null;
	}

	/** The SOAP header of every request: who sends (si, password) and from which number. */
	public static class HeaderE {
		private String si, password, serviceId, productId, linkId, oa, accessNumber, timeStamp;

		public String getSi() { return si; }
		public void setSi(String si) { this.si = si; }
		public String getPassword() { return password; }
		public void setPassword(String password) { this.password = password; }
		public String getServiceId() { return serviceId; }
		public void setServiceId(String serviceId) { this.serviceId = serviceId; }
		public String getProductId() { return productId; }
		public void setProductId(String productId) { this.productId = productId; }
		public String getLinkId() { return linkId; }
		public void setLinkId(String linkId) { this.linkId = linkId; }
		public String getOa() { return oa; }
		public void setOa(String oa) { this.oa = oa; }
		public String getAccessNumber() { return accessNumber; }
		public void setAccessNumber(String accessNumber) { this.accessNumber = accessNumber; }
		public String getTimeStamp() { return timeStamp; }
		public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
	}

	public static class SendE {
		private Send send;

		public Send getSend() { return send; }
		public void setSend(Send send) { this.send = send; }
	}

	public static class Send {
		private String sender, correlator, content;
		private String[] receivers;
		private URI notifyUrl;

		public String getSender() { return sender; }
		public void setSender(String sender) { this.sender = sender; }
		public String getCorrelator() { return correlator; }
		public void setCorrelator(String correlator) { this.correlator = correlator; }
		public String getContent() { return content; }
		public void setContent(String content) { this.content = content; }
		public String[] getReceivers() { return receivers; }
		public void setReceivers(String[] receivers) { this.receivers = receivers; }
		public URI getNotifyUrl() { return notifyUrl; }
		public void setNotifyUrl(URI notifyUrl) { this.notifyUrl = notifyUrl; }
	}

	public static class SendResponseE {
		private SendResponse sendResponse;

		public SendResponse getSendResponse() { return sendResponse; }
		public void setSendResponse(SendResponse sendResponse) { this.sendResponse = sendResponse; }
	}

	public static class SendResponse {
		private String requestId;

		public String getRequestId() { return requestId; }
		public void setRequestId(String requestId) { this.requestId = requestId; }
	}

	public static class GetStateE {
		private GetState getState;

		public GetState getGetState() { return getState; }
		public void setGetState(GetState getState) { this.getState = getState; }
	}

	public static class GetState {
		private String requestId;

		public String getRequestId() { return requestId; }
		public void setRequestId(String requestId) { this.requestId = requestId; }
	}

	public static class GetStateResponseE {
		private GetStateResponse getStateResponse;

		public GetStateResponse getGetStateResponse() { return getStateResponse; }
		public void setGetStateResponse(GetStateResponse getStateResponse) { this.getStateResponse = getStateResponse; }
	}

	public static class GetStateResponse {
		private DeliveryState[] deliveryState;

		public DeliveryState[] getDeliveryState() { return deliveryState; }
		public void setDeliveryState(DeliveryState[] deliveryState) { this.deliveryState = deliveryState; }
	}

	public static class DeliveryState {
		private String receiver;
		private DeliveryStatus state;

		public String getReceiver() { return receiver; }
		public void setReceiver(String receiver) { this.receiver = receiver; }
		public DeliveryStatus getState() { return state; }
		public void setState(DeliveryStatus state) { this.state = state; }
	}

	/** A delivery state such as "Delivered" or "Failure". */
	public static class DeliveryStatus {
		private final String value;

		/**
		 * Any text is taken here, and null becomes empty; ADB enumeration classes accept only
		 * their listed values, through fromValue.
		 */
		public DeliveryStatus(String value) {
			this.value = value == null ? "" : value;
		}

		public String getValue() { return value; }

		public String toString() { return value; }
	}
}
