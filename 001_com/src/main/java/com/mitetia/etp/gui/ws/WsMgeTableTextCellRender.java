/*
 * Renders and edits a copy count per row as a text field, reading and writing the flzlfs property
 * of the DzbdflzlGl object behind each view row rather than the cell value. Each renderer or
 * editor call builds a new panel around a shared text field. The editor call records the model and
 * view row, and both Enter and every key release check the edited text and copy it to that row
 * object. Text that is neither empty nor all digits brings a warning and stores "0", while the
 * field keeps what was typed.
 */
package com.mitetia.etp.gui.ws;

import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * 资料份数 文本框 单元格
 *
 */
public class WsMgeTableTextCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, ActionListener, KeyListener {
    private static final long serialVersionUID = 1213133432414342L;
    private JPanel editPanel;
    private JPanel renderPanel;
    private JCTextField textfield = new JCTextField();
    private JCTextField textfieldRen;
    private MyTableModel<?> dtm;
    //行
    private int row;

    /**
     * Only the editor field gets listeners, so checking runs on Enter and on each key release. The
     * render field is display only.
     */
    public WsMgeTableTextCellRender(TableColumn tc) {
        textfield.setPreferredSize(new Dimension(60, 25));
        textfield.addActionListener(this);
        textfield.addKeyListener(this);

        textfieldRen = new JCTextField();
        textfieldRen.setPreferredSize(new Dimension(60, 25));
        tc.setCellEditor(this);
        tc.setCellRenderer(this);
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        // The listeners use dtm and row to find the row object being edited.
        dtm = (MyTableModel) table.getModel();
        this.row = row;
        editPanel = new JPanel();
        // Left-aligned with no horizontal gap and a vertical gap of 30 above the field.
        editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
        editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        editPanel.setBackground(new Color(192, 226, 247));
        // Assumes every row object in this model is a DzbdflzlGl, or the cast throws.
        DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
        // A null count shows as an empty field.
        textfield.setText(StringUtils.trimToEmpty(flzl.getFlzlfs()));
        editPanel.add(textfield);

        return editPanel;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Also reassigns dtm, the same field the listeners read. The row field is left unchanged.
        dtm = (MyTableModel) table.getModel();
        // A new panel is made each call because the shared field is added to it again.
        renderPanel = new JPanel();
        renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
        renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        if (isSelected) {
            renderPanel.setBackground(new Color(192, 226, 247));
        } else {
            renderPanel.setBackground(Color.WHITE);
        }
        DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
        textfieldRen.setText(StringUtils.trimToEmpty(flzl.getFlzlfs()));
        renderPanel.add(textfieldRen);
        return renderPanel;
    }

    @Override
    public Object getCellEditorValue() {
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(this.row);
        //非数字输入时提示，并将份数置为0
        if (!"".equals(this.textfield.getText()) && !this.textfield.getText().matches("\\d+")) {
            JCMessageBox.createWarningMessageBox(WsFirstPane.wsfirstpane.getWsframe(), "错误", "资料份数必须为数字!").open();
            flzl.setFlzlfs("0");
        } else {
            flzl.setFlzlfs(this.textfield.getText());
        }
    }

    @Override
    public void keyPressed(KeyEvent event) {

    }

    /**
     * Same check as actionPerformed, run on every key release. Typing "3x" warns when the x key
     * comes up, and the row gets "0".
     */
    @Override
    public void keyReleased(KeyEvent event) {
        DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(this.row);
        if (!"".equals(this.textfield.getText()) && !this.textfield.getText().matches("\\d+")) {
            JCMessageBox.createWarningMessageBox(WsFirstPane.wsfirstpane.getWsframe(), "错误", "资料份数必须为数字!").open();
            flzl.setFlzlfs("0");
        } else {
            flzl.setFlzlfs(this.textfield.getText());
        }
    }

    /**
     * Left empty; keyReleased handles typed input.
     */
    @Override
    public void keyTyped(KeyEvent event) {

    }
}
