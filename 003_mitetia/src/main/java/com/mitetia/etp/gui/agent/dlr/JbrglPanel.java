/*
 * Shows the 经办人 records of the current agent in a maximized window, as a nine-column table with
 * add and delete buttons. The constructor applies the configured skin, then initDate and initList
 * build the layout and table, and refreshData fills it. getData sends business type 31 through
 * DlxxQueryUtil and maps each returned XML item into a JbrxxbVo. Selecting a row stores it in
 * dataVo. After the user confirms a delete, delData runs through a LoadingWorker, sends type 32
 * with that row's jbrlsh, and reloads the table when the service returns 1.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.vo.JbrxxbVo;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.CRootPaneUI;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * 经办人信息管理
 */
public class JbrglPanel extends JCFrame implements ActionListener {

	private static final long serialVersionUID = -7450186653067376521L;

	private final Logger logger = Logger.getLogger(JbrglPanel.class);
	// 内容面板
	private JPanel contentPanel;
	// 经办人信息列表
	private JMNorTable menuPanel;

	// 经办人信息列表表头
	private final String[] columns_name = new String[] { "", "经办人流水号", "经办人姓名", "身份证件号码", "联系地址", "联系方式",
			"代理机关联系方式", "经办人资质证书号", "操作" };

	// 经办人信息列表字段渲染器
	private final Class[] columnsClass = new Class[] { null, RowCenterRenderer.class,
			RowCenterRenderer.class, RowRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class,
			RowCenterRenderer.class, RowCenterRenderer.class, ModifyJbrxxRender.class };

	// 经办人信息列表字段
	private final String[] getMethodsName = new String[] { "", "getJbrlsh", "getJbrmc", "getSfzhm", "getLxdz", "getLxfs",
			"getDljglxfs", "getJbrzzzsh", null };

	// 经办人信息列表表头宽度
	final int[] columnsWidth = { 0, 0, 100, 150, 150, 100, 100, 100, 100 };

	// 经办人信息列表表头宽度方式
	final int[] columnsWidthModel = { 1, 1, 0, 0, 0, 0, 0, 0, 1 };

	private JMButton addBtn;
	private JMButton delBtn;
	private JMButton refreshBtn;
	// 数据行
	public List<JbrxxbVo> dataList = new ArrayList<JbrxxbVo>();
	// 当前数据
	public JbrxxbVo dataVo;
	/**
	 * Assigned at the end of the constructor, after initDate has already loaded data, so it refers
	 * to the most recently constructed window.
	 */
	public static JbrglPanel jbrglPanel;
	/**
	 * Assigned only in the delete branch of actionPerformed, just before the worker runs delData,
	 * which calls end on it, so delData depends on that order.
	 */
	private LoadingWorker loading;

