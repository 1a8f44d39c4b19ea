/*
 * Runs the web-box submission off the Swing event thread. start stores the filing, XML and frame,
 * and a SwingWorker calls runTj. runTj chains ConWebAction.execute, ConWebManger.manager and, for
 * users passing the three-part CA check, PzscUtil.savepz. When flag is true, a Loading dialog over
 * the web frame is shown once the work starts and closed in done(); setLoadVisible can add one
 * over the main frame later. getInstance replaces the static tjRunner on each call, so
 * setLoadVisible acts on the most recently created runner.
 */
package com.mitetia.etp.gui.sb.conweb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzsc.PzscUtil;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.widget.Loading;

import craky.componentc.JCMessageBox;

import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

// 网报盒子提交异步处理
public class ConWebTjRunner {
	public static Logger log = Logger.getLogger(ConWebTjRunner.class); 
	private class WbTjWorker extends SwingWorker<Void, Void>{
		/**
		 * The dialog is built on the thread that calls start, but it is shown later from the event
		 * thread.
		 */
		public WbTjWorker(){
			if(flag){
				loading = new Loading(webFrame);
				loading.getLabel().setText("网报申报成功后，正在异步产生申报状态，请稍候...");
			}			
		}

		@Override
		protected Void doInBackground() throws Exception {
			if(flag){
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// This skips showing the dialog if runTj had already finished before the
						// event thread got here.
						if(!isDone()){
							loading.setVisible(flag);
						}
					}
				});		
			}
			runTj();
			return null;		
		}
		
		@Override
		protected void done() {
			// done() runs on the event thread after runTj returns or throws, so the dialog is
			// closed in both cases.
			if(flag){
				loading.end();
			}
		}
	}
	
	public static ConWebTjRunner tjRunner;
	
	/**
	 * Set true after a successful submission, so later runTj calls on the same runner do nothing.
	 */
	public boolean isWebTj = false; //是否网报提交
	
	private Loading loading;
	private WbTjWorker worker;
	private SbztVO vo;
	private String xml;
	private boolean flag;
	private WbWebFrame webFrame;
	private JCMessageBox box;
	
	public static ConWebTjRunner getInstance(){
		tjRunner = new ConWebTjRunner();
		return tjRunner;
	}
	
	public void start(boolean flag,SbztVO vo,String xml,WbWebFrame webFrame){
		this.flag = flag;
		this.vo = vo;
		this.xml=xml;
		this.webFrame = webFrame ;
		worker = new WbTjWorker();
		worker.execute();
	}
	
	/**
	 * 主界面是否需要等待框
	 */
	public static void setLoadVisible(){
		// tjRunner must have been created through getInstance first; this shows a wait dialog on
		// the main frame only while a submission is still running and shows none yet.
		if(tjRunner.worker!=null && !tjRunner.worker.isDone() && !tjRunner.flag){
			tjRunner.flag = true;
			tjRunner.loading = new Loading(EtpApp.etpApp.getMainFrame());
			tjRunner.loading.getLabel().setText("网报申报成功后，正在异步产生申报状态，请稍候...");
			tjRunner.loading.start();		
		}
	}
	
	private void runTj(){
		String sssqlsh = ""; //申报受理编号
		if(!isWebTj){
			Map<String,String> map = ConWebAction.execute(vo, xml);
			// The empty map from a failed sync or a missing template has no "pdf" entry and lands
			// in the error log below.
			if(map!=null && !map.isEmpty() && map.get("pdf")!=null){
				ConWebManger conWeb = new ConWebManger(vo,map);
				Map<String, String> resultMap = conWeb.manager();		 
				// The submission counts as successful only with a non-empty acceptance number,
				// which is trimmed before the voucher upload uses it.
				if(resultMap!=null && !resultMap.isEmpty() && resultMap.get("sssqlsh")!=null && !"".equals(resultMap.get("sssqlsh"))){
					sssqlsh = resultMap.get("sssqlsh").trim();
					//CA用户上传凭证
					if("1".equals(CurrentUser.get_CAUser().trim()) && "0".equals(CurrentUser.getVtype()) && "01".equals(CurrentUser.getCientVersion())) { 
						PzscUtil.savepz(sssqlsh);
						log.info("调用网报申报提交成功后,["+vo.getSssxbm()+"-"+vo.getSssxmc()+"]异步产生凭证上传成功！ ");
					}
					isWebTj = true;
				}
			}else{
				log.error("此["+vo.getSssxbm()+"-"+vo.getSssxmc()+"]对应的PDF凭证模板不存在或上传凭证失败！");
			}	
		}	
	}
}
