/*
 * Runs named iBATIS statements through Spring's SqlMapClientTemplate, one statement id per method,
 * passing the given YgxxVO as the parameter object and handing back the raw results. Queries
 * return lists or a single Double, the three updates turn the affected-row count into a boolean,
 * and the inserts discard what insert returns. Every method goes through the one template
 * reference held in sqlClient. None of them catches exceptions, so data-access errors reach the
 * caller, and XxwhServiceImpl catches and logs them.
 */
package com.mitetia.etax.bizimpl.xxwh.dao;

import com.mitetia.etax.biz.xxwh.dao.XxwhDao;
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

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class XxwhDaoImpl extends SqlMapClientDaoSupport implements XxwhDao{
  
  /**
   * Read once while the object is constructed; each method below uses this same template reference
   * instead of calling getSqlMapClientTemplate() again.
   */
  private SqlMapClientTemplate sqlClient = super.getSqlMapClientTemplate();
  
  /**
   * Private, so other code cannot build this DAO with new.
   */
  private XxwhDaoImpl(){}
  
  @SuppressWarnings("unchecked")
  public List<YgxxVO> queryYgxx(YgxxVO ygxx) {
    // Statement ids must match SQL map entries exactly; the list's generic type is unchecked, so
    // the element type comes from the map's result mapping.
    return sqlClient.queryForList("queryYgxx", ygxx);
  }
  
  @SuppressWarnings("unchecked")
  public List<YgxxVO> queryGnYgxx(YgxxVO ygxx){
    return sqlClient.queryForList("queryGnYgxx", ygxx);
  }
  
  @SuppressWarnings("unchecked")
  public List<YgxxVO> queryGwYgxx(YgxxVO ygxx){
    return sqlClient.queryForList("queryGwYgxx", ygxx);
  }
  
  @SuppressWarnings("unchecked")
  public List<YgxxVO> queryGsGnYgxx(YgxxVO ygxx){
    return sqlClient.queryForList("queryGsGnYgxx", ygxx);
  }
  
  @SuppressWarnings("unchecked")
  public List<YgxxVO> queryGsGwYgxx(YgxxVO ygxx){
    return sqlClient.queryForList("queryGsGwYgxx", ygxx);
  }
  
  public boolean updateGnYgxx(YgxxVO ygxx){
    // update returns the number of rows changed, and only exactly one counts as success, so 0 rows
    // (no match) or 2 rows both give false.
    int t = sqlClient.update("updateGnYgxx", ygxx);
    if(t==1)
      return true;
    
    return false;
  }
  
  public boolean updateGwYgxx(YgxxVO ygxx){
    int t = sqlClient.update("updateGwYgxx", ygxx);
    if(t==1)
      return true;
    
    return false;
  }
  
  public boolean updateYgrzxx(YgxxVO ygxx){
    int t = sqlClient.update("updateYgrzxx", ygxx);
    if(t==1)
      return true;
    
    return false;
  }
  
  public void insertGnYgxxByList(YgxxVO ygxx){
    sqlClient.insert("insertGnYgxx", ygxx);
  }
  
  public void insertGwYgxxByList(YgxxVO ygxx){
    sqlClient.insert("insertGwYgxx", ygxx);
  }
  
  public void insertYgrzxxByList(YgxxVO ygxx){
    // This statement id keeps the ByList suffix, unlike insertGnYgxx and insertGwYgxx above.
    sqlClient.insert("insertYgrzxxByList", ygxx);
  }
  
  public Double queryMaxXh(){
    // queryForObject yields null when the statement returns no row; the service then starts
    // numbering from 1.
    return (Double)sqlClient.queryForObject("queryMaxXh");
  }
  
  @SuppressWarnings("unchecked")
  public List<YgxxVO> queryAllGnYgxx(){
    return (List<YgxxVO>)sqlClient.queryForList("queryAllGnYgxx");
  }
  
  @SuppressWarnings("unchecked")
  public List<YgxxVO> queryAllGwYgxx(){
    return (List<YgxxVO>)sqlClient.queryForList("queryAllGwYgxx");
  }
  
  @SuppressWarnings("unchecked")
  public List<String> queryAllYgrzxx(){
    // Returns plain strings, which the service compares against a key built from two truncated
    // numbers.
    return sqlClient.queryForList("queryAllYgrzxx");
  }
  
  @SuppressWarnings("unchecked")
  public List<GjdqVO> queryGjdq(){
    return sqlClient.queryForList("queryGjdq");
  }
  
  @SuppressWarnings("unchecked")
  public List<ZwVO> queryZw(){
    return sqlClient.queryForList("queryZw");
  }
  
  @SuppressWarnings("unchecked")
  public List<ZyVO> queryZy(){
    return sqlClient.queryForList("queryZy");
  }
  
  @SuppressWarnings("unchecked")
  public List<RzztVO> queryRzzt(){
    return sqlClient.queryForList("queryRzzt");
  }
  
  @SuppressWarnings("unchecked")
  public List<ZjlxVO> queryZjlx(){
    return sqlClient.queryForList("queryZjlx");
  }
  
  @SuppressWarnings("unchecked")
  public List<XlVO> queryXl(){
    return sqlClient.queryForList("queryXl");
  }
  
  @SuppressWarnings("unchecked")
  public List<YglxVO> queryYglx(){
    return sqlClient.queryForList("queryYglx");
  }
  
  @SuppressWarnings("unchecked")
  public List<YgfsVO> queryYgfs(){
    return sqlClient.queryForList("queryYgfs");
  }
  
  @SuppressWarnings("unchecked")
  public List<PzsdfsVO> queryPzsdfs(){
    return sqlClient.queryForList("queryPzsdfs");
  }
}
