/*
 * Holds the data for one declaration row in the supplementary-voucher table, as plain string
 * fields with getters and setters. BcpzCellRender reads sblsh and sbblxdm from it to query the
 * filing detail. It then writes the returned request serial number back through setSssqlsh before
 * handing the record to BcpzFrame. Nothing is validated, so every field stays null until it is
 * set.
 */
package com.mitetia.etp.gui.pzmanage;

public class BcpzVO {

  private String djxh;
  private String gljgdm;
  private String gljg;
  private String sbblxdm;
  private String sbblx;
  private String cwblx;
  private String cwbbCxType;
  private String gnbm;

  /**
   * Passed as the voucher number to PzUtil.callSbbxx when the voucher window is opened.
   */
  private String sblsh; // 补充凭证 ---原申报流水号
  private String sbrq;
  private String sfssrqq;
  private String sfssrqz;
  private String sbfs;
  private String sbje;
  private String sfqj;
  private String bdbm; // 布点编码
  private String pzbbh; // 凭证版本号
  /**
   * Filled from the second element returned by PzUtil.callSbbxx after the record is loaded into
   * the table.
   */
  private String sssqlsh; // 申请流水号

  private String jkqx;
  private String title;
  private String buzType;

  private String xmlData;
  private String sssxmc;

  public String getCwbbCxType() {
    return cwbbCxType;
  }

  public void setCwbbCxType(String cwbbCxType) {
    this.cwbbCxType = cwbbCxType;
  }

  public String getCwblx() {
    return cwblx;
  }

  public void setCwblx(String cwblx) {
    this.cwblx = cwblx;
  }

  public String getSbblxdm() {
    return sbblxdm;
  }

  public void setSbblxdm(String sbblxdm) {
    this.sbblxdm = sbblxdm;
  }

  public String getGljg() {
    return gljg;
  }

  public void setGljg(String gljg) {
    this.gljg = gljg;
  }

  public String getSbblx() {
    return sbblx;
  }

  public void setSbblx(String sbblx) {
    this.sbblx = sbblx;
  }

  public String getSblsh() {
    return sblsh;
  }

  public void setSblsh(String sblsh) {
    this.sblsh = sblsh;
  }

  public String getSbrq() {
    return sbrq;
  }

  public void setSbrq(String sbrq) {
    this.sbrq = sbrq;
  }

  public String getSfssrqq() {
    return sfssrqq;
  }

  public void setSfssrqq(String sfssrqq) {
    this.sfssrqq = sfssrqq;
  }

  public String getSfssrqz() {
    return sfssrqz;
  }

  public void setSfssrqz(String sfssrqz) {
    this.sfssrqz = sfssrqz;
  }

  public String getSbfs() {
    return sbfs;
  }

  /**
   * Returns the same sbfs field as getSbfs, so both getters always give the same value.
   */
  public String getSbfsdm() {
    return sbfs;
  }

  public void setSbfs(String sbfs) {
    this.sbfs = sbfs;
  }

  public String getSbje() {
    return sbje;
  }

  public void setSbje(String sbje) {
    this.sbje = sbje;
  }

  /**
   * Unlike the other getters, this one returns a display label instead of the stored code.
   */
  public String getSfqj() {
    // Maps the stored code to a label: "0" gives 否, "1" gives 是 and "2" gives 在途. Any other value,
    // including null, gives an empty string, so an unknown code shows as a blank cell instead of
    // failing.
    String sfqjmc = "";
    if ("0".equals(sfqj)) {
      sfqjmc = "否";
    } else if ("1".equals(sfqj)) {
      sfqjmc = "是";
    } else if ("2".equals(sfqj)) {
      sfqjmc = "在途"; // 可能会出现的提示
    }
    return sfqjmc;
  }

  /**
   * Stores the raw code; only getSfqj converts it to a label.
   */
  public void setSfqj(String sfqj) {
    this.sfqj = sfqj;
  }

  public String getGljgdm() {
    return gljgdm;
  }

  public void setGljgdm(String gljgdm) {
    this.gljgdm = gljgdm;
  }

  public String getGnbm() {
    return gnbm;
  }

  public void setGnbm(String gnbm) {
    this.gnbm = gnbm;
  }

  public String getBdbm() {
    return bdbm;
  }

  public void setBdbm(String bdbm) {
    this.bdbm = bdbm;
  }

  public String getPzbbh() {
    return pzbbh;
  }

  public void setPzbbh(String pzbbh) {
    this.pzbbh = pzbbh;
  }

  public String getSssqlsh() {
    return sssqlsh;
  }

  public void setSssqlsh(String sssqlsh) {
    this.sssqlsh = sssqlsh;
  }

  public String getJkqx() {
    return jkqx;
  }

  public void setJkqx(String jkqx) {
    this.jkqx = jkqx;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getBuzType() {
    return buzType;
  }

  public void setBuzType(String buzType) {
    this.buzType = buzType;
  }

  public String getXmlData() {
    return xmlData;
  }

  public void setXmlData(String xmlData) {
    this.xmlData = xmlData;
  }

  public String getSssxmc() {
    return sssxmc;
  }

  public void setSssxmc(String sssxmc) {
    this.sssxmc = sssxmc;
  }

  public String getDjxh() {
    return djxh;
  }

  public void setDjxh(String djxh) {
    this.djxh = djxh;
  }

}
