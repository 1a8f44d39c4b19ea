/*
 * Handles the toolbar commands of the first pane of the document window. Two commands switch the
 * card shown in the pane's content area, picking the target component by its name. Three commands
 * toggle the visibility of the frame's top pane and the pane's tab pane, then call updateButState
 * so the icons and tooltips of the fill, up and right buttons match what is showing. The PDF path
 * field is only stored and returned here.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.common.EtpUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WsCllFirstMgr implements ActionListener {

	/**
	 * 面板
	 */
	private WsCllFirstPane pane;
	private String pdfFilePath;
	
	public WsCllFirstMgr(WsCllFirstPane pane) {
		this.pane = pane;
	}
	
	/**
	 * 功能处理
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// The checks are separate ifs, but the command strings all differ, so at most one branch
		// runs per event.
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_TOOL_SQB")) {
			pane.getCardlayout().show(pane.getContentPane(), pane.getCellPane().getName());
		}
		if (cmd.equals("SB_TOOL_FBZL")) {
			pane.getCardlayout().show(pane.getContentPane(), pane.getFbzlPane().getName());
		}
		if (cmd.equals("SB_TOOL_UP")) {
			if (pane.getWsframe().getTopPane().isVisible()) {
				pane.getWsframe().getTopPane().setVisible(false);
			} else {
				pane.getWsframe().getTopPane().setVisible(true);
			}
			updateButState();
		}
		if (cmd.equals("SB_TOOL_RIGHT")) {
			if (pane.getTabPane().isVisible()) {
				pane.getTabPane().setVisible(false);
			} else {
				pane.getTabPane().setVisible(true);
			}
			updateButState();
		}
		if (cmd.equals("SB_TOOL_FILL")) {
			// If either pane is showing, both are hidden; both are shown again only when both were
			// already hidden. For example, top visible and tab hidden gives both hidden.
			if (pane.getWsframe().getTopPane().isVisible() || pane.getTabPane().isVisible()) {
				pane.getWsframe().getTopPane().setVisible(false);
				pane.getTabPane().setVisible(false);
			} else {
				pane.getWsframe().getTopPane().setVisible(true);
				pane.getTabPane().setVisible(true);
			}
			updateButState();
		}
	}

	
	/**
	 * 更新按钮状态
	 */
	private void updateButState() {
		// This reads visibility after a toggle, so it must be called after the panes change, never
		// before.
		if (!pane.getWsframe().getTopPane().isVisible() && !pane.getTabPane().isVisible()) {
			pane.getFillBut().setIcon(EtpUtil.getBlue("020.png"));
			pane.getFillBut().setToolTipText("最小化");
		} else {
			pane.getFillBut().setIcon(EtpUtil.getBlue("031.png"));
			pane.getFillBut().setToolTipText("最大化");
		}
		
		if (pane.getWsframe().getTopPane().isVisible()) {
			pane.getUpBut().setIcon(EtpUtil.getBlue("025.png"));
			pane.getUpBut().setToolTipText("收起导航页");
		} else {
			pane.getUpBut().setIcon(EtpUtil.getBlue("026.png"));
			pane.getUpBut().setToolTipText("展开导航页");
		}
		
		if (pane.getTabPane().isVisible()) {
			pane.getRightBut().setIcon(EtpUtil.getBlue("024.png"));
			pane.getRightBut().setToolTipText("收起目录");
		} else {
			pane.getRightBut().setIcon(EtpUtil.getBlue("021.png"));
			pane.getRightBut().setToolTipText("展开目录");
		}
	}


	public String getPdfFilePath() {
		return pdfFilePath;
	}


	public void setPdfFilePath(String pdfFilePath) {
		this.pdfFilePath = pdfFilePath;
	}
	
	
	
}
