/*
 * Opens a document-modal dialog listing the current taxpayer's personal income tax detail filings
 * for a chosen income period. The constructor builds the query strip and a scrolling table, loads
 * once, and then blocks in setVisible(true) until the dialog closes. setData sends the bounds and
 * the user's djxh to queryGssbData. It then hands the result to setSsqdata, which drops the
 * previous rows (tracked in vec) and adds one row per record with status "12". The query button
 * validates the two dates in actionPerformed. If the start month is the current or previous server
 * month, the same query runs through LoadingWorker via gstbProcess; otherwise it runs directly.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.component.JImagePane;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCScrollPane;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 个人所得税明细申报记录查看对话框
 */
public class GsblmxDialog extends JCDialog implements ActionListener {

    private static final long serialVersionUID = 4348321515300474755L;
    private JImagePane pane;
    private EmptyComponent tec;
    private Vector<JComponent> vec;
    private JCCalendarComboBox ssqq;
    private JCCalendarComboBox ssqz;
    private JMButton cxbtn;
    private SbztVO svo;

    /**
     * 创建对话框
     */
    public GsblmxDialog() {
        // DOCUMENT_MODAL with the main frame as owner. The final setVisible(true) therefore does
        // not return until the dialog is closed.
        super(EtpApp.etpApp.getMainFrame(), "个人所得税明细申报查看明细", Dialog.ModalityType.DOCUMENT_MODAL);
        JComponent content = (JComponent) getContentPane();
        content.setLayout(new BorderLayout());
        content.setBorder(new EmptyBorder(0, 2, 2, 2));
        setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        vec = new Vector<JComponent>();
        // The preferred size is fixed before pack(), so pack() yields 650x381 and
        // setLocationRelativeTo centres that size even though the content is added afterwards.
        this.setPreferredSize(new Dimension(650, 381));
        pack();
        setLocationRelativeTo(getOwner());
        pane = new JImagePane();
        pane.setLayout(new BorderLayout());
        pane.setBackground(new Color(255, 255, 255, 240));
        add(pane, BorderLayout.CENTER);
        initCxpane();
        initSsq();
        // The first load passes empty strings as both bounds instead of dates from the calendar
        // boxes.
        setData("", "");
        this.setVisible(true);
    }

    /**
     * 初始化所得期查询区域
     */
    private void initCxpane() {
        TitledBorder tb = new TitledBorder("请选择所得期间查询个税申报记录");
        tb.setTitleFont(UIUtil.getDefaultFont());
        EmptyComponent ec = new EmptyComponent();
        ec.setBorder(tb);
        ec.setLayout(new LineLayout(5, 0, 0, 0));
        ec.add(new JCLabel("所得期间："), "Start");
        ssqq = new JCCalendarComboBox();
        ssqz = new JCCalendarComboBox();
        ec.add(ssqq, "Start");
        ec.add(new JCLabel("~"), "Start");
        ec.add(ssqz, "Start");
        cxbtn = new JMButton("查询");
        cxbtn.setPreferredSize(new Dimension(73, 25));
        cxbtn.addActionListener(this);
        cxbtn.setActionCommand("CX");
        ec.add(cxbtn, "End");
        pane.add(ec, BorderLayout.NORTH);
    }

