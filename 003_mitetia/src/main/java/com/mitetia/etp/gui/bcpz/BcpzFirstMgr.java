/*
 * Drives one voucher pane's buttons: signing a temp PDF with the plugged-in CA key, refreshing the
 * seal, printing, submitting and closing. The isSign flag links signing and submitting: a CA user
 * can submit only after a signature succeeds, and the signed file written by the sign step is the
 * one tjProcess reads. Submission runs through a LoadingWorker and sends a request map to a web
 * service. On success it records the filing status locally, copies the PDF into a folder per djxh,
 * then shows the result card or passes the returned message to one of three follow-up handlers
 * chosen by the gnbm code. Each follow-up handler parses service XML, may call more services, and
 * opens its own result frame.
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
import com.mitetia.etp.gui.sb.sbf.bean.SbfZjyxxVo;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.sb.sbf.jyjfgztz.SbfJfgztzResultFrame;
import com.mitetia.etp.gui.sb.sbf.jyjfgztz.SbfJydjResultFrame;
import com.mitetia.etp.gui.sb.sbf.jyjfgztz.SbfJydrUtil;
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
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

/**
 * Receives every button command of one BcpzFirstPane, so a single instance carries the sign state
 * across clicks on that pane.
 */
public class BcpzFirstMgr implements ActionListener {
	private BcpzFirstPane pane;
	/**
	 * True once PdfXfaCreateSignatureUseNetCAInClient reports success; after that, signing again
	 * only shows a notice. Submit by a CA user is refused while it is false. Nothing in this class
	 * sets it back to false.
	 */
	private boolean isSign;

