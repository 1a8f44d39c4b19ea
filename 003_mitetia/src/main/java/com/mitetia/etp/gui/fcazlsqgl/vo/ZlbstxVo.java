package com.mitetia.etp.gui.fcazlsqgl.vo;

/**
 * Description:
 电子税务局：查询专利补税提醒列表 - VO
 */
public class ZlbstxVo {
	/**
	 * sxmc
	 * 事项名称
	 */
	private String sxmc;
	/**
	 * tjsj
	 * 提交时间
	 */
	private String tjsj;
	/**
	 * slsj
	 * 申请时间
	 */
	private String slsj;
	/**
	 * ybszlsj
	 * 补税时限
	 */
	private String ybszlsj;
	/**
	 * bszt
	 * 补税状态
	 */
	private String bszt;
	/**
	 * jsry
	 * 接收人员
	 */
	private String jsry;
	/**
	 * jssj
	 * 接收时间
	 */
	private String jssj;

	/**
	 * sxmc
	 * 事项名称
	 */
	public String getSxmc() {
		// All fields are kept as plain strings, including the times and the deadline, so any date
		// format or parsing is left to the caller.
		return sxmc;
	}

	/**
	 * sxmc
	 * 事项名称
	 */
	public void setSxmc(String sxmc) {
		this.sxmc = sxmc;
	}

	/**
	 * tjsj
	 * 提交时间
	 */
	public String getTjsj() {
		return tjsj;
	}

	/**
	 * tjsj
	 * 提交时间
	 */
	public void setTjsj(String tjsj) {
		this.tjsj = tjsj;
	}

	/**
	 * slsj
	 * 申请时间
	 */
	public String getSlsj() {
		return slsj;
	}

	/**
	 * slsj
	 * 申请时间
	 */
	public void setSlsj(String slsj) {
		this.slsj = slsj;
	}

	/**
	 * ybszlsj
	 * 补税时限
	 */
	public String getYbszlsj() {
		return ybszlsj;
	}

	/**
	 * ybszlsj
	 * 补税时限
	 */
	public void setYbszlsj(String ybszlsj) {
		this.ybszlsj = ybszlsj;
	}

	/**
	 * bszt
	 * 补税状态
	 */
	public String getBszt() {
		return bszt;
	}

	/**
	 * bszt
	 * 补税状态
	 */
	public void setBszt(String bszt) {
		this.bszt = bszt;
	}

	/**
	 * jsry
	 * 接收人员
	 */
	public String getJsry() {
		return jsry;
	}

	/**
	 * jsry
	 * 接收人员
	 */
	public void setJsry(String jsry) {
		this.jsry = jsry;
	}

	/**
	 * jssj
	 * 接收时间
	 */
	public String getJssj() {
		return jssj;
	}

	/**
	 * jssj
	 * 接收时间
	 */
	public void setJssj(String jssj) {
		this.jssj = jssj;
	}
}
