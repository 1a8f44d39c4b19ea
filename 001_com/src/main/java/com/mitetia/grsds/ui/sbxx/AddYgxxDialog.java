/*
 * Lets the user pick employees from a checkbox table and import them into a filing screen; each
 * query is scoped to the value of GrsdsCurrentUser.getDjxh(). The constructor loads the code lists
 * first, because the query bar puts them in its combo boxes. It then builds the query bar, toolbar
 * and table, and finally loads employees whose status code is 1 or 2. Type 0 uses the domestic
 * queries and table, and type 1 the foreign ones. With a parent AddGnSbxxDialog or
 * AddGwSbxxDialog, import copies the highlighted row into that dialog's form; with an SbxxFrame,
 * each checked row is appended to the frame's table as a new GSmxjsVO.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 此类描述的是：员工信息选择对话框
 */
public class AddYgxxDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = -8659998464981932189L;

	private JCTextField cxxmText;// 姓名

	private JMapComboBox cxztCom;// 状态

	private JMapComboBox cxzjlxCom;// 证件类型

	private JCTextField cxzjhmText;// 证件号码

	private JMButton cxBut;// 查询按钮

	/**
	 * Static, so every instance shares these lists; each constructor replaces them through
	 * initComboData before initCxPane inserts the "--全部--" entry at index 0.
	 */
	public static Vector<Object> zjlxData;

	public static Vector<Object> rzztData;

	public static Vector<Object> gjdqData;

	public static Vector<Object> ygfsData;

	public static Vector<Object> yglxData;

	private JPanel cxPane;// 查询面板

	private EmptyComponent menuBar;

	private JMButton qxBut;// 全选按钮

	private JMButton drBut;// 导入按钮

	private JPanel barPane;// 工具栏面板

	private EmptyComponent panel;

	private JMPageTable pageTable;// 页面表格

	/**
	 * Nonzero adds the select-all button to the toolbar; zero leaves only the import button.
	 */
	private int flag;

	/**
	 * 0 selects the domestic queries, table and smaller window, 1 the foreign ones; for any other
	 * value getPageTableData and loadData pass a null list to the table.
	 */
	private int type;

	/**
	 * Set only by the first constructor; when it is null, updateData takes the frame branch
	 * instead.
	 */
	private JCDialog dialog;

	/**
	 * Set only by the second constructor; it is the target of the multi-row import in updateData.
	 */
	private SbxxFrame frame;

	/**
	 * Formats amounts copied into a parent dialog, so 5000 becomes "5000.00" and 1234.5 becomes
	 * "1234.50"; only the first constructor creates it, and only the parent-dialog branches use
	 * it.
	 */
	private DecimalFormat df;

	public AddYgxxDialog(JCDialog dialog, int type, int flag) {
		super(dialog, "", Dialog.ModalityType.DOCUMENT_MODAL);
		this.setTitle("选择员工");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		if (type == 0) {
			this.setMinimumSize(new Dimension(900, 530));
		} else {
			this.setMinimumSize(new Dimension(1050, 610));
		}
		// Dialog.setModal(true) replaces the document modality passed to super with
		// Dialog.DEFAULT_MODALITY_TYPE.
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(dialog);
		this.setBackground(Color.white);
		this.getContentPane().setLayout(new BorderLayout(0, 0));
		this.dialog = dialog;
		this.type = type;
		this.flag = flag;
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		df = new DecimalFormat("0.00");
		// Must precede initUI, because initCxPane feeds rzztData and zjlxData into the combo
		// boxes.
		initComboData();
		initUI();
		// Runs last because it fills pageTable, which initUI creates.
		loadData();
	}

	public AddYgxxDialog(SbxxFrame frame, int type, int flag) {
		super(frame, "", Dialog.ModalityType.DOCUMENT_MODAL);
		this.setTitle("选择员工");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		if (type == 0) {
			this.setMinimumSize(new Dimension(900, 530));
		} else {
			this.setMinimumSize(new Dimension(1050, 610));
		}
		this.setResizable(false);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		// The dialog field is still null in this constructor, so Window.setLocationRelativeTo
		// centres the window on the screen.
		this.setLocationRelativeTo(dialog);
		this.setBackground(Color.white);
		this.getContentPane().setLayout(new BorderLayout(0, 0));
		this.frame = frame;
		this.type = type;
		this.flag = flag;
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		initComboData();
		initUI();
		loadData();
	}

	/**
	 * Turns each code-table row into a one-entry map from its trimmed code to its name, the form
	 * JMapComboBox receives, and rebuilds the three shared lists from the DAO each time.
	 */
	private void initComboData() {
		Iterator<?> it = YgxxDAO.queryRzzt().iterator();
		rzztData = new Vector<Object>();
		while (it.hasNext()) {
			TyDmb rzztvo = (TyDmb) it.next();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(rzztvo.getDm().trim(), rzztvo.getMc());
			rzztData.add(map);
		}

		it = YgxxDAO.querySfzjlx().iterator();
		zjlxData = new Vector<Object>();
		while (it.hasNext()) {
			TyDmb zjlxvo = (TyDmb) it.next();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(zjlxvo.getDm().trim(), zjlxvo.getMc());
			zjlxData.add(map);
		}

		it = YgxxDAO.queryGjhdq().iterator();
		gjdqData = new Vector<Object>();
		while (it.hasNext()) {
			TyDmb gjdqvo = (TyDmb) it.next();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(gjdqvo.getDm().trim(), gjdqvo.getMc());
			gjdqData.add(map);
		}

	}

	private void initUI() {
		initPanel();
		initTablePane();
		this.add(panel, BorderLayout.NORTH);
		this.add(pageTable, BorderLayout.CENTER);
	}

	private void initMenuBar() {
		Dimension sizeD = new Dimension(40, 25);
		qxBut = new JMButton("全选");
		qxBut.setPreferredSize(sizeD);
		// A threshold of 1 ms makes almost every quick repeat click count as a new action, so the
		// toggle reacts to each press.
		qxBut.setMultiClickThreshhold(1);
		drBut = new JMButton("导入");
		drBut.setPreferredSize(sizeD);
		initBarAction();
		// Without a flag, rows can still be checked one by one but not all at once.
		if (flag != 0) {
			menuBar.add(qxBut, "Start");
		}
		menuBar.add(drBut, "Start");
	}

	private void initBarAction() {
		qxBut.addActionListener(this);
		drBut.addActionListener(this);
		// These command strings are what actionPerformed compares against; the two must stay in
		// step.
		qxBut.setActionCommand("ETP_SB_GS_QX");
		drBut.setActionCommand("ETP_SB_GS_DR");
	}

	private void initTablePane() {
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(36);
		// The arrays in this method are parallel: column i shows the value named by
		// getMethodsName[i], and columnsClass, columnsWidth and columnWidthModel also need seven
		// entries.
		String[] columns_name = { "", "序号  ", "证件类型  ", "证件号码  ", "纳税人姓名(中文)  ",
				"纳税人姓名(英文)  ", "人员状态" };
		Class<?>[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			switch (i) {
			case 0:
				// Column 0 holds the checkbox bound to the row's select flag, which the select-all
				// button and the frame import both read.
				columnsClass[i] = AddYgxxCkBoxCellRender.class;
				break;
			case 2:
				columnsClass[i] = RowCenterRenderer.class;
				break;
			default:
				columnsClass[i] = RowCenterRenderer.class;
				break;
			}
		}
		String[] getMethodsName = { "getSelect", "getId", "getSfzmlb_mc",
				"getSfzmhm", "getXm", "getXm_e", "getZhdjzt_mc" };
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName,
				null);
		pageTable.setRefreshVisible(false);
		int[] columnsWidth = { 35, 50, 100, 100, 100, 100, 100 };
		int[] columnWidthModel = new int[] { 1, 1, 0, 0, 0, 0, 0 };
		this.initTableAction();
		pageTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		// The data method is given by name as a string, so renaming getPageTableData must be
		// matched here.
		pageTable.setObject(this, "getPageTableData");
		pageTable.getTable().getTableHeader().setReorderingAllowed(false);
	}

	private void initTableAction() {
		pageTable.getTable().getSelectionModel()
				.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						int row = pageTable.getTable().getSelectedRow();
					}
				});
		pageTable.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double-click on a selected row does the same as the import button; in frame
				// mode it imports the checked rows, not the clicked one.
				if (e.getClickCount() == 2) {
					int row = pageTable.getTable().getSelectedRow();
					if (row >= 0) {
						updateData();
					}
				}
			}
		});
	}

	private void initPanel() {
		barPane = new JPanel();
		barPane.setBackground(new Color(247, 247, 247));
		barPane.setLayout(new LineLayout(2, 0, 0, 0));
		barPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
				Color.LIGHT_GRAY));
		menuBar = new EmptyComponent();
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));
		// initMenuBar adds buttons to menuBar, so menuBar has to be created before that call.
		menuBar.setPreferredSize(new Dimension(370, 30));
		this.initMenuBar();
		barPane.add(menuBar, "Start");
		cxPane = new JPanel();
		cxPane.setBackground(new Color(247, 247, 247));
		cxPane.setLayout(new GridLayout(1, 0));
		initCxPane();
		panel.add(cxPane, BorderLayout.CENTER);
		panel.add(barPane, BorderLayout.SOUTH);
	}

	private void initCxPane() {
		HashMap<String, String> map = new HashMap<String, String>();
		// One map instance is inserted at the head of both lists, so "--全部--" returns the key "",
		// which getPageTableData passes as an empty filter value.
		map.put("", "--全部--");

		EmptyComponent firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout());
		JCLabel cxxmLabel = new JCLabel("姓名：");
		cxxmLabel.setHorizontalAlignment(JCLabel.RIGHT);
		cxxmText = new JCTextField();
		cxxmText.setPreferredSize(new Dimension(80, 25));

		JCLabel cxztLabel = new JCLabel("状态：");
		cxztLabel.setHorizontalAlignment(JCLabel.RIGHT);
		cxztCom = new JMapComboBox();
		cxztCom.setPreferredSize(new Dimension(75, 25));
		// Inserting into the shared static list changes it for every instance, and it relies on
		// initComboData having just rebuilt the list so the entry is not doubled.
		rzztData.add(0, map);
		cxztCom.updateData(rzztData);
		firstRow.add(cxxmLabel);
		firstRow.add(cxxmText);
		firstRow.add(cxztLabel);
		firstRow.add(cxztCom);

		JCLabel cxzjlxLabel = new JCLabel("证件类型：");
		cxzjlxLabel.setHorizontalAlignment(JCLabel.RIGHT);
		cxzjlxCom = new JMapComboBox();
		cxzjlxCom.setPreferredSize(new Dimension(150, 25));
		zjlxData.add(0, map);
		cxzjlxCom.updateData(zjlxData);

		JCLabel cxzjhmLabel = new JCLabel("证件号码：");
		cxzjhmLabel.setHorizontalAlignment(JCLabel.RIGHT);
		cxzjhmText = new JCTextField();
		cxzjhmText.setPreferredSize(new Dimension(120, 25));
		cxBut = new JMButton("查询");
		cxBut.setPreferredSize(new Dimension(60, 25));
		cxBut.addActionListener(this);
		cxBut.setActionCommand("ETP_SB_GS_CX");
		firstRow.add(cxzjlxLabel);
		firstRow.add(cxzjlxCom);
		firstRow.add(cxzjhmLabel);
		firstRow.add(cxzjhmText);
		firstRow.add(cxBut);
		cxPane.add(firstRow);
	}

	/**
	 * Builds a query object from the filter fields. Blank or null text becomes "" through
	 * trimToEmpty, and the selected combo key becomes "" when "--全部--" is chosen. It returns null
	 * when type is neither 0 nor 1.
	 */
	public List<YgxxVO> getPageTableData() {
		YgxxVO ygxx = new YgxxVO();
		String xm = StringUtils.trimToEmpty(cxxmText.getText());
		String nsrsbh = GrsdsCurrentUser.getDjxh();
		String zjhm = StringUtils.trimToEmpty(cxzjhmText.getText());
		String zjlx = StringUtils.trimToEmpty(cxzjlxCom.getSelectedKey());
		String rzzt = StringUtils.trimToEmpty(cxztCom.getSelectedKey());
		ygxx.setXm(xm);
		ygxx.setNsrsbh(nsrsbh);
		ygxx.setSfzmhm(zjhm);
		ygxx.setSfzmlb_dm(zjlx);
		ygxx.setZhdjzt_dm(rzzt);
		List<YgxxVO> list = null;
		if (type == 0) {
			list = YgxxDAO.queryGnYgxx(ygxx);
		} else if (type == 1) {
			list = YgxxDAO.queryGwYgxx(ygxx);
		}
		return list;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ETP_SB_GS_CX")) {
			List<YgxxVO> list = getPageTableData();
			// Clears the old rows before setting the new page so a search replaces the results
			// rather than adding to them.
			pageTable.getData().clear();
			pageTable.setPageData(list);
			// The rows are still replaced when nothing is found, so the table is left empty behind
			// the message.
			if (list == null || list.size() == 0) {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(
						this, "提示", "未查询到员工信息，请重新输入查询条件!");
				box.open();
			}
		} else if (e.getActionCommand().equals("ETP_SB_GS_DR")) {
			updateData();
		} else if (e.getActionCommand().equals("ETP_SB_GS_QX")) {
			// Checks or unchecks every row held by the table, using the button's own label as the
			// toggle state: "全选" means check all and relabel as "取消", any other label means
			// uncheck all.
			Iterator<YgxxVO> it = (Iterator<YgxxVO>) pageTable.getData().iterator();
			JCButton but = (JCButton) e.getSource();
			if (but.getText().equals("全选")) {
				while (it.hasNext()) {
					YgxxVO ygxx = it.next();
					ygxx.setSelect(true);
				}
				but.setText("取消");
			} else {
				while (it.hasNext()) {
					YgxxVO ygxx = it.next();
					ygxx.setSelect(false);
				}
				but.setText("全选");
			}
			// The row objects were changed in place, so the table is told to repaint from them.
			pageTable.updateTableByManipule();
		}
	}

	/**
	 * The initial list uses a list of status codes, 1 and 2, rather than the single status code
	 * the query bar sets, so it does not follow the status combo's default.
	 */
	private void loadData() {
		List<YgxxVO> list = null;
		YgxxVO vo = new YgxxVO();
		vo.setNsrsbh(GrsdsCurrentUser.getDjxh());
		List<String> dmlist = new ArrayList<String>();
		dmlist.add("1");
		dmlist.add("2");
		vo.setZhdjzt_dms(dmlist);
		if (type == 0) {
			list = YgxxDAO.queryGnYgxx(vo);
		} else if (type == 1) {
			list = YgxxDAO.queryGwYgxx(vo);
		}
		pageTable.setPageData(list);
	}

	/**
	 * In the parent-dialog branches only the highlighted row is used, and nothing happens if no
	 * row is highlighted. In the frame branch only checked rows are used, and with none checked
	 * the method returns without a message and the window stays open.
	 */
	private void updateData() {
		if (dialog != null && dialog instanceof AddGnSbxxDialog) {
			AddGnSbxxDialog d = (AddGnSbxxDialog) dialog;
			YgxxVO vo = (YgxxVO) pageTable.getModel().getSelectedRowData();
			if (vo == null) {
				return;
			}
			d.getXm_tf().setText(vo.getXm());
			d.getSfzjlxbox().setSelectedValue(vo.getSfzmlb_dm());
			d.getSfzmhm_tf().setText(vo.getSfzmhm());
			// The foreign branch below also fills the English name but sets no value for the field
			// filled here by getNj_tf.
			d.getSre_tf().setText(df.format(vo.getYx()));
			d.getJbylbx_tf().setText(df.format(vo.getJbyanglaobx()));
			d.getJbyiliaobx_tf().setText(df.format(vo.getJbyiliaobx()));
			d.getZfgjj_tf().setText(df.format(vo.getZfgjj()));
			d.getSybx_tf().setText(df.format(vo.getSybxf()));
			d.getQt_tf().setText(df.format(vo.getQthnj()));
			d.getNj_tf().setText(df.format(vo.getNjzy()));
			// The period shown in the form comes from the template's getNsqj, not from the
			// employee row.
			d.getSdqj_tf().setText(GrsdsSbTemplateVariable.getNsqj());
			dispose();
		} else if (dialog != null && dialog instanceof AddGwSbxxDialog) {
			AddGwSbxxDialog d = (AddGwSbxxDialog) dialog;
			YgxxVO vo = (YgxxVO) pageTable.getModel().getSelectedRowData();
			if (vo == null) {
				return;
			}
			d.getXm_tf().setText(vo.getXm());
			d.getXm_e_tf().setText(vo.getXm_e());
			d.getSfzjlxbox().setSelectedValue(vo.getSfzmlb_dm());
			d.getSfzmhm_tf().setText(vo.getSfzmhm());
			d.getSre_tf().setText(df.format(vo.getYx()));
			d.getJbylbx_tf().setText(df.format(vo.getJbyanglaobx()));
			d.getJbyiliaobx_tf().setText(df.format(vo.getJbyiliaobx()));
			d.getZfgjj_tf().setText(df.format(vo.getZfgjj()));
			d.getSybx_tf().setText(df.format(vo.getSybxf()));
			d.getQt_tf().setText(df.format(vo.getQthnj()));
			d.getSdqj_tf().setText(GrsdsSbTemplateVariable.getNsqj());
			dispose();
		} else if (frame != null) {
			// 收集列表中勾选的员工信息
			Iterator<YgxxVO> it = (Iterator<YgxxVO>) pageTable.getData().iterator();
			List<YgxxVO> temp = new ArrayList<YgxxVO>();
			while (it.hasNext()) {
				YgxxVO ygxx = it.next();
				if (ygxx.getSelect())
					temp.add(ygxx);
			}
			if (temp.size() > 0) {
				// The position name is written onto the table's own row objects: code "1" gives
				// 高层, "2" gives 中层, and any other code, null included, gives 普通.
				for (YgxxVO ygxx : temp) {
					if ("1".equals(ygxx.getZw_dm())) {
						ygxx.setZw_mc("高层");
					} else if ("2".equals(ygxx.getZw_dm())) {
						ygxx.setZw_mc("中层");
					} else {
						ygxx.setZw_mc("普通");
					}
				}
				if (type == 0) {
					List<GSmxjsVO> vos = (List<GSmxjsVO>) frame
							.getGnTableFrame().getGnTable().getData();
					// Numbering continues after the rows already present: with 3 existing rows the
					// imported ones get ids 4, 5 and so on; with an empty table they start at 1.
					int id = 0;
					if (vos != null && !vos.isEmpty()) {
						id = vos.size() + 1;
					} else {
						id = 1;
					}
					for (YgxxVO vo : temp) {
						GSmxjsVO gv = new GSmxjsVO();
						gv.setSfmxsb("1");
						gv.setBgry("1");
						gv.setZwxm(vo.getXm());
						gv.setSfzmlbdm(vo.getSfzmlb_dm());
						gv.setSfzmlbmc(vo.getSfzmlb_mc());
						gv.setSfzmhm(vo.getSfzmhm());
						gv.setId(id);
						// Domestic rows get fixed item codes, name the payer as 个人负担, and take
						// income and deduction amounts from the employee record.
						gv.setZspmdm("101060100");
						gv.setZspmmc("月度工资薪金");
						gv.setSdxmdm("0101");
						gv.setSdxmmc("正常工资薪金");
						gv.setSdxmzmdm("");
						gv.setSdxmzmmc("");
						gv.setSrjnqyzf(vo.getYx());
						gv.setSrze(vo.getYx());
						gv.setJbyanglaobxje(vo.getJbyanglaobx());
						gv.setJbyiliaobxje(vo.getJbyiliaobx());
						gv.setSybxje(vo.getSybxf());
						gv.setZfgjjje(vo.getZfgjj());
						gv.setQtje(vo.getQthnj());
						gv.setNjje(vo.getNjzy());

						gv.setSdqj(GrsdsSbTemplateVariable.getNsqj());
						Calendar sdqqca = Calendar.getInstance();
						sdqqca.setTime(GrsdsSbTemplateVariable.getSdqq());
						Calendar sdqzca = Calendar.getInstance();
						sdqzca.setTime(GrsdsSbTemplateVariable.getSdqz());
						// The start and end dates are stored twice, as Calendars and as DateUtil
						// strings, both built from the template dates.
						gv.setSdqq_ca(sdqqca);
						gv.setSdqz_ca(sdqzca);
						gv.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable
								.getSdqq()));
						gv.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable
								.getSdqz()));
						// The income period runs from DateUtil.getFirstDayOfLastMonth of the
						// template start date to DateUtil.getLastDayOfLastMonth of its end date.
						gv.setSrssqq(DateUtil
								.getFirstDayOfLastMonth(GrsdsSbTemplateVariable
										.getSdqq()));
						gv.setSrssqz(DateUtil
								.getLastDayOfLastMonth(GrsdsSbTemplateVariable
										.getSdqz()));

						gv.setFdfsdm("01");
						gv.setFdfsmc("个人负担");
						gv.setGjdm("156");
						id++;
						vos.add(gv);
					}
					// Validation runs over the whole list, not just the added rows, before the
					// frame's table redraws.
					GrsdsSbmxValidateUtil.basicValidate(vos);
					frame.getGnTableFrame().getGnTable().updateTableByManipule();
				} else if (type == 1) {
					List<GSmxjsVO> vos = (List<GSmxjsVO>) frame
							.getGwTableFrame().getGwTable().getData();
					int id = 0;
					if (vos != null && !vos.isEmpty()) {
						id = vos.size() + 1;
					} else {
						id = 1;
					}
					for (YgxxVO vo : temp) {
						GSmxjsVO gwSbvo = new GSmxjsVO();
						gwSbvo.setId(id);
						gwSbvo.setSfmxsb("1");
						// Foreign rows start with every amount at zero, unlike domestic rows, and
						// take their position code and name from the mapping above.
						gwSbvo.setBgry("0");
						gwSbvo.setZwxm(vo.getXm());
						gwSbvo.setYwxm(vo.getXm_e());
						gwSbvo.setSfzmlbmc(vo.getSfzmlb_mc());
						gwSbvo.setSfzmlbdm(vo.getSfzmlb_dm());
						gwSbvo.setSfzmhm(vo.getSfzmhm());
						gwSbvo.setSfssxdgmc("否");
						gwSbvo.setSfssxdgdm("0");
						gwSbvo.setJnsfyjsmc("否");
						gwSbvo.setJnsfyjsdm("0");
						gwSbvo.setZwmc(vo.getZw_mc());
						gwSbvo.setZwdm(vo.getZw_dm());
						gwSbvo.setZhjzqkmc("居住天数＜＝90日（协定国183日）");
						gwSbvo.setZhjzqkdm("01");
						gwSbvo.setByjwgzts(0D);
						gwSbvo.setYcljzcts(0D);
						gwSbvo.setZspmdm("101060100");
						gwSbvo.setSdxmmc("外籍人员正常工资薪金");
						gwSbvo.setSdxmdm("0102");
						gwSbvo.setSdxmzmdm("");
						gwSbvo.setSdxmzmmc("");
						gwSbvo.setSdqqStr(DateUtil
								.format(GrsdsSbTemplateVariable.getSdqq()));
						// The Calendar here comes from formatting the template date with DateUtil
						// and parsing it back, not from the Date directly as in the domestic
						// branch.
						gwSbvo.setSdqq_ca(DateUtil.parseDate(DateUtil
								.format(GrsdsSbTemplateVariable.getSdqq())));
						gwSbvo.setSdqzStr(DateUtil
								.format(GrsdsSbTemplateVariable.getSdqz()));
						gwSbvo.setSdqz_ca(DateUtil.parseDate(DateUtil
								.format(GrsdsSbTemplateVariable.getSdqz())));
						// The period comes from GrsdsCurrentUser.getSbqzjmxzNsqj here, while
						// domestic rows use the template's getNsqj.
						gwSbvo.setSdqj(GrsdsCurrentUser.getSbqzjmxzNsqj());
						gwSbvo.setSrssqq(DateUtil
								.getFirstDayOfLastMonth(GrsdsSbTemplateVariable
										.getSdqq()));
						gwSbvo.setSrssqz(DateUtil
								.getLastDayOfLastMonth(GrsdsSbTemplateVariable
										.getSdqz()));
						gwSbvo.setJnhssreje(0D);
						gwSbvo.setJwhssreje(0D);
						gwSbvo.setHssreje(0D);
						gwSbvo.setSrjnqyzf(0D);
						gwSbvo.setSrjwqyzf(0D);
						gwSbvo.setSrze(0D);
						gwSbvo.setMssre(0D);
						gwSbvo.setJbyanglaobxje(0D);
						gwSbvo.setJbyiliaobxje(0D);
						gwSbvo.setSybxje(0D);
						gwSbvo.setZfgjjje(0D);
						gwSbvo.setCcyzje(0D);
						gwSbvo.setYxkcfye(0D);
						gwSbvo.setQtje(0D);
						gwSbvo.setHjje(0D);
						gwSbvo.setFdjcfye(0D);
						gwSbvo.setZykcjze(0D);
						gwSbvo.setFdfsmc("个人负担");
						gwSbvo.setFdfsdm("01");
						gwSbvo.setGzfdbl(0D);
						gwSbvo.setGzfdse(0D);
						gwSbvo.setYgyingnse(0D);
						gwSbvo.setYingnssde(0D);
						gwSbvo.setSl(0D);
						gwSbvo.setSskcsje(0D);
						gwSbvo.setYingnseje(0D);
						gwSbvo.setPzjmje(0D);
						gwSbvo.setYingkjse(0D);
						gwSbvo.setYikjse(0D);
						gwSbvo.setBqybtseje(0D);
						id++;
						vos.add(gwSbvo);
					}
					GrsdsSbmxValidateUtil.basicValidate(vos);
					frame.getGwTableFrame().getGwTable().updateTableByManipule();
				}
				// Asked only after at least one row was imported; the question is modal over the
				// frame.
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame,
						"提示", "您选择的数据导入成功，请确认是否继续导入？");
				int option = box.open();
				// Only an answer of 8 closes the dialog; any other answer keeps it open and clears
				// the marks of the imported rows, so more employees can be imported.
				if (option == 8) {
					this.dispose();
				} else {
					for (YgxxVO ygxx : temp) {
						ygxx.setSelect(false);
					}
					pageTable.updateTableByManipule();
				}
			}
		}
	}
}
