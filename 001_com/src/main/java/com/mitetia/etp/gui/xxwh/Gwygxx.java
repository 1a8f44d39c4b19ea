/*
 * Builds the data-entry form for a foreign employee as seven stacked rows of right-aligned labels
 * and input widgets. Fields are pre-filled from the given YgxxVO or, when it is null, from fixed
 * default codes and blanks. The constructor runs init once, which creates, adds and then fills
 * each row panel, so every widget field is assigned before construction returns. Combo boxes take
 * their code lists from static data on XxwhPane, and date widgets are filled through
 * createCalendar. The class registers no listeners; callers read or validate the input by pulling
 * the widgets through the getters.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.model.YgxxVO;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCLabel;
import craky.componentc.JCStringField;
import craky.layout.LineLayout;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 国外员工信息
 * 
 */
public class Gwygxx extends JPanel {
	private static final long serialVersionUID = 5305021899151591753L;
	private YgxxVO ygxx;
	/**
	 * One panel per form row, in top-to-bottom order; each is filled only by its matching
	 * init*Pane method.
	 */
	private EmptyComponent firstRow;
	private EmptyComponent twoRow;
	private EmptyComponent thirdRow;
	private EmptyComponent fourRow;
	private EmptyComponent fiveRow;
	private EmptyComponent sixRow;
	private EmptyComponent sevenRow;
	// 姓名
	private JCStringField xmText;
	// 英文姓名
	private JCStringField xmeText;
	// 证件类型
	private JMapComboBox zjlxCom;
	// 证件号码
	private JCStringField zjhmText;
	// 确认证件号码
	private JCStringField zjhmqrText;
	// 性别
	private JMapComboBox xbCom;
	// 登记状态
	private JMapComboBox djztCom;
	// 国籍
	private JMapComboBox gjCom;
	// 出生日期
	private JCCalendarComboBox csrqText;
	// 何国/地区税收居民
	private JMapComboBox ssgjCom;
	// 境内是否有居所
	private JMapComboBox sfjsCom;
	// 年薪制
	private JMapComboBox nxzCom;
	// 职务
	private JMapComboBox zwCom;
	// 职业
	private JMapComboBox zyCom;
	// 凭证送达方式
	private JMapComboBox pzsdfsCom;
	// 境外通讯地址
	private JCStringField jwtxdzText;
	// 境外服务单位
	private JCStringField jwfwdwText;
	// 境内通讯地址
	private JCStringField txdzText;
	// 邮政编码
	private JCStringField yzbmText;
	// 联系电话
	private JCStringField lxdhText;
	private JCStringField cxmmText;
	// 入职日期
	private JCCalendarComboBox rzrqText;

	/**
	 * Sentinel passed to createCalendar to select the current date; createCalendar compares
	 * against the literal "TODAY", so this value must stay equal to it.
	 */
	private static String TODAY = "TODAY";
	/**
	 * Default preferred label size; wider labels pass their own Dimension instead.
	 */
	private Dimension labelD = new Dimension(98, 25);

	public Gwygxx(YgxxVO ygxx) {
		this.ygxx = ygxx;
		// Seven rows and zero columns lets GridLayout derive the column count from the component
		// count, so the seven row panels stack in a single column of equal-height cells.
		setLayout(new GridLayout(7, 0));
		init();
	}

	/**
	 * Each row must be created and added before its init*Pane call, because those methods add
	 * straight into the row field; swapping the order would hit a null field.
	 */
	private void init() {
		add(firstRow = createFormRow());
		initFirstPane();
		add(twoRow = createFormRow());
		initTwoPane();
		add(thirdRow = createFormRow());
		initThirdPane();
		add(fourRow = createFormRow());
		initFourPane();
		add(fiveRow = createFormRow());
		initFivePane();
		add(sixRow = createFormRow());
		initSixPane();
		add(sevenRow = createFormRow());
		initSevenPane();
	}

	private void initFirstPane() {
		firstRow.add(createLabelForm("姓名(中文)：", labelD));
		// A null ygxx means a new record, so text fields start empty and combos get fixed default
		// codes instead of stored ones.
		firstRow.add(xmText = createTextField(ygxx == null ? "" : ygxx.getXm(), new Dimension(120, 25)));
		firstRow.add(createLabelForm(getName("姓名(英文)："), labelD));
		firstRow.add(xmeText = createTextField(ygxx == null ? "" : ygxx.getXm_e(), new Dimension(120, 25)));
		firstRow.add(createLabelForm(getName("性别："), new Dimension(55, 25)));
		firstRow.add(xbCom = createComboBox(XxwhPane.xbData, ygxx == null ? "0" : ygxx.getXb_dm(), new Dimension(50,
				25)));
		firstRow.add(createLabelForm(getName("工资年薪制："), labelD));
		firstRow.add(nxzCom = createComboBox(XxwhPane.gznxzData, ygxx == null ? "0" : ygxx.getNxz_dm(), new Dimension(
				50, 25)));
	}

