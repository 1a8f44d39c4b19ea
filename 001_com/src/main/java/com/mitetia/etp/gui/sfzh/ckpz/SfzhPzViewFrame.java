/*
 * Opens a maximised window that lists a request's vouchers in a collapsible side menu and shows
 * the chosen one as a PDF. The menu model maps each group title to button labels and their action
 * commands, and SfzhPzManageMgr listens to those buttons. Application vouchers come from
 * queryForSBPzwjm. The payment group, from queryForJKPzwjm, is added only when the second zsdl
 * button of SfzhPane is missing or not selected.
 */
package com.mitetia.etp.gui.sfzh.ckpz;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.sfzh.SfzhPane;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.widget.JCollapseButton;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * @方法说明：凭证查看窗口
 */
public class SfzhPzViewFrame extends JCFrame {

	private static final long serialVersionUID = 8038571092552932637L;

	private EtpApp etpApp = EtpApp.etpApp;
	private PDFPane sxPdfpane;
	private SfzhPzManageMgr sfzhPzManageMgr;
	private SfzhService sfzhService;
	private JCollapseButton zllbpanel;
	private SbztVO sbztVO;
	
	public SfzhPzViewFrame(SbztVO vo) {
		this.setTitle("查看凭证");
		this.setExtendedState(Frame.MAXIMIZED_BOTH);
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setIconImage(etpApp.getMainFrame().getIconImage());
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		sbztVO=vo;
		// Created and stored before initUI, because initCollapseButton reads sbztVO and attaches
		// this manager to the menu.
		sfzhPzManageMgr = new SfzhPzManageMgr(this);
		sfzhService=SpringBeanManager.sfzhService;
		initUI();
		this.setVisible(true);
	}

	private void initUI() {
		sxPdfpane = new PDFPane(true);
		initCollapseButton();
		this.add(zllbpanel, BorderLayout.WEST);
		this.add(sxPdfpane, BorderLayout.CENTER);
	}

	/**
	 * Builds the menu model. On an early return the collapse button is still added to the window
	 * but gets no model.
	 */
	private void initCollapseButton() {
		zllbpanel=new JCollapseButton();
		// Without a request number only the filing matter SXA011030001 can go on, since its
		// voucher is generated locally.
		if (StringUtils.isBlank(sbztVO.getSssqlsh())&&!"SXA011030001".equals(sbztVO.getSssxbm())) 
			return;
		List<Map<String, String>> pzwjms=null;
		if ("SXA011030001".equals(sbztVO.getSssxbm())) {//财务、会计制度备案直接生成制度备案凭证
			DzbdFileUtil df=new DzbdFileUtil();
			df.cwbbPZCX();
			pzwjms=new ArrayList<Map<String,String>>();
			Map<String, String> map=new HashMap<String, String>();
			map.put("DZBDMC", "财务、会计制度备案");
			map.put("SSSXBM", "SXA011030001");
			map.put("PZWJM", CurrentUser.getCwkjzdba_pdf_path());
			pzwjms.add(map);
		}else{
			Map<String, String> qm=new HashMap<String,String>();
			qm.put("sssqlsh", sbztVO.getSssqlsh());
			pzwjms=sfzhService.queryForSBPzwjm(qm);
			// Fewer than two rows triggers a sync with tbFlzl and a second query. If the sync
			// fails, an error box is shown and no menu is built.
			if (pzwjms==null||pzwjms.size()<2) {//对凭证列表长度小于2重新于核心平台进行同步操作
				boolean tbres=SfzhSjtb.tbFlzl(sbztVO.getSssqlsh());
				if (!tbres) {
					JCMessageBox box=JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "出错了", "同步电子表单出错了,请重试或联系客服人员!");
					box.open();
					return;
				}
				pzwjms=sfzhService.queryForSBPzwjm(qm);
			}	
		}
		Map<String, Map<String, String>> menumap = new LinkedHashMap<String, Map<String,String>>();
		Map<String, String> buts = new LinkedHashMap<String, String>();
		if (pzwjms!=null) {
			for (int i = 0; i < pzwjms.size(); i++) {
				Map<String, String> map=pzwjms.get(i);
				String filename=map.get("PZWJM");
				// Application rows without a file name get no button. Payment rows below are all
				// listed.
				if(!StringUtils.isBlank(filename)){
					String str=map.get("DZBDMC");
					String action="";
					if (!StringUtils.isBlank(map.get("SSSXBM"))&&"SXA011030001".equals(map.get("SSSXBM"))) {
						action="SFZH_CKCWKJZDPZ";
					}else{
						// Builds the command in the six-part form that ckpzProcess parses, with
						// the type fixed as SB.
						action="SFZH_CKPZ|"+"SB"+"|"+String.valueOf(map.get("PZXH"))+"|"+map.get("UUID")+"|"+map.get("SSSQLSH")+"|"+map.get("ZTDM");											
					}
					// Labels are map keys. A repeated DZBDMC keeps its first position, but its
					// command is replaced by the later row's.
					buts.put(str, action);																					
				}
			}				
		}
		menumap.put("申请凭证列表", buts);
		// 当选择缴款以后不显示缴款列表
		if (SfzhPane.sfzhpane.getZsdlBut()[1] == null || (SfzhPane.sfzhpane.getZsdlBut()[1] != null && !SfzhPane.sfzhpane.getZsdlBut()[1].isSelected())) {
			Map<String, String> qm=new HashMap<String, String>();
			qm.put("sssqlsh",sbztVO.getSssqlsh());
			List<Map<String,String>> jkwjms=sfzhService.queryForJKPzwjm(qm);
			if (jkwjms!=null&&jkwjms.size()>0) {
				Map<String, String> buts2 = new LinkedHashMap<String, String>();
				for (int i = 0; i < jkwjms.size(); i++) {
					Map<String, String> map=jkwjms.get(i);
					String str=map.get("DZBDMC");
					String action="SFZH_CKPZ|"+"JK"+"|"+String.valueOf(map.get("PZXH"))+"|"+map.get("UUID")+"|"+map.get("SSSQLSH")+"|"+map.get("ZTDM");
					buts2.put(str, action);
				}
				menumap.put("缴款凭证列表",buts2);	
			}
		}
		// The manager is passed in, so it receives the selection events of the generated buttons.
		zllbpanel.setModel(menumap, sfzhPzManageMgr);
	}
	
	public PDFPane getSxPdfpane() {
		return sxPdfpane;
	}
}
