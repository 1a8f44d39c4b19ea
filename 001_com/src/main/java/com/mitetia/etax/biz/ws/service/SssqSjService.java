package com.mitetia.etax.biz.ws.service;

import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;

public interface SssqSjService {

	/**
	 * 增加申报数据内容
	 * @param sssqSj
	 * @return
	 */
	public boolean addSssqSj(SssqSj sssqSj) throws Exception ;	
	
	/**
	 * 根据PK_UUID查询SSSQ_SJ得到PZXX_UUID
	 * @return
	 */
	public SssqSj querySssqSj(SssqSj sssqSj);
	
	/**
	 * 根据申报总表UUID查申报数据得到申报数据表UUID（登记序号，申报/发送时间）
	 * @param sssqSj
	 * @return
	 */
	public SssqSj querySssqSjBySssqUuidAndSjfssj(SssqSj sssqSj);
	
	/**
	 * 根据电子表单关键字查询反馈信息类别和其他表
	 * @param sssqSj
	 * @return
	 */
	public SssqPzxx queryBzPzByDzbm(SssqSj sssqSj);
}
