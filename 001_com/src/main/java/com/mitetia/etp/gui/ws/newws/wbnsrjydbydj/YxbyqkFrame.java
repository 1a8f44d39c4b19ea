/*
 * Shows a modal dialog listing the records that YxbyqkMgr loads. The caller reads the outcome
 * through getYxbyqk and getQxbz once the constructor returns. A double-click stores the row's
 * record and disposes the dialog. The cancel button goes through the manager, which sets the flag
 * to 'Y'.
 */
package com.mitetia.etp.gui.ws.newws.wbnsrjydbydj;

import com.mitetia.etax.bizimpl.newws.model.Yxbyqk;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * 延续报验情况frame
 */
public class YxbyqkFrame extends JCDialog{
	private static final long serialVersionUID = -2460502361539047973L;
	/**
	 * Static field, so each new dialog replaces it with its own manager.
	 */
	public static YxbyqkMgr yxbyqkMgr;
	public JMPageTable table;
	public JMButton qxxz_button;
	private Yxbyqk yxbyqk;
	private String qxbz;
	
	public YxbyqkFrame(Window frame){
        super(frame, "延续报验情况", Dialog.ModalityType.DOCUMENT_MODAL);
        yxbyqkMgr = new YxbyqkMgr(this);
        setBounds(50, 100, 750, 350);
        //添加面板
         getContentPane().setLayout(new BorderLayout());
         JPanel centerPane = new JPanel();
         // With a null layout each child needs explicit bounds, or it gets no size.
         centerPane.setLayout(null);
         getContentPane().add(centerPane,BorderLayout.CENTER);
         //查询条件
         table = new JMPageTable();
         ((JCTableHeader)table.getTable().getTableHeader()).setHeight(24);// 设置列头高度
         table.getTable().setRowSelectionAllowed(true);
         table.getTable().setRowHeight(32);
         // The names, renderer classes and getter names line up by index. The first column has no
         // getter.
         String[] columns_name = new String[]{ "序号  ","原外经证编号", "项目编号 ","项目名称","主管税务科所、分局", "有效期限止","证明uuid","报验uuid" };
         Class[] columnsClass = new Class[] {NumberRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class};
         String[] getMethodsName = new String[]{ "","getYwjzbh","getXmbh", "getXmmc","getZgswksfj","getYxqxz","getWcjyzmuuid","getBydjuuid"};
         table.setTableModel(columns_name, columnsClass, getMethodsName, yxbyqkMgr.getYxbyqkData());
         int[] columnsWidth =  new int[8];
         columnsWidth[0] = 45;
         columnsWidth[1] = 100;
         columnsWidth[2] = 100;
         columnsWidth[3] = 120;
         columnsWidth[4] = 120;
         columnsWidth[5] = 100;
         int[] columnWidthModel = new int[8];
         columnWidthModel[0] = 1;
         columnWidthModel[1] = 1;
         columnWidthModel[2] = 1;
         columnWidthModel[5] = 1;
         columnWidthModel[6] = 1;
         columnWidthModel[7] = 1;
         table.setColumnsWidthData(columnsWidth, columnWidthModel);
         table.setBounds(10, 10, 730, 280);
         table.getTable().addMouseListener(new MouseAdapter(){
         	@Override 
 		    public void mouseClicked(MouseEvent e){
 		     if(e.getClickCount()==2){ 
 		    	int row = table.getTable().getSelectedRow();
 		    	// A double-click with no row selected leaves yxbyqk null.
 		    	if(row < 0){
 		    		return;
 		    	}
 		    	yxbyqk = (Yxbyqk)table.getModel().getSelectedRowData();
 		    	// Disposing ends the modal wait in setVisible below, and the constructor then
 		    	// returns.
 		    	dispose();
 		     }
 		    }
         });
         centerPane.add(table);
         
         JCLabel xz_label = new JCLabel("<html><font color = \"red\";>[双击某记录选中本次延续报验情况]</font></html>");
		 xz_label.setBounds(10, 290, 200, 20);
		 centerPane.add(xz_label);
        
		 qxxz_button = new JMButton("取消选择");
		 qxxz_button.setBounds(210, 290, 68, 20);
		 // Must equal the command YxbyqkMgr tests for cancel.
		 qxxz_button.setActionCommand("YXBYQK_QX");
		 qxxz_button.addActionListener(yxbyqkMgr);
		 centerPane.add(qxxz_button);
		 
		 setLocationRelativeTo(frame);
		 setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		 // Set before setVisible, because that call blocks until close. Setting it afterwards
		 // would overwrite a 'Y' from the cancel button.
		 setQxbz("N");
		 setVisible(true);
	}

	public JMPageTable getTable() {
		return table;
	}

	public Yxbyqk getYxbyqk() {
		return yxbyqk;
	}

	public void setYxbyqk(Yxbyqk yxbyqk) {
		this.yxbyqk = yxbyqk;
	}

	public String getQxbz() {
		return qxbz;
	}

	public void setQxbz(String qxbz) {
		this.qxbz = qxbz;
	}

	
	
}
