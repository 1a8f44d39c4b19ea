/*
 * Adds one icon button per fixed skin to a menu bar and applies the chosen skin image as the main
 * frame's background. A skin can be selected only if its image exists in EtpConst.SKIN_DIR when
 * the bar is built; skinMap records those skins with their button index. The choice persists in
 * the Preferred_Skin config property, which initSkin reads and clearSelected and
 * changePreferredSkin rewrite. An icon ending in 1.png marks an unselected button, and one ending
 * in 2.png marks the selected button.
 */
package com.mitetia.etp.gui.skin;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;

import craky.componentc.JCButton;
import craky.util.UIUtil;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class FixedSkin implements ActionListener {
	private EtpApp etpApp;
	private MainFrame frame;
	private JCButton[] fixedSkinB;
	/**
	 * Maps a skin name to its index in fixedSkinB, holding only skins whose image file was found.
	 */
	private Map<String,Integer> skinMap;
	private String[] fixedskin;
	
	
	public FixedSkin(MainFrame frame,JMenuBar bar){
		this.etpApp = frame.getEtpApp();
		this.frame = frame;
		initBar(bar);
	}
	
	private void initBar(JMenuBar bar){
		fixedskin = new String[]{"blue","red","black"};
		String[] skintip = {"蓝色皮肤","红色皮肤","黑色皮肤"};
		fixedSkinB = new JCButton[fixedskin.length];
		skinMap = new HashMap<String, Integer>();
		for(int i=0;i<fixedskin.length;i++){
			fixedSkinB[i] = new JCButton(EtpUtil.getBlue(fixedskin[i]+"1.png"));
			fixedSkinB[i].setImage(null);
			fixedSkinB[i].setToolTipText(skintip[i]);
			fixedSkinB[i].addActionListener(this);
			fixedSkinB[i].setActionCommand(fixedskin[i]);
			fixedSkinB[i].setCursor(new Cursor(Cursor.HAND_CURSOR));
			String path = EtpConst.SKIN_DIR+"/"+fixedskin[i]+".png";
			File file = new File(path);
			// A button without an image file is still added to the bar but gets no map entry, so
			// clicks on it do nothing.
			if (file.exists() && file.isFile()){
				skinMap.put(fixedskin[i], i);
			}
			bar.add(fixedSkinB[i]);
		}
	}
	
	public void initSkin(){
		String preferedskin = etpApp.getConfig().getProperty("Preferred_Skin", "");
		// Falls back to the app's named skin when no preferred skin is saved or its file was
		// absent at build time.
		if(!"".equals(preferedskin) && skinMap.get(preferedskin) != null){
			changePreferredSkin(preferedskin);		
		}else {
			etpApp.changeSkin(etpApp.getSkin(etpApp.getConfig().getProperty("Skin_Name","默认皮肤")), true);
		}
	}
	
	
	/**
	 * 清除选中状态
	 */
	@SuppressWarnings("static-access")
	public void clearSelected(){
		String preferedskin = etpApp.getConfig().getProperty("Preferred_Skin", "");
		if(skinMap.get(preferedskin)!=null){
			fixedSkinB[skinMap.get(preferedskin)].setIcon( 
					EtpUtil.getBlue(fixedskin[skinMap.get(preferedskin)]+"1.png"));
			etpApp.getConfig().savePropertie("Preferred_Skin", "");
		}
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		JCButton but = (JCButton) e.getSource();
		if(skinMap.get(but.getActionCommand())!=null){
			changePreferredSkin(but.getActionCommand());
		}
	}
	
	
	/**
	 * 改变首选皮肤
	 * 
	 * @param skin
	 */
	private void changePreferredSkin(String skin) {
		String path = EtpConst.SKIN_DIR+"/"+skin+".png";
		File file = new File(path);
		if (file.exists() && file.isFile()){
			Image image = new ImageIcon(path).getImage();
			Image blurImage = new ImageIcon(path).getImage();
			frame.setBackgroundImage(image, UIUtil.toBufferedImage(blurImage, null));
			// Must run before the new name is saved: clearSelected reads the old Preferred_Skin
			// value to reset that button's icon, then blanks the property.
			clearSelected();
			fixedSkinB[skinMap.get(skin)].setIcon(EtpUtil.getBlue(skin+"2.png"));
			etpApp.getConfig().savePropertie("Preferred_Skin",skin);
		}
		return;
	}


}
