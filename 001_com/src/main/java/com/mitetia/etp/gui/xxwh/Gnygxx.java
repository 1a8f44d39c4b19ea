/*
 * Builds a five-row form for one employee record and keeps each input widget in a field, so
 * callers can read the entered values back through the getters. The constructor sets a five-row
 * grid, and init adds each row to the panel and then fills it, so rows appear top to bottom in
 * call order. Every widget is seeded from the YgxxVO given to the constructor. When that record is
 * null, text fields start empty, combo boxes start on a fixed default code and the date picker
 * starts on today. Combo entries come from the shared code vectors on XxwhPane.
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
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 描述： 员工信息 输入 Panel
 */
public class Gnygxx extends JPanel {

    private static final long serialVersionUID = 5305021899151591753L;

    /**
     * Record the widgets are seeded from; it may be null, and every init method checks that before
     * reading it.
     */
    private YgxxVO ygxx;

    private EmptyComponent firstRow;// 第一行
    private EmptyComponent twoRow;// 第二行
    private EmptyComponent thirdRow;// 第三行
    private EmptyComponent fourRow;// 第四行
    private EmptyComponent fiveRow;// 第五行

    private JCStringField xmText;
    private JMapComboBox zjlxCom;
    private JCStringField zjhmText;
    private JCStringField zjhmqrText;
    private JMapComboBox xbCom;
    private JMapComboBox djztCom;
    private JMapComboBox ygfsCom;
    private JMapComboBox zwCom;
    private JMapComboBox zyCom;
    private JMapComboBox nxzCom;
    private JMapComboBox pzsdfsCom;
    private JCCalendarComboBox rzrqText;
    private JCStringField txdzText;
    private JCStringField yzbmText;
    private JCStringField lxdhText;

    private JCStringField cxmmText;

    /**
     * Sentinel passed to createCalendar to mean the current date; it is compared with equals, so a
     * record whose date string is literally this text also gets today.
     */
    private static String TODAY = "TODAY";

    // setLabelSize
    private Dimension lbsizeo = new Dimension(73, 25);

    /**
     * Wider label size (98 against 73 for lbsizeo), used for the longer captions such as 证件号码 and
     * 凭证送达方式.
     */
    private Dimension lbsizet = new Dimension(98, 25);

    public Gnygxx(YgxxVO ygxx) {
        this.ygxx = ygxx;
        // Five rows and zero columns lets GridLayout derive the column count from the number of
        // components; with the five rows added in init that is one column, with all rows the same
        // height.
        setLayout(new GridLayout(5, 0));
        init();
    }

    private void init() {

        // 1
        add(firstRow = createFormRow());
        // Each row is added to the panel before its init method fills it, and swapping two
        // add/init pairs reorders the rows on screen.
        initFirstPane();
        // 2
        add(twoRow = createFormRow());
        initTwoPane();

        // 3
        add(thirdRow = createFormRow());
        initThirdPane();

        // 4
        add(fourRow = createFormRow());
        initFourPane();

        // 5
        add(fiveRow = createFormRow());
        initFivePane();
    }

    private void initFirstPane() {
        // 第一行 姓名 登记状态 用工方式 性别
        // 姓名
        firstRow.add(createLabelForm(getName("姓名："), lbsizeo));
        // The record's value goes into the field as given; with no record the field starts blank.
        firstRow.add(xmText =
                createTextField(this.ygxx == null ? StringUtils.EMPTY : this.ygxx.getXm(), new Dimension(120, 25)));

        // 登记状态
        firstRow.add(createLabelForm(getName("登记状态："), lbsizeo));
        // With no record this combo starts on code "1" from XxwhPane.rzztData; the other combos
        // follow the same pattern, each with its own default code and data vector.
        firstRow.add(djztCom =
                createComboBox(XxwhPane.rzztData, this.ygxx == null ? "1" : this.ygxx.getZhdjzt_dm(),
                        new Dimension(100, 25)));

        // 用工方式
        firstRow.add(createLabelForm(getName("用工方式："), lbsizeo));
        firstRow.add(ygfsCom =
                createComboBox(XxwhPane.ygfsData, this.ygxx == null ? "1" : this.ygxx.getYgfs_dm(), new Dimension(120, 25)));

        // 性别
        firstRow.add(createLabelForm(getName("性别："), lbsizeo));
        firstRow.add(xbCom =
                createComboBox(XxwhPane.xbData, this.ygxx == null ? "0" : this.ygxx.getXb_dm(), new Dimension(50, 25)));
    }

