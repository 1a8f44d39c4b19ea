/*
 * Plain mutable holder for a set of String properties plus one boolean flag. Every getter returns
 * its stored field and every setter overwrites it, with no validation, defaults or derived values,
 * so each String is null until set. Unlike WbJfdwdjxxVO it does not implement Serializable, though
 * the two share several property names such as dwsbh, nsrbm and jfdwnbm.
 */
package com.mitetia.etp.gui.sb.sbf.bean;

public class ZyRequestVo {

	/**
	 * A free String; nothing in this class generates it or checks that it is unique.
	 */
	private String id;

	/**
	 * This and the other ...mc fields down to ygxsmc sit beside ...Dm fields of the same stem
	 * further down (bgyyDm, gjDm, hjlxDm, rylbDm, ryztDm, sfzmlbDm, xbDm, ygxsDm). Setting one
	 * never updates its partner, so a caller that changes a code must set the matching name
	 * itself.
	 */
	private String bgyymc;

	private String gjmc;

	private String hjlxmc;

	private String rylbmc;

	private String ryztmc;

	private String sfzmlbmc;

	private String xbmc;

	private String ygxsmc;

	private String jfdwnbm;

	private String grsbh;

	private String jyBj;

	private String jySm;

	private String swgljgDm;

	private String nsgrnbm;

	private String lsgxDm;

	private String jfdwlxDm;

	private String sxnyDm;

	/**
	 * ssqq, ssqz and csRq are held as Strings, so no date format is enforced on them here.
	 */
	private String ssqq;

	private String ssqz;

	private String xzlxc;

	private String jfjsc;

	private String tsxx;

	private String bgyyDm;

	private String gjDm;

	private String dwsbh;

	private String grbdlxDm;

	private String hjlxDm;

	private String jfgz;

	private String nsrbm;

	private String rylbDm;

	private String ryztDm;

	private String sbgljgDm;

	private String sfzmhm;

	private String sfzmlbDm;

	private String xbDm;

	private String csRq;

	private String xm;

	private String ygxsDm;

	private String cbxz;
	
	private String sjhm;

	/**
	 * A primitive, so it defaults to false and can never be null, unlike every String field here.
	 */
	private boolean select; // 是否被勾选

	/**
	 * Named getSelect rather than isSelect and returns the primitive, so callers get false for a
	 * flag that was never set.
	 */
	public boolean getSelect() {
		return select;
	}

	/**
	 * Takes the Boolean wrapper but stores into a primitive: the argument is auto-unboxed, so
	 * passing null throws NullPointerException instead of clearing the flag.
	 */
	public void setSelect(Boolean select) {
		this.select = select;
	}

	/**
	 * The remaining accessors only read or overwrite one field, with no trimming, null check or
	 * copying of the String reference.
	 */
	public String getBgyyDm() {
		return bgyyDm;
	}

	public void setBgyyDm(String bgyyDm) {
		this.bgyyDm = bgyyDm;
	}

	public String getGjDm() {
		return gjDm;
	}

	public void setGjDm(String gjDm) {
		this.gjDm = gjDm;
	}

	public String getCbxz() {
		return cbxz;
	}

	public void setCbxz(String cbxz) {
		this.cbxz = cbxz;
	}

	public String getDwsbh() {
		return dwsbh;
	}

	public void setDwsbh(String dwsbh) {
		this.dwsbh = dwsbh;
	}

	public String getGrbdlxDm() {
		return grbdlxDm;
	}

	public void setGrbdlxDm(String grbdlxDm) {
		this.grbdlxDm = grbdlxDm;
	}

	public String getHjlxDm() {
		return hjlxDm;
	}

	public void setHjlxDm(String hjlxDm) {
		this.hjlxDm = hjlxDm;
	}

	public String getJfgz() {
		return jfgz;
	}

	public void setJfgz(String jfgz) {
		this.jfgz = jfgz;
	}

