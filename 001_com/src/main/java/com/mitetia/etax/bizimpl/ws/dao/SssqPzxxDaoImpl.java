/*
 * Reads, inserts, updates and deletes SssqPzxx rows through named SQL map statements. Each write
 * method returns true as soon as the template call comes back. Affected-row counts are ignored,
 * and a data-access exception reaches the caller instead of producing false.
 */
package com.mitetia.etax.bizimpl.ws.dao;

import com.mitetia.etax.biz.ws.dao.SssqPzxxDao;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SssqPzxxDaoImpl extends SqlMapClientDaoSupport implements SssqPzxxDao {
    private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

    private SssqPzxxDaoImpl() {
    }

    @Override
    public SssqPzxx queryZcByClause(SssqPzxx sssqpzxx) {
        // Returns null when no row matches the clause object.
        return (SssqPzxx) sqlClient.queryForObject("queryZcByClause", sssqpzxx);
    }

    @Override
    public boolean addSssqPzxx(SssqPzxx sssqpzxx) {
        sqlClient.insert("addSssqPzxx", sssqpzxx);
        return true;
    }

    @Override
    public boolean updateSssqPzxxByClause(SssqPzxx sssqPzxx) {
        sqlClient.delete("updateSssqPzxxByClause", sssqPzxx);
        return true;
    }

    @Override
    public boolean updateSssqPzxxWjmByUuid(SssqPzxx sssqpzxx) {
        sqlClient.delete("updateSssqPzxxWjmByUuid", sssqpzxx);
        return true;
    }

    @Override
    public boolean deleteSssqPzxx(SssqZb sssqZb) {
        sqlClient.delete("deleteSssqPzxx", sssqZb);
        return true;
    }
}
