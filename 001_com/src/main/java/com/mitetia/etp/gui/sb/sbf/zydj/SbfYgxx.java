/*
 * Builds a Swing form panel for one person's record, prefilled from a ZyRequestVo or, when that is
 * null, from fixed default codes. The constructor sizes a check-box array and a GridLayout from
 * CurrentUser.getHdmap(). fillPane then adds three fixed rows of labelled fields, followed by one
 * check-box row per map entry. Typing a 15- or 18-digit number into zjhmText while zjlxCom's key
 * is "6" refills xbCom and csrqText from its digits. Callers read the entered values back through
 * the getters, including the check-box array, whose names carry each map key and value.
 */
package com.mitetia.etp.gui.sb.sbf.zydj;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCCheckBox;
import craky.componentc.JCLabel;
import craky.componentc.JCStringField;
import craky.layout.LineLayout;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang.StringUtils;

public class SbfYgxx extends JPanel {

    private static final long serialVersionUID = 5305021899151591753L;
    /**
     * Source of the initial values; may be null, in which case each field falls back to the
     * literal default given where it is created.
     */
    private ZyRequestVo zyvo;

    private EmptyComponent firstRow;
    private EmptyComponent twoRow;
    private EmptyComponent thirdRow;

    private JCStringField xmText;

    private JMapComboBox zjlxCom;

    private JMapComboBox hjlxCom;

    private JCStringField zjhmText;

    private JCStringField zjhmqrText;

    private JMapComboBox xbCom;

    private JMapComboBox bgyyCom;

    private JMapComboBox gjdqCom;

    private JMapComboBox ygxsCom;

    private JMapComboBox rylbCom;

    private JMapComboBox ryztCom;

    private JCCalendarComboBox csrqText;

    private JCStringField jfgzText;

    /**
     * Sentinel passed to createCalendar meaning "use the current date"; it is compared with
     * equals, so only this exact text triggers it.
     */
    private static String TODAY = "TODAY";
    /**
     * One check box per CurrentUser.getHdmap() entry, indexed in that map's iteration order and
     * filled by fillDynamicRow.
     */
    private JCCheckBox[] sbxzCbx;
    /**
     * Shared preferred sizes: lbsizeo for most labels and lbsizex for several inputs.
     */
    private Dimension lbsizeo = new Dimension(73, 25);
    private Dimension lbsizex = new Dimension(105, 25);

    public SbfYgxx(ZyRequestVo zyvo) {
        this.zyvo = zyvo;
        // The array and the grid are sized from the same map that fillDynamicRow walks later, so
        // the map must keep its size in between or the check-box indexes would no longer fit the
        // array.
        sbxzCbx = new JCCheckBox[CurrentUser.getHdmap().size()];
        // With zero columns, GridLayout derives the column count from the row count; the three
        // form rows plus one row per map entry fit within size() + 4 rows.
        setLayout(new GridLayout(CurrentUser.getHdmap().size() + 4, 0));
        fillPane();
    }

    private void fillPane() {
        // Order matters: the listener registered in fillFirstPane writes to xbCom and csrqText,
        // which only fillTwoPane creates, and rows appear in the grid in the order they are added.
        add(firstRow = createFormRow());
        fillFirstPane();

        add(twoRow = createFormRow());
        fillTwoPane();

        add(thirdRow = createFormRow());
        fillThirdPane();
        fillDynamicRow();
    }

