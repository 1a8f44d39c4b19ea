/*
 * Shows a Boolean table column as a check box that the user can toggle in place. The constructor
 * builds one render panel and one edit panel, each holding a check box, and registers this
 * instance as the column's renderer and editor. The renderer caches the table's MyTableModel in tm
 * and reads cells from it. The editor reads that cached model without setting it, so a cell must
 * be painted before it is edited. Toggling the edit check box fires EditorDelegate, which writes
 * the new state straight into the model.
 */
package com.mitetia.grsds.ui.zf;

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

public class GrsdsWqjsfBoxCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

    private static final long serialVersionUID = 9201276082200190595L;

    private JPanel renderPanel;
    private JPanel editPanel;

    private JCCheckBox cb;
    private JCCheckBox cbe;

    private MyTableModel<?> tm;
    private int row;
    private int column;

    public GrsdsWqjsfBoxCellRender(TableColumn tc) {
        // Both panels share one GridLayout instance; with its defaults the single check box fills
        // its panel, and the ten-pixel left inset keeps the box off the cell edge.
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
        // With focus requests off, clicking the check box does not move keyboard focus away from
        // the table.
        cbe.setRequestFocusEnabled(false);
        editPanel.add(cbe);
        tc.setCellEditor(this);
        tc.setCellRenderer(this);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {

        renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        if (isSelected) {
            renderPanel.setBackground(new Color(192, 226, 247));
        } else {
            renderPanel.setBackground(Color.WHITE);
        }

        // The model is captured on every paint, and the editor below relies on this field.
        tm = (MyTableModel<?>) table.getModel();

        // The cast requires the column to hold Boolean values; for a null cell setSelected is
        // skipped.
        if (tm.getValueAtView(row, column) != null)
            cb.setSelected((Boolean) tm.getValueAtView(row, column));

        return renderPanel;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));

        // Row and column are stored before setSelected because a change of state fires
        // EditorDelegate, which writes to this stored cell.
        this.row = row;
        this.column = column;

        if (tm.getValueAtView(row, column) != null)
            cbe.setSelected((Boolean) tm.getValueAtView(row, column));

        editPanel.setBackground(new Color(192, 226, 247));
        return editPanel;
    }

    @Override
    public Object getCellEditorValue() {

        // Returns null; the toggled state reaches the model through EditorDelegate, not through
        // this value.
        return null;
    }

    // Writes the editor check box state back into the model cell being edited
    private class EditorDelegate implements ItemListener, Serializable {

        private static final long serialVersionUID = -8577066425388943461L;

        @Override
        public void itemStateChanged(ItemEvent itemevent) {
            // Uses the view row and column captured when editing began, so a toggle updates the
            // cell the editor was opened on.
            tm.setValueAtView(cbe.isSelected(), row, column);
        }
    }

}
