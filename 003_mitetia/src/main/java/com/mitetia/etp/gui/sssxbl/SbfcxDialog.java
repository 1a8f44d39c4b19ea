/*
 * Modal dialog that collects a unit number chosen from a combo box and a typed person name, then
 * returns them to the caller as one query condition. The constructor builds the UI; initUI calls
 * fillData, which sends the matter code and the current user's djxh to the web service and turns
 * each returned dwsbhs node into a combo entry. The caller uses open, which blocks while the
 * dialog is visible: a valid query fills params and hides the dialog, and closing the window
 * leaves params null, so open returns either the values or null.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class SbfcxDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 7970725369091955976L;

	final String SAVEMETHODNAME = "saveDataButton";

	final String CANCELMETHODNAME = "cancelButton";

	final String SEARCHMETHODNAME = "searchButton";

	/**
	 * 缓存社会福利查询页面数据
	 */
	public static List<Map<String, String>> listSbfcx = new ArrayList<Map<String, String>>();

	/**
	 * 申请项目代码
	 */
	private String sxdm;

	/**
	 * Free-text name typed by the user; it becomes the third element of the result.
	 */
	private JCTextField xm;

	private JMapComboBox sbfCombo;

	private String name;

	/**
	 * 返回给调用方的查询条件
	 */
	private String[] params;

	/**
	 * Stores fillData's result, true only when the init query reported success.
	 */
	boolean flag = false;

	/**
	 * 构造父级--MainFrame
	 */
	public SbfcxDialog(MainFrame frame, String sxdm) {
		super(frame, Dialog.ModalityType.APPLICATION_MODAL);
		// Substring test on the joined codes, so either code selects the first name used in error
		// messages; a null sxdm throws NullPointerException here.
		if("SXA051021001,SXA071007002".contains(sxdm)) {
			name="社保费查询";
		} else {
			name="其他查询";
		}
		setTitle("社保费信息查询条件");
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(2,2,2,2));
		setSize(new Dimension(375, 220));
		// Default closing is disabled so the listener below can reset params to null before
		// disposing.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		this.sxdm=sxdm;
		initUI();

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// A null result tells the caller blocked in open that the dialog was cancelled.
				params=null;
				dispose();
			}
		});
	}

	private void initUI(){

		JPanel mainPane = new JPanel();
		mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
		mainPane.setBackground(new Color(255, 255, 255, 200));
		mainPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 12));

		JCLabel lb1 = new JCLabel("单位社保号：");
		lb1.setPreferredSize(new Dimension(75, 25));
		JCLabel lb3 = new JCLabel("姓名：");
		lb3.setPreferredSize(new Dimension(75, 25));
		xm = new JCTextField();
		xm.setPreferredSize(new Dimension(107, 25));

		mainPane.add(lb1);

		// Must run before sbfCombo is added; a placeholder-only combo is built when the init query fails.
		flag= fillData();
		if (sbfCombo == null) {
			Vector<HashMap<String,String>> emptyVec = new Vector<HashMap<String,String>>();
			HashMap<String,String> placeholder = new HashMap<String,String>();
			placeholder.put("", "--请选择--");
			emptyVec.add(placeholder);
			sbfCombo = new JMapComboBox(emptyVec);
			sbfCombo.setPreferredSize(new Dimension(200,25));
		}
		mainPane.add(sbfCombo);

		mainPane.add(lb3);
		mainPane.add(xm);
		JCButton cxbut = new JCButton("查询");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.addActionListener(this);

		mainPane.add(cxbut);
		this.add(mainPane,BorderLayout.CENTER);

	}


	public void actionPerformed(ActionEvent e) {

		// The name is trimmed first, so input of only spaces counts as blank.
		String _xm = xm.getText().trim();
		String sbgljgdm  = sbfCombo.getSelectedKey();
		String dwsbh = sbfCombo.getSelectedValue();
		// The name is checked before the combo, so when both are missing only the name error
		// appears.
		if (StringUtils.isBlank(_xm)) {
			JCMessageBox.createErrorMessageBox(this, "错误", name+ "--请输入需开具证明的姓名!").open();
			return;
		}
		// The placeholder's key is empty, so an unchanged combo fails here.
		if (StringUtils.isBlank(sbgljgdm)) {
			JCMessageBox.createErrorMessageBox(this, "错误",name+ "--请选择单位社保号！").open();
			return;
		}
		// With a combo entry built from sbgljgdm A, swgljgdm B and dwsbh X, the result is {"X",
		// "A|B", the trimmed name, ""}.
		params = new String[] {dwsbh,sbgljgdm,_xm,""};
		// Hiding the modal dialog ends the blocking setVisible call in open, which then returns
		// params.
		this.setVisible(false);
	}

	@SuppressWarnings("unchecked")
	public  boolean fillData(){
		Ws ws=new Ws();
		Map<String,String> map=new HashMap<String,String>();
		map.put("sssx_dm",sxdm);
		map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
		
		// On a failed query no combo is created here, so initUI builds the placeholder-only combo
		// instead.
		boolean init_flag=ws.queryWsInitDataXml(map);
		if(init_flag){
			String xml = ws.getReturnxml();
				 Vector < HashMap<String,String>>vec =new Vector < HashMap<String,String>>();
				try {
					  // Takes the argument element out of the reply, then selects all dwsbhs nodes
					  // from it.
					  xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
					List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/sbfsbh/body/dwsbhs");
					// The placeholder with an empty key is added first and is the default
					// selection.
					HashMap<String,String > vecmap = new HashMap<String, String>();
					vecmap.put("", "--请选择--");
					vec.add(vecmap);
					if(!rst.isEmpty() && rst!=null){
					for(int i=0;i<rst.size();i++){
						VtdSelectResultWrapper temp=rst.get(i);
						String dwsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dwsbhs/dwsbh");
						String sbgljgdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dwsbhs/sbgljgdm");
						String swgljgdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dwsbhs/swgljgdm");
						vecmap = new HashMap<String, String>();
						// The key joins the two codes with "|" and the value is the dwsbh the user
						// sees, so a selection carries all three values.
						vecmap.put(sbgljgdm+"|"+swgljgdm, dwsbh);
						vec.add(vecmap);
					}
					}
				} catch (Exception e) {
					// A parse failure is only printed; the combo is still built from the entries
					// added before it, possibly none.
					e.printStackTrace();
				}
				sbfCombo =new JMapComboBox(vec);
				sbfCombo.setPreferredSize(new Dimension(200,25));
		}
		return init_flag;
	}

	public void cancelButton(ActionEvent av){
		// Empties the shared static list, which every instance of this dialog sees, then disposes.
		gc();
		this.dispose();
	}

	/**
	 * 去掉无效值 null 给NULL全部转化为空字符载
	 *
	 * @param obj
	 * @return
	 */
	public static String validateToStr(String obj) {
		// null, "null" in any letter case and "<NULL>" all become ""; other values are trimmed,
		// e.g. " 12 " gives "12".
		if (obj == null || "null".equalsIgnoreCase(obj) || "Null".equals(obj)
				|| "<NULL>".equals(obj)) {
			return "";
		}
		return obj.toString().trim();
	}

	/**
	 * 清空缓存数据
	 */
	public static void gc() {
		clearList(listSbfcx);
	}

	/**
	 * 清除缓存
	 * @param list
	 */
	@SuppressWarnings("rawtypes")
	private static void clearList(List list) {
		if (list != null && !list.isEmpty()) {
			list.clear();
		}
	}

	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	/**
	 * 开启窗口
	 * @return
	 */
	public String[] open() {
		// Application-modal, so this returns only after the dialog is hidden by a valid query or
		// closed.
		this.setVisible(true);
		return params;
	}
}
