/*
 * Holds the values of one record as strings: the data server address and port, the proxy settings
 * with user and password, and taxpayer, legal-person, contact and account details. Every private
 * field is reached only through its own getter and setter pair. The class has no constructor
 * logic, validation or defaults, so each value is null until its setter runs. Setters store the
 * given reference as it is, and getters return it unchanged. None of the methods read or combine
 * more than one field, so any rule linking the fields has to be kept by the code that fills the
 * object.
 */
package com.mitetia.etp.gui.setting;

public class CshData {
    /**
     * zctype is declared first but its accessors are the last pair in the class; it has no comment
     * of its own here.
     */
    private String zctype;
    //数据传输服务器地址
    private String sjfwqdz;
    //数据服务器端口
    private String sjfwqdk;
    //数据链路信息说明
    private String sjwlxxsm;
    //代理服务器设置
    private String dlfwqsz;
    //代理服务器协议
    private String dlfwqxhh;
    //代理服务器地址
    private String dlfwqip;
    //代理服务器端口
    private String dlfwqdk;
    //代理服务用户
    private String dlfwqyhm;
    //代理服务器密码
    private String dlfwqmm;
    /**
     * 纳税人识别号
     */
    private String nsrsbh;
	/**
	 * 纳税人名称
	 */
	private String nsrmc;

	/**
	 * 电子邮箱
	 */
	private String email;
	/**
	 * 法人姓名
	 */
	private String yhmc;
	/**
	 * 法人证件类型
	 */
	private String zjlx;   
	/**
	 * 法人证件号码
	 */
	private String zjhm;
	/**
	 * 固定电话
	 */
	private String gddh;
	/**
	 * 移动电话
	 */
	private String yddh;
	/**
	 * 通讯地址
	 */
	private String txdz;
	/**
	 * 纳税人邮政编码
	 */
	private String yzbm;
	/**
	 * 办税人用户编号
	 */
	private String yhbh;
	/**
	 * 国税机关词项号
	 */
	private String gsdj_xh;
	/**
	 * 地税机关词项号
	 */
	private String dsdj_xh;
	/**
	 * 用户密码
	 */
	private String yhmm;
	/**
	 * 人员类型编码
	 */
	private String rylxbm;
	/**
	 * 缴费有效标志
	 */
	private String jfyxbz;  
	/**
	 * 登录方式
	 */
	private String dlfs;  
	/**
	 * 单一户办税
	 */
	private String dyhbs;
	/**
	 * 总子户办税
	 */
	private String zzhbs;
	/**
	 * 证书管理序号
	 */
	private String zsglxh;
	/**
	 * 证件类型名称
	 */
	private String zjlxmc;
	/**
	 * 单一户子户类型
	 */
	public String xztype;
	//法定代表人姓名
	private String fddbr;
	//法人证件号码 
	private String frzjhm;
	/**
	 * dyhyhbh has no descriptive comment; its accessors come first among the methods and just
	 * store and return the value.
	 */
	private String dyhyhbh;
	public String getDyhyhbh() {
		return dyhyhbh;
	}
	public void setDyhyhbh(String dyhyhbh) {
		this.dyhyhbh = dyhyhbh;
	}
	public String getFrzjhm() {
		return frzjhm;
	}
	public void setFrzjhm(String frzjhm) {
		this.frzjhm = frzjhm;
	}
	
