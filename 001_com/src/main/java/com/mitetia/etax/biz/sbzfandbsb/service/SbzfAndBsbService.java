package com.mitetia.etax.biz.sbzfandbsb.service;

import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;

/**
 * 申报作废与补申报
 */
public interface SbzfAndBsbService {

	/**
	 * Each method returns a flag, count, key or SbztVO. None declares a checked exception.
	 */
	public int isSbOrBsb(String sssqlsh);

	public boolean doSbZf(String sssqlsh, int type);

	public boolean doPreCwbbZf(String bblx, String ssqq, String ssqz, String zgsbxh);

	public boolean checkIsSbzf(String sssqlsh);

	public boolean checkIsBsb(String sssqlsh);

	/**
	 * type is a String here but an int in doSbZf.
	 */
	public SbztVO doBsb(String type, String sssqlsh, String xqssqq, String xqssqz);

	public void updateQtxtSbZt(String sssqlsh, String nsqj, String ssqq, String ssqz, String action);

	public boolean doSbbZfNew(String zgsbxh, String sssqlsh, String sssxdm);

	public String querySssqlshByZgsbxh(String zgsbxh);

	public int updateSbztBySssqlsh(String sssqlsh);
}
