/*
 * Provides a panel for querying payment records by a range of payment start dates. The header
 * holds two date pickers, which default to the first and last day of the server date's month, and
 * a query button. The button runs queryMxclqk through a LoadingWorker; that method checks the
 * range, fetches records through GrsdsCxUtil and shows them in the paged table below. Every path
 * of the query returns null and reports problems through message boxes it opens itself.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.JksGridlb;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

public class JkqkcxPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 581392521488780635L;
	private TjcxFrame frame;
	private JCCalendarComboBox jkrqqjc; //缴款发起日期起
	private JCCalendarComboBox jkrqzjc; //缴款发起日期止
	/**
	 * A paged table of query results, built in createTable and refilled by each query.
	 */
	private JMPageTable pageTable;
	
	public JkqkcxPanel(TjcxFrame frame){
		this.frame = frame;
		setLayout(new BorderLayout());
		add(createHeader(),BorderLayout.NORTH);
		add(createTable(),BorderLayout.CENTER);
		TitledBorder tb = new TitledBorder("查询条件");
		setBorder(tb);
	}
	private JPanel createHeader(){
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		
		BackgroudImagePanle infoPane = new BackgroudImagePanle(EtpUtil.getImage("dbtx/etp_dbtx_bg.png"));
		infoPane.setBorder(new MatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
		infoPane.setLayout(new LineLayout(10,10, 10, 0, 0, 0, 0, 0));
		
		Calendar lastmonth = Calendar.getInstance();
		// The defaults come from the server date, not the local clock, and are moved to the first
		// of that month so the month bounds below are computed from it.
		lastmonth.setTime(GrsdsCurrentUser.getServer_Date());
		lastmonth.set(Calendar.DAY_OF_MONTH, 1);
		
		// 查询条件行
		EmptyComponent butinfo = new EmptyComponent();
		butinfo.setPreferredSize(new Dimension(800, 40));
		butinfo.setLayout(new LineLayout(10,10, 10, 0, 0, 0, 0, 0));
		
		BackgroudImagePanle sdqjPane = new BackgroudImagePanle(EtpUtil.getImage("dbtx/etp_dbtx_bg.png"));
		sdqjPane.setBorder(new MatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
		sdqjPane.setLayout(new LineLayout(10,10, 10, 0, 0, 0, 0, 0));
		
		JCLabel sbrqqlabel = new JCLabel("缴款发起日期起:");
		sbrqqlabel.setHorizontalAlignment(JCLabel.RIGHT);
		
		sbrqqlabel.setPreferredSize(new Dimension(100,40));
		
		jkrqqjc = new JCCalendarComboBox();
		jkrqqjc.setFont(UIUtil.getDefaultFont());
		jkrqqjc.setPreferredSize(new Dimension(120,25));
		// The start picker defaults to the first day of that month and the end picker below to its
		// last day, so an untouched query covers one whole month.
		jkrqqjc.setDateString(DateUtil.getFirstDayOfMonth(lastmonth.getTime()));
		
		
		JCLabel sbrqzlabel = new JCLabel("缴款发起日期止:");
		sbrqzlabel.setHorizontalAlignment(JCLabel.RIGHT);
		sbrqzlabel.setPreferredSize(new Dimension(100,40));
		
		jkrqzjc = new JCCalendarComboBox();
		jkrqzjc.setFont(UIUtil.getDefaultFont());
		jkrqzjc.setPreferredSize(new Dimension(120,25));
		jkrqzjc.setDateString(DateUtil.getLastDayOfMonth(lastmonth.getTime()));
		
		
		// Labels and pickers are added to one row in reading order, followed by the query button.
		butinfo.add(sbrqqlabel, "Start");
		butinfo.add(jkrqqjc, "Start");
		butinfo.add(sbrqzlabel, "Start");
		butinfo.add(jkrqzjc, "Start");
		
		JMButton query = new JMButton("查询"); 
		query.setActionCommand("CX");
		query.addActionListener(this);
		query.setPreferredSize(new Dimension(68,23));
		
		butinfo.add(query, "Start");
		sdqjPane.add(butinfo, "Start");
		pane.add(infoPane,"StartFill");
		pane.add(sdqjPane,"StartFill");
		
		return pane;
	}
	
	private JPanel createTable() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		JCLabel trow = new JCLabel();
		trow.setLayout(new LineLayout(10, 10, 10, 5, 0, 10, 10, 0));
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(30);
		// columns_name, getMethodsName and columnsWidth are parallel arrays: entry i of each
		// describes the same column, so adding or moving a column means editing all three
		// together. Each name in getMethodsName is a getter the table model calls on the row
		// record.
		String[] columns_name = { "序号  ", "税款所属期起", "税款所属期止", "征收项目", "征收品目","应征凭证序号","申报日期","申报方式", "缴款日期", "缴款期限", "应补退税额", "实缴税额", "电子税票号码"};
		Class[]  columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = RowCenterRenderer.class;
		}
		String[] getMethodsName = { "getId", "getSkssqq", "getSkssqz", "getZsxmmc", "getZspmmc","getYzpzxh","getSbrq","getSbfsmc", "getJkrq", "getJkqx", "getYbtse", "getSjse","getDzsphm"};
		int[] columnsWidth = {50,100,100,150,130,150,100,100,100,100,100,100,200};
		int[] columnsWidthModel = {1,3,3,3,3,3,3,3,3,3,3,3,3,3};
		// Twenty records per page.
		pageTable.setPageRows(20);
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		pageTable.setColumnsWidthData(columnsWidth,columnsWidthModel);
		// Sorting is switched off, so rows stay in the order the query returns them.
		pageTable.getTable().setRowSorter(null);
		
		panel.add(pageTable,BorderLayout.CENTER);
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("CX")){
			// The worker runs queryMxclqk by name; no progress text is set here, unlike the
			// loaders in GrsbsjMgr.
			LoadingWorker loading = new LoadingWorker(frame, this, "queryMxclqk");
			loading.execute();
		}
		
	}
	
	public JCMessageBox queryMxclqk(){
		String jkrqqstr = jkrqqjc.getDateString();
		String jkrqzstr = jkrqzjc.getDateString();
		List<JksGridlb> list = null;
		// Checks run in this order: both dates blank, then only the end blank, then only the start
		// blank, then the end earlier than the start. The first check that fails opens its box and
		// stops the query. Equal dates pass, since before returns false for them.
		if (StringUtils.isBlank(jkrqqstr) && StringUtils.isBlank(jkrqzstr)) {
			JCMessageBox.createInformationMessageBox(frame, "查询", "缴款发起日期起、缴款发起日期止不能全部为空。").open();
			return null;
		}
		
		if (StringUtils.isNotBlank(jkrqqstr) && StringUtils.isBlank(jkrqzstr)) {
			JCMessageBox.createInformationMessageBox(frame, "查询", "缴款发起日期止不能为空。").open();
			return null;
		}
		
		if (StringUtils.isNotBlank(jkrqzstr) && StringUtils.isBlank(jkrqqstr)) {
			JCMessageBox.createInformationMessageBox(frame, "查询", "缴款发起日期起不能为空。").open();
			return null;
		}
		
		if(jkrqzjc.getDate().before(jkrqqjc.getDate())){
			JCMessageBox.createInformationMessageBox(frame, "查询", "缴款发起日期止不能小于缴款发起日期起。").open();
			return null;
		}
		
		// The picker strings are passed on unchanged, in whatever format getDateString produces.
		list = GrsdsCxUtil.cxSsjsxx(jkrqqstr,jkrqzstr);
		
		// Data is set even when it is null or empty, which clears the previous results before the
		// no-records box appears.
		pageTable.setPageData(list);
		
		if(list==null || list.isEmpty()){
			JCMessageBox.createInformationMessageBox(frame, "查询", "当前查询日期未查询到缴款记录.<BR/>请修改查询条件后重试。").open();
		}
		
		return null;
		
	}
	
}
