/*
 * Shows a maximized window with check results, one table row per dom4j Element given to the
 * constructor. The constructor stores the elements and puts the shared header component on top. It
 * then builds the paged table below and makes the window visible, so creating the frame is enough
 * to show it. getPageTableData turns the stored elements into ZyRequestVo rows, and the table
 * receives both its result and its name.
 */
package com.mitetia.etp.gui.sb.sbf.qzsh;

import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.sb.sbf.SbfHeadMsgComponent;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.dom4j.Element;

public class SbfQzshFrame extends JCFrame{
	
	private static final long serialVersionUID = 1L;
	private EmptyComponent panel;
	/**
	 * Static, so each new frame replaces the header component that earlier frames and other code
	 * see here.
	 */
	public static EmptyComponent infocom;
	private JMPageTable pageTable;
	private List<Element> list;
	private List<ZyRequestVo> volist;
	
	public SbfQzshFrame(List<Element> list){
		setTitle("前置审核校验结果");
		setMinimumSize(new Dimension(900, 600));
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setIconImage(EtpApp.etpApp.getMainFrame().getIconImage());
		setBackgroundImage(EtpApp.etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(EtpApp.etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		// The list must be stored before initTablePane runs, because that method calls
		// getPageTableData, which reads it.
		this.list = list;
		initInfoPanel();
		try {
			initTablePane();
		} catch (Exception e) {
			e.printStackTrace();
		}
		add(panel,BorderLayout.NORTH);	
		add(pageTable,BorderLayout.CENTER);
		setVisible(true);
	}

	private void initInfoPanel() {
		infocom = new EmptyComponent();
		
		infocom = SbfHeadMsgComponent.getComponent();
	
		infocom.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));//头部信息下方添加分割线
		
		panel.add(infocom, BorderLayout.NORTH);
		
	}
	
	private void initTablePane() {//校验结果列表
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(36);//设置行高
		String[] columns_name = { "序号  ", "姓名", "身份证明号码", "个人社保号", "校验说明" };
		Class[] columnsClass = new Class[12];
		for (int i = 0; i < columnsClass.length; i++) {
			final int index = i;
			columnsClass[i] = RowCenterRenderer.class;//各列居中显示
		}
		String[] getMethodsName = { "getId","getXm","getSfzmhm","getGrsbh","getJySm"};

		// Column titles, getter names, widths and width weights line up by position: for example,
		// the fifth column shows getJySm and gets weight 3.
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName,getPageTableData());
		pageTable.setRefreshVisible(false);//刷新按钮不可见
		int[] columnsWidth = {50,100,150,150,200};
		int[] columnWidthModel = { 1, 1, 1, 1, 3 };
		pageTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		// The data method is passed by name as a string, so renaming getPageTableData means
		// changing this string too.
		pageTable.setObject(this, "getPageTableData");
		
		// With no sorter, rows stay in list order and match the sequence numbers in the first
		// column.
		pageTable.getTable().setRowSorter(null);
	}
	
	public List<?> getPageTableData() {
		// Each call builds a fresh list from the stored elements, and a null or empty element list
		// gives an empty table.
		volist = new ArrayList<ZyRequestVo>();
		
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				Element ve = list.get(i);
				
				ZyRequestVo vo = new ZyRequestVo();//列表的内容对象
				// Numbering starts at 1, so the third element shows as "3".
				vo.setId(String.valueOf((i+1)));//序号
				// elementText returns null when the child element is missing, so that field of the
				// row stays null.
				vo.setXm(ve.elementText("xm"));
				vo.setSfzmhm(ve.elementText("sfzmhm"));//身份证明号码
				vo.setGrsbh(ve.elementText("grsbh"));
				vo.setJySm(ve.elementText("jySm"));//校验说明
				
				volist.add(vo);
			}
		}
		return volist;
	}
}