	/**
	 * 创建界面对象
	 *
	 */
	public JbrglPanel() {
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setTitle("经办人信息管理");
		this.setLayout(new BorderLayout());
		this.setExtendedState(Frame.MAXIMIZED_BOTH);
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));

		// A background image is set only when Preferred_Skin is non-empty, loaded from
		// SKIN_DIR/<name>.png; with an empty setting the default background stays.
		String preferedskin = EtpApp.etpApp.getConfig().getProperty("Preferred_Skin", "");
		if (!"".equals(preferedskin)) {
			String path = EtpConst.SKIN_DIR + "/" + preferedskin + ".png";
			Image image = new ImageIcon(path).getImage();
			this.setBackgroundImage(image);
		}
		// valueOf throws IllegalArgumentException when Skin_Mode names no ImageDisplayMode
		// constant, which aborts construction; a missing key falls back to SCALED.
		this.setImageDisplayMode(CRootPaneUI.ImageDisplayMode.valueOf(EtpApp.etpApp.getConfig().getProperty("Skin_Mode",
				"SCALED")));
		contentPanel = (JPanel) this.getContentPane();
		contentPanel.setBorder(new EmptyBorder(0, 2, 2, 2));
		// Builds the table and loads the first page before jbrglPanel is assigned below.
		initDate();
		jbrglPanel = this;
	}

	/**
	 * 初始化界面
	 */
	public void initDate() {
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255, 255, 255));
		panel.setLayout(new BorderLayout());
		contentPanel.add(panel, BorderLayout.CENTER);
		// 界面布局
		initList();
		// 填充数据
		refreshData();
	}

	/**
	 * 初始化列表
	 */
	public void initList() {
		// 初始化操作界面
		contentPanel.setLayout(new BorderLayout());

		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BorderLayout());

		menuPanel = new JMNorTable();
		menuPanel.getTable().setRowSelectionAllowed(true);
		menuPanel.setBorder(null);
		// The three arrays line up by index with the columns: column 2, for example, has the
		// header 经办人姓名, renderer RowCenterRenderer and getter name getJbrmc. The last column uses
		// ModifyJbrxxRender with a null getter, and the first has an empty name and null renderer.
		menuPanel.setTableModel(columns_name, columnsClass, getMethodsName, dataList);
		// Widths and width modes pair by index with the nine columns, so all four arrays must keep
		// the same length and order.
		menuPanel.setColumnsWidthData(columnsWidth, columnsWidthModel);

		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		statusPanel.setBackground(Color.WHITE);

		Dimension buttonSize = new Dimension(73, 25);
		addBtn = new JMButton("添加");
		addBtn.setPreferredSize(buttonSize);
		delBtn = new JMButton("删除");
		delBtn.setPreferredSize(buttonSize);
		refreshBtn = new JMButton("刷新");
		refreshBtn.setPreferredSize(buttonSize);
		statusPanel.add(addBtn);
		statusPanel.add(delBtn);
		// Wires row selection to dataVo, then registers this frame as the listener for all three
		// buttons.
		addTableAction();
		addListener();
		contentPanel.add(titlePanel, BorderLayout.NORTH);
		contentPanel.add(menuPanel, BorderLayout.CENTER);
		contentPanel.add(statusPanel, BorderLayout.SOUTH);
	}

	/**
	 * 界面场景监听
	 */
	private void addTableAction() {
		menuPanel.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				int row = menuPanel.getTable().getSelectedRow();
				// When the selection clears, getSelectedRow returns -1 and dataVo keeps the last
				// selected row, so delData still acts on it.
				if (row >= 0) {
					dataVo = (JbrxxbVo) menuPanel.getModel().getSelectedRowData();
				}
			}
		});
	}

	/**
	 * 界面按钮监听
	 */
	public void addListener() {
		addBtn.addActionListener(this);
		delBtn.addActionListener(this);
		refreshBtn.addActionListener(this);
	}

	/**
	 * 查询数据方法
	 * @return 经办人信息数据集合
	 */
	public static List<JbrxxbVo> getData() {
		// The list is created outside the try, so a failed query returns an empty list, and an
		// exception partway through parsing returns the items already added, never null.
		List<JbrxxbVo> list = new ArrayList<JbrxxbVo>();
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("djxh", EtpApp.agent.getDlrdjxh());
			paramMap.put("ywlx", "31");
			// On a true result the service reply is read from getReturnXml, and every item under
			// body becomes one row.
			if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
				String xml = DlxxQueryUtil.getInstance().getReturnXml();
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/item");

				for (VtdSelectResultWrapper temp : rst) {
					JbrxxbVo jbrxxbVo = new JbrxxbVo();
					// Each item's own XML text is queried again with paths relative to item; every
					// value passes through StringEx.validateVtdNull before it is stored on the VO.
					String jbrlsh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/item/jbrlsh"));
					String jbrmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/item/jbrmc"));
					String sfzhm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/item/sfzhm"));
					String lxdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/item/lxdz"));
					String lxfs = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/item/lxfs"));
					String dljglxfs = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/item/dljglxfs"));
					String jbrzzzsh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/item/jbrzzzsh"));

					jbrxxbVo.setJbrlsh(jbrlsh);
					jbrxxbVo.setJbrmc(jbrmc);
					jbrxxbVo.setSfzhm(sfzhm);
					jbrxxbVo.setLxdz(lxdz);
					jbrxxbVo.setLxfs(lxfs);
					jbrxxbVo.setDljglxfs(dljglxfs);
					jbrxxbVo.setJbrzzzsh(jbrzzzsh);
					list.add(jbrxxbVo);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 刷新数据
	 */
	public void refreshData() {
		dataList = new ArrayList<JbrxxbVo>();
		dataList = getData();
		// The table receives the newly returned list object here, not the list that was given to
		// setTableModel in initList.
		menuPanel.setPageData(dataList);
	}

	/**
	 * 删除已被选中的行数据
	 */
	public void removeSelectData() {
		List<JbrxxbVo> nowList = new ArrayList<JbrxxbVo>();
		// Keeps only rows whose flag is false. This only reassigns dataList and does not pass the
		// new list to menuPanel.
		for (JbrxxbVo vo : dataList) {
			if (!vo.getFlag()) {
				nowList.add(vo);
			}
		}
		dataList = nowList;
	}

	/**
	 * 调用接口删除数据
	 */
	public void delData() {
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			// dataVo holds the last selected row. If no row was ever selected, the resulting
			// NullPointerException is handled by the catch, which shows 删除失败.
			paramMap.put("jbrlsh", dataVo.getJbrlsh());
			paramMap.put("ywlx", "32");
			if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
				// 返回数据信息
				boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
						"/tirippackage/returntype/body/jg_item");
				// A result is reported only when jg_item is present: the value 1 means success,
				// and any other value shows the service's returnmessage.
				if (itemrst) {
					String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
							"/tirippackage/returntype/body/jg_item");
					if ("1".equals(res)) {
						// The loading indicator is ended before each message box opens, so the box
						// is not shown under a running indicator.
						loading.getLoading().end();
						JCMessageBox.createInformationMessageBox(this, "提示", "经办人信息删除成功").open();
						// Reloads from the service rather than editing dataList locally, so the
						// table matches the server after the delete.
						refreshData();
					} else {
						loading.getLoading().end();
						String errorMessage = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance()
								.getReturnXml(), "/tirippackage/returntype/returnmessage");
						JCMessageBox box = JCMessageBox.createErrorMessageBox(this, "错误", errorMessage);
						box.open();
					}
				}
			} else {
				// This branch and the catch below end the loading indicator before showing an error.
				loading.getLoading().end();
				JCMessageBox.createErrorMessageBox(this, "错误", CurrentUser.getErrorMsg()).open();
			}
		} catch (Exception e) {
			loading.getLoading().end();
			JCMessageBox box = JCMessageBox.createErrorMessageBox(this, "错误", "删除失败");
			box.setDetailMess("详细错误：" + e.getMessage());
			box.open();
			// The exception is logged at info level, and its message is also placed in the box's
			// detail text.
			logger.info("删除失败：" + e);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object sourse = e.getSource();
		if (sourse == addBtn) {
			// Opens the add dialog owned by this frame, with null as the third argument for the
			// add case.
			JbrzjDialog dialog = new JbrzjDialog(this, "添加经办人", null);
			dialog.setVisible(true);
		} else if (sourse == delBtn) {
			int row = menuPanel.getTable().getSelectedRow();
			if (row >= 0) {
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示", "您确认要删除经办人信息？");
				int i = box.open();
				// 4 表示确认
				if (i == 4) {
					// delData is named here only as a string, so renaming that method means
					// changing this argument too. The frame is passed twice, as parent and as the
					// target.
					loading = new LoadingWorker(this, this, "delData");
					loading.setProcessInfo("正在删除经办人信息，请稍候...");
					loading.execute();
				}
			} else {
				JCMessageBox.createInformationMessageBox(this, "提示", "请选择至少一条经办人信息进行删除").open();
			}
			// Repaints after either outcome of the delete branch, whether the delete started or
			// the no-selection notice was shown.
			repaint();
		}
	}

	/**
	 * 销毁界面
	 */
	public void disposeDetailFrame() {
		this.dispose();
	}
}
