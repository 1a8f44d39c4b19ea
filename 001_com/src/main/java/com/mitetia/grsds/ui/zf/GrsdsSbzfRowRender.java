/*
 * Shows one table column as centred text labels, and for two model columns builds the text from
 * the row object rather than the cell value. The constructor registers the same instance as both
 * renderer and editor of the given column. Each render or edit call builds a fresh label and looks
 * up the row's NsrwqjxxGridlb through the table's MyTableModel. Model column 7 reformats the Jkqx
 * timestamp and model column 9 normalises the Wjse amount; any other column shows the incoming
 * value as text.
 */
package com.mitetia.grsds.ui.zf;

import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCLabel;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class GrsdsSbzfRowRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, Serializable {

    private static final long serialVersionUID = 4673604758382039416L;

    private JLabel renderPanel;
    private JLabel editPanel;
    private MyTableModel<?> dtm;
    private int row;

    /**
     * Registering on the column makes this instance paint and edit every cell of that column.
     */
    public GrsdsSbzfRowRender(TableColumn tc) {
        tc.setCellEditor(this);
        tc.setCellRenderer(this);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The row index here is a view index, hence the view-based lookup; the cast requires every
        // row object in this table to be an NsrwqjxxGridlb.
        NsrwqjxxGridlb vo = (NsrwqjxxGridlb) (((MyTableModel<?>) table.getModel()).getRowDataOnViewAt(row));

        // A new label per call carries no state between cells; the one-pixel light-grey bottom
        // border draws the row separator.
        renderPanel = new JLabel();
        renderPanel.setOpaque(true);
        renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        renderPanel.setHorizontalAlignment(SwingConstants.CENTER);
        renderPanel.setVerticalAlignment(SwingConstants.CENTER);
        renderPanel.setFont(UIUtil.getDefaultFont());
        if (isSelected) {
            renderPanel.setBackground(new Color(192, 226, 247));
        } else {
            renderPanel.setBackground(Color.WHITE);
        }

        // Converting to the model index ties cases 7 and 9 to the data columns even after the user
        // drags columns into another order.
        switch (table.convertColumnIndexToModel(column)) {
            case 7:
                // Jkqx is parsed with the pattern yyyy-MM-dd HH:mm:ss and written out again by
                // DateUtil.format; a null Jkqx shows as an empty cell.
                value = vo.getJkqx() == null ? "" : DateUtil.format(DateUtil.toDate(vo.getJkqx(), "yyyy-MM-dd HH:mm:ss"));
                break;
            case 9:
                // Wjse is a string, so it goes through a double and back to let NumberUtil format
                // the shown amount.
                value = NumberUtil.doubleToStr(NumberUtil.strToDouble(vo.getWjse()));
                break;
        }

        renderPanel.setText(value == null ? "" : value.toString());
        return renderPanel;
    }

    @Override
    public Object getCellEditorValue() {
        // Returns null: the editor only shows a label and supplies no edited value.
        return null;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        dtm = (MyTableModel<?>) table.getModel();
        this.row = row;

        editPanel = new JLabel();
        editPanel.setOpaque(true);
        editPanel.setFont(UIUtil.getDefaultFont());
        editPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15));
        editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        editPanel.setHorizontalAlignment(SwingConstants.CENTER);
        editPanel.setVerticalAlignment(SwingConstants.CENTER);

        NsrwqjxxGridlb vo  = (NsrwqjxxGridlb) (((MyTableModel<?>) table.getModel()).getRowDataOnViewAt(row));
        // The editor label always takes the selection colour, whatever isSelected is, so the
        // edited cell looks selected.
        editPanel.setBackground(new Color(192, 226, 247));

        // Uses the renderer's column mapping, so a cell shows the same text while it is being
        // edited.
        switch (table.convertColumnIndexToModel(column)) {
            case 7:
                value = vo.getJkqx() == null ? "" : DateUtil.format(DateUtil.toDate(vo.getJkqx(), "yyyy-MM-dd HH:mm:ss"));
                break;
            case 9:
                value = NumberUtil.doubleToStr(NumberUtil.strToDouble(vo.getWjse()));
                break;
        }
        editPanel.setText(value == null ? "" : value.toString());

        return editPanel;
    }

    /**
     * Builds a centred label with the same light-grey bottom separator border as the renderer and
     * editor.
     */
    private JCLabel getLabel(String text) {
        JCLabel label = new JCLabel();
        label.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
        label.setText(text);
        return label;
    }
    
    @SuppressWarnings("unused")
    private String getDoubleStr(double num) {
        // new BigDecimal(double) keeps the exact binary value before rounding half-up to two
        // places: 2.5 gives "2.50", but 1.005 gives "1.00" because its binary form is slightly
        // below 1.005.
        return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

}
