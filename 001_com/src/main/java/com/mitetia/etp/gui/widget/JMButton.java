/*
 * A button preset with a brown text colour and the single-piece normal, rollover and pressed
 * background images, and every constructor funnels into the text-and-icon one.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCButton;

import java.awt.Color;
import java.awt.Image;

import javax.swing.Action;
import javax.swing.Icon;

public class JMButton extends JCButton {

	private static final long serialVersionUID = 3514309037042491931L;
	
	public JMButton() {
		this(null, null);
	}

	public JMButton(Icon icon) {
		this(null, icon);
	}

	public JMButton(String text) {
		this(text, null);
	}

	/**
	 * The action is applied after styling, so its own name and icon replace the null text and
	 * icon.
	 */
	public JMButton(Action action) {
		this(null, null);
		this.setAction(action);
	}

	public JMButton(String text, Icon icon) {
		super(text, icon);
		setForeground(new Color(186, 108, 16));
		
		Image image = EtpUtil.getImage("maniplate/etp_mani_normal.png", true);
		Image imagerollover = EtpUtil.getImage("maniplate/etp_mani_rollover.png", true);
		Image imagepressd = EtpUtil.getImage("maniplate/etp_mani_pressed.png", true);

		this.setImage(image);
		this.setFocusImage(image);
		this.setRolloverImage(imagerollover);
		this.setPressedImage(imagepressd);
		// Clicks arriving within 1000 ms of the previous one are ignored.
		this.setMultiClickThreshhold(1000);
	}

}
