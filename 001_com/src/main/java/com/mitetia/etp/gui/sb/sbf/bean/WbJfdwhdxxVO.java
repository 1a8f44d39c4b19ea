/*
 * Serializable value object with thirteen core fields, eleven Strings and two Calendars, plus two
 * separate String fields, hdrqqstr and hdrqzstr. equals and hashCode both cover exactly the
 * thirteen core fields, so equal objects hash alike, and both ignore the two String fields. Both
 * methods are synchronized on this and use a per-instance marker field to stop recursion when a
 * call re-enters the same object.
 */
package com.mitetia.etp.gui.sb.sbf.bean;

import java.io.Serializable;
import java.util.Calendar;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping any member changes it and stops older data from being read, and this includes the
 * two marker fields, which are not transient and so are serialized too.
 */
public class WbJfdwhdxxVO implements Serializable {

    private String bxbz; // 变现标志
    private String fl; // 所属分类
    /**
     * getHdrqQ and getHdrqZ return the stored mutable Calendar itself, so a caller who changes it
     * changes this object's equals and hashCode results.
     */
    private Calendar hdrqQ; // 核定起期
    private Calendar hdrqZ; // 核定止期
    private String jfqxDm; // 缴费期限
    private String jkfsDm; // 缴款方式
    private String jkqxDm; // 缴款期限
    private String sbfsDm; // 申报方式
    private String sbqxDm; // 申报期限
    private String sbzsfsDm; // 申报征收方式
    private String sfsxDm; // 所属税费
    private String zspmDm; // 征收品目
    private String zsxmDm; // 征收项目
    

    /**
     * Never linked to hdrqQ or hdrqZ in this class: setting one does not update the other, and
     * because equals ignores these strings, two objects that differ only here compare equal.
     */
    private String hdrqqstr;
    private String hdrqzstr;

    public String getBxbz() {
        return bxbz;
    }

