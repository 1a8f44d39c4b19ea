/*
 * A modal dialog for looking up registration records by a new taxpayer ID and choosing one of
 * them. The user types an ID and presses the confirm button. actionPerformed rejects a blank
 * entry, and initTableData rejects an ID equal to the current taxpayer's. Otherwise initTableData
 * calls Ws.sssqInitDataXml with the matter code and the ID, turns each returned jbxx node into a
 * Zxswdjxx row, and fills the table. Double-clicking a row stores it in zxswdjxx and closes the
 * dialog, and the caller then reads it through getZxswdjxx.
 */
package com.mitetia.etp.gui.ws.newws.zxswdj;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.qyfp.WldzMgr;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowRenderer;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTableHeader;
import craky.componentc.JCTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class ZxswdjFrame extends JCDialog implements ActionListener {
	
	private static final long serialVersionUID = 7970725369091955978L;
	private JMapComboBox xmCombo;
	private JCTextField nsrsbhTextField;
	 private JMNorTable table;//列表
	 /**
	  * Holds the row chosen by double-click. It stays unset if the dialog is closed without a
	  * choice, unless it was given through the setter.
	  */
	 private Zxswdjxx  zxswdjxx;
	 public static WldzMgr wldzMgr;
	 /**
	  * Sent as "sssx_dm" in the lookup request.
	  */
	 public String sssxdm;
	 /**
	  * The taxpayer being cancelled. A lookup for this same ID is refused.
	  */
	 public String nsrsbh;
	 
	 public Zxswdjxx getZxswdjxx() {
		return zxswdjxx;
	}
	 public void setZxswdjxx(Zxswdjxx zxswdjxx) {
		this.zxswdjxx = zxswdjxx;
	}
	/**
	 * These three arrays are parallel: index i gives a column's header, its renderer and the
	 * Zxswdjxx getter name. A column added to one must be added to the other two at the same
	 * position.
	 */
	final String[] columns_name = { "登记序号 ", "纳税人名称 " ,"主管税务机关","课征主体登记类型","生产经营地址","纳税人状态名称","纳税人识别号"};
	final Class<?>[] columnsClass = { RowRenderer.class, RowRenderer.class,  RowRenderer.class,  RowRenderer.class,  RowRenderer.class,
			RowRenderer.class,  RowRenderer.class };
	final String[] getMethodsName = { "getDjxh", "getNsrmc",  "getNsrzgswjg",  "getKzztdjlx",  "getScjydz",
		"getNsrztmc",  "getNsrsbh" };
	private Vector<HashMap<String, String>> vec;
	private JMapComboBox xysList;
	 public ZxswdjFrame(WsCllFrame sbframe,String sssxdm,String nsrsbh){
		 super(sbframe, Dialog.ModalityType.APPLICATION_MODAL);
		 this.setTitle("注销税务登记查询信息");
		 // The fields are set before initUI because initUI makes the modal dialog visible. The
		 // confirm handler, which reads sssxdm and nsrsbh, can run before the constructor returns.
		 this.sssxdm=sssxdm;
		 this.nsrsbh=nsrsbh;
		 ((JPanel) this.getContentPane()).setBorder( new EmptyBorder(2,2,2,2) ); 
		 this.setSize(new Dimension(1250, 600));
		 this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);  
		 this.setLocationRelativeTo(sbframe);
		 this.setResizable(false);
			initUI();
			this.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					dispose();
				}
			});
	}
	 
	private void initUI() {
       this.getContentPane().setLayout(new BorderLayout());
		JPanel centerPane = new JPanel();
		// With a null layout, every child must be placed with setBounds or it will not appear.
		centerPane.setLayout(null);
		
		JCLabel panel = new JCLabel();
		panel.setBounds(10,10,581,163);
		panel.setLayout(null);
		centerPane.add(panel);
		panel.setBorder( new EmptyBorder(15,0,0,30) ); 
		panel.setBackground( new Color(255,255,255,200));
		
		JCLabel lb1 = new JCLabel("请输入新纳税人识别号");
		lb1.setBounds(20, 15, 180, 17);
		
		
		nsrsbhTextField = new JCTextField();
		nsrsbhTextField.setBounds(150, 10, 180, 30);
		panel.add(nsrsbhTextField);
		nsrsbhTextField.setColumns(10);
		
		 table = new JMNorTable();//列表
		 ((JCTableHeader)table.getTable().getTableHeader()).setHeight(32);
		 table.getTable().setRowSelectionAllowed(true);
		 table.getTable().setRowHeight(50);
		 // The table starts with no data so the headers show before any lookup.
		 table.setTableModel(columns_name, columnsClass, getMethodsName, null);
		 // The last column, the taxpayer ID, gets zero width. Its value still stays in each row
		 // object.
		 int[] columnsWidth = { 155, 155, 155, 155,155,155,0};
		 int[] columnWidthModel = { 15, 15, 15, 15,15,15,15};
		 table.setColumnsWidthData(columnsWidth, columnWidthModel);
		 table.setBounds(10, 130, 1200, 400);
		 
		 
		JCLabel lb3 = new JCLabel("双击下列数据可设值");
		lb3.setBounds(10, 90, 130, 15);
		table.getTable().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount()==2){
					int row;
					row = table.getTable().getSelectedRow();
					// Guards against a double-click landing where no row is selected.
					if(row<0){
						return;
					}
					// Disposing ends the modal display, so the code that opened the dialog resumes
					// and can read the chosen row.
					zxswdjxx=(Zxswdjxx)table.getModel().getSelectedRowData();
		    		dispose();
		    		
		    		
				}
			}
		});
		centerPane.add(table);
		panel.setLayout(null);
		panel.add(lb1);
		panel.add(lb3);
		
		JCButton cxbut = new JCButton("确认");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.setBounds(370, 40, 73, 23);
		cxbut.addActionListener(this);
		centerPane.add(cxbut);
		this.add(centerPane, BorderLayout.CENTER);
		// This call comes last because showing the application-modal dialog blocks here until it
		// is closed.
		this.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		String xnsrsbh = nsrsbhTextField.getText();
		// isBlank also treats null and whitespace-only input as empty.
		if(StringUtils.isBlank(xnsrsbh)){
			JCMessageBox.createErrorMessageBox(this, "错误", "纳税人识别号不能为空").open();
			return;
		}
		initTableData(xnsrsbh);
	}
	public void initTableData(String xnsrsbh){
		List<Zxswdjxx> returnlist = new ArrayList<Zxswdjxx>();
		Ws ws =new Ws();
        Map<String,String> map = new HashMap<String,String>();
        // The comparison is exact and untrimmed, so an ID entered with extra spaces is not caught
        // here.
        if(xnsrsbh.equals(nsrsbh)){
        	JCMessageBox.createErrorMessageBox(this, "错误", "合并新纳税人和注销纳税人不能是统一纳税人，请重新输入！").open();
			return;
        }
        map.put("sssx_dm", sssxdm);
        map.put("xnsrsbh", xnsrsbh);
        // When the call reports failure, nothing is shown to the user and the table keeps its
        // previous rows.
        boolean res =ws.sssqInitDataXml(map);
        if(res){
        	 String xml = ws.getReturnxml();
        	
			try {
				
		    	// Takes the argument element of the reply envelope. An empty string here is
		    	// treated as "no such taxpayer".
		    	xml=(String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
			
			if(!"".equals(xml))
			{
				List<Zxswdjxx> tmpList = new ArrayList<Zxswdjxx>();
				List<VtdSelectResultWrapper> swcontent=null ;
				try {
					// Each jbxx node becomes one table row. For example, a reply with two jbxx
					// nodes gives two rows.
					swcontent = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/zxswdj/jbxx");
		//添加zxswdjData数据
		 if(swcontent!=null){
		for(int i=0;i<swcontent.size();i++){
		Zxswdjxx tmp=new Zxswdjxx();
				VtdSelectResultWrapper sw =swcontent.get(i);
				
				tmp.setDjxh(VtdXmlOperateUtil.parseXmlOneNode(sw.getText(), "djxh"))	;
				tmp.setNsrmc(VtdXmlOperateUtil.parseXmlOneNode(sw.getText(), "nsrmc"))	;
				tmp.setNsrzgswjg(VtdXmlOperateUtil.parseXmlOneNode(sw.getText(), "nsrzgswjg"))	;
				tmp.setKzztdjlx(VtdXmlOperateUtil.parseXmlOneNode(sw.getText(), "Kzztdjlx"))	;
				tmp.setScjydz(VtdXmlOperateUtil.parseXmlOneNode(sw.getText(), "scjydz"))		;
				// The status-name column is filled from the nsrzt element.
				tmp.setNsrztmc(VtdXmlOperateUtil.parseXmlOneNode(sw.getText(), "nsrzt"))		;
				tmp.setNsrsbh(VtdXmlOperateUtil.parseXmlOneNode(sw.getText(), "nsrsbh"))		;

				tmpList.add(tmp);
				
			}
		 }
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				// Replaces the whole model with the new rows. updateCurPage then redraws the
				// visible page.
				table.setTableModel(columns_name, columnsClass, getMethodsName, tmpList);
				table.updateCurPage();
			}else
			{
				// An empty argument reply is reported as an unknown taxpayer ID, and the table is
				// left unchanged.
				JCMessageBox.createErrorMessageBox(this, "错误", "没有该纳税人识别号，请重新输入！").open();
				return;
			}
			} catch (Exception e) {
				e.printStackTrace();
			}}
		
	}
}
