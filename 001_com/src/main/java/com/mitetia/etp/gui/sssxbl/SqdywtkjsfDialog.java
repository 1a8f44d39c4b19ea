/*
 * Shows a modal dialog where the user picks 登记, 变更 or 注销 for the current sxdm and then opens the
 * handling frame. Clicking a radio button only toggles the combo box: 变更 and 注销 enable it and call
 * init, which loads the record list once through initSelect and feeds it to galx. The 办理 button
 * runs the rest of actionPerformed. For 登记 it checks with checkin and opens a WsCllFrame. For 变更
 * and 注销 it sends the chosen uuid with operate mod or del, and opens the frame when a non-empty
 * reply comes back. params carries the operate value and is what open returns.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;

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
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class SqdywtkjsfDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 7970725369091955976L;
	private String sxdm;//税务事项代码
	private JMapComboBox galx;
	/**
	 * Holds only the key operate, set to add, mod or del from the selected radio button on every
	 * action event; open hands this same map back.
	 */
	private Map params = new HashMap();
    /**
     * Text of the selected radio button, appended to the missing-record error message.
     */
    private String cmd;
    /**
     * Combo rows built by initSelect; stays null until the first successful load, so init queries
     * the adapter only once per dialog.
     */
    private Vector<HashMap<String, String>> gjvec;
    private NsrzhYwgnmkdy rstNsrzhYwgnmkdy;
    private ButtonGroup bgroup;
	 
    public SqdywtkjsfDialog(NsrzhYwgnmkdy rstNsrzhYwgnmkdy, String sxdm){
			// Application modal, so the setVisible(true) at the end of the constructor blocks the
			// caller until the dialog is disposed or hidden.
			super(EtpApp.etpApp.getMainFrame(), Dialog.ModalityType.APPLICATION_MODAL);
			setTitle("查询");
			((JPanel) this.getContentPane()).setBorder(new EmptyBorder(2, 2, 2,2));
			setSize(new Dimension(400, 200));
			setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);// 强制点击关闭之后窗口消失
			setLocationRelativeTo(EtpApp.etpApp.getMainFrame());
			this.setResizable(false);
			this.sxdm = sxdm;
			this.rstNsrzhYwgnmkdy = rstNsrzhYwgnmkdy;
			this.initUI();
			addWindowListener(new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					SqdywtkjsfDialog.this.dispose();
					}
			});
			this.setVisible(true);
	}

	private void initUI(){
		JImagePane mainPane = new JImagePane();
		mainPane.setBorder(new EmptyBorder(15, 0, 0,30));
		mainPane.setBackground(new Color(255,255,255,200));
		//
		JPanel butPane = new JPanel();
		butPane.setBorder(new EmptyBorder(15, 0, 0,30));
		butPane.setBackground(new Color(255,255,255,200));
		butPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 10));
		//
		JImagePane radioPane = new JImagePane();
		radioPane.setBorder(new EmptyBorder(15, 0, 0,30));
		radioPane.setBackground(new Color(255,255,255,200));
		radioPane.setLayout(new FlowLayout(FlowLayout.CENTER, 25,12));
		this.bgroup = new ButtonGroup();
		// 登记 starts selected and galx starts disabled, matching the register path where no record
		// is chosen.
		JCRadioButton dj = new JCRadioButton("登记",true);
		dj.setPreferredSize(new Dimension(60,27));
		JCRadioButton zx = new JCRadioButton("变更");
		zx.setPreferredSize(new Dimension(60,27));
		JCRadioButton bg = new JCRadioButton("注销");
		bg.setPreferredSize(new Dimension(60,27));
		bgroup.add(dj);
		bgroup.add(zx);
		bgroup.add(bg);
		galx = new JMapComboBox();
		galx.setPreferredSize(new Dimension(270,25));
		galx.setEnabled(false);
		//按顺序排放
		radioPane.add(dj);
		radioPane.add(bg);
		radioPane.add(zx);
		zx.addActionListener(this);
		bg.addActionListener(this);
		dj.addActionListener(this);
		//butPane
		JCButton cxbut = new JCButton("办理");
		cxbut.setPreferredSize(new Dimension(73,25));
		cxbut.addActionListener(this);
		//add component
		mainPane.add(galx);
		butPane.add(cxbut);
		//
		this.add(radioPane, BorderLayout.NORTH);
		this.add(mainPane, BorderLayout.CENTER);
		this.add(butPane, BorderLayout.SOUTH);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The radio buttons and the 办理 button share this listener; a button with no command set
		// reports its text, which is how the cases below are told apart.
		String command = e.getActionCommand();
		String galxValue = galx.getSelectedKey();
		Enumeration<AbstractButton> selects = bgroup.getElements();
		// Only one button in the group can be selected, so operate ends up holding that button's
		// code, e.g. del when 注销 is selected.
		while(selects.hasMoreElements()){
			AbstractButton ab = selects.nextElement();
			if(ab.isSelected()){
			cmd = ab.getText();
			//统一一下命名汉字转换成英文字母
			if("变更".equals(cmd)) params.put("operate", "mod");
			if("注销".equals(cmd)) params.put("operate", "del");
			if("登记".equals(cmd)) params.put("operate", "add");
		}
		}
		
		//点击单选按钮时只切换下拉框状态
		if("变更".equals(command)){
			galx.setEnabled(true);
			init();
			return;
		}
		if("注销".equals(command)){
			galx.setEnabled(true);
			init();
			return;
		}
		if("登记".equals(command)){
			galx.setEnabled(false);
			return;
		}
		
		// An enabled combo means 变更 or 注销 is selected; the placeholder row has an empty key, so
		// leaving it chosen fails the blank check.
		if(galx.isEnabled()){//变更|注销操作
			if(StringUtils.isBlank(galxValue)){//判断对应台账是否为空，否就弹提示框提示其必选用否则进入页面发查询的错，到时走请求用错了
				JCMessageBox.createErrorMessageBox(this, "错误","请选择一条记录"+cmd).open();
				return;
			}
		}else{
			//登记
			if(!checkin()){
				int i = 0;
				JCMessageBox box = null;
				// This error code gets a question box instead of a plain error box; only a return
				// of 4 from either box goes on to open the handling frame.
				if("99999990".equals(CurrentUser.getErrorMsg())){
					box = JCMessageBox.createQuestionMessageBox(this, "提示",
							"已存在受理完成【申请打印委托扣缴税（费）款账户三方协议书】，对应的【提交委托扣缴税（费）款账户三方协议书】尚未提交，是否要撤销之前已受理的【申请打印委托扣缴税（费）款账户三方协议书】,并重新发起!");
				}else{
					box = JCMessageBox.createErrorMessageBox(this, "提示", CurrentUser.getErrorMsg());
				}
				i = box.open();
				if(i == 4){
					this.dispose();
					//切换页面到受理
					WsCllFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(),
							this.rstNsrzhYwgnmkdy, this.sxdm, "");
					ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame() , jcFrame);
					CurrentUser.setOpenWs(true);
				}
				return;
			}
			// The dialog is disposed before the frame is set as the main frame's model, and
			// CurrentUser is then flagged as having a form open.
			if("add".equals((String)params.get("operate"))){
				this.dispose();
				//切换页面到受理
				WsCllFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(),
						this.rstNsrzhYwgnmkdy, this.sxdm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame() , jcFrame);
				CurrentUser.setOpenWs(true);
				return;
			}
		}
		
		String operate = (String)params.get("operate");
		if("mod".equals(operate)||"del".equals(operate)){
			String type = operate;
			String uuid = galxValue;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			// The chosen record's uuid is sent with mod or del; a null or empty reply leaves the
			// frame unopened.
			String tmp = wsCllDzbdFileUtil.sqdywtModDelGetInitXMLFromAdapter(this.sxdm, type, uuid);
			if(tmp != null && tmp.length() > 0){
				this.dispose();
				//切换页面到受理
				WsCllFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(),
						this.rstNsrzhYwgnmkdy, this.sxdm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame() , jcFrame);
				CurrentUser.setOpenWs(true);
			}
		}
		// Reached after every 变更 or 注销 attempt whatever the adapter returned, so the dialog is
		// hidden even when no frame opened.
		this.setVisible(false);
	}

	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	/**
	 * Shows the dialog again and, being modal, returns params only after it is hidden or disposed.
	 */
	public Map open(){
		this.setVisible(true);
		return params;
	}
	
	/**
	 * Each /taxML/sqdywtkjskzhsfxys/sfxys/item node becomes a map of its uuid, yh_zh, zhmc and
	 * yhyywdmc fields; a parse failure is printed and the rows read so far are kept.
	 */
	public void initSelect(String xml){
		List tmpList = new ArrayList();
		List jfcontent = null;
		try {
			jfcontent = (List) VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/sqdywtkjskzhsfxys/sfxys/item");
			for (int i = 0; i < jfcontent.size(); i++) {
				Map map = new HashMap();
				VtdSelectResultWrapper vt = (VtdSelectResultWrapper) jfcontent.get(i);
				map.put("uuid",VtdXmlOperateUtil.parseXmlOneNode(vt.getText(), "uuid"));
				map.put("yh_zh",VtdXmlOperateUtil.parseXmlOneNode(vt.getText(), "yh_zh"));
				map.put("zhmc",VtdXmlOperateUtil.parseXmlOneNode(vt.getText(), "zhmc"));
				map.put("yhyywdmc",VtdXmlOperateUtil.parseXmlOneNode(vt.getText(), "yhyywdmc"));
				tmpList.add(map);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		gjvec = new Vector<HashMap<String, String>>();
		// With no rows gjvec stays empty with no placeholder; otherwise a row keyed by the empty
		// string comes first, then one per record, e.g. uuid A1 with yh_zh 6222, zhmc Test and
		// yhyywdmc Branch shows as "6222 Test Branch" under key A1.
		if (tmpList.size() > 0) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("", "---请选择---");
			gjvec.add(map);
			for (int i = 0; i < tmpList.size(); i++) {
				map = new HashMap<String, String>();
				map.put((String)((Map)tmpList.get(i)).get("uuid"), ((Map)tmpList.get(i)).get("yh_zh")+" "+((Map)tmpList.get(i)).get("zhmc")+" "+((Map)tmpList.get(i)).get("yhyywdmc"));
				gjvec.add(map);
			}
		}
	}

	public boolean checkin(){
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		return wsCllDzbdFileUtil.sqdywtGetInitXMLFromAdapter(getSxdm());
	}

	/**
	 * Returns true only when this call loaded the list; once gjvec is set, later calls return
	 * false but still refresh galx. An empty reply shows CurrentUser's error message and leaves
	 * gjvec null, so the next click queries again.
	 */
	public boolean init() {
		boolean checkInflag = false;
		if (gjvec == null) {
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			String xml = wsCllDzbdFileUtil.sqdywtModDelGetInitXMLFromAdapter(this.getSxdm(), "init", "");
			if(!"".equals(xml)){
				checkInflag = true;
				this.initSelect(xml);	
			}else{
				JCMessageBox.createErrorMessageBox(this, "提示", CurrentUser.getErrorMsg()).open();
			}
		}
		galx.updateData(gjvec);
		return checkInflag;
	}

}
