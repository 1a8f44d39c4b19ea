/*
 * Shows a maximized window listing unpaid tax and fee records, filtered either by tax period or by
 * declaration date, and lets the user start payment for checked rows. Two radio buttons in one
 * group pick the filter mode and enable that mode's pair of date boxes. The constructor and the
 * query button both hand cxProcess to a LoadingWorker. cxProcess validates the active range, then
 * mergeList fetches every record through GrsdsCxUtil.cxWqjsf, keeps those in range, computes the
 * unpaid amount and fills the paged table. The pay button collects the checked rows and runs
 * jkprocess in a worker, which looks up three-party agreements and opens XzsfxyDialog with them.
 */
package com.mitetia.grsds.ui.zf;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsJkUtil;
import com.mitetia.grsds.ui.jk.XzsfxyDialog;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 未完税缴费、三方协议查询界面
 * 
 */
public class GrsdsWqjsfDialog extends JCFrame implements ActionListener, ItemListener {
	private static final long serialVersionUID = -4606945120698975536L;
	private EmptyComponent centerPane;
	private JMPageTable pagingTable;
	private JCCalendarComboBox sdqzjc;// 所得期止
	private JCCalendarComboBox sdqqjc;// 所得期起
	private JCCalendarComboBox sbrqqjc;// 申报日期起
	private JCCalendarComboBox sbrqzjc;// 申报日期止
	/**
	 * Replaced by every query or payment run. cxProcess and jkprocess reach the current worker
	 * through this field to hide it or change its message.
	 */
	private LoadingWorker loading;
	private ButtonGroup bg;
	private JCRadioButton skssqJrb;
	private JCRadioButton sbrqJrb;
	/**
	 * Read only in cxProcess and set from outside through setKjbj. When it is 1, the empty-result
	 * notice is skipped and the flag is left as is. Any other value lets the notice show if needed
	 * and then resets the flag to 0.
	 */
	private int kjbj;

