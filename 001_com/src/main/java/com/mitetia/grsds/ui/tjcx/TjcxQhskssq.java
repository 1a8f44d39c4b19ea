/*
 * Drives the three query panes of the statistics window: filing summary, monthly filing detail and
 * per-person filing records. changeCxqj turns a quick period choice into month selections in the
 * pane's start and end boxes, then hands one of the three query methods to a LoadingWorker by
 * name. Each query method reads the selections from the frame and builds its criteria into the
 * hzjl or mxjl field, or into a local object. It fetches from the remote web service when
 * GrsdsCurrentUser.getLxBz() is 0 and from the local DAO otherwise, numbers the rows and pushes
 * them into the pane's table. Empty results open an information box directly, while validation
 * errors and caught exceptions are returned as a message box instead.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GSCxtjSbSbzt;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.db.model.SbKjgrsdsbgb;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

/**
 * 个人查询统计应用模块_查询统计类
 * @describe 主要完成个人查询统计查询和处理操作  
 */
public class TjcxQhskssq {
	/**
	 * The owning window; every combo box, text field and result table read or filled here comes
	 * from it.
	 */
	private TjcxFrame tjcxframe;
	/**
	 * Criteria for the personal filing query, rebuilt by doCheckGrcx or cxGrsbProcess; SetGrSdqqz
	 * writes its period, so it must be assigned before that call.
	 */
	private GSmxjsVO mxjl;
	/**
	 * Criteria for the filing summary query, created in cxSbqkProcess just before SetHzSdqqz
	 * writes its period into it.
	 */
	private NfSbzsGssbhzjl hzjl;
	
	public TjcxQhskssq(TjcxFrame tjcxframe){
		this.tjcxframe=tjcxframe;
	}
	