    private void fillFirstPane() {
        firstRow.add(createLabelForm(getName("变更原因："), lbsizeo));

        // Each literal code here and below is used only when zyvo is null; otherwise the code
        // stored in zyvo is selected.
        firstRow.add(bgyyCom = createComboBox(CurrentUser.getSbf_bgyyData(), zyvo == null ? "11" : zyvo.getBgyyDm(), lbsizex));

        firstRow.add(createLabelForm(getName("国籍："), lbsizeo));
        firstRow.add(gjdqCom = createComboBox(CurrentUser.getSbf_gjdqData(), zyvo == null ? "156" : zyvo.getGjDm(), lbsizex));

        firstRow.add(createLabelForm(getName("证件类型："), lbsizeo));
        firstRow.add(zjlxCom = createComboBox(CurrentUser.getSbf_sfzmlbData(), zyvo == null ? "6" : zyvo.getSfzmlbDm(), new Dimension(120, 25)));

        firstRow.add(createLabelForm(getName("证件号码："), lbsizeo));
        // The text is set before the listener below is attached, so a prefilled number does not
        // trigger the auto-fill; only later edits do.
        firstRow.add(zjhmText = createTextField(zyvo == null ? "" : zyvo.getSfzmhm(), new Dimension(140, 25)));
        // 添加监听 自动填充性别、出生日期
        zjhmText.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void removeUpdate(DocumentEvent e) {
                // All three callbacks use the same test: the selected key must be "6" and the
                // trimmed text must be exactly 15 digits, 18 digits, or 17 digits followed by x/X,
                // so partial input is ignored until its length is complete.
                if (zjlxCom.getSelectedKey().equals("6") && StringUtils.isNotBlank(zjhmText.getText().trim())
                        && zjhmText.getText().trim().matches("(^\\d{15}$)|(^\\d{18}$)|(^(\\d{17}(\\d|x|X))$)")) {
                    updateXbCsrq(zjhmText.getText().trim());
                }

            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                if (zjlxCom.getSelectedKey().equals("6") && StringUtils.isNotBlank(zjhmText.getText())
                        && zjhmText.getText().trim().matches("(^\\d{15}$)|(^\\d{18}$)|(^(\\d{17}(\\d|x|X))$)")) {
                    updateXbCsrq(zjhmText.getText().trim());
                }

            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                if (zjlxCom.getSelectedKey().equals("6") && StringUtils.isNotBlank(zjhmText.getText().trim())
                        && zjhmText.getText().trim().matches("(^\\d{15}$)|(^\\d{18}$)|(^(\\d{17}(\\d|x|X))$)")) {
                    updateXbCsrq(zjhmText.getText().trim());
                }
            }

            /**
             * Description : 根据身份证件号码刷新性别、出生日期
             * @param sfzmhm
             */
            private void updateXbCsrq(String sfzmhm) {
                // Only the two lengths are handled; for any other length both values stay empty
                // and neither component is touched.
                String birthdayValue = "";
                String year = "";
                String month = "";
                String day = "";
                String xbDm = "";
                if (15 == sfzmhm.length()) {
                    // 15-digit form: positions 6–7 are a two-digit year, prefixed with "20" below
                    // 10 and "19" otherwise, so "05" gives 2005 and "85" gives 1985; positions
                    // 8–11 give month and day.
                    birthdayValue = sfzmhm.substring(6, 8);
                    if (Integer.parseInt(birthdayValue) < 10) {
                        birthdayValue = "20" + birthdayValue;
                    } else {
                        birthdayValue = "19" + birthdayValue;
                    }
                    month = sfzmhm.substring(8, 10);
                    day = sfzmhm.substring(10, 12);
                    birthdayValue += "-" + month + "-" + day;
                    // Sex code from the parity of the digit at index 14: n / 2 * 2 differs from n
                    // only when n is odd, so odd gives "0" and even gives "1".
                    if ((Integer.parseInt(String.valueOf(sfzmhm.charAt(14))) / 2 * 2) != Integer.parseInt(String.valueOf(sfzmhm
                            .charAt(14)))) {
                        xbDm = "0"; // 男
                    } else {
                        xbDm = "1"; // 女
                    }
                } else if (18 == sfzmhm.length()) {
                    // 18-digit form: positions 6–13 read as yyyyMMdd, so 19900315 there gives
                    // "1990-03-15"; the digit at index 16 sets the sex code as above, e.g. 3 gives
                    // "0". A trailing x/X sits only at index 17, so index 16 is always a digit.
                    year = sfzmhm.substring(6, 10);
                    month = sfzmhm.substring(10, 12);
                    day = sfzmhm.substring(12, 14);
                    birthdayValue = year + "-" + month + "-" + day;
                    if ((Integer.parseInt(String.valueOf(sfzmhm.charAt(16))) / 2 * 2) != Integer.parseInt(String.valueOf(sfzmhm
                            .charAt(16)))) {
                        xbDm = "0"; // 男
                    } else {
                        xbDm = "1"; // 女
                    }
                }

                // The null checks cover edits made before fillTwoPane has created these
                // components.
                if (StringUtils.isNotBlank(xbDm) && null != xbCom) {
                    xbCom.setSelectedValue(xbDm);
                }
                if (StringUtils.isNotBlank(birthdayValue) && null != csrqText) {
                    // Any exception from parsing or setting the date is printed and swallowed, so
                    // the calendar keeps its previous value.
                    try {
                        Calendar ca = Calendar.getInstance();
                        ca.setTime(DateUtil.toDate(birthdayValue));
                        csrqText.setDate(ca);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void fillTwoPane() {
        twoRow.add(createLabelForm(getName("姓名："), lbsizeo));
        twoRow.add(xmText = createTextField(zyvo == null ? "" : zyvo.getXm(), lbsizex));

        twoRow.add(createLabelForm(getName("性别："), lbsizeo));
        twoRow.add(xbCom = createComboBox(SbfzydjPane.xbData, zyvo == null ? "0" : zyvo.getXbDm(), new Dimension(50, 25)));

        // This label is passed without getName, so it gets no red asterisk.
        twoRow.add(createLabelForm("出生日期：", new Dimension(128, 25)));
        // trimToEmpty turns a null birth date into "", which createCalendar treats as no date to
        // set.
        twoRow.add(csrqText = createCalendar(zyvo == null ? TODAY : StringUtils.trimToEmpty(zyvo.getCsRq()), new Dimension(120, 25)));

        twoRow.add(createLabelForm(getName("户籍类型："), lbsizeo));

        twoRow.add(hjlxCom = createComboBox(CurrentUser.getSbf_hjlbData(), zyvo == null ? "6" : zyvo.getHjlxDm(), new Dimension(120, 25)));
    }

    private void fillThirdPane() {
        thirdRow.add(createLabelForm(getName("用工形式："), lbsizeo));

        thirdRow.add(ygxsCom = createComboBox(CurrentUser.getSbf_ygxsData(), zyvo == null ? "13" : zyvo.getYgxsDm(), lbsizex));

        // 人员类别
        thirdRow.add(createLabelForm(getName("人员类别："), lbsizeo));
        thirdRow.add(rylbCom = createComboBox(CurrentUser.getSbf_rylbData(), zyvo == null ? "34" : zyvo.getRylbDm(), lbsizex));

        // 人员状态
        thirdRow.add(createLabelForm(getName("人员状态："), lbsizeo));
        thirdRow.add(ryztCom = createComboBox(CurrentUser.getSbf_ryztData(), zyvo == null ? "0" : zyvo.getRyztDm(), new Dimension(120,
                25)));
        // 缴费工资
        thirdRow.add(createLabelForm(getName("缴费工资："), lbsizeo));
        thirdRow.add(jfgzText = createTextField(zyvo == null ? "" : zyvo.getJfgz(), new Dimension(120, 25)));
    }

    /**
     * Adds one row per map entry, each with a check box named "key-value", so callers can recover
     * the map key from getSbxzCbx().
     */
    private void fillDynamicRow() {
        Iterator<Map.Entry<String, String>> it = CurrentUser.getHdmap().entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry<String, String> en = it.next();
            EmptyComponent ec = createFormRow();
            ec.setLayout(new LineLayout(10, 0, 10, 0));
            sbxzCbx[i] = new JCCheckBox();
            // 初始化 CheckBox 名称
            sbxzCbx[i].setName(en.getKey() + "-" + en.getValue());
            JCLabel jl = null;
            jl = createLabelForm(en.getValue(), new Dimension(350, 25));

            // 判断在职人员是不是 参保到的险种。如果是 设置为选中且不可更改
            if (CurrentUser.getBxhdmap() != null && !CurrentUser.getBxhdmap().isEmpty() &&
                    CurrentUser.getBxhdmap().containsKey(en.getKey())) {
                sbxzCbx[i].setSelected(true);
                sbxzCbx[i].setEnabled(false);
                jl = createLabelForm(getName(en.getValue()), new Dimension(350, 25));
            }
            // A key found in zyvo.getCbxz() by substring search is also checked, but it stays
            // editable unless the previous test disabled it.
            if (null != zyvo && StringUtils.isNotBlank(zyvo.getCbxz()) && zyvo.getCbxz().contains(en.getKey())) {
                sbxzCbx[i].setSelected(true);
            }
            ec.add(sbxzCbx[i]);
            // Alignment is set after the possible replacement, so it applies to whichever label is
            // added.
            jl.setHorizontalAlignment(JCLabel.LEFT);
            ec.add(jl);
            add(ec);
            i++;
        }
    }

    /**
     * Each row gets its own layout and a 4-pixel empty border on every side.
     */
    private EmptyComponent createFormRow() {
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new LineLayout(0, 0, 10, 0));
        ec.setBorder(new EmptyBorder(4, 4, 4, 4));
        return ec;
    }

    private JCLabel createLabelForm(String name, Dimension size) {
        JCLabel label = new JCLabel(name);
        label.setHorizontalAlignment(JCLabel.RIGHT);
        label.setPreferredSize(size);
        return label;
    }

    private JCStringField createTextField(String value, Dimension size) {
        JCStringField field = new JCStringField();
        field.setPreferredSize(size);
        field.setText(value);
        return field;
    }

    private JMapComboBox createComboBox(Vector<?> values, String value, Dimension size) {
        JMapComboBox com = new JMapComboBox();
        com.setPreferredSize(size);
        // The data is loaded before the selection, so the requested code can be found among the
        // items.
        com.updateData(values);
        com.setSelectedValue(value);
        return com;
    }

    private JCCalendarComboBox createCalendar(String value, Dimension size) {
        JCCalendarComboBox cal = new JCCalendarComboBox();
        cal.setPreferredSize(size);
        Calendar ca = Calendar.getInstance();
        // Three cases: TODAY selects the current date, an empty string leaves the calendar's own
        // default, and any other text goes to DateUtil.toDate. The listener feeds that same parser
        // with yyyy-MM-dd strings.
        if (TODAY.equals(value)) {
            ca.setTime(new Date());
            cal.setDate(ca);
        } else if (!"".equals(value)) {
            ca.setTime(DateUtil.toDate(value));
            cal.setDate(ca);
        }
        return cal;
    }

    private String getName(String name) {
        // Swing renders label text beginning with <html> as HTML, so this prefixes a red asterisk
        // and a non-breaking space; the result is for display only.
        name = "<html><span style='color:red;font-size:12;'>*</span>&nbsp;" + name + "</html>";
        return name;
    }

    /**
     * @return the xmText
     */
    public JCStringField getXmText() {
        return xmText;
    }

    /**
     * @return the zjlxCom
     */
    public JMapComboBox getZjlxCom() {
        return zjlxCom;
    }

    /**
     * @return the zjhmText
     */
    public JCStringField getZjhmText() {
        return zjhmText;
    }

    /**
     * @return the xbCom
     */
    public JMapComboBox getXbCom() {
        return xbCom;
    }

    /**
     * @return the bgyyCom
     */
    public JMapComboBox getBgyyCom() {
        return bgyyCom;
    }

    /**
     * @return the gjdqCom
     */
    public JMapComboBox getGjdqCom() {
        return gjdqCom;
    }

    /**
     * @return the ygxsCom
     */
    public JMapComboBox getYgxsCom() {
        return ygxsCom;
    }

    /**
     * @return the rylbCom
     */
    public JMapComboBox getRylbCom() {
        return rylbCom;
    }

    /**
     * @return the ryztCom
     */
    public JMapComboBox getRyztCom() {
        return ryztCom;
    }

    /**
     * @return the csrqText
     */
    public JCCalendarComboBox getCsrqText() {
        return csrqText;
    }

    /**
     * @return the zjhmqrText
     */
    public JCStringField getZjhmqrText() {
        return zjhmqrText;
    }

    /**
     * @return the hjlxCom
     */
    public JMapComboBox getHjlxCom() {
        return hjlxCom;
    }

    /**
     * @param hjlxCom the hjlxCom to set
     */
    public void setHjlxCom(JMapComboBox hjlxCom) {
        // Only swaps the field; the combo box already shown in twoRow stays on screen.
        this.hjlxCom = hjlxCom;
    }

    /**
     * @return the jfgzText
     */
    public JCStringField getJfgzText() {
        return jfgzText;
    }

    /**
     * @param jfgzText the jfgzText to set
     */
    public void setJfgzText(JCStringField jfgzText) {
        // Only swaps the field; the text field already shown in thirdRow stays on screen.
        this.jfgzText = jfgzText;
    }

    /**
     * @return the sbxzCbx
     */
    public JCCheckBox[] getSbxzCbx() {
        // Returns the array itself rather than a copy, so changes made by callers are seen by this
        // panel.
        return sbxzCbx;
    }

    /**
     * @param tbztCbx the sbxzCbx to set
     */
    public void setSbxzCbx(JCCheckBox[] tbztCbx) {
        // Replaces only the array reference; the check boxes already added to the panel stay on
        // screen.
        this.sbxzCbx = tbztCbx;
    }

}
