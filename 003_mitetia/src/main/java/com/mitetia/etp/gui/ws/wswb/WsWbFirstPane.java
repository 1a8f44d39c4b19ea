/*
 * Builds the first step of a filing window: a centre area with a toolbar and card-switched content
 * panel holding the attachment table, a right-hand tab pane with policy text, and a bottom button
 * bar. The constructor creates the event manager and table, then initUI assembles the panels in a
 * fixed order. All buttons report to the one WsWbFirstMgr, which is given this pane. initFbzlPane
 * turns raw attachment records into display rows, adding file size, relative name and flag text,
 * then loads them into the table.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.ZcydJgz;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCTabbedPane;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.commons.lang.StringUtils;

/**
 * <p>声明表单，申报第一步界面容器</p>
 * <p>将声明表单界面中的（中，南）区域分别显示</p>
 * 
 */
public class WsWbFirstPane extends JPanel {

	private static final long serialVersionUID = -7990010713464575857L;
	/** 申报窗口 */
	private WsWbFrame wsframe;
	/** 一级菜单面板的事件管理器 */
	private WsWbFirstMgr wsFirstMgr;
	/** 申报第一步中部面板 */
	private JPanel centerPane;
	/** 申报第一步左侧面板 */
	private JPanel leftPane;
	/** 申报第一步左侧面板工具面板 */
	private JPanel toolPane;
	/** 申报第一步中部容器 */
	private JPanel contextPane;
	/** 声明第一步中部容器的控制器 */
	private CardLayout cardlayout;
	/** 申报第一步左侧中部面板-附列资料面板 */
	private JPanel fbzlPane;
	/** 申报第一步右侧面板-政策要点和办理期限及规程面板 */
	private JCTabbedPane tabPane;
	/** 申报第一步右侧面板-政策要点面板 */
	private JTextPane zcydPane;
	/** 申报第一步右侧面板-办理期限及规程面板 */
	private JTextPane blqxjgcPane;
	/** 申报第一步按钮面板 */
	private JPanel butPane;
	/** 向上按钮 */
	private JCButton upBut;
	/** 补填按钮 */
	private JCButton fillBut;
	/** 收展标记 */
	private JCButton rightBut;
	/** 校验按钮 */
	private JCButton checkBut;
	/** 校验错误信息按钮 */
	private JCButton errmsgBut;
	/** 提交预览按钮 */
	private JCButton previewBut;
	/** 关闭按钮 */
	private JCButton closeBut;
	/** 附列资料定义表 */
	private ArrayList<HashMap<String, String>> formatList;
	/** 附报资料表格的数据集合 */
	private ArrayList<DzbdflzlGl> flzlDataList;
	/** 申报第一步附列资料表格 */
	private JMNorTable jmTable;
	
	/**
	 * Starts as null and is changed only through its setter; the same holds for sjfssj and
	 * sqzt_dm.
	 */
	private String sssquuid;
	
	private String sjfssj;
	
	private String sqzt_dm;
	
	/**
	 * Each constructor call overwrites this static reference, so it always points at the most
	 * recently built pane.
	 */
	public static WsWbFirstPane wsfirstpane;
	
	public WsWbFirstPane(WsWbFrame wsframe) {
		wsfirstpane = this;
		this.wsframe = wsframe;
		
		setName("firstPane");
		// The manager and the table must exist before initUI, because the button setup registers
		// wsFirstMgr as a listener and initFbzlPane fills jmTable; a null jmTable would make
		// initFbzlPane throw.
		wsFirstMgr = new WsWbFirstMgr(this);
		jmTable = new JMNorTable();
		jmTable.getTable().setRowSelectionAllowed(true);
		initUI();
	}
	
