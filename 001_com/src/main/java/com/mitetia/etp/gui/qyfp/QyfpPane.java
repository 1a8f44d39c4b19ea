/*
 * Builds the invoice menu panel: one titled group for each bts entry, holding image buttons from
 * the matching nrs row. The buttons are built only after the taxpayer's function list loads and is
 * not empty. Each button then gets one shared QyfpMgr listener and the action command
 * "FPYW_LX_BUTTON|" plus the action entry at the same position, so bts, nrs and action must stay
 * aligned by index.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * 企业发票
 *
 */
public class QyfpPane extends EtpPane {

	private static Logger logger = Logger.getLogger(QyfpPane.class);

	private static final long serialVersionUID = 1L;

	private QyfpMgr listener;

	/**
	 * Group titles; the fourth is empty, so that group's border shows no text.
	 */
	private String[] bts = { "发票在线", "发票票种核定", "发票查询", "" };
	private String[][] nrs = {
			{ "qyfp/new/etp_qyfp_fpzx.png",
					"qyfp/new/etp_qyfp_fpsxsqb.png",
					"qyfp/new/etp_qyfp_tzfphdsqb.png",
					"qyfp/new/etp_qyfp_fplgsqb.png",
					"qyfp/new/etp_qyfp_cxycztsq.png"},
			{ "qyfp/new/etp_qyfp_fppzhdsqb.png" },
			{ 
				"qyfp/new/etp_qyfp_fpsxcx.png",
					"qyfp/new/etp_qyfp_kdpsfpcx.png",
					"qyfp/new/etp_qyfp_fplghdcx.png",
					"qyfp/new/etp_qyfp_fpkccx.png",
					"qyfp/new/etp_qyfp_fpcy.png" },
			{
					"qyfp/new/etp_qyfp_zfhcfpyyxcx.png" }

	};
	/**
	 * Codes sent to QyfpMgr; entry [i][j] must match the icon at nrs[i][j].
	 */
	private String[][] action = {
			{ "FPZX_FPZX","fpsxsqb",// 发票事项申请表
					"tzfphdsqb",
					"fplgsqb",// 发票领购申请表
					"cxycztsq" },
			{ "fphdsqb" },
			{ "fpsxcx", 
					"kdpsfpcx",
					"D4E575FCE0664B5787C2654B06DDDDD4", // 发票领购核定查询
					"D4E575FCE0664B5787C2654B06DDDDD6", // 发票库存查询
					"FPCY_FPCY", },
			{ "zffpyxcx" }
	};
	
	private JPanel centerPanel;

	private EtpApp etpApp;

	public QyfpPane(EtpApp etpApp, EtpMgr mgr) {
		super(etpApp, mgr);
		this.etpApp = etpApp;
		this.setLayout(new BorderLayout());
		centerPanel = new JPanel();
		centerPanel.setBackground(Color.WHITE);
		// Zero rows and one column stack the groups vertically, 10 px apart.
		centerPanel.setLayout(new GridLayout(0, 1, 10, 10));
		initCenterPanel();
		this.add(centerPanel, BorderLayout.CENTER);
	}

	private void initCenterPanel() {
		
		//查询纳税人拥有的功能
		List<QyfpWbfpgnpzVO> permissionList = null;
		// If the query throws, an error box with the exception as detail is shown and no buttons
		// are built, leaving the panel empty.
		try {
			permissionList = SpringBeanManager.qyfpService
					.queryQyfpWbfpgnpzxx();
		} catch (Exception e) {
			logger.info("initCenterPanel 获取发票事项菜单异常 " + e.getMessage());
			JCMessageBox box = JCMessageBox.createErrorMessageBox(
					etpApp.getMainFrame(), "错误", "获取发票事项菜单异常!");
			box.setDetailMess(e + "");
			box.open();
			return;
		}
		
		// An empty function list also stops the build.
		if(permissionList.size() <= 0){
			logger.info("initCenterPanel 获取发票事项菜单异常 未获取到网报发票菜单信息！" );
			JCMessageBox box = JCMessageBox.createErrorMessageBox(
					etpApp.getMainFrame(), "提示", "获取发票事项菜单异常!");
			box.open();
			return;
		}
		
		listener = new QyfpMgr(this);
		this.centerPanel.invalidate();
		JCButton but;
		for (int i = 0; i < bts.length; i++) {
			// 创建边框显示
			TitledBorder tb = new TitledBorder(bts[i]);
			tb.setTitleColor(Color.BLUE);

			tb.setTitleFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 13));
			EmptyComponent ec = new EmptyComponent();
			ec.setLayout(new FlowLayout(FlowLayout.LEADING, 6, 1));
			for (int j = 0; j < nrs[i].length; j++) {
				// When vtype is "1", group 0 keeps only its first button: for i=0 only j=0
				// ("FPZX_FPZX") is added and j=1 to 4 are skipped. Other groups are unaffected.
				if(!"1".equals(CurrentUser.getVtype()) || !(i == 0 && j > 0)) {
					but = new JCButton(EtpUtil.getIcon(nrs[i][j]));
					but.setPreferredSize(new Dimension(170, 70));
					but.setImage(null);
					but.addActionListener(listener);
					but
							.setActionCommand("FPYW_LX_BUTTON|"
									+ action[i][j]);
					ec.add(but);
					// The border is set only when a button is added; j=0 always passes the test,
					// so every group gets its border.
					ec.setBorder(tb);
				}
			}
			this.centerPanel.add(ec);
		}

		// validate lays out the new groups after all of them have been added.
		this.centerPanel.validate();
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public void setEtpApp(EtpApp etpApp) {
		this.etpApp = etpApp;
	}
}
