/*
 * Implements YhglService by handing each call and its YhglYhxxInfoVO argument straight to the
 * injected YhglDao. It returns the DAO's list or boolean unchanged and adds no checks of its own.
 */
package com.mitetia.etax.bizimpl.yhgl.service;

import com.mitetia.etax.biz.yhgl.dao.YhglDao;
import com.mitetia.etax.biz.yhgl.service.YhglService;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;

import java.util.List;

/**   
 * 
 * @Description: 用户管理serviceImpl
 *     
 */
public class YhglServiceImpl implements YhglService{

	/**
	 * Starts null and is set only by setYhglDao, which must run before any service method, or each
	 * call throws NullPointerException.
	 */
	private YhglDao yhglDao;
	
	@Override
	public List<YhglYhxxInfoVO> queryYhglYhxx(YhglYhxxInfoVO yhxx) {
		return yhglDao.queryYhglYhxx(yhxx);		
	}

	@Override
	public boolean addYhxx(YhglYhxxInfoVO yhxx) {
		return yhglDao.saveYhxx(yhxx);
	}

	@Override
	public boolean updateYhxx(YhglYhxxInfoVO yhxx) {
		return yhglDao.updateYhxx(yhxx);
	}

	@Override
	public boolean delYhxxByYhbh(YhglYhxxInfoVO yhxx) {
		return yhglDao.deleteYhxxByYhbh(yhxx);
	}


	public YhglDao getYhglDao() {
		return yhglDao;
	}

	public void setYhglDao(YhglDao yhglDao) {
		this.yhglDao = yhglDao;
	}

    @Override
    public boolean queryexistemail(YhglYhxxInfoVO yhxx) {
        return yhglDao.queryexistemail(yhxx);
    }

    @Override
    public boolean queryaddemail(YhglYhxxInfoVO yhxx) {
        return yhglDao.queryaddemail(yhxx);
    }

}
