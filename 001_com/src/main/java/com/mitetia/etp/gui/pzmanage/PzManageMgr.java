/*
 * Handles the buttons and toggles of the PzManage screen: query buttons check a date range, then
 * hand a LoadingWorker this object and the name of a method here ("refresh", "ssbcxProcess" or
 * "cwbbcxProcess"). ssbcxProcess and cwbbcxProcess build an XML query, send it Base64-encoded
 * through PubWebServiceImpl, and load the returned items into a paging table as BcpzVO rows.
 * actionPerformed stores the date type and range in the fields type, rqq and rqz, and the two
 * query methods read them later, so a query method must follow a matching actionPerformed call.
 * itemStateChanged records toggle selections on both dataManage and the static PzManage.pzmanage,
 * and refresh reads the static copy.
 */
package com.mitetia.etp.gui.pzmanage;

import com.mitetia.etax.biz.login.service.NsrzhYwflService;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.dbtx.DbtxMgr;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSyncTimer;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
 * @ClassName: PzManageMgr
 * @Description: 补充凭证管理处理类
 * 
 */
public class PzManageMgr implements ActionListener, ItemListener {
	/** 日志对象 */
	private static Logger logger = Logger.getLogger(PzManageMgr.class);
	/** 管理页面控制类 */
	private PzManage dataManage;
	/** 主界面框架窗口 */
	private MainFrame frame;
	/** 查询日期类型：0 所属期，1 申报/报送日期 */
	private String type;
	/** 带入查询起始日期*/
	private String rqq;
	/** 带入查询截止日期*/
	private String rqz;
	
	/**
	 * 
	 * @Title: PzManageMgr
	 * @Description: 管理页面控制类构造方法
	 */
	public PzManageMgr(PzManage dataManage) {
		this.dataManage = dataManage;
		// The main frame is the parent of every message box this class opens.
		frame = dataManage.getEtpApp().getMainFrame();
	}
	
