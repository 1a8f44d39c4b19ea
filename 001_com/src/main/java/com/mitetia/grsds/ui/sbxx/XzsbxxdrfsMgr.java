/*
 * Handles the confirm and cancel buttons of the import-method dialog on the declaration screen.
 * Confirm runs the first selected option: new Excel import, legacy xls/dat import, loading a past
 * period's records, or building blank wage rows from stored employee records. Long work goes to a
 * LoadingWorker that gets this object and a string equal to one of this class's public method
 * names, so those names and strings must change together. Every path ends by filling the domestic
 * (gn) and foreign (gw) tables of the main frame. The shared `file` dialog field supplies the path
 * each worker method reads.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.GSCxtjSbSbzt;
import com.mitetia.grsds.db.model.SbKjgrsdsbgb;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.excelMbDr.ExcelReaderUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.lsmbdr.GrsdsDatDr;
import com.mitetia.grsds.modules.lsmbdr.GrsdsLsmbTranUtil;
import com.mitetia.grsds.modules.lsmbdr.IRowReader;
import com.mitetia.grsds.modules.lsmbdr.LsExcelReaderUtil;
import com.mitetia.grsds.modules.lsmbdr.RowReader;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.ui.ygxx.YgxxwhFrame;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.etax.common.FileUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang.StringUtils;

/**
 * 完善、下载申报信息、导入方式Mgr
 */
public class XzsbxxdrfsMgr implements ActionListener {

	/**
	 * Dialog whose radio options pick the import path; it is disposed before most workers start,
	 * but it still supplies the frame and the selected past-period month.
	 */
	private XzsbxxdrfsDialog xzsbxxdrfsDialog;

	/**
	 * 0 makes the partial-employee option look up domestic employees; any other value looks up
	 * foreign ones. It is also passed on to AddYgxxDialog.
	 */
	private int type ; 
	
	// 主窗口
	private SbxxFrame frame;

	// 打开文件
	private JMFileDialog file;
	
	//国内明细
	private List<GSmxjsVO> gnList = new ArrayList<GSmxjsVO>();
	
	//国外明细
	private List<GSmxjsVO> gwList = new ArrayList<GSmxjsVO>();
	
	// 导入单次允许最大条目数
	private final int NUMS = 1000;
	
