/*
 * Data access for the sync module, where each method hands its argument to a named iBATIS mapped
 * statement and returns the list, count or update result unchanged. The count methods unbox the
 * result of queryForObject, so their statements must yield a non-null integer; unboxing null
 * throws NullPointerException.
 */
package com.mitetia.etax.bizimpl.sjtb.dao;

import com.mitetia.etax.biz.sjtb.dao.SjtbDao;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sjtb.model.JgtbMxb;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbZb;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 数据同步模块持久层实现<br> 
 */
public class SjtbDaoImpl extends SqlMapClientDaoSupport implements SjtbDao{

	/**
	 * Read once when the object is built, so this holds whatever template the superclass has at
	 * that moment; a template set on the superclass later is not seen here.
	 */
	private SqlMapClientTemplate sqlClient =  this.getSqlMapClientTemplate();
	
	/**
	 * A private constructor means instances come only from reflection, for example a container,
	 * and never from plain new outside this class.
	 */
	private SjtbDaoImpl(){}
	
	public List<SjtbZb> querySjtbZbByBeanClause(SjtbZb sjtbzb){
		return sqlClient.queryForList("querySjtbZbByBeanClause", sjtbzb);
	}

	public List<SjtbMxb> querySjtbMxbByBeanClause(SjtbMxb sjtbmxb){
		return sqlClient.queryForList("querySjtbMxbByBeanClause", sjtbmxb);
	}

	public List<JgtbMxb> queryJgtbMxbByBeanClause(JgtbMxb jgtbMxb) throws Exception
	{
			return sqlClient.queryForList("queryJgtbMxbByBeanClause", jgtbMxb);
	}


	public int queryNsrjbxxCountByDjxh(String djxh) {
		return (Integer) sqlClient.queryForObject("queryNsrjbxxCountByDjxh", djxh);
	}
	
	public List<SjtbMxb> querySjtbYwglBbxx(Map<String, Object> map)
			throws Exception	
	{
			return sqlClient.queryForList("querySjtbYwglBbxx", map);
	}

	public List<SbgnWebVO> querySbgnByGnid(String gnid) {
		return sqlClient.queryForList("querySbgnByGnid", gnid);
	}

	public void insertSbztByLsh(Nf_sbzt sbzt) {
		sqlClient.insert("insertSbztByLsh", sbzt);
		
	}

	public void insertSbsjByLsh(Nf_sbzs_sbsj sbsj) {
		sqlClient.insert("insertSbsjByLsh", sbsj);
		
	}

	/**
	 * The method name says query, but the mapped statement is countSbztBySssqLsh, and it returns a
	 * row count rather than a row.
	 */
	public int querySbztByLsh(Nf_sbzt sbzt) {
		return (Integer) sqlClient.queryForObject("countSbztBySssqLsh", sbzt);
	}

	public int querySbsjByLsh(Nf_sbzs_sbsj sbsj) {
		return (Integer) sqlClient.queryForObject("countSbsjBySssqLsh", sbsj);
	}

	/**
	 * Returns the number of rows the update statement changed, so 0 means no row matched.
	 */
	public int updateSbsjByLsh(Nf_sbzs_sbsj sbsj) {
		return sqlClient.update("updateSbsjBySssqLsh", sbsj);
	}
	
}