    private void initTwoPane() {
        // 证件类型 证件号码 证件号码（确认）
        // 证件类型
        twoRow.add(createLabelForm(getName("证件类型："), lbsizeo));
        twoRow.add(zjlxCom =
                createComboBox(XxwhPane.zjlxData, this.ygxx == null ? "6" : this.ygxx.getSfzmlb_dm(), new Dimension(120, 25)));

        // 证件号码
        twoRow.add(createLabelForm(getName("证件号码："), lbsizet));
        twoRow.add(zjhmText =
                createTextField(this.ygxx == null ? StringUtils.EMPTY : this.ygxx.getSfzmhm(), new Dimension(140, 25)));

        // 确认证件号码
        twoRow.add(createLabelForm(getName("确认证件号码："), lbsizet));
        // The confirmation field is seeded with the same getSfzmhm value as zjhmText, so an
        // existing record starts with both fields equal and a new one starts with both empty.
        twoRow.add(zjhmqrText =
                createTextField(this.ygxx == null ? StringUtils.EMPTY : this.ygxx.getSfzmhm(), new Dimension(140, 25)));
    }

    private void initThirdPane() {
        // 第三行 : 职务 职业 工资年薪制
        // 职务
        thirdRow.add(createLabelForm(getName("职务："), lbsizeo));
        thirdRow.add(zwCom =
                createComboBox(XxwhPane.zwData, this.ygxx == null ? "13" : this.ygxx.getZw_dm(), new Dimension(120, 25)));
        // 职业
        thirdRow.add(createLabelForm(getName("职业："), lbsizet));
        thirdRow.add(zyCom =
                createComboBox(XxwhPane.zyData, this.ygxx == null ? "34" : this.ygxx.getZy_dm(), new Dimension(120, 25)));
        // 工资年薪制
        thirdRow
                .add(createLabelForm(getName("工资年薪制："), new Dimension(95, 25)));
        thirdRow.add(nxzCom =
                createComboBox(XxwhPane.gznxzData, this.ygxx == null ? "0" : this.ygxx.getNxz_dm(), new Dimension(120, 25)));
    }

    private void initFourPane() {
        // 第四行 : 入职日期 凭证送达方式 邮政编码
        // 入职日期 --
        fourRow.add(createLabelForm(getName("入职日期："), lbsizeo));
        // With no record the TODAY sentinel is passed, so the picker shows the current date;
        // otherwise the stored date string goes to createCalendar to be parsed.
        fourRow.add(rzrqText =
                createCalendar(this.ygxx == null ? TODAY : this.ygxx.getRz_rq(), new Dimension(120, 25)));
        // 凭证送达方式
        fourRow.add(createLabelForm(getName("凭证送达方式："), lbsizet));
        fourRow.add(pzsdfsCom =
                createComboBox(XxwhPane.pzsdfsData, this.ygxx == null ? "3" : this.ygxx.getPzsdfs_dm(), new Dimension(
                        120, 25)));

        // 邮政编码
        fourRow.add(createLabelForm("邮政编码：", lbsizeo));
        fourRow.add(yzbmText =
                createTextField(this.ygxx == null ? StringUtils.EMPTY : this.ygxx.getYzbm(), new Dimension(120, 25)));
    }

    private void initFivePane() {
        // 第五行 : 联系电话 通讯地址
        // 联系电话
        fiveRow.add(createLabelForm("联系电话：", lbsizet));
        fiveRow.add(lxdhText =
                createTextField(this.ygxx == null ? StringUtils.EMPTY : this.ygxx.getLx_dh(), new Dimension(120, 25)));

        // 通讯地址
        fiveRow.add(createLabelForm(getName("通讯地址："), lbsizet));
        fiveRow.add(txdzText =
                createTextField(this.ygxx == null ? StringUtils.EMPTY : this.ygxx.getTx_dz(), new Dimension(250, 25)));
    }

    private EmptyComponent createFormRow() {
        EmptyComponent ec = new EmptyComponent();
        // Each row lays its label and widget pairs out with LineLayout, and the 4-pixel empty
        // border keeps adjacent rows and the panel edge apart.
        ec.setLayout(new LineLayout(0, 0, 10, 0));
        ec.setBorder(new EmptyBorder(4, 4, 4, 4));
        return ec;
    }

