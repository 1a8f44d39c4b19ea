package com.mitetia.etax.bizimpl.xtsz.model;

/**
 * 企业用户信息 as stored in the user table; property names are the column names.
 */
public class Yhxx {

	/**
	 * Field names follow the column names. By JavaBeans rules a getter such as getDSDJ_XH gives
	 * the property DSDJ_XH unchanged, because its first two letters are upper case. Renaming a
	 * field or an accessor therefore changes the property a mapper looks for.
	 */
	private String DSDJ_XH;

	private String ZZHBS;

	private String DLMC;

	private String NSRMC;

	private String YXBZ;

	private String YHBH;

	private String DLFS;

	private String NSRSBH;

	private String YHMM;

	private String ZSGLXH;

	private String RYMC;

	private String EMAIL;

	private String ZJLX_DM;

	private String ZJ_HM;

	private String GDDH;

	private String YDDH;

	private String YZ_BM;

	private String TXDZ;

	private String GSDJ_XH;

	private String RYLXBM;

	private String DYHBS;

	private String RYZJHM;

	private String NSRBM;

	private String ZJLXMC;

	/**
	 * NSRSBH_ is a separate property from NSRSBH; the trailing underscore is part of its name, and
	 * each holds its own value.
	 */
	private String NSRSBH_;

	public String getDSDJ_XH() {
		return DSDJ_XH;
	}

	public void setDSDJ_XH(String DSDJ_XH) {
		this.DSDJ_XH = DSDJ_XH;
	}

	public String getZZHBS() {
		return ZZHBS;
	}

	public void setZZHBS(String ZZHBS) {
		this.ZZHBS = ZZHBS;
	}

	public String getDLMC() {
		return DLMC;
	}

	public void setDLMC(String DLMC) {
		this.DLMC = DLMC;
	}

	public String getNSRMC() {
		return NSRMC;
	}

	public void setNSRMC(String NSRMC) {
		this.NSRMC = NSRMC;
	}

	public String getYXBZ() {
		return YXBZ;
	}

	public void setYXBZ(String YXBZ) {
		this.YXBZ = YXBZ;
	}

	public String getYHBH() {
		return YHBH;
	}

	public void setYHBH(String YHBH) {
		this.YHBH = YHBH;
	}

	public String getDLFS() {
		return DLFS;
	}

	public void setDLFS(String DLFS) {
		this.DLFS = DLFS;
	}

	public String getNSRSBH() {
		return NSRSBH;
	}

	public void setNSRSBH(String NSRSBH) {
		this.NSRSBH = NSRSBH;
	}

	public String getYHMM() {
		return YHMM;
	}

	public void setYHMM(String YHMM) {
		this.YHMM = YHMM;
	}

	public String getZSGLXH() {
		return ZSGLXH;
	}

	public void setZSGLXH(String ZSGLXH) {
		this.ZSGLXH = ZSGLXH;
	}

	public String getRYMC() {
		return RYMC;
	}

	public void setRYMC(String RYMC) {
		this.RYMC = RYMC;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String EMAIL) {
		this.EMAIL = EMAIL;
	}

	public String getZJLX_DM() {
		return ZJLX_DM;
	}

	public void setZJLX_DM(String ZJLX_DM) {
		this.ZJLX_DM = ZJLX_DM;
	}

	public String getZJ_HM() {
		return ZJ_HM;
	}

	public void setZJ_HM(String ZJ_HM) {
		this.ZJ_HM = ZJ_HM;
	}

	public String getGDDH() {
		return GDDH;
	}

	public void setGDDH(String GDDH) {
		this.GDDH = GDDH;
	}

	public String getYDDH() {
		return YDDH;
	}

	public void setYDDH(String YDDH) {
		this.YDDH = YDDH;
	}

	public String getYZ_BM() {
		return YZ_BM;
	}

	public void setYZ_BM(String YZ_BM) {
		this.YZ_BM = YZ_BM;
	}

	public String getTXDZ() {
		return TXDZ;
	}

	public void setTXDZ(String TXDZ) {
		this.TXDZ = TXDZ;
	}

	public String getGSDJ_XH() {
		return GSDJ_XH;
	}

	public void setGSDJ_XH(String GSDJ_XH) {
		this.GSDJ_XH = GSDJ_XH;
	}

	public String getRYLXBM() {
		return RYLXBM;
	}

	public void setRYLXBM(String RYLXBM) {
		this.RYLXBM = RYLXBM;
	}

	public String getDYHBS() {
		return DYHBS;
	}

	public void setDYHBS(String DYHBS) {
		this.DYHBS = DYHBS;
	}

	public String getRYZJHM() {
		return RYZJHM;
	}

	public void setRYZJHM(String RYZJHM) {
		this.RYZJHM = RYZJHM;
	}

	public String getNSRBM() {
		return NSRBM;
	}

	public void setNSRBM(String NSRBM) {
		this.NSRBM = NSRBM;
	}

	public String getZJLXMC() {
		return ZJLXMC;
	}

	public void setZJLXMC(String ZJLXMC) {
		this.ZJLXMC = ZJLXMC;
	}

	public String getNSRSBH_() {
		return NSRSBH_;
	}

	public void setNSRSBH_(String NSRSBH_) {
		this.NSRSBH_ = NSRSBH_;
	}
}
