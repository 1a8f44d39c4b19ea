/*
 * Records one tax-matter application and returns its data record. addSssqData looks up the
 * business module for the given code and reads the current user's identity. It then writes a main
 * record, a data record and a voucher record, and all three share one new UUID. The voucher record
 * holds the XML as UTF-8 bytes. When the status is "11", it also holds the signed PDF, which is
 * moved into a folder for the user's Fdjxh. The four DAOs must be injected through the setters
 * before addSssqData runs, and any failure is logged and rethrown.
 */
package com.mitetia.etax.bizimpl.xy.service;

import com.mitetia.etax.biz.sb.dao.DzbdGlDao;
import com.mitetia.etax.biz.ws.dao.SssqPzxxDao;
import com.mitetia.etax.biz.ws.dao.SssqSjDao;
import com.mitetia.etax.biz.ws.dao.SssqZbDao;
import com.mitetia.etax.biz.xy.service.SssqXyService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.xy.XySecondPane;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.util.FileCopyUtils;

public class SssqXyServiceImpl implements SssqXyService{
	
	
	
	private static Logger logger = Logger.getLogger(SssqXyServiceImpl.class);
	
	/**
	 * 涉税申请主表dao
	 */
	private SssqZbDao sssqZbDao;
	
	/**
	 * 申请数据dao
	 */
	private SssqSjDao sssqSjDao;
	
	/**
	 * 凭证信息dao
	 */
	private SssqPzxxDao sssqPzxxDao;
	
	/**
	 * 电子表单关联表dao
	 */
	private DzbdGlDao dzbdGlDao;
	
	
	/**
	 * 保存数据到涉税申请主表，申请数据表，凭证信息表
	 * @param pane 传值对象
	 * @param sssxdm 业务功能模块关联编码
	 * @param sqztbz 申请状态代码
	 * @return sssqSj
	 * @throws Exception
	 */
	@Override
	public SssqSj addSssqData(XySecondPane pane,String sssxdm,String sqztbz) throws Exception{
		
		// Both values are read from the frame before the try block, so a failure here is not
		// logged by this method.
		String xmlBw = pane.getXyframe().xyXmlString;
		String pdfFilePath = pane.getXyframe().getPdfDataFilePath();
		
		try{
			
			// This UUID is the main record's key and links the data and voucher records to it.
			String sssqUuid = UUIDUtil.getUUID();	// uuid
			
			//涉税申请主表
			SssqZb sssqZb = new SssqZb();
			sssqZb.setSssquuid(sssqUuid);
			// A null result from this lookup would make the getGlbm call below throw a
			// NullPointerException, which the catch block logs and rethrows.
			NsrzhYwgnmkdy rstNsrzhYwgnmkdy= SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnmkdyByGlbm(sssxdm);
			sssqZb.setYwgnbm(rstNsrzhYwgnmkdy.getGlbm());
			sssqZb.setYwlc_dm(rstNsrzhYwgnmkdy.getYwlc_dm());
			// substring(2, 5) keeps characters at indexes 2 to 4; for example, "ABCDEFG" gives
			// "CDE". A code shorter than five characters throws StringIndexOutOfBoundsException.
			sssqZb.setYwfl_dm(rstNsrzhYwgnmkdy.getGlbm().substring(2, 5));	// 截取关联编码第3到5位			
			sssqZb.setDjxh(CurrentUser.get_Djxh());		// 从当前用户获取登记序号
			sssqZb.setNsrsbh(CurrentUser.get_Nsrsbh());	// 从当前用户获取纳税人识别号			
			sssqZb.setNsrmc(CurrentUser.get_Nsrmc());	// 从当前用户得到名称			
			sssqZb.setSq_rq(CurrentUser.get_ServerDate());	// 获取当前时间 
			sssqZb.setSqzt_dm(sqztbz);	// 申请状态
			sssqZb.setYjbjts(rstNsrzhYwgnmkdy.getYjbjts()); //从业务功能模块对应表取出数据
			sssqZb.setQd_bm("11");	// 此为客户端所有取值均为 11
			sssqZb.setZsjg_dm(CurrentUser.get_Djzsjgdm());	//	从当前用户取登记注册地主管税务机关	
			sssqZb.setGljg_dm(CurrentUser.get_Djgljgdm());
			sssqZb.setXzqh_dm(CurrentUser.get_Xzqhdm());
			sssqZb.setZf_bz("0");		// 作废标志,0代表有效
			
			// The main record is inserted first; the data and voucher records below reference its
			// UUID.
			sssqZbDao.addSssqZb(sssqZb);	// dao层 调用sql 语句 ,向SsSqZb 数据库添加数据
			
			//申请数据
			SssqSj sssqSj = new SssqSj(); //创建申请数据类对象
			sssqSj.setSssquuid(sssqUuid); //涉税申请主表主键
			sssqSj.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));//数据发送时间
			sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
			sssqSj.setJd_bm("1101");
			sssqSj.setKs_bz("1");
			sssqSj.setCyry_js("1");
			sssqSj.setCyrm_dm(CurrentUser.get_Yhbh());
			sssqSj.setQd_bm("11");
			sssqSj.setSqzt_dm(sqztbz);
			sssqSj.setDz_bm("110101");
			
