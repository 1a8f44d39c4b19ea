/*
 * Declares two queries that return NSRST_SFZRDHZXXB lists.
 */
package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_SFZRDHZXXB;

import java.util.List;

/**
 * 纳税人税费种认定信息查询接口
 */
public interface NsrqySfrdxxService {
    

    /**
     * 纳税人税费种认定信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
     List<NSRST_SFZRDHZXXB> queryNsrsfrdxx(DJ_NSRJBXX nsrjbxx);

     
    /**
     * This query is keyed by an NSRST_SFZRDHZXXB rather than a DJ_NSRJBXX, yet it still returns a
     * list that may hold several records.
     */
    List<NSRST_SFZRDHZXXB> queryNsrsByIdfrdxx(
                             NSRST_SFZRDHZXXB queryNsrsByIdfrdxx);

}
