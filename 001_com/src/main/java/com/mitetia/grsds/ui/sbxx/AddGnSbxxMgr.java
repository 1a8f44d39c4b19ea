/*
 * Handles the buttons of a dialog that adds or edits one income-declaration row in a table.
 * validate reads and checks the form into a fresh value object, gsjs runs the tax calculation
 * against the rows already in the table, and actionPerformed either writes the results back into
 * the form (CAL) or puts the row into the table (YES), reporting failures in message boxes. The
 * table's data list is the shared state: validate scans it for duplicates, gsjs fills cached
 * calendars on its rows and passes a sorted copy through GrsdsCurrentUser, and a save renumbers
 * its ids.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.gsjs.GSsdsJSHelper;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilitySort;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.SfzmhmHelper;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;

/** 
 * @类名:AddGnSbxxMgr 
 * @类描述:新增申报明细对话框的事件处理
 */
public class AddGnSbxxMgr implements ActionListener {
	
	/**
	 * Owns the form fields, the row being edited (null when none is copied in validate) and the
	 * path to the table's data list.
	 */
	private AddGnSbxxDialog dialog;
	
	/**
	 * Formats amounts written back to the form with two decimals, e.g. 1234.5 shows as "1234.50".
	 */
	private DecimalFormat df;
	
	
	public AddGnSbxxMgr(AddGnSbxxDialog dialog) {
		this.dialog = dialog;
		df = new DecimalFormat("0.00");
	}

