/*
 * Builds a white query panel of titled button groups and opens a web query when a button is
 * clicked. Three parallel arrays share indices: bts[i] titles group i, nrs[i][j] names both a
 * button's icon and its action command, and webs[i][j] is the target handed to DriectConnectWb for
 * that same button. cxpane lays the groups out once, during construction. actionPerformed maps a
 * clicked command back to its [i][j] position to find the target, so adding a button means adding
 * entries at the same position in nrs and webs.
 */
package com.mitetia.etp.gui.sscx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * 综合查询面板
 */
public class ZhcxPane extends EtpPane implements ActionListener {
  private static final long serialVersionUID = 4016084854592053681L;
  private EtpApp etpApp;

  /**
   * Group titles; index i must line up with row i of nrs and webs.
   */
  private String[] bts = {"申报缴款查询", "综合查询", "财务报表查询", };
  /**
   * Each string serves as both the action command and the icon file name under pzmanage/cx/, so it
   * must be unique across all rows for the lookup in actionPerformed to reach the right target.
   */
  private String[][] nrs = {{"etp_sbqkcx", "etp_sbjkcx_1", "etp_sbjkcx_2", "etp_sbjkcx_3", "etp_sbjkcx_4","etp_sbqkcx_before_2015"},
      {"etp_swdjcx", "etp_zhcx_0"}, {"etp_cwbbcx_1", "etp_cwbbcx_2", "etp_cwkjzdbacx", }

  };
  /**
   * Same shape as nrs; webs[i][j] is passed unchanged to connectByAction when button nrs[i][j] is
   * clicked.
   */
  private String[][] webs = {
      {"D4E575FCE0664B5787C2654B06DDDDD7", "772CFF190EE24655831804096BC5D6DB",
        "D4E575FCE0664B5787C2654B06DDDDDA", "C7B9F28DE0AA48119A5F54D1D6F2A9BA", "wskjjkpz", "3F8354CA77FB49EB93E76AFC2C94460C",  },

      {"D4E575FCE0664B5787C2654B06DDDDD1", "D4E575FCE0664B5787C2654B06DDDDD2", },

      {"zdsybscx", "dqyjsjbscx", "5AE8BCCF64C04376BE2A0302E0DEA0CB", },};

  /**
   * 构造函数
   */
  public ZhcxPane(EtpApp etpApp, EtpMgr mgr) {
    super(etpApp, mgr);
    this.etpApp = etpApp;
    initDatanage();
  }

  private void initDatanage() {
    setName("DataManage");
    setLayout(new GridLayout());
    add(cxpane());
  }

  /**
   * 查询面板.
   */
  private JPanel cxpane() {
    JPanel ecs = new JPanel();
    ecs.setBackground(Color.WHITE);
    ecs.setLayout(new GridBagLayout());
    for (int i = 0; i < bts.length; i++) {
      // Users whose type is "1" get no first group; the arrays are left as they are, so the
      // indices of the other groups stay the same.
      if ("1".equals(CurrentUser.getVtype()) && i == 0) {
        continue;
      }
      int Rownum = 1;
      // Groups of more than five buttons take ceil(length / 5) rows: group 0 has 6 entries, so (6
      // + 4) / 5 = 2 rows, while groups of 2 and 3 stay at 1.
      if (nrs[i].length > 5) {
        Rownum = (nrs[i].length + 4) / 5;
      }
      TitledBorder tb = new TitledBorder(bts[i]);
      tb.setTitleColor(Color.BLUE);
      tb.setTitleFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 13));
      EmptyComponent ec = new EmptyComponent();
      ec.setLayout(new FlowLayout(FlowLayout.LEADING, 6, 1));
      for (int j = 0; j < nrs[i].length; j++) {
        String str = nrs[i][j];
        JCButton but = new JCButton(EtpUtil.getIcon("pzmanage/cx/" + str + ".png"));
        but.setPreferredSize(new Dimension(170, 70));
        but.setImage(null);
        but.addActionListener(this);
        but.setActionCommand(str);
        ec.add(but);
        ec.setBorder(tb);
      }
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.weightx = 0;
      // Taller groups get a larger vertical weight, so extra height goes to them first.
      if (Rownum > 1) {
        gbc.weighty = 1.0;
      } else {
        gbc.weighty = 0.6;
      }
      gbc.gridheight = Rownum;
      // REMAINDER ends the grid row, so each group sits on its own row.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.BOTH;
      ecs.add(ec, gbc);
    }
    return ecs;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    // Linear search; the first matching command wins, and the method returns after handling it
    // whether the open succeeded or not.
    for (int i = 0; i < nrs.length; i++) {
      for (int j = 0; j < nrs[i].length; j++) {
        if (nrs[i][j].equals(cmd)) {
          try {
            if ("nshdcx".equals(webs[i][j])) {
              SbjnVO jnvo = new SbjnVO();
              jnvo.setSxmc("税种核定查询");
              jnvo.setAction("D4E575FCE0664B5787C2654B06DDDDD2");
              new DriectConnectWb(EtpApp.etpApp, jnvo).connectWb(jnvo.getSxmc(), jnvo.getAction());
              return;
            }
            new DriectConnectWb(etpApp, null).connectByAction(webs[i][j]);
          } catch (Exception ex) {
            JCMessageBox ebox = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误",
                "打开网页出现异常，请稍候重试！");
            ebox.setDetailMess(ex + "");
            ebox.open();
          }
          return;
        }
      }
    }
  }

  public EtpApp getEtpApp() {
    return etpApp;
  }
}
