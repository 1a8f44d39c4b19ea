package com.mitetia.etp.gui.ws.newws.tdxmdj;

/**
 * 土地项目登记：按识别号查到的一条纳税人登记信息，供选择登记序号
 */
public class Nsrxx {
	/**
	 * All values are strings with no checks. Rows found by one nsrsbh are told apart by djxh,
	 * which is the value chosen.
	 */
	private String nsrsbh;// 纳税人识别号
	private String nsrmc;// 纳税人名称
	private String zgswjmc;// 主管税务机关
	private String zgswskfjmc;// 主管税务所（科、分局）
	private String nsrztmc;// 纳税人状态
	private String kzztdjlxmc;// 课征主体登记类型
	private String djxh;// 登记序号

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

	public String getZgswjmc() {
		return zgswjmc;
	}

	public void setZgswjmc(String zgswjmc) {
		this.zgswjmc = zgswjmc;
	}

	public String getZgswskfjmc() {
		return zgswskfjmc;
	}

	public void setZgswskfjmc(String zgswskfjmc) {
		this.zgswskfjmc = zgswskfjmc;
	}

	public String getNsrztmc() {
		return nsrztmc;
	}

	public void setNsrztmc(String nsrztmc) {
		this.nsrztmc = nsrztmc;
	}

	public String getKzztdjlxmc() {
		return kzztdjlxmc;
	}

	public void setKzztdjlxmc(String kzztdjlxmc) {
		this.kzztdjlxmc = kzztdjlxmc;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}
}
