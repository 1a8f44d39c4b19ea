/*
 * Handles the button commands of the second wizard step: signing the preview PDF, updating the
 * seal, printing, going back, submitting and closing the window. Submitting is split into two
 * parts. actionPerformed checks signing and the CA, asks for confirmation and saves through
 * TjsavaSbxx, which fills sssqSj. LoadingWorker is then given this object and the name
 * "tjProcess". tjProcess uploads the gzipped, base64-encoded PDF through Ws, records the reply,
 * renders a receipt PDF and shows the third pane. Two fields carry state between these calls:
 * isSign (set by signing, cleared by going back) and sssqSj (set before tjProcess runs).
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
import com.mitetia.etp.gui.EtpApp;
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
     * Set true only after a successful signing, and reset when the user goes back. Submission is
     * refused while it is false if the CA user flag is "1".
     */
    private boolean isSign;
    /**
     * Filled by TjsavaSbxx just before tjProcess is started; tjProcess reads it and writes its
     * status and lsh back.
     */
    private SssqSj sssqSj;

    public WsCllSecondMgr(WsCllSecondPane pane) {
	this.pane = pane;
	this.isSign = false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	String cmd = e.getActionCommand();
	if (cmd.equals("SB_BUT_QZ")) {
	    // A second signing is skipped. The message reuses the sign button's text, so it matches
	    // whatever that button is labelled.
	    if (isSign) {
		JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示",
			"凭证已" + pane.getQzBut().getText()
				+ ",您可以直接提交！").open();
	    } else {
		// Signs the unsigned temp preview into SBYL.pdf in the same temp folder, using field
		// "SignatureField1[0]" and an empty second argument.
		String pdf = EtpConst._temp + EtpConst.FILE_SEP
			+ "SBYL_UNSIGN.pdf";
		String pdfsign = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.pdf";
		PdfXfaFormAccess p = new PdfXfaFormAccess(pdf, pdfsign);
		boolean flag = p.PdfXfaCreateSignatureUseNetCAInClient(
			"SignatureField1[0]", "");
		if (flag) {// 签章成功
		    isSign = true;
		    // 设置预览区域页面
		    this.pane.getCenterPane().setPdfFile(pdfsign);
		    this.pane.getWsframe().getFirstPane().getWsmgr()
			    .setPdfFilePath(pdfsign);
		} else {
		    JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示",
			    pane.getQzBut().getText() + "失败，请检查CA是否连接！").open();
		}
	    }
	} else if (cmd.equals("SB_BUT_GXYZ")) {
	    // The seal update runs under LoadingWorker, which is named the method "gxyzProcess"; that
	    // method returns the message box to show.
	    LoadingWorker loading = new LoadingWorker(pane.getWsframe(), this,
		    "gxyzProcess");
	    loading.setProcessInfo("正在更新印章，请稍后...");
	    loading.execute();
	} else if (cmd.equals("SB_BUT_DY")) {
	    this.pane.getCenterPane().print();
	} else if (cmd.equals("SB_BUT_FH")) {
	    // Clearing isSign forces a new signing after returning to step 1. The temp "SBYl.xml" is
	    // deleted as the user goes back.
	    this.isSign = false;
	    this.pane.getWsframe()
		    .getCardLayout()
		    .show(this.pane.getWsframe().getCenterPane(),
			    this.pane.getWsframe().getFirstPane().getName());
	    this.pane.getWsframe().getFlowpane().setFlowStep(1);
	    String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml";
	    FileUtil.delFile(xml);
	} else if (cmd.equals("SB_BUT_TJ")) {

	    // Only users whose CA flag trims to "1" must sign before submitting; others skip both CA
	    // checks below.
	    if (CurrentUser.get_CAUser().trim().equals("1") && !isSign) {
		String qzcz = pane.getQzBut().getText();
		JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示",
			"凭证未" + qzcz + "，请您" + qzcz + "后重试！").open();
		return;
	    }
	    // 先登陆，后插入多企业CA
	    if (CurrentUser.get_CAUser().trim().equals("1")) {
		// The effective certificate's thumbprint is compared with each zsglxh in the app's CA user
		// list, and one match is enough. A mismatch blocks only when EtpApp.agent is null and
		// getCa_gdsbz() is not 1.
		String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser
			.getEffectiveCACertID());
		boolean flag = false;
		for (NsrzhYhxx tmp : this.pane.getWsframe().getEtpApp()
			.getCaYhxxs()) {
		    if (keymy.equals(tmp.getZsglxh())) {
			flag = true;
			break;
		    }
		}
		if (!flag && (EtpApp.agent == null)
			&& (1 != CurrentUser.getCa_gdsbz())) {
		    JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示",
			    "您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！")
			    .open();
		    return;
		}
	    }
	    int i = JCMessageBox.createQuestionMessageBox(pane.getWsframe(), "提示",
		    "您确认要提交吗？").open();
	    // Only a return value of 4 from the question box goes on; any other value leaves without
	    // saving.
	    if (i == 4) {
		JCMessageBox box = null;
		try {
		    // Saving runs synchronously on this thread. If it throws, the error is logged and
		    // shown, tjProcess is never started, and sssqSj keeps its earlier value.
		    WsCllBDPublicMethod method = this.pane.getWsframe()
			    .getFirstPane().getCellPane().getWsmethod();
		    sssqSj = method.TjsavaSbxx(this.pane.getWsframe()
			    .getFirstPane());

		} catch (Exception e2) {
		    e2.printStackTrace();
		    logger.error("华表文书类:WsSecondMgr,提交申请失败，原因"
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
	    this.pane.getWsframe().disposeWsframe();
	}
    }

    /**
     * Maps updateSeal's result to a box: 0 gives the success box, 1 gives the already-latest box,
     * and any other value gives the failure box. The box is returned unopened.
     */
    public JCMessageBox gxyzProcess() {
	JCMessageBox box = null;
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
     * Returns the box for the caller to show. The inner catch records failure status "12", and the
     * outer catch turns every exception into the CurrentUser error box.
     */
    public JCMessageBox tjProcess() {
	JCMessageBox box = null;
	try {
	    try {
		// The query filters on sssquuid and zf_bz "0", and only the first row is used. An empty
		// result throws inside the inner try, so the record is marked "12".
		SssqZb sssqZbSearch = new SssqZb();
		sssqZbSearch.setSssquuid(sssqSj.getSssquuid());
		sssqZbSearch.setZf_bz("0");
		List<SssqZb> sssqZbList = SpringBeanManager.sssqZbService
			.querySssqZbByClauseAsList(sssqZbSearch);// 根据sssquuid查询登记信息
		Map<String, String> map = new HashMap<String, String>();
		map.put("khd_lsh", sssqZbList.get(0).getSssquuid());// 上传至B端时的业务流水号
		map.put("sssx_dm", sssqZbList.get(0).getYwgnbm());// 税收事项代码
		map.put("ywlc_dm", sssqZbList.get(0).getYwlc_dm());// 业务流程代码
		map.put("ywfl_dm", sssqZbList.get(0).getYwfl_dm());// 业务分类代码
		map.put("djxh", sssqZbList.get(0).getDjxh());// 登记序号
		map.put("nsrsbh", sssqZbList.get(0).getNsrsbh());// 纳税人识别号
		map.put("nsrmc", sssqZbList.get(0).getNsrmc());// 纳税人名称
		map.put("sq_rq", DateUtil.format(sssqZbList.get(0).getSq_rq(),
			"yyyy-MM-dd"));
		// 申请日期
		map.put("yjbjts", sssqZbList.get(0).getYjbjts());// 应办结天数
		map.put("cyrm_dm", CurrentUser.get_Yhbh());// 传input人代码
		map.put("zsjg_dm", CurrentUser.get_Djzsjgdm()); // 征收机关代码
		map.put("gljg_dm", CurrentUser.get_Fgljgdm()); // 管理机关代码
		map.put("xzqh_dm", CurrentUser.get_Xzqhdm()); // 行政区划代码
		map.put("dzbdbm", sssqSj.getDzbdbm());// 电子表单编码
		map.put("sssqlsh", sssqZbList.get(0).getSssqlsh());
		// 申请流水号
		// 根据sssquuid查询对应的相关zl资料
		List<SssqPzxxFlzl> flzlList = SpringBeanManager.sssqPzxxFlzlService
			.queryZcFlzlByAsList(sssqZbList.get(0).getSssquuid());
		// The path is whatever the first pane holds, which after signing is SBYL.pdf. The file is
		// compressed to path + ".gz", read as base64, and the .gz file is then deleted if present.
		String pdfFilePath = pane.getWsframe().getFirstPane().getWsmgr()
			.getPdfFilePath();
		String temp_path_zip = pdfFilePath.concat(".gz");
		GZipUtils.compress(new File(pdfFilePath), false);
		String content = Base64Util.getFileBase64Str(new FileInputStream(
			temp_path_zip));
		if (FileUtil.getState(temp_path_zip)) {
		    FileUtil.delFile(temp_path_zip);
		}
		Ws ws = new Ws();
		// The reply XML is logged at error level whether or not the call succeeded.
		boolean res = ws.submitWs(flzlList, map, content);
		logger.error("====调用文书返回信息====" + ws.getReturnxml());// 输出或存储返回数据
		// A false result stores the reply's sssqlsh and writes status "12" to the database and the
		// first pane. This branch takes the time from getSjfssj, while the catch below uses
		// getNew_sjsfsj.
		if (!res) {// 提交失败
		    // 针对数据处理错误的情况更新业务流水号
		    String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(
			    ws.getReturnxml(),
			    "/tirippackage/returntype/argument/sssqlsh");
		    sssqSj.setSssqlsh(sssqlsh);
		    sssqSj.setSqzt_dm("12");
		    SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
		    pane.getWsframe().getFirstPane()
			    .setSssquuid(sssqSj.getSssquuid());
		    pane.getWsframe()
			    .getFirstPane()
			    .setSjfssj(
				    DateUtil.format(sssqSj.getSjfssj(),
					    "yyyy-MM-dd HH:mm:ss"));
		    pane.getWsframe().getFirstPane().setSqzt_dm("12");
		    box = JCMessageBox.createErrorMessageBox(pane.getWsframe(),
			    "错误", "提交失败:" + CurrentUser.getErrorMsg() + " 错误代码:"
				    + CurrentUser.getErrorCode());
		} else {// 提交成功
		    // 调用解析方法，解析返回内容
		    String khd_lsh = (String) VtdXmlOperateUtil
			    .selectByXpath(ws.getReturnxml(),
				    "/tirippackage/returntype/argument/khd_lsh");
		    String sssqlsh = (String) VtdXmlOperateUtil
			    .selectByXpath(ws.getReturnxml(),
				    "/tirippackage/returntype/argument/sssqlsh");
		    String sjfssj = (String) VtdXmlOperateUtil
			    .selectByXpath(ws.getReturnxml(),
				    "/tirippackage/returntype/argument/sjfssj");
		    String pzxh = (String) VtdXmlOperateUtil.selectByXpath(
			    ws.getReturnxml(),
			    "/tirippackage/returntype/argument/pzxh");
		    String zgsssqlsh = (String) VtdXmlOperateUtil
			    .selectByXpath(ws.getReturnxml(),
				    "/tirippackage/returntype/returnmessage");
		    String qzdw = (String) VtdXmlOperateUtil.selectByXpath(
			    ws.getReturnxml(),
			    "/tirippackage/returntype/argument/qzdw");
		    // 更新业务流水号 发送者序号 上报状态代码 回执到达时间
		    SpringBeanManager.sssqZbService
			    .updateSssqLshAndPzxh(pane.getWsframe()
				    .getFirstPane().getSqzt_dm(), sssqSj,
				    sssqlsh, pzxh, khd_lsh, new Timestamp(Long
					    .parseLong(sjfssj)), zgsssqlsh);
		    // Builds the receipt XML, taxML/sqjsts with a head and a footer. The taxpayer name and
		    // qzdw pass through deCharReplace and are wrapped in CDATA, so markup characters
		    // cannot break the document.
		    StringBuffer sb = new StringBuffer();
		    sb.append("<taxML>");
		    sb.append("<sqjsts>");
		    sb.append("<head>");
		    sb.append("<nsrxx>").append(
			    "<![CDATA[" + VtdXmlOperateUtil.deCharReplace(CurrentUser.get_Nsrmc())
				    + "(" + CurrentUser.get_Nsrsbh() + ")" + "]]>")
			    .append("</nsrxx>");// 纳税人名称
		    sb.append("<jssj>")
			    .append(DateUtil
				    .format(
					    new Timestamp(Long
						    .parseLong(sjfssj)),
					    "yyyy年MM月dd日 HH时mm分ss秒"))
			    .append("</jssj>");
		    sb.append("<sxmc>").append(sssqZbList.get(0).getYwgnmc()+"接收回执").append("</sxmc>");// 事项名称
		    sb.append("<sqlsh>").append(sssqlsh).append("</sqlsh>");// 接收方申请流水号
		    sb.append("</head>");
		    sb.append("<footer>");
		    sb.append("<qzdw>").append("<![CDATA[" + VtdXmlOperateUtil.deCharReplace(qzdw) + "]]>")
			    .append("</qzdw>");// 签章单位
		    sb.append("</footer>");
		    sb.append("</sqjsts>");
		    sb.append("</taxML>");
		    XmlToPdf fileTool = new XmlToPdf();
		    // The output name is fixed, so each submission overwrites the previous receipt.
		    // showThirdPane loads this same path, and the two strings must stay equal.
		    String path = EtpConst.downloadhzd + EtpConst.FILE_SEP + "_yzmx.pdf"; // 输出地址
		    String sbhz_pdfM = "";
		    // The two listed ywgnbm codes use the BLHZ template; every other code uses SQHZ.
		    if (("SXA029001004".equals(sssqZbList.get(0).getYwgnbm()))
			    || ("SXA029001005".equals(sssqZbList.get(0).getYwgnbm()))) {
			sbhz_pdfM = EtpConst.downloadhzd + EtpConst.FILE_SEP
				+ "BLHZ.pdf"; // 模板地址
		    } else {
			sbhz_pdfM = EtpConst.downloadhzd + EtpConst.FILE_SEP
				+ "SQHZ.pdf"; // 模板地址
		    }
		    // The XML is encoded as UTF-8 before it is filled into the template.
		    fileTool.InputStreamPdf(sbhz_pdfM, new ByteArrayInputStream(
			    sb.toString().getBytes("UTF-8")), path);

		    box = JCMessageBox.createInformationMessageBox(
			    pane.getWsframe(), "提示", "您录入的申请信息成功提交！");
		    // Reached only after the receipt PDF was written, so the third pane opens an existing
		    // file.
		    showThirdPane();// 展示第三步
		}

	    } catch (Exception e1) {// 提交失败后更新业务信息
		logger.error("类:WsSecondMgr,提交申请到局端出现错误，原因"+ e1.getMessage());
		// The inner catch writes status "12" to the database and the first pane, then
		// rethrows so that the outer catch builds the error box; if that write itself fails, the
		// outer catch still reports the error.
		sssqSj.setSqzt_dm("12");// 12-提交失败待修改
		SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
		pane.getWsframe().getFirstPane()
			.setSssquuid(sssqSj.getSssquuid());
		pane.getWsframe()
			.getFirstPane()
			.setSjfssj(
				DateUtil.format(sssqSj.getNew_sjsfsj(),
					"yyyy-MM-dd HH:mm:ss"));
		pane.getWsframe().getFirstPane().setSqzt_dm("12");
		throw e1;
	    }
	} catch (Exception e2) {
	    logger.error("类:WsSecondMgr,提交申请失败后数据处理异常！");
	    box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误",
		    "提交失败:" + CurrentUser.getErrorMsg() + " 错误代码:"
			    + CurrentUser.getErrorCode());
	}
	return box;
    }

    /**
     * Switches the card layout to the third pane, loads the receipt written by tjProcess and sets
     * the flow indicator to step 3.
     */
    private void showThirdPane(){
	CardLayout cardLayout = pane.getWsframe().getCardLayout();
	cardLayout.show(pane.getWsframe().getCenterPane(), pane.getWsframe().getThirdPane()
			.getName());
	String pdf = EtpConst.downloadhzd + EtpConst.FILE_SEP + "_yzmx.pdf";
	pane.getWsframe().getThirdPane().getCenterPane().setPdfFile(pdf);
	pane.getWsframe().getFlowpane().setFlowStep(3);
    }

}
