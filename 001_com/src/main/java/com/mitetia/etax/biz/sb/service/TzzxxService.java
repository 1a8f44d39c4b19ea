package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.ScjysdTzz;

import java.util.List;

/**
 * Investor records tied to a filing; the sum query returns the ratio total in a single ScjysdTzz
 * rather than a number.
 */
public interface TzzxxService {

	/**
	 * 根据查询条件查询投资者信息
	 * @param tzzVo
	 * @return
	 */
	public List<ScjysdTzz> queryTzzXXByWhere(ScjysdTzz tzzVo);

	/**
	 * 根据申报流水号查询投资者比例合计
	 * @param tzzvo
	 * @return
	 */
	public ScjysdTzz queryScjysdSum(ScjysdTzz tzzvo);
	
	/**
	 * 根据申报流水号,累计预缴比例查询投资者信息
	 * @param tzzvo
	 * @return
	 */
	public ScjysdTzz queryTzzVoByWhere(ScjysdTzz tzzvo);

	/**
	 * 添加投资者信息
	 * @param tzzvo
	 * @return
	 */
	public boolean addTzzXX(ScjysdTzz tzzvo);

	/**
	 * 修改投资者信息
	 * @param tzzvo
	 * @return
	 */
	public boolean updateTzzXX(ScjysdTzz tzzvo);

	/**
	 * 删除投资者信息
	 * @param tzzvo
	 * @return
	 */
	public boolean deleteTzzXX(ScjysdTzz tzzvo);

	/**
	 * 根据纳税人内部码查询投资者信息
	 * @param vo
	 * @return
	 */
	public List<ScjysdTzz> queryTzzXXByNsrnbm(ScjysdTzz vo);
}
