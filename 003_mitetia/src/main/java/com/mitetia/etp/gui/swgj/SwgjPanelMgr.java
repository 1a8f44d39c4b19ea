/*
 * Turns menu selections from SwgjPanel into page switches in its CardLayout centre.
 * itemStateChanged reads the MKLX_BUTTON|n command of the newly selected toggle button. The first
 * time an index is chosen, it creates the matching page, registers it under a fixed card name and
 * shows it. panelMap remembers which cards exist, so later selections only call show and keep each
 * page's state. Three pages also load their data right after they are first shown. actionPerformed
 * is empty, so only item events drive navigation.
 */
package com.mitetia.etp.gui.swgj;

import com.mitetia.etp.gui.pzmanage.PzManage;
import com.mitetia.etp.gui.swgj.bszj.BszjPanel;
import com.mitetia.etp.gui.swgj.monitor.MonitorPanel;
import com.mitetia.etp.gui.swgj.nszcpj.NszcpjPanel;
import com.mitetia.etp.gui.swgj.qyxxgl.QyxxglPanel;
import com.mitetia.etp.gui.swgj.ssfxtx.SsfxtxPanel;
import com.mitetia.etp.gui.swgj.ssyhcsq.SsyhcsqPanel;

import craky.componentc.JCToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class SwgjPanelMgr implements ActionListener, ItemListener {

    private static Logger logger = Logger.getLogger(SwgjPanelMgr.class);

    private SwgjPanel swgjPanel;
    
    /**
     * Maps a card name to true once that card has been added. A missing key means the page has not
     * been built yet.
     */
    private Map<String, Boolean> panelMap = new HashMap<String, Boolean>();

    public SwgjPanelMgr(SwgjPanel swgjPanel) {
        this.swgjPanel = swgjPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored, so each switch is handled once, by the button being
        // selected.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }
        // The source must be a JCToggleButton. Its command comes from the actions array built in
        // SwgjPanel.
        String cmd = ((JCToggleButton) e.getSource()).getActionCommand();
        String[] cmdArray = cmd.split("\\|");
        logger.info("按钮被点击" + cmd);

        if(cmdArray[0].startsWith("MKLX_BUTTON")){
            String indexString = cmdArray[1];
            if ("0".equals(indexString)) {
                //qyxxgl
                if(panelMap.get("qyxxglPanel") == null){
                    // The page is added and shown before refreshData, so it is visible while its
                    // data loads. Later selections only show it and do not reload.
                    QyxxglPanel ap = new QyxxglPanel(swgjPanel);
                    swgjPanel.getCenterPanel().add(ap,"qyxxglPanel");
                    panelMap.put("qyxxglPanel", true);
                    swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "qyxxglPanel");
                    ap.refreshData();
                }else{
                    swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "qyxxglPanel");
                }
            } else if ("1".equals(indexString)){
                //bszj
                if(panelMap.get("bszjPanel") == null){
                    BszjPanel bszjPanel = new BszjPanel();
                    swgjPanel.getCenterPanel().add(bszjPanel,"bszjPanel");
                    // Registered through BszjPanel.setInstance before loading, so code that uses
                    // that static instance reaches this page.
                    BszjPanel.setInstance(bszjPanel);
                    panelMap.put("bszjPanel", true);
                    swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "bszjPanel");
                    bszjPanel.refreshDataProcess();
                }else{
                    swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "bszjPanel");
                }
            }else if ("2".equals(indexString)){
                //pzgl
                if(panelMap.get("pzglPanel") == null){
                    // The voucher page receives the app and manager from SwgjPanel. No data load
                    // is called here, and show runs on every selection.
                    swgjPanel.getCenterPanel().add(new PzManage(swgjPanel.getEtpApp(), swgjPanel.getEtpMgr()),"pzglPanel");
                    panelMap.put("pzglPanel", true);
                }
                swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "pzglPanel");
            } else if("3".equals(indexString)) {
                //涉税风险提醒
                if(panelMap.get("ssfxtxPanel") == null){
                    SsfxtxPanel sp = new SsfxtxPanel();
                    swgjPanel.getCenterPanel().add(sp,"ssfxtxPanel");
                    panelMap.put("ssfxtxPanel", true);
                    swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "ssfxtxPanel");
                    sp.refreshData();
                }else{
                    swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "ssfxtxPanel");
                }
            }else if("4".equals(indexString)) {
                //优惠测算
                if(panelMap.get("ssyhcsqPanel") == null){
                    swgjPanel.getCenterPanel().add(new SsyhcsqPanel(),"ssyhcsqPanel");
                    panelMap.put("ssyhcsqPanel", true);
                }
                swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "ssyhcsqPanel");
            }else if("5".equals(indexString)) {
                //纳税评级
                if(panelMap.get("nszcpjPanel") == null){
                    swgjPanel.getCenterPanel().add(new NszcpjPanel(),"nszcpjPanel");
                    panelMap.put("nszcpjPanel", true);
                }
                swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "nszcpjPanel");
            } else if("6".equals(indexString)) {
                //数据监控
                if(panelMap.get("monitorPanel") == null){
                    // Follows the same pattern as indices 2, 4 and 5: build once, then show on
                    // each selection. An index outside 0 to 6 changes nothing.
                    swgjPanel.getCenterPanel().add(new MonitorPanel(),"monitorPanel");
                    panelMap.put("monitorPanel", true);
                }
                swgjPanel.getCl().show(swgjPanel.getCenterPanel(), "monitorPanel");
            }
        }
    }
}
