/*
 * Holds one summary declaration row as plain strings: voucher and detail sequence numbers, the
 * declaration date, method and void mark, the income and tax periods, a head count, the tax
 * computation amounts, and the managing, collecting, inspecting and accounting authority codes.
 * Every value, counts and amounts included, is text, so callers parse them, and nothing here
 * validates or converts. Each field is null until its setter is called, and no setter derives one
 * field from another.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class NfGsdkdjHzsbbVO {
	 //凭证序号。
	 private java.lang.String pz_xh;
	 //申报日期。
	 private java.lang.String sb_rq;
	 //申报方式。
	 private java.lang.String sbfs_dm;
	 //作废标记。
	 private java.lang.String zf_bj;
	 //申报明细序号。
	 private java.lang.String sbmx_xh;
	 //个税序号。
	 private java.lang.String gs_xh;
	 private java.lang.String nsrnbm;
	 //国家地区。
	 private java.lang.String gjdq_dm;
	 //征收项目。
	 private java.lang.String zsxm_dm;
	 //征收品目。
	 private java.lang.String zspm_dm;
	 //所得期起始日期。
	 private java.lang.String sdq_qsrq;
	 //所得期终止日期。
	 private java.lang.String sdq_zzrq;
	 //税费所属期起始日期。
	 private java.lang.String sfssq_qsrq;
	 //税费所属期终止日期。
	 private java.lang.String sfssq_zzrq;
	 //人数。
	 private java.lang.String rs_sl;
	 private java.lang.String sb_qx;
	 //计税金额。
	 private java.lang.String js_je;
	 //税率。
	 private java.lang.String sl;
	 //速算扣除数。
	 private java.lang.String sskcs_je;
	 //应纳税额。
	 private java.lang.String yingnse_je;
	 //减免税额。
	 private java.lang.String jm_je;
	 //批准抵减额。
	 private java.lang.String pzdje_je;
	 //已纳税额。
	 private java.lang.String yinse_je;
	 //本期应补退税额。
	 private java.lang.String bqybtse_je;
	 private java.lang.String sfmx;
	 //管理机关。
	 private java.lang.String gljg_dm;
	 //征收机关。
	 private java.lang.String zsjg_dm;
	 //稽查机关。
	 private java.lang.String jcjg_dm;
	 //核算机关。
	 private java.lang.String hsjg_dm;
	/**
	 * Returns the voucher sequence number as last set, or null; no sequence is generated here.
	 */
	public java.lang.String getPz_xh(){
		return this.pz_xh;
	}
	public void setPz_xh(java.lang.String pz_xh){
		this.pz_xh = pz_xh;
	}
	public java.lang.String getSb_rq(){
		return this.sb_rq;
	}
	public void setSb_rq(java.lang.String sb_rq){
		this.sb_rq = sb_rq;
	}
	public java.lang.String getSbfs_dm(){
		return this.sbfs_dm;
	}
	public void setSbfs_dm(java.lang.String sbfs_dm){
		this.sbfs_dm = sbfs_dm;
	}
	/**
	 * The mark is text, so what counts as voided is decided by the caller; this getter applies no
	 * mapping.
	 */
	public java.lang.String getZf_bj(){
		return this.zf_bj;
	}
	public void setZf_bj(java.lang.String zf_bj){
		this.zf_bj = zf_bj;
	}
	public java.lang.String getSbmx_xh(){
		return this.sbmx_xh;
	}
	public void setSbmx_xh(java.lang.String sbmx_xh){
		this.sbmx_xh = sbmx_xh;
	}
	public java.lang.String getGs_xh(){
		return this.gs_xh;
	}
	public void setGs_xh(java.lang.String gs_xh){
		this.gs_xh = gs_xh;
	}
	public java.lang.String getNsrnbm(){
		return this.nsrnbm;
	}
	public void setNsrnbm(java.lang.String nsrnbm){
		this.nsrnbm = nsrnbm;
	}
	public java.lang.String getGjdq_dm(){
		return this.gjdq_dm;
	}
	public void setGjdq_dm(java.lang.String gjdq_dm){
		this.gjdq_dm = gjdq_dm;
	}
	public java.lang.String getZsxm_dm(){
		return this.zsxm_dm;
	}
	public void setZsxm_dm(java.lang.String zsxm_dm){
		this.zsxm_dm = zsxm_dm;
	}
	public java.lang.String getZspm_dm(){
		return this.zspm_dm;
	}
	public void setZspm_dm(java.lang.String zspm_dm){
		this.zspm_dm = zspm_dm;
	}
	/**
	 * Period dates are strings in whatever format was supplied, and nothing checks that a start
	 * date precedes its end date.
	 */
	public java.lang.String getSdq_qsrq(){
		return this.sdq_qsrq;
	}
	public void setSdq_qsrq(java.lang.String sdq_qsrq){
		this.sdq_qsrq = sdq_qsrq;
	}
	public java.lang.String getSdq_zzrq(){
		return this.sdq_zzrq;
	}
	public void setSdq_zzrq(java.lang.String sdq_zzrq){
		this.sdq_zzrq = sdq_zzrq;
	}
	public java.lang.String getSfssq_qsrq(){
		return this.sfssq_qsrq;
	}
	public void setSfssq_qsrq(java.lang.String sfssq_qsrq){
		this.sfssq_qsrq = sfssq_qsrq;
	}
	public java.lang.String getSfssq_zzrq(){
		return this.sfssq_zzrq;
	}
	public void setSfssq_zzrq(java.lang.String sfssq_zzrq){
		this.sfssq_zzrq = sfssq_zzrq;
	}
	/**
	 * The head count is text, so a caller must parse it before summing; an empty string and null
	 * both pass through unchanged.
	 */
	public java.lang.String getRs_sl(){
		return this.rs_sl;
	}
	public void setRs_sl(java.lang.String rs_sl){
		this.rs_sl = rs_sl;
	}
	public java.lang.String getSb_qx(){
		return this.sb_qx;
	}
	public void setSb_qx(java.lang.String sb_qx){
		this.sb_qx = sb_qx;
	}
	/**
	 * The taxable amount, rate, quick deduction, tax payable, reduction, approved offset, tax paid
	 * and this-period amount are each set separately, and none is computed from the others in this
	 * class.
	 */
	public java.lang.String getJs_je(){
		return this.js_je;
	}
	public void setJs_je(java.lang.String js_je){
		this.js_je = js_je;
	}
	/**
	 * The rate is stored as supplied text with no unit or scale fixed here, so callers must agree
	 * on its form before multiplying.
	 */
	public java.lang.String getSl(){
		return this.sl;
	}
	public void setSl(java.lang.String sl){
		this.sl = sl;
	}
	public java.lang.String getSskcs_je(){
		return this.sskcs_je;
	}
	public void setSskcs_je(java.lang.String sskcs_je){
		this.sskcs_je = sskcs_je;
	}
	public java.lang.String getYingnse_je(){
		return this.yingnse_je;
	}
	public void setYingnse_je(java.lang.String yingnse_je){
		this.yingnse_je = yingnse_je;
	}
	public java.lang.String getJm_je(){
		return this.jm_je;
	}
	public void setJm_je(java.lang.String jm_je){
		this.jm_je = jm_je;
	}
	public java.lang.String getPzdje_je(){
		return this.pzdje_je;
	}
	public void setPzdje_je(java.lang.String pzdje_je){
		this.pzdje_je = pzdje_je;
	}
	public java.lang.String getYinse_je(){
		return this.yinse_je;
	}
	public void setYinse_je(java.lang.String yinse_je){
		this.yinse_je = yinse_je;
	}
	/**
	 * Returned as last set; it is never recalculated from yingnse_je, jm_je or yinse_je here.
	 */
	public java.lang.String getBqybtse_je(){
		return this.bqybtse_je;
	}
	public void setBqybtse_je(java.lang.String bqybtse_je){
		this.bqybtse_je = bqybtse_je;
	}
	public java.lang.String getSfmx(){
		return this.sfmx;
	}
	public void setSfmx(java.lang.String sfmx){
		this.sfmx = sfmx;
	}
	/**
	 * Each of the four authority codes is set independently, and nothing here requires them to
	 * match or to be present.
	 */
	public java.lang.String getGljg_dm(){
		return this.gljg_dm;
	}
	public void setGljg_dm(java.lang.String gljg_dm){
		this.gljg_dm = gljg_dm;
	}
	public java.lang.String getZsjg_dm(){
		return this.zsjg_dm;
	}
	public void setZsjg_dm(java.lang.String zsjg_dm){
		this.zsjg_dm = zsjg_dm;
	}
	public java.lang.String getJcjg_dm(){
		return this.jcjg_dm;
	}
	public void setJcjg_dm(java.lang.String jcjg_dm){
		this.jcjg_dm = jcjg_dm;
	}
	public java.lang.String getHsjg_dm(){
		return this.hsjg_dm;
	}
	/**
	 * Stores the argument as given, so null clears a code set earlier.
	 */
	public void setHsjg_dm(java.lang.String hsjg_dm){
		this.hsjg_dm = hsjg_dm;
	}

}
