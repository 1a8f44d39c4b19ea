/*
 * Declares a list lookup and a single-record lookup of NSRST_FZJGXX data.
 */
package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FZJGXX;

import java.util.List;

/**
 * 纳税人分支机构信息查询接口
 */
public interface NsrqyFzjgxxService {
    
    /**
     * 纳税人分支机构基础信息查询
     * @param nsrjbxx 纳税人基本信息
     * @return
     */
    List<NSRST_FZJGXX> queryNsrfzjgxx(DJ_NSRJBXX nsrjbxx);

    /**
     * The key fields are passed in an NSRST_FZJGXX, and one NSRST_FZJGXX comes back.
     */
    NSRST_FZJGXX queryByIdNsrfzjgxx(NSRST_FZJGXX fzjgxx);

}
