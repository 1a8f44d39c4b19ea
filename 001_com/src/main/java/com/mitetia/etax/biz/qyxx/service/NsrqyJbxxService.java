package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;

/**
 * 纳税人基本信息查询接口
 */
public interface NsrqyJbxxService {
    
    /**
     * 纳税人基础信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    DJ_NSRJBXX queryNsrjbxx(DJ_NSRJBXX nsrjbxx);
    
    /**
     * 纳税人基本信息地址信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    DJ_NSRJBXX queryNsrjbdzxx(DJ_NSRJBXX nsrjbxx);
    
    /**
     * 纳税人基本信息法人信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    DJ_NSRJBXX queryNsrjbfrxx(DJ_NSRJBXX nsrjbxx);

    /**
     * 纳税人基本信息主管机关信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    DJ_NSRJBXX queryNsrjbzgjgxx(DJ_NSRJBXX nsrjbxx);

    /**
     * 纳税人基本信息账户账号信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    DJ_NSRJBXX queryNsrjbzhzhxx(DJ_NSRJBXX nsrjbxx);

    /**
     *  纳税人基本信息营业开户信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    DJ_NSRJBXX queryNsrjbjkzhxx(DJ_NSRJBXX nsrjbxx);

    /**
     * 纳税人基本信息总管信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    int queryNsrjbzgxx(DJ_NSRJBXX nsrjbxx);

    /**
     * 税务代理相关总管信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    DJ_NSRJBXX querySzsRdxx(DJ_NSRJBXX nsrjbxx);
    
    /**
     * 纳税人基本信息征收机关信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return 纳税人基本信息
     */
    DJ_NSRJBXX queryNsrjbzsjgxx(DJ_NSRJBXX nsrjbxx);

}
