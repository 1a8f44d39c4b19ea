/*
 * Drives the GdctUkey device API from an interactive console menu and from public static test
 * methods that each return a text log of what they did. Most test methods wrap each GdctUkey call
 * in its own try block, print each result and append the same line to a local string, so one
 * failing call does not stop the later calls. The signing and encryption tests take certificates
 * from GdctUkey.getX509Certificate or from the local certificate store named "my", then run
 * NETCAPKI's PKCS#7 signing and Base64 calls and the certificate's public-key encrypt and key-pair
 * decrypt. verifyPKCS7, encrypt, decrypt and getX509Certificate are the shared helpers, and they
 * report failures as a RuntimeException wrapping the original exception. main reads integer codes
 * from standard input in a loop and dispatches to the tests until an unlisted code exits the
 * process.
 */
package test.gdct;

import CryptoForJava.NETCAPKI;

import com.mimeren.etax.ukey.CaType;
import com.mimeren.etax.ukey.ConnectMode;
import com.mimeren.etax.ukey.GdctUkey;
import com.mimeren.etax.ukey.UkeyStatus;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import junit.framework.TestCase;

import net.netca.pki.CertStore;
import net.netca.pki.Certificate;
import net.netca.pki.KeyPair;
import net.netca.pki.PkiException;
import net.netca.pki.PublicKey;
import net.netca.pki.SignedData;

public class TestGdctUkey extends TestCase{

	/**
	 * Charset name used by encrypt and verifyPKCS7 to turn text into bytes and by decrypt to turn
	 * bytes back into text; "UTF8" is a Java alias for UTF-8.
	 */
	private static final String BYTE_CODE = "UTF8";
	/**
	 * Algorithm code passed to both PublicKey.encrypt and KeyPair.decrypt; both calls must use the
	 * same code for decrypt to reverse encrypt.
	 */
	private static final int algo = 0x10;
	private static final String KEYUSE_SIGN = "3";
	/**
	 * getX509Certificate compares this value with the string from
	 * NETCAPKI.getX509CertificateInfo(cert, 7) using exact string equality.
	 */
	private static final String KEYUSE_ENCRYPT = "10";
	
	private static void println(Object msg) {
		System.out.println(msg);
	}
	
	/**
	 * Checks the return value of GdctUkey.changePin against ChangePin_Success; any other value is
	 * reported as the remaining retry count, and the same message is printed and returned with a
	 * trailing newline.
	 */
	private static String printlnChangePinResult(int retryNum) {
		String str = "";
		if(retryNum == GdctUkey.ChangePin_Success){
			println("修改密码成功");
			str=str+"修改密码成功"+"\n";
		}else{
			println("修改密码失败，剩余修改次数："+retryNum );
			str=str+"修改密码失败，剩余修改次数："+retryNum+"\n";
		}
		return str;
	}
	
	/**
	 * 测试获取系统以及设备信息
	 */
	public static String testGetSystemInfo(){
		String str = "";
			// Each device query has its own try so one failing call does not skip the rest; only
			// the last block, for the random value, also appends the exception to the returned
			// log, while the others only print it.
			try{
				String taxpayerInfo = GdctUkey.getTaxpayerInformation();
				println("获得纳税人信息:" + taxpayerInfo);
				str=str+"获得纳税人信息:" + taxpayerInfo+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				CaType caType = GdctUkey.getCaType();
				println("获得证书类型:" + caType);
				str=str+"获得证书类型:" + caType+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				String ukeyTime = GdctUkey.getUkeyTime();
				println("获得ukeyTime:" + ukeyTime);
				str=str+"获得ukeyTime:" + ukeyTime+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				// Writes a fixed time string to the device; the getUkeyTime call that follows
				// shows the value the device reports after the write.
				GdctUkey.setUkeyTime("000000000000");
				println("设置UkeyTime成功");
				str=str+"设置UkeyTime成功"+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				String ukeyTime = GdctUkey.getUkeyTime();
				println("获得ukeyTime:" + ukeyTime);
				str=str+"获得ukeyTime:" + ukeyTime+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				UkeyStatus ukeyStatus = GdctUkey.getDeviceStatus();
				println("获得ukeyStatus:" + ukeyStatus.getCode() + ":" + ukeyStatus.getDescription());
				str=str+"获得ukeyStatus:" + ukeyStatus.getCode() + ":" + ukeyStatus.getDescription()+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				String imei = GdctUkey.getImei();
				println("获得imei:" + imei);
				str=str+"获得imei:" + imei+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				String imsi = GdctUkey.getImsi();
				println("获得imsi:" + imsi);
				str=str+"获得imsi:" + imsi+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				Integer rssi = GdctUkey.getRssi();
				println("获得rssi:" + rssi);
				str=str+"获得rssi:" + rssi+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				ConnectMode cMode = GdctUkey.getConnectMode();
				println("获得ConnectMode:" + cMode);
				str=str+"获得ConnectMode:" + cMode+"\n";
			}catch(Exception e){
				println(e);
			}
			try{
				String random = GdctUkey.getRandomGene();
				println("获得随机数:" + random);
				str=str+"获得随机数:" + random+"\n";
			}catch(Exception e){
				println(e);
				str=str+"出错信息："+e+"\n";
			}
			System.out.println(str);
			return str;
	}
	
