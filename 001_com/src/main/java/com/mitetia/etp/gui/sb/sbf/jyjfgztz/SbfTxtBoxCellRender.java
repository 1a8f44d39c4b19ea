/*
 * Serves as both the renderer and the editor of one table column, showing the getJfgz() value of
 * that row's ZyRequestVo in a text field. Rendering and editing use separate panels and fields, so
 * renderer updates never reach the editor's document listener. Every change typed into the editor
 * is written back, trimmed, to the row object at once rather than through getCellEditorValue.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

public class SbfTxtBoxCellRender extends AbstractCellEditor
    implements TableCellEditor,TableCellRenderer,DocumentListener {

    private static final long serialVersionUID = 1L;
    private JPanel renderPanel;
    private JPanel editPanel;
    private JCTextField cb;
    private JCTextField cbe;
    private MyTableModel<?> tm;
    private int row, column;


    /**
     * Installs itself as both editor and renderer of tc; the render panel takes tc's width at this
     * moment and a height of 36.
     */
    public SbfTxtBoxCellRender(TableColumn tc) {
        Dimension dd=new Dimension(80,25);
        new BorderLayout();

        renderPanel = new JPanel();
        renderPanel.setPreferredSize(new Dimension(tc.getWidth(), 36));
        renderPanel.setLayout(new LineLayout(5, 0, 0, LineLayout.VERTICAL));
        cb = new JCTextField();
        cb.setMaximumSize(dd);
        cb.setMinimumSize(dd);
        cb.setPreferredSize(dd);
        renderPanel.add(cb,"Start");


        editPanel = new JPanel();
        editPanel.setLayout(new LineLayout(5, 0, 0, LineLayout.VERTICAL));
        cbe = new JCTextField();
        cbe.setMaximumSize(dd);
        cbe.setMinimumSize(dd);
        cbe.setPreferredSize(dd);
        cbe.getDocument().addDocumentListener(this);
        editPanel.add(cbe,"Start");

        tc.setCellEditor(this);
        tc.setCellRenderer(this);
    }

    /**
     * Returns null; the typed value reaches the row object through the document listener instead.
     */
    @Override
    public Object getCellEditorValue() {
        return null;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        this.renderPanel.setBorder(new MatteBorder(0, 0, 1, 0,
                new Color(243, 243, 243)));
        if (isSelected) {
            this.renderPanel.setBackground(new Color(192, 226, 247));
        } else {
            this.renderPanel.setBackground(Color.WHITE);
        }
        // The row object is looked up by the view row index passed in, and getJfgz() is trimmed to
        // empty text when missing.
        tm = (MyTableModel<?>) table.getModel();
        ZyRequestVo  vo=(ZyRequestVo)tm.getRowDataOnViewAt(row);
        cb.setText(StringUtils.trimToEmpty(vo.getJfgz()));
        return renderPanel;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        this.editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,
            243, 243)));
        // row and tm are set before setText because setText fires this object's document listener,
        // which writes into the row object at this.row.
        this.row = row;
        this.column = column;
        tm = (MyTableModel<?>)table.getModel();
        ZyRequestVo  vo=(ZyRequestVo)tm.getRowDataOnViewAt(row);
        cbe.setText(StringUtils.trimToEmpty(vo.getJfgz()));
        this.editPanel.setBackground(new Color(192, 226, 247));
        return editPanel;
    }

    

    /**
     * Each of the three document callbacks copies the whole trimmed text into the row's jfgz, so
     * the object follows every keystroke; typing " 12 " stores "12".
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        ZyRequestVo  vo=(ZyRequestVo)tm.getRowDataOnViewAt(row);
        vo.setJfgz(StringUtils.trimToEmpty(cbe.getText()));
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        ZyRequestVo  vo=(ZyRequestVo)tm.getRowDataOnViewAt(row);
        vo.setJfgz(StringUtils.trimToEmpty(cbe.getText()));
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        ZyRequestVo  vo=(ZyRequestVo)tm.getRowDataOnViewAt(row);
        vo.setJfgz(StringUtils.trimToEmpty(cbe.getText()));
    }


}
