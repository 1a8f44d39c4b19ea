// Stand-in for the USB tax key's COM control "CaCall.CaAutoObj" (reached through JACOB on Windows): an
// emulated key that keeps its state in memory for the life of the program and answers each method
// GdctUkey invokes with the result code (0 = success, else the codes GdctUkeyException knows) and the
// out-values GdctUkey reads. The key's certificates are those of the CA store stand-in (net.netca.pki);
// no CA server can be reached from here, so a certificate renewal answers as for an unreachable server.
// What the key holds at start comes from the properties file named by -Dukey.properties=FILE (keys
// below without the prefix) or from system properties -Dukey.NAME=VALUE, which win:
//   present   false: no key plugged in (every call answers 4002)      default true
//   user, password   dial-up account checked by an ADSL connect (mode 3)   default "" and ""
//   pin       the certificate PIN (6 wrong tries lock it)                  default 12345678
//   sn        serial numbers of the certificates on the key, comma-separated; the first is selected
//             default ZFC0000005
//   taxpayer  taxpayer information (JSON) of the selected certificate; taxpayer.SN for one SN
//             default {"CATYPE":"2","nsr":{... "nsrmc":"测试纳税人","swjgCode":"24401000000"}}
//   caType    1 NETCA, 2 GDCA                                             default 1
//   uim       false: no UIM card                                          default true
//   fsKey     false: the plugged key is not the FS kind (FindFsKeyVIDPID)   default the present key
//   imei, imsi, serialNo, systemPath, seal (seal JSON, none by default)
package com.jacob.activeX;

import com.jacob.com.Variant;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.netca.pki.CertStore;

class CaAutoObj {
	private static final int OK = 0;
	private static final int FILE_ID_EMPTY = 2001, FILE_ID_INVALID = 2002, FILE_DATA_INVALID = 2003,
			WRITE_FAILED = 2004, REMOVE_FAILED = 2006, READ_FAILED = 2007;
	private static final int REGISTER_FAILED = 3001, UNREGISTER_FAILED = 3002, NEW_PIN_INVALID = 3003,
			OLD_PIN_INVALID = 3004, CHANGE_PIN_FAILED = 3005;
	private static final int NO_DEVICE = 4002, NO_UIM = 4003;
	private static final int BAD_CONNECT_MODE = 5001, DISCONNECT_FAILED = 5003, BAD_ACCOUNT = 5005,
			ALREADY_CONNECTED = 5006;
	private static final int NOT_CONNECTED = 6003, RECEIVE_FAILED = 6005;
	// The CA server check's codes (the callers' getMessageByErrorCode).
	private static final int CERT_CONNECT_FAILED = 1001, SN_FAILED = 1002, CERT_FETCH_FAILED = 2002,
			CERT_UNUSABLE = 100404;
	private static final int MAX_PIN_RETRIES = 6;
	private static final int CAPACITY = 64 * 1024;
	private static final int RSSI = 25;
	private static final String TIME_FORMAT = "yyMMddHHmmss";

	private static CaAutoObj instance;

	private final Properties conf = new Properties();
	private final boolean present;
	private final String user, password;
	private String pin;
	private int pinRetries = MAX_PIN_RETRIES;
	private boolean connected;
	private int connectMode;
	private boolean registered;
	private final List<String> sns;
	private String sn;
	private String seal;
	private long clockOffset;
	private final Map<String, String> data = new LinkedHashMap<String, String>();
	private final List<String> sms = new ArrayList<String>();
	private KeyPair signKey;

	static synchronized CaAutoObj getInstance() {
		if (instance == null) instance = new CaAutoObj();
		return instance;
	}

	private CaAutoObj() {
		String file = System.getProperty("ukey.properties");
		if (file != null) {
			try (InputStream in = new FileInputStream(file)) {
				conf.load(new InputStreamReader(in, "UTF-8"));
			} catch (Exception e) {
				throw new IllegalStateException("cannot read " + file, e);
			}
		}
		present = Boolean.parseBoolean(conf("present", "true"));
		user = conf("user", "");
		password = conf("password", "");
		pin = conf("pin", "12345678");
		sns = Arrays.asList(conf("sn", "ZFC0000005").split(","));
		sn = sns.get(0);
		seal = conf("seal", null);
	}

	private String conf(String name, String def) {
		return System.getProperty("ukey." + name, conf.getProperty(name, def));
	}

	private String taxpayer(String sn) {
		return conf("taxpayer." + sn, conf("taxpayer",
				"{\"CATYPE\":\"2\",\"nsr\":{\"nsrsbh\":\"440100000000001\",\"nsrmc\":\"测试纳税人\",\"swjgCode\":\"24401000000\"}}"));
	}

