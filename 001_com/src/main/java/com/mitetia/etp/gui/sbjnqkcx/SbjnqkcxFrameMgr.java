/*
 * Handles the query button of SbjnqkcxFrame by validating the chosen date range and then handing
 * sbjnqkcxProcess to a LoadingWorker. sbjnqkcxProcess calls the web service and fills the frame's
 * table. actionPerformed stores the mode and both dates in fields that sbjnqkcxProcess reads
 * later, so the process must run only after a validation pass has set them. Each response item
 * becomes a BcpzVO keyed by its pzxh, and the resulting list replaces the table's page data.
 */
package com.mitetia.etp.gui.sbjnqkcx;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SbjnqkcxFrameMgr implements ActionListener{

	//申报缴纳情况查询画面
	private SbjnqkcxFrame sbjnqkcxFrame;
	
	/**
	 * Mode taken from the radio group: "0" selects the tax-period range and "1" the filing-date
	 * range. It is kept as a field because sbjnqkcxProcess uses it to pick request element names.
	 */
	private String type;
	private String rqq;//开始日期
	private String rqz;//截至日期
	
	public SbjnqkcxFrameMgr(SbjnqkcxFrame sbjnqkcxFrame){
		this.sbjnqkcxFrame=sbjnqkcxFrame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();	//获得按钮的命令
		//查询按钮被按下
		if(cmd.equals("SBJNQKCH_BUT_CX")){
			// Only two radio buttons exist, with commands "0" and "1", so one of the two branches
			// below always sets rqq and rqz.
			type=sbjnqkcxFrame.groupssb.getSelection().getActionCommand();
			if(type.equals("0")){
				//税款所属期
				rqq=sbjnqkcxFrame.rqssb1.getDateString();
				rqz=sbjnqkcxFrame.rqssb2.getDateString();
			}
			else if(type.equals("1")){
				//申报日期
				rqq=sbjnqkcxFrame.rqssb3.getDateString();
				rqz=sbjnqkcxFrame.rqssb4.getDateString();
			}	
			
			//起止日期不可以为空
			if(StringUtils.isBlank(rqq) || StringUtils.isBlank(rqz)){
				// The message names whichever range, tax period or filing date, was left
				// incomplete, based on type.
				JCMessageBox.createErrorMessageBox(sbjnqkcxFrame, "错误", ( "0".equals(type)?"税款所属期":"申报日期")+"起止日期未输入完整！").open();
				return;
			}
			
			//截至时间必须大于等于开始时间
			if(Date.valueOf(rqq).after(Date.valueOf(rqz))){
				JCMessageBox.createErrorMessageBox(sbjnqkcxFrame, "错误", "截止日期不能小于起始日期！").open();
				return;
			}
			
			//选择期间不能超过3个月
			if(PzUtil.getMonth(rqq, rqz) > 3){
				JCMessageBox.createErrorMessageBox(sbjnqkcxFrame, "错误", "申报缴纳明细查询起止日期不能超过三个月！").open();
				return;
			}
			
			// The method is passed by name, so this string must match sbjnqkcxProcess below. The
			// validation above has already stored type, rqq and rqz for it.
			LoadingWorker loading = new LoadingWorker(sbjnqkcxFrame, this,
					"sbjnqkcxProcess");
			loading.setProcessInfo("正在查询申报缴纳明细数据，请稍候...");
			loading.execute();
		}
	}
	
	
	/**
	 * 查询申报列表数据
	 * @return 需要提示的消息框，无需提示时为null
	 */
	public JCMessageBox sbjnqkcxProcess(){
		// The box is returned rather than opened, leaving its display to the caller. It stays null
		// only when the query succeeds with at least one row.
		JCMessageBox box = null;
		String inputXml = PzUtil.transXml("sbbcx");
		boolean flag = false;
		try {
			// Strips the template's existing cell nodes under /rootVo/properties before the three
			// new cells are appended there.
			inputXml = VtdXmlOperateUtil.removeNoteToInputXml(inputXml,"","/rootVo/properties/cell");
			
			StringBuilder xml = new StringBuilder();
			xml.append("<cell name=\"nsrbm\" value=\"").append(CurrentUser.getNsrbm()).append("\" />");	//纳税人
			xml.append("<cell name=\"");
			// Element names follow the mode: ssqs and ssqz for the tax period, sbrqq and sbrqz for
			// the filing date.
			xml.append(("0".equals(type)?"ssqs":"sbrqq"));	//申报日期起|所属期起
			xml.append("\" value=\"");
			xml.append(rqq).append("\" />");
			xml.append("<cell name=\"");
			xml.append(("0".equals(type)?"ssqz":"sbrqz"));	//申报日期止|所属期止
			xml.append("\" value=\"");
			xml.append(rqz).append("\" />");
			inputXml = VtdXmlOperateUtil.updateNoteToInputXml(inputXml,xml.toString(),"/rootVo/properties");

			PubWebServiceImpl impl = new PubWebServiceImpl("ssbBcpz","SBZS");
			//请求xml
			Map<String, String> map = new HashMap<String, String>();			
			map.put("type", "02");
			map.put("nsrbm", CurrentUser.getNsrbm());
			map.put("nsrsbh", CurrentUser.get_Nsrsbh());
			map.put("djxh", CurrentUser.get_Fdjxh());
			map.put("zgswjgDm", CurrentUser.get_Fgljgdm());		
			// The range is sent as skssqq/skssqz for the tax period and sbrqq/sbrqz for the filing date.
			map.put(("0".equals(type)?"skssqq":"sbrqq"), rqq);
			map.put(("0".equals(type)?"skssqz":"sbrqz"), rqz);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			//获得xml
			flag = impl.processRequest();
			if(flag){
				//成功
				String resp = impl.getResult();
				//返回代码
				String rtncode = ((String)VtdXmlOperateUtil.selectByXpath(resp,
						"/tirippackage/returntype/rtncode"));
				//成功
				if ("00000000".equals(rtncode)) {

					//申报列表
					List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
							.selectByXpath(resp, "/tirippackage/returntype/body/item");
					// The LinkedHashMap keeps the response order for the table. A repeated pzxh
					// replaces the earlier value but keeps the first item's position.
					Map<String,BcpzVO> pzmaps = new LinkedHashMap<String, BcpzVO>();
					BcpzVO pzvo;
					String glbm;	//管理后台代码
					String sbblxdm;	//申报表类型代码
					String pzxh;	//凭证序号
					String gljgdml;	//管理机关
					DecimalFormat df=new DecimalFormat("0.00"); 			
					
					for (VtdSelectResultWrapper temp : rst) {
						sbblxdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
								"/item/sbblxdm");
						
						//取得管理后台代码
						glbm = PzUtil.getProperty(sbblxdm);
						
						pzxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
								"/item/pzxh");
						
						pzvo = pzmaps.get(pzxh);
						
						pzvo = new BcpzVO();
						pzvo.setSbblxdm(sbblxdm);	//申报表类型代码
						pzvo.setGnbm(glbm);
						
						//申报表类型
						pzvo.setSbblx(PzUtil.getZgsxmcByPzzldm(sbblxdm));//申报表类型对应的名称
						
						//管理机关
						gljgdml=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/gljgdm");
						pzvo.setGljg(gljgdml);//管理机关代码
						
						//申报流水
						pzvo.setSblsh(pzxh);
						
						//申报日期
						pzvo.setSbrq((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/sbrq"));	//申报日期
						
						//所属期起
						pzvo.setSfssrqq((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/ssqq"));	//所属期起
						
						//所属期止
						pzvo.setSfssrqz((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/ssqz"));	//所属期止
												
						//申报方式
						pzvo.setSbfs((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/sbfsdm"));	//申报方式
						
						//申报金额
						pzvo.setSbje((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/sbje"));	//申报金额
						
						//是否清缴
						pzvo.setSfqj((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/ykpbj"));	//是否清缴
						
						//涉税申请流水号
						pzvo.setSssqlsh((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/sssqlsh"));	//涉税申请流水号
						
						//缴款期限
						pzvo.setJkqx((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/jkqx"));	//缴款期限
						
						pzmaps.put(pzxh, pzvo);
					}
					List<BcpzVO> pzlist = new ArrayList<BcpzVO>(
							pzmaps.values());
					// An empty list is still passed to setPageData below, which clears any earlier
					// rows, and an information box tells the user nothing matched.
					if (pzlist.isEmpty()) {
						box = JCMessageBox.createInformationMessageBox(
								sbjnqkcxFrame, "结果", "该条件下没有查询到申报缴纳明细数据");
					}
					sbjnqkcxFrame.ssbTable.setPageData(pzlist);
					
				} else {
					String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(resp,
							"/tirippackage/returntype/returnmessage");
					box = JCMessageBox.createInformationMessageBox(sbjnqkcxFrame, "结果", returnmessage);
				}
			}
			else{
				//未成功
				if("99999998".equals(CurrentUser.getErrorCode())){
					box = JCMessageBox.createInformationMessageBox(sbjnqkcxFrame, "结果", CurrentUser.getErrorMsg());
				}else{
					box = JCMessageBox.createErrorMessageBox(sbjnqkcxFrame, "错误", CurrentUser.getErrorMsg());
				}
				//清空原有数据
				sbjnqkcxFrame.ssbTable.setPageData(null);
			}
		} catch (Exception e) {
			// The exception text goes into the box's detail message, and the table is cleared as
			// in the failure branch.
			box = JCMessageBox.createErrorMessageBox(sbjnqkcxFrame, "错误", "查询申报缴纳明细异常，<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
			box.setDetailMess(e + "");
			//清空原有数据
			sbjnqkcxFrame.ssbTable.setPageData(null);
		}
		return box;
	}

}
