/*
 * Holds one pending document row for the sign-off table, together with the tick state that the
 * table's check column toggles.
 */
package com.mitetia.etp.gui.dbtx.wsdqsxx;

import com.mitetia.etp.gui.widget.SelectVo;

/**
 * 用户待签收信息VO对象
 * 
 **/
public class WsDqsVo extends SelectVo {
	/**
	 * Overrides SelectVo's flag, so the select-all, invert and sign actions act on this field.
	 */
	private boolean flag;// 是否选择
	private String xh;// 序号
	private String sssx;// 文书事项
	private String sqDate;// 申请时间
	/**
	 * sssqlsh identifies the row in the sign, refuse and voucher requests.
	 */
	private String sssqlsh;// 税收申请流水号

	@Override
	public boolean getFlag() {
		return flag;
	}

	@Override
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getSssx() {
		return sssx;
	}

	public void setSssx(String sssx) {
		this.sssx = sssx;
	}

	public String getSqDate() {
		return sqDate;
	}

	public void setSqDate(String sqDate) {
		this.sqDate = sqDate;
	}

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

}
