/*
 * Stores and deletes SbzsJkpz rows through named iBATIS statements on a template captured at
 * construction. The single insert lets exceptions escape. deleteJkpz and the list insert catch any
 * exception, print its stack trace and return false.
 */
package com.mitetia.etax.bizimpl.jk.dao;

import com.mitetia.etax.biz.jk.dao.SbzsJkpzDao;
import com.mitetia.etax.bizimpl.jk.model.SbzsJkpz;
import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SbzsJkpzDaoImpl extends SqlMapClientDaoSupport implements SbzsJkpzDao {

	private SqlMapClientTemplate sqlClient;

	private SbzsJkpzDaoImpl() {
		// Captured once, so all later methods share this template reference.
		sqlClient = super.getSqlMapClientTemplate();
	}

	/**
	 * 新增上报凭证信息
	 * 
	 * @param sbzsJkpz
	 * @return
	 */
	@Override
	public boolean addSbzsJkpz(SbzsJkpz sbzsJkpz) {
		sqlClient.insert("addSbzsJkpz", sbzsJkpz);
		// Returns true unconditionally, so a failure shows only as a thrown exception.
		return true;
	}
	
	/**
	 * 删除上报缴库凭证信息
	 * 
	 * @param params
	 * @return
	 */
	@Override
	public boolean deleteJkpz(Map<String,String> params) {
		boolean res = false;
		try {
			// The map is passed unchanged to the deleteJkpz statement, and a delete matching no
			// rows still returns true.
			sqlClient.delete("deleteJkpz", params);
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	/**
	 * 批量新增上报凭证信息
	 * 
	 * @param sbzsJkpzs
	 * @return
	 */
	@Override
	public boolean addSbzsJkpz(final List<SbzsJkpz> sbzsJkpzs) {
		boolean res = true;
		try {
			sqlClient.execute(new SqlMapClientCallback<Object>() {
				@Override
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					// With a null or empty list, the batch runs with no statements and the method
					// still returns true.
					if(sbzsJkpzs!=null && sbzsJkpzs.size()>0) {
						for (SbzsJkpz row : sbzsJkpzs) {
							exec.insert("addSbzsJkpz", row);
						}
					}
					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

}
