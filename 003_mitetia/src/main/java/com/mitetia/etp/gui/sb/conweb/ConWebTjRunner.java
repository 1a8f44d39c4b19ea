/*
 * Runs the post-submission work on a SwingWorker. ConWebAction.execute prepares the template and
 * XML, ConWebManger.manager produces the declaration state, and PzscUtil.savepz may upload the
 * voucher. start or gsstart store their inputs in fields and then build and execute a new worker.
 * The worker's constructor, background method and done all read those fields. An optional Loading
 * dialog is governed by flag.
 */
package com.mitetia.etp.gui.sb.conweb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzsc.PzscUtil;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.widget.Loading;

import craky.componentc.JCMessageBox;

import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

/**
 * 调用网报申报提交成功后,异步产生申报状态并上传凭证
 */
public class ConWebTjRunner {
	public static Logger log = Logger.getLogger(ConWebTjRunner.class);
	/**
	 * Holds the instance most recently made by getInstance; setLoadVisible acts only on this one.
	 */
	public static ConWebTjRunner tjRunner;
    public boolean isWebTj = false;
    private Loading loading;
    private WbTjWorker worker;
    private SbztVO vo;
    private String xml;
    private boolean flag;
    private WbWebFrame webFrame;
    private JCMessageBox box;

    @SuppressWarnings("serial")
	private class WbTjWorker extends SwingWorker<Void, Void>
  {

    public WbTjWorker()
    {
      // flag must be set before the worker is built, and start and gsstart both set it first.
      if (flag) {
        loading = new Loading(webFrame);
        loading.getLabel()
          .setText("网报申报成功后，正在异步产生申报状态，请稍候...");
      }
    }
    @Override
    protected Void doInBackground() throws Exception
    {
      if (flag) {
        // The dialog is shown on the event thread and skipped if the worker has already finished
        // by then, so it is not opened after done.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            if (!ConWebTjRunner.WbTjWorker.this.isDone())
              loading.setVisible(flag);
          }
        });
      }
      runTj();
      return null;
    }

    protected void done() {
      if (flag)
        loading.end();
    }

  }

  /**
   * Each call creates a new runner, so isWebTj and the worker start fresh.
   */
  public static ConWebTjRunner getInstance()
  {
    tjRunner = new ConWebTjRunner();
    return tjRunner;
  }

  public void gsstart(boolean flag,Map<String, String> map,String xml) {
    this.flag = flag;
    SbztVO svo = new SbztVO();
    svo.setSssxbm(map.get("sssxbm"));
    svo.setDjxh(map.get("djxh"));
    svo.setSssxbm(map.get("sssxbm"));
    svo.setSssqq(DateUtil.toDate(map.get("sssqq")));
	svo.setSssqz(DateUtil.toDate(map.get("sssqz")));
    svo.setZsxm(map.get("zsxm"));
    svo.setNsqj(map.get("nsqj"));
    svo.setNsqxdm(map.get("nsqxdm"));
    svo.setSwjgdm(map.get("swjgdm"));
    svo.setSwjgmc(map.get("swjgmc"));
    //国税电子申报序号
    svo.setZgsbxh(map.get("zgsbxh"));
    this.vo = svo;
    this.xml = xml;
    this.worker = new WbTjWorker();
    this.worker.execute();

  }
  
  public void start(boolean flag, SbztVO vo, String xml, WbWebFrame webFrame) {
    this.flag = flag;
    this.vo = vo;
    this.xml = xml;
    this.webFrame = webFrame;
    this.worker = new WbTjWorker();
    this.worker.execute();
  }

  /**
   * For a run started with flag false, this shows a Loading dialog over the main frame while the
   * worker is still running. Setting flag to true is what lets done end that dialog. getInstance
   * must have been called first.
   */
  public static void setLoadVisible() {
    if ((tjRunner.worker != null) && (!tjRunner.worker.isDone()) && (!tjRunner.flag))
    {
      tjRunner.flag = true;
      tjRunner.loading = new Loading(EtpApp.etpApp.getMainFrame());
      tjRunner.loading
        .getLabel().setText(
          "网报申报成功后，正在异步产生申报状态，请稍候...");
      tjRunner.loading.start();
    }
  }

  private void runTj() {
    String sssqlsh = "";

    // isWebTj is set only at the end of a successful run, so a later run on the same instance does
    // nothing.
    if (isWebTj) {
      return;
    }
    //获取附加申报表样
    Map<String,String> map=ConWebAction.execute(vo,xml);
    if(null==map||map.isEmpty()||map.get("pdf")==null){
    	log.error("此["+vo.getSssxbm()+"-"+vo.getSssxmc()+"]对应的PDF凭证模板不存在或上传凭证失败！");
        return;
    }else{  
        ConWebManger conWeb = new ConWebManger(vo,map);
        Map<String, String> resultMap=conWeb.manager();
        if (resultMap==null||resultMap.isEmpty()||resultMap.get("sssqlsh")==null||"".equals(resultMap.get("sssqlsh"))) {
          return;
        }
        
        sssqlsh =resultMap.get("sssqlsh").trim();

        //判断是否需要自动上传凭证
        if (("1".equals(CurrentUser.get_CAUser().trim())) && ("0".equals(CurrentUser.getVtype()))) {
          if ("01".equals(CurrentUser.getCientVersion())) {
            PzscUtil.savepz(sssqlsh);
            log.info("调用网报申报提交成功后,["+vo.getSssxbm()+"-"+vo.getSssxmc()+"]异步产生凭证上传成功！ ");
          }
        }
        isWebTj = true;
     
    }    
  }
}
