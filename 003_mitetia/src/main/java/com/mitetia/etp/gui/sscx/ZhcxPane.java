/*
 * Builds a white query panel of titled button groups and sends each button click to a query window
 * or a web page. The arrays bts, nrs and webs are indexed alike: bts[i] titles group i, nrs[i][j]
 * names one button's icon and action command, and webs[i][j] is the key that actionPerformed uses
 * for that button. cxpane reads the agent and current-user state once, while the constructor runs,
 * and from it may drop one button and the first group.
 */
package com.mitetia.etp.gui.sscx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.agent.bdlr.SearchAgentInfoFrame;
import com.mitetia.etp.gui.nsxyjbcx.SearchNsxyAjNsrCxInfoFrame;
import com.mitetia.etp.gui.nsxyjbcx.SearchNsxyInfoFrame;
import com.mitetia.etp.gui.qsggcx.SearchQsggcxBdwInfoFrame;
import com.mitetia.etp.gui.qsggcx.SearchQsggcxInfoFrame;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * 综合查询
 *
 */
public class ZhcxPane extends EtpPane implements ActionListener {

	private static final long serialVersionUID = 4016084854592053681L;
	private EtpApp etpApp;
	/**
	 * Group titles; index i here must stay aligned with row i of nrs and webs.
	 */
	private String[] bts = { "申报缴款查询","综合查询" , "公众查询", "财务报表查询", "发票查询" };
	/**
	 * Each entry gives the icon file (entry plus ".png") and the action command; an empty entry
	 * produces no button. Row lengths must match webs row by row, e.g. row 1 has five entries in
	 * both.
	 */
	private String[][] nrs = {
			{ "pzmanage/cx/etp_sbqkcx", "pzmanage/cx/etp_sbjkcx_1",
					"pzmanage/cx/etp_sbjkcx_2", "pzmanage/cx/etp_sbjkcx_3",
					"pzmanage/cx/etp_sbjkcx_4",
					"pzmanage/cx/etp_sbqkcx_before_2015" },
			{  "pzmanage/cx/etp_swdjcx",
					"pzmanage/cx/etp_zhcx_0", "pzmanage/cx/etp_dlsqcx",
					"pzmanage/cx/etp_nsxyjbcx",
					"pzmanage/cx/etp_qsggcxbdw" },
					{ "pzmanage/cx/etp_nsxyAjnsrcx",
							"pzmanage/cx/etp_qsggcx" },
			{ "pzmanage/cx/etp_cwbbcx_1", "pzmanage/cx/etp_cwbbcx_2",
					"pzmanage/cx/etp_cwkjzdbacx" },
			{ "qyfp/new/etp_qyfp_fpsxcx", "qyfp/new/etp_qyfp_kdpsfpcx",
					"qyfp/new/etp_qyfp_fplghdcx", "qyfp/new/etp_qyfp_fpkccx",
					"qyfp/new/etp_qyfp_fpcy" } };

	/**
	 * Read at the same [i][j] as the clicked nrs entry; a few keys open dedicated frames and any
	 * other key goes to DriectConnectWb.connectByAction.
	 */
	private String[][] webs = {
			{
					"D4E575FCE0664B5787C2654B06DDDDD7", "772CFF190EE24655831804096BC5D6DB",
					 "D4E575FCE0664B5787C2654B06DDDDDA", "C7B9F28DE0AA48119A5F54D1D6F2A9BA", "wskjjkpz","3F8354CA77FB49EB93E76AFC2C94460C"},
					{
					"D4E575FCE0664B5787C2654B06DDDDD1","D4E575FCE0664B5787C2654B06DDDDD2",
					"dlsqqkcx", "nsxyjbcxbdw","qsggcxbdw" },
					{ "nsxyAjnsrcx", "qsggcx" },
					{ "zdsybscx", "dqyjsjbscx",
					"5AE8BCCF64C04376BE2A0302E0DEA0CB" }, { "fpsxcx", "kdpsfpcx",
				"D4E575FCE0664B5787C2654B06DDDDD4", "D4E575FCE0664B5787C2654B06DDDDD6",
				"FPCY_FPCY" } };;

	public ZhcxPane(EtpApp etpApp, EtpMgr mgr) {
		super(etpApp, mgr);
		this.etpApp = etpApp;
		initDatanage();
	}

