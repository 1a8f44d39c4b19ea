package com.mitetia.etp.gui.swgj;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * 四边宽度、颜色各自指定的边框，参数按左、上、右、下的顺序
 */
public class ColorBorder extends AbstractBorder {
	/**
	 * Each side's width and color are set once at construction and cannot be changed afterwards.
	 */
	private static final long serialVersionUID = 1L;
	private int left, top, right, bottom;
	private Color leftColor, topColor, rightColor, bottomColor;

	public ColorBorder(int left, int top, int right, int bottom, Color leftColor, Color topColor, Color rightColor,
			Color bottomColor) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.leftColor = leftColor;
		this.topColor = topColor;
		this.rightColor = rightColor;
		this.bottomColor = bottomColor;
	}

	/**
	 * Top and bottom span the full width, then right and left span the full height and paint over
	 * them, so each corner takes the side color. The caller's Graphics color is restored at the
	 * end.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color old = g.getColor();
		g.setColor(topColor);
		g.fillRect(x, y, width, top);
		g.setColor(bottomColor);
		g.fillRect(x, y + height - bottom, width, bottom);
		g.setColor(rightColor);
		g.fillRect(x + width - right, y, right, height);
		g.setColor(leftColor);
		g.fillRect(x, y, left, height);
		g.setColor(old);
	}

	public Insets getBorderInsets(Component c) {
		// Insets order is top, left, bottom, right, which differs from the constructor's order.
		return new Insets(top, left, bottom, right);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(top, left, bottom, right);
		return insets;
	}
}
