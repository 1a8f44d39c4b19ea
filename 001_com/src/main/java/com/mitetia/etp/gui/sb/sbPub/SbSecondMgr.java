/*
 * Handles the second submission step's buttons by action command: sign, update seal, print, go
 * back, submit and close. Signing turns SBYL_UNSIGN.pdf in the temp directory into SBYL.pdf and
 * shows it. Submitting checks that the inserted CA certificate belongs to the logged-in account,
 * asks for confirmation and then calls yjsb on the frame. Seal updating runs in a LoadingWorker
 * that is given this object and the name of gxyzProcess.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.lang.StringUtils;

/**
 * 第二步按钮事件
 */
public class SbSecondMgr implements ActionListener {

	private SbSecondPane pane;

	public SbSecondMgr(SbSecondPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_BUT_QZ")) { // 签章
			// The frame's sign flag blocks a second signature; it is set only after a successful
			// signature below.
			if (pane.getSbframe().isSign()) {
				JCMessageBox.createInformationMessageBox(pane.getSbframe(), "提示", "凭证已签章,您可以直接提交！").open();
				return;
			}
			if (NetCApkiHelper.testUKeyStatusFunction()) {
				String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
				String pdfsign = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.pdf";
				// The signature is written into the field SignatureField1[0]; when that fails the
				// sign flag stays unset, so the user can try again.
				PdfXfaFormAccess p = new PdfXfaFormAccess(pdf, pdfsign);
				// 创建签章：
				boolean flag = p.PdfXfaCreateSignatureUseNetCAInClient("SignatureField1[0]", "");
				if (flag) {
					pane.getSbframe().setSign(true);
					pane.getCenterPane().setPdfFile(pdfsign);
				} else {
					JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示", "签章失败，使用一键检测查看CA驱动是否正常！").open();
				}
			} else {
				JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示", "签章失败，请检查CA是否连接！").open();
			}
		} else if (cmd.equals("SB_BUT_GXYZ")) { // 更新印章
			LoadingWorker loading = new LoadingWorker(pane.getSbframe(), this, "gxyzProcess");
			loading.setProcessInfo("正在更新印章，请稍后...");
			loading.execute();

		} else if (cmd.equals("SB_BUT_DY")) { // 打印
			pane.getCenterPane().print();

		} else if (cmd.equals("SB_BUT_FH")) { // 返回
			pane.getSbframe().getCardLayout().show(pane.getSbframe().getCenterPane(),
					pane.getSbframe().getFirstPane().getName());
			pane.getSbframe().getFlowpane().setFlowStep(1);
			final String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml";
			FileUtil.delFile(xml);

		} else if (cmd.equals("SB_BUT_TJ")) { // 提交
			// 校验当前用户与CA是否匹配
			if (CurrentUser.get_CAUser().trim().equals("1")) {
				// This check runs only when the user's CA flag is "1": the thumbprint of the
				// effective certificate must equal the zsglxh of one entry in EtpApp's CA user
				// list, else submission stops.
				String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
				boolean flag = false;
				for (NsrzhYhxx tmp : EtpApp.etpApp.getCaYhxxs()) {
					if (keymy.equals(tmp.getZsglxh())) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					JCMessageBox
							.createErrorMessageBox(pane.getSbframe(), "提示",
									"您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！")
							.open();
					return;
				}
			}
			// The code list is matched with String.contains on the comma-joined text, so a code
			// qualifies when it appears anywhere in that string; i then holds the result of
			// whichever question dialog was shown.
			int i = 0;
			//小额缴费项目
			if("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036".contains(pane.getSbframe().getFirstPane().getCellPane().getMethod().getYwgnbm())){
				//提交后给出提示：是否确认提交？
				i = JCMessageBox.createQuestionMessageBox(pane.getSbframe(), "提示", "您确认要提交您填写的报表吗？").open();
			}else if(pane.getSbframe().getFirstPane().getCellPane().getMethod().getYwgnbm().equals("BDA0690005")){
			//下岗失业人员申请认定
				i = JCMessageBox.createQuestionMessageBox(pane.getSbframe(), "提示", "申报数据提交后不可再修改,如果要继续请点击\"是\",否则请点击\"否\"").open();	
			
			}else{
				//其他
				i = JCMessageBox.createQuestionMessageBox(pane.getSbframe(), "提示", "您确认要提交吗？").open();
			}
			// Only a dialog result of 4 goes on to submit; any other result ends the action.
			if (i == 4) {
				// BDA0690005 and the listed codes submit straight away; other codes are refused
				// with an error if the stored status already has a non-blank Sssqlsh, which blocks
				// a second submission.
				if(pane.getSbframe().getFirstPane().getCellPane().getMethod().getYwgnbm().equals("BDA0690005")){
				//下岗失业人员
					pane.getSbframe().yjsb();
				}else if("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036".contains(pane.getSbframe().getFirstPane().getCellPane().getMethod().getYwgnbm())){
				//小额缴费
					pane.getSbframe().yjsb();
				}else{
					//非小额缴费
					if (StringUtils.isNotBlank(SbFrame.getSbztvo().getSssqlsh())) {
						JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示", "本次申报已经成功提交，请勿重复提交！").open();
						return;
					}	
					pane.getSbframe().yjsb();
				} 					
			}

		} else if (cmd.equals("SB_BUT_GB")) { // 关闭,
			pane.getSbframe().disposeSbframe();
		}
	}

	public JCMessageBox gxyzProcess() {
		JCMessageBox box = null;
		// updateSeal result 0 gives a success box, 1 an already-current error box and any other
		// value a failure box; the box is returned unopened.
		int flag = NetCApkiHelper.updateSeal();
		if (flag == 0) {
			box = JCMessageBox.createInformationMessageBox(pane.getSbframe(), "提示", "更新印章成功!");
		} else if (flag == 1) {
			box = JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示", "印章已是最新，无需更新!");
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示", "印章更新失败!");
		}
		return box;
	}
}
