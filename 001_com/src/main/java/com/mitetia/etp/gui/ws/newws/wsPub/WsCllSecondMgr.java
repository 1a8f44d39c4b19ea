/*
 * Drives the second step of the filing window, where the rendered PDF is signed with a CA
 * certificate, printed and submitted. actionPerformed routes each button's action command, and
 * signing or going back sets or clears the isSign flag that the submit branch checks for CA users.
 * Submitting first saves the form through the first pane's method object into sssqSj, then runs
 * tjProcess in a LoadingWorker. tjProcess compresses and Base64-encodes the PDF, sends it with the
 * stored request fields, records the outcome in the database and, on success, renders a receipt
 * PDF that showThirdPane displays.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.GZipUtils;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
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

import org.apache.log4j.Logger;

public class WsCllSecondMgr implements ActionListener {
	private static Logger logger = Logger.getLogger(WsCllSecondMgr.class);
	private WsCllSecondPane pane;
	/**
	 * Set only after a successful signature and cleared when going back to the form, so any edit
	 * there forces a new signature before a CA user can submit.
	 */
	private boolean isSign;// 判断是否完成签章
	/**
	 * Set in the submit branch before tjProcess runs. If the save throws, tjProcess is not
	 * started.
	 */
	private SssqSj sssqSj;// 保存要提交的入库的数据
	public WsCllSecondMgr(WsCllSecondPane pane) {
		this.pane = pane;
		isSign = false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Commands are the strings WsCllSecondPane assigns to its buttons; a command matching none
		// of the branches does nothing.
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_BUT_QZ")) {
			if (isSign) {// 已经完成签章
				JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示",
						"凭证已" + pane.getQzBut().getText() + ",您可以直接提交！").open();
				return;
			}
			// Signing reads the unsigned preview from the temp folder and writes the signed copy
			// to a second file there; on failure isSign stays false and the error box names the
			// sign button's text.
			String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
			String pdfsign = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.pdf";
			PdfXfaFormAccess p = new PdfXfaFormAccess(pdf, pdfsign);
			boolean flag = p.PdfXfaCreateSignatureUseNetCAInClient(
					"SignatureField1[0]", "");
			if (flag) {
				isSign = true;
				// Both the viewer and the first pane's manager are pointed at the signed file;
				// tjProcess later reads the path back from that manager, so the signed copy is
				// what gets submitted.
				pane.getCenterPane().setPdfFile(pdfsign);
				pane.getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdfsign);
			} else {
				JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示",
						pane.getQzBut().getText() + "失败，请检查CA是否连接！").open();
			}
		} else if (cmd.equals("SB_BUT_GXYZ")) {
			// The worker is given gxyzProcess by name as a string, with a progress message shown
			// while it runs.
			LoadingWorker loading = new LoadingWorker(pane.getWsframe(), this,
					"gxyzProcess");
			loading.setProcessInfo("正在更新印章，请稍后...");
			loading.execute();
		} else if (cmd.equals("SB_BUT_DY")) {
			pane.getCenterPane().print();
		} else if (cmd.equals("SB_BUT_FH")) {
			isSign = false;// 重回填写界面后，要重新签章
			pane.getWsframe().getCardLayout().show(pane.getWsframe().getCenterPane(),
					pane.getWsframe().getFirstPane().getName());
			// The step indicator goes back to 1; showThirdPane sets it to 3 after a successful
			// submit.
			pane.getWsframe().getFlowpane().setFlowStep(1);
			String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml";
			FileUtil.delFile(xml);
		} else if (cmd.equals("SB_BUT_TJ")) {
			// Only users whose CA flag is "1" are checked; they need both a completed signature
			// and a matching certificate, while other users go straight to the confirmation.
			if (CurrentUser.get_CAUser().trim().equals("1") && !isSign) {
				String qzcz = pane.getQzBut().getText();
				JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示",
						"凭证未" + qzcz + "，请您" + qzcz + "后重试！").open();
				return;
			}
			if(CurrentUser.get_CAUser().trim().equals("1"))
			{
				// The inserted certificate's thumbprint must equal the zsglxh of at least one CA
				// account held by the application; with an empty account list the submit is always
				// rejected.
				String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
				boolean flag = false;
				for (NsrzhYhxx tmp :pane.getWsframe().getEtpApp().getCaYhxxs())
				{
					if (keymy.equals(tmp.getZsglxh()))
					{
						flag = true;
						break;
					}
				} 
				if (!flag)
				{
					JCMessageBox
							.createErrorMessageBox(pane.getWsframe(), "提示",
									"您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！")
							.open();
					return;
				}
			}
			int i = 0;
			i = JCMessageBox.createQuestionMessageBox(pane.getWsframe(), "提示",
					"您确认要提交吗？").open();
			// Submission goes ahead only when the question box returns 4; any other result leaves
			// the state unchanged.
			if (i == 4) {
				JCMessageBox box = null;
				// If the save fails, the error box is shown and the submit worker is not started.
				try {
					// 点击确认时保存申报信息
					WsCllBDPublicMethod method = pane.getWsframe().getFirstPane().getCellPane().getWsmethod();
					// The saved record is kept in sssqSj because tjProcess runs later on the
					// worker and reads it from there.
					sssqSj = method.TjsavaSbxx(pane.getWsframe().getFirstPane());
				} catch (Exception e2) {
					e2.printStackTrace();
					logger.error("华表文书类:WsSecondMgr,提交申请失败，原因" + e2.getMessage());
					box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误",
							"您录入的申请信息提交时发生错误，请稍后重试！");
					box.open();
					return;
				}
				LoadingWorker tj = new LoadingWorker(pane.getWsframe(),
						this, "tjProcess");
				tj.execute();
			}
			
		} else if (cmd.equals("SB_BUT_GB")) {
			pane.getWsframe().disposeWsframe();
		}
	}

	/**
	 * 更新印章
	 * @return
	 */
	public JCMessageBox gxyzProcess() {
		JCMessageBox box = null;
		// updateSeal's result maps 0 to success, 1 to already current and any other value to
		// failure; the box is returned unopened.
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

	/**
	 * 进行提交
	 * @return
	 */
	public JCMessageBox tjProcess() {
		JCMessageBox box = null;
		// The inner try marks the request as status 12 in both the database and the first pane on
		// any failure and rethrows; the outer catch turns that, or a failure inside the inner
		// catch itself, into the error box returned.
		try {
				try {
					// 根据申请事务UUID查询原来数据信息
					SssqZb sssqZbSearch = new SssqZb();
					sssqZbSearch.setSssquuid(sssqSj.getSssquuid());
					sssqZbSearch.setZf_bz("0");
					// Only non-voided rows (zf_bz "0") for the saved request's uuid are queried,
					// and the first row supplies every request field; an empty result makes get(0)
					// throw and ends in the failure path.
					List<SssqZb> sssqZbList = SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZbSearch);
					// The map holds the request fields sent with submitWs; the user, office and
					// region codes come from CurrentUser rather than the row.
					Map<String, String> map = new HashMap<String, String>();
					map.put("khd_lsh", sssqZbList.get(0).getSssquuid());// 上传文件的唯一标识
					map.put("sssx_dm", sssqZbList.get(0).getYwgnbm());// 申请事项代码
					map.put("ywlc_dm", sssqZbList.get(0).getYwlc_dm());// 申请事项流程
					map.put("ywfl_dm", sssqZbList.get(0).getYwfl_dm());
					map.put("djxh", sssqZbList.get(0).getDjxh());// 登记序号
					map.put("nsrsbh", sssqZbList.get(0).getNsrsbh());// 纳税人识别号
					map.put("nsrmc", sssqZbList.get(0).getNsrmc());// 纳税人名称
					map.put("sq_rq",
							DateUtil.format(sssqZbList.get(0).getSq_rq(), "yyyy-MM-dd"));// 申请日期
					map.put("yjbjts", sssqZbList.get(0).getYjbjts());// 预警办结天数
					map.put("cyrm_dm", CurrentUser.get_Yhbh());// 从业人名代码
					map.put("zsjg_dm", CurrentUser.get_Djzsjgdm());// 征收机关代码
					map.put("gljg_dm", CurrentUser.get_Fgljgdm());// 管理机关代码
					map.put("xzqh_dm", CurrentUser.get_Xzqhdm());// 行政区划代码
					map.put("dzbdbm", sssqSj.getDzbdbm());// 电子表单编码
					map.put("sssqlsh", sssqZbList.get(0).getSssqlsh());// 税收申请流水号
					List<SssqPzxxFlzl> flzlList = SpringBeanManager.sssqPzxxFlzlService.queryZcFlzlByAsList(sssqZbList.get(0).getSssquuid());// 资料信息list

					String pdfFilePath = pane.getWsframe().getFirstPane().getWsmgr().getPdfFilePath();
					// 压缩指定文件
					String temp_path_zip = pdfFilePath.concat(".gz");// 压缩之后的文件
					GZipUtils.compress(new File(pdfFilePath), false);
					String content = Base64Util.getFileBase64Str(new FileInputStream(temp_path_zip));
					// 临时删除压缩文件
					if (FileUtil.getState(temp_path_zip)) {
						FileUtil.delFile(temp_path_zip);
					}
					Ws ws = new Ws();
					// A false result means the request was returned; the reply XML is still read
					// in that branch for the serial number.
					boolean res = ws.submitWs(flzlList, map, content);
					logger.error("====调用文书返回信息====" + ws.getReturnxml());
					if (!res) {// 不成功，为退回信息
						// Only sssqlsh is taken from a rejection reply; the request is then marked
						// status 12 in the database and the first pane, and the error text comes
						// from CurrentUser.
						String sssqlsh = (String) VtdXmlOperateUtil
								.selectByXpath(ws.getReturnxml(),"/tirippackage/returntype/argument/sssqlsh");
						// 数据库表处理，更改申请状态为 12-提交失败待修改
						sssqSj.setSssqlsh(sssqlsh);
						sssqSj.setSqzt_dm("12");// 12-提交失败待修改
						SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);

						pane.getWsframe().getFirstPane().setSssquuid(sssqSj.getSssquuid());
						pane.getWsframe().getFirstPane().setSjfssj(DateUtil.format(sssqSj.getSjfssj(), "yyyy-MM-dd HH:mm:ss"));
						pane.getWsframe().getFirstPane().setSqzt_dm("12");// sqzt_dm 赋值
						box=JCMessageBox.createErrorMessageBox(pane.getWsframe(),
								"错误",
								"提交失败:"		+ CurrentUser.getErrorMsg() 
								+ " 错误代码:" + CurrentUser.getErrorCode());
					} else {
						// 截取字符串
						String khd_lsh = (String) VtdXmlOperateUtil
								.selectByXpath(ws.getReturnxml(),"/tirippackage/returntype/argument/khd_lsh");
						String sssqlsh = (String) VtdXmlOperateUtil
								.selectByXpath(ws.getReturnxml(),"/tirippackage/returntype/argument/sssqlsh");
						String sjfssj = (String) VtdXmlOperateUtil
								.selectByXpath(ws.getReturnxml(),"/tirippackage/returntype/argument/sjfssj");
						String pzxh = (String) VtdXmlOperateUtil
								.selectByXpath(ws.getReturnxml(),"/tirippackage/returntype/argument/pzxh");
						String zgsssqlsh = (String) VtdXmlOperateUtil
								.selectByXpath(ws.getReturnxml(),"/tirippackage/returntype/returnmessage");
						String qzdw = (String) VtdXmlOperateUtil
								.selectByXpath(ws.getReturnxml(),"/tirippackage/returntype/argument/qzdw");

						// 数据库操作 登记成功
						SpringBeanManager.sssqZbService.updateSssqLshAndPzxh(
								pane.getWsframe().getFirstPane().getSqzt_dm(), sssqSj,
								sssqlsh, pzxh, khd_lsh,
								new java.sql.Timestamp(Long.parseLong(sjfssj)),
								zgsssqlsh);
						// 生成回执内容
						StringBuffer sb = new StringBuffer();
						// The receipt wraps the taxpayer name and the sealing unit in CDATA after
						// deCharReplace, reformats the same millisecond time into a Chinese date
						// pattern and titles itself with the business name.
						sb.append("<taxML>");
						sb.append("<sqjsts>");
						sb.append("<head>");
						sb.append("<nsrxx>").append(new StringBuilder(
						"<![CDATA[")
								.append(VtdXmlOperateUtil
										.deCharReplace(CurrentUser
												.get_Nsrmc()))
								.append("(").append(CurrentUser.get_Nsrsbh()).append(")")
								.append("]]>").toString()).append("</nsrxx>");
						sb.append("<jssj>").append(
								DateUtil.format(new java.sql.Timestamp(Long
										.parseLong(sjfssj)),
										"yyyy年MM月dd日 HH时mm分ss秒"))
								.append("</jssj>");
						sb.append("<sxmc>")
								.append(sssqZbList.get(0).getYwgnmc() + "接收回执")
								.append("</sxmc>");
						sb.append("<sqlsh>").append(sssqlsh).append("</sqlsh>");
						sb.append("</head>");
						sb.append("<footer>");
						sb.append("<qzdw>")
								.append(new StringBuilder("<![CDATA[")
								.append(VtdXmlOperateUtil
										.deCharReplace(qzdw)).append("]]>")
								.toString()).append("</qzdw>");
						sb.append("</footer>");
						sb.append("</sqjsts>");
						sb.append("</taxML>");

						// 转化为文件，并保存
						XmlToPdf fileTool = new XmlToPdf();
						String path = EtpConst.downloadhzd
								+ EtpConst.FILE_SEP + "_yzmx.pdf";
						// 根据不同的申请事项得到不同的 回执表单 pdf 的路径
						String sbhz_pdfM = "";
						// Request codes SXA029001004 and SXA029001005 use the BLHZ receipt
						// template; every other code uses SQHZ.
						if ("SXA029001004".equals(sssqZbList.get(0).getYwgnbm())
								|| "SXA029001005".equals(sssqZbList.get(0).getYwgnbm())) {
							sbhz_pdfM = EtpConst.downloadhzd+ EtpConst.FILE_SEP + "BLHZ.pdf";
						} else {
							sbhz_pdfM = EtpConst.downloadhzd+ EtpConst.FILE_SEP + "SQHZ.pdf";
						}
						// The XML is encoded as UTF-8 and merged into the chosen template, writing
						// _yzmx.pdf under downloadhzd, the same path showThirdPane loads.
						fileTool.InputStreamPdf(sbhz_pdfM, 
								new ByteArrayInputStream(sb.toString().getBytes("UTF-8")),path);
						box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示","您录入的申请信息成功提交！");
						// 返回到回执界面
						showThirdPane();
					}
				} catch (Exception e1) {
					logger.error("类:WsSecondMgr,提交申请到局端出现错误，原因"+ e1.getMessage());
					/**
					 * 提交出现问题时，同步数据库和界面中的申请状态
					 */
					sssqSj.setSqzt_dm("12");// 12-提交失败待修改
					SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
					pane.getWsframe().getFirstPane().setSssquuid(sssqSj.getSssquuid());
					pane.getWsframe().getFirstPane().setSjfssj(DateUtil.format(sssqSj.getNew_sjsfsj(), "yyyy-MM-dd HH:mm:ss"));
					pane.getWsframe().getFirstPane().setSqzt_dm("12");// sqzt_dm 赋值
					// Rethrowing hands the error to the outer catch, which builds the box with
					// CurrentUser's error message and code.
					throw e1;
				}
		} catch (Exception e2) {
			logger.error("类:WsSecondMgr,提交申请失败后数据处理异常！");
			box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误",
					"提交失败:"
							+ CurrentUser.getErrorMsg() + " 错误代码:"
							+ CurrentUser.getErrorCode());
		}
		return box;
	}
	
	/**
	 * 加载回执页面
	 */
	private void showThirdPane(){
		// Switches the card layout to the receipt pane, loads the receipt PDF and sets the step
		// indicator to 3; it is called only after tjProcess has written that file.
		CardLayout cardLayout = pane.getWsframe().getCardLayout();
		cardLayout.show(pane.getWsframe().getCenterPane(), pane.getWsframe().getThirdPane().getName());
		String pdf = EtpConst.downloadhzd + EtpConst.FILE_SEP + "_yzmx.pdf";
		pane.getWsframe().getThirdPane().getCenterPane().setPdfFile(pdf);
		pane.getWsframe().getFlowpane().setFlowStep(3);
	}
}
