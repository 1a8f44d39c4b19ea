/*
 * Handles the employee maintenance pane's buttons by action command: add, modify and import open
 * dialogs, delete asks for confirmation, and template download and export ask for a file. Query,
 * show-all, delete and export work runs through LoadingWorker under a progress message, using
 * strings that match the names of the public methods here that return a JCMessageBox or null.
 * Fields carry state between steps: the delete branch fills list and temp before scProcess or
 * scgwProcess reads temp, and the export branch sets file before dcProcess reads its path. Tab
 * index 0 selects the domestic table and any other index the foreign one.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PropertiesConfigManager;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.excelMbDr.DcExcelForygxx;
import com.mitetia.grsds.modules.webservice.GrsdsYgxxUtil;
import com.mitetia.grsds.ui.sbxx.SbQzxxDialog;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.etax.common.FileUtil;

import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

/**
 * 员工信息维护的处理类。
 */
public class YgxxwhMgr implements ActionListener {
	private final Logger logger = Logger.getLogger(YgxxwhMgr.class);
	private XxwhPane frame;
	private Window mainframe;
	LoadingWorker loading = null;
	/**
	 * Set by the template and export branches; dcProcess reads the export path from it, so it must
	 * be assigned before that worker runs.
	 */
	private JMFileDialog file;
	/**
	 * list holds the whole current table and temp the selected rows, both captured in
	 * actionPerformed just before a delete worker starts.
	 */
	List<YgxxVO> list = null;
	List<YgxxVO> temp = null;
	private String sjsj;//数据时间
	private String rzzt;//认证状态
	public YgxxwhMgr(XxwhPane framet) {
		this.frame = framet;
		this.mainframe = this.frame.getFrame();
	}

	public String getSjsj() {
		return sjsj;
	}

