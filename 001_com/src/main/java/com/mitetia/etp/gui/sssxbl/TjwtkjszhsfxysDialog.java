/*
 * Shows a modal picker for one application serial number fetched from a web service and returns
 * the chosen value to the caller. Construction calls initUI, which calls fillData to query the
 * service for the current taxpayer and build the combo box, and stores whether the query succeeded
 * in flag. The caller then calls open. If the query failed, open skips the dialog and returns a
 * marker array; otherwise it blocks until the button or a window close sets params.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class TjwtkjszhsfxysDialog extends JCDialog implements ActionListener {
	

    private static final long serialVersionUID = 7970725369091955976L;
    private String sxdm;
    private JCTextField xm;
    private JMapComboBox xmCombo;
    private String[] params;
    boolean flag = false;//有无当前纳税人可申请的数据，有true，无false


	public TjwtkjszhsfxysDialog(MainFrame frame, String sxdm){
		super(frame,Dialog.ModalityType.APPLICATION_MODAL);
		this.setTitle("查询");
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(2,2,2,2));
		this.setSize(new Dimension(505, 100));
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);//居中显示
		this.setResizable(false);
	    this.sxdm=sxdm;
	
		initUI();
		// Closing the window makes open return null, so callers can tell a cancel apart from a
		// choice.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				params = null;
				dispose();
			}
		});
		
		
	}
	
	private void initUI() {
		JPanel mainPane = new JPanel();
		mainPane.setBorder(new EmptyBorder(15,0,0,30));
		mainPane.setBackground(new Color(255,255,255,200));
		mainPane.setLayout(new FlowLayout(10,10,10));//水平布局，水平间距10，垂直间距10
		
		JCLabel lb1 = new JCLabel("文书申请流水号：");
		lb1.setPreferredSize(new Dimension(100, 25));
		
		// Must run before xmCombo is added below, because fillData is what creates the combo.
		flag = fillData();
		
		mainPane.add(lb1);
		mainPane.add(xmCombo);

	
		JCButton cxbut = new JCButton("办理");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.addActionListener(this);

		mainPane.add(cxbut);
		
		this.add(mainPane, BorderLayout.CENTER);
		
	}

	/**
	 * Because the dialog is modal, hiding it here releases the setVisible(true) call in open,
	 * which then returns the selected key plus an empty second element.
	 */
	public void actionPerformed(ActionEvent e) {
		String _xm = xmCombo.getSelectedKey();

		if(StringUtils.isBlank(_xm)){
			JCMessageBox.createErrorMessageBox(this, "错误", "请输入文书申请流水号!").open();
			return;
		}
		params = new String[] { _xm, "" };
		this.setVisible(false);
	}
	
	/**
	 * Maps null, the text null in any case, and <NULL> to an empty string and trims everything
	 * else, so " 42 " becomes "42".
	 */
	public static String validateToStr(String obj){
		if(obj==null||"null".equalsIgnoreCase(obj)||"Null".equals(obj)||"<NULL>".equals(obj)){
			return "";
		}else{
           return obj.toString().trim();
		}
	}
	
	/**
	 * Sends the service code, the current taxpayer's registration number and an empty serial
	 * number. On success it unwraps the reply's argument element and makes its sssqlsh value the
	 * single combo entry, used as both key and label.
	 */
	public boolean fillData(){

		boolean init_flag;
        Ws ws = new Ws();
        Map<String, String> map = new HashMap<String, String>();
        
        map.put("sssx_dm", sxdm);
        map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
        map.put("wssqlsh", "");
        init_flag = ws.queryWsInitDataXml(map);
        
		if (init_flag) {
			String xml = ws.getReturnxml();
			String sssqlsh;
			Vector<HashMap<String,String>> vec=new Vector<HashMap<String,String>>();
			
			try {
				xml=(String) VtdXmlOperateUtil.selectByXpath(xml,"/tirippackage/returntype/argument");
				sssqlsh = (String)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/tjwtkjskzhsfxys/body/sssqlsh");
				
			      HashMap<String, String> vecmap = new HashMap<String, String>();
	  			  HashMap<String, String> vecmap2 = new HashMap<String, String>();
	  			  vecmap2.put(sssqlsh, sssqlsh);
	  			  vec.add(vecmap2); 
	  			  
			} catch (Exception e) {
				e.printStackTrace();
			}


  			xmCombo = new JMapComboBox(vec);
		    xmCombo.setPreferredSize(new Dimension(265, 25));
		 
		}else{//无数据
			 xmCombo = new JMapComboBox();
			    xmCombo.setPreferredSize(new Dimension(260, 25));
		}
		return init_flag;
	}



	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	/**
	 * With no data the dialog is never shown: the explanation is stored as CurrentUser's error
	 * message and the caller gets "0000" with an empty second element.
	 */
	public String[] open(){
		if (flag==false) {
			setVisible(false);
			String sb="没有符合条件的“申请打印委托扣缴税（费）款账号三方协议书”流水号<br>具体的符合条件如下：<br>1、最新提交的“申请打印委托扣缴税（费）款账号三方协议书”且已受理 <br>2、未在“提交委托扣缴税（费）款账号三方协议书”提交过的“申请打印委托扣缴税（费）款账号三方协议书”流水号";		
			CurrentUser.setErrorMsg(sb);
			params = new String[] { "0000", ""};
			return params;
		}
		
		else{
		   setVisible(true);
		   return params;
		}
		
	}

	
	
}
