/*
 * Routes invoice button commands to the screens they open and drives the proxy-invoice application
 * forms. actionPerformed reads the code after "|" in a button's action command. Most codes start a
 * LoadingWorker that is given this manager and the name of one of its open or process methods; any
 * other code goes to QyfpWbUtil.openWb. The loading, glbm, template and dialog fields are shared
 * between steps: actionPerformed sets glbm and loading, openDkfpsqbFrame reads glbm and builds a
 * dialog, and the process methods use that dialog and hide or show loading around it. When form
 * data can't be fetched, the returned message box gets a listener that reruns the same process
 * method.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.sssxbl.DkfpybsbDialog;
import com.mitetia.etp.gui.sssxbl.DydkfpDialog;
import com.mitetia.etp.gui.sssxbl.SssxblPane;
import com.mitetia.etp.gui.sssxbl.ZfdkfpDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 企业发票
 *
 */
public class QyfpMgr implements ActionListener {
	private static Logger logger = Logger.getLogger(QyfpMgr.class);

	// 主面板
	private QyfpPane pane;

	// 代开发票预缴申报单
	private SbdkfpsqdFrame sbdkfpsqdFrame;

	// 代开发票申请查询
	private DkfpsqcxFrame dkfpsqcxFrame;
	
	//作废发票验销查询
	private ZffpyxcxFrame zffpyxcxFrame;

	// 开启进度动画
	private LoadingWorker loading;
	
	// 代开发票预缴申报表对话框
	private DkfpybsbDialog dkfpyb;
	
	// 代开发票对应申报
	private DydkfpDialog dydkfp;
	
	// 作废代开发票
	private ZfdkfpDialog zfdkfp;
	
	/**
	 * Business function code for the form being opened. actionPerformed sets it, and
	 * openDkfpsqbFrame and the process methods read it, so it must be assigned before the worker
	 * starts.
	 */
	private String glbm; //关联编码