	public void setSjsj(String sjsj) {
		this.sjsj = sjsj;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Commands not matched below are ignored.
		String cmd = e.getActionCommand();
		if (cmd.equals("ETP_XXWH_TJ")) {
			// The add, modify, delete and import branches stop with a notice when the offline flag
			// equals 1.
			if(GrsdsCurrentUser.getLxBz()==1){
				JCMessageBox.createInformationMessageBox(mainframe, "提示", "您当前是离线登陆本系统，不能使用此功能。").open();
				return;
			}
			new ModifyDialog(frame,"保存",null);
		} else if (cmd.equals("ETP_XXWH_XG")) {
			if(GrsdsCurrentUser.getLxBz()==1){
				JCMessageBox.createInformationMessageBox(mainframe, "提示", "您当前是离线登陆本系统，不能使用此功能。").open();
				return;
			}
			if(frame.getSelectedRow()!=-1){
				int yglx=frame.getTabPane().getSelectedIndex();
				// Tab 0 passes the selected domestic row data and any other tab the selected
				// foreign row data; the add branch passes null instead.
				new ModifyDialog(frame,"修改",(yglx==0?frame.getGnxgdata():frame.getGwxgdata()));
			}else{
				JCMessageBox.createErrorMessageBox(mainframe, "错误", "请选择要修改的员工信息行。").open();
			}
			
		} else if (cmd.equals("ETP_XXWH_SC")) {
			if(GrsdsCurrentUser.getLxBz()==1){
				JCMessageBox.createInformationMessageBox(mainframe, "提示", "您当前是离线登陆本系统，不能使用此功能。").open();
				return;
			}
			if(frame.getTabPane().getSelectedIndex()==0){
				list = (List<YgxxVO>) frame.getGnTable().getData();
				temp = (List<YgxxVO>) frame.getGnTable().getModel().getSelectedRowDatas();
				if(temp!=null&&!temp.isEmpty()){
					JCMessageBox box=JCMessageBox.createQuestionMessageBox(frame.getFrame(), "删除数据", 
							new StringBuilder(" 删除的数据将同步在服务器端删除，<br/>确认删除当前选中的<font color='red'>&nbsp;&nbsp;").append(temp.size()).append
							("&nbsp;&nbsp;</font>条数据吗？").toString());
					int option=box.open();
					// Only a return value of 4 from the question box goes on to deletion; any
					// other answer leaves the rows untouched.
					if(option!=4){
						return;
					}
					
					// scProcess deletes the selected domestic rows now held in temp.
					LoadingWorker loading=new LoadingWorker(mainframe,this,"scProcess");
					loading.setProcessInfo("正在删除员工信息，请稍后...");
					loading.execute();
				}else{
					JCMessageBox.createErrorMessageBox(mainframe, "错误", "请选择要删除的员工信息行。").open();
				}
			}else{
				list = (List<YgxxVO>) frame.getGwTable().getData();
				temp = (List<YgxxVO>) frame.getGwTable().getModel().getSelectedRowDatas();
				if(temp!=null&&!temp.isEmpty()){
					JCMessageBox box=JCMessageBox.createQuestionMessageBox(frame.getFrame(), "删除数据", 
							new StringBuilder("删除的数据将同步在服务器端删除，<br/>确认删除当前选中的<font color='red'>&nbsp;&nbsp;").append(temp.size()).append
							("&nbsp;&nbsp;</font>条数据吗？").toString());
					int option=box.open();
					if(option!=4){
						return;
					}
					
					// scgwProcess handles the selected foreign rows the same way.
					LoadingWorker loading=new LoadingWorker(mainframe,this,"scgwProcess");
					loading.setProcessInfo("正在删除员工信息，请稍后...");
					loading.execute();
				}else{
					JCMessageBox.createErrorMessageBox(mainframe, "错误", "请选择要删除的员工信息行。").open();
				}
			}
			
		} else if (cmd.equals("ETP_XXWH_DRXX")) {
			if(GrsdsCurrentUser.getLxBz()==1){
				JCMessageBox.createInformationMessageBox(mainframe, "提示", "您当前是离线登陆本系统，不能使用此功能。").open();
				return;
			}
			new XzDrfsDialog(frame);
		} else if (cmd.equals("ETP_XXWH_TXMB")){
			file=new JMFileDialog();
			file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
			file.setAcceptAllFileFilterUsed(false);
			file.setDialogTitle("下载员工信息模板");
			file.setFileName(new StringBuilder("员工信息模板").append(DateUtil.format(Calendar.getInstance().getTime())).append(".xls").toString());
			if(file.saveDialog(mainframe)){
				boolean flag=false;
				// A local template at ExcelHelper.YGXXMB is copied if present; otherwise the
				// template is downloaded from the URL in the gsygxxmb setting straight into the
				// chosen file.
				File mbFile = new File(ExcelHelper.YGXXMB);
				if (!mbFile.exists()) {
					BufferedInputStream bis = null;
					BufferedOutputStream bos = null;
					try {
						// mbFile is reused as the download target, which is the user's chosen
						// file.
						mbFile = file.getSelectedFile();
						String gsygxxmbUrl=PropertiesConfigManager.getProperty("gsygxxmb", "");
						URL url = new URL(gsygxxmbUrl);
						bis = new BufferedInputStream(url.openStream());
						bos = new BufferedOutputStream(new BufferedOutputStream(
								new FileOutputStream(mbFile)));
						int len = -1;
						byte[] buf = new byte[1024];
						// Copies in 1024-byte chunks until read returns -1 at end of stream,
						// flushing after each chunk.
						while ((len = bis.read(buf)) != -1) {
							bos.write(buf, 0, len);
							bos.flush();
						}
						bos.close();
						bis.close();
						flag=true;
					} catch (IOException ioe) {
						flag=false;
						ioe.printStackTrace();
					} finally {
						// Closes whichever streams were opened, so they are also released when an
						// exception skipped the closes above.
						if (bos != null) {
							try {
								bos.close();
							} catch (IOException ioe) {
								ioe.printStackTrace();
							}
						}
						if (bis != null) {
							try {
								bis.close();
							} catch (IOException ioe) {
								ioe.printStackTrace();
							}
						}
					}
				}else{
					flag=FileUtil.copyFile(ExcelHelper.YGXXMB, file.getAbsolutePathName());
				}
				if(flag){
					JCMessageBox.createInformationMessageBox(mainframe, "提示", "员工信息模板下载成功。").open();
				}else{
					JCMessageBox.createErrorMessageBox(mainframe, "提示", "员工信息模板下载失败。").open();
				}
			}
		} else if (cmd.equals("ETP_XXWH_CX")) {
			LoadingWorker loading=new LoadingWorker(mainframe,this,"cxProcess");
			loading.setProcessInfo("正在查询员工信息,请稍候...");
			loading.execute();
		} else if(cmd.equals("ETP_XXWH_DC")){
			List<YgxxVO> gnlist=(List<YgxxVO>) frame.getGnTable().getData();
			List<YgxxVO> gwlist=(List<YgxxVO>) frame.getGwTable().getData();
			// Export goes ahead when at least one of the two tables has rows; it stops only when
			// both are null or empty.
			if((gnlist==null||gnlist.size()<=0)&&(gwlist==null||gwlist.size()<=0)){
				JCMessageBox.createErrorMessageBox(mainframe, "错误", "没有要导出的数据。").open();
				return;
			}
			file=new JMFileDialog();
			file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
			file.setAcceptAllFileFilterUsed(false);
			file.setDialogTitle("导出员工信息");
			file.setFileName(new StringBuilder("员工信息").append(DateUtil.format(Calendar.getInstance().getTime())).append(".xls").toString());
			// Nothing is exported if the save dialog is cancelled.
			if(file.saveDialog(frame)){
				LoadingWorker dcloading=new LoadingWorker(mainframe,this,"dcProcess");
				dcloading.setProcessInfo("正在导出员工信息，请稍候...");
				dcloading.execute();
			} 
		} else if("ETP_XXWH_XSQB".equals(cmd)){
			LoadingWorker loading=new LoadingWorker(mainframe,this,"xsqbProcess");
			loading.setProcessInfo("正在查询全部员工信息，请稍后...");
			loading.execute();
		}
	}

