/*
 * Checks a financial-report filing request from the front dialog, fills the SbztVO with taxpayer
 * and period codes, and opens the filing frame. sbProcess checks the chosen period. For the listed
 * enterprise income tax report codes it also blocks periods later than the earliest unfiled one
 * and asks before a repeat filing. It then checks the e-form version through getQxSbbsb and hands
 * off to openCwbbSbFrame, while bsbProcess reaches the same frame by the late-filing service path.
 * Both read and write CurrentUser, and a returned box is for the caller to show, while null means
 * the frame opened or the user declined.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.BsssqUtil;
import com.mitetia.etax.common.DateToolkit;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CwxxBsMgr {
	private final static Logger logger = Logger.getLogger(CwxxBsMgr.class);
	private EtpApp etpApp = EtpApp.etpApp;
	/**
	 * Set only by sbProcess; it is the parent of message boxes and is disposed once a filing frame
	 * opens.
	 */
	private Window window;

    /**
     * Returns a box to show, or null when the frame opened or a repeat filing was declined; svo
     * must already carry the chosen period dates.
     */
    public  JCMessageBox sbProcess(Window window,LoadingWorker loading,SbztVO svo) throws Exception {
    	this.window=window;
    	JCMessageBox box=null;
    	
		svo.setYwlcdm("LCA061008");
		svo.setYwfldm("A06");
		svo.setDjxh(CurrentUser.get_Djxh());
		// The cast requires the window to be a SbfrontDialog; the selected key and value of its
		// report-type box become the matter code and name.
		svo.setSssxbm(((SbfrontDialog)window).getBblxSelect().getSelectedKey());
		svo.setSssxmc(((SbfrontDialog)window).getBblxSelect().getSelectedValue());
    	if (svo.getSssqq()==null) {
    		box=JCMessageBox.createInformationMessageBox(window,"提示","所属期起不能为空，请选择正确的所属期！");
			return box;
		}
		if (svo.getSssqz()==null) {
    		box=JCMessageBox.createInformationMessageBox(window,"提示","所属期止不能为空，请选择正确的所属期！");
			return box;
		}
		// Equal start and end dates pass; only an end earlier than the start is refused.
		if (svo.getSssqz().before(svo.getSssqq())) {
    		box=JCMessageBox.createInformationMessageBox(window,"提示","所属期止不能小于所属期起，请选择正确的所属期！");
			return box;
		}
		//企业所得税季（年）度纳税申报表：未报送所属期与重复报送检查
		String sssxDms = "SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016," +
				"SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022," +
				"SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036";	
		// The unfiled-period and repeat checks run only when the selected code appears within this
		// comma-joined text.
		if (sssxDms.contains(svo.getSssxbm())) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			df.format(new Date());
			String scbsrqq = CurrentUser.getCwbb_scbsrqq();
			String scbsrqz = CurrentUser.getCwbb_scbsrqz();
			String caKtsj = CurrentUser.getCaktsj();
			java.util.Map<String, String> mapBaxx = CurrentUser.getCwbb_baxx_map();
			String caCurrentSsqq = "";
			java.util.Map<String, String> caMap = new HashMap<String, String>();
			// With a CA time, BsssqUtil gives the CA-based current period start; otherwise
			// caCurrentSsqq stays empty, which picks among the branches below.
			if (caKtsj!=null && !caKtsj.equals("")) {//CA申报
				caMap = BsssqUtil.getCaBsssq(caKtsj);
				caCurrentSsqq = (String)caMap.get("currentqsrq");
			}
			String thisrqq = "";
			java.util.Map<String, String> thisMap = new HashMap<String, String>();
			if (StringUtils.isNotBlank(scbsrqq) && StringUtils.isNotBlank(scbsrqz)) {
				thisMap = BsssqUtil.getThisBsssq(scbsrqq, scbsrqz);
				thisrqq = (String)thisMap.get("currentqsrq");
			}
			//有CA卡并且在缴欠信息中存在，获取当前申报期
			if (!caCurrentSsqq.equals("") && !thisrqq.equals("")) {
				if (svo.getSssqq().after(DateToolkit.toDate(thisrqq))&&
						svo.getSssqq().after(DateToolkit.toDate(caCurrentSsqq))) {
					String mes="";
					// Here the start must be after both pending starts, and the message names the
					// later of the two periods, the one from the report dates on a tie.
					if (DateToolkit.toDate(caCurrentSsqq).after(DateToolkit.toDate(thisrqq))) {
						mes="所属期"+caCurrentSsqq+"至"+caMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
					}else{
						mes="所属期"+thisrqq+"至"+thisMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）";
					}
					box=JCMessageBox.createInformationMessageBox(window,"提示",mes);
					return box;
				}
			}else if (!caCurrentSsqq.equals("") && thisrqq.equals("")) {//有CA卡，开卡时间到现在的时间拥有申报期
				if (svo.getSssqq().after(DateToolkit.toDate(caCurrentSsqq))) {
					box=JCMessageBox.createInformationMessageBox(window,"提示","所属期"+caCurrentSsqq+"至"+caMap.get("currentzzrq")+"未报送，请报送！");
					return box;
				}
			}else if (caCurrentSsqq.equals("") && !thisrqq.equals("")) {//没有开CA卡，有欠缴信息时，获取当前申报期
				if (svo.getSssqq().after(DateToolkit.toDate(thisrqq))) {
					box=JCMessageBox.createInformationMessageBox(window,"提示","所属期"+thisrqq+"至"+thisMap.get("currentzzrq")+"未报送，请报送！（因数据交换会存在延迟情况，如果你上期财务报表确认已报送，请稍后重试。）");
					return box;
				}
			
			}else{//无CA卡且无欠缴信息时，按备案信息计算所属期
				// With neither source, the period comes from the filing record's bs_qsrq1 start
				// and bsqx1 deadline code.
				java.util.Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq1"), mapBaxx.get("bsqx1"));
				if (svo.getSssqq().after(DateToolkit.toDate(ssqMap.get("currentSsqq")))) {
					box=JCMessageBox.createInformationMessageBox(window,"提示","所属期"+ssqMap.get("currentSsqq")+"至"+ssqMap.get("currentSsqz")+"未报送，请报送！");
					return box;
				}
			}
			// A null map or an rtncode other than "0" is treated as a failed duplicate-filing
			// check.
			java.util.Map<String,String> map = new SbzfAndBsb().queryCwbbCfsb(svo.getSssxbm(), DateUtil.format(svo.getSssqq()), DateUtil.format(svo.getSssqz()));
			if (map==null) {
				box=JCMessageBox.createInformationMessageBox(window,"提示","调用检测重复报送服务失败，请稍候重试！");
				return box;
			}
    		String rtnCode = map.get("rtncode");
			if (rtnCode==null || !"0".equals(rtnCode)) {
				box=JCMessageBox.createInformationMessageBox(window,"提示","调用检测重复报送服务失败，请稍候重试！");
				return box;
			}
			String zlbsuuid = map.get("zlbsuuid");
			// A blank zlbsuuid means the period has no earlier filing; otherwise only answer 4 of
			// the question box continues, and any other answer returns null so nothing more is
			// shown.
			if (zlbsuuid==null || zlbsuuid.trim().equals("")) {
				// 该期报表未报送
			}
			else {
				// 该期报表已报送，是否重复报送
				int i=0;
				i=JCMessageBox.createQuestionMessageBox(window,"提示","该期报表已报送，是否重复报送？").open();
				if(i!=4) return null;
			}
		}
		svo.setSssqqStr(DateUtil.format(svo.getSssqq()));
	    svo.setSssqzStr(DateUtil.format(svo.getSssqz()));
	    svo.setSssxbm(svo.getSssxbm()); 
	    svo.setNsrsbh(CurrentUser.get_Nsrsbh());
		svo.setNsrmc(CurrentUser.get_Nsrmc());
		svo.setZsdlfs("01");
		svo.setSbztdm("01");
		svo.setZfbz("0");
		svo.setNsqxdm(CurrentUser.get_cwbb_nsqx());
		svo.setSbqxdm("04");	
		svo.setJkqxdm("04");
		svo.setZsjgdm(CurrentUser.get_Djzsjgdm());
		svo.setSwjgdm(CurrentUser.get_Gljgdm());
		svo.setSwjgmc(CurrentUser.get_Gljg());
		// nsqj is the month after the period end as year plus two-digit month: an end in month 3
		// gives "04" after the same year, while month 12 gives "13", which rolls over to "01"
		// after the next year.
		String month=String.valueOf(Integer.parseInt(svo.getSssqzStr().substring(svo.getSssqzStr().indexOf("-")+1,svo.getSssqzStr().lastIndexOf("-")))+1);
		if(month.length()==1){
		    month="0"+month;
		}
		String nsqj="";
		if("13".equals(month)) {
			month="01";
		    nsqj=String.valueOf(Integer.parseInt(svo.getSssqzStr().substring(0,svo.getSssqzStr().indexOf("-")))+1)+month;
		}
		else{
		    nsqj=String.valueOf(svo.getSssqzStr().substring(0,svo.getSssqzStr().indexOf("-")))+month;
		}
		svo.setNsqj(nsqj);
		svo.setXzqhszdm(CurrentUser.get_Xzqhdm());
		// On a failed e-form check CurrentUser is left unchanged and an error box is returned.
		boolean tbjg=this.getQxSbbsb(svo);
		if(!tbjg) {//检查电子报单错误！
			box=JCMessageBox.createErrorMessageBox(window,"错误","检查电子表单版本失败!请稍后重试!");
			return box;
		} else {
			CurrentUser.set_Nsqj(svo.getNsqj());
			CurrentUser.set_RqQ(svo.getSssqqStr());
			CurrentUser.set_RqZ(svo.getSssqzStr());
			return openCwbbSbFrame(svo);
		}
    }
    
    /**
     * Late-filing path: the service must approve the serial number, then doBsb builds the VO that
     * opens the frame. Boxes use the window left by sbProcess.
     */
    public JCMessageBox bsbProcess(SbztVO svo) throws Exception{
    	JCMessageBox box=null;
    	SbzfAndBsbService service=SpringBeanManager.sbzfAndBsbService;
    	boolean checkResult=service.checkIsBsb(svo.getSssqlsh());
    	if(checkResult){
    		// The first two entries of getXq are the start and end passed to doBsb.
    		List<String> xqstr=DateUtil.getXq(svo.getSssqqStr(), svo.getSssqzStr());
    		String xqssqq=xqstr.get(0);
    		String xqssqz=xqstr.get(1);
    		SbztVO  bsbVo=service.doBsb("0", svo.getSssqlsh(), xqssqq, xqssqz);
    		// A null VO from doBsb means failure, and the message comes from
    		// CurrentUser.getErrorMsg().
    		if(bsbVo!=null){
        		CurrentUser.set_Gljg(svo.getSwjgmc());
        		CurrentUser.set_Nsqj(svo.getNsqj());
            	CurrentUser.set_Gljgdm(svo.getSwjgdm()==null?"":svo.getSwjgdm());
            	CurrentUser.set_Zsjgdm(svo.getZsjgdm()==null?"":svo.getZsjgdm());
            	CurrentUser.set_Djxh(svo.getDjxh());
            	CurrentUser.set_RqQ(svo.getSssqqStr());
    			CurrentUser.set_RqZ(svo.getSssqzStr());
    			return openCwbbSbFrame(bsbVo);
    		}else{
    			box=JCMessageBox.createErrorMessageBox(window,"提示",CurrentUser.getErrorMsg());
    		}
    	}else{
			box=JCMessageBox.createErrorMessageBox(window,"提示","申请状态异常或者不满足补申报条件不能申报！");
    	}
    	return box;
    }
    
    /**
     * Asks the sync service whether the e-form for the report code needs updating. It returns true
     * when synced or not needed, and false on code 2 or any exception.
     */
    public static boolean getQxSbbsb(SbztVO vo){
		boolean result=false;
		try {
			java.util.Map<String, String> params=new java.util.HashMap<String, String>();
			params.put("glbm", vo.getSssxbm());
			params.put("sssx_dm", vo.getSssxbm().trim());
			java.util.Map<String, String> bdinfo=SpringBeanManager.sfzhService.queryDzbdinfo(params);
			String bbh="";
			if(bdinfo!=null && !bdinfo.isEmpty()){
				bbh=(bdinfo.get("BBH")==null?"":String.valueOf(bdinfo.get("BBH")));
				// dzbdbm is added only when e-form info was found; otherwise bbh is sent as an
				// empty string.
				params.put("dzbdbm", vo.getSssxbm());
			}
			params.put("bbh", bbh);			
			int temp=SpringBeanManager.sjtbService.doTbDzbd(params,null);
			
			// doTbDzbd codes: 2 is failure, 1 means synced, and any other value means no sync was
			// needed.
			if(temp==2){
				result=false;
				logger.error("检查电子表单是否需要同步失败，错误："+CurrentUser.getErrorMsg());
			}else if(1==temp){
				result=true;
				logger.info("财务报表检查电子表单是否需要同步:同步成功!");			
			}else{
				result=true;
				logger.info("检查电子表单是否需要同步，结果：无需同步");
			}			
		} catch (Exception e) {
			result=false;
			logger.error("doTbDzbd 同步电子表单异常："+e.getMessage());
			e.printStackTrace();
		}
		return result;
	}
    
    /*
	 * 启动财务报表申报界面
	 */
    public JCMessageBox openCwbbSbFrame(SbztVO svo){
    	// Returns null once the frame is shown, or a warning box on the main frame when
    	// DzbdFileUtil cannot initialise.
    	JCMessageBox box=null;
		DzbdFileUtil df = new DzbdFileUtil();
		boolean tem=df.getCwxxBsInit(svo);
		SbFrame sbframe=null;	
		if(tem){
        	CurrentUser.set_Txm("");
        	CurrentUser.set_Gljgdm(svo.getSwjgdm()==null?"":svo.getSwjgdm());
        	CurrentUser.set_Zsjgdm(svo.getZsjgdm()==null?"":svo.getZsjgdm());
        	CurrentUser.set_Djxh(svo.getDjxh());
        	CurrentUser.setSssxdm(svo.getSssxbm());
        	CurrentUser.set_Gljg(svo.getSwjgdm()==null?"":PzUtil.getSwjgmc(svo.getSwjgdm()));
    		Nf_sbzs_zc zcData=null;
				// The Nf_sbzs_zc attached to svo carries the taxpayer, period, tax office and
				// matter code into the new SbFrame.
				zcData=new Nf_sbzs_zc();
				zcData.setDjxh(svo.getDjxh());
				zcData.setSssq_q(svo.getSssqq());
				zcData.setSssq_z(svo.getSssqz());
				zcData.setSwjg_dm(svo.getSwjgdm());
				zcData.setSssx_dm(svo.getSssxbm());
				svo.set_nfSbzsZc(zcData);
        	sbframe = new SbFrame(EtpApp.etpApp, svo);
	    	// The window is null when this runs from bsbProcess without an earlier sbProcess call,
	    	// so it is disposed only when set.
	    	if(window!=null) window.dispose();
	        ModelUtil.newInstance().setModel(etpApp.getMainFrame(), sbframe);
		}
		else{
			box=JCMessageBox.createWarningMessageBox(etpApp.getMainFrame(),"提示","初始化异常:"+CurrentUser.getErrorMsg());
		}	
		return box;
    }
    /**
     * Opens a frame by serial number, status and matter code after DzbdFileUtil approves them;
     * returns null on success, else an error box.
     */
    public JCMessageBox openSbFrame(SbztVO svo){
    	JCMessageBox box=null;
		DzbdFileUtil df = new DzbdFileUtil();
		boolean tem=df.openSBFrame_QA(svo.getSssxbm(), svo.getSbztdm());
		// The matter code is stored in CurrentUser even when the frame cannot be opened.
		CurrentUser.setSssxdm(svo.getSssxbm());
		SbFrame sbframe=null;	
		if(tem){
	        sbframe = new SbFrame(etpApp,svo.getSssqlsh(),svo.getSbztdm(),svo.getSssxbm());
	    	window.dispose();
	        ModelUtil.newInstance().setModel(etpApp.getMainFrame(), sbframe);
		}
		else{
			box=JCMessageBox.createErrorMessageBox(window,"提示","初始化申报框架错误:"+CurrentUser.getErrorMsg());
		}	
		return box;
    }
    /**
     * Maps null and the texts "null" (any case) or "<NULL>" to ""; other values are trimmed, so "
     * abc " gives "abc".
     */
    public static String validateToStr(String obj){
		if( obj==null || "null".equalsIgnoreCase(obj) || "Null".equals(obj) || "<NULL>".equals(obj) ){
			return "";
		}
		return obj.toString().trim();
	}
}
