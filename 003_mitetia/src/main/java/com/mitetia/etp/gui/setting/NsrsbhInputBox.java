/*
 * Asks for a taxpayer identifier when no user is logged in, in a document-modal dialog opened by
 * EtpZxkf's type-2 constructor. Confirm checks the text field and, on success, stores the value in
 * the EtpZxkf and has LoadingWorker run its ggjszcProcess. Cancel or closing the window only
 * disposes. When a check fails, the dialog stays open with a red message.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * 纳税人识别号输入对话框<br>
 * 包含两个按钮<br>
 * 1，添加事件监听<br>
 * 2，调用open的时候处于阻塞调用<br>
 * 
 */
public class NsrsbhInputBox extends JDialog implements ActionListener {
	private static final long serialVersionUID = -1017310093894912195L;
	private JCButton btnOK;
	private JCButton btnCancel;
	// 关闭
	public static final int CLOSE_OPTION = 0;
	// 处理
	public static final int OK_OPTION = 1;
	// 取消
	public static final int CANCEL_OPTION = 2;
	// 选项
	private int option;
	private JCTextField jcf;
	private final static String MESSAGE_EMPTY="纳税人识别号不能为空！";
	private final static String MESSAGE_LENGTH="纳税人识别号超过规定长度！";
	private JCLabel warnMessage;
	EtpZxkf etpZxkf;
	/**
	 * 构造器
	 * 
	 * @param owner 提醒窗口
	 * @param title 提醒
	 * @param etpZxkf 在线技术支持
	 */
	Window owner;
	public NsrsbhInputBox(Window owner, String title,EtpZxkf etpZxkf) {
		super(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
		// 关闭时释放对话框。
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.etpZxkf=etpZxkf;
		init();
	}
	/**
	 * 初始化
	 */
	private void init() {
		btnOK = new JCButton("确定");
		btnCancel = new JCButton("取消");
		JCButton[] buttons = { btnOK, btnCancel };
		// The action commands come from these constants, "1" for confirm and "2" for cancel;
		// actionPerformed treats anything but "2" as confirm.
		int[] options = { OK_OPTION, CANCEL_OPTION };
		Dimension buttonSize = new Dimension(67, 23);
		// 按钮面板
		JImagePane buttonPane = new JImagePane();
		buttonPane
				.setLayout(new LineLayout(6, 0, 0, 0, 0, 10, 10, 0));
		buttonPane.setPreferredSize(new Dimension(-1, 33));
		buttonPane.setBorder(new EmptyBorder(5, 9, 0, 9));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setCornerSizeAt(3, 2);
		buttonPane.setCornerSizeAt(4, 2);
		//设置按钮属性
		for (int index = 0; index < buttons.length; index++) {
			JCButton button = buttons[index];
			button.setActionCommand(String.valueOf(options[index]));
			button.setPreferredSize(buttonSize);
			button.addActionListener(this);
			button.setVisible(true);//设置可见
			buttonPane.add(button, "End");
		}
		getContentPane().setLayout(new LineLayout(0, 1, 1, 3, 1, 10, 10, LineLayout.VERTICAL));
		JCLabel jcLabel=new JCLabel("当前处于未登录状态，请输入纳税人识别号：");
		jcLabel.setBorder(new EmptyBorder(5, 9, 5, 9));
		JPanel centerLabel=new JPanel();
		jcf=new JCTextField();
		jcf.setPreferredSize(new Dimension(250, 30));
		centerLabel.add(jcf);
		centerLabel.setBorder(new EmptyBorder(5, 25, 5, 0));
		centerLabel.setBackground(Color.WHITE);
		warnMessage = new JCLabel("纳税人识别号不能为空！");
		warnMessage.setForeground(Color.red);
		warnMessage.setBorder(new EmptyBorder(0, 30, 0, 0));
		// The label stays hidden until a check fails; actionPerformed then switches its text
		// between the empty and too-long messages.
		warnMessage.setVisible(false);
		getContentPane().add(jcLabel,"StartFill");
		getContentPane().add(centerLabel,"Start");
		getContentPane().add(warnMessage,"EedFill");
		getContentPane().add(buttonPane,"EedFill");
		
		// 背景色
		getContentPane().setBackground(Color.WHITE);
	}

	/**
	 * 输出方式
	 * 
	 * @return 选项 CLOSE_OPTION OK_OPTION CANCEL_OPTION
	 */
	public int open() {
		// The option is reset before showing, and the modality makes setVisible block until the
		// dialog is disposed.
		option = CLOSE_OPTION;
		// The size is the fixed 300x160 from getPreferredSize.
		setSize(getPreferredSize());
		setLocationRelativeTo(getParent());
		setResizable(false);
		setVisible(true);
		return option;
	}

	/**
	 * 初始化大小
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(300, 160);
	}
	/**
	 * 运行必要程序
	 * @param args
	 */
	public static void main(String[] args) {
		// Test entry point: it only builds and shows a centered frame on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			//创建对话框
			@Override
			public void run() {
				JCFrame jFrame = new JCFrame();
				jFrame.setTitle("测试窗口");
				jFrame.setMinimumSize(new Dimension(900, 520));
				EtpUtil.setScreenCenter(jFrame);
				jFrame.getContentPane().setLayout(new BorderLayout());
				((JPanel) jFrame.getContentPane()).setBorder(LineBorder
						.createBlackLineBorder());
				jFrame.setVisible(true);
				jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			}

		});
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		//取消按钮
		String cmd=e.getActionCommand();
		if("2".equals(cmd)){//取消
			dispose();
		}else{
			String textString=jcf.getText();
			// The checks run in order: null or "" first, then more than 50 characters, so a
			// 51-character entry shows the length message. Whitespace-only text passes both
			// checks, and ggjszcProcess then treats it as blank and uses CurrentUser's identifier.
			if (textString == null || "".equals(textString)){//纳税人识别号不能为空
				warnMessage.setText("纳税人识别号不能为空！");
				warnMessage.setVisible(true);
			}else if(textString.length()>50){//超过限制
				warnMessage.setText("纳税人识别号超过规定长度！");
				warnMessage.setVisible(true);
			}else{
				// This must come before the worker call, because ggjszcProcess reads the value and
				// passes it as NSRSBH ahead of CurrentUser's.
				etpZxkf.setNsrsbh(textString);
				LoadingWorker zxkf = new LoadingWorker(owner, etpZxkf,"ggjszcProcess");
		        zxkf.setProcessInfo("系统正在启动一键修复，请稍候...");
		        zxkf.execute();
				// The dialog closes once the launch has been handed to the worker, which ends the
				// blocking call in open.
				dispose();
			}
		}
	}
}
