/*
 * Loads the table rows for the leaf chosen in the menu tree. It takes the leaf's code, queries the
 * service with it and pushes the result into the pane's paged table. The last loaded code is
 * remembered, so selecting the same leaf again does nothing. The first selection is also recorded
 * so the renderer stops highlighting the default node. SssxblMenuTree also calls selectNode
 * directly to open the default node.
 */
package com.mitetia.etp.gui.sssxbl.menutree;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.sssxbl.SssxblPane;

import craky.componentc.JCTable;

import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.tree.TreePath;

public class CheckBoxTreeNodeSelectionListener implements TreeSelectionListener {
	private SssxblPane pane;
	/**
	 * Code of the last loaded leaf, null before the first load.
	 */
	String oldcmd;//老节点
	public boolean isSelectedBefore=false;//是否点击过节点
	public CheckBoxTreeNodeSelectionListener(SssxblPane pane){
		this.pane = pane;
	}
	
	/**
	 * 选中树节点
	 */
	 public void selectNode(CheckBoxTreeNode node){
		 // Branch nodes load nothing; they only expand or collapse.
		 if(node.isLeaf()){
				String cmd = node.getNodebm();
				if(cmd.equals(oldcmd)){
					return;
				}
				oldcmd = cmd;
				JCTable jt = pane.getTable().getTable();
				// A fresh TableRowSorter on the current model is installed while the page data is
				// replaced, then cleared, leaving the refreshed table unsorted.
				pane.getTable().getTable().setRowSorter(new TableRowSorter<TableModel>(jt.getModel()));
				List<NsrzhYwgnmkdy> data = SpringBeanManager.
						sssxblService.queryNsrzhYwgnmkdyByFlbm(cmd);
				pane.getTable().setPageData(data);
				pane.getTable().getTable().setRowSorter(null);
				pane.getTable().refreshTable();
			}
	 }

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		TreePath path = e.getPath();
		if(path!=null){
			// Set once and never cleared, so the default-row highlight in the renderer stops for
			// good after the first selection event.
			if(!isSelectedBefore){
				isSelectedBefore = true;
			}
			CheckBoxTreeNode node =
			    (CheckBoxTreeNode)path.getLastPathComponent();
			selectNode(node);
		}
	}
	/**
	 * 是否点击过节点
	 */
	public boolean isSelectedBefore(){
		return isSelectedBefore;
	}
}
