/*
 * Handles the query and export actions of two summary tabs in TjcxFrame, a general one and a tdhy
 * one. Action commands start LoadingWorker tasks that run the query or export methods below. A
 * query reads a month range from the frame's combo boxes into the shared hzjl field. It then
 * fetches records remotely through GrsdscxkSjtbUtil or from the local GsjsDAO, depending on
 * GrsdsCurrentUser.getLxBz(), labels a totals row and loads the list into one of two tables. The
 * export methods write the list each table currently holds to an .xls file.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.db.model.SbKjgrsdsbgb;
import com.mitetia.grsds.modules.excelMbDr.ExcelDcForCx;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

public class SbqkMgr implements ActionListener {

	private TjcxFrame frame;
	
	private JMFileDialog fileDialog;
	
	/**
	 * Query criteria for the current run. Each query method replaces it before SetSdqqz or
	 * SetTdhySdqqz writes the date range into it, so those helpers must not run before it is
	 * assigned.
	 */
	private NfSbzsGssbhzjl hzjl;
	
	public SbqkMgr(TjcxFrame frame) {
		this.frame = frame;
		fileDialog = new JMFileDialog();
	}
	
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Each command hands this object and a method name to LoadingWorker. The strings match
		// cxProcess, dcProcess, tdhyCxProcess and dcTdhyProcess, and an unknown command does
		// nothing.
		String cmd = e.getActionCommand();
		if ("CX".equals(cmd)) {
			LoadingWorker loading = new LoadingWorker(frame,this,"cxProcess");
			loading.setProcessInfo("正在查询，请稍候...");
			loading.execute();
		}
		else if ("DC".equals(cmd)) {
			LoadingWorker loading = new LoadingWorker(frame,this,"dcProcess");
			loading.setProcessInfo("正在导出申报情况信息,请稍候...");
			loading.execute();
		}else if("TDHYCX".equals(cmd)){
			LoadingWorker loading = new LoadingWorker(frame,this,"tdhyCxProcess");
			loading.setProcessInfo("正在查询，请稍候...");
			loading.execute();
		}else if("TDHYDC".equals(cmd)){
			LoadingWorker loading = new LoadingWorker(frame,this,"dcTdhyProcess");
			loading.setProcessInfo("正在导出申报情况信息,请稍候...");
			loading.execute();
		}
	}

	
	/**
	 * Wraps text in an HTML span styled blue at 12px, for Swing labels that render HTML.
	 */
	public static String getString(String s) {
		return "<html><span style='font-size:12px;color:blue'>" + s + "</span></html>";
	}
	
	/**
	 * 主页面列表数据查询
	 * @return
	 */
	public JCMessageBox cxProcess() {
		JCMessageBox box = null;
		// A fresh criteria object per run, so dates from an earlier query never carry over; the
		// taxpayer id comes from GrsdsCurrentUser.
		hzjl = new NfSbzsGssbhzjl();
		hzjl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
		// On an inverted range the message is opened here and null is returned, so the caller has
		// nothing further to show.
		if (!this.SetSdqqz()){
			JCMessageBox.createInformationMessageBox(frame, "提示", "所得期起不能大于所得期止。").open();
			return null;
		}
		hzjl.setSbzt("03");
		// With lxBz 0 records are first fetched remotely for the chosen range; any other value
		// queries only the local DAO.
		if (GrsdsCurrentUser.getLxBz()==0) {
			try {
				GrsdsCurrentUser.setTdhy(false);
				List<SbKjgrsdsbgb> bgbs = GrsdscxkSjtbUtil.tbGscxkKjgrsdsbgb(hzjl.getSrssqq(), hzjl.getSrssqz());
				// A null or empty remote result falls through to the local query below.
				if (bgbs!=null && !bgbs.isEmpty()) {
					List<NfSbzsGssbhzjl> hzjlList = new ArrayList<NfSbzsGssbhzjl>();
					List<NfSbzsGssbhzjl> totalList = new ArrayList<NfSbzsGssbhzjl>();
					NfSbzsGssbhzjl jl = new NfSbzsGssbhzjl();
					for (SbKjgrsdsbgb bgb : bgbs) {
						jl = new NfSbzsGssbhzjl();
						jl.setZgsbxh(bgb.getYzpzxh());//带出单表的数据到申报情况展示界面
						// The entry time is stored as epoch-millisecond text, and nsqj as the
						// yyyyMM of the period start.
						String date110 = bgb.getLrrq().getTime()+"";
						jl.setLr_sj(date110);
						jl.setSrssqq(DateUtil.format(bgb.getSksssqq()));
						jl.setSrssqz(DateUtil.format(bgb.getSksssqz()));
						jl.setNsqj(DateUtil.format(bgb.getSksssqq(), "yyyyMM"));
						jl.setSbzrs(bgb.getSbrs());
						jl.setGnsbrs(bgb.getGnsbrs());
						jl.setGwsbrs(bgb.getWjsbrs());
						jl.setSrehzje(bgb.getSre());
						jl.setSkzeje(bgb.getYbtse());
						jl.setJylsh(bgb.getJylsh());
						jl.setSblxdm(bgb.getSblx_dm());
						hzjlList.add(jl);
					}
					totalList.addAll(hzjlList);
					// The totals row is added onto a fresh record, so its starting field values
					// count in the sums; two records with sbzrs 3 and 5 give 8. It is flagged hjbj
					// 1 and put first in the list.
					jl = new NfSbzsGssbhzjl();
					for (NfSbzsGssbhzjl vo : totalList) {
						jl.setSbzrs(vo.getSbzrs()+jl.getSbzrs());
						jl.setGnsbrs(vo.getGnsbrs()+jl.getGnsbrs());
						jl.setGwsbrs(vo.getGwsbrs()+jl.getGwsbrs());
						jl.setSrehzje(vo.getSrehzje()+jl.getSrehzje());
						jl.setSkzeje(vo.getSkzeje()+jl.getSkzeje());
					}
					jl.setHjbj(1);
					totalList.add(0, jl);
					// Numbering skips the totals row, so with two records the first column reads
					// 合计, 1, 2.
					int i=1;
					for (NfSbzsGssbhzjl vo : totalList) {
						if (vo.getHjbj()==1) {
							vo.setId("合计");
							vo.setZgsbxh("----");
							vo.setNsqj("----");
							vo.setLr_sj("----");
							continue;
						}
						vo.setId(i+"");
						i++;
					}
					frame.getSbqkSjTable().setPageData(totalList);
					return box;
				}
				//若返回的是null,则说明局端没有申报数据只用查询客户端保存的ET申报数据
				List<NfSbzsGssbhzjl> hzjlList = GsjsDAO.queryHznsxx(hzjl);
				// A list of one element is treated like an empty one. Rows whose hjbj is 1 are
				// labelled as totals rather than numbered, and the rest are numbered from 1.
				if (hzjlList!=null && hzjlList.size()>1) {
					int i=1;
					for (NfSbzsGssbhzjl vo : hzjlList) {
						if (vo.getHjbj()==1) {
							vo.setId("合计");
							vo.setZgsbxh("----");
							vo.setNsqj("----");
							vo.setLr_sj("----");
							continue;
						}
						vo.setId(i+"");
						i++;
					}
					frame.getSbqkSjTable().setPageData(hzjlList);
					return box;
				}
				// Clearing the table before the message keeps rows from a previous range from
				// staying on screen.
				frame.getSbqkSjTable().setPageData(null);
				JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所属时期内没有申报数据。").open();
			} catch (Exception e) {
				e.printStackTrace();
				// On failure the box is built but not opened and is returned to the caller; every
				// other path returns null.
				box = JCMessageBox.createInformationMessageBox(frame, "提示", e.getMessage());
			}
			
		}else{
			try {
				List<NfSbzsGssbhzjl> hzjlList = GsjsDAO.queryHznsxx(hzjl);
				System.out.println(hzjlList.size());
				
				if (hzjlList!=null && hzjlList.size()>1) {
					int i=1;
					for (NfSbzsGssbhzjl vo : hzjlList) {
						if (vo.getHjbj()==1) {
							vo.setId("合计");
							vo.setZgsbxh("----");
							vo.setNsqj("----");
							vo.setLr_sj("----");
							continue;
						}
						vo.setId(i+"");
						i++;
					}
					frame.getSbqkSjTable().setPageData(hzjlList);
					return box;
				}
				frame.getSbqkSjTable().setPageData(null);
			JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所属时期内没有申报数据。").open();
			} catch (Exception e) {
				box = JCMessageBox.createInformationMessageBox(frame, "提示", e.getMessage());
				e.printStackTrace();
			}
		
		}
		return box;
	}
	
	/**
	 * 特定行业申报查询
	 * @return
	 */
	public JCMessageBox tdhyCxProcess(){
		JCMessageBox box = null;
		hzjl = new NfSbzsGssbhzjl();
		hzjl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
		if (!this.SetTdhySdqqz()){
			JCMessageBox.createInformationMessageBox(frame, "提示", "所得期起不能大于所得期止。").open();
			return null;
		}
		hzjl.setSbzt("03");
		if (GrsdsCurrentUser.getLxBz()==0) {
			try {
				// The tdhy flag on GrsdsCurrentUser is set true here, and set false in cxProcess,
				// before the remote fetch.
				GrsdsCurrentUser.setTdhy(true);
				List<SbKjgrsdsbgb> bgbs = GrsdscxkSjtbUtil.tbGscxkKjgrsdsbgb(hzjl.getSrssqq(), hzjl.getSrssqz());
				if (bgbs!=null && !bgbs.isEmpty()) {
					List<NfSbzsGssbhzjl> hzjlList = new ArrayList<NfSbzsGssbhzjl>();
					List<NfSbzsGssbhzjl> totalList = new ArrayList<NfSbzsGssbhzjl>();
					NfSbzsGssbhzjl jl = new NfSbzsGssbhzjl();
					for (SbKjgrsdsbgb bgb : bgbs) {
						jl = new NfSbzsGssbhzjl();
						jl.setZgsbxh(bgb.getYzpzxh());//带出单表的数据到申报情况展示界面
						String date110 = bgb.getLrrq().getTime()+"";
						jl.setLr_sj(date110);
						jl.setSrssqq(DateUtil.format(bgb.getSksssqq()));
						jl.setSrssqz(DateUtil.format(bgb.getSksssqz()));
						// The period column here shows only the year of the period start, not
						// yyyyMM.
						jl.setNsqj(DateUtil.format(bgb.getSksssqq(), "yyyy"));
						jl.setSbzrs(bgb.getSbrs());
						jl.setGnsbrs(bgb.getGnsbrs());
						jl.setGwsbrs(bgb.getWjsbrs());
						jl.setSrehzje(bgb.getSre());
						jl.setSkzeje(bgb.getYbtse());
						jl.setJylsh(bgb.getJylsh());
						jl.setSblxdm(bgb.getSblx_dm());
						hzjlList.add(jl);
					}
					totalList.addAll(hzjlList);
					jl = new NfSbzsGssbhzjl();
					for (NfSbzsGssbhzjl vo : totalList) {
						jl.setSbzrs(vo.getSbzrs()+jl.getSbzrs());
						jl.setGnsbrs(vo.getGnsbrs()+jl.getGnsbrs());
						jl.setGwsbrs(vo.getGwsbrs()+jl.getGwsbrs());
						jl.setSrehzje(vo.getSrehzje()+jl.getSrehzje());
						jl.setSkzeje(vo.getSkzeje()+jl.getSkzeje());
					}
					jl.setHjbj(1);
					totalList.add(0, jl);
					int i=1;
					for (NfSbzsGssbhzjl vo : totalList) {
						if (vo.getHjbj()==1) {
							vo.setId("合计");
							vo.setZgsbxh("----");
							vo.setNsqj("----");
							vo.setLr_sj("----");
							continue;
						}
						vo.setId(i+"");
						i++;
					}
					frame.getTdhySbqkSjTable().setPageData(totalList);
					return box;
				}
				// Unlike cxProcess, an empty remote result goes straight to the no-data message,
				// with no local DAO fallback.
				frame.getTdhySbqkSjTable().setPageData(null);
				JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所属时期内没有申报数据。").open();
			} catch (Exception e) {
				e.printStackTrace();
				box = JCMessageBox.createInformationMessageBox(frame, "提示", e.getMessage());
			}
		}else{
			try {
				List<NfSbzsGssbhzjl> hzjlList = GsjsDAO.queryHznsxx(hzjl);
				if (hzjlList!=null && hzjlList.size()>1) {
					int i=1;
					for (NfSbzsGssbhzjl vo : hzjlList) {
						if (vo.getHjbj()==1) {
							vo.setId("合计");
							vo.setZgsbxh("----");
							vo.setNsqj("----");
							vo.setLr_sj("----");
							continue;
						}
						vo.setId(i+"");
						i++;
					}
					frame.getTdhySbqkSjTable().setPageData(hzjlList);
					return box;
				}
				frame.getTdhySbqkSjTable().setPageData(null);
			JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所属时期内没有申报数据。").open();
			} catch (Exception e) {
				box = JCMessageBox.createInformationMessageBox(frame, "提示", e.getMessage());
				e.printStackTrace();
			}
		}
		return box;
	
	}
	
	/**
	 * 导出申报情况信息
	 * @return
	 */
	public JCMessageBox dcProcess() {
		JCMessageBox box = null;
		try {
			// Exports the rows getData returns from the general table. A null or empty list shows
			// the no-data message instead.
			List<NfSbzsGssbhzjl> hzjlList = (List<NfSbzsGssbhzjl>) frame.getSbqkSjTable().getData();
			if (hzjlList!=null && hzjlList.size()>0) {
				fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
				fileDialog.setAcceptAllFileFilterUsed(false);
				fileDialog.setDialogTitle("导出申报情况信息");
				
				// The default file name ends with the current date as formatted by
				// DateUtil.format.
				fileDialog.setFileName("申报情况信息"+ DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
				// If the user cancels the dialog, nothing is written and no message appears.
				if (fileDialog.saveDialog(frame)) {
					String msg = ExcelDcForCx.writeExcelForHzjl(
							fileDialog.getSelectedFile().getPath(), hzjlList);
					// writeExcelForHzjl signals success with null. Any returned text is shown as a
					// warning.
					if (msg == null) {
						JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION, 1).open();
					}else {
						JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING, 1).open();
					}
				}
			}else {
				JCMessageBox.createInformationMessageBox(frame, "提示", "当前没有可以导出的数据。").open();
			}
			
		} catch (Exception e) {
			box = JCMessageBox.createInformationMessageBox(frame, "提示", e.getMessage());
			e.printStackTrace();
		}
		return box;
	}
	
	
	/**
	 * Same flow as dcProcess, but it reads from the tdhy table and uses its own default file name.
	 */
	public JCMessageBox dcTdhyProcess() {
		JCMessageBox box = null;
		try {
			List<NfSbzsGssbhzjl> hzjlList = (List<NfSbzsGssbhzjl>) frame.getTdhySbqkSjTable().getData();
			if (hzjlList!=null && hzjlList.size()>0) {
				fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
				fileDialog.setAcceptAllFileFilterUsed(false);
				fileDialog.setDialogTitle("导出申报情况信息");
				
				fileDialog.setFileName("特定行业申报情况信息"+ DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
				if (fileDialog.saveDialog(frame)) {
					String msg = ExcelDcForCx.writeExcelForHzjl(
							fileDialog.getSelectedFile().getPath(), hzjlList);
					if (msg == null) {
						JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION, 1).open();
					}else {
						JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING, 1).open();
					}
				}
			}else {
				JCMessageBox.createInformationMessageBox(frame, "提示", "当前没有可以导出的数据。").open();
			}
			
		} catch (Exception e) {
			box = JCMessageBox.createInformationMessageBox(frame, "提示", e.getMessage());
			e.printStackTrace();
		}
		return box;
	
	}
	
	/**
	 * 设置归属所得期起止
	 * @return
	 */
	private boolean SetSdqqz() {
		boolean flag = true;
		// The combo keys are treated as yyyyMM, so appending 01 makes them parse as the first day
		// of that month.
		String qContent = frame.getSbqkSrssqqbox().getSelectedKey();
		Calendar ca = Calendar.getInstance();
		ca.setTime(DateUtil.toDate(qContent+"01", "yyyyMMdd"));
		Date dy = ca.getTime();
		String zContent = frame.getSbqkSrssqzbox().getSelectedKey();
		Calendar cb = Calendar.getInstance();
		cb.setTime(DateUtil.toDate(zContent+"01", "yyyyMMdd"));
		Date dy1 = cb.getTime();
		// Equal months pass. If the start month is after the end month, hzjl gets no dates and
		// false is returned. With start March and end January the result is false. With start
		// January and end March, srssqq becomes January's first day and srssqz March's last day,
		// through DateUtil.
		if (dy.getTime() > dy1.getTime()){
			flag = false;
		}else{
			hzjl.setSrssqq(DateUtil.getFirstDayOfMonth(dy));
			hzjl.setSrssqz(DateUtil.getLastDayOfMonth(dy1));
		}
		return flag;
	}
	/**
	 * Same check as SetSdqqz, but it reads the tdhy tab's two combo boxes.
	 */
	private boolean SetTdhySdqqz() {
		boolean flag = true;
		String qContent = frame.getTdhySbqkSrssqqbox().getSelectedKey();
		Calendar ca = Calendar.getInstance();
		ca.setTime(DateUtil.toDate(qContent+"01", "yyyyMMdd"));
		Date dy = ca.getTime();
		String zContent = frame.getTdhySbqkSrssqzbox().getSelectedKey();
		Calendar cb = Calendar.getInstance();
		cb.setTime(DateUtil.toDate(zContent+"01", "yyyyMMdd"));
		Date dy1 = cb.getTime();
		if (dy.getTime() > dy1.getTime()){
			flag = false;
		}else{
			hzjl.setSrssqq(DateUtil.getFirstDayOfMonth(dy));
			hzjl.setSrssqz(DateUtil.getLastDayOfMonth(dy1));
		}
		return flag;
	}
}
