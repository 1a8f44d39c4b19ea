/*
 * Reads and writes ScjysdTzz records through iBatis mapped statements, passing each argument
 * straight to the shared SqlMapClientTemplate. List queries return every matching row, single-row
 * queries return one object or null, and writes return nothing or a fixed true.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.TzzxxDao;
import com.mitetia.etax.bizimpl.sb.model.ScjysdTzz;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 通知中信息DAO层接口实现类
 * 
 */
public class TzzxxDaoImpl extends SqlMapClientDaoSupport implements TzzxxDao {

	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

	private TzzxxDaoImpl() {
	}

	/**
	 * 查询通知中信息
	 * @param sbxx
	 */
	@SuppressWarnings("unchecked")
	public List<ScjysdTzz> queryTzzXXByWhere(ScjysdTzz sbxx) {
		return sqlClient.queryForList("queryTzzXXByWhere",sbxx);
	}
	/**
	 * 添加通知中信息
	 * @param tzzxx
	 * @return 始终为true
	 */
	public boolean addTzzXX(ScjysdTzz tzzxx) {
		sqlClient.insert("addTzzXX", tzzxx);
		// True once insert returns; errors surface as exceptions from the template.
		return true;
	}
	/**
	 *删除核定信息
	 * */
	public void deleteTzzXX(ScjysdTzz tzzxx) {
		sqlClient.insert("deleteTzzXX",tzzxx);
		
	}
	/**
	 *修改核定信息
	 */
	public void updateTzzXX(ScjysdTzz tzzxx) {
		sqlClient.update("updateTzzXX",tzzxx);
		
	}

	public ScjysdTzz queryTzzVoByWhere(ScjysdTzz tzzxx) {
		return (ScjysdTzz) sqlClient.queryForObject("queryTzzVoByWhere",tzzxx);
	}

    public ScjysdTzz queryScjysdSum(ScjysdTzz tzz) {
        // The result is cast to ScjysdTzz, so the queryScjysdSum statement's result must map into
        // that class.
        return (ScjysdTzz)sqlClient.queryForObject("queryScjysdSum" , tzz);
    }

    public List<ScjysdTzz> queryTzzXXByNsrnbm(ScjysdTzz sbxx) {
        return sqlClient.queryForList("queryTzzXXByNsrnbm",sbxx);
    }

}
