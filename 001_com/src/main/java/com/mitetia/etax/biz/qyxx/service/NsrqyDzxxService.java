package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TDZXX;

import java.util.List;

/**
 * 纳税人注册地址信息查询接口
 */
public interface NsrqyDzxxService {
    
    /**
     * 纳税人地址信息基础信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    List<NSRST_TDZXX> queryNsrdzxx(DJ_NSRJBXX nsrjbxx);

}
