/*
 * Shows an always-on-top notice that slides up from the bottom-right corner of the screen, stays,
 * then slides down and disposes. The constructor places the 300 by 200 window at the bottom of the
 * usable area, and run sets the text, raises it in 10-pixel steps, waits 13 seconds and calls
 * close. close lowers it from where it is to the usable bottom and disposes. run sleeps
 * throughout, so it blocks the calling thread for about 13.4 seconds.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etp.gui.MainFrame;

import craky.component.JImagePane;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class TipWindow extends JCDialog {
	private static final long serialVersionUID = 4940603387325168607L;

	/**
	 * Screen size and insets are read once in the constructor and reused by close.
	 */
	private Dimension dim;
	/**
	 * x and y start as the hidden position; close overwrites them with the window's current
	 * position.
	 */
	private int x, y, height;
	private Insets screenInsets;
	private JCLabel label;

	public TipWindow(MainFrame frame) {
		setTitle("温馨提示");
		height = 200;
		int width = 300;
		setSize(width, height);
		setBackgroundImage(frame.getBackgroundImage());
		setIconImage(frame.getIconImage());
		dim = Toolkit.getDefaultToolkit().getScreenSize();
		screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
		// On a 1920 by 1080 screen with a 40-pixel bottom inset, x is 1920 - 300 - 3 = 1617 and y
		// is 1080 - 40 - 3 = 1037, so the window starts almost entirely below the usable area.
		x = (int) (dim.getWidth() - width - 3);
		y = (int) (dim.getHeight() - screenInsets.bottom - 3);
		setLocation(x, y);
		setAlwaysOnTop(true);
		setResizable(false);
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		JImagePane mainPane = new JImagePane();
		mainPane.setBackground(new Color(255, 255, 255, 210));
		mainPane.setBorder(new EmptyBorder(10, 15, 10, 15));
		mainPane.setLayout(new GridLayout());
		label = new JCLabel();
		label.setHorizontalAlignment(SwingConstants.CENTER);
		mainPane.add(label);
		add(mainPane, BorderLayout.CENTER);
		setVisible(true);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
	}

	public void run(String sms) {
		label.setText("<html><font size='3'>" + sms + "</font></html>");
		// i runs 0, 10, up to 200, which is 21 moves 20 ms apart; in the example the top ends at
		// 1037 - 200 = 837.
		for (int i = 0; i <= height; i = i + 10) {
			try {
				setLocation(x, y - i);
				Thread.sleep(20);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		try {
			Thread.sleep(13000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		close();
	}

	public void close() {
		x = getX();
		y = getY();
		// From the example's top at 837, ybottom is 1040, so i runs 0 to 200 and the last position
		// is 1037 before dispose.
		int ybottom = (int) dim.getHeight() - screenInsets.bottom;
		for (int i = 0; i <= ybottom - y; i = i + 10) {
			try {
				setLocation(x, y + i);
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		dispose();
	}
}
