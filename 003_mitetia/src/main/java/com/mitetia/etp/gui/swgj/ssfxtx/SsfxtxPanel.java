/*
 * Shows a taxpayer's tax-risk summary: a time-range query bar, a bar chart of risk counts by level
 * and a pie chart with a legend of risk counts by business type. queryDataProcess sends a query
 * through SwgjTb and parseXml turns the returned XML items into counts in lxslMap. It also sets
 * fxlxPmList, which orders the types by count, and then the center view is rebuilt from that
 * state. The legend labels send their action key to ssfxtxMgr. showPanel switches to a detail card
 * that is built once and refilled through updateProcess in a LoadingWorker. clearData must run
 * before any charts are built, because the charts read lxslMap and fxlxPmList.
 */
package com.mitetia.etp.gui.swgj.ssfxtx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.swgj.ColorTopPanel;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.swgj.qyxxgl.MyChartPanel;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.urls.StandardCategoryURLGenerator;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.TextAnchor;

public class SsfxtxPanel extends JPanel {

	public static final long serialVersionUID = -7424680351978234084L;
	/** 组件缓存map */
	private Map<String, JComponent> componentMap = new HashMap<String, JComponent>();
	/** 卡片布局管理器 */
	private CardLayout cardLayout;
	/** 卡片布局管理器 */
	private CardLayout cardLayout2;
	/**
	 * Top bar of the detail card, created on the first detail request in showPanel and then reused
	 * for every later title.
	 */
	private ColorTopPanel ctp;
	private JMapComboBox cxfwComboBox;
	private SsfxtxXqPanel mxPanel;
	/**
	 * Receives the combo box item events, the legend label actions and the chart panels' events.
	 */
	private SsfxtxMgr ssfxtxMgr;
	/** 风险类型 */
	public String lxmcArr[] = { "发票类", "申报类", "缴款类", "违法类", "登记类" };
	/** 风险等级 */
	public String fxdjmcArr[] = { "高风险", "中高风险", "中风险", "低风险" };
	/**
	 * Parallel to lxmcArr by index, and these strings are the lxslMap keys and the commands that
	 * showPanel accepts.
	 */
	public String actionArr[] = { "fp", "sb", "jk", "wf", "dj" };
	/**
	 * Parallel to fxdjmcArr, so index 0 (high risk) maps to "lv4" and index 3 (low risk) maps to
	 * "lv1".
	 */
	public String actionFxdjArr[] = { "lv4", "lv3", "lv2", "lv1" };
	/**
	 * A permutation of the indexes 0 to 4 into lxmcArr, actionArr and colorArr, with the largest
	 * type count first, so colors and keys follow the type rather than its rank. It is the
	 * identity after clearData.
	 */
	public List<Integer> fxlxPmList = new ArrayList<Integer>();
	public Color colorArr[] = { new Color(64, 90, 149), new Color(88, 165, 53), new Color(56, 135, 142), new Color(218, 134, 64), new Color(48, 39, 106) };
	/**
	 * Parallel to fxdjmcArr, and used both for the bar series paints and for the level legend
	 * swatches.
	 */
	public Color colorFxdjArr[] = { new Color(200, 0, 0), new Color(231, 103, 19), new Color(179, 166, 30), new Color(239, 199, 10) };
	/**
	 * Holds the nine counters keyed by actionArr and actionFxdjArr. clearData creates every key,
	 * so lookups with these keys return an Integer that can be unboxed.
	 */
	private Map<String, Integer> lxslMap = new HashMap<String, Integer>();
	/**
	 * Date text read from fzch_item. While it is null or empty the warning label stays hidden.
	 */
	private String rdfzchrq;
	/** 非正常户提醒标签 */
	private JCLabel fzchLabel;
	/** 风险总数 */
	private Integer count = 0;
	/**
	 * Serves both as the card name of the detail view and as its key in componentMap.
	 */
	private static String XQJM = "xqjm";
	private JPanel mainPanel;
	private JPanel centerPanel;
	/**
	 * Holds the center summary view in cardLayout2, and each query adds a freshly built view to it
	 * under the card name "center".
	 */
	private JPanel temPanel;
	/** 查询起始时间 */
	private String cxrqq;
	/** 查询终止时间 */
	private String cxrqz;
	/** 查询风险类别请求值 */
	private String cxlb;
	/** 时间范围，"0"为最近三个月，"1"为本年度，"2"为上年度，"A"为最近一年 */
	private String sjfwType = "0";
	/**
	 * Rebuilt by each legend builder, so it ends up holding the panels of whichever legend was
	 * created last.
	 */
	private List<JPanel> panelList = new ArrayList<JPanel>();
	public LoadingWorker loading;


