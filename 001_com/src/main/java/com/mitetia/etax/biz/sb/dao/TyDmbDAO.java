/*
 * Declares lookups that each return a list of TyDmb entries selected by String keys.
 */
package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.List;

public interface TyDmbDAO {

    
    List<TyDmb> queryDmb(String dmlb);
    
    
    List<TyDmb> queryDmbByjldm(String dmlb,String jldm);
    
    
    /**
     * Only this lookup also takes a numeric key, the double xysr.
     */
    List<TyDmb> querySskcs(String swjgDm, String zspmDm, String nsrsbh,String nsrnbm, double xysr);

    
    List<TyDmb> queryQzd(String qzdDm, String qzlxDm,String nsrnbm,String nsrsbh);
}
