package com.mitetia.etp.gui.update;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 办税助手通知公告：开启通知公告时代替主界面显示，说明文字取自 CurrentUser 的办税助手功能设置，
 * 可打开已安装的办税助手；关闭后程序退出
 */
public class BszsTxDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 3328107495718316014L;

	private static Logger logger = Logger.getLogger(BszsTxDialog.class);

	/** 办税助手程序路径，未安装时为null */
	private String bszspath;

	public BszsTxDialog(String bszspath) {
		// A null owner makes this a top-level window. The constructor also shows it, so creating
		// one displays it at once.
		super(null, "通知公告", ModalityType.MODELESS);
		this.bszspath = bszspath;
		initUI();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initUI() {
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		JComponent content = (JComponent) getContentPane();
		content.setPreferredSize(new Dimension(460, 240));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));

		// CurrentUser.getBszsgnVo() must already return a value. The text is wrapped in html tags
		// so the label renders its markup and wraps it; null gives an empty body.
		String tzggsm = CurrentUser.getBszsgnVo().getTzggsm();
		JCLabel label = new JCLabel("<html>" + (tzggsm == null ? "" : tzggsm) + "</html>");
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setBorder(new EmptyBorder(15, 15, 15, 15));
		label.setOpaque(true);
		label.setBackground(Color.WHITE);
		content.add(label, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		buttonPane.setBackground(Color.WHITE);
		// Without an installed path no open button is added, and closing is the only action left.
		if (bszspath != null) {
			JMButton openBtn = new JMButton("打开办税助手");
			openBtn.setPreferredSize(new Dimension(100, 25));
			openBtn.setActionCommand("OPEN");
			openBtn.addActionListener(this);
			buttonPane.add(openBtn);
		}
		JMButton closeBtn = new JMButton("关闭");
		closeBtn.setPreferredSize(new Dimension(60, 25));
		closeBtn.setActionCommand("CLOSE");
		closeBtn.addActionListener(this);
		buttonPane.add(closeBtn);
		content.add(buttonPane, BorderLayout.SOUTH);

		// Disposing fires windowClosed, which exits the whole process. Both buttons and the title
		// bar close button therefore end the program.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				System.exit(0);
			}
		});
		pack();
		setResizable(false);
	}

	public void actionPerformed(ActionEvent e) {
		if ("OPEN".equals(e.getActionCommand())) {
			try {
				// The path is passed as a one-element array, so spaces in it are not split into
				// arguments. A failure is only logged, and the dialog still disposes.
				Runtime.getRuntime().exec(new String[] { bszspath });
			} catch (IOException e1) {
				logger.error("打开办税助手失败：" + e1);
			}
		}
		dispose();
	}
}
