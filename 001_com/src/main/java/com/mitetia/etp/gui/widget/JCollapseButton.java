/*
 * Builds an accordion-style side menu from a map of group names to maps of button label to action
 * command. Each group has a header toggle and a scroll pane of item buttons. Selecting a header
 * moves the headers up to it into the north strip, puts its pane in the centre and the rest in the
 * south strip. Headers and items use separate button groups, so one of each can be selected at a
 * time.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;

import craky.componentc.JCScrollPane;
import craky.componentc.JCToggleButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class JCollapseButton extends EmptyComponent implements ItemListener, ActionListener {
	private static final long serialVersionUID = 5662387821903026846L;
	private ButtonGroup menugroup, group;
	private JCToggleButton[] menus;
	private List<JCToggleButton> items;
	private JCScrollPane[] pcenters;
	private EmptyComponent pnorth, psouth;
	private Icon spread, fold;
	private int currentIndex;
	private int paneWidth = 180, menuHeight = 30, butHeight = 25;

	/**
	 * Everything is built here rather than in a constructor, so the component stays empty until
	 * setModel is called.
	 */
	public void setModel(Map<String, Map<String, String>> map, ItemListener mgr) {
		setPreferredSize(new Dimension(paneWidth, -1));
		setLayout(new BorderLayout());
		spread = EtpUtil.getIcon("pzmanage/collapse_spread.png");
		fold = EtpUtil.getIcon("pzmanage/collapse_fold.png");
		GridLayout gridlayout = new GridLayout(0, 1);
		gridlayout.setVgap(1);
		pnorth = new EmptyComponent();
		pnorth.setLayout(gridlayout);
		psouth = new EmptyComponent();
		psouth.setLayout(gridlayout);
		this.add(pnorth, BorderLayout.NORTH);
		this.add(psouth, BorderLayout.SOUTH);
		// Groups with null or empty maps are dropped first, so indices in menus and pcenters count
		// only non-empty groups.
		map = processMap(map);
		items = new ArrayList<JCToggleButton>();
		menugroup = new ButtonGroup();
		group = new ButtonGroup();
		menus = new JCToggleButton[map.size()];
		pcenters = new JCScrollPane[menus.length];
		Iterator<String> it = map.keySet().iterator();
		for (int index = 0; it.hasNext(); index++) {
			String name = it.next();
			Map<String, String> buttons = map.get(name);
			// The header shows the item count, so a group with 3 items is labelled "name  [3]".
			name += "  [" + buttons.size() + "]";
			menus[index] = new JCToggleButton(name, fold);
			menus[index].addItemListener(this);
			// SELETED_INDEX on a header and MENU_INDEX on an item both hold the group index that
			// the listeners read back.
			menus[index].putClientProperty("SELETED_INDEX", index);
			menus[index].setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 13));
			menus[index].setHorizontalAlignment(SwingConstants.LEFT);
			menus[index].setPaintPressDown(false);
			menus[index].setBorder(new EmptyBorder(0, 10, 0, 0));
			menus[index].setIconTextGap(6);
			menus[index].setPreferredSize(new Dimension(paneWidth, menuHeight));
			menus[index].setImage(EtpUtil.getImage("pzmanage/collapse_bg.png"));
			menus[index].setSelectedImage(menus[index].getImage());
			menugroup.add(menus[index]);
			psouth.add(menus[index]);
			pcenters[index] = new JCScrollPane();
			pcenters[index].setHeaderVisible(false);
			pcenters[index].setBackground(Color.WHITE);
			EmptyComponent ec = new EmptyComponent();
			ec.setLayout(new MyFlowLayout(0, 5, 2));
			pcenters[index].setViewportView(ec);
			JCToggleButton[] buts = new JCToggleButton[buttons.size()];
			Iterator<String> itemit = buttons.keySet().iterator();
			for (int i = 0; itemit.hasNext(); i++) {
				String butn = itemit.next();
				String action = buttons.get(butn);
				buts[i] = new JCToggleButton(butn);
				buts[i].setToolTipText(buts[i].getText());
				buts[i].setBorder(new EmptyBorder(0, 5, 0, 0));
				buts[i].setIcon(EtpUtil.getIcon("pzmanage/collapse_pdf.png"));
				buts[i].setIconTextGap(6);
				buts[i].setPaintPressDown(false);
				buts[i].setHorizontalAlignment(SwingConstants.LEFT);
				buts[i].setPreferredSize(new Dimension(paneWidth - 11, butHeight));
				buts[i].setImage(EtpUtil.getImage("pzmanage/collapse_item_bg.png"));
				// The selected image is copied from the rollover image before the rollover image
				// is cleared, so these two calls must stay in this order.
				buts[i].setSelectedImage(buts[i].getRolloverImage());
				buts[i].setRolloverImage(null);
				buts[i].setActionCommand(action);
				buts[i].addItemListener(mgr);
				buts[i].addActionListener(this);
				buts[i].putClientProperty("MENU_INDEX", index);
				group.add(buts[i]);
				ec.add(buts[i]);
				items.add(buts[i]);
			}
		}
		// Selecting the first header fires itemStateChanged, which opens group 0. The first item
		// added to group, also in group 0, is then selected.
		if (menus.length > 0) {
			menus[0].setSelected(true);
		}
		if (group.getButtonCount() > 0) {
			group.getElements().nextElement().setSelected(true);
		}
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			JCToggleButton source = (JCToggleButton) e.getSource();
			// Only SELECTED events act; ButtonGroup also reports the previous header's
			// deselection, and that is ignored.
			currentIndex = (Integer) source.getClientProperty("SELETED_INDEX");
			reflushComponent(currentIndex);
		}
	}

	public void actionPerformed(ActionEvent e) {
		int index = (Integer) ((JCToggleButton) e.getSource()).getClientProperty("MENU_INDEX");
		// Clicking an item outside the open group selects that group's header, which opens the
		// group through itemStateChanged.
		if (currentIndex != index)
			menus[index].setSelected(true);
	}

	private void reflushComponent(int index) {
		pnorth.removeAll();
		// For 4 groups and index 1, headers 0 and 1 go north with 1 shown as spread, pane 1 fills
		// the centre, and headers 2 and 3 go south.
		for (int i = 0; i <= index; i++) {
			menus[i].setIcon(fold);
			pnorth.add(menus[i]);
		}
		menus[index].setIcon(spread);
		// The old centre pane is removed first; add without a constraint then puts pcenters[index]
		// in the centre.
		Component pane = ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER);
		if (pane != null) {
			this.remove(pane);
		}
		this.add(pcenters[index]);
		psouth.removeAll();
		for (int i = index + 1; i < menus.length; i++) {
			menus[i].setIcon(fold);
			psouth.add(menus[i]);
		}
		this.validate();
	}

	private Map<String, Map<String, String>> processMap(Map<String, Map<String, String>> map) {
		Map<String, Map<String, String>> temp = new LinkedHashMap<String, Map<String, String>>();
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			String name = it.next();
			Map<String, String> buttons = map.get(name);
			if (buttons != null && buttons.size() > 0) {
				temp.put(name, buttons);
			}
		}
		return temp;
	}

	public List<JCToggleButton> getItems() {
		return items;
	}
}
