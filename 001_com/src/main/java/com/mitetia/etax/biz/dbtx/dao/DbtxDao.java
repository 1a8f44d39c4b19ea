/*
 * Declares data access for Dbtztx rows, and every method comes as a tx and a tz variant. All but
 * the two save methods take a Dbtztxcj criteria object.
 */
package com.mitetia.etax.biz.dbtx.dao;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtz;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;

import java.util.List;

public interface DbtxDao {
	public List<Dbtztx> gettopDbtxlist(Dbtztxcj parmMap);
	public List<Dbtztx> gettopDbtzlist(Dbtztxcj parmMap);
	
	public List<Dbtztx> getDbtxlist(Dbtztxcj parmMap);
	public List<Dbtztx> getDbtzlist(Dbtztxcj parmMap);
	
	public boolean editDbtxByid(Dbtztxcj dbtztxcj);
	public boolean editDbtzByid(Dbtztxcj dbtztxcj);
	
	public Dbtztx getDbtxByid(Dbtztxcj dbtztxcj);
	public Dbtztx getDbtzByid(Dbtztxcj dbtztxcj);
	
	public boolean getDbtzcsh(Dbtztxcj parmMap);
	public String getDbtztbsj(Dbtztxcj parmMap);
	/**
	 * The save methods take the concrete Dbtz and Dbtx models rather than Dbtztx.
	 */
	public boolean saveDbtzxx(Dbtz dbtz);
	
	public boolean getDbtxcsh(Dbtztxcj parmMap);
	public String getdbtxtbsj(Dbtztxcj parmMap);
	public boolean saveDbtxxx(Dbtx dbtx);
	
}
