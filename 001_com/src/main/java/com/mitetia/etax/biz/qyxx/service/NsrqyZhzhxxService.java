package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZHZHXX;

import java.util.List;

/**
 * 纳税人账户账号信息查询接口
 */
public interface NsrqyZhzhxxService {
    
    /**
     * 纳税人账户账号信息基础信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    List<NSRST_ZHZHXX> queryNsrzhzhxx(DJ_NSRJBXX nsrjbxx);

    /**
     * Looks up one account record from an NSRST_ZHZHXX used as the key, where the other methods
     * list every account of a taxpayer.
     */
    NSRST_ZHZHXX queryByIdNsrzhzhxx(NSRST_ZHZHXX zhzhxx);

    /**
     * 纳税人账户账号变更信息基础信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    List<NSRST_ZHZHXX> queryNsrzhzhxxByDjxh(DJ_NSRJBXX nsrjbxx);
    
}
