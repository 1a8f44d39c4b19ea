/*
 * Fetches one ZcydJgz record for the given code through the queryZcgzByClause statement. The
 * result is null when no row matches, and iBATIS raises an error if the statement finds several.
 */
package com.mitetia.etax.bizimpl.ws.dao;

import com.mitetia.etax.biz.ws.dao.ZcydJgzDao;
import com.mitetia.etax.bizimpl.ws.model.ZcydJgz;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class ZcydJgzDaoImpl extends SqlMapClientDaoSupport implements ZcydJgzDao {
    private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

    private ZcydJgzDaoImpl() {

    }

    @Override
    public ZcydJgz queryZcgzClause(String glbm) {
        return (ZcydJgz) sqlClient.queryForObject("queryZcgzByClause", glbm);
    }

}
