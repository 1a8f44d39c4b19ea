package com.mitetia.etax.bizimpl.sfzh.model;

import java.util.Date;

/**
 * 财务报表类型备案 of a taxpayer (queryCwbblxbaByDjxh).
 */
public class NfSbHdCwbblxba {

	private String djxh;

	private String cwbblx_dm;

	private String zlbsxl_dm;

	private String kjzd_dm;

	private String sssx_dm;

	/**
	 * The setters accept any pair, including yxqz earlier than yxqq. Getters return the stored
	 * Date objects themselves.
	 */
	private Date yxqq;

	private Date yxqz;

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getCwbblx_dm() {
		return cwbblx_dm;
	}

	public void setCwbblx_dm(String cwbblx_dm) {
		this.cwbblx_dm = cwbblx_dm;
	}

	public String getZlbsxl_dm() {
		return zlbsxl_dm;
	}

	public void setZlbsxl_dm(String zlbsxl_dm) {
		this.zlbsxl_dm = zlbsxl_dm;
	}

	public String getKjzd_dm() {
		return kjzd_dm;
	}

	public void setKjzd_dm(String kjzd_dm) {
		this.kjzd_dm = kjzd_dm;
	}

	public String getSssx_dm() {
		return sssx_dm;
	}

	public void setSssx_dm(String sssx_dm) {
		this.sssx_dm = sssx_dm;
	}

	public Date getYxqq() {
		return yxqq;
	}

	public void setYxqq(Date yxqq) {
		this.yxqq = yxqq;
	}

	public Date getYxqz() {
		return yxqz;
	}

	public void setYxqz(Date yxqz) {
		this.yxqz = yxqz;
	}
}
