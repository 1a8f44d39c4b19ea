package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TZFXX;

import java.util.List;

/**
 * 纳税人投资方信息查询接口
 */
public interface NsrqyTzfxxService {
    

    /**
     * 纳税人投资方信息查询-企业投资方
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
     List<NSRST_TZFXX> queryNsrtzfxx(DJ_NSRJBXX nsrjbxx);

     /**
      * 纳税人投资方信息查询-个人投资方
      * @param nsrjbxx 纳税人基本信息
      * @return
      */
      List<NSRST_TZFXX> queryNsrtzfxx2(DJ_NSRJBXX nsrjbxx);

}
