/*
 * Static entry points for the personal income tax calculation. Both methods put their input into a
 * list and hand it to a GSsdsjsManager, whose run writes results and status flags back into each
 * GSmxjsVO in place. A null or empty list is logged and nothing is calculated.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class GSsdsJSHelper {
	private static Logger log = Logger.getLogger(GSsdsJSHelper.class);
	
	/*
	 * 功能：计算个人所得税，参数中的list要求详见GSmxjsVO
	 * 
	 * */
	public static void calcGrsdsList(List sdsxxList) throws TaxBaseBizException{	
		log.info("开始个人所得税计税方法calcGrsdsList");
		
	    //输入的参数非空判断
		if(sdsxxList==null || sdsxxList.size()==0){
			log.info("输入数据为空,没有计税");
			return;
		}		
		//计算个人所得税				
		GSsdsjsManager grsdsJsManager = new GSsdsjsManager(sdsxxList);
		// run catches each record's TaxBaseBizException and stores it in that record's jsbj and
		// jsjg, so callers read the outcome from the records afterwards.
		grsdsJsManager.run();			
	
		log.info("完成个人所得税计税方法calcGrsdsList");		
	}
	
	/*
	 * 功能：计算个人所得税，参数中的mxvo要求详见GSmxjsVO
	 * 
	 * */	
	public static void calcGrsdsSingle(GSmxjsVO mxvo) throws TaxBaseBizException{
		log.info("开始个人所得税计税方法calcGrsdsSingle");
		List sdsxxList = new ArrayList();
		// Wrapping the one record lets it go through the same per-record loop as calcGrsdsList.
		sdsxxList.add(mxvo);
	    //输入的参数非空判断
		if(sdsxxList==null || sdsxxList.size()==0){
			log.info("输入数据为空,没有计税");
			return;
		}		
		//计算个人所得税				
		GSsdsjsManager grsdsJsManager = new GSsdsjsManager(sdsxxList);
		grsdsJsManager.run();						
		
		log.info("完成个人所得税计税方法calcGrsdsSingle");		
	}
}
