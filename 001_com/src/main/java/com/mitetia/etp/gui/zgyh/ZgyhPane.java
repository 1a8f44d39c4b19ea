/*
 * Builds a scrollable panel of detail cards, one card per record that the service returns for the
 * current user's registration number and server date. The constructor wraps a scroll pane, takes
 * the service from the Spring bean holder, fills the card container and then publishes itself in a
 * static field so other code can reach the pane.
 */
package com.mitetia.etp.gui.zgyh;

import com.mitetia.etax.biz.zgyh.service.ZgyhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.zgyh.model.YhglInfoVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.widget.MyFlowLayout;

import craky.componentc.JCScrollPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZgyhPane extends EtpPane {
	private static final long serialVersionUID = 6373444707908509381L;
	protected EtpApp etpApp;
	// 滚动条容器
	private JCScrollPane scrollPane;
	// 中央容器
	private EmptyComponent centerPanel;
	private ZgyhService zgyhService;

	/**
	 * Set as the last constructor step, so it holds the most recently built pane and stays null
	 * until one is created.
	 */
	public static ZgyhPane zgyhpane;

	public ZgyhPane(EtpApp etpApp, EtpMgr mgr) {
		super(etpApp, mgr);
		this.etpApp = etpApp;
		setLayout(new GridLayout());
		scrollPane = new JCScrollPane();
		scrollPane.setHeaderVisible(false);
		scrollPane.setBackground(Color.WHITE);
		add(scrollPane);
		// The service must be assigned before initUI, because initCenterPanel queries through this
		// field; swapping the two lines would query a null field.
		zgyhService = SpringBeanManager.zgyhService;
		initUI();
		zgyhpane = this;
		this.setVisible(true);
	}

	private void initUI() {
		// 明细面板的容器
		centerPanel = new EmptyComponent();
		MyFlowLayout layout = new MyFlowLayout(3, 30, 10);
		centerPanel.setLayout(layout);
		// 初始化面板
		initCenterPanel();
		// The container becomes the scroll view only after it is filled, so a long list of cards
		// scrolls instead of stretching the pane.
		scrollPane.setViewportView(centerPanel);
	}

	private void initCenterPanel() {
		List<YhglInfoVO> szList = getSzList();
		// A null or empty result leaves the center panel blank rather than failing.
		if (szList != null && szList.size() > 0) {
			for (YhglInfoVO info : szList) {
				YhxxmxPanel yhxxmxPanel = new YhxxmxPanel(this, info);
				// Every card asks for the same preferred size of 400 by 252 pixels, and the flow
				// layout above positions them.
				yhxxmxPanel.setPreferredSize(new Dimension(400, 252));
				centerPanel.add(yhxxmxPanel);
			}
		}
	}

	private List<YhglInfoVO> getSzList() {
		// The query map carries the registration number under djxh and the server date under dqsj,
		// both read from the static current-user holder at call time.
		String djxh = CurrentUser.get_Djxh();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("djxh", djxh);
		map.put("dqsj", CurrentUser.get_ServerDate());
		return zgyhService.querySzList(map);
	}

	private void initYxsyhData(List<YhglInfoVO> szList) {
		updateYhData();
		if (szList != null && szList.size() > 0) {
			for (YhglInfoVO info : szList) {
				info.setDjxh(CurrentUser.get_Djxh());
				info.setCxsj(CurrentUser.get_ServerDate());
				List<String> yxsyhxx = zgyhService.queryYxsyhxx(info);
				info.setYhjmxs(yxsyhxx);
			}
		}
	}

	private void initYrdzgData(List<YhglInfoVO> szList) {
		if (szList != null && szList.size() > 0) {
			for (YhglInfoVO info : szList) {
				info.setDjxh(CurrentUser.get_Djxh());
				info.setCxsj(CurrentUser.get_ServerDate());
				List<String> yrdzgxx = zgyhService.queryYrdzgxx(info);
				info.setYrdzg(yrdzgxx);
			}
		}
	}

	private void updateYhData() {
		zgyhService.isYhxxEmpty();
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

}