	/**
	 * 测试连接
	 * @param connectType
	 * @param username
	 * @param password
	 */
	public static String testConnect(int connectType, String username, String password){
		String str = "";
		try{
			// main passes an empty username and password for every connect type except
			// GdctUkey.ConnectMode_ADSL, and the timeout argument is fixed at 30.
			GdctUkey.connect(connectType, username, password, 30);
			println("连接成功");
			str=str+"连接成功"+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * 测试获取连接状态
	 */
	public static String testGetConnectState(){
		String str = "";
		try {
			ConnectMode connectMode = GdctUkey.getConnectMode();
			println("获得连接模式:" + connectMode);
			str=str+"获得连接模式:" + connectMode+"\n";
		} catch (Exception e) {
			println(e);
		}
		try {
			int rssi = GdctUkey.getRssi();
			println("获得rssi:" + rssi);
			str=str+"获得rssi:" + rssi+"\n";
		} catch (Exception e) {
			println(e);
		}
		try {
			int connectState = GdctUkey.getConnectState();
			println("获得连接状态:" + connectState);
			str=str+"获得连接状态:" + connectState+"\n";
		} catch (Exception e) {
			println(e);
		}
		try {
			int mobileConnect = GdctUkey.mobileConnect();
			println("获得移动连接状态:" + mobileConnect);
			str=str+"获得移动连接状态:" + mobileConnect+"\n";
		} catch (Exception e) {
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * 测试断开连接
	 */
	public static String testDisconnect(){
		String str = "";
		try{
			GdctUkey.disconnect();
			println("已断开连接");
			str=str+"已断开连接"+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * 读取全部数据
	 */
	private static String readAllData() {
		String str = "";
		try{
			// Stored keys arrive as one comma-separated string, e.g. "h-01,h-02,h-03" gives three
			// keys that are read in that order; the empty check matters because "".split(",")
			// would yield one empty key.
			String allIds = GdctUkey.getAllId();
			println("获得所有ids:" + allIds);
			str=str+"获得所有ids:" + allIds+"\n";
			
			if (!allIds.isEmpty()) {
				String[] ids = allIds.split(",");
				for (String string : ids) {
					// If readData throws, the loop stops, the remaining keys are not read, and the
					// error is appended to the log.
					String data = GdctUkey.readData(string);
					System.out.println("读取数据:" + string + ":" + data);
					str=str+"读取数据:" + string + ":" + data +"\n";
				}
			}
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * 测试Ukey数据存储区
	 */
	public static String testData() {
		String str = "";
		// Runs a fixed sequence on the storage area: list, write three entries, list, free space,
		// remove h-01, list, clear, list, free space, list; each readAllData snapshot shows the
		// effect of the step before it.
		str = str + readAllData();
		try{
			// The three writes share one try, so if the first or second write fails, the writes
			// after it are skipped.
			GdctUkey.writeData("h-01","hello 01");
			GdctUkey.writeData("h-02","hello 02");
			GdctUkey.writeData("h-03","hello 03");
			println("写入数据成功");
			str=str+"写入数据成功"+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		str = str + readAllData();
		
		try{
			String freespace = GdctUkey.getDeviceFreeSpace();
			println("获得剩余空间:" + freespace);
			str=str+"获得剩余空间:" + freespace+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		try{
			GdctUkey.removeData("h-01");
			println("删除主键为h-01的数据");
			str=str+"删除主键为h-01的数据"+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		str = str + readAllData();
		try{
			GdctUkey.clearData();
			println("清除所有数据");
			str=str+"清除所有数据"+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		str = str + readAllData();
		try{
			String freespace = GdctUkey.getDeviceFreeSpace();
			System.out.println("获得剩余空间:" + freespace);
			str=str+"获得剩余空间:" + freespace+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		str = str + readAllData();
		return str;
	}
	
	/**
	 * 注册证书
	 */
	public static String testRegisterCert(){
		String str = "";
		try{
			GdctUkey.registerCertificate();
			println("注册证书成功");
			str=str+"注册证书成功"+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * 取消注册证书
	 */
	public static String testUnregisterCert(){
		String str = "";
		try{
			GdctUkey.unregisterCertificate();
			println("反注册证书成功");
			str=str+"反注册证书成功"+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * 测试修改密码
	 * @param oldPassword
	 * @param newPassword
	 * @param type
	 */
	public static String testChangePin(String oldPassword,String newPassword,int type){
		String str = "";
		try{
			// Each call returns GdctUkey.ChangePin_Success or a remaining retry count; str is
			// reassigned, not appended, so the returned log holds only the message from the latest
			// call.
			int retryNum = GdctUkey.changePin(oldPassword, newPassword);
			str = printlnChangePinResult(retryNum);
			
			// With type 2, six more calls follow in a fixed order: old to new once more, new to
			// old four times, then old to new.
			if(type == 2){
				retryNum = GdctUkey.changePin(oldPassword, newPassword);
				str = printlnChangePinResult(retryNum);
				retryNum = GdctUkey.changePin(newPassword, oldPassword);
				str = printlnChangePinResult(retryNum);
				retryNum = GdctUkey.changePin(newPassword, oldPassword);
				str = printlnChangePinResult(retryNum);
				retryNum = GdctUkey.changePin(newPassword, oldPassword);
				str = printlnChangePinResult(retryNum);
				retryNum = GdctUkey.changePin(newPassword, oldPassword);
				str = printlnChangePinResult(retryNum);
				retryNum = GdctUkey.changePin(oldPassword, newPassword);
				str = printlnChangePinResult(retryNum);
			}
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}

	/**
	 * 获得印章信息
	 */
	public static String testGetSeal(){
		String str = "";
		try{
			String seal = GdctUkey.getSeal();
			println("印章信息：" + seal);
			str=str+"印章信息：" + seal+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * 更新印章
	 */
	public static String testUpdateSeal(){
		String str = "";
		int ret = -1;
		try{
			ret = GdctUkey.updateSeal("http://203.0.113.10:7003/PMS/pub/checkseal");
			// Oper_Success means the seal was updated, 1 means it is already current, and any
			// other value is reported as a failed update.
			if(ret == GdctUkey.Oper_Success){
				println("更新印章成功！");
				str=str+"更新印章成功！"+"\n";
			}else if(ret == 1){
				println("印章已是最新，不需要更新！");
				str=str+"印章已是最新，不需要更新！"+"\n";
			}else{
				println("更新印章失败！");
				str=str+"更新印章失败！"+"\n";
			}
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * 检查UKEY存在
	 */
	public static String testCheckUKeyExists(){
		String str = "";
		int ret = -1;
		try{
			ret = GdctUkey.checkUKeyExists();
			// Any result other than Oper_Success is reported as the key not being inserted.
			if(ret == GdctUkey.Oper_Success){
				println("KEY已插入");
				str=str+"KEY已插入"+"\n";
			}else{
				println("KEY未插入");
				str=str+"KEY未插入"+"\n";
			}
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * 获取系统目录
	 */
	public static String testGetSystemPath(){
		String str = "";
		try{
			String seal = GdctUkey.getSystemPath();
			println("系统目录：" + seal);
			str=str+"系统目录："+seal+"\n";
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * Times GdctUkey.getX509Certificate(true) and one PKCS#7 signature with the first certificate
	 * returned; it only signs, and success is logged whenever neither call throws PkiException.
	 * printCertCount runs before the try, so a failure opening the store propagates to the caller.
	 */
	public static String testSign(){
		String str = "";
		str = str + printCertCount();
		try {
			long startTime=System.currentTimeMillis();  //获取开始时间
			List<Certificate> certForSigns = GdctUkey.getX509Certificate(true);
			long endTime=System.currentTimeMillis();  //获取结束时间
			System.out.println("getX509Certificate时间："+(endTime-startTime));
			str = str + "gdctUkey.getCert count:"+certForSigns.size() +"\n";
			if(certForSigns.size()> 0){
				Certificate certForSign = certForSigns.get(0);
				// Logs info item 7 of the chosen certificate unchanged; it is the same lookup
				// getX509Certificate uses to match KEYUSE_ENCRYPT.
				String theKeyUse = NETCAPKI.getX509CertificateInfo(certForSign,7);
				str = str + theKeyUse +"\n";
				String sourceStr = "中文和english";
				startTime=System.currentTimeMillis();  //获取开始时间
				// The returned signature is not kept; only the elapsed time and the absence of an
				// exception are reported.
				NETCAPKI.signPKCS7ByX509Certificate(sourceStr,false,null, certForSign);
				endTime=System.currentTimeMillis();  //获取结束时间
				System.out.println("signPKCS7ByX509Certificate时间："+(endTime-startTime));
				println("签名验签成功");
				str=str+"签名验签成功"+"\n";
			}
		} catch (PkiException e) {
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	/**
	 * Uses the last certificate returned by GdctUkey.getX509Certificate(true); when signedStr is
	 * supplied, signing is skipped and that Base64 signature is only verified against sourceStr. A
	 * null or empty sourceStr falls back to a fixed sample text.
	 */
	public static String testSign_1(String sourceStr,String signedStr){
		if(sourceStr==null || "".equals(sourceStr)){
			sourceStr = "中文和english";
		}
		String str = "";
		str = str + printCertCount();
		try {
			List<Certificate> certForSigns = GdctUkey.getX509Certificate(true);
			println("gdctUkey.getCert count:"+certForSigns.size());
			str = str + "gdctUkey.getCert count:"+certForSigns.size() +"\n";
			if(certForSigns.size()> 0){
				Certificate certForSign = certForSigns.get(certForSigns.size() - 1);
				String theKeyUse = NETCAPKI.getX509CertificateInfo(certForSign,7);
				println(theKeyUse);
				str = str + theKeyUse +"\n";
				if(signedStr==null || "".equals(signedStr)){
					signedStr=NETCAPKI.signPKCS7ByX509Certificate(sourceStr,false,null, certForSign);
				}
				println("签名值：\n"+signedStr);
				str = str + "签名值：\n"+signedStr +"\n";
				// Attached mode (false): verifyPKCS7 takes the content out of the signature and
				// compares it byte by byte with the UTF-8 bytes of sourceStr; a mismatch throws,
				// and the error is logged in place of the success line.
				verifyPKCS7(sourceStr,signedStr,false);
				println("签名成功");
				str=str+"签名成功"+"\n";
			}
		} catch (Exception e) {
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	/**
	 * Same flow as testSign_1 except that it picks the first certificate instead of the last; when
	 * the list holds one certificate, both methods pick the same one.
	 */
	public static String testSign_2(String sourceStr,String signedStr){
		if(sourceStr==null || "".equals(sourceStr)){
			sourceStr = "中文和english";
		}
		String str = "";
		str = str + printCertCount();
		try {
			List<Certificate> certForSigns = GdctUkey.getX509Certificate(true);
			println("gdctUkey.getCert count:"+certForSigns.size());
			str = str + "gdctUkey.getCert count:"+certForSigns.size() +"\n";
			if(certForSigns.size()> 0){
				Certificate certForSign = certForSigns.get(0);
				String theKeyUse = NETCAPKI.getX509CertificateInfo(certForSign,7);
				println(theKeyUse);
				str = str + theKeyUse +"\n";
				if(signedStr==null || "".equals(signedStr)){
					signedStr=NETCAPKI.signPKCS7ByX509Certificate(sourceStr,false,null, certForSign);
				}
				println("签名值：\n"+signedStr);
				str = str + "签名值：\n"+signedStr +"\n";
				verifyPKCS7(sourceStr,signedStr,false);
				println("验签成功");
				str=str+"验签成功"+"\n";
			}
		} catch (Exception e) {
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	/**
	 * Round trip on a sample text: picks an encryption certificate through
	 * getX509Certificate(KEYUSE_ENCRYPT), encrypts with its public key, logs the Base64
	 * ciphertext, then decrypts with its key pair. With no matching certificate, only the
	 * certificate count is logged.
	 */
	public static String testEncrypt(){
		String str = "";
		try{
			str = str + printCertCount();
			Certificate cert = getX509Certificate(KEYUSE_ENCRYPT);
			String sourceStr = "中文和english";
			if(cert != null){
				byte[] encryptBytes = encrypt(cert, sourceStr);
				String encryptStr = NETCAPKI.base64Encode(encryptBytes);
				println("加密值:\n" + encryptStr);
				str = str +"加密值:\n" + encryptStr +"\n";
				String decryptStr = decrypt(cert, encryptBytes);
				println("解密值:\n" + decryptStr);
				str = str +"解密值:\n" + decryptStr +"\n";
				println("加密解密成功");
				str=str+"加密解密成功"+"\n";
			}
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	/**
	 * Encryption half of testEncrypt for text supplied by the caller; its Base64 output is the
	 * form testEncrypt_2 takes as input when the same certificate is selected.
	 */
	public static String testEncrypt_1(String sourceStr){
		if(sourceStr==null || "".equals(sourceStr)){
			sourceStr = "中文和english";
		}
		String str = "";
		try{
			str = str + printCertCount();
			Certificate cert = getX509Certificate(KEYUSE_ENCRYPT);
			if(cert != null){
				byte[] encryptBytes = encrypt(cert, sourceStr);
				String encryptStr = NETCAPKI.base64Encode(encryptBytes);
				println("加密值:\n" + encryptStr);
				str = str +"加密值:\n" + encryptStr +"\n";
				println("加密成功");
				str=str+"加密成功"+"\n";
			}
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	public static String testEncrypt_2(String sourceStr){
		if(sourceStr==null || "".equals(sourceStr)){
			sourceStr = "中文和english";
		}
		String str = "";
		try{
			str = str + printCertCount();
			Certificate cert = getX509Certificate(KEYUSE_ENCRYPT);
			if(cert != null){
				// Here sourceStr is treated as Base64 ciphertext and decoded to bytes before
				// decrypting.
				byte[] decrypt = NETCAPKI.base64Decode(sourceStr);
				String decryptStr = decrypt(cert, decrypt);
				println("解密值:\n" + decryptStr);
				str = str +"解密值:\n" + decryptStr +"\n";
				println("解密成功");
				str=str+"解密成功"+"\n";
			}
		}catch(Exception e){
			println(e);
			str=str+"出错信息："+e+"\n";
		}
		return str;
	}
	
	private static void printlnHelp(){
		println("------------------------");
		println("请输入数字测试对应的api：");
		println("1:获取系统信息");
		println("2:测试存储api");
		println("31:测试连接");
		println("32:获取连接状态");
		println("33:断开连接");
		println("41:注册证书");
		println("42:反注册证书");
		println("43:测试签名和验签");
		println("44:测试加密和解密");
		println("45:修改pin码");
		println("5:测试日志api");
		println("6:测试获取印章信息");
		println("输入其它数字退出");
	}
	
	/**
	 * Reads one integer code per loop pass; codes 31 and 45 read their extra arguments as further
	 * whitespace-separated tokens from the same Scanner. Input that is not an integer makes
	 * nextInt throw InputMismatchException, which ends the program.
	 */
	public static void main(String[] args) {
		Scanner scanner = new Scanner(System.in);
		while(true){
			println("输入0显示菜单");
			int testCode = scanner.nextInt();
			switch (testCode) {
			case 0:
				printlnHelp();
				break;
			case 1:
				testGetSystemInfo();
				break;
			case 2:
				testData();
				break;
			case 31:
				println("输入“1”测试1X连接；输入“2”测试3G连接；输入“3 用户名 密码”测试ADSL连接。");
				int connectType = scanner.nextInt();
				// Only the ADSL type reads username and password tokens, so "3 user pass" must be
				// entered as three tokens, on one line or across several.
				if(connectType == GdctUkey.ConnectMode_ADSL){
					String username = scanner.next();
					String password = scanner.next();
					testConnect(connectType, username, password);
				}else{
					testConnect(connectType, "", "");
				}
				break;
			case 32:
				testGetConnectState();
				break;
			case 33:
				testDisconnect();
				break;
			case 41:
				testRegisterCert();
				break;
			case 42:
				testUnregisterCert();
				break;
			case 43:
				testSign();
				break;
			case 44:
				testEncrypt();
				break;
			case 45:
				println("输入“1 旧密码 新密码”修改密码，输入“2 旧密码 新密码”测试密码api");
				// Expects "type old new", e.g. "1 1234 5678" changes the PIN from 1234 to 5678
				// with a single call.
				int type = scanner.nextInt();
				String oldPassword = scanner.next();
				String newPassword = scanner.next();
				testChangePin(oldPassword, newPassword, type);
				break;
			case 5:
				break;
			case 6:
				testGetSeal();
				break;
			case 7:
				break;
			default:
				// Any code with no case, e.g. 99, closes the Scanner and exits the JVM with status
				// 0.
				scanner.close();
				System.exit(0);
			}
		}
	}
	
	/**
	 * Lets the helpers fail without throws clauses; callers get a RuntimeException whose cause is
	 * the original exception.
	 */
	private static RuntimeException toRuntimeException(Exception e){
		return new RuntimeException(e);
	}

	/** 
	 * 验签PKCS7信息. 
	 */
	private static void verifyPKCS7(String sSource, String sSignature, boolean isNotHasSource) {
		//1.原文、签名值不为空
		if (sSignature == null || sSignature.equals("")) {
			// An empty signature or an empty source is rejected before any SignedData object is
			// created.
			throw toRuntimeException(new PkiException("输入签名值为空!"));
		}
		if (sSource ==null || "".equals(sSource)) {
			throw toRuntimeException(new PkiException("输入原文为空!"));
		}
	    //2.验签操作
		SignedData signedData = null;
		byte[] bSource = null;
		byte[] bSignature = null;
		try {
			// One SignedData object serves both branches below; it is freed at the end, or before
			// each throw that reports a mismatch.
			signedData = new SignedData(false);
			bSignature = NETCAPKI.base64Decode(sSignature);
		} catch (Exception e) {
			throw toRuntimeException(e);
		}
		// isNotHasSource false means attached mode, where verifyUpdate returns the embedded
		// content for comparison; true means detached mode, where detachedVerify checks the source
		// bytes against the signature.
		if(!isNotHasSource){
			byte[] originalBytes = null;
			try {
			    // verifyInit, verifyUpdate and verifyFinal run in this order, and the content
			    // returned by verifyUpdate is used only after verifyFinal returns without
			    // throwing.
			    signedData.verifyInit();
			    originalBytes = signedData.verifyUpdate(bSignature);
	            signedData.verifyFinal();
	        } catch (PkiException ex) {
	        	if(signedData != null) signedData.free();
	            throw toRuntimeException(new PkiException("PKCS7签名验证失败:" + ex.getMessage()));
	        }
			try {
				bSource = sSource.getBytes(BYTE_CODE);
			} catch (UnsupportedEncodingException e) {
				throw toRuntimeException(e);
			}
			//3.验证"原文与签名信息"不匹配
	        if (originalBytes.length != bSource.length) {
	        	if(signedData != null) signedData.free();
	            throw toRuntimeException(new PkiException("原文与签名信息不匹配!"));
	        }
	        for (int i = 0; i < originalBytes.length; i++) {
	            if (originalBytes[i] != bSource[i]) {
	            	if(signedData != null) signedData.free();
	                throw toRuntimeException(new PkiException("原文与签名信息不匹配!"));
	            }
	        }
		}else{
			boolean isDetachedVerity = false;
			try {
				bSource = sSource.getBytes(BYTE_CODE);
			} catch (UnsupportedEncodingException e) {
				throw toRuntimeException(e);
			}
			try {
				isDetachedVerity = signedData.detachedVerify(bSource, bSignature);
			} catch (Exception e) {
				throw toRuntimeException(e);
			}
			if(!isDetachedVerity){
				if(signedData!=null)signedData.free();
				throw toRuntimeException(new PkiException("原文与签名信息不匹配！！!"));
			}
		}
		// Reached only when verification passed in either mode.
		signedData.free();
	}
	
	/**
	 * 用指定的证书对数据进行加密
	 * @param cert
	 * @return
	 */
	private static byte[] encrypt(Certificate cert,String sourceStr){
		// The public key is taken with argument 1; a null key is reported as a wrapped
		// PkiException.
		PublicKey pubkey = cert.getPublicKey(1);
		if (pubkey == null) {
			throw toRuntimeException(new PkiException("Get Encrypt PublicKey Fail"));
		}
		byte[] cipher;
		try {
			// Text becomes UTF-8 bytes before encryption; decrypt converts back with the same
			// charset and the same algo, which is why testEncrypt recovers the original text.
			cipher = pubkey.encrypt(algo, sourceStr.getBytes(BYTE_CODE)); 
		} catch (Exception e) {
			throw toRuntimeException(new PkiException("UnsupportedEncodingException"));
		}
		return cipher;
	}
	/**
	 * 用指定的证书对数据进行解密
	 * @param cert
	 * @return
	 */
	private static String decrypt(Certificate cert,byte[] encryptBytes){
		// The key pair is looked up with the arguments shown; a null result is reported as a
		// wrapped PkiException.
		KeyPair keypair = cert.getKeyPair(1073741824, 1, null);
		if (keypair == null) {
			throw toRuntimeException(new PkiException("Get Encrypt KeyPair Fail"));
		}
		String sourceStr;
		try {
			byte[] sourceBytes = keypair.decrypt(algo, encryptBytes);
			sourceStr = new String(sourceBytes, BYTE_CODE);
		} catch (Exception e) {
			throw toRuntimeException(e);
		}
		return sourceStr;
	}
	
	/**
	 * 获得签名或者加密证书
	 * @param keyUse
	 * @return
	 */
    private static Certificate getX509Certificate(String keyUse) {
        // Opens the store named "my" and returns the first certificate that is inside its validity
        // period and whose info item 7 equals keyUse exactly; returns null when none match.
        CertStore oCertStore = null;
        try {
        	oCertStore = new CertStore(0, "my");
		} catch (Exception e) {
			throw toRuntimeException(e);
		}
        int certCount = oCertStore.getCertificateCount();
        for (int i = 0; i < certCount; i++) {
        	try {
        		Certificate oCert = oCertStore.getCertificate(i);
        		Date oDateEnd = oCert.getValidityEnd();
        		Date oDateBegin = oCert.getValidityStart();
        		Date oDateNow = new Date();
        		// Both bounds are exclusive: a certificate whose start or end equals the current
        		// instant is skipped, because compareTo returns 0 there.
        		if (oDateNow.compareTo(oDateBegin) <= 0 || oDateNow.compareTo(oDateEnd) >= 0) {//不在有效期内
        			continue;
        		}
        		String theKeyUse = NETCAPKI.getX509CertificateInfo(oCert,7);
        		if(!theKeyUse.equals(keyUse)){
        			continue;
        		}
        		return oCert;
			} catch (Exception e) {
				throw toRuntimeException(e);
			}
        }
        if(oCertStore != null) oCertStore.close();
        return null;
    }
	/**
	 * 获得IE中所有的证书个数
	 */
	private static String printCertCount(){
		// Counts the certificates in the store named "my" and returns the count as a log line; a
		// failure to open the store is rethrown wrapped, so callers that call this outside a try
		// stop here.
		String str = "";
        CertStore oCertStore = null;
        try {
        	oCertStore = new CertStore(0, "my");
		} catch (Exception e) {
			str = str+"出错信息："+e+"\n";
			throw toRuntimeException(e);
		}
        int certCount = oCertStore.getCertificateCount();
        println("IE中所有证书个数：" + certCount);
        str = str+"IE中所有证书个数：" + certCount+"\n";
        return str;
	}
	
	/**
	 * 测试检查UIM是否存在
	 */
	public void testCheckUIMExists() {
		// As a public void method with no arguments whose name starts with "test", this is one of
		// the two methods a JUnit 3 TestCase runs; the static tests return String, so JUnit 3 does
		// not pick them up.
		int result = GdctUkey.checkUIMExists();
		System.out.println("result:" + result);
	}
	
	/**
	 * 测试证书相关api
	 */
	public void testCert() throws PkiException {
		// Runs the key queries, sets a serial number, registers the certificate, signs the text
		// "1" and finally calls freeCert; an exception from any step ends the method before
		// freeCert is called.
		int rt = GdctUkey.getAllKeyCount();
		System.out.println("getAllKeyCount结果：" + rt);
		
		String st = GdctUkey.getAllKeySn();
		System.out.println("getAllKeySn结果：" + st);
		st = GdctUkey.getAllKeyNsrinfo();
		System.out.println("getAllKeyNsrinfo结果：" + st);
		
		rt = GdctUkey.setSN("ZFC0000005");
		System.out.println("setSN结果：" + rt);
		
		GdctUkey.registerCertificate();
		String signedStr = GdctUkey.sign("1");
		System.out.println("sign结果：" + signedStr);
		
		GdctUkey.freeCert();
	}

}
