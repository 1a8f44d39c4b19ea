/*
 * Shows a window for switching the current user's tax authority. It fills a table from the
 * registration records held in CurrentUser. A single click on a row copies that row's authority
 * code, authority name and registration number into CurrentUser. It then calls
 * DywsbPane.reLoadSwjgYsb and disposes the window. Both constructors do the same setup, and each
 * one records itself in the static ghgljgFrame field.
 */
package com.mitetia.etp.gui.ghgljg;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.sbjn.DywsbPane;
import com.mitetia.etp.gui.sbjn.SbjnPane;
import com.mitetia.etp.gui.sssxbl.SssxblPane;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * 框架
 *
 *
 */
public class GhgljgFrame extends JCFrame {

    private static final long serialVersionUID = 4168093321695550109L;

    private final Logger logger = Logger.getLogger(GhgljgFrame.class);

    /**
     * Each constructor sets this to the instance it is building, so it refers to the most recently
     * opened frame; disposing the frame does not clear it.
     */
    public static GhgljgFrame ghgljgFrame = null;

    private EtpApp etpApp;

    /**
     * 构造函数
     *
     */
    public GhgljgFrame(EtpApp etp,SbjnPane sbjn) {
        super();
        this.etpApp = etp;
        ghgljgFrame = this;
        this.setTitle("更换管理机关（单击选择）");
        // 设置大小
        this.setMinimumSize(new Dimension(1100, 400));
        this.setLocationRelativeTo(this.getOwner());
        this.setLayout(new BorderLayout());
        // The icon, background image and display mode are copied from the main frame, so etpApp
        // must already have its main frame built when this window is created.
        this.setIconImage(etpApp.getMainFrame().getIconImage());
        setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
        setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        // 禁用系统关闭事件
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
        // The default close operation does nothing, so this listener is the only path from the
        // title-bar close button to dispose.
        this.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e) {
                disposeGljgframe();
            }
        });

        // initUI reads the registration list from CurrentUser, so that list must be loaded before
        // construction; setVisible comes last so the window first appears fully built.
        this.initUI();
        this.setVisible(true);
    }

    /**
     * Performs the same setup as the constructor above and differs only in the type of its second
     * argument.
     */
    public GhgljgFrame(EtpApp etp,SssxblPane sssxblpane) {
        super();
        this.etpApp = etp;
        ghgljgFrame = this;
        this.setTitle("更换管理机关（单击选择）");
        // 设置大小
        this.setMinimumSize(new Dimension(1100, 400));
        this.setLocationRelativeTo(this.getOwner());
        this.setLayout(new BorderLayout());
        this.setIconImage(etpApp.getMainFrame().getIconImage());
        setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
        setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        // 禁用系统关闭事件
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
        this.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e) {
                disposeGljgframe();
            }
        });

        this.initUI();
        this.setVisible(true);
    }

    private void initUI() {
        JPanel centerPane = new JPanel();
        centerPane.setLayout(new BorderLayout());
        // Declared final so the anonymous selection listener below can read the table and its
        // selected row.
        final JMNorTable table = new JMNorTable();
        ((JCTableHeader) table.getTable().getTableHeader()).setHeight(24);
        table.getTable().setRowSelectionAllowed(true);
        table.getTable().setRowHeight(50);
        table.getTable().setCursor(new Cursor(Cursor.HAND_CURSOR));

        // The name, renderer, getter and width arrays are parallel: entry i of each describes
        // column i, so all of them must keep five entries.
        String[] columns_name = new String[]{ "序号", "名称","管理机关 ","课征主题登记类型","生产经营地址"};
        Class[] columnsClass = new Class[]{ NumberRenderer.class, RowRenderer.class, RowRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class};
        // The first entry is empty and pairs with the sequence-number column; the other four
        // getters are called on each DjNsrxx to fill its row.
        String[] getMethodsName = new String[]{"","getNsrMc", "getSwjgMc", "getKzztdjlxMc", "getScjydz"};
        List<DjNsrxx> lst = getData();
        table.setTableModel(columns_name, columnsClass, getMethodsName, lst);
        // The widths add up to 50+230+200+150+440 = 1070 pixels, which fits inside the 1100-pixel
        // minimum frame width minus the 2-pixel side borders.
        int[] columnsWidth = new int[]{50, 230, 200, 150,440};
        int[] columnWidthModel = new int[]{1,1,1,1,1};
        table.setColumnsWidthData(columnsWidth, columnWidthModel);

        table.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection events also arrive when no row is selected, and getSelectedRow then
                // returns -1; the guard skips those events so only a real pick changes the user.
                if (table.getTable().getSelectedRow() !=-1 ){
                    logger.info("更换管理机关开始");
                    DjNsrxx vo = (DjNsrxx) table.getModel().getSelectedRowData();
                    //更新当前用户信息
                    CurrentUser.set_Fgljgdm(vo.getSwjgDm());
                    CurrentUser.set_Fgljg(vo.getSwjgMc());
                    CurrentUser.set_Fdjxh(vo.getDjXh());
                    //重新加载已申报信息并关闭窗口
                    reloadYsbAndNsr();
                    logger.info("更换管理机关结束");
                }
            }
        });
        centerPane.add(table);

        JCLabel text = new JCLabel(DateUtil.format(CurrentUser.get_ServerDate(), "yyyy") + "年广东地税征期日历",JCLabel.CENTER);
        Font font = new Font("宋体", Font.BOLD, 18);

        //下方提示信息
        JPanel bomPane = new JPanel();
        bomPane.setBackground(Color.WHITE);
        bomPane.setLayout(new BorderLayout());
        // The red hint under the table tells the user that a single click makes the choice.
        text = new JCLabel("请单击选择需要更换的管理机关",JCLabel.CENTER);
        font = new Font("宋体", Font.PLAIN, 14);
        text.setFont(font);
        text.setForeground(Color.RED);
        bomPane.add(text, BorderLayout.CENTER);

        this.add(centerPane, BorderLayout.CENTER);
        this.add(bomPane, BorderLayout.SOUTH);
    }

    /**
     * 重新加载已申报
     *
     */
    public void reloadYsbAndNsr() {
        // The static reload runs first, and disposal follows, so the window closes only after the
        // reload returns.
        DywsbPane.reLoadSwjgYsb();
        disposeGljgframe();
    }

    /**
     * 关闭并释放框架资源
     *
     */
    public void disposeGljgframe() {
        this.dispose();
    }

    private List<DjNsrxx> getData(){
        List<DjNsrxx> resultLst = new ArrayList<DjNsrxx>();
        // Returns the list held by CurrentUser, and the table is built directly from it.
        resultLst = CurrentUser.getDjnsrList();
        return resultLst;
    }

}