	/**
	 * Dispatches on the action command string: YES, CANCEL, ADD and CAL; any other command does
	 * nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("YES")){//保存数据
			try {
				GSmxjsVO vo = validate();
				
				// For app type "2" with sfmxsb "0", no calculation runs and the row is accepted as
				// it is (jsbj "0", empty result); every other row goes through gsjs, which writes
				// its results into vo.
				if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(vo.getSfmxsb())){
					vo.setJsbj("0");
					vo.setJsjg("");
				}else{//合并计算
					gsjs(vo);//调用公式计算进行计算，计算结果写回vo
				}
				// jsbj "1" is the error flag; validate leaves it "0", so only gsjs can turn a row
				// into an error here.
				if(!vo.getJsbj().equals("1")){//计算结果不能出现错误
					boolean convert = false;
					// For ID type "201", a 15-character number is converted to 18 characters
					// before saving. Every "201" number is then upper-cased, so the stored form
					// has one case however it was typed.
					if(vo.getSfzmlbdm().equals("201")&&vo.getSfzmhm().trim().length()==15){
		        		// 15位转18位的地方
		        		vo.setSfzmhm(SfzmhmHelper.convertSfzhm(vo.getSfzmhm().trim()));
		        		convert = true;
		        	}
		        	if(vo.getSfzmlbdm().equals("201")){
		            	// 身份证号统一转换为大写
		        		vo.setSfzmhm(vo.getSfzmhm().toUpperCase());
		        	}
					if(convert){
						JCMessageBox box = JCMessageBox.createInformationMessageBox(dialog,"计税成功",
								"新系统已不支持15位身份证号，已自动转为18位身份证号。");
						box.open();
					}
					// The list is changed in place; updateTableByManipule afterwards makes the
					// table show the change.
					List<GSmxjsVO> list = (List<GSmxjsVO>) dialog.getFrame().getGnTableFrame().getGnTable().getData();
					// Type 0 inserts the new row at the top; for type 1 the checked copy is written
					// into the dialog's vo, the row the list holds.
					if(dialog.getType_2() == 0){//0：新增    1：修改
						// Temporary id; the loop below renumbers every row.
						vo.setId(1l);
						list.add(0, vo);
					}else{
						BeanUtils.copyProperties(vo, dialog.getVo());
					}
					// Ids follow list order from 1, e.g. adding to three rows puts the new row at
					// index 0 with id 1 and the old rows become 2, 3 and 4.
					for(int i=0; i<list.size(); i++) {
						list.get(i).setId(i+1);
					}
					dialog.getFrame().getGnTableFrame().getGnTable().updateTableByManipule();
					dialog.dispose();
				}else{//计算结果有异常
					// On a calculation error the dialog stays open with the message in the result
					// field, so the user can correct the input.
					dialog.getJsjg_tf().setText(vo.getJsjg());
					dialog.getJsjg_label().setVisible(true);
					JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误",vo.getJsjg());
					box.open();
				}
			} catch (TaxBaseBizException te) {
				dialog.getJsjg_tf().setText(te.getMessage());
				dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", te.getMessage());
				box.open();
			} catch (Exception ex) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", ex.getMessage());
				box.open();
			}
		} else if (e.getActionCommand().equals("CANCEL")) {// 取消
			dialog.dispose();
		} else if (e.getActionCommand().equals("ADD")) {// 新增
			// Opens the employee-information dialog with this dialog as its owner.
			new AddYgxxDialog(dialog, 0, 0).setVisible(true);// 进入雇员信息页面
		} else if (e.getActionCommand().equals("CAL")) {// 计算
			// Runs the same checks and calculation as YES but leaves the table alone and writes
			// the results back into the form instead.
			try {
				GSmxjsVO vo = validate();//校验输出的数据，通过后返回vo
				if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(vo.getSfmxsb())){
					vo.setJsbj("0");
					vo.setJsjg("");
				}else{//合并计算
					gsjs(vo);
				}
				if(vo.getJsbj().equals("1")){
					dialog.getJsjg_tf().setText(vo.getJsjg());
					JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误",vo.getJsjg());
					box.open();
				}else{
					// Unlike YES, this path also shows a converted 18-character number in the form
					// field, but does not upper-case it.
					boolean convert = false;
					if(vo.getSfzmlbdm().equals("201")&&vo.getSfzmhm().trim().length()==15){
		        		// 15位转18位的地方
		        		vo.setSfzmhm(SfzmhmHelper.convertSfzhm(vo.getSfzmhm().trim()));
		        		convert = true;
		        		dialog.getSfzmhm_tf().setText(vo.getSfzmhm());
		        	}
					// Shows every value the calculation may have derived. Amounts go through df,
					// while the ratio and rate use plain double text, e.g. 0.2 shows as "0.2".
					dialog.getSfzjlxbox().setSelectedValue(vo.getSfzmlbdm());
					dialog.getSdxmbox().setSelectedValue(vo.getZspmdm());
					dialog.getSdxmzmbox().setSelectedValue(vo.getSdxmzmdm());
					dialog.getHssre_tf().setText(df.format(vo.getHssreje()));
					dialog.getSre_tf().setText(df.format(vo.getSrze()));
					dialog.getMssd_tf().setText(df.format(vo.getMssre()));
					dialog.getJbylbx_tf().setText(df.format(vo.getJbyanglaobxje()));
					dialog.getJbyiliaobx_tf().setText(df.format(vo.getJbyiliaobxje()));
					dialog.getSybx_tf().setText(df.format(vo.getSybxje()));
					dialog.getZfgjj_tf().setText(df.format(vo.getZfgjjje()));
					dialog.getCcyz_tf().setText(df.format(vo.getCcyzje()));
					dialog.getYxkcsf_tf().setText(df.format(vo.getYxkcfye()));
					dialog.getQt_tf().setText(df.format(vo.getQtje()));
					dialog.getHj_tf().setText(df.format(vo.getHjje()));
					dialog.getFdjcfy_tf().setText(df.format(vo.getFdjcfye()));
					dialog.getZykcjze_tf().setText(df.format(vo.getZykcjze()));
					
					dialog.getSkfdfsbox().setSelectedValue(vo.getFdfsdm());
					dialog.getGzfdbl_tf().setText(vo.getGzfdbl()+"");
					dialog.getGzfdse_tf().setText(df.format(vo.getGzfdse()));
					dialog.getYnssde_tf().setText(df.format(vo.getYingnssde()));
					dialog.getSl_tf().setText(vo.getSl()+"");
					dialog.getSskcs_tf().setText(df.format(vo.getSskcsje()));
					dialog.getYnse_tf().setText(df.format(vo.getYingnseje()));
					dialog.getJmse_tf().setText(df.format(vo.getPzjmje()));
					dialog.getYkjse_tf().setText(df.format(vo.getYingkjse()));
					dialog.getYikjse_tf().setText(df.format(vo.getYikjse()));
					dialog.getYbtse_tf().setText(df.format(vo.getBqybtseje()));
					dialog.getBnljxqsr_tf().setText(df.format(vo.getBnljxqsr()));
					dialog.getBnljynse_tf().setText(df.format(vo.getBnljynse()));
					
					dialog.getJsjg_tf().setText(vo.getJsjg());
					dialog.getJsjg_label().setVisible(true);
					if(GrsdsCurrentUser.getAppType().equals("2")){
						dialog.getSfmx().setSelectedValue(vo.getSfmxsb());
					}
					if(convert){
						JCMessageBox box = JCMessageBox.createInformationMessageBox(dialog,"计税成功",
								"新系统已不支持15位身份证号，已自动转为18位身份证号。");
						box.open();
					}
				}
			} catch (TaxBaseBizException te) {
				dialog.getJsjg_tf().setText(te.getMessage());
				dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", te.getMessage());
				box.open();
			} catch (NumberFormatException nfe) {// 数字格式错误
				dialog.getJsjg_tf().setText("数字格式不正确");
				dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", "数字格式不正确");
				box.open();
			} catch (Exception ex) {
				ex.printStackTrace();
				dialog.getJsjg_tf().setText(ex.getMessage());
				dialog.getJsjg_label().setVisible(true);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", ex.getMessage());
				box.open();
			}
		}
	} 
	
	/** 
	 * 调用公式算法进行计算，计算结果写回vo 
	 * @throws TaxBaseBizException 
	 */ 
	private void gsjs(GSmxjsVO vo) throws TaxBaseBizException {
		// One Calendar is reused as scratch; each value stored on a row is a clone, so rows never
		// share an instance.
		Calendar ca = Calendar.getInstance();
		ca.setTime(DateUtil.toDate(vo.getSrssqq()));
		// The vo is a copy, so the error flag set here marks only the copy, not the table row.
		if(ca.getTimeInMillis() > GrsdsSbTemplateVariable.getSdqq().getTime()){
			vo.setJsbj("1");
			vo.setJsjg("收入所属期超出本次申报的纳税期间");
			throw new TaxBaseBizException("收入所属期超出本次申报的纳税期间！");
		}
		try {
			List<GSmxjsVO> list = (List<GSmxjsVO>) dialog.getFrame().getGnTableFrame().getGnTable().getData();
			List<GSmxjsVO> temp = new ArrayList<GSmxjsVO>();
			if(list!=null&&!list.isEmpty()){
				for(GSmxjsVO tvo:list){
					// Missing calendar fields on existing rows are filled from their date strings
					// or from the declaration period. The null checks mean each is filled once and
					// then kept on the row.
					if(StringUtils.isNotBlank(tvo.getSrssqq())&&tvo.getSrssqq_ca()==null){
						ca.setTime(DateUtil.toDate(tvo.getSrssqq()));
						tvo.setSrssqq_ca((Calendar) ca.clone());
					}
					if(tvo.getSdqq_ca()==null){
						ca.setTime(GrsdsSbTemplateVariable.getSdqq());
						tvo.setSdqq_ca((Calendar) ca.clone());
					}
					if(StringUtils.isNotBlank(tvo.getSrssqz())&&tvo.getSrssqz_ca()==null){
						ca.setTime(DateUtil.toDate(tvo.getSrssqz()));
						tvo.setSrssqz_ca((Calendar) ca.clone());
					}
					if(tvo.getSdqz_ca()==null){
						ca.setTime(GrsdsSbTemplateVariable.getSdqz());
						tvo.setSdqz_ca((Calendar) ca.clone());
					}
					// temp holds the existing rows, with the row being edited swapped for its new
					// values; a new row is not in temp and is passed only as the argument below.
					temp.add(tvo == dialog.getVo() ? vo : tvo);// 修改中的行按录入的值参与计算
				}
			}
			// Sorted and stored in GrsdsCurrentUser before the calculation call; the finally block
			// empties what GrsdsCurrentUser holds, even if the calculation throws.
			GSsdsjsUtilitySort.sortAllByJsbj(temp);//排序
			GrsdsCurrentUser.setTempJsList(temp);
			GSsdsJSHelper.calcGrsdsSingle(vo);//计算
		} catch (TaxBaseBizException te){
			throw te;
		}finally{
			// Since temp is its own ArrayList, clearing it leaves the table's list intact.
			if(GrsdsCurrentUser.getTempJsList()!=null){
				GrsdsCurrentUser.getTempJsList().clear();
			}
		}
	}
	

