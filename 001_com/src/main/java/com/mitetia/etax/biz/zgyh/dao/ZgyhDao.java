package com.mitetia.etax.biz.zgyh.dao;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.zgyh.model.XsyhInfoVO;
import com.mitetia.etax.bizimpl.zgyh.model.YhglInfoVO;

import java.util.List;
import java.util.Map;

/**
 * 征管优惠Dao
 */
public interface ZgyhDao {
	/**
	 * 税种匹配查询返回所有税种
	 */
	public List<YhglInfoVO> querySzList(Map<String,Object> map);
	
	/**
	 * 输入内容查询减免税备案下拉列表
	 * @param yhglInfoVO
	 * @return
	 */
	public List<String> queryYxsyhxx(YhglInfoVO yhglInfoVO);

	/**
	 * 输入内容查询日等征管下拉列表
	 * @param yhglInfoVO
	 * @return
	 */
	public List<String> queryYrdzgxx(YhglInfoVO yhglInfoVO);

	/**
	 * 判断减免税优惠参数表是否为空
	 */
	public boolean isYhxxEmpty();

	/**
	 * 页面回车输入查询
	 * @param yhglInfoVO
	 * @return
	 */
	public List<XsyhInfoVO> queryYxsyhxq(YhglInfoVO yhglInfoVO);

	/**
	 * 添加减免税优惠参数
	 * @param params
	 * @return
	 */
	public boolean insertJmsSpjg(List<Map<String, String>> params);
	
	/**
	 * Looks up matching NsrzhYwgnmkdy rows using the string conditions in the map.
	 */
	public List<NsrzhYwgnmkdy> queryYbsx(Map<String,String> map);
}
