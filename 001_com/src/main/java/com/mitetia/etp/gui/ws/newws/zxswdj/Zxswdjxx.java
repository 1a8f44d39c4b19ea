package com.mitetia.etp.gui.ws.newws.zxswdj;

/**
 * 注销税务登记：依法合并时可选的存续方纳税人信息
 */
public class Zxswdjxx {
	/**
	 * Plain strings with no checks or conversion. djxh and nsrsbh identify the surviving party,
	 * and the other fields are shown alongside them.
	 */
	private String djxh;// 登记序号
	private String nsrmc;// 纳税人名称
	private String nsrzgswjg;// 主管税务机关
	private String kzztdjlx;// 课征主体登记类型
	private String scjydz;// 生产经营地址
	private String nsrztmc;// 纳税人状态名称
	private String nsrsbh;// 纳税人识别号

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	public String getNsrzgswjg() {
		return nsrzgswjg;
	}

	public void setNsrzgswjg(String nsrzgswjg) {
		this.nsrzgswjg = nsrzgswjg;
	}

	public String getKzztdjlx() {
		return kzztdjlx;
	}

	public void setKzztdjlx(String kzztdjlx) {
		this.kzztdjlx = kzztdjlx;
	}

	public String getScjydz() {
		return scjydz;
	}

	public void setScjydz(String scjydz) {
		this.scjydz = scjydz;
	}

	public String getNsrztmc() {
		return nsrztmc;
	}

	public void setNsrztmc(String nsrztmc) {
		this.nsrztmc = nsrztmc;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}
}
