/*
 * Keeps two static arrays of twenty column-visibility flags, one per table, and loads them once at
 * class initialization from a comma-separated properties file in the user directory, writing
 * defaults back when the file is missing or incomplete. Opening the dialog picks a table from the
 * owning pane's selected tab and lists its column names as check boxes that toggle a private copy
 * of the flags. 确定 copies both private arrays into the shared ones, resizes the chosen table's
 * columns and rewrites the file; 取消 just disposes. The constructor shows the modal dialog itself,
 * so it returns only after the dialog closes.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etax.common.FileUtil;

import craky.componentc.JCDialog;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * 显示列设置弹出框
 * 
 */
public class XslszDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = -9149690365355605059L;

	private XxwhPane frame;
	private JPanel contentPane;
	private JMButton conformBut;
	private JMButton cancelBut;
	private int type;
	private JCRadioButton qxRdBut;
	private JList list;

	/**
	 * Index i matches column i of the name and width arrays the pane returns; true means the
	 * column is shown.
	 */
	public static boolean[] displayColumns_GN = new boolean[20]; // 是否显示表格对应的某列
	public static boolean[] displayColumns_GW = new boolean[20]; // 是否显示表格对应的某列

	static {
		// 以下是默认值
		for (int i = 0; i < displayColumns_GN.length; i++) {
			displayColumns_GN[i] = true;
		}
		for (int i = 0; i < displayColumns_GW.length; i++) {
			displayColumns_GW[i] = true;
		}
		// 读取设置文件恢复最后一次设置信息
		File file = new File(GrsdsConst.USER_DIR + GrsdsConst.FILE_SEP + "displaycolumn_config" + ".properties");
		// Expected content is tokens such as "NJ" or "WJ" followed by exactly twenty digits,
		// separated by commas; a '0' hides that column, and any other character leaves it at the
		// default true.
		if (file.exists()) {
			String content = FileUtil.fileToString(file.getPath(), "UTF-8");
			String[] token = content.split(",");
			// These record whether a well-formed token of each kind was read; if either stays
			// false, the content is completed and saved below.
			boolean NJ = false, WJ = false;
			for (String str : token) {
				if (str.startsWith("NJ")) {
					String bm = str.substring(2);
					if (bm.length() == displayColumns_GN.length) {// 如果长度不等，那么采用默认,将默认设置保存至配置文件中
						NJ = true;
						for (int i = 0; i < displayColumns_GN.length; i++) {
							if (bm.charAt(i) == '0') {
								displayColumns_GN[i] = false; // 存储，控制列的显示与隐藏
							}
						}
					} else {
						StringBuilder sb = new StringBuilder("NJ");
						for (int i = 0; i < displayColumns_GN.length; i++) {
							sb.append('1');
						}
						// A token of the wrong length, for example "NJ101", is replaced in the
						// text by "NJ" plus twenty '1's, so that table shows every column.
						content = content.replaceAll(str, sb.toString());
					}
				} else if (str.startsWith("WJ")) {
					String bm = str.substring(2);
					if (bm.length() == displayColumns_GW.length) {// 如果长度不等，那么采用默认,将默认设置保存至配置文件中
						WJ = true;
						for (int i = 0; i < displayColumns_GW.length; i++) {
							if (bm.charAt(i) == '0') {
								displayColumns_GW[i] = false; // 存储，控制列的显示与隐藏
							}
						}
					} else {
						StringBuilder sb = new StringBuilder("WJ");
						for (int i = 0; i < displayColumns_GW.length; i++) {
							sb.append('1');
						}
						content = content.replaceAll(str, sb.toString());
					}
				}
			}
			// A malformed token was already replaced above, so contains still finds it and nothing
			// is appended, but the corrected text is still saved here.
			if (!(NJ && WJ)) { // 如果文件中没有NJ或者WJ描述时自动添加
				if (!content.contains("NJ")) {
					StringBuilder sb = new StringBuilder(",NJ");
					for (int i = 0; i < displayColumns_GN.length; i++) {
						sb.append('1');
					}
					content = content + sb.toString();
				}
				if (!content.contains("WJ")) {
					StringBuilder sb = new StringBuilder(",WJ");
					for (int i = 0; i < displayColumns_GW.length; i++) {
						sb.append('1');
					}
					content = content + sb.toString();
				}
				FileUtil.stringToFile(content, file.getPath(), "UTF-8");
			}
		} else {
			// With no file, the arrays keep their all-true defaults and the file is created as
			// "NJ" plus twenty ones, then ",WJ" plus twenty ones.
			StringBuilder sb = new StringBuilder("NJ");
			for (int i = 0; i < displayColumns_GN.length; i++) {
				sb.append('1');
			}
			sb.append(",WJ");
			for (int i = 0; i < displayColumns_GW.length; i++) {
				sb.append('1');
			}
			FileUtil.stringToFile(sb.toString(), file.getPath(), "UTF-8");
		}
	}

	/** The dialog's copies of the flags: the list edits these, 确定 writes them to the static ones. */
	private boolean[] shownColumns_GN = displayColumns_GN.clone();
	/**
	 * Field initializers run before the constructor body, so both copies hold the shared flags as
	 * they were when the dialog opened.
	 */
	private boolean[] shownColumns_GW = displayColumns_GW.clone();

	public XslszDialog(XxwhPane frame) {
		super(frame.getFrame());

		this.frame = frame;

		setModal(true);
		setTitle("显示列设置");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		setBounds(450, 200, 400, 500);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// Tab 0 selects the GN names, flags and table, and tab 1 the GW ones; every later branch
		// tests this value.
		type = frame.getTabPane().getSelectedIndex();

		initContentPane();
		getContentPane().add(contentPane, BorderLayout.CENTER);

		// Because the dialog is modal, this call blocks until dispose is called.
		setVisible(true);
	}

	private void initContentPane() {
		contentPane = new JPanel();
		// With a null layout, each child panel is placed by its own setBounds.
		contentPane.setLayout(null);

		JPanel drfsPane = new JPanel();
		drfsPane.setLayout(new GridLayout(1, 1, 0, 0));
		drfsPane.setBounds(20, 10, 355, 410);
		TitledBorder title = new TitledBorder("请勾选要显示的列");
		title.setTitleFont(UIUtil.getDefaultFont());
		drfsPane.setBorder(title);

		if (type == 0) {
			list = new JList(frame.getColumnNames_GN());
		} else if (type == 1) {
			list = new JList(frame.getColumnNames_GW());
		}

		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event) {
				JList list = (JList) event.getSource();
				// locationToIndex returns the nearest row, so a click below the last row toggles
				// the last one.
				int index = list.locationToIndex(event.getPoint());
				if (type == 0) {
					// Clicks change the dialog's copy; Cancel disposes the dialog and leaves the
					// shared flags as they were.
					shownColumns_GN[index] = !shownColumns_GN[index];
				} else if (type == 1) {
					shownColumns_GW[index] = !shownColumns_GW[index];
				}
				// The flags are not part of the list model, so the list must be repainted for the
				// renderer to show the new tick.
				list.repaint();
			}
		});
		list.setCellRenderer(new ListCellRenderer() {
			// One check box is reused for every cell; its tick comes only from the flag copy, not
			// from the list selection.
			private JCheckBox component = new JCheckBox();
			private Color blue = new Color(192, 226, 247);

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				if (isSelected) {
					component.setBackground(blue);
				} else {
					component.setBackground(Color.WHITE);
				}
				component.setText(value.toString());
				if (type == 0) {
					component.setSelected(shownColumns_GN[index]);
				} else if (type == 1) {
					component.setSelected(shownColumns_GW[index]);
				}
				return component;
			}
		});
		drfsPane.add(new JScrollPane(list));

		contentPane.add(drfsPane);

		JPanel btnsPane = new JPanel();
		btnsPane.setLayout(new LineLayout(30, 0, 0, 10, 0, 10, 10, 0));
		btnsPane.setBounds(25, 420, 400, 50);

		qxRdBut = new JCRadioButton("全选");
		qxRdBut.setActionCommand("QX");
		qxRdBut.addActionListener(this);
		qxRdBut.setPreferredSize(new Dimension(45, 27));
		conformBut = new JMButton("确定");
		conformBut.setActionCommand("CONFIRM");
		conformBut.addActionListener(this);
		conformBut.setPreferredSize(new Dimension(60, 27));
		cancelBut = new JMButton("取消");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this);
		cancelBut.setPreferredSize(new Dimension(60, 27));

		btnsPane.add(qxRdBut, "Start");
		btnsPane.add(conformBut, "Start");
		btnsPane.add(cancelBut, "Start");

		contentPane.add(btnsPane);

		// In a group of one, 全选 stays ticked once clicked; clicking it again fires the action
		// again but cannot untick it.
		ButtonGroup btns = new ButtonGroup();
		btns.add(qxRdBut);
	}

	public void actionPerformed(ActionEvent event) {
		if ("CONFIRM".equals(event.getActionCommand())) {
			// The copy for the other tab was never edited, so copying it back leaves those flags
			// as they were when the dialog opened.
			System.arraycopy(shownColumns_GN, 0, displayColumns_GN, 0, displayColumns_GN.length);
			System.arraycopy(shownColumns_GW, 0, displayColumns_GW, 0, displayColumns_GW.length);
			if (type == 0) {
				for (int i = 0; i < displayColumns_GN.length; i++) {
					if (displayColumns_GN[i]) { // true时显示
						String[] columns_name = frame.getColumnNames_GN();
						int[] columns_width = frame.getColumnWidths_GN();
						// getColumn looks the column up by its identifier, which here must equal
						// the header name from the pane.
						TableColumn column = frame.getGnTable().getTable().getColumn(columns_name[i]);
						column.setMinWidth(columns_width[i]);
						column.setPreferredWidth(columns_width[i]);
						column.setMaxWidth(columns_width[i] * 2);
						// The three setters run twice because TableColumn clamps the preferred
						// width into [min, max]; on a column that was hidden, max is still 0
						// during the first pass, so the preferred width only sticks the second
						// time. For a width of 80, the column ends at min 80, preferred 80 and max
						// 160.
						column.setMinWidth(columns_width[i]);
						column.setPreferredWidth(columns_width[i]);
						column.setMaxWidth(columns_width[i] * 2);
					} else {
						String[] columns_name = frame.getColumnNames_GN();
						TableColumn column = frame.getGnTable().getTable().getColumn(columns_name[i]);
						// Setting min and max to 0 forces the column to zero width, which hides it
						// while keeping it in the table.
						column.setMinWidth(0);
						column.setMaxWidth(0);
					}

				}
			} else {
				if (type == 1) {
					for (int i = 0; i < displayColumns_GW.length; i++) {
						if (displayColumns_GW[i]) { // true时显示
							String[] columns_name = frame.getColumnNames_GW();
							int[] columns_width = frame.getColumnWidths_GW();
							TableColumn column = frame.getGwTable().getTable().getColumn(columns_name[i]);
							column.setMinWidth(columns_width[i]);
							column.setPreferredWidth(columns_width[i]);
							column.setMaxWidth(columns_width[i] * 2);
							column.setMinWidth(columns_width[i]);
							column.setPreferredWidth(columns_width[i]);
							column.setMaxWidth(columns_width[i] * 2);
						} else {
							String[] columns_name = frame.getColumnNames_GW();
							TableColumn column = frame.getGwTable().getTable().getColumn(columns_name[i]);
							column.setMinWidth(0);
							column.setMaxWidth(0);
						}
					}
				}
			}

			// If every column but the third is shown, this builds "NJ11" followed by "0" and then
			// seventeen '1's.
			StringBuilder NJ = new StringBuilder("NJ");
			for (int i = 0; i < displayColumns_GN.length; i++) {
				NJ.append(displayColumns_GN[i] ? '1' : '0');
			}
			StringBuilder WJ = new StringBuilder("WJ");
			for (int i = 0; i < displayColumns_GW.length; i++) {
				WJ.append(displayColumns_GW[i] ? '1' : '0');
			}
			File file = new File(GrsdsConst.USER_DIR + GrsdsConst.FILE_SEP + "displaycolumn_config" + ".properties");	
			String content = FileUtil.fileToString(file.getPath(), "UTF-8");
			// Each NJ or WJ token in the saved text is replaced by the new one, and any other
			// tokens are kept; the static block has already made sure both kinds are present.
			String[] token = content.split(",");
			for (String str : token) {
				if (str.startsWith("NJ")) {
					content = content.replaceAll(str, NJ.toString());
				} else if (str.startsWith("WJ")) {
					content = content.replaceAll(str, WJ.toString());
				}
			}
			FileUtil.stringToFile(content, file.getPath(), "UTF-8");
			
			// Disposing ends the modal wait, so the constructor that opened the dialog returns
			// here.
			this.dispose();
		} else if ("CANCEL".equals(event.getActionCommand())) {
			this.dispose();
		} else if ("QX".equals(event.getActionCommand())) {
			// Select-all only sets the dialog's copy of the flags and repaints; the table changes
			// only when Confirm is pressed.
			if (type == 0) {
				for (int i = 0; i < shownColumns_GN.length; i++) {
					shownColumns_GN[i] = true;
				}
				list.repaint();
			} else {
				if (type == 1) {
					for (int i = 0; i < shownColumns_GW.length; i++) {
						shownColumns_GW[i] = true;
					}
					list.repaint();
				}
			}
		}

	}

	/**
	 * Returns the owning pane, not the window that was passed to the superclass.
	 */
	public XxwhPane getFrame() {
		return frame;
	}

	public void setFrame(XxwhPane frame) {
		this.frame = frame;
	}
}
