/*
 * Handles the agent menu commands of AgentFrame: new application, withdrawal, termination,
 * renewal, deletion and refresh. Commands that act on a record first require a selected row, then
 * check the status of the record from getXgdata. Withdrawal, termination and deletion then ask for
 * confirmation before starting a LoadingWorker that runs a named operation on agentFrame. New
 * applications and renewals instead open an AddAgentFrame and register it with ModelUtil against
 * the parent frame.
 */
package com.mitetia.etp.gui.agent.bdlr;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.agent.vo.DljybVo;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

/**
 * 
 * 代理菜单监听
 * 
 */
public class AgentActionListener implements ActionListener {
	AgentFrame agentFrame;
	/**
	 * Holds the most recent worker; each command that runs one creates a new worker.
	 */
	LoadingWorker loading;

	public AgentActionListener(AgentFrame agentFrame) {
		this.agentFrame = agentFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ETP_AGENT_SQ")) {
			AddAgentFrame addAgentDialog = new AddAgentFrame(agentFrame);
			ModelUtil.newInstance().setModel(agentFrame, addAgentDialog);
		} else if (cmd.equals("ETP_AGENT_CH")) {
			// -1 means no row is selected, which shows a warning instead.
			if (agentFrame.getSelectedRow() != -1) {
				DljybVo vo = agentFrame.getXgdata();
				// Withdrawal is checked against the status text, while renewal and deletion check
				// the status code.
				if ("申请中".equals(vo.getJyzt())) {
					JCMessageBox box = JCMessageBox.createQuestionMessageBox(
							agentFrame, "提示", "您确认要撤回代理申请？");
					int i = box.open();
					if (i == 4) {
						loading = new LoadingWorker(agentFrame, agentFrame,
								"dlsqchProcess");
						loading.setProcessInfo("正在执行代理撤回操作，请稍候...");
						loading.execute();
					}
				} else {
					JCMessageBox box = JCMessageBox.createWarningMessageBox(
							agentFrame, "提示", "请选择代理状态为“申请中”的代理授权交易！");
					box.open();
				}
			} else {
				JCMessageBox box = JCMessageBox.createWarningMessageBox(
						agentFrame, "提示", "请选择要撤回的代理授权！");
				box.open();
			}
		} else if (cmd.equals("ETP_AGENT_ZZ")) {
			if (agentFrame.getSelectedRow() != -1) {
				DljybVo vo = agentFrame.getXgdata();
				if ("代理中".equals(vo.getJyzt())) {
					// The effective date shown is two days after the server date, formatted with
					// Chinese year, month and day markers.
					JCMessageBox box = JCMessageBox
							.createQuestionMessageBox(
									agentFrame,
									"提示",
									"您确认要终止代理关系？(代理终止将会在"
											+ new SimpleDateFormat("yyyy年MM月dd日")
													.format(DateUtil
															.dateDayAdd(
																	CurrentUser
																			.get_ServerDate(),
																	2))
											+ "开始生效)");
					int i = box.open();
					// As elsewhere in this listener, only a return of 4 from the box starts the
					// operation.
					if (i == 4) {
						loading = new LoadingWorker(agentFrame, agentFrame,
								"dlzzProcess");
						loading.setProcessInfo("正在执行代理终止操作，请稍候...");
						loading.execute();
					}
				} else {
					JCMessageBox box = JCMessageBox.createWarningMessageBox(
							agentFrame, "提示", "请选择代理状态为“代理中”的代理授权交易！");
					box.open();
				}
			} else {
				JCMessageBox box = JCMessageBox.createWarningMessageBox(
						agentFrame, "提示", "请选择要终止的代理授权！");
				box.open();
			}
		} else if (cmd.equals("ETP_AGENT_XQ")) {
			if (agentFrame.getSelectedRow() != -1) {
				DljybVo vo = agentFrame.getXgdata();
				// Codes found in the list 3,4,1,6,2 may be renewed; any other code gets a warning
				// naming its status.
				if ("3,4,1,6,2".contains(vo.getJyztdm())) {
					// For code 1, renewal is refused while the end date is more than 3 months after
					// the server date; e.g. an end date of 1 Apr allows renewal from 1 Jan. A record
					// past its end date can be renewed, as initSqsj allows.
					if ("1".equals(vo.getJyztdm())
							&& DateUtil.dateMonthAdd(
									CurrentUser.get_ServerDate(), 3).before(
									DateUtil.toDate(vo.getYxrqz()))) {
						JCMessageBox.createWarningMessageBox(agentFrame, "提示",
								"代理中的授权交易需要在有效期结束前三个月内进行续期！")
								.open();
					} else {
						// Passing the selected record makes AddAgentFrame open in renewal mode
						// with its renewal title.
						AddAgentFrame addAgentDialog = new AddAgentFrame(
								agentFrame, agentFrame.getXgdata());
						ModelUtil.newInstance()
								.setModel(agentFrame, addAgentDialog);
					}
				} else {
					JCMessageBox.createWarningMessageBox(agentFrame, "提示",
							"代理状态为“" + vo.getJyzt() + "”的代理授权不能进行续期操作！")
							.open();
				}
			} else {
				JCMessageBox.createWarningMessageBox(agentFrame, "提示",
						"请选择需要续期的代理授权！").open();
			}
		} else if (cmd.equals("ETP_AGENT_SC")) {
			if (agentFrame.getSelectedRow() != -1) {
				DljybVo vo = agentFrame.getXgdata();
				// Codes 2, 3, 4 and 5 may be deleted; any other code, 1 and 6 included, gets a
				// warning naming its status.
				if ("2,3,4,5".contains(vo.getJyztdm())) {
					JCMessageBox box = JCMessageBox.createQuestionMessageBox(
							agentFrame, "提示", "您确认要删除该代理授权记录？");
					int i = box.open();
					if (i == 4) {
						loading = new LoadingWorker(agentFrame, agentFrame,
								"dlscProcess");
						loading.setProcessInfo("正在执行记录删除操作，请稍候...");
						loading.execute();
					}
				} else {
					JCMessageBox box = JCMessageBox.createWarningMessageBox(
							agentFrame, "提示", "代理状态为“" + vo.getJyzt()
									+ "”的代理授权记录不能被删除！");
					box.open();
				}
			} else {
				JCMessageBox box = JCMessageBox.createWarningMessageBox(
						agentFrame, "提示", "请选择要删除的代理授权记录！");
				box.open();
			}
		} else if (cmd.equals("ETP_AGENT_SX")) {
			// Refresh needs no selection; it reloads through initData on agentFrame.
			loading = new LoadingWorker(agentFrame, agentFrame, "initData");
			loading.setProcessInfo("正在执行代理撤回操作，请稍候...");
			loading.execute();
		}
	}
}
