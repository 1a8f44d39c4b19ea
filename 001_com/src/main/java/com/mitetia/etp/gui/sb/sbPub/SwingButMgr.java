/*
 * Handles the button commands of a tax declaration form toolbar: it resets, stages, validates,
 * previews and submits the form shown in an embedded SWT cell sheet. Work on the cell sheet is
 * posted to the SWT display thread, and dialogs are mostly opened on the Swing event thread.
 * Preview and one-click submission share one path: scpz starts GsjyWorker, whose done step runs
 * ylProcess on the SWT thread, and ylProcess then calls ylsb. ylsb reads the static isyjsbflag,
 * set by the pressed button, to either show the generated PDF or run the confirmation and
 * submission in yjsbProcess. Validation results are kept in instance fields so the error-message
 * button can show them later.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.sb.cwbb.Xqyhjzdjycell;
import com.mitetia.etp.gui.sb.qysds.SbqysdsHandlePdf;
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
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class SwingButMgr implements ActionListener{
	
	
	private final Logger logger = Logger.getLogger(SwingButMgr.class);
	private SwingButBar bar;
	/**
	 * SWT display of the cell sheet; any call that touches the sheet is posted through it rather
	 * than made from the Swing thread.
	 */
	private Display display;
	/**
	 * Validation result dialog, reused while still visible so repeated clicks do not open
	 * duplicates.
	 */
	private Sbjyxx sbjyxx;
	/**
	 * Formula validation results; null means the form has not been validated yet, and an empty
	 * list means validation passed.
	 */
	private List<ErrorMessage> list = null;
	private SbztVO vo;
	private LoadingWorker loading;
	private static boolean flag = false ;
	/**
	 * True for preview and false for one-click submission; ylsb reads it after validation to
	 * choose between showing the PDF and submitting.
	 */
	private static boolean isyjsbflag = false;
	/**
	 * Messages from the attached-materials table (missing required items, start date after end
	 * date), rebuilt on each validation.
	 */
	private List<String> validateMsgList = null;

	public SwingButMgr(SwingButBar bar){
		this.bar = bar;
		this.display = bar.getDisplay();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent e) {
		final String cmd = e.getActionCommand();
		// Queued first so the cell being edited is committed before the command's own SWT tasks,
		// which run after it in queue order.
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				bar.getPane().getCellPane().getMethod().doMethod("SaveEdit", new Variant[0]);
				bar.getPane().getCellPane().getMethod().moveToCurSheetCell(1, 1);
			}
		});
		if(cmd.equals("SB_BUT_CZ")){
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(bar.getPane().getSbframe(), "提示", "点击重置按钮将会清除暂存数据重新初始化表单，你确定重置吗？");
			int i = box.open();
			 // A return value of 4 is treated as confirmation, the same test yjsbProcess uses
			 // before submitting.
			 if(i == 4){//主表重置
				vo = SbFrame.getSbztvo();
				// Staged data must be deleted before the frame is closed and reopened, or the
				// reopened form would load the old staged values again.
				boolean isOk = SpringBeanManager.sbxxService.deleteCellZcData(vo._nfSbzsZc);
				if (isOk) {
					vo = SbFrame.getSbztvo();
					bar.getPane().getSbframe().disposeSbframeWithoutAsk();
					// The worker is given this object and the method name openSb, which reopens
					// the declaration once the frame has been closed.
					LoadingWorker loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "openSb");
					loading.setProcessInfo(new StringBuilder("正在重新打开").append(vo.getSssxmc()).append("，请稍候...").toString());
					loading.execute();
				}
			 }
		}else if(cmd.equals("SB_BUT_TS")){
			display.asyncExec(new Runnable() {
				@Override
				public void run() {
					List<DzbdflzlGl> fbzllist = null;
					// The attached-materials list is passed only when its button is visible;
					// otherwise null is passed to the staging save.
					if(bar.getPane().getFbzlBut().isVisible()){
						fbzllist =  (List<DzbdflzlGl>)bar.getPane().getJmTable().getData();
					}
					boolean result = bar.getPane().getCellPane().getMethod().ZcsaveSbxx(fbzllist);
					try {
						// The save runs on the SWT thread, and its result is passed back to the
						// Swing thread for the Swing message boxes.
						SwingUtilities.invokeLater(new Runnable(){
							@Override
							public void run() {
								if(result){
									// After a successful stage save the reset button is shown,
									// because there is now staged data that can be cleared.
									bar.getCzBut().setVisible(true);
									JCMessageBox.createInformationMessageBox(bar.getPane().getSbframe(), "提示", "保存成功！").open();
								}else{
									JCMessageBox.createErrorMessageBox(bar.getPane().getSbframe(), "提示", CurrentUser.getErrorMsg()).open();
								}
							}
							
						});
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			});
		}else if(cmd.equals("SB_BUT_CHECK")){
			display.asyncExec(new Runnable() {
				@Override
				public void run() {
					jyCell();
				}
			});
			
		}else if(cmd.equals("SB_BUT_ERRMSG")){
			// The list stays null until a validation has run, so the user is first asked to
			// validate.
			if(list==null){
				display.asyncExec(new Runnable() {
				@Override
				public void run() {
				MessageBox messageBox = new MessageBox (bar.getPane().getCellPane().getShell(),64);
				messageBox.setText("提示");
				messageBox.setMessage("请先校验表单！");				
				messageBox.open();
				}
				});
			}else if(list.size()<=0 ){
				display.asyncExec(new Runnable() {
				@Override
				public void run() {
				MessageBox messageBox = new MessageBox (bar.getPane().getCellPane().getShell(),64);
				messageBox.setText("提示");
				messageBox.setMessage("没有错误信息，可以预览或是提交申报数据！");
				messageBox.open();
				}
				});
			}else{
				// Opens a new result dialog only when none is showing.
				if(sbjyxx==null||!sbjyxx.isVisible()){
					sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
					sbjyxx.setCwxxList(list);
				}
			}
		}else if(cmd.equals("SB_BUT_PREVIEW")){
			// Both branches call scpz in the same way; only the flag differs, and it takes effect
			// later in ylsb.
			isyjsbflag = true;
			if("SXA011030001".equals(CurrentUser.getSssxdm())){
				scpz();
			}else{
				scpz();
			}		
		}else if(cmd.equals("SB_BUT_YJSB")){//一键申报
			isyjsbflag = false;
			if("SXA011030001".equals(CurrentUser.getSssxdm())){
				scpz();
			}else{
				scpz();
			}		
		}else if(cmd.equals("SB_BUT_GB")){
			bar.getPane().getSbframe().disposeSbframe();
		}
	}
	//生成凭证
	private void scpz(){
		GsjyWorker gsjyworker = new GsjyWorker();
		gsjyworker.execute();
	}
	//公式校验单元格
	private void jyCell(){
		list = bar.getPane().getCellPane().getMethod().validateResult(
				bar.getPane().getCellPane().getMethod().getFormulaDoc());
		// For this business code Xqyhjzdjycell also receives the result list.
		if(bar.getPane().getCellPane().getMethod().getYwgnbm().equals("BDA0690022")){
			Xqyhjzdjycell.xqyhjzdjy(bar, list);
		}

		validateMsgList = new ArrayList<String>();
		if(bar.getPane().getFbzlBut().isVisible()){
			TableModel tm = bar.getPane().getJmTable().getModel();
			if(tm!=null)
			{
				for(int i=0;i<tm.getRowCount();i++)
				{
					// Table columns used: 5 marks a required item with "是", 8 holds the collected
					// material, 9 its name, 11 and 12 the start and end dates.
					if(tm.getValueAt(i, 5)!=null&&"是".equals(String.valueOf(tm.getValueAt(i, 5)))&&(tm.getValueAt(i, 8)==null||StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))))
					{
						validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 是必报资料，请采集！");
					}
					// The dates are compared only when both are present; a start later than the
					// end adds one message for that row.
					if(tm.getValueAt(i, 5)!=null&&tm.getValueAt(i, 12) != null&&tm.getValueAt(i, 11) != null&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11))))
					{
						Calendar startDate = Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						if(startDate.after(endDate))
						{
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 生效日期不能大于截止日期！");
						}
					}
				}
			}
		}
		if (list.size()>0) {
			if (sbjyxx == null || !sbjyxx.isVisible()) {
				// The dialog is a Swing window, so it is created on the Swing thread even though
				// this method runs on the SWT thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
						sbjyxx.setCwxxList(list);
					}
				});
			}
		}else{
			display.asyncExec(new Runnable() {
				@Override
				public void run() {
					
					// No errors and no table messages means full success: the error button is
					// hidden and an SWT box confirms it.
					if(validateMsgList != null && validateMsgList.size() > 0){
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
								sbjyxx.setCwxxsList(validateMsgList);
							}
						});
					}else{
						bar.getErrmsgBut().setVisible(false);
						MessageBox messageBox = new MessageBox (bar.getPane().getCellPane().getShell(),64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}
				}
			});

		}
	}
	/**
	 * 提交校验方法
	 */
	public boolean tjjyProcess(){
		boolean jg = false;
		jg = true;
		return jg;
	}
	/**
	 * 预览方法
	 */
	public void ylProcess(){
		// Stays true only when every result has errortype 2; the dialog text treats those entries
		// as warnings that may be ignored, so any other type stops submission.
		boolean flag = true;
		list = bar.getPane().getCellPane().getMethod().validateResult(
				bar.getPane().getCellPane().getMethod().getFormulaDoc());
		if(bar.getPane().getCellPane().getMethod().getYwgnbm().equals("BDA0690022")){
			Xqyhjzdjycell.xqyhjzdjy(bar, list);
		}
		validateMsgList = new ArrayList<String>();
		if(bar.getPane().getFbzlBut().isVisible()){
			TableModel tm = bar.getPane().getJmTable().getModel();
			if(tm!=null)
			{
				for(int i=0;i<tm.getRowCount();i++)
				{
					if(tm.getValueAt(i, 5)!=null&&"是".equals(String.valueOf(tm.getValueAt(i, 5))) && (tm.getValueAt(i, 8)==null||StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))))
					{
						validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 是必报资料，请采集！");
					}
					if(tm.getValueAt(i, 5)!=null&&tm.getValueAt(i, 12) != null&&tm.getValueAt(i, 11) != null&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11))))
					{
						Calendar startDate = Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						if(startDate.after(endDate))
						{
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 生效日期不能大于截止日期！");
						}
					}
				}
			}
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getErrortype()!=2) {
				flag = false;
				break;
			}
		}
		// Table messages block everything, even when the formula results are only warnings.
		if(validateMsgList.size() > 0){
			display.asyncExec(new Runnable() {
				@Override
				public void run() {
					if (sbjyxx == null || !sbjyxx.isVisible())
					{
						sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
						sbjyxx.setCwxxsList(validateMsgList);
					}
				}
			});
			return;
		}
		if (flag) {
			bar.getErrmsgBut().setVisible(false);
			//生成pdf表单
			String sssxdm = SbFrame.getGnbm();
			String pdf = "";
			// The enterprise income tax form has its own PDF builder; every other form uses the
			// common one.
			if (sssxdm.equals("SXA061001012")) {//企业所得税
				SbqysdsHandlePdf qysdshandlePdf = new SbqysdsHandlePdf(bar.getPane().getCellPane());
				pdf = qysdshandlePdf.manipulatePdf();
			}else{
				SbPubHandlePdf handlePdf = new SbPubHandlePdf(bar.getPane().getCellPane());
				pdf = handlePdf.manipulatePdf();
			}
			if(list.size()>0){
				if(sbjyxx==null||!sbjyxx.isVisible()){
					  sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
			          sbjyxx.setCwxxList(list);
			          sbjyxx.getCwxx().setText("<html>您的表单本次校验的警告信息如下：(注：蓝色警告信息起提醒作用，可忽略，点击关闭按钮后可以正常申报。)</html>)");
			          // A final copy is needed because the anonymous listener reads the PDF path
			          // after this method has returned.
			          final String pdf1 = pdf;
			          sbjyxx.addWindowListener(new WindowAdapter() {
						@Override
						public void windowClosed(WindowEvent e) {
							//继续申报，判断当前组件是否显示
							 if(SbFrame.sbframe.isVisible())
							 {
								 ylsb(pdf1);
							 }
						}			
					});
				}	
				// Returns here so ylsb is not run twice; the window listener continues the flow
				// instead.
				return;
			}
			ylsb(pdf);			
		}else {
			if (sbjyxx == null || !sbjyxx.isVisible()) {
				sbjyxx = new Sbjyxx(bar.getPane().getSbframe());
				sbjyxx.setCwxxList(list);
				bar.getErrmsgBut().setVisible(true);
			}
		}
	}
	
	private void ylsb(String pdf){
		// Preview loads the PDF into the second pane; submission posts yjsbProcess to the Swing
		// thread, since it opens modal Swing boxes.
		if(isyjsbflag){
			bar.getPane().getSbframe().getSecondPane().getCenterPane().setPdfFile(pdf);
			showSecondPane();
		}else{
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					yjsbProcess();
				}
			});
		}
	}
	
	private void yjsbProcess(){
		//判断是否是CA
		SbFrame frame = bar.getPane().getSbframe();
		// For CA users, the thumbprint of the inserted certificate must equal the zsglxh of one of
		// the CA records held by the app; otherwise submission stops here.
		if(CurrentUser.get_CAUser().trim().equals("1")){
			String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
			boolean flag = false;
			for(NsrzhYhxx tmp:EtpApp.etpApp.getCaYhxxs()){
				if(keymy.equals(tmp.getZsglxh())){
					flag = true;
					break;
				}
			}
			if(flag==false){
				JCMessageBox.createErrorMessageBox(frame, "提示", "您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！").open();
				return;
			}
		}
		
		Integer i = 0;
		// A code matches when it occurs anywhere in this comma-joined string, and it gets a plain
		// confirmation prompt.
		if("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036".contains(bar.getPane().getCellPane().getMethod().getYwgnbm())){
			i = JCMessageBox.createQuestionMessageBox(frame, "提示", "您确认要提交您填写的报表吗？").open();
		}else if(bar.getPane().getCellPane().getMethod().getYwgnbm().equals("BDA0690005")){
			//确认提交后不允许再次打开数据修改
			i = JCMessageBox.createQuestionMessageBox(frame, "提示", "申报数据提交后不可再修改,如果要继续请点击\"是\",否则请点击\"否\"").open();
		}else if("BDA0110135".equals(bar.getPane().getCellPane().getMethod().getYwgnbm())){
			i = JCMessageBox.createQuestionMessageBox(frame, "提示", "您确认要提交您填写的财务会计制度（准则）及核算软件备案报告书吗？").open();
		}else{
			// The default prompt shows the amount from SbFrame.getSbje and explains one-click
			// submission.
			JMessageBox box = JMessageBox.createQuestionMessageBox(frame, "一键申报", new StringBuilder("您本期申报的应补（退）税（费）额为 <font color='blue'><b>")
			.append(SbFrame.getSbje())
			.append("</b></font> 元，请您在申报前检查数据是否正确。如：减免、抵缴、应纳税额等。<br/>是否确定申报？").toString());
			box.setReadme("一键申报是系统提供的快速申报方式，系统在确认您申报的数据无误后，将在后台自动签名并提交数据到税务局，该操作可以节约频繁打开凭证文件的时间消耗。");
			i = box.open();
		}
		if (i == 4) {
			if (bar.getPane().getCellPane().getMethod().getYwgnbm().equals("BDA0690005")){
				frame.yjsb();
			}else if("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036".contains(bar.getPane().getCellPane().getMethod().getYwgnbm())){
				frame.yjsb();
			} else{//普通流程
				// Only the ordinary flow checks the flow number: a non-blank sssqlsh means this
				// declaration was already submitted, so it is refused.
				if (StringUtils.isNotBlank(SbFrame.getSbztvo().getSssqlsh())) {
					JCMessageBox.createErrorMessageBox(frame, "提示", "本次申报已经成功提交，请勿重复提交！").open();
					return;
				}
				frame.yjsb();
			}
		}
	}

	/**
	 * Switches the frame's card layout to the second pane, moves the step indicator to step 2, and
	 * clicks the up button to reveal the top pane if it is hidden.
	 */
	public void  showSecondPane(){
		CardLayout cardLayout = bar.getPane().getSbframe().getCardLayout();
		cardLayout.show(bar.getPane().getSbframe().getCenterPane(), bar.getPane().getSbframe().getSecondPane().getName());
		bar.getPane().getSbframe().getFlowpane().setFlowStep(2);
		if(!bar.getPane().getSbframe().getTopPane().isVisible()){
			bar.getPane().getUpBut().doClick();
		}
	}
	/**
	 * Returns a warning box when SbjnAction reports a message, and null when it reports nothing.
	 */
	public JCMessageBox openSb(){
		JCMessageBox box = null;
		String info = SbjnAction.execute(vo, loading);
		if(StringUtils.isNotBlank(info)){
			box = JCMessageBox.createWarningMessageBox(EtpApp.etpApp.getMainFrame(), "警告",
					info, 1);
		}
		return box;
	}
	//一键申报生成凭证
	private class GsjyWorker extends SwingWorker<Void,Void>{
		private Loading loading;
		private boolean jg;
		public GsjyWorker(){
			loading = new Loading(bar.getPane().getSbframe());
			loading.getLabel().setText("正在处理,请稍后...");
		}
		@Override
		protected Void doInBackground() throws Exception {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if(!GsjyWorker.this.isDone()){
						loading.start();
					}else{
						loading.end();
					}
				}
			});
			//提交校验
			jg = tjjyProcess();
			return null;
		}
		@Override
		protected void done() {
			loading.end();
			if(!jg){
				return;
			}
			// syncExec holds the Swing thread until ylProcess has finished on the SWT thread; the
			// signed flag is cleared first so the new data counts as unsigned.
			display.syncExec(new Runnable() {
				@Override
				public void run() {
					bar.getPane().getSbframe().setSign(false); //未验证签名
					ylProcess();
				}
			});
		}
	}
	//JOB 获取条形码
		private class GetTxmWorker extends SwingWorker< Void, Void>{
			private Loading loading;
			private String txm = null;//条形码
		
			public GetTxmWorker() {
				loading = new Loading(bar.getPane().getSbframe());
				loading.getLabel().setText("正在获取条形码，请稍候...");
			}
			@Override
			protected Void doInBackground() throws Exception {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (!GetTxmWorker.this.isDone()) {
							loading.start();
						}else{
							loading.end();
						}
					}
				});
				try {
					
					PubWebServiceImpl impl = new PubWebServiceImpl("zhsbinit", "SBZS");
					Map<String,String> param = new HashMap<String, String>();
					param.put("ywlx", "6");
					param.put("ssqq", "");
					param.put("ssqz", "");
					param.put("sssqlsh", CurrentUser.get_Sssqlsh());
					String reqxml = impl.getDefaultRequestXML(param);
					impl.setRequestXml(reqxml);
					boolean processRes = impl.processRequest();
					if(processRes){
						String resString = impl.getResult();
						String rtncode = (String)VtdXmlOperateUtil.selectByXpath(resString, "/tirippackage/returntype/rtncode");
						// A missing return code or the code 99999999 is treated as failure, and
						// the server's return message becomes the error text.
						if(rtncode != null && !"99999999".equals(rtncode))
						{
							txm = (String)VtdXmlOperateUtil.selectByXpath(resString, "/tirippackage/returntype/body/item/zzclywm");
						}else{
							CurrentUser.setErrorMsg((String)VtdXmlOperateUtil.selectByXpath(resString, "/tirippackage/returntype/returnmessage"));
						}
					}
					
				} catch (Exception e) {
					CurrentUser.setErrorMsg("获取条形码失败");
					
				}
				return null;
			}
			@Override
			protected void done() {
				loading.end();
				// A blank barcode shows the stored error; a non-blank one is saved on CurrentUser
				// before the voucher flow starts through scpz.
				if(txm == null || "".equals(txm.trim())){
					JCMessageBox.createErrorMessageBox(bar.getPane().getSbframe(), "错误", CurrentUser.getErrorMsg()).open();
					return;
				}
				CurrentUser.set_Txm(txm.trim());
				scpz();
			}
			
		}
}
