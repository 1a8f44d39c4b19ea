/*
 * Data holder for one Dkfpsqd record: twenty-three String fields plus a Boolean select flag, each
 * exposed through a getter and setter with no other behaviour.
 */
package com.mitetia.etax.bizimpl.qyfp.model;

public class Dkfpsqd {
	private String dkfpysqlsh;
	private String dkfpsqlsh;
	private String zgsblsh;
	private String dkfplb_dm;
	private String fkfmc;
	private String kpxm;
	private String kpjehj;
	private String qpfs;
	private String sfjehj;
	private String dkswjg;
	private String lrsj;
	private String sfysp;
	private String zfbz;
	private String sbbz;
	private String jkbz;
	private String kpbz;
	private String yxbz;
	/**
	 * Declared as the Boolean wrapper, so it starts as null rather than false; code that unboxes
	 * getSelect() into a boolean throws NullPointerException until setSelect has been called with
	 * a non-null value.
	 */
	private Boolean select;
	private String sphm;
	private String kkfh_dm;
	private String kkfhmc;
	private String psdz;
	private String zsswjg;
	private String sqzt;

	public Boolean getSelect() {
		return select;
	}

	public void setSelect(Boolean select) {
		this.select = select;
	}

	public String getDkfpysqlsh() {
		return dkfpysqlsh;
	}

	public void setDkfpysqlsh(String dkfpysqlsh) {
		this.dkfpysqlsh = dkfpysqlsh;
	}

	public String getDkfpsqlsh() {
		return dkfpsqlsh;
	}

	public void setDkfpsqlsh(String dkfpsqlsh) {
		this.dkfpsqlsh = dkfpsqlsh;
	}

	public String getZgsblsh() {
		return zgsblsh;
	}

	public void setZgsblsh(String zgsblsh) {
		this.zgsblsh = zgsblsh;
	}

	/**
	 * Under JavaBeans naming this getter exposes the property dkfplb_dm, underscore included,
	 * which is the name any by-property mapping must use.
	 */
	public String getDkfplb_dm() {
		return dkfplb_dm;
	}

	/**
	 * The parameter is spelled differently from the field, so the bare assignment reaches the
	 * field without this; renaming the parameter to dkfplb_dm would make the line assign the
	 * parameter to itself.
	 */
	public void setDkfplb_dm(String dkfplbDm) {
		dkfplb_dm = dkfplbDm;
	}

	public String getFkfmc() {
		return fkfmc;
	}

	public void setFkfmc(String fkfmc) {
		this.fkfmc = fkfmc;
	}

	public String getKpxm() {
		return kpxm;
	}

	public void setKpxm(String kpxm) {
		this.kpxm = kpxm;
	}

	public String getKpjehj() {
		return kpjehj;
	}

	public void setKpjehj(String kpjehj) {
		this.kpjehj = kpjehj;
	}

	public String getQpfs() {
		return qpfs;
	}

	public void setQpfs(String qpfs) {
		this.qpfs = qpfs;
	}

	public String getSfjehj() {
		return sfjehj;
	}

	public void setSfjehj(String sfjehj) {
		this.sfjehj = sfjehj;
	}

	public String getDkswjg() {
		return dkswjg;
	}

	public void setDkswjg(String dkswjg) {
		this.dkswjg = dkswjg;
	}

	public String getLrsj() {
		return lrsj;
	}

	public void setLrsj(String lrsj) {
		this.lrsj = lrsj;
	}

	public String getSfysp() {
		return sfysp;
	}

	public void setSfysp(String sfysp) {
		this.sfysp = sfysp;
	}

	public String getZfbz() {
		return zfbz;
	}

	public void setZfbz(String zfbz) {
		this.zfbz = zfbz;
	}

	public String getSbbz() {
		return sbbz;
	}

	public void setSbbz(String sbbz) {
		this.sbbz = sbbz;
	}

	public String getJkbz() {
		return jkbz;
	}

	public void setJkbz(String jkbz) {
		this.jkbz = jkbz;
	}

	public String getKpbz() {
		return kpbz;
	}

	public void setKpbz(String kpbz) {
		this.kpbz = kpbz;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public String getSphm() {
		return sphm;
	}

	public void setSphm(String sphm) {
		this.sphm = sphm;
	}

	public String getKkfh_dm() {
		return kkfh_dm;
	}

	/**
	 * Same pattern as setDkfplb_dm: the property is kkfh_dm with its underscore, and only the
	 * differing parameter name lets the bare assignment hit the field.
	 */
	public void setKkfh_dm(String kkfhDm) {
		kkfh_dm = kkfhDm;
	}

	public String getKkfhmc() {
		return kkfhmc;
	}

	public void setKkfhmc(String kkfhmc) {
		this.kkfhmc = kkfhmc;
	}

	public String getPsdz() {
		return psdz;
	}

	public void setPsdz(String psdz) {
		this.psdz = psdz;
	}

	public String getZsswjg() {
		return zsswjg;
	}

	public void setZsswjg(String zsswjg) {
		this.zsswjg = zsswjg;
	}

	public String getSqzt() {
		return sqzt;
	}

	/**
	 * As with every setter in this class, no check runs, so null or any text is accepted and
	 * stored.
	 */
	public void setSqzt(String sqzt) {
		this.sqzt = sqzt;
	}

}
