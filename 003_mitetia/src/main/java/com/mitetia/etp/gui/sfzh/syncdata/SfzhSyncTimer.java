/*
 * Periodically re-syncs filing status for every registered taxpayer of the current user on a
 * java.util.Timer thread. startSchedule runs a task whose first execution only sets needTb, so
 * later runs call doAllSync. doAllSync reads the period from SfzhPane and hands a comma-joined
 * list of registration numbers to SfzhSjtb.tbSbzt. doFirstSync does the same for the server date's
 * month, and syncJkData separately passes interface send records to SfzhDataSync.
 */
package com.mitetia.etp.gui.sfzh.syncdata;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.sfzh.SfzhPane;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class SfzhSyncTimer{
	private Logger log = Logger.getLogger(SfzhSyncTimer.class);
	private Timer timer ;
	private boolean needTb = false;  //是否需要同步
	private Double min ;
	
	private static SfzhService sfzhService;
	
	public SfzhSyncTimer(){
		sfzhService = SpringBeanManager.sfzhService;
	}
	
	//构造函数 初始化执行间隔的间隔的毫秒数
	public SfzhSyncTimer(Double min){
		// Only this constructor creates the timer, so startSchedule needs an instance built this
		// way; min is the period in milliseconds.
		this.timer = new Timer();
		this.min = min;
		
		sfzhService = SpringBeanManager.sfzhService;
	}
	
	//启动schedule
	public void startSchedule(){
		// The first run comes after 1000 ms, then one every min milliseconds, truncated: 60000.0
		// gives 60000.
		this.timer.schedule(new SyncTimerTask(), 1000, min.longValue());
	}
	

	
	//同步数据的task
	private class SyncTimerTask extends TimerTask{
		@Override
		public void run() {
			if(needTb){
				doAllSync();
			}
			//默认第一次不同步(needTb=false),
			//第二次开始执行
			needTb = true;
		}
	}
	
	
	public void doAllSync(){
		String zsqj = SfzhPane.sfzhpane.getZsqjTimeStr();
		syncAllData(zsqj);
	}
	
	public void doFirstSync(){
		String zsqj = DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM");
		syncAllData(zsqj);
	}
	
	//同步所有申报数据
	public  void syncAllData(String nsqj){
		//做申报数据同步
		StringBuffer sb = new StringBuffer();
		List<DjNsrxx> nsrxxList = CurrentUser.getDjnsrList();
		for(DjNsrxx nsrxx : nsrxxList){
			sb.append(nsrxx.getDjXh()+",");
		}
		// The list keeps a trailing comma: numbers 101 and 102 give "101,102,", and an empty list
		// gives an empty string.
		SfzhSjtb.tbSbzt(nsqj,sb.toString(),null);
	}
	
	//接口数据同步
	public void syncJkData(){
		try{
	        String zsqj = SfzhPane.sfzhpane.getZsqjTimeStr();
	        SfzhDataSync sync = new SfzhDataSync();
	        // Each row's QDJKXH and SJFSSJ values are copied as strings under lower-case keys; a
	        // missing value becomes the text "null".
	        List<Map<String,Object>> list = sfzhService.queryForJksjpzxxinfo(zsqj);
	        if(list != null && !list.isEmpty()){
	        	List<Map<String,String>> params = new ArrayList<Map<String,String>>();
	        	for(Map<String,Object> map : list){
	        		Map<String,String> param = new HashMap<String,String>();
	        		param.put("qdjkxh",String.valueOf(map.get("QDJKXH")));
	        		param.put("sjfssj",String.valueOf(map.get("SJFSSJ")));
	        		params.add(param);
	        	}
	        	sync.syncJkztData(params,CurrentUser.get_Djxh());
	        }
		}catch(Exception e){
			// Any failure is logged with its message only, and the sync is dropped until the next
			// call.
			log.error("JK SyncTimerTask execute error ! " + e.getMessage());
		}

	}
	
	/**
	 * Builds the same list and calls tbSbzt the same way as syncAllData.
	 */
	public void firstSync(String nsqj){
		//做申报数据同步
		StringBuffer sb = new StringBuffer();
		List<DjNsrxx> nsrxxList = CurrentUser.getDjnsrList();
		for(DjNsrxx nsrxx : nsrxxList){
			sb.append(nsrxx.getDjXh()+",");
		}
		SfzhSjtb.tbSbzt(nsqj,sb.toString(),null);
	}
	
	public boolean isNeedTb() {
		return needTb;
	}
	public void setNeedTb(boolean needTb) {
		this.needTb = needTb;
	}
}
