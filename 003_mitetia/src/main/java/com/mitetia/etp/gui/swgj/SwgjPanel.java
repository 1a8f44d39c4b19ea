/*
 * Hosts the tax tools area: seven toggle buttons down the west side and a CardLayout centre where
 * SwgjPanelMgr adds and shows one page per button. The constructor publishes this instance in the
 * static SwgjPanel field and creates the manager before initUI, because the menu is built with
 * that manager as its listener. initUI builds the menu and the centre. szqx then hides the entries
 * the user's permission list does not grant and records the first visible one, which is clicked so
 * a page is open from the start. The getters give the manager the centre panel, layout and app
 * objects it needs to create pages.
 */
package com.mitetia.etp.gui.swgj;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMNorTable;

import craky.componentc.JCToggleButton;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

public class SwgjPanel extends EtpPane {

    private static final long serialVersionUID = 4574774368621440387L;

    private EtpApp etpApp;

    private EtpMgr etpMgr;

    private SwgjPanelMgr listener;

    /**
     * Holds the most recently constructed instance for other classes to reach. Each new panel
     * overwrites it.
     */
    public static SwgjPanel SwgjPanel;
    // 西侧按钮面板
    private JButtonMenu westPanel;
    // 中央面版
    private JPanel centerPanel;

    public JMNorTable pagingTable;

    private JCToggleButton[] mklxButton;

    private CardLayout cl;

    /**
     * Index of the first permitted menu entry, set by szqx. It stays -1 when none of the six
     * entries is granted, and then no page is opened.
     */
    private int start = -1;

    /**
     * 构造方法
     * 
     * @param etpApp
     * @param etpMgr
     */
    public SwgjPanel(EtpApp etpApp, EtpMgr etpMgr) {
        super(etpApp, etpMgr);
        this.etpApp = etpApp;
        this.etpMgr = etpMgr;
        SwgjPanel = this;
        // Must exist before initUI, since initWestPanel hands it to the button menu as the
        // listener.
        listener = new SwgjPanelMgr(this);
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        this.setLayout(new BorderLayout());

        initWestPanel();
        initCenterPanle();

        this.add(westPanel, BorderLayout.WEST);
        this.add(centerPanel, BorderLayout.CENTER);

        // szqx runs after the menu is built because it changes item visibility, and before the
        // click so that start is known.
        szqx();
        if(start != -1){
            mklxButton[start].doClick();
        }
        this.setVisible(true);
    }

    /**
     * 初始化中央面版
     */
    private void initCenterPanle() {
        centerPanel = new JPanel();
        cl = new CardLayout();
        centerPanel.setLayout(cl);
        centerPanel.setBackground(Color.WHITE);
    }

    /**
     * 初始化西侧按钮面板
     */
    private void initWestPanel() {
        String[] names = { "税务概览", "办税足迹", "凭证管理", "涉税风险", "优惠测算", "信用等级", "数据监控" };
        String[] icons = new String[7];
        String[] actions = new String[7];
        // Icons and commands follow the button index. Button 2 gets swgjimg/etp_swgj_but_3.png and
        // the command MKLX_BUTTON|2, which SwgjPanelMgr splits to choose the page.
        for (int i = 0; i < 7; i++) {
            icons[i] = "swgjimg/etp_swgj_but_" + (i + 1) + ".png";
            actions[i] = "MKLX_BUTTON|" + i; 
        }
        icons[6] = "sssx/etp_sssx_but_0.png";
        westPanel = new JButtonMenu();
        mklxButton = new JCToggleButton[names.length];
        westPanel.setButtonMenuModel(mklxButton, names, icons, listener,
                actions);
        // The data-monitor entry starts hidden, and only szqx shows it again.
        westPanel.setMenuItemVisible(6, false);
    }

    public CardLayout getCl() {
        return cl;
    }

    public void setCl(CardLayout cl) {
        this.cl = cl;
    }

    public JPanel getCenterPanel() {
        return centerPanel;
    }

    public void setCenterPanel(JPanel centerPanel) {
        this.centerPanel = centerPanel;
    }

    public EtpApp getEtpApp() {
        return etpApp;
    }

    public void setEtpApp(EtpApp etpApp) {
        this.etpApp = etpApp;
    }

    public EtpMgr getEtpMgr() {
        return etpMgr;
    }

    public void setEtpMgr(EtpMgr etpMgr) {
        this.etpMgr = etpMgr;
    }

    public SwgjPanelMgr getListener() {
        return listener;
    }

    public void setListener(SwgjPanelMgr listener) {
        this.listener = listener;
    }

    /**
     * Expects the same MKLX_BUTTON|n form as the menu commands, where n must be a valid button
     * index. Any other prefix is ignored.
     */
    public void ClickByAction(String action) {
        String[] actionArray = action.split("\\|");
        if (actionArray[0].startsWith("MKLX_BUTTON")) {
            Integer i = Integer.parseInt(actionArray[1]);
            mklxButton[i].doClick();
        }
    }
    
    /**
     * 根据权限初始化按钮顺序和显示
     */
    private void szqx(){
        // Collects the glbm code of every granted function module from the app's list.
        Iterator<NsrzhYwgnmkdy> it = etpApp.getNsrzhYwgnmkdyList().iterator();
        Vector<String> vec = new Vector<String>();
        while(it.hasNext()){
            String glbm = it.next().getGlbm();
            vec.add(glbm);
        }
        //判断菜单是否存在权限列表内。
        String[] strs = {"btn_main_swgj_qyxxgl","btn_main_swgj_bszj","btn_main_swgj_pzgl","btn_main_swgj_ssfxtx","btn_main_swgj_csq","btn_main_swgj_nszcpj"};
        // strs lists the permission codes in button order 0 to 5. Index 6 is handled separately
        // below.
        int i = 0;
        for(String name : strs){
            if(!vec.contains(name)){
                westPanel.setMenuItemVisible(i, false);
            }else{
                // start ends as the smallest granted index. If only the codes for buttons 2 and 4
                // are granted, buttons 0, 1, 3 and 5 are hidden and start becomes 2.
                if (start == -1){
                    start = i;
                } else if(i < start) {
                    start = i;
                }
            }
            i++;
        }
        
        //数据监控菜单按配置和用户类型显示
        Config tbkgconfig = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties");
        String isMonitor = tbkgconfig.getProperty("monitor", "false");
        if("true".equals(isMonitor) && "1".equals(CurrentUser.getVtype())){
            westPanel.setMenuItemVisible(6, true);
        }
    }
}
