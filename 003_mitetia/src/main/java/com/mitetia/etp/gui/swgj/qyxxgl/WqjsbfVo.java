/*
 * Holds one outstanding social-insurance row as strings. WqjSfSbPanel fills every field except
 * color from one XML item, and its table reads the fields through getter names listed by column.
 * No values are checked or converted here, so each field holds exactly what the panel stored.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

/**
 * 未清缴社保费
 */
public class WqjsbfVo {
    private String dwsbh;
    private String sbrq;
    private String sbxz;
    /**
     * The panel always stores a two-decimal string here, "0.00" when the source value was missing
     * or empty.
     */
    private String sbje;
    /**
     * The panel compares this string against today to set sfyq.
     */
    private String jkqx;
    private String sbssqq;
    private String sbssqz;
    private String color;
    /**
     * Set by the panel to "逾期" when jkqx is before today, otherwise to "未逾期".
     */
    private String sfyq;
    
 	public String getSfyq() {
		return sfyq;
	}
	public void setSfyq(String sfyq) {
		this.sfyq = sfyq;
	}
	public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public String getDwsbh() {
        return dwsbh;
    }
    public void setDwsbh(String dwsbh) {
        this.dwsbh = dwsbh;
    }
    public String getJkqx() {
        return jkqx;
    }
    public void setJkqx(String jkqx) {
        this.jkqx = jkqx;
    }
    public String getSbssqq() {
        return sbssqq;
    }
    public void setSbssqq(String sbssqq) {
        this.sbssqq = sbssqq;
    }
    public String getSbssqz() {
        return sbssqz;
    }
    public void setSbssqz(String sbssqz) {
        this.sbssqz = sbssqz;
    }
    public String getSbrq() {
        return sbrq;
    }
    public void setSbrq(String sbrq) {
        this.sbrq = sbrq;
    }
    public String getSbxz() {
        return sbxz;
    }
    public void setSbxz(String sbxz) {
        this.sbxz = sbxz;
    }
    public String getSbje() {
        return sbje;
    }
    public void setSbje(String sbje) {
        this.sbje = sbje;
    }
    
    

}
