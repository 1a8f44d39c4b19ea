/*
 * Each menu tree row is drawn as a panel holding one CheckBoxTreeLabel, and every call refills the
 * label's selected state, text, font and an 18x18 icon from the node. Until the shared selection
 * listener records a first selection, the row whose code matches SssxblMenuTree.defaultNode is
 * drawn as selected. That makes the default item look chosen before any click. The panel's size
 * and layout follow the label's preferred size, with the label placed at the origin.
 */
package com.mitetia.etp.gui.sssxbl.menutree;

import com.mitetia.etp.common.EtpUtil;

import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.TreeCellRenderer;

public class CheckBoxTreeCellRenderer extends JPanel implements TreeCellRenderer {

	private static final long serialVersionUID = 2234269092429009590L;
	protected CheckBoxTreeLabel label; // 节点显示的返回组件
    private SssxblMenuTree menuTree;//工具栏目树
    public CheckBoxTreeCellRenderer(SssxblMenuTree menutree) {
    	menuTree=menutree;
    	setLayout(null); // 本组件采用绝对布局方式，这样方便排列CheckBoxTreeLabel类
		add(label = new CheckBoxTreeLabel()); // 创建CheckBoxTreeLabel实例
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    setEnabled(tree.isEnabled());
    // Every value the tree passes in must be a CheckBoxTreeNode; any other node type makes this
    // cast throw ClassCastException.
    CheckBoxTreeNode cbn=(CheckBoxTreeNode)value;
    label.setEnabled(true);
    // 尚未点击过节点时，默认节点显示为选中
    if(!SssxblMenuTree.lisenler.isSelectedBefore&&cbn.getNodebm()!=null
    		&&SssxblMenuTree.defaultNode!=null
    		&&cbn.getNodebm().equals(SssxblMenuTree.defaultNode.getNodebm()))
    {
    	// This only changes the local argument for this paint, so the tree's own selection model
    	// is left unchanged.
    	selected=true;
    }
    // JTree.convertValueToText uses the node's toString, which for these nodes is the category
    // name given as the user object.
    String stringValue = tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus); // 返回文本值
    // 设置是否选中
    label.setSelected(selected);
    label.setText(stringValue); // 设置要显示的文本
    label.setFont(UIUtil.getDefaultFont());
   
    // The icon is the item icon for leaves, the open folder for expanded branches and the closed
    // folder for collapsed ones.
    if (leaf) {
			label.setIcon(EtpUtil.getIconBySize("sssx/etp_sssx_but_3.png", new Dimension(18, 18)));
		} else {
			if (expanded) {
				label.setIcon(EtpUtil.getIconBySize("sssxbl/folder-open.gif", new Dimension(18, 18)));
			} else {
				label.setIcon(EtpUtil.getIconBySize("sssxbl/folder-close.gif", new Dimension(18, 18)));
			}
		}
    // The same panel is returned for every row, which is why each property is set again on every
    // call.
    return this;
    }

    public Dimension getPreferredSize() { // 返回CheckBoxTreeCellRenderer类的首选大小
	Dimension dLabel = label.getPreferredSize(); // CheckBoxTreeLabel类的首选大小
	return new Dimension(dLabel.width, dLabel.height);
    }

    public void doLayout() { // 设置CheckBoxTreeCellRenderer类中组件的位置和大小
	Dimension dLabel = label.getPreferredSize(); // CheckBoxTreeLabel类的首选大小
	int xLabel = 0;
	int yLabel = 0;
	// Placing the label at 0,0 with its preferred size keeps the null layout in step with
	// getPreferredSize.
	label.setBounds(xLabel, yLabel, dLabel.width, dLabel.height); // 设置CheckBoxTreeLabel类的大小和位置
    }

    public void setBackground(Color color) { // 设置背景色
	// Look-and-feel default colours from the tree's UI become null, so the panel takes its
	// parent's background, while explicit application colours still pass through.
	if (color instanceof ColorUIResource) color = null; // javax.swing.plaf.ColorUIResource继承自Color类
	super.setBackground(color);
    }
}
