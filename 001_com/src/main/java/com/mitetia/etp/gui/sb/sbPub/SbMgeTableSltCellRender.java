/*
 * Serves one table column as both renderer and editor for a button that opens a PDF. The
 * constructor builds four reusable panels (icon and blank, for rendering and for editing) and
 * registers this object on the column passed in, so constructing it is enough to install it. Both
 * component methods return the icon panel when column 1 of the view row is non-blank and the blank
 * panel otherwise. getTableCellEditorComponent stores the model and row in fields that the nested
 * SbSltMgr listener later reads to find the file path in column 1.
 */
package com.mitetia.etp.gui.sb.sbPub;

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

public class SbMgeTableSltCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

    private static final long serialVersionUID = 1213133432414342L;
    private JPanel editPanel;// 编辑面板
    private JPanel noEditPanel;//空白编辑面板
    /**
     * renderPanel is created here and the other three panels in the constructor; all four are
     * reused for every row rather than rebuilt per call.
     */
    private JPanel renderPanel = new JPanel();//渲染面板
    private JPanel noRenderPanel;//空白渲染面板

    /**
     * dtm and row are set only by getTableCellEditorComponent, so the button listener relies on
     * that call having been made for the row being clicked.
     */
    private MyTableModel dtm;// 表格模型
    private int row;// 编辑行

    public SbMgeTableSltCellRender(TableColumn tc) {

    	//渲染区域面板
        renderPanel.setLayout(new BorderLayout());
        renderPanel.setSize(new Dimension(tc.getWidth(), 40));
        JCButton btn = new JCButton();
        btn.setImage(null);
        btn.setSize(55, 60);
        btn.setFocusable(true);
        btn.setIcon(EtpUtil.getIcon("ws_flzl_slt.png"));
        renderPanel.add(btn,BorderLayout.CENTER);	
       
        //渲染区域空白面板
        noRenderPanel = new JPanel();
        noRenderPanel.setLayout(new BorderLayout());
        noRenderPanel.setSize(new Dimension(tc.getWidth(), 40));
        JCButton btn_no = new JCButton();
        btn_no.setImage(null);
        btn_no.setBackground(Color.white);
        btn_no.setSize(55, 60);
        btn_no.setFocusable(true);
        btn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
        noRenderPanel.add(btn_no,BorderLayout.CENTER);
        
        //编辑区域面板
        editPanel = new JPanel();
        editPanel.setLayout(new BorderLayout());
        editPanel.setSize(new Dimension(tc.getWidth(), 40));
        JCButton eidtbtn = new JCButton();
        eidtbtn.setImage(null);        
        eidtbtn.setSize(55, 60);
        eidtbtn.setFocusable(true);
        // Only this editing icon button gets a listener and the OpenSlt command; the render and
        // blank buttons have no listener and only supply the painted image.
        eidtbtn.addActionListener(new SbSltMgr());
        eidtbtn.setActionCommand("OpenSlt");
        eidtbtn.setIcon( EtpUtil.getIcon("ws_flzl_slt.png"));
        editPanel.add(eidtbtn,BorderLayout.CENTER);        
        
        //编辑区域空白面板
        noEditPanel = new JPanel();
        noEditPanel.setLayout(new BorderLayout());
        noEditPanel.setSize(new Dimension(tc.getWidth(), 40));
        JCButton eidtbtn_no = new JCButton();
        eidtbtn_no.setImage(null);        
        eidtbtn_no.setBackground(Color.WHITE);
        eidtbtn_no.setSize(55, 60);
        eidtbtn_no.setFocusable(true);            
        eidtbtn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
        noEditPanel.add(eidtbtn_no,BorderLayout.CENTER);  
        
        tc.setCellEditor(this);
        tc.setCellRenderer(this);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        //给每一行设置下划线
        renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
        noRenderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
        
    	// Borders and backgrounds are reset on every call because the same two panels serve all
    	// rows; a selected row gets light blue and the others white.
    	if(isSelected){
    		renderPanel.setBackground(new Color(192,226,247));
    		noRenderPanel.setBackground(new Color(192,226,247));
        }else{
        	renderPanel.setBackground(Color.WHITE);
    		noRenderPanel.setBackground(Color.WHITE);
        }
    	// 第1列为空白时显示无图标的面板
    	if( StringUtils.isNotBlank(String.valueOf( ((MyTableModel) table.getModel()).getValueAtView(row, 1) ) ) ){
          return renderPanel;
    	}else{
    	  return noRenderPanel;
        }
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
        dtm = (MyTableModel) table.getModel();
        this.row = row;
        // The editor panels always take the selected background, whatever isSelected says.
        editPanel.setBackground(new Color(192,226,247));
        noEditPanel.setBackground(new Color(192,226,247));
        editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
        noEditPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
     	// String.valueOf turns a null column-1 value into the text "null", which is not blank, so
     	// only an empty or whitespace-only value selects the blank panel; the renderer uses the
     	// same test.
     	if( StringUtils.isNotBlank(String.valueOf( ((MyTableModel) table.getModel()).getValueAtView(row, 1) ) ) ){
          return editPanel;
    	}else{
    	  return noEditPanel;
        }
    }

    @Override
    public Object getCellEditorValue() {
        // Returning null means nothing is written back to the model when editing stops; the
        // button's work happens in the listener instead.
        return null;
    }
  
    /**
     * 按钮事件
     */
    private class SbSltMgr implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
        	// The command is read from the source button, so the cast needs the event to come from
        	// a JCButton.
        	String cmd = ((JCButton )e.getSource()).getActionCommand();
        	if ("OpenSlt".equals(cmd)) {                 	
            	 PDFFrame pdff = new PDFFrame();//创建PDFFrame对象
            	 // The PDF path is the text of column 1 at the remembered view row, and the new
            	 // frame is then shown through ModelUtil over SbFrame.sbframe.
            	 pdff.getPdfPane().setPdfFile(String.valueOf(dtm.getValueAtView(row,1)));//打开编辑行第1列对应的PDF文件
                 (ModelUtil.newInstance()).setModel(SbFrame.sbframe, pdff);            	
            }
        }
    }
}
