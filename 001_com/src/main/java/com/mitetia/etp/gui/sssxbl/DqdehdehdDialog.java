/*
 * Modal dialog asking the user to pick an application type from a fixed list before continuing.
 * initUI builds a placeholder plus two options keyed "1" and "2" and lays them out with absolute
 * bounds. Confirm rejects the placeholder, stores the chosen key in params[0] and hides the
 * dialog. open blocks in the modal setVisible call and returns params, or null if the window was
 * closed without confirming.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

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
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class DqdehdehdDialog extends JCDialog implements ActionListener {
  private static final long serialVersionUID = 4668672413485182146L;


  private JMapComboBox dqdehdehdCombo; // 申请类型下拉框

  private String name;

  /**
   * Null until confirm, and cleared again when the window is closed.
   */
  private String params[];

  /**
   * 构造函数
   */
  public DqdehdehdDialog(Window frame, String glbm) {
    super(frame, Dialog.ModalityType.APPLICATION_MODAL);
    this.name = "请选择申请类型";
    this.setTitle(name);
    ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
    this.setSize(new Dimension(400, 120));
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
    JPanel mainPane = new JPanel();
    mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
    mainPane.setBackground(new Color(255, 255, 255, 200));
    mainPane.setLayout(null);

    JCLabel lb1 = new JCLabel("申请类型：");
    lb1.setPreferredSize(new Dimension(90, 25));
    lb1.setBounds(0, 25, 100, 25);
    lb1.setHorizontalAlignment(JLabel.RIGHT);

    // Each option is a one-entry map; the empty key marks the placeholder, so confirm can tell it
    // apart from a real choice.
    Vector<HashMap<String, String>> vec = new Vector<HashMap<String, String>>();
    HashMap<String, String> map1 = new HashMap<String, String>();
    HashMap<String, String> map2 = new HashMap<String, String>();
    HashMap<String, String> map3 = new HashMap<String, String>();
    map1.put("", "---请选择---");
    map2.put("1", "自行申报");
    map3.put("2", "申请变更");
    vec.add(map1);
    vec.add(map2);
    vec.add(map3);
    this.dqdehdehdCombo = new JMapComboBox(vec);
    this.dqdehdehdCombo.setPreferredSize(new Dimension(246, 25));
    this.dqdehdehdCombo.setBounds(100, 25, 200, 25);
    mainPane.setLayout(null);
    mainPane.add(lb1);
    mainPane.add(this.dqdehdehdCombo);

    JMButton qrbut = new JMButton("确认");
    qrbut.setPreferredSize(new Dimension(73, 25));
    qrbut.setBounds(315, 25, 50, 25);
    qrbut.addActionListener(this);
    mainPane.add(qrbut);


    this.add(mainPane, BorderLayout.CENTER);
  }


  /**
   * 确认按钮事件监听
   */
  public void actionPerformed(ActionEvent e) {
    String xm = dqdehdehdCombo.getSelectedKey();
    // isBlank is true for the placeholder's empty key, so an information box is shown and the
    // dialog stays open.
    if (StringUtils.isBlank(xm)) {
      JCMessageBox.createInformationMessageBox(this, "注意", "请先选择申请类型类型").open();
      return;
    }
    // Only slot 0 is set and slot 1 stays null, so callers get the key "1" or "2" at index 0.
    String[] ss = new String[2];
    ss[0] = dqdehdehdCombo.getSelectedKey();
    params = ss;
    this.setVisible(false);
  }

  /**
   * 关闭对话框
   */
  public void qx_Click(ActionEvent e) {
    this.dispose();
  }

  /**
   * Because the dialog is application-modal, setVisible(true) returns only after confirm hides it
   * or the close handler disposes it.
   */
  public String[] open() {
    this.setVisible(true);
    return params;
  }
}
