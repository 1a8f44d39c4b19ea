/*
 * A modal dialog looks up leased land records by taxpayer identifier and an optional land
 * tax-source number. The query button reads both fields and calls initTableData, which sends them
 * through Ws and parses the XML reply. If the reply carries taxpayer basic-info entries, they are
 * stored in TddjUtil and SelectNsrFrame opens. A pick there calls initTableData again with the
 * chosen djxh. Otherwise the land entries fill the table. Double-clicking a row stores it in
 * xzchztdxx, which getXzchztdxx returns, and closes the dialog.
 */
package com.mitetia.etp.gui.ws.newws.tdxmdj;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowRenderer;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTableHeader;
import craky.componentc.JCTextField;

import java.awt.BorderLayout;
import java.awt.Color;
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

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class TdxmdjFrame extends JCDialog implements ActionListener{
	private static final long serialVersionUID = 7970725369091955978L;
	private JCTextField nsrsbhTextField;
	private JCTextField tdsybhTextField;
	/**
	 * Static, so all instances share one table reference, and each initUI replaces it.
	 */
	private static JMNorTable table ;
	/**
	 * Set only by a double-click on a row; it stays null if the dialog is closed without a choice.
	 */
	private Xzchztdxx xzchztdxx;	
	public String sssxdm;
	/**
	 * Identifier given by the opener; initTableData refuses any query whose nsrsbh equals it.
	 */
	public String ynsrsbh;
	/**
	 * Land number from the last query; SelectNsrFrame passes it back into initTableData.
	 */
	public String tdsybh;
	public String nsrsbh;
	public int row;
	public int col;
	
	public Xzchztdxx getXzchztdxx() {
		return xzchztdxx;
	}

	public void setXzchztdxx(Xzchztdxx xzchztdxx) {
		this.xzchztdxx = xzchztdxx;
	}

	/**
	 * Headers, renderers and getters match by index. The two UUID columns get width 0 in initUI,
	 * so they are hidden but kept on each row.
	 */
	final String[] columns_name ={"土地税源编号  ", "土地坐落地址  ", "所属税务机关",
		                    "行政区划", "土地所属街乡", "土地等级",
		                    "土地基本信息UUID", "土地权属UUID"};
	final Class<?>[] columnsClass = {RowRenderer.class, RowRenderer.class, RowRenderer.class,
									 RowRenderer.class, RowRenderer.class, RowRenderer.class,
									 RowRenderer.class, RowRenderer.class};

	final String[] getMethodsName = { "getTdsybh", "getTdzldz", "getSsswjg_dm","getXzqhsz_dm", "getJdxz_dm",
								"getTddj_dm", "getTdjbxxuuid", "getTdqsuuid"};

	
	
	public TdxmdjFrame(WsCllFrame sbframe, String sssxdm, String ynsrsbh, int row, int col) {
		super(sbframe, ModalityType.APPLICATION_MODAL);
		this.setTitle("新增承租土地项目登记");
		this.sssxdm = sssxdm;
		this.ynsrsbh = ynsrsbh;
		this.row = row;
		this.col = col;
		JPanel mainPanel = (JPanel) this.getContentPane();
		mainPanel.setBorder(new EmptyBorder(2, 2, 2, 2));
		this.setSize(new Dimension(1250, 600));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(sbframe);
		setResizable(false);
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
		// With a null layout, every child must be placed with setBounds, and a new control needs
		// explicit bounds.
		centerPane.setLayout(null);// 去掉全部布局
		JCLabel panel = new JCLabel();
		panel.setBounds(10, 10, 581, 163);
		panel.setLayout(null);
		centerPane.add(panel);
		panel.setBorder(new EmptyBorder(15, 0, 0, 30));
		panel.setBackground(new Color(255, 255, 255, 200));
		
		JCLabel lb1 = new JCLabel("请输入纳税人识别号");
		lb1.setBounds(20, 15, 180, 17);
		
		nsrsbhTextField = new JCTextField();
		nsrsbhTextField.setBounds(130, 10, 180, 30);
		panel.add(nsrsbhTextField);
		nsrsbhTextField.setColumns(10);
		
		JCLabel lb2 = new JCLabel("请输入土地税源编号");
		lb2.setBounds(20, 55, 180, 17);
		
		tdsybhTextField = new JCTextField();
		tdsybhTextField.setBounds(130, 50, 180, 30);
		panel.add(tdsybhTextField);
		tdsybhTextField.setColumns(10);
		
		table = new JMNorTable();
		((JCTableHeader) table.getTable().getTableHeader()).setHeight(32);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(50);

		// The table starts with no rows; initTableData sets the model again with each result.
		table.setTableModel(columns_name, columnsClass, getMethodsName, null);
		int[] columnsWidth = new int[] { 155, 300, 155, 155, 155, 155, 0, 0 };
		int[] columnWidthModel = new int[] { 0, 1, 0, 0, 0, 0, 0, 0 };
		table.setColumnsWidthData(columnsWidth, columnWidthModel);	
		
		table.setBounds(10, 130, 1200, 400);
		
		JCLabel lb3 = new JCLabel("<html><font color = \"red\";>[双击下列数据可设值]</font></html>");		
		lb3.setBounds(10, 90, 130, 15);
		
		
		table.getTable().addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				// Only a double click picks a row; a single click just selects it.
				if (e.getClickCount() == 2) {					
					int row = table.getTable().getSelectedRow();
					// getSelectedRow gives -1 when no row is selected, so nothing is stored then.
					if (row < 0)
						return;
					xzchztdxx = (Xzchztdxx)table.getModel().getSelectedRowData(); 
					// Disposing ends the modal dialog with xzchztdxx already set.
					dispose();
				}
			}
		});
		
		centerPane.add(table);
		
		panel.setLayout(null);		
		panel.add(lb1);
		panel.add(lb2);
		panel.add(lb3);
		
		JMButton cxbut = new JMButton("查询");
		cxbut.setPreferredSize(new Dimension(73, 25));
		// The button is added to centerPane, not panel, so these coordinates are relative to
		// centerPane.
		cxbut.setBounds(330, 62, 73, 25);
		cxbut.addActionListener(this);
		centerPane.add(cxbut);

		this.add(centerPane, BorderLayout.CENTER);
		setVisible(true);
	}



	@Override
	public void actionPerformed(ActionEvent e) {
		// Both values are kept in fields so SelectNsrFrame can reuse tdsybh in its callback.
		nsrsbh = nsrsbhTextField.getText();
		tdsybh = tdsybhTextField.getText();
		// Only the taxpayer identifier is required; the land number is sent as typed, even if
		// blank.
		if(StringUtils.isBlank(nsrsbh)){
			JCMessageBox.createInformationMessageBox(this, "提示", "纳税人识别号不能为空").open(); 
			return;
		}		
		// djxh is empty here and is filled only when SelectNsrFrame calls back with a chosen
		// record.
		initTableData(nsrsbh, tdsybh, "");
		
	}
	

	
	public void initTableData(String nsrsbh, String tdysbh, String djxh) {
		Ws ws = new Ws();
		Map<String, String> map = new HashMap<String, String>();
		// This check runs before any request is built or sent.
		if(nsrsbh.equals(ynsrsbh)){
			JCMessageBox.createErrorMessageBox(this, "错误", "合并新纳税人和注销纳税人不能是统一纳税人，请重新输入！").open();
			return;	
		}
		map.put("sssx_dm", EtpEnumConst.TDXMDJ.getSssx());
		map.put("tdysbh", tdysbh);
		map.put("nsrsbh", nsrsbh);
		map.put("djxh", djxh);
		// If the call returns false, the method ends with no message and the table unchanged.
		boolean res = ws.sssqInitDataTdXml(map);
		if (res) {
			String xml = ws.getReturnxml();
			try {
				// If the lookup throws, xml keeps the whole reply and parsing continues on it.
				xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// An empty argument node means nothing matched; the table keeps its earlier rows.
			if ("".equals(xml)) {
				JCMessageBox.createInformationMessageBox(this, "提示", "未查询到土地相关信息！").open(); 
				return;
			}
			List<Xzchztdxx> tmpList = new ArrayList<Xzchztdxx>();						
			List<VtdSelectResultWrapper> tdcontent = null;
			List<VtdSelectResultWrapper> jbxxVtd = null;
			try {
				// Basic-info entries take precedence: they go to the chooser, and any land entries
				// in the same reply are not parsed.
				jbxxVtd = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/nsrjbxx/jbxx");					
				if(jbxxVtd.size() > 0 && jbxxVtd != null){
					List<Nsrxx> nsrxxList = new ArrayList<Nsrxx>();						
					for(VtdSelectResultWrapper tmp : jbxxVtd){
						// Each taxpayer field passes through StringEx.validateVtdNull; land fields
						// below are stored as parsed.
						String _nsrsbh = StringEx.validateVtdNull(VtdXmlOperateUtil.parseXmlOneNode(tmp.getText(), "nsrsbh"));
						String _djxh = StringEx.validateVtdNull(VtdXmlOperateUtil.parseXmlOneNode(tmp.getText(), "djxh"));
						String nsrmc  = StringEx.validateVtdNull(VtdXmlOperateUtil.parseXmlOneNode(tmp.getText(), "nsrmc"));
						String zgswjg  = StringEx.validateVtdNull(VtdXmlOperateUtil.parseXmlOneNode(tmp.getText(), "zgswjg"));
						String zgswskfj = StringEx.validateVtdNull(VtdXmlOperateUtil.parseXmlOneNode(tmp.getText(), "zgswskfj"));
						String kzztdjlx = StringEx.validateVtdNull(VtdXmlOperateUtil.parseXmlOneNode(tmp.getText(), "kzztdjlx"));
						String nstzt = StringEx.validateVtdNull(VtdXmlOperateUtil.parseXmlOneNode(tmp.getText(), "nstzt"));
						Nsrxx nsrxx=new Nsrxx();
						nsrxx.setDjxh(_djxh);
						nsrxx.setKzztdjlxmc(kzztdjlx);
						nsrxx.setNsrmc(nsrmc);
						nsrxx.setNsrsbh(_nsrsbh);
						nsrxx.setNsrztmc(nstzt);
						nsrxx.setZgswjmc(zgswjg);
						nsrxx.setZgswskfjmc(zgswskfj);
						nsrxxList.add(nsrxx);
					}
					// The list must be stored before the chooser is constructed, because its
					// initUI reads TddjUtil during construction.
					TddjUtil.setNsrxxList(nsrxxList);
					new SelectNsrFrame(this);	
					// Returns at once; the chooser's callback runs a fresh query with the chosen
					// djxh.
					return;
				}
			
				tdcontent = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/tdxzchzxx/xzchztd");
			
				// Each xzchztd node becomes one Xzchztdxx. Some tag names differ from the setters:
				// xzqhxq goes to Xzqhsz_dm, tdscjx to Jdxz_dm, ssswjg to Ssswjg_dm and tddj to
				// Tddj_dm.
				for(int i=0; i<tdcontent.size(); i++){
					Xzchztdxx tmp = new Xzchztdxx();
					VtdSelectResultWrapper td = tdcontent.get(i);
					tmp.setTdsybh(VtdXmlOperateUtil.parseXmlOneNode(td.getText(), "tdsybh"));
					tmp.setTdzldz(VtdXmlOperateUtil.parseXmlOneNode(td.getText(), "tdzldz"));
					tmp.setXzqhsz_dm(VtdXmlOperateUtil.parseXmlOneNode(td.getText(), "xzqhxq"));
					tmp.setJdxz_dm(VtdXmlOperateUtil.parseXmlOneNode(td.getText(), "tdscjx"));
					tmp.setSsswjg_dm(VtdXmlOperateUtil.parseXmlOneNode(td.getText(), "ssswjg"));
					tmp.setTddj_dm(VtdXmlOperateUtil.parseXmlOneNode(td.getText(), "tddj"));
					tmp.setTdjbxxuuid(VtdXmlOperateUtil.parseXmlOneNode(td.getText(), "tdjbxxuuid"));
					tmp.setTdqsuuid(VtdXmlOperateUtil.parseXmlOneNode(td.getText(), "tdqsuuid"));
					tmpList.add(tmp);
				}
				// The model is rebuilt from tmpList on each successful parse, which replaces the
				// earlier results.
				table.setTableModel(columns_name, columnsClass, getMethodsName, tmpList);
				table.updateCurPage();
			
			} catch (Exception e) {
				// Parse errors are only printed, so the table keeps whatever rows it had.
				e.printStackTrace();
			}
			
		}
	}




}
