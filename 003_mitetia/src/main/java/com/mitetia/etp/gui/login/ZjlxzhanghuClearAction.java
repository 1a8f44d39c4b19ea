/*
 * Deletes zjlxzhanghu.json under the data directory, empties etpApp.zjlxzhanghu, and rebuilds the
 * owner's card pane with index 2.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ZjlxzhanghuClearAction implements ActionListener {
 ZjlxzhanghuClearAction(EtpLoginFCA etpfca)
 {
 owner = etpfca;
 }
 public void actionPerformed(ActionEvent e)
 {
 String zhanghuFilePath = EtpConst.DATA_DIR+"/yhzh/zjlxzhanghu.json";
 FileUtil.delFile(zhanghuFilePath);
 owner.etpApp.zjlxzhanghu.clear();
 owner.initCardPane(2);
 }
final EtpLoginFCA owner;
 }
