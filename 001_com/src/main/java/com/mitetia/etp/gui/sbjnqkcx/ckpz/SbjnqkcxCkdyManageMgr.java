/*
 * Opens a voucher PDF when one of the frame's toggle buttons is selected. The button's action
 * command carries the voucher's fields, and ckpzProcess splits them into the shared fields. It
 * then finds a local file name: from the command itself for SB, from a JK query, or from an
 * attachment query for FLZL. A file already on disk is shown at once; otherwise a LoadingWorker
 * runs downLoadFile, which reads those same fields, stores the new path through the matching
 * service and displays it. The fields persist between selections, so any field the current command
 * does not set keeps its earlier value.
 */
package com.mitetia.etp.gui.sbjnqkcx.ckpz;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SbjnqkcxCkdyManageMgr implements ItemListener {
	private SbjnqkcxCkdyViewFrame sbjnqkcxCkdyViewFrame;
	private SfzhService sfzhService;
	private String fileName;
	private String pzxh;
	private String uuid;
	private String flag;
	private String sssqlsh;
	private String ztdm;
	private String jdlj;
	private String pzwjm;
	private String cmd;
	public SbjnqkcxCkdyManageMgr(SbjnqkcxCkdyViewFrame sbjnqkcxCkdyViewFrame) {
		this.sbjnqkcxCkdyViewFrame = sbjnqkcxCkdyViewFrame;
		sfzhService = SpringBeanManager.sfzhService;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselecting the previous button also fires this listener, and only the SELECTED event
		// goes on, so each switch loads one voucher, not two.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		String cmd = ((JCToggleButton) e.getSource()).getActionCommand();
		this.cmd=cmd;
		ckpzProcess();
	}

	public void ckpzProcess() {
		if (cmd.startsWith("SFZH_CKPZ|")) {
			// For SB commands the parts are SFZH_CKPZ|SB|pzxh|uuid|sssqlsh|ztdm|pzwjm|jdlj, so
			// index 7 is jdlj; FLZL commands carry only pzxh and sssqlsh, at indexes 2 and 3.
			String[] strs = cmd.split("\\|");
			flag = strs[1];
			if (flag.equals("FLZL")) {
				pzxh = strs[2];
				sssqlsh = strs[3];
			}else{
				pzxh = strs[2];
				uuid = strs[3];
				sssqlsh = strs[4];
				ztdm = strs[5];
				pzwjm = strs[6];
				jdlj = strs[7];
			}
			Map<String, String> map = new HashMap<String,String>();
			map.put("sssqlsh", sssqlsh);
			map.put("uuid", uuid);
			map.put("pzxh", pzxh);
			if (flag.equals("SB")) {
				// Either a recorded file name or a node path is enough to go on; with neither
				// there is nothing to fetch, and the user is told to retry later.
				if (!StringUtils.isBlank(pzwjm) || !StringUtils.isBlank(jdlj)) {
					fileName = pzwjm;
				} else {
					JCMessageBox box = JCMessageBox.createInformationMessageBox(
							sbjnqkcxCkdyViewFrame, "提示", "凭证文件未上传成功，请稍候重试！");
					box.open();
					return;
				}
			} else if (flag.equals("JK")) {
				List<Map<String, String>> result = SpringBeanManager.sfzhService
						.queryForJKPzwjm(map);
				fileName = result.get(0).get("PZWJM");
			} else if (flag.equals("FLZL")) {
				Sb_flzl qf = new Sb_flzl();
				qf.setSssqlsh(sssqlsh);
				qf.setFlzluuid(pzxh);
				List<Sb_flzl> flzls = SpringBeanManager.sbFlzlService.querySbFlzl(qf);
				fileName = flzls.get(0).getFlzl_fjm();
				jdlj = flzls.get(0).getJdlj();
			}
			// A null name is trimmed to an empty path instead of throwing.
			File pdfFile = new File(StringUtils.trimToEmpty(fileName));
			if (!pdfFile.exists()) {
				// The worker is given this object and the method name as a string, which matches
				// downLoadFile below.
				LoadingWorker ld = new LoadingWorker(sbjnqkcxCkdyViewFrame,
						this, "downLoadFile");
				ld.setProcessInfo("正在下载pdf文件,请稍等...");
				ld.execute();
			} else {
				sbjnqkcxCkdyViewFrame.getSxPdfpane().setPdfFile(fileName);
			}
		} else if (cmd.equals("SFZH_CKCWKJZDPZ")) {
			// The filing PDF path is cached on CurrentUser; when it is blank, cwbbPZCX queries
			// again before the path is read back.
			if (!StringUtils.isBlank(CurrentUser.getCwkjzdba_pdf_path())) {
				sbjnqkcxCkdyViewFrame.getSxPdfpane().setPdfFile(
						CurrentUser.getCwkjzdba_pdf_path());
			}else{
				//不存在了离线备案文件就再查一次
				DzbdFileUtil df=new DzbdFileUtil();
				df.cwbbPZCX();
				sbjnqkcxCkdyViewFrame.getSxPdfpane().setPdfFile(
						CurrentUser.getCwkjzdba_pdf_path());
			}
		}
	}
	public void downLoadFile() {
		try {
			Sbb sbb = new Sbb();
			Map<String,String> map = new HashMap<String,String>();
			map.put("pzxh", pzxh);
			map.put("flag", flag);
			map.put("jdlj", StringUtils.trimToEmpty(jdlj));
			// A false result leaves the records and the view unchanged; any exception is only
			// printed.
			boolean downloadRes = sbb.downLoadAttach(map);
			if (downloadRes) {
				map.put("pzwjm", Sbb.getFilePath());
				map.put("uuid", uuid);
				if (flag.equals("SB")) {
					sfzhService.updatePzwjm(map);
					// After the file is saved, a status of 51 is moved to 52, keyed by the
					// application serial; other statuses are left as they are.
					if (ztdm.equals("51")) {
						map.put("sssqlsh", sssqlsh);
						map.put("ztdm", "52");
						sfzhService.updateSbztSdzt(map);
					}
				} else if (flag.equals("JK")) {
					sfzhService.updateJKPzwjm(map);
				}else if(flag.equals("FLZL")){
					Sb_flzl flzl=new Sb_flzl();
					flzl.setFlzl_fjm(Sbb.getFilePath());
					// The FLZL command carries no uuid; its pzxh is the attachment's flzluuid.
					flzl.setFlzluuid(pzxh);
					SpringBeanManager.sbFlzlService.updateSbFlzlWjmByLsh(flzl);
				}
				// fileName is kept in step with the path now shown in the pane.
				fileName = Sbb.getFilePath();
				sbjnqkcxCkdyViewFrame.getSxPdfpane().setPdfFile(fileName);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public String getJdlj() {
		return jdlj;
	}

	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}
}
