/*
 * Lays out the business-handling screen as a split pane, with a menu tree on the left and a table
 * of items on the right under a DywsbPane. The constructor stores itself in the static sssxblpane
 * before initUI; other classes, such as the dialog, use that field to reach etpApp.
 * reInitDywsbPane refreshes the header text and the switch button, then rebuilds the menu tree.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.sbjn.DywsbPane;
import com.mitetia.etp.gui.sssxbl.menutree.SssxblMenuTree;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;

public class SssxblPane extends EtpPane{
	private static final long serialVersionUID = 4286785915731354648L;
	public DywsbPane dywbspane;
	private SssxblMgr mgr;
	private JMNorTable table;
	public static SssxblPane sssxblpane;
	public static JSplitPane jsp;
	
	public SssxblPane(EtpApp etpApp, EtpMgr etpMgr) {
		super(etpApp, etpMgr);
		this.setLayout(new BorderLayout());
		this.etpApp = etpApp;
		mgr = new SssxblMgr(this);
		// Assigned before initUI because initTablePane passes sssxblpane to DywsbPane; setting it
		// later would hand that panel a stale or null reference.
		sssxblpane = this;
		initUI();
	}
	
	public void initUI(){
		jsp = new JSplitPane();
		jsp.setRightComponent(initTablePane());
		jsp.setLeftComponent(initMenu());
		jsp.setDividerSize(2);
		jsp.setDividerLocation(280);
		jsp.setBorder(new MatteBorder(0, 1, 0, 0, Color.white));
		this.add(jsp, BorderLayout.CENTER);
	}
	
	private SssxblMenuTree initMenu(){
		SssxblMenuTree smtree = new SssxblMenuTree();
		smtree.setModel(SpringBeanManager.sssxblService.querySssxblTree(), this);
		return smtree;
	}
	
	@SuppressWarnings("rawtypes")
	private JComponent initTablePane() {
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new BorderLayout());
		pane.add(dywbspane = new DywsbPane(etpApp, sssxblpane),BorderLayout.NORTH);
		table = new JMNorTable();
		String[] columns_name = { "序号  ", "事项名称  ","操作  " };
		// The entries of columns_name, columnsClass and getMethodsName describe the same column at
		// each position, so the three arrays must keep equal length and order; the widths 35, 200
		// and 90 follow the same order.
		Class[] columnsClass = { RowCenterRenderer.class, RowRenderer.class,SssxblCellRender.class };
		String[] getMethodsName = { "getId", "getGlmc", "getCz"};
		table.getTable().setRowHeight(50);
		table.getTable().setRowSelectionAllowed(true);
		table.setTableModel(columns_name, columnsClass, getMethodsName, null);
		int[] columnsWidth = { 35, 200, 90};
		int[] columnWidthModel = { 1, 0, 1};
		table.setColumnsWidthData(columnsWidth, columnWidthModel);
		table.getTable().setRowSorter(null);
		pane.add(table, BorderLayout.CENTER);
		return pane;
	}
	
	public void reInitDywsbPane(){//重新初始化DywsbPane
		dywbspane.getInfo().setText(CurrentUser.get_Fgljg());
		if(StringUtils.isBlank(CurrentUser.get_Fgljg())|| CurrentUser.getDjnsrList().size() <= 1){//未设置分管机关或登记纳税人不超过一个时不显示切换按钮
			dywbspane.getCxbtn().setVisible(false);
		}else{
			dywbspane.getCxbtn().setVisible(true);
		}
		dywbspane.repaint();//重新渲染当前面板
		// Clears CurrentUser's stored init document, then queries the tree again and swaps it into
		// the left side of the split pane.
		CurrentUser.set_initDoc("");
		SssxblMenuTree smtree = new SssxblMenuTree();
		smtree.setModel(SpringBeanManager.sssxblService.querySssxblTree(), this);
		jsp.setLeftComponent(smtree);//刷新左边目录树
	}
	
	public JMNorTable getTable() {
		return table;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}
}
