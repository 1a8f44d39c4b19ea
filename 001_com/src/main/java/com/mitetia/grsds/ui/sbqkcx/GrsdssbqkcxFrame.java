/*
 * Lets the user choose a filing-date range, lists the matching filing records from GrsdsCxUtil in
 * a paged table, and voids a selected record through GrsdsZfUtil. actionPerformed passes the query
 * and the void to a LoadingWorker, which runs cxProcess or zfProcess. The two share the paged
 * table: cxProcess fills it from the date pickers, and zfProcess reads its selected row and
 * removes that row after a successful void.
 */
package com.mitetia.grsds.ui.sbqkcx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.db.model.Sbqkxxmx;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsZfUtil;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.grsds.ui.zf.GrsdsSbzfRowRender;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

//--------------------------------------申报情况查询----------------------------------//
public class GrsdssbqkcxFrame extends JCFrame implements ActionListener {
	private static final long serialVersionUID = -4606945120698975536L;

	/**
	 * Holds the query header at the north and the paged table at the center; initUI fills it and
	 * then adds it to the frame.
	 */
	private EmptyComponent centerPane;
	private JMPageTable pagingTable;
	private JCCalendarComboBox sdqzjc;
	private JCCalendarComboBox sdqqjc;
	private JCCalendarComboBox sbrqqjc;
	private JCCalendarComboBox sbrqzjc;
	/**
	 * Holds the worker for the latest button action. cxProcess uses it to hide the loading display
	 * before the no-records message, so it must be assigned before the query runs.
	 */
	private LoadingWorker loading;
	private Sbqkxxmx mx;

