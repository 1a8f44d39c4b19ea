package com.mitetia.etp.gui.skin;

import com.mitetia.etp.common.EtpConst;

import craky.util.UIResourceManager;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * 主界面皮肤：默认皮肤的图片取自界面资源 default_skin.png，其余皮肤为皮肤目录（skin/皮肤名/）下的
 * normal.png（普通）、blur.png（模糊）、preview.png（预览）
 */
public class Skin {

	private String name;

	private boolean selected;

	public Skin(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	private boolean isDefault() {
		return EtpConst.DEFAULT_SKIN_NAME.equals(name);
	}

	private Image getSkinImage(String fileName) {
		// The default skin returns the same image for normal, blur and preview, whatever fileName
		// is asked for.
		if (isDefault()) {
			return UIResourceManager.getImageByName("default_skin.png", true);
		}
		// The path is not checked for existence here.
		return new ImageIcon(EtpConst.SKIN_DIR + EtpConst.FILE_SEP + name + EtpConst.FILE_SEP + fileName).getImage();
	}

	/** 主界面背景图片 */
	public Image getImage() {
		return getSkinImage(EtpConst.SKIN_NORMAL_FILE_NAME);
	}

	/** 主界面失去焦点时的背景图片 */
	public Image getBlurImage() {
		return getSkinImage(EtpConst.SKIN_BLUR_FILE_NAME);
	}

	/** 皮肤菜单中的预览图片 */
	public Image getPreviewImage() {
		return getSkinImage(EtpConst.SKIN_PREVIEW_FILE_NAME);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
