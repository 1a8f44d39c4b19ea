/*
 * Builds the main form screen: a tool strip, a card area holding an embedded browser for the
 * application form and optionally an attachment table, a hidden right-hand tab pane of policy
 * text, and a bottom button row. Every button reports to one WsFirstMgr through action command
 * strings. The constructor lays out the Swing parts at once, but the browser work is queued with
 * invokeLater: it resolves the form files, builds initDoc from saved or initial XML, patches
 * header values from CurrentUser, then navigates. When loading reaches 100 a listener pushes
 * initDoc and dictionary data into the page through execJs, which retries while a script returns
 * "1". The attachment card is created last in that queued job, and commands the page sends back
 * are handled by doCommandReceived.
 */
package com.mitetia.etp.gui.ws;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.bizimpl.ws.model.CodeVo;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.ZcydJgz;
import com.mitetia.etax.bizimpl.ws.util.WsDzbdFileUtil;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.JsonUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etax.common.XmlFileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCTabbedPane;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 主表单窗体面板
 */

public class WsFirstPane extends JPanel {
	private static final long serialVersionUID = -7990010713464575857L;
	private final Logger logger = Logger.getLogger(WsFirstPane.class);
	private WsFrame wsframe;
	private WsFirstMgr wsFirstMgr;// 事件处理类
	private JPanel centerPane;
	private JPanel leftPane;
	private JPanel toolPane;
	private JPanel contextPane;
	/**
	 * Cards in contextPane are registered under each panel's name, "htmlpane" and, when
	 * attachments exist, "fbzlpane"; those names are the keys for switching cards.
	 */
	private CardLayout cardlayout;
	private JPanel htmlPane;
	private JPanel fbzlPane;
	private JCTabbedPane tabPane;
	private JTextPane zcydPane;
	private JTextPane cjwtPane;
	private JTextPane blqxjgcPane;
	private JPanel butPane;
	private JCToggleButton sqbBut;
	private JCToggleButton fbzlBut;
	private JCButton upBut;
	private JCButton fillBut;
	private JCButton rightBut;
	private JCButton tsBut;
	private JCButton checkBut;
	private JCButton errmsgBut;
	private JCButton previewBut;
	private JCButton closeBut;
	// 填写html页面浏览器
	private JWebBrowser webBrowser;
	// 电子表单文件工具类
	private WsDzbdFileUtil wsDzbdFileUtil;
	// 页面展示配置项
	private ArrayList<HashMap<String, String>> formatList;
	// 初始化xml解析出的节点信息，需要补全后展示到页面
	private HashMap<String, String> initMap;
	// 补全表头信息后的初始化xml字符串，在浏览器加载完成后渲染到页面展示
	private String initDoc;
	// 获取pdf打印模板
	private String pdfModel;
	private HashMap<String, String> messageMap;

	// 附报资料数据源，供其它页面调用
	private ArrayList<DzbdflzlGl> flzlDataList;
	// 附报资料表格容器，供其它页面调用
	private JMNorTable jmTable;
	private String flzlRefName;
	// 附报资料关联编码
	private String flzlRefValue;

	// 申请表/附报资料按钮组
	private ButtonGroup group;
	// 当前实例
	public static WsFirstPane wsfirstpane;
	// 税收申请UUID值，附报资料展示时使用
	private String sssquuid;
	// 数据发送时间
	private String sjfssj;
	// 申请状态代码
	private String sqzt_dm;
	// 页面初始化的附报资料数量
	private int flzlCount = 0;
	/**
	 * Filled only for the glbm "SXA012025001"; the dcdjBgxm page command reads it, keyed by the
	 * change-item code the page sends.
	 */
	private Map<String, String> nsrxxMap;

	/**
	 * The static instance is set first, and wsFirstMgr, webBrowser, wsDzbdFileUtil and jmTable are
	 * created before initUI, because initUI wires buttons to wsFirstMgr and queues a job that uses
	 * the browser, file utility and table.
	 */
	public WsFirstPane(WsFrame wsframe) {
		wsfirstpane = this;
		this.wsframe = wsframe;
		this.setName("firstPane");
		wsFirstMgr = new WsFirstMgr(this);
		webBrowser = new JWebBrowser();
		wsDzbdFileUtil = new WsDzbdFileUtil();
		jmTable = new JMNorTable();
		jmTable.getTable().setRowSelectionAllowed(true);
		initUI();
	}

	/**
	 * Order matters: initCenterPane creates rightBut and tabPane, so the lines after the assembly
	 * that hide tabPane and swap rightBut's icon must run after it.
	 */
	private void initUI() {
		// 初始化整个面板大小
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		// 初始化centerPane
		centerPane = new JPanel();
		centerPane.setBackground(Color.WHITE);
		centerPane.setLayout(new BorderLayout());
		// 初始化ButPane
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		// 初始化左边ToolPane和内容面板
		initCenterPane();
		// 初始化按钮面板
		initButPane();
		// 组装
		this.add(centerPane, BorderLayout.CENTER);
		this.add(butPane, BorderLayout.SOUTH);
		tabPane.setVisible(false);// 隐藏右边tab页
		// Replaces the icon that initToolPane gave rightBut, so the icon shown at start is the one
		// paired with the hidden tab pane.
		rightBut.setIcon(EtpUtil.getBlue("021.png"));
	}

	// 初始化centerPane中的组件
	private void initCenterPane() {
		leftPane = new JPanel();
		leftPane.setLayout(new BorderLayout());
		tabPane = new JCTabbedPane();
		// Only the width counts here; in the EAST slot BorderLayout stretches the pane to the full
		// height, so the -1 height is not used.
		tabPane.setPreferredSize(new Dimension(233, -1));
		// 初始化leftPane
		initLeftPane();
		// 初始化右边TabPane
		initTabPane();
		centerPane.add(leftPane, BorderLayout.CENTER);
		centerPane.add(tabPane, BorderLayout.EAST);
	}

