package com.mitetia.etax.bizimpl.ws.model;

/**
 * 总机构项目部信息: a project office row and whether it is chosen.
 */
public class ZjgXmbxx {

	/**
	 * A primitive boolean, so a new row starts unchosen (false) and can never be null, unlike the
	 * string fields below.
	 */
	private boolean choose;

	private String gcxmbh;

	private String gcxmmc;

	private String gcxmdz;

	private String xmbdjxh;

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public String getGcxmbh() {
		return gcxmbh;
	}

	public void setGcxmbh(String gcxmbh) {
		this.gcxmbh = gcxmbh;
	}

	public String getGcxmmc() {
		return gcxmmc;
	}

	public void setGcxmmc(String gcxmmc) {
		this.gcxmmc = gcxmmc;
	}

	public String getGcxmdz() {
		return gcxmdz;
	}

	public void setGcxmdz(String gcxmdz) {
		this.gcxmdz = gcxmdz;
	}

	public String getXmbdjxh() {
		return xmbdjxh;
	}

	public void setXmbdjxh(String xmbdjxh) {
		this.xmbdjxh = xmbdjxh;
	}
}
