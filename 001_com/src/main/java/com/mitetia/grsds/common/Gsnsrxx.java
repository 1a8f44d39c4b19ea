/*
 * A mutable data holder that gathers dozens of String fields, two int fields, one List of strings
 * and one Date into one object, which other code fills through setters and reads through getters.
 * Every accessor only stores or returns its field directly, with no validation, conversion,
 * trimming or defaulting, so whatever a caller sets is exactly what later callers get back. Fields
 * start at Java defaults: null for the String, List and Date fields and 0 for the two int fields.
 * No field depends on another, so setting one never changes another and the order of setter calls
 * does not matter. Instances have no synchronization, so sharing one across threads while it is
 * being filled relies on outside coordination.
 */
package com.mitetia.grsds.common;

import java.util.Date;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance is empty and must be populated
 * field by field before its values carry anything.
 */
public class Gsnsrxx{
	/**
	 * Spelled cientVersion here and in its accessors, so anything that binds by bean property name
	 * must use that exact spelling.
	 */
	private String cientVersion;
	private String djxh;
	private String nsrmc;
	private String nsrbm;
	private String nsrsbh;
	/**
	 * Primitive int, so an unset value reads back as 0 rather than null, and callers cannot tell
	 * an unset value from an explicit 0.
	 */
	private int versionBz;
	private String caBz;
	private String dlyh;
	private String czry;
    private String swdjzh;
    private String zgswjgmc;
    private String zgswjgbm;
    private String zgzsjgmc;
    private String zgzsjgbm;
    private String zgswskfjdm;
    private String zgswskfjmc;
    private String lsgxdm;
    private String ssglydm;
    private String lrrDm;
    private String skssswjgDm;
    private String sjjydz;
    private String yzbm;
    /**
     * Also a primitive int defaulting to 0; setZzryzs accepts any int, negatives included, because
     * no range check is made.
     */
    private int zzryzs;
    private String qysbh;
    private String zclx;
    private String frdb;
    private String kjzg;
    private String bsy;
    private String lxdh;
    private String zcdz;
    private String khyh;
    private String email;
    private String dlmm;
    private String sbrq;
    private String skssqs;
    private String skssqz;
    private String hydm;
    private String hymc;
    private String yhzh;
    private String frxm;
    private String frzjlx;
    private String frzjhm;
    private String frlxdh;
    private String cwrymc;
    private String sdqj;
    private String yhlx;
    /**
     * Holds whatever List instance setJyhlx receives, without copying, so later changes the caller
     * makes to that list show up through getJyhlx, and changes made through the returned list show
     * up for the caller.
     */
    private List<String> jyhlx;
    private String hxdm;
    private String djzclxdm;
    private String kjywrsshybz;
    /**
     * The field name starts with a capital letter, which is why setServiceDate can assign it
     * without this; the bean property seen through the accessors is still serviceDate.
     */
    private Date ServiceDate;
    private String apptype;
    private String vtype;
    private String swryzh;//税务人员账号
    private String ykwkbj;

