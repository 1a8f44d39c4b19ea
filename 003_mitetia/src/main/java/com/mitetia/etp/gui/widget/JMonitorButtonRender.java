/*
 * Shows a column as plain text or, when the value starts with NO, as an 异常 button that opens a
 * detail panel. One instance is both renderer and editor and registers itself on the given column.
 * Each role keeps a label and a button in its own panel and toggles which one is visible. Editing
 * stores the row's column-1 value and the cell value, and a button click passes them to
 * MonitorPanel through ckxq.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.gui.swgj.monitor.MonitorPanel;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class JMonitorButtonRender extends AbstractCellEditor implements
        TableCellRenderer, TableCellEditor, ItemListener, Serializable {

    private static final long serialVersionUID = -8631097740230686550L;

    private JMButton buttonRender;

    private JMButton buttonEditor;

    private JCLabel labelRender;
    private JCLabel labelEditor;
    
    JPanel jp = new JPanel();

    JPanel jp_render = new JPanel();

    private TableModel model = null;

    private int row;

    private int column;
    
    private JTable jtable;
    private String nsrsbh;
    private String yf;
    public JMonitorButtonRender(TableColumn tc) {
        //按钮
        buttonRender = new JMButton();
        buttonRender.setBackground(Color.WHITE);
        buttonEditor = new JMButton();
        buttonEditor.setBackground(Color.WHITE);
        buttonRender.setText("异常");
        buttonRender.setPreferredSize(new Dimension(60, 25));
        buttonEditor.setText("异常");
        buttonEditor.setPreferredSize(new Dimension(60, 25));
        // Buttons start hidden; each render or edit call decides visibility per cell.
        buttonRender.setVisible(false);
        buttonEditor.setVisible(false);
        //文本label
        labelRender = new JCLabel();
        labelRender.setBackground(Color.WHITE);
        labelEditor = new JCLabel();
        labelEditor.setBackground(Color.WHITE);
        
        // 注册JMonitorButtonRender作为对应列的渲染器和编辑器
        tc.setCellRenderer(this);
        tc.setCellEditor(this);
        
        // Label and button are added once here, so the render and edit calls only switch their
        // visibility and text.
        jp_render.add(labelRender);
        jp_render.add(buttonRender);
        jp.add(labelEditor);
        jp.add(buttonEditor);
        buttonRender.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ckxq();
            }
        });

        buttonEditor.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ckxq();
            }
        });
    }

    // 渲染按钮或文本的渲染器
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        jp_render.setBackground(Color.WHITE);
        if (isSelected) {
            jp_render.setBackground(new Color(0xc0, 0xe2, 0xf7));
        }
        // The value is re-read from the table at the same view row and column, replacing the
        // passed-in value.
        value=table.getValueAt(row,column);
        // A value starting with NO shows the button, null shows an empty label, and anything else
        // must be a String shown as label text, or the cast fails.
        if(value!=null && String.valueOf(value).startsWith("NO")){
            buttonRender.setActionCommand(value.toString());
            buttonRender.setVisible(true);
            labelRender.setVisible(false);
        }else if(value==null){
            labelRender.setText("");
            buttonRender.setVisible(false);
            labelRender.setVisible(true);
        }else{
            labelRender.setText((String)value);
            buttonRender.setVisible(false);
            labelRender.setVisible(true);
        }
        
        jp_render.setBorder(new MatteBorder(0, 0, 1, 1, new Color(0xe9, 0xe9,
                0xe9)));
        return jp_render;
    }

    // 编辑按钮或文本的编辑器
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {

        jp.setBorder(new MatteBorder(0, 0, 1, 1, new Color(0xe9, 0xe9, 0xe9)));
        if (model == null) {
            model = table.getModel();
        }

        if (jtable == null) {
            jtable = table;
        }
        
        jp.setBackground(new Color(0xc0, 0xe2, 0xf7));
        this.row = row;
        this.column = column;
        // Column 1 must hold a String; it and the raw cell value are kept for ckxq, and yf is also
        // what getCellEditorValue returns.
        nsrsbh=(String)table.getValueAt(row, 1);
        yf=(String)value;
        if(value!=null && String.valueOf(value).startsWith("NO")){
            buttonEditor.setActionCommand(value.toString());
            buttonEditor.setVisible(true);
            labelEditor.setVisible(false);
        }else if(value==null){
            labelEditor.setText("");
            buttonEditor.setVisible(false);
            labelEditor.setVisible(true);
        }else{
            labelEditor.setText((String)value);
            buttonEditor.setVisible(false);
            labelEditor.setVisible(true);
        }
        return jp;
    }

    @Override
    public Object getCellEditorValue() {
        // No item listener is ever registered, so this only returns the cell's original text.
        buttonEditor.removeItemListener(this);
        return yf;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (model != null) {
            model.setValueAt(Boolean.valueOf(buttonEditor.isSelected()), row,
                    column);
        }
    }
    
    public void ckxq(){
        // Uses the values saved by the last getTableCellEditorComponent call. yf is split on
        // underscores and its third piece is passed on, so NO_a_b gives b. A value with fewer than
        // two underscores throws ArrayIndexOutOfBoundsException.
        MonitorPanel.getInstance().showXqPanel(nsrsbh,(yf.split("_"))[2]);
    }

}
