/*
 * Most methods hand their argument to one of four DAO fields and return that DAO's result
 * unchanged. Real logic sits in a few write methods. addJksjpzxx turns each string map into a Jksj
 * and SbzsJkpz pair. addNfJkpz, addNfJksj and addNfJkzt first delete the rows matching the nsqj
 * and djxh held by CurrentUser, then insert the new list only when that delete returned true.
 * updateSbzsZsxx does a similar delete-then-insert using a period passed in by the caller. The
 * DAOs arrive through setters, so they must be set before any method that uses them is called.
 */
package com.mitetia.etax.bizimpl.sfzh.service;

import com.mitetia.etax.biz.jk.dao.JksjDao;
import com.mitetia.etax.biz.jk.dao.JkztDao;
import com.mitetia.etax.biz.jk.dao.SbzsJkpzDao;
import com.mitetia.etax.biz.sfzh.dao.SfzhDao;
import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizimpl.jk.model.Jksj;
import com.mitetia.etax.bizimpl.jk.model.Jkzt;
import com.mitetia.etax.bizimpl.jk.model.SbzsJkpz;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswj;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswjgxb;
import com.mitetia.etax.bizimpl.sfzh.model.DmSbCwbb2sbbglgz;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbHdCwbblxba;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbzsGswjInfo;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbzsZsxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbpzwjInfoVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztSbsjPzVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SfzhServiceImpl implements SfzhService {

	/**
	 * Serves every method except the three addNf* methods and addJksjpzxx, including the delete
	 * and insert in updateSbzsZsxx.
	 */
	private SfzhDao sfzhDao;
	/**
	 * Used by addJksjpzxx, which inserts one Jksj at a time, and by addNfJksj, which deletes and
	 * then inserts a list.
	 */
	private JksjDao jksjDao;
	/**
	 * Used by addJksjpzxx, which inserts one SbzsJkpz at a time, and by addNfJkpz, which deletes
	 * and then inserts a list.
	 */
	private SbzsJkpzDao sbzsJkpzDao;
	/**
	 * Used only by addNfJkzt.
	 */
	private JkztDao jkztDao;
	
	@Override
	public List<SbztVO> querySbztBySsq(Map<String, String> map) {
		return sfzhDao.querySbztBySsq(map);
	}

	@Override
	public List<SbztVO> querySbztqsBySsq(Map<String, String> map) {
		return sfzhDao.querySbztqsBySsq(map);
	}

	@Override
	public List<SbztVO> queryGssbData(Map<String, Object> map) {
		return sfzhDao.queryGssbData(map);
	}

	@Override
	public List<SbztVO> queryNssbData(Map<String, Object> map) {
		return sfzhDao.queryNssbData(map);
	}

	@Override
	public List<SbztVO> querySbfSbzt(Map<String, String> map) {
		return sfzhDao.querySbfSbzt(map);
	}

	@Override
	public List<SbztVO> querySbztData(Map<String, Object> map) {
		return sfzhDao.querySbztData(map);
	}

	@Override
	public SbpzwjInfoVO querySbpzwjInfo(String sssqlsh) {
		return sfzhDao.querySbpzwjInfo(sssqlsh);
	}

	@Override
	public List<String> querySbztLsh(String nsqj, String djxh) {
		return sfzhDao.querySbztLsh(nsqj, djxh);
	}

	/**
	 * 保存或更新申报数据
	 */
	@Override
	public boolean saveOrUpdateSbztData(List<SbztVO> resList) {
		return sfzhDao.saveOrUpdateSbztData(resList);
	}

	@Override
	public boolean updateSbztZt(List<Map<String, String>> resList) {
		return sfzhDao.updateSbztZt(resList);
	}
	
	@Override
	public boolean saveOrUpdateSbxxPz(List<Map<String, String>> resList) {
		return sfzhDao.saveOrUpdateSbxxPz(resList);
	}

	@Override
	public boolean saveOrUpdateSbzsSbsj(List<Map<String, String>> resList) {
		return sfzhDao.saveOrUpdateSbzsSbsj(resList);
	}

	/**
	 * Each map yields one Jksj and one SbzsJkpz that share qdjkxh, sjfssj, sjlx_dm, xzqh_dm and
	 * zsjg_dm read from the same keys. A null or empty list writes nothing. The method returns
	 * true no matter what the DAO calls return, so a failure shows up only as a thrown exception.
	 */
	@Override
	public boolean addJksjpzxx(List<Map<String, String>> resList) throws Exception {
		if(resList!=null && resList.size()>0){
			for(Map<String, String> map:resList){
				Jksj jksj =new Jksj();
				jksj.setQdjkxh(map.get("qdjkxh"));
				// Timestamp.valueOf accepts only the JDBC escape form yyyy-[m]m-[d]d
				// hh:mm:ss[.f...]. A missing key or any other format makes it throw, which ends
				// the loop while the pairs from earlier maps stay written.
				jksj.setSjfssj(Timestamp.valueOf(map.get("sjfssj")));
				jksj.setSjlx_dm(map.get("sjlx_dm"));
				jksj.setQdbm(map.get("qdbm"));
				jksj.setDjxh(map.get("djxh"));
				jksj.setNsrsbh(map.get("nsrsbh"));
				jksj.setNsrmc(map.get("nsrmc"));
				jksj.setNsqj(map.get("nsqj"));
				jksj.setZsdlfs(map.get("zsdlfs"));
				jksj.setZsfs_dm(map.get("zsfs_dm"));
				jksj.setRy_dm(map.get("ry_dm"));
				jksj.setRyjs_lx(map.get("ryjs_lx"));
				jksj.setJg_dm(map.get("jg_dm"));
				jksj.setZsjg_dm(map.get("zsjg_dm"));
				jksj.setXzqh_dm(map.get("xzqh_dm"));
				// The upload time comes from CurrentUser's server date, read again for each
				// record, not from the input map.
				jksj.setTb_sj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
				
				SbzsJkpz sbzsJkpz=new SbzsJkpz();
				sbzsJkpz.setQdjkxh(map.get("qdjkxh"));
				// sjfssj is parsed a second time from the same string, so both records get equal
				// but separate Timestamp objects.
				sbzsJkpz.setSjfssj(Timestamp.valueOf(map.get("sjfssj")));
				sbzsJkpz.setSjlx_dm(map.get("sjlx_dm"));
				sbzsJkpz.setDzbzdszl_dm(map.get("dzbzdszl_dm"));
				sbzsJkpz.setPzbbh(map.get("pzbbh"));
				sbzsJkpz.setPzwj(map.get("pzwj"));
				// qm_bw is always null and zfbz always "0" for these rows, whatever the map holds.
				sbzsJkpz.setQm_bw(null);
				sbzsJkpz.setJc_bz(map.get("jc_bz"));
				sbzsJkpz.setZfbz("0");
				sbzsJkpz.setXzqh_dm(map.get("xzqh_dm"));
				sbzsJkpz.setZsjg_dm(map.get("zsjg_dm"));
				sbzsJkpz.setPzxh(map.get("pzxh"));
				
				// The Jksj is written before its SbzsJkpz. If the second insert throws, the first
				// insert for that map has already been made.
				jksjDao.addJksj(jksj);
				sbzsJkpzDao.addSbzsJkpz(sbzsJkpz);
			}
		}
		return true;
	}
	
	@Override
	public boolean addNfJkpz(List<SbzsJkpz> jkpzs){
		// res starts false, so a delete that reports false makes the method return false without
		// inserting anything.
		boolean res = false;
		// A null or empty list returns true before the delete runs, so the existing rows for the
		// period are kept rather than cleared.
		if(jkpzs==null || jkpzs.isEmpty()){
			return true;
		}
		Map<String,String> params = new HashMap<String,String>();
		// The delete scope comes from CurrentUser, not from the records being inserted. The jkpzs
		// list is therefore expected to belong to the current user's nsqj and djxh.
		params.put("nsqj", CurrentUser.get_Nsqj());
		params.put("djxh", CurrentUser.get_Djxh());
		boolean del = sbzsJkpzDao.deleteJkpz(params);
		if(del){
			// When the delete succeeds, the method returns the insert's result. For example, a
			// delete of true followed by an insert of false returns false, and by then the old
			// rows are already deleted.
			res = sbzsJkpzDao.addSbzsJkpz(jkpzs);
		}
		return res;
	}
	
	@Override
	public boolean addNfJksj(List<Jksj> jksjs){
		// Follows the same delete-then-insert gating as addNfJkpz, on jksjDao. The insert runs
		// only when deleteJksj for the current user's nsqj and djxh returns true.
		boolean res = false;
		if(jksjs == null || jksjs.isEmpty()){
			return true;
		}
		Map<String,String> params = new HashMap<String,String>();
		params.put("nsqj", CurrentUser.get_Nsqj());
		params.put("djxh", CurrentUser.get_Djxh());
		boolean del = jksjDao.deleteJksj(params);
		if(del){
			res = jksjDao.addJksj(jksjs);
		}
		return res;
	}
	
	@Override
	public boolean addNfJkzt(List<Jkzt> jkzts){
		// Follows the same pattern for Jkzt rows. An empty list returns true untouched, and a
		// false delete returns false with no insert.
		boolean res = false;
		if(jkzts == null || jkzts.isEmpty()){
			return true;
		}
		Map<String,String> params = new HashMap<String,String>();
		params.put("nsqj", CurrentUser.get_Nsqj());
		params.put("djxh", CurrentUser.get_Djxh());
		boolean del = jkztDao.deleteJkzt(params);
		if(del){
			// The insert method here is addJkztData, not an overload of an add method like the
			// other two DAOs use.
			res = jkztDao.addJkztData(jkzts);
		}
		return res;
	}


	@Override
	public boolean isSbztEmpty(Map<String, String> map) {
		return sfzhDao.isSbztEmpty(map);
	}

	@Override
	public List<SbztSbsjPzVO> queryForSbztSbsjinfo(SbztSbsjPzVO vo) {
		return sfzhDao.queryForSbztSbsjinfo(vo);
	}

	@Override
	public List<Map<String, String>> queryForSBPzwjm(Map<String, String> map) {
		return sfzhDao.queryForSBPzwjm(map);
	}

	@Override
	public List<Map<String, String>> queryForJKPzwjm(Map<String, String> map) {
		return sfzhDao.queryForJKPzwjm(map);
	}
	
	@Override
	public boolean updatePzwjm(Map<String, String> map) {
		return sfzhDao.updatePzwjm(map);
	}

	@Override
	public List<Map<String, Object>> queryForJksjpzxxinfo(String zsqj) {
		return sfzhDao.queryForJksjpzxxinfo(zsqj);
	}


	@Override
	public boolean updateJKPzwjm(Map<String, String> map) {
		return sfzhDao.updateJKPzwjm(map);
	}


	@Override
	public boolean updateSbztSdzt(Map<String, String> map) {
		return sfzhDao.updateSbztSdzt(map);
	}

	@Override
	public List<Map<String, String>> querySwjgByYw(Map<String, String> param) {
		return sfzhDao.querySwjgByYw(param);
	}

	@Override
	public List<Map<String, String>> querySwjgData(Map<String, String> param) {
		return sfzhDao.querySwjgData(param);
	}

	@Override
	public List<NfSbzsGswjgxb> queryNfSbzsGswjzt(Map<String, Object> params) {
		return sfzhDao.queryNfSbzsGswjzt(params);
	}

	@Override
	public boolean insertNfSbzsGswj(List<NfSbzsGswj> gswjs) {
		return sfzhDao.insertNfSbzsGswj(gswjs);
	}


	@Override
	public boolean deleteNfSbzsGswj(Map<String, String> map) {
		return sfzhDao.deleteNfSbzsGswj(map);
	}

	@Override
	public boolean updateNfSbzsGswjzt(List<NfSbzsGswj> gswjs) {
		return sfzhDao.updateNfSbzsGswjzt(gswjs);
	}

	@Override
	public boolean updateNfSbzsGswjNr(List<NfSbzsGswj> gswjs) {
		return sfzhDao.updateNfSbzsGswjNr(gswjs);
	}

	@Override
	public NfSbzsGswj queryGswjblzt(Map<String, String> param) {
		return sfzhDao.queryGswjblzt(param);
	}

	@Override
	public SbztVO queryCwkjzdbabgs(Map<String, String> param) {
		return sfzhDao.queryCwkjzdbabgs(param);
	}

	@Override
	public SbztVO querySbztByLsh(String sssqlsh) {
		return sfzhDao.querySbztByLsh(sssqlsh);
	}

	@Override
	public boolean deleteNfsbzsGswjgxb(NfSbzsGswjgxb gxb) {
		return sfzhDao.deleteNfsbzsGswjgxb(gxb);
	}

	@Override
	public boolean insertNfsbzsGswjgxb(List<NfSbzsGswjgxb> gxbs) {
		return sfzhDao.insertNfsbzsGswjgxb(gxbs);
	}

	@Override
	public boolean updateSbzsZsxx(String zsqj, List<NfSbzsZsxx> zsxxList) throws Exception {
		// An empty or null list returns true and leaves the old rows in place.
		if(zsxxList == null || zsxxList.isEmpty()){
			return true;
		}
		Map<String,String> param = new HashMap<String,String>();
		param.put("nsqj", zsqj);
		param.put("djxh", CurrentUser.get_Djxh());
		// The results of deleteZsxx and insertSbzsZsxx are ignored, so true is returned whenever
		// neither call throws.
		sfzhDao.deleteZsxx(param);
		sfzhDao.insertSbzsZsxx(zsxxList);
		return true;
	}

	@Override
	public List<NfSbzsGswjInfo> queryAllGswjZt(Map<String, String> param) {
		return sfzhDao.queryAllGswjZt(param);
	}

	@Override
	public NfSbHdCwbblxba queryCwbblxbaByDjxh(String djxh) {
		return sfzhDao.queryCwbblxbaByDjxh(djxh);
	}

	@Override
	public List<DmSbCwbb2sbbglgz> querySbbglgz() {
		return sfzhDao.querySbbglgz();
	}

	@Override
	public List<SbztVO> queryYsbjlBySssqz(Map<String, Object> param) {
		return sfzhDao.queryYsbjlBySssqz(param);	
	}

	@Override
	public List<SbztVO> queryCwbbSxqsj(Map<String, Object> param) {
		return sfzhDao.queryCwbbSxqsj(param);
	}

	@Override
	public Date queryMinDate(SbztVO vo) {
		return sfzhDao.queryMinDate(vo);
	}

	@Override
	public List<NfSbzsGswjInfo> queryDqGwsjzt(Map<String, String> param) {
		return sfzhDao.queryDqGwsjzt(param);
	}

	/**
	 * Passes the caller's map straight through, so the keys it must contain are whatever the DAO
	 * query reads.
	 */
	@Override
	public boolean deleteSbztBylsh(Map<String, Object> lshmap) {
		return sfzhDao.deleteSbztBylsh(lshmap);
	}

	@Override
	public SbztVO querySxdqssq(SbztVO vo) {
		return sfzhDao.querySxdqssq(vo);
	}

	@Override
	public boolean updatenoitems(List<SbztVO> sbzts) {
		return sfzhDao.updatenoitems(sbzts);
	}

	@Override
	public Map<String, String> queryDzbdinfo(Map<String, String> info) {
		return sfzhDao.queryDzbdinfo(info);
	}

	/**
	 * Returns the DAO's int unchanged; this layer adds no default or range check.
	 */
	@Override
	public int queryPzBysx(Map<String, Object> info) {
		return sfzhDao.queryPzBysx(info);
	}

	@Override
	public Map<String, String> queryCwbbbginfo(Map<String, String> info) {
		return sfzhDao.queryCwbbbginfo(info);
	}

	@Override
	public Map<String, String> querySwjgbginfo(Map<String, String> info) {
		return sfzhDao.querySwjgbginfo(info);
	}

	/**
	 * Takes no filter from the caller or from CurrentUser; the count comes wholly from the DAO.
	 */
	@Override
	public int querySbztjls() {
		return sfzhDao.querySbztjls();
	}

	@Override
	public int queryGswjjls() {
		return sfzhDao.queryGswjjls();	
	}

	@Override
	public int queryPzjls() {
		return sfzhDao.queryPzjls();
	}

	/**
	 * Returns nothing, so the caller cannot see whether any row changed.
	 */
	@Override
	public void updatePzjdljBybdlj() {
		sfzhDao.updatePzjdljBybdlj();	
	}

	@Override
	public List<NfSbzsGswj> queryGswjBySdqj(NfSbzsGswj wj) {
		return sfzhDao.queryGswjBySdqj(wj);
	}


	public SfzhDao getSfzhDao() {
		return sfzhDao;
	}


	/**
	 * The setters are the only way the DAO fields are assigned; a DAO left unset causes a
	 * NullPointerException in the methods that use it.
	 */
	public void setSfzhDao(SfzhDao sfzhDao) {
		this.sfzhDao = sfzhDao;
	}


	public JksjDao getJksjDao() {
		return jksjDao;
	}


	public void setJksjDao(JksjDao jksjDao) {
		this.jksjDao = jksjDao;
	}


	public SbzsJkpzDao getSbzsJkpzDao() {
		return sbzsJkpzDao;
	}


	public void setSbzsJkpzDao(SbzsJkpzDao sbzsJkpzDao) {
		this.sbzsJkpzDao = sbzsJkpzDao;
	}


	public JkztDao getJkztDao() {
		return jkztDao;
	}


	public void setJkztDao(JkztDao jkztDao) {
		this.jkztDao = jkztDao;
	}


	@Override
	public Map<String, String> querySbgnWebinfo(Map<String, String> param) {
		return sfzhDao.querySbgnWebinfo(param);
	}


	/**
	 * Receives only pzxh; how many rows change and to what value is decided by the DAO.
	 */
	@Override
	public boolean updateSbztZfbzByPzxh(String pzxh) {
		return sfzhDao.updateSbztZfbzByPzxh(pzxh);
	}


	/**
	 * This and the following ...ByDm lookups each pass a single code to sfzhDao and return its Map
	 * or String unchanged, including a null if the DAO returns one.
	 */
	@Override
	public Map<String, String> queryZsxmByZsxmDm(String zsxmDm) {
		return sfzhDao.queryZsxmByZsxmDm(zsxmDm);
	}


	@Override
	public Map<String, String> queryZspmByZspmDm(String zspmDm) {
		return sfzhDao.queryZspmByZspmDm(zspmDm);
	}


	@Override
	public Map<String, String> queryZszmByZszmDm(String zszmDm) {
		return sfzhDao.queryZszmByZszmDm(zszmDm);
	}


	@Override
	public Map<String, String> querySssxWebinfoBySxdm(Map<String, String> param) {
		return sfzhDao.querySssxWebinfoBySxdm(param);
	}


	@Override
	public List<Map<String, String>> queryWebinfoBySxdm(Map<String, String> param) {
		return sfzhDao.queryWebinfoBySxdm(param);
	}


	/**
	 * Like the other lookups from here to the end, it returns a single String from the DAO with no
	 * caching, so every call goes to the DAO again.
	 */
	@Override
	public String querySfzjlxByDm(String sfzjlxDm) {
		return sfzhDao.querySfzjlxByDm(sfzjlxDm);
	}


	@Override
	public String queryDjzclxByDm(String djzclxDm) {
		return sfzhDao.queryDjzclxByDm(djzclxDm);
	}


	@Override
	public String queryHyMcByDm(String hyDm) {
		return sfzhDao.queryHyMcByDm(hyDm);
	}


	@Override
	public String querySwdjlxMcByDm(String swdjlxDm) {
		return sfzhDao.querySwdjlxMcByDm(swdjlxDm);
	}


	@Override
	public String querySblxMcByDm(String sblxDm) {
		return sfzhDao.querySblxMcByDm(sblxDm);
	}


	@Override
	public String queryNsrlxMcByDm(String nsrlxDm) {
		return sfzhDao.queryNsrlxMcByDm(nsrlxDm);
	}


	@Override
	public String querySsjmxzMcByDm(String ssjmxzDm) {
		return sfzhDao.querySsjmxzMcByDm(ssjmxzDm);
	}


	@Override
	public String queryZdytMcByDm(String zdytDm) {
		return sfzhDao.queryZdytMcByDm(zdytDm);
	}


	@Override
	public String queryZdfsMcByDm(String zdfsDm) {
		return sfzhDao.queryZdfsMcByDm(zdfsDm);
	}


	/**
	 * Follows the same single-code pass-through as the lookups above it.
	 */
	@Override
	public String queryYydjMcByDm(String yydjDm) {
		return sfzhDao.queryYydjMcByDm(yydjDm);
	}
	

}
