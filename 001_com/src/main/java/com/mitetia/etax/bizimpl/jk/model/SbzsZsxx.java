/*
 * Holds one tax-item row as a mutable bean: each private field has a plain getter and setter, with
 * no checks or conversion. Amounts and the rate are kept as text, so callers must parse them.
 * JkztServiceImpl.addSbzsJkData sums yzsf_je across a list and reads sssqlsh from the list's first
 * element to find the matching Sbzt. Three dates are held twice, as java.util.Date and as a
 * string, and nothing in this class keeps the two forms in step.
 */
package com.mitetia.etax.bizimpl.jk.model;

import java.sql.Timestamp;

public class SbzsZsxx {
  /**
   * Only the first list element's value is read by JkztServiceImpl.addSbzsJkData for its Sbzt
   * lookup, so values on later elements don't affect that lookup.
   */
  private String sssqlsh;

  private String sbmxxh;
  private String pzxh; // 凭证序号
  private String djxh;// 登记序号
  private String zsxm_dm;// 征收项目代码
  private String zsxmmc; // 征收项目名称
  private String zspm_dm; // 征收品目代码
  private String zspmmc; // 征收品目名称
  private java.util.Date sfssq_qsrq; // 税费所属期起时间
  /**
   * String twin of sfssq_qsrq; setting one leaves the other unchanged, and the same holds for
   * sfssq_zzrq_str and jkqx_str, so code that fills one form must fill the other if readers use
   * both.
   */
  private String sfssq_qsrq_str;
  private java.util.Date sfssq_zzrq; // 税费所属期止时间
  private String sfssq_zzrq_str;
  private String ssnd;
  private String ssyf;
  private java.util.Date jkqx; // 缴款期限
  private String jkqx_str; // 缴款期限
  private String skzl_dm; // 税款种类代码
  private String sksx_dm;// 税款属性代码
  private String skzt_dm; // 税款状态代码
  private String jsyj;// 计税依据
  /**
   * Kept as text like every amount here; any arithmetic on it needs parsing by the caller.
   */
  private String sl; // 税率
  private String kssl_je;
  /**
   * Summed as decimal text into the payment total by addSbzsJkData, where null counts as "0"; for
   * example "100.5", null and "20" add up to 120.5.
   */
  private String yzsf_je;// 应纳税费金额
  /**
   * SbzsZsxxServiceImpl.updateSbzsZsxxYjsfJe passes each record to the DAO method of the same
   * name, which takes this bean as its argument.
   */
  private String yjsf_je; // 已缴税费金额
  private String wjsf_je;// 未缴税费金额
  private String glyzmx_xh; // 关联应征明细序号
  private String yskm_dm;// 预算科目代码
  private String ysfpbl_dm; // 预算分配比例代码
  private String ysjc;// 预算级次
  private String qd_bm;

  /**
   * The only java.sql.Timestamp field; unlike the java.util.Date fields it can carry nanosecond
   * precision.
   */
  private Timestamp tb_sj; // 同步时间
  private String zf_bz;// 作废标志

  private String xzqhdm; // 行政区划代码

  /**
   * Held as text too; no getter or setter here converts or rounds these values.
   */
  private String sjje;
  private String znje;

  private String znts;

  public String getSssqlsh() {
    return sssqlsh;
  }

  public void setSssqlsh(String sssqlsh) {
    this.sssqlsh = sssqlsh;
  }

  public String getSbmxxh() {
    return sbmxxh;
  }

  public void setSbmxxh(String sbmxxh) {
    this.sbmxxh = sbmxxh;
  }

  public String getPzxh() {
    return pzxh;
  }

  public void setPzxh(String pzxh) {
    this.pzxh = pzxh;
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

  public java.util.Date getSfssq_qsrq() {
    return sfssq_qsrq;
  }

  public void setSfssq_qsrq(java.util.Date sfssq_qsrq) {
    this.sfssq_qsrq = sfssq_qsrq;
  }

  public java.util.Date getSfssq_zzrq() {
    return sfssq_zzrq;
  }

  public void setSfssq_zzrq(java.util.Date sfssq_zzrq) {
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

  public java.util.Date getJkqx() {
    return jkqx;
  }

  public void setJkqx(java.util.Date jkqx) {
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

  public String getJsyj() {
    return jsyj;
  }

  public void setJsyj(String jsyj) {
    this.jsyj = jsyj;
  }

  public String getSl() {
    return sl;
  }

  public void setSl(String sl) {
    this.sl = sl;
  }

  public String getKssl_je() {
    return kssl_je;
  }

  public void setKssl_je(String kssl_je) {
    this.kssl_je = kssl_je;
  }

  public String getYzsf_je() {
    return yzsf_je;
  }

  public void setYzsf_je(String yzsf_je) {
    this.yzsf_je = yzsf_je;
  }

  public String getYjsf_je() {
    return yjsf_je;
  }

  public void setYjsf_je(String yjsf_je) {
    this.yjsf_je = yjsf_je;
  }

  public String getWjsf_je() {
    return wjsf_je;
  }

  public void setWjsf_je(String wjsf_je) {
    this.wjsf_je = wjsf_je;
  }

  public String getGlyzmx_xh() {
    return glyzmx_xh;
  }

  public void setGlyzmx_xh(String glyzmx_xh) {
    this.glyzmx_xh = glyzmx_xh;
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

  public String getZsxmmc() {
    return zsxmmc;
  }

  public void setZsxmmc(String zsxmmc) {
    this.zsxmmc = zsxmmc;
  }

  public String getZspmmc() {
    return zspmmc;
  }

  public void setZspmmc(String zspmmc) {
    this.zspmmc = zspmmc;
  }

  public String getZnts() {
    return znts;
  }

  public void setZnts(String znts) {
    this.znts = znts;
  }

  public String getSfssq_qsrq_str() {
    return sfssq_qsrq_str;
  }

  public void setSfssq_qsrq_str(String sfssq_qsrq_str) {
    this.sfssq_qsrq_str = sfssq_qsrq_str;
  }

  public String getSfssq_zzrq_str() {
    return sfssq_zzrq_str;
  }

  public void setSfssq_zzrq_str(String sfssq_zzrq_str) {
    this.sfssq_zzrq_str = sfssq_zzrq_str;
  }

  public String getJkqx_str() {
    return jkqx_str;
  }

  public void setJkqx_str(String jkqx_str) {
    this.jkqx_str = jkqx_str;
  }

  public String getSjje() {
    return sjje;
  }

  public void setSjje(String sjje) {
    this.sjje = sjje;
  }

  public String getZnje() {
    return znje;
  }

  public void setZnje(String znje) {
    this.znje = znje;
  }

}
