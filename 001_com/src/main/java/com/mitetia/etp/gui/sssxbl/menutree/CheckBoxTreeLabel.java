package com.mitetia.etp.gui.sssxbl.menutree;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * 菜单树节点的显示标签：图标加文字，选中时文字部分画上树的选中底色和边框
 */
public class CheckBoxTreeLabel extends JLabel {
	private static final long serialVersionUID = 1L;
	private boolean isSelected;

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
		setForeground(UIManager.getColor(isSelected ? "Tree.selectionForeground" : "Tree.textForeground"));
	}

	public void paint(Graphics g) {
		if (isSelected && getText() != null && getText().length() > 0) {
			Icon icon = getIcon();
			// The highlight starts after the icon and text gap so only the text area is coloured.
			// For example, a 16px icon with a gap of 4 gives an offset of 19. Math.max keeps a
			// zero gap from going negative.
			int offset = icon == null ? 0 : icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
			g.setColor(UIManager.getColor("Tree.selectionBackground"));
			// width-1 and height-1 keep drawRect's outline inside the label bounds.
			g.fillRect(offset, 0, getWidth() - 1 - offset, getHeight() - 1);
			g.setColor(UIManager.getColor("Tree.selectionBorderColor"));
			g.drawRect(offset, 0, getWidth() - 1 - offset, getHeight() - 1);
		}
		// Painted after the background so the text lands on top of the highlight.
		super.paint(g);
	}
}
