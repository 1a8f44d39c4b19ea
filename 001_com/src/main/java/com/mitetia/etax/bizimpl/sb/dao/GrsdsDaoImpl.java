/*
 * Data access over named iBATIS statements: person lists and counts keyed by a string, paged and
 * filtered queries driven by a parameter map, and reads and inserts of one record type. Counts are
 * unboxed here so callers get plain ints, and getGnryxxCount turns a missing result into 0.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.GrsdsDao;
import com.mitetia.etax.bizimpl.sb.model.GrsdszsxmVO;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswj;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.model.YgxxVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class GrsdsDaoImpl extends SqlMapClientDaoSupport implements GrsdsDao {
	private SqlMapClientTemplate sqlMapClient = getSqlMapClientTemplate();

	private GrsdsDaoImpl() {
	}

	@Override
	public List<Map<String, String>> queryGnRyxx(String djxh) {
		return sqlMapClient.queryForList("queryGnRyxx", djxh);
	}

	@Override
	public int getGnryxxCount(String djxh) {
		Object obj=sqlMapClient.queryForObject("getGnryxxCount", djxh);
		// No row gives null, which is reported as 0; otherwise the Integer is unboxed, so a count
		// of 12 comes back as 12.
		return obj==null?0:(Integer)obj;
	}

	@Override
	public List<YgxxVO> queryGnYgxxByPage(Map<String, String> param) {
		return sqlMapClient.queryForList("queryGnYgxxByPage", param);
	}

	@Override
	public List<Map> queryGwRyxx(String djxh) {
		return sqlMapClient.queryForList("queryGwRyxx", djxh);
	}

	@Override
	public List<TyDmb> querySlSskcs(String zsxm) {
		// The single code is wrapped in a map under the key zsxm, which the statement reads as its
		// named parameter.
		Map<String,String> map = new HashMap<String,String>();
		map.put("zsxm", zsxm);
		return sqlMapClient.queryForList("querySlSskcs", map);
	}

	@Override
	public NfSbzsGswj queryExistGswj(Map<String, String> param) {

		return (NfSbzsGswj) sqlMapClient.queryForObject("queryExistGswj", param);
	}

	@Override
	public List<NfSbzsGswj> queryGswjList(Map<String, String> param) {
		return sqlMapClient.queryForList("queryGswjList", param);
	}

	@Override
	public boolean insertGswj(NfSbzsGswj gswj) {
		Object obj=sqlMapClient.insert("insertGswj", gswj);
		// iBATIS insert returns the generated key when the statement defines one, otherwise null.
		// This method reports true only for null, so any returned key gives false.
		if(obj==null){
			return true;
		}
		return false;
	}

	@Override
	public int queryZzryzs(String djxh) {
		// The result is unboxed directly; there is no mapping of a missing row to 0 as in
		// getGnryxxCount.
		return (Integer) sqlMapClient.queryForObject("queryZzryzs", djxh);
	}

	@Override
	public GrsdszsxmVO queryGsSdxmmc(GrsdszsxmVO vo) {
		return (GrsdszsxmVO) sqlMapClient.queryForObject("queryGsSdxmmc", vo);
	}

	@Override
	public String queryGjdqmc(String gjdqdm) {
		return (String) sqlMapClient.queryForObject("queryGjdqmc", gjdqdm);
	}

	@Override
	public NfSbzsGswj queryGswjBygswjlsh(Map<String, String> param) {
		return (NfSbzsGswj) sqlMapClient.queryForObject("queryGswjBygswjlsh", param);
	}

}
