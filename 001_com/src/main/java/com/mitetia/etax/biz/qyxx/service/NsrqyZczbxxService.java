package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZFZCZBXX;

import java.util.List;

/**
 * 纳税人注册资本信息查询接口
 */
public interface NsrqyZczbxxService {
    
    /**
     * 纳税人注册资本信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    List<NSRST_ZFZCZBXX> queryNsrzczbxx(DJ_NSRJBXX nsrjbxx);

}
