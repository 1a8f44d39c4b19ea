/*
 * Wraps the injected NsrqySfrdxxDao, which returns lists of NSRST_SFZRDHZXXB records, either for a
 * DJ_NSRJBXX or for an example NSRST_SFZRDHZXXB. The DAO must be set through the setter before
 * either query runs. Each query logs any exception from the DAO and rethrows it as a bare
 * RuntimeException.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqySfrdxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqySfrdxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_SFZRDHZXXB;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 纳税人税费种认定信息service实现类
 * 
 * 
 */
public class NsrqySfrdxxServiceImpl implements NsrqySfrdxxService {
	private static Logger logger = Logger
			.getLogger(NsrqySfrdxxServiceImpl.class);

	private NsrqySfrdxxDao nsrqySfrdxxDao;

	@Override
	public List<NSRST_SFZRDHZXXB> queryNsrsfrdxx(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_SFZRDHZXXB> nsrsfrdxxlist = null;

		// Fills gsdjxh from djxh when it is null, changing the caller's object, so the DAO
		// receives a gsdjxh whenever djxh is set.
		if (nsrjbxx.getGsdjxh() == null) {
			nsrjbxx.setGsdjxh(nsrjbxx.getDjxh());
		}
		try {
			nsrsfrdxxlist = this.nsrqySfrdxxDao.getNsrsfrdxx(nsrjbxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqySfzrdxxServiceImpl，方法：queryNsrsfrdxx，原因："
					+ ce.getMessage());
			// The original exception is not attached, so its message survives only in the log line
			// above.
			throw new RuntimeException();
		}

		return nsrsfrdxxlist;
	}

	/**
	 * @param nsrqySfrdxxDao
	 *            the nsrqySfrdxxDao to set
	 */
	public void setNsrqySfrdxxDao(NsrqySfrdxxDao nsrqySfrdxxDao) {
		this.nsrqySfrdxxDao = nsrqySfrdxxDao;
	}

	@Override
	public List<NSRST_SFZRDHZXXB> queryNsrsByIdfrdxx(NSRST_SFZRDHZXXB nsrsfrdxx) {
		List<NSRST_SFZRDHZXXB> nsrsfrdxxlist = null;

		try {
			nsrsfrdxxlist = this.nsrqySfrdxxDao.getNsrsByIdfrdxx(nsrsfrdxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqySfzrdxxServiceImpl，方法：queryNsrsByIdfrdxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}

		return nsrsfrdxxlist;
	}

}
