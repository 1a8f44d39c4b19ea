/*
 * Drives the actions of LwsbFrame, the screen that submits a declaration: exporting data,
 * submitting, returning to SbxxFrame, closing, and exporting summary data. actionPerformed sends
 * each action command to a branch; submission and summary export run their work in sbProcess and
 * dchzsjProcess through a LoadingWorker, and each returns a JCMessageBox, or null when nothing
 * remains to report. sbProcess checks the period's filing status, asks the user to confirm,
 * submits the rows of both detail tables, then updates the stored summary records and opens
 * JKFrame. updateData and dchzsjProcess group detail rows into NfSbzsGssbhzjl summary records by a
 * composite string key.
 */
package com.mitetia.grsds.ui.lwsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.db.model.Sbqkxxmx;
import com.mitetia.grsds.modules.excelMbDr.ExcelReaderUtil;
import com.mitetia.grsds.modules.excelMbDr.HzbgbExcelUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsSbTjUtil;
import com.mitetia.grsds.ui.jk.JKFrame;
import com.mitetia.grsds.ui.sbxx.LwsbDcsjlxxzDialog;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang.StringUtils;

public class LwsbMgr implements ActionListener{

	/**
	 * Owning screen; every table, button and selection these methods read comes from it.
	 */
	private LwsbFrame frame;
	/**
	 * Shared by dcProcess, which reads its selected file, and dchzsjProcess, which sets it up and
	 * opens it.
	 */
	private JMFileDialog fileDialog;
	/**
	 * Set by the "SB" branch; sbProcess hides and reshows it around its confirmation boxes, so it
	 * must be assigned before sbProcess runs.
	 */
	private LoadingWorker loading;
	