	/**
	 * pane selects the tab ("Sbqk", "mxsj" or "grsbsj") and qj the quick period; an unknown qj
	 * runs no query, though the summary and personal tabs still rebuild their month lists.
	 */
	public void changeCxqj(final String pane,final String qj){
		if("Sbqk".equals(pane)){
			// Rebuild the 13-month list first so the indices below land on known months: index 0
			// is the server's current month and index n is n months earlier.
			setHzNsqj();
			if("zjygy".equals(qj)){
				tjcxframe.getSbqkSjTable().setPageData(null);
				// Start and end both at index 1, which selects just the previous month.
				tjcxframe.getSbqkSrssqqbox().setSelectedIndex(1);
				tjcxframe.getSbqkSrssqzbox().setSelectedIndex(1);
				 // The worker receives this object and the method name as a string, so renaming
				 // cxSbqkProcess, cxMxqkProcess or cxGrsbProcess must be matched in these strings;
				 // the compiler will not catch it.
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxSbqkProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute();
			}
			if("zjsgy".equals(qj)){
				tjcxframe.getSbqkSjTable().setPageData(null);
				DateUtil.getZjsgy(DateUtil.getFirstDayOfMonth(GrsdsCurrentUser.getServer_Date()), DateUtil.getLastDayOfMonth(GrsdsCurrentUser.getServer_Date()));
				// Index 3 through index 1 covers the three whole months before the current one.
				tjcxframe.getSbqkSrssqqbox().setSelectedIndex(3);
				tjcxframe.getSbqkSrssqzbox().setSelectedIndex(1);
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxSbqkProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute();
			}
			if("zjbn".equals(qj)){
				tjcxframe.getSbqkSjTable().setPageData(null);
				DateUtil.getBn(DateUtil.getFirstDayOfMonth(GrsdsCurrentUser.getServer_Date()), DateUtil.getLastDayOfMonth(GrsdsCurrentUser.getServer_Date()));
				// Index 6 through index 1 covers the six months before the current one.
				tjcxframe.getSbqkSrssqqbox().setSelectedIndex(6);
				tjcxframe.getSbqkSrssqzbox().setSelectedIndex(1);
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxSbqkProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute();
			}
			if("zjyn".equals(qj)){
				tjcxframe.getSbqkSjTable().setPageData(null);
				DateUtil.getYn(DateUtil.getFirstDayOfMonth(GrsdsCurrentUser.getServer_Date()), DateUtil.getLastDayOfMonth(GrsdsCurrentUser.getServer_Date()));
				// Index 12 through index 1 covers the twelve months before the current one; 12 is
				// the oldest entry in the list.
				tjcxframe.getSbqkSrssqqbox().setSelectedIndex(12);
				tjcxframe.getSbqkSrssqzbox().setSelectedIndex(1);
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxSbqkProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute();
			}
		}
		else if("mxsj".equals(pane)){
			// The detail tab's month box is not changed here; both choices query whatever month is
			// already selected, and only the three-month choice clears the table first.
			if("zjygy".equals(qj)){
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxMxqkProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute(); 
			}
			if("zjsgy".equals(qj)){
				tjcxframe.getSbmxSjTable().setPageData(null);
				DateUtil.getZjsgy(DateUtil.getFirstDayOfMonth(GrsdsCurrentUser.getServer_Date()), DateUtil.getLastDayOfMonth(GrsdsCurrentUser.getServer_Date()));
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxMxqkProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute(); 
			}
		}
		else if("grsbsj".equals(pane)){
			// Same month list and index scheme as the summary tab, applied to the personal tab's
			// boxes.
			setGrNsqj();
			if("zjygy".equals(qj)){
				tjcxframe.getGrsbSjTable().setPageData(null);
				tjcxframe.getGrsbsjSrssqqbox().setSelectedIndex(1);
				tjcxframe.getGrsbsjSrssqzbox().setSelectedIndex(1);
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxGrsbProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute();	
			}
			if("zjsgy".equals(qj)){
				tjcxframe.getGrsbSjTable().setPageData(null);
				tjcxframe.getGrsbsjSrssqqbox().setSelectedIndex(3);
				tjcxframe.getGrsbsjSrssqzbox().setSelectedIndex(1);
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxGrsbProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute();
			}
			if("zjbn".equals(qj)){
				tjcxframe.getGrsbSjTable().setPageData(null);
				tjcxframe.getGrsbsjSrssqqbox().setSelectedIndex(6);
				tjcxframe.getGrsbsjSrssqzbox().setSelectedIndex(1);
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxGrsbProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute();
			}
			if("zjyn".equals(qj)){
				tjcxframe.getGrsbSjTable().setPageData(null);
				tjcxframe.getGrsbsjSrssqqbox().setSelectedIndex(12);
				tjcxframe.getGrsbsjSrssqzbox().setSelectedIndex(1);
				 LoadingWorker loading = new LoadingWorker(tjcxframe,this,"cxGrsbProcess");
				 loading.setProcessInfo("正在查询，请稍后...");
				 loading.execute();
			}
		}
	}
	
