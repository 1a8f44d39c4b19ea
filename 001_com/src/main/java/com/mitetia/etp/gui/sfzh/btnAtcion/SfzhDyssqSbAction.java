/*
 * Singleton action that starts a declaration for the period after an item's current one. execute
 * runs on the caller's thread and shows an error and stops if the user lacks the item's permission
 * or the previous period's financial statements were not filed. Otherwise it hands this object to
 * a LoadingWorker that names dyssqSb. dyssqSb loads CurrentUser from the stored VO and rejects a
 * changed tax office. It then computes the next period and, if checkIsBsb allows, either reuses a
 * pending supplementary record for that period or creates one with doBsb. Before opening the
 * declaration frame it stores the filing and payment deadlines. Each failure is returned as an
 * unopened error box.
 */
package com.mitetia.etp.gui.sfzh.btnAtcion;

import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.sfzh.SfzhPane;
import com.mitetia.etp.gui.sfzh.SfzhUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SfzhDyssqSbAction extends SfzhBtnAction {
	
	/**
	 * Holder idiom: the instance is created when getInstance first touches this class, and class
	 * initialisation makes that happen once.
	 */
	static class SfzhDyssqSbActionHolder {
		static SfzhDyssqSbAction instance = new SfzhDyssqSbAction();
	}
	
	public static SfzhDyssqSbAction getInstance() {
		return SfzhDyssqSbActionHolder.instance;
	}
	
	private EtpApp etpApp = EtpApp.etpApp;
	private MainFrame frame = etpApp.getMainFrame();

	private LoadingWorker loading;
	/**
	 * Set by execute and read later by dyssqSb on the worker, so execute must run first. Because
	 * the action is a singleton, every call shares this field.
	 */
	private SbztVO svo;

	public void execute(SbztVO vo) {
		this.svo = vo;
		boolean hasRight = hasRight(svo);
		if(!hasRight){
            JCMessageBox	box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
            box.open();
            return;
		}
		 boolean sfgl =SfzhUtil.jcCwbbSfgl();
         if(!sfgl){
        	 JCMessageBox box = JCMessageBox.createErrorMessageBox(frame, "未报送上期的财务报表", "尊敬的纳税人，根据征管法第26条及《网上申报纳税协议书》的约定，由于您现在还未报送上期的财务报表，系统暂不能接收您的网上报税操作。请您先报送上期财务报表的电子数据，再进行网上报税；或者可以亲临所属地税税务机关的前台进行纳税申报。");
			 box.open();
			 return;
          }
		// Passes this action and the method name dyssqSb to the worker instead of calling dyssqSb
		// directly.
		new LoadingWorker(frame, this, "dyssqSb").execute();
	}

	public JCMessageBox dyssqSb() throws Exception {
		
		JCMessageBox box = null;
		CurrentUser.set_Gljg(svo.getSwjgmc());
		CurrentUser.set_Nsqj(svo.getNsqj());
		CurrentUser.set_Gljgdm(svo.getSwjgdm() == null ? "" : svo.getSwjgdm());
		CurrentUser.set_Zsjgdm(svo.getZsjgdm() == null ? "" : svo.getZsjgdm());
		CurrentUser.set_Djxh(svo.getDjxh());
		CurrentUser.setRyzs(SpringBeanManager.grsdsService.queryZzryzs(CurrentUser.get_Djxh()) + "");
		CurrentUser.set_nsqxdm(svo.getNsqxdm());
		CurrentUser.set_sbqxdm(svo.getSbqxdm());
		CurrentUser.set_Sdqj(DateUtil.format(svo.getSssqq(), "yyyyMM"));
		CurrentUser.set_jkqxdm(svo.getJkqxdm());
		
		// A true result from checkSwjgbg ends the flow before any period lookup.
		boolean jgbg = SfzhUtil.checkSwjgbg(svo);
		if (jgbg) {
			box = JCMessageBox.createErrorMessageBox(frame, "税务机关已变更", "您已变更过税务机关,如果需要补申报,请选择正确的税务机关进行补申报!");
			return box;
		}
		 
		// 获取当前申报期限
		SbztVO dqqx = SfzhUtil.getDqssqj(svo);
		// getXq turns the current period's start and end into a two-element list; index 0 is used
		// as the next period's start and index 1 as its end.
		List<String> xqstr = DateUtil.getXq(DateUtil.format(dqqx.getSssqq()), DateUtil.format(dqqx.getSssqz()));
		String xqssqq = xqstr.get(0);
		String xqssqz = xqstr.get(1);
		
		// 判断是否可以申报下一期
		SbzfAndBsbService service = SpringBeanManager.sbzfAndBsbService;
		// Everything below depends on this check by the VO's sssqlsh; a false result gives the
		// generic status error at the end.
		boolean checkResult = service.checkIsBsb(svo.getSssqlsh());
		if (checkResult) {
			// 查询未申报的补申报申请状态表里有没有下一期的数据
			SbztVO bsbVo = null; 
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("djxh", svo.getDjxh());
			
			List<String> sssxdm = new ArrayList<String>();
			sssxdm.add(svo.getSssxbm());
			map.put("sssxdm", sssxdm);
			
			List<String> sqztdm = new ArrayList<String>();
			// The query matches records of this taxpayer and item with any of these sqztdm codes,
			// zfbz 0, start equal to the next period's start, the same nsqxdm and the tax office
			// selected in the pane.
			sqztdm.add("32");
			sqztdm.add("01");
			sqztdm.add("02");
			map.put("sqztdm", sqztdm);
			map.put("zfbz", "0");
			map.put("sssqq", DateUtil.toDate(xqssqq));
			map.put("nsqxdm",svo.getNsqxdm());
			map.put("swjgdm", SfzhPane.sfzhpane.getSwjgStr());

			
			//下一期申报信息	
		    List<SbztVO> volist = SpringBeanManager.sfzhService.querySbztData(map);
			if (volist != null && !volist.isEmpty()) {
				// When several rows match, only the first is used.
				bsbVo = volist.get(0);
				Map<String, String> qxbsb = SfzhUtil.getQxSbbsb(bsbVo, "1");
				if (qxbsb == null || qxbsb.isEmpty()) {
					box = JCMessageBox.createErrorMessageBox(SfzhPane.sfzhpane.getEtpApp().getMainFrame(), "错误", "获取申报期限失败!请稍后重试!");
					return box;
				}
				//检查电子表单版本
				String bdtb = qxbsb.get("bdtb");
				// A blank bdtb or the value "2" rejects the reuse path; the doBsb path below has
				// no such check.
				if (StringUtils.isBlank(bdtb)|| bdtb.equals("2")) {
					box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "检查电子表单版本失败!请稍后重试!");
					return box;
				}
				// The payment deadline comes from getSbqxOrJkqx with "2", while the filing
				// deadline is the "qx" entry of the getQxSbbsb map.
				String jkqx = SfzhUtil.getSbqxOrJkqx(bsbVo, "2");
				String sbqx = qxbsb.get("qx");
				
				if (StringUtils.isBlank(sbqx)) {
					box = JCMessageBox.createErrorMessageBox(SfzhPane.sfzhpane.getEtpApp().getMainFrame(), "错误", "获取申报期限失败!请稍后重试!");
					return box;
				}
				if (StringUtils.isBlank(jkqx)) {
					box = JCMessageBox.createErrorMessageBox(SfzhPane.sfzhpane.getEtpApp().getMainFrame(), "错误", "获取缴款期限失败!请稍后重试!");
					return box;
				}
				CurrentUser.setSbqx(sbqx);
				CurrentUser.setJkqx(jkqx);
				CurrentUser.set_RqQ(DateUtil.format(bsbVo.getSssqq()));
				CurrentUser.set_RqZ(DateUtil.format(bsbVo.getSssqz()));
				CurrentUser.set_Sdqj(DateUtil.format(bsbVo.getSssqq(), "yyyyMM"));
				// sbProcess reloads every CurrentUser field from bsbVo before opening the frame.
				return sbProcess(loading, bsbVo);
			}
			// No pending record exists, so doBsb creates one for the next period. A null result
			// falls through to an error showing CurrentUser.getErrorMsg().
			bsbVo =	service.doBsb("1", svo.getSssqlsh(), xqssqq, xqssqz);
			if (bsbVo != null) {
				// 重新设置开始结束日期
				CurrentUser.set_RqQ(DateUtil.format(bsbVo.getSssqq()));
				CurrentUser.set_RqZ(DateUtil.format(bsbVo.getSssqz()));
				Map<String, String> qxbsb = SfzhUtil.getQxSbbsb(bsbVo, "1");
				if (qxbsb == null || qxbsb.isEmpty()) {
					box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "获取申报期限失败!请稍后重试!");
					return box;
				}
				String jkqx = SfzhUtil.getSbqxOrJkqx(bsbVo, "2");
				String sbqx = qxbsb.get("qx");
				
				if (StringUtils.isBlank(sbqx)) {
					box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "获取申报期限失败!请稍后重试!");
					return box;
				}
				if (StringUtils.isBlank(jkqx)) {
					box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "获取缴款期限失败!请稍后重试!");
					return box;
				}
				CurrentUser.setSbqx(sbqx);
				CurrentUser.setJkqx(jkqx);
				CurrentUser.set_Sdqj(DateUtil.format(bsbVo.getSssqq(), "yyyyMM"));
				// Unlike the reuse path, this calls openSbFrame directly. CurrentUser fields other
				// than the dates and deadlines therefore keep the values copied from svo at the
				// top.
				return openSbFrame(bsbVo);
			} 
			box = JCMessageBox.createErrorMessageBox(frame, "提示", CurrentUser.getErrorMsg());
		} else {
			box = JCMessageBox.createErrorMessageBox(frame, "提示", "申请状态异常或者不满足补申报条件不能申报！");
		}
		return box;
	}

	/**
	 * 检查事项期
	 * 
	 * @return
	 */
	private JCMessageBox checksxq() {

		// Replaces svo's start and end with the next period's dates. It returns an error box when
		// that period is already declared, and null otherwise.
		JCMessageBox box = null;
		// 申请日期
		SfzhUtil.getSqsj(svo);
		// 计算当前申报期
		SbztVO dqqx = SfzhUtil.getDqssqj(svo);
		List<String> sjsbqj = DateUtil.getXq(DateUtil.format(dqqx.getSssqq()), DateUtil.format(dqqx.getSssqz()));
		svo.setSssqq(DateUtil.toDate(sjsbqj.get(0)));
		svo.setSssqz(DateUtil.toDate(sjsbqj.get(1)));
		// 校验
		boolean xqsfsb = SfzhUtil.sssxXqsfsb(svo);
		if (xqsfsb) {
			box = JCMessageBox.createErrorMessageBox(frame, "该事项下期已申报", "您选择的事项存在下一期已申报数据，不能重新申报，若需重新申报，请上门报送！");
			return box;
		}
		return box;
	}

	/**
	 * 判断当前用户是否存在此事项的权限
	 * @param svo
	 * @return
	 */
	private boolean hasRight(SbztVO svo) {
		// Access is granted only when some entry's glbm equals the VO's sssxbm. A null or empty
		// list denies access.
		boolean has = false;
		List<NsrzhYwgnmkdy> gnmkdyList = etpApp.getNsrzhYwgnmkdyList();
		if (gnmkdyList == null || gnmkdyList.isEmpty()) {
			return has;
		}
		for (NsrzhYwgnmkdy m : gnmkdyList) {
			if (m.getGlbm().equals(svo.getSssxbm())) {
				has = true;
				break;
			}
		}
		return has;
	}
}