	public String getNsrbm() {
		return nsrbm;
	}

	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}

	public String getRylbDm() {
		return rylbDm;
	}

	public void setRylbDm(String rylbDm) {
		this.rylbDm = rylbDm;
	}

	public String getRyztDm() {
		return ryztDm;
	}

	public void setRyztDm(String ryztDm) {
		this.ryztDm = ryztDm;
	}

	public String getSbgljgDm() {
		return sbgljgDm;
	}

	public void setSbgljgDm(String sbgljgDm) {
		this.sbgljgDm = sbgljgDm;
	}

	public String getSfzmhm() {
		return sfzmhm;
	}

	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	public String getSfzmlbDm() {
		return sfzmlbDm;
	}

	public void setSfzmlbDm(String sfzmlbDm) {
		this.sfzmlbDm = sfzmlbDm;
	}

	public String getXbDm() {
		return xbDm;
	}

	public void setXbDm(String xbDm) {
		this.xbDm = xbDm;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getCsRq() {
		return csRq;
	}

	public void setCsRq(String csRq) {
		this.csRq = csRq;
	}

	public String getYgxsDm() {
		return ygxsDm;
	}

	public void setYgxsDm(String ygxsDm) {
		this.ygxsDm = ygxsDm;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGjmc() {
		return gjmc;
	}

	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}

	public String getHjlxmc() {
		return hjlxmc;
	}

	public void setHjlxmc(String hjlxmc) {
		this.hjlxmc = hjlxmc;
	}

	public String getRylbmc() {
		return rylbmc;
	}

	public void setRylbmc(String rylbmc) {
		this.rylbmc = rylbmc;
	}

	public String getRyztmc() {
		return ryztmc;
	}

	public void setRyztmc(String ryztmc) {
		this.ryztmc = ryztmc;
	}

	public String getSfzmlbmc() {
		return sfzmlbmc;
	}

	public void setSfzmlbmc(String sfzmlbmc) {
		this.sfzmlbmc = sfzmlbmc;
	}

	public String getXbmc() {
		return xbmc;
	}

	public void setXbmc(String xbmc) {
		this.xbmc = xbmc;
	}

	public String getYgxsmc() {
		return ygxsmc;
	}

	public void setYgxsmc(String ygxsmc) {
		this.ygxsmc = ygxsmc;
	}

	public String getBgyymc() {
		return bgyymc;
	}

	public void setBgyymc(String bgyymc) {
		this.bgyymc = bgyymc;
	}

	public String getJfdwnbm() {
		return jfdwnbm;
	}

	public void setJfdwnbm(String jfdwnbm) {
		this.jfdwnbm = jfdwnbm;
	}

	public String getGrsbh() {
		return grsbh;
	}

	public void setGrsbh(String grsbh) {
		this.grsbh = grsbh;
	}

	public String getJyBj() {
		return jyBj;
	}

	public void setJyBj(String jyBj) {
		this.jyBj = jyBj;
	}

	public String getJySm() {
		return jySm;
	}

	public void setJySm(String jySm) {
		this.jySm = jySm;
	}

	public String getSwgljgDm() {
		return swgljgDm;
	}

	public void setSwgljgDm(String swgljgDm) {
		this.swgljgDm = swgljgDm;
	}

	public String getNsgrnbm() {
		return nsgrnbm;
	}

	public void setNsgrnbm(String nsgrnbm) {
		this.nsgrnbm = nsgrnbm;
	}

	public String getLsgxDm() {
		return lsgxDm;
	}

	public void setLsgxDm(String lsgxDm) {
		this.lsgxDm = lsgxDm;
	}

	public String getJfdwlxDm() {
		return jfdwlxDm;
	}

	public void setJfdwlxDm(String jfdwlxDm) {
		this.jfdwlxDm = jfdwlxDm;
	}

	public String getSxnyDm() {
		return sxnyDm;
	}

	public void setSxnyDm(String sxnyDm) {
		this.sxnyDm = sxnyDm;
	}

	public String getSsqq() {
		return ssqq;
	}

	public void setSsqq(String ssqq) {
		this.ssqq = ssqq;
	}

	public String getSsqz() {
		return ssqz;
	}

	public void setSsqz(String ssqz) {
		this.ssqz = ssqz;
	}

	public String getXzlxc() {
		return xzlxc;
	}

	public void setXzlxc(String xzlxc) {
		this.xzlxc = xzlxc;
	}

	public String getJfjsc() {
		return jfjsc;
	}

	public void setJfjsc(String jfjsc) {
		this.jfjsc = jfjsc;
	}

	public String getTsxx() {
		return tsxx;
	}

	public void setTsxx(String tsxx) {
		this.tsxx = tsxx;
	}

	public String getSjhm() {
		return sjhm;
	}

	/**
	 * Stored exactly as given; neither this setter nor anything else in this class checks the
	 * value's length or leading digit.
	 */
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	
	
	
}
