/*
 * Modal dialog that asks the user to pick a unit number from a combo box filled by a web-service
 * query, and hands the choice back to the caller. The constructor builds the UI, and initUI calls
 * fillData, which queries with the matter code and the current user's djxh and parses the XML
 * reply into combo entries. The caller then calls open, which blocks while the dialog is shown;
 * the query button fills params and hides the dialog, while closing the window leaves params null,
 * so open returns the chosen values or null.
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

public class SbfcxBysbhDialog extends JCDialog implements ActionListener {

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

	private JMapComboBox sbfCombo;

	private String name;

	/**
	 * 返回给调用方的查询条件
	 */
	private String[] params;

	/**
	 * Holds fillData's result, true only when the init query reported success.
	 */
	boolean flag = false;

	/**
	 * 构造父级--MainFrame
	 */
	public SbfcxBysbhDialog(MainFrame frame, String sxdm) {
		super(frame, Dialog.ModalityType.APPLICATION_MODAL);
		// Substring matching on the joined codes, so either code picks the first name shown in
		// error messages; a null sxdm would throw NullPointerException here.
		if("SXA051021001,SXA071007002".contains(sxdm)) {
			name="社保费查询";
		} else {
			name="其他查询";
		}
		setTitle("社保费信息查询条件");
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(2,2,2,2));
		setSize(new Dimension(400, 220));
		// Closing is handled by the listener below so that params is reset to null before
		// disposal.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		this.sxdm=sxdm;
		initUI();

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Null tells the caller waiting in open that the dialog was cancelled.
				params=null;
				dispose();
			}
		});
	}

	private void initUI(){

		JPanel mainPane = new JPanel();
		mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
		mainPane.setBackground(new Color(255, 255, 255, 200));
		mainPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 12));

		JCLabel lb1 = new JCLabel("单位社保号：");
		lb1.setPreferredSize(new Dimension(100, 25));

		mainPane.add(lb1);

		// fillData creates sbfCombo when the init query succeeds; otherwise a combo holding only the
		// placeholder is created here before it is added.
		flag= fillData();
		if (sbfCombo == null) {
			Vector<HashMap<String,String>> vec = new Vector<HashMap<String,String>>();
			HashMap<String,String> vecmap = new HashMap<String, String>();
			vecmap.put("", "--请选择--");
			vec.add(vecmap);
			sbfCombo = new JMapComboBox(vec);
			sbfCombo.setPreferredSize(new Dimension(200,25));
		}
		mainPane.add(sbfCombo);

		JCButton cxbut = new JCButton("查询");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.addActionListener(this);

		mainPane.add(cxbut);
		this.add(mainPane,BorderLayout.CENTER);

	}


	public void actionPerformed(ActionEvent e) {

		// The key is the combined "sbgljgdm|swgljgdm" string built in fillData, not sbgljgdm
		// alone; the value is the displayed dwsbh.
		String sbgljgdm  = sbfCombo.getSelectedKey();
		String dwsbh = sbfCombo.getSelectedValue();
		// The placeholder entry has an empty key, so leaving it selected fails here and keeps the
		// dialog open.
		if (StringUtils.isBlank(sbgljgdm)) {
			JCMessageBox.createErrorMessageBox(this, "错误",name+ "--请选择单位社保号！").open();
			return;
		}
		// Example: an entry built from sbgljgdm A, swgljgdm B and dwsbh X yields {"X", "A|B", "",
		// ""}, the same four-element shape SbfcxDialog returns.
		params = new String[] {dwsbh,sbgljgdm,"",""};
		// Hiding the modal dialog lets the setVisible call in open return, which then hands back
		// params.
		this.setVisible(false);
	}

	@SuppressWarnings("unchecked")
	public  boolean fillData(){
		Ws ws=new Ws();
		Map<String,String> map=new HashMap<String,String>();
		map.put("sssx_dm",sxdm);
		map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
		
		// The request carries the matter code and the djxh normalized by validateToStr; on failure
		// no combo is built here and initUI falls back to a placeholder-only one.
		boolean init_flag=ws.queryWsInitDataXml(map);
		if(init_flag){
			  String xml = ws.getReturnxml();
				 Vector < HashMap<String,String>>vec =new Vector < HashMap<String,String>>();
				try {
					  // Unwraps the argument element of the reply, then selects every dwsbhs node
					  // inside it.
					  xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
					List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/sbfsbh/body/dwsbhs");
					// The placeholder goes first, so the combo starts on an empty key.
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
						// Each node becomes a single-entry map whose key joins the two codes with
						// "|" and whose value is the number shown to the user.
						vecmap.put(sbgljgdm+"|"+swgljgdm, dwsbh);
						vec.add(vecmap);
					}
					}
				} catch (Exception e) {
					// A parse error is only printed; the combo is still built from whatever
					// entries were added before the failure, possibly none.
					e.printStackTrace();
				}
				sbfCombo =new JMapComboBox(vec);
				sbfCombo.setPreferredSize(new Dimension(200,25));
		}
		return init_flag;
	}

	/**
	 * Clears the shared static list before disposing, which affects every instance of this dialog.
	 */
	public void cancelButton(ActionEvent av){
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
		// Treats null, "null" in any letter case and "<NULL>" as missing and returns ""; anything
		// else is trimmed, so " 12 " becomes "12".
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
		// The dialog is application-modal, so this call returns only after the dialog is hidden or
		// disposed.
		this.setVisible(true);
		return params;
	}
}
