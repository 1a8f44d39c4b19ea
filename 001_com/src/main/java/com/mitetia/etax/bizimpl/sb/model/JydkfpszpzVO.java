/*
 * Holds one configuration row for invoices issued on another's behalf, as plain strings: a
 * sequence number, a tax authority code, the invoice item, the levy item, item and sub-item codes
 * with their names, the levy method, the tax rate, a levy flag, an account name, a levy tax type
 * and fsjsyj. Each field is null until set, and each setter stores its argument without any check.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class JydkfpszpzVO
{
	private String xh; // 序号
	private String swjg_dm; // 税务机关代码
	private String dkfpszlx; // 代开发票税种类型
	private String kpxm_dm; // 开票项目代码
	private String kpxmsm; // 开票项目说明
	/**
	 * Each of these code fields has a matching name field (zsxmmc, zspmmc, sdxmzmmc), and they are
	 * set separately, so nothing here keeps a code and its name in step.
	 */
	private String zsxm_dm; // 征收项目代码
	private String zsxmmc; // 征收项目名称
	private String zspm_dm; // 征收品目代码
	private String zspmmc; // 征收品目名称
	private String sdxmzm_dm; // 所得项目子目代码
	private String sdxmzmmc; // 所得项目子目名称
	private String zsfs_dm; // 征收方式代码
	/**
	 * The rate is kept as text in whatever format the source supplies, so callers must parse it
	 * before any arithmetic.
	 */
	private String sl; // 税率
	private String zsbz; // 征收标志
	private String zhmc; // 帐户名称
	private String zssz; // 征收税种
	private String fsjsyj;
	
	public String getXh()
	{
		return xh;
	}
	public void setXh(String xh)
	{
		this.xh = xh;
	}
	public String getSwjg_dm()
	{
		return swjg_dm;
	}
	public void setSwjg_dm(String swjg_dm)
	{
		this.swjg_dm = swjg_dm;
	}
	public String getDkfpszlx()
	{
		return dkfpszlx;
	}
	public void setDkfpszlx(String dkfpszlx)
	{
		this.dkfpszlx = dkfpszlx;
	}
	public String getKpxm_dm()
	{
		return kpxm_dm;
	}
	public void setKpxm_dm(String kpxm_dm)
	{
		this.kpxm_dm = kpxm_dm;
	}
	public String getKpxmsm()
	{
		return kpxmsm;
	}
	public void setKpxmsm(String kpxmsm)
	{
		this.kpxmsm = kpxmsm;
	}
	public String getZsxm_dm()
	{
		return zsxm_dm;
	}
	public void setZsxm_dm(String zsxm_dm)
	{
		this.zsxm_dm = zsxm_dm;
	}
	public String getZspm_dm()
	{
		return zspm_dm;
	}
	public void setZspm_dm(String zspm_dm)
	{
		this.zspm_dm = zspm_dm;
	}
	public String getSdxmzm_dm()
	{
		return sdxmzm_dm;
	}
	public void setSdxmzm_dm(String sdxmzm_dm)
	{
		this.sdxmzm_dm = sdxmzm_dm;
	}
	public String getZsfs_dm()
	{
		return zsfs_dm;
	}
	public void setZsfs_dm(String zsfs_dm)
	{
		this.zsfs_dm = zsfs_dm;
	}
	public String getSl()
	{
		return sl;
	}
	public void setSl(String sl)
	{
		this.sl = sl;
	}
	public String getZsbz()
	{
		return zsbz;
	}
	public void setZsbz(String zsbz)
	{
		this.zsbz = zsbz;
	}
	public String getZhmc()
	{
		return zhmc;
	}
	public void setZhmc(String zhmc)
	{
		this.zhmc = zhmc;
	}
	public String getZsxmmc()
	{
		return zsxmmc;
	}
	public void setZsxmmc(String zsxmmc)
	{
		this.zsxmmc = zsxmmc;
	}
	public String getZspmmc()
	{
		return zspmmc;
	}
	public void setZspmmc(String zspmmc)
	{
		this.zspmmc = zspmmc;
	}
	public String getSdxmzmmc()
	{
		return sdxmzmmc;
	}
	public void setSdxmzmmc(String sdxmzmmc)
	{
		this.sdxmzmmc = sdxmzmmc;
	}
	public String getZssz()
	{
		return zssz;
	}
	public void setZssz(String zssz)
	{
		this.zssz = zssz;
	}
	/**
	 * Returns the value exactly as last set, or null if setFsjsyj was never called.
	 */
	public String getFsjsyj()
	{
		return fsjsyj;
	}
	public void setFsjsyj(String fsjsyj)
	{
		this.fsjsyj = fsjsyj;
	}
}
