/*
 * Looks up one DzbdSssxPz record for the given code through the queryDzbdBmByClause statement. The
 * result is null when no row matches, and iBATIS throws if several rows do.
 */
package com.mitetia.etax.bizimpl.ws.dao;

import com.mitetia.etax.biz.ws.dao.DzbdSssxPzDao;
import com.mitetia.etax.bizimpl.ws.model.DzbdSssxPz;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class DzbdSssxPzDaoImpl extends SqlMapClientDaoSupport implements DzbdSssxPzDao {
    private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

    private DzbdSssxPzDaoImpl() {
    }

    public DzbdSssxPz queryDzbdSssx(String glbm) {
        return (DzbdSssxPz) sqlClient.queryForObject("queryDzbdBmByClause", glbm);
    }

}
