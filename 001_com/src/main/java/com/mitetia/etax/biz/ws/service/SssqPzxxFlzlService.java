package com.mitetia.etax.biz.ws.service;

import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;

import java.util.ArrayList;

public interface SssqPzxxFlzlService {

	/**
	 * 根据PZXX_UUID条件查询所有是
	 *  List<SssqPzxx>
	 * @param sssqPzxxFlzl
	 * @return
	 */
	public ArrayList<SssqPzxxFlzl> queryFlzlByClauseAsList(SssqPzxxFlzl sssqPzxxFlzl);
	
	/**
	 * 插入(1张附表的)一行数据
	 * @param sssqPzxxFlzl
	 * @return
	 * @throws Exception
	 */
	public boolean addSssqPzxxFlzl(SssqPzxxFlzl sssqPzxxFlzl)throws Exception;
	
	/**
	 * 根据PZXX_UUID查询主键为最新的数据的附件记录
	 * @param pzxxUuid
	 * @return
	 */
	public ArrayList<SssqPzxxFlzl> queryZcFlzlByAsList(String pzxxUuid);
	
	/**
	 * 根据联合主键(UUID+fjzl)更新PZXX_UUID, PDF版文件名
	 * @param sssqPzxxFlzl
	 * @return
	 */
	public boolean updateSssqPzxxFlzlWjmByUuid(SssqPzxxFlzl sssqPzxxFlzl);
	
}
