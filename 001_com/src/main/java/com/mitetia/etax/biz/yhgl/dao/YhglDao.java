package com.mitetia.etax.biz.yhgl.dao;

import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;

import java.util.List;

/**
 * 用户管理Dao
 */
public interface YhglDao {

	/**
	 * 查询用户管理页面信息
	 */
	public List<YhglYhxxInfoVO> queryYhglYhxx(YhglYhxxInfoVO paramVo);

	/**
	 * 保存用户信息
	 */
	public boolean saveYhxx(YhglYhxxInfoVO paramVo);

	/**
	 * 更新用户信息
	 */
	public boolean updateYhxx(YhglYhxxInfoVO paramVo);

	/**
	 * 删除用户信息
	 */
	public boolean deleteYhxxByYhbh(YhglYhxxInfoVO paramVo);

	/**
	 * 判断邮箱是否存在 true:存在
	 */
	public boolean queryexistemail(YhglYhxxInfoVO paramVo);
	
	/**
	 * 判断邮箱是否可添加
	 */
	public boolean queryaddemail(YhglYhxxInfoVO paramVo);
}
