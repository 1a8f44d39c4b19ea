/*
 * Holds one row of a selectable list: a primitive selection flag plus voucher identifiers, codes,
 * period bounds, dates and amounts. Every value except the flag is text, including the amounts, so
 * the class does no arithmetic or parsing and accepts any string, null or empty. Each field is
 * reached only through its own get/set pair, and nothing links one field to another.
 */
package com.mitetia.grsds.db.model;

public class NsrwqjxxGridlb {

	/**
	 * The flag starts false on a new instance.
	 */
	private boolean select;
	/**
	 * 应征凭证序号
	 */
   private String yzpzxh;
    /**
	 * 应征凭证明细序号
	 */
   private String yzpzmxxh;
    /**
	 * 应征凭证种类代码
	 */
   private String yzpzzlDm;
    /**
	 * 应缴数
	 */
   private String yjse;
    /**
	 * 征收项目代码
	 */
   private String zsxmDm;
    /**
	 * 征收品目代码
	 */
   private String zspmDm;
    /**
	 * 税款所属期起
	 */
   private String skssqq;
    /**
	 * 税款所属期止
	 */
   private String skssqz;
    /**
	 * 已缴入税额
	 */
   private String ybtse;
   private String sjybtse;
    /**
	 * 纳税申报日期
	 */
   private String nssbrq;
    /**
	 * 申报方式代码
	 */
   private String sbfsDm;
    /**
	 * 缴款期限
	 */
   private String jkqx;
    /**
	 * 完税数
	 */
   private String wjse;
    /**
	 * 是否享优惠
	 */
   private String sfxyh;
    /**
	 * 滞纳金来源
	 */
   private String znjLrExt;
    /**
	 * 罚款或利息
	 */
   private String znorJfkorLxExt;
    /**
	 * 票种标记
	 */
   private String zsuuid;
    /***
     * 征收项目名称
     */
   private String zsxmmc;
    /**
     * 征收品目名称
     */
   private String zspmmc;
   
   /**
    * Reads the primitive flag, so the result is never null.
    */
   public boolean getSelect() {
	return select;
}

/**
 * The Boolean argument is unboxed into the primitive field, so passing null throws
 * NullPointerException instead of storing anything.
 */
public void setSelect(Boolean select) {
	this.select = select;
}

public String getYzpzxh(){
	    return yzpzxh;
	   }

	public void setYzpzxh(String yzpzxh){
	    this.yzpzxh =yzpzxh;
	   }

	public String getYzpzmxxh(){
	    return yzpzmxxh;
	   }

public void setYzpzmxxh(String yzpzmxxh){
 this.yzpzmxxh =yzpzmxxh;
}

public String getYzpzzlDm(){
 return yzpzzlDm;
}

public void setYzpzzlDm(String yzpzzlDm){
 this.yzpzzlDm =yzpzzlDm;
}

/**
 * Amounts are strings, so "10.50" and "10.5" are different values to String.equals. Comparing or
 * totaling them requires parsing first, for example with BigDecimal, outside this class.
 */
public String getYjse(){
 return yjse;
}

public void setYjse(String yjse){
 this.yjse =yjse;
}

public String getZsxmDm(){
 return zsxmDm;
}

public void setZsxmDm(String zsxmDm){
 this.zsxmDm =zsxmDm;
}

public String getZspmDm(){
 return zspmDm;
}

public void setZspmDm(String zspmDm){
 this.zspmDm =zspmDm;
}

public String getSkssqq(){
 return skssqq;
}

public void setSkssqq(String skssqq){
 this.skssqq =skssqq;
}

public String getSkssqz(){
 return skssqz;
}

public void setSkssqz(String skssqz){
 this.skssqz =skssqz;
}

public String getYbtse(){
 return ybtse;
}

public void setYbtse(String ybtse){
 this.ybtse =ybtse;
}

public String getNssbrq(){
 return nssbrq;
}

public void setNssbrq(String nssbrq){
 this.nssbrq =nssbrq;
}

public String getSbfsDm(){
 return sbfsDm;
}

public void setSbfsDm(String sbfsDm){
 this.sbfsDm =sbfsDm;
}

public String getJkqx(){
 return jkqx;
}

public void setJkqx(String jkqx){
 this.jkqx =jkqx;
}

/**
 * The late-fee and fine fields are plain strings set independently of the amounts. Nothing here
 * adds them to any total.
 */
public String getZnjLrExt(){
 return znjLrExt;
}

public void setZnjLrExt(String znjLrExt){
 this.znjLrExt =znjLrExt;
}

public String getZnorJfkorLxExt(){
 return znorJfkorLxExt;
}

public void setZnorJfkorLxExt(String znorJfkorLxExt){
 this.znorJfkorLxExt =znorJfkorLxExt;
}

public String getZsuuid(){
 return zsuuid;
}

public void setZsuuid(String zsuuid){
 this.zsuuid =zsuuid;
}

public String getWjse(){
	return wjse;
}

public void setWjse(String wjse){
	this.wjse =wjse;
}

/**
 * This value is kept apart from ybtse; neither setter changes the other field.
 */
public String getSjybtse(){
	return sjybtse;
}

public void setSjybtse(String sjybtse){
	this.sjybtse =sjybtse;
}

public String getSfxyh(){
	return sfxyh;
}

public void setSfxyh(String sfxyh){
	this.sfxyh =sfxyh;
}

public String getZspmmc() {
	return zspmmc;
}

public void setZspmmc(String zspmmc) {
	this.zspmmc = zspmmc;
}

public String getZsxmmc() {
	return zsxmmc;
}

public void setZsxmmc(String zsxmmc) {
	this.zsxmmc = zsxmmc;
}

}
