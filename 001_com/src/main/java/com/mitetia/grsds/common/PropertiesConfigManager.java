/*
 * Loads two properties files from the classpath once, when the class is first initialized, and
 * serves string lookups from them with a caller-supplied default. getProperty reads the first file
 * and getZxkfProperty the second; both return the default when the key is missing, the stored
 * value is blank, or the lookup throws.
 */
package com.mitetia.grsds.common;

import java.net.URL;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

public class PropertiesConfigManager {
    private static Logger logger = Logger.getLogger(PropertiesConfigManager.class);
    private static PropertiesConfiguration unicornconf = null;
    private static PropertiesConfiguration zxkfconf = null;
    
    static{
		// Both loads share one try block, so a failure loading the first file skips the second and
		// leaves both configurations null; later lookups then throw, the exception is caught and
		// logged, and the default is returned.
		try{
			URL url=PropertiesConfigManager.class.getClassLoader().getResource("com/mitetia/grsds/common/enterTaxPlat_config.properties");
			logger.info("局端WebService="+url);
			unicornconf = new PropertiesConfiguration(url);
			url=PropertiesConfigManager.class.getClassLoader().getResource("com/mitetia/etax/config/zxkf_config.properties");
			zxkfconf = new PropertiesConfiguration(url);
		}catch(Exception e){
			e.printStackTrace();
			logger.error("配置文件加载失败");
		}
	}
    
    public static String getProperty(String propertyName,String properConfig){
    	String propertyConfig = null;
    	try{
    		propertyConfig = unicornconf.getString(propertyName,properConfig);
    	}catch(Exception e){
    		logger.error("配置信息"+propertyName+"初始化读取失败！原因："+e);
    	}
    	// A whitespace-only value such as "  " fails the trim check and is replaced by
    	// properConfig; if properConfig is itself null, null is returned.
    	if(propertyConfig==null||propertyConfig.trim().length()<1){
    		propertyConfig=properConfig;
    	}
    	return propertyConfig;
    }
    
    /**
     * Reads the online support settings (zxkf_config.properties), with the same fallback to
     * properConfig as getProperty.
     */
    public static String getZxkfProperty(String propertyName,String properConfig){
    	String propertyConfig = null;
    	try{
    		propertyConfig = zxkfconf.getString(propertyName,properConfig);
    	}catch(Exception e){
    		logger.error("配置信息"+propertyName+"初始化读取失败！原因："+e);
    	}
    	if(propertyConfig==null||propertyConfig.trim().length()<1){
    		propertyConfig=properConfig;
    	}
    	return propertyConfig;
    }
    
}
