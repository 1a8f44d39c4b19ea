/*
 * Drives one screen's toolbar for stamping and submitting a prepared voucher PDF and routes the
 * server reply to follow-up windows. actionPerformed dispatches on the button's action command.
 * Signing writes a signed copy next to the unsigned temp PDF and sets isSign, which the submit
 * branch checks for CA users. tjProcess uploads the PDF with voucher metadata to a web service,
 * records the returned status and a local PDF copy, then hands any returned XML to one of three
 * result handlers chosen by the function code, or shows the completion page.
 */
package com.mitetia.etp.gui.bcpz;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.sb.sbf.jyjfgztz.SbfJfgztzResultFrame;
import com.mitetia.etp.gui.sb.sbf.jyjfgztz.SbfJydjResultFrame;
import com.mitetia.etp.gui.sb.sbf.wb.Toolkit;
import com.mitetia.etp.gui.sb.sbf.zydj.SbfzydjFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableColumn;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class BcpzFirstMgr implements ActionListener{
	private BcpzFirstPane pane;
	/**
	 * Becomes true only after a successful signature in this instance and is never cleared here,
	 * so a second click on the sign button just reports that the voucher is already signed.
	 */
	private boolean isSign;
	/**
	 * The instance starts unsigned; pane supplies the frame, buttons and PDF viewer used by every
	 * branch.
	 */
	public BcpzFirstMgr(BcpzFirstPane pane) {
		this.pane =pane;
		isSign = false;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The sign button's own label is reused in messages, so a relabel from gxyzProcess changes
		// the wording the user sees.
		if(cmd.equals("SB_BUT_QZ")){
			if(isSign){
				JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "凭证已"+pane.getQzBut().getText()+",您可以直接提交！").open();
			}else{
				boolean success = NetCApkiHelper.testUKeyStatusFunction();//测试UKey 插拔及读取证书接口
				if(success){
					// The thumbprint of the effective certificate must equal the zsglxh of one of
					// the company's CA user records; with no match the signature is refused.
					String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
					boolean flag =false;
					for(NsrzhYhxx tmp : pane.getBcpzframe().getEtpApp().getCaYhxxs()){
						if(keymy.equals(tmp.getZsglxh())){
							flag = true;
							break;
						}
					}
					if(flag){
						// Both PDFs sit in the shared temp directory: the unsigned preview is the
						// input and SBYL.pdf receives the signed output, which tjProcess later
						// uploads for CA users.
						String pdf = EtpConst._temp+EtpConst.FILE_SEP+"SBYL_UNSIGN.pdf";
						String pdfsign = EtpConst._temp+EtpConst.FILE_SEP+"SBYL.pdf";
						PdfXfaFormAccess p = new PdfXfaFormAccess(pdf, pdfsign);
						// flag is reused here to hold the signing result, so a false now means the
						// signature call failed rather than that the certificate did not match.
						flag = p.PdfXfaCreateSignatureUseNetCAInClient("SignatureField1[0]", "");
						if(flag){
							isSign = true;
							// Shows the signed file in the viewer so the user can check the stamp
							// before submitting.
							pane.getCenterPane().setPdfFile(pdfsign);
						}else{
							JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", pane.getQzBut().getText()+"失败，使用一键检测查看CA驱动是否正常！").open();
						}
					}else{
						JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", "您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！").open();
					}


				}else{
					JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", pane.getQzBut().getText()+"失败，请检查CA是否连接！").open();
				}
			}

		}else if(cmd.equals("SB_BUT_GXYZ")){
			// Runs the seal update off the event thread; the worker is handed this object and the
			// name of gxyzProcess.
			LoadingWorker loading = new LoadingWorker(pane.getBcpzframe(), this, "gxyzProcess");
			loading.setProcessInfo("正在更新印章，请稍后...");
			loading.execute();
		}else if(cmd.equals("SB_BUT_DY")){
			pane.getCenterPane().print();
		}else if(cmd.equals("SB_BUT_TJ")){
			// CA users (get_CAUser "1") must sign before submitting; other users skip both this
			// check and the certificate match below.
			if(CurrentUser.get_CAUser().trim().equals("1") && !isSign){
				String qzcz = pane.getQzBut().getText();
				JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示",
						"凭证未"+qzcz+"，请您"+qzcz+"后重试！").open();
				return;
			}
			// The certificate match is repeated at submit time because the key may have been
			// swapped after signing.
			if(CurrentUser.get_CAUser().trim().equals("1")){
				String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
				boolean flag =false;
				for(NsrzhYhxx tmp : pane.getBcpzframe().getEtpApp().getCaYhxxs()){
					if(keymy.equals(tmp.getZsglxh())){
						flag = true;
						break;
					}
				}
				if(!flag){
					JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", "您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！").open();
					return;
				}
			}
			int i = JCMessageBox.createQuestionMessageBox(pane.getBcpzframe(), "提示", "您确认要提交吗？").open();
			// Only a return value of 4 from the confirmation box starts submission; any other
			// value leaves the screen unchanged.
			if(i==4){
				LoadingWorker tj = new LoadingWorker(pane.getBcpzframe(), this, "tjProcess");
				tj.execute();
			}

		}else if(cmd.equals("SB_BUT_GB")){
			pane.getBcpzframe().disposeBcpzframe();
		}
	}


	/**
	 * Maps the seal update result to a message box: 0 means updated and resets the sign button
	 * label, 1 means the seal is already current, and any other value is a failure.
	 */
	public JCMessageBox  gxyzProcess(){
		JCMessageBox box =null;
		int flag = NetCApkiHelper.updateSeal();
		if(flag==0){
			pane.getQzBut().setText("签章");
			box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "更新印章成功!");
		}else if(flag==1){
			box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", "印章已是最新，无需更新!");
		}else{
			box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", "印章更新失败!");
		}
		return box;
	}

	/**
	 * Submits the voucher and returns the message box to show, or null when a handler has already
	 * opened its own dialogs or no branch produced a box.
	 */
	public JCMessageBox  tjProcess(){

		JCMessageBox box =null;
		String temp_path
			= "";
		// CA users upload the signed SBYL.pdf; everyone else uploads the unsigned preview, so the
		// file named here must exist or the FileNotFoundException branch reports a save failure.
		if(CurrentUser.get_CAUser().trim().equals("1")){
			temp_path =EtpConst._temp+EtpConst.FILE_SEP+"SBYL.pdf";
		}else{
			temp_path =EtpConst._temp+EtpConst.FILE_SEP+"SBYL_UNSIGN.pdf";
		}
		String pdfxml = EtpConst._temp+EtpConst.FILE_SEP+"SBYL.xml";
		BcpzVO vo = pane.getBcpzframe().getVo();
		Map<String, String> pzmap = new HashMap<String, String>();
		String content = null;
		boolean flag =false;
		try {
			String djxhString="";
			// The registration number from the voucher wins; the logged-in user's one is only a
			// fallback when the voucher carries none.
			if(vo.getDjxh()!=null){
				djxhString = vo.getDjxh();
			}else{
				djxhString = CurrentUser.get_DsdjXh();
			}
			content = Base64Util.getFileBase64Str(new FileInputStream(temp_path));
			pzmap.put("content", content);
			// The XML form data is sent for every function code except the three social-insurance
			// codes, which the server answers with their own XML instead.
			if(!vo.getGnbm().equals("SXA069000026")&&!vo.getGnbm().equals("SXA069000024")&&!vo.getGnbm().equals("SXA069000025")){
				pzmap.put("pdfxml", FileUtil.fileToString(pdfxml,null));
			}
			pzmap.put("djxh", djxhString);
			pzmap.put("sssqlsh", vo.getSssqlsh());
			pzmap.put("sssxdm", vo.getGnbm());
			pzmap.put("nsrsbh", CurrentUser.get_Nsrsbh());
			pzmap.put("nsrmc", CurrentUser.get_Nsrmc());
			pzmap.put("ssqq", vo.getSfssrqq());
			pzmap.put("ssqz", vo.getSfssrqz());
			// For ordinary vouchers the period is the month after the period end, so an end date
			// in December becomes January of the following year in yyyyMM; the three special codes
			// use the server's current month instead.
			if(!vo.getGnbm().equals("SXA069000024")&&!vo.getGnbm().equals("SXA069000025")&&!vo.getGnbm().equals("SXA069000026")){
				Calendar ca = Calendar.getInstance();
				ca.setTime(DateUtil.toDate(vo.getSfssrqz()));
				ca.add(Calendar.MONTH, 1);
				pzmap.put("nsqj", DateUtil.format(ca.getTime(), "yyyyMM"));
			}else{
				String nsqj = DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM");
				pzmap.put("nsqj", nsqj);
			}
			// A missing amount is sent as "0" so the request and the later BigDecimal both get a
			// parseable number.
			pzmap.put("bqynse", vo.getSbje()==null?"0":vo.getSbje());
			pzmap.put("zgsbxh", vo.getSblsh());
			pzmap.put("swjgdm", vo.getGljgdm());
			pzmap.put("sbrq", vo.getSbrq());
			pzmap.put("qdbm", "55");
			pzmap.put("pzbbh", StringUtils.trimToEmpty(vo.getPzbbh()));

			// The default timeout is raised to 1200000 for SXA069000024 and 600000 for
			// SXA069000025, giving those calls about six and a half and three and a third times
			// the default wait.
			int timeout =180000;
			if(vo.getGnbm().equals("SXA069000024")){
				timeout =1200000;
			}else if(vo.getGnbm().equals("SXA069000025")){
				timeout =600000;
			}
			//pdf接口add
			PubWebServiceImpl impl = new PubWebServiceImpl("ssbBcpz", "SBZS",timeout);
			pzmap.put("type", "2");//凭证提交 type==2
			pzmap.put("nsrbm", CurrentUser.getNsrbm());
			pzmap.put("bdbm", vo.getBdbm());
			pzmap.put("xzqhdm", CurrentUser.get_Xzqhdm());
			pzmap.put("buztype", StringUtils.trimToEmpty(vo.getBuzType()));
			pzmap.put("xmldata", StringUtils.trimToEmpty(vo.getXmlData()));
			// This second put for nsrbm replaces the earlier value with a trimmed, null-safe one.
			pzmap.put("nsrbm", StringUtils.trimToEmpty(CurrentUser.getNsrbm()));
			// When the unit's social-insurance registration is absent both fields are sent as
			// empty strings.
			pzmap.put("dwsbh", StringUtils.trimToEmpty(CurrentUser.getDwsbdjxx()==null?"":CurrentUser.getDwsbdjxx().getDwsbh()));
			pzmap.put("sbgljgdm", StringUtils.trimToEmpty(CurrentUser.getDwsbdjxx()==null?"":CurrentUser.getDwsbdjxx().getSbgljgDm()));
			// The request XML is built from the whole map, so every entry must be in place before
			// this call.
			String reqxml = impl.getDefaultRequestXML(pzmap);
			impl.setRequestXml(reqxml);

			//判断pdf接口调用是否成功
			flag = impl.processRequest();
			if(!flag){
				if(vo.getGnbm().equals("SXA069000026")||vo.getGnbm().equals("SXA069000024")||vo.getGnbm().equals("SXA069000025")){
						if(CurrentUser.getErrorMsg().contains("业务超时或接口调用失败")){
							box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "业务超时或接口调用失败，请检查提交的数据是否正确或稍候再试!");
						}
						if(CurrentUser.getErrorMsg().contains("业务异常，无数据，异常码")){
							box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "业务异常，请检查提交的数据是否正确或稍候再试!");
						}
				}else{
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", CurrentUser.getErrorMsg());
				}
				return box;
			}
			// The reply is read as XML with a returntype element containing body and
			// returnmessage.
			String result = impl.getResult();
			Document doc = DocumentHelper.parseText(result);
			// An empty body means no voucher was recorded, and the reply is treated purely as
			// social-insurance output.
			Element body =doc.getRootElement().element("returntype").element("body");
			String sbfxml = "";

			//社保费相关操作
			if(body!=null&&StringUtils.isBlank(body.getStringValue())){
				//直接显示
				sbfxml = doc.getRootElement().element("returntype").elementText("returnmessage");
				// Each special code gets its own result handler; for any other code with an empty
				// body nothing more happens and box stays null.
				if(vo.getGnbm().equals("SXA069000024")){
					return sbfzydjProcess(sbfxml);
				}else if(vo.getGnbm().equals("SXA069000025")){
					return sbfjydjProcess(sbfxml);
				}else if(vo.getGnbm().equals("SXA069000026")){
					//直接显示
					return sbfjfgztzProcess(sbfxml);
				}
			}else if(body!=null&&StringUtils.isNotBlank(body.getStringValue())){
				// A non-empty body carries the server's filing serial, send time and voucher
				// number, which drive the local records below.
				String sssqlsh = body.elementText("sssqlsh");
				String sjfssj = body.elementText("sjfssj");
				String pzxh = body.elementText("pzxh");
				//保存sbzt和sbzssbsj

				SbztVO sbzt = new SbztVO();
				sbzt.setSssqlsh(sssqlsh);
				sbzt.setDjxh(djxhString);
				sbzt.setSssxbm(vo.getGnbm());
				sbzt.setNsrsbh(CurrentUser.get_Nsrsbh());
				sbzt.setNsrmc(CurrentUser.get_Nsrmc());
				sbzt.setNsqj(pzmap.get("nsqj"));
				sbzt.setSssqq(DateUtil.toDate(vo.getSfssrqq()));
				sbzt.setSssqz(DateUtil.toDate(vo.getSfssrqz()));
				sbzt.setSbrq(vo.getSbrq());
				sbzt.setSbztdm("00");
				sbzt.setYwfldm("A06");
				sbzt.setBqynse(new BigDecimal(vo.getSbje()==null?"0":vo.getSbje()));
				sbzt.setZfbz("0");
				// Only an all-digit filing serial is stored as zgsbxh; any other value leaves that
				// field unset.
				if(vo.getSblsh().matches("\\d+")){
					sbzt.setZgsbxh(vo.getSblsh());
				}
				sbzt.setSwjgdm(vo.getGljgdm());
				sbzt.setQdbm("55");
				sbzt.setNsqxdm("20");
				sbzt.setSbqxdm("20");
				sbzt.setJkqxdm("20");
				sbzt.setXzqhszdm(CurrentUser.get_Xzqhdm());
				List<SbztVO> sbzts = new ArrayList<SbztVO>();
				sbzts.add(sbzt);

				// A failed status save stops processing before the PDF is copied or the submission
				// record is written.
				boolean savesbzt = SpringBeanManager.sfzhService.saveOrUpdateSbztData(sbzts);
				if(!savesbzt){
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "保存凭证失败,请重试或联系客服人员!");
					return box;
				}


				List<Map<String, String>> resList = new ArrayList<Map<String, String>>();
				// Vouchers are archived per registration number, for example
				// DZBDPZ_DIR/<djxh>/<pzxh>.pdf, and the folder is created on first use.
				String path = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+djxhString;
				boolean fstate=FileUtil.getState(path);
				if(!fstate){
					FileUtil.createFolder(path);
				}
				path = path +EtpConst.FILE_SEP +pzxh+".pdf";
				FileUtil.copyFile(temp_path, path);


				// itemMap becomes the single submission record pointing at the local copy (pzwj)
				// and the server path (jdlj).
				Map<String, String> itemMap = new HashMap<String, String>();
				itemMap.put("sssqlsh", sssqlsh);
				itemMap.put("zfbz", "0");
				itemMap.put("pzxh", pzxh);
				itemMap.put("sqztdm", "00");
				itemMap.put("sjfssj", sjfssj);
				itemMap.put("sjlx_dm", "03");
				itemMap.put("qdbm", "55");
				itemMap.put("dzbzdszl_dm", vo.getBdbm());

				// The empty pzbbh put here is overwritten by the trimmed voucher value further
				// down.
				itemMap.put("pzbbh", "");
				itemMap.put("ry_dm","");//人员代码
				itemMap.put("ryjs_lx","");
				itemMap.put("pzwj", StringUtils.trimToEmpty(path));
				itemMap.put("jdlj", StringUtils.trimToEmpty(body.elementText("pzwj")));
				itemMap.put("djxh", djxhString);
				itemMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
				itemMap.put("uuid", UUIDUtil.getUUID());
				// The timestamp uses the server date with millisecond precision rather than the
				// local clock.
				itemMap.put("tb_sj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(CurrentUser.get_ServerDate()));
				itemMap.put("jc_bz", "2");//凭证标识
				itemMap.put("pzbbh", StringUtils.trimToEmpty(vo.getPzbbh()));

				resList.add(itemMap);
				// The result of this save is not checked, so the flow continues whether or not it
				// succeeded.
				SpringBeanManager.sfzhService.saveOrUpdateSbzsSbsj(resList);
				//社保费相关操作

				//凭证保存成功后根据不同情况处理。

				if(vo.getGnbm().equals("SXA069000024")){
					// The special codes still go to their handlers after the voucher is archived,
					// using the same returnmessage text as the empty-body path.
					sbfxml = doc.getRootElement().element("returntype").elementText("returnmessage");
					return sbfzydjProcess(sbfxml);
				}else if(vo.getGnbm().equals("SXA069000025")){
					sbfxml = doc.getRootElement().element("returntype").elementText("returnmessage");
					return sbfjydjProcess(sbfxml);
				}else if(vo.getGnbm().equals("SXA069000026")){
					sbfxml = doc.getRootElement().element("returntype").elementText("returnmessage");
					return sbfjfgztzProcess(sbfxml);
				}

				// Every other function code ends on the completion page and returns a null box.
				showThirdPane();

			}

		} catch (FileNotFoundException e) {
			// Each caught exception yields a box with the exception text as detail; any other
			// exception type propagates to the caller.
			box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "保存凭证失败,请重试或联系客服人员!");
			box.setDetailMess(e+"");
		} catch (AxisFault e) {
			box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "保存凭证失败,请检查网络或联系客服人员!");
			box.setDetailMess(e+"");
		} catch (DocumentException e) {
			box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "保存凭证失败,请重试或联系客服人员!");
			box.setDetailMess(e+"");
		}

		return box;
	}

	/**
	 * Switches the frame's card layout to the second pane and fills its info label with an HTML
	 * notice, then marks step 3 in the flow bar.
	 */
	private void showThirdPane() {
		CardLayout cardLayout= pane.getBcpzframe().getCardLayout();
		cardLayout.show(pane.getBcpzframe().getCenterPane(),
				pane.getBcpzframe().getSecondPane().getName());
		// The tax-authority line is added only when gljg is not blank, so an empty value leaves
		// the right-aligned block empty.
		String gljg = pane.getBcpzframe().getVo().getGljg();
		String info = "<html><div style='height:100px'></div>"
			+"<br>"
			+"<div>"
			+"<span style='font-family:黑体;font-size:14;font-weight:bold;'>"
			+CurrentUser.get_Nsrmc()+"（"+CurrentUser.getNsrbm()+"）：</span>"
			+"</div>"
			+"<br/>"
			+"<div style='width:500px;'>"
			+"<span style='font-family:宋体;font-size:14;font-weight:normal;'>&nbsp;&nbsp;&nbsp;"
			+"通知内容：您已成功补充凭证，凭证序号为"+pane.getBcpzframe().getVo().getSblsh()+"，感谢您使用电子办税服务厅。"
			+"</span></div>"
			+"<br/>"
		    +"<div style='text-align:right;font-family:黑体;font-size:14;font-weight:bold;'>"
		    +(StringUtils.isNotBlank(gljg)?"税务机关："+gljg:"")
		    +"</div></html>";
		pane.getBcpzframe().getSecondPane().getInfoPane().setText(info);
		pane.getBcpzframe().getFlowpane().setFlowStep(3);
	}

	/**
	 * 城镇职工增员社会保险处理
	 * @param sbfxml
	 */
	private JCMessageBox sbfzydjProcess(String sbfxml){
		// Returns a box only for failures; on the success paths the dialogs are opened here and
		// null is returned.
		JCMessageBox box = null;
		// Sbfsb.sbfZydjProcess turns the returned XML into a map with exCode, exMsg, volist and
		// errnum.
		Map<String, Object> result = Sbfsb.sbfZydjProcess(sbfxml);

		// String.valueOf turns a missing exCode into "null", which is handled as a failure like
		// any non-zero code.
		if(!String.valueOf(result.get("exCode")).equals("0")){//失败
			if(StringUtils.isNotBlank(StringUtils.trimToEmpty(String.valueOf(result.get("exMsg"))))){
				String exmsg = StringUtils.trimToEmpty(String.valueOf(result.get("exMsg")));
				if(exmsg.contains("没有配置个人可参保险种")){
					exmsg="没有配置个人可参保险种,请联系专管员修改个人可参保险种或上门办理!";
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提醒", exmsg);
				}else{
					box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "错误", exmsg);
				}
			}else{
				box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "错误", "网络繁忙!请检查网络或稍后重试!");
			}
		}else{
			// The registration window is built before the checks so both the failure and success
			// paths show it in place of this frame.
			SbfzydjFrame zyframe = new SbfzydjFrame(EtpApp.etpApp.getMainFrame(),
					null,CurrentUser.getZydjList(),pane.getBcpzframe());
			// Casting the map entry assumes volist holds ZyRequestVo items.
			List<ZyRequestVo> volist = (List<ZyRequestVo>) result.get("volist");
			zyframe.getZydjpane().updateData(volist);
			// A missing errnum becomes "null", which counts as failed people when the list is
			// non-empty.
			String errnum = String.valueOf(result.get("errnum"));

				zyframe.getZydjpane().getTable().setPageData(volist);
			// Any rejected person marks the whole registration as failed: the label shows the
			// count, the error box is opened here, and the user is moved to the registration
			// window to correct rows.
			if(volist!=null&&volist.size()>0&&!errnum.equals("0")){
				zyframe.getZydjpane().getMsgLabel().setText("    本次增员操作不成功!    "+errnum+" 人校验不通过!");
				zyframe.getZydjpane().getMsgLabel().setForeground(Color.red);
				zyframe.getZydjpane().getMsgLabel().setVisible(true);

				box =JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "错误", "本次增员操作不成功!"+errnum+"人校验不通过.<BR>请查看错误数据最后一列的校验说明!<BR>请按照校验说明修改数据后重新提交数据!");
				box.open();
				box = null;
				pane.getBcpzframe().setVisible(false);


				zyframe.setVisible(true);
			}else{
				//查询个人缴费基数，查询成功则显示缴费基数


				Map<String, Object> map = Sbfsb.getFindGrjfjsBf(volist);
				// The contribution-base lookup result is copied element by element into cloneList,
				// which drives both the table and the success counts.
				List<ZyRequestVo> list = (List<ZyRequestVo>) map.get("list");
				List<ZyRequestVo> cloneList = new ArrayList<ZyRequestVo>();
				if(list!=null&&list.size()>0){
					for(ZyRequestVo zv:list){
						cloneList.add(zv);
					}
				}
				//缴费基数查询成功
				if(String.valueOf(map.get("exCode")).equals("0")){
					// Column 7 is fixed at 80 pixels on both the table and header models before
					// the list is reloaded, so the table must have at least eight columns.
					TableColumn tc = zyframe.getZydjpane().getTable().getTable().getColumnModel().getColumn(7);
					tc.setMaxWidth(80);
					tc.setMinWidth(80);
					tc.setPreferredWidth(80);
					tc.setWidth(80);
					zyframe.getZydjpane().getTable().getTable().getTableHeader().getColumnModel().getColumn(7).setMaxWidth(80);
					zyframe.getZydjpane().getTable().getTable().getTableHeader().getColumnModel().getColumn(7).setMinWidth(80);
					zyframe.getZydjpane().getTable().setPageData(cloneList);
					zyframe.getZydjpane().getTable().updateTableByManipule();
				}
				// rqq is the current server month as a yyyyMM integer, for example a server date
				// in March of some year gives that year followed by 03, and it is passed as both
				// range ends.
				Calendar ca = Calendar.getInstance();
				ca.setTime(CurrentUser.get_ServerDate());
				ca.set(Calendar.DATE, 1);
				int rqq=Integer.parseInt(DateUtil.format(ca.getTime(), "yyyyMM"));
				// A unit without social-insurance registration data makes getDwsbdjxx null here.
				int sbcs = Sbfsb.querySbsbcs(CurrentUser.getNsrbm(),CurrentUser.getDwsbdjxx().getDwsbh(),rqq,rqq);

				String succMsg ="";
				if(cloneList!=null&&cloneList.size()>0){
					succMsg = "增员成功!本次增员操作成功"+cloneList.size()+"人,不成功 0 人!";
				}else{
					succMsg = "增员成功!";
				}
				// dysx becomes true if any registered person has sxnyDm "0"; the extra notice is
				// appended only when that holds and querySbsbcs reports at least one filing.
				boolean dysx =false;
				for(ZyRequestVo vo :cloneList){
					if(vo.getSxnyDm().equals("0")){
						dysx =true;
						break;
					}
				}
				if(sbcs>0&&dysx){
					succMsg+="<BR>本次增员存在当月核定生效的人员，请在本月内为其申报当月的社保费，过期需到税务前台办理。";
				}
				box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "成功", succMsg);
				box.open();
				box = null;
				// After success the editing buttons are disabled and the submit button is turned
				// into a close button with command ETP_SBFZY_GB.
				zyframe.getZydjpane().getXzBut().setEnabled(false);
				zyframe.getZydjpane().getTjBut().setEnabled(false);
				zyframe.getZydjpane().getScBut().setEnabled(false);
				zyframe.getZydjpane().getXgBut().setEnabled(false);
				zyframe.getZydjpane().getDrBut().setEnabled(false);
				zyframe.getZydjpane().getTjbcBut().setText("关闭");
				zyframe.getZydjpane().getTjbcBut().setActionCommand("ETP_SBFZY_GB");

				// The label shows the same message with the <BR> tags removed, since the label is
				// plain text.
				zyframe.getZydjpane().getMsgLabel().setText("    "+succMsg.replaceAll("<BR>", ""));
				zyframe.getZydjpane().getMsgLabel().setForeground(Color.red);
				zyframe.getZydjpane().getMsgLabel().setVisible(true);
				pane.getBcpzframe().setVisible(false);
				zyframe.setVisible(true);
			}
		}

		return box;
	}


	/**
	 * 减员登记处理
	 * @param sbfxml
	 */
	private JCMessageBox sbfjydjProcess(String sbfxml){
		// Like sbfzydjProcess, this returns null once it has opened its own dialogs.
		JCMessageBox box = null;
		try {
			//解析xml

			Document doc = DocumentHelper.parseText(sbfxml);
			Element root = doc.getRootElement();
			// A non-zero exCode with a blank exMsg does not stop processing; the list below is
			// still read.
			String exCode = root.elementText("exCode");
			if(!exCode.equals("0")){
				String exMsg = root.elementText("exMsg");
				if(StringUtils.isNotBlank(exMsg)){
					box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "减员登记", exMsg);
					box.open();
					box = null;
					return null;
				}
			}

			// Without a wbZjyVOList element nothing is shown and null is returned.
			Element wbZjyVOListEl = root.element("wbZjyVOList");

			if(wbZjyVOListEl!=null){

				@SuppressWarnings("unchecked")
				List<Element> vos = wbZjyVOListEl.elements("WbZjyVO");
				List<ZyRequestVo> rtnlist = new ArrayList<ZyRequestVo>();
				String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
				// sfzmlbMap turns identity document type codes into display names for this
				// social-insurance authority.
				Map<String, String> sfzmlbMap = new HashMap<String, String>();

				List<SbfDmVO> zmlbs = SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
				for(SbfDmVO vo:zmlbs){
					// Codes of the form prefix@@code apply only when the authority code starts
					// with prefix; plain codes apply everywhere, and a later entry with the same
					// key replaces the earlier one.
					if(vo.getDm().trim().contains("@@")){
						String [] ar= vo.getDm().trim().split("@@");
						if(sbgljgdm.startsWith(ar[0])){
							sfzmlbMap.put(ar[1], vo.getMc_j().trim());
						}
					}else{
						sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
					}
				}
				// Row ids are numbered from 1 in reply order.
				int i=1;
				for(Element el:vos){
					ZyRequestVo vo = new ZyRequestVo();
					vo.setId(i+"");
					i++;
					vo.setBgyyDm(StringUtils.trimToEmpty(el.elementTextTrim("bgyyDm")));
					// Display values follow "code|name"; a code missing from the lookup map shows
					// as "code|null".
					vo.setBgyymc(vo.getBgyyDm()+"|"+(String) CurrentUser.getSbf_bgyyMap().get(vo.getBgyyDm()));

					vo.setGrbdlxDm(StringUtils.trimToEmpty(el.elementTextTrim("grbdlxDm")));
					vo.setNsrbm(StringUtils.trimToEmpty(el.elementTextTrim("nsrbm")));
					vo.setDwsbh(StringUtils.trimToEmpty(el.elementTextTrim("dwsbh")));
					vo.setSbgljgDm(StringUtils.trimToEmpty(el.elementTextTrim("sbgljgDm")));
					vo.setXbDm(StringUtils.trimToEmpty(el.elementTextTrim("xbDm")));
					// Any sex code other than "0" is shown as female, including an empty one.
					vo.setXbmc(vo.getXbDm().equals("0")?"0|男":"1|女");

					vo.setRyztDm(StringUtils.trimToEmpty(el.elementTextTrim("ryztDm")));
					vo.setRyztmc(vo.getRyztDm()+"|"+(String) CurrentUser.getSbf_ryztMap().get(vo.getRyztDm()));
					vo.setRylbDm(StringUtils.trimToEmpty(el.elementTextTrim("rylbDm")));
					vo.setRylbmc(vo.getRylbDm()+"|"+(String) CurrentUser.getSbf_rylbMap().get(vo.getRylbDm()));
					vo.setYgxsDm(StringUtils.trimToEmpty(el.elementTextTrim("ygxsDm")));
					vo.setYgxsmc(vo.getYgxsDm()+"|"+(String) CurrentUser.getSbf_ygxsMap().get(vo.getYgxsDm()));
					vo.setHjlxDm(StringUtils.trimToEmpty(el.elementTextTrim("hjlxDm")));
					vo.setHjlxmc(vo.getHjlxDm()+"|"+(String) CurrentUser.getSbf_hjlbMap().get(vo.getHjlxDm()));

					vo.setSxnyDm(StringUtils.trimToEmpty(el.elementTextTrim("sxnyDm")));
					vo.setJfdwnbm(StringUtils.trimToEmpty(el.elementTextTrim("jfdwnbm")));
					vo.setGrsbh(StringUtils.trimToEmpty(el.elementTextTrim("grsbh")));
					vo.setXm(StringUtils.trimToEmpty(el.elementTextTrim("xm")));


					vo.setSfzmlbDm(StringUtils.trimToEmpty(el.elementTextTrim("sfzmlbDm")));
					vo.setSfzmlbmc(vo.getSfzmlbDm()+"|"+sfzmlbMap.get(vo.getSfzmlbDm()));

					vo.setSfzmhm(StringUtils.trimToEmpty(el.elementTextTrim("sfzmhm")));

					vo.setJyBj(StringUtils.trimToEmpty(el.elementTextTrim("jyBj")));
					vo.setJySm(StringUtils.trimToEmpty(el.elementTextTrim("jySm")));

					vo.setSwgljgDm(StringUtils.trimToEmpty(el.elementTextTrim("swgljgDm")));
					vo.setNsgrnbm(StringUtils.trimToEmpty(el.elementTextTrim("nsgrnbm")));
					vo.setLsgxDm(StringUtils.trimToEmpty(el.elementTextTrim("lsgxDm")));
					vo.setJfdwlxDm(StringUtils.trimToEmpty(el.elementTextTrim("jfdwlxDm")));
					vo.setTsxx(StringUtils.trimToEmpty(el.elementTextTrim("tsxx")));

					rtnlist.add(vo);
				}
				// jyBj "1" counts as passed and every other value as failed; for example 5 rows
				// with 4 passes give 4 and 1, and the failure note is appended.
				if(rtnlist!=null&&!rtnlist.isEmpty()){
					int succ=0;
					int err=0;
					for(ZyRequestVo vo: rtnlist){
						if(vo.getJyBj().equals("1"))
						{
							succ++;
						} else {
							err++;
						}
					}
					String boxMsg = "本次减员总共操作"+rtnlist.size()+"人,校验成功"+succ+"人，校验不成功"+err+"人!";
					if(err>0){
						boxMsg += "<BR>由于存在校验不成功数据,本次减员失败!请按照最后一列校验提示修改数据后重试!";
					}else{
						boxMsg +="<BR>本次减员成功!";
					}
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "减员登记", boxMsg);
					box.open();
					box = null;
					// The result window is opened with the full list whether or not any row
					// failed.
					new SbfJydjResultFrame(EtpApp.etpApp.getMainFrame(), rtnlist, pane.getBcpzframe()).setVisible(true);


					pane.getBcpzframe().setVisible(false);
				}

			}
		} catch (DocumentException e1) {
			// A parse error only prints the stack trace and returns null, so the user sees no
			// message.
			e1.printStackTrace();
		}


		return box;
	}

	/**
	 * 缴费工资调整处理
	 * @param sbfxml
	 * @return
	 */
	private JCMessageBox sbfjfgztzProcess(String sbfxml){
		// Returns a box to show, or null after opening its own dialogs; a blank reply yields a
		// failure box at once.
		JCMessageBox box = null;
		try {
			if(StringUtils.isBlank(sbfxml)){
				box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "缴费工资调整", "缴费工资调整失败，请检查网络或稍后重试!");
				return box;
			}
			Document doc = DocumentHelper.parseText(sbfxml);
			Element root = doc.getRootElement();
			String exCode = root.elementText("exCode");
			String exMsg = root.elementText("exMsg");
			// A non-zero exCode with a blank exMsg falls through to the list handling.
			if(!exCode.equals("0")){
				if(StringUtils.isNotBlank(exMsg)){
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "缴费工资调整", "缴费工资调整失败，错误代码"+exCode+"<br>"+exMsg);
					return box;
				}
			}

			Element jfgztzStrEle = root.element("jfgztzStr");
			if(jfgztzStrEle!=null){
				//记录之间以分号分隔，字段之间以逗号分隔，第二个字段为个人社保号
				String jfgztzStr =jfgztzStrEle.getText();
				// For example "r1,A;r2,B" gives two records with grsbh A and B; every record needs
				// at least two comma fields since index 1 is read.
				String [] tzs = jfgztzStr.split(";");
				List<ZyRequestVo> rtnlist = new ArrayList<ZyRequestVo>();
				Date[] ssq = new Date[2];
				// Every record gets the same period, computed by Toolkit.genSSSQ from the server
				// date with code "20" and formatted as yyyyMMdd.
				ssq = Toolkit.genSSSQ("20",CurrentUser.get_ServerDate());
				String ssqQ = DateUtil.format(ssq[0], "yyyyMMdd");
				String ssqZ = DateUtil.format(ssq[1], "yyyyMMdd");
				for(String el:tzs){
					String[] jfgzDgAry = el.split(",");
					ZyRequestVo vo = new ZyRequestVo();
					vo.setNsrbm(StringUtils.trimToEmpty(CurrentUser.getNsrbm()));
					vo.setDwsbh(StringUtils.trimToEmpty(CurrentUser.getDwsbdjxx().getDwsbh()));
					vo.setSbgljgDm(StringUtils.trimToEmpty(CurrentUser.getDwsbdjxx().getSbgljgDm()));
					vo.setGrsbh(StringUtils.trimToEmpty(jfgzDgAry[1]));
					vo.setSsqq(ssqQ);
					vo.setSsqz(ssqZ);
					rtnlist.add(vo);
				}
				// The contribution bases are looked up for all adjusted people in one call.
				Map<String, Object> jfjsmap =Sbfsb.getFindGrjfjsBf(rtnlist);
				String exCode2 = String.valueOf(jfjsmap.get("exCode"));
				if(exCode2.equals("0")){
					@SuppressWarnings("unchecked")
					List<ZyRequestVo> list2 =(List<ZyRequestVo>) jfjsmap.get("list");
					// list3 keeps only the cached registration entries whose grsbh appears in the
					// lookup, after copying the new xzlxc and jfjsc onto them.
					List<ZyRequestVo> list3 =new ArrayList<ZyRequestVo>();
					//替换成功查询
					for(ZyRequestVo vo:CurrentUser.getZydjList()){
						// Entries are matched on grsbh and the first match wins.
						boolean contains =false;
						for(ZyRequestVo tvo:list2){
							if(vo.getGrsbh().equals(tvo.getGrsbh())){
								vo.setXzlxc(tvo.getXzlxc());
								vo.setJfjsc(tvo.getJfjsc());
								contains =true;
								break;
							}
						}
						if(contains)list3.add(vo);
					}
					// Matched rows are renumbered from 1 so the result table has consecutive ids.
					if(!list3.isEmpty()){
						for(int i=0;i<list3.size();i++){
							list3.get(i).setId((i + 1)+"");
						}
					}
					// The success count comes from the lookup list size, not from list3.
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "缴费工资调整", "缴费工资调整成功"+list2.size()+"人,失败 0 人!");
					box.open();
					box = null;
					new SbfJfgztzResultFrame(EtpApp.etpApp.getMainFrame(), list3, pane.getBcpzframe()).setVisible(true);
					//关闭页面
					pane.getBcpzframe().setVisible(false);
				}else{
					//查询工资失败。
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "缴费工资调整", "缴费工资调整失败!"+String.valueOf(jfjsmap.get("exMsg")));
					// The failure box is opened here and also returned.
					box.open();
				}

			}
		} catch (DocumentException e1) {
			// A malformed reply only prints the stack trace; box may still be null.
			e1.printStackTrace();
		}
		// box is null after the success path because that path opened its dialog itself.
		return box;
	}

}