	/**
	 * Reads and checks all form fields and returns a copy of the dialog's vo (or a new one) filled
	 * from them, so the row the table holds changes only on a successful save; any failure is
	 * thrown as an Exception whose message is shown to the user.
	 */
	private GSmxjsVO validate() throws Exception  {
		GSmxjsVO vo = new GSmxjsVO();
		if(dialog.getVo() != null){
			BeanUtils.copyProperties(dialog.getVo(), vo);
		}
		String xm = StringUtils.trimToEmpty(dialog.getXm_tf().getText());
		// For app type "2" with the sfmx key "0", name and ID number are not required, and they
		// are blanked further down.
		if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(dialog.getSfmx().getSelectedKey())){
			vo.setSfmxsb("0");
		}else{
			if(GrsdsCurrentUser.getAppType().equals("2")){
				vo.setSfmxsb("1");
			}
			if(StringUtils.isBlank(xm)){
				dialog.getXm_tf().requestFocus(true);
				throw new Exception("姓名不能为空!");
			}
			//验证姓名
			GrsdsSbmxValidateUtil.validateZywxm(xm.trim(), "姓名");
		}
		// Uses the sfmxsb just set above, so the name and ID-number checks skip the same rows.
		String sfzmhm = StringUtils.trimToEmpty(dialog.getSfzmhm_tf().getText());
		if(!GrsdsCurrentUser.getAppType().equals("2")||!"0".equals(vo.getSfmxsb())){
			if(StringUtils.isBlank(sfzmhm)){
				dialog.getSfzmhm_tf().requestFocus(true);
				throw new Exception("证件号码不能为空!");
			}
			//证件号码基础校验
			GrsdsSbmxValidateUtil.validateSfzhm(sfzmhm, "证件号码");			
		}
		String srssqq = dialog.getSrssqqbox().getDateString();
		if(StringUtils.isBlank(srssqq)){
			dialog.getSrssqqbox().requestFocus(true);
			throw new Exception("收入所属期起不能为空!");
		}
		String srssqz = dialog.getSrssqzbox().getDateString();
		if(StringUtils.isBlank(srssqz)){
			dialog.getSrssqzbox().requestFocus(true);
			throw new Exception("收入所属期止不能为空!");
		}
		String sdqj = StringUtils.trimToEmpty(dialog.getSdqj_tf().getText());
		if(StringUtils.isBlank(sdqj)){
			dialog.getSdqj_tf().requestFocus(true);
			throw new Exception("所得期间不能为空!");
		}
		// Rejects a start date after the end date; equal dates pass.
		if(dialog.getSrssqqbox().getDate().after(dialog.getSrssqzbox().getDate())){
			dialog.getSrssqzbox().requestFocus(true);
			throw new Exception("收入所属期止不能小于收入所属期起!");
		}
		String zspmdmkey = dialog.getSdxmbox().getSelectedKey();
		String sdxmmc = dialog.getSdxmbox().getSelectedValue();
		