	public GrsdsWqjsfDialog() {
		this.setResizable(false);
		this.setTitle("未清缴税费情况（可实时扣款）");
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setLayout(new BorderLayout());
		this.setLocationRelativeTo(this.getOwner());
		bg = new ButtonGroup();
		initUI();
		this.setVisible(true);
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		// The closing handler does nothing; closing relies on DISPOSE_ON_CLOSE set above.
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
			}

		});
		// The first query runs as soon as the window opens, using the declaration-date mode
		// selected in initUI and the default ranges. The string names the public method cxProcess
		// below, so keep the two in step.
		loading = new LoadingWorker(this, this, "cxProcess");
		loading.execute();
	}

	private void initUI() {
		centerPane = new EmptyComponent();
		centerPane.setPreferredSize(new Dimension(600, 550));
		centerPane.setLayout(new BorderLayout());
		// 1.初始化界面头
		initHeaderUI();
		// 2.初始化center panel
		initcenterpanel();
		// Both radio buttons share one group, so only one filter mode is active at a time.
		// Selecting sbrqJrb here fires itemStateChanged, which enables the declaration-date boxes
		// and disables the tax-period boxes before the first query.
		bg.add(sbrqJrb);
		bg.add(skssqJrb);
		sbrqJrb.setSelected(true);
		this.add(centerPane, BorderLayout.CENTER);
	}

	/**
	 * 1.初始化界面头
	 */
	private void initHeaderUI() {
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		TitledBorder type = new TitledBorder("查询条件");
		type.setTitleFont(UIUtil.getDefaultFont());
		pane.setBorder(type);
		BackgroudImagePanle infoPane = new BackgroudImagePanle(null);
		infoPane.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		EmptyComponent timeinfo = new EmptyComponent();
		timeinfo.setPreferredSize(new Dimension(800, 40));
		timeinfo.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		skssqJrb = new JCRadioButton();
		skssqJrb.addItemListener(this);
		JCLabel sdqqlabel = new JCLabel("税款所属期起：");
		sdqqlabel.setHorizontalAlignment(JCLabel.RIGHT);
		sdqqlabel.setPreferredSize(new Dimension(85, 40));
		sdqqjc = new JCCalendarComboBox();
		sdqqjc.setFont(UIUtil.getDefaultFont());
		sdqqjc.setPreferredSize(new Dimension(120, 25));
		// The defaults come from the server date, not the local clock. The day is forced to 1
		// before the date is passed to the DateUtil helpers that set both default ranges.
		Calendar lastmonth = Calendar.getInstance();
		lastmonth.setTime(GrsdsCurrentUser.getServer_Date());
		lastmonth.set(Calendar.DATE, 1);
		sdqqjc.setDateString(DateUtil.getFirstDayOfLastMonth(lastmonth.getTime()));
		JCLabel sdqzlabel = new JCLabel("税款所属期止：");
		sdqzlabel.setHorizontalAlignment(JCLabel.RIGHT);
		sdqzlabel.setPreferredSize(new Dimension(85, 40));
		sdqzjc = new JCCalendarComboBox();
		sdqzjc.setFont(UIUtil.getDefaultFont());
		sdqzjc.setPreferredSize(new Dimension(120, 25));
		sdqzjc.setDateString(DateUtil.getLastDayOfLastMonth(lastmonth.getTime()));
		timeinfo.add(skssqJrb, "Start");
		timeinfo.add(sdqqlabel, "Start");
		timeinfo.add(sdqqjc, "Start");
		timeinfo.add(sdqzlabel, "Start");
		timeinfo.add(sdqzjc, "Start");
		infoPane.add(timeinfo, "Start");
		EmptyComponent butinfo = new EmptyComponent();
		butinfo.setPreferredSize(new Dimension(800, 40));
		butinfo.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		// 1.3 申报日期面板
		BackgroudImagePanle sdqjPane = new BackgroudImagePanle(null);
		sdqjPane.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		sbrqJrb = new JCRadioButton();
		sbrqJrb.addItemListener(this);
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
		sbrqqjc.setDateString(DateUtil.getFirstDayOfMonth(lastmonth.getTime()));
		sbrqzjc.setDateString(DateUtil.getLastDayOfMonth(lastmonth.getTime()));
		butinfo.add(sbrqJrb, "Start");
		butinfo.add(sbrqqlabel, "Start");
		butinfo.add(sbrqqjc, "Start");
		butinfo.add(sbrqzlabel, "Start");
		butinfo.add(sbrqzjc, "Start");
		// 1.3.3 查询按钮
		JMButton query = new JMButton("查询");
		query.setActionCommand("QUERY_BUT");
		query.addActionListener(this);
		query.setPreferredSize(new Dimension(68, 23));
		butinfo.add(query, "End");
		JMButton jk = new JMButton("缴款");
		// Users whose type is "1" get a disabled pay button and can only query.
		if ("1".equals(GrsdsCurrentUser.getVtype())) {
			jk.setEnabled(false);
		}
		jk.setActionCommand("QUERY_JK");
		jk.addActionListener(this);
		jk.setPreferredSize(new Dimension(68, 23));
		butinfo.add(jk, "End");
		sdqjPane.add(butinfo, "Start");
		// The declaration-date row with the buttons is added before the tax-period row, so it sits
		// on top even though it is built second.
		pane.add(sdqjPane, "StartFill");
		pane.add(infoPane, "StartFill");
		centerPane.add(pane, BorderLayout.NORTH);
	}

	/**
	 * 初始化center panel
	 */
	private void initcenterpanel() {
		pagingTable = new JMPageTable();
		initPagingTable2();
		centerPane.add(pagingTable, BorderLayout.CENTER);
	}

	/*
	 * 初始化Table2
	 */
	private void initPagingTable2() {
		// Column names, renderer classes, getter names and widths are matched by index. Column 0
		// is the check box bound to getSelect, which the pay logic reads to find the chosen rows.
		String[] columns_name = { "", "应征凭证序号", "征收项目", "征收品目", "税款所属期起", "税款所属期止", "申报日期", "缴款期限", "应补退税额",
				"未缴款税额", "滞纳金" };
		Class<?>[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columns_name.length; i++) {
			if (i == 0) {
				columnsClass[0] = GrsdsWqjsfBoxCellRender.class;
			} else {
				columnsClass[i] = GrsdsSbzfRowRender.class;
			}
		}
		String[] getMethodsName = { "getSelect", "getYzpzxh", "getZsxmmc", "getZspmmc", "getSkssqq", "getSkssqz",
				"getNssbrq", "getJkqx", "getSjybtse", "getWjse", "getZnjLrExt", "" };
		int[] columnsWidth = { 50, 150, 100, 100, 100, 100, 100, 100, 80, 80, 80 };
		int[] columnWidthModel = { 1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		pagingTable.setColumnsWidthData(columnsWidth, columnWidthModel);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events act. The other button's DESELECTED event can be ignored because the
		// SELECTED branch already sets all four boxes.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == skssqJrb) {
				sbrqqjc.setEnabled(false);
				sbrqzjc.setEnabled(false);
				sdqqjc.setEnabled(true);
				sdqzjc.setEnabled(true);

			} else if (e.getSource() == sbrqJrb) {
				sbrqqjc.setEnabled(true);
				sbrqzjc.setEnabled(true);
				sdqqjc.setEnabled(false);
				sdqzjc.setEnabled(false);
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("QUERY_BUT")) {
			loading = new LoadingWorker(this, this, "cxProcess");
			loading.execute();
		} else if (e.getActionCommand().equals("QUERY_JK")) {
			// A null or empty table makes the pay click do nothing.
			if (pagingTable.getData() != null && pagingTable.getData().size() > 0) {
				Iterator<NsrwqjxxGridlb> it = (Iterator<NsrwqjxxGridlb>) pagingTable.getData().iterator();
				List<NsrwqjxxGridlb> temp = new ArrayList<NsrwqjxxGridlb>();
				while (it.hasNext()) {
					NsrwqjxxGridlb lb = it.next();
					// The rows checked in column 0 are what gets paid, not the highlighted rows.
					if (lb.getSelect()) {
						temp.add(lb);
					}
				}
				if (temp == null || temp.size() <= 0) {
					JCMessageBox.createInformationMessageBox(this, "提示", "请先选择要缴款的数据。").open();
				} else {
					// Besides a checked row, a highlighted row is also required; with checked rows
					// but nothing highlighted, the click does nothing. The highlighted row itself
					// is not passed on, because jkprocess rebuilds the checked list.
					NsrwqjxxGridlb mx = (NsrwqjxxGridlb) pagingTable.getModel().getSelectedRowData();
					if (mx != null) {
						loading = new LoadingWorker(this, this, "jkprocess");
						loading.execute();
					}
				}
			} else {
				return;
			}
		}
	}

	/**
	 * 未清缴税费查询处理
	 */
	public JCMessageBox cxProcess() {
		String sdqqjcstr = sdqqjc.getDateString();// 所得期起
		String sdqzjcstr = sdqzjc.getDateString();// 所得期止
		String sbrqqstr = sbrqqjc.getDateString();// 申报日期起
		String sbrqzstr = sbrqzjc.getDateString();// 申报日期止
		// Only the active mode's fields are validated; the other pair's values are ignored.
		if (skssqJrb.isSelected()) {
			if (StringUtils.isBlank(sdqqjcstr) && StringUtils.isBlank(sdqzjcstr)) {
				JCMessageBox.createInformationMessageBox(this, "查询", "税款所属期起、税款所属期止不能全部为空。").open();
				return null;
			} else if (StringUtils.isNotBlank(sdqqjcstr) && StringUtils.isBlank(sdqzjcstr)) {
				JCMessageBox.createInformationMessageBox(this, "查询", "税款所属期止不能为空。").open();
				return null;
			} else if (StringUtils.isNotBlank(sdqzjcstr) && StringUtils.isBlank(sdqqjcstr)) {
				JCMessageBox.createInformationMessageBox(this, "查询", "税款所属期起不能为空。").open();
				return null;
			} else if (StringUtils.isNotBlank(sdqqjcstr) && !sdqqjcstr.endsWith("01")) {
				JCMessageBox.createInformationMessageBox(this, "查询", "税款所属期起必须为每月的第一天。").open();
				return null;
			}
			if (StringUtils.isNotBlank(sdqzjcstr)) {
				// The end date must be the last day of its month. getActualMaximum gives 30 for a
				// 30-day month, so day 29 there is rejected; in February the limit is 28 or 29,
				// depending on the year.
				int date = sdqzjc.getDate().getActualMaximum(Calendar.DATE);
				if (date != sdqzjc.getDate().get(Calendar.DATE)) {
					JCMessageBox.createInformationMessageBox(this, "查询", "税款所属期止必须为每月的最后一天。").open();
					return null;
				}
			}
			// Reached only with both dates filled, since every blank case has already returned.
			if (sdqzjc.getDate().before(sdqqjc.getDate())) {
				JCMessageBox.createInformationMessageBox(this, "查询", "税款所属期止不能小于税款所属期起。").open();
				return null;
			}
		} else if (sbrqJrb.isSelected()) {
			if (StringUtils.isBlank(sbrqqstr) && StringUtils.isBlank(sbrqzstr)) {
				JCMessageBox.createInformationMessageBox(this, "查询", "申报日期起、申报日期止不能全部为空。").open();
				return null;
			} else if (StringUtils.isNotBlank(sbrqqstr) && StringUtils.isBlank(sbrqzstr)) {
				JCMessageBox.createInformationMessageBox(this, "查询", "申报日期止不能为空。").open();
				return null;
			} else if (StringUtils.isNotBlank(sbrqzstr) && StringUtils.isBlank(sbrqqstr)) {
				JCMessageBox.createInformationMessageBox(this, "查询", "申报日期起不能为空。").open();
				return null;
			}
			// Unlike tax-period mode, any day of the month is accepted here.
			if (sbrqzjc.getDate().before(sbrqqjc.getDate())) {
				JCMessageBox.createInformationMessageBox(this, "查询", "申报日期止不能小于申报日期起。").open();
				return null;
			}
		}
		// 按所选日期条件筛选未清缴税费信息
		List<NsrwqjxxGridlb> totallist = null;
		if (skssqJrb.isSelected()) {
			totallist = mergeList(1, sdqqjc.getDate(), sdqzjc.getDate());
		} else if (sbrqJrb.isSelected()) {
			totallist = mergeList(2, sbrqqjc.getDate(), sbrqzjc.getDate());
		}
		// The table is filled even when the list is null or empty, which clears earlier results.
		pagingTable.setPageData(totallist);
		if (kjbj != 1) {
			if (totallist == null || totallist.isEmpty()) {
				// The loading display is hidden first, then the notice lists the likely reasons
				// for finding no records.
				loading.setVisible(false);
				JCMessageBox
						.createInformationMessageBox(this, "查询",
								"当前查询日期未查询到未清缴记录。可能原因有："+ "<BR/>" + "1.该所得期已全部缴款完成，请在<font color='red'>【查询打印】－－【缴款情况查询】</font>中查询确认；"
										+ "<BR/>" + "2.该所得期申报记录已作废；" + "<BR/>" + "3.该所得期零申报，无需缴款。")
						.open();
			}
			kjbj = 0;
		}
		// Always returns null; notices are opened directly rather than returned to the worker.
		return null;
	}

	/**
	 * 查询三方协议并打开缴款协议选择窗口
	 */
	public JCMessageBox jkprocess() {
		loading.setProcessInfo("正在查询三方协议号，请稍候。。。");
		// This service lookup runs inside the worker while the message above is shown.
		List<SfxyxxGridlb> sfxylist = GrsdsJkUtil.querySfxy();
		if (sfxylist != null && !sfxylist.isEmpty()) {
			// The checked rows are gathered again here rather than passed in, so the list matches
			// the table at the moment the worker runs.
			Iterator<NsrwqjxxGridlb> it = (Iterator<NsrwqjxxGridlb>) pagingTable.getData().iterator();
			List<NsrwqjxxGridlb> temp = new ArrayList<NsrwqjxxGridlb>();
			while (it.hasNext()) {
				NsrwqjxxGridlb lb = it.next();
				if (lb.getSelect()) {
					temp.add(lb);
				}
			}
			loading.setVisible(false);
			// The selection dialog gets the checked records and the agreement list, with this
			// frame as its owner.
			new XzsfxyDialog(this, temp, sfxylist);
		} else {
			// A null or empty agreement list stops here, and no payment dialog opens.
			JCMessageBox.createErrorMessageBox(this, "查询三方协议号失败", "未查询到三方协议信息，请确认是否已签署三方协议或稍候重试！").open();
		}
		return null;
	}

	/**
	 * 获取未清缴税费信息，按税款所属期(type为1)或申报日期筛选
	 */
	private List<NsrwqjxxGridlb> mergeList(int type, Calendar rqq, Calendar rqz) {
		// Each call fetches the full unpaid list again and filters it locally. A null or empty
		// result yields null, which cxProcess treats as no records.
		List<NsrwqjxxGridlb> lbs = GrsdsCxUtil.cxWqjsf();
		if (lbs == null || lbs.isEmpty()) {
			return null;
		}
		// 比较所得期止含时分秒
		rqz.set(Calendar.HOUR_OF_DAY, rqz.getActualMaximum(Calendar.HOUR_OF_DAY));
		rqz.set(Calendar.MINUTE, rqz.getActualMaximum(Calendar.MINUTE));
		rqz.set(Calendar.SECOND, rqz.getActualMaximum(Calendar.SECOND));
		List<NsrwqjxxGridlb> temp = new ArrayList<NsrwqjxxGridlb>();
		for (NsrwqjxxGridlb lb : lbs) {
			Calendar skssqq = Calendar.getInstance();
			Calendar skssqz = Calendar.getInstance();
			skssqq.setTime(DateUtil.toDate(lb.getSkssqq()));
			skssqz.setTime(DateUtil.toDate(lb.getSkssqz()));
			Calendar sbrq = Calendar.getInstance();
			sbrq.setTime(DateUtil.toDate(lb.getNssbrq()));
			// Mode 1 keeps records whose whole tax period lies inside the range: the start is not
			// before rqq and the end is not after rqz. The other mode keeps records whose
			// declaration date lies in the range, with both ends included.
			if (type == 1) {
				if (rqq.getTime().getTime() <= skssqq.getTime().getTime()
						&& rqz.getTime().getTime() >= skssqz.getTime().getTime()) {
					// Blank amounts count as zero. Non-numeric text makes Double.valueOf throw
					// NumberFormatException.
					double ybtse = StringUtils.isBlank(lb.getYbtse()) ? 0d : Double.valueOf(lb.getYbtse());
					double yjse = StringUtils.isBlank(lb.getYjse()) ? 0d : Double.valueOf(lb.getYjse());
					// 应补退 - 累计已缴 = 未完税费
					String wjse = new BigDecimal(ybtse - yjse).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
					lb.setWjse(wjse);
					// The record objects from the service are changed in place, with their dates
					// reformatted for display before they reach the table.
					lb.setSkssqq(DateUtil.format(DateUtil.toDate(lb.getSkssqq())));
					lb.setSkssqz(DateUtil.format(DateUtil.toDate(lb.getSkssqz())));
					lb.setNssbrq(DateUtil.format(DateUtil.toDate(lb.getNssbrq())));
					temp.add(lb);
				}
			} else {
				if (rqq.getTime().getTime() <= sbrq.getTime().getTime()
						&& rqz.getTime().getTime() >= sbrq.getTime().getTime()) {
					double ybtse = StringUtils.isBlank(lb.getYbtse()) ? 0d : Double.valueOf(lb.getYbtse());
					double yjse = StringUtils.isBlank(lb.getYjse()) ? 0d : Double.valueOf(lb.getYjse());
					// 应补退 - 累计已缴 = 未完税费
					String wjse = new BigDecimal(ybtse - yjse).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
					lb.setWjse(wjse);
					lb.setSkssqq(DateUtil.format(DateUtil.toDate(lb.getSkssqq())));
					lb.setSkssqz(DateUtil.format(DateUtil.toDate(lb.getSkssqz())));
					lb.setNssbrq(DateUtil.format(DateUtil.toDate(lb.getNssbrq())));
					temp.add(lb);
				}
			}
		}
		// Records keep the service's order. An empty list means records existed but none matched
		// the range.
		return temp;
	}

	public int getKjbj() {
		return kjbj;
	}

	public void setKjbj(int kjbj) {
		this.kjbj = kjbj;
	}
}
