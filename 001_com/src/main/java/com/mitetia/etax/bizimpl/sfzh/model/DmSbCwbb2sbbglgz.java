package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 财务报表与申报表关联规则: the filing and statement date limits.
 */
public class DmSbCwbb2sbbglgz {

	/**
	 * These dates are kept as text in whatever form the data supplies. Nothing here parses or
	 * orders them.
	 */
	private String sbrq_qsrq;

	private String sbrq_zzrq;

	private String cwbb_zzrq;

	public String getSbrq_qsrq() {
		return sbrq_qsrq;
	}

	public void setSbrq_qsrq(String sbrq_qsrq) {
		this.sbrq_qsrq = sbrq_qsrq;
	}

	public String getSbrq_zzrq() {
		return sbrq_zzrq;
	}

	public void setSbrq_zzrq(String sbrq_zzrq) {
		this.sbrq_zzrq = sbrq_zzrq;
	}

	public String getCwbb_zzrq() {
		return cwbb_zzrq;
	}

	public void setCwbb_zzrq(String cwbb_zzrq) {
		this.cwbb_zzrq = cwbb_zzrq;
	}
}
