/*
 * Saves a tax filing: saveSbxx turns each attachment entry that has a relative path into an
 * Nf_sbzs_flzl record. It then passes the filing status and those records to SbxxService.addSbxx
 * in one call. querySbxxPz_flzl fetches Sbxx_pz_flzl rows by uuid through the Spring-managed
 * service. returnyzmx holds validation detail text in a static field shared by all instances.
 */
package com.mitetia.etax.bizimpl.sb.util;

import com.mitetia.etax.biz.sb.service.SbxxService;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_flzl;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 提交申报 保存业务类
 * @Class   ：SaveOrUpdateForSbxx.java
 */
public class SaveOrUpdateForSbxx {
	
	private  static  Logger logger = Logger.getLogger(SaveOrUpdateForSbxx.class);
	 
	/**
	 * The service is read from SpringBeanManager when the instance is created, so that static
	 * field must already be set by then.
	 */
	public  SbxxService  sbxxService = SpringBeanManager.sbxxService;
    
    private static String ZERO ="0";
	
    private static String BBBZ_ONE ="1";
    
    /**
     * 存储临时的系统生成的验证明细信息
     */
    private static String returnyzmx = "";
    
    
    
	/** 
	 * saveSbxx  方法说明：保存申报信息（申报状态及附列资料）
	 * @Return ：	 boolean 
	 */
	public boolean saveSbxx(SbztVO sbztvo,List<DzbdflzlGl> list){
		logger.info("SaveOrUpdateForSbxx：saveSbxx()保存方法进入");
		boolean flag = false;
		// A null status is only logged; the method still goes on to call addSbxx with it.
		if(sbztvo ==null){
			logger.error("申报状态数据参数为空！");
		}
		// 同一时间戳用于发送时间、生效日期和截止日期
		Timestamp nousedate = new Timestamp(
				new Date().getTime());
		//附件
		List<Nf_sbzs_flzl> flzlList = new ArrayList<Nf_sbzs_flzl>();
		
		if(list!=null && list.size()>0){
    		for(int i=0;i<list.size();i++){
    			// Entries without a non-blank relative path are skipped, so three entries with one
    			// blank path give two records.
    			if(list.get(i).getFlzl_xddz() !=null && StringUtils.isNotBlank(list.get(i).getFlzl_xddz())){
    				Nf_sbzs_flzl  sbflzl  = new Nf_sbzs_flzl();
    				sbflzl.setFlzluuid(UUIDUtil.getUUID());
    				sbflzl.setFlzl_bm(String.valueOf(list.get(i).getFlzlbm()));
    				sbflzl.setSjfssj(nousedate);
    				sbflzl.setSxrq(nousedate);
    				sbflzl.setJzrq(nousedate);
    				sbflzl.setQd_bm("11");
    				sbflzl.setBb_bz(BBBZ_ONE);
    				sbflzl.setZf_bz(ZERO);
    				// The stored file name is the temporary attachment directory, the file
    				// separator and the entry's relative path, joined in that order.
    				sbflzl.setFlzl_fjm(EtpConst.temp_flzl+EtpConst.FILE_SEP+list.get(i).getFlzl_xddz());
    				flzlList.add(sbflzl);
    			}
    		}
    	}
		
		flag = sbxxService.addSbxx(sbztvo,flzlList);
		logger.info("SaveOrUpdateForSbxx：saveSbxx()保存方法退出");
		return flag;
	}
	
	
	
	/** 
	 * querySbxxPz_flzl  方法说明：查询pz_flzl
	 * @param ：@param uuid
	 * @param ：@return 参数为空时返回null
	 * @Return ：	 List<Sbxx_pz_flzl> 
	 */
	public  List<Sbxx_pz_flzl> querySbxxPz_flzl(String uuid){
		if(uuid!=null && !"".equals(uuid)){
			Sbxx_pz_flzl  flzl = new Sbxx_pz_flzl();
			flzl.setUuid(uuid);
			return SpringBeanManager.sbxxpzFlzlService.querySbxxPzFlzl(flzl);
		}else{
			logger.info("参数为空");
			return null;
		}
	}


	public String getReturnyzmx() {
		return returnyzmx;
	}


	/**
	 * This writes the static field, so the value is shared by every instance and is seen by all
	 * later getReturnyzmx calls.
	 */
	public void setReturnyzmx(String returnyzmx) {
		SaveOrUpdateForSbxx.returnyzmx = returnyzmx;
	}
	
	
	
	
	
}
