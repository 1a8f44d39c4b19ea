/*
 * Fetches a single Ssjmba record keyed by a matter code via querySsjmbaBySssxDm. It returns null
 * when no row matches, and iBATIS raises an error if the statement yields more than one row.
 */
package com.mitetia.etax.bizimpl.ws.dao;

import com.mitetia.etax.biz.ws.dao.SsjmbaDao;
import com.mitetia.etax.bizimpl.ws.model.Ssjmba;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SsjmbaDaoImpl extends SqlMapClientDaoSupport implements SsjmbaDao {
    private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

    private SsjmbaDaoImpl() {
    }

    @Override
    public Ssjmba querySsjmbaBySssxDm(String sssx_dm) {
        return (Ssjmba) sqlClient.queryForObject("querySsjmbaBySssxDm", sssx_dm);
    }

}
