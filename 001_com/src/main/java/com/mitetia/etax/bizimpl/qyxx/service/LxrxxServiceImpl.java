/*
 * Service over LxrxxDao for contact-person records; setLxrxxDao must be called before any other
 * method. The query path gives each row a 1-based sequence id and fills display labels from the
 * marriage and status codes. The save path inserts records one at a time, skipping any the DAO
 * reports as already present, and returns counts. The remaining methods pass straight through to
 * the DAO, and their exceptions propagate.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.LxrxxDao;
import com.mitetia.etax.biz.qyxx.service.LxrxxService;
import com.mitetia.etax.bizimpl.qyxx.model.LxrInfoVO;
import com.mitetia.etax.bizimpl.qyxx.model.XbVO;
import com.mitetia.etax.bizimpl.xxwh.model.YglxVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class LxrxxServiceImpl implements LxrxxService {

	private static Logger logger = Logger.getLogger(LxrxxServiceImpl.class);
	private LxrxxDao lxrxxDao;

	// 对纳税人联系人的多条件查询
	@Override
	public List<LxrInfoVO> queryLxrxx(LxrInfoVO lxrxx) {
		// The caller gets this empty list if the DAO throws. If the DAO returns null, the variable
		// is overwritten with null and the method returns null, so callers may see either.
		List<LxrInfoVO> lxrxxs = new ArrayList<LxrInfoVO>();
		try {
			lxrxxs = this.lxrxxDao.queryLxrxx( lxrxx);

			if (lxrxxs != null) {
				for (int i = 0; i < lxrxxs.size(); i++) {
					// Ids follow the DAO's row order, so the third row gets id 3. Ids are
					// recomputed on every query and are not stable across calls.
					lxrxxs.get(i).setId(i + 1);
					// Codes other than "1" or "2", including null, leave the label fields
					// unchanged; the same rule applies to the status code below.
					if ("1".equals(lxrxxs.get(i).getHyzk())) {
						lxrxxs.get(i).setHyzkmc("已婚");
					} else if ("2".equals(lxrxxs.get(i).getHyzk())) {
						lxrxxs.get(i).setHyzkmc("未婚");
					}
					if ("1".equals(lxrxxs.get(i).getRyzt())) {
						lxrxxs.get(i).setRyztmc("正常");
					} else if ("2".equals(lxrxxs.get(i).getRyzt())) {
						lxrxxs.get(i).setRyztmc("作废");
					}
				}

				return lxrxxs;
			}
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.qyxx.service.LxrxxServiceImpl"
					+ " 方法：queryLxrxx " + "原因：" + e.getMessage());
		}
		return lxrxxs;
	}

	// 联系人信息保存至数据库
	@Override
	public List<Integer> saveLxrxx(List<LxrInfoVO> lxrxxs) {

		List<Integer> counts = new ArrayList<Integer>();
		// This line is outside the try, so a null list throws NullPointerException to the caller
		// instead of being logged.
		Integer totalNum = lxrxxs.size();
		Integer succNum = 0;
		Integer mutipleNum = 0;
		try {
			for (LxrInfoVO ygxx : lxrxxs) {
				// The existence check runs before each insert. Each record is wrapped in a
				// one-element list because the DAO's save takes a list.
				if (!lxrxxDao.queryLxrxxByYgzj(ygxx)) {
					List<LxrInfoVO> temp = new ArrayList<LxrInfoVO>();
					temp.add(ygxx);
					lxrxxDao.saveLxrxx(temp);
					succNum = succNum + 1;
				} else {
					mutipleNum = mutipleNum + 1;
				}
			}
		} catch (Exception e) {
			// The first exception stops the loop, and the counts then cover only records handled
			// before it. For example, with 5 records, 2 saved and 1 duplicate before a failure on
			// the 4th, the result is [5, 2, 1].
			logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl"
					+ " 方法：insertYgxxByList " + "原因：" + e.getMessage());
		}
		// Result order is total, saved, duplicates. Total minus the other two is the number of
		// records not processed because of an exception.
		counts.add(totalNum);
		counts.add(succNum);
		counts.add(mutipleNum);
		return counts;
	}
	
	@Override
	public boolean updateLxrxx(LxrInfoVO lxrxx){
		return lxrxxDao.updateLxrxx(lxrxx);
	}
	
	@Override
	public boolean deleteLxrByYhbh(LxrInfoVO lxrxx){
		return lxrxxDao.deleteLxrByYhbh(lxrxx);
	}
	
	
	@Override
	public List<XbVO> queryXb(){
		return lxrxxDao.queryXb();
	}
	
	@Override
	public List<YglxVO> queryRylx(){
		return lxrxxDao.queryRylx();
	}
	
	
	
	/**
	 * 判断邮箱是否存在
	 * @param email
	 * @return
	 */
	@Override
	public boolean isEmailExists(String email){
		
		return lxrxxDao.isEmailExists(email);
	}

	public LxrxxDao getLxrxxDao() {
		return lxrxxDao;
	}

	public void setLxrxxDao(LxrxxDao lxrxxDao) {
		this.lxrxxDao = lxrxxDao;
	}



}
