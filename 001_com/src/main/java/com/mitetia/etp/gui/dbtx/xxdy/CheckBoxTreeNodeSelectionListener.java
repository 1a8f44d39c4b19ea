package com.mitetia.etp.gui.dbtx.xxdy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * 单击信息订阅树的节点时勾选或取消勾选，并带动子节点和父节点；系统默认推送的项目不能改
 */
public class CheckBoxTreeNodeSelectionListener extends MouseAdapter {

	public void mouseClicked(MouseEvent event) {
		JTree tree = (JTree) event.getSource();
		TreePath path = tree.getPathForLocation(event.getX(), event.getY());
		// A click outside any row gives a null path.
		if (path == null) {
			return;
		}
		CheckBoxTreeNode node = (CheckBoxTreeNode) path.getLastPathComponent();
		// Clicks on non-dyxx nodes change nothing.
		if (node.isDyxx()) {
			node.setSelectedAll(!node.isSelected());
			// No model event is fired here, so the repaint redraws the changed boxes.
			tree.repaint();
		}
	}
}