	/**
	 * The address and the port are separate strings. Nothing here checks that the port is numeric
	 * or that the address is well formed.
	 */
	public String getSjfwqdz() {
		return sjfwqdz;
	}
	public void setSjfwqdz(String sjfwqdz) {
		this.sjfwqdz = sjfwqdz;
	}
	public String getSjfwqdk() {
		return sjfwqdk;
	}
	public void setSjfwqdk(String sjfwqdk) {
		this.sjfwqdk = sjfwqdk;
	}
	public String getSjwlxxsm() {
		return sjwlxxsm;
	}
	public void setSjwlxxsm(String sjwlxxsm) {
		this.sjwlxxsm = sjwlxxsm;
	}
	/**
	 * The proxy values are independent strings; nothing here makes the address, port, user or
	 * password depend on this proxy setting.
	 */
	public String getDlfwqsz() {
		return dlfwqsz;
	}
	public void setDlfwqsz(String dlfwqsz) {
		this.dlfwqsz = dlfwqsz;
	}
	public String getDlfwqxhh() {
		return dlfwqxhh;
	}
	public void setDlfwqxhh(String dlfwqxhh) {
		this.dlfwqxhh = dlfwqxhh;
	}
	public String getDlfwqip() {
		return dlfwqip;
	}
	public void setDlfwqip(String dlfwqip) {
		this.dlfwqip = dlfwqip;
	}
	public String getDlfwqdk() {
		return dlfwqdk;
	}
	public void setDlfwqdk(String dlfwqdk) {
		this.dlfwqdk = dlfwqdk;
	}
	public String getDlfwqyhm() {
		return dlfwqyhm;
	}
	public void setDlfwqyhm(String dlfwqyhm) {
		this.dlfwqyhm = dlfwqyhm;
	}
	/**
	 * The proxy password is kept as a plain String and handed back exactly as it was set.
	 */
	public String getDlfwqmm() {
		return dlfwqmm;
	}
	public void setDlfwqmm(String dlfwqmm) {
		this.dlfwqmm = dlfwqmm;
	}
	public String getNsrsbh() {
		return nsrsbh;
	}
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}
	public String getNsrmc() {
		return nsrmc;
	}
	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getYhmc() {
		return yhmc;
	}
	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getGddh() {
		return gddh;
	}
	public void setGddh(String gddh) {
		this.gddh = gddh;
	}
	public String getYddh() {
		return yddh;
	}
	public void setYddh(String yddh) {
		this.yddh = yddh;
	}
	public String getTxdz() {
		return txdz;
	}
	public void setTxdz(String txdz) {
		this.txdz = txdz;
	}
	public String getYzbm() {
		return yzbm;
	}
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	public String getYhbh() {
		return yhbh;
	}
	public void setYhbh(String yhbh) {
		this.yhbh = yhbh;
	}
	public String getGsdj_xh() {
		return gsdj_xh;
	}
	public void setGsdj_xh(String gsdj_xh) {
		this.gsdj_xh = gsdj_xh;
	}
	public String getDsdj_xh() {
		return dsdj_xh;
	}
	public void setDsdj_xh(String dsdj_xh) {
		this.dsdj_xh = dsdj_xh;
	}
	/**
	 * The user password field works the same way: setYhmm stores the given string and getYhmm
	 * returns it unchanged.
	 */
	public String getYhmm() {
		return yhmm;
	}
	public void setYhmm(String yhmm) {
		this.yhmm = yhmm;
	}
	public String getRylxbm() {
		return rylxbm;
	}
	public void setRylxbm(String rylxbm) {
		this.rylxbm = rylxbm;
	}
	public String getJfyxbz() {
		return jfyxbz;
	}
	public void setJfyxbz(String jfyxbz) {
		this.jfyxbz = jfyxbz;
	}
	public String getDlfs() {
		return dlfs;
	}
	public void setDlfs(String dlfs) {
		this.dlfs = dlfs;
	}
	public String getDyhbs() {
		return dyhbs;
	}
	public void setDyhbs(String dyhbs) {
		this.dyhbs = dyhbs;
	}
	public String getZzhbs() {
		return zzhbs;
	}
	public void setZzhbs(String zzhbs) {
		this.zzhbs = zzhbs;
	}
	public String getZsglxh() {
		return zsglxh;
	}
	public void setZsglxh(String zsglxh) {
		this.zsglxh = zsglxh;
	}
	public String getZjlxmc() {
		return zjlxmc;
	}
	public void setZjlxmc(String zjlxmc) {
		this.zjlxmc = zjlxmc;
	}
	/**
	 * The getter returns the public field, so it reflects any direct write made without setXztype.
	 */
	public String getXztype() {
		return xztype;
	}
	public void setXztype(String xztype) {
		this.xztype = xztype;
	}
	public String getFddbr() {
		return fddbr;
	}
	public void setFddbr(String fddbr) {
		this.fddbr = fddbr;
	}
	public String getZctype() {
		return zctype;
	}
	/**
	 * As with every setter here, passing null clears the value, and no setter returns the previous
	 * value.
	 */
	public void setZctype(String zctype) {
		this.zctype = zctype;
	}
}
