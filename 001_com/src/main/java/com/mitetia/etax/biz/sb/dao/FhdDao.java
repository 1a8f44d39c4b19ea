/*
 * Declares two lookups that take a raw parameter Map and return FhdsbVO or SwjgVO lists.
 */
package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.FhdsbVO;
import com.mitetia.etax.bizimpl.sb.model.SwjgVO;

import java.util.List;
import java.util.Map;

public interface FhdDao {
    public List<FhdsbVO> getfhdsl(Map params);
    public List<SwjgVO> getswjgdm(Map params);
}
