/*
 * Collects the zspmDm codes found under zsxmDm "66" in a unit's records, either with their names
 * or only those flagged bxbz "1". Both lookups read the records from CurrentUser's per-dwsbh map.
 * On a miss they run a remote query and store its result, so later calls for the same dwsbh reuse
 * it.
 */
package com.mitetia.etp.gui.sb.sbf.wb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public class SbsbTookit {
	
	private static Logger log = Logger.getLogger(SbsbTookit.class);
	
	@SuppressWarnings("unchecked")
	public static HashMap queryHdsz(String nsrbm,String dwsbh) throws Exception {
		
		HashMap map = new HashMap();
		List hdxxList = null;
		// The shared cache is read only when it holds dwsbh. A missing key leads to a
		// remote call. On that call the result is stored under dwsbh, which needs the map
		// itself to be non-null.
		if(CurrentUser.getJfdwsbhdxxMap() != null
				&& CurrentUser.getJfdwsbhdxxMap().containsKey(dwsbh)){
			hdxxList = (List) CurrentUser.getJfdwsbhdxxMap().get(dwsbh);
		}else{
			// Unlike getBxHdpm, the office code here comes from the current user's registration
			// data, not from the caller.
			hdxxList = Sbfsb.queryJfdjhdxxNoRequest(nsrbm, dwsbh, CurrentUser.getDwsbdjxx().getSbgljgDm());
			CurrentUser.getJfdwsbhdxxMap().put(dwsbh,hdxxList);
		}
		if(hdxxList != null){
			map = getHdszCal(hdxxList);
		}
		// When the records are null, map stays empty, so this returns null.
		return (HashMap) map.get("hdxx");
		
	}
	
	@SuppressWarnings("unchecked")
	public static HashMap getHdszCal(List list) throws Exception {
		
		HashMap map=new HashMap();
		HashMap hdMap = new HashMap();
		if(list!=null){
			for(int i=0;i<list.size();i++){
				WbJfdwhdxxVO vo = (WbJfdwhdxxVO)list.get(i);
				String zsxmDm = vo.getZsxmDm();
				// Only records whose zsxmDm is "66" count. The first record for each zspmDm wins,
				// and its name is looked up once through PzUtil.getPmmc.
				if(zsxmDm.equals("66")){
					String zspmDm = vo.getZspmDm();
					if(!hdMap.containsKey(zspmDm)){
						String zspmMc = PzUtil.getPmmc(zsxmDm, zspmDm);
						hdMap.put(zspmDm, zspmMc);	
					}
				}
			}
			
			// hdxx is set whenever the list is non-null, even an empty one, so queryHdsz then gets
			// an empty map rather than null.
			map.put("hdxx",hdMap);
		}
		return map;
	}
	
	@SuppressWarnings("unchecked")
	public static HashSet getBxHdpm(String nsrbm,String dwsbh,String gljgdm) throws Exception {
		List list = null;
		if(CurrentUser.getJfdwsbhdxxMap() != null
				&& CurrentUser.getJfdwsbhdxxMap().containsKey(dwsbh)){
			list = (List) CurrentUser.getJfdwsbhdxxMap().get(dwsbh);
		}else{
			list = Sbfsb.queryJfdjhdxxNoRequest(nsrbm, dwsbh, gljgdm);
			CurrentUser.getJfdwsbhdxxMap().put(dwsbh,list);
		}	
		HashMap hdMap = new HashMap();
		HashSet bxSet = new HashSet();
		if(list!=null){
			for(int i=0;i<list.size();i++){
				WbJfdwhdxxVO vo = (WbJfdwhdxxVO)list.get(i);
				String zsxmDm = vo.getZsxmDm();
				String bxbz = vo.getBxbz();
				if(zsxmDm.equals("66")){
					String zspmDm = vo.getZspmDm();
					// Only the first record for each zspmDm decides. For example, records (66, A,
					// bxbz 0) then (66, A, bxbz 1) give an empty set.
					if(!hdMap.containsKey(zspmDm)){
						hdMap.put(zspmDm, "");
						if(bxbz!=null&&bxbz.equals("1")){
							bxSet.add(zspmDm);
						}
					}
				}
			}
		}else{
			// A null list gives an empty set, not null.
			return bxSet;
		}
		return bxSet;
	}
}
