/*
 * Holds one record of text fields, four Date values and a Timestamp for a djxh string, all behind
 * direct accessor pairs with no validation or defaulting. Its bounds are named yxqq and yxqz, not
 * yxrqq and yxrqz as in the other dated classes, so generic code that reads those dates by
 * property name must handle this class separately.
 */
package com.mitetia.etax.bizimpl.login.model;

import java.sql.Timestamp;
import java.util.Date;

public class NsrstZhzhxx {
    private String yhzhxz_dm;
    private String zhmc;
    /**
     * yhhb_dm and yhhbmc are set separately; nothing keeps the name in step with the code when one
     * of them changes.
     */
    private String yhhb_dm;
    private String yhhbmc;
    private String xzqhsz_dm;
    private String yhyywd_dm;
    private String zh;
    private String djxh;
    private String bz_dm;
    private String yhkhdjzh;
    /**
     * ffrq and khrq are stored as given; nothing checks their order against each other or against
     * yxqq and yxqz.
     */
    private Date ffrq;
    /**
     * jszhbz and tszhbz are String values, not booleans, so their accepted values are not fixed
     * here and null is possible.
     */
    private String jszhbz;
    private String tszhbz;
    private Date khrq;
    private String yxbz;
    /**
     * The getter returns the stored Date itself; mutating it through the returned reference alters
     * this record's yxqq, and the same holds for yxqz, ffrq and khrq.
     */
    private Date yxqq;
    private Date yxqz;
    private String bz;
    /**
     * tbrq is java.sql.Timestamp, so it is the one value here able to keep nanoseconds, while the
     * Date fields hold only milliseconds.
     */
    private Timestamp tbrq;

    public String getYhzhxz_dm() {
        return yhzhxz_dm;
    }

    public void setYhzhxz_dm(String yhzhxz_dm) {
        this.yhzhxz_dm = yhzhxz_dm;
    }

    public String getZhmc() {
        return zhmc;
    }

    public void setZhmc(String zhmc) {
        this.zhmc = zhmc;
    }

    public String getYhhb_dm() {
        return yhhb_dm;
    }

    public void setYhhb_dm(String yhhb_dm) {
        this.yhhb_dm = yhhb_dm;
    }

    public String getYhhbmc() {
        return yhhbmc;
    }

    public void setYhhbmc(String yhhbmc) {
        this.yhhbmc = yhhbmc;
    }

    public String getXzqhsz_dm() {
        return xzqhsz_dm;
    }

    public void setXzqhsz_dm(String xzqhsz_dm) {
        this.xzqhsz_dm = xzqhsz_dm;
    }

    public String getYhyywd_dm() {
        return yhyywd_dm;
    }

    public void setYhyywd_dm(String yhyywd_dm) {
        this.yhyywd_dm = yhyywd_dm;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getBz_dm() {
        return bz_dm;
    }

    public void setBz_dm(String bz_dm) {
        this.bz_dm = bz_dm;
    }

    public String getYhkhdjzh() {
        return yhkhdjzh;
    }

    public void setYhkhdjzh(String yhkhdjzh) {
        this.yhkhdjzh = yhkhdjzh;
    }

    public Date getFfrq() {
        return ffrq;
    }

    public void setFfrq(Date ffrq) {
        this.ffrq = ffrq;
    }

    public String getJszhbz() {
        return jszhbz;
    }

    public void setJszhbz(String jszhbz) {
        this.jszhbz = jszhbz;
    }

    public String getTszhbz() {
        return tszhbz;
    }

    public void setTszhbz(String tszhbz) {
        this.tszhbz = tszhbz;
    }

    public Date getKhrq() {
        return khrq;
    }

    public void setKhrq(Date khrq) {
        this.khrq = khrq;
    }

    public String getYxbz() {
        return yxbz;
    }

    public void setYxbz(String yxbz) {
        this.yxbz = yxbz;
    }

    public Date getYxqq() {
        return yxqq;
    }

    public void setYxqq(Date yxqq) {
        this.yxqq = yxqq;
    }

    public Date getYxqz() {
        return yxqz;
    }

    public void setYxqz(Date yxqz) {
        this.yxqz = yxqz;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public Timestamp getTbrq() {
        return tbrq;
    }

    public void setTbrq(Timestamp tbrq) {
        this.tbrq = tbrq;
    }
}
