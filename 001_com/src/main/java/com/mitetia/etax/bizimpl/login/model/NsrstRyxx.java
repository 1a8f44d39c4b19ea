/*
 * Holds one record of text fields plus three Date values and a Timestamp under a djxh string, each
 * read and written through a plain accessor pair with no checks. It shares many names with
 * NsrstQyglryxx but uses nsrrylx_dm instead of rylx_bm and glry_bm and has no sjgsd. It adds
 * fields that only this class holds, such as sfzjlx_dm, sfzjhm, csrq and zgxl_dm.
 */
package com.mitetia.etax.bizimpl.login.model;

import java.sql.Timestamp;
import java.util.Date;

public class NsrstRyxx {
    private String ryxxuuid;
    private String djxh;
    /**
     * nsrrylx_dm is plain text; code moving data from NsrstQyglryxx must decide how rylx_bm maps
     * onto it, since neither class converts between them.
     */
    private String nsrrylx_dm; //人员类型
    private String rymc;
    private String ssgljg;
    private String ssgjbm;
    private String gjhdq_dm;   // 国籍（地区）代码

    private String hkszdxxdz;
    /**
     * sfzjlx_dm and sfzjhm are stored independently, so nothing here ensures the number's format
     * fits the chosen type; both may be null or empty.
     */
    private String sfzjlx_dm;  //证件类型
    private String sfzjhm;     // 证件号码
    private String gzdwmc;
    private String yzbm;
    private String grmz;       // 民族

    private String yddh;
    private String gddh;
    private String yx;
    private String jtxxzz;
    /**
     * yxrqq, yxrqz and csrq are java.util.Date while tbrq is java.sql.Timestamp; a Timestamp can
     * be assigned to the Date fields because it extends Date, but a plain Date cannot go into tbrq
     * without conversion.
     */
    private Date yxrqq;
    private Date yxrqz;
    private String yxbz;
    private String xb;
    private String hyzk;
    /**
     * csrq's getter hands back the stored Date instance, so edits made through it change this
     * record.
     */
    private Date csrq;
    private String zgxl_dm;
    private Timestamp tbrq;

    public String getRyxxuuid() {
        return ryxxuuid;
    }

    public void setRyxxuuid(String ryxxuuid) {
        this.ryxxuuid = ryxxuuid;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getRymc() {
        return rymc;
    }

    public void setRymc(String rymc) {
        this.rymc = rymc;
    }

    public String getSsgljg() {
        return ssgljg;
    }

    public void setSsgljg(String ssgljg) {
        this.ssgljg = ssgljg;
    }

    public String getSsgjbm() {
        return ssgjbm;
    }

    public void setSsgjbm(String ssgjbm) {
        this.ssgjbm = ssgjbm;
    }

    public String getHkszdxxdz() {
        return hkszdxxdz;
    }

    public void setHkszdxxdz(String hkszdxxdz) {
        this.hkszdxxdz = hkszdxxdz;
    }

    public String getGzdwmc() {
        return gzdwmc;
    }

    public void setGzdwmc(String gzdwmc) {
        this.gzdwmc = gzdwmc;
    }

    public String getYzbm() {
        return yzbm;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public String getGrmz() {
        return grmz;
    }

    public void setGrmz(String grmz) {
        this.grmz = grmz;
    }

    public String getYddh() {
        return yddh;
    }

    public void setYddh(String yddh) {
        this.yddh = yddh;
    }

    public String getGddh() {
        return gddh;
    }

    public void setGddh(String gddh) {
        this.gddh = gddh;
    }

    public String getYx() {
        return yx;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public String getJtxxzz() {
        return jtxxzz;
    }

    public void setJtxxzz(String jtxxzz) {
        this.jtxxzz = jtxxzz;
    }

    public Date getYxrqq() {
        return yxrqq;
    }

    public void setYxrqq(Date yxrqq) {
        this.yxrqq = yxrqq;
    }

    public Date getYxrqz() {
        return yxrqz;
    }

    public void setYxrqz(Date yxrqz) {
        this.yxrqz = yxrqz;
    }

    public String getYxbz() {
        return yxbz;
    }

    public void setYxbz(String yxbz) {
        this.yxbz = yxbz;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getHyzk() {
        return hyzk;
    }

    public void setHyzk(String hyzk) {
        this.hyzk = hyzk;
    }

    public Date getCsrq() {
        return csrq;
    }

    public void setCsrq(Date csrq) {
        this.csrq = csrq;
    }

    public String getZgxl_dm() {
        return zgxl_dm;
    }

    public void setZgxl_dm(String zgxl_dm) {
        this.zgxl_dm = zgxl_dm;
    }

    public Timestamp getTbrq() {
        return tbrq;
    }

    public void setTbrq(Timestamp tbrq) {
        this.tbrq = tbrq;
    }

    /**
     * Accessors for nsrrylx_dm, gjhdq_dm, sfzjlx_dm and sfzjhm sit after tbrq rather than beside
     * their fields; order has no effect, and the property names follow the field names exactly,
     * underscores included.
     */
    public String getNsrrylx_dm() {
        return nsrrylx_dm;
    }

    public void setNsrrylx_dm(String nsrrylx_dm) {
        this.nsrrylx_dm = nsrrylx_dm;
    }

    public String getGjhdq_dm() {
        return gjhdq_dm;
    }

    public void setGjhdq_dm(String gjhdq_dm) {
        this.gjhdq_dm = gjhdq_dm;
    }

    public String getSfzjlx_dm() {
        return sfzjlx_dm;
    }

    public void setSfzjlx_dm(String sfzjlx_dm) {
        this.sfzjlx_dm = sfzjlx_dm;
    }

    public String getSfzjhm() {
        return sfzjhm;
    }

    public void setSfzjhm(String sfzjhm) {
        this.sfzjhm = sfzjhm;
    }
}
