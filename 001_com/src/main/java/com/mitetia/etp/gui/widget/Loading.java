/*
 * An undecorated, document-modal dialog that shows a loading animation with a caption over a
 * background image, centered on its owner window. start shows it, and because the dialog is modal
 * that call returns only after end disposes it, while Swing keeps dispatching events. getLabel
 * exposes the caption label so callers can change its text and font.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCLabel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class Loading extends JDialog {

	private static final long serialVersionUID = 4534170766961537161L;

	private JCLabel label;

	public Loading(Window pane) {
		super(pane, Dialog.ModalityType.DOCUMENT_MODAL);
		// The size is set before setLocationRelativeTo so the centering uses the final dimensions.
		this.setSize(new Dimension(435, 150));
        this.setUndecorated(true);
        // A clear background makes the window non-opaque so only the background image shows; where
        // the screen has no per-pixel translucency the window stays opaque.
        if (getGraphicsConfiguration().getDevice().isWindowTranslucencySupported(java.awt.GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT))
            this.setBackground(new java.awt.Color(0, 0, 0, 0));
        this.initUI();
        this.setLocationRelativeTo(pane);
        JCLabel bgpane = new JCLabel();
        bgpane.setIcon(EtpUtil.getIcon("loading-bg.png"));
        bgpane.setLayout(new GridLayout());
        // GridLayout makes the caption label fill the whole background label.
        bgpane.add(label);
        this.setContentPane(bgpane);
	}
	
	private void initUI() {
		label = new JCLabel(EtpUtil.getIcon("loading.gif"));
		label.setBorder(new EmptyBorder(0, 12, 5, 12));
		// Places the caption text centered below the animated icon.
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setVerticalTextPosition(SwingConstants.BOTTOM);
	}
	
	public void start() {
		this.setVisible(true);
	}
	
	public void end() {
		this.dispose();
	}
	
	public JCLabel getLabel() {
		return label;
	}
	
}
