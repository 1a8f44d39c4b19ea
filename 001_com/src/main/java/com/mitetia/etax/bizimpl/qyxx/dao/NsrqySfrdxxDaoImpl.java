/*
 * Reads NSRST_SFZRDHZXXB rows with two iBATIS list statements. One is keyed by a DJ_NSRJBXX and
 * the other by an NSRST_SFZRDHZXXB, and both lists are returned unchanged.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqySfrdxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_SFZRDHZXXB;

import java.util.List;

public class NsrqySfrdxxDaoImpl  extends BaseDao implements NsrqySfrdxxDao {
    private static final String SQL_GETNSRSFRDXX = "getNsrsfrdxx";
    private static final String SQL_GETNSRByIdSFRDXX = "getNsrBYIdsfrdxx";
    @Override
    public List<NSRST_SFZRDHZXXB> getNsrsfrdxx(DJ_NSRJBXX nsrjbxx) {
        return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRSFRDXX, nsrjbxx);
    }

    /**
     * It passes the NSRST_SFZRDHZXXB to getNsrBYIdsfrdxx and still returns a list, so callers must
     * handle zero or several matches.
     */
    @Override
    public List<NSRST_SFZRDHZXXB> getNsrsByIdfrdxx(NSRST_SFZRDHZXXB nsrsfrdxx) {
        return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRByIdSFRDXX, nsrsfrdxx);
    }
}
