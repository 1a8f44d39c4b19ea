/*
 * Builds the tax-handling footprint screen on a CardLayout: a "main" card with the search form and
 * summary table, plus one detail card per record category, each created when first needed.
 * Construction starts a background worker that runs DbtxMgr.wssxtbProcess and keeps flag true
 * while it runs. Searches go through BszjMgr or refreshData into getBszjData, which passes the
 * parameters to SwgjTb and converts the returned XML items into BszjhzVo rows. showPanel records
 * the chosen record in the *_now fields and shows its detail card. When the detail panel's initUI
 * allows, it then starts a LoadingWorker naming updateProcess, which reads those same fields.
 */
package com.mitetia.etp.gui.swgj.bszj;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dbtx.DbtxMgr;
import com.mitetia.etp.gui.swgj.ColorTopPanel;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.swgj.qyxxgl.BszjMxPanel;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMButtonRender;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowBorderRenderer;
import com.mitetia.etp.gui.widget.RowCenterBorderRenderer;
import com.mitetia.etp.gui.widget.RowRightBorderRenderer;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCCheckBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

public class BszjPanel extends JPanel {

	private static final long serialVersionUID = -8968958267927686194L;

	/**
	 * Runs the document synchronisation off the event thread; flag is raised at the start of
	 * doInBackground and cleared in done, which SwingWorker also calls when the background call
	 * throws.
	 */
	private class WsSjtbWorker extends SwingWorker<Void, Void> {

		@Override
		protected Void doInBackground() throws Exception {
			flag = true;
			DbtxMgr.wssxtbProcess(null);
			return null;
		}

		@Override
		protected void done() {
			flag = false;
		}
	}

	private ColorTopPanel bszjMainPane;

	/**
	 * Detail panel per category code (NSSB, ZSJK, SBF_SB, SBF_JK, SBF_DJ, WSSX); a key present
	 * here means a card of the same name has already been added to this panel.
	 */
	private Map<String, JComponent> componentMap = new HashMap<String, JComponent>();

	private BszjMgr bszjMgr;

	private CardLayout cardLayout;

	/**
	 * Shared instance returned by getInstance; only setInstance assigns it, the constructor does
	 * not.
	 */
	private static BszjPanel bszjPanel;

	private JCCheckBox jc1;

	private JCCheckBox jc2;

	private JCCheckBox jc3;

	private JCCheckBox jc4;

	private JCCalendarComboBox comb1;

	private JCCalendarComboBox comb2;

	private JMNorTable bszjHzTable;

	/**
	 * Category, id and serial number of the record last opened by showPanel; updateProcess reads
	 * them later, so showPanel has to run first.
	 */
	private String cxlb_now;

	private String id_now;

	private String ywlsh_now;

	/**
	 * True while WsSjtbWorker runs; showPanel reads it to warn before opening a document record.
	 */
	private boolean flag = false;
	
	/**
	 * Assigned by refreshDataProcess and used by refreshData to end the loading display on an
	 * empty result.
	 */
	public LoadingWorker loading;

	public static BszjPanel getInstance() {
		return bszjPanel;
	}

	/**
	 * Starts the synchronisation worker before building the UI; execute returns at once, so
	 * construction continues while it runs.
	 */
	public BszjPanel() {
		WsSjtbWorker worker = new WsSjtbWorker();
		worker.execute();
		bszjMgr = new BszjMgr(this);
		initUI();
	}

	private void initUI() {
		cardLayout = new CardLayout();
		setLayout(cardLayout);
		setBackground(Color.WHITE);
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		mainPanel.setBackground(Color.WHITE);

		bszjMainPane = new ColorTopPanel("办税足迹", bszjMgr);
		bszjMainPane.setModel(functionPanel(), false);

		mainPanel.add(bszjMainPane, "StartFill");
		// dataPanel creates bszjHzTable, so it has to run before the table is added to the main
		// card.
		dataPanel();
		mainPanel.add(bszjHzTable, "MiddleFill");

		// BszjMgr switches back to this card by the name "main".
		add(mainPanel, "main");
	}

