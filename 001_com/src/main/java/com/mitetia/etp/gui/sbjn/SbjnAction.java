/*
 * Prepares and opens the declaration form for one SbztVO record. execute builds request
 * parameters, looks up the electronic form details, clears the temp folder and queries the server,
 * fetching opening values only when the form needs initial data and no saved local data exists. It
 * then stores the returned deadlines in CurrentUser and calls openSbFrame, which copies the record
 * into CurrentUser, opens SbFrame and disposes the front dialog. Both methods work through static
 * CurrentUser state and the static newvo field, and each returns null on success or an error
 * message.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.sfzh.SfzhUtil;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtbException;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SbjnAction {
	/**
	 * Holds the record most recently passed to execute; it is static, so all callers share it.
	 */
	public static SbztVO newvo;

	/**
	 * Returns null when the form was opened, or a message describing why it was not; callers treat
	 * a blank result as success.
	 */
	public static String execute(SbztVO vo, LoadingWorker loading) {
		String error = null;
		Nf_sbzs_zc zcData = null;
		newvo = vo;
		CurrentUser.set_nsqxdm(vo.getNsqxdm());
		Map<String,String> params = new HashMap<String, String>();
		params.put("glbm", vo.getSssxbm());
		params.put("sftbdzbd", "true");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		if (bdinfo != null && !bdinfo.isEmpty()) {
			// String.valueOf turns a missing entry into the text "null"; for isinitdata that
			// counts as not "0", so opening values are fetched.
			params.put("dzbdbm", String.valueOf(bdinfo.get("DZBDBM")));
			params.put("isinitdata", String.valueOf(bdinfo.get("ISINITDATA")));
			params.put("bbh", String.valueOf(bdinfo.get("BBH")));
		} else {
			// Without form details, the code defaults to version "1.00", no initial data, and the
			// item code used as the form code.
			params.put("bbh", "1.00");
			params.put("isinitdata", "0");
			params.put("dzbdbm", vo.getSssxbm());
		}
		// The same formatted start and end dates fill both the ssqq/ssqz pair and the
		// xqssqq/xqssqz pair.
		String sssq = DateUtil.dateFormat.format(vo.getSssqq());
		String sssz = DateUtil.dateFormat.format(vo.getSssqz());
		params.put("hqsbqx", "1");
		params.put("hqjkqx", "1");
		params.put("sbqxdm", vo.getSbqxdm());
		params.put("jkqxdm", vo.getJkqxdm());
		params.put("gljgdm", vo.getSwjgdm());
		params.put("sssxbm", vo.getSssxbm());
		params.put("ssqq", sssq);
		params.put("ssqz", sssz);
		params.put("xqssqq", sssq);
		params.put("xqssqz", sssz);

		Map<String, Object> map = null;
		boolean flag = false;
			// zcData is attached to vo before the query, so the record carries it even when
			// execute returns early with an error.
			zcData = new Nf_sbzs_zc();
			zcData.setDjxh(vo.getDjxh());
			zcData.setSssq_q(vo.getSssqq());
			zcData.setSssq_z(vo.getSssqz());
			zcData.setSwjg_dm(vo.getSwjgdm());
			zcData.setSssx_dm(vo.getSssxbm());
			vo.set_nfSbzsZc(zcData);

		try {
			flag = SpringBeanManager.sbxxService.isExistCellZcdata(zcData);
			// 需要初始化数据且本地无暂存数据时，带期初数查询
			if (!"0".equals(params.get("isinitdata")) && !flag) {
				// The temp folder is cleared in both branches before the query; only the mode ("1"
				// with opening values, "0" without) differs.
				FileUtil.delFolder(EtpConst._temp);
				Map<String, String> qcs = getSbqzxx(vo);
				map = SfzhSjtb.querySbqzxx(params, "1", qcs);
			} else {
				FileUtil.delFolder(EtpConst._temp);
				map = SfzhSjtb.querySbqzxx(params, "0", null);
			}
		} catch (SfzhSjtbException e) {
			return e.getMessage();
		}
		CurrentUser.set_SDFBZ(false);
		if (map != null && !map.isEmpty()) {
			String sbqx = (String) map.get("sbqx");
			String jkqx = (String) map.get("jkqx");
			CurrentUser.setSbqx(sbqx);
			// A blank payment deadline falls back to the declaration deadline; for example jkqx ""
			// with sbqx "X" stores "X" for both.
			CurrentUser.setJkqx(StringUtils.isBlank(jkqx) ? sbqx : jkqx);
			// sftbdzbd was always put as "true" above, so this check always runs; a bdtb value of
			// "2" stops here with an error.
			if ("true".equals(params.get("sftbdzbd"))) {
				String istbbd = (String) map.get("bdtb");
				if ("2".equals(istbbd)) {
					error = "检查电子表单版本失败，请稍后重试！";
					return error;
				}
			}
			boolean jgbg = false;
			// Records whose tax office code starts with "244009" skip the office-change check, so
			// jgbg stays false.
			if (!vo.getSwjgdm().startsWith("244009")) {
				jgbg = SfzhUtil.checkSwjgbg(vo);
			}
			if (jgbg) {
				error = "您已变更过税务机关,如果需要补申报,请选择正确的税务机关进行补申报！";
			} else {
				error = openSbFrame(vo);
			}
		} else if (StringUtils.isBlank(CurrentUser.getErrorMsg())) {
			error = "调用接口异常：网络连接异常，请稍后重试！";
		} else {
			error = new StringBuilder().append("调用接口异常：").append(CurrentUser.getErrorMsg()).toString();
		}
		return error;
	}

	/**
	 * Builds the opening-value request from the record's period, office and period codes and from
	 * the logged-in user's details in CurrentUser.
	 */
	private static Map<String, String> getSbqzxx(SbztVO vo) {
		String sssq = DateUtil.dateFormat.format(vo.getSssqq());
		String sssz = DateUtil.dateFormat.format(vo.getSssqz());
		Map<String, String> qcsMap = new HashMap<String, String>();
		qcsMap.put("sssx_dm", vo.getSssxbm());
		qcsMap.put("skssqq", sssq);
		qcsMap.put("skssqz", sssz);
		qcsMap.put("djxh", CurrentUser.get_Djxh());
		qcsMap.put("gljg_dm", vo.getSwjgdm());
		qcsMap.put("nsrmc", CurrentUser.get_Nsrmc());
		qcsMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
		qcsMap.put("nsrbm", CurrentUser.getNsrbm());
		qcsMap.put("djgljg_dm", CurrentUser.get_Djgljgdm());
		qcsMap.put("zsjgdm", CurrentUser.get_Zsjgdm());
		qcsMap.put("hydm", CurrentUser.get_Hydm());
		qcsMap.put("zclxdm", CurrentUser.get_Djzclxdm());
		qcsMap.put("nsqj", CurrentUser.get_Nsqj());
		qcsMap.put("nsqx_dm", vo.getNsqxdm());
		qcsMap.put("sbqx_dm", vo.getSbqxdm());
		qcsMap.put("xzqhsz_dm", CurrentUser.get_Xzqhdm());
		qcsMap.put("ywlc_dm", "");
		qcsMap.put("ywfl_dm", "");
		qcsMap.put("xmm", CurrentUser.get_wljyywxm());
		qcsMap.put("wljyfxmsb_bz", "2");
		return qcsMap;
	}

	/**
	 * Copies the record into CurrentUser, turning a null office or collection office code into ""
	 * and storing the period start as yyyyMM in Sdqj. It then gives SbFrame to ModelUtil with the
	 * main frame and disposes SbfrontDialog.sbfront, which must be non-null. The returned error is
	 * always null.
	 */
	public static String openSbFrame(SbztVO svo) {
		String error = null;
		CurrentUser.setSssxdm(svo.getSssxbm());
		CurrentUser.set_Txm("");
		CurrentUser.set_Gljg(svo.getSwjgdm() == null ? "" : PzUtil.getSwjgmc(svo.getSwjgdm()));

		CurrentUser.set_Nsqj(svo.getNsqj());
		CurrentUser.set_Gljgdm(svo.getSwjgdm() == null ? "" : svo.getSwjgdm());
		CurrentUser.set_Zsjgdm(svo.getZsjgdm() == null ? "" : svo.getZsjgdm());
		CurrentUser.set_Djxh(svo.getDjxh());
		CurrentUser.set_RqQ(DateUtil.format(svo.getSssqq()));
		CurrentUser.set_RqZ(DateUtil.format(svo.getSssqz()));

		CurrentUser.set_nsqxdm(svo.getNsqxdm());
		CurrentUser.set_sbqxdm(svo.getSbqxdm());

		CurrentUser.set_Sdqj(DateUtil.format(svo.getSssqq(), "yyyyMM"));
		CurrentUser.set_jkqxdm(svo.getJkqxdm());

		SbFrame sbframe = new SbFrame(EtpApp.etpApp, svo);
		ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), sbframe);
		
		SbfrontDialog.sbfront.dispose();
		return error;
	}
}
