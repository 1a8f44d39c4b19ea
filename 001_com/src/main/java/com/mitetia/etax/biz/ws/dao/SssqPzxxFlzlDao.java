package com.mitetia.etax.biz.ws.dao;

import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;

import java.util.ArrayList;

public interface SssqPzxxFlzlDao {

	/**
	 * 根据PZXX_UUID条件查询所有是
	 *  List<SssqPzxx>
	 * @param sssqPzxxFlzl
	 * @return
	 */
	public ArrayList<SssqPzxxFlzl> queryFlzlByClauseAsList(SssqPzxxFlzl sssqPzxxFlzl);
	
	/**
	 * 插入(1张附表的)一行数据
	 * @return
	 */
	public boolean addSssqPzxxFlzl(SssqPzxxFlzl sssqPzxxFlzl);
	
	/**
	 * 根据申报数据表UUID删除相应的附件类型表记录
	 * @param sssqSj
	 * @return
	 */
	public boolean deleteFlzlByClause(SssqSj sssqSj);
	
	/**
	 * 根据PZXX_UUID查询主键为最新的数据的附件记录
	 * @param pzxxUuid
	 * @return
	 */
	public ArrayList<SssqPzxxFlzl> queryZcFlzlByAsList(String pzxxUuid);
	
	/**
	 * 根据条件修改PZXX_UUID和附表文件名更改相应记录
	 * @param sssqPzxxFlzl
	 * @return
	 */
	public boolean updateSssqFlzlByClause(SssqPzxxFlzl sssqPzxxFlzl);
	
	/**
	 * 根据主键修改相应的PDF生成文件名
	 * @return
	 */
	public boolean updateSssqPzxxFlzlWjmByUuid(SssqPzxxFlzl sssqPzxxFlzl);
	
	/**
	 * 根据申报总表UUID删除相应的PZXX_FLZL表记录
	 * @param sssqZb
	 * @return
	 */
	public boolean deletePzxxFlzl(SssqZb sssqZb);
	
}
