/*
 * Drives a USB key through one COM automation object reached with JACOB, and selects usable
 * certificates from the local certificate store. Every device method invokes a named COM method on
 * the shared static acx. Values come back through by-reference Variants that the COM side fills
 * in. The int result is either returned raw or passed to mustSuccess, which turns any non-zero
 * code into a GdctUkeyException. The certificate lookups combine the store's contents with the
 * taxpayer information read from the key, so the key has to be reachable for them to return
 * anything. destroyCom must be called last.
 */
package com.mimeren.etax.ukey;

import CryptoForJava.NETCAPKI;

import com.mitetia.util.UnicodetoUTF8;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Variant;

import java.io.UnsupportedEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.netca.pki.CertStore;
import net.netca.pki.Certificate;

@SuppressWarnings("all")
public class GdctUkey {
	/**
	 * These ints are what connect passes to the device. They differ from the ConnectMode class
	 * codes: 3G is 1 here and 4 there.
	 */
	public static final int ConnectMode_3G = 1;
	public static final int ConnectMode_1X = 2;
	public static final int ConnectMode_ADSL = 3;

	public static final int ConnectState_Connected = 1;
	public static final int ConnectState_Unconnected = 0;

	public static final int MobileConnectState_Connected = 1;
	public static final int MobileConnectState_Unconnected = 0;

	/**
	 * changePin returns this value on success, which keeps it apart from the 0 the device itself
	 * returns and from the retry counts returned on failure.
	 */
	public static final int ChangePin_Success = 100;
	public static final int Oper_Success = 0;

	/**
	 * The COM object is created during class initialization and shared by every static method, so
	 * all callers talk to the same instance.
	 */
	private static ActiveXComponent acx = new ActiveXComponent("CaCall.CaAutoObj");
	private static final String EtaxExtId = "1.3.6.1.4.1.18760.1.12.12.1";
	/**
	 * These are compared as strings with the value getX509CertificateInfo returns for field 7 of
	 * each certificate.
	 */
	private static final String KEYUSE_SIGN = "3";
	private static final String KEYUSE_ENCRYPT = "10";

	/**
	 * Zero is the only accepted result; any other code is thrown inside a GdctUkeyException so
	 * callers can read it.
	 */
	private static void mustSuccess(int operResult) {
		if (operResult != Oper_Success) {
			throw new GdctUkeyException(operResult);
		}
	}

	private static Variant var(Object o) {
		return new Variant(o);
	}

	/**
	 * The null check lets this run twice without effect. After it runs, every other method
	 * dereferences a null acx and throws NullPointerException.
	 */
	public static void destroyCom() {
		if (acx != null) {
			acx.invoke("JavaDestroy");
			acx = null;
		}
	}

	/**
	 *
	 * @param connectMode
	 *            1:3G,2：1X
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @param timeout
	 *            连接超时
	**/
	public static int connect(int connectMode, String username, String password, int timeout) {

		Variant errorCodeOut = new Variant(0, true);
		Variant errorMsgOut = new Variant("", true);

		// The result is returned unchecked, so the caller compares it with Oper_Success; the two
		// by-reference Variants only give the COM method somewhere to write its error details.
		Variant operResultVar = acx.invoke("Connect", new Variant[] { var(connectMode), var(username), var(password),
				var(timeout), errorCodeOut, errorMsgOut });
		return operResultVar.getInt();

	}

	public static void disconnect() {
		Variant operResultVar = acx.invoke("Disconnect");
		final int operResult = operResultVar.getInt();
		mustSuccess(operResult);
	}

	public static ConnectMode getConnectMode() {
		// The initial 1 only fills the by-reference slot. The device's code is then mapped by
		// ConnectMode.getConnectMode, which gives null unless the code is 2, 4 or 8.
		Variant connectModeOut = new Variant(GdctUkey.ConnectMode_3G, true);
		Variant operResultVar = acx.invoke("GetConnectMode", new Variant[] { connectModeOut });
		mustSuccess(operResultVar.getInt());
		return ConnectMode.getConnectMode(connectModeOut.getIntRef());
	}

	public static int getRssi() {
		Variant rssiOut = new Variant(1, true);
		Variant operResultVar = acx.invoke("GetRSSI", new Variant[] { rssiOut });
		mustSuccess(operResultVar.getInt());
		return rssiOut.getIntRef();
	}