	/**
	 * The main frame is reached through the dialog's own frame, so the dialog must already be
	 * attached to one when this is built.
	 */
	public XzsbxxdrfsMgr(XzsbxxdrfsDialog xzsbxxdrfsDialog , int type) {
		this.xzsbxxdrfsDialog = xzsbxxdrfsDialog;
		frame = xzsbxxdrfsDialog.getFrame().getFrame();

		// 初始化文件
		file = new JMFileDialog();
		// The default dialog accepts only xls and xlsx and hides the all-files choice, so
		// dkProcess never receives a dat path from it.
		file.setFileFilter(new FileNameExtensionFilter("excel文件", "xls", "xlsx"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("导入申报信息");
		
		// Set last, but nothing above reads it, so the order does not matter.
		this.type = type ; 
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the commands CONFIRM and CANCEL are handled; any other command does nothing.
		String cmd = e.getActionCommand();
		if (cmd.equals("CONFIRM")) {//确定按钮
			// Swing's getSelectedObjects returns null for an unselected button, so each test means
			// "this option is selected". The options are tried in a fixed order and only the first
			// match runs.
			if (xzsbxxdrfsDialog.getWbwjdr().getSelectedObjects() != null) {
				//按EXCEL格式导入
				xzsbxxdrfsDialog.dispose();
				// The tables are emptied only after a file is chosen, so cancelling the file
				// dialog keeps the rows already shown.
				if(file.openDialog(frame)) {
					// 如果已添加 清空 
					frame.getGnTableFrame().getGnTable().setPageData(null);
					frame.getGwTableFrame().getGwTable().setPageData(null);
					// Runs dkProcess on the worker with a progress message; the path is read later
					// from `file`.
					LoadingWorker dkworker = new LoadingWorker(frame, this, "dkProcess");
					dkworker.setProcessInfo("正在处理excel数据，请稍候...");
					dkworker.execute();
				}
			} else if (xzsbxxdrfsDialog.getJbmbdr().isSelected()) {
				//按旧版格式导入
				file = new JMFileDialog();
				// Replaces the shared `file` field with a dialog that accepts xls and dat, so
				// dkjbmbProcess reads its path from this dialog. No progress text is set for this
				// worker.
				file.addChoosableFileFilter(new FileNameExtensionFilter("excel文件,DAT报盘文件", "xls", "dat"));
				file.setAcceptAllFileFilterUsed(false);
				file.setDialogTitle("选择旧版EXCEL模版、DAT报盘文件");
				xzsbxxdrfsDialog.dispose();
				
				if(file.openDialog(frame)) {

					// 如果已添加 清空 
					frame.getGnTableFrame().getGnTable().setPageData(null);
					frame.getGwTableFrame().getGwTable().setPageData(null);
					LoadingWorker loading =  new LoadingWorker(frame, this, "dkjbmbProcess");
					loading.execute();
				} 
			} else if (xzsbxxdrfsDialog.getWqsjdr().getSelectedObjects() != null) {
				//导入往期数据
				if(GrsdsCurrentUser.getCxmxqx()){
					// Past-period import runs only when the current user passes getCxmxqx;
					// otherwise a warning is shown and the dialog stays open.
					xzsbxxdrfsDialog.dispose();
					// The owner given to the worker is the dialog that was just disposed, not the
					// main frame.
					LoadingWorker loading = new LoadingWorker(xzsbxxdrfsDialog, this,"loadWqsj");
					loading.setProcessInfo("正在导入往期数据，请稍后...");
					loading.execute();
				}else{
					JCMessageBox.createInformationMessageBox(xzsbxxdrfsDialog, "警告",
							"系统检查到你已开通个税账户（登录名称+03），为了保证您数据的安全性。请使用个税账户登录后查看。").open();
				}
			} else if (xzsbxxdrfsDialog.getSclgzjl().getSelectedObjects() != null) {
				//上次离岗工资记录
				LoadingWorker loading = new LoadingWorker(xzsbxxdrfsDialog, this,"schlgxzProcess");
				// Unlike the other options, the dialog is not disposed here; schlgxzProcess
				// disposes it on each of its paths.
				loading.execute();
			} else if (xzsbxxdrfsDialog.getBfygsclgzjl().isSelected()) {
				//部分员工上次离岗工资记录 
				if(type == 0){
					// The lookup VO carries the user's djxh in its nsrsbh field. The query result
					// decides whether the employee picker opens or the user is offered the
					// employee maintenance screen.
					YgxxVO gnygxx = new YgxxVO();
					gnygxx.setNsrsbh(GrsdsCurrentUser.getDjxh());
					List<YgxxVO> lgzgnygxx = YgxxDAO.queryGnYgxxBhLz(gnygxx);
					if(lgzgnygxx != null && lgzgnygxx.size() >0){
						xzsbxxdrfsDialog.dispose();
						new AddYgxxDialog(xzsbxxdrfsDialog.getFrame().getFrame(),type,1).setVisible(true);
					}else{
						xzsbxxdrfsDialog.dispose();
						final JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "提示", "检查到您本地没有国内在职员工信息数据，可以点击【确定】按钮进入员工信息界面，是否继续？");
						int option = box.open();
						// A return of 4 from open closes the declaration frame and opens the
						// employee maintenance frame as a model of the main frame. Any other
						// return builds a new import dialog with type 0.
						if(option==4){
							frame.dispose();
							// This local frame hides the field of the same name for the rest of
							// the block.
							YgxxwhFrame frame = new YgxxwhFrame();
							frame.setVisible(true);
							ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
						}else{
							new XzsbxxdrfsDialog(xzsbxxdrfsDialog.getFrame(),0);
						}
					}
				}else{
					// Same flow as the domestic branch, but it uses the foreign-employee query and
					// the foreign message text.
					YgxxVO gwygxx = new YgxxVO();
					gwygxx.setNsrsbh(GrsdsCurrentUser.getDjxh());
					List<YgxxVO> lgzgwygxx = YgxxDAO.queryGwYgxxBhlz(gwygxx);
					if(lgzgwygxx != null && lgzgwygxx.size() >0){
						xzsbxxdrfsDialog.dispose();
						new AddYgxxDialog(xzsbxxdrfsDialog.getFrame().getFrame(),type,1).setVisible(true);
					}else{
						xzsbxxdrfsDialog.dispose();
						final JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "提示", "检查到您本地没有国外在职员工信息数据，可以点击【确定】按钮进入员工信息界面，是否继续？");
						int option = box.open();
						if(option==4){
							frame.dispose();
							YgxxwhFrame frame = new YgxxwhFrame();
							frame.setVisible(true);
							ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
						}else{
							new XzsbxxdrfsDialog(xzsbxxdrfsDialog.getFrame(),0);
						}
					}
				}
			}
		} else if (cmd.equals("CANCEL")) {
			// Cancel only closes the dialog; tables and lists are left as they are.
			xzsbxxdrfsDialog.dispose();
		}
	}
		
	

	/**
	 * 下载申报模板
	 */
	public JCMessageBox xz() {
		// Copies the bundled template to the path picked in the save dialog that xzmbProcess set
		// up. The box is returned unopened, unlike loadWqsj, which opens its own boxes.
		JCMessageBox box = null;
		// 复制模板到指定位置
		boolean flag = FileUtil.copyFile(ExcelReaderUtil.SBXXMB03, file.getAbsolutePathName());
		// A false result from copyFile gives the error box; no exception reaches this method.
		if (flag) {
			box = JCMessageBox.createInformationMessageBox(frame, "提示", "申报表模板下载成功！<br />如果填写记录超出1000行，可继续添加数据。导入系统后请点击【校验及计税】按钮进行计税。");
		} else {
			box = JCMessageBox.createErrorMessageBox(frame, "提示", "申报信息模板下载失败。");
		}
		return box;
	}

