/*
 * User-management DAO that runs named iBATIS statements through the SqlMapClientTemplate from
 * BaseDao. It covers query, insert, update, delete and two email count checks. Each write or check
 * is turned into a boolean.
 */
package com.mitetia.etax.bizimpl.yhgl.dao;

import com.mitetia.etax.biz.yhgl.dao.YhglDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;

public class YhglDaoImpl extends BaseDao implements YhglDao {
	
	/**
	 * This field is filled once, when the object is built; the two email methods fetch the
	 * template again on each call.
	 */
	private SqlMapClientTemplate sqlMapClient = getSqlMapClientTemplate();
	
	/**
	 * Because the constructor is private, only this class or reflection can create an instance.
	 */
	private YhglDaoImpl(){  
    }  
	
	/**
	 * 用户查询
	 */
	@Override
	public List<YhglYhxxInfoVO> queryYhglYhxx(YhglYhxxInfoVO info) {
		// Rows are numbered 1..n in list order; for example, three rows get ids 1, 2 and 3. A null
		// or empty list is returned as it is.
		List<YhglYhxxInfoVO> list = sqlMapClient.queryForList("queryYhglYhxx",info);
		if(list!=null&&!list.isEmpty()){
			int i = 1;
			for(YhglYhxxInfoVO yh:list){
				yh.setId(i);
				i++;
			}
			return list;
		}else{
			return list;
		}
	}

	/**
	 * 保存用户信息
	 */
	@Override
	public boolean saveYhxx(YhglYhxxInfoVO yhxx) {
		boolean res = false;
		try{
		// Any exception from the insert is printed and turned into false.
		sqlMapClient.insert("saveYhxx",yhxx);
		res=true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 更新用户信息
	 */
	@Override
	public boolean updateYhxx(YhglYhxxInfoVO yhxx) {
		// Returns true only when exactly one row changed; 0 or 2 rows give false.
		int result = sqlMapClient.update("updateYhxx",yhxx);
		if(result==1)
			return true;
		else 
			return false;
	}

	/**
	 * 删除用户信息
	 */
	@Override
	public boolean deleteYhxxByYhbh(YhglYhxxInfoVO yhxx) {
		// Returns true only when exactly one row is deleted.
		int result = sqlMapClient.delete("deleteYhxxByYhbh",yhxx);
		if(result==1)
		return true;
		else
		return false;
	}
	@Override
	public boolean queryexistemail(YhglYhxxInfoVO yhxx){
		// The count is unboxed from an Integer, so a null result would throw a
		// NullPointerException; any count above 0 gives true.
		int rst=(Integer) getSqlMapClientTemplate().queryForObject("queryexistemail", yhxx);
		if(rst>0){
			return true;
		}else{
			return false;
		}
		
	}
	@Override
	public boolean queryaddemail(YhglYhxxInfoVO yhxx){
		int rst=(Integer) getSqlMapClientTemplate().queryForObject("queryaddemail", yhxx);
		if(rst>0){
			return true;
		}else{
			return false;
		}
	}

}
