package com.mitetia.etp.gui.pzsc;

/**
 * 待上传的电子凭证：涉税申请流水号、功能、所属期，本地签名凭证路径（bdlj）、服务器凭证路径（jdlj）
 * 和上传状态（00未上传 01等待上传 02正在上传 03上传成功 04上传失败）
 */
public class Pzsc {

	/** 涉税申请流水号 */
	private String lsh;
	/** 功能编码 */
	private String gnbm;
	/** 凭证名称 */
	private String gnmc;
	/** 所属期起 */
	private String ssqq;
	/** 所属期止 */
	private String ssqz;
	/** 上传状态 */
	private String zt;
	/** 本地凭证路径 */
	private String bdlj;
	/** 服务器凭证路径 */
	private String jdlj;
	/** 数据类型代码 */
	private String sjlx_dm;

	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public String getGnbm() {
		return gnbm;
	}

	public void setGnbm(String gnbm) {
		this.gnbm = gnbm;
	}

	public String getGnmc() {
		return gnmc;
	}

	public void setGnmc(String gnmc) {
		this.gnmc = gnmc;
	}

	public String getSsqq() {
		return ssqq;
	}

	public void setSsqq(String ssqq) {
		this.ssqq = ssqq;
	}

	public String getSsqz() {
		return ssqz;
	}

	public void setSsqz(String ssqz) {
		this.ssqz = ssqz;
	}

	/**
	 * Holds the two-character status code. getZtn gives the display name.
	 */
	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	/**
	 * 上传状态名称
	 */
	public String getZtn() {
		// A null or unknown code gives "" rather than null, so a display cell stays blank instead
		// of showing "null".
		if ("00".equals(zt)) {
			return "未上传";
		} else if ("01".equals(zt)) {
			return "等待上传";
		} else if ("02".equals(zt)) {
			return "正在上传";
		} else if ("03".equals(zt)) {
			return "上传成功";
		} else if ("04".equals(zt)) {
			return "上传失败";
		}
		return "";
	}

	public String getBdlj() {
		return bdlj;
	}

	public void setBdlj(String bdlj) {
		this.bdlj = bdlj;
	}

	public String getJdlj() {
		return jdlj;
	}

	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}

	public String getSjlx_dm() {
		return sjlx_dm;
	}

	public void setSjlx_dm(String sjlx_dm) {
		this.sjlx_dm = sjlx_dm;
	}
}