	public JPanel functionPanel() {

		JPanel functionPanel = new JPanel();
		functionPanel.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		functionPanel.setBackground(Color.WHITE);

		JPanel row1 = new JPanel();
		row1.setLayout(new LineLayout(5, 5, 5, 5));
		row1.setBackground(Color.WHITE);

		JCLabel t1 = new JCLabel("办理时间：");
		t1.setHorizontalAlignment(SwingConstants.LEFT);
		t1.setFont(UIUtil.getDefaultFont());
		t1.setPreferredSize(new java.awt.Dimension(60, 30));
		JCLabel t2 = new JCLabel("至");

		comb1 = new JCCalendarComboBox();
		comb1.setPreferredSize(new java.awt.Dimension(110, 25));
		// The range starts from the strings DateUtil returns for the current date, which BszjMgr
		// later reads back and parses with Date.valueOf.
		String dateString = DateUtil.getFirstDayOfMonth(new Date());
		comb1.setDateString(dateString);

		comb2 = new JCCalendarComboBox();
		comb2.setPreferredSize(new java.awt.Dimension(110, 25));
		dateString = DateUtil.getLastDayOfMonth(new Date());
		comb2.setDateString(dateString);

		row1.add(t1, "Start");
		row1.add(comb1, "Start");
		row1.add(t2, "Start");
		row1.add(comb2, "Start");

		JPanel row2 = new JPanel();
		row2.setLayout(new LineLayout(5, 5, 5, 30));
		row2.setBackground(Color.WHITE);

		JCLabel t4 = new JCLabel("事项类型：");
		t4.setHorizontalAlignment(SwingConstants.LEFT);
		t4.setFont(UIUtil.getDefaultFont());
		t4.setPreferredSize(new java.awt.Dimension(60, 30));

		// Of these boxes, jc1, jc2 and jc4 start selected, and those three are the ones BszjMgr
		// reads.
		jc1 = new JCCheckBox("纳税申报");
		jc1.setSelected(true);
		jc2 = new JCCheckBox("征收缴款");
		jc2.setSelected(true);
		jc3 = new JCCheckBox("文书事项");
		jc3.setSelected(false);
		jc4 = new JCCheckBox("社保费");
		jc4.setSelected(true);

		JMButton submit = new JMButton("查询");
		// BszjMgr treats this action command as a search; every other command goes to its
		// navigation branch.
		submit.setActionCommand("CX_BUT");
		submit.setPreferredSize(new java.awt.Dimension(75, 25));
		submit.addActionListener(bszjMgr);

		row2.add(t4, "Start");
		row2.add(jc1, "Start");
		row2.add(jc2, "Start");
		row2.add(jc4, "Start");
		row2.add(submit, "EedFill");

		functionPanel.add(row1, "StartFill");
		functionPanel.add(row2, "StartFill");

		return functionPanel;

	}

	public JMNorTable dataPanel() {

		bszjHzTable = new JMNorTable();
		// Column names, renderer classes, getter names and widths must stay index-aligned over all
		// 11 columns; the first three have width 0 and carry ywlsh, id and cxlb for each row.
		String[] columns_name = { "业务流水号（隐藏）", "ID（隐藏）", "查询类别（隐藏）", "序号 ",
				"事项名称", "事项类型", "办理时间", "税费额", "办理渠道", "状态", "详情" };
		Class[] columnsClass = new Class[] { RowCenterBorderRenderer.class, RowCenterBorderRenderer.class,
				RowCenterBorderRenderer.class, NumberRenderer.class,
				RowBorderRenderer.class, RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,
				RowRightBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class,
				JMButtonRender.class	};

		// Each entry names the BszjhzVo getter for the same column; the sequence column gets an
		// empty name and the detail button column gets null.
		String[] getMethodsName = new String[] { "getYwlsh", "getId",
				"getCxlb", "", "getSxmc", "getSxlx", "getBlsj", "getSfe",
				"getBlqd", "getBlzt", null };

		bszjHzTable.getTable().setRowSelectionAllowed(true);

		List<BszjhzVo> list = new ArrayList<BszjhzVo>();
		bszjHzTable.setTableModel(columns_name, columnsClass, getMethodsName,
				list);

		// 设置表格数据宽度自适应
		int[] columnsWidth = new int[] { 0, 0, 0, 35, 200, 50, 80, 100, 80, 80,
				70 };
		int[] columnsWidthModel = new int[] { 1, 1, 1, 1, 0, 0, 0, 2, 2, 2, 1 };
		bszjHzTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return bszjHzTable;
	}
	
