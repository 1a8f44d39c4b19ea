/*
 * Shows a fixed 450×200, undecorated, always-on-top dialog owned by a WsWbFrame. It has a title, a
 * message label, a scrollable vertical list of error rows and a close button. The constructor
 * builds the parts and makes the dialog visible at once with an empty list. A caller fills the
 * list afterwards through setCwxxList, which turns each element into a red numbered button row.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCScrollPane;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

/**
 * 校验错误信息对话框
 */
public class WsWbJyxx extends JCDialog {

	private static final long serialVersionUID = 4534170766961537161L;

	private WsWbFrame sbck;
	/**
	 * 标题的label
	 */
	private JLabel title;
	/**
	 * 中间的内容面板
	 */
	private JPanel centerPane;
	/**
	 * 错误信息的label
	 */
	private JLabel cwxx;
	/**
	 * 信息列表panel
	 */
	private JPanel xxlist;
	/**
	 * Stays null until setCwxxList receives a non-null list; initCWXX returns early while it is
	 * null.
	 */
	private List list=null;
	/**
	 * 信息列表中的按钮
	 */
	private JCButton listBut[]=null;
	/**
	 * 关闭的panel
	 */
	private JPanel closePane;

	public WsWbJyxx(WsWbFrame sbck) {
		super(sbck);
		this.sbck=sbck;
		setSize(new Dimension(450, 200));
		setResizable(false);
		setAlwaysOnTop(true);
		// Without window decorations there is no title bar, so the title label heads the dialog
		// and the close button disposes it.
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setBackgroundImage(null);
		initUI();
		add(title, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
		add(closePane, BorderLayout.SOUTH);
		setLocationRelativeTo(this.getOwner());
		this.setVisible(true);
	}

	private void initUI() {
		initTitle();
		centerPane = new JPanel();
		centerPane.setOpaque(false);
		centerPane.setBorder(new EmptyBorder(5, 10, 0, 0));
		centerPane.setLayout(new BorderLayout());

		initCenter();
		JCScrollPane sp=new JCScrollPane();
		sp.setHeaderVisible(false);
		// A fully transparent scroll pane lets the dialog's own background show behind the rows.
		sp.setAlpha(0.0F);
		sp.setViewportView(xxlist);

		centerPane.add(cwxx, BorderLayout.NORTH);
		centerPane.add(sp, BorderLayout.CENTER);
		initClose();
	}

	private void initTitle() {
		title = new JLabel("系统提示");
		title.setBorder(new EmptyBorder(5, 5, 0, 0));
		title.setFont(UIUtil.getTitleFont(true));
		title.setIcon(EtpUtil.getBlue("036.png"));
	}
	private void initCenter() {
		cwxx = new JLabel("非常抱歉，您的本次验证没有通过，错误信息如下：");
		cwxx.setFont(UIUtil.getDefaultFont());
		xxlist=new JPanel();
		xxlist.setOpaque(false);
		xxlist.setLayout(new LineLayout(5, 0, 0, 0, 0, 10, 10, LineLayout.VERTICAL));

	}
	/**
	 * Rows are appended to xxlist and existing rows are not removed, so each call adds one button
	 * per element on top of what is already shown.
	 */
	private void initCWXX(){
		if (list==null) {
			return;
		}
		listBut=new JCButton[list.size()];
		for (int i = 0; i < list.size(); i++) {
			listBut[i]=new JCButton();
			listBut[i].setImage(null);
			listBut[i].setForeground(Color.RED);
			listBut[i].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// Numbering is 1-based. For ["A","B"] the rows read "1.附报资料：A" and "2.附报资料：B". A null
			// element shows as "null" through string concatenation.
			listBut[i].setText((i+1)+".附报资料："+list.get(i));
			xxlist.add(listBut[i],"Start"); 
		}	
	}
	private void initClose(){
		closePane=new JPanel();
		closePane.setOpaque(false);
		closePane.setBorder(new EmptyBorder(5, 0, 5, 5));
		closePane.setLayout(new LineLayout(0, 11, 11, 0));
		JCButton closeBut=new JCButton("关闭");
		closeBut.setPreferredSize(new Dimension(70, 25));
		closeBut.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				closeDialog();
			}
		});
		closePane.add(closeBut, "End");

	}

	/**
	 * A null argument is ignored and keeps any list already set. Because the dialog is already
	 * visible, the list panel is revalidated after rows are added.
	 */
	public void setCwxxList(List<?> list2){
		if (list2==null) {
			return;
		}
		// The stored list is the caller's own object; no copy is made.
		list=list2;
		initCWXX();
		xxlist.revalidate();
		xxlist.repaint();
	}

	private void closeDialog(){
		dispose();
	}
}
