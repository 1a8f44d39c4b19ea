/*
 * Handles the submit, return and close buttons of the filing preview window. Submit first refuses
 * offline sessions and requires a selected summary row, then runs sbProcess in the background
 * through a LoadingWorker. sbProcess queries the filing status for the row's income period and
 * asks the user to confirm, treating an already-filed period as a correction. It then submits
 * every row of the detail table and, on success, updates the local summary records and opens the
 * payment window. The loading field links the two steps: actionPerformed creates it and sbProcess
 * hides and shows it around its modal dialogs, while both write shared static user and template
 * state.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.db.model.Sbqkxxmx;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsTdhySbTjUtil;
import com.mitetia.grsds.ui.jk.JKFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 申报预览窗口的按钮事件及申报提交处理类 
 * 
 */
public class SbylMgr implements ActionListener {

	/**
	 * The preview window whose tables supply the data and whose buttons are disabled or disposed
	 * here.
	 */
	private SbylFrame frame;
	/**
	 * Created on each submit click and required by sbProcess, which toggles its visibility around
	 * confirmation dialogs.
	 */
	private LoadingWorker loading;
	
	public SbylMgr(SbylFrame frame){
		this.frame = frame;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		 
		String cmd = e.getActionCommand();
		// 申报按钮
		if(cmd.equals("SB")){
			
			if (GrsdsCurrentUser.getLxBz() == 1) {
				JCMessageBox.createInformationMessageBox(frame, "提示", "您当前是离线登陆本系统，无法提交申报。").open();
				return;
			}
			
			//获取选中计算数据数据
			NfSbzsGssbhzjl hzjl = (NfSbzsGssbhzjl) frame.getTophzTable().getModel().getSelectedRowData();
			
			// Checked on the event thread so that sbProcess, which re-reads the selection itself,
			// can assume a row is selected.
			if (hzjl == null) {

				JCMessageBox box = JCMessageBox.createInformationMessageBox(frame, "申报", "请选择要申报的数据!");
				box.open();
				return;
			}
			// The worker is given this object and the method name "sbProcess", which runs while
			// the loading indicator is shown.
			loading = new LoadingWorker(frame, this, "sbProcess");
			//后台执行申报
			loading.execute();
			
		// 返回按钮
		}else if(cmd.equals("FH")){
			
			// Return rebuilds the info window from the current filing type code and the window's
			// gnmxvos, installs it on the main frame, and then closes this preview.
			ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), new TdhySbxxFrame(GrsdsCurrentUser.getSblxdm(),1,frame.getGnmxvos()));
			frame.dispose();
			
