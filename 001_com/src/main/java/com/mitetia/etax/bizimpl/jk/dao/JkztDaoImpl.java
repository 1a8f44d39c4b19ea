/*
 * Inserts, looks up and deletes Jkzt rows through named iBATIS statements on a template captured
 * at construction. The single insert and the lookup pass exceptions to the caller. Delete and
 * batch insert catch any exception, print it and report false.
 */
package com.mitetia.etax.bizimpl.jk.dao;

import com.mitetia.etax.biz.jk.dao.JkztDao;
import com.mitetia.etax.bizimpl.jk.model.Jkzt;
import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class JkztDaoImpl extends SqlMapClientDaoSupport implements JkztDao {

	private SqlMapClientTemplate sqlClient;

	private JkztDaoImpl() {
		// The inherited template is read once here and reused by all methods.
		sqlClient = super.getSqlMapClientTemplate();
	}

	/**
	 * 新增缴库状态
	 * 
	 * @param jkzt
	 * @return
	 */
	@Override
	public boolean addJkztData(Jkzt jkzt) {
		sqlClient.insert("addJkzt", jkzt);
		return true;
	}

	@Override
	public Jkzt queryJkxx(Jkzt jkzt){
		// iBATIS throws if more than one row matches, and returns null when none does.
		return (Jkzt)sqlClient.queryForObject("queryJkxx", jkzt);
	}	
	
	/**
	 * 删除缴库状态
	 * @param params
	 * @return
	 */
	@Override
	public boolean deleteJkzt(Map<String,String> params) {
		boolean res = false;
		try {
			sqlClient.delete("deleteJkzt", params);
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}
	
	/**
	 * 批量新增缴库状态
	 * 
	 * @param jkzt
	 * @return
	 */
	@Override
	public boolean addJkztData(final List<Jkzt> jkzt) {
		boolean res = true;
		try {
			sqlClient.execute(new SqlMapClientCallback<Object>() {
				@Override
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					// Rows are queued between startBatch and executeBatch and sent together. A
					// null or empty list sends nothing but still returns true.
					if(jkzt!=null && jkzt.size()>0) {
						for (Jkzt row : jkzt) {
							exec.insert("addJkzt", row);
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
