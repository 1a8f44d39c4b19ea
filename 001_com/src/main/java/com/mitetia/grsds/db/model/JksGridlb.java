package com.mitetia.grsds.db.model;

/**
 * 实缴税款信息
 */
public class JksGridlb {
	/**
	 * Every field is a String stored as given, including sjse, ybtse, jkrq, sbrq, skssqq and
	 * skssqz. Nothing here parses, formats or checks a value, so any conversion to a number or a
	 * date is left to the caller.
	 */
	private String sbfsDm;
	private String zspmDm;
	private String dzsphm;
	private String id;
	private String jkqx;
	private String jkrq;
	private String pzhm;
	private String pzzgDm;
	private String pzzlDm;
	private String sbrq;
	private String sjse;
	private String skssqq;
	private String skssqz;
	private String skzlDm;
	private String ybtse;
	private String yzpzxh;
	private String zsxmDm;
	private String zsxmmc;
	private String sbfsmc;
	private String zspmmc;

	public String getSbfsDm() {
		return sbfsDm;
	}

	public void setSbfsDm(String sbfsDm) {
		this.sbfsDm = sbfsDm;
	}

	public String getZspmDm() {
		return zspmDm;
	}

	public void setZspmDm(String zspmDm) {
		this.zspmDm = zspmDm;
	}

	public String getDzsphm() {
		return dzsphm;
	}

	public void setDzsphm(String dzsphm) {
		this.dzsphm = dzsphm;
	}

	/**
	 * Here id is a String. NfGsQyxx declares its id as an int, so the two cannot be passed across
	 * without conversion.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJkqx() {
		return jkqx;
	}

	public void setJkqx(String jkqx) {
		this.jkqx = jkqx;
	}

	public String getJkrq() {
		return jkrq;
	}

	public void setJkrq(String jkrq) {
		this.jkrq = jkrq;
	}

	public String getPzhm() {
		return pzhm;
	}

	public void setPzhm(String pzhm) {
		this.pzhm = pzhm;
	}

	public String getPzzgDm() {
		return pzzgDm;
	}

	public void setPzzgDm(String pzzgDm) {
		this.pzzgDm = pzzgDm;
	}

	public String getPzzlDm() {
		return pzzlDm;
	}

	public void setPzzlDm(String pzzlDm) {
		this.pzzlDm = pzzlDm;
	}

	public String getSbrq() {
		return sbrq;
	}

	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}

	public String getSjse() {
		return sjse;
	}

	public void setSjse(String sjse) {
		this.sjse = sjse;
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

	public String getSkzlDm() {
		return skzlDm;
	}

	public void setSkzlDm(String skzlDm) {
		this.skzlDm = skzlDm;
	}

	public String getYbtse() {
		return ybtse;
	}

	public void setYbtse(String ybtse) {
		this.ybtse = ybtse;
	}

	public String getYzpzxh() {
		return yzpzxh;
	}

	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}

	public String getZsxmDm() {
		return zsxmDm;
	}

	public void setZsxmDm(String zsxmDm) {
		this.zsxmDm = zsxmDm;
	}

	public String getZsxmmc() {
		return zsxmmc;
	}

	public void setZsxmmc(String zsxmmc) {
		this.zsxmmc = zsxmmc;
	}

	public String getSbfsmc() {
		return sbfsmc;
	}

	public void setSbfsmc(String sbfsmc) {
		this.sbfsmc = sbfsmc;
	}

	public String getZspmmc() {
		return zspmmc;
	}

	public void setZspmmc(String zspmmc) {
		this.zspmmc = zspmmc;
	}
}
