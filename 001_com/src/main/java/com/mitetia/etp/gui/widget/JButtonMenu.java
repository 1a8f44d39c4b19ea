/*
 * Builds a vertical single-selection menu of toggle buttons on a background image, with a thin
 * separator label after each button. setButtonMenuModel must run before the resize and visibility
 * methods, because they walk the buts and lbseps arrays it fills. A set of visible indices is kept
 * so that clicking a different button recolours only visible buttons: the selected one black, the
 * rest gray.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCLabel;
import craky.componentc.JCToggleButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.HashSet;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class JButtonMenu extends BackgroudImagePanle implements ActionListener {
	private static final long serialVersionUID = -3575668289217798698L;
	private ButtonGroup group;
	private JCToggleButton[] buts;
	private JCLabel[] lbseps;
	private int paneWidth = 140, butHeight = 38;
	private Image bgImage, selImage, backImage;
	private Icon lbsepIcon;
	private HashSet<Integer> set = new HashSet<Integer>();
	private Object lastBut;

	public JButtonMenu() {
		bgImage = EtpUtil.getImage("pzmanage/pzmanage_background.png");
		selImage = EtpUtil.getImage("tab_button_normal.png");
		backImage = EtpUtil.getImage("pzmanage/pzmanage_button_white.png");
		lbsepIcon = EtpUtil.getIconBySize("pzmanage/pzmanage_button_split.png", new Dimension(paneWidth - 6, 2));
	}

	/**
	 * Fills the caller's array in place. names, icons and actions are read at the same index as
	 * buts, so each must be at least as long as but. mgr gets every button's item events, while
	 * this object listens to actions only to recolour text.
	 */
	public void setButtonMenuModel(JCToggleButton[] but, String[] names, String[] icons, ItemListener mgr,
			String[] actions) {
		this.buts = but;
		setImage(bgImage);
		setPreferredSize(new Dimension(paneWidth, -1));
		setBorder(new EmptyBorder(3, 0, 0, 0));
		// With zero gaps, each button (paneWidth - 1 wide) and separator (paneWidth wide) nearly
		// fills a row, so they stack one per line.
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		group = new ButtonGroup();
		lbseps = new JCLabel[buts.length];
		for (int i = 0; i < buts.length; i++) {
			buts[i] = new JCToggleButton(names[i]);
			buts[i].setBorder(new EmptyBorder(0, 10, 0, 0));
			buts[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 13));
			buts[i].setIcon(EtpUtil.getIcon(icons[i]));
			buts[i].setIconTextGap(6);
			buts[i].setPaintPressDown(false);
			buts[i].setHorizontalAlignment(SwingConstants.LEFT);
			buts[i].setPreferredSize(new Dimension(paneWidth - 1, butHeight));
			buts[i].setImage(selImage);
			buts[i].setSelectedImage(backImage);
			buts[i].setRolloverImage(null);
			buts[i].addItemListener(mgr);
			buts[i].setActionCommand(actions[i]);
			buts[i].addActionListener(this);
			group.add(buts[i]);
			add(buts[i]);
			lbseps[i] = new JCLabel(lbsepIcon);
			lbseps[i].setPreferredSize(new Dimension(paneWidth, 2));
			add(lbseps[i]);
			set.add(i);
		}
	}

	public void setButtonMenuWidth(int width) {
		this.paneWidth = width;
		setPreferredSize(new Dimension(paneWidth, -1));
		Dimension butd = new Dimension(paneWidth - 1, butHeight);
		Dimension lbd = new Dimension(paneWidth, 2);
		for (int i = 0; i < buts.length; i++) {
			buts[i].setPreferredSize(butd);
			// The separator icon is rescaled to six pixels narrower than the new width, for
			// example 134 for a width of 140.
			lbsepIcon = EtpUtil.getIconBySize("pzmanage/pzmanage_button_split.png", new Dimension(paneWidth - 6, 2));
			lbseps[i].setIcon(lbsepIcon);
			lbseps[i].setPreferredSize(lbd);
		}
	}

	public void setButtonHeight(int height) {
		this.butHeight = height;
		Dimension d = new Dimension(paneWidth - 1, butHeight);
		for (int i = 0; i < buts.length; i++)
			buts[i].setPreferredSize(d);
	}

	/**
	 * Keeping set in step with visibility makes actionPerformed skip hidden buttons.
	 */
	public void setMenuItemVisible(int i, boolean flag) {
		if (flag)
			set.add(i);
		else
			set.remove(i);
		buts[i].setVisible(flag);
		lbseps[i].setVisible(flag);
	}

	public void clearAllSelection() {
		group.clearSelection();
	}

	public void actionPerformed(ActionEvent e) {
		// A repeat click on the button recorded last is ignored. lastBut starts null, so the first
		// click always recolours.
		if (e.getSource() != lastBut) {
			Object[] it = set.toArray();
			for (int i = 0; i < it.length; i++) {
				int index = (Integer) it[i];
				if (!buts[index].isSelected()) {
					buts[index].setForeground(Color.GRAY);
				} else {
					buts[index].setForeground(Color.BLACK);
				}
			}
			lastBut = e.getSource();
		}
	}
}
