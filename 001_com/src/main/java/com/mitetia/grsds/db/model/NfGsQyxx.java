package com.mitetia.grsds.db.model;

import java.util.List;

/**
 * 企业信息
 */
public class NfGsQyxx {
	private String bsy;
	private String cwfzr;
	private String djxh;
	private String frdb;
	private String hydm;
	/**
	 * id is a primitive int, as is zzryzs, so an unset value reads 0 rather than null.
	 */
	private int id;
	/**
	 * jyhlx starts as null, not as an empty list. The getter hands out the held list and the
	 * setter keeps the caller's list, so a change made through either side shows up here.
	 */
	private List<String> jyhlx;
	private String khyh;
	private String kjzg;
	private String lrrdm;
	private String lsgxdm;
	private String lxdh;
	private String nsrbm;
	private String nsrmc;
	private String nsrsbh;
	private String qyshbzh;
	/**
	 * serverdate is a long, not a Date, and reads 0 when unset. Its unit is not fixed by this
	 * class.
	 */
	private long serverdate;
	private String sjjydz;
	private String skssswjgdm;
	private String ssglydm;
	private String swdjzhm;
	private String yhzh;
	private String ykwkbj;
	private String yzbm;
	private String zcdz;
	private String zclx;
	private String zgswjgdm;
	private String zgswjgmc;
	private String zgswskfjdm;
	private String zgswskfjmc;
	private String zgzsjgdm;
	private int zzryzs;
	/**
	 * gdslx_dm keeps its underscore, so its bean property is gdslx_dm, while the other fields here
	 * use no separator.
	 */
	private String gdslx_dm;

	public String getBsy() {
		return bsy;
	}

	public void setBsy(String bsy) {
		this.bsy = bsy;
	}

	public String getCwfzr() {
		return cwfzr;
	}

	public void setCwfzr(String cwfzr) {
		this.cwfzr = cwfzr;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getFrdb() {
		return frdb;
	}

	public void setFrdb(String frdb) {
		this.frdb = frdb;
	}

	public String getHydm() {
		return hydm;
	}

	public void setHydm(String hydm) {
		this.hydm = hydm;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<String> getJyhlx() {
		return jyhlx;
	}

	public void setJyhlx(List<String> jyhlx) {
		this.jyhlx = jyhlx;
	}

	public String getKhyh() {
		return khyh;
	}

	public void setKhyh(String khyh) {
		this.khyh = khyh;
	}

	public String getKjzg() {
		return kjzg;
	}

	public void setKjzg(String kjzg) {
		this.kjzg = kjzg;
	}

	public String getLrrdm() {
		return lrrdm;
	}

	public void setLrrdm(String lrrdm) {
		this.lrrdm = lrrdm;
	}

	public String getLsgxdm() {
		return lsgxdm;
	}

	public void setLsgxdm(String lsgxdm) {
		this.lsgxdm = lsgxdm;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getNsrbm() {
		return nsrbm;
	}

	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getQyshbzh() {
		return qyshbzh;
	}

	public void setQyshbzh(String qyshbzh) {
		this.qyshbzh = qyshbzh;
	}

	public long getServerdate() {
		return serverdate;
	}

	public void setServerdate(long serverdate) {
		this.serverdate = serverdate;
	}

	public String getSjjydz() {
		return sjjydz;
	}

	public void setSjjydz(String sjjydz) {
		this.sjjydz = sjjydz;
	}

	public String getSkssswjgdm() {
		return skssswjgdm;
	}

	public void setSkssswjgdm(String skssswjgdm) {
		this.skssswjgdm = skssswjgdm;
	}

	public String getSsglydm() {
		return ssglydm;
	}

	public void setSsglydm(String ssglydm) {
		this.ssglydm = ssglydm;
	}

	public String getSwdjzhm() {
		return swdjzhm;
	}

	public void setSwdjzhm(String swdjzhm) {
		this.swdjzhm = swdjzhm;
	}

	public String getYhzh() {
		return yhzh;
	}

	public void setYhzh(String yhzh) {
		this.yhzh = yhzh;
	}

	public String getYkwkbj() {
		return ykwkbj;
	}

	public void setYkwkbj(String ykwkbj) {
		this.ykwkbj = ykwkbj;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public String getZcdz() {
		return zcdz;
	}

	public void setZcdz(String zcdz) {
		this.zcdz = zcdz;
	}

	public String getZclx() {
		return zclx;
	}

	public void setZclx(String zclx) {
		this.zclx = zclx;
	}

	public String getZgswjgdm() {
		return zgswjgdm;
	}

	public void setZgswjgdm(String zgswjgdm) {
		this.zgswjgdm = zgswjgdm;
	}

	public String getZgswjgmc() {
		return zgswjgmc;
	}

	public void setZgswjgmc(String zgswjgmc) {
		this.zgswjgmc = zgswjgmc;
	}

	public String getZgswskfjdm() {
		return zgswskfjdm;
	}

	public void setZgswskfjdm(String zgswskfjdm) {
		this.zgswskfjdm = zgswskfjdm;
	}

	public String getZgswskfjmc() {
		return zgswskfjmc;
	}

	public void setZgswskfjmc(String zgswskfjmc) {
		this.zgswskfjmc = zgswskfjmc;
	}

	public String getZgzsjgdm() {
		return zgzsjgdm;
	}

	public void setZgzsjgdm(String zgzsjgdm) {
		this.zgzsjgdm = zgzsjgdm;
	}

	public int getZzryzs() {
		return zzryzs;
	}

	public void setZzryzs(int zzryzs) {
		this.zzryzs = zzryzs;
	}

	public String getGdslx_dm() {
		return gdslx_dm;
	}

	public void setGdslx_dm(String gdslx_dm) {
		this.gdslx_dm = gdslx_dm;
	}
}
