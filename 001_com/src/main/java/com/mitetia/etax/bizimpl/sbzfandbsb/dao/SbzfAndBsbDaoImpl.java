/*
 * Data-access layer for looking up and updating filing status rows by sssqlsh or zgsbxh. It runs
 * named SQL-map statements through Spring's iBATIS template. Each method passes its single
 * argument or map as the statement parameter and returns either the mapped result or the update
 * count.
 */
package com.mitetia.etax.bizimpl.sbzfandbsb.dao;

import com.mitetia.etax.biz.sbzfandbsb.dao.SbzfAndBsbDao;

import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SbzfAndBsbDaoImpl extends SqlMapClientDaoSupport implements SbzfAndBsbDao{

	private SqlMapClientTemplate sqlClient;

	/**
	 * Caches the superclass's template reference at construction, so every method below goes
	 * through that one template and whatever client it is configured with.
	 */
	private SbzfAndBsbDaoImpl() {
		sqlClient = this.getSqlMapClientTemplate();
	}
	
	@Override
	public String querySssqlshByZgsbxh(String zgsbxh) {
		return (String) this.sqlClient.queryForObject(
				"querySssqlshByZgsbxh", zgsbxh);
	}
	
	@Override
	public String queryZgsbxhBySssqlsh(String sssqlsh) {
		return (String) this.sqlClient.queryForObject(
				"queryZgsbxhBySssqlsh", sssqlsh);
	}
	@Override
	public int updateSbztBySssqlsh(String sssqlsh) {
		return this.sqlClient.update("updateSbztBySssqlsh", sssqlsh);
	}

	@Override
	public int queryIsSbzfBySssqlsh(String sssqlsh) {
		// The result is cast to Integer and unboxed, so a query that maps no value throws
		// NullPointerException instead of returning 0.
		return (Integer) this.sqlClient.queryForObject("queryIsSbzfBySssqlsh", sssqlsh);
	}
	
	@Override
	public int queryIsBsbBySssqlsh(String sssqlsh) {
		return (Integer) this.sqlClient.queryForObject("queryIsBsbBySssqlsh", sssqlsh);
	}

	@Override
	public int updateSbztZtdmBySssqlsh(Map<String, String> map) {
		return  this.sqlClient.update("updateSbztZtdmBySssqlsh", map);
	}

	@Override
	public int updateWtdzSbztZtdmBySssqlsh(Map<String, String> map) {
		return this.sqlClient.update("updateWtdzSbztZtdmBySssqlsh", map);
	} 
}
