package com.mitetia.etax.biz.xxwh.service;

import com.mitetia.etax.bizimpl.xxwh.model.GjdqVO;
import com.mitetia.etax.bizimpl.xxwh.model.PzsdfsVO;
import com.mitetia.etax.bizimpl.xxwh.model.RzztVO;
import com.mitetia.etax.bizimpl.xxwh.model.XlVO;
import com.mitetia.etax.bizimpl.xxwh.model.YgfsVO;
import com.mitetia.etax.bizimpl.xxwh.model.YglxVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZjlxVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZwVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZyVO;
import com.mitetia.etp.gui.model.YgxxVO;

import java.util.List;

/**
 * 信息维护
 */
public interface XxwhService {

	//查询员工信息
	List<YgxxVO> queryYgxx(YgxxVO ygxxVO);
	
	/**
	 * 查询国内员工信息
	 * @param ygxxVO
	 * @return
	 */
	List<YgxxVO> queryGnYgxx(YgxxVO ygxxVO);
	
	/**
	 * 查询国外员工信息
	 * @param ygxxVO
	 * @return
	 */
	List<YgxxVO> queryGwYgxx(YgxxVO ygxxVO);
	
	/**
	 * 查询国外员工信息
	 * @param ygxxVO
	 * @return
	 */
	List<YgxxVO> queryGsGnYgxx(YgxxVO ygxxVO);
	
	/**
	 * 查询国外员工信息
	 * @param ygxxVO
	 * @return
	 */
	List<YgxxVO> queryGsGwYgxx(YgxxVO ygxxVO);
	
	/**
	 * 修改员工信息
	 * @param ygxxVO
	 * @return
	 */
	boolean updateYgxx(YgxxVO ygxxVO);
	
	/**
	 * 批量转换多个bean
	 */
	List<Integer> insertYgxxByList(List<YgxxVO> list);
	
	/**
	 * 查询国家地区
	 * @return
	 */
	List<GjdqVO> queryGjdq();
	/**
	 * 查询职务信息
	 * @return
	 */
	List<ZwVO> queryZw();
	
	/**
	 * 查询专业
	 * @return
	 */
	List<ZyVO> queryZy();
	
	/**
	 * 查询任职状态
	 * @return
	 */
	List<RzztVO> queryRzzt();
	
	/**
	 * 查询证件类型
	 * @return
	 */
	List<ZjlxVO> queryZjlx();
	
	/**
	 * 查询学历
	 * @return
	 */
	List<XlVO> queryXl();
	
	/**
	 * 查询员工类型
	 * @return
	 */
	List<YglxVO> queryYglx();
	
	/**
	 * 查询用工方式
	 * @return
	 */
	List<YgfsVO> queryYgfs();
	
	/**
	 * 查询配置首地方式
	 * @return
	 */
	List<PzsdfsVO> queryPzsdfs();
	
}
