/*
 * Drives the second step of an application flow, where the user reviews the generated PDF and then
 * signs, prints, goes back or submits it. actionPerformed routes each button command: it toggles
 * the toolbar, switches the centre card between the form view and the attachment view, signs the
 * PDF with a CA certificate, and starts seal updates or submission in a LoadingWorker. Submitting
 * first saves the application through the service with status "11" and keeps the result in sssqSj.
 * tjProcess then reads that record back, sends the compressed PDF with the attachment list, and
 * either records the returned numbers and shows the receipt on the third pane, or marks the
 * application "12". isSign is set by a successful signature and cleared only by the back command.
 */
package com.mitetia.etp.gui.ws;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.GZipUtils;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class WsSecondMgr  implements ActionListener{
	private static Logger logger = Logger.getLogger(WsSecondMgr.class);
	
	private WsSecondPane pane;
	
	/**
	 * Set only by a successful signature in this manager; when the user is a CA user, submission
	 * is refused until it is true.
	 */
	private boolean isSign=false;
	
	
	
	/**
	 * Saved record from the last confirmed submit; tjProcess depends on actionPerformed having set
	 * it before the worker runs.
	 */
	private SssqSj sssqSj;

	
	public WsSecondMgr(WsSecondPane pane) {
		this.pane=pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_TOOL_UP")) { // 高工具栏显示
			if (pane.getWsframe().getTopPane().isVisible()) {
				pane.getWsframe().getTopPane().setVisible(false);
			} else {
				pane.getWsframe().getTopPane().setVisible(true);
			}
			// The icon follows the toolbar's new visibility, so it must be updated after the
			// toggle.
			updateButState();
	
		} else if(cmd.equals("SB_TOOL_SQB")){
			pane.getCardLayout().show(pane.getCenterPane(), pane.getHtmlPane().getName());
			
		}else if(cmd.equals("SB_TOOL_FBZL")){
			pane.getCardLayout().show(pane.getCenterPane(), pane.getFbzlPane().getName());
			
		}else if(cmd.equals("SB_BUT_QZ")){//签名
			//首先判断是否已经签名
			if(isSign) {
				JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示","凭证已"+pane.getQzBut().getText()+",您可以直接提交！").open();
				return;
			}
			// Signing reads the PDF path held by the first pane's manager and writes the signed
			// copy to a fixed temp file, so each signature overwrites the previous Ws.pdf.
			String pdf =pane.getWsframe().getFirstPane().getWsFirstMgr().getPdfFilePath();
			String pdfsign=EtpConst._temp+EtpConst.FILE_SEP+"Ws.pdf";
			
			PdfXfaFormAccess p=new PdfXfaFormAccess(pdf,pdfsign);
			boolean flag=p.PdfXfaCreateSignatureUseNetCAInClient(this.getSignatureFieldPath(),"");
			// On success the signed file replaces the shared PDF path, which is why tjProcess
			// later submits the signed copy; the click then brings the form card back to the
			// front.
			if(flag){
				isSign=true;
				pane.getWsframe().getSecondPane().getHtmlPane().setPdfFile(pdfsign);
				pane.getWsframe().getFirstPane().getWsFirstMgr().setPdfFilePath(pdfsign);
				pane.getWsframe().getSecondPane().getSqbBut().doClick();
			}else{
				JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "签章失败，请检查CA是否连接！").open();
			}	
		}else if(cmd.equals("SB_BUT_GXYZ")){//更新印章
			LoadingWorker loading = new LoadingWorker(pane.getWsframe(), this, "gxyzProcess");
			loading.setProcessInfo("正在更新印章，请稍后...");
			loading.execute();
		}else if(cmd.equals("SB_BUT_DY")){//单击打印
			this.pane.getHtmlPane().print();
		}else if(cmd.equals("SB_BUT_FH")){//单击返回
			// Going back clears the signature flag, so a PDF regenerated on the first pane must be
			// signed again.
			isSign=false;
			pane.getWsframe().getCardLayout().show(pane.getWsframe().getCenterPane(), pane.getWsframe().getFirstPane().getName());
			pane.getWsframe().getFlowpane().setFlowStep(1);
			// Clicking the up button, not calling setVisible, keeps the toolbar's visibility and
			// icon handled by the button's own handler.
			if(!pane.getWsframe().getTopPane().isVisible())
				pane.getUpBut().doClick();
		}else if(cmd.equals("SB_BUT_TJ")){//提交申请
			//检查是否已经签名
			if(CurrentUser.get_CAUser().trim().equals("1")){
				if(!isSign){
					String qzcz=this.pane.getQzBut().getText();
					JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "凭证未"+qzcz+"，请您"+qzcz+"后重试！").open();
					return ;
				}
			}
			
			//判断证书是否为当前登录企业，如果不一致则提示用户登录其拥有的证书
			if(CurrentUser.get_CAUser().trim().equals("1")){
				// The thumbprint of the effective CA certificate is matched against zsglxh of
				// every certificate user the app holds; one match is enough.
				String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
				boolean flag=false;
				for (NsrzhYhxx tmp : pane.getWsframe().getEtpApp().getCaYhxxs()) {
					if(keymy.equals(tmp.getZsglxh())){
						flag=true;
						break; //只要找到相等的就中断循环
					}
				}
				
				// A mismatch blocks submission only when no agent is set and ca_gdsbz is not 1; in
				// all other cases the flow continues to the confirmation.
				if(!flag && EtpApp.agent==null){//首先获取当前证书的所有企业，如果没有对应的企业，则提示用户将证书绑定当前企业
					if(1 != CurrentUser.getCa_gdsbz()){//非国地税且不存在当前登录企业，则提示；国地税公用证书不提示
						JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！").open();
						return ;
					}
				}
			}
			
			int i = JCMessageBox.createQuestionMessageBox(pane.getWsframe(), "提示", "您确认要提交吗？").open();
			// Only a return value of 4 from the question box counts as confirmation; any other
			// answer leaves the data unsaved.
			if(i==4){
				JCMessageBox box = null;
				try {
					// An application that already has a uuid is updated rather than added, so
					// resubmitting after a failure reuses the same record; either way its status
					// is set to "11".
					if(StringUtils.isNotBlank(pane.getWsframe().getFirstPane().getSssquuid())){
						sssqSj=SpringBeanManager.sssqZbService.updateSssqData(pane.getWsframe().getFirstPane(), pane.getWsframe().getFirstPane().getSssquuid(),"11");
					}else{
						sssqSj=SpringBeanManager.sssqZbService.addSssqData(pane.getWsframe().getFirstPane(), "11");
					}
					
				} catch (Exception e2) {
					e2.printStackTrace();
					logger.error("类:WsSecondMgr,提交申请失败，原因"+e2.getMessage());
					box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", "您录入的申请信息提交时发生错误，请稍后重试！");
					box.open();
					// A failed save stops here, so the worker never runs with a stale or null
					// sssqSj.
					return;
				}
				LoadingWorker tj = new LoadingWorker(pane.getWsframe(), this, "tjProcess");
				tj.execute();
			}
			
		}else if(cmd.equals("SB_BUT_GB")){//关闭
			 pane.getWsframe().disposeWsframe();
			 
		}
	}
	
	/**
	 * This method runs in a LoadingWorker that calls it by name, so the name must stay
	 * "tjProcess". The box it returns is the message shown afterwards. It returns an error message
	 * box if an error is caught.
	 */
	public JCMessageBox tjProcess() {
		JCMessageBox box = null;
		try {
			try {
				SssqZb sssqZbSearch=new SssqZb();
				sssqZbSearch.setSssquuid(sssqSj.getSssquuid());//申请UUID
				sssqZbSearch.setZf_bz("0");
				// The record is read back by uuid and zf_bz "0"; if the list is empty, get(0)
				// throws, and the inner catch marks the application "12".
				List<SssqZb> sssqZbList=SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZbSearch);
				Map<String,String> map=new HashMap<String, String>();
				map.put("khd_lsh",sssqZbList.get(0).getSssquuid());//UUID
				map.put("sssx_dm",sssqZbList.get(0).getYwgnbm());//功能编码
				map.put("ywlc_dm",sssqZbList.get(0).getYwlc_dm());
				map.put("ywfl_dm",sssqZbList.get(0).getYwfl_dm());
				map.put("djxh",sssqZbList.get(0).getDjxh());
				map.put("nsrsbh",sssqZbList.get(0).getNsrsbh());
				map.put("nsrmc",sssqZbList.get(0).getNsrmc());
				map.put("sq_rq",DateUtil.format(sssqZbList.get(0).getSq_rq(), "yyyy-MM-dd"));
				map.put("yjbjts", sssqZbList.get(0).getYjbjts());
				// These three values come from the logged-in user, while the rest of the map comes
				// from the stored record.
				map.put("cyrm_dm", CurrentUser.get_Yhbh());//办税员代码一样
				map.put("zsjg_dm",CurrentUser.get_Djzsjgdm());//登记征收机关代码  
				map.put("gljg_dm", CurrentUser.get_Fgljgdm());//主管税务机关代码   
				map.put("xzqh_dm", CurrentUser.get_Xzqhdm());//行政区划代码     
				map.put("dzbdbm", sssqSj.getDzbdbm());
				map.put("sssqlsh",sssqZbList.get(0).getSssqlsh());//申请流水号
				
				
				List<SssqPzxxFlzl>  flzlList=SpringBeanManager.sssqPzxxFlzlService.queryZcFlzlByAsList(sssqZbList.get(0).getSssquuid());
				//提交申请
				String pdfFilePath = pane.getWsframe().getFirstPane().getWsFirstMgr().getPdfFilePath();
				String temp_path_zip = pdfFilePath.concat(".gz");
				// The compressed file is expected at the PDF path with ".gz" appended; it is
				// Base64 encoded into the request and then deleted when FileUtil.getState reports
				// it.
				GZipUtils.compress(new File(pdfFilePath), false);
				String content = Base64Util.getFileBase64Str(new FileInputStream(temp_path_zip));
				if(FileUtil.getState(temp_path_zip)){
					FileUtil.delFile(temp_path_zip);
				}
				//其他提交申请
				Ws ws = new Ws();
				// Attachments are those returned by queryZcFlzlByAsList for the same uuid, sent
				// together with the map and the encoded PDF.
				boolean res = ws.submitWs(flzlList,map,content);
				if(!res){
					
					// 解析返回信息
					String sssqlsh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml()
							, "/tirippackage/returntype/argument/sssqlsh");
					String qzdw=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml()
							, "/tirippackage/returntype/argument/qzdw");		
					//更改申请状态
					sssqSj.setSssqlsh(sssqlsh);
					sssqSj.setSqzt_dm("12");//申请失败
					SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
					pane.getWsframe().getFirstPane().setSssquuid(sssqSj.getSssquuid());
					pane.getWsframe().getFirstPane().setSjfssj(DateUtil.format(sssqSj.getSjfssj(), "yyyy-MM-dd HH:mm:ss"));
					pane.getWsframe().getFirstPane().setSqzt_dm("12");
					box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", "您录入的申请信息提交时发生错误，请稍后重试！");
					// One specific qzdw value selects a dedicated message; any other value shows
					// the general error with CurrentUser.getErrorMsg().
					if("88888888".equals(qzdw)){
						box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", "您提交的申请信息无税务人员接受，请联系管理员进行税务人员权限配置，谢谢合作！");
					}else{
						box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", "您录入的申请信息提交时发生错误["+CurrentUser.getErrorMsg()+"]，请稍后重试！");
					}
					
				}else{
					//返回信息
					String khd_lsh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml()
							, "/tirippackage/returntype/argument/khd_lsh");
					
					String sssqlsh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml()
							, "/tirippackage/returntype/argument/sssqlsh");
					String sjfssj=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml()
							, "/tirippackage/returntype/argument/sjfssj");
					String pzxh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml()
							, "/tirippackage/returntype/argument/pzxh");
					String qzdw=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml()
							, "/tirippackage/returntype/argument/qzdw");
		
					// The returnmessage text is passed to the service as zgsssqlsh, alongside the
					// serial number, pzxh, khd_lsh and the send time.
					String zgsssqlsh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml()
							, "/tirippackage/returntype/returnmessage");
					//更改申请状态
					SpringBeanManager.sssqZbService.updateSssqLshAndPzxh(pane.getWsframe().getFirstPane().getSqzt_dm(),sssqSj,sssqlsh,pzxh,khd_lsh,new Timestamp(Long.parseLong(sjfssj)),zgsssqlsh);
					
					 //生成反馈意见pdf
					 StringBuffer sb=new StringBuffer();
					 // Builds the receipt data; names go inside CDATA after deCharReplace, and the
					 // time is formatted from the same millisecond value.
					 sb.append("<taxML>")
					 .append("<sqjsts>")
					 .append("<head>")
					 .append("<nsrxx>").append("<![CDATA["+VtdXmlOperateUtil.deCharReplace(CurrentUser.get_Nsrmc())+"("+CurrentUser.get_Nsrsbh() +")"+ "]]>").append("</nsrxx>")
					 .append("<jssj>").append(DateUtil.format(new Timestamp(Long.parseLong(sjfssj)), "yyyy年MM月dd日 HH时mm分ss秒")).append("</jssj>")
					 .append("<sxmc>").append(sssqZbList.get(0).getYwgnmc()+"接收回执").append("</sxmc>")
					 .append("<sqlsh>").append(sssqlsh).append("</sqlsh>")
					 .append("</head>")
					 .append("<footer>")
					 .append("<qzdw>").append("<![CDATA["+VtdXmlOperateUtil.deCharReplace(qzdw)+"]]>").append("</qzdw>")
					 .append("</footer>")
					 .append("</sqjsts>")
					 .append("</taxML>");
					 
					 XmlToPdf fileTool=new XmlToPdf();
					 String path=EtpConst.downloadhzd+EtpConst.FILE_SEP+"_yzmx.pdf";
					 String sbhz_pdfM="";
					 // The two function codes listed use the BLHZ template, and every other code
					 // uses SQHZ; both render into _yzmx.pdf.
					 if("SXA029001004".equals(sssqZbList.get(0).getYwgnbm()) || "SXA029001005".equals(sssqZbList.get(0).getYwgnbm())){
						 sbhz_pdfM = EtpConst.downloadhzd+EtpConst.FILE_SEP+"BLHZ.pdf";
					 }else{
						 //获取汇总回执pdf
						 sbhz_pdfM = EtpConst.downloadhzd+EtpConst.FILE_SEP+"SQHZ.pdf";
					 }
					 fileTool.InputStreamPdf(sbhz_pdfM,new ByteArrayInputStream(sb.toString().getBytes("UTF-8")),path);
					 
					box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示","您录入的申请信息成功提交！");
					
					// showThirdPane loads the same _yzmx.pdf path written just above, so the
					// receipt must be rendered first.
					showThirdPane();	
		
				
				}
			} catch (Exception e2) {
				logger.error("类:WsSecondMgr,提交申请到局端出现错误，原因"+e2.getMessage());
				// sssqSj is saved as "12", as the first pane is marked. The exception is rethrown so
				// the outer catch logs a second message and returns an error message box.
				sssqSj.setSqzt_dm("12");
				SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
				pane.getWsframe().getFirstPane().setSssquuid(sssqSj.getSssquuid());
				// This path takes the time from getNew_sjsfsj, whereas the rejection branch uses
				// getSjfssj.
				pane.getWsframe().getFirstPane().setSjfssj(DateUtil.format(sssqSj.getNew_sjsfsj(), "yyyy-MM-dd HH:mm:ss"));
				pane.getWsframe().getFirstPane().setSqzt_dm("12");
				throw e2;
			}
			
		} catch (Exception e) {
			logger.error("类:WsSecondMgr,提交申请失败后数据处理异常！", e);
			box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", "您录入的申请信息提交时发生错误，请稍后重试！");
		}
		return box;

	}
	
	
	
	
	 /**
	  * Swaps between two blue icons according to whether the top pane is visible at the moment of
	  * the call.
	  */
	 private void updateButState() {
		    if (pane.getWsframe().getTopPane().isVisible()) {
		      pane.getUpBut().setIcon(EtpUtil.getBlue("025.png"));
		    } else {
		      pane.getUpBut().setIcon(EtpUtil.getBlue("026.png"));
		    }
	}
	
	 
	 private void showThirdPane(){
		 CardLayout cardLayout = pane.getWsframe().getCardLayout();
	     cardLayout.show(pane.getWsframe().getCenterPane(), pane.getWsframe().getThirdPane().getName()); 
	     String pdf =EtpConst.downloadhzd+EtpConst.FILE_SEP+"_yzmx.pdf";
	     pane.getWsframe().getThirdPane().getCenterPane().setPdfFile(pdf);
	     // Flow step 3 marks the receipt stage, just as the back command sets step 1.
	     pane.getWsframe().getFlowpane().setFlowStep(3);
	     //显示工具栏
	     if(!pane.getWsframe().getTopPane().isVisible())
	     	pane.getUpBut().doClick();
	 }

	/**
	 * Names the XFA signature field that PdfXfaFormAccess signs; the PDF must contain a field at
	 * this path.
	 */
	private String getSignatureFieldPath() {
		return "SignatureField1[0]";
	}
	
		/**
	     * 更新印章
	     */
	    public JCMessageBox gxyzProcess() {
	        JCMessageBox box=null;
	        // The message depends on the return value: 0 shows success, 1 shows that the seal is
	        // already current, and any other value shows failure.
	        int flag = NetCApkiHelper.updateSeal();
	        if(flag == 0){
	            box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示", "更新印章成功!");
	        }else if(flag == 1){
	            box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "印章已是最新，无需更新!");
	        }else{
	            box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "印章更新失败!");
	        }
	        return box;
	    }
	
	

}