	public static int getConnectState() {
		Variant connectStateOut = new Variant(1, true);
		Variant operResult = acx.invoke("GetConnectState", new Variant[] { connectStateOut });
		mustSuccess(operResult.getInt());
		return connectStateOut.getIntRef();
	}

	/**
	 *
	 * @return 1：已连接，0：未连接
	**/
	public static int mobileConnect() {
		// This is returned raw, without mustSuccess, so a non-zero value is a state and not an
		// error.
		Variant mobileConnectVar = acx.invoke("MobileConnected");
		return mobileConnectVar.getInt();
	}

	/**
	 *
	 * @param id
	 * @param data
	**/
	public static void writeData(String id, String data) {
		Variant operResult = acx.invoke("WriteData", new Variant[] { var(id), var(data) });
		mustSuccess(operResult.getInt());
	}

	/**
	 *
	 * @param id
	**/
	public static void removeData(String id) {
		Variant operResult = acx.invoke("RemoveData", new Variant[] { var(id) });
		mustSuccess(operResult.getInt());
	}

	/**
	 *
	 * @param id
	 * @return
	**/
	public static String readData(String id) {
		Variant dataOut = new Variant("", true);
		Variant operResult = acx.invoke("ReadData", new Variant[] { var(id), dataOut });
		mustSuccess(operResult.getInt());
		return dataOut.getStringRef();
	}

	/**
	1.清空密码锁中所有内容
	**/
	public static void clearData() {
		Variant operResult = acx.invoke("ClearData");
		mustSuccess(operResult.getInt());
	}

	/**
	 * 2.获取黑匣子中的ID
	 * @return
	**/
	public static String getAllId() {
		Variant allIdsOut = new Variant("", true);
		Variant operResult = acx.invoke("GetAllID", new Variant[] { allIdsOut });
		mustSuccess(operResult.getInt());
		return allIdsOut.getStringRef();
	}

	/**
	3.获取设备空闲空间
	 * @return
	**/
	public static String getDeviceFreeSpace() {
		Variant freeSpaceOut = new Variant("", true);
		Variant operResult = acx.invoke("GetDeviceFreeSpace", new Variant[] { freeSpaceOut });
		mustSuccess(operResult.getInt());
		return freeSpaceOut.getStringRef();
	}

	/**
	 *4.调用证书管理接口对证书进行注册
	**/
	public static void registerCertificate() {
		Variant operResult = acx.invoke("RegisterCertificate");
		mustSuccess(operResult.getInt());
	}

	/**
	 *5.调用证书管理接口对证书进行解注册
	**/
	public static void unregisterCertificate() {
		Variant operResult = acx.invoke("UnregisterCertificate");
		mustSuccess(operResult.getInt());
	}

	/**
	 * 6.对信息进行签名
	 * @param signStr
	 *            :需要签名的字符串
	 * @return :签名结果
	**/
	public static String sign(String signStr) {

		// The signature is read from the by-reference Variant only after mustSuccess has passed.
		Variant signedStr = new Variant("", true);
		Variant errStr = new Variant("", true);
		Variant operResult = acx.invoke("Sign", new Variant[] { var(signStr), var(2), signedStr,errStr });
		mustSuccess(operResult.getInt());
		return signedStr.getStringRef();
	}

	/**
	 * 释放Ukey
	**/
	public static void freeCert() {
		acx.invoke("freeCert");
	}

	/**
	 * 8.更改个人证书访问口令oldPin 证书原密码newPin证书新密码
	 * @return retryNumber 剩余重试次数；100表示修改成功
	**/
	public static int changePin(String oldPin, String newPin) {
		Variant retryNumberOut = new Variant(0, true);
		Variant operResult = acx.invoke("ChangePIN", new Variant[] { var(oldPin), var(newPin), retryNumberOut });
		// A failure does not throw here. If the device rejects the old PIN and reports 2 tries
		// left, the method returns 2; on success it returns 100.
		return (operResult.getInt() == Oper_Success) ? ChangePin_Success : retryNumberOut.getIntRef();
	}

