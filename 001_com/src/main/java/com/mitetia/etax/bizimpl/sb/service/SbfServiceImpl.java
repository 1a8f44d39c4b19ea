/*
 * Provides code lists and 缴费单位 data for SbfService by forwarding each call to SbfDao and returning
 * the result unchanged. The list queries return SbfDmVO codes, some filtered by sbgljgdm, zsxm or
 * ryztbz. The map-based queries return a name, WbJfdwdjxxVO records or WbJfdwhdxxVO records.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.SbfDao;
import com.mitetia.etax.biz.sb.service.SbfService;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SbfServiceImpl implements SbfService {

	/**
	 * 日志对象
	 */
	private static Logger logger = Logger.getLogger(SbfServiceImpl.class);
	
	
	/**
	 * Set through setSbfDao before use; getSbfDao returns this same instance.
	 */
	private SbfDao sbfDao;
	
	
	public SbfDao getSbfDao() {
		return sbfDao;
	}

	public void setSbfDao(SbfDao sbfDao) {
		this.sbfDao = sbfDao;
	}

	@Override
	public List<SbfDmVO> querySbfBgyy() {

		return sbfDao.querySbfBgyy();
	}

	@Override
	public List<SbfDmVO> querySbfGjxx() {

		return sbfDao.querySbfGjxx();
	}

	@Override
	public List<SbfDmVO> querySbfSfzmlb(String sbgljgdm) {

		return sbfDao.querySbfSfzmlb(sbgljgdm);
	}

	@Override
	public List<SbfDmVO> querySbfHjlb(String sbgljgdm) {
	
		return sbfDao.querySbfHjlb(sbgljgdm);
	}

	@Override
	public List<SbfDmVO> querySbfYgxs(String sbgljgdm) {
		
		return sbfDao.querySbfYgxs(sbgljgdm);
	}

	@Override
	public List<SbfDmVO> querySbfRylb(String zsxm) {
        
		return sbfDao.querySbfRylb(zsxm);
	}

	@Override
	public List<SbfDmVO> querySbfRyzt(String ryztbz) {
		
		return sbfDao.querySbfRyzt(ryztbz);
	}

	@Override
	public String querySbfgljgmc(Map<String, String> map) {
    
		return sbfDao.querySbfgljgmc(map);
	}

	/**
	 * 【功能描述】 ：查询缴费单位信息
	 */
	@Override
	public List<WbJfdwdjxxVO> queryJfdwdjxx(Map<String, String> map) {
		return sbfDao.queryJfdwdjxx(map);
	}

	/**
	 * 【功能描述】 ：查询缴费单位核定信息
	 */
	@Override
	public List<WbJfdwhdxxVO> queryJfdwhdxx(Map<String, Object> map) {
		return sbfDao.queryJfdwhdxx(map);
	}
	/**
	 * 【功能描述】 ：查询费率 核定信息
	 */
	@Override
	public WbJfdwdjxxVO querySbfszsghrd(Map<String, Object> map) {
		return sbfDao.querySbfszsghrd(map);
	}

	@Override
	public List<String> querySbfgncdqx(String swjgdm){
		return sbfDao.querySbfgncdqx(swjgdm);
	}

}
