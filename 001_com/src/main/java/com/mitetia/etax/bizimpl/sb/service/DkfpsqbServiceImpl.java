/*
 * Implements the 代开发票申请 service as a thin layer over DkfpsqbDao: every method forwards its
 * argument unchanged and returns the DAO's result, with no checks or conversion. It covers
 * DkfpszpzVO configuration queries in three variants (Xq, Ds, Qs), a single DkfpdzbVO lookup,
 * SbfDmVO code lists, a default WlpsDzxx by djxh, and several TyDmb tax-office queries keyed by
 * swjgdm. The only state is the DAO set through setDkfpsqbDao, which must happen before any call.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.DkfpsqbDao;
import com.mitetia.etax.biz.sb.service.DkfpsqbService;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.DkfpdzbVO;
import com.mitetia.etax.bizimpl.sb.model.DkfpszpzVO;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.List;

/**
 * 代开发票申请接口实现
 */
public class DkfpsqbServiceImpl implements DkfpsqbService {

    /**
     * 注入的dao对象
     */
    private DkfpsqbDao dkfpsqbDao;

    public void setDkfpsqbDao(DkfpsqbDao dkfpsqbDao) {
        this.dkfpsqbDao = dkfpsqbDao;
    }

    @Override
    public List<DkfpszpzVO> queryDkfpszpzXqByCause(DkfpszpzVO dkfpszpzVO) {
        return dkfpsqbDao.queryDkfpszpzXqByCause(dkfpszpzVO);
    }
    
    @Override
    public List<DkfpszpzVO> queryDkfpszpzDsByCause(DkfpszpzVO jydkfpszpzVO) {
        return dkfpsqbDao.queryDkfpszpzDsByCause(jydkfpszpzVO);
    }

    @Override
    public List<DkfpszpzVO> queryDkfpszpzQsByCause(DkfpszpzVO jydkfpszpzVO) {
        return dkfpsqbDao.queryDkfpszpzQsByCause(jydkfpszpzVO);
    }

    @Override
    public DkfpdzbVO queryDkfppzByCause(DkfpdzbVO dkfpppzVO) {
        return dkfpsqbDao.queryDkfppzByCause(dkfpppzVO);
    }

    @Override
    public List<SbfDmVO> queryAllSfData() {
        return dkfpsqbDao.queryAllSfData();
    }

    @Override
    public List<SbfDmVO> queryCsDataBySfdm(String sfdm) {
        return dkfpsqbDao.queryCsDataBySfdm(sfdm);
    }

    @Override
    public List<SbfDmVO> queryXqDataByCsdm(String csdm) {
        return dkfpsqbDao.queryXqDataByCsdm(csdm);
    }

    @Override
    public WlpsDzxx queryMrWldzByDjxh(String djxh) {
        return dkfpsqbDao.queryMrWldzByDjxh(djxh);
    }

    @Override
    public List<TyDmb> querySubswjg(String swjgdm) {
        return dkfpsqbDao.querySubswjg(swjgdm);
    }

    @Override
    public List<TyDmb> queryDkswjg(String swjgdm){
        return dkfpsqbDao.queryDkswjg(swjgdm);
    }

    @Override
    public List<TyDmb> queryDkxqswjg(String swjgdm) {
        return dkfpsqbDao.queryDkxqswjg(swjgdm);
    }
    
    /**
     * 根据省局编码查询代开单位属于府市还是省局
     */
    @Override
    public List<TyDmb> queryDkswjgForFs(String swjgdm){
    	return dkfpsqbDao.queryDkswjgForFs(swjgdm);
    }
    
    /**
     * 根据省局编码查询所有属于省属并且在数据库中存在的单位
     */
    @Override
    public List<TyDmb> queryDkswjgForSd(String swjgdm){
    	return dkfpsqbDao.queryDkswjgForSd(swjgdm);
    }
}
