/*
 * Handles the add and modify commands of ModifyDialog, both for records kept on the server and for
 * a local import list. For the first two commands, the form is copied into the shared ygxx field
 * on the event thread. A LoadingWorker then runs bcProcess or xgProcess, which send the record
 * through updateHXZG and only on success store it locally and update the table. The import
 * commands make no remote call; they change the frame's in-memory lists after a duplicate check.
 * pane.getYglx() picks the domestic table when it is 0 and the foreign table when it is 1.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.model.YgxxVO;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.axis2.AxisFault;

public class ModifyMgr implements ActionListener {
	private ModifyDialog pane;
	/**
	 * Filled in actionPerformed and read later by bcProcess or xgProcess on the worker, so it must
	 * be set before the worker starts.
	 */
	private YgxxVO ygxx;
	
	public ModifyMgr(ModifyDialog pane){
		this.pane = pane;
	}
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ETP_XXWH_MAN_TJ")) {
			ygxx = new YgxxVO();
			// operateData writes the form into the new record; a false result starts no worker.
			boolean result = pane.operateData(ygxx);
			if (!result) {
				return;
			}
			new LoadingWorker(pane.getPane().getFrame(), this, "bcProcess")
					.execute();
		} else if (cmd.equals("ETP_XXWH_MAN_XG")) {
			// A deep copy is edited so the selected record stays unchanged if the remote update
			// fails; the original is rewritten only in xgProcess after success.
			ygxx = (YgxxVO) pane.getXgygxx().deepClone();
			boolean result = pane.operateData(ygxx);
			if (!result) {
				return;
			}
			new LoadingWorker(pane.getPane().getFrame(),this,"xgProcess").execute();

		} else if (cmd.equals("ETP_XXWH_DRXX_MAN_TJ")) {
			// Import rows use a local record rather than the shared field, since no worker
			// follows.
			YgxxVO ygxx = new YgxxVO();
			boolean result = pane.operateData(ygxx);
			if (!result) {
				return;
			}
			// The duplicate check runs on the filled record before anything is added to a list.
			boolean flag = pane.getFrame().checkYgxxExist(ygxx, false);
			if (flag) {
				JCMessageBox.createErrorMessageBox(pane, "信息", "数据已存在，请检查员工姓名、证件类型、证件号码以及国籍")
						.open();
			} else {
				if (pane.getYglx() == 0) {
					// 区分ID
					int id = 1;
					// The new ID is the last entry's ID plus one, or 1 for an empty list: if the
					// last entry has ID 7, the new one gets 8.
					if (pane.getFrame().getGnList().size() > 0) {
						id = pane.getFrame().getGnList()
								.get(pane.getFrame().getGnList().size() - 1)
								.getId()
								+ 1;
					}
					ygxx.setId(id);
					// The record is added both to the frame's list and to the table's data before
					// the table redraws.
					pane.getFrame().getGnList().add(ygxx);
					((List) pane.getFrame().getGnTable().getData()).add(ygxx);
					pane.getFrame().getGnTable().updateTableByManipule();
				} else if (pane.getYglx() == 1) {
					// 区分ID
					int id = 1;
					if (pane.getFrame().getGwList().size() > 0) {
						id = pane.getFrame().getGwList()
								.get(pane.getFrame().getGwList().size() - 1)
								.getId()
								+ 1;
					}
					ygxx.setId(id);
					pane.getFrame().getGwList().add(ygxx);
					((List) pane.getFrame().getGwTable().getData()).add(ygxx);
					pane.getFrame().getGwTable().updateTableByManipule();
				}
				pane.dispose();
				JCMessageBox.createInformationMessageBox(pane.getFrame(), "信息", "添加成功").open();
			} 
		} else if (cmd.equals("ETP_XXWH_DRXX_MAN_XG")) {
			// As with modify, the form goes into a copy first, so a found duplicate leaves the
			// selected record untouched.
			YgxxVO ygxx = (YgxxVO) pane.getXgygxx().deepClone();
			boolean result = pane.operateData(ygxx);
			if (!result) {
				return;
			}
			boolean flag = pane.getFrame().checkYgxxExist(ygxx, true);
			if (flag) {
				JCMessageBox.createErrorMessageBox(pane, "信息",
						"数据已存在，请检查员工姓名、证件类型、证件号码以及国籍").open();
			} else {
				// Only now, with no duplicate found, is the form written into the selected record
				// itself.
				pane.operateData(pane.getXgygxx());
				// The selected row is read before the refresh so that the same row can be selected
				// again afterwards.
				int i = pane.getFrame().getSelectedRow();
				if (pane.getYglx() == 0) {
					pane.getFrame().getGnTable().updateTableByManipule();
					pane.getFrame().getGnTable().getTable()
							.setRowSelectionInterval(i, i);
				} else if (pane.getYglx() == 1) {
					pane.getFrame().getGwTable().updateTableByManipule();
					pane.getFrame().getGwTable().getTable()
							.setRowSelectionInterval(i, i);
				}
				pane.getFrame().deleteCwxxById();
				pane.dispose();
				JCMessageBox.createInformationMessageBox(pane.getFrame(), "信息", "修改成功").open();
			}
		}
	}
	/**
	 * Sends the new record remotely, and on success inserts it through the XxwhService and queues
	 * the table update; the returned box reports success, or failure with
	 * CurrentUser.getErrorMsg().
	 */
	public JCMessageBox bcProcess() {		
		JCMessageBox box = null; 
		boolean flag = updateHXZG(ygxx);
		if(flag){
			List<YgxxVO> list = new ArrayList<YgxxVO>();
			list.add(ygxx);
			pane.getPane().getXxwhService().insertYgxxByList(list);
			// This runs in the loading worker, so the table and the dialog are changed on the event
			// thread, before done() opens the box.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// The ID comes from the table's own data, last ID plus one or 1 when empty,
					// and is set only after the remote call succeeded.
					int id = 1;
					if (pane.getYglx() == 0) {
						List<YgxxVO> temp = (List<YgxxVO>) pane.getPane().getGnTable().getData();
						if (temp.size() > 0) {
							id = temp.get(temp.size() - 1).getId() + 1;
						}
						ygxx.setId(id);
						((List) pane.getPane().getGnTable().getData()).add(ygxx);
						pane.getPane().getGnTable().updateTableByManipule();
					} else if (pane.getYglx() == 1) {
						List<YgxxVO> temp = (List<YgxxVO>) pane.getPane().getGwTable().getData();
						if (temp.size() > 0) {
							id = temp.get(temp.size() - 1).getId() + 1;
						}
						ygxx.setId(id);
						((List) pane.getPane().getGwTable().getData()).add(ygxx);
						pane.getPane().getGwTable().updateTableByManipule();
					}
					pane.dispose();
				}
			});
			box = JCMessageBox.createInformationMessageBox(pane.getPane().getFrame(), "提示", "个人登记成功");
		} else {
			box = JCMessageBox.createErrorMessageBox(pane, "提示", CurrentUser.getErrorMsg());
		} 		
		
		return box;
	}
	/**
	 * Follows bcProcess but updates the stored record, and applies the form to the selected record
	 * inside the event-thread block.
	 */
	public JCMessageBox xgProcess() {
		JCMessageBox box = null;
		boolean flag = updateHXZG(ygxx);
		if(flag){
			pane.getPane().getXxwhService().updateYgxx(ygxx);
			// As in bcProcess, the form, the table and the dialog are used on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					pane.operateData(pane.getXgygxx());
					int i = pane.getPane().getSelectedRow();
					if (pane.getYglx() == 0) {
						pane.getPane().getGnTable().updateTableByManipule();
						pane.getPane().getGnTable().getTable()
								.setRowSelectionInterval(i, i);
					} else if (pane.getYglx() == 1) {
						pane.getPane().getGwTable().updateTableByManipule();
						pane.getPane().getGwTable().getTable()
								.setRowSelectionInterval(i, i);
					}
					pane.dispose();
				}
			});
			box = JCMessageBox.createInformationMessageBox(pane.getPane().getFrame(), "提示", "个人登记成功");
		} else {
			box = JCMessageBox.createErrorMessageBox(pane, "提示", CurrentUser.getErrorMsg());
		}
		return box;
	}
	
	/**
	 * Builds the request XML from pane.businessContent for "gsdjYhxx" and returns processRequest's
	 * result; an AxisFault is printed and counts as failure, while other exceptions pass to the
	 * caller.
	 */
	private boolean updateHXZG( YgxxVO ygxx) {
		boolean processRes = true;
		PubWebServiceImpl impl = null;
		try {
			impl = new PubWebServiceImpl("gsdjYhxx", "SBZS");
			String reqxml = impl.getDefaultRequestXML(pane.businessContent(ygxx));
			impl.setRequestXml(reqxml);
			processRes = impl.processRequest();
		} catch (AxisFault e1) {
			e1.printStackTrace();
			processRes = false;
		}
		return processRes;
	}
}
