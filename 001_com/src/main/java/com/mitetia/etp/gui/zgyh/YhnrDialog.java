/*
 * Builds and shows a modal, fixed-size 800x500 dialog titled "优惠详情", owned by and centred on the
 * main frame of the app held in ZgyhPane.zgyhpane. The constructor calls setVisible before initUI,
 * which adds one empty panel.
 */
package com.mitetia.etp.gui.zgyh;

import craky.componentc.JCDialog;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class YhnrDialog extends JCDialog {

	private static final long serialVersionUID = 9028938190932950910L;
	private JPanel contentPanel;

	public YhnrDialog() {
		super(ZgyhPane.zgyhpane.getEtpApp().getMainFrame(), "优惠详情");
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(new Dimension(800, 500));
		this.setLocationRelativeTo(getOwner());
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setVisible(true);
		initUI();
	}

	private void initUI() {
		contentPanel = new JPanel();
		this.setPreferredSize(new Dimension(700, 400));

		this.add(contentPanel);	
	
	}

}
