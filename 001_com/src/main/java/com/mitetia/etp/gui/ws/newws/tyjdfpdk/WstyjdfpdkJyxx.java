/*
 * Checks what a user entered on the invoice-issuing application sheet (sheet 0) and returns an
 * ErrorMessage for each problem, each tied to the column and row of the cell at fault. Jyxx first
 * finds the last item row (rowend) from the panel's sheet layout, since the handler and contact
 * rows sit at fixed offsets below it. It then checks handler phone and ID formats, the mailing
 * contact block when its checkbox is on, and the chosen tax-relief type against the values
 * WsfpdkUtil supplies. Finally it applies checks specific to the module code. The two static
 * validators throw instead of collecting errors.
 */
package com.mitetia.etp.gui.ws.newws.tyjdfpdk;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 发票代开申请录入界面输入信息的校验
 */
public class WstyjdfpdkJyxx extends WsSssqInit {

	private static final long serialVersionUID = 4534170766961537161L;

	/**
	 * Hands the panel to WsSssqInit, whose cell readers (getCellString, getCellDouble2) the checks
	 * below use.
	 */
	public WstyjdfpdkJyxx(CellPanel cellPane) {
		super(cellPane);
	}
	/**
	 * 定义校验
	 */
	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		// Loads the init XML saved in the temp folder under the module's function code; only the
		// 20000 relief branch queries it.
		String xml = FileUtil.fileToString(EtpConst._temp+EtpConst.FILE_SEP+cellPanel.getWsmethod().getYwgnbm()+"_init.xml", null);
		String sssx_dm = cellPanel.getWsmethod().getSssxDm();
		ArrayList list = cellPanel.getWsmethod().getSheetHdh(0);
		// Default last item row when the layout list is empty; with 22 the handler row is 37 and
		// the contact rows are 41 and 42.
		int rowend = 22;
		if(list.size()>0){
			for(int l=0;l<list.size();l++){
				HashMap map = (HashMap)list.get(l);
				if(map.size() > 0){
					// Each non-empty map must carry a rowend entry, and a later map overwrites an
					// earlier one, so the last non-empty map sets the offsets.
					rowend = Integer.valueOf(map.get("rowend").toString());
				}
			}
		}
		/*
		 * 工作经办信息
		 */
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		//经办固定电话
		String jbrgddh = getCellString(6, rowend+15, 0);
		//经办手机号码
		String jbrsjhm = getCellString(11, rowend+15, 0);
		//经办身份证号
		String jbrsfzh = getCellString(15, rowend+15, 0);
		//若填写了经办人身份证号，校验格式
		if(StringUtils.isNotBlank(jbrsfzh)){
			// matches() requires the whole trimmed value to be 15 digits, or 17 digits plus a
			// digit or x/X, e.g. 17 digits followed by X passes.
			Pattern pattern = Pattern.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)");
			Matcher m = pattern.matcher(jbrsfzh.trim());
			if (!(m.matches())) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("经办人身份证件号码格式不对！");
				em.setCol(15);
				em.setRow(rowend+15);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		// At least one handler phone is required; the format checks in the else branch run only
		// when this passes, so an empty pair yields one message, not three.
		if(StringUtils.isBlank(jbrgddh.trim())&&StringUtils.isBlank(jbrsjhm.trim())){
			ErrorMessage em = new ErrorMessage();
			em.setMessage("经办人固定电话、移动电话至少填写一项！");
			em.setCol(6);
			em.setRow(rowend+15);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}else{
			//2.若填写的经办固定电话，校验格式
			if(!(StringUtils.isBlank(jbrgddh.trim()))){
				// Area code of 0 plus 2 or 3 digits, an optional hyphen, then 7 or 8 digits:
				// "010-12345678" passes, "10-12345678" fails.
				Pattern pattern = Pattern.compile("^0\\d{2,3}(\\-)?\\d{7,8}$");
				Matcher m = pattern.matcher(jbrgddh.trim());
				if (!(m.matches())) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("经办人固定电话格式应为区号加电话号码格式!");
					em.setCol(6);
					em.setRow(rowend+15);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}
			//3.若填写的经办移动电话
			if(!(StringUtils.isBlank(jbrsjhm.trim()))){
				// Eleven digits starting with 1 and an allowed second and third digit pair:
				// "13812345678" passes, "14612345678" fails.
				Pattern pattern = Pattern.compile("^(1(([35][0-9])|(47)|[8][01236789]))\\d{8}$");
				Matcher m = pattern.matcher(jbrsjhm.trim());
				if (!m.matches()) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("经办人手机号码格式有误!");
					em.setCol(11);
					em.setRow(rowend+15);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}
		}
		/*
		 * 当纳税人勾选‘邮寄资料领取’时，联系信息配送信息与联系信息联系信息栏的所有字段均必填
		 * 
		 */
		String checkState = getCellString(3, rowend+16, 0);
		// Keeps only the text before the first space, so the checkbox cell is expected to hold a
		// code followed by a space. A value with no space is used as it is.
		checkState = StringUtils.substringBefore(checkState, " ");
		// Only the code "1" makes the mailing fields mandatory; any other value skips rows
		// rowend+19 and rowend+20 entirely.
		if("1".equals(checkState)){
			//配送地址
			String psdz = getCellString(3, rowend+19, 0);
			//邮编
			String yb = getCellString(15, rowend+19, 0);
			//联系人
			String lxr = getCellString(3, rowend+20, 0);
			//固定电话
			String gddh = getCellString(6, rowend+20, 0);
			//移动电话
			String yddh = getCellString(11, rowend+20, 0);
			//身份证号码
			String sfzh = getCellString(15, rowend+20, 0);
			//配送地址
			if(StringUtils.isBlank(psdz.trim())){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("配送地址不能为空！");
				em.setCol(3);
				em.setRow(rowend+19);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			//邮编
			if(StringUtils.isBlank(yb.trim())){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("邮编不能为空！");
				em.setCol(15);
				em.setRow(rowend+19);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			// Runs only for a non-blank postcode, so a blank one gets just the empty message
			// above; it must be six digits not starting with 0, so "100000" passes and "012345" or
			// "1000001" fail.
			if(!StringUtils.isBlank(yb.trim())&&!(yb.trim().matches("[1-9]\\d{5}(?!\\d)"))){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("邮编格式不对！");
				em.setCol(15);
				em.setRow(rowend+19);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			//联系人
			if(StringUtils.isBlank(lxr.trim())){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("联系人不能为空！");
				em.setCol(3);
				em.setRow(rowend+20);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			//固定电话  移动电话 至少填一项
			if(StringUtils.isBlank(gddh.trim())&&StringUtils.isBlank(yddh.trim())){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("联系人固定电话、移动电话至少填写一项！");
				em.setCol(6);
				em.setRow(rowend+20);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}else{
				//若填写的联系固定电话，校验格式
				if(!(StringUtils.isBlank(gddh.trim()))){
					Pattern pattern = Pattern.compile("^0\\d{2,3}(\\-)?\\d{7,8}$");
					Matcher m = pattern.matcher(gddh.trim());
					if (!(m.matches())) {
						ErrorMessage em = new ErrorMessage();
						em.setMessage("联系人固定电话格式应为区号加电话号码格式!");
						em.setCol(6);
						em.setRow(rowend+20);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
					}
				}
				//若填写的联系移动电话
				if(!(StringUtils.isBlank(yddh.trim()))){
					Pattern pattern = Pattern.compile("^(1(([35][0-9])|(47)|[8][01236789]))\\d{8}$");
					Matcher m = pattern.matcher(yddh.trim());
					if (!m.matches()) {
						ErrorMessage em = new ErrorMessage();
						em.setMessage("联系人手机号码格式有误!");
						em.setCol(11);
						em.setRow(rowend+20);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
					}
				}
			}
			//身份证号码
			if(StringUtils.isBlank(sfzh.trim())){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("联系人身份证件号码不能为空！");
				em.setCol(15);
				em.setRow(rowend+20);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}else{
				// Unlike the handler ID, the contact ID is mandatory here, and the format check
				// runs only once it is present.
				Pattern pattern = Pattern.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)");
				Matcher m = pattern.matcher(sfzh.trim());
				if (!(m.matches())) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("联系人身份证件号码格式不对！");
					em.setCol(15);
					em.setRow(rowend+20);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}	
		}
		
		/*
		 * 减免税类型判断 
		 */
		//获取申请表中，填写的减免税类型
		String jmslx = getCellString(10, 5, 0);
		//获取本次代开金额
		Double bcdksqje = getCellDouble2(10, 22, 0);
		//按月未达起征点免征(普通模式)
		if(jmslx.contains("10401")){
			//判断是否是小规模纳税人
			if(!"01".equals(WsfpdkUtil.getQybz())){
				// All relief checks below report at column 10, row 5, where the relief type is
				// read, no matter which value triggered them.
				errorList.add(new ErrorMessage(10, 5, 0,"该纳税人不能享受按月未达起征点免税,请重新选择减免税类型！"));
			} else {
				if(!"06".equals(WsfpdkUtil.getZsnsqx())){
					errorList.add(new ErrorMessage(10, 5, 0,"该纳税人不能享受按月未达起征点免税,请重新选择减免税类型！"));
				}
				//核定应征经营额(应纳税经营额)大于等于起征点时，不能选择“按月未达起征点”减免税类型
				if(WsfpdkUtil.getYhdynsyje() >= WsfpdkUtil.getGtyysQzd()){
					// The monthly assessed amount is compared with the same threshold used for the
					// amount checks below.
					errorList.add(new ErrorMessage(10, 5, 0,"纳税人月核定应纳税经营额达到按月起征点，不能选择按月未达起征点！"));
				}
				//本次代开金额大于等于起征点时，不能选择“按月未达起征点”减免税类型
				if(bcdksqje >= WsfpdkUtil.getGtyysQzd()){
					errorList.add(new ErrorMessage(10, 5, 0,"该纳税人申请代开金额达到按月起征点，不能选择按月未达起征点！"));
				}
				//累计已代开申请金额大于等于起征点时，不能选择“按月未达起征点”减免税类型
				if(bcdksqje + WsfpdkUtil.getLjydksqje() >= WsfpdkUtil.getGtyysQzd()){
					// Adds the amount already applied for to this request, e.g. threshold 100000,
					// this request 30000 and earlier 80000 give 110000 and fail, though 30000
					// alone passes.
					errorList.add(new ErrorMessage(10, 5, 0,"该纳税人申请代开金额达到按月起征点，不能选择按月未达起征点！"));
				}
			}
		} else if(jmslx.contains("10402")){//按次未达起征点免征
			//判断是否是小规模纳税人
			if(!"01".equals(WsfpdkUtil.getQybz())){
				errorList.add(new ErrorMessage(10, 5, 0,"该纳税人不能享受按次未达起征点免税,请重新选择减免税类型！"));
			} else {
				if(!"11".equals(WsfpdkUtil.getZsnsqx())){
					errorList.add(new ErrorMessage(10, 5, 0,"该纳税人不能享受按次未达起征点免税,请重新选择减免税类型！"));
				}
				//本次代开金额大于等于起征点时，不能选择“按次未达起征点”减免税类型
				if(bcdksqje >= WsfpdkUtil.getGtyysQzd()){
					errorList.add(new ErrorMessage(10, 5, 0,"该纳税人申请代开金额达到按次起征点，不能选择按次未达起征点！"));
				}
				//累计已代开申请金额大于等于起征点时，不能选择“按次未达起征点”减免税类型
				if(bcdksqje + WsfpdkUtil.getLjydksqje() >= WsfpdkUtil.getGtyysQzd()){
					errorList.add(new ErrorMessage(10, 5, 0,"该纳税人申请代开金额达到按次起征点，不能选择按次未达起征点！"));
				}
			}
		} else if(jmslx.contains("20000")){//备案（审批）减免 
			//从初始化报文中查询该纳税人是否存在减免税审批或备案信息
			try {
				// An absent or empty result for the relief-approval grid means no approval record
				// exists in the init XML.
				List<VtdSelectResultWrapper> rst = (List) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/fpdksqb/body/jmspxx/jmsspjgVOGridlb");
				if(rst==null||rst.size()<=0){
					errorList.add(new ErrorMessage(10, 5, 0,"该纳税人无税收减免审批或备案信息,减免税类型不能选择备案（审批）减免！"));
				}
			} catch (Exception e) {
				// A query failure is only printed; no error is added, so this relief type then
				// passes.
				e.printStackTrace();
			} 
		} else if(jmslx.contains("10500")){//小微免征 
			//判断纳税人是否是小微企业
			if(!"02".equals(WsfpdkUtil.getQybz())){
				// This branch checks only the enterprise flag, unlike the threshold branches,
				// which also check the levy period and amounts.
				errorList.add(new ErrorMessage(10, 5, 0,"该纳税人不是小微企业，不能选择小微企业免税！"));
			}
		} else if(jmslx.contains("90000")){//按规定分配 
		}
		/*
		 * 判断当前这是哪个模块发票代开申请个性化代码
		 */
		if(sssx_dm.equals(EtpEnumConst.TYJDFPDK.getSssx())){
			/*
			 *  根据纳税人选择的征收品目，校验土地税源编号、房源编号是否录入
			 */
			for (int i = 22; i <= rowend; i++) {
				// Scans item rows 22 through rowend inclusive; when rowend is below 22 nothing is
				// checked.
				String ZSPM_DM = getCellString(4, i, 0);
				if(ZSPM_DM.contains("101030801")) {
					// The land and property numbers are read from fixed header cells on row 7, not
					// from the item row.
					String TDZYBH = getCellString(3, 7, 0);
					if(StringUtils.isBlank(TDZYBH)){
						ErrorMessage em = new ErrorMessage();
						em.setMessage("请录入土地税源编号！");
						em.setCol(3);
						em.setRow(7);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
						// Stops at the first missing number, so at most one of the two messages is
						// added, and later rows are not scanned.
						break;
					}
				}
				// Matches by prefix, whereas the land check above matches the code anywhere in the
				// cell text.
				if(ZSPM_DM.startsWith("1011005")) {
					String FYBH = getCellString(6, 7, 0);
					if(StringUtils.isBlank(FYBH)){
						ErrorMessage em = new ErrorMessage();
						em.setMessage("请录入房源编号！");
						em.setCol(6);
						em.setRow(7);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
						break;
					}
				}
			}
		}
		
		//建筑发票代开
		else if(sssx_dm.equals(EtpEnumConst.JZYFPDK.getSssx())){
			
		}
		
		// An empty list means every check passed; messages appear in check order.
		return errorList;
	}
	
	/**
	 * 业务信息名称长度校验
	 * @param value
	 * @param exMsg
	 * @throws Exception
	 */
	public static void validateZywxm(String value, String exMsg) throws Exception{
		// Length is measured by strRealLength, not String.length(); the length check runs first,
		// so an over-long value gets only the length message.
		if (strRealLength(value) > 75) {
			throw new Exception(exMsg + "不能超过75个字符");
		}
		if(!isContainRegExp(value)) {
			throw new Exception(exMsg + "不能包含特殊字符");
		}
	}
	/**
	 * 身份证号码长度校验
	 * @param value
	 * @param exMsg
	 * @throws Exception
	 */
	public static void validateSfzhm(String value, String exMsg) throws Exception{
		// Same two checks as validateZywxm with a 20-character limit; the caller's exMsg prefixes
		// each message.
		if (strRealLength(value) > 20) {
			throw new Exception(exMsg + "不能超过20个字符");
		}
		if(!isContainRegExp(value)) {
			throw new Exception(exMsg + "不能包含特殊字符");
		}
	}
}
