/*
 * Handles the confirm-step buttons by action command: toggling the top flow panel, going back,
 * signing the unsigned voucher, submitting the items and closing. It reaches the window's panels,
 * card layout and item list through pane.getJkframe(). After a successful submission it shows
 * JkThirdPane and advances the flow to step 2.
 */
package com.mitetia.etp.gui.jk;

import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.sfzh.SfzhPane;

import craky.componentc.JCMessageBox;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class JkSecondMgr implements ActionListener {
	private static Logger logger = Logger.getLogger(JkSecondMgr.class);
	private JkSecondPane pane;
	/**
	 * Set to true once signing succeeds.
	 */
	private boolean isSign;

	public JkSecondMgr(JkSecondPane pane) {
		this.pane = pane;
		isSign = false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Toggles the flow panel, then swaps the button icon to match its new visibility.
		if (cmd.equals("SB_TOOL_UP")) {
			if (pane.getJkframe().getTopPane().isVisible()) {
				pane.getJkframe().getTopPane().setVisible(false);
			} else {
				pane.getJkframe().getTopPane().setVisible(true);
			}
			updateButState();
		} else if (cmd.equals("SB_BUT_FH")) // 返回第一步
		{
			pane.getJkframe().getCardLayout()
					.show(pane.getJkframe().getCenterPane(),
							pane.getJkframe().getFirstPane().getName());
			pane.getJkframe().getFlowpane().setFlowStep(1);
			// Clicking upBut runs the SB_TOOL_UP branch, so the flow panel and the icon are
			// updated together.
			if (!pane.getJkframe().getTopPane().isVisible()) {
				pane.getUpBut().doClick();
			}
		} else if (cmd.equals("SB_BUT_QZ")) {
			// 对生成的PDF进行签章操作
			String pdf = EtpConst._temp + EtpConst.FILE_SEP + "JiaoKuan_UNSIGN.pdf";
			String pdfsign = EtpConst._temp + EtpConst.FILE_SEP +"JiaoKuan_D.pdf";
			// Signs the file that JkFrame.createPriewPdf wrote into a separate signed file at a
			// fixed path. On success the viewer switches to the signed file; on failure the
			// unsigned one stays shown.
			PdfXfaFormAccess access = new PdfXfaFormAccess(pdf, pdfsign);
			boolean flag = access.PdfXfaCreateSignatureUseNetCAInClient(
					getSignatureFieldPath(), "");

			if (flag) {
				isSign = true;
				pane.getPdfPane().setPdfFile(pdfsign);
			} else {
				JCMessageBox.createErrorMessageBox(pane.getJkframe(), "提示",
						"签章失败，请检查CA是否连接！").open();
			}

		} else if (cmd.equals("SB_BUT_TJ")) {// 缴款
			int result = JCMessageBox.createQuestionMessageBox(
					pane.getJkframe(), "提示", "是否提交？").open();
			// 针对提交进行处理
			if (result == 4) {
				// 存储缴款数据
				List<SbzsZsxx> sbzsZxxList = pane.getJkframe().getSbzsZsxxList();
				if (sbzsZxxList!= null && sbzsZxxList.size()>0){
					try{
						// On a true result the result pane and success message come before the
						// paid amounts are updated and SfzhPane is refreshed. An exception thrown
						// by those later calls is also caught below and reported as a failed
						// submission.
						boolean rs =  SpringBeanManager.jkztService.addSbzsJkData(sbzsZxxList);
						if(rs){
							showThirdPane();
							JCMessageBox msgBox = JCMessageBox
									.createInformationMessageBox(pane
											.getJkframe(), "提示", "缴款数据提交成功！");
							msgBox.open();
							
							SpringBeanManager.sbzsZsxxService.updateSbzsZsxxYjsfJe(sbzsZxxList);
							SfzhPane.sfzhpane.updateZsdlPanelZt();
						}else{
							// Uses the message the service left on CurrentUser, or the one for
							// code 90000008 when that is blank.
							JCMessageBox msgBox = JCMessageBox
									.createErrorMessageBox(pane
											.getJkframe(), "申报缴款错误", StringUtils.isBlank(CurrentUser.getErrorMsg()) ? ExceptionUtil
													.getExceptionMsg("90000008"):CurrentUser.getErrorMsg() );
							msgBox.open();
						}
					}catch (Exception e1){
						JCMessageBox msgBox = JCMessageBox
								.createErrorMessageBox(pane
										.getJkframe(), "申报缴款错误", "缴款数据提交失败!");
						msgBox.open();
					}
				}else{
					JCMessageBox msgBox = JCMessageBox
							.createWarningMessageBox(pane.getJkframe(), "警告", "本次缴款无数据，请核实！");
					msgBox.open();
				}
			}
		} else if (cmd.equals("SB_BUT_GB")) {
			pane.getJkframe().disposeJkframe();
		}
	}

	private void updateButState() {
		if (pane.getJkframe().getTopPane().isVisible()) {
			pane.getUpBut().setIcon(EtpUtil.getBlue("025.png"));
		} else {
			pane.getUpBut().setIcon(EtpUtil.getBlue("026.png"));
		}
	}

	/**
	 * 显示缴款结果界面
	 * */
	private void showThirdPane() {
		// Shows the result card and loads the result PDF from the download directory under a fixed
		// name. It then marks step 2 and shows the flow panel again if it was hidden.
		CardLayout cardLayout = pane.getJkframe().getCardLayout();
		cardLayout.show(pane.getJkframe().getCenterPane(), pane.getJkframe()
				.getThirdPane().getName());
		String pdf = EtpConst.downloadhzd + EtpConst.FILE_SEP + "_yzmx.pdf";
		pane.getJkframe().getThirdPane().getCenterPane().setPdfFile(pdf);
		// 更新方向标
		pane.getJkframe().getFlowpane().setFlowStep(2);
		if (!pane.getJkframe().getTopPane().isVisible()) {
			pane.getUpBut().doClick();
		}
	}
	
	/**
	 * The path must name the signature field in the XFA template that JkFrame fills.
	 */
	private String getSignatureFieldPath() {
		
		String path = "form1[0].SignatureField1[0]"; // 表单名称 + 页次 + 签章域名称
		return path;
	}
}
