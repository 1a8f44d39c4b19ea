/*
 * Runs each data operation as a named SQL map statement through the template from the inherited
 * getSqlMapClientTemplate(), passing a Dbtztxcj criteria object or a Dbtx/Dbtz record as the
 * parameter. List queries return Dbtztx rows, and the by-id lookups never return null. Updates and
 * inserts catch every exception, print it and report the outcome as a boolean. The two count-style
 * checks turn an Integer result into true when it is positive. The class keeps no state beyond the
 * constant statement ids, so calls need no particular order.
 */
package com.mitetia.etax.bizimpl.dbtx.dao;

import com.mitetia.etax.biz.dbtx.dao.DbtxDao;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtz;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;

import java.util.List;

public class DbtxDaoImpl extends BaseDao implements DbtxDao {
	
	/**
	 * Each constant is a statement id that must match an id in the SQL map configuration; a
	 * mismatch only shows up at runtime, when the call fails.
	 */
	private static final String SQL_GETTOPDBTXXX="gettopdbtxxx";
	
	private static final String SQL_GETTOPDBTZXX="gettopdbtzxx";
	
	private static final String SQL_GETDBTXXX="getdbtxxx";
	
	private static final String SQL_GETDBTZXX="getdbtzxx";
	
	
	private static final String SQL_EDITBYIDDBTXXX="editbyiddbtxxx";
	
	private static final String SQL_EDITBYIDDBTZXX="editbyiddbtzxx";
	
	private static final String SQL_GETBYIDDBTXXX="getbyiddbtxxx";
	
	private static final String SQL_GETBYIDDBTZXX="getbyiddbtzxx";
	
	private static final String SQL_GETDbTZCSH="getdbtzcsh";
	
	private static final String SQL_GETDbTZTBSJ="getdbtztbsj";
	
	private static final String SQL_ADDDBTZXX="adddbtzxx";
	
	private static final String SQL_GETDBTXCSH="getdbtxcsh";
	
	private static final String SQL_GETDBTXTBSJ="getdbtxtbsj";
	
	private static final String SQL_ADDDBTXXX="adddbtxxx";
	

	@Override
	public List<Dbtztx> gettopDbtxlist(Dbtztxcj dbtztxcj) {
		return getSqlMapClientTemplate().queryForList(SQL_GETTOPDBTXXX, dbtztxcj);
	}

	@Override
	public List<Dbtztx> gettopDbtzlist(Dbtztxcj dbtztxcj) {
		return getSqlMapClientTemplate().queryForList(SQL_GETTOPDBTZXX, dbtztxcj);
	}
	@Override
	public List<Dbtztx> getDbtxlist(Dbtztxcj dbtztxcj) {
		return getSqlMapClientTemplate().queryForList(SQL_GETDBTXXX, dbtztxcj );
	}

	@Override
	public List<Dbtztx> getDbtzlist(Dbtztxcj dbtztxcj) {
		return getSqlMapClientTemplate().queryForList(SQL_GETDBTZXX,dbtztxcj );
	}

	@Override
	public boolean editDbtxByid(Dbtztxcj dbtztxcj) {
		// Any update failure is printed and reported as false; true means the statement ran,
		// whether or not a row changed.
		try{
			getSqlMapClientTemplate().update(SQL_EDITBYIDDBTXXX,dbtztxcj);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean editDbtzByid(Dbtztxcj dbtztxcj) {
		// Same as editDbtxByid: the result is false when the update throws.
		try{
			getSqlMapClientTemplate().update(SQL_EDITBYIDDBTZXX,dbtztxcj);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public Dbtztx getDbtxByid(Dbtztxcj dbtztxcj) {
		// queryForObject yields null when no row matches, and this swaps it for a blank Dbtztx
		// whose fields are all null, so callers must check fields rather than null to detect a
		// missing record.
		Dbtztx newdbtztx = (Dbtztx)getSqlMapClientTemplate().queryForObject(SQL_GETBYIDDBTXXX,dbtztxcj );
		if(newdbtztx==null){
			newdbtztx = new Dbtztx();
		}
		return newdbtztx;
	}

	@Override
	public Dbtztx getDbtzByid(Dbtztxcj dbtztxcj) {
		Dbtztx newdbtztx = (Dbtztx)getSqlMapClientTemplate().queryForObject(SQL_GETBYIDDBTZXX,dbtztxcj );
		if(newdbtztx==null){
			newdbtztx = new Dbtztx();
		}
		return newdbtztx;
	}

	@Override
	public boolean getDbtzcsh(Dbtztxcj dbtztxcj) {
		// The cast unboxes the result, so a null from the statement throws NullPointerException
		// instead of returning false; a result of 3 gives true and 0 gives false.
		int rst = (Integer) getSqlMapClientTemplate().queryForObject(SQL_GETDbTZCSH,dbtztxcj );
		if(rst > 0){
			return true;
		}
		return false;
	}

	@Override
	public String getDbtztbsj(Dbtztxcj dbtztxcj) {
		// The empty-string start value is always overwritten by the query result, so a missing row
		// returns null, not an empty string.
		String rst = "";
		rst = (String)getSqlMapClientTemplate().queryForObject(SQL_GETDbTZTBSJ,dbtztxcj );
		return rst;
	}

	@Override
	public boolean saveDbtzxx(Dbtz dbtz) {
		// res becomes true only after insert returns normally; any exception leaves it false after
		// the stack trace is printed.
		boolean res = false;
		try{
			getSqlMapClientTemplate().insert(SQL_ADDDBTZXX, dbtz);
			res = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public boolean getDbtxcsh(Dbtztxcj dbtztxcj) {
		// Same rule as getDbtzcsh: a positive Integer means true, and a null result fails on
		// unboxing.
		int rst = (Integer) getSqlMapClientTemplate().queryForObject(SQL_GETDBTXCSH,dbtztxcj);
		if(rst > 0){
			return true;
		}
		return false;
	}

	@Override
	public String getdbtxtbsj(Dbtztxcj dbtztxcj) {
		// Unlike the by-id lookups, this returns null as is when nothing matches.
		return (String)getSqlMapClientTemplate().queryForObject(SQL_GETDBTXTBSJ,dbtztxcj );
	}

	@Override
	public boolean saveDbtxxx(Dbtx dbtx) {
		boolean res = false;
		try{
			getSqlMapClientTemplate().insert(SQL_ADDDBTXXX, dbtx);
			res = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}

}
