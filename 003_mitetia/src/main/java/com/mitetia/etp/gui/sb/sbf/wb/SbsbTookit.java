/*
 * Reads the records held for a unit code and reduces them to item codes under project code "66".
 * Both public lookups first check CurrentUser's per-unit map and query through Sbfsb only when
 * dwsbh is absent. They then store the result there, so a null result is cached too and later
 * calls for that unit skip the query. queryHdsz turns the codes into a code-to-name map via
 * getHdszCal, and getBxHdpm keeps the codes whose bxbz is "1".
 */
package com.mitetia.etp.gui.sb.sbf.wb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.pzmanage.model.Sbzspm;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public class SbsbTookit {

	private static Logger	log	= Logger.getLogger(SbsbTookit.class);
	
	public static HashMap queryHdsz(String nsrbm,String dwsbh,String gljgdm) throws Exception {
		HashMap map = new HashMap();
		List hdxxList = null;
		// The shared map is read only when it holds dwsbh, so a unit missing from it is queried.
		if (CurrentUser.getJfdwsbhdxxMap()!=null&&CurrentUser.getJfdwsbhdxxMap().containsKey(dwsbh)) {
			hdxxList=(List) CurrentUser.getJfdwsbhdxxMap().get(dwsbh);
		}else {
			// The query uses the office code from CurrentUser, while gljgdm is used only for the
			// name lookup.
			hdxxList = Sbfsb.queryJfdjhdxxNoRequest(nsrbm, dwsbh,CurrentUser.getDwsbdjxx().getSbgljgDm());  
		    CurrentUser.getJfdwsbhdxxMap().put(dwsbh, hdxxList);
		}
	    if(hdxxList!=null){
	    	map=getHdszCal(hdxxList,gljgdm);
		}
		// When hdxxList is null the map is still empty, so this returns null.
		return (HashMap)map.get("hdxx");
	}
	
	/**
	 * Keeps the first record per item code among those with project code "66":
	 * (66,A),(66,A),(77,B) gives {A: name of A}, and a code missing from the name list maps to
	 * null.
	 */
	public static HashMap getHdszCal(List list,String sbgljgdm) throws Exception{
		HashMap map = new HashMap();
		HashMap hdMap = new HashMap();
		HashMap zspmMap = new HashMap();
		List<Sbzspm> zspmList = new ArrayList<Sbzspm>();
		zspmList=PzUtil.getSbPmmc(sbgljgdm);
		for (int i = 0; i < zspmList.size(); i++) {
			zspmMap.put(zspmList.get(i).getCode(), zspmList.get(i).getName());
		}
		if(list!=null){
			for (int i = 0; i < list.size(); i++) {
				WbJfdwhdxxVO vo = (WbJfdwhdxxVO) list.get(i);
				String zsxmDm = vo.getZsxmDm();
				if (zsxmDm.equals("66")) {
					String zspmDm = vo.getZspmDm();
					if (!hdMap.containsKey(zspmDm)) {
						String zspmMc = (String) zspmMap.get(zspmDm);
						hdMap.put(zspmDm, zspmMc);
					}
				}
			}
			map.put("hdxx", hdMap);
		}else {
			return map;
		}
		
		return map;
	}
	
	public static HashSet getBxHdpm(String nsrbm,String dwsbh,String gljgdm) throws Exception{
		List list = null;
		if (CurrentUser.getJfdwsbhdxxMap()!=null&&CurrentUser.getJfdwsbhdxxMap().containsKey(dwsbh)) {
			list=(List) CurrentUser.getJfdwsbhdxxMap().get(dwsbh);
		}else {
			list = Sbfsb.queryJfdjhdxxNoRequest(nsrbm,dwsbh,gljgdm);  
		    CurrentUser.getJfdwsbhdxxMap().put(dwsbh, list);
		}
	    
	    HashMap hdMap = new HashMap();
	    HashSet bxSet = new HashSet();
	    if(list!=null){
	    	for (int i = 0; i < list.size(); i++) {
				WbJfdwhdxxVO vo = (WbJfdwhdxxVO) list.get(i);
				String zsxmDm = vo.getZsxmDm();
				String bxbz = vo.getBxbz();
				if (zsxmDm.equals("66")) {
					String zspmDm = vo.getZspmDm();
					// Only the first record of an item is checked, so (66,A,bxbz 0) followed by
					// (66,A,bxbz 1) leaves A out.
					if (!hdMap.containsKey(zspmDm)) {
						hdMap.put(zspmDm, "");
						 if(bxbz!=null&&bxbz.equals("1")){
						     bxSet.add(zspmDm);
						 }
					}
				}
			}
	    }else {
			return bxSet;
		}
		return bxSet;
	}
}
