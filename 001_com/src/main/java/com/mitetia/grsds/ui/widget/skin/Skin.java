package com.mitetia.grsds.ui.widget.skin;

import com.mitetia.grsds.common.GrsdsConst;

import craky.util.UIResourceManager;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

/**
 * 皮肤：skin目录下以皮肤名命名的文件夹，背景图为normal.png，模糊背景图为blur.png；
 * 默认皮肤用界面资源中的default_skin.png，没有模糊背景图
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

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Image getImage() {
		if (GrsdsConst.DEFAULT_SKIN_NAME.equals(name)) {
			// The default skin always comes from the UI resources and ignores the skin directory.
			return UIResourceManager.getImageByName("default_skin.png", true);
		}
		return readImage(GrsdsConst.SKIN_NORMAL_FILE_NAME);
	}

	public Image getBlurImage() {
		if (GrsdsConst.DEFAULT_SKIN_NAME.equals(name)) {
			// The default skin has no blur image.
			return null;
		}
		return readImage(GrsdsConst.SKIN_BLUR_FILE_NAME);
	}

	private Image readImage(String fileName) {
		File file = new File(GrsdsConst.SKIN_DIR + GrsdsConst.FILE_SEP + name + GrsdsConst.FILE_SEP + fileName);
		// A missing file gives null; no exception is thrown.
		return file.isFile() ? Toolkit.getDefaultToolkit().createImage(file.getPath()) : null;
	}
}
