package com.mitetia.etp.gui.setting;

import craky.componentc.JCPopupMenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 颜色选择弹出框：鼠标移过色块时为当前颜色（预览，触发 action），单击色块选定并关闭；
 * 未单击色块就关闭时为取消，选定颜色仍为打开前的颜色
 */
public class ColorChooserPopup extends JCPopupMenu {

	private static final long serialVersionUID = -1630409640312407683L;

	/**
	 * 40 colours in 8 columns give a grid of 5 rows.
	 */
	private static final int[] PALETTE = { 0x000000, 0x993300, 0x333300, 0x003300, 0x003366, 0x000080,
			0x333399, 0x333333, 0x800000, 0xFF6600, 0x808000, 0x008000, 0x008080, 0x0000FF, 0x666699,
			0x808080, 0xFF0000, 0xFF9900, 0x99CC00, 0x339966, 0x33CCCC, 0x3366FF, 0x800080, 0x969696,
			0xFF00FF, 0xFFCC00, 0xFFFF00, 0x00FF00, 0x00FFFF, 0x00CCFF, 0x993366, 0xC0C0C0, 0xFF99CC,
			0xFFCC99, 0xFFFF99, 0xCCFFCC, 0xCCFFFF, 0x99CCFF, 0xCC99FF, 0xFFFFFF };

	/** 当前颜色改变时执行 */
	private Action action;

	/** 选定的颜色 */
	private Color color;

	/** 当前（鼠标所指）的颜色 */
	private Color currentColor;

	private boolean canceled;

	public ColorChooserPopup(Color color, Action action) {
		this.action = action;
		this.color = color;
		this.currentColor = color;
		// Zero rows lets GridLayout compute the row count from the number of cells. There is a 2px
		// gap between cells.
		JPanel grid = new JPanel(new GridLayout(0, 8, 2, 2));
		grid.setOpaque(false);
		grid.setBorder(new EmptyBorder(4, 4, 4, 4));
		for (int rgb : PALETTE) {
			grid.add(createCell(new Color(rgb)));
		}
		add(grid);
	}

	private JComponent createCell(final Color cellColor) {
		JLabel cell = new JLabel();
		cell.setOpaque(true);
		cell.setBackground(cellColor);
		cell.setPreferredSize(new Dimension(16, 16));
		cell.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		cell.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				// Hovering changes only currentColor. color keeps the prior selection, so closing
				// without a click leaves it unchanged.
				changeCurrentColor(cellColor);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				// color is set before the action fires, so a listener sees the new selection
				// through getColor as well as getCurrentColor.
				color = cellColor;
				canceled = false;
				changeCurrentColor(cellColor);
				setVisible(false);
			}
		});
		return cell;
	}

	private void changeCurrentColor(Color newColor) {
		currentColor = newColor;
		if (action != null) {
			// Fires on hover and on click alike. The source is this popup and the command is null,
			// so listeners must read the colours from the popup.
			action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		}
	}

	/**
	 * 设置选定的颜色；current为true时当前颜色也设为该颜色。之后未选定新颜色就关闭即为取消
	 */
	public void setColor(Color color, boolean current) {
		this.color = color;
		if (current) {
			this.currentColor = color;
		}
		// canceled stays true until a cell is clicked, so callers call setColor before each
		// showing. Before any setColor, isCanceled is false.
		this.canceled = true;
	}

	public Color getColor() {
		return color;
	}

	public Color getCurrentColor() {
		return currentColor;
	}

	public boolean isCanceled() {
		return canceled;
	}
}