    /**
     * Each getter returns its field as stored, so a String property that was never set comes back
     * as null, not as an empty string.
     */
    public String getCientVersion() {
		return cientVersion;
	}
	public void setCientVersion(String cientVersion) {
		this.cientVersion = cientVersion;
	}
	public List<String> getJyhlx() {
		return jyhlx;
	}
	public void setJyhlx(List<String> jyhlx) {
		this.jyhlx = jyhlx;
	}
	public String getVtype() {
		return vtype;
	}
	public void setVtype(String vtype) {
		this.vtype = vtype;
	}
	public String getSwryzh() {
		return swryzh;
	}
	public void setSwryzh(String swryzh) {
		this.swryzh = swryzh;
	}
	public String getDjxh() {
		return djxh;
	}
	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}
	public String getNsrmc() {
		return nsrmc;
	}
	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}
	public String getNsrbm() {
		return nsrbm;
	}
	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}
	public String getNsrsbh() {
		return nsrsbh;
	}
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}
	public int getVersionBz() {
		return versionBz;
	}
	public void setVersionBz(int versionBz) {
		this.versionBz = versionBz;
	}
	public String getCaBz() {
		return caBz;
	}
	public void setCaBz(String caBz) {
		this.caBz = caBz;
	}
	public String getDlyh() {
		return dlyh;
	}
	public void setDlyh(String dlyh) {
		this.dlyh = dlyh;
	}
	public String getCzry() {
		return czry;
	}
	public void setCzry(String czry) {
		this.czry = czry;
	}
	public String getSwdjzh() {
		return swdjzh;
	}
	public void setSwdjzh(String swdjzh) {
		this.swdjzh = swdjzh;
	}
	public String getZgswjgmc() {
		return zgswjgmc;
	}
	public void setZgswjgmc(String zgswjgmc) {
		this.zgswjgmc = zgswjgmc;
	}
	public String getZgswjgbm() {
		return zgswjgbm;
	}
	public void setZgswjgbm(String zgswjgbm) {
		this.zgswjgbm = zgswjgbm;
	}
	public String getZgzsjgmc() {
		return zgzsjgmc;
	}
	public void setZgzsjgmc(String zgzsjgmc) {
		this.zgzsjgmc = zgzsjgmc;
	}
	public String getZgzsjgbm() {
		return zgzsjgbm;
	}
	public void setZgzsjgbm(String zgzsjgbm) {
		this.zgzsjgbm = zgzsjgbm;
	}
	public String getSjjydz() {
		return sjjydz;
	}
	public void setSjjydz(String sjjydz) {
		this.sjjydz = sjjydz;
	}
	public String getYzbm() {
		return yzbm;
	}
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	/**
	 * Returns the primitive value directly, so there is no way to signal that it was never set.
	 */
	public int getZzryzs() {
		return zzryzs;
	}
	public void setZzryzs(int zzryzs) {
		this.zzryzs = zzryzs;
	}
	public String getQysbh() {
		return qysbh;
	}
	public void setQysbh(String qysbh) {
		this.qysbh = qysbh;
	}
	public String getZclx() {
		return zclx;
	}
	public void setZclx(String zclx) {
		this.zclx = zclx;
	}
	public String getFrdb() {
		return frdb;
	}
	public void setFrdb(String frdb) {
		this.frdb = frdb;
	}
	public String getKjzg() {
		return kjzg;
	}
	public void setKjzg(String kjzg) {
		this.kjzg = kjzg;
	}
	public String getBsy() {
		return bsy;
	}
	public void setBsy(String bsy) {
		this.bsy = bsy;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getZcdz() {
		return zcdz;
	}
	public void setZcdz(String zcdz) {
		this.zcdz = zcdz;
	}
	public String getKhyh() {
		return khyh;
	}
	public void setKhyh(String khyh) {
		this.khyh = khyh;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getDlmm() {
		return dlmm;
	}
	public void setDlmm(String dlmm) {
		this.dlmm = dlmm;
	}
	public String getSbrq() {
		return sbrq;
	}
	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}
	public String getSkssqs() {
		return skssqs;
	}
	public void setSkssqs(String skssqs) {
		this.skssqs = skssqs;
	}
	public String getSkssqz() {
		return skssqz;
	}
	public void setSkssqz(String skssqz) {
		this.skssqz = skssqz;
	}
	public String getHydm() {
		return hydm;
	}
	public void setHydm(String hydm) {
		this.hydm = hydm;
	}
	public String getHymc() {
		return hymc;
	}
	public void setHymc(String hymc) {
		this.hymc = hymc;
	}
	public String getYhzh() {
		return yhzh;
	}
	public void setYhzh(String yhzh) {
		this.yhzh = yhzh;
	}
	public String getFrxm() {
		return frxm;
	}
	public void setFrxm(String frxm) {
		this.frxm = frxm;
	}
	public String getFrzjlx() {
		return frzjlx;
	}
	public void setFrzjlx(String frzjlx) {
		this.frzjlx = frzjlx;
	}
	public String getFrzjhm() {
		return frzjhm;
	}
	public void setFrzjhm(String frzjhm) {
		this.frzjhm = frzjhm;
	}
	public String getFrlxdh() {
		return frlxdh;
	}
	public void setFrlxdh(String frlxdh) {
		this.frlxdh = frlxdh;
	}
	public String getCwrymc() {
		return cwrymc;
	}
	public void setCwrymc(String cwrymc) {
		this.cwrymc = cwrymc;
	}
	public String getHxdm() {
		return hxdm;
	}
	public void setHxdm(String hxdm) {
		this.hxdm = hxdm;
	}
	public String getDjzclxdm() {
		return djzclxdm;
	}
	public void setDjzclxdm(String djzclxdm) {
		this.djzclxdm = djzclxdm;
	}
	public String getKjywrsshybz() {
		return kjywrsshybz;
	}
	public void setKjywrsshybz(String kjywrsshybz) {
		this.kjywrsshybz = kjywrsshybz;
	}
	public String getZgswskfjdm() {
		return zgswskfjdm;
	}
	public void setZgswskfjdm(String zgswskfjdm) {
		this.zgswskfjdm = zgswskfjdm;
	}
	public String getLsgxdm() {
		return lsgxdm;
	}
	public void setLsgxdm(String lsgxdm) {
		this.lsgxdm = lsgxdm;
	}
	public String getSsglydm() {
		return ssglydm;
	}
	public void setSsglydm(String ssglydm) {
		this.ssglydm = ssglydm;
	}
	public String getSkssswjgDm() {
		return skssswjgDm;
	}
	public void setSkssswjgDm(String skssswjgDm) {
		this.skssswjgDm = skssswjgDm;
	}
	public String getLrrDm() {
		return lrrDm;
	}
	public void setLrrDm(String lrrDm) {
		this.lrrDm = lrrDm;
	}
	public String getSdqj() {
		return sdqj;
	}
	public void setSdqj(String sdqj) {
		this.sdqj = sdqj;
	}
	/**
	 * Returns the stored Date object itself, so mutating it, for example with setTime, alters the
	 * value held here.
	 */
	public Date getServiceDate() {
		return ServiceDate;
	}
	public void setServiceDate(Date serviceDate) {
		ServiceDate = serviceDate;
	}
	public String getZgswskfjmc() {
		return zgswskfjmc;
	}
	public void setZgswskfjmc(String zgswskfjmc) {
		this.zgswskfjmc = zgswskfjmc;
	}
	public String getApptype() {
		return apptype;
	}
	public void setApptype(String apptype) {
		this.apptype = apptype;
	}
	public String getYhlx() {
		return yhlx;
	}
	public void setYhlx(String yhlx) {
		this.yhlx = yhlx;
	}

	public String getYkwkbj() {
		return ykwkbj;
	}

	public void setYkwkbj(String ykwkbj) {
		this.ykwkbj = ykwkbj;
	}
	
	
	
}
