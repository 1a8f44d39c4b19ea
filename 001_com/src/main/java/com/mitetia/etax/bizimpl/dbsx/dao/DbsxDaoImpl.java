/*
 * Reads and writes records through Spring's SqlMapClientTemplate for iBATIS, where each method
 * passes its argument as the parameter object of one named statement whose id is held in a
 * constant. The methods fall into three groups: records typed Dbsx and their code tables, Dbtz
 * records, and Dbtx records. Lookups of a single row replace a null result with a new empty
 * object, so callers get a blank bean instead of null. Writes report success as a boolean. Some
 * catch exceptions and return false, while others let the template's exceptions propagate. The
 * class keeps no mutable state, so its only fields are the statement-id constants.
 */
package com.mitetia.etax.bizimpl.dbsx.dao;

import com.mitetia.etax.biz.dbsx.dao.DbsxDao;
import com.mitetia.etax.bizimpl.dbsx.model.Dbsx;
import com.mitetia.etax.bizimpl.dbsx.model.Dbsxcj;
import com.mitetia.etax.bizimpl.dbsx.model.Dbsxcsdm;
import com.mitetia.etax.bizimpl.dbsx.model.Dbsxdm;
import com.mitetia.etax.bizimpl.dbsx.model.Dbsxsj;
import com.mitetia.etax.bizimpl.dbsx.model.Dbsxsqztdm;
import com.mitetia.etax.bizimpl.dbsx.model.Dbsxzl;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtz;
import com.mitetia.etax.bizimpl.dbsx.model.Dbtzcj;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;

import java.sql.SQLException;
import java.util.List;

public class DbsxDaoImpl extends BaseDao implements DbsxDao {

	/**
	 * Each constant must equal a statement id in the SQL map the template is configured with.
	 * iBATIS resolves ids only at call time, so a typo surfaces as a runtime error in the calling
	 * method, not at startup.
	 */
	private final static String SQL_GETDBSXDMLIST = "getDbsxdmlist";
	private final static String SQL_GETDBSXLIST = "getDbsxlist";
	private final static String SQL_GETDBSXSJLIST = "getDbsxsjlist";
	private final static String SQL_GETDBSXZLLIST = "getDbsxzllist";
	private final static String SQL_GETDBSXSQZTDMLIST = "getDbsxsqztdmlist";
	private final static String SQL_GETDBSXBYSQID = "getNsrdbsxBysqId";
	private final static String SQL_GETDBSXCSDM = "getNsrdbsxcsdm";
	private final static String SQL_EDITSQZBZT = "editNsrsqzbzt";
	private final static String SQL_EDITSQZBZFBZZT= "editNsrsqzbzfbzzt";
	private final static String SQL_EDITSQSJZT = "editNsrsqsjzt";
	private final static String SQL_EDITCSDM = "editNsrcsdm";
	private final static String SQL_DELSQZB = "delsqzb";
	private final static String SQL_DELSQSJ = "delsqsj";
	private final static String SQL_DELSQFJ = "delsqfj";
	private final static String SQL_DELSQPZ = "delsqpz";
	
	/**
	 * These ids serve the Dbtz methods. SQL_GETDBTXZT sits in this block but is used only by
	 * gettxZtlist in the Dbtx group.
	 */
	private final static String SQL_GETDBTZ = "getNsrtzlist";
	private final static String SQL_GETDBTZBYID="getNsrtzByid";
	private final static String SQL_EDITBYTZXX="editByidtzxx";
	private final static String SQL_GETDBTZZT="getNsrtzztlist";
	private final static String SQL_GETDBTXZT="getNsrttxztlist";
	private final static String SQL_GETCSHTZXX = "getNsrcshtzxx";
	private final static String SQL_GETZXTZTBSJ = "getNsrtbsj";
	private final static String SQL_ADDTZXX = "addNsrTzxx";
	
	private final static String SQL_GETDBTX = "getNsrtxlist";
	private final static String SQL_GETDBTXBYID="getNsrtxByid";
	private final static String SQL_EDITBYTXXX="editByidtxxx";
	private final static String SQL_GETCSHTXXX = "getNsrcshtxxx";
	private final static String SQL_GETZXTXTBSJ = "getNsrtxtbsj";
	private final static String SQL_ADDTXXX = "addNsrTxxx";
	
