package com.mitetia.etax.bizimpl.sfzh.model;

import java.sql.Timestamp;
import java.util.Date;

/**
 * 申报征收信息 as sent by the server.
 */
public class NfSbzsZsxx {

	private String sssqlsh;

	private String djxh;

	private String zsxm_dm;

	private String zspm_dm;

	/**
	 * The Date getters return the stored objects, so setTime on a returned value changes this
	 * record. tb_sj is a Timestamp, and Timestamp.equals returns false for a plain Date.
	 */
	private Date sfssq_qsrq;

	private Date sfssq_zzrq;

	/**
	 * ssnd and ssyf are text. Compared as Strings, "9" sorts after "10".
	 */
	private String ssnd;

	private String ssyf;

	private Date jkqx;

	private String skzl_dm;

	private String sksx_dm;

	private String skzt_dm;

	/**
	 * The long fields start at 0 and cannot be null, so an unset number looks the same as a real
	 * 0.
	 */
	private long sbmxxh;

	/**
	 * pzxh is a long here but a String in SbpzwjInfoVO. Moving it across needs Long.parseLong,
	 * which throws on null or non-digit text.
	 */
	private long pzxh;

	/**
	 * These amounts are binary floating point: 0.1 + 0.2 gives 0.30000000000000004. Totals built
	 * from them need rounding before they are compared or shown.
	 */
	private double jsyj;

	private double sl;

	private double kssl_je;

	private double yzsf_je;

	private double yjsf_je;

	private double wjsf_je;

	private long glyzmx_xh;

	private double sjje;

	private double znje;

	private long znts;

	private String yskm_dm;

	private String ysfpbl_dm;

	private String ysjc;

	private String qd_bm;

	private Timestamp tb_sj;

	private String zf_bz;

	private String xzqhdm;

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getZsxm_dm() {
		return zsxm_dm;
	}

	public void setZsxm_dm(String zsxm_dm) {
		this.zsxm_dm = zsxm_dm;
	}

	public String getZspm_dm() {
		return zspm_dm;
	}

	public void setZspm_dm(String zspm_dm) {
		this.zspm_dm = zspm_dm;
	}

	public Date getSfssq_qsrq() {
		return sfssq_qsrq;
	}

	public void setSfssq_qsrq(Date sfssq_qsrq) {
		this.sfssq_qsrq = sfssq_qsrq;
	}

	public Date getSfssq_zzrq() {
		return sfssq_zzrq;
	}

	public void setSfssq_zzrq(Date sfssq_zzrq) {
		this.sfssq_zzrq = sfssq_zzrq;
	}

	public String getSsnd() {
		return ssnd;
	}

	public void setSsnd(String ssnd) {
		this.ssnd = ssnd;
	}

	public String getSsyf() {
		return ssyf;
	}

	public void setSsyf(String ssyf) {
		this.ssyf = ssyf;
	}

	public Date getJkqx() {
		return jkqx;
	}

	public void setJkqx(Date jkqx) {
		this.jkqx = jkqx;
	}

	public String getSkzl_dm() {
		return skzl_dm;
	}

	public void setSkzl_dm(String skzl_dm) {
		this.skzl_dm = skzl_dm;
	}

	public String getSksx_dm() {
		return sksx_dm;
	}

	public void setSksx_dm(String sksx_dm) {
		this.sksx_dm = sksx_dm;
	}

	public String getSkzt_dm() {
		return skzt_dm;
	}

	public void setSkzt_dm(String skzt_dm) {
		this.skzt_dm = skzt_dm;
	}

	public long getSbmxxh() {
		return sbmxxh;
	}

	public void setSbmxxh(long sbmxxh) {
		this.sbmxxh = sbmxxh;
	}

	public long getPzxh() {
		return pzxh;
	}

	public void setPzxh(long pzxh) {
		this.pzxh = pzxh;
	}

	public double getJsyj() {
		return jsyj;
	}

	public void setJsyj(double jsyj) {
		this.jsyj = jsyj;
	}

	public double getSl() {
		return sl;
	}

	public void setSl(double sl) {
		this.sl = sl;
	}

	public double getKssl_je() {
		return kssl_je;
	}

	public void setKssl_je(double kssl_je) {
		this.kssl_je = kssl_je;
	}

	public double getYzsf_je() {
		return yzsf_je;
	}

	public void setYzsf_je(double yzsf_je) {
		this.yzsf_je = yzsf_je;
	}

	public double getYjsf_je() {
		return yjsf_je;
	}

	public void setYjsf_je(double yjsf_je) {
		this.yjsf_je = yjsf_je;
	}

	public double getWjsf_je() {
		return wjsf_je;
	}

	public void setWjsf_je(double wjsf_je) {
		this.wjsf_je = wjsf_je;
	}

	public long getGlyzmx_xh() {
		return glyzmx_xh;
	}

	public void setGlyzmx_xh(long glyzmx_xh) {
		this.glyzmx_xh = glyzmx_xh;
	}

	public double getSjje() {
		return sjje;
	}

	public void setSjje(double sjje) {
		this.sjje = sjje;
	}

	public double getZnje() {
		return znje;
	}

	public void setZnje(double znje) {
		this.znje = znje;
	}

	public long getZnts() {
		return znts;
	}

	public void setZnts(long znts) {
		this.znts = znts;
	}

	public String getYskm_dm() {
		return yskm_dm;
	}

	public void setYskm_dm(String yskm_dm) {
		this.yskm_dm = yskm_dm;
	}

	public String getYsfpbl_dm() {
		return ysfpbl_dm;
	}

	public void setYsfpbl_dm(String ysfpbl_dm) {
		this.ysfpbl_dm = ysfpbl_dm;
	}

	public String getYsjc() {
		return ysjc;
	}

	public void setYsjc(String ysjc) {
		this.ysjc = ysjc;
	}

	public String getQd_bm() {
		return qd_bm;
	}

	public void setQd_bm(String qd_bm) {
		this.qd_bm = qd_bm;
	}

	public Timestamp getTb_sj() {
		return tb_sj;
	}

	public void setTb_sj(Timestamp tb_sj) {
		this.tb_sj = tb_sj;
	}

	public String getZf_bz() {
		return zf_bz;
	}

	public void setZf_bz(String zf_bz) {
		this.zf_bz = zf_bz;
	}

	public String getXzqhdm() {
		return xzqhdm;
	}

	public void setXzqhdm(String xzqhdm) {
		this.xzqhdm = xzqhdm;
	}
}
