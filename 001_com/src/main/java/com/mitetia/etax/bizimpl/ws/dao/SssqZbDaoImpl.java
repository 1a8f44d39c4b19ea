/*
 * Persists SssqZb records and reads Zqrl rows through named SQL map statements. Most methods are a
 * single template call. addOrUpdateSssqZb instead runs a count query and then either an update or
 * an insert inside one batched callback. It reports failure as false rather than throwing.
 */
package com.mitetia.etax.bizimpl.ws.dao;

import com.mitetia.etax.biz.ws.dao.SssqZbDao;
import com.mitetia.etax.bizimpl.sfzh.model.Zqrl;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 申请数据,主表
 */
public class SssqZbDaoImpl extends SqlMapClientDaoSupport implements SssqZbDao {
    private static Logger logger = Logger.getLogger(SssqZbDaoImpl.class);
    private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

    private SssqZbDaoImpl() {
    }

    @Override
    public List<SssqZb> querySssqZbByClauseAsList(SssqZb sssqZb) {
        return sqlClient.queryForList("querySssqZbByClauseAsList", sssqZb);
    }

    @Override
    public boolean addSssqZb(SssqZb sssqZb) {
        sqlClient.insert("addSssqZb", sssqZb);
        return true;
    }

    @Override
    public boolean updateSssqZbBySssqUuid(SssqZb sssqZb) {
        sqlClient.update("updateSssqZbBySssqUuid", sssqZb);
        return true;
    }

    @Override
    public List<SssqZb> queryForSjtbAsList(SssqZb sssqZb) {
        return sqlClient.queryForList("queryForSjtbAsList", sssqZb);
    }

    @Override
    public boolean updateSssqZb(SssqZb sssqZb) {
        sqlClient.update("updateSssqZb", sssqZb);
        return true;
    }

    @Override
    public boolean addOrUpdateSssqZb(final SssqZb sssqZb) {
        boolean res = true;
        try {
            sqlClient.<Object> execute(new SqlMapClientCallback<Object>() {
                @Override
                public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
                    // Batch mode queues the following insert or update until executeBatch, while
                    // the count query still runs at once so its result can choose the branch.
                    exec.startBatch();

                    Integer in = (Integer) exec.queryForObject("querySssqZbNum", sssqZb);
                    // Exactly one existing row leads to the update statement. A null, zero or
                    // larger count inserts; for example, a count of 2 also takes the insert
                    // branch.
                    if (in != null && in == 1) {
                        exec.update("updateSssqZbBySssqLsh", sssqZb);
                    } else {
                        exec.insert("insertSssqZb", sssqZb);
                    }
                    // The callback's return value is discarded; the method reports only whether an
                    // exception occurred.
                    return exec.executeBatch();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("addOrUpdateSssqZb error: " + e.getMessage());
            // Any exception, including one from the batch, yields false after logging, and the
            // caller gets no exception.
            res = false;
        }
        return res;
    }

    @Override
    public boolean deleteSssqZb(SssqZb sssqZb) {
        boolean res = true;
        // Exceptions from delete are not caught here, so true means only that the call returned.
        sqlClient.delete("deleteSssqZb", sssqZb);
        return res;
    }

    @Override
    public List<Zqrl> queryZqrlAsList() throws Exception {
        // No parameter: returns every row the queryZqrlAsList statement selects.
        return sqlClient.queryForList("queryZqrlAsList");
    }

    @Override
    public String queryZqrl(String yf) throws Exception {
        return (String) sqlClient.queryForObject("queryZqrlByYf", yf);
    }
}
