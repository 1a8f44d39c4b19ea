/*
 * Builds the navigator panel: a 2x3 grid whose first cell holds a row of clickable icon tiles, all
 * sharing one NavigatorAdapter. The constructor sets the layout, stores itself in the static pane
 * field and creates the adapter before initCenter runs. It then places the grid in the center.
 */
package com.mitetia.grsds.ui.navigator;

import com.mitetia.grsds.EtpMgr;
import com.mitetia.grsds.EtpPane;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.border.EmptyBorder;

public class NavigatorPane extends EtpPane {

	private static final long serialVersionUID = -215522375895465060L;

	private EmptyComponent mainPane;
	public static NavigatorPane pane;
	private NavigatorAdapter adapter;
	public Config config;
	public JCButton dfwsqwd;

	public NavigatorPane(GrsdsAPP etpApp, EtpMgr mgr) {
		super(etpApp, mgr);
		this.mgr = mgr;
		setLayout(new BorderLayout());
		this.etpApp = etpApp;
		pane = this;
		// This must be created before initCenter, because each tile registers this adapter as its
		// mouse listener.
		this.adapter = new NavigatorAdapter();
		mainPane = new EmptyComponent();
		mainPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		mainPane.setLayout(new GridLayout(2, 3));
		initCenter();
		add(mainPane, BorderLayout.CENTER);
	}

	private void initCenter() {
		EmptyComponent emp = new EmptyComponent();
		emp.setLayout(new LineLayout(50, 10, 10, 0));

		// 组件名即点击时使用的功能代码
		emp.add(initqyqeComponent("001.png", "全员全额扣缴明细申报", "A01"), "Start");
		emp.add(initqyqeComponent("002.png", "年所得12万元个人所得税", "A02"), "Start");

		mainPane.add(emp);
	}

	/**
	 * Each tile stacks a 150x150 icon over a 150x20 caption. It starts with the same 2-pixel empty
	 * border the adapter restores on exit. The code is stored as the component name, which the
	 * adapter compares on click.
	 */
	private EmptyComponent initqyqeComponent(String iconFile, String text, String code) {
		EmptyComponent emp = new EmptyComponent();
		emp.setLayout(new BorderLayout());
		JCLabel iconLabel = new JCLabel();
		iconLabel.setPreferredSize(new Dimension(150, 150));
		iconLabel.setIcon(EtpUtil.getIcon(iconFile));
		emp.add(iconLabel, BorderLayout.NORTH);
		JCLabel txtLabel = new JCLabel(text);
		txtLabel.setPreferredSize(new Dimension(150, 20));
		emp.add(txtLabel, BorderLayout.CENTER);
		emp.addMouseListener(adapter);
		emp.setBorder(new EmptyBorder(2, 2, 2, 2));
		emp.setName(code);
		return emp;

	}

}
