/*
 * Renders table cells as a panel holding one label, with a bottom separator line, selection
 * shading and alignment chosen by column. The constructor registers the instance as the renderer
 * of the given column and gives that column a separate editor, so one object serves every row of
 * it.
 */
package com.mitetia.etp.gui.zgyh.render;

import com.mitetia.etp.gui.widget.MyTableCellEditor;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class XsyhmxTableRender extends JPanel implements TableCellRenderer, Serializable {

	private JCLabel label;
	private static final long serialVersionUID = 1L;

	public XsyhmxTableRender(TableColumn tc) {
		setLayout(new GridLayout());
		label = new JCLabel();
		add(label);

		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());

	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Each cell gets a light one-pixel bottom line that acts as a row separator.
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		if (isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.white);
		}
		// Only column 1 is left-aligned; columns 0 and 2 to 6 are centered, and any other index
		// keeps the alignment the previous cell left on the shared label.
		switch (column) {
		case 0:
			label.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 1:
			label.setHorizontalAlignment(SwingConstants.LEFT);
			break;
		case 2:
			label.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 3:
			label.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 4:
			label.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 5:
			label.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 6:
			label.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		}
		// Wrapping the value in html tags makes the label interpret markup inside it; a null value
		// shows as an empty cell.
		label.setText(value != null ? "<html>" + value.toString() + "</html>" : "");

		// The same panel is returned for every cell, so border, background, alignment and text are
		// all reset on each call above.
		return this;
	}

}
