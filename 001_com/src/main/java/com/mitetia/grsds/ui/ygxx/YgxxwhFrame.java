/*
 * Builds the maximized, fixed-size employee information window, which disposes only itself on
 * close, copies its icon, background image and display mode from the application's main frame, and
 * fills its centre with an XxwhPane that is handed this window.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.GrsdsAPP;

import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

public class YgxxwhFrame extends JCFrame {

	private static final long serialVersionUID = -6521130147475135459L;
	private XxwhPane xxwhPane;
	
	public YgxxwhFrame() {
		super();
		
		this.setExtendedState(JCFrame.MAXIMIZED_BOTH);
		this.setTitle("员工信息管理");
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setLocationRelativeTo(this.getOwner());
		// The main frame held by GrsdsAPP.grsdsAPP must already exist, because its icon and
		// background settings are read here.
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());

		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(GrsdsAPP.grsdsAPP.getMainFrame().getImageDisplayMode());
		
		xxwhPane=new XxwhPane(this);
		this.add(xxwhPane, BorderLayout.CENTER);
		
	}

	public JCMessageBox setData(){
		return null;
	}
	

}
