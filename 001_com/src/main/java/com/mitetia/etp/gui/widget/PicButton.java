package com.mitetia.etp.gui.widget;

import javax.swing.ImageIcon;

/**
 * 只显示图片的按钮，同 grsds 的图片按钮
 */
public class PicButton extends com.mitetia.grsds.ui.widget.PicButton {

	private static final long serialVersionUID = 3605432779126011385L;

	/**
	 * Only passes the icon to the grsds button.
	 */
	public PicButton(ImageIcon icon) {
		super(icon);
	}
}
