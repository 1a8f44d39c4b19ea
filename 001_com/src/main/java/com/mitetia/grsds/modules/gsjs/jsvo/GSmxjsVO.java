/*
 * Holds one detail row of the calculation: identity fields, codes and names, period bounds,
 * amounts, day counts and audit data. Every member is a plain field behind a getter and setter
 * with no logic of its own. Numeric fields are primitives, so an unset amount, count or id reads
 * as zero, while strings, Calendars and Dates start as null; state is the only field with a
 * non-null initial value. Some period bounds are held twice, once as a Calendar and once as a
 * String, and nothing here keeps the two forms in step. The sdxmzmdm and sdxmzmmc fields are each
 * reachable through two accessor pairs.
 */
package com.mitetia.grsds.modules.gsjs.jsvo;

import java.util.Calendar;
import java.util.Date;

/**
 * 申报明细表实体类
 * 
 */
public class GSmxjsVO extends BaseValueObject {
	/**
	 * Initial value of state on every new row; a row keeps it until setState is called.
	 */
	public static final String STATE_NORMAL = "0";
	
	/**
	 * 系统内部主键
	 */
	private long id;
	/**
	 * Primitive long, so an unset sequence number reads as 0 rather than null, and 0 cannot be
	 * told apart from a value that was really set to 0.
	 */
	private long xh;
	private long hzxh;
	/**
	 * Separate from xm below: setZwxm writes only this field and setXm writes only xm, so setting
	 * one never fills the other.
	 */
	private String zwxm;
	private String xm;
	/**
	 * 英文名称
	 */
	private String ywxm;
	private String sfzmlbmc;
	private String sfzmlbdm;
	private String sfzmhm;

	private String bgry;

	private String sbzt;
	private String zspmdm;
	private String zspmmc;
	private String sdxmdm;
	private String sdxmmc;
	/**
	 * Read and written both by getSdxmzmdm/setSdxmzmdm and by getZspmzmDm/setZspmzmDm, so a value
	 * written through either pair is returned by both getters.
	 */
	private String sdxmzmdm;
	/**
	 * Shared in the same way by getSdxmzmmc/setSdxmzmmc and getZspmzmmc/setZspmzmmc.
	 */
	private String sdxmzmmc;
	private String sdqj;
	/**
	 * Amounts from here on are doubles, so sums of them can carry binary rounding, for example 0.1
	 * + 0.2 gives 0.30000000000000004; an unset amount reads as 0.0.
	 */
	private double srze;
	private double jbyanglaobxje;
	private double jbyiliaobxje;
	private double sybxje;
	private double ccyzje;
	private double hjje;
	private double wsbsre;
	private double zfgjjje;
	private double qtje;
	/**
	 * 年金金额
	 */
	private double njje;
	private double fdjcfye;
	private double yxkcfye;
	private double zykcjze;
	private String fdfsdm;
	private String fdfsmc;
	private double gzfdbl;
	private double gzfdse;
	private double yingnssde;
	private double sl;
	private double sskcsje;
	private double yingnseje;
	private double hssreje;
	private double pzjmje;
	private double pzdjje;
	private double yinseje;
	private double bqybtseje;

	private String jsjg;
	private String jsbj;
	private String sfssxdgdm;
	private String sfssxdgmc;
	private String jnsfyjsdm;
	private String jnsfyjsmc;
	private String zwdm;
	
	private String zwmc;
	private String zhjzqkdm;
	private String zhjzqkmc;
	private String sfjumwn;
	/**
	 * Whole-day counts held as int, while the monthly day counts further down are doubles and can
	 * hold fractions such as 15.5.
	 */
	private int bnyjzhts;
	private int bnljzhts;
	/**
	 * 本月境内工作天数
	 */
	private double byzhgzts;
	/**
	 * 本月境外工作天数
	 */
	private double byjwgzts;
	private double ycljzcts;
	private double mssre;
	private double yingkjse;
	private double yikjse;
	private String gjdm;
	private String gjmc;

