/*
 * Holds one row of figures for a person as String fields, each with a get/set pair that stores or
 * returns text without conversion. The field comments describe totals and results, such as the
 * income total, the taxable amount and the amount to withhold, but none of these is computed here.
 * Every field is set on its own, so the caller must keep the totals consistent with the amounts
 * they come from.
 */
package com.mitetia.etp.gui.model;

public class GssbxxVO {

    // 姓名
    private String xm;
    // 证件类型代码
    private String zjlxdm;
    // 证件号码
    private String zjhm;
    //国家和地区代码
    private String gjhdqdm;
    //职务代码
    private String zwdm;
    //职业代码
    private String zydm;
    //所得项目代码
    private String sdxmdm;
    //境内收入
    private String jnsr;
    //境外收入
    private String jwsr;
    //收入合计
    private String srhj;
    /**
     * ysbsr has no comment of its own; like its neighbours it is only stored and returned.
     */
    private String ysbsr;
    //允许扣除的三险一金
    private String yxkcdsxyj;
    //其他免税收入
    private String qtmssr;
    //免税合计
    private String mshj;
    //允许扣除的税费
    private String yxkcdsf;
    //费用扣除标准
    private String fykcbz;
    /**
     * zykcdjze is likewise plain stored text and is not linked to the deduction fields around it.
     */
    private String zykcdjze;
    //应纳税所得额
    private String ynssde;
    //适用税率
    private String sysl;
    //速算扣除数
    private String sskcs;
    //应扣缴所得税额
    private String kjsdse;
    //已扣缴所得税额
    private String ykjsdse;
    //应补(退)所得税额
    private String ybtsdse;
    //备注
    private String bz;

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZjlxdm() {
        return zjlxdm;
    }

    public void setZjlxdm(String zjlxdm) {
        this.zjlxdm = zjlxdm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getGjhdqdm() {
        return gjhdqdm;
    }

    public void setGjhdqdm(String gjhdqdm) {
        this.gjhdqdm = gjhdqdm;
    }

    public String getZwdm() {
        return zwdm;
    }

    public void setZwdm(String zwdm) {
        this.zwdm = zwdm;
    }

    public String getZydm() {
        return zydm;
    }

    public void setZydm(String zydm) {
        this.zydm = zydm;
    }

    public String getSdxmdm() {
        return sdxmdm;
    }

    public void setSdxmdm(String sdxmdm) {
        this.sdxmdm = sdxmdm;
    }

    /**
     * Amounts are Strings, so an empty string, a number with separators or non-numeric text are
     * all accepted; parsing and rounding happen outside this class.
     */
    public String getJnsr() {
        return jnsr;
    }

    public void setJnsr(String jnsr) {
        this.jnsr = jnsr;
    }

    public String getJwsr() {
        return jwsr;
    }

    public void setJwsr(String jwsr) {
        this.jwsr = jwsr;
    }

    /**
     * Returns what setSrhj stored, not the sum of jnsr and jwsr; with both set to "100" and srhj
     * never set, this returns null.
     */
    public String getSrhj() {
        return srhj;
    }

    public void setSrhj(String srhj) {
        this.srhj = srhj;
    }

    public String getYsbsr() {
        return ysbsr;
    }

    public void setYsbsr(String ysbsr) {
        this.ysbsr = ysbsr;
    }

    public String getYxkcdsxyj() {
        return yxkcdsxyj;
    }

    public void setYxkcdsxyj(String yxkcdsxyj) {
        this.yxkcdsxyj = yxkcdsxyj;
    }

    public String getQtmssr() {
        return qtmssr;
    }

    public void setQtmssr(String qtmssr) {
        this.qtmssr = qtmssr;
    }

    public String getMshj() {
        return mshj;
    }

    public void setMshj(String mshj) {
        this.mshj = mshj;
    }

    public String getYxkcdsf() {
        return yxkcdsf;
    }

    public void setYxkcdsf(String yxkcdsf) {
        this.yxkcdsf = yxkcdsf;
    }

    public String getFykcbz() {
        return fykcbz;
    }

    public void setFykcbz(String fykcbz) {
        this.fykcbz = fykcbz;
    }

    public String getZykcdjze() {
        return zykcdjze;
    }

    public void setZykcdjze(String zykcdjze) {
        this.zykcdjze = zykcdjze;
    }

    public String getYnssde() {
        return ynssde;
    }

    public void setYnssde(String ynssde) {
        this.ynssde = ynssde;
    }

    /**
     * The rate is text, so it is kept exactly as written, in whatever form.
     */
    public String getSysl() {
        return sysl;
    }

    public void setSysl(String sysl) {
        this.sysl = sysl;
    }

    public String getSskcs() {
        return sskcs;
    }

    public void setSskcs(String sskcs) {
        this.sskcs = sskcs;
    }

    /**
     * Returns the stored value only; it is not derived here from ynssde, sysl and sskcs, so
     * changing any of those leaves it unchanged.
     */
    public String getKjsdse() {
        return kjsdse;
    }

    public void setKjsdse(String kjsdse) {
        this.kjsdse = kjsdse;
    }

    public String getYkjsdse() {
        return ykjsdse;
    }

    public void setYkjsdse(String ykjsdse) {
        this.ykjsdse = ykjsdse;
    }

    public String getYbtsdse() {
        return ybtsdse;
    }

    public void setYbtsdse(String ybtsdse) {
        this.ybtsdse = ybtsdse;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

}
