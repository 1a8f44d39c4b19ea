/*
 * Holds five independent String properties with plain getters and setters. Nothing is validated or
 * defaulted, so each field stays null until it is set. The accessor names keep the underscores of
 * the field names, for example getFxsx_dm and setFxsx_mc.
 */
package com.mitetia.etp.gui.swgj.ssfxtx;

public class FxsxcxVo {
	
	/**风险等级*/
	private String fxdj;
	
    /**业务类别*/
	private String ywlb;
	
	/**风险项目代码 具体的风险事项*/
    private String fxsx_dm;
    
    /**业务流水号*/
    private String ywlsh;
    
    /**风险事项名称*/
    private String fxsx_mc;

	public String getFxdj() {
		return fxdj;
	}

	public void setFxdj(String fxdj) {
		this.fxdj = fxdj;
	}

	public String getYwlb() {
		return ywlb;
	}

	public void setYwlb(String ywlb) {
		this.ywlb = ywlb;
	}

	public String getFxsx_dm() {
		return fxsx_dm;
	}

	public void setFxsx_dm(String fxsx_dm) {
		this.fxsx_dm = fxsx_dm;
	}

	public String getYwlsh() {
		return ywlsh;
	}

	public void setYwlsh(String ywlsh) {
		this.ywlsh = ywlsh;
	}

	public String getFxsx_mc() {
		return fxsx_mc;
	}

	public void setFxsx_mc(String fxsx_mc) {
		this.fxsx_mc = fxsx_mc;
	}
}
