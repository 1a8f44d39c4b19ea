/*
 * Runs iBatis mapped statements for Sbzt records and related single-value lookups keyed by codes
 * or by sssqlsh. Each method passes its argument unchanged to the shared SqlMapClientTemplate
 * under a fixed statement id and casts the result. The three delete methods for Sbxx, Sbsj and
 * Sbpz each take the same sssqlsh value. Nothing here orders calls or keeps state beyond the
 * template.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.SbztDao;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etax.bizimpl.ws.model.FpzfyxVo;

import java.util.HashMap;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 申报状态DAO层接口实现类
 */
public class SbztDaoImpl extends SqlMapClientDaoSupport implements SbztDao {

	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	private SbztDaoImpl(){}


	@SuppressWarnings("unchecked")
	public Sbxx_pz querySbztxx(Sbzt sbxx) {
		// Takes a Sbzt as the filter but returns the row as Sbxx_pz, so the cast throws
		// ClassCastException if the mapped statement's result class changes; queryForObject gives
		// null when no row matches.
		return (Sbxx_pz) sqlClient.queryForObject("querySbztxx",sbxx);
	}
	
	@SuppressWarnings("unchecked")
	public Sbzt querySbztxxbyWhere(Sbzt sbxx) {
		// Shares the querySbxx statement id with querySbxx below, but passes the whole Sbzt
		// instead of a bare sssqlsh string, so an edit to that mapped statement must suit both
		// parameter shapes.
		return (Sbzt) sqlClient.queryForObject("querySbxx",sbxx);
	}
	
	

	public boolean updateSbztxx(Sbzt sbxx) {
		// The affected-row count from the template is dropped, so true comes back even when no row
		// matched.
		sqlClient.update("updateSbztxx", sbxx);
		return true;
	}

	public boolean addSbztxx(Sbzt sbxx) {
		// The row count is ignored here as well, so true is returned whatever the statement did; a
		// failure arrives as an exception.
		sqlClient.update("addSbztxx", sbxx);
		return true;
	}
	
	public Sbzt querySbxx(String sssqlsh) {
		return (Sbzt) sqlClient.queryForObject("querySbxx",sssqlsh);
	}
	
	// 根据申请流水号查询申报状态对象
   public Sbzt querySbztBySssqLsh(String sssqlsh) {
        return (Sbzt) sqlClient.queryForObject("querySbztBySssqLsh", sssqlsh);
    }

	/**
	 * 查询申报时实际缴纳的税款总数 
	 * Map条件：sssqlsh申请流水号
	 */
    public String queryJsjeSum(HashMap<String, String> map) {
        // The result is cast to String, so the mapped statement must produce a string-typed value;
        // a numeric result class would make the cast fail.
        return (String)sqlClient.queryForObject("queryJsjeSum",map);
    }
    
    /**
     * 查询财务报表版本号
     * param sssx_dm税种代码
     */
    public String queryCwbbBBH(String sssx_dm){
        return (String)sqlClient.queryForObject("queryCwbbBBH",sssx_dm);
    }

	/**
	 * 更新税务核销状态
	 * Map条件：sssqlsh申请流水号，sbzt_dm申报状态代码
	 */
    public void updateSbztxxForcancel(HashMap<String, String> map) {
        // The map's keys must match the parameter names read by updateSbztForCancel; nothing is
        // returned, so the caller cannot see how many rows changed.
        sqlClient.update("updateSbztForCancel",map);
    }

	/**
	 * 根据查询条件删除表Sbxx
	 * @param sssqlsh申请流水号
	 */
    public boolean deleteSbxx(String sssqlsh) {
        sqlClient.delete("deleteSbxx",sssqlsh);
        // Returns true whatever number of rows was deleted, including none.
        return true;
    }

	 /**
     * 根据查询条件删除表Sbsj
     * @param sssqlsh申请流水号
     */
    public boolean deleteSbsj(String sssqlsh) {
        sqlClient.delete("deleteSbsj",sssqlsh);
        return true;
    }

	 /**
     * 根据查询条件删除表Sbpz
     * @param sssqlsh申请流水号
     */
    public boolean deleteSbpz(String sssqlsh) {
        sqlClient.delete("deleteSbpz",sssqlsh);
        return true;
    }
    /**
     * 判断是否是省直属核算单位，不是的话向核算的上级国税或者地税机关直接办理申报。
     * sssqlsh 申报业务的审核流水号
     */
    public String queryIsOrNotSZSQY(String sssqlsh) {
        return (String)sqlClient.queryForObject("queryIsOrNotSZSQY", sssqlsh);
    }
    /** 查验发票号码是否可用 */
    public String checkFphm(FpzfyxVo vo) {
        return (String)sqlClient.queryForObject("checkFphm", vo);
    }
    /** 根据发票种类代码查询发票种类中文名称*/
    public String queryFpzlmcByFpzldm(String fpzldm) {
        return (String)sqlClient.queryForObject("queryFpzlmcByFpzldm", fpzldm);
    }
    
    /** 根据项目代码查询项目名称 */
    public String queryKpxmmcByKpxmdm(String kpxmdm) {
        return (String)sqlClient.queryForObject("queryKpxmmcByKpxmdm", kpxmdm);
    }
    
    /** 根据计量单位代码查询计量单位名称(大)  */
    public String queryJldwmcByJldwdm(String jldwdm) {
        return (String)sqlClient.queryForObject("queryJldwmcByJldwdm", jldwdm);
    }
    
	/**
	 * 查询财务报表备案类型
	 * param         djxh登记序号
	 */
    public String queryCwbbBalx(String djxh) {
        return (String)sqlClient.queryForObject("queryCwbbBalx",djxh);
    }
    
    /**
     * 根据登记序号查询第三方认证
     * param            djxh登记序号
     */
    public String queryDfwmdByDjxh(String djxh) {
        return (String)sqlClient.queryForObject("queryDfwmdByDjxh",djxh);
    }
    
    /**
	 * 查询一个代开分通知单是否已经使用过
	 * param            map条件（djxh登记序号，tzdhm通知单号码）
	 */
    public Map isFphdczkcz(HashMap<String, String> map) {
        // Returns one row as a Map of column to value, or null when nothing matches; the statement
        // id is queryfphd, not the method name.
        return (Map)sqlClient.queryForObject("queryfphd",map);
    }
    
    /**
	 * 查询企业发票存入的代开发票  
	 * param            map条件（nsrnbm纳税人内部码，bddm？）
	 */
    public Map queryfpkc(HashMap map) {
        // The parameter is a raw HashMap, so key and value types are not checked at compile time.
        return (Map)sqlClient.queryForObject("queryfpkc",map);
    }
    /**
     * 转办发票被驳回时申报状态表回写数据以便重新办票
     * @param vo 申报状态
     * @return 始终为true
     */
	@SuppressWarnings("unchecked")
    public boolean insertNf_Sbztxx(Nf_sbzt vo) {
        sqlClient.insert("insertToSbzt", vo);
        // True once insert returns; errors surface as exceptions from the template.
        return true;
    }

    /**
     * 根据主键删除本表
     * Map参数 rowkey 主键，bbbm 报表编码，zbmxxh 主表明细序号，zbhbh 主表行号
     */
    public int deleteSbsjxx(Map map){
        
       // Unlike the other delete methods, this one returns the template's count of deleted rows,
       // so 0 tells the caller that no row matched the keys in the map.
       return  sqlClient.delete("deleteSbsjxx",map);
    }
}
