/*
 * Plain data holder of fourteen String properties with matching getters and setters and no other
 * behaviour.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

/**
 * 处罚决定通知书
 *
 */
public class CfjdtzsVo {
	/**
	 * Every field starts null and is returned exactly as set. Nothing here converts or checks
	 * values, so the format of each field is fixed by whoever fills the object.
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
	private String wfsj;//违法时间
	private String wflx;//违法类型
	private String wfnr;//违法事件
	private String cfnr;//处罚内容
	/**
	 * The accessors only read or overwrite one field each, so setting null is accepted and later
	 * returned as null.
	 */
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
	public String getWfsj() {
		return wfsj;
	}
	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}
	public String getWflx() {
		return wflx;
	}
	public void setWflx(String wflx) {
		this.wflx = wflx;
	}
	public String getWfnr() {
		return wfnr;
	}
	public void setWfnr(String wfnr) {
		this.wfnr = wfnr;
	}
	public String getCfnr() {
		return cfnr;
	}
	public void setCfnr(String cfnr) {
		this.cfnr = cfnr;
	}
}