	public JCMessageBox dcProcess() {
		JCMessageBox box=null;
		List<YgxxVO> gnlist=(List<YgxxVO>) frame.getGnTable().getData();
		List<YgxxVO> gwlist=(List<YgxxVO>) frame.getGwTable().getData();
		String url=file.getAbsolutePathName();
		// Both tables are written to the one file regardless of the selected tab, and the returned
		// box reports success or failure.
		if(DcExcelForygxx.dcExcelForYgxx(url,gnlist,gwlist)){
			box=JCMessageBox.createInformationMessageBox(mainframe, "提示", "导出excel文件成功。");
		}else{
			box=JCMessageBox.createErrorMessageBox(mainframe, "提示", "导出excel文件失败。");
		}
		
		return box;
	}
	
	/**
	 * 查询员工信息
	 * @return
	 */
	public JCMessageBox cxProcess(){
		JCMessageBox box=null;
		// The filter carries the current user's getDjxh value as nsrsbh plus the name, ID type, ID
		// number and status from the search form; the same name text goes into both xm and xm_e.
		YgxxVO ygxx=new YgxxVO();
        ygxx.setNsrsbh(GrsdsCurrentUser.getDjxh());
		ygxx.setXm(frame.getCxxmText().getText());
		ygxx.setXm_e(frame.getCxxmText().getText());
		ygxx.setSfzmlb_dm(frame.getCxzjlxCom().getSelectedKey());
		ygxx.setSfzmhm(frame.getCxzjhmText().getText());
		ygxx.setZhdjzt_dm(frame.getCxztCom().getSelectedKey());
		if(frame.getTabPane().getSelectedIndex()==0){
			List<YgxxVO> gnlist=YgxxDAO.queryGnYgxx(ygxx);
			// The table's current data list is cleared before the query result is set as page
			// data, so earlier rows are dropped from it.
			frame.getGnTable().getData().clear();
			frame.getGnTable().setPageData(gnlist);
			// A null box means rows were found; a non-null box is the no-result notice returned to
			// the worker.
			if(gnlist==null||gnlist.size()==0){
				box=JCMessageBox.createInformationMessageBox(mainframe, "提示", "未查询到国内员工信息，请重新输入查询条件。");
			}
		}else{
			List<YgxxVO> gwlist=YgxxDAO.queryGwYgxx(ygxx);
			frame.getGwTable().getData().clear();
			frame.getGwTable().setPageData(gwlist);
			if(gwlist==null||gwlist.size()==0){
				box=JCMessageBox.createInformationMessageBox(mainframe, "提示", "未查询到国外员工信息，请重新输入查询条件。");
			}
		}
		return box;
	}
	
