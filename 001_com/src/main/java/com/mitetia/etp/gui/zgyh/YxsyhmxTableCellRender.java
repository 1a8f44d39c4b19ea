/*
 * Shows a "申请" button in each row of one table column. On click it opens the business window for
 * the row's matter, unless that matter has already been submitted. The editor stores the table
 * model and row. actionPerformed then loads the row's XsyhInfoVO and finds the first business
 * module in the app's list whose glbm equals the row's sxdm. It asks WsDzbdFileUtil whether the
 * current user already submitted it. A submitted module gets an information box; otherwise the
 * shared XsyhmxDialog is closed and a WsFrame is opened.
 */
package com.mitetia.etp.gui.zgyh;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.bizimpl.ws.util.WsDzbdFileUtil;
import com.mitetia.etax.bizimpl.zgyh.model.XsyhInfoVO;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.WsFrame;

import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class YxsyhmxTableCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer,
		ActionListener {

	private static final long serialVersionUID = 5182834811326314258L;
	private JPanel renderPanel;
	private JPanel editPanel;
	private MyTableModel<?> dtm;
	private int row;
	private JMButton sqBtn;

	@SuppressWarnings("rawtypes")
	public YxsyhmxTableCellRender(TableColumn tc) {
		// One instance is both editor and renderer, so dtm, row and sqBtn are shared by both
		// paths.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);

	}

	@Override
	public Object getCellEditorValue() {
		// The button cell edits no value, so null is returned when editing stops.
		return null;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Dimension dm = new Dimension(60, 25);
		// The table's model must be a MyTableModel, or this cast throws ClassCastException.
		dtm = (MyTableModel<?>) table.getModel();
		editPanel = new JPanel();
		editPanel.setLayout(null);
		editPanel.setSize(new Dimension(200, 40));
		editPanel.setLayout(new LineLayout(0, 0, 0, 0));
		if (isSelected) {
			editPanel.setBackground(new Color(192, 226, 247));
		} else {
			editPanel.setBackground(Color.WHITE);
		}
		// JTable only paints renderer components, so clicks are handled by the editor's button
		// even though this one is wired too.
		sqBtn = new JMButton("申请");
		sqBtn.setLocation(90, 5);
		sqBtn.setPreferredSize(new Dimension(60, 25));
		sqBtn.setFocusable(true);
		sqBtn.setActionCommand("LOOK");
		sqBtn.addActionListener(this);
		editPanel.add(sqBtn,"Start");
		return editPanel;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		dtm = (MyTableModel<?>) table.getModel();
		// Stored as the view row index that actionPerformed later passes to getRowDataOnViewAt.
		this.row = row;
		renderPanel = new JPanel();
		renderPanel.setLayout(null);
		renderPanel.setSize(new Dimension(200, 40));
		renderPanel.setLayout(new LineLayout(0, 0, 0, 0));
		renderPanel.setBackground(new Color(192, 226, 247));
		sqBtn = new JMButton("申请");
		sqBtn.setLocation(90, 5);
		sqBtn.setPreferredSize(new Dimension(60, 25));
		sqBtn.setFocusable(true);
		sqBtn.setActionCommand("LOOK");
		sqBtn.addActionListener(this);
		renderPanel.add(sqBtn,"Start");
		return renderPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("LOOK".equals(e.getActionCommand())) {
			// The row data must be an XsyhInfoVO with a non-null sxdm, since equals is called on
			// it below.
			XsyhInfoVO svo = (XsyhInfoVO) dtm.getRowDataOnViewAt(row);
			
			List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList = ZgyhPane.zgyhpane.getEtpApp().getNsrzhYwgnmkdyList();
			// A null or empty list, or no module whose glbm matches, leaves the click with no
			// effect.
			if(nsrzhYwgnmkdyList != null && !nsrzhYwgnmkdyList.isEmpty()) {
				for (NsrzhYwgnmkdy nsrzhYwgnmkdy : nsrzhYwgnmkdyList) {
//					匹配管理编码和事项代码
					if(svo.getSxdm().equals(nsrzhYwgnmkdy.getGlbm())) {
//						如果该业务已经办理，不能重新申请
						WsDzbdFileUtil wsDzbdFileUtil= new WsDzbdFileUtil();
						SssqZb sssqZb = new SssqZb();
						// The submission check uses the current user's djxh and the matched
						// module's glbm.
						sssqZb.setDjxh(CurrentUser.get_Djxh());
						sssqZb.setYwgnbm(nsrzhYwgnmkdy.getGlbm());
						sssqZb.setZf_bz("0");
						boolean issubmit = wsDzbdFileUtil.isSubmit(sssqZb);
						if(issubmit) {
							JCMessageBox.createInformationMessageBox(ZgyhPane.zgyhpane.getEtpApp().getMainFrame(), "提示", "该业务已办理，不能重复办理！").open();
						}else {
//							打开业务
							XsyhmxDialog.xsyhmxDialog.dispose();
							WsFrame frame = new WsFrame(ZgyhPane.zgyhpane.getEtpApp(), nsrzhYwgnmkdy, "");
							ModelUtil.newInstance().setModel(ZgyhPane.zgyhpane.getEtpApp().getMainFrame(), frame);
						}						
						// Only the first matching module is handled, even if later ones share the
						// same glbm.
						break;
					}
				}
			}
		}
	}
}
