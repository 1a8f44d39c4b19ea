/*
 * Routes button actions on the NsryLogin window by their action command. The three panel commands
 * call showPane on that window. The credit-deduction command opens an EtpZxkf dialog on it. Every
 * other matched command opens a fixed web address through linkWebsite. Commands that match no
 * branch are ignored.
 */
package com.mitetia.etp.gui.nsry;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.setting.EtpZxkf;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import org.apache.log4j.Logger;

/**
 * 类NsryLoginMgr技术别统一登录界面的监听器,对应每个组件操作的事件。
 * 
 */
public class NsryLoginMgr implements ActionListener {
  private final Logger logger = Logger.getLogger(NsryLoginMgr.class);

  /**
   * Window this listener acts on; it is the owner handed to EtpZxkf and to the error box shown by
   * linkWebsite.
   */
  private NsryLogin tyst; // 技术别统一登录界界面对象

  /**
   * 构造方法
   * 
   * @param tyst
   */
  public NsryLoginMgr(NsryLogin tyst) {
    this.tyst = tyst;
  }

  /**
   * actionPerformed 监听事件响应函数
   * 
   * @param e
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    // The source is cast before any branch runs, so using this listener on a component that is not
    // an AbstractButton throws ClassCastException, even for commands it would ignore.
    AbstractButton but = (AbstractButton) e.getSource();
    // 技术别统一账号登陆的Panel
    if ("ETP_TYST_TXGN".equals(cmd)) {
      // All three panel commands make the same no-argument showPane call, so the command alone
      // does not select which panel is shown.
      tyst.showPane(); // 切换
    }

    // 技术别统一办税服务的Panel
    else if ("ETP_TYST_BSFW".equals(cmd)) {
      tyst.showPane(); // 切换
    }

    // 技术别统一税收宣传月的Panel
    else if ("ETP_TYST_SSBBX".equals(cmd)) {
      tyst.showPane(); // 切换
    }

    // 技术别统一财务报表系统－－－－－依申请查询已开发票查询
    else if ("ETP_TYST_BSFW_ZXKP".equals(cmd)) {
      linkWebsite("https://fp.gdltax.gov.cn/fpzx/", but);
    }

    // 技术别统一财务报表系统－－－－－电子发票查询与验证
    else if ("ETP_TYST_BSFW_FPCYCJ".equals(cmd)) {
      linkWebsite("http://www.gdltax.gov.cn/portal/gd/A7P0TD5H9GTI442P4WNM2VHRG2X495YD.htm",
          but);
    }

    // 技术别统一财务报表系统－－－－－－证书校验
    else if ("ETP_TYST_BSFW_CAZSBD".equals(cmd)) {
      linkWebsite("http://www.gdltax.gov.cn/", but);
    }

    // 技术别统一财务报表系统－－－－－－征信扣分
    else if ("ETP_TYST_SSBBX_ZXKF".equals(cmd)) {
      // This command opens an in-application dialog instead of a browser; the 2 is passed
      // unchanged to EtpZxkf.
      new EtpZxkf(this.tyst, 2);//征信扣分
    }

    // 技术别统一财务报表系统－－－－－－－国税总局
    else if ("ETP_TYST_SSBBX_GSZJ".equals(cmd)) {
      linkWebsite("http://www.chinatax.gov.cn/", but);
    }

    // 技术别统一财务报表系统－－－－－－－广东地税
    else if ("ETP_TYST_SSBBX_GDDS".equals(cmd)) {
      linkWebsite("http://www.gdltax.gov.cn/", but);
    }

    // 技术别统一财务报表系统－－－－－－－政策法规
    else if ("ETP_TYST_SSBBX_ZCFG".equals(cmd)) {
      linkWebsite("http://www.gdltax.gov.cn/policy/jsp/index.jsp", but);
    }

    // 技术别统一财务报表系统－－－－－－－易税网
    else if ("ETP_TYST_SSBBX_YSW".equals(cmd)) {
      linkWebsite("http://www.etaxcn.com", but);
    }

    // 技术别统一财务报表系统－－－－－－－中国电信
    else if ("ETP_TYST_SSBBX_ZGDX".equals(cmd)) {
      linkWebsite("http://www.chinatelecom.com.cn/", but);
    }

    // 技术别统一财务报表系统－－－－－－－‘税’来税去”－－－－－－－也有陷阱
    else if ("ETP_TYST_SSBBX_SLJS".equals(cmd)) {
      linkWebsite("http://www.ctaxnews.com.cn", but);
    }

    // 技术别统一财务报表系统－－－－－－－色伪涉票检查
    else if ("ETP_TYST_SSBBX_SSCX".equals(cmd)) {
      linkWebsite("http://www.gdltax.gov.cn/portal/gd/ITPZ32AT5ZO3I178EJWQ73F2CNO5I64S.htm",
          but);
    }
  }

  /**
   * linkWebsite 根据传入的网页地址和事件触发按钮,默认打开浏览器,跳转到传入的地址
   * 
   * @param url
   *          : 网站地址
   * @param but
   *          : 事件触发按钮
   */
  private void linkWebsite(String url, AbstractButton but) {
    try {
      // An address that is empty after trimming is skipped silently, with no browser and no error
      // box.
      if (!"".equals(url.trim())) {
        EtpUtil.openWebSite(url);
      }
    } catch (Exception ex) {
      // A failure is logged at info level and then reported in an error box owned by the window,
      // with the exception text as detail; it is not rethrown.
      logger.info("类TystLoginMgr，打开网页错误信息：" + ex);
      JCMessageBox box = JCMessageBox.createErrorMessageBox(tyst, "错误", "打开网页出现异常，请稍候重试！");
      box.setDetailMess(ex + "");
      box.open();
    }
  }

}
