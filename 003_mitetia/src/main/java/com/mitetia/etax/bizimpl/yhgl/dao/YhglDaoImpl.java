/*
 * Runs named iBATIS statements through Spring's SqlMapClientTemplate, passing each YhglYhxxInfoVO
 * argument as the statement parameter. Reads return lists and writes return booleans. An insert
 * succeeds when it throws nothing. An update or delete succeeds only when exactly one row is
 * affected. The two email checks succeed when the counted rows exceed zero.
 */
package com.mitetia.etax.bizimpl.yhgl.dao;

import com.mitetia.etax.biz.yhgl.dao.YhglDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhcdVo;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;

public class YhglDaoImpl extends BaseDao implements YhglDao{
	
	private SqlMapClientTemplate sqlMapClient;
	
	private YhglDaoImpl(){
		// Caches the template BaseDao returns at construction; the email checks fetch it again on
		// each call instead.
		sqlMapClient = getSqlMapClientTemplate();
	}
	
	public List<YhglYhxxInfoVO> queryYhglYhxx(YhglYhxxInfoVO info) {
		List<YhglYhxxInfoVO> list = sqlMapClient.queryForList("queryYhglYhxx",info);
		if(list != null && !list.isEmpty()){
			// Numbers rows from 1 in list order, so three results get ids 1, 2 and 3; a null or
			// empty list is returned untouched.
			int i = 1 ;
			for(YhglYhxxInfoVO yh : list){
				yh.setId(i);
				i++;
			}
		}
		return list;
	}

	public boolean saveYhxx(YhglYhxxInfoVO yhxx) {
		boolean res = false;
		try {
			sqlMapClient.insert("saveYhxx",yhxx);
			res = true;
		} catch (Exception e) {
			// Any failure is printed and turned into false, so callers never see the exception.
			e.printStackTrace();
		}
		return res;
	}

	public boolean updateYhxx(YhglYhxxInfoVO yhxx) {
		int option = sqlMapClient.update("updateYhxx",yhxx);
		// 0 or 2 affected rows both yield false.
		if(option == 1){
			return true;
		}
		return false;
	}

	public boolean deleteYhxxByYhbh(YhglYhxxInfoVO yhxx) {
		int option = sqlMapClient.delete("deleteYhxxByYhbh",yhxx);
		if(option == 1){
			return true;
		}
		return false;
	}

	@Override
	public boolean queryexistemail(YhglYhxxInfoVO yhxx) {
		int rst=(Integer)getSqlMapClientTemplate().queryForObject("queryexistemail", yhxx);
		if(rst>0){
			return true;
		}
		return false;
	}

	@Override
	public boolean queryaddemail(YhglYhxxInfoVO yhxx) {
		int rst=(Integer)getSqlMapClientTemplate().queryForObject("queryaddemail", yhxx);
		if(rst>0){
			return true;
		}
		return false;
	}

	public List<YhglYhcdVo> queryYhcdYhxx(YhglYhxxInfoVO info) {
		return sqlMapClient.queryForList("queryYhcdYhxx",info);
	}

}
