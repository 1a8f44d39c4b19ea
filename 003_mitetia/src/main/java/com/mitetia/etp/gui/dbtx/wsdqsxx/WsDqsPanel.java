/*
 * Shows a modal dialog that lists the current user's documents waiting for sign-off, and lets the
 * user sign or refuse the ticked ones through the wsDqsService web service. Loading runs in a
 * SwingWorker: getData fills dataList off the event thread, then done() either builds the table
 * through initList or shows the error with a reload button. dataList is the one shared list. The
 * table model reads it, the buttons flip each WsDqsVo flag in place, and bcProcess sends the
 * ticked rows' sssqlsh. After a successful call, removeSelectData drops the ticked rows and
 * renumbers the rest, and refreshData rebuilds the model.
 */
package com.mitetia.etp.gui.dbtx.wsdqsxx;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.CheckBoxRender;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;

import org.apache.axis2.AxisFault;
import org.apache.log4j.Logger;

public class WsDqsPanel extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 3779028347623579754L;
	private final Logger logger = Logger.getLogger(WsDqsPanel.class);

	private JPanel ContentPanel;

	/**
	 * The table widget is created in initList and configured by refreshData, which must only run
	 * after it exists.
	 */
	private JMPageTable menuPanel;
	// 指定每列的名字
	private final String[] columns_name = new String[] { "序号", "文书事项", "申请时间", "查看凭证", "签收" };
	// 指定每列的边框模式
	private final Class<?>[] columnsClass = new Class<?>[] { RowCenterRenderer.class, RowRenderer.class,
			RowCenterRenderer.class, WsdqsXqckRender.class, CheckBoxRender.class };
	// 取数据用的方法名
	private final String[] getMethodsName = new String[] { "getXh", "getSssx", "getSqDate", null, "getFlag" };

	private JMButton selectAllBtn;
	private JMButton reSelectBtn;
	private JMButton qsBtn;
	private JMButton jqBtn;
	private JCLabel label;

	/**
	 * Rows shown in the table; it is null until getData succeeds. removeSelectData replaces it
	 * with a new list rather than emptying it, so the model must be reset through refreshData
	 * after each replacement.
	 */
	private List<WsDqsVo> dataList;

	/**
	 * Set by bcProcess and read by actionPerformed straight after it returns, to decide whether to
	 * drop the ticked rows.
	 */
	private boolean bcSuccess;

	/**
	 * Holds the most recently constructed dialog; WsdqsXqckRender uses it as the parent of its
	 * error box.
	 */
	public static WsDqsPanel wsDqsPanel;

	public WsDqsPanel(EtpApp etpapp) {
		super(etpapp.getMainFrame(), "待签收", Dialog.ModalityType.DOCUMENT_MODAL);
		setResizable(false);
		setBackground(Color.white);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		ContentPanel = (JPanel) this.getContentPane();
		ContentPanel.setBorder(new EmptyBorder(0, 2, 2, 2));
		setSize(new Dimension(600, 480));
		setLocationRelativeTo(getOwner());
		// Starts the background load; the content shows a loading label until the worker finishes.
		initDate();
		wsDqsPanel = this;
	}

	/**
	 * 初始化数据
	 */
	@SuppressWarnings("unused")
	public void initDate() {
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255, 255, 255));
		panel.setLayout(new BorderLayout());
		JCLabel label = new JCLabel(EtpUtil.getIcon("loading.gif"));
		label.setText("正在加载订阅信息，请稍候...");
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(label, BorderLayout.CENTER);
		ContentPanel.add(panel, BorderLayout.CENTER);
		// getData does network work, so it runs in doInBackground off the event thread; done()
		// runs back on the event thread and swaps the content.
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
			// Result of getData, written by the background thread and read in done().
			private boolean flag;

			@Override
			protected Void doInBackground() throws Exception {
				flag = getData();
				return null;
			}

			@Override
			protected void done() {
				// Drops the loading panel before either the table or the error panel is added.
				ContentPanel.removeAll();
				if (flag)
					initList();
				else {
					JPanel panel = new JPanel();
					panel.setBackground(new Color(255, 255, 255));
					panel.setLayout(new LineLayout(15, 5, 5, 170, 5, 0, 0, LineLayout.VERTICAL));
					// The error text comes from CurrentUser, which getData sets when it catches an
					// exception.
					JCLabel label = new JCLabel("<html>" + CurrentUser.getErrorMsg() + "</html>");
					panel.add(label, "Start");
					JCButton cx = new JCButton("重新加载");
					cx.setPreferredSize(new Dimension(70, 23));
					cx.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							ContentPanel.removeAll();
							// Retrying restarts the whole load: it puts the loading label back and
							// runs a new worker.
							initDate();
							ContentPanel.validate();
						}
					});
					panel.add(cx);
					ContentPanel.add(panel, BorderLayout.CENTER);
				}
				ContentPanel.validate();
			}
		};
		task.execute();
	}

	/**
	 * 初始化列表
	 */
	public void initList() {
		ContentPanel.setLayout(new BorderLayout());

		// 标题布局
		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BorderLayout());
		// The label is created here, before refreshData, because refreshData rewrites its text
		// with the current dataList size.
		label = new JCLabel(
				"<html><a style='font-size:15'>您还有</a><a style='color:red;font-size:20'>" + dataList.size()
						+ "</a><a style='font-size:15'>个文书事项未签收</a></html>");
		label.setPreferredSize(new Dimension(-1, 30));
		titlePanel.add(label, BorderLayout.CENTER);

		menuPanel = new JMPageTable();
		// Needs both label and menuPanel assigned above; it fills the table from dataList.
		refreshData();

		// 底部布局
		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		// 按钮布局
		Dimension d = new Dimension(73, 25);
		selectAllBtn = new JMButton("全选");
		selectAllBtn.setPreferredSize(d);
		reSelectBtn = new JMButton("反选");
		reSelectBtn.setPreferredSize(d);
		qsBtn = new JMButton("签收");
		qsBtn.setPreferredSize(d);
		jqBtn = new JMButton("拒签");
		jqBtn.setPreferredSize(d);

		statusPanel.add(selectAllBtn);
		statusPanel.add(reSelectBtn);
		statusPanel.add(qsBtn);
		statusPanel.add(jqBtn);

		// 添加监听器
		addListener();

		ContentPanel.add(titlePanel, BorderLayout.NORTH);
		ContentPanel.add(menuPanel, BorderLayout.CENTER);
		ContentPanel.add(statusPanel, BorderLayout.SOUTH);
	}

	public void addListener() {
		selectAllBtn.addActionListener(this);
		reSelectBtn.addActionListener(this);
		qsBtn.addActionListener(this);
		jqBtn.addActionListener(this);
	}

	/**
	 * 将局端数据转换成VO对象
	 */
	public boolean getData() {
		boolean flag = false;
		try {
			PubWebServiceImpl wsdqsimpl = new PubWebServiceImpl("wsDqsService", "SBZS");
			String reqxml = "";
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			// Request type "1" together with the user's djxh asks the service for the pending
			// items.
			map.put("type", "1");
			map.put("djxh", CurrentUser.get_DsdjXh());
			list.add(map);
			reqxml = PubWebServiceImpl.getRequestXML(list, "/tirippackage/businesscontent", "condition");
			wsdqsimpl.setRequestXml(reqxml);
			// On success, each /item element becomes one WsDqsVo holding xh, sssxDm, sqrq and
			// sssqlsh, each passed through StringEx.validateVtdNull first.
			if (wsdqsimpl.processRequest()) {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(wsdqsimpl.getResult(), "/tirippackage/returntype/body/item");
				// A new list replaces any earlier one, so a reload does not append to old rows.
				dataList = new ArrayList<WsDqsVo>();
				for (VtdSelectResultWrapper temp : rst) {
					String xh = StringEx.validateVtdNull(
							VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/xh"));
					String sssxDm = StringEx.validateVtdNull(
							VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sssxDm"));
					String sqrq = StringEx.validateVtdNull(
							VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sqrq"));
					String sssqlsh = StringEx.validateVtdNull(
							VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sssqlsh"));
					WsDqsVo vo = new WsDqsVo();
					vo.setXh(xh);
					vo.setSssx(sssxDm);
					vo.setSqDate(sqrq);
					vo.setSssqlsh(sssqlsh);
					dataList.add(vo);
				}
				flag = true;
				return flag;
			} else {
				// A failed request leaves flag false and dataList unchanged.
				logger.info("从局端取用户待签收记录失败：" + CurrentUser.getErrorMsg());
			}
		} catch (Exception e1) {
			// Stores the error so the failure panel built in initDate can show it.
			CurrentUser.setErrorMsg("加载用户待签收记录失败：" + e1);
			logger.info("从局端取用户待签收记录失败：" + e1);
		}
		return flag;
	}

	/**
	 * 执行签收或拒签流程
	 */
	public JCMessageBox bcProcess(String zt) {
		JCMessageBox box = null;
		// Reset first so that a failure or a caught fault leaves it false for the caller.
		bcSuccess = false;
		try {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			// Only ticked rows go into the request, each as a map of its sssqlsh and the zt passed
			// in.
			for (WsDqsVo vo : dataList) {
				if (vo.getFlag()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("sssqlsh", vo.getSssqlsh());
					map.put("zt", zt);
					list.add(map);
				}
			}
			PubWebServiceImpl wsdqsimpl = new PubWebServiceImpl("wsDqsService", "SBZS");
			Map<String, String> map = new HashMap<String, String>();
			// Type "2" marks a sign or refuse request. The item nodes are appended only when at
			// least one row is ticked; otherwise the request carries just the condition.
			map.put("type", "2");
			String reqxml = wsdqsimpl.getRequestXML(map, "/tirippackage/businesscontent", "condition");
			if (!list.isEmpty())
				reqxml = wsdqsimpl.addXmlNode(reqxml, list, "/tirippackage/businesscontent", "item");
			wsdqsimpl.setRequestXml(reqxml);
			if (wsdqsimpl.processRequest()) {
				bcSuccess = true;
				// zt "1" gives the sign message and "2" the refuse message; the calls in
				// actionPerformed pass only these two.
				if (zt.equals("1"))
					box = JCMessageBox.createInformationMessageBox(this, "成功", "签收成功！");
				else if (zt.equals("2"))
					box = JCMessageBox.createInformationMessageBox(this, "成功", "拒签成功！");
			} else {
				box = JCMessageBox.createErrorMessageBox(this, "错误",
						"操作失败");
			}
		} catch (AxisFault e1) {
			// Only AxisFault is caught here; other exceptions from this method reach the caller.
			e1.printStackTrace();
			box = JCMessageBox.createErrorMessageBox(this, "错误",
					"操作失败：" + e1);
		}
		return box;
	}

	/**
	 * 刷新表格
	 */
	public void refreshData() {
		label.setText("<html><a style='font-size:15'>您还有</a><a style='color:red;font-size:20'>" + dataList.size()
				+ "</a><a style='font-size:15'>个文书事项未签收</a></html>");
		menuPanel.getTable().setRowSelectionAllowed(true);
		menuPanel.setBorder(null);
		menuPanel.setTableModel(columns_name, columnsClass, getMethodsName, dataList);
		// Widths follow the order of columns_name: 35 for the number, 240 for the item, 120 for
		// the time, and 80 each for the view and sign columns.
		int[] columnsWidth = { 35, 240, 120, 80, 80 };
		int[] columnsWidthFlags = { 1, 0, 1, 1, 1 };
		menuPanel.setColumnsWidthData(columnsWidth, columnsWidthFlags);
	}

	/**
	 * 去除已签收或者已拒签记录
	 */
	public void removeSelectData() {
		List<WsDqsVo> nowList = new ArrayList<WsDqsVo>();
		// Renumbers the kept rows from 1 in list order. For example, with rows 1, 2 and 3 and row
		// 2 ticked, rows 1 and 3 stay and become 1 and 2.
		int xh = 1;
		for (WsDqsVo vo : dataList) {
			if (!vo.getFlag()) {
				nowList.add(vo);
				vo.setXh("" + (xh));
				xh++;
			}
		}
		// The old list is replaced, not edited, so refreshData must follow to hand the table the
		// new list.
		dataList = nowList;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object sourse = e.getSource();
		if (sourse == selectAllBtn) {
			// Flags are changed on the VOs themselves; repaint makes the table show them, since
			// its cells read getFlag.
			for (WsDqsVo vo : dataList) {
				vo.setFlag(true);
			}
			repaint();
		}
		if (sourse == reSelectBtn) {
			for (WsDqsVo vo : dataList) {
				// Inverts each row's tick separately.
				vo.setFlag(!vo.getFlag());
			}
			repaint();
		}
		if (sourse == qsBtn) {
			// Ticked rows are removed only when the call succeeded.
			bcProcess("1").open();
			// bcSuccess is read right after bcProcess returns and its message box has been opened.
			if (bcSuccess) {
				removeSelectData();
				refreshData();
			}
			repaint();
		}
		if (sourse == jqBtn) {
			bcProcess("2").open();
			if (bcSuccess) {
				removeSelectData();
				refreshData();
			}
			repaint();
		}
	}
}
