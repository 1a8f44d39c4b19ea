/*
 * Handles the toolbar commands of a TzzFrame for one investor, whose code and name are fixed when
 * the listener is built. Add opens the dialog on a blank record carrying only that investor.
 * Modify opens it on the frame's selected record. Delete asks for confirmation, deletes through
 * the service and refreshes the table. Query loads the current user's records for this investor
 * and period into the paging table. Modify and delete both need a selected row.
 */
package com.mitetia.etp.gui.sb.tzzQyxx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ScjysdTzz;
import com.mitetia.etp.common.SpringBeanManager;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import org.apache.log4j.Logger;

public class TzzActionListener implements ActionListener {

	
	final String zzhbstype="1";
	private Logger logger = Logger.getLogger(TzzActionListener.class);
	
	private TzzFrame frame;
	private String nsgrnbm;
	private String tzzxm;
	
	public TzzActionListener(TzzFrame frame,String nsgrnbm,String tzzxm) {
		this.frame = frame;
		this.nsgrnbm = nsgrnbm;
		this.tzzxm = tzzxm;
	}

	public void actionPerformed(ActionEvent actionevent) {
		String cmd = actionevent.getActionCommand();
		 // The new record carries only the investor name and code, so the dialog leaves nsrnbm
		 // editable and its button gets the add command.
		 if(cmd.equals("ETP_YHXX_TJ")){
			 ScjysdTzz vo = new ScjysdTzz();
			 vo.setTzzmc(tzzxm);
			 vo.setNsgrnbm(nsgrnbm);
		    // The dialog is stored on the frame before it is shown; setVisible blocks here until
		    // the modal dialog closes.
		    frame.setAddYhDialog(new AddTzzDialog(frame,"保存",vo,"添加投资业户信息"));
		 	frame.getAddYhDialog().setVisible(true);
		 }
		 if(cmd.equals("ETP_YHXX_XG")){
			//从table取出要修改的数据
			if (frame.getSelectedRow() != -1) {
				frame.setAddYhDialog(new AddTzzDialog(frame,"修改",frame.getXgdata(),"修改投资业户信息"));
			 	frame.getAddYhDialog().setVisible(true);		 	
		    } else {
		    	JCMessageBox box = JCMessageBox.createErrorMessageBox(frame,
                "提示", "请选择要修改的记录行！");
		    	  box.open();
		    }
		 }
		 if(cmd.equals("ETP_YHXX_SC")){
			 if(frame.getSelectedRow() != -1){
				 JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame,
	                        "确认", "确定要删除该行记录？");
				 int res = box.open();
				 // 4: confirmed
				 if(res == 4){
					 //执行删除操作。返回true则进行判断
					 ScjysdTzz vo = frame.getXgdata();
					 // The record from getXgdata is deleted first; the table is changed only if
					 // the service returns true.
					 boolean res1 = SpringBeanManager.tzzxxService.deleteTzzXX(vo);
					 if(res1){
						 // Removes the selected row object from the table data, redraws the table,
						 // then has the frame reload its data.
						 frame.getPagingTable().getData().remove(frame.getPagingTable().getModel().getSelectedRowData());
						 frame.getPagingTable().updateTableByManipule();
						 frame.updatePageTableData();
					 }
				 }
				  	
			 }
			 else{
				    JCMessageBox box = JCMessageBox.createErrorMessageBox(frame,
	                        "提示", "请选择要删除的记录行！");
					    	  box.open(); 
			 }
		 }
		 if(cmd.equals("ETP_YHXX_CX")){
			 ScjysdTzz yhxx = new ScjysdTzz();
			 yhxx.setDjxh(CurrentUser.get_Djxh());
			 yhxx.setNsgrnbm(nsgrnbm);
			 yhxx.setSkssq_q(CurrentUser.get_RqQ());
			 yhxx.setSkssq_z(CurrentUser.get_RqZ());
				// Queries by djxh, investor code and tax period, and replaces the paging table's
				// data with the result.
				List<ScjysdTzz> list = frame.getTzzxxService().queryTzzXXByWhere(yhxx);
				 frame.getPagingTable().setPageData(list);
		 }
		 
	   }
	
}
