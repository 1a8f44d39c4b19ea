package com.mitetia.etax.biz.ws.dao;

import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;

import java.util.List;

/**
 * 申报数据事物Dao
 *
 */
public interface SssqSjDao {

	/**
	 * 增加申报数据内容
	 * @param sssqSj
	 * @return
	 */
	public boolean addSssqSj(SssqSj sssqSj);
	
	/**
	 * 根据SSSQ_UUID来查询申报数据，拿到PZXX_UUID值
	 * @param sssqSj
	 * @return
	 */
	public SssqSj querySssqSj(SssqSj sssqSj);
	
	/**
	 * 根据申报总表UUID更新SSSQ_SJ中SQZT_DM，生成时间字段
	 * @return
	 */
	public boolean updateSssqSjByClause(SssqSj sssqSj);
	
	/**
	 * 根据申报总表UUID查申报数据得到申报数据表UUID（登记序号，申报/发送时间）
	 * @param sssqSj
	 * @return
	 */
	public SssqSj querySssqSjBySssqUuidAndSjfssj(SssqSj sssqSj);
	
	/**
	 * 更新申报数据表申请状态代码
	 * @param sssqSj
	 * @return
	 */
	public boolean updateSssqSjSqztDmByClause(SssqSj sssqSj);
	
	/**
	 * 根据申报总表主键UUID删除所有SSSQ_SJ中与之相关的记录
	 * @param sssqZb
	 * @return
	 */
	public boolean deleteSssqSj(SssqZb sssqZb);
	
	/**
	 * 根据电子表单关键字查询反馈信息类别和其他表
	 * @param sssqSj
	 * @return
	 */
	public SssqPzxx queryBzPzByDzbm(SssqSj sssqSj);
	
	
	/**
	 * 根据电子表单获取申报UUID
	 * @param sssqSj
	 * @return
	 */
	public List<SssqSj> querySssqSjByDzbm(SssqSj sssqSj);
	
	
}
