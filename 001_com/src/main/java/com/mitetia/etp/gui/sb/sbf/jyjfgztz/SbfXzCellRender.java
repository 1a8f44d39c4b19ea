/*
 * Shows a boolean table cell as a check box and lets it be toggled, acting as both renderer and
 * editor of one column. The renderer reads the cell value through MyTableModel's view accessors.
 * The editor's check box writes each change straight back with setValueAtView at the row and
 * column it was opened on.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCCheckBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SbfXzCellRender extends AbstractCellEditor
    implements TableCellEditor, TableCellRenderer {

	private static final long serialVersionUID = 9201276082200190595L;
	private JPanel renderPanel;
    private JPanel editPanel;
    private JCCheckBox cb;
    private JCCheckBox cbe;
    private MyTableModel<?> tm;
    private int row, column; 

    public SbfXzCellRender(TableColumn tc) {
        // One GridLayout serves both panels, so each check box fills its panel.
        GridLayout gl = new GridLayout();
        
        renderPanel = new JPanel();
        renderPanel.setLayout(gl);
        cb = new JCCheckBox();
        cb.setBorder(new EmptyBorder(0, 10, 0, 0));
        
        renderPanel.add(cb);

        editPanel = new JPanel();
        editPanel.setLayout(gl);
        cbe = new JCCheckBox();
        cbe.setBorder(new EmptyBorder(0, 10, 0, 0));
        cbe.addItemListener(new EditorDelegate());
        cbe.setRequestFocusEnabled(false);
        editPanel.add(cbe);
        
        tc.setCellEditor(this);
        tc.setCellRenderer(this);
    }


    /**
     * Returns null; toggling has already stored the value through EditorDelegate.
     */
    public Object getCellEditorValue() {
        return null;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
        this.renderPanel.setBorder(new MatteBorder(0, 0, 1, 0,
                new Color(243, 243, 243)));
        if (isSelected) {
            this.renderPanel.setBackground(new Color(192, 226, 247));
        } else {
            this.renderPanel.setBackground(Color.WHITE);
        }
        tm = (MyTableModel<?>) table.getModel();
        // The cell value must be a non-null Boolean, because setSelected unboxes the cast result.
        cb.setSelected((Boolean) tm.getValueAtView(row, column));
        return renderPanel;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int row, int column) {
        this.editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,
                243, 243)));
        // row and column are set before setSelected, which can fire EditorDelegate and write back
        // to this cell; tm is not refreshed here and comes from the last render of this column.
        this.row = row;
        this.column = column;
        cbe.setSelected((Boolean) tm.getValueAtView(row, column));
        this.editPanel.setBackground(new Color(192, 226, 247));
        return editPanel;
    }

	private class EditorDelegate implements ItemListener,Serializable{
        private static final long serialVersionUID = -8577066425388943461L;

        /**
         * Runs on every selection change of cbe, including the one made when the editor opens on a
         * cell.
         */
        public void itemStateChanged(ItemEvent itemevent) {
        	tm.setValueAtView(cbe.isSelected(), row, column);   
        }
    }



}
