/*
 * Clears the saved account list: it logs the start and the end, deletes zhanghu.json under the
 * data directory, empties etpApp.zhanghu, and rebuilds the owner's card pane with index 0.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZhanghuClearAction implements ActionListener {
    ZhanghuClearAction(EtpLoginFCA etpfca)
    {
        owner = etpfca;
    }

    public void actionPerformed(ActionEvent e)
    {
    	owner.logger.info("开始清除账户名下所有企业记录！");
		String zhanghuFilePath = EtpConst.DATA_DIR+"/yhzh/zhanghu.json"; //清除之后，账户名字段集合变成空
		// When getState reports no file, one is created at the path before delFile runs.
		if(!FileUtil.getState(zhanghuFilePath)){
			FileUtil.createFileByPath(zhanghuFilePath);
		}
		FileUtil.delFile(zhanghuFilePath);
		owner.logger.info("清除账户名下所有企业记录完成！");
    	owner.etpApp.zhanghu.clear();
		owner.initCardPane(0);
    }
	final EtpLoginFCA owner;
}
