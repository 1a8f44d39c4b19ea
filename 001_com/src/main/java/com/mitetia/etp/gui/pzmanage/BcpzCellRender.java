/*
 * Puts a "补充凭证" button into every cell of one table column and, when it is clicked, loads the
 * filing detail for that row before opening a BcpzFrame. The constructor registers one instance as
 * both renderer and editor, so painting and editing share its fields. The editor stores the model
 * and the row for bcpzProcess to read later. A click starts a LoadingWorker that runs bcpzProcess
 * and passes it the worker's label as a progress tip.
 */
package com.mitetia.etp.gui.pzmanage;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.bcpz.BcpzFrame;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Rendering and editing both build a fresh panel and button on each call instead of reusing
 * components.
 */
public class BcpzCellRender extends AbstractCellEditor implements TableCellEditor,
        TableCellRenderer, ActionListener {

    private static final long serialVersionUID = -6503796843286371852L;

    private JPanel renderPanel;

    private JPanel editPanel;

    EtpApp etpApp;

    MainFrame frame;

    private MyTableModel<?> dtm;

    private JMButton bcpzbut;

    private JCLabel tip;

    /**
     * View row of the cell being edited; it is set by getTableCellEditorComponent and read by
     * bcpzProcess, so a click always acts on the last row handed to the editor.
     */
    private int row;

    /**
     * @param tc
     *            tc
     */
    public BcpzCellRender(TableColumn tc) {
        tc.setCellEditor(this);
        tc.setCellRenderer(this);

        // Reads the application from the static PzManage.pzmanage, so that object must already
        // exist when the column is set up.
        etpApp = PzManage.pzmanage.getEtpApp();
        frame = etpApp.getMainFrame();

    }

    /**
     * @return Object
     */
    @Override
    public Object getCellEditorValue() {

        // Returns null, so finishing an edit supplies no value to the cell.
        return null;
    }

    /**
     * @param table
     *            table
     * @param value
     *            value
     * @param isSelected
     *            isSelected
     * @param hasFocus
     *            hasFocus
     * @param row
     *            row
     * @param column
     *            column
     * @return Component
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        renderPanel = new JPanel();
        renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
        renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        if (isSelected) {
            // The selected-row blue is the same colour the editor panel always uses, so a cell
            // looks the same while it is being edited.
            renderPanel.setBackground(new Color(192, 226, 247));
        } else {
            renderPanel.setBackground(Color.WHITE);
        }
        dtm = (MyTableModel<?>) table.getModel();

        // The rendered button has no listener and only draws the cell; clicks reach the separate
        // button created in getTableCellEditorComponent.
        bcpzbut = new JMButton("补充凭证");

        bcpzbut.setForeground(new Color(200, 87, 10));
        bcpzbut.setPreferredSize(new Dimension(60, 25));
        renderPanel.add(bcpzbut);

        return renderPanel;
    }

    /**
     * @param table
     *            table
     * @param value
     *            value
     * @param isSelected
     *            isSelected
     * @param row
     *            row
     * @param column
     *            column
     * @return Component
     */

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {
        editPanel = new JPanel();
        editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
        editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        editPanel.setBackground(new Color(192, 226, 247));

        dtm = (MyTableModel<?>) table.getModel();
        this.row = row;

        bcpzbut = new JMButton("补充凭证");
        bcpzbut.setForeground(new Color(200, 87, 10));
        bcpzbut.setPreferredSize(new Dimension(60, 25));
        // Only this editor button is wired to actionPerformed, so the action runs only after the
        // table has started editing the cell.
        bcpzbut.addActionListener(this);
        editPanel.add(bcpzbut);

        return editPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The method to run is given by name as a string, so it must keep matching bcpzProcess if
        // either is renamed.
        LoadingWorker loading = new LoadingWorker(frame, this, "bcpzProcess");
        // The tip label is assigned before execute because bcpzProcess writes progress text into
        // it.
        tip = loading.getLabel();
        loading.execute();
    }

    /**
     * @return JCMessageBox
     */
    public JCMessageBox bcpzProcess() {
        JCMessageBox bcpzbox = null;
        boolean flag = false;
        // The row is read through the view index, so it stays correct when the table is sorted or
        // filtered.
        BcpzVO vo = (BcpzVO) dtm.getRowDataOnViewAt(row);

        if (CurrentUser.get_Zcdz() != null) {
            // Strips the characters & < > " ' from the stored user fields; for example "A&B"
            // becomes "AB".
            CurrentUser.set_Zcdz(CurrentUser.get_Zcdz().replaceAll("[&<>\"']", ""));
        }
        CurrentUser.set_Nsrmc(CurrentUser.get_Nsrmc().replaceAll("[&<>\"']", ""));
        try {
            String pzxh = vo.getSblsh();
            String sbblxdm = vo.getSbblxdm();
            tip.setText("正在查询申报表明细数据...");
            // A null result counts as failure; otherwise element 1 is stored on the record as
            // sssqlsh and element 0 goes to openSbbPdf.
            String[] retXml = PzUtil.callSbbxx(pzxh, sbblxdm);

            if (retXml!=null) {
                vo.setSssqlsh(retXml[1]);
                flag = PzUtil.openSbbPdf(vo, retXml[0], tip);
            } else {
                flag = false;
            }
        } catch (Exception e) {
            // The exception text becomes the user's error message, so the failure box below shows
            // it.
            CurrentUser.setErrorMsg(e+"");
            flag = false;
        }

        if (flag) {
            tip.setText("正在打开补充凭证窗口...");
            BcpzFrame bcpzframe = new BcpzFrame(etpApp, vo);
            ModelUtil.newInstance().setModel(frame, bcpzframe);
        } else {
            // deal with fail
            bcpzbox = JCMessageBox.createErrorMessageBox(frame, "错误", CurrentUser.getErrorMsg());
        }

        // Returns null after opening the window, or an error box built from the current error
        // message when the lookup or the PDF step failed.
        return bcpzbox;
    }

}