	private void initDatanage() {
		this.setName("DataManage");
		this.setLayout(new BorderLayout());
		this.add(cxpane(), BorderLayout.CENTER);

	}

	private JPanel cxpane() {
		JPanel ecs = new JPanel();
		ecs.setBackground(Color.WHITE);
		// For an agent session or client version "02", the entry at [1][2] is blanked in both
		// arrays, so its button is never created; the arrays are instance fields, so the change
		// stays with this pane.
		if (EtpApp.agent != null||"02".equals(CurrentUser.getCientVersion())) {
			nrs[1][2]="";
			webs[1][2]="";
		}

		ecs.setLayout(new GridBagLayout());
		for (int i = 0; i < bts.length; i++) {
			// When the user's vtype is "1", the first group, including its titled border, is left
			// out.
			if("1".equals(CurrentUser.getVtype())&&i==0){
				continue;
			}
			int Rownum = 1;

			TitledBorder tb = new TitledBorder(bts[i]);
			tb.setTitleColor(Color.BLUE);
			tb.setTitleFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 13));

			JPanel ec = new JPanel();
			ec.setBackground(Color.WHITE);
			ec.setLayout(new FlowLayout(FlowLayout.LEADING, 6, 1));
			ec.setBorder(tb);
			

				for (int j = 0; j < nrs[i].length; j++) {
					String str = nrs[i][j];
					if(!"".equals(str)){
						// The icon is loaded at the same 140x58 size as the button's preferred
						// size, and the command is the nrs entry so actionPerformed can find it
						// again.
						JCButton but = new JCButton(EtpUtil.getIconBySize(str+ ".png", new Dimension(140, 58)));
						but.setPreferredSize(new Dimension(140, 58));
						but.setImage(null);

						but.addActionListener(this);
						but.setActionCommand(str);

						ec.add(but);
					}
				}


			GridBagConstraints gbc = new GridBagConstraints();
			gbc.weightx=0;
			// With Rownum set to 1 above, each group gets weighty 0.55 and gridheight 1; REMAINDER
			// width puts every group on its own grid row.
			if(Rownum>1){
				gbc.weighty=1;
			}else{
				gbc.weighty=0.55;
			}
			gbc.gridheight=Rownum;
			gbc.gridwidth=GridBagConstraints.REMAINDER;
			gbc.fill=GridBagConstraints.BOTH;
			ec.setPreferredSize(new Dimension(890,20));
			ecs.add(ec, gbc);
		}

		return ecs;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// Finds the first entry equal to the command and uses the webs key at the same indices;
		// e.g. "pzmanage/cx/etp_dlsqcx" sits at [1][2], whose key "dlsqqkcx" opens
		// SearchAgentInfoFrame.
		for (int i = 0; i < nrs.length; i++) {
			for (int j = 0; j < nrs[i].length; j++) {
				if (nrs[i][j].equals(cmd)) {
					try {
						if("nshdcx".equals(webs[i][j])){
							SbjnVO jnvo = new SbjnVO();
							jnvo.setSxmc("税种核定查询");
							jnvo.setAction("D4E575FCE0664B5787C2654B06DDDDD2");
							new DriectConnectWb(EtpApp.etpApp, jnvo).connectWb(jnvo.getSxmc(), jnvo.getAction());
						}else if("dlsqqkcx".equals(webs[i][j])){
							new SearchAgentInfoFrame();
						}else if("nsxyjbcxbdw".equals(webs[i][j])){
							new SearchNsxyInfoFrame();
						}else if("qsggcxbdw".equals(webs[i][j])){
							new SearchQsggcxBdwInfoFrame();
						}else if("nsxyAjnsrcx".equals(webs[i][j])){
							new SearchNsxyAjNsrCxInfoFrame();
						}else if("qsggcx".equals(webs[i][j])){
							new SearchQsggcxInfoFrame();
						}else  {
							new DriectConnectWb(etpApp,null).connectByAction(webs[i][j]);
						}
					} catch (Exception ex) {
						// Any failure while opening is shown in an error box with the exception
						// text as detail, instead of escaping the listener.
						JCMessageBox ebox = JCMessageBox.createErrorMessageBox(
							etpApp.getMainFrame(), "错误", "打开网页出现异常，请稍候重试！");
						ebox.setDetailMess(ex+"");
						ebox.open();
					}
					// Stops after the first match whether or not opening succeeded.
					return;
				}
			}
		}

	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

}
