/*
 * Answers code-table lookups. Each method passes a string-keyed parameter map to one named SQL map
 * statement and returns the mapped CodeVo rows. The keys each map must carry are set by the
 * statement, not checked here.
 */
package com.mitetia.etax.bizimpl.ws.dao;

import com.mitetia.etax.biz.ws.dao.WsCodeTableDao;
import com.mitetia.etax.bizimpl.ws.model.CodeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 代码表查询
 */
public class WsCodeTableDaoImpl extends SqlMapClientDaoSupport implements WsCodeTableDao {
    private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

    private WsCodeTableDaoImpl() {

    }

    @Override
    public ArrayList<CodeVo> queryZsxmByDjxh(Map<String, String> param) {
        // Declared to return ArrayList, so the template's List is cast; the other methods hand it
        // back as List.
        return (ArrayList<CodeVo>) sqlClient.queryForList("queryZsxmByDjxh", param);
    }

    @Override
    public List<CodeVo> queryJdxzByXzqhsz(Map<String, String> param) {
        return sqlClient.queryForList("queryJdxzByXzqhsz", param);
    }

    @Override
    public List<CodeVo> queryPzjgListByCityCode(Map<String, String> param) {
        return sqlClient.queryForList("queryPzjgListByCityCode", param);
    }

    @Override
    public List<CodeVo> querySwjgByXzqhsz(Map<String, String> param) {
        return sqlClient.queryForList("querySwjgByXzqhsz", param);
    }

    @Override
    public List<CodeVo> queryZgswjByZgsws(Map<String, String> param) {
        return sqlClient.queryForList("queryZgswjByZgsws", param);
    }
}
