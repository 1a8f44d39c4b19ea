/*
 * Handles the button commands of the employee-information import dialog: switching import mode,
 * deleting, adding and editing rows, validating, saving, and exporting rows that failed checks.
 * Validation, saving and export run on a LoadingWorker, which is given the method name
 * "jyProcess", "bcProcess" or "dcProcess"; each of those methods returns a JCMessageBox or null.
 * Validation fills the pane's error list and the two lists gncwlist and gwcwlist, and export
 * writes those two lists, so an export reflects the latest validation run. Saving validates again
 * first. It then writes every row in batches of NUMS, either through the web service followed by
 * local inserts, or straight to the local database, depending on GrsdsCurrentUser.getLxBz().
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.etp.gui.xxwh.CwxxVO;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.webservice.GrsdsYgxxUtil;
import com.mitetia.grsds.ui.sbxx.GrsdsSbmxValidateUtil;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Registered as the listener for the dialog's buttons and dispatches on the action command string.
 */
public class YgxxDrMgr implements ActionListener
{
  private final Logger logger = Logger.getLogger(YgxxDrMgr.class);
  /**
   * Result of the most recent DrexcellPl or DrexcellPlLx call; both methods reset it to false on
   * entry. popupJyDialog has its own local flag that hides this field.
   */
  boolean flag=false;
  private YgxxDrDialog pane;
  
  /**
   * Reset to zero by bcProcess and set to the total row count only after a successful save.
   */
  private  int succnum;
  /**
   * Set only on the web-service path, and only when the service returns no rows; it then equals
   * the total row count.
   */
  private int failnum;

  /**
   * The export command replaces this chooser with a new one, and dcProcess and dkProcess read the
   * path from whichever instance is current at that time.
   */
  private JMFileDialog file;//文件选择器

  private int sbzrs;//申报总人数

  /**
   * Batch size shared by getVec and both batch-save methods; 2500 rows are written as batches of
   * 1000, 1000 and 500.
   */
  private final int NUMS = 1000; //每批次处理数据行数