    public void setBxbz(String bxbz) {
        this.bxbz = bxbz;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public Calendar getHdrqQ() {
        return hdrqQ;
    }

    public void setHdrqQ(Calendar hdrqQ) {
        this.hdrqQ = hdrqQ;
    }

    public Calendar getHdrqZ() {
        return hdrqZ;
    }

    public void setHdrqZ(Calendar hdrqZ) {
        this.hdrqZ = hdrqZ;
    }

    public String getJfqxDm() {
        return jfqxDm;
    }

    public void setJfqxDm(String jfqxDm) {
        this.jfqxDm = jfqxDm;
    }

    public String getJkfsDm() {
        return jkfsDm;
    }

    public void setJkfsDm(String jkfsDm) {
        this.jkfsDm = jkfsDm;
    }

    public String getJkqxDm() {
        return jkqxDm;
    }

    public void setJkqxDm(String jkqxDm) {
        this.jkqxDm = jkqxDm;
    }

    public String getSbfsDm() {
        return sbfsDm;
    }

    public void setSbfsDm(String sbfsDm) {
        this.sbfsDm = sbfsDm;
    }

    public String getSbqxDm() {
        return sbqxDm;
    }

    public void setSbqxDm(String sbqxDm) {
        this.sbqxDm = sbqxDm;
    }

    public String getSbzsfsDm() {
        return sbzsfsDm;
    }

    public void setSbzsfsDm(String sbzsfsDm) {
        this.sbzsfsDm = sbzsfsDm;
    }

    public String getSfsxDm() {
        return sfsxDm;
    }

    public void setSfsxDm(String sfsxDm) {
        this.sfsxDm = sfsxDm;
    }

    public String getZspmDm() {
        return zspmDm;
    }

    public void setZspmDm(String zspmDm) {
        this.zspmDm = zspmDm;
    }

    public String getZsxmDm() {
        return zsxmDm;
    }

    public void setZsxmDm(String zsxmDm) {
        this.zsxmDm = zsxmDm;
    }
    
    // Guards against endless recursion when compared objects refer back to each other
    private java.lang.Object __equalsCalc = null;
    /**
     * The instanceof test runs first, so null or another type returns false before the cast, and
     * the identity test then short-cuts. During a comparison __equalsCalc holds the argument;
     * because synchronized is reentrant, a nested call on the same thread finds it set and answers
     * true only for that same argument instead of recursing.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof WbJfdwhdxxVO)) return false;
        WbJfdwhdxxVO other = (WbJfdwhdxxVO) obj;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field pair matches when both are null, or when this side is non-null and its equals
        // accepts the other side. For the Calendar fields, Calendar.equals also requires the same
        // time zone and calendar settings, not just the same instant. The first mismatch ends the
        // chain.
        _equals = true && 
            ((this.bxbz==null && other.getBxbz()==null) || 
             (this.bxbz!=null &&
              this.bxbz.equals(other.getBxbz()))) &&
            ((this.fl==null && other.getFl()==null) || 
             (this.fl!=null &&
              this.fl.equals(other.getFl()))) &&
            ((this.hdrqQ==null && other.getHdrqQ()==null) || 
             (this.hdrqQ!=null &&
              this.hdrqQ.equals(other.getHdrqQ()))) &&
            ((this.hdrqZ==null && other.getHdrqZ()==null) || 
             (this.hdrqZ!=null &&
              this.hdrqZ.equals(other.getHdrqZ()))) &&
            ((this.jfqxDm==null && other.getJfqxDm()==null) || 
             (this.jfqxDm!=null &&
              this.jfqxDm.equals(other.getJfqxDm()))) &&
            ((this.jkfsDm==null && other.getJkfsDm()==null) || 
             (this.jkfsDm!=null &&
              this.jkfsDm.equals(other.getJkfsDm()))) &&
            ((this.jkqxDm==null && other.getJkqxDm()==null) || 
             (this.jkqxDm!=null &&
              this.jkqxDm.equals(other.getJkqxDm()))) &&
            ((this.sbfsDm==null && other.getSbfsDm()==null) || 
             (this.sbfsDm!=null &&
              this.sbfsDm.equals(other.getSbfsDm()))) &&
            ((this.sbqxDm==null && other.getSbqxDm()==null) || 
             (this.sbqxDm!=null &&
              this.sbqxDm.equals(other.getSbqxDm()))) &&
            ((this.sbzsfsDm==null && other.getSbzsfsDm()==null) || 
             (this.sbzsfsDm!=null &&
              this.sbzsfsDm.equals(other.getSbzsfsDm()))) &&
            ((this.sfsxDm==null && other.getSfsxDm()==null) || 
             (this.sfsxDm!=null &&
              this.sfsxDm.equals(other.getSfsxDm()))) &&
            ((this.zspmDm==null && other.getZspmDm()==null) || 
             (this.zspmDm!=null &&
              this.zspmDm.equals(other.getZspmDm()))) &&
            ((this.zsxmDm==null && other.getZsxmDm()==null) || 
             (this.zsxmDm!=null &&
              this.zsxmDm.equals(other.getZsxmDm())));
        // Cleared before returning; otherwise later calls would skip the field checks and only
        // test their argument against the stale one.
        __equalsCalc = null;
        return _equals;
    }

    // Guards against endless recursion on cyclic references
    private boolean __hashCodeCalc = false;
    /**
     * Adds the hash of each non-null core field to a start of 1, in int arithmetic that wraps on
     * overflow: all fields null gives 1, and only fl set to "A" gives 1 + 65 = 66. Because
     * addition ignores position, swapping values between two fields keeps the same hash. A
     * reentrant call made mid-computation returns 0.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getBxbz() != null) {
            _hashCode += getBxbz().hashCode();
        }
        if (getFl() != null) {
            _hashCode += getFl().hashCode();
        }
        if (getHdrqQ() != null) {
            _hashCode += getHdrqQ().hashCode();
        }
        if (getHdrqZ() != null) {
            _hashCode += getHdrqZ().hashCode();
        }
        if (getJfqxDm() != null) {
            _hashCode += getJfqxDm().hashCode();
        }
        if (getJkfsDm() != null) {
            _hashCode += getJkfsDm().hashCode();
        }
        if (getJkqxDm() != null) {
            _hashCode += getJkqxDm().hashCode();
        }
        if (getSbfsDm() != null) {
            _hashCode += getSbfsDm().hashCode();
        }
        if (getSbqxDm() != null) {
            _hashCode += getSbqxDm().hashCode();
        }
        if (getSbzsfsDm() != null) {
            _hashCode += getSbzsfsDm().hashCode();
        }
        if (getSfsxDm() != null) {
            _hashCode += getSfsxDm().hashCode();
        }
        if (getZspmDm() != null) {
            _hashCode += getZspmDm().hashCode();
        }
        if (getZsxmDm() != null) {
            _hashCode += getZsxmDm().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

	public String getHdrqqstr() {
		return hdrqqstr;
	}

	public void setHdrqqstr(String hdrqqstr) {
		this.hdrqqstr = hdrqqstr;
	}

	public String getHdrqzstr() {
		return hdrqzstr;
	}

	public void setHdrqzstr(String hdrqzstr) {
		this.hdrqzstr = hdrqzstr;
	}

}
