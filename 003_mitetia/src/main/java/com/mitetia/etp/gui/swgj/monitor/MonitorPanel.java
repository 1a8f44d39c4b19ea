/*
 * Builds a two-card panel: a main card with a date range and a table of taxpayer rows by month,
 * and a detail card with a return button. Construction lays out both cards, then starts a
 * LoadingWorker named for QueryData, which sends the range to a web service. getSwgjMonitor then
 * parses each returned item into dataMap, keyed by nsrsbh, then month label, then csmc. checkData
 * compares value pairs per month, marking mismatches inside dataMap and producing "OK" or "NO_..."
 * cells. showXqPanel later reads those same marked maps to fill the detail card.
 */
package com.mitetia.etp.gui.swgj.monitor;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMonitorButtonRender;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowBorderRenderer;
import com.mitetia.etp.gui.widget.RowCenterBorderRenderer;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;

/**
 * 数据对账轮询主面板
 */
public class MonitorPanel extends JPanel {

	private static final long serialVersionUID = -4821689377349820317L;

	private JPanel mainPanel;

	private JPanel mxPanel;

	private JCCalendarComboBox comb1;

	private JCCalendarComboBox comb2;

	private JMNorTable checkTable;

	private JMNorTable mxTable;

	/**
	 * Rebuilt by every parse and read by checkData and getMxList; it stays null until the first
	 * reply is parsed. checkTowData writes "result..." keys into the innermost maps.
	 */
	private Map<String, Map<String, Map<String, String>>> dataMap;

	/** 卡片布局 */
	public CardLayout cLayout = new CardLayout();

	/**
	 * Assigned by every constructor call, so getInstance returns the panel built most recently, or
	 * null before any.
	 */
	public static MonitorPanel intstance;

	/**
	 * QueryData ends this worker's indicator itself on the failure and empty paths.
	 */
	public LoadingWorker loading;