	/**
	 * Searches all categories except WSSX between the two picked dates, ignoring the checkboxes;
	 * on an empty result it returns early and leaves the previous table rows in place, unlike
	 * BszjMgr.bazjcxProcess.
	 */
	public void refreshData() {
		String sbrqqDate = getComb1().getDateString();
		String sbrqzDate = getComb2().getDateString();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("djxh", CurrentUser.getDjxhs());
		paramMap.put("ywlx", "1");
		paramMap.put("blrqq", sbrqqDate);
		paramMap.put("blrqz", sbrqzDate);
		paramMap.put("cxlb", "NSSB,ZSJK,SBF_SB,SBF_JK,SBF_DJ");
		List<BszjhzVo> list = getBszjData(paramMap);
		if (list == null || list.isEmpty()) {
			loading.getLoading().end();
			JCMessageBox.createInformationMessageBox(
					EtpApp.etpApp.getMainFrame(), "提示", "未找到符合条件的办税足迹！").open();
			return;
		}
		bszjHzTable.setPageData(list);
		bszjHzTable.FitTableColumns();
	}
	
	/**
	 * Use this rather than calling refreshData directly, since it assigns the loading field that
	 * refreshData's empty branch reads.
	 */
	public void refreshDataProcess() {
		loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this,
				"refreshData");
		loading.setProcessInfo("正在查询办税足迹信息，请稍候...");
		loading.execute();
	}
	
	/**
	 * Returns an empty list when SwgjTb reports failure or the reply holds no item node, so this
	 * method never returns null.
	 */
	public List<BszjhzVo> getBszjData(Map<String, String> paramMap) {
		List<BszjhzVo> list = new ArrayList<BszjhzVo>();
		if (SwgjTb.getInstance().querySwgjData(paramMap)) {
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(SwgjTb
					.getInstance().getReturnXml(),
					"/tirippackage/returntype/body/item");
			if (itemrst) {
				list = getSwgjHz(SwgjTb.getInstance().getReturnXml());
			}
		}
		return list;

	}

	/**
	 * Each item node's text is queried again with /item/... paths to read its fields one by one.
	 */
	private List<BszjhzVo> getSwgjHz(String XML) {
		List<BszjhzVo> list = new ArrayList<BszjhzVo>();
		try {
			@SuppressWarnings("unchecked")
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(XML, "/tirippackage/returntype/body/item");
			for (VtdSelectResultWrapper temp : rst) {
				BszjhzVo vo = new BszjhzVo();

				String blsj = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/blsj");
				String blr = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/blr");
				String cxlb = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/cxlb");
				String sx_dm = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/sx_dm");
				String sxmc = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/sxmc");
				String blqd = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/blqd");
				String ywlsh = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/ywlsh");
				String blzt = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/blzt");
				String bz = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/bz");
				String id = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/id");
				String ssqrq = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/ssqrq");
				String sfe = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/sfe");
				vo.setBlsj(blsj);
				vo.setBlr(blr);
				vo.setBlzt(blzt);
				vo.setBz(bz);
				vo.setCxlb(cxlb);
				vo.setId(id);
				vo.setSfe(sfe);
				// Every code containing SBF (SBF_SB, SBF_JK, SBF_DJ) shares one type label; any
				// other code leaves sxlx unset.
				if ("NSSB".equals(cxlb)) {
					vo.setSxlx("纳税申报");
				} else if ("ZSJK".equals(cxlb)) {
					vo.setSxlx("征收缴款");
				} else if ("WSSX".equals(cxlb)) {
					vo.setSxlx("文书事项");
				} else if (cxlb != null && cxlb.contains("SBF")) {
					vo.setSxlx("社保费");
				}
				// When ssqrq is not the empty string the name gets a suffix: sxmc "A", ssqrq "P"
				// and blr "B" become "A(P/B)", or "A(P)" when blr is empty.
				if (!"".equals(ssqrq)) {
					sxmc = sxmc + "(" + ssqrq;
					if (!"".equals(blr)) {
						sxmc = sxmc + "/" + blr;
					}
					sxmc = sxmc + ")";
				}
				vo.setSx_dm(sx_dm);
				vo.setSxmc(sxmc);
				vo.setYwlsh(ywlsh);
				vo.setBlqd(blqd);
				vo.setSsqrq(ssqrq);
				list.add(vo);
			}
		} catch (Exception ce) {

			// Any parsing error is printed, and the items converted before it are still returned.
			ce.printStackTrace();
		}
		return list;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public void setCardLayout(CardLayout cardLayout) {
		this.cardLayout = cardLayout;
	}

	/**
	 * Returns false only for an unknown category, before any card is added; otherwise returns true
	 * whether or not a detail load starts.
	 */
	public boolean showPanel(String cxlb, String ywlsh, String id) {
		//若正在进行文书数据同步，提示请稍候
		if (flag && "WSSX".equals(cxlb)) {
			JCMessageBox.createInformationMessageBox(
					EtpApp.etpApp.getMainFrame(), "提示", "文书信息正在同步中,请稍候！")
					.open();
		}
		
		// Opening continues even after the synchronisation warning; these fields hold the record
		// for updateProcess.
		cxlb_now = cxlb;
		id_now = id;
		ywlsh_now = ywlsh;
		// Builds a category's card only once: a header using the manager as listener above its
		// detail panel, stored in componentMap and added under the category code as the card name.
		if (!componentMap.containsKey(cxlb)) {

			JPanel jPanel = new JPanel(new BorderLayout());
			jPanel.setBackground(Color.white);
			ColorTopPanel ctp = null;
			BszjMxPanel mxPanel = null;
			if ("NSSB".equals(cxlb)) {
				mxPanel = new NssbxxyPanel();
				ctp = new ColorTopPanel("纳税申报", bszjMgr);
				ctp.setModel(null, true);
			} else if ("ZSJK".equals(cxlb)) {
				mxPanel = new ZsjkxxyPanel();
				ctp = new ColorTopPanel("征收缴款", bszjMgr);
				ctp.setModel(null, true);
			} else if ("SBF_SB".equals(cxlb)) {
				mxPanel = new SbfsbxxyPanel();
				ctp = new ColorTopPanel("社保申报", bszjMgr);
				ctp.setModel(null, true);
			} else if ("SBF_JK".equals(cxlb)) {
				mxPanel = new SbfjkxxyPanel();
				ctp = new ColorTopPanel("社保缴款", bszjMgr);
				ctp.setModel(null, true);
			} else if ("SBF_DJ".equals(cxlb)) {
				mxPanel = new SbfdjxxyPanel();
				ctp = new ColorTopPanel("社保登记", bszjMgr);
				ctp.setModel(null, true);
			} else if ("WSSX".equals(cxlb)) {
				mxPanel = new WssxxxyPanel();
				ctp = new ColorTopPanel("文书事项", bszjMgr);
				ctp.setModel(null, true);
			}

			if (ctp == null) {
				return false;
			}
			componentMap.put(cxlb, mxPanel);

			jPanel.add(ctp, BorderLayout.NORTH);
			jPanel.add(mxPanel, BorderLayout.CENTER);
			
			add(jPanel, cxlb);
			getCardLayout().show(this, cxlb);
			
		}
		getCardLayout().show(this, cxlb);
		// When the detail panel's initUI returns false no background load is started; otherwise
		// updateProcess runs under a LoadingWorker.
		if (!((BszjMxPanel) componentMap.get(cxlb_now)).initUI(ywlsh_now,
				id_now)) {
			return true;
		}
		LoadingWorker loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(),
				this, "updateProcess");
		loading.setProcessInfo("正在查询详细信息，请稍候...");
		loading.execute();
		return true;
	}

	/**
	 * Reloads the detail panel of the category last opened, using the fields showPanel stored.
	 */
	public void updateProcess() {
		((BszjMxPanel) componentMap.get(cxlb_now)).updateData(ywlsh_now,
				id_now);
	}

	public JCCheckBox getJc1() {
		return jc1;
	}

	public void setJc1(JCCheckBox jc1) {
		this.jc1 = jc1;
	}

	public JCCheckBox getJc2() {
		return jc2;
	}

	public void setJc2(JCCheckBox jc2) {
		this.jc2 = jc2;
	}

	public JCCheckBox getJc3() {
		return jc3;
	}

	public void setJc3(JCCheckBox jc3) {
		this.jc3 = jc3;
	}

	public JCCheckBox getJc4() {
		return jc4;
	}

	public void setJc4(JCCheckBox jc4) {
		this.jc4 = jc4;
	}

	public JCCalendarComboBox getComb1() {
		return comb1;
	}

	public void setComb1(JCCalendarComboBox comb1) {
		this.comb1 = comb1;
	}

	public JCCalendarComboBox getComb2() {
		return comb2;
	}

	public void setComb2(JCCalendarComboBox comb2) {
		this.comb2 = comb2;
	}

	public JMNorTable getBszjHzTable() {
		return bszjHzTable;
	}

	public void setBszjHzTable(JMNorTable bszjHzTable) {
		this.bszjHzTable = bszjHzTable;
	}

	/**
	 * Sets the instance that getInstance returns.
	 */
	public static void setInstance(BszjPanel panel) {
		bszjPanel = panel;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public Map<String, JComponent> getComponentMap() {
		return componentMap;
	}

	public void setComponentMap(Map<String, JComponent> componentMap) {
		this.componentMap = componentMap;
	}
}
