/*
 * Shows a list of ZyRequestVo rows in a paged table inside a document-modal dialog titled
 * 社保减员登记结果, with a header component above the table. Each constructor loads lookup lists into
 * static fields and then builds the header, an input-type bar and the table, in that order. The
 * bar reads the loaded lists and the table reads the row list. The static lists and combo boxes
 * are shared by every instance and replaced on each construction. The three-argument form hides a
 * BcpzFrame and stays hidden itself; on closing it disposes both through disposeSbframe and clears
 * the current user's stored list.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etax.biz.xxwh.service.XxwhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.xxwh.model.GjdqVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.bcpz.BcpzFrame;
import com.mitetia.etp.gui.sb.sbf.SbfHeadMsgComponent;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SbfJydjResultFrame  extends JCDialog implements ActionListener{

	private static final long serialVersionUID = 8780123621065358411L;
	private XxwhService xxwhService;
    private Window frame;
    private EmptyComponent panel;
    private JPanel barPane;
    private JCTextField cxxmText;
    private JMapComboBox cxztCom;
    private JMapComboBox cxzjlxCom;
    private JMapComboBox yglxCom;
    private JCTextField cxzjhmText;
    private JMPageTable pageTable;

    /**
     * These are static, so every instance shares one copy; sfzmlbData, sfzmlbMap and gjdqData are
     * replaced by initComboData, and srlxCom and sfzmlxCom by initPanel, each time a dialog is
     * built.
     */
    public static Vector<Object> zjlxData;
    public static Vector<Object> rzztData;
    public static Vector<Object> gjdqData;
    public static Vector<Object> ygfsData;
    public static Vector<Object> yglxData;
    public static Vector<Map<String,String>> sfzmlbData;
    public static Map<String,String> sfzmlbMap;
    public static JMapComboBox srlxCom;
    public static JMapComboBox sfzmlxCom;
    public static EmptyComponent infocom;

    /**
     * Row objects shown in the table; the getters named in initTablePane are called on them, and
     * getPageTableData swaps a null list for an empty one.
     */
    private List<ZyRequestVo> data;
    
	private BcpzFrame bcpzFrame;
    
    /**
     * Shows the dialog at once; setVisible(true) on a document-modal dialog blocks, so this
     * constructor returns only after the dialog is closed.
     */
    public SbfJydjResultFrame(Window frame, List<ZyRequestVo> data) {
    	super(frame, "社保减员登记结果", Dialog.ModalityType.DOCUMENT_MODAL);
            ((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
            Dimension fullScreen = Toolkit.getDefaultToolkit().getScreenSize();
            // Takes the full screen width and 40 less than the screen height; for example, a
            // 1920x1080 screen gives a 1920x1040 dialog.
            this.setSize(fullScreen.width, fullScreen.height-40);
            this.setResizable(false);
            this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
            this.setLocationRelativeTo(frame);
            this.frame=frame;
            this.xxwhService=SpringBeanManager.xxwhService;
            // Must run before initPanel, which feeds sfzmlbData into sfzmlxCom, and data must be
            // set before initTablePane builds the table model from it.
            initComboData();
            this.data=data;
            panel=new EmptyComponent();
            panel.setLayout(new BorderLayout());
            initInfoPanel();
            initPanel();
            initTablePane();
            add(panel, BorderLayout.NORTH);
            add(pageTable,BorderLayout.CENTER);
            this.setVisible(true);
	}

	/**
	 * Builds the same dialog but leaves it hidden, so the caller must call setVisible(true);
	 * bcpzFrame must be non-null because it is hidden right away.
	 */
	public SbfJydjResultFrame(Window frame, List<ZyRequestVo> data,BcpzFrame bcpzFrame) {
            super(frame,"社保减员登记结果",Dialog.ModalityType.DOCUMENT_MODAL);
            ((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
            Dimension fullScreen = Toolkit.getDefaultToolkit().getScreenSize();
            this.setSize(fullScreen.width, fullScreen.height-40);
            this.setResizable(false);
            this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
            this.setLocationRelativeTo(frame);
            this.frame=frame;
            this.xxwhService=SpringBeanManager.xxwhService;
            initComboData();
            this.data=data;
            this.bcpzFrame=bcpzFrame;
            bcpzFrame.setVisible(false);
            panel=new EmptyComponent();
            panel.setLayout(new BorderLayout());
            initInfoPanel();
            initPanel();
            initTablePane();
            add(panel, BorderLayout.NORTH);
            add(pageTable,BorderLayout.CENTER);
            // Closing from the window frame also disposes bcpzFrame and clears the user's list,
            // which DISPOSE_ON_CLOSE alone does not do.
            addWindowListener(new WindowAdapter(){
                @Override
                public void windowClosing(WindowEvent e) {
                    disposeSbframe();
                }
            });
            this.setVisible(false);
        }

    /**
     * Clears the table's page data, disposes this dialog and the BcpzFrame if one was given, then
     * sets the current user's zydj list to null, so callers that still need that list must read it
     * first.
     */
    public void disposeSbframe(){
            this.getPageTable().setPageData(null);
			dispose();
			if(bcpzFrame !=null){
				bcpzFrame.dispose();
			}
			CurrentUser.setZydjList(null);
    }

    private void initComboData(){

        // The first four characters of getSbgljgDm() select which certificate types are kept; a
        // code shorter than four characters makes substring throw.
        String sbgljgdm=CurrentUser.getDwsbdjxx().getSbgljgDm().substring(0, 4);
        // 初始化身份证明类别
        sfzmlbData = new Vector<Map<String, String>>();
        sfzmlbMap = new HashMap<String, String>();
        List<SbfDmVO> zmlbs=SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
        for(SbfDmVO vo :zmlbs){
            HashMap<String, String> map=new HashMap<String, String>();
            // A code of the form prefix@@code is kept only when sbgljgdm starts with the prefix,
            // and it is stored under the part after @@; for example, "37@@6" with sbgljgdm "3701"
            // is stored under "6", and with "4401" it is dropped.
            if(vo.getDm().trim().contains("@@")){
                String[] ar=vo.getDm().trim().split("@@");
                if(sbgljgdm.startsWith(ar[0])){
                    map.put(ar[1], vo.getMc_j().trim());  
                    // For a repeated code, sfzmlbMap keeps the last name, while sfzmlbData gets
                    // one entry per occurrence.
                    sfzmlbMap.put(ar[1], vo.getMc_j().trim());
                    sfzmlbData.add(map);
                }
            } else {
                map.put(vo.getDm().trim(),vo.getMc_j().trim());
                sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
                sfzmlbData.add(map);
            }
        }
        // 初始化国籍
        Iterator<?> it = xxwhService.queryGjdq().iterator();
        gjdqData = new Vector<Object>();
        while(it.hasNext()){
            GjdqVO gjdqvo = (GjdqVO)it.next();
            HashMap<String,String> map = new HashMap<String,String>();
            map.put(gjdqvo.getGjdm().trim(),gjdqvo.getGjdqjc());
            gjdqData.add(map);
        }


    }

    /**
     * Puts the component returned by SbfHeadMsgComponent.getComponent() at the top of panel and
     * draws a light gray line under panel.
     */
    private void initInfoPanel(){
        infocom=new EmptyComponent();
        infocom=SbfHeadMsgComponent.getComponent();
        panel.add(infocom, BorderLayout.NORTH);
        panel.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.LIGHT_GRAY));
    }

    /**
     * Builds the input-type bar: srlxCom offers keys "0", "1" and "2" with key "0" selected, and
     * sfzmlxCom, filled from sfzmlbData, starts hidden.
     */
    private void initPanel(){
        barPane=new JPanel();
        barPane.setBackground(new Color(247, 247, 247));
        barPane.setLayout(new LineLayout(2, 0, 0, 0));
        barPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.LIGHT_GRAY));
        JCLabel qskssq = new JCLabel("请选择输入类型：");
        qskssq.setHorizontalAlignment(JCLabel.RIGHT);
        qskssq.setPreferredSize(new Dimension(110, 23));
        barPane.add(qskssq,"Start");

        srlxCom=new JMapComboBox();
        srlxCom.setPreferredSize(new Dimension(115, 25));

        Vector<Object> srlxData= new Vector<Object>();
        HashMap map =new HashMap();
        map.put("0","姓名");
        srlxData.add(map);
        map =new HashMap();
        map.put("1","身份证明号码");
        srlxData.add(map);
        map =new HashMap();
        map.put("2","个人社保号");
        srlxData.add(map);

        srlxCom.updateData(srlxData);
        srlxCom.setSelectedIndex(0);
        barPane.add(srlxCom,"Start");
        sfzmlxCom=new JMapComboBox();
        sfzmlxCom.setPreferredSize(new Dimension(115, 25));
        sfzmlxCom.updateData(sfzmlbData);
        sfzmlxCom.setVisible(false);
        barPane.add(sfzmlxCom,"Start");
        // Reacts only to SELECTED events, and each item is a one-entry map, so keys[0] is its only
        // key. Choosing "1" shows sfzmlxCom and preselects code "6" when sfzmlbMap has it; any
        // other key hides it.
        srlxCom.addItemListener(new ItemListener(){
                                        @Override
                                        public void itemStateChanged(ItemEvent e) {
                                            if(e.getStateChange()== ItemEvent.SELECTED){
                                                HashMap<String,String> item=(HashMap<String,String>)e.getItem();
                                                String[] keys=new String[item.size()];
                                                item.keySet().toArray(keys);
                                                if(keys[0].equals("1")){
                                                    sfzmlxCom.setVisible(true);
                                                    if(sfzmlbMap.containsKey("6")){
                                                        sfzmlxCom.setSelectedValue("6");
                                                    }
                                                }else{
                                                    sfzmlxCom.setVisible(false);
                                                }
                                            }
                                        }});
    }

    private void initTablePane(){
        pageTable = new JMPageTable();
        pageTable.getTable().setRowSelectionAllowed(true);
        pageTable.getTable().setRowHeight(36);

        // 定义Table展示的Columns
        String[] columns_name={"序号 ", "变更原因", "姓名", "身份证明号码", "身份证明类别", "性别", "个人社保号", "户籍类型", "用工形式", "人员类别", "人员状态","处理结果 "};
        Class<?>[] columnsClass=new Class<?>[12];
        for(int i=0;i<columnsClass.length;i++){
            columnsClass[i]=SbfJyResultRowRenderer.class;
        }
        String[] getMethodsName={"getId"
                ,"getBgyymc"
                ,"getXm"
                ,"getSfzmhm"
                ,"getSfzmlbmc"
                ,"getXbmc"
                ,"getGrsbh"
                ,"getHjlxmc"
                ,"getYgxsmc"
                ,"getRylbmc"
                ,"getRyztmc"
                ,"getJySm"};

        pageTable.setTableModel(columns_name, columnsClass, getMethodsName, data);
        pageTable.setRefreshVisible(false);
	    // 设置Table列宽
		int[] columnsWidth={35,120,100,140,100,100,140,120,100,100,100,200};
		int columnWidthModel[]={1,1,1,1,1,1,1,1,1,1,1,1};
		pageTable.setColumnsWidthData(columnsWidth, columnWidthModel);
	    // 设置Table行分页对象
		pageTable.setObject(this, "getPageTableData");
    }
    /**
     * Replaces a null list with an empty one and keeps it, so later calls return that same list.
     */
    public List<?> getPageTableData(){
        if(data==null){
            data=new ArrayList<ZyRequestVo>();
        }
        return data;
    }

    public JMPageTable getPageTable(){
        return pageTable;
    }

    public JCTextField getCxxmText(){
        return cxxmText;
    }

    public JMapComboBox getCxztCom(){
        return cxztCom;
    }

    public JMapComboBox getCxzjlxCom(){
        return cxzjlxCom;
    }

    public JCTextField getCxzjhmText(){
        return cxzjhmText;
    }
    public JMapComboBox getYglxCom(){
        return yglxCom;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

}
