package com.mitetia.etp.gui.widget;

import java.awt.Image;

/**
 * 以图片为背景的面板（图片拉伸铺满面板），同 grsds 的背景面板
 */
public class BackgroudImagePanle extends com.mitetia.grsds.ui.widget.BackgroudImagePanle {

	private static final long serialVersionUID = -5209418622310748046L;

	public BackgroudImagePanle() {
		super();
	}

	/**
	 * Only forwards the image to the grsds panel and adds no behavior.
	 */
	public BackgroudImagePanle(Image image) {
		super(image);
	}
}
