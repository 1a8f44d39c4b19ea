package com.mitetia.etp.gui.widget;

import java.awt.Frame;

/**
 * 窗体边缘的拖动：拖动边缘改变窗体大小，同 grsds 的处理
 */
public class MouseMotionHandler extends com.mitetia.grsds.ui.widget.MouseMotionHandler {

	/**
	 * All resize handling is in the grsds handler; this only passes the frame on.
	 */
	public MouseMotionHandler(Frame frame) {
		super(frame);
	}
}
