/*
 * Holds one row of payment-collection data: twelve string fields copied from a zsjk_item XML
 * element, with plain getters and setters that do no checking.
 */
package com.mitetia.etp.gui.swgj.bszj;

/**
 * <p>Description: 征收缴款信息VO</p>
 */
public class ZsjkVo {

    /**
     * 缴款日期
     */
    private String jkrq;

    /**
     * 缴款方式代码(汉字)
     */
    public String jkfs_dm;

    /**
     * 缴款金额
     */
    public String jkje;

    /**
     * 税款属性代码（汉字）
     */
    public String sksx_dm;

    /**
     * 应征凭证序号
     */
    public String yzpzxh;

    /**
     * 隐藏信息
     */
    public String yzpzmxxh;

    /**
     * 隐藏信息
     */
    public String dzsphm;

    /**
     * 隐藏信息
     */
    public String dzspmxxh;

    /**
     * 缴款情况
     */
    public String jkqk;

    /**
     * 缴款反馈信息
     */
    public String jkfhxx;

    /**
     * 征收项目
     */
    public String zsxm;

    /**
     * 征收品目
     */
    public String zspm;

    public String getZspm() {
        return zspm;
    }

    public void setZspm(String zspm) {
        this.zspm = zspm;
    }

    public String getZsxm() {
        return zsxm;
    }

    public void setZsxm(String zsxm) {
        this.zsxm = zsxm;
    }

    /**
     * The table binds its first column to this getter by name.
     */
    public String getJkrq() {
        return jkrq;
    }

    public void setJkrq(String jkrq) {
        this.jkrq = jkrq;
    }

    public String getJkfs_dm() {
        return jkfs_dm;
    }

    public void setJkfs_dm(String jkfs_dm) {
        this.jkfs_dm = jkfs_dm;
    }

    public String getJkje() {
        return jkje;
    }

    public void setJkje(String jkje) {
        this.jkje = jkje;
    }

    public String getSksx_dm() {
        return sksx_dm;
    }

    public void setSksx_dm(String sksx_dm) {
        this.sksx_dm = sksx_dm;
    }

    public String getYzpzxh() {
        return yzpzxh;
    }

    public void setYzpzxh(String yzpzxh) {
        this.yzpzxh = yzpzxh;
    }

    /**
     * Filled from the XML but bound to no table column; the same holds for dzsphm, dzspmxxh and
     * jkfhxx.
     */
    public String getYzpzmxxh() {
        return yzpzmxxh;
    }

    public void setYzpzmxxh(String yzpzmxxh) {
        this.yzpzmxxh = yzpzmxxh;
    }

    public String getDzsphm() {
        return dzsphm;
    }

    public void setDzsphm(String dzsphm) {
        this.dzsphm = dzsphm;
    }

    public String getDzspmxxh() {
        return dzspmxxh;
    }

    public void setDzspmxxh(String dzspmxxh) {
        this.dzspmxxh = dzspmxxh;
    }

    public String getJkqk() {
        return jkqk;
    }

    public void setJkqk(String jkqk) {
        this.jkqk = jkqk;
    }

    /**
     * The panel's table binds no column to this getter.
     */
    public String getJkfhxx() {
        return jkfhxx;
    }

    public void setJkfhxx(String jkfhxx) {
        this.jkfhxx = jkfhxx;
    }
}
