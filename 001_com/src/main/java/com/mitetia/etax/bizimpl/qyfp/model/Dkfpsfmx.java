/*
 * Plain data holder for one Dkfpsfmx row: twenty-five String fields, each with a matching getter
 * and setter, and no logic, validation or defaults beyond null. Values move in and out only
 * through these JavaBeans accessors, so code that maps it by property name sees names such as
 * zsxmDm and dksquuid spelled exactly as the fields are.
 */
package com.mitetia.etax.bizimpl.qyfp.model;

public class Dkfpsfmx {
	/**
	 * Every field starts as null until its setter runs, and no setter checks, trims or converts
	 * its argument.
	 */
	private String zsxmDm;
	private String zspmDm;
	private String zszmDm;
	/**
	 * No field here is typed as a number or date; whatever format a value has is left entirely to
	 * whoever sets it and whoever reads it.
	 */
	private String skssqq;
	private String skssqz;
	private String skgkDm;
	private String yskmDm;
	private String ysfpblDm;
	private String kssl;
	private String jsyj;
	private String sl;
	private String yjse;
	private String ybtse;
	private String jkqx;
	private String slrq;
	private String cbsxDm;
	private String gldksquuid;
	private String dkfplbDm;
	private String dksquuid;
	private String sksxDm;
	private String sfmxuuid;
	private String sfbz;
	private String hyDm;
	private String slrmc;
	private String zgswskfjDm;

	/**
	 * Getters return the stored reference as is; since String is immutable, a caller holding it
	 * cannot change what another caller reads.
	 */
	public String getZsxmDm() {
		return zsxmDm;
	}

	public void setZsxmDm(String zsxmDm) {
		this.zsxmDm = zsxmDm;
	}

	public String getZspmDm() {
		return zspmDm;
	}

	public void setZspmDm(String zspmDm) {
		this.zspmDm = zspmDm;
	}

	public String getZszmDm() {
		return zszmDm;
	}

	public void setZszmDm(String zszmDm) {
		this.zszmDm = zszmDm;
	}

	public String getSkssqq() {
		return skssqq;
	}

	public void setSkssqq(String skssqq) {
		this.skssqq = skssqq;
	}

	public String getSkssqz() {
		return skssqz;
	}

	public void setSkssqz(String skssqz) {
		this.skssqz = skssqz;
	}

	public String getSkgkDm() {
		return skgkDm;
	}

	public void setSkgkDm(String skgkDm) {
		this.skgkDm = skgkDm;
	}

	public String getYskmDm() {
		return yskmDm;
	}

	public void setYskmDm(String yskmDm) {
		this.yskmDm = yskmDm;
	}

	public String getYsfpblDm() {
		return ysfpblDm;
	}

	public void setYsfpblDm(String ysfpblDm) {
		this.ysfpblDm = ysfpblDm;
	}

	public String getKssl() {
		return kssl;
	}

	public void setKssl(String kssl) {
		this.kssl = kssl;
	}

	public String getJsyj() {
		return jsyj;
	}

	public void setJsyj(String jsyj) {
		this.jsyj = jsyj;
	}

	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	public String getYjse() {
		return yjse;
	}

	public void setYjse(String yjse) {
		this.yjse = yjse;
	}

	public String getYbtse() {
		return ybtse;
	}

	public void setYbtse(String ybtse) {
		this.ybtse = ybtse;
	}

	public String getJkqx() {
		return jkqx;
	}

	public void setJkqx(String jkqx) {
		this.jkqx = jkqx;
	}

	public String getSlrq() {
		return slrq;
	}

	public void setSlrq(String slrq) {
		this.slrq = slrq;
	}

	public String getCbsxDm() {
		return cbsxDm;
	}

	public void setCbsxDm(String cbsxDm) {
		this.cbsxDm = cbsxDm;
	}

	public String getGldksquuid() {
		return gldksquuid;
	}

	public void setGldksquuid(String gldksquuid) {
		this.gldksquuid = gldksquuid;
	}

	public String getDkfplbDm() {
		return dkfplbDm;
	}

	public void setDkfplbDm(String dkfplbDm) {
		this.dkfplbDm = dkfplbDm;
	}

	public String getDksquuid() {
		return dksquuid;
	}

	public void setDksquuid(String dksquuid) {
		this.dksquuid = dksquuid;
	}

	public String getSksxDm() {
		return sksxDm;
	}

	public void setSksxDm(String sksxDm) {
		this.sksxDm = sksxDm;
	}

	public String getSfmxuuid() {
		return sfmxuuid;
	}

	public void setSfmxuuid(String sfmxuuid) {
		this.sfmxuuid = sfmxuuid;
	}

	public String getSfbz() {
		return sfbz;
	}

	public void setSfbz(String sfbz) {
		this.sfbz = sfbz;
	}

	public String getHyDm() {
		return hyDm;
	}

	public void setHyDm(String hyDm) {
		this.hyDm = hyDm;
	}

	public String getSlrmc() {
		return slrmc;
	}

	public void setSlrmc(String slrmc) {
		this.slrmc = slrmc;
	}

	public String getZgswskfjDm() {
		return zgswskfjDm;
	}

	/**
	 * Like every setter here it overwrites unconditionally, so a later call replaces an earlier
	 * value and passing null clears it.
	 */
	public void setZgswskfjDm(String zgswskfjDm) {
		this.zgswskfjDm = zgswskfjDm;
	}

}