	/**
	 * InitUI must run before the worker starts, because QueryData reads comb1, comb2 and
	 * checkTable.
	 */
	public MonitorPanel() {
		intstance = this;
		InitUI();
		// Needs EtpApp.etpApp to be set already, since its main frame is dereferenced here.
		loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "QueryData");
		loading.setProcessInfo("正在查询详细信息，请稍候...");
		loading.execute();
	}

	/**
	 * 查询对账信息
	 */
	public void QueryData() {
		// checkData reads these same two combo values again, so the months labelled match the
		// range that was sent.
		String sbrqqDate = comb1.getDateString();
		String sbrqzDate = comb2.getDateString();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("ywlx", "19");
		paramMap.put("blrqq", sbrqqDate);
		paramMap.put("blrqz", sbrqzDate);
		List<MonitorQkVo> list = getMonitorQkData(paramMap);

		// A parsed reply always yields at least the month-label row from checkData, so an empty
		// list means the reply had no item nodes.
		if (list != null && !list.isEmpty()) {
			this.checkTable.setPageData(list);
		} else if (list == null) {
			loading.getLoading().end();
			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "查询失败，请稍后重试！").open();
		} else {
			// The loading indicator is ended before the dialog opens; the non-empty path leaves
			// it to the worker.
			loading.getLoading().end();
			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "未找到符合条件的信息！").open();
		}
	}

	/**
	 * Builds the request XML from paramMap, calls the service and parses the reply only when item
	 * nodes exist. Otherwise it returns the empty list created first.
	 */
	private List<MonitorQkVo> getMonitorQkData(Map<String, String> paramMap) {

		List<MonitorQkVo> list = new ArrayList<MonitorQkVo>();
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryswgjData", "SWGJ", 55000);
			String reqxml = impl.getDefaultRequestXML(paramMap);
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();

			if (res) {
				String xml = impl.getResult();

				// An empty reply records the generic error message and counts as a failure.
				if ("".equals(xml)) {
					CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
					return null;
				}
				else {
					// If the reply has no item nodes, the still-empty list is returned and
					// QueryData shows the "not found" message.
					boolean itemrst = VtdXmlOperateUtil.queryByXpath(xml,"/tirippackage/returntype/body/item");
					if(itemrst) {
						list = getSwgjMonitor(xml);
					}
				}
			} else {
				return null;
			}

		} catch (AxisFault e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// A failed call, an empty reply, an unparsable reply or an exception returns null so the
		// caller can report a failure; other paths return the list created above.
		return list;
	}
	
	/**
	 * 解析返回报文
	 */
	private List<MonitorQkVo> getSwgjMonitor(String returnXml) {

		// Replaced before parsing, so taxpayers from an earlier query do not survive into this
		// one.
		dataMap = new HashMap<String, Map<String, Map<String, String>>>();
		List<MonitorQkVo> list = new ArrayList<MonitorQkVo>();

		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(returnXml, "/tirippackage/returntype/body/item");
			for(int i = 0; i < rst.size(); i++) {
				VtdSelectResultWrapper temp = rst.get(i);
				// Each field is taken by XPath from the text of one item node.
				String nsrsbh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrsbh");

				String content = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/content");
				String yf = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yf");  //所属年月

				String dm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dm");
				String csmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/csmc");

				// An item with a blank nsrsbh is skipped. A blank yf still creates the taxpayer
				// entry but no month, and a blank csmc is dropped. A repeated csmc in the same
				// month overwrites the earlier content.
				if(StringUtils.isNotBlank(nsrsbh)) {
					Map<String, Map<String,String>> yfMap = null;
					if (!dataMap.containsKey(nsrsbh)) {
						yfMap = new HashMap<String, Map<String,String>>();
						dataMap.put(nsrsbh, yfMap);
					}
					else {
						yfMap = dataMap.get(nsrsbh);
					}
					if(StringUtils.isNotBlank(yf)) {
						Map<String,String> monitorMxMap = null;
						if(!yfMap.containsKey(yf)) {
							monitorMxMap = new HashMap<String, String>();
							yfMap.put(yf, monitorMxMap);
						}
						else {
							monitorMxMap = yfMap.get(yf);
						}
						if(monitorMxMap != null && StringUtils.isNotBlank(csmc)) {
							monitorMxMap.put(csmc, content);
						}
					}
				}
			}
			// Runs once, after every item is merged, so each taxpayer's months are complete before
			// comparison.
			checkData(list);
		}
		catch (Exception ce) {
			ce.printStackTrace();
			return null;
		}
		return list;
	}

	/**
	 * Appends a label row first, with yf1..yfN set to the month labels, then one row per taxpayer
	 * in HashMap iteration order. Setters are found by name "setYf" plus the 1-based month index.
	 * If MonitorQkVo has no such method, the exception is printed and the loop moves on.
	 */
	private void checkData(List<MonitorQkVo> list) {
		String sbrqqDate = comb1.getDateString();
		String sbrqzDate = comb2.getDateString();
		List<String> yfList = getYfList(sbrqqDate, sbrqzDate);
		MonitorQkVo mQkVo = new MonitorQkVo();
		for(int i = 1; i <= yfList.size(); i++) {
			try {
				Class<MonitorQkVo> monitorClass = MonitorQkVo.class;
				Method setMethod = monitorClass.getMethod("setYf" + i, String.class);
				setMethod.invoke(mQkVo, yfList.get(i-1));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		list.add(mQkVo);

		Set<String> keySet = dataMap.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			MonitorQkVo vo = new MonitorQkVo();
			String nsrsbh = iterator.next();
			vo.setNsrsbh(nsrsbh);

			Map<String, Map<String,String>> yfMap = dataMap.get(nsrsbh);

			for(int i = 1; i <= yfList.size(); i++) {
				// A month with no data for the taxpayer counts as "OK".
				String sta = "OK";
				Map<String,String> paraMap = yfMap.get(yfList.get(i - 1));

				if(paraMap != null) {
					// All three checks run without short-circuiting, so every mismatching pair
					// gets its result key written for the detail view.
					boolean flag = true;
					if(!checkTowData(paraMap, "dtSfsbe", "jsSfsbe", "resultSfsbe")) {
						flag = false;
					}
					if(!checkTowData(paraMap, "dtSfjne", "jsSfjne", "resultSfjne")) {
						flag = false;
					}
					if(!checkTowData(paraMap, "dtSfjme", "jsSfjme", "resultSfjme")) {
						flag = false;
					}
					if(!flag) {
						// For taxpayer "X" and month label "M" the cell becomes "NO_X_M".
						sta = "NO" + "_" + nsrsbh + "_" + yfList.get(i - 1);
					}
				}

				try {
					Class<MonitorQkVo> monitorClass = MonitorQkVo.class;
					Method setMethod = monitorClass.getMethod("setYf" + i, String.class);
					setMethod.invoke(vo, sta);
				}
				catch (Exception e) {
					e.printStackTrace();
				}							
			}
			list.add(vo);			
		}
	}

	/**
	 * Returns labels "year-month" with the month unpadded. The start month is always added, even
	 * when it falls after the end. Further months are added one at a time while
	 * DateUtil.getMonthBetweenTwoDate from the next month to the end date is not negative.
	 */
	private List<String> getYfList(String sbrqqDate, String sbrqzDate) {
		List<String> yfList = new ArrayList<String>();
		Date sbrqq = DateUtil.toDate(sbrqqDate);
		Date sbrqz = DateUtil.toDate(sbrqzDate);

		Calendar temp = Calendar.getInstance();
		temp.setTime(sbrqq);
		// Calendar months count from 0, hence the +1; November gives "-11".
		yfList.add(temp.get(Calendar.YEAR) + "-" + (temp.get(Calendar.MONTH) + 1));

		Date tempDate = DateUtil.dateMonthAdd(sbrqq, 1);
		while(DateUtil.getMonthBetweenTwoDate(tempDate, sbrqz) >= 0) {
			temp.setTime(tempDate);
			yfList.add(temp.get(Calendar.YEAR) + "-" + (temp.get(Calendar.MONTH) + 1));
			tempDate = DateUtil.dateMonthAdd(tempDate, 1);
		}

		return yfList;
	}

	/**
	 * The card names "main" and "xqpanel" must match the names passed to cLayout.show in
	 * MonitorMgr and showXqPanel. CardLayout shows the first card added, so the main card appears
	 * first.
	 */
	private void InitUI() {

		setBackground(Color.WHITE);
		setLayout(cLayout);

		add(createMainPanel(), "main");
		add(createMxPanel(), "xqpanel");
	}

	private Component createMxPanel() {
		mxPanel = new JPanel();
		mxPanel.setBackground(Color.WHITE);
		mxPanel.setLayout(new BorderLayout(5, 5));

		mxTable = new JMNorTable();

		// The entries in columns_name, columnsClass and getMethodsName pair up by index, so all
		// three arrays must keep the same length and order.
		String columns_name[] = { "", "金三核心系统", "社保系统", "发票在线", "客户端", "比对结果"};
		// columns display method
		Class<?> columnsClass[] = { RowBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class };
		// POJO' method
		String getMethodsName[] = { "getXmmc", "getJs", "getSb", "getFp", "getDt", "getResult" };
		mxTable.getTable().setRowSelectionAllowed(true);
		List<MonitorMxVo> list = new ArrayList<MonitorMxVo>();

		// Starts empty; showXqPanel supplies the rows later.
		mxTable.setTableModel(columns_name, columnsClass, getMethodsName, list);
		int[] columnsWidth = new int[] { 140, 120, 120, 120, 120, 120 };
		int[] columnsWidthModel = new int[] { 0,0,0,0,0,0 };
		mxTable.setColumnsWidthData(columnsWidth, columnsWidthModel);

		mxPanel.add(mxTable, BorderLayout.CENTER);

		JPanel topPanel = new JPanel();
		topPanel.setBackground(Color.WHITE);
		topPanel.setLayout(new LineLayout(5,0,0,0));

		JMButton submit = new JMButton("返回");
		submit.setActionCommand("RETURN_BUT");
		submit.setPreferredSize(new Dimension(75,25));
		// Each button gets its own MonitorMgr bound to this panel.
		submit.addActionListener(new MonitorMgr(this));

		topPanel.add(submit,"End");

		mxPanel.add(topPanel,BorderLayout.NORTH);

		return mxPanel;
	}

	/**
	 * Passes when both values are absent. A single absent side counts as "0", so dt "0" with js
	 * absent passes, while dt "5" with js absent fails. Equality is on the exact string, so "5"
	 * and "5.00" differ. A mismatch stores "NO" under resultKey in the shared map.
	 */
	private boolean checkTowData(Map<String, String> paraMap, String dtKey, String jsKey, String resultKey) {

		if(paraMap.get(dtKey) == null && paraMap.get(jsKey) == null) {
			return true;
		}
		String dtValue = paraMap.get(dtKey);
		String jsValue = paraMap.get(jsKey);
		if(dtValue == null) dtValue = "0";
		if(jsValue == null) jsValue = "0";

		if(dtValue.equals(jsValue)) {
			return true;
		}
		else {
			paraMap.put(resultKey, "NO");
			return false;
		}
	}

	private Component createMainPanel() {
		mainPanel = new JPanel();
		mainPanel.setBackground(Color.WHITE);
		mainPanel.setLayout(new BorderLayout(5, 5));

		JPanel topPanel = new JPanel();
		topPanel.setBackground(Color.WHITE);
		topPanel.setLayout(new LineLayout(5,0,0,0));

		JCLabel t1 = new JCLabel("办理时间：");
		t1.setHorizontalAlignment(JCLabel.LEFT);
		t1.setFont(UIUtil.getDefaultFont());
		t1.setPreferredSize(new Dimension(60, 30));

		JCLabel t2 = new JCLabel("至");

		comb1 = new JCCalendarComboBox();
		comb1.setPreferredSize(new Dimension(110, 25));
		// The start date is derived from the current date moved back five months; the end date is
		// derived from the current date.
		String dateString = DateUtil.getFirstDayOfMonth(DateUtil.dateMonthAdd(new Date(), -5));
		comb1.setDateString(dateString);

		comb2 = new JCCalendarComboBox();
		comb2.setPreferredSize(new Dimension(110, 25));
		dateString = DateUtil.getLastDayOfMonth(new Date());
		comb2.setDateString(dateString);

		topPanel.add(t1,"Start");
		topPanel.add(comb1,"Start");
		topPanel.add(t2,"Start");
		topPanel.add(comb2,"Start");

		JMButton submit = new JMButton("查询");
		submit.setActionCommand("CX_BUT");
		submit.setPreferredSize(new Dimension(75,25));
		submit.addActionListener(new MonitorMgr(this));

		topPanel.add(submit,"End");

		mainPanel.add(topPanel,BorderLayout.NORTH);
		mainPanel.add(creteCheckTable(),BorderLayout.CENTER);

		return mainPanel;
	}

	private Component creteCheckTable() {
		checkTable = new JMNorTable();

		// Month columns keep "-" headers because the month labels come from the first data row
		// that checkData adds. The ten getYf getters bound the months shown.
		String columns_name[] = { "序号 ", "纳税人识别号", "-", "-", "-", "-", "-", "-", "-", "-", "-", "-"};
		// columns display method
		Class<?> columnsClass[] = { NumberRenderer.class, RowCenterBorderRenderer.class, JMonitorButtonRender.class, JMonitorButtonRender.class, JMonitorButtonRender.class, JMonitorButtonRender.class,
				JMonitorButtonRender.class, JMonitorButtonRender.class, JMonitorButtonRender.class, JMonitorButtonRender.class, JMonitorButtonRender.class, JMonitorButtonRender.class };
		// POJO' method
		String getMethodsName[] = { "", "getNsrsbh", "getYf1", "getYf2", "getYf3", "getYf4", "getYf5", "getYf6", "getYf7", "getYf8", "getYf9", "getYf10"};
		// checkTable
		checkTable.getTable().setRowSelectionAllowed(true);
		List<MonitorQkVo> list = new ArrayList<MonitorQkVo>();

		checkTable.setTableModel(columns_name, columnsClass, getMethodsName, list);
		int[] columnsWidth = new int[] { 35, 140, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60};
		int[] columnsWidthModel = new int[] { 1,1,0,0,0,0,0,0,0,0,0,0 };
		checkTable.setColumnsWidthData(columnsWidth, columnsWidthModel);

		return checkTable;
	}

	/**
	 * dataMap must already be filled by a parse, and mismatch marks appear only after checkData
	 * has run. An unknown nsrsbh or month shows an empty detail table.
	 */
	public void showXqPanel(String nsrsbh, String yf) {
		List<MonitorMxVo> list = getMxList(nsrsbh, yf);
		this.mxTable.setPageData(list);
		cLayout.show(this,"xqpanel");
	}

	private List<MonitorMxVo> getMxList(String nsrsbh, String yf) {
		List<MonitorMxVo> list = new ArrayList<MonitorMxVo>();
		Map<String,Map<String,String>> yfMap = dataMap.get(nsrsbh);
		if(yfMap != null) {
			Map<String,String> paramMap = yfMap.get(yf);
			if(paramMap != null) {
				// The three pairs use the same keys that checkData compared, so each "NO" here
				// matches a failed comparison.
				getMxVo(list, paramMap, "税费申报额", "jsSfsbe", "dtSfsbe", "resultSfsbe");
				getMxVo(list, paramMap, "税费缴纳额", "jsSfjne", "dtSfjne", "resultSfjne");
				getMxVo(list, paramMap, "税费减免额", "jsSfjme", "dtSfjme", "resultSfjme");
			}
		}
		return list;
	}

	/**
	 * The result is "NO" when the result key is present, whatever its value. The js and dt columns
	 * stay null when the service sent no such csmc.
	 */
	private void getMxVo(List<MonitorMxVo> list, Map<String,String> paramMap, String xmmc, String js, String dt, String result) {  

		MonitorMxVo vo = new MonitorMxVo();
		vo.setXmmc(xmmc);
		vo.setJs(paramMap.get(js));
		vo.setDt(paramMap.get(dt));
		if(paramMap.containsKey(result)) {
			vo.setResult("NO");
		}
		else {
			vo.setResult("OK");
		}
		list.add(vo);
	}

	/**
	 * 获取模块唯一实例
	 * @return MonitorPanel 对象
	 */
	public static MonitorPanel getInstance() {
		return  intstance;
	}

}