	/**
	 * The manager is created before the UI because the combo box and the charts register it.
	 * clearData runs before initUI so that the first charts read zero counts and the identity
	 * order.
	 */
	public SsfxtxPanel() {
		ssfxtxMgr = new SsfxtxMgr(this);
		clearData();
		initUI();
	}

	/**
	 * Sets all nine counters and the total to zero and resets the type order to 0..4. It is used
	 * at startup and again when a response contains no items.
	 */
	private void clearData() {
		lxslMap.put("fp", 0);
		lxslMap.put("sb", 0);
		lxslMap.put("jk", 0);
		lxslMap.put("wf", 0);
		lxslMap.put("dj", 0);
		lxslMap.put("lv1", 0);
		lxslMap.put("lv2", 0);
		lxslMap.put("lv3", 0);
		lxslMap.put("lv4", 0);

		fxlxPmList.clear();
		for (int i = 0; i < lxmcArr.length; i++) {
			fxlxPmList.add(i);
		}
		count = 0;
	}

	/**
	 * The outer CardLayout holds the summary under "show_main" and, later, the detail view under
	 * XQJM. Inside the summary, temPanel switches between rebuilt center views.
	 */
	private void initUI() {
		cardLayout = new CardLayout();
		this.setLayout(cardLayout);
		this.setBackground(Color.WHITE);

		// 主面板,大部分瞎画都在这家伙上！
		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout(5, 15));
		mainPanel.setBackground(Color.WHITE);
		mainPanel.setBorder(new EmptyBorder(0, 5, 10, 5));

