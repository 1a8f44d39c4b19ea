package com.mitetia.etp.gui.swgj.bszj;

/*
* @Title: SfzeyhqkVo.java
* @Description: 税费种优惠情况明细vo数据
*/
public class SfzeyhqkVo {
	/**
	 * Detail bean for tax and fee relief rows; all values are plain strings with no conversion, so
	 * dates and amounts are compared or summed only after the caller parses them.
	 */
	private String sbrq;										//申报日期
	private String ssqrq;										//所属期日期
	/**
	 * Together with ssqrq gives the start and end of the period the relief applies to.
	 */
	private String sszrq;										//所属止日期
	private String yhe;											//优惠额
	private String cxlb;										//创新类别
	private String sfe;											//税费额
	/**
	 * Code and name are separate fields; setting one does not update the other.
	 */
	private String sfz_dm;										//申征收品目代码
	private String sfz;											//申征收品目名称
	/**
	 * Carries the business serial number so a row can be traced back to the record it came from.
	 */
	private String ywlsh;										//业务流水号
	/**
	 * @return sbrq
	 */
	public String getSbrq() {
		return sbrq;
	}
	/**
	 * @param sbrq the sbrq to set
	 */
	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}
	/**
	 * @return ssqrq
	 */
	public String getSsqrq() {
		return ssqrq;
	}
	/**
	 * @param ssqrq the ssqrq to set
	 */
	public void setSsqrq(String ssqrq) {
		this.ssqrq = ssqrq;
	}
	/**
	 * @return sszrq
	 */
	public String getSszrq() {
		return sszrq;
	}
	/**
	 * @param sszrq the sszrq to set
	 */
	public void setSszrq(String sszrq) {
		this.sszrq = sszrq;
	}
	/**
	 * @return yhe
	 */
	public String getYhe() {
		return yhe;
	}
	/**
	 * @param yhe the yhe to set
	 */
	public void setYhe(String yhe) {
		this.yhe = yhe;
	}
	/**
	 * @return cxlb
	 */
	public String getCxlb() {
		return cxlb;
	}
	/**
	 * @param cxlb the cxlb to set
	 */
	public void setCxlb(String cxlb) {
		this.cxlb = cxlb;
	}
	/**
	 * @return sfe
	 */
	public String getSfe() {
		return sfe;
	}
	/**
	 * @param sfe the sfe to set
	 */
	public void setSfe(String sfe) {
		this.sfe = sfe;
	}
	/**
	 * @return sfz_dm
	 */
	public String getSfz_dm() {
		return sfz_dm;
	}
	/**
	 * @param sfz_dm the sfz_dm to set
	 */
	public void setSfz_dm(String sfz_dm) {
		this.sfz_dm = sfz_dm;
	}
	/**
	 * @return sfz
	 */
	public String getSfz() {
		return sfz;
	}
	/**
	 * @param sfz the sfz to set
	 */
	public void setSfz(String sfz) {
		this.sfz = sfz;
	}
	/**
	 * @return ywlsh
	 */
	public String getYwlsh() {
		return ywlsh;
	}
	/**
	 * @param ywlsh the ywlsh to set
	 */
	public void setYwlsh(String ywlsh) {
		this.ywlsh = ywlsh;
	}
	
}
