/*
 * Handles the buttons of an employee-information dialog. The two plain add and modify commands
 * fill a YgxxVO from the form and hand bcProcess or xgProcess to a LoadingWorker by name. Those
 * methods save the record online through GrsdsYgxxUtil and the local tables when getLxBz() is 0,
 * or to the local tables only otherwise. The two DRXX commands only change the import frame's
 * in-memory lists and tables. The ygxx field carries the record from actionPerformed to the worker
 * method, so it must be set before execute().
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.webservice.GrsdsYgxxUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * One instance serves one ModifyDialog, whose form, yglx and selected record drive every command.
 */
public class ModifyMgr implements ActionListener {
	private static Logger log = Logger.getLogger(ModifyMgr.class);
	private ModifyDialog pane;
	/**
	 * Built by actionPerformed for the plain add and modify commands and read by the worker
	 * methods. bcProcess replaces it with the record returned by the server.
	 */
	private YgxxVO ygxx;

	public ModifyMgr(ModifyDialog pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// operateData returning false means the form did not fill the record, so nothing is saved.
		if (cmd.equals("ETP_XXWH_MAN_TJ")) {
			ygxx = new YgxxVO();
			if (!pane.operateData(ygxx)) {
				return;
			}
			LoadingWorker loading = new LoadingWorker(pane, this, "bcProcess");
			loading.setProcessInfo("正在处理，请稍后...");
			loading.execute();
		} else if (cmd.equals("ETP_XXWH_MAN_XG")) {
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(pane, "修改数据",
					" 修改的数据将同步更新到服务器端，<br/>确认修改当前选中的数据吗？");
			int option = box.open();
			// Only an answer of 4 from the question box continues.
			if (option != 4) {
				return;
			}
			// The edit goes into a deep copy, so the selected record keeps its old values until
			// xgProcess has the save result.
			ygxx = (YgxxVO) pane.getXgygxx().deepClone();
			if (!pane.operateData(ygxx)) {
				return;
			}
			LoadingWorker loading = new LoadingWorker(pane, this, "xgProcess");
			loading.setProcessInfo("正在处理，请稍后...");
			loading.execute();
		} else if (cmd.equals("ETP_XXWH_DRXX_MAN_TJ")) {
			// This local record shadows the field. The branch touches only the frame's lists and
			// tables, not the server or the database.
			YgxxVO ygxx = new YgxxVO();
			if (!pane.operateData(ygxx)) {
				return;
			}
			// The duplicate check gets false here and true in the modify branch.
			boolean flag = pane.getFrame().checkYgxxExist(ygxx, false);
			if(flag){
				JCMessageBox.createErrorMessageBox(pane, "提示", "数据已存在，请检查员工姓名、证件类型、证件号码以及国籍。").open();
			}else{
				// yglx 0 targets the Gn list and table, 1 the Gw ones. Any other value adds
				// nothing, yet the dialog still closes with the success box.
				if (pane.getYglx() == 0) {
					// The new id is the last list entry's id plus one, so a last id of 7 gives 8,
					// and an empty list gives 1.
					int id = 1;
					if (pane.getFrame().getGnList().size() > 0) {
						id = pane.getFrame().getGnList()
								.get(pane.getFrame().getGnList().size() - 1).getId() + 1;
					}
					ygxx.setId(id);
					// Only the Gn branch upper-cases the number for type 201; the Gw branch keeps
					// it as typed.
					if("201".equals(ygxx.getSfzmlb_dm())){//身份证
						ygxx.setSfzmhm(ygxx.getSfzmhm().toUpperCase());
					}
					// The record is added both to the frame's list and to the table's data,
					// because the two are kept as separate collections.
					pane.getFrame().getGnList().add(ygxx);
					pane.getFrame().getGnTable().getData().add(ygxx);
					pane.getFrame().getGnTable().updateTableByManipule();
				} else if (pane.getYglx() == 1) {
					int id = 1;
					if (pane.getFrame().getGwList().size() > 0) {
						id = pane.getFrame().getGwList()
								.get(pane.getFrame().getGwList().size() - 1).getId() + 1;
					}
					ygxx.setId(id);
					pane.getFrame().getGwList().add(ygxx);
					pane.getFrame().getGwTable().getData().add(ygxx);
					pane.getFrame().getGwTable().updateTableByManipule();
				}
				pane.dispose();
				JCMessageBox.createInformationMessageBox(pane.getFrame(), "提示",
				"添加成功").open();
			}
		} else if (cmd.equals("ETP_XXWH_DRXX_MAN_XG")) {
			// The copy is only used for the duplicate check. The selected record is rewritten from
			// the form just below, once no duplicate is found.
			YgxxVO ygxx = (YgxxVO) pane.getXgygxx().deepClone();
			if (!pane.operateData(ygxx)) {
				return;
			}
			boolean flag = pane.getFrame().checkYgxxExist(ygxx, true);
			if(flag){
				JCMessageBox.createErrorMessageBox(pane, "提示", "数据已存在，请检查员工姓名、证件类型、证件号码以及国籍。").open();
			}else{
				pane.operateData(pane.getXgygxx());
				
				// The selected row is read before the refresh and selected again afterwards, so
				// the edited row stays highlighted.
				int i = pane.getFrame().getSelectedRow();
				if (pane.getYglx() == 0) {
					pane.getFrame().getGnTable().updateTableByManipule();
					pane.getFrame().getGnTable().getTable().setRowSelectionInterval(i, i);
				} else if (pane.getYglx() == 1) {
					pane.getFrame().getGwTable().updateTableByManipule();
					pane.getFrame().getGwTable().getTable().setRowSelectionInterval(i, i);
				}
				pane.getFrame().deleteCwxxById();
				pane.dispose();
				JCMessageBox.createInformationMessageBox(pane.getFrame(), "提示",
				"修改成功。").open();
			}
		}
	}

