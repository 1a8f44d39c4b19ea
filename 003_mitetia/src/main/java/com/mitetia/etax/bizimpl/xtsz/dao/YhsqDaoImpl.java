/*
 * Reads and writes user authorisations, user records and the "xtcs" system parameters through the
 * SqlMapClientTemplate from BaseDao. Each method runs one named mapped statement, using its
 * argument as the parameter object. Calls made directly on the template are not wrapped here, so
 * their exceptions reach the caller, and the boolean those methods return is always true. The xtcs
 * insert and update methods and delyhxx go through the underlying SqlMapClient instead. They catch
 * the checked SQLException, print it and return false. updateFcayh catches any exception and
 * returns false.
 */
package com.mitetia.etax.bizimpl.xtsz.dao;

import com.mitetia.etax.biz.xtsz.dao.YhsqDao;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.xtsz.model.Yhjs;
import com.mitetia.etax.bizimpl.xtsz.model.Yhsq;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class YhsqDaoImpl extends BaseDao implements YhsqDao{
	/**
	 * These constants are statement ids in the mapping configuration, not SQL text.
	 */
	private static final String SQL_INSERTYHSQXX = "addyhsqxx";  // 增加用户权限 
	private static final String SQL_DELYHSQXX = "delyhsqxx";
	private static final String SQL_GETYHSQXX = "getyhsqxx";
	private static final String SQL_GETBYBMYHSQXX = "getbybmyhsqxx";
	private static final String SQL_GETYHSQ = "getyhsq";
	private static final String SQL_GETJSDYYHSQ = "getjsdyyhsq";
	private static final String SQL_GETROOTYHSQ = "getrootyhsq";
	private static final String SQL_GETYJYHSQ = "getyjyhsq";
	private static final String SQL_GETMJYHSQ = "getmjyhsq";
	private static final String SQL_GETZZHXX = "getzzhxx";
	private static final String SQL_EXISTZZHXX = "existzzhxx";
	private static final String SQL_INSERTYHXX = "addqyyhxx"; // 增加用户信息 
	private static final String SQL_INSERTYHXX_FCA = "addfcaqyyhxx"; // 增加fca定制用户信息
	private static final String SQL_GETYHQX = "getyhallqx";
	
	@Override
	public boolean addyhsq(Yhsq yhsq) {
		// Returns true whenever insert returns. A failed insert reaches the caller as an
		// exception, never as false.
		this.getSqlMapClientTemplate().insert(SQL_INSERTYHSQXX, yhsq);
		return true;
	}

	@Override
	public boolean delyhsq(Yhsq yhsq) {
		this.getSqlMapClientTemplate().delete(SQL_DELYHSQXX, yhsq);
		return true;
	}
	
	@Override
	public boolean getyhsq(Yhsq yhsq) {
		// The statement must yield an Integer count. The method answers whether at least one
		// matching authorisation row exists.
		int rst = (Integer)this.getSqlMapClientTemplate().queryForObject(SQL_GETYHSQ, yhsq);
		if(rst>0){
			return true;
		}else{
			return false;
		}
	}
	

	@Override
	public List<Yhjs> getListqx(Yhsq yhsq) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETYHSQXX, yhsq);
	}
	
	@Override
	public List<Yhjs> getBYJsbmListqx(Yhsq yhsq) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETBYBMYHSQXX, yhsq);
	}
	
	@Override
	public List<Yhjs> getmjListqx(Yhsq yhsq) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETMJYHSQ, yhsq);
	}
	
	@Override
	public Yhjs getrootYhsqxx(Yhsq yhsq) {
		Yhjs yhjs = null;
		// Only the first row is used. When there are no rows, an empty Yhjs is returned, so
		// callers never receive null.
		List<?> rootList = this.getSqlMapClientTemplate().queryForList(SQL_GETROOTYHSQ, yhsq);
		if(rootList != null && !rootList.isEmpty()){
			yhjs = (Yhjs)rootList.get(0);
		}
		if(yhjs==null){
			yhjs = new Yhjs();
		}
		return yhjs;
	}
	
	@Override
	public List<Yhjs> getyjListqx(Yhsq yhsq) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETYJYHSQ, yhsq);
	}
	
	@Override
	public Yhxx getzzhxx(Yhxx yhxx) {
		Yhxx yhxxqx = null;
		// Returns the first matching row, or null when none matches. This differs from
		// getrootYhsqxx, which returns an empty object in that case.
		List<Yhxx> listyhxx = this.getSqlMapClientTemplate().queryForList(SQL_GETZZHXX, yhxx);
		if(listyhxx.size()>0){
			yhxxqx = listyhxx.get(0);
		}
		return yhxxqx;
	}
	
	@Override
	public boolean existzzhxx() {
		// Runs without a parameter object and reports true when the returned count is positive.
		int rst = (Integer)this.getSqlMapClientTemplate().queryForObject(SQL_EXISTZZHXX);
		if(rst>0){
			return true;
		}else{
			return false;
		}
	}
	
	
	@Override
	public boolean addyhxx(Yhxx yhxx) {
		this.getSqlMapClientTemplate().insert(SQL_INSERTYHXX, yhxx);
		return true;
	}

	@Override
	public boolean addFcaYhxx(Yhxx yhxx) {
		// Same as addyhxx, but uses the separate FCA statement, so the two kinds of user records
		// are inserted by different SQL.
		this.getSqlMapClientTemplate().insert(SQL_INSERTYHXX_FCA, yhxx);
		return true;
	}

	@Override
	public List<Yhsq> getyhsqlist(Yhsq yhsq) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETYHQX, yhsq);
	}

	@Override
	public List<Yhjs> getListjsdyqx(Yhsq yhsq) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETJSDYYHSQ, yhsq);
	}

	/**
	 * 描述 ： 系统设置之xtcs表查询信息
	 * @param xtcs
	 * @return
	 */
	@Override
	public XtcsVO queryXtcs(XtcsVO xtcs) {
		// A missing row becomes an empty XtcsVO, so callers can read its fields without a null
		// check.
		XtcsVO rst = (XtcsVO) this.getSqlMapClientTemplate().queryForObject("getXtcs", xtcs);
		if(rst == null){
			rst = new XtcsVO();
		}
		return rst;
	}

	/**
	 * 描述 ：  系统设置之xtcs表查询信息
	 * @param xtcs
	 * @return
	 */
	
	@Override
	public XtcsVO queryXtcs_A(XtcsVO xtcs) {
		// Same contract as queryXtcs, but runs the "getXtcsA" statement.
		XtcsVO rst = (XtcsVO) this.getSqlMapClientTemplate().queryForObject("getXtcsA", xtcs);
		if(rst == null){
			rst = new XtcsVO();
		}
		return rst;
	}
	/**
	 * 描述 ： 系统设置之xtcs表添加信息
	 * @param xtcs
	 * @return
	 */
	@Override
	public boolean addXtcs(XtcsVO xtcs) {
		try {
			// Goes through the raw SqlMapClient, so SQLException is checked and caught here. The
			// error is printed and false is returned.
			this.getSqlMapClientTemplate().getSqlMapClient().insert("insertXtcs", xtcs);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 描述 ： 系统设置之xtcs表更新信息
	 * @param xtcs
	 * @return
	 */
	@Override
	public boolean updateXtcs(XtcsVO xtcs) {
		try {
			// Same handling as addXtcs: errors are printed and false is returned.
			this.getSqlMapClientTemplate().getSqlMapClient().update("updateXtcs", xtcs);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 描述 ： 系统设置之xtcs表更新信息
	 * @param xtcs
	 * @return
	 */
	@Override
	public boolean updateXtcs_A(XtcsVO xtcs) {
		try {
			// Same handling as updateXtcs, but runs the "updateXtcsA" statement.
			this.getSqlMapClientTemplate().getSqlMapClient().update("updateXtcsA", xtcs);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public List<XtcsVO> queryAllXtcs() {
		List<XtcsVO> rst = null;
		// When the result is null, an empty list is substituted, so callers can iterate without a
		// null check.
		rst = (List<XtcsVO>) this.getSqlMapClientTemplate().queryForList("queryAllXtcs");
		if(rst == null){
			rst = new ArrayList<XtcsVO>();
		}
		return rst;
	}

	@Override
	public boolean delyhxx() {
		try {
			// The delete takes no parameter. Failures are printed and the result is false.
			this.getSqlMapClientTemplate().getSqlMapClient().delete("delallyhxx");
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean updateFcayh(NsrzhYhxx yhxx) {
		// Runs the statement named "updateFcayh" as a delete. Any exception is printed and false is
		// returned.
		try{
            // 删除FCA用户
            this.getSqlMapClientTemplate().delete("updateFcayh", yhxx);
        }catch(Exception ex){
            ex.printStackTrace();
            return false;
        }
		return true;
	}

}
