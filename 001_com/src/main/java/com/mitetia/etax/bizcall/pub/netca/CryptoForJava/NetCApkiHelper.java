/*
 * Wraps the GdctUkey and NETCAPKI libraries for a USB key. It checks whether a key is present,
 * lists certificates and signs data as PKCS7. It also reads certificate thumbprints, registers
 * certificates, queries the connection and updates the seal. getCertThumbprint and
 * getSignX509CertificateList call their underscore versions, and on any exception they call
 * registerCert once and retry. Most failures end up in the log and return an empty, false or -1
 * result, while registerCert also sets a user-visible message in CurrentUser. Two methods register
 * a CA DLL by running regsvr32 or a copied batch file.
 */
package com.mitetia.etax.bizcall.pub.netca.CryptoForJava;

import CryptoForJava.NETCAPKI;

import com.mitetia.etax.bizcall.signature.LocalNetCACertProvider;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mimeren.etax.ukey.ConnectMode;
import com.mimeren.etax.ukey.GdctUkey;
import com.mimeren.etax.ukey.GdctUkeyException;
import com.google.gson.Gson;
import com.itextpdf.text.Image;

import craky.util.Config;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.netca.pki.Certificate;
import net.netca.pki.PkiException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/* 用户证书辅助类 */
@SuppressWarnings("restriction")
public class NetCApkiHelper {
	private static final Logger logger = Logger.getLogger(NetCApkiHelper.class);
	
	/* 主方法测试 */
	public static void main(String[] args) throws Exception {
		String sSource = "中文";
		
		System.out.println(testUKeyStatusFunction());
	}
	
	
	
	
	/**
	 * 
	 * 使用用户证书列表中第一个证书签名
	 *
	 * @throws PkiException
	 *             发送包含异常信息的中文提示信息
	 */
	public static String testClientCertFunction(String sSource) throws PkiException {
		Certificate oCertSign = null;
		// Index 0 means the first certificate from getX509Certificate(true), the same lookup used
		// throughout this class.
		List<Certificate> list = GdctUkey .getX509Certificate(true);
		if (list != null && list.size() > 0) {
			oCertSign = list.get( 0);
		} else {
			logger.error("获取不到证书信息:证书列表为空" );
			
		}
		String signedData = null;
		signedData =  NETCAPKI .signPKCS7ByX509Certificate(sSource, false, null, oCertSign);
		return signedData;
	}
	/**
	 * 
	 *  请选择使用用户证书标签为 m的证 书， 标签从0开始：
	 * <p>
	 * 示例： m = 0 则使用用户证书列表中第一个证书 ； m =1 则使用用户证书列表中第二个证书 ；以此类推。
	 * 
	 * @throws PkiException
	 *             发送包含异常信息的中文提示信息
	 */
	public static String testClientCertFunction(String sSource, String m) throws PkiException {
		String signedStr = "";
		List<Certificate> list = GdctUkey.getX509Certificate(true);
		if (list != null && list.size() > 0) {
			// m is parsed as the list index; a non-numeric m or one past the list end throws, and
			// nothing here catches it.
			Certificate oCertSign = list.get(Integer.parseInt(m));
			signedStr = NETCAPKI.signPKCS7ByX509Certificate(sSource, false, null, oCertSign);
		} else {
			logger.error("获取不到证书信息:证书列表为空" );
		}
		// Returns "" when the key reports no certificates.
		return signedStr;
	}
	
