/*
 * Holds, as strings, two identifiers (nsrnbm and nsgrnbm), a levy item code, an annual taxable
 * income, an annual reduction total, nynse and the pair wsjmqsrq and wsjmzzrq, each null until its
 * setter is called.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class NfGsNysbze
{
	private String nsrnbm;
	private String nsgrnbm;
	// 征收品目代码
	private String zspm_dm;
	// 年应纳税所得额
	private String nyingnssde;
	// 年减免总额
	private String njmze;
	private String nynse;
	private String wsjmqsrq;
	private String wsjmzzrq;

	public String getNsrnbm()
	{
		return nsrnbm;
	}

	public void setNsrnbm(String nsrnbm)
	{
		this.nsrnbm = nsrnbm;
	}

	public String getNsgrnbm()
	{
		return nsgrnbm;
	}

	public void setNsgrnbm(String nsgrnbm)
	{
		this.nsgrnbm = nsgrnbm;
	}

	public String getZspm_dm()
	{
		return zspm_dm;
	}

	public void setZspm_dm(String zspm_dm)
	{
		this.zspm_dm = zspm_dm;
	}

	/**
	 * No amount is derived from another here, and all are text, so a caller parses them before any
	 * arithmetic or comparison.
	 */
	public String getNyingnssde()
	{
		return nyingnssde;
	}

	public void setNyingnssde(String nyingnssde)
	{
		this.nyingnssde = nyingnssde;
	}

	public String getNjmze()
	{
		return njmze;
	}

	public void setNjmze(String njmze)
	{
		this.njmze = njmze;
	}

	public String getNynse()
	{
		return nynse;
	}

	public void setNynse(String nynse)
	{
		this.nynse = nynse;
	}

	public String getWsjmqsrq()
	{
		return wsjmqsrq;
	}

	public void setWsjmqsrq(String wsjmqsrq)
	{
		this.wsjmqsrq = wsjmqsrq;
	}

	public String getWsjmzzrq()
	{
		return wsjmzzrq;
	}

	public void setWsjmzzrq(String wsjmzzrq)
	{
		this.wsjmzzrq = wsjmzzrq;
	}
}
