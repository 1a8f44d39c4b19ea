/*
 * Defines an unchecked exception for Ukey operations that carries a numeric error code and a
 * message. The message comes either from the caller or from a static table that maps each known
 * code to a Chinese description. Both parts are joined as "code:message" for the standard
 * exception message.
 */
package com.mimeren.etax.ukey;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Title: GdctUkeyException
 * </p>
 * 
 * <p>
 * Description: Ukey操作异常类
 * </p>
 */

public class GdctUkeyException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	private int _errorCode;
	private String _errorMsg;

	public GdctUkeyException(int reason) {
		// The message is looked up in the static table. A code not in the table gives a null
		// message, so 9999 produces "9999:null".
		super(reason + ":" + map.get(reason));
		_errorCode = reason;
		_errorMsg = map.get(reason);
	}

	/**
	 * The message passed in is used as given, and the static table is not consulted.
	 */
	public GdctUkeyException(int errorCode, String errorMsg) {
		super(errorCode + ":" + errorMsg);
		_errorCode = errorCode;
		_errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return _errorCode;
	}

	public String getErrorMsg() {
		return _errorMsg;
	}

	/**
	 * Filled by the static block below when the class is initialised, so it is complete before any
	 * constructor reads it.
	 */
	private static Map<Integer, String> map = new HashMap<>();

	static {
		map.put(1001, "AppKey不能为空");
		map.put(1002, "AppKey不合法");
		map.put(1003, "Token不能为空");
		map.put(1004, "Token不合法");
		map.put(1005, "输出参数异常");
		map.put(2001, "文件ID不能为空");
		map.put(2002, "文件ID不合法");
		map.put(2003, "文件数据不合法");
		map.put(2004, "写入文件数据失败");
		map.put(2005, "追加文件数据失败");
		map.put(2006, "删除文件数据失败");
		map.put(2007, "读取文件数据失败");
		map.put(2008, "清除文件数据失败");
		map.put(2009, "纳税人信息不合法");
		map.put(2010, "获取随机数失败");
		map.put(2011, "DES_ECB加密失败");
		map.put(3001, "注册证书失败");
		map.put(3002, "反注册证书失败");
		map.put(3003, "新PIN码不合法");
		map.put(3004, "旧PIN不合法");
		map.put(3005, "修改PIN码失败");
		map.put(3006, "证书厂商不存在");
		map.put(4001, "AT命令结果异常");
		map.put(4002, "找不到硬件设备");
		map.put(4003, "找不到UIM卡");
		map.put(5001, "拨号连接类型不合法");
		map.put(5002, "拨号连接失败");
		map.put(5003, "断开拨号连接失败");
		map.put(5004, "拨号超时");
		map.put(5005, "拨号用户名或密码不合法");
		map.put(5006, "拨号连接已存在");
		map.put(6001, "WSA错误");
		map.put(6002, "创建Socket失败");
		map.put(6003, "连接失败");
		map.put(6004, "发送数据失败");
		map.put(6005, "接收数据失败");
		map.put(7001, "日志数据不能为空");
		map.put(7002, "主机名不能为空");
		map.put(7003, "端口号不能为空");
	}

}
