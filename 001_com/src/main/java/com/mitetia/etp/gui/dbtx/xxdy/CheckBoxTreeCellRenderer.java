package com.mitetia.etp.gui.dbtx.xxdy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * 信息订阅树的节点：勾选框加名称。半选的节点勾选框显示为按下，系统默认推送的项目显示为灰色不可选
 */
public class CheckBoxTreeCellRenderer extends JPanel implements TreeCellRenderer {
	private static final long serialVersionUID = 1L;
	protected JCheckBox check = new JCheckBox();
	protected JLabel label = new JLabel();

	public CheckBoxTreeCellRenderer() {
		setLayout(new BorderLayout());
		setOpaque(false);
		// The checkbox is not opaque, so the tree background shows behind it.
		check.setOpaque(false);
		add(check, BorderLayout.WEST);
		add(label, BorderLayout.CENTER);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		CheckBoxTreeNode node = (CheckBoxTreeNode) value;
		label.setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
		label.setFont(tree.getFont());
		check.setSelected(node.isSelected());
		// Selected takes priority: the pressed half-state look appears only on an unselected half
		// node.
		check.getModel().setArmed(!node.isSelected() && node.isHalf());
		check.getModel().setPressed(!node.isSelected() && node.isHalf());
		// The checkbox is disabled when the tree is disabled or the node is not a dyxx node.
		check.setEnabled(tree.isEnabled() && node.isDyxx());
		label.setForeground(node.isDyxx() ? tree.getForeground() : Color.GRAY);
		// The same panel is reused for every row, so every property above is reset on each call.
		return this;
	}
}