  /**
   * Domestic rows that failed form checks in validateGnForm; rows flagged only as duplicates are
   * not added.
   */
  private List<YgxxVO> gncwlist = new ArrayList<YgxxVO>();//错误数据导出列表
  /**
   * Foreign rows that failed form checks in validateGwForm; rows flagged only as duplicates are
   * not added.
   */
  private List<YgxxVO> gwcwlist = new ArrayList<YgxxVO>();//错误数据导出列表
  
  
  public YgxxDrMgr(final YgxxDrDialog pane)
  {
    this.pane = pane;
    //Excel文件选择器
    file = new JMFileDialog();
    // Only .xls files can be chosen, because the accept-all filter is turned off on the next line.
    file.setFileFilter(new FileNameExtensionFilter("excel文件","xls"));
    file.setAcceptAllFileFilterUsed(false);
    file.setDialogTitle("导入员工信息");    
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    final String cmd = e.getActionCommand();
    
    // Closes this dialog and opens the import-mode selection dialog on the same parent frame.
    if(cmd.equals("ETP_XXWH_DRXX_QHDRFS"))
    {
      pane.dispose();
      new XzDrfsDialog(pane.getFrame());
    }
    else if(cmd.equals("ETP_XXWH_DRXX_SC"))
    {
      // Delete needs a selected row. The deletion continues only when the confirmation box's
      // open() returns 4.
      if(pane.getSelectedRow()!=-1)
      {
        JCMessageBox box = JCMessageBox.createQuestionMessageBox(pane,"确认","确定要删除该行信息？");
        if(box.open()==4)
        {
          
          // Tab 0 holds domestic employees and tab 1 holds foreign employees. The row is removed
          // from both the table model and the pane's backing list.
          if(pane.getTabPane().getSelectedIndex()==0)
          {
            pane.getGnTable().getModel().delRowData(pane.getGnxgdata());
            List<YgxxVO> gnlist = pane.getGnList();
            gnlist.remove(pane.getGnxgdata());
            if(gnlist!=null&&!gnlist.isEmpty())
            {
              // Renumbers the remaining rows 1..n so their ids, which are shown as row numbers in
              // error messages, stay contiguous. For example, deleting id 2 from ids 1, 2, 3
              // leaves ids 1 and 2.
              int s=1;
              for(YgxxVO vo:gnlist)
              {
                vo.setId(s);
                s++;
              }
            }
            pane.getGnTable().updateTableByManipule();
          }
          else if(pane.getTabPane().getSelectedIndex()==1)
          {
            pane.getGwTable().getModel().delRowData(pane.getGwxgdata());
            List<YgxxVO> gwlist = pane.getGwList();
            gwlist.remove(pane.getGwxgdata());
            if(gwlist!=null&&!gwlist.isEmpty())
            {
              int s=1;
              for(YgxxVO vo:gwlist)
              {
                vo.setId(s);
                s++;
              }
            }
            pane.getGwTable().updateTableByManipule();
          }
      
          // Runs after a deletion on either tab.
          pane.deleteCwxxById();
        }
      }
      else
      {
        JCMessageBox.createErrorMessageBox(pane,"错误","请选择要删除的员工信息行。").open();
      }
    }
    else if(cmd.equals("ETP_XXWH_DRXX_JY"))
    { 
      //检验
      //若GN和GW的个数都为0，提示：表格没有数据需要检验
      if(pane.getGnTable().getData().size()<=0&&pane.getGwTable().getData().size()<=0){
        // Validation checks the table data, and starts the worker only when at least one of the
        // two tables has rows.
        JCMessageBox.createWarningMessageBox(pane, "提示", "表格没有数据需要检验。", 1).open();  
      }else{
        LoadingWorker bcworker = new LoadingWorker(pane,this,"jyProcess");
        bcworker.setProcessInfo("正在检验数据，请稍候...");
        bcworker.execute();
      }
    }
    else if(cmd.equals("ETP_XXWH_DRXX_TJ"))
    {
      new ModifyDialog(pane,"添加",null);
    }
    else if(cmd.equals("ETP_XXWH_DRXX_XG"))
    {
      if(pane.getSelectedRow()!=-1)
      {
        // Any tab index other than 0 edits the row selected on the foreign table.
        int yglx=pane.getTabPane().getSelectedIndex();
        new ModifyDialog(pane,"修改",yglx==0?pane.getGnxgdata():pane.getGwxgdata());
      }
      else
      {
        JCMessageBox.createErrorMessageBox(pane,"错误","请选择要修改的员工信息行。").open();
      }
    }
    else if (cmd.equals("ETP_XXWH_DRXX_CX"))
    {
      
    }
    else if(cmd.equals("ETP_XXWH_DRXX_DR"))  //保存
    {
      //保存数据
      if(pane.getGnList().size()<=0&&pane.getGwList().size()<=0)
      {
        JCMessageBox.createWarningMessageBox(pane, "提示", "没有需要保存的数据。", 1).open();
      }
      else
      {
        LoadingWorker bcworker = new LoadingWorker(pane,this,"bcProcess");
        bcworker.setProcessInfo("正在保存数据，请稍候...");
        bcworker.execute();
      }
      
    }
    else if(cmd.equals("ETP_XXWH_DRXX_DCCWXX")) //导出错误信息
    {
      // Export needs at least one error entry from the last validation. The error pane is hidden
      // before the save dialog opens.
      if(pane.getCwList().size()<=0)
      {
        JCMessageBox.createErrorMessageBox(pane,"错误","没有校验失败记录。").open();
        return;
      }
      
      pane.getJyxxPane().setVisible(false);
      
      file= new JMFileDialog();
      file.setFileFilter(new FileNameExtensionFilter("*.xls","xls"));
      file.setAcceptAllFileFilterUsed(false);
      file.setDialogTitle("导出员工校验错误记录");
  
      // The default file name is the prefix "员工校验错误记录", then the current time formatted by
      // DateUtil.format, then ".xls".
      file.setFileName(new StringBuilder("员工校验错误记录").append(DateUtil.format(Calendar.getInstance().getTime())).append(".xls").toString());
      
      // The export worker starts only if the user confirms a target file in the save dialog.
      if(file.saveDialog(pane))
      {
        LoadingWorker dcloading = new LoadingWorker(pane,this,"dcProcess");
        dcloading.setProcessInfo("正在导出错误信息，请稍候...");
        dcloading.execute();
      }
    }   
  }
  
