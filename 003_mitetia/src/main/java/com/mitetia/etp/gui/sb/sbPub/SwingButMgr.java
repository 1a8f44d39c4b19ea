/*
 * Drives the toolbar buttons of a tax-return form window: reset, save draft, validate, show
 * errors, preview, one-click submit and close. Button events arrive on the Swing thread, but the
 * embedded spreadsheet is touched through the SWT Display, so work hops between the two UI threads
 * with asyncExec, syncExec and invokeLater. Validation results are kept in shared fields and
 * reused by the error button, the preview path and the submit path. Preview and submit both start
 * a GsjyWorker, which calls ylProcess to revalidate and build the PDF, and ylsb then either shows
 * the PDF page or runs the confirm-and-submit flow.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.sb.cwbb.Xqyhjzdjycell;
import com.mitetia.etp.gui.sb.qysds.SbqysdsHandlePdf;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sbjn.SbjnAction;
import com.mitetia.etp.gui.widget.Loading;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class SwingButMgr implements ActionListener {

	private final Logger logger = Logger.getLogger(SwingButMgr.class);

	private SwingButBar bar;

	private Display display;

	/**
	 * One validation window is reused; each path opens a new one only when none exists or the
	 * current one is hidden.
	 */
	private Sbjyxx sbjyxx;

	// 错误信息
	private List<ErrorMessage> list = null;

	/**
	 * Status of the current return, read when reset is confirmed and used again by openSb to
	 * reopen the form.
	 */
	private SbztVO vo;

	private LoadingWorker loading;
	
	private static boolean flag;
	
	/**
	 * Static switch set just before scpz: true for preview, false for one-click submit; ylsb reads
	 * it after validation to pick the path.
	 */
	private static boolean isyjsbflag;
	
	// 专票数据校验结果
	private List<String> validateMsgList;

	/**
	 * Takes the SWT Display from the bar, so the bar must already hold its display when this
	 * manager is built.
	 */
	public SwingButMgr(SwingButBar bar) {
		this.bar = bar;
		display = bar.getDisplay();
	}
	

	/**
	 * Each branch compares the action command with a fixed string; an unmatched command only does
	 * the shared save step below.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Queued first for every command so the cell being edited is committed and the cursor
		// parked at cell (1,1); later asyncExec calls in the same branch run after it on the SWT
		// thread.
		display.asyncExec(new Runnable() {
			public void run() {
				bar.getPane().getCellPane().getMethod().doMethod("SaveEdit", new Variant[0]);
				bar.getPane().getCellPane().getMethod().moveToCurSheetCell(1, 1);
			}
		});
		if (cmd.equals("SB_BUT_CZ")) {
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(bar
					.getPane().getSbframe(), "提示", "点击重置按钮将会清除暂存数据"
					+ "重新初始化表单，你确定重置吗？");
			int i = box.open();
			// Only a return value of 4 from the question box goes on to delete the draft.
			if (i == 4) {
				vo = SbFrame.getSbztvo();
				// The reopen happens only when the service reports that the draft data was
				// deleted; otherwise nothing further happens.
				boolean flag=SpringBeanManager.sbxxService.deleteCellZcData(vo._nfSbzsZc);
				if(flag){
					vo=SbFrame.getSbztvo();
					SbFrame sbframe=bar.getPane().getSbframe();
					sbframe.disposeSbframeWithoutAsk();
					// Closes the frame without a prompt, then reopens the return in the
					// background; the worker is given this object and the name "openSb".
					LoadingWorker loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(),this,"openSb");
					loading.setProcessInfo("正在重新打开"+vo.getSssxmc()+"，请稍候...");
					loading.execute();
					
				}
			}
		} else if (cmd.equals("SB_BUT_TS")) {
			display.asyncExec(new Runnable() {
				@SuppressWarnings("unchecked")
				public void run() {
					List<DzbdflzlGl> fbzllist = null;
					// Attachment rows are passed to the draft save only while the attachment
					// button is visible; otherwise null is passed.
					if (bar.getPane().getFbzlBut().isVisible()) {
						fbzllist = (List<DzbdflzlGl>) bar.getPane().getJmTable()
								.getData();
					}
					final boolean result = bar.getPane().getCellPane()
							.getMethod().ZcsaveSbxx(fbzllist);
					// 在java 主线程中弹 jmessageBox
					try {
						// The save runs on the SWT thread, but the result box is a Swing dialog,
						// so it is moved to the Swing event thread.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								if (result) {
									// After a successful draft save the reset button is shown,
									// since there is now draft data that could be cleared.
									bar.getCzBut().setVisible(true);
									JCMessageBox
											.createInformationMessageBox(
													bar.getPane().getSbframe(),
													"提示", "保存成功！").open();
								} else {
									// 保存错误提示信息
									JCMessageBox.createErrorMessageBox(
											bar.getPane().getSbframe(), "提示",
											CurrentUser.getErrorMsg()).open();
								}
							}
						});
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

			});

		} else if (cmd.equals("SB_BUT_CHECK")) {

			display.asyncExec(new Runnable() {
				public void run() {
					jyCell();
				}
			});

		} else if (cmd.equals("SB_BUT_ERRMSG")) {
			// list stays null until jyCell or ylProcess has run, so null means the form has not
			// been validated yet.
			if (list == null) {
				display.asyncExec(new Runnable() {
				public void run() {
				MessageBox messageBox = new MessageBox(bar.getPane()
						.getCellPane().getShell(),64);
				messageBox.setText("提示");
				messageBox.setMessage("请先校验表单！");
				messageBox.open();
				}
				});
			} else if (list.size() <= 0) {
				display.asyncExec(new Runnable() {
				public void run() {
				MessageBox messageBox = new MessageBox(bar.getPane()
						.getCellPane().getShell(), 64);
				messageBox.setText("提示");
				messageBox.setMessage("没有错误信息，可以预览或是提交申报数据！");
				messageBox.open();
				}
				});
			} else {
				// Opens the error window only when none is showing, so repeated clicks do not
				// stack windows.
				if (sbjyxx == null || !sbjyxx.isVisible()) {
					sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
					sbjyxx.setCwxxList(list);
				}
			}
		} else if (cmd.equals("SB_BUT_PREVIEW")) {
			// Preview and submit share the same path through scpz; only this flag differs, and
			// ylsb reads it later.
			isyjsbflag=true;
			if("SXA011030001".equals(CurrentUser.getSssxdm())){
				scpz();
			}else{
				scpz();
			}
		}else if (cmd.equals("SB_BUT_YJSB")) {
			isyjsbflag=false;
			if("SXA011030001".equals(CurrentUser.getSssxdm())){
				scpz();
			}else{
				scpz();
			}
		}else if (cmd.equals("SB_BUT_GB")) {
			bar.getPane().getSbframe().disposeSbframe();
		} 
	}
	
	//调用接口获取条形码
	private class GetTxmWorker extends SwingWorker<Void, Void> {
		private Loading loading;

		private String txm = null;

		/**
		 * Builds a busy dialog for the barcode request; the barcode comes back through
		 * CurrentUser, and scpz is started once it arrives.
		 */
		public GetTxmWorker() {
			loading = new Loading(bar.getPane().getSbframe());
			loading.getLabel().setText("正在获取条形码，请稍候...");

		}

		protected Void doInBackground() throws Exception {
			// The busy dialog is opened on the Swing thread; if the work has already finished by
			// the time this runs, it is closed at once so it does not stay open.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (!isDone()) {
						loading.start();
					} else {
						loading.end();
					}
				}
			});
			try {
				// Request parameters: business type "6", empty period start and end, and the
				// current serial number from CurrentUser.
				PubWebServiceImpl impl=new PubWebServiceImpl("zhsbinit", "SBZS");
				Map<String, String> param = new HashMap<String, String>();
				param.put("ywlx", "6");
				param.put("ssqq", "");
				param.put("ssqz", "");
				param.put("sssqlsh",CurrentUser.get_Sssqlsh());	
				String reqxml = impl.getDefaultRequestXML(param);
				impl.setRequestXml(reqxml);
				boolean processRes = impl.processRequest();
				if(processRes){
					String resString = impl.getResult();
					String rtncode = (String)VtdXmlOperateUtil.selectByXpath(resString,"/tirippackage/returntype/rtncode");
					// A missing return code or "99999999" counts as failure, and the service's
					// return message becomes the shown error text; any other code reads the
					// barcode from the response body.
					if(null==rtncode||"99999999".equals(rtncode)){
						CurrentUser.setErrorMsg((String)VtdXmlOperateUtil.selectByXpath(resString,"/tirippackage/returntype/returnmessage"));
					}else{
						txm=(String)VtdXmlOperateUtil.selectByXpath(resString,"/tirippackage/returntype/body/item/zzclywm");
					}
				}
			} catch (Exception e) {
				CurrentUser.setErrorMsg("获取条形码失败");
			}
			return null;
		}

		protected void done() {
			loading.end();
			// A null or blank barcode shows the stored error message; otherwise the trimmed
			// barcode is saved and preview/submit goes on through scpz.
			if (txm == null || "".equals(txm.trim())) {
				// 保存错误提示信息
				JCMessageBox.createErrorMessageBox(
						bar.getPane().getSbframe(), "错误",
						CurrentUser.getErrorMsg()).open();
			} else {
				CurrentUser.set_Txm(txm.trim());
				scpz();
			}
		}
	}

	/**
	 * Starts validation and PDF building off the Swing thread; the result is handled in
	 * GsjyWorker.done.
	 */
	private void scpz() {
		GsjyWorker gsjyworker = new GsjyWorker();
		gsjyworker.execute();
	}

	/**
	 * doInBackground only runs tjjyProcess; done then runs ylProcess on the SWT thread when that
	 * check passed.
	 */
	private class GsjyWorker extends SwingWorker<Void, Void> {

		private Loading loading;

		private boolean jg;

		public GsjyWorker() {
			loading = new Loading(bar.getPane().getSbframe());
			loading.getLabel().setText("正在处理,请稍后...");
		}

		protected Void doInBackground() throws Exception {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (!isDone()) {
						loading.start();
					} else {
						loading.end();
					}
				}
			});

			jg = tjjyProcess();
			return null;
		}

		protected void done() {
			loading.end();
			if (!jg) {
				return;
			}
			// syncExec blocks the Swing thread until the signed state is cleared and ylProcess has
			// finished on the SWT thread.
			display.syncExec(new Runnable() {

				public void run() {
					bar.getPane().getSbframe().setSign(false);
					ylProcess();
				}
			});
		}
	}

	/**
	 * Runs on the SWT thread. It fills list from the cell formula checks, adds attachment-table
	 * checks to validateMsgList, and then shows either the error window or a success message.
	 */
	private void jyCell() {
		// 获取数据校验信息
		list = bar
				.getPane()
				.getCellPane()
				.getMethod()
				.validateResult(
						bar.getPane().getCellPane().getMethod().getFormulaDoc());

		// 企业捐赠扣除业务时需要处理
		if (bar.getPane().getCellPane().getMethod().getYwgnbm()
				.equals("BDA0690022")) {
			Xqyhjzdjycell.xqyhjzdjy(bar, list);
		}

		// Rebuilt on every validation so messages from an earlier run are dropped.
		validateMsgList = new ArrayList<String>();

		// 以下是表单专票校验逻辑
		if (bar.getPane().getFbzlBut().isVisible()) {
			// Column 5 marks a required attachment ("是"); column 8 must then be non-blank, and
			// column 9 gives the name used in the message.
			TableModel tm = bar.getPane().getJmTable().getModel();
			if (null != tm) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					if (null != tm.getValueAt(i, 5) && "是".equals(String.valueOf(tm.getValueAt(i, 5)))) {
						// 附报资料为是，则专票是必须的，如果是否采集为否，则有校验信息
						if (null == tm.getValueAt(i, 8) || StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))) {
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 是必报资料，请采集！");
						}
					}

					// 生效和截止日其校验
					if (null != tm.getValueAt(i, 5) && null != tm.getValueAt(i, 12) && null != tm
							.getValueAt(i, 11)  && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,12)))&&
							StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,11)))) {
						// Columns 11 and 12 are parsed as start and end dates; a start later than
						// the end adds a message, while equal dates pass.
						Calendar startDate = Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						if(startDate.after(endDate)){
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 生效日期不能大于截止日期！");
						}
					}
				}
			}
		}
		// 以上是表单专票校验逻辑
		
		if (list.size() > 0) {// 校验错误
			// Formula errors take priority, so attachment messages are not shown while list has
			// entries.
			if (sbjyxx == null || !sbjyxx.isVisible()) {
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						sbjyxx=new Sbjyxx(bar.getPane().getSbframe());
						sbjyxx.setCwxxList(list);
					}
				});
			}
		} else {
			display.asyncExec(new Runnable() {
				public void run() {
					// Success is reported only when both the formula list and the attachment list
					// are empty; otherwise the attachment messages open in a window on the Swing
					// thread.
					if(null==validateMsgList||validateMsgList.size()<=0){
						// 消除错误指示按钮
						bar.getErrmsgBut().setVisible(false);
						MessageBox messageBox = new MessageBox(bar.getPane()
								.getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}else {
						SwingUtilities.invokeLater(new Runnable(){
							public void run(){
								sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
								sbjyxx.setCwxxsList(validateMsgList);
							}
						});
					}
					
				}
			});
		}
	}

	/**
	 * Precheck used by GsjyWorker; it returns true, so ylProcess always runs after the busy dialog
	 * closes.
	 */
	public boolean tjjyProcess() {
		return true;
	}

	/**
	 * Runs on the SWT thread through GsjyWorker. It repeats the jyCell checks, builds the PDF when
	 * no blocking error is found, and then previews or submits through ylsb.
	 */
	public void ylProcess() {
		boolean flag = true;
		list = bar
				.getPane()
				.getCellPane()
				.getMethod()
				.validateResult(
						bar.getPane().getCellPane().getMethod().getFormulaDoc());

		// 企业捐赠扣除业务时需要处理
		if (bar.getPane().getCellPane().getMethod().getYwgnbm()
				.equals("BDA0690022")) {
			Xqyhjzdjycell.xqyhjzdjy(bar, list);
		}

		// Attachment checks here are the same as in jyCell, but their messages block preview and
		// submit entirely.
		validateMsgList = new ArrayList<String>();
		
		// 以下是表单专票校验逻辑
		if (bar.getPane().getFbzlBut().isVisible()) {
			TableModel tm = bar.getPane().getJmTable().getModel();
			if (null != tm) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					if (null != tm.getValueAt(i, 5) && "是".equals(String.valueOf(tm.getValueAt(i, 5)))) {
						// 附报资料为是，则专票是必须的，如果是否采集为否，则有校验信息
						if (null == tm.getValueAt(i, 8) || StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))) {
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 是必报资料，请采集！");
						}
					}

					// 生效和截止日其校验
					if (null != tm.getValueAt(i, 5) && null != tm.getValueAt(i, 12) && null != tm
							.getValueAt(i, 11)  && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,12)))&&
							StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,11)))) {
						Calendar startDate = Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						if(startDate.after(endDate)){
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 生效日期不能大于截止日期！");
						}
					}
				}
			}
		}
		// 以上是表单专票校验逻辑

		for (int i = 0; i < list.size(); i++) {
			// Type 2 entries do not block; any entry of another type clears flag, and the error
			// window is shown instead of going on.
			if (list.get(i).getErrortype() != 2) {
				flag = false;
				break;
			}
		}

		// 如果专票存在校验不过的信息，则提示后直接返回
		if(validateMsgList.size()>0){
			// Return here before any PDF is built, so attachment problems stop both preview and
			// submit.
			display.asyncExec(new Runnable() {
				public void run() {
					if (sbjyxx == null || !sbjyxx.isVisible()) {
						sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
						sbjyxx.setCwxxsList(validateMsgList);
					}
				}
			});
			
			return;
		}
		
		if (flag) {

			// 消除错误指示按钮
			bar.getErrmsgBut().setVisible(false);
			// The function code picks the PDF builder: one code has its own builder and every
			// other code uses the common one.
			String sssxdm = SbFrame.getGnbm();
			String pdf = "";
			if (sssxdm.equals("SXA061001012")) {
				SbqysdsHandlePdf qysdshandlePdf = new SbqysdsHandlePdf(bar
						.getPane().getCellPane());
			    pdf = qysdshandlePdf.manipulatePdf();
			} else {
				    SbPubHandlePdf handlePdf = new SbPubHandlePdf(bar.getPane()
						.getCellPane());
				   pdf = handlePdf.manipulatePdf();
			}
			if (list.size() > 0) {// 校验错误
				// All remaining entries are type 2 warnings; preview or submit is put off until
				// the warning window is closed.
				if (sbjyxx == null || !sbjyxx.isVisible()) {
					sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
					sbjyxx.setCwxxList(list);
					sbjyxx.getCwxx().setText("<html>您的表单本次校验的警告信息如下：(注：蓝色警告信息起提醒作用，可忽略，点击关闭按钮后可以正常申报。)</html>)");
					// 弹出子窗口关闭事件，直接在这里处理
					final String pdf1 = pdf;
					// On close, ylsb runs only if the form frame is still visible, so closing the
					// whole form after a warning does not submit.
					sbjyxx.addWindowListener(new WindowAdapter() {
						public void windowClosed(WindowEvent e) {
							if(SbFrame.sbframe.isVisible()){
								ylsb(pdf1);
							}
						}
					});
				}
			} else {// 如果没有错误直接预览或申报
				ylsb(pdf);
			}
		} else {
			// A blocking error shows the error list and reveals the error button so the list can
			// be opened again.
			if (sbjyxx == null || !sbjyxx.isVisible()) {
				sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
				sbjyxx.setCwxxList(list);
				 bar.getErrmsgBut().setVisible(true);
			}
		}
	}
	
	/**
	 * 预览或直接申报处理
	 * @param pdf1
	 */
	private void ylsb(String pdf1){
		// true (preview) puts the PDF into the second page and switches to it; false runs the
		// submit flow on the Swing event thread.
		if(isyjsbflag){
			bar.getPane().getSbframe().getSecondPane().getCenterPane()
			.setPdfFile(pdf1);	
       showSecondPane();
		} else {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				yjsbProcess();
			}
		});
		}
	}
	
	/**
	 * Checks the CA certificate, then asks for confirmation with a dialog that depends on the
	 * function code, and calls frame.yjsb only when the answer is 4.
	 */
	private void yjsbProcess() {
		SbFrame frame = bar.getPane().getSbframe();
		// For CA users the thumbprint of the active certificate must match the certificate number
		// of a known CA user; an agent or a ca_gdsbz value of 1 skips this block.
		if (CurrentUser.get_CAUser().trim().equals("1")) {
			String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser
					.getEffectiveCACertID());
			boolean flag = false;
			for (NsrzhYhxx tmp : EtpApp.etpApp.getCaYhxxs()) {
				if (keymy.equals(tmp.getZsglxh())) {
					flag = true;
					break;
				}
			}
			if (!flag&&EtpApp.agent==null&&1 !=CurrentUser
			.getCa_gdsbz()) {
				JCMessageBox
						.createErrorMessageBox(
								frame,
								"提示",
								"您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！")
						.open();
				return;
			}
		}
		
		int i = 0;
		// contains on a comma-joined string tests substring membership, so any code that appears
		// inside this list matches.
		if ("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036".contains(
				bar.getPane().getCellPane().getMethod().getYwgnbm())) {
			i = JCMessageBox.createQuestionMessageBox(frame, "提示",
					"您确认要提交您填写的报表吗？").open();
		} else if (bar.getPane().getCellPane().getMethod().getYwgnbm().equals("BDA0690005")) {
			i = JCMessageBox.createQuestionMessageBox(frame, "提示",
					"申报数据提交后不可再修改,如果要继续请点击\"是\",否则请点击\"否\"").open();
			String nsrbm = CurrentUser.getDwsbdjxx().getNsrbm();//纳税人编码
			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();//单位社保号
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();//社保机构代码
			boolean falgClry = true;
			XtcsVO clrycs = new XtcsVO();
			clrycs.setCsbm("034");
			clrycs.setXybz("1");
			clrycs = SpringBeanManager.yhsqService.queryXtcs_A(clrycs);
			String clrypz = clrycs.getCsz();//非转企时间对应机构配置
			// Parameter 034 holds comma-separated agency-code prefixes; if the agency code starts
			// with any of them, the over-age staff check is skipped.
			if(clrypz!=null){
				String[] sbjgs = clrypz.split(",");
				for(int star=0;star<sbjgs.length;star++){
					if(sbgljgdm!=null && sbgljgdm.startsWith(sbjgs[star])){
						falgClry = false;
						break;
					}
				}
			}
			if(falgClry){
				String dqny = null;
				Calendar calendar = Calendar.getInstance();
				String year = Integer.toString(calendar.get(Calendar.YEAR));
				String mon = Integer.toString(calendar.get(Calendar.MONTH)+1);
				// Month is zero-based, so 1 is added; month 3 gives year + "0" + "3", ending in
				// "03", while month 11 gives year + "11".
				if(calendar.get(Calendar.MONTH)+1<10){
					dqny = year + "0" + mon;
				}else{
					dqny = year + mon;
				}
				
				StringBuffer dataXml = new StringBuffer();
				dataXml.append("<data>")
				.append("<sbgljgDm>").append(sbgljgdm).append("</sbgljgDm>")
				.append("<ny>").append(dqny).append("</ny>")
				.append("<dwsbh>").append(dwsbh).append("</dwsbh>")
				.append("<nsrbm>").append(nsrbm).append("</nsrbm>")
				.append("</data>");
				String xmlStr = Sbfsb.callWebService("getClry", dataXml.toString(),nsrbm,dwsbh,sbgljgdm);
				// The class="sql-date" attribute is removed before parsing the returned XML.
				xmlStr = xmlStr.replaceAll("class=\"sql-date\"", "");
				String tsxx = "";
				String ryxx = "";
				Document doc;
				try {
					doc = DocumentHelper.parseText(xmlStr);
					Element exCode = doc.getRootElement().element("exCode");
					// Only exCode "0" builds the over-age prompt; its answer replaces the first
					// answer, and any other code keeps the first answer.
					if("0".equals(exCode.getTextTrim())){
						Element voList = doc.getRootElement().element("clryVOList");
						List<Element> vos = voList.elements("clryVO");
						for(Element el : vos){
							String xm = StringUtils.trimToEmpty(el.elementTextTrim("xm"));
							String sfzmHm= StringUtils.trimToEmpty(el.elementTextTrim("sfzmhm"));
							ryxx = ryxx + xm +"；";
						}
						// Names are joined with "；" and the last separator is cut off: names A and
						// B give "A；B；" and then "A；B".
						tsxx = doc.getRootElement().element("exMsg").getTextTrim()+"，确认申报？分别是："+ryxx.substring(0,ryxx.length()-1);
						logger.info("超龄提示信息：" + tsxx);
						
						i = JCMessageBox.createQuestionMessageBox(frame, "提示",tsxx).open();
					}
				} catch (DocumentException e) {
					e.printStackTrace();
				}
			}
		}else if ("BDA0110135".equals(bar.getPane().getCellPane()
						.getMethod().getYwgnbm())) {

					
            i = JCMessageBox.createQuestionMessageBox(frame, "提示",
								"您确认要提交您填写的财务会计制度（准则）及核算软件备案报告书吗？").open();		
		} else {
			JMessageBox box=JMessageBox.createQuestionMessageBox(frame,"一键申报","您本期申报的应补（退）税（费）额为 <font color='blue'><b>"+SbFrame.getSbje()+"</b></font> 元，请您在申报前检查数据是否正确。如：减免、抵缴、应纳税额等。<br/>是否确定申报？");
			box.setReadme("一键申报是系统提供的快速申报方式，系统在确认您申报的数据无误后，将在后台自动签名并提交数据到税务局，该操作可以节约频繁打开凭证文件的时间消耗。");
			i=box.open();
		}
		// The codes in the fixed list and BDA0690005 submit directly; other codes are refused when
		// the status already holds a serial number, which prevents a second submission.
		if (i == 4) {
			if (bar.getPane().getCellPane().getMethod().getYwgnbm()
					.equals("BDA0690005")) {
				frame.yjsb();
			}
			else if("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036"
					.contains(bar.getPane().getCellPane().getMethod()
							.getYwgnbm())) {
				frame.yjsb();
			}else {
				if(StringUtils.isNotBlank(SbFrame.getSbztvo().getSssqlsh())){
					JCMessageBox.createErrorMessageBox(frame, "提示", "本次申报已经成功提交，请勿重复提交！") .open();
					return;
				}
				frame.yjsb();
			}
		}
	}

	/**
	 * Shows the second card of the frame, sets the flow indicator to step 2 and clicks the up
	 * button if the top pane is hidden.
	 */
	public void showSecondPane() {
		CardLayout cardLayout = bar.getPane().getSbframe()
				.getCardLayout();
		cardLayout.show(bar.getPane().getSbframe()
				.getCenterPane(), bar.getPane().getSbframe()
				.getSecondPane().getName());
		bar.getPane().getSbframe().getFlowpane().setFlowStep(2);
		if (!bar.getPane().getSbframe().getTopPane().isVisible()) {
			bar.getPane().getUpBut().doClick();
		}
	}

	/**
	 * Reopens the return using vo and the loading field; it returns a warning box when SbjnAction
	 * reports text, and null when it does not.
	 */
	public JCMessageBox openSb() {
		JCMessageBox box=null;
		String info=SbjnAction.execute(vo, loading);
		if(StringUtils.isNotBlank(info)){
			box=JCMessageBox.createWarningMessageBox(EtpApp.etpApp.getMainFrame(), "警告", info, 1);
		}
		return box;
	}
	
}
