/*
 * Serializable value object of thirty-one fields in boxed types (String, Double, Integer, Long and
 * Calendar), each with a plain getter and setter that neither validates nor converts, so any field
 * never set reads back as null. It declares no equals or hashCode, so two instances holding the
 * same values compare as different objects.
 */
package com.mitetia.etp.gui.sb.sbf.bean;

import java.io.Serializable;
import java.util.Calendar;

public class WbSbxxVO implements Serializable {
	/**
	 * Fixed at 1 so serialized instances stay readable across recompiles; changing a field's type,
	 * such as Double to a decimal class, would still break the reading of older data.
	 */
	private static final long serialVersionUID = 1L;
      private String dwsbh; // 单位社保号
      private String fl; // 所属分类
      /**
       * An amount kept as a String beside the numeric fields; nothing in this class parses it or
       * ties it to any Double field.
       */
      private String flJeStr; // 分类税额
      private String grsbh; // 个人社保号
      /**
       * Wrapper type rather than double: null stands for unset, and auto-unboxing a null into a
       * primitive throws NullPointerException.
       */
      private Double gzxjhj;
      /**
       * Binary floating point, so a decimal amount such as 0.1 is held only approximately, and a
       * sum of several of these can differ in the last digits from the decimal total; round before
       * display or comparison.
       */
      private Double jfgz; // 缴费工资
      private Double jfjs;// 缴费基数
      /**
       * Set on its own; nothing here sums jfjs values into it, so the caller keeps the two
       * consistent. The same holds for yjfehj against yjfe.
       */
      private Double jfjshj; // 缴费基数合计
      /**
       * Integer, not a date type; the class neither checks nor formats it, and ksny is never
       * compared with zzny, so a start later than the end is accepted.
       */
      private Integer ksny; // 开始年月
      private String lsh; // 交易流水号
      private Long nsgrnbm; // 纳税人个人内部码
      private String nsrbm; // 纳税人编码
      private String ryztDm; // 人员状态代码
      /**
       * getSbRq returns this same mutable Calendar, so a caller who changes the returned object
       * changes the bean.
       */
      private Calendar sbRq;// 申报日期
      private String sbfsDm;// 申报方式
      private Double sbjfZe; // 申报交费总额
      private String sblxDm; // 申报类型
      private Long sbrs;// 申报人数
      private String sbsxDm;// 申报属性
      private String sfzmhm; // 身份证明号码
      private String sfzmlbDm; // 证件种类
      private Double sjfe; // 实缴金额
      private String xm; // 姓名
      /**
       * Like flJeStr, a String that this class never parses.
       */
      private String xzJeStr; // 限制金额
      private String xzlxDm; // 限制类型
      private Double yjfe; // 应交费额
      private Double yjfehj; // 应交费额合计
      private String zspmDm; // 征收品目
      private String zsxmDm; // 征收项目
      private Integer zzny; // 终止年月
      private String pzzlDm; // 凭证种类代码

    public String getDwsbh() {
        return dwsbh;
    }

    public void setDwsbh(String dwsbh) {
        this.dwsbh = dwsbh;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getFlJeStr() {
        return flJeStr;
    }

    public void setFlJeStr(String flJeStr) {
        this.flJeStr = flJeStr;
    }

    public String getGrsbh() {
        return grsbh;
    }

    public void setGrsbh(String grsbh) {
        this.grsbh = grsbh;
    }

    public Double getGzxjhj() {
        return gzxjhj;
    }

    public void setGzxjhj(Double gzxjhj) {
        this.gzxjhj = gzxjhj;
    }

    public Double getJfgz() {
        return jfgz;
    }

    public void setJfgz(Double jfgz) {
        this.jfgz = jfgz;
    }

    public Double getJfjs() {
        return jfjs;
    }

    public void setJfjs(Double jfjs) {
        this.jfjs = jfjs;
    }

    public Double getJfjshj() {
        return jfjshj;
    }

    public void setJfjshj(Double jfjshj) {
        this.jfjshj = jfjshj;
    }

    public Integer getKsny() {
        return ksny;
    }

    public void setKsny(Integer ksny) {
        this.ksny = ksny;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public Long getNsgrnbm() {
        return nsgrnbm;
    }

    public void setNsgrnbm(Long nsgrnbm) {
        this.nsgrnbm = nsgrnbm;
    }

    public String getNsrbm() {
        return nsrbm;
    }

    public void setNsrbm(String nsrbm) {
        this.nsrbm = nsrbm;
    }

    public String getRyztDm() {
        return ryztDm;
    }

    public void setRyztDm(String ryztDm) {
        this.ryztDm = ryztDm;
    }

    public Calendar getSbRq() {
        return sbRq;
    }

    public void setSbRq(Calendar sbRq) {
        this.sbRq = sbRq;
    }

    public String getSbfsDm() {
        return sbfsDm;
    }

    public void setSbfsDm(String sbfsDm) {
        this.sbfsDm = sbfsDm;
    }

    public Double getSbjfZe() {
        return sbjfZe;
    }

    public void setSbjfZe(Double sbjfZe) {
        this.sbjfZe = sbjfZe;
    }

    public String getSblxDm() {
        return sblxDm;
    }

    public void setSblxDm(String sblxDm) {
        this.sblxDm = sblxDm;
    }

    public Long getSbrs() {
        return sbrs;
    }

    public void setSbrs(Long sbrs) {
        this.sbrs = sbrs;
    }

    public String getSbsxDm() {
        return sbsxDm;
    }

    public void setSbsxDm(String sbsxDm) {
        this.sbsxDm = sbsxDm;
    }

    public String getSfzmhm() {
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    public String getSfzmlbDm() {
        return sfzmlbDm;
    }

    public void setSfzmlbDm(String sfzmlbDm) {
        this.sfzmlbDm = sfzmlbDm;
    }

    public Double getSjfe() {
        return sjfe;
    }

    public void setSjfe(Double sjfe) {
        this.sjfe = sjfe;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXzJeStr() {
        return xzJeStr;
    }

    public void setXzJeStr(String xzJeStr) {
        this.xzJeStr = xzJeStr;
    }

    public String getXzlxDm() {
        return xzlxDm;
    }

    public void setXzlxDm(String xzlxDm) {
        this.xzlxDm = xzlxDm;
    }

    public Double getYjfe() {
        return yjfe;
    }

    public void setYjfe(Double yjfe) {
        this.yjfe = yjfe;
    }

    public Double getYjfehj() {
        return yjfehj;
    }

    public void setYjfehj(Double yjfehj) {
        this.yjfehj = yjfehj;
    }

    public String getZspmDm() {
        return zspmDm;
    }

    public void setZspmDm(String zspmDm) {
        this.zspmDm = zspmDm;
    }

    public String getZsxmDm() {
        return zsxmDm;
    }

    public void setZsxmDm(String zsxmDm) {
        this.zsxmDm = zsxmDm;
    }

    public Integer getZzny() {
        return zzny;
    }

    public void setZzny(Integer zzny) {
        this.zzny = zzny;
    }

    public String getPzzlDm() {
        return pzzlDm;
    }

    public void setPzzlDm(String pzzlDm) {
        this.pzzlDm = pzzlDm;
    }

}
