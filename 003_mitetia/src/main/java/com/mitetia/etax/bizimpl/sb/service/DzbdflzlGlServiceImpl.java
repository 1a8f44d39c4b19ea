/*
 * Builds a list of DzbdflzlGl beans for a filing item from a remote service reply, and passes four
 * other lookups straight to the injected DAO. queryDzbdflzlByClauseAsList looks up the DzbdGl for
 * the item's glbm, calls "sssqQueryDataService" with a parameter map and maps the reply's flzlpz
 * nodes onto beans.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.DzbdflzlGlDao;
import com.mitetia.etax.biz.sb.service.DzbdflzlGlService;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DzbdflzlGlServiceImpl implements DzbdflzlGlService {

	/**
	 * Set only through setDzbdflzlGlDao; every method except queryDzbdflzlByClauseAsList uses it.
	 */
	private DzbdflzlGlDao dzbdflzlGlDao;

	public void setDzbdflzlGlDao(DzbdflzlGlDao dzbdflzlGlDao) {
		this.dzbdflzlGlDao = dzbdflzlGlDao;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ArrayList<DzbdflzlGl> queryDzbdflzlByClauseAsList(DzbdflzlGl dzbdflzlGl) {
		// This lookup runs on every call, even when glbm is in the list below and its dzbdbm goes
		// unused.
		DzbdGl dzbdgl = new DzbdGl();
		dzbdgl.setGlbm(dzbdflzlGl.getGlbm());
		dzbdgl = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdgl);
		Ws ws = new Ws();
		Map<String, String> params = new HashMap<String, String>();
		params.put("methodflag", "flzlcx");
		String swsx_dm_list = "SXA030228001,SXA030228003,SXA031005551,SXA031005549,SXA031005560,"+
				"SXA031005559,SXA031005554,SXA031005555,SXA031005550,SXA031005562,SXA031005563,"+
				"SXA031005000,SXA032000000";
		// A substring test on the comma-joined codes: a listed glbm takes dzbdbm from the
		// argument, any other from the looked-up DzbdGl; a null glbm throws here, outside the try.
		if(swsx_dm_list.contains(dzbdflzlGl.getGlbm())) {
			params.put("dzbdbm",dzbdflzlGl.getDzbdbm());
		} else {
			params.put("dzbdbm", dzbdgl.getDzbdbm());
		}
		params.put("swjgdm", CurrentUser.get_Fgljgdm());
		params.put("sssx_dm", dzbdflzlGl.getGlbm());
		ws.queryWsjdDataXml("sssqQueryDataService", params);
		String returnXml = ws.getReturnxml();
			try {
				// The argument element's text is pulled out as its own XML string, and the flzlpz
				// rows are then read from that string.
				String xmlModel = (String) VtdXmlOperateUtil.selectByXpath(returnXml, "/tirippackage/returntype/argument");

				 List<Map<String, Object>> flzlpzlb = (List<Map<String, Object>>)VtdXmlOperateUtil.selectByXpathList(xmlModel, "/flzlpzlb/flzlpz");
				
				 List<DzbdflzlGl> flzlglList = WsCllDzbdFileUtil.listMapToListBean(flzlpzlb, DzbdflzlGl.class);
					return (ArrayList<DzbdflzlGl>) flzlglList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		
	}

	@Override
	public ArrayList<DzbdflzlGl> queryQtflzlByClauseAsList(DzbdflzlGl dzbdflzlGl) {
		return this.dzbdflzlGlDao.queryQtflzlByClauseAsList(dzbdflzlGl);
	}

	@Override
	public ArrayList<DzbdflzlGl> queryDzbdflzlByJmsx(String jmsx) {
		return this.dzbdflzlGlDao.queryDzbdflzlByJmsx(jmsx);
	}

	@Override
	public ArrayList<DzbdflzlGl> queryDzbdflzlForFpsx(DzbdflzlGl dzbdflzlGl) {
		return this.dzbdflzlGlDao.queryDzbdflzlForFpsx(dzbdflzlGl);
	}

	@Override
	public String querySjswjg(String swjgdm) {
		return this.dzbdflzlGlDao.querySjswjg(swjgdm);
	}
	
}