			//凭证信息
			SssqPzxx sssqPzxx = new SssqPzxx();
			sssqPzxx.setPzuuid(UUIDUtil.getUUID());	//uuid 随机
			sssqPzxx.setSssquuid(sssqUuid);	//涉税申请主表主键
			sssqPzxx.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));	//数据发送时间
			sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());	//从当前用户中取登记序号
			
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm(rstNsrzhYwgnmkdy.getGlbm());
						
			// Only the first matching form row is used. With no match, the form code and version
			// stay unset on both records.
			List<DzbdGl> rstList = dzbdGlDao.queryDzbdxx(dzbdGl);
			if(rstList!=null && rstList.size()>0){
				sssqPzxx.setDzbdbm(rstList.get(0).getDzbdbm());
				sssqSj.setDzbdbm(rstList.get(0).getDzbdbm());
				sssqPzxx.setPzbbh(rstList.get(0).getBbh());
			}
			// The data record is inserted only after the form code has been copied into it above.
			sssqSjDao.addSssqSj(sssqSj);		//向SsSq_Sj表中添加数据
			
			// The XML is stored as its UTF-8 bytes whatever the status code.
			byte[] buffer = xmlBw.getBytes("UTF-8");			
			sssqPzxx.setBbys(buffer);
			
			//申请状态为"11"时保存凭证文件名和签名报文
			if("11".equals(sqztbz)){
				
				String pzwjmUuid = UUIDUtil.getUUID(); //新凭证pdf文件名
				// The PDF bytes are read from the original path before the file is moved below.
				FileInputStream input = new FileInputStream(new File(pdfFilePath));   //以pdfDataFilePath文件名为文件名的FileInputStream类
				byte[] bufferPz = FileCopyUtils.copyToByteArray(input); //把FileInputStream读入字节数组
				
				//根据配置文件中dzbdpz文件路径 ＋ 分隔符＋登记序号＋分隔符＋pzwjmUuid重新建立一个新的文件路径
				String strNewFilePath = new StringBuilder(String.valueOf(EtpConst.DZBDPZ_DIR)).append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).append(
						EtpConst.FILE_SEP).append(pzwjmUuid).append(".pdf").toString();
				//创建该登记序号的文件夹
				if(!createDjxhFilePath()){
					// This exception has no message, so the catch block logs "null" as the reason.
					throw new RuntimeException();//抛异常
				}
				// The frame's path is changed only when the move or copy reports success; the
				// voucher record stores the new path in either case.
				if(FileUtil.moveOrCopyFile(pdfFilePath, strNewFilePath)){
					pane.getXyframe().setPdfDataFilePath(strNewFilePath);//设置新pdf文件的路径
				}
				sssqPzxx.setPzwjm(strNewFilePath);
				sssqPzxx.setQmbw(bufferPz);

			  

			}
			
			sssqPzxx.setJc_bz("2");
			sssqPzxx.setQd_bm("11");	//此为客户端所有取值均为 11
			sssqPzxx.setZf_bz("0"); 	//传值为 1、0  注0代表有效、1代表作废
			sssqPzxx.setQz_bz("0");		//传0 
			
			// The voucher record is inserted last, after its optional file fields are filled.
			sssqPzxxDao.addSssqPzxx(sssqPzxx);
			
			return sssqSj;
			
		}catch(Exception e){
			// The original exception is rethrown unchanged after logging.
			logger.error("类：com.mitetia.biz.xy.service.SssqXyServiceImpl，方法:addSssqData，原因:" + e.getMessage());
			throw e;
		}
	}
	
	/**
	 * 生成凭证文件夹
	 * @return 文件夹存在或创建成功时为true
	 */
	private boolean createDjxhFilePath(){
		// This builds the same folder that strNewFilePath in addSssqData is placed in, DZBDPZ_DIR
		// plus the separator plus Fdjxh.
		String pzpath = new StringBuilder(String.valueOf(EtpConst.DZBDPZ_DIR)).append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).toString();
		boolean folderExists = FileUtil.getState(pzpath);
		if(folderExists == false){
			boolean blnResult = FileUtil.createFolder(pzpath);
			if(blnResult == false){
				logger.error("SssqXyServiceImpl类：createDjxhFilePath()方法:创建文件夹失败");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * @param sssqZbDao the sssqZbDao to set
	 */
	public void setSssqZbDao(SssqZbDao sssqZbDao) {
		this.sssqZbDao = sssqZbDao;
	}

	/**
	 * @param sssqSjDao the sssqSjDao to set
	 */
	public void setSssqSjDao(SssqSjDao sssqSjDao) {
		this.sssqSjDao = sssqSjDao;
	}

	/**
	 * @param sssqPzxxDao the sssqPzxxDao to set
	 */
	public void setSssqPzxxDao(SssqPzxxDao sssqPzxxDao) {
		this.sssqPzxxDao = sssqPzxxDao;
	}

	/**
	 * 设置 电子表单关联dao
	 * 
	 * @param dzbdGlDao the dzbdGlDao to set
	 */
	public void setDzbdGlDao(DzbdGlDao dzbdGlDao) {
		this.dzbdGlDao = dzbdGlDao;
	}
}
