/*
 * Holds one record of text attributes as a mutable JavaBean that a caller fills through the
 * setters and reads back through the getters, with no validation, conversion or derived values in
 * between. Every field is a String with no initializer, so each getter returns null until its
 * setter has run, and a null or empty string passed to a setter is stored and returned unchanged.
 * Instances share no state, and the methods may be called in any order.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class DzbdflzlGl {
	
	private String gljgdm;
	private String ggbz;
	private String hxbz;
	private String sfbl;
	private String sbj;
	private String xbj;
	private String zbj;
	private String ybj;
	private String dzbdbm;
	/**
	 * 附录资料编号
	 */
	private String flzlbm;
	/**
	 * 附录资料名称
	 */
	private String flzlmc;
	/**
	 * 附录资料类型
	 */
	private String flzllx;
	private String blbz;
	private String xybz;
	private String yhxm_dm;
	private String glbm;
	private String slt;
	/**
	 * 附录资料地址
	 */
	private String flzl_dz;
	private String dx;
	private String cz;
	private String flzl_xddz;
	/**
	 * headFlzlmc is in camel case while fields such as flzl_dz and yhxm_dm keep underscores. The
	 * accessor names follow each field as written, so the bean properties are headFlzlmc, flzl_dz
	 * and yhxm_dm respectively.
	 */
	private String headFlzlmc;
	/**
	 * sxrq and jzrq are kept as text rather than as a date type, so this class neither enforces a
	 * format for them nor parses or compares them.
	 */
	private String sxrq;
	private String jzrq;
	/**
	 * 有效期标志
	 */
	private String yxqbz;
	private String fsbz;
	private String jdlj;
	private String flzlfs;


	public String getGljgdm() {
		return gljgdm;
	}
	public void setGljgdm(String gljgdm) {
		this.gljgdm = gljgdm;
	}
	public String getGgbz() {
		return ggbz;
	}
	public void setGgbz(String ggbz) {
		this.ggbz = ggbz;
	}
	public String getHxbz() {
		return hxbz;
	}
	public void setHxbz(String hxbz) {
		this.hxbz = hxbz;
	}
	public String getSfbl() {
		return sfbl;
	}
	public void setSfbl(String sfbl) {
		this.sfbl = sfbl;
	}
	public String getSbj() {
		return sbj;
	}
	public void setSbj(String sbj) {
		this.sbj = sbj;
	}
	public String getXbj() {
		return xbj;
	}
	public void setXbj(String xbj) {
		this.xbj = xbj;
	}
	public String getZbj() {
		return zbj;
	}
	public void setZbj(String zbj) {
		this.zbj = zbj;
	}
	public String getYbj() {
		return ybj;
	}
	public void setYbj(String ybj) {
		this.ybj = ybj;
	}
	public String getFlzllx() {
		return flzllx;
	}
	public void setFlzllx(String flzllx) {
		this.flzllx = flzllx;
	}
	public String getDzbdbm() {
		return dzbdbm;
	}
	public void setDzbdbm(String dzbdbm) {
		this.dzbdbm = dzbdbm;
	}
	public String getFlzlbm() {
		return flzlbm;
	}
	public void setFlzlbm(String flzlbm) {
		this.flzlbm = flzlbm;
	}
	public String getFlzlmc() {
		return flzlmc;
	}
	public void setFlzlmc(String flzlmc) {
		this.flzlmc = flzlmc;
	}
	public String getBlbz() {
		return blbz;
	}
	public void setBlbz(String blbz) {
		this.blbz = blbz;
	}
	public String getXybz() {
		return xybz;
	}
	public void setXybz(String xybz) {
		this.xybz = xybz;
	}
	public String getYhxm_dm() {
		return yhxm_dm;
	}
	public void setYhxm_dm(String yhxm_dm) {
		this.yhxm_dm = yhxm_dm;
	}
	public String getGlbm() {
		return glbm;
	}
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	public String getSlt() {
		return slt;
	}
	public void setSlt(String slt) {
		this.slt = slt;
	}
	public String getDx() {
		return dx;
	}
	public void setDx(String dx) {
		this.dx = dx;
	}
	public String getCz() {
		return cz;
	}
	public void setCz(String cz) {
		this.cz = cz;
	}
	/**
	 * Renaming a getter and setter pair changes the JavaBeans property name it exposes, so
	 * anything that binds to these values by property name through reflection would look for a
	 * different key.
	 */
	public String getFlzl_dz() {
		return flzl_dz;
	}
	public void setFlzl_dz(String flzl_dz) {
		this.flzl_dz = flzl_dz;
	}
	public String getFlzl_xddz() {
		return flzl_xddz;
	}
	public void setFlzl_xddz(String flzl_xddz) {
		this.flzl_xddz = flzl_xddz;
	}
	public String getHeadFlzlmc() {
		return headFlzlmc;
	}
	public void setHeadFlzlmc(String headFlzlmc) {
		this.headFlzlmc = headFlzlmc;
	}
	public String getSxrq() {
		return sxrq;
	}
	public void setSxrq(String sxrq) {
		this.sxrq = sxrq;
	}
	public String getJzrq() {
		return jzrq;
	}
	public void setJzrq(String jzrq) {
		this.jzrq = jzrq;
	}
	public String getYxqbz() {
		return yxqbz;
	}
	public void setYxqbz(String yxqbz) {
		this.yxqbz = yxqbz;
	}
	public String getFsbz() {
		return fsbz;
	}
	public void setFsbz(String fsbz) {
		this.fsbz = fsbz;
	}
	
	public String getJdlj() {
		return jdlj;
	}
	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}
	public String getFlzlfs() {
		return flzlfs;
	}
	public void setFlzlfs(String flzlfs) {
		this.flzlfs = flzlfs;
	}

}
