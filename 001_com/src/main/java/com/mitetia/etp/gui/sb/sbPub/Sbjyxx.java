/*
 * Shows validation results in an undecorated, always-on-top, fixed 450x200 dialog that opens as
 * soon as it is built. The caller then hands over a list. setCwxxList expects ErrorMessage
 * entries, and clicking one of those rows moves the cell control to that error's sheet, row and
 * column. setCwxxsList takes attachment messages, and clicking one of those rows switches the
 * first pane to its attachment card. Rows from both calls accumulate in the same scrollable panel,
 * each group numbered from 1.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

/**
 * 类名称：Sbjyxx 类描述： 申报录入校验信息展示窗口
 */
public class Sbjyxx extends JCDialog {

	private static final long serialVersionUID = 4534170766961537161L;

	// 申报主窗口
	private SbFrame sbck;
	// 标题面板
	private JLabel title;
	// 展示面板
	private JPanel centerPane;
	// 错误信息
	private JLabel cwxx;
	// 信息展示
	private JPanel xxlist;
	// 校验错误的list
	private List list = null;
	// 校验错误展示按钮组
	private JCButton[] listBut = null;
	// 关闭面板
	private JPanel closePane;

	public Sbjyxx(SbFrame sbck) {
		super(sbck);
		this.sbck = sbck;
		setSize(new Dimension(450, 200));
		setResizable(false);
		setAlwaysOnTop(true);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setBackgroundImage(null);
		// 初始化界面
		initUI();
		// initUI must have run first, since it creates the three panels added here.
		add(title, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
		add(closePane, BorderLayout.SOUTH);
		// Runs after setSize so the final 450x200 size is centred over the owner.
		setLocationRelativeTo(getOwner());
		// Shown at once, before any rows exist; the rows arrive later through setCwxxList or
		// setCwxxsList.
		setVisible(true);
	}

	private void initUI() {
		// 初始化标题
		initTitle();
		// 初始化展示面板
		centerPane = new JPanel();
		centerPane.setOpaque(false);
		centerPane.setBorder(new EmptyBorder(5, 10, 0, 0));
		centerPane.setLayout(new BorderLayout());
		// 初始化展示面板
		initCenter();
		JCScrollPane sp = new JCScrollPane();
		sp.setHeaderVisible(false);
		sp.setAlpha(0.00f);
		sp.setViewportView(xxlist);

		centerPane.add(cwxx, BorderLayout.NORTH);
		centerPane.add(sp, BorderLayout.CENTER);

		// 初始化面板关闭按钮
		initClose();
	}

	// 初始化标题
	private void initTitle() {
		title = new JLabel("系统提示");
		title.setBorder(new EmptyBorder(5, 5, 0, 0));
		title.setFont(UIUtil.getTitleFont(true));
		title.setIcon(EtpUtil.getBlue("036.png"));
	}

	// 初始化展示面板
	private void initCenter() {
		// 展示面板的label
		cwxx = new JLabel(
				"<html>非常抱歉，您的表单本次校验的错误（警告）信息如下：(注：蓝色警告信息起提醒作用，可忽略，点击关闭按钮后可以正常申报)</html>");
		// In BorderLayout.NORTH the label is stretched to the panel's width, so only the height of
		// 30 matters.
		cwxx.setPreferredSize(new Dimension(-1, 30));
		cwxx.setFont(UIUtil.getDefaultFont());
		// 校验信息的列表
		xxlist = new JPanel();
		xxlist.setOpaque(false);
		xxlist.setLayout(new LineLayout(5, 0, 0, 0, 0, 10, 10,
				1));
	}

	// 主表错误列表
	private void initCWXX() {
		// Nothing is added until a list has been stored.
		if (list == null) {
			return;
		}
		// The button array is replaced on each call, but the buttons already in xxlist remain.
		listBut = new JCButton[list.size()];
		for (int i = 0; i < list.size(); i++) {
			// Every entry must be an ErrorMessage, or this cast throws ClassCastException.
			final ErrorMessage error = (ErrorMessage) list.get(i);
			listBut[i] = new JCButton();
			listBut[i].setImage(null);
			// 错误类型为2（警告）时显示蓝色
			listBut[i].setForeground(error.getErrortype()==2?Color.BLUE:Color.RED);
			listBut[i].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// Row text is the 1-based index and the message, e.g. "1." followed by the first
			// error's text.
			listBut[i].setText((i + 1) + "."+error.getMessage());
			listBut[i].addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// The captured error supplies the sheet, row and column the cell control jumps
					// to.
					sbck.getFirstPane().getCellPane().getMethod()
							.moveToCell(error.getSheet(),
									error.getRow(),
									error.getCol());
				}
			});
			xxlist.add(listBut[i], "Start");
		}
		// The dialog is already visible when rows are added, so layout and painting must be
		// redone.
		xxlist.revalidate();
		xxlist.repaint();
	}

	// 附报错误信息
	private void initCWXXS() {
		if (list == null) {
			return;
		}
		listBut = new JCButton[list.size()];
		for (int i = 0; i < list.size(); i++) {
			listBut[i] = new JCButton();
			listBut[i].setImage(null);
			listBut[i].setForeground(Color.RED);
			listBut[i].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// The entry is joined through its string form, after the index and the attachment
			// prefix.
			listBut[i].setText((i + 1) + ".附报资料：" + list.get(i));
			listBut[i].addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Shows the attachment card in the first pane's content area, then clicks its
					// attachment button so the related handling runs too.
					sbck.getFirstPane().getCardlayout().show(
							sbck.getFirstPane().getContentPane(),
							sbck.getFirstPane().getFbzlPane().getName());
					sbck.getFirstPane().getFbzlBut().doClick();
				}
			});
			xxlist.add(listBut[i], "Start");
		}
		xxlist.revalidate();
		xxlist.repaint();
	}

	// 初始化面板关闭按钮
	private void initClose() {
		closePane = new JPanel();
		closePane.setOpaque(false);
		closePane.setBorder(new EmptyBorder(5, 0, 5, 5));
		closePane.setLayout(new LineLayout(0, 11,
				11, 0));
		JCButton closeBut = new JCButton("关闭");
		closeBut.setPreferredSize(new Dimension(70, 25));
		closeBut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		});
		closePane.add(closeBut, "End");
	}

	// 携带校验主信息的list
	public void setCwxxList(List<?> list) {
		// A null list is ignored and leaves the rows already shown.
		if (list != null) {
			this.list = list;
			initCWXX();
		}
	}

	// 携带附报信息的list
	public void setCwxxsList(List<?> list) {
		if (list != null) {
			this.list = list;
			initCWXXS();
		}
	}

	public JLabel getCwxx() {
		return cwxx;
	}

	// 关闭窗口
	private void closeDialog() {
		// Releases the dialog's window resources; the dialog is not reused afterward.
		this.dispose();
	}

}
