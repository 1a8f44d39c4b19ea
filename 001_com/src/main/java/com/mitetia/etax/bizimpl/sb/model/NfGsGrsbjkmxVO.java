/*
 * Holds one detail row of an individual's declaration as plain String fields, from identity
 * (certificate type and number, name, country) through the income and tax periods to a long run of
 * amount fields. Every value, including amounts, rates, flags and dates, is kept as text, so
 * callers do all parsing and formatting, and the class does no conversion, rounding or validation.
 * Each field starts as null, and each setter stores its argument as given, so an empty string and
 * null stay distinct. Code fields ending in _dm and their _mc companions are written through
 * separate setters, and nothing keeps a pair consistent.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class NfGsGrsbjkmxVO
{
	//申报明细ID。
	private java.lang.String id;
	//证件类别。
	private java.lang.String sfzmlb_dm;
	/**
	 * Paired with sfzmlb_dm but set on its own; its accessors sit near the end of the class with
	 * the other _mc fields, so changing the code does not update this name.
	 */
	private java.lang.String sfzmlb_mc;
	//证件号码。
	private java.lang.String sfzmhm;
	//姓名。
	private java.lang.String xm;
	//英文姓名。
	private java.lang.String xm_e;
	//国家地区。
	private java.lang.String gjdq_dm;
	/**
	 * Companion to gjdq_dm under the same rule: set separately, never derived from the code here.
	 */
	private java.lang.String gjdq_mc;
	private java.lang.String nsgrnbm;
	//是否适用税收协定。
	private java.lang.String sfssxdg;
	//征收项目。
	private java.lang.String zsxm_dm;
	//征收品目。
	private java.lang.String zspm_dm;
	/**
	 * Name companion to zspm_dm; no lookup fills it in.
	 */
	private java.lang.String zspm_mc;
	//所得项目子目。
	private java.lang.String sdxmzm_dm;
	private java.lang.String sdxmzm_mc;
	//所得来源地。
	private java.lang.String sdlyd_dm;
	/**
	 * As with the other _mc fields, a caller that sets a new sdlyd_dm must also set this name
	 * itself.
	 */
	private java.lang.String sdlyd_mc;
	//所得期起始日期。
	private java.lang.String sdq_qsrq;
	//所得期终止日期。
	private java.lang.String sdq_zzrq;
	//税费所属期起始日期。
	private java.lang.String sfssq_qsrq;
	//税费所属期终止日期。
	private java.lang.String sfssq_zzrq;
	/**
	 * Like every field in this class, kept as text with no parsing or range check; the setter
	 * accepts any string, including an empty one, or null.
	 */
	private java.lang.String yjzhts;
	private java.lang.String bnzhtslj;
	//是否境内无住所。
	private java.lang.String sfjzmwn;
	private java.lang.String bnljzcts;
	private java.lang.String byzhgzts;
	//收入额
	private java.lang.String sreze_je;
	/**
	 * Fields ending in _je are held as text, so any sum or difference between them must be
	 * computed by the caller after parsing; this class never derives one amount from another.
	 */
	private java.lang.String jwsreze_je;
	private java.lang.String ysbsre_je;
	private java.lang.String jwysbsre_je;
	private java.lang.String sbf_je;
	private java.lang.String zfgjj_je;
	private java.lang.String qt_je;
	private java.lang.String mssre_je;
	private java.lang.String fdfye_je;
	private java.lang.String yxkcfye_je;
	private java.lang.String zykcjze_je;
	/**
	 * Its name companion fdfs_mc has accessors at the end of the class and is set independently of
	 * this code.
	 */
	private java.lang.String fdfs_dm;
	private java.lang.String fdfs_mc;
	private java.lang.String fdbl;
	private java.lang.String fdsk_je;
	private java.lang.String ygynse_je;
	private java.lang.String js_je;
	/**
	 * The rate is text too, and the class does not tie it to js_je or sskcs_je, so any tax
	 * computed from them is done by the caller.
	 */
	private java.lang.String sl;
	private java.lang.String sskcs_je;
	private java.lang.String hssre_je;
	private java.lang.String jwhssre_je;
	private java.lang.String yingnse_je;
	private java.lang.String pzjme_je;
	private java.lang.String pzdje_je;
	private java.lang.String yinse_je;
	/**
	 * Not computed from the other amounts here; it holds whatever was last set.
	 */
	private java.lang.String bqybtse_je;
	private java.lang.String sj_je;
	private java.lang.String zn_je;

	/**
	 * Returns the id as last set, or null if none was set; there is no default or generated value.
	 */
	public java.lang.String getId(){
		return this.id;
	}
	/**
	 * Stores the argument as given; passing null clears it, and no uniqueness of the id is
	 * checked.
	 */
	public void setId(java.lang.String id){
		this.id = id;
	}
	public java.lang.String getSfzmlb_dm(){
		return this.sfzmlb_dm;
	}
	public void setSfzmlb_dm(java.lang.String sfzmlb_dm){
		this.sfzmlb_dm = sfzmlb_dm;
	}
	/**
	 * Returns the certificate number exactly as set, with no trimming or format check.
	 */
	public java.lang.String getSfzmhm(){
		return this.sfzmhm;
	}
	public void setSfzmhm(java.lang.String sfzmhm){
		this.sfzmhm = sfzmhm;
	}
	public java.lang.String getXm(){
		return this.xm;
	}
	public void setXm(java.lang.String xm){
		this.xm = xm;
	}
	public java.lang.String getXm_e(){
		return this.xm_e;
	}
	public void setXm_e(java.lang.String xm_e){
		this.xm_e = xm_e;
	}
	public java.lang.String getGjdq_dm(){
		return this.gjdq_dm;
	}
	public void setGjdq_dm(java.lang.String gjdq_dm){
		this.gjdq_dm = gjdq_dm;
	}
	public java.lang.String getNsgrnbm(){
		return this.nsgrnbm;
	}
	public void setNsgrnbm(java.lang.String nsgrnbm){
		this.nsgrnbm = nsgrnbm;
	}
	public java.lang.String getSfssxdg(){
		return this.sfssxdg;
	}
	public void setSfssxdg(java.lang.String sfssxdg){
		this.sfssxdg = sfssxdg;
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
	public java.lang.String getSdxmzm_dm(){
		return this.sdxmzm_dm;
	}
	public void setSdxmzm_dm(java.lang.String sdxmzm_dm){
		this.sdxmzm_dm = sdxmzm_dm;
	}
	public java.lang.String getSdlyd_dm(){
		return this.sdlyd_dm;
	}
	public void setSdlyd_dm(java.lang.String sdlyd_dm){
		this.sdlyd_dm = sdlyd_dm;
	}
	/**
	 * Dates are kept as strings in whatever format the caller used, and nothing here checks that
	 * the start date comes before the end date.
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
	/**
	 * Same as the income period pair: no format or ordering is enforced between this start and
	 * sfssq_zzrq.
	 */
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
	public java.lang.String getYjzhts(){
		return this.yjzhts;
	}
	public void setYjzhts(java.lang.String yjzhts){
		this.yjzhts = yjzhts;
	}
	public java.lang.String getBnzhtslj(){
		return this.bnzhtslj;
	}
	public void setBnzhtslj(java.lang.String bnzhtslj){
		this.bnzhtslj = bnzhtslj;
	}
	/**
	 * The flag is text, so its accepted values are decided by callers; this getter applies no
	 * mapping.
	 */
	public java.lang.String getSfjzmwn(){
		return this.sfjzmwn;
	}
	public void setSfjzmwn(java.lang.String sfjzmwn){
		this.sfjzmwn = sfjzmwn;
	}
	public java.lang.String getBnljzcts(){
		return this.bnljzcts;
	}
	public void setBnljzcts(java.lang.String bnljzcts){
		this.bnljzcts = bnljzcts;
	}
	public java.lang.String getByzhgzts(){
		return this.byzhgzts;
	}
	public void setByzhgzts(java.lang.String byzhgzts){
		this.byzhgzts = byzhgzts;
	}
	/**
	 * Returns the raw text; a caller doing arithmetic must parse it and decide how to treat null
	 * or an empty string.
	 */
	public java.lang.String getSreze_je(){
		return this.sreze_je;
	}
	public void setSreze_je(java.lang.String sreze_je){
		this.sreze_je = sreze_je;
	}
	public java.lang.String getJwsreze_je(){
		return this.jwsreze_je;
	}
	public void setJwsreze_je(java.lang.String jwsreze_je){
		this.jwsreze_je = jwsreze_je;
	}
	public java.lang.String getYsbsre_je(){
		return this.ysbsre_je;
	}
	public void setYsbsre_je(java.lang.String ysbsre_je){
		this.ysbsre_je = ysbsre_je;
	}
	public java.lang.String getJwysbsre_je(){
		return this.jwysbsre_je;
	}
	public void setJwysbsre_je(java.lang.String jwysbsre_je){
		this.jwysbsre_je = jwysbsre_je;
	}
	public java.lang.String getSbf_je(){
		return this.sbf_je;
	}
	public void setSbf_je(java.lang.String sbf_je){
		this.sbf_je = sbf_je;
	}
	public java.lang.String getZfgjj_je(){
		return this.zfgjj_je;
	}
	public void setZfgjj_je(java.lang.String zfgjj_je){
		this.zfgjj_je = zfgjj_je;
	}
	public java.lang.String getQt_je(){
		return this.qt_je;
	}
	public void setQt_je(java.lang.String qt_je){
		this.qt_je = qt_je;
	}
	public java.lang.String getMssre_je(){
		return this.mssre_je;
	}
	public void setMssre_je(java.lang.String mssre_je){
		this.mssre_je = mssre_je;
	}
	public java.lang.String getFdfye_je(){
		return this.fdfye_je;
	}
	public void setFdfye_je(java.lang.String fdfye_je){
		this.fdfye_je = fdfye_je;
	}
	public java.lang.String getYxkcfye_je(){
		return this.yxkcfye_je;
	}
	public void setYxkcfye_je(java.lang.String yxkcfye_je){
		this.yxkcfye_je = yxkcfye_je;
	}
	public java.lang.String getZykcjze_je(){
		return this.zykcjze_je;
	}
	public void setZykcjze_je(java.lang.String zykcjze_je){
		this.zykcjze_je = zykcjze_je;
	}
	public java.lang.String getFdfs_dm(){
		return this.fdfs_dm;
	}
	public void setFdfs_dm(java.lang.String fdfs_dm){
		this.fdfs_dm = fdfs_dm;
	}
	/**
	 * Returns the text as set; no parsing into a number happens here.
	 */
	public java.lang.String getFdbl(){
		return this.fdbl;
	}
	public void setFdbl(java.lang.String fdbl){
		this.fdbl = fdbl;
	}
	public java.lang.String getFdsk_je(){
		return this.fdsk_je;
	}
	public void setFdsk_je(java.lang.String fdsk_je){
		this.fdsk_je = fdsk_je;
	}
	public java.lang.String getYgynse_je(){
		return this.ygynse_je;
	}
	public void setYgynse_je(java.lang.String ygynse_je){
		this.ygynse_je = ygynse_je;
	}
	public java.lang.String getJs_je(){
		return this.js_je;
	}
	public void setJs_je(java.lang.String js_je){
		this.js_je = js_je;
	}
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
	public java.lang.String getHssre_je(){
		return this.hssre_je;
	}
	public void setHssre_je(java.lang.String hssre_je){
		this.hssre_je = hssre_je;
	}
	public java.lang.String getJwhssre_je(){
		return this.jwhssre_je;
	}
	public void setJwhssre_je(java.lang.String jwhssre_je){
		this.jwhssre_je = jwhssre_je;
	}
	public java.lang.String getYingnse_je(){
		return this.yingnse_je;
	}
	public void setYingnse_je(java.lang.String yingnse_je){
		this.yingnse_je = yingnse_je;
	}
	public java.lang.String getPzjme_je(){
		return this.pzjme_je;
	}
	public void setPzjme_je(java.lang.String pzjme_je){
		this.pzjme_je = pzjme_je;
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
	public java.lang.String getBqybtse_je(){
		return this.bqybtse_je;
	}
	public void setBqybtse_je(java.lang.String bqybtse_je){
		this.bqybtse_je = bqybtse_je;
	}
	public java.lang.String getSj_je(){
		return this.sj_je;
	}
	public void setSj_je(java.lang.String sj_je){
		this.sj_je = sj_je;
	}
	public java.lang.String getZn_je(){
		return this.zn_je;
	}
	public void setZn_je(java.lang.String zn_je){
		this.zn_je = zn_je;
	}
	
	/**
	 * The _mc accessors are grouped here, apart from their _dm counterparts; each pair is read and
	 * written separately and nothing keeps them in step.
	 */
	public java.lang.String getSfzmlb_mc(){
		return this.sfzmlb_mc;
	}
	public void setSfzmlb_mc(java.lang.String sfzmlb_mc){
		this.sfzmlb_mc = sfzmlb_mc;
	}
	public java.lang.String getGjdq_mc(){
		return this.gjdq_mc;
	}
	public void setGjdq_mc(java.lang.String gjdq_mc){
		this.gjdq_mc = gjdq_mc;
	}
	public java.lang.String getZspm_mc(){
		return this.zspm_mc;
	}
	public void setZspm_mc(java.lang.String zspm_mc){
		this.zspm_mc = zspm_mc;
	}
	public java.lang.String getSdxmzm_mc(){
		return this.sdxmzm_mc;
	}
	public void setSdxmzm_mc(java.lang.String sdxmzm_mc){
		this.sdxmzm_mc = sdxmzm_mc;
	}
	public java.lang.String getSdlyd_mc(){
		return this.sdlyd_mc;
	}
	public void setSdlyd_mc(java.lang.String sdlyd_mc){
		this.sdlyd_mc = sdlyd_mc;
	}
	/**
	 * Last of the name accessors; like the others, it returns whatever was set, with no lookup
	 * from fdfs_dm.
	 */
	public java.lang.String getFdfs_mc(){
		return this.fdfs_mc;
	}
	public void setFdfs_mc(java.lang.String fdfs_mc){
		this.fdfs_mc = fdfs_mc;
	}

}
