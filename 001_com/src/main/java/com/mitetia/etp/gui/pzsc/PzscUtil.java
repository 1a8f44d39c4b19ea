/*
 * Keeps the shared list of voucher records and drives their upload. sspz or savepz load records
 * from pzManageService into pzlist and pzmap. run and savepz queue records in status 00 or 04 as
 * UploadThread jobs on a single-thread pool. Each job uses pzSign to build and sign the PDF, then
 * calls finish to update the dialogs. Status 03 or 04 ends a record, and 04 marks failure.
 */
package com.mitetia.etp.gui.pzsc;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.pzmanage.PzManage;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PzscUtil {
	private static final Logger logger = Logger.getLogger(PzscUtil.class);
	/**
	 * Keyed by each record's lsh and holding the same objects as pzlist, so status changes made by
	 * upload jobs show through both.
	 */
	public static volatile Map<String, Pzsc> pzmap = new LinkedHashMap<String, Pzsc>();
	private static volatile List<Pzsc> pzlist = new LinkedList<Pzsc>();
	/**
	 * One worker thread, so queued UploadThread jobs run one after another; each job's run()
	 * executes on this thread rather than starting its own.
	 */
	private static volatile ExecutorService pool = Executors.newSingleThreadExecutor();
	private static volatile PzscDialog pzscd;
	private static volatile PzscsbDialog pzscsbd;
	
	/**
	 * 搜索凭证
	 */
	public static void sspz(){
		Map<String, String> map = new HashMap<String, String>();
		List<Pzsc> list = SpringBeanManager.pzManageService.queryWscpzByDjxh(map);
	
		// A null or empty result returns early, leaving the previous list and map untouched.
		if(list==null||list.isEmpty())return;
		pzlist.clear();
		pzlist.addAll(list);
		
		//初始化凭证map
		pzmap.clear();
		for(Pzsc pz : pzlist){
			pzmap.put(pz.getLsh(), pz);
		}
	}
	
	/**
	 * 根据涉税申请流水号获取报文
	 */
	public static String pzbw(String lsh){
		String pzbw = null;
		
		try{
			PubWebServiceImpl impl=new PubWebServiceImpl("queryData","CX");
			
			Map<String, String> map = new HashMap<String, String>();
			map.put("mtype", "queryPzbw");
			map.put("sssqlsh", lsh);
			
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			
			// Only a successful request yields a value; failure or any exception leaves null,
			// which pzSign treats as no message.
			if(impl.processRequest()){
				pzbw = (String) VtdXmlOperateUtil.selectByXpath(impl.getResult(),"/tirippackage/returntype/body/pzbw");
			}
		}catch(Exception e){
			logger.info("根据涉税申请流水号取报文错误："+e);
		}		
		
		return pzbw;
	}
	
	/**
	 * 获取凭证模板
	 */
	public static String pzmb(String gnbm){
		//获取凭证版本号
		DzbdGl dzbdGl = new DzbdGl();
		//设置功能代码
		dzbdGl.setGlbm(gnbm);
		DzbdFileUtil dzbdFileUtil = new DzbdFileUtil();
		String[] mbs = dzbdFileUtil.dzbdMbInit(dzbdGl);
		
		String pdfmodel = null;
		// mbs[1] goes to the version check. Only when the check passes is the template set up
		// again and mbs[0] taken as the PDF path; otherwise null is returned.
		if(PzUtil.getSbbdTb(mbs[1], gnbm)){
			//版本检测更新
			mbs = dzbdFileUtil.dzbdMbInit(dzbdGl);
			//pdf模板路径
			pdfmodel=mbs[0];
		}else{
			logger.info("检查电子表单版本失败，请稍后重试！");
		}
		
		return pdfmodel;
	}
	
	/**
	 * 生成凭证
	 */
	public static String pzSign(Pzsc vo){
		// Stays null unless the template and message both exist and signing succeeds; UploadThread
		// marks a null result as 04.
		String pzlj = null;
		
		try{
			//模板路径
			String pzmblj = pzmb(vo.getGnbm());
			//模板存在
			if(StringUtils.isNotBlank(pzmblj)){
				//报文
				String pzbw = pzbw(vo.getLsh());
				//报文存在
				if(StringUtils.isNotBlank(pzbw)){
					//Base64解码
					pzbw = Base64Util.decode(pzbw);
					XmlToPdf xtp = new XmlToPdf();
					// The decoded message fills the template into unsign.pdf, which is then signed
					// into <lsh>.pdf in the same per-user folder; the fixed name unsign.pdf is
					// overwritten on each call.
					ByteArrayInputStream stream = new ByteArrayInputStream(pzbw.getBytes());
					//凭证目录
					String dir = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh();
					FileUtil.createFolder(dir);
					//待签名路径
					String unsign = dir+EtpConst.FILE_SEP+"unsign.pdf";
					//生成待签pdf
					xtp.InputStreamPdf(pzmblj, stream, unsign);
					//签名路径
					pzlj = dir+EtpConst.FILE_SEP+vo.getLsh()+".pdf";
					//签名
					PdfXfaFormAccess p = new PdfXfaFormAccess(unsign,pzlj);
					boolean flag = p.PdfXfaCreateSignatureUseNetCAInClient("SignatureField1[0]", "");
					//签名成功
					if(flag){
						Map<String, String> map = new HashMap<String, String>();
						map.put("uuid", vo.getLsh());
						map.put("pzlj", pzlj);
						// The signed path is recorded against the lsh, passed as uuid, only after
						// signing succeeds.
						SpringBeanManager.pzManageService.updatePzwjmByLsh(map);
					}else{
						pzlj = null;
					}
				}
			}
		}catch(Exception e){
			pzlj = null;
			logger.info("生成凭证异常："+e);
		}
		
		return pzlj;
	}
	
	
	/**
	 * 凭证状态标志
	 */
	public static Map<String, Boolean> isFlag(){
		// An empty list reports isover true and isfail false. Any status other than 03 or 04
		// clears isover, and any 04 sets isfail.
		boolean isover = true, isfail = false;
		
		for(Pzsc pzsc : pzlist){
			if(!"03,04".contains(pzsc.getZt()))isover = false;
			if("04".equals(pzsc.getZt()))isfail = true;
		}
		
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		map.put("isover", isover);
		map.put("isfail", isfail);
		
		return map;
	}
	
	/**
	 * 凭证上传结束
	 */
	public static void finish(){
		// Runs at the end of every upload job. Statuses 03,04 open the failure dialog. Statuses
		// 03,03 refresh the progress dialog and hide the main-frame button. Statuses 03,02 only
		// refresh the progress dialog if it is shown.
		Map<String, Boolean> map = isFlag();
		boolean isover = map.get("isover"), isfail = map.get("isfail");
		
		if(isover){
			if(isfail){
				showPzscsb();
			}else{
				if(pzscd!=null && pzscd.isVisible())pzscd.setData(pzlist);
				showBtn(false);
			}
		}else{
			if(pzscd!=null && pzscd.isVisible())pzscd.setData(pzlist);
		}
		
		//凭证管理进度刷新
		if(PzManage.pzmanage.pagingTable != null)PzManage.pzmanage.pagingTable.refreshTable();
	}
	
	/**
	 * 展示上传结果
	 */
	public static void showPzsc(){
		Map<String, Boolean> map = isFlag();
		boolean isover = map.get("isover"), isfail = map.get("isfail");
		// The failure dialog appears only when every record has ended and one failed; otherwise
		// the progress dialog is shown.
		if(isover && isfail){
			showPzscsb();
		}else{
			showPzscts();
		}
	}
	
	/**
	 * 展示上传提示窗体
	 */
	public static void showPzscts(){
		if(pzscd == null)pzscd = new PzscDialog();
		pzscd.setData(pzlist);
		pzscd.setVisible(true);
	}
	
	/**
	 * 展示上传失败窗体
	 */
	public static void showPzscsb(){
		List<Pzsc> faillist = new LinkedList<Pzsc>();
		for(Pzsc pzsc : pzlist){
			if("04".equals(pzsc.getZt()))faillist.add(pzsc);
		}
		
		if(pzscsbd == null)pzscsbd = new PzscsbDialog();
		// Skipped while the dialog is visible, so repeated finish calls do not restart its
		// slide-in.
		if(!pzscsbd.isVisible())pzscsbd.run(faillist);
	}
	
	/**
	 * 重新上传
	 */
	public static void run(){
		for(Pzsc vo : pzlist){
			// The UploadThread constructor sets status 01 at once, so calling run again before
			// these jobs finish does not queue them twice.
			if("00,04".contains(vo.getZt())){
				showBtn(true);
				
				UploadThread ut = new UploadThread(vo);
				pool.submit(ut);
			}
		}
	}
	
	/**
	 * 保存凭证
	 * @param sssqlsh：涉税申请流水号
	 */
	public static void savepz(String sssqlsh){
		Map<String, String> map = new HashMap<String, String>();
		map.put("sssqlsh", sssqlsh);
		
		List<Pzsc> list = SpringBeanManager.pzManageService.queryWscpzByDjxh(map);
		if(list==null||list.isEmpty())return;
		
		Pzsc pzsc = list.get(0);
		if("00,04".contains(pzsc.getZt())){
			showBtn(true);
			
			// Added to both collections so isFlag, isRun and the dialogs include it.
			pzlist.add(pzsc);
			pzmap.put(pzsc.getLsh(), pzsc);
			
			UploadThread ut = new UploadThread(pzsc);
			pool.submit(ut);
		}
	}
	
	/**
	 * 展示电子缴款凭证按钮
	 */
	public static void showBtn(boolean flag){
		MainFrame frame = EtpApp.etpApp.getMainFrame();
		
		if(frame != null)frame.pzsc.setVisible(flag);
	}
	
	/**
	 * 是否正在运行
	 */
	public static boolean isRun(){
		boolean flag = false;
		
		for(Pzsc pzsc : pzlist){
			// Any status other than 03, including 04, counts as running; an empty list returns
			// false.
			if(!"03".contains(pzsc.getZt())){
				flag = true;
				break;
			}
		}
		
		return flag;
	}
}