	private void initUI() {
		setBackground(Color.WHITE);
		setLayout(new BorderLayout());

		centerPane = new JPanel();
		centerPane.setBackground(Color.WHITE);
		centerPane.setLayout(new BorderLayout());

		// 申报第一步按钮面板
		butPane = new JPanel(); 
		butPane.setBackground(new Color(248, 248, 255));
		initCenterPane();
		initButPane();
		
		add(centerPane, BorderLayout.CENTER);
		add(butPane, BorderLayout.SOUTH);
		// These two lines rely on initCenterPane having created tabPane and rightBut. The tab pane
		// starts hidden, and rightBut's icon replaces the one set in initToolPane.
		tabPane.setVisible(false);
		rightBut.setIcon(EtpUtil.getBlue("021.png"));
	}
	
	/** 初始化申报第一步中部面板 */
	private void initCenterPane(){
		leftPane = new JPanel();
		leftPane.setLayout(new BorderLayout());
		tabPane = new JCTabbedPane();
		// Fixes the width of the east panel at 233 pixels; the height of -1 is left to
		// BorderLayout, which stretches it.
		tabPane.setPreferredSize(new Dimension(233, -1));
		
		// 初始化声明第一步左侧面板
		initLeftPane();
		initTabPane();
		centerPane.add(leftPane, BorderLayout.CENTER);
		centerPane.add(tabPane, BorderLayout.EAST);
		
	}
	
	/** 初始化声明第一步左侧面板 */
	private void initLeftPane() {
		contextPane = new JPanel();
		// contextPane shows one card at a time; fbzlPane is added under its component name
		// "fbzlpane", and that name is the key to show it through getCardlayout().
		contextPane.setLayout(cardlayout = new CardLayout());
		
		toolPane = new JPanel();
		toolPane.setBackground(new Color(248, 248, 255));
		toolPane.setLayout(new LineLayout(2, 0, 0, 4, 4, 0, 0, 0));

		// 初始化组件
		initFlzlByClause();
		initToolPane();
		leftPane.add(toolPane, BorderLayout.NORTH);
		leftPane.add(contextPane, BorderLayout.CENTER);
	}
	
	/** 初始化tabPane */
	private void initTabPane(){
		
		// 政策要点面板
		zcydPane = new JTextPane();
		// 办理期限及规程面板
		blqxjgcPane = new JTextPane();
		tabPane.setAutoscrolls(true);
		zcydPane.setAutoscrolls(true);
		blqxjgcPane.setAutoscrolls(true);
		// The rule text is looked up by the frame's static gnbm; a null result leaves both tabs
		// with empty text.
		ZcydJgz rstList = SpringBeanManager.zcydJgzService.queryZcgzByClause(WsWbFrame.getGnbm());
		initZcydPane(rstList ==null ? "" :rstList.getZcyd());
		initBlqxjgcPane(rstList == null ? "" :rstList.getBlqxjgc());
		
		tabPane.add(" 政策要点 ", zcydPane);
		tabPane.add(" 办理期限及规程 ", blqxjgcPane);
		
	}
	
	/** 政策要点面板显示 */
	private void initZcydPane(String zcydText) {
	
		StyledDocument doc = zcydPane.getStyledDocument();
		MutableAttributeSet attr = new SimpleAttributeSet();
		// Line spacing is applied to the paragraph at the current selection before any text is
		// set, which in a fresh pane is the start of the document.
		StyleConstants.setLineSpacing(attr, 0.5f);
		doc.setParagraphAttributes(zcydPane.getSelectionStart(),
				zcydPane.getSelectionEnd(), attr, false);
		zcydPane.setEditable(false);
		zcydPane.setBackground(Color.WHITE);
		zcydPane.setFont(EtpUtil.getEtpfont("楷体", Font.PLAIN, 13));
		zcydPane.setText(zcydText);
	
	}
	
	/** 办理期限及规程面板显示 */
	private void initBlqxjgcPane(String blqxjgcText) {

		StyledDocument doc = blqxjgcPane.getStyledDocument();
		MutableAttributeSet attr = new SimpleAttributeSet();
		StyleConstants.setLineSpacing(attr, 0.5f);
		doc.setParagraphAttributes(blqxjgcPane.getSelectionStart(),
				blqxjgcPane.getSelectionEnd(), attr, false);
		blqxjgcPane.setEditable(false);
		blqxjgcPane.setBackground(Color.WHITE);
		blqxjgcPane.setFont(EtpUtil.getEtpfont("楷体", Font.PLAIN, 13));
		blqxjgcPane.setText(blqxjgcText);
		blqxjgcPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
		
	}
	
