/*
 * Holds one account record: identifiers, names, a login name and password, identity document
 * fields, contact details, a region code and several flags, all as strings. Each field has its own
 * get/set pair that stores and returns the reference as given, with no validation, trimming or
 * formatting, so empty and null values pass through unchanged. No method ties one field to
 * another.
 */
package com.mitetia.grsds.db.model;

/**
 * No constructor is declared, so a new instance has every field null until its setter is called.
 */
public class NsrzhYhxx {
	

   /**
    * This text field has no description. No accessor checks its format or whether it is unique.
    */
   private String yhbh;
    /**
	 * 纳税人识别号
	 */
   private String nsrsbh;
    /**
	 * 纳税人名称
	 */
   private String nsrmc;
    /**
	 * 国税登记序号
	 */
   private String gsdj_xh;
    /**
	 * 地税登记序号
	 */
   private String dsdj_xh;
    /**
	 * 人员类型
	 */
   private String rylxbm;
  /**
	 * 人员类型
	 */
  private String rylxmc;
  /**
   * This field's accessors sit near the end of the class, next to those of rylxmc and xzqh_dm.
   * They behave like every other pair here.
   */
  private String nsrbm;
    /**
	 * 登录名称
	 */
   private String dlmc;
    /**
	 * 用户密码
	 */
   private String yhmm;
    /**
	 * 证件类型代码
	 */
   private String zjlx_dm;
    /**
	 * 证件号码
	 */
   private String zj_hm;
    /**
	 * 移动电话
	 */
   private String yddh;
    /**
	 * 固定电话
	 */
   private String gddh;
    /**
	 * 电子邮件
	 */
   private String email;
    /**
	 * 通讯地址
	 */
   private String txdz;
    /**
	 * 邮政编码
	 */
   private String yz_bm;
    /**
	 * 邮箱并标识
	 */
   private String yxbz;
    /**
	 * 行政区划
	 */
   private String xzqh_dm;
    /**
	 * 登录方式
	 */
   private String dlfs;
   /**
    * dyhbs and zzhbs are text values with no link to each other, so setting one leaves the other
    * as it was.
    */
   private String dyhbs;
   private String zzhbs;
    /**
	 * 征收管理序号
	 */
   private String zsglxh;

   

public String getYhbh(){
 return yhbh;
}

public void setYhbh(String yhbh){
 this.yhbh =yhbh;
}

public String getNsrsbh(){
 return nsrsbh;
}

public void setNsrsbh(String nsrsbh){
 this.nsrsbh =nsrsbh;
}

public String getNsrmc(){
 return nsrmc;
}

public void setNsrmc(String nsrmc){
 this.nsrmc =nsrmc;
}

/**
 * The accessor names keep the underscore, so bean introspection yields the properties gsdj_xh and
 * dsdj_xh, the same as the field names.
 */
public String getGsdj_xh(){
 return gsdj_xh;
}

public void setGsdj_xh(String gsdj_xh){
 this.gsdj_xh =gsdj_xh;
}

public String getDsdj_xh(){
 return dsdj_xh;
}

public void setDsdj_xh(String dsdj_xh){
 this.dsdj_xh =dsdj_xh;
}

public String getRylxbm(){
 return rylxbm;
}

public void setRylxbm(String rylxbm){
 this.rylxbm =rylxbm;
}

public String getDlmc(){
 return dlmc;
}

public void setDlmc(String dlmc){
 this.dlmc =dlmc;
}

/**
 * Returns the stored password string exactly as the setter received it. This class applies no
 * hashing or masking.
 */
public String getYhmm(){
 return yhmm;
}

public void setYhmm(String yhmm){
 this.yhmm =yhmm;
}

public String getZjlx_dm(){
 return zjlx_dm;
}

public void setZjlx_dm(String zjlx_dm){
 this.zjlx_dm =zjlx_dm;
}

public String getZj_hm(){
 return zj_hm;
}

public void setZj_hm(String zj_hm){
 this.zj_hm =zj_hm;
}

public String getYddh(){
 return yddh;
}

public void setYddh(String yddh){
 this.yddh =yddh;
}

public String getGddh(){
 return gddh;
}

public void setGddh(String gddh){
 this.gddh =gddh;
}

/**
 * The email, phone and postal fields take any string, and no format rule is applied to them.
 */
public String getEmail(){
 return email;
}

public void setEmail(String email){
 this.email =email;
}

public String getTxdz(){
 return txdz;
}

public void setTxdz(String txdz){
 this.txdz =txdz;
}

public String getYz_bm(){
 return yz_bm;
}

public void setYz_bm(String yz_bm){
 this.yz_bm =yz_bm;
}

public String getYxbz(){
 return yxbz;
}

public void setYxbz(String yxbz){
 this.yxbz =yxbz;
}


public String getDlfs(){
	 return dlfs;
	}

public void setDlfs(String dlfs){
	 this.dlfs =dlfs;
	}

public String getDyhbs(){
	 return dyhbs;
	}

public void setDyhbs(String dyhbs){
	 this.dyhbs =dyhbs;
	}
public String getZzhbs(){
	 return zzhbs;
	}

public void setZzhbs(String zzhbs){
	 this.zzhbs =zzhbs;
	}
public String getZsglxh(){
	 return zsglxh;
	}

public void setZsglxh(String zsglxh){
	 this.zsglxh =zsglxh;
	}

public String getRylxmc() {
	return rylxmc;
}

public void setRylxmc(String rylxmc) {
	this.rylxmc = rylxmc;
}

public String getNsrbm() {
	return nsrbm;
}

public void setNsrbm(String nsrbm) {
	this.nsrbm = nsrbm;
}

/**
 * The region code is stored as text with no lookup, so any value, including null, is kept as
 * given.
 */
public String getXzqh_dm() {
	return xzqh_dm;
}

public void setXzqh_dm(String xzqh_dm) {
	this.xzqh_dm = xzqh_dm;
}



}
