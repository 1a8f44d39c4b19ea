/*
 * Modal dialog that shows a checkbox tree of roles for the user yhbh and pre-checks the roles that
 * user already holds. Save walks the tree, collects the codes of checked nodes and their
 * ancestors, and builds one Yhsq record per distinct code. The records are sent to the remote
 * service first through tbqyxxqx. Only if that succeeds are they written locally with yhsqService,
 * as an add for a user with no grants yet or an update otherwise. Cancel closes without writing.
 */
package com.mitetia.etp.gui.setting.yhsp;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.xtsz.model.Yhjs;
import com.mitetia.etax.bizimpl.xtsz.model.Yhsq;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dbtx.xxdy.CheckBoxTreeCellRenderer;
import com.mitetia.etp.gui.dbtx.xxdy.CheckBoxTreeNodeSelectionListener;
import com.mitetia.etp.gui.qyxx.EventHandler;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCMessageBox;
import craky.componentc.JCScrollPane;
import craky.componentc.JCTree;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class YhspFrame extends JCDialog {

    private static final long serialVersionUID = -5643205113146737631L;
    /**
     * These strings match the names of btnqdSearch_Click and btnqxSearch_Click, and each is passed
     * to EventHandler together with this dialog, so renaming a handler means changing its string
     * here.
     */
    final String qdqxMethodname = "btnqdSearch_Click";// 确定
    final String qxqxMethodname = "btnqxSearch_Click";// 取消
    /**
     * Built by initTree and walked by btnqdSearch_Click, so the tree must exist before Save can
     * work; the constructor guarantees this.
     */
    CheckBoxTreeNode rootNode;
    /**
     * SJBM value used to query the top-level roles.
     */
    String rootsjbm="0";
    private String yhbh;
    /**
     * Set by btnqdSearch_Click to addywlx or editywlx, then read back to choose between addlistqx
     * and updatelistqx.
     */
    private String ywlx;
    /**
     * yxbz and xybz are written as "1" into every record sent and stored.
     */
    final String yxbz = "1";// 有效标识
    final String xybz = "1";// 协议标识
    /**
     * ywlx codes sent with each synced item: 1 for a first grant, 3 for replacing existing grants,
     * 4 for clearing them.
     */
    final String addywlx = "1";
    final String editywlx = "3";
    final String delywlx = "4";
    

    public String getYwlx() {
        return ywlx;
    }


    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    /***
     * 构造方法
     */
    public YhspFrame(EtpApp etpApp, String yhbh) {
        super(etpApp.getMainFrame(), "用户授权设置", Dialog.ModalityType.DOCUMENT_MODAL);
        setModal(true);
        setResizable(false);
        setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
        ((JPanel)getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        setSize(new Dimension(280, 400));
        this.setLocationRelativeTo(this.getOwner());
        // yhbh must be set before initTree, which queries the user's roles with it; initTree ends
        // by showing the modal dialog, so the constructor returns only after the dialog closes.
        this.setYhbh(yhbh);
        // 初始化数据
        initTree();
    }

    /**
     * 初始化数据
     */
    private void initTree() {
        // Builds up to four levels under a fixed root, finding each level's children by calling
        // queryyjListqx with the parent's JSBM as SJBM. Each label is the name followed by the
        // code in parentheses, and Save parses the code back out of that text.
        JCTree tree = new JCTree();
        // 得到用户权限
        Yhsq yjyhsq = new Yhsq();// 一级部门
        yjyhsq.setSJBM(rootsjbm);
        // Top-level roles are those whose SJBM is rootsjbm.
        List<Yhjs> listyhjs = SpringBeanManager.yhsqService.queryyjListqx(yjyhsq);
        
        Yhsq yhqx = new Yhsq();// 当前用户
        yhqx.setYHBH(this.getYhbh());
        // listjs holds the roles the user has now; a node is checked when any entry in listjs has
        // the same JSBM, found by a linear scan at each level.
        List<Yhjs> listjs = SpringBeanManager.yhsqService.queryListqx(yhqx);
        // Save recognizes the root by this exact label, so the two strings must stay identical.
        rootNode = new CheckBoxTreeNode("所有权限(00)");
        // 判断输入权限是否等于数据库中的最底层权限的数量
        List<Yhjs> listjsdy = SpringBeanManager.yhsqService.queryListjsdyqx(yhqx);
        // 判断是否全选
        if( ((listjs!=null) && (listjs.size()>0)) && (listjs.size() == listjsdy.size())){
            // The root is checked only when the user holds at least one role and the count matches
            // queryListjsdyqx's count, for example 12 and 12; only counts are compared, not codes.
            rootNode.setSelected(true);
        }
        for(int i=0; i<listyhjs.size(); i++){
            CheckBoxTreeNode nodeyj = new CheckBoxTreeNode(listyhjs.get(i).getJSMC()+"("+listyhjs.get(i).getJSBM()+")");
            Yhsq mjyhsq = new Yhsq();// 二级部门
            mjyhsq.setSJBM(listyhjs.get(i).getJSBM());
            List<Yhjs> listmjyhjs = SpringBeanManager.yhsqService.queryyjListqx(mjyhsq);
            // 添加权限
            for( int t = 0; t < listjs.size(); t++){
                if(listjs.get(t).getJSBM().equals(listyhjs.get(i).getJSBM())){
                    nodeyj.setSelected(true);
                }
            }
            for( int j = 0; j<listmjyhjs.size(); j++){
                CheckBoxTreeNode nodemj = new CheckBoxTreeNode(listmjyhjs.get(j).getJSMC()+"("+listmjyhjs.get(j).getJSBM()+")");
                Yhsq twoyhsq = new Yhsq();// 三级部门
                twoyhsq.setSJBM(listmjyhjs.get(j).getJSBM());
                List<Yhjs> listthreeyhjs = SpringBeanManager.yhsqService.queryyjListqx(twoyhsq);
                nodeyj.add(nodemj);
                // 添加权限
                for(int t = 0; t < listjs.size(); t++){
                    if(listjs.get(t).getJSBM().equals(listmjyhjs.get(j).getJSBM())){
                        nodemj.setSelected(true);
                    }
                }
                // Below the second level, children are added only when the query returns a
                // non-empty list.
                if(listthreeyhjs!=null && listthreeyhjs.size()>0){
                    for( int h = 0; h < listthreeyhjs.size(); h++){
                        CheckBoxTreeNode nodethree = new CheckBoxTreeNode(listthreeyhjs.get(h).getJSMC()+"("+listthreeyhjs.get(h).getJSBM()+")");
                        Yhsq fouryhsq = new Yhsq(); // 四级部门
                        fouryhsq.setSJBM(listthreeyhjs.get(h).getJSBM());
                        List<Yhjs> listfouryhjs = SpringBeanManager.yhsqService.queryyjListqx(fouryhsq);
                        nodemj.add(nodethree);
                        // 添加权限
                        for(int t = 0; t < listjs.size(); t++){
                            if(listjs.get(t).getJSBM().equals(listthreeyhjs.get(h).getJSBM())){
                                nodethree.setSelected(true);
                            }
                        }
                        if(listfouryhjs!=null && listfouryhjs.size()>0){
                            // Fourth-level nodes are the deepest built; no query is run for their
                            // children.
                            for( int l = 0; l < listfouryhjs.size(); l++){
                                CheckBoxTreeNode nodefour = new CheckBoxTreeNode(listfouryhjs.get(l).getJSMC()+"("+listfouryhjs.get(l).getJSBM()+")");
                                Yhsq fiveyhsq = new Yhsq(); // 五级部门
                                fiveyhsq.setSJBM(listfouryhjs.get(l).getJSBM());
                                nodethree.add(nodefour);
                                // 添加权限
                                for(int t = 0; t < listjs.size(); t++){
                                    if(listjs.get(t).getJSBM().equals(listfouryhjs.get(l).getJSBM())){
                                        nodefour.setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            rootNode.add(nodeyj);
        }
        DefaultTreeModel model = new DefaultTreeModel(rootNode);
        tree.addMouseListener(new CheckBoxTreeNodeSelectionListener());
        tree.setModel(model);
        tree.setCellRenderer(new CheckBoxTreeCellRenderer());
        JPanel ecButton = new JPanel();
        ecButton.setBackground(new Color(255, 255, 255, 210));
        ecButton.setLayout(new LineLayout(5, 0, 10, 5, 5, 0, 0, 0));
        JCButton btnOk = new JCButton("保存");
        // Save and Cancel reach the handler methods by the names held in qdqxMethodname and
        // qxqxMethodname.
        btnOk.addActionListener(new EventHandler(this, qdqxMethodname));
        btnOk.setPreferredSize(new Dimension(60, 20));
        JCButton btnCancle = new JCButton("取消");
        btnCancle.addActionListener(new EventHandler(this, qxqxMethodname));
        btnCancle.setPreferredSize(new Dimension(60, 20));
        ecButton.add(btnOk, "End");
        ecButton.add(btnCancle, "End");
        JCScrollPane scroll = new JCScrollPane();
        scroll.setHeaderVisible(false);
        scroll.setViewportView(tree);
        this.getContentPane().add(scroll, BorderLayout.CENTER);
        this.getContentPane().add(ecButton, BorderLayout.SOUTH);
        // Shown last so the tree and buttons are in place; since the dialog is modal, this call
        // blocks until it closes.
        this.setVisible(true);
    }
    
    /***
     * 初始化加载数据
     * @param list 一级部门
     * @param listjs 用户对应的权限
     * 
     */
    public void inittree(List<Yhjs> list, List<Yhjs> listjs){
        // Repeats the first level of initTree's loop for the given list: one node per entry, a
        // child query with its JSBM, and a check when listjs holds the same code.
        for(int i=0; i<list.size(); i++){
            CheckBoxTreeNode nodeyj = new CheckBoxTreeNode(list.get(i).getJSMC()+"("+list.get(i).getJSBM()+")");
            Yhsq mjyhsq = new Yhsq();// 二级部门
            mjyhsq.setSJBM(list.get(i).getJSBM());
            List<Yhjs> listmjyhjs = SpringBeanManager.yhsqService.queryyjListqx(mjyhsq);
            // 添加权限
            for( int t = 0; t < listjs.size(); t++){
                if(listjs.get(t).getJSBM().equals(list.get(i).getJSBM())){
                    nodeyj.setSelected(true);
                }
            }
        }
    }

    /**
     * 方法功能描述:<b>取消</b> 方法参数描述: av 按钮事件 <br/>
     */
    public void btnqxSearch_Click(ActionEvent av){
        // Closes without touching the remote service or local data.
        dispose();
    }

    /**
     * 方法功能描述: <b>保存</b> 方法参数描述: av 按钮事件 <br/>
     */
    public void btnqdSearch_Click(ActionEvent av){
        Yhsq yhsq = new Yhsq();
        yhsq.setYHBH(this.getYhbh());
        // rst tells whether the user already has grants, which decides between the edit and add
        // paths below.
        boolean rst = SpringBeanManager.yhsqService.queryyhsq(yhsq);
        List<String> strlist = new ArrayList<String>();
        // 获取每个权限的编码，但出现重复
        Map<String, String> strmap = new HashMap<String,String>();
        boolean allzt = false;
        // Breadth-first order visits the root first; once the root is found checked, allzt forces
        // every later node checked, so a checked root saves every role.
        Enumeration<?> e = rootNode.breadthFirstEnumeration();
        while (e.hasMoreElements()){
            CheckBoxTreeNode node = (CheckBoxTreeNode) e.nextElement();
            if (node.isSelected() && node.toString().equals("所有权限(00)")) {
                allzt = true;
            } else if (allzt) {
                node.setSelected(true);
            }
            if (node.isSelected()){
                // For each checked node, the code of every node on its path is taken, skipping
                // index 0, the root. Each code is the text between the first "(" and the first
                // ")". Checking a third-level node therefore also grants its first- and
                // second-level ancestors, and strmap keeps each shared ancestor once.
                TreeNode[] nodes = node.getPath();
                for (int i = 1; i < nodes.length; i++){
                    int jsbhstart = nodes[i].toString().indexOf("(");
                    int jsbhend = nodes[i].toString().indexOf(")");
                    String jsbh = nodes[i].toString().substring(jsbhstart + 1, jsbhend);
                    strlist.add(jsbh);
                    strmap.put(jsbh, jsbh);
                }
            }
        }
        // Records are built in HashMap key order, which is not the tree order.
        Object[] mapsz = strmap.keySet().toArray();
        List<Yhsq> listyhsq = new ArrayList<Yhsq>();
        // Both branches build the same records, each with a fresh UUID; only the ywlx they set
        // differs.
        if(rst){ // 已授权用户
            // 更新数据库
            for(int i=0; i<strmap.size(); i++){
                Yhsq addyhsq = new Yhsq();
                String uuid = UUIDUtil.getUUID();
                addyhsq.setUUID(uuid);
                addyhsq.setYHBH(this.getYhbh());
                addyhsq.setXYBZ(xybz);
                addyhsq.setYXBZ(yxbz);
                addyhsq.setJSBM(strmap.get(mapsz[i]));
                listyhsq.add(addyhsq);
            }
            setYwlx(editywlx);
        }else{
            for(int i=0; i<strmap.size(); i++){
                Yhsq addyhsq = new Yhsq();
                String uuid = UUIDUtil.getUUID();
                addyhsq.setUUID(uuid);
                addyhsq.setYHBH(this.getYhbh());
                addyhsq.setXYBZ(xybz);
                addyhsq.setYXBZ(yxbz);
                addyhsq.setJSBM(strmap.get(mapsz[i]));
                listyhsq.add(addyhsq);
            }
            setYwlx(addywlx);
        }
        if(listyhsq!=null && listyhsq.size()>0){
            // The remote sync must succeed before anything is written locally; the template record
            // passes yhbh and the flags along with the list.
            if(this.tbqyxxqx(listyhsq,this.getYwlx())){
                // 更新数据库
                boolean flag = false;
                if(this.getYwlx().equals(addywlx)){
                    Yhsq addyhsq = new Yhsq();
                    addyhsq.setYHBH(this.getYhbh());
                    addyhsq.setXYBZ(xybz);
                    addyhsq.setYXBZ(yxbz);
                    flag = SpringBeanManager.yhsqService.addlistqx(addyhsq, listyhsq);
                }
                if(this.getYwlx().equals(editywlx)){
                    Yhsq addyhsq = new Yhsq();
                    addyhsq.setYHBH(this.getYhbh());
                    addyhsq.setXYBZ(xybz);
                    addyhsq.setYXBZ(yxbz);
                    flag = SpringBeanManager.yhsqService.updatelistqx(addyhsq, listyhsq);
                }
                // On success the dialog closes; on failure it stays open so the user can retry.
                if(flag){
                    // 关闭
                    JCMessageBox.createInformationMessageBox(YhspFrame.this, getTitle(), "授权成功!").open();
                    dispose();
                }else{
                    JCMessageBox.createInformationMessageBox(YhspFrame.this, getTitle(), "本地授权失败!").open();
                }   
            }else{
                JCMessageBox.createInformationMessageBox(YhspFrame.this, getTitle(), "局端同步数据授权失败!").open();
            }
        }else{
            // Nothing is checked. For a user with existing grants, one item with an empty JSBM is
            // sent with delywlx, and then updatelistqx runs with an empty list. A user with no
            // grants only gets a message.
            if(rst){ // 已授权用户
                boolean flag = false;
                Yhsq addyhsq = new Yhsq();
                String uuid = UUIDUtil.getUUID();
                addyhsq.setUUID(uuid);
                addyhsq.setYHBH(this.getYhbh());
                addyhsq.setXYBZ(xybz);
                addyhsq.setYXBZ(yxbz);
                addyhsq.setJSBM("");
                listyhsq.add(addyhsq);
                if(tbqyxxqx(listyhsq,this.delywlx)){
                    Yhsq kfdyhsq = new Yhsq();
                    kfdyhsq.setYHBH(this.getYhbh());
                    kfdyhsq.setXYBZ(xybz);
                    kfdyhsq.setYXBZ(yxbz);
                    List<Yhsq> listxqqx = new ArrayList<Yhsq>();
                    flag = SpringBeanManager.yhsqService.updatelistqx(kfdyhsq, listxqqx);
                    if(flag){
                        // 关闭
                        JCMessageBox.createInformationMessageBox(YhspFrame.this, getTitle(), "授权成功!").open();
                        dispose();
                    }else{
                        JCMessageBox.createInformationMessageBox(YhspFrame.this, getTitle(), "本地授权失败!").open();
                    }   
                }else{
                    JCMessageBox.createInformationMessageBox(YhspFrame.this, getTitle(), "局端授权失败!").open();
                }
            }else{
                JCMessageBox.createInformationMessageBox(YhspFrame.this, getTitle(), "你没有授予任何权限!").open();
            }
        }
    }
    
    /**
     * 同步数据
     */
    private boolean tbqyxxqx(List<Yhsq> list,String ywlx){
        // Returns true only when processRequest succeeds; any exception is printed and yields
        // false.
        boolean flag = false;
        try {
            PubWebServiceImpl qyxximpl = new PubWebServiceImpl("tbQyxxUSerqx", "qyxxtb",CurrentUser.get_Djxh());
            
            Map<String, String> map = new HashMap<String, String>();
            // The request starts from the service's default XML, with the businesscontent/item
            // path passed to removeNoteToInputXml before each record's item is added under
            // businesscontent.
            String reqxml = qyxximpl.getDefaultRequestXML(map);
            String rstXML = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "",
                    "/tirippackage/businesscontent/item");
            
            if(list != null && list.size() > 0){
                for( Yhsq tempyhsq : list){
                    // Each record becomes one item element; nsrbm is the current user's Djxh for
                    // every item rather than a field of the record.
                    StringBuffer sb = new StringBuffer();
                    sb.append("<item>");
                    sb.append("<ywlx>").append(ywlx).append("</ywlx>");
                    sb.append("<nsrbm>").append(CurrentUser.get_Djxh()).append("</nsrbm>");
                    sb.append("<uuid>").append(tempyhsq.getUUID()).append("</uuid>");
                    sb.append("<yhbh>").append(tempyhsq.getYHBH()).append("</yhbh>");
                    sb.append("<jsbm>").append(tempyhsq.getJSBM()).append("</jsbm>");
                    sb.append("<yxbz>").append(tempyhsq.getYXBZ()).append("</yxbz>");
                    sb.append("<xybz>").append(tempyhsq.getXYBZ()).append("</xybz>");
                    sb.append("</item>");
                    rstXML = VtdXmlOperateUtil.updateNode(rstXML, sb.toString(),
                            "/tirippackage/businesscontent");
                }
            }
            qyxximpl.setRequestXml(rstXML);
            boolean res1 = qyxximpl.processRequest();
    
            if (!res1) {
                return false;
            }
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public String getYhbh() {
        return yhbh;
    }


    public void setYhbh(String yhbh) {
        this.yhbh = yhbh;
    }
}
