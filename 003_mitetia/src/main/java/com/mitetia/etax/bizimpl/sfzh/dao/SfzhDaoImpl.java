/*
 * Reads and writes filing-status records, filing voucher and file records, tax-document records
 * and their link rows, levy details, and code-to-name lookups. Each method maps one call onto
 * statements in iBatis SQL maps through a single Spring SqlMapClientTemplate. Reads pass their
 * parameter straight to queryForList or queryForObject. Most single-statement writes report
 * success from the affected-row count. List writes open one batch inside a SqlMapClientCallback,
 * often check each item for an existing row to choose update or insert, then run the batch; any
 * exception is logged and returned as false instead of thrown. Three lookups map fixed codes to
 * names in memory, with no database call.
 */
package com.mitetia.etax.bizimpl.sfzh.dao;

import com.mitetia.etax.biz.sfzh.dao.SfzhDao;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswj;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswjgxb;
import com.mitetia.etax.bizimpl.sfzh.model.DmSbCwbb2sbbglgz;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbHdCwbblxba;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbzsGswjInfo;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbzsZsxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbpzwjInfoVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztSbsjPzVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.gui.pzsc.Pzsc;
import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SfzhDaoImpl extends SqlMapClientDaoSupport implements SfzhDao {

	/**
	 * Records the failures that the write methods catch and turn into a false return.
	 */
	private Logger log = Logger.getLogger(SfzhDaoImpl.class);
	
	private SfzhDaoImpl(){}	

	/**
	 * Read once by the field initializer while the instance is being constructed. Every method
	 * goes through this field rather than calling getSqlMapClientTemplate again, so the template
	 * held at construction is the one used for the object's whole life.
	 */
	private SqlMapClientTemplate sqlMapClient = this.getSqlMapClientTemplate();
	
	@SuppressWarnings("unchecked")
	public List<SbztVO> querySbztBySsq(Map<String, String> map) {
		// The caller's map is passed unchanged as the statement parameter; the element type of the
		// list depends on the result mapping of the named statement.
		return sqlMapClient.queryForList("querySbztBySsq", map);
	}
	
	@SuppressWarnings("unchecked")
	public List<SbztVO> querySbztqsBySsq(Map<String, String> map) {
		return sqlMapClient.queryForList("querySbztqsBySsq", map);
	}

	@SuppressWarnings("unchecked")
	public List<SbztVO> queryGssbData(Map<String, Object> map){
		return sqlMapClient.queryForList("queryGssbData", map);
	}

	@SuppressWarnings("unchecked")
	public List<SbztVO> queryNssbData(Map<String, Object> map){
		return sqlMapClient.queryForList("queryNssbData", map);
	}

	@SuppressWarnings("unchecked")
	public List<SbztVO> querySbztData(Map<String, Object> map){
		// Starting from an empty list means that, if the query itself throws, the caller gets an
		// empty list rather than null.
		List<SbztVO> list = new ArrayList<SbztVO>();
		try {
			list = sqlMapClient.queryForList("querySbztData", map);
			// A new formatter is made on each call. It writes a four-digit year, a two-digit month
			// and a two-digit day joined by dots, for example 2015.03.01.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
			// 日期格式化，空值取默认值
			if (list != null && list.size() > 0) {
				for (SbztVO vo : list) {
					// A null start or end of the period becomes an empty string instead of failing
					// in format.
					vo.setSssqqStr(vo.getSssqq() == null ? "" : sdf.format(vo.getSssqq()));
					vo.setSssqzStr(vo.getSssqz() == null ? "" : sdf.format(vo.getSssqz()));
					// A null bqynse becomes BigDecimal zero. yjnse is a string, so its default is
					// the empty string.
					vo.setBqynse(vo.getBqynse() == null ? new BigDecimal("0") : vo.getBqynse());
					vo.setYjnse(vo.getYjnse() == null ? "" : vo.getYjnse());
				}
			}
		} catch (Exception e) {
			// Failures are only printed. The VOs are changed in place, so a failure partway
			// through returns a list in which the earlier items are normalised and the later ones
			// are not.
			e.printStackTrace();
		}
		
		return list;
	}
	
	public List<SbztVO> querySbfSbzt(Map<String, String> map){
		return sqlMapClient.queryForList("querySbfSbzt", map);
	}

	public SbpzwjInfoVO querySbpzwjInfo(String sssqlsh) {
		// Looks up a single row by its serial number. The cast needs the statement's result
		// mapping to produce SbpzwjInfoVO.
		return (SbpzwjInfoVO)sqlMapClient.queryForObject("querySbpzwjInfo", sssqlsh);
	}
	
	@SuppressWarnings("unchecked")
	public List<String> querySbztLsh(String nsqj, String djxh){
		// Builds the parameter map from the two keys that the querySbztLsh statement reads.
		Map<String, String> map = new HashMap<String, String>();
		map.put("nsqj", nsqj);
		map.put("djxh", djxh);
		return sqlMapClient.queryForList("querySbztLsh", map);
	}
	
	public boolean saveOrUpdateSbztData(List<SbztVO> resList){
		boolean res = true;
		long startimes = System.currentTimeMillis();
		try {
			final List<SbztVO> finalRes = resList;
			// All statements run on one executor. The batch is started before the loop and
			// executed after it. The count from executeBatch becomes the callback's result, and
			// this method discards it.
			sqlMapClient.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (SbztVO vo : finalRes) {
							// Looks for an existing row with the same sssqlsh to choose between
							// update and insert.
							SbztVO tvo = (SbztVO)exec.queryForObject("querySbztByLsh", vo.getSssqlsh());
							// Example: an existing row with status 01 is updated, an existing row
							// with status 02 is left untouched, and with no row the VO is
							// inserted.
							if (tvo != null) {
								// 申报状态为02的记录不更新
								if (!tvo.getSbztdm().equals("02"))
									exec.update("updateSfzhSbzt", vo);
							}else {
								exec.insert("insertSfzhSbzt", vo);
							}
						}
					}

					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insertSbztData error: " + e.getMessage());
			// A single failure makes the whole call return false, and the caller cannot tell which
			// item caused it.
			res = false;
		}
		long endTime = System.currentTimeMillis();
		return res;
	}	
	
	public boolean updateSbztZt(List<Map<String, String>> resList){
		boolean res = true;
		
		try {
			final List<Map<String, String>> finalRes = resList;
			sqlMapClient.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (Map<String, String> map : finalRes) {
							// Each map becomes one update with no existence check, so a map that
							// matches no row changes nothing and no error is reported.
							exec.update("updateSbztZt", map);
						}
					}

					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			log.error("insertSbztData error: " + e.getMessage());
			res = false;
		}
		
		return res;
	}
	
	public boolean saveOrUpdateSbxxPz(List<Map<String, String>> resList) {
		boolean res = true;
		try {
			final List<Map<String, String>> finalRes = resList;
			sqlMapClient.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (Map<String, String> map : finalRes) {
							// Fetches the voucher rows that already match this map. The result
							// decides between inserting and updating the empty jdlj.
							List<Pzsc> tmp = (List<Pzsc>)exec.queryForList("querySbzsSbxxPzNum", map);
							if (tmp != null && !tmp.isEmpty()) {
								for (Pzsc pzsc : tmp) {
									// At most one update is issued per map, and only if some row
									// has a blank jdlj. For example, with rows whose jdlj values
									// are "a" and "", one update runs. If every row has a
									// non-blank jdlj, nothing is written for that map.
									if (StringUtils.isBlank(pzsc.getJdlj())) {
										exec.update("updateSbzsSbxxPzJdlj", map);
										break;
									}
								}
								

							} else {
								// No matching rows were found, so the map is inserted as a new
								// record.
								exec.insert("insertSbzsSbxxPz", map);
							}
						}
					}

					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insertSbztData error: " + e.getMessage());
			res = false;
		}
		return res;
	}
	
	public boolean saveOrUpdateSbzsSbsj(List<Map<String, String>> resList) {
		boolean res = true;

		try {
			final List<Map<String, String>> finalRes = resList;
			sqlMapClient.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (Map<String, String> map : finalRes) {
							// A count of 1 or more, for example 2, leads to an update. A null or 0
							// count leads to an insert.
							Integer in = (Integer)exec.queryForObject("querySbzsSbsjNum", map);
							if (in != null && in >= 1)
								exec.update("updateSbzsSbsj", map);
							else {
								exec.insert("insertSbzsSbsj", map);
							}
						}
					}

					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insertSbztData error: " + e.getMessage());
			res = false;
		}
		return res;
	}

	public boolean isSbztEmpty(Map<String, String> map) {
		boolean flag = true;

		// The count is unboxed into an int.
		int num = (Integer)sqlMapClient.queryForObject("isSbztEmpty", map);
		// A count of 0 gives true and a count of 3 gives false, so true means no matching rows.
		if (num > 0) flag = false;
			
		return flag;
	}

	@SuppressWarnings("unchecked")
	public List<SbztSbsjPzVO> queryForSbztSbsjinfo(SbztSbsjPzVO vo) {
		return sqlMapClient.queryForList("queryForSbztSbsjinfo", vo);
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, String>> queryForSBPzwjm(Map<String, String> map) {
		return sqlMapClient.queryForList("queryForSBPzwjm", map);
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, String>> queryForJKPzwjm(Map<String, String> map) {
		return sqlMapClient.queryForList("queryForJKPzwjm", map);
	}

	public boolean updatePzwjm(Map<String, String> map) {
		// Success means exactly one row changed. Zero rows, or two or more, both give false.
		return sqlMapClient.update("updatePzwjm", map) == 1 ? true : false;
	}

	public boolean updateJKPzwjm(Map<String, String> map) {
		return sqlMapClient.update("updateJKPzwjm", map) == 1 ? true : false;
	}

	public boolean updateSbztSdzt(Map<String, String> map) {
		// Uses the same exactly-one-row rule as updatePzwjm.
		return sqlMapClient.update("updateSbztSdzt", map) == 1 ? true : false;
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> queryForJksjpzxxinfo(String zsqj) {
		return sqlMapClient.queryForList("queryForJksjpzxxinfo", zsqj);
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, String>> querySwjgByYw(Map<String, String> param) {
		return sqlMapClient.queryForList("querySwjgByYw", param);
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, String>> querySwjgData(Map<String, String> param) {
		return sqlMapClient.queryForList("querySwjgData", param);
	}

	@SuppressWarnings("unchecked")
	public List<NfSbzsGswjgxb> queryNfSbzsGswjzt(Map<String, Object> params) {
		return sqlMapClient.queryForList("queryNfSbzsGswjzt", params);
	}

	public boolean insertNfSbzsGswj(List<NfSbzsGswj> gswjs) {
		boolean res = true;
		try {
			final List<NfSbzsGswj> finalRes = gswjs;
			sqlMapClient.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (NfSbzsGswj map : finalRes) {
							Integer in = (Integer)exec.queryForObject("queryNfSbzsGswjNum", map);
							// Unlike the sbsj upsert, only a count of exactly 1 leads to an
							// update. A count of 0, 2 or null leads to an insert.
							if (in != null && in == 1)
								exec.update("updateNfSbzsGswj", map);
							else
								exec.insert("insertNfSbzsGswj", map);
						}
					}
					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insertNfSbzsGswj error: " + e.getMessage());
			res = false;
		}
		return res;
	}

	public boolean updateNfSbzsGswjNr(List<NfSbzsGswj> gswjs) {
		boolean res = true;
		try {
			final List<NfSbzsGswj> finalRes = gswjs;
			sqlMapClient.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (NfSbzsGswj map : finalRes) {
							// A plain update for each document, with no existence check and no
							// per-row result.
							exec.update("updateNfSbzsGswjNr", map);
						}
					}
					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insertNfSbzsGswj error: " + e.getMessage());
			res = false;
		}
		return res;
	}

	public boolean updateNfSbzsGswjzt(List<NfSbzsGswj> gswjs) {
		boolean res = true;
		try {
			final List<NfSbzsGswj> finalRes = gswjs;
			sqlMapClient.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (NfSbzsGswj map : finalRes) {
							// Same batch pattern as updateNfSbzsGswjNr, using the status-update
							// statement.
							exec.update("updateNfSbzsGswjzt", map);
						}
					}
					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			log.error("updateNfSbzsGswjzt error: " + e.getMessage());
			res = false;
		}
		return res;
	}

	public boolean deleteNfSbzsGswj(Map<String, String> map) {
		// True when at least one row was deleted, so deleting several rows also counts as success.
		return sqlMapClient.delete("deleteNfSbzsGswj", map) == 0 ? false : true;
	}

	public NfSbzsGswj queryGswjblzt(Map<String, String> param) {
		return (NfSbzsGswj)sqlMapClient.queryForObject("queryGswjblzt", param);
	}

	public SbztVO queryCwkjzdbabgs(Map<String, String> param) {
		return (SbztVO)sqlMapClient.queryForObject("queryCwkjzdbabgs", param);
	}

	public SbztVO querySbztByLsh(String sssqlsh) {
		return (SbztVO)sqlMapClient.queryForObject("querySbztByLsh", sssqlsh);
	}

	public boolean deleteNfsbzsGswjgxb(NfSbzsGswjgxb gxb) {
		// True only if the delete removed one row or more.
		return sqlMapClient.delete("deleteNfsbzsGswjgxb", gxb) > 0 ? true : false;
	}

	public boolean insertNfsbzsGswjgxb(List<NfSbzsGswjgxb> gsbs) {
		boolean res = true;
		try {
			final List<NfSbzsGswjgxb> finalRes = gsbs;
			sqlMapClient.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (NfSbzsGswjgxb map : finalRes) {
							Integer in = (Integer)exec.queryForObject("queryNfsbzsGswjgxbByLsh", map);
							// Uses the exactly-one rule: the link row is updated when the count is
							// 1, and inserted otherwise.
							if (in != null && in == 1) {
								exec.update("updateNfsbzsGswjgxb", map);
							}else {
								exec.insert("insertNfsbzsGswjgxb", map);
							}
						}
					}
					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insertNfSbzsGswjgxb error: " + e.getMessage());
			res = false;
		}
		return res;
	}

	public boolean deleteZsxx(Map<String, String> param) {
		// True when at least one row was removed; zero deleted rows gives false.
		return sqlMapClient.delete("deleteZsxx", param) > 0 ? true : false;
	}

	public boolean insertSbzsZsxx(List<NfSbzsZsxx> zsxxList) {
		boolean res = true;
		try {
			final List<NfSbzsZsxx> finalRes = zsxxList;
			sqlMapClient.execute(new SqlMapClientCallback() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (NfSbzsZsxx map : finalRes) {
							// Insert-only, with no existence check. The same item given twice is
							// sent as two inserts.
							exec.insert("insertSbzsZsxx", map);
						}
					}
					return exec.executeBatch();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			e.getCause().getStackTrace();
			log.error("insertSbzsZsxx error: " + e.getMessage());
			res = false;
		}
		return res;
	}

	@SuppressWarnings("unchecked")
	public List<NfSbzsGswjInfo> queryAllGswjZt(Map<String, String> param) {
		return sqlMapClient.queryForList("queryAllGswjZt", param);
	}

	public NfSbHdCwbblxba queryCwbblxbaByDjxh(String djxh) {
		return (NfSbHdCwbblxba)sqlMapClient.queryForObject("queryCwbblxbaByDjxh", djxh);
	}

	@SuppressWarnings("unchecked")
	public List<DmSbCwbb2sbbglgz> querySbbglgz() {
		return sqlMapClient.queryForList("querySbbglgz");
	}

	@SuppressWarnings("unchecked")
	public List<SbztVO> queryYsbjlBySssqz(Map<String, Object> param) {
		return sqlMapClient.queryForList("queryYsbjlBySssqz", param);
	}

	@SuppressWarnings("unchecked")
	public List<SbztVO> queryCwbbSxqsj(Map<String, Object> param) {
		return sqlMapClient.queryForList("queryCwbbSxqsj", param);
	}

	public Date queryMinDate(SbztVO vo) {
		return (Date)sqlMapClient.queryForObject("queryMinDate", vo);
	}

	@SuppressWarnings("unchecked")
	public List<NfSbzsGswjInfo> queryDqGwsjzt(Map<String, String> param) {
		return sqlMapClient.queryForList("queryDqGwsjzt", param);
	}

	public boolean deleteSbztBylsh(final Map<String, Object> lshmap) {
		boolean res = true;
		try {
			// A null or empty key map returns true at once, without touching the database.
			if (lshmap == null || lshmap.isEmpty()) return res;
				// The delete count is ignored, so true only means no exception was thrown, even
				// when no row matched.
				sqlMapClient.delete("deleteSbztBylsh", lshmap);
		} catch (Exception e) {
			e.printStackTrace();
			e.getCause().getStackTrace();
			log.error("deleteSbztBylsh error: " + e.getMessage());
			res = false;
		}
		return res;
	}

	public SbztVO querySxdqssq(SbztVO vo) {
		Object obj = sqlMapClient.queryForObject("querySxdqssq", vo);
		// A null result is returned as null; any other result is cast to SbztVO.
		return obj == null ? null : (SbztVO)obj;
	}

	public boolean updatenoitems(final List<SbztVO> sbzts) {
		// Starts as true; only a failed batch sets it to false.
		boolean res = true;
		// An empty or null list counts as success, and no batch is opened.
		if (sbzts == null || sbzts.isEmpty()) {
			res = true;
		}else {
			try {
				final List<SbztVO> finalRes = sbzts;
				sqlMapClient.execute(new SqlMapClientCallback() {
					public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
						exec.startBatch();
						if (finalRes != null && finalRes.size() > 0) {
							for (SbztVO map : finalRes) {
								// Each VO is one update in the batch, with no existence check.
								exec.update("updatenoitems", map);
							}
						}
						return exec.executeBatch();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				e.getCause().getStackTrace();
				log.error("insertSbzsZsxx error: " + e.getMessage());
				res = false;
			}
		}
		return res;
	}

	public Map<String, String> queryDzbdinfo(Map<String, String> info) {
		Object obj = sqlMapClient.queryForObject("queryDzbdinfo", info);
		// Unchecked cast: the statement is expected to return a single row as a map.
		return obj == null ? null : (Map<String, String>)obj;
	}

	public int queryPzBysx(Map<String, Object> info) {
		Integer count = (Integer)sqlMapClient.queryForObject("queryPzBysx", info);
		// The Integer count is unboxed into the int return value.
		return count;
	}

	public Map<String, String> queryCwbbbginfo(Map<String, String> info) {
		Object obj = sqlMapClient.queryForObject("queryCwbbbginfo", info);
		return obj == null ? null : (Map<String, String>)obj;
	}

	public Map<String, String> querySwjgbginfo(Map<String, String> info) {
		Object obj = sqlMapClient.queryForObject("querySwjgbginfo", info);
		return obj == null ? null : (Map<String, String>)obj;
	}

	public int querySbztjls() {
		// Runs a statement that takes no parameter and unboxes its single Integer result.
		return (Integer)sqlMapClient.queryForObject("querySbztjls");
	}

	public int queryGswjjls() {
		return (Integer)sqlMapClient.queryForObject("queryGswjjls");
	}

	public int queryPzjls() {
		return (Integer)sqlMapClient.queryForObject("queryPzjls");
	}

	public void updatePzjdljBybdlj() {
		// Takes no parameter, and the affected-row count is discarded.
		sqlMapClient.update("updatePzjdljBybdlj");
	}

	@SuppressWarnings("unchecked")
	public List<NfSbzsGswj> queryGswjBySdqj(NfSbzsGswj wj) {
		// The NfSbzsGswj itself is the parameter object, so the statement reads its properties.
		return sqlMapClient.queryForList("queryGswjBySdqj", wj);
	}

	public Map<String, String> querySbgnWebinfo(Map<String, String> param) {
		Object obj = sqlMapClient.queryForObject("querySbgnWebinfo", param);
		return obj == null ? null : (Map<String, String>)obj;
	}

	public Map<String, String> querySssxWebinfoBySxdm(Map<String, String> param) {
		Object obj = sqlMapClient.queryForObject("querySssxWebinfoBySxdm", param);
		return obj == null ? null : (Map<String, String>)obj;
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, String>> queryWebinfoBySxdm(Map<String, String> param) {
		return sqlMapClient.queryForList("queryWebinfoBySxdm", param);
	}
	
	public boolean updateSbztZfbzByPzxh(String pzxh) {
		// True only if the statement changed exactly one row for this pzxh.
		return sqlMapClient.update("updateSbztZfbzByPzxh", pzxh) == 1 ? true : false;
	}

	@Override
	public Map<String, String> queryZsxmByZsxmDm(String zsxmDm) {
		// The same lookup pattern as the methods below: a code in, one row out, and null when
		// nothing comes back.
		Object obj = sqlMapClient.queryForObject("queryZsxmByZsxmDm", zsxmDm);
		return obj == null ? null : (Map<String, String>)obj;
	}

	@Override
	public Map<String, String> queryZspmByZspmDm(String zspmDm) {
		Object obj = sqlMapClient.queryForObject("queryZspmByZspmDm", zspmDm);
		return obj == null ? null : (Map<String, String>)obj;
	}

	@Override
	public Map<String, String> queryZszmByZszmDm(String zszmDm) {
		Object obj = sqlMapClient.queryForObject("queryZszmByZszmDm", zszmDm);
		return obj == null ? null : (Map<String, String>)obj;
	}

	@Override
	public String querySfzjlxByDm(String sfzjlxDm) {
		Object obj = sqlMapClient.queryForObject("querySfzjlxByDm", sfzjlxDm);
		return obj == null ? null : (String)obj;
	}

	@Override
	public String queryDjzclxByDm(String djzclxDm) {
		Object obj = sqlMapClient.queryForObject("queryDjzclxByDm", djzclxDm);
		return obj == null ? null : (String)obj;
	}

	@Override
	public String queryHyMcByDm(String hyDm) {
		Object obj = sqlMapClient.queryForObject("queryHyMcByDm", hyDm);
		return obj == null ? null : (String)obj;
	}

	/**
   	 * 税务登记类型名称
   	 * @param swdjlxDm
   	 * @return
   	 */
	public String querySwdjlxMcByDm(String swdjlxDm) {
		// A fixed table of codes 1 to 6. Calling equals on the literal means a null code does not
		// throw. Null, "7" or any other value falls through and returns null.
		if ("1".equals(swdjlxDm))
			return "单位纳税人登记";
		else if ("2".equals(swdjlxDm))
			return "个体经营纳税人登记";
		else if ("3".equals(swdjlxDm))
			return "临时税务登记纳税人登记";
		else if ("4".equals(swdjlxDm))
			return "外埠纳税人经营地报验登记";
		else if ("5".equals(swdjlxDm))
			return "临时开票纳税人登记";
		else if ("6".equals(swdjlxDm))
			return "扣缴登记";
		else
			return null;
	}

	/**
	 * 申报类型名称
	 * @param sblxDm
	 * @return
	 */
	public String querySblxMcByDm(String sblxDm) {
		// Only the codes 11, 21 and 31 are known. For example, "12" returns null.
		if ("11".equals(sblxDm))
			return "正常申报";
		else if ("21".equals(sblxDm))
			return "自查补报";
		else if ("31".equals(sblxDm))
			return "超定额补税";
		else
			return null;
	}

	/**
	 * 纳税人类型名称
	 * @param nsrlxDm
	 * @return
	 */
	public String queryNsrlxMcByDm(String nsrlxDm) {
		// Only "0" and "1" map to a name; any other value, including null, returns null.
		if ("0".equals(nsrlxDm))
			return "个人";
		else if ("1".equals(nsrlxDm))
			return "企业";
		else
			return null;
	}

	public String querySsjmxzMcByDm(String ssjmxzDm) {
		// Each of these name lookups returns the single string value of the statement, or null
		// when there is no match.
		Object obj = sqlMapClient.queryForObject("querySsjmxzMcByDm", ssjmxzDm);
		return obj == null ? null : (String)obj;
	}

	public String queryZdytMcByDm(String zdytDm) {
		Object obj = sqlMapClient.queryForObject("queryZdytMcByDm", zdytDm);
		return obj == null ? null : (String)obj;
	}

	public String queryZdfsMcByDm(String zdfsDm) {
		Object obj = sqlMapClient.queryForObject("queryZdfsMcByDm", zdfsDm);
		return obj == null ? null : (String)obj;
	}

	public String queryYydjMcByDm(String yydjDm) {
		Object obj = sqlMapClient.queryForObject("queryYydjMcByDm", yydjDm);
		return obj == null ? null : (String)obj;
	}
}