  public JCMessageBox dcProcess() {
    JCMessageBox box=null;
    String url=file.getAbsolutePathName();
    // Writes both failure lists to the chosen path. The failure text asks the user to close any
    // existing file being replaced.
    if(ExcelHelper.exportSheetData(gncwlist,gwcwlist,url)){
      box = JCMessageBox.createInformationMessageBox(pane, "提示", "导出错误信息文件成功。");
    }else{
      box = JCMessageBox.createErrorMessageBox(pane, "提示","导出错误信息文件失败，请检查被替换的文件是否已经关闭。");
    }
    return box;
    
  }
  
  /**
   * 检验
   * @return
   */
  public JCMessageBox jyProcess()
  {
    // Returns null when validation fails, so the user sees the error pane rather than a box. A box
    // is returned only when every row passes.
    JCMessageBox box=null;
    //初始化员工信息
    YgxxUtil.loadDate();
    // YgxxUtil.loadDate() runs before every validation, which then calls YgxxUtil.validateYgcf for
    // each row.
    if(popupJyDialog(pane.getGnTable().getData(),pane.getGwTable().getData())){
      box = JCMessageBox.createInformationMessageBox(pane, "提示", "导入的数据校验通过，请点击右下角【导入】按钮保存员工信息。");  
    }
    return box;
  } 

  /**
   * 导入
   * @return
   */
  public JCMessageBox dkProcess()
  {
    JCMessageBox box=null;
    String cwxx=null;;
    // importSheetData fills the pane's two lists from the chosen file. A non-null return is an
    // error message, and both lists are then cleared so no partial import stays behind.
    if((cwxx =ExcelHelper.importSheetData(pane.getGnList(),pane.getGwList(),file.getAbsolutePathName()))!=null)
    {
      pane.getGnList().clear();
      pane.getGwList().clear();
      
      box = JCMessageBox.createErrorMessageBox(pane, "错误", cwxx);
    }
    else
    {
      // The tables receive copies, so later paging of the tables does not share the backing lists.
      pane.getGnTable().setPageData(new ArrayList<YgxxVO>(pane.getGnList()));
      pane.getGwTable().setPageData(new ArrayList<YgxxVO>(pane.getGwList()));
      
      box = JCMessageBox.createInformationMessageBox(pane, "提示", "导入数据完成，"
        + "<BR/>请点击右下角【导入】按钮保存员工信息。");
    }
        
    return box;
  }
  
