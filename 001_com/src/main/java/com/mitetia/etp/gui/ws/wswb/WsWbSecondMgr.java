/*
 * Handles the button commands of the second step of a multi-step application window: it toggles
 * the top pane, switches the centre cards, signs the PDF through NetCA, prints, steps back,
 * submits and closes. Submitting checks the signature flag and the inserted CA and asks for
 * confirmation. It then saves the record through sssqZbService and starts tjProcess in a
 * LoadingWorker. tjProcess gzips and Base64-encodes the PDF, sends it with a parameter map through
 * Ws, and records the returned values. On success it renders a receipt PDF and shows the third
 * pane. The isSign flag and the sssqSj record are shared state, and sssqSj must be assigned before
 * tjProcess runs.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.GZipUtils;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 外部网申报申请第二界面管理类
 */
public class WsWbSecondMgr implements ActionListener {
	private static Logger logger = Logger.getLogger(WsWbSecondMgr.class);
	private WsWbSecondPane pane;
	/**
	 * Becomes true only after a successful signature and is reset by SB_BUT_FH. It blocks signing
	 * twice and, for CA users, blocks submitting unsigned.
	 */
	private boolean isSign = false;
	/**
	 * Assigned by the submit command before the worker starts; tjProcess reads its uuid, dzbdbm
	 * and status.
	 */
	private SssqSj sssqSj;

