/*
 * Wraps DbsxDao for the service interface: each method passes its argument to one DAO call, or to
 * a fixed sequence of calls, and returns the DAO's result unchanged. On failure every method logs
 * one error line with the method name and the exception message, then throws a new
 * RuntimeException. The only state is the DAO reference, injected through setDbsxDao before use.
 * Beyond plain forwarding, delsqxx chains four deletes, and addtzxx and addtxxx insert only those
 * list items whose lookup by id comes back with an empty lsh.
 */
package com.mitetia.etax.bizimpl.dbsx.service;

import com.mitetia.etax.biz.dbsx.dao.DbsxDao;
import com.mitetia.etax.biz.dbsx.service.DbsxService;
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
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class DbsxServiceImpl implements DbsxService {

   /**
    * One static logger shared by all instances; every catch block in the class writes exactly one
    * error line to it before rethrowing.
    */
   private static Logger logger = Logger.getLogger(DbsxServiceImpl.class);
   /**
    * Null until setDbsxDao runs. A call made before injection fails inside its try block with
    * NullPointerException, which the RuntimeException and Exception handlers log and rethrow like
    * any DAO failure.
    */
   private  DbsxDao dbsxDao;
   public void setDbsxDao(DbsxDao dbsxDao) {
      this.dbsxDao = dbsxDao;
   }
   @Override
   public List<Dbsxdm> queryNsrsxdmlist(DJ_NSRJBXX nsrjbxx) {
       // The null start value is never returned on failure, because the catch always throws;
       // callers get whatever the DAO returned, which may itself be null or empty.
       List<Dbsxdm> dbsxdmlist = null;
       try {
          dbsxdmlist = dbsxDao.getNsrsxdmlist(nsrjbxx);
       }catch(Exception ce){
          logger.error("类：com.mitetia.biz.dbsx.service.DbsxServiceImpl，方法：queryNsrsxdmlist，原因："+ce.getMessage());
          // The new exception carries no message and no cause, so callers only learn that the call
          // failed; the reason survives only in the log line above.
          throw new RuntimeException(); 
       } 
       return dbsxdmlist;    
    }

  @Override
   public List<Dbsx> queryNsrdbsxlist(Dbsxcj dbsxcj) {
      List<Dbsx> dbsxlist = null;
      try {
          dbsxlist = dbsxDao.getNsrdbsxlist(dbsxcj);
      }catch(Exception ce){
         logger.error("类：com.mitetia.biz.dbsx.service.DbsxServiceImpl，方法：queryNsrdbsxlist，原因："+ce.getMessage());
         throw new RuntimeException(); 
      }
    
      return dbsxlist;        
   }

   @Override
   public List<Dbsxsj> queryNsrdbsxsjlist(Dbsx dbsx) {
   List<Dbsxsj> dbsxsjlist = null;
   try {
         dbsxsjlist = dbsxDao.getNsrdbsxsjlist(dbsx);
      }catch(Exception ce){
         logger.error("类：com.mitetia.biz.dbsx.service.DbsxServiceImpl，方法：queryNsrdbsxsjlist，原因："+ce.getMessage());
         throw new RuntimeException(); 
      }
    
       return dbsxsjlist;    
   }

   @Override
   public List<Dbsxsqztdm> queryNsrsxztdmlist(Dbsxsqztdm sqztdm) {
      List<Dbsxsqztdm> dbsxsqztdmlist = null;
        try {
           dbsxsqztdmlist = dbsxDao.getNsrsxztdmlist(sqztdm);
        }catch(Exception ce){
           logger.error("类：com.mitetia.biz.dbsx.service.DbsxServiceImpl，方法：queryNsrsxztdmlist，原因："+ce.getMessage());
           throw new RuntimeException(); 
        }
           return dbsxsqztdmlist;    
   }

   @Override
   public Dbsx queryNsrdbsxBysqId(Dbsxcj dbsxcj) {
      Dbsx rst = null;
      try{
          // Returns the single object exactly as the DAO gives it, with no null check here, so
          // callers must handle a missing record themselves.
          rst = dbsxDao.getNsrdbsxBysqId(dbsxcj);
      }catch(Exception e){
          // This and the other single-object and update methods log the class as
          // com.mitetia.biz.login.service while the list queries use com.mitetia.biz.dbsx.service.
          // Keep both prefixes in mind when filtering logs.
          logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                                  "方法：queryNsrdbsxBysqId "+ "原因："+e.getMessage());
          throw new RuntimeException(); 
      }
         return rst;
   }

   @Override
   public List<Dbsxzl> queryNsrdbsxzllist(Dbsx dbsx) {
      List<Dbsxzl> dbsxzllist = null;
      try {
          dbsxzllist = dbsxDao.getNsrdbsxzllist(dbsx);
       }catch(Exception ce){
          logger.error("类：com.mitetia.biz.dbsx.service.DbsxServiceImpl，方法：queryNsrdbsxzllist，原因："+ce.getMessage());
          throw new RuntimeException(); 
       } 
      
   return dbsxzllist;    
   }

   @Override
   public Dbsxcsdm queryNsrdbsxcsxx(Dbsxcsdm dbsxcsdm) {
      Dbsxcsdm rst = null;
      try{
         // Takes a Dbsxcsdm as the lookup key and returns another Dbsxcsdm from the DAO, not the
         // argument filled in place.
         rst = dbsxDao.getNsrdbsxcsxx(dbsxcsdm);
         }catch(Exception e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：queryNsrdbsxcsxx "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
         }
       
      return rst;
   }

   @Override
   public boolean updatesqsjzt(Dbsx dbsx) {
      boolean flag = false;
      try {
         // Unlike the query methods, which catch Exception, the update methods catch only
         // RuntimeException, so an Error from the DAO passes through without being logged. The
         // boolean comes straight from the DAO.
         flag = dbsxDao.editsqsjzt(dbsx);
   
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：updatesqsjzt "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return flag;
   }

   @Override
   public boolean updatesqzbzt(Dbsx dbsx) {
      boolean flag = false;
      try {
         // Same pattern as updatesqsjzt, but forwards to editsqzbzt; the returned flag is the
         // DAO's own success value.
         flag = dbsxDao.editsqzbzt(dbsx);
   
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：updatesqzbzt "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return flag;
   }

   @Override
   public boolean updatecsdm(Dbsxcsdm dbsxcsdm) {
      boolean flag = false;
      try {
         // Updates the Dbsxcsdm record through editcsdm and passes its boolean through unchanged.
         flag = dbsxDao.editcsdm(dbsxcsdm);
   
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：updatecsdm "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return flag;
   }

   @Override
   public boolean updatesqzbzfbzzt(Dbsx dbsx) {
      boolean flag = false;
      try {
         // Forwards to editsqzbzfbzzt; a false from the DAO is returned as-is and is not treated
         // as an error.
         flag = dbsxDao.editsqzbzfbzzt(dbsx);
   
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：updatesqzbzfbzzt "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return flag;
   }

   @Override
   public boolean delsqxx(Dbsx dbsx) {
      boolean flag = false;
      try {
         // Deletes run in the fixed order delsqzb, delsqzbsj, delsqzbfj, delsqzbpz, all keyed by
         // the same Dbsx. If one throws, the later ones are skipped and nothing already deleted is
         // undone inside this method.
         dbsxDao.delsqzb(dbsx);
         dbsxDao.delsqzbsj(dbsx);
         dbsxDao.delsqzbfj(dbsx);
         dbsxDao.delsqzbpz(dbsx);
         // Set only after all four deletes return without throwing; their own return values are
         // not checked, so true means no exception was raised, not that rows were removed.
         flag = true;
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：updatesqzbzfbzzt "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return flag;
   }

   @Override
   public List<Dbtz> queryNsrtzlist(Dbtzcj dbtxcj) {
      List<Dbtz> dbtzlist = null;
      try {
         // Dbtzcj serves as the filter object; the DAO's list is returned as given.
         dbtzlist = dbsxDao.getNsrtzlist(dbtxcj);
      }catch(Exception ce){
         logger.error("类：com.mitetia.biz.dbsx.service.DbsxServiceImpl，方法：queryNsrtzlist，原因："+ce.getMessage());
         throw new RuntimeException(); 
      }
    
       return dbtzlist;
   }

   @Override
   public Dbtz queryBytzid(Dbtz dbtz) {
      // The fresh Dbtz is replaced by the DAO result, so a null from getBytzid is returned as null
      // rather than as this empty object.
      Dbtz rst = new Dbtz();
      try{
         rst = dbsxDao.getBytzid(dbtz);
      }catch(Exception e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                                  "方法：queryBytzid "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      }
      return rst;
   }

   @Override
   public boolean updateTzxxByid(Dbtz dbtz) {
      boolean flag = false;
      try {
         // Any return value of editTzxxByid is ignored; flag becomes true whenever the call
         // returns normally.
         dbsxDao.editTzxxByid(dbtz);
         flag = true;
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：updateTzxxByid "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return flag;
   }

   @Override
   public List<Dbtz> queryZtlist(Dbtzcj dbtxcj) {
      List<Dbtz> dbtzlist = null;
      try {
         dbtzlist = dbsxDao.getZtlist(dbtxcj);
      }catch(Exception ce){
         logger.error("类：com.mitetia.biz.dbsx.service.DbsxServiceImpl，方法：queryZtlist，原因："+ce.getMessage());
         throw new RuntimeException(); 
      }
    
       return dbtzlist;
   }

   @Override
   public boolean querycshtzxx(Dbtzcj dbtxcj) {
      boolean flag = false;
      try {
          // The boolean from getcshtzxx is passed through unchanged; this method adds nothing
          // beyond logging and rethrowing.
          boolean sd = dbsxDao.getcshtzxx(dbtxcj);
          flag = sd;
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：querycshtzxx "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return flag;
   }

   @Override
   public String queryzxtbsj(Dbtzcj dbtxcj) {
      // The empty-string start value is overwritten by the DAO result, so a null from getzxtbsj
      // reaches the caller as null.
      String rst = "";
      try {
         rst = dbsxDao.getzxtbsj(dbtxcj);
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：querycshtzxx "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      }
      return rst;
   }

   @Override
   public boolean addtzxx(List<Dbtz> listdbtz) {
      try {
         // A null or empty list makes no DAO calls and returns false. Any non-empty list returns
         // true once the loop finishes, however many items were actually saved.
         if(listdbtz!=null && listdbtz.size()>0) {
             for(Dbtz tmpdbtz : listdbtz) {
                // The incoming item doubles as the lookup key, so getBytzid must find a stored
                // Dbtz from the id fields already set on it.
                Dbtz dbtz = dbsxDao.getBytzid(tmpdbtz);
                // save only notices not stored yet
                if(StringUtil.toStr(dbtz.getLsh()).equals("")) {
                   // Example: with three items where only the second already has a stored lsh,
                   // savetzxx runs for the first and third, and the method returns true.
                   dbsxDao.savetzxx(tmpdbtz);
                }
            }
             return true;
         }
         return false;
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：querycshtzxx "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      }
   
   }

   @Override
   public List<Dbtx> querytxlist(Dbtx dbtx) {
      List<Dbtx> dbtxlist = null;
      try {
         // Returns the Dbtx list for the given Dbtx filter exactly as the DAO builds it.
         dbtxlist = dbsxDao.gettxlist(dbtx);
      }catch(Exception ce){
         logger.error("类：com.mitetia.biz.dbsx.service.DbsxServiceImpl，方法：querytxlist，原因："+ce.getMessage());
         throw new RuntimeException(); 
      }
    
       return dbtxlist;
   }


   @Override
   public Dbtx queryBytxid(Dbtx dbtx) {
      // As in queryBytzid, the new Dbtx is discarded once the DAO answers; the caller gets the
      // DAO's object or null.
      Dbtx rst = new Dbtx();
      try{
         rst = dbsxDao.getBytxid(dbtx);
      }catch(Exception e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                                  "方法：queryBytxid "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      }
      return rst;
   }

   @Override
   public boolean querycshtxxx(Dbtzcj dbtxcj) {
      boolean flag = false;
      try {
          // Passes through the boolean from getcshtxxx, the Dbtx counterpart of querycshtzxx,
          // using the same Dbtzcj criteria type.
          boolean rst = dbsxDao.getcshtxxx(dbtxcj);
          flag = rst;
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：querycshtzxx "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return flag;
   }

   @Override
   public String querytxzxtbsj(Dbtzcj dbtxcj) {
      String rst = "";
      try {
         // Counterpart of queryzxtbsj for Dbtx; returns the DAO's string, and on failure logs and
         // rethrows instead of returning the empty start value.
         rst = dbsxDao.gettxzxtbsj(dbtxcj);
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：querytxzxtbsj "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return rst;
   }

   @Override
   public boolean addtxxx(List<Dbtx> listdbtx) {
      try {
         // Same rule as addtzxx: no DAO calls and false for null or empty input; otherwise each
         // item is looked up with getBytxid and saved through savetxxx only when StringUtil.toStr
         // of the found lsh equals the empty string.
         if(listdbtx!=null && listdbtx.size()>0) {
             for(Dbtx  tmpdbtx : listdbtx) {
                Dbtx dbtx = dbsxDao.getBytxid(tmpdbtx);
                if(StringUtil.toStr(dbtx.getLsh()).equals("")) {
                   dbsxDao.savetxxx(tmpdbtx);
                }
            }
            // True even when every item was already stored and nothing was saved.
            return true;
         }
         return false;
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：querycshtzxx "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
   }
   @Override
   public boolean updateTxxxByid(Dbtx dbtx) {
      boolean flag = false;
      try {
         // Any return value of editTxxxByid is not inspected; true signals only that no
         // RuntimeException was thrown.
         dbsxDao.editTxxxByid(dbtx);
         flag = true;
      }catch(RuntimeException e){
         logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl "+ 
                          "方法：updateTxxxByid "+ "原因："+e.getMessage());
         throw new RuntimeException(); 
      } 
      return flag;
   }

   @Override
   public List<Dbtx> querytxZtlist(Dbtzcj dbtxcj) {
      List<Dbtx> dbtzlist = null;
      try {
         // Takes Dbtzcj criteria but returns Dbtx rows, so the same criteria object serves both
         // the Dbtz and the Dbtx status queries.
         dbtzlist = dbsxDao.gettxZtlist(dbtxcj);
      }catch(Exception ce){
         logger.error("类：com.mitetia.biz.dbsx.service.DbsxServiceImpl，方法：querytxZtlist，原因："+ce.getMessage());
         throw new RuntimeException(); 
      }
    
       return dbtzlist;
   }

}
