/*
 * Mutable holder of four String values, each reached through a getter and setter pair that stores
 * and returns the field as given, with no checks and no default other than null.
 */
package com.mitetia.etax.bizimpl.ws.model;

public class DzbdSssxPz {
    /**
     * The plain and ty_-prefixed fields are separate, so setting one never updates its
     * counterpart.
     */
    private String sssx_dm;
    private String dzbdbm;
    private String ty_dzbdbm;
    private String ty_sssx_dm;

    public String getSssx_dm() {
        return sssx_dm;
    }

    public void setSssx_dm(String sssx_dm) {
        this.sssx_dm = sssx_dm;
    }

    public String getDzbdbm() {
        return dzbdbm;
    }

    public void setDzbdbm(String dzbdbm) {
        this.dzbdbm = dzbdbm;
    }

    public String getTy_dzbdbm() {
        return ty_dzbdbm;
    }

    public void setTy_dzbdbm(String ty_dzbdbm) {
        this.ty_dzbdbm = ty_dzbdbm;
    }

    public String getTy_sssx_dm() {
        return ty_sssx_dm;
    }

    public void setTy_sssx_dm(String ty_sssx_dm) {
        this.ty_sssx_dm = ty_sssx_dm;
    }
}
