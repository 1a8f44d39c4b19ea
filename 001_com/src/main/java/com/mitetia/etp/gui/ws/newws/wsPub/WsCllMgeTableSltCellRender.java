/*
 * Shows a button in each cell of one table column, with a scan icon when the row's value in view
 * column 1 is not blank and a blank icon otherwise, and opens that value as a PDF when the editing
 * button is clicked. The constructor builds four panels once and registers this object as the
 * column's renderer and editor. Rendering only recolours the shared panels and picks one. Editing
 * also stores the model and row, which WsSltMgr reads on the later click, so a click only works
 * after Swing has started editing that cell.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.PDFFrame;

import craky.componentc.JCButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <ul>
 * <li>业务名：电子申报改版  </li>
 * <li>功能名： 扫描流程单件资料</li>
 * <li>说明：  扫描按钮 </li>
 *
 */
public class WsCllMgeTableSltCellRender extends AbstractCellEditor implements TableCellEditor,TableCellRenderer{
	
	private static final long serialVersionUID = 1213133432414342L;
	/**
	 * The four panels are reused for every row; the two render panels carry no listener, so only a
	 * cell in editing mode reacts to a click.
	 */
	private JPanel renderPanel;
	private JPanel noRenderPanel;
	private JPanel editPanel;
	private JPanel noEditPanel;
	/**
	 * Set each time editing starts and read by WsSltMgr, so the click opens the file of the row
	 * being edited.
	 */
	private MyTableModel dtm;
	private int row;

	/**
	 * 构造器.
	 * @param column TableColumn
	 */
	public WsCllMgeTableSltCellRender(TableColumn column) {
		// 以panel+button的方式实现按钮,并对panel包含的按钮加以色彩的复制,会造成按钮所在的行的颜色一致.
		renderPanel = new JPanel();
		renderPanel.setLayout(new BorderLayout());
		renderPanel.setSize(new Dimension(column.getWidth(), 40));
		JCButton btn = new JCButton();
		btn.setImage(null);
		btn.setSize(55, 60);
		btn.setFocusable(true);
		btn.setIcon(EtpUtil.getIcon("ws_flzl_slt.png"));
		renderPanel.add(btn, BorderLayout.CENTER);
		
		noRenderPanel = new JPanel();
		noRenderPanel.setLayout(new BorderLayout());
		noRenderPanel.setSize(new Dimension(column.getWidth(), 40));
		JCButton btn_no = new JCButton();
		btn_no.setImage(null);
		btn_no.setBackground(Color.WHITE);
		btn_no.setSize(55, 60);
		btn_no.setFocusable(true);
		btn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
		noRenderPanel.add(btn_no, BorderLayout.CENTER);
		
		
		editPanel = new JPanel();
		editPanel.setLayout(new BorderLayout());
		editPanel.setSize(new Dimension(column.getWidth(), 40));
		JCButton eidtbtn = new JCButton();
		eidtbtn.setImage(null);
		eidtbtn.setSize(55,60);
		eidtbtn.setFocusable(true);
		// Only this button gets the listener and the "OpenSlt" command that WsSltMgr checks for.
		eidtbtn.addActionListener(new WsSltMgr());
		eidtbtn.setActionCommand("OpenSlt");
		eidtbtn.setIcon(EtpUtil.getIcon("ws_flzl_slt.png"));
		editPanel.add(eidtbtn, BorderLayout.CENTER);
		
		noEditPanel = new JPanel();
		noEditPanel.setLayout(new BorderLayout());
		noEditPanel.setSize(new Dimension(column.getWidth(), 40));
		JCButton eidtbtn_no = new JCButton();
		eidtbtn_no.setImage(null);
		eidtbtn_no.setBackground(Color.WHITE);
		eidtbtn_no.setSize(55, 60);
		eidtbtn_no.setFocusable(true);
		eidtbtn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
		noEditPanel.add(eidtbtn_no, BorderLayout.CENTER);
		
		
		// One instance serves both roles, so the column switches between this object's render
		// panels and edit panels.
		column.setCellEditor(this);
		column.setCellRenderer(this);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Borders and backgrounds are set again on every call because the panels are shared by all
		// rows: light blue marks a selected row, white the rest.
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)) );
		noRenderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)) );
		if(isSelected){
			renderPanel.setBackground(new Color(192,226,247));
			noRenderPanel.setBackground(new Color(192,226,247));
		}else{
			renderPanel.setBackground(Color.WHITE);
			noRenderPanel.setBackground(Color.WHITE);
		}
		// Column 1 of the view row picks the panel: a value like "a.pdf" gives the icon panel,
		// while an empty or whitespace-only value gives the blank one. A null value becomes the
		// text "null", which is not blank.
		if(StringUtils.isNotBlank(String.valueOf(((MyTableModel)table.getModel()).getValueAtView(row, 1)))){
			return renderPanel;
		}else{
			return noRenderPanel;
		}
	}

	 
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.dtm = (MyTableModel)table.getModel();
		this.row = row;
		// The edit panels always take the selected colour, whatever isSelected is.
		editPanel.setBackground(new Color(192,226,247));
		noEditPanel.setBackground(new Color(192,226,247));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)) );
		noEditPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)) );
		if(StringUtils.isNotBlank(String.valueOf(((MyTableModel)table.getModel()).getValueAtView(row, 1)))){
			return editPanel;
		}else{
			return noEditPanel;
		}
	}

	@Override
	public Object getCellEditorValue() {
		// Nothing is written back to the model; the button only opens a file.
		return null;
	}
	/**
	 * 
	 * <ul>
	 * <li>业务名：电子申报改版  </li>
	 * <li>功能名： 扫描流程单件资料</li>
	 * <li>说明：  扫描按钮点击事件 </li>
	 *
	 */
	private class WsSltMgr implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// The cast holds because this listener is added only to eidtbtn, a JCButton.
			JCButton btn = (JCButton)e.getSource();
			String cmd = btn.getActionCommand();
			if("OpenSlt".equals(cmd)){
				PDFFrame pdff = new PDFFrame();
				// 打开所在行第二列记录的扫描文件
				pdff.getPdfPane().setPdfFile(String.valueOf(dtm.getValueAtView(row,1)));
				// WsCllFrame.wsframe is read at click time and is passed to ModelUtil together
				// with the new frame.
				ModelUtil.newInstance().setModel(WsCllFrame.wsframe, pdff);
			}
		}
	}

}
