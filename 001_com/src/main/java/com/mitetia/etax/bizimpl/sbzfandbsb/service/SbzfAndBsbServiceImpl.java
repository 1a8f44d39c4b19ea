/*
 * Runs the remote-then-local steps for voiding filings and for supplementary filing. Each
 * operation reads the taxpayer from CurrentUser and calls a fresh SbzfAndBsb for the remote step.
 * Only after that does it adjust local records through the injected DAO or the Spring-managed
 * services. Failures are mostly reported through CurrentUser.setErrorMsg plus a false or null
 * result. An unexpected update count becomes a RuntimeException. The DAO must be set through the
 * setter before any method that touches local data.
 */
package com.mitetia.etax.bizimpl.sbzfandbsb.service;

import com.mitetia.etax.biz.sbzfandbsb.dao.SbzfAndBsbDao;
import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhDataSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SbzfAndBsbServiceImpl implements SbzfAndBsbService{
	private static Logger logger = Logger.getLogger(SbzfAndBsbServiceImpl.class);
	
	private SbzfAndBsbDao sbzfAndBsbDao;

	public void setSbzfAndBsbDao(SbzfAndBsbDao sbzfAndBsbDao) {
		this.sbzfAndBsbDao = sbzfAndBsbDao;
	}
	
	/**
	 * 判断申报还是补申报
	 */
	@Override
	public int isSbOrBsb(String sssqlsh) {
		logger.info("isSbOrBsb 判断申报还是补申报 start ");
		// 2 is the fallback returned when the user lookup or the remote check throws; the
		// exception is only logged.
		int returnValue = 2;
		try {
			String nsrbm = CurrentUser.getNsrbm();
			logger.info("isSbOrBsb  判断申报还是补申报  sssqlsh :" + sssqlsh);
			logger.info("isSbOrBsb  判断申报还是补申报  nsrbm :" + nsrbm);
			
			SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();

			returnValue = sbzfAndBsb.isSbOrBsb(sssqlsh, nsrbm);
		} catch (Exception ex) {

			logger.info("isSbOrBsb  判断申报还是补申报 异常" + ex.getMessage());
		}
		logger.info("isSbOrBsb 判断申报还是补申报 end returnValue  ==" + returnValue);

		return returnValue;
	}

	/**
	 * 申报作废
	 */
	@Override
	public boolean doSbZf(String sssqlsh,int type) {
		
		// Only type 0 contacts the remote side; any other type leaves serviceZfResult at 0, so
		// nothing is updated and false is returned.
		logger.info("doSbZf 申报作废 start ");
		logger.info("doSbZf 涉税申请流水号：" + sssqlsh);
		boolean res = false;
		// count stays -1 until the local update runs, which lets the catch tell a remote failure
		// (only false returned) from a bad update count (rethrown).
		int count = -1;
		try {
			SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
			String nsrbm = CurrentUser.getNsrbm();
			logger.info("sbZf  申报作废  nsrbm :" + nsrbm);
			int serviceZfResult = 0;
			if(type==0){
				String zgsbxh = this.sbzfAndBsbDao.queryZgsbxhBySssqlsh(sssqlsh);
				logger.info("sbZf  申报作废  zgsbxh :" + zgsbxh);
				serviceZfResult = sbzfAndBsb.doSbZf(zgsbxh, nsrbm,
						CurrentUser.get_Nsrmc(), CurrentUser.get_Gljgdm(), CurrentUser.get_Gljg());
			}
			if (serviceZfResult > 0 ) {
				count = this.sbzfAndBsbDao.updateSbztBySssqlsh(sssqlsh);
				// Exactly one row must change; zero or several rows throw so the surrounding
				// transaction rolls back; the catch sets the message and rethrows.
				if (count>0&&count < 2) {
					if(serviceZfResult==2){//如果接口返回码为2 说明之前申报已经作废了
						// The local row has already been updated at this point, yet the caller
						// gets false together with the message below.
						res = false;
						CurrentUser.setErrorMsg("已通过其他途径作废，请勿重复作废！如果当前状态不符合，请等待或尝试刷新!");
					}else{
						res = true;
					}

				} else {
					logger.info("doSbZf 申报作废 更新操作的记录异常 回滚事物！counct="+count);
					throw new RuntimeException("更新操作的记录异常 回滚事物！");
				}
			}

		} catch (Exception ex) {
			res = false;
			logger.info("doSbZf 申报作废 异常" + ex.getMessage());
			CurrentUser.setErrorMsg("申报作废失败 请联系客服人员！");
			// Example: the update changes 3 rows, the inner throw fires, count is 3, so the
			// exception is wrapped and rethrown. If instead the remote call throws, count is still
			// -1 and only false comes back.
			if (count != -1 && count != 1) {
				throw new RuntimeException("更新操作的记录异常 回滚事物！", ex);
			}
		}
		logger.info("doSbZf 申报作废 结果" + res);
		logger.info("doSbZf 申报作废 end");
		return res;
	}
	/**
	 * 财务报表作废
	 */
	@Override
	public boolean doPreCwbbZf(String bblx,String ssqq,String ssqz,String zgsbxh) {

		logger.info("doSbZf 财务报表作废 start ");
		logger.info("doSbZf 征管申报序号为：" + zgsbxh);
		boolean res = false;
		int count = -1;
		try {
			SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
			String nsrbm = CurrentUser.getNsrbm();
			logger.info("doPreCwbbZf  财务报表作废  nsrbm :" + nsrbm);
			int serviceZfResult = sbzfAndBsb.doCwbbZf(nsrbm,bblx,ssqq,ssqz,zgsbxh);
			//服务端处理成功
			if (serviceZfResult == 1) {
				// The sssqlsh is read from a static getter on SbzfAndBsb right after doCwbbZf. A
				// remote result of 2 counts as success without touching local data, and any other
				// result gives false.
				String sssqlsh=SbzfAndBsb.getCwbbZf_sssqlsh();
				//提前判断，如果此申报记录不存在则报表作废成功
				Sbzt  vo = SpringBeanManager.sbxxService.querySbztBySssqLsh(sssqlsh);
				// A missing local record counts as success; an existing one must change exactly
				// one row.
				if(vo != null ){
					count = this.sbzfAndBsbDao.updateSbztBySssqlsh(sssqlsh);
					if (count>0 && count < 2) {
						res = true;
					} else {
						logger.info("doSbZf 财务报表作废 客户端更新操作的记录异常 回滚事物！counct="+count);
						throw new RuntimeException("更新操作的记录异常 回滚事物！");
					}
				}else{
					res = true;
				}
				
			} else if(serviceZfResult == 2){
				res = true;//如果接口返回码为2 说明之前申报已经作废了
			} else {
				res = false;
			}

		} catch (Exception ex) {
			res = false;
			logger.info("doPreCwbbZf 财务报表作废 异常" + ex.getMessage());
			CurrentUser.setErrorMsg("财务报表作废失败 请联系客服人员！");
			if (count != -1 && count != 1) {
				throw new RuntimeException("更新操作的记录异常 回滚事物！", ex);
			}
		}
		logger.info("doPreCwbbZf 财务报表作废 结果" + res);
		logger.info("doPreCwbbZf 财务报表作废 end");
		return res;
	}
	
	/**
	 * 检查是否可以作废
	 * @param sssqlsh
	 * @return
	 */
	@Override
	public boolean checkIsSbzf(String sssqlsh){
		boolean res = false;
		logger.info("checkIsSbzf 检查是否满足作废条件 start");
		try {
			SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
			// The remote answer is returned directly; the closing log line is reached only when
			// that call throws, and then false is returned.
			return sbzfAndBsb.checkIsSbzf(sssqlsh);
		} catch (Exception ex) {
			res = false;
			logger.info("doSbZf 检查是否满足作废条件 异常" + ex.getMessage());
		}
		logger.info("checkIsSbzf 检查是否满足作废条件 end res:" + res);

		return res;
	}
	
	/**
	 * 检查是否可以补申报，始终返回true
	 * 
	 * @param sssqlsh
	 * @return
	 */
	@Override
	public boolean checkIsBsb(String sssqlsh){
		
		return true;
	}
	
	/**
	 * 补申报
	 */
	@Override
	public SbztVO doBsb(String type,String sssqlsh, String xqssqq,String xqssqz) {
		
		logger.info("doBsb 补申报 start ");
		logger.info("doBsb 涉税申请流水号：" + sssqlsh);
		SbztVO vo = null;
		try {
			
			String nsrbm = CurrentUser.getNsrbm();
			logger.info("doBsb  补申报  nsrbm :" + nsrbm);
			SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
			Object obj = sbzfAndBsb.doBsb(type,sssqlsh, nsrbm,xqssqq,xqssqz);
			// The remote call answers either with a Map, which means the registered authority
			// differs, or with a list of rows to store locally. Any other type fails the cast and
			// ends in the catch with a null result.
			if(obj instanceof Map){
				@SuppressWarnings("unchecked")
				Map<String, String> objMap = (Map<String, String>) obj;
				//申报时的管理机关登记信息
				String gljg_dm = objMap.get("gljg_dm");
				String gljg_mc = objMap.get("gljg_mc");
				logger.info("doBsb 补申报 失败 当前事项的管理机关与登记管理机关不一致！");
				CurrentUser.setErrorMsg("请确认是否变更过税务机关，变更六小时后直接选择 【"+gljg_mc+"】进行申报即可，无需补申报！");
				return null;
			}else{
				@SuppressWarnings("unchecked")
				List<Map<String,String>> bsbsjList=(List<Map<String, String>>) obj;
				if(bsbsjList != null && bsbsjList.size() > 0 ){
					logger.info("doBsb  补申报调用局端接口生成申报数据成功:"+bsbsjList.size());
						List<SbztVO> insList = new ArrayList<SbztVO>();
						if(bsbsjList != null && !bsbsjList.isEmpty()){
							// Each row is converted, tied to the current user's djxh and given
							// zfbz "0" before the batch save.
							for(Map<String,String> m : bsbsjList){
								SbztVO svo = SfzhDataSync.getVoFromMap(m);
								svo.setDjxh(CurrentUser.get_Djxh());
								svo.setZfbz("0");
								insList.add(svo);
							}
						}
						//将服务端返回记录转化为本地记录
						boolean res = SpringBeanManager.sfzhService.saveOrUpdateSbztData(insList);
					if(res){
						// 取出申报数据的vo 存储数据 用于返回界面显示
						vo = new SbztVO();
						// The first saved row's sssqlsh picks the record returned for display; the
						// list is non-empty here because of the size check above.
						vo = SpringBeanManager.sfzhService.querySbztByLsh(insList.get(0).getSssqlsh());
					}
				}
			}
			if(vo == null ){
				logger.info("doBsb 补申报 失败"+CurrentUser.getErrorMsg());
			}
		} catch (Exception ex) {

			logger.info("doBsb 补申报 异常" + ex.getMessage());
			CurrentUser.setErrorMsg("补申报异常 请联系客服人员！");
		}
		// Null means failure; the reason is left in CurrentUser's error message.
		return vo;
	}
	
	
	/**
	 * 更新其他系统的申报状态
	 * 
	 * @param sssqlsh
	 * @param nsqj
	 * @param ssqq
	 * @param ssqz
	 * @param action
	 */
	@Override
	public void updateQtxtSbZt(String sssqlsh, String nsqj, String ssqq, String ssqz, String action) {
		logger.info("updateSbsbZt 更新申报状态 sssqlsh ==" + sssqlsh);
		try {
			String nsrbm = CurrentUser.getNsrbm();
			String nsrnbm=CurrentUser.get_DsdjXh();
			SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
			Map<String, String> result = sbzfAndBsb.updateQtxtSbZt(nsrbm,nsrnbm, sssqlsh,nsqj, ssqq, ssqz,action);
			String sbzt=result.get("sbzt");
			// Only status "31" triggers a local update; other statuses leave local data as it is.
			// A null result, sbzt or action throws NullPointerException, which the catch turns
			// into a RuntimeException.
			if(sbzt.equals("31")){
				Map<String, String> map = new HashMap<String, String>();
				map.put("zt_dm", sbzt);
				map.put("sssqlsh",sssqlsh);
				// 返回了税款所属起止日期时同时更新
				if(action.equals("wtdzhsb") && result.get("ssqq")!=null && !"".equals(result.get("ssqq"))){
					logger.info("updateSbsbZt 更新申报状态 ssqq =="+ssqq);
					logger.info("updateSbsbZt 更新申报状态 ssqz =="+ssqz);
					map.put("ssqq", result.get("ssqq"));
					map.put("ssqz", result.get("ssqz"));
					this.sbzfAndBsbDao.updateWtdzSbztZtdmBySssqlsh(map);
				}else{
					this.sbzfAndBsbDao.updateSbztZtdmBySssqlsh(map);
				}
			}

		} catch (Exception ex) {
			logger.info("queryGsSbfs 取个税申报方式 异常" + ex.getMessage());
			// The original exception is not attached as the cause, so only the log line above
			// records it.
			throw new RuntimeException("更新操作的记录异常 回滚事物！");
		}
	}
	/**
	 * 参数改变后的申报作废
	 */
	@Override
	public boolean doSbbZfNew(String zgsbxh,String sssqlsh,String sssxdm) {

		logger.info("doSbZf 申报作废 start ");
		logger.info("sbZf  申报作废  zgsbxh :" + zgsbxh);
		boolean res = false;
		try {
			SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
			String nsrbm = CurrentUser.getNsrbm();
			logger.info("sbZf  申报作废  nsrbm :" + nsrbm);
			int serviceZfResult = sbzfAndBsb.doSbbZfNew(zgsbxh,sssqlsh,sssxdm);
			
			// On result 1 the local row is updated by the given sssqlsh, or, when that is blank,
			// by the one looked up from zgsbxh. A blank lookup skips the update, and update counts
			// are never checked here.
			if (serviceZfResult == 1&&StringUtils.isNotBlank(sssqlsh)) {
				sbzfAndBsbDao.updateSbztBySssqlsh(sssqlsh);
			} 
			
			if(serviceZfResult == 1&&StringUtils.isBlank(sssqlsh)){
				sssqlsh = sbzfAndBsbDao.querySssqlshByZgsbxh(zgsbxh);
				if(StringUtils.isNotBlank(sssqlsh)){
					sbzfAndBsbDao.updateSbztBySssqlsh(sssqlsh);
				}
				
			}
			
			// Any positive result counts as success, so a result other than 1 returns true without
			// a local update.
			if(serviceZfResult>0){
				res = true;
			}

		} catch (Exception ex) {
			res = false;
			logger.info("doSbZf 申报作废 异常" + ex.getMessage());
			CurrentUser.setErrorMsg("申报作废失败 请联系客服人员！");
		}
		logger.info("doSbZf 申报作废 结果" + res);
		logger.info("doSbZf 申报作废 end");
		return res;
	}
	
	@Override
	public String querySssqlshByZgsbxh(String zgsbxh) {
		// Plain pass-through to the DAO, with no logging or exception handling.
		return this.sbzfAndBsbDao.querySssqlshByZgsbxh(zgsbxh);
	}
	
	@Override
	public int updateSbztBySssqlsh(String sssqlsh){
		return this.sbzfAndBsbDao.updateSbztBySssqlsh(sssqlsh);
	} 
}
