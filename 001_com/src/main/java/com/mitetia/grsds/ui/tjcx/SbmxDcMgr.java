/*
 * Exports the filing chosen in the frame's table as an Excel file, either row by row (DCMX) or as
 * a summary (DCHZ). actionPerformed checks the user's rights, then starts a LoadingWorker that
 * calls dcmxProcess or dchzProcess by name. Both methods read the filing's detail rows from the
 * local DAO. If none are stored yet, they fetch them remotely, save them, and read them back. The
 * static maps turn relief codes into display names for the detail export.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.excelMbDr.ExcelReaderUtil;
import com.mitetia.grsds.modules.excelMbDr.HzbgbExcelUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;
import com.mitetia.grsds.modules.webservice.GrsdsWbdlUtil;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileNameExtensionFilter;

public class SbmxDcMgr implements ActionListener {

	private TjcxFrame frame;
	private JMFileDialog fileDialog;
	
	/**
	 * Set again on each export from the currently selected filing; it holds no state between
	 * exports.
	 */
	private List<GSmxjsVO> dataList;
	private List<JmfbmxVO> jmdataList;
	/**
	 * Built once per class load from GrsdsUtil.JmsxVector. A key that appears in several vector
	 * entries ends up with the value from the last entry.
	 */
	private static Map<String, String> jmsxmap = new HashMap<String, String>();// 减免事项代码,减免事项名称
	private static Map<String, String> jmxzmap;// 减免性质代码,减免性质名称
	static {
		if(GrsdsUtil.jmsxmap==null){
			GrsdsUtil.loadJmsxxMap();
		}
		// Copies every entry of each map in the vector into one flat lookup, so later code can
		// resolve a code with a single get.
		for (Map<String, String> jmsxjm : GrsdsUtil.JmsxVector) {
			for (String key : jmsxjm.keySet()) {
				jmsxmap.put(key, jmsxjm.get(key));
			}
		}
		jmxzmap = new HashMap<String, String>();
		// Triggers loadJmsxxMap only when the relief-nature map is still null, which suggests the
		// same loader fills both vectors.
		if(GrsdsUtil.jmxzmap==null){
			GrsdsUtil.loadJmsxxMap();
		}

		for (Map<String, String> jmxzjm : GrsdsUtil.JmxzVector) {
			for (String key : jmxzjm.keySet()) {
				jmxzmap.put(key, jmxzjm.get(key));
			}
		}
	}
	
	public SbmxDcMgr(TjcxFrame frame){
		this.frame = frame;
		this.fileDialog = new JMFileDialog();
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("DCMX".equals(cmd)) {
			// A non-null vtype other than "0" marks a tax-staff login, which uses menu rights
			// (swrycdqx) instead of the detail-query flag.
			if(GrsdsCurrentUser.getVtype()!=null && !"0".equals(GrsdsCurrentUser.getVtype())){
				// 税务人员登录：按税务人员菜单权限判断
				if(GrsdsCurrentUser.getSwrycdqx()==null){
					// On the first click the right is only fetched and cached, with "0" meaning no
					// access. The export itself starts only on a later click, when the cached
					// value is not "0".
					String swrycdqx = GrsdsWbdlUtil.querySwrycdqx(GrsdsCurrentUser.getSwryzh());
					if(!"0".equals(swrycdqx)){
						GrsdsCurrentUser.setSwrycdqx(swrycdqx);
					}else{
						JCMessageBox.createInformationMessageBox(frame, "警告", "该税务人员没有权限查看此功能权限。").open();
					}
				}else if("0".equals(GrsdsCurrentUser.getSwrycdqx())){
					JCMessageBox.createInformationMessageBox(frame, "警告", "该税务人员没有权限查看此功能权限。").open();
				}else{
					// The third argument matches the method name dcmxProcess, so renaming that
					// method means changing this string too.
					LoadingWorker loading = new LoadingWorker(frame, this,"dcmxProcess");
					loading.setProcessInfo("正在导出，请稍后...");
					loading.execute();
				}
			}else if(GrsdsCurrentUser.getCxmxqx()){
				LoadingWorker loading = new LoadingWorker(frame, this,"dcmxProcess");
				loading.setProcessInfo("正在导出，请稍后...");
				loading.execute();
			}else{
				JCMessageBox.createInformationMessageBox(frame, "警告", "系统检查到你已开通个税账户（登录名称+03），为了保证您数据的安全性。请使用个税账户登录后查看。").open();
			}
		}else if("DCHZ".equals(cmd)){
			// The summary export skips the tax-staff branch and depends only on the detail-query
			// flag.
			if(GrsdsCurrentUser.getCxmxqx()){
				LoadingWorker loading = new LoadingWorker(frame, this,"dchzProcess");
				loading.setProcessInfo("正在导出，请稍后...");
				loading.execute();
			}else{
				JCMessageBox.createInformationMessageBox(frame, "警告", "系统检查到你已开通个税账户（登录名称+03），为了保证您数据的安全性。请使用个税账户登录后查看。").open();
			}
		}
	}
	/**
	 * Returns null when no row is selected, when no data is found, or when the save dialog is
	 * cancelled. Otherwise it returns an unopened box reporting success or the writer's error
	 * text.
	 */
	public JCMessageBox dcmxProcess(){
		JCMessageBox box = null;
		List<GSmxjsVO> gnList = new ArrayList<GSmxjsVO>();
		List<GSmxjsVO> gwList = new ArrayList<GSmxjsVO>();
		List<JmfbmxVO> jmList = new ArrayList<JmfbmxVO>();
		List<JmfbmxVO> ssList = new ArrayList<JmfbmxVO>();
		if(frame.getSbqkSjTable().getTable().getSelectedRow()>=0){
			NfSbzsGssbhzjl jl = (NfSbzsGssbhzjl) frame.getSbqkSjTable().getModel().getSelectedRowData();
			
			GSmxjsVO mxvo = new GSmxjsVO();
			mxvo.setZgsbxh(jl.getZgsbxh());
			// Looks in the local store first. When it is empty, the rows are pulled by filing
			// number and transaction serial, inserted, and queried again, so the export always
			// uses what the DAO returns.
			dataList = GsjsDAO.queryMxjl(mxvo);
			if(dataList == null||dataList.isEmpty()){
				dataList = GrsdscxkSjtbUtil.tbGscxkSbmx(jl.getZgsbxh(),jl.getJylsh());
				GsjsDAO.insertNfSbzGssbMxjl(dataList);
				dataList = GsjsDAO.queryMxjl(mxvo);
			}
			JmfbmxVO jmmxvo = new JmfbmxVO();
			jmmxvo.setZgsbxh(jl.getZgsbxh());
			jmdataList = GsjsDAO.queryJmMxjl(jmmxvo);
			if(jmdataList == null||jmdataList.isEmpty()){
				jmdataList = GrsdscxkSjtbUtil.tbGscxkJmmx(jl.getZgsbxh(),jl.getJylsh());
				GsjsDAO.insertNfSbzGsjmmxjl(jmdataList);
				jmdataList = GsjsDAO.queryJmMxjl(jmmxvo);
			}
			// The method stops only when both lists are empty. If only one is empty, it carries on
			// to the loops below.
			if((dataList==null||dataList.isEmpty())&&(jmdataList == null||jmdataList.isEmpty())){
				JCMessageBox.createInformationMessageBox(frame, "明细数据信息", "未查询到明细信息，请稍后重试！").open();
				return box;
			}
			// A bgry of "1" puts a row in the first sheet list and any other value in the second.
			// Calling equals on getBgry means every row must have a non-null bgry.
			for(GSmxjsVO vo:dataList){
				if(vo.getBgry().equals("1"))
					gnList.add(vo);
				else
					gwList.add(vo);
			}
			for(JmfbmxVO jmvo:jmdataList){
				// Only rows with bgry "1" get their relief item and nature names filled in from
				// the static maps. An unknown code leaves the name null.
				if(jmvo.getBgry().equals("1")){
					jmvo.setJmsx(jmsxmap.get(jmvo.getJmsxDm()));
					jmvo.setJmxzmc(jmxzmap.get(jmvo.getJmxzDm()));
					jmList.add(jmvo);
				}else
					ssList.add(jmvo);
			}
			fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xlsx"));
			fileDialog.setAcceptAllFileFilterUsed(false);
			fileDialog.setDialogTitle("导出申报数据");
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
			// The suggested name carries today's date in yyyyMMdd form, so exports made on the
			// same day propose the same file.
			fileDialog.setFileName("申报情况信息_" + df.format(new Date())+".xlsx");
			if (fileDialog.saveDialog(frame)){
				fileDialog.getSelectedFile();
				String msg = ExcelReaderUtil.mxwriteExcel(fileDialog.getSelectedFile().getPath(), gnList,gwList,jmList,ssList);
				if(msg==null){
					box = JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION, 1);
				}else{
					box = JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING, 1);
				}
			}
				
		}
		return box;
	}
	/**
	 * Groups the detail rows into summary records and writes them to .xls. It returns null in the
	 * same cases as dcmxProcess, and also when no rows exist at all.
	 */
	public JCMessageBox dchzProcess(){
		JCMessageBox box = null;
		List<GSmxjsVO> gnList = new ArrayList<GSmxjsVO>();
		List<GSmxjsVO> gwList = new ArrayList<GSmxjsVO>();
		Map<String,NfSbzsGssbhzjl> map = new HashMap<String,NfSbzsGssbhzjl>();
		if(frame.getSbqkSjTable().getTable().getSelectedRow()>=0){
			NfSbzsGssbhzjl jl = (NfSbzsGssbhzjl) frame.getSbqkSjTable().getModel().getSelectedRowData();
			
			GSmxjsVO mxvo = new GSmxjsVO();
			mxvo.setZgsbxh(jl.getZgsbxh());
			dataList = GsjsDAO.queryMxjl(mxvo);
			if(dataList == null||dataList.isEmpty()){
				dataList = GrsdscxkSjtbUtil.tbGscxkSbmx(jl.getZgsbxh(),jl.getJylsh());
				GsjsDAO.insertNfSbzGssbMxjl(dataList);
				dataList = GsjsDAO.queryMxjl(mxvo);
			}
			if(dataList!=null&&!dataList.isEmpty()){
				for(GSmxjsVO vo:dataList){
					if(vo.getBgry().equals("1"))
						gnList.add(vo);
					else
						gwList.add(vo);
				}
				if(gnList!=null&&!gnList.isEmpty()){
					for(GSmxjsVO vo :gnList){
						// The key is the prefix "1", the item name, the period start, the period
						// end and the rate. Two domestic rows with the same item, period and rate
						// therefore merge into one record with sbzrs 2 and their amounts added up.
						String key = "1"+vo.getSdxmmc()+vo.getSrssqq()+vo.getSrssqz()+vo.getSl();
						if(map.get(key)==null){
							NfSbzsGssbhzjl gnjl = new NfSbzsGssbhzjl();
							gnjl.setBgry("1");
							gnjl.setSl(vo.getSl());
							// The quick deduction, item code, rate and period come from the first
							// row for each key. Rows merged later add only to the counters and
							// sums.
							gnjl.setSskcs(vo.getSskcsje());
							gnjl.setSdxmdm(vo.getSdxmdm());
							gnjl.setSdxmmc(vo.getSdxmmc());
							gnjl.setSbzrs(1l);
							gnjl.setSrssqq(vo.getSrssqq());
							gnjl.setSrssqz(vo.getSrssqz());
							gnjl.setYingnssde(vo.getYingnssde());
							gnjl.setYingnse(vo.getYingnseje());
							gnjl.setJmse(vo.getPzjmje());
							gnjl.setYingkjse(vo.getYingkjse());
							gnjl.setYikjse(vo.getYikjse());
							gnjl.setSkzeje(vo.getBqybtseje());
							map.put(key, gnjl);
						}else{
							NfSbzsGssbhzjl gnjl = map.get(key);
							gnjl.setSbzrs(gnjl.getSbzrs()+1l);
							gnjl.setYingnssde(gnjl.getYingnssde()+vo.getYingnssde());
							gnjl.setYingnse(gnjl.getYingnse()+vo.getYingnseje());
							gnjl.setJmse(gnjl.getJmse()+vo.getPzjmje());
							gnjl.setYingkjse(gnjl.getYingkjse()+vo.getYingkjse());
							gnjl.setYikjse(gnjl.getYikjse()+vo.getYikjse());
							gnjl.setSkzeje(gnjl.getSkzeje()+vo.getBqybtseje());
						}
					}
				}
				if(gwList!=null&&!gwList.isEmpty()){
					for(GSmxjsVO vo :gwList){
						// The prefix "0" keeps the second group's keys apart from the first
						// group's, even when the item, period and rate are the same.
						String key = "0"+vo.getSdxmmc()+vo.getSrssqq()+vo.getSrssqz()+vo.getSl();
						if(map.get(key)==null){
							NfSbzsGssbhzjl gwjl = new NfSbzsGssbhzjl();
							gwjl.setBgry("0");
							gwjl.setSl(vo.getSl());
							gwjl.setSskcs(vo.getSskcsje());
							gwjl.setSdxmdm(vo.getSdxmdm());
							gwjl.setSdxmmc(vo.getSdxmmc());
							gwjl.setSbzrs(1l);
							gwjl.setSrssqq(vo.getSrssqq());
							gwjl.setSrssqz(vo.getSrssqz());
							gwjl.setYingnssde(vo.getYingnssde());
							gwjl.setYingnse(vo.getYingnseje());
							gwjl.setJmse(vo.getPzjmje());
							gwjl.setYingkjse(vo.getYingkjse());
							gwjl.setYikjse(vo.getYikjse());
							gwjl.setSkzeje(vo.getBqybtseje());
							map.put(key, gwjl);
						}else{
							NfSbzsGssbhzjl gwjl = map.get(key);
							gwjl.setSbzrs(gwjl.getSbzrs()+1l);
							gwjl.setYingnssde(gwjl.getYingnssde()+vo.getYingnssde());
							gwjl.setYingnse(gwjl.getYingnse()+vo.getYingnseje());
							gwjl.setJmse(gwjl.getJmse()+vo.getPzjmje());
							gwjl.setYingkjse(gwjl.getYingkjse()+vo.getYingkjse());
							gwjl.setYikjse(gwjl.getYikjse()+vo.getYikjse());
							gwjl.setSkzeje(gwjl.getSkzeje()+vo.getBqybtseje());
						}
					}
				}
				if(map.size()>0){
					fileDialog.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
					fileDialog.setAcceptAllFileFilterUsed(false);
					fileDialog.setDialogTitle("导出汇总数据");
					fileDialog.setFileName("申报汇总信息"+DateUtil.format(Calendar.getInstance().getTime())+".xls");

					if (fileDialog.saveDialog(frame)) {
							// Passes the filing period and filing type from the selected record,
							// so the writer can label the whole summary with them.
							String msg = new HzbgbExcelUtil().writeExcel(fileDialog.getSelectedFile().getPath(), map,jl.getNsqj(),jl.getSblxdm());
							if(msg==null){
								box =  JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！",JCMessageBox.MessageType.INFORMATION,1);
							}else{
								box = JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING, 1);
							}
					}
				}
			}
		}
		return box;
	}
	

}
