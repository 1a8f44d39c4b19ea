/*
 * Holds four values set together by the constructor, an int index and the Strings zlmc, fl and zt,
 * each still changeable through its setter.
 */
package com.mitetia.etp.gui.model;

public class Mlsy {

    private int index;

    private String zlmc;

    private String fl;

    private String zt;

    /**
     * Callers pass fl before zt; the order of the assignments inside does not matter.
     */
    public Mlsy(int index, String zlmc, String fl, String zt) {
        this.index = index;
        this.zlmc = zlmc;
        this.zt = zt;
        this.fl = fl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getZlmc() {
        return zlmc;
    }

    public void setZlmc(String zlmc) {
        this.zlmc = zlmc;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
