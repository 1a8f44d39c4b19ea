package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.LxrInfoVO;
import com.mitetia.etax.bizimpl.qyxx.model.XbVO;
import com.mitetia.etax.bizimpl.xxwh.model.YglxVO;

import java.util.List;

/**
 * Contact persons, together with the code lists for gender and staff type.
 */
public interface LxrxxDao {
	/**
	 * Despite its name, paramMap is a LxrInfoVO used as the filter.
	 */
	public List<LxrInfoVO> queryLxrxx(LxrInfoVO paramMap);
	
	/**
	 * Returns the gender options for contact entry.
	 */
	public List<XbVO> queryXb();
	
	/**
	 * 新增联系人信息
	 * 
	 * @param list
	 * @return
	 */
	public boolean saveLxrxx(List<LxrInfoVO> list);
	/**
	 * 判断是否已存在该账号
	 * @param vo
	 * @return
	 */
	public boolean queryLxrxxByYgzj(LxrInfoVO vo);
	/**
	 * update 联系人信息
	 * @param vo
	 * @return
	 */
	public boolean updateLxrxx(LxrInfoVO vo);
	/**
	 * delete 联系人信息
	 * @param vo
	 * @return
	 */
	public boolean deleteLxrByYhbh(LxrInfoVO vo);
	/**
	 * Returns the staff type options.
	 */
	public List<YglxVO> queryRylx();
	/**
	 * 判断邮箱时否存在
	 * @param email
	 * @return
	 */
	public boolean isEmailExists(String email);
}
