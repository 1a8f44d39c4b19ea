package com.mitetia.etax.biz.xxwh.dao;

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
 * Data access for employee records, split into domestic, foreign and employment tables, plus
 * lookup code lists.
 */
public interface XxwhDao {

	/**
	 * 查询员工信息
	 * @param ygxxVO
	 * @return
	 */
	List<YgxxVO> queryYgxx(YgxxVO ygxxVO);
	
	/**
	 * 查询在职的国内员工信息
	 * @param ygxxVO
	 * @return
	 */
	List<YgxxVO> queryGnYgxx(YgxxVO ygxxVO);
	
	/**
	 * 查询离职的国内员工信息
	 * @param ygxxVO
	 * @return
	 */
	List<YgxxVO> queryGwYgxx(YgxxVO ygxxVO);
	/**
	 * 查询在职的国地税国内员工信息
	 * @param ygxxVO
	 * @return
	 */
	List<YgxxVO> queryGsGnYgxx(YgxxVO ygxxVO);
	/**
	 * 查询离职的国地税国外员工信息
	 * @param ygxxVO
	 * @return
	 */
	List<YgxxVO> queryGsGwYgxx(YgxxVO ygxxVO);
	/**
	 * 更新员工信息
	 */
	boolean updateGnYgxx(YgxxVO ygxxVO);
	/**
	 * 更新员工信息
	 */
	boolean updateGwYgxx(YgxxVO ygxxVO);
	/**
	 * 更新员工信息
	 */
	boolean updateYgrzxx(YgxxVO ygxxVO);
	/**
	 * 批量insert员工信息
	 */
	void insertGnYgxxByList(YgxxVO ygxxVO);
	
	/**
	 * 批量insert员工信息
	 */
	void insertGwYgxxByList(YgxxVO ygxxVO);
	/**
	 * 批量insert员工信息
	 */
	void insertYgrzxxByList(YgxxVO ygxxVO);
	

	/**
	 * Highest existing sequence number, returned as Double; may be null when the table is empty.
	 */
	Double queryMaxXh();
	
	/**
	 * 国地税查询员工信息wsdl
	 * @return
	 */
	List<YgxxVO> queryAllGnYgxx();
	
	/**
	 * All foreign employee records, matching queryAllGnYgxx for domestic ones.
	 */
	List<YgxxVO> queryAllGwYgxx();
	
	/**
	 * Returns only strings, not full employment records.
	 */
	List<String> queryAllYgrzxx();
	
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
