/*
 * Holds levy and registration settings for one taxpayer as a mutable bean whose getters and
 * setters neither copy nor check values. ZgyhDaoImpl passes it as the parameter object to its
 * queryYxsyhxx, queryYrdzgxx and queryYxsyhxq statements, and querySzList returns rows of this
 * type. Most fields pair a code with a display name. The three List fields and the Date field are
 * shared by reference with whoever set or read them.
 */
package com.mitetia.etax.bizimpl.zgyh.model;

import java.util.Date;
import java.util.List;

public class YhglInfoVO {

    private String zsxmdm;  //增值税税目代码
    
    private String zsxmmc;  //增值税税目名称
    
    private String zsmsdm;  //增值税征收方式代码
    
    private String zsmsmc;  //增值税征收方式名称
    
    private String zsdlfsdm;  //增值税征收代理方式代码
    
    private String zsdlfsmc;  //增值税征收代理方式名称
    
    private String hdzsfsdm;  //税种核定征收方式代码
    
    private String hdzsfsmc;  //税种核定征收方式名称
    
    /**
     * The code and its name are set independently; setting one never updates the other.
     */
    private String nsqxdm;
    
    private String nsqxmc;
    
    /**
     * Kept apart from gsdjxh and dsdjxh; the bean never fills any of the three from the others.
     */
    private String djxh;  //登记序号
    
    private String gsdjxh;  //国税登记序号
    
    private String dsdjxh;  //地税登记序号
    
    /**
     * Stored and returned as the same Date object, so a caller that mutates the returned Date
     * changes this bean's value too.
     */
    private Date cxsj;
    
    /**
     * The List accessors pass the reference through, so adding to a returned list alters the bean,
     * and a list that was never set reads back as null rather than empty.
     */
    private List<String> yhjmxs;

    private List<String> yrdzg;

    private List<String> ybsx;
    
    /**
     * These fields and their accessors keep the underscore, as in getZsjg_dm, so any property
     * mapping must use exactly these spellings.
     */
    private String zsjg_dm;

    private String zsjgmc;

    private String gljg_dm;

    private String gljgmc;

    /**
     * Has no paired name field, unlike the other codes.
     */
    private String xzqh_dm;

    
    /**
     * No accessor applies a default, so any field never set reads back as null.
     */
    public String getZsmsdm() {
        return zsmsdm;
    }

    
    public void setZsmsdm(String zsmsdm) {
        this.zsmsdm = zsmsdm;
    }

    
    public String getZsmsmc() {
        return zsmsmc;
    }

    
    public void setZsmsmc(String zsmsmc) {
        this.zsmsmc = zsmsmc;
    }

    
    public String getZsdlfsdm() {
        return zsdlfsdm;
    }

    
    public void setZsdlfsdm(String zsdlfsdm) {
        this.zsdlfsdm = zsdlfsdm;
    }

    
    public String getZsdlfsmc() {
        return zsdlfsmc;
    }

    
    public void setZsdlfsmc(String zsdlfsmc) {
        this.zsdlfsmc = zsdlfsmc;
    }

    
    public String getHdzsfsdm() {
        return hdzsfsdm;
    }

    
    public void setHdzsfsdm(String hdzsfsdm) {
        this.hdzsfsdm = hdzsfsdm;
    }

    
    public String getHdzsfsmc() {
        return hdzsfsmc;
    }

    
    public void setHdzsfsmc(String hdzsfsmc) {
        this.hdzsfsmc = hdzsfsmc;
    }

    
    public List<String> getYhjmxs() {
        return yhjmxs;
    }

    
    public void setYhjmxs(List<String> yhjmxs) {
        this.yhjmxs = yhjmxs;
    }

    
    public List<String> getYrdzg() {
        return yrdzg;
    }

    
    public void setYrdzg(List<String> yrdzg) {
        this.yrdzg = yrdzg;
    }

    
    public String getZsxmdm() {
        return zsxmdm;
    }

    
    public void setZsxmdm(String zsxmdm) {
        this.zsxmdm = zsxmdm;
    }

    
    public String getZsxmmc() {
        return zsxmmc;
    }

    
    public void setZsxmmc(String zsxmmc) {
        this.zsxmmc = zsxmmc;
    }

    
    public String getNsqxdm() {
        return nsqxdm;
    }

    
    public void setNsqxdm(String nsqxdm) {
        this.nsqxdm = nsqxdm;
    }

    
    public String getNsqxmc() {
        return nsqxmc;
    }

    
    public void setNsqxmc(String nsqxmc) {
        this.nsqxmc = nsqxmc;
    }

    
    public String getGsdjxh() {
        return gsdjxh;
    }

    
    public void setGsdjxh(String gsdjxh) {
        this.gsdjxh = gsdjxh;
    }

    
    public String getDsdjxh() {
        return dsdjxh;
    }

    
    public void setDsdjxh(String dsdjxh) {
        this.dsdjxh = dsdjxh;
    }

    
    public Date getCxsj() {
        return cxsj;
    }

    
    public void setCxsj(Date cxsj) {
        this.cxsj = cxsj;
    }

    
    public String getDjxh() {
        return djxh;
    }

    
    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    
    public List<String> getYbsx() {
        return ybsx;
    }

    
    public void setYbsx(List<String> ybsx) {
        this.ybsx = ybsx;
    }


    
    public String getZsjg_dm() {
        return zsjg_dm;
    }


    
    public void setZsjg_dm(String zsjg_dm) {
        this.zsjg_dm = zsjg_dm;
    }


    
    public String getZsjgmc() {
        return zsjgmc;
    }


    
    public void setZsjgmc(String zsjgmc) {
        this.zsjgmc = zsjgmc;
    }


    
    public String getGljg_dm() {
        return gljg_dm;
    }


    
    public void setGljg_dm(String gljg_dm) {
        this.gljg_dm = gljg_dm;
    }


    
    public String getGljgmc() {
        return gljgmc;
    }


    
    public void setGljgmc(String gljgmc) {
        this.gljgmc = gljgmc;
    }


    
    public String getXzqh_dm() {
        return xzqh_dm;
    }


    
    public void setXzqh_dm(String xzqh_dm) {
        this.xzqh_dm = xzqh_dm;
    }
    
    

  

}