  /**
   * 将导入Excel数据进行校验，校验失败弹出校验失败信息对话框
   * 通过返回true
   * 不通过返回false
   * @param tempgn 国内员工数据
   * @param tempgw 国外员工数据
   * @return
   */
  private boolean popupJyDialog(List<?> tempgn,List<?> tempgw)
  {
    // The error list and both export lists are cleared first, so each run reports only its own
    // findings. Form checks run on every row before the duplicate checks.
    boolean flag=true;

    //先清空校验失败数据集合
    pane.getCwList().clear();
    
    //导出错误数据列表初始化
    gncwlist.clear();
    gwcwlist.clear();
    
    // Unchecked casts: callers pass either table data or the pane's lists, and both are treated as
    // YgxxVO rows.
    List<YgxxVO> gn=(List<YgxxVO>) tempgn;   
    List<YgxxVO> gw=(List<YgxxVO>) tempgw;
    
    YgxxVO vo= new YgxxVO();
    vo.setNsrsbh(GrsdsCurrentUser.getDjxh());
    
    
    //遍历校验内容格式是否正确
    for (YgxxVO temp : gn)
    {
      //对国内表单校验格式
      validateGnForm(temp);
    }
    
    //校验国内本行内人员是否重复
    Set<String> sets= new HashSet<String>();
    for(YgxxVO temp : gn){
      // The duplicate key for domestic rows is Chinese name, certificate type code and certificate
      // number. String.valueOf and append render null as "null", so two rows with null names and
      // the same certificate still collide.
      String str=new StringBuilder(String.valueOf(temp.getXm()))
        .append(temp.getSfzmlb_dm())
        .append(temp.getSfzmhm())
        .toString();
      // The first occurrence of a key is accepted and each later one is reported. For example, if
      // ids 3 and 7 share a key, the message is "序号为7的行数据重复".
      if(!sets.contains(str)){
        sets.add(str);
      }else{
        str=null;
         //失败提示信息记录
          CwxxVO cv= new CwxxVO();
          cv.setYglx("0");
          cv.setYglxmc("国内");
          cv.setCwxx(new StringBuilder("序号为").append(temp.getId()).append("的行数据重复").toString());
          pane.getCwList().add(cv);
      }
    }
    sets.clear();
    
    //遍历国外人员信息表
    for (YgxxVO temp : gw)
    {
      //对国外表单校验格式
      validateGwForm(temp);
    }
    
    //校验国外本行内人员是否重复
    Set<String> gwsets= new HashSet<String>();
    for(YgxxVO temp : gw){
      // The duplicate key for foreign rows is English name, certificate type, certificate number,
      // country code and birth date. Rows that differ in any of these parts are not duplicates.
      String str=new StringBuilder(String.valueOf(temp.getXm_e()))
      .append(temp.getSfzmlb_dm())
      .append(temp.getSfzmhm())
      .append(temp.getGjdq_dm())
      .append(temp.getCs_rq())
      .toString();
      if(!gwsets.contains(str)){
        gwsets.add(str);
      }else{
        str=null;
         //失败提示信息记录
          CwxxVO cv= new CwxxVO();
          cv.setYglx("1");
          cv.setYglxmc("国外");
          cv.setCwxx(new StringBuilder("序号为").append(temp.getId()).append("的行数据重复").toString());
          pane.getCwList().add(cv);
      }
    }
    gwsets.clear();
    //若有错误信息集合不为空，显示校验错误面板
    if(pane.getCwList()!=null&&pane.getCwList().size()>0)
    {
      flag=false;
      
      pane.getJyxxPane().initCwxxData(pane.getCwList());
      
      if(pane.getJyxxPane().isVisible()==false)
      {
        pane.getJyxxPane().setVisible(true);
      }    
    }

    // The export button is shown only when validation found errors.
    pane.getDcBut().setVisible(!flag);

    return flag;
  }

  /**
   * 校验国内数据表单
   * @param ygxx
   */
  private void validateGnForm(YgxxVO ygxx){
    // All failures for a row are joined into one message separated by "；", so each failing row
    // gives exactly one error entry and one gncwlist entry.
    StringBuilder error = new StringBuilder();
    //校验中文姓名
    if (ygxx.getXm() == null || "".equals(ygxx.getXm().trim())) error.append("纳税人姓名不能为空；");
    else {
      try 
      {
        // The validator reports a failure by throwing; the exception message is collected and
        // checking continues with the next field.
        GrsdsSbmxValidateUtil.validateZywxm(ygxx.getXm().trim(), "纳税人姓名");
      }
      catch (Exception e)
      {
        error.append(e.getMessage() + "；");
      }
    }
    if (ygxx.getSfzmhm() == null || "".equals(ygxx.getSfzmhm().trim())) error.append("证件号码不能为空；");
    else {
      try 
      {
        GrsdsSbmxValidateUtil.validateSfzhm(ygxx.getSfzmhm(), "证件号码");
      }
      catch (Exception e)
      {
        error.append(e.getMessage() + "；");
      }
      
      // For certificate type "201", the trimmed number must be 14 or 17 digits followed by a digit
      // or X/x, so the total length is 15 or 18. For example, 17 digits plus "X" passes and 16
      // digits fails.
      if ("201".equals(ygxx.getSfzmlb_dm())) {
        //校验身份证证件号码格式
        Matcher m = Pattern.compile("(\\d{14}|\\d{17})[\\dXx]$").matcher(ygxx.getSfzmhm().trim());
          
        if (!m.matches()){
          error.append("身份证证件号码格式错误；");
        }
      } 
      
    }    
    // The entry date is optional, but when present it must fully match ExcelHelper.pattern.
    if (StringUtils.isNotBlank(ygxx.getRz_rq()))
      {
        //校验入职日期
        Matcher m = ExcelHelper.pattern.matcher(ygxx.getRz_rq());
        if (!m.matches()){
          error.append("入职日期格式错误；");
        }
      }
    // The address is not trimmed here, so a value of only spaces passes this check.
    if (ygxx.getTx_dz() == null || "".equals(ygxx.getTx_dz())) error.append("通讯地址不能为空；");  
    //调用校验员工数据方法
    String vm=YgxxUtil.validateYgcf(0, ygxx.getSfzmlb_dm(),ygxx.getSfzmhm());
    if(StringUtils.isNotBlank(vm)){
      error.append(vm);
    }
    
    
    String e=error.toString();
    if(!"".equals(e)){
      
      CwxxVO cv= new CwxxVO();
      cv.setYglx("0");
      cv.setYglxmc("国内");
      cv.setXh(ygxx.getId());
      cv.setCwxx(e);
      pane.getCwList().add(cv);
      
      gncwlist.add(ygxx);
    }
    
  }