	private String returncode;
	
	/**
	 * Defaults to 0.0 like every other amount, so 0.0 cannot show whether a value was computed or
	 * never set.
	 */
	private double ygyingnse;
	private long nsrnbm;
	/**
	 * Each period bound is held twice, as a Calendar here and as a String in srssqq; setSrssqq_ca
	 * and setSrssqq each touch only their own field, so a caller that updates one form must update
	 * the other itself.
	 */
	private Calendar srssqq_ca;
	private String srssqq;
	private Calendar srssqz_ca;
	private String srssqz;
	/**
	 * Same Calendar and String pairing as above, with sdqqStr and sdqzStr as the text forms.
	 */
	private Calendar sdqq_ca;
	private String sdqqStr;
	private Calendar sdqz_ca;
	private String sdqzStr;
	/**
	 * 本期金额-境内
	 */
	private double srjnqyzf;
	/**
	 * 本期金额-境外
	 */
	private double srjwqyzf;
	private double jnhssreje;
	private double jwhssreje;
	private long srlydwnsrnbm;
	private double djje;
	private String sdlyd;
	/**
	 * Initialised from STATE_NORMAL at construction; setState can overwrite it with any string,
	 * including null.
	 */
	private String state = STATE_NORMAL;
	/**
	 * The Calendar and Date fields are stored as the reference passed in, so a later change to the
	 * caller's Calendar or Date object shows through the getter.
	 */
	private Calendar rkrq;
	private String gljgdm;
	private Date sbrq;
	private String nsrsbh;
	
	private String jylsh;
	private String mxxh;
	
	private String sbxh;
	private String sfmxsb;
	private String djxh;
	private Date lrrq;
	private String lrr_dm;
	private Date xgrq;
	private String xgr_dm;
	private String sjgsdq;
	private double bnljxqsr;
	/**
	 * Numeric companions of lrrq and xgrq; the setters for the Date and long forms are
	 * independent, so the two forms can differ.
	 */
	private long lr_sj;
	private long xg_sj;
	private String zgsbxh;
	/**
	 * Defaults to false; the getter is named getSelected rather than isSelected.
	 */
	private boolean selected;
	/**
	 * 本年度累计应纳税额
	 */
	private double bnljynse;
	
	public double getDjje() {
		return djje;
	}
	public void setDjje(double djje) {
		this.djje = djje;
	}
	public long getSrlydwnsrnbm() {
		return srlydwnsrnbm;
	}
	public void setSrlydwnsrnbm(long srlydwnsrnbm) {
		this.srlydwnsrnbm = srlydwnsrnbm;
	}
	
