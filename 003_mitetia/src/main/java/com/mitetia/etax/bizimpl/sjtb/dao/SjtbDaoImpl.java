/*
 * Runs data-sync lookups and declaration status and data writes by passing each argument as the
 * parameter object to a named iBATIS mapped statement, using the SqlMapClientTemplate captured in
 * the constructor. Each method is a single template call, so the SQL, the result typing and the
 * row mapping all come from the mapped statements. List queries return queryForList's rows
 * unchanged, count queries unbox one Integer, and writes return nothing or the affected-row count.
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
 * 数据同步Dao接口实现
 */
public class SjtbDaoImpl extends SqlMapClientDaoSupport implements SjtbDao
{
	/**
	 * 数据运行数据库访问对象
	 */
	private SqlMapClientTemplate sqlClient = null;
	/**
	 * 增加构造方法
	 */
	private SjtbDaoImpl()
	{
		// 初始化sql运行环境
		this.sqlClient = getSqlMapClientTemplate();
	}
	/*
	 * (non-Javadoc)
	 * @see com.mitetia.etax.biz.sjtb.dao.SjtbDao#querySjtbZbByBeanClause(com.mitetia.etax.bizimpl.sjtb.model.SjtbZb)
	 */
	@Override
	public List<SjtbZb> querySjtbZbByBeanClause(SjtbZb sjtbzb)
	{
		// Returns the rows the mapped statement matches for the example bean; the raw List is
		// returned as List<SjtbZb> without checking each element, so element types depend on the
		// statement's result map.
		return this.sqlClient.queryForList("querySjtbZbByBeanClause", sjtbzb);
	}
	/*
	 * (non-Javadoc)
	 * @see com.mitetia.etax.biz.sjtb.dao.SjtbDao#querySjtbMxbByBeanClause(com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb)
	 */
	@Override
	public List<SjtbMxb> querySjtbMxbByBeanClause(SjtbMxb sjtbmxb)
	{
		return this.sqlClient.queryForList("querySjtbMxbByBeanClause", sjtbmxb);
	}
	/* (non-Javadoc)
	 * @see com.mitetia.etax.biz.sjtb.dao.SjtbDao#queryJgtbMxbByBeanClause(com.mitetia.etax.bizimpl.sjtb.model.JgtbMxb)
	 */
	@Override
	public List<JgtbMxb> queryJgtbMxbByBeanClause(JgtbMxb jgtbMxb) throws Exception
	{
		return this.sqlClient.queryForList("queryJgtbMxbByBeanClause", jgtbMxb);
	}
	/*
	 * (non-Javadoc)
	 * @see com.mitetia.etax.biz.sjtb.dao.SjtbDao#queryNsrjbxxCountByDjxh(java.lang.String)
	 */
	@Override
	public int queryNsrjbxxCountByDjxh(String djxh)
	{
		// The statement must yield a non-null Integer, because the cast result is auto-unboxed to
		// int and a null would throw NullPointerException here.
		return (Integer) this.sqlClient.queryForObject("queryNsrjbxxCountByDjxh", djxh);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.mitetia.etax.biz.sjtb.dao.SjtbDao#querySjtbYwglBbxx(java.util.Map)
	 */
	@Override
	public List<SjtbMxb> querySjtbYwglBbxx(Map<String, Object> map) throws Exception
	{
		// The map's keys are the named parameters the mapped statement reads, and the map is
		// passed through untouched.
		return this.sqlClient.queryForList("querySjtbYwglBbxx", map);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.mitetia.etax.biz.sjtb.dao.SjtbDao#querySjtbMxbByTableName(java.util
	 * .List)
	 */
	@Override
	public List<SjtbMxb> querySjtbMxbByTableName(List<String> tableList) throws Exception
	{
		// The whole list of table names goes to the statement as one parameter object for the
		// statement to iterate over.
		return this.sqlClient.queryForList("querySjtbMxbByTableName", tableList);
	}
	/*
	 * (non-Javadoc)
	 * @see com.mitetia.etax.biz.sjtb.dao.SjtbDao#querySbgnByGnid(java.lang.String)
	 */
	@Override
	public List<SbgnWebVO> querySbgnByGnid(String gnid)
	{
		return this.sqlClient.queryForList("querySbgnByGnid", gnid);
	}

	@Override
	public void insertSbztByLsh(Nf_sbzt sbzt) {
		// iBATIS insert returns the generated key, if any, and this method discards it.
		this.sqlClient.insert("insertSbztByLsh", sbzt);
	}
	@Override
	public void insertSbsjByLsh(Nf_sbzs_sbsj sbsj) {
		this.sqlClient.insert("insertSbsjByLsh", sbsj);
	}
	@Override
	public int querySbztByLsh(Nf_sbzt sbzt) {
		// Runs the count statement countSbztBySssqLsh rather than fetching rows; its single
		// Integer result is unboxed as in queryNsrjbxxCountByDjxh.
		return (Integer) this.sqlClient.queryForObject("countSbztBySssqLsh", sbzt);
	}
	@Override
	public int querySbsjByLsh(Nf_sbzs_sbsj sbsj) {
		return (Integer) this.sqlClient.queryForObject("countSbsjBySssqLsh", sbsj);
	}
	@Override
	public int updateSbsjByLsh(Nf_sbzs_sbsj sbsj) {
		// Returns the number of rows the update changed, so 0 means no record matched the given
		// keys.
		return this.sqlClient.update("updateSbsjBySssqLsh", sbsj);
	}

}
