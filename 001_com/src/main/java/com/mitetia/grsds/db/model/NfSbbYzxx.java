/*
 * Holds one record of tax-related codes, period bounds, amounts, a rate and counts as a plain
 * mutable bean. Each private field is read and written only through its own get/set pair, and no
 * method computes, checks or links one field to another. Codes, period bounds and dates are kept
 * as text, amounts and the rate as double, and the sequence number and person counts as int. A
 * caller fills it through the setters and later reads the same values back, and nothing here
 * requires any order of calls.
 */
package com.mitetia.grsds.db.model;

/**
 * No constructor is declared, so Java supplies a public no-argument one. A new instance starts
 * with every String null and every int or double at zero, so an unset amount reads as 0.0 and
 * cannot be told apart from a real zero.
 */
public class NfSbbYzxx {

	/**
	 * 序号
	 */
   private int xh;
    /**
	 * 扣缴义务人登记序号
	 */
   private String kjywrdjxh;
    /**
	 * 扣缴义务人识别号
	 */
   private String kjywrsbh;
    /**
	 * 扣缴义务人名称
	 */
   private String kjywrmc;
    /**
	 * 征收机关代码
	 */
   private String zsjgDm;
    /**
	 * 主管税务机关代码
	 */
   private String zgswjgDm;
    /**
	 * 主管税务所（科、分局）代码
	 */
   private String zgswskfjDm;
    /**
	 * 登记注册类型代码
	 */
   private String djzclxDm;
    /**
	 * 单位隶属关系代码
	 */
   private String dwlsgxDm;
    /**
	 * 征收项目代码
	 */
   private String zsxmDm;
    /**
	 * 个人所得税所得项目代码
	 */
   private String grsdssdxmDm;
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
	 * 税率1
	 */
   private double sl1;
    /**
	 * 应缴税额
	 */
   private double yjse;
    /**
	 * 已备案税额
	 */
   private double ybtse;
    /**
	 * 应纳税所得额
	 */
   private double ynssde;
    /**
	 * 应纳税额
	 */
   private double ynse;
    /**
	 * 免税收入额
	 */
   private double mssre;
    /**
	 * 收入额
	 */
   private double sre;
    /**
	 * 应征凭证种类代码
	 */
   private String yzpzzlDm;
    /**
	 * 缴款期限
	 */
   private String jkqx;
    /**
	 * 预算科目代码
	 */
   private String yskmDm;
    /**
	 * 应税分配比例代码
	 */
   private String ysfpblDm;
    /**
	 * 收款国库代码
	 */
   private String skgkDm;
    /**
	 * 征收代理方式代码
	 */
   private String zsdlfsDm;
    /**
	 * 纳税申报日期
	 */
   private String nssbrq;
    /**
	 * 税款征收代码
	 */
   private String skzlDm;
    /**
	 * 税款属性代码
	 */
   private String sksxDm;
    /**
	 * 申报方式代码
	 */
   private String sbfsDm;
    /**
	 * 应缴款期限
	 */
   private String yjkqx;
    /**
	 * 应征发生日期
	 */
   private String yzfsrq;
    /**
	 * 行业代码
	 */
   private String hyDm;
    /**
	 * 征收方式代码
	 */
   private String zsfsDm;
    /**
	 * 增值税纳税人类型代码
	 */
   private String zzsnsrlxDm;
    /**
	 * 扣除数
	 */
   private double kssl;
    /**
	 * 扣缴税款人次
	 */
   private int kjskrc;
    /**
	 * 支付税款人次
	 */
   private int zfsrrc;
    /**
	 * 计税依据
	 */
   private double jsyj;
    /**
	 * 扣除额
	 */
   private double kcse;
    /**
	 * 街道乡镇代码
	 */
   private String jdxzDm;
    /**
	 * 税收管理员代码
	 */
   private String ssglyDm;
    /**
	 * 受款税务机关代码
	 */
   private String skssswjgDm;
    /**
	 * 录入人代码
	 */
   private String lrrDm;

public int getXh(){
 return xh;
}

/**
 * Stores the value exactly as given. Nothing checks for zero, negatives or duplicates, so any
 * uniqueness across records has to be kept by whoever assigns it.
 */
public void setXh(int xh){
 this.xh =xh;
}

public String getKjywrdjxh(){
 return kjywrdjxh;
}

public void setKjywrdjxh(String kjywrdjxh){
 this.kjywrdjxh =kjywrdjxh;
}

public String getKjywrsbh(){
 return kjywrsbh;
}

public void setKjywrsbh(String kjywrsbh){
 this.kjywrsbh =kjywrsbh;
}

public String getKjywrmc(){
 return kjywrmc;
}

public void setKjywrmc(String kjywrmc){
 this.kjywrmc =kjywrmc;
}

public String getZsjgDm(){
 return zsjgDm;
}

public void setZsjgDm(String zsjgDm){
 this.zsjgDm =zsjgDm;
}

public String getZgswjgDm(){
 return zgswjgDm;
}

public void setZgswjgDm(String zgswjgDm){
 this.zgswjgDm =zgswjgDm;
}

public String getZgswskfjDm(){
 return zgswskfjDm;
}

public void setZgswskfjDm(String zgswskfjDm){
 this.zgswskfjDm =zgswskfjDm;
}

public String getDjzclxDm(){
 return djzclxDm;
}

public void setDjzclxDm(String djzclxDm){
 this.djzclxDm =djzclxDm;
}

public String getDwlsgxDm(){
 return dwlsgxDm;
}

public void setDwlsgxDm(String dwlsgxDm){
 this.dwlsgxDm =dwlsgxDm;
}

public String getZsxmDm(){
 return zsxmDm;
}

public void setZsxmDm(String zsxmDm){
 this.zsxmDm =zsxmDm;
}

public String getGrsdssdxmDm(){
 return grsdssdxmDm;
}

public void setGrsdssdxmDm(String grsdssdxmDm){
 this.grsdssdxmDm =grsdssdxmDm;
}

public String getZspmDm(){
 return zspmDm;
}

public void setZspmDm(String zspmDm){
 this.zspmDm =zspmDm;
}

/**
 * The period start and end are plain strings. The class neither parses them nor checks that the
 * start comes before the end. Comparing them as text orders correctly only when both use the same
 * fixed-width digits; for example "9" sorts after "10" because '9' is greater than '1'.
 */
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

/**
 * The rate is stored exactly as set, with no scale applied, so whether 3 or 0.03 stands for three
 * percent depends on the writer and the reader agreeing.
 */
public double getSl1(){
 return sl1;
}

public void setSl1(double sl1){
 this.sl1 =sl1;
}

/**
 * Amount getters return the raw double. Sums of these values carry binary rounding; for example
 * 0.1 + 0.2 gives 0.30000000000000004, so an exact cent total needs rounding or BigDecimal outside
 * this class.
 */
public double getYjse(){
 return yjse;
}

public void setYjse(double yjse){
 this.yjse =yjse;
}

public double getYbtse(){
 return ybtse;
}

public void setYbtse(double ybtse){
 this.ybtse =ybtse;
}

public double getYnssde(){
 return ynssde;
}

public void setYnssde(double ynssde){
 this.ynssde =ynssde;
}

public double getYnse(){
 return ynse;
}

public void setYnse(double ynse){
 this.ynse =ynse;
}

public double getMssre(){
 return mssre;
}

public void setMssre(double mssre){
 this.mssre =mssre;
}

/**
 * No field here is derived from another. Changing sre, mssre or kcse leaves jsyj, ynssde and ynse
 * as they were until they are set again.
 */
public double getSre(){
 return sre;
}

public void setSre(double sre){
 this.sre =sre;
}

/**
 * Code fields take any string, including null or empty. No lookup or format check is made, so an
 * unknown code is stored as readily as a valid one.
 */
public String getYzpzzlDm(){
 return yzpzzlDm;
}

public void setYzpzzlDm(String yzpzzlDm){
 this.yzpzzlDm =yzpzzlDm;
}

public String getJkqx(){
 return jkqx;
}

public void setJkqx(String jkqx){
 this.jkqx =jkqx;
}

public String getYskmDm(){
 return yskmDm;
}

public void setYskmDm(String yskmDm){
 this.yskmDm =yskmDm;
}

public String getYsfpblDm(){
 return ysfpblDm;
}

public void setYsfpblDm(String ysfpblDm){
 this.ysfpblDm =ysfpblDm;
}

public String getSkgkDm(){
 return skgkDm;
}

public void setSkgkDm(String skgkDm){
 this.skgkDm =skgkDm;
}

public String getZsdlfsDm(){
 return zsdlfsDm;
}

public void setZsdlfsDm(String zsdlfsDm){
 this.zsdlfsDm =zsdlfsDm;
}

/**
 * Dates and deadlines are kept as text in whatever layout the caller supplies. Only a consistent
 * layout makes them comparable.
 */
public String getNssbrq(){
 return nssbrq;
}

public void setNssbrq(String nssbrq){
 this.nssbrq =nssbrq;
}

public String getSkzlDm(){
 return skzlDm;
}

public void setSkzlDm(String skzlDm){
 this.skzlDm =skzlDm;
}

public String getSksxDm(){
 return sksxDm;
}

public void setSksxDm(String sksxDm){
 this.sksxDm =sksxDm;
}

public String getSbfsDm(){
 return sbfsDm;
}

public void setSbfsDm(String sbfsDm){
 this.sbfsDm =sbfsDm;
}

public String getYjkqx(){
 return yjkqx;
}

public void setYjkqx(String yjkqx){
 this.yjkqx =yjkqx;
}

public String getYzfsrq(){
 return yzfsrq;
}

public void setYzfsrq(String yzfsrq){
 this.yzfsrq =yzfsrq;
}

public String getHyDm(){
 return hyDm;
}

public void setHyDm(String hyDm){
 this.hyDm =hyDm;
}

public String getZsfsDm(){
 return zsfsDm;
}

public void setZsfsDm(String zsfsDm){
 this.zsfsDm =zsfsDm;
}

public String getZzsnsrlxDm(){
 return zzsnsrlxDm;
}

public void setZzsnsrlxDm(String zzsnsrlxDm){
 this.zzsnsrlxDm =zzsnsrlxDm;
}

public double getKssl(){
 return kssl;
}

public void setKssl(double kssl){
 this.kssl =kssl;
}

/**
 * kjskrc and zfsrrc are independent int counts. No method keeps either one in step with the other
 * or with the amounts, and int addition past 2147483647 wraps to a negative number without an
 * error.
 */
public int getKjskrc(){
 return kjskrc;
}

public void setKjskrc(int kjskrc){
 this.kjskrc =kjskrc;
}

public int getZfsrrc(){
 return zfsrrc;
}

public void setZfsrrc(int zfsrrc){
 this.zfsrrc =zfsrrc;
}

public double getJsyj(){
 return jsyj;
}

public void setJsyj(double jsyj){
 this.jsyj =jsyj;
}

public double getKcse(){
 return kcse;
}

public void setKcse(double kcse){
 this.kcse =kcse;
}

public String getJdxzDm(){
 return jdxzDm;
}

public void setJdxzDm(String jdxzDm){
 this.jdxzDm =jdxzDm;
}

public String getSsglyDm(){
 return ssglyDm;
}

public void setSsglyDm(String ssglyDm){
 this.ssglyDm =ssglyDm;
}

public String getSkssswjgDm(){
 return skssswjgDm;
}

public void setSkssswjgDm(String skssswjgDm){
 this.skssswjgDm =skssswjgDm;
}

/**
 * The last accessor pair follows the same pattern as the rest: store the given reference, and
 * return it unchanged.
 */
public String getLrrDm(){
 return lrrDm;
}

public void setLrrDm(String lrrDm){
 this.lrrDm =lrrDm;
}

}