	private void initTwoPane() {
		twoRow.add(createLabelForm(getName("证件类型："), labelD));
		twoRow.add(zjlxCom = createComboBox(XxwhPane.zjlxData, ygxx == null ? "1" : ygxx.getSfzmlb_dm(), new Dimension(
				120, 25)));
		twoRow.add(createLabelForm(getName("证件号码："), labelD));
		twoRow.add(zjhmText = createTextField(ygxx == null ? "" : ygxx.getSfzmhm(), new Dimension(140, 25)));
		twoRow.add(createLabelForm(getName("确认证件号码："), labelD));
		// The confirmation field is filled with the same stored number, so an existing record
		// starts with both fields equal.
		twoRow.add(zjhmqrText = createTextField(ygxx == null ? "" : ygxx.getSfzmhm(), new Dimension(140, 25)));
	}

	@SuppressWarnings("unchecked")
	private void initThirdPane() {
		thirdRow.add(createLabelForm(getName("出生日期："), labelD));
		thirdRow.add(csrqText = createCalendar(ygxx == null ? "" : ygxx.getCs_rq(), new Dimension(120, 25)));
		// Vector.clone copies the element list but not the maps, so the removal below changes only
		// this local list and leaves XxwhPane.gjdqData whole for other users.
		Vector<HashMap<String, String>> gjData = (Vector<HashMap<String, String>>) XxwhPane.gjdqData.clone();
		for (int i=0; i<gjData.size(); i++) {
			// Only the first key of each map is checked, so each map is expected to hold one
			// code-to-name pair; an empty map would make next() throw NoSuchElementException.
			String gjdm = gjData.get(i).entrySet().iterator().next().getKey();
			if (gjdm.equals("156")) {
				// Breaking right after the removal avoids skipping the element that shifts into
				// index i; only the first entry keyed "156" is removed.
				gjData.remove(i);
				break;
			}
		}
		thirdRow.add(createLabelForm(getName("国籍："), labelD));
		thirdRow.add(gjCom = createComboBox(gjData, ygxx == null ? "840" : ygxx.getGjdq_dm(), new Dimension(
				120, 25)));
		//设置下拉框显示条目数
		gjCom.setMaximumRowCount(17);
		thirdRow.add(createLabelForm(getName("何国/地区税收居民："), new Dimension(130, 25)));
		// The nationality and tax-residence combos are built from the same filtered list, so
		// neither offers the removed code.
		thirdRow.add(ssgjCom = createComboBox(gjData, ygxx == null ? "840" : ygxx.getSsgjdq_dm(),
				new Dimension(120, 25)));
		ssgjCom.setMaximumRowCount(17);
	}

	private void initFourPane() {
		fourRow.add(createLabelForm(getName("职务："), labelD));
		fourRow.add(zwCom = createComboBox(XxwhPane.zwData, ygxx == null ? "13" : ygxx.getZw_dm(), new Dimension(120,
				25)));
		fourRow.add(createLabelForm(getName("职业："), labelD));
		fourRow.add(zyCom = createComboBox(XxwhPane.zyData, ygxx == null ? "34" : ygxx.getZy_dm(), new Dimension(120,
				25)));
		fourRow.add(createLabelForm(getName("凭证送达方式 ："), new Dimension(130, 25)));
		fourRow.add(pzsdfsCom = createComboBox(XxwhPane.pzsdfsData, ygxx == null ? "3" : ygxx.getPzsdfs_dm(),
				new Dimension(120, 25)));
	}

	private void initFivePane() {
		fiveRow.add(createLabelForm(getName("登记状态："), labelD));
		djztCom = new JMapComboBox();
		fiveRow.add(djztCom = createComboBox(XxwhPane.rzztData, ygxx == null ? "1" : ygxx.getZhdjzt_dm(), new Dimension(
				130, 25)));
		fiveRow.add(createLabelForm(getName("境内通讯地址："), labelD));
		fiveRow.add(txdzText = createTextField(ygxx == null ? "" : ygxx.getTx_dz(), new Dimension(120, 25)));
		fiveRow.add(createLabelForm(getName("境内是否有居所："), new Dimension(120, 25)));
		fiveRow.add(sfjsCom = createComboBox(XxwhPane.jsData, ygxx == null ? "0" : ygxx.getSfjs_dm(), new Dimension(100,
				25)));
	}