    /**
     * 初始化所得期面板
     */
    private void initSsq() {
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new BorderLayout());
        tec = new EmptyComponent();
        tec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
        BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil.getImage("backbar.png"));
        titlepane.setPreferredSize(new Dimension(-1, 30));
        titlepane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JCLabel lb;
        BackgroudImagePanle sep;
        // Column widths match the rows below. The first header is 90 wide, and each later header
        // is 88 plus a 2-pixel separator, also 90 in all. The last row cell is only 70 wide, so
        // the 操作 header is wider than its buttons.
        String tnames[] = { "文件流水号", "上传日期", "所得期间", "处理状态", "总金额", "汇总人数", "操作" };
        for (int i = 0; i < tnames.length; i++) {
            lb = new JCLabel(tnames[i]);
            lb.setHorizontalAlignment(JCLabel.CENTER);
            switch (i) {
            case 0:
                lb.setPreferredSize(new Dimension(90, 27));
                break;
            default:
                lb.setPreferredSize(new Dimension(88, 27));
                sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
                sep.setPreferredSize(new Dimension(2, 20));
                titlepane.add(sep);
            }
            titlepane.add(lb);
        }
        ec.add(titlepane, BorderLayout.NORTH);
        JCScrollPane jsp = new JCScrollPane();
        jsp.setAlpha(0.3f);
        jsp.setHeaderVisible(false);
        jsp.setViewportView(tec);
        jsp.setBackground(Color.WHITE);
        ec.add(jsp, BorderLayout.CENTER);
        pane.add(ec, BorderLayout.CENTER);
    }

    /**
     * 设置所得期查询数据，只显示处理成功的记录
     */
    public void setSsqdata(List<SbztVO> data) {
        // Only components recorded in vec are removed, so other children of tec are kept. Clearing
        // vec afterwards keeps it matched to what is on screen.
        if (!vec.isEmpty()) {
            Iterator<JComponent> it = vec.iterator();
            while (it.hasNext()) {
                tec.remove(it.next());
            }
            vec.clear();
        }
        if (data != null && !data.isEmpty()) {
            for (SbztVO vo : data) {
                // Only records with status "12" get a row. Others are skipped entirely, so a null
                // or empty list and an all-other-status list both leave the table empty.
                if (!"12".equals(vo.getGswjzt())) {
                    continue;
                }
                EmptyComponent ec = new EmptyComponent();
                ec.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
                ec.setPreferredSize(new Dimension(-1, 35));
                ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(230, 230, 230)), new EmptyBorder(0, 3, 0, 3)));
                // The period column shows sssqq as six digits, year then month, with no separator.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                JCLabel nsrqlb = new JCLabel(vo.getGswjlsh());
                nsrqlb.setPreferredSize(new Dimension(90, 27));
                nsrqlb.setHorizontalAlignment(JCLabel.CENTER);
                ec.add(nsrqlb);
                JCLabel scrqlb = new JCLabel(DateUtil.format(vo.getGslrsj(), "yyyy-MM-dd"));
                scrqlb.setPreferredSize(new Dimension(90, 27));
                scrqlb.setHorizontalAlignment(JCLabel.CENTER);
                ec.add(scrqlb);
				JCLabel ssqqlb = new JCLabel(sdf.format(vo.getSssqq()));
				ssqqlb.setPreferredSize(new Dimension(90, 27));
				ssqqlb.setHorizontalAlignment(JCLabel.CENTER);
				ec.add(ssqqlb);
                // Maps status codes to text: 10 未处理, 11 处理中, 12 处理成功, 13 处理失败. Any other code
                // would be shown unchanged.
                String clzt = vo.getGswjzt();
                if ("10".equals(clzt)) {
                    clzt = "未处理";
                } else if ("11".equals(clzt)) {
                    clzt = "处理中";
                } else if ("12".equals(clzt)) {
                    clzt = "处理成功";
                } else if ("13".equals(clzt)) {
                    clzt = "处理失败";
                }
                JCLabel ssqzlb = new JCLabel(clzt);
                ssqzlb.setPreferredSize(new Dimension(90, 27));
                ssqzlb.setHorizontalAlignment(JCLabel.CENTER);
                ec.add(ssqzlb);
                JCLabel zje = new JCLabel(vo.getZje());// 总金额
                zje.setPreferredSize(new Dimension(90, 27));
                zje.setHorizontalAlignment(JCLabel.CENTER);
                ec.add(zje);
                JCLabel sbrs = new JCLabel(vo.getSbrs());// 申报人数
                sbrs.setPreferredSize(new Dimension(90, 27));
                sbrs.setHorizontalAlignment(JCLabel.CENTER);
                ec.add(sbrs);
                JCLabel btnlb = new JCLabel();
                btnlb.setPreferredSize(new Dimension(70, 30));
                btnlb.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 3));
                JMButton ckmxbtn = new JMButton("查看明细");
                // The row's record is attached to its detail button under client property GS_CKMX,
                // and this dialog is registered as the listener.
                ckmxbtn.putClientProperty("GS_CKMX", vo);
                ckmxbtn.addActionListener(this);
                ckmxbtn.setPreferredSize(new Dimension(58, 23));
                btnlb.add(ckmxbtn);
                ec.add(btnlb);
                vec.add(ec);
                // StartFill stacks rows top to bottom in the vertical LineLayout. Recording the
                // row in vec lets the next setSsqdata call remove it.
                tec.add(ec, "StartFill");
            }
        }
    }

    /**
     * 查询所得期申报数据
     */
    public void setData(String sssq, String sssz) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The query is keyed on the current user's djxh under nsrnbm, with the start and end
        // bounds under sdqjq and sdqjz.
        map.put("nsrnbm", CurrentUser.get_Djxh());
        map.put("sdqjq", sssq);
        map.put("sdqjz", sssz);
        List<SbztVO> data = SpringBeanManager.sfzhService.queryGssbData(map);
        this.setSsqdata(data);
        // Components were removed and added after the dialog was laid out, so tec must be
        // validated and repainted for the new rows to appear.
        tec.validate();
        tec.repaint();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the CX command is handled; events with any other command pass through with no
        // effect. Checks run in order: both dates set, start on day 01, end on its month's last
        // day, and start not after end. The first failure shows an error box and stops.
        if (e.getActionCommand().equals("CX")) {
            if (StringUtils.isBlank(ssqq.getDateString()) || StringUtils.isBlank(ssqz.getDateString())) {
                JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "查询失败", "请选择所得期起、所得期止!");
                box.open();
                return;
            }
            // The start string must match four digits, dash, two digits, dash, 01; any other day
            // of the month is rejected.
            if (!ssqq.getDateString().matches("\\d{4}-\\d{2}-01")) {
                JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "查询失败", "所得期起必须为每月1号!");
                box.open();
                return;
            }
            Calendar ca = ssqz.getDate();
            int date = ca.get(Calendar.DATE);
            // getActualMaximum follows the month's real length. In a leap-year February the
            // maximum is 29, so day 28 is rejected there but accepted in a common year.
            int maxdate = ca.getActualMaximum(Calendar.DATE);
            if (date != maxdate) {
                JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "查询失败", "所得期止必须为每月最后一天!");
                box.open();
                return;
            }
            // With start on day 1 and end on a last day, this fails only when the end month comes
            // before the start month; a single month passes.
            if (ssqq.getDate().after(ssqz.getDate())) {
                JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "查询失败", "所得期起必须小于所得期止!");
                box.open();
                return;
            }
            Calendar cad = Calendar.getInstance();
            cad.setTime(CurrentUser.get_ServerDate());
            // Day 1 is set before subtracting a month, so the result is always the first of the
            // previous month. In January, Calendar rolls back to December of the prior year.
            cad.set(Calendar.DATE, 1);
            String curmonth = DateUtil.format(cad.getTime());
            cad.add(Calendar.MONTH, -1);
            String lastmonth = DateUtil.format(cad.getTime());
            // A start in the server's current or previous month goes through LoadingWorker, which
            // is given this dialog and the method name gstbProcess. Other periods query directly
            // on the event thread.
            if (ssqq.getDateString().equals(curmonth) || ssqq.getDateString().equals(lastmonth)) {
                new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "gstbProcess").execute();
            } else {
                this.setData(ssqq.getDateString(), ssqz.getDateString());
            }
        }
    }

    /**
     * Public and named only by the string "gstbProcess" in actionPerformed, so renaming it breaks
     * the LoadingWorker path. It runs the same query with the calendar values read at call time.
     */
    public void gstbProcess() {
        this.setData(ssqq.getDateString(), ssqz.getDateString());
    }

    public JCCalendarComboBox getSsqq() {
        return ssqq;
    }

    public JCCalendarComboBox getSsqz() {
        return ssqz;
    }
}
