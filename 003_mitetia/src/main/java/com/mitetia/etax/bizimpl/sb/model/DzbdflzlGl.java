/*
 * Holds one record's values as plain String properties. Each property is read and written only
 * through its JavaBean getter and setter, with no validation, conversion or default other than
 * null. Because no constructor is declared, the implicit no-argument one lets mapping or binding
 * code create instances and fill them by property name. The class does not override equals or
 * hashCode, so two instances holding identical values still compare as different objects.
 */
package com.mitetia.etax.bizimpl.sb.model;

/**
 * DZBD_FLZL_GL的VO
 * 
 */
public class DzbdflzlGl {
	/**
	 * Every field starts as null until its setter is called, and no getter substitutes an empty
	 * string.
	 */
	private String dzbdbm;
	private String flzlbm;
	private String flzlmc;
	private String flzllx;
	private String ggbz;
	private String blbz;
	private String xybz;
	private String hxbz;
	private String sfbl;
	private String sbj;
	private String xbj;
	private String zbj;
	private String ybj;
	/**
	 * Its bean property name, taken from getYhxm_dm and setYhxm_dm, is yhxm_dm, so mappings must
	 * use the underscored name rather than yhxmDm.
	 */
	private String yhxm_dm;
	private String glbm;
	private String slt;

	/**
	 * flzl_dz and flzl_xddz follow the same underscored property naming as yhxm_dm.
	 */
	private String flzl_dz;
	private String dx;
	private String cz;
	private String flzl_xddz;
	/**
	 * Kept separately from flzlmc, so setting one never changes the other.
	 */
	private String headFlzlmc;
	private String yxqbz; // 失效日期标识
	private String fsbz; // 反审标识
	/**
	 * sxrq and jzrq are held as text, so no date parsing or format check happens here.
	 */
	private String sxrq;
	private String jzrq;
	private String flzlfs;// 附录展示方式
	private String jdlj; // 历史资料温馨提示
	private String gljgdm; // 归属机构代码
	private  String flzluuid; // 唯一标识
	
	public String getFlzluuid() {
		return flzluuid;
	}

	public void setFlzluuid(String flzluuid) {
		this.flzluuid = flzluuid;
	}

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

	/**
	 * The parameter is named yhxmDm but it assigns the underscored field, which needs no this
	 * prefix because the names differ.
	 */
	public void setYhxm_dm(String yhxmDm) {
		yhxm_dm = yhxmDm;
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

	public String getFlzl_dz() {
		return flzl_dz;
	}

	public void setFlzl_dz(String flzlDz) {
		flzl_dz = flzlDz;
	}

	public String getFlzl_xddz() {
		return flzl_xddz;
	}

	public void setFlzl_xddz(String flzlXddz) {
		flzl_xddz = flzlXddz;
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

	/**
	 * Like every setter in this class, it stores the reference as given, including null.
	 */
	public void setFlzlfs(String flzlfs) {
		this.flzlfs = flzlfs;
	}

}