	public WsWbSecondMgr(WsWbSecondPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Commands are matched by exact string; an unknown command falls through all branches and
		// does nothing.
		if (cmd.equals("SB_TOOL_UP")) {
			if (pane.getWsframe().getTopPane().isVisible()) {
				pane.getWsframe().getTopPane().setVisible(false);
			} else {
				pane.getWsframe().getTopPane().setVisible(true);
			}
			// The icon is refreshed after the toggle, so it shows the new visibility.
			updateButState();
		} else if (cmd.equals("SB_TOOL_SQB")) {
			pane.getCardLayout().show(
					pane.getCenterPane(),
					pane.getPdfvPane().getName());
		} else if (cmd.equals("SB_TOOL_FBZL")) {
			pane.getCardLayout()
					.show(pane.getCenterPane(), pane.getFbzlPane().getName());
		} else if (cmd.equals("SB_BUT_QZ")) {
			// The signer reads getPdfFilePath, which after a success already points at the signed
			// file, so a second signing is refused here.
			if (isSign) {
				JCMessageBox.createInformationMessageBox(pane.getWsframe(),
						"提示", "凭证已" + pane.getQzBut().getText() + ",您可以直接提交！")
						.open();
				return;
			}
			String pdf = pane.getWsframe().getPdfFilePath();
			// Signed output always goes to the same Ws.pdf under the temp folder, overwriting any
			// earlier signed copy.
			String pdfsign = EtpConst._temp + EtpConst.FILE_SEP + "Ws.pdf";
			PdfXfaFormAccess p = new PdfXfaFormAccess(pdf, pdfsign);
			boolean flag = p.PdfXfaCreateSignatureUseNetCAInClient(
					getSignatureFieldPath(), "");
			if (flag) {
				isSign = true;
				// The viewer and the frame's path both switch to the signed file, so a later
				// submit compresses the signed version.
				pane.getWsframe().getSecondPane().getPdfvPane()
						.setPdfFile(pdfsign);
				pane.getWsframe().setPdfFilePath(pdfsign);
				pane.getWsframe().getSecondPane().getSqbBut().doClick();
			} else {
				JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示",
						"签章失败，请检查CA是否连接！").open();
			}
		} else if (cmd.equals("SB_BUT_GXYZ")) {
			// LoadingWorker receives this object and the method name gxyzProcess, and shows the
			// progress text set below.
			LoadingWorker loading = new LoadingWorker(pane.getWsframe(), this,
					"gxyzProcess");
			loading.setProcessInfo("正在更新印章，请稍后...");
			loading.execute();
		} else if (cmd.equals("SB_BUT_DY")) {
			pane.getPdfvPane().print();
		} else if (cmd.equals("SB_BUT_FH")) {
			// Going back drops the signature state, so a later submit requires signing again.
			this.isSign = false;
			pane.getWsframe()
					.getCardLayout()
					.show(pane.getWsframe().getCenterPane(),
							pane.getWsframe().getFirstPane().getName());
			pane.getWsframe().getFlowpane().setFlowStep(1);
			// Clicks the up button only when the top pane is hidden, so the pane ends up visible.
			if (!pane.getWsframe().getTopPane().isVisible()) {
				pane.getUpBut().doClick();
			}
		} else if (cmd.equals("SB_BUT_TJ")) {
			// Applies only when get_CAUser trims to "1". The message reuses the sign button's
			// text, so the wording follows that label.
			if (CurrentUser.get_CAUser().trim().equals("1") && !isSign) {
				String qzcz = pane.getQzBut().getText();
				JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "凭证未" + qzcz +
						"，请您" + qzcz + "后重试！").open();
				return;
			}
			if (CurrentUser.get_CAUser().trim().equals("1")) {
				// The inserted certificate's thumbprint must equal getZsglxh of some entry in
				// getCaYhxxs. The loop stops at the first match, and an empty list leaves flag
				// false, which rejects the submit.
				String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser
						.getEffectiveCACertID());
				boolean flag = false;
				for (NsrzhYhxx tmp : pane.getWsframe().getEtpApp()
						.getCaYhxxs()) {
					if (keymy.equals(tmp.getZsglxh())) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					JCMessageBox
							.createErrorMessageBox(pane.getWsframe(), "提示",
									"您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！")
							.open();
					return;
				}
			}
			int i = JCMessageBox.createQuestionMessageBox(pane.getWsframe(), "提示",
					"您确认要提交吗？").open();
			// Only a return value of 4 from the question box continues; any other answer leaves
			// everything unchanged.
			if (i == 4) {
				JCMessageBox box = null;
				try {
					SssqPzxx sssqPzxx = new SssqPzxx();
					sssqPzxx.setYwgnbm(WsWbFrame.getGnbm());
					sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
					// The lookup is limited to records in these three status codes.
					sssqPzxx.setSqzts(new String[] { "01", "12", "23" });
					// 查询申请凭证
					final SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService
							.queryZcByClause(sssqPzxx);
					// A found record with a non-blank sssquuid is updated; otherwise a new one is
					// added. Both paths pass "11" and store the result in sssqSj.
					if (rstSssqPzxx != null
							&& StringUtils.isNotBlank(rstSssqPzxx.getSssquuid())) {
						sssqSj = SpringBeanManager.sssqZbService
								.updateSssqData(pane.getWsframe(),
										rstSssqPzxx, "11");

					} else {
						sssqSj = SpringBeanManager.sssqZbService.addSssqData(
								pane.getWsframe(), "11");
					}
				} catch (Exception e2) {
					// Returning here means the worker is not started after a failed save.
					e2.printStackTrace();
					logger.error("类:WsSecondMgr,提交申请失败，原因"
							+ e2.getMessage());
					box = JCMessageBox.createErrorMessageBox(pane.getWsframe(),
							"错误", "您录入的申请信息提交时发生错误，请稍后重试！");
					box.open();
					return;
				}
				LoadingWorker tj = new LoadingWorker(pane.getWsframe(), this,
						"tjProcess");
				tj.execute();
			}
		} else if (cmd.equals("SB_BUT_GB")) {
			pane.getWsframe().disposeWsframe();
		}

	}

	/**
	 * Runs inside a LoadingWorker and returns the message box to show afterwards; it returns an
	 * error message box when any exception escapes.
	 */
	public JCMessageBox tjProcess() {
		JCMessageBox box = null;
		try {
			try {
				// 报文数据
				SssqZb sssqZbSearch = new SssqZb();
				sssqZbSearch.setSssquuid(sssqSj.getSssquuid());
				sssqZbSearch.setZf_bz("0");
				List<SssqZb> sssqZbList = SpringBeanManager.sssqZbService
						.querySssqZbByClauseAsList(sssqZbSearch);
				Map<String, String> map = new HashMap<>();
				map.put("khd_lsh", sssqZbList.get(0).getSssquuid());
				map.put("sssx_dm", sssqZbList.get(0).getYwgnbm());
				map.put("ywlc_dm", sssqZbList.get(0).getYwlc_dm());
				map.put("ywfl_dm", sssqZbList.get(0).getYwfl_dm());
				// djxh comes from CurrentUser.get_Djxh, while the other record fields come from
				// the first saved row.
				map.put("djxh", CurrentUser.get_Djxh());
				map.put("nsrsbh", sssqZbList.get(0).getNsrsbh());
				map.put("nsrmc", sssqZbList.get(0).getNsrmc());
				map.put("sq_rq",
						DateUtil.format(sssqZbList.get(0).getSq_rq(),
								"yyyy-MM-dd"));
				map.put("yjbjts", sssqZbList.get(0).getYjbjts());
				map.put("cyrm_dm", CurrentUser.get_Yhbh());
				map.put("zsjg_dm", CurrentUser.get_Djzsjgdm());
				map.put("gljg_dm", CurrentUser.get_Gljgdm());
				map.put("xzqh_dm", CurrentUser.get_Xzqhdm());
				map.put("dzbdbm", sssqSj.getDzbdbm());
				map.put("sssqlsh", sssqZbList.get(0).getSssqlsh());

				List<SssqPzxxFlzl> flzlList = SpringBeanManager.sssqPzxxFlzlService
						.queryZcFlzlByAsList(sssqZbList.get(0).getSssquuid());

				// 提交申请信息
				String pdfFilePath = pane.getWsframe().getPdfFilePath();
				// The compressed file is read from the PDF path plus ".gz". For example,
				// /tmp/Ws.pdf is read back as /tmp/Ws.pdf.gz.
				String temp_path_zip = pdfFilePath.concat(".gz");
				GZipUtils.compress(new File(pdfFilePath), false);
				String content = Base64Util.getFileBase64Str(new FileInputStream(
						temp_path_zip));
				// The .gz file is removed after encoding, only when FileUtil.getState reports it.
				if (FileUtil.getState(temp_path_zip)) {
					FileUtil.delFile(temp_path_zip);
				}
				Ws ws = new Ws();
				boolean res = ws.submitWs(flzlList, map, content);			
				// A false result still has return XML. Its sssqlsh is stored, and the record
				// status is set to "12" and saved before the message is chosen.
				if (!res) {
					String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(
							ws.getReturnxml(),
							"/tirippackage/returntype/argument/sssqlsh");
					String qzdw = (String) VtdXmlOperateUtil.selectByXpath(
							ws.getReturnxml(),
							"/tirippackage/returntype/argument/qzdw");
					sssqSj.setSssqlsh(sssqlsh);
					sssqSj.setSqzt_dm("12");
					SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
					// The message depends only on whether qzdw equals "88888888"; any other value
					// shows CurrentUser's error message and code.
					if ("88888888".equals(qzdw)) {
						box = JCMessageBox
								.createErrorMessageBox(
										pane.getWsframe(),
										"错误",
										"您提交的申请信息无税务人员接受，请联系管理员进行税务人员权限配置，谢谢合作！");
					} else {
						box = JCMessageBox.createErrorMessageBox(
								pane.getWsframe(), "错误", "您的申请信息提交失败："
										+ CurrentUser.getErrorMsg()
										+ " 错误代码:"
										+ CurrentUser.getErrorCode());
					}

				} else {
					String khd_lsh = (String) VtdXmlOperateUtil.selectByXpath(
							ws.getReturnxml(),
							"/tirippackage/returntype/argument/khd_lsh");
					String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(
							ws.getReturnxml(),
							"/tirippackage/returntype/argument/sssqlsh");
					// sjfssj is parsed with Long.parseLong into a Timestamp. A blank or
					// non-numeric value throws, which takes the error path and writes the status
					// back.
					String sjfssj = (String) VtdXmlOperateUtil.selectByXpath(
							ws.getReturnxml(),
							"/tirippackage/returntype/argument/sjfssj");
					String pzxh = (String) VtdXmlOperateUtil.selectByXpath(
							ws.getReturnxml(),
							"/tirippackage/returntype/argument/pzxh");
					String qzdw = (String) VtdXmlOperateUtil.selectByXpath(
							ws.getReturnxml(),
							"/tirippackage/returntype/argument/qzdw");
					String zgsssqlsh = (String) VtdXmlOperateUtil
							.selectByXpath(ws.getReturnxml(),
									"/tirippackage/returntype/returnmessage");
					// The first argument is the status read from the row before submission, not
					// the one updated in this method.
					SpringBeanManager.sssqZbService.updateSssqLshAndPzxh(
							sssqZbList.get(0).getSqzt_dm(), sssqSj, sssqlsh,
							pzxh, khd_lsh, new Timestamp(Long
									.parseLong(sjfssj)), zgsssqlsh);
					// The receipt XML is built by hand. The taxpayer name and qzdw are passed
					// through deCharReplace and wrapped in CDATA, while sqlsh and the time are
					// inserted raw.
					StringBuffer sb = new StringBuffer();
					sb.append("<taxML>");
					sb.append("<sqjsts>");
					sb.append("<head>");
					sb.append("<nsrxx>").append(
							"<![CDATA["
									+ VtdXmlOperateUtil.deCharReplace(CurrentUser
											.get_Nsrmc()) + "("
									+ CurrentUser.get_Nsrsbh() + ")" + "]]>")
							.append("</nsrxx>");
					sb.append("<jssj>")
							.append(DateUtil.format(new Timestamp(Long
									.parseLong(sjfssj)),
									"yyyy年MM月dd日 HH时mm分ss秒"))
							.append("</jssj>");
					sb.append("<sxmc>")
							.append(sssqZbList.get(0).getYwgnmc() + "接收回执")
							.append("</sxmc>");
					sb.append("<sqlsh>").append(sssqlsh).append("</sqlsh>");
					sb.append("</head>");
					sb.append("<footer>");
					sb.append(
							"<qzdw>"
									+ "<![CDATA["
									+ VtdXmlOperateUtil
											.deCharReplace(qzdw) + "]]>")
							.append("</qzdw>");
					sb.append("</footer>");
					sb.append("</sqjsts>");
					sb.append("</taxML>");

					XmlToPdf fileTool = new XmlToPdf();
					// The SQHZ.pdf template is filled with the receipt XML and written to
					// _yzmx.pdf, the same path showThirdPane loads, so the two paths must stay
					// equal.
					String path = EtpConst.downloadhzd + EtpConst.FILE_SEP
							+ "_yzmx.pdf";
					String sbhz_pdfM = EtpConst.downloadhzd
							+ EtpConst.FILE_SEP + "SQHZ.pdf";
					fileTool.InputStreamPdf(sbhz_pdfM, new ByteArrayInputStream(
							sb.toString().getBytes("UTF-8")), path);

					box = JCMessageBox.createInformationMessageBox(
							pane.getWsframe(), "提示", "您录入的申请信息成功提交！");
					// The third pane is shown inside the worker call, before the success box is
					// returned for display.
					showThirdPane();
				}
			} catch (Exception e1) {
				logger.error("类:WsWbSecondMgr,提交申请到局端出现错误，原因" + e1.getMessage());
				// On any error the status already held by sssqSj is written back, then rethrown so
				// the outer catch logs it and returns an error message box.
				SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
				throw e1;
			}
		} catch (Exception e2) {
			logger.error("类:WsWbSecondMgr,提交申请失败后数据处理异常！", e2);
			box = JCMessageBox.createErrorMessageBox(pane.getWsframe(),
					"错误", "您录入的申请信息提交时发生错误，请稍后重试！");
		}
		return box;
	}

	/**
	 * Icon 025 is used while the top pane is visible and 026 while it is hidden.
	 */
	private void updateButState() {
		if (pane.getWsframe().getTopPane().isVisible()) {
			pane.getUpBut().setIcon(EtpUtil.getBlue("025.png"));
		} else {
			pane.getUpBut().setIcon(EtpUtil.getBlue("026.png"));
		}
	}

	/**
	 * Shows the third card with the receipt written by tjProcess, sets flow step 3 and makes sure
	 * the top pane is visible.
	 */
	private void showThirdPane() {
		CardLayout cardLayout = pane.getWsframe().getCardLayout();
		cardLayout.show(pane.getWsframe().getCenterPane(), pane.getWsframe()
				.getThirdPane().getName());
		String pdf = EtpConst.downloadhzd + EtpConst.FILE_SEP + "_yzmx.pdf";
		pane.getWsframe().getThirdPane().getCenterPane().setPdfFile(pdf);
		pane.getWsframe().getFlowpane().setFlowStep(3);
		if (!pane.getWsframe().getTopPane().isVisible()) {
			pane.getUpBut().doClick();
		}
	}

	private String getSignatureFieldPath() {
		// Names the form field that PdfXfaCreateSignatureUseNetCAInClient signs.
		return "SignatureField1[0]";
	}

	public JCMessageBox gxyzProcess() {
		JCMessageBox box = null;
		// A return of 0 gives a success box and 1 gives an error-styled box saying the seal is
		// already current. Every other value is reported as a failed update.
		int flag = NetCApkiHelper.updateSeal();
		if (flag == 0) {
			box = JCMessageBox.createInformationMessageBox(pane.getWsframe(),
					"提示", "更新印章成功!");
		} else if (flag == 1) {
			box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示",
					"印章已是最新，无需更新!");
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示",
					"印章更新失败!");
		}
		return box;
	}
}