	/**
	 * @Title: actionPerformed<br>
	 * @Description: 事件监听器 ，添加对界面上普通按钮的监听
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if("QUERY_BUT".equals(cmd)){
			// Reloads the table from the current page data without any date checks.
			dataManage.getPagingTable().setPageData(dataManage.getPageTableData());
			return;
		}else if("REFESH_BUT".equals(cmd)){
			JCMessageBox box = JCMessageBox.createWarningMessageBox(frame, "刷新数据",
					"程序将重新从服务器上下载最新申报数据,可能需要一定时间，请稍后...");
			int option = box.open();
			// Only the option value 1 continues; any other answer to the warning box cancels the
			// refresh.
			if (option != 1) {
				return;
			}
			// If either date string is null, nothing happens and no message is shown.
			if(null != dataManage.getSqrqqDate().getDateString() && null != dataManage.getSqrqzDate().getDateString()){
				new LoadingWorker(dataManage.getEtpApp().getMainFrame(), this, "refresh").execute();
			}
			return;
		}if("BCPZ_SSB".equals(cmd)){//申报补凭证查询
			// The selected radio button's action command picks the date pickers: "0" uses rqssb1
			// and rqssb2, "1" uses rqssb3 and rqssb4.
			type = dataManage.groupssb.getSelection().getActionCommand();
			if(type.equals("0")){//所属期
				rqq = dataManage.rqssb1.getDateString();
				rqz = dataManage.rqssb2.getDateString();
			}else if(type.equals("1")){//申报日期
				rqq = dataManage.rqssb3.getDateString();
				rqz = dataManage.rqssb4.getDateString();
			}
			// The blank check must come first, because Date.valueOf throws
			// IllegalArgumentException for text not in yyyy-[m]m-[d]d form.
			if(StringUtils.isBlank(rqq) || StringUtils.isBlank(rqz)){
				JCMessageBox.createErrorMessageBox(frame, "错误",
						("0".equals(type) ? "税款所属期" : "申报日期") + "起止日期未输入完整！" ).open();
				return;
			}
			// after() is strict, so equal start and end dates pass.
			if(Date.valueOf(rqq).after(Date.valueOf(rqz))){
				JCMessageBox.createErrorMessageBox(frame, "错误",
						"截止日期不能小于起始日期！" ).open();
				return;
			}
			// The limit of more than three (by PzUtil.getMonth) applies only to this query; the
			// financial report branch below has no span limit.
			if(PzUtil.getMonth(rqq, rqz) > 3){
				JCMessageBox.createErrorMessageBox(frame, "错误",
						"申报表查询起止日期不能超过三个月！" ).open();
				return;
			}
			LoadingWorker loading = new LoadingWorker(frame, this,"ssbcxProcess");
			// The progress text is set before execute so the worker shows it from the start.
			loading.setProcessInfo("正在查询申报表明细，请稍候...");
			loading.execute();
		}else if("BCPZ_CWBB".equals(cmd)){//财报补凭证查询
			type = dataManage.groupcwbb.getSelection().getActionCommand();
			if(type.equals("0")){//所属期
				rqq = dataManage.rqcwbb1.getDateString();
				rqz = dataManage.rqcwbb2.getDateString();
			}else if(type.equals("1")){//报送日期
				rqq = dataManage.rqcwbb3.getDateString();
				rqz = dataManage.rqcwbb4.getDateString();
			}
			if(StringUtils.isBlank(rqq) || StringUtils.isBlank(rqz)){
				JCMessageBox.createErrorMessageBox(frame, "错误",
						("0".equals(type) ? "所属日期" : "报送日期") + "起止日期未输入完整！" ).open();
				return;
			}
			if(Date.valueOf(rqq).after(Date.valueOf(rqz))){
				JCMessageBox.createErrorMessageBox(frame, "错误",
						"截止日期不能小于起始日期！" ).open();
				return;
			}
			LoadingWorker loading = new LoadingWorker(frame, this,"cwbbcxProcess");
			loading.setProcessInfo("正在查询财务报表明细，请稍候...");
			loading.execute();
		}
	}
	
	/**
	 * @Title: ssbcxProcess<br>
	 * @Description: 申报补凭证查询处理<br>
	 */	
	public JCMessageBox ssbcxProcess(){
		JCMessageBox box = null;
		// step1 组装查询报文
		String inputXml = PzUtil.transXml("sbbcx");
		boolean flag = false;
		try {
			// Removes the sbqkQueryVO node from the template; the node built in params below is
			// then added under /taxML.
			inputXml = VtdXmlOperateUtil.removeNoteToInputXml(inputXml, "",
					"/taxML/sbqkQueryVO");
			StringBuffer djxhSBuffer = new StringBuffer();
			// 汇总登记序号
			List<DjNsrxx> nsrLst = CurrentUser.getDjnsrList();
			// Joins every non-null, non-blank DjXh with commas, skipping the others: values "A",
			// "" and "B" give "A,B".
			for (int i = 0; i < nsrLst.size(); i++) {
				if (null != nsrLst.get(i).getDjXh()
						&& StringUtils.isNotBlank(nsrLst.get(i).getDjXh())) {
					if (djxhSBuffer.length() != 0){
						djxhSBuffer.append(",");
					}
					djxhSBuffer.append(nsrLst.get(i).getDjXh());
				}
			}
			// With no usable registration number, a warning is returned and no request is sent.
			if(djxhSBuffer.length() == 0){//未登记,提示配置
				return box = JCMessageBox.createWarningMessageBox(frame, "警告", "用户数据尚未初始化完成！");
			}
			// The date tag names depend on type: "0" writes skssqq and skssqz, any other value
			// writes ssqq and ssqz, each around rqq and rqz.
			String params = new StringBuilder("<sbqkQueryVO><djxh>")
					.append(new String(djxhSBuffer)).append("</djxh><nsrsbh>")
					.append(CurrentUser.get_Nsrsbh())
					.append("</nsrsbh>")
					.append(("0".equals(type) ? "<skssqq>" : "<ssqq>"))
					.append(rqq).append(("0".equals(type) ? "</skssqq>" : "</ssqq>"))
					.append(("0".equals(type) ? "<skssqz>" : "<ssqz>"))
					.append(rqz).append(("0".equals(type) ? "</skssqz></sbqkQueryVO>" : "</ssqz></sbqkQueryVO>"))
					.toString();
			inputXml = VtdXmlOperateUtil.updateNoteToInputXml(inputXml, params,
					"/taxML");
			// STEP2 服务接口
			PubWebServiceImpl impl = null;
			impl = new PubWebServiceImpl("ssbBcpz", "SBZS");
			Map<String, String> map = new HashMap<String, String>();
			// Type "00" marks this query; cwbbcxProcess uses the same service with "01".
			map.put("type", "00");
			map.put("nsrbm", CurrentUser.getNsrbm());
			map.put("xmlcontent", Base64Util.encode(inputXml));
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			//step3 处理返回值
			flag = impl.processRequest();
			if (flag) {//成功
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(impl.getResult(), "/tirippackage/returntype/body/item");
				Map<String,BcpzVO> pzmaps = new LinkedHashMap<>();
				BcpzVO pzvo = null;
				DecimalFormat df = new DecimalFormat("0.00");
				for (VtdSelectResultWrapper temp : rst) {
					//业务代码对比
					String sbblxdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yzpzzlDm");
					// Items are skipped when the glbm looked up from yzpzzlDm is null, blank, or
					// found by contains in the literal list; contains matches substrings, so any
					// glbm that appears anywhere in that string is skipped.
					String glbm = PzUtil.getProperty(sbblxdm);
					if(null == glbm || "SXA069000009,SXA061005005,SXA061004001".contains(glbm))//不是自定义报表名称的或者是补凭证后的
						continue;
					if(StringUtils.isBlank(glbm))
						continue;
					String pzxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/pzxh");
					// Items are grouped by pzxh in a LinkedHashMap, so rows keep first-seen order
					// and one row stands for each pzxh.
					pzvo = pzmaps.get(pzxh);
					if(null != pzvo){//同一凭证序号已存在，累加申报金额
						// A repeated pzxh adds its sbje to the stored total, which is reformatted
						// to two decimals: 100.5 then 20 gives "120.50". A non-numeric sbje throws
						// and ends up in the catch below.
						Double sbjed = Double.parseDouble(
							(String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sbje"));
						sbjed += Double.parseDouble(pzvo.getSbje());
						pzvo.setSbje(df.format(sbjed));
						continue;
					}
					pzvo = new BcpzVO();
					pzvo.setSbblxdm(sbblxdm);
					pzvo.setGnbm(glbm);
					pzvo.setSbblx(PzUtil.getGnmc(pzvo.getGnbm()));
					pzvo.setSblsh(pzxh);
					// Dates go through DateUtil.formatDateStr here, while cwbbcxProcess stores the
					// raw strings.
					String skssqqStr = DateUtil.formatDateStr((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/skssqq"));
					String skssqzStr = DateUtil.formatDateStr((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/skssqz"));
					pzvo.setSbrq(DateUtil.formatDateStr((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sbrq")));
					pzvo.setSbfs((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sbfs"));
					pzvo.setGljg((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/gljg"));
					pzvo.setDjxh((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/djxh"));
					pzvo.setSfssrqq(skssqqStr);
					pzvo.setSfssrqz(skssqzStr);
					String sbjed = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sbje");//申报金额
					pzvo.setSbje(df.format(Double.valueOf(sbjed)));
					
					pzmaps.put(pzxh, pzvo);
				}
				List<BcpzVO> pzlist = new ArrayList<>(pzmaps.values());
				//展示结果在表中
				if(pzlist.isEmpty())
					box = JCMessageBox.createInformationMessageBox(frame, "提示", "没有需要补充凭证的申报表");
				dataManage.ssbTable.setPageData(pzlist);
				return box;
			} else {//失败
				// Any non-blank server message is shown as an error, except the one listed
				// message, which falls through to the information text.
				if(StringUtils.isNotBlank(CurrentUser.getErrorMsg()) && !"没有历史申报表需要补充凭证".equals(CurrentUser.getErrorMsg())){
					box = JCMessageBox.createErrorMessageBox(frame, "错误", CurrentUser.getErrorMsg());
				}else{
					box = JCMessageBox.createInformationMessageBox(frame, "提示", "没有需要补充凭证的申报表");
				}
				// The table is cleared on failure, so stale rows from an earlier query are not
				// left showing.
				dataManage.ssbTable.setPageData(null);
				return box;
			}
		} catch (Exception e1) {
			// Any exception becomes an error box whose detail text is the exception's toString;
			// the table is cleared too.
			box = JCMessageBox.createErrorMessageBox(frame, "错误",
					new StringBuilder()
					.append("查询申报表明细异常，<br/>").append(
							"详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！")
					.toString());
			box.setDetailMess(new StringBuilder().append(e1).toString());
			dataManage.ssbTable.setPageData(null);
		}
		// Reached only from the catch; the success and failure paths return earlier, and the
		// success path returns null when rows were found.
		return box;
	}
	
	/**
	 * @Title: cwbbcxProcess<br>
	 * @Description: 财务报表补凭证查询处理<br>
	 */	
	public JCMessageBox cwbbcxProcess(){
		JCMessageBox box = null;
		// step1 组装查询报文
		String inputXml = PzUtil.transXml("cwbbbscx");
		boolean flag = false;
		try {
			// Removes the template's cell nodes; the three cells built next are then added under
			// /rootVo/properties.
			inputXml = VtdXmlOperateUtil.removeNoteToInputXml(inputXml, "",
					"/rootVo/properties/cell");
			// Writes nsrbm and the two dates; type "0" names the date cells ssrqq and ssrqz, any
			// other value names them bsrqq and bsrqz.
			String params = new StringBuilder("<cell name=\"nsrbm\" value=\"")
					.append(CurrentUser.getNsrbm()).append("\" />")
					.append("<cell name=\"").append(("0".equals(type) ? "ssrqq" : "bsrqq"))
					.append("\" value=\"").append(rqq).append("\" />")
					.append("<cell name=\"").append(("0".equals(type) ? "ssrqz" : "bsrqz"))
					.append("\" value=\"").append(rqz).append("\" />")
					.toString();
			inputXml = VtdXmlOperateUtil.updateNoteToInputXml(inputXml, params,
					"/rootVo/properties");
			// STEP2 服务接口
			PubWebServiceImpl impl = null;
			impl = new PubWebServiceImpl("ssbBcpz", "SBZS");
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("type", "01");
			map.put("nsrbm", CurrentUser.getNsrbm());
			map.put("xmlcontent", Base64Util.encode(inputXml));
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			//step3 处理返回值
			flag = impl.processRequest();
			if (flag) {//成功
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(impl.getResult(), "/tirippackage/returntype/body/item");
				List<BcpzVO> pzlist = new ArrayList<>();
				BcpzVO pzvo = null;
				for (VtdSelectResultWrapper temp : rst) {
					String sbblxdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/bblx");
					String glbm = PzUtil.getProperty(sbblxdm);
					// Each item whose bblx maps to a non-blank glbm becomes its own row; unlike
					// ssbcxProcess, there is no exclusion list and no merging by number.
					if(StringUtils.isNotBlank(glbm)){
						pzvo = new BcpzVO();
						pzvo.setSbblxdm((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/bblx"));
						pzvo.setGnbm(PzUtil.getProperty(pzvo.getSbblxdm()));
						pzvo.setSbblx(PzUtil.getGnmc(pzvo.getGnbm()));
						pzvo.setSblsh((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/bbxh"));
						pzvo.setSbrq((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/bsrq"));
						pzvo.setGljgdm((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/gljgdm"));
						pzvo.setSfssrqq((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/ssrqq"));
						pzvo.setSfssrqz((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/ssrqz"));
						pzvo.setSbfs((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/bsfs"));
						pzlist.add(pzvo);
					}
				}
				//展示结果在表中
				if(pzlist.isEmpty())
					box = JCMessageBox.createErrorMessageBox(frame, "错误", "没有需要补充凭证的财务报表");
				dataManage.cwbbTable.setPageData(pzlist);
				return box;
			} else {//失败
				// Any non-blank server message is shown; otherwise the fixed no-data text is
				// shown.
				if(StringUtils.isNotBlank(CurrentUser.getErrorMsg())){
					box = JCMessageBox.createErrorMessageBox(frame, "错误", CurrentUser.getErrorMsg());
				}else{
					box = JCMessageBox.createErrorMessageBox(frame, "错误", "没有需要补充凭证的财务报表");
				}
				dataManage.cwbbTable.setPageData(null);
				return box;
			}
		} catch (Exception e1) {
			box = JCMessageBox.createErrorMessageBox(frame, "错误",
					new StringBuilder()
					.append("查询财务报表明细异常，<br/>").append(
							"详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！")
					.toString());
			box.setDetailMess(new StringBuilder().append(e1).toString());
			dataManage.cwbbTable.setPageData(null);
		}
		return box;
	}
	
	
	public void refresh(){
		// Reads the selection from the static PzManage.pzmanage, which itemStateChanged keeps in
		// step with dataManage.
		String mklx = PzManage.pzmanage.getMklxSelected();
		if(mklx.equals("A06")){
			java.util.Date ssqqDate = new java.util.Date(dataManage.getSqrqqDate().getDate().getTime().getTime());
			java.util.Date ssqzDate = new java.util.Date(dataManage.getSqrqzDate().getDate().getTime().getTime());
			// Counts the months between the two picker dates to choose between a single sync and a
			// month-by-month sync.
			int mouths = DateUtil.getMonthBetweenTwoDate(ssqqDate,ssqzDate);
			
			SfzhSyncTimer sync = new SfzhSyncTimer();
			if(mouths!=0){
				// Syncs each month from offset 0 through mouths inclusive, formatted yyyyMM: a
				// difference of 2 gives three syncAllData calls.
				for(int i=0; i<=mouths; i++){
					String temp = DateUtil.format(DateUtil.dateMonthAdd(ssqqDate, i), "yyyyMM");
					sync.syncAllData(temp);
				}
			}else{
				// A zero difference calls firstSync once for the start month instead of
				// syncAllData.
				sync.firstSync(DateUtil.format(ssqqDate,"yyyyMM"));
			}
		}else{
			// Every other selection uses the DbtxMgr path with a null argument.
			DbtxMgr.wssxtbProcess(null);
		}
		// Reloads the table after the sync so it shows the downloaded data.
		dataManage.getPagingTable().setPageData(dataManage.getPageTableData());
	}
	

	@Override
	public void itemStateChanged(ItemEvent e) {
		// 只关注选中事件
		if(e.getStateChange() == ItemEvent.DESELECTED){
			return;
		}
		String cmd = ((JCToggleButton)e.getSource()).getActionCommand();
		// The command must look like "PREFIX|value"; without a "|", cmdArray[1] throws. For
		// example, "PZLX_BUTTON|0" shows SSSX_TABLE, and any other value shows PZLB_TABLE.
		String[] cmdArray = cmd.split("\\|");
		logger.info(new StringBuilder("按钮被点击").append(cmd).toString());
		boolean falg = false;
		if (cmdArray[0].startsWith("PZLX_BUTTON")) {
			dataManage.setPzlxSelected(cmdArray[1]);
			if(cmdArray[1].equals("0"))
				dataManage.refPagingTable("SSSX_TABLE");
			else
				dataManage.refPagingTable("PZLB_TABLE");
			falg = true;
		} else if (cmdArray[0].startsWith("MKLX_BUTTON")) {
			// The selection is stored on both the static instance and dataManage, and the combo
			// box is refilled with the items returned by querySxByFlbm for that value.
			PzManage.pzmanage.setMklxSelected(cmdArray[1]);
			dataManage.setMklxSelected(cmdArray[1]);
			dataManage.getSssxCbox().updateData(
					SpringBeanManager.pzManageService.querySxByFlbm(cmdArray[1]));
			falg = true;
		}
		PzManage temp = PzManage.pzmanage;
		// Reloads only after one of the two prefixes was handled, and only when both selections on
		// the static instance pass the null check and the != "" reference comparison.
		if(falg && temp.getPzlxSelected() != ""&& null != temp.getPzlxSelected() && temp.getMklxSelected() != ""&& null !=  temp.getMklxSelected()){
			List<?> dateList = temp.getPageTableData();
			temp.getPagingTable().setPageData(dateList);
		}
		
	}
	
	/**
	 * Passes the given bean straight to queryNsrzhYwflListByBeanClause and returns its list; no
	 * state of this class is used.
	 */
	@SuppressWarnings("deprecation")
	public List<NsrzhYwfl> getYwglmkList(NsrzhYwfl ywfl){
		 NsrzhYwflService yfwlservice = SpringBeanManager.nsrzhYwflService;
		 List<NsrzhYwfl> ywflList = yfwlservice.queryNsrzhYwflListByBeanClause(ywfl);
		 return ywflList;
	 }

}