		// 顶部主题面板
		JPanel topPanel = new JPanel(new LineLayout(0, 8, 2, 2, 2, 0, 0, 0));
		topPanel.setBackground(Color.WHITE);
		final Icon spliteIcon = EtpUtil.getIconBySize("pzmanage/pzmanage_button_split.png", new Dimension(6, 2));
		topPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, spliteIcon));

		JCLabel titleLabel = new JCLabel("涉税风险");
		Font font = UIUtil.getTitleFont(true);
		titleLabel.setFont(font);
		titleLabel.setForeground(new Color(0, 50, 255));
		titleLabel.setPreferredSize(new Dimension(80, 27));
		topPanel.add(titleLabel, "Start");

		// 非正常户标记日期
		fzchLabel = new JCLabel();
		fzchLabel.setFont(UIUtil.getDefaultFont());
		fzchLabel.setPreferredSize(new Dimension(500, 27));
		topPanel.add(fzchLabel, "Start");
		// rdfzchrq is still null at this point, so this call hides the empty label.
		refreshFzchLabel();
		mainPanel.add(topPanel, BorderLayout.NORTH);

		cardLayout2 = new CardLayout();
		temPanel = new JPanel(cardLayout2);
		temPanel.add(createCenterPanel(), "center");
		mainPanel.add(temPanel, BorderLayout.CENTER);

		this.add(mainPanel, "show_main");
	}

	/**
	 * Shows the abnormal-household warning when rdfzchrq has text and hides it otherwise. It runs
	 * after every query so that stale text is cleared.
	 */
	private void refreshFzchLabel() {
		if (StringUtils.isNotEmpty(rdfzchrq)) {
			fzchLabel.setText("<html><a>（</a><a style='font-weight:bold;font-size:9px;'>提醒：</a>"
					+ "<a style='color:red;'>您于" + rdfzchrq + "被税务机关认定为非正常户</a>"
					+ "<a>，请联络您所在税务机关进行处理。）</a></html>");
			fzchLabel.setVisible(true);
		} else {
			fzchLabel.setText("");
			fzchLabel.setVisible(false);
		}
	}

	/**
	 * Builds a new center view from the current state on each call and replaces centerPanel. This
	 * includes a new combo box that registers ssfxtxMgr again.
	 */
	private Component createCenterPanel() {
		centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.setBackground(Color.WHITE);
		centerPanel.add(createCxtjPanel(), BorderLayout.NORTH);

		centerPanel.add(createPieGridPanel(), BorderLayout.CENTER);
		return centerPanel;
	}

	/**
	 * 创建风险统计区：风险总数、风险级别柱状图和业务风险饼图
	 */
	private Component createPieGridPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setBackground(Color.white);
		jPanel.setBorder(BorderFactory.createEtchedBorder());
		jPanel.setLayout(new BorderLayout());

		// Only "1" and "2" change the wording, so "0" and any other code both display the
		// three-month text.
		String sjStr = "最近三月";
		if ("1".equals(sjfwType)) {
			sjStr = "本年度";
		} else if ("2".equals(sjfwType)) {
			sjStr = "上年度";
		}
		// This local label shadows the field of the same name. Its count is the total of all
		// parsed items, including items whose type or level matched no branch.
		JCLabel fzchLabel = new JCLabel("<html><a style='font-weight:bold;font-size:10px;'>您"
				+ sjStr + "内风险共</a><a style='color:red;font-weight:bold;font-size:12px;'>"
				+ count + "</a><a style='font-weight:bold;font-size:10px;'>条</a></html>");
		fzchLabel.setFont(UIUtil.getDefaultFont());
		fzchLabel.setPreferredSize(new Dimension(200, 27));
		fzchLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
		jPanel.add(fzchLabel, BorderLayout.NORTH);

		JPanel piePanel = new JPanel();
		piePanel.setLayout(new GridBagLayout());
		// The bar chart cell gets weightx 0.6 and the pie cell gets 1 and ends the row, so extra
		// width is split in the ratio 0.6 to 1.
		GridBagConstraints gbc_1_1_start = new GridBagConstraints();
		gbc_1_1_start.weightx = 0.6;
		gbc_1_1_start.weighty = 1;
		gbc_1_1_start.gridheight = 1;
		gbc_1_1_start.gridwidth = 1;
		gbc_1_1_start.fill = GridBagConstraints.BOTH;
		GridBagConstraints gbc_1_1_end = new GridBagConstraints();
		gbc_1_1_end.weightx = 1;
		gbc_1_1_end.weighty = 1;
		gbc_1_1_end.gridheight = 1;
		gbc_1_1_end.gridwidth = GridBagConstraints.REMAINDER;
		gbc_1_1_end.fill = GridBagConstraints.BOTH;
		piePanel.add(createFxlxPanel(), gbc_1_1_start);
		piePanel.add(createFxdjPiePanel(), gbc_1_1_end);

		jPanel.add(piePanel, BorderLayout.CENTER);
		return jPanel;
	}

	/**
	 * Builds a horizontal bar chart in which each dataset row is a series. The values must be
	 * Integer because of the cast, and a null value would fail when unboxed in the zero test.
	 */
	public Component createChart(DefaultCategoryDataset dataset) {
		boolean isEmptyData = true;
		for (int i = 0; i < dataset.getRowCount(); i++) {
			for (int j = 0; j < dataset.getColumnCount(); j++) {
				Integer d = (Integer) dataset.getValue(i, j);
				if (d != 0) {
					isEmptyData = false;
				}
			}
		}
		JFreeChart chart = ChartFactory.createBarChart("", "", "", dataset,
				PlotOrientation.HORIZONTAL, false, true, true);
		CategoryPlot plot = chart.getCategoryPlot();
		plot.setBackgroundPaint(Color.white);
		plot.setDomainGridlinePaint(Color.pink);
		plot.setRangeGridlinePaint(Color.pink);
		plot.setBackgroundAlpha(1.0f);
		plot.setForegroundAlpha(0.9f);
		plot.setBackgroundPaint(new Color(255, 255, 255));
		//数据系列的绘制优先顺序，这里是系列的序号越大，绘制得越前面。
		plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

		// 获取数据轴
		CategoryPlot categoryplot = (CategoryPlot) chart.getPlot();
		NumberAxis numberaxis = (NumberAxis) categoryplot.getRangeAxis();
		numberaxis.setTickLabelFont(UIUtil.getDefaultFont());
		numberaxis.setLabelFont(UIUtil.getDefaultFont());
		// With all values at zero the axis would have no span, so a fixed range of 0 to 100 keeps
		// the axis drawn.
		if (isEmptyData) {
			numberaxis.setRange(0, 100);
		}
		BarRenderer renderer = new BarRenderer();
		renderer.setBarPainter(new StandardBarPainter());
		renderer.setShadowVisible(false);
		renderer.setBaseOutlinePaint(Color.BLACK);

		// Each bar gets a URL built from the prefix "fxlx", with its series as parameter x and its
		// category as parameter y, for example fxlx?x=高风险&y=.
		renderer.setBaseItemURLGenerator(new StandardCategoryURLGenerator(
				"fxlx", "x", "y"));
		renderer.setToolTipGenerator(new StandardCategoryToolTipGenerator(
				"{0}:{2}", new DecimalFormat()));

		renderer.setSeriesItemLabelsVisible(0, Boolean.TRUE);// 显示数据标签
		renderer.setItemLabelFont(UIUtil.getDefaultFont());// 标签字体
		renderer.setItemMargin(0.25);

		// The label shows the value followed by 条, so a count of 3 prints as 3条.
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator("{2}条", new DecimalFormat()));
		renderer.setBaseItemLabelsVisible(true);
		ItemLabelPosition itemLabelPositionFallback = new ItemLabelPosition(
				ItemLabelAnchor.OUTSIDE12, TextAnchor.HALF_ASCENT_LEFT,
				TextAnchor.HALF_ASCENT_LEFT, 0.0);
		// A negative offset pulls the OUTSIDE12 label back toward the bar, and the same position
		// serves as the fallback for bars in either direction.
		renderer.setItemLabelAnchorOffset(-18.0D);
		renderer.setBasePositiveItemLabelPosition(itemLabelPositionFallback);
		renderer.setPositiveItemLabelPositionFallback(itemLabelPositionFallback);
		renderer.setNegativeItemLabelPositionFallback(itemLabelPositionFallback);

		plot.setRenderer(renderer);
		// Must run after the renderer is set up. The series indexes follow the row order of
		// getFxlxData, so the bar colors match the level legend.
		this.setSeries(renderer);
		JPanel jPanel = new JPanel(new BorderLayout());
		jPanel.add(new MyChartPanel(chart, ssfxtxMgr), BorderLayout.CENTER);
		return jPanel;
	}

	/**
	 * Paints series i with colorFxdjArr[i], which relies on fxdjmcArr and colorFxdjArr having the
	 * same length and order.
	 */
	private void setSeries(BarRenderer renderer) {
		for (int i = 0; i < fxdjmcArr.length; i++) {
			renderer.setSeriesPaint(i, colorFxdjArr[i]);
		}
	}

	/**
	 * 风险级别分布，柱状图
	 */
	private Component createFxlxPanel() {
		JPanel pieJPanel = new JPanel();
		pieJPanel.setBackground(Color.white);
		pieJPanel.setLayout(new BorderLayout());
		JCLabel label = new JCLabel("风险级别分布情况",JCLabel.CENTER);
		label.setPreferredSize(new Dimension(-1, 40));
		label.setFont(UIUtil.getTitleFont(true));
		pieJPanel.add(label, BorderLayout.NORTH);

		pieJPanel.add(createChart(getFxlxData()), BorderLayout.CENTER);
		pieJPanel.add(createFxdjSxlb(), BorderLayout.SOUTH);
		return pieJPanel;

	}

	/**
	 * Adds one row per level from high to low, all in a single blank column. For example, lv4 = 2
	 * gives the row 高风险 the value 2.
	 */
	private DefaultCategoryDataset getFxlxData() {
		DefaultCategoryDataset ds = new DefaultCategoryDataset();
		for (int i = 0; i < fxdjmcArr.length; i++) {
			ds.setValue(lxslMap.get(actionFxdjArr[i]), fxdjmcArr[i], "");
		}
		return ds;
	}

	/**
	 * 各类业务风险，饼图
	 */
	private Component createFxdjPiePanel() {

		JPanel pieJPanel = new JPanel();
		pieJPanel.setBackground(Color.white);
		pieJPanel.setLayout(new BorderLayout());

		JCLabel label = new JCLabel("各类业务风险分布情况",JCLabel.CENTER);
		label.setFont(UIUtil.getTitleFont(true));
		label.setPreferredSize(new Dimension(-1, 40));
		pieJPanel.add(label, BorderLayout.NORTH);

		JPanel westPanel = new JPanel(new BorderLayout());
		westPanel.setBorder(new EmptyBorder(40, 0, 40, 0));
		westPanel.setBackground(Color.white);
		westPanel.setPreferredSize(new Dimension(110, -1));
		westPanel.add(createFxsxSxlb(), BorderLayout.WEST);
		pieJPanel.add(westPanel, BorderLayout.EAST);
		//创建饼图
		pieJPanel.add(createPie(), BorderLayout.CENTER);

		return pieJPanel;

	}

	/**
	 * Lists the types in ranked order, each with its color and count, and each label fires its
	 * type key. The grid has a fixed five rows, one per type.
	 */
	private Component createFxsxSxlb() {

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setPreferredSize(new Dimension(110, -1));
		panel.setLayout(new GridLayout(5, 1, 10, 2));
		panelList = new ArrayList<JPanel>();
		for (int i = 0; i < lxmcArr.length; i++) {
			panelList.add(createLabelPanel("<html><a style='font-size:9px;'>" + lxmcArr[fxlxPmList.get(i)] + " </a>" + "<u style='font-weight:bold;font-size:9px;color:red;'>" 
					+ lxslMap.get(actionArr[fxlxPmList.get(i)])
					+ "</u><a style='font-size:9px;'> 条</a></html>",
					actionArr[fxlxPmList.get(i)], colorArr[fxlxPmList.get(i)]));
			panel.add(panelList.get(i));
		}

		return panel;
	}

	/**
	 * Lists the levels in fixed order without counts, and each label fires its lv key.
	 */
	private Component createFxdjSxlb() {

		JPanel panel = new JPanel(new GridLayout(1, 4));
		panel.setBackground(Color.WHITE);
		panel.setBorder(new EmptyBorder(0, 40, 0, 20));
		panel.setPreferredSize(new Dimension(-1, 30));
		panelList = new ArrayList<JPanel>();
		for (int i = 0; i < fxdjmcArr.length; i++) {

			panelList.add(createLabelPanel("<html><a style='font-size:9px;'>" + fxdjmcArr[i] + " </a></html>", 
					actionFxdjArr[i], colorFxdjArr[i]));
			panel.add(panelList.get(i));
		}

		return panel;
	}

	/**
	 * Builds a color swatch and a hand-cursor label. A click forwards an ActionEvent with the
	 * label as its source and the action key as its command. Exceptions from the manager are
	 * printed and not rethrown.
	 */
	private JPanel createLabelPanel(String text, final String action,
			Color color) {
		JPanel jPanel = new JPanel(new LineLayout(1, 0, 0, 0));
		jPanel.setBackground(Color.WHITE);
		final JPanel colorPanel = new JPanel();
		colorPanel.setBackground(color);
		colorPanel.setPreferredSize(new Dimension(12, 8));
		jPanel.add(colorPanel, "Start");
		final JCLabel label = new JCLabel(text);
		label.setCursor(new Cursor(Cursor.HAND_CURSOR));
		UIUtil.actionLabel(label, new AbstractAction() {
			private static final long serialVersionUID = -6418124957459401834L;

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					ssfxtxMgr.actionPerformed(new ActionEvent(label,
							0, action));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		jPanel.add(label, "Start");
		return jPanel;
	}

	/**
	 * The pie takes its sections from createDataset, which uses the ranked order. Zero sections
	 * are ignored, so when every count is zero the plot has nothing to draw and shows its no-data
	 * message.
	 */
	private Component createPie() {
		JFreeChart pieChart = ChartFactory.createPieChart("", createDataset(),
				false, true, true);
		// 关闭文字抗锯齿
		pieChart.getRenderingHints().put(
				RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		PiePlot piePlot = (PiePlot) pieChart.getPlot();
		setSection(piePlot);
		setLabel(piePlot);
		setNoDataMessage(piePlot); /* 无数据时显示的文字说明 */
		setNullAndZeroValue(piePlot);
		piePlot.setBackgroundPaint(Color.WHITE);
		Font font = new Font("微软雅黑", 10, 20);
		UIUtil.getDefaultFont();
		TextTitle txtTitle = pieChart.getTitle();
		txtTitle.setFont(font);
		JPanel jPanel = new JPanel(new BorderLayout());
		pieChart.setBorderVisible(false);
		piePlot.setOutlineVisible(false);
		jPanel.add(new MyChartPanel(pieChart, ssfxtxMgr), BorderLayout.CENTER);

		return jPanel;
	}

	/**
	 * Each combo item maps the index string to its label, so the indexes "0" to "2" match the
	 * sjfwType codes. Integer.valueOf requires sjfwType to be a digit here, and "A" would throw.
	 */
	private Component createCxtjPanel() {
		JPanel cxtJPanel = new JPanel();
		cxtJPanel.setBackground(new Color(249, 249, 249));
		cxtJPanel.setPreferredSize(new Dimension(-1, 50));

		cxtJPanel.setBorder(BorderFactory.createEtchedBorder());
		cxtJPanel.setLayout(new LineLayout(5, 0, 0, 0));

		String[] cxfwArray = { "最近三月", "本年度", "上年度" };
		Vector<Object> values = new Vector<Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < cxfwArray.length; i++) {
			map = new HashMap<String, String>();
			map.put(i + "", cxfwArray[i]);
			values.add(map);
		}
		cxfwComboBox = new JMapComboBox(values);
		cxfwComboBox.setFont(UIUtil.getDefaultFont());

		cxfwComboBox.setPreferredSize(new Dimension(120, 25));
		cxfwComboBox.setSelectedIndex(Integer.valueOf(sjfwType));
		cxfwComboBox.addItemListener(ssfxtxMgr);
		JCLabel jcLabel = new JCLabel("历史风险查询：");
		cxtJPanel.add(jcLabel, "Start");

		cxtJPanel.add(cxfwComboBox, "Start");
		return cxtJPanel;
	}

	/**
	 * Sections are inserted in ranked order, so the largest type comes first in the pie.
	 */
	public DefaultPieDataset createDataset() {
		DefaultPieDataset pieDataset = new DefaultPieDataset();
		for (int i = 0; i < lxmcArr.length; i++) {
			pieDataset.setValue(lxmcArr[fxlxPmList.get(i)],
					lxslMap.get(actionArr[fxlxPmList.get(i)]));
		}

		return pieDataset;

	}

	/** 设置饼图各颜色块 */
	public void setSection(PiePlot piePlot) {
		for (int i = 0; i < lxmcArr.length; i++) {
			piePlot.setSectionPaint(lxmcArr[fxlxPmList.get(i)],
					colorArr[fxlxPmList.get(i)]);
			piePlot.setExplodePercent(lxmcArr[fxlxPmList.get(i)], 0.06 - i
					* 0.01);
		}

		piePlot.setSectionOutlinesVisible(false);
	}

	public static void setLabel(PiePlot piePlot) {
		// {2} is the section's percentage of the total.
		piePlot.setLabelGenerator(new StandardPieSectionLabelGenerator("{2}"));
		piePlot.setLabelBackgroundPaint(new Color(240, 240, 240));
		piePlot.setLabelFont(UIUtil.getDefaultFont());
		piePlot.setLabelLinkMargin(0.0D);
	}

	public static void setNoDataMessage(PiePlot piePlot) {
		piePlot.setNoDataMessage("当前时间段内不存在涉税风险！");
		piePlot.setNoDataMessageFont(UIUtil.getDefaultFont());
	}

	public static void setNullAndZeroValue(PiePlot piePlot) {
		piePlot.setIgnoreNullValues(true);
		piePlot.setIgnoreZeroValues(true);
	}



	/**
	 * "show_main" returns to the summary. A key whose count is zero is rejected with a message. A
	 * key that is not in lxslMap passes that check but then falls into the final else and returns
	 * without switching cards.
	 */
	public void showPanel(String cmd) {
		if ("show_main".equals(cmd)) {
			cardLayout.show(this, cmd);
			return;
		} else {
			//该类风险数据条数为0，不允许查询跳转！
			if (lxslMap.get(cmd) != null && lxslMap.get(cmd) == 0) {
				JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "不存在该类型的风险事项！").open();
				return;
			}
			cxlb = cmd;
			// The detail panel and its top bar are created only once and then cached under XQJM
			// for later requests.
			if (!componentMap.containsKey(XQJM)) {
				JPanel jPanel = new JPanel(new BorderLayout());
				jPanel.setBackground(Color.white);
				mxPanel = new SsfxtxXqPanel(this);
				//顶部状态面板
				ctp = new ColorTopPanel("", ssfxtxMgr);
				ctp.setModel(null, true);
				if (ctp != null) {
					componentMap.put(XQJM, mxPanel);
					jPanel.add(ctp, BorderLayout.NORTH);
					jPanel.add(mxPanel, BorderLayout.CENTER);
					this.add(jPanel, XQJM);
				}
			}
			if ("fp".equals(cmd)) {
				ctp.refreshTitle("发票类风险详情");
			} else if ("sb".equals(cmd)) {
				ctp.refreshTitle("申报类风险详情");
			} else if ("jk".equals(cmd)) {
				ctp.refreshTitle("缴款类风险详情");
			} else if ("wf".equals(cmd)) {
				ctp.refreshTitle("违法类风险详情");
			} else if ("dj".equals(cmd)) {
				ctp.refreshTitle("登记类风险详情");
			} else if ("lv1".equals(cmd)) {
				ctp.refreshTitle("低风险");
			} else if ("lv2".equals(cmd)) {
				ctp.refreshTitle("中风险");
			} else if ("lv3".equals(cmd)) {
				ctp.refreshTitle("中高风险");
			} else if ("lv4".equals(cmd)) {
				ctp.refreshTitle("高风险");
			} else {
				return;
			}
			// The detail card is shown first, and then the worker is given the name
			// "updateProcess" to refill it for cxlb.
			cardLayout.show(this, XQJM);

			loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "updateProcess");
			loading.setProcessInfo("正在查询详细信息，请稍候...");
			loading.execute();
		}
	}

	/**
	 * 在后台任务中查询数据。
	 */
	public void queryData() {
		loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "queryDataProcess");
		loading.setProcessInfo("正在查询涉税风险情况，请稍候...");
		loading.execute();
	}

	/**
	 * 负责查询与加载面板。
	 */
	public void queryDataProcess() {
		// Reset so that the warning appears only when this response carries fzch_item.
		rdfzchrq = null;

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("ywlx", "12");//涉税风险交易
		paramMap.put("djxh", CurrentUser.getDjxhs());

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(CurrentUser.get_ServerDate());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		// For month M of year Y this gives cxrqq "(Y-1)-M-1" without zero padding. cxrqz is
		// computed but never put into paramMap.
		if ("A".equals(sjfwType)) {//最近一年
			cxrqq = (year - 1) + "-" + (month + "-" + 1);
			cxrqz = year + "-" + month + "-" + day;
			paramMap.put("cxrqq", cxrqq);
		} else if ("0".equals(sjfwType)) {//最近三月
			//当前月份大于三月，则起始日期为当年的当月减3，例如，当前是11月份，那么date1=2012-08-01。
			if (month > 3) {
				cxrqq = year + "-" + (month - 3) + "-01";
			}
			//当前月份不大于三月，则起始日期为上一年的当前月份加9，例如，当前是2月份，那么date1=2011-11-01。
			else {
				cxrqq = (year - 1) + "-" + (month + 9) + "-01";
			}
			paramMap.put("cxrqq", cxrqq);
		} else if ("1".equals(sjfwType)) {//本年度
			cxrqq = DateUtil.getYearStartTime(CurrentUser.get_ServerDate());
			paramMap.put("cxrqq", cxrqq);
		} else if ("2".equals(sjfwType)) {//上年度
			// Covers the whole previous year and is the only range that sends cxrqz.
			cxrqq = DateUtil.getBeforeYear(CurrentUser.get_ServerDate()) + "-01-01";
			cxrqz = DateUtil.getBeforeYear(CurrentUser.get_ServerDate()) + "-12-31";
			paramMap.put("cxrqq", cxrqq);
			paramMap.put("cxrqz", cxrqz);
		}
		// If the call fails, the old counts and order remain and the view is rebuilt from them.
		boolean rst = SwgjTb.getInstance().querySwgjData(paramMap);
		if (rst) {
			final boolean itemrst = VtdXmlOperateUtil.queryByXpath(
					SwgjTb.getInstance().getReturnXml(),
					"/tirippackage/returntype/body/item");
			// A response without items sets every counter to zero.
			if (itemrst) {
				parseXml(SwgjTb.getInstance().getReturnXml());
			} else {
				clearData();
			}

		}
		refreshFzchLabel();
		// The new view is added under the same card name and shown, so the combo box and the
		// charts reflect the counts just parsed.
		JPanel jPanel = (JPanel) this.createCenterPanel();
		temPanel.add(jPanel, "center");
		cardLayout2.show(temPanel, "center");
	}

	/**
	 * 解析返回的xml，统计各类风险数量并按数量降序排列风险类型。
	 */
	@SuppressWarnings("unchecked")
	private void parseXml(String xml) {
		// The counters are written to lxslMap only after the loop. An exception in the middle,
		// such as a missing ywlb, leaves the previous counts and order in place, but count has
		// already been reset and partly incremented.
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(
					xml,
					"/tirippackage/returntype/body/item");

			//发票  申报  缴款  违法  登记	
			int fp = 0, sb = 0, jk = 0, wf = 0, dj = 0;
			int lv1 = 0, lv2 = 0, lv3 = 0, lv4 = 0;
			count = 0;
			for (VtdSelectResultWrapper temp : rst) {
				FxsxcxVo fVo = new FxsxcxVo();
				String fxdj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/fxdj");
				String ywlb = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/ywlb");
				String fxsx_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/fxsx_dm");
				String ywlsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/ywlsh");
				fVo.setFxdj(fxdj);
				fVo.setFxsx_dm(fxsx_dm);
				fVo.setYwlsh(ywlsh);
				fVo.setYwlb(ywlb);

				//"申报类风险"
				if ("SB".equals(ywlb.toUpperCase())) {
					sb++;
				}
				//"发票类风险"
				else if ("FP".equals(ywlb.toUpperCase())) {
					fp++;
				}
				//"缴款类风险"
				else if ("ZS".equals(ywlb.toUpperCase())) {
					jk++;
				}
				//"违法类风险"
				else if ("FZ".equals(ywlb.toUpperCase())) {
					wf++;
				}
				//"登记类风险"
				else if ("DJ".equals(ywlb.toUpperCase())) {
					dj++;
				}
				//"低风险"
				if ("1".equals(fxdj)) {
					lv1++;
				}
				//"中风险"
				else if ("2".equals(fxdj)) {
					lv2++;
				}
				//"中高风险"
				else if ("3".equals(fxdj)) {
					lv3++;
				}
				//"高风险"
				else if ("4".equals(fxdj)) {
					lv4++;
				}
				// Every item is counted, even one whose type or level matched none of the
				// branches.
				count++;
			}
			lxslMap.put("lv1", lv1);
			lxslMap.put("lv2", lv2);
			lxslMap.put("lv3", lv3);
			lxslMap.put("lv4", lv4);

			lxslMap.put("fp", fp);
			lxslMap.put("sb", sb);
			lxslMap.put("jk", jk);
			lxslMap.put("wf", wf);
			lxslMap.put("dj", dj);

			// An insertion sort in descending order. Ties keep their lxmcArr order because equal
			// counts do not stop the scan. For example, fp=2, sb=5, jk=2, wf=0 and dj=5 give the
			// order 1, 4, 0, 2, 3.
			fxlxPmList.clear();
			for (int i = 0; i < lxmcArr.length; i++) {
				int j = 0;
				for (; j < fxlxPmList.size(); j++) {
					if (lxslMap.get(actionArr[fxlxPmList.get(j)]) < lxslMap.get(actionArr[i])) {
						break;
					}
				}
				fxlxPmList.add(j, i);
			}
			// The warning date is taken only when the XPath result is a String.
			if (VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/fzch_item") instanceof String) {
				rdfzchrq = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/fzch_item");
			}
		} catch (Exception ce) {
			ce.printStackTrace();
		}
	}

	public void refreshData() {
		queryData();
	}

	/**
	 * Requires showPanel to have created and cached the detail panel first.
	 */
	public void updateProcess() {
		((SsfxtxXqPanel) componentMap.get(XQJM)).updateData();
	}

	public String getCxrqq() {
		return cxrqq;
	}

	public void setCxrqq(String cxrqq) {
		this.cxrqq = cxrqq;
	}

	public String getCxrqz() {
		return cxrqz;
	}

	public void setCxrqz(String cxrqz) {
		this.cxrqz = cxrqz;
	}


	public String getCxlb() {
		return cxlb;
	}

	public void setCxlb(String cxlb) {
		this.cxlb = cxlb;
	}

	public String getSjfwType() {
		return sjfwType;
	}

	/**
	 * Only stores the code. It takes effect at the next queryDataProcess and the next rebuild of
	 * the center view.
	 */
	public void setSjfwType(String sjfwType) {
		this.sjfwType = sjfwType;
	}
}
