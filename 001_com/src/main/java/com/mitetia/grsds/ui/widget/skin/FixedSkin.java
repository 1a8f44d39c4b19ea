/*
 * Sets the main frame's background from fixed PNG skins and records the choice under the config
 * key Preferred_Skin. The constructor registers skins whose file exists. initSkin restores the
 * saved skin or falls back to the Skin_Name skin, and button actions switch skins.
 */
package com.mitetia.grsds.ui.widget.skin;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.MainFrame;
import com.mitetia.grsds.common.GrsdsConst;

import craky.componentc.JCButton;
import craky.util.UIUtil;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class FixedSkin implements ActionListener{
	private GrsdsAPP etpApp;
	private MainFrame frame;
	private JCButton [] fixedSkinB;
	/**
	 * Maps a skin name to its index in fixedskin, and holds only skins whose PNG existed at
	 * construction.
	 */
	private Map<String,Integer> skinMap;
	public FixedSkin(MainFrame frame,JMenuBar bar){
		etpApp=frame.getEtpApp();
		this.frame=frame;
		initBar(bar);
	}
	private String [] fixedskin;
	private void initBar(JMenuBar bar){
		fixedskin=new String[]{"blue"};
		String [] skintip=new String []{"蓝色皮肤"};
		fixedSkinB = new JCButton[fixedskin.length];
		skinMap=new HashMap<String,Integer>();
		// only register skins whose image file is present
		for(int i=0;i<fixedskin.length;i++){
			String path=GrsdsConst.SKIN_DIR+"/"+fixedskin[i]+".png";
			File file=new File(path);
			if (!file.exists() || !file.isFile()) continue;
			skinMap.put(fixedskin[i],i);
		}
	}
	public void initSkin(){
		String preferedskin=etpApp.getConfig().getProperty("Preferred_Skin","");
		// An empty or unregistered preference, such as a skin whose file is gone, falls through to
		// the named skin.
		if(!"".equals(preferedskin)&&skinMap.get(preferedskin)!=null){
			changePreferredSkin(preferedskin);
		}else{
			etpApp.changeSkin(etpApp.getSkin(etpApp.getConfig().getProperty("Skin_Name","默认皮肤")), true);
		}
	}
	public void clearSelected(){
		String preferedskin=etpApp.getConfig().getProperty("Preferred_Skin","");
		// Only a registered preference is cleared, so an unknown stored value is left as it is.
		if (skinMap.get(preferedskin)!=null){
			etpApp.getConfig().savePropertie("Preferred_Skin", "");
		}
	}
	public void actionPerformed(ActionEvent e) {
		JCButton but=(JCButton)e.getSource();
		// The button's action command must be a registered skin name, and other commands are
		// ignored.
		if(skinMap.get(but.getActionCommand())!=null){
			changePreferredSkin(but.getActionCommand());
		}
	}
	private void changePreferredSkin(String skin){
		String path=GrsdsConst.SKIN_DIR+"/"+skin+".png";
		File file=new File(path);
		if (!file.exists() || !file.isFile()) return;
		Image image=new ImageIcon(path).getImage();
		Image blurImage=new ImageIcon(path).getImage();
		frame.setBackgroundImage(image,UIUtil.toBufferedImage(blurImage, null));
		// Clearing before saving matters, because the reverse order would erase the new choice.
		clearSelected();
		etpApp.getConfig().savePropertie("Preferred_Skin", skin);
	}
}
