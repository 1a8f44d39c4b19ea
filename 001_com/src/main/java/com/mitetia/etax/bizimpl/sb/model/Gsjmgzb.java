/*
 * Holds one tax reduction rule as strings: a reduction ratio, a reduction amount, and the upper
 * and lower bounds of annual taxable income.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class Gsjmgzb {

    // 减免比例
    private String jmbl;
    // 减免金额
    private String jmje;
    // 年应纳税所得额上限
    private String nynssdesx_je;
    //年应纳税所得额下限
    private String nynssdexx_je;
    public String getJmbl() {
        return jmbl;
    }
    public void setJmbl(String jmbl) {
        this.jmbl = jmbl;
    }
    public String getJmje() {
        return jmje;
    }
    public void setJmje(String jmje) {
        this.jmje = jmje;
    }
    /**
     * Both bounds are text, so a caller must parse them before comparing an income against them,
     * and no check keeps the lower bound below the upper.
     */
    public String getNynssdesx_je() {
        return nynssdesx_je;
    }
    public void setNynssdesx_je(String nynssdesx_je) {
        this.nynssdesx_je = nynssdesx_je;
    }
    public String getNynssdexx_je() {
        return nynssdexx_je;
    }
    public void setNynssdexx_je(String nynssdexx_je) {
        this.nynssdexx_je = nynssdexx_je;
    }
}
