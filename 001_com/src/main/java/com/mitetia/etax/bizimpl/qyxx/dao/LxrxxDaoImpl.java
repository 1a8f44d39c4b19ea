/*
 * Runs named iBATIS statements for the contact records described by LxrInfoVO. It offers list
 * queries for contacts, genders and personnel types, count-based existence checks, a batched
 * insert, and single-row delete and update. Every method goes through the sqlMapClient template
 * captured when the instance is built. The write methods report success as a boolean. saveLxrxx,
 * deleteLxrByYhbh and updateLxrxx catch exceptions themselves and return false instead of
 * throwing.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.LxrxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.LxrInfoVO;
import com.mitetia.etax.bizimpl.qyxx.model.XbVO;
import com.mitetia.etax.bizimpl.xxwh.model.YglxVO;
import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.SqlMapClientTemplate;

/**
 * ClassName: LxrxxDaoImpl
 * 
 * @Description: 联系人维护DAO实例
 */
public class LxrxxDaoImpl extends BaseDao implements LxrxxDao
{

	private Logger log = Logger.getLogger(LxrxxDaoImpl.class);
	
	/**
	 * The template is read once, at construction, from BaseDao; every method uses this field
	 * rather than calling getSqlMapClientTemplate() again.
	 */
	private SqlMapClientTemplate sqlMapClient = getSqlMapClientTemplate();
	
	private LxrxxDaoImpl() { }

	@Override
	@SuppressWarnings("unchecked")
    public List<LxrInfoVO> queryLxrxx(LxrInfoVO lxrInfoVO) 
	{
		return sqlMapClient.queryForList("queryLxrxx", lxrInfoVO);
	}

	@Override
	@SuppressWarnings("unchecked")
    public List<XbVO> queryXb() 
	{
		return sqlMapClient.queryForList("queryXb");
	}

	@Override
	public boolean saveLxrxx(final List<LxrInfoVO> lxrInfos) 
	{
		
		boolean result = false;
		
		try 
		{
			final List<LxrInfoVO> temp = lxrInfos;
			
			// The callback runs on one SqlMapExecutor, so all inserts share a single batch. Any
			// exception from it is caught below and turned into false.
			sqlMapClient.execute(
					new SqlMapClientCallback<Object>(){  
			            public Object doInSqlMapClient(SqlMapExecutor impl) throws SQLException {  
			                int batch = 0;
			                impl.startBatch();  
			                // 每500条提交一次批处理
			                for (LxrInfoVO obj : temp) { 
			                    impl.insert("saveLxrxx", obj);  
			                    batch++; 
			                    // The batch is flushed every 500 queued inserts. For example,
			                    // 1,203 contacts flush at 500 and at 1,000, and the last 203 go in
			                    // the final executeBatch.
			                    if (batch == 500) { 
			                        impl.executeBatch(); 
			                        batch = 0;
			                    }
			                }
			                // This runs the remaining inserts. With an empty list nothing was
			                // queued, and result still becomes true.
			                return impl.executeBatch();  
			            }  
			        }
			);
			result = true;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
	
	
	@Override
	public boolean queryLxrxxByYgzj(LxrInfoVO lxrInfoVO) 
	{
		boolean flag = false;
		
		// The statement returns a count; any value above zero means a matching contact exists.
		int num = (Integer)sqlMapClient.queryForObject("queryLxrxxByYgzj", lxrInfoVO);
		
		if (num > 0) 
		{
			flag = true;
		}
		
	    return flag;
	}

	@Override
	public boolean deleteLxrByYhbh(LxrInfoVO lxrInfoVO) 
	{
		// -1 is kept on exception, so a failed delete returns false.
		int i = -1;
		
		try 
	    {
	    	i = sqlMapClient.delete("deleteLxrByYhbh", lxrInfoVO);
	    }	
	    catch(Exception e) 
	    {
	    	log.error("lxrxx 删除失败!" + e.getMessage());
	    }
	    
	    // A delete of zero rows also gives false, just as an exception does.
	    return i > 0;
	}

	@Override
	public boolean updateLxrxx(LxrInfoVO lxrInfoVO) 
	{
		int i = 0;
		try
	    {
	    	i = sqlMapClient.update("updateLxrxx",lxrInfoVO);
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	    
	    // Success means exactly one row was updated. Zero rows, several rows, or an exception
	    // (which leaves i at 0) all return false.
	    if(i == 1)
	    {
	    	return true;
	    }
	    return false;
	}

	@Override
    @SuppressWarnings("unchecked")
    public List<YglxVO> queryRylx()
	{
	    return sqlMapClient.queryForList("queryRylx");
    }

	@Override
    public boolean isEmailExists(String email)
    {
		boolean flag = false;
		
		// Same count rule as queryLxrxxByYgzj, here keyed only by the email string.
		int num = (Integer)sqlMapClient.queryForObject("isEmailExists", email);
		
		if (num > 0) 
		{
			flag = true;
		}
		
	    return flag;
    }

}
