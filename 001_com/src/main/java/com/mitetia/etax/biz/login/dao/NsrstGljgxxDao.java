/*
 * Declares one query that takes an NsrstGljgxx and returns a list of NsrstGljgxx records.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.NsrstGljgxx;

import java.util.List;

public interface NsrstGljgxxDao {

	public List<NsrstGljgxx> queryNsrstGljgxxByBeanClause(NsrstGljgxx nsrstGljgxx);

}