	@SuppressWarnings("unused")
	public GrsdssbqkcxFrame() {
		this.setResizable(false);
		this.setTitle("申报表作废");
		setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
		setSize(new Dimension(900, 600));
		// 主窗口面板
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setLayout(new java.awt.BorderLayout());
		// 初始化UI
		setLocationRelativeTo(getOwner());
		// initUI builds the header and the table before setVisible, so the window is complete when
		// it appears. The icon and background then come from GrsdsAPP.grsdsAPP's main frame.
		initUI();
		this.setVisible(true);
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			}
		});
	}

	private void initUI() {
		centerPane = new EmptyComponent();
		centerPane.setPreferredSize(new Dimension(600, 550));
		centerPane.setLayout(new BorderLayout());
		initHeaderUI();
		initcenterpanel();
		add(centerPane, BorderLayout.CENTER);
	}

	@SuppressWarnings("unused")
	private void initHeaderUI() {
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		TitledBorder type = new TitledBorder("查询条件（已清缴的申报记录无法作废，请使用更正申报）");
		type.setTitleFont(UIUtil.getDefaultFont());
		type.setTitleColor(Color.RED);
		pane.setBorder(type);

		BackgroudImagePanle infoPane = new BackgroudImagePanle(null);
		infoPane.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));

		EmptyComponent butinfo = new EmptyComponent();
		butinfo.setPreferredSize(new Dimension(800, 40));
		butinfo.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));

		BackgroudImagePanle sdqjPane = new BackgroudImagePanle(null);
		sdqjPane.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));

		JCLabel sbrqqlabel = new JCLabel("申报日期起：");
		sbrqqlabel.setHorizontalAlignment(JCLabel.RIGHT);
		sbrqqlabel.setPreferredSize(new Dimension(85, 40));
		sbrqqjc = new JCCalendarComboBox();
		sbrqqjc.setFont(UIUtil.getDefaultFont());
		sbrqqjc.setPreferredSize(new Dimension(120, 25));

        JCLabel sbrqzlabel = new JCLabel("申报日期止：");
        sbrqzlabel.setHorizontalAlignment(JCLabel.RIGHT);
        sbrqzlabel.setPreferredSize(new Dimension(85, 40));
        sbrqzjc = new JCCalendarComboBox();
        sbrqzjc.setFont(UIUtil.getDefaultFont());
        sbrqzjc.setPreferredSize(new Dimension(120, 25));
		// The defaults cover the whole month of the server date, not the local clock. The day is
		// set to 1 and DateUtil gives that month's first and last day, so a server date on the
		// 17th of a 30-day month fills the pickers with the 1st and the 30th.
		Calendar lastmonth = Calendar.getInstance();
		lastmonth.setTime(GrsdsCurrentUser.getServer_Date());;
		// init data 
		lastmonth.set(Calendar.DATE, 1);
		sbrqqjc.setDateString(DateUtil.getFirstDayOfMonth(lastmonth
				.getTime()));
		sbrqzjc.setDateString(DateUtil.getLastDayOfMonth(lastmonth
				.getTime()));

		butinfo.add(sbrqqlabel, "Start");
		butinfo.add(sbrqqjc, "Start");
		butinfo.add(sbrqzlabel, "Start");
		butinfo.add(sbrqzjc, "Start");

		JMButton query = new JMButton("查询");
		query.setActionCommand("QUERY_BUT");
		query.addActionListener(this);
		query.setPreferredSize(new Dimension(68, 23));
		butinfo.add(query, "End");

		JMButton zf = new JMButton("作废");
		// For users whose vtype is "1" the void button starts disabled, so they can query but
		// cannot fire QUERY_ZF.
		if("1".equals(GrsdsCurrentUser.getVtype()))
			zf.setEnabled(false);
		zf.setActionCommand("QUERY_ZF");
		zf.addActionListener(this);
		zf.setPreferredSize(new Dimension(68, 23));
		butinfo.add(zf, "End");

		sdqjPane.add(butinfo, "Start");

		pane.add(sdqjPane, "StartFill");
		pane.add(infoPane, "StartFill");
		centerPane.add(pane, BorderLayout.NORTH);
	}

	private void initcenterpanel() {
		pagingTable = new JMPageTable();
		initPagingTable();
		centerPane.add(pagingTable, BorderLayout.CENTER);
	}

	@SuppressWarnings("rawtypes")
	private void initPagingTable() {
		// These arrays run in parallel, one entry per column: the header, renderer, getter name
		// and width share an index. Adding or reordering a column means changing all of them
		// together.
		String[] columns_name = { "应征凭证序号", "应征凭证种类", "申报日期", "应补退税额" };
		Class[] columnsClass = { RowCenterRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class };
		String[] getMethodsName = { "getYzpzxh", "getYzpzzlMc", "getSbrq1",
				"getYbtsehj" };
		int[] columnsWidth = { 100, 100, 100, 100 };
		int[] columnWidthModel = { 3, 3, 3, 3 };
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName,
				null);
		pagingTable.setColumnsWidthData(columnsWidth, columnWidthModel);

	}

	@SuppressWarnings("rawtypes")
	private void initPagingTable2() {
		String[] columns_name = { "应征凭证序号", "税款所属期起", "税款所属期止", "申报日期",
				"缴款期限", "应补退税额", "未缴款税额", "滞纳金" };
		Class[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columns_name.length; i++) {
			columnsClass[i] = GrsdsSbzfRowRender.class;
		}
		String[] getMethodsName = { "getYzpzxh", "", "", "", "getJkqx",
				"getYbtse", "", "getZnjLrExt", "" };
		int[] columnsWidth = { 150, 100, 100, 100, 100, 80, 80, 80 };
		int[] columnWidthModel = { 3, 3, 3, 3, 3, 3, 3, 3 };
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName,
				null);
		pagingTable.setColumnsWidthData(columnsWidth, columnWidthModel);

	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("QUERY_BUT")) {
			// The worker gets this frame and the name "cxProcess", which matches the public method
			// below.
			loading = new LoadingWorker(this, this, "cxProcess");
			loading.execute();
		} else if (e.getActionCommand().equals("QUERY_ZF")) {
			// The checks run in order: the table must hold rows, a row must be selected, and its
			// row data must be non-null before the confirmation appears. Null row data falls
			// through silently.
			if (pagingTable.getData() != null
					&& pagingTable.getData().size() > 0) {
				if (pagingTable.getTable().getSelectedRow() >= 0) {
					Sbqkxxmx mx = (Sbqkxxmx) pagingTable.getModel()
							.getSelectedRowData();
					if (mx != null) {
						int option = JCMessageBox.createQuestionMessageBox(this, "作废",
								"您确认作废选择的申报记录吗？").open();
						// 4 表示用户选择了"是"
						if (option != 4) {
							return;
						}else{
						// zfProcess reads the selected row again when it runs instead of using
						// this local mx, so it acts on whatever row is selected at that moment.
						loading = new LoadingWorker(this, this, "zfProcess");
						loading.execute();
						}
					}
				} else {
					JCMessageBox.createInformationMessageBox(this, "提示", "请先选择要作废的数据。").open();
				}
			} else {
				JCMessageBox.createInformationMessageBox(this, "提示", "当前没有可以作废的数据。")
						.open();
			}
		}
	}

	public JCMessageBox cxProcess() {
		String sbrqqstr = sbrqqjc.getDateString();
		String sbrqzstr = sbrqzjc.getDateString();
		// Both dates blank, or exactly one blank, are rejected before any remote call. Each case
		// shows its own message and returns without touching the table.
		if (StringUtils.isBlank(sbrqqstr)
				&& StringUtils.isBlank(sbrqzstr)) {
			JCMessageBox.createInformationMessageBox(this, "查询",
					"申报日期起、申报日期止不能全部为空。").open();
			return null;
		}
		if (StringUtils.isNotBlank(sbrqqstr) && StringUtils.isBlank(sbrqzstr)) {
			JCMessageBox.createInformationMessageBox(this, "查询",
					"申报日期止不能为空。").open();
			return null;
		}
		if (StringUtils.isNotBlank(sbrqzstr) && StringUtils.isBlank(sbrqqstr)) {
			JCMessageBox.createInformationMessageBox(this, "查询",
					"申报日期起不能为空。").open();
			return null;
		}
		// before() lets equal dates pass, so a one-day range is allowed. An end on the 5th with a
		// start on the 10th is rejected.
		if (sbrqzjc.getDate().before(sbrqqjc.getDate())) {
			JCMessageBox.createInformationMessageBox(this, "查询",
					"申报日期止不能小于申报日期起。").open();
			return null;
		}
		List<Sbqkxxmx> list = GrsdsCxUtil.cxsbqk(sbrqqstr, sbrqzstr);
		// The result goes to the table before the empty check, so a null or empty list is also
		// passed to setPageData. Only then is the loading display hidden and the user told.
		pagingTable.setPageData(list);
		if (list == null || list.isEmpty()) {
			loading.setVisible(false);
			JCMessageBox.createInformationMessageBox(
					this,
					"查询",
					"当前查询日期未查询到申报记录.<BR/>请修改查询条件后重试。").open();
		}
		return null;
	}

	public JCMessageBox zfProcess() {
		// 作废操作
		Sbqkxxmx mx = (Sbqkxxmx) pagingTable.getModel().getSelectedRowData();
		// Sends the voucher number and the entry-user code, with a null code turned into an empty
		// string, and gets back a map of result fields.
		Map<String, String> map = GrsdsZfUtil.zftj(mx.getYzpzxh(),StringUtils.trimToEmpty(mx.getLrrDm()));
		 if(map !=null && StringUtils.isNotBlank(map.get("cljgDm"))){
			 String cljgDm = map.get("cljgDm");
			 // Only cljgDm "1" counts as success. Any other non-blank code shows a failure message
			 // and leaves the table unchanged.
			 if(cljgDm.equals("1")){
				 JCMessageBox.createInformationMessageBox(this, "作废成功",
					"作废成功。").open();
				 // After the remote success, a summary record keyed by the voucher number is saved
				 // with sbzt "02". The row object is then removed from the table's data and the
				 // table is redrawn, so the voided record disappears without a new query.
				 NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
				 hzjl.setSbzt("02");
				 hzjl.setZgsbxh(mx.getYzpzxh());
				 GsjsDAO.zfqtHzjl(hzjl);
				 pagingTable.getData().remove(mx);
				 pagingTable.updateTableByManipule();
			 }else{
				 JCMessageBox.createInformationMessageBox(this, "作废失败",
					"作废失败。").open();
			 }
		 }else if(map != null){
			 String ywreason=map.get("ywreason");
			 String ywmessage =map .get("ywmessage");
			 if(StringUtils.isNotBlank(ywmessage) || StringUtils.isNotBlank(ywreason))
				 JCMessageBox.createInformationMessageBox(this, "作废失败",
				 ywmessage+"<BR/>原因:"+ywreason).open();
		 }
		return null;
	}
}
