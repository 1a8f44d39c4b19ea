/*
 * Wraps SbzsZsxxDao: the query passes straight through, while both write methods log any exception
 * with its message and rethrow it, so they either return true or throw.
 */
package com.mitetia.etax.bizimpl.jk.service;

import com.mitetia.etax.biz.jk.dao.SbzsZsxxDao;
import com.mitetia.etax.biz.jk.service.SbzsZsxxService;
import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;

import java.util.List;

import org.apache.log4j.Logger;

public class SbzsZsxxServiceImpl implements SbzsZsxxService {


  private static Logger logger = Logger.getLogger(SbzsZsxxServiceImpl.class);


  private SbzsZsxxDao sbzsZsxxDao;

  @Override
  public List<SbzsZsxx> querySbzsZsxxByClause(SbzsZsxx sbzsZsxx) {
    return this.sbzsZsxxDao.querySbzsZsxxByClause(sbzsZsxx);
  }

  /**
   * Returns true when the insert completes; a failure is rethrown.
   */
  @Override
  public boolean addSbzsZsxx(SbzsZsxx sbzsZsxx) throws Exception {
    boolean rst = false;
    try {
      this.sbzsZsxxDao.addSbzsZsxx(sbzsZsxx);
      rst = true;
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.jk.service.SbzsZsxxServiceImpl，方法:addSbzsZsxx，原因:"
          + e.getMessage());
      throw e;
    }
    return rst;
  }

  @Override
  public boolean updateSbzsZsxxYjsfJe(List<SbzsZsxx> sbzsZsxxList) throws Exception {
    boolean rst = false;
    try {
      for (SbzsZsxx sbzsZsxx : sbzsZsxxList) {
        this.sbzsZsxxDao.updateSbzsZsxxYjsfJe(sbzsZsxx);
      }
      rst = true;
    } catch (Exception e) {
      logger.error("类：com.mitetia.biz.jk.service.SbzsZsxxServiceImpl，方法:updateSbzsZsxxYjsfJe，原因:"
          + e.getMessage());
      throw e;
    }
    return rst;
  }

  public void setSbzsZsxxDao(SbzsZsxxDao sbzsZsxxDao) {
    this.sbzsZsxxDao = sbzsZsxxDao;
  }
}
