/*
 * Serves voucher queries for several modules by choosing between two sets of DAO methods: module
 * type "A06" uses the Sb queries and any other value uses the Ws ones. Query results are
 * post-processed by sorting each record's attachments by material type into application,
 * attached-material and approval-file lists. Attached materials that arrive without a name are
 * sent in one batch to a remote web service that fills the names in place. Most remaining methods
 * pass straight through to the DAO, and the name lookups turn a null result into an empty string.
 */
package com.mitetia.etax.bizimpl.pzmanage.service;

import com.mitetia.etax.biz.pzmanage.dao.PzManageDao;
import com.mitetia.etax.biz.pzmanage.service.PzManageService;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Sbzspm;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.model.LabelValueBean;
import com.mitetia.etp.gui.pzsc.Pzsc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PzManageServiceImpl implements PzManageService {
	/**
	 * 日志记录器
	 */
	private static Logger logger = Logger.getLogger(PzManageServiceImpl.class);
	
	/**
	 * 提供申报模块凭证管理数据操作访问对象
	 */
	private PzManageDao pzManageDao;
	
	/**
	 * Every other method reaches the database through this field, so it must be set first; until
	 * then they throw a NullPointerException or, where they catch exceptions, log it and return
	 * null or nothing.
	 */
	public void setPzManageDao(PzManageDao pzManageDao) {
		this.pzManageDao = pzManageDao;
	}
	
	/**
	 * 查询凭证信息
	 */
	@Override
	public List<Pzxx> queryPzxx(Pzxx pzxx, String mklx, String pzlbStr) {
		return doQueryPzxx(pzxx, mklx, pzlbStr);
	}
	
	//查询凭证资料信息
	@Override
	public List<Pzzlxx> queryPzzlxx(Pzxx pzxx, String mklx) {
		return doQueryPzzlxx(pzxx, mklx);
	}
	
	//更新凭证文件信息
	@Override
	public void doUpdatePzxx(Pzzlxx zlxx, String mklx) {
		try {
			// A null mklx throws here, inside the try, so it is logged like a DAO failure; errors
			// are not rethrown, so callers cannot tell whether the update happened.
			if(mklx.equals("A06")) {
				pzManageDao.updateSbPzWjxx(zlxx);
			} else {
				pzManageDao.updateWsPzWjxx(zlxx);
			}
		} catch (Exception e) {
			logger.error("doUpdatePzxx 更新异常"+e.getMessage());
		}
	}
	
	/**
	 * 根据bean中的非空数据进行凭证资料信息数据表的查询
	 * @param pzxx
	 * @return
	 */
	@Override
	public Pzxx queryWsPzzlxxByBeanClause(Pzxx pzxx) {
		// Always reads the Ws tables regardless of module, and returns a fresh Pzxx carrying only
		// the three lists; none of the input's other fields are copied across, and a null or empty
		// DAO result gives three empty lists.
		Pzxx rstPzxx = new Pzxx();
		List<Pzzlxx> rstZlxxList = pzManageDao.queryWsPzzlxxByBeanClause(pzxx);
		List<Pzzlxx> pfwjList = new ArrayList<Pzzlxx>();
		List<Pzzlxx> fbzlList = new ArrayList<Pzzlxx>();
		List<Pzzlxx> sqbList = new ArrayList<Pzzlxx>();
		List<Pzzlxx> nullList = new ArrayList<Pzzlxx>();
		if(rstZlxxList != null && rstZlxxList.size() > 0) {
			for(Pzzlxx pzzlxx : rstZlxxList) {
				// 资料类型为空的记录不归类
				if(pzzlxx.getZllx() != null) {
					if(pzzlxx.getZllx().equals("1")) {// 凭证文件
						pfwjList.add(pzzlxx);
					} else if(pzzlxx.getZllx().equals("2")) {// 申请
						sqbList.add(pzzlxx);
					} else if(pzzlxx.getZllx().equals("3")) {// 附报
						if(StringUtils.isNotBlank(pzzlxx.getDzbdmc())) {//从前置取到的名称则直接加入
							fbzlList.add(pzzlxx);
						} else {
							nullList.add(pzzlxx);
						}
					}
				}
			}
			//此部分处理从前置查询数据
			if(nullList.size()>0){//当查询附报资料为空的时候
				// Names are written into the nullList entries in place, and those entries are
				// appended after the already-named ones, so for type-3 records [A named, B
				// unnamed, C named] fbzlList comes out as [A, C, B].
				queryFlzlmcFromServer(nullList);
				fbzlList.addAll(nullList);
			}
		}
		rstPzxx.setSqbList(sqbList);
		rstPzxx.setPfwjList(pfwjList);
		rstPzxx.setFbzlList(fbzlList);
		return rstPzxx;
	}
	
	public List<Pzzlxx> queryFlzlmcFromServer(List<Pzzlxx> pzzlxxList){
		 // Builds one comma-joined code string for a single remote call, e.g. codes X1 and X2
		 // become "X1,X2".
		 List<String> flzlbmList = new ArrayList<String>();           
		 for(Pzzlxx temp : pzzlxxList){
			 flzlbmList.add(temp.getDzbdbm());
		 }
		 String flzlbms = StringUtils.join(flzlbmList, ",");
		 //组装要查询的分类资料编码
	     Map<String , String> params = new HashMap<String , String>();
         params.put("flzlbms", flzlbms);//分类资料编码
         params.put("sssx_dm", "SXA");//事项代码
         params.put("methodflag", "flzlmccx");//前置调用的程序标识
         Ws ws = new Ws();
         ws.queryWsjdDataXml("sssqQueryDataService", params);
         
         String xml;
         try {
        	 // Pulls the argument payload out of the reply envelope, then reads each flzlpz entry
        	 // as a map holding a flzlbm code and its flzlmc name.
        	 xml = (String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(),"/tirippackage/returntype/argument");
        	 List<Map> flzlMap = (List<Map>)VtdXmlOperateUtil.selectByXpathList(xml,"/flzlpzlb/flzlpz");  
        	 Map<String,String> flzlDmMcMap = new HashMap<String,String>();
             for(Map temp : flzlMap){
            	  flzlDmMcMap.put((String)temp.get("flzlbm"), (String)temp.get("flzlmc"));
             }
             for(Pzzlxx temp : pzzlxxList){
            	 // Each entry is overwritten with the looked-up name, so a code missing from the
            	 // reply leaves that entry's dzbdmc null; entries sharing a code all get the same
            	 // name, and if the reply repeats a code the last name read wins.
            	 String flzlmc = flzlDmMcMap.get(temp.getDzbdbm());
            	 temp.setDzbdmc(flzlmc);
             }
     		return pzzlxxList;
         } catch (Exception e) {
        	 e.printStackTrace();
         }
         return pzzlxxList;  
	}
	
	/**
	 * 根据申请主键，查询申请提交人
	 */
	@Override
	public String querySqtjrBySssquuid(String sssquuid) {
		return pzManageDao.querySqtjrBySssquuid(sssquuid);
	}
	
	/**
	 * 进行凭证资料信息的查询
	 * @param pzxx
	 * @param mklx 模块类型
	 * @return
	 */
	private List<Pzzlxx> doQueryPzzlxx(Pzxx pzxx, String mklx) {
		List<Pzzlxx> returnPzzlxxList = null;
		try {
			// Picks the table set by module like doUpdatePzxx; on any exception, including a null
			// mklx, it logs and returns null, so callers must handle null as well as an empty
			// list.
			if(mklx.equals("A06")) {
				returnPzzlxxList = pzManageDao.querySbPzzlxxByBeanClause(pzxx);
			} else {
				returnPzzlxxList = pzManageDao.queryWsPzzlxxByBeanClause(pzxx);
			}
		} catch (Exception e) {
			logger.error("doQueryPzzlxx 查询异常"+e.getMessage());
			returnPzzlxxList = null;
		}
		return returnPzzlxxList;
	}
	
	/**
	 * 进行凭证信息的查询
	 * @param pzxx
	 * @param mklx	模块类型
	 * @param pzlbStr	凭证类别
	 * @return
	 */
	private List<Pzxx> doQueryPzxx(Pzxx pzxx, String mklx, String pzlbStr) {
		List<Pzxx> rstSxxxList = null;
		try {
			// 根据模块类型，调用相应的方法
			if(mklx.equals("A06")) {
				rstSxxxList = pzManageDao.querySbPzxxByBeanClause(pzxx);
			} else {
				rstSxxxList = pzManageDao.queryWsPzxxByBeanClause(pzxx);
			}
			
			if(rstSxxxList != null && rstSxxxList.size() > 0) {
				for(int i = 0; i < rstSxxxList.size(); i++) {
					// A probe bean carrying only this record's uuid, so the attachment query is
					// narrowed to that one application; this costs one extra DAO query per header
					// record.
					Pzxx pz = new Pzxx();
					boolean wxz = false;
					pz.setUuid(rstSxxxList.get(i).getUuid());
					List<Pzzlxx> rstZlxxList = null;
					if(mklx.equals("A06")) {
						rstZlxxList = pzManageDao.querySbPzzlxxByBeanClause(pz);
					} else {
						rstZlxxList = pzManageDao.queryWsPzzlxxByBeanClause(pz);
					}
					// 根据获得数据之后，进行分类
					List<Pzzlxx> sqbList = new ArrayList<Pzzlxx>();
					List<Pzzlxx> fbzlList = new ArrayList<Pzzlxx>();
					List<Pzzlxx> pfwjList = new ArrayList<Pzzlxx>();
					List<Pzzlxx> nullList = new ArrayList<Pzzlxx>();
					if(rstZlxxList != null && rstZlxxList.size() > 0) {
						for(int j = 0; j < rstZlxxList.size(); j++) {
							// Trims padding from pzxh and hzlx on the DAO's objects; a null in
							// either throws, and the outer catch then discards the whole result.
							rstZlxxList.get(j).setPzxh(rstZlxxList.get(j).getPzxh().trim());
							rstZlxxList.get(j).setHzlx(rstZlxxList.get(j).getHzlx().trim());
							// pzlbStr "1", "2" or "3" keeps only the matching material type,
							// filling one list and leaving the other two empty; any other value,
							// including null, sorts all three types.
							if("1".equals(pzlbStr)) {// 仅显示凭证文件 并且 资料类型为1
								if(rstZlxxList.get(j).getZllx() != null
										&& rstZlxxList.get(j).getZllx().equals("1")) {
									pfwjList.add(rstZlxxList.get(j));
								}
							} else if("2".equals(pzlbStr)) {// 仅显示申请表 并且 资料类型为2
								if(rstZlxxList.get(j).getZllx() != null
										&& rstZlxxList.get(j).getZllx().equals("2")) {
									sqbList.add(rstZlxxList.get(j));
								}
							} else if("3".equals(pzlbStr)) {// 仅显示附报资料 并且 资料类型3
								if(rstZlxxList.get(j).getZllx() != null
										&& rstZlxxList.get(j).getZllx().equals("3")) {// 根据资料类型进行分类
									if(StringUtils.isNotBlank(rstZlxxList.get(j).getDzbdmc())) {//从前置取到的名称则直接加入
										fbzlList.add(rstZlxxList.get(j));
									} else {//查询方法处集中处理
										nullList.add(rstZlxxList.get(j));
									}
								}
							} else {
								if(rstZlxxList.get(j).getZllx() != null
										&& rstZlxxList.get(j).getZllx().equals("1")) {
									pfwjList.add(rstZlxxList.get(j));
								} else if(rstZlxxList.get(j).getZllx() != null
										&& rstZlxxList.get(j).getZllx().equals("2")) {
									sqbList.add(rstZlxxList.get(j));
								} else if(rstZlxxList.get(j).getZllx() != null
										&& rstZlxxList.get(j).getZllx().equals("3")) {// 资料类型为3即为附报
									if(StringUtils.isNotBlank(rstZlxxList.get(j).getDzbdmc())) {//从前置取到的名称则直接加入
										fbzlList.add(rstZlxxList.get(j));
									} else {//查询方法处集中处理
										nullList.add(rstZlxxList.get(j));
									}
								}
							}
						}
						
						//此部分处理从前置查询数据
						if(nullList.size()>0){//当查询附报资料为空的时候
							queryFlzlmcFromServer(nullList);
							fbzlList.addAll(nullList);
						}
					}
					// wxz is never changed, so xzbz ends up false on every returned record.
					rstSxxxList.get(i).setXzbz(wxz);
					rstSxxxList.get(i).setFbzlList(fbzlList);
					rstSxxxList.get(i).setPfwjList(pfwjList);
					rstSxxxList.get(i).setSqbList(sqbList);
					rstSxxxList.get(i).setMklx(mklx);
				}
			}
		} catch (Exception e) {
			// One exception for any record throws away every record, and the method returns null.
			logger.error("doQueryPzxx 查询异常"+e.getMessage());
			rstSxxxList = null;
		}
		return rstSxxxList;
	}
	
	/**
	 * 根据分类编码，获得事项和事项代码
	 * @param flbm
	 * @return
	 */
	@Override
	public Vector<Object> querySxByFlbm(String flbm) {
		try {
			Vector<Object> values = new Vector<Object>();
			HashMap<String, String> map = new HashMap<String, String>();
			// The first entry is always the "%" option labelled as all items, so the returned
			// vector is never empty on success.
			map.put("%", "--全部事项--");
			values.add(map);
			Iterator<?> it = null;
			if(!flbm.equals("A06")) {// 模块代码不是报表报送模块，则进行如下操作
				Map flmap = new HashMap();
				flmap.put("flbm", flbm);
				// Maps each listed module code to an item-class code, e.g. "A03" gives flmap
				// {flbm: A03, flsxbm: SX6}; a code not listed here is queried with flbm alone.
				if(flbm.equals("A01")) {
					flmap.put("flsxbm", "SX1");
				} else if(flbm.equals("A02")) {
					flmap.put("flsxbm", "SX2");
				} else if(flbm.equals("A03")) {
					flmap.put("flsxbm", "SX6");
				} else if(flbm.equals("A04")) {
					flmap.put("flsxbm", "SX3");
				} else if(flbm.equals("A05")) {
					flmap.put("flsxbm", "SX4");
				} else if(flbm.equals("A07")) {
					flmap.put("flsxbm", "SX5");
				}
				it = pzManageDao.queryWsSxByFlbm(flmap).iterator();
			} else {
				it = pzManageDao.querySxByFlbm(flbm).iterator();
			}
			while(it.hasNext()) {
				LabelValueBean vo = (LabelValueBean) it.next();
				map = new HashMap<String, String>();
				// Each option is its own single-entry map of value to text, kept in the DAO's
				// order after the leading "%" entry; a null flbm or any DAO error instead returns
				// null.
				map.put(vo.getValue(), vo.getText());
				values.add(map);
			}
			return values;
		} catch (Exception e) {
			logger.error("querySxByFlbm 查询异常" + e.getMessage());
			return null;
		}
	}
	
	/**
	 * 根据税务机关代码，查询税务机关名称
	 * @param swjgdm
	 * @return
	 */
	@Override
	public String querySwjgmcByDm(String swjgdm) {
		String swjgmc = pzManageDao.querySwjgmcByDm(swjgdm);
		// Turns a missing name into an empty string so callers can display it without a null
		// check; the other name lookups below do the same.
		return (null != swjgmc) ? swjgmc : "";
	}
	
	/**
	 * 查询功能名称
	 * @param gnbm
	 * @return
	 */
	@Override
	public String queryGnmcByBm(String gnbm) {
		String gnmc = pzManageDao.queryGnmcByBm(gnbm);
		return (null != gnmc) ? gnmc : "";
	}
	
	/** 
	 * 查询项目名称
	 * @param xmdm
	 * @return
	 */
	@Override
	public String queryXmmcByDm(String xmdm) {
		String xmmc = pzManageDao.queryXmmcByDm(xmdm);
		return (null != xmmc) ? xmmc : "";
	}
	
	/** 
	 * 取综合征收品目名称
	 * @param map
	 * @return
	 */
	@Override
	public String queryPmmcByDm(Map<String, String> map) {
		String pmmc = pzManageDao.queryPmmcByDm(map);
		return (null != pmmc) ? pmmc : "";
	}
	
	/** 
	 * 取社保征收品目名称
	 * @param map
	 * @return
	 */
	@Override
	public String querySBPmmcByDm(Map<String, String> map) {
		String pmmc = pzManageDao.querySBPmmcByDm(map);
		return (null != pmmc) ? pmmc : "";
	}
	
	/** 
	 * 取社保费的征收品目 
	 * @param sbgljgdm
	 * @return
	 */
	@Override
	public List<Sbzspm> querySBPmmcbByDm(String sbgljgdm) {
		return pzManageDao.querySBPmmcbByDm(sbgljgdm);
	}
	
	/** 
	 * 取注册类型名称
	 * @param lxdm
	 * @return
	 */
	@Override
	public String queryZclxmcByDm(String lxdm) {
		String lxmc = pzManageDao.queryZclxmcByDm(lxdm);
		return (null != lxmc) ? lxmc : "";
	}
	
	/**
	 * 根据证件类型代码，查询证件类型名称
	 * @param sfzlbDm
	 * @return
	 */
	@Override
	public String querySfzjlbmcByDm(String sfzlbDm) {
		String sfzjmc = pzManageDao.querySfzjlbmcByDm(sfzlbDm);
		return (null != sfzjmc) ? sfzjmc : "";
	}
	
	/**
	 * 根据登记序号查询财务报表类型信息
	 * @param djxh
	 */
	@Override
	public Map<String,String> queryCwbblxba(String djxh){
		return pzManageDao.queryCwbblxba(djxh);
	}
	
	/**
	 * 根据LSH更新申报返回凭证PzxhWjm值
	 * @param map
	 */
	@Override
	public void updatePzwjmByLsh(Map<String, String> map){
		pzManageDao.updatePzwjmByLsh(map);
	}
	
	/**
	 * 修改流程ljdzt
	 * @param map
	 */
	@Override
	public void updateJdljByLsh(Map<String, String> map){
		pzManageDao.updateJdljByLsh(map);
	}
	
	/**
	 * @param map
	 * @return 取得所有符合条件的记录
	 */
	@Override
	public List<Pzsc> queryWscpzByDjxh(Map<String, String> map){
		return pzManageDao.queryWscpzByDjxh(map);
	}

	@Override
	public String queryGsSdxmzmmc(Map<String, String> map){
		return pzManageDao.queryGsSdxmzmmc(map);
	}
	
	/**
	 * 查询所有国税品目
	 */
	@Override
	public List<TyDmb> getGsPmList() {
		return pzManageDao.getGsPmList();
	}

	/**
	 * 查询其项下所有子目
	 */
	@Override
	public List<TyDmb> getGsPmZmList(String pmdm) {
		return pzManageDao.getGsPmZmList(pmdm);
	}
	
	/**
	 * 根据申报模块的凭证查询条件bean中的数据，进行凭证表数据查询。
	 */
	@Override
	public List<Pzzlxx> querySbPzzlxxByBeanClause(Pzxx pzxx){
		// Unlike doQueryPzzlxx, this and the next method call the DAO directly, so exceptions
		// reach the caller instead of becoming null.
		return pzManageDao.querySbPzzlxxByBeanClause(pzxx);
	}
	@Override
	public List<Pzzlxx> queryCwbbSbPzzlxxByBeanClause(Pzxx pzxx){
		return pzManageDao.queryCwbbSbPzzlxxByBeanClause(pzxx);
	}
}
