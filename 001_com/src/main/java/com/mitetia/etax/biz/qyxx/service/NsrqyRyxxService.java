package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_RYXX;

/**
 * 纳税人人员信息查询接口
 */
public interface NsrqyRyxxService {
    
    /**
     * 查询纳税人法定代表人信息
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    NSRST_RYXX queryFddbr(DJ_NSRJBXX nsrjbxx);

}
