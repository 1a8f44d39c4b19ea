/*
 * Builds a split button from an array of labels. The first label goes on a red main button in the
 * center. When more labels follow, a narrow arrow button on the east side opens a popup menu with
 * one entry per remaining label. Background images differ depending on whether the arrow part
 * exists. Lookups address the parts by index or text: index 0 is the main button and index i is
 * menu entry i-1, in the same order as names.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;

import craky.componentc.JCButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import org.apache.commons.lang.StringUtils;

/**
 * @Description: 合并按钮
 */
public class JComboButton extends EmptyComponent {

	private static final long serialVersionUID = 862157049070148861L;
	
	/**
	 * lbut always exists, while rbut and menu are created only when names has two or more entries,
	 * so with zero or one name they stay null.
	 */
	private JCButton lbut;
	private JCButton rbut;
	
	private JMPopupMenu menu;
	/**
	 * Kept so getMenuItemByName knows how many slots to scan.
	 */
	private String[] names;
	
	public JComboButton(String[] names) {
	    this.names = names;
	    this.setLayout(new BorderLayout());
	    this.setPreferredSize(new Dimension(70, 24));
	    
	    lbut = new JCButton();
	    lbut.setForeground(new Color(255, 0, 0));
	    this.add(lbut, BorderLayout.CENTER);
	    
	    // With an empty array the main button gets neither text nor images.
	    if(names.length >= 1) {
	        lbut.setText(names[0].trim());
    	    if(names.length > 1) {
        	    lbut.setImage(EtpUtil.getImage("maniplate/etp_mani_normal_01.png"));
        	    lbut.setFocusImage(lbut.getImage());
        	    lbut.setRolloverImage(EtpUtil.getImage("maniplate/etp_mani_rollover_01.png"));
        	    lbut.setPressedImage(EtpUtil.getImage("maniplate/etp_mani_pressed_01.png"));
        	    
        	    rbut = new JCButton();
        	    rbut.setPreferredSize(new Dimension(20, -1));
        	    rbut.setIcon(EtpUtil.getIcon("maniplate/etp_mani_arrow.png"));
        	    rbut.setImage(EtpUtil.getImage("maniplate/etp_mani_normal_02.png"));
        	    rbut.setFocusImage(rbut.getImage());
        	    rbut.setRolloverImage(EtpUtil.getImage("maniplate/etp_mani_rollover_02.png"));
        	    rbut.setPressedImage(EtpUtil.getImage("maniplate/etp_mani_pressed_02.png"));
        	    
        	    menu = new JMPopupMenu();
        		// Starting at 1 skips the label already shown on the main button, so for three
        		// labels the menu gets two entries.
        		for(int i = 1; i < names.length; i++) {
        		    menu.add(new MyMenuItem(names[i]));
        		}
        		rbut.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						// Opens the popup just below the main button, aligned with its left edge.
						menu.show(lbut, 0, lbut.getHeight());
					}
        		    
        		});
        		this.add(rbut, BorderLayout.EAST);
        		
        	} else {
        	    lbut.setImage(EtpUtil.getImage("maniplate/etp_mani_normal.png"));
        	    lbut.setFocusImage(lbut.getImage());
        	    lbut.setRolloverImage(EtpUtil.getImage("maniplate/etp_mani_rollover.png"));
        	    lbut.setPressedImage(EtpUtil.getImage("maniplate/etp_mani_pressed.png"));
        	}
	    }
	}
	
	public AbstractButton getMenuItem(int index) {
	    AbstractButton item = null;
        if(index == 0) {
            item = lbut;
        } else {
            Component com1 = menu.getComponent(index - 1);
            if(com1 != null) {
                item = (AbstractButton)com1;
            }
        }
	    return item;
	}
	
	/**
	 * Scans slots in names order and returns the first whose trimmed text equals butName exactly
	 * and case-sensitively. Blank input or no match gives null. butName itself is not trimmed.
	 */
	public AbstractButton getMenuItemByName(String butName) {
	    AbstractButton item = null;
	    if(StringUtils.isBlank(butName)) {
	        return null;
	    }
	    for(int i = 0; i < names.length; i++) {
	        if(getMenuItem(i).getText().trim().equals(butName)) {
	            item = getMenuItem(i);
	            break;
	        }
	    }
	    return item;
	}
	
}