  /**
   * 校验国外数据表单
   * @param ygxx
   */
  private void validateGwForm(YgxxVO ygxx){
    // Domestic and foreign checks differ here: the English name and birth date are required, the
    // Chinese name is checked only when given, and the certificate number has no type-specific
    // pattern.
    StringBuilder error = new StringBuilder();
    //校验英文姓名
    if (ygxx.getXm_e() == null || "".equals(ygxx.getXm_e().trim())) error.append("纳税人姓名(英文)不能为空；");
    else {
      try 
      {
        GrsdsSbmxValidateUtil.validateZywxm(ygxx.getXm_e().trim(), "纳税人姓名(英文)");
      }
      catch (Exception e)
      {
        error.append(e.getMessage() + "；");
      }
    }
    //校验中文姓名
    if (StringUtils.isNotBlank(ygxx.getXm())) {
      try 
      {
        GrsdsSbmxValidateUtil.validateZywxm(ygxx.getXm().trim(), "纳税人姓名(中文)");
      }
      catch (Exception e)
      {
        error.append(e.getMessage() + "；");
      }
    }
    if (ygxx.getSfzmhm() == null || "".equals(ygxx.getSfzmhm().trim())) error.append("证件号码不能为空；");
    else {
      try 
      {
        GrsdsSbmxValidateUtil.validateSfzhm(ygxx.getSfzmhm(), "证件号码");
      }
      catch (Exception e)
      {
        error.append(e.getMessage() + "；");
      }
    }    
    if (ygxx.getCs_rq() == null || "".equals(ygxx.getCs_rq().trim())) error.append("出生日期不能为空；");
    else {
      //校验出生日期格式
      Matcher m = ExcelHelper.pattern.matcher(ygxx.getCs_rq());
        if (!m.matches()){
        error.append("出生日期格式错误；");
      }
    }   
    if (StringUtils.isNotBlank(ygxx.getRz_rq()))
    {
      //校验入职日期
      Matcher m = ExcelHelper.pattern.matcher(ygxx.getRz_rq());
      if (!m.matches()){
        error.append("入职日期格式错误；");
      }
    }
    if (ygxx.getTx_dz() == null || "".equals(ygxx.getTx_dz())) error.append("境内通讯地址不能为空；"); 
    
    //调用校验员工数据方法
    String vm=YgxxUtil.validateYgcf(1, ygxx.getSfzmlb_dm(),ygxx.getSfzmhm());
    if(StringUtils.isNotBlank(vm)){
      error.append(vm);
    }
    String e=error.toString();
    if(!"".equals(e)){
      
      CwxxVO cv= new CwxxVO();
      cv.setYglx("1");
      cv.setYglxmc("国外");
      cv.setXh(ygxx.getId());
      cv.setCwxx(e);
      pane.getCwList().add(cv);
    
      gwcwlist.add(ygxx);
    }
  }
  
