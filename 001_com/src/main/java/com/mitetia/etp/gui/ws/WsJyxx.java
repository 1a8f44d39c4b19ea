/*
 * Shows a dialog listing validation errors, each as a red button that leads to the attachment page
 * of the owning window. The constructor builds the title, the centre area (message plus a
 * scrollable list panel) and the close bar, centres the dialog on its owner and shows it at once.
 * The error list is filled only later, when setCwxxList is called with a non-null list. Each error
 * button switches the owner's first pane to its attachment card and clicks that pane's attachment
 * button. The close button disposes the dialog.
 */
package com.mitetia.etp.gui.ws;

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
 *  提示校验出错的弹出框界面
 */
public class WsJyxx extends JCDialog {
	private static final long serialVersionUID = 4534170766961537161L;
	private WsFrame sbck;
	private JLabel title; //标题
	private JPanel centerPane; //中间容器
	private JLabel cwxx;  //提示文字
	private JPanel xxlist; //附报资料列表
	
	/**
	 * Raw list of error entries; it stays null until setCwxxList receives a non-null list, and
	 * initCWXX does nothing while it is null.
	 */
	private List list = null; //校验错误信息
	private JCButton[] listBut = null; //按钮列表
	private JPanel closePane; //关闭按钮容器
	
	public WsJyxx(WsFrame sbck) {
		super(sbck);
		this.sbck = sbck;
		
		// Fixed 450x200 and not resizable, so long error lists depend on the scroll pane around
		// xxlist.
		this.setSize(new Dimension(450, 200));
	    setResizable(false);
	    setAlwaysOnTop(true);
	    getRootPane().setWindowDecorationStyle(JRootPane.NONE);
	    setBackgroundImage(null);
	    
	    // initUI must run before the three adds below, because it creates title, centerPane and
	    // closePane.
	    initUI();
	    this.add(title, BorderLayout.NORTH);
		this.add(centerPane, BorderLayout.CENTER);
		this.add(closePane, BorderLayout.SOUTH);
		
		setLocationRelativeTo(this.getOwner());
		// The dialog is already visible before any errors are known, so initCWXX must revalidate
		// and repaint after adding buttons.
		this.setVisible(true);
	}
	
	private void initUI() {
		initTitle();
		centerPane = new JPanel();
		centerPane.setOpaque(false);
		centerPane.setBorder(new EmptyBorder(5, 10, 0, 0));
		centerPane.setLayout(new BorderLayout());
		
		// Must run before the scroll pane is set up, since it creates both xxlist and cwxx, which
		// are used just below.
		initCenter();
		JCScrollPane sp = new JCScrollPane();
		sp.setHeaderVisible(false);
		sp.setAlpha(0.f);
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
		
		xxlist = new JPanel();
		xxlist.setOpaque(false);
		xxlist.setLayout(new LineLayout(5, 0, 0, 0, 0, 10, 10, LineLayout.VERTICAL));
	}
	
	/**
	 * Builds one red button per entry, numbered from 1; for example, entries "A" and "B" give
	 * "1.附报资料：A" and "2.附报资料：B". Every button gets the same action: show the attachment card of
	 * the owner's first pane, then click its attachment button.
	 */
	private void initCWXX() {
		if(list == null)
			return;
		
		listBut = new JCButton[list.size()];
		for (int i = 0; i < list.size(); i++) {
			listBut[i] = new JCButton();
			listBut[i].setImage(null);
			listBut[i].setForeground(Color.RED);
			listBut[i].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			listBut[i].setText((i + 1) + ".附报资料：" + list.get(i));
			listBut[i].addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					sbck.getFirstPane().getCardlayout().show(sbck.getFirstPane().getContextPane(),sbck.getFirstPane().getFbzlPane().getName());
					sbck.getFirstPane().getFbzlBut().doClick();
				}
			});
			xxlist.add(listBut[i], "Start");
		}
		// Needed because the buttons are added to an already displayed panel.
		xxlist.revalidate();
		xxlist.repaint();
	}
	
	/** 关闭按钮 */
	private void initClose() {
		closePane = new JPanel();
		closePane.setOpaque(false);
		closePane.setBorder(new EmptyBorder(5, 0, 5, 5));
		closePane.setLayout(new LineLayout(0, 11, 11, 0));
		
		JCButton closeBut = new JCButton("关闭");
		closeBut.setPreferredSize(new Dimension(70, 25));
		closeBut.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				closeDialog();
			}
		});
		closePane.add(closeBut, "End");
	}
	
	/** 校验错误信息赋值  */
	public void setCwxxList(List<?> list) {
		if (list != null) {
			this.list = list;
			initCWXX();
		}
	}
	
	/** 关闭对话框  */
	private void closeDialog() {
		this.dispose();
	}
}
