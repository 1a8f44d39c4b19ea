/*
 * Uploads one voucher record and advances its status: 01 when queued, 02 when running, 03 on
 * success or when jdlj is already set, and 04 on any failure. A record without bdlj gets a signed
 * file from PzscUtil.pzSign. An existing bdlj is checked with FileUtil.getState before reuse. scpz
 * then posts the file, and PzscUtil.finish always runs afterwards.
 */
package com.mitetia.etp.gui.pzsc;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;

import craky.util.Config;

import java.util.HashMap;
import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;

public class UploadThread extends Thread{
	private Pzsc pzsc;
	
	public UploadThread(Pzsc pzsc){
		//凭证信息
		this.pzsc = pzsc;
		this.pzsc.setZt("01");
	}
	
	public void run(){
		pzsc.setZt("02");
		
		if(StringUtils.isBlank(pzsc.getJdlj())){
			//判断凭证绑定地址
			if(StringUtils.isBlank(pzsc.getBdlj())){
				//凭证动态签名
				String bdlj = PzscUtil.pzSign(pzsc);
				//生成凭证存在
				if(StringUtils.isNotBlank(bdlj)){
					pzsc.setBdlj(bdlj);
					
					//上传凭证到服务器
					scpz();
				}else{
					pzsc.setZt("04");
				}
			}else{
				//判断凭证是否存在
				if(FileUtil.getState(pzsc.getBdlj())){
					//上传凭证到服务器
					scpz();
				}else{
					pzsc.setZt("04");
				}
			}
		}else{
			pzsc.setZt("03");
		}
		
		//凭证提示，进度刷新
		PzscUtil.finish();
	}

	/**
	 * 上传凭证到服务器
	 */
	private void scpz(){
		HttpClientUtil sendData = new HttpClientUtil();
		String djxh = CurrentUser.get_DsdjXh();
		// Falls back to 440000 when the user has no value.
		String xzqhdm = (CurrentUser.get_Xzqhdm() == null ? "440000" :CurrentUser.get_Xzqhdm());
		String uploadUrl = "";
		
		try {
			//配置文件读取
			Config config = new Config(EtpConst.CONFIG_DIR + "/uploadUrl.properties");
			uploadUrl = config.getProperty("uploadUrl","");
			
			String strUploadFile = sendData.uploadFiles(uploadUrl+"?sssqlsh="+pzsc.getLsh()+"&xzqhdm="+xzqhdm+"&djxh="+djxh, pzsc.getBdlj());
			// A reply of "0" or a blank reply gives 04. Any other reply is stored as jdlj and
			// saved with sssqlsh and sjlx_dm before 03 is set. A null reply throws inside the try
			// and also ends as 04.
			if(!strUploadFile.equals("0")){
				if(StringUtils.isNotBlank(strUploadFile)){
					pzsc.setJdlj(strUploadFile);
					
					Map<String, String> pzljmap = new HashMap<String, String>();
					pzljmap.put("sssqlsh", pzsc.getLsh());
					pzljmap.put("jdlj", pzsc.getJdlj());
					pzljmap.put("sjlx_dm", pzsc.getSjlx_dm());
					SpringBeanManager.pzManageService.updateJdljByLsh(pzljmap);
					pzsc.setZt("03");
				}else{
					pzsc.setZt("04");
				}
			}else{
				pzsc.setZt("04");
			}
		} catch (AxisFault e) {
			pzsc.setZt("04");
			e.printStackTrace();
		} catch (Exception e) {
			pzsc.setZt("04");
			e.printStackTrace();
		} 
	}
	
}
