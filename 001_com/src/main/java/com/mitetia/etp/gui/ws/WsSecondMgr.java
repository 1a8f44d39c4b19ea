/*
 * Runs the second step of a filing window. It answers the step's toolbar and button commands,
 * signs the application PDF in a NetCA signature field, and saves the application record. It then
 * submits the record in the background and, on success, builds a receipt PDF and moves to the
 * third step. actionPerformed dispatches on action command strings, and the submit and seal-update
 * commands pass this object and a method name ("tjProcess" or "gxyzProcess") to a LoadingWorker.
 * The isSign flag and the sssqSj record are shared state: signing sets isSign, going back clears
 * it, and the submit branch stores the saved record in sssqSj before tjProcess reads it.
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

public class WsSecondMgr implements ActionListener {
	private static Logger logger = Logger.getLogger(WsSecondMgr.class);
	
	private WsSecondPane pane;
	/**
	 * True once the PDF has been signed in this pass; only a successful SB_BUT_QZ sets it and
	 * SB_BUT_FH clears it, so a repeated sign request just reports that the voucher is already
	 * signed.
	 */
	private boolean isSign = false;
	/**
	 * Set by the add/update save in the submit branch; tjProcess reads its uuid and dzbdbm and
	 * writes back sqlsh and status, so tjProcess is only started after that save succeeded.
	 */
	private SssqSj sssqSj;

	public WsSecondMgr(WsSecondPane pane) {
		this.pane = pane;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		//申报工具按钮监听
		if(cmd.equals("SB_TOOL_UP")) {
			// Toggles the top pane, then updateButState swaps the arrow icon to match the new
			// visibility.
			if(pane.getWsframe().getTopPane().isVisible()) {
				pane.getWsframe().getTopPane().setVisible(false);
			} else {
				pane.getWsframe().getTopPane().setVisible(true);
			}
			updateButState();
		} else if(cmd.equals("SB_TOOL_SQB")) {
			pane.getCardLayout().show(pane.getCenterPane(), pane.getHtmlPane().getName());
		} else if(cmd.equals("SB_TOOL_FBZL")) {
			pane.getCardLayout().show(pane.getCenterPane(), pane.getFbzlPane().getName());
		} else if(cmd.equals("SB_BUT_QZ")) {
			if(isSign) {
				JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示", 
						new StringBuilder("凭证已").append(pane.getQzBut().getText()).append(",您可以直接提交！").toString()).open();
				return;
			}
			//申报表pdf文件路径
			String pdf = pane.getWsframe().getFirstPane().getWsFirstMgr().getPdfFilePath();
			// The signed copy always goes to Ws.pdf in the temp directory, so each signing
			// overwrites the previous signed file.
			String pdfsign = new StringBuilder(String.valueOf(EtpConst._temp)).append(EtpConst.FILE_SEP).append("Ws.pdf").toString();
			PdfXfaFormAccess p=new PdfXfaFormAccess(pdf, pdfsign);
			boolean flag=p.PdfXfaCreateSignatureUseNetCAInClient(getSignatureFieldPath(),"");	
			// On success the signed file replaces the first pane's PDF path, so tjProcess later
			// compresses and submits the signed copy; clicking the sqb button brings the
			// application view back to the front.
			if(flag){
				isSign = true;
				//刷新申报表
				pane.getWsframe().getSecondPane().getHtmlPane().setPdfFile(pdfsign);
				pane.getWsframe().getFirstPane().getWsFirstMgr().setPdfFilePath(pdfsign);
				pane.getWsframe().getSecondPane().getSqbBut().doClick();
			}else{
				JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "签章失败，请检查CA是否连接！").open();
			}
		} else if(cmd.equals("SB_BUT_GXYZ")) {
			// LoadingWorker is given the method name as a string, so it must stay equal to
			// gxyzProcess.
			LoadingWorker loading=new LoadingWorker(pane.getWsframe(),this,"gxyzProcess");
			loading.setProcessInfo("正在更新印章，请稍后...");
			loading.execute();
		} else if(cmd.equals("SB_BUT_DY")) {
			pane.getHtmlPane().print();
		} else if(cmd.equals("SB_BUT_FH")) {
			// Going back clears isSign, so the user must sign again before the next submit, and
			// the flow indicator returns to step 1.
			isSign = false;
			pane.getWsframe().getCardLayout().show(pane.getWsframe().getCenterPane(), pane.getWsframe().getFirstPane().getName());
			pane.getWsframe().getFlowpane().setFlowStep(1);
			if(!pane.getWsframe().getTopPane().isVisible()) {
				pane.getUpBut().doClick();
			}
		} else if(cmd.equals("SB_BUT_TJ")) {
			//判断是否已经签名
			if(CurrentUser.get_CAUser().trim().equals("1") && !isSign) {
				String qzcz = pane.getQzBut().getText();
				JCMessageBox.createErrorMessageBox(pane.getWsframe(),"提示",
						new StringBuilder("凭证未").append(qzcz).append("，请您").append(qzcz).append("后重试！").toString()).open();
				return;
			}



			//判断当前插入的Ca是否登录的企业CA
			if(CurrentUser.get_CAUser().trim().equals("1")){
			   // The thumbprint of the effective certificate is compared with each CA user's
			   // zsglxh; the loop stops at the first match, and no match, including an empty list,
			   // blocks the submit.
			   String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
			   boolean flag = false;
			   for(NsrzhYhxx tmp : pane.getWsframe().getEtpApp().getCaYhxxs()) {
				  if(keymy.equals(tmp.getZsglxh())) {
					  flag = true;
					  break;   
				  } 
			   }
			   
			   if(!flag) {
				   JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！").open();
				   return;
			   }
			}
			//确定
			int i = 0;
			i = JCMessageBox.createQuestionMessageBox(pane.getWsframe(), "提示", "您确认要提交吗？").open();
			// Only a return value of 4 from the question box proceeds; any other value leaves
			// without saving.
			if(i == 4) {
				JCMessageBox box = null;
				//保存至数据库
				try {
					// A non-blank uuid from the first pane means the record already exists and is
					// updated; otherwise a new one is added. Both write status "11". On failure
					// the method returns before tjProcess is started.
					if(StringUtils.isNotBlank(pane.getWsframe().getFirstPane().getSssquuid())) {
						sssqSj = SpringBeanManager.sssqZbService.updateSssqData(pane.getWsframe().getFirstPane(), pane.getWsframe().getFirstPane().getSssquuid(), "11");
					} else {
						sssqSj = SpringBeanManager.sssqZbService.addSssqData(pane.getWsframe().getFirstPane(), "11");   
					}
				}catch(Exception e2){
					e2.printStackTrace();
					logger.error(new StringBuilder("类:WsSecondMgr,提交申请失败，原因").append(e2.getMessage()).toString());
					box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", "您录入的申请信息提交时发生错误，请稍后重试！");
					box.open();
					return;
				}
				// The background worker calls tjProcess by name.
				LoadingWorker tj = new LoadingWorker(pane.getWsframe(), this, "tjProcess");
				tj.execute();
				
			}
		} else if(cmd.equals("SB_BUT_GB")) {
			pane.getWsframe().disposeWsframe();
		}
	}

	public JCMessageBox tjProcess() {
		JCMessageBox box = null;
		try {
			try {
				// Active records (zf_bz "0") with the saved uuid are queried and only the first is
				// used; an empty result throws inside the inner try and marks the record "12".
				SssqZb sssqZbSearch = new SssqZb();
				sssqZbSearch.setSssquuid(sssqSj.getSssquuid());
				sssqZbSearch.setZf_bz("0");
				List<SssqZb> sssqZbList = SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZbSearch);
				
				Map<String,String> map = new HashMap<String, String>();
				map.put("khd_lsh", sssqZbList.get(0).getSssquuid());
				map.put("sssx_dm", sssqZbList.get(0).getYwgnbm());
				map.put("ywlc_dm", sssqZbList.get(0).getYwlc_dm());
				map.put("ywfl_dm", sssqZbList.get(0).getYwfl_dm());
				map.put("djxh", sssqZbList.get(0).getDjxh());
				map.put("nsrsbh", sssqZbList.get(0).getNsrsbh());
				map.put("nsrmc", sssqZbList.get(0).getNsrmc());
				map.put("sq_rq", DateUtil.format(sssqZbList.get(0).getSq_rq(), "yyyy-MM-dd"));
				map.put("yjbjts", sssqZbList.get(0).getYjbjts());
				
				// These four codes come from the logged-in session rather than the saved record.
				map.put("cyrm_dm", CurrentUser.get_Yhbh());
				map.put("zsjg_dm", CurrentUser.get_Djzsjgdm());
				map.put("gljg_dm", CurrentUser.get_Fgljgdm());
				map.put("xzqh_dm", CurrentUser.get_Xzqhdm());
				map.put("dzbdbm", sssqSj.getDzbdbm());
				map.put("sssqlsh", sssqZbList.get(0).getSssqlsh());
				
				List<SssqPzxxFlzl> flzlList = SpringBeanManager.sssqPzxxFlzlService.queryZcFlzlByAsList(sssqZbList.get(0).getSssquuid());
				
				String pdfFilePath = pane.getWsframe().getFirstPane().getWsFirstMgr().getPdfFilePath();
				
				// The code reads pdfFilePath plus ".gz", so compress must write the archive beside
				// the PDF under that name; the archive is Base64-encoded as the payload and then
				// deleted.
				String temp_path_zip = pdfFilePath.concat(".gz");
				GZipUtils.compress(new File(pdfFilePath), false);
				String content = Base64Util.getFileBase64Str(new FileInputStream(temp_path_zip));
				if(FileUtil.getState(temp_path_zip)){FileUtil.delFile(temp_path_zip);}
				
				Ws ws = new Ws();
				// A false result means the service rejected the submit; its return XML still
				// carries sssqlsh and qzdw.
				boolean res = ws.submitWs(flzlList, map, content);
				//提交失败
				if(!res) {
					String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/sssqlsh");
					String qzdw = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/qzdw");
					// The failed record gets status "12" and the first pane mirrors its uuid, send
					// time and status, so a retry takes the update branch.
					sssqSj.setSssqlsh(sssqlsh);
					sssqSj.setSqzt_dm("12");
					SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
					pane.getWsframe().getFirstPane().setSssquuid(sssqSj.getSssquuid());
					pane.getWsframe().getFirstPane().setSjfssj(DateUtil.format(sssqSj.getSjfssj(), "yyyy-MM-dd HH:mm:ss"));
					pane.getWsframe().getFirstPane().setSqzt_dm("12");
					box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", "您录入的申请信息提交时发生错误，请稍后重试！");
					// A qzdw equal to this constant selects a message about no staff receiving the
					// application; any other failure shows CurrentUser.getErrorMsg().
					if("88888888".equals(qzdw)) {
						box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", "您提交的申请信息无税务人员接受，请联系管理员进行税务人员权限配置，谢谢合作！");
					} else {
						box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", new StringBuilder("您录入的申请信息提交时发生错误[")
								.append(CurrentUser.getErrorMsg()).append("]，请稍后重试！").toString());
					}
				} else {
					//解析返回信息
					String khd_lsh = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/khd_lsh");
					String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/sssqlsh");
					String sjfssj = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/sjfssj");
					String pzxh = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/pzxh");
					String qzdw = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/qzdw");
					String zgsssqlsh = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/returnmessage");
					//更新主表
					SpringBeanManager.sssqZbService.updateSssqLshAndPzxh(pane.getWsframe().getFirstPane().getSqzt_dm(),
							sssqSj, sssqlsh, pzxh, khd_lsh, new Timestamp(Long.parseLong(sjfssj)),zgsssqlsh);
					//生成凭证pdf并进行转换
					StringBuffer sb = new StringBuffer();
					// Receipt XML: the head holds the escaped taxpayer name and id in CDATA (name
					// A, id 123 gives <nsrxx><![CDATA[A(123)]]></nsrxx>), the formatted receive
					// time, the item name plus "接收回执" and sssqlsh; the footer holds qzdw.
					sb.append("<taxML>");
					sb.append("<sqjsts>");
					sb.append("<head>");
					sb.append("<nsrxx>").append((new StringBuilder("<![CDATA[")
							.append(VtdXmlOperateUtil.deCharReplace(CurrentUser.get_Nsrmc())).append("(")
							.append(CurrentUser.get_Nsrsbh()).append(")").append("]]>").toString())).append("</nsrxx>");
					sb.append("<jssj>").append(DateUtil.format(new Timestamp(Long.parseLong(sjfssj)), "yyyy年MM月dd日 HH时mm分ss秒")).append("</jssj>");
					sb.append("<sxmc>").append(new StringBuilder(String.valueOf(sssqZbList.get(0).getYwgnmc())).append("接收回执").toString()).append("</sxmc>");
					sb.append("<sqlsh>").append(sssqlsh).append("</sqlsh>");
					sb.append("</head>");
					sb.append("<footer>");
					sb.append("<qzdw>").append((new StringBuilder("<![CDATA[")
							.append(VtdXmlOperateUtil.deCharReplace(qzdw))).append("]]>").toString())
							.append("</qzdw>");
					sb.append("</footer>");
					sb.append("</sqjsts>");
					sb.append("</taxML>");
					XmlToPdf fileTool = new XmlToPdf();
					// The receipt always lands at _yzmx.pdf in downloadhzd, the same path
					// showThirdPane loads.
					String path = new StringBuilder(String.valueOf(EtpConst.downloadhzd)).append(EtpConst.FILE_SEP).append("_yzmx.pdf").toString();
					//SXA029001004、SXA029001005 使用BLHZ回执模板，其余使用SQHZ
					String sbhz_pdfM = "";
					// Two item codes pick the BLHZ template; every other code uses SQHZ.
					if("SXA029001004".equals(sssqZbList.get(0).getYwgnbm())||"SXA029001005".equals(sssqZbList.get(0).getYwgnbm())) {
						sbhz_pdfM = new StringBuilder(String.valueOf(EtpConst.downloadhzd)).append(EtpConst.FILE_SEP).append("BLHZ.pdf").toString();
					} else {
						sbhz_pdfM = new StringBuilder(String.valueOf(EtpConst.downloadhzd)).append(EtpConst.FILE_SEP).append("SQHZ.pdf").toString();
					}
					// The XML is encoded as UTF-8 to match how the template renderer receives it
					// as a byte stream.
					fileTool.InputStreamPdf(sbhz_pdfM, new ByteArrayInputStream(sb.toString().getBytes("UTF-8")), path);
					
					// The third pane is shown before the success box is returned.
					box =  JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示", "您录入的申请信息成功提交！");
					showThirdPane();
				}
			} catch (Exception e1) {
				logger.error(new StringBuilder("类:WsSecondMgr,提交申请到局端出现错误，原因").append(e1.getMessage()).toString());
				
				// Any exception in the submit path marks the record "12" and copies its uuid,
				// status and new_sjsfsj time back to the first pane.
				sssqSj.setSqzt_dm("12");
				SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
				pane.getWsframe().getFirstPane().setSssquuid(sssqSj.getSssquuid());
				pane.getWsframe().getFirstPane().setSjfssj(DateUtil.format(sssqSj.getNew_sjsfsj(), "yyyy-MM-dd HH:mm:ss"));
				pane.getWsframe().getFirstPane().setSqzt_dm("12");
				// The rethrow only reaches the outer catch, which logs it and returns an error box.
				throw e1;
			}
		} catch(Exception e2) {
			logger.error("类:WsSecondMgr,提交申请失败后数据处理异常！", e2);
			box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误", "您录入的申请信息提交时发生错误，请稍后重试！");
		}
		
		return box;
	}



	/**
	 * Icon 025 is shown while the top pane is visible and 026 while it is hidden.
	 */
	private void updateButState() {
		if(pane.getWsframe().getTopPane().isVisible()) {
			pane.getUpBut().setIcon(EtpUtil.getBlue("025.png"));
		} else {
			pane.getUpBut().setIcon(EtpUtil.getBlue("026.png"));
		}
	}
	
	/**
	 * 展示第三窗口
	 */
	private void showThirdPane() {
		// Switches the window to the third step, loads the receipt written by tjProcess and sets
		// the flow indicator to step 3.
		CardLayout cardLayout = pane.getWsframe().getCardLayout();
		cardLayout.show(pane.getWsframe().getCenterPane(), pane.getWsframe().getThirdPane().getName());
		
		String pdf = new StringBuilder(String.valueOf(EtpConst.downloadhzd)).append(EtpConst.FILE_SEP).append("_yzmx.pdf").toString();
		pane.getWsframe().getThirdPane().getCenterPane().setPdfFile(pdf);
		pane.getWsframe().getFlowpane().setFlowStep(3);
		
		if(!pane.getWsframe().getTopPane().isVisible()) {
			pane.getUpBut().doClick();
		}
	}

	
	
	/**
	 * 得到签名域
	 */
	private String getSignatureFieldPath() {
		// Fixed XFA field name passed to the signing call in the SB_BUT_QZ branch.
		String path = "SignatureField1[0]";
		return path;
	}
		
	public JCMessageBox gxyzProcess() {
		JCMessageBox box = null;
		// A result of 0 gives a success message, 1 an already-current message, and any other value
		// a failure message.
		int flag = NetCApkiHelper.updateSeal();
		if(flag == 0){
			box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示", "更新印章成功!");
		}
		else if(flag == 1){
			box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "印章已是最新，无需更新!");
		}
		else{
			box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "提示", "印章更新失败!");
		}
		return box;
	}
}
