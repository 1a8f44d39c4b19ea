/*
 * Shows the detail rows of one summary record in a modal, fixed-size window. The constructor
 * builds an empty paged table, queues a LoadingWorker pointed at loadData, then opens the dialog.
 * loadData reads rows from the local store. If none are found, it fetches them from the server,
 * saves them locally and reads them back, then numbers the rows and hands them to the table.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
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
 * 查询明细JDialog
 */
public class ShowMxDialog extends JCDialog {

	/** serialVersionUID */
	private static final long serialVersionUID = 7057902192730842140L;

	/** 标题行宽度 */
	private int width;

	private JPanel sbmxsjcx;

	private JMPageTable sbmxSjTable;

	private List<GSmxjsVO> dataList;

	private EmptyComponent centerPane;
	
	private TjcxFrame frame;
	
	private GSmxjsVO detailVo;
	
	private NfSbzsGssbhzjl jl;
	
	private LoadingWorker loading;

	public ShowMxDialog(TjcxFrame tjcxFrame,NfSbzsGssbhzjl jl) {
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
		frame=tjcxFrame;
		this.jl = jl;
		initUI();
		// The dialog is modal, so setVisible(true) below blocks until the window closes. The
		// loading task must therefore be queued before that call, and the modal event loop runs
		// it.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// The worker gets the method as the string "loadData", so the compiler will not
				// catch a rename. Assigning loading here also makes it ready before loadData
				// writes progress text to it.
				loading = new LoadingWorker(ShowMxDialog.this,
						ShowMxDialog.this, "loadData");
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
		
		// The column names, renderer classes and getter names are matched by index, 35 entries
		// each. Column i shows getter i of each row object, and getId feeds 序号.
		String columns_name[] = {"序号  ", "证件类别", "证件号码", "国籍", "中文姓名", "英文姓名", "所得项目", "所得项目子目", "收入所属期起", "收入所属期止", "本次申报收入额", "免税收入额", "基本养老保险", "基本医疗保险", "失业保险", "住房公积金", "财产原值", "允许扣除税费", "年金扣除额", "其它扣除额", "合计", "法定减除费用额", "准予扣除的捐赠额", "税款负担方式", "雇主负担比例", "雇主负担税额", "应纳税所得额", "税率", "速算扣除数", "应纳税额", "批准减免税额", "可抵缴税额", "已申报应纳税额", "应补（退）税款", "本年累计已纳税额"};
		Class<?>[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			final int column = i;
			columnsClass[i] = SbmxRowRenderer.class;
		}
		String[] getMethodsName = new String[] { "getId",
				"getSfzmlbmc", "getSfzmhm", "getGjmc",
				"getZwxm", "getYwxm","getSdxmmc","getSdxmzmmc",
				"getSrssqq","getSrssqz", "getSrze", "getMssre",
				"getJbyanglaobxje","getJbyiliaobxje", "getSybxje",
				"getZfgjjje", "getCcyzje", "getYxkcfye",
				"getNjje", "getQtje","getHjje",
				"getFdjcfye", "getZykcjze",
				"getFdfsmc","getGzfdbl", "getGzfdse",
				"getYingnssde","getSl","getSskcsje",
				"getYingnseje","getPzjmje", "getPzdjje",
				"getYinseje","getBqybtseje", "getBnljynse"
				};
		// Widths and width modes are also applied by position; position 18, the 年金扣除额 column, gets
		// width 0 and mode 0.
		int[] columnsWidth = new int[]  {50, 120, 150, 120, 150, 130, 130, 100, 100, 100, 100,80,60,60,100,100,110,130,0,100,100,90,90,100,100,100,100,100,100,100};
		int[] columnsWidthModel = new int[]  {1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 0, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};



		sbmxSjTable.setPageRows(20);
		sbmxSjTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		sbmxSjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// Clearing the row sorter keeps rows in list order, which matches the 序号 numbers set in
		// loadData.
		sbmxSjTable.getTable().setRowSorter(null);
		sjfb.add(sbmxSjTable, BorderLayout.CENTER);
		return sjfb;
	}
	
	public void loadData() {
		// The query filters on the record's zgsbxh and status "03". The same VO is reused for the
		// second local read, so both reads apply one filter.
		detailVo = new GSmxjsVO();
		detailVo.setZgsbxh(jl.getZgsbxh());
		detailVo.setSbzt("03");
		loading.setProcessInfo("正在查询本地数据，请稍候。。。");
		dataList = GsjsDAO.queryMxjl(detailVo);
		if (dataList == null || dataList.isEmpty()) {
			loading.setProcessInfo("本地未查询到明细数据，正在从服务器查询，请稍候。。。");
			// Server rows are keyed by zgsbxh and jylsh. They are stored and then read back
			// through the local query, so the table shows local rows and a later opening can find
			// them without the server.
			dataList = GrsdscxkSjtbUtil.tbGscxkSbmx(jl.getZgsbxh(), jl.getJylsh());
			GsjsDAO.insertNfSbzGssbMxjl(dataList);
			dataList = GsjsDAO.queryMxjl(detailVo);
		}
		// When both reads come back empty, the progress text is hidden before the message box
		// opens. The table still receives that list below.
		if (dataList == null || dataList.isEmpty()) {
			// 未查询到明细数据
			loading.setVisible(false);
			JCMessageBox.createInformationMessageBox(this, "明细数据信息",
					"未查询到明细信息，请稍后重试！").open();
		}else{
			// Numbers the rows from 1 in list order for the 序号 column; for example, three rows get
			// ids 1, 2 and 3.
			int i = 1;
			for(GSmxjsVO dj : dataList){
				dj.setId(i);
				i++;
			}
		}
		sbmxSjTable.setPageData(dataList);
	}

}
