package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.login.Login;
import com.mitetia.etax.bizcall.yhxxtb.Yhxxtb;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.login.tyst.TystLogin;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 忘记密码时修改账户密码：向账户登记的手机发送动态码，动态码核对无误后设置新密码
 */
public class XgzhmmDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = -7329861546410398452L;

	private TystLogin frame;

	private NsrzhYhxx yhxx;

	private JCTextField dtmField;

	private JCPasswordField newField;

	private JCPasswordField renewField;

	private JCButton btnDtm;

	private JCButton btnOk;

	private JCButton btnCancle;

	/** 已发送的手机动态码 */
	private String sjdtm;

	public XgzhmmDialog(TystLogin frame, NsrzhYhxx yhxx) {
		// DOCUMENT_MODAL blocks input to the login window's document while this dialog is open.
		super(frame, "修改账户密码", Dialog.ModalityType.DOCUMENT_MODAL);
		this.frame = frame;
		this.yhxx = yhxx;
		JComponent content = (JComponent) getContentPane();
		content.setPreferredSize(new Dimension(380, 220));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		content.add(createMainPane(), BorderLayout.CENTER);
		// Closing from the title bar disposes the dialog, the same as the cancel button.
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		pack();
		setResizable(false);
		setLocationRelativeTo(getOwner());
		// A modal dialog's setVisible(true) blocks until it is closed, so the constructor returns
		// only after dispose.
		setVisible(true);
	}

	private JImagePane createMainPane() {
		JImagePane mainPane = new JImagePane();
		mainPane.setBackground(new Color(255, 255, 255, 210));
		// A single column, so every row gets the same height within the fixed 380x220 content,
		// which cannot be resized.
		mainPane.setLayout(new GridLayout(0, 1));

		dtmField = new JCTextField();
		btnDtm = new JCButton("获取动态码");
		btnDtm.setPreferredSize(new Dimension(80, 25));
		newField = new JCPasswordField();
		renewField = new JCPasswordField();

		mainPane.add(createRow("账户：", new JCLabel(yhxx.getDlmc()), null));
		mainPane.add(createRow("手机号码：", new JCLabel(yhxx.getYddh()), null));
		mainPane.add(createRow("手机动态码：", dtmField, btnDtm));
		mainPane.add(createRow("新密码：", newField, null));
		mainPane.add(createRow("确认新密码：", renewField, null));

		JCLabel ts = new JCLabel("新密码由6-16个字母或数字组成,密码区分大小写");
		ts.setBorder(new EmptyBorder(0, 10, 0, 0));
		ts.setForeground(Color.GRAY);
		mainPane.add(ts);

		EmptyComponent ecButton = new EmptyComponent();
		ecButton.setLayout(new LineLayout(5, 0, 10, 5, 5, 0, 0, 0));
		btnOk = new JCButton("保存");
		btnOk.setPreferredSize(new Dimension(60, 20));
		btnCancle = new JCButton("取消");
		btnCancle.setPreferredSize(new Dimension(60, 20));
		ecButton.add(btnOk, "End");
		ecButton.add(btnCancle, "End");
		mainPane.add(ecButton);

		btnDtm.addActionListener(this);
		btnOk.addActionListener(this);
		btnCancle.addActionListener(this);
		return mainPane;
	}

	/**
	 * The label is 100px wide and right-aligned, and the field 150px. The optional extra component
	 * follows the field on the same row.
	 */
	private EmptyComponent createRow(String text, JComponent field, JComponent extra) {
		EmptyComponent row = new EmptyComponent();
		row.setLayout(new LineLayout(0, 0, 0, 0));
		JCLabel label = new JCLabel(text);
		label.setPreferredSize(new Dimension(100, 25));
		label.setHorizontalAlignment(JLabel.RIGHT);
		row.add(label, "Start");
		field.setPreferredSize(new Dimension(150, 25));
		row.add(field, "Start");
		if (extra != null) {
			row.add(extra, "Start");
		}
		return row;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnCancle) {
			dispose();
		} else if (e.getSource() == btnDtm) {
			hqdtm();
		} else if (e.getSource() == btnOk) {
			save();
		}
	}

	/** 向账户登记的手机发送动态码 */
	private void hqdtm() {
		if (StringUtils.isBlank(yhxx.getYddh())) {
			JCMessageBox.createErrorMessageBox(this, "错误", "该账户未登记手机号码，请联系系统管理员修改密码！").open();
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("sjhm", yhxx.getYddh());
		// && sends the SMS only after analogLogin with the taxpayer number succeeds.
		if (frame.getEtpApp().analogLogin(yhxx.getNsrsbh()) && Login.sendTelMessage(map)) {
			// The code is stored right after sending. Each new request replaces the earlier code.
			sjdtm = Login.getTelMessageCode();
			btnDtm.setText("重新获取");
			JCMessageBox.createInformationMessageBox(this, "获取成功", "手机动态码已发送至您的手机，请确认查收!").open();
		} else {
			// A failed request clears any earlier code, so an older code can no longer be used.
			sjdtm = null;
			JCMessageBox.createErrorMessageBox(this, "获取失败", "手机动态码获取失败，请稍候重试！").open();
		}
	}

	private void save() {
		String newPass = newField.getText();
		String renewPass = renewField.getText();
		// Checks run in this order: code, non-empty, match, format. Only the entered code is
		// trimmed; the passwords are compared as typed.
		if (sjdtm == null || !sjdtm.equals(dtmField.getText().trim())) {
			JCMessageBox.createErrorMessageBox(this, "错误", "手机动态码不正确！").open();
			return;
		}
		if (StringUtils.isEmpty(newPass) || StringUtils.isEmpty(renewPass)) {
			JCMessageBox.createErrorMessageBox(this, "错误", "密码不能为空！").open();
			return;
		}
		if (!newPass.equals(renewPass)) {
			JCMessageBox.createErrorMessageBox(this, "错误", "两次输入的新密码不一致！").open();
			return;
		}
		// matches must cover the whole string: 6 to 16 characters from letters, digits and
		// underscore. "abc_12" passes; "abc12" (5 characters) fails.
		if (!newPass.matches("^[a-zA-Z0-9_]{6,16}")) {
			JCMessageBox.createErrorMessageBox(this, "错误", "新密码格式有误！").open();
			return;
		}
		YhglYhxxInfoVO yhglYhxxInfoVO = new YhglYhxxInfoVO();
		yhglYhxxInfoVO.setYhbh(yhxx.getYhbh());
		yhglYhxxInfoVO.setYhmm(SecurityUtil.encoderDES(newPass));
		NsrzhYhxx nsrzhYhxx = new NsrzhYhxx();
		nsrzhYhxx.setYhbh(yhxx.getYhbh());
		nsrzhYhxx.setYhmm(SecurityUtil.encoderDES(newPass));
		// The same DES-encoded password goes to two stores. && calls updatePassByName only after
		// editqyxx succeeds.
		if (new Yhxxtb().editqyxx(yhglYhxxInfoVO) && SpringBeanManager.nsrzhYhxxService.updatePassByName(nsrzhYhxx)) {
			// The caller's yhxx gets the new encoded password only when both updates succeed.
			yhxx.setYhmm(nsrzhYhxx.getYhmm());
			JCMessageBox.createInformationMessageBox(this, "提醒", "密码修改成功，请使用新密码登录！").open();
			dispose();
		} else {
			JCMessageBox.createErrorMessageBox(this, "错误", "密码修改失败！").open();
		}
	}
}
