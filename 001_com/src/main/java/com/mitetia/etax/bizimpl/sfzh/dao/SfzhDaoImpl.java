/*
 * Reads and writes declaration status, voucher, data-file, file-relation and collection records by
 * running named iBATIS statements through one Spring SqlMapClientTemplate. Query methods pass
 * their map, object or key straight to a statement and cast the result. Several single-row lookups
 * return null when nothing matches. Batch writers open a callback, start a batch and, for each
 * item, usually look it up to choose between update and insert, then run the batch. Exceptions in
 * those writers are logged and turned into a false return, so callers see only success or failure
 * and never the cause.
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
	private Logger log=Logger.getLogger(SfzhDaoImpl.class);

	/**
	 * Read once in the constructor, so every method uses this same template object; replacing the
	 * superclass's template later would not change this field.
	 */
	private SqlMapClientTemplate sqlMapClient;
	

	/**
	 * Private, so nothing outside the class can call new on it; the template is taken from the
	 * superclass as soon as the instance exists.
	 */
	private SfzhDaoImpl(){
		sqlMapClient = getSqlMapClientTemplate();
	}
	
	@Override
	public List<SbztVO> querySbztBySsq(Map<String,String> map) {
		List<SbztVO> list = sqlMapClient.queryForList("querySbztBySsq",map);
		return list;
	}

	@Override
	public List<SbztVO> querySbztqsBySsq(Map<String,String> map) {
		List<SbztVO> list = sqlMapClient.queryForList("querySbztqsBySsq",map);
		return list;
	}
	
	@Override
	public List<SbztVO> queryGssbData(Map<String,Object> map) {
		List<SbztVO> list = sqlMapClient.queryForList("queryGssbData",map);
		return list;
	}
	
	@Override
	public List<SbztVO> queryNssbData(Map<String,Object> map) {
		List<SbztVO> list = sqlMapClient.queryForList("queryNssbData",map);
		return list;
	}
	

	@Override
	public List<SbztVO> querySbztData(Map<String,Object> map) {
		// Starts as an empty list so the caller gets a non-null list if the query itself throws
		// before assignment.
		List<SbztVO> list=new ArrayList<SbztVO>();
		try{
			list = sqlMapClient.queryForList("querySbztData",map);
			SimpleDateFormat sdf= new SimpleDateFormat("yyyy.MM.dd");
			// A null or empty result is returned as it is, with no row processing.
			if(list == null || list.size()<=0) {
				return  list;
			}
			// Each row's display fields are made non-null: null period dates become "", a null
			// bqynse becomes zero and a null yjnse becomes "". Present dates are formatted with
			// the yyyy.MM.dd pattern: four-digit year, two-digit month and two-digit day, joined
			// by dots.
			for(SbztVO vo:list){
				vo.setSssqqStr(vo.getSssqq()==null?"":sdf.format(vo.getSssqq())); 
				vo.setSssqzStr(vo.getSssqz()==null?"":sdf.format(vo.getSssqz()));
				vo.setBqynse(vo.getBqynse()==null?new BigDecimal("0"):vo.getBqynse());
				vo.setYjnse(vo.getYjnse()==null?"":vo.getYjnse());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return  list;
	}

	@Override
	public List<SbztVO> querySbfSbzt(Map<String,String> map) {
		List<SbztVO> list = sqlMapClient.queryForList("querySbfSbzt",map);
		return list;
	}

	@Override
	public SbpzwjInfoVO querySbpzwjInfo(String sssqlsh) {
		return (SbpzwjInfoVO)sqlMapClient.queryForObject("querySbpzwjInfo",sssqlsh);
	}
	
	

	@Override
	public List<String> querySbztLsh(String nsqj, String djxh) {
        Map<String,String> map=new HashMap<String, String>();
        map.put("nsqj",nsqj);
        map.put("djxh",djxh);
		return sqlMapClient.queryForList("querySbztLsh",map);
	}

	@Override
	public boolean saveOrUpdateSbztData(List<SbztVO> resList) {
		boolean res = true;
		long s = System.currentTimeMillis();
		try {
		//添加或者更新 申报状态
			final List<SbztVO> finalRes = resList;
			// All statements run on the one executor given to the callback; writes queued after
			// startBatch are sent together by executeBatch at the end.
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if(finalRes != null && finalRes.size()>0){
						for(SbztVO vo : finalRes ){
							// Looks up the stored status row by the item's sssqlsh to decide
							// between update and insert.
							SbztVO tvo = (SbztVO)exec.queryForObject("querySbztByLsh", vo.getSssqlsh());
							if(tvo != null){
								//存在数据,更新
								if(!tvo.getSbztdm().equals("02"))  {
									exec.update("updateSfzhSbzt", vo);
								}
							}else{
								//不存在数据,插入
								exec.insert("insertSfzhSbzt", vo);
							}
						}
					}					
					// The batch result is returned from the callback but ignored; the method's
					// result depends only on whether an exception occurred.
					return exec.executeBatch();
				}			
			});
		} catch (Exception e) {
			e.printStackTrace();
			log.error("insertSbztData error: " + e.getMessage());
			res = false;
		}
		long e = System.currentTimeMillis();
		return res;
	}
	
	@Override
	public boolean updateSbztZt(List<Map<String,String>> resList) {
		boolean res = true;
		try {
		//更新 申报状态
			final List<Map<String,String>> finalRes = resList;
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if(finalRes != null && finalRes.size()>0){
						// Each map is updated blindly with no existence check, so a map matching
						// no row is not treated as an error.
						for(Map<String,String> map : finalRes ){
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

	
	@Override
	public boolean saveOrUpdateSbxxPz(List<Map<String, String>> resList) {
		boolean res = true;
		try {
		//添加或者更新 申报凭证
			final List<Map<String, String>> finalRes = resList;
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if(finalRes != null && finalRes.size()>0){
						for(Map<String, String> map : finalRes ){
							// Fetches every stored voucher row matching this map, to see whether
							// any row still lacks an archive path.
							List<Pzsc>  tmp = (List<Pzsc>)exec.queryForList("querySbzsSbxxPzNum",map);
							  boolean flag=false;
							  if(tmp != null){
						        for(Pzsc pzsc : tmp){
						           // isBlank counts null, empty and whitespace-only paths as
						           // missing.
						           if(StringUtils.isBlank(pzsc.getJdlj())){
						        	   flag=true;
						        	   break;
						           }
						        }
							  }
						        //存在解档路径为空的数据,更新解档路径
						        if(flag){
							// One blank path is enough to run the path update; continue then skips
							// the insert check for this map.
							exec.update("updateSbzsSbxxPzJdlj",map);
							continue;
						}
						// Inserts only when no row exists. Rows that all have a path are left
						// untouched: three rows all with a path cause no write, while one blank
						// among three causes one update.
						if(tmp == null || tmp.isEmpty()){
							//不存在数据,插入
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

	@Override
	public boolean saveOrUpdateSbzsSbsj(List<Map<String, String>> resList) {
		boolean res = true;
		try {
			//添加或者更新
			final List<Map<String, String>> finalRes = resList;
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if (finalRes != null && finalRes.size() > 0) {
						for (Map<String, String> map : finalRes) {
							// A count of one or more means update; a null or zero count means
							// insert.
							Integer in = (Integer) exec.queryForObject("querySbzsSbsjNum", map);
							if (in != null && in >= 1) {
								//存在数据,更新
								exec.update("updateSbzsSbsj", map);
							} else {
								//不存在数据,插入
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

	@Override
	public boolean isSbztEmpty(Map<String, String> map) {
		boolean flag=true;
		// Not wrapped in a try, so a null count fails on unboxing and the exception reaches the
		// caller.
		int num = (Integer) sqlMapClient.queryForObject("isSbztEmpty", map);
		// A count of 3 gives false, and 0 gives true.
		if(num>0){
			flag=false;
		}
		return flag;
	}
	
	@Override
	public List<SbztSbsjPzVO> queryForSbztSbsjinfo(SbztSbsjPzVO vo){
		return sqlMapClient.queryForList("queryForSbztSbsjinfo", vo);
	}
	
	@Override
	public List<Map<String,String>> queryForSBPzwjm(Map<String,String> map){
		return sqlMapClient.queryForList("queryForSBPzwjm", map);
	}
	
	@Override
	public List<Map<String,String>> queryForJKPzwjm(Map<String,String> map){
		return sqlMapClient.queryForList("queryForJKPzwjm", map);
	}
	
	@Override
	public boolean updatePzwjm(Map<String,String> map){
		// True only when exactly one row changed; both 0 and 2 affected rows give false.
		if(sqlMapClient.update("updatePzwjm", map) == 1){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public boolean updateJKPzwjm(Map<String,String> map){
		// Same exactly-one rule as updatePzwjm.
		if(sqlMapClient.update("updateJKPzwjm", map) == 1){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public boolean updateSbztSdzt(Map<String,String> map){
		// Same exactly-one rule: zero or several affected rows give false.
		if(sqlMapClient.update("updateSbztSdzt", map) == 1){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public List<Map<String,Object>> queryForJksjpzxxinfo(String zsqj){
		return sqlMapClient.queryForList("queryForJksjpzxxinfo", zsqj);
	}
	
	@Override
	public List<Map<String,String>> querySwjgByYw(Map<String,String> param) {
		return sqlMapClient.queryForList("querySwjgByYw", param);
	}

	@Override
	public List<Map<String, String>> querySwjgData(Map<String, String> param) {
		return sqlMapClient.queryForList("querySwjgData", param);
	}

	@Override
	public List<NfSbzsGswjgxb> queryNfSbzsGswjzt(Map<String, Object> params) {
		return sqlMapClient.queryForList("queryNfSbzsGswjzt", params);
	}

	@Override
	public boolean insertNfSbzsGswj(List<NfSbzsGswj> gswjs) {
		boolean res = true;
		try {
		//添加或者更新
			final List<NfSbzsGswj> finalRes = gswjs;
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if(finalRes != null && finalRes.size()>0){
						for(NfSbzsGswj map : finalRes ){
							Integer in = (Integer) exec.queryForObject("queryNfSbzsGswjNum",map);
							// Updates only when the count is exactly 1. A count of 0, null or 2
							// leads to an insert, so a key already stored twice gains a third row.
							if(in != null && in == 1){
								//存在数据,更新
								exec.update("updateNfSbzsGswj", map);
							}else{
								//不存在数据,插入
								exec.insert("insertNfSbzsGswj", map);
							}
							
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

	@Override
	public boolean updateNfSbzsGswjNr(List<NfSbzsGswj> gswjs) {
		boolean res = true;
		try {
		//批量更新
			final List<NfSbzsGswj> finalRes = gswjs;
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if(finalRes != null && finalRes.size()>0){
						for(NfSbzsGswj map : finalRes ){
							// Plain batch update with no existence check; items matching no row
							// are silently skipped by the database.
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

	@Override
	public boolean updateNfSbzsGswjzt(List<NfSbzsGswj> gswjs) {
		boolean res = true;
		try {
		//批量更新
			final List<NfSbzsGswj> finalRes = gswjs;
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if(finalRes != null && finalRes.size()>0){
						for(NfSbzsGswj map : finalRes ){
							// Same blind batch update as updateNfSbzsGswjNr, but through the
							// status-update statement.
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

	@Override
	public boolean deleteNfSbzsGswj(Map<String, String> map) {
		// Any nonzero deleted-row count gives true; only 0 gives false.
		return sqlMapClient.delete("deleteNfSbzsGswj", map)==0?false:true;
	}

	@Override
	public NfSbzsGswj queryGswjblzt(Map<String, String> param) {
		return (NfSbzsGswj) sqlMapClient.queryForObject("queryGswjblzt", param);
	}

	@Override
	public SbztVO queryCwkjzdbabgs(Map<String, String> param) {
		return (SbztVO) sqlMapClient.queryForObject("queryCwkjzdbabgs", param);
	}

	@Override
	public SbztVO querySbztByLsh(String sssqlsh) {
		return (SbztVO) sqlMapClient.queryForObject("querySbztByLsh", sssqlsh);
	}

	@Override
	public boolean deleteNfsbzsGswjgxb(NfSbzsGswjgxb gxb) {
		// True when at least one row was deleted.
		if(sqlMapClient.delete("deleteNfsbzsGswjgxb", gxb)>0){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public boolean insertNfsbzsGswjgxb(List<NfSbzsGswjgxb> gsbs) {
		boolean res = true;
		try {
		//添加或者更新
			final List<NfSbzsGswjgxb> finalRes = gsbs;
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if(finalRes != null && finalRes.size()>0){
						for(NfSbzsGswjgxb map : finalRes ){
							
							// The same exactly-1 rule as insertNfSbzsGswj decides update or
							// insert, so a count of 2 also inserts.
							Integer in = (Integer) exec.queryForObject("queryNfsbzsGswjgxbByLsh",map);
							if(in != null && in == 1){
								//存在数据,更新
								exec.update("updateNfsbzsGswjgxb", map);
							}else{
								//不存在数据,插入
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

	@Override
	public boolean deleteZsxx(Map<String, String> param) {
		// True when at least one row was deleted.
		if(sqlMapClient.delete("deleteZsxx",param)>0){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public boolean insertSbzsZsxx(List<NfSbzsZsxx> zsxxList) {
		boolean res = true;
		try {
		//批量插入
			final List<NfSbzsZsxx> finalRes = zsxxList;
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if(finalRes != null && finalRes.size()>0){
						for(NfSbzsZsxx map : finalRes ){
							// Insert only, with no existence check, so a duplicate item becomes a
							// second row or a database error; an error makes the whole method
							// return false.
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

	@Override
	public List<NfSbzsGswjInfo> queryAllGswjZt(Map<String, String> param) {
		return sqlMapClient.queryForList("queryAllGswjZt", param);
	}

	@Override
	public NfSbHdCwbblxba queryCwbblxbaByDjxh(String djxh) {
		return (NfSbHdCwbblxba) sqlMapClient.queryForObject("queryCwbblxbaByDjxh", djxh);
	}

	@Override
	public List<DmSbCwbb2sbbglgz> querySbbglgz() {
		return sqlMapClient.queryForList("querySbbglgz");
	}


	@Override
	public List<SbztVO> queryYsbjlBySssqz(Map<String, Object> param) {
		return sqlMapClient.queryForList("queryYsbjlBySssqz", param);
	}

	@Override
	public List<SbztVO> queryCwbbSxqsj(Map<String, Object> param) {
		return sqlMapClient.queryForList("queryCwbbSxqsj", param);
	}

	@Override
	public Date queryMinDate(SbztVO vo) {
		return (Date) sqlMapClient.queryForObject("queryMinDate", vo);
	}

	@Override
	public List<NfSbzsGswjInfo> queryDqGwsjzt(Map<String, String> param) {
		return sqlMapClient.queryForList("queryDqGwsjzt", param);
	}

	@Override
	public boolean deleteSbztBylsh(Map<String, Object> lshmap) {
			//删除申报状态
		    boolean res = true;
			try {
				// A null or empty map returns true without running the delete.
				if(lshmap == null || lshmap.isEmpty()){
					return res;
				}
				// The deleted-row count is not checked, so deleting nothing still returns true
				// unless an exception is thrown.
				sqlMapClient.delete("deleteSbztBylsh",lshmap);
			} catch (Exception e) {
				e.printStackTrace();
				e.getCause().getStackTrace();
				log.error("deleteSbztBylsh error: " + e.getMessage());
				res = false;
			}
			return res;
	}

	@Override
	public SbztVO querySxdqssq(SbztVO vo) {
		// A missing row stays null; otherwise the row is cast to SbztVO.
		Object obj=sqlMapClient.queryForObject("querySxdqssq", vo);
		return obj==null?null:(SbztVO) obj;
	}

	@Override
	public boolean updatenoitems(List<SbztVO> sbzts) {
		boolean res = true;
		// An empty or null list reports success without touching the database. Any other run that
		// finishes without an exception also reports success.
		if(sbzts == null || sbzts.isEmpty()){
			return true;
		}
		try {
			//批量更新
			final List<SbztVO> finalRes = sbzts;	
			sqlMapClient.execute(new SqlMapClientCallback<Object>() {
				public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
					exec.startBatch();
					if(finalRes != null && finalRes.size()>0){
						for(SbztVO map : finalRes ){
							// Runs one queued update per status object, with no existence check.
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
	return res;
	}

	@Override
	public Map<String, String> queryDzbdinfo(Map<String, String> info) {
		Object obj=sqlMapClient.queryForObject("queryDzbdinfo", info);
		// Returns null when no row matches; otherwise the row object is cast to a string map
		// without checking its value types.
		return obj==null?null:(Map<String, String>)obj;
	}

	@Override
	public int queryPzBysx(Map<String, Object> info) {
		// A null result from the statement fails on unboxing and propagates, since there is no try
		// block.
		Integer  count=(Integer) sqlMapClient.queryForObject("queryPzBysx", info);
		return  count;
	}

	@Override
	public Map<String, String> queryCwbbbginfo(Map<String, String> info) {
		Object obj=sqlMapClient.queryForObject("queryCwbbbginfo", info);
		return obj==null?null:(Map<String, String>)obj;
	}

	@Override
	public Map<String, String> querySwjgbginfo(Map<String, String> info) {
		Object obj=sqlMapClient.queryForObject("querySwjgbginfo", info);
		return obj==null?null:(Map<String, String>)obj;
	}

	@Override
	public int querySbztjls() {
		// The statement takes no parameter; a null count fails on unboxing and reaches the caller.
		Integer  in=(Integer) sqlMapClient.queryForObject("querySbztjls");
		return in;
	}

	@Override
	public int queryGswjjls() {
		// Same unboxing rule as querySbztjls.
		Integer  in=(Integer) sqlMapClient.queryForObject("queryGswjjls");
		return in;
	}

	@Override
	public int queryPzjls() {
		// Same unboxing rule as querySbztjls.
		Integer  in=(Integer) sqlMapClient.queryForObject("queryPzjls");
		return in;
	}
	@Override
	public void updatePzjdljBybdlj() {
		// Runs without a parameter, and the affected-row count is discarded.
		sqlMapClient.update("updatePzjdljBybdlj");
	}

	@Override
	public List<NfSbzsGswj> queryGswjBySdqj(NfSbzsGswj wj) {
		return sqlMapClient.queryForList("queryGswjBySdqj", wj);
	}

	@Override
	public Map<String, String> querySbgnWebinfo(Map<String, String> param) {
		Object obj=sqlMapClient.queryForObject("querySbgnWebinfo", param);
		return obj==null?null:(Map<String, String>)obj;
	}

	@Override
	public Map<String, String> querySssxWebinfoBySxdm(Map<String, String> param) {
		Object obj=sqlMapClient.queryForObject("querySssxWebinfoBySxdm", param);
		return obj==null?null:(Map<String, String>)obj;
	}

	@Override
	public boolean updateSbztZfbzByPzxh(String pzxh) {
		// True only when exactly one row was updated for this pzxh.
		if(sqlMapClient.update("updateSbztZfbzByPzxh", pzxh) == 1){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public Map<String, String> queryZsxmByZsxmDm(String zsxmDm) {
		// Null when the code matches no row; the same pattern is used for the zspm and zszm
		// lookups below.
		Object obj=sqlMapClient.queryForObject("queryZsxmByZsxmDm", zsxmDm);
		return obj==null?null:(Map<String, String>)obj;
	}

	@Override
	public Map<String, String> queryZspmByZspmDm(String zspmDm) {
		Object obj=sqlMapClient.queryForObject("queryZspmByZspmDm", zspmDm);
		return obj==null?null:(Map<String, String>)obj;
	}

	@Override
	public Map<String, String> queryZszmByZszmDm(String zszmDm) {
		Object obj=sqlMapClient.queryForObject("queryZszmByZszmDm", zszmDm);
		return obj==null?null:(Map<String, String>)obj;
	}
}