	public JCMessageBox bcProcess() {
		JCMessageBox box = null;
		// A non-blank message from validateYgcfDt means the check failed, and that message is
		// returned as the box without saving anything.
		String vm = YgxxUtil.validateYgcfDt(pane.getYglx(),ygxx.getSfzmlb_dm(),ygxx.getSfzmhm());
		if (StringUtils.isNotBlank(vm)) {
			box = JCMessageBox.createErrorMessageBox(pane, "提示", vm);
			return box;
		}
		if (GrsdsCurrentUser.getLxBz() == 0) {
			List<YgxxVO> vos = new ArrayList<YgxxVO>();
			vos.add(ygxx);
			// The number is upper-cased after the record went into vos, but vos holds the same
			// object, so the upload still gets the upper-case value.
			if("201".equals(ygxx.getSfzmlb_dm())){//身份证
				ygxx.setSfzmhm(ygxx.getSfzmhm().toUpperCase());
			}
			List<YgxxVO> t = GrsdsYgxxUtil.saveSomeGrsdsYgxx(vos);
			// A null or empty result counts as a failed upload. Otherwise its first element
			// replaces ygxx, so the local tables and the table row store the server's version.
			if (t != null && t.size() > 0) {
				List<YgxxVO> list = new ArrayList<YgxxVO>();
				ygxx = t.get(0);
				list.add(ygxx);
				// Both local inserts must succeed. On failure the message is opened here and null
				// is returned, so the worker gets no box to show.
				if (!YgxxDAO.insertYgxxAfterUpload(list) || !YgxxDAO.insertYgrzxxPl(list)){
					JCMessageBox.createInformationMessageBox(
							pane.getPane().getFrame(), "提示", "保存员工信息失败，请稍后重试。")
							.open();
					return null;
				}
				// The table id is recomputed from the table's own last row, apart from any id the
				// server returned.
				// This runs in the loading worker, so the table and the dialog are changed on the
				// event thread, before done() opens the box.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						int id = 1;
						if (pane.getYglx() == 0) {
							List<YgxxVO> temp = pane.getPane().getGnTable().getData();
							if (temp.size() > 0) {
								id = temp.get(temp.size() - 1).getId() + 1;
							}
							ygxx.setId(id);
							pane.getPane().getGnTable().getData().add(ygxx);
							pane.getPane().getGnTable().updateTableByManipule();
						} else if (pane.getYglx() == 1) {
							List<YgxxVO> temp = pane.getPane().getGwTable().getData();
							if (temp.size() > 0) {
								id = temp.get(temp.size() - 1).getId() + 1;
							}
							ygxx.setId(id);
							pane.getPane().getGwTable().getData().add(ygxx);
							pane.getPane().getGwTable().updateTableByManipule();
						}
						pane.dispose();
					}
				});
				box = JCMessageBox.createInformationMessageBox(
						pane.getPane().getFrame(), "提示", "个人登记成功。");
			} else {
				box = JCMessageBox.createInformationMessageBox(pane, "提示",
						"保存员工信息失败，请稍后重试。");
			}
		} else {
			// In the offline branch the record goes to the local tables through insertYgxx and
			// insertYgrzxx instead of the after-upload variants.
			List<YgxxVO> list = new ArrayList<YgxxVO>();
			list.add(ygxx);
			if (!YgxxDAO.insertYgxx(list) || !YgxxDAO.insertYgrzxx(list)){
				JCMessageBox.createInformationMessageBox(
						pane.getPane().getFrame(), "提示", "保存员工信息失败，请稍后重试。")
						.open();
				return null;
			}
			// As in the online branch, the table and the dialog are changed on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					int id = 1;
					if (pane.getYglx() == 0) {
						List<YgxxVO> temp = pane.getPane().getGnTable().getData();
						if (temp.size() > 0) {
							id = temp.get(temp.size() - 1).getId() + 1;
						}
						ygxx.setId(id);
						pane.getPane().getGnTable().getData().add(ygxx);
						pane.getPane().getGnTable().updateTableByManipule();
					} else if (pane.getYglx() == 1) {
						List<YgxxVO> temp = pane.getPane().getGwTable().getData();
						if (temp.size() > 0) {
							id = temp.get(temp.size() - 1).getId() + 1;
						}
						ygxx.setId(id);
						pane.getPane().getGwTable().getData().add(ygxx);
						pane.getPane().getGwTable().updateTableByManipule();
					}
					pane.dispose();
				}
			});
			box = JCMessageBox.createInformationMessageBox(
					pane.getPane().getFrame(), "提示", "个人登记成功。");
		}
		return box;
	}

	/**
	 * Saves the edited copy in ygxx. Only after the save succeeds is the form written into the
	 * dialog's selected record, so a failed save leaves the table row unchanged.
	 */
	public JCMessageBox xgProcess() {
		JCMessageBox box = null;
		if (GrsdsCurrentUser.getLxBz() == 0) {
			// The server update decides success here. Failures of the local updates below are only
			// logged, and the success box is still returned.
			if (GrsdsYgxxUtil.updateGrsdsYgxx(ygxx)) {
				// The form is written into the selected record on the worker thread here, whereas
				// the offline branch does it in the queued Runnable.
				pane.operateData(pane.getXgygxx());
				List<YgxxVO> list = new ArrayList<YgxxVO>();
				list.add(ygxx);
				try {
					YgxxDAO.updateYgxx(list);
					YgxxDAO.updateYgrzxx(list);
				} catch (Exception e) {
					log.info("更新员工信息到本地表时失败，失败原因："
							+ e.getMessage());
					e.printStackTrace();
				}
				// As in bcProcess, the table and the dialog are changed on the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						final int i = pane.getPane().getSelectedRow();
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
				box = JCMessageBox.createInformationMessageBox(
						pane.getPane().getFrame(), "提示", "个人信息修改成功。");
			} else {
				box = JCMessageBox.createInformationMessageBox(pane, "提示",
						"保存员工信息失败，请稍后重试。");
			}
		} else {
			List<YgxxVO> list = new ArrayList<YgxxVO>();
			list.add(ygxx);
			// 修改离线登录信息
			try {
				// An exception from either local update returns the error box before anything is
				// queued, so the selected record keeps its old values.
				YgxxDAO.lxUpdateYgxx(list);
				YgxxDAO.updateYgrzxx(list);
			} catch (Exception e) {
				e.printStackTrace();
				return JCMessageBox.createInformationMessageBox(pane, "提示",
						"保存员工信息失败，请稍后重试。");
			}
			// As in bcProcess, the form, the table and the dialog are used on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					pane.operateData(pane.getXgygxx());
					final int i = pane.getPane().getSelectedRow();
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
			box = JCMessageBox.createInformationMessageBox(
					pane.getPane().getFrame(), "提示", "个人信息修改成功。");
		}
		return box;
	}
}
