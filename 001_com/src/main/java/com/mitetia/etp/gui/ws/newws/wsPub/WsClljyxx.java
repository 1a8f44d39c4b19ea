/*
 * Shows a fixed-size, undecorated, always-on-top dialog, centred on its owner frame, that lists
 * validation problems as clickable entries above a close button. The constructor builds the title,
 * header label, scrollable list panel and close row, then makes the dialog visible at once.
 * Entries arrive later through setCwxxList or setCwxxsList; each clears the list panel, rebuilds
 * the buttons from the given list and revalidates. Error entries move the cell pane to the failing
 * sheet, row and column. Attachment entries switch the first pane to its attachment card and press
 * its button.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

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

public class WsClljyxx extends JCDialog {
	private static final long serialVersionUID = 4534170766961537161L;
    //父窗口
	private WsCllFrame sbck;
	private JLabel title;
	//中心面板
	private JPanel centerPane;
	//错误信息打印面板
	private JLabel cwxx;	
	//校验中错误项列表
	private JPanel xxlist;
	/**
	 * Holds whichever list the last setter received; initCWXX expects ErrorMessage elements, while
	 * initCWXXS shows any object by its text.
	 */
	private List list = null;
	private JCButton[] listBut = null;
	//关闭面板
	private JPanel closePane;
	/**
	 * 构造方法
	 * @param sbck 父窗口
	 */
	public WsClljyxx(WsCllFrame sbck) {
		super(sbck);
		this.sbck = sbck;
		setSize(new Dimension(450,200));
		setResizable(false);
		this.setAlwaysOnTop(true);
		this.getRootPane().setWindowDecorationStyle(JRootPane.NONE);	
		this.setBackgroundImage(null);
		initUI();
		// initUI must run first, since the three panels added here are created inside it.
		add(title, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
		add(closePane, BorderLayout.SOUTH);
		setLocationRelativeTo(getOwner());
		// The dialog is shown before any entries exist; the setters later rebuild the list panel
		// while it is on screen, hence their revalidate and repaint calls.
		setVisible(true);
	}
	private void initUI(){
		//title
		initTitle();
		//中心面板
		centerPane = new JPanel();
		centerPane.setOpaque(false);
		centerPane.setBorder(new EmptyBorder(5,10,0,0));
		centerPane.setLayout(new BorderLayout());
		initCenter();
		JCScrollPane sp = new JCScrollPane();
	    sp.setHeaderVisible(false);
	    sp.setAlpha(0.0F);
	    sp.setViewportView(xxlist);

		centerPane.add(cwxx, BorderLayout.NORTH);
		centerPane.add(sp, BorderLayout.CENTER);
		//关闭面板 
		initClose();
	}
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		title = new JLabel("系统提示");
		title.setBorder(new EmptyBorder(5,5,0,0));
		title.setFont(UIUtil.getTitleFont(true));
		title.setIcon(EtpUtil.getBlue("036.png"));
	}
	private void initCenter(){
		cwxx = new JLabel("非常抱歉，您的本次验证错误(警告)信息如下：");
		cwxx.setFont(UIUtil.getDefaultFont());	
		xxlist = new JPanel();
		xxlist.setOpaque(false);
		xxlist.setLayout(new LineLayout(5,0,0,0,0,10,10,LineLayout.VERTICAL));
	}
	/**
	 * 错误信息列表
	 */
	private void initCWXX(){
		// Each call allocates a new button array and appends to xxlist; the setters clear
		// xxlist first.
		if(list==null) return;
		listBut = new JCButton[list.size()];
		for(int i =0;i<list.size();i++){ 
			// Elements must be ErrorMessage, or this cast throws ClassCastException; the final
			// local lets each click handler below keep its own entry.
			final ErrorMessage error = (ErrorMessage)list.get(i);
			listBut[i] = new JCButton();
			listBut[i].setImage(null);
			// Error type 2 is drawn blue and any other type red; for example, a type-2 entry
			// followed by a type-1 entry shows entry 1 in blue and entry 2 in red.
			listBut[i].setForeground(error.getErrortype()==2 ? Color.BLUE : Color.RED);
			listBut[i].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			listBut[i].setText((i+1)+"."+error.getMessage());
			listBut[i].addMouseListener(new MouseAdapter(){
				//单击鼠标，定位至错误单元格
				public void mouseClicked(MouseEvent e) {
					sbck.getFirstPane()
					.getCellPane()
					.getWsmethod()
					.moveToCell(error.getSheet(),error.getRow(),
							error.getCol());
				}
			});
			xxlist.add(listBut[i], "Start");	
		}
	}
	/**
	 * 错误信息列表
	 */
	private void initCWXXS(){
		if(list==null) return;
		listBut = new JCButton[list.size()];
		for(int i =0;i<list.size();i++){		
			listBut[i] = new JCButton();
			listBut[i].setImage(null);
			listBut[i].setForeground(Color.RED);
			listBut[i].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// Entries are numbered from 1, and each element is appended through its toString after
			// the attachment label.
			listBut[i].setText((i+1)+".附报资料："+list.get(i));
			listBut[i].addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					sbck.getFirstPane()
					.getCardlayout().show(sbck.getFirstPane().getContentPane(), sbck.getFirstPane().getFbzlPane().getName());
					sbck.getFirstPane()
					.getFbzlBut().doClick();
				}
			});
			xxlist.add(listBut[i], "Start");	
		}
	}	
	/**
	 * 关闭面板
	 */
	private void initClose(){
		closePane = new JPanel();
		closePane.setOpaque(false);
		closePane.setBorder(new EmptyBorder(5,0,5,5));
	    closePane.setLayout(new LineLayout(0,11,11,0));
	    JCButton closeBut = new JCButton("关闭");
	    closeBut.setPreferredSize(new Dimension(70,25));
	    closeBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		});
		closePane.add(closeBut, "End");
	}
	/**
	 * 设置校验错误项，并打印
	 */
	public void setCwxxList(List<?> list){
		// A null list is ignored, and the current entries stay on screen.
		if(list!=null){
			this.list = list;
			xxlist.removeAll();
			initCWXX();
			xxlist.revalidate();
			xxlist.repaint();
		}
	}
	public void setCwxxsList(List<?> list){
		if(list!=null) {
			this.list = list;
			xxlist.removeAll();
			initCWXXS();
			xxlist.revalidate();
			xxlist.repaint();
		}
	}

	/**
	 * 关闭对话框
	 */
	private void closeDialog(){
		dispose();
	}
}
