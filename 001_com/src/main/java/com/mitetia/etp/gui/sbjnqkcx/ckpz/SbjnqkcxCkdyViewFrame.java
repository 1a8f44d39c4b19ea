/*
 * Shows a maximized window with a collapsible list of an application's vouchers on the left and a
 * PDF pane in the centre. The list is built from the application's voucher rows, or from a single
 * financial-system filing entry when the matter code is SXA011030001. Each row becomes a button
 * whose action command encodes that row's fields. The ckpz manager listens to these buttons and
 * draws the chosen PDF into the pane through getSxPdfpane. Closing the window clears the user's
 * open-view flag.
 */
package com.mitetia.etp.gui.sbjnqkcx.ckpz;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.sbjnqkcx.SbjnqkcxFrame;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.widget.JCollapseButton;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 凭证窗口
 */
public class SbjnqkcxCkdyViewFrame extends JCFrame {

	private static final long serialVersionUID = 8038571092552932637L;
	private EtpApp etpApp;
	private PDFPane sxPdfpane;
	private SbjnqkcxCkdyManageMgr sfzhPzManageMgr;
	private SfzhService sfzhService;
	private JCollapseButton zllbpanel;
	private SbztVO sbztVO;

	/**
	 * Create the frame.
	 * 
	 * @wbp.parser.constructor
	 */
	public SbjnqkcxCkdyViewFrame(SbztVO vo, EtpApp etpApp) {
		this.etpApp = etpApp;
		setTitle("查看凭证");
		setExtendedState(MAXIMIZED_BOTH);
		setMinimumSize(new Dimension(900, 600));
		setLocationRelativeTo(getOwner());
		setIconImage(etpApp.getMainFrame().getIconImage());
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// sbztVO and the manager must be set before initUI, because building the button list reads
		// the first and registers the second as listener.
		this.sbztVO=vo;
		sfzhPzManageMgr = new SbjnqkcxCkdyManageMgr(this);
		sfzhService = SpringBeanManager.sfzhService;
		initUI();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeWsframe();
			}
		});
		// The window is shown only after all components and the close listener are in place.
		setVisible(true);
	}

	private void initUI() {
		sxPdfpane = new PDFPane(true);
		initCollapseButton();
		add(zllbpanel, BorderLayout.WEST);
		add(sxPdfpane, BorderLayout.CENTER);
	}

	private void initCollapseButton() {
		zllbpanel = new JCollapseButton();
		// With no serial number and a matter other than the filing one there is nothing to list,
		// so the collapse panel is still added but gets no model.
		if(StringUtils.isBlank(sbztVO.getSssqlsh()) && !"SXA011030001".equals(sbztVO.getSssxbm()))
			return;
		
		List<Map<String, String>> pzwjms = null;
		//当前用户有选中财务会计制度备案，就也显示出来查看,作为第一个展示
		if("SXA011030001".equals(sbztVO.getSssxbm())){
			DzbdFileUtil df=new DzbdFileUtil();
			df.cwbbPZCX();
			pzwjms=new ArrayList<Map<String, String>>();
			Map<String, String> map=new HashMap<String, String>();
			map.put("DZBDMC", "财务、会计制度备案");
			map.put("SSSXBM", "SXA011030001");
			// cwbbPZCX has just run, so the path read here is the freshly queried one.
			map.put("PZWJM", CurrentUser.getCwkjzdba_pdf_path());
			pzwjms.add(map);
		}else{
			Map<String, String> qm = new HashMap<String, String>();
			qm.put("sssqlsh", sbztVO.getSssqlsh());
			
			pzwjms = sfzhService.queryForSBPzwjm(qm);
			// Fewer than two voucher rows triggers a sync of the application data. The list is
			// queried again afterwards, so the synced rows are shown.
			if (null == pzwjms||pzwjms.size()<2) {
				//同步申请信息
				boolean tbres=SfzhSjtb.tbFlzl(sbztVO.getSssqlsh());
				if(!tbres){
					// On a failed sync the panel also stays without a model, leaving the window
					// with only the empty PDF pane.
					JCMessageBox box = JCMessageBox.createErrorMessageBox(SbjnqkcxFrame.sbjnqkcxFrame, "出错了", "同步申请数据出错了,请重试或联系客服人员!");
					box.open();
					return;
				}
				pzwjms = sfzhService.queryForSBPzwjm(qm);
			}
		}
		// Linked maps keep the rows in query order for the buttons; a repeated DZBDMC replaces the
		// earlier action but keeps its slot.
		Map<String, Map<String, String>> menumap = new LinkedHashMap();
		Map<String, String> buts = new LinkedHashMap<String, String>();
		if(pzwjms!=null){
			for(int i = 0; i < pzwjms.size(); i++) {
				Map<String,String> map = pzwjms.get(i);
				String dzbdmc=map.get("DZBDMC");
				String action="";
				// Rows of the filing matter get a fixed command, which the manager resolves
				// through the user's cached filing path.
				if(!StringUtils.isBlank(map.get("SSSXBM")) && "SXA011030001".equals(map.get("SSSXBM"))){
					action="SFZH_CKCWKJZDPZ";
				}else{
					
					// For example, PZXH 3, UUID u1, SSSQLSH L1, ZTDM 51, PZWJM a.pdf and JDLJ n1
					// give SFZH_CKPZ|SB|3|u1|L1|51|a.pdf|n1. The manager reads these back by
					// position, so this order must match its split. A null column is appended as
					// the text "null".
					action=new StringBuilder("SFZH_CKPZ|SB|")
							// 凭证序号
							.append(String.valueOf(map.get("PZXH")))
							// uuid
							.append("|").append(map.get("UUID"))
							// 流水号
							.append("|").append(map.get("SSSQLSH"))
							// 状态代码
							.append("|").append(map.get("ZTDM"))
							// 凭证文件名
							.append("|").append(map.get("PZWJM"))
							// jdlj节点路径
							.append("|").append(map.get("JDLJ")).toString();
				}

				buts.put(dzbdmc,action);
			}
		}
		menumap.put("申请凭证列表", buts);
		zllbpanel.setModel(menumap, sfzhPzManageMgr);
	}

	public PDFPane getSxPdfpane() {
		return sxPdfpane;
	}
	/**
	 * 释放該資源
	 */
	public void disposeWsframe() {
		// The open-view flag on CurrentUser is cleared before the window is released.
		CurrentUser.setOpenCkdy(false);
		dispose();
	}
}