	public LwsbMgr(LwsbFrame frame, SbxxFrame sbxxframe) {
		super();
		this.frame = frame;
		this.fileDialog=new JMFileDialog();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("DCSJ")) {
			// 数据导出
			new LwsbDcsjlxxzDialog(frame);
		} else if (e.getActionCommand().equals("SB")) {
			// Submission needs the online service, so a user whose login flag is 1 is stopped
			// here, before any row check or worker starts.
			if (GrsdsCurrentUser.getLxBz() == 1) {
				JCMessageBox.createInformationMessageBox(frame, "提示", "您当前是离线登陆本系统，无法提交申报。").open();
				return;
			}
			
			// Checked here on the event thread so that sbProcess can read the selected row again
			// without a null check.
			NfSbzsGssbhzjl hzjl=(NfSbzsGssbhzjl) frame.getTophzTable().getModel().getSelectedRowData();
			if(hzjl==null){
				JCMessageBox box=JCMessageBox.createInformationMessageBox(frame, "申报", "请选择要申报的数据!");
				box.open();
				return;
			}
			
			loading = new LoadingWorker(frame,this,"sbProcess");
			loading.execute();
			
		} else if (e.getActionCommand().equals("FH")) {
			frame.dispose();
			SbxxFrame sbxxFrame = new SbxxFrame(GrsdsCurrentUser.getSblxdm(), 1, frame.getGnmxvos(), frame.getGwmxvos());
			if(GrsdsCurrentUser.getSyfsBz() == 1) {
				ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), sbxxFrame);				
			} else {
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), sbxxFrame);				
			}
		} else if (e.getActionCommand().equals("GB")) {
			int option=JCMessageBox.createQuestionMessageBox(frame, "关闭", "确认关闭当前界面吗？").open();
			// The dialog proceeds only when open() returns 4, the same value this class compares
			// against for every confirmation.
			if(option==4){
				frame.dispose();
			}
		} else if (e.getActionCommand().equals("DCHZSJ")) {
			LoadingWorker loading = new LoadingWorker(frame,this,"dchzsjProcess");
			loading.setProcessInfo("正在导出汇总信息,请稍候");
			loading.execute();
		}
	}
	
	/**
	 * Runs for the "SB" command; each early exit returns a box describing the failure, or null
	 * when the user declines a confirmation.
	 */
	public JCMessageBox sbProcess(){
		JCMessageBox box=null;
		NfSbzsGssbhzjl hzjl=(NfSbzsGssbhzjl) frame.getTophzTable().getModel().getSelectedRowData();
		//所属期起止
		String skssqq=DateUtil.format(DateUtil.toDate(hzjl.getSrssqq()), "yyyyMMdd");
		// Both bounds come from the selected summary row and are formatted as yyyyMMdd for the
		// status query and the prompts.
		String skssqz=DateUtil.format(DateUtil.toDate(hzjl.getSrssqz()), "yyyyMMdd");
		GrsdsSbTemplateVariable.setSdqq(DateUtil.toDate(hzjl.getSrssqq()));
		GrsdsSbTemplateVariable.setSdqz(DateUtil.toDate(hzjl.getSrssqz()));
		//回到初始状态，不是通道缴款
		GrsdsCurrentUser.setTdhy(false);
		
		//查询申报状态
		Map<String,String> sbztmap=GrsdsCxUtil.cxsbzt(skssqq,skssqz);
		// An empty or null result means the status query failed, so nothing is submitted.
		if(sbztmap==null ||sbztmap.isEmpty()){
			box=JCMessageBox.createErrorMessageBox(frame, "申报失败", "查询申报状态出错,请稍后重试!");
			return box;	
		}
		if(sbztmap!=null && !sbztmap.isEmpty()){
			String sbztdm=sbztmap.get("sbztDm");
			if(StringUtils.isBlank(sbztdm)){
				box=JCMessageBox.createErrorMessageBox(frame, "申报失败", "查询申报状态出错,请稍后重试!");
				// Per the comments below, status "03" leads to a correction filing (sblxdm "1")
				// and "01" or "02" to a first filing (sblxdm "0"); any other status goes on to
				// submission without a prompt.
				return box;	
			}else if(sbztdm.equals("03")){
				//更正申报
				box=JCMessageBox.createQuestionMessageBox(frame, "已申报", "税款所属期<font color='red'>【"+skssqq+" - "+skssqz+"】已申报</font>。<br/>本次申报为更正申报，确认更正申报吗？"+
						"<br/><br/><font color='red'>更正申报后，系统会根据以往申报记录自动产生应补差额税款。"+
						"<br/>若应补退税额大于已缴款金额，请在缴款期限内补交税款；"+
						"<br/>若应补退税额小于已缴款金额，请联系税管员办理退抵税流程。</font>");
				box.setWidth(500);
				// The loading overlay is hidden so the modal question is not covered, and it is
				// shown again only if the user confirms.
				loading.setVisible(false);
				int option=box.open();
				if(option!=4){
					return null;
				}
				loading.setVisible(true);
				
				GrsdsCurrentUser.setSblxdm("1");
			}else if(sbztdm.equals("01") || sbztdm.equals("02")){
				//首次申报
				GrsdsCurrentUser.setSblxdm("0");
				box=JCMessageBox.createQuestionMessageBox(frame, "申报", "确认申报税款所属期【"+skssqq+" - "+skssqz+"】的申报数据吗?");
				loading.setVisible(false);
				int option=box.open();
				if(option!=4){
					return null;
				}
				loading.setVisible(true);
				
				GrsdsCurrentUser.setSblxdm("0");
			}
		}
		
		
		
		// Rows of both tables go into one list so a single sbtj call submits them all.
		List<GSmxjsVO> gnlist=(List<GSmxjsVO>) frame.getGnTable().getData();
		List<GSmxjsVO> gwlist=(List<GSmxjsVO>) frame.getGwTable().getData();
		
		List<GSmxjsVO> temp=new ArrayList<GSmxjsVO>();
		temp.addAll(gnlist);temp.addAll(gwlist);
		
		
		//进行申报
		Map<String,String> map=GrsdsSbTjUtil.sbtj(temp,frame.isYkwk());
		if(map==null || map.isEmpty()){
			box=JCMessageBox.createErrorMessageBox(frame, "申报提交", "系统繁忙，请稍候重试。");
			return box;	
		}else{
			// Only "jkres" equal to "1" leads on to the detailed checks; any other value shows
			// jkresMsg.
			if(map.get("jkres").equals("1")){
				// A non-blank "nfzcyb" ends the submission with an information box and disables
				// the submit and return buttons.
				if(StringUtils.isNotBlank(map.get("nfzcyb"))){
					if(StringUtils.isNotBlank(map.get("nfzcyb"))){
						box=JCMessageBox.createInformationMessageBox(frame, "申报提交", map.get("nfzcyb"));
						frame.getSb().setEnabled(false);
						frame.getFh().setEnabled(false);
						
					}else{
						box=JCMessageBox.createErrorMessageBox(frame, "申报提交", map.get("nfzcyb"));
					}
					return box;
				}
				
				// Next, a non-blank "nfzcMsg" is shown as an error; otherwise "ywcode" "000" alone
				// counts as success.
				if(StringUtils.isNotBlank(map.get("nfzcMsg"))){
					box=JCMessageBox.createErrorMessageBox(frame, "申报失败", map.get("nfzcMsg")+"<BR>请稍后重试!");
				}else{
					if(!map.get("ywcode").equals("000")){
						//失败，没有返回正常业务
						box=JCMessageBox.createErrorMessageBox(frame, "申报失败", map.get("ywmessage")+"<BR>"+map.get("ywreason"));
					}else{
						//成功
						box=JCMessageBox.createInformationMessageBox(frame, "申报成功", "申报成功!");
						//缴款所需的申报结果信息
						Sbqkxxmx xx=new Sbqkxxmx();
						// JKFrame gets the amount "sbsk" and the voucher number "yzpzxh" from the
						// service reply.
						xx.setYbtsehj(map.get("sbsk"));
						xx.setYzpzxh(map.get("yzpzxh"));
						
						//注废申报汇总记录
						NfSbzsGssbhzjl zfhzjl=new NfSbzsGssbhzjl();
						// A record carrying the new yzpzxh with status "02" goes to zfqtHzjl
						// first; only then is the selected row saved with the same yzpzxh and
						// status "03".
						zfhzjl.setZgsbxh(map.get("yzpzxh"));
						zfhzjl.setSbzt("02");
						GsjsDAO.zfqtHzjl(zfhzjl);
						
						hzjl.setZgsbxh(map.get("yzpzxh"));
						hzjl.setSbzt("03");
						GsjsDAO.updateHzjl(hzjl);
						
						JKFrame jkframe=new JKFrame(xx);
						jkframe.setVisible(true);
						if(GrsdsCurrentUser.getSyfsBz() == 1) {
							ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), jkframe);				
						} else {
							ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), jkframe);				
						}
						// This frame is disposed only after JKFrame has been given its owner
						// window.
						frame.dispose();
					}
				}
			}else{
				//结果不是1 ---失败
				box=JCMessageBox.createErrorMessageBox(frame, "申报失败", map.get("jkresMsg"));
			}
		}
		return box;
	}

	
	/**
	 * Groups detail rows into summary rows and refreshes all three tables. Example: two rows from
	 * the gn list with equal sfmxsb, sdxmdm, trimmed sdxmzmdm and sl, and srze 100 and 50, form
	 * one record with sbzrs 2 and srehzje 150.
	 */
	public void updateData(NfSbzsGssbhzjl hzjl,List<GSmxjsVO> gnlist,List<GSmxjsVO> gwlist){
		// hzjl must be non-null; its sequence number is read at once.
		long hzxh=hzjl.getXh();
		GSmxjsVO vo=new GSmxjsVO();
		vo.setHzxh(hzxh);
		Map<String,NfSbzsGssbhzjl> map=new HashMap<String, NfSbzsGssbhzjl>();
		NfSbzsGssbhzjl jl;
		NfSbzsGssbhzjl tjl;
		
		int gnid=1;int gwid=1;
		if(gnlist!=null && !gnlist.isEmpty()){
			for(GSmxjsVO tvo:gnlist){
				// The leading "1" (and "0" for the gw list) keeps rows of the two lists in
				// separate groups, matching the bgry value each group is given.
				String key="1"+tvo.getSfmxsb()+tvo.getSdxmdm()+StringUtils.trimToEmpty(tvo.getSdxmzmdm())+tvo.getSl();
				if(map.get(key)==null){
					jl=new NfSbzsGssbhzjl();
					jl.setBgry("1");jl.setSl(tvo.getSl());jl.setSfmxsb(tvo.getSfmxsb());
					jl.setSdxmdm(tvo.getSdxmdm());jl.setSdxmmc(tvo.getSdxmmc());
					jl.setZspmzmdm(tvo.getSdxmzmdm());jl.setZspmzmmc(tvo.getZspmzmmc());
					jl.setSbzrs(1l);
					jl.setNsqj(tvo.getSdqj());
					jl.setGjdm(tvo.getGjdm());jl.setGjmc(tvo.getGjmc());
					jl.setSrehzje(tvo.getSrze());
					jl.setSkzeje(tvo.getBqybtseje());
					map.put(key, jl);
				}else{
					jl=map.get(key);
					jl.setSbzrs(jl.getSbzrs()+1);
					jl.setSrehzje(jl.getSrehzje()+tvo.getSrze());
					jl.setSkzeje(jl.getSkzeje()+tvo.getBqybtseje());
				}
				// Row ids restart at 1 within each list, so gn and gw rows can share an id.
				tvo.setId(gnid);gnid++;
			}
		}
		
		if(gwlist!=null && !gwlist.isEmpty()){
			for(GSmxjsVO tvo:gwlist){
				String key="0"+tvo.getSfmxsb()+tvo.getSdxmdm()+StringUtils.trimToEmpty(tvo.getSdxmzmdm())+tvo.getSl();
				if(map.get(key)==null){
					jl=new NfSbzsGssbhzjl();
					jl.setBgry("0");jl.setSl(tvo.getSl());jl.setSfmxsb(tvo.getSfmxsb());
					jl.setSdxmdm(tvo.getSdxmdm());jl.setSdxmmc(tvo.getSdxmmc());
					jl.setZspmzmdm(tvo.getSdxmzmdm());jl.setZspmzmmc(tvo.getZspmzmmc());
					jl.setSbzrs(1l);
					jl.setNsqj(tvo.getSdqj());
					jl.setGjdm(tvo.getGjdm());jl.setGjmc(tvo.getGjmc());
					jl.setSrehzje(tvo.getSrze());
					jl.setSkzeje(tvo.getBqybtseje());
					map.put(key, jl);
				}else{
					jl=map.get(key);
					jl.setSbzrs(jl.getSbzrs()+1);
					jl.setSrehzje(jl.getSrehzje()+tvo.getSrze());
					jl.setSkzeje(jl.getSkzeje()+tvo.getBqybtseje());
				}
				tvo.setId(gwid);gwid++;
			}
		}
		
		
		
		Iterator<Map.Entry<String, NfSbzsGssbhzjl>> it=map.entrySet().iterator();
		Map.Entry<String, NfSbzsGssbhzjl> en;
		List<NfSbzsGssbhzjl> list=new ArrayList<NfSbzsGssbhzjl>();
		int i=0;
		while(it.hasNext()){
			en=it.next();
			tjl=en.getValue();
			// Summary ids run 1..n in HashMap iteration order, so the displayed order of groups
			// does not follow the input order.
			i++;tjl.setId(String.valueOf(i));
			list.add(tjl);
		}
		
		// Every page's data is set before any table refreshes.
		frame.getHzTable().setPageData(list);
		frame.getGnTable().setPageData(gnlist);
		frame.getGwTable().setPageData(gwlist);
		frame.getGnTable().updateTableByManipule();
		frame.getHzTable().updateTableByManipule();
		frame.getGwTable().updateTableByManipule();
		
	}
	
	/**
	 * fileDialog must already hold a selected file; its path and the frame's gn and gw detail
	 * lists go to ExcelReaderUtil.writeExcel, and a null reply counts as success.
	 */
	public JCMessageBox dcProcess(){
		JCMessageBox box=null;
		String msg = ExcelReaderUtil.writeExcel(fileDialog.getSelectedFile().getPath(), frame.getGnmxvos(), frame.getGwmxvos());
		if(msg==null){
			box=JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION, 1);
		}else{
			box=JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING, 1);
		}
		return box;
	}
	
	/**
	 * Groups rows by a "1" or "0" prefix, sdxmmc, period start and end, and sl, sums the amount
	 * fields, and writes the groups to an .xls file. sskcs is taken from the first row of each
	 * group and not summed.
	 */
	public JCMessageBox dchzsjProcess(){
		JCMessageBox box=null;
		Map<String,NfSbzsGssbhzjl> map=new HashMap<String, NfSbzsGssbhzjl>();
		NfSbzsGssbhzjl jl;
		
		List<GSmxjsVO> gnlist=(List<GSmxjsVO>) frame.getGnTable().getData();
		List<GSmxjsVO> gwlist=(List<GSmxjsVO>) frame.getGwTable().getData();
		
		if(gnlist!=null && !gnlist.isEmpty()){
			for(GSmxjsVO vo:gnlist){
				String key="1"+vo.getSdxmmc()+vo.getSrssqq()+vo.getSrssqz()+vo.getSl();
				if(map.get(key)==null){
					jl=new NfSbzsGssbhzjl();
					jl.setBgry("1");jl.setSl(vo.getSl());jl.setSskcs(vo.getSskcsje());
					jl.setSdxmdm(vo.getSdxmdm());jl.setSdxmmc(vo.getSdxmmc());
					jl.setSbzrs(1l);jl.setSrssqq(vo.getSrssqq());
					jl.setSrssqz(vo.getSrssqz());jl.setYingnssde(vo.getYingnssde());
					jl.setYingnse(vo.getYingnseje());jl.setJmse(vo.getPzjmje());
					jl.setYingkjse(vo.getYingkjse());
					jl.setYikjse(vo.getYikjse());
					jl.setSkzeje(vo.getBqybtseje());
					map.put(key, jl);
				}else{
					jl=map.get(key);
					jl.setSbzrs(jl.getSbzrs()+1);
					jl.setYingnssde(jl.getYingnssde()+vo.getYingnssde());
					jl.setYingnse(jl.getYingnse()+vo.getYingnseje());
					jl.setJmse(jl.getJmse()+vo.getPzjmje());
					jl.setYingkjse(jl.getYingkjse()+vo.getYingkjse());
					jl.setYikjse(jl.getYikjse()+vo.getYikjse());
					jl.setSkzeje(jl.getSkzeje()+vo.getBqybtseje());
				}
			}
		}
		if(gwlist!=null && !gwlist.isEmpty()){
			for(GSmxjsVO vo:gwlist){
				String key="0"+vo.getSdxmmc()+vo.getSrssqq()+vo.getSrssqz()+vo.getSl();
				if(map.get(key)==null){
					jl=new NfSbzsGssbhzjl();
					jl.setBgry("0");jl.setSl(vo.getSl());jl.setSskcs(vo.getSskcsje());
					jl.setSdxmdm(vo.getSdxmdm());jl.setSdxmmc(vo.getSdxmmc());
					jl.setSbzrs(1l);jl.setSrssqq(vo.getSrssqq());
					jl.setSrssqz(vo.getSrssqz());jl.setYingnssde(vo.getYingnssde());
					jl.setYingnse(vo.getYingnseje());jl.setJmse(vo.getPzjmje());
					jl.setYingkjse(vo.getYingkjse());
					jl.setYikjse(vo.getYikjse());
					jl.setSkzeje(vo.getBqybtseje());
					map.put(key, jl);
				}else{
					jl=map.get(key);
					jl.setSbzrs(jl.getSbzrs()+1);
					jl.setYingnssde(jl.getYingnssde()+vo.getYingnssde());
					jl.setYingnse(jl.getYingnse()+vo.getYingnseje());
					jl.setJmse(jl.getJmse()+vo.getPzjmje());
					jl.setYingkjse(jl.getYingkjse()+vo.getYingkjse());
					jl.setYikjse(jl.getYikjse()+vo.getYikjse());
					jl.setSkzeje(jl.getSkzeje()+vo.getBqybtseje());
				}
			}
		}
		// With no rows, or when the save dialog is cancelled, no file is written and null is
		// returned.
		if(map.size()>0){
			fileDialog.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
			fileDialog.setAcceptAllFileFilterUsed(false);
			fileDialog.setDialogTitle("导出汇总数据");
			// The suggested file name ends with the current date formatted by DateUtil.
			fileDialog.setFileName("申报汇总信息"+DateUtil.format(Calendar.getInstance().getTime())+".xls");
			if(fileDialog.saveDialog(frame)){
				String msg=new HzbgbExcelUtil().writeExcel(fileDialog.getSelectedFile().getPath(), map);
				if(msg==null){
					box=JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION, 1);
				}else{
					box=JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING, 1);
				}
			}
		}
		return box;
	}
	
}