		// The selected key has the form "zspmdm|sdxmdm", e.g. "X|0101" gives zspmdm "X" and sdxmdm
		// "0101". A key without "|" makes the [1] index throw, which reaches the user as a plain
		// error.
		String zspmdm = zspmdmkey.split("\\|")[0];
		String sdxmdm = zspmdmkey.split("\\|")[1];
		
		// Only items 0101 and 0103 get the extra period check, with modes 1 and 2 of
		// validateSrssq.
		if("0101".equals(sdxmdm)){
			GrsdsSbmxValidateUtil.validateSrssq(dialog.getSrssqqbox().getDate(),dialog.getSrssqzbox().getDate(), 1);
		}else if("0103".equals(sdxmdm)){
			GrsdsSbmxValidateUtil.validateSrssq(dialog.getSrssqqbox().getDate(),dialog.getSrssqzbox().getDate(), 2);
		}
		// Rejects an item whose entry in sdxmpmzmList has xybz "N".
		for(GrsdsZsxmpmzmDm dm : GrsdsUtil.sdxmpmzmList){
			if(dm.getSdxmdm().equals(sdxmdm) && dm.getXybz().equals("N")){
				throw new Exception("请选择正确的所得项目!");
			}
		}
		String sfzmlbdm = dialog.getSfzjlxbox().getSelectedKey();
		if(!GrsdsCurrentUser.getAppType().equals("2")||!"0".equals(vo.getSfmxsb())){
			// 基础校验证件号码
			if(sfzmlbdm.equals("201")){
				String msg = SfzmhmHelper.validateSfzhmjy(sfzmhm);
				if(StringUtils.isNotBlank(msg)){
					throw new Exception(msg);
				}
			}
		}
		String sfzmlbmc = dialog.getSfzjlxbox().getSelectedValue();
		String zspmzmdm = dialog.getSdxmzmbox().getSelectedKey();
		String zspmzmmc = dialog.getSdxmzmbox().getSelectedValue();
		// Items 0101 and 0110 need a sub-item selected.
		if (("0101".equals(sdxmdm) || "0110".equals(sdxmdm)) && StringUtils.isBlank(zspmzmdm)) {
			throw new Exception("所得项目子目为空!");
		}
		
