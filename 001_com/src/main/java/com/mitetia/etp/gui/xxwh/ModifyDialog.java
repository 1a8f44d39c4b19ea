/*
 * Shows a modal dialog for adding or editing one employee record, opened either from an XxwhPane
 * or from the DrxxDialog import window. The opener's selected tab index, kept in yglx, picks the
 * domestic form (Gnygxx, 0) or the foreign form (Gwygxx, 1), and later picks the matching
 * validation, copy and parameter code. The save button passes an action command naming the
 * operation to ModifyMgr. operateData checks the form and copies it into a YgxxVO, and
 * businessContent turns a filled VO into a list of string maps. Each constructor blocks in
 * setVisible until the modal dialog closes.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etax.bizimpl.exception.TaxBaseBizException;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.SfzmhmHelper;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.model.YgxxVO;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class ModifyDialog extends JCDialog {
	private static final long serialVersionUID = 6632715142042612068L;
	// 当前员工信息选项卡索引
	protected int yglx;
	/**
	 * Record passed in by the opener and handed to the form constructor; it is also read back
	 * through getXgygxx.
	 */
	protected YgxxVO xgygxx;

	/**
	 * Serves as the button text and the title prefix; the value "修改" selects edit mode, and any
	 * other value is treated as add.
	 */
	protected String manipulate;

	protected JPanel mainPane;

	/**
	 * Only the panel matching yglx is created, so the other one stays null; code must check yglx
	 * before touching either.
	 */
	protected Gnygxx gnygxx;
	protected Gwygxx gwygxx;

	protected JMButton bcBut;// 保存按钮
	protected JCLabel tsxx;// 提示信息

	/**
	 * Exactly one of frame and pane is set, depending on which constructor ran; the other stays
	 * null.
	 */
	private DrxxDialog frame;
	private XxwhPane pane;
	private ModifyMgr mgr; // 事件监听器

	/**
	 * Init has to run before the button-action setup, and setVisible has to come last, because the
	 * modal dialog blocks here until it is closed.
	 */
	public ModifyDialog(XxwhPane pane, String manipulate, YgxxVO xgygxx) {
		super(pane.getFrame());
		this.pane = pane;
		this.yglx = pane.getTabPane().getSelectedIndex();
		this.manipulate = manipulate;
		this.xgygxx = xgygxx;
		// Passing the owner window lets init centre the dialog over it.
		this.init(pane.getFrame());
		this.initXxwhButAction();
		this.setVisible(true);

	}

	public ModifyDialog(DrxxDialog frame, String manipulate, YgxxVO xgygxx) {
		super(frame);
		this.frame = frame;
		this.yglx = frame.getTabPane().getSelectedIndex();
		this.manipulate = manipulate;
		this.xgygxx = xgygxx;
		this.init(frame);
		this.initDrxxButAction();
		this.setVisible(true);
	}

	private void init(Window window) {
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// Setting the dialog modal is what makes setVisible(true) in the constructors wait until
		// the dialog closes.
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		mainPane.setBackground(new Color(255, 255, 255, 210));

		// The form goes in before setLocationRelativeTo so that initCenterForm's setSize is known
		// when the dialog is centred.
		this.initCenterForm();
		this.initButPane();

		setLocationRelativeTo(window);
		add(mainPane, BorderLayout.CENTER);

		// The listener must exist before initXxwhButAction or initDrxxButAction runs, because both
		// register mgr on bcBut. The constructors call init first for this reason.
		mgr = new ModifyMgr(this);
	}

	private void initButPane() {
		EmptyComponent butPane = new EmptyComponent();
		butPane.setLayout(new LineLayout());
		// The 15-to-18 digit conversion this hint promises is done in manilulateGnData.
		tsxx = new JCLabel("提醒：国内员工身份证号码为15位的系统会自动转为18位！");
		tsxx.setForeground(Color.RED);
		// 区分是【国内员工】还是【国外员工】如果是【国外】员工，去掉提示信息
		if (yglx == 1) {
			tsxx.setVisible(false);
		}
		butPane.add(tsxx);

		bcBut = new JMButton(manipulate);
		bcBut.setPreferredSize(new Dimension(73, 23));
		// Any click within 1000 ms of the previous one is ignored, which keeps a fast double click
		// from saving twice.
		bcBut.setMultiClickThreshhold(1000L);
		butPane.add(bcBut, "End");

		//判断权限
		String vType = CurrentUser.getVtype();
		// For this user type the dialog can show data but can never be saved.
		if("1".equals(vType)){
			bcBut.setVisible(false);  // 虚拟角色类型为 1 时隐藏保存按钮
		}
		
		mainPane.add(butPane, BorderLayout.SOUTH);
	}

	private void initCenterForm() {
		// If yglx is neither 0 nor 1, no form is added and the dialog keeps its default size and
		// an empty title.
		if (yglx == 0) {// 国内员工
			setTitle(manipulate + "国内员工信息");
			setSize(770, 250);
			gnygxx = new Gnygxx(xgygxx);
			mainPane.add(gnygxx, BorderLayout.CENTER);
		} else if (yglx == 1) {// 国外员工
			setTitle(manipulate + "国外员工信息");
			setSize(700, 350);
			gwygxx = new Gwygxx(xgygxx);
			mainPane.add(gwygxx, BorderLayout.CENTER);
		}
	}

	private void initXxwhButAction() {

		// 添加事件监听器
		bcBut.addActionListener(mgr);
		// Editing locks the identity fields, because they identify the record being changed.
		// Adding leaves them editable. The import-window path in initDrxxButAction locks nothing.
		if (manipulate.equals("修改")) {
			switch (yglx) {
			case 0:// 国内员工
				// 姓名    证件种类    证件号码    确认证件号码 不允许修改
				gnygxx.getXmText().setEnabled(false);
				gnygxx.getZjlxCom().setEnabled(false);
				gnygxx.getZjhmText().setEnabled(false);
				gnygxx.getZjhmqrText().setEnabled(false);
				break;
			case 1:// 国外员工
				// 英文姓名  证件种类 证件号码  确认证件号码  出生日期  国籍 禁止修改
				gwygxx.getXmeText().setEnabled(false);
				gwygxx.getZjlxCom().setEnabled(false);
				gwygxx.getZjhmText().setEnabled(false);
				gwygxx.getZjhmqrText().setEnabled(false);
				gwygxx.getCsrqText().setEnabled(false);
				gwygxx.getGjCom().setEnabled(false);
			// Case 1 runs on into the default branch, which only breaks, so the result is the same
			// as an explicit break.
			default:
				break;
			}
			// The action command tells mgr which operation to run. The DRXX variants in
			// initDrxxButAction mark calls from the import window.
			bcBut.setActionCommand("ETP_XXWH_MAN_XG");
		} else { // 否则为添加
			bcBut.setActionCommand("ETP_XXWH_MAN_TJ");
		}
	}

	/**
	 * Registers the same listener as the XxwhPane path but uses the DRXX commands, so the two
	 * callers can be told apart.
	 */
	private void initDrxxButAction() { // 导入信息窗口
		bcBut.addActionListener(mgr);
		if (manipulate.equals("修改")) {
			bcBut.setActionCommand("ETP_XXWH_DRXX_MAN_XG");
		} else {
			bcBut.setActionCommand("ETP_XXWH_DRXX_MAN_TJ");
		}
	}

	/**
	 * Validation also shows its own error box, so a false return only tells the caller not to go
	 * on. For a yglx other than 0 or 1, ygxx is left untouched and true is returned.
	 */
	public boolean operateData(YgxxVO ygxx) {
		boolean semaphore = true;
		if (yglx == 0) { // 国内
			boolean signal = this.validateGnForm();
			if (signal) {
				this.manilulateGnData(ygxx);
			} else {
				semaphore = false;
			}

		} else if (yglx == 1) {
			boolean signal = this.validateGwForm();
			if (signal) {
				manilulateGwData(ygxx);
			} else {
				semaphore = false;
			}
		}
		return semaphore;
	}

	/**
	 * Overwrites fields of the given VO in place with the current domestic form values; fields the
	 * form has no control for are left as they were.
	 */
	public void manilulateGnData(YgxxVO ygxx) {
		ygxx.setNsrnbm(Integer.valueOf(CurrentUser.get_Djxh()).intValue());// 纳税人内部码
		ygxx.setZhdjzt_dm(gnygxx.getDjztCom().getSelectedKey());// 账号登记状态
		ygxx.setZhdjzt_mc(gnygxx.getDjztCom().getSelectedValue());// 账号登记状态
		ygxx.setSfzmlb_dm(gnygxx.getZjlxCom().getSelectedKey());// 证件种类
		ygxx.setSfzmlb_mc(gnygxx.getZjlxCom().getSelectedValue());// 证件种类
		// 证件号码

		try {
			// For ID type "6", SfzmhmHelper converts the number to 18 digits. If it throws
			// TaxBaseBizException, the trimmed text is stored as typed instead of aborting the
			// save.
			if ("6".equals(ygxx.getSfzmlb_dm())) { // 证件种类是身份证
				ygxx.setSfzmhm(SfzmhmHelper.getSfzmhm18(gnygxx.getZjhmText()
						.getText().trim()));
			} else {
				ygxx.setSfzmhm(gnygxx.getZjhmText().getText().trim());
			}
		} catch (TaxBaseBizException e) {
			ygxx.setSfzmhm(gnygxx.getZjhmText().getText().trim());
		}
		ygxx.setXm(gnygxx.getXmText().getText().trim());// 姓名
		ygxx.setXb_dm(gnygxx.getXbCom().getSelectedKey());// 性别
		ygxx.setXb(gnygxx.getXbCom().getSelectedValue());// 性别
		ygxx.setYgfs_dm(gnygxx.getYgfsCom().getSelectedKey());// 雇员方式
		ygxx.setYgfs_mc(gnygxx.getYgfsCom().getSelectedValue());// 雇员方式
		ygxx.setNxz_dm(gnygxx.getNxzCom().getSelectedKey());
		ygxx.setNxz(gnygxx.getNxzCom().getSelectedValue());
		ygxx.setZw_dm(gnygxx.getZwCom().getSelectedKey());// 职务
		ygxx.setZw_mc(gnygxx.getZwCom().getSelectedValue());// 职务
		ygxx.setZy_dm(gnygxx.getZyCom().getSelectedKey()); // 职业
		ygxx.setZy_mc(gnygxx.getZyCom().getSelectedValue()); // 职业

		// An empty entry date is stored as "" rather than null, so later string use of Rz_rq does
		// not meet null.
		if (gnygxx.getRzrqText().getDate() != null) {
			ygxx.setRz_rq(DateUtil.format(gnygxx.getRzrqText().getDate()
					.getTime()));
		} else {
			ygxx.setRz_rq("");// 入职时间
		}

		ygxx.setPzsdfs_dm(gnygxx.getPzsdfsCom().getSelectedKey());// 凭证送达方式
		ygxx.setPzsdfs_mc(gnygxx.getPzsdfsCom().getSelectedValue());// 凭证送达方式

		ygxx.setTx_dz(gnygxx.getTxdzText().getText());// 通讯地址
		ygxx.setYzbm(gnygxx.getYzbmText().getText());// 邮政编码
		ygxx.setLx_dh(gnygxx.getLxdhText().getText());// 联系电话

		// 未设置查询密码时使用初始密码123456
		if (ygxx.getGrcxmm() == null || "".equals(ygxx.getGrcxmm().trim()))
			ygxx.setGrcxmm("123456");

		// 国家地区
		ygxx.setGjdq_dm("156"); // 国籍
		// Domestic records always get this fixed country code for both country fields; only the
		// foreign form lets the user choose them.
		ygxx.setSsgjdq_dm("156"); // 所属国籍
		ygxx.setXybz("1"); // 协议标志
		ygxx.setYxbz("1"); // 有效标志
	}

	// 填封装国外员工信息的数据
	public void manilulateGwData(YgxxVO ygxx) {

		ygxx.setNsrnbm(Integer.valueOf(CurrentUser.get_Djxh()).intValue());// 纳税人内部码

		ygxx.setXm(gwygxx.getXmText().getText().trim());// 前台输入
		ygxx.setXm_e(gwygxx.getXmeText().getText().trim());// 前台输入
		ygxx.setXb_dm(gwygxx.getXbCom().getSelectedKey());// 前台选择
		ygxx.setXb(gwygxx.getXbCom().getSelectedValue());// 前台选择
		ygxx.setNxz_dm(gwygxx.getNxzCom().getSelectedKey());// 前台选择
		ygxx.setNxz(gwygxx.getNxzCom().getSelectedValue());// 前台选择
		ygxx.setCs_rq(DateUtil.format(gwygxx.getCsrqText().getDate().getTime()));// 前台
		ygxx.setSfzmlb_dm(gwygxx.getZjlxCom().getSelectedKey());// 前台
		ygxx.setSfzmlb_mc(gwygxx.getZjlxCom().getSelectedValue());// 前台
		ygxx.setSfzmhm(gwygxx.getZjhmText().getText().trim());// 前台
		ygxx.setZhdjzt_dm(gwygxx.getDjztCom().getSelectedKey());// 前台
		ygxx.setZhdjzt_mc(gwygxx.getDjztCom().getSelectedValue());// 前台
		ygxx.setGjdq_dm(gwygxx.getGjCom().getSelectedKey());// 前台
		ygxx.setGjdq_mc(gwygxx.getGjCom().getSelectedValue());// 前台
		ygxx.setSsgjdq_dm(gwygxx.getSsgjCom().getSelectedKey());
		ygxx.setSsgjdq_mc(gwygxx.getSsgjCom().getSelectedValue());
		ygxx.setZw_dm(gwygxx.getZwCom().getSelectedKey());// 前台
		ygxx.setZw_mc(gwygxx.getZwCom().getSelectedValue());// 前台
		ygxx.setZy_dm(gwygxx.getZyCom().getSelectedKey());// 前台
		ygxx.setZy_mc(gwygxx.getZyCom().getSelectedValue());// 前台
		ygxx.setJwfwdw(gwygxx.getJwfwdwText().getText());// 前台
		ygxx.setJwzz_dz(gwygxx.getJwtxdzText().getText());// 前台
		ygxx.setTx_dz(gwygxx.getTxdzText().getText());// 前台
		ygxx.setSfjs_dm(gwygxx.getSfjsCom().getSelectedKey());// 前台
		ygxx.setSfjs(gwygxx.getSfjsCom().getSelectedValue());// 前台
		ygxx.setPzsdfs_dm(gwygxx.getPzsdfsCom().getSelectedKey());// 前台
		ygxx.setPzsdfs_mc(gwygxx.getPzsdfsCom().getSelectedValue());// 前台
		ygxx.setYzbm(gwygxx.getYzbmText().getText());// 前台
		ygxx.setLx_dh(gwygxx.getLxdhText().getText());// 前台
		if (gwygxx.getRzrqText().getDate() != null) {
			ygxx.setRz_rq(DateUtil.format(gwygxx.getRzrqText().getDate()
					.getTime()));// 前台
		} else {
			ygxx.setRz_rq("");
		}
		// A password already on the VO is kept, so editing an existing record does not reset it;
		// only null or blank values get the default.
		if (ygxx.getGrcxmm() == null || "".equals(ygxx.getGrcxmm().trim()))
			ygxx.setGrcxmm("123456");

		ygxx.setXybz("1");
		ygxx.setYxbz("1");

	}

	/**
	 * Checks run in a fixed order and only the first failure is reported. For example, a missing
	 * confirmation number hides any date or address problem.
	 */
	public boolean validateGnForm() {

		String error = "";
		String xm = gnygxx.getXmText().getText();
		String zjhm = gnygxx.getZjhmText().getText();
		String zjhmqr = gnygxx.getZjhmqrText().getText();
		String rzrq = gnygxx.getRzrqText().getDateString();
		String txdz = gnygxx.getTxdzText().getText();
		String zjlx = gnygxx.getZjlxCom().getSelectedKey();

		// This matches 14 or 17 digits, followed by exactly one digit, X or x. A 15-digit number
		// is 14+1 and an 18-digit number is 17+1.
		Pattern p = Pattern.compile("(\\d{14}|\\d{17})[\\dXx]$");

		// The ID format check applies only when the document type key is "6"; other document types
		// only need to be non-empty and to match.
		if (xm != null && !"".equals(xm.trim())) { // 姓名不为空
			if (zjhm != null && !"".equals(zjhm.trim())) { // 证件号码不为空
				if (zjlx.equals("6") && !p.matcher(zjhm.trim()).matches()) {
					error += "身份证件号码格式错误（身份证号码须为15位或18位）";
				} else if (zjhmqr == null || "".equals(zjhmqr.trim())) { // 确认证件号码不为空
					error += "请填写确认证件号码";
				} else if (zjlx.equals("6") && !p.matcher(zjhmqr.trim()).matches()) {
					error += "确认身份证件号码格式错误";
				} else if (!zjhm.equals(zjhmqr)) {
					error += "两次输入的证件号码不一致";
				} else if (rzrq != null && !"".equals(rzrq)) { // 入职日期不为空
					// The date check reuses ExcelHelper.pattern, so form dates are judged by the
					// same rule as imported ones.
					if (!ExcelHelper.pattern.matcher(rzrq.trim()).matches()) { // 入职日期
						// 格式错误
						error += "入职日期格式错误";
					} else if (txdz == null || "".equals(txdz.trim())) { // 通讯地址不为空
						error += "通讯地址不能为空";
					}
				} else {
					error += "入职日期不能为空";
				}
			} else {
				error = "证件号码不能为空";
			}
		} else {
			error = "纳税人姓名不能为空";
		}
		if (!"".equals(error)) {
			JCMessageBox.createErrorMessageBox(this, "错误", error).open();
			return false;
		}
		return true;
	}

	/**
	 * Follows the same first-failure-wins chain as validateGnForm but has no ID format check; it
	 * requires an English name, a birth date and an entry date.
	 */
	public boolean validateGwForm() {
		String error = "";
		String xme = gwygxx.getXmeText().getText();
		String zjhm = gwygxx.getZjhmText().getText();
		String zjhmqr = gwygxx.getZjhmqrText().getText();
		String csrq = gwygxx.getCsrqText().getDateString();
		String rzrq = gwygxx.getRzrqText().getDateString();
		String txdz = gwygxx.getTxdzText().getText();
		if (xme == null || "".equals(xme.trim())) { // 姓名不为空
			error += "纳税人姓名(英文)不能为空";
		} else if (zjhm == null || "".equals(zjhm.trim())) { // 证件号码不为空
			error += "证件号码不能为空";
		} else if (zjhmqr == null || "".equals(zjhmqr.trim())) { // 确认证件号码不为空
			error += "确认证件号码不能为空";
		} else if (!zjhm.equals(zjhmqr)) {
			error += "两次输入的证件号码不一致";
		} else if (csrq != null && !"".equals(csrq)) { // 出生日期不为空
			if (!ExcelHelper.pattern.matcher(csrq.trim()).matches()) { // 出生日期格式错误
				error += "出生日期格式错误";
			} else if (rzrq != null && !"".equals(rzrq)) { // 入职日期不为空
				if (!ExcelHelper.pattern.matcher(rzrq.trim()).matches()) { // 入职日期格式错误
					error += "入职日期格式错误";
				} else if (txdz == null || "".equals(txdz.trim())) { // 通讯地址不为空
					error += "境内通讯地址不能为空";
				}
			} else {
				error += "入职日期不能为空";
			}
		} else {
			error += "出生日期不能为空";
		}
		if (!"".equals(error)) {
			JCMessageBox.createErrorMessageBox(this, "错误", error).open();
			return false;
		}
		return true;
	}

	/**
	 * Builds one map of interface field codes from a VO already filled by manilulateGnData or
	 * manilulateGwData. The list holds exactly one map for yglx 0 or 1 and is empty otherwise.
	 */
	public List<Map<String, String>> businessContent(YgxxVO ygxx) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		if (yglx == 0) { // 根据【员工选项卡】来区分【国内员工】和【国外员工】
			// 封装【国内员工】参数
			Map<String, String> map = new HashMap<String, String>();
			// The ywlx value repeats the tab index, so "0" marks a domestic record and "1" a
			// foreign one.
			map.put("ywlx", "0");
			map.put("djxh", CurrentUser.getNsrbm());
			map.put("nxzbj", ygxx.getNxz_dm());
			map.put("xb", ygxx.getXb_dm());
			map.put("zwdm", ygxx.getZw_dm());
			// Each of &, <, >, " and ' becomes a space, so an address like A&B<C> is sent as A B
			// C.
			map.put("txdz", ygxx.getTx_dz().replaceAll("[&<>\"\']", " ")); // 特殊符号影响接口，替换有危险的字符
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

		} else if (yglx == 1) { // 【国外员工】
			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", "1");
			// Both branches send the taxpayer code from getNsrbm, while the VO's nsrnbm was filled
			// from get_Djxh.
			map.put("djxh", CurrentUser.getNsrbm());
			map.put("nxzbj", ygxx.getNxz_dm());
			map.put("xb", ygxx.getXb_dm());
			map.put("zwdm", ygxx.getZw_dm());
			map.put("txdz", ygxx.getTx_dz().replaceAll("[&<>\"\']", " "));
			map.put("grcxmm", ygxx.getGrcxmm());
			map.put("gjdqdm", ygxx.getGjdq_dm());
			map.put("xme", ygxx.getXm_e().trim());
			// The overseas address gets the same character replacement as txdz, since it is also
			// free text.
			map.put("jwzzdz", ygxx.getJwzz_dz().replaceAll("[&<>\"\']", " "));
			map.put("sfzmhm", ygxx.getSfzmhm().trim());
			map.put("csrq", ygxx.getCs_rq());
			map.put("rzrq", ygxx.getRz_rq());
			map.put("xm", ygxx.getXm());
			map.put("zydm", ygxx.getZy_dm());
			map.put("ygfsdm", ygxx.getYgfs_dm());
			map.put("ssgjdqdm", ygxx.getSsgjdq_dm());
			map.put("djzt", ygxx.getZhdjzt_dm());
			map.put("pzsdfsdm", ygxx.getPzsdfs_dm());
			map.put("lxdh", ygxx.getLx_dh());
			map.put("jnsfyzs", ygxx.getSfjs_dm());
			map.put("yzbm", ygxx.getYzbm());
			map.put("jwfwdw", ygxx.getJwfwdw());// 所在境外单位
			map.put("sfzmlbdm", ygxx.getSfzmlb_dm());
			list.add(map);
		}
		return list;

	}

	public XxwhPane getPane() {
		return pane;
	}

	/**
	 * Returns null when the dialog was opened from an XxwhPane.
	 */
	public DrxxDialog getFrame() {
		return frame;
	}

	public YgxxVO getXgygxx() {
		return xgygxx;
	}

	public void setXgygxx(YgxxVO xgygxx) {
		this.xgygxx = xgygxx;
	}

	public Gnygxx getGnygxxPane() {
		return gnygxx;
	}

	public Gwygxx getGwygxxPane() {
		return gwygxx;
	}

	public int getYglx() {
		return yglx;
	}
}
