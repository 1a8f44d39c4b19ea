/*
 * Declares service-level operations over the same models as DbsxDao, using query, update and add
 * names where the DAO uses get, edit and save. The two add methods take lists of Dbtz or Dbtx,
 * while the matching DAO save methods take one record each.
 */
package com.mitetia.etax.biz.dbsx.service;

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

/**
 * Description:
 * 待办事宜 
 */
public interface DbsxService {
	public List<Dbsxdm> queryNsrsxdmlist(DJ_NSRJBXX dm);
	public List<Dbsxsqztdm> queryNsrsxztdmlist(Dbsxsqztdm dbsxsqztdm);//查审批状态
	public List<Dbsx> queryNsrdbsxlist(Dbsxcj dbsxcj);//查待办事宜
	public List<Dbsxsj> queryNsrdbsxsjlist(Dbsx dbsx);//查待办事宜
	public Dbsx queryNsrdbsxBysqId(Dbsxcj dbsxcj);
	public List<Dbsxzl> queryNsrdbsxzllist(Dbsx dbsx);
	public Dbsxcsdm queryNsrdbsxcsxx(Dbsxcsdm dbsxcsdm);
	
	public boolean updatesqzbzt(Dbsx dbsx);
	public boolean updatesqsjzt(Dbsx dbsx);
	public boolean updatecsdm(Dbsxcsdm parmMap);
	public boolean updatesqzbzfbzzt(Dbsx dbsx);
	
	/**
	 * A single delete operation taking a Dbsx, where DbsxDao declares four separate deletes with
	 * that argument type.
	 */
	public boolean delsqxx(Dbsx dbsx);
	
	public List<Dbtz> queryNsrtzlist(Dbtzcj parmMap);
	public Dbtz queryBytzid(Dbtz parmMap);
	public boolean updateTzxxByid(Dbtz parmMap);
	public List<Dbtz> queryZtlist(Dbtzcj parmMap);
	public List<Dbtx> querytxZtlist(Dbtzcj parmMap);
	public boolean querycshtzxx(Dbtzcj parmMap);
	public String queryzxtbsj(Dbtzcj parmMap);
	/**
	 * Takes a whole List<Dbtz> and returns one boolean for the batch.
	 */
	public boolean addtzxx(List<Dbtz> dbtzList);
	
	public List<Dbtx> querytxlist(Dbtx parmMap);
	public Dbtx queryBytxid(Dbtx parmMap);
	public boolean querycshtxxx(Dbtzcj parmMap);
	public String querytxzxtbsj(Dbtzcj parmMap);
	/**
	 * Mirrors addtzxx, taking a List<Dbtx> where DbsxDao.savetxxx takes a single Dbtx.
	 */
	public boolean addtxxx(List<Dbtx> dbtxList);
	public boolean updateTxxxByid(Dbtx parmMap);
	
}
