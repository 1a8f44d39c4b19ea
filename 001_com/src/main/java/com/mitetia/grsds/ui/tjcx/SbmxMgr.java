/*
 * Handles the buttons of the declaration-detail screen: monthly query, refresh and Excel export,
 * plus the yearly special-industry query and export. actionPerformed starts a LoadingWorker for
 * each command, passing this object and the name of one of the public *Process methods, so the
 * slow work runs behind a progress display. Each query first builds a new mxjl holding the period
 * bounds. When online, it then fetches the period's submission records from the remote service,
 * takes yzpzxh and jylsh from one of them, and loads the detail rows into a table of the frame.
 * Monthly rows are also stored in the local database. Exports write out whatever rows the tables
 * currently hold.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GSCxtjSbSbzt;
import com.mitetia.grsds.db.model.SbKjgrsdsbgb;
import com.mitetia.grsds.modules.excelMbDr.ExcelDcForCx;
import com.mitetia.grsds.modules.excelMbDr.TdhyExcelReader;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.tdhyndsb.TdhyVO;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

/**
 * 个人所得税-->申报明细统计查询-->层事件处理类
 */
public class SbmxMgr implements ActionListener { 

	/**
	 * Owning screen; it supplies the period selectors, both result tables and the parent for every
	 * dialog.
	 */
	private TjcxFrame frame;
	/**
	 * Query criteria shared by the process methods. getSkssqqz or getSkssqqzTdhy rebuilds them at
	 * the start of each query.
	 */
	private GSmxjsVO mxjl;
	/**
	 * A single dialog serves both exports, so each export resets its filter, title and file name
	 * before showing it.
	 */
	private JMFileDialog fileDialog;
	private Logger log = Logger.getLogger(SbmxMgr.class);  
	/**
	 * Replaced on every command. The process methods hide this latest worker before some no-data
	 * messages.
	 */
	private LoadingWorker loading;
	
	public SbmxMgr(TjcxFrame frame) { 
		this.frame = frame;
		fileDialog = new JMFileDialog();
	}

	@SuppressWarnings("all")
	@Override
	public void actionPerformed(ActionEvent e) {

		// A command matching none of the branches does nothing.
		String cmd = e.getActionCommand();
		
		// 查询申报明细数据
		if ("CX".equals(cmd)) {
			// 根据登录的用户名来判断是否授权查询
			// 03结尾的用户名有权限，其它的没有
			Boolean cxmxqx = GrsdsCurrentUser.getCxmxqx();
			// getCxmxqx gates only the two query commands; refresh and both exports run without
			// this check.
			if(cxmxqx) {
				// The third argument is the name of cxProcess below, so renaming that method also
				// requires changing this string.
				loading = new LoadingWorker(frame,this,"cxProcess");
				loading.setProcessInfo("正在查询，请稍后...");
				loading.execute();
			} else {
				JCMessageBox.createInformationMessageBox(frame, "警告", "系统检查到你已开通个税账户（登录名称+03），为了保证您数据的安全性。请使用个税账户登录后查看。").open();
			}
		} else if ("DC".equals(cmd)) {
			loading = new LoadingWorker(frame,this,"dcProcess");
			loading.setProcessInfo("正在导出申报明细数据信息,请稍候...");
			loading.execute();
		} else if("SX".equals(cmd)) {
			loading = new LoadingWorker(frame,this,"sxProcess");
			loading.setProcessInfo("正在刷新数据，请稍后...");
			loading.execute();
		}else if("TDHYCX".equals(cmd)){
			// 根据登录的用户名来判断是否授权查询
			// 03结尾的用户名有权限，其它的没有
			Boolean cxmxqx = GrsdsCurrentUser.getCxmxqx();
			if(cxmxqx) {
				loading = new LoadingWorker(frame,this,"cxTdhyProcess");
				loading.setProcessInfo("正在查询，请稍后...");
				loading.execute();
			} else {
				JCMessageBox.createInformationMessageBox(frame, "警告", "系统检查到你已开通个税账户（登录名称+03），为了保证您数据的安全性。请使用个税账户登录后查看。").open();
			}
		}else if("TDHYDC".equals(cmd)){
			loading = new LoadingWorker(frame,this,"dcTdhyProcess");
			loading.setProcessInfo("正在导出申报明细数据信息,请稍候...");
			loading.execute();
		}
	}