	/** 初始化工具面板 */
	private void initToolPane() {
		// 向上按钮
		upBut = new JCButton();
		upBut.setIcon(EtpUtil.getBlue("025.png"));
		upBut.setImage(null);

		// 补填按钮
		fillBut = new JCButton();
		fillBut.setIcon(EtpUtil.getBlue("031.png"));
		fillBut.setImage(null);
		
		// 展开按钮
		rightBut = new JCButton();
		rightBut.setIcon(EtpUtil.getBlue("024.png"));
		rightBut.setImage(null);

		initToolAction();
		// Buttons are placed left to right in the order added, all under LineLayout's "End"
		// constraint.
		toolPane.add(upBut, "End");
		toolPane.add(fillBut, "End");
		toolPane.add(rightBut, "End");
	}
	
	/** 初始化附报资料面板 */
	private void initFlzlByClause() {

		fbzlPane = new JPanel();
		fbzlPane.setName("fbzlpane");
		fbzlPane.setLayout(new BorderLayout());
		fbzlPane.setBackground(Color.WHITE);
		contextPane.add(fbzlPane, fbzlPane.getName());
		// Depends on wsframe, which the constructor assigns before initUI runs.
		initFbzlPane("0", wsframe.getFlzlList());
		
		
	}
	
	/**
	 * 附报资料UI界面
	 * @param flag 标记
	 * @param rstList 附列资料列表
	 */	
	@SuppressWarnings("unchecked")
	public void initFbzlPane(String flag,ArrayList<DzbdflzlGl> rstList){
		
		// 表格标题头
		String strHead = "<html>附报资料名称 【其中<font color = " + "\"red\"" + "; height = " + "\"20\"" + ";>★</font>为必报项】</html>";
		// The column names, renderer classes, getter names and widths are parallel arrays of 17
		// entries each, matched by index. Adding, removing or moving a column means editing all
		// four at the same position.
		String[] columnsName = { strHead, "附报资料地址", "缩略图", "大小", "操作",
				"是否必报", "类型", "附报资料编码", "文件相对地址", "附报资料名称", "有效期标志",
				"生效日期", "截止日期", "份数标志", "份数", "局端路径", "附列资料UUID" };
		
		Class[] columnsClass = { RowRenderer.class, RowRenderer.class,
				WsWbMgeTableSltCellRender.class,
				RowCenterRenderer.class, WsWbMgeTableCzCellRender.class,
				RowCenterRenderer.class,
				RowRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, RowRenderer.class, RowRenderer.class,
				WsWbMgeTableRqCellRender_Q.class,
				WsWbMgeTableRqCellRender_Z.class, RowRenderer.class,
				WsWbMgeTableTextCellRender.class, RowRenderer.class,
				RowRenderer.class };
		// 获取方法对象
		String[] getMethodsName = { "getHeadFlzlmc", "getFlzl_dz", "getSlt",
				"getDx", "getCz", "getBlbz", "getGgbz", "getFlzlbm",
				"getFlzl_xddz", "getFlzlmc", "getYxqbz", "getSxrq", "getJzrq",
				"getFsbz", "getFlzlfs", "getJdlj", "getFlzluuid" };
		
		// Eight entries here are 0: address, code, relative path, plain name, validity flag, count
		// flag, server path and UUID.
		int[] columnsWidth = {200,0,50,30,50,50,50,0,0,0,0,80,80,0,10,0,0};
		
		SssqPzxxFlzl sssqPzxxFlzl = new SssqPzxxFlzl();
		sssqPzxxFlzl.setDjxh(CurrentUser.get_Fdjxh());
		// 获取表单附报资料
		SpringBeanManager.sssqPzxxFlzlService.queryFlzlByClauseAsList(sssqPzxxFlzl);
		
		// A new list is built on every call, so getFlzlDataList returns the rows from the latest
		// load.
		flzlDataList = new ArrayList<DzbdflzlGl>();
		
				
		// rstList must not be null, or the loop throws.
		for (DzbdflzlGl entity : rstList) {
			// StringUtils.trim returns null for a null flag, and "1".equals(null) is false, so a
			// missing flag counts as not required and not public.
			String flzlBlBz = StringUtils.trim(entity.getBlbz());
			String flzlgGgbz = StringUtils.trim(entity.getGgbz());
			DzbdflzlGl dzbdflzl = new DzbdflzlGl();
			dzbdflzl.setFlzlbm(entity.getFlzlbm());
			// Required items get a red star before the name shown in the first column; the plain
			// name is kept separately in Flzlmc.
			dzbdflzl.setHeadFlzlmc("1".equals(flzlBlBz) ? new StringBuilder(
					"<font color = \"red\"; height = \"20\";>★</font>").append(
					entity.getFlzlmc()).toString() : entity.getFlzlmc());
			dzbdflzl.setFlzlmc(entity.getFlzlmc());
			dzbdflzl.setFlzl_dz("");
			dzbdflzl.setFsbz(entity.getFsbz());
			dzbdflzl.setFlzlfs(entity.getFlzlfs());
			dzbdflzl.setFlzluuid(entity.getFlzluuid());

			// The full path joins DATA_DIR, FILE_SEP and the stored path. The relative name is the
			// part after the last FILE_SEP; with no separator, lastIndexOf gives -1, so the whole
			// stored path is used.
			if (StringUtils.isNotBlank(entity.getFlzl_dz())) {
				dzbdflzl.setFlzl_dz(new StringBuilder(String.valueOf(EtpConst.DATA_DIR))
						.append(EtpConst.FILE_SEP).append(entity.getFlzl_dz())
						.toString());
				dzbdflzl
						.setFlzl_xddz(entity.getFlzl_dz().substring(
								entity.getFlzl_dz().lastIndexOf(
										EtpConst.FILE_SEP) + 1));
				// Size is the byte length over 1024, printed with up to two decimals and a K. For
				// example, 1536 bytes gives "1.5K" and 2048 bytes gives "2K". If getState is
				// false, the size stays empty.
				if (FileUtil.getState(new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(EtpConst.FILE_SEP).append(entity.getFlzl_dz()).toString())) {
					File file = new File(new StringBuilder(String.valueOf(EtpConst.DATA_DIR))
							.append(EtpConst.FILE_SEP)
							.append(entity.getFlzl_dz()).toString());
					DecimalFormat df = new DecimalFormat("###.##");
					dzbdflzl.setDx(new StringBuilder(
							String.valueOf(String.valueOf(df.format(file
									.length() / 1024.0)))).append("K")
							.toString());
				} else {
					dzbdflzl.setDx("");
				}
				// When a file path exists, the count is forced to "1", overriding the value copied
				// above.
				dzbdflzl.setJdlj(entity.getFlzl_dz());
				dzbdflzl.setFlzlfs("1");
			}

			// The flags are replaced with display text after being read, so later code tests "是"
			// rather than "1".
			dzbdflzl.setBlbz("1".equals(flzlBlBz) ? "是" : "否");
			dzbdflzl.setGgbz("1".equals(flzlgGgbz) ? "公共" : "非公共");
			flzlDataList.add(dzbdflzl);
			// Rescans every row added so far, so by the end of the outer loop each required row
			// with a blank count holds "1".
			for (DzbdflzlGl dzbdflzlGl : flzlDataList) {
				if ("是".equals(dzbdflzlGl.getBlbz())
						&& StringUtils.isBlank(dzbdflzlGl.getFlzlfs())) {
					dzbdflzlGl.setFlzlfs("1");
				}
			}
		}
		jmTable.getTable().setRowHeight(80);// 把表格每一行的高度定义成80像素
		// 加载数据
		jmTable.setTableModel(columnsName, columnsClass, getMethodsName, flzlDataList);
		jmTable.setColumnsWidthData(columnsWidth, null);
		fbzlPane.add(jmTable, BorderLayout.CENTER);
		/** 附报资料附列资料表格--缩略图列表单元格渲染器 */
		new WsWbMgeTableSltCellRender(jmTable.getTable().getColumn("缩略图"));
		/** 附报资料附列资料表格--操作列表单元格渲染器 */
		new WsWbMgeTableCzCellRender(jmTable.getTable().getColumn("操作"));
		// Empty labels add a 5-pixel top margin and a 15-pixel left margin around the table.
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
	 * 初始化按钮面板
	 */
	private void initButPane() {
		checkBut = new JCButton();
		errmsgBut = new JCButton();
		errmsgBut.setVisible(false);
		previewBut = new JCButton();
		closeBut = new JCButton();

		// The buttons, texts and icon paths are parallel by index, and the switch below also uses
		// these indexes, so reordering the arrays means updating the cases too.
		JCButton tempBut[] = { checkBut, errmsgBut, previewBut,closeBut };
		String names[] = {	"校验","<html>[<font color='red'>错误信息</font>]</html>", "提交预览","关闭" };
		String images[] = { "blue/066.png","","blue/010.png","blue/067.png" };

		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			switch (i) {
			// The hidden error-message button has no icon path and gets no background image.
			case 1:
				tempBut[1].setImage(null);
				break;
			case 2:
				// The preview button alone gets white text and a blue background image, reused as
				// its focus image.
				tempBut[2].setForeground(Color.WHITE);
				tempBut[2].setImage(EtpUtil.getImage("login/blue_button.png"));
				tempBut[2].setFocusImage(tempBut[2].getImage());
				break;
			}
			butPane.add(tempBut[i]);
		}
		
		// Called last, once all four buttons exist.
		initButAction();
	}
	
