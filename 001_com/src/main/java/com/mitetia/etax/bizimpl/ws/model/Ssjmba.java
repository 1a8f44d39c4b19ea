/*
 * Mutable bean of String fields, most of them in pairs of a _dm field and a matching mc field,
 * each reached through a getter and setter that store and return the value unchanged. Nothing
 * converts, validates or links the fields, so filling one leaves its partner null until that
 * partner is set separately.
 */
package com.mitetia.etax.bizimpl.ws.model;

/**
 * 减免税备案
 */
public class Ssjmba {
    private String swsx_dm; //税务事项代码
    private String zsxm_dm; //征收项目代码
    private String jmzlx_dm;
    private String jmlx_dm; //减免类型
    /**
     * These three values are kept as Strings, so no parsing, rounding or range check happens here.
     * A value set as "0.50" comes back as "0.50", not 0.5, and callers must parse it themselves.
     */
    private String jmsl;    //减免税率
    private String jmed;    //减免额度
    private String jmfd;    //减免幅度
    private String jmxmxl_dm;   //减免项目小类代码
    private String jmxmdl_dm;   //减免项目大类代码
    private String ssjmxz_dm;
    private String ssjmxzdl_dm;
    private String ssjmxzxl_dm;

    /**
     * These accessors read fields declared further down. Java resolves field names across the
     * whole class body, so declaration order does not matter.
     */
    public String getJmxmxlmc() {
        return jmxmxlmc;
    }

    public void setJmxmxlmc(String jmxmxlmc) {
        this.jmxmxlmc = jmxmxlmc;
    }

    public String getJmxmdlmc() {
        return jmxmdlmc;
    }

    public void setJmxmdlmc(String jmxmdlmc) {
        this.jmxmdlmc = jmxmdlmc;
    }

    public String getSsjmxzmc() {
        return ssjmxzmc;
    }

    public void setSsjmxzmc(String ssjmxzmc) {
        this.ssjmxzmc = ssjmxzmc;
    }

    public String getSsjmxzdlmc() {
        return ssjmxzdlmc;
    }

    public void setSsjmxzdlmc(String ssjmxzdlmc) {
        this.ssjmxzdlmc = ssjmxzdlmc;
    }

    public String getSsjmxzxlmc() {
        return ssjmxzxlmc;
    }

    public void setSsjmxzxlmc(String ssjmxzxlmc) {
        this.ssjmxzxlmc = ssjmxzxlmc;
    }

    /**
     * These are counterparts to the _dm fields above and are set separately. Filling a _dm field
     * leaves its partner here null until its own setter is called.
     */
    private String zsxmmc;
    private String jmzlxmc;
    private String jmxmxlmc;
    private String jmxmdlmc;
    private String ssjmxzmc;
    private String ssjmxzdlmc;
    private String ssjmxzxlmc;
    /**
     * This pair is declared after the earlier accessor block, and both fields default to null like
     * every other field.
     */
    private String ssjmsblm_dm;
    private String ssjmsblmmc;

    public String getSsjmsblmmc() {
        return ssjmsblmmc;
    }

    public void setSsjmsblmmc(String ssjmsblmmc) {
        this.ssjmsblmmc = ssjmsblmmc;
    }

    public String getSsjmsblm_dm() {
        return ssjmsblm_dm;
    }

    public void setSsjmsblm_dm(String ssjmsblm_dm) {
        this.ssjmsblm_dm = ssjmsblm_dm;
    }

    /**
     * This field is declared apart from the other mc fields but behaves the same way: a plain
     * String with no link to jmlx_dm.
     */
    private String jmlxmc;

    public String getJmlxmc() {
        return jmlxmc;
    }

    public void setJmlxmc(String jmlxmc) {
        this.jmlxmc = jmlxmc;
    }

    public String getZsxmmc() {
        return zsxmmc;
    }

    public void setZsxmmc(String zsxmmc) {
        this.zsxmmc = zsxmmc;
    }

    public String getJmzlxmc() {
        return jmzlxmc;
    }

    public void setJmzlxmc(String jmzlxmc) {
        this.jmzlxmc = jmzlxmc;
    }

    /**
     * The getter and setter pairs from here to the end cover the fields declared at the top of the
     * class, in declaration order.
     */
    public String getSwsx_dm() {
        return swsx_dm;
    }

    public void setSwsx_dm(String swsx_dm) {
        this.swsx_dm = swsx_dm;
    }

    public String getZsxm_dm() {
        return zsxm_dm;
    }

    public void setZsxm_dm(String zsxm_dm) {
        this.zsxm_dm = zsxm_dm;
    }

    public String getJmzlx_dm() {
        return jmzlx_dm;
    }

    public void setJmzlx_dm(String jmzlx_dm) {
        this.jmzlx_dm = jmzlx_dm;
    }

    public String getJmlx_dm() {
        return jmlx_dm;
    }

    public void setJmlx_dm(String jmlx_dm) {
        this.jmlx_dm = jmlx_dm;
    }

    public String getJmsl() {
        return jmsl;
    }

    public void setJmsl(String jmsl) {
        this.jmsl = jmsl;
    }

    public String getJmed() {
        return jmed;
    }

    public void setJmed(String jmed) {
        this.jmed = jmed;
    }

    public String getJmfd() {
        return jmfd;
    }

    public void setJmfd(String jmfd) {
        this.jmfd = jmfd;
    }

    public String getJmxmxl_dm() {
        return jmxmxl_dm;
    }

    public void setJmxmxl_dm(String jmxmxl_dm) {
        this.jmxmxl_dm = jmxmxl_dm;
    }

    public String getJmxmdl_dm() {
        return jmxmdl_dm;
    }

    public void setJmxmdl_dm(String jmxmdl_dm) {
        this.jmxmdl_dm = jmxmdl_dm;
    }

    public String getSsjmxz_dm() {
        return ssjmxz_dm;
    }

    public void setSsjmxz_dm(String ssjmxz_dm) {
        this.ssjmxz_dm = ssjmxz_dm;
    }

    public String getSsjmxzdl_dm() {
        return ssjmxzdl_dm;
    }

    public void setSsjmxzdl_dm(String ssjmxzdl_dm) {
        this.ssjmxzdl_dm = ssjmxzdl_dm;
    }

    public String getSsjmxzxl_dm() {
        return ssjmxzxl_dm;
    }

    public void setSsjmxzxl_dm(String ssjmxzxl_dm) {
        this.ssjmxzxl_dm = ssjmxzxl_dm;
    }
}
