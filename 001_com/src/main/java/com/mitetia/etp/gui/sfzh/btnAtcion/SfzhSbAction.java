/*
 * Runs the filing button for one tax item. `execute` checks the item's module permission and
 * whether last period's financial statements were filed, then hands `doSbAction` to a
 * `LoadingWorker`. `doSbAction` checks the deadline data and branches on filing status: an unfiled
 * item goes to `sbProcess`, while a filed one needs user confirmation before a matching record is
 * reused or `bsbProcess` requests a supplementary filing. The `svo` and `loading` fields carry
 * state between these steps, so `execute` must run first. `bsbProcess` and `openSbFrame` load the
 * record into the static `CurrentUser` session before the form frame opens.
 */
package com.mitetia.etp.gui.sfzh.btnAtcion;

import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.sfzh.SfzhPane;
import com.mitetia.etp.gui.sfzh.SfzhUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SfzhSbAction extends SfzhBtnAction{
	/**
	 * Worker that runs the current step; `doSbAction` replaces it when it launches `bsbProcess`,
	 * so later progress text goes to the new worker.
	 */
	private LoadingWorker loading;
	/**
	 * Set only by `execute` and read by `doSbAction` and `bsbProcess`; `executeByReset` leaves it
	 * unchanged.
	 */
	private SbztVO svo;
	/**
	 * Holder idiom: the single instance is created when this nested class is first loaded, on the
	 * first `getInstance` call.
	 */
	static class SfzhSbActionHolder{
		static SfzhSbAction instance = new SfzhSbAction();
	}
	public static SfzhSbAction getInstance(){
		return SfzhSbActionHolder.instance;
	}
	
	/**
	 * Skips the permission, financial-statement and deadline checks and opens the form directly,
	 * showing any error box that `openSbFrame` returns.
	 */
	public void executeByReset(SbztVO svo) {
		JCMessageBox box = openSbFrame(svo);
		if(box != null){
			box.open();
		}
	}
	
	public void execute(SbztVO svo){
		JCMessageBox box = null;
		this.svo = svo;
		boolean hasRight = hasRight(svo);
		if(!hasRight){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
			box.open();
			return;
		}
		boolean sfgl = SfzhUtil.jcCwbbSfgl();
		if(!sfgl){
			box = JCMessageBox.createErrorMessageBox(frame, "未报送上期的财务报表", "尊敬的纳税人，根据征管法第26条及《网上申报纳税协议书》的约定，由于您现在还未报送上期的财务报表，系统暂不能接收您的网上报税操作。请您先报送上期财务报表的电子数据，再进行网上报税；或者可以亲临所属地税税务机关的前台进行纳税申报。");
			box.open();
			return;
		}
		// The worker is given the method name as a string, so this must match `doSbAction` if that
		// method is renamed.
		loading = new LoadingWorker(frame, this, "doSbAction");
		loading.execute();
	}
	
	/**
	 * Returns an error or question box, or null when nothing more needs showing; the confirmation
	 * paths open their own dialogs.
	 */
	public JCMessageBox doSbAction() throws Exception{
		JCMessageBox box = null;
		loading.setProcessInfo("获取申报期限...");
		Map<String,String> qxbsb = SfzhUtil.getQxSbbsb(svo, "1");
		if(qxbsb == null || qxbsb.isEmpty()){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "获取申报期限失败!请稍后重试!");
			return box;
		}
		String bdtb = qxbsb.get("bdtb");
		// A blank `bdtb` or a value of "2" is treated as a failed form-version check.
		if(StringUtils.isBlank(bdtb) || bdtb.equals("2")){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(),"错误", "检查电子表单版本失败!请稍后重试!");
			return box;
		}
		
		String sbqx = qxbsb.get("qx");
		if(StringUtils.isBlank(sbqx)){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(),"警告", "获取申报期限失败:"+CurrentUser.getErrorMsg());
			return box;
		}
		//判断是否过期
		boolean sfcq = SfzhUtil.sfcq(sbqx);
		if(sfcq){
			//过期，请到大厅申报
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "申报过期", "申报过期，请到大厅申报!");
			return box;
		}
		
		loading.setProcessInfo("检查上期是否申报...");
		// The return value is not used here.
		SfzhUtil.getSqsj(svo);
		
		//0：尚未申报，走申报逻辑 1：已申报，走补申报逻辑 2：申报状态查询出错  
		int status = Integer.parseInt(qxbsb.get("sbtype"));
		loading.setProcessInfo("打开申报页面...");
		if(status == 1){
			//判断是否变更过税务机关
			boolean jgbg = SfzhUtil.checkSwjgbg(svo);
			if(jgbg){
				box = JCMessageBox.createErrorMessageBox(frame, "税务机关已变更", "您已变更过税务机关,如果需要补申报,请选择正确的税务机关进行补申报!");
				return box;
			}
			
			//如果作废 弹出对话框
			if("1".equals(svo.getZfbz())){
				box = JCMessageBox.createQuestionMessageBox(frame, "事项已作废", "该事项已作废,确定需要补申报吗?");
			}else{
				// Queries existing status records for the same period, registration number, item
				// and tax office, using the same criteria as `bsbProcess`.
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("nsqj", svo.getNsqj());
				map.put("djxh", svo.getDjxh());
				List<String> sssxdm = new ArrayList<String>();
				sssxdm.add(svo.getSssxbm());
				map.put("sssxdm", sssxdm);
				List<String> sqztdm = new ArrayList<String>();
				sqztdm.add("32");sqztdm.add("01");sqztdm.add("02");
				map.put("sqztdm", sqztdm);
				map.put("zfbz", "0");
				map.put("sssqq", svo.getSssqq());
				map.put("swjgdm", SfzhPane.sfzhpane.getSwjgStr());
				List<SbztVO> volist = SpringBeanManager.sfzhService.querySbztData(map);
				// An empty result falls through to the shared confirmation below, which launches
				// `bsbProcess`. A non-empty result is confirmed here and reuses its first record.
				if(volist == null || volist.isEmpty()){
					box = JCMessageBox.createQuestionMessageBox(frame, "事项已申报", "该事项在属期("+DateUtil.format(svo.getSssqq(), "yyyy.MM.dd")+"--"+DateUtil.format(svo.getSssqz(), "yyyy.MM.dd")+")有已申报记录<br>确定需要重复申报吗?");
				}else{
					box = JCMessageBox.createQuestionMessageBox(frame, "事项已申报", "该事项在属期("+DateUtil.format(svo.getSssqq(), "yyyy.MM.dd")+"--"+DateUtil.format(svo.getSssqz(), "yyyy.MM.dd")+")有已申报记录<br>确定需要重复申报吗?");
					box.setWidth(450);
					box.setModal(true);
					int option = box.open();
					// Any dialog result other than 4 abandons the action with no further message.
					if(option != 4){
						return null;
					}
					box = sbProcess(loading, volist.get(0));
					return box;
				}
			}
			box.setModal(true);
			// Cancels the current worker before the modal confirmation. On acceptance a new worker
			// runs `bsbProcess` and replaces the `loading` field.
			loading.cancel(true);
			int option = box.open();
			if(option == 4){
				loading = new LoadingWorker(frame,this,"bsbProcess");
				loading.execute();
				loading.setProcessInfo("打开申报页面...");
			}else{
				// Cleared so that no second box follows a declined confirmation.
				box = null;
			}
		}else if(status == 0){
			//0：尚未申报process申报主线方法打开申报页面
			box = sbProcess(loading,svo);
		}else if(status == 2){
			//2：查询状态失败
			box = JCMessageBox.createErrorMessageBox(frame, "查询申报状态出错", "查询该事项最新数据状态出错,请稍后重试!");
		}
		// A status other than 0, 1 or 2 returns null.
		return box;
	}
	
	public JCMessageBox bsbProcess() throws Exception {
		JCMessageBox box = null;
		//原申报的企业的信息
		CurrentUser.set_Gljg(svo.getSwjgmc());
		CurrentUser.set_Nsqj(svo.getNsqj());
		CurrentUser.set_Gljgdm(svo.getSwjgdm()==null?"":svo.getSwjgdm());
		CurrentUser.set_Zsjgdm(svo.getZsjgdm()==null?"":svo.getZsjgdm());
		CurrentUser.set_Djxh(svo.getDjxh());
		CurrentUser.set_RqQ(DateUtil.format(svo.getSssqq()));//起始日期
		CurrentUser.set_RqZ(DateUtil.format(svo.getSssqz()));//终止日期
		CurrentUser.setRyzs(SpringBeanManager.grsdsService.queryZzryzs(CurrentUser.get_Djxh()) + "");
		CurrentUser.set_nsqxdm(svo.getNsqxdm());
		CurrentUser.set_sbqxdm(svo.getSbqxdm());
		CurrentUser.set_Sdqj(DateUtil.format(svo.getSssqq(), "yyyyMM"));
		CurrentUser.set_jkqxdm(svo.getJkqxdm());
		SbzfAndBsbService service = SpringBeanManager.sbzfAndBsbService;
		// Index 0 is used as the start and index 1 as the end, so a list with fewer than two
		// entries throws.
		List<String> xqstr = DateUtil.getXq(DateUtil.format(svo.getSssqq()), DateUtil.format(svo.getSssqz()));
		String xqssqq = xqstr.get(0);
		String xqssqz = xqstr.get(1);

		//检查申报流水号的补申报状态
		boolean checkResult = service.checkIsBsb(svo.getSssqlsh());
		if(checkResult){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("nsqj", svo.getNsqj());//纳税期间
			map.put("djxh", svo.getDjxh());//登记流水
			List<String> sssxdm = new ArrayList<String>();
			sssxdm.add(svo.getSssxbm());
			map.put("sssxdm", sssxdm);//申报事项
			List<String> sqztdm = new ArrayList<String>();
			sqztdm.add("32");
			sqztdm.add("01");
			sqztdm.add("02");
			map.put("sqztdm", sqztdm);
			map.put("zfbz","0");//是否作废
			map.put("sssqq", svo.getSssqq());//属期起
			map.put("swjgdm", SfzhPane.sfzhpane.getSwjgStr());//税务机关代码
			List<SbztVO> volist = SpringBeanManager.sfzhService.querySbztData(map);
			SbztVO bsbVo = null;
			// No matching record means a supplementary filing is requested from the service;
			// otherwise the first existing record is reused.
			if(volist == null || volist.isEmpty()){
				bsbVo = service.doBsb("0", svo.getSssqlsh(), xqssqq, xqssqz);
			}else{
				bsbVo = volist.get(0);
			}
			if(bsbVo != null){
				box = this.openSbFrame(bsbVo);
			}else{
				// A null result from `doBsb` shows the session's last error message.
				box = JCMessageBox.createErrorMessageBox(frame, "提示", CurrentUser.getErrorMsg());
			}
		}else{
			box = JCMessageBox.createErrorMessageBox(frame, "提示", "申请状态异常或者不满足补申报条件不能申报！");
		}
		return box;
	}
	
	@Override
	public JCMessageBox openSbFrame(SbztVO svo){
		JCMessageBox box = null;
		DzbdFileUtil df = new DzbdFileUtil();
		boolean tem = df.openSBFrame_QA(svo.getSssxbm(), svo.getSbztdm());
		CurrentUser.set_Sssqlsh(svo.getSssqlsh());
		CurrentUser.set_Txm("");
		SbFrame sbframe=null;
		if(tem){
			CurrentUser.setSssxdm(svo.getSssxbm());
			sbframe = new SbFrame(etpApp,svo.getSssqlsh(),svo.getSbztdm(),svo.getSssxbm());
			ModelUtil.newInstance().setModel(frame, sbframe);
		}else{
			box = JCMessageBox.createErrorMessageBox(frame, "申报初始化错误", "申报初始化错误:"+CurrentUser.getErrorMsg());
		}
		return box;
	}
	
	/**
	 * Grants access when any module entry's `glbm` equals the item's code; a null or empty module
	 * list denies access.
	 */
	private boolean hasRight(SbztVO svo){
		boolean has = false;
		List<NsrzhYwgnmkdy> gnmkdyList = EtpApp.etpApp.getNsrzhYwgnmkdyList();
		if(gnmkdyList == null || gnmkdyList.isEmpty()){
			return has;
		}
		for (NsrzhYwgnmkdy mkdy : gnmkdyList) {
			if(mkdy.getGlbm().equals(svo.getSssxbm())){
				has = true;
				break;
			}
		}
		return has;
	}
	
}