	public BcpzFirstMgr(BcpzFirstPane ft) {
		this.pane = ft;
		isSign = false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatch is by exact action command string; a command matching none of the branches does
		// nothing.
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_BUT_QZ")) {
			// The notice reuses the sign button's current text, which gxyzProcess may have
			// changed, so the wording follows the button.
			if (isSign) {
				JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "凭证已" + pane.getQzBut().getText() + ",您可以直接提交！")
						.open();
				return;
			}
			// Signing goes ahead only when the key status test passes; when it fails, control
			// falls through to the "check the CA is connected" error at the end of this branch.
			if (NetCApkiHelper.testUKeyStatusFunction()) {
				// The thumbprint of the effective certificate is matched against the zsglxh of
				// each CA user record held by the app; the first match ends the loop.
				String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
				boolean flag = false;
				for (NsrzhYhxx tmp : pane.getBcpzframe().getEtpApp().getCaYhxxs()) {
					if (keymy.equals(tmp.getZsglxh())) {
						flag = true;
						break;
					}
				}
				// 是否是代理人登录
				if (!flag && EtpApp.agent == null && 1 != CurrentUser.getCa_gdsbz()) {
					// A thumbprint that matches no record is accepted when EtpApp.agent is set or
					// getCa_gdsbz() is 1; only when neither holds is the user stopped here.
					JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", "您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！")
							.open();
					return;
				}
				// tjProcess reads these same two file names, so renaming either one here means
				// renaming it there too.
				String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
				String pdfsign = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.pdf";
				PdfXfaFormAccess p = new PdfXfaFormAccess(pdf, pdfsign);
				// flag is reused to hold the signing result; the signature goes into the field
				// named SignatureField1[0] of the unsigned PDF, and the output is written to the
				// signed path.
				flag = p.PdfXfaCreateSignatureUseNetCAInClient("SignatureField1[0]", "");
				if (flag) {
					isSign = true;
					// The preview switches to the signed file, so the user sees the PDF that will
					// be uploaded.
					pane.getCenterPane().setPdfFile(pdfsign);
					return;
				} else {
					JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", pane.getQzBut().getText() + "失败，使用一键检测查看CA驱动是否正常！")
							.open();
					return;
				}
			}
			JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", pane.getQzBut().getText() + "失败，请检查CA是否连接！").open();
		} else if (cmd.equals("SB_BUT_GXYZ")) {
			// The worker is given this object and the method name as a string, so the name must
			// stay in step with gxyzProcess below.
			LoadingWorker loading = new LoadingWorker(pane.getBcpzframe(), this, "gxyzProcess");
			loading.setProcessInfo("正在更新印章，请稍后...");
			loading.execute();
		} else if (cmd.equals("SB_BUT_DY")) {
			pane.getCenterPane().print();
		} else if (cmd.equals("SB_BUT_TJ")) {
			// A CA user is one whose get_CAUser() trims to "1"; such a user may not submit before
			// signing. Other users skip both this check and the key check below.
			if (CurrentUser.get_CAUser().trim().equals("1") && !isSign) {
				String qzcz = pane.getQzBut().getText();
				JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", "凭证未" + qzcz + "，请您" + qzcz + "后重试！")
						.open();
				return;
			} else {
				if (CurrentUser.get_CAUser().trim().equals("1")) {
					// The same certificate-versus-login check as in the sign branch is repeated,
					// because the key may have been swapped between signing and submitting.
					String keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
					boolean flag = false;
					for (NsrzhYhxx tmp : pane.getBcpzframe().getEtpApp().getCaYhxxs()) {
						if (keymy.equals(tmp.getZsglxh())) {
							flag = true;
							break;
						}
					}
					// 是否是代理人登录
					if (!flag && EtpApp.agent == null && 1 != CurrentUser.getCa_gdsbz()) {
						JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", "您当前已插入的CA非当前登录的企业CA，请更换当前登录的企业 CA后重试！")
								.open();
						return;
					}
				}
				int i = JCMessageBox.createQuestionMessageBox(pane.getBcpzframe(), "提示", "您确认要提交吗？").open();
				// Submission starts only when the question box returns 4; any other return value
				// leaves the pane as it is.
				if (i == 4) {
					LoadingWorker tj = new LoadingWorker(pane.getBcpzframe(), this, "tjProcess");
					tj.execute();
				}
			}
		} else if (cmd.equals("SB_BUT_GB")) {
			// Closing goes through the frame's own dispose method rather than hiding this pane.
			pane.getBcpzframe().disposeBcpzframe();
		}
	}

	/**
	 * Runs inside a LoadingWorker and builds the result box without opening it. A result of 0
	 * resets the sign button text and reports success, 1 means the seal is already current, and
	 * any other value reports failure.
	 */
	public JCMessageBox gxyzProcess() {
		JCMessageBox box = null;
		int flag = NetCApkiHelper.updateSeal();
		if (flag == 0) {
			pane.getQzBut().setText("签章");
			box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "更新印章成功!");
		} else if (flag == 1) {
			box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", "印章已是最新，无需更新!");
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "提示", "印章更新失败!");
		}
		return box;
	}

	/**
	 * Submits the voucher and returns a box for the caller to show, or null when a follow-up
	 * handler has already shown its own box or when no message applies. Steps: choose the PDF,
	 * fill the request map, call ssbBcpz, then on a non-blank body save status, copy the file and
	 * pick the next screen by gnbm.
	 */
	public JCMessageBox tjProcess() {
		JCMessageBox box = null;
		String temp_path = "";
		// CA users upload the signed file and everyone else uploads the unsigned one, matching the
		// names used in the sign branch.
		if (CurrentUser.get_CAUser().trim().equals("1")) {
			temp_path = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.pdf";
		} else {
			temp_path = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
		}


		String pdfxml = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.xml";
		BcpzVO vo = pane.getBcpzframe().getVo();
		Map<String, String> pzmap = new HashMap<String, String>();
		String content = null;
		PubWebServiceImpl impl;
		String result;
		boolean flag = false;
		try {
			String djxhString = "";
			// The voucher's own djxh is preferred; CurrentUser.get_DsdjXh() is used only when it
			// is null. The same value keys the status record and the storage folder.
			if (vo.getDjxh() != null) {
				djxhString = vo.getDjxh();
			} else {
				djxhString = CurrentUser.get_DsdjXh();
			}
			// The whole PDF is sent inline as a Base64 string under "content".
			content = Base64Util.getFileBase64Str(new FileInputStream(temp_path));
			pzmap.put("content", content);
			// For the three codes SXA069000024, 025 and 026 no pdfxml entry is added; every other
			// code also uploads the SBYL.xml text.
			if (vo.getGnbm().equals("SXA069000026") || vo.getGnbm().equals("SXA069000024")
					|| vo.getGnbm().equals("SXA069000025")) {
			} else {
				pzmap.put("pdfxml", FileUtil.fileToString(pdfxml, null));
			}
			pzmap.put("djxh", djxhString);
			pzmap.put("sssqlsh", vo.getSssqlsh());
			pzmap.put("sssxdm", vo.getGnbm());
			pzmap.put("nsrsbh", CurrentUser.get_Nsrsbh());
			pzmap.put("nsrmc", CurrentUser.get_Nsrmc());
			pzmap.put("ssqq", vo.getSfssrqq());
			pzmap.put("ssqz", vo.getSfssrqz());
			if (vo.getGnbm().equals("SXA069000024") || vo.getGnbm().equals("SXA069000025")
					|| vo.getGnbm().equals("SXA069000026")) {
				// For the three special codes the period is the server date's month; otherwise it
				// is the month after sfssrqz. For example, a period ending in December yields
				// January of the next year as yyyyMM. Calendar clamps the day when the next month
				// is shorter, which does not affect the yyyyMM result.
				String nsqj = DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM");
				pzmap.put("nsqj", nsqj);
			} else {
				Calendar ca = Calendar.getInstance();
				ca.setTime(DateUtil.toDate(vo.getSfssrqz()));
				ca.add(Calendar.MONTH, 1);
				pzmap.put("nsqj", DateUtil.format(ca.getTime(), "yyyyMM"));
			}

			// A null amount is sent as "0"; the status record below applies the same default, so
			// both stay consistent.
			pzmap.put("bqynse", vo.getSbje() == null ? "0" : vo.getSbje());
			pzmap.put("zgsbxh", vo.getSblsh());
			pzmap.put("swjgdm", vo.getGljgdm());
			pzmap.put("sbrq", vo.getSbrq());
			pzmap.put("qdbm", "55");
			pzmap.put("pzbbh", StringUtils.trimToEmpty(vo.getPzbbh()));
			// The service timeout defaults to 180000 and is raised to 1200000 for code
			// SXA069000024 and to 600000 for SXA069000025.
			int timeout = 180000;
			if (vo.getGnbm().equals("SXA069000024")) {
				timeout = 1200000;
			} else if (vo.getGnbm().equals("SXA069000025")) {
				timeout = 600000;
			}

			impl = new PubWebServiceImpl("ssbBcpz", "SBZS", timeout);
			// Put after the service is created, but still before the request XML is built, so
			// these keys are included.
			pzmap.put("type", "2");
			pzmap.put("nsrbm", CurrentUser.getNsrbm());// 纳税人编码
			pzmap.put("bdbm", vo.getBdbm());// 应用表单编号
			pzmap.put("xzqhdm", CurrentUser.get_Xzqhdm());
			pzmap.put("buztype", StringUtils.trimToEmpty(vo.getBuzType()));
			pzmap.put("xmldata", StringUtils.trimToEmpty(vo.getXmlData()));
			// This second put under "nsrbm" replaces the earlier one, so the trimmed value, empty
			// for null, is what is sent.
			pzmap.put("nsrbm", StringUtils.trimToEmpty(CurrentUser.getNsrbm()));
			// When there is no Dwsbdjxx record, dwsbh and sbgljgdm are sent as empty strings
			// instead of failing.
			pzmap.put("dwsbh", StringUtils.trimToEmpty(CurrentUser.getDwsbdjxx() == null ? "" : CurrentUser
					.getDwsbdjxx().getDwsbh()));
			pzmap.put("sbgljgdm",
					StringUtils.trimToEmpty(CurrentUser.getDwsbdjxx() == null ? "" : CurrentUser.getDwsbdjxx()
							.getSbgljgDm()));
			String reqxml = impl.getDefaultRequestXML(pzmap);
			impl.setRequestXml(reqxml);
			// processRequest reports success as a boolean; the error text is then read from
			// CurrentUser.getErrorMsg().
			flag = impl.processRequest();
			if (!flag) {
				// Ordinary codes show the service error text as is. For the three special codes
				// only two known error texts are mapped to friendlier messages; any other error
				// leaves box null.
				if (!vo.getGnbm().equals("SXA069000024") && !vo.getGnbm().equals("SXA069000025")
						&& !vo.getGnbm().equals("SXA069000026")) {
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示",
							CurrentUser.getErrorMsg());
				} else {
					if (CurrentUser.getErrorMsg().contains("业务超时或接口调用失败")) {
						box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示",
								"业务超时或接口调用失败，请检查提交的数据是否正确或稍候再试!");
					}
					if (CurrentUser.getErrorMsg().contains("业务异常，无数据，异常码")) {
						box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示",
								"业务异常，请检查提交的数据是否正确或稍候再试!");
					}
				}
				return box;
			}
			result = impl.getResult();
			org.dom4j.Document doc = DocumentHelper.parseText(result);
			// The outcome is taken from the body element under returntype. A body present but
			// blank passes returnmessage to a special-code handler; a non-blank body is a
			// completed submission.
			org.dom4j.Element body = doc.getRootElement().element("returntype").element("body");
			String sbfxml = "";
			if (body != null && StringUtils.isBlank(body.getStringValue())) {
				sbfxml = doc.getRootElement().element("returntype").elementText("returnmessage");

				// For a code outside the three special ones, this blank-body branch builds no box,
				// so the method returns null.
				if (vo.getGnbm().equals("SXA069000024")) {
					return sbfzydjProcess(sbfxml);
				} else if (vo.getGnbm().equals("SXA069000025")) {
					return sbfjydjProcess(sbfxml);
				} else if (vo.getGnbm().equals("SXA069000026")) {
					return sbfjfgztzProcess(sbfxml);
				} else {
					// 回写凭证失败
				}
			} else if (body != null && StringUtils.isNotBlank(body.getStringValue())) {
				// sssqlsh, sjfssj and pzxh from the reply feed both the status record and the file
				// record below; pzxh also names the stored PDF.
				String sssqlsh = body.elementText("sssqlsh");
				String sjfssj = body.elementText("sjfssj");
				String pzxh = body.elementText("pzxh");

				// 提交成功后回写确认信息
				SbztVO sbzt = new SbztVO();
				// A single status row with state "00" is saved through sfzhService. Its nsqj is
				// read back from pzmap, so it matches what was sent.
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
				sbzt.setBqynse(new BigDecimal(vo.getSbje() == null ? "0" : vo.getSbje()));
				sbzt.setZfbz("0");
				// zgsbxh is set only when sblsh is all digits; otherwise the field is left unset.
				if (vo.getSblsh().matches("\\d+")) {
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
				// When the status save fails, the method stops before the file copy and the file
				// record.
				boolean savesbzt = SpringBeanManager.sfzhService.saveOrUpdateSbztData(sbzts);
				if (!savesbzt) {
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "保存凭证失败,请重试或联系客服人员!");
					return box;
				}
				// 保存完成后，存储文件到凭证存放目录
				List<Map<String, String>> resList = new ArrayList<Map<String, String>>();
				// Vouchers are kept under DZBDPZ_DIR in one folder per djxh, created on first use.
				String path = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + (djxhString);

				boolean fstate = FileUtil.getState(path);
				if (!fstate) {
					FileUtil.createFolder(path);
				}
				// The copy is named after the server's pzxh, so a repeated pzxh overwrites the
				// earlier file.
				path += (EtpConst.FILE_SEP + pzxh + ".pdf");
				FileUtil.copyFile(temp_path, path);
				Map<String, String> itemMap = new HashMap<String, String>();
				itemMap.put("sssqlsh", sssqlsh);
				itemMap.put("zfbz", "0");
				itemMap.put("pzxh", pzxh);
				itemMap.put("sqztdm", "00");
				itemMap.put("sjfssj", sjfssj);
				itemMap.put("sjlx_dm", "03");
				itemMap.put("qdbm", "55");
				itemMap.put("dzbzdszl_dm", vo.getBdbm());
				itemMap.put("pzbbh", "");
				itemMap.put("ry_dm", "");
				itemMap.put("ryjs_lx", "");
				// pzwj holds the local copy's path, while jdlj holds the pzwj text returned by the
				// server.
				itemMap.put("pzwj", StringUtils.trimToEmpty(path));
				itemMap.put("jdlj", StringUtils.trimToEmpty(body.elementText("pzwj")));
				itemMap.put("djxh", djxhString);
				itemMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
				itemMap.put("uuid", UUIDUtil.getUUID());
				// The timestamp comes from the server date, not the local clock, with millisecond
				// precision.
				itemMap.put("tb_sj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(CurrentUser
						.get_ServerDate()));
				itemMap.put("jc_bz", "2");
				// This second put replaces the empty pzbbh set above with the voucher's trimmed
				// value.
				itemMap.put("pzbbh", StringUtils.trimToEmpty(vo.getPzbbh()));
				resList.add(itemMap);

				SpringBeanManager.sfzhService.saveOrUpdateSbzsSbsj(resList);

				// The special codes reach their follow-up handlers here too, after the status and
				// file are saved; other codes switch to the result card.
				if (vo.getGnbm().equals("SXA069000024")) {
					sbfxml = doc.getRootElement().element("returntype").elementText("returnmessage");
					return sbfzydjProcess(sbfxml);
				} else if (vo.getGnbm().equals("SXA069000025")) {
					sbfxml = doc.getRootElement().element("returntype").elementText("returnmessage");
					return sbfjydjProcess(sbfxml);
				} else if (vo.getGnbm().equals("SXA069000026")) {
					sbfxml = doc.getRootElement().element("returntype").elementText("returnmessage");
					return sbfjfgztzProcess(sbfxml);
				} else {
					// 回写凭证成功
					showThirdPane();
				}
			}

		} catch (FileNotFoundException e) {
			// Every handled failure, whether the file cannot be opened, the service faults or the
			// reply fails to parse, yields an information box whose detail holds the exception
			// text.
			box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "保存凭证失败,请重试或联系客服人员!");
			box.setDetailMess(e + "");
		} catch (AxisFault e) {
			box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "保存凭证失败,请检查网络或联系客服人员!");
			box.setDetailMess(e + "");
		} catch (DocumentException e) {
			box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提示", "保存凭证失败,请重试或联系客服人员!");
			box.setDetailMess(e + "");
		}
		return box;
	}

	/**
	 * Despite the name, this shows the card named after getSecondPane(). It fills that pane with
	 * an HTML notice holding the taxpayer name, code and sblsh, and moves the flow bar to step 3.
	 * The tax office line is added only when gljg is not blank.
	 */
	private void showThirdPane() {
		CardLayout cardLayout = pane.getBcpzframe().getCardLayout();
		cardLayout.show(pane.getBcpzframe().getCenterPane(), pane.getBcpzframe().getSecondPane().getName());
		String gljg = pane.getBcpzframe().getVo().getGljg();
		String info = "<html><div style='height:100px'></div>"
				+ "<br><div><span style='font-family:黑体;font-size:14;font-weight:bold;'>" + CurrentUser.get_Nsrmc()
				+ "（" + CurrentUser.getNsrbm() + "）" + "：" + "</span></div><br/>"
				+ "<div style='width:500px;'><span style='font-family:宋体;font-size:14;font-weight:normal;'>"
				+ "&nbsp;&nbsp;&nbsp;" + "通知内容：您已成功补充凭证，凭证序号为" + pane.getBcpzframe().getVo().getSblsh()
				+ "，感谢您使用广东省电子税务局税(费)客户端。" + "</span></div><br/>"
				+ "<div style='text-align:right;font-family:黑体;font-size:14;font-weight:bold;'>"
				+ (StringUtils.isNotBlank(gljg) ? "税务机关：" + gljg : "") + "</div>"
				+ "</html>";
		pane.getBcpzframe().getSecondPane().getInfoPane().setText(info);
		pane.getBcpzframe().getFlowpane().setFlowStep(3);
	}

	/**
	 * Handles the returnmessage for code SXA069000024. It shows failures as a box, or opens
	 * SbfzydjFrame filled with the returned rows and hides this pane's frame. Boxes that it opens
	 * itself are set to null, so the method then returns null.
	 */
	private JCMessageBox sbfzydjProcess(String sbfxml) {
		JCMessageBox box = null;
		// 查询返回结果
		Map<String, Object> result = Sbfsb.sbfZydjProcess(sbfxml);
		// exCode is compared as text; a missing key becomes "null" and is treated as failure.
		if (!String.valueOf(result.get("exCode")).equals("0")) {
			if (StringUtils.isNotBlank(StringUtils.trimToEmpty(String.valueOf(result.get("exMsg"))))) {
				String exmsg = StringUtils.trimToEmpty(String.valueOf(result.get("exMsg")));
				// This one known service message is replaced by a fuller hint and shown as a
				// reminder instead of an error.
				if (exmsg.contains("没有配置个人可参保险种")) {
					exmsg = "没有配置个人可参保险种,请联系专管员修改个人可参保险种或上门办理!";
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "提醒", exmsg);
				} else {
					box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "错误", exmsg);
				}
			} else {
				box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "错误", "网络繁忙!请检查网络或稍后重试!");
			}
		} else {
			SbfzydjFrame zyframe = new SbfzydjFrame(EtpApp.etpApp.getMainFrame(), null,
					CurrentUser.getZydjList(), pane.getBcpzframe());
			List<ZyRequestVo> volist = (List<ZyRequestVo>) result.get("volist");
			zyframe.getZydjpane().updateData(volist);
			String errnum = String.valueOf(result.get("errnum"));
			zyframe.getZydjpane().getTable().setPageData(volist);

			// The batch counts as successful when there are no rows or errnum is "0"; only then
			// are the results confirmed with insertZyxx.
			if (volist == null || volist.size() <= 0 || errnum.equals("0")) {
				Map<String, Object> map = Sbfsb.getFindGrjfjsBf(volist);
				List<ZyRequestVo> list = (List<ZyRequestVo>) map.get("list");
				// cloneList is a shallow copy of the row references, so the ID-number upper-casing
				// done by insertZyxx also shows in the table rows.
				List<ZyRequestVo> cloneList = new ArrayList<ZyRequestVo>();
				if (list != null && list.size() > 0) {
					for (ZyRequestVo zv : list) {
						cloneList.add(zv);
					}
				}
				insertZyxx(list);

				if (String.valueOf(map.get("exCode")).equals("0")) {
					// Column 7 of the table and of its header is pinned to a width of 80 whenever
					// the lookup reports exCode "0".
					TableColumn tc = zyframe.getZydjpane().getTable().getTable().getColumnModel().getColumn(7);
					tc.setMaxWidth(80);
					tc.setMinWidth(80);
					tc.setPreferredWidth(80);
					tc.setWidth(80);
					zyframe.getZydjpane().getTable().getTable().getTableHeader().getColumnModel().getColumn(7)
							.setMaxWidth(80);
					zyframe.getZydjpane().getTable().getTable().getTableHeader().getColumnModel().getColumn(7)
							.setMinWidth(80);
					zyframe.getZydjpane().getTable().setPageData(cloneList);
					zyframe.getZydjpane().getTable().updateTableByManipule();
				}

				// The declaration count is queried for the server's current month only; that
				// month, as a yyyyMM int, is passed as both start and end.
				Calendar ca = Calendar.getInstance();
				ca.setTime(CurrentUser.get_ServerDate());
				ca.set(Calendar.DATE, 1);
				int rqq = Integer.parseInt(DateUtil.format(ca.getTime(), "yyyyMM"));
				int sbcs = Sbfsb.querySbsbcs(CurrentUser.getNsrbm(), CurrentUser.getDwsbdjxx().getDwsbh(), rqq, rqq);
				String succMsg = "";
				// With N confirmed rows the message reads "succeeded N, failed 0"; with none, only
				// the short success text is shown.
				if (cloneList != null && cloneList.size() > 0) {
					succMsg = "增员成功!" + "本次增员操作成功" + cloneList.size() + "人,不成功 0 人!";
				} else {
					succMsg = "增员成功!";
				}
				boolean dysx = false;
				// dysx is true when at least one row has sxnyDm "0"; together with a positive
				// declaration count, it adds the reminder about declaring for the current month.
				for (ZyRequestVo vo : cloneList) {
					if (vo.getSxnyDm().equals("0")) {
						dysx = true;
						break;
					}
				}
				if (sbcs > 0 && dysx) {
					succMsg += ("<BR>本次增员存在当月核定生效的人员，请在本月内为其申报当月的社保费，过期需到税务前台办理。");
				}
				// The box is opened here and then nulled, so tjProcess returns null and the
				// message is not handed back to be shown again.
				box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "成功", succMsg);
				// 提示用框
				box.open();
				box = null;
				// After success every edit button is disabled, and the submit button is relabelled
				// and rewired to the close command.
				zyframe.getZydjpane().getXzBut().setEnabled(false);
				zyframe.getZydjpane().getTjBut().setEnabled(false);
				zyframe.getZydjpane().getScBut().setEnabled(false);
				zyframe.getZydjpane().getXgBut().setEnabled(false);
				zyframe.getZydjpane().getDrBut().setEnabled(false);
				zyframe.getZydjpane().getTjbcBut().setText("关闭");
				zyframe.getZydjpane().getTjbcBut().setActionCommand("ETP_SBFZY_GB");
				// The label shows the same message on one line, with the <BR> tags removed.
				zyframe.getZydjpane().getMsgLabel().setText("    " + succMsg.replaceAll("<BR>", ""));
				zyframe.getZydjpane().getMsgLabel().setForeground(new Color(255, 0, 0));
				zyframe.getZydjpane().getMsgLabel().setVisible(true);
				pane.getBcpzframe().setVisible(false);
				zyframe.setVisible(true);
			} else {
				// On validation errors the frame still opens, so the user can read each row's
				// check note in the last column.
				zyframe.getZydjpane().getMsgLabel()
						.setText("    " + "本次增员操作不成功!    " + errnum + " 人校验不通过!");
				zyframe.getZydjpane().getMsgLabel().setForeground(new Color(255, 0, 0));
				zyframe.getZydjpane().getMsgLabel().setVisible(true);
				box = JCMessageBox.createErrorMessageBox(
						pane.getBcpzframe(),
						"错误",
						"本次增员操作不成功!"
								+ errnum
								+ "人校验不通过."
								+ "<BR>请查看错误数据最后一列的校验说明!"
								+ "<BR>请按照校验说明修改数据后重新提交数据!"
				);
				// 提示用框
				box.open();
				box = null;
				pane.getBcpzframe().setVisible(false);
				zyframe.setVisible(true);
			}
		}
		return box;
	}

	/**
	 * Sends the rows to sbfzyxxService as one request, each row becoming a WbZjyVO element with
	 * grbdlxDm fixed at 11. A null or empty list sends nothing. The reply is not read, and an
	 * AxisFault is only printed.
	 */
	private void insertZyxx(List<ZyRequestVo> vos) {
		StringBuffer sb = new StringBuffer();
		String nsrbm = CurrentUser.getNsrbm();
		String nsrmc = CurrentUser.get_Nsrmc();
		String nsrsbh = CurrentUser.get_Nsrsbh();
		String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
		String sbgljgDm = CurrentUser.getDwsbdjxx().getSbgljgDm();
		try {
			PubWebServiceImpl zyimpl = new PubWebServiceImpl("sbfzyxxService", "SBZS");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			if (vos != null && !vos.isEmpty()) {
				sb.append("<data><wbZjyVOList>");
				for (int i = 0; i < vos.size(); i++) {
					ZyRequestVo vo = vos.get(i);
					sb.append("<WbZjyVO>");
					sb.append("<grbdlxDm>11</grbdlxDm>");
					sb.append("<bgyyDm>" + vo.getBgyyDm() + "</bgyyDm>");
					sb.append("<nsrbm>" + nsrbm + "</nsrbm>");
					sb.append("<dwsbh>" + dwsbh + "</dwsbh>");
					sb.append("<nsrsbh>" + nsrsbh + "</nsrsbh>");
					sb.append("<nsrmc>" + nsrmc + "</nsrmc>");
					sb.append("<sbgljgDm>" + sbgljgDm + "</sbgljgDm>");
					sb.append("<xbDm>" + vo.getXbDm() + "</xbDm>");
					sb.append("<ryztDm>" + vo.getRyztDm() + "</ryztDm>");
					sb.append("<rylbDm>" + vo.getRylbDm() + "</rylbDm>");
					sb.append("<ygxsDm>" + vo.getYgxsDm() + "</ygxsDm>");
					sb.append("<hjlxDm>" + vo.getHjlxDm() + "</hjlxDm>");
					sb.append("<jfgz>" + vo.getJfgz() + "</jfgz>");
					sb.append("<csrq>" + vo.getCsRq() + "</csrq>");
					sb.append("<sjhm>" + vo.getSjhm() + "</sjhm>");
					sb.append("<cbxz>" + vo.getCbxz() + "</cbxz>");
					sb.append("<gjDm>" + vo.getGjDm() + "</gjDm>");
					sb.append("<xm>" + vo.getXm() + "</xm>");
					sb.append("<sfzmlbDm>" + vo.getSfzmlbDm() + "</sfzmlbDm>");

					// For ID type "6", a trailing lowercase x is upper-cased on the row object
					// itself, so the caller's list changes too.
					if (vo.getSfzmlbDm().equals("6") && vo.getSfzmhm().endsWith("x")) {
						vo.setSfzmhm(vo.getSfzmhm().toUpperCase());
					}

					sb.append("<sfzmhm>" + vo.getSfzmhm() + "</sfzmhm>");
					sb.append("</WbZjyVO>");
				}
				sb.append("</wbZjyVOList></data>");
			}
			if (vos != null && !vos.isEmpty()) {
				map.put("xmldata", sb.toString());
				list.add(map);
				// The XML string travels under the single key xmldata, inside the condition
				// element at /tirippackage/businesscontent.
				String reqxml = PubWebServiceImpl.getRequestXML(list, "/tirippackage/businesscontent", "condition");
				zyimpl.setRequestXml(reqxml);
				zyimpl.processRequest();
			}
		} catch (AxisFault e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the returnmessage for code SXA069000025. It turns each returned WbZjyVO into a row
	 * and counts check results. When every row passes it confirms the rows through insertJyxx,
	 * then opens SbfJydjResultFrame and hides this pane's frame.
	 */
	private JCMessageBox sbfjydjProcess(String sbfxml) {
		JCMessageBox box = null;
		try {
			org.dom4j.Document doc = DocumentHelper.parseText(sbfxml);
			org.dom4j.Element root = doc.getRootElement();
			String exCode = root.elementText("exCode");
			// A non-"0" exCode stops processing only when exMsg has text; with a blank message,
			// parsing of the list continues.
			if (!exCode.equals("0")) {
				String exMsg = root.elementText("exMsg");
				if (StringUtils.isNotBlank(exMsg)) {
					box = JCMessageBox.createErrorMessageBox(pane.getBcpzframe(), "减员登记", exMsg);
					box.open();
					box = null;
					return null;
				}
			}
			org.dom4j.Element wbZjyVOListEl = root.element("wbZjyVOList");
			if (wbZjyVOListEl != null) {
				List<org.dom4j.Element> vos = wbZjyVOListEl.elements("WbZjyVO");
				List<ZyRequestVo> rtnlist = new ArrayList<ZyRequestVo>();
				String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
				Map<String, String> sfzmlbMap = new HashMap<String, String>();
				// Builds a code-to-name map for ID types. An entry such as "AB@@6" is kept under
				// key "6" only when sbgljgdm starts with "AB", while entries without @@ apply
				// everywhere. A later entry with the same key overwrites an earlier one.
				List<SbfDmVO> zmlbs = SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
				for (SbfDmVO vo : zmlbs) {
					if (vo.getDm().trim().contains("@@")) {
						String[] ar = vo.getDm().trim().split("@@");
						if (sbgljgdm.startsWith(ar[0])) {
							sfzmlbMap.put(ar[1], vo.getMc_j().trim());
						}
					} else {
						sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
					}
				}
				// Row ids are assigned from 1 in reply order.
				int i = 1;
				for (org.dom4j.Element el : vos) {
					ZyRequestVo vo = new ZyRequestVo();
					vo.setId(i + "");
					i++;
					vo.setBgyyDm(StringUtils.trimToEmpty(el.elementTextTrim("bgyyDm")));
					// Display labels take the form code|name; a code missing from its map gives
					// code|null.
					vo.setBgyymc(vo.getBgyyDm() + "|" + CurrentUser.getSbf_bgyyMap().get(vo.getBgyyDm()));
					vo.setGrbdlxDm(StringUtils.trimToEmpty(el.elementTextTrim("grbdlxDm")));
					vo.setNsrbm(StringUtils.trimToEmpty(el.elementTextTrim("nsrbm")));
					vo.setDwsbh(StringUtils.trimToEmpty(el.elementTextTrim("dwsbh")));
					vo.setSbgljgDm(StringUtils.trimToEmpty(el.elementTextTrim("sbgljgDm")));
					vo.setXbDm(StringUtils.trimToEmpty(el.elementTextTrim("xbDm")));
					// Only xbDm "0" gets the first label; any other value, including empty, gets
					// the second.
					vo.setXbmc(vo.getXbDm().equals("0") ? "0|男" : "1|女");
					vo.setRyztDm(StringUtils.trimToEmpty(el.elementTextTrim("ryztDm")));
					vo.setRyztmc(vo.getRyztDm() + "|" + CurrentUser.getSbf_ryztMap().get(vo.getRyztDm()));
					vo.setRylbDm(StringUtils.trimToEmpty(el.elementTextTrim("rylbDm")));
					vo.setRylbmc(vo.getRylbDm() + "|" + CurrentUser.getSbf_rylbMap().get(vo.getRylbDm()));
					vo.setYgxsDm(StringUtils.trimToEmpty(el.elementTextTrim("ygxsDm")));
					vo.setYgxsmc(vo.getYgxsDm() + "|" + CurrentUser.getSbf_ygxsMap().get(vo.getYgxsDm()));
					vo.setHjlxDm(StringUtils.trimToEmpty(el.elementTextTrim("hjlxDm")));
					vo.setHjlxmc(vo.getHjlxDm() + "|" + CurrentUser.getSbf_hjlbMap().get(vo.getHjlxDm()));
					vo.setSxnyDm(StringUtils.trimToEmpty(el.elementTextTrim("sxnyDm")));
					vo.setJfdwnbm(StringUtils.trimToEmpty(el.elementTextTrim("jfdwnbm")));
					vo.setGrsbh(StringUtils.trimToEmpty(el.elementTextTrim("grsbh")));
					vo.setXm(StringUtils.trimToEmpty(el.elementTextTrim("xm")));
					vo.setSfzmlbDm(StringUtils.trimToEmpty(el.elementTextTrim("sfzmlbDm")));
					vo.setSfzmlbmc(vo.getSfzmlbDm() + "|" + sfzmlbMap.get(vo.getSfzmlbDm()));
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
				// An empty list shows nothing and returns null.
				if (rtnlist == null || rtnlist.isEmpty()) {

				} else {
					int succ = 0;
					int err = 0;
					for (ZyRequestVo vo : rtnlist) {
						// Only jyBj "1" counts as passing, and a single failing row makes the
						// whole batch fail with nothing submitted.
						if (vo.getJyBj().equals("1")) {
							succ++;
						} else {
							err++;
						}
					}
					String boxMsg = "本次减员总共操作" + rtnlist.size() + "人," + "校验成功" + succ + "人，校验不成功" + err + "人!";
					if (err > 0) {
						boxMsg += "<BR>由于存在校验不成功数据,本次减员失败!请按照最后一列校验提示修改数据后重试!";
					} else {
						boxMsg += "<BR>本次减员成功!";
						// 优先提交导入的减员数据，否则提交本次校验结果
						List<SbfZjyxxVo> jycxvos = tojyvos(rtnlist);
						// The imported rows held in SbfJydrUtil take priority over the checked
						// rows. The static list is cleared afterwards, so it is used for only one
						// submission.
						List<SbfZjyxxVo> jydrvos = SbfJydrUtil.sbfjydrvos;
						if (jydrvos != null) {
							insertJyxx(jydrvos);
						} else if (jycxvos != null) {
							insertJyxx(jycxvos);
						}
						SbfJydrUtil.sbfjydrvos = null;
					}
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "减员登记", boxMsg);
					// 提示用框
					box.open();
					box = null;
					new SbfJydjResultFrame(EtpApp.etpApp.getMainFrame(), rtnlist, pane.getBcpzframe())
							.setVisible(true);
					pane.getBcpzframe().setVisible(false);
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return box;
	}

	/**
	 * Copies the fields that insertJyxx needs from each checked row. gjdm and sjhm are blank, jfgz
	 * is 0, and csrq is left unset, so insertJyxx writes an empty csrq.
	 */
	private List<SbfZjyxxVo> tojyvos(List<ZyRequestVo> rtnlist) {
		List<SbfZjyxxVo> jyvos = new ArrayList<SbfZjyxxVo>();
		for (ZyRequestVo vo : rtnlist) {
			SbfZjyxxVo jyvo = new SbfZjyxxVo();
			jyvo.setBdlxdm(vo.getGrbdlxDm());
			jyvo.setBdyydm(vo.getBgyyDm());
			jyvo.setGrsbh(vo.getGrsbh());
			jyvo.setSfzjlbdm(vo.getSfzmlbDm());
			jyvo.setSfzjhm(vo.getSfzmhm());
			jyvo.setXm(vo.getXm());
			jyvo.setXbdm(vo.getXbDm());
			jyvo.setGjdm("");
			jyvo.setHjlxdm(vo.getHjlxDm());
			jyvo.setYgxsdm(vo.getYgxsDm());
			jyvo.setRylbdm(vo.getRylbDm());
			jyvo.setRyztdm(vo.getRyztDm());
			jyvo.setJfgz(0);
			jyvo.setSjhm("");
			jyvos.add(jyvo);
		}
		return jyvos;
	}

	/**
	 * Works like insertZyxx but reads SbfZjyxxVo. Here grbdlxDm comes from each row, grsbh is
	 * included and cbxz is always empty.
	 */
	private void insertJyxx(List<SbfZjyxxVo> vos) {
		StringBuffer sb = new StringBuffer();
		String nsrbm = CurrentUser.getNsrbm();
		String nsrmc = CurrentUser.get_Nsrmc();
		String nsrsbh = CurrentUser.get_Nsrsbh();
		String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
		String sbgljgDm = CurrentUser.getDwsbdjxx().getSbgljgDm();
		try {
			PubWebServiceImpl zyimpl = new PubWebServiceImpl("sbfzyxxService", "SBZS");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			if (vos != null && !vos.isEmpty()) {
				sb.append("<data><wbZjyVOList>");
				for (int i = 0; i < vos.size(); i++) {
					SbfZjyxxVo vo = vos.get(i);
					sb.append("<WbZjyVO>");
					sb.append("<grbdlxDm>" + vo.getBdlxdm() + "</grbdlxDm>");
					sb.append("<bgyyDm>" + vo.getBdyydm() + "</bgyyDm>");
					sb.append("<grsbh>" + vo.getGrsbh() + "</grsbh>");
					sb.append("<nsrbm>" + nsrbm + "</nsrbm>");
					sb.append("<dwsbh>" + dwsbh + "</dwsbh>");
					sb.append("<nsrsbh>" + nsrsbh + "</nsrsbh>");
					sb.append("<nsrmc>" + nsrmc + "</nsrmc>");
					sb.append("<sbgljgDm>" + sbgljgDm + "</sbgljgDm>");
					sb.append("<xbDm>" + vo.getXbdm() + "</xbDm>");
					sb.append("<ryztDm>" + vo.getRyztdm() + "</ryztDm>");
					sb.append("<rylbDm>" + vo.getRylbdm() + "</rylbDm>");
					sb.append("<ygxsDm>" + vo.getYgxsdm() + "</ygxsDm>");
					sb.append("<hjlxDm>" + vo.getHjlxdm() + "</hjlxDm>");
					sb.append("<jfgz>" + vo.getJfgz() + "</jfgz>");
					// Birth dates are written as yyyy-MM-dd. A null date gives an empty element,
					// and a date that fails to format drops the element entirely.
					if (vo.getCsrq() != null) {
						try {
							sb.append("<csrq>" + new SimpleDateFormat("yyyy-MM-dd").format(vo.getCsrq())
									+ "</csrq>");
						} catch (Exception e2) {
						}
					} else {
						sb.append("<csrq></csrq>");
					}
					sb.append("<sjhm>" + vo.getSjhm() + "</sjhm>");
					sb.append("<cbxz></cbxz>");
					sb.append("<gjDm>" + vo.getGjdm() + "</gjDm>");
					sb.append("<xm>" + vo.getXm() + "</xm>");
					sb.append("<sfzmlbDm>" + vo.getSfzjlbdm() + "</sfzmlbDm>");

					// For ID type "6", a trailing lowercase x is upper-cased on the row object
					// itself, as in insertZyxx.
					if (vo.getSfzjlbdm().equals("6") && vo.getSfzjhm().endsWith("x")) {
						vo.setSfzjhm(vo.getSfzjhm().toUpperCase());
					}

					sb.append("<sfzmhm>" + vo.getSfzjhm() + "</sfzmhm>");
					sb.append("</WbZjyVO>");
				}
				sb.append("</wbZjyVOList></data>");
			}
			if (vos != null && !vos.isEmpty()) {
				map.put("xmldata", sb.toString());
				list.add(map);
				String reqxml = PubWebServiceImpl.getRequestXML(list, "/tirippackage/businesscontent", "condition");
				zyimpl.setRequestXml(reqxml);
				zyimpl.processRequest();
			}
		} catch (AxisFault e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the returnmessage for code SXA069000026. A blank message or an error reply returns a
	 * box for the caller to show. Otherwise it looks up contribution data for the people listed
	 * and shows the matching entries of CurrentUser.getZydjList() in SbfJfgztzResultFrame.
	 */
	private JCMessageBox sbfjfgztzProcess(String sbfxml) {
		JCMessageBox box = null;
		try {
			if (StringUtils.isBlank(sbfxml)) {
				box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "缴费工资调整", "缴费工资调整失败，请检查网络或稍后重试!");
				return box;
			}

			org.dom4j.Document doc = DocumentHelper.parseText(sbfxml);
			org.dom4j.Element root = doc.getRootElement();
			String exCode = root.elementText("exCode");
			String exMsg = root.elementText("exMsg");
			// As in sbfjydjProcess, a non-"0" exCode with a blank exMsg does not stop processing.
			if (!exCode.equals("0")) {
				if (StringUtils.isNotBlank(exMsg)) {
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "缴费工资调整",
							"缴费工资调整失败，错误代码" + exCode + "<br>" + exMsg);
					return box;
				}
			}
			org.dom4j.Element jfgztzStrEle = root.element("jfgztzStr");
			if (jfgztzStrEle != null) {
				String jfgztzStr = jfgztzStrEle.getText();
				// jfgztzStr holds semicolon-separated entries whose second comma field is the
				// grsbh; for example, "a,P1;b,P2" yields lookups for P1 and P2.
				String[] tzs = jfgztzStr.split(";");
				List<ZyRequestVo> rtnlist = new ArrayList<ZyRequestVo>();
				Date[] ssq = new Date[2];
				// Every row gets the same period, built by Toolkit.genSSSQ from "20" and the
				// server date and formatted as yyyyMMdd.
				ssq = Toolkit.genSSSQ("20", CurrentUser.get_ServerDate());
				String ssqQ = DateUtil.format(ssq[0], "yyyyMMdd");
				String ssqZ = DateUtil.format(ssq[1], "yyyyMMdd");
				for (String el : tzs) {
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
				Map<String, Object> jfjsmap = Sbfsb.getFindGrjfjsBf(rtnlist);
				String exCode2 = String.valueOf(jfjsmap.get("exCode"));
				if (exCode2.equals("0")) {
					List<ZyRequestVo> list2 = (List<ZyRequestVo>) jfjsmap.get("list");
					List<ZyRequestVo> list3 = new ArrayList<ZyRequestVo>();
					// Keeps only the users from getZydjList() whose grsbh appears in the lookup
					// result, and copies xzlxc and jfjsc onto those shared objects.
					for (ZyRequestVo vo : CurrentUser.getZydjList()) {
						boolean contains = false;
						for (ZyRequestVo tvo : list2) {
							if (vo.getGrsbh().equals(tvo.getGrsbh())) {
								vo.setXzlxc(tvo.getXzlxc());
								vo.setJfjsc(tvo.getJfjsc());
								contains = true;
								break;
							}
						}
						if (contains) {
							list3.add(vo);
						}
					}
					if (!list3.isEmpty()) {
						// The ids of the kept rows are renumbered from 1, overwriting any earlier
						// ids on those shared objects.
						for (int i = 0; i < list3.size(); i++) {
							list3.get(i).setId(i + 1 + "");
						}
					}
					// The success count is the size of the lookup result, not of the filtered list
					// that is displayed.
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "缴费工资调整",
							"缴费工资调整成功" + list2.size() + "人,失败 0 人!");
					box.open();
					box = null;

					new SbfJfgztzResultFrame(EtpApp.etpApp.getMainFrame(), list3, pane.getBcpzframe())
							.setVisible(true);
					pane.getBcpzframe().setVisible(false);
				} else {
					// This failure box is opened here and, unlike the others, is also returned to
					// the caller.
					box = JCMessageBox.createInformationMessageBox(pane.getBcpzframe(), "缴费工资调整",
							"缴费工资调整失败!" + String.valueOf(jfjsmap.get("exMsg")));
					box.open();
				}
			}

		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return box;
	}
}
