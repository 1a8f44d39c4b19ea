/*
 * Serves as renderer and editor for a text column, wrapping each value in an HTML label so long
 * text can wrap. The constructor registers it on the given column. getCellEditorValue returns
 * null, so editing only shows the text and never changes the model.
 */
package com.mitetia.etp.gui.sfzh;

import craky.componentc.JCLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.commons.lang.StringUtils;

public class SfzhDefaultRender extends AbstractCellEditor implements
		TableCellEditor, TableCellRenderer {

	private static final long serialVersionUID = 1L;
	private JPanel renderPanel;
	/** editPanel */
	private JPanel editPanel;

	public SfzhDefaultRender(TableColumn tc) {

		tc.setCellEditor(this);
		tc.setCellRenderer(this);

	}

	/**
	 * The editor uses a fixed 200 by 50 label in the selected colour, and a null value shows as
	 * empty text.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		editPanel = new JPanel();
		editPanel.setLayout(new BorderLayout(1, 1));
		// 设置边框
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));

		// 设置面板背景色
		editPanel.setBackground(new Color(192, 226, 247));

		JCLabel content = new JCLabel();
		content.setLayout(new BorderLayout(1, 1));
		content.setText(value != null ? "<html>" + value.toString() + "</html>"
				: "");
		content.setPreferredSize(new Dimension(200, 50));

		editPanel.add(content, BorderLayout.NORTH);

		return editPanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		this.renderPanel = new JPanel();
		this.renderPanel.setBorder(new MatteBorder(0, 0, 1, 0,
				new Color(243, 243, 243)));
		this.renderPanel.setLayout(new BorderLayout(0, 0));
		if (isSelected) {
			this.renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			this.renderPanel.setBackground(Color.WHITE);
		}

		// The label is fixed to the current column width and the table row height, so the cell
		// never grows. Text longer than 30 characters is aligned to the top, so its first lines
		// stay visible when the wrapped text overflows the row.
		JCLabel content = new JCLabel();
		TableColumnModel columnModel = table.getColumnModel();
		int width = columnModel.getColumn(column).getWidth();
		int height = table.getRowHeight();
		content.setText(value != null ? "<html>" + value.toString() + "</html>"
				: "");
		content.setPreferredSize(new Dimension(width, height));
		content.setMaximumSize(new Dimension(width, height));
		content.setMinimumSize(new Dimension(width, height));
		if (value != null && StringUtils.isNotBlank(value.toString())
				&& value.toString().length() > 30) {
			content.setVerticalAlignment(SwingConstants.TOP);// 置顶
		}
		this.renderPanel.add(content, BorderLayout.NORTH);

		return this.renderPanel;
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}

}
