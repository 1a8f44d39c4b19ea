package com.mitetia.etp.gui.skin;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCButton;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCRadioButtonMenuItem;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * 主界面标题栏的换肤按钮：点击时列出全部皮肤（带预览图），选中的皮肤应用到主界面并保存
 */
public class SkinMenu extends JCButton implements ActionListener {

	private static final long serialVersionUID = -3145008263410925367L;

	private EtpApp etpApp;

	public SkinMenu(EtpApp etpApp) {
		this.etpApp = etpApp;
		setImage(null);
		setIcon(EtpUtil.getIcon("skin_button_icon.png"));
		setToolTipText("更换皮肤");
		setPreferredSize(new Dimension(20, 20));
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		addActionListener(this);
	}

	/** 每次弹出时按当前的皮肤列表重建菜单 */
	public void actionPerformed(ActionEvent e) {
		JCPopupMenu popmenu = new JCPopupMenu();
		// The menu is rebuilt on every click, so the current skin list and selection state are
		// shown. Order follows getAllSkins' map iteration.
		for (final Skin skin : etpApp.getAllSkins().values()) {
			JCRadioButtonMenuItem item = new JCRadioButtonMenuItem(skin.getName());
			Image preview = skin.getPreviewImage();
			if (preview != null) {
				// Scaled to a fixed 40x25 regardless of the preview's aspect ratio.
				item.setIcon(new ImageIcon(preview.getScaledInstance(40, 25, Image.SCALE_SMOOTH)));
			}
			// The items are in no ButtonGroup. The check mark reflects isSelected at the time the
			// menu is built.
			item.setSelected(skin.isSelected());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					etpApp.changeSkin(skin, true);
				}
			});
			popmenu.add(item);
		}
		// Placed 2px left of the button, overlapping its bottom 2px.
		popmenu.show(this, -2, getHeight() - 2);
	}
}
