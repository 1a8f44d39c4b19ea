/*
 * Builds and shows a document-modal dialog that lists project departments in a four-column paged
 * table, with reset and confirm buttons. The table is published through a static field and through
 * WsHznsqyxxUtil, so that ZjgXmbxxcxMgr, which listens to both buttons, can read its rows. Each
 * new dialog replaces those references. The dialog is modal and is made visible last, so the
 * constructor returns only after it closes.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizimpl.ws.model.ZjgXmbxx;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * 纳税人项目部信息查询界面
 *
 */
public class ZjgXmbxxcxFrame extends JCDialog {

	private static final long serialVersionUID 	= -3749001302910096374L;
	/**
	 * These fields are static, so the latest dialog's handler and table replace any earlier ones.
	 */
	public static ZjgXmbxxcxMgr 	zjgXmbxxcxMgr;
	public List<ZjgXmbxx> 	zjgXmbxxs;
	public static JMPageTable 		xmbtable;
	private String name;
	String xmbxx	= "";


	/**
	 * Create the frame.
	 */
	public ZjgXmbxxcxFrame(Window frame) {
		super(frame, "纳税人项目部信息查询", Dialog.ModalityType.DOCUMENT_MODAL);
		zjgXmbxxcxMgr	= new ZjgXmbxxcxMgr(this);
		name 				= "纳税人项目部信息";
		this.setTitle(name);
		this.setBounds(100, 100, 1000, 450);
		this.getContentPane().setLayout(new BorderLayout());
		final JPanel centerPane	= new JPanel();
		// With a null layout, children are placed only by the absolute setBounds values below.
		centerPane.setLayout(null);
		this.getContentPane().add(centerPane, BorderLayout.CENTER);
		centerPane.setBackground(new Color(255, 255, 255, 200));
		//数据列表
		xmbtable				= new JMPageTable();
		((JCTableHeader) xmbtable.getTable().getTableHeader()).setHeight(24);
		xmbtable.getTable().setRowSelectionAllowed(true);
		xmbtable.getTable().setRowHeight(32);
		// The column names, column classes and getter-name arrays are parallel by index. Column 0
		// uses XmbxxBoxCellRender and reads isChoose, and the rest use RowRenderer.
		String[] sqcolumns_name		= new String[] {"选择", "项目编号 ", "项目名称 ", "外地经营地"};
		Class[] sqcolumnsClass	= new Class[sqcolumns_name.length];
		for (int i = 0; i < sqcolumnsClass.length; i++) {
			switch (i) {
			case 0:sqcolumnsClass[i] = XmbxxBoxCellRender.class;break;
				default:;sqcolumnsClass[i] = RowRenderer.class;break;
			}
		}
		String[] getMethodsSqName	= new String[] {"isChoose", "getGcxmbh", "getGcxmmc", "getGcxmdz"};
		xmbtable.setTableModel(sqcolumns_name, sqcolumnsClass, getMethodsSqName, null);// 设置表格属性
		int[] sqcolumnsWidth	= new int[] {45,100,200,150};
		// For each column, 1 marks a fixed width and 0 a flexible one, paired by index with the
		// widths above.
		int[] sqcolumnWidthModel	= new int[] {1,1,0,0};//设置属性1//定宽 0//不定宽
		xmbtable.setColumnsWidthData(sqcolumnsWidth, sqcolumnWidthModel);//设置列属性
		xmbtable.setBounds(10, 10, 980, 375);
		WsHznsqyxxUtil.setXmbtable(xmbtable);
		centerPane.add(xmbtable);
		final JCButton czbut	= new JCButton("重置");
		czbut.setPreferredSize(new Dimension(50, 25));
		czbut.setBounds(50, 390, 40, 25);
		// These command strings must match the ones tested in ZjgXmbxxcxMgr, where only the
		// confirm command is acted on.
		czbut.setActionCommand("ZJGXMB_BUT_CZ");
		czbut.addActionListener(zjgXmbxxcxMgr);
		centerPane.add(czbut);
		final JCButton qrbut	= new JCButton("确认");
		qrbut.setPreferredSize(new Dimension(50, 25));
		qrbut.setBounds(120, 390, 40, 25);
		qrbut.setActionCommand("ZJGXMB_BUT_QR");
		qrbut.addActionListener(zjgXmbxxcxMgr);
		centerPane.add(qrbut);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);//不允许大小缩放
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setVisible(true);
	}

	public String getXmbxx() {
		return xmbxx;
	}

	public void setXmbxx(String xmbxx) {
		this.xmbxx = xmbxx;
	}
	public List<ZjgXmbxx> getZjgXmbxx() {
		return zjgXmbxxs;
	}

	public void setZjgXmbxx(List<ZjgXmbxx> zjgXmbxxs) {
		this.zjgXmbxxs = zjgXmbxxs;
	}

}
