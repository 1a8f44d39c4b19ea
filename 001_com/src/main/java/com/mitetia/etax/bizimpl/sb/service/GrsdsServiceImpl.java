/*
 * Forwards 个人所得税申报 requests to GrsdsDao and returns each result unchanged. They cover employee
 * lists and counts by djxh, a paged employee lookup, the 三类所得 code list by zsxm, name lookups, and
 * reading and inserting NfSbzsGswj 改正文件 records. The DAO is held in one field, set and read
 * through the accessor pair at the end, and must be set before any query runs.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.GrsdsDao;
import com.mitetia.etax.biz.sb.service.GrsdsService;
import com.mitetia.etax.bizimpl.sb.model.GrsdszsxmVO;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswj;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.model.YgxxVO;

import java.util.List;
import java.util.Map;

/**
 * 个人所得税申报service实现
 *
 */
public class GrsdsServiceImpl implements GrsdsService {

	private GrsdsDao grsdsDao;
	
	/**
	 * 查询雇佣人员信息
	 */
	@Override
	public List<Map<String, String>> queryGnRyxx(String djxh){
		return grsdsDao.queryGnRyxx(djxh);
	}
	
	/**
	 * 查询雇佣人员信息总条数
	 */
	@Override
	public int getGnryxxCount(String djxh){
		return grsdsDao.getGnryxxCount(djxh);
	}
	
	/**
	 * 查询特定雇员信息
	 */
	@Override
	public List<YgxxVO> queryGnYgxxByPage(Map<String, String> param){
		return grsdsDao.queryGnYgxxByPage(param);
	}
	
	/**
	 * 查询雇外人员
	 */
	@Override
	public List<Map> queryGwRyxx(String djxh){
		return grsdsDao.queryGwRyxx(djxh);
	}
	
	/**
	 * 查询三类所得
	 */
	@Override
	public List<TyDmb> querySlSskcs(String zsxm){
		return grsdsDao.querySlSskcs(zsxm);
	}
	
	/**
	 * 查询已存在的改正文件
	 */
	@Override
	public NfSbzsGswj queryExistGswj(Map<String, String> param){
		return grsdsDao.queryExistGswj(param);
	}
	
	/**
	 * 根据改正文件流水号查询改正文件信息
	 */
	@Override
	public NfSbzsGswj queryGswjBygswjlsh(Map<String, String> param){
		return grsdsDao.queryGswjBygswjlsh(param);
	}
	
	/**
	 * 查询改正文件列表
	 */
	@Override
	public List<NfSbzsGswj> queryGswjList(Map<String, String> param){
		return grsdsDao.queryGswjList(param);
	}
	
	/**
	 * 插入改正文件
	 */
	@Override
	public boolean insertGswj(NfSbzsGswj gswj){
		return grsdsDao.insertGswj(gswj);
	}
    /**
     * 查询自助用总数
     */
	@Override
	public int queryZzryzs(String djxh){
		return grsdsDao.queryZzryzs(djxh);
	}

	@Override
	public GrsdszsxmVO queryGsSdxmmc(GrsdszsxmVO TO) {
		return grsdsDao.queryGsSdxmmc(TO);
	}

	@Override
	public String queryGjdqmc(String gjdqdm) {
		return grsdsDao.queryGjdqmc(gjdqdm);
	}
	
	public GrsdsDao getGrsdsDao() {
		return grsdsDao;
	}

	public void setGrsdsDao(GrsdsDao grsdsDao) {
		this.grsdsDao = grsdsDao;
	}

}
