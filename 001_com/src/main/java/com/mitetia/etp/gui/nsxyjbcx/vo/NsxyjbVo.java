package com.mitetia.etp.gui.nsxyjbcx.vo;

/**
 * Description:
 电子税务局：查询纳税信用级别 - VO（字段名与返回报文 item 下的节点名一一对应，按 setter 反射赋值）
 */
public class NsxyjbVo {
	/** 评价年度 */
	private String pdnd;
	/** 纳税人识别号 */
	private String nsrsbh;
	/** 纳税人名称 */
	private String nsrmc;
	/** 纳税信用级别 */
	private String pddj;
	/** 主管税务机关 */
	private String zgswjg;

	/**
	 * Field and setter names must match the reply's item node names; renaming one stops that value
	 * from being filled.
	 */
	public String getPdnd() {
		return pdnd;
	}

	public void setPdnd(String pdnd) {
		this.pdnd = pdnd;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	public String getPddj() {
		return pddj;
	}

	public void setPddj(String pddj) {
		this.pddj = pddj;
	}

	public String getZgswjg() {
		return zgswjg;
	}

	public void setZgswjg(String zgswjg) {
		this.zgswjg = zgswjg;
	}
}
