/*
 * Handles the button commands of the second agreement step: toggling the top panel, going back,
 * signing the PDF, submitting, closing and updating the seal. Signing checks that the inserted
 * certificate's thumbprint appears in the app's CA user list, signs the PDF into a temp copy and
 * points the frame and viewer at it. Submitting saves the application locally first, which sets
 * sssqSj, then runs tjProcess on a LoadingWorker. tjProcess sends the current PDF to the web
 * service, records the returned numbers or failure status, writes a receipt PDF and switches to
 * the third pane, so it must only run after sssqSj has been set.
 */
package com.mitetia.etp.gui.xy;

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
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 协议第二界面逻辑后台
 */
public class XySecondMgr implements ActionListener{
	private static Logger logger = Logger.getLogger(XySecondMgr.class);	
	private XySecondPane pane;	
	/**
	 * Set to true only after a successful signature and never reset here, so later sign clicks
	 * only show a message.
	 */
	private boolean isSign;//是否已签章
	/**
	 * Assigned by the submit branch just before the worker starts; tjProcess reads it and would
	 * fail on null if run first.
	 */
	private SssqSj sssqSj;
	public XySecondMgr(XySecondPane pane) {
		this.pane=pane;
		this.isSign=false;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd=e.getActionCommand();
		
		// 上箭头
		if(cmd.equals("SB_TOOL_UP")){
			if(pane.getXyframe().getTopPane().isVisible()){
				pane.getXyframe().getTopPane().setVisible(false);
			}else{
				pane.getXyframe().getTopPane().setVisible(true);
			}
			// Keeps the arrow icon in step with the visibility just chosen.
			updateButState();
		}
		//返回
		else if(cmd.equals("SB_BUT_FH")){
			//返回上一步
			pane.getXyframe().getFlowpane().setFlowStep(1);
			//重新显示上端面板
			if(!pane.getXyframe().getTopPane().isVisible()){
				// Clicking the up button re-enters actionPerformed with SB_TOOL_UP, so the panel
				// is shown and the icon updated in one path.
				pane.getUpBut().doClick();
			}
		}
		//签章
		else if(cmd.equals("SB_BUT_QZ")){
			//已签章
			if(isSign){
				JCMessageBox.createInformationMessageBox(pane.getXyframe(), "提示",
						"凭证已"+pane.getQzBut().getText()+",您可以直接提交！").open();
				return;
			}
			// The flag ends true only if some CA user's zsglxh equals this thumbprint; an empty
			// user list means it stays false and the error box is shown.
			String keymy=NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
			boolean flag=false;
			for(NsrzhYhxx tmp:pane.getXyframe().getEtpApp().getCaYhxxs()){
				if(keymy.equals(tmp.getZsglxh())){
					flag=true;
					break;
				}
			}
			if(flag){
				String pdf=pane.getXyframe().getPdfDataFilePath();
				// The signed copy always goes to the same temp file name, so each signing
				// overwrites the previous one.
				String pdfsign=EtpConst._temp+EtpConst.FILE_SEP+"Xy"+".pdf";
				PdfXfaFormAccess p=new PdfXfaFormAccess(pdf,pdfsign);
				flag=p.PdfXfaCreateSignatureUseNetCAInClient(getSignatureFieldPath(), "");
				if(flag){
					isSign=true;
					// Later submits read getPdfDataFilePath, so after this they send the signed
					// copy rather than the original.
					pane.getXyframe().setPdfDataFilePath(pdfsign);
					pane.getPdfPane().setPdfFile(pdfsign);
				}else{
					JCMessageBox.createErrorMessageBox(pane.getXyframe(), "提示",
							"签章失败，请检查CA是否连接！").open();
				}
			}else{
				JCMessageBox.createErrorMessageBox(pane.getXyframe(), "提示",
						"您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！").open();
				return;
			}
		}
		//提交
		else if(cmd.equals("SB_BUT_TJ")){
			//未签章
			if(CurrentUser.get_CAUser().trim().equals("1")&&!isSign){
				String qzcz=pane.getQzBut().getText();
				JCMessageBox.createErrorMessageBox(pane.getXyframe(), "提示",
						"凭证未"+qzcz+"，请您"+qzcz+"后重试！").open();
				return;
			}
			/*若携带CA*/
			if(CurrentUser.get_CAUser().trim().equals("1")){
				// The certificate is checked again because the key may have been swapped since
				// signing.
				String keymy=NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
				boolean flag=false;
				for(NsrzhYhxx tmp:pane.getXyframe().getEtpApp().getCaYhxxs()){
					if(keymy.equals(tmp.getZsglxh())){
						flag=true;
						break;
					}
				}
				if(!flag){
					JCMessageBox.createErrorMessageBox(pane.getXyframe(), "提示",
							"您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！").open();
					return;
				}
			}
			int i=JCMessageBox.createQuestionMessageBox(pane.getXyframe(), "提示",
					"您确认要提交吗？").open();
			// Only a return value of 4 from the question box goes on to submit; any other value
			// leaves the screen unchanged.
			if(i==4){
				JCMessageBox box=null;
				// 将申请信息保存到数据库中，申请状态置为正在处理
				try {
					// The record is saved before any network call; if this fails the method
					// returns and no worker is started, leaving sssqSj as before.
					sssqSj = SpringBeanManager.xyService.addSssqData(
							pane, "SXA019900001", "11");
				} catch (Exception e2) {
					e2.printStackTrace();
					logger.error("类:XySecondMgr,提交申请失败，原因"+e2.getMessage());
					box = JCMessageBox.createErrorMessageBox(pane.getXyframe(), "错误",
							"协议信息提交时发生错误，请稍后重试！");
					box.open();
					return;
				}
				// The worker is given this manager and the method name as a string, which must
				// match tjProcess.
				LoadingWorker tj = new LoadingWorker(pane.getXyframe(), this, "tjProcess");
	            tj.execute();
			}
		}
		//关闭
		else if(cmd.equals("SB_BUT_GB")){
			pane.getXyframe().disposeXyframe();
		}
		//更新印章
		else if(cmd.equals("SB_BUT_GXYZ")){
			// gxyzProcess builds the result box that reports the seal update.
			LoadingWorker loading = new LoadingWorker(pane.getXyframe(), this, "gxyzProcess");
            loading.setProcessInfo("正在更新印章，请稍后...");
            loading.execute();
		}
	}
	
