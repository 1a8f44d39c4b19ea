package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.vo.DljybVo;
import com.mitetia.etp.gui.login.WebBrowserDialog;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.util.Config;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 经办人登录：经办人以密码或微信扫码（实名认证）验证身份后，以选中的代理记录进入系统
 */
public class JbrdlDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 5190233705851524427L;

	private final Logger logger = Logger.getLogger(JbrdlDialog.class);

	/** 最近打开的经办人登录框，扫码认证页面回调时使用 */
	public static JbrdlDialog jbrdlDialog;

	private DlrDialog dlrDialog;

	private DljybVo xgdata;

	private JCPasswordField password = new JCPasswordField();

	private JCButton dlbut = new JCButton("登录");

	private JCButton smbut = new JCButton("微信扫码登录");

	/** 扫码认证取得的经办人身份证号码 */
	private String dlxx;

	public JbrdlDialog(DlrDialog dlrDialog, DljybVo xgdata) {
		super(dlrDialog, "经办人登录", Dialog.ModalityType.DOCUMENT_MODAL);
		this.dlrDialog = dlrDialog;
		this.xgdata = xgdata;
		JComponent content = (JComponent) getContentPane();
		content.setPreferredSize(new Dimension(320, 130));
		content.setBorder(new EmptyBorder(10, 10, 10, 10));
		content.setBackground(Color.WHITE);
		content.setLayout(new GridLayout(0, 1));
		content.add(GlydlDialog.createRow("经办人：", new JCLabel(xgdata.getJbrmc()), 170));
		content.add(GlydlDialog.createRow("经办人密码：", password, 170));
		JPanel butPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 0));
		butPane.setOpaque(false);
		dlbut.setPreferredSize(new Dimension(70, 25));
		smbut.setPreferredSize(new Dimension(110, 25));
		butPane.add(dlbut);
		butPane.add(smbut);
		content.add(butPane);
		dlbut.addActionListener(this);
		smbut.addActionListener(this);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		pack();
		setResizable(false);
		setLocationRelativeTo(getOwner());
		// Each new dialog replaces this static reference, and dispose does not clear it, so it
		// always points to the latest dialog.
		jbrdlDialog = this;
	}

	public void actionPerformed(ActionEvent e) {
		// Both buttons share this listener, and the event source decides which path runs.
		if (e.getSource() == dlbut) {
			// When yhmm is null the equals test is false, so the password error is shown.
			if (SecurityUtil.encoderDES(new String(password.getPassword())).equals(xgdata.getYhmm())) {
				login();
			} else {
				JCMessageBox.createErrorMessageBox(this, "错误", "经办人密码错误，请重新输入！").open();
			}
		} else if (e.getSource() == smbut) {
			try {
				Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
				// The name is URL-encoded as UTF-8 so that Chinese characters survive in the query
				// string.
				String url = config.getProperty("smzrzdlr") + "?xm=" + URLEncoder.encode(xgdata.getJbrmc(), "utf-8");
				logger.info("经办人扫码登录：" + url);
				new WebBrowserDialog(this, "经办人登录(请使用微信扫一扫)", url, 270, 280);
			} catch (Exception e1) {
				logger.error("打开扫码登录页面失败：" + e1);
			}
		}
	}

	public void setDlxx(String dlxx) {
		this.dlxx = dlxx;
	}

	/**
	 * 扫码认证后：身份证号码须是本代理机构登记的经办人，才进入系统
	 */
	public void checkDlUser() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			// dlxx must have been set through setDlxx first; otherwise null is sent.
			map.put("sfzhm", dlxx);
			// The check is limited to the agency that is logged in now.
			map.put("dljgdjxh", EtpApp.agent.getDlrdjxh());
			map.put("ywlx", "35");
			if (DlxxQueryUtil.getInstance().queryDlsqxxData(map)) {
				String xml = DlxxQueryUtil.getInstance().getReturnXml();
				// jg_item "1" means the id number is not yet registered as an operator.
				if (VtdXmlOperateUtil.queryByXpath(xml, "/tirippackage/returntype/body/jg_item")
						&& !"1".equals(VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/jg_item"))) {
					login();
					return;
				}
			}
			// A failed query, a missing jg_item or a value of "1" all end here with the same
			// message.
			JCMessageBox.createErrorMessageBox(this, "错误", "您不是本代理机构登记的经办人，不能登录！").open();
		} catch (Exception e) {
			logger.error("经办人校验异常：" + e);
			JCMessageBox.createErrorMessageBox(this, "错误", "经办人校验异常！").open();
		}
	}

	private void login() {
		// The dialog is disposed before the system is entered.
		dispose();
		dlrDialog.jrxt();
	}
}
