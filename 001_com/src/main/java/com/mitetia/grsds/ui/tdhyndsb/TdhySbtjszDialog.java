/*
 * Shows a small window where the user picks a filing type (normal or correction) and a one-year
 * income period, then opens the 特定行业 filing frame for that period. The constructor builds the form
 * and then fills both period lists with twelve years counting back from the server date.
 * itemStateChanged keeps the two lists on matching indexes, so start and end name the same year.
 * On confirm, actionPerformed checks the dates, writes the type and period into GrsdsCurrentUser,
 * and starts a LoadingWorker given this window and the text openSbFrame. openSbFrame derives the
 * period code, loads template variables for it, shows TdhySbxxFrame as modal over the right owner
 * and disposes this window.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * @Description 特定行业个人所得税申报期选择
 */
public class TdhySbtjszDialog extends JCFrame implements ActionListener,
        ItemListener {

    private static final long serialVersionUID = 835786139066351356L;

    /**
     * Start-of-period list; setSkssq fills each entry with a key such as YYYY0101 and a shown
     * value such as YYYY-01-01.
     */
    private JMapComboBox skssqqBox;

    /**
     * End-of-period list, filled in the same year order as skssqqBox with keys YYYY1231 and values
     * YYYY-12-31; its index must match skssqqBox's for the two to name one year.
     */
    private JMapComboBox skssqzBox;

    private LoadingWorker loading;

    /**
     * Normal-filing choice; it starts selected and shares a ButtonGroup with gzsbRadio, so one of
     * the two is selected at any time.
     */
    private JCRadioButton zcsbRadio;

    private JCRadioButton gzsbRadio;

    /**
     * The constructor.
     */
    public TdhySbtjszDialog() {
        super();
        this.setTitle("特定行业申报条件设置");
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        this.setMinimumSize(new Dimension(500, 270));
        this.setResizable(false);
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
        this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
        this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
        getContentPane().setLayout(new BorderLayout(0, 0));
        // initUI must run before setSkssq, because it creates the two combo boxes that setSkssq
        // fills; in the other order setSkssq would reach null fields.
        initUI();

        setSkssq();
    }

    private void initUI() {
        initInfoUI();
        initButtonUI();
    }

    /**
     * Builds twelve yearly start and end entries from the server year backwards and selects the
     * second one. With server year Y, index 0 is Y, index 1 is Y-1 and index 11 is Y-11, so the
     * default period is the whole previous year.
     */
    private void setSkssq() {
        Calendar ca = Calendar.getInstance();
        //设置当前的日期为服务器时间
        ca.setTime(GrsdsCurrentUser.getServer_Date());
        Vector<HashMap<String, String>> sdqjqData = new Vector<HashMap<String, String>>();
        Vector<HashMap<String, String>> sdqjzData = new Vector<HashMap<String, String>>();
        int currentYear = ca.get(Calendar.YEAR);
        for (int i = 0; i < 12; i++) {
            //起
            HashMap<String, String> skssqqMap = new HashMap<String, String>();
            skssqqMap.put(currentYear + "0101", currentYear + "-01-01");
            sdqjqData.add(skssqqMap);
            //止
            HashMap<String, String> skssqzMap = new HashMap<String, String>();
            skssqzMap.put(currentYear + "1231", currentYear + "-12-31");
            sdqjzData.add(skssqzMap);
            // Counting down puts the newest year first in both lists and gives each year the same
            // index in both.
            currentYear--;
        }
        skssqqBox.updateData(sdqjqData);
        skssqzBox.updateData(sdqjzData);
        // Both boxes are set to index 1 directly, so they match even without help from
        // itemStateChanged.
        skssqqBox.setSelectedIndex(1);
        skssqzBox.setSelectedIndex(1);
    }

    /**
     * @Description 申报信息
     */
    private void initInfoUI() {
        // Three-row grid on a background panel: the filing type radios, the start and end year
        // boxes, and a red reminder line.
        BackgroudImagePanle label = new BackgroudImagePanle(EtpUtil.getImage("background-normal.png"));
        label.setBackground(Color.WHITE);
        label.setLayout(new GridLayout(3, 1));
        label.setSize(new Dimension(500, 270));
        JLabel sblxlabel = new JCLabel();
        sblxlabel.setSize(new Dimension(500, 40));
        sblxlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));
        JLabel sblx = new JCLabel(getName("申报类型:"));
        sblx.setHorizontalAlignment(SwingConstants.RIGHT);
        sblx.setPreferredSize(new Dimension(100, 30));
        zcsbRadio = new JCRadioButton("正常申报");
        zcsbRadio.setPreferredSize(new Dimension(80, 30));
        zcsbRadio.setSelected(true);
        gzsbRadio = new JCRadioButton("更正申报");
        gzsbRadio.setPreferredSize(new Dimension(80, 30));
        sblxlabel.add(sblx, "Start");
        sblxlabel.add(zcsbRadio, "Start");
        sblxlabel.add(gzsbRadio, "Start");
        // The group makes the radios exclusive, which openSbFrame relies on when it treats "normal
        // not selected" as correction.
        ButtonGroup btns = new ButtonGroup();
        btns.add(zcsbRadio);
        btns.add(gzsbRadio);
        label.add(sblxlabel);

        JLabel nsqjmxlabel = new JCLabel();
        nsqjmxlabel.setSize(new Dimension(500, 80));
        nsqjmxlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));
        JLabel nsqjmxlb = new JCLabel(getName("所得期间起止:"));
        nsqjmxlb.setHorizontalAlignment(SwingConstants.RIGHT);
        nsqjmxlb.setPreferredSize(new Dimension(135, 30));
        nsqjmxlabel.add(nsqjmxlb, "Start");
        skssqqBox = new JMapComboBox();
        skssqqBox.setPreferredSize(new Dimension(120, 30));
        // Both boxes report to itemStateChanged, which keeps their indexes equal.
        skssqqBox.addItemListener(this);
        nsqjmxlabel.add(skssqqBox, "Start");
        JCLabel hx = new JCLabel("____");
        nsqjmxlabel.add(hx);
        skssqzBox = new JMapComboBox();
        skssqzBox.setPreferredSize(new Dimension(120, 30));
        skssqzBox.addItemListener(this);
        nsqjmxlabel.add(skssqzBox, "Start");
        label.add(nsqjmxlabel);

        JLabel txlabel = new JCLabel();
        txlabel.setSize(new Dimension(500, 80));
        txlabel.setLayout(new LineLayout(10, 100, 5, 20, 5, 10, 10, 0));
        JCLabel txlabel2 = new JCLabel();
        txlabel2.setSize(new Dimension(200, 40));
        txlabel2.setText("<html><font color='red'>&nbsp;&nbsp;提示：请一次性申报所得期间全员的所有扣缴项目。</font></html>");
        txlabel.add(txlabel2);

        label.add(txlabel);
        getContentPane().add(label, BorderLayout.CENTER);
    }


    private void initButtonUI() {
        JPanel btnrow = new JPanel();
        btnrow.setMinimumSize(new Dimension(400, 100));
        JMButton yesbtn = new JMButton("确定");
        // YES and CANCEL are the strings actionPerformed compares, so they must change together.
        yesbtn.setActionCommand("YES");
        yesbtn.addActionListener(this);
        yesbtn.setPreferredSize(new Dimension(50, 30));
        btnrow.add(yesbtn);
        JMButton cancelbtn = new JMButton("取消");
        cancelbtn.setPreferredSize(new Dimension(50, 30));
        cancelbtn.setActionCommand("CANCEL");
        cancelbtn.addActionListener(this);
        btnrow.add(cancelbtn);

        getContentPane().add(btnrow, BorderLayout.SOUTH);
    }

    /**
     * Copies a new selection onto the other box by index; since both lists hold the same years in
     * the same order, picking start year Y-3 (index 3) moves the end box to index 3, also Y-3.
     * Only SELECTED events act, so the DESELECTED event of the old item is ignored.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (skssqqBox == e.getSource()) {
                skssqzBox.setSelectedIndex(skssqqBox.getSelectedIndex());
            } else if (skssqzBox == e.getSource()) {
                skssqqBox.setSelectedIndex(skssqzBox.getSelectedIndex());
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        //确定
        if (e.getActionCommand().equals("YES")) {
            Calendar sdqjq = Calendar.getInstance();
            Calendar sdqjz = Calendar.getInstance();
            // The selected values are the dashed date strings, parsed by DateUtil.toDate; with the
            // boxes in sync both checks below pass, and they stop the confirm if the indexes ever
            // differ.
            sdqjq.setTime(DateUtil.toDate(skssqqBox.getSelectedValue()));
            sdqjz.setTime(DateUtil.toDate(skssqzBox.getSelectedValue()));
            //所得期间起不能大于所得期间止
            if (sdqjq.compareTo(sdqjz) > 0) {
                JCMessageBox.createErrorMessageBox(this, "错误", "所得期间起不能大于所得期间止").open();
                return;
            }
            //所得期间起止必须为同一年份
            if (sdqjq.get(Calendar.YEAR) != sdqjz.get(Calendar.YEAR)) {
                JCMessageBox.createErrorMessageBox(this, "错误", "所得期间起止必须为同一年份").open();
                return;
            }
            // The radio choice is stored as sblxdm code 0 for normal and 1 for correction;
            // openSbFrame writes the same code again from the radio state.
            if (zcsbRadio.isSelected()) {
                GrsdsCurrentUser.setSblxdm("0");
            } else if (gzsbRadio.isSelected()) {
                GrsdsCurrentUser.setSblxdm("1");
            }
            // The stored start and end are the shown dashed values, not the yyyyMMdd keys.
            GrsdsCurrentUser.setSkssqs(skssqqBox.getSelectedValue());
            GrsdsCurrentUser.setSkssqz(skssqzBox.getSelectedValue());

            // The text passed here matches the name of the public method openSbFrame below, which
            // opens the filing frame.
            loading = new LoadingWorker(this, this, "openSbFrame");
            loading.setProcessInfo("正在打开申报界面...");
            loading.execute();
        } else if (e.getActionCommand().equals("CANCEL")) {//取消
            this.dispose();
        }
    }

    public void openSbFrame() {
        // A start key YYYY0101 cut to six characters gives YYYY01, the period code; its first four
        // characters, YYYY, become the template year.
        String nsqj = skssqqBox.getSelectedKey().substring(0, 6);

        GrsdsCurrentUser.setSbqzjmxzNsqj(nsqj);
        GrsdsSbTemplateVariable.loadVariable(nsqj);
        GrsdsSbTemplateVariable.setNsqj(nsqj.substring(0, 4));

        // Both outcomes of the getLxBz test run the same steps: the radio picks the TdhySbxxFrame
        // type code, the code is stored again in GrsdsCurrentUser, the frame is shown and made
        // modal over the ETP window when getSyfsBz is 1 or else over the main frame, and this
        // dialog is disposed.
        if (GrsdsCurrentUser.getLxBz() == 0) {
            // getSelectedObjects returns null when the toggle is not selected, so a non-null
            // result means normal filing.
            if (this.getZcsbRadio().getSelectedObjects() != null) {
                TdhySbxxFrame frame = new TdhySbxxFrame("0", 0, null);
                GrsdsCurrentUser.setSblxdm("0");
                frame.setVisible(true);
                if (GrsdsCurrentUser.getSyfsBz() == 1) {
                    ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
                } else {
                    ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
                }

                this.dispose();
            } else {
                // Reached when gzsbRadio is the selected member of the group; the frame gets code
                // 1.
                TdhySbxxFrame frame = new TdhySbxxFrame("1", 0, null);
                GrsdsCurrentUser.setSblxdm("1");
                frame.setVisible(true);

                if (GrsdsCurrentUser.getSyfsBz() == 1) {
                    ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
                } else {
                    ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
                }

                this.dispose();
            }

        } else {
            if (this.getZcsbRadio().getSelectedObjects() != null) {//表示选中正常申报
                TdhySbxxFrame frame = new TdhySbxxFrame("0", 0, null);
                GrsdsCurrentUser.setSblxdm("0");
                frame.setVisible(true);
                if (GrsdsCurrentUser.getSyfsBz() == 1) {
                    ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
                } else {
                    ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
                }

                this.dispose();
            } else {//表示选中的是更正申报
                // Correction path of this branch, with the same code 1 as above.
                TdhySbxxFrame frame = new TdhySbxxFrame("1", 0, null);
                GrsdsCurrentUser.setSblxdm("1");
                frame.setVisible(true);

                if (GrsdsCurrentUser.getSyfsBz() == 1) {
                    ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
                } else {
                    ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
                }

                this.dispose();
            }
        }
    }

    /**
     * Wraps the text in an HTML span with bold 13px 楷体 font, which Swing labels render as styled
     * text; the text goes in as is, so any markup in it is read as HTML.
     */
    public static String getName(String name) {
        return "<html><span style='font-family:楷体;font-size:13px;font-weight:bold;'>" + name + "</span></html>";
    }

    /**
     * Same wrapper as getName with blue colour added.
     */
    public static String textName(String name) {
        return "<html><span style='font-family:楷体;font-size:13px;font-weight:bold;color:blue'>" + name + "</span></html>";
    }

    public JCRadioButton getZcsbRadio() {
        return zcsbRadio;
    }

    /**
     * Replaces only the field: the button on screen and its ButtonGroup stay as initInfoUI built
     * them, while actionPerformed and openSbFrame read the new one.
     */
    public void setZcsbRadio(JCRadioButton zcsbRadio) {
        this.zcsbRadio = zcsbRadio;
    }

    public JCRadioButton getGzsbRadio() {
        return gzsbRadio;
    }

    /**
     * Same as setZcsbRadio: only the field changes, not the shown button or its group.
     */
    public void setGzsbRadio(JCRadioButton gzsbRadio) {
        this.gzsbRadio = gzsbRadio;
    }

}
