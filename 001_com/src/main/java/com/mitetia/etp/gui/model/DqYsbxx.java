/*
 * Carries one record of twenty-three String fields plus one SbjnVO, each reached through a get/set
 * pair that only stores or returns the value. Nothing here parses, trims or validates, so any
 * text, empty string or null is accepted and handed back as given. No setter looks at another
 * field, so keeping related values in step is left to whoever fills the object.
 */
package com.mitetia.etp.gui.model;

import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;

public class DqYsbxx {

    /**
     * Each field starts as null until its setter is called, and the only constructor is the
     * default one.
     */
    private String sysguId;

    private String rdpzuuId;

    /**
     * Shares its name and String type with the djXh of DjNsrxx, so one can be set from the other
     * without conversion.
     */
    private String djXh;

    private String nsrsbh;

    /**
     * Also matches swjgDm in DjNsrxx by name and type.
     */
    private String swjgDm;

    private String sjgsdq;

    private String zsxmDm;

    private String zspmDm;

    private String yzpzzlDm;

    private String nsqxDm;

    /**
     * Stored as given; a value set here is not checked against skssqz or any other field.
     */
    private String skssqq;

    private String skssqz;

    private String sbqx;

    private String swsxDm;

    private String gnId;

    private String sbrq;

    private String hdblYhs;

    private String lrRq;

    private String hdjsyj;

    private String gnMc;

    private String gnNr;

    private String ssssxDm;

    private String dzbdbm;

    /**
     * Held by reference: the setter keeps the given SbjnVO and the getter returns that same
     * object, so changes made through it show up here too.
     */
    private SbjnVO sbjnVo;

    public String getSysguId() {
        return sysguId;
    }

    public void setSysguId(String sysguId) {
        this.sysguId = sysguId;
    }

    public String getRdpzuuId() {
        return rdpzuuId;
    }

    public void setRdpzuuId(String rdpzuuId) {
        this.rdpzuuId = rdpzuuId;
    }

    public String getDjXh() {
        return djXh;
    }

    public void setDjXh(String djXh) {
        this.djXh = djXh;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getSwjgDm() {
        return swjgDm;
    }

    public void setSwjgDm(String swjgDm) {
        this.swjgDm = swjgDm;
    }

    public String getSjgsdq() {
        return sjgsdq;
    }

    public void setSjgsdq(String sjgsdq) {
        this.sjgsdq = sjgsdq;
    }

    public String getZsxmDm() {
        return zsxmDm;
    }

    public void setZsxmDm(String zsxmDm) {
        this.zsxmDm = zsxmDm;
    }

    public String getZspmDm() {
        return zspmDm;
    }

    public void setZspmDm(String zspmDm) {
        this.zspmDm = zspmDm;
    }

    public String getYzpzzlDm() {
        return yzpzzlDm;
    }

    public void setYzpzzlDm(String yzpzzlDm) {
        this.yzpzzlDm = yzpzzlDm;
    }

    public String getNsqxDm() {
        return nsqxDm;
    }

    public void setNsqxDm(String nsqxDm) {
        this.nsqxDm = nsqxDm;
    }

    public String getSkssqq() {
        return skssqq;
    }

    public void setSkssqq(String skssqq) {
        this.skssqq = skssqq;
    }

    public String getSkssqz() {
        return skssqz;
    }

    public void setSkssqz(String skssqz) {
        this.skssqz = skssqz;
    }

    public String getSbqx() {
        return sbqx;
    }

    public void setSbqx(String sbqx) {
        this.sbqx = sbqx;
    }

    public String getSwsxDm() {
        return swsxDm;
    }

    public void setSwsxDm(String swsxDm) {
        this.swsxDm = swsxDm;
    }

    public String getGnId() {
        return gnId;
    }

    public void setGnId(String gnId) {
        this.gnId = gnId;
    }

    public String getSbrq() {
        return sbrq;
    }

    public void setSbrq(String sbrq) {
        this.sbrq = sbrq;
    }

    public String getHdblYhs() {
        return hdblYhs;
    }

    public void setHdblYhs(String hdblYhs) {
        this.hdblYhs = hdblYhs;
    }

    public String getLrRq() {
        return lrRq;
    }

    public void setLrRq(String lrRq) {
        this.lrRq = lrRq;
    }

    public String getHdjsyj() {
        return hdjsyj;
    }

    public void setHdjsyj(String hdjsyj) {
        this.hdjsyj = hdjsyj;
    }

    public String getGnMc() {
        return gnMc;
    }

    public void setGnMc(String gnMc) {
        this.gnMc = gnMc;
    }

    public String getSsssxDm() {
        return ssssxDm;
    }

    public void setSsssxDm(String ssssxDm) {
        this.ssssxDm = ssssxDm;
    }

    public String getDzbdbm() {
        return dzbdbm;
    }

    public void setDzbdbm(String dzbdbm) {
        this.dzbdbm = dzbdbm;
    }

    public String getGnNr() {
        return gnNr;
    }

    public void setGnNr(String gnNr) {
        this.gnNr = gnNr;
    }

    /**
     * Returns null until setSbjnVo is called, so callers reading its members should check for null
     * first.
     */
    public SbjnVO getSbjnVo() {
        return sbjnVo;
    }

    public void setSbjnVo(SbjnVO sbjnVo) {
        this.sbjnVo = sbjnVo;
    }
}
