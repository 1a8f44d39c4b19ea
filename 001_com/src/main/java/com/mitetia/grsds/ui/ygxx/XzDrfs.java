/*
 * Handles the dialog that chooses how employee data is imported: from an Excel file, from the
 * tax-bureau server, or by downloading the Excel template. Confirm creates a YgxxDrDialog in pane
 * and hands dkProcess or swjddrProcess to a LoadingWorker by name. dkProcess reads the file chosen
 * through the shared file field into pane's Gn and Gw lists. swjddrProcess replaces the local
 * tables with the server's records through DrexcellPl and reloads them into the frame's tables.
 * xzmbProcess copies the template to a path the user picks.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.webservice.GrsdsYgxxUtil;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.etax.common.FileUtil;

import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

public class XzDrfs implements ActionListener {
	private XzDrfsDialog xzDrfsDialog;//下载导入方式窗口
	/**
	 * The open dialog set up in the constructor keeps the chosen path, which dkProcess reads
	 * later. xzmbProcess replaces it with a save dialog.
	 */
	private JMFileDialog file;//文件管理器
	private YgxxDrDialog pane;//员工信息导入窗口
	private Window window;

	public XzDrfs(XzDrfsDialog xzDrfsDialog) {
		this.xzDrfsDialog = xzDrfsDialog;
		this.file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("导入员工信息");
		this.window = xzDrfsDialog.getFrame().getFrame();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("CONFIRM".equals(cmd)) {//确认
			// getSelectedObjects is null for an unselected button, so this tests which import
			// option is chosen.
			if(xzDrfsDialog.getExceldr().getSelectedObjects()!= null){//判断是否选中Excel导入
				pane = new YgxxDrDialog(xzDrfsDialog.getFrame());
				// Leftover imported rows lead to a question first, and only an answer of 4
				// continues.
				if(pane.getGnList().size() > 0 || pane.getGwList().size()>0){
					JCMessageBox box = JCMessageBox.createQuestionMessageBox(
							pane, "确认", "重新导入数据将清空原来导入的数据，您确定导入吗。");
					int option = box.open();
					if (option != 4) {
						return;
					}
				}
				//打开excel选择窗口
				if(file.openDialog(pane)){
					// Tables and lists are emptied before the worker starts, so a new import never
					// mixes with older rows.
					pane.getGnTable().setPageData(null);
					pane.getGwTable().setPageData(null);
					pane.getGnList().clear();
					pane.getGwList().clear();
					LoadingWorker dkworker = new LoadingWorker(pane, this, "dkProcess");
					dkworker.setProcessInfo("正在处理excel数据，请稍候...");
					dkworker.execute();
					xzDrfsDialog.dispose();
					pane.setVisible(true);
				}
			}
			else if(xzDrfsDialog.getSwjdr().getSelectedObjects()!= null){
				//如果选中从税务局端导入选项
				pane = new YgxxDrDialog(xzDrfsDialog.getFrame());
				LoadingWorker dkworker = new LoadingWorker(pane, this,"swjddrProcess");
				dkworker.setProcessInfo("正在从税务局端导入数据，请稍后...");
				dkworker.execute();
			}
		} else if ("CANCEL".equals(cmd)) {//取消
			xzDrfsDialog.dispose();
		}else if("XZMB".equals(cmd)){
		}
	}
	//从excel导入监听事件
	public JCMessageBox dkProcess() {
		JCMessageBox box = null;
		String cwxx = null;//错误信息
		int gnsl = 0;//国内人员数量
		int gwsl = 0;//国外人员数量 
		int total = 0;//总数
		//将excel文件数据导入内存
		if((cwxx=ExcelHelper.importSheetData(pane.getGnList(),pane.getGwList(), file.getAbsolutePathName())) != null ){
			pane.getGnList().clear();
			pane.getGwList().clear();
			box = JCMessageBox.createErrorMessageBox(pane, "错误", cwxx);
		} else{
			// The tables get copies of the lists, and the counts come from the table data. For
			// example, 3 Gn and 2 Gw rows report a total of 5.
			pane.getGnTable().setPageData(new ArrayList<YgxxVO>(pane.getGnList()));
			pane.getGwTable().setPageData(new ArrayList<YgxxVO>(pane.getGwList()));
			if(pane.getGnList()!=null ){
				gnsl = pane.getGnTable().getData().size();
			}
			if( pane.getGwList()!=null ){
				gwsl = pane.getGwTable().getData().size();
			}
			total = gnsl + gwsl;
			box = JCMessageBox.createInformationMessageBox(pane, "提示", "导入员工信息完成：<BR/>"
					+ "本次成功导入员工 " + getName(String.valueOf(total)) + " 人。<BR/>"
					+ "其中，国内员工 " + getName(String.valueOf(gnsl)) + " 人，"
					+ "国外员工 " + getName(String.valueOf(gwsl)) + " 人。");
		}
		return box;
	}
	/**
	 * Wraps the text in a blue font tag, because the message boxes render HTML such as <BR/>.
	 */
	public String getName(String name){
		name = "<font color=blue>"+ name +"</font>";
		return name;
	}
	//从税务局端导入进程
	public JCMessageBox swjddrProcess() {
		JCMessageBox box = null;
		String cwxx = null;
		if (GrsdsCurrentUser.getLxBz() == 0) {
			xzDrfsDialog.dispose();
			box = JCMessageBox.createQuestionMessageBox(pane, "提示",
					"从税务局端导入将清空本地信息，请确认是否继续？");
			int option = box.open();
			// An answer of 8 stops before the server is contacted; any other answer proceeds.
			if(option == 8){
				return null;
			}

			//通过webService从服务器获取对应国税登记序号的所有员工信息
			List<YgxxVO> jddrYgxxList = GrsdsYgxxUtil.getYgxxFromServer();
			// A null or empty result is a failed sync. A first record whose id is -3 instead shows
			// that the bureau found no employees, and empties both tables.
			if(jddrYgxxList == null || jddrYgxxList.size()<=0){
				JCMessageBox.createInformationMessageBox(pane, "提示", "同步员工信息失败，请稍后重试。").open();
				return null;
			}
			if(jddrYgxxList.get(0).getId() == -3){
				JCMessageBox.createInformationMessageBox(window, "提示", "您好，局端没有查询到本企业员工信息。").open();
				pane.getGnTable().setPageData(null);
				pane.getGwTable().setPageData(null);
				return null;
			}
			// DrexcellPl empties the local tables before inserting, so the frame is reloaded from
			// the local tables afterwards.
			if(!DrexcellPl(jddrYgxxList)){
				JCMessageBox.createInformationMessageBox(pane, "提示", "员工信息导入失败。").open();
				return null;
			}
			YgxxVO gnvo = new YgxxVO();
			gnvo.setNsrsbh(GrsdsCurrentUser.getDjxh());
			List<YgxxVO>  gnygxx = YgxxDAO.queryGnYgxx(gnvo);
			YgxxVO gwvo = new YgxxVO();
			gnvo.setNsrsbh(GrsdsCurrentUser.getDjxh());
			List<YgxxVO> gwygxx = YgxxDAO.queryGwYgxx(gnvo);
			pane.getFrame().getGnTable().setPageData(gnygxx);
			pane.getFrame().getGwTable().setPageData(gwygxx);
			box = JCMessageBox.createInformationMessageBox(pane, "提示", "员工信息导入成功。");
		} else {
			xzDrfsDialog.dispose();
			JCMessageBox.createInformationMessageBox(
					pane, "提示", "您当前是离线登录系统，不能从税务局端导入员工信息。").open();
		}
		return box;
	}
	
	/**
	 * 批量导入员工数据到本地表
	 * @param drYgxxList 要导入的员工数据集合
	 * @return 是否有数据写入成功
	 */
	private boolean DrexcellPl(List<YgxxVO> drYgxxList){
		//先删除本地表的数据
		YgxxDAO.deleteBdygxx();
		// Both local tables are emptied before any insert, so a later failure leaves them holding
		// only the batches already written.
		YgxxDAO.deleteBdygrzxx();
		boolean flag = false;
		int i = 0;
		List<YgxxVO> tl = new ArrayList<YgxxVO>();
		try{
			for(YgxxVO vo:drYgxxList){
				tl.add(vo);
				i++;
				// Records are written in batches of 1000. For 2500 records, batches go out at the
				// 1000th and 2000th, and the remaining 500 go out after the loop.
				if(i%1000 == 0){
					if(YgxxDAO.insertYgxxAfterUpload(tl) && YgxxDAO.insertYgrzxxPl(tl)){
						// The batch list is renewed only after both inserts succeed, and flag
						// becomes true if any batch fully succeeds. An exception resets it to
						// false.
						flag = true;
						tl = new ArrayList<YgxxVO>();
					}
				}
			}
			//判断剩余数据集合是否为空，如果不为空，继续添加
			if(tl != null && !tl.isEmpty()){
				if(YgxxDAO.insertYgxxAfterUpload(tl) && YgxxDAO.insertYgrzxxPl(tl)){
					flag = true;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Closes the selector and opens a save dialog whose default file name carries today's
	 * formatted date. It then copies the ExcelHelper.YGXXMB template to the chosen path, and
	 * cancelling the dialog does nothing.
	 */
	public void xzmbProcess() {
		this.pane = new YgxxDrDialog(xzDrfsDialog.getFrame());//初始化对象
		this.xzDrfsDialog.dispose();
		this.file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("下载员工信息模板");
		file.setFileName("员工信息模板" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
		if (file.saveDialog(pane)) {
			boolean flag = FileUtil.copyFile(ExcelHelper.YGXXMB, file.getAbsolutePathName());
			if (flag) {
				JCMessageBox.createInformationMessageBox(pane, "提示", "员工信息模板下载成功。").open();
			} else {
				JCMessageBox.createErrorMessageBox(pane, "提示", "员工信息模板下载失败。").open();
			}
		}
	}
}
