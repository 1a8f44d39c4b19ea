/*
 * Runs three read-only mapped statements. One turns a map of parameters into a single string; the
 * other two each turn one string code into a list of strings.
 */
package com.mitetia.etax.bizimpl.ws.dao;

import com.mitetia.etax.biz.ws.dao.SssqCxmpfmseDao;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SssqCxmpfmseDaoImpl extends SqlMapClientDaoSupport implements SssqCxmpfmseDao {
    private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

    private SssqCxmpfmseDaoImpl() {

    }

    @Override
    public String queryMpfmse(Map xzchztdxx) {
        // Raw Map parameter: the keys it must hold are set by the queryMpfmse statement, and the
        // single-column result is cast to String.
        return (String) sqlClient.queryForObject("queryMpfmse", xzchztdxx);
    }

    @Override
    public List<String> queryXzqhxq(String xzqhds) {
        return sqlClient.queryForList("queryXzqhxq", xzqhds);
    }

    @Override
    public List<String> queryQddzgjg(String xzqhxq) {
        return sqlClient.queryForList("queryQddzgjg", xzqhxq);
    }
}
