/*
 * Drives a financial-statement declaration from the selection dialog to the filing frame.
 * sbProcess stamps the request with business codes and the taxpayer, then checks the chosen
 * period. For the listed statement codes it also works out whether an earlier period is still
 * unsubmitted, using the user's filing records, the CA opening time, the last submitted period and
 * a remote query, and it asks before a repeat submission. It then fills the remaining declaration
 * fields and either syncs the electronic form and opens the frame through openCwbbSbFrame, or
 * hands the request to the online tax service when a web function exists for its gnid. bsbProcess
 * takes an already recorded declaration through the supplementary path into the same frame, and
 * the window that sbProcess stores is the one the later methods use as parent or dispose.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.BsssqUtil;
import com.mitetia.etax.common.DateToolkit;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CwxxBsMgr {
	private static final Logger logger = Logger.getLogger(CwxxBsMgr.class);
	/**
	 * Captured once, when the manager is built, from the static application instance; its main
	 * frame is the owner of the filing frame and of the warning box in openCwbbSbFrame.
	 */
	private EtpApp etpApp = EtpApp.etpApp;
	/**
	 * Set only by sbProcess; bsbProcess, openCwbbSbFrame and openSbFrame use it as it stands, so
	 * they expect an earlier sbProcess call on the same instance.
	 */
	private Window window;

	/** 申报的处理 */
	public JCMessageBox sbProcess(Window window, LoadingWorker loading, SbztVO svo) throws Exception {
		// Returns a message box for the caller when a check fails. Returns null when the flow goes
		// on to the online service or the user declines a repeat submission. The local-frame path
		// returns whatever openCwbbSbFrame returns. The window must be a SbfrontDialog, because
		// the selected report type is read from it.
		this.window = window;
		JCMessageBox box = null;
		svo.setYwlcdm("LCA061008");
		svo.setYwfldm("A06");
		svo.setDjxh(CurrentUser.get_Djxh());
		svo.setSssxbm(((SbfrontDialog) window).getBblxSelect().getSelectedKey());
		svo.setSssxmc(((SbfrontDialog) window).getBblxSelect().getSelectedValue());
		// 校验所属期
		// 所属期起
		if (svo.getSssqq() == null) {
			// Boxes built here are created but not opened; the caller receives them and decides
			// how to show them.
			box = JCMessageBox.createInformationMessageBox(window, "提示", "所属期起不能为空，请选择正确的所属期！");
			return box;
		}
		// 所属期止
		if (svo.getSssqz() == null) {
			box = JCMessageBox.createInformationMessageBox(window, "提示", "所属期止不能为空，请选择正确的所属期！");
			return box;
		}
		// 所属期止 不能早于 所属期起
		if (svo.getSssqz().before(svo.getSssqq())) {
			box = JCMessageBox.createInformationMessageBox(window, "提示", "所属期止不能小于所属期起，请选择正确的所属期！");
			return box;
		}

		// Only these codes get the period-continuity and repeat-submission checks. Any other code
		// goes straight to filling fields, with gnid left as svo already carried it.
		String bbdm = "SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015"
				+ ",SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021"
				+ ",SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034"
				+ ",SXA069000035,SXA069000036,SXA061008116";
		// The test is a substring search on the comma-joined list, not an exact comparison code by
		// code.
		if (bbdm.contains(svo.getSssxbm())) {// 财务报表类报表需校验所属期
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			dateFormat.format(new Date());
			// Default first-period start; the multi-year loop may replace it with the start of the
			// record whose range holds the chosen period, and the only-current branches use it as
			// the first period.
			String bsqsrq = CurrentUser.getCwbb_bsqsrq();
			String scbsrqq = CurrentUser.getCwbb_scbsrqq();
			String scbsrqz = CurrentUser.getCwbb_scbsrqz();
			// bz stays true unless a matching record's range covers 2015-01-01 with both ends
			// inclusive. sjBaxx gathers record starts later than that day under keys bs_qsrq0,
			// bs_qsrq1 and so on. Together they pick the start date that the 'not submitted since'
			// message names for chosen periods after 2015.
			boolean bz = true;
			Map<String, String> sjBaxx = new HashMap<String, String>();
			String caKtsj = CurrentUser.getCaktsj();
			Map<String, String> mapBaxx = CurrentUser.getCwbb_baxx_map();
			// SXA061008116 单独处理
			if (!"SXA061008116".equals(svo.getSssxbm())) {
				// size is parsed with no default, so a missing or non-numeric value throws
				// NumberFormatException out of sbProcess; zero or less skips both branches,
				// leaving bz true and sjBaxx empty.
				String size = mapBaxx.get("size");
				int number = Integer.parseInt(size);
				if (number > 1) {// 多年度情况
					// Records are numbered from 1 to size, and only those whose sssx_dm equals the
					// chosen code are used.
					for (int i = 1; i <= number; i++) {
						String sssx_dm = mapBaxx.get("sssx_dm" + i);
						if (svo.getSssxbm().equals(sssx_dm)) {// 多年度情况下判断该申报税种建档时间
							String bs_qsrq_zc = mapBaxx.get("bs_qsrq" + i);// 建档
							String bs_qsrqz_zc = mapBaxx.get("bs_qsrqz" + i);
							// Inclusive range test: the ends are compared as formatted strings and
							// the interior with strict after/before. Example: a record from
							// 2014-01-01 to 2016-12-31 and a chosen start of 2016-04-01 match, so
							// bsqsrq becomes 2014-01-01 and the cycle code comes from that
							// record's bsqx. If several records match, the last one wins.
							if (DateUtil.format(svo.getSssqq()).equals(bs_qsrq_zc)
									|| DateUtil.format(svo.getSssqq()).equals(bs_qsrqz_zc)
									|| (svo.getSssqq().after(DateToolkit.toDate(bs_qsrq_zc))
											&& svo.getSssqq().before(DateToolkit.toDate(bs_qsrqz_zc)))) {
								bsqsrq = bs_qsrq_zc;
								CurrentUser.set_cwbb_nsqx(mapBaxx.get("bsqx" + i));
							}
							// Same inclusive test against 2015-01-01; the 2014-01-01 to 2016-12-31
							// record from the example above sets bz to false.
							if ("2015-01-01".equals(bs_qsrq_zc) || "2015-01-01".equals(bs_qsrqz_zc)
									|| (DateUtil.toDate("2015-01-01").after(DateToolkit.toDate(bs_qsrq_zc))
											&& DateUtil.toDate("2015-01-01").before(DateToolkit.toDate(bs_qsrqz_zc)))) {
								bz = false;
							}
							if (!"2015-01-01".equals(bs_qsrq_zc)
									&& DateToolkit.toDate(bs_qsrq_zc).after(DateUtil.toDate("2015-01-01"))) {
								// Keys run from 0 with no gaps because the next key is the current
								// size, so a second post-2015 start is stored under bs_qsrq1.
								if (sjBaxx == null || sjBaxx.size() <= 0) {
									sjBaxx.put("bs_qsrq0", bs_qsrq_zc);
								} else {
									int n = sjBaxx.size();
									sjBaxx.put("bs_qsrq" + n, bs_qsrq_zc);
								}
							}
						}
					}
				} else if (number == 1) {
					// With a single record, its code is not compared with the chosen one and
					// bsqsrq is not replaced; only bz and sjBaxx are set.
					String bs_qsrq_zc = mapBaxx.get("bs_qsrq1");
					String bs_qsrqz_zc = mapBaxx.get("bs_qsrqz1");
					if ("2015-01-01".equals(bs_qsrq_zc) || "2015-01-01".equals(bs_qsrqz_zc) ||
							(DateUtil.toDate("2015-01-01").after(DateToolkit.toDate(bs_qsrq_zc))
									&& DateUtil.toDate("2015-01-01").before(DateToolkit.toDate(bs_qsrqz_zc)))){
						bz = false;
					}
					if (!"2015-01-01".equals(bs_qsrq_zc) && DateToolkit.toDate(bs_qsrq_zc).after(DateUtil.toDate("2015-01-01"))){
						sjBaxx.put("bs_qsrq0", bs_qsrq_zc);
					}
				}
				// caCurrentSsqq and thisrqq stay empty strings when their source data is missing,
				// and which of the two are filled selects one of the four branches below.
				String caCurrentSsqq = "";// 客户端登陆时间的所属期起
				// 根据客户端时间取当期
				Map<String, String> caMap = new HashMap<String, String>();
				// A blank caKtsj leaves caMap empty, so caMap.get("currentzzrq") is only
				// meaningful when this branch ran.
				if (caKtsj != null && !caKtsj.equals("")) {
					caMap = BsssqUtil.getCaBsssq(caKtsj);
					caCurrentSsqq = caMap.get("currentqsrq");
				}
				String thisrqq = "";// 报送的所属期起
				String mes = "";
				Map<String, String> thisMap = new HashMap<String, String>();
				// thisrqq is derived only when both scbsrqq and scbsrqz are non-blank; thisMap
				// also supplies currentzzrq, the end date shown in the messages.
				if (StringUtils.isNotBlank(scbsrqq) && StringUtils.isNotBlank(scbsrqz)) {
					thisMap = BsssqUtil.getThisBsssq(scbsrqq, scbsrqz);
					thisrqq = thisMap.get("currentqsrq");
				}
				// In each branch the chosen start is compared with 2015-01-01 and with one or both
				// reference starts. A failing case builds a message naming the period the code
				// treats as unsubmitted and returns at once, before the repeat-submission check.
				if (!caCurrentSsqq.equals("") && !thisrqq.equals("")) {// 当前和客户端登陆时间均不为空
					if (DateToolkit.toDate(caCurrentSsqq).before(DateToolkit.toDate("2015-01-01"))) {// CA在2015年之前
						if (DateToolkit.toDate(thisrqq).before(DateToolkit.toDate("2015-01-01"))) {// 当前也在2015年之前
							if (svo.getSssqq().before(DateToolkit.toDate("2015-01-01"))) {// 操作当期也在2015之前
								// When the CA start is later than the current start, only a chosen
								// start after the CA start is stopped. Example: CA 2014-04-01,
								// current 2014-01-01 and chosen 2014-07-01 share a year, so the CA
								// period is named. A chosen start in another year names the first
								// day of that year.
								if (DateToolkit.toDate(caCurrentSsqq).after(DateToolkit.toDate(thisrqq))) {// 当前<CA
									if (svo.getSssqq().after(DateToolkit.toDate(caCurrentSsqq))) {// 当期>CA
										// 提示前期CA没申报
										if(DateUtil.getThisYear(svo.getSssqq()).equals(DateUtil.getThisYear(DateToolkit.toDate(caCurrentSsqq)))){
											mes = "所属期"+caCurrentSsqq+"至"+caMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
											box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
											return box;
										}else{
											mes = "所属期"+DateUtil.getYearStartTime(svo.getSssqq())+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
											box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
											return box;
										}
									}
								} else {// CA不晚于当前
									// 操作当期所属期起大于当前所属期起，提示报送当期
									if (svo.getSssqq().after(DateToolkit.toDate(thisrqq))) {
										if(DateUtil.getThisYear(svo.getSssqq()).equals(DateUtil.getThisYear(DateToolkit.toDate(thisrqq)))){
											mes = "所属期"+thisrqq+"至"+thisMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
											box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
											return box;
										}else{
											mes = "所属期"+DateUtil.getYearStartTime(svo.getSssqq())+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
											box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
											return box;
										}
									}
								}
							} else {// 操作当期在2015年之后
								// A chosen start exactly on 2015-01-01 is let through, and any
								// later one is stopped here.
								if (svo.getSssqq().after(DateToolkit.toDate("2015-01-01"))
										&& !svo.getSssqq().equals(DateToolkit.toDate("2015-01-01"))) {
									if (bz && sjBaxx != null && sjBaxx.size() > 0) {
										// 取最早的建档起始日期
										int n = sjBaxx.size();
										String qsrqq_zc = "";
										// Keeps the earliest of the collected post-2015 starts by
										// comparing parsed dates, with the first key seeding the
										// running minimum. Example: bs_qsrq0 2016-01-01 and
										// bs_qsrq1 2015-07-01 give 2015-07-01.
										for (int i = 0; i < n; i++) {
											String qsrqq = sjBaxx.get("bs_qsrq" + i);
											if (!"".equals(qsrqq_zc)) {
												if (DateToolkit.toDate(qsrqq).before(DateToolkit.toDate(qsrqq_zc))) {
													qsrqq_zc = qsrqq;
												}
											} else {
												qsrqq_zc = qsrqq;
											}
										}
										// 提示未报送信息
										mes = "所属期"+qsrqq_zc+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
										box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
										return box;
									}
									// Reached when bz is false or no post-2015 start was
									// collected, so the message names 2015-01-01 itself.
									mes = "所属期2015-01-01起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
									box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
									return box;
								}
							}
						} else {// 当前为2015年之后的
							// This branch covers a current start on or after 2015-01-01, since the
							// test above uses a strict before.
							if (svo.getSssqq().after(DateToolkit.toDate(thisrqq))) {// 当期>当前
								// 提示当期至当前未报送
								mes = "所属期"+thisrqq+"至"+thisMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							} else {
								// 所属期在2015年之前且晚于CA
								if (svo.getSssqq().before(DateToolkit.toDate("2015-01-01"))
										&& svo.getSssqq().after(DateToolkit.toDate(caCurrentSsqq))) {
									// 判断ca和当期是否是同年度
									if(DateUtil.getThisYear(svo.getSssqq()).equals(DateUtil.getThisYear(DateToolkit.toDate(caCurrentSsqq)))){
										// Asks the service about the whole calendar year of the
										// chosen start, and an empty or null reply stops the flow
										// with a service-failure message. With flag Y, ssqq and
										// ssqz are turned into a period start through
										// BsssqUtil.getThisBsssq, the same way thisrqq is derived,
										// and a chosen start later than that is stopped.
										SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
										// 调用财务报表申报标志接口
										Map map =sbzfAndBsb.queryCwbbsbxx(DateUtil.getYearStartTime(svo.getSssqq()),DateUtil.getYearEndTime(svo.getSssqq()));
										if(map ==null || map.size()<=0){
											box = JCMessageBox.createInformationMessageBox(window, "提示", "调用检测申报所属期服务失败，请稍候重试！");
											return box;
										}
										if("Y".equals(map.get("cwbbsbbz"))){//判断 标志
											//找到上期财务报表所属期
											String ssqq=(String) map.get("ssqq");
											String ssqz=(String) map.get("ssqz");
											String sbssqq="";
											Map<String,String> sbssMap=new HashMap<String,String>();
											if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
												sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
												sbssqq=sbssMap.get("currentqsrq");
											}
											if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
												// 提示上期未报送
												mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
												box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
												return box;
											}
										}else{
											//查看是否返回所属期
											String ssqq=(String) map.get("ssqq");
											// With no ssqq in the reply, only a chosen start equal
											// to the CA start passes; with one, the same
											// later-than test as the Y branch applies.
											if(ssqq==null||"".equals(ssqq)){
												//查看当期期起 和CA是否一致，不一致，提示未报送填写ca信息
												if(!svo.getSssqq().equals(DateToolkit.toDate(caCurrentSsqq))){
													// 提示前期CA没申报
													mes = "所属期"+caCurrentSsqq+"至"+caMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
													box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
													return box;
												}
											}else{
												//提示上期未报送
												String ssqz=(String) map.get("ssqz");
												String sbssqq="";
												Map<String,String> sbssMap=new HashMap<String,String>();
												if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
													sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
													sbssqq=sbssMap.get("currentqsrq");
												}
												if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
													mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
													box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
													return box;
												}
											}
										}
									}else{
										// 调用财务报表申报标志接口
										SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
										Map map =sbzfAndBsb.queryCwbbsbxx(DateUtil.getYearStartTime(svo.getSssqq()),DateUtil.getYearEndTime(svo.getSssqq()));
										if(map ==null || map.size()<=0){
											box = JCMessageBox.createInformationMessageBox(window, "提示", "调用检测申报所属期服务失败，请稍候重试！");
											return box;
										}
										if("Y".equals(map.get("cwbbsbbz"))){//判断 标志
											//找到上期财务报表所属期
											String ssqq=(String) map.get("ssqq");
											String ssqz=(String) map.get("ssqz");
											String sbssqq="";
											Map<String,String> sbssMap=new HashMap<String,String>();
											if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
												sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
												sbssqq=sbssMap.get("currentqsrq");
											}
											if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
												// 提示上期未报送
												mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
												box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
												return box;
											}
										}else{
											//查看是否返回所属期
											String ssqq=(String) map.get("ssqq");
											if(ssqq==null||"".equals(ssqq)){
												// 判断所属期是否是本年度第一期
												if(!DateUtil.format(svo.getSssqq()).equals(DateUtil.getYearStartTime(svo.getSssqq()))){
													// 提示本年度首期未报送
													mes = "所属期"+DateUtil.getYearStartTime(svo.getSssqq())+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
													box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
													return box;
												}
											}else{
												//提示上期未报送
												String ssqz=(String) map.get("ssqz");
												String sbssqq="";
												Map<String,String> sbssMap=new HashMap<String,String>();
												if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
													sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
													sbssqq=sbssMap.get("currentqsrq");
												}
												if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
													mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
													box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
													return box;
												}
											}
										}
									}
								}
							}
						}
					} else {// CA在2015年之后
						// 操作所属期不能小于CA之前所属期，不能小于当前之前所属期
						if (svo.getSssqq().after(DateToolkit.toDate(thisrqq))
								&& svo.getSssqq().after(DateToolkit.toDate(caCurrentSsqq))) {// 当期>CA和当前
							if (DateToolkit.toDate(caCurrentSsqq).after(DateToolkit.toDate(thisrqq))) {// CA>当前
								// 提示前期CA没申报
								mes = "所属期"+caCurrentSsqq+"至"+caMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							} else {
								// 提示当前期没报送
								mes = "所属期"+thisrqq+"至"+thisMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							}
						}
					}
				} else if (!caCurrentSsqq.equals("") && thisrqq.equals("")) {// 只有CA信息
					// Without a current period there is no remote query. A chosen start after
					// 2015-01-01 follows the post-2015 rule above. One between the CA start and
					// 2015 names the CA period when it is in the same year as the CA start, and
					// otherwise names the first day of its own year unless it already is that day.
					if (DateToolkit.toDate(caCurrentSsqq).before(DateToolkit.toDate("2015-01-01"))) {
						if (svo.getSssqq().after(DateToolkit.toDate("2015-01-01"))) {
							if (bz && sjBaxx != null && sjBaxx.size() > 0) {
								int n = sjBaxx.size();
								String qsrqq_zc = "";
								for (int i = 0; i < n; i++) {
									String qsrqq = sjBaxx.get("bs_qsrq" + i);
									if (!"".equals(qsrqq_zc)) {
										if (DateToolkit.toDate(qsrqq).before(DateToolkit.toDate(qsrqq_zc))) {
											qsrqq_zc = qsrqq;
										}
									} else {
										qsrqq_zc = qsrqq;
									}
								}
								// 提示未报送信息
								mes = "所属期"+qsrqq_zc+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							}
							mes = "所属期2015-01-01起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
							box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
							return box;
						}
						if (svo.getSssqq().after(DateToolkit.toDate(caCurrentSsqq))
								&& svo.getSssqq().before(DateToolkit.toDate("2015-01-01"))) {
							// 判断ca和当期是否是同年度
							if (DateUtil.getThisYear(svo.getSssqq()).equals(DateUtil.getThisYear(DateToolkit.toDate(caCurrentSsqq)))) {
								// 提示前期CA没申报
								mes = "所属期"+caCurrentSsqq+"至"+caMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							} else if (!DateUtil.format(svo.getSssqq()).equals(DateUtil.getYearStartTime(svo.getSssqq()))) {
								// 提示本年度首期未报送
								mes = "所属期"+DateUtil.getYearStartTime(svo.getSssqq())+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							}
						}
					} else {// CA在2015年之后
						// With the CA start on or after 2015-01-01, any chosen start later than it
						// is stopped.
						if (svo.getSssqq().after(DateToolkit.toDate(caCurrentSsqq))) {
							// 提示前期CA没申报
							mes = "所属期"+caCurrentSsqq+"至"+caMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
							box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
							return box;
						}
					}
				} else if (caCurrentSsqq.equals("") && !thisrqq.equals("")) { // 只有当前报送信息
					// 当前在2015年之前
					if (DateToolkit.toDate(thisrqq).before(DateToolkit.toDate("2015-01-01"))) {
						// 所属期起在2015年之后
						if (svo.getSssqq().after(DateToolkit.toDate("2015-01-01"))) {
							if (bz && sjBaxx != null && sjBaxx.size() > 0) {
								int n = sjBaxx.size();
								String qsrqq_zc = "";
								for (int i = 0; i < n; i++) {
									String qsrqq = sjBaxx.get("bs_qsrq" + i);
									if (!"".equals(qsrqq_zc)) {
										if (DateToolkit.toDate(qsrqq).before(DateToolkit.toDate(qsrqq_zc))) {
											qsrqq_zc = qsrqq;
										}
									} else {
										qsrqq_zc = qsrqq;
									}
								}
								// 提示未报送信息
								mes = "所属期"+qsrqq_zc+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							}
							mes = "所属期2015-01-01起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
							box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
							return box;
						}
						// 判断所属期是否与首个所属期同年度
						if (DateUtil.getThisYear(svo.getSssqq()).equals(DateUtil.getThisYear(DateToolkit.toDate(bsqsrq)))) {
							// 调用财务报表申报标志接口
							SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
							// In bsqsrq's year the reply decides: with flag Y, or when ssqq is
							// returned, a chosen start later than the derived period start is
							// stopped.
							Map map =sbzfAndBsb.queryCwbbsbxx(DateUtil.getYearStartTime(svo.getSssqq()),DateUtil.getYearEndTime(svo.getSssqq()));
							if(map ==null || map.size()<=0){
								box = JCMessageBox.createInformationMessageBox(window, "提示", "调用检测申报所属期服务失败，请稍候重试！");
								return box;
							}
							if("Y".equals(map.get("cwbbsbbz"))){//判断 标志
								//找到上期财务报表所属期
								String ssqq=(String) map.get("ssqq");
								String ssqz=(String) map.get("ssqz");
								String sbssqq="";
								Map<String,String> sbssMap=new HashMap<String,String>();
								if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
									sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
									sbssqq=sbssMap.get("currentqsrq");
								}
								if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
									// 提示上期未报送
									mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
									box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
									return box;
								}
							}else{
								//查看是否返回所属期
								String ssqq=(String) map.get("ssqq");
								// A null or empty ssqq reaches this branch. With no history,
								// only the first period bsqsrq
								// may be submitted.
								if(ssqq==null||"".equals(ssqq)){
									if(!svo.getSssqq().equals(DateToolkit.toDate(bsqsrq))){
										// 提示首个所属期未报送
										mes = "所属期"+bsqsrq+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
										box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
										return box;
									}
								}else{
									//提示上期未报送
									String ssqz=(String) map.get("ssqz");
									String history_sbssqq="";
									Map<String,String> history_sbssMap=new HashMap<String,String>();
									if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
										history_sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
										history_sbssqq=history_sbssMap.get("currentqsrq");
									}
									if(svo.getSssqq().after(DateToolkit.toDate(history_sbssqq))){
										mes = "所属期"+history_sbssqq+"至"+history_sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
										box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
										return box;
									}
								}
							}									
						} else {
							// 调用财务报表申报标志接口
							SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
							// Outside bsqsrq's year, when no ssqq is returned the chosen start
							// must be the first day of its year.
							Map map =sbzfAndBsb.queryCwbbsbxx(DateUtil.getYearStartTime(svo.getSssqq()),DateUtil.getYearEndTime(svo.getSssqq()));
							if(map ==null || map.size()<=0){
								box = JCMessageBox.createInformationMessageBox(window, "提示", "调用检测申报所属期服务失败，请稍候重试！");
								return box;
							}
							if("Y".equals(map.get("cwbbsbbz"))){//判断 标志
								//找到上期财务报表所属期
								String ssqq=(String) map.get("ssqq");
								String ssqz=(String) map.get("ssqz");
								String sbssqq="";
								Map<String,String> sbssMap=new HashMap<String,String>();
								if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
									sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
									sbssqq=sbssMap.get("currentqsrq");
								}
								if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
									// 提示上期未报送
									mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
									box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
									return box;
								}
							}else{
								//查看是否返回所属期
								String ssqq=(String) map.get("ssqq");
								if(ssqq==null || "".equals(ssqq)){
									// 判断所属期是否是本年度第一期
									if(!DateUtil.format(svo.getSssqq()).equals(DateUtil.getYearStartTime(svo.getSssqq()))){
										// 提示本年度首期未报送
										mes = "所属期"+DateUtil.getYearStartTime(svo.getSssqq())+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
										box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
										return box;
									}
								}else{
									//提示上期未报送
									String ssqz=(String) map.get("ssqz");
									String sbssqq="";
									Map<String,String> sbssMap=new HashMap<String,String>();
									if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
										sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
										sbssqq=sbssMap.get("currentqsrq");
									}
									if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
										mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
										box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
										return box;
									}
								}
							}									
						}
					} else {// 当前在2015年之后
						// 操作所属期不能大于当前所属期
						if (svo.getSssqq().after(DateToolkit.toDate(thisrqq))) {
							// 提示当前期没报送
							mes = "所属期"+thisrqq+"至"+thisMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
							box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
							return box;
						} else {
							// 判断所属期是否与首个所属期同年度
							if (DateUtil.getThisYear(svo.getSssqq()).equals(DateUtil.getThisYear(DateToolkit.toDate(bsqsrq)))) {
								// 调用财务报表申报标志接口
								SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
								// With a current start on or after 2015-01-01 and a chosen start
								// not later than it, the year query runs. In bsqsrq's year with no
								// ssqq, only starts after bsqsrq are stopped, so an earlier start
								// passes here, unlike the pre-2015 case, which demands equality.
								Map map =sbzfAndBsb.queryCwbbsbxx(DateUtil.getYearStartTime(svo.getSssqq()),DateUtil.getYearEndTime(svo.getSssqq()));
								if(map ==null || map.size()<=0){
									box = JCMessageBox.createInformationMessageBox(window, "提示", "调用检测申报所属期服务失败，请稍候重试！");
									return box;
								}
								if("Y".equals(map.get("cwbbsbbz"))){//判断 标志
									//找到上期财务报表所属期
									String ssqq=(String) map.get("ssqq");
									String ssqz=(String) map.get("ssqz");
									String sbssqq="";
									Map<String,String> sbssMap=new HashMap<String,String>();
									if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
										sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
										sbssqq=sbssMap.get("currentqsrq");
									}
									if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
										// 提示上期未报送
										mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
										box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
										return box;
									}
								}else{
									//查看是否返回所属期
									String ssqq=(String) map.get("ssqq");
									if(ssqq == null || "".equals(ssqq)){
										// 判断所属期是否晚于首个所属期
										String ssqq_all=(String) map.get("ssqq_all");
										if(svo.getSssqq().after(DateToolkit.toDate(bsqsrq))){
											// 提示首个所属期未报送
											mes = "所属期"+bsqsrq+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
											box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
											return box;
										}
									}else{
										//提示上期未报送
										String ssqz=(String) map.get("ssqz");
										String sbssqq="";
										Map<String,String> sbssMap=new HashMap<String,String>();
										if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
											sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
											sbssqq=sbssMap.get("currentqsrq");
										}
										if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
											mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
											box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
											return box;
										}
									}
								}								
							} else {
								// 调用财务报表申报标志接口
								SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
								// Same handling as the matching pre-2015 branch for a chosen year
								// other than bsqsrq's.
								Map map =sbzfAndBsb.queryCwbbsbxx(DateUtil.getYearStartTime(svo.getSssqq()),DateUtil.getYearEndTime(svo.getSssqq()));
								if(map ==null || map.size()<=0){
									box = JCMessageBox.createInformationMessageBox(window, "提示", "调用检测申报所属期服务失败，请稍候重试！");
									return box;
								}
								if("Y".equals(map.get("cwbbsbbz"))){//判断 标志
									//找到上期财务报表所属期
									String ssqq=(String) map.get("ssqq");
									String ssqz=(String) map.get("ssqz");
									String sbssqq="";
									Map<String,String> sbssMap=new HashMap<String,String>();
									if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
										sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
										sbssqq=sbssMap.get("currentqsrq");
									}
									if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
										// 提示上期未报送
										mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
										box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
										return box;
									}
								}else{
									//查看是否返回所属期
									String ssqq=(String) map.get("ssqq");
									if(ssqq == null || "".equals(ssqq)){
										String ssqq_all=(String) map.get("ssqq_all");
										// 判断所属期是否是本年度第一期
										if (!DateUtil.format(svo.getSssqq()).equals(DateUtil.getYearStartTime(svo.getSssqq()))) {
											// 提示本年度首期未报送
											mes = "所属期"+DateUtil.getYearStartTime(svo.getSssqq())+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
											box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
											return box;
										}
									}else{
										//提示上期未报送
										String ssqz=(String) map.get("ssqz");
										String sbssqq="";
										Map<String,String> sbssMap=new HashMap<String,String>();
										if(StringUtils.isNotBlank(ssqq) && StringUtils.isNotBlank(ssqz)){
											sbssMap=BsssqUtil.getThisBsssq(ssqq, ssqz);
											sbssqq=sbssMap.get("currentqsrq");
										}
										if(svo.getSssqq().after(DateToolkit.toDate(sbssqq))){
											mes = "所属期"+sbssqq+"至"+sbssMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
											box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
											return box;
										}
									}
								}								
							}
						}
					}
				} else { // 当前和CA信息都为空
					// 按备案信息计算首个所属期
					Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq1"),mapBaxx.get("bsqx1"));
					// 判断首个所属期是否在2015年之前
					if (DateToolkit.toDate(ssqMap.get("currentSsqq")).before(DateToolkit.toDate("2015-01-01"))) {
						// With no CA or current data, the first period comes from the first
						// record's start date and cycle through DateUtil.getSsqbyNsqx. Before 2015
						// the post-2015 rule applies first. After that, a later start in the same
						// year is stopped, and in another year a start that is not the first day
						// of that year is stopped.
						if (svo.getSssqq().after(DateToolkit.toDate("2015-01-01"))) {
							if (bz && sjBaxx != null && sjBaxx.size() > 0) {
								int n = sjBaxx.size();
								String qsrqq_zc = "";
								for (int i = 0; i < n; i++) {
									String qsrqq = sjBaxx.get("bs_qsrq" + i);
									if (!"".equals(qsrqq_zc)) {
										if (DateToolkit.toDate(qsrqq).before(DateToolkit.toDate(qsrqq_zc))) {
											qsrqq_zc = qsrqq;
										}
									} else {
										qsrqq_zc = qsrqq;
									}
								}
								// 提示未报送信息
								mes = "所属期"+qsrqq_zc+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							}
							mes = "所属期2015-01-01起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
							box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
							return box;
						}
						//判断是否与首个所属期同年度
						if (DateUtil.getThisYear(svo.getSssqq()).equals(DateUtil.getThisYear(DateToolkit.toDate(ssqMap.get("currentSsqq"))))) {
							// 晚于首个所属期
							if (svo.getSssqq().after(DateToolkit.toDate(ssqMap.get("currentSsqq")))) {
								// 提示首个所属期
								mes = "所属期"+ssqMap.get("currentSsqq")+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							}
						} else {
							// 判断所属期是否是本年度第一期
							if (!DateUtil.format(svo.getSssqq()).equals(DateUtil.getYearStartTime(svo.getSssqq()))) {
								// 提示本年度首期未报送
								mes = "所属期"+DateUtil.getYearStartTime(svo.getSssqq())+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
								box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
								return box;
							}
						}
					}else{//首个所属期在2015年之后
						// 晚于首个所属期
						if (svo.getSssqq().after(DateToolkit.toDate(ssqMap.get("currentSsqq")))) {
							// 提示首个所属期
							mes = "所属期"+ssqMap.get("currentSsqq")+"起未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
							// Reached when the first period is on or after 2015-01-01 and the
							// chosen start is later than it.
							box = JCMessageBox.createInformationMessageBox(window, "提示", mes);
							return box;
						}
					}
				}
				// Only codes that passed the continuity checks get this gnid, which decides below
				// whether a web function exists.
				svo.setGnid("DZSWJ_CWBB_002");
			} else {
				// SXA061008116 skips every continuity check and gets its own cycle code and gnid,
				// but it still goes through the repeat-submission check.
				CurrentUser.set_cwbb_nsqx("40");
				svo.setGnid("DZSWJ_CWBB_QHJT_002");
			}
			// 调用检测重复报送接口
			Map<String, String> map = new SbzfAndBsb().queryCwbbCfsb(svo.getSssxbm(), DateUtil.format(svo.getSssqq()),
					DateUtil.format(svo.getSssqz()));
			// A null reply and an rtncode other than "0" both end with the same service-failure
			// message.
			if (map == null) {
				box = JCMessageBox.createInformationMessageBox(window, "提示", "调用检测重复报送服务失败，请稍候重试！");
				return box;
			}
			String rtnCode = map.get("rtncode");
			if (rtnCode == null || !rtnCode.equals("0")) {
				box = JCMessageBox.createInformationMessageBox(window, "提示", "调用检测重复报送服务失败，请稍候重试！");
				return box;
			}
			// A non-blank zlbsuuid means a submission already exists for this code and period. The
			// question box is opened here, and any answer other than 4 ends the flow with null and
			// no further message.
			String zlbsuuid = map.get("zlbsuuid");
			if (zlbsuuid != null && !zlbsuuid.trim().equals("")) {
				int i = JCMessageBox.createQuestionMessageBox(window, "提示", "该期报表已报送，是否重复报送？").open();
				if (i != 4) {
					return null;
				}
			}
		}
		// 设置申报基本信息
		svo.setSssqqStr(DateUtil.format(svo.getSssqq()));
		svo.setSssqzStr(DateUtil.format(svo.getSssqz()));
		svo.setSssxbm(svo.getSssxbm());
		svo.setNsrsbh(CurrentUser.get_Nsrsbh());
		svo.setNsrmc(CurrentUser.get_Nsrmc());
		svo.setZsdlfs("01");
		svo.setSbztdm("01");
		svo.setZfbz("0");
		// a statement has no tax payable; the submission sends it as bqynse
		svo.setBqynse(BigDecimal.ZERO);
		// Takes the cycle code set earlier in this call, from a matching multi-year record or for
		// SXA061008116, and otherwise whatever CurrentUser already held.
		svo.setNsqxdm(CurrentUser.get_cwbb_nsqx());
		svo.setSbqxdm("04");
		svo.setJkqxdm("04");
		svo.setZsjgdm(CurrentUser.get_Djzsjgdm());
		svo.setSwjgdm(CurrentUser.get_Gljgdm());
		svo.setSwjgmc(CurrentUser.get_Gljg());
		// 纳税期间为所属期止的下一个月
		String month = String.valueOf(
				Integer.parseInt(svo.getSssqzStr().substring(svo.getSssqzStr().indexOf("-") + 1, svo.getSssqzStr().lastIndexOf("-"))) + 1);
		// nsqj is the yyyyMM of the month after the period end. Example: 2016-03-31 gives 3+1 = 4,
		// padded to 04, so nsqj is 201604. 2016-12-31 gives 13, which rolls to 01 with the year
		// raised, so nsqj is 201701.
		if (month.length() == 1) {
			month = "0" + month;
		}
		String nsqj = "";
		if ("13".equals(month)) {// 跨年时年份加1
			month = "01";
			nsqj = (Integer.parseInt(svo.getSssqzStr().substring(0, svo.getSssqzStr().indexOf("-"))) + 1) + month;
		} else {
			nsqj = svo.getSssqzStr().substring(0, svo.getSssqzStr().indexOf("-")) + month;
		}
		svo.setNsqj(nsqj);
		svo.setXzqhszdm(CurrentUser.get_Xzqhdm());
		CurrentUser.set_Nsqj(svo.getNsqj());
		CurrentUser.set_RqQ(svo.getSssqqStr());
		CurrentUser.set_RqZ(svo.getSssqzStr());
		Map<String, String> sstr = new HashMap<String, String>();
		List<String> dzbdbb = new ArrayList<String>();
		// An empty lookup for gnid keeps the flow in the desktop client. The electronic form is
		// synced, and the filing frame opens only if that succeeds; a failed sync returns an error
		// box and opens no frame.
		List<SbgnWebVO> list = SpringBeanManager.sjtbService.getSbgnByGnid(svo.getGnid());
		if (list == null || list.isEmpty()) {
			boolean tbjg = this.getQxSbbsb(svo);
			if (tbjg) {// 电子表单同步成功后打开申报界面
				box = this.openCwbbSbFrame(svo);
				return box;
			} else {
				// 电子表单同步失败
				box = JCMessageBox.createErrorMessageBox(window, "错误", "检查电子表单版本失败!请稍后重试!");
				return box;
			}

		} else {// 有对应的网页功能时转到电子税务局
			// doInBackground does nothing, so done soon runs on the Swing event thread, where the
			// online service opens only if EtpUtil.validateBeforeOpenMenu passes. The dialog is
			// disposed right after execute, and sbProcess returns null.
			new SwingWorker<Void, Void>() {
				@Override
				protected Void doInBackground() throws Exception {
					return null;
				}

				@Override
				protected void done() {
					// 打开电子税务局
					 if (EtpUtil.validateBeforeOpenMenu()) {
						 new DriectConnectWb(EtpApp.etpApp, svo).connectDzswj("2");
					 }
					super.done();
				}
			}.execute();
			window.dispose();
		}
		return null;
	}
	
	
	/**
	 * Supplementary path for the record named by sssqlsh, which runs only if checkIsBsb passes.
	 * DateUtil.getXq turns the period strings into a list whose first two items go to doBsb, and a
	 * non-null result opens in the filing frame. Error boxes use the window stored by an earlier
	 * sbProcess call as parent.
	 */
	public JCMessageBox bsbProcess(SbztVO svo) throws Exception {
		JCMessageBox box = null;
		SbzfAndBsbService service=SpringBeanManager.sbzfAndBsbService;
		boolean checkResult=service.checkIsBsb(svo.getSssqlsh());
		if(checkResult){
			//调用报送计算,进行补申报处理
			List<String> xqstr=DateUtil.getXq(svo.getSssqqStr(), svo.getSssqzStr());
			String xqssqq=xqstr.get(0);
			String xqssqz=xqstr.get(1);
			SbztVO bsbVo=service.doBsb("0", svo.getSssqlsh(), xqssqq, xqssqz);
			if(null!=bsbVo){
				// Session values are copied from svo, the original record, while the frame opens
				// with bsbVo, the object doBsb returned.
				CurrentUser.set_Gljg(svo.getSwjgmc());
				CurrentUser.set_Nsqj(svo.getNsqj());
				CurrentUser.set_Gljgdm(svo.getSwjgdm() == null ? "" : svo.getSwjgdm());
				CurrentUser.set_Zsjgdm(svo.getZsjgdm() == null ? "" : svo.getZsjgdm());
				CurrentUser.set_Djxh(svo.getDjxh());
				CurrentUser.set_RqQ(svo.getSssqqStr());
				CurrentUser.set_RqZ(svo.getSssqzStr());
				return this.openCwbbSbFrame(bsbVo);
			}else{
				// A null doBsb result shows whatever message CurrentUser holds as its last error.
				box = JCMessageBox.createErrorMessageBox(window, "提示", CurrentUser.getErrorMsg());
			}
		}else{
			box = JCMessageBox.createErrorMessageBox(window, "提示", "申请状态异常或者不满足补申报条件不能申报！");
		}
		return box;
	}
	

	/** 检查并同步电子表单版本 */
	public static boolean getQxSbbsb(SbztVO vo) {
		// Returns true both when the form was synced and when no sync was needed. Returns false
		// when doTbDzbd returns 2 or anything throws; the exception is logged and not rethrown.
		boolean result = false;
		try {
			Map<String, String> params = new HashMap<String, String>();
			// glbm and sssx_dm both carry the report code, the latter trimmed; dzbdbm is added
			// only when queryDzbdinfo returns a non-empty map.
			params.put("glbm", vo.getSssxbm());
			params.put("sssx_dm", vo.getSssxbm().trim());
			// 调用同步入参
			Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
			String bbh = "";
			if (bdinfo != null && !bdinfo.isEmpty()) {
				// A missing BBH becomes an empty version string, which is also what is sent when
				// no form information is found.
				bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
				params.put("dzbdbm", vo.getSssxbm());

			}
			params.put("bbh", bbh);

			// Result codes: 2 means the check failed, 1 means a sync was done, and any other value
			// means no sync was needed.
			int temp = SpringBeanManager.sjtbService.doTbDzbd(params, null);
			if (temp == 2) {
				result = false;
				logger.error("检查电子表单是否需要同步失败，错误：" + CurrentUser.getErrorMsg());
			} else if (1 == temp) {
				result = true;
				logger.info("财务报表检查电子表单是否需要同步:同步成功!");
			} else {
				result = true;
				logger.info("检查电子表单是否需要同步，结果：无需同步");
			}
		} catch (Exception e) {
			result = false;
			logger.error("doTbDzbd 同步电子表单异常：" + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/** 打开财务报表申报界面 */
	public JCMessageBox openCwbbSbFrame(SbztVO svo) {
		// Returns null once the frame is shown, and a warning box when DzbdFileUtil.getCwxxBsInit
		// fails.
		JCMessageBox box = null;
		// 为财务报表主框架业务提供配置数据
		DzbdFileUtil df = new DzbdFileUtil();
		boolean tem = df.getCwxxBsInit(svo);
		SbFrame sbframe = null;
		if (tem) {
			// The session fields are reset from svo before the frame is built. The tax office name
			// is looked up from its code, or left empty when the code is null.
			CurrentUser.set_Txm("");
			CurrentUser.set_Gljgdm(svo.getSwjgdm() == null ? "" : svo.getSwjgdm());
			CurrentUser.set_Zsjgdm(svo.getZsjgdm() == null ? "" : svo.getZsjgdm());
			CurrentUser.set_Djxh(svo.getDjxh());
			CurrentUser.setSssxdm(svo.getSssxbm());
			CurrentUser.set_Gljg(svo.getSwjgdm() == null ? "" : PzUtil.getSwjgmc(svo.getSwjgdm()));
			// Same comma-joined list and substring test as in sbProcess. Matching codes have their
			// djxh and tax office fields on svo replaced by the CurrentUser values with the F
			// prefix.
			String bbdm = "SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015"
					+ ",SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021"
					+ ",SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034"
					+ ",SXA069000035,SXA069000036,SXA061008116";
			if (bbdm.contains(svo.getSssxbm())) {
				svo.setDjxh(CurrentUser.get_Fdjxh());
				svo.setSwjgdm(CurrentUser.get_Fgljgdm());
				svo.setSwjgmc(CurrentUser.get_Fgljg());
			}
			// zcData copies the taxpayer, period, office and code from svo, so it is built after
			// the replacement above and travels to the frame through svo.
			Nf_sbzs_zc zcData = new Nf_sbzs_zc();
			zcData.setDjxh(svo.getDjxh());
			zcData.setSssq_q(svo.getSssqq());
			zcData.setSssq_z(svo.getSssqz());
			zcData.setSwjg_dm(svo.getSwjgdm());
			zcData.setSssx_dm(svo.getSssxbm());
			svo.set_nfSbzsZc(zcData);
			sbframe = new SbFrame(EtpApp.etpApp, svo);
			// The dialog is disposed only if one was stored; the frame is then shown through
			// ModelUtil, owned by the main frame.
			if (window != null) {
				window.dispose();
			}
			if (sbframe != null) {
				ModelUtil.newInstance().setModel(etpApp.getMainFrame(), sbframe);
			}
		} else {
			box = JCMessageBox.createWarningMessageBox(etpApp.getMainFrame(), "提示", "初始化异常:" + CurrentUser.getErrorMsg());
		}
		return box;
	}

	/**
	 * Opens the frame by sssqlsh, status code and report code once DzbdFileUtil.openSBFrame_QA
	 * succeeds, and sets the session code either way. It disposes the window stored by sbProcess,
	 * so it expects that call to have run on this instance first.
	 */
	public JCMessageBox openSbFrame(SbztVO svo) {
		JCMessageBox box = null;
		DzbdFileUtil df = new DzbdFileUtil();
		boolean tem = df.openSBFrame_QA(svo.getSssxbm(), svo.getSbztdm());
		CurrentUser.setSssxdm(svo.getSssxbm());
		SbFrame sbframe = null;
		if (tem) {
			sbframe = new SbFrame(etpApp, svo.getSssqlsh(), svo.getSbztdm(), svo.getSssxbm());
			window.dispose();
			ModelUtil.newInstance().setModel(etpApp.getMainFrame(), sbframe);
		} else {
			box = JCMessageBox.createErrorMessageBox(window, "提示", "初始化申报框架错误:" + CurrentUser.getErrorMsg());
		}
		return box;

	}

	/**
	 * Maps null, the string null in any case, and <NULL> to an empty string, and returns anything
	 * else trimmed. Example: " abc " gives "abc", and "NULL" gives "".
	 */
	public static String validateToStr(String obj) {
		String str = "";
		if (obj == null || "null".equalsIgnoreCase(obj) || "Null".equals(obj) || "<NULL>".equals(obj)) {
			str = "";
		} else {
			str = obj.toString().trim();
		}
		return str;

	}
}
