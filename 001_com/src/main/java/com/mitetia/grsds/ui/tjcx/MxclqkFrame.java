/*
 * Builds a query panel for detail-processing records. It has two date-range rows, tax period and
 * filing date, each switched on by a radio button, a query button, and a 20-row paged result
 * table. The query button hands this panel and the method name queryMxclqk to a LoadingWorker.
 * That method validates only the range whose radio is selected and calls
 * GrsdscxkSjtbUtil.tbGscxkClqk, passing empty strings for the other pair. The resulting list is
 * loaded into the table, and column 6 is typed with MxclqkBtnRowRenderer. The constructor must
 * call createHeader before grouping the radios, because the radios are created there.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.GsCxkMxclqk;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

public class MxclqkFrame extends JPanel implements ActionListener, ItemListener {
	
	private static final long serialVersionUID = 581392521488780635L;
	/**
	 * The owner window, used as the parent for every message box and for the loading worker.
	 */
	private TjcxFrame frame;
	private JCRadioButton skssqJrb;
	private JCRadioButton sbrqJrb;
	private JCCalendarComboBox sdqzjc;
	private JCCalendarComboBox sdqqjc;
	private JCCalendarComboBox sbrqqjc;
	private JCCalendarComboBox sbrqzjc;
	private JMPageTable pageTable;

	public MxclqkFrame(TjcxFrame frame) {
		this.frame = frame;
		this.setLayout(new BorderLayout());
		this.add(createHeader(), BorderLayout.NORTH);// 查询条件
		this.add(createTable(), BorderLayout.CENTER);
		
		//查询条件
		TitledBorder tb = new TitledBorder("查询条件");
		setBorder(tb);
		
		// Grouping makes the two date modes mutually exclusive. Selecting sbrqJrb triggers the
		// item listener added in createHeader, so the panel starts in filing-date mode with the
		// tax-period pickers disabled.
		ButtonGroup bg = new ButtonGroup();
		bg.add(sbrqJrb);
		bg.add(skssqJrb);
		sbrqJrb.setSelected(true);
	}

	/**
	 * 查询条件区域
	 */
	private JPanel createHeader() {
		JPanel pane = new JPanel();
		pane.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		
		//税款所属期Panle
		BackgroudImagePanle infoPane = new BackgroudImagePanle(null);
		infoPane.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		EmptyComponent timeinfo = new EmptyComponent();
		timeinfo.setPreferredSize(new Dimension(800,40));
		timeinfo.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		skssqJrb = new JCRadioButton();
		skssqJrb.addItemListener(this);
		//税款所属期起label和日期组件
		JCLabel sdqqlabel = new JCLabel("税款所属期起:");
		sdqqlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		sdqqlabel.setPreferredSize(new Dimension(90, 40));
		sdqqjc = new JCCalendarComboBox();
		sdqqjc.setFont(UIUtil.getDefaultFont());
		sdqqjc.setPreferredSize(new Dimension(120, 25));
		//为税款所属期起日期组建赋初值为服务器日期所在月的起始日期
		Calendar lastmonth = Calendar.getInstance();
		// The server date is moved to day 1 of its month; for example, a server date on the 17th
		// becomes the 1st of the same month. All four pickers are then filled with that month's
		// first or last day.
		lastmonth.setTime(GrsdsCurrentUser.getServer_Date());
		lastmonth.set(Calendar.DAY_OF_MONTH, 1);
		sdqqjc.setDateString(DateUtil.getFirstDayOfMonth(lastmonth.getTime()));
		//税款所属期止label和日期组件
		JCLabel sdqzlabel = new JCLabel("税款所属期止:");
		sdqzlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		sdqzlabel.setPreferredSize(new Dimension(90, 40));
		sdqzjc = new JCCalendarComboBox();
		sdqzjc.setFont(UIUtil.getDefaultFont());
		sdqzjc.setPreferredSize(new Dimension(120, 25));
		//为税款所属期止日期组建赋初值为服务器日期所在月的终止日期
		sdqzjc.setDateString(DateUtil.getLastDayOfMonth(lastmonth.getTime()));
		timeinfo.add(skssqJrb,"Start");
		
		timeinfo.add(sdqqlabel,"Start");
		timeinfo.add(sdqqjc,"Start");
		timeinfo.add(sdqzlabel,"Start");
		timeinfo.add(sdqzjc,"Start");
		infoPane.add(timeinfo,"Start");
		
		//申报日期Panle
		//在左侧添加单选按钮
		EmptyComponent butinfo = new EmptyComponent();
		butinfo.setPreferredSize(new Dimension(800,40));
		butinfo.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		BackgroudImagePanle sdqjPane = new BackgroudImagePanle(null);
		sdqjPane.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		
		sbrqJrb = new JCRadioButton();
		sbrqJrb.addItemListener(this);
		//申报日期起label和日期组件
		JCLabel sbrqqlabel = new JCLabel("申报日期起:");
		sbrqqlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		sbrqqlabel.setPreferredSize(new Dimension(90, 40));
		sbrqqjc = new JCCalendarComboBox();
		sbrqqjc.setFont(UIUtil.getDefaultFont());
		sbrqqjc.setPreferredSize(new Dimension(120, 25));
		//为申报日期起日期组建赋初值为服务器日期所在月的起始日期
		sbrqqjc.setDateString(DateUtil.getFirstDayOfMonth(lastmonth.getTime()));
		//申报日期止label和日期组件
		JCLabel sbrqzlabel = new JCLabel("申报日期止:");
		sbrqzlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		sbrqzlabel.setPreferredSize(new Dimension(90, 40));
		sbrqzjc = new JCCalendarComboBox();
		sbrqzjc.setFont(UIUtil.getDefaultFont());
		sbrqzjc.setPreferredSize(new Dimension(120, 25));
		//为申报日期止日期组建赋初值为服务器日期所在月的终止日期
		sbrqzjc.setDateString(DateUtil.getLastDayOfMonth(lastmonth.getTime()));
		butinfo.add(sbrqJrb,"Start");
		butinfo.add(sbrqqlabel,"Start");
		butinfo.add(sbrqqjc,"Start");
		butinfo.add(sbrqzlabel,"Start");
		butinfo.add(sbrqzjc,"Start");
		//查询按钮
		JMButton query = new JMButton("查询");
		query.setActionCommand("CX");
		query.addActionListener(this);
		query.setPreferredSize(new Dimension(68,23));
		butinfo.add(query,"Start");
		sdqjPane.add(butinfo,"Start");
		
		//格式调整后添加到pane中
		pane.add(sdqjPane, "StartFill");
		pane.add(infoPane, "StartFill");
		return pane;
	}

	/**
	 * 查询结果列表
	 */
	private JPanel createTable() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JCLabel trow = new JCLabel();
		trow.setLayout(new LineLayout(10, 10, 10, 5, 0, 10, 10, 0));

		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(30);

		String[] columns_name = { "序号  ", "应征凭证序号", "税款所属期起",
				"税款所属期止", "申报日期", "处理状态", "错误原因" };
		// The column classes match columns_name by index. Only index 6, the error-reason column,
		// gets the button class; every other column gets MxclqkRowRenderer.
		Class[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			switch(i){
			case 6:
				columnsClass[i] = MxclqkBtnRowRenderer.class;
				break;
			default:
				columnsClass[i] = MxclqkRowRenderer.class;
				break;
			}
		}
		//{"getId"},对应GsCxkMxclqk实体类的属性
		String[] getMethodsName = { "getId", "getYzpzxh", "", "", "", "","" };
		// Both width arrays hold one entry per column and must stay the same length as
		// columns_name.
		int[] columnsWidth = { 50, 120, 150, 150, 130, 130,130};// 列的宽度
		int[] columnsWidthModel = { 1, 3, 3, 3, 3, 3, 3};
		pageTable.setPageRows(20);// 分页时一页加载最大数据量
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName,
				null);
		pageTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// With no row sorter, view order matches list order. The button column relies on this,
		// because it looks up records by view row index.
		pageTable.getTable().setRowSorter(null);
		
		panel.add(pageTable, BorderLayout.CENTER);
		return panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("CX")){
			LoadingWorker loading = new LoadingWorker(frame, this,
					"queryMxclqk");
			loading.execute();
		}
	}

	//选择不同的单选按钮，使另一组日期不可编辑
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events act. The matching deselect event from the group is ignored, because
		// the newly selected button's event already sets all four pickers.
		if(e.getStateChange() == ItemEvent.SELECTED){
        	if(e.getSource() == skssqJrb){
        		sbrqqjc.setEnabled(false);
        		sbrqzjc.setEnabled(false);
        		sdqqjc.setEnabled(true);
        		sdqzjc.setEnabled(true);
        	}else if(e.getSource() == sbrqJrb){
        		sbrqqjc.setEnabled(true);
        		sbrqzjc.setEnabled(true);
        		sdqqjc.setEnabled(false);
        		sdqzjc.setEnabled(false);
        	}
		}
	}

	/**
	 * 查询方法
	 */
	public JCMessageBox queryMxclqk() {
		String sdqqjcstr = sdqqjc.getDateString();
		String sdqzjcstr = sdqzjc.getDateString();
		String sbrqqstr  = sbrqqjc.getDateString();
		String sbrqzstr = sbrqzjc.getDateString();
		List<GsCxkMxclqk> list=null;
		// The tax-period checks run in this order: both blank, one side blank, start not on day
		// 01, end not the month's last day, end before start. The first failure opens a message
		// and returns.
		if(skssqJrb.isSelected()){
			if(StringUtils.isBlank(sdqqjcstr) && StringUtils.isBlank(sdqzjcstr)){
				JCMessageBox.createInformationMessageBox(frame, "查询", "税款所属期起、税款所属期止不能全部为空。").open();
				return null;
			}
			if(StringUtils.isNotBlank(sdqqjcstr) && StringUtils.isBlank(sdqzjcstr)){
				JCMessageBox.createInformationMessageBox(frame, "查询", "税款所属期止不能为空。").open();
				return null;
			}
			if(StringUtils.isNotBlank(sdqzjcstr) && StringUtils.isBlank(sdqqjcstr)){
				JCMessageBox.createInformationMessageBox(frame, "查询", "税款所属期起不能为空。").open();
				return null;
			}
			// This test looks only at the last two characters of the date string.
			if(StringUtils.isNotBlank(sdqqjcstr) && !sdqqjcstr.endsWith("01")){
				JCMessageBox.createInformationMessageBox(frame, "查询", "税款所属期起必须为每月的第一天。").open();
				return null;
			}
			if(StringUtils.isNotBlank(sdqzjcstr) ){
				// The end date passes only when its day equals that month's actual maximum. For
				// example, in a 30-day month, day 30 passes and day 29 fails.
				int date = sdqzjc.getDate().getActualMaximum(Calendar.DAY_OF_MONTH);
				if(date != sdqzjc.getDate().get(Calendar.DAY_OF_MONTH)){
					JCMessageBox.createInformationMessageBox(frame, "查询", "税款所属期止必须为每月的最后一天。").open();
					return null;
				}
			}
			//最后判断止与起的情况
			if(sdqzjc.getDate().before(sdqqjc.getDate())){
				JCMessageBox.createInformationMessageBox(frame, "查询", "税款所属期止不能小于税款所属期起。").open();
				return null;
			}
			//查询内容放到pageTable内便于显示。
			list = GrsdscxkSjtbUtil.tbGscxkClqk(sdqqjcstr, sdqzjcstr, "", "");
		}else if(sbrqJrb.isSelected()){
			// The filing-date branch has no first-day or last-day rule, so any two days with end
			// not before start are accepted.
			if(StringUtils.isBlank(sbrqqstr) && StringUtils.isBlank(sbrqzstr)){
				JCMessageBox.createInformationMessageBox(frame, "查询", "申报日期起、申报日期止不能全部为空。").open();
				return null;
			}
			if(StringUtils.isNotBlank(sbrqqstr) && StringUtils.isBlank(sbrqzstr)){
				JCMessageBox.createInformationMessageBox(frame, "查询", "申报日期止不能为空。").open();
				return null;
			}
			if(StringUtils.isNotBlank(sbrqzstr) && StringUtils.isBlank(sbrqqstr)){
				JCMessageBox.createInformationMessageBox(frame, "查询", "申报日期起不能为空。").open();
				return null;
			}
			//最后判断止与起的情况
			if(sbrqzjc.getDate().before(sbrqqjc.getDate())){
				JCMessageBox.createInformationMessageBox(frame, "查询", "申报日期止不能小于申报日期起。").open();
				return null;
			}
			//查询内容放到pageTable中便于显示
			list = GrsdscxkSjtbUtil.tbGscxkClqk("", "", sbrqqstr, sbrqzstr);
		}
		
		// The table is refilled even when the list is null or empty, which clears earlier results
		// before the no-records message shows. The list stays null if neither radio is selected.
		pageTable.setPageData(list);
		if(list==null || list.isEmpty()){
			JCMessageBox.createInformationMessageBox(frame, "查询", 
					"当前查询日期未查询到记录." + "<BR/>" 
					+ "请修改查询条件或稍候重试。")
					.open();
		}
		// The method returns null on every path. Each failure reports itself through its own
		// message box, so the return value carries no outcome.
		return null;
	}
}
