/*
 * Shows a modal dialog for looking up tax refund or offset records and handing the ones the user
 * picks to a processing frame. fillData fills the voucher-type and voucher-track combos from the
 * service's initial XML, and init builds the layout around them. On each search, searchDataForView
 * calls the same service again, filters its records locally, and conversion turns the matches into
 * SfjdjsqVO rows held in tableData. refresh rebinds the table to tableData, and actionPerformed
 * handles select-all, search and submit. Submit copies the flagged rows into a static list on
 * SfjdjsqVO before opening WsCllFrame.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CheckBoxRender;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.ws.newws.sfjtksq.SfjdjsqVO;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The dialog is its own ActionListener: actionPerformed tells the three buttons apart by comparing
 * the event source with each button field.
 */
public class SfjtksqDialog extends JCDialog implements ActionListener {
	/** 分页信息 **/
	public static int CURRENT_PAGE = 1;
	/**
	 * These static paging values are shared by every instance of the dialog and can be changed
	 * from outside.
	 */
	public static int ROWS = 10;
	
	/** Table显示数据 **/
	private String[] columnNames = { "选择", "序号", "票证种类", "票证字轨", "票证号码", "征收项目", "征收品目",
			"税款所属期起", "税款所属期止", "税费额", "缴款发生日期", "入库发生日期", "税款属性", "税款种类" };
	/**
	 * Holds one renderer class per column. Its entries stay null until searchDataForView fills
	 * them, so any table built before the first successful search gets null column classes.
	 */
	private final Class<?>[] columnsClass = new Class[columnNames.length];
	/**
	 * Each name is looked up by position against columnNames: the table reads column n by calling
	 * method n on each SfjdjsqVO, so the two arrays must stay the same length and in the same
	 * order.
	 */
	private final String[] getMethodsName = { "getFlag", "getXh",
			"getPzzlMc", "getPzzgMc", "getPzhm", "getZsxmMc", "getZspmMc",
			"getSkssqq", "getSkssqz", "getRkse", "getJkfsrq", "getRkrq",
			"getSksxMc", "getSkzlMc" };
	/**
	 * Both width arrays have 14 entries, one per column, and are passed together to
	 * setColumnsWidthData in refresh.
	 */
	private final int[] columnsWidth = new int[] { 40, 50, 275, 150, 200, 200,
			150, 150, 150, 150, 150, 150, 150, 150 };
	private final int[] columnsWidthModel = new int[] { 1, 1, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3, 3, 3 };
	/**
	 * Sent as sssx_dm in both service queries and used on submit to look up the business-function
	 * record, so a null here reaches both calls unchanged.
	 */
	private String glbm;// 外层界面存入弹出页面的管理代码
	private String name;
	@SuppressWarnings("unused")
	private boolean flag;// 初始化数据是否加载成功
	@SuppressWarnings("unused")
	private boolean search_flag = false;// 查询条件标记

	private JCLabel djztsLab;// 是否退税
	private Checkbox djztsCbox;// 是否退税checkbox

	private JCLabel skssqqLab;// 税款所属期起
	private JCCalendarComboBox skssqqComb; // 税款所属期起
	private JCLabel skssqzLab;// 税款所属期止
	private JCCalendarComboBox skssqzComb; // 税款所属期止
	private JCLabel pzzlLab; // 票证种类
	private JMapComboBox pzzlComb; // 票证种类
	private JCLabel pzzgLab; // 票证字轨
	private JMapComboBox pzzgComb; // 票证字轨
	private JCLabel pzhmLab; // 票证号码
	private JCTextField pzhmText; // 票证号码
	private JMPageTable information;
	private JMButton selectAllBtn; // 全选
	private JMButton searchBtn; // 查询
	private JMButton commitBtn; // 提交
	/** 窗口的表格数据 **/
	private List<SfjdjsqVO> tableData = new ArrayList<SfjdjsqVO>();
	/**
	 * Filled only on a successful submit and then passed to WsCllFrame.
	 */
	private NsrzhYwgnmkdy rstNsrzhYwgnmkdy;

	public Checkbox getDjztsCbox() {
		return djztsCbox;
	}

	public void setDjztsCbox(Checkbox djztsCbox) {
		this.djztsCbox = djztsCbox;
	}

