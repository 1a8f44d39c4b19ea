/*
 * Runs background data synchronisation off the Swing event thread. start stores whether a loading
 * prompt is shown and launches a SwingWorker: doInBackground calls runtb, and done closes the
 * prompt and logs any failure. runtb works through five sync steps in a fixed order, each guarded
 * by a static status field, so a step that has succeeded is skipped on later runs. The personal
 * income tax step is handed to its own thread. The status fields and the static sjtb instance are
 * shared by every runner, so getInstance must be called before setLoadVisible.
 */
package com.mitetia.etp.gui;

import com.mitetia.etax.bizcall.ws.WsInit;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.pzsc.PzscUtil;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.widget.Loading;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;
import com.mitetia.grsds.modules.sjtb.GrsdsCommDBSjtb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

/**
 * 同步调用业务类
 * 
 * 
 */
public class SjtbRunner {

	 public static Logger log = Logger.getLogger(SjtbRunner.class);
	 /**
	  * Replaced on every getInstance call, so setLoadVisible always acts on the most recently
	  * created runner.
	  */
	 public static SjtbRunner sjtb ;
	 
	public static boolean isjcsjtb=false;  //标识基础数据是否已同步，默认false否 
	public static int issbzttb=0; //表示申报状态信息是否已同步，默认0否
	public static int iswsqxtb=0; //标识文书权限数据是否已同步，默认0否
	public static int iscftztb=0; //标识处罚通知事项数据是否已同步，默认0否
	public static int isyzmxtb=0; //标识印制明细数据是否已同步，默认0否
	
	public static int isGssjtb=0;//个税数据是否同步，默认0否，2同步中，1完成

	private boolean flag;	//是否显示loading提示

	private Loading loading;
	
	/**
	 * A new worker is created on each start call, and setLoadVisible checks this one for
	 * completion.
	 */
	private SjtbWorker worker;
	/**
	 * 创建新的同步对象并保存为当前实例
	 */
	public static SjtbRunner getInstance()
	{
		// A new runner is created each time rather than reused, so an earlier runner is no longer
		// reachable through sjtb.
		sjtb = new SjtbRunner();
		return sjtb;
	}

	public void start(boolean flag) {
		this.flag = flag;
		worker = new SjtbWorker();
		worker.execute();
	}
	
	/**
	 * Shows the loading prompt afterwards only while the current worker is still running and shows
	 * none yet; it assumes getInstance has been called, since sjtb is not checked for null.
	 */
	public static void setLoadVisible(){
		if(sjtb.worker != null && !sjtb.worker.isDone() && !sjtb.flag){
			sjtb.flag=true;
			sjtb.loading = new Loading(EtpApp.etpApp.getMainFrame());
			sjtb.loading.getLabel().setText("正在同步数据，请稍候...");
			sjtb.loading.start();
		}
	}
	