	/** 声明第一步左侧面板工具面板事件注册 */
	private void initToolAction(){
		// All three tool buttons share one listener; the command strings are the only per-button
		// value set here, so they are what separates their events.
		upBut.setActionCommand("SB_TOOL_UP");
		rightBut.setActionCommand("SB_TOOL_RIGHT");
		fillBut.setActionCommand("SB_TOOL_FILL");
		upBut.addActionListener(wsFirstMgr);
		rightBut.addActionListener(wsFirstMgr);
		fillBut.addActionListener(wsFirstMgr);
	}
	
	/** 事件注册 */
	private void initButAction() {
		checkBut.setActionCommand("SB_BUT_JY");
		checkBut.addActionListener(wsFirstMgr);
		errmsgBut.setActionCommand("SB_BUT_CWXX");
		errmsgBut.addActionListener(wsFirstMgr);
		previewBut.setActionCommand("SB_BUT_TJYL");
		previewBut.addActionListener(wsFirstMgr);
		closeBut.setActionCommand("SB_BUT_GB");
		closeBut.addActionListener(wsFirstMgr);
	}


	public WsWbFrame getWsframe() {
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

	public JPanel getFbzlPane() {
		return fbzlPane;
	}

	/**
	 * Rows hold display values (starred names, "是"/"否", "公共"/"非公共") rather than the raw flags.
	 */
	public ArrayList<DzbdflzlGl> getFlzlDataList() {
		return flzlDataList;
	}

	public static WsWbFirstPane getWsfirstpane() {
		return wsfirstpane;
	}

	public JMNorTable getJmTable() {
		return jmTable;
	}

	public ArrayList<HashMap<String, String>> getFormatList() {
		return formatList;
	}

	public WsWbFirstMgr getWsFirstMgr() {
		return wsFirstMgr;
	}

	public String getSssquuid() {
		return sssquuid;
	}

	public void setSssquuid(String sssquuid) {
		this.sssquuid = sssquuid;
	}

	public String getSjfssj() {
		return sjfssj;
	}

	public void setSjfssj(String sjfssj) {
		this.sjfssj = sjfssj;
	}

	public String getSqzt_dm() {
		return sqzt_dm;
	}

	public void setSqzt_dm(String sqzt_dm) {
		this.sqzt_dm = sqzt_dm;
	}
	
	
	
}
