/*
 * Declares service operations that take condition maps, codes or record objects. Three of them
 * also receive a JCLabel, and one also receives a JCMessageBox, so callers pass their own UI
 * components in.
 */
package com.mitetia.etax.biz.sjtb.service;

import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.util.List;
import java.util.Map;

public interface SjtbService {
   public boolean doSjtb(Map<String,Object> condition,JCLabel labelResult);
   public int checkVersionByGnbm(String gnbm);
   public int doTbDzbd(Map<String,String> param, JCLabel labelResult);
   /**
    * This is the only method in this interface declared to throw a checked Exception, so callers
    * must catch or propagate it.
    */
   public boolean doYgxxTb(Map<String,Object> condition,JCMessageBox messageBox, JCLabel labelResult)throws Exception;
   public String getActionByGnid(String gnid);
   public List<SbgnWebVO> getSbgnByGnid(String gnid);
   public void insertSbztByLsh(Nf_sbzt  nf_sbzt);
   public void insertSbsjByLsh(Nf_sbzs_sbsj  nf_sbzs_sbsj);
}