	private void updateButState(){
		if (pane.getXyframe().getTopPane().isVisible()) {
			pane.getUpBut().setIcon(EtpUtil.getBlue("025.png"));
		} else {
			pane.getUpBut().setIcon(EtpUtil.getBlue("026.png"));
		}
	}
	
	/**
	 * Called after a successful submit; it loads _yzmx.pdf, the same path tjProcess has just
	 * written the receipt to, and advances the flow indicator to step 2.
	 */
	private void showThirdPane(){
		CardLayout cardLayout=pane.getXyframe().getCardLayout();
		cardLayout.show(pane.getXyframe().getCenterPane(), pane.getXyframe().getThirdPane().getName());
		String pdf=EtpConst.downloadhzd+EtpConst.FILE_SEP+"_yzmx"+".pdf";
		pane.getXyframe().getThirdPane().getCenterPane().setPdfFile(pdf);
		pane.getXyframe().getFlowpane().setFlowStep(2);
		//重新显示上端面板
		if(!pane.getXyframe().getTopPane().isVisible()){
			pane.getUpBut().doClick();
		}
	}
	
    /**
     * 获得签名追加路径
     * @return
     */
	private String getSignatureFieldPath() {
		// Fixed XFA path of the signature field; the PDF being signed must contain a field at this
		// path.
		return "form1[0]."+ "SignatureField1[0]";
	}
	
	/**
	 * 更新印章
	 */
	public JCMessageBox gxyzProcess(){
    	JCMessageBox box = null;
    	// Result 0 is reported as updated, 1 as already current, and any other value as failure.
    	int flag=NetCApkiHelper.updateSeal();
    	if (flag==0){
    		box = JCMessageBox.createInformationMessageBox(pane.getXyframe(), "提示",
    				"更新印章成功!");
    	}else if(flag==1){
    		box = JCMessageBox.createErrorMessageBox(pane.getXyframe(), "提示",
    				"印章已是最新，无需更新!");
    	}else{
    		box = JCMessageBox.createErrorMessageBox(pane.getXyframe(), "提示",
    				"印章更新失败!");
    	}
		return box;
	}
	
