/*
 * Shows a table column as a thumbnail-image button and opens the cell's file in a PDF viewer when
 * the button is clicked. The constructor builds four fixed panels: picture and blank variants for
 * display, and the same two for editing. It then installs this object as both renderer and editor
 * of the given column. Every call picks the picture or blank variant by whether column 1 of the
 * row's model data is non-blank. Starting an edit records the model and row, and the inner
 * listener later reads them to find the file path when the editing button fires.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.MyTableModel;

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

public class WsWbMgeTableSltCellRender extends AbstractCellEditor  implements TableCellEditor, TableCellRenderer{
	private static final long serialVersionUID = 1213133432414342L;
	private JPanel renderPanel=new JPanel();
	private JPanel noRenderPanel;
	private JPanel editPanel;
	private JPanel noEditPanel;
	private MyTableModel dtm;
	private int row;
	
	// 扫描图像 pane，图像为按钮
	public WsWbMgeTableSltCellRender(TableColumn tc){
		// The panels are built once and reused for every cell. Each one puts a single button in
		// the BorderLayout centre so the button fills the cell.
		renderPanel.setLayout(new BorderLayout());
		renderPanel.setSize(new Dimension(tc.getWidth(), 40));
		JCButton btn = new JCButton();
		btn.setImage(null);
		btn.setSize(55, 60);
		btn.setFocusable(true);
		btn.setIcon(EtpUtil.getIcon("ws_flzl_slt.png"));
		renderPanel.add(btn,BorderLayout.CENTER);
		
		
		//无图片时显示的panel
		noRenderPanel=new JPanel();
		noRenderPanel.setLayout(new BorderLayout());
		noRenderPanel.setSize(new Dimension(tc.getWidth(), 40));
		JCButton btn_no = new JCButton();
		btn_no.setImage(null);
		btn_no.setBackground(Color.WHITE);
		btn_no.setSize(55, 60);
		btn_no.setFocusable(true);
		btn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
		noRenderPanel.add(btn_no,BorderLayout.CENTER);
			
		
		//查看图像
		editPanel = new JPanel();
		editPanel.setLayout(new BorderLayout());
		editPanel.setSize(new Dimension(tc.getWidth(), 40));
		JCButton eidtbtn = new JCButton();
		eidtbtn.setImage(null);
		eidtbtn.setSize(55, 60);
		eidtbtn.setFocusable(true);
		// Only the editing button gets a listener. Renderer buttons are just painted, so a click
		// first starts editing, which swaps in editPanel with this live button.
		eidtbtn.addActionListener(new WsSltMgr());
		eidtbtn.setActionCommand("OpenSlt");
		eidtbtn.setIcon(EtpUtil.getIcon("ws_flzl_slt.png"));
		editPanel.add(eidtbtn,BorderLayout.CENTER);
		
		
		//编辑时无图片
		noEditPanel=new JPanel();
		noEditPanel.setLayout(new BorderLayout());
		noEditPanel.setSize(new Dimension(tc.getWidth(), 40));
		JCButton eidtbtn_no = new JCButton();
		eidtbtn_no.setImage(null);
		eidtbtn_no.setBackground(Color.WHITE);
		eidtbtn_no.setSize(55, 60);
		eidtbtn_no.setFocusable(true);
		eidtbtn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
		noEditPanel.add(eidtbtn_no,BorderLayout.CENTER);
		
		// With itself as both renderer and editor, this column shows the same pair of panels
		// whether or not a cell is being edited.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column){
		// The 1-pixel light-grey bottom border draws the row separator. The shared panels are
		// restyled on each call because one instance paints every row.
		renderPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243,243,243)));
		noRenderPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243,243,243)));
		// The selection colour matches the editor background set below, so a cell keeps its colour
		// when editing starts.
		if(isSelected){
			renderPanel.setBackground(new Color(192, 226, 247));
			noRenderPanel.setBackground(new Color(192, 226, 247));
		}else{
			renderPanel.setBackground(Color.WHITE);
			noRenderPanel.setBackground(Color.WHITE);
		}
		//判断是否有图片
		if(StringUtils.isNotBlank(String.valueOf(((MyTableModel<?>) table.getModel()).getValueAtView(row, 1)))){
			return renderPanel;
		}
		return noRenderPanel;
		
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// The model and row are kept in fields because WsSltMgr has no table reference of its own
		// and needs them when the button is clicked.
		dtm = (MyTableModel) table.getModel();
		this.row = row;
		editPanel.setBackground(new Color(192, 226, 247));
		noEditPanel.setBackground(new Color(192, 226, 247));
		editPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243,243,243)));
		noEditPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243,243,243)));
		//判断是否有图片
		if(StringUtils.isNotBlank(String.valueOf(((MyTableModel<?>) table.getModel()).getValueAtView(row, 1)))){
			return editPanel;
		}
		return noEditPanel;
		
	}

	@Override
	public Object getCellEditorValue() {
		// The editor yields no value, since clicking only opens a viewer and changes no cell data.
		return null;
	}
	
	
	
	
	
	

	/******************************************************************************************************
	 ********************************      【内部类，支持界面按钮操作】       ********************************
	 ******************************************************************************************************/
	private class WsSltMgr implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = ((JCButton)e.getSource()).getActionCommand();
			// This command string is the one assigned to the editing button in the constructor.
			if("OpenSlt".equals(cmd)){
				//--用显示PDF文件的pdfPanel加载，把pdf文件路径传入
				WsWbFirstPane.getWsfirstpane().getWsframe().getPdfFrame().getPdfPane().setPdfFile(String.valueOf(dtm.getValueAtView(row, 1)));
				WsWbFirstPane.getWsfirstpane().getWsframe().getPdfFrame().setVisible(true);
			}
		}
		
	}

}
