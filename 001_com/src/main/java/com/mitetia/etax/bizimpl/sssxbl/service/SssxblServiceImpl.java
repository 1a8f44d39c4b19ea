/*
 * Builds a category tree and function-module lists, filtering every database query by a list of
 * allowed matter codes. That list comes from an XML reply fetched over a web-service call for the
 * office code held on CurrentUser. The reply is parsed and cached on CurrentUser together with the
 * raw text, so later calls reuse it while the cached text is non-blank. Both query methods share
 * this fetch-or-reuse step, then pass one parameter map to the DAO holding the code list plus a
 * changing parent or category code.
 */
package com.mitetia.etax.bizimpl.sssxbl.service;

import com.mitetia.etax.biz.sssxbl.dao.SssxblDao;
import com.mitetia.etax.biz.sssxbl.service.SssxblService;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sb.util.SpelXml;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.sssxbl.menutree.SssxVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SssxblServiceImpl implements SssxblService {
	private static Logger logger = Logger.getLogger(SssxblServiceImpl.class);
	private SssxblDao sssxblDao;
	/**
	 * Last reply fetched by getInitXMLFromAdapter. It is written only when the cache is empty, so
	 * after a cache hit it keeps whatever an earlier call on this instance stored, or null.
	 */
	private String initDoc;

	
	/**
	 * 按可办理的事项代码查询三层事项分类树
	 * 
	 * @return
	 */
	@Override
	public List<SssxVo> querySssxblTree(){
		List<SssxVo> sssxVoLst = new ArrayList<SssxVo>();
		SssxVo vo = null;
		Map<String,Object> mapObj = new HashMap<String,Object>();
		
		// A non-blank cached reply means the code map under sssxdm was already built, so the fetch
		// and parse are skipped. A blank reply, such as "" after a failed call, is cached too, so
		// the next call fetches again.
		if (StringUtils.isNotBlank(CurrentUser.get_initDoc())) {//确保缓存中取到的是非空字符串
			mapObj = CurrentUser.getSssxdmObj();
		} else {
			
			initDoc = getInitXMLFromAdapter();
			CurrentUser.set_initDoc(initDoc);
			logger.debug("获取当前管理机关可以办理的事项列表报文:" + initDoc);
			
			List<String> sssxdm = new ArrayList<String>();
			if (initDoc != null) {
				// With a null reply the list stays empty, so the queries below receive an empty
				// sssxdm list rather than no entry.
				sssxdm = SpelXml.getSssxDMForList(initDoc);
			}
			mapObj.put("sssxdm", sssxdm);
			CurrentUser.setSssxdmObj(mapObj);
		}
		
		Map<String,Object> mapFlbm = new LinkedHashMap<String,Object>();
		
		//第一层
		mapObj.put("sjflbm", "SX");
		// Children of the root code SX come first. The result is a flat pre-order list: each
		// level-1 entry is followed by its level-2 entries, and each of those by its level-3
		// entries, e.g. A, A1, A1a, A1b, A2, B.
		List<NsrzhYwfl> rstYwflList = sssxblDao.querySssxblBySjflbmByMap(mapObj);
		if (rstYwflList != null && rstYwflList.size() > 0) {
			for (NsrzhYwfl temp : rstYwflList) {
				vo = new SssxVo();
				vo.setFlbm(temp.getFlbm());
				vo.setFlmc(temp.getFlmc());
				vo.setSjflbh(temp.getSjflbm());
				sssxVoLst.add(vo);
				
				// The same map serves every query with only sjflbm replaced, so it must be set
				// right before each query. Overwriting it inside the inner loops is harmless
				// because the outer loop sets it again on its next pass.
				mapObj.put("sjflbm", temp.getFlbm());
				
				//第二层
				List<NsrzhYwfl> rstYwflList1 = sssxblDao.querySssxblBySjflbmByMap(mapObj);
				if (rstYwflList1 != null && rstYwflList1.size() > 0) {
					for (NsrzhYwfl temp1 : rstYwflList1) {
						vo = new SssxVo();
						vo.setFlbm(temp1.getFlbm());
						vo.setFlmc(temp1.getFlmc());
						vo.setSjflbh(temp1.getSjflbm());
						sssxVoLst.add(vo);
						
						mapObj.put("sjflbm", temp1.getFlbm());
						
						//第三层
						List<NsrzhYwfl> rstYwflList2 = sssxblDao.querySssxblBySjflbmByMap(mapObj);
						if (rstYwflList2 != null && rstYwflList2.size() > 0) {
							for (NsrzhYwfl temp2 : rstYwflList2) {
								vo = new SssxVo();
								vo.setFlbm(temp2.getFlbm());
								vo.setFlmc(temp2.getFlmc());
								vo.setSjflbh(temp2.getSjflbm());
								sssxVoLst.add(vo);
							}
						}
					}
				}
			}
			return sssxVoLst;
		}
		// Empty list when the root query returns null or no rows; deeper levels are never queried
		// then.
		return sssxVoLst;
	}
	
	@Override
	public List<NsrzhYwgnmkdy> queryNsrzhYwgnmkdyByFlbm(String flbm) {
		Map<String,Object> mapObj = new HashMap<String,Object>();
		
		if (StringUtils.isNotBlank(CurrentUser.get_initDoc())) {//确保缓存中取到的是非空字符串
			mapObj = CurrentUser.getSssxdmObj();
		} else {
			
			initDoc = getInitXMLFromAdapter();
			CurrentUser.set_initDoc(initDoc);
			logger.info("********获取当前管理机关可以办理的事项列表报文开始：************" + initDoc);
			
			List<String> sssxdm = new ArrayList<String>();
			if (initDoc != null) {
				sssxdm = SpelXml.getSssxDMForList(initDoc);
			}
			mapObj.put("sssxdm", sssxdm);
			CurrentUser.setSssxdmObj(mapObj);
		}
		
		List<NsrzhYwgnmkdy> rst = new ArrayList<NsrzhYwgnmkdy>();
		// Adds the category code to the map next to sssxdm, so the DAO filters by both.
		mapObj.put("flbm", flbm);
		rst = sssxblDao.queryNsrzhYwgnmkdyByFlbmByMap(mapObj);	
		if (rst != null && rst.size() > 0) {
			// Renumbers the returned rows' ids in result order, overwriting any id loaded from the
			// database; with three rows the ids become "1", "2", "3".
			int j = 1;
			for (NsrzhYwgnmkdy temp : rst) {
				temp.setId(String.valueOf(j));
				j++;
			}
			j=1;
			return rst;
		} else {
			// A null or empty DAO result is passed back unchanged, so callers may receive null.
			return rst;
		}
	}

	/**
	 * @param sssxblDao the sssxblDao to set
	 */
	public void setSssxblDao(SssxblDao sssxblDao) {
		this.sssxblDao = sssxblDao;
	}

	
	/**
	 * 单点登录从代理端获取管理受理范围内的事项列表的报文
	 * 
	 * @return
	 */
	public String getInitXMLFromAdapter() {
		// Stays empty if the web-service call reports failure.
		String rstXml = "";

		Map<String, String> paramMap = new HashMap<String, String>();
		// Fixed matter code sent with every request; the office code comes from CurrentUser.
		paramMap.put("sssx_dm", "SXA000000001");
		paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());

		Ws ws = new Ws();
		boolean res = ws.querySwsxBySwjgInitDataXml(paramMap);

		if (res) {
			rstXml = ws.getReturnxml();
			try {
				// Keeps only the argument node of the reply. If the XPath step throws, the
				// assignment is skipped and the full raw reply is returned instead.
				rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml,"/tirippackage/returntype/argument");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rstXml;
	}

	/**
	 * Returns the reply stored by the last fetch on this instance, or null if it never fetched
	 * one.
	 */
	public String getInitDoc() {
		return initDoc;
	}

}
