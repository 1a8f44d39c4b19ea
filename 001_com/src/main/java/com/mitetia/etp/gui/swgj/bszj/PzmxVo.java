package com.mitetia.etp.gui.swgj.bszj;

/**
 * 纳税申报凭证明细vo
 */
public class PzmxVo {
	/**
	 * Amounts and tax period dates are plain strings. Nothing here parses, validates or formats
	 * them, so an empty or non-numeric value passes through unchanged.
	 */
	private String pzmxxh;//凭证明细序号
	private String skssqq;//税款所属期起
	private String skssqz;//税款所属期止
	private String zsxm;//征收项目
	private String zspm;//征收品目
	private String zszm;//征收子目
	/**
	 * ybtse is not computed from ynse, yjse and jmse here; each one is set on its own.
	 */
	private String ynse;//应纳税额
	private String yjse;//已缴税额
	private String jmse;//减免税额
	private String ybtse;//应补退税额

	public String getPzmxxh() {
		return pzmxxh;
	}

	public void setPzmxxh(String pzmxxh) {
		this.pzmxxh = pzmxxh;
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

	public String getYnse() {
		return ynse;
	}

	public void setYnse(String ynse) {
		this.ynse = ynse;
	}

	public String getYjse() {
		return yjse;
	}

	public void setYjse(String yjse) {
		this.yjse = yjse;
	}

	public String getJmse() {
		return jmse;
	}

	public void setJmse(String jmse) {
		this.jmse = jmse;
	}

	public String getYbtse() {
		return ybtse;
	}

	public void setYbtse(String ybtse) {
		this.ybtse = ybtse;
	}
}