    // 1. label
    private JCLabel createLabelForm(String name, Dimension size) {
        JCLabel label = new JCLabel(name);
        // The caption is right-aligned against the widget that follows it, and the fixed preferred
        // size gives captions of one size class the same width.
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        label.setPreferredSize(size);
        return label;
    }

    // 2. Text
    private JCStringField createTextField(String value, Dimension size) {
        JCStringField field = new JCStringField();
        field.setPreferredSize(size);
        field.setText(value);
        return field;
    }

    // 3. Combox
    private JMapComboBox createComboBox(Vector<?> values, String value, Dimension size) {
        JMapComboBox comboBox = new JMapComboBox();
        comboBox.setPreferredSize(size);
        // updateData runs before setSelectedValue, so the selection is applied only after the
        // entries are in place.
        comboBox.updateData(values);
        comboBox.setSelectedValue(value);
        return comboBox;
    }

    // 4.Calendar
    private JCCalendarComboBox createCalendar(String value, Dimension size) {
        JCCalendarComboBox cal = new JCCalendarComboBox();
        cal.setPreferredSize(size);
        // Calendar.getInstance starts at the current time. setDate is called only for TODAY or for
        // a string that fully matches ExcelHelper.pattern, so a blank or non-matching value leaves
        // the picker as it was constructed.
        Calendar calendar = Calendar.getInstance();
        if (TODAY.equals(value)) {
            calendar.setTime(new Date());
            cal.setDate(calendar);
        } else if (StringUtils.isNotBlank(value)) {
            // The trimmed text must match the whole pattern (matches, not find) before
            // DateUtil.toDate is tried, so strings in other forms never reach the parser.
            Matcher matcher = ExcelHelper.pattern.matcher(value.trim());
            if (matcher.matches()) {
                calendar.setTime(DateUtil.toDate(value));
                cal.setDate(calendar);
            }
        }
        return cal;
    }

    /**
     * The result is, for example, "<html><span ...>*</span>&nbsp;姓名：</html>". JCLabel renders it
     * as HTML because of the leading <html> tag.
     */
    private String getName(String name) {
        name = new StringBuilder("<html><span style='color:red;font-size:12;'>").append("*").append("</span>&nbsp;")
                .append(name).append("</html>").toString();
        return name;
    }

    /**
     * xmText
     * @return
     */
    public JCStringField getXmText() {
        return xmText;
    }

    /**
     * zjlxCom
     * @return
     */
    public JMapComboBox getZjlxCom() {
        return zjlxCom;
    }

    /**
     * zjhmText
     * @return
     */
    public JCStringField getZjhmText() {
        return zjhmText;
    }

    /**
     * xbCom
     * @return
     */
    public JMapComboBox getXbCom() {
        return xbCom;
    }

    /**
     * djztCom
     * @return
     */
    public JMapComboBox getDjztCom() {
        return djztCom;
    }

    /**
     * ygfsCom
     * @return
     */
    public JMapComboBox getYgfsCom() {
        return ygfsCom;
    }

    /**
     * zwCom
     * @return
     */
    public JMapComboBox getZwCom() {
        return zwCom;
    }

    /**
     * zyCom
     * @return
     */
    public JMapComboBox getZyCom() {
        return zyCom;
    }

    /**
     * nxzCom
     * @return
     */
    public JMapComboBox getNxzCom() {
        return nxzCom;
    }

    /**
     * pzsdfsCom
     * @return
     */
    public JMapComboBox getPzsdfsCom() {
        return pzsdfsCom;
    }

    /**
     * rzrqText
     * @return
     */
    public JCCalendarComboBox getRzrqText() {
        // Returns the date picker built in initFourPane, not a text field, despite the Text
        // suffix.
        return rzrqText;
    }

    /**
     * txdzText
     * @return
     */
    public JCStringField getTxdzText() {
        return txdzText;
    }

    /**
     * yzbmText
     * @return
     */
    public JCStringField getYzbmText() {
        return yzbmText;
    }

    /**
     * lxdhText
     * @return
     */
    public JCStringField getLxdhText() {
        return lxdhText;
    }

    /**
     * cxmmText
     * @return
     */
    public JCStringField getCxmmText() {
        return cxmmText;
    }

    /**
     * zjhmqrText
     * @return
     */
    public JCStringField getZjhmqrText() {
        return zjhmqrText;
    }

}