	/**
	 * 查询所选月份的申报明细数据信息
	 * 
	 * @return
	 */
	@SuppressWarnings("all")
	public JCMessageBox cxProcess() {
		
		// Never assigned, so this method always returns null; it opens its messages itself
		// instead.
		JCMessageBox box = null; 
		
		// 获取申报所得期起止
		getSkssqqz();
		
		// 如果是在线，则调用局端接口查询数据
		if(GrsdsCurrentUser.getLxBz()==0) {
			
			// 设置当前查询的是非特定行业用户
			GrsdsCurrentUser.setTdhy(false);
			
			// 获取历史成功申报数据所属期起
			List<SbKjgrsdsbgb> bgbs = GrsdscxkSjtbUtil.tbGscxkKjgrsdsbgb(mxjl.getSdqqStr(), mxjl.getSdqzStr());
			// A null or empty list from the service is treated as no submission for the month.
			if(bgbs!=null&&!bgbs.isEmpty()){
				String yzpzxh="",jylsh="";
				// Only the first record whose yxbz is "Y" is used. If none has it, yzpzxh and
				// jylsh stay empty and the no-data branch below runs.
				for(SbKjgrsdsbgb ztVo: bgbs){					
					// 取第一条有效的申报记录
					if("Y".equals(ztVo.getYxbz())){
						yzpzxh = ztVo.getYzpzxh();
						jylsh = ztVo.getJylsh();
						break;
					}
					else continue;					
				}

				if(yzpzxh.equals("")||jylsh.equals("")){
					// 没有查询到数据
					frame.getSbmxSjTable().setPageData(null);
					loading.setVisible(false);
					JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
				}
				else{
					mxjl.setJylsh(jylsh);
					// Local cache first: only when queryMxjl finds nothing are rows fetched from
					// the service, stored, and then read back again from the local database.
					List<GSmxjsVO> mxjlList = GsjsDAO.queryMxjl(mxjl);
					if(mxjlList==null||mxjlList.isEmpty()){
						log.info("个税明细查询--本地未查询到数据,开始调用局端接口查询数据");
						mxjlList = GrsdscxkSjtbUtil.tbGscxkSbmx(yzpzxh, jylsh);

						if(mxjlList!=null&&mxjlList.size()>0){					
							GsjsDAO.insertNfSbzGssbMxjl(mxjlList);	
						}
						mxjlList = GsjsDAO.queryMxjl(mxjl);
					}
					if(mxjlList!=null&&mxjlList.size()>0){
						// Ids are set to 1, 2, 3 and so on in list order; for example, four rows
						// get ids 1 to 4.
						int i = 1; 
						for(GSmxjsVO vo:mxjlList){
							vo.setId(i);
							i++;
						}
						frame.getSbmxSjTable().setPageData(mxjlList);
					} else {
						// 没有查询到数据
						frame.getSbmxSjTable().setPageData(null);
						loading.setVisible(false);
						JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
					}

				}
			}
			else{
				// 没有查询到数据
				frame.getSbmxSjTable().setPageData(null);
				loading.setVisible(false);
				JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
			}
		}
		else{
			// When offline, only the local database is read, limited to sbzt "03" and the current
			// user's nsrsbh.
			mxjl.setSbzt("03");
			mxjl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
			List<GSmxjsVO> totalList = GsjsDAO.queryMxjl(mxjl);
			if(totalList!=null&&totalList.size()>0) {
				int j = 1; 
				for(GSmxjsVO gw:totalList) {
					gw.setId(j);
					j++;
				}
				frame.getSbmxSjTable().setPageData(totalList);
			} else {
				// 没有查询到数据
				frame.getSbmxSjTable().setPageData(null);
				JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
			}
		}
		return box;
	}
	
	/**
	 * 查询所选年度的特定行业申报明细数据信息
	 * 
	 * @return
	 */
	public JCMessageBox cxTdhyProcess() {
		
		JCMessageBox box = null; 
		
		// 获取申报所得期起止
		getSkssqqzTdhy();
		
		// 如果是在线，则调用局端接口查询数据
		if(GrsdsCurrentUser.getLxBz()==0) {
			
			// 设置当前查询的是特定行业用户
			GrsdsCurrentUser.setTdhy(true);
			
			// 获取历史成功申报数据所属期起
			List<SbKjgrsdsbgb> bgbs = GrsdscxkSjtbUtil.tbGscxkKjgrsdsbgb(mxjl.getSdqqStr(), mxjl.getSdqzStr());
			if(bgbs!=null&&!bgbs.isEmpty()){
				String yzpzxh="",jylsh="";
				for(SbKjgrsdsbgb ztVo: bgbs){					
					// 取第一条有效的申报记录
					if("Y".equals(ztVo.getYxbz())){
						yzpzxh = ztVo.getYzpzxh();
						jylsh = ztVo.getJylsh();
						break;
					}
					else continue;					
				}

				if(yzpzxh.equals("")||jylsh.equals("")){
					// 没有查询到数据
					frame.getTdhySbmxSjTable().setPageData(null);
					loading.setVisible(false);
					JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
				}
				else{
					log.info("个税明细查询--本地未查询到数据,开始调用局端接口查询数据");
					// No local cache is used on this path: rows from tbGscxTdhykSbmx go straight
					// into the table.
					List<TdhyVO> mxjlList = GrsdscxkSjtbUtil.tbGscxTdhykSbmx(yzpzxh, jylsh);
							
					if(mxjlList!=null&&mxjlList.size()>0){
						frame.getTdhySbmxSjTable().setPageData(mxjlList);
					} else {
						// 没有查询到数据
						frame.getTdhySbmxSjTable().setPageData(null);
						loading.setVisible(false);
						JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
					}

				}
			}
			else{
				// 没有查询到数据
				frame.getTdhySbmxSjTable().setPageData(null);
				loading.setVisible(false);
				JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
			}
		}
		// Offline, this method runs no query, leaves the special-industry table as it was, and
		// returns null.
		return box;
	}
	
