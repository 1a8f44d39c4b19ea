/*
 * Handles the declaration window's stash, check, submit and close buttons for the domestic and
 * foreign detail tables, choosing the step by action command. Check and submit share checkProcess,
 * which clears and re-derives each row's jsbj/jsjg flags through duplicate, employee,
 * required-field, tax-calculation and code checks, adds failures to cwsj and re-sorts both tables.
 * Submit reads that count, then zcData replaces the period's stored summary and detail rows, and
 * the summary it keeps in hzjl is passed to LwsbFrame. Long steps are handed by method name to a
 * LoadingWorker, and the static code maps are built once from GrsdsUtil lists.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.gsjs.GSsdsJSHelper;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilitySort;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.lwsb.LwsbFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 申报按钮
 */
public class SbxxSbButAction implements ActionListener {
	/**
	 * Owning window; every method reads the current domestic and foreign rows through its two
	 * table frames.
	 */
	private SbxxFrame frame;

	private static Logger log =Logger.getLogger(SbxxSbButAction.class);

	/**
	 * Row counts of the domestic and foreign tables, reset and set by zcData and shown in the
	 * stash message of zcProcess.
	 */
	private long gnsbrs = 0;
	private long gwsbrs = 0;
	/**
	 * Summary record and its xh from the last successful zcData; sbProcess passes hzjl on to
	 * LwsbFrame.
	 */
	private long hzxh;
	private NfSbzsGssbhzjl hzjl;

	/**
	 * Filled by validateYgxx with employees of status 1 or 2, then cut down to those absent from
	 * this submission, so updateYgzt receives only them.
	 */
	private List<YgxxVO> ygall;
	/**
	 * 是否申报
	 */
	private int sbjybj = 0;

	/**
	 * 错误数据行数
	 */
	private int cwsj = 0;

	/**
	 * Set only by the SB_SB branch; sbProcess calls setProcessInfo on it, so sbProcess must be
	 * started from that branch.
	 */
	private LoadingWorker loading;

	/**
	 * Code-to-name maps built once in the static block; the checks only test containsKey, so a
	 * code is accepted exactly when it appears in the loaded list.
	 */
	public static Map<String, String> sfzmlxMap;
	public static Map<String, String> sdxmMap;
	public static Map<String, String> sdxmzmMap;
	private static Map<String, String> fdfsMap;
	public static Map<String, String> zwMap;
	public static Map<String, String> zhjzqkMap;
	private static Map<String, String> sfssxdghdqMap;
	private static Map<String, String> jnsfyjsMap;
	/**
	 * Allowed sfmxsb values; a null or blank value trims to empty and fails the check.
	 */
	private static Set<String> sfmxsbSet=new HashSet<String>();
	static{
		sfmxsbSet.add("0");
		sfmxsbSet.add("1");
		sfzmlxMap=new HashMap<String, String>();
		for(TyDmb tyDmb:GrsdsUtil.sfzjlxList){
			sfzmlxMap.put(tyDmb.getDm(), tyDmb.getMc());
		}
		sdxmMap=new HashMap<String, String>();
		sdxmzmMap=new HashMap<String, String>();
		for(GrsdsZsxmpmzmDm grsdsZsxmpmzmDm:GrsdsUtil.sdxmpmzmList){
			sdxmMap.put(grsdsZsxmpmzmDm.getSdxmdm(), grsdsZsxmpmzmDm.getSdxmmc());
			// Only non-null sub-item codes are added, so a row's empty sdxmzmdm is skipped with
			// isNotEmpty before the lookup.
			if(grsdsZsxmpmzmDm.getSdxmzmdm()!=null){
				sdxmzmMap.put(grsdsZsxmpmzmDm.getSdxmzmdm(), grsdsZsxmpmzmDm.getSdxmzmmc());
			}
		}
		fdfsMap=new HashMap<String, String>();
		for(TyDmb tyDmb:GrsdsUtil.skfdfsList){
			fdfsMap.put(tyDmb.getDm(), tyDmb.getMc());
		}

		zwMap=new HashMap<String, String>();
		for(TyDmb tyDmb:GrsdsUtil.zwList){
			zwMap.put(tyDmb.getDm(), tyDmb.getMc());
		}
		zhjzqkMap=new HashMap<String, String>();
		for(TyDmb tyDmb:GrsdsUtil.zhjzqkList){
			zhjzqkMap.put(tyDmb.getDm(), tyDmb.getMc());
		}
		sfssxdghdqMap=new HashMap<String, String>();
		// Yes/no maps for two fields checked only on bgry 0 rows; only keys 0 and 1 pass.
		sfssxdghdqMap.put("0", "否");sfssxdghdqMap.put("1", "是");
		jnsfyjsMap=new HashMap<String, String>();
		jnsfyjsMap.put("0", "否");jnsfyjsMap.put("1", "是");
	}
	public SbxxSbButAction(SbxxFrame frame) {
		this.frame = frame;
	}

