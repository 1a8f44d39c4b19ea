/*
 * Builds the entry form for one staff record as seven stacked rows of right-aligned labels beside
 * input widgets. Each widget is pre-filled from the given YgxxVO. When that record is null, text
 * boxes start empty, code combo boxes select fixed default codes, and the entry-date picker shows
 * today. The getters give callers the live widgets, so they read the user's edits from them
 * directly.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCLabel;
import craky.componentc.JCStringField;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class Gnygxx extends JPanel {

  private static final long serialVersionUID = 5305021899151591753L;
  /**
   * May be null; null means a blank form with defaults, and every init step checks it before
   * calling a getter.
   */
  private YgxxVO ygxx;
  private EmptyComponent firstRow;
  private EmptyComponent twoRow;
  private EmptyComponent twoRow1;
  private EmptyComponent twoRow2;
  private EmptyComponent thirdRow;
  private EmptyComponent fourRow;
  private EmptyComponent fiveRow;
  //姓名
  private JCStringField xmText;
  //证件类型
  private JMapComboBox zjlxCom;
  //证件号码
  private JCStringField zjhmText;
  //证件号码确认
  private JCStringField zjhmqrText;
  //月薪
  private JCTextField yx_tf;
  private JCTextField jbyanglaobx_tf;
  private JCTextField jbyiliaobx_tf;
  private JCTextField sybxf_tf;
  private JCTextField zfgjj_tf;
  private JCTextField qthnj_tf;
  private JCTextField njzy_tf;
  //性别
  private JMapComboBox xbCom;
  //登记状态
  private JMapComboBox djztCom;
  //用工方式
  private JMapComboBox ygfsCom;
  //职务
  private JMapComboBox zwCom;
  //职业
  private JMapComboBox zyCom;
  //工资年薪制
  private JMapComboBox nxzCom;
  private JMapComboBox pzsdfsCom;
  //入职日期
  private JCCalendarComboBox rzrqText;
  //通讯地址
  private JCStringField txdzText;
  //邮政编码
  private JCStringField yzbmText;
  //联系电话
  private JCStringField lxdhText;
  private JCStringField cxmmText;
  /**
   * Marker string that tells createCalendar to show the current date instead of parsing a stored
   * date.
   */
  private static String TODAY = "TODAY";
  /**
   * Shared preferred size for the label column, so labels line up across rows.
   */
  private Dimension lbsizet = new Dimension(120, 25);

  public Gnygxx(YgxxVO ygxx) {
    this.ygxx = ygxx;
    // Seven rows with a column count of zero, so GridLayout fits all seven row panels into a
    // single column of equal heights.
    this.setLayout(new GridLayout(7, 0));
    this.init();
  }

  private void init() {
    // Each row is added to the panel before it is filled. The init calls run in the fixed order
    // that sets the top-to-bottom row order.
    this.add(this.firstRow = createFormRow());
    this.initFirstPane();
    this.add(this.twoRow = createFormRow());
    this.initTwoPane();
    this.add(this.twoRow1 = createFormRow());
    this.initTwoPane1();
    this.add(this.twoRow2 = createFormRow());
    this.initTwoPane2();
    this.add(this.thirdRow = createFormRow());
    this.initThirdPane();
    this.add(this.fourRow = createFormRow());
    this.initFourPane();
    this.add(this.fiveRow = createFormRow());
    this.initFivePane();
  }

  private void initFirstPane() {
    // getName adds the red asterisk used on this form's required-looking labels, while labels
    // built from a plain string get no marker.
    this.firstRow.add(createLabelForm(getName("姓名："), this.lbsizet));
    this.firstRow.add(this.xmText = createTextField(this.ygxx == null ? "" : this.ygxx.getXm(), new Dimension(140, 25)));
    this.firstRow.add(createLabelForm(getName("登记状态："), this.lbsizet));
    this.firstRow.add(this.djztCom = createComboBox(XxwhPane.rzztData, this.ygxx == null ? "1" : this.ygxx.getZhdjzt_dm(), new Dimension(140, 25)));
    this.firstRow.add(createLabelForm(getName("性别："), this.lbsizet));
    this.firstRow.add(this.xbCom = createComboBox(XxwhPane.xbData, this.ygxx == null ? "0" : this.ygxx.getXbdm(), new Dimension(140, 25)));
  }

  private void initTwoPane() {
    this.twoRow.add(createLabelForm(getName("证件类型："), this.lbsizet));
    this.twoRow.add(this.zjlxCom = createComboBox(GrsdsUtil.GnsfzjlxVector, this.ygxx == null ? "201" : this.ygxx.getSfzmlb_dm(), new Dimension(140, 25)));
    this.twoRow.add(createLabelForm(getName("证件号码："), this.lbsizet));
    this.twoRow.add(this.zjhmText = createTextField(this.ygxx == null ? "" : this.ygxx.getSfzmhm(), new Dimension(140, 25)));
    this.twoRow.add(createLabelForm(getName("确认证件号码："), this.lbsizet));
    // The confirmation box starts with the same number as the main box, so an existing record
    // opens with the two fields equal.
    this.twoRow.add(this.zjhmqrText = createTextField(this.ygxx == null ? "" : this.ygxx.getSfzmhm(), new Dimension(140, 25)));
  }

  private void initTwoPane1() {
    this.twoRow1.add(createLabelForm("月薪：", this.lbsizet));
    // Monthly pay goes through BigDecimal half-up rounding to two decimals, so 3000.5 appears as
    // "3000.50". The fields below instead use plain string concatenation of the getter value.
    this.twoRow1.add(this.yx_tf = createTextField(this.ygxx == null ? "" : new BigDecimal(this.ygxx.getYx()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), new Dimension(140, 25)));
    this.twoRow1.add(createLabelForm("基本养老保险费：", this.lbsizet));
    this.twoRow1.add(this.jbyanglaobx_tf = createTextField(this.ygxx == null ? "" : this.ygxx.getJbyanglaobx() + "", new Dimension(140, 25)));
    this.twoRow1.add(createLabelForm("基本医疗保险费：", this.lbsizet));
    this.twoRow1.add(this.jbyiliaobx_tf = createTextField(this.ygxx == null ? "" : this.ygxx.getJbyiliaobx() + "", new Dimension(140, 25)));
  }

  private void initTwoPane2() {
    this.twoRow2.add(createLabelForm("失业保险费：", this.lbsizet));
    this.twoRow2.add(this.sybxf_tf = createTextField(this.ygxx == null ? "" : this.ygxx.getSybxf() + "", new Dimension(140, 25)));
    this.twoRow2.add(createLabelForm("住房公积金：", this.lbsizet));
    this.twoRow2.add(this.zfgjj_tf = createTextField(this.ygxx == null ? "" : this.ygxx.getZfgjj() + "", new Dimension(140, 25)));
    this.twoRow2.add(createLabelForm("其它：", this.lbsizet));
    this.twoRow2.add(this.qthnj_tf = createTextField(this.ygxx == null ? "" : this.ygxx.getQthnj() + "", new Dimension(140, 25)));
  }

  private void initThirdPane() {
    this.thirdRow.add(createLabelForm("年金：", this.lbsizet));
    this.thirdRow.add(this.njzy_tf = createTextField(this.ygxx == null ? "" : this.ygxx.getNjzy() + "", new Dimension(140, 25)));
    this.thirdRow.add(createLabelForm("职务：", this.lbsizet));
    this.thirdRow.add(this.zwCom = createComboBox(XxwhPane.zwData, this.ygxx == null ? "13" : this.ygxx.getZw_dm(), new Dimension(140, 25)));
    this.thirdRow.add(createLabelForm("职业：", this.lbsizet));
    this.thirdRow.add(this.zyCom = createComboBox(XxwhPane.zyData, this.ygxx == null ? "34" : this.ygxx.getZy_dm(), new Dimension(140, 25)));
  }

  private void initFourPane() {
    this.fourRow.add(createLabelForm(getName("入职日期："), this.lbsizet));
    // With no record, TODAY is passed so the picker opens on the current date.
    this.fourRow.add(this.rzrqText = createCalendar(this.ygxx == null ? TODAY : this.ygxx.getRz_rq(), new Dimension(140, 25)));
    // Unlike the other labels, this one gets its own copy of the shared size.
    this.fourRow.add(createLabelForm("工资年薪制：", new Dimension(this.lbsizet)));
    this.fourRow.add(this.nxzCom = createComboBox(XxwhPane.gznxzData, this.ygxx == null ? "0" : this.ygxx.getNxz_dm(), new Dimension(140, 25)));
    this.fourRow.add(createLabelForm("邮政编码：", this.lbsizet));
    this.fourRow.add(this.yzbmText = createTextField(this.ygxx == null ? "" : this.ygxx.getYzbm(), new Dimension(140, 25)));
  }

  private void initFivePane() {
    this.fiveRow.add(createLabelForm("联系电话：", this.lbsizet));
    this.fiveRow.add(this.lxdhText = createTextField(this.ygxx == null ? "" : this.ygxx.getLx_dh(), new Dimension(140, 25)));
    this.fiveRow.add(createLabelForm(getName("通讯地址："), this.lbsizet));
    this.fiveRow.add(this.txdzText = createTextField(this.ygxx == null ? "" : this.ygxx.getTx_dz(), new Dimension(250, 25)));
  }

  /**
   * Row container with horizontal line layout and a 4-pixel empty margin; the form adds each row's
   * label/widget pairs in the order shown.
   */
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

  /**
   * All text inputs, the pay fields included, are created as JCStringField; the pay fields are
   * only declared with the wider JCTextField type.
   */
  private JCStringField createTextField(String value, Dimension size) {
    JCStringField field = new JCStringField();
    field.setPreferredSize(size);
    field.setText(value);
    return field;
  }

  /**
   * The options are loaded before a value is selected, because selecting a code needs the option
   * list to already be present.
   */
  private JMapComboBox createComboBox(Vector<?> com, String value, Dimension size) {
    JMapComboBox com1 = new JMapComboBox();
    com1.setPreferredSize(size);
    com1.updateData(com);
    com1.setSelectedValue(value);
    return com1;
  }

  private JCCalendarComboBox createCalendar(String value, Dimension size) {
    JCCalendarComboBox cal = new JCCalendarComboBox();
    cal.setPreferredSize(size);
    java.util.Calendar ca = Calendar.getInstance();
    // If the value is blank or does not fully match ExcelHelper.pattern after trimming, neither
    // branch sets a date. The picker then keeps the date it had when created.
    if (TODAY.equals(value)) {
      ca.setTime(new Date());
      cal.setDate(ca);
    } else if (StringUtils.isNotBlank(value)) {
      Matcher m = ExcelHelper.pattern.matcher(value.trim());
      if (m.matches()) {
        ca.setTime(DateUtil.toDate(value));
        cal.setDate(ca);
      }
    }
    return cal;
  }

  /**
   * Wraps the label text in HTML so it can start with a red asterisk and a non-breaking space; for
   * example, a name label becomes a red * followed by the label.
   */
  private String getName(String name) {
    name = "<html><span style='color:red;font-size:15;'>*</span>&nbsp;" + name + "</html>";
    return name;
  }

  /**
   * The getters return the live widgets rather than copies of their values, so callers always read
   * what is on screen at call time.
   */
  public JCStringField getXmText() {
    return xmText;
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


  public JMapComboBox getYgfsCom() {
    return ygfsCom;
  }


  public JMapComboBox getZwCom() {
    return zwCom;
  }


  public JMapComboBox getZyCom() {
    return zyCom;
  }

  public JMapComboBox getNxzCom() {
    return nxzCom;
  }


  public JMapComboBox getPzsdfsCom() {
    return pzsdfsCom;
  }


  public JCCalendarComboBox getRzrqText() {
    return rzrqText;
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

  public JCStringField getZjhmqrText() {
    return zjhmqrText;
  }

  public JCTextField getYx_tf() {
    return yx_tf;
  }

  public JCTextField getJbyanglaobx_tf() {
    return jbyanglaobx_tf;
  }

  public JCTextField getJbyiliaobx_tf() {
    return jbyiliaobx_tf;
  }

  public JCTextField getSybxf_tf() {
    return sybxf_tf;
  }

  public JCTextField getZfgjj_tf() {
    return zfgjj_tf;
  }

  public JCTextField getQthnj_tf() {
    return qthnj_tf;
  }

  public JCTextField getNjzy_tf() {
    return njzy_tf;
  }

  /**
   * This only swaps the reference that getNjzy_tf returns. The field already added to the third
   * row stays on screen and keeps its text.
   */
  public void setNjzy_tf(JCTextField njzy_tf) {
    this.njzy_tf = njzy_tf;
  }

}
