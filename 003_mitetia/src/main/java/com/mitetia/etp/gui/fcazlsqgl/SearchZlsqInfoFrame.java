/*
 * Shows a modal dialog that fetches document-submission reminders for the current taxpayer from
 * the server and lists them in a table. The constructor builds the UI, then runs queryData through
 * a LoadingWorker that shows a progress message. The query button runs queryData again with the
 * status key picked in the combo box. queryData sends sbzt and the taxpayer number through Ws,
 * pulls the nested argument XML out of the reply, turns each item into a ZlbstxVo held in zlsqVos,
 * and hands that list to the table, whose columns read it through getter names.
 */
package com.mitetia.etp.gui.fcazlsqgl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.fcazlsqgl.vo.ZlbstxVo;
import com.mitetia.etp.gui.swgj.ColorBorder;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class SearchZlsqInfoFrame extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	private final Logger logger = Logger.getLogger(SearchZlsqInfoFrame.class);

	private EtpApp etpApp;
	private JComponent content;
	private JPanel toppane;
	private JMNorTable table;
	private JMapComboBox jMapComboBox;
	private JCLabel lb;

	private LoadingWorker dcloading;

	/**
	 * This one list is reused by every query: queryData clears it at the start and passes the same
	 * instance to the table, not a copy.
	 */
	private List<ZlbstxVo> zlsqVos = new ArrayList<ZlbstxVo>();
	
	//报送状态
	private String sbzt = "02" ;
	
	public SearchZlsqInfoFrame() {
		super(EtpApp.etpApp.getMainFrame(), "资料收取提醒", Dialog.ModalityType.DOCUMENT_MODAL);
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));

		// initUI has to run before the worker starts, because queryData calls refreshPage, and
		// refreshPage needs the table that createMainPane builds.
		initUI();
		// The worker gets this dialog and the method name as a string, so renaming queryData means
		// changing this literal too.
		dcloading = new LoadingWorker(this, this, "queryData");
		dcloading.setProcessInfo("正在查询数据，请稍候...");
		dcloading.execute();
		this.setLocationRelativeTo(this.getOwner());
		// The dialog is DOCUMENT_MODAL, so setVisible(true) blocks the constructor until the
		// dialog closes; the query was started just before this.
		this.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("TXCX".equals(cmd)) {
			// The key is one of "02", "-1" or "01", as set up in searchPanel; it replaces the
			// default "02" for this and later queries.
			sbzt=jMapComboBox.getSelectedKey();
			etpApp = EtpApp.etpApp;
			queryData();
		}
	}

	@SuppressWarnings("unchecked")
	public void queryData() {
		// The list is cleared and the table refreshed before the call, so a failed or empty query
		// leaves no rows of the previous query in the table.
		zlsqVos.clear();
		refreshPage(zlsqVos);
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "queryzlBstx");
		params.put("sbzt", sbzt); // 报送状态-01已报02未报，-1全部
		params.put("nsrsbh", CurrentUser.get_Nsrsbh());
		Ws ws = new Ws();
		// If this returns false, an error box opens and the method returns, so the table stays
		// empty from the clear above.
		boolean saveResult = ws.queryZlbsyqcsAndSaveZlbsxx(params);
		if(!saveResult){
			JCMessageBox.createErrorMessageBox(SearchZlsqInfoFrame.this, "温馨提示", "查询资料报送信息发生异常！").open();	
			return; 
		}
		String xml  = ws.getReturnxml();
		
		try {
			// The reply holds the real document as text in the argument element, so a second XPath
			// is run on that string.
			String argument = (String) VtdXmlOperateUtil.selectByXpath(xml,
					"/tirippackage/returntype/argument");
			List<VtdSelectResultWrapper> itemList = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(argument, "/taxML/items/item");
			// A null or empty item list shows an information box instead, and the table stays
			// cleared.
			if (null != itemList && itemList.size() > 0) {
				ZlbstxVo zlbstxVo = null;
				for (VtdSelectResultWrapper xmbTemp : itemList) {

					// Each field is read by its own XPath against the item's own text, so every
					// item is parsed seven times.
					String sxmc = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(xmbTemp.getText(), "/item/sxmc"));
					String tjsj = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(xmbTemp.getText(), "/item/tjsj"));
					String slsj = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(xmbTemp.getText(), "/item/slsj"));
					String ybszlsj = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(xmbTemp.getText(), "/item/ybszlsj"));
					String bszt = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(xmbTemp.getText(), "/item/bszt"));
					String jsry = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(xmbTemp.getText(), "/item/jsry"));
					String jssj = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(xmbTemp.getText(), "/item/jssj"));
					
					// A missing value can come back as the text "null". It is blanked here for
					// slsj, ybszlsj, jsry and jssj, while sxmc, tjsj and bszt keep it as is. For
					// ybszlsj only the text before the first space is kept, and a value with no
					// space stays whole.
					slsj = slsj.equals("null")?"":slsj;
					// 只保留日期部分
					ybszlsj = ybszlsj.equals("null")?"":(ybszlsj.indexOf(" ") < 0 ? ybszlsj : ybszlsj.substring(0,ybszlsj.indexOf(" ")));
				    jsry = jsry.equals("null")?"":jsry;
				    jssj = jssj.equals("null")?"":jssj;
					
					zlbstxVo = new ZlbstxVo();
					zlbstxVo.setSxmc(sxmc);
					zlbstxVo.setTjsj(tjsj);
					zlbstxVo.setSlsj(slsj);
					zlbstxVo.setYbszlsj(ybszlsj);
					zlbstxVo.setBszt(bszt);
					zlbstxVo.setJsry(jsry);
					zlbstxVo.setJssj(jssj);
					zlsqVos.add(zlbstxVo);
				}
				// The table is refreshed a second time so it shows the filled list.
				refreshPage(zlsqVos);
			}else{
				JCMessageBox.createInformationMessageBox(SearchZlsqInfoFrame.this, "温馨提示", "不存在相关报送资料信息！").open();		
			}
			
			// The argument text is logged at warn level and printed to stdout whether or not any
			// items were found.
			logger.warn("##SearchZlsqInfoFrame 获取到的需要进行资料报送报文为："
					+ argument);
			System.out
			.println("##SearchZlsqInfoFrame 获取到的需要进行资料报送报文为："
					+ argument);
		} catch (Exception ex) {
			// A parse failure is only printed; the user sees no message.
			ex.printStackTrace();
		}
	}

	/**
	 * Hands the list straight to the table, which shows it through the getter names set in
	 * createMainPane.
	 */
	public void refreshPage(List<ZlbstxVo> list) {
		table.setPageData(list);
	}

	private void initUI() {

		this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		// Minimum and preferred size are both 800x600, so the pack() in initUI gives that size
		// unless the contents need more.
		this.setMinimumSize(new Dimension(800, 600));
		this.setPreferredSize(new Dimension(800, 600));

		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
			}
		});

		content = (JComponent) this.getContentPane();
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));

		toppane = searchPanel();
		JPanel textPanel = new JPanel(new BorderLayout());
		String textStr = "<html><a  style='font-weight:bold;font-size:12px;'>资料报送提醒说明："
				+ "</a><br/>"
				+ "<br/>"
				+ "<a style='font-size:10px;'>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
				+ "若逾期未报送资料次数达规定次数，纳税人将不能再享受非CA办理文书事项功能，需要到前台报送资料才能继续办理。"
				+ "</a></html>";
		lb = new JCLabel(textStr);
		lb.setBorder(new EmptyBorder(20, 15, 30, 15));
		textPanel.setBorder(new ColorBorder(4, 1, 2, 2, new Color(102, 205, 0), new Color(238, 238, 224),
				new Color(205, 205, 193), new Color(205, 205, 193)));
		textPanel.setBackground(Color.white);
		textPanel.add(lb, BorderLayout.CENTER);
		
		// The filter bar goes north, the table in the center and the explanation note south.
		content.add(textPanel, BorderLayout.SOUTH);
		content.add(toppane, BorderLayout.NORTH);

		content.add(createMainPane(), BorderLayout.CENTER);
		// This replaces the DO_NOTHING_ON_CLOSE set at the start, so closing the window disposes
		// the dialog; the empty windowClosing listener adds no behaviour.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		pack();
		this.setLocationRelativeTo(this.getOwner());
	}

	private JPanel searchPanel() {
		final JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBackground(Color.WHITE);
		EmptyComponent outerPanel = new EmptyComponent();
		outerPanel.setLayout(new GridLayout(0, 1));
		EmptyComponent innerPanel = new EmptyComponent();
		innerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JCLabel lb = new JCLabel("报送状态：");
		lb.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		lb.setPreferredSize(new Dimension(70, 50));
		
		// Each combo entry is a one-entry map from status key to label, and the vector order is
		// the display order. "02" is listed first to match the initial value of sbzt.
		Vector<HashMap<Object, String>> items = new Vector<HashMap<Object, String>>();
		HashMap<Object, String> item02 = new HashMap<Object, String>();
		item02.put("02", "未报");
		HashMap<Object, String> itemAll = new HashMap<Object, String>();
		itemAll.put("-1", "全部");
		HashMap<Object, String> item01 = new HashMap<Object, String>();
		item01.put("01", "已报");

		items.add(item02);
		items.add(itemAll);
		items.add(item01);

		jMapComboBox = new JMapComboBox(items);
		jMapComboBox.setPreferredSize(new Dimension(150, 23));

		JMButton button = new JMButton("查询");
		button.setPreferredSize(new Dimension(75, 25));
		button.addActionListener(this);
		// actionPerformed checks for this command, so the two strings must stay equal.
		button.setActionCommand("TXCX");
		
		innerPanel.add(lb);
		innerPanel.add(jMapComboBox);
		innerPanel.add(button);
		
		outerPanel.add(innerPanel);
		outerPanel.setBackground(Color.white);
		panel.add(outerPanel, BorderLayout.NORTH);
		return panel;
	}

	private JMNorTable createMainPane() {
		 table = new JMNorTable();
		 table.getTable().setRowSelectionAllowed(true);
		 table.getTable().setRowHeight(40);
		 // The arrays below must each have seven entries in the same column order. getMethodsName
		 // names the ZlbstxVo getter that fills each column.
		 String[] columns_name = {"事项名称","提交时间", "受理时间", "应报送资料时间", "报送状态","接收人员","接收时间" };
		 Class<?>[] columnsClass =  {RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class,RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class};
		 String[] getMethodsName={"getSxmc","getTjsj", "getSlsj", "getYbszlsj", "getBszt","getJsry","getJssj"};
		 int [] columnsWidth = {250,150, 150, 150, 70,70,150};
		 
		 int [] columnsWidthModel={1,0,0,0,0,0,1};
		 table.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList());
		 table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		 // A null sorter turns off sorting, so rows stay in the order the server returned them.
		 table.getTable().setRowSorter(null);
		
		return table;
	}

}