	/**
	 * 提交
	 */
	public JCMessageBox tjProcess(){
		// If an exception occurs, an error box is returned so the user sees a message.
		JCMessageBox box=null;
		try {
			try {
				// 取数据实体
				SssqZb sssqZbSearch = new SssqZb();
				// Only the first matching row is used below; if none match, get(0) throws and the
				// outer handler shows the error box.
				sssqZbSearch.setSssquuid(sssqSj.getSssquuid());
				sssqZbSearch.setZf_bz("0");
				List<SssqZb> sssqZbList = SpringBeanManager.sssqZbService
						.querySssqZbByClauseAsList(sssqZbSearch);
				Map<String, String> map = new HashMap<String, String>();
				map.put("khd_lsh", sssqZbList.get(0).getSssquuid());
				map.put("sssx_dm", sssqZbList.get(0).getYwgnbm());
				map.put("ywlc_dm", sssqZbList.get(0).getYwlc_dm());
				map.put("ywfl_dm", sssqZbList.get(0).getYwfl_dm());
				map.put("djxh", sssqZbList.get(0).getDjxh());
				map.put("nsrsbh", sssqZbList.get(0).getNsrsbh());
				map.put("nsrmc", sssqZbList.get(0).getNsrmc());
				// The application date is sent as yyyy-MM-dd, for example 2024-03-05.
				map.put("sq_rq",DateUtil.format(sssqZbList.get(0).getSq_rq(),"yyyy-MM-dd"));				
				map.put("yjbjts", sssqZbList.get(0).getYjbjts());
				// Operator and office codes come from the logged-in user, not from the stored
				// record.
				map.put("cyrm_dm", CurrentUser.get_Yhbh());
				map.put("zsjg_dm", CurrentUser.get_Djzsjgdm());
				map.put("gljg_dm", CurrentUser.get_Djgljgdm());
				map.put("xzqh_dm", CurrentUser.get_Xzqhdm());
				map.put("dzbdbm", sssqSj.getDzbdbm());
				map.put("sssqlsh", sssqZbList.get(0).getSssqlsh());
				map.put("dzbsxybh", CurrentUser.getDzbsxyBh());
				List<SssqPzxxFlzl> flzlList = SpringBeanManager.sssqPzxxFlzlService
				.queryZcFlzlByAsList(sssqZbList.get(0).getSssquuid());
				Ws ws = new Ws();    
				// 调用局端webservice服务提交申请
				// submitWs takes the form as Base64 of the gzipped PDF, as WsSecondMgr sends it
				boolean res=ws.submitWs(flzlList, map, 
						Base64Util.getFileBase64Str(new ByteArrayInputStream(GZipUtils.compress(FileUtil.fileToBytes(
								pane.getXyframe().getPdfDataFilePath())))));
                if (!res) {
                	// Even on failure the returned sssqlsh is stored and the status set to "12"
                	// before it is persisted.
                	String sssqlsh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/sssqlsh");
                	sssqSj.setSssqlsh(sssqlsh);
                	sssqSj.setSqzt_dm("12");
                	SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
    				// 提交失败
					box = JCMessageBox.createErrorMessageBox(pane.getXyframe(), "错误",
							"您录入的申请信息提交时发生错误，请稍后重试！");					
				} else {// 提交成功
					// 取得申请流水号,凭证序号
					String khd_lsh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/khd_lsh");
					String sssqlsh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/sssqlsh");
					String sjfssj=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/sjfssj");
					String pzxh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/pzxh");
					String zgsssqlsh=(String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/returnmessage");
                    // The status passed here is "11", the same code used when the record was first
                    // saved.
                    SpringBeanManager.sssqZbService
							.updateSssqLshAndPzxh("11", sssqSj,
									sssqlsh, pzxh,khd_lsh,new Timestamp(Long.parseLong(sjfssj)),zgsssqlsh);					
					// 将申请信息写入申请回执单pdf文件中
					StringBuffer sb = new StringBuffer();
					sb.append("<taxML>");
						sb.append("<sqjsts>");
							sb.append("<head>");							
							sb.append("<nsrxx>"+"<![CDATA["+VtdXmlOperateUtil.deCharReplace(CurrentUser.get_Nsrmc())+"("+CurrentUser.get_Nsrsbh()+")"+"]]>"+"</nsrxx>");
							sb.append("<jssj>"+DateUtil.format(new Timestamp(Long.parseLong(sjfssj)),"yyyy年MM月dd日 HH时mm分ss秒")+"</jssj>");
							sb.append("<sxmc>"+sssqZbList.get(0).getYwgnmc()+"接收回执"+"</sxmc>");
							sb.append("<sqlsh>"+sssqlsh+"</sqlsh>");
							sb.append("</head>");
							sb.append("<footer>");
							sb.append("<qzdw>"+"<![CDATA["+VtdXmlOperateUtil.deCharReplace(CurrentUser.get_Djgljg())+"]]>"+"</qzdw>");
							sb.append("</footer>");
						sb.append("</sqjsts>");
					sb.append("</taxML>");
					XmlToPdf fileTool = new XmlToPdf();
					String path=EtpConst.downloadhzd+EtpConst.FILE_SEP+"_yzmx"+".pdf";
		            String sbhz_pdfM=EtpConst.downloadhzd+EtpConst.FILE_SEP+"SQHZ"+".pdf";
		            // The receipt is built from the SQHZ.pdf file and the XML bytes in UTF-8, and
		            // path is the file showThirdPane then displays.
		            fileTool.InputStreamPdf(sbhz_pdfM,new ByteArrayInputStream(sb.toString().getBytes("UTF-8")),path);		            				
		            box = JCMessageBox.createInformationMessageBox(pane.getXyframe(), "提示",
					             		"您录入的申请信息成功提交！");
					      // 显示创建好的文件
					      showThirdPane();
				}
			} catch (Exception e1) {
				logger.error("类:XySecondMgr,提交申请到局端出现错误，原因"+e1.getMessage());
				// Writes sssqSj back in whatever state it was in, then rethrows so the outer
				// handler reports it.
				SpringBeanManager.sssqZbService.updateSssqSqztDm(sssqSj);
				throw e1;
			}
		} catch (Exception e2) {
			// This also catches any failure of the status update above, so any error is logged
			// and shown to the user.
			logger.error("类:XySecondMgr,提交申请失败后数据处理异常！");
			// Also reached when the status write in the inner catch itself fails, so the user
			// still gets a box.
			box = JCMessageBox.createErrorMessageBox(pane.getXyframe(), "错误",
					"您录入的申请信息提交时发生错误，请稍后重试！");
		}
		return box;
	}	
}
