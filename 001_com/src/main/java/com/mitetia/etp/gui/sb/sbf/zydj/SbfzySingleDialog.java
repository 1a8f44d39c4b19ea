/*
 * Shows a modal dialog for entering or editing one person's record: it builds the form, wires a
 * single button to an action command and shows itself. Pressing the button runs validateForm, then
 * manilulateData copies the form values into a ZyRequestVo. In add mode a new object is appended
 * to the pane's suctable data. In edit mode the object from the pane's getXgdata is overwritten in
 * place. Either way the table is then refreshed and the dialog disposed. The manipulate string
 * sets both the button label and which branch actionPerformed takes.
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

/**
 * 增员信息弹出框面板,弹出面板可实现增员信息录入以及增员信息修改。<br>
 * 通过manipulate参数来确定该面板实现的功能，即bcBut的标题（修改、添加）
 */
public class SbfzySingleDialog extends JCDialog implements ActionListener {
	/** @field serialVersionUID */
	private static final long serialVersionUID = 6632715142042612068L;
	/** 被操作的增员信息对象 */
	protected ZyRequestVo zyvo;
	/** 操作标志 “添加”、“修改” */
	protected String manipulate;

	/* 增员信息录入面板 */
	/** 主面板 */
	protected JPanel mainPane;
	/** 从业人员信息录入面板（单人） */
	protected SbfYgxx sbyg;

	/* 人员信息录入面板按钮 */
	/** 添加\修改按钮 */
	protected JMButton bcBut;
	/** 提示信息 */
	protected JCLabel tsxx;

	/* 基础数据准备 */
	/** 入口面板 */
	private SbfzydjPane pane;

	/** 个人从业人员弹出框构造函数 */
	public SbfzySingleDialog(final SbfzydjPane pane, String manipulate,
			ZyRequestVo zyvo) {
		super(pane.getFrame());
		this.pane = pane;
		this.manipulate = manipulate;
		this.zyvo = zyvo;
		// init must run before initButAction, because bcBut is only created inside init;
		// setVisible comes last so the dialog is complete before it appears.
		init(pane.getFrame());
		initButAction();
		setVisible(true);
	}

	private void init(Window window) {
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		mainPane.setBackground(new Color(255, 255, 255, 210));
		// initCenterForm sets the final size here, so setLocationRelativeTo below centres the
		// dialog using that size.
		initCenterForm();
		initButPane();
		setLocationRelativeTo(window);
		this.add(mainPane, BorderLayout.CENTER);

	}

	/**
	 * @Description:初始化操作按钮面板，从业人员信息录入与增员信息修改通用面板 <br>
	 */
	private void initButPane() {
		/** 操作按钮面板 */
		EmptyComponent butPane = new EmptyComponent();
		/** 操作按钮面板布局管理器 */
		LineLayout layout = new LineLayout();
		butPane.setLayout(layout);
		// 添加，修改按钮
		bcBut = new JMButton(manipulate);
		bcBut.setPreferredSize(new Dimension(73, 23));
		// Further presses within 1000 ms are not reported as new clicks, so a quick double click
		// cannot append the same person twice.
		bcBut.setMultiClickThreshhold(1000L);
		butPane.add(bcBut, "End");
		mainPane.add(butPane, BorderLayout.SOUTH);
	}

