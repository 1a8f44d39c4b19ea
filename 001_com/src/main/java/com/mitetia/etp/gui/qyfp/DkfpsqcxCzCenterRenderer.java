/*
 * Draws the operation buttons in one column of the Dkfpsqd query table. The same object renders
 * and edits. Both paths look up the row's record, ask getBtns which operations its status flags
 * allow, and lay the buttons out with getPane. Clicks go to DkfpsqcxFrame.dkfpsqcxMgr, which tells
 * the operations apart by action command. The model, the row and the record are held in fields
 * that each render or edit call overwrites.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsqd;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.MyTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 查询列表--操作行描画
 */
public class DkfpsqcxCzCenterRenderer extends AbstractCellEditor implements TableCellEditor, TableCellRenderer,ActionListener {
	private static final long serialVersionUID = 12133433132414342L;

	private JPanel renderPanel;
	private JPanel editPanel;
	private MyTableModel<?> dtm;
	private int row;
	private String headerValue;
	private Dkfpsqd vo;
	public DkfpsqcxCzCenterRenderer(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
		this.dtm = (MyTableModel<?>) table.getModel();
		// The record is looked up by the view row index the table passes in.
		vo = (Dkfpsqd) dtm.getRowDataOnViewAt(row);
		renderPanel = new JPanel();
		renderPanel.setBorder(new MatteBorder( 0, 0, 1, 0, new Color(243, 243, 243)));
		// Only the selected row shows buttons; other rows paint an empty white panel.
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
			return getPane(renderPanel, vo, 1);
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,boolean isSelected, int row, int column) {
		this.dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		editPanel = new JPanel();
		editPanel.setBorder(new MatteBorder( 0, 0, 1, 0, new Color(243, 243, 243)));
		editPanel.setBackground( new Color(192, 226, 247));
		vo = (Dkfpsqd) dtm.getRowDataOnViewAt(row);
		// The edited cell always gets live buttons with the selection colour, so clicks on it
		// reach the manager.
		editPanel = getPane(editPanel, vo, 1);
		return editPanel;
	}
	
	@Override
	public Object getCellEditorValue() {
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e){

    }

	/**
	 * 取得重组后的PANE
	 * @param panel
	 * @param vo
	 * @param type
	 * @return
	 */
	private JPanel getPane(JPanel panel, Dkfpsqd vo,int type) {
		List<String> btnnames = getBtns(vo);
		// getBtns returns at most two names, so only one- and two-button layouts are built; an
		// empty list leaves the panel bare.
		if (btnnames == null || btnnames.isEmpty()){
			return panel;
		}
		if(btnnames.size() == 1){
			panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
			// getBtnByName returns null for an unknown name, so nothing is added in that case.
			if (getBtnByName(btnnames.get(0),type) != null){
				panel.add(getBtnByName(btnnames.get(0),type), "Start");
			}
		}else if(btnnames.size() == 2){
			panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
			// Both sub-panels copy the cell background so the selection colour shows through; the
			// first is left-aligned, the second right-aligned with a 2-pixel gap.
			JPanel fRow = new JPanel();
			fRow.setBackground(panel.getBackground());
			fRow.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			if (getBtnByName(btnnames.get(0),type) != null){
				fRow.add(getBtnByName(btnnames.get(0),type));
			}
			JPanel sRow = new JPanel();
			sRow.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 0));
			sRow.setBackground(panel.getBackground());
			if (getBtnByName(btnnames.get(1),type) != null){
				sRow.add(getBtnByName(btnnames.get(1),type));
			}
			panel.add(fRow);
			panel.add(sRow);
		}
		return panel;
	}
	
	/**
	 * 根据申请单状态取得可操作按钮
	 * @param vo
	 * @return
	 */
	private List<String> getBtns(Dkfpsqd vo){
		String spbz = vo.getSfysp();//审批标志
		String zfbz = vo.getZfbz();//作废标志
		String sbbz = vo.getSbbz();//申报标志
		String jkbz = vo.getJkbz();//缴款标志
		String kpbz = vo.getKpbz();//开票标志

		List<String> btnnames = new ArrayList<String>();
		// The flags are checked in priority order. For example, kpbz, zfbz, sbbz and jkbz all "N"
		// with sfysp "Y" pass the first four branches and give both 查看 and 作废. kpbz "Y" gives only
		// 查看 even when the record is voided, and a null kpbz fails the third branch.
		if("Y".equals(kpbz)){
			btnnames.add("查看");//已开票
		}else if("Y".equals(zfbz)){
			return btnnames;//作废
		}else if("N".equals(kpbz) && "Y".equals(sbbz) ){
			btnnames.add("查看");//未开票 已申报
		}else if("Y".equals(jkbz)){
			btnnames.add("查看");//已缴款
		}else if("Y".equals(spbz) &&  "N".equals(jkbz) && "N".equals(zfbz)){
			btnnames.add("查看");//已审批 未缴款 未作废
			btnnames.add("作废");
		}
		// When no branch matches, the list is empty and the cell shows no buttons.
		return btnnames;
	}
	
	/**
	 * 根据名称获取按钮
	 * @param name
	 * @param type
	 * @return
	 */
	private JMButton getBtnByName(String name,int type){
		JMButton btn = null;
		if("查看".equals(name)){
			btn = new JMButton("查看");
			btn.setPreferredSize(new Dimension(50, 20));
			// Only type 1 wires listeners; the action command tells dkfpsqcxMgr which operation
			// was clicked, and this class's own actionPerformed does nothing.
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("DKFPSQ_BUT_CK");
				//增加具体处理者
				btn.addActionListener(DkfpsqcxFrame.dkfpsqcxMgr);
			}
		}else if("作废".equals(name)){
			btn = new JMButton("作废");
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("DKFPSQ_BUT_ZF");
				//增加具体处理者
				btn.addActionListener(DkfpsqcxFrame.dkfpsqcxMgr);
			}
		}
		if(btn != null){
			// A 2500 ms multi-click threshold keeps quick repeat clicks from firing the action
			// again.
			btn.setMultiClickThreshhold(2500L);
		}
		return btn;
	}

}