	/**
	9.获取设备当前时间
	 * @return
	**/
	public static String getUkeyTime() {
		Variant ukeyTimeOut = new Variant("", true);
		Variant operResult = acx.invoke("GetUKeyTime", new Variant[] { ukeyTimeOut });
		mustSuccess(operResult.getInt());
		return ukeyTimeOut.getStringRef();
	}

	/**
	10.设置设备当前时间
	 * @param time
	**/
	public static void setUkeyTime(String time) {
		Variant operResult = acx.invoke("SetUKeyTime", new Variant[] { var(time) });
		mustSuccess(operResult.getInt());
	}

	/**
	11.获取设备主要状态
	 * @return
	**/
	public static UkeyStatus getDeviceStatus() {
		Variant codeOut = new Variant("", true);
		Variant descriptionOut = new Variant("", true);
		Variant operResult = acx.invoke("GetDeviceStatus", new Variant[] { codeOut, descriptionOut });
		// Both strings are read before the result is checked, but the status is returned only when
		// the result is 0.
		UkeyStatus status = new UkeyStatus(codeOut.getStringRef(), descriptionOut.getStringRef());
		mustSuccess(operResult.getInt());
		return status;
	}

	/**
	12.获取设备的imei
	 * @return
	**/
	public static String getImei() {
		Variant imeiOut = new Variant("", true);
		Variant operResult = acx.invoke("GetIMEI", new Variant[] { imeiOut });
		mustSuccess(operResult.getInt());
		return imeiOut.getStringRef();
	}

	/**
	13.获取设备的imsi
	 * @return
	**/
	public static String getImsi() {
		Variant imsiOut = new Variant("", true);
		Variant operResult = acx.invoke("GetIMSI", new Variant[] { imsiOut });
		mustSuccess(operResult.getInt());
		return imsiOut.getStringRef();
	}

	/**
	14.获取设备的纳税人信息
	 * @return
	**/
	public static String getTaxpayerInformation() {
		Variant infoOut = new Variant("", true);
		Variant operResult = acx.invoke("GetTaxpayerInformation", new Variant[] { infoOut });
		mustSuccess(operResult.getInt());
		return infoOut.getStringRef();
	}

	/**
	15.获取设备的CA类型
	 * @return
	**/
	public static CaType getCaType() {
		Variant caTypeOut = new Variant(1, true);
		Variant operResult = acx.invoke("GetCAType", new Variant[] { caTypeOut });
		mustSuccess(operResult.getInt());
		return CaType.getCaType(caTypeOut.getIntRef());
	}

	/**
	16.获取设备的随机数
	 * @return
	**/
	public static String getRandomGene() {
		Variant randomOut = new Variant("", true);
		Variant operResult = acx.invoke("GetRandomGene", new Variant[] { var(4), randomOut });
		mustSuccess(operResult.getInt());
		return randomOut.getStringRef();
	}

	/**
	17.获取设备印章信息
	 * @return
	**/
	public static String getSeal() {
		Variant sealInfoOut = new Variant("", true);
		Variant operResult = acx.invoke("GetSeal", new Variant[] { sealInfoOut });
		mustSuccess(operResult.getInt());
		return sealInfoOut.getStringRef();
	}

	/**
	18.更新电子印章文件，url: 印章下载地址，返回错误码
	 * @param url
	 * @return
	**/
	public static int updateSeal(String url) {
		Variant sealInfoOut = new Variant("", true);
		Variant operResult = acx.invoke("UpdateSeal", new Variant[] { var(url), sealInfoOut });
		// The seal details are only printed; the caller receives the raw result code and must
		// check it.
		println(sealInfoOut.getStringRef());
		return operResult.getInt();
	}

	/**
	19.检查UKey设备是否存在
	 * @return
	**/
	public static int checkUKeyExists() {
		Variant operResult = acx.invoke("CheckUKeyExists");
		return operResult.getInt();
	}

	/**
	20.获取系统路径
	 * @return
	**/
	public static String getSystemPath() {
		// The COM method's return value itself is the path, so there is no result code to check.
		Variant operResult = acx.invoke("GetSystemPath");
		return operResult.getString();
	}

	/**
	21.发送短信
	 * @param phone：短信手机号码
	 * @param content：短信内容
	**/
	public static int sendSMS(String phone, String content) {
		Variant operResult = acx.invoke("SMS_Send", new Variant[] { var(phone), var(content) });
		// Because mustSuccess throws on any non-zero value, this and the other methods that return
		// after it can only return 0.
		mustSuccess(operResult.getInt());
		return operResult.getInt();
	}

