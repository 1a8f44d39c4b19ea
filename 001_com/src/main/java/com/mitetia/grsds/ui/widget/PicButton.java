package com.mitetia.grsds.ui.widget;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * 只显示图片的按钮：不画边框和底色，按下时图片向右下移一个像素
 */
public class PicButton extends JButton {

	private static final long serialVersionUID = -2870536401529389147L;

	/** 按下时是否画出下沉效果 */
	private boolean paintPressDown = true;

	public PicButton(ImageIcon icon) {
		super(icon);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setOpaque(false);
		// No margin, so the button is exactly the size of its icon.
		setMargin(new Insets(0, 0, 0, 0));
	}

	public void setPaintPressDown(boolean paintPressDown) {
		this.paintPressDown = paintPressDown;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Shifts only while the button is armed and pressed. Dragging off the button while holding
		// it draws the icon back in place.
		if (paintPressDown && getModel().isArmed() && getModel().isPressed()) {
			g.translate(1, 1);
		}
		super.paintComponent(g);
	}
}
