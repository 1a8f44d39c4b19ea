/*
 * Modal dialog for choosing the invoicing item of an agent-issued invoice request. The
 * constructor's glbm code selects one of three SQL queries over the item code table, and the rows
 * fill a combo keyed by item code and labelled with code plus name. Confirm stores the key, the
 * label and an empty third slot in params and hides the dialog. open blocks until then and returns
 * params, which stays null if the window is closed or cancelled before any confirm. Components are
 * placed with absolute bounds on a null layout.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.qyxx.EventHandler;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.component.JImagePane;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 代开发票开票项目选择弹出框
 */
public class DkfpybsbDialog extends JCDialog implements ActionListener {

  private static final long serialVersionUID = 7970725369091955978L;

  private JMapComboBox xmCombo; // 开票项目下拉框
  private String name;
  private String params[];
  /**
   * Matter code taken from the glbm argument; it decides which item query initUI runs.
   */
  private String sssxdm;



  public DkfpybsbDialog(Window frame, String glbm) {
    super(frame, Dialog.ModalityType.APPLICATION_MODAL);
    this.sssxdm = glbm;
    this.name = "代开发票申请表";
    this.setTitle("代开发票申请开票项目选择");
    ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
    this.setSize(new Dimension(400, 220));
    this.setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);
    this.setLocationRelativeTo(frame);
    this.setResizable(false);
    initUI();
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        params = null;
        dispose();
      }
    });
  }

  private void initUI() {
    JImagePane mainPane = new JImagePane();
    mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
    mainPane.setBackground(new Color(255, 255, 255, 200));

    JCLabel lb1 = new JCLabel("请选择申请代开的发票开票项目");
    lb1.setBounds(20, 15, 180, 17);

    // Default query: active items (XY_BJ = '1') whose codes start with neither 02 nor 09. The
    // other two queries take exactly the 02 or the 09 prefix, so the three sets never overlap.
    String tyfpsql =
        "SELECT  K.KPXM_DM AS DM, K.MC_J AS MC,''  AS JLDM FROM DM_FP_KPXM K WHERE k.kpxm_dm NOT  LIKE '02%' AND k.kpxm_dm NOT  LIKE '09%'  AND K.XY_BJ = '1' ORDER BY DM";
    String jzyfpsql =
        "SELECT  K.KPXM_DM AS DM, K.MC_J AS MC,''  AS JLDM FROM DM_FP_KPXM K WHERE k.kpxm_dm LIKE '02%' AND K.XY_BJ = '1' ORDER BY DM";
    String bdcfpsql =
        "SELECT  K.KPXM_DM AS DM, K.MC_J AS MC,''  AS JLDM FROM DM_FP_KPXM K WHERE k.kpxm_dm LIKE '09%' AND K.XY_BJ = '1' ORDER BY DM";
    List<TyDmb> rst = null;
    // Any code other than the two named matters falls through to the default query.
    if (EtpEnumConst.JZYFPDK.getSssx().equals(sssxdm)) {
      rst = SpringBeanManager.tyDmbService.queryDmb(jzyfpsql);
    } else if (EtpEnumConst.BDCFPDK.getSssx().equals(sssxdm)) {
      rst = SpringBeanManager.tyDmbService.queryDmb(bdcfpsql); // 不动产发票开票
    } else {
      rst = SpringBeanManager.tyDmbService.queryDmb(tyfpsql);
    }
    Vector<HashMap<String, String>> vec = new Vector<HashMap<String, String>>();
    // The "---请选择---" entry with an empty key is added only when rows exist; with no rows the
    // combo is empty.
    if (!rst.isEmpty()) {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("", "---请选择---");
      vec.add(map);
      for (TyDmb dmb : rst) {
        map = new HashMap<String, String>();
        // A row with code 0101 and name X becomes key 0101 with label "0101 X".
        map.put(dmb.getDm(), dmb.getDm() + " " + dmb.getMc());
        vec.add(map);
      }
    }
    this.xmCombo = new JMapComboBox(vec);
    this.xmCombo.setPreferredSize(new Dimension(246, 25));
    this.xmCombo.setBounds(20, 40, 180, 23);
    // With a null layout the setBounds calls decide position and size; the preferred sizes play no
    // part in placement.
    mainPane.setLayout(null);
    mainPane.add(lb1);
    mainPane.add(this.xmCombo);

    JMButton cxbut = new JMButton("确认");
    cxbut.setPreferredSize(new Dimension(73, 25));
    cxbut.setBounds(220, 40, 73, 23);
    cxbut.addActionListener(this);

    JMButton qxbut = new JMButton("取消");
    qxbut.setPreferredSize(new Dimension(73, 25));
    qxbut.setBounds(310, 40, 73, 23);

    // 这里一定要跟事件，关闭当前窗体
    qxbut.addActionListener(new EventHandler(this, "qx_Click"));
    mainPane.add(cxbut);
    mainPane.add(qxbut);

    JCTextArea tip = new JCTextArea();
    // Lines are separated with "\n\r"; the area is read-only guidance text.
    tip.setText("税务机关代开发票引导信息\n\r" + "办理流程：\n\r" + " 1.提交代开发票申请\n\r" + " 2.税务人员核定确认应缴纳税费种\n\r" + " 3.代开发票预缴");
    tip.setBounds(10, 70, 380, 100);
    tip.setEditable(false);
    mainPane.add(tip);
    this.add(mainPane, BorderLayout.CENTER);
  }


  public void actionPerformed(ActionEvent e) {
    String xm = xmCombo.getSelectedKey();
    // The placeholder key is empty, so this blocks confirming without a real choice.
    if (StringUtils.isBlank(xm)) {
      JCMessageBox.createErrorMessageBox(this, "错误", "请选择申请代开的发票开票项目").open();
      return;
    }

    // params[1] is the combo label, the code and name joined by a space.
    params = new String[3];
    params[0] = xmCombo.getSelectedKey();
    params[1] = xmCombo.getSelectedValue();
    params[2] = "";
    this.setVisible(false);
  }

  public void qx_Click(ActionEvent e) {
    this.dispose();
  }

  public String[] open() {
    this.setVisible(true);
    return params;
  }
}