	public QyfpMgr(QyfpPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The source is cast to JCButton, so this listener works only on buttons. A command such
		// as "FPYW_LX_BUTTON|zffpyxcx" splits into ["FPYW_LX_BUTTON", "zffpyxcx"].
		String cmd = ((JCButton) e.getSource()).getActionCommand();
		String[] cmdArray = cmd.split("\\|");
		if (cmdArray[0].startsWith("FPYW_LX_BUTTON")) {
			if ("dkfpsqcx".equals(cmdArray[1])) { // 代开发票申请查询
				loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),
						this, "openDkfpsqcxFrame");
				loading.setProcessInfo("正在打开代开发票申请查询，请稍候...");
				loading.execute();
			} else if ("dkfpyj".equals(cmdArray[1])) { // 代开发票预缴
				loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),
						this, "openDkfpyjFrame");
				loading.setProcessInfo("正在打开代开发票预缴查询，请稍候...");
				loading.execute();
			} else if ("dkfptyjd".equals(cmdArray[1])) { // 代开发票申请表
				// The three application-form commands all run openDkfpsqbFrame and differ only in
				// the glbm they set here.
				glbm = EtpEnumConst.TYJDFPDK.getSssx();
				loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),
						this, "openDkfpsqbFrame");
				loading.setProcessInfo("正在打开代开发票申请表，请稍候...");
				loading.execute();
			} else if ("dkfpsqzf".equals(cmdArray[1])) { // 代开发票作废
				glbm = EtpEnumConst.FPDKSQZF.getSssx();
				loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),
						this, "openDkfpsqbFrame");
				loading.setProcessInfo("正在打开代开发票申请表，请稍候...");
				loading.execute();
			} else if ("dkfpwlqsd".equals(cmdArray[1])) { // 代开发票申请表
				glbm = EtpEnumConst.DYWLQSD.getSssx();
				loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),
						this, "openDkfpsqbFrame");
				loading.setProcessInfo("正在打开代开发票申请表，请稍候...");
				loading.execute();
			} else if ("zffpyxcx".equals(cmdArray[1])) { // 作废发票验销查询
				loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),
						this, "openZffpyxcxFrame");
				loading.setProcessInfo("正在打开作废发票验销查询，请稍候...");
				loading.execute();
			} else {
				// Codes with no local screen, such as "fpsxsqb" or "FPZX_FPZX" from QyfpPane, are
				// opened through the online-filing connections.
				QyfpWbUtil.openWb(cmdArray[1]);
			}
		}
	}

	/**
	 * Hides the loading window, then creates and shows a new frame on each call; the returned box
	 * is always null, so no message follows.
	 */
	public JCMessageBox openDkfpyjFrame() {
		JCMessageBox box = null;
		loading.setVisible(false);
		sbdkfpsqdFrame = new SbdkfpsqdFrame(pane.getEtpApp().getMainFrame());
		sbdkfpsqdFrame.setVisible(true);
		loading.setVisible(false);
		return box;
	}

	public JCMessageBox openDkfpsqcxFrame() {
		JCMessageBox box = null;
		loading.setVisible(false);
		dkfpsqcxFrame = new DkfpsqcxFrame(pane.getEtpApp().getMainFrame());
		dkfpsqcxFrame.setVisible(true);
		loading.setVisible(false);
		return box;
	}
	
	//打开作废发票验销查询
	public JCMessageBox openZffpyxcxFrame() {
		JCMessageBox box = null;
		loading.setVisible(false);
		zffpyxcxFrame = new ZffpyxcxFrame(pane.getEtpApp().getMainFrame());
		zffpyxcxFrame.setVisible(true);
		loading.setVisible(false);
		return box;
	}
	
	/** 模板管理start **/
	NsrzhYwgnmkdy rstNsrzhYwgnmkdy = null;

	/**
	 * Checks the electronic form version for glbm. If it passes and a stored SssqPzxx record with
	 * bbys exists, the form frame opens directly; otherwise the input dialog that matches glbm
	 * opens.
	 */
	public JCMessageBox openDkfpsqbFrame() {
		JCMessageBox box = null;
		int result = 0;
		Map<String, String> param = new HashMap<String, String>();
		param.put("glbm", this.glbm);
		param.put("nsrbm", CurrentUser.get_Djxh());
		// Template record kept in a field so that every WsCllFrame opened later, including the
		// ones opened by the process methods, receives it.
		rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService
				.queryNsrzhYwgnmkdyByGlbm(this.glbm);
		// getTBDataResult adds dzbdbm and bbh to param. Only a result of 1 continues; any other
		// value yields an error box.
		result = this.getTBDataResult(param);
		if(result==1){
			SssqPzxx sssqPzxx = new SssqPzxx();
			sssqPzxx.setYwgnbm(this.glbm);
			sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
			// Only records in states "01", "12" or "23" are looked up.
			String sqzts[] = new String[] { "01", "12", "23" };
			sssqPzxx.setSqzts(sqzts);
			SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);
			//当根据动态表单获取不到对应的属性值时进行处理
			if (rstSssqPzxx == null || rstSssqPzxx.getBbys() == null || rstSssqPzxx.getBbys().length == 0) {
				if (this.glbm.equals(EtpEnumConst.TYJDFPDK.getSssx())) {
					dkfpyb = new DkfpybsbDialog(pane.getEtpApp().getMainFrame(),this.glbm);
					return dkfpybsqbProcess();
				}
				if (this.glbm.equals(EtpEnumConst.FPDKSQZF.getSssx())){
					zfdkfp = new ZfdkfpDialog(pane.getEtpApp().getMainFrame(),this.glbm);
					return zfdkfpqsdProcess();
				}
				if (this.glbm.equals(EtpEnumConst.DYWLQSD.getSssx())){
					dydkfp = new DydkfpDialog(pane.getEtpApp().getMainFrame(),this.glbm);
					return dydkfpqsdProcess();
				}
			}else{
				String strPath = EtpConst._temp;
				// The temporary folder for uploaded form XML is emptied before the form frame
				// opens.
				FileUtil.delFolder(strPath);//清空上传的文件xml临时目录
				JCFrame jcFrame = new WsCllFrame(pane.getEtpApp(), rstNsrzhYwgnmkdy,this.glbm, "");
				ModelUtil.newInstance().setModel(pane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}
		}else{
			box = JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "错误", "检查电子表单版本失败!请稍后重试!");
		}
		return box;
	}
	/**
	 * 代开发票 预缴申报表展示
	 */
	public JCMessageBox dkfpybsqbProcess() {
		JCMessageBox box = null;
		// The loading window is hidden while the dialog waits for input and is shown again
		// afterwards. A null result from open() ends the method with no box.
		loading.setVisible(false);
		String[] params = dkfpyb.open();
		loading.setVisible(true);
		if (params != null) {
			dkfpyb.dispose();
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil() ;
			if(wsCllDzbdFileUtil.getInitXMLFromService(this.glbm) ){
				// params[1] is stored on CurrentUser as Kpxmdmmc before the form frame opens.
				CurrentUser.set_Kpxmdmmc(params[1]);
				JCFrame jcFrame = new WsCllFrame(pane.getEtpApp(), rstNsrzhYwgnmkdy,this.glbm, "");
				ModelUtil.newInstance().setModel(pane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}else{
				box= JCMessageBox.createInformationMessageBox(pane.getEtpApp().getMainFrame(), "提示", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),QyfpMgr.this, "dkfpybsqbProcess");
						loading.setProcessInfo("正在打开文书申请界面，请稍候...");
						loading.execute();
					}
				});
			}
		}
		return box;
	}
	/**
	 * 汇总平台电子表单查询结果
	 * @param param
	 * @return
	 */
	public int getTBDataResult(Map<String, String> param){
		// Adds the key with a null value without overwriting a dzbdbm the caller supplied. param
		// is changed in place, so the caller sees dzbdbm and bbh afterwards.
		if (!param.containsKey("dzbdbm")) param.put("dzbdbm", null);
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(param);
		String bbh = "";
		if (bdinfo != null && !bdinfo.isEmpty())
			bbh = bdinfo.get("BBH")==null?"":String.valueOf(bdinfo.get("BBH"));
		param.put("bbh", bbh);
		Ws wsCll = new Ws() ;
		// openDkfpsqbFrame compares this return value with 1.
		return wsCll.tbTableDzbdData(param);
	}
	/**
	 * 对应代开发票预缴申报表展示
	 * @return
	 */
	public JCMessageBox dydkfpqsdProcess() {
		JCMessageBox box = null;
		loading.setVisible(false);
		String[] params = dydkfp.open();
		loading.setVisible(true);
		if (params != null) {
			// params[4] is overwritten with glbm, so the dialog's result needs at least five
			// entries.
			params[4] = this.glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if(wsCllDzbdFileUtil.dyzfdkfpGetInitXMLFromAdapter(params)){
				// The dialog is disposed only on success; on failure it stays for the retry button
				// below.
				dydkfp.dispose();
				JCFrame jcFrame = new WsCllFrame(pane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
				ModelUtil.newInstance().setModel(pane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}else{
				box = JCMessageBox.createInformationMessageBox(pane.getEtpApp().getMainFrame(), "提示", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),QyfpMgr.this, "dydkfpqsdProcess");
						loading.setProcessInfo("正在打开文书申请界面，请稍候...");
						loading.execute();
					}
				});
			}
		}
		return box;
	}
	/**
	 * 作废代开发票预缴申报表展示
	 * @return
	 */
	public JCMessageBox zfdkfpqsdProcess() {
		JCMessageBox box = null;
		loading.setVisible(false);
		String[] params = zfdkfp.open();
		loading.setVisible(true);
		if (params != null) {
			// params[4] is replaced with glbm, as in dydkfpqsdProcess.
			params[4] = this.glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if(wsCllDzbdFileUtil.dyzfdkfpGetInitXMLFromAdapter(params)){
				zfdkfp.dispose();
				JCFrame jcFrame = new WsCllFrame(pane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
				ModelUtil.newInstance().setModel(pane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}else{
				box = JCMessageBox.createInformationMessageBox(pane.getEtpApp().getMainFrame(), "提示", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),QyfpMgr.this, "zfdkfpqsdProcess");
						loading.setProcessInfo("正在打开文书申请界面，请稍候...");
						loading.execute();
					}
				});
			}
		}
		return box;
	}
	/** 模板管理end **/

}
