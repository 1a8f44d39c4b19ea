/*
 * Holds employee-status code constants and checks whether an ID type and number pair already
 * belongs to a stored domestic (0) or foreign (1) employee. validateYgcfDt queries YgxxDAO on
 * every call. validateYgcf reads the static gnList and gwList, which only loadDate fills, so
 * loadDate must run first. Until it does, both lists are null and validateYgcf returns the empty
 * string.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.YgxxVO;

import java.util.Iterator;
import java.util.List;

/**
 * 员工信息静态变量工具
 * 提供员工校验等公共方法
 */
public class YgxxUtil {

	//人员状态
	public static final String RZZT_XDJ = "1"; //新登记
	public static final String RZZT_YDJ = "2"; //已登记
	public static final String RZZT_LZ = "3"; //离职
	public static final String RZZT_FBDW = "4";//非本单位
	
	//员工静态变量
	public static List<YgxxVO> gnList;
	/**
	 * Shared mutable state, replaced as a whole on each loadDate call.
	 */
	public static List<YgxxVO> gwList;
	
	/**
	 * 校验该人员是否存在（实时查询数据库）
	 * @param type 0:国内 1:国外 
	 * @param zjlb 证件类别代码
	 * @param zjhm 证件号码
	 * @return 错误信息，不存在时为空串
	 */
	public static String validateYgcfDt(int type, String zjlb, String zjhm){
		String error = "";
		List<YgxxVO> list = null;
		// Any type other than 0 or 1 leaves list null, so the method returns the empty string.
		if(type == 0){
			list = YgxxDAO.queryGnYgxx(null);
		}else if(type == 1){
			list = YgxxDAO.queryGwYgxx(null);
		}
		if(list != null && !list.isEmpty()){
			Iterator<YgxxVO> iterator = list.iterator();
			while(iterator.hasNext()){
				YgxxVO vo = iterator.next();
				// A match needs both the ID type code and the number to be equal; the name is not
				// compared.
				if(vo.getSfzmlb_dm().equals(zjlb) && vo.getSfzmhm().equals(zjhm)){
					error = "系统已存在该证件类型、证件号码的员工";
					break;
				}
			}
		}
		return error;
	}
	
	/**
	 * 重新加载员工信息静态变量
	 */
	public static void loadDate(){
		gnList = YgxxDAO.queryGnYgxx(null);
		gwList = YgxxDAO.queryGwYgxx(null);
	}
	
	
	/**
	 * 校验该人员是否存在（使用已加载的静态变量）
	 * @param type 0:国内 1:国外 
	 * @param zjlb 证件类别代码
	 * @param zjhm 证件号码
	 * @return 错误信息，不存在时为空串
	 */
	public static String validateYgcf(int type, String zjlb, String zjhm){
		String error = "";
		List<YgxxVO> list = null;
		if(type == 0){
			list = gnList;
		}else if(type == 1){
			list = gwList;
		}
		if(list != null && !list.isEmpty()){
			Iterator<YgxxVO> iterator = list.iterator();
			while(iterator.hasNext()){
				YgxxVO vo = iterator.next();
				if(vo.getSfzmlb_dm().equals(zjlb) && vo.getSfzmhm().equals(zjhm)){
					error = "系统已存在该证件类型、证件号码的员工";
					break;
				}
			}
		}
		return error;
	}
	
}