	@Override
	@SuppressWarnings("unchecked")
	public List<Dbsxdm> getNsrsxdmlist(DJ_NSRJBXX nsrjbxx) {
		// The warning is suppressed because queryForList returns a raw List, and the cast to the
		// element type is unchecked. The element type depends on the result mapping of the
		// statement.
		return getSqlMapClientTemplate().queryForList(SQL_GETDBSXDMLIST,
				nsrjbxx);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<Dbsx> getNsrdbsxlist(Dbsxcj dbsxcj) {
		return getSqlMapClientTemplate().queryForList(SQL_GETDBSXLIST,
				dbsxcj);
	}
	
	@Override
	public List<Dbsxsj> getNsrdbsxsjlist(Dbsx dbsx) {
		// This method has no @SuppressWarnings, so it produces the same unchecked conversion as
		// the annotated list methods, with a warning.
		return getSqlMapClientTemplate().queryForList(SQL_GETDBSXSJLIST,
				dbsx);
	}
	
	@Override
	public List<Dbsxsqztdm> getNsrsxztdmlist(Dbsxsqztdm sqztdm) {
		return getSqlMapClientTemplate().queryForList(SQL_GETDBSXSQZTDMLIST,sqztdm);
	}
	@Override
	public Dbsx getNsrdbsxBysqId(Dbsxcj dbsxcj) {
		// queryForObject yields null when the statement matches no row. That case becomes an empty
		// Dbsx with all fields null and index 0, so callers must test fields, not the reference.
		Dbsx dbsx = (Dbsx) getSqlMapClientTemplate().queryForObject(SQL_GETDBSXBYSQID, dbsxcj);
		if (dbsx == null) {
			dbsx = new Dbsx();
		}
		return dbsx;
	}
	
	@Override
	public List<Dbsxzl> getNsrdbsxzllist(Dbsx dbsx) {
		return getSqlMapClientTemplate().queryForList(SQL_GETDBSXZLLIST,dbsx);
	}
	
	@Override
	public Dbsxcsdm getNsrdbsxcsxx(Dbsxcsdm dbsxcsdm) {
		// The same argument type is used for the parameter and the result. A missed lookup returns
		// a fresh Dbsxcsdm, not the argument, so values set on the argument do not come back.
		Dbsxcsdm dbsxdm = (Dbsxcsdm) getSqlMapClientTemplate().queryForObject(SQL_GETDBSXCSDM, dbsxcsdm);
		if (dbsxdm == null) {
			dbsxdm = new Dbsxcsdm();
		}
		return dbsxdm;
	}

	@Override
	public boolean editsqsjzt(Dbsx dbsx) {
		// Returns true whenever update returns normally. A DataAccessException from the template
		// propagates to the caller instead of becoming false, unlike in editsqzbzt.
		getSqlMapClientTemplate().update(SQL_EDITSQSJZT,dbsx);
		return true;
	}

	/**
	 * Any exception is printed and false is returned, so the result reflects a failed update.
	 */
	@Override
	public boolean editsqzbzt(Dbsx dbsx) {
		try {
			getSqlMapClientTemplate().update(SQL_EDITSQZBZT,dbsx);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Goes through the raw SqlMapClient, which throws checked SQLException instead of Spring's
	 * translated exceptions; it is printed and false is returned.
	 */
	@Override
	public boolean editcsdm(Dbsxcsdm dbsxcsdm) {
		try {
			getSqlMapClientTemplate().getSqlMapClient().update(SQL_EDITCSDM,dbsxcsdm);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean editsqzbzfbzzt(Dbsx dbsx) {
		try {
			// Follows the same raw-client, print-and-return-false handling as editcsdm. The update
			// count is discarded, so true also results when no row matched.
			getSqlMapClientTemplate().getSqlMapClient().update(SQL_EDITSQZBZFBZZT,dbsx);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Same print-and-return-false pattern as editcsdm; callers cannot learn whether any row was
	 * deleted.
	 */
	@Override
	public boolean delsqzb(Dbsx dbsx) {
		try {
			getSqlMapClientTemplate().getSqlMapClient().delete(SQL_DELSQZB,dbsx);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean delsqzbfj(Dbsx dbsx) {
		// Each delete runs as its own call. Nothing in this class groups delsqzb, delsqzbfj,
		// delsqzbpz and delsqzbsj together, so the caller decides their order and any transaction
		// around them.
		try {
			getSqlMapClientTemplate().getSqlMapClient().delete(SQL_DELSQFJ,dbsx);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean delsqzbpz(Dbsx dbsx) {
		try {
			getSqlMapClientTemplate().getSqlMapClient().delete(SQL_DELSQPZ,dbsx);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean delsqzbsj(Dbsx dbsx) {
		try {
			getSqlMapClientTemplate().getSqlMapClient().delete(SQL_DELSQSJ,dbsx);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Dbtz> getNsrtzlist(Dbtzcj dbtxcj) {
		
		// The parameter is named dbtxcj but is typed Dbtzcj. The same criteria type also drives
		// getZtlist, getcshtzxx, getzxtbsj and the Dbtx methods that take criteria.
		return getSqlMapClientTemplate().queryForList(SQL_GETDBTZ,dbtxcj);
	}

	@Override
	public Dbtz getBytzid(Dbtz dbtz) {
		Dbtz newdbtz = (Dbtz) getSqlMapClientTemplate().queryForObject(SQL_GETDBTZBYID, dbtz);
		if (newdbtz == null) {
			newdbtz = new Dbtz();
		}
		return newdbtz;
	}

	@Override
	public boolean editTzxxByid(Dbtz dbtz) {
		// As in editsqsjzt, true is unconditional once the call returns, and template exceptions
		// propagate.
		getSqlMapClientTemplate().update(SQL_EDITBYTZXX,dbtz);
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Dbtz> getZtlist(Dbtzcj dbtxcj) {
		return getSqlMapClientTemplate().queryForList(SQL_GETDBTZZT,dbtxcj);
	}

	@Override
	public boolean getcshtzxx(Dbtzcj dbtxcj) {
		// The statement's Integer result is unboxed and compared with zero. For example, a result
		// of 3 gives true and a result of 0 gives false.
		int rst = (Integer) getSqlMapClientTemplate().queryForObject(SQL_GETCSHTZXX, dbtxcj);
		if (rst >0) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public String getzxtbsj(Dbtzcj dbtxcj) {
		// Returns the single String column, or null when no row matches. No empty-value
		// substitution is done here.
		return (String) getSqlMapClientTemplate().queryForObject(SQL_GETZXTZTBSJ,dbtxcj);
	}

	@Override
	public boolean savetzxx(Dbtz dbtz) {
		// res becomes true only after insert returns. Any exception, checked or not, is printed,
		// and res stays false.
		boolean res = false;
		try {
			getSqlMapClientTemplate().insert(SQL_ADDTZXX, dbtz);
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Dbtx> gettxlist(Dbtx dbtx) {
		return getSqlMapClientTemplate().queryForList(SQL_GETDBTX,dbtx);
	}

	@Override
	public Dbtx getBytxid(Dbtx dbtx) {
		Dbtx newdbtx = (Dbtx) getSqlMapClientTemplate().queryForObject(SQL_GETDBTXBYID, dbtx);
		if (newdbtx == null) {
			newdbtx = new Dbtx();
		}
		return newdbtx;
	}

	@Override
	public boolean getcshtxxx(Dbtzcj dbtxcj) {
		// Uses the same count test as getcshtzxx, run against the Dbtx statement: a positive
		// result gives true.
		int rst = (Integer) getSqlMapClientTemplate().queryForObject(SQL_GETCSHTXXX, dbtxcj);
		if (rst >0) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public String gettxzxtbsj(Dbtzcj dbtxcj) {
		return (String) getSqlMapClientTemplate().queryForObject(SQL_GETZXTXTBSJ,dbtxcj);
	}

	@Override
	public boolean savetxxx(Dbtx dbtx) {
		boolean res = false;
		try {
			getSqlMapClientTemplate().insert(SQL_ADDTXXX, dbtx);
			// Reached only if insert did not throw. The generated key or result that insert may
			// return is ignored.
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public boolean editTxxxByid(Dbtx dbtx) {
		getSqlMapClientTemplate().update(SQL_EDITBYTXXX,dbtx);
		return true;
	}

	@Override
	public List<Dbtx> gettxZtlist(Dbtzcj dbtxcj) {
		// Reuses the status-list id declared in the Dbtz block, and returns Dbtx rows for Dbtzcj
		// criteria.
		return getSqlMapClientTemplate().queryForList(SQL_GETDBTXZT,dbtxcj);
	}

}
