/*
 * Wraps one XxdyVo as a tree node with a three-way check mark: selected, unselected or half.
 * Selection is stored in the value object, and the half flag on the node. setSelectedAll sets a
 * node, pushes the state down through childSel, then recomputes every ancestor through parentSel.
 */
package com.mitetia.etp.gui.dbtx.xxdy;

import javax.swing.tree.DefaultMutableTreeNode;

public class CheckBoxTreeNode extends DefaultMutableTreeNode {
	
	private static final long serialVersionUID = -6076294121451345878L;
	
	private XxdyVo vo;
	private boolean isHalf;	//半选择状态

	public CheckBoxTreeNode() {
		this(new XxdyVo());
	}

	public CheckBoxTreeNode(XxdyVo vo) {
		this(vo,true);
	}

	public CheckBoxTreeNode(XxdyVo vo,boolean allowsChildren) {
		super(vo.getXmmc(), allowsChildren);
		this.vo = vo;
	}

	public boolean isSelected() {
		return  vo.isSelect();
	}
	
	public String getNodemc(){
		return vo.getXmmc();
	}
	
	public String getNodebm(){
		return vo.getXmbm();
	}
	
	/**
	 * A null dyfs also returns true here; only the exact string "0" marks a child that childSel
	 * leaves unchanged.
	 */
	public boolean isDyxx(){
		return !"0".equals(vo.getDyfs());
	}
	

	public void setSelected(boolean select) {
		vo.setSelect(select);
	}
	
	
	/**
	 * Pushes the state into each child whose isDyxx is true, recursively, then recounts the
	 * children to derive this node's own mark. A node that never had children keeps a null
	 * children vector, so a leaf returns at once.
	 */
	public void childSel(boolean _isSelected){
		if(this.children!=null){
			//循环设置子节点选中状态
			for(Object obj : children){
				CheckBoxTreeNode node = (CheckBoxTreeNode)obj;
				if(node.isDyxx()){
					node.setSelected(_isSelected);
					node.childSel(_isSelected);
				}
			}
			//判断全选
			int index = 0;
			if(_isSelected){
				for(Object obj : children){
					CheckBoxTreeNode node = (CheckBoxTreeNode)obj;
					if(node.isSelected())
						index++;
				}
				if(index == children.size()){
					this.setSelected(_isSelected);
				}else{//半选,选中并状态为半选 或 不选中且状态为半选
					// Example: three children, two selected after the push: index is 2, so this
					// node becomes half and unselected; with none selected, half is cleared.
					this.setHalf(index>0);
					this.setSelected(!_isSelected);
				}
			}else{
				int hindex = 0;
				for(Object obj : children){
					CheckBoxTreeNode node = (CheckBoxTreeNode)obj;
					if(node.isSelected())
						index++;
					if(node.isSelected() || node.isHalf())
						hindex++;
				}
				if(index == children.size()){//全选的反过来
					this.setSelected(!_isSelected);
				}else{//半选
					this.setHalf(hindex>0);	//可能存在半选择
					this.setSelected(_isSelected);
				}
			}
		}
	}
	
	/**
	 * Recounts the parent's children and climbs upward. A full set makes the parent selected;
	 * otherwise the parent becomes unselected, half if some child still counts, and the climb goes
	 * on with false.
	 */
	public void parentSel(boolean _isSelected){
		CheckBoxTreeNode pNode = (CheckBoxTreeNode)this.parent;
		if(pNode!=null){
			int index=0;
			if(_isSelected){
				for(int i=0;i<pNode.children.size();i++){
					CheckBoxTreeNode pChildNode = (CheckBoxTreeNode)pNode.children.get(i);
					if(pChildNode.isSelected()){
						index++;
					}
				}
				if(index == pNode.children.size()){//全选
					pNode.setSelected(_isSelected);
					pNode.parentSel(_isSelected);
				}else{//半选,选中并状态为半选 或 不选中且状态为半选
					pNode.setHalf(index>0);
					pNode.setSelected(!_isSelected);
					pNode.parentSel(!_isSelected);
				}
			}else{
				int hindex = 0;
				for(int i=0;i<pNode.children.size();i++){
					CheckBoxTreeNode pChildNode = (CheckBoxTreeNode)pNode.children.get(i);
					if(pChildNode.isSelected()){
						index++;
					}
					if(pChildNode.isSelected() || pChildNode.isHalf()){
						hindex++;
					}
				}
				// A clear that still leaves every sibling selected marks the parent selected and
				// stops the climb here.
				if(index == pNode.children.size()){
					pNode.setSelected(!_isSelected);
				}else{//半选
					pNode.setHalf(hindex>0);	//可能存在多个子节点全半选择,父节点也为半选择
					pNode.setSelected(_isSelected);
					pNode.parentSel(_isSelected);
				}
			}
		}
	}
	
	/**
	 * Children go first, so parentSel counts the updated subtree.
	 */
	public void setSelectedAll(boolean _isSelected) {
		this.vo.setSelect(_isSelected);
		childSel(_isSelected);
		parentSel(_isSelected);
	}
	public boolean isHalf() {
		return isHalf;
	}
	public void setHalf(boolean isHalf) {
		this.isHalf = isHalf;
	}
}
