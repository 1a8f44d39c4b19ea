package com.mitetia.grsds.ui.widget;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 窗体边缘的拖动：鼠标移到边缘时显示改变大小的光标，按住拖动时改变窗体大小（窗体最大化时不处理）
 */
public class MouseMotionHandler extends MouseAdapter {

	/** 边缘的感应宽度 */
	private static final int EDGE = 5;

	private Frame frame;

	/** 当前的光标类型，即要拖动的边缘 */
	private int cursorType = Cursor.DEFAULT_CURSOR;

	/** 按下时鼠标的屏幕位置及窗体的位置大小 */
	private Point pressPoint;
	private Rectangle pressBounds;

	public MouseMotionHandler(Frame frame) {
		this.frame = frame;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// Maximized or fixed-size frames get the default cursor, which also disables resizing in
		// mouseDragged.
		if ((frame.getExtendedState() & Frame.MAXIMIZED_BOTH) != 0 || !frame.isResizable()) {
			cursorType = Cursor.DEFAULT_CURSOR;
		} else {
			int x = e.getX(), y = e.getY(), w = frame.getWidth(), h = frame.getHeight();
			// Within 5 px of an edge. Corners are checked before single sides, so they win.
			boolean left = x < EDGE, right = x >= w - EDGE, top = y < EDGE, bottom = y >= h - EDGE;
			if (top && left) {
				cursorType = Cursor.NW_RESIZE_CURSOR;
			} else if (top && right) {
				cursorType = Cursor.NE_RESIZE_CURSOR;
			} else if (bottom && left) {
				cursorType = Cursor.SW_RESIZE_CURSOR;
			} else if (bottom && right) {
				cursorType = Cursor.SE_RESIZE_CURSOR;
			} else if (top) {
				cursorType = Cursor.N_RESIZE_CURSOR;
			} else if (bottom) {
				cursorType = Cursor.S_RESIZE_CURSOR;
			} else if (left) {
				cursorType = Cursor.W_RESIZE_CURSOR;
			} else if (right) {
				cursorType = Cursor.E_RESIZE_CURSOR;
			} else {
				cursorType = Cursor.DEFAULT_CURSOR;
			}
		}
		frame.setCursor(Cursor.getPredefinedCursor(cursorType));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Keeps the resize cursor while a drag is in progress, even when the pointer leaves the
		// frame.
		if (pressPoint == null) {
			frame.setCursor(Cursor.getDefaultCursor());
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		pressPoint = e.getLocationOnScreen();
		// Every drag step starts from these press bounds, so the deltas do not add up across
		// events.
		pressBounds = frame.getBounds();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		pressPoint = null;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (pressPoint == null || cursorType == Cursor.DEFAULT_CURSOR) {
			return;
		}
		Point p = e.getLocationOnScreen();
		int dx = p.x - pressPoint.x, dy = p.y - pressPoint.y;
		Rectangle r = new Rectangle(pressBounds);
		Dimension min = frame.getMinimumSize();
		if (cursorType == Cursor.W_RESIZE_CURSOR || cursorType == Cursor.NW_RESIZE_CURSOR
				|| cursorType == Cursor.SW_RESIZE_CURSOR) {
			// Width 400, minimum 300, left edge dragged 150 px right: dx is capped at 100, so x
			// moves 100 and width becomes 300. The right edge stays put.
			dx = Math.min(dx, r.width - min.width);
			r.x += dx;
			r.width -= dx;
		}
		if (cursorType == Cursor.E_RESIZE_CURSOR || cursorType == Cursor.NE_RESIZE_CURSOR
				|| cursorType == Cursor.SE_RESIZE_CURSOR) {
			// The right edge only changes the width, never below the minimum.
			r.width = Math.max(r.width + dx, min.width);
		}
		if (cursorType == Cursor.N_RESIZE_CURSOR || cursorType == Cursor.NW_RESIZE_CURSOR
				|| cursorType == Cursor.NE_RESIZE_CURSOR) {
			// Same cap as the left edge, so the bottom edge stays fixed when the top is dragged.
			dy = Math.min(dy, r.height - min.height);
			r.y += dy;
			r.height -= dy;
		}
		if (cursorType == Cursor.S_RESIZE_CURSOR || cursorType == Cursor.SW_RESIZE_CURSOR
				|| cursorType == Cursor.SE_RESIZE_CURSOR) {
			r.height = Math.max(r.height + dy, min.height);
		}
		frame.setBounds(r);
		frame.validate();
	}
}
