/*
 * Drives the second step of the filing frame, where the generated PDF is shown, signed, printed
 * and submitted. Each button of SbSecondPane sends a command string, and actionPerformed picks the
 * branch by that string. The branches share the frame's sign flag and fixed file names in the
 * EtpConst._temp directory. Submission first checks that the inserted CA certificate belongs to
 * the logged-in taxpayer, then asks for confirmation in a dialog, and only then calls the frame's
 * yjsb.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.apache.commons.lang.StringUtils;

public class SbSecondMgr implements ActionListener {
	private SbSecondPane pane;

	public SbSecondMgr(SbSecondPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// These strings are set in SbSecondPane.initButAction; any other command matches no branch
		// and does nothing.
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_BUT_QZ")) {
			// The flag is set only after a successful signature, so a second click shows a notice
			// instead of signing again.
			if (pane.getSbframe().isSign()) {
				JCMessageBox.createInformationMessageBox(pane.getSbframe(), "提示", "凭证已签章,您可以直接提交！").open();
				return;
			}
			if (!NetCApkiHelper.testUKeyStatusFunction()) {
				JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示", "签章失败，请检查CA是否连接！").open();
				return;
			}
			// The unsigned PDF is read and the signed result is written beside it. After success
			// the viewer switches to the signed copy.
			String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
			String pdfsign = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.pdf";
			// 创建对象
			PdfXfaFormAccess p = new PdfXfaFormAccess(pdf, pdfsign);
			// 调用签章方法
			boolean flag = p.PdfXfaCreateSignatureUseNetCAInClient("SignatureField1[0]", "");
			if (flag) {
				pane.getSbframe().setSign(true);
				pane.getCenterPane().setPdfFile(pdfsign);
			} else {
				JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示", "签章失败，使用一键检测查看CA驱动是否正常！").open();
			}
		} else if (cmd.equals("SB_BUT_GXYZ")) {
			// The worker is handed gxyzProcess only by name as a string, so that literal and the
			// method name must change together.
			LoadingWorker loading = new LoadingWorker(pane.getSbframe(), this, "gxyzProcess");
			loading.setProcessInfo("正在更新印章，请稍后...");
			loading.execute();
		} else if (cmd.equals("SB_BUT_DY")) {
			pane.getCenterPane().print();
		} else if (cmd.equals("SB_BUT_FH")) {
			// Shows the first pane's card, resets the flow indicator to step 1 and deletes
			// SBYL.xml from the temp directory.
			pane.getSbframe().getCardLayout().show(pane.getSbframe().getCenterPane(), pane.getSbframe().getFirstPane().getName());
			pane.getSbframe().getFlowpane().setFlowStep(1);

			String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.xml";
			FileUtil.delFile(xml);
		} else if (cmd.equals("SB_BUT_TJ")) {
			// Only for CA users: the thumbprint of the effective certificate is compared with each
			// stored record's zsglxh, stopping at the first match.
			if (CurrentUser.get_CAUser().trim().equals("1"))
			{
				//数字证书
				String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
				boolean flag = false;
				for (NsrzhYhxx tmp : EtpApp.etpApp.getCaYhxxs()) {
					if (keymy.equals(tmp.getZsglxh())) {
						flag = true;
						break;
					}
				}

				// Submission is blocked only if all three hold: no match, no agent, and
				// getCa_gdsbz is not 1. For example, a mismatch with a non-null agent still goes
				// on.
				if (!flag && EtpApp.agent == null && (1 != CurrentUser.getCa_gdsbz())) {
					JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示", "您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！").open();
					return;
				}
			}

			// Holds the dialog result. Only a result of 4 at the end lets the submission run.
			int i = 0;
			// A substring test on the comma-joined list, so any code that appears inside the
			// string matches.
			if("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036".contains(pane.getSbframe().getFirstPane().getCellPane().getMethod().getYwgnbm())){
				// For client versions other than "01", an extra dialog is relabelled by reaching
				// into fixed child indices. A result of 4 calls WbConnect("zssq"). Then i is
				// overwritten by the confirmation below, so this answer never decides submission.
				if(!"01".equals(CurrentUser.getCientVersion()) ){
					JCMessageBox jMessageBox = JCMessageBox.createQuestionMessageBox(pane.getSbframe(), "提示", "为了提高您财务报表报送体验，建议您开通数字证书方式");
					JPanel jPanel = (JPanel) jMessageBox.getContentPane();
					JImagePane imagePanel = (JImagePane)jPanel.getComponent(1);
					JCButton okButton = (JCButton)imagePanel.getComponent(1);
					okButton.setText("开通");
					((JCButton)imagePanel.getComponent(2)).setText("暂不开通");
					i = jMessageBox.open();
					if(i == 4){
						EtpUtil.WbConnect("zssq");
					}
				}
				i = JCMessageBox.createQuestionMessageBox(pane.getSbframe(), "提示", "您确认要提交您填写的报表吗？").open();
			}else if(pane.getSbframe().getFirstPane().getCellPane().getMethod().getYwgnbm().equals("BDA0690005")){
				i = JCMessageBox.createQuestionMessageBox(pane.getSbframe(), "提示", "申报数据提交后不可再修改,如果要继续请点击\"是\",否则请点击\"否\"").open();
			}else{
				i = JCMessageBox.createQuestionMessageBox(pane.getSbframe(), "提示", "您确认要提交吗？").open();
			}
			if (i == 4) {
				if(pane.getSbframe().getFirstPane().getCellPane().getMethod().getYwgnbm().equals("BDA0690005")){
					pane.getSbframe().yjsb();
				}else if("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036".contains(pane.getSbframe().getFirstPane().getCellPane().getMethod().getYwgnbm())){
					pane.getSbframe().yjsb();
				}else{
					// Only codes outside both groups check the shared status object. A non-blank
					// Sssqlsh there stops a second submission.
					if(StringUtils.isNotBlank(SbFrame.getSbztvo().getSssqlsh())){
						JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示", "本次申报已经成功提交，请勿重复提交！").open();
						return;
					}
					pane.getSbframe().yjsb();
				}
			}
		} else if (cmd.equals("SB_BUT_GB")) {
			pane.getSbframe().disposeSbframe();
		}
	}

	/**
	 * Runs inside the loading worker and returns the box for it to show: 0 gives the success
	 * message, 1 the already-current message, and any other value the failure message.
	 */
	public JCMessageBox gxyzProcess() {
		JCMessageBox box = null;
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
