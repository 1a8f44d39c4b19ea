/*
 * Loads two classpath properties files once, when the class is initialized, and serves string
 * lookups from them with a caller-supplied default. One getter reads the general configuration and
 * the other reads the online customer-service registration settings, and both apply the same
 * fallback rules.
 */
package com.mitetia.etax.common;

import java.net.URL;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

/**
 * properties文件读取
 */
public class PropertiesConfigManager{
    private static Logger logger = Logger.getLogger(PropertiesConfigManager.class);
    private static PropertiesConfiguration unicornconf = null; //配置信息
    private static PropertiesConfiguration zxkfconf = null; //在线客服自动注册
    
    static {
		// Both files load in one try block, so a failure on the first file leaves both fields null
		// and a failure on the second leaves only zxkfconf null. The error is logged, not
		// rethrown.
		try {
			URL url = PropertiesConfigManager.class.getClassLoader().getResource("com/mitetia/etax/config/enterTaxPlat_config.properties");
			logger.info("局端WebService="+url);
			unicornconf = new PropertiesConfiguration(url);
			
			url = PropertiesConfigManager.class.getClassLoader().getResource("com/mitetia/etax/config/zxkf_config.properties");
			logger.info("在线客服自动注册WebService="+url);
			zxkfconf = new PropertiesConfiguration(url);
			
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("配置文件加载失败");
		}
    }
    /**
     * 获取配置信息
     * @param name String
     * @param def String
     * @return String
     */
    public static String getProperty(String name, String def) {
		String result = null;
		try {
			// If loading failed, unicornconf is null and this call throws; the catch logs the
			// error and the default is applied below.
			result = unicornconf.getString(name, def);
		} catch (Exception e) {
			logger.error("配置信息" + name + "初始化读取失败！原因：" + e);
		}
	
		// Whitespace-only values count as missing, so a key set to "  " returns def.
		if (result == null || result.trim().length() < 1)
		    result = def;
	
		return result;
    }
    
    /**
     * 获取在线客服自动注册配置信息
     * @return String
     * @param name String
     * @param def String
     */    
    public static String getZxkfProperty(String name, String def) {
		String result = null;
		try {
			result = zxkfconf.getString(name, def);
		} catch (Exception e) {
			logger.error("配置信息" + name + "初始化读取失败！原因：" + e);
		}
	
		if (result == null || result.trim().length() < 1)
		    result = def;
	
		return result;
    }     
}
