/*
 * Runs caller-supplied SQL through Spring's JdbcTemplate and turns each result row into a TyDmb,
 * filling only the fields each query selects. Each method binds its arguments as positional
 * parameters in a fixed order and returns the mapped list, which is empty when no row matches. The
 * JdbcTemplate must be set through the setter before any query method runs.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.TyDmbDAO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 通用代码表DAO层接口实现类
 * 
 */
public class TyDmbDaoImpl extends SqlMapClientDaoSupport implements
		TyDmbDAO {

	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

	private JdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	private TyDmbDaoImpl() {
	}

	/**
	 * 查询各类代码
	 * @param sql 查询语句
	 */
	@SuppressWarnings("unchecked")
	public List<TyDmb> queryDmb(String sql) {
		List<TyDmb> rstList = new ArrayList<TyDmb>();
		// The statement runs with no bind parameters, so the SQL text must be complete; every row
		// must expose dm, mc and jldm columns or the getString calls make the query fail.
		rstList = jdbcTemplate.query(sql, new Object[] {},
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rownum) throws SQLException {
						TyDmb dmb = new TyDmb();
						dmb.setDm(rs.getString("dm"));
						dmb.setMc(rs.getString("mc"));
						dmb.setJldm(rs.getString("jldm"));
						return dmb;
					}
				});
		return rstList;
	}

	/**
	 * 根据计量单位代码查询代码名称
	 */
	public List<TyDmb> queryDmbByjldm(String sql, String jldm) {
		// jldm fills the statement's only placeholder; rows give dm and mc, so jldm stays unset on
		// the returned objects.
		List<TyDmb> rstList = jdbcTemplate.query(sql,
				new Object[] { jldm }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rownumber) throws SQLException {
						TyDmb dmb = new TyDmb();
						dmb.setDm(rs.getString("dm"));
						dmb.setMc(rs.getString("mc"));
						return dmb;
					}
				});
		return rstList;
	}

	/**
	 * 根据管理机关、税费种、品目、计税金额查询税率和速算扣除数
	 * @param gljg
	 * @param zsxm
	 * @param zspm
	 * @param jsje
	 */
	public List<TyDmb> querySskcs(String sql, String gljg, String zsxm,
			String zspm, double jsje) {
		// jsje is bound twice, to the fourth and fifth placeholders after gljg, zsxm and zspm, and
		// is boxed as a Double; the SQL must have exactly five placeholders in this order.
		List<TyDmb> rstList = jdbcTemplate.query(sql, new Object[] { gljg, zsxm,
				zspm, jsje, jsje }, new RowMapper() {
			public Object mapRow(ResultSet rs, int rownumber) throws SQLException {
				TyDmb dmb = new TyDmb();
				// Only sl and sskcs are filled, the latter from column sskcs_je.
				dmb.setSl(rs.getString("sl"));
				dmb.setSskcs(rs.getString("sskcs_je"));
				return dmb;
			}
		});
		return rstList;
	}

	/**
	 * 根据管理机关、税费种、品目查询起征点
	 * @param gljg
	 * @param zsxm
	 * @param zspm
	 */
	public List<TyDmb> queryQzd(String sql, String gljg, String zsxm,
			String zspm) {
		List<TyDmb> rstList = jdbcTemplate.query(sql, new Object[] { gljg, zsxm,
				zspm }, new RowMapper() {
			public Object mapRow(ResultSet rs, int rownumber) throws SQLException {
				TyDmb dmb = new TyDmb();
				// Column qzjesl goes into the qzd field; no other field is filled.
				dmb.setQzd(rs.getString("qzjesl"));
				return dmb;
			}
		});
		return rstList;
	}
	
	

}
