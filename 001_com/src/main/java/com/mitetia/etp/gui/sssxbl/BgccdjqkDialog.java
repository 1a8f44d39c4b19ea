/*
 * Modal dialog that loads the taxpayer's vehicle and vessel records from a web service and lets
 * the user pick one. The constructor stores sxdm and then builds the UI, where initSelect queries
 * the service with that code and fills the combo, falling back to a single placeholder entry. open
 * blocks until the dialog is hidden or closed and returns params. After confirm, params holds the
 * chosen record key plus an empty second slot; after closing the window it is null. Confirming
 * without a usable key shows an error and keeps the dialog open.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 车船信息选择弹出框
 */
public class BgccdjqkDialog extends JCDialog implements ActionListener {

  private static final long serialVersionUID = 7970725369091955976L;
  private String sxdm;

  private JMapComboBox galx;
  /**
   * Result of the dialog; stays null until confirm, and is reset to null when the window is
   * closed.
   */
  private String params[];
  /**
   * Each element is a one-entry map from record key to display text, the shape JMapComboBox is
   * built from.
   */
  private Vector<HashMap<String, String>> gjvec;

  public BgccdjqkDialog(MainFrame frame, String sxdm) {
    super(frame, Dialog.ModalityType.APPLICATION_MODAL);
    this.setTitle("查询");
    ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
    this.setSize(new Dimension(500, 150));
    // Closing is handled by the listener below, so params can be cleared before dispose.
    this.setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);
    this.setLocationRelativeTo(frame);
    this.setResizable(false);
    // Must be set before initUI, because initSelect sends sxdm as sssx_dm in the query.
    this.sxdm = sxdm;
    initUI();
    this.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        params = null;
        dispose();
      }
    });
  }

  private void initUI() {
    JPanel mainPane = new JPanel();
    mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
    mainPane.setBackground(new Color(255, 255, 255, 200));
    mainPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 12));

    JPanel butPane = new JPanel();
    butPane.setBorder(new EmptyBorder(15, 0, 0, 30));
    butPane.setBackground(new Color(255, 255, 255, 200));
    butPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 12));

    JCLabel lb1 = new JCLabel("车船信息：");
    lb1.setPreferredSize(new Dimension(80, 25));
    // Must run before galx is added; if the query fails or throws, galx gets a placeholder entry.
    initSelect();

    mainPane.add(lb1);
    mainPane.add(galx);

    JCButton cxbut = new JCButton("确定");
    cxbut.setPreferredSize(new Dimension(73, 25));
    cxbut.addActionListener(this);
    butPane.add(cxbut);
    this.add(mainPane, BorderLayout.CENTER);
    this.add(butPane, BorderLayout.SOUTH);
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    String galxValue = galx.getSelectedKey();
    if (StringUtils.isBlank(galxValue)) {
      JCMessageBox.createErrorMessageBox(this, "错误", "请选择车船信息").open();
      return;
    }
    // params is filled after hiding; open() still sees it, because the modal loop resumes only
    // after this handler finishes on the event thread.
    setVisible(false);
    params = new String[2];
    params[0] = galxValue;
    params[1] = "";
  }

  public String getSxdm() {
    return sxdm;
  }

  public void setSxdm(String sxdm) {
    this.sxdm = sxdm;
  }

  /**
   * Blocks in setVisible(true) because the dialog is application-modal, then returns params as
   * confirm or close left it.
   */
  public String[] open() {
    this.setVisible(true);
    return params;
  }

  /**
   * 查询车船信息并初始化下拉框
   */
  public void initSelect() {
    Ws ws = new Ws();
    Map<String, String> map = new HashMap<String, String>();
    map.put("sssx_dm", sxdm);
    map.put("operate", "init");
    // Only when this query succeeds are items loaded; otherwise galx gets a placeholder entry.
    boolean init_flag = ws.queryWsInitDataXml(map);
    // On failure nothing is loaded here, and control falls through to the placeholder block.
    if (init_flag) {
      String xml = ws.getReturnxml();
      gjvec = new Vector<HashMap<String, String>>();
      try {
        // First unwraps the payload inside the response envelope, then reads each item record from
        // that payload.
        xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
        List<VtdSelectResultWrapper> items =
            (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
                "/taxML/bgccqkdjb/item");
        if (items != null && items.size() > 0) {
          for (int i = 0; i < items.size(); i++) {
            VtdSelectResultWrapper ccqk = items.get(i);
            String tmpXml = ccqk.getText();
            HashMap<String, String> vecmap = new HashMap<String, String>();
            String ccdjlsh = VtdXmlOperateUtil.parseXmlOneNode(tmpXml, "ccdjlsh");
            String ccpzhm = VtdXmlOperateUtil.parseXmlOneNode(tmpXml, "ccpzhm");
            String galx = VtdXmlOperateUtil.parseXmlOneNode(tmpXml, "galx");
            String ccxl = VtdXmlOperateUtil.parseXmlOneNode(tmpXml, "ccxl");
            // The key is the record's ccdjlsh; the label joins ccpzhm, galx and ccxl with spaces,
            // so values A, B and C give "A B C".
            vecmap.put(ccdjlsh, ccpzhm + " " + galx + " " + ccxl);
            gjvec.add(vecmap);
          }
          this.galx = new JMapComboBox(gjvec);
          this.galx.setPreferredSize(new Dimension(300, 25));
          // Returning here skips the placeholder; an empty item list or a parse exception falls
          // through to it instead.
          return;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The placeholder has a null key, which StringUtils.isBlank treats as blank, so confirming it
    // is rejected if the combo reports that key. The null check also means a repeat call after a
    // successful load keeps the existing combo.
    if (this.galx == null) {
      HashMap<String, String> vecmap = new HashMap<String, String>();
      vecmap.put(null, "没有查到数据");
      gjvec = new Vector<HashMap<String, String>>();
      gjvec.add(vecmap);
      this.galx = new JMapComboBox(gjvec);
      this.galx.setPreferredSize(new Dimension(300, 25));
    }

  }

}
