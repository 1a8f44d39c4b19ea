package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_HYXX;

import java.util.List;

/**
 * 纳税人行业信息查询接口
 */
public interface NsrqyHyxxService {

    /**
     * 纳税人行业信息基础信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    List<NSRST_HYXX> queryNsrhyxx(DJ_NSRJBXX nsrjbxx);

}
