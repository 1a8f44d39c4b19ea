/*
 * Supplies 附列资料 lists for 电子报到: queryDzbdflzlByClauseAsList fetches them from a remote web
 * service, and the remaining methods forward to DzbdflzlGlDao. The remote path first resolves the
 * record's dzbdbm through DzbdGlService. It sends that value with the current user's office code
 * and the glbm to sssqQueryDataService, takes the argument element out of the returned XML,
 * selects its flzlpz entries and maps each one into a DzbdflzlGl.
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

    private DzbdflzlGlDao dzbdflzlGlDao;

    public void setDzbdflzlGlDao(DzbdflzlGlDao dzbdflzlGlDao) {
        this.dzbdflzlGlDao = dzbdflzlGlDao;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<DzbdflzlGl> queryDzbdflzlByClauseAsList(DzbdflzlGl dzbdflzlGl) {
        DzbdGl dzbdgl=new DzbdGl();
        dzbdgl.setGlbm(dzbdflzlGl.getGlbm());
        // The lookup must find a record for this glbm; a null result makes getDzbdbm throw outside
        // the try block below, so that failure reaches the caller.
        dzbdgl=SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdgl);
        Ws ws = new Ws();
        Map<String,String> params=new HashMap<String,String>();
        params.put("methodflag", "flzlcx");
        params.put("dzbdbm",dzbdgl.getDzbdbm());
        params.put("swjgdm",CurrentUser.get_Wsgljgdm());
        params.put("sssx_dm",dzbdflzlGl.getGlbm());
    	ws.queryWsjdDataXml("sssqQueryDataService", params);
    	String returnXml = ws.getReturnxml(); 
    	// Any exception while parsing the reply or converting it is printed and the method returns
    	// null. This includes a ClassCastException if the converted list is not an ArrayList.
    	try {
			String xmlModel = (String) VtdXmlOperateUtil.selectByXpath(returnXml, "/tirippackage/returntype/argument");
			List<Map<String,Object>> flzlpzlb = (List<Map<String, Object>>) VtdXmlOperateUtil.selectByXpathList(xmlModel, "/flzlpzlb/flzlpz");
    		List<DzbdflzlGl> flzlglList = WsCllDzbdFileUtil.listMapToListBean(flzlpzlb, DzbdflzlGl.class);
    		return (ArrayList<DzbdflzlGl>) flzlglList;
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
    }

    @Override
    public ArrayList<DzbdflzlGl> queryQtflzlByClauseAsList(DzbdflzlGl dzbdflzlGl){
    	return dzbdflzlGlDao.queryQtflzlByClauseAsList(dzbdflzlGl);
    }
    @Override
	public ArrayList<DzbdflzlGl> queryDzbdflzlByJmsx(String jmsx) {
		
		return dzbdflzlGlDao.queryDzbdflzlByJmsx(jmsx);
	}

	@Override
	public ArrayList<DzbdflzlGl> queryDzbdflzlForFpsx(DzbdflzlGl dzbdflzlGl) {

		return dzbdflzlGlDao.queryDzbdflzlForFpsx(dzbdflzlGl);
	}
	
	@Override
	public String querySjswjg(String swjgdm){
		return dzbdflzlGlDao.querySjswjg(swjgdm);
	}
}