	synchronized Variant call(String name, Variant[] a) {
		if ("JavaDestroy".equals(name) || "freeCert".equals(name)) return result(OK);
		if ("GetSystemPath".equals(name)) return new Variant(conf("systemPath", System.getProperty("user.dir")));
		if ("MobileConnected".equals(name)) return result(connected ? 1 : 0);
		if (!present) return result(NO_DEVICE);
		switch (name) {
		case "CheckUKeyExists":
		case "UKeyConnected":
			return result(OK);
		case "FindFsKeyVIDPID":
			return result(Boolean.parseBoolean(conf("fsKey", "true")) ? OK : NO_DEVICE);
		case "CheckUimExists":
			return result(Boolean.parseBoolean(conf("uim", "true")) ? OK : NO_UIM);
		case "Connect": {
			int code = connect(a[0].getInt(), a[1].getString(), a[2].getString());
			a[4].putIntRef(code);
			a[5].putStringRef(code == OK ? "" : "connect refused: " + code);
			return result(code);
		}
		case "Disconnect":
			if (!connected) return result(DISCONNECT_FAILED);
			connected = false;
			return result(OK);
		case "GetConnectState":
			return out(a[0], connected ? 1 : 0);
		case "GetConnectMode":
			// ConnectMode's codes: 3G 4, 1X 2; an ADSL link (connect mode 3) is reported as HYBRID 8.
			return connected ? out(a[0], connectMode == 1 ? 4 : connectMode == 2 ? 2 : 8) : result(NOT_CONNECTED);
		case "GetRSSI":
			return connected ? out(a[0], RSSI) : result(NOT_CONNECTED);
		case "WriteData": {
			String id = a[0].getString(), value = a[1].getString();
			if (id == null || id.isEmpty()) return result(FILE_ID_EMPTY);
			if (value == null) return result(FILE_DATA_INVALID);
			String old = data.put(id, value);
			if (freeSpace() < 0) {
				if (old == null) data.remove(id); else data.put(id, old);
				return result(WRITE_FAILED);
			}
			return result(OK);
		}
		case "RemoveData": {
			String id = a[0].getString();
			if (id == null || id.isEmpty()) return result(FILE_ID_EMPTY);
			return result(data.remove(id) == null ? REMOVE_FAILED : OK);
		}
		case "ReadData": {
			String id = a[0].getString();
			if (id == null || id.isEmpty()) return result(FILE_ID_EMPTY);
			return data.containsKey(id) ? out(a[1], data.get(id)) : result(READ_FAILED);
		}
		case "ClearData":
			data.clear();
			return result(OK);
		case "GetAllID":
			return out(a[0], String.join(",", data.keySet()));
		case "GetDeviceFreeSpace":
			return out(a[0], String.valueOf(freeSpace()));
		case "RegisterCertificate":
			registered = true;
			return result(OK);
		case "UnregisterCertificate":
			if (!registered) return result(UNREGISTER_FAILED);
			registered = false;
			return result(OK);
		case "Sign":
			if (!registered) {
				a[3].putStringRef("certificate not registered");
				return result(REGISTER_FAILED);
			}
			return out(a[2], sign(a[0].getString()));
		case "ChangePIN":
			return changePin(a[0].getString(), a[1].getString(), a[2]);
		case "CheckPIN":
			return result(checkPin(a[0].getString()));
		case "CheckCertValidDate":
			return result(checkCertValidDate(a[1].getString()));
		case "NewcertRenewal":
			// A wrong PIN can't open the certificate; the new one would come from the CA server at a[0].
			return result(checkPin(a[1].getString()) != OK ? CERT_CONNECT_FAILED : CERT_FETCH_FAILED);
		case "GetUKeyTime":
			return out(a[0], new SimpleDateFormat(TIME_FORMAT).format(new Date(System.currentTimeMillis() + clockOffset)));
		case "SetUKeyTime":
			try {
				clockOffset = new SimpleDateFormat(TIME_FORMAT).parse(a[0].getString()).getTime() - System.currentTimeMillis();
				return result(OK);
			} catch (Exception e) {
				return result(-1);
			}
		case "GetDeviceStatus":
			a[0].putStringRef(pinRetries == 0 ? "1" : "0");
			a[1].putStringRef(pinRetries == 0 ? "PIN码已锁定" : "设备正常");
			return result(OK);
		case "GetIMEI":
			return out(a[0], conf("imei", "860000000000001"));
		case "GetIMSI":
			return out(a[0], conf("imsi", "460030000000001"));
		case "GetUKeySerialNo":
			return out(a[0], conf("serialNo", "EMU0000001"));
		case "GetTaxpayerInformation":
			return out(a[0], taxpayer(sn));
		case "GetCAType":
			return out(a[0], Integer.parseInt(conf("caType", "1")));
		case "GetRandomGene": {
			byte[] b = new byte[a[0].getInt()];
			new SecureRandom().nextBytes(b);
			StringBuilder hex = new StringBuilder();
			for (byte x : b) hex.append(String.format("%02X", x));
			return out(a[1], hex.toString());
		}
		case "GetSeal":
			return seal == null ? result(READ_FAILED) : out(a[0], seal);
		case "WriteSeal": {
			String s = a[0].getString();
			if (s == null || s.isEmpty()) return result(FILE_DATA_INVALID);
			seal = s;
			return result(OK);
		}
		case "RemoveSeal":
			if (seal == null) return result(REMOVE_FAILED);
			seal = null;
			return result(OK);
		case "UpdateSeal":
			return updateSeal(a[0].getString(), a[1]);
		case "SetSN": {
			String s = a[0].getString();
			if (!sns.contains(s)) return result(FILE_ID_INVALID);
			sn = s;
			return result(OK);
		}
		case "GetAllKeyCount":
			return out(a[0], sns.size());
		case "GetAllKeySn":
			return out(a[0], String.join(",", sns));
		case "GetAllKeyNsrinfo": {
			List<String> infos = new ArrayList<String>();
			for (String s : sns) infos.add(taxpayer(s));
			return out(a[0], "[" + String.join(",", infos) + "]");
		}
		case "SMS_Send":
			if (!connected) return result(NOT_CONNECTED);
			sms.add("{\"phone\":\"" + a[0].getString() + "\",\"content\":\"" + a[1].getString() + "\"}");
			return result(OK);
		case "QueryAllSms":
			if (!connected) return result(NOT_CONNECTED);
			return out(a[0], sms.isEmpty() ? "" : "[" + String.join(",", sms) + "]");
		default:
			throw new IllegalArgumentException("CaCall.CaAutoObj has no method " + name);
		}
	}

