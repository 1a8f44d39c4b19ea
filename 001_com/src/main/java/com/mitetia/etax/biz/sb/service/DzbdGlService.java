package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;

import java.util.List;

/**
 * Electronic form records, and the attachment kinds that go with them.
 */
public interface DzbdGlService {
	/**
	 * 根据VO中登记序号、纳税人识别号、识别号查找电子表单信息
	 * 
	 * @param vo
	 * @return
	 */
	public List<DzbdGl> queryDzbdxx(DzbdGl vo);
	
	/**
	 * 根据电子表单编码查询excel模板信息
	 * 
	 * @param vo
	 * @return
	 */
	public DzbdGl queryDzbdxxBybm(DzbdGl vo);
	
	/**
	 * 增加电子表单信息
	 * 
	 * @param vo
	 * @return
	 */
	public boolean addDzbdxx(DzbdGl vo);
	
	/**
	 * 批量增加表单附件种类信息
	 * 
	 * @param vo
	 * @return
	 */
	public boolean addDzbdFlzl(DzbdflzlGl vo);
	
	/**
	 * 根据电子表单编码查询excel模板信息
	 * 
	 * @param vo
	 * @return
	 */
	public DzbdGl queryExcelmbBybm(DzbdGl vo);
}
