/*
 * Fetches the taxpayer's tax, fee and relief records through SwgjTb, turns them into per-month
 * totals and growth rates, and draws them as two 3D bar charts: one for tax and fee amounts, one
 * for relief amounts. The no-argument refreshData drives the full load in a fixed order: query and
 * parse the XML, aggregate into dataMap, build the four category datasets, then rebuild the UI.
 * The UI step reads the datasets and the code-to-name maps, so it must come last. Later combo box
 * changes reach itemStateChanged, which calls refreshData(cmd). That call re-aggregates a filtered
 * subset and swaps in a new chart card for the affected section.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.swgj.bszj.SfzeyhqkVo;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCCheckBox;
import craky.componentc.JCLabel;
import craky.componentc.JCTabbedPane;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.urls.StandardCategoryURLGenerator;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

/**
 * Listens to its own four combo boxes. The check boxes and hidden query buttons send their actions
 * to qyxxglMgr instead.
 */
public class SfzeyhqkPanel extends JPanel implements ItemListener {

	private static final long serialVersionUID = 9065296837740366322L;

	private JMapComboBox sfzeCbox;
	private JMapComboBox jmzeCbox;
	private JMapComboBox sfzeSydbCbox;
	private JMapComboBox jmzeSydbCbox;
	private JPanel sfzePanel;
	private JPanel jmzePanel;
	private JPanel sfzeGridPanel;
	private JPanel jmzeGridPanel;
	private CardLayout sfzeCardLayout;
	private CardLayout jmzeCardLayout;
	private QyxxglMgr qyxxglMgr;
	private JCTabbedPane tabPane;
	//主页显示用到的主要数据的map对象
	private Map<String,Map<String,Object>> dataMap;
	//税费及优惠信息列表
	private List<SfzeyhqkVo> sfzeyhqkVos = new ArrayList<SfzeyhqkVo>();
	//税费总额
	private DefaultCategoryDataset sfzeDataset;
	private DefaultCategoryDataset sfzeTbhbDataSet;
	//优惠减免情况
	private DefaultCategoryDataset yhqkDataset;
	private DefaultCategoryDataset yhqkTbhbDataSet;
	/**
	 * Maps sfz_dm to sfz for each code seen with a non-zero yhe. parseXml only adds entries and
	 * never clears them, so codes from earlier loads stay listed in the relief combo box.
	 */
	private Map<String,String> yhqkSzMap = new HashMap<String,String>();
	/**
	 * Same as yhqkSzMap, but filled from codes with a non-zero sfe, and it feeds the tax-and-fee
	 * combo box.
	 */
	private Map<String, String> sfzeSzMap = new HashMap<String, String>();
	
