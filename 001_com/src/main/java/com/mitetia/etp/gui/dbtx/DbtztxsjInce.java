/*
 * Wraps calls to dbtxService and sssqZbService for the message views, replacing a null list with
 * an empty one in each of the four query methods so callers can iterate without checking.
 * gettopDbtx also fills in missing titles from the content. getYbsxData copies application records
 * into new SssqZb objects, with a formatted date and a status name recomputed by getSqztMc.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DbtztxsjInce {

	/**
	 * 查询不分页的top待办通知
	 * @param dbtztxcj 查询参数
	 * @return 查询结果
	 */
	public List<Dbtztx> gettopDbtz(Dbtztxcj dbtztxcj) {
		List<Dbtztx> data = SpringBeanManager.dbtxService.querytopDbtzlist(dbtztxcj);
		if( null == data ){
			data = new ArrayList <Dbtztx> ();
		}
		return data;
	}
	
	/**
	 * 查询不分页的top待办提醒
	 * @param dbtztxcj 查询参数
	 * @return 查询结果
	 */
	public List<Dbtztx> gettopDbtx(Dbtztxcj dbtztxcj) {
		List<Dbtztx> data = SpringBeanManager.dbtxService.querytopDbtxlist(dbtztxcj);
		if( null != data ){
			for(int i=0;i<data.size();i++){
				// Fills in only blank titles. Content of 25 characters becomes its first 20 plus
				// "…", content of 20 or fewer is kept whole, and blank content gets the fixed
				// title.
				if(StringUtils.isBlank(data.get(i).getBt())){
					String con = data.get(i).getContent();
					if(StringUtils.isNotBlank(con)){
						int length = con.length();
						data.get(i).setBt(length<=20?con:con.substring(0,20)+"…");
					}
					else{
						data.get(i).setBt("涉税提醒");
					}
				}
			}
		}
		else{
			data = new ArrayList <Dbtztx> ();
		}
		return data;
	}
	
	/**
	 * 查询待办通知（分页
	 * @param dbtztxcj 查询参数
	 * @return 查询结果
	 */
	public List<Dbtztx> getDbtz(Dbtztxcj dbtztxcj) {
		List<Dbtztx> data = SpringBeanManager.dbtxService.queryDbtzlist(dbtztxcj);
		if( null == data ){
			data = new ArrayList <Dbtztx> ();
		}
		return data;
	}
	
	/**
	 * 查询待办提醒（分页
	 * @param dbtztxcj 查询参数
	 * @return 查询结果
	 */
	public List<Dbtztx> getDbtx(Dbtztxcj dbtztxcj) {
		List<Dbtztx> data = SpringBeanManager.dbtxService.queryDbtxlist(dbtztxcj);
		if( null == data ){
			data = new ArrayList <Dbtztx> ();
		}
		return data;
	}
	
	
	/**
	 * Returns the service's result unchanged.
	 */
	public boolean updateDbtzxxByid(Dbtztxcj dbtztxcj) {
		return SpringBeanManager.dbtxService.updateDbtzByid(dbtztxcj);
	}
	
	public boolean updateDbtxxxByid(Dbtztxcj dbtztxcj) {
		return SpringBeanManager.dbtxService.updateDbtxByid(dbtztxcj);
	}

	public List<SssqZb> getYbsxData() {
		List<SssqZb> resultLst = new ArrayList<SssqZb>();
		SssqZb sssqZb = new SssqZb();
		// An empty SssqZb is passed as the query criteria.
		List<SssqZb> rst = SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZb);
		for(SssqZb temp : rst){
			SssqZb sssqZbRst = new SssqZb();
			sssqZbRst.setYwgnbm(temp.getYwgnbm());
			sssqZbRst.setYwgnmc(temp.getYwgnmc());
			// The date is stored as a string in the yyyy年MM月dd日 pattern.
			sssqZbRst.setSqrq(DateUtil.format(temp.getSq_rq(),"yyyy年MM月dd日"));
			sssqZbRst.setSqzt_dmmc(getSqztMc(temp.getYwgnbm(), temp.getSqzt_dmmc(), temp.getZf_bz(), temp.getSqzt_dm()));
			sssqZbRst.setSqzt_dm(temp.getSqzt_dm());
			sssqZbRst.setSssquuid(temp.getSssquuid());
			sssqZbRst.setSssqlsh(temp.getSssqlsh());
			sssqZbRst.setCzmc(temp.getCzmc());
			sssqZbRst.setZf_bz(temp.getZf_bz());
			sssqZbRst.setDjxh(temp.getDjxh());
			resultLst.add(sssqZbRst);
		}
		return resultLst;
	}
	
	/*
	 * 重新确定申请状态
	 */
	public String getSqztMc(String glbm, String ztdmmc, String zf_bz, String sqzt_dm){
		/*
		 * 作废订单优先 
		 */
		if("1".equals(zf_bz))
			return "已作废";
		if("35".equals(sqzt_dm) && (!isYjqba(glbm) && !isHjqba(glbm)))
			return "已受理";
		else
			return ztdmmc;
	}

	/*
	 * 判断glbm是否在SXA031011系列编码中
	 */
	private boolean isYjqba(String glbm) {
		// Called only when sqzt_dm is "35", because of short-circuit evaluation. glbm must then be
		// non-null, and the list is split and scanned in full on every call.
		String glbmYjqba = "SXA031011001,SXA031011002,SXA031011003,SXA031011004,SXA031011005,SXA031011006,SXA031011007,SXA031011008,SXA031011009,SXA031011010,SXA031011011,SXA031011012,SXA031011013,SXA031011014,SXA031011015,SXA031011016,SXA031011017";
		for(String tmp : glbmYjqba.split(",")){
			if(glbm.equals(tmp))
				return true;
		}
		return false;
	}
	/*
	 * 判断glbm是否在SXA031012系列编码中
	 */
	private boolean isHjqba(String glbm) {
		String glbmHjqba = "SXA031012001,SXA031012002,SXA031012003,SXA031012004,SXA031012005,SXA031012006,SXA031012007,SXA031012008,SXA031012009,SXA031012010,SXA031012011,SXA031012012,SXA031012013,SXA031012014,SXA031012015,SXA031012016,SXA031012017,SXA031012018,SXA031012019,SXA031012020,SXA031012021,SXA031012022,SXA031012023,SXA031012024,SXA031012025,SXA031012026";
		for(String tmp : glbmHjqba.split(",")){
			if(glbm.equals(tmp))
				return true;
		}
		return false;
	}

}
