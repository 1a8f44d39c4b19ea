/*
 * Most methods forward a single XxwhDao call, catch any Exception, log its message and return null
 * or false instead of throwing. updateYgxx picks the Gn or Gw update by the gjdq_dm code, then
 * updates the rz record. insertYgxxByList first loads all stored Gn, Gw and rz keys into memory.
 * For each input record it then either reuses the stored nsgrnbm and updates, or takes the next
 * number after the current maximum and inserts. setXxwhDao must run before any call.
 */
package com.mitetia.etax.bizimpl.xxwh.service;

import com.mitetia.etax.biz.xxwh.dao.XxwhDao;
import com.mitetia.etax.biz.xxwh.service.XxwhService;
import com.mitetia.etax.bizimpl.xxwh.model.GjdqVO;
import com.mitetia.etax.bizimpl.xxwh.model.PzsdfsVO;
import com.mitetia.etax.bizimpl.xxwh.model.RzztVO;
import com.mitetia.etax.bizimpl.xxwh.model.XlVO;
import com.mitetia.etax.bizimpl.xxwh.model.YgfsVO;
import com.mitetia.etax.bizimpl.xxwh.model.YglxVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZjlxVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZwVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZyVO;
import com.mitetia.etp.gui.model.YgxxVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class XxwhServiceImpl implements XxwhService {
  private static Logger logger=Logger.getLogger(XxwhServiceImpl.class);
  /**
   * Null until setXxwhDao runs; a call before then throws NullPointerException inside the try, so
   * query methods log it and return null.
   */
  private XxwhDao xxwhDao;
  
  public void setXxwhDao(XxwhDao xxwhDao) {
    this.xxwhDao = xxwhDao;
  }

  public List<YgxxVO> queryYgxx(YgxxVO ygxx) {
    // Stays null if the DAO throws, so callers get null on failure rather than an empty list.
    List<YgxxVO> list = null;
    
    try{
      list = xxwhDao.queryYgxx(ygxx);
    }catch(Exception e){
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryYgxx 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<YgxxVO> queryGnYgxx(YgxxVO ygxx){
    List<YgxxVO> list = null;
    
    try{
      list = xxwhDao.queryGnYgxx(ygxx);
    }catch(Exception e){
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryGnYgxx 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<YgxxVO> queryGwYgxx(YgxxVO ygxx){
    List<YgxxVO> list = null;
    
    try{
      list = xxwhDao.queryGwYgxx(ygxx);
    }catch(Exception e){
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryGwYgxx 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<YgxxVO> queryGsGnYgxx(YgxxVO ygxx){
    List<YgxxVO> list = null;
    
    try{
      list = xxwhDao.queryGsGnYgxx(ygxx);
    }catch(Exception e){
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryGnYgxx 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<YgxxVO> queryGsGwYgxx(YgxxVO ygxx){
    List<YgxxVO> list = null;
    
    try{
      list = xxwhDao.queryGsGwYgxx(ygxx);
    }catch(Exception e){
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryGwYgxx 原因："+e.getMessage());
    }
    
    return list;
  }
  
  /**
   * The result is true only when both the main update and updateYgrzxx succeed. A null ygxx
   * or null code goes to the catch and gives false.
   */
  public boolean updateYgxx(YgxxVO ygxx){
    boolean flag=false;
    
    try{
      // Only the exact string "156" selects the Gn update; every other code goes to the Gw update.
      if(ygxx.getGjdq_dm().equals("156")){
        flag = xxwhDao.updateGnYgxx(ygxx);
      }else{
        flag = xxwhDao.updateGwYgxx(ygxx);
      }
      // updateYgrzxx sits on the left of && so it runs even when the first update returned false;
      // with the operands swapped, a false flag would skip it.
      flag = xxwhDao.updateYgrzxx(ygxx) && flag;
    }catch(Exception e){
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：updateYgxx 原因："+e.getMessage());
    }
    
    return flag;
  }
  
  public List<Integer> insertYgxxByList(List<YgxxVO> list){
    List<Integer> counts = new ArrayList<Integer>();
    // Read before the try, so a null list throws straight to the caller instead of being logged.
    Integer totalNum = list.size();
    // Counts records whose writes all finished; if an exception stops the loop, it holds how many
    // came before the failing one.
    Integer succNum = 0;
    
    try{
      List<YgxxVO> gnyglist = xxwhDao.queryAllGnYgxx();
      Map<String,Double> gnmaps = new HashMap<String,Double>();
      Set<String> gnsets = new HashSet<String>();
      for(YgxxVO temp : gnyglist){
        // The stored xm becomes the key that the loop below compares with a concatenated key, so
        // stored rows are matched only when xm holds that same concatenation; a repeated xm keeps
        // the last nsgrnbm.
        gnmaps.put(temp.getXm(), temp.getNsgrnbm());
        gnsets.add(temp.getXm());
      }
      gnyglist.clear();
      
      List<YgxxVO> gwyglist = xxwhDao.queryAllGwYgxx();
      Map<String,Double> gwmaps = new HashMap<String,Double>();
      Set<String> gwsets = new HashSet<String>();
      for(YgxxVO temp : gwyglist){
        gwmaps.put(temp.getXm(), temp.getNsgrnbm());
        gwsets.add(temp.getXm());
      }
      gwyglist.clear();
      
      List<String> rzlist = xxwhDao.queryAllYgrzxx();
      
      Double xh = xxwhDao.queryMaxXh();
      // With no stored rows xh starts at 1, and since ++xh increments before use, the first new
      // record gets 2; a stored maximum of 57 gives 58, 59 and so on.
      xh = xh!=null?xh:1;
      
      String t = null;
      for(YgxxVO temp : list){
        if(temp.getGjdq_dm().equals("156")){
          // Gn key joins sfzmlb_dm, sfzmhm and xm with no separator, so "A"+"BC"+"D" and
          // "AB"+"C"+"D" both give "ABCD"; a null part contributes the text "null".
          t = temp.getSfzmlb_dm()+temp.getSfzmhm()+temp.getXm();
          if(gnsets.contains(t)){
            temp.setNsgrnbm(gnmaps.get(t));
            xxwhDao.updateGnYgxx(temp);
          }else{
            temp.setNsgrnbm(++xh);
            xxwhDao.insertGnYgxxByList(temp);
          }
        }else{
          // Gw key joins five fields, sfzmlb_dm, sfzmhm, xm_e, gjdq_dm and cs_rq, also with no
          // separator.
          t = temp.getSfzmlb_dm()+temp.getSfzmhm()+temp.getXm_e()+temp.getGjdq_dm()+temp.getCs_rq();
          if(gwsets.contains(t)){
            temp.setNsgrnbm(gwmaps.get(t));
            xxwhDao.updateGwYgxx(temp);
          }else{
            temp.setNsgrnbm(++xh);
            xxwhDao.insertGwYgxxByList(temp);
          }
        }
        
        // The rz key is the int part of nsrnbm followed by the int part of nsgrnbm, e.g. 12.0 and
        // 345.0 give "12345"; contains scans the whole list for each record.
        if(rzlist.contains((int)temp.getNsrnbm()+""+(int)temp.getNsgrnbm())){
          xxwhDao.updateYgrzxx(temp);
        }else{
          xxwhDao.insertYgrzxxByList(temp);
        }
     
        // The boolean results of the update calls are not checked, so a record counts even when
        // its update changed no row.
        succNum++;
      }
      
      gnmaps.clear();
      gnsets.clear();
      gwmaps.clear();
      gwsets.clear();
      
    }catch(Exception e){
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：insertYgxxByList 原因："+e.getMessage());
    }
    
    // Whenever the method returns, the result is [total, succeeded], e.g. 10 input records with a
    // failure on the fourth give [10, 3].
    counts.add(totalNum);
    counts.add(succNum);

    return counts;
  }
  
  public List<GjdqVO> queryGjdq(){
    // Each lookup below follows the same pattern, returning the DAO list on success or null after
    // a logged exception.
    List<GjdqVO> list = null;
    
    try {
      list = xxwhDao.queryGjdq();
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryGjdq 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<ZwVO> queryZw(){
    List<ZwVO> list = null;
    
    try {
      list = xxwhDao.queryZw();
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryZw 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<ZyVO> queryZy(){
    List<ZyVO> list = null;
    
    try {
      list = xxwhDao.queryZy();
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryZy 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<RzztVO> queryRzzt(){
    List<RzztVO> list = null;
    
    try {
      list = xxwhDao.queryRzzt();
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryYgzt 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<ZjlxVO> queryZjlx(){
    List<ZjlxVO> list = null;
    
    try {
      list = xxwhDao.queryZjlx();
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryZjlx 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<XlVO> queryXl(){
    List<XlVO> list = null;
    
    try {
      list = xxwhDao.queryXl();
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryXl 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<YglxVO> queryYglx(){
    List<YglxVO> list = null;
    
    try {
      list = xxwhDao.queryYglx();
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryYglx 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<YgfsVO> queryYgfs(){
    List<YgfsVO> list = null;
    
    try {
      list = xxwhDao.queryYgfs();
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryYgfs 原因："+e.getMessage());
    }
    
    return list;
  }
  
  public List<PzsdfsVO> queryPzsdfs(){
    List<PzsdfsVO> list = null;
    
    try {
      list = xxwhDao.queryPzsdfs();
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.xxwh.service.XxwhServiceImpl 方法：queryPzsdfs 原因："+e.getMessage());
    }
    
    return list;
  }
}
