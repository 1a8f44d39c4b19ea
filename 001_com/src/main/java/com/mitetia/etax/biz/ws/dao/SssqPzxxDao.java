package com.mitetia.etax.biz.ws.dao;

import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;

public interface SssqPzxxDao {
	
	/**
	 * 根据登记序号、证件类型代码等查询明细最早入库的一条数据
	 * @param sssqPzxx
	 * @return
	 */
	public SssqPzxx queryZcByClause(SssqPzxx sssqPzxx);
	
	/**
	 * 新增申报数据之证件信息
	 * @param sssqPzxx
	 * @return
	 */
	public boolean addSssqPzxx(SssqPzxx sssqPzxx);
	
	/**
	 * 根据登记序号、证件类型代码修改证件名（已有记录，文件覆盖问题）
	 * @param sssqPzxx
	 * @return
	 */
	public boolean updateSssqPzxxByClause(SssqPzxx sssqPzxx);
	
	/**
	 * 根据UUID修改PDF文件名（其他相同证件类型名词，文件覆盖问题）
	 * @param sssqPzxx
	 * @return
	 */
	public boolean updateSssqPzxxWjmByUuid(SssqPzxx sssqPzxx);
	
	/**
	 * 根据SSSQ_ZB表的UUID主键删除SSSQ_PZXX表对应的记录
	 * @param sssqZb
	 * @return
	 */
	public boolean deleteSssqPzxx(SssqZb sssqZb);
}
