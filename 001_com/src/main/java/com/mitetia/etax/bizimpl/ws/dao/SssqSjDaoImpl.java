/*
 * Stores and reads SssqSj rows through named SQL map statements. Every statement except the delete
 * takes an SssqSj object, so the mapped SQL picks the properties it needs. Single-row reads return
 * null when nothing matches and list reads return an empty list. Write methods return true once
 * the call returns, leaving exceptions to the caller.
 */
package com.mitetia.etax.bizimpl.ws.dao;

import com.mitetia.etax.biz.ws.dao.SssqSjDao;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SssqSjDaoImpl extends SqlMapClientDaoSupport implements SssqSjDao {
    private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

    private SssqSjDaoImpl() {

    }

    @Override
    public boolean addSssqSj(SssqSj sssqSj) {
        sqlClient.insert("addSssqSj", sssqSj);
        return true;
    }

    @Override
    public SssqSj querySssqSj(SssqSj sssqSj) {
        return (SssqSj) sqlClient.queryForObject("querySssqSj", sssqSj);
    }

    @Override
    public boolean updateSssqSjByClause(SssqSj sssqSj) {
        sqlClient.update("updateSssqSjByClause", sssqSj);
        return true;
    }

    @Override
    public SssqSj querySssqSjBySssqUuidAndSjfssj(SssqSj sssqSj) {
        // Uses a separate statement from querySssqSj; like it, more than one matching row makes
        // queryForObject throw.
        return (SssqSj) sqlClient.queryForObject("querySssqSjBySssqUuidAndSjfssj", sssqSj);
    }

    @Override
    public boolean updateSssqSjSqztDmByClause(SssqSj sssqSj) {
        sqlClient.update("updateSssqSjSqztDmByClause", sssqSj);
        return true;
    }

    @Override
    public boolean deleteSssqSj(SssqZb sssqZb) {
        sqlClient.delete("deleteSssqSj", sssqZb);
        return true;
    }

    @Override
    public SssqPzxx queryBzPzByDzbm(SssqSj sssqSj) {
        // Reads an SssqPzxx record, not an SssqSj, using the SssqSj object only as the query
        // parameter.
        return (SssqPzxx) sqlClient.queryForObject("queryBzPzByDzbm", sssqSj);
    }

    @Override
    public List<SssqSj> querySssqSjByDzbm(SssqSj sssqSj) {
        // Returns every matching row, or an empty list when none match.
        return sqlClient.queryForList("querySssqSjByDzbm", sssqSj);
    }

}
