package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.TaxingDateDao;
import com.mitetia.etax.biz.login.service.TaxingDateService;
import com.mitetia.etax.bizimpl.login.model.TaxingDate;

import org.apache.log4j.Logger;

/**
 * 申报期限 TaxingDate 服务类
 */
public class TaxingDateServiceImpl implements TaxingDateService {

	private static Logger logger = Logger.getLogger(TaxingDateServiceImpl.class);
	/**
	 * Set by setter injection. Before that, a query fails inside the try and returns null.
	 */
	private TaxingDateDao taxingDateDao;

	public void setTaxingDateDao(TaxingDateDao taxingDateDao) {
		this.taxingDateDao = taxingDateDao;
	}

	/**
	 * 按条件查询申报期限
	 * 
	 * @param taxingDate
	 *            :查询条件
	 * @return 申报期限，出错时为 null
	 */
	@Override
	public TaxingDate queryTaxingDateByBeanClause(TaxingDate taxingDate) {
		TaxingDate rst = null;
		try {
			rst = taxingDateDao.queryTaxingDateByBeanClause(taxingDate);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.TaxingDateServiceImpl "
					+ "方法：queryTaxingDateByBeanClause " + "原因：" + e.getMessage());
		}
		return rst;
	}

}
