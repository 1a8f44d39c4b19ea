package com.mitetia.etax.biz.ws.service;

import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;

public interface SssqPzxxService {

	/**
	 * 根据登记序号、证件类型代码查询明细最早入库的一条数据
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
	 * 根据PK_UUID将相应生成的PDF路径扩展名添加.pdf，依然作为文件名
	 * @param sssqPzxx
	 * @return
	 */
	public boolean updateSssqPzxxWjmByUuid(SssqPzxx sssqPzxx);
}
