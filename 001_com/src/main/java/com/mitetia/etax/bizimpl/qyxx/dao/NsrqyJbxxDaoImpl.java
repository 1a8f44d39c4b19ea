/*
 * Fetches parts of a taxpayer's DJ_NSRJBXX data through named iBATIS statements, each taking a
 * DJ_NSRJBXX as its parameter. Every method that returns DJ_NSRJBXX replaces a missing row with a
 * new, empty DJ_NSRJBXX, so callers never receive null. getNsrjbzgxx instead returns the
 * statement's Integer result as an int. getNsrjbzhzhxx reads a list and picks one row by its Zh_bj
 * flag, using a two-level preference before falling back to the empty object.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyJbxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;

import java.util.List;

public class NsrqyJbxxDaoImpl extends BaseDao implements NsrqyJbxxDao {

	private static final String SQL_GETNSRJBXX = "getNsrjbxx";
	private static final String SQL_GETNSRJBDZXX = "getNsrjbdzxx";
	private static final String SQL_GETNSRJBFRXX = "getNsrjbfrxx";
	private static final String SQL_GETNSRJBZGJGXX = "getNsrjbzgjgxx";
	private static final String SQL_GETNSRJBZSJGXX = "getNsrzsjgxx";
	private static final String SQL_GETNSRJBZGXX = "getNsrjbzgxx";
	private static final String SQL_GETNSRJBZHXX = "getNsrjbzhxx";
	private static final String SQL_GETNSRJBJKZHXX = "getNsrjbjkzhxx";
	private static final String SQL_QUERYSZSRDXX = "querySzsRdxx";

	@Override
	public DJ_NSRJBXX getNsrjbxx(DJ_NSRJBXX nsrjbxx)  {
		DJ_NSRJBXX nsrxx =  (DJ_NSRJBXX) this.getSqlMapClientTemplate().queryForObject(SQL_GETNSRJBXX, nsrjbxx);  
		if(nsrxx == null){
			nsrxx =new DJ_NSRJBXX();
		}
		return nsrxx;
	}

	@Override
	public DJ_NSRJBXX getNsrjbdzxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrxx = (DJ_NSRJBXX)this.getSqlMapClientTemplate().queryForObject(SQL_GETNSRJBDZXX, nsrjbxx);  
		if(nsrxx == null){
			nsrxx =new DJ_NSRJBXX();
		}
		
		return  nsrxx;
	}

	@Override
	public DJ_NSRJBXX getNsrjbfrxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrxx =  (DJ_NSRJBXX)this.getSqlMapClientTemplate().queryForObject(SQL_GETNSRJBFRXX, nsrjbxx);  
		if(nsrxx == null){
			nsrxx =new DJ_NSRJBXX();
		}
		
		return nsrxx;
		
	}

	@Override
	public DJ_NSRJBXX getNsrjbzgjgxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrxx =  (DJ_NSRJBXX)this.getSqlMapClientTemplate().queryForObject(SQL_GETNSRJBZGJGXX, nsrjbxx);  
		if(nsrxx == null){
			nsrxx =new DJ_NSRJBXX();
		}
		
		return nsrxx;
	}

	@Override
	public DJ_NSRJBXX getNsrjbzsjgxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrxx =  (DJ_NSRJBXX)this.getSqlMapClientTemplate().queryForObject(SQL_GETNSRJBZSJGXX, nsrjbxx);  
		if(nsrxx == null){
			nsrxx =new DJ_NSRJBXX();
		}
		
		return nsrxx;
	}

	@Override
	public int getNsrjbzgxx(DJ_NSRJBXX nsrjbxx) {
		 return (Integer) this.getSqlMapClientTemplate().queryForObject(SQL_GETNSRJBZGXX, nsrjbxx);  
	}

	@Override
	public DJ_NSRJBXX getNsrjbzhzhxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrxx = null;
		// This is a raw List of DJ_NSRJBXX rows; each row is cast when it is read.
		List listjbhxx = this.getSqlMapClientTemplate().queryForList(SQL_GETNSRJBZHXX, nsrjbxx);  
		DJ_NSRJBXX nsrtemp = null;
		//首先取标记为4、8、T、S的记录
		for(int i = 0;i < listjbhxx.size();i++){
			nsrtemp = (DJ_NSRJBXX)listjbhxx.get(i);
			// The loop keeps overwriting nsrxx, so the last row flagged 4, 8, T or S wins. For
			// example, flags [B, 4, S] select the third row.
			if(nsrtemp.getZh_bj().equals("4")||nsrtemp.getZh_bj().equals("8")
					||nsrtemp.getZh_bj().equals("T")||nsrtemp.getZh_bj().equals("S")){
				nsrxx = (DJ_NSRJBXX)listjbhxx.get(i);
			}
		}	
		//没有时取标记为B的记录
		if(nsrxx == null){
			// This loop runs only when no preferred flag matched. Again the last B row wins; for
			// example, flags [B, 1, B] select the third row.
			for(int i = 0;i < listjbhxx.size();i++){
				nsrtemp = (DJ_NSRJBXX)listjbhxx.get(i);
				if(nsrtemp.getZh_bj().equals("B")){
					nsrxx = (DJ_NSRJBXX)listjbhxx.get(i);
				}
				
			}
			
		}

		// An empty list, or one with no row flagged 4, 8, T, S or B, ends here with an empty
		// DJ_NSRJBXX.
		if(nsrxx == null){
			nsrxx =new DJ_NSRJBXX();
		}

		return nsrxx;
	}

	@Override
	public DJ_NSRJBXX getNsrjbjkzhxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrxx = (DJ_NSRJBXX) this.getSqlMapClientTemplate().queryForObject(SQL_GETNSRJBJKZHXX, nsrjbxx);  
		if(nsrxx == null){
			nsrxx =new DJ_NSRJBXX();
		}
		
		return nsrxx;
	}

	@Override
	public DJ_NSRJBXX querySzsRdxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrxx = (DJ_NSRJBXX) this.getSqlMapClientTemplate().queryForObject(SQL_QUERYSZSRDXX, nsrjbxx);  

		if(nsrxx == null){
			nsrxx =new DJ_NSRJBXX();
		}
		
		return nsrxx;
	}

	
}