	public int getBnljzhts() {
		return bnljzhts;
	}
	public void setBnljzhts(int bnljzhts) {
		this.bnljzhts = bnljzhts;
	}
	public int getBnyjzhts() {
		return bnyjzhts;
	}
	public void setBnyjzhts(int bnyjzhts) {
		this.bnyjzhts = bnyjzhts;
	}
	public double getBqybtseje() {
		return bqybtseje;
	}
	public void setBqybtseje(double bqybtseje) {
		this.bqybtseje = bqybtseje;
	}
	public String getFdfsdm() {
		return fdfsdm;
	}
	public void setFdfsdm(String fdfsdm) {
		this.fdfsdm = fdfsdm;
	}
	/**
	 * 国家码
	 * @return
	 */
	public String getGjdm() {
		return gjdm;
	}
	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}
	public double getGzfdbl() {
		return gzfdbl;
	}
	public void setGzfdbl(double gzfdbl) {
		this.gzfdbl = gzfdbl;
	}
	public double getGzfdse() {
		return gzfdse;
	}
	public void setGzfdse(double gzfdse) {
		this.gzfdse = gzfdse;
	}
	public double getHssreje() {
		return hssreje;
	}
	public void setHssreje(double hssreje) {
		this.hssreje = hssreje;
	}
	public double getFdjcfye() {
		return fdjcfye;
	}
	/**
	 * The parameter is named jfyeje but the value goes into fdjcfye, which getFdjcfye then
	 * returns.
	 */
	public void setFdjcfye(double jfyeje) {
		this.fdjcfye = jfyeje;
	}
	public double getYingnssde() {
		return yingnssde;
	}
	public void setYingnssde(double yingnssde) {
		this.yingnssde = yingnssde;
	}
	public double getMssre() {
		return mssre;
	}
	public void setMssre(double mssre) {
		this.mssre = mssre;
	}
	public double getPzdjje() {
		return pzdjje;
	}
	public void setPzdjje(double pzdjje) {
		this.pzdjje = pzdjje;
	}
	public double getPzjmje() {
		return pzjmje;
	}
	public void setPzjmje(double pzjmje) {
		this.pzjmje = pzjmje;
	}
	public double getQtje() {
		return qtje;
	}
	public void setQtje(double qtje) {
		this.qtje = qtje;
	}
	public String getSfjumwn() {
		return sfjumwn;
	}
	public void setSfjumwn(String sfjumwn) {
		this.sfjumwn = sfjumwn;
	}
	public double getSl() {
		return sl;
	}
	public void setSl(double sl) {
		this.sl = sl;
	}
	public double getSrze() {
		return srze;
	}
	public void setSrze(double srze) {
		this.srze = srze;
	}
	public double getSskcsje() {
		return sskcsje;
	}
	public void setSskcsje(double sskcsje) {
		this.sskcsje = sskcsje;
	}
	public double getWsbsre() {
		return wsbsre;
	}
	public void setWsbsre(double wsbsre) {
		this.wsbsre = wsbsre;
	}
	public double getByzhgzts() {
		return byzhgzts;
	}
	public void setByzhgzts(double byzhgzts) {
		this.byzhgzts = byzhgzts;
	}
	public double getByjwgzts() {
		return byjwgzts;
	}
	public void setByjwgzts(double byjwgzts) {
		this.byjwgzts = byjwgzts;
	}
	public double getYcljzcts() {
		return ycljzcts;
	}
	public void setYcljzcts(double ycljzcts) {
		this.ycljzcts = ycljzcts;
	}
	public double getYingnseje() {
		return yingnseje;
	}
	public void setYingnseje(double yingnseje) {
		this.yingnseje = yingnseje;
	}
	public double getYinseje() {
		return yinseje;
	}
	public void setYinseje(double yinseje) {
		this.yinseje = yinseje;
	}
	public double getYxkcfye() {
		return yxkcfye;
	}
	public void setYxkcfye(double yxkcfye) {
		this.yxkcfye = yxkcfye;
	}
	public double getZfgjjje() {
		return zfgjjje;
	}
	public void setZfgjjje(double zfgjjje) {
		this.zfgjjje = zfgjjje;
	}
	public String getZspmdm() {
		return zspmdm;
	}
	public void setZspmdm(String zspmdm) {
		this.zspmdm = zspmdm;
	}
	public double getZykcjze() {
		return zykcjze;
	}
	public void setZykcjze(double zykcjze) {
		this.zykcjze = zykcjze;
	}
	
	public Calendar getSrssqq_ca() {
		return srssqq_ca;
	}
	/**
	 * Keeps the Calendar reference itself, so a caller that later moves that Calendar, for example
	 * with add(Calendar.MONTH, 1), also moves this row's bound.
	 */
	public void setSrssqq_ca(Calendar ssqq) {
		srssqq_ca = ssqq;
	}
	public Calendar getSrssqz_ca() {
		return srssqz_ca;
	}
	public void setSrssqz_ca(Calendar ssqz) {
		srssqz_ca = ssqz;
	}
	public Calendar getSdqq_ca() {
		return sdqq_ca;
	}
	public void setSdqq_ca(Calendar sdqq) {
		sdqq_ca = sdqq;
	}
	public Calendar getSdqz_ca() {
		return sdqz_ca;
	}
	public void setSdqz_ca(Calendar sdqz) {
		sdqz_ca = sdqz;
	}
	
	public String getReturncode() {
		return returncode;
	}
	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}
	public double getJnhssreje() {
		return jnhssreje;
	}
	public void setJnhssreje(double jnhssreje) {
		this.jnhssreje = jnhssreje;
	}
	public double getJwhssreje() {
		return jwhssreje;
	}
	public void setJwhssreje(double jwhssreje) {
		this.jwhssreje = jwhssreje;
	}
	/**
	 * 本期金额-境内
	 * @return
	 */
	public double getSrjnqyzf() {
		return srjnqyzf;
	}
	public void setSrjnqyzf(double srjnqyzf) {
		this.srjnqyzf = srjnqyzf;
	}
	/**
	 * 本期金额-境外
	 * @return
	 */
	public double getSrjwqyzf() {
		return srjwqyzf;
	}
	public void setSrjwqyzf(double srjwqyzf) {
		this.srjwqyzf = srjwqyzf;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getSdlyd() {
		return sdlyd;
	}
	public void setSdlyd(String sdlyd) {
		this.sdlyd = sdlyd;
	}
	/**
	 * 入库日期
	 * @return
	 */
	
	public Calendar getRkrq() {
		return rkrq;
	}
	public void setRkrq(Calendar rkrq) {
		this.rkrq = rkrq;
	}
	public String getGljgdm() {
		return gljgdm;
	}
	public void setGljgdm(String gljgdm) {
		this.gljgdm = gljgdm;
	}
	public String getSdqj() {
		return sdqj;
	}
	public void setSdqj(String sdqj) {
		this.sdqj = sdqj;
	}
	/**
	 * 本期基本养老保险费
	 * @return
	 */
	public double getJbyanglaobxje() {
		return jbyanglaobxje;
	}
	public void setJbyanglaobxje(double jbyanglaobxje) {
		this.jbyanglaobxje = jbyanglaobxje;
	}
	/**
	 * 本期基本医疗保险费
	 * @return
	 */
	public double getJbyiliaobxje() {
		return jbyiliaobxje;
	}
	public void setJbyiliaobxje(double jbyiliaobxje) {
		this.jbyiliaobxje = jbyiliaobxje;
	}
	/**
	 * 本期失业保险费
	 * @return
	 */	
	public double getSybxje() {
		return sybxje;
	}
	public void setSybxje(double sybxje) {
		this.sybxje = sybxje;
	}
	public double getCcyzje() {
		return ccyzje;
	}
	public void setCcyzje(double ccyzje) {
		this.ccyzje = ccyzje;
	}
	public double getHjje() {
		return hjje;
	}
	public void setHjje(double hjje) {
		this.hjje = hjje;
	}
	public String getZwxm() {
		return zwxm;
	}
	/**
	 * The parameter is named xm but only zwxm is written; the xm field keeps its own value.
	 */
	public void setZwxm(String xm) {
		this.zwxm = xm;
	}
	public String getYwxm() {
		return ywxm;
	}
	/**
	 * The parameter is named xme and is stored in ywxm.
	 */
	public void setYwxm(String xme) {
		this.ywxm = xme;
	}
	public String getSfzmlbmc() {
		return sfzmlbmc;
	}
	public void setSfzmlbmc(String sfzmlbmc) {
		this.sfzmlbmc = sfzmlbmc;
	}
	public String getSfzmlbdm() {
		return sfzmlbdm;
	}
	public void setSfzmlbdm(String sfzmlbdm) {
		this.sfzmlbdm = sfzmlbdm;
	}
	public String getSfzmhm() {
		return sfzmhm;
	}
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	public String getZspmmc() {
		return zspmmc;
	}
	public void setZspmmc(String zspmmc) {
		this.zspmmc = zspmmc;
	}
	/**
	 * Returns sdxmzmmc, the same field that getSdxmzmmc returns.
	 */
	public String getZspmzmmc() {
		return sdxmzmmc;
	}
	/**
	 * Writes sdxmzmmc, so a later getSdxmzmmc returns this value.
	 */
	public void setZspmzmmc(String zspmzmmc) {
		this.sdxmzmmc = zspmzmmc;
	}
	/**
	 * Returns sdxmzmdm, the same field that getSdxmzmdm returns.
	 */
	public String getZspmzmDm() {
		return sdxmzmdm;
	}
	/**
	 * Writes sdxmzmdm, so setSdxmzmdm("A") followed by getZspmzmDm() returns "A".
	 */
	public void setZspmzmDm(String zspmzmdm) {
		this.sdxmzmdm = zspmzmdm;
	}
	public String getSrssqq() {
		return srssqq;
	}
	/**
	 * Updates only the text form; srssqq_ca keeps whatever Calendar it already held.
	 */
	public void setSrssqq(String srssqq) {
		this.srssqq = srssqq;
	}
	public String getSrssqz() {
		return srssqz;
	}
	public void setSrssqz(String srssqz) {
		this.srssqz = srssqz;
	}
	public String getFdfsmc() {
		return fdfsmc;
	}
	public void setFdfsmc(String fdfsmc) {
		this.fdfsmc = fdfsmc;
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
	public String getJsjg() {
		return jsjg;
	}
	public void setJsjg(String jsjg) {
		this.jsjg = jsjg;
	}
	public String getSfssxdgdm() {
		return sfssxdgdm;
	}
	public void setSfssxdgdm(String sfssxdgdm) {
		this.sfssxdgdm = sfssxdgdm;
	}
	public String getSfssxdgmc() {
		return sfssxdgmc;
	}
	public void setSfssxdgmc(String sfssxdgmc) {
		this.sfssxdgmc = sfssxdgmc;
	}
	public String getJnsfyjsdm() {
		return jnsfyjsdm;
	}
	public void setJnsfyjsdm(String jnsfyjsdm) {
		this.jnsfyjsdm = jnsfyjsdm;
	}
	public String getJnsfyjsmc() {
		return jnsfyjsmc;
	}
	public void setJnsfyjsmc(String jnsfyjsmc) {
		this.jnsfyjsmc = jnsfyjsmc;
	}
	public String getZwdm() {
		return zwdm;
	}
	public void setZwdm(String zwdm) {
		this.zwdm = zwdm;
	}
	
	public String getZwmc() {
		return zwmc;
	}
	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}
	public String getZhjzqkdm() {
		return zhjzqkdm;
	}
	public void setZhjzqkdm(String zhjzqkdm) {
		this.zhjzqkdm = zhjzqkdm;
	}
	public String getZhjzqkmc() {
		return zhjzqkmc;
	}
	public void setZhjzqkmc(String zhjzqkmc) {
		this.zhjzqkmc = zhjzqkmc;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getHzxh() {
		return hzxh;
	}
	public void setHzxh(long hzxh) {
		this.hzxh = hzxh;
	}
	public long getXh() {
		return xh;
	}
	public void setXh(long xh) {
		this.xh = xh;
	}	
	public double getNjje() {
		return njje;
	}
	public void setNjje(double njje) {
		this.njje = njje;
	}
	public double getYgyingnse() {
		return ygyingnse;
	}
	public void setYgyingnse(double ygyingnse) {
		this.ygyingnse = ygyingnse;
	}
	public String getSdqqStr() {
		return sdqqStr;
	}
	/**
	 * Updates only the text form; sdqq_ca is not changed.
	 */
	public void setSdqqStr(String sdqqStr) {
		this.sdqqStr = sdqqStr;
	}
	public String getSdqzStr() {
		return sdqzStr;
	}
	public void setSdqzStr(String sdqzStr) {
		this.sdqzStr = sdqzStr;
	}
	public Date getSbrq() {
		return sbrq;
	}
	public void setSbrq(Date sbrq) {
		this.sbrq = sbrq;
	}
	public long getLr_sj() {
		return lr_sj;
	}
	public void setLr_sj(long lr_sj) {
		this.lr_sj = lr_sj;
	}
	public long getXg_sj() {
		return xg_sj;
	}
	public void setXg_sj(long xg_sj) {
		this.xg_sj = xg_sj;
	}
	public String getGjmc() {
		return gjmc;
	}
	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}
	public String getBgry() {
		return bgry;
	}
	public void setBgry(String bgry) {
		this.bgry = bgry;
	}
	public String getJsbj() {
		return jsbj;
	}
	public void setJsbj(String jsbj) {
		this.jsbj = jsbj;
	}
	public String getSdxmdm() {
		return sdxmdm;
	}
	public void setSdxmdm(String sdxmdm) {
		this.sdxmdm = sdxmdm;
	}
	public String getSdxmmc() {
		return sdxmmc;
	}
	public void setSdxmmc(String sdxmmc) {
		this.sdxmmc = sdxmmc;
	}
	public String getSdxmzmdm() {
		return sdxmzmdm;
	}
	public void setSdxmzmdm(String sdxmzmdm) {
		this.sdxmzmdm = sdxmzmdm;
	}
	public String getSdxmzmmc() {
		return sdxmzmmc;
	}
	public void setSdxmzmmc(String sdxmzmmc) {
		this.sdxmzmmc = sdxmzmmc;
	}
	public String getSbzt() {
		return sbzt;
	}
	public void setSbzt(String sbzt) {
		this.sbzt = sbzt;
	}
	public String getJylsh() {
		return jylsh;
	}
	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
	public String getMxxh() {
		return mxxh;
	}
	public void setMxxh(String mxxh) {
		this.mxxh = mxxh;
	}
	public String getSbxh() {
		return sbxh;
	}
	public void setSbxh(String sbxh) {
		this.sbxh = sbxh;
	}
	public String getSfmxsb() {
		return sfmxsb;
	}
	public void setSfmxsb(String sfmxsb) {
		this.sfmxsb = sfmxsb;
	}
	public String getDjxh() {
		return djxh;
	}
	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}
	public Date getLrrq() {
		return lrrq;
	}
	public void setLrrq(Date lrrq) {
		this.lrrq = lrrq;
	}
	public String getLrr_dm() {
		return lrr_dm;
	}
	public void setLrr_dm(String lrr_dm) {
		this.lrr_dm = lrr_dm;
	}
	public Date getXgrq() {
		return xgrq;
	}
	public void setXgrq(Date xgrq) {
		this.xgrq = xgrq;
	}
	public String getXgr_dm() {
		return xgr_dm;
	}
	public void setXgr_dm(String xgr_dm) {
		this.xgr_dm = xgr_dm;
	}
	public String getSjgsdq() {
		return sjgsdq;
	}
	public void setSjgsdq(String sjgsdq) {
		this.sjgsdq = sjgsdq;
	}
	public double getBnljxqsr() {
		return bnljxqsr;
	}
	public void setBnljxqsr(double bnljxqsr) {
		this.bnljxqsr = bnljxqsr;
	}
	public String getZgsbxh() {
		return zgsbxh;
	}
	public void setZgsbxh(String zgsbxh) {
		this.zgsbxh = zgsbxh;
	}
	
	/**
	 * Returns the primitive flag, so a row that was never marked gives false.
	 */
	public boolean getSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getNsrsbh() {
		return nsrsbh;
	}
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}
	/**
	 * Defaults to 0.0 like the other amounts.
	 */
	public double getBnljynse() {
		return bnljynse;
	}
	public void setBnljynse(double bnljynse) {
		this.bnljynse = bnljynse;
	}
	public String getXm() {
		return xm;
	}
	/**
	 * Writes only xm; zwxm is left as it was.
	 */
	public void setXm(String xm) {
		this.xm = xm;
	}
	

}