		// Cleared so that results copied from the edited row do not carry over; the duplicate
		// checks below set them again on failure.
		vo.setJsbj("");
		vo.setJsjg("");
		vo.setZwxm(xm);
		vo.setSfzmhm(sfzmhm);
		vo.setSfzmlbdm(sfzmlbdm);
		vo.setSfzmlbmc(sfzmlbmc);
		// With these blanked, the duplicate checks below compare empty strings for such rows.
		if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(vo.getSfmxsb())){
			vo.setSfzmlbdm("");
			vo.setSfzmlbmc("");
			vo.setZwxm("");
			vo.setSfzmhm("");
		}
		vo.setZspmdm(zspmdm);
		vo.setSdxmdm(sdxmdm);
		vo.setSdxmmc(sdxmmc);
		vo.setSdxmzmdm(StringUtils.trimToEmpty(zspmzmdm));
		vo.setSdxmzmmc(StringUtils.trimToEmpty(zspmzmmc));
		vo.setSdqj(sdqj);
		vo.setSrssqq(srssqq);
		vo.setSrssqz(srssqz);
		
		//判断重复：相同纳税人同一收入所属期间不可重复
		List<GSmxjsVO> gnlist = (List<GSmxjsVO>) dialog.getFrame().getGnTableFrame().getGnTable().getData();
		if(gnlist!=null&&!gnlist.isEmpty()){
			for(GSmxjsVO tvo:gnlist){
				if(dialog.getVo()==tvo) // 对于修改的判断直接跳过自身
					continue;
				if(vo.getSfzmlbdm().equals(tvo.getSfzmlbdm())
						&& vo.getSfzmhm().equals(tvo.getSfzmhm())
						&& vo.getZwxm().equals(tvo.getZwxm())
						&& vo.getZspmdm().equals(tvo.getZspmdm())
						&& vo.getSdxmdm().equals(StringUtils.trimToEmpty(tvo.getSdxmdm()))
						&&(vo.getSdxmdm().equals("0102") || vo.getSdxmdm().equals("0103"))){//月度工资薪金所得项目
					vo.setJsbj("1");
					String error = "";
					if(vo.getSdxmdm().equals("0102")){
						error = "相同纳税人同一所得期间不可重复录入月度工薪";
					}else if(vo.getSdxmdm().equals("0103")){
						error = "相同纳税人同一所得期间不可重复录入月度工薪";
					}
					vo.setJsjg(error);
					dialog.getJsjg_tf().setText(error);
					throw new Exception(error);
				}
				// Items 0500 and 0400, and rows without identity, skip only the second rule; the
				// first has already run for them.
				if (vo.getSdxmdm().equals("0500") || vo.getSdxmdm().equals("0400")||(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(vo.getSfmxsb()))) {
					continue;
				}
				if(vo.getSfzmlbdm().equals(tvo.getSfzmlbdm())
						&& vo.getSfzmhm().equals(tvo.getSfzmhm())
						&& vo.getZwxm().equals(tvo.getZwxm())
						&& vo.getZspmdm().equals(tvo.getZspmdm())
						&& vo.getSdxmdm().equals(StringUtils.trimToEmpty(tvo.getSdxmdm()))
						&& vo.getSdxmzmdm().equals(StringUtils.trimToEmpty(tvo.getSdxmzmdm()))
						&& vo.getSrssqq().equals(tvo.getSrssqq()) 
						&& vo.getSrssqz().equals(tvo.getSrssqz())){ //证件类型、证件号码、姓名、征收品目代码、所得项目代码、所得项目子目、收入所属期起止都相同的数据，不能进行录入
					vo.setJsbj("1");
					vo.setJsjg("该纳税人在收入所属期内有重复记录，请修改数据或删除重复数据。");
					dialog.getJsjg_tf().setText("该纳税人在收入所属期内有重复记录，请修改数据或删除重复数据。");
					throw new Exception("该纳税人在收入所属期内有重复记录，请修改数据或删除重复数据。");
				}
			}
		}
		
		// Blank fields count as 0; the first non-numeric field aborts validation with
		// NumberFormatException.
		double hssre = getDoubleValue(dialog.getHssre_tf().getText());
		double sre = getDoubleValue(dialog.getSre_tf().getText());
		double mssde = getDoubleValue(dialog.getMssd_tf().getText());
		double jbyanglaobx = getDoubleValue(dialog.getJbylbx_tf().getText());
		double jbyiliaobx = getDoubleValue(dialog.getJbyiliaobx_tf().getText());
		double sybx = getDoubleValue(dialog.getSybx_tf().getText());
		double zfgjj = getDoubleValue(dialog.getZfgjj_tf().getText());
		double ccyz = getDoubleValue(dialog.getCcyz_tf().getText());
		double yxkcfye = getDoubleValue(dialog.getYxkcsf_tf().getText());
		double qt = getDoubleValue(dialog.getQt_tf().getText());
		double hj = getDoubleValue(dialog.getHj_tf().getText());
		double fdjcfye = getDoubleValue(dialog.getFdjcfy_tf().getText());
		double zykcjze = getDoubleValue(dialog.getZykcjze_tf().getText());
		
		String skfdfsdm = dialog.getSkfdfsbox().getSelectedKey();
		String skfdfsmc = dialog.getSkfdfsbox().getSelectedValue();
		
		String gzfdblStr = dialog.getGzfdbl_tf().getText();
		double gzfdbl = getDoubleValue(gzfdblStr);
		
		// The ratio and the rate must lie within 0 to 1 inclusive, e.g. 0.2 passes and 20 is
		// rejected.
		if(gzfdbl>1 || gzfdbl<0){
			throw new Exception("雇主负担比例不能小于0或大于1。");
		}
		
		double gzfdse = getDoubleValue(dialog.getGzfdse_tf().getText());
		double yingnssdeje = getDoubleValue(dialog.getYnssde_tf().getText());
		double sl = getDoubleValue(dialog.getSl_tf().getText());
		
		if(sl>1 || sl<0){
			throw new Exception("税率不能小于0或大于1。");
		}
		
		double sskcs = getDoubleValue(dialog.getSskcs_tf().getText());
		double yingnse = getDoubleValue(dialog.getYnse_tf().getText());
		double jmje = getDoubleValue(dialog.getJmse_tf().getText());
		double ykjje = getDoubleValue(dialog.getYkjse_tf().getText());
		double yikjje = getDoubleValue(dialog.getYikjse_tf().getText());
		double ybtse = getDoubleValue(dialog.getYbtse_tf().getText());
		double bnljxqsr = getDoubleValue(dialog.getBnljxqsr_tf().getText());
		double bnljynse = getDoubleValue(dialog.getBnljynse_tf().getText());
		
		Calendar ssqq_ca = dialog.getSrssqqbox().getDate();
		Calendar ssqz_ca = dialog.getSrssqzbox().getDate();
		
		// Keeps whatever result text the form currently shows, such as the text from an earlier
		// CAL.
		String jsjg = dialog.getJsjg_tf().getText();
		if(GrsdsCurrentUser.getAppType().equals("2")){
			vo.setSfmxsb(dialog.getSfmx().getSelectedKey());
		}else{
			vo.setSfmxsb("1");
		}
		vo.setHssreje(hssre);
		vo.setSrze(sre);
		// The income amount is stored in both srze and srjnqyzf.
		vo.setSrjnqyzf(sre);
		vo.setMssre(mssde);
		vo.setJbyanglaobxje(jbyanglaobx);
		vo.setJbyiliaobxje(jbyiliaobx);
		vo.setSybxje(sybx);
		vo.setZfgjjje(zfgjj);
		vo.setCcyzje(ccyz);
		vo.setYxkcfye(yxkcfye);
		vo.setQtje(qt);
		vo.setHjje(hj);
		vo.setFdjcfye(fdjcfye);
		vo.setZykcjze(zykcjze);
		
		vo.setFdfsdm(skfdfsdm);
		vo.setFdfsmc(skfdfsmc);
		vo.setGzfdbl(gzfdbl);
		vo.setGzfdse(gzfdse);
		vo.setYingnssde(yingnssdeje);
		vo.setSl(sl);
		vo.setSskcsje(sskcs);
		vo.setYingnseje(yingnse);
		vo.setPzjmje(jmje);
		vo.setYingkjse(ykjje);
		vo.setYikjse(yikjje);
		vo.setBqybtseje(ybtse);
		vo.setBnljxqsr(bnljxqsr);
		vo.setBnljynse(bnljynse);
		vo.setJsjg(jsjg);
		
		vo.setSrssqq_ca(ssqq_ca);
		vo.setSrssqz_ca(ssqz_ca);
		
		// Rewrites the period strings in DateUtil's format; the duplicate check above compared the
		// strings as the date boxes returned them.
		vo.setSrssqq(DateUtil.format(ssqq_ca.getTime()));
		vo.setSrssqz(DateUtil.format(ssqz_ca.getTime()));
		
		// A new Calendar for each vo, so rows do not share the declaration-period instances.
		Calendar sdqq_ca = Calendar.getInstance();
		sdqq_ca.setTime(GrsdsSbTemplateVariable.getSdqq());
		vo.setSdqq_ca(sdqq_ca);
		vo.setSdqqStr(DateUtil.format(sdqq_ca.getTime()));
		
		Calendar sdqz_ca = Calendar.getInstance();
		sdqz_ca.setTime(GrsdsSbTemplateVariable.getSdqz());
		vo.setSdqz_ca(sdqz_ca);
		vo.setSdqzStr(DateUtil.format(sdqz_ca.getTime()));
		
		vo.setSdlyd("0");
		
		vo.setSbrq(GrsdsCurrentUser.getServer_Date());
		vo.setGjdm("156");//国籍代码  （必输项   取值中国代码156）
		// Every vo that passes validation starts without the error flag; only gsjs can set it to
		// "1".
		vo.setJsbj("0");
		vo.setBgry("1");// 标识有变更
		
		return vo;
	}
	
	/**
	 * Blank input (null, empty or whitespace) gives 0.0; otherwise Double.valueOf parses it, e.g.
	 * " 12.5 " gives 12.5 and "12,5" throws NumberFormatException, which is rethrown unchanged.
	 */
	private double getDoubleValue(String value) throws NumberFormatException{
		try {
			double d = 0.00;
			d = StringUtils.isBlank(value)?0.0:Double.valueOf(value);
			return d;
		} catch (NumberFormatException e) {
			throw e;
		}
	}

}