  /**
   * 将检验后的数据保存
   * @return
   */
  public JCMessageBox bcProcess()
  {
    JCMessageBox box= null;

    // The counters are reset here, so the summary reflects only this save.
    failnum=0;
    succnum=0;
    
    //初始化员工信息
    YgxxUtil.loadDate();
    
    // Saving validates the pane's lists again. If that fails, the tables are reset to copies of
    // the lists and null is returned, leaving the error pane to explain.
    if(popupJyDialog(pane.getGnList(),pane.getGwList()))
    {
      StringBuilder bcxx = new StringBuilder();
      StringBuilder cwxx = new StringBuilder("保存失败信息如下：");

      int gnsuccsum = 0;
      int gnerrorsum = 0;
      int gwsuccsum = 0;
      int gwerrorsum = 0;
      //保存
      List<YgxxVO> gnlist = new ArrayList<YgxxVO>(pane.getGnList());
      List<YgxxVO> gwlist = new ArrayList<YgxxVO>(pane.getGwList());
      List<YgxxVO> totallist=new ArrayList<YgxxVO>();
      // Domestic rows come before foreign rows in the combined list, and each path saves all of
      // them in one pass.
      totallist.addAll(gnlist);
      totallist.addAll(gwlist);
      if(GrsdsCurrentUser.getLxBz()==0){
        //通过webservice保存
        List<YgxxVO> temp=GrsdsYgxxUtil.saveSomeGrsdsYgxx(totallist);
        
        // The web service's returned rows, not the submitted ones, are written locally. A failed
        // local write shows a box at once and returns null, so no summary appears.
        if(temp!=null&&temp.size()>0){
        if(!DrexcellPl(temp)){
          JCMessageBox.createInformationMessageBox(pane, "提示", "保存员工信息失败，请按照Excel填写说明检查Excel填写是否正确后重试。").open();
          return null;
        }
        succnum=gnlist.size()+gwlist.size();
        // After a successful save, the import tables are emptied and the parent frame's tables are
        // reloaded from the database.
        pane.getGnTable().setPageData(null);
        pane.getGwTable().setPageData(null);
        pane.getFrame().getGnTable().setPageData(YgxxDAO.queryGnYgxx(null));
        pane.getFrame().getGwTable().setPageData(YgxxDAO.queryGwYgxx(null));
      }else{
        // A null or empty service result counts every row as failed. The box opens immediately and
        // the summary box is still built afterwards.
        JCMessageBox.createInformationMessageBox(pane, "提示", "保存员工信息失败，请按照Excel填写说明检查Excel填写是否正确后重试。").open();
        failnum=gnlist.size()+gwlist.size();
      }
      }else{
      //保存到本地数据库
        if(!DrexcellPlLx(totallist)){
          JCMessageBox.createInformationMessageBox(pane, "提示", "保存员工信息失败，请稍后重试。").open();
          return null;
        }
        succnum=gnlist.size()+gwlist.size();
        pane.getGnTable().setPageData(null);
        pane.getGwTable().setPageData(null);
        pane.getFrame().getGnTable().setPageData(YgxxDAO.queryGnYgxx(null));
        pane.getFrame().getGwTable().setPageData(YgxxDAO.queryGwYgxx(null));
      }
      
      // The summary is HTML, with the success count in blue and the failure count in red.
      bcxx.append(new StringBuilder("导入成功<font color='blue'> ").append(succnum).append("</font>条，失败<font color='red'>").append(failnum).append("</font>条。").toString());

      if(failnum>0)
      {
        bcxx.append(cwxx);
      }

      box = JCMessageBox.createInformationMessageBox(pane, "提示",bcxx.toString());
    }
    else
    {
      pane.getGnTable().setPageData(new ArrayList<YgxxVO>(pane.getGnList()));
      pane.getGwTable().setPageData(new ArrayList<YgxxVO>(pane.getGwList()));
    }
    return box;
  }
  
