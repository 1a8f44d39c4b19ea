/*
 * Maintains SssqPzxxFlzl rows through named SQL map statements. It offers two list queries, one
 * keyed by a filled-in example object and one by a single uuid string, plus insert, update and
 * delete calls. Every write returns true once the template call returns, without looking at the
 * affected-row count. Data-access exceptions are not caught here.
 */
package com.mitetia.etax.bizimpl.ws.dao;

import com.mitetia.etax.biz.ws.dao.SssqPzxxFlzlDao;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;

import java.util.ArrayList;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SssqPzxxFlzlDaoImpl extends SqlMapClientDaoSupport implements SssqPzxxFlzlDao {
    private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

    private SssqPzxxFlzlDaoImpl() {

    }

    @Override
    public ArrayList<SssqPzxxFlzl> queryFlzlByClauseAsList(SssqPzxxFlzl sssqPzxxFlzl) {
        return (ArrayList<SssqPzxxFlzl>) sqlClient.queryForList("queryFlzlByClauseAsList", sssqPzxxFlzl);
    }

    @Override
    public boolean addSssqPzxxFlzl(SssqPzxxFlzl sssqPzxxFlzl) {
        sqlClient.insert("addSssqPzxxFlzl", sssqPzxxFlzl);
        return true;
    }

    @Override
    public boolean deleteFlzlByClause(SssqSj sssqSj) {
        // Takes an SssqSj as the parameter; the statement decides which of its properties select
        // the rows to remove.
        sqlClient.delete("deleteFlzlByClause", sssqSj);
        return true;
    }

    @Override
    public ArrayList<SssqPzxxFlzl> queryZcFlzlByAsList(String sssquuid) {
        return (ArrayList<SssqPzxxFlzl>) sqlClient.queryForList("queryZcFlzlByAsList", sssquuid);
    }

    @Override
    public boolean updateSssqFlzlByClause(SssqPzxxFlzl sssqPzxxFlzl) {
        sqlClient.update("updateSssqFlzlByClause", sssqPzxxFlzl);
        return true;
    }

    @Override
    public boolean updateSssqPzxxFlzlWjmByUuid(SssqPzxxFlzl sssqpzxxflzl) {
        // Goes through the template's update call, so the statement's own where clause decides how
        // many rows change.
        sqlClient.update("updateSssqPzxxFlzlWjmByUuid", sssqpzxxflzl);
        return true;
    }

    @Override
    public boolean deletePzxxFlzl(SssqZb sssqZb) {
        // Parameters come from an SssqZb object rather than the SssqSj used by deleteFlzlByClause.
        sqlClient.delete("deletePzxxFlzl", sssqZb);
        return true;
    }
}