	/**
	 * 构造函数
	 */
	public SfjtksqDialog(Window frame, String glbm) {
		// APPLICATION_MODAL blocks input to every other window of the application until this
		// dialog is disposed.
		super(frame, Dialog.ModalityType.APPLICATION_MODAL);
		name = "税费金退库/抵缴查询";

		this.setTitle("税费金退库/抵缴查询条件");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
		this.setSize(new Dimension(800, 600));
		// Closing is handled only by the WindowAdapter added in the constructor, which disposes
		// the dialog.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);

		this.glbm = glbm;

		// init must run before addListener, because addListener registers on the button fields
		// that init creates.
		this.init();
		this.addListener();

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				SfjtksqDialog.this.dispose();
			}
		});
	}

	/**
	 * 功能描述:初始化界面
	 */
	private void init() {
		JPanel naviPane = new JPanel();
		naviPane.setPreferredSize(new Dimension(800, 120));
		// The null layout means every component below is placed only by its setBounds; the
		// setPreferredSize calls do not affect position.
		naviPane.setLayout(null);

		skssqqLab = new JCLabel("税款所属期起");
		skssqqLab.setBounds(5, 25, 100, 17);
		skssqqLab.setHorizontalAlignment(JCLabel.RIGHT);

		skssqqComb = new JCCalendarComboBox(); // 输入框
		skssqqComb.setBounds(125, 22, 120, 25);
		skssqqComb.setPreferredSize(new Dimension(110, 25));
		// The default search range is the current calendar month: the start field gets its first
		// day and the end field its last day.
		String dateString = DateUtil.getFirstDayOfMonth(new Date());
		skssqqComb.setDateString(dateString);

		skssqzLab = new JCLabel("税款所属期止");
		skssqzLab.setBounds(265, 25, 100, 17);
		skssqzLab.setHorizontalAlignment(JCLabel.RIGHT);

		skssqzComb = new JCCalendarComboBox(); // 输入框
		skssqzComb.setBounds(385, 22, 120, 25);
		skssqzComb.setPreferredSize(new Dimension(110, 25));
		dateString = DateUtil.getLastDayOfMonth(new Date());
		skssqzComb.setDateString(dateString);

		// fillData has to run before the next lines because it is the only place pzzlComb and
		// pzzgComb are created; the returned flag is stored but not read.
		flag = fillData();
		pzzlLab = new JCLabel("票证种类");
		pzzlLab.setBounds(10, 60, 50, 17);
		pzzlLab.setHorizontalAlignment(JCLabel.RIGHT);
		pzzlComb.setBounds(80, 57, 300, 25);
		pzzlComb.setPreferredSize(new Dimension(300, 25));

		pzzgLab = new JCLabel("票证字轨");
		pzzgLab.setBounds(390, 60, 60, 17);
		pzzgLab.setHorizontalAlignment(JCLabel.RIGHT);
		pzzgComb.setBounds(470, 57, 300, 25);
		pzzgComb.setPreferredSize(new Dimension(300, 25));

		pzhmLab = new JCLabel("票证号码");
		pzhmLab.setBounds(525, 25, 70, 17);
		pzhmLab.setHorizontalAlignment(JCLabel.RIGHT);
		pzhmText = new JCTextField();
		pzhmText.setBounds(615, 22, 120, 25);
		pzhmText.setPreferredSize(new Dimension(120, 25));

		JCLabel typeLabel = new JCLabel("退抵税(费)明细：");
		typeLabel.setBounds(10, 97, 100, 17);
		typeLabel.setHorizontalAlignment(JCLabel.RIGHT);

		naviPane.add(skssqqLab);
		naviPane.add(skssqqComb);
		naviPane.add(skssqzLab);
		naviPane.add(skssqzComb);
		naviPane.add(pzzlLab);
		naviPane.add(pzzlComb);
		naviPane.add(pzzgLab);
		naviPane.add(pzzgComb);
		naviPane.add(pzhmLab);
		naviPane.add(pzhmText);

		naviPane.add(typeLabel);

		// 选项卡主面板
		JPanel mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		mainPane.setPreferredSize(new Dimension(800, 410));

		// refresh is called here with the still-empty tableData so that the table shows its
		// headers and widths before any search.
		information = new JMPageTable();
		refresh();
		mainPane.add(information);

		// 功能按钮面板
		JPanel functionPane = new JPanel();
		functionPane.setLayout(null);
		functionPane.setPreferredSize(new Dimension(800, 70));

		Dimension buttonSize = new Dimension(73, 25);
		selectAllBtn = new JMButton("全选");
		selectAllBtn.setPreferredSize(buttonSize);
		selectAllBtn.setBounds(40, 20, 80, 25);

		searchBtn = new JMButton("查询");
		searchBtn.setPreferredSize(buttonSize);
		searchBtn.setBounds(140, 20, 80, 25);
		commitBtn = new JMButton("提交");
		commitBtn.setPreferredSize(buttonSize);
		commitBtn.setBounds(240, 20, 80, 25);
		functionPane.add(selectAllBtn);
		functionPane.add(searchBtn);
		functionPane.add(commitBtn);

		this.add(naviPane, BorderLayout.NORTH);
		this.add(mainPane, BorderLayout.CENTER);
		this.add(functionPane, BorderLayout.SOUTH);
	}

	private void addListener() {
		selectAllBtn.addActionListener(this);

		searchBtn.addActionListener(this);

		commitBtn.addActionListener(this);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean fillData() {
		// Calls the initial-data service with sssx_dm set to glbm and an empty xmm. The return
		// value only reports whether that call succeeded, not whether any records came back.
		Ws ws = new Ws();
		boolean init_flag = false;
		Map<String, String> map = new HashMap<String, String>();
		map.put("sssx_dm", glbm);
		map.put("xmm", "");
		init_flag = ws.queryWsInitDataXml(map);

		if (init_flag == true) {
			String xml = ws.getReturnxml();

			Vector pzzlvec = new Vector();
			Vector pzzgvec = new Vector();

			try {
				// Takes the XML payload out of the response wrapper first; the record list is then
				// selected from that payload.
				xml = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/argument");
				List<VtdSelectResultWrapper> tdsfmxList = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(xml,
								"/taxML/tdsfjlxsqbd/body/tdsfmx/zhtdsfmxbs");
				// Each combo entry is a single-key map from code to display name. The first entry
				// maps the empty code to the "please select" placeholder.
				HashMap vecmap1 = new HashMap();
				HashMap vecmap2 = new HashMap();
				vecmap1.put("", "--请选择--");
				pzzlvec.add(vecmap1);
				vecmap2.put("", "--请选择--");
				pzzgvec.add(vecmap2);
				// These buffers collect the codes already added, each followed by "-", for the
				// duplicate check in the loop.
				StringBuffer pzzlDms = new StringBuffer();
				StringBuffer pzzgDms = new StringBuffer();
				if (!tdsfmxList.isEmpty() && tdsfmxList != null) {
					for (int i = 0; i < tdsfmxList.size(); i++) {
						VtdSelectResultWrapper temp = tdsfmxList.get(i);
						String pzzlDm = (String) VtdXmlOperateUtil
								.selectByXpath(temp.getText(),
										"/zhtdsfmxbs/zhpzzlDm");
						String pzzlMc = (String) VtdXmlOperateUtil
								.selectByXpath(temp.getText(),
										"/zhtdsfmxbs/zhpzzlMc");
						String pzzgDm = (String) VtdXmlOperateUtil
								.selectByXpath(temp.getText(),
										"/zhtdsfmxbs/zhpzzgDm");
						String pzzgMc = (String) VtdXmlOperateUtil
								.selectByXpath(temp.getText(),
										"/zhtdsfmxbs/zhpzzgMc");

						// A code is added only if its text does not already occur anywhere in the
						// buffer. For example, records with codes A, B, A leave the buffer as
						// "A-B-" and add only two entries after the placeholder.
						if (pzzlDms.indexOf(pzzlDm) == -1) {
							vecmap1 = new HashMap();
							vecmap1.put(pzzlDm, pzzlMc);
							pzzlvec.add(vecmap1);
							pzzlDms.append(pzzlDm + "-");
						}
						if (pzzgDms.indexOf(pzzgDm) == -1) {
							vecmap2 = new HashMap();
							vecmap2.put(pzzgDm, pzzgMc);
							pzzgvec.add(vecmap2);
							pzzgDms.append(pzzgDm + "-");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pzzlComb = new JMapComboBox(pzzlvec);
			pzzgComb = new JMapComboBox(pzzgvec);

		} else {
			// When the service call fails, both combos are created empty so that init can still
			// place them.
			pzzlComb = new JMapComboBox();
			pzzgComb = new JMapComboBox();
		}
		return init_flag;
	}

	/**
	 * 根据票证种类，票证字轨，税款所属期起及止，查询对应的信息
	 * 
	 * @return
	 */
	private List<SfjdjsqVO> searchDataForView() {
		// The service is called again with the same parameters as fillData; the criteria are never
		// sent to it, and all filtering happens locally on the returned records.
		Ws ws = new Ws();
		boolean data_flag = false;
		Map<String, String> map = new HashMap<String, String>();
		map.put("sssx_dm", glbm);
		map.put("xmm", "");
		data_flag = ws.queryWsInitDataXml(map);

		// This stays null if the service call fails, if there are no records, or if any exception
		// is thrown before conversion finishes. It is an empty list when records exist but none
		// match.
		List<SfjdjsqVO> dataList = null;

		if (data_flag == true) {
			String xml = ws.getReturnxml();
			// Column 0 gets the checkbox renderer and every other column the centred renderer;
			// cases 1 and default assign the same class.
			for (int i = 0; i < columnsClass.length; i++) { // 加载单元格渲染
				switch (i) {
				case 0: // checkbox列
					columnsClass[i] = CheckBoxRender.class;
					break;
				case 1: // 序号
					columnsClass[i] = RowCenterRenderer.class;
					break;
				default:
					columnsClass[i] = RowCenterRenderer.class;
					break;
				}
			}

			String pzzl = null;
			String pzzg = null;
			String skssqq = null;
			String skssqz = null;
			Long beginDate = null;
			Long endDate = null;
			Long beginCondition = null;
			Long endCondition = null;
			try {
				// 查询条件
				pzzl = pzzlComb.getSelectedValue();
				// 查询条件
				pzzg = pzzgComb.getSelectedValue();
				// 查询条件
				String pzhm = pzhmText.getText().trim();

				// 查询条件
				skssqq = skssqqComb.getDateString();
				// 查询条件
				skssqz = skssqzComb.getDateString();

				// Both the on-screen dates and each record's period are parsed as yyyy-MM-dd and
				// compared as epoch milliseconds. A record whose date cannot be parsed throws,
				// which ends the whole search and returns null.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				beginDate = dateFormat.parse(skssqq).getTime();
				endDate = dateFormat.parse(skssqz).getTime();

				xml = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/argument");
				List<VtdSelectResultWrapper> tdsfmx = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(xml,
								"/taxML/tdsfjlxsqbd/body/tdsfmx/zhtdsfmxbs");
				List<VtdSelectResultWrapper> vtdList = new ArrayList<VtdSelectResultWrapper>();
				// No records in the payload returns null, which the search handler treats the same
				// as no matches.
				if (tdsfmx == null || tdsfmx.size() <= 0) {
					return dataList;
				} else {
					for (int i = 0; i < tdsfmx.size(); i++) {
						VtdSelectResultWrapper temp = tdsfmx.get(i);
						// 从报文中取过来的
						String pzzlCondition = (String) VtdXmlOperateUtil
								.selectByXpath(temp.getText(),
										"/zhtdsfmxbs/zhpzzlMc");
						String pzzgCondition = (String) VtdXmlOperateUtil
								.selectByXpath(temp.getText(),
										"/zhtdsfmxbs/zhpzzgMc");
						String pzhmCondition = (String) VtdXmlOperateUtil
								.selectByXpath(temp.getText(),
										"/zhtdsfmxbs/zhpzhm");
						SimpleDateFormat modelFormat = new SimpleDateFormat(
								"yyyy-MM-dd");
						String skssqqCondition = (String) VtdXmlOperateUtil
								.selectByXpath(temp.getText(),
										"/zhtdsfmxbs/zhskssqq");
						beginCondition = modelFormat.parse(skssqqCondition)
								.getTime();
						String skssqzCondition = (String) VtdXmlOperateUtil
								.selectByXpath(temp.getText(),
										"/zhtdsfmxbs/zhskssqz");
						endCondition = modelFormat.parse(skssqzCondition)
								.getTime();

						// A record is kept only if voucher type and track match the combo values
						// ignoring case, the number matches when one was typed (an empty box
						// matches any number), and its tax period lies fully inside the chosen
						// range. For example, a record starting one day before the chosen start is
						// dropped.
						if (pzzl.equalsIgnoreCase(pzzlCondition)
								&& pzzg.equalsIgnoreCase(pzzgCondition)
								&& (pzhm.length() == 0 || pzhm.equals(pzhmCondition))
								&& beginDate <= beginCondition
								&& endDate >= endCondition) {
							vtdList.add(temp);
						}
					}

					// conversion numbers the rows by their position in the filtered list, not in
					// the full payload.
					dataList = conversion(vtdList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dataList;
	}

	/**
	 * SfjtksqDialog类私有方法<br>
	 * 功能说明：vtd对象转vo<br>
	 * 
	 * @param list
	 * @return List<SfjdjsqVO>
	 * @throws Exception
	 */
	private List<SfjdjsqVO> conversion(List<VtdSelectResultWrapper> list)
			throws Exception {
		List<SfjdjsqVO> dataList = new ArrayList<SfjdjsqVO>();

		for (int i = 0; i < list.size(); i++) {
			VtdSelectResultWrapper vtd = list.get(i);
			// The sequence number starts at 1: the third matched record gets "3".
			String xh = (i + 1) + ""; // 序号
			String yzpzxh = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhyzpzxh");
			String pzzldm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhpzzlDm");
			String pzzlMc = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhpzzlMc");
			String pzzgdm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhpzzgDm");
			String pzzgMc = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhpzzgMc");
			String pzhm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhpzhm"); // 票证号码
			String zsxmDm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhzsxmDm"); // 征收项目代码
			String zsxmMc = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhzsxmMc"); // 征收项目名称
			String zspmDm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhzspmDm"); // 征收品目代码
			String zspmMc = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhzspmMc"); // 征收品目名称
			String skssqq = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhskssqq"); // 税款所属期起
			String skssqz = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhskssqz"); // 税款所属期止
			String rkse = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhse"); // 入库税额
			String jkfsrq = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhjkfsrq"); // 缴款发生日期
			String rkrq = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhrkrq"); // 入库日期
			String sksxDm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhsksxDm"); // 税款属性代码
			String sksxMc = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhsksxMc"); // 税款属性名称
			String skzlDm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhskzlDm"); // 税款种类代码
			String skzlMc = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhskzlMc"); // 税款种类名称
			String yskmDm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhyskmDm"); // 预算科目代码
			String ysfpblDm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhysfpblDm"); // 预算分配比例代码
			String skgkDm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhskgkDm"); // 收款国库代码
			String djsjsxDm = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhdjsjsxDm");
			String je = (String) VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhje");
			String dzsph = (String) VtdXmlOperateUtil.selectByXpath(
					vtd.getText(), "/zhtdsfmxbs/zhdzsph");

			SfjdjsqVO vo = new SfjdjsqVO();

			// Every new row starts unselected, so a fresh search clears any earlier selection.
			vo.setFlag(false);
			vo.setXh(xh);// 序号
			vo.setYzpzxh(yzpzxh); // 影子凭证序号
			vo.setDzsph(dzsph);
			vo.setPzzlDm(pzzldm); // 票证种类代码
			vo.setPzzlMc(pzzlMc); // 票证种类名称
			vo.setPzzgDm(pzzgdm); // 票证字轨代码
			vo.setPzzgMc(pzzgMc); // 票证字轨名称
			vo.setPzhm(pzhm); // 票证号码
			vo.setZsxmDm(zsxmDm); // 征收项目代码
			vo.setZsxmMc(zsxmMc); // 征收项目名称
			vo.setZspmDm(zspmDm); // 征收品目代码
			vo.setZspmMc(zspmMc); // 征收品目名称
			vo.setSkssqq(skssqq); // 税款所属期起
			vo.setSkssqz(skssqz); // 税款所属期止
			vo.setRkse(rkse); // 入库税额
			vo.setJkfsrq(jkfsrq); // 缴款发生日期
			vo.setRkrq(rkrq); // 入库日期
			vo.setSksxDm(sksxDm); // 税款属性代码
			vo.setSksxMc(sksxMc); // 税款属性名称
			vo.setSkzlDm(skzlDm); // 税款种类代码
			vo.setSkzlMc(skzlMc); // 税款种类名称
			vo.setYskmDm(yskmDm); // 预算科目代码
			vo.setYsfpblDm(ysfpblDm); // 预算分配比例代码
			vo.setSkgkDm(skgkDm); // 收款国库代码
			vo.setDjsjsxDm(djsjsxDm);
			vo.setJe(je);
			dataList.add(vo);
		}
		return dataList;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object sourse = e.getSource();
		List<SfjdjsqVO> li;
		// 全选按钮
		if (sourse == selectAllBtn) {
			// Select-all takes the table's current data back into tableData, so later submits see
			// the flags set here.
			tableData = (List<SfjdjsqVO>) information.getData();
			for (SfjdjsqVO sfjvo : tableData) {// 循环表格里的所有数据
				sfjvo.setFlag(true); // 说明已经被选
			}
			refresh();
		}

		// 查询按钮
		if (sourse == searchBtn) {
			// tableData is replaced even when the search finds nothing. In that case only the
			// warning is shown and the table is not refreshed, so the rows from the previous
			// search stay on screen.
			tableData = searchDataForView();
			if (tableData != null && tableData.size() > 0) {
				refresh();
			} else {
				JCMessageBox box = JCMessageBox.createWarningMessageBox(this,
						"提示", "未找到符合条件的信息，请重新选择");
				box.open();
			}
		}
		// 提交按钮
		if (sourse == commitBtn) {
			// Submit reads the flags from tableData, not from the table widget, and builds a new
			// list holding only the rows whose flag is true.
			li = tableData;
			List<SfjdjsqVO> temp = new ArrayList<SfjdjsqVO>();

			// 查询无结果时表格数据为null
			if (li != null) {
				for (int i = 0; i < li.size(); i++) {
					SfjdjsqVO sfjvo = li.get(i);
					if (sfjvo.getFlag()) {// 如果是选中了的
						temp.add((SfjdjsqVO) li.get(i));
					}
				}
			}
			// The selection is stored in a static field on SfjdjsqVO, so it is shared across the
			// application rather than kept in this dialog.
			SfjdjsqVO.setLi(temp);// 将选中的值都添加到SfjdjsqVO里

			if (SfjdjsqVO.getLi() != null && SfjdjsqVO.getLi().size() > 0) {
				// The dialog is disposed before the processing frame is built, so the new frame
				// opens with this modal dialog already gone.
				dispose();
				rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService
						.queryNsrzhYwgnmkdyByGlbm(glbm);

				// The frame is built from the main application and the business-function record
				// looked up by glbm, and ModelUtil then sets it against the main frame.
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane
						.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(
						SssxblPane.sssxblpane.getEtpApp().getMainFrame(),
						jcFrame);
				// Sets the flag on CurrentUser only after the frame has been set up.
				CurrentUser.setOpenWs(true);
			} else {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(
						this, "警告", "请选择要退税的事项");
				box.open();
				// With no rows selected the dialog stays open after the message, so the user can
				// tick rows and submit again.
				return;
			}
		}
	}

	/**
	 * SfjtksqDialog类公用方法<br>
	 * 功能说明：使该对话框可见；<br>
	 * 
	 */
	public void open() {
		this.setVisible(true);
	}

	@SuppressWarnings("rawtypes")
	public void refresh() {
		// Each refresh rebuilds the table model from tableData, using the same column names,
		// renderers and getter names in the same order.
		information.getTable().setRowSelectionAllowed(true);
		information.getTable().setRowHeight(28);
		information.setTableModel(columnNames, columnsClass, getMethodsName,
				tableData);
		// Column dragging is turned off so that the on-screen column order always matches the
		// order of getMethodsName.
		information.getTable().getTableHeader().setReorderingAllowed(false); // 锁定列顺序
		information.getTable().getTableHeader().setResizingAllowed(false); // 锁定列宽
		information.setColumnsWidthData(columnsWidth, columnsWidthModel);
	}
}
