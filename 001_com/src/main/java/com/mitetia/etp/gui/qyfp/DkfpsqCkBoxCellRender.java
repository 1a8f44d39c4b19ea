/*
 * Keeps one Dkfpsqd row marked as chosen in a table column and shows that row's fee details in
 * SbdkfpsqdFrame. Painting the column changes data. Each painted record's select flag follows the
 * table selection, and for the selected row the state query button is toggled and updateUI runs.
 * updateUI clears the flag on other records and refreshes the frame's total and detail table from
 * CurrentUser's fee list. The editor path reaches updateUI through the item listener on the
 * editing box.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsfmx;
import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsqd;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCCheckBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 代开发票申请查询单元格
 * <p>Title:代开发票申请多选RENDER</p>
 */
public class DkfpsqCkBoxCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
	private static final long serialVersionUID = 9201276082200190595L;
	private JPanel renderPanel;
	private JPanel editPanel;
	private JCCheckBox cb;
	private JCCheckBox cbe;
	/**
	 * Set from the table on every render or edit call and read by the listener and updateUI, so
	 * the listener depends on a render or edit call having run first.
	 */
	private MyTableModel<?> tm;
	private int row;
	@SuppressWarnings("unused")
	private int column;
	/**
	 * 构造函数
	 * @param tc
	 */
	public DkfpsqCkBoxCellRender(TableColumn tc) {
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

		// With itself registered as both editor and renderer, this one object serves every cell of
		// the column.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		tm = (MyTableModel<?>) table.getModel();
		// The state query button is enabled only when the selected record's sbbz is "Y".
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
			Dkfpsqd sqd = (Dkfpsqd) tm.getRowDataAt(row);
			sqd.setSelect(true);
			cb.setSelected(true);
			if("Y".equals(sqd.getSbbz())){
				SbdkfpsqdFrame.ztcxbut.setEnabled(true);
			}else{
				SbdkfpsqdFrame.ztcxbut.setEnabled(false);
			}
			updateUI(sqd);
		} else {
			Dkfpsqd sqd = (Dkfpsqd) tm.getRowDataAt(row);
			sqd.setSelect(false);
			cb.setSelected(false);
			renderPanel.setBackground(Color.WHITE);
		}
		// The box is always disabled, so it only displays the state.
		cb.setEnabled(false);
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		this.row = row;
		this.column = column;
		tm = (MyTableModel<?>) table.getModel();
		// Checking cbe fires EditorDelegate when the box was unchecked, which is why row and tm
		// are set before this line.
		cbe.setSelected(true);
		cbe.setEnabled(false);
		editPanel.setBackground(new Color(192, 226, 247));
		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}

	private class EditorDelegate implements ItemListener, Serializable {
		private static final long serialVersionUID = -8577066425388943461L;
		@Override
		public void itemStateChanged(ItemEvent itemevent) {
			// Whatever the new box state, the edited row's record is marked chosen and the frame
			// is refreshed.
			Dkfpsqd sqd = (Dkfpsqd) tm.getRowDataAt(row);
			sqd.setSelect(true);
			cb.setSelected(true);
			updateUI(sqd);
		}
	}

	/**
	 * 更新数据
	 * @param sqd
	 */
	private void updateUI(Dkfpsqd sqd){
		//除当前申请单外，其余勾选状态重置为false
		List<Dkfpsqd> sqds = (List<Dkfpsqd>) tm.getAllRowDatas();
		// Every record whose getDkfpysqlsh differs from the current one is unmarked, so only
		// records sharing its value stay chosen.
		for(Dkfpsqd tmp : sqds){
			if(!sqd.getDkfpysqlsh().equals(tmp.getDkfpysqlsh())){
				tmp.setSelect(false);
			}
		}
		// With no fee details loaded, the total label and the detail table keep their previous
		// contents.
		if(!(CurrentUser.getDkfpsfmxList()!=null&&CurrentUser.getDkfpsfmxList().size()>0)){
			return ;
		}
		List<Dkfpsfmx> mxlist = new ArrayList<Dkfpsfmx>();
		for(Dkfpsfmx sfmx : CurrentUser.getDkfpsfmxList()){
			// A detail belongs to the record when its getDksquuid equals the record's
			// getDkfpsqlsh; an empty match still replaces the detail table's page.
			if(sqd.getDkfpsqlsh().equals(sfmx.getDksquuid())){
				mxlist.add(sfmx);
			}
		}
		SbdkfpsqdFrame.bcyjskhj.setText(sqd.getSfjehj());
		SbdkfpsqdFrame.sfmxtable.setPageData(mxlist);
	}
}