	private class SjtbWorker extends SwingWorker<Void, Void> {
		/**
		 * Runs on the caller's thread inside start and builds the prompt only when flag is true;
		 * done depends on loading being non-null whenever flag is true.
		 */
		public SjtbWorker(){
			if(flag) {
				loading = new Loading(EtpApp.etpApp.getMainFrame());
				loading.getLabel().setText("正在同步数据，请稍候...");
			}
		}
		@Override
		protected Void doInBackground() throws Exception {
			
			if(flag) {
				// Showing the prompt is posted to the event thread, and the isDone check skips it
				// if the sync has already finished, so a fast sync shows no prompt.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (!isDone()){
							loading.setVisible(flag); 
						}
					}
				});
			}
		
			runtb();
			
			return null;
		}

		@Override
		protected void done() {
			// flag may also have been set later by setLoadVisible, which creates its own loading,
			// so end closes whichever prompt is current.
			if(flag){
				loading.end();
			}
			// get rethrows any exception from doInBackground wrapped in an ExecutionException;
			// only its message is logged.
			try {
				get();
			} catch (Exception e) {
				log.error("后台数据同步异常：" + e.getMessage());
				e.printStackTrace();
			}
		}
		
	}
	
	private void runtb() {
		//同步个税数据

		if(isGssjtb==0){
			isGssjtb=2;
			new GrsdsSjtbRunner().start();
		}
		/**
		 * 基础数据同步
		 */
		if(!isjcsjtb){
			CurrentUser.setJgtbJg("0");//后台机构信息交换信号
			CurrentUser.setSjtbJg("0");//后台数据同步信号
			log.info("后台基本数据同步开始");
			Map<String,Object> param = new HashMap<String,Object>();
			param.put("djxh", CurrentUser.get_DsdjXh());
			// A false result leaves isjcsjtb false, so the next runtb repeats the base sync.
			isjcsjtb =SpringBeanManager.sjtbService.doSjtb(param,null);
			log.info("后台基本数据同步结束 isjcsjtb "+isjcsjtb);
		}
		/**
		 * 状态同步
		 */
		if(issbzttb!=1){
			// The tax period is the year and month of the server date in yyyyMM form.
			String nsqj = DateUtil.format(CurrentUser.get_ServerDate(),"yyyyMM");
			log.info("同步电厅网页版系统的应申报清册数据和纳税人登记(登记序号，管理机关)数据开始");
			try{
				//同步web应申报清册
				SfzhSjtb.tbWebYsbxxAndDjNsrxx();
				StringBuffer sb =new StringBuffer();
				List<DjNsrxx> nsrxxList = CurrentUser.getDjnsrList();
				if(nsrxxList!=null && nsrxxList.size()>0){
					for(DjNsrxx nsrxx : nsrxxList){
						sb.append(nsrxx.getDjXh()+ ",");
					}
				}
				// Each registration number is followed by a comma, so entries A and B give "A,B,".
				// A null or empty list falls back to the current user's own registration number.
				String djxhs = sb.toString().equals("")?CurrentUser.get_DsdjXh():sb.toString();
				boolean temp = SfzhSjtb.tbSbzt(nsqj,djxhs);
				
				// Only success marks the step done. An exception skips this block, leaves issbzttb
				// unchanged and is caught below, so the step is retried next run.
				if(temp){
					issbzttb=1;
					// The extra voucher loading runs only for CA user "1" with Vtype "0" and
					// client version "01".
					if("1".equals(CurrentUser.get_CAUser().trim())&&"0".equals(CurrentUser.getVtype())&&"01".equals(CurrentUser.getCientVersion())){
						PzscUtil.sspz();//加载申报未清册
						PzscUtil.run();//加载申报已制证未上传
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				log.info("同步电厅网页版系统的应申报清册数据和纳税人登记(登记序号，管理机关)数据异常==========>"+e.getMessage());
			}
			log.info("同步电厅网页版系统的应申报清册数据和纳税人登记(登记序号，管理机关)数据结束");
		}
		/**
		 * 同步文书权限数据
		 */
		if(iswsqxtb!=1){
			log.info("后台同步文书权限数据开始");
			// A no-certificate login (client version "02", Vtype "0") marks the step done without
			// a query. A failed query stores -1, which is also not 1, so it is retried.
			if("02".equals(CurrentUser.getCientVersion())&&"0".equals(CurrentUser.getVtype())){//无证书登录
				iswsqxtb =1;
			}else{
				if(WsInit.queryWsSssxdmQx()){
					iswsqxtb =1;
				}else {
					iswsqxtb =-1;
				}
			}

			log.info("后台同步文书权限数据结束 iswsqxtb "+iswsqxtb);
		}
		/**
		 * 同步处罚通知事项数据
		 */
		if(iscftztb!=1){
			log.info("后台处罚通知事项数据开始");
			iscftztb =1;
			log.info("后台处罚通知事项数据结束 iscftztb "+iscftztb);
		}
		
		
	}
	
	 /**
	  * 个税数据同步
	  *
	  */
	private class GrsdsSjtbRunner extends Thread{
		/**
		 * Runs on its own thread so the worker does not wait for the tax sync; isGssjtb reports
		 * its progress to later runs.
		 */
		@Override
		public void run()
		{
			log.info("当前用户地税登记序号:" + CurrentUser.get_DsdjXh());
			try
			{
				// The user's registration number, the basic iBatis XML and the user database are
				// set up in this order before sjtbExec. Any exception resets isGssjtb to 0.
				GrsdsCurrentUser.setDjxh(CurrentUser.get_DsdjXh());
				IbatisUtils.loadBasicXml();
				GrsdsAPP.genUserDB(CurrentUser.get_DsdjXh());
				long start = System.currentTimeMillis();
				log.info("GrsdsSjtbRunner 个税数据同步开始");
				GrsdsCommDBSjtb.sjtbExec();
				isGssjtb =1;
				long end = System.currentTimeMillis();
				// Elapsed milliseconds divided by 1000d give fractional seconds, e.g. 2500 ms logs
				// 2.5.
				log.info("GrsdsSjtbRunner 个税数据同步结束,耗时:" + (end - start) / 1000d + " 秒!");
			}
			catch(Exception e)
			{
				isGssjtb=0;
				log.error(e.getMessage());
				e.printStackTrace();
			}
		}
	
	}
	
}
