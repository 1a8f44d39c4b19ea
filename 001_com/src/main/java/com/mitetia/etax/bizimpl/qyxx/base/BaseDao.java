/*
 * Base class for the iBATIS DAOs. Spring autowires a SqlMapClient into setSqlMapClientBase, which
 * hands it to SqlMapClientDaoSupport so subclasses can use getSqlMapClientTemplate().
 */
package com.mitetia.etax.bizimpl.qyxx.base;

import com.ibatis.sqlmap.client.SqlMapClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class BaseDao extends SqlMapClientDaoSupport {

	/**
	 * 注入SqlMapClient
	 * @param sqlMap
	 */
	@Autowired
    public void setSqlMapClientBase(SqlMapClient sqlMap) {
        super.setSqlMapClient(sqlMap);
    }

}
