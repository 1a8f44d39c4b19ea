/*
 * Passes each request straight to the injected YhglDao with the same argument and returns the
 * DAO's result unchanged, adding no checks of its own. setYhglDao must run before any business
 * method; otherwise the field is null and each call throws NullPointerException.
 */
package com.mitetia.etax.bizimpl.yhgl.service;

import com.mitetia.etax.biz.yhgl.dao.YhglDao;
import com.mitetia.etax.biz.yhgl.service.YhglService;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhcdVo;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;

import java.util.List;

public class YhglServiceImpl implements YhglService{
	
	private YhglDao yhglDao;

	public List<YhglYhxxInfoVO> queryYhglYhxx(YhglYhxxInfoVO info) {
		return yhglDao.queryYhglYhxx(info);
	}

	/**
	 * Delegates to saveYhxx, so true means the insert raised no exception.
	 */
	public boolean addYhxx(YhglYhxxInfoVO yhxx) {
		return yhglDao.saveYhxx(yhxx);
	}

	public boolean updateYhxx(YhglYhxxInfoVO yhxx) {
		return yhglDao.updateYhxx(yhxx);
	}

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

	public List<YhglYhcdVo> queryYhcdYhxx(YhglYhxxInfoVO info) {
		return yhglDao.queryYhcdYhxx(info);
	}
	
}
