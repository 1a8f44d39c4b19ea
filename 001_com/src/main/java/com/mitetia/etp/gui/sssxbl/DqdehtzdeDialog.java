/*
 * Shows a modal, fixed-size notice that the taxpayer has arrears, unpaid fees or unfiled returns,
 * with two read-only tables built once in the constructor. Each table row is read from the XML
 * text of a VtdSelectResultWrapper by XPath queries: paths under /qsqfxx fill the unpaid table and
 * paths under /wsbxx fill the unfiled one. A nested renderer wraps long cell text and grows each
 * row to fit its tallest cell. open blocks while the dialog is up and then returns params, which
 * the close box resets to null. A static list shared by every instance is emptied through gc.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.MainFrame;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class DqdehtzdeDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 7970725369091955976L;
	final String SAVEMETHODNAME = "saveDataButton";
	final String CANCELMETHODNAME = "cancelButton";
	final String SEARCHMETHODNAME = "searchButton";

	/**
	 * Static, so a single list is shared by all dialogs and outlives them; within this class only
	 * gc, via clearList, empties it.
	 */
	public static List<Map<String, String>> listSbfcx = new ArrayList<Map<String, String>>();


	private String sxdm;
	
	/**
	 * Value handed back by open; the window-closing handler sets it to null before disposing.
	 */
	private String[] params;

	public DqdehtzdeDialog(MainFrame frame,List<VtdSelectResultWrapper> qsqfxxsXml,List<VtdSelectResultWrapper> wsbxxsXml, String sxdm) {
		// APPLICATION_MODAL makes setVisible(true) in open block until the dialog is hidden or
		// disposed.
		super(frame,Dialog.ModalityType.APPLICATION_MODAL);
		setTitle("税务状态");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
		setSize(new Dimension(560, 515));
		// Closing is routed through the window listener below, so params is reset before the
		// dialog is disposed.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setLocationRelativeTo(frame);
		setResizable(false);
		this.sxdm = sxdm;
		initUI(qsqfxxsXml, wsbxxsXml);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				DqdehtzdeDialog.this.params = null;
				DqdehtzdeDialog.this.dispose();
			}
		});
	}

	private void initUI(List<VtdSelectResultWrapper> qsqfxxsXml,List<VtdSelectResultWrapper> wsbxxsXml) {
		JPanel mainPane = new JPanel();
		mainPane.setBorder(new EmptyBorder(2, 0, 0, 30));
		mainPane.setBackground(new Color(255, 255, 255, 200));
		mainPane.setLayout(new FlowLayout(10, 10, 10));
		//提示
		JLabel tipLabel = new JLabel("您的税务处于欠税、欠费或者未申报状态，请联系税务管理员处理！");
		tipLabel.setPreferredSize(new Dimension(650, 20));
		tipLabel.setFont(new java.awt.Font("宋体", 0, 15));
		tipLabel.setForeground(Color.red);
		mainPane.add(tipLabel);
		
		//未缴款
		JLabel unpaidLabel = new JLabel("纳税人未缴款情况：");
		unpaidLabel.setPreferredSize(new Dimension(530, 20));
		unpaidLabel.setFont(new java.awt.Font("宋体", 0, 15));

		String[] columnNames = new String[] { "管理机关", "征收项目", "征收品目", "未缴金额"};
		Object[][] data = new Object[0][4];

		// With null or empty input the zero-row array stays, and the table shows only its headers.
		if (qsqfxxsXml != null && qsqfxxsXml.size() > 0) {
			data = new Object[qsqfxxsXml.size()][4];
			// One try wraps the whole loop, so a failing query stops filling at that row: earlier
			// rows keep their values and later rows stay null.
			try {
				for (int i = 0; i < qsqfxxsXml.size(); i++) {
					VtdSelectResultWrapper temp = qsqfxxsXml.get(i);
					// Each column value comes from its own XPath query on the fragment text and is
					// cast to String.
					String gljgdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/qsqfxx/gljgdm");
					String zsxm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/qsqfxx/zsxm");
					String zspm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/qsqfxx/zspm");
					String wjje = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/qsqfxx/wjje");


					// 遍历一次查询结果的数据，赋值给data
					String[] qsqfxx = { gljgdm, zsxm, zspm, wjje};
					for (int j = 0; j < 4; j++) {
						data[i][j] = qsqfxx[j];
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 查询出错
			}
		}
		JTable table = new JTable(data, columnNames);

		table.setPreferredScrollableViewportSize(new Dimension(520, 150));
		// A disabled table takes no selection or editing, so it only displays the data.
		table.setEnabled(false);
		table.getTableHeader().setReorderingAllowed(false);
		//激活多行显示
		table.setDefaultRenderer(Object.class, new TableCellTextAreaRenderer());
		DefaultTableCellRenderer cell = new DefaultTableCellRenderer();
        cell.setHorizontalAlignment(SwingConstants.RIGHT);

        //调整表格的单元格格式
		table.getColumn("未缴金额").setCellRenderer(cell);
		table.getColumn("未缴金额").setPreferredWidth(100);
		table.getColumn("未缴金额").setMaxWidth(100);
		table.getColumn("未缴金额").setMinWidth(100); 
		//调整表格的字体
		table.getTableHeader().setFont(new java.awt.Font("宋体", 0, 15));
		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.setViewportView(table);

		mainPane.add(unpaidLabel);
		mainPane.add(scrollPane_1);
		this.add(mainPane, BorderLayout.CENTER);
		
		//未申报
		String[] columnNames2 = new String[] {"管理机关", "征收项目", "征收品目"};
		Object[][] data2 = new Object[0][3];

		// Same filling as the unpaid table, with three XPath fields per row under /wsbxx.
		if (wsbxxsXml != null && wsbxxsXml.size() > 0) {
			data2 = new Object[wsbxxsXml.size()][4];
			try {
				for (int i = 0; i < wsbxxsXml.size(); i++) {
					VtdSelectResultWrapper temp = wsbxxsXml.get(i);
					String gljgdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wsbxx/gljgdm");
					String zsxm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wsbxx/zsxm");
					String zspm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wsbxx/zspm");

					// 遍历一次查询结果的数据，赋值给data
					String[] qsqfxx = { gljgdm, zsxm, zspm};
					for (int j = 0; j < 3; j++) {
						data2[i][j] = qsqfxx[j];
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 查询出错
			}
		}
		JLabel unfiledLabel = new JLabel("纳税人未申报情况：");
		unfiledLabel.setPreferredSize(new Dimension(530, 20));
		unfiledLabel.setFont(new java.awt.Font("宋体", 0, 15));
		JTable table2 = new JTable(data2, columnNames2);

		table2.setPreferredScrollableViewportSize(new Dimension(520, 150));
		table2.setEnabled(false);
		table2.getTableHeader().setReorderingAllowed(false);
		//激活多行显示
		table2.setDefaultRenderer(Object.class, new TableCellTextAreaRenderer());
				
		//调整表格的字体
		table2.getTableHeader().setFont(new java.awt.Font("宋体", 0, 15));
		
		
		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setViewportView(table2);

		mainPane.add(unfiledLabel);
		mainPane.add(scrollPane_2);
		this.add(mainPane, BorderLayout.CENTER);

	} 
	
	/**
	 * Renders a cell as a word-wrapping text area and sets the row height so that the longest text
	 * in the row fits.
	 */
	class TableCellTextAreaRenderer extends JTextArea implements TableCellRenderer {
        public TableCellTextAreaRenderer() {
                 this.setLineWrap(true);
                 this.setWrapStyleWord(true);
                 this.setFont(new java.awt.Font("宋体", 0, 14));
       }
   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	   	int maxPreferredHeight = 0;
           // Runs on every cell render, so each row's height is recomputed from all of its cells
           // each time one of them is drawn.
           for (int i = 0; i < table.getColumnCount(); i++) {
                   // Each cell in the row is measured at the width of its own column, so the
                   // height found does not depend on which cell triggers the render.
                   this.setText(table.getValueAt(row, i) + "");                
                   this.setSize(table.getColumnModel().getColumn(i).getWidth(), 0);
                   maxPreferredHeight = Math.max(maxPreferredHeight,this.getPreferredSize().height);
                   // Heights under 20 are raised to 21: a row whose tallest cell measures 17 gets
                   // 21 pixels, while a measured 20 or more is kept.
                   if(maxPreferredHeight<20){
                          maxPreferredHeight = 21;
                   }
           }
           // setRowHeight makes the table resize and repaint, so it is called only when the height
           // actually changes; otherwise every render would trigger another repaint.
           if (table.getRowHeight(row) != maxPreferredHeight) {
                   table.setRowHeight(row, maxPreferredHeight);
           }
           // The loop left the last column's text in the component, so this cell's own value is
           // restored, with null shown as empty.
           this.setText(value == null ? "" : value.toString());
            return this;
       }
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		return;
	}

	/**
	 * Empties the shared static list before disposing the dialog.
	 */
	public void cancelButton(ActionEvent event) {
		gc();
		this.dispose();
	}

	/**
	 * Returns the trimmed text, or "" for null, any-case "null" or "<NULL>"; for example " 12 "
	 * gives "12" and "NULL" gives "".
	 */
	public static String validateToStr(String obj) {
        if (obj != null && !"null".equalsIgnoreCase(obj) && !"Null".equals(obj)
                        && !"<NULL>".equals(obj)) {
                return (obj.toString().trim());
        } else {
                return ("");
        }

   }
	/**
	 * Static, so calling it clears the list for every instance, not only this one.
	 */
	public static void gc() {
		clearList(listSbfcx);

	}

	/**
	 * Null or already-empty lists are left untouched.
	 */
	private static void clearList(@SuppressWarnings("rawtypes") List list) {
		if (list != null && !list.isEmpty()) {
			list.clear();
		}

	}

	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	/**
	 * Blocks here until the modal dialog is hidden or disposed, then returns params as it stands
	 * at that moment.
	 */
	public String[] open() {
		setVisible(true);
		return params;
	}
}
