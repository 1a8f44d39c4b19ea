package com.mitetia.grsds.ui.widget;

import com.mitetia.etp.gui.EmptyComponent;

import java.awt.Graphics;
import java.awt.Image;

/**
 * 以图片为背景的面板，图片拉伸铺满整个面板；图片为null时不画背景
 */
public class BackgroudImagePanle extends EmptyComponent {

	private static final long serialVersionUID = 6418791386622591527L;

	private Image image;

	public BackgroudImagePanle() {
		this(null);
	}

	public BackgroudImagePanle(Image image) {
		this.image = image;
	}

	public void setImage(Image image) {
		this.image = image;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (image != null) {
			// Drawn before super, so the component's own painting lands on top. Passing this
			// repaints the panel once an image that is still loading arrives.
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
		}
		super.paintComponent(g);
	}
}