	/**
	 * 是否检测到UKey插入<br>
	 * boolean ，检测到UKey已插入返回true，否则返回false
	 */
	public static boolean testUKeyStatusFunction(){
		boolean flag = false;
		// Set to 1 when the key's taxpayer data carries a swjgCode that does not start with "2";
		// that alone makes the method return false.
		int caType = 0;
	    				
		int succ;
		try {
			succ = GdctUkey.uKeyConnected();
			
			// Taxpayer data is JSON; only the swjgCode field inside its nsr object is read.
			String content = GdctUkey.getTaxpayerInformation();
			if(StringUtils.isNotBlank(content)) {
				Gson gson = new Gson();
				// Gson turns nested JSON objects into maps, so the cast of nsr below works; a
				// non-string swjgCode raises a ClassCastException, which is caught and yields
				// false.
				Map<String, Object> map = gson.fromJson(content, Map.class);
				Map<String, Object> nsrMap = new HashMap();
			    nsrMap = (Map<String, Object>)map.get("nsr");
			    if(nsrMap!=null && !nsrMap.isEmpty()){
				    String swjgcode = (String)nsrMap.get("swjgCode");
				    logger.info("获取CA中swjgcode="+swjgcode);
				    if(StringUtils.isNotBlank(swjgcode) && !swjgcode.startsWith("2"))
				    	caType = 1;
			    }
			}
			
			// Both conditions are needed: e.g. succ 0 with swjgCode "44..." gives caType 1 and the
			// result false.
			if(succ==0 && caType==0){
				logger.info("NetCApkiHelper类：testUKeyStatusFunction() CA Ukey插入状态正常!");
				flag = true;
			}else {
				logger.info("NetCApkiHelper类：testUKeyStatusFunction() 检测到CA未插入! 接口返回状态码为："+succ);
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("NetCApkiHelper类：testUKeyStatusFunction() 检测到CA未插入!");
		} 
		catch (Throwable e) {}
		
		return flag;
	}
	
	/**
	 * 获取证书母印
	 * @param i 第几个证书，如果只有一个证书，默认传0
	 * @return String
	 */
	public static String getCertThumbprint(String i) {
		String my = "";
		try {
			// On any failure, the certificates are registered again and the read is retried once;
			// if the retry also fails, "" is returned.
			my = _getCertThumbprint(i);
		} catch (Exception e) {
			try {
				//出错则尝试重新注册证书
				if(registerCert()){
					my = _getCertThumbprint(i);
				}
			} catch (Exception e1) {
				logger.error("getCertThumbprint():获取母印失败！");
			}
		}
		if(my==null || StringUtils.isBlank(my)) {
			logger.error("getCertThumbprint():获取母印失败！");
		}
		return my;
	}
	
	/**
	 * 每次申报加载证书,获取证书母印
	 * @param i 第几个证书，如果只有一个证书，默认传0
	 * @return String
	 */
	public static String _getCertThumbprint(String i) throws Exception {
		try {
			List<Certificate> list = GdctUkey.getX509Certificate(true);
			
			// i is the string index of a certificate, matching the keys produced by
			// _getSignX509CertificateList.
			Certificate oCertSign = list.get(Integer.parseInt(i));// 证书索引
			return NETCAPKI.getX509CertificateInfo(oCertSign, 1);
		} catch (Exception e) {
			// The exception is rethrown so that getCertThumbprint can re-register and retry.
			throw e;
		}
	}
	
	/**
	 * 获取用户已签名且有效的x509证书
	 * 
	 * @param
	 * @return
	 */
	public static List<Map<String, String>> getSignX509CertificateList() {
		List<Map<String, String>> calist = new ArrayList<Map<String, String>>();
		try {
			// If both tries fail, the empty list created above is returned.
			calist = _getSignX509CertificateList();
		} catch (Exception e) {
			try {
				//出错则尝试重新注册证书
				if(registerCert()){
					calist = _getSignX509CertificateList();
				}
			} catch (Exception e1) {
				logger.error("getSignX509CertificateList():获取证书异常：！" + e1.getMessage());
			}
		}
		
		if(calist==null || calist.size()==0){
			logger.error("getSignX509CertificateList():无有效证书！");
		}
		return calist;
	}
	
	public static List<Map<String, String>> _getSignX509CertificateList() throws Exception {
		List<Map<String, String>> calist = new ArrayList<Map<String, String>>();
		try {
			List<Certificate>  list = GdctUkey.getX509Certificate(true);
			for (int i = 0; i < list.size(); i++) {
				Certificate certificate = list.get(i);
				String name = certificate.getSubjectCN();
				Map<String, String> map = new HashMap<String, String>();
				// Each entry is a one-key map from the index to the subject CN; e.g. two
				// certificates give [{"0":cnA},{"1":cnB}], and those keys are what the index
				// parameters elsewhere expect.
				map.put(String.valueOf(i), name);
				calist.add(map);
			}
			return calist;
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	/**
	 * 每次申报加载证书
	 * @return boolean
	 */
	public static boolean registerCert(){
		boolean flag = false;
		try {
			// Only GdctUkeyException is caught; on that failure the user sees a message asking for
			// the CA to be inserted.
			GdctUkey.registerCertificate();
			logger.info("NetCApkiHelper类：registerCert() 注册证书成功!");
			return true;
		} catch (GdctUkeyException e) {
			CurrentUser.setErrorMsg("检测到CA未插入，请插入CA！");
			logger.error("NetCApkiHelper类：registerCert() 检测到CA未插入!"+e.getMessage());
		}
		return flag;
	}
	
	/**
	 * 每次申报卸载证书,卸载证书操作可省略
	 * @return boolean
	 */
	public static boolean unregisterCert(){
		boolean flag = false;
		try {
			GdctUkey.unregisterCertificate();
			logger.info("NetCApkiHelper类：反注册证书成功!");
			return true;
		} catch (GdctUkeyException e) {
			logger.error("NetCApkiHelper类：反注册证书异常!"+e.getMessage());
		}
		return flag;
	}
	
	/**
	 * 建立网络连接
	 * @param connectType
	 * 连接类型：0.蓝牙、1.WIFI、2.USB连接、3.自动模式（优先WIFI连接，其次是蓝牙）
	 * @param username
	 * 当连接类型为WIFI时，需要输入密码，其他连接方式忽略该参数；
	 * @param password
	 * 当连接类型为WIFI时，需要输入密码，其他连接方式忽略该参数；
	 * @return
	 * 连接结果或出错信息
	 */
	public static String testConnect(int connectType,String username,String password){
		String str = "";
		try {
			// Failures are returned as text in the result string instead of being thrown.
			GdctUkey.connect(connectType,username, password, 30);
			System.out.println("连接成功");
			str += "连接成功\n";
		} catch (Exception e) {
			System.out.println(e);
			str += "出错信息："+e+"\n";
		}
		return str;
	}
	
	
	/**
	 * 指示当前网络连接的状态：
	 * <p>
	 * 或手机和USB每次只建立一个连接。
	 * <p>
	 * 连接模式：
	 * 该接口获取当前连接模式。
	 * @return 连接方式: 0 为蓝牙; 1为WIFI; 2为USB；
	 * <p>
	 * 当 getConnectState()返回结果为 0 时，用户应当手工断开已有蓝牙，才能进行 WIFI 连接。
	 * <p>
	 * Rssi：
	 * 若当前为蓝牙或WIFI连接，则该接口获取当前网络信号强度。
	 * <p>
	 * 0：无信号  - 100: 信号正常
	 * <p>
	 * 若当前同时有蓝牙和WIFI连接，该返回值仅为WIFI信号强度。
	 * <p>
	 * 若当前为USB连接，则该接口返回0。
	 * <p>
	 * 连接状态：
	 * <p>
	 * 0：无连接
	 * <p>
	 * 1. WIFI已连接 和 USB连接不能共存
	 * <p>
	 * mobileConnect： 指示手机是否接入。
	 * <p>
	 * 返回值： 0 未接入 1 已接入
	 */
	public static String testGetConnectState(){
		String str = "";
		try {
			// Each query has its own try block, so one failure does not skip the others; only a
			// mobileConnect failure is reported in the text, and the others are simply left out.
			ConnectMode connectMode = GdctUkey.getConnectMode();
			System.out.println("获得连接模式:" + connectMode);
			str += "获得连接模式:" + connectMode + "\n";
		} catch (Exception e) {
			System.out.println(e);
		}
		
		try {
			int rssi = GdctUkey.getRssi();
			str += "获得rssi:" + rssi + "\n";
		} catch (Exception e) {}
		
		try {
			int connectState = GdctUkey.getConnectState();
			str += "获得连接状态:" + connectState + "\n";
		} catch (Exception e) {
		}
		
		try {
			int mobileConnect = GdctUkey.mobileConnect();
			str += "获得移动连接状态:" + mobileConnect + "\n";
		} catch (Exception e) {
			str += "出错信息："+e+"\n";
		}
		
		return str;
	}
	
	
	/**
	 *  断开连接
	 */
	public static boolean testDisconnect(){
		try {
			GdctUkey.disconnect();
			return true;
		} catch (Exception e) {
			logger.error("NetCApkiHelper类testDisconnect()：获取网络连接状态异常!");
		}
		return false;
	}
	
	
	/**
	 * 更新证书印章
	 *  0：表示已下载印章
		1：表示无需更新
		其他（-99-0,+）：表示下载失败(down_seal_state<0)或n 
		天/次有效期不足(down_seal_state>0)：并返回相应描述信息
	 */
	public static int updateSeal(){
		int ret = -1;
		try {
			// The seal URL comes from updateCASealUrl in tbkg.properties under
			// EtpConst.CONFIG_DIR; any failure here or in the update leaves ret at -1.
			Config config=new Config(EtpConst.CONFIG_DIR+"/tbkg.properties");
			String url = config.getProperty("updateCASealUrl");
			ret = GdctUkey.updateSeal(url);
			if(ret==0) {
				// After a fresh download, the signature picture is reloaded into CurrentUser,
				// which gets null when no picture is returned.
				byte[] temimg = LocalNetCACertProvider.getSignaturePic();
				Image eseal = temimg!=null ? Image.getInstance(temimg) : null;
				CurrentUser.setEseal(eseal);
				logger.info("NetCApkiHelper类updateSeal()：更新印章成功!");
			}else if(ret==1) {
				logger.info("NetCApkiHelper类updateSeal()：无需更新!");
			}else {
				logger.info("NetCApkiHelper类updateSeal()：更新失败!");
			}
		} catch (Exception e) {
			logger.error("NetCApkiHelper类updateSeal()：更新印章异常!");
		}
		return ret;
	}
	
	
	
	public static boolean CADllReg() {
		// The /s switch runs regsvr32 without dialogs; the DLL name carries no directory.
		String cmd = "regsvr32 /s "+"CaCall.dll";
		boolean flag = false;
		Runtime run = Runtime.getRuntime();
		try {
			Process p = run.exec(cmd);
			BufferedInputStream in = new BufferedInputStream(p.getInputStream());  
	        BufferedReader inBr = new BufferedReader(new InputStreamReader(in));  
	        String lineStr;  
	        // Output is read to its end before waitFor, so the child is not left blocked on a full
	        // pipe.
	        while ((lineStr = inBr.readLine()) != null) {
	        	logger.info(lineStr);  
	        }
			//检查命令是否执行失败。  
	        if(p.waitFor()!=0) {  
	        	logger.info("新CA DLL文件注册失败!");
	        }else {
	        	flag = true;
	        	logger.info("新CA DLL文件注册成功!");
	        }
	        inBr.close();  
	        in.close();
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	public static boolean executeBatFile(String path){
		path = path + EtpConst.FILE_SEP + "ca.bat";
		boolean flag = false;
		// ca.bat is first copied from EtpConst.CABAT_URL into the given directory; if the copy
		// fails, nothing is run and false is returned.
		boolean g = FileUtil.copyFile(EtpConst.CABAT_URL, path);
		if(g) {
			logger.info("executeBatFile() 成功copy批处理文件成功到:!"+path);
			String exeBat = path;
			InputStream in = null;
	        try {
				Process child = Runtime.getRuntime().exec(exeBat);
				in = child.getInputStream();
				int c;
				// Output is echoed one character per line until the stream ends; flag then becomes
				// true without the exit code being read.
				while ((c = in.read()) != -1) {
					System.out.println((char)c);
				}
				
				logger.info("executeBatFile() 新CA DLL文件注册成功!");
				flag = true;
			} catch (Throwable e) {
				e.printStackTrace();
				logger.info("executeBatFile() 新CA DLL文件注册失败!");
			}finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else {
			logger.info("executeBatFile() 批处理文件copy到:!"+path+"失败!");
		}
		return flag;
	}
	
	public static void testCA() {
		// Polls the key status in an endless loop and never returns; each pass writes a log entry.
		while(true) {
			testUKeyStatusFunction();
		}
	}
}
