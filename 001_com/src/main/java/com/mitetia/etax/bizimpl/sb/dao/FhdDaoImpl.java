/*
 * Two list queries, each taking a map whose keys the named iBATIS statement reads as its
 * parameters.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.FhdDao;
import com.mitetia.etax.bizimpl.sb.model.FhdsbVO;
import com.mitetia.etax.bizimpl.sb.model.SwjgVO;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class FhdDaoImpl extends SqlMapClientDaoSupport implements FhdDao {

	private SqlMapClientTemplate sqlMapClient = getSqlMapClientTemplate();

	/** 不允许外部模块调用 */
	private FhdDaoImpl() {

	}

	@Override
	public List<FhdsbVO> getfhdsl(Map map) {
		// The raw list is returned unchecked; what the elements really are depends on the result
		// map of queryFhdsl.
		return sqlMapClient.queryForList("queryFhdsl", map);
	}

	@Override
	public List<SwjgVO> getswjgdm(Map map) {
		return (List<SwjgVO>) sqlMapClient.queryForList("queryswjgdm", map);
	}

}
