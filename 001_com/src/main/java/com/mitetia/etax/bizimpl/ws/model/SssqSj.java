/*
 * Mutable bean holding sssquuid and sssqlsh, String codes and flags, the Timestamps sjfssj, tb_sj
 * and new_sjsfsj, and sjbj_rq kept as a String. Each setter stores its argument unchanged and each
 * getter returns it, with no validation, no defaults and no links between fields.
 */
package com.mitetia.etax.bizimpl.ws.model;

import java.sql.Timestamp;

public class SssqSj {
    private String sssquuid;
    private String sssqlsh;
    /**
     * sjfssj and new_sjsfsj are separate Timestamps, and setting one leaves the other as it was.
     */
    private Timestamp sjfssj;
    private String jd_bm;
    private String ks_bz;
    /**
     * cyry_js and the _bz fields are Strings, so an unset value reads null, not false or zero.
     */
    private String cyry_js;
    private String cyrm_dm;
    private String cyjg_dm;
    private String sj_bz;
    private String js_bz;
    private String qd_bm;
    private Timestamp tb_sj;
    private String zsjg_dm;
    private String gljg_dm;
    private String xzqh_dm;
    /**
     * Only one status code is held here, unlike SssqPzxx, which also carries an array of them.
     */
    private String sqzt_dm;
    private String dzbdbm;
    private String dz_bm;
    /**
     * This field is spelled new_sjsfsj here, unlike new_sjfssj on SssqPzxx, so code that copies
     * between the two classes by property name will not match these fields.
     */
    private Timestamp new_sjsfsj;
    /**
     * This field is held as a String while the time fields above are Timestamps, so no format is
     * parsed or enforced, and whatever text is set comes back unchanged.
     */
    private String sjbj_rq;
    private String zf_bz;

    public String getSssquuid() {
        return sssquuid;
    }

    public void setSssquuid(String sssquuid) {
        this.sssquuid = sssquuid;
    }

    public String getJd_bm() {
        return jd_bm;
    }

    public void setJd_bm(String jd_bm) {
        this.jd_bm = jd_bm;
    }

    public String getKs_bz() {
        return ks_bz;
    }

    public void setKs_bz(String ks_bz) {
        this.ks_bz = ks_bz;
    }

    public String getCyry_js() {
        return cyry_js;
    }

    public void setCyry_js(String cyry_js) {
        this.cyry_js = cyry_js;
    }

    public String getCyrm_dm() {
        return cyrm_dm;
    }

    public void setCyrm_dm(String cyrm_dm) {
        this.cyrm_dm = cyrm_dm;
    }

    public String getCyjg_dm() {
        return cyjg_dm;
    }

    public void setCyjg_dm(String cyjg_dm) {
        this.cyjg_dm = cyjg_dm;
    }

    public String getSj_bz() {
        return sj_bz;
    }

    public void setSj_bz(String sj_bz) {
        this.sj_bz = sj_bz;
    }

    public String getJs_bz() {
        return js_bz;
    }

    public void setJs_bz(String js_bz) {
        this.js_bz = js_bz;
    }

    public String getQd_bm() {
        return qd_bm;
    }

    public void setQd_bm(String qd_bm) {
        this.qd_bm = qd_bm;
    }

    public Timestamp getTb_sj() {
        return tb_sj;
    }

    public void setTb_sj(Timestamp tb_sj) {
        this.tb_sj = tb_sj;
    }

    public String getZsjg_dm() {
        return zsjg_dm;
    }

    public void setZsjg_dm(String zsjg_dm) {
        this.zsjg_dm = zsjg_dm;
    }

    public String getGljg_dm() {
        return gljg_dm;
    }

    public void setGljg_dm(String gljg_dm) {
        this.gljg_dm = gljg_dm;
    }

    public String getXzqh_dm() {
        return xzqh_dm;
    }

    public void setXzqh_dm(String xzqh_dm) {
        this.xzqh_dm = xzqh_dm;
    }

    public void setSjfssj(Timestamp sjfssj) {
        this.sjfssj = sjfssj;
    }

    public Timestamp getSjfssj() {
        return sjfssj;
    }

    public String getSqzt_dm() {
        return sqzt_dm;
    }

    public void setSqzt_dm(String sqzt_dm) {
        this.sqzt_dm = sqzt_dm;
    }

    public Timestamp getNew_sjsfsj() {
        return new_sjsfsj;
    }

    public void setNew_sjsfsj(Timestamp new_sjsfsj) {
        this.new_sjsfsj = new_sjsfsj;
    }

    public String getDzbdbm() {
        return dzbdbm;
    }

    public void setDzbdbm(String dzbdbm) {
        this.dzbdbm = dzbdbm;
    }

    public String getSjbj_rq() {
        return sjbj_rq;
    }

    public void setSjbj_rq(String sjbj_rq) {
        this.sjbj_rq = sjbj_rq;
    }

    public String getZf_bz() {
        return zf_bz;
    }

    public void setZf_bz(String zf_bz) {
        this.zf_bz = zf_bz;
    }

    /**
     * The accessors for sssqlsh and dz_bm sit at the end, out of declaration order, and work the
     * same as the rest.
     */
    public String getSssqlsh() {
        return sssqlsh;
    }

    public void setSssqlsh(String sssqlsh) {
        this.sssqlsh = sssqlsh;
    }

    public String getDz_bm() {
        return dz_bm;
    }

    public void setDz_bm(String dz_bm) {
        this.dz_bm = dz_bm;
    }
}
