/*
 * A tree node wrapping an SssxVo: the vo's name becomes the displayed user object and its code
 * identifies the node. A stored level and a half flag are kept alongside.
 */
package com.mitetia.etp.gui.sssxbl.menutree;

import javax.swing.tree.DefaultMutableTreeNode;

public class CheckBoxTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = -6076294121451345878L;
	private SssxVo vo;
	private boolean isHalf;
	private int level;//在树形结构中的节点层级
	/**
	 * Overrides DefaultMutableTreeNode.getLevel, which computes depth, and returns only the value
	 * given to setLevel, 0 until set.
	 */
	public  int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public CheckBoxTreeNode() {
	    this(new SssxVo());
	}

	public CheckBoxTreeNode(SssxVo vo) {
	    this(vo, true);
	}

	public CheckBoxTreeNode(SssxVo vo, boolean allowsChildren) {
	    // The user object is the name string as it is at construction, while getNodemc reads the
	    // vo each time.
	    super(vo.getFlmc(), allowsChildren);
	    this.vo = vo;
	}

	public String getNodemc() {
		return vo.getFlmc();
	}

	public String getNodebm() {
		return vo.getFlbm();
	}

	public boolean isSelected() {
		return false;
	}

	public boolean isHalf() {
	    return isHalf;
	}

	public void setHalf(boolean isHalf) {
	    this.isHalf = isHalf;
	}
}
