/*
 * Holds one row of the document-matter detail table. Its string fields are copied from a wssx_item
 * XML element, and its optional Pzxx voucher record is attached only when the panel finds one.
 * Each getter and setter reads or writes its field directly with no checks, so any field may be
 * null.
 */
package com.mitetia.etp.gui.swgj.bszj;

import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;

/**
 * <p>Description: 文书事项详细信息VO</p>
 */
public class WssxVo {
    /**
     * 办理日期
     */
    private String blrq;

    /**
     * 业务域
     */
    private String ywy;

    /**
     * 税务事项
     */
    private String slswsx_mc;

    /**
     * 办理方式
     */
    private String blfs;

    /**
     * 流程状态
     */
    private String lczt;

    /**
     * 其他结果信息
     */
    private String qtjgxx;

    /**
     * 凭证
     */
    private String pz;

    /**
     * 凭证详细信息
     */
    private Pzxx pzxx;

    /**
     * 业务分类代码
     */
    private String ywfl_dm;

    /**
     * 申请流水号
     */
    private String sssqlsh;

    /**
     * Not bound to any table column.
     */
    public String getSssqlsh() {
        return sssqlsh;
    }

    public void setSssqlsh(String sssqlsh) {
        this.sssqlsh = sssqlsh;
    }

    public String getYwfl_dm() {
        return ywfl_dm;
    }

    public void setYwfl_dm(String ywfl_dm) {
        this.ywfl_dm = ywfl_dm;
    }

    /**
     * Null unless a voucher lookup returned at least one record. The table reaches it by the name
     * getPzxx for its last, zero-width column, so renaming the getter breaks that column.
     */
    public Pzxx getPzxx() {
        return pzxx;
    }

    public void setPzxx(Pzxx pzxx) {
        this.pzxx = pzxx;
    }

    public String getBlrq() {
        return blrq;
    }

    public void setBlrq(String blrq) {
        this.blrq = blrq;
    }

    public String getYwy() {
        return ywy;
    }

    public void setYwy(String ywy) {
        this.ywy = ywy;
    }

    public String getSlswsx_mc() {
        return slswsx_mc;
    }

    public void setSlswsx_mc(String slswsx_mc) {
        this.slswsx_mc = slswsx_mc;
    }

    public String getBlfs() {
        return blfs;
    }

    public void setBlfs(String blfs) {
        this.blfs = blfs;
    }

    public String getLczt() {
        return lczt;
    }

    public void setLczt(String lczt) {
        this.lczt = lczt;
    }

    public String getQtjgxx() {
        return qtjgxx;
    }

    public void setQtjgxx(String qtjgxx) {
        this.qtjgxx = qtjgxx;
    }

    /**
     * The table binds this getter by name to its 凭证 column, which uses the button renderer.
     */
    public String getPz() {
        return pz;
    }

    public void setPz(String pz) {
        this.pz = pz;
    }
}
