/*
 * Serializable value object carrying eleven String fields, each behind a plain getter and setter
 * with no validation, so unset fields stay null. It overrides neither equals nor hashCode, so two
 * instances holding the same values compare as different objects and hash by identity, which
 * matters when they are used as map keys or in sets.
 */
package com.mitetia.etp.gui.sb.sbf.bean;

import java.io.Serializable;

public class WbJfdwdjxxVO implements Serializable {

    /**
     * Fixed version number, so instances serialized before and after a recompile stay readable by
     * each other while the fields stay compatible, instead of the id being derived from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;
    
    private String exCode;
    private String dwsbh; // 单位社保号
    private String jfdwlxDm; // 交费单位类型代码
    private String nsrbm;
    private String sbdjztDm; // 社保登记状态代码
    private String sbgljgDm; // 社会保险经办机构代码
    private String sbjcDm; // 社保级次代码
    private String swgljgDm; // 税务管理机构代码
    private String djxh;
    private String swdjzh;
    private String nsrnbm;// 纳税人内部码


	public String getNsrnbm() {
		return nsrnbm;
	}

	public void setNsrnbm(String nsrnbm) {
		this.nsrnbm = nsrnbm;
	}

	public String getDwsbh() {
        return dwsbh;
    }

    public void setDwsbh(String dwsbh) {
        this.dwsbh = dwsbh;
    }

    public String getJfdwlxDm() {
        return jfdwlxDm;
    }

    public void setJfdwlxDm(String jfdwlxDm) {
        this.jfdwlxDm = jfdwlxDm;
    }

    public String getNsrbm() {
        return nsrbm;
    }

    public void setNsrbm(String nsrbm) {
        this.nsrbm = nsrbm;
    }

    public String getSbdjztDm() {
        return sbdjztDm;
    }

    public void setSbdjztDm(String sbdjztDm) {
        this.sbdjztDm = sbdjztDm;
    }

    public String getSbgljgDm() {
        return sbgljgDm;
    }

    public void setSbgljgDm(String sbgljgDm) {
        this.sbgljgDm = sbgljgDm;
    }

    public String getSbjcDm() {
        return sbjcDm;
    }

    public void setSbjcDm(String sbjcDm) {
        this.sbjcDm = sbjcDm;
    }

    public String getSwgljgDm() {
        return swgljgDm;
    }

    public void setSwgljgDm(String swgljgDm) {
        this.swgljgDm = swgljgDm;
    }

	public String getExCode() {
		return exCode;
	}

	public void setExCode(String exCode) {
		this.exCode = exCode;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getSwdjzh() {
		return swdjzh;
	}

	public void setSwdjzh(String swdjzh) {
		this.swdjzh = swdjzh;
	}

}
