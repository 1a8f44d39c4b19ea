/*
 * Handles the three toolbar buttons of one JmTableFrame grid, sending each action command to
 * clear, add or delete rows. The type given at construction picks which of the panel's two tables
 * each operation touches: 0 for the jmsx table and 1 for the ssxd table. Clearing and deleting
 * first ask for confirmation in a question box and go ahead only when it returns 4. Each change
 * edits the table's data list, then refreshes the view with updateTableByManipule, or with
 * setPageData(null) after a clear.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/** 
 * 减免表格工具区按钮事件处理类 
 */
public class JmHeadButtonMgr implements ActionListener {
	
	/**
	 * Owning panel; it supplies both tables, their data lists and the parent window used for every
	 * message box.
	 */
	private JmTableFrame frame;
	/**
	 * Same value the panel passes in initButUI; with a value other than 0 or 1, clearing and
	 * adding change no table.
	 */
	private int type; 
	
	

	public JmHeadButtonMgr(JmTableFrame frame, int type) {
		super();
		this.frame = frame;
		this.type = type;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// These strings must match the setActionCommand values set in JmTableFrame; any other
		// command is ignored.
		if (e.getActionCommand().equals("CLEARALL")) {
			this.clearContent();
		} else if (e.getActionCommand().equals("DELETEROW")) {
			this.deleteRow();
		} else if (e.getActionCommand().equals("ADDROW")) {
			this.addRow();
		}
	}
	private void clearContent() {
		JCMessageBox box = null;
		// Asks for confirmation only when the table has rows; a null or empty list gets a notice
		// instead.
		if (type==0) {
			if (frame.getJmsxTable().getData() != null && frame.getJmsxTable().getData().size() > 0) {
				box = JCMessageBox.createQuestionMessageBox(this.frame.getFrame(), "提示", "此操作将清空当前页面所有数据，请确认是否继续？");
				int option = box.open();
				// Empties the table's list in place, then calls setPageData(null) to drop the
				// shown page.
				if (option == 4 && frame.getJmsxTable().getData() != null && frame.getJmsxTable().getData().size() > 0) {
					frame.getJmsxTable().getData().clear();
					frame.getJmsxTable().setPageData(null);
				}
			} else {
				JCMessageBox.createQuestionMessageBox(this.frame.getFrame(), "提示", "当前页面没有数据，不需要清空。").open();
			}
		} else if (type==1) {
			if (frame.getSsxdTable().getData() != null && frame.getSsxdTable().getData().size() > 0) {
				box = JCMessageBox.createQuestionMessageBox(this.frame.getFrame(), "提示", "此操作将清空当前页面所有数据，请确认是否继续？");
				int option = box.open();
				if (option == 4 && frame.getSsxdTable().getData() != null && frame.getSsxdTable().getData().size() > 0) {
					frame.getSsxdTable().getData().clear();
					frame.getSsxdTable().setPageData(null);
				}
			} else {
				JCMessageBox.createQuestionMessageBox(this.frame.getFrame(), "提示", "当前页面没有数据，不需要清空。").open();
			}
		}
	}

	/**
	 * 添加一行数据
	 */
	public void addRow() {
		// This new list is kept only when type is neither 0 nor 1, so the added row reaches no
		// table.
		List<JmfbmxVO> data =new ArrayList<JmfbmxVO>();
		JmfbmxVO vo = new JmfbmxVO(); 
		if(type == 0){
			data = (List<JmfbmxVO>)frame.getJmsxPageTableData();
		}else if(type==1){
			data = (List<JmfbmxVO>)frame.getSsxdPageTableData();
		}
		// Inserting at index 0 puts the new row on top, and the loop renumbers ids from 1, e.g.
		// rows 1..3 become 2..4 and the new row gets 1.
		data.add(0, vo);
		// 重排序号
		for(int i=0;i<data.size();i++){
			data.get(i).setId(i+1);
		}
		if(type==0){
			// vo is already in the list, so setting Bgry here still reaches the row before the
			// refresh shows it.
			vo.setBgry("1");//给Bgry赋初始值
			frame.getJmsxTable().updateTableByManipule();
		}else if(type==1){
			vo.setBgry("0");
			frame.getSsxdTable().updateTableByManipule();
		}
	}
	
	/**
	 * 删除选中的行
	 */
	public void deleteRow() {
		List<JmfbmxVO> list = null;
		List<JmfbmxVO> temp = null;
		if(type==0) {
			list = (List<JmfbmxVO>)frame.getJmsxTable().getData();
			temp = (List<JmfbmxVO>)frame.getJmsxTable().getModel().getSelectedRowDatas();
		}else {
			list = (List<JmfbmxVO>)frame.getSsxdTable().getData();
			temp = (List<JmfbmxVO>)frame.getSsxdTable().getModel().getSelectedRowDatas();		
		}
		// Returns without a message when no row is selected.
		if (temp == null || temp.isEmpty()) {
			return;
		}
		if (temp.size() == 0) {
			JCMessageBox.createInformationMessageBox(this.frame.getFrame(), "删除数据", "请选择要删除的数据。");
			return;
		}
		// The prompt shows the selected count in red HTML, e.g. 3 selected rows put
		// "&nbsp;&nbsp;3&nbsp;&nbsp;" inside the font tag.
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this.frame.getFrame(), "删除数据", (new StringBuilder()).append("确认删除当前选中的<font color='red'>").append(
				"&nbsp;&nbsp;").append(temp.size()).append("&nbsp;&nbsp;</font>条数据吗？").toString());
		int option = box.open();
		if (option != 4) {
			return;
		}
		// List.remove(Object) removes one matching element for each selected row, working from the
		// last selected row back.
		for (int j = temp.size() - 1; j >= 0; j--) {
			list.remove(temp.get(j));
		}
		// Renumbers Xh from 1 over the rows that remain, e.g. deleting the 2nd of 4 rows leaves 1,
		// 2, 3.
		for (int n = 1; n <= list.size(); n++) {
			list.get(n - 1).setXh(n);
		}
		if(type==0) {
			frame.getJmsxTable().updateTableByManipule();
		} 
		if(type==1) {
			frame.getSsxdTable().updateTableByManipule();
		}
	}

}
