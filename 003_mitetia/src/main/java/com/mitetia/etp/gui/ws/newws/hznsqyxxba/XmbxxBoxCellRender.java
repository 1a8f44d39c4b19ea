/*
 * Serves as both renderer and editor for the choice column of the project-department table,
 * drawing one checkbox per row from that row's ZjgXmbxx. The rendered checkbox is disabled and
 * only mirrors isChoose. The editor checkbox writes each toggle straight into the row object
 * through itemStateChanged, so the choice lives in the model rows rather than in the editor value,
 * which is always null. The constructor attaches this single instance to the given column as both
 * editor and renderer.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizimpl.ws.model.ZjgXmbxx;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCCheckBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
 * 项目部渲染类处理函数
 *
 */
public class XmbxxBoxCellRender extends AbstractCellEditor implements	TableCellEditor, TableCellRenderer, ItemListener {

	private static final long serialVersionUID = 9201276082200190595L;
	private javax.swing.JPanel 	renderPanel;			//渲染和编辑的JPanel
	private javax.swing.JPanel 	editPanel;			//渲染和编辑的JPanel
	private JCCheckBox 			cb;
	private JCCheckBox 			cbe;
	private MyTableModel<?> 	tm;
    private int 				row;
    private int 				column;
    /**
     * Holds the row object last handed to the editor; checkbox toggles are written into it.
     */
    private ZjgXmbxx        xmb;
	/**
	 * 构造方法
	 */
	public XmbxxBoxCellRender(TableColumn tc) {
		// 渲染的对象
		GridLayout gl	= new GridLayout();
		this.renderPanel	= new JPanel();
		this.renderPanel.setLayout(gl);
		// 渲染部分
		this.cb = new JCCheckBox();
		this.cb.setBorder(new EmptyBorder(0, 10, 0, 0));//设置边框，使在ALIGN中设置左右对齐时协调
		this.renderPanel.add(cb);

		// 编辑部分
		this.editPanel = new JPanel();
		this.editPanel.setLayout(gl);
		this.cbe = new JCCheckBox();
		this.cbe.setBorder(new EmptyBorder(0, 10, 0, 0));//设置边框，使在ALIGN中设置左右对齐时协调
		this.cbe.addItemListener(this);
		this.cbe.setRequestFocusEnabled(false);
		this.editPanel.add(cbe);

		// 绑定编辑和渲染操作
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	/**
	 * 渲染状态下的处理
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Each call recolours and refills the one shared render panel for the row being painted,
		// so the returned component reflects only the latest row.
		this.renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		this.tm	= (MyTableModel<?>)table.getModel();
		ZjgXmbxx xmb = (ZjgXmbxx)tm.getRowDataAt(row);
		if (isSelected) {
			this.renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			this.renderPanel.setBackground(Color.WHITE);
		}
		//渲染状态下显示选择与否
		this.cb.setSelected(xmb.isChoose());
		this.cb.setEnabled(false);
		return renderPanel;
	}

	/**
	 * 编辑器状态下
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		this.editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		this.row 		= row;
		this.column 	= column;
		this.tm			= (MyTableModel<?>)table.getModel();
		@SuppressWarnings("unused")
		List<ZjgXmbxx> mxList = new ArrayList<ZjgXmbxx>();
		// xmb must be set before the checkbox is updated. setSelected fires itemStateChanged when
		// the state changes, and the handler must write that value to this row, not to the row
		// edited before.
		this.xmb 	= 	(ZjgXmbxx)tm.getRowDataAt(row);
		//编辑状态下显示选择与否
		cbe.setSelected(xmb.isChoose());
		//选中行的背景色
		this.editPanel.setBackground(new Color(192, 226, 247));
		return editPanel;
	}

	public Object getCellEditorValue() {
		return null;
	}

	public void itemStateChanged(ItemEvent e) {
		// Skips toggles that happen before any cell has been edited, when no row is bound yet.
		if (this.xmb != null) {
			this.xmb.setChoose(cbe.isSelected());
		}
	}

}
