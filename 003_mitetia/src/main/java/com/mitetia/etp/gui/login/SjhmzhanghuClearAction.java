/*
 * Clears the saved phone-number accounts: it deletes sjhmzhanghu.json under the data directory,
 * empties etpApp.sjhmzhanghu, and rebuilds the owner's card pane with index 1.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SjhmzhanghuClearAction implements ActionListener {
	SjhmzhanghuClearAction(EtpLoginFCA etpfca) {
		owner = etpfca;
	}

	public void actionPerformed(ActionEvent e) {
		String zhanghuFilePath = EtpConst.DATA_DIR+"/yhzh/sjhmzhanghu.json"; //清除之后，手机号码字段集合变成空
		FileUtil.delFile(zhanghuFilePath);
		owner.etpApp.sjhmzhanghu.clear();
		owner.initCardPane(1);
	}
	final EtpLoginFCA owner;
}