	private void initSixPane() {
		sixRow.add(createLabelForm("境外通讯地址：", labelD));
		sixRow.add(jwtxdzText = createTextField(ygxx == null ? "" : ygxx.getJwzz_dz(), new Dimension(120, 25)));
		sixRow.add(createLabelForm("境外服务单位：", labelD));
		sixRow.add(jwfwdwText = createTextField(ygxx == null ? "" : ygxx.getJwfwdw(), new Dimension(120, 25)));
		sixRow.add(createLabelForm(getName("入职日期："), labelD));
		// A new record defaults the hire date to today through the TODAY sentinel, while the birth
		// date above stays unset.
		sixRow.add(rzrqText = createCalendar(ygxx == null ? TODAY : ygxx.getRz_rq(), new Dimension(120, 25)));
	}

	private void initSevenPane() {
		sevenRow.add(createLabelForm("邮政编码：", labelD));
		sevenRow.add(yzbmText = createTextField(ygxx == null ? "" : ygxx.getYzbm(), new Dimension(120, 25)));
		sevenRow.add(createLabelForm("联系电话：", labelD));
		sevenRow.add(lxdhText = createTextField(ygxx == null ? "" : ygxx.getLx_dh(), new Dimension(120, 25)));
	}

	private EmptyComponent createFormRow() {
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout(0, 0, 10, 0));
		ec.setBorder(new EmptyBorder(4, 4, 4, 4));
		return ec;
	}

	private JCLabel createLabelForm(String name, Dimension size) {
		JCLabel label = new JCLabel(name);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setPreferredSize(size);
		return label;
	}

	private JCStringField createTextField(String value, Dimension size) {
		JCStringField field = new JCStringField();
		field.setPreferredSize(size);
		field.setText(value);
		return field;
	}

	/**
	 * The code list is loaded before the selection is made, so the value is looked up against the
	 * freshly loaded entries.
	 */
	private JMapComboBox createComboBox(Vector<?> values, String value, Dimension size) {
		JMapComboBox combo = new JMapComboBox();
		combo.setPreferredSize(size);
		combo.updateData(values);
		combo.setSelectedValue(value);
		return combo;
	}

	/**
	 * A "TODAY" value sets the current date; any other non-blank value is parsed by DateUtil only
	 * when it fully matches ExcelHelper.pattern; blank or non-matching values leave the calendar
	 * as constructed.
	 */
	private JCCalendarComboBox createCalendar(String value, Dimension size) {
		JCCalendarComboBox cal = new JCCalendarComboBox();
		cal.setPreferredSize(size);
		Calendar ca = Calendar.getInstance();
		if ("TODAY".equals(value)) {
			ca.setTime(new Date());
			cal.setDate(ca);
		} else if (StringUtils.isNotBlank(value)) {
			Matcher m = ExcelHelper.pattern.matcher(value);
			if (m.matches()) {
				ca.setTime(DateUtil.toDate(value));
				cal.setDate(ca);
			}
		}
		return cal;
	}

	/**
	 * Wraps the label in HTML with a red asterisk that marks the field as required; for example
	 * "性别：" becomes <html><span style='color:red;font-size:12;'>*</span>&nbsp;性别：</html>. Labels
	 * built without it, such as postcode and phone, show no asterisk.
	 */
	private String getName(String name) {
		name = new StringBuilder("<html><span style='color:red;font-size:12;'>*</span>&nbsp;").append(name).append(
				"</html>").toString();
		return name;
	}

	/**
	 * Getters hand out the live widgets rather than their values, so callers see the current input
	 * and can also change the widgets directly.
	 */
	public JCStringField getXmText() {
		return xmText;
	}

	public JCStringField getXmeText() {
		return xmeText;
	}

	public JMapComboBox getZjlxCom() {
		return zjlxCom;
	}

	public JCStringField getZjhmText() {
		return zjhmText;
	}

	public JMapComboBox getXbCom() {
		return xbCom;
	}

	public JMapComboBox getDjztCom() {
		return djztCom;
	}

	public JMapComboBox getGjCom() {
		return gjCom;
	}

	public JCCalendarComboBox getCsrqText() {
		return csrqText;
	}

	public JMapComboBox getSsgjCom() {
		return ssgjCom;
	}

	public JMapComboBox getSfjsCom() {
		return sfjsCom;
	}

	public JMapComboBox getNxzCom() {
		return nxzCom;
	}

	public JMapComboBox getZwCom() {
		return zwCom;
	}

	public JMapComboBox getZyCom() {
		return zyCom;
	}

	public JMapComboBox getPzsdfsCom() {
		return pzsdfsCom;
	}

	public JCStringField getJwtxdzText() {
		return jwtxdzText;
	}

	public JCStringField getJwfwdwText() {
		return jwfwdwText;
	}

	public JCStringField getTxdzText() {
		return txdzText;
	}

	public JCStringField getYzbmText() {
		return yzbmText;
	}

	public JCStringField getLxdhText() {
		return lxdhText;
	}

	public JCStringField getCxmmText() {
		return cxmmText;
	}

	public JCCalendarComboBox getRzrqText() {
		return rzrqText;
	}

	public JCStringField getZjhmqrText() {
		return zjhmqrText;
	}

}
