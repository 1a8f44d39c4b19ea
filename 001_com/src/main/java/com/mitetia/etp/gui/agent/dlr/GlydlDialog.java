package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.agent.vo.AgentClientVo;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCTextField;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 管理员登录：以代理机构管理员账户（总账户）验证后，标记为管理员并执行代理管理界面上名为 methodName 的操作
 */
public class GlydlDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = -2286470263325510284L;

	private final Logger logger = Logger.getLogger(GlydlDialog.class);

	private DlrDialog dlrDialog;

	/** 验证通过后执行的 DlrDialog 公共方法名 */
	private String methodName;

	private JCTextField zhanghu = new JCTextField();

	private JCPasswordField password = new JCPasswordField();

	private JCButton dlbut = new JCButton("登录");

	public GlydlDialog(DlrDialog dlrDialog, String methodName) {
		// DOCUMENT_MODAL blocks the owning DlrDialog while this dialog is open.
		super(dlrDialog, "管理员登录", Dialog.ModalityType.DOCUMENT_MODAL);
		this.dlrDialog = dlrDialog;
		this.methodName = methodName;
		JComponent content = (JComponent) getContentPane();
		content.setPreferredSize(new Dimension(320, 130));
		content.setBorder(new EmptyBorder(10, 10, 10, 10));
		content.setBackground(Color.WHITE);
		content.setLayout(new GridLayout(0, 1));
		content.add(createRow("管理员账户：", zhanghu, 170));
		content.add(createRow("密码：", password, 170));
		JPanel butPane = new JPanel(new FlowLayout(FlowLayout.CENTER));
		butPane.setOpaque(false);
		dlbut.setPreferredSize(new Dimension(70, 25));
		butPane.add(dlbut);
		content.add(butPane);
		dlbut.addActionListener(this);
		// Closing without logging in disposes the dialog and runs no method.
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		pack();
		setResizable(false);
		setLocationRelativeTo(getOwner());
	}

	/** 一行：标签（宽90）加输入项（宽width），JbrbgDialog、JbrdlDialog也用 */
	static JPanel createRow(String text, JComponent field, int width) {
		// Label width is fixed at 90 and the field width comes from width, both 25 high.
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		row.setOpaque(false);
		JCLabel label = new JCLabel(text);
		label.setPreferredSize(new Dimension(90, 25));
		field.setPreferredSize(new Dimension(width, 25));
		row.add(label);
		row.add(field);
		return row;
	}

	public void actionPerformed(ActionEvent e) {
		NsrzhYhxx param = new NsrzhYhxx();
		param.setEmail(zhanghu.getText().trim());
		// Only the encoded form of the password goes to the check.
		param.setYhmm(SecurityUtil.encoderDES(new String(password.getPassword())));
		NsrzhYhxx rst = SpringBeanManager.nsrzhYhxxService.checkNsrzhYhxx(param);
		// A valid account whose zzhbs is not "1" gets the same error as a wrong password.
		if (rst == null || !"1".equals(rst.getZzhbs())) {
			JCMessageBox.createErrorMessageBox(this, "错误", "管理员账户或密码错误，请检查！").open();
			return;
		}
		// The administrator flag is set before the method runs, so that method sees it; nothing
		// here clears it.
		AgentClientVo.setamdin(true);
		dispose();
		try {
			// getMethod finds only a public no-argument method; a wrong name or a failure inside
			// it is only logged, after the dialog is already gone.
			DlrDialog.class.getMethod(methodName).invoke(dlrDialog);
		} catch (Exception e1) {
			logger.error("执行" + methodName + "失败：" + e1);
		}
	}
}
