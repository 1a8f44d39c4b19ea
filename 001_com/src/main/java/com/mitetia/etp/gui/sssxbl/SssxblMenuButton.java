/*
 * Builds a scrollable three-level menu from nested maps: each first-level key becomes a header
 * button, and each second-level key becomes a toggle that expands or collapses a panel of
 * third-level buttons. Third-level buttons carry the map's value as their action command and
 * report selection to the ItemListener passed to setModel, while second-level buttons are handled
 * by actionPerformed. slist and elist are filled in step, so one index reaches both a menu button
 * and its item panel. setModel must run before any click, since it creates these lists.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.MyFlowLayout;

import craky.componentc.JCButton;
import craky.componentc.JCScrollPane;
import craky.componentc.JCToggleButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.border.EmptyBorder;

public class SssxblMenuButton extends JCScrollPane implements ActionListener{
	private static final long serialVersionUID = -4459513646134983793L;
	/**
	 * Second-level buttons in build order across all first-level groups.
	 */
	private List<JCToggleButton> slist;
	/**
	 * Item panel for the slist entry at the same index, or null when that menu has no items.
	 */
	private List<EmptyComponent> elist;
	private List<JCToggleButton> tlist;
	private int paneWidth = 220;//目录树大小
	private int menuHeight = 30;//目录高度
	private Image fbg;
	private Image sbg;
	private Image tbg;
	private Image asel;
	private Icon ficon;
	private Icon sdown;
	private Icon sright;
	private Icon ticon;
	/**
	 * Index of the second-level button last clicked.
	 */
	private int cindex;
	public void setModel(Map<String, Map<String, Map<String, String>>> map, ItemListener mgr) {
		setHeaderVisible(false);
		setHorizontalScrollBarPolicy(JCScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		setPreferredSize(new Dimension(paneWidth, -1));
		setBackground(Color.WHITE);

		fbg = EtpUtil.getImage("sssxbl/sssxbl_first_bg.png");
		ficon = EtpUtil.getIcon("sssxbl/sssxbl_first_down.png");
		sbg = EtpUtil.getImage("sssxbl/sssxbl_second_bg.png");
		sdown = EtpUtil.getIcon("sssxbl/sssxbl_second_down.png");
		sright = EtpUtil.getIcon("sssxbl/sssxbl_second_right.png");
		tbg = EtpUtil.getImage("sssxbl/sssxbl_third_bg.png");
		ticon = EtpUtil.getIcon("sssxbl/sssxbl_third_icon.png");
		asel = EtpUtil.getImage("sssxbl/sssxbl_selected.png");
		
		slist = new ArrayList<JCToggleButton>();
		tlist = new ArrayList<JCToggleButton>();
		elist = new ArrayList<EmptyComponent>();
		// One group spans second- and third-level buttons, so selecting an item deselects any menu
		// toggle and the reverse.
		ButtonGroup group = new ButtonGroup();
		JCToggleButton firstBut;
		JCToggleButton[] menus;
		JCToggleButton[] items;
		EmptyComponent ec = new EmptyComponent();
		MyFlowLayout layout = new MyFlowLayout();
		layout.setVgap(0);
		ec.setLayout(layout);
		setViewportView(ec);
		Iterator<String> it = map.keySet().iterator();
		EmptyComponent[] ecs;
		// findex counts second-level buttons over the whole map, not per group, so the stored
		// SELETED_INDEX equals the button's position in slist and elist; e.g. groups with 3 and 2
		// menus give indexes 0 to 4.
		int findex = 0;
		while (it.hasNext()) {
			String name = it.next();
			Map<String,Map<String,String>> secondMap = map.get(name);
			firstBut = createBut(name, ficon, fbg, null);
			firstBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 13));
			firstBut.setBorder(new EmptyBorder(0, 8, 0, 0));
			firstBut.setForeground(Color.BLACK);
			ec.add(firstBut);
			Iterator<String> secondit = secondMap.keySet().iterator();
			menus = new JCToggleButton[secondMap.size()];
			ecs = new EmptyComponent[secondMap.size()];
			int sindex = 0;
			while (secondit.hasNext()) {
				String sname = secondit.next();
				Map<String,String> thirdMap = secondMap.get(sname);
				menus[sindex] = createBut(sname, sright, sbg, asel);
				menus[sindex].setBorder(new EmptyBorder(0, 14, 0, 0));
				menus[sindex].putClientProperty("SELETED_INDEX", findex++);
				menus[sindex].addActionListener(this);
				ec.add(menus[sindex]);
				group.add(menus[sindex]);
				slist.add(menus[sindex]);
				items = new JCToggleButton[thirdMap.size()];
				Iterator<String> thirdit = thirdMap.keySet().iterator();
				ecs[sindex] = new EmptyComponent();
				// Item panels start hidden and are added to the view right after their menu
				// button, so expanding one pushes the following buttons down.
				ecs[sindex].setVisible(false);
				ecs[sindex].setLayout(new GridLayout(0, 1));
				int indext = 0;
				while (thirdit.hasNext()) {
					String tname = thirdit.next();
					String action = thirdMap.get(tname);
					items[indext] = createBut(tname, ticon, tbg, asel);
					items[indext].setBorder(new EmptyBorder(0, 20, 0, 0));
					items[indext].addItemListener(mgr);
					items[indext].setActionCommand(action);
					group.add(items[indext]);
					ecs[sindex].add(items[indext]);
					tlist.add(items[indext]);
					indext++;
				}
				// The null placeholder keeps elist aligned with slist when a menu has no items.
				if (indext == 0) {
					elist.add(null);
				} else {
					ec.add(ecs[sindex]);
					elist.add(ecs[sindex]);
				}
				sindex++;
			}
		}
		//默认展开企业所得税并选中其下第二项
		if(slist.size() > 0 && slist != null){
			for(int i=0;i<slist.size();i++){
				if("企业所得税".equals(slist.get(i).getText())){
					slist.get(i).doClick();
					((JCToggleButton)elist.get(i).getComponent(1)).doClick();
					return;
				}
			}
		}
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// Toggles the item panel's visibility and switches the arrow icon between down and right;
		// a menu with no items only changes selection.
		JCToggleButton source = (JCToggleButton)e.getSource();
		cindex = (Integer)source.getClientProperty("SELETED_INDEX");
		if(elist.get(cindex) != null){
			elist.get(cindex).setVisible(!elist.get(cindex).isVisible());
			slist.get(cindex).setIcon(elist.get(cindex).isVisible()?sdown:sright);
			// Re-lays out the view so the shown or hidden panel takes or frees its space.
			validate();
		}
	}
	/**
	 * Every button gets width paneWidth minus 2 and height menuHeight; pressed and rollover images
	 * are cleared, so only the background and selected images show.
	 */
	private JCToggleButton createBut(String name, Icon icon,Image bg, Image sel) {
		JCToggleButton but = new JCToggleButton(name, icon);
		but.setHorizontalAlignment(JCButton.LEFT);
		but.setImage(bg);
		but.setPressedImage(null);
		but.setRolloverImage(null);
		but.setSelectedImage(sel);
		but.setPreferredSize(new Dimension(paneWidth-2, menuHeight));
		but.setPaintPressDown(false);
		but.setIconTextGap(6);
		return but;
	}
}