	/**
	 * Totals for the server's current month. They are only overwritten when dataMap has that
	 * month, so otherwise the previous value (initially 0) is kept.
	 */
	private Double bysfze = 0.00;
	private Double byyhze = 0.00;
	/**
	 * Combo keys for the "all" entry; getSfzeYhqkVos treats either key as "no filter".
	 */
	public static String ALL_SFZE = "sfze";
	public static String ALL_YHQK = "yhqk";
	private JCCheckBox jc;
	private JCCheckBox jc2;
	public JPanel sftbPanel = new JPanel();
	public JPanel yhjmPanel = new JPanel();
	/**
	 * Builds nothing. Call refreshData() before showing the panel, because the chart code reads
	 * datasets that only initData creates.
	 */
	public SfzeyhqkPanel(QyxxglMgr qyxxglMgr){
		this.qyxxglMgr = qyxxglMgr;
	}
	public void initUI() {
		// A second build (refreshData) replaces what the first one added.
		this.removeAll();
		this.setVisible(true);
		this.setLayout(new LineLayout(0,0,0,LineLayout.VERTICAL));
		this.setBackground(Color.WHITE);
		// createSfhb and createYhjm below read sfzeDataset, yhqkDataset and the code maps, so
		// initData must have run first or createChart fails on a null dataset.
		tabPane = new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont("微软雅黑",Font.BOLD,12));
		tabPane.setPreferredSize(new Dimension(-1, 400));
		this.add(tabPane,BorderLayout.CENTER);
		 createSfhb();
		 createYhjm();	
		this.add(tabPane, LineLayout.START_FILL);
	}
	
	
	//税费额环比模块
	public JPanel createSfhb(){
		sftbPanel.removeAll();
		sftbPanel.setLayout(new BorderLayout());
		//上一栏程序段
		JPanel titlepane = new JPanel();
		titlepane.setBackground(Color.WHITE);
		titlepane.setLayout(new LineLayout(5, 5, 5, 5, 5, 0, 0, 0));
		titlepane.setBorder(new MatteBorder(0, 0, 1, 0, new Color(223, 223, 223)));
		JCLabel t1 = new JCLabel("税费总额情况查询：");
		t1.setHorizontalAlignment(SwingConstants.LEFT);
		t1.setFont(UIUtil.getDefaultFont());
		t1.setBorder(new EmptyBorder(0, 4, 0, 0));
		JCLabel t2 = new JCLabel();
		t2.setHorizontalAlignment(SwingConstants.CENTER);
		t2.setFont(UIUtil.getTitleFont(true));
		t2.setPreferredSize(new Dimension(30, 30));	
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(53, 25));
		but.addActionListener(qyxxglMgr);
		but.setActionCommand("CXTBHB_SFZE");
		but.setVisible(false);
		//JMapComboBox，显示所有税费总额
		Vector<Object> sfzeValues = new Vector<Object>();
		HashMap<String,String> sfzeMap = new HashMap<String,String>();
		sfzeMap.put(ALL_SFZE,"税费总额");
		sfzeValues.add(sfzeMap);
		// The first entry is always the "all" item with key ALL_SFZE. One entry per code in
		// sfzeSzMap follows, in HashMap iteration order, which is not sorted.
		Set<String> keyset = sfzeSzMap.keySet();
		Iterator<String> it = keyset.iterator();
		while(it.hasNext()) {
			String key = it.next();
			sfzeMap = new HashMap<String,String>();
			sfzeMap.put(key,sfzeSzMap.get(key));
			sfzeValues.add(sfzeMap);
		}
		sfzeCbox = new JMapComboBox(sfzeValues);
		sfzeCbox.setFont(UIUtil.getDefaultFont());
		sfzeCbox.setPreferredSize(new Dimension(200,25));
		sfzeCbox.addItemListener(this);
		sfzeCbox.setActionCommand("sfze");
		//JMapCombobox,选择纵向对比还是上年度全年
		String[] sfzeSydbArray = {"本年度对比","上年度全年"};
		Vector<Object> values = new Vector<Object>();
		HashMap<String,String> map = new HashMap<String,String>();
		for(int i=0;i<sfzeSydbArray.length;i++) {
			map = new HashMap<String,String>();
			map.put(i+"", sfzeSydbArray[i]);
			values.add(map);
		}
		sfzeSydbCbox = new JMapComboBox(values);
		sfzeSydbCbox.setFont(UIUtil.getDefaultFont());
		sfzeSydbCbox.setPreferredSize(new Dimension(100,25));
		sfzeSydbCbox.addItemListener(this);
		sfzeSydbCbox.setActionCommand("sfze");
		sfzeSydbCbox.setVisible(true);
		
		//是否显示环比增长率的复选框
		jc = new JCCheckBox("显示环比增长率");
		jc.addActionListener(qyxxglMgr);
		jc.setActionCommand("CXTBHB_SFZE");
		titlepane.add(t1, LineLayout.START);
		titlepane.add(sfzeCbox, LineLayout.START);
		titlepane.add(sfzeSydbCbox,LineLayout.START);
	    titlepane.add(jc,LineLayout.START);
		titlepane.add(but, LineLayout.END);
		sftbPanel.add(titlepane, BorderLayout.NORTH);
		//下一栏程序段
		//JFreeChart，显示组件
		
		sfzePanel = new JPanel();
		// Two cards share sfzePanel: "chart" holds the JFreeChart and "grid" holds an empty white
		// panel. refreshData(cmd) re-adds a new "chart" card and shows it.
		sfzeCardLayout = new CardLayout();
		sfzeGridPanel = createSfzeGridPanel();
		sfzePanel.setLayout(sfzeCardLayout);
		sfzePanel.add(createChart(jc.isSelected(),sfzeDataset,sfzeTbhbDataSet),"chart");
		sfzePanel.add(sfzeGridPanel, "grid");
		sftbPanel.add(sfzePanel,BorderLayout.CENTER);
		
		return sftbPanel;
	}
	
	/**
	 * 创建税费额下列表panel
	 * @return
	 */
	private JPanel createSfzeGridPanel() {
		JPanel gridPanel = new JPanel();
		gridPanel.setBackground(Color.WHITE);
		return gridPanel;
	}
	
	//优惠减免模块
	public JPanel createYhjm(){
		yhjmPanel.removeAll();
		yhjmPanel.setLayout(new BorderLayout());
		//上一栏程序段
		JPanel titlepane = new JPanel();
		titlepane.setBackground(Color.WHITE);
		titlepane.setLayout(new LineLayout(5, 5, 5, 5, 5, 0, 0, 0));
		titlepane.setBorder(new MatteBorder(0, 0, 1, 0, new Color(223, 223, 223)));
	    JCLabel t1 = new JCLabel("优惠减免情况查询：");
	    t1.setHorizontalAlignment(SwingConstants.LEFT);
		t1.setFont(UIUtil.getDefaultFont());
		t1.setBorder(new EmptyBorder(0, 4, 0, 0));
		//客户端JMapComboBox设置项
		Vector<Object> jmzeValues = new Vector<Object>();
		HashMap<String,String> jmzeMap = new HashMap<String,String>();
		jmzeMap.put(ALL_YHQK,"减免总额");
		jmzeValues.add(jmzeMap);
		// Builds the relief combo box the same way as the tax-and-fee one: ALL_YHQK first, then
		// one entry per code in yhqkSzMap.
		Set<String> keyset = yhqkSzMap.keySet();
		Iterator<String> it = keyset.iterator();
		while(it.hasNext()) {
			String key = it.next();
			jmzeMap = new HashMap<String,String>();
			jmzeMap.put(key,yhqkSzMap.get(key));
			jmzeValues.add(jmzeMap);
		}
		jmzeCbox = new JMapComboBox(jmzeValues);
		jmzeCbox.setFont(UIUtil.getDefaultFont());
		jmzeCbox.setPreferredSize(new Dimension(200, 25));
		jmzeCbox.addItemListener(this);
		jmzeCbox.setActionCommand("jmze");
		//JMapCombobox,选择纵向对比还是上年度全年
		String[] sfzeSydbArray = {"本年度对比","上年度全年"};
		Vector<Object> values = new Vector<Object>();
		HashMap<String,String> map = new HashMap<String,String>();
		for(int i=0;i<sfzeSydbArray.length;i++) {
			map = new HashMap<String,String>();
			map.put(i+"", sfzeSydbArray[i]);
			values.add(map);
		}
		// Sends its action to qyxxglMgr, like jc. The relief chart reads jc2.isSelected() when it
		// is built.
		jc2 = new JCCheckBox("显示环比增长率");
		jc2.addActionListener(qyxxglMgr);
		jc2.setActionCommand("CXTBHB_YHQK");
		jmzeSydbCbox = new JMapComboBox(values);
		jmzeSydbCbox.setFont(UIUtil.getDefaultFont());
		jmzeSydbCbox.setPreferredSize(new Dimension(100,25));
		jmzeSydbCbox.addItemListener(this);
		jmzeSydbCbox.setActionCommand("jmze");
		jmzeSydbCbox.setVisible(true);
		
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(53, 25));
		but.addActionListener(qyxxglMgr);
		but.setActionCommand("CXTBHB_YHQK");
		but.setVisible(false);
	      titlepane.add(t1, LineLayout.START);
	      titlepane.add(jmzeCbox, LineLayout.START);
		titlepane.add(jmzeSydbCbox, LineLayout.START);
		titlepane.add(jc2,LineLayout.START);
		
		titlepane.add(but, LineLayout.END);
		yhjmPanel.add(titlepane, BorderLayout.NORTH);
		//下一栏程序段
		//JFreeChart，显示组件
		jmzePanel = new JPanel();
		jmzeCardLayout = new CardLayout();
		jmzeGridPanel = createJmzeGridPanel();
		jmzePanel.setLayout(jmzeCardLayout);
		// Uses the relief datasets. The tax-and-fee section uses sfzeDataset and sfzeTbhbDataSet
		// instead.
		jmzePanel.add(createChart(jc2.isSelected(),yhqkDataset, yhqkTbhbDataSet),"chart");
		jmzePanel.add(jmzeGridPanel,"grid");
		yhjmPanel.add(jmzePanel,BorderLayout.CENTER);
		return yhjmPanel;
	}
	
	/**
	 * 创建减免金额panel
	 * @return
	 */
	private JPanel createJmzeGridPanel() {
		JPanel gridPanel = new JPanel();
		gridPanel.setBackground(Color.WHITE);
		return gridPanel;
	}
	
	/**
	 * 创建柱状图
	 * @param showTbhb 是否显示环比增长率
	 * @param dataset 柱状图数据
	 * @param tbhbDataset 同比环比数据
	 * @return
	 */
	public Component createChart(Boolean showTbhb,DefaultCategoryDataset dataset,DefaultCategoryDataset tbhbDataset) {
		boolean isEmptyData = true;
		boolean isZzlEmptyData = true;
		// Decides whether every bar is zero. An empty dataset with no rows also counts as empty.
		for (int i = 0; i < dataset.getRowCount(); i++) {
			for (int j = 0; j < dataset.getColumnCount(); j++) {
				double d = (Double) dataset.getValue(i, j);
				if (d != 0) {
					isEmptyData = false;
				}
			}
		}
		// The same check for the rate series, skipping null cells.
		for (int i = 0; i < tbhbDataset.getRowCount(); i++) {
			for (int j = 0; j < tbhbDataset.getColumnCount(); j++) {
				if(null == tbhbDataset.getValue(i, j)) {
					continue;
				}
				double d = (Double) tbhbDataset.getValue(i, j);
				if (d != 0) {
					isZzlEmptyData = false;
				}
			}
		}
		JFreeChart chart = ChartFactory.createBarChart3D("", "",
				"金额（元）", dataset,
				PlotOrientation.VERTICAL, true, true, true);
		
		CategoryPlot categoryPlot = (CategoryPlot) chart.getPlot();
		NumberAxis rangeAxis = (NumberAxis) categoryPlot.getRangeAxis();
		CategoryAxis domainAxis = categoryPlot.getDomainAxis();
		
		TextTitle textTitle = chart.getTitle();
		textTitle.setFont(new Font("微软雅黑", Font.BOLD, 20));
		domainAxis.setTickLabelFont(new Font("sans-serif", Font.PLAIN, 11));
		domainAxis.setLabelFont(new Font("微软雅黑", Font.PLAIN, 12));
		rangeAxis.setTickLabelFont(new Font("sans-serif",Font.PLAIN,12));
		rangeAxis.setLabelFont(new Font("微软雅黑",Font.PLAIN,12));
		// With all-zero bars, auto-ranging has no spread to work with, so the amount axis is fixed
		// at 0 to 100.
		if(isEmptyData){
			rangeAxis.setRange(0, 100);
		}
		chart.getLegend().setItemFont(new Font("微软雅黑",Font.PLAIN,12));
		
		CategoryPlot plot = chart.getCategoryPlot();
		BarRenderer3D renderer = new BarRenderer3D();
		renderer.setBaseOutlinePaint(Color.BLACK);
		renderer.setWallPaint(new Color(245, 245, 245));
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setBaseItemURLGenerator(new StandardCategoryURLGenerator("sfze", "x", "y"));
		renderer.setSeriesItemLabelsVisible(0, true);
		renderer.setSeriesPaint(0, new Color(38,167,223));
		plot.setForegroundAlpha(0.7f);
		
		// A percent formatter renders a rate of 0.2 as 20%. When every rate is zero the axis is
		// fixed to 0 to 1 (0% to 100%).
		if (showTbhb) {
			NumberAxis rateAxis = new NumberAxis("增长率");
			rateAxis.setNumberFormatOverride(NumberFormat.getPercentInstance());
			
				if (isZzlEmptyData) { // 增长率数据全为空时，增长率坐标轴显示0 - 1
					rateAxis.setRange(0, 1);
				} else {
					rateAxis.setAutoRange(true);
				}
				
			rateAxis.setLowerMargin(0.05);
			rateAxis.setUpperMargin(0.05);
			// Registers the rate data as dataset 1 and ties it to axis 1, so its small fractions
			// are not drawn against the amount axis.
			plot.setRangeAxis(1, rateAxis);
			plot.setDataset(1, tbhbDataset);
			plot.mapDatasetToRangeAxis(1, 1);
			LineAndShapeRenderer lineRenderer = new LineAndShapeRenderer();
			lineRenderer.setSeriesPaint(0,new Color(52, 52, 200));
			lineRenderer.setSeriesPaint(1, new Color(0, 0, 255));
			lineRenderer.setSeriesPaint(2, Color.BLACK);
			lineRenderer.setBaseShapesVisible(true);
			plot.setRenderer(1, lineRenderer);
		}
		
		plot.setBackgroundPaint(new Color(250, 250, 250));
		// FORWARD draws dataset 0, the bars, first and dataset 1 afterwards, so the rate line sits
		// on top of the bars.
		plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setBaseItemLabelsVisible(true);
		renderer.setItemLabelAnchorOffset(10.0);
		// Used when a bar's value label does not fit at its normal spot; the label then goes above
		// the bar, left-aligned on its baseline.
		ItemLabelPosition itemLabelPositionFallback = new ItemLabelPosition(
				ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_LEFT,
				TextAnchor.BASELINE_LEFT, -0.0);
		renderer.setItemMargin(0.25);
		renderer.setPositiveItemLabelPositionFallback(itemLabelPositionFallback);
		renderer.setNegativeItemLabelPositionFallback(itemLabelPositionFallback);

		plot.setRenderer(renderer);
		
		JPanel chartPanel = new JPanel(new BorderLayout());
		// The chart is wrapped in MyChartPanel, which also receives qyxxglMgr, inside a
		// BorderLayout panel so it fills the card.
		chartPanel.add(new MyChartPanel(chart,qyxxglMgr), BorderLayout.CENTER);
		return chartPanel;
	}
	
	/**
	 * 刷新数据并重建界面
	 */
	public void refreshData() {
		this.getSfzeData();
		this.initData(null,"0");
		this.initUI();
	}
	/**
	 * 获取并且生成数据对象，供绘图调用
	 * @param sfzdm
	 */
	public void initData(String sfzdm,String rqType) {
		List<SfzeyhqkVo> voList = this.getSfzeYhqkVos(sfzdm);
		this.calculationSfzeYhqk(voList);
		this.calculationTbHb();
		this.initCategoryDataset(rqType);
		
	}
	/**
	 * Uses the server date, not the local clock, to pick the current year and month.
	 */
	private void initCategoryDataset(String rqType) {
		sfzeDataset = new DefaultCategoryDataset();
		yhqkDataset = new DefaultCategoryDataset();
		sfzeTbhbDataSet = new DefaultCategoryDataset();
		yhqkTbhbDataSet = new DefaultCategoryDataset();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(CurrentUser.get_ServerDate());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		if(dataMap.containsKey(year + "_" + month)) {
			bysfze = (Double)dataMap.get(year + "_" + month).get("sfeze");
			byyhze = (Double)dataMap.get(year + "_" + month).get("yhze");
		}
		// For rqType "1", with the server in month 5 of year Y, the loop runs months 1 to 12 of
		// Y-1 instead of months 1 to 5 of Y.
		if("1".equals(rqType)) {
			year--;
			month = 12;
		}
		// Each month in range gets an entry even without data, with a 0 bar and a 0 rate, so the
		// category axis always shows a consecutive run of months such as "1月" to "5月".
		for(int i=1;i<=month;i++) {
			String bndkey = year + "_" + i;
			String sndkey = (year - 1) + "_" + i;
			Double sndsfeze = 0.00;
			Double sndyhze = 0.00;
			Double bndsfeze = 0.00;
			Double bndyhze = 0.00;
			Double sfezeTb = 0.00;
			Double sfezeHb = 0.00;
			Double yhzeTb = 0.00;
			Double yhzeHb = 0.00;
			if(dataMap.containsKey(bndkey)) {
				bndsfeze = (Double)dataMap.get(bndkey).get("sfeze");
				bndyhze = (Double)dataMap.get(bndkey).get("yhze");
				sfezeHb = (Double)dataMap.get(bndkey).get("sfzehb");
				yhzeHb = (Double)dataMap.get(bndkey).get("yhzehb");
				sfezeTb = (Double)dataMap.get(bndkey).get("sfzetb");
				yhzeTb = (Double)dataMap.get(bndkey).get("yhzetb");
			}
			if(dataMap.containsKey(sndkey)) {
				sndsfeze = (Double)dataMap.get(sndkey).get("sfeze");
				sndyhze = (Double)dataMap.get(sndkey).get("yhze");
			}
			// The bar series is named after the chart year, for example "Y年". Only the
			// month-over-month rate goes into the rate datasets.
			sfzeDataset.addValue(bndsfeze,year+"年",i+"月");
			sfzeTbhbDataSet.addValue(sfezeHb,"环比增长率",i+"月");
			yhqkDataset.addValue(bndyhze,year+"年",i+"月");
			yhqkTbhbDataSet.addValue(yhzeHb,"环比增长率",i+"月");
		}
	}
	/*
	 * 计算税费金额和优惠措施本月环比上月以及本月减去去年同样月份的同比增长率
	 * */
	private void calculationTbHb(){
		Set<String> keyset = dataMap.keySet();
		Iterator<String> iterator = keyset.iterator();
		while(iterator.hasNext()) {
			String key = iterator.next();
			Map<String,Object> tempMap = dataMap.get(key);
			int year = (Integer)tempMap.get("year");
			int month = (Integer)tempMap.get("month");
			Double sndsfeze = new Double(0.00);
			Double sndyhze = new Double(0.00);
			Double sydsfeze = new Double(0.00);
			Double sydyhze = new Double(0.00);
			// Looks up the same month of the previous year. A missing month leaves the base at 0,
			// which forces the rate to 0 below.
			if(dataMap.containsKey((year - 1) + "_" + month)) {
				sndsfeze = (Double)dataMap.get((year-1) + "_" + month).get("sfeze");
				sndyhze = (Double)dataMap.get((year-1) + "_" + month).get("yhze");
			}
			String hbkey = "";
			// January compares with December of the previous year, for example key "Y_1" with
			// "Y-1_12".
			if(month == 1) {
				hbkey = (year - 1) + "_" +  12;
			}else{
				hbkey = year + "_" + (month - 1);
			}
			if(dataMap.containsKey(hbkey)) {
				sydsfeze = (Double)dataMap.get(hbkey).get("sfeze");
				sydyhze = (Double)dataMap.get(hbkey).get("yhze");
			}
			Double sfeze = (Double)tempMap.get("sfeze");
			Double yhze = (Double)tempMap.get("yhze");
			//计算增长率同比
			if(sndsfeze.doubleValue() == 0 || sfeze.doubleValue() == 0) {
				dataMap.get(key).put("sfzetb", 0.00);
			}else{
				dataMap.get(key).put("sfzetb", (sfeze - sndsfeze)/sndsfeze);
			}
			if(sndyhze.doubleValue() == 0 || yhze.doubleValue() == 0) {
				dataMap.get(key).put("yhzetb", 0.00);
			}else{
				dataMap.get(key).put("yhzetb", (yhze - sndyhze)/sndyhze);
			}
			//计算增长率环比
			if(sydsfeze.doubleValue() == 0 || sfeze.doubleValue() == 0) {
				dataMap.get(key).put("sfzehb", 0.00);
			}else{
				dataMap.get(key).put("sfzehb", (sfeze - sydsfeze)/sydsfeze);
			}
			if(sydyhze.doubleValue() == 0 || yhze.doubleValue() == 0) {
				dataMap.get(key).put("yhzehb", 0.00);
			}else{
				dataMap.get(key).put("yhzehb", (yhze - sydyhze)/sydyhze);
			}
		}
	}
	
	/**
	 * Returns the shared sfzeyhqkVos list itself when no specific code is given. Otherwise it
	 * returns a new list of records whose sfz_dm matches exactly, which is empty when none match.
	 */
	private List<SfzeyhqkVo> getSfzeYhqkVos(String sfzdm) {
		List<SfzeyhqkVo> tempVos = new ArrayList<SfzeyhqkVo>();
		if(StringUtils.isNotEmpty(sfzdm) && !ALL_SFZE.equals(sfzdm) && !ALL_YHQK.equals(sfzdm)) {
			int sfzvosSize = sfzeyhqkVos.size();
			for(int i=0;i<sfzvosSize;i++) {
				if(sfzdm.equals(sfzeyhqkVos.get(i).getSfz_dm())) {
					tempVos.add(sfzeyhqkVos.get(i));
				}
			}
			return  tempVos;
		}
		return sfzeyhqkVos;
	}
	/**
	 * 统计税费和优惠减免信息
	 * @param voList
	 */
	private void calculationSfzeYhqk(List<SfzeyhqkVo> voList) {
		dataMap = new HashMap<String,Map<String,Object>>();
		Calendar calendar = Calendar.getInstance();
		for(int i=0;i<voList.size();i++) {
			SfzeyhqkVo vo = voList.get(i);
			// The month key is built from the parsed sbrq date, not from ssqrq or sszrq.
			if(StringUtils.isNotEmpty(vo.getSbrq())) {
				Date date = DateUtil.toDate(vo.getSbrq());
				calendar.setTime(date);
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;
				String key = year + "_" + month;
				if(!dataMap.containsKey(key)) {
					Map<String,Object> tempMap = new HashMap<String,Object>();
					tempMap.put("year", year);
					tempMap.put("month", month);
					tempMap.put("sfeze", new Double(0));
					tempMap.put("yhze", new Double(0));
					List<SfzeyhqkVo> subVos = new ArrayList<SfzeyhqkVo>();
					tempMap.put("vos", subVos);
					dataMap.put(key, tempMap);
				}
				if(StringUtils.isNotEmpty(vo.getSfe())) {
					Double sfeze = (Double)dataMap.get(key).get("sfeze");
					// Empty amounts add nothing, so a record with only yhe still creates its month
					// entry with sfeze at 0.
					sfeze += Double.parseDouble(vo.getSfe());
					dataMap.get(key).put("sfeze", sfeze);
				}
				if(StringUtils.isNotEmpty(vo.getYhe())) {
					Double yhze = (Double)dataMap.get(key).get("yhze");
					yhze += Double.parseDouble(vo.getYhe());
					dataMap.get(key).put("yhze", yhze);
				}
				List<SfzeyhqkVo> vos = (List<SfzeyhqkVo>)dataMap.get(key).get("vos");
				vos.add(vo);
				dataMap.get(key).put("vos", vos);
			}
		}
	}
	
	/**
	 * 获取税费金额数据
	 */
	private void getSfzeData(){
		Map<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("djxh", CurrentUser.getDjxhs());
		paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
		paramMap.put("ywlx", "15");
		String returnXML = SwgjTb.getInstance().querySwgjDataResult(paramMap);
		// Without any sfze_item, parseXml is not called and sfzeyhqkVos keeps the records from the
		// previous load.
		boolean itemrst = VtdXmlOperateUtil.queryByXpath(returnXML, "/tirippackage/returntype/body/sfze_item");
		if (itemrst) {
			parseXml(returnXML);
		}
	}
	
	
	/**
	 * Rebuilds sfzeyhqkVos from every sfze_item in the reply and adds newly seen codes to the two
	 * code-to-name maps.
	 */
	private void parseXml(String XML) {
		// The list is cleared before the null check, so a null reply leaves it empty.
		sfzeyhqkVos = new ArrayList<SfzeyhqkVo>();

		if (XML == null) {
			return;
		}
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(
					XML, "/tirippackage/returntype/body/sfze_item");
			for (VtdSelectResultWrapper temp : rst) {
				SfzeyhqkVo vo = new SfzeyhqkVo();
				// Each item's own XML text is queried with paths rooted at sfze_item, so fields
				// are read per item and not from the whole reply.
				String sbrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfze_item/sbrq");
				String ssqrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfze_item/ssqrq");
				String sszrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfze_item/sszrq");
				String yhe = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfze_item/yhe");
				String cxlb = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfze_item/cxlb");
				String sfe = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfze_item/sfe");
				String sfz_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfze_item/sfz_dm");
				String sfz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfze_item/sfz");
				String ywlsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfze_item/ywlsh");
				vo.setCxlb(cxlb);
				vo.setSbrq(sbrq);
				vo.setSfe(sfe);
				vo.setSfz(sfz);
				vo.setSfz_dm(sfz_dm);
				vo.setSsqrq(ssqrq);
				vo.setSszrq(sszrq);
				vo.setYhe(yhe);
				vo.setYwlsh(ywlsh);
				// A code is added to a combo box's list only when its amount is non-empty and not
				// zero. The first sfz seen for a code is kept.
				if(StringUtils.isNotEmpty(sfz_dm) && StringUtils.isNotEmpty(yhe) && Double.parseDouble(yhe) != 0 && !yhqkSzMap.containsKey(sfz_dm)) {
					yhqkSzMap.put(sfz_dm, sfz);
				}
				if(StringUtils.isNotEmpty(sfz_dm) && StringUtils.isNotEmpty(sfe) && Double.parseDouble(sfe) != 0 && !sfzeSzMap.containsKey(sfz_dm)) {
					sfzeSzMap.put(sfz_dm, sfz);
				}
				sfzeyhqkVos.add(vo);
			}
		} catch (Exception ce) {
			ce.printStackTrace();
		}
	}
	/**
	 * 刷新页面，主要用于切换税费额以及优惠减免时绘图操作
	 * @param cmd
	 */
	public void refreshData(String cmd) {
		String sfz = null;
		String cxqx = "0";
		if("SFZE".equals(cmd)) {
			sfz = sfzeCbox.getSelectedKey();
			
			// The selected key of the range combo box, "0" or "1", becomes the rqType passed to
			// initData.
			cxqx = sfzeSydbCbox.getSelectedKey();
		
			this.initData(sfz,cxqx);
			// Adding a component under the existing name "chart" makes CardLayout map that name to
			// the new chart, so the show call below displays it.
			sfzePanel.add(createChart(jc.isSelected(),sfzeDataset,sfzeTbhbDataSet),"chart");
			//翻到chart
			sfzeCardLayout.show(sfzePanel, "chart");
		}else if("YHQK".equals(cmd)) {
			sfz = jmzeCbox.getSelectedKey();
			cxqx = jmzeSydbCbox.getSelectedKey();
			this.initData(sfz,cxqx);
			jmzePanel.add(createChart(jc2.isSelected(),yhqkDataset, yhqkTbhbDataSet),"chart");
			//翻到chart
			jmzeCardLayout.show(jmzePanel,"chart");
		}
		
	}
	public JMapComboBox getSfzeCbox() {
		return sfzeCbox;
	}
	public void setSfzeCbox(JMapComboBox sfzeCbox) {
		this.sfzeCbox = sfzeCbox;
	}
	public JMapComboBox getJmzeCbox() {
		return jmzeCbox;
	}
	public void setJmzeCbox(JMapComboBox jmzeCbox) {
		this.jmzeCbox = jmzeCbox;
	}
	public JMapComboBox getSfzeSydbCbox() {
		return sfzeSydbCbox;
	}
	public void setSfzeSydbCbox(JMapComboBox sfzeSydbCbox) {
		this.sfzeSydbCbox = sfzeSydbCbox;
	}
	public JMapComboBox getJmzeSydbCbox() {
		return jmzeSydbCbox;
	}
	public void setJmzeSydbCbox(JMapComboBox jmzeSydbCbox) {
		this.jmzeSydbCbox = jmzeSydbCbox;
	}
	public JPanel getSfzePanel() {
		return sfzePanel;
	}
	public void setSfzePanel(JPanel sfzePanel) {
		this.sfzePanel = sfzePanel;
	}
	public JPanel getJmzePanel() {
		return jmzePanel;
	}
	public void setJmzePanel(JPanel jmzePanel) {
		this.jmzePanel = jmzePanel;
	}
	public JPanel getSfzeGridPanel() {
		return sfzeGridPanel;
	}
	public void setSfzeGridPanel(JPanel sfzeGridPanel) {
		this.sfzeGridPanel = sfzeGridPanel;
	}
	public JPanel getJmzeGridPanel() {
		return jmzeGridPanel;
	}
	public void setJmzeGridPanel(JPanel jmzeGridPanel) {
		this.jmzeGridPanel = jmzeGridPanel;
	}
	public CardLayout getSfzeCardLayout() {
		return sfzeCardLayout;
	}
	public void setSfzeCardLayout(CardLayout sfzeCardLayout) {
		this.sfzeCardLayout = sfzeCardLayout;
	}
	public CardLayout getJmzeCardLayout() {
		return jmzeCardLayout;
	}
	public void setJmzeCardLayout(CardLayout jmzeCardLayout) {
		this.jmzeCardLayout = jmzeCardLayout;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public Double getBysfze() {
		return bysfze;
	}
	public void setBysfze(Double bysfze) {
		this.bysfze = bysfze;
	}
	public Double getByyhze() {
		return byyhze;
	}
	public void setByyhze(Double byyhze) {
		this.byyhze = byyhze;
	}
	@Override
	public void itemStateChanged(ItemEvent e) {
		if(e.getSource().equals(sfzeCbox) || e.getSource().equals(sfzeSydbCbox)) {
			this.refreshData("SFZE");
		}else if(e.getSource().equals(jmzeCbox) || e.getSource().equals(jmzeSydbCbox)) {
			this.refreshData("YHQK");
		}
	}
}
