/*
 * Builds a form panel for one person's details, prefilled from a ZyRequestVo or from fixed default
 * codes when it is null. Four fixed rows of labelled fields are followed by one checkbox row per
 * entry of CurrentUser.getHdmap(). Both the grid row count and the sbxzCbx length are taken from
 * that map's size, so the map must not change while the panel is built. Listeners link fields:
 * picking region 344, 446 or 158 sets the document and household types and forces a prefix on the
 * document number, and a 15- or 18-character number under document type "6" fills gender and birth
 * date. The getters hand the components to the caller.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
    private static final long              serialVersionUID = 5305021899151591753L;
    
    private ZyRequestVo                    zyvo;
    
    private EmptyComponent                 firstRow;
    
    private EmptyComponent                 twoRow;
    
    private EmptyComponent                 thirdRow;
    
    private EmptyComponent                 fourRow;
    
    private JCStringField                  xmText;
    
    private JMapComboBox                   zjlxCom;
    
    private JMapComboBox                   hjlxCom;
    
    private JCStringField                  zjhmText;
    
    private JCStringField                  zjhmqrText;									//证件号码
    
    private JMapComboBox                   xbCom;
    
    private JMapComboBox                   bgyyCom;
    
    private JMapComboBox                   gjdqCom;
    
    private JMapComboBox                   ygxsCom;
    
    private JMapComboBox                   rylbCom;
    
    private JMapComboBox                   ryztCom;
    
    private JCCalendarComboBox             csrqText;
    
    private JCStringField                  jfgzText;
    
    private JCStringField                  sjhmText;
    
    /**
     * Sentinel passed to createCalendar to mean the current date; createCalendar compares against
     * the literal "TODAY", not this field.
     */
    private static String                  TODAY            = "TODAY";
    
    private JCCheckBox[]                   sbxzCbx;
    
    /**
     * Preferred size of the shorter labels; lbsizex below is the wider size shared by longer
     * labels and several combo boxes.
     */
    private Dimension                      lbsizeo          = new Dimension(
                                                                    73,
                                                                    25);
    
    private Dimension                      lbsizex          = new Dimension(
                                                                    105,
                                                                    25);
    
    /**
     * sbxzCbx must be allocated before init, because initDynamicRow fills it by index. GridLayout
     * with zero columns derives the column count from the component count, so the 4 fixed rows
     * plus one row per map entry give a single column.
     */
    public SbfYgxx(ZyRequestVo zyvo){
        this.zyvo = zyvo ;
        sbxzCbx = new JCCheckBox[CurrentUser.getHdmap().size()];
        setLayout(new GridLayout(CurrentUser.getHdmap().size()+4,0));
        init();
    }
    
    /**
     * Order matters: the listeners registered in initFirstPane reach hjlxCom, xbCom and csrqText,
     * which only initTwoPane creates. None of them fires during construction, because each initial
     * value is set before its listener is attached.
     */
    private void init(){
        
        this.add(firstRow = createFormRow());
        initFirstPane();
                
        this.add(twoRow = createFormRow());
        initTwoPane();
        
        this.add(thirdRow = createFormRow());
        initThirdPane();
        
        this.add(fourRow = createFormRow());
        initFourPane();
        
        initDynamicRow();
    }
    
    private void initFirstPane(){
        
        firstRow.add(createLabelForm(getName("变更原因："),lbsizeo));
        firstRow.add(bgyyCom = createComboBox(CurrentUser.getSbf_bgyyData(),zyvo==null?"11":zyvo.getBgyyDm(),lbsizex));

        firstRow.add(createLabelForm(getName("国籍（地区籍）："),lbsizex));
        firstRow.add(gjdqCom = createComboBox(CurrentUser.getSbf_gjdqData(),zyvo==null?"156":zyvo.getGjDm(),lbsizex));
        // On a new selection of region 344, 446 or 158, this selects document type "2" and
        // household type "07". It then replaces the number with the region prefix plus "0" unless
        // its trimmed text already starts with that prefix: switching to 344 turns "A123" into
        // "HKG0" but keeps "HKG123". Other regions change nothing.
        gjdqCom.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					String gjdqdm = gjdqCom.getSelectedKey();
					if ("344".equals(gjdqdm) || "446".equals(gjdqdm) || "158".equals(gjdqdm)) {
						zjlxCom.setSelectedValue("2");
						hjlxCom.setSelectedValue("07");
						String sfzmhm = zjhmText.getText();
						//1香港
						if ("344".equals(gjdqdm)) {
							if (sfzmhm != null) {
								boolean flag = sfzmhm.trim().startsWith("HKG");
								if (!flag) {
									zjhmText.setText("HKG0");
								}
							} else {
								zjhmText.setText("HKG0");
							}
						}
						//2澳门
						if ("446".equals(gjdqdm)) {
							if (sfzmhm != null) {
								boolean flag = sfzmhm.trim().startsWith("MAC");
								if (!flag) {
									zjhmText.setText("MAC0");
								}
							} else {
								zjhmText.setText("MAC0");
							}
						}
						//3台湾
						if ("158".equals(gjdqdm)) {
							if (sfzmhm != null) {
								boolean flag = sfzmhm.trim().startsWith("TWN");
								if (!flag) {
									zjhmText.setText("TWN0");
								}
							} else {
								zjhmText.setText("TWN0");
							}
						}
					}
				}
			}
		});

        firstRow.add(createLabelForm(getName("证件类型："),lbsizeo));
        firstRow.add(zjlxCom = createComboBox(CurrentUser.getSbf_sfzmlbData(),zyvo==null?"6":zyvo.getSfzmlbDm(),new Dimension(120,25)));        
        
        firstRow.add(createLabelForm(getName("证件号码："),lbsizeo));
        firstRow.add(zjhmText = createTextField(zyvo==null?"":zyvo.getSfzmhm(),new Dimension(140,25)));
        // Each edit re-reads the whole trimmed text and acts only when the document type is "6"
        // and the text is 15 digits, 18 digits, or 17 digits plus a digit or x/X; all three events
        // share that test.
        zjhmText.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void removeUpdate(DocumentEvent e) {
                if (zjlxCom.getSelectedKey().equals("6")&&StringUtils.isNotBlank(zjhmText.getText().trim())&&zjhmText.getText().trim().matches("(^\\d{15}$)|(^\\d{18}$)|(^(\\d{17}(\\d|x|X))$)")){
                    updateXbCsrq(zjhmText.getText().trim());
                }
            }
            
            @Override
            public void insertUpdate(DocumentEvent e) {
                if (zjlxCom.getSelectedKey().equals("6")&&StringUtils.isNotBlank(zjhmText.getText())&&zjhmText.getText().trim().matches("(^\\d{15}$)|(^\\d{18}$)|(^(\\d{17}(\\d|x|X))$)")){
                    updateXbCsrq(zjhmText.getText().trim()); 
                }
            }
            
            @Override
            public void changedUpdate(DocumentEvent e) {
                if (zjlxCom.getSelectedKey().equals("6")&&StringUtils.isNotBlank(zjhmText.getText().trim())&&zjhmText.getText().trim().matches("(^\\d{15}$)|(^\\d{18}$)|(^(\\d{17}(\\d|x|X))$)")){
                    updateXbCsrq(zjhmText.getText().trim());
                }
            }
            
            // Derives birth date and gender code from fixed positions. For 18 characters,
            // positions 6-13 such as "19900307" give "1990-03-07" and the digit at 16 sets gender.
            // For 15, the two-digit year at 6-7 becomes 20xx below 10 and 19xx otherwise, so "05"
            // gives 2005 and "85" gives 1985, and the digit at 14 sets gender.
            private void updateXbCsrq(String sfzmhm){
                String birthdayValue = "";
                String xbDm = "";
                if(15 == sfzmhm.length()){//15位身份证 
                    birthdayValue = sfzmhm.substring(6, 8);
                    if(Integer.parseInt(birthdayValue) < 10){
                        birthdayValue = "20" + birthdayValue;
                    }else{
                        birthdayValue = "19" + birthdayValue;
                    } 
                    String month = sfzmhm.substring(8, 10);
                    String day = sfzmhm.substring(10, 12);
                    birthdayValue = birthdayValue + "-" + month + "-" + day;
                    // Integer division tests oddness: 7 / 2 * 2 is 6, not 7, so an odd digit gives
                    // "0" and an even one gives "1".
                    if(Integer.parseInt(sfzmhm.charAt(14) + "") / 2 * 2 != Integer.parseInt(sfzmhm.charAt(14) + "")){
                        xbDm = "0";
                    }else {
                        xbDm = "1";
                    } 
                }else if(18 == sfzmhm.length()){
                    String year = sfzmhm.substring(6,10);
                    String month = sfzmhm.substring(10, 12);
                    String day = sfzmhm.substring(12, 14);
                    birthdayValue = year + "-" + month + "-" + day;
                    if(Integer.parseInt(sfzmhm.charAt(16) + "") / 2 * 2 != Integer.parseInt(sfzmhm.charAt(16) + "")){
                        xbDm = "0";
                    }else {
                        xbDm = "1";
                    } 
                }  
                // The null checks cover edits made before initTwoPane has created these
                // components.
                if(StringUtils.isNotBlank(xbDm) && xbCom != null) xbCom.setSelectedValue(xbDm);
                if(StringUtils.isNotBlank(birthdayValue) && csrqText != null){
                    // An exception while parsing is printed, and the date control is not updated.
                    try {
                        Calendar ca=Calendar.getInstance();
                        ca.setTime(DateUtil.toDate(birthdayValue));
                        csrqText.setDate(ca);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }   
                }
            }
        });
        // keyTyped runs before the field inserts the typed character. When the text lacks the
        // region prefix, it is reset to the prefix plus "0" with the caret at 4, and the character
        // lands after it: under 344, typing "5" into "12" yields "HKG05".
        zjhmText.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent arg0) {
				String gjdqdm = gjdqCom.getSelectedKey();
				if ("344".equals(gjdqdm) || "446".equals(gjdqdm) || "158".equals(gjdqdm)) {
					updateSfzmhm(gjdqdm);
				}
			}

			public void updateSfzmhm(String gjdqdm) {
				String sfzmhm = zjhmText.getText();
				//1香港
				if ("344".equals(gjdqdm)) {
					if (sfzmhm != null) {
						boolean flag = sfzmhm.trim().startsWith("HKG");
						if (!flag) {
							zjhmText.setText("HKG0");
							zjhmText.setCaretPosition(4);
						}
					} else {
						zjhmText.setText("HKG0");
					}
				}
				//2澳门
				if ("446".equals(gjdqdm)) {
					if (sfzmhm != null) {
						boolean flag = sfzmhm.trim().startsWith("MAC");
						if (!flag) {
							zjhmText.setText("MAC0");
							zjhmText.setCaretPosition(4);
						}
					} else {
						zjhmText.setText("MAC0");
					}
				}
				//3台湾
				if ("158".equals(gjdqdm)) {
					if (sfzmhm != null) {
						boolean flag = sfzmhm.trim().startsWith("TWN");
						if (!flag) {
							zjhmText.setText("TWN0");
							zjhmText.setCaretPosition(4);
						}
					} else {
						zjhmText.setText("TWN0");
					}
				}
			}
		});
    }
    
    private void initTwoPane(){
        
        twoRow.add(createLabelForm(getName("姓名："),lbsizeo));
        twoRow.add(xmText = createTextField(zyvo==null?"":zyvo.getXm(),lbsizex));
        
        twoRow.add(createLabelForm(getName("性别："),lbsizex));
        twoRow.add(xbCom = createComboBox(SbfzydjPane.xbData,zyvo==null?"0":zyvo.getXbDm(),new Dimension(50,25)));
        
        // Unlike the other labels, this one is not wrapped by getName, so it shows no red
        // asterisk.
        twoRow.add(createLabelForm("出生日期：",new Dimension(128,25)));
        // With no zyvo the calendar shows today; a blank birth date in zyvo becomes "" and leaves
        // the calendar at the control's own initial date.
        twoRow.add(csrqText = createCalendar(zyvo==null?TODAY:StringUtils.trimToEmpty(zyvo.getCsRq()),new Dimension(120,25)));
                
        twoRow.add(createLabelForm(getName("户籍类型："),lbsizeo));
        twoRow.add(hjlxCom = createComboBox(CurrentUser.getSbf_hjlbData(),zyvo==null?"6":zyvo.getHjlxDm(),new Dimension(120,25)));        
    }
    
    private void initThirdPane(){
        
        thirdRow.add(createLabelForm(getName("用工形式："),lbsizeo));
        thirdRow.add(ygxsCom = createComboBox(CurrentUser.getSbf_ygxsData(),zyvo==null?"13":zyvo.getYgxsDm(),lbsizex));
        
        thirdRow.add(createLabelForm(getName("人员类别："),lbsizex));
        thirdRow.add(rylbCom = createComboBox(CurrentUser.getSbf_rylbData(),zyvo==null?"34":zyvo.getRylbDm(),lbsizex));       
        
        thirdRow.add(createLabelForm(getName("人员状态："),lbsizeo));
        thirdRow.add(ryztCom = createComboBox(CurrentUser.getSbf_ryztData(),zyvo==null?"0":zyvo.getRyztDm(),new Dimension(120,25)));
        
        thirdRow.add(createLabelForm(getName("缴费工资："),lbsizeo));
        thirdRow.add(jfgzText = createTextField(zyvo==null?"":zyvo.getJfgz(),new Dimension(120,25)));
    }
    
    private void initFourPane(){
        
        fourRow.add(createLabelForm(getName("手机号码："),lbsizeo));
        fourRow.add(sjhmText = createTextField(zyvo==null?"":zyvo.getSjhm(),lbsizex));
    }
    
    /**
     * Walks the map in its own iteration order, so checkbox i matches the i-th entry, and names
     * each checkbox key-value. State rules apply in sequence and later ones win. Keys in
     * getBxhdmap are checked and disabled with an asterisked label, and keys found in zyvo's cbxz
     * are checked. Under office "440100", keys "0472" and "0487" end disabled and unchecked even
     * if an earlier rule checked them.
     */
    private void initDynamicRow(){
        Iterator<Map.Entry<String, String>> it = CurrentUser.getHdmap().entrySet()
                .iterator();
        int i = 0;
        String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
        while(it.hasNext()){
            Map.Entry<String,String> en = it.next();
            EmptyComponent ec = createFormRow();
            ec.setLayout(new LineLayout(10,0,10,0));
            sbxzCbx[i] = new JCCheckBox();
            sbxzCbx[i].setName(en.getKey()+"-"+en.getValue());
            JCLabel jl = createLabelForm(en.getValue(),new Dimension(350,25));
            //已补险的项目默认勾选并置灰
            if (CurrentUser.getBxhdmap() != null
                    && !CurrentUser.getBxhdmap().isEmpty()
                    && CurrentUser.getBxhdmap().containsKey(en.getKey())) {
                sbxzCbx[i].setSelected(true);
                sbxzCbx[i].setEnabled(false);
                jl = createLabelForm(getName(en.getValue()), new Dimension(350, 25));
            }
            // contains is a substring test, so a cbxz such as "0472,0487" selects both of those
            // keys.
            if(zyvo!=null&&StringUtils.isNotBlank(zyvo.getCbxz())&&zyvo.getCbxz().contains(en.getKey())){
                sbxzCbx[i].setSelected(true);
            }
            if ("440100".equals(sbgljgdm)) {
                if ("0472".equals(en.getKey()) || "0487".equals(en.getKey())) {
                    sbxzCbx[i].setEnabled(false);
                    sbxzCbx[i].setSelected(false);
                }

            }
            ec.add(sbxzCbx[i]);                      
            // createLabelForm right-aligns every label; these item labels are switched to left
            // alignment.
            jl.setHorizontalAlignment(JCLabel.LEFT);
            ec.add(jl);
            this.add(ec);
            i++;
        }
    }
    
    /**
     * Every row, fixed or dynamic, starts with this layout and a 4-pixel empty border on each
     * side; initDynamicRow then replaces the layout of its rows.
     */
    private EmptyComponent createFormRow(){
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new LineLayout(0, 0, 10,0));
        ec.setBorder(new EmptyBorder(4, 4, 4, 4));
        return ec;
    }
    
    private JCLabel createLabelForm(String name,Dimension size){
        JCLabel label = new JCLabel(name);
        label.setHorizontalAlignment(JCLabel.RIGHT);
        label.setPreferredSize(size);
        return label;
    }
    
    private JCStringField createTextField(String value,Dimension size){
        JCStringField  field = new JCStringField();
        field.setPreferredSize(size);
        field.setText(value);
        return field;
    }
    
    /**
     * Data is loaded before the selection so the value can be found among the items, and the
     * selection is made before any listener in this class is attached.
     */
    private JMapComboBox createComboBox(Vector<?> values,String value,Dimension size){
        JMapComboBox com = new JMapComboBox();
        com.setPreferredSize(size);
        com.updateData(values);
        com.setSelectedValue(value);
        return com;
    }
    
    /**
     * "TODAY" selects the current date, an empty string leaves the control's initial date
     * untouched, and any other text is parsed with DateUtil.toDate.
     */
    private JCCalendarComboBox createCalendar(String value,Dimension size){
        JCCalendarComboBox cal = new JCCalendarComboBox();
        cal.setPreferredSize(size);
        Calendar ca=Calendar.getInstance();
        if("TODAY".equals(value)){
            ca.setTime(new Date());
            cal.setDate(ca);      
        }else if(!"".equals(value)){
            ca.setTime(DateUtil.toDate(value));
            cal.setDate(ca);
        }
        return cal;
    }
    
    /**
     * Swing renders label text starting with <html> as HTML, so the result shows a red asterisk
     * and a non-breaking space before the name.
     */
    private String getName(String name){
        name = "<html><span style='color:red;font-size:12;'>*</span>&nbsp;"+name+"</html>";
        return name;
    }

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

    public JMapComboBox getBgyyCom() {
        return bgyyCom;
    }

    public JMapComboBox getGjdqCom() {
        return gjdqCom;
    }

    public JMapComboBox getYgxsCom() {
        return ygxsCom;
    }

    public JMapComboBox getRylbCom() {
        return rylbCom;
    }

    public JMapComboBox getRyztCom() {
        return ryztCom;
    }

    public JCCalendarComboBox getCsrqText() {
        return csrqText;
    }

    public JCStringField getZjhmqrText() {
        return zjhmqrText;
    }

    public JMapComboBox getHjlxCom() {
        return hjlxCom;
    }

    /**
     * Replacing this field does not replace the component shown in the panel. The region listener
     * reads the field, though, so later region changes act on the new combo box.
     */
    public void setHjlxCom(JMapComboBox hjlxCom) {
        this.hjlxCom = hjlxCom;
    }

    public JCStringField getJfgzText() {
        return jfgzText;
    }

    public void setJfgzText(JCStringField jfgzText) {
        this.jfgzText = jfgzText;
    }

    public JCCheckBox[] getSbxzCbx() {
        return sbxzCbx;
    }

    /**
     * Replacing the array leaves the checkboxes already added to the panel in place; only the
     * array returned by getSbxzCbx changes.
     */
    public void setSbxzCbx(JCCheckBox[] tbztCbx) {
        this.sbxzCbx = tbztCbx;
    }

    public JCStringField getSjhmText() {
        return sjhmText;
    }

    public void setSjhmText(JCStringField sjhmText) {
        this.sjhmText = sjhmText;
    }
}
