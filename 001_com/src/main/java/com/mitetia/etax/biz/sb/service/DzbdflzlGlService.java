package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;

import java.util.ArrayList;

/**
 * Attachment kinds for electronic forms; each query returns an ArrayList, so callers may depend on
 * that concrete type.
 */
public interface DzbdflzlGlService {
	/**
	 * 根据VO中实体对象生成语句
	 * 
	 * @param vo
	 * @return
	 */
	public ArrayList<DzbdflzlGl> queryDzbdflzlByClauseAsList(DzbdflzlGl vo);
	
	
	/**
	 * 根据对象生成语句查询数据
	 * 
	 * @param vo
	 * @return ArrayList<DzbdflzlGl>
	 */
	public  ArrayList<DzbdflzlGl> queryQtflzlByClauseAsList(DzbdflzlGl vo);
	
	/**
	 * 根据纳税请求方式代码查找电子表单附件种类；
	 * 
	 */
	public ArrayList<DzbdflzlGl> queryDzbdflzlByJmsx(String jmsx);
	
	/**
	 * Takes the whole VO as its criteria, unlike queryDzbdflzlByJmsx, which takes only one code
	 * string.
	 */
	public  ArrayList<DzbdflzlGl> queryDzbdflzlForFpsx(DzbdflzlGl vo);
	
	/**
	 * 根据Swjgzzjgdm查上级税务机关名称,用于将类似败育所翻译成所属的主管机关的名字
	 * 
	 * @param swjgzzjgdm
	 * @return String
	 */
	public String querySjswjg(String swjgzzjgdm);
}