	/**
	22.查询短信
	 * @return
	**/
	public static String queryAllSms() {
		Variant smsJson = new Variant("", true);
		Variant operResult = acx.invoke("QueryAllSms", new Variant[] { smsJson });
		mustSuccess(operResult.getInt());
		return smsJson.getStringRef();
	}

	/**
	23.检查UIM卡是否存在
	 * @return
	**/
	public static int checkUIMExists() {
		Variant operResult = acx.invoke("CheckUimExists");
		return operResult.getInt();
	}

	/**
	24.检查设备是否接入
	 * @return
	**/
	public static int uKeyConnected() {
		Variant operResult = acx.invoke("UKeyConnected");
		mustSuccess(operResult.getInt());
		return operResult.getInt();
	}

	/**
	25.获取设备序列号
	 * @return
	**/
	public static String getUKeySerialNo() {
		Variant serialNo = new Variant("", true);
		Variant operResult = acx.invoke("GetUKeySerialNo", new Variant[] { serialNo });
		mustSuccess(operResult.getInt());
		return serialNo.getStringRef();
	}

	/**
	26.移除原有印章后写入印章
	 * @return
	**/
	public static int writeSeal(String seal) {
		// The RemoveSeal result is not checked, so only the WriteSeal outcome decides whether this
		// throws.
		acx.invoke("RemoveSeal");
		Variant operResult = acx.invoke("WriteSeal", seal);
		mustSuccess(operResult.getInt());
		return operResult.getInt();
	}

	/**
	26.1移除印章
	 * @return
	**/
	public static int removeSeal() {
		Variant operResult = acx.invoke("RemoveSeal");
		mustSuccess(operResult.getInt());
		return operResult.getInt();
	}

	/**
	27.写入印章序列号
	 * @param sn：印章序列号
	 * @return
	**/
	public static int setSN(String sn) {
		Variant operResult = acx.invoke("SetSN", sn);
		mustSuccess(operResult.getInt());
		return operResult.getInt();
	}

	/**
	28.获取所有证书个数
	 * @return
	**/
	public static int getAllKeyCount() {
		Variant count = new Variant(0, true);
		Variant operResult = acx.invoke("GetAllKeyCount", new Variant[] { count });
		mustSuccess(operResult.getInt());
		return count.getIntRef();
	}

	/**
	29.获取所有证书的序列号
	 * @return
	**/
	public static String getAllKeySn() {
		Variant sn = new Variant("", true);
		Variant operResult = acx.invoke("GetAllKeySn", new Variant[] { sn });
		mustSuccess(operResult.getInt());
		return sn.getStringRef();
	}

	/**
	30.获取所有证书的纳税人信息
	 * @return
	**/
	public static String getAllKeyNsrinfo() {
		Variant nsrinfo = new Variant("", true);
		Variant operResult = acx.invoke("GetAllKeyNsrinfo", new Variant[] { nsrinfo });
		mustSuccess(operResult.getInt());
		return nsrinfo.getStringRef();
	}

	/**
	31.查找FS类型设备（按VID/PID）
	 * @return 0表示找到
	**/
	public static int FindFsKeyVIDPID() {
		// This and the next three methods return the raw COM result without mustSuccess, leaving
		// the error handling to the caller.
		Variant operResult = acx.invoke("FindFsKeyVIDPID");
		return operResult.getInt();
	}

	/**
	32.校验证书访问口令
	 * @return 0表示口令正确，否则为错误码
	**/
	public static int checkPin(String pin) {
		Variant operResult = acx.invoke("CheckPIN", new Variant[] { var(pin) });
		return operResult.getInt();
	}

	/**
	33.到CA服务器address检查证书有效期
	 * @param sn：证书序列号
	 * @return 0表示成功，否则为错误码
	**/
	public static int checkCertValidDate(String address, String sn) {
		Variant operResult = acx.invoke("CheckCertValidDate", new Variant[] { var(address), var(sn) });
		return operResult.getInt();
	}

