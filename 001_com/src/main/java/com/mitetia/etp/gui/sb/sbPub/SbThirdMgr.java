/*
 * Handles the buttons of SbThirdPane and performs the payment submission for the SbFrame flow.
 * actionPerformed reacts to the close and payment-page commands set in SbThirdPane, while
 * jkProcess builds a request from SbFrame's static values and CurrentUser, submits it through Jk
 * and wraps the outcome in a message box. The manager holds only the pane reference, which it uses
 * to reach the frame.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizcall.jk.Jk;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SbThirdMgr implements ActionListener {
	private SbThirdPane pane;

	public SbThirdMgr(SbThirdPane pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The commands are checked with separate ifs; an unknown command matches neither and does
		// nothing.
		if (cmd.equals("SB_BUT_GB")) {
			// 关闭
			pane.getSbframe().disposeSbframe();
		}

		if (cmd.equals("SB_BUT_JK")) {
			// 进入扣款页面
			SbztVO svo = new SbztVO();
			svo.setSssqq(DateUtil.toDate(CurrentUser.get_RqQ()));
			svo.setSssqz(DateUtil.toDate(CurrentUser.get_RqZ()));
			svo.setJkqxdm(CurrentUser.get_jkqxdm());
			svo.setSbqxdm(CurrentUser.get_sbqxdm());
			svo.setSwjgdm(CurrentUser.get_Gljgdm());
			svo.setSssxbm(CurrentUser.getSssxdm());
			svo.setSbztdm("31");

			// The frame is disposed without the confirmation prompt before the connection opens.
			pane.getSbframe().disposeSbframeWithoutAsk();

			new DriectConnectWb(EtpApp.etpApp, svo)
					.connectByAction("sbfqfcx");
		}
	}

	public JCMessageBox jkProcess() throws Exception {
		JCMessageBox box = null;

		Jk jk = new Jk();
		Map<String, String> param = new HashMap<String, String>();
		param.put("zgsbxh", SbFrame.getPzxh());
		param.put("sssqlsh", SbFrame.getSssqlsh());
		param.put("djgljgdm", CurrentUser.get_Djgljgdm());
		// Only item SXA069000005 sends its own dwsbh and sssx_dm, plus the first payment record's
		// jkfsdm when one exists: with two records the first one's code is sent, and with a null
		// or empty list jkfsdm is left out. Every other item sends an empty dwsbh.
		if (SbFrame.getGnbm().equals("SXA069000005")) {
			// 如果有多条缴费信息，默认取第一条
			// 获取缴费信息VO
			List<WbJfdwhdxxVO> hdxxlist = CurrentUser
					.getJfdwsbhdxxMap().get(
							CurrentUser.getDwsbdjxx().getDwsbh());
			if ((hdxxlist != null) && (hdxxlist.size() > 0)) {
				param.put("jkfsdm", hdxxlist.get(0).getJkfsDm());
			}
			param.put("dwsbh", CurrentUser.getDwsbdjxx().getDwsbh());
			param.put("sssx_dm", "SXA069000005");
		} else {
			param.put("dwsbh", "");
		}
		boolean result = jk.submitSbbJkNew(param);

		// On true the box quotes SbFrame.getSbje() as the paid amount; on false it shows
		// CurrentUser.getErrorMsg(). The box is returned to the caller, and exceptions from the Jk
		// call propagate.
		if (result) {
			box = JCMessageBox.createInformationMessageBox(pane.getSbframe(),
					"信息", "缴款成功,本次缴款金额为:" + SbFrame.getSbje());
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getSbframe(), "提示",
					CurrentUser.getErrorMsg());
		}
		return box;
	}
}
