/*
 * Reads and writes Sbxx_pz_flzl configuration records through iBatis mapped statements, one
 * statement id per method. Each method passes its argument unchanged to the shared
 * SqlMapClientTemplate and returns the template's result, or a fixed true for writes; no method
 * checks, copies or transforms data itself.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.SbxxpzFlzlDao;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 申报表信息配置Dao层接口实现类(分类资料申报)
 *
 */
public class SbxxpzFlzlDaoImpl extends SqlMapClientDaoSupport implements
		SbxxpzFlzlDao {
	
	/**
	 * Every statement in this class runs through this template and is picked by the string id
	 * given as the first argument, so renaming an id in the SQL map breaks the matching method.
	 */
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	private SbxxpzFlzlDaoImpl(){}
	
	/* (non-Javadoc)
	 * @see com.mitetia.etax.biz.sb.dao.SbxxpzFlzlDao#addSbxxPzFlzl(com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl)
	 * 新增分类资料申报配置信息
	 * @param   	 sbxx 申报配置信息
	 * @return 始终为true
	 */
	public boolean addSbxxPzFlzl(Sbxx_pz_flzl sbxx) {
		sqlClient.insert("addSbxx_pz_flzl", sbxx);
		// True is returned whenever the insert call returns; a database failure reaches the caller
		// as an exception from the template, never as false.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.mitetia.etax.biz.sb.dao.SbxxpzFlzlDao#querySbxxPzFlzl(com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl)
	 * 查询分类资料申报配置信息
	 * @param    sbxx 申报配置信息查询条件
	 */
	public List<Sbxx_pz_flzl> querySbxxPzFlzl(Sbxx_pz_flzl sbxx) {
		return sqlClient.queryForList("querySbxxPzFlzl",sbxx);
	}

	/* (non-Javadoc)
	 * @see com.mitetia.etax.biz.sb.dao.SbxxpzFlzlDao#updateSbxxPzFlzl(com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl)
	 * 修改分类资料申报配置信息
	 * @param  sbxx 申报配置信息
	 * @return 始终为true
	 */
	public boolean updateSbxxPzFlzl(Sbxx_pz_flzl sbxx) {
		sqlClient.update("updateSbxx_pz_flzl",sbxx);
		return true;
	}
	
	/**
	 * 查询模板关联的分类资料管理信息
	 * @param dzbdbm 电子表单编码
	 */
	public List<Sbxx_pz_flzl> queryDzbdflzlgl(String dzbdbm) {
	    // queryForList gives an empty list, not null, when no row matches dzbdbm.
	    return sqlClient.queryForList("queryDzbdflzlgl",dzbdbm);
	}

}
