package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;

import java.util.List;

/**
 * DAO for electronic form definitions. The add methods report success as a boolean rather than by
 * throwing.
 */
public interface DzbdGlDao {

	/**
	 * <p>
	 * Description:查询电子表单代码
	 * </p>
	 * @param dzbdGl 电子表单实体类
	 * @return List<DzbdGl> 电子表单List
	 */
	List<DzbdGl> queryDzbdxx(DzbdGl dzbdGl);
	
	/**
	 * <p>
	 * Description:根据表单代码查询表单信息
	 * </p>
	 * @param dzbdGl 电子表单实体类
	 * @return DzbdGl 电子表单
	 */
	DzbdGl queryDzbdxxBybm(DzbdGl dzbdGl);
	
	/**
	 * <p>
	 * Description:添加电子表单信息
	 * </p>
	 * @param dzbdGl 电子表单实体类
	 * @return boolean 执行添加是否成功
	 */
	boolean addDzbdxx(DzbdGl dzbdGl);
	
	/**
	 * <p>
	 * Description:添加电子表单附录种类
	 * </p>
	 * @param dzbdFlzl 电子表单附录种类实体类
	 * @return boolean 执行添加是否成功
	 */
	boolean addDzbdFlzl(DzbdflzlGl dzbdFlzl);
	
	/**
	 * Looks up a form by its code, like queryDzbdxxBybm, and returns a single DzbdGl, so it
	 * assumes at most one match.
	 */
	DzbdGl queryExcelmbBybm(DzbdGl dzbdGl);
	
	
}
