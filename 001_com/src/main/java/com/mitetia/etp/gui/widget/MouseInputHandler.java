package com.mitetia.etp.gui.widget;

import java.awt.Frame;

/**
 * 标题栏的拖动：按住标题栏拖动时移动窗体，同 grsds 的处理
 */
public class MouseInputHandler extends com.mitetia.grsds.ui.widget.MouseInputHandler {

	/**
	 * All drag handling is in the grsds handler; this only passes the frame on.
	 */
	public MouseInputHandler(Frame frame) {
		super(frame);
	}
}
