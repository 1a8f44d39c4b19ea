/*
 * Mutable bean holding a pzuuid, a sssquuid, String codes and flags, two Timestamps, two byte
 * arrays, and a status given both as one code and as an array. Each setter stores its argument by
 * reference and each getter returns that same reference, so arrays and Timestamps stay shared with
 * whoever passed them in. No field is validated, defaulted or derived from another.
 */
package com.mitetia.etax.bizimpl.ws.model;

import java.sql.Timestamp;

/**
 * 凭证信息
 */
public class SssqPzxx {
    private String pzuuid;
    private String sssquuid;
    /**
     * sjfssj and new_sjfssj are separate Timestamps. Setting one never changes the other, so code
     * that reads both sees whatever each caller stored.
     */
    private Timestamp sjfssj;
    private String pzxh;
    private String djxh;
    private String dzbdbm;
    private String pzbbh;
    /**
     * Raw byte content is held in arrays passed in by the caller. No copy is made, so changing an
     * array after setBbys or setQmbw also changes what the getters return.
     */
    private byte[] bbys;
    private byte[] qmbw;
    private String jc_bz;
    private String pzwjm;
    private String qd_bm;
    private Timestamp tb_sj;
    private String zf_bz;
    private String qz_bz;
    private String jdlj;
    private String zsjg_dm;
    private String gljg_dm;
    private String xzqh_dm;

    private String ywgnbm;
    private String cyrm_dm;
    /**
     * A single code and an array of codes are kept side by side. Neither setter fills or checks
     * the other, so a caller may set both, one or neither.
     */
    private String sqzt_dm;
    private String[] sqzts;
    private Timestamp new_sjfssj;

    public String getPzuuid() {
        return pzuuid;
    }

    public void setPzuuid(String pzuuid) {
        this.pzuuid = pzuuid;
    }

    public String getSssquuid() {
        return sssquuid;
    }

    public void setSssquuid(String sssquuid) {
        this.sssquuid = sssquuid;
    }

    public Timestamp getSjfssj() {
        return sjfssj;
    }

    /**
     * java.sql.Timestamp is mutable, so a caller that later changes the object it passed in also
     * changes what getSjfssj returns.
     */
    public void setSjfssj(Timestamp sjfssj) {
        this.sjfssj = sjfssj;
    }

    public String getPzxh() {
        return pzxh;
    }

    public void setPzxh(String pzxh) {
        this.pzxh = pzxh;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getDzbdbm() {
        return dzbdbm;
    }

    public void setDzbdbm(String dzbdbm) {
        this.dzbdbm = dzbdbm;
    }

    public String getPzbbh() {
        return pzbbh;
    }

    public void setPzbbh(String pzbbh) {
        this.pzbbh = pzbbh;
    }

    public byte[] getBbys() {
        return bbys;
    }

    public void setBbys(byte[] bbys) {
        this.bbys = bbys;
    }

    public byte[] getQmbw() {
        return qmbw;
    }

    public void setQmbw(byte[] qmbw) {
        this.qmbw = qmbw;
    }

    public String getJc_bz() {
        return jc_bz;
    }

    public void setJc_bz(String jc_bz) {
        this.jc_bz = jc_bz;
    }

    public String getPzwjm() {
        return pzwjm;
    }

    public void setPzwjm(String pzwjm) {
        this.pzwjm = pzwjm;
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

    public String getZf_bz() {
        return zf_bz;
    }

    public void setZf_bz(String zf_bz) {
        this.zf_bz = zf_bz;
    }

    public String getQz_bz() {
        return qz_bz;
    }

    public void setQz_bz(String qz_bz) {
        this.qz_bz = qz_bz;
    }

    public String getJdlj() {
        return jdlj;
    }

    public void setJdlj(String jdlj) {
        this.jdlj = jdlj;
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

    public String getYwgnbm() {
        return ywgnbm;
    }

    public void setYwgnbm(String ywgnbm) {
        this.ywgnbm = ywgnbm;
    }

    public String getCyrm_dm() {
        return cyrm_dm;
    }

    public void setCyrm_dm(String cyrm_dm) {
        this.cyrm_dm = cyrm_dm;
    }

    public String getSqzt_dm() {
        return sqzt_dm;
    }

    public void setSqzt_dm(String sqzt_dm) {
        this.sqzt_dm = sqzt_dm;
    }

    public Timestamp getNew_sjfssj() {
        return new_sjfssj;
    }

    public void setNew_sjfssj(Timestamp new_sjfssj) {
        this.new_sjfssj = new_sjfssj;
    }

    /**
     * Returns the stored array itself, or null if setSqzts was never called. An empty array and
     * null are kept distinct.
     */
    public String[] getSqzts() {
        return sqzts;
    }

    public void setSqzts(String[] sqzts) {
        this.sqzts = sqzts;
    }
}
