/*
 * Shows a document-modal dialog with a header panel, a paged table of declaration records and a
 * red notice at the bottom. The constructor builds these parts in order and then shows the dialog,
 * so it blocks until the dialog closes. The column classes tell the page table which renderer to
 * use per column, and the button columns send clicks to SbfZfsbAction. pageTable is static so that
 * updateTable, called after a successful void, can reload the rows: it queries the period's
 * records, keeps those with sbfsDm "32" and pushes them into the table.
 */
package com.mitetia.etp.gui.sb.sbf.zfsb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.sb.sbf.SbfHeadMsgComponent;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.WbSbxxVO;
import com.mitetia.etp.gui.sb.sbf.wb.SbglToolkit;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 社保费作废申报
 * 
 */
public class SbfZfsbFrame extends JCDialog {
	private Window frame; // 主窗口
	private EmptyComponent panel; // 待作废申报信息
	private EmptyComponent infocom; // 信息
	private EmptyComponent menuBar; // 工具条
	/**
	 * This field is static so updateTable can reach it without an instance, and each new dialog
	 * replaces the table used by earlier ones.
	 */
	private static JMPageTable pageTable; // 列表
	private List<WbSbxxVO> list; // 列表数据
	private JCLabel warningLabel; // 警告

	public SbfZfsbFrame(Window frame, List<WbSbxxVO> list) {
		super(frame, "社保申报作废", Dialog.ModalityType.DOCUMENT_MODAL);
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setMinimumSize(new Dimension(950, 600));
		setResizable(false);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);// DISPOSE_ON_CLOSE
		setLocationRelativeTo(frame);
		this.frame = frame;
		this.list = list;
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		initInfoPanel();
		// A failure while building the table is only printed, and the dialog still opens.
		try {
			initTablePane();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// panel holds the header in its south slot and sits at the top, the table fills the
		// centre, and the notice takes the bottom.
		add(panel, BorderLayout.NORTH);
		add(pageTable, BorderLayout.CENTER);
		initWaringLabel();
		// The dialog is document-modal, so this call blocks until it is closed, and everything
		// must be built before it.
		setVisible(true);
	}

	/**
	 * 待作废申报信息
	 */
	private void initInfoPanel() {
		infocom = new EmptyComponent();
		infocom.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));// 信息列表
		infocom.add(SbfHeadMsgComponent.getComponent(), "StartFill");
		panel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.LIGHT_GRAY));
		panel.add(infocom, BorderLayout.SOUTH);
	}

	private void initWaringLabel() {
		warningLabel = new JCLabel("说明：如果当月申报之后，发现申报数据有误，必须在当月作废掉该笔申报数据，否则在下月不允许作废。");
		warningLabel.setForeground(Color.RED);
		add(warningLabel, BorderLayout.SOUTH);
	}

	/**
	 * 列表
	 */
	private void initTablePane() {
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(36);
		// The order of these names fixes the column indexes the renderers test: 1, 3 and 4 are
		// formatted by SbfZfxxCellRender, and 5, 6 and 7 are the button columns.
		String columns_name[] = { "申报流水号", "申报日期", "费款所属期", "申报方式", "申报金额", "作废申报", "申报汇总表", "申报明细表" };
		Class<?> columnsClass[] = new Class<?>[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			switch (i) {
			case 1: // 申报日期
				columnsClass[i] = SbfZfxxCellRender.class;
				break;
			case 3:// 申报方式
				columnsClass[i] = SbfZfxxCellRender.class;
				break;
			case 4: // 申报金额
				columnsClass[i] = SbfZfxxCellRender.class;
				break;
			case 5:
				columnsClass[i] = SbfZfBtnCellRender.class;
				break;
			case 6:
				columnsClass[i] = SbfZfBtnCellRender.class;
				break;
			case 7:
				columnsClass[i] = SbfZfBtnCellRender.class;
				break;
			// Columns 0 and 2 fall through to here and use RowCenterRenderer.
			default:
				columnsClass[i] = RowCenterRenderer.class;
				break;
			}
		}
		// Each getter name lines up with a column by position, and the empty names sit on the
		// three button columns.
		String getMethodsName[] = { "getLsh", "getSbRq", "getKsny", "getSbfsDm", "getYjfe", "", "", "" };
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName, getPageTableData());
		pageTable.setRefreshVisible(false);
		int columnsWidth[] = { 150, 100, 100, 120, 80, 130, 130, 125 };
		int columnWidthModel[] = { 1, 1, 1, 1, 1, 1, 1, 1 };
		pageTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		// The table is given this object and a method name, so it can fetch its rows by calling
		// getPageTableData.
		pageTable.setObject(this, "getPageTableData");
		// With no sorter, view rows equal model rows, which the renderers' getRowDataOnViewAt
		// lookups rely on.
		pageTable.getTable().setRowSorter(null);
	}

	/**
	 * This method never returns null, because a missing list is replaced by an empty one that is
	 * also kept.
	 */
	public List<?> getPageTableData() {
		if (list == null) {
			list = new ArrayList<WbSbxxVO>();
		}
		return list;
	}

	public static void updateTable() {
		// ssq holds the start and end of the period, and each is formatted as six-digit year-month
		// text and then parsed to Long for the query.
		Date[] ssq = SbglToolkit.querySbglSsqNoRequest(CurrentUser.getDwsbdjxx().getSwgljgDm());
		String ssqq = DateUtil.format(ssq[0], "yyyyMM");
		String ssqz = DateUtil.format(ssq[1], "yyyyMM");
		try {
			List<WbSbxxVO> list = Sbfsb.getSbqk(CurrentUser.getNsrbm(), CurrentUser.getDwsbdjxx().getDwsbh(), CurrentUser
					.getDwsbdjxx().getSbgljgDm(), new Long(ssqq), new Long(ssqz));
			if (list != null && !list.isEmpty()) {
				// The loop walks backwards so that removing index i does not shift the rows still
				// to be checked. For example, with three records, removing index 2 and then index
				// 1 leaves index 0 where it was.
				for (int i = list.size() - 1; i >= 0; i--) {
					WbSbxxVO vo = list.get(i);
					// A record with a null sbfsDm throws here, the exception is caught below, and
					// the table is then not updated.
					if (!vo.getSbfsDm().equals("32")) {
						// 去掉非网报
						list.remove(i);
					}
				}
			}
			// A null result from getSbqk is passed on to the table unchanged.
			pageTable.setPageData(list);
			pageTable.updateTableByManipule();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