	/**
	34.到CA服务器address为证书续期
	 * @param caType：CA类型
	 * @return 0表示成功，否则为错误码
	**/
	public static int NewcertRenewal(String address, String pin, String sn, int caType) {
		Variant operResult = acx.invoke("NewcertRenewal", new Variant[] { var(address), var(pin), var(sn), var(caType) });
		return operResult.getInt();
	}

	private static void println(Object msg) {
		System.out.println(msg);
	}

	// Length of the DER tag and length header, taken from the length byte b[1]
	private static int getStringLength(byte[] b) {
		// Splits b[1] into its bits, bits[0] being the least significant.
		int bits[] = new int[8];
		for (int z = 0; z < 8; z++) {
			char tem = 1;
			tem = (char) (tem << z);
			tem &= (char) b[1];
			tem = (char) (tem >> z);
			bits[z] = tem;
		}
		// This gives the tag byte plus the length byte when b[1] has its top bit clear. For
		// example, b[1] = 0x10 gives 2.
		int byteLength = 2;
		if (bits[7] == 1) {
			// When the top bit is set, the low seven bits count the extra length bytes. For
			// example, b[1] = 0x82 gives 2 + 2 = 4.
			byteLength = byteLength + bits[0] + bits[1] * 2 + bits[2] * 4 + bits[3] * 8 + bits[4] * 16 + bits[5] * 32 + bits[6] * 64;
		}
		return byteLength;

	}

