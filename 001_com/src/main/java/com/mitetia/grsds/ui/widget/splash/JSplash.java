package com.mitetia.grsds.ui.widget.splash;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * 进度提示窗口：在所属窗体中间显示一个进度条和提示文字
 */
public class JSplash extends JWindow implements Splash {

	private static final long serialVersionUID = 1880455911212387340L;

	private static JSplash instance;

	private JProgressBar progressBar;
	private JLabel tipLabel;

	private JSplash(Window owner) {
		super(owner);
		progressBar = new JProgressBar(0, 100);
		// A single space keeps the label's height when there is no tip.
		tipLabel = new JLabel(" ");
		JPanel pane = new JPanel(new BorderLayout(0, 5));
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pane.add(tipLabel, BorderLayout.NORTH);
		pane.add(progressBar, BorderLayout.CENTER);
		setContentPane(pane);
		setSize(300, 70);
	}

	/** 取得属于owner的进度窗口，owner变化时重新创建 */
	public static synchronized JSplash getInstance(Window owner) {
		// Only one window exists. A request for a different owner disposes the old window and
		// builds a new one.
		if (instance == null || instance.getOwner() != owner) {
			if (instance != null) {
				instance.dispose();
			}
			instance = new JSplash(owner);
		}
		return instance;
	}

	public void splashOn() {
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	public void splashOff() {
		setVisible(false);
		// Hiding resets the bar and tip, so the next splashOn starts from 0.
		resetProgress();
	}

	public void increaseProgress(int progress) {
		// Adds to the current value. JProgressBar keeps the value within 0..100.
		progressBar.setValue(progressBar.getValue() + progress);
	}

	public void increaseProgress(int progress, String loadTip) {
		tipLabel.setText(loadTip);
		increaseProgress(progress);
	}

	public void resetProgress() {
		progressBar.setValue(0);
		tipLabel.setText(" ");
	}
}
