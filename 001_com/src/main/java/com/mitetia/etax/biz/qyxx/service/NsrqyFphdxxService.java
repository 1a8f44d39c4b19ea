/*
 * Declares one lookup that returns NSRST_FPFZHDXX records for a DJ_NSRJBXX.
 */
package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FPFZHDXX;

import java.util.List;

public interface NsrqyFphdxxService {

	List<NSRST_FPFZHDXX> queryNsrfpxx(DJ_NSRJBXX djxh);
	
}
