/*
 * Wraps a JCTree in a scroll pane and builds it from a flat SssxVo list. Each item is linked to
 * its parent through the parent code, starting from "SX" under a hidden root. setModel then
 * installs the selection listener and renderer, expands every branch and opens the default node.
 * defaultNode and lisenler are static, so the renderer reads them without a reference. Each
 * setModel call replaces lisenler, but defaultNode is replaced only when a matching code is found.
 * InitData and main build a sample list and show the tree in a frame.
 */
package com.mitetia.etp.gui.sssxbl.menutree;

import com.mitetia.etp.gui.sssxbl.SssxblPane;

import craky.componentc.JCScrollPane;
import craky.componentc.JCTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.border.MatteBorder;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class SssxblMenuTree  extends JCScrollPane {
	private static final long serialVersionUID = -4002800638336890761L;
  CheckBoxTreeNode rootNode;
  /**
   * Filled only by InitData; setModel works on whatever list it is given.
   */
  List<SssxVo> data = new ArrayList<SssxVo>();
  JCTree tree ;
  public static CheckBoxTreeNode defaultNode ;//默认打开节点
  public static  CheckBoxTreeNodeSelectionListener lisenler;//树节点及其选中事件
  
  /**
   * 设置节点数据
   * @param sssxlst
   * @param sssxblPane
   */
  public void setModel(List<SssxVo> sssxlst,SssxblPane sssxblPane) {
	SssxVo vo = new SssxVo();
	vo.setFlmc("所有信息");
 	rootNode = new CheckBoxTreeNode(vo);
 	rootNode.setLevel(0);
 	// Only items whose parent code is "SX" become top-level; items whose parent chain never
 	// reaches "SX" are left out of the tree.
 	setTree(rootNode, "SX", sssxlst);
 	tree = new JCTree();
 	DefaultTreeModel model = new DefaultTreeModel(rootNode);
    tree.setRootVisible(false);
    // The new listener also goes into the static field, so the renderer and later callers see the
    // listener of the most recent setModel call.
    tree.addTreeSelectionListener(lisenler=new CheckBoxTreeNodeSelectionListener(sssxblPane));
    
    tree.setModel(model);
    tree.setCellRenderer(new CheckBoxTreeCellRenderer(this));
    tree.setBorder(new MatteBorder(5, 5, 5, 1, Color.white));
    tree.setToggleClickCount(1); // 设置单击节点就可以展开或折叠那些拥有子节点的那些节点
    // Starts at the root so every branch ends up expanded, while the root itself stays hidden.
    expandAll(tree, new TreePath(rootNode));
    setHeaderVisible(false);
    setViewportView(tree);
    setInsideBorder(null);
    setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    
    //默认打开指定节点
    if(defaultNode!=null&&lisenler!=null)
    {
    	// Loads the default leaf's data directly without touching the tree's selection model; the
    	// renderer still shows that row as selected because no selection has happened yet.
    	lisenler.selectNode(defaultNode);
    }
  }
  
  /**
   * For each node the whole list is scanned for items whose parent code equals dm, and children
   * are added in list order. With the sample data, "SX" gives SX001 and SX002, then SX001 gives
   * SX110 and SX120, and SX120 gives SX121 and SX122. Parent links must form a tree, because a
   * code that is its own ancestor would recurse without end. Returns true when at least one child
   * was added.
   */
  private boolean setTree(CheckBoxTreeNode node,String dm,List<SssxVo> sssxlst)
  {
	  boolean isLeaf=false;
	  for(int i=0;i<sssxlst.size();i++)
	  {
		  if(dm.equals(sssxlst.get(i).getSjflbh())){
			  SssxVo vo = sssxlst.get(i);
			  CheckBoxTreeNode tmpNode = new  CheckBoxTreeNode(vo);
			  // Root is 0, so top-level categories get 1 and their children 2.
			  tmpNode.setLevel(node.getLevel()+1);
			  setTree(tmpNode,vo.getFlbm(),sssxlst);
			  node.add(tmpNode);
			  // The node with this code becomes the default; if the code appears more than once,
			  // the last match wins.
			  if("SX60102".equals(vo.getFlbm()))
			  {
				 defaultNode=tmpNode; 
			  }
			  isLeaf=true;
		  }
	  }
	  return isLeaf;
  }

  /**
   * Sample three-level data: two top-level categories under "SX", with further children under
   * SX001, SX120 and SX220.
   */
  private void InitData() {
	SssxVo vo = new SssxVo();
	vo.setFlbm("SX001");
	vo.setFlmc("申请类");
	vo.setSjflbh("SX");
	data.add(vo);
	
	vo = new SssxVo();
	vo.setFlbm("SX110");
	vo.setFlmc("税务登记(9)");
	vo.setSjflbh("SX001");
	data.add(vo);
	
	vo = new SssxVo();
	vo.setFlbm("SX120");
	vo.setFlmc("发票类");
	vo.setSjflbh("SX001");
	data.add(vo);
	
	vo = new SssxVo();
	vo.setFlbm("SX121");
	vo.setFlmc("房屋土地车船(9)");
	vo.setSjflbh("SX120");
	data.add(vo);
	
	vo = new SssxVo();
	vo.setFlbm("SX122");
	vo.setFlmc("外出经营(2)");
	vo.setSjflbh("SX120");
	data.add(vo);
	
	vo = new SssxVo();
	vo.setFlbm("SX002");
	vo.setFlmc("备案类");
	vo.setSjflbh("SX");
	data.add(vo);
	
	vo = new SssxVo();
	vo.setFlbm("SX220");
	vo.setFlmc("企业所得税");
	vo.setSjflbh("SX002");
	data.add(vo);
	
	vo = new SssxVo();
	vo.setFlbm("SX210");
	vo.setFlmc("个人所得税(5)");
	vo.setSjflbh("SX002");
	data.add(vo);
	
	vo = new SssxVo();
	vo.setFlbm("SX221");
	vo.setFlmc("预缴期备案(15)");
	vo.setSjflbh("SX220");
	data.add(vo);
	
	vo = new SssxVo();
	vo.setFlbm("SX222");
	vo.setFlmc("汇缴期备案(25)");
	vo.setSjflbh("SX220");
	data.add(vo);
	
  }
 
  /**
   * Stand-alone demo that shows the sample tree in a 700x500 frame with no business pane attached.
   */
  public static void main(String a[])
  {
	  //1.创建主窗体
	    JFrame  jFrame = new JFrame();
	    //2.创建窗体标题
	    jFrame.setTitle("文书处理");
	    
	    //3.设置窗体关闭方式。默认为隐藏窗体
	    jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    jFrame.setSize(700, 500);
	    jFrame.setLayout(new BorderLayout(5,0));
	    jFrame.setLocationRelativeTo(null);
	    SssxblMenuTree smt = new  SssxblMenuTree();
	    smt.InitData();
	    smt.setModel(smt.data,null);
	    jFrame.add(smt, BorderLayout.CENTER);
	  //使窗体内所有的组件自适应并显示窗体
	    jFrame.pack();
	    
	   
	    jFrame.setVisible(true);
  }
  /**
   * Depth-first: each child path is expanded and then recursed into, so every branch below ppath
   * is opened.
   */
  private void expandAll(JCTree tree,TreePath ppath)
  {
	  CheckBoxTreeNode node = (CheckBoxTreeNode)ppath.getLastPathComponent();
	   if(node.getChildCount()>=0){
	    for (Enumeration<?> e = node.children(); e.hasMoreElements();) {
	     CheckBoxTreeNode n = (CheckBoxTreeNode)e.nextElement();
	     TreePath path = ppath.pathByAddingChild(n);
	      tree.expandPath(path);
	      expandAll(tree,path);
	    }
	   }
	   else{
	    return;
	   }
  }
}