  /**
   * 将List<YgxxVO> 数据分批次，每个list 里只有1000个对象
   * @param list
   * @return
   */
  private Vector<List<YgxxVO>> getVec(List<YgxxVO> list) {
    // 待处理数据大小
    int sum = list.size();
    // 批次数，按照每批次1000个
    int count = (sum % NUMS) == 0 ? (sum / NUMS) : (sum / NUMS + 1);
    //分批次存储的集合
    Vector<List<YgxxVO>> vec = new Vector<List<YgxxVO>>();
    // The number of batches is the ceiling of size over NUMS: 2500 rows give 3 batches covering
    // [0,1000), [1000,2000) and [2000,2500). An empty list gives an empty Vector.
    for (int i = 0; i < count; i++) {
      int startIndex = i * NUMS;
      int endIndex = (startIndex + NUMS) > sum ? sum : (startIndex + NUMS);
      // subList returns views backed by the given list, not independent copies.
      vec.add(list.subList(startIndex, endIndex));
    }
    return vec;
  }

  /**
   * 始终返回true
   * @return
   */
  public boolean updateHXZG(String params)
  {
  
    return true;
  }

  private boolean DrexcellPl(List<YgxxVO> drYgxxList)
  {
    int i=0;
    flag=false;
    List<YgxxVO> tl=new ArrayList<YgxxVO>();
    try
    {
        // Rows build up in tl. Each time the running count reaches a multiple of NUMS, the batch
        // is written with insertYgxxAfterUpload and then insertYgrzxxPl; the second insert runs
        // only if the first returns true.
        for (YgxxVO vo : drYgxxList)
        {
            i++;
          
            tl.add(vo);
            // Logs the name, certificate number and birth date of every row.
            logger.info("==="+vo.getXm()+"==="+vo.getSfzmhm()+"==="+vo.getCs_rq());
            if(i%NUMS==0)
            {
              if(YgxxDAO.insertYgxxAfterUpload(tl) && YgxxDAO.insertYgrzxxPl(tl))
              {
                flag=true;
                tl=new ArrayList<YgxxVO>();
              }
            }
        }

        // Writes the rows left after the last full batch. For 2500 rows, writes happen at 1000 and
        // 2000 rows and then for the final 500, and the result of that last write is returned.
        if(tl!=null&&!tl.isEmpty())
        {
          //保存剩余数据
          flag=YgxxDAO.insertYgxxAfterUpload(tl) && YgxxDAO.insertYgrzxxPl(tl);
        }
    }
    catch (Exception e)
    {
      // Any exception in the DAO calls is logged and turns the result false.
      logger.info("将excel返回的员工信息保存到本地表失败，失败原因："+e.getMessage());
      e.printStackTrace();
      flag=false;
    }

    // flag is an instance field; it is reset at the start of each call.
    return flag;
  }
  
  private boolean DrexcellPlLx(List<YgxxVO> drYgxxList)
  {
    int i=0;
    flag=false;
    // Each row gets nsgrnbm from the current time in milliseconds, plus one per row: starting at
    // t, the rows receive t, t+1, t+2 and so on.
    long nsgrnbm=new Date().getTime();
    try
    {      
      List<YgxxVO> tl=new ArrayList<YgxxVO>();
         for (YgxxVO vo : drYgxxList)
         {
              i++;
              vo.setNsgrnbm(nsgrnbm);
              nsgrnbm++;
              tl.add(vo);
              logger.info("==="+vo.getXm()+"==="+vo.getSfzmhm()+"==="+vo.getCs_rq());
              if(i%NUMS==0)
              {
                 // flag is set to true only when both inserts of the full batch succeed.
                if(YgxxDAO.insertYgxxLxPl(tl) && YgxxDAO.insertYgrzxxPl(tl))
                {
                  flag=true;
                  tl=new ArrayList<YgxxVO>();
                }
              }
           }

        if(tl!=null&&!tl.isEmpty())
        {
          //保存剩余数据
          flag=YgxxDAO.insertYgxxLxPl(tl) && YgxxDAO.insertYgrzxxPl(tl);
        }
    
      
    }catch(Exception e)
    {
      // Unlike DrexcellPl, an exception here is only printed to standard error and not logged,
      // then the result becomes false.
      e.printStackTrace();
      flag=false;
    }
    return flag;
    
  }

}
