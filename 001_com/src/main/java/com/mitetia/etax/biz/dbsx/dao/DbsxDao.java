/*
 * Declares data access for the Dbsx model family. Lookups take a criteria object (Dbsxcj, Dbtzcj,
 * Dbtx, Dbsx or DJ_NSRJBXX) and return a list or a single record, while edit, delete and save
 * methods return a boolean. Dbsx is both the result of getNsrdbsxBysqId and the argument to the
 * detail, edit and delete methods, so the types let a fetched record be passed straight back in.
 */
package com.mitetia.etax.biz.dbsx.dao;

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
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;

import java.util.List;

public interface DbsxDao {
	public List<Dbsxdm> getNsrsxdmlist(DJ_NSRJBXX parmMap);
	public List<Dbsxsqztdm> getNsrsxztdmlist(Dbsxsqztdm parmMap);//查审批状态
	public List<Dbsx> getNsrdbsxlist(Dbsxcj parmMap);//查待办事宜
	public List<Dbsxsj> getNsrdbsxsjlist(Dbsx parmMap);//查待办事宜
	/**
	 * Returns one Dbsx rather than a list, unlike getNsrdbsxlist, which takes the same Dbsxcj
	 * criteria type.
	 */
	public Dbsx getNsrdbsxBysqId(Dbsxcj dbsxcj);
	public List<Dbsxzl> getNsrdbsxzllist(Dbsx parmMap);
	public Dbsxcsdm getNsrdbsxcsxx(Dbsxcsdm dbsxcsdm);
	
	public boolean editsqzbzt(Dbsx parmMap);
	public boolean editsqsjzt(Dbsx parmMap);
	public boolean editcsdm(Dbsxcsdm parmMap);
	public boolean editsqzbzfbzzt(Dbsx parmMap);
	
	/**
	 * These four deletes share the Dbsx argument type, and each returns its own boolean.
	 */
	public boolean delsqzb(Dbsx parmMap);
	public boolean delsqzbsj(Dbsx parmMap);
	public boolean delsqzbfj(Dbsx parmMap);
	public boolean delsqzbpz(Dbsx parmMap);
	
	public List<Dbtz> getNsrtzlist(Dbtzcj parmMap);//查待办事宜
	public Dbtz getBytzid(Dbtz parmMap);
	public boolean editTzxxByid(Dbtz parmMap);
	
	public List<Dbtz> getZtlist(Dbtzcj parmMap);
	public List<Dbtx> gettxZtlist(Dbtzcj parmMap);
	/**
	 * Despite the get prefix, this returns a boolean rather than data.
	 */
	public boolean getcshtzxx(Dbtzcj parmMap);
	public String getzxtbsj(Dbtzcj parmMap);
	public boolean savetzxx(Dbtz dbtz);
	
	public List<Dbtx> gettxlist(Dbtx parmMap);//查待办事宜
	public Dbtx getBytxid(Dbtx parmMap);
	public boolean editTxxxByid(Dbtx parmMap);
	
	public boolean getcshtxxx(Dbtzcj parmMap);
	public String gettxzxtbsj(Dbtzcj parmMap);
	public boolean savetxxx(Dbtx dbtx);
}
