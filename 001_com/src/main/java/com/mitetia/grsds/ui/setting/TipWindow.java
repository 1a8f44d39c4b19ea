/*
 * Shows a small always-on-top notice that sits just below the visible screen area at the bottom
 * right, slides up when run is called, stays about 13 seconds and slides back down before
 * disposing. run and close move the window in 10-pixel steps with sleeps on the calling thread,
 * and the window-closing event also routes through close.
 */
package com.mitetia.grsds.ui.setting;

import com.mitetia.grsds.MainFrame;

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
import javax.swing.border.EmptyBorder;

public class TipWindow extends JCDialog {
	private static final long serialVersionUID = 4940603387325168607L;
	private Dimension dim;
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
		screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		// The right edge sits 3 pixels from the screen edge, e.g. 1920 - 300 - 3 = 1617.
		x = (int) (dim.getWidth() - width - 3);
		// Starts below the work area, e.g. screen height 1080 with a 40-pixel taskbar gives y =
		// 1037, so the window begins hidden under the taskbar.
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
		label.setHorizontalAlignment(JCLabel.CENTER);
		mainPane.add(label);
		add(mainPane, BorderLayout.CENTER);
		setVisible(true);
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				close();
			}
		});
	}

	public void run(String sms) {
		label.setText("<html><font size='3'>" + sms + "</font></html>");
		// Steps i = 0, 10, …, 200: 21 moves of 20 ms each, about 0.4 s, lifting the window by its
		// full height.
		for (int i = 0; i <= height; i += 10) {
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
		x = this.getX();
		y = this.getY();
		// Slides down from the current position to the work area bottom, e.g. from 837 to 1040 the
		// loop runs i = 0 to 200, then disposes.
		int ybottom = (int) dim.getHeight() - screenInsets.bottom;
		for (int i = 0; i <= (ybottom - y); i += 10) {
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