	/**
	 * 申报情况查询
	 * @return
	 */
	public JCMessageBox cxSbqkProcess()
	{
		// Stays null unless an exception is caught, so both a successful run and a no-data result
		// return null.
		JCMessageBox box=null;
		// Must be created before SetHzSdqqz, which writes the period into this field.
		hzjl=new NfSbzsGssbhzjl();
		hzjl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
		//设置起始期止
		if(!SetHzSdqqz()){
			// A start month after the end month is reported by returning the box rather than
			// opening it; equal months pass.
			return JCMessageBox.createInformationMessageBox(tjcxframe, "提示", "所得期起不能大于所得期止。");
		}
		//申报状态为已申报
		hzjl.setSbzt("03");
		// Online mode: remote reports for the period take precedence, and local summary rows only
		// fill gaps.
		if(GrsdsCurrentUser.getLxBz()==0){  //在线申报模式 调用webservice
			try {
				List<SbKjgrsdsbgb> bgbs=GrsdscxkSjtbUtil.tbGscxkKjgrsdsbgb(hzjl.getSrssqq(),hzjl.getSrssqz());
				if(bgbs==null||bgbs.isEmpty()){
					// No remote data, so fall back to the local summary query.
					List<NfSbzsGssbhzjl> hzjlList=GsjsDAO.queryHznsxx(hzjl);
					// More than one row is required; a list with a single row is handled like an
					// empty one.
					if(hzjlList!=null&&hzjlList.size()>1){
						int i=1;
						for(NfSbzsGssbhzjl vo:hzjlList){
							// The row flagged with hjbj 1 is the total row. It gets "合计" as id and
							// dashes in the text columns, while the other rows are numbered from 1
							// in list order, so the total does not use up a number.
							if(vo.getHjbj()==1){
								vo.setId("合计");
								vo.setZgsbxh("----");
								vo.setNsqj("----");
								vo.setLr_sj("----");
							}else{
								vo.setId(String.valueOf(i));
								i++;
							}
						}
						tjcxframe.getSbqkSjTable().setPageData(hzjlList);
					}else{
						tjcxframe.getSbqkSjTable().setPageData(null);
						JCMessageBox.createInformationMessageBox(tjcxframe, "提示", "您选择的所属时期内没有申报数据。").open();
					}
				}else{
					List<NfSbzsGssbhzjl> hzjlList=new ArrayList<NfSbzsGssbhzjl>();
					List<NfSbzsGssbhzjl> totalList=new ArrayList<NfSbzsGssbhzjl>();
					NfSbzsGssbhzjl hjjl=new NfSbzsGssbhzjl();
					for(SbKjgrsdsbgb bgb:bgbs){
						// Map each remote report onto a summary row: yzpzxh becomes zgsbxh, the
						// entry time is stored as epoch milliseconds, nsqj is the yyyyMM of the
						// tax period start and wjsbrs feeds gwsbrs.
						NfSbzsGssbhzjl jl=new NfSbzsGssbhzjl();
						jl.setZgsbxh(bgb.getYzpzxh());
						jl.setLr_sj(String.valueOf(bgb.getLrrq().getTime()));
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
					List<NfSbzsGssbhzjl> bdHzjlList=GsjsDAO.queryHznsxx(hzjl);
					if(bdHzjlList!=null&&bdHzjlList.size()>0){
						for(NfSbzsGssbhzjl jl:bdHzjlList){
							if(jl.getHjbj()==1){
								// Drop the local total row so it is not summed into the new total;
								// the break stops iterating right after this structural change to
								// the list.
								bdHzjlList.remove(jl);
								break;
							}
						}
						// A local row is added only if its zgsbxh is non-blank and matches no
						// remote row, so remote rows win on equal numbers and local rows without a
						// number are dropped. Example: remote A, B plus local A, C and a blank row
						// gives A, B, C.
						for(int i=0;i<bdHzjlList.size();i++){
							boolean find=false;
							NfSbzsGssbhzjl temp=bdHzjlList.get(i);
							for(NfSbzsGssbhzjl dbvo:hzjlList){
								if(!StringUtils.isBlank(temp.getZgsbxh())){
									if(temp.getZgsbxh().equals(dbvo.getZgsbxh())){
										find=true;
										break;
									}
								}
							}
							if(!find&&!StringUtils.isBlank(temp.getZgsbxh())){
								totalList.add(temp);
							}
						}
						// Sum the five count and amount columns over the merged rows into a new
						// total row and insert it at index 0 so it shows first; for A, B, C the
						// table reads total, then ids 1, 2, 3.
						hjjl=new NfSbzsGssbhzjl();
						for(NfSbzsGssbhzjl vo:totalList){
							hjjl.setSbzrs(vo.getSbzrs()+hjjl.getSbzrs());
							hjjl.setGnsbrs(vo.getGnsbrs()+hjjl.getGnsbrs());
							hjjl.setGwsbrs(vo.getGwsbrs()+hjjl.getGwsbrs());
							hjjl.setSrehzje(vo.getSrehzje()+hjjl.getSrehzje());
							hjjl.setSkzeje(vo.getSkzeje()+hjjl.getSkzeje());
						}
						hjjl.setHjbj(1);
						totalList.add(0,hjjl);
						int i=1;
						for(NfSbzsGssbhzjl vo:totalList){
							if(vo.getHjbj()==1){
								vo.setId("合计");
								vo.setZgsbxh("----");
								vo.setNsqj("----");
								vo.setLr_sj("----");
							}else{
								vo.setId(String.valueOf(i));
								i++;
							}
						}
						tjcxframe.getSbqkSjTable().setPageData(totalList);
					}else{
						// No local rows, so the total is built from the remote rows alone.
						hjjl=new NfSbzsGssbhzjl();
						for(NfSbzsGssbhzjl vo:totalList){
							hjjl.setSbzrs(vo.getSbzrs()+hjjl.getSbzrs());
							hjjl.setGnsbrs(vo.getGnsbrs()+hjjl.getGnsbrs());
							hjjl.setGwsbrs(vo.getGwsbrs()+hjjl.getGwsbrs());
							hjjl.setSrehzje(vo.getSrehzje()+hjjl.getSrehzje());
							hjjl.setSkzeje(vo.getSkzeje()+hjjl.getSkzeje());
						}
						hjjl.setHjbj(1);
						totalList.add(0, hjjl);
						int i=1;
						for(NfSbzsGssbhzjl vo:totalList){
							if(vo.getHjbj()==1){
								vo.setId("合计");
								vo.setZgsbxh("----");
								vo.setNsqj("----");
								vo.setLr_sj("----");
							}else{
								vo.setId(String.valueOf(i));
								i++;
							}
						}
						tjcxframe.getSbqkSjTable().setPageData(totalList);
					}
				}
			} catch (Exception e) {
				// Any failure in the online path becomes the returned box carrying the exception
				// message.
				e.printStackTrace();
				box=JCMessageBox.createInformationMessageBox(tjcxframe, "提示", e.getMessage());
			}
		}else{
			try {
				// Offline mode uses only the local summary, with the same numbering and total-row
				// rule.
				List<NfSbzsGssbhzjl> hzjlList=GsjsDAO.queryHznsxx(hzjl);
				System.out.println(hzjlList.size());
				if(hzjlList!=null&&hzjlList.size()>1){
					int i=1;
					for(NfSbzsGssbhzjl vo:hzjlList){
						if(vo.getHjbj()==1){
							vo.setId("合计");
							vo.setZgsbxh("----");
							vo.setNsqj("----");
							vo.setLr_sj("----");
						}else{
							vo.setId(String.valueOf(i));
							i++;
						}
					}
					tjcxframe.getSbqkSjTable().setPageData(hzjlList);
				}else{
					tjcxframe.getSbqkSjTable().setPageData(null);
					JCMessageBox.createInformationMessageBox(tjcxframe, "提示", "您选择的所属时期内没有申报数据。").open();
				}
			} catch (Exception e) {
				box=JCMessageBox.createInformationMessageBox(tjcxframe, "提示", e.getMessage());
				e.printStackTrace();
			}
		}
		return box;
	}
	
	/**
	 * 申报明细查询
	 * @return
	 */
	public JCMessageBox cxMxqkProcess(){
		// Every path here ends by returning null after filling the table or opening a box
		// directly; exceptions are not caught in this method.
		JCMessageBox box=null;
		// This local object, not the mxjl field, carries the criteria, so the personal query's
		// state is left untouched.
		GSmxjsVO mxjl=new GSmxjsVO();
		// The selected key is a yyyyMM month; appending "01" gives its first day.
		String nsqj=tjcxframe.getMxsrnsqjbox().getSelectedKey();
		Calendar ca=Calendar.getInstance();
		ca.setTime(DateUtil.toDate(nsqj+"01", "yyyyMMdd"));
		Date ssqqd=ca.getTime();
		// getActualMaximum gives the month's real length, so a February key ends on the 28th or
		// 29th.
		ca.set(Calendar.DAY_OF_MONTH,ca.getActualMaximum(Calendar.DAY_OF_MONTH));
		Date ssqzz=ca.getTime();
		mxjl.setSdqqStr(DateUtil.format(ssqqd));
		mxjl.setSdqzStr(DateUtil.format(ssqzz));
		//申报状态为已申报
		mxjl.setSbzt("03");
		mxjl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
		// Local detail records are checked first; the remote service is contacted only when none
		// exist.
		List<GSmxjsVO> totalList=GsjsDAO.queryMxjl(mxjl);
		if(totalList!=null&&totalList.size()>0){
			int j=1;
			for(GSmxjsVO gw:totalList){
				gw.setId(j);
				j++;
			}
			tjcxframe.getSbmxSjTable().setPageData(totalList);
			return null;
		}else{
			if(GrsdsCurrentUser.getLxBz()==0){  //在线申报模式 调用webservice
				// The remote reports are fetched only to learn whether the period has any filing
				// at all.
				List<SbKjgrsdsbgb> bgbs=GrsdscxkSjtbUtil.tbGscxkKjgrsdsbgb(mxjl.getSdqqStr(),mxjl.getSdqzStr());
				if(bgbs!=null&&!bgbs.isEmpty()){
					List<GSCxtjSbSbzt> sbztList=GrsdscxkSjtbUtil.tbGscxkSbzt(mxjl.getSdqqStr(), mxjl.getSdqzStr(), "", "");
					String yzpzxh="";
					String jylsh="";
					// The first status record with cwlx_dm "Y" supplies yzpzxh and jylsh; later
					// matches are ignored.
					for(GSCxtjSbSbzt ztVo:sbztList){
						if("Y".equals(ztVo.getCwlx_dm())){
							yzpzxh=ztVo.getYzpzxh();
							jylsh=ztVo.getJylsh();
							break;
						}
					}
					if(!yzpzxh.equals("")&&!jylsh.equals("")){
						List<GSmxjsVO> mxjlList=GrsdscxkSjtbUtil.tbGscxkSbmx(yzpzxh,jylsh);
						if(mxjlList!=null&&mxjlList.size()>0){
							//插入本地数据库
							GsjsDAO.insertNfSbzGssbMxjl(mxjlList);
							List<GSmxjsVO> finalList=GsjsDAO.queryMxjl(mxjl);
							int i=1;
							for(GSmxjsVO gn:finalList){
								gn.setId(i);
								i++;
							}
							tjcxframe.getSbmxSjTable().setPageData(finalList);
							return null;
						}else{
							tjcxframe.getSbmxSjTable().setPageData(null);
							JCMessageBox.createInformationMessageBox(tjcxframe, "提示", "您选择的所得期间内未查询到数据。").open();
							return null;
						}
					}else{
						tjcxframe.getSbmxSjTable().setPageData(null);
						JCMessageBox.createInformationMessageBox(tjcxframe, "提示", "您选择的所得期间内未查询到数据。").open();
						return null;
					}
				}else{
					tjcxframe.getSbmxSjTable().setPageData(null);
					JCMessageBox.createInformationMessageBox(tjcxframe, "提示", "没有查询到申报明细数据。").open();
					return null;
				}
			}else{
				tjcxframe.getSbmxSjTable().setPageData(null);
				JCMessageBox.createInformationMessageBox(tjcxframe, "提示", "您选择的所得期间内未查询到数据。").open();
				return null;
			}
		}
	}
	
	/**
	 * 个人申报查询
	 * @return
	 */
	public JCMessageBox cxGrsbProcess(){
		JCMessageBox box=null;
		if(GrsdsCurrentUser.getLxBz()==0){  //在线申报模式 调用webservice
			try {
				// Throws with a user-facing message when the criteria are invalid; the catch below
				// turns it into the returned box.
				doCheckGrcx(); //验证查询条件
				List<GSmxjsVO> mxjlList=GrsdscxkSjtbUtil.tbGscxkSbgrmx(mxjl);
				if(mxjlList!=null&&mxjlList.size()>0){
					int i=1;
					for(GSmxjsVO vo:mxjlList){
						vo.setId(i);
						i++;
					}
					tjcxframe.getGrsbSjTable().setPageData(mxjlList);
				}else{
					tjcxframe.getGrsbSjTable().setPageData(null);
					JCMessageBox.createInformationMessageBox(tjcxframe, "提示", "您选择的所属时期内没有申报数据。").open();
				}
			} catch (Exception e) {
				box=JCMessageBox.createInformationMessageBox(tjcxframe, "提示", e.getMessage());
			}
		}else{
			// Offline mode filters only by status and nsrsbh; the ID, name and period fields are
			// not applied.
			mxjl=new GSmxjsVO();
			//申报状态为已申报
			mxjl.setSbzt("03");
			mxjl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
			List<GSmxjsVO> totalList=GsjsDAO.queryMxjl(mxjl);
			if(totalList!=null&&totalList.size()>0){
				int j=1;
				for(GSmxjsVO gw:totalList){
					gw.setId(j);
					j++;
				}
				tjcxframe.getGrsbSjTable().setPageData(totalList);
				return null;
			}else{
				tjcxframe.getGrsbSjTable().setPageData(null);
				JCMessageBox.createInformationMessageBox(tjcxframe, "提示", "您选择的所属时期内没有申报数据。").open();
				return null;
			}
		}
		return box;
	}
	
	/**
	 * 个人申报查询条件设置
	 */
	private void doCheckGrcx() throws Exception{
		// Fresh criteria on each run, so values from an earlier search do not carry over; this
		// query filters by djxh rather than nsrsbh.
		mxjl=new GSmxjsVO();
		mxjl.setSbzt("03");
		mxjl.setDjxh(GrsdsCurrentUser.getDjxh());
		//获取证件类别信息
		tjcxframe.getSfzmlbbox().getSelectedValue();
		String sfzmlbdm=tjcxframe.getSfzmlbbox().getSelectedKey();
		String sfzmhm=tjcxframe.getSfzmhm_tf().getText();
		String zwxm=tjcxframe.getZwxm_tf().getText();
		String ywxm=tjcxframe.getEwxm_tf().getText();
		// At least one of ID number, Chinese name or English name must be filled; the table is
		// cleared before the error is thrown.
		if( "".equals(sfzmhm) && "".equals(zwxm) && "".equals(ywxm)){
			tjcxframe.getGrsbSjTable().setPageData(null);
			throw new Exception("身份证明号码，中文姓名，英文姓名不能全部为空。");
		}
		//身份证明号码为空，则证件类型为空
		if((sfzmhm==null)||(sfzmhm.equals(""))){
			sfzmlbdm="";
		}
		mxjl.setSfzmlbdm(StringUtils.trimToEmpty(sfzmlbdm));
		mxjl.setSfzmhm(StringUtils.trimToEmpty(sfzmhm));
		mxjl.setZwxm(StringUtils.trimToEmpty(zwxm));
		mxjl.setYwxm(StringUtils.trimToEmpty(ywxm));
		// Runs last because it writes the period into the mxjl object created above.
		if(!SetGrSdqqz()){
			throw new Exception("所得期起不能大于所得期止。");
		}
	}
	
	/**
	 * 所属日期设置【申报情况】
	 */
	private void setHzNsqj(){
		// Builds 13 entries going back from the server date; each entry is a one-key map from a
		// yyyyMM key to a "yyyy年MM月" label, so SetHzSdqqz can parse the selected key with "01"
		// appended.
		Calendar ca=Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		Vector<HashMap<String, String>> nsqjData=new Vector<HashMap<String, String>>();
		for(int i=0;i<13;i++){
			HashMap<String, String> map=new HashMap<String,String>();
			map.put(DateUtil.format(ca.getTime(), "yyyyMM"), DateUtil.format(ca.getTime(), "yyyy年MM月"));
			nsqjData.add(map);
			ca.add(Calendar.MONTH, -1);
		}
		// Both boxes get the same list, so a given index means the same month in each.
		tjcxframe.getSbqkSrssqqbox().updateData(nsqjData);
		tjcxframe.getSbqkSrssqzbox().updateData(nsqjData);
	}
	
	/**
	 * 所属期起期止设置【申报情况】
	 * @return
	 */
	private boolean SetHzSdqqz(){
		boolean flag=true;
		// Months are compared by their first days, so equal start and end months are allowed.
		String qContent=tjcxframe.getSbqkSrssqqbox().getSelectedKey();
		Calendar ca=Calendar.getInstance();
		ca.setTime(DateUtil.toDate(qContent+"01","yyyyMMdd"));
		Date dy=ca.getTime();
		//起期
		String zContent=tjcxframe.getSbqkSrssqzbox().getSelectedKey();
		Calendar cb=Calendar.getInstance();
		cb.setTime(DateUtil.toDate(zContent+"01","yyyyMMdd"));
		Date dy1=cb.getTime();
		//止期
		if(dy.getTime()>dy1.getTime()){
			flag=false;
		}
		else{
			// Start becomes the first day of the start month and end the last day of the end
			// month; with start index 3 and end index 1 this spans three whole months.
			hzjl.setSrssqq(DateUtil.getFirstDayOfMonth(dy));
			hzjl.setSrssqz(DateUtil.getLastDayOfMonth(dy1));
		}
		return flag;
	}
	
	/**
	 * 所属日期设置【个人申报】
	 */
	private void setGrNsqj(){
		// Same 13-month list as setHzNsqj, built for the personal tab.
		Calendar ca=Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		Vector<HashMap<String, String>> nsqjData=new Vector<HashMap<String, String>>();
		for(int i=0;i<13;i++){
			HashMap<String, String> map=new HashMap<String,String>();
			map.put(DateUtil.format(ca.getTime(), "yyyyMM"), DateUtil.format(ca.getTime(), "yyyy年MM月"));
			nsqjData.add(map);
			ca.add(Calendar.MONTH, -1);
		}
		tjcxframe.getGrsbsjSrssqqbox().updateData(nsqjData);
		tjcxframe.getGrsbsjSrssqzbox().updateData(nsqjData);
	}
	
	/**
	 * 所属期起期止设置【个人申报】
	 * @return
	 */
	private boolean SetGrSdqqz(){
		boolean flag=true;
		// Same check as SetHzSdqqz, but it writes into the mxjl field, which must already exist.
		String qContent=tjcxframe.getGrsbsjSrssqqbox().getSelectedKey();
		Calendar ca=Calendar.getInstance();
		ca.setTime(DateUtil.toDate(qContent+"01","yyyyMMdd"));
		Date dy=ca.getTime();
		//起期
		String zContent=tjcxframe.getGrsbsjSrssqzbox().getSelectedKey();
		Calendar cb=Calendar.getInstance();
		cb.setTime(DateUtil.toDate(zContent+"01","yyyyMMdd"));
		Date dy1=cb.getTime();
		//止期
		if(dy.getTime()>dy1.getTime()){
			flag=false;
		}
		else{
			mxjl.setSrssqq(DateUtil.getFirstDayOfMonth(dy));
			mxjl.setSrssqz(DateUtil.getLastDayOfMonth(dy1));
		}
		return flag;
	}
}
