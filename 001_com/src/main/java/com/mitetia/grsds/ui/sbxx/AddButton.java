/*
 * A button for add actions, with a brown-orange text colour and normal, hover and pressed images
 * from the ygxx image folder; the normal image is reused for the focused state.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCButton;

import java.awt.Color;
import java.awt.Image;

public class AddButton extends JCButton {

	/**
	 * <p>Field serialVersionUID: 序列ID</p>
	 */
	private static final long serialVersionUID = 4161087845812666838L;

	public AddButton() {
		super();
		this.setForeground(new Color(186, 108, 16));
		Image add = EtpUtil.getImage("ygxx/add.png", true);
		Image add_hover = EtpUtil.getImage("ygxx/add_hover.png", true);
		Image add_pushed = EtpUtil.getImage("ygxx/add_pushed.png", true);
		
		this.setImage(add);
		this.setFocusImage(add);
		this.setRolloverImage(add_hover);
		this.setPressedImage(add_pushed);

		// A 1000 ms threshold means presses within one second of a press produce no further action
		// events.
		this.setMultiClickThreshhold(1000L);
	}
}
