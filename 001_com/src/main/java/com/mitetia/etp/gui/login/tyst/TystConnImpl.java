/*
 * Wraps the static calls on GdctUkey that dial, hang up and query the data card, so that callers
 * get a plain value and no exception. Each wrapper catches any Exception, logs it at info level
 * and returns a fallback value. The fallback is -1 for the integer queries, false for disconnect,
 * 0 for signal strength and an empty string for messages. The methods share no state except the
 * logger, so they can be called in any order.
 */
package com.mitetia.etp.gui.login.tyst;

import com.mimeren.etax.ukey.ConnectMode;
import com.mimeren.etax.ukey.GdctUkey;

import org.apache.log4j.Logger;

public class TystConnImpl {

	private static final Logger logger = Logger
			.getLogger(TystConnImpl.class);
	public static final int CONST_DIS = 0; 	   // 未连接
	public static final int CONST_3G = 1;      // 3G已连接
    public static final int CONST_1X  = 2;     // 1X已连接
    
	public static final int MAX_RSSI = 31;
	public static final int MIN_RSSI = 0;
	
    /**
     * Returns the code from GdctUkey.connect, or -1 when that call throws; the finally block logs
     * the result in both cases.
     */
    public static int netConnect(int connectType, String username, String password) {
    	int flag = -1;
    	try {
    		flag = GdctUkey.connect(connectType, username, password, 60000);
    	} catch (Exception e) {
    		logger.info("类：com.mitetia.etp.ctp.gui.login.tyst.TystConnImpl"
    				+ "："+"netConnect:错误原因:" + e);
    	}finally {
    		logger.info("3G拨号返回值" + flag);
    		// Returning from finally makes the method always yield the current flag, whether or
    		// not the try block threw.
    		return flag;
    	}
    }
    
    public static boolean netDisconnect() {
    	// The result is true only when GdctUkey.disconnect returns without throwing; no result
    	// code from the card is read.
    	boolean flag = false;
    	try {
    		GdctUkey.disconnect();
    		flag = true;
    	} catch (Exception e) {
    		flag = false;
    		logger.info("类：com.mitetia.etp.ctp.gui.login.tyst.TystConnImpl"
    				+ "："+"netDisconnect:错误原因" + e);
    	}finally {
    		return flag;
    	}
    }
    
    public static int getConnectMode() {
    	// The result is -1 both when the call throws and when it returns a null ConnectMode, so
    	// callers cannot tell these two cases apart.
    	int connectmode = -1;
    	try {
    		ConnectMode cm = GdctUkey.getConnectMode();
    		if (cm != null) {
    			connectmode = cm.getCode();
    		}
    	} catch (Exception e) {
    		logger.info("类：com.mitetia.etp.ctp.gui.login.tyst.TystConnImpl"
    				+ "："+"getConnectMode:错误原因" + e);
    	}finally {
    		return connectmode;
    	}
    }
    
    public static int getMobileConnect() {
    	int mobileConnect = -1;
    	try {
    		mobileConnect = GdctUkey.mobileConnect();
    	} catch (Exception e) {
    		logger.info("类：com.mitetia.etp.ctp.gui.login.tyst.TystConnImpl"
    				+ "："+"getMobileConnect：错误原因：" + e);
    	}finally {
    		return mobileConnect;
    	}
    }
    
    public static int getConnectState() {
    	int connectState = -1;
    	try {
    		connectState = GdctUkey.getConnectState();
    	} catch (Exception e) {
    		logger.info("类：com.mitetia.etp.ctp.gui.login.tyst.TystConnImpl"
    				+ "："+"getConnectState：错误原因：" + e);
    	}finally {
    		return connectState;
    	}
    }
    
    /**
     * 获取信号强度
     * @return
     */
    public static int getRssi() {
    	int rssi = 0;
    	try {
    		rssi = GdctUkey.getRssi();
    	} catch (Exception e) {
    		logger.info("类：com.mitetia.etp.ctp.gui.login.tyst.TystConnImpl"
    				+ "："+"getRssi：错误原因：" + e);
    	}finally {
    		// Readings outside MIN_RSSI..MAX_RSSI become 0, as does a failed call. For example, 20
    		// stays 20, while 99 or -1 become 0.
    		rssi = (rssi > MAX_RSSI || rssi < MIN_RSSI)?0:rssi;
    		return rssi;
    	}
    }
    
    /**
     * 判断是否插入UIM卡
     * @return
     */
    public static int checkUimExists() {
    	// Unlike the other wrappers, this one returns straight from try or catch, giving -1 on
    	// failure.
    	try {
    		return GdctUkey.checkUIMExists();
    	} catch (Exception e) {
    		logger.info("checkUimExists："+"错误原因：" + e);
    		return -1;
    	}
    }
    
    
    /**
     * 获取所有消息和短信息内容响应
     * @return
     */
    public static String queryAllSms() {
    	String sms = "";
    	try {
    		sms = GdctUkey.queryAllSms();
    	}catch (Exception e) {
    		logger.info("queryAllSms："+"错误原因：" + e);
    		// A failed query yields the empty string, the same value as the initial one, so
    		// callers see no messages.
    		sms = "";
    	}finally {
    		return sms;
    	}
    }
}
