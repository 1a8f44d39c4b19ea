package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZJGXX;

/**
 * 纳税人总机构信息查询接口
 */
public interface NsrqyZjgxxService {
    
    /**
     * 查询纳税人总机构信息
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    NSRST_ZJGXX queryNsrzjgxx(DJ_NSRJBXX nsrjbxx);

}
