/*
 * Shows a modal dialog where the current user picks which information items to subscribe to.
 * Loading runs off the event thread: xxdyData fetches the items into datas, then done() either
 * builds the check-box tree through initTree or shows the error with a reload button. expandAll
 * records in vector the subscribable leaves that start selected. On save, bcProcess runs through
 * LoadingWorker, compares the current selection with that snapshot, sends it only when it differs,
 * and refreshes the snapshot on success.
 */
package com.mitetia.etp.gui.dbtx.xxdy;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCScrollPane;
import craky.componentc.JCTree;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class XxdyFrame extends JCDialog {

	private static final long serialVersionUID = 3725380749436754385L;
	
	private final Logger logger = Logger.getLogger(XxdyFrame.class);
	
	private JPanel pane;
	/**
	 * Hidden root of the tree; bcProcess walks it to collect the current choice.
	 */
	private CheckBoxTreeNode rootNode;
	private List<XxdyVo> datas;
	/**
	 * Codes of the selected subscribable leaves as last loaded or saved; this is the baseline that
	 * bcProcess compares against.
	 */
	private Vector<String> vector = new Vector<String>();
	
	public XxdyFrame(EtpApp etpApp) {
		super(etpApp.getMainFrame(), "信息订阅", Dialog.ModalityType.DOCUMENT_MODAL);
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pane = (JPanel) getContentPane();
		pane.setBorder(new EmptyBorder(0, 2, 2, 2));
		setSize(new Dimension(430, 480));
		setLocationRelativeTo(getOwner());
		// The content is set up before setVisible, since for a modal dialog setVisible does not
		// return until the dialog closes.
		loadData();
		setVisible(true);
	}
	
	/**
	 * Puts a loading label in place, then fetches on a worker thread. done() runs on the event
	 * thread and replaces the whole content pane.
	 */
	private void loadData(){
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255,255,255));
		panel.setLayout(new BorderLayout());
		JCLabel label = new JCLabel(EtpUtil.getIcon("loading.gif"));
		label.setText("正在加载订阅信息，请稍候...");
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(label,BorderLayout.CENTER);
		pane.add(panel,BorderLayout.CENTER);
		new SwingWorker<Void,Void>(){
			// Carries the result of xxdyData from the worker thread to done().
			private boolean flag;
			@Override
			protected Void doInBackground() throws Exception {
				flag = xxdyData();
				return null;
			}
			@Override
			protected void done() {
				pane.removeAll();
				if(flag){
					initTree();
				}else{
					JPanel panel = new JPanel();
					panel.setBackground(new Color(255,255,255));
					panel.setLayout(new LineLayout(15, 5, 5, 170, 5, 0, 0, 1));
					// Shows the message held by CurrentUser; xxdyData sets it when it catches an
					// exception.
					JCLabel label = new JCLabel("<html>"+CurrentUser.getErrorMsg()+"</html>");
					panel.add(label,"Start");
					JCButton cx = new JCButton("重新加载");
					cx.setPreferredSize(new Dimension(70, 23));
					cx.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							pane.removeAll();
							// Reload reruns the whole cycle, showing the loading label again.
							loadData();
							pane.validate();
						}
					});
					panel.add(cx);
					pane.add(panel,BorderLayout.CENTER);
				}
				pane.validate();
			}
		}.execute();
	}

	@SuppressWarnings("unchecked")
	private boolean xxdyData() {
		boolean flag =  false;
		try {
			PubWebServiceImpl dfwdataimpl = new PubWebServiceImpl("dfwDataService","SBZS");
			//请求xml数据
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "3");
			map.put("yhbh", CurrentUser.get_Yhbh());
			map.put("djxh", CurrentUser.get_DsdjXh());
			list.add(map);
			String reqxml = PubWebServiceImpl.getRequestXML(list, "/tirippackage/businesscontent", "condition");
			dfwdataimpl.setRequestXml(reqxml);				
			if (dfwdataimpl.processRequest()) {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(dfwdataimpl.getResult(), "/tirippackage/returntype/body/item");
				// A new list on each call, so a reload does not append to old results.
				datas = new ArrayList<XxdyVo>();
				for(VtdSelectResultWrapper temp : rst) {
					String xzdm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/xzdm");
					String flbm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/flbm");
					String flmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/flmc");
					String xmbm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/xmbm");
					String xmmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/xmmc");
					String dyfs = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dyfs");
					String selected = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/selected");
					XxdyVo vo = new XxdyVo();
					vo.setXzdm(xzdm);
					vo.setFlbm(flbm);
					vo.setFlmc(flmc);
					vo.setXmbm(xmbm);
					vo.setXmmc(xmmc);
					vo.setDyfs(dyfs);
					vo.setSelected(selected);
					datas.add(vo);
				}
				flag = true;
			}
			else{ 
				logger.info("从局端取用户信息订阅记录失败："+CurrentUser.getErrorMsg());
			}
		} catch (Exception e) {
			// Stored so that done() can display the cause.
			CurrentUser.setErrorMsg("加载用户信息订阅记录失败："+e);
			logger.info("从局端取用户信息订阅记录失败："+e);
		}
		return flag;
	}
	
	
	
	/**
	 * Builds a fixed tree: a hidden root, two groups whose xmbm is "0" and "1", one category per
	 * flbm, and one leaf per item. Runs only from done() after a successful load.
	 */
	private void initTree() {
		if(!datas.isEmpty()){
			XxdyVo vo = new XxdyVo();
			vo.setXmmc("所有信息");
			rootNode = new CheckBoxTreeNode(vo);
			vo = new XxdyVo();
			vo.setXmbm("0");
			vo.setXmmc("公共信息");
			CheckBoxTreeNode ggxx = new CheckBoxTreeNode(vo);
			rootNode.add(ggxx);
			vo = new XxdyVo();
			vo.setXmbm("1");
			vo.setXmmc("个性信息");
			CheckBoxTreeNode gxxx = new CheckBoxTreeNode(vo);
			rootNode.add(gxxx);
			
			CheckBoxTreeNode pnode;
			Map<String,CheckBoxTreeNode> ggnodes = new HashMap<String,CheckBoxTreeNode>();
			Map<String,CheckBoxTreeNode> gxnodes = new HashMap<String,CheckBoxTreeNode>();
			for(XxdyVo listvo : datas){
				// Items whose xzdm is "0" go under the first group; every other xzdm, null
				// included, goes under the second.
				if(ggxx.getNodebm().equals(listvo.getXzdm())){
					// A category node is created the first time its flbm appears, and its initial
					// check mark comes from that first item.
					if(ggnodes.get(listvo.getFlbm())==null){
						vo = new XxdyVo();
						vo.setXmbm(listvo.getFlbm());
						vo.setXmmc(listvo.getFlmc());
						vo.setSelect(!"0".equals(listvo.getSelected()));
						pnode = new CheckBoxTreeNode(vo);
						ggnodes.put(listvo.getFlbm(), pnode);
						ggxx.add(pnode);
					}
					vo = new XxdyVo();
					vo.setXmbm(listvo.getXmbm());
					vo.setXmmc(listvo.getXmmc());
					// dyfs is copied only onto leaves, so categories and groups keep a null dyfs,
					// which isDyxx treats as changeable.
					vo.setDyfs(listvo.getDyfs());
					vo.setSelect(!"0".equals(listvo.getSelected()));
					CheckBoxTreeNode node = new CheckBoxTreeNode(vo);
					ggnodes.get(listvo.getFlbm()).add(node);
				}else{
					if(gxnodes.get(listvo.getFlbm())==null){
						vo = new XxdyVo();
						vo.setXmbm(listvo.getFlbm());
						vo.setXmmc(listvo.getFlmc());
						vo.setSelect(!"0".equals(listvo.getSelected()));
						pnode = new CheckBoxTreeNode(vo);
						gxnodes.put(listvo.getFlbm(), pnode);
						gxxx.add(pnode);
					}
					vo = new XxdyVo();
					vo.setXmbm(listvo.getXmbm());
					vo.setXmmc(listvo.getXmmc());
					vo.setDyfs(listvo.getDyfs());
					vo.setSelect(!"0".equals(listvo.getSelected()));
					CheckBoxTreeNode node = new CheckBoxTreeNode(vo);
					gxnodes.get(listvo.getFlbm()).add(node);
				}
			}
			
			// Empty groups are dropped; at least one remains because datas is non-empty and each
			// item lands in one group.
			if(ggxx.getChildCount()==0){
				rootNode.remove(ggxx);
			}
			if(gxxx.getChildCount()==0){
				rootNode.remove(gxxx);
			}
			
			final JCTree tree = new JCTree();
			DefaultTreeModel model = new DefaultTreeModel(rootNode);
	        tree.setRootVisible(false);
	        tree.addMouseListener(new CheckBoxTreeNodeSelectionListener());
	        tree.setModel(model);
			tree.setCellRenderer(new CheckBoxTreeCellRenderer()); 
			tree.setBorder(new MatteBorder(1, 1, 1, 1, Color.WHITE));
			// Replays each stored leaf selection through setSelectedAll so that categories and
			// groups get their selected or half state from their leaves.
			Enumeration<?> e = rootNode.breadthFirstEnumeration();
			CheckBoxTreeNode node;
			while(e.hasMoreElements()){
				node = (CheckBoxTreeNode) e.nextElement();
				if(node.isLeaf() && node.isSelected()){
					node.setSelectedAll(true);
				}
			}
			// Must run after the replay, because it expands paths based on the derived states and
			// fills vector from the leaves.
			expandAll(tree,new TreePath(rootNode));
			
			JPanel ecButton = new JPanel();
			ecButton.setBackground(new Color(255,255,255));
			ecButton.setLayout(new LineLayout(5, 0, 10, 5, 5, 0, 0, 0));
			JCButton btnOk = new JCButton("保存");
			btnOk.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// LoadingWorker is given this dialog and the method name "bcProcess"; the
					// message box that method returns reports the save result.
					LoadingWorker loading = new LoadingWorker(XxdyFrame.this, 
							XxdyFrame.this, "bcProcess");
					loading.setProcessInfo("正在保存订阅信息，请稍候...");
					loading.execute();
				}
			});
			btnOk.setPreferredSize(new Dimension(60, 20));
			final JCButton btnCancle = new JCButton("取消");
			btnCancle.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Sends a closing event instead of disposing directly, so DISPOSE_ON_CLOSE
					// handles it the same way as the window's close button.
					XxdyFrame.this.dispatchEvent(new WindowEvent(XxdyFrame.this, WindowEvent.WINDOW_CLOSING));
				}
			});
			btnCancle.setPreferredSize(new Dimension(60, 20));
			JCLabel lb = new JCLabel("灰色项为系统默认主动推送的信息。");
			lb.setForeground(Color.RED);
			ecButton.add(lb,"Start");
			ecButton.add(btnOk,"End");
			ecButton.add(btnCancle,"End");
			
			JCScrollPane scroll = new JCScrollPane();
			scroll.setHeaderVisible(false);
			scroll.setViewportView(tree);
			scroll.setBorder(new MatteBorder(0, 0, 1, 0, Color.BLUE));
			scroll.setInsideBorder(null);
			pane.add(scroll,BorderLayout.CENTER);
			pane.add(ecButton,BorderLayout.SOUTH);
		}else{
			JPanel panel = new JPanel();
			panel.setBackground(new Color(255,255,255));
			panel.setLayout(new GridLayout());
			JCLabel label = new JCLabel("订阅信息正在维护中，请稍候重试！");
			label.setHorizontalAlignment(SwingConstants.CENTER);
			panel.add(label);
			pane.add(panel,BorderLayout.CENTER);
		}
	}
	
	/**
	 * Walks depth first, expanding each path that ends at a selected or half node, and appends the
	 * code of each selected leaf whose isDyxx is true. All leaves sit three levels below the root,
	 * so this order matches the breadth-first order that bcProcess uses, which the order-sensitive
	 * Vector.equals needs.
	 */
	private void expandAll(JCTree tree, TreePath ppath) {  
		CheckBoxTreeNode node = (CheckBoxTreeNode)ppath.getLastPathComponent();  
        if (node.getChildCount() >= 0) {  
            Enumeration<?> e = node.children(); 
            while (e.hasMoreElements()) { 
                CheckBoxTreeNode n = (CheckBoxTreeNode) e.nextElement();  
                TreePath path = ppath.pathByAddingChild(n); 
                if(n.isSelected() || n.isHalf()){
                	tree.expandPath(path);  
                }
                if(n.isLeaf() && n.isSelected() && n.isDyxx()){
                	vector.add(n.getNodebm());
                }
                expandAll(tree, path);
            }  
        }  
	}  
	
	/**
	 * Collects the codes of selected leaves whose isDyxx is true, in breadth-first order, and
	 * sends them as type "4" only when the list differs from vector. Returns the message box for
	 * the caller to show.
	 */
	public JCMessageBox bcProcess() {
		JCMessageBox box = null;
		Enumeration<?> es = rootNode.breadthFirstEnumeration();
		CheckBoxTreeNode node;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Vector<String> tempv = new Vector<String>();
		while(es.hasMoreElements()){
			node = (CheckBoxTreeNode) es.nextElement();
			if(node.isLeaf() && node.isSelected() && node.isDyxx()){
				tempv.add(node.getNodebm());
				Map<String, String> map = new HashMap<String, String>();
				map.put("xmbm", node.getNodebm());
				list.add(map);
			}
		}
		// Example: vector holds A and B and the user clears B; tempv then holds only A, the lists
		// differ, and a request goes out.
		if(!vector.equals(tempv)){
			try {
				PubWebServiceImpl dfwdataimpl = new PubWebServiceImpl("dfwDataService","SBZS");
				//请求xml数据
				
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", "4");
				map.put("yhbh", CurrentUser.get_Yhbh());
				map.put("djxh", CurrentUser.get_DsdjXh());
				String reqxml = dfwdataimpl.getRequestXML(map, "/tirippackage/businesscontent", "condition"); 
				// With nothing selected, the request carries only the condition block.
				if(!list.isEmpty()){
					reqxml = dfwdataimpl.addXmlNode(reqxml, list, "/tirippackage/businesscontent", "item");
				}
				dfwdataimpl.setRequestXml(reqxml);				
				if (dfwdataimpl.processRequest()) {
					// The snapshot is replaced only after the request succeeds, so a failed save
					// can be retried with the same choice.
					vector.clear();
					vector.addAll(tempv);
					box = JCMessageBox.createInformationMessageBox(XxdyFrame.this, "成功", "订阅信息保存成功！");
				}
				else{ 
					box = JCMessageBox.createErrorMessageBox(XxdyFrame.this, "错误", CurrentUser.getErrorMsg());
				}
			} catch (Exception e) {
				logger.info("保存订阅信息失败："+e);
				box = JCMessageBox.createErrorMessageBox(XxdyFrame.this, "错误", 
						"订阅信息保存失败："+e);
			}
		}else{
			box = JCMessageBox.createInformationMessageBox(XxdyFrame.this, "提示", 
					"您的订阅信息未变，无需重复保存！");
		}
		return box;
	}		
}