	/**
	 * 导入
	 */
	@SuppressWarnings("unchecked")
	public JCMessageBox dkProcess() {
		// readGnExcel fills the gnList and gwList fields and returns error text, or null on
		// success. On error nothing is shown in the tables and both lists are cleared.
		JCMessageBox box = null;
		String cwxx = null;
		// 定义导入国内数据
		int drGnCount = 0;
		// 定义导入国外数据
		int drGwCount = 0;
		// Any exception is only printed, and the method then returns null with no message.
		try {
			// 读取员工申报明细 国内国外vo  导入时无需计算 
			if ((cwxx = ExcelReaderUtil.readGnExcel(file.getAbsolutePathName(), gnList, gwList)) != null) {
				// 将临时存于list中vo list清空
				gnList.clear();
				gwList.clear();
				// 返回错误信息
				box = JCMessageBox.createErrorMessageBox(frame, "错误", cwxx);
			} else {
				// 国内数据处理
				if (gnList != null && gnList.size() > 0) {
					// 导入数据量
					drGnCount = gnList.size();
					int i = 1;
					// Maps each ID key to the name first seen for it, so only later rows are
					// flagged. Example: rows (201,"X1",A) then (201,"X1",B) give the second row
					// jsbj "1" and the error text, and the first row stays clean. If the first
					// name is null, later rows with that key are never flagged.
					Map<String,String> exist = new HashMap<String, String>();
					for (GSmxjsVO vo : gnList) {
						// The key is the ID type code joined to the ID number with no separator.
						String key = vo.getSfzmlbdm() + vo.getSfzmhm();
						if(exist.containsKey(key)){
							//表示存在相同身份证明
							if(exist.get(key) != null && !exist.get(key).equals(vo.getZwxm())){
								//excel里面存在相同的身份证明，但是姓名不一致
								vo.setJsbj("1");
								vo.setJsjg("存在相同身份证明，姓名必须一致");
							}
						}else{
							// Only the first row for a key is recorded; a third row is compared
							// with the first row, not the second.
							exist.put(key, vo.getZwxm());
						}
						//护照 大写
						if(vo.getSfzmhm()!=null && "201".equals(vo.getSfzmlbdm())){
							// Type code 201 numbers are upper-cased after the key is built, so the
							// duplicate check compares numbers as they were read.
							vo.setSfzmhm(vo.getSfzmhm().toUpperCase());
						}
						// 记录id
						vo.setId(i);
						
						// sdqj is derived from the row's start date: a start date in month M of
						// year Y becomes the text YYYYMM. Rows without a start string keep
						// whatever sdqj they already had.
						if (StringUtils.isNotEmpty(vo.getSdqqStr())) {
							vo.setSdqj(DateUtil.format(DateUtil.toDate(vo.getSdqqStr()), "yyyyMM"));
						}
						i++;
					}

					// 明细校验
					GrsdsSbmxValidateUtil.basicValidate(gnList);

					// The table is filled after basicValidate, so rows flagged here or by the
					// validator are shown flagged.
					frame.getGnTableFrame().getGnTable().setPageData(gnList);
				}

				// 国外数据处理
				if (gwList != null && gwList.size() > 0) {
					// 导入数据量
					drGwCount = gwList.size();
					int i = 1;
					Map<String,String> exist = new HashMap<String, String>();
					for (GSmxjsVO vo : gwList) {
						// Same duplicate rule as the domestic loop, but the name compared is
						// zwxm+ywxm. Java string joining turns a null part into "null", e.g. null
						// and "SMITH" give "nullSMITH". Foreign ID numbers are not upper-cased.
						String key = vo.getSfzmlbdm() + vo.getSfzmhm();
						if(exist.containsKey(key)){
							//存在相同身份证明
							if(exist.get(key) != null && !exist.get(key).equals(vo.getZwxm()+vo.getYwxm())){
								//excel里面存在相同的身份证明，但是姓名不一致
								vo.setJsbj("1");
								vo.setJsjg("存在相同身份证明，姓名必须一致");
							}
						}else{
							exist.put(key, vo.getZwxm()+vo.getYwxm());
						}
						
						// Ids restart at 1 in each list, so a domestic row and a foreign row can
						// share an id.
						vo.setId(i);
						if (StringUtils.isNotEmpty(vo.getSdqqStr())) {
							vo.setSdqj(DateUtil.format(DateUtil.toDate(vo.getSdqqStr()), "yyyyMM"));
						}
						i++;
					}

					// 明细校验
					GrsdsSbmxValidateUtil.basicValidate(gwList);

					frame.getGwTableFrame().getGwTable().setPageData(gwList);
				}

				// The counts are list sizes taken before validation, so rows flagged as errors are
				// counted too.
				box = JCMessageBox.createInformationMessageBox(frame, "提示", "导入成功：<BR/>&nbsp; &nbsp;&nbsp;&nbsp;  国内员工申报数据  <font color='blue'>"+ drGnCount
							+ "</font> 条，<BR/>  &nbsp; &nbsp;&nbsp;&nbsp;  国外员工申报数据  <font color='blue'>" + drGwCount + "</font> 条。");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return box;
	}
	
	/**
	 * 导入往期数据
	 */
	public JCMessageBox loadWqsj(){
		// Looks first for stored detail records of the chosen month with sbzt "03". If none are
		// found and getLxBz() is 0, it fetches them remotely, stores them and queries again. Each
		// success path moves the records to the current period before showing them. It opens its
		// own message boxes and always returns null.
		JCMessageBox box = null;
		//实体对象
		GSmxjsVO vo = new GSmxjsVO();
		vo.setSbzt("03");
		vo.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
		
		//所得期间
		String sdqj = xzsbxxdrfsDialog.getWqsjdryf().getSelectedKey();
		// The selected key is treated as yyyyMM; adding "01" gives the first day of that month.
		Calendar ca = Calendar.getInstance();
		ca.setTime(DateUtil.toDate(sdqj+"01", "yyyyMMdd"));
		//所得期起日
		Date ssqqd = ca.getTime();
		// getActualMaximum gives the true length of the month: for a key naming a 30-day month,
		// the end date is day 30.
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		//所得期止日
		Date ssqzz = ca.getTime();
		
		// These start and end strings go into the query VO; the current-period values overwrite
		// the variables later.
		String srssqq = DateUtil.format(ssqqd);
		String srssqz = DateUtil.format(ssqzz);
		//所属期起日期
		vo.setSdqqStr(srssqq);
		
		//所属期止日期
		vo.setSdqzStr(srssqz);
		
		DateUtil.getFirstDayOfLastMonth(ssqqd);
		DateUtil.getLastDayOfLastMonth(ssqzz);
		
		//查询本地有没有此所得期间数据
		List<GSmxjsVO> totalList = GsjsDAO.queryMxjl(vo);
		// The local gnList and gwList hide the fields of the same name, so dkProcess's lists are
		// not touched here.
		if (totalList != null && totalList.size() > 0) {
			List<GSmxjsVO> gnList = new ArrayList<GSmxjsVO>();
			List<GSmxjsVO> gwList = new ArrayList<GSmxjsVO>();
			String sdqq = DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd");
			String sdqz = DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd");
			// The period of the loaded records is replaced by the current template period, and the
			// calculation result text is cleared so old results do not show.
			sdqj = DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMM");
			
			srssqq = DateUtil.format(GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd");
			srssqz = DateUtil.format(GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd");
			
			for (GSmxjsVO jsmx : totalList) {
				jsmx.setSdqqStr(sdqq);
				jsmx.setSdqzStr(sdqz);
				jsmx.setSdqj(sdqj);
				jsmx.setJsjg("");
				// bgry "1" goes to the domestic table; every other value, null included, goes to
				// the foreign table.
				if ("1".equals(jsmx.getBgry())) {
					gnList.add(jsmx);
				} else {
					gwList.add(jsmx);
				}
			}
			
			// Ids are renumbered from 1 in each list, whatever the stored records held.
			int i = 1;
			for (GSmxjsVO gn : gnList) {
				gn.setId(i);
				// 将收入所属期起止改为当期
				gn.setSrssqq(srssqq);
				gn.setSrssqz(srssqz);
				i++;
			}

			int j = 1;
			for (GSmxjsVO gw : gwList) {
				gw.setId(j);
				gw.setSrssqq(srssqq);
				gw.setSrssqz(srssqz);
				// Stored Y/N flags become the "1"/"0" codes the foreign table uses; anything but
				// "Y", null included, becomes "0".
				gw.setSfssxdgdm("Y".equals(gw.getSfssxdgdm()) ? "1" : "0");
				gw.setJnsfyjsdm("Y".equals(gw.getJnsfyjsdm()) ? "1" : "0");
				j++;
			}
			
			//清空
			frame.getGnTableFrame().getGnTable().setPageData(null);
			
			// Both tables are cleared before being set, the same order the remote path uses.
			frame.getGwTableFrame().getGwTable().setPageData(null);
			
			//显示列表
			frame.getGnTableFrame().getGnTable().setPageData(gnList);

			frame.getGwTableFrame().getGwTable().setPageData(gwList);
			
			//提示
			JCMessageBox.createInformationMessageBox(frame, "提示", "往期数据导入成功。<br/>系统已自动将【所得期】、【收入所属期】改为当期。").open();
			
			// Returns null here, so the worker gets no box; the success box was already opened
			// above.
			return null;
		}else{
			// The remote fetch runs only when getLxBz() returns 0. Each of the four no-data paths
			// clears both tables and shows the same message.
			if(GrsdsCurrentUser.getLxBz()==0){
				//查询纳税人所得期间申报信息
				List<SbKjgrsdsbgb> bgbs = GrsdscxkSjtbUtil.tbGscxkKjgrsdsbgb(vo.getSdqqStr(),vo.getSdqzStr());
				
				// The returned list is only tested for content; the detail rows come from the sbzt
				// lookup below.
				if(bgbs!=null && !bgbs.isEmpty()){
					
					//查询申报主信息，获取申报主键信息
					List<GSCxtjSbSbzt> sbztList = GrsdscxkSjtbUtil.tbGscxkSbzt(srssqq,srssqz,"","");
					
					// Both keys start empty, so if no record has cwlx_dm "Y", the no-data message
					// is shown.
					String yzpzxh = "";
					String jylsh = "";
					
					// Takes the first record whose cwlx_dm is "Y" and ignores any later ones.
					for(GSCxtjSbSbzt ztVo:sbztList){
						//查找财务类型为Y的申报主键信息
						if("Y".equals(ztVo.getCwlx_dm())){
							yzpzxh=ztVo.getYzpzxh();
							jylsh = ztVo.getJylsh();
							break;
						}
					}
					
					if (!yzpzxh.equals("") && !jylsh.equals("")) {
						List<GSmxjsVO> mxjlList = GrsdscxkSjtbUtil.tbGscxkSbmx(yzpzxh, jylsh);
						
						// The fetched rows are inserted locally and read back with the same query
						// VO, so the tables show the local copy rather than the fetched list.
						if (mxjlList!=null && mxjlList.size()>0) {
							//将查询到的明细记录插入本地
							GsjsDAO.insertNfSbzGssbMxjl(mxjlList);
							//重新查询本地明细记录
							List<GSmxjsVO> finalList = GsjsDAO.queryMxjl(vo);
							
							List<GSmxjsVO> gnList = new ArrayList<GSmxjsVO>();
							List<GSmxjsVO> gwList = new ArrayList<GSmxjsVO>();
							//所得期起（1号）
							String sdqq = DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd");
							//所得期止（当月最后一天）
							String sdqz = DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd");
							//所得期间
							sdqj = DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMM");
							//收入所属期起日期
							srssqq = DateUtil.format(GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd");
							//收入所属期止日期
							srssqz = DateUtil.format(GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd");
							
							// Same retargeting as the local path, except that sdqj is set in the
							// per-list loops below.
							for (GSmxjsVO jsmx : finalList) {
								jsmx.setSdqqStr(sdqq);
								jsmx.setSdqzStr(sdqz);
								if ("1".equals(jsmx.getBgry())) {
									jsmx.setJsjg("");
									gnList.add(jsmx);
								} else {
									jsmx.setJsjg("");
									gwList.add(jsmx);
								}
							}
							
							int i = 1;
							for (GSmxjsVO gn : gnList) {
								gn.setId(i);
								// 将收入所属期起止改为当期
								gn.setSrssqq(srssqq);
								gn.setSrssqz(srssqz);
								gn.setSdqj(sdqj);
								i++;
							}

							int j = 1;
							for (GSmxjsVO gw : gwList) {
								gw.setId(j);
								gw.setSrssqq(srssqq);
								gw.setSrssqz(srssqz);
								gw.setSdqj(sdqj);
								// Same Y/N to "1"/"0" conversion as on the local path.
								gw.setSfssxdgdm("Y".equals(gw.getSfssxdgdm()) ? "1" : "0");
								gw.setJnsfyjsdm("Y".equals(gw.getJnsfyjsdm()) ? "1" : "0");
								j++;
							}
							
							// 清空
							frame.getGnTableFrame().getGnTable().setPageData(null);
							
							frame.getGwTableFrame().getGwTable().setPageData(null);
							
							// 显示列表
							frame.getGnTableFrame().getGnTable().setPageData(gnList);

							frame.getGwTableFrame().getGwTable().setPageData(gwList);
							
							// 提示
							JCMessageBox.createInformationMessageBox(frame, "提示", "往期数据导入成功。<br/>系统已自动将【所得期】、【收入所属期】改为当期。").open();
							
						} else {
							// The remote query returned no detail rows for the selected keys.
							frame.getGnTableFrame().getGnTable().setPageData(null);
							
							frame.getGwTableFrame().getGwTable().setPageData(null);
							
							JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
							
						}
						
					} else {
						frame.getGnTableFrame().getGnTable().setPageData(null);
						
						frame.getGwTableFrame().getGwTable().setPageData(null);
						
						JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
						
					}
					
				}else{
					frame.getGnTableFrame().getGnTable().setPageData(null);
					
					frame.getGwTableFrame().getGwTable().setPageData(null);
					
					JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
					
				}
			}else {
				frame.getGnTableFrame().getGnTable().setPageData(null);
				
				frame.getGwTableFrame().getGwTable().setPageData(null);
				
				JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
				
			}
		}
		
		// Reached by every remote and no-data path; each has already opened its own box.
		return null;
	}
	
	

	/**
	 * 旧版导入
	 */
	@SuppressWarnings("resource")
	public JCMessageBox dkjbmbProcess() {
		// The path comes from the legacy dialog set up in actionPerformed. Names ending in "xls"
		// are read as an Excel sheet and names ending in "dat" as a DAT file, ignoring case. Any
		// other name, xlsx included, leaves both lists empty, so the tables end up empty.
		JCMessageBox box = null;
		String filename = file.getAbsolutePathName();
		List<GSmxjsVO> gnlist = new ArrayList<GSmxjsVO>();
		List<GSmxjsVO> gwlist = new ArrayList<GSmxjsVO>();
		// 旧版 2003 EXCEL，未考虑xlsx
		if (filename.toLowerCase().endsWith("xls")) {
			// 置空
			GrsdsSbTemplateVariable.setGnTempVos(null);
			// The lists are read back from GrsdsSbTemplateVariable after the read, so both are
			// nulled first to keep rows from an earlier import out.
			GrsdsSbTemplateVariable.setGwTempVos(null);
			// 导入第一步 解析excel
			IRowReader reader = new RowReader();
			try {
				// readExcel works through the RowReader. zhBatch then converts both lists in place
				// before they are read back.
				LsExcelReaderUtil.readExcel(reader, filename);
				// 调用转化方法
				GrsdsLsmbTranUtil.zhBatch(GrsdsSbTemplateVariable.getGnTempVos());
				GrsdsLsmbTranUtil.zhBatch(GrsdsSbTemplateVariable.getGwTempVos());

				gnlist = GrsdsSbTemplateVariable.getGnTempVos();
				gwlist = GrsdsSbTemplateVariable.getGwTempVos();
			} catch (Exception e) {
				e.printStackTrace();
				box = JCMessageBox.createErrorMessageBox(frame, "旧版EXCEL错误",
						"请按照填表说明检查Excel模版填写是否正确。<br/>易错列为 前面有数字代码的列。");
				// A failed read returns at once with the error box and leaves the tables
				// unchanged.
				return box;
			}

		} else if (filename.toLowerCase().endsWith("dat")) {
			// Domestic and foreign rows come back under the keys "gndatrows" and "gwdatrows".
			Map<String, List<GSmxjsVO>> map = GrsdsDatDr.importDatFileNr(filename);
			if (map == null || map.isEmpty()) {
				box = JCMessageBox.createInformationMessageBox(frame, "导入DAT报盘", "未查询到数据，请检查报盘文件。");
			} else {
				// A missing key gives a null list, which is then passed on to zhBatch and to the
				// tables.
				gnlist = map.get("gndatrows");
				gwlist = map.get("gwdatrows");
				GrsdsLsmbTranUtil.zhBatch(gnlist);
				GrsdsLsmbTranUtil.zhBatch(gwlist);
			}
		}
		
		// The notice is built only when at least one list has rows.
		if((gnlist!=null && gnlist.size()>0)||
				(gwlist!=null &&gwlist.size()>0)){
			//提示已弃用的编码
			boolean find = false ; 
			// A row whose jsjg contains the marker text sets find. The domestic list is scanned
			// first, and the foreign list only if nothing was found.
			if(gnlist!=null && !gnlist.isEmpty()){
				for(GSmxjsVO vo :gnlist){
					// Both this loop and the foreign loop below check for a blank jsjg before
					// calling contains.
					if(StringUtils.isNotBlank(vo.getJsjg()) && vo.getJsjg().contains("已弃用的")){
						find =true;
						break;
					}
				}
			}
			if(!find){
				if(gwlist!=null && !gwlist.isEmpty()){
					for(GSmxjsVO vo :gwlist){
						if(StringUtils.isNotBlank(vo.getJsjg()) && vo.getJsjg().contains("已弃用的")){
							find =true;
							break;
						}
					}
				}
			}
			if(find){
				// This notice replaces the empty-DAT box only when both cannot happen together: it
				// needs rows, and the empty-DAT box needs none.
				box = JCMessageBox.createInformationMessageBox(frame, "提示", "从2015年1月1日起，新系统中<font color='red'>身份证件类别、所得项目、所得子目 </font>部分类别已弃用，请使用最新编码规则填报，否则无法正常申报。   <br><br>详细调整说明请点击右上角<font color='red'>【帮助】</font>按钮查看。");
				// Widened so the long notice text fits.
				box.setWidth(500);
			}
		}

		// 明细校验
		GrsdsSbmxValidateUtil.basicValidate(gnlist);
		// Validation and table filling run on every path that did not return early, even when the
		// lists are empty.
		GrsdsSbmxValidateUtil.basicValidate(gwlist);
		// 设置添加
		frame.getGnTableFrame().getGnTable().setPageData(gnlist);
		frame.getGwTableFrame().getGwTable().setPageData(gwlist);
		// 刷新表格
		frame.getGnTableFrame().getGnTable().updateTableByManipule();
		// The tables are refreshed after setPageData so the newly set rows are drawn.
		frame.getGwTableFrame().getGwTable().updateTableByManipule();

		return box;
	}

	/**
	 * 下载模板流程
	 */
	public void xzmbProcess() {
		// The dialog is closed before the save dialog opens, so cancelling the save does not bring
		// it back.
		xzsbxxdrfsDialog.dispose();
		// Replaces the shared `file` with a save dialog for xls only; xz reads its target path
		// from it.
		file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("下载申报信息模板");
		// The default file name ends with the formatted current date, so repeated downloads on
		// different days do not suggest the same name.
		file.setFileName("申报信息模板" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
		// xz runs on a worker only when the user confirms a save path.
		if (file.saveDialog(frame)) {
			LoadingWorker loading = new LoadingWorker(frame, this, "xz");
			loading.setProcessInfo("正在下载申报信息模板,请稍候...");
			loading.execute();
		}
	}

	/**
	 * 上次离岗工资记录流程
	 * 
	 * @return
	 */
	public JCMessageBox schlgxzProcess() {
		// Builds one blank wage row for each active domestic and foreign employee found for the
		// user's djxh. The question box appears only when both queries come back empty.
		JCMessageBox box = null;
		YgxxVO cxyg = new YgxxVO();
		cxyg.setNsrsbh(GrsdsCurrentUser.getDjxh());
		// 获取在职的国内有关信息
		List<YgxxVO> lgzgnygxx = YgxxDAO.queryGnYgxxBhLz(cxyg);
		// 获取在职的国外有关信息
		List<YgxxVO> lgzgwygxx = YgxxDAO.queryGwYgxxBhlz(cxyg);
		// Null and empty results count the same; one non-empty list is enough to go on.
		if ((lgzgnygxx == null || lgzgnygxx.isEmpty()) && (lgzgwygxx == null || lgzgwygxx.isEmpty())) {
			xzsbxxdrfsDialog.dispose();
			box = JCMessageBox.createQuestionMessageBox(xzsbxxdrfsDialog, "提示",
					"检查到您本地没有国外员工信息数据，可以点击 【确定】 按钮进入员工信息界面，是否继续？");
			int option = box.open();
			// Same return-value handling as in actionPerformed: 4 opens employee maintenance, and
			// any other value builds a new import dialog with type 0.
			if(option==4){
				// 如果点击继续
				this.frame.dispose();
				YgxxwhFrame frame = new YgxxwhFrame();
				frame.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
			}else{
				new XzsbxxdrfsDialog(xzsbxxdrfsDialog.getFrame(),0);
			}
			// Returns null because the question box was already opened here.
			return null;
		} else {
			// 增加对在职国内员工的记录
			if (lgzgnygxx != null && lgzgnygxx.size() > 0) {
				// Each domestic employee becomes a row with fixed wage-item codes 0101 and
				// 101060100, zero amounts, and the period taken from the template and the current
				// user.
				GSmxjsVO gnSbvo = null;
				List<GSmxjsVO> gnList = new ArrayList<GSmxjsVO>();
				for (YgxxVO gnyg : lgzgnygxx) {
					gnSbvo = new GSmxjsVO();
					gnSbvo.setSfmxsb("1");
					gnSbvo.setZwxm(gnyg.getXm());
					// bgry "1" marks the row domestic, the same test loadWqsj uses to split lists.
					gnSbvo.setBgry("1");// 是否居民个人
					gnSbvo.setGjdm(gnyg.getGjdq_dm());
					gnSbvo.setSfzmlbmc(gnyg.getSfzmlb_mc());
					gnSbvo.setSfzmlbdm(gnyg.getSfzmlb_dm());
					gnSbvo.setSfzmhm(gnyg.getSfzmhm());
					// The item subitem code and name are left as empty strings, not null.
					gnSbvo.setZspmdm("101060100");// 征税品目代码
					gnSbvo.setSdxmmc("正常工资薪金");// 申报项目名称
					gnSbvo.setSdxmdm("0101");// 申报项目代码
					gnSbvo.setSdxmzmdm("");// 申报项目子目代码
					gnSbvo.setSdxmzmmc(""); // 申报项目子目名称  传个空值
					// sdqj comes from the current user, while the start and end dates come from
					// GrsdsSbTemplateVariable.
					gnSbvo.setSdqj(GrsdsCurrentUser.getSbqzjmxzNsqj());// 所得期间
					// 收入所属期取上月
					gnSbvo.setSrssqq(DateUtil.getFirstDayOfLastMonth(GrsdsSbTemplateVariable.getSdqq())); // 从所得期起日期中获取
					// The income period is the month before the template period: first day of the
					// previous month from sdqq, last day of the previous month from sdqz.
					gnSbvo.setSrssqz(DateUtil.getLastDayOfLastMonth(GrsdsSbTemplateVariable.getSdqz())); // 从所得期止日期中获取
					gnSbvo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq()));// 所得期起
					gnSbvo.setSdqq_ca(DateUtil.parseDate(DateUtil.format(GrsdsSbTemplateVariable.getSdqq())));// 所得期起
					gnSbvo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz()));// 所得期止
					gnSbvo.setSdqz_ca(DateUtil.parseDate(DateUtil.format(GrsdsSbTemplateVariable.getSdqz())));// 所得期止
					gnSbvo.setHssreje(0.0);// 含税收入额
					gnSbvo.setSrze(0.0);// 收入总额
					gnSbvo.setMssre(0.0);// 免税收入额
					gnSbvo.setJbyanglaobxje(0.0);// 基本养老保险费
					gnSbvo.setJbyiliaobxje(0.0);// 基本医疗保险费
					gnSbvo.setSybxje(0.0);// 失业保险费
					gnSbvo.setZfgjjje(0.0);// 住房公积金
					gnSbvo.setCcyzje(0.0);// 财产原值
					gnSbvo.setYxkcfye(0.0);// 允许扣除税费
					gnSbvo.setQtje(0.0);// 其他
					gnSbvo.setHjje(0.0);// 合计
					gnSbvo.setFdjcfye(0.0);// 费用
					gnSbvo.setZykcjze(0.0);// 准予扣除的捐赠额
					gnSbvo.setFdfsmc("个人负担");// 扣缴义务人负担税款（费用）
					gnSbvo.setFdfsdm("01");// 扣缴义务人负担税款（费用）代码
					gnSbvo.setGzfdbl(0.0);// 工资薪金所得，雇主负担比例
					gnSbvo.setGzfdse(0.0);// 工资薪金所得，雇主负担税额
					gnSbvo.setYingnssde(0.0);// 应纳税所得额
					gnSbvo.setSl(0.0);// 税率
					gnSbvo.setSskcsje(0.0);// 速算扣除数
					gnSbvo.setYingnseje(0.0);// 应纳税额
					gnSbvo.setPzjmje(0.0);// 核准减免税额
					gnSbvo.setYingkjse(0.0);// 应扣缴税额
					gnSbvo.setYikjse(0.0);// 已扣缴税额
					gnSbvo.setBqybtseje(0.0);// 本期应补（退）税额
					// Every row has zero amounts, so the user must fill them in before tax is
					// calculated.
					gnList.add(gnSbvo);
				}
				// Ids run from 1 in employee order.
				int i = 1;
				for (GSmxjsVO vo : gnList) {
					vo.setId(i);
					i++;
				}
				// 返回国内员工
				frame.getGnTableFrame().getGnPageTableData().clear();

				// The page data list is cleared first, so earlier rows are replaced, not added to.
				frame.getGnTableFrame().getGnTable().setPageData(gnList);
			}
			// 增加对在职国外员工的记录
			if (lgzgwygxx != null && lgzgwygxx.size() > 0) {
				GSmxjsVO gwSbvo = null;
				List<GSmxjsVO> gwList = new ArrayList<GSmxjsVO>();
				for (YgxxVO gwyg : lgzgwygxx) {
					gwSbvo = new GSmxjsVO();

					// Writes a rank name onto the employee object itself: "1" and "2" map to the
					// first two names, and every other code, null included, maps to the third.
					if ("1".equals(gwyg.getZw_dm())) {
						gwyg.setZw_mc("高层");
					} else if ("2".equals(gwyg.getZw_dm())) {
						gwyg.setZw_mc("中层");
					} else {
						gwyg.setZw_mc("普通");
					}
					// Foreign rows get bgry "0", the treaty and double-tax flags "0"/"否", and the
					// first stay-length category.
					gwSbvo.setSfmxsb("1");
					gwSbvo.setBgry("0");// 是否居民个人
					gwSbvo.setZwxm(gwyg.getXm());
					gwSbvo.setYwxm(gwyg.getXm_e());
					gwSbvo.setSfzmlbmc(gwyg.getSfzmlb_mc());
					gwSbvo.setSfzmlbdm(gwyg.getSfzmlb_dm());
					gwSbvo.setSfzmhm(gwyg.getSfzmhm());
					gwSbvo.setSfssxdgmc("否");// 是否税收协定国家
					gwSbvo.setSfssxdgdm("0");
					gwSbvo.setJnsfyjsmc("否");// 居住国是否和我国存在双重征税协定
					gwSbvo.setJnsfyjsdm("0");
					gwSbvo.setZwmc(gwyg.getZw_mc());
					gwSbvo.setZwdm(gwyg.getZw_dm());
					gwSbvo.setZhjzqkmc("居住天数＜＝90日（协定国183日）");// 综合减除标准
					gwSbvo.setZhjzqkdm("01");
					gwSbvo.setByjwgzts(0.0);// 本月境外工作天数
					gwSbvo.setYcljzcts(0.0);// 境外工作累计未汇回我国的工资薪金总天数
					gwSbvo.setZspmdm("101060100");// 征税品目
					gwSbvo.setSdxmmc("外籍人员正常工资薪金");// 申报项目名称
					gwSbvo.setSdxmdm("0102");// 申报项目代码
					gwSbvo.setSdxmzmdm("");// 申报项目子目代码
					gwSbvo.setSdxmzmmc(""); // 申报项目子目名称  传个空值
					gwSbvo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq()));// 所得期起
					gwSbvo.setSdqq_ca(DateUtil.parseDate(DateUtil.format(GrsdsSbTemplateVariable.getSdqq())));// 所得期起
					gwSbvo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz()));// 所得期止
					gwSbvo.setSdqz_ca(DateUtil.parseDate(DateUtil.format(GrsdsSbTemplateVariable.getSdqz())));// 所得期止
					gwSbvo.setSdqj(GrsdsCurrentUser.getSbqzjmxzNsqj());// 所得期间

					// 所属期随着所得期而改变
					// 所得期间
					String sdqjtemp = GrsdsCurrentUser.getSbqzjmxzNsqj();

					// 所得期起（1号）
					Calendar ca = Calendar.getInstance();
					// The user's sdqj with "01" added gives the first day of that month, the same
					// parsing as in loadWqsj.
					ca.setTime(DateUtil.toDate(sdqjtemp + "01", "yyyyMMdd"));
					Date dy = ca.getTime();
					DateUtil.getFirstDayOfMonth(dy);

					// A second calendar on the same date supplies the end of the income period.
					Calendar cb = Calendar.getInstance();
					cb.setTime(DateUtil.toDate(sdqjtemp + "01", "yyyyMMdd"));
					Date dy1 = cb.getTime();

					// 收入所属期取上月
					gwSbvo.setSrssqq(DateUtil.getFirstDayOfLastMonth(dy)); // 从所得期起日期中获取
					// Unlike the domestic rows, the foreign income period comes from the user's
					// sdqj, not from the template dates.
					gwSbvo.setSrssqz(DateUtil.getLastDayOfLastMonth(dy1)); // 从所得期起日期中获取

					gwSbvo.setJnhssreje(0.0);// 境内含税收入额
					gwSbvo.setJwhssreje(0.0);
					gwSbvo.setHssreje(0.0);// 含税收入额
					gwSbvo.setSrjnqyzf(0.0);// 境内企业支付
					gwSbvo.setSrjwqyzf(0.0);// 境外企业支付
					gwSbvo.setSrze(0.0);// 收入总额
					gwSbvo.setMssre(0.0);// 免税收入额
					gwSbvo.setJbyanglaobxje(0.0);// 基本养老保险费
					gwSbvo.setJbyiliaobxje(0.0);// 基本医疗保险费
					gwSbvo.setSybxje(0.0);// 失业保险费
					gwSbvo.setZfgjjje(0.0);// 住房公积金
					gwSbvo.setCcyzje(0.0);// 财产原值
					gwSbvo.setYxkcfye(0.0);// 允许扣除税费
					gwSbvo.setQtje(0.0);// 其他
					gwSbvo.setHjje(0.0);// 合计
					gwSbvo.setFdjcfye(0.0);// 费用
					gwSbvo.setZykcjze(0.0);// 准予扣除的捐赠额
					gwSbvo.setFdfsmc("个人负担");// 扣缴义务人负担税款（费用）
					gwSbvo.setFdfsdm("01");// 扣缴义务人负担税款（费用）代码
					gwSbvo.setGzfdbl(0.0);// 工资薪金所得，雇主负担比例
					gwSbvo.setGzfdse(0.0);// 工资薪金所得，雇主负担税额
					gwSbvo.setYgyingnse(0.0);// 个人应纳税额
					gwSbvo.setYingnssde(0.0);// 应纳税所得额
					gwSbvo.setSl(0.0);// 税率
					gwSbvo.setSskcsje(0.0);// 速算扣除数
					gwSbvo.setYingnseje(0.0);// 应纳税额
					gwSbvo.setPzjmje(0.0);// 核准减免税额
					gwSbvo.setYingkjse(0.0);// 应扣缴税额
					gwSbvo.setYikjse(0.0);// 已扣缴税额
					gwSbvo.setBqybtseje(0.0);// 本期应补（退）税额
					gwList.add(gwSbvo);
				}
				// Foreign ids also start at 1, separate from the domestic ids.
				int n = 1;
				for (GSmxjsVO vo : gwList) {
					vo.setId(n);
					n++;
				}
				frame.getGwTableFrame().getGwPageTableData().clear();
				// As in the domestic branch, the page data is cleared first, so these rows replace
				// the old ones.
				frame.getGwTableFrame().getGwTable().setPageData(gwList);
			}
			// Disposed only on this path; the empty-employee path disposed it before asking.
			xzsbxxdrfsDialog.dispose();
		}
		// Null on this path, so no message box follows a successful fill.
		return box;
	}
}
