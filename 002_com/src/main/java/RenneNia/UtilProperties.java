/*
 * Reads keystore settings (the keys keystore, alias and password) from a cert.properties file in a
 * fixed directory chosen by the platform's file separator. Each getter reopens and reloads the
 * file, and a missing file, a read error or an absent key all yield null.
 */
package RenneNia;

import java.io.FileInputStream;
import java.util.Properties;

public class UtilProperties {
	
	private static String NETCA_PATH_UNIX = "/usr/NETCA";
	
	private static String NETCA_PATH_WIN = "c:/NETCA";
	
	private static String NETCA_Path=null;
	/**
	 * getPropertiesPath
	 * 
	 * @return String
	 */
	private static String getPropertiesPath() {
		if (NETCA_Path != null) {
			return NETCA_Path;
		}

		String path = null;
		String fileSep = System.getProperty("file.separator");
		// A "/" separator selects the Unix directory and any other separator the Windows one; on
		// Windows the path becomes c:/NETCA\cert.properties.
		if (fileSep.equals("/")) {
			path = NETCA_PATH_UNIX;
		} else {
			path = NETCA_PATH_WIN;
		}
		return path;
	}

	/**
	 * getProperty
	 * 
	 * @return String, or null if the file cannot be read
	 */
	private static String getProperty(String propertyName) {
		Properties prop = new Properties();    
		
		
		String propertyFilePath = getPropertiesPath()+System.getProperty("file.separator")+"cert.properties";
		
		try {
			FileInputStream fis = new FileInputStream(propertyFilePath);
			prop.load(fis);
			String propertyValue = prop.getProperty(propertyName);
			fis.close();
			return propertyValue;
		} catch(Exception e) {
			return null;
		}
		
	}
	
	public static String getKeyStore() {
		return getProperty("keystore");
	}
	
	public static String getAlias() {
		return getProperty("alias");
	}
	
	public static String getKeyStorePwd() {
		return getProperty("password");
	}
	
	public static void main(String[] arg) {
		System.out.println(getPropertiesPath());
		String keystorefile = getProperty("keystore");
		
		
		System.out.println(keystorefile);
	}
}
