package com.mitetia.etp.gui.swgj.qyxxgl;

/**
 * 税务管家个性化应用之企业信息管理：未申报税费种vo
 *
 */
public class YsbwsbVo {
	/**
	 * Every field is a plain string with no parsing or checks. A code and its name, such as
	 * zgswskfj_dm and zgswjg, are stored side by side and are not kept consistent here.
	 */
	private String zgswskfj_dm;// 主管税务科分局代码
	private String zgswjg;// 主管税务机关
	private String sqqx;// 申报期限
	private String sybh;// 税源编号
	private String zsxm;// 征收项目
	private String zspm;// 征收品目
	private String zszm;// 征收子目
	private String skssqq;// 税款所属期起
	private String skssqz;// 税款所属期止
	/**
	 * color is a free string with no link to sfyq, so setting sfyq leaves it unchanged.
	 */
	private String color;
	private String sfyq;// 是否逾期

	public String getZgswskfj_dm() {
		return zgswskfj_dm;
	}

	public void setZgswskfj_dm(String zgswskfj_dm) {
		this.zgswskfj_dm = zgswskfj_dm;
	}

	public String getZgswjg() {
		return zgswjg;
	}

	public void setZgswjg(String zgswjg) {
		this.zgswjg = zgswjg;
	}

	public String getSqqx() {
		return sqqx;
	}

	public void setSqqx(String sqqx) {
		this.sqqx = sqqx;
	}

	public String getSybh() {
		return sybh;
	}

	public void setSybh(String sybh) {
		this.sybh = sybh;
	}

	public String getZsxm() {
		return zsxm;
	}

	public void setZsxm(String zsxm) {
		this.zsxm = zsxm;
	}

	public String getZspm() {
		return zspm;
	}

	public void setZspm(String zspm) {
		this.zspm = zspm;
	}

	public String getZszm() {
		return zszm;
	}

	public void setZszm(String zszm) {
		this.zszm = zszm;
	}

	public String getSkssqq() {
		return skssqq;
	}

	public void setSkssqq(String skssqq) {
		this.skssqq = skssqq;
	}

	public String getSkssqz() {
		return skssqz;
	}

	public void setSkssqz(String skssqz) {
		this.skssqz = skssqz;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSfyq() {
		return sfyq;
	}

	public void setSfyq(String sfyq) {
		this.sfyq = sfyq;
	}
}
