/*
 * Shows a titled row of process steps, each a label whose text sits over a step icon. At most one
 * step is highlighted as the current one. A null name array leaves the panel empty with no layout
 * set, and its other methods then fail on null arrays.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;

import craky.layout.LineLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JCFlowPanel extends EmptyComponent {
	private static final long serialVersionUID = -6786689396208415013L;
	private JLabel flowName;
	private JLabel[] flowNodes;
	private String[] flowNodeNames = null;
	private boolean[] flowNodeState = null;

	public JCFlowPanel(String[] names) {
		if (names == null) {
			return;
		}
		this.flowNodeNames = names;
		this.setLayout(new LineLayout(0, 10, 0, 5, 5, 11, 0, 0));
		initUI();
		initFlowNodes();
	}

	private void initUI() {
		flowName = new JLabel("办理流程：");
		flowName.setForeground(new Color(2, 84, 140));
		flowName.setFont(new Font("黑体", Font.PLAIN, 22));
		flowNodes = new JLabel[flowNodeNames.length];
		flowNodeState = new boolean[flowNodeNames.length];
		this.add(flowName, "Start");
	}

	/**
	 * 初始化流程各节点
	 */
	private void initFlowNodes() {
		for (int i = 0; i < flowNodes.length; i++) {
			Font f = new Font("黑体", Font.PLAIN, 14);
			Icon icon = EtpUtil.getIcon("etp_flow_gray.png");
			flowNodeState[i] = false;
			TextLayout tl = new TextLayout(flowNodeNames[i], f, new FontRenderContext(null, false, false));
			double w = tl.getBounds().getWidth();
			flowNodes[i] = new JLabel();
			flowNodes[i].setIcon(icon);
			flowNodes[i].setText(flowNodeNames[i]);
			flowNodes[i].setFont(f);
			// A negative gap of half the text width plus the icon width pulls the text back over
			// the icon and centres it there. For example, text 40 px wide on a 100 px icon gives a
			// gap of -70, so the text starts at 30 = (100 - 40) / 2.
			flowNodes[i].setIconTextGap(-(int) ((w + icon.getIconWidth()) / 2d));
			this.add(flowNodes[i], "Start");
		}
	}

	/**
	 * 更新流程状态
	 */
	private void updateFlow() {
		for (int i = 0; i < flowNodes.length; i++) {
			if (flowNodeState[i]) {
				flowNodes[i].setIcon(EtpUtil.getIcon("etp_flow_orange.png"));
				flowNodes[i].setForeground(Color.WHITE);
				flowNodes[i].setFont(new Font("黑体", Font.BOLD, 14));
			} else {
				flowNodes[i].setIcon(EtpUtil.getIcon("etp_flow_gray.png"));
				flowNodes[i].setForeground(new Color(135, 134, 134));
				flowNodes[i].setFont(new Font("黑体", Font.PLAIN, 14));
			}
		}
	}

	/**
	 * 设置流程的进度
	 */
	public void setFlowStep(int step) {
		// Steps are 1-based. Out-of-range values leave the current highlight as it is. A valid
		// step clears every flag before setting its own, so only one node is highlighted.
		if (step <= 0 || step > flowNodeState.length) {
			return;
		}
		for (int i = 0; i < flowNodeState.length; i++) {
			flowNodeState[i] = false;
		}
		flowNodeState[step - 1] = true;
		updateFlow();
	}

	/**
	 * step is 1-based, as in setFlowStep, but is not range-checked here.
	 */
	public void setVisible(int step, boolean flag) {
		flowNodes[step - 1].setVisible(flag);
	}

	public void setFlowName(String name) {
		flowName.setText(name);
	}
}