	/**
	 * Dispatches on the action command; an unknown command does nothing. A 4 from a question box
	 * is treated as confirmation throughout this class.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		JCMessageBox box = null;
		// Stash: with both tables empty the reminder is shown and nothing is saved.
		if (e.getActionCommand().equals("SB_ZC")) {
			box = validateSflrsj();
			if (box != null) {
				box.open();
				return;
			}
			String nsqj=GrsdsSbTemplateVariable.getNsqj();
			NfSbzsGssbhzjl hzjl=new NfSbzsGssbhzjl();
			hzjl.setNsqj(nsqj);
			// Stored summary records for the current period; after confirmation they and their
			// detail rows are deleted before zcProcess writes the new set, and zcData also clears
			// the period's stash itself.
			List<NfSbzsGssbhzjl> list=GsjsDAO.queryHzjl(hzjl);
			if(list!=null &&!list.isEmpty()){
				box = JCMessageBox.createQuestionMessageBox(frame,"暂存数据",
						"本地已存在历史暂存数据，暂存当前申报数据将清空已有暂存数据，确认继续操作吗？");
				int option = box.open();
				if(option==4){
					GsjsDAO.deleteHzMxjls(list);
					LoadingWorker loading = new LoadingWorker(frame, this, "zcProcess");
					loading.execute();
				}
			}
			else{
				box = JCMessageBox.createQuestionMessageBox(frame,"暂存数据",
						"确认暂存当前申报数据吗？");
				int option = box.open();
				if(option==4){
					LoadingWorker loading = new LoadingWorker(frame, this, "zcProcess");
					loading.execute();
				}

			}
		} else if (e.getActionCommand().equals("SB_CHECK")) {
			// sbjybj 0 keeps checkProcess from asking about employees missing from the submission;
			// cwsj is reset because checkProcess only adds to it.
			sbjybj = 0;
			cwsj=0;
			LoadingWorker loading = new LoadingWorker(frame, this, "checkProcess");
			loading.setProcessInfo("正在校验，请稍候...");
			loading.execute();
		} else if (e.getActionCommand().equals("SB_SB")) {
			// Submit mode: checkProcess will prompt about unsubmitted employees, and sbProcess
			// reads cwsj afterwards to decide whether to continue.
			sbjybj = 1;
			cwsj=0;
			// Stored in the field rather than a local, since sbProcess updates its progress text
			// through it.
			loading = new LoadingWorker(frame, this, "sbProcess");
			loading.execute();

		} else if (e.getActionCommand().equals("SB_CLOSE")) {
			// Close: any row in either table offers to stash first; otherwise only a plain close
			// confirmation is asked.
			List<GSmxjsVO> gnvos = (List<GSmxjsVO>) frame.getGnTableFrame().getGnTable().getData();
			List<GSmxjsVO> gwvos = (List<GSmxjsVO>) frame.getGwTableFrame().getGwTable().getData();
			if ((gnvos != null && !gnvos.isEmpty()) || (gwvos != null && !gwvos.isEmpty())) {
				box=JCMessageBox.createQuestionMessageBox(frame, "提示", "是否暂存当前页面的申报数据？");
				// Choosing yes starts a background save through zcsjMethod and then disposes the
				// frame at once, without waiting; a failed save shows the frame again with its error.
				if( box.open() == 4) {
					zcsjMethod();
					frame.dispose();
				}else{
					frame.dispose();
				}
			} else {
				box = JCMessageBox.createQuestionMessageBox(frame,"关闭", "确认关闭当前窗口吗？");
				int option = box.open();
				if(option==4){

					frame.dispose();
				}
			}
		}
	}


	/**
	 * 检查数据
	 */
	public JCMessageBox checkProcess(){
		JCMessageBox box = validateSflrsj();
		if (box != null) {
			return box;
		}
		List<GSmxjsVO> gnvos = (List<GSmxjsVO>) frame.getGnTableFrame().getGnTable().getData();
		List<GSmxjsVO> gwvos = (List<GSmxjsVO>) frame.getGwTableFrame().getGwTable().getData();
		// Rows to check: under app type 2 only rows with sfmxsb 1 are kept from each table,
		// otherwise every row; batchJs and the final counts still use the full tables.
		List<GSmxjsVO> gsmxs=new ArrayList<GSmxjsVO>();
		if (gnvos != null && !gnvos.isEmpty()) {
			//申报过程数据过滤掉不是明细数据
			if(GrsdsCurrentUser.getAppType().equals("2") ){//申报过程
				for(GSmxjsVO vo:gnvos){
					if("1".equals(vo.getSfmxsb()))gsmxs.add(vo);
				}
			}else gsmxs.addAll(gnvos);
		}
		if (gwvos != null && !gwvos.isEmpty()) {
			//申报过程数据过滤掉不是明细数据
			if(GrsdsCurrentUser.getAppType().equals("2") ){//申报过程
				for(GSmxjsVO vo:gwvos){
					if("1".equals(vo.getSfmxsb()))gsmxs.add(vo);
				}
			}else gsmxs.addAll(gwvos);
		}
		/********************申报明细校验***********************/
		//校验申报数据重复录入
		box=validateSbsjcf(gsmxs);
		//员工信息校验 返回map 同时将需要设置为离职的员工传递出来 ，申报人次 【明细次】 申报明细次 其中不存在本地员工信息表中的员工 在职未申报人数
		Map<String, Integer> map=validateYgxx(gsmxs);
		// Only in submit mode. sbzrs counts table rows while sbrc counts collected rows, so the
		// two differ under app type 2 when rows are filtered out.
		if(sbjybj==1){
			int sbzrs=0;
			if(gnvos!=null)sbzrs+=gnvos.size();
			if(gwvos!=null)sbzrs+=gwvos.size();
			String msg="本次申报人数为 <font color='red'> "+sbzrs+"</font>  人，<BR/>"
					+"共有申报明细 <font color='red'> "+map.get("sbrc")+"  </font>条记录。";
			if(map.get("zzwsbrs")!=null && map.get("zzwsbrs")!=0){
				msg+="<br/>系统有  <font color='red'>  "+map.get("zzwsbrs")+"</font>  名在职员工本次未申报，是否自动将该部分员工改为离职状态？<br/>";
				msg+="点击【是】改为离职状态，点击【否】不修改状态进行下一步校验。";
				box = JCMessageBox.createQuestionMessageBox(frame,"提醒",msg);
				// 4 passes the unsubmitted employees left in ygall to updateYgzt, 0 ends the check
				// with null so sbProcess stops, any other answer continues without changes.
				int option = box.open();
				if(option==4)YgxxDAO.updateYgzt(ygall);
				else if(option==0)return null;
				else box=null;
			}
		}

		//校验必录项
		GrsdsSbmxValidateUtil.basicValidate(gsmxs);
		/*******************批量校验计算***********************/
		int zqsj=0;
		// Tax calculation runs per table before the code checks below, because it fills sdqq_ca,
		// which the work-day default relies on; a table whose calculation fails is counted wholly
		// as errors later.
		boolean gnjsjg=batchJs(gnvos);
		boolean gwjsjg=batchJs(gwvos);

		// Maps ID type plus number to the first name seen among passing rows; a later row with the
		// same ID and a different name fails. bgry 1 rows compare zwxm only, bgry 0 rows compare
		// zwxm joined with ywxm.
		Map<String, String> exist=new HashMap<String, String>();
		for(GSmxjsVO vo:gsmxs){//校验数据合法性
			// Only rows still passing are checked; each failed check sets jsbj 1 and overwrites
			// jsjg, so the message shown is that of the last failing check.
			if("0".equals(vo.getJsbj())){
				//同一身份证明的姓名必须一致
				String key=vo.getSfzmlbdm()+vo.getSfzmhm();
				if(exist.containsKey(key)){
					if("1".equals(vo.getBgry())){
						if(exist.get(key)!=null && !exist.get(key).equals(vo.getZwxm())){
							vo.setJsbj("1");vo.setJsjg("存在相同身份证明，姓名必须一致");
						}
					}else if("0".equals(vo.getBgry())){
						if(exist.get(key)!=null && !exist.get(key).equals(vo.getZwxm()+vo.getYwxm())){
							vo.setJsbj("1");vo.setJsjg("存在相同身份证明，姓名必须一致");
						}
					}
				}else{
					if("1".equals(vo.getBgry())){exist.put(key, vo.getZwxm());}
					else if("0".equals(vo.getBgry())){exist.put(key, vo.getZwxm()+vo.getYwxm());}
				}
				if("1".equals(vo.getBgry())){
					if (!sfmxsbSet.contains(StringUtils.trimToEmpty(vo.getSfmxsb())) ){
						vo.setJsbj("1");vo.setJsjg("是否明细申报代码错误");
					}
					if(!sfzmlxMap.containsKey(vo.getSfzmlbdm())){
						vo.setJsbj("1");vo.setJsjg("身份证件类型代码错误");
					}
					if (!sdxmMap.containsKey(vo.getSdxmdm()) ) {
						vo.setJsbj("1");vo.setJsjg("所得项目代码错误");
					}
					if (StringUtils.isNotEmpty(vo.getSdxmzmdm())&&!sdxmzmMap.containsKey(vo.getSdxmzmdm()) ) {
						vo.setJsbj("1");vo.setJsjg("所得项目子目代码错误");
					}
					if (!fdfsMap.containsKey(vo.getFdfsdm()) ) {
						vo.setJsbj("1");vo.setJsjg("税款负担方式代码错误");
					}
					// Code 05 is rejected for bgry 1 rows even when it is in the fee-bearing map.
					if("05".equals(StringUtils.trimToEmpty(vo.getFdfsdm()))){
						vo.setJsbj("1");vo.setJsjg("税款负担方式代码错误");
					}
				}else if("0".equals(vo.getBgry())){

					if (!sfmxsbSet.contains(StringUtils.trimToEmpty(vo.getSfmxsb()))) {
						vo.setJsbj("1");vo.setJsjg("是否明细申报代码错误");
					}
					if (!sfssxdghdqMap.containsKey(vo.getSfssxdgdm())) {
						vo.setJsbj("1");vo.setJsjg("是否税收协定国或地区代码错误");
					}
					if (!jnsfyjsMap.containsKey(vo.getJnsfyjsdm())) {
						vo.setJsbj("1");vo.setJsjg("境内是否有固定居住场所代码错误");
					}
					if(!sfzmlxMap.containsKey(vo.getSfzmlbdm())){
						vo.setJsbj("1");vo.setJsjg("身份证件类型代码错误");
					}
					if (!sdxmMap.containsKey(vo.getSdxmdm()) ) {
						vo.setJsbj("1");vo.setJsjg("所得项目代码错误");
					}
					if (StringUtils.isNotEmpty(vo.getSdxmzmdm())&&!sdxmzmMap.containsKey(vo.getSdxmzmdm()) ) {
						vo.setJsbj("1");vo.setJsjg("所得项目子目代码错误");
					}
					if (!fdfsMap.containsKey(vo.getFdfsdm()) ) {
						vo.setJsbj("1");vo.setJsjg("税款负担方式代码错误");
					}
					if (!zwMap.containsKey(vo.getZwdm()) ) {
						vo.setJsbj("1");vo.setJsjg("职务代码错误");
					}
					// Day counts must be multiples of half a day: the value times 10 must be a
					// multiple of 5, so 2.5 gives 25 and passes while 2.3 gives 23 and fails. The
					// thrown message is appended to the field label.
					try{
						GrsdsSbmxValidateUtil.validateGzts(vo.getSrssqq_ca(), vo.getByjwgzts());
						if(vo.getByjwgzts()*10%5!=0)throw new Exception( "不能为"+vo.getByjwgzts());
					}catch(Exception e){
						vo.setJsbj("1");vo.setJsjg("本月境外工作天数"+e.getMessage());
					}
					try{
						GrsdsSbmxValidateUtil.validateGzts(vo.getSrssqq_ca(), vo.getByzhgzts());
						if(vo.getByzhgzts()*10%5!=0) throw new Exception( "不能为"+vo.getByzhgzts());
						if(vo.getByzhgzts()==0 && vo.getByjwgzts()==0){//境内境外都填为0，则默认为本月税款所属月份的天数
							// For example a 30-day month in sdqq_ca sets byzhgzts to 30, and the
							// combined check below then validates 30.
							vo.setByzhgzts(vo.getSdqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH));
						}
					}catch(Exception e){
						vo.setJsbj("1");vo.setJsjg("本月在华工作天数"+e.getMessage());
					}
					// Checked after the default is applied, so the sum includes the filled-in
					// month length.
					try{
						GrsdsSbmxValidateUtil.validateGzts(vo.getSrssqq_ca(), vo.getByzhgzts()+vo.getByjwgzts());
					}catch(Exception e){
						vo.setJsbj("1");vo.setJsjg("本月境内、外工作天数"+e.getMessage());
					}
					if(vo.getYcljzcts()*10%5!=0){
						vo.setJsbj("1");vo.setJsjg("一次离境最长天数不能为"+vo.getYcljzcts());
					}
				}
			}
		}
		// With a successful calculation each row counts by its jsbj; otherwise every row of that
		// table adds to cwsj.
		if(gnjsjg && gnvos!=null){
			for(GSmxjsVO vo:gnvos){
				if("0".equals(vo.getJsbj()))zqsj++;
				else cwsj++;
			}
		}else if(gnvos!=null) cwsj+=gnvos.size();

