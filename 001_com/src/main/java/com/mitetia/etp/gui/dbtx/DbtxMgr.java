/*
 * Handles the action commands of a pane of notices, tax reminders and pending items. Commands
 * either act directly on the pane (switching views, filtering, marking rows, opening frames) or
 * hand the name of one of this class's public methods to a LoadingWorker for a background sync.
 * The static methods reach the pane through the static pane field, so a DbtxMgr must be
 * constructed before they run. The item sync sends local records to Ws, has QbsxWebServiceImpl
 * parse the reply into static lists, then saves items, vouchers and attached data in that order.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.ws.PDFFrame;
import com.mitetia.etp.gui.ws.WsFrame;

import craky.componentc.JCFrame;
import craky.componentc.JCMenuItem;
import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DbtxMgr implements ActionListener{
	
	private static Logger log = Logger.getLogger(DbtxMgr.class);
	
	/**
	 * Static, so each new DbtxMgr replaces the pane for every instance and for the static sync and
	 * void methods below.
	 */
	private static DbtxPane pane;

	public DbtxMgr(DbtxPane pane){
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if(cmd.equals("ETP_DBTX_MORE_TZGG")){
			pane.showPane(0, null);
		}else if(cmd.equals("ETP_DBTX_MORE_SSTX")){
			pane.showPane(1, null);
		}else if(cmd.equals("ETP_DBTX_SX_TZGG")){
			// LoadingWorker gets this manager and a method name; the same pattern starts each
			// background sync in this method.
			LoadingWorker loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),this,"tbtzggProcess");
			loading.setProcessInfo("正在同步通知公告数据，请稍候...");
			loading.execute();
		}else if(cmd.equals("ETP_DBTX_SX_SSTX")){
			LoadingWorker loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),this,"tbsstxProcess");
			loading.setProcessInfo("正在同步涉税提醒数据，请稍候...");
			loading.execute();
		}else if(cmd.equals("DBTXXX_BL")){
			NsrzhYwgnmkdy rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnmkdyByGlbm("SXA031012020");
			JCFrame frame = new WsFrame(pane.getEtpApp(),rstNsrzhYwgnmkdy,"");
	    	ModelUtil.newInstance().setModel(pane.getEtpApp().getMainFrame(), frame);
		}else if(cmd.equals("DBTXXX_CX")){
			Dbtztxcj cj = new Dbtztxcj();
			cj.setZt(pane.getDbtxxxPane().getCxText());
			List<Dbtztx> data = null;
			// Type 0 searches notices (getDbtz) and type 1 reminders (getDbtx); any other type
			// leaves data null and an empty result is shown.
			switch(pane.getType()){
			case 0:
				data = pane.getDbtztxsj().getDbtz(cj);
				break;
			case 1:
				data = pane.getDbtztxsj().getDbtx(cj);
				break;
			default:break;
			}
			// The detail data is set to null before the filtered rows are loaded into the table.
			pane.getDbtxxxPane().setDbtxxxData(null);
			pane.getDbtxxxPane().getTable().setPageData(data);
		}else if(cmd.equals("ETP_DBTX_SQWD")){
			JCMessageBox.createInformationMessageBox(pane.getEtpApp().getMainFrame(),
			        "温馨提示",  "功能尚未开通，敬请期待！").open();
			return;
		}else if(cmd.equals("ETP_DBTX_SX")){
			LoadingWorker loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),this,"wssxqltbProcess");
			loading.setProcessInfo("正在同步应办事项数据，请稍候...");
			loading.execute();
	
			DbtxPane.pane.refreshDbxxTable();
		}else if(cmd.equals("ETP_DBTX_ZF")){ //作废
			// Only status codes "01" and "11" can be voided; any other code shows its status name
			// in a warning and stops.
			if(!"01".equals(pane.getSssqZbSelect().getSqzt_dm())&&
					!"11".equals(pane.getSssqZbSelect().getSqzt_dm())){
				JCMessageBox box = JCMessageBox.createWarningMessageBox(pane.getEtpApp().getMainFrame(),"警告",pane.getSssqZbSelect().getSqzt_dmmc()+"状态的事项不允许作废！");
				box.open();
				return;
			}
			wssxtbProcess(pane.getSssqZbSelect());  //作废前先同步一次事项数据
			pane.getYbsxTable().setPageData(pane.getDbtztxsj().getYbsxData());
			pane.getYbsxTable().updateCurPage();
			// Status "01" is voided only in the local store through deleteSssqMsg with zf_bz "1";
			// the server is not called. The table is reloaded whatever the answer.
			if("01".equals(pane.getSssqZbSelect().getSqzt_dm())){
				int i = JCMessageBox.createQuestionMessageBox(pane.getEtpApp().getMainFrame(),"提示","您确认要作废此暂存的应办事项吗？[提醒:暂存的应办事项作废后系统将自动清除数据]").open();
				// Deletion goes ahead only when the question box returns 4.
				if(i==4){
					try{
						SssqZb sssqZb = new SssqZb();
						sssqZb.setSssquuid(pane.getSssqZbSelect().getSssquuid());
						sssqZb.setZf_bz("1");
						SpringBeanManager.sssqZbService.deleteSssqMsg(sssqZb);
					}catch(Exception deleteEx){
		    			JCMessageBox  box = JCMessageBox.createErrorMessageBox(pane.getEtpApp().getMainFrame(),"错误","作废应般事项出现异常！");
		    			box.setDetailMess(deleteEx+"");
		    			box.open();
					}
				}
				pane.getYbsxTable().setPageData(pane.getDbtztxsj().getYbsxData());
				pane.getYbsxTable().updateCurPage();
				return;
			}
			// Status "11" is voided on the server by wszfProcess in a background LoadingWorker,
			// again only when the box returns 4.
			if("11".equals(pane.getSssqZbSelect().getSqzt_dm())){
				int i = JCMessageBox.createQuestionMessageBox(pane.getEtpApp().getMainFrame(),"提示","您确认要作废此应办事项吗？").open();
				if(i==4){
					LoadingWorker loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),this,"wszfProcess");
					loading.setProcessInfo("正在作废应办事项数据，请稍候...");
					loading.execute();
				}
			}
		}else if(cmd.equals("ETP_DBTX_CKYY")){ //查看原因
			// Only status "23" does anything here; other statuses leave the command without
			// effect.
			if("23".equals(pane.getSssqZbSelect().getSqzt_dm())){
				String fileName = "";
				SssqSj sssqSj = new SssqSj();
				sssqSj.setSssquuid(pane.getSssqZbSelect().getSssquuid());
				sssqSj.setDz_bm("130105");
				// Looks up the item's voucher stored under dz_bm "130105"; its pzwjm is the local
				// PDF path shown below.
				SssqPzxx sssqPzxx = SpringBeanManager.sssqSjService.queryBzPzByDzbm(sssqSj);
				fileName = sssqPzxx.getPzwjm(); 
				File pdfFile = new File(sssqPzxx.getPzwjm());
				// Downloads only when the stored file is missing. If the download returns false or
				// throws, fileName keeps the stored path and the frame still opens with it.
				if(!pdfFile.exists()){
					try{
						Sbb sbb = new Sbb();
						Map<String,String> map = new HashMap<String,String>();
						map.put("jdlj", sssqPzxx.getJdlj());
						map.put("pzxh", sssqPzxx.getPzxh());
						map.put("flag", "SQ");
						map.put("zlxx", "");
						boolean downloadRes = sbb.downLoadAttach(map);
						if(downloadRes){
							SssqPzxx sssqPzxxRst = new SssqPzxx();
							sssqPzxxRst.setPzuuid(sssqPzxx.getPzuuid());
							// The new path is DZBDPZ_DIR, FILE_SEP, the current user's Fdjxh,
							// FILE_SEP, pzxh and ".pdf"; it is written back by pzuuid so later
							// views find the file, and the same string is used for display.
							sssqPzxxRst.setPzwjm(EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Fdjxh()+EtpConst.FILE_SEP+sssqPzxx.getPzxh()+".pdf");
							SpringBeanManager.sssqPzxxService.updateSssqPzxxWjmByUuid(sssqPzxxRst);
							fileName = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Fdjxh()+EtpConst.FILE_SEP+sssqPzxx.getPzxh()+".pdf";
						}
					}catch(Exception ex){
						log.error("下载补正原因凭证文件失败:"+ex.getMessage());
					}
				}

	    		PDFFrame pdff = new PDFFrame();
		    	pdff.setTitle(pane.getSssqZbSelect().getYwgnmc()+"补正原因");
		    	pdff.getPdfPane().setPdfFile(fileName);
		    	ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), pdff);
			}
	    }else if(cmd.equals("ETP_DBTX_CHAKAN")){
	    	SssqZb sssqZb = (SssqZb)pane.getYbsxTable().getModel().getSelectedRowData();
	    	// Items with status "12", "01" or "23" have no voucher to view; the user is told to
	    	// open the form by double-clicking instead.
	    	if("12".equals(sssqZb.getSqzt_dm()) || "01".equals(sssqZb.getSqzt_dm()) || "23".equals(sssqZb.getSqzt_dm())){
		    	JCMessageBox box = JCMessageBox.createWarningMessageBox(pane.getEtpApp().getMainFrame(),"警告",pane.getSssqZbSelect().getSqzt_dmmc()+"状态的事项无可查看凭证，请双击列表中对应记录打开填写申请表！");
		    	box.open();
		    	return;
	    	}
	    	pane.openWin(sssqZb);
	    }else if(cmd.equals("SHOW_DBTXXX_TABLE")){
			// The toggle button's client property picks the read flag: index 0 sets tzbz "0",
			// index 1 sets tzbz "1", and any other index leaves tzbz unset.
			int index = (Integer)((JCToggleButton)e.getSource()).getClientProperty("DBTXXX_LINKED_COMPONENT");
			List<Dbtztx> data = null;
			Dbtztxcj cj = new Dbtztxcj();
			switch(index){
				case 0:
					cj.setTzbz("0");
					break;
				case 1:
					cj.setTzbz("1");
					break;
			}
			switch(pane.getType()){
				case 0:
					data = pane.getDbtztxsj().getDbtz(cj);
					break;
				case 1:
					data = pane.getDbtztxsj().getDbtx(cj);
					// Reminders with a blank title are shown with the title "涉税提醒"; other titles
					// stay as they are.
					for(int i=0;i<data.size();i++) {
						if(StringUtils.isBlank(data.get(i).getBt())) {
							data.get(i).setBt("涉税提醒");
						}
						else {
							data.get(i).setBt(data.get(i).getBt());
						}
					}
					break;
			}
			pane.getDbtxxxPane().getTable().setPageData(data);
			pane.getDbtxxxPane().locateCurrentRow();
		}else if(cmd.equals("DBTXXX_BJW")){
			// Marking needs a selected row; without one a warning is shown.
			if(pane.getDbtxxxPane().getTable().getTable().getSelectedRow()!=-1){
				Dbtztx vo = (Dbtztx) pane.getDbtxxxPane().getTable().getModel().getSelectedRowData();
				int index = (Integer) ((JCMenuItem)e.getSource()).getClientProperty("DBTXXX_BJPANE");
				// The new flag is the menu item's index as a string. For example index 1 on a row
				// whose tzbz is "1" changes nothing, while a row with "0" is updated by lsh and
				// its in-memory tzbz set to "1".
				if(!vo.getTzbz().equals(index +"")){
					Dbtztxcj cj = new Dbtztxcj();
					cj.setTzbz(index +"");
					cj.setLsh(vo.getLsh());
					switch(pane.getType()){
					case 0:
						pane.getDbtztxsj().updateDbtzxxByid(cj);
						break;
					case 1:
						pane.getDbtztxsj().updateDbtxxxByid(cj);
						break;
					default:break;
					}
					// The row object is updated in place so refreshTable shows the new flag
					// without reloading.
					vo.setTzbz(cj.getTzbz());
					pane.getDbtxxxPane().getTable().refreshTable();
				}
			}else{
				JCMessageBox.createWarningMessageBox(pane.getEtpApp().getMainFrame(),"错误",
						"请选择需要标记的行！", 1).open();
			}
		}else{
			openWebsite(e);
		}
	}
	/**
	 * gettbdata(true, false) syncs notices only; the top-notice table is then reloaded from local
	 * data with empty criteria.
	 */
	public  void tbtzggProcess(){
		pane.getTimer().gettbdata(true, false);
		pane.getTzggTable().setPageData(pane.getDbtztxsj().gettopDbtz(new Dbtztxcj()));
	}
	/**
	 * gettbdata(false, true) syncs reminders only, then the top-reminder table is reloaded the
	 * same way.
	 */
	public  void tbsstxProcess(){
		pane.getTimer().gettbdata(false, true);
		pane.getSstxTable().setPageData(pane.getDbtztxsj().gettopDbtx(new Dbtztxcj()));
	}
	
	
	/**
	 * Maps each command to a fixed URL; a command not listed opens nothing.
	 */
	private void openWebsite(ActionEvent e) {
		String cmd = e.getActionCommand();
		AbstractButton but = (AbstractButton) e.getSource();
		
		if("ETP_TYST_BSFW_ZXKP".equals(cmd)){
			linkWebsite("https://fp.gdltax.gov.cn/fpzx/",but);
		}else if("ETP_TYST_BSFW_FPCYCJ".equals(cmd)){
			linkWebsite("http://www.gdltax.gov.cn/portal/gd/A7P0TD5H9GTI442P4WNM2VHRG2X495YD.htm",but);
		}else if("ETP_TYST_SSBBX_GSZJ".equals(cmd)){
			linkWebsite("http://www.chinatax.gov.cn/",but);
		}else if("ETP_TYST_SSBBX_GDDS".equals(cmd)){
			linkWebsite("http://www.gdltax.gov.cn/",but);
		}else if("ETP_TYST_SSBBX_ZCFG".equals(cmd)){
			linkWebsite("http://www.gdltax.gov.cn/policy/jsp/index.jsp",but);
		}else if("ETP_TYST_SSBBX_YSW".equals(cmd)){
			linkWebsite("http://www.tax-portal.example",but);
		}else if("ETP_TYST_SSBBX_ZGDX".equals(cmd)){
			linkWebsite("http://www.chinatelecom.com.cn/",but);
		}else if("ETP_TYST_SSBBX_SLJS".equals(cmd)){
			linkWebsite("http://www.ctaxnews.com.cn",but);
		}else if("ETP_TYST_SSBBX_SSCX".equals(cmd)){
			linkWebsite("http://www.gdltax.gov.cn/portal/gd/ITPZ32AT5ZO3I178EJWQ73F2CNO5I64S.htm",but);
		}
	}
	
	private void linkWebsite(String url,AbstractButton but){
		try {
			// Blank or whitespace-only URLs are skipped; any exception from opening the site is
			// logged and shown in an error box with its text as detail.
			if(!"".equals(url.trim())){
				EtpUtil.openWebSite(url);
			}
		} catch (Exception ex) {
			log.info("类DbtxMgr，打开网页错误信息："+ex);
        	JCMessageBox  box = JCMessageBox.createErrorMessageBox(pane.getEtpApp().getMainFrame(),"错误","打开网页出现异常，请稍候重试！");
			box.setDetailMess(ex+"");
			box.open();
        }
	}
	
	/**
	 * Returns true whenever it completes, whether or not the server had data; exceptions from the
	 * local query or the Ws call are not caught here.
	 */
	public static boolean wssxtbProcess(SssqZb sssqZb){
		
		boolean flag = false;
		// Each local record becomes a map of sssquuid, sssqlsh and sjfssj formatted to
		// milliseconds; a null sjfssj is sent as "2010-01-01 01:01:01.000".
		List<SssqZb> bdSssqZbLst = SpringBeanManager.sssqZbService.queryForSjtbAsList(sssqZb);
		List<Map<String,String>> paramLstMap = new ArrayList<Map<String,String>>();
		for(SssqZb temp:bdSssqZbLst){
			Map<String,String> paramMap = new HashMap<String,String>();
			paramMap.put("sssquuid", temp.getSssquuid());
        	paramMap.put("sjfssj", temp.getSjfssj()!=null?
        			DateUtil.format(temp.getSjfssj(),"yyyy-MM-dd HH:mm:ss.SSS"):"2010-01-01 01:01:01.000");
        	paramMap.put("sssqlsh", temp.getSssqlsh());
        	paramLstMap.add(paramMap);
		}
		Ws ws = new Ws();
		if(ws.sssqSxTb(paramLstMap)){ //有可同步的数据
			//保存事项、凭证、凭证附类资料数据
			QbsxWebServiceImpl.getDefaultResult(ws.getReturnxml());
			// Each row is saved in its own try, so a failure on one row is logged and the rows
			// after it are still saved.
			try{
				// Items are saved before attached data because each attached entry looks up its
				// item's sjfssj from the local store.
				for(SssqSj sssqSj:QbsxWebServiceImpl.listsjxx){
					try{
					SssqZb zb = new SssqZb();
					zb.setSqzt_dm(sssqSj.getSqzt_dm());
					// A blank sjbj_rq is stored as a null date.
					zb.setSjbj_rq(StringUtils.isNotBlank(sssqSj.getSjbj_rq())?DateUtil.toDate(sssqSj.getSjbj_rq()):null);
					zb.setZf_bz(sssqSj.getZf_bz());//作废标志
		 	    	zb.setSssqlsh(sssqSj.getSssqlsh());
		        	SpringBeanManager.sssqZbService.updateSssqZb(zb);
		        	// The literal string "null" from the reply is stored as an empty string for
		        	// jd_bm and js_bz.
		        	if("null".equals(sssqSj.getJd_bm())){
		        		sssqSj.setJd_bm("");
		        	}
		        	if("null".equals(sssqSj.getJs_bz())){
		        		sssqSj.setJs_bz("");
		        	}
		        	SpringBeanManager.sssqSjService.addSssqSj(sssqSj);
					}catch(Exception rowEx){
						log.error("保存事项数据失败,原因"+rowEx.getMessage());
					}
		        }
				for(SssqPzxx sssqPzxx:QbsxWebServiceImpl.listpzxx){
					try{
					// A voucher version of "null" becomes "0.0", and a missing pzuuid gets a new
					// UUID; every saved voucher has zf_bz "0".
					if("null".equals(sssqPzxx.getPzbbh())){
						sssqPzxx.setPzbbh("0.0");
					}
	            	if(sssqPzxx.getPzuuid() ==null){
	            		sssqPzxx.setPzuuid(UUIDUtil.getUUID());
	            	}
	            	sssqPzxx.setZf_bz("0");
	            	// jdlj is copied from pzwjm, so a reply entry without a file name throws here
	            	// and that entry is not saved.
	            	sssqPzxx.setJdlj(sssqPzxx.getPzwjm().trim());
	            	// jc_bz "0" is stored as "2" and "1" stays "1"; other values are saved
	            	// unchanged.
	            	if("0".equals(sssqPzxx.getJc_bz())){
	            		sssqPzxx.setJc_bz("2");
		        	}else if("1".equals(sssqPzxx.getJc_bz())){
		        		sssqPzxx.setJc_bz("1");
		        	}
	            	SpringBeanManager.sssqPzxxService.addSssqPzxx(sssqPzxx);
					}catch(Exception rowEx){
						log.error("保存凭证数据失败,原因"+rowEx.getMessage());
					}
	            }
				
				 for(SssqPzxxFlzl sssqPzxxFlzl:QbsxWebServiceImpl.listpzxxflzl){
					try{
	            	SssqSj sssqSjSearch = new SssqSj();
	            	sssqSjSearch.setSssquuid(sssqPzxxFlzl.getSssquuid());
	            	// A failure reading the item or saving the entry is logged and skips only that
	            	// entry.
	            	SssqSj rstSssqSj = SpringBeanManager.sssqSjService.querySssqSj(sssqSjSearch);
	            	sssqPzxxFlzl.setSjfssj(rstSssqSj.getSjfssj());
	            	SpringBeanManager.sssqPzxxFlzlService.addSssqPzxxFlzl(sssqPzxxFlzl);
					}catch(Exception rowEx){
						log.error("保存凭证附类资料数据失败,原因"+rowEx.getMessage());
					}
	            }
	        }catch(Exception e){
	        	log.error("保存事项和凭证数据失败,原因"+e.getMessage());
	        }
			flag = true;
			// The pending-item table is refreshed only after data was saved.
			DbtxPane.pane.refreshDbxxTable();
		}else{
			flag = true;
			log.error("无同步的事项数据!");
		}
		return flag;
	}

	//同步应办事项
	public static void wssxqltbProcess(){
		// The server gets one djxh value joining the current user's taxpayer numbers with commas,
		// e.g. A, B and C give "A,B,C"; an empty list sends "".
		Map<String,String> paramLstMap = new HashMap<String,String>();
		StringBuffer sb = new StringBuffer();
		List<DjNsrxx> nsrxxList = CurrentUser.getDjnsrList();
		for(int i=0; i< nsrxxList.size(); i++){
			sb.append(nsrxxList.get(i).getDjXh());
			if(i!=nsrxxList.size()-1){
				sb.append(",");
			}
		}
		paramLstMap.put("djxh", sb.toString());
		Ws ws = new Ws();
		if(ws.sssqSxAllTb(paramLstMap)){ //有可同步的数据
			 try{
			    	// The whole reply XML is handed to addSssqZbMsg; a failure is logged and the
			    	// table below is still reloaded.
			    	SpringBeanManager.sssqZbService.addSssqZbMsg(ws.getReturnxml());
			  }catch(Exception e){
			     	log.info("事项数据同步出错:"+e.getMessage());
			     }
		}else{
			log.info("无同步的事项数据!");
		}
		// Runs whether or not the server had data, so the table always reflects the local store.
		pane.getYbsxTable().setPageData(pane.getDbtztxsj().getYbsxData());
		
	}
	
	

	/**
	 * Voids the selected item on the server by its sssqlsh, sending ywgnbm as sssxdm. On success
	 * the local row with that sssqlsh gets zf_bz "1" and the table reloads.
	 */
	public static void wszfProcess(){
		Ws ws = new Ws();
		Map<String,String> map = new HashMap<String,String>();
		map.put("sssqlsh", pane.getSssqZbSelect().getSssqlsh());
		map.put("sssxdm", pane.getSssqZbSelect().getYwgnbm());
		
		if(ws.wsZf(map)){
			SssqZb sssqZb = new SssqZb();
			sssqZb.setSssqlsh(pane.getSssqZbSelect().getSssqlsh());
			sssqZb.setZf_bz("1");
			SpringBeanManager.sssqZbService.updateSssqZb(sssqZb);
			pane.getYbsxTable().setPageData(pane.getDbtztxsj().getYbsxData());
			pane.getYbsxTable().updateCurPage();
		}else{
			try{
		    	// On failure the reply's rtncode and returnmessage are read by XPath and shown as
		    	// "code : msg"; if reading them throws, a generic error with the exception text is
		    	// shown instead.
		    	String code = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/rtncode");
		    	String msg = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/returnmessage");
		    	JCMessageBox  box = JCMessageBox.createErrorMessageBox(pane.getEtpApp().getMainFrame(),"错误",code + " : " + msg);
	        	box.open();
			}catch(Exception e){
				JCMessageBox  box = JCMessageBox.createErrorMessageBox(pane.getEtpApp().getMainFrame(),"错误","作废应般事项出现异常！");
        		box.setDetailMess(e+"");
        		box.open();
			}
		}
	}
}
