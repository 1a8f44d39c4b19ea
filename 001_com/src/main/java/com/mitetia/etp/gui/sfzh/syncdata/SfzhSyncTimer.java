/*
 * Runs periodic status syncs for the current user's registered taxpayers on a java.util.Timer. The
 * constructor that takes a period creates the timer, and startSchedule arms it. Each tick of
 * SyncTimerTask calls doAllSync, which reads the string from SfzhPane.sfzhpane.getZsqjTimeStr()
 * and hands it, with a comma-joined list of registration numbers, to SfzhSjtb.tbSbzt. doFirstSync
 * does the same with the server date's year and month. syncJkData separately queries payment rows
 * and passes them to SfzhDataSync. The needTb flag is shared between the timer thread and callers
 * of its accessors.
 */
package com.mitetia.etp.gui.sfzh.syncdata;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.sfzh.SfzhPane;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class SfzhSyncTimer {

    private Logger log = Logger.getLogger(SfzhSyncTimer.class);

    private Timer timer;

    private boolean needTb = false;

    /**
     * Timer period in milliseconds; longValue drops the fraction, so 60000.9 gives 60000.
     */
    private Double min;

    /**
     * Static, so every construction overwrites the one service reference that all instances share.
     */
    private static SfzhService sfzhService ;

    public SfzhSyncTimer(){
        sfzhService   = SpringBeanManager.sfzhService;
    }

    public SfzhSyncTimer(Double min){
        this.timer = new Timer();
        this.min = min;
        sfzhService  = SpringBeanManager.sfzhService;
    }

    public void startSchedule(){
        // The first run fires after one second, then every min milliseconds, on the timer's own
        // background thread rather than the Swing thread.
        timer.schedule(new SyncTimerTask(),1000, min.longValue());
    }


    private class SyncTimerTask extends TimerTask {
        public void run(){
            // the first run only arms the flag; syncing starts from the next run
            if(needTb){
            	doAllSync();
            }
            needTb = true;
        }
    }


    public void doAllSync(){
        String zsqj = SfzhPane.sfzhpane .getZsqjTimeStr() ;
        syncAllData(zsqj);
    }

    public void doFirstSync(){
        // Uses the server date formatted as yyyyMM instead of the value shown in SfzhPane.
        String zsqj = DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM");
        syncAllData(zsqj);
    }

    /**
     *同步申报状态
     */
    public void syncAllData(String nsqj){
        StringBuffer sb = new StringBuffer();
        List<DjNsrxx> nsrxxList = CurrentUser.getDjnsrList();
        // Each registration number gets a trailing comma, so numbers A and B give "A,B,", and an
        // empty list gives an empty string.
        for(DjNsrxx nsrxx : nsrxxList){
            sb.append(nsrxx.getDjXh()+",");
        }
        SfzhSjtb.tbSbzt(nsqj, sb.toString());
    }


    /**
     *同步缴款状态
     */
    public void syncJkData(){
        try {
            //征收期间
            String zsqj = SfzhPane.sfzhpane .getZsqjTimeStr() ;
            SfzhDataSync sync = new SfzhDataSync();
            // Nothing is sent when the query finds no rows.
            List<Map<String, Object>> list = sfzhService.queryForJksjpzxxinfo(zsqj);
            if(list == null || list.isEmpty()){
                return;
            }
            List<Map<String,String>> params = new ArrayList<Map<String, String>>();
            for(Map<String,Object> map : list){
                Map<String, String> param = new HashMap<String, String>();
                // String.valueOf turns a missing column value into the text "null" rather than
                // failing.
                param.put("qdjkxh", String.valueOf(map.get("QDJKXH")));
                param.put("sjfssj", String.valueOf(map.get("SJFSSJ")));
                params.add(param);
            }
            sync.syncJkztData(params,CurrentUser.get_Djxh()) ;
        }catch (Exception e){
            log.error("JK SyncTimerTask execute error ! " +e.getMessage());
        }
    }

    /**
     *首次自动同步
     */
    public void firstSync(String nsqj){
        // Builds the same comma-joined list as syncAllData.
        StringBuffer sb = new StringBuffer();
        List<DjNsrxx> nsrxxList = CurrentUser.getDjnsrList();
        for(DjNsrxx nsrxx : nsrxxList){
            sb.append(nsrxx.getDjXh()+",");
        }
        SfzhSjtb.tbSbzt(nsqj, sb.toString());
    }


    public boolean isNeedTb() {
        return needTb;
    }

    public void setNeedTb(boolean needTb) {
        this.needTb = needTb;
    }
}
