/*
 * Builds the tree of matters the current user may handle, as a flat list in depth-first order, and
 * lists the function modules under one category code. Both query methods first make sure the
 * current user holds an initialisation document. If it is blank, getInitXMLFromAdapter fetches it
 * from the web service and stores it on CurrentUser, and the matter codes parsed from it are saved
 * under "sssxdm" in a parameter map on CurrentUser. That map, with the parent or category code
 * added, is then passed to the DAO, so every query is limited to those matter codes.
 */
package com.mitetia.etax.bizimpl.sssxbl.service;

import com.mitetia.etax.biz.sssxbl.dao.SssxblDao;
import com.mitetia.etax.biz.sssxbl.service.SssxblService;
import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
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

	/** 记录器 */
	private static Logger logger = Logger.getLogger(SssxblServiceImpl.class);
	
	/**
	 * Injected through setSssxblDao and used by both query methods, so it must be set before
	 * either one runs.
	 */
	private SssxblDao sssxblDao;
	
	/**
	 * Set only when this instance has to fetch the document itself. If CurrentUser already held
	 * one, it stays at its previous value, possibly null.
	 */
	private String initDoc;
	
	@Override
	public List<SssxVo> querySssxblTree() {
		List<SssxVo> sssxVoLst = new ArrayList<SssxVo>();
		Map<String, Object> mapObj = new HashMap<String, Object>();
		SssxVo vo = null;
		// A stored document means the "sssxdm" map was built earlier, so the web service call is
		// skipped.
		if (StringUtils.isNotBlank(CurrentUser.get_initDoc())) {
			mapObj = CurrentUser.getSssxdmObj();
		} else {
			this.initDoc = this.getInitXMLFromAdapter();
			// 保存当前用户的初始化报文信息 
			CurrentUser.set_initDoc(this.initDoc);
			logger.debug("获取当前管理机关可以办理的事项列表报文:" + initDoc);
			// 获取事项代码列表,并设置到公用的用户区
			List<String> sssxdm = new ArrayList<String>();
			if (this.initDoc != null) {
				sssxdm = SpelXml.getSssxDMForList(this.initDoc);
			}
			mapObj.put("sssxdm", sssxdm);
			CurrentUser.setSssxdmObj(mapObj);
		}
		new LinkedHashMap<String, Object>();
		// "SX" is the parent code of the top level. The DAO returns the categories whose parent
		// code matches "sjflbm", limited by the "sssxdm" list in the same map.
		mapObj.put("sjflbm", "SX");
		List<NsrzhYwfl> rstYwflList = this.sssxblDao.querySssxblBySjflbmByMap(mapObj) ;
		if(null != rstYwflList && rstYwflList.size() >0){
			// 判断企业所得税是否存在估算征收，如果存在则不显示 
			SbzfAndBsb sssxbl = new SbzfAndBsb();
			try {
				// When the flag "bz" is "N", the category "SX7" is dropped. Any exception here is
				// only printed, so the tree is still built with "SX7" kept.
				Map<String, String> map = sssxbl.querySdsxBz();
				if(map!=null && "N".equals(map.get("bz"))){
					for ( NsrzhYwfl nsrzhywfl : rstYwflList){
						if(nsrzhywfl.getFlbm().equals("SX7")) {
							// The loop breaks right after the removal, so the for-each iterator
							// never advances over the changed list.
							rstYwflList.remove(nsrzhywfl) ;
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// For each node, it adds the node and then reuses "sjflbm" in the shared map to fetch
			// that node's children, reaching three levels below "SX". For example, with top nodes
			// A and B, where A has child A1 and A1 has child A1a, the order is A, A1, A1a, B.
			// Nodes below the third level are never fetched.
			for(NsrzhYwfl temp : rstYwflList){
				vo = new SssxVo() ;
				vo.setFlbm(temp.getFlbm()) ;
				vo.setFlmc(temp.getFlmc()) ;
				vo.setSjflbh(temp.getSjflbm()) ;
				sssxVoLst.add(vo) ;
				mapObj.put("sjflbm", temp.getFlbm()) ;
				List<NsrzhYwfl> rstYwflList1 = this.sssxblDao.querySssxblBySjflbmByMap(mapObj) ;
				if(null != rstYwflList1 && rstYwflList1.size() > 0){
					for(NsrzhYwfl temp1 : rstYwflList1){
						vo = new SssxVo() ;
						vo.setFlbm(temp1.getFlbm()) ;
						vo.setFlmc(temp1.getFlmc()) ;
						vo.setSjflbh(temp1.getSjflbm()) ;
						sssxVoLst.add(vo) ;
						mapObj.put("sjflbm", temp1.getFlbm()) ;
						List<NsrzhYwfl> rstYwflList2 = this.sssxblDao.querySssxblBySjflbmByMap(mapObj) ;
						if(null != rstYwflList2 && rstYwflList2.size() >0){
							for(NsrzhYwfl temp2 : rstYwflList2){
								vo = new SssxVo() ;
								vo.setFlbm(temp2.getFlbm()) ;
								vo.setFlmc(temp2.getFlmc()) ;
								vo.setSjflbh(temp2.getSjflbm()) ;
								sssxVoLst.add(vo) ;
							}
						}
					}
				}
			}
		}
		return sssxVoLst;
	}

	/**
	 * 描述 ： 根据事项的分类编码获取 事项业务功能模块定义表 
	 * @param flbm
	 * @return
	 */
	@Override
	public List<NsrzhYwgnmkdy> queryNsrzhYwgnmkdyByFlbm(String flbm) {
		Map<String, Object> mapObj = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(CurrentUser.get_initDoc())) {
			mapObj = CurrentUser.getSssxdmObj();
		} else {
			this.initDoc = getInitXMLFromAdapter();
			// 保存当前用户的初始化报文信息 
			CurrentUser.set_initDoc(initDoc);
			logger.info("********获取当前管理机关可以办理的事项列表报文开始：************"+initDoc);
			// 获取事项代码列表,并设置到公用的用户区
			List<String> sssxdm = new ArrayList<String>();
			if (initDoc != null) {
				sssxdm = SpelXml.getSssxDMForList(initDoc);
			}
			mapObj.put("sssxdm", sssxdm);
			CurrentUser.setSssxdmObj(mapObj);
		}
		List<NsrzhYwgnmkdy> rst = new ArrayList<NsrzhYwgnmkdy>() ;
		// "flbm" is added to the same map, so the module query is also limited by the user's
		// "sssxdm" list.
		mapObj.put("flbm", flbm) ;
		rst = this.sssxblDao.queryNsrzhYwgnmkdyByFlbmByMap(mapObj) ;
		if(null != rst && rst.size() >0){
			// Overwrites each row's id with its 1-based position in DAO order, so three rows get
			// "1", "2", "3".
			int i =1 ;
			for(NsrzhYwgnmkdy temp : rst){
				temp.setId(String.valueOf(i)) ;
				i++ ;
			}
			i =1 ;
		}
		return rst;
	}

	/**
	 * @param sssxblDao the sssxblDao to set
	 */
	public void setSssxblDao(SssxblDao sssxblDao) {
		this.sssxblDao = sssxblDao;
	}
	
	public String getInitXMLFromAdapter(){       
		String rstXml = "";
		Map<String,String> paramMap = new HashMap<String,String>();
		// Fixed matter code sent with the user's tax authority code to ask which matters that
		// authority may handle.
		paramMap.put("sssx_dm", "SXA000000001");
		paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());                //CurrentUser -- 纳税人信息 
	    Ws ws = new Ws();
	    boolean res = ws.querySwsxBySwjgInitDataXml(paramMap);
	    // If the call reports failure, the empty string is returned, and the caller stores it and
	    // parses it as the document.
	    if(res) {
	        rstXml = ws.getReturnxml();
	        try {
	            // Keeps only the "argument" node of the reply. If the XPath selection throws, the
	            // full reply XML already held in rstXml is returned.
	            rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    return rstXml;
	}

	public String getInitDoc() {
		return initDoc;
	}
}