	private void initLeftPane() {
		contextPane = new JPanel();
		// The CardLayout is kept in a field as well as installed, so getCardlayout can hand out
		// the same instance that manages contextPane.
		contextPane.setLayout(cardlayout = new CardLayout());
		toolPane = new JPanel();
		toolPane.setBackground(new Color(248, 248, 255));
		toolPane.setLayout(new LineLayout(2, 0, 0, 4, 4, 0, 0, 0));
		// 初始化工具Pane
		initToolPane();
		// 初始化内容面板
		initContextPane();
		// 组装
		leftPane.add(toolPane, BorderLayout.NORTH);
		leftPane.add(contextPane, BorderLayout.CENTER);
	}

	// 初始化右侧TabPane中政策要点等页签
	private void initTabPane() {
		zcydPane = new JTextPane();
		cjwtPane = new JTextPane();
		blqxjgcPane = new JTextPane();
		tabPane.setAutoscrolls(true);
		zcydPane.setAutoscrolls(true);
		blqxjgcPane.setAutoscrolls(true);
		// The policy record is looked up by the current glbm; when none is found both text panes
		// get an empty string instead of null.
		ZcydJgz rstList = SpringBeanManager.zcydJgzService
				.queryZcgzByClause(WsFrame.getNsrzhYwgnmkdy().getGlbm());
		// 往TextArea里面塞入政策要点
		initZcydPane(rstList == null ? "" : rstList.getZcyd());
		// 往TextArea里面塞入办理期限及规程
		initBlqxjgcPane(rstList == null ? "" : rstList.getBlqxjgc());
		// 加入到右边TabPan
		tabPane.add(" 政策要点 ", zcydPane);
		tabPane.add(" 办理期限及规程 ", blqxjgcPane);
	}

	// 政策要点初始化
	private void initZcydPane(String zcydText) {
		StyledDocument doc = zcydPane.getStyledDocument();
		MutableAttributeSet attr = new SimpleAttributeSet(); /* 新建段落样式 */
		StyleConstants.setLineSpacing(attr, 0.5f); /* 设置行距 */
		doc.setParagraphAttributes(zcydPane.getSelectionStart(), zcydPane.getSelectionEnd(), attr, false);
		zcydPane.setEditable(false);
		zcydPane.setBackground(Color.WHITE);
		zcydPane.setFont(EtpUtil.getEtpfont("楷体", Font.PLAIN, 13));
		zcydPane.setText(zcydText);
	}

	// 办理期限及规程 初始化
	private void initBlqxjgcPane(String blqxjgcText) {
		StyledDocument doc = blqxjgcPane.getStyledDocument();
		MutableAttributeSet attr = new SimpleAttributeSet(); /* 新建段落样式 */
		StyleConstants.setLineSpacing(attr, 0.5f); /* 设置行距 */
		doc.setParagraphAttributes(blqxjgcPane.getSelectionStart(), blqxjgcPane.getSelectionEnd(), attr, false);
		blqxjgcPane.setEditable(false);
		blqxjgcPane.setBackground(Color.WHITE);
		blqxjgcPane.setFont(EtpUtil.getEtpfont("楷体", Font.PLAIN, 13));
		blqxjgcPane.setText(blqxjgcText);
		blqxjgcPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
	}

	// 初始化ToolPane中的组件
	private void initToolPane() {
		group = new ButtonGroup();
		Dimension buttonSize = new Dimension(80, 25);
		Image normalImage = EtpUtil.getImage("tab_button_normal.png", true);
		Image selImage = EtpUtil.getImage("etp_ws_togglebutbg.png", true);
		Image rolImage = EtpUtil.getImage("etp_ws_togglebutbg_2.png", true);
		sqbBut = new JCToggleButton("申请表");
		sqbBut.setPaintPressDown(false);
		sqbBut.setPreferredSize(buttonSize);
		sqbBut.setImage(normalImage);
		sqbBut.setRolloverImage(rolImage);
		sqbBut.setSelectedImage(selImage);
		sqbBut.setIcon(EtpUtil.getBlue("015.png"));
		sqbBut.setSelected(true);
		group.add(sqbBut);

		upBut = new JCButton();
		upBut.setIcon(EtpUtil.getBlue("025.png"));
		upBut.setImage(null);
		fillBut = new JCButton();
		fillBut.setIcon(EtpUtil.getBlue("031.png"));
		fillBut.setImage(null);
		rightBut = new JCButton();
		rightBut.setIcon(EtpUtil.getBlue("024.png"));
		rightBut.setImage(null);

		// 给相应的按钮添加事件处理
		initToolAction();
		// 组装Tool面板
		toolPane.add(sqbBut, "Start");
		toolPane.add(upBut, "End");
		toolPane.add(fillBut, "End");
		toolPane.add(rightBut, "End");
	}

	// 初始化填写pane
	private void initContextPane() {
		htmlPane = new JPanel();
		htmlPane.setLayout(new BorderLayout());
		htmlPane.setBackground(Color.BLACK);
		htmlPane.setName("htmlpane");
		initHtmlPane();
		contextPane.add(htmlPane, htmlPane.getName());
	}

