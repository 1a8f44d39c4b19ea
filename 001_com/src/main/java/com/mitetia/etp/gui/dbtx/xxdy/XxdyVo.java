package com.mitetia.etp.gui.dbtx.xxdy;

/**
 * 信息订阅的一个项目：性质、分类、项目、订阅方式和是否已订阅
 */
public class XxdyVo {
	/** 性质代码：0 公共信息，其他 个性信息 */
	private String xzdm;
	/** 分类编码 */
	private String flbm;
	/** 分类名称 */
	private String flmc;
	/** 项目编码 */
	private String xmbm;
	/** 项目名称 */
	private String xmmc;
	/** 订阅方式：0 系统默认推送，不可改 */
	private String dyfs;
	/** 局端返回的是否已订阅：0 未订阅 */
	private String selected;
	/** 树上是否勾选 */
	private boolean select;

	/**
	 * selected holds the server's string flag and select holds the tree's checked state; nothing
	 * here keeps the two in step.
	 */
	public String getXzdm() {
		return xzdm;
	}

	public void setXzdm(String xzdm) {
		this.xzdm = xzdm;
	}

	public String getFlbm() {
		return flbm;
	}

	public void setFlbm(String flbm) {
		this.flbm = flbm;
	}

	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}

	public String getXmbm() {
		return xmbm;
	}

	public void setXmbm(String xmbm) {
		this.xmbm = xmbm;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getDyfs() {
		return dyfs;
	}

	public void setDyfs(String dyfs) {
		this.dyfs = dyfs;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
