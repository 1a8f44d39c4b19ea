/*
 * Reads and writes records through iBATIS mapped statements, with each method naming one statement
 * id and passing its map or YhglInfoVO as the parameter. All calls go through one
 * SqlMapClientTemplate that is cached at construction. queryYxsyhxq also fills display fields on
 * the rows it returns, and insertJmsSpjg sends its rows as a single batch and reports any failure
 * as false.
 */
package com.mitetia.etax.bizimpl.zgyh.dao;

import com.mitetia.etax.biz.zgyh.dao.ZgyhDao;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.zgyh.model.XsyhInfoVO;
import com.mitetia.etax.bizimpl.zgyh.model.YhglInfoVO;
import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class ZgyhDaoImpl extends SqlMapClientDaoSupport implements ZgyhDao {
    private SqlMapClientTemplate sqlMapClient;
    
    {
        // Runs after the superclass constructor, so the field caches whichever template object the
        // base class holds at that moment and keeps using it.
        sqlMapClient = getSqlMapClientTemplate();
    }

    /**
     * Private, so outside code cannot construct this DAO with new.
     */
    private ZgyhDaoImpl() {}
    
    @Override
    public List<YhglInfoVO> querySzList(Map<String, Object> map) {
        return sqlMapClient.queryForList("querySzList",map);
    }

    @Override
    public List<String> queryYxsyhxx(YhglInfoVO vo) {
        return sqlMapClient.queryForList("queryYxsyhxx", vo);
    }

    @Override
    public List<String> queryYrdzgxx(YhglInfoVO vo) {
        return sqlMapClient.queryForList("queryYrdzgxx", vo);
    }
    
    
    @Override
    public boolean isYhxxEmpty() {
        boolean flag = true;
        // A count of 0 or below leaves flag true; a null result would fail on unboxing.
        int num = (Integer) sqlMapClient.queryForObject("queryYhxxNum");
        if (num > 0) {
            flag = false;
        }
        
        return flag; 
    }

    @Override
    public List<XsyhInfoVO> queryYxsyhxq(YhglInfoVO xsyhLxxx) {
       List<XsyhInfoVO> list =   sqlMapClient.queryForList("queryYxsyhxq",xsyhLxxx);
        if(list!=null && list.size()>0){
           int i = 1;
           SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
           for(XsyhInfoVO yh : list){
               // Numbers rows from 1 in list order, so three rows get ids "1", "2" and "3"; sysj
               // becomes the two period dates, each formatted as yyyy.MM.dd, joined by " - ".
               yh.setId(i+"");
              yh.setSysj(sdf.format(yh.getJmqxq()) + " - "+ sdf.format(yh.getJmqxz()));
               i ++;
           }       
        }
        
        return list;
        
    }

    @Override
    public boolean insertJmsSpjg(final List<Map<String, String>> resList) {
        boolean res = true;
        try {
            this.sqlMapClient.execute(new SqlMapClientCallback<Object>() {
                @Override
                public Object doInSqlMapClient(SqlMapExecutor exec) throws SQLException {
                    // A null or empty list still runs an empty batch and returns true; any
                    // exception is printed and turned into false, with no rethrow.
                    exec.startBatch();
                    if (resList != null && resList.size() > 0) {
                        for (Map<String, String> map : resList) {
                            exec.insert("insertJmsSpjg", map);
                        }
                    }
                    return exec.executeBatch();
                }
            });            
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
       
        return res ;
    }

    @Override
    public List<NsrzhYwgnmkdy> queryYbsx(Map<String,String> map) {
        return sqlMapClient.queryForList("queryYbsx", map);
    }
    
}
