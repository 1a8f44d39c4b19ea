/*
 * Inserts, reads and updates records of two model types through named iBATIS statements, plus an
 * existence check that turns a count into a boolean.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.SbsjDao;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Sbsj;

import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SbsjDaoImpl extends SqlMapClientDaoSupport implements SbsjDao {

	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	/** 不允许外部模块调用 */
	private SbsjDaoImpl() {

	}

	@Override
	public boolean addSbsj(Sbsj sbxx) {
		sqlClient.insert("addSbsj", sbxx);
		return true;
	}

	@Override
	public Sbsj querySbsj(Sbsj sbxx) {
		return (Sbsj) sqlClient.queryForObject("querySbsj", sbxx);
	}

	@Override
	public boolean updateSbsj(Sbsj sbxx) {
		sqlClient.update("updateSbsj", sbxx);
		return true;
	}

	@Override
	public boolean insertNfSbsj(Nf_sbzs_sbsj sbsj) {
		sqlClient.insert("insertIntoSbsj", sbsj);
		// Runs the insertIntoSbsj statement, which is separate from addSbsj above and takes the
		// other model type.
		return true;
	}

	@Override
	public boolean querySbsjxx(Map map) {
		boolean flag = false;
	     // The count is unboxed at once and any positive value means true: 2 gives true, 0 gives
	     // false.
	     int count=(Integer)sqlClient.queryForObject("querySbsjxx", map);
	     if(count>0){
	    	 flag = true;
	     }
	     
		return flag;
	}

}