	// 初始化附报资料面板
	private void initFlzlByClause() {
		DzbdflzlGl dzbdflzlGl = new DzbdflzlGl();
		flzlRefValue = WsFrame.getNsrzhYwgnmkdy().getGlbm();
		dzbdflzlGl.setGlbm(flzlRefValue);
		ArrayList<DzbdflzlGl> rstList = SpringBeanManager.dzbdflzlGlService
				.queryDzbdflzlByClauseAsList(dzbdflzlGl);
		if (rstList != null && rstList.size() > 0) {
			// Same size and the same three background images as sqbBut, so the two toggles look
			// alike.
			Dimension buttonSize = new Dimension(80, 25);
			Image normalImage = EtpUtil.getImage("tab_button_normal.png", true);
			Image selImage = EtpUtil.getImage("etp_ws_togglebutbg.png", true);
			Image rolImage = EtpUtil.getImage("etp_ws_togglebutbg_2.png", true);

			fbzlBut = new JCToggleButton("附报资料");
			fbzlBut.setPaintPressDown(false);
			fbzlBut.setPreferredSize(buttonSize);
			fbzlBut.setImage(normalImage);
			fbzlBut.setRolloverImage(rolImage);
			fbzlBut.setSelectedImage(selImage);
			fbzlBut.setIcon(EtpUtil.getBlue("011.png"));
			// 给附报资料按钮添加监听
			fbzlBut.setActionCommand("SB_TOOL_FBZL");// 附报资料
			fbzlBut.addActionListener(wsFirstMgr);
			// 组装group
			group.add(fbzlBut);
			toolPane.add(fbzlBut, "Start");
			fbzlPane = new JPanel();
			fbzlPane.setName("fbzlpane");
			fbzlPane.setLayout(new BorderLayout());
			fbzlPane.setBackground(Color.WHITE);
			contextPane.add(fbzlPane, fbzlPane.getName());
			// flzlCount records how many attachment definitions the page opened with.
			flzlCount = rstList.size();
			initFbzlPane("0", rstList);
		}
	}

	/**
	 * Formats the date as year年month月day日; Calendar months start at 0, hence the +1, and no zero
	 * padding is added, so the fifth day prints as 5.
	 */
	private String getNYR(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		return year + "年" + month + "月" + day + "日";
	}

