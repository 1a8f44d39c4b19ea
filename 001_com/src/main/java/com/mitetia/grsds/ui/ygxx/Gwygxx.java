/*
 * Builds a seven-row employee entry form as a Swing panel, prefilled from a YgxxVO or, when that
 * record is null, from fixed default values and codes. The constructor sets the grid and calls
 * init, which creates each row with createFormRow and then fills it through its initXxxPane
 * method. Those methods build every label and control through shared factory helpers and store
 * each control in a field. Labels passed through getName get a red asterisk. Callers read the
 * user's entries afterwards through the public getters, which return the live controls rather than
 * copied values.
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
import craky.layout.LineLayout;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class Gwygxx extends JPanel
{
	private static final long serialVersionUID = 5305021899151591753L;
	
	/**
	 * Source record for the initial values; it may be null, in which case every control falls back
	 * to its default.
	 */
	private YgxxVO ygxx;
	
	private EmptyComponent firstRow;	//第一行
	private EmptyComponent twoRow;		//第二行
	private EmptyComponent thirdRow;	//第三行
	private EmptyComponent fourRow;		//第四行
	private EmptyComponent fiveRow;		//第五行
	private EmptyComponent sixRow;		//第六行
	private EmptyComponent sevenRow;	//第七行
	
	private JCStringField xmText;		//姓名(中文)
	private JCStringField xmeText;		//姓名(英文)
	private JMapComboBox zjlxCom;		//证件类型
	private JCStringField zjhmText;		//证件号码
	private JCStringField zjhmqrText;		//确认证件号码
	private JMapComboBox xbCom;			//性别
	private JMapComboBox djztCom;		//登记状态
	private JMapComboBox gjCom;			//国籍
	private JCCalendarComboBox csrqText;	//出生日期
	private JMapComboBox ssgjCom;		//所属国家地区
	private JMapComboBox sfjsCom;		//是否有居所
	private JMapComboBox nxzCom;		//年薪制
	private JMapComboBox zwCom;			//职务
	private JMapComboBox zyCom;			//职业
	private JMapComboBox pzsdfsCom;		//配置所得方式
	
	private JCStringField jwtxdzText;		//境外通讯地址
	private JCStringField jwfwdwText;		//境外服务单位
	private JCStringField txdzText;			//境内地址
	private JCStringField yzbmText;			//邮编
	private JCStringField lxdhText;			//联系电话
	private JCStringField cxmmText;			//查询密码
	private JCCalendarComboBox rzrqText;	//入职日期
	
	/**
	 * Marker value compared by createCalendar: passing it instead of a date string presets the
	 * calendar to the current date.
	 */
	private static String TODAY = "TODAY";
	/**
	 * Shared preferred size for all row labels; each value control gets its own 140x25 size
	 * instead.
	 */
	private Dimension labelD = new Dimension(130,25);
	
	public Gwygxx(YgxxVO ygxx)
	{
		super();
		this.ygxx = ygxx;
		
		// Seven rows with zero columns lets GridLayout derive the column count from the component
		// count: init adds 7 rows, so (7 + 7 - 1) / 7 = 1 column, with each row equally tall.
		setLayout(new GridLayout(7,0));
		init();
	}
	
	
	private void init()
	{
		// Each row is created and stored in its field before its init method runs, because that
		// method adds its components straight into the field; reversing the order would reach a
		// null row.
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
	
	/***
	 * 初始化第一行
	 */
	private void initFirstPane()
	{
		//姓名(中文)
		firstRow.add(createLabelForm("姓名(中文)：",labelD));
		// With no record the name starts empty; this label has no asterisk, unlike most others in
		// the form.
		firstRow.add(xmText = createTextField(ygxx == null ? "" : ygxx.getXm(),new Dimension(140,25)));
			
		//姓名（英文）
		firstRow.add(createLabelForm(getName("姓名(英文)："),labelD));
		firstRow.add(xmeText = createTextField(ygxx == null ? "" : ygxx.getXm_e(),new Dimension(140,25)));
		
		//性别
		firstRow.add(createLabelForm(getName("性别："),labelD));
		firstRow.add(xbCom = createComboBox(XxwhPane.xbData,ygxx == null ? "0" : ygxx.getXbdm(),new Dimension(140,25)));
	}
	
	/***
	 * 初始化第二行
	 */
	private void initTwoPane()
	{
		twoRow.add(createLabelForm(getName("工资年薪制："),labelD));
		twoRow.add(nxzCom = createComboBox(XxwhPane.gznxzData,ygxx == null ? "0" : ygxx.getNxz_dm(),new Dimension(140,25)));
		
		twoRow.add(createLabelForm(getName("证件类型："),labelD));
		// Without a record the document type preselects code 208 from GrsdsUtil.GwsfzjlxVector.
		twoRow.add(zjlxCom = createComboBox(GrsdsUtil.GwsfzjlxVector,ygxx == null ? "208" : ygxx.getSfzmlb_dm(),new Dimension(140,25)));
				
		//证件号码
		twoRow.add(createLabelForm(getName("证件号码："),labelD));
		twoRow.add(zjhmText = createTextField(ygxx == null ? "" : ygxx.getSfzmhm(),new Dimension(140,25)));
	}
	
	/***
	 * 初始化第三行
	 */
	private void initThirdPane()
	{
		thirdRow.add(createLabelForm(getName("确认证件号码："),labelD));
		// The confirmation field is prefilled from the same getSfzmhm value as zjhmText, so an
		// existing record opens with both numbers equal.
		thirdRow.add(zjhmqrText = createTextField(ygxx == null ? "" : ygxx.getSfzmhm(),new Dimension(140,25)));
				
		//出生日期
		thirdRow.add(createLabelForm(getName("出生日期："),labelD));
		// An empty string leaves the birth date calendar unset, whereas the start date in the
		// sixth row uses TODAY.
		thirdRow.add(csrqText = createCalendar(ygxx == null ? "" : ygxx.getCs_rq(),new Dimension(140,25)));
		
		//国籍
		Vector<HashMap<String,String>> gjData = (Vector<HashMap<String,String>>)XxwhPane.gjdqData.clone();
		// Vector.clone copies only the list, so removing an entry here leaves XxwhPane.gjdqData
		// unchanged for the other combo boxes. Only the first entry of each map is read as its
		// code. The first element whose code is 156 is dropped and the loop stops; if none
		// matches, the list is used whole.
		for(int i=0;i<gjData.size();i++)
		{
			Map.Entry<String, String> entry = gjData.get(i).entrySet().iterator().next();
			if(entry.getKey().equals("156"))
			{
				gjData.remove(i);
				break;
			}
		}
		
		thirdRow.add(createLabelForm(getName("国籍："),labelD));
		// Without a record the nationality preselects code 840 from the filtered list.
		thirdRow.add(gjCom = createComboBox(gjData,ygxx == null ? "840" : ygxx.getGjdq_dm(),new Dimension(140,25)));
		gjCom.setMaximumRowCount(17);
	}
	
	/***
	 * 初始化第四行
	 */
	private void initFourPane()
	{
		//税收居民国家/地区
		Vector<HashMap<String,String>> gjData = (Vector<HashMap<String,String>>)XxwhPane.gjdqData.clone();
		// Same filtering as the nationality row, on a fresh clone so the two combo boxes do not
		// share one list.
		for(int i=0;i<gjData.size();i++)
		{
			Map.Entry<String, String> entry = gjData.get(i).entrySet().iterator().next();
			if(entry.getKey().equals("156"))
			{
				gjData.remove(i);
				break;
			}
		}
		
		fourRow.add(createLabelForm(getName("何国/地区税收居民："),labelD));
		fourRow.add(ssgjCom = createComboBox(gjData,ygxx == null ? "840" : ygxx.getSsgjdq_dm(),new Dimension(140,25)));
		ssgjCom.setMaximumRowCount(17);

		//职务
		fourRow.add(createLabelForm(getName("职务："),labelD));
		fourRow.add(zwCom = createComboBox(XxwhPane.zwData,ygxx == null ? "13" : ygxx.getZw_dm(),new Dimension(140,25)));
				
		//职业
		fourRow.add(createLabelForm(getName("职业："),labelD));
		fourRow.add(zyCom = createComboBox(XxwhPane.zyData,ygxx == null ? "34" : ygxx.getZy_dm(),new Dimension(140,25)));
	}
	
	/***
	 * 初始化第五行
	 */
	private void initFivePane()
	{
		//登记状态
		fiveRow.add(createLabelForm(getName("登记状态："),labelD));
		djztCom = new JMapComboBox();
		// Without a record the registration status preselects code 1 from XxwhPane.rzztData.
		fiveRow.add(djztCom = createComboBox(XxwhPane.rzztData,ygxx == null ? "1" : ygxx.getZhdjzt_dm(),new Dimension(140,25)));
		
		//境内通讯地址
		fiveRow.add(createLabelForm(getName("境内通讯地址："),labelD));
		fiveRow.add(txdzText = createTextField(ygxx == null ? "" : ygxx.getTx_dz(),new Dimension(140,25)));
		
		//境内有无居所
		fiveRow.add(createLabelForm(getName("境内是否有居所："),labelD));
		fiveRow.add(sfjsCom = createComboBox(XxwhPane.jsData,ygxx == null ? "0" : ygxx.getSfjs_dm(),new Dimension(140,25)));
	}
	
	/***
	 * 初始化第六行
	 */
	private void initSixPane()
	{
		sixRow.add(createLabelForm("境外通讯地址：",labelD));
		sixRow.add(jwtxdzText = createTextField(ygxx == null ? "" : ygxx.getJwzz_dz(),new Dimension(140,25)));
		
		//境外服务单位
		sixRow.add(createLabelForm("境外服务单位：",labelD));
		sixRow.add(jwfwdwText = createTextField(ygxx == null ? "" : ygxx.getJwfwdw(),new Dimension(140,25)));
		
		//入职日期
		sixRow.add(createLabelForm(getName("入职日期："),labelD));
		// Passing TODAY rather than an empty string makes a new record default its start date to
		// the current date.
		sixRow.add(rzrqText = createCalendar(ygxx == null ? TODAY : ygxx.getRz_rq(),new Dimension(140,25)));
	}
	
	/***
	 * 初始化第七行
	 */
	private void initSevenPane()
	{
		sevenRow.add(createLabelForm("邮政编码：",labelD));
		sevenRow.add(yzbmText = createTextField(ygxx == null ? "" : ygxx.getYzbm(),new Dimension(140,25)));
		
		sevenRow.add(createLabelForm("联系电话：",labelD));
		sevenRow.add(lxdhText = createTextField(ygxx == null ? "" : ygxx.getLx_dh(),new Dimension(140,25)));
	}
	
	//创建行Pane
	private EmptyComponent createFormRow()
	{
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout(0,0,10,0));
		// Every row uses the same line layout with a 4-pixel empty margin on all sides.
		ec.setBorder(new EmptyBorder(4,4,4,4));
		return ec;
	}
	
	//创建不同的组件
	private JCLabel createLabelForm(String name,Dimension size)
	{
		JCLabel label = new JCLabel(name);
		label.setHorizontalAlignment(JCLabel.RIGHT);
		label.setPreferredSize(size);
		return label;
	}
	
	private JCStringField createTextField(String value,Dimension size)
	{
		JCStringField field = new JCStringField();
		field.setPreferredSize(size);
		field.setText(value);
		return field;
	}
	
	private JMapComboBox createComboBox(Vector<?> values,String value,Dimension size)
	{
		JMapComboBox com = new JMapComboBox();
		com.setPreferredSize(size);
		// Loads the option list first and then selects the entry for the given code.
		com.updateData((Vector<?>)values);
		com.setSelectedValue(value);
		return com;
	}
	
	private JCCalendarComboBox createCalendar(String value,Dimension size)
	{
		JCCalendarComboBox cal = new JCCalendarComboBox();
		cal.setPreferredSize(size);
		Calendar ca = Calendar.getInstance();
		// Three cases: the TODAY marker sets the current date; a non-blank value that fully
		// matches ExcelHelper.pattern is parsed by DateUtil.toDate; a null, blank or non-matching
		// value leaves the calendar as its constructor created it.
		if(TODAY.equals(value))
		{
			ca.setTime(new Date());
			cal.setDate(ca);
		}else if(StringUtils.isNotBlank(value))
		{
			Matcher m = ExcelHelper.pattern.matcher(value);
			if(m.matches())
			{
				ca.setTime(DateUtil.toDate(value));
				cal.setDate(ca);
			}
		}
		return cal;
	}
	
	private String getName(String name)
	{
		// Wraps the label text in HTML with a red asterisk and a non-breaking space in front, e.g.
		// "性别：" becomes "<html><span style='color:red;font-size:12;'>*</span>&nbsp;性别：</html>".
		name = new StringBuilder("<html><span style='color:red;font-size:12;'>*</span>&nbsp;").append(name).append("</html>").toString();
		return name;
	}


	/**
	 * The getters return the controls themselves, so callers read the current user input and can
	 * change the controls directly.
	 */
	public JCStringField getXmText()
	{
		return xmText;
	}


	public JCStringField getXmeText()
	{
		return xmeText;
	}


	public JMapComboBox getZjlxCom()
	{
		return zjlxCom;
	}
	
	public JCStringField getZjhmText()
	{
		return zjhmText;
	}
	
	public JMapComboBox getXbCom()
	{
		return xbCom;
	}
		
	public JMapComboBox getDjztCom()
	{
		return djztCom;
	}

	public JMapComboBox getGjCom()
	{
		return gjCom;
	}

	public JCCalendarComboBox getCsrqText()
	{
		return csrqText;
	}

	public JMapComboBox getSsgjCom()
	{
		return ssgjCom;
	}

	public JMapComboBox getSfjsCom()
	{
		return sfjsCom;
	}
	
	public JMapComboBox getNxzCom()
	{
		return nxzCom;
	}

	public JMapComboBox getZwCom()
	{
		return zwCom;
	}

	public JMapComboBox getZyCom()
	{
		return zyCom;
	}
	
	public JMapComboBox getPzsdfsCom()
	{
		return pzsdfsCom;
	}

	public JCStringField getJwtxdzText()
	{
		return jwtxdzText;
	}

	public JCStringField getJwfwdwText()
	{
		return jwfwdwText;
	}

	public JCStringField getTxdzText()
	{
		return txdzText;
	}

	public JCStringField getYzbmText()
	{
		return yzbmText;
	}

	public JCStringField getLxdhText()
	{
		return lxdhText;
	}

	public JCStringField getCxmmText()
	{
		return cxmmText;
	}

	public JCCalendarComboBox getRzrqText()
	{
		return rzrqText;
	}

	public JCStringField getZjhmqrText()
	{
		return zjhmqrText;
	}
	
}
