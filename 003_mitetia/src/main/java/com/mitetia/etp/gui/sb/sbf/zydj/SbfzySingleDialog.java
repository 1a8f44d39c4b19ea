/*
 * Modal dialog for adding or editing one social-insurance enrolment row in the parent
 * SbfzydjPane's table. The constructor stores the pane, the operation label and the vo, builds an
 * SbfYgxx form with one button, wires the button and then shows the dialog. When the button is
 * clicked, validateForm gathers every error into one message box. On success manilulateData copies
 * the form into a ZyRequestVo, which is either a new one appended to the pane's suctable data or
 * the pane's getXgdata() object edited in place. The table is then refreshed and the dialog
 * disposed.
 */
package com.mitetia.etp.gui.sb.sbf.zydj;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.model.YgxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCCheckBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class SbfzySingleDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 6632715142042612068L;
	// from表单数据
	protected ZyRequestVo zyvo;
	// 操作类型，添加与修改
	protected String manipulate;
	// 主面板
	protected JPanel mainPane;
	// 信息填写表单
	protected SbfYgxx sbyg;
	// 保存按钮
	protected JMButton bcBut;
	// 提示信息
	protected JCLabel tsxx;
	//上级父类Pane
	private SbfzydjPane pane;
	
	/**
	 * init must run before initButAction because bcBut is created inside init. setVisible comes
	 * last because, with the dialog modal, it blocks until the dialog is disposed.
	 */
	public SbfzySingleDialog(SbfzydjPane pane,String manipulate,ZyRequestVo zyvo) {
		super(pane.getFrame());
		this.pane = pane;
		this.manipulate=manipulate;
		this.zyvo=zyvo;
		init(pane.getFrame());
		initButAction();
		this.setVisible(true);
	}
	/*
	 * 初始化窗口
	 */
	private void init(Window window) {
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setModal(true);
		this.setResizable(false);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		mainPane.setBackground(new Color(255, 255, 255, 210));
		initCenterForm();
		initButPane();
		this.setLocationRelativeTo(window);
		add(mainPane, BorderLayout.CENTER);
	}

	/*
	 * 初始化按钮页面
	 */
	private void initButPane() {
		EmptyComponent butPane = new EmptyComponent();
		butPane.setLayout(new LineLayout());
		// The button's label is the operation string itself.
		bcBut = new JMButton(manipulate);
		bcBut.setPreferredSize(new Dimension(73, 23));
		// Clicks arriving within 1000 ms of the previous one are ignored, which keeps a double
		// click from saving twice.
		bcBut.setMultiClickThreshhold(1000);
		butPane.add(bcBut, "End");
		mainPane.add(butPane, BorderLayout.SOUTH);
	}

	/*
	 * 初始化中间FORM表单
	 */
	private void initCenterForm() {
		this.setTitle("社保增员");
		// This is the dialog height: 50 px per entry in the Hdmap plus 180, e.g.
		// 6 entries give 480.
		int height=CurrentUser.getHdmap().size()*50+180;
		this.setSize(820, height);
		
		try {
			sbyg = new SbfYgxx(zyvo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.mainPane.add(sbyg, BorderLayout.CENTER);
	}

	

	/*
	 * 初始化button的行为
	 */
	private void initButAction() {
		this.bcBut.addActionListener(this);
		// "修改" selects the edit command, and any other label selects add.
		if(manipulate.equals("修改")){
			this.bcBut.setActionCommand("ETP_XXWH_MAN_XG");
		}else{
			this.bcBut.setActionCommand("ETP_XXWH_MAN_TJ");
		}
	}

	/**
	 * 校验表单，通过后把表单数据写入zyvo
	 * 
	 * @param zyvo
	 * @return 校验是否通过
	 */
	public boolean operateData(ZyRequestVo zyvo) {
		boolean flag = true;
		// The assignment stores the validation result in flag, and the form data is written only
		// when validation passes.
		if (flag = validateForm()) {
			manilulateData(zyvo);
		}
		return flag;
	}

	/**
	 * 组装zyvo数据
	 * 
	 * @param zyvo
	 */
	public void manilulateData(ZyRequestVo zyvo) {
		zyvo.setBgyyDm(sbyg.getBgyyCom().getSelectedKey());
		// Each *mc field holds "key|value" from its combo box, e.g. key "1" with value "X" gives
		// "1|X".
		zyvo.setBgyymc(sbyg.getBgyyCom().getSelectedKey()+"|"+sbyg.getBgyyCom().getSelectedValue());
		zyvo.setCsRq(sbyg.getCsrqText().getDateString());
		zyvo.setDwsbh(CurrentUser.getDwsbdjxx().getDwsbh());
		zyvo.setGjDm(sbyg.getGjdqCom().getSelectedKey());
		zyvo.setGjmc(sbyg.getGjdqCom().getSelectedKey()+"|"+sbyg.getGjdqCom().getSelectedValue());
		zyvo.setGrbdlxDm("11");
		zyvo.setHjlxDm(sbyg.getHjlxCom().getSelectedKey());
		zyvo.setHjlxmc(sbyg.getHjlxCom().getSelectedKey()+"|"+sbyg.getHjlxCom().getSelectedValue());
		zyvo.setJfgz(sbyg.getJfgzText().getText().trim());
		zyvo.setNsrbm(CurrentUser.getNsrbm());
		zyvo.setRylbDm(sbyg.getRylbCom().getSelectedKey());
		zyvo.setRylbmc(sbyg.getRylbCom().getSelectedKey()+"|"+sbyg.getRylbCom().getSelectedValue());
		zyvo.setRyztDm(sbyg.getRyztCom().getSelectedKey());
		zyvo.setRyztmc(sbyg.getRyztCom().getSelectedKey()+"|"+sbyg.getRyztCom().getSelectedValue());
		zyvo.setSbgljgDm(CurrentUser.getDwsbdjxx().getSbgljgDm());
		zyvo.setSfzmhm(StringUtils.trimToEmpty(sbyg.getZjhmText().getText()));
		zyvo.setSjhm(StringUtils.trimToEmpty(sbyg.getSjhmText().getText()));
		zyvo.setSfzmlbDm(sbyg.getZjlxCom().getSelectedKey());
		zyvo.setSfzmlbmc(sbyg.getZjlxCom().getSelectedKey()+"|"+sbyg.getZjlxCom().getSelectedValue());
		zyvo.setXbDm(sbyg.getXbCom().getSelectedKey());
		zyvo.setXbmc(sbyg.getXbCom().getSelectedKey()+"|"+sbyg.getXbCom().getSelectedValue());
		zyvo.setXm(sbyg.getXmText().getText().trim());
		zyvo.setYgxsDm(sbyg.getYgxsCom().getSelectedKey());
		zyvo.setYgxsmc(sbyg.getYgxsCom().getSelectedKey()+"|"+sbyg.getYgxsCom().getSelectedValue());
		// Resets the check flag and message, which the row renderer shows as a white row with no
		// extra height.
		zyvo.setJyBj("1");
		zyvo.setJySm("");
		JCCheckBox[] boxes = sbyg.getSbxzCbx();
		String cbxz="";
		// Joins the part before the first "-" of each selected box name, so selected boxes "A-x"
		// and "B-y" give "A,B".
		for(JCCheckBox box:boxes){
			if(box.isSelected()){
				String name=box.getName();
				if(StringUtils.isBlank(cbxz)){
					cbxz=name.split("-")[0];
				}else{
					cbxz+=","+name.split("-")[0];
				}
			}
		}
		zyvo.setCbxz(cbxz);
	}

	/**
	 * 验证
	 * 
	 */
	public boolean validateForm() {
		boolean flag = true;
		String error="";
		String csrq = sbyg.getCsrqText().getDateString();
		sbyg.getBgyyCom().getSelectedKey();
		String gjdq = sbyg.getGjdqCom().getSelectedKey();
		String xm = sbyg.getXmText().getText();
		String zjlx = sbyg.getZjlxCom().getSelectedKey();
		String zjhm = sbyg.getZjhmText().getText();
		sbyg.getHjlxCom().getSelectedKey();
		sbyg.getYgxsCom().getSelectedKey();
		sbyg.getRylbCom().getSelectedKey();
		sbyg.getRyztCom().getSelectedKey();
		String jfgz = sbyg.getJfgzText().getText();
		String sjhm = sbyg.getSjhmText().getText();
		JCCheckBox[] boxes = sbyg.getSbxzCbx();
		// Matches 14 or 17 digits plus exactly one check character, i.e. 15- or 18-character IDs;
		// there is no "^" anchor, but matches() requires the whole string.
		Pattern p = Pattern.compile("(\\d{14}|\\d{17})[\\dXx]$");
		Pattern hm=Pattern.compile("^1[0-9]{10}$");
		Pattern xgpt=Pattern.compile("^HKG[0-9]{9}$");
		Pattern ampt=Pattern.compile("^MAC[0-9]{9}$");
		Pattern twpt=Pattern.compile("^TWN[0-9]{9}$");
		// The else-if chain keeps only the first failing field's message. The duplicate and
		// insurance-type messages below are appended to it.
		if (xm == null || "".equals(xm.trim())) {  
			error="纳税人姓名不能为空！";
			flag = false;
		} else if (zjhm == null || "".equals(zjhm.trim())) { 
			error="证件号码不能为空！";
			flag = false;
		} else if (zjlx.equals("6")&&!p.matcher(zjhm.trim()).matches()&& !"344".equals(gjdq) && !"446".equals(gjdq) && !"158".equals(gjdq)) {  
			error="身份证件号码格式错误（身份证号码须为15位或18位）";
			flag = false;
		} else if ((jfgz == null || "".equals(jfgz.trim()))) {
			error="缴费工资必须填写！";
			flag = false;
		} else if (!StringUtils.trimToEmpty(jfgz).matches("\\d+")) {
			error="缴费工资必须填入整数！";
			flag = false;
		}else if (StringUtils.isBlank(csrq)) {
			error="出生日期不能为空!";
			flag = false;
		}else if(!hm.matcher(sjhm.trim()).matches()){
			error="手机号码必须填写（手机号码为11位且以1开头）！";
			flag = false;
		}else if ("344".equals(gjdq) || "446".equals(gjdq) || "158".equals(gjdq)){
			if("344".equals(gjdq)&&!xgpt.matcher(zjhm.trim()).matches()){
				error="港澳台通行证不符合规范！正确格式：三位行政区划代码+预留位（0）+通行证的8位终身号码，如：HKG012345678";
				flag = false;
			}
			if("446".equals(gjdq)&&!ampt.matcher(zjhm.trim()).matches()){
				error="港澳台通行证不符合规范！正确格式：三位行政区划代码+预留位（0）+通行证的8位终身号码，如：HKG012345678";
				flag = false;
			}
			if("158".equals(gjdq)&&!twpt.matcher(zjhm.trim()).matches()){
				error="港澳台通行证不符合规范！正确格式：三位行政区划代码+预留位（0）+通行证的8位终身号码，如：HKG012345678";
				flag = false;
			}
		}
		// The duplicate check runs only when adding. It compares the untrimmed text fields with
		// each existing row, and all four values must match.
		if(manipulate.equals("添加")){
			List<ZyRequestVo> tvos=(List<ZyRequestVo>) pane.getTable().getData();
			for(ZyRequestVo tvo:tvos){
				if(tvo.getSfzmhm().equals(sbyg.getZjhmText().getText())&&
						tvo.getSfzmlbDm().equals(sbyg.getZjlxCom().getSelectedKey())&&
						tvo.getXm().equals(sbyg.getXmText().getText())&&
						tvo.getGjDm().equals(sbyg.getGjdqCom().getSelectedKey())){
					error+="该人员在表格中已经存在!<BR>";
					break;
				}
			}
		}
		boolean nocheck=true;
		for(JCCheckBox box:boxes){
			if(box.isSelected()){
				nocheck=false;
				break;
			}
		}
		if(nocheck){
			error+="参保险种不能为空！";
		}
		// Any collected message fails validation, even when every field check above passed.
		if(!"".equals(error)){
			JCMessageBox.createErrorMessageBox(this,"错误", error).open();
			flag=false;
		}
		return flag;
	}

	/**
	 * 把业务数据组装成业务行
	 * 
	 * @param ygxx
	 *            雇员信息
	 * @return List<Map<String, String>> 业务行数据
	 */
	public List<Map<String, String>> businessContent(YgxxVO ygxx) {
		// Builds a one-element list holding a single map of short keys. Characters & < > " and '
		// in the address are replaced by spaces.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("ywlx", "0");
		map.put("djxh", CurrentUser.getNsrbm()); // 登记序号为纳税人编码
		map.put("nxzbj", ygxx.getNxz_dm());
		map.put("xb", ygxx.getXb_dm());
		map.put("zwdm", ygxx.getZw_dm());
		map.put("txdz", ygxx.getTx_dz().replaceAll("[&<>\"']", " "));
		map.put("grcxmm", ygxx.getGrcxmm());
		map.put("sfzmhm", ygxx.getSfzmhm().trim()); // 注意这里使用了trim函数
		map.put("rzrq", ygxx.getRz_rq());
		map.put("xm", ygxx.getXm().trim()); // 注意这里使用了trim函数
		map.put("zydm", ygxx.getZy_dm());
		map.put("ygfsdm", ygxx.getYgfs_dm());
		map.put("djzt", ygxx.getZhdjzt_dm());
		map.put("pzsdfsdm", ygxx.getPzsdfs_dm());
		map.put("lxdh", ygxx.getLx_dh());
		map.put("yzbm", ygxx.getYzbm());
		map.put("sfzmlbdm", ygxx.getSfzmlb_dm());
		list.add(map);
		return list;
	}

	public SbfzydjPane getPane() {
		return pane;
	}


	public SbfYgxx getGnygxxPane() {
		return sbyg;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ETP_XXWH_MAN_TJ")) {
			// This local is a new ZyRequestVo, separate from the sbyg form field.
			ZyRequestVo sbyg = new ZyRequestVo();
			if (this.operateData(sbyg)) {
					// The id is the row count before appending plus one, so 3 existing rows give
					// "4".
					sbyg.setId(pane.getSuctable().getData().size()+1+"");
					((List) pane.getSuctable().getData()).add(sbyg);
					pane.getSuctable().updateTableByManipule();
					this.dispose();
			}
		} else if (cmd.equals("ETP_XXWH_MAN_XG")) {
			// Edits the pane's selected row object in place, so the refresh below shows the
			// changes without re-adding the row.
			ZyRequestVo xgvo = this.pane.getXgdata();
			if (this.operateData(xgvo)) {
				pane.getSuctable().updateTableByManipule();
				this.dispose();
			}
		}
	}
	public ZyRequestVo getZyvo() {
		return zyvo;
	}

	public void setZyvo(ZyRequestVo zyvo) {
		this.zyvo = zyvo;
	}

}
