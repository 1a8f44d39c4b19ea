/*
 * Works out a tax period and its date ranges and keeps them in static fields for other code to
 * read. loadVariable takes a yyyyMM period, or the server date held by GrsdsCurrentUser when the
 * period is blank. From it, it fills the year bounds, that month's first and last day, and the
 * previous month's first and last day. Until it runs, the getters return null.
 */
package com.mitetia.grsds.common;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * @title: 存放模板中的全局变量
 */
public class GrsdsSbTemplateVariable {
    private static Logger log = Logger.getLogger(GrsdsSbTemplateVariable.class);
    
    public GrsdsSbTemplateVariable(){}

    private static String nsqj;				//纳税期间(年月)
    private static Date sdqq;				//所得期起
    private static Date sdqz;				//所得期止
    
    private static Date srssqq;				//上月所得期起
    private static Date srssqz;				//上月所得期止
    private static Date srndssqq;			//所得年度期起
    private static Date srndssqz;			//所得年度期止

    private static List<GSmxjsVO> gnTempVos;
    private static List<GSmxjsVO> gwTempVos;
    
    /**
     * @title: 加载全局变量
     * @param nsqj 纳税期间（年月）
     */
    public static void loadVariable(final String nsqj){
        log.info("配置全局变量 start");

        // isBlank treats null, empty and whitespace-only input alike, so any of them falls back to
        // the server date, which then has to be set.
        if(StringUtils.isBlank(nsqj)){
            setNsqj(DateUtil.format(GrsdsCurrentUser.getServer_Date(),"yyyyMM"));
            
            setSrndssqq(DateUtil.toDate(DateUtil.getYearStartTime(GrsdsCurrentUser.getServer_Date()), "yyyy-MM-dd"));
            setSrndssqz(DateUtil.toDate(DateUtil.getYearEndTime(GrsdsCurrentUser.getServer_Date()), "yyyy-MM-dd"));
        }else{
            setNsqj(nsqj);
            
            // The period is parsed twice with the pattern yyyyMM, so it must match that pattern.
            setSrndssqq(DateUtil.toDate(DateUtil.getYearStartTime(DateUtil.toDate(nsqj, "yyyyMM")), "yyyy-MM-dd"));
            setSrndssqz(DateUtil.toDate(DateUtil.getYearEndTime(DateUtil.toDate(nsqj, "yyyyMM")), "yyyy-MM-dd"));
        }
        log.info("配置全局变量 nsqj:" + nsqj);
        
        
        //所得期：纳税期间当月
        Calendar ca = Calendar.getInstance();         
        // Appending 01 turns the stored period into a yyyyMMdd first-of-month, which works for
        // both branches because each has just set nsqj.
        ca.setTime(DateUtil.toDate(getNsqj()+"01", "yyyyMMdd"));
        ca.set(Calendar.DATE, 1);  
        sdqq = ca.getTime();

    	//计算月末      
		ca.set(Calendar.DATE, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		// getActualMaximum gives the real length of that month, so sdqz is the 30th in April, the
		// 31st in March and the 28th or 29th in February.
		sdqz = ca.getTime();
		
        Calendar ca2 = Calendar.getInstance();         
        ca2.setTime(DateUtil.toDate(getNsqj()+"01", "yyyyMMdd"));
        ca2.set(Calendar.DATE, 1);  
        // The day is already 1 before stepping back, so the month change cannot clamp; from
        // January the calendar rolls to December of the previous year.
        ca2.add(Calendar.MONTH, -1);
        srssqq = ca2.getTime();

        ca2.set(Calendar.DATE, ca2.getActualMaximum(Calendar.DAY_OF_MONTH));
        srssqz = ca2.getTime();
        
        log.info("配置全局变量 "+" sdqq:"+DateUtil.format(sdqq)+",类型:DATE");
        log.info("配置全局变量 "+" sdqz:"+DateUtil.format(sdqz)+",类型:DATE");
        log.info("配置全局变量 "+" sfssqq:"+DateUtil.format(srssqq)+",类型:DATE");
        log.info("配置全局变量 "+" sfssqz:"+DateUtil.format(srssqz)+",类型:DATE");
        
        log.info("配置全局变量 end");
    }
 
    public static String getNsqj() {
		return nsqj;
	}

	public static void setNsqj(String nsqj) {
		GrsdsSbTemplateVariable.nsqj = nsqj;
	}
	public static Date getSdqq() {
		return sdqq;
	}

	public static void setSdqq(Date sdqq) {
		GrsdsSbTemplateVariable.sdqq = sdqq;
	}

	/**
	 * @return the sdqz
	 */
	public static Date getSdqz() {
		return sdqz;
	}


	/**
	 * @param sdqz the sdqz to set
	 */
	public static void setSdqz(Date sdqz) {
		GrsdsSbTemplateVariable.sdqz = sdqz;
	}


	/**
	 * @return the gnTempVos
	 */
	public static List<GSmxjsVO> getGnTempVos() {
		return gnTempVos;
	}


	/**
	 * @param gnTempVos the gnTempVos to set
	 */
	public static void setGnTempVos(List<GSmxjsVO> gnTempVos) {
		GrsdsSbTemplateVariable.gnTempVos = gnTempVos;
	}


	/**
	 * @return the gwTempVos
	 */
	public static List<GSmxjsVO> getGwTempVos() {
		return gwTempVos;
	}


	/**
	 * @param gwTempVos the gwTempVos to set
	 */
	public static void setGwTempVos(List<GSmxjsVO> gwTempVos) {
		GrsdsSbTemplateVariable.gwTempVos = gwTempVos;
	}

	/**
	 * srssqq and srssqz have no setters, so only loadVariable changes them.
	 */
	public static Date getSrssqq() {
		return srssqq;
	}

	public static Date getSrssqz() {
		return srssqz;
	}

	public static Date getSrndssqq() {
		return srndssqq;
	}

	public static void setSrndssqq(Date srndssqq) {
		GrsdsSbTemplateVariable.srndssqq = srndssqq;
	}

	public static Date getSrndssqz() {
		return srndssqz;
	}

	public static void setSrndssqz(Date srndssqz) {
		GrsdsSbTemplateVariable.srndssqz = srndssqz;
	}
    
    
}
