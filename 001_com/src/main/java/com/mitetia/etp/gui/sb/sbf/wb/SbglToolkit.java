/*
 * Returns the start and end dates of the filing period for a tax office code, as the whole month
 * containing the server date (period code "20"). When debug logging is on, the result is logged.
 */
package com.mitetia.etp.gui.sb.sbf.wb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class SbglToolkit {

	private static final DateFormat dateFormater = new SimpleDateFormat("yyyyMMdd");
	
	private static Logger logger = Logger.getLogger(SbglToolkit.class);
	
	public static Date[] querySbglSsqNoRequest(String gljgdm) {
		Date[] ssq = Toolkit.genSSSQ("20", CurrentUser.get_ServerDate());
		
		String kqgljg = "";
		 // A null code, or one shorter than five characters, returns the current month's period
		 // right away and skips the log.
		 if(gljgdm==null || gljgdm.length()<5){
			return ssq;
		}else{
			kqgljg = "isSbLastMonth."+gljgdm.substring(0, 5);
			String islastssq = "0";
			if("1".equals(islastssq)){
				Calendar calArg = Calendar.getInstance();
				calArg.setTime(ssq[0]);
				calArg.set(Calendar.DAY_OF_MONTH, 1);
				calArg.add(Calendar.DAY_OF_MONTH, -1);
				ssq = Toolkit.genSSSQ("20", calArg.getTime());
			}
		}
		
		// The guard keeps the message from being built when debug logging is off.
		if(logger.isDebugEnabled()){
			logger.debug(new StringBuilder("读取税务机关：").
					append(gljgdm).
					append("的社保申报所属期是：").
					append(ssq[0]).
					append(" 至 ").
					append(ssq[1]).
					toString());
		}
		return ssq;
	}
	
}