	/**
	 * 设置申报所得期起止
	 */
	private void getSkssqqz() {
		
		// A new object on each call, so criteria set by an earlier query (jylsh, sbzt, nsrsbh) do
		// not carry over.
		mxjl = new GSmxjsVO();
		
		// The selected key must be a yyyyMM month, because it gets "01" appended and is then
		// parsed as yyyyMMdd.
		String nsqj = frame.getMxsrnsqjbox().getSelectedKey();
		
		// 申报所属期起
		Calendar ca = Calendar.getInstance();
		ca.setTime(
				DateUtil.toDate(nsqj+"01", "yyyyMMdd")); 
		Date ssqqd = ca.getTime();
		// 申报所属期止 
		ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		// getActualMaximum gives the month's real last day. For example, key 202402 gives
		// 2024-02-01 to 2024-02-29, and key 202304 gives 2023-04-01 to 2023-04-30.
		Date ssqzz = ca.getTime();
		
		// The bounds are kept as formatted strings, and the service calls in the query methods
		// read them from here.
		mxjl.setSdqqStr(DateUtil.format(ssqqd));
		mxjl.setSdqzStr(DateUtil.format(ssqzz));
	}
	
	/**
	 * 设置申报所得期起止
	 */
	private void getSkssqqzTdhy() {
		
		mxjl = new GSmxjsVO();
		
		// Here the key is a yyyy year, and "0101" and "1231" make the whole year. For example,
		// 2023 gives 2023-01-01 to 2023-12-31.
		String nsqj = frame.getTdhyMxsrnsqjbox().getSelectedKey();
		
		// 申报所属期起
		Calendar ca = Calendar.getInstance();
		ca.setTime(
				DateUtil.toDate(nsqj+"0101", "yyyyMMdd")); 
		Date ssqqd = ca.getTime();
		// 申报所属期止 
		ca.setTime(
				DateUtil.toDate(nsqj+"1231", "yyyyMMdd")); 
		Date ssqzz = ca.getTime();
		
		mxjl.setSdqqStr(DateUtil.format(ssqqd));
		mxjl.setSdqzStr(DateUtil.format(ssqzz));
	}
	