	/** Modes as GdctUkey names them: 1 3G, 2 1X, 3 ADSL (which alone dials with the account). */
	private int connect(int mode, String u, String p) {
		if (connected) return ALREADY_CONNECTED;
		if (mode < 1 || mode > 3) return BAD_CONNECT_MODE;
		if (mode == 3 && !(user.equals(u) && password.equals(p))) return BAD_ACCOUNT;
		connected = true;
		connectMode = mode;
		return OK;
	}

	/** A wrong old PIN costs one of the remaining tries, given back in retryOut; none left locks the PIN. */
	private Variant changePin(String oldPin, String newPin, Variant retryOut) {
		int code = checkPin(oldPin);
		if (code != OK) {
			retryOut.putIntRef(pinRetries);
			return result(code);
		}
		if (newPin == null || newPin.isEmpty()) {
			retryOut.putIntRef(pinRetries);
			return result(NEW_PIN_INVALID);
		}
		pin = newPin;
		pinRetries = MAX_PIN_RETRIES;
		retryOut.putIntRef(pinRetries);
		return result(OK);
	}

	/** A wrong PIN costs one of the remaining tries, none left locks the PIN; the right one restores them. */
	private int checkPin(String p) {
		if (pinRetries == 0) return CHANGE_PIN_FAILED;
		if (!pin.equals(p)) {
			--pinRetries;
			return OLD_PIN_INVALID;
		}
		pinRetries = MAX_PIN_RETRIES;
		return OK;
	}

	/** sn (empty: the selected one) must be on the key; the CA store must hold a certificate valid now. */
	private int checkCertValidDate(String s) {
		if (s != null && !s.isEmpty() && !sns.contains(s)) return SN_FAILED;
		try {
			CertStore store = new CertStore(0, "my");
			int count = store.getCertificateCount();
			Date now = new Date();
			for (int i = 0; i < count; i++) {
				net.netca.pki.Certificate c = store.getCertificate(i);
				if (!now.before(c.getValidityStart()) && !now.after(c.getValidityEnd())) return OK;
			}
			return count == 0 ? CERT_CONNECT_FAILED : CERT_UNUSABLE;
		} catch (Exception e) {
			return CERT_CONNECT_FAILED;
		}
	}

	/** The key signs with its own key pair, made when it first signs: SHA256withRSA, Base64. */
	private String sign(String text) {
		try {
			if (signKey == null) {
				KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
				g.initialize(2048);
				signKey = g.generateKeyPair();
			}
			Signature s = Signature.getInstance("SHA256withRSA");
			s.initSign(signKey.getPrivate());
			s.update(text.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(s.sign());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Fetches the seal from url over the key's link: 0 new seal stored, 1 already the newest. */
	private Variant updateSeal(String url, Variant sealOut) {
		if (!connected) return result(NOT_CONNECTED);
		try {
			URLConnection c = new URL(url).openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = c.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) body.write(buf, 0, n);
			}
			String s = body.toString("UTF-8").trim();
			sealOut.putStringRef(s);
			if (s.equals(seal)) return result(1);
			seal = s;
			return result(OK);
		} catch (Exception e) {
			sealOut.putStringRef(String.valueOf(e));
			return result(RECEIVE_FAILED);
		}
	}

	private int freeSpace() {
		int used = 0;
		for (Map.Entry<String, String> e : data.entrySet()) {
			used += e.getKey().getBytes(StandardCharsets.UTF_8).length + e.getValue().getBytes(StandardCharsets.UTF_8).length;
		}
		return CAPACITY - used;
	}

	private static Variant result(int code) {
		return new Variant(code);
	}

	private static Variant out(Variant ref, Object value) {
		if (value instanceof Integer) ref.putIntRef((Integer) value); else ref.putStringRef((String) value);
		return result(OK);
	}
}
