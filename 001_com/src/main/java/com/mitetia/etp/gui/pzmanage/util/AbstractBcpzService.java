package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.pzsc.PzscUtil;

import craky.componentc.JCLabel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 补充凭证生成的公共部分：取凭证模板（initData），接口获取申报表（callSbbEJB），
 * 由凭证报文生成待签章的PDF（generatePdf）。各凭证表单继承后组装自己的报文。
 */
public abstract class AbstractBcpzService {

	protected BcpzVO vo;
	protected JCLabel tip;
	/** 凭证报文，initData时取电子表单的XML模板 */
	protected String bwXML;
	/** 接口返回的申报表数据 */
	protected String eaiSbbXML;
	/** PDF模板路径 */
	protected String pdfmodel;
	/** 合计金额格式 */
	protected DecimalFormat df = new DecimalFormat("0.00");

	public AbstractBcpzService(BcpzVO vo, JCLabel tip) {
		this.vo = vo;
		this.tip = tip;
	}

	/**
	 * 生成凭证：获取申报表后以凭证报文生成PDF
	 */
	public boolean execute() throws Exception {
		// && stops after a failed query, so no PDF is produced. A blank bwXML, such as a form
		// without an XML template, fails in generatePdf.
		return callSbbEJB() && generatePdf(bwXML);
	}

	/**
	 * 取凭证的PDF模板（检查版本并同步）和XML模板，并记下表单编码、凭证版本号供提交使用
	 */
	public boolean initData() {
		tip.setText("正在获取凭证模板...");
		pdfmodel = PzscUtil.pzmb(vo.getGnbm());
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(vo.getGnbm());
		List<DzbdGl> list = SpringBeanManager.dzbdGlService.queryDzbdxx(dzbdGl);
		// Both the PDF template path and at least one form record are required. Only the first
		// record is used.
		if (StringUtils.isBlank(pdfmodel) || list == null || list.isEmpty()) {
			CurrentUser.setErrorMsg("获取凭证模板失败，请稍后重试！");
			return false;
		}
		DzbdGl dzbd = list.get(0);
		vo.setBdbm(dzbd.getDzbdbm());
		vo.setPzbbh(dzbd.getBbh());
		// A missing XML template becomes "", which generatePdf rejects as blank.
		bwXML = dzbd.getXmlmb() == null ? "" : new String(dzbd.getXmlmb(), StandardCharsets.UTF_8);
		return true;
	}

	/**
	 * 接口获取申报表：先取凭证模板，再按原申报流水号查询申报表明细数据
	 */
	public boolean callSbbEJB() {
		// initData runs first so bdbm and pzbbh are set on vo before the query. Its failure
		// message is already set.
		if (!initData()) {
			return false;
		}
		tip.setText("正在查询申报表明细数据...");
		String[] ret = PzUtil.callSbbxx(vo.getSblsh(), vo.getSbblxdm(), vo.getDyff());
		// A null result returns false without setting an error message here. ret[0] is kept as
		// eaiSbbXML and ret[1] as sssqlsh.
		if (ret == null) {
			return false;
		}
		eaiSbbXML = ret[0];
		vo.setSssqlsh(ret[1]);
		return true;
	}

	/**
	 * 由凭证报文生成待签章的PDF（SBYL_UNSIGN.pdf），报文另存为SBYL.xml随凭证提交
	 */
	public boolean generatePdf(String xml) {
		if (StringUtils.isBlank(xml)) {
			CurrentUser.setErrorMsg("生成PDF预览凭证出错，申报表明细数据异常!");
			return false;
		}
		try {
			tip.setText("正在生成PDF预览凭证...");
			// Both files go to fixed names in the temp directory, so each call overwrites the
			// previous ones.
			FileUtil.stringToFile(xml, EtpConst._temp + EtpConst.FILE_SEP + "SBYL.xml", "UTF-8");
			String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
			InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			new XmlToPdf().InputStreamPdf(pdfmodel, is, pdf);
			is.close();
			return true;
		} catch (Exception e) {
			// Any failure, including a missing template, shows the same message. The exception is
			// not logged.
			CurrentUser.setErrorMsg("生成PDF预览凭证出错，请联系服务人员！");
			return false;
		}
	}
}