	/**
	 * 导出申报明细数据信息
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public JCMessageBox dcProcess() {
		
		JCMessageBox box = null;
		
		try {
			// Exports what the table holds from the last query or refresh, whatever period is
			// selected now.
			List<GSmxjsVO> mxxxList = (List<GSmxjsVO>)frame.getSbmxSjTable().getData();
			if(mxxxList != null && mxxxList.size() > 0) {
				
				fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
				fileDialog.setAcceptAllFileFilterUsed(false);
				fileDialog.setDialogTitle("导出申报明细数据信息");
				// The suggested file name includes today's formatted date.
				fileDialog.setFileName(
						"申报明细数据信息" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
				// When saveDialog returns false, nothing is written and no message appears.
				if (fileDialog.saveDialog(frame)) {
					// 写入到Excel--返回null表示写入成功，非null表示写入失败
					String msg = ExcelDcForCx.writeExcelForMxxx(fileDialog.getSelectedFile().getPath(), mxxxList);
					if(msg == null) {
						JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION, 1).open();
					} else {
						JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING, 1).open();
					}
				}				
			} else {
				JCMessageBox.createInformationMessageBox(frame, "提示", "当前没有可以导出的数据。").open();
			}
		} catch (Exception e) {
			// On an exception, the box is built but not opened here. It is returned to the caller,
			// the only case in which this method returns a non-null value.
			box = JCMessageBox.createInformationMessageBox(frame, "提示", e.getMessage());
			e.printStackTrace();
		}
		return box;
	}
	
	/**
	 * 导出特定行业申报明细数据信息
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public JCMessageBox dcTdhyProcess() {
		
		JCMessageBox box = null;
		
		// Follows the same steps as dcProcess for the special-industry table, but with no try
		// block, so exceptions from the writer propagate out of this method.
		List<TdhyVO> mxxxList = (List<TdhyVO>)frame.getTdhySbmxSjTable().getData();
		if(mxxxList != null && mxxxList.size() > 0) {
			
			fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
			fileDialog.setAcceptAllFileFilterUsed(false);
			fileDialog.setDialogTitle("导出申报明细数据信息");
			fileDialog.setFileName(
					"特定行业申报明细数据信息" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
			if (fileDialog.saveDialog(frame)) {
				// 写入到Excel--返回null表示写入成功，非null表示写入失败
				String msg = TdhyExcelReader.writeExcel(fileDialog.getSelectedFile().getPath(), mxxxList);
				if(msg == null) {
					JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION, 1).open();
				} else {
					JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING, 1).open();
				}
			}				
		} else {
			JCMessageBox.createInformationMessageBox(frame, "提示", "当前没有可以导出的数据。").open();
		}
		return box;
	}
	
	/**
	 * 刷新当前查询的申报明细，也相当于查询申报明细数据信息
	 * 
	 * @return
	 */
	@SuppressWarnings("all")
	public JCMessageBox sxProcess() {
		
		// Unlike cxProcess, this deletes the month's locally stored rows first and always fetches
		// the detail from the service again.
		JCMessageBox box = null; 
		
		// 获取申报所得期起止
		getSkssqqz();
		
		// 如果是在线，则调用局端接口查询数据
		if(GrsdsCurrentUser.getLxBz()==0) {
			// 先删除本地已经查询到的记录
			GsjsDAO.deleteHzhMxjls(mxjl);
			// 再处理后面的业务
			// 获取历史成功申报数据所属期起
			List<SbKjgrsdsbgb> bgbs = GrsdscxkSjtbUtil.tbGscxkKjgrsdsbgb(mxjl.getSdqqStr(), mxjl.getSdqzStr());
			// The period here is read from getSdqqStr and getSdqzStr, which are the fields
			// getSkssqqz sets.
			if(bgbs!=null&&!bgbs.isEmpty()){
				// 获取申报状态
				List<GSCxtjSbSbzt> sbztList = GrsdscxkSjtbUtil.tbGscxkSbzt(mxjl.getSdqqStr(), mxjl.getSdqzStr(), "", "");
				// Here yzpzxh and jylsh come from the first status record whose cwlx_dm is "Y";
				// bgbs is only checked for being non-empty.
				String yzpzxh="",jylsh="";
				for(GSCxtjSbSbzt ztVo: sbztList){					
					if("Y".equals(ztVo.getCwlx_dm())){
						yzpzxh = ztVo.getYzpzxh();
						jylsh = ztVo.getJylsh();
						break;
					}
					else continue;					
				}
				
				if(yzpzxh.equals("")||jylsh.equals("")){
					// 没有查询到数据
					frame.getSbmxSjTable().setPageData(null);
					JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
				}
				else{
					List<GSmxjsVO> mxjlList = GrsdscxkSjtbUtil.tbGscxkSbmx(yzpzxh, jylsh);
					if(mxjlList!=null&&mxjlList.size()>0){
						// 数据落地本地数据库方便维护
						GsjsDAO.insertNfSbzGssbMxjl(mxjlList);	
						
						// The rows just fetched are stored and then read back from the local
						// database before being numbered and shown.
						List<GSmxjsVO> finalList = GsjsDAO.queryMxjl(mxjl);
						int i = 1; 
						for(GSmxjsVO vo:finalList) {
							vo.setId(i);
							i++;
						}
						frame.getSbmxSjTable().setPageData(finalList);
					} else {
						// 没有查询到数据
						frame.getSbmxSjTable().setPageData(null);
						JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所得期间内未查询到数据。").open();
					}
				}
			}
			else{
				// 没有查询到数据
				frame.getSbmxSjTable().setPageData(null);
				// This message differs in wording from the other no-data cases.
				JCMessageBox.createInformationMessageBox(frame, "提示", "没有查询到申报明细数据。").open();
			}
		} else {
			// 如果是离线，则提示无法使用本功能
			JCMessageBox.createInformationMessageBox(frame, "提示", "您当前是离线登陆本系统，无法使用本功能。").open();
		}
		// Always returns null; box is never used.
		return null;
	}
	

}
