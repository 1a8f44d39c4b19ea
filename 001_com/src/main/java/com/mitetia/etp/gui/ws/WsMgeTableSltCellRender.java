/*
 * Shows a thumbnail button in a table column and, when editing, lets the button open the row's
 * file. Both the renderer and the editor choose a panel by checking whether column 1 of the same
 * view row holds non-blank text. The editor call stores the model and view row, and the inner
 * listener reads them when the button is clicked. The listener builds a PDFFrame, passes it column
 * 1's value as the file, and shows it through ModelUtil over WsFrame.wsframe.
 */
package com.mitetia.etp.gui.ws;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.ModelUtil;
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

/**
 * 缩略图 单元格
 *
 */
public class WsMgeTableSltCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
    private static final long serialVersionUID = 1213133432414342L;
    //有文件时显示
    private JPanel renderPanel = new JPanel();
    //无文件时显示
    private JPanel noRenderPanel;
    //编辑，有文件
    private JPanel editPanel;
    //编辑，无文件
    private JPanel noEditPanel;
    //表对象
    private MyTableModel dtm;
    //行
    private int row;

    /**
     * Builds four prepared panels, each as wide as the column and 40 high with one centred button:
     * file and no-file panels for rendering and for editing. Only the edit-with-file button gets a
     * listener, so a click in a row without a file does nothing.
     */
    public WsMgeTableSltCellRender(TableColumn tc) {
        renderPanel.setLayout(new BorderLayout());
        renderPanel.setSize(new Dimension(tc.getWidth(), 40));
        JCButton btn = new JCButton();
        btn.setImage(null);
        btn.setSize(55, 60);
        btn.setFocusable(true);
        btn.setIcon(EtpUtil.getIcon("ws_flzl_slt.png"));
        renderPanel.add(btn, BorderLayout.CENTER);


        noRenderPanel = new JPanel();
        noRenderPanel.setLayout(new BorderLayout());
        noRenderPanel.setSize(new Dimension(tc.getWidth(), 40));
        JCButton btn_no = new JCButton();
        btn_no.setImage(null);
        btn_no.setBackground(Color.WHITE);
        btn_no.setSize(55, 60);
        btn_no.setFocusable(true);
        btn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
        noRenderPanel.add(btn_no, BorderLayout.CENTER);


        editPanel = new JPanel();
        editPanel.setLayout(new BorderLayout());
        editPanel.setSize(new Dimension(tc.getWidth(), 40));
        JCButton eidtbtn = new JCButton();
        eidtbtn.setImage(null);
        eidtbtn.setSize(55, 60);
        eidtbtn.setFocusable(true);
        eidtbtn.addActionListener(new WsSltMgr());
        // WsSltMgr acts only on this command, so the two values must stay in step.
        eidtbtn.setActionCommand("OpenSlt");
        eidtbtn.setIcon(EtpUtil.getIcon("ws_flzl_slt.png"));
        editPanel.add(eidtbtn, BorderLayout.CENTER);


        noEditPanel = new JPanel();
        noEditPanel.setLayout(new BorderLayout());
        noEditPanel.setSize(new Dimension(tc.getWidth(), 40));
        JCButton eidtbtn_no = new JCButton();
        eidtbtn_no.setImage(null);
        eidtbtn_no.setBackground(Color.WHITE);
        eidtbtn_no.setSize(55, 60);
        eidtbtn_no.setFocusable(true);
        eidtbtn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
        noEditPanel.add(eidtbtn_no, BorderLayout.CENTER);


        // One instance serves every row of the column, so the same four panels are reused and
        // restyled on each call.
        tc.setCellEditor(this);
        tc.setCellRenderer(this);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        // Border and background are set on both render panels at each call, because whichever
        // panel is returned must match the current row's selection state.
        renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        noRenderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        if (isSelected) {
            renderPanel.setBackground(new Color(192, 226, 247));
            noRenderPanel.setBackground(new Color(192, 226, 247));
        } else {
            renderPanel.setBackground(Color.WHITE);
            noRenderPanel.setBackground(Color.WHITE);
        }
        // The cell's own value is ignored; column 1 of the view row decides. A null there becomes
        // the text "null", which is not blank, so it picks renderPanel.
        if (StringUtils.isNotBlank(String.valueOf(((MyTableModel) table.getModel()).getValueAtView(row, 1)))) {
            return renderPanel;
        } else {
            return noRenderPanel;
        }

    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        // These two fields are what WsSltMgr reads later, so a click always acts on the row most
        // recently handed to the editor.
        this.dtm = (MyTableModel) table.getModel();
        this.row = row;
        // An editing cell always takes the selected-row colour, whatever isSelected says.
        editPanel.setBackground(new Color(192, 226, 247));
        noEditPanel.setBackground(new Color(192, 226, 247));
        editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        noEditPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        if (StringUtils.isNotBlank(String.valueOf(((MyTableModel) table.getModel()).getValueAtView(row, 1)))) {
            return editPanel;
        } else {
            return noEditPanel;
        }
    }

    /**
     * Always null: the editor carries no value back, and its use is the button click.
     */
    public Object getCellEditorValue() {
        return null;
    }

    /**
     * Inner class so it can read the outer dtm and row. It relies on getTableCellEditorComponent
     * having run for the clicked row.
     */
    private class WsSltMgr implements ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            String cmd = ((JCButton) e.getSource()).getActionCommand();
            if ("OpenSlt".equals(cmd)) {
                PDFFrame pdff = new PDFFrame();
                // Column 1's value is passed as the file, read from the view row, so sorting the
                // table still picks the clicked row's entry.
                pdff.getPdfPane().setPdfFile(String.valueOf(dtm.getValueAtView(row, 1)));
                ModelUtil.newInstance().setModel(WsFrame.wsframe, pdff);
            }
        }
    }
}