		if(gwjsjg && gwvos!=null){
			for(GSmxjsVO vo:gwvos){
				if("0".equals(vo.getJsbj()))zqsj++;
				else cwsj++;
			}
		}else if(gwvos!=null) cwsj+=gwvos.size();

		if(cwsj==0)box = JCMessageBox.createInformationMessageBox(frame,"校验",
				"校验完成。<BR/>本次校验通过  <font color='blue'>"+zqsj+"  </font>条，不通过  <font color='red'>"+cwsj+" </font>条。");
		else box = JCMessageBox.createInformationMessageBox(frame,"校验",
				"校验完成。<BR/>本次校验通过  <font color='blue'>"+zqsj+"  </font>条，不通过  <font color='red'>"+cwsj+" </font>条。"
						+"<BR/><font color='red'>最后一列可以看到校验不通过的原因。</font>");
		// Rows are reordered by jsbj and written back as page data, so results and reasons show in
		// both tables.
		gnvos=GSsdsjsUtilitySort.sortAllByJsbj(gnvos);
		gwvos=GSsdsjsUtilitySort.sortAllByJsbj(gwvos);
		frame.getGnTableFrame().getGnTable().setPageData(gnvos);
		frame.getGwTableFrame().getGwTable().setPageData(gwvos);
		return box;
	}

	/**
	 * 批量计税，计税出错时返回false
	 */
	private static boolean batchJs(List<GSmxjsVO> gsmxs){
		// Fills missing Calendar fields from the row's date strings, or from the template's period
		// start and end when sdqq_ca/sdqz_ca are absent, before calculating.
		boolean jsjg=false;
		try{
			List<GSmxjsVO> temp=new ArrayList<GSmxjsVO>();
			if(gsmxs!=null && !gsmxs.isEmpty()){
				for(GSmxjsVO tvo:gsmxs){
					if (StringUtils.isNotBlank(tvo.getSrssqq()) && tvo.getSrssqq_ca()==null) {
						Calendar ca = Calendar.getInstance();
						ca.setTime(DateUtil.toDate(tvo.getSrssqq()));
						tvo.setSrssqq_ca(ca);
					}
					if (tvo.getSdqq_ca()==null) {
						Calendar ca = Calendar.getInstance();
						ca.setTime(GrsdsSbTemplateVariable.getSdqq());
						tvo.setSdqq_ca(ca);
					}
					if (StringUtils.isNotBlank(tvo.getSrssqz()) && tvo.getSrssqz_ca()==null) {
						Calendar ca = Calendar.getInstance();
						ca.setTime(DateUtil.toDate(tvo.getSrssqz()));
						tvo.setSrssqz_ca(ca);
					}
					if (tvo.getSdqz_ca()==null) {
						Calendar ca = Calendar.getInstance();
						ca.setTime(GrsdsSbTemplateVariable.getSdqz());
						tvo.setSdqz_ca(ca);
					}
					temp.add(tvo);
				}
			}
			// The row list is published through GrsdsCurrentUser for the duration of calcGrsdsList
			// and cleared in finally, whether the calculation succeeds or throws.
			GrsdsCurrentUser.setTempJsList(temp);
			GSsdsJSHelper.calcGrsdsList(gsmxs);
			log.info("计税结束");
			jsjg=true;
		}catch(TaxBaseBizException e){
			log.error("计税出错");
			e.printStackTrace();
			return jsjg;
		}finally{
			GrsdsCurrentUser.getTempJsList().clear();
		}
		return jsjg;
	}

	/**
	 * 对比本地在职、离退休待聘员工与本次申报员工，统计申报人次、申报员工数、
	 * 本地不存在的申报员工数及在职未申报人数；在职未申报的员工保留在ygall中
	 * @param gnvos 本次申报明细
	 * @return Map<String, Integer>
	 */
	private Map<String, Integer> validateYgxx(List<GSmxjsVO> gnvos){
		Map<String, Integer> map=new HashMap<String, Integer>();
		YgxxVO tv=new YgxxVO();
		// Queries use the current djxh as nsrsbh, limited to status codes 1 and 2.
		tv.setNsrsbh(GrsdsCurrentUser.getDjxh());
		List<String> zhdjzt_dms=new ArrayList<String>();
		zhdjzt_dms.add("1");//1：在职
		zhdjzt_dms.add("2");//2：离退休待聘
		tv.setZhdjzt_dms(zhdjzt_dms);
		//查询在职、离退休待聘的员工信息
		List<YgxxVO> gnygxxs=YgxxDAO.queryGnYgxx(tv);
		List<YgxxVO> gwygxxs=YgxxDAO.queryGwYgxx(tv);
		//合并员工信息
		ygall=new ArrayList<YgxxVO>();
		if(gnygxxs!=null) ygall.addAll(gnygxxs);
		if(gwygxxs!=null) ygall.addAll(gwygxxs);
		// Identity key per submitted row: trimmed bgry, ID type, ID number, zwxm and ywxm;
		// repeated rows of one person collapse, so sbygs counts distinct people and sbrc counts
		// rows.
		HashSet<String> sbygs=new HashSet<String>();
		for(GSmxjsVO vo:gnvos){
			String ry=new StringBuilder(StringUtils.trimToEmpty(vo.getBgry()))
				.append(vo.getSfzmlbdm()).append(vo.getSfzmhm()).append(vo.getZwxm()).append(vo.getYwxm()).toString();
			sbygs.add(ry);
		}
		map.put("sbrc", gnvos.size());
		map.put("sbygs", sbygs.size());
		if(ygall!=null && !ygall.isEmpty()){//从员工信息中排除申报数据存在的人员
			int bdnotexist=0;
			// Walks backward so removing by index does not shift entries not yet visited. An
			// employee's key starts with 1 when gjdq_dm is 156 and 0 otherwise, then xm and xm_e
			// take the name places. Matched employees are removed and bdnotexist counts the
			// unmatched ones that remain, e.g. 10 local with 7 matched gives zzwsbrs and
			// bdnotexist of 3.
			for(int i=ygall.size()-1;i>=0;i--){
				YgxxVO vo=ygall.get(i);
				String ry=new StringBuilder(StringUtils.trimToEmpty(vo.getGjdq_dm().equals("156")?"1":"0"))
					.append(vo.getSfzmlb_dm()).append(vo.getSfzmhm()).append(vo.getXm()).append(vo.getXm_e()).toString();
				if(sbygs.contains(ry))ygall.remove(i);
				else bdnotexist++;
			}
			if(ygall!=null && !ygall.isEmpty())map.put("zzwsbrs", ygall.size());
			else map.put("zzwsbrs", 0);
			map.put("bdnotexist", bdnotexist);
		}else{//本地无员工信息 bdnotexist=sbygs
			map.put("bdnotexist", sbygs.size());
		}
		log.info("总申报人次："+map.get("sbrc"));
		log.info("总申报员工数："+map.get("sbygs"));
		log.info("申报员工本地不存在人数："+map.get("bdnotexist"));
		log.info("在职未申报人数："+map.get("zzwsbrs"));
		return map;
	}

	/**
	 * 校验申报数据重复录入及收入所属期，通过的数据设置jsbj=0
	 * @param gnvos
	 */
	private JCMessageBox validateSbsjcf(List<GSmxjsVO> gnvos) {
		JCMessageBox box=null;
		// Starts every row from empty jsbj/jsjg, so only marks made in this run count.
		initCfjydata(gnvos);
		if(gnvos!=null && !gnvos.isEmpty()){
			HashSet<String> set=new HashSet<String>();//同一申报期间不能有重复项
			HashSet<String> xmset=new HashSet<String>();//同一申报期间同一人不能有重复申报项

			for(int i=0;i<gnvos.size();i++){
				GSmxjsVO vo=gnvos.get(i);
				if (StringUtils.isNotBlank(vo.getSrssqq()) && vo.getSrssqq_ca()==null) {
					Calendar ca = Calendar.getInstance();
					ca.setTime(DateUtil.toDate(vo.getSrssqq()));
					vo.setSrssqq_ca(ca);
				}
				if (StringUtils.isNotBlank(vo.getSrssqz()) && vo.getSrssqz_ca()==null) {
					Calendar ca = Calendar.getInstance();
					ca.setTime(DateUtil.toDate(vo.getSrssqz()));
					vo.setSrssqz_ca(ca);
				}
				//校验必录项
				validateBlx(vo);

				//同一人同一所得项目的工资薪金、全年一次性奖金不可重复录入
				String xmkey=new StringBuilder(String.valueOf(vo.getSfzmlbdm()))
					.append(vo.getSfzmhm()).append(StringUtils.trimToEmpty(vo.getZwxm())).append(StringUtils.trimToEmpty(vo.getYwxm()))
					.append(vo.getSdxmdm()).toString();
				// xmkey leaves out period and sub-item, so for 0101, 0102 and 0103 a second row of
				// the same person with the same code is marked; 0101 and 0102 are separate codes
				// and never collide with each other.
				if("0101".equals(vo.getSdxmdm())|| "0102".equals(vo.getSdxmdm())||"0103".equals(vo.getSdxmdm())){
					if(xmset.contains(xmkey)){
						vo.setJsbj("1");
						if(vo.getSdxmdm().equals("0101")||vo.getSdxmdm().equals("0102"))
							vo.setJsjg("相同纳税人同一所得期间不可重复录入月度工资");
						else if(vo.getSdxmdm().equals("0103"))
							vo.setJsjg("相同纳税人同一所得期间不可重复录入全年一次性奖金");
					}else{
						xmset.add(xmkey);
					}
				}

				// Only rows not yet marked get the full key, which adds sub-item and period
				// strings; a repeat fails except for 0400 and 0500, which pass without being added
				// again.
				if(!StringUtils.isNotBlank(vo.getJsbj())){ //校验重复数据
					String key=new StringBuilder(String.valueOf(vo.getSfzmlbdm()))
							.append(vo.getSfzmhm()).append(StringUtils.trimToEmpty(vo.getZwxm())).append(StringUtils.trimToEmpty(vo.getYwxm()))
							.append(vo.getSdxmdm()).append(StringUtils.trimToEmpty(vo.getSdxmzmdm())).append(vo.getSrssqq()).append(vo.getSrssqz()).toString();
					if(set.contains(key)){
						if(!vo.getSdxmdm().equals("0500") && !vo.getSdxmdm().equals("0400")){
							vo.setJsbj("1");
							vo.setJsjg("该纳税人在收入所属期内有重复记录，请修改数据或删除重复数据。");
						}else{
							vo.setJsbj("0");
							vo.setJsjg("计税成功");
						}
					}else{
						//校验收入所属期
						String nsqj=GrsdsSbTemplateVariable.getNsqj();
						Calendar ca= Calendar.getInstance();
						ca.setTime(DateUtil.toDate(nsqj+"01", "yyyyMMdd"));
						// The discarded getTime() makes the calendar compute its fields before set
						// is applied.
						ca.getTime();
						ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
						Date ssqzz=ca.getTime();
						if(DateUtil.toDate(vo.getSrssqq()).getTime()>ssqzz.getTime()){
							vo.setJsbj("1");
							vo.setJsjg("收入所属期超出本次申报的纳税期间");
						}else{
							vo.setJsbj("0");
							vo.setJsjg("计税成功");
							// Only accepted rows enter the set, so a row rejected for its period
							// does not make a later identical row a duplicate.
							set.add(key);
						}
					}
				}
			}
			GSmxjsVO vo=null;
			// Second pass over 0103 rows still without a jsbj: such a row fails when no accepted
			// row shares its full key.
			for (int i = 0; i < gnvos.size(); i++) {
				vo=gnvos.get(i);
				if ("0103".equals(vo.getSdxmdm())&&StringUtils.isEmpty(vo.getJsbj())) {
					String key=new StringBuilder(String.valueOf(vo.getSfzmlbdm()))
					.append(vo.getSfzmhm()).append(StringUtils.trimToEmpty(vo.getZwxm())).append(StringUtils.trimToEmpty(vo.getYwxm()))
					.append(vo.getSdxmdm()).append(StringUtils.trimToEmpty(vo.getSdxmzmdm())).append(vo.getSrssqq()).append(vo.getSrssqz()).toString();
					if(!set.contains(key)){
						vo.setJsbj("1");
						vo.setJsjg("请先填写当前员工正常工资薪金");
					}
				}
			}
		}
		log.info("校验申报数据重复结束");
		return box;
	}

	/**
	 * 校验必录项（身份证件类型、身份证件号码、所得项目、税款负担方式、姓名），
	 * bgry不为1时外文姓名也必须填写
	 * @param vo 申报明细
	 */
	private void validateBlx(GSmxjsVO vo){
        // Nothing is marked unless one of the five fields is blank, and then only a missing name
        // marks the row: bgry 1 needs zwxm, any other bgry needs zwxm and ywxm. Other blank fields
        // are left to the code lookups in checkProcess.
        if(StringUtils.isBlank(vo.getSfzmlbdm()) || StringUtils.isBlank(vo.getSfzmhm())
                || StringUtils.isBlank(vo.getSdxmdm()) || StringUtils.isBlank(vo.getFdfsdm())
                || StringUtils.isBlank(vo.getZwxm())){

            if("1".equals(vo.getBgry())){
                if(StringUtils.isBlank(vo.getZwxm())){
                    vo.setJsbj("1");
                    vo.setJsjg("必录项为空，请修改数据。");
                }
            }else{
                if(StringUtils.isBlank(vo.getYwxm()) || StringUtils.isBlank(vo.getZwxm())){
                    vo.setJsbj("1");
                    vo.setJsjg("必录项为空，请修改数据。");
                }
            }
        }
	}

	/**
	 * 初始化 校验标志 清空校验提示数据
	 */
	private void initCfjydata(List<GSmxjsVO> vos) {
		if (vos == null || vos.isEmpty()) {
			return;
		}
		for(GSmxjsVO vo:vos){
			vo.setJsbj("");
			vo.setJsjg("");
		}
	}

	private JCMessageBox  validateSflrsj(){
		JCMessageBox box=null;
		List<GSmxjsVO> gnvos = (List<GSmxjsVO>) frame.getGnTableFrame().getGnTable().getData();
		List<GSmxjsVO> gwvos = (List<GSmxjsVO>) frame.getGwTableFrame().getGwTable().getData();
		// Returns a reminder box when both tables are null or empty, otherwise null; callers stop
		// whenever the box is non-null.
		if ((gnvos == null || gnvos.isEmpty()) && (gwvos == null || gwvos.isEmpty())) {
			box = JCMessageBox.createInformationMessageBox(frame,"提醒", "您尚未录入数据，请先录入。");
			return box;
		}
		log.info("判断是否录入数据结束");
		return box;
	}


	public JCMessageBox  sbProcess(){
		JCMessageBox box=null;
        try{
            // Needs the loading field from the SB_SB branch.
            loading.setProcessInfo("正在校验数据,请稍后...");
            box=validateSflrsj();
            if (box != null) {
                return box;
            }
            // Its message box is dropped; a null result means the user stopped at the prompt,
            // and submission only goes ahead when cwsj stays 0 after the check.
            if (checkProcess() == null) {
                return null;
            }
            if (cwsj > 0) {
                box = JCMessageBox.createInformationMessageBox(frame,"申报",
                        "本次申报<font color='red'>" + cwsj + " </font>条数据校验不通过，请修改后再申报。  ");
                return box;
            }

            // After a clean check the period's stored summary and detail records are deleted and
            // zcData writes the current rows, leaving hzjl set for LwsbFrame.
            String nsqj=GrsdsSbTemplateVariable.getNsqj();
            NfSbzsGssbhzjl hzjl2=new NfSbzsGssbhzjl();
            hzjl2.setNsqj(nsqj);
            List<NfSbzsGssbhzjl> list=GsjsDAO.queryHzjl(hzjl2);
            if(list!=null &&!list.isEmpty()){
                GsjsDAO.deleteHzMxjls(list);
            }
            if (zcData()) {
                List<GSmxjsVO> gnvos = (List<GSmxjsVO>) frame.getGnTableFrame().getGnTable().getData();
                List<GSmxjsVO> gwvos = (List<GSmxjsVO>) frame.getGwTableFrame().getGwTable().getData();
                LwsbFrame lwsbframe = new LwsbFrame(hzjl, gnvos, gwvos);
                lwsbframe.setVisible(true);
                // The new window is passed to ModelUtil.setModel with the ETP window when syfsBz
                // is 1, otherwise with the application's main frame, and this frame is then
                // disposed.
                if (GrsdsCurrentUser.getSyfsBz() == 1) {
                    ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), lwsbframe);
                } else {
                    ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), lwsbframe);
                }
                frame.dispose();
            }
        }catch(Exception e){
                e.printStackTrace();
                box = JCMessageBox.createErrorMessageBox(frame,"申报失败", "申报失败：<BR/>失败原因 ：" + e.getMessage());
            }

		return box;
	}

	/**
	 * 暂存数据
	 */
	public JCMessageBox zcProcess() {
		JCMessageBox box = null;
		try {
			// The counts in the message are the gnsbrs and gwsbrs zcData just set; a thrown
			// exception becomes an error box instead.
			if (zcData()) {
				box = JCMessageBox.createInformationMessageBox(frame,"暂存成功",
						"暂存成功：<BR/>&nbsp; &nbsp;&nbsp;&nbsp;  国内申报数据 " + gnsbrs + " 条，"
								+ "<BR/>&nbsp; &nbsp;&nbsp;&nbsp; 国外申报数据 " + gwsbrs + " 条。");
			}
		} catch (Exception e) {
			box = JCMessageBox.createErrorMessageBox(frame,"暂存失败", "暂存失败：<BR/>失败原因 ：" + e.getMessage());
		}
		return box;
	}

	/**
	 * 关闭暂存数据
	 */
	public JCMessageBox gbzcProcess() {
		try {
			zcData();
		} catch (Exception e) {
			log.info("++++++++++关闭按钮暂存数据失败"+e.getMessage());
			// 窗口已关闭：重新显示窗口及其数据，以便再次暂存
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					frame.setVisible(true);
				}
			});
			// A successful save returns null, so nothing more is shown after the close.
			return JCMessageBox.createErrorMessageBox(frame,"暂存失败", "暂存失败：<BR/>失败原因 ：" + e.getMessage());
		}

		return null;
	}

	/**
	 * 暂存数据
	 *
	 * @return
	 * @throws Exception
	 */
	private boolean zcData() throws Exception {
		boolean res = false;
		// Summary record for the period: status 01, zfbj 0 and an empty zgsbxh, filled with row
		// counts and sums below.
		NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
		hzjl.setNsqj(GrsdsSbTemplateVariable.getNsqj());
		hzjl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
		hzjl.setSbzt("01");
		hzjl.setZgsbxh("");
		hzjl.setZfbj("0");

		long sbzrs = 0;
		gnsbrs = 0;
		gwsbrs = 0;
		double srehzje = 0.0;
		double ynseze = 0.0;
		double skze = 0.0;
		double yingnse=0;
		//清空当月暂存数据
		GsjsDAO.deleteZcData(GrsdsSbTemplateVariable.getNsqj());
		List<GSmxjsVO> temp=new ArrayList<GSmxjsVO>();
		List<GSmxjsVO> gnvos = (List<GSmxjsVO>) frame.getGnTableFrame().getGnTable().getData();
		if ((gnvos!= null && !gnvos.isEmpty())) {
			gnsbrs = gnvos.size();
			// Sums run over all rows of both tables: srze into srehzje, bqybtseje into skzeje and
			// yingnseje into yingnse; for example srze values 5000 and 3000 give 8000.
			for (GSmxjsVO vo : gnvos) {// 汇总收入额、应补退税额、应纳税额
				srehzje += vo.getSrze();
				ynseze += vo.getBqybtseje();
				yingnse+=vo.getYingnseje();
			}
			temp.addAll(gnvos);
		}

		List<GSmxjsVO> gwvos = (List<GSmxjsVO>) frame.getGwTableFrame().getGwTable().getData();
		if ((gwvos!= null && !gwvos.isEmpty())) {
			gwsbrs = gwvos.size();
			for (GSmxjsVO vo : gwvos) {// 汇总收入额、应补退税额、应纳税额
				srehzje += vo.getSrze();
				ynseze += vo.getBqybtseje();
				yingnse+=vo.getYingnseje();
			}
			temp.addAll(gwvos);
		}
		sbzrs = gnsbrs + gwsbrs;// 申报人数
		hzjl.setSbzrs(sbzrs);
		hzjl.setGnsbrs(gnsbrs);
		hzjl.setGwsbrs(gwsbrs);
		hzjl.setSrehzje(srehzje);
		hzjl.setYingnse(yingnse);
		hzjl.setSkzeje(ynseze);//本期应补(退)税额合计
		hzjl.setSrssqq(DateUtil.format(GrsdsSbTemplateVariable.getSdqq()));
		hzjl.setSrssqz(DateUtil.format(GrsdsSbTemplateVariable.getSdqz()));
		// Entry time is stored as the current epoch milliseconds in text form.
		hzjl.setLr_sj(System.currentTimeMillis()+"");
		try{
			// The summary is inserted first, and its xh read back afterwards is stamped on every
			// row as hzxh before the rows are inserted; the hzjl field is replaced only when the
			// summary insert succeeds.
			GsjsDAO.insertNfSbzsGssbhzjl(hzjl);
			this.hzjl = hzjl;
			hzxh = hzjl.getXh();
			for(GSmxjsVO vo:temp ){
				vo.setHzxh(hzxh);
			}
			GsjsDAO.insertNfSbzGssbMxjl(temp);
			res = true;
		}catch(Exception e){
			e.printStackTrace();
			log.error("暂存数据失败："+
					"<BR/>失败原因："+e.getMessage());
			throw e;
		}
		return res;
	}

	/**
	 * Deletes the period's stored records, then saves the current rows through gbzcProcess; the
	 * caller disposes the frame right after, and gbzcProcess shows it again on failure.
	 */
	public void zcsjMethod(){
		String nsqj=GrsdsSbTemplateVariable.getNsqj();
		NfSbzsGssbhzjl hzjl=new NfSbzsGssbhzjl();
		hzjl.setNsqj(nsqj);
		List<NfSbzsGssbhzjl> list=GsjsDAO.queryHzjl(hzjl);
		if(list!=null &&!list.isEmpty()){
			GsjsDAO.deleteHzMxjls(list);
		}
		LoadingWorker loading = new LoadingWorker(frame, this, "gbzcProcess");
		loading.execute();
	}
}
