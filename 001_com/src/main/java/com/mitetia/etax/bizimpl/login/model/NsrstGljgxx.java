/*
 * Holds one dated entry tied to a djxh string: two Date bounds, yxrqq and yxrqz, a yxbz string and
 * a Timestamp tbrq, all behind plain accessors that store and return values unchanged.
 */
package com.mitetia.etax.bizimpl.login.model;

import java.sql.Timestamp;
import java.util.Date;

public class NsrstGljgxx {
    private String gljguuid;
    private String djxh;
    private String gljglx;
    private String jgbm;
    private String jgmc;
    /**
     * Nothing here checks that yxrqq comes before yxrqz or that either is set; both may be null,
     * and any ordering rule must be enforced by the caller.
     */
    private Date yxrqq;
    private Date yxrqz;
    private String yxbz;
    /**
     * tbrq is a java.sql.Timestamp rather than a Date, so it can keep nanosecond precision that
     * the millisecond-based Date fields cannot.
     */
    private Timestamp tbrq;
    
    public String getGljguuid() {
        return gljguuid;
    }

    public void setGljguuid(String gljguuid) {
        this.gljguuid = gljguuid;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getGljglx() {
        return gljglx;
    }

    public void setGljglx(String gljglx) {
        this.gljglx = gljglx;
    }

    public String getJgbm() {
        return jgbm;
    }

    public void setJgbm(String jgbm) {
        this.jgbm = jgbm;
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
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

    public Timestamp getTbrq() {
        return tbrq;
    }

    public void setTbrq(Timestamp tbrq) {
        this.tbrq = tbrq;
    }

}