	/**
	 * @Description:初始化窗口中心面板，将从业人员录入表单或是修改表单加入主面板<br>
	 */
	private void initCenterForm() {
		setTitle("社保增员");
		// This value becomes the dialog height: 50 pixels for each entry in the
		// user's Hdmap plus 180, so 4 entries give 770 x 380.
		int height = CurrentUser.getHdmap().size() * 50 + 180;
		this.setSize(770, height);
		try {
			sbyg = new SbfYgxx(zyvo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mainPane.add(sbyg, BorderLayout.CENTER);

	}

	/**
	 * @Description:添加\修改按钮事件监听<br>
	 */
	private void initButAction() {
		bcBut.addActionListener(this);
		// Only the exact label "修改" selects the edit command; any other label falls through to the
		// add command.
		if (manipulate.equals("修改"))
			bcBut.setActionCommand("ETP_XXWH_MAN_XG");
		else
			bcBut.setActionCommand("ETP_XXWH_MAN_TJ");

	}

	/**
	 * @Description:根据表单的校验结果来决定是否执行数据的录入与修改 <br>
	 * @return 校验通过并写入数据时为true
	 */
	public boolean operateData(ZyRequestVo zyvo) {
		// When validation fails, zyvo is left untouched and false is returned; validateForm has
		// already shown the error box.
		boolean flag = true;
		if (this.validateForm())
			manilulateData(zyvo);
		else
			flag = false;
		return flag;
	}

	/**
	 * @Description:将表单中填写的信息写入增员信息对象
	 */
	public void manilulateData(ZyRequestVo zyvo) {

		// Each combo box is stored twice: its key in the code field, and "key|value" in the name
		// field, so key "01" with value "A" becomes "01|A".
		zyvo.setBgyyDm(this.sbyg.getBgyyCom().getSelectedKey());
		zyvo.setBgyymc(this.sbyg.getBgyyCom().getSelectedKey() + "|"
				+ this.sbyg.getBgyyCom().getSelectedValue());
		zyvo.setCsRq(this.sbyg.getCsrqText().getDateString());
		// The unit number, taxpayer code and management office code come from CurrentUser, not
		// from the form.
		zyvo.setDwsbh(CurrentUser.getDwsbdjxx().getDwsbh());
		zyvo.setGjDm(this.sbyg.getGjdqCom().getSelectedKey());
		zyvo.setGjmc(this.sbyg.getGjdqCom().getSelectedKey() + "|"
				+ this.sbyg.getGjdqCom().getSelectedValue());
		// These codes and the JyBj/JySm values are fixed and do not depend on the form.
		zyvo.setGrbdlxDm("11");
		zyvo.setHjlxDm(this.sbyg.getHjlxCom().getSelectedKey());
		zyvo.setHjlxmc(this.sbyg.getHjlxCom().getSelectedKey() + "|"
				+ this.sbyg.getHjlxCom().getSelectedValue());
		zyvo.setJfgz(this.sbyg.getJfgzText().getText().trim());
		zyvo.setNsrbm(CurrentUser.getNsrbm());
		zyvo.setRylbDm(this.sbyg.getRylbCom().getSelectedKey());
		zyvo.setRylbmc(this.sbyg.getRylbCom().getSelectedKey() + "|"
				+ this.sbyg.getRylbCom().getSelectedValue());
		zyvo.setRyztDm(this.sbyg.getRyztCom().getSelectedKey());
		zyvo.setRyztmc(this.sbyg.getRyztCom().getSelectedKey() + "|"
				+ this.sbyg.getRyztCom().getSelectedValue());
		zyvo.setSbgljgDm(CurrentUser.getDwsbdjxx().getSbgljgDm());
		zyvo.setSfzmhm(StringUtils.trimToEmpty(this.sbyg.getZjhmText().getText()));
		zyvo.setSfzmlbDm(this.sbyg.getZjlxCom().getSelectedKey());
		zyvo.setSfzmlbmc(this.sbyg.getZjlxCom().getSelectedKey() + "|"
				+ this.sbyg.getZjlxCom().getSelectedValue());
		zyvo.setXbDm(this.sbyg.getXbCom().getSelectedKey());
		zyvo
				.setXbmc(this.sbyg.getXbCom().getSelectedKey() + "|"
						+ this.sbyg.getXbCom().getSelectedValue());
		zyvo.setXm(this.sbyg.getXmText().getText().trim());
		zyvo.setYgxsDm(this.sbyg.getYgxsCom().getSelectedKey());
		zyvo.setYgxsmc(this.sbyg.getYgxsCom().getSelectedKey() + "|"
				+ this.sbyg.getYgxsCom().getSelectedValue());

		zyvo.setJyBj("1");
		zyvo.setJySm("");

		JCCheckBox[] checkBox = this.sbyg.getSbxzCbx();// 所有参保选择框；
		String cbxz = "";

		// Builds a comma-separated list from the text before the first "-" in each selected box's
		// name, so selected names "110-a" and "210-b" give "110,210"; with nothing selected it
		// stays empty, which validateForm rejects.
		for (JCCheckBox box : checkBox) {// 拼接所有选中的参保险种，以逗号分隔
			if (box.isSelected()) {
				String name = box.getName();
				if (StringUtils.isBlank(cbxz)) {
					cbxz = name.split("-")[0];
				} else {
					cbxz += "," + name.split("-")[0];
				}
			}
		}
		zyvo.setCbxz(cbxz);

	}

	/**
	 * @Description:执行增员信息录入及修改表单填写信息校验 <br>
	 * @return 校验通过时为true
	 */
	public boolean validateForm() {
		// Messages accumulate here. The chain below reports at most one field error, checked in
		// this order: name, number, ID format, wage present, wage digits, birth date. The
		// duplicate and insurance-type messages are appended after it.
		String error = "";
		// =================验证信息区域====================

		// 出生日期
		String csrq = sbyg.getCsrqText().getDateString();
		// 变更原因
		sbyg.getBgyyCom().getSelectedKey();
		// 国籍地区
		sbyg.getGjdqCom().getSelectedKey();
		// 人员姓名
		String xm = sbyg.getXmText().getText();

		// 证件类型
		String zjlx = sbyg.getZjlxCom().getSelectedKey();

		// 证件号码
		String zjhm = sbyg.getZjhmText().getText();

		// 户籍类型
		sbyg.getHjlxCom().getSelectedKey();

		// 雇员性质
		this.sbyg.getYgxsCom().getSelectedKey();
		// 人员类别
		sbyg.getRylbCom().getSelectedKey();
		// 人员状态
		this.sbyg.getRyztCom().getSelectedKey();
		// 缴费工资
		String jfgz = this.sbyg.getJfgzText().getText();
		// 险种
		JCCheckBox[] xzCheckBoxs = sbyg.getSbxzCbx();

		// Matches 14 or 17 digits followed by exactly one digit or X/x, so 15 or 18 characters. It
		// is only applied when the certificate type key is "6".
		Pattern p = Pattern.compile("(\\d{14}|\\d{17})[\\dXx]$");

		// 各项的非空及格式校验
		if (xm == null || "".equals(xm.trim())) {
			error = "纳税人姓名不能为空！";
		} else if (zjhm == null || "".equals(zjhm.trim())) {
			error = "证件号码不能为空！";
		} else if (zjlx.equals("6") && !p.matcher(zjhm.trim()).matches()) {
			error = error + "身份证件号码格式错误（身份证号码须为15位或18位）";
		} else if (jfgz == null || "".equals(jfgz.trim())) {
			error = error + "缴费工资必须填写！";
		} else if (!StringUtils.trimToEmpty(jfgz).matches("\\d+")) {
			error = error + "缴费工资必须填入整数！";
		} else {
			if (StringUtils.isBlank(csrq))
				error = error + "出生日期不能为空!";

		}

		/** end 验证信息区域 */
		/** 添加时判断录入的人员是否已在表格中 */
		if (this.manipulate.equals("添加")) {
			// The add-mode check scans pane.getTable() rows and matches only when number,
			// certificate type, name and country are all equal. The number and name are compared
			// as the raw field text.
			List<ZyRequestVo> tvos = (List<ZyRequestVo>) pane.getTable().getData();
			for (ZyRequestVo tvo : tvos) {
				if (tvo.getSfzmhm().equals(sbyg.getZjhmText().getText())
						&& tvo.getSfzmlbDm().equals(
								sbyg.getZjlxCom().getSelectedKey())
						&& tvo.getXm().equals(sbyg.getXmText().getText())
						&& tvo.getGjDm()
								.equals(sbyg.getGjdqCom().getSelectedKey())) {
					// break stops at the first match, so the message is appended only once.
					error += "该人员在表格中已经存在!<BR>";
					break;
				}
			}
		}

		/* 参保险种 */

		boolean nocheck = true;

		// At least one insurance checkbox must be selected.
		for (JCCheckBox box : xzCheckBoxs) {
			if (box.isSelected()) {
				nocheck = false;
				break;
			}
		}
		if (nocheck)
			error += "参保险种不能为空！";
		// Any accumulated text is shown in one error box together and blocks the save; the dialog
		// stays open so the user can correct it.
		if (!"".equals(error)) {
			JCMessageBox.createErrorMessageBox(this, "错误", error).open();
			return false;
		} else
			return true;
	}

	/**
	 * Returns a one-element list holding one map of the YgxxVO fields under short keys. The
	 * address has each of & < > " ' replaced by a space, so "A&B" becomes "A B", and the
	 * certificate number and name are trimmed.
	 */
	public List<Map<String, String>> businessContent(YgxxVO ygxx) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("ywlx", "0");
		map.put("djxh", CurrentUser.getNsrbm());
		map.put("nxzbj", ygxx.getNxz_dm());
		map.put("xb", ygxx.getXb_dm());
		map.put("zwdm", ygxx.getZw_dm());
		map.put("txdz", ygxx.getTx_dz().replaceAll("[&<>\"\']", " "));
		map.put("grcxmm", ygxx.getGrcxmm());
		map.put("sfzmhm", ygxx.getSfzmhm().trim());
		map.put("rzrq", ygxx.getRz_rq());
		map.put("xm", ygxx.getXm().trim());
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

	/**
	 * @return pane
	 */
	public SbfzydjPane getPane() {
		return pane;
	}

	public SbfYgxx getGnygxxPane() {
		return sbyg;
	}

	/**
	 * @Description:添加修改按钮动作监听,按钮动作时立即验证表单填写的信息 <br>
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ETP_XXWH_MAN_TJ")) {
			// This local shadows the sbyg form field; operateData still reads the form through
			// this.sbyg and fills this fresh object.
			ZyRequestVo sbyg = new ZyRequestVo();
			if (this.operateData(sbyg)) {
				// The id is taken from the size before the add, so with 3 rows already present the
				// new row gets "4".
				sbyg.setId((this.pane.getSuctable().getData().size() + 1) + "");
				((List) this.pane.getSuctable().getData()).add(sbyg);
				this.pane.getSuctable().updateTableByManipule();
				// Disposal happens only after a successful save, so a failed check leaves the
				// entered values in place.
				dispose();
			}
		} else if (cmd.equals("ETP_XXWH_MAN_XG")) {
			// In edit mode, the row object returned by the pane is overwritten in place, so
			// refreshing the table is enough to show the change.
			ZyRequestVo xgvo = pane.getXgdata();
			if (this.operateData(xgvo)) {
				this.pane.getSuctable().updateTableByManipule();
				dispose(); // 弹出框销毁
			}
		}
	}

	/**
	 * @return zyvo
	 */
	public ZyRequestVo getZyvo() {
		return zyvo;
	}

	/**
	 * @param zyvo
	 *            要设置的 zyvo
	 */
	public void setZyvo(ZyRequestVo zyvo) {
		this.zyvo = zyvo;
	}

}
