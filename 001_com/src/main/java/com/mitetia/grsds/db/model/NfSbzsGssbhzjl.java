/*
 * Holds one summary row of a filing as a mutable bean: identifiers, codes and flags as text,
 * counts, sequence and times as long, and amounts and rates as double, each behind its own get/set
 * pair. No method computes, validates or ties one field to another, so totals, counts and flags
 * carry only what callers set. The modify-time and entry-time fields are declared after the
 * methods that use them, which Java allows for instance fields read inside methods.
 */
package com.mitetia.grsds.db.model;

/**
 * With no declared constructor, the implicit no-argument one leaves strings null and numbers zero.
 * A zero hjbj, xh or sl therefore looks the same as a value that was never set.
 */
public class NfSbzsGssbhzjl {
	
	/**
	 * 汇缴标记
	 */
   private int hjbj;
   /**
	 * 申报序号id
	 */
   private String id;
	/**
	 * 序号
	 */
   private long xh;
    /**
	 * 纳税人识别号
	 */
   private String nsrsbh;
    /**
	 * 年月期间
	 */
   private String nsqj;
    /**
	 * 申报总人数
	 */
   private long sbzrs;
    /**
	 * 国内申报人数
	 */
   private long gnsbrs;
    /**
	 * 国外申报人数
	 */
   private long gwsbrs;
    /**
	 * 收入额汇总金额
	 */
   private double srehzje;
    /**
	 * 税款征收金额
	 */
   private double skzeje;
    /**
	 * 收入所属期起
	 */
   private String srssqq;
    /**
	 * 收入所属期止
	 */
   private String srssqz;
    /**
	 * 申报状态
	 */
   private String sbzt;
    /**
	 * 总申报序号
	 */
   private String zgsbxh;
    /**
	 * 交易流水号
	 */
   private String jylsh;
    /**
	 * 作废标记
	 */
   private String zfbj;
    /**
	 * 征收品目代码
	 */
   private String zspmdm;
    /**
	 * 征收品目名称
	 */
   private String zspmmc;
    /**
	 * 子目代码
	 */
   private String zspmzmdm;
    /**
	 * 子目名称
	 */
   private String zspmzmmc;
    /**
	 * 税率
	 */
   private double sl;
    /**
	 * 速算扣除数
	 */
   private double sskcs;
    /**
	 * 国籍代码
	 */
   private String gjdm;
    /**
	 * 国籍(地区)名称
	 */
   private String gjmc;
    /**
	 * 补充人员标示（A-表示补充、空-表示正常）
	 */
   private String bgry;
    /**
	 * 缴款状态
	 */
   private String jkzt;
    /**
	 * 电子收票号码
	 */
   private String dzsphm;
    /**
	 * 所得项目代码
	 */
   private String sdxmdm;
    /**
	 * 所得项目名称
	 */
   private String sdxmmc;
   /**
    * This text field has no description. Its get/set pair stores and returns it as given, and the
    * class reads no meaning from its content.
    */
   private String sfmxsb;
	/**
	 * 申报类型代码
	 */
	private String sblxdm;
	/**
	 * 应纳税所得额
	 */
	private double yingnssde;
	/**
	 * 应纳税额
	 */
	private double yingnse;
	/**
	 * 减免税额
	 */
	private double jmse;
	/**
	 * 应扣缴税额
	 */
	private double yingkjse;
	/**
	 * 已扣缴税额
	 */
	private double yikjse;

    /**
	 * 录入时间起
	 */
	private long lrsjq;
    /**
	 * 录入时间止
	 */
	private long lrsjz;
	
	
	
	
	/**
	 * The int flag accepts any int, not only 0 or 1.
	 */
	public int getHjbj() {
		return hjbj;
	}
	public void setHjbj(int hjbj) {
		this.hjbj = hjbj;
	}
	/**
	 * id is text while xh is a long. They are stored separately, and nothing here keeps them
	 * consistent with each other.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * The entry-time range bounds are longs, while the single entry time lr_sj is a String.
	 * Comparing lr_sj against this range needs a conversion outside this class, and nothing checks
	 * that the start is not after the end.
	 */
	public long getLrsjq() {
		return lrsjq;
	}
	public void setLrsjq(long lrsjq) {
		this.lrsjq = lrsjq;
	}
	public long getLrsjz() {
		return lrsjz;
	}
	public void setLrsjz(long lrsjz) {
		this.lrsjz = lrsjz;
	}