	/**
	 * getExtensionValue returns the extension wrapped in a DER OCTET STRING, so the first header
	 * is removed. A second tag of 4 selects GBK and any other tag selects UTF-8, and the second
	 * header is removed before decoding. For example, 04 0B 0C 09 followed by "TYST-ETAX" strips 2
	 * bytes, finds tag 0x0C, strips 2 more and decodes the 9 bytes as UTF-8.
	 */
	private static String getString(byte[] b) {
		int byteLength = getStringLength(b);
		byte[] b0 = new byte[b.length - byteLength];
		for (int j = 0; j < b.length - byteLength; j++) {
			b0[j] = b[j + byteLength];
		}

		String charSet = "";
		if (b0[0] == 4) {
			charSet = "GBK";
		} else {
			charSet = "UTF-8";
		}

		byteLength = getStringLength(b0);
		byte[] b1 = new byte[b0.length - byteLength];
		for (int j = 0; j < b0.length - byteLength; j++) {
			b1[j] = b0[j + byteLength];
		}

		try {
			return new String(b1, charSet);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Returns the certificates from the "my" store that are within their validity period, have the
	 * key use matching forSign, carry one of the two TYST-ETAX markers and match the taxpayer
	 * information on the key. Any failure is rethrown as a RuntimeException.
	 */
	public static List<Certificate> getX509Certificate(boolean forSign) {
		List<Certificate> certs = new ArrayList<Certificate>();
		CertStore oCertStore = null;

		String NsrNameUtf8 = "";
		String NsrName = "";

		try {
			oCertStore = new CertStore(0, "my");
		} catch (Exception e) {
			throw toRuntimeException(e);
		}
		try {
			// The key's taxpayer information is the text that the CATYPE and name checks below
			// search in. If the UTF-8 conversion throws, the raw string is used instead.
			NsrName = getTaxpayerInformation();
			NsrNameUtf8 = NsrName;
			try {
				NsrNameUtf8 = UnicodetoUTF8.unicodeToUtf8(NsrName);
			} catch (Exception e) {
				NsrNameUtf8 = NsrName;
			}
			int count = oCertStore.getCertificateCount();
			println("cert count:" + count);
			String sCertType;
			for (int i = 0; i < count; i++) {
				Certificate oCert = oCertStore.getCertificate(i);
				// The value for field 11 is converted in the same way and is later looked for as a
				// substring of the taxpayer information.
				String CN = NETCAPKI.getX509CertificateInfo(oCert, 11);
				String CNUtf8 = CN;
				try {
					CNUtf8 = UnicodetoUTF8.unicodeToUtf8(CN);
				} catch (Exception e) {
					CNUtf8 = CN;
				}
				println(i);
				println(oCert.getSubjectCN());
				try {
					Date oDateEnd = oCert.getValidityEnd();
					Date oDateBegin = oCert.getValidityStart();
					Date oDateNow = new Date();
					// Both bounds are strict, so a certificate is skipped at its exact start or
					// end instant.
					if (oDateNow.compareTo(oDateBegin) > 0 && oDateNow.compareTo(oDateEnd) < 0) {
						String theKeyUse = NETCAPKI.getX509CertificateInfo(oCert, 7);
						// A certificate is kept only if forSign is true with key use "3" or
						// forSign is false with key use "10". For example, forSign true with "10"
						// is skipped.
						if (!(forSign && KEYUSE_SIGN.equals(theKeyUse)) && !(!forSign && KEYUSE_ENCRYPT.equals(theKeyUse))) {
							continue;
						}
						String subjectDn = NETCAPKI.getX509CertificateInfo(oCert, 3);
						println(subjectDn);
						// There are two ways to qualify. OU=TYST-ETAX in the subject DN requires
						// "CATYPE":"2" in the taxpayer information. Otherwise the EtaxExtId
						// extension must decode to TYST-ETAX, ignoring case, and "CATYPE":"1" is
						// required. In both cases the converted name must also appear in the
						// taxpayer information.
						if (subjectDn.indexOf("OU=TYST-ETAX") != -1) {
							NETCAPKI.getX509CertificateInfo(oCert, 4);
							sCertType = "\"CATYPE\":\"2\"";
							if (NsrNameUtf8.indexOf(sCertType) != -1) {
								if (NsrNameUtf8.indexOf(CNUtf8) != -1) {
									certs.add(oCert);
								}
							}
						} else {
							X509Certificate oSunCert = oCert.toX509Certificate();
							byte[] bValue = oSunCert.getExtensionValue(EtaxExtId);
							if (bValue != null) {
								String sValue = getString(bValue);
								println(sValue);
								if ("TYST-ETAX".equalsIgnoreCase(sValue)) {
									NETCAPKI.getX509CertificateInfo(oCert, 4);
									sCertType = "\"CATYPE\":\"1\"";
									if (NsrNameUtf8.indexOf(sCertType) != -1) {
										if (NsrNameUtf8.indexOf(CNUtf8) != -1) {
											certs.add(oCert);
										}
									}
								}
							}
						}
					}

				} catch (Exception e) {
					// An exception on any single certificate aborts the whole listing instead of
					// skipping that certificate.
					println(e.getMessage());
					throw toRuntimeException(e);
				}
			}
			if (oCertStore != null) {
				oCertStore.close();
			}
		} catch (Exception e) {
			throw toRuntimeException(e);
		}
		println("有效证书个数:" + certs.size());
		return certs;
	}

	/**
	 * Keeps of getX509Certificate(forSign) the certificates of the given CA type: 2 for OU=TYST-ETAX in
	 * the subject DN, 1 for the EtaxExtId extension.
	 */
	public static List<Certificate> getX509Certificate(boolean forSign, int caType) {
		List<Certificate> certs = new ArrayList<Certificate>();
		for (Certificate oCert : getX509Certificate(forSign)) {
			try {
				// The type is worked out again from the subject DN alone. Any certificate without
				// the OU marker counts as type 1, which matches the extension branch that produced
				// it.
				int theCaType = NETCAPKI.getX509CertificateInfo(oCert, 3).indexOf("OU=TYST-ETAX") != -1 ? 2 : 1;
				if (theCaType == caType) {
					certs.add(oCert);
				}
			} catch (Exception e) {
				throw toRuntimeException(e);
			}
		}
		return certs;
	}

	private static RuntimeException toRuntimeException(Exception e) {
		return new RuntimeException(e);
	}

	/**
	 * Lists every certificate in the "my" store, with no validity, key-use or taxpayer filtering
	 * and without touching the device.
	 */
	public static List<Certificate> getX509Certificate() {
		List<Certificate> certs = new ArrayList<Certificate>();
		CertStore oCertStore = null;
		try {
			oCertStore = new CertStore(0, "my");
		} catch (Exception e) {
			throw toRuntimeException(e);
		}
		int certCount = oCertStore.getCertificateCount();
		for (int i = 0; i < certCount; i++) {
			Certificate oCert = oCertStore.getCertificate(i);
			certs.add(oCert);
		}
		if (oCertStore != null) {
			oCertStore.close();
		}

		return certs;
	}
}
