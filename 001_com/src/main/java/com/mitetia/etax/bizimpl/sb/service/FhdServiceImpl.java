/*
 * Reads 分户单 data through FhdDao: queryfhdsl and queryswjgdm each pass the caller's map to the
 * matching DAO method and return its list. A RuntimeException from the DAO is logged with its
 * message and replaced by a new RuntimeException, so the caller sees the failure but not the
 * original message.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.FhdDao;
import com.mitetia.etax.biz.sb.service.FhdService;
import com.mitetia.etax.bizimpl.sb.model.FhdsbVO;
import com.mitetia.etax.bizimpl.sb.model.SwjgVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class FhdServiceImpl implements FhdService{

	/**
	 * 日志对象
	 */
	private static Logger logger = Logger.getLogger(FhdServiceImpl.class);

	
	private FhdDao fhdDao;
	
	/**
	 * 服务层set方法
	 * 
	 * @param fhdDao
	 *            the fhdDao to set
	 */
	public void setFhdDao(FhdDao fhdDao) {
		this.fhdDao = fhdDao;
	}

	
	@Override
	public List<FhdsbVO> queryfhdsl(Map map){
		// Only the DAO result is returned; this empty list is overwritten on success and discarded
		// when the call throws.
		List<FhdsbVO> rsList = new ArrayList();
		try {
			rsList = fhdDao.getfhdsl(map);
		} catch (RuntimeException e) {
			logger.info("FhdServiceImpl类：queryfhdsl()方法异常----"+ e.getMessage());
			throw new RuntimeException();
		}
		return rsList;
	}

    @Override
    public List<SwjgVO> queryswjgdm(Map map) {
        List<SwjgVO> rsList = new ArrayList();
        try {
            rsList = fhdDao.getswjgdm(map);
        } catch (RuntimeException e) {
            logger.info("FhdServiceImpl类：queryswjgdm()方法异常----"+ e.getMessage());
            throw new RuntimeException();
        }
        return rsList;
    }
}
