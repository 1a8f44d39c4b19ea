/*
 * Shows, in a modal fixed-size window, the detail rows of one summary record, fetched only from
 * the server. The constructor builds an empty paged table, queues a LoadingWorker pointed at
 * loadData by name, then opens the dialog. Unlike the local-first detail dialog, nothing is stored
 * locally, and rows are not renumbered.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.tdhyndsb.TdhySbRowRenderer;
import com.mitetia.grsds.ui.tdhyndsb.TdhyVO;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * 查询明细JDialog（从服务器查询）
 */
public class ShowTdhyMxDialog extends JCDialog {

	/** serialVersionUID */
	private static final long serialVersionUID = 3467305226334142486L;

	/** 标题行宽度 */
	private int width;

	private JMPageTable sbmxSjTable;

	private List<TdhyVO> dataList;

	private EmptyComponent centerPane;
	
	private NfSbzsGssbhzjl jl;
	
	private LoadingWorker loading;
	
	

	public ShowTdhyMxDialog(TjcxFrame tjcxFrame,NfSbzsGssbhzjl jl) {
		setTitle("明细数据信息");
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setSize(new Dimension(1000, 500));
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setLayout(new BorderLayout());
		setLocationRelativeTo(this.getOwner());
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		this.jl = jl;
		initUI();
		// setVisible(true) blocks while this modal dialog is open, so the loading task is queued
		// first and run by the dialog's event loop.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// loadData is passed as a string, so a rename is not checked by the compiler.
				// loading is set before loadData reports progress through it.
				loading = new LoadingWorker(ShowTdhyMxDialog.this,
						ShowTdhyMxDialog.this, "loadData");
				loading.execute();
			}
		});
		this.setVisible(true);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		//添加查询表格
		centerPane = new EmptyComponent();
		centerPane.setPreferredSize(new Dimension(600, 500));
		centerPane.setLayout(new BorderLayout());
		centerPane.add(createMxQueryTable(), BorderLayout.CENTER);
		add(centerPane, BorderLayout.CENTER);

	}

	//创建明细查询表格
	private JPanel createMxQueryTable() {
		JPanel sjfb = new JPanel();
		sjfb.setLayout(new BorderLayout());

		JCLabel trow = new JCLabel();
		trow.setPreferredSize(new Dimension(width, 40));
		LineLayout layout = new LineLayout(
				10, 10, 10, 5, 0, 10, 10, 0);
		trow.setLayout(layout);
		
		sbmxSjTable = new JMPageTable();
		sbmxSjTable.getTable().setRowSelectionAllowed(true);
		sbmxSjTable.getTable().setRowHeight(30);
		
		// There are 25 column names, each paired by index with the getter at the same position
		// below. For example, 税率% shows getSl, and 序号 shows getXh straight from each row object.
		String columns_name[] = {"序号  ", "姓名", "证件类型", "证件号码", "所得项目", "所得期间起", "所得期间止", "全年收入额", "年免税所得", "基本养老保险费", "基本医疗保险费", "失业保险费", "住房公积金", "其他", "合计", "年减除费用", "准予扣除的捐赠额", "月平均应纳税所得额", "税率%", "速算扣除数", "月平均应纳税额", "应纳税额", "减免税额", "年预缴税额", "应补（退）税额"};
		Class<?>[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			final int column = i;
			columnsClass[i] = TdhySbRowRenderer.class;
		}
		String[] getMethodsName = new String[] { "getXh","getXm", "getZzlxmc",
			"getZzhm", "getSdxmmc","getSdqjq", "getSdqjz","getQnsre", "getQnmssdje",
			"getQnylbxje",  "getQnyilbxje","getQnsybxje","getQnzfgjjje",
			"getQnsqkcxmqtje","getQnsqkcxmjehj","getQnjcfye", "getZykcdjze",
			"getYpjynssde","getSl","getSskcs","getYpjynse",
			"getQnyingkjse","getJmse","getQnyujse","getYbtse"
			};
		// There are 25 widths and 25 width modes, applied to the columns by position in the same
		// order as the names.
		int[] columnsWidth = new int[]  {50,90,140,130,150,100,100,100,100,110,110,90,90,70,70,90,120,130,70,90,100,90,90,100,120};
		int[] columnsWidthModel = new int[]  {1,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3};

		sbmxSjTable.setPageRows(20);
		sbmxSjTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		sbmxSjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// Without a row sorter, rows stay in the order the server returned them.
		sbmxSjTable.getTable().setRowSorter(null);
		sjfb.add(sbmxSjTable, BorderLayout.CENTER);
		return sjfb;
	}
	

	
	public void loadData() {
		loading.setProcessInfo("正在从服务器查询，请稍候。。。");
		// The summary record's zgsbxh and jylsh identify which detail rows to fetch; every opening
		// queries the server again.
		dataList = GrsdscxkSjtbUtil.tbGscxTdhykSbmx(jl.getZgsbxh(), jl.getJylsh());
		// For an empty or null result, the progress text is hidden before the message box opens,
		// and the table is then given that same list.
		if (dataList == null || dataList.isEmpty()) {
			// 未查询到明细数据
			loading.setVisible(false);
			JCMessageBox.createInformationMessageBox(this, "明细数据信息",
					"未查询到明细信息，请稍后重试！").open();
		}
		sbmxSjTable.setPageData(dataList);
	}

}
