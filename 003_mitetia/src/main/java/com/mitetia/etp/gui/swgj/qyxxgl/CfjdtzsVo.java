package com.mitetia.etp.gui.swgj.qyxxgl;

/**
 * 处罚决定通知书
 *
 */
public class CfjdtzsVo {
	/**
	 * Every field is a plain String with no validation, so dates and amounts such as djrq and jnje
	 * keep whatever format the source supplied. A field stays null until its setter is called.
	 */
	private String djrq;
	private String wfxwsd;
	private String wfss;
	private String gzqx;
	private String xgnr;
	private String xgjg;
	private String jnqx;
	private String jnje;
	private String cfjd;
	private String cfjg;
	public String getDjrq() {
		return djrq;
	}
	public void setDjrq(String djrq) {
		this.djrq = djrq;
	}
	public String getWfxwsd() {
		return wfxwsd;
	}
	public void setWfxwsd(String wfxwsd) {
		this.wfxwsd = wfxwsd;
	}
	public String getWfss() {
		return wfss;
	}
	public void setWfss(String wfss) {
		this.wfss = wfss;
	}
	public String getGzqx() {
		return gzqx;
	}
	public void setGzqx(String gzqx) {
		this.gzqx = gzqx;
	}
	public String getXgnr() {
		return xgnr;
	}
	public void setXgnr(String xgnr) {
		this.xgnr = xgnr;
	}
	public String getXgjg() {
		return xgjg;
	}
	public void setXgjg(String xgjg) {
		this.xgjg = xgjg;
	}
	public String getJnqx() {
		return jnqx;
	}
	public void setJnqx(String jnqx) {
		this.jnqx = jnqx;
	}
	public String getJnje() {
		return jnje;
	}
	public void setJnje(String jnje) {
		this.jnje = jnje;
	}
	public String getCfjd() {
		return cfjd;
	}
	public void setCfjd(String cfjd) {
		this.cfjd = cfjd;
	}
	public String getCfjg() {
		return cfjg;
	}
	public void setCfjg(String cfjg) {
		this.cfjg = cfjg;
	}
}
