package com.mitetia.etax.biz.yhgl.service;

import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;

import java.util.List;

/**
 * 用户管理Service
 */
public interface YhglService {

	/**
	 * 查询用户信息List
	 */
	public List<YhglYhxxInfoVO> queryYhglYhxx(YhglYhxxInfoVO paramVo);

	/**
	 * 保存用户信息
	 */
	public boolean addYhxx(YhglYhxxInfoVO paramVo);
	
	/**
	 * 更新用户信息
	 */
	public boolean updateYhxx(YhglYhxxInfoVO paramVo);

	/**
	 * 删除用户信息
	 */
	public boolean delYhxxByYhbh(YhglYhxxInfoVO paramVo);

	/**
	 * 判断邮箱是否已存在于当前用户中 true:已存在 false:不存在
	 */
	public boolean queryexistemail(YhglYhxxInfoVO paramVo);
	
	/**
	 * 判断邮箱是否已存在于所有用户中
	 */
	public boolean queryaddemail(YhglYhxxInfoVO paramVo);
}
