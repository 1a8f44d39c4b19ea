/*
 * Declares service operations that match DbtxDao one for one, named query, update and add instead
 * of get, edit and save.
 */
package com.mitetia.etax.biz.dbtx.service;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtz;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;

import java.util.List;

/**
 * Description: 待办事宜 
 */
public interface DbtxService {
	public List<Dbtztx> querytopDbtxlist(Dbtztxcj dbtztxcj);
	public List<Dbtztx> querytopDbtzlist(Dbtztxcj dbtztxcj);
	
	public List<Dbtztx> queryDbtxlist(Dbtztxcj dbtztxcj);
	public List<Dbtztx> queryDbtzlist(Dbtztxcj dbtztxcj);
	
	public boolean updateDbtxByid(Dbtztxcj dbtztxcj);
	public boolean updateDbtzByid(Dbtztxcj dbtztxcj);
	
	public Dbtztx queryDbtxByid(Dbtztxcj dbtztxcj);
	public Dbtztx queryDbtzByid(Dbtztxcj dbtztxcj);
	
	public boolean queryDbtzcsh(Dbtztxcj parmMap);
	public String queryDbtztbsj(Dbtztxcj parmMap);
	/**
	 * Takes a list of Dbtz and returns one boolean, whereas DbtxDao.saveDbtzxx accepts one Dbtz
	 * per call.
	 */
	public boolean addDbtzxx(List<Dbtz> dbtzList);
	
	public boolean queryDbtxcsh(Dbtztxcj parmMap);
	public String queryDbtxtbsj(Dbtztxcj parmMap);
	/**
	 * Has the same list-in, single-boolean-out shape as addDbtzxx.
	 */
	public boolean addDbtxxx(List<Dbtx> dbtxList);
	
}
