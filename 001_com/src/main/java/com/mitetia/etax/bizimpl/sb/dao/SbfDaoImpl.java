/*
 * Code-list and registration lookups through named iBATIS statements. Two list methods take no
 * parameter and five take one code string. The map-based methods read a name, registration records
 * and assessment records. The name lookup turns a missing row into an empty string, so callers
 * never get null from it.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.SbfDao;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SbfDaoImpl extends SqlMapClientDaoSupport implements SbfDao {
	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	/** 不允许外部模块调用 */
	private SbfDaoImpl() {

	}

	@Override
	public List<SbfDmVO> querySbfBgyy() {
		// With no parameter passed, the statement returns the same full list on every call unless
		// the table's contents change.
		return sqlClient.queryForList("querySbfBgyy");
	}

	@Override
	public List<SbfDmVO> querySbfGjxx() {
		return sqlClient.queryForList("querySbfGjxx");
	}

	@Override
	public List<SbfDmVO> querySbfSfzmlb(String sbgljgdm) {
		return sqlClient.queryForList("querySbfSfzmlb", sbgljgdm);
	}

	@Override
	public List<SbfDmVO> querySbfHjlb(String sbgljgdm) {
		return sqlClient.queryForList("querySbfHjlb", sbgljgdm);
	}

	@Override
	public List<SbfDmVO> querySbfYgxs(String sbgljgdm) {
		return sqlClient.queryForList("querySbfYgxs", sbgljgdm);
	}

	@Override
	public List<SbfDmVO> querySbfRylb(String sbgljgdm) {
		return sqlClient.queryForList("querySbfRylb", sbgljgdm);
	}

	@Override
	public List<SbfDmVO> querySbfRyzt(String sbgljgdm) {
		return sqlClient.queryForList("querySbfRyzt", sbgljgdm);
	}

	@Override
	public String querySbfgljgmc(Map<String, String> map) {
		Object obj = sqlClient.queryForObject("querySbfgljgmc", map);
		// A missing row becomes the empty string; any other result is rendered with toString, so a
		// non-string column still yields text.
		return obj == null ? "" : obj.toString();
	}

	@Override
	public List<WbJfdwdjxxVO> queryJfdwdjxx(Map<String, String> map) {
		return sqlClient.queryForList("queryJfdwdjxx", map);
	}

	@Override
	public List<WbJfdwhdxxVO> queryJfdwhdxx(Map<String, Object> map) {
		return sqlClient.queryForList("queryJfdwhdxx", map);
	}

	@Override
	public WbJfdwdjxxVO querySbfszsghrd(Map<String, Object> map) {
		Object obj = sqlClient.queryForObject("querySbfszsghrd", map);
		// Null stays null and anything else is cast; the outcome is the same as a plain cast.
		return obj == null ? null : (WbJfdwdjxxVO) obj;
	}

	@Override
	public List<String> querySbfgncdqx(String swjgdm) {
		return sqlClient.queryForList("querySbfgncdqx", swjgdm);
	}

}
