/*
 * Builds and shows a fixed-size dialog with the application's banner image on top and, below it, a
 * translucent panel. The panel holds three text rows, a clickable web-address row and a confirm
 * button. The constructor stores the application, builds everything in initUI, then centers and
 * shows the dialog, so creating an instance is enough to display it. initUI gets the body from
 * createMainPane, which calls createWebComponent and createButton; createButton assigns btnOk,
 * which initUI then passes to the Esc/Enter binding. The dialog closes through dispose() from the
 * button listener, from that key binding or from the window close box.
 */
package com.mitetia.grsds.ui.setting;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * 系统关于信息.
 * 
 * @Package com.mitetia.grsds.ui.setting
 */
public class AboutDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 3367067393044735726L;
	/**
	 * Preferred height in pixels shared by each text row and by the web row, so all rows line up
	 * at the same height.
	 */
	private static final int LABEL_HEIGHT = 40;
	/**
	 * 电子申报系统界面.
	 */
	private GrsdsAPP etpApp;
	/**
	 * 对话框内容.
	 */
	private JComponent content;
	private JCButton btnOk;

	/**
	 * 构造函数.
	 */
	public AboutDialog(GrsdsAPP etpApp) {
		// Must be set before initUI, which reads the banner image from it; a null application
		// fails there with a NullPointerException.
		this.etpApp = etpApp;
		initUI();
		setLocationRelativeTo(getOwner());// 居中.
		// Showing happens in the constructor, so callers only construct the dialog and make no
		// further setVisible call.
		setVisible(true);// 显示窗口.
	}

	/**
	 * 初始化界面.
	 */
	private void initUI() {
		// 内容面板.
		content = (JComponent) getContentPane();
		JImagePane bannerPane = new JImagePane();

		// 设置窗口布局.
		content.setPreferredSize(new Dimension(500, 351));// 设置大小.
		content.setLayout(new BorderLayout());// 布局.
		// EmptyBorder takes top, left, bottom, right, so this leaves 2 pixels on the sides and
		// bottom and none on top, letting the banner meet the top edge.
		content.setBorder(new EmptyBorder(0, 2, 2, 2));// 设置边框.

		// 首部界面.
		bannerPane.setPreferredSize(new Dimension(-1, 72));
		// The -1 width leaves sizing to BorderLayout, which stretches the NORTH slot across the
		// dialog, so only the 72-pixel height counts.
		bannerPane.setMode("Tiled");
		bannerPane.setImage(etpApp.getBannerImg());
		// 添加首部界面到对话框.
		content.add(bannerPane, BorderLayout.NORTH);
		// 描述信息界面.
		content.add(createMainPane(), BorderLayout.CENTER);
		// 设置默认.
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);// 关闭对话框事件.
		// pack() sizes the dialog from the 500 x 351 content size set above, so it has to come
		// after both panels are added; resizing is then turned off to keep that size.
		pack();// 调整显示界面大小.
		setResizable(false);// 不可调整大小.
		// Centering after pack uses the final size. The key binding that follows needs btnOk,
		// which is non-null only because createMainPane ran earlier in this method.
		setLocationRelativeTo(getOwner());// 居中.
		//添加esc键和回车键关闭界面.
		UIUtil.escAndEnterAction(this, btnOk, new AbstractAction() {
			private static final long serialVersionUID = -8727069883429572261L;

			// Esc or Enter disposes the dialog directly rather than going through the button's
			// listener.
			@Override
			public void actionPerformed(ActionEvent e) {
				//关闭界面.
				dispose();
			}
		});
	}

	/**
	 * 设置描述信息界面.
	 * 
	 * @return JImagePane.
	 */
	private JImagePane createMainPane() {
		JImagePane mainPane = new JImagePane();
		JCLabel lbSystemName = new JCLabel("aboutdialog 80");
		JCLabel lbVersion = new JCLabel("主程序版本：1.0");
		DateFormat dateFormat = new SimpleDateFormat("yyyy");
		String cd = dateFormat.format(new Date());
		JCLabel lbCopyright = new JCLabel("Copyright©"
				+ " 2012-" + cd + " Example Corp. All Rights Reserved.");
		
		// 背景颜色.
		mainPane.setBackground(new Color(255, 255, 255, 210));
		// 布局分为: 系统名称、版本信息、版权、官网、关闭按钮.
		mainPane.setLayout(new LineLayout(0, LABEL_HEIGHT, 0, LABEL_HEIGHT, 6,
				11, 11, LineLayout.VERTICAL));
		// 表头
		lbSystemName.setHorizontalAlignment(SwingConstants.LEFT);
		lbSystemName.setVerticalAlignment(SwingConstants.TOP);
		// Width -1 leaves row width to the layout while fixing the height at LABEL_HEIGHT; the
		// same three settings repeat for each label below.
		lbSystemName.setPreferredSize(new Dimension(-1, LABEL_HEIGHT));
		// Clearing the border removes the label's own border so the text sits flush in its row.
		lbSystemName.setBorder(null);
		// 版本信息.
		lbVersion.setHorizontalAlignment(SwingConstants.LEFT);// 水平.
		lbVersion.setVerticalAlignment(SwingConstants.TOP);// 垂直.
		lbVersion.setPreferredSize(new Dimension(-1, LABEL_HEIGHT));
		lbVersion.setBorder(null);
		// 版权.
		lbCopyright.setHorizontalAlignment(SwingConstants.LEFT);// 水平.
		lbCopyright.setVerticalAlignment(SwingConstants.TOP);// 垂直.
		lbCopyright.setPreferredSize(new Dimension(-1, LABEL_HEIGHT));
		lbCopyright.setBorder(null);
		// 系统名称.
		mainPane.add(lbSystemName, "StartFill");
		//版本信息.
		mainPane.add(lbVersion, "StartFill");
		//版权.
		mainPane.add(lbCopyright, "StartFill");
		//官网.
		mainPane.add(createWebComponent(), "StartFill");
		//关闭按钮.
		mainPane.add(createButton(), "End");
		// Rows are added top to bottom in this order, and building the button row is also what
		// assigns btnOk.
		return mainPane;
	}

	/**
	 * 添加[官网].
	 * @return JComponent.
	 */
	private JComponent createWebComponent() {
		EmptyComponent ecAuthor = new EmptyComponent();
		// The label text is both what is shown and the address opened on click, so changing this
		// string changes the target.
		JCLabel lbWeb= new JCLabel("http://www.vendor.example");

		ecAuthor.setPreferredSize(new Dimension(-1, LABEL_HEIGHT));
		ecAuthor.setLayout(new LineLayout(0, 10, 10, 0));
		lbWeb.setHorizontalAlignment(SwingConstants.LEFT);// 水平.
		lbWeb.setVerticalAlignment(SwingConstants.TOP);// 垂直.
		lbWeb.setBorder(null);
		// The blue foreground and the hand cursor set next mark the label as clickable.
		lbWeb.setForeground(new Color(22, 112, 235));
		//设置鼠标样式为手形.
		lbWeb.setCursor(new Cursor(Cursor.HAND_CURSOR));
		ecAuthor.add(lbWeb, "StartFill");
		//添加单击后的自定义事件.单击后打开官网.
		UIUtil.actionLabel(lbWeb, new AbstractAction() {
			private static final long serialVersionUID = -8727069883429572261L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// Any failure while opening the address is caught and shown as an error box titled
				// with this dialog's title; the dialog itself stays open.
				try{
					//打开官网.
					EtpUtil.openWebSite(lbWeb.getText().trim());
				}catch(Exception e1){
					JCMessageBox.createErrorMessageBox(AboutDialog.this,
							AboutDialog.this.getTitle(),
							"打开网页出现异常，请稍候重试！").open();
				}
			}
		});
		return ecAuthor;
	}
	
	/**
	 * 设置[确定]按钮.
	 * 
	 * @return JComponent.
	 */
	private JComponent createButton() {
		EmptyComponent ecButton = new EmptyComponent();
		// 关闭界面按钮.
		btnOk = new JCButton("确定(O)");

		// The 79-pixel wrapper is 6 pixels wider than the 73-pixel button, and BorderLayout.WEST
		// keeps the button at its preferred width on the left, leaving the spare pixels on its
		// right.
		ecButton.setPreferredSize(new Dimension(79, 21));
		ecButton.setLayout(new BorderLayout());// 布局.
		btnOk.setPreferredSize(new Dimension(73, 21));// 设置大小.
		// Alt+O presses the button, matching the (O) in its text.
		btnOk.setMnemonic('O');
		btnOk.addActionListener(this);
		ecButton.add(btnOk, BorderLayout.WEST);
		return ecButton;
	}

	/*
	 * (non-Javadoc).
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The source check means only the confirm button closes the dialog through this listener.
		if (e.getSource() == btnOk) {
			dispose();
		}
	}
}
