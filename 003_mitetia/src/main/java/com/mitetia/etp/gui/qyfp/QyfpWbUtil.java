/*
 * Maps a business function code to a web command, then either refuses that command or opens it.
 * openWbfp turns one of four codes into a command string and hands it to openWb. openWb then does
 * one of three things: it shows the tax-reform closure notice, opens a WbWebFrame registered
 * through ModelUtil against the main frame, or passes the command to DriectConnectWb. Any
 * exception inside openWb is logged and reported in an error dialog.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

import org.apache.log4j.Logger;

public class QyfpWbUtil
{
  private static Logger logger = Logger.getLogger(QyfpWbUtil.class);

  /**
   * An unmatched code leaves cmd empty. In openWb an empty string is found at index 0 of the
   * command list and also inside "fpsxsqb", so that case ends in the closure notice.
   */
  public static void openWbfp(String ywgnbm)
  {
    String cmd = "";
    if (ywgnbm.equalsIgnoreCase("SXA029000001")) {
      cmd = "fpsxsqb";
    }
    //tzfphdsqb 通知发票核定申请表
    if (ywgnbm.equalsIgnoreCase("SXA029000002")) {
      cmd = "tzfphdsqb";
    }
    //营业税发票领购审批表
    if (ywgnbm.equalsIgnoreCase("SXA029000003")) {
      cmd = "fplgsqb";
    }
    //普通发票核定申请表
    if (ywgnbm.equalsIgnoreCase("SXA021005001")) {
      cmd = "fphdsqb";
    }
    openWb(cmd);
  }

  public static void openWb(String cmd)
  {
    try {
      if (cmd.equals("FPZX_FPZX")) {
        JCMessageBox.createInformationMessageBox(
            EtpApp.etpApp.getMainFrame(), "提示", 
            "为配合实施营业税改征增值税相关政策，营业税发票相关功能已关闭，如需办理请到主管税务机关办税服务厅办理！").open();
      }
      else if ("fpsxsqb,tzfphdsqb,fplgsqb,fphdsqb".indexOf(cmd) >= 0) {
        logger.info(cmd + "使用jweb浏览器打开！");
        if ("fplgsqb".equals(cmd) || "tzfphdsqb".equals(cmd))
          JCMessageBox.createInformationMessageBox(
              EtpApp.etpApp.getMainFrame(), "提示", 
              "为配合实施营业税改征增值税相关政策，营业税发票相关功能已关闭，如需办理请到主管税务机关办税服务厅办理！").open();
        else if ("fpsxsqb".indexOf(cmd) >= 0)
          JCMessageBox.createInformationMessageBox(
              EtpApp.etpApp.getMainFrame(), "提示", 
              "为配合实施营业税改征增值税相关政策，营业税发票相关功能已关闭，如需办理请到主管税务机关办税服务厅办理！").open();
        else {
          ConnectWbInt wb = new WbWebFrame(EtpApp.etpApp);

          ModelUtil.newInstance().setModel(
            EtpApp.etpApp.getMainFrame(), 
            (WbWebFrame)wb);

          wb.connectWbxtByUrlAndAction(
            EtpApp.etpApp, null, cmd);
        }
      } else {
        new DriectConnectWb(EtpApp.etpApp, null).connectByAction(cmd);
      }
    } catch (Exception ex) {
      logger.info("连接对应的功能模块异常！" + ex.getMessage());
      JCMessageBox box = JCMessageBox.createErrorMessageBox(
        EtpApp.etpApp.getMainFrame(), "提示", "连接系统异常！");
      box.open();
    }
  }
}
