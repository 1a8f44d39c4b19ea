/*
 * A modal, undecorated busy dialog drawn as a background image with an animated icon label on top;
 * start shows it and end disposes of it.
 */
package com.mitetia.grsds.ui.widget;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * 加载对话框
 *
 */
public class Loading extends JDialog {

	private static final long serialVersionUID = 4534170766961537161L;
	
	private JCLabel label;

	public Loading(Window pane) {
		// Document-modal, so start blocks the calling thread until end is called from elsewhere,
		// and only windows in the owner's document are blocked.
		super(pane, Dialog.ModalityType.DOCUMENT_MODAL);
		setSize(new Dimension(435, 150));
		setUndecorated(true);
		// A transparent background needs an undecorated window. It lets the background image's
		// transparent areas show through.
		setBackground(new Color(0, 0, 0, 0));
		initUI();
		// Centred on the owner after the size is set, so the fixed 435 by 150 size is used to
		// place it.
		setLocationRelativeTo(pane);
		JCLabel bgpane = new JCLabel();
		bgpane.setIcon(EtpUtil.getIcon("loading-bg.png"));
		// GridLayout stretches the single label over the background image; text set on it through
		// getLabel appears centred below the icon.
		bgpane.setLayout(new GridLayout());
		bgpane.add(label);
		setContentPane(bgpane);
	}

	private void initUI() {
		label = new JCLabel(EtpUtil.getIcon("loading.gif"));
		label.setBorder(new EmptyBorder(0, 12, 5, 12));
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setVerticalTextPosition(SwingConstants.BOTTOM);
	}
	
	public void start() {
		setVisible(true);
	}

	public void end() {
		dispose();
	}

	public JCLabel getLabel() {
		return label;
	}

}
