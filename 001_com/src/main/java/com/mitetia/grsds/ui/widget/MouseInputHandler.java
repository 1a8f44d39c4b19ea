package com.mitetia.grsds.ui.widget;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 标题栏的拖动：按住标题栏拖动时移动窗体（窗体最大化时不移动）
 */
public class MouseInputHandler extends MouseAdapter {

	private Frame frame;

	/** 按下时鼠标在窗体中的位置 */
	private Point pressPoint;

	public MouseInputHandler(Frame frame) {
		this.frame = frame;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		Point p = e.getLocationOnScreen();
		Point loc = frame.getLocation();
		// Pointer offset from the frame's corner. A press at screen (500,300) on a frame at
		// (400,250) keeps (100,50).
		pressPoint = new Point(p.x - loc.x, p.y - loc.y);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		pressPoint = null;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Ignores drags while maximized or when no press was recorded.
		if (pressPoint == null || (frame.getExtendedState() & Frame.MAXIMIZED_BOTH) != 0) {
			return;
		}
		Point p = e.getLocationOnScreen();
		frame.setLocation(p.x - pressPoint.x, p.y - pressPoint.y);
	}
}
