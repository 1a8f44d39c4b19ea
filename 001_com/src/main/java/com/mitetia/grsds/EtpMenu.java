/*
 * Shows a small title-bar button that pops up a menu. The menu has grouped settings and update
 * entries, a repair item and an about item. A separately built static popup holds two settings
 * items. Every item is made by createMenuItem, which registers this object as the item's listener.
 * As a result, all item clicks arrive at actionPerformed and are told apart by comparing the event
 * source with the item fields.
 */
package com.mitetia.grsds;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCButton;
import craky.componentc.JCCheckBoxMenuItem;
import craky.componentc.JCMenu;
import craky.componentc.JCMenuItem;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCRadioButtonMenuItem;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class EtpMenu extends JCButton implements ActionListener {
    private static final long serialVersionUID = 8941363023677056399L;
    /**
     * Shared popup filled only by the no-argument constructor; the two-argument constructor builds
     * its own local popup and leaves this field as it was.
     */
    private static JCPopupMenu popmenu;
    private GrsdsAPP etpApp;
    private EtpMgr mgr;
    private JMenuItem miUserMan, miUpdatePass, miUpdateCAPass;
    private JMenuItem miSetting,  xtSetting;
    private JMenuItem miAbout, updateItem, yjxfItem, xzpdfItem;

    private static enum MenuItemType {
        MenuItem,RadioMenuItem,CheckBoxMenuItem
    }

    /**
     * Builds the shared popup on first call by running the no-argument constructor just for its
     * side effect; later calls return that same menu.
     */
    public static JCPopupMenu getPopmenu(){
    	if(popmenu==null) {
    		new EtpMenu();
    	}
    	return popmenu;
    }

    public EtpMenu(){
    	popmenu=new JCPopupMenu();
    	popmenu.add(xtSetting=createMenuItem("系统参数设置", 0, 0, '0', MenuItemType.MenuItem));
		popmenu.add(miSetting=createMenuItem("主界面设置", 0, 0, '0', MenuItemType.MenuItem));
		miSetting.setIcon(EtpUtil.getIcon("zjmsz.png"));
		xtSetting.setIcon(EtpUtil.getIcon("xtcssz.png"));
    }

    public EtpMenu(GrsdsAPP etpApp, EtpMgr mgr) {
        this.etpApp = etpApp;
        this.mgr = mgr;
        setImage(null);
        setIcon(EtpUtil.getIcon("menu_button_icon.png"));
        setToolTipText("主菜单");
        setPreferredSize(new Dimension(20, 20));
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        init();
    }

    private void init() {
        // This local shadows the static popmenu, so the menu the button shows is a different
        // object from the one getPopmenu returns; it is final because the anonymous listener below
        // captures it.
        final JCPopupMenu popmenu = new JCPopupMenu();
        JCMenu mSetting = new JCMenu("系统管理"),
        	   gxxz = new JCMenu("更新下载");
        mSetting.add(xtSetting=createMenuItem("系统参数设置", 0, 0, '0', MenuItemType.MenuItem));
        popmenu.add(mSetting);
        
        popmenu.add(gxxz);
        gxxz.add(updateItem=createMenuItem("软件升级", 0, 0, '0', MenuItemType.MenuItem));
        
        popmenu.add(yjxfItem=createMenuItem("一键修复", 0, 0, '0', MenuItemType.MenuItem));
        popmenu.add(miAbout=createMenuItem("关于(A)", 0, 0, 'A', MenuItemType.MenuItem));
		mSetting.setIcon(EtpUtil.getIcon("menu_setting.png"));
		yjxfItem.setIcon(EtpUtil.getIcon("menu_fixed.png"));
		xtSetting.setIcon(EtpUtil.getIcon("xtcssz.png"));
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the menu just under the button, shifted 2 pixels left and 2 up so it
                // overlaps the button's edge.
                popmenu.show(EtpMenu.this, -2, getHeight() - 2);
            }
        });
    }

    /**
     * A key of 0 means no accelerator and the character '0' means no mnemonic; any type other than
     * MenuItem or CheckBoxMenuItem gives a radio item.
     */
    private JMenuItem createMenuItem(String text, int key, int modifiers, char mnemonic, MenuItemType type) {
        JMenuItem o;
        if (type == MenuItemType.MenuItem) o = new JCMenuItem(text);
        else if (type == MenuItemType.CheckBoxMenuItem) o = new JCCheckBoxMenuItem(text);
        else o = new JCRadioButtonMenuItem(text);
        if (key != 0) {
            o.setAccelerator(KeyStroke.getKeyStroke(key, modifiers));
        }
        if (mnemonic != '0') {
            o.setMnemonic(mnemonic);
        }
        o.addActionListener(this);
        return o;
    }

	public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Only miSetting does any work, and only when a manager was supplied; every other source
        // falls through with no action.
        if (source == miSetting) {
			if (mgr != null) {
				mgr.setting();
			}
        }else if(source!=xtSetting && source!=miAbout && source!=miUserMan && source!=miUpdatePass && source!=miUpdateCAPass && source!=updateItem && source!=xzpdfItem) {
        }
    }
	public void updateProcess() {
		
	}
}
