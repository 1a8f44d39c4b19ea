/*
 * Handles the dialog's buttons. It first counts how many of the five rows below the branch block
 * have 1 in column 2. On confirm it copies the ticked project rows into WsHznsqyxxUtil and closes
 * the dialog, but only while no more than 5-num are ticked.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizimpl.ws.model.ZjgXmbxx;
import com.mitetia.etp.gui.widget.CellPanel;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

public class ZjgXmbxxcxMgr implements ActionListener {

	private ZjgXmbxxcxFrame pane;

	private ZjgXmbxx zjgXmbxx;

	List<ZjgXmbxx> xmbs;
	/**
	 * 构造方法
	 */
	public ZjgXmbxxcxMgr() {}

	/**
	 * 构造方法
	 */
	public ZjgXmbxxcxMgr(ZjgXmbxxcxFrame pane) {		
		this.pane = pane;
	}


	public void actionPerformed(ActionEvent e) {
		CellPanel cellPane = WsHznsqyxxUtil.getCellPane();
		ArrayList hdhlist1 = cellPane.getWsmethod().getSheetHdh(0);
		int rowends1 = 10;
		if (hdhlist1.size() > 0) {
			HashMap map = (HashMap)hdhlist1.get(0);
			if (map.size() > 0) {
				rowends1 = Integer.valueOf(map.get("rowend").toString());
			}

		}
		// num counts the five rows rowends1+7 to rowends1+11 whose column 2 on sheet 0 reads as
		// the integer 1.
		int num=0;
		//统计第2列值为1的行数
		for(int i = rowends1+7;i<rowends1+12;i++){
			Variant[] variant1 = new Variant[] {new Variant(2), new Variant(i), new Variant(0)};
			int check= cellPane.method.doMethod("GetCellDouble2", variant1).getInt();
			if(check==1){
				num++;
			}
		}
		String cmd	= e.getActionCommand();
		xmbs = new ArrayList<ZjgXmbxx>();
		// Any other command, such as reset, does nothing here beyond the count above.
		if (cmd.equals("ZJGXMB_BUT_QR")) {
			ZjgXmbxxcxFrame.xmbtable.getTable().getRowCount();
			List<ZjgXmbxx> list=(List<ZjgXmbxx>)ZjgXmbxxcxFrame.xmbtable.getData();
			if (list!=null&&list.size()>0) {
				int row = 0;
				for (int i = 0; i < list.size(); i++) {
					zjgXmbxx 	     = (ZjgXmbxx)ZjgXmbxxcxFrame.xmbtable.getData().get(i);
					// The limit is checked on each ticked row, so a tick found once row
					// reaches 5-num aborts; with num 2, three ticks pass and the
					// fourth tick stops at once.
					if(row<5-num||!zjgXmbxx.isChoose()){
						if(zjgXmbxx.isChoose()){
							row++;
							xmbs.add(zjgXmbxx);
						}
					}else if(row>=5-num){
						JCMessageBox.createInformationMessageBox(pane, "提示","只能选择"+(5-num)+"条数据！" ).open();
						return;
					}
				}
				 // setZjgXmbxx is static, so this stores the list for every reader, and an empty
				 // list is stored when nothing is ticked.
				 WsHznsqyxxUtil zjgXmbxxcx=new WsHznsqyxxUtil();
				zjgXmbxxcx.setZjgXmbxx(xmbs);
				pane.dispose();
			}else {
				JCMessageBox.createInformationMessageBox(pane, "提示",
						"暂无项目部相关信息,请确认！").open();
				return;
			}
		}
	}


}
