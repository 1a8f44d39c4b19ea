/*
 * Drives the delivery-address dialog. One listener receives every button and combo-box command
 * from WldzFrame and branches on the command string. Province and city choices cascade into the
 * city and district lists loaded from dkfpsqbService. Add, update, delete and set-default each
 * validate the form or pick a table row, then send a flag-tagged field map through Wldz. Only when
 * that call succeeds do they mirror the change through qyfpService and reload the table. The
 * pane's stored address serial number is shared state: the edit flow sets it, getFormData reads
 * it, and clearing the form empties it.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizcall.wldz.Wldz;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class WldzMgr implements ActionListener{
	
	/**
	 * Frame whose combos, text fields, table and stored serial number the handlers read and write.
	 * The no-argument constructor leaves it null, yet every command branch dereferences it.
	 */
	private WldzFrame pane;
	
	private static Logger logger = Logger.getLogger(WldzMgr.class);
	
	public WldzMgr() {
		
	}
	
	public WldzMgr(WldzFrame pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// A new Wldz is made per event, so the reply XML read in the add branch belongs only to
		// this event's submission.
		Wldz wldz = new Wldz();
		if (cmd.equals("WLDZ_SF")) {	//所在省份选中事件
			String selSf = pane.sf_comboBox.getSelectedKey();
			if (StringUtils.isBlank(selSf)) {
				return;
			}
			List<SbfDmVO> rstCs = SpringBeanManager.dkfpsqbService.queryCsDataBySfdm(selSf);
			// Fallback list holding just the placeholder. Each list item is a one-entry map of
			// code to display name, and the empty code marks "请选择".
			Vector<Object> data = new Vector<Object>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("", "请选择");
			data.add(map);
			if (rstCs != null && rstCs.size() > 0) {
				Vector<Object> cs_data = new Vector<Object>();
				map = new HashMap<String, String>();
				map.put("", "请选择");
				cs_data.add(map);
				for (SbfDmVO tmp : rstCs) {
					map = new HashMap<String, String>();
					map.put(tmp.getDm(), tmp.getMc());
					cs_data.add(map);
				}
				pane.cs_comboBox.updateData(cs_data);
			} else {
				pane.cs_comboBox.updateData(data);
			}
			// Any province change resets the district list to the placeholder, since the old
			// districts belong to the previous city.
			pane.qx_comboBox.updateData(data);
		} else if (cmd.equals("WLDZ_CS")) {	//所在城市选中事件
			String selCs = pane.cs_comboBox.getSelectedKey();
			if (StringUtils.isBlank(selCs)) {
				return;
			}
			List<SbfDmVO> rstXq = SpringBeanManager.dkfpsqbService.queryXqDataByCsdm(selCs);
			Vector<Object> data = new Vector<Object>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("", "请选择");
			data.add(map);
			if (rstXq != null && rstXq.size() > 0) {
				// The district row is shown only when the city has districts; checkForm and
				// getFormData skip the district while it is hidden.
				pane.qx_label.setVisible(true);
				pane.qx_comboBox.setVisible(true);
				Vector<Object> qx_data = new Vector<Object>();
				map = new HashMap<String, String>();
				map.put("", "请选择");
				qx_data.add(map);
				for (SbfDmVO tmp : rstXq) {
					map = new HashMap<String, String>();
					map.put(tmp.getDm(), tmp.getMc());
					qx_data.add(map);
				} 
				pane.qx_comboBox.updateData(qx_data);
			} else {
				pane.qx_label.setVisible(false);
				pane.qx_comboBox.setVisible(false);
			}
		} else if (cmd.equals("WLDZ_ADD")) {	//新增按钮
			// checkForm returns an empty string when every check passes, otherwise the first
			// failing message.
			String checkRst = checkForm();
			if(!"".equals(checkRst)){
				JCMessageBox.createWarningMessageBox(pane, pane.getTitle(), checkRst, 1).open();
				return;
			}
			// Flag "0" marks an add, so the map carries no dzlsh; the new serial number is read
			// from the reply below.
			Map<String, String> map = getFormData("0");
			if(!wldz.submitWldz(map)){
				JCMessageBox box = JCMessageBox.createErrorMessageBox(pane, "新增物流地址失败", CurrentUser.getErrorMsg());
				box.open();
				return;
			}
			String dzlsh ="";
			try {
				// Pulls the new address serial number out of the reply XML. If that fails, the
				// error is logged and the handler stops: no local record, no table refresh, and
				// the form keeps its input.
				dzlsh = (String) VtdXmlOperateUtil.selectByXpath(wldz.getReturnXml(), "/tirippackage/returntype/argument/dzlsh");
			} catch (Exception e1) {
				logger.error("类：WldzMgr.java，获取地址流水号出错！");
				return;
			}
			WlpsDzxx wlpsDzxx = new WlpsDzxx();
			wlpsDzxx.setDzlsh(dzlsh);
			wlpsDzxx.setDjxh(CurrentUser.get_Fdjxh());
			wlpsDzxx.setXzqhszxs_dm(map.get("sf"));
			wlpsDzxx.setXzqhds_dm(map.get("cs"));
			wlpsDzxx.setXzqhxq_dm(map.get("qx"));
			wlpsDzxx.setJddz(map.get("jddz"));
			// New addresses are stored with default flag "0", which makes the renderer show a
			// set-default button for the row.
			wlpsDzxx.setMrbz("0");
			wlpsDzxx.setLxr(map.get("lxr"));
			wlpsDzxx.setGddh(map.get("gddh"));
			wlpsDzxx.setYddh(map.get("yddh"));
			wlpsDzxx.setSfzjhm(map.get("sfzhm"));
			wlpsDzxx.setYb(map.get("yb"));
			SpringBeanManager.qyfpService.addWlpsDzxx(wlpsDzxx);
			// Reloads the page from the local store so the new row appears.
			pane.getTable().setPageData(getWldzData());
			pane.getTable().updateCurPage();
			JCMessageBox box = JCMessageBox.createInformationMessageBox(pane, "", "新增物流地址成功");
			box.open();
			clearInputText();
		} else if (cmd.equals("WLDZ_BEFORE_UPDATE")) {	
			// Editing only starts with a selected row; otherwise the click is ignored.
			int row = pane.getTable().getTable().getSelectedRow();
			if(row < 0) {
				return;  
			}
			WlpsDzxx wlpsDzxx = (WlpsDzxx) pane.getTable().getModel().getSelectedRowData();
			pane.sf_comboBox.setSelectedValue(wlpsDzxx.getXzqhszxs_dm());
			pane.cs_comboBox.setSelectedValue(wlpsDzxx.getXzqhds_dm());
			pane.qx_comboBox.setSelectedValue(wlpsDzxx.getXzqhxq_dm());
			pane.jddz_textField.setText(wlpsDzxx.getJddz());
			pane.yb_textField.setText(wlpsDzxx.getYb());
			pane.lxr_textField.setText(wlpsDzxx.getLxr());
			pane.gddh_textField.setText(wlpsDzxx.getGddh());
			pane.yddh_textField.setText(wlpsDzxx.getYddh());
			pane.sfzhm_textField.setText(wlpsDzxx.getSfzjhm());
			// The serial number stays in the pane until the update runs or the form is cleared,
			// and getFormData sends it with any flag other than "0".
			pane.setDzlshForUpdate(wlpsDzxx.getDzlsh());
			pane.bc_button.setText("修改");
			// Re-points the save button so its next click goes to the WLDZ_UPDATE branch.
			pane.bc_button.setActionCommand("WLDZ_UPDATE");
		} else if (cmd.equals("WLDZ_UPDATE")) {
			String checkRst = checkForm();
			if(!"".equals(checkRst)){
				JCMessageBox.createWarningMessageBox(pane, pane.getTitle(), checkRst, 1).open();
				return;
			}
			// Flag "1" sends the stored serial number together with the edited fields.
			Map<String, String> map = getFormData("1");
			if (wldz.submitWldz(map)) {
				WlpsDzxx wlpsDzxx = new WlpsDzxx();
				wlpsDzxx.setDzlsh(pane.getDzlshForUpdate());
				wlpsDzxx.setDjxh(CurrentUser.get_Fdjxh());
				wlpsDzxx.setXzqhszxs_dm(map.get("sf"));
				wlpsDzxx.setXzqhds_dm(map.get("cs"));
				wlpsDzxx.setXzqhxq_dm(map.get("qx"));
				wlpsDzxx.setJddz(map.get("jddz"));
				wlpsDzxx.setLxr(map.get("lxr"));
				wlpsDzxx.setGddh(map.get("gddh"));
				wlpsDzxx.setYddh(map.get("yddh"));
				wlpsDzxx.setSfzjhm(map.get("sfzhm"));
				wlpsDzxx.setYb(map.get("yb"));
				SpringBeanManager.qyfpService.updateWlpsDzxxByPrimaryKey(wlpsDzxx);
				pane.getTable().setPageData(getWldzData());
				pane.getTable().updateCurPage();
				JCMessageBox box = JCMessageBox.createInformationMessageBox(pane, "", "修改物流地址成功");
				box.open();
			} else {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(pane, "修改物流地址失败", CurrentUser.getErrorMsg());
				box.open();
			}
			// Whether the update succeeded or failed, the button returns to add mode and the form
			// is cleared, so a failed edit must be entered again.
			pane.bc_button.setText("新增");
			pane.bc_button.setActionCommand("WLDZ_ADD");
			clearInputText();
		} else if (cmd.equals("WLDZ_DELETE")) {	
			// Confirmation comes before the selection check; any answer other than 4 cancels.
			int i = JCMessageBox.createQuestionMessageBox(pane, "提示", "您确认要删除吗？").open();
			if(i != 4) {
				return;
			}
			int row = pane.getTable().getTable().getSelectedRow();
			if(row < 0) {
				return;  
			}
			WlpsDzxx wlpsDzxx = (WlpsDzxx) pane.getTable().getModel().getSelectedRowData();
			// getFormData reads the serial number from the pane, so the selected row's number is
			// swapped in for the call. The edit in progress gets its own number back right after,
			// whether or not the submit succeeded.
			String editDzlsh = pane.getDzlshForUpdate();
			pane.setDzlshForUpdate(wlpsDzxx.getDzlsh());
			// Flag "2" requests deletion; the map also carries whatever the form fields hold at
			// that moment.
			boolean deleted = wldz.submitWldz(getFormData("2"));
			pane.setDzlshForUpdate(editDzlsh);
			if (!deleted) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(pane, "删除物流地址失败", CurrentUser.getErrorMsg());
				box.open();
				return;
			}
			WlpsDzxx wlpsDzxx1 = new WlpsDzxx();
			wlpsDzxx1.setDzlsh(wlpsDzxx.getDzlsh());
			// The local delete needs only the primary key.
			SpringBeanManager.qyfpService.deleteWlpsDzxxByPrimaryKey(wlpsDzxx1);
			pane.getTable().setPageData(getWldzData());
			pane.getTable().updateCurPage();
		} else if (cmd.equals("WLDZ_SETDEFAULT")) {	
			int row = pane.getTable().getTable().getSelectedRow();
			if(row < 0) {
				return;  
			}
			WlpsDzxx wlpsDzxx = (WlpsDzxx) pane.getTable().getModel().getSelectedRowData();
			String editDzlsh = pane.getDzlshForUpdate();
			pane.setDzlshForUpdate(wlpsDzxx.getDzlsh());
			// Flag "3" requests the default change, using the same swap-and-restore of the serial
			// number as delete.
			boolean defaultSet = wldz.submitWldz(getFormData("3"));
			pane.setDzlshForUpdate(editDzlsh);
			if (!defaultSet) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(pane, "设置默认物流地址失败", CurrentUser.getErrorMsg());
				box.open();
				return;
			}
			WlpsDzxx wlpsDzxx1 = new WlpsDzxx();
			wlpsDzxx1.setDzlsh(wlpsDzxx.getDzlsh());
			wlpsDzxx1.setMrbz("1");
			// Both local updates receive the same record, holding the row's serial number and
			// default flag "1", in this order.
			SpringBeanManager.qyfpService.updateDefaultWlpsDzxx(wlpsDzxx1);
			SpringBeanManager.qyfpService.updateDefaultWlpsDzxxBydzlsh(wlpsDzxx1);
			pane.getTable().setPageData(getWldzData());
			pane.getTable().updateCurPage();
		} else if (cmd.equals("WLDZ_SEL")) {	
			int row = pane.getTable().getTable().getSelectedRow();
			if(row < 0) {
				return;  
			}
			WlpsDzxx wlpsDzxx = (WlpsDzxx) pane.getTable().getModel().getSelectedRowData();
			// Hands the chosen address back to the frame, then closes the dialog.
			pane.setWlpsDzxx(wlpsDzxx);
			pane.dispose();
		}
	}
	
	/**
	 * 表单校验
	 */
	private String checkForm() {
		// Checks run in form order and the first failure wins; the district is required only while
		// its combo is visible.
		String result = "";
		//所在省份
		if ("".equals(pane.sf_comboBox.getSelectedValue())) {
			result = "请选择所在省份!";
			return result;
		}
		//所在城市
		if ("".equals(pane.cs_comboBox.getSelectedValue())) {
			result = "请选择所在城市!";
			return result;
		}
		//所在区县
		if (pane.qx_comboBox.isVisible()) {
			if ("".equals(pane.qx_comboBox.getSelectedValue())) {
				result = "请选择所在区县!";
				return result;
			}
		}
		//街道地址
		if ("".equals(pane.jddz_textField.getText())) {
			result = "请填写街道地址!";
			return result;
		}
		//邮编
		if ("".equals(pane.yb_textField.getText())) {
			result = "请填写邮编!";
			return result;
		}
		if (!"".equals(pane.yb_textField.getText().trim())) {
			// With matches(), the whole trimmed value must be six digits not starting with 0:
			// "100000" passes, "012345" fails.
			Pattern pattern = Pattern.compile("[1-9]\\d{5}(?!\\d)"); 
			Matcher m = pattern.matcher(pane.yb_textField.getText().trim()); 
			if(!m.matches()){
				result = "邮编格式不正确!";
				return result;
			}
		}
		//联系人
		if ("".equals(pane.lxr_textField.getText())) {
			result = "请填写联系人!";
			return result;
		}
		//固定电话,移动电话 至少填写一项
		if ("".equals(pane.gddh_textField.getText()) && "".equals(pane.yddh_textField.getText())) {
			// Either phone field alone is enough; each filled one is format-checked below.
			result = "固定电话,移动电话至少填写一项!";
			return result;
		}
		//固定电话
		if (!"".equals(pane.gddh_textField.getText().trim())) {
			// A 0 plus two or three more digits as area code, an optional hyphen, then seven or
			// eight digits, e.g. "010-12345678".
			Pattern pattern = Pattern.compile("^0\\d{2,3}(\\-)?\\d{7,8}$");
			Matcher m = pattern.matcher(pane.gddh_textField.getText().trim());
			if(!m.matches()){
				result = "固定电话格式应为区号加电话号码格式!";
				return result;
			}
		}
		//移动电话
		if (!"".equals(pane.yddh_textField.getText().trim())) {
			// Eleven digits starting 13, 15 or 18. The class [^4,\D] excludes 4 after 15, so
			// "15012345678" passes and "15412345678" fails.
			Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
			Matcher m = p.matcher(pane.yddh_textField.getText().trim());
			if(!m.matches()){
				result = "移动电话格式有误!";
				return result;
			}
		}
		//身份证号
		if ("".equals(pane.sfzhm_textField.getText().trim())) {
			result = "请填写身份证号!";
			return result;
		}
		if (!"".equals(pane.sfzhm_textField.getText().trim())) {
			// The whole value must be 15 digits, or 17 digits followed by a digit, x or X.
			Pattern pattern = Pattern.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)"); 
			Matcher m = pattern.matcher(pane.sfzhm_textField.getText().trim()); 
			if(!m.matches()){
				result = "身份证号格式不对!";
				return result;
			}
		}
		return result;
	}
	
	/**
	 * 组装表单数据
	 */
	private Map<String, String> getFormData(String flag) {
		// Values go into the map untrimmed, and djxh comes from the current user rather than the
		// form.
		Map<String, String> map = new HashMap<String, String>();
		if(!"0".equals(flag)) {
			map.put("dzlsh", pane.getDzlshForUpdate());
		}
		map.put("flag", flag);
		map.put("sf", pane.sf_comboBox.getSelectedKey());
		map.put("cs", pane.cs_comboBox.getSelectedKey());
		// A hidden district combo sends an empty string instead of its stale selection.
		map.put("qx", pane.qx_comboBox.isVisible() ? pane.qx_comboBox.getSelectedKey() : "");
		map.put("jddz", pane.jddz_textField.getText());
		map.put("yb", pane.yb_textField.getText());
		map.put("lxr", pane.lxr_textField.getText());
		map.put("gddh", pane.gddh_textField.getText());
		map.put("yddh", pane.yddh_textField.getText());
		map.put("sfzhm", pane.sfzhm_textField.getText());
		map.put("djxh", CurrentUser.get_Fdjxh());
		return map;
	}
	
	/**
	 * 清空输入框
	 */
	private void clearInputText() {
		pane.sf_comboBox.setSelectedValue("");
		pane.cs_comboBox.setSelectedValue("");
		pane.qx_comboBox.setSelectedValue("");
		pane.jddz_textField.setText("");
		pane.yb_textField.setText("");
		pane.lxr_textField.setText("");
		pane.gddh_textField.setText("");
		pane.yddh_textField.setText("");
		pane.sfzhm_textField.setText("");
		// Also empties the pane's stored serial number, which getFormData would otherwise send
		// with non-add flags.
		pane.setDzlshForUpdate("");
	}
	
	public List<WlpsDzxx> getWldzData() {
		// Queries the local store with a fresh WlpsDzxx that has no fields set; add, update,
		// delete and set-default all refresh the table from this result.
		WlpsDzxx wlpsDzxx = new WlpsDzxx();
		return SpringBeanManager.qyfpService.queryWlpsDzxx(wlpsDzxx);
	}
	
}
