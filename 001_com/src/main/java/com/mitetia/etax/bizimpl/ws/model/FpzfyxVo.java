/*
 * Mutable bean that pairs a set of String fields and a djxh with the sheet and row they were read
 * from. Every setter stores its argument unchanged, and nothing is validated or derived.
 */
package com.mitetia.etax.bizimpl.ws.model;

/**
 * 发票作废有效信息
 */
public class FpzfyxVo {
    private String fpzldm;
    private String fplsh;
    private String fppc;
    /**
     * Start and end values are both Strings, so this class neither checks nor implies any numeric
     * order between them.
     */
    private String fpqshm;
    private String fpzzhm;

    private String djxh;

    /**
     * This field is an int, so it reads 0 until it is set, and a record from row 0 looks the same
     * as one that was never given a row.
     */
    private int row;
    private String sheet;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getSheet() {
        return sheet;
    }

    public void setSheet(String sheet) {
        this.sheet = sheet;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getFpzldm() {
        return fpzldm;
    }

    public void setFpzldm(String fpzldm) {
        this.fpzldm = fpzldm;
    }

    public String getFplsh() {
        return fplsh;
    }

    public void setFplsh(String fplsh) {
        this.fplsh = fplsh;
    }

    public String getFppc() {
        return fppc;
    }

    public void setFppc(String fppc) {
        this.fppc = fppc;
    }

    public String getFpqshm() {
        return fpqshm;
    }

    public void setFpqshm(String fpqshm) {
        this.fpqshm = fpqshm;
    }

    public String getFpzzhm() {
        return fpzzhm;
    }

    public void setFpzzhm(String fpzzhm) {
        this.fpzzhm = fpzzhm;
    }
}