	/**
	 * 查询所有员工信息
	 */
	public JCMessageBox xsqbProcess(){
		JCMessageBox box=null;
		YgxxVO ygxx = new YgxxVO();
		// Only the user filter is set, so the query returns every employee of this user for the
		// selected tab.
		ygxx.setNsrsbh(GrsdsCurrentUser.getDjxh());
		//查询
		if(frame.getTabPane().getSelectedIndex()==0){
			List<YgxxVO> gnlist = YgxxDAO.queryGnYgxx(ygxx);
			frame.getGnTable().getData().clear();
			frame.getGnTable().setPageData(gnlist);
			if(gnlist == null || gnlist.size()==0){
				box=JCMessageBox.createInformationMessageBox(mainframe, "提示", "您当前没有国内员工信息。");
			}
		}else{
			List<YgxxVO> gwlist = YgxxDAO.queryGwYgxx(ygxx);
			frame.getGwTable().getData().clear();
			frame.getGwTable().setPageData(gwlist);
			if(gwlist == null || gwlist.size()==0){
				box=JCMessageBox.createInformationMessageBox(mainframe, "提示", "您当前没有国外员工信息");
			}
		}
		return box;
	}

	public String getRzzt() {
		return rzzt;
	}

	public void setRzzt(String rzzt) {
		this.rzzt = rzzt;
	}
	
	/**
	 * 删除员工信息
	 * @return
	 */
	public JCMessageBox scProcess(){
		JCMessageBox box=null;
		// With a nonzero offline flag the rows are deleted locally one at a time; otherwise the
		// server deletion must succeed first, and only then are the local employee rows and their
		// authentication records removed.
		if(GrsdsCurrentUser.getLxBz()!=0){//离线登陆
			for(YgxxVO vo:temp){
				YgxxDAO.lxDeleteYgxx(vo);
			}
		}else{//在线登陆
			if(!GrsdsYgxxUtil.deleteGrsdsYgxx(temp)){
				// On server failure the error is shown here and null returned, so no local rows
				// are deleted.
				JCMessageBox.createErrorMessageBox(mainframe, "提示","删除员工信息失败，请稍后再试。").open();
				return null;
			}
			YgxxDAO.deleteYgxx(temp);
			YgxxDAO.deleteYgrzxx(temp);//删除认证信息
		}
		//刷新表格
		frame.getGnTable().setPageData(frame.getGnPageTableData());
		JCMessageBox.createInformationMessageBox(mainframe, "删除成功", "删除成功").open();
		return null;
	}
	
	/**
	 * 删除国外员工信息
	 * @return
	 */
	public JCMessageBox scgwProcess(){
		JCMessageBox box=null;
		if(GrsdsCurrentUser.getLxBz()!=0){//离线登陆
			for(YgxxVO vo:temp){
				YgxxDAO.lxDeleteYgxx(vo);
			}
		}else{
			if(!GrsdsYgxxUtil.deleteGrsdsYgxx(temp)){
				JCMessageBox.createErrorMessageBox(mainframe, "提示","删除员工信息失败，请稍后再试。").open();
				return null;
			}
			YgxxDAO.deleteYgxx(temp);
			YgxxDAO.deleteYgrzxx(temp);
		}
		// Same flow as scProcess, but the foreign table is reloaded afterwards.
		frame.getGwTable().setPageData(frame.getGwPageTableData());
		JCMessageBox.createInformationMessageBox(mainframe, "删除成功", "删除成功").open();
		return null;
	}
	/**
	 * 显示 SbQzxxDialog 并设为主窗口的模态对话框
	 */
	public void jrsbjmProcess(){
		SbQzxxDialog dialog=new SbQzxxDialog();
		dialog.setVisible(true);
		ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
	}
}
