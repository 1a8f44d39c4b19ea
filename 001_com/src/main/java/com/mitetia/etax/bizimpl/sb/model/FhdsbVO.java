/*
 * Carries two string codes and a BigDecimal value sl as a mutable bean whose fields all start as
 * null. BigDecimal is immutable, so sl keeps whatever scale the caller gave it.
 */
package com.mitetia.etax.bizimpl.sb.model;

import java.math.BigDecimal;

public class FhdsbVO {

    private String zsxm_dm;
    private String zspm_dm;
    private BigDecimal sl;

    public BigDecimal getSl() {
        return sl;
    }

    public void setSl(BigDecimal sl) {
        this.sl = sl;
    }

    public String getZsxm_dm() {
        return zsxm_dm;
    }

    public void setZsxm_dm(String zsxm_dm) {
        this.zsxm_dm = zsxm_dm;
    }

    public String getZspm_dm() {
        return zspm_dm;
    }

    public void setZspm_dm(String zspm_dm) {
        this.zspm_dm = zspm_dm;
    }

}
