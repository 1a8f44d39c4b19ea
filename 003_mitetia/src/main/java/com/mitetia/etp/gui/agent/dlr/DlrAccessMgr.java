/*
 * Routes the acceptance frame's button commands and handler selection. Close commands dispose the
 * frame, and next and back commands switch cards in the frame's center panel and update the flow
 * step. The two submit commands run the second pane's tjYlpz or the third pane's tjProcess through
 * a LoadingWorker, and selecting a handler stores its number on the third pane.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class DlrAccessMgr implements ActionListener, ItemListener {
	private AccessAgentFrame agentFrame;
	LoadingWorker loading;

	public DlrAccessMgr(AccessAgentFrame agentFrame) {
		this.agentFrame = agentFrame;
	}

	/**
	 * 操作逻辑
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		/**
		 * 点击关闭按钮时销毁当前窗口
		 */
		if (cmd.equals("SL_BUT_FIRST_GB")
				|| "SL_BUT_THIRD_GB".equals(cmd)) {
			agentFrame.disposeAccessAgentFrame();
		} else if (cmd.equals("SL_BUT_FIRST_NEXT")) {
			CardLayout cardLayout = agentFrame.getCardLayout();
			cardLayout.show(agentFrame.getCenterPane(), agentFrame.SECOND);
			// 改变流程步骤（第二步骤）
			agentFrame.getFlowpane().setFlowStep(2);
		} else if (cmd.equals("SL_BUT_SECOND_TJ")) {
			loading = new LoadingWorker(agentFrame, agentFrame.getSecondPane(),
					"tjYlpz");
			loading.setProcessInfo("正在生成预览凭证，请稍候...");
			loading.execute();
		}

		// These checks are separate ifs, not else branches, but each command string matches only
		// one of them.
		if (cmd.equals("SL_BUT_SECOND_BACK")) {
			CardLayout cardLayout = agentFrame.getCardLayout();
			cardLayout.show(agentFrame.getCenterPane(), agentFrame.FIRST);
			// 改变流程步骤（第一步骤）
			agentFrame.getFlowpane().setFlowStep(1);
		}
		if (cmd.equals("SL_BUT_THIRD_BACK")) {
			CardLayout cardLayout = agentFrame.getCardLayout();
			cardLayout.show(agentFrame.getCenterPane(), agentFrame.SECOND);
			// 改变流程步骤（第二步骤）
			agentFrame.getFlowpane().setFlowStep(2);
		}
		if (cmd.equals("SL_BUT_THIRD_TJ")) {
			String key = agentFrame.getThirdPane().getJbrListCbox().getSelectedKey();
			// Submitting needs a selected key whose part after '_' is not blank, as in
			// JBRLIST_123.
			if(StringUtils.isBlank(key)||StringUtils.isBlank(key.split("_")[1])){
				JMessageBox.createWarningMessageBox(agentFrame, "提示", "请选择经办人（经办人信息在“经办人管理”功能中添加）！").open();
				return;
			}
			loading = new LoadingWorker(agentFrame, agentFrame.getThirdPane(),
					"tjProcess");
			loading.setProcessInfo("正在提交受理事项，请稍候...");
			loading.execute();

		}
	}

	/**
	 * 经办人选择
	 */
	public void itemStateChanged(ItemEvent e) {
		// A selection change also fires for the item being left; only SELECTED events are handled.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) e.getItem();
		Set<String> keySet = map.keySet();
		Iterator<String> iterator = keySet.iterator();
		String cmd = null;
		// Items from getJbrxxValues hold one key, so the loop leaves that key in cmd.
		while (iterator.hasNext()) {
			cmd = iterator.next();
		}
		if (cmd == null || "".equals(cmd)) {
			return;
		}
		String[] cmdArray = cmd.split("_");
		// Only JBRLIST keys are stored; JBRLIST_123 sets jbrlsh to 123.
		if (cmdArray[0].startsWith("JBRLIST")) {
			// 收集经办人流水号，存入AgentAccessThirdPane以便保存
			agentFrame.getThirdPane().setJbrlsh(cmdArray[1]);
		}
	}
}