		// 关闭按钮	
		}else if(cmd.equals("GB")){
			
			frame.dispose();
		}
	}

	/**
	 * Returns the message box describing the outcome, or null when the user declines a
	 * confirmation, in which case nothing is submitted.
	 */
	public JCMessageBox sbProcess(){
		

		JCMessageBox box = null;
		
		//获取选中计算数据数据
		NfSbzsGssbhzjl hzjl = (NfSbzsGssbhzjl) frame.getTophzTable().getModel().getSelectedRowData();

		// Period bounds become yyyyMMdd strings, so a start date of 2019-01-01 gives "20190101";
		// they are used both for the status query and for the dialog text.
		String skssqq = DateUtil.format(DateUtil.toDate(hzjl.getSrssqq()),"yyyyMMdd");
		String skssqz = DateUtil.format(DateUtil.toDate(hzjl.getSrssqz()),"yyyyMMdd");
		
		GrsdsSbTemplateVariable.setSdqq(DateUtil.toDate(hzjl.getSrssqq()));
		GrsdsSbTemplateVariable.setSdqz(DateUtil.toDate(hzjl.getSrssqz()));
		
		GrsdsCurrentUser.setTdhy(true);
		// A null or empty map counts as a failed query.
		Map<String, String> sbztmap = GrsdsCxUtil.cxsbzt(skssqq, skssqz);
		//查询申报状态失败
		if(sbztmap == null || sbztmap.isEmpty()){
			
			 box = JCMessageBox.createErrorMessageBox(frame, "申报失败",
						"查询申报状态出错,请稍后重试!");
			return box;
		}
		if(sbztmap != null && !sbztmap.isEmpty()){
			String sbztdm = sbztmap.get("sbztDm");
			//查询申报状态失败
			if(StringUtils.isBlank(sbztdm)){
				box = JCMessageBox.createErrorMessageBox(frame, "申报失败",
				"查询申报状态出错,请稍后重试!");

				return box;
			}
			//已申报
			if(sbztdm.equals("03")){
				box = JCMessageBox.createQuestionMessageBox(frame, "已申报",
				"税款所属期<font color='red'>【"
				+skssqq + " - " +skssqz+"】已申报</font>。<br/>"+
				"本次申报为更正申报，确认更正申报吗？"+
				"<br/><br/>"+
				"<font color='red'>更正申报后，系统会根据以往申报记录自动产生应补差额税款。"+
				"<br/>若应补退税额大于已缴款金额，请在缴款期限内补交税款；"+
				"<br/>若应补退税额小于已缴款金额，请联系税管员办理退抵税流程。</font>");
				
				box.setWidth(500);
				loading.setVisible(false);
				int option = box.open();
				// 4 为确认
				if (option != 4) {
					return null;
				}
				loading.setVisible(true);
				
				GrsdsCurrentUser.setSblxdm("1");
				
			//待申报或草稿
			}else if(sbztdm.equals("01") || sbztdm.equals("02")){
				
				GrsdsCurrentUser.setSblxdm("0");
				
				box = JCMessageBox.createQuestionMessageBox(frame, "申报",
					"确认申报税款所属期【"+skssqq + " - " +skssqz+"】的申报数据吗?");
				
				loading.setVisible(false);
				int option = box.open();
				if (option != 4) {
					return null;
				}
				loading.setVisible(true);
				
				GrsdsCurrentUser.setSblxdm("0");
			
			}
		}
		//获取所有行
		@SuppressWarnings("unchecked")
		List<TdhyVO> gnlist = (List<TdhyVO>)frame.getGnTable().getData();
		// Submission works on a copy of the list, not the list object the table returned.
		List<TdhyVO> temp = new ArrayList<TdhyVO>();
		temp.addAll(gnlist);
		
		//申报程序
		
		Map<String, String> map = GrsdsTdhySbTjUtil.tdhySbtj(temp, false);
		
		if(map == null || map.isEmpty()){
			
			box = JCMessageBox.createErrorMessageBox(frame, "申报提交",
					"系统繁忙，请稍候重试。");
			
			return box;
		}
		
		//接口返回成功
		if(map.get("jkres").equals("1")){
			if(StringUtils.isNotBlank(map.get("nfzcyb"))){
				if(StringUtils.isNotBlank(map.get("nfzcyb"))){
					box = JCMessageBox.createInformationMessageBox(frame, "申报提交",map.get("nfzcyb"));
					frame.getSb().setEnabled(false);
					frame.getFh().setEnabled(false);
				}else{
					box = JCMessageBox.createErrorMessageBox(frame, "申报提交",map.get("nfzcyb"));
				}
				
				return box;
			}
			// Otherwise a non-blank nfzcMsg is an error, and ywcode "000" is the only success
			// code; any other code shows ywmessage and ywreason.
			if(StringUtils.isNotBlank(map.get("nfzcMsg"))){
				box = JCMessageBox.createErrorMessageBox(frame, "申报失败",map.get("nfzcMsg")+"<BR>请稍后重试!");
				
			}else{
				if(!map.get("ywcode").equals("000")){
					box = JCMessageBox.createErrorMessageBox(frame, "申报失败",map.get("ywmessage")+"<BR>"+map.get("ywreason"));
				}else{
					
					box = JCMessageBox.createInformationMessageBox(frame, "申报成功", "申报成功!");
					
					// 划缴提示
					Sbqkxxmx xx = new Sbqkxxmx();
					xx.setYbtsehj(map.get("sbsk"));
					xx.setYzpzxh(map.get("yzpzxh"));
					
					//作废申报
					NfSbzsGssbhzjl zfhzjl=new NfSbzsGssbhzjl();
					zfhzjl.setZgsbxh(map.get("yzpzxh"));
					zfhzjl.setSbzt("02");
					GsjsDAO.zfqtHzjl(zfhzjl);
					//更新申报为已申报
					hzjl.setZgsbxh(map.get("yzpzxh"));
					hzjl.setSbzt("03");
					GsjsDAO.updateHzjl(hzjl);
					
					JKFrame jkframe = new JKFrame(xx);
					jkframe.setVisible(true);
					
					// The payment window becomes modal over the ETP window when syfsBz is 1 and
					// over the main frame otherwise, and then the preview closes.
					if (GrsdsCurrentUser.getSyfsBz() == 1) {
						
						ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), jkframe);
						
					}else{
						
						ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), jkframe);
						
					}
					
					frame.dispose();
				}
				
				
			}
			
			
			return box;
		}else{
			
			box = JCMessageBox.createErrorMessageBox(frame, "申报失败",map.get("jkresMsg"));
			
			return box;
		}
	}
}
