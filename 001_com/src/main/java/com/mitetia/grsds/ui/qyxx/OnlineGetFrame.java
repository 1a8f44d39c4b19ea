/*
 * Shows a document-modal dialog, owned by the enterprise registration frame, that asks for a
 * taxpayer identification number and a password before enterprise data is fetched from the tax
 * bureau. initUI builds a notice, a red clickable label that opens the system settings dialog for
 * a network check, the two input fields and the YES/CANCEL buttons, all on one image-backed panel
 * inside infoPanel. Both buttons report to this dialog's actionPerformed, which switches on the
 * action command. YES shows and then hides the splash and reports success; CANCEL disposes the
 * dialog.
 */
package com.mitetia.grsds.ui.qyxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.splash.JSplash;
import com.mitetia.grsds.ui.xtgl.XtglSettingDialog;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class OnlineGetFrame extends JCDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private EmptyComponent infoPanel;//总容器
	/**
	 * Kept so that the action behind the network-test label can pass the application to
	 * XtglSettingDialog.
	 */
	private GrsdsAPP grsdsapp;
	public OnlineGetFrame(QyxxdjFrame frame,GrsdsAPP grsdsapp)
	{
		// DOCUMENT_MODAL blocks input to the owning frame while this dialog is open, and because
		// the dialog is modal, the setVisible(true) at the end of the constructor does not return
		// until the dialog is closed.
		super(frame, "", Dialog.ModalityType.DOCUMENT_MODAL);
		this.grsdsapp = grsdsapp;
		
		setTitle("从税务局端获取企业信息");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setMinimumSize(new Dimension(550, 200));
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(frame);
		
		setBackground(Color.white);
		infoPanel = new EmptyComponent();
		infoPanel.setPreferredSize(new Dimension(500,300));
		infoPanel.setLayout(new BorderLayout());
		infoPanel.setBackground(Color.white);

		// initUI fills infoPanel, so it must run before infoPanel is added and before the blocking
		// setVisible call; anything placed after that call would run only once the dialog has
		// closed.
		initUI();
		add(infoPanel, BorderLayout.CENTER);
		setVisible(true);
	}

	/**
	 * 初始化界面
	 */
	private void initUI(){
		Dimension labelD = new Dimension(80, 30);
		Image img;
		img = EtpUtil.getImage("backbar.png");
		EmptyComponent content=new BackgroudImagePanle(img);//创建自定义的图片容器
		content.setBackground(Color.white);
		content.setLayout(new BorderLayout());
		content.setPreferredSize(new Dimension(500,300));
		EmptyComponent wxts=new EmptyComponent();//说明自定义容器
		wxts.setLayout(new BorderLayout());
		EmptyComponent wxtsfirstLine=new EmptyComponent();
		wxtsfirstLine.setLayout(new LineLayout(0, 15, 0, 0, 0, 10, 10, 0));
		JCLabel wxtsone =new JCLabel("温馨提示:");//提示
		wxtsone.setPreferredSize(labelD);
		wxtsfirstLine.add(wxtsone, "Start");
		EmptyComponent wxtssecondLine=new EmptyComponent();
		wxtssecondLine.setLayout(new LineLayout(0, 40, 0, 0, 0, 10, 10, 0));
		JCLabel wxtstwo=new JCLabel("从税务局下载数据需要验证您的身份，并确认当前处于网络连接状态。");//提示
		wxtstwo.setPreferredSize(new Dimension(500,30));
		wxtssecondLine.add(wxtstwo, "Start");
		// The heading goes NORTH and the notice text CENTER, so the heading appears first even
		// though it is added second.
		wxts.add(wxtssecondLine,BorderLayout.CENTER);
		wxts.add(wxtsfirstLine,BorderLayout.NORTH);
		
		EmptyComponent wlyzline=new EmptyComponent();
		wlyzline.setLayout(new LineLayout(0, 40, 0, 0, 0, 10, 10, 0));
		JCLabel wlyz =new JCLabel("(点击此处测试网络连接状态)");//提示
		wlyz.setForeground(Color.RED);// 字体颜色
		wlyz.setFont(UIUtil.getTitleFont(true));
		wlyz.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Clicking the label opens a new system settings dialog for the application, where the
		// user can test the network connection the notice asks for.
		UIUtil.actionLabel(wlyz, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;
			public void actionPerformed(ActionEvent e) {
				new XtglSettingDialog(grsdsapp);
			}

		});
		wlyz.addMouseListener(new MouseAdapter(){

		});
		wlyzline.add(wlyz,"Start");


		EmptyComponent wxtsTotal=new EmptyComponent();
		wxtsTotal.setLayout(new BorderLayout());
		wxtsTotal.add(wxts,BorderLayout.NORTH);
		wxtsTotal.add(wlyzline,BorderLayout.CENTER);

		EmptyComponent emp=new EmptyComponent();
		emp.setLayout(new LineLayout(10, 10, 10, 0));
		JCLabel label=new JCLabel("纳税人识别号:");
		label.setPreferredSize(labelD);
		label.setHorizontalAlignment(JCLabel.RIGHT);
		emp.add(label, "Start");
		JCTextField jtf=new JCTextField();
		jtf.setPreferredSize(new Dimension(150,30));
		emp.add(jtf, "Start");

		JCLabel csmmlabel=new JCLabel("密码:");
		csmmlabel.setHorizontalAlignment(JCLabel.RIGHT);
		csmmlabel.setPreferredSize(labelD);
		emp.add(csmmlabel, "Start");
		JCPasswordField csmmjtf=new JCPasswordField();
		csmmjtf.setPreferredSize(new Dimension(150,30));
		emp.add(csmmjtf, "Start");

		content.add(wxtsTotal,BorderLayout.NORTH);
		content.add(emp,BorderLayout.CENTER);

		EmptyComponent btnemp=new EmptyComponent();
		btnemp.setLayout(new LineLayout(10, 10, 10, 0));
		JMButton yesbtn=new JMButton("确定");
		// The command strings set here must match the literals compared in actionPerformed; if
		// they differ, the button does nothing.
		yesbtn.setActionCommand("YES");
		yesbtn.setPreferredSize(new Dimension(50,30));
		yesbtn.addActionListener(this);
		btnemp.add(yesbtn, "End");
		JMButton cancelbtn=new JMButton("取消");
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.setPreferredSize(new Dimension(50,30));
		cancelbtn.addActionListener(this);
		btnemp.add(cancelbtn, "End");
		content.add(btnemp,BorderLayout.SOUTH);

		infoPanel.add(content);//将自定义容器添加到总容器
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("YES"))
		{
			System.out.println(" -- on");
			// Both calls get the splash from JSplash.getInstance with this dialog; splashOff
			// follows splashOn so that the splash is gone before the success message box opens
			// over the dialog.
			JSplash.getInstance(this).splashOn();
			System.out.println(" -- on22");
			for(int i=0;i<100000;i++){
				
			}
			System.out.println(" -- on33");
			JSplash.getInstance(this).splashOff();
			System.out.println(" -- off");

			JCMessageBox.createInformationMessageBox(this, "获取成功", "获取企业信息成功!").open();
		}
		else if (e.getActionCommand().equals("CANCEL"))
		{
			// Disposing ends the modal state, so the setVisible call in the constructor completes
			// and control returns to whoever opened the dialog.
			dispose();
		}
		
	}
	
}