	public long getXh(){
 return xh;
}

public void setXh(long xh){
 this.xh =xh;
}


public String getNsrsbh(){
 return nsrsbh;
}

public void setNsrsbh(String nsrsbh){
 this.nsrsbh =nsrsbh;
}

public String getNsqj(){
 return nsqj;
}

public void setNsqj(String nsqj){
 this.nsqj =nsqj;
}

/**
 * sbzrs, gnsbrs and gwsbrs are set one by one, and the class never computes one from the others.
 * For example, setting gnsbrs to 5 and gwsbrs to 3 on a new instance leaves sbzrs at 0.
 */
public long getSbzrs(){
 return sbzrs;
}

public void setSbzrs(long sbzrs){
 this.sbzrs =sbzrs;
}

public long getGnsbrs(){
 return gnsbrs;
}

public void setGnsbrs(long gnsbrs){
 this.gnsbrs =gnsbrs;
}

public long getGwsbrs(){
 return gwsbrs;
}

public void setGwsbrs(long gwsbrs){
 this.gwsbrs =gwsbrs;
}

/**
 * The summed amounts are doubles, so totals built from many rows pick up binary rounding. Values
 * meant to match to the cent need rounding by the caller.
 */
public double getSrehzje(){
 return srehzje;
}

public void setSrehzje(double srehzje){
 this.srehzje =srehzje;
}


public String getSbzt(){
 return sbzt;
}

public void setSbzt(String sbzt){
 this.sbzt =sbzt;
}

public String getZgsbxh(){
 return zgsbxh;
}

public void setZgsbxh(String zgsbxh){
 this.zgsbxh =zgsbxh;
}


public String getZfbj(){
 return zfbj;
}

public void setZfbj(String zfbj){
 this.zfbj =zfbj;
}


/**
 * Bean introspection lowercases only the first letter of "Lr_sj", so the property name is lr_sj,
 * the same as the field name.
 */
public String getLr_sj() {
	return lr_sj;
}

public void setLr_sj(String lr_sj) {
	this.lr_sj = lr_sj;
}

/**
 * xg_sj is a long while lr_sj is a String, so the two times cannot be compared without converting
 * one of them.
 */
public long getXg_sj() {
	return xg_sj;
}

public void setXg_sj(long xg_sj) {
	this.xg_sj = xg_sj;
}

public String getZspmdm(){
 return zspmdm;
}

public void setZspmdm(String zspmdm){
 this.zspmdm =zspmdm;
}

public String getZspmmc(){
 return zspmmc;
}

public void setZspmmc(String zspmmc){
 this.zspmmc =zspmmc;
}

public String getZspmzmdm(){
 return zspmzmdm;
}

public void setZspmzmdm(String zspmzmdm){
 this.zspmzmdm =zspmzmdm;
}

public String getZspmzmmc(){
 return zspmzmmc;
}

public void setZspmzmmc(String zspmzmmc){
 this.zspmzmmc =zspmzmmc;
}

/**
 * The rate and the quick-deduction value are only stored here. No tax is computed from them and no
 * range is enforced.
 */
public double getSl(){
 return sl;
}

public void setSl(double sl){
 this.sl =sl;
}

public double getSskcs(){
 return sskcs;
}

public void setSskcs(double sskcs){
 this.sskcs =sskcs;
}

public double getSkzeje(){
 return skzeje;
}

public void setSkzeje(double skzeje){
 this.skzeje =skzeje;
}

public String getGjdm(){
 return gjdm;
}

public void setGjdm(String gjdm){
 this.gjdm =gjdm;
}

public String getGjmc(){
 return gjmc;
}

public void setGjmc(String gjmc){
 this.gjmc =gjmc;
}

/**
 * The setter accepts any string, including null. Nothing rejects values other than the two
 * described in the field's note.
 */
public String getBgry(){
 return bgry;
}

public void setBgry(String bgry){
 this.bgry =bgry;
}

public String getSrssqq(){
 return srssqq;
}

public void setSrssqq(String srssqq){
 this.srssqq =srssqq;
}

public String getSrssqz(){
 return srssqz;
}

public void setSrssqz(String srssqz){
 this.srssqz =srssqz;
}

public String getJkzt(){
 return jkzt;
}

public void setJkzt(String jkzt){
 this.jkzt =jkzt;
}

public String getDzsphm(){
 return dzsphm;
}

public void setDzsphm(String dzsphm){
 this.dzsphm =dzsphm;
}

public String getSdxmdm(){
 return sdxmdm;
}

public void setSdxmdm(String sdxmdm){
 this.sdxmdm =sdxmdm;
}

public String getSdxmmc(){
 return sdxmmc;
}

public void setSdxmmc(String sdxmmc){
 this.sdxmmc =sdxmmc;
}

public String getJylsh(){
 return jylsh;
}

public void setJylsh(String jylsh){
 this.jylsh =jylsh;
}

public String getSfmxsb(){
 return sfmxsb;
}

public void setSfmxsb(String sfmxsb){
 this.sfmxsb =sfmxsb;
}



	/**
	 * 修改时间
	 */
	private long xg_sj;
    /**
	 * 录入时间
	 */
	private String lr_sj;

	public String getSblxdm() {
		return sblxdm;
	}

	public void setSblxdm(String sblxdm) {
		this.sblxdm = sblxdm;
	}

	public double getYingnssde() {
		return yingnssde;
	}

	public void setYingnssde(double yingnssde) {
		this.yingnssde = yingnssde;
	}

	/**
	 * yingnse, jmse, yingkjse and yikjse are independent doubles, and none is computed from the
	 * others. After changing one, a caller must update the rest if they are meant to agree.
	 */
	public double getYingnse() {
		return yingnse;
	}

	public void setYingnse(double yingnse) {
		this.yingnse = yingnse;
	}

	public double getJmse() {
		return jmse;
	}

	public void setJmse(double jmse) {
		this.jmse = jmse;
	}

	public double getYingkjse() {
		return yingkjse;
	}

	public void setYingkjse(double yingkjse) {
		this.yingkjse = yingkjse;
	}

	public double getYikjse() {
		return yikjse;
	}

	public void setYikjse(double yikjse) {
		this.yikjse = yikjse;
	}


}
