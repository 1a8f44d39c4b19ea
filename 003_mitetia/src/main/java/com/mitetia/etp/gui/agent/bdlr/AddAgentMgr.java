/*
 * Maps button commands from the agent application frame to actions: closing, clearing, going back
 * a step, or starting a LoadingWorker that runs a named operation on the first or second pane
 * while showing a progress text.
 */
package com.mitetia.etp.gui.agent.bdlr;

import com.mitetia.etp.gui.widget.LoadingWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 添加代理事件监听
 * 
 */
public class AddAgentMgr implements ActionListener {

	private AddAgentFrame agentFrame;
	LoadingWorker loading;

	public AddAgentMgr(AddAgentFrame agentFrame) {
		this.agentFrame = agentFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The first two checks are separate ifs, so even when one matches, the command still falls
		// through to the chain below.
		if (cmd.equals("SQ_BUT_FRIST_CLOSE")) {
			agentFrame.disposeAddAgentFrame();
		}
		if (cmd.equals("SQ_BUT_FRIST_QK")) {
			agentFrame.getFirstPane().clearData();
		}
		if (cmd.equals("SQ_BUT_FRIST_TJ")) {
			loading = new LoadingWorker(agentFrame, agentFrame.getFirstPane(),
					"tjYlpz");
			loading.setProcessInfo("正在生成预览凭证，请稍候...");
			loading.execute();
		} else if (cmd.equals("CX_DLR_BUT")) {
			loading = new LoadingWorker(agentFrame, agentFrame.getFirstPane(),
					"cxDlrxxByNsrsbh");
			loading.setProcessInfo("正在查询代理人信息，请稍候...");
			loading.execute();
		} else if (cmd.equals("SQ_BUT_SECOND_BACK")) {
			// The literal matches AddAgentFrame.FIRST, and the flow step is reset to match the
			// card shown.
			agentFrame.getCardLayout().show(agentFrame.getCenterPane(), "FIRST");
			agentFrame.getFlowpane().setFlowStep(1);
		} else if (cmd.equals("SQ_BUT_SECOND_TJ")) {
			loading = new LoadingWorker(agentFrame, agentFrame.getSecondPane(),
					"tjProcess");
			loading.setProcessInfo("正在提交代理申请信息，请稍候...");
			loading.execute();
		} else if (cmd.equals("SQ_BUT_SECOND_GB")) {
			agentFrame.disposeAddAgentFrame();
		}
	}

}
