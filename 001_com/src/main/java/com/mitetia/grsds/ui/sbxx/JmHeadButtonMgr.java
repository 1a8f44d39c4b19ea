package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the header buttons of a JmTableFrame. type 0 acts on the jmsx table and type 1 on the
 * ssxd table.
 */
public class JmHeadButtonMgr implements ActionListener {

	private JmTableFrame frame;
	private int type;
	
	public JmHeadButtonMgr(JmTableFrame frame,int type) {
		this.frame = frame;
		this.type = type;
	}

	// 按钮监听
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("CLEARALL")) {
			this.clearContent();
		}else if (e.getActionCommand().equals("DELETEROW")) {
			deleteRow();
		}else if (e.getActionCommand().equals("ADDROW")) {
			addRow();
		}
	}

	/**
	 * 清空页面数据
	 */
	private void clearContent() {
		JCMessageBox box = null;
		
		if(type == 0){

			// The confirmation is shown only when the table holds rows. Otherwise a notice says
			// there is nothing to clear.
			if (frame.getJmsxTable().getData() != null && frame.getJmsxTable().getData().size() > 0) {
				box = JCMessageBox.createQuestionMessageBox(frame.getFrame(), "提示",
						"此操作将清空当前页面所有数据，请确认是否继续？");
				int option = box.open();
				// The table is cleared only when the dialog returns 4. The data is checked again
				// after the dialog closes.
				if (option == 4)
					if (frame.getJmsxTable().getData() != null && frame.getJmsxTable().getData().size() > 0) {
						frame.getJmsxTable().getData().clear();
						// Page data is reset as well as the backing list, so the view no longer
						// shows the old rows.
						frame.getJmsxTable().setPageData(null);
					}
			} else {
				JCMessageBox.createQuestionMessageBox(frame.getFrame(), "提示",
						"当前页面没有数据，不需要清空。").open();
			}
		}else if(type == 1){
			if (frame.getSsxdTable().getData() != null && frame.getSsxdTable().getData().size() > 0) {
				
				box = JCMessageBox.createQuestionMessageBox(frame.getFrame(), "提示",
						"此操作将清空当前页面所有数据，请确认是否继续？");
				int option = box.open();
				if (option == 4)
					if (frame.getSsxdTable().getData() != null && frame.getSsxdTable().getData().size() > 0) {
						frame.getSsxdTable().getData().clear();
						frame.getSsxdTable().setPageData(null);
					}
			} else {
				JCMessageBox.createQuestionMessageBox(frame.getFrame(), "提示",
						"当前页面没有数据，不需要清空。").open();
			}
		}
	}


	/**
	 * 添加一行
	 */
	public void addRow() {
		List<JmfbmxVO> data = new ArrayList<JmfbmxVO>();
		JmfbmxVO vo = new JmfbmxVO();
		if(type == 0){
			data = (List<JmfbmxVO>) frame.getJmsxPageTableData();
		}else if(type == 1){
			data = (List<JmfbmxVO>) frame.getSsxdPageTableData();
		}
		// The new row is inserted at the top, and every id is renumbered from 1. With three rows,
		// the new one becomes 1 and the old ones become 2 to 4.
		data.add(0,vo);
		for(int i=0;i<data.size();i++){
			data.get(i).setId(i+1);
		}
		if(type == 0){
			// bgry is set after insertion, which is fine because the list holds this same object.
			vo.setBgry("1");
			frame.getJmsxTable().updateTableByManipule();
		}else if(type == 1){
			vo.setBgry("0");
			frame.getSsxdTable().updateTableByManipule();
		}
	}
	/**
	 * 删除一行
	 */
	public void deleteRow(){
		List<JmfbmxVO> list = null;
		List<JmfbmxVO> temp = null;
		// Any type other than 0 falls to the ssxd table here, unlike in addRow and clearContent.
		if(type == 0){
			 list = (List<JmfbmxVO>) frame.getJmsxTable().getData();
			 temp = (List<JmfbmxVO>) frame.getJmsxTable().getModel().getSelectedRowDatas();
		}else{
			 list =(List<JmfbmxVO>) frame.getSsxdTable().getData();
			 temp = (List<JmfbmxVO>) frame.getSsxdTable().getModel().getSelectedRowDatas();
		}
		if (temp == null || temp.isEmpty()) {
			return;
		}
		if (temp.size() == 0) {
			JCMessageBox.createInformationMessageBox(frame.getFrame(), "删除数据", "请选择要删除的数据。");
			return;
		}
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame.getFrame(), "删除数据",
				"确认删除当前选中的<font color='red'>&nbsp;&nbsp;" + temp.size() + "&nbsp;&nbsp;</font>条数据吗？");
		int option = box.open();
		if (option == 4) {
			
			// Rows are removed by object match against the selection.
			for(int j=temp.size()-1;j>=0;j--){
				list.remove(temp.get(j));
			}
			// Ids are renumbered so they stay 1 to n in display order after removal.
			for(int n=1;n<=list.size();n++){
				list.get(n-1).setId(n);
			}
			if(type == 0){
				frame.getJmsxTable().updateTableByManipule();
			}
			if(type == 1){
				frame.getSsxdTable().updateTableByManipule();
			}
		}
	}
}
