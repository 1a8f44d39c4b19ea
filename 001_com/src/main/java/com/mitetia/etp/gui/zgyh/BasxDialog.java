/*
 * Shows a dialog for choosing a filing item: a toggle-button menu on the left and a paged table of
 * items in the center, both inside one named card. The constructor first copies the organ,
 * collection-organ and region codes from the given VO into CurrentUser. It then builds the table
 * before the menu, because selecting the first menu button at once fires itemStateChanged, which
 * fills the table. Each selection replaces the table rows with one of two fixed lists. The static
 * basxDialog field points at the latest instance so the table's cell editor can close it.
 */
package com.mitetia.etp.gui.zgyh;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.zgyh.model.YhglInfoVO;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCToggleButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class BasxDialog extends JCDialog implements ItemListener {

	private static final long serialVersionUID = -901000475368979312L;
	protected EtpApp etpApp;

	private EmptyComponent mainPane;
	private JButtonMenu buttonMenu;
	private JMPageTable tablePane;
	private JCToggleButton[] sxBut;

	/**
	 * Set in the constructor and overwritten by each new dialog;
	 * BasxTableCellRender.actionPerformed disposes whatever instance it holds.
	 */
	public static BasxDialog basxDialog;

	public BasxDialog(ZgyhPane pane, YhglInfoVO yhxxInfoVO) {
		super(pane.getEtpApp().getMainFrame(), "备案类事项办理");
		// 放置用户管理机构代码
		CurrentUser.set_Gljgdm(yhxxInfoVO.getGljg_dm());
		CurrentUser.set_Gljg(yhxxInfoVO.getGljgmc());
		CurrentUser.set_Zsjgdm(yhxxInfoVO.getZsjg_dm());
		CurrentUser.set_Zsjg(yhxxInfoVO.getZsjgmc());
		CurrentUser.set_hdXzqhdm(yhxxInfoVO.getXzqh_dm());
		// The only card is mainPane, added under its name "mainpane" just before the dialog is
		// shown, so that card is what appears.
		this.setLayout(new CardLayout());
		this.mainPane = new EmptyComponent();
		this.mainPane.setName("mainpane");
		// Assigned before initUI, so the reference is already in place while the first button
		// click loads the table.
		basxDialog = this;
		this.setResizable(false);
		// Closing releases the dialog instead of only hiding it.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setSize(new Dimension(600, 500));
		// Centering comes after setSize so the fixed 600x500 size is used when placing the dialog
		// over its owner.
		this.setLocationRelativeTo(this.getOwner());
		// Building the UI before add and setVisible means the dialog appears already filled.
		initUI();
		this.add(mainPane, mainPane.getName());
		this.setVisible(true);
	}

	/**
	 * 程序初始化
	 */
	private void initUI() {
		this.mainPane.setLayout(new BorderLayout());
		initMainPane();
	}

	/*
	 * 初始化左侧按钮菜单和表格
	 */
	public void initMainPane() {
		buttonMenu = new JButtonMenu();
		// The table must exist before initWestPane, whose doClick triggers itemStateChanged and
		// calls tablePane.setPageData; in the reverse order tablePane would still be null.
		initCenterPane();
		initWestPane();
		mainPane.add(buttonMenu, BorderLayout.WEST);
		mainPane.add(tablePane, BorderLayout.CENTER);
	}

	private void initWestPane() {
		String[] names = { "预缴期备案", "汇缴期备案" };
		String[] icons = { "sssxbl/etp_sssxbl_but_2.png","sssxbl/etp_sssxbl_but_3.png" };
		String[] actions = { "ETP_SSSXBL-0", "ETP_SSSXBL-1" };
		// setButtonMenuModel is relied on to fill this array, since sxBut[0].doClick() below
		// dereferences its first element.
		sxBut = new JCToggleButton[names.length];
		// Passing this as the listener routes selections to itemStateChanged, which parses the
		// "PREFIX-index" action strings given here.
		this.buttonMenu.setButtonMenuModel(sxBut, names, icons, this, actions);
		this.buttonMenu.setButtonMenuWidth(150);
		// The doClick that follows selects the first button, whose command "ETP_SSSXBL-0" loads
		// the 16 rows from getHjqbaData.
		this.buttonMenu.setButtonHeight(35);
		// 选中第一个选项
		sxBut[0].doClick();
	}

	public void initCenterPane() {
		// 实例化信息表格
		this.tablePane = new JMPageTable();
		// 初始化信息表格
		initTablePane();

	}

	/**
	 * 初始化表格
	 */
	private void initTablePane() {
		String[] columns_name = { "序号  ", "事项名称  ", "操作  " };
		// Each column pairs with the getter name at the same index below, e.g. the second column
		// renders getGlmc; the third column's BasxTableCellRender draws the action button.
		Class<?>[] columnsClass = { RowCenterRenderer.class, RowRenderer.class, BasxTableCellRender.class };
		String[] getMethodsName = { "getId", "getGlmc", "getCz" };
		tablePane.getTable().setRowHeight(40);
		tablePane.setRefreshVisible(false);
		tablePane.getTable().setRowSelectionAllowed(true);

		tablePane.setTableModel(columns_name, columnsClass, getMethodsName, null);
		int[] columnsWidth = new int[] { 35, 200, 90 };
		int[] columnWidthModel = new int[] { 1, 0, 1 };
		tablePane.setColumnsWidthData(columnsWidth, columnWidthModel);

		// Without a sorter, view rows stay in model order, which keeps the row index the cell
		// editor records in line with the data it reads.
		tablePane.getTable().setRowSorter(null);
	}

	public void itemStateChanged(ItemEvent e) {
		// A toggle switch also fires DESELECTED for the old button; ignoring it keeps the table
		// from loading twice.
		if (e.getStateChange() != ItemEvent.SELECTED)
			return;
		// For "ETP_SSSXBL-1" the split gives ["ETP_SSSXBL", "1"]; any other prefix or index leaves
		// the table as it is.
		String[] cmd = ((JCToggleButton) e.getSource()).getActionCommand().split("-");
		if (cmd[0].equals("ETP_SSSXBL")) {
			if (cmd[1].equals("0")) {
				// Index 0 gets the 16-item list and index 1 the 25-item list from getYjqbaData.
				tablePane.setPageData(getHjqbaData());
			} else if (cmd[1].equals("1")) {
				tablePane.setPageData(getYjqbaData());
			}
		}
	}

	/**
	 * Builds a new list on every call; each code is "SXA031011" plus a three-digit number equal to
	 * the row's serial.
	 */
	private List<NsrzhYwgnmkdy> getHjqbaData() {
		List<NsrzhYwgnmkdy> mkdylist = new ArrayList<NsrzhYwgnmkdy>();
		mkdylist.add(new NsrzhYwgnmkdy("1", "债券利息收入", "SXA031011001"));
		mkdylist.add(new NsrzhYwgnmkdy("2", "居民企业之间的股息、红利等权益性投资收益", "SXA031011002"));
		mkdylist.add(new NsrzhYwgnmkdy("3", "符合条件的非营利组织的收入", "SXA031011003"));
		mkdylist.add(new NsrzhYwgnmkdy("4", "鼓励证券投资基金发展的优惠政策", "SXA031011004"));
		mkdylist.add(new NsrzhYwgnmkdy("5", "农、林、牧、渔项目所得", "SXA031011005"));
		mkdylist.add(new NsrzhYwgnmkdy("6", "公共基础设施项目投资经营所得", "SXA031011006"));
		mkdylist.add(new NsrzhYwgnmkdy("7", "环境保护.节能节水项目所得", "SXA031011007"));
		mkdylist.add(new NsrzhYwgnmkdy("8", "CDM项目实施企业", "SXA031011008"));
		mkdylist.add(new NsrzhYwgnmkdy("9", "集成电路生产企业", "SXA031011009"));
		mkdylist.add(new NsrzhYwgnmkdy("10", "新办软件企业和集成电路设计企业", "SXA031011010"));
		mkdylist.add(new NsrzhYwgnmkdy("11", "动漫企业", "SXA031011011"));
		mkdylist.add(new NsrzhYwgnmkdy("12", "国家需要重点扶持的高新技术企业", "SXA031011012"));
		mkdylist.add(new NsrzhYwgnmkdy("13", "技术先进型服务企业", "SXA031011013"));
		mkdylist.add(new NsrzhYwgnmkdy("14", "规划布局内的重点软件企业和集成电路设计企业", "SXA031011014"));
		mkdylist.add(new NsrzhYwgnmkdy("15", "经营性文化事业单位转制为企业", "SXA031011015"));
		mkdylist.add(new NsrzhYwgnmkdy("16", "企业综合利用资源所得", "SXA031011016"));
		return mkdylist;

	}

	/**
	 * Shares the first 16 names of getHjqbaData but with "SXA031012" codes, and adds items 17 to
	 * 25.
	 */
	private List<NsrzhYwgnmkdy> getYjqbaData() {
		List<NsrzhYwgnmkdy> mkdylist = new ArrayList<NsrzhYwgnmkdy>();
		mkdylist.add(new NsrzhYwgnmkdy("1", "债券利息收入", "SXA031012001"));
		mkdylist.add(new NsrzhYwgnmkdy("2", "居民企业之间的股息、红利等权益性投资收益", "SXA031012002"));
		mkdylist.add(new NsrzhYwgnmkdy("3", "符合条件的非营利组织的收入", "SXA031012003"));
		mkdylist.add(new NsrzhYwgnmkdy("4", "鼓励证券投资基金发展的优惠政策", "SXA031012004"));
		mkdylist.add(new NsrzhYwgnmkdy("5", "农、林、牧、渔项目所得", "SXA031012005"));
		mkdylist.add(new NsrzhYwgnmkdy("6", "公共基础设施项目投资经营所得", "SXA031012006"));
		mkdylist.add(new NsrzhYwgnmkdy("7", "环境保护.节能节水项目所得", "SXA031012007"));
		mkdylist.add(new NsrzhYwgnmkdy("8", "CDM项目实施企业", "SXA031012008"));
		mkdylist.add(new NsrzhYwgnmkdy("9", "集成电路生产企业", "SXA031012009"));
		mkdylist.add(new NsrzhYwgnmkdy("10", "新办软件企业和集成电路设计企业", "SXA031012010"));
		mkdylist.add(new NsrzhYwgnmkdy("11", "动漫企业", "SXA031012011"));
		mkdylist.add(new NsrzhYwgnmkdy("12", "国家需要重点扶持的高新技术企业", "SXA031012012"));
		mkdylist.add(new NsrzhYwgnmkdy("13", "技术先进型服务企业", "SXA031012013"));
		mkdylist.add(new NsrzhYwgnmkdy("14", "规划布局内的重点软件企业和集成电路设计企业", "SXA031012014"));
		mkdylist.add(new NsrzhYwgnmkdy("15", "经营性文化事业单位转制为企业", "SXA031012015"));
		mkdylist.add(new NsrzhYwgnmkdy("16", "企业综合利用资源所得", "SXA031012016"));
		mkdylist.add(new NsrzhYwgnmkdy("17", "技术转让所得", "SXA031012017"));
		mkdylist.add(new NsrzhYwgnmkdy("18", "小型微利企业", "SXA031012018"));
		mkdylist.add(new NsrzhYwgnmkdy("19", "生产和装配伤残人员专门用品企业", "SXA031012019"));
		mkdylist.add(new NsrzhYwgnmkdy("20", "开发新技术.新产品.新工艺发生的研究开发费用加计扣除", "SXA031012020"));
		mkdylist.add(new NsrzhYwgnmkdy("21", "安置残疾人员及国家鼓励安置的其他就业所支付的工资加计扣除", "SXA031012021"));
		mkdylist.add(new NsrzhYwgnmkdy("22", "创业投资企业", "SXA031012022"));
		mkdylist.add(new NsrzhYwgnmkdy("23", "固定资产加速折旧", "SXA031012023"));
		mkdylist.add(new NsrzhYwgnmkdy("24", "外购软件加速折旧或摊销", "SXA031012024"));
		mkdylist.add(new NsrzhYwgnmkdy("25", "企业购置专用设备税额抵免", "SXA031012025"));

		return mkdylist;

	}

	public EtpApp getEtpApp() {
		return etpApp;
	}
}