	// 初始化申请表页面面板
	private void initHtmlPane() {
		// Deferred with invokeLater, so all fields set here (initDoc, sssquuid, pdfModel,
		// formatList, initMap, the attachment card) are still unset when the constructor returns.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// 获得页面路径，页面信息初始化，pdf模板等信息
				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(WsFrame.getNsrzhYwgnmkdy().getGlbm());
				// 获取pdf模板，初始化数据，初始化文件路径
				String initParts[] = wsDzbdFileUtil.dzbdFileInit(dzbdGl, wsframe.getStatus());
				String filePath = initParts[1];
				if ("SXA012025001".equals(WsFrame.getNsrzhYwgnmkdy().getGlbm())) {
					nsrxxMap = wsDzbdFileUtil.getInitData("SXA012025001");
				}
				// Source priority: saved data in [5] first; otherwise, when a page path exists,
				// the adapter XML if [0] is "1" or else the initial XML from [3]; with neither,
				// only an error is logged and initDoc keeps its prior value.
				if (initParts[5] != null) {
					// 获取xml字符串
					initDoc = wsDzbdFileUtil.getInitXMLString(initParts[5]);
					sssquuid = initParts[6];
					sjfssj = initParts[9];
					sqzt_dm = initParts[7];
				} else if (initParts[1] != null) {
					if ("1".equals(initParts[0])) {
						// 获取xml字符串
						initDoc = wsDzbdFileUtil.getInitXMLFromAdapter();
					} else {
						initDoc = wsDzbdFileUtil.getInitXMLString(initParts[3]);
					}
				} else {
					logger.error("类：WsFirstPane 方法：initHtmlPane 报文文件读取失败。");
				}
				pdfModel = initParts[2];
				// 解析页面展示配置xml文件
				formatList = wsDzbdFileUtil.resolvingFormatXml(initParts[4]);
				System.out.println(WsFrame.getNsrzhYwgnmkdy().getGlbm());
				// 解析初始化xml文件
				if (StringUtils.isNotBlank(initDoc)) {
					initMap = wsDzbdFileUtil.resolvingInitXml(initParts[3]);
				}
				try {
					// Two modes: with no saved data, header fields and taxpayer data are filled
					// into the template; with saved data only tbrq-type fields are refreshed,
					// leaving the rest as saved.
					if (StringUtils.isBlank(initParts[5])) {
						// 没有申请过的，用当前用户信息和纳税人基本信息初始化
						for (Iterator itr = initMap.keySet().iterator(); itr.hasNext();) {
							Object key = itr.next();
							// Keys under privateHead or zcsssqkcqdsqb paths take the value
							// CurrentUser returns for the element name after the last '/' (char
							// 47); for a key ending in "/jbr" the element is jbr. Blank values are
							// skipped so template defaults survive.
							if (key.toString().indexOf("privateHead") != -1
									|| key.toString().indexOf("zcsssqkcqdsqb") != -1) {
								// 按节点名（key最后一个"/"之后的部分）从CurrentUser取值并写入initDoc
								if (StringUtils.isNotBlank(CurrentUser
										.getValueByXmlElement(key.toString()
												.substring(key.toString().lastIndexOf(47) + 1)))) {
									initDoc = VtdXmlOperateUtil.updateNoteToInputXml(
											initDoc,
											VtdXmlOperateUtil.charReplace(CurrentUser
													.getValueByXmlElement(key
															.toString()
															.substring(
																	key.toString()
																			.lastIndexOf(
																					47) + 1))),
											key.toString());
								}
								// For yhssnd the server date decides the year: previous year for
								// glbm values in isHjqba's list, current year for those in
								// isYjqba's list; both checks run independently.
								if ("yhssnd".equals(key.toString().substring(
										key.toString().lastIndexOf(47) + 1))) {
									if (isHjqba(WsFrame.getNsrzhYwgnmkdy().getGlbm())) {
										initDoc = VtdXmlOperateUtil
												.updateNoteToInputXml(
														initDoc,
														DateUtil.getBeforeYear(CurrentUser
																.get_ServerDate()),
														key.toString());
									}
									if (isYjqba(WsFrame.getNsrzhYwgnmkdy().getGlbm())) {
										initDoc = VtdXmlOperateUtil
												.updateNoteToInputXml(
														initDoc,
														DateUtil.getThisYear(CurrentUser
																.get_ServerDate()),
														key.toString());
									}
								}
								// bgsxssnd gets the current server year only for glbm values in
								// isSx's list.
								if (("bgsxssnd".equals(key.toString().substring(
										key.toString().lastIndexOf(47) + 1)))
										&& isSx(WsFrame.getNsrzhYwgnmkdy().getGlbm())) {
									initDoc = VtdXmlOperateUtil
											.updateNoteToInputXml(
													initDoc,
													DateUtil.getThisYear(CurrentUser
															.get_ServerDate()),
													key.toString());
								}
							}
							// Matches by substring anywhere in the path, not only under
							// privateHead, so any key containing jbr, tbrq, frdb, qyxz or clrq is
							// filled; a key that also matched the block above is written twice
							// with the same value.
							if (((key.toString().indexOf("jbr") != -1)
									|| (key.toString().indexOf("tbrq") != -1)
									|| (key.toString().indexOf("frdb") != -1)
									|| (key.toString().indexOf("qyxz") != -1) || (key.toString()
									.indexOf("clrq") != -1))
									&& (StringUtils.isNotBlank(CurrentUser
											.getValueByXmlElement(key.toString()
													.substring(key.toString().lastIndexOf(47) + 1))))) {
								initDoc = VtdXmlOperateUtil.updateNoteToInputXml(
										initDoc,
										VtdXmlOperateUtil.charReplace(CurrentUser
												.getValueByXmlElement(key.toString()
														.substring(
																key.toString().lastIndexOf(47) + 1))),
										key.toString());
							}
						}
						// 纳税人基本信息数据初始化
						initDoc = wsDzbdFileUtil.dzbdNsrjbxxDataInit(initDoc, WsFrame.getNsrzhYwgnmkdy().getGlbm());
					} else {
						for (Iterator itr = initMap.keySet().iterator(); itr.hasNext();) {
							Object key = itr.next();
							// Unlike the first branch, the tbrq value here is written without
							// charReplace.
							if ((key.toString().indexOf("tbrq") != -1)
									&& (StringUtils.isNotBlank(CurrentUser
											.getValueByXmlElement(key.toString()
													.substring(key.toString().lastIndexOf(47) + 1))))) {
								initDoc = VtdXmlOperateUtil.updateNoteToInputXml(
										initDoc,
										CurrentUser.getValueByXmlElement(key.toString()
												.substring(key.toString().lastIndexOf(47) + 1)),
										key.toString());
							}
						}
					}
				} catch (Exception e) {
					logger.error("替换表头数据失败,原因" + e.getMessage());
				}
				JPanel webBrowserPanel = new JPanel(new BorderLayout());
				// 初始化webBrowser
				webBrowser.setBarsVisible(false);
				webBrowser.navigate(filePath);
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));
				webBrowser.setJavascriptEnabled(true);
				webBrowserPanel.add(webBrowser, BorderLayout.CENTER);

				// Page-to-Java commands go to doCommandReceived; progress events drive the data
				// push below.
				webBrowser.addWebBrowserListener(new WebBrowserAdapter() {

					public void commandReceived(WebBrowserCommandEvent e) {
						doCommandReceived(e);
					}

					// This fires repeatedly during a load; the whole initialisation runs each time
					// the progress reports 100.
					public void loadingProgressChanged(WebBrowserEvent e) {
						long startTime = System.currentTimeMillis();
						// 页面加载完成后初始化页面数据
						if (e.getWebBrowser().getLoadingProgress() == 100) {
							XmlFileUtil xfu = new XmlFileUtil();
							xfu.setXmlContent(initDoc);
							xfu.initByString();
							// initDoc is reparsed to take the root element's XML, and newlines are
							// removed so it fits in one JavaScript string literal.
							String sXML = xfu.getDocument().getRootElement().asXML()
									.replaceAll("\n", "");
							// 转义后放入JS单引号字符串
							sXML = sXML.replace("\\", "\\\\").replace("'", "\\'");
							// 提示：不处理异常，因为非异常情况下一样也使用的是JS的try-catch-finally方法来执行的
							execJs("XMLparse", "try{XMLparse('" + sXML + "');}catch(e){return \"1\";}");
							execJs("lazyloadInitHtmlValue",
									"try{lazyloadInitHtmlValue();}catch(e){return \"1\";}");
							execJs("initValueForRepeatTable",
									"try{initValueForRepeatTable();}catch(e){return \"1\";}");
							execJs("initOnLoadHtml", "try{initOnLoadHtml('"
									+ WsFrame.getNsrzhYwgnmkdy().getGlbm() + "');}catch(e){return \"1\";}");
							// 动态加载数据字典
							String sssxdm = WsFrame.getNsrzhYwgnmkdy().getGlbm();
							String jsonStr = "";
							if (sssxdm.equals("SXA029000005")) {
								try {
									jsonStr = (String) VtdXmlOperateUtil.selectByXpath(
											initDoc, "/taxML/fpl_fpjxyxdjb/body/fpjxyxdjb/fpmc")
											+ "|";
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
							if (sssxdm.equals("SXA061010001")) {
								try {
									jsonStr = (String) VtdXmlOperateUtil.selectByXpath(
											initDoc, "/taxML/sbzs_yqsbsqb/body/yqsb/sqyqsbsz");
									jsonStr = jsonStr
											+ "|"
											+ (String) VtdXmlOperateUtil
													.selectByXpath(initDoc,
															"/taxML/sbzs_yqsbsqb/body/yqsb/sksssq");
									jsonStr = jsonStr
											+ "|"
											+ (String) VtdXmlOperateUtil
													.selectByXpath(initDoc,
															"/taxML/sbzs_yqsbsqb/body/yqsb/gdsbqx");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
							if (!"".equals(jsonStr)) {
								// Only double quotes are escaped here, though the value is placed
								// inside single quotes in the script.
								jsonStr = jsonStr.replace("\"", "\\\"");
								execJs("initDynamicDictData", "try{" + "initDynamicDictData(" + "'"
										+ sssxdm + "', " + "'" + jsonStr
										+ "'" + ");}catch(e){return \"1\";};");

							}
							// 初始化下拉框
							if ((formatList != null) && (formatList.size() > 0)) {
								StringBuffer rstForDictData = new StringBuffer();
								for (HashMap<String, String> map : formatList) {
									if ((("dictdata".equals(map.get("datatype")) || ("textarea"
											.equals(map.get("datatype")))) && ("0"
											.equals(map.get("start"))))) {
										// 根据map.get("datasource")查询下拉框数据
										List<TyDmb> rstInitList = SpringBeanManager.tyDmbService
												.queryDmb(map.get("datasource"));
										// 调用JS文件的initDictData方法，传入下拉框json字符串，页面展示
										execJs("initDictData", "try{" + "initDictData("
												+ JsonUtil.listToJson(rstInitList) + "," + "'"
												+ map.get("name") + "'"
												+ ");}catch(e){return \"1\";};");
									}
								}
							}
							// 初始化html右键菜单
							execJs("setFormContextMenu", "try{"+ "setFormContextMenu('true');"
									+ "}catch(e){return \"1\";};");
							// 获取页面数据初始化耗时
							String initHtmlValueTimerOut = execJs("getInitHtmlValueTimer",
									"try{return getInitHtmlValueTimer();}catch(e){return \"1\"};");
							logger.info("数据初始化延迟：" + initHtmlValueTimerOut + "毫秒！");
							long endTime = System.currentTimeMillis();
							logger.info("打开HTML总耗时为：" + (endTime - startTime) + "毫秒！");
						}
					}
				});
				webBrowserPanel.setBounds(0, 0, 0, 0);
				webBrowserPanel.setPreferredSize(new Dimension(800, 700));
				htmlPane.add(webBrowserPanel, BorderLayout.CENTER);
				// 初始化附报资料面板
				initFlzlByClause();
			}
		});

	}

	/**
	 * 执行JS，返回"1"时等待后重试，直到前面的js方法执行完成
	 * 
	 * @param jsFunctionName 日志中显示的JS方法名
	 * @param js 要执行的JS
	 * @return JS执行结果
	 */
	private String execJs(String jsFunctionName, String js) {
		int loopTimeOut = 100;
		int sleepInterval = 100;
		int timeLater = 0;
		String rst = "";
		for (int i = 0; i < loopTimeOut; i++) {
			try {
				timeLater += sleepInterval;
				Thread.currentThread().sleep(sleepInterval);
				rst = (String) webBrowser.executeJavascriptWithResult(js);
				if (!"1".equals(rst)) {
					break;
				}
			} catch (InterruptedException e) {
				logger.error("执行JS线程等待异常...");
				// An interrupt only marks the result "false"; the loop still continues, so a later
				// attempt can overwrite it.
				rst = "false";
			}
		}
		logger.info("执行js方法" + jsFunctionName + "等待时间为：" + timeLater + "毫秒！");
		return rst;
	}

	// 初始化附报资料展示清单
	public void initFbzlPane(String flag, ArrayList<DzbdflzlGl> rstList) {
		String strHead = "<html>附报资料名称 【其中<font color = "
				+ "\"red\"; height = \"20\";>★</font>为必报项】</html>";
		// columnsName, columnsClass, getMethodsName and columnsWidth are parallel by index and
		// must all keep 16 entries in the same column order; each getter name supplies the value
		// for the column at its index.
		String[] columnsName = new String[] {
				strHead,
				"附报资料地址", "缩略图", "大小", "操作", "是否必报", "类型", "附报资料编码", "文件相对地址",
				 "附报资料名称", "有效期标志", "生效日期", "截止日期", "份数标志", "份数", "局端路径" };
		Class[] columnsClass = new Class[] { RowRenderer.class,
				RowRenderer.class, WsMgeTableSltCellRender.class,
				RowCenterRenderer.class, WsMgeTableCzCellRender.class,
				RowCenterRenderer.class, RowRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class,
				RowRenderer.class, RowRenderer.class,
				WsMgeTableRqCellRender_Q.class, WsMgeTableRqCellRender_Z.class,
				RowRenderer.class, WsMgeTableTextCellRender.class,
				RowRenderer.class };
		String[] getMethodsName = new String[] { "getHeadFlzlmc", "getFlzl_dz",
				"getSlt", "getDx",
				"getCz", "getBlbz", "getGgbz", "getFlzlbm",
				"getFlzl_xddz", "getFlzlmc", "getYxqbz",
				"getSxrq", "getJzrq", "getFsbz", "getFlzlfs", "getJdlj" };
		int[] columnsWidth = new int[16];
		// 附报资料名称
		columnsWidth[0] = 200;
		// 缩略图
		columnsWidth[2] = 50;
		// 大小
		columnsWidth[3] = 30;
		// 操作
		columnsWidth[4] = 50;
		// 是否必报
		columnsWidth[5] = 50;
		// 类型 公共或非公共
		columnsWidth[6] = 50;
		// 生效日期
		columnsWidth[11] = 80;
		// 截止日期
		columnsWidth[12] = 80;
		// Index 14 is the 份数 column.
		columnsWidth[14] = 10;

		ArrayList<SssqPzxxFlzl> zcFlzlList = new ArrayList<SssqPzxxFlzl>();
		// 申请UUID为空时不加载暂存的附报资料
		if (StringUtils.isNotBlank(sssquuid)) {
			zcFlzlList = SpringBeanManager.sssqPzxxFlzlService
					.queryZcFlzlByAsList(sssquuid);
		}
		SssqPzxxFlzl sssqPzxxFlzl = new SssqPzxxFlzl();
		sssqPzxxFlzl.setDjxh(CurrentUser.get_Fdjxh());
		ArrayList<SssqPzxxFlzl> rstPzxxFlzlList = SpringBeanManager.sssqPzxxFlzlService
				.queryFlzlByClauseAsList(sssqPzxxFlzl);
		flzlDataList = new ArrayList<DzbdflzlGl>();
		for (DzbdflzlGl flzl : rstList) {
			DzbdflzlGl dzbdflzl = new DzbdflzlGl();
			dzbdflzl.setFlzlbm(flzl.getFlzlbm());
			// Required definitions (blbz "1") get a red star in HTML before the name shown in the
			// first column.
			dzbdflzl.setHeadFlzlmc(("1".equals(flzl.getBlbz())) ? "<font color = \"red\"; height = \"20\";>★</font>"
					+ flzl.getFlzlmc()
					: flzl.getFlzlmc());
			dzbdflzl.setFlzlmc(flzl.getFlzlmc());
			dzbdflzl.setFlzl_dz("");
			// 份数标志
			dzbdflzl.setFsbz(flzl.getFsbz());
			// 份数
			dzbdflzl.setFlzlfs(flzl.getFlzlfs());
			// Stored attachments apply only to shared definitions (ggbz "1") with the same code,
			// and the first match wins; its path is prefixed with DATA_DIR. If that match has a
			// blank fjm the loop stops without filling anything.
			for (SssqPzxxFlzl pzxxFlzl : rstPzxxFlzlList) {
				if (pzxxFlzl.getFlzl_bm().equals(flzl.getFlzlbm())
						&& ("1".equals(flzl.getGgbz()))) {
					if (!StringUtils.isNotBlank(pzxxFlzl.getFlzl_fjm()))
						break;
					dzbdflzl.setFlzl_dz(EtpConst.DATA_DIR + EtpConst.FILE_SEP
							+ pzxxFlzl.getFlzl_fjm());
					// flzl_xddz keeps just the file name after the last FILE_SEP.
					dzbdflzl.setFlzl_xddz(pzxxFlzl.getFlzl_fjm().substring(
							pzxxFlzl.getFlzl_fjm().lastIndexOf(
									EtpConst.FILE_SEP) + 1));
					if (FileUtil.getState(EtpConst.DATA_DIR + EtpConst.FILE_SEP
							+ pzxxFlzl.getFlzl_fjm())) {
						File file = new File(EtpConst.DATA_DIR
								+ EtpConst.FILE_SEP + pzxxFlzl.getFlzl_fjm());
						DecimalFormat df = new DecimalFormat("###.##");
						// Size is shown in KB with up to two decimals: 1536 bytes gives 1.5K, and
						// a missing file gives an empty size.
						dzbdflzl.setDx(String.valueOf(df
								.format((file.length() / 1024.0)))
								+ "K");
					} else
						dzbdflzl.setDx("");
					dzbdflzl.setJdlj(pzxxFlzl.getJdlj());
					dzbdflzl.setSxrq(DateUtil.format(pzxxFlzl.getSxrq()));
					dzbdflzl.setJzrq(DateUtil.format(pzxxFlzl.getJzrq()));
					dzbdflzl.setFlzlfs(pzxxFlzl.getFs());
					break;
				}
			}
			// Saved attachments are applied after stored ones, so they override them; the first
			// saved record with the same code decides, and its fjm is used as a full path without
			// the DATA_DIR prefix.
			if (StringUtils.isNotBlank(sssquuid))
				for (SssqPzxxFlzl zcFlzl : zcFlzlList) {
					if (!zcFlzl.getFlzl_bm().equals(flzl.getFlzlbm())) continue;
					if (StringUtils.isNotBlank(zcFlzl.getFlzl_fjm())) {
						dzbdflzl.setFlzl_dz(zcFlzl.getFlzl_fjm());
						dzbdflzl.setFlzl_xddz(zcFlzl.getFlzl_fjm().substring(
								zcFlzl.getFlzl_fjm().lastIndexOf(
										EtpConst.FILE_SEP) + 1));
						if (FileUtil.getState(zcFlzl.getFlzl_fjm())) {
							File file = new File(zcFlzl.getFlzl_fjm());
							DecimalFormat df = new DecimalFormat("###.##");
							dzbdflzl.setDx(String.valueOf(df
									.format((file.length() / 1024.0)))
									+ "K");
						} else
							dzbdflzl.setDx("");
						dzbdflzl.setJdlj(zcFlzl.getJdlj());
						dzbdflzl.setSxrq(DateUtil.format(zcFlzl.getSxrq()));
						dzbdflzl.setJzrq(DateUtil.format(zcFlzl.getJzrq()));
						dzbdflzl.setFlzlfs(zcFlzl.getFs());
					}
					break;
				}
			// The raw "1" codes are turned into display text only after the matching above, which
			// compares against the raw ggbz.
			dzbdflzl.setBlbz(("1".equals(flzl.getBlbz())) ? "是" : "否");
			dzbdflzl.setGgbz(("1".equals(flzl.getGgbz())) ? "公共" : "非公共");

			flzlDataList.add(dzbdflzl);
			// Every row built so far is rescanned each time a row is added; a required row with a
			// blank count gets "1".
			for (DzbdflzlGl tmp : flzlDataList) {
				if (("是".equals(tmp.getBlbz())) && (StringUtils.isBlank(tmp.getFlzlfs()))) {
					tmp.setFlzlfs("1");
				}
			}
		}

		// Row height 80 leaves room for the thumbnail column.
		jmTable.getTable().setRowHeight(80);
		jmTable.setTableModel(columnsName, columnsClass, getMethodsName,
				flzlDataList);
		jmTable.setColumnsWidthData(columnsWidth, null);
		fbzlPane.add(jmTable, BorderLayout.CENTER);
		new WsMgeTableSltCellRender(
				jmTable.getTable().getColumn("缩略图"));
		new WsMgeTableCzCellRender(
				jmTable.getTable().getColumn("操作"));
		// The empty labels act as margins: 5 pixels above the table and 15 pixels to its left.
		JLabel topLabel = new JLabel();
		topLabel.setBackground(Color.WHITE);
		topLabel.setPreferredSize(new Dimension(-1, 5));
		fbzlPane.add(topLabel, BorderLayout.NORTH);
		JLabel leftLabel = new JLabel();
		leftLabel.setBackground(Color.WHITE);
		leftLabel.setPreferredSize(new Dimension(15, -1));
		fbzlPane.add(leftLabel, BorderLayout.WEST);
	}

	/**
	 * The arrays of buttons, names and images are parallel by index 0 to 4. The error-message
	 * button starts hidden and has no icon path or background image; the preview button gets white
	 * text and a blue background image.
	 */
	private void initButPane() {
		// 初始化按钮
		tsBut = new JCButton();
		// 状态为12或23时隐藏暂存按钮
		if (wsframe.getStatus().equals("12") || wsframe.getStatus().equals("23")) {
			tsBut.setVisible(false);
		}
		checkBut = new JCButton();
		errmsgBut = new JCButton();
		errmsgBut.setVisible(false);
		previewBut = new JCButton();
		closeBut = new JCButton();

		JCButton[] tempBut = { tsBut, checkBut, errmsgBut, previewBut, closeBut };
		String[] names = { "暂存", "校验", "<html>[<font color='red'>错误信息</font>]</html>", "提交预览", "关闭" };
		String[] images = new String[] { "blue/070.png", "blue/066.png", "", "blue/010.png", "blue/067.png" };
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			switch (i) {
			case 2:
				tempBut[2].setImage(null);
				break;
			case 3:
				tempBut[3].setForeground(Color.WHITE);
				tempBut[3].setImage(EtpUtil.getImage("login/blue_button.png"));
				tempBut[3].setFocusImage(tempBut[3].getImage());
				break;
			}
			butPane.add(tempBut[i]);
		}
		//通用按钮
		this.initButAction();
	}

	// 工具事件
	private void initToolAction() {
		// These command strings are what WsFirstMgr receives; renaming one here breaks its
		// handling there.
		upBut.setActionCommand("SB_TOOL_UP");// 申报表向上
		rightBut.setActionCommand("SB_TOOL_RIGHT");// 折叠
		fillBut.setActionCommand("SB_TOOL_FILL");// 填充
		sqbBut.setActionCommand("SB_TOOL_SQB");// 申请表

		upBut.addActionListener(wsFirstMgr);
		rightBut.addActionListener(wsFirstMgr);
		fillBut.addActionListener(wsFirstMgr);
		sqbBut.addActionListener(wsFirstMgr);
	}

	// 底部按钮事件
	private void initButAction() {
		// The bottom buttons share the same WsFirstMgr listener and are told apart only by these
		// commands.
		tsBut.setActionCommand("SB_BUT_ZC");// 暂存
		tsBut.addActionListener(wsFirstMgr);
		checkBut.setActionCommand("SB_BUT_JY");// 校验
		checkBut.addActionListener(wsFirstMgr);
		errmsgBut.setActionCommand("SB_BUT_CWXX");// 错误信息
		errmsgBut.addActionListener(wsFirstMgr);
		previewBut.setActionCommand("SB_BUT_TJYL");// 提交预览
		previewBut.addActionListener(wsFirstMgr);
		closeBut.setActionCommand("SB_BUT_GB");// 关闭
		closeBut.addActionListener(wsFirstMgr);
	}

	public WsFrame getWsframe() {
		return wsframe;
	}

	public JCButton getUpBut() {
		return upBut;
	}

	public JCButton getFillBut() {
		return fillBut;
	}

	public JCButton getRightBut() {
		return rightBut;
	}

	public JCTabbedPane getTabPane() {
		return tabPane;
	}

	public JPanel getContextPane() {
		return contextPane;
	}

	public CardLayout getCardlayout() {
		return cardlayout;
	}

	public JPanel getHtmlPane() {
		return htmlPane;
	}

	public JPanel getFbzlPane() {
		return fbzlPane;
	}

	public HashMap<String, String> getMessageMap() {
		return messageMap;
	}

	public ArrayList<DzbdflzlGl> getFlzlDataList() {
		return flzlDataList;
	}

	public static WsFirstPane getWsfirstpane() {
		return wsfirstpane;
	}

	public JWebBrowser getWebBrowser() {
		return webBrowser;
	}

	public JMNorTable getJmTable() {
		return jmTable;
	}

	public WsDzbdFileUtil getWsDzbdFileUtil() {
		return wsDzbdFileUtil;
	}

	public JCToggleButton getSqbBut() {
		return sqbBut;
	}

	public JCToggleButton getFbzlBut() {
		return fbzlBut;
	}

	public String getFlzlRefName() {
		return flzlRefName;
	}

	public String getFlzlRefValue() {
		return flzlRefValue;
	}

	public String getPdfModel() {
		return pdfModel;
	}

	public ArrayList<HashMap<String, String>> getFormatList() {
		return formatList;
	}

	public WsFirstMgr getWsFirstMgr() {
		return wsFirstMgr;
	}

	public String getSssquuid() {
		return sssquuid;
	}

	public void setSjfssj(String sjfssj) {
		this.sjfssj = sjfssj;
	}

	public void setSqzt_dm(String sqzt_dm) {
		this.sqzt_dm = sqzt_dm;
	}

	public void setSssquuid(String sssquuid) {
		this.sssquuid = sssquuid;
	}

	public String getSjfssj() {
		return sjfssj;
	}

	public String getSqzt_dm() {
		return sqzt_dm;
	}

	public String getInitDoc() {
		return initDoc;
	}

	public int getFlzlCount() {
		return flzlCount;
	}

	/**
	 * 判断是否为所属年度取本年度的事项
	 * 
	 * @param glbm 关联编码
	 * @return 是否在列表中
	 */
	private boolean isYjqba(String glbm) {
		String[] yjqbas = "SXA031011001,SXA031011002,SXA031011003,SXA031011004,SXA031011005,SXA031011006,SXA031011007,SXA031011008,SXA031011009,SXA031011010,SXA031011011,SXA031011012,SXA031011013,SXA031011014,SXA031011015,SXA031011016,SXA031011017"
				.split(",");

		for (String tmp : yjqbas) {
			if (glbm.equals(tmp)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 判断是否为所属年度取上一年度的事项
	 * 
	 * @param glbm 关联编码
	 * @return 是否在列表中
	 */
	private boolean isHjqba(String glbm) {
		// Same exact-match check as isYjqba, against a separate list used to pick the previous
		// year.
		String[] hjqbas = "SXA031012001,SXA031012002,SXA031012003,SXA031012004,SXA031012005,SXA031012006,SXA031012007,SXA031012008,SXA031012009,SXA031012010,SXA031012011,SXA031012012,SXA031012013,SXA031012014,SXA031012015,SXA031012016,SXA031012017,SXA031012018,SXA031012019,SXA031012020,SXA031012021,SXA031012022,SXA031012023,SXA031012024,SXA031012025,SXA031012026"
				.split(",");
		for (String tmp : hjqbas) {
			if (glbm.equals(tmp)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 判断是否为变更事项所属年度取本年度的事项
	 * 
	 * @param glbm 关联编码
	 * @return 是否在列表中
	 */
	private boolean isSx(String glbm) {
		// Same exact-match check, for the three glbm values that get the current year in bgsxssnd.
		String[] ybsxs = "SXA031013027,SXA031013028,SXA031013029".split(",");
		for (String tmp : ybsxs) {
			if (glbm.equals(tmp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles commands the page sends through the browser; each check is independent and only one
	 * can match a command. Results are pushed back through execJs, so a page still loading gets
	 * retried calls.
	 */
	public void doCommandReceived(WebBrowserCommandEvent e) {
		String command = e.getCommand();
		Object[] parameters = e.getParameters();
		logger.info("CommandReceived:" + command + " param:"
				+ Arrays.toString(parameters));

		// An empty region code skips the lookup; town data for the code is sent to the page
		// element zcdzszjdxz_bghnr.
		if ("queryJdxz".equals(command)) {
			// 此处支持多个参数的使用
			String xzqhsz = (String) parameters[0];
			if (!"".equals(xzqhsz)) {
				// 查询街道乡镇信息
				Map<String, String> param = new HashMap<String, String>();
				param.put("xzqhsz", xzqhsz);
				List<CodeVo> codeVoList = SpringBeanManager.wsCodeTableService
						.queryJdxzByXzqhsz(param);
				execJs("initDictData", "try{" + "initDictData("
						+ JsonUtil.listToJson(codeVoList) + "," + "'"
						+ "zcdzszjdxz_bghnr" + "'"
						+ ");}catch(e){return \"1\";};");
			}
		}

		// Same lookup as queryJdxz, but the result fills sjjydzszjdxz_bghnr.
		if ("queryJdxz2".equals(command)) {
			// 此处支持多个参数的使用
			String xzqhsz = (String) parameters[0];
			if (!"".equals(xzqhsz)) {
				// 查询街道乡镇信息
				Map<String, String> param = new HashMap<String, String>();
				param.put("xzqhsz", xzqhsz);
				List<CodeVo> codeVoList = SpringBeanManager.wsCodeTableService
						.queryJdxzByXzqhsz(param);
				execJs("initDictData", "try{" + "initDictData("
						+ JsonUtil.listToJson(codeVoList) + "," + "'"
						+ "sjjydzszjdxz_bghnr" + "'"
						+ ");}catch(e){return \"1\";};");
			}

		}

		// Both the city code and the type code must be non-empty; the result fills the page
		// element pzjg.
		if ("queryPzjgListByCityCode".equals(command)) {
			// 此处支持多个参数的使用
			String cityCode = (String) parameters[0];
			String lxCode = (String) parameters[1];
			if (!"".equals(cityCode) && !"".equals(lxCode)) {
				Map<String, String> param = new HashMap<String, String>();
				param.put("cityCode", cityCode);
				param.put("pzkyjglb_dm", lxCode);
				List<CodeVo> codeVoList = SpringBeanManager.wsCodeTableService
						.queryPzjgListByCityCode(param);
				execJs("initDictData",
						"try{" + "initDictData(" + JsonUtil.listToJson(codeVoList) + "," + "'" + "pzjg" +
								"'" + ");}catch(e){return \"1\";};"
				);
			}
		}

		// Copies the taxpayer's current value for the change item into both the page field with
		// the given id and pageJson.input for that id.
		if ("dcdjBgxm".equals(command)) {
			// 此处支持多个参数的使用
			String id = (String) parameters[0];
			String bgxmCode = (String) parameters[1];
			if (!"".equals(id) && !"".equals(bgxmCode)) {
				// 转义后放入JS单引号字符串
				String bgqnr = String.valueOf(nsrxxMap.get(bgxmCode)).replace("\\", "\\\\").replace("'", "\\'");
				webBrowser.executeJavascriptWithResult("$('#" + id + "').val('" + bgqnr + "');" +
						"pageJson.input" + "['" + id + "'].value='" + bgqnr + "';");
			}
		}
	}

}
