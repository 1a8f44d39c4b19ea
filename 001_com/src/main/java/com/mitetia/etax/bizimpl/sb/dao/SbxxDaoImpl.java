/*
 * Record access through named iBATIS statements for two model types: add, read and update for one,
 * and existence check, read, add, update and delete for the other. Only the delete and the
 * existence check report a database outcome to the caller.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.SbxxDao;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SbxxDaoImpl extends SqlMapClientDaoSupport implements SbxxDao {

	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	/** 不允许外部模块调用 */
	private SbxxDaoImpl() {

	}

	@Override
	public boolean addSbxx(Sbzt sbxx) {
		sqlClient.insert("addSbxx", sbxx);
		return true;
	}

	@Override
	public Sbzt querySbxx(Sbzt sbxx) {
		return (Sbzt) sqlClient.queryForObject("querySbxx", sbxx);
	}

	@Override
	public boolean updateSbxx(Sbzt sbxx) {
		sqlClient.update("updateSbxx", sbxx);
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Sbzt> querySbxxbydjxh(Sbzt sbxx) {
		// The statement id carries an extra gnbm suffix beyond the method name.
		return sqlClient.queryForList("querySbxxbydjxhgnbm", sbxx);
	}

	@Override
	public Nf_sbzs_zc queryCellZcData(Nf_sbzs_zc zc) {
		return (Nf_sbzs_zc) sqlClient.queryForObject("queryCellZcData", zc);
	}

	@Override
	public boolean isExistCellZcdata(Nf_sbzs_zc zc) {
		boolean flag = false;
		// A positive count means the record exists: 1 gives true, 0 gives false.
		int count = (Integer) sqlClient.queryForObject("isExistCellZcdata", zc);
		if (count > 0) {
			flag = true;
		}
		return flag;
	}

	@Override
	public void addCellZcData(Nf_sbzs_zc zc) {
		sqlClient.insert("addCellZcData", zc);
	}

	@Override
	public boolean deleteCellZcData(Nf_sbzs_zc zc) {
		// delete returns the number of rows removed: 0 means nothing matched and gives false,
		// while 1 or more gives true.
		int count = sqlClient.delete("deleteCellZcData", zc);
		if (count > 0)
			return true;
		else
			return false;
	}

	@Override
	public void updateCellZcData(Nf_sbzs_zc zc) {
		sqlClient.update("updateCellZcData", zc);
	}

}
