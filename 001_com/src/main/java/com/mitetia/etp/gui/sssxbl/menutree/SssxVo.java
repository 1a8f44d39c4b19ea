package com.mitetia.etp.gui.sssxbl.menutree;

/**
 * 涉税事项办理菜单树的一个分类：分类编码、分类名称、上级分类编号
 */
public class SssxVo {
	/** 分类编码 */
	private String flbm;
	/** 分类名称 */
	private String flmc;
	/** 上级分类编号 */
	private String sjflbh;

	/**
	 * Plain holder; every field is null until set.
	 */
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

	public String getSjflbh() {
		return sjflbh;
	}

	public void setSjflbh(String sjflbh) {
		this.sjflbh = sjflbh;
	}
}
