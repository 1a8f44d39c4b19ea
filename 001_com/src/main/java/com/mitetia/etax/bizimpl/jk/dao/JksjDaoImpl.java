/*
 * Writes and deletes Jksj rows through named iBATIS statements on a template captured at
 * construction. The single insert lets failures escape as exceptions. Delete and batch insert
 * catch any exception, print its stack trace and return false.
 */
package com.mitetia.etax.bizimpl.jk.dao;

import com.mitetia.etax.biz.jk.dao.JksjDao;
import com.mitetia.etax.bizimpl.jk.model.Jksj;
import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class JksjDaoImpl extends SqlMapClientDaoSupport implements JksjDao {
	private SqlMapClientTemplate sqlClient;

	private JksjDaoImpl() {
		// Reads the inherited template once, and every method below uses this reference.
		sqlClient = super.getSqlMapClientTemplate();
	}

	/**
	 * 新增缴库数据
	 * 
	 * @param jksj
	 * @return
	 */
	@Override
	public boolean addJksj(Jksj jksj) {
		sqlClient.insert("addJksj", jksj);
		// Always true, because a failed insert throws instead of returning false.
		return true;
	}
	
	/**
	 * 删除缴库数据
	 * @param param
	 * @return
	 */
	@Override
	public boolean deleteJksj(Map<String,String> param) {
		boolean res = false;
		try {
			sqlClient.delete("deleteJksj", param);
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	/**
	 * 批量新增缴库数据
	 * 
	 * @param jksj
	 * @return
	 */
	@Override
	public boolean addJksj(final List<Jksj> jksj) {
		boolean res = true;
		try {
			sqlClient.execute(new SqlMapClientCallback<Object>() {
				@Override
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					// A null or empty list still opens and executes an empty batch, so the method
					// returns true.
					exec.startBatch();
					if(jksj!=null && jksj.size()>0) {
						for (Jksj row : jksj) {
							// 执行语句的参数
							exec.insert("addJksj", row);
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
