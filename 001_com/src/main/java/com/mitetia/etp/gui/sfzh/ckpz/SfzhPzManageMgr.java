/*
 * Shows a selected voucher PDF in the owning SfzhPzViewFrame. Selecting a toggle button passes its
 * action command to ckpzProcess, which parses it into fields and looks up the stored file name for
 * that voucher type. If the file is on disk it is shown at once. Otherwise a LoadingWorker runs
 * downLoadFile, which reads those same fields, fetches the file, records its new path and shows
 * it. So the fields must be filled by ckpzProcess before downLoadFile runs.
 */
package com.mitetia.etp.gui.sfzh.ckpz;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.sfzh.SfzhPane;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCToggleButton;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @see 查看凭证的管理类.
 * 
 */
public class SfzhPzManageMgr implements ItemListener {

	private SfzhPzViewFrame sfzhPzViewFrame;
	private SfzhService sfzhService;
	/**
	 * Parsed parts of the last action command. downLoadFile reads them later, after the worker
	 * starts.
	 */
	private String fileName,pzxh,uuid,flag,sssqlsh,ztdm,jdlj;
	private String cmd;

	public SfzhPzManageMgr(SfzhPzViewFrame sfzhPzViewFrame) {
		this.sfzhPzViewFrame = sfzhPzViewFrame;
		sfzhService=SpringBeanManager.sfzhService;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Switching buttons also fires a deselection for the old button. Only the selection loads
		// a file.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}
		if (e.getStateChange() == ItemEvent.SELECTED) {
			JCToggleButton button = (JCToggleButton) e.getSource();
			String cmd = button.getActionCommand();//action的格式 SFZH_CKPZ|类型|凭证序号|uuid|申请流水号|状态代码
			this.cmd=cmd;
			ckpzProcess();
		}
	}

	/**
	 * Handles two kinds of command: "SFZH_CKPZ|..." vouchers and the fixed SFZH_CKCWKJZDPZ filing
	 * certificate. Any other command does nothing.
	 */
	public void ckpzProcess(){
		if (cmd.startsWith("SFZH_CKPZ|")) {
			String [] strs=cmd.split("\\|");
			flag=strs[1];
			// FLZL commands hold only type, serial and request number, so uuid and ztdm keep their
			// earlier values. For example, "SFZH_CKPZ|SB|12|abc|L1|51" gives pzxh 12, uuid abc,
			// sssqlsh L1 and ztdm 51.
			if (flag.equals("FLZL")) {
				pzxh=strs[2];
				sssqlsh=strs[3];
			}else{
				pzxh=strs[2];
				uuid=strs[3];
				sssqlsh=strs[4];
				ztdm=strs[5];				
			}
			Map<String, String> map=new HashMap<String,String>();
			map.put("sssqlsh", sssqlsh);
			map.put("uuid", uuid);
			map.put("pzxh", pzxh);
			if (flag.equals("SB")) {
				List<Map<String,String>> result=SpringBeanManager.sfzhService.queryForSBPzwjm(map);
				// Takes the file name from the first row only.
				fileName=result.get(0).get("PZWJM");
			}else if (flag.equals("JK")) {
				List<Map<String,String>> result=SpringBeanManager.sfzhService.queryForJKPzwjm(map);
				fileName=result.get(0).get("PZWJM");
			}else if (flag.equals("FLZL")) {
				Sb_flzl qf=new Sb_flzl();
				qf.setSssqlsh(sssqlsh);
				qf.setFlzluuid(pzxh);
				List<Sb_flzl> flzls=SpringBeanManager.sbFlzlService.querySbFlzl(qf);
				fileName=flzls.get(0).getFlzl_fjm();
				jdlj=flzls.get(0).getJdlj();
			}
			// trimToEmpty makes a null name an empty path. That path does not exist, so it leads
			// to the download branch.
			File pdfFile=new File(StringUtils.trimToEmpty(fileName));
			if (!pdfFile.exists()) {// 如果文件不存在，则去核心下载
				LoadingWorker ld = new LoadingWorker(sfzhPzViewFrame, this, "downLoadFile");
				ld.setProcessInfo("正在下载pdf文件,请稍等...");
				ld.execute();
			} else {
				sfzhPzViewFrame.getSxPdfpane().setPdfFile(fileName);// 文件存在则直接显示
			}
		}else if (cmd.equals("SFZH_CKCWKJZDPZ")) {//财务、会计制度备案凭证，没有则先生成
			// Generates the certificate with cwbbPZCX only when CurrentUser has no path yet. The
			// generated path is then read back from CurrentUser.
			if (!StringUtils.isBlank(CurrentUser.getCwkjzdba_pdf_path())) {
				sfzhPzViewFrame.getSxPdfpane().setPdfFile(CurrentUser.getCwkjzdba_pdf_path());
			} else {
				DzbdFileUtil df=new DzbdFileUtil();
				df.cwbbPZCX();
				sfzhPzViewFrame.getSxPdfpane().setPdfFile(CurrentUser.getCwkjzdba_pdf_path());
			}	
		}
	}
	
	/**
	 * Downloads the attachment named by pzxh, flag and jdlj, then writes the new path back to the
	 * record for that voucher type. Exceptions are printed and the viewer is left unchanged.
	 */
	public void downLoadFile(){
		try {
			Sbb sbb = new Sbb();
			Map<String, String> map=new HashMap<String, String>();
			map.put("pzxh", pzxh);
			map.put("flag", flag);
			map.put("jdlj", StringUtils.trimToEmpty(jdlj));
			boolean downloadRes = sbb.downLoadAttach(map);
			if (downloadRes) {
				//下载结束以后更新本地交易数据库中附件路径
				map.put("pzwjm", Sbb.getFilePath());
				map.put("uuid", uuid);
				if (flag.equals("SB")) {
					sfzhService.updatePzwjm(map);
					// Status 51 is moved to 52 only for application vouchers, after their first
					// download. The pane is then refreshed.
					if (ztdm.equals("51")) {//下载好申请凭证以后回写申请表中sbzt表中的申请状态为已查看52
						map.put("sssqlsh", sssqlsh);
						map.put("ztdm", "52");
						sfzhService.updateSbztSdzt(map);
						SfzhPane.sfzhpane.updateZsdlPanelZt();
					}
				}else if (flag.equals("JK")) {
					sfzhService.updateJKPzwjm(map);
				}else if (flag.equals("FLZL")) {
					Sb_flzl flzl=new Sb_flzl();
					flzl.setFlzl_fjm(Sbb.getFilePath());
					flzl.setFlzluuid(pzxh);
					SpringBeanManager.sbFlzlService.updateSbFlzlWjmByLsh(flzl);
				}
				fileName=Sbb.getFilePath();
				sfzhPzViewFrame.getSxPdfpane().setPdfFile(fileName);// 显示下载好的文件
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getJdlj() {
		return jdlj;
	}

	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}
}
