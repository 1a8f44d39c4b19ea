/*
 * Routes the to-do and reminder pane's action commands by command string. It opens frames, runs
 * background sync jobs, filters and marks notice rows, voids or inspects pending matters, and
 * falls back to opening external sites. Every instance and static method reads one static
 * DbtxPane, set by the constructor, so a DbtxMgr must be built before any static method uses the
 * pane. Background jobs go to LoadingWorker as this handler plus a method name string. The static
 * sync methods send local record keys to a web service, parse the reply into QbsxWebServiceImpl's
 * static lists, and write the results back through SpringBeanManager services.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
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
import com.mitetia.etp.gui.login.WebBrowserDialog;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.ws.PDFFrame;
import com.mitetia.etp.gui.ws.WsFrame;

import craky.componentc.JCFrame;
import craky.componentc.JCMenuItem;
import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;
import craky.util.Config;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
	 * Shared by all instances and by the static sync methods; each constructor call replaces it,
	 * so the most recently built manager decides which pane every method uses.
	 */
	private static DbtxPane pane = null;
	
	public DbtxMgr(DbtxPane pane) {
		DbtxMgr.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		if(cmd.equals("ETP_DBTX_MORE_TZGG")){
			// Index 0 is used for the notice list here, and index 1 in the reminder branch below.
			pane.showPane(0, null);
			
		}else if(cmd.equals("ETP_DBTX_LXRXXQR")){
			WbWebFrame wf = new WbWebFrame(EtpApp.etpApp,new Dimension(800,350));
			// The base URL comes from the login check address, and the current session token is
			// appended as a query parameter.
			String lxrxxqrUrl = CurrentUser.getLoginCheckUrl() + "/security/nsrlxfs/nsrlxfsGx.do?&from=dzswj&DZSWJ_TGC="+CurrentUser.getDzswj_session();
			wf.conWbByUrl(lxrxxqrUrl, "联系人信息确认");
			
		}else if(cmd.equals("ETP_DBTX_MORE_SSTX")){
			pane.showPane(1, null);
			
		}else if(cmd.equals("ETP_DBTX_SX_TZGG")){
			// LoadingWorker receives the main frame, this handler and the name of the public
			// method to run; the progress text must be set before execute.
			LoadingWorker loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),this,"tbtzggProcess");
			loading.setProcessInfo("正在同步通知公告数据，请稍候...");
			loading.execute();
			
		}else if(cmd.equals("ETP_DBTX_SX_SSTX")){
			LoadingWorker loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),this,"tbsstxProcess");
			loading.setProcessInfo("正在同步涉税提醒数据，请稍候...");
			loading.execute();
		}else if(cmd.equals("DBTXXX_BL")){
			// Looks up the business module definition by a fixed code and shows a WsFrame for it
			// over the main frame through ModelUtil.
			NsrzhYwgnmkdy rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnmkdyByGlbm("SXA031012020");
			JCFrame frame = new WsFrame(pane.getEtpApp(),rstNsrzhYwgnmkdy,"");
			ModelUtil.newInstance().setModel(pane.getEtpApp().getMainFrame(),  frame);
		}else if(cmd.equals("DBTXXX_CX")){
				// Only the search text is set as the criterion; type 0 queries notices, type 1
				// queries reminders, and any other type leaves data null, which is then passed to
				// the table.
				Dbtztxcj cj = new Dbtztxcj();
				cj.setZt(pane.getDbtxxxPane().getCxText());
				List<Dbtztx> data = null;
				switch(pane.getType()){
					case 0:data = pane.getDbtztxsj().getDbtz(cj);break;
					case 1:data = pane.getDbtztxsj().getDbtx(cj);break;
				}
				// Clears the detail view before loading the filtered rows, so it does not keep
				// showing a record from the previous list.
				pane.getDbtxxxPane().setDbtxxxData(null);
				pane.getDbtxxxPane().getTable().setPageData(data);
		}else if(cmd.equals("ETP_DBTX_SQWD")){
			JCMessageBox.createInformationMessageBox(pane.getEtpApp().getMainFrame(),"温馨提示","功能尚未开通，敬请期待！").open();
			return;
		}else if(cmd.equals("ETP_DBTX_SX")){
			//下载同步应办事项
			LoadingWorker loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),this,"wsSxZbTbProcess");
			loading.setProcessInfo("正在同步应办事项数据，请稍候...");
			loading.execute();
			DbtxPane.pane.refreshDbxxTable();
		}else if(cmd.equals("ETP_DBTX_ZF")){
			// Only status codes "01" and "11" may be voided; any other status shows a warning
			// naming the status and stops here.
			if(!"01".equals(pane.getSssqZbSelect().getSqzt_dm()) && !"11".equals(pane.getSssqZbSelect().getSqzt_dm())){
				JCMessageBox box = JCMessageBox.createWarningMessageBox(pane.getEtpApp().getMainFrame()
						, "警告", pane.getSssqZbSelect().getSqzt_dmmc()+"状态的事项不允许作废！");
				box.open();
				return;
			}

			// Pulls the latest server state for the selected matter and reloads the table before
			// asking for confirmation.
			wssxtbProcess(pane.getSssqZbSelect());//同步该事项信息
			pane.getYbsxTable().setPageData(pane.getDbtztxsj().getYbsxData());//刷新应办事项表格内容
			pane.getYbsxTable().updateCurPage();

			if("01".equals(pane.getSssqZbSelect().getSqzt_dm())){
				// Only a return value of 4 from the dialog continues; any other value leaves the
				// record alone.
				int i = JCMessageBox.createQuestionMessageBox(pane.getEtpApp().getMainFrame(), "提示","您确认要作废此暂存的应办事项吗？[提醒:暂存的应办事项作废后系统将自动清除数据]").open();
				if(i==4){
					try{
						// A "01" record is voided locally only: deleteSssqMsg gets the uuid with
						// zf_bz "1". A failure is shown with the exception text, and the table is
						// reloaded either way.
						SssqZb sssqZb = new SssqZb();
						sssqZb.setSssquuid(pane.getSssqZbSelect().getSssquuid());
						sssqZb.setZf_bz("1");
						SpringBeanManager.sssqZbService.deleteSssqMsg(sssqZb);
					}catch(Exception e1){
						JCMessageBox box = JCMessageBox.createErrorMessageBox(pane.getEtpApp().getMainFrame(), "错误", "作废应般事项出现异常！");
						box.setDetailMess(e1+"");
						box.open();
					}
				}
				pane.getYbsxTable().setPageData(pane.getDbtztxsj().getYbsxData());//刷新应办事项表格内容
				pane.getYbsxTable().updateCurPage();
			}else if("11".equals(pane.getSssqZbSelect().getSqzt_dm())){
				// A "11" record needs the server-side void, so it runs in the background through
				// wszfProcess, which reads the selected row again.
				int i = JCMessageBox.createQuestionMessageBox(pane.getEtpApp().getMainFrame(), "提示","您确认要作废此应办事项吗？").open();
				if(i==4){
					LoadingWorker loading = new LoadingWorker(pane.getEtpApp().getMainFrame(),this,"wszfProcess");
					loading.setProcessInfo("正在作废应办事项数据，请稍候...");
					loading.execute();
				}
			}

		}else if(cmd.equals("ETP_DBTX_CKYY")){
			// Only status "23" has a correction reason to show; for any other status this command
			// does nothing.
			if("23".equals(pane.getSssqZbSelect().getSqzt_dm())){
				SssqSj sssqSj = new SssqSj();
				sssqSj.setSssquuid(pane.getSssqZbSelect().getSssquuid());
				// The reason voucher is looked up by the matter's uuid together with a fixed dz_bm
				// code.
				sssqSj.setDz_bm("130105");
				SssqPzxx sssqPzxx = SpringBeanManager.sssqSjService.queryBzPzByDzbm(sssqSj);

				String fileName = sssqPzxx.getPzwjm();
				// The stored file name doubles as the local path. If no file is there, it is
				// downloaded and the path is rebuilt. For pzxh "123" the result is DZBDPZ_DIR +
				// separator + the current fdjxh + separator + "123.pdf".
				File pdfFile = new File(sssqPzxx.getPzwjm());
				if(!pdfFile.exists()){//文件不存在需要重新下载
					try {
						Sbb sbb = new Sbb();
						Map<String, String> map = new HashMap<String, String>();
						map.put("jdlj", sssqPzxx.getJdlj());
						map.put("pzxh", sssqPzxx.getPzxh());
						map.put("flag", "SQ");
						map.put("zlxx", "");
						boolean downloadRes = sbb.downLoadAttach(map);
						
						if(downloadRes){
							//更新凭证文件名
							SssqPzxx sssqPzxxRst = new SssqPzxx();
							sssqPzxxRst.setPzuuid(sssqPzxx.getPzuuid());
							sssqPzxxRst.setPzwjm(EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Fdjxh()+EtpConst.FILE_SEP+sssqPzxx.getPzxh()+".pdf");
							SpringBeanManager.sssqPzxxService.updateSssqPzxxWjmByUuid(sssqPzxxRst);
							fileName =EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Fdjxh()+EtpConst.FILE_SEP+sssqPzxx.getPzxh()+".pdf";
						}
					} catch (Exception e2) {
						// A failed download is only logged; the old, missing path is still handed
						// to the PDF viewer below.
						log.error("下载补正原因凭证文件失败:"+e2.getMessage());
					}
				}
				
				//打开pdf
				PDFFrame pdff = new PDFFrame();
				pdff.setTitle(pane.getSssqZbSelect().getYwgnmc()+"补正原因");
				pdff.getPdfPane().setPdfFile(fileName);
				ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), pdff);
			}
		}else if(cmd.equals("ETP_DBTX_CHAKAN")){
			// Statuses "12", "01" and "23" have no voucher to view, so the user is told to open
			// the form by double-click instead; every other status goes to openWin.
			SssqZb sssqZb = (SssqZb)pane.getYbsxTable().getModel().getSelectedRowData();
			if("12".equals(sssqZb.getSqzt_dm()) || "01".equals(sssqZb.getSqzt_dm()) || "23".equals(sssqZb.getSqzt_dm())){
				JCMessageBox box = JCMessageBox.createWarningMessageBox(pane.getEtpApp().getMainFrame()
						, "警告", pane.getSssqZbSelect().getSqzt_dmmc()+"状态的事项无可查看凭证，请双击列表中对应记录打开填写申请表！");
				box.open();
				return;
			}
			pane.openWin(sssqZb);
			
		}else if(cmd.equals("SHOW_DBTXXX_TABLE")){
			// The toggle button stores its tab index in a client property. Index 0 filters tzbz
			// "0", index 1 filters tzbz "1", and any other index applies no tzbz filter.
			int index = (Integer) ((JCToggleButton)e.getSource()).getClientProperty("DBTXXX_LINKED_COMPONENT");
			List<Dbtztx> data = null;
			Dbtztxcj cj = new Dbtztxcj();
			switch(index){
				case 0:cj.setTzbz("0");break;
				case 1:cj.setTzbz("1");break;
			}
			switch(pane.getType()){
				case 0:
					data = pane.getDbtztxsj().getDbtz(cj);
				break;
				case 1:
					data = pane.getDbtztxsj().getDbtx(cj);
					// Blank titles on reminder rows are replaced with a fixed reminder label; this
					// changes the returned objects that the table then displays.
					for (int i = 0; i < data.size(); i++) {
						if(StringUtils.isBlank(data.get(i).getBt())){
							data.get(i).setBt("涉税提醒");
						}else{
							data.get(i).setBt(data.get(i).getBt());
						}
					}
				break;
			}
			pane.getDbtxxxPane().getTable().setPageData(data);
			pane.getDbtxxxPane().locateCurrentRow();
		}else if(cmd.equals("DBTXXX_BJW")){
			// Needs a selected row. The menu item's client property supplies the target flag.
			// Example: a row with tzbz "0" and index 1 is written as "1" to the store, then to the
			// in-memory row, then redrawn. A row already holding that flag is left untouched.
			if(pane.getDbtxxxPane().getTable().getTable().getSelectedRow() != -1){
				Dbtztx vo = (Dbtztx)pane.getDbtxxxPane().getTable().getModel().getSelectedRowData();
				int index = (Integer) ((JCMenuItem)e.getSource()).getClientProperty("DBTXXX_BJPANE");
				if(!vo.getTzbz().equals(index+"")){
					Dbtztxcj cj = new Dbtztxcj();
					cj.setTzbz(index+"");
					cj.setLsh(vo.getLsh());
					switch(pane.getType()){
						case 0: pane.getDbtztxsj().updateDbtzxxByid(cj);break;
						case 1: pane.getDbtztxsj().updateDbtxxxByid(cj);break;
					}
					vo.setTzbz(cj.getTzbz());
					pane.getDbtxxxPane().getTable().refreshTable();
				}
			}else{
				JCMessageBox.createWarningMessageBox(pane.getEtpApp().getMainFrame(),"错误", "请选择需要标记的行！",1).open();
			}
		}else{
			openWebsite(e);
		}

	}

	
	/**
	 * Passes (true, false) to fetch only notices, then reloads the top notice rows into their
	 * table.
	 */
	public void tbtzggProcess(){//同步通知公告
		pane.getTimer().gettbdata(true, false);
		pane.getTzggTable().setPageData(pane.getDbtztxsj().gettopDbtz(new Dbtztxcj()));
	}
	
	
	/**
	 * Passes (false, true) to fetch only reminders, then reloads the top reminder rows.
	 */
	public void tbsstxProcess(){//同步涉税提醒
		pane.getTimer().gettbdata(false, true);
		pane.getSstxTable().setPageData(pane.getDbtztxsj().gettopDbtx(new Dbtztxcj()));
	}

	/**
	 * The flow flag is read from the upload properties file on every call, defaulting to "2"; only
	 * the two binding branches use it.
	 */
	private void openWebsite(ActionEvent e){
		String cmd = e.getActionCommand();
		AbstractButton but = (AbstractButton)e.getSource();
		Config config = new Config(EtpConst.CONFIG_DIR+"/uploadUrl.properties");//读取配置文件中的全局参数
		String llbz = config.getProperty("llbz", "2");//流量标志
		String url = "";
		
		// Each fixed site command maps to one hard-coded address opened through linkWebsite.
		if("ETP_TYST_BSFW_ZXKP".equals(cmd)){     //在线开票
			linkWebsite("https://fp.gdltax.gov.cn/fpzx/", but);
		}else if("ETP_TYST_BSFW_FPCYCJ".equals(cmd)){   //发票抽样抽奖
			linkWebsite("http://www.gdltax.gov.cn/portal/gdsite/4VE9FVJCAWSJ32TJB88V19WV49I96XD6.htm", but);
		}else if("ETP_TYST_SSBBX_GSZJ".equals(cmd)){    //国税总局
			linkWebsite("http://www.chinatax.gov.cn/", but);	
		}else if("ETP_TYST_SSBBX_GDDS".equals(cmd)){	//广东地税
			linkWebsite("http://www.gdltax.gov.cn/", but);
		}else if("ETP_TYST_SSBBX_ZCFG".equals(cmd)){	//政策法规
			linkWebsite("http://www.gdltax.gov.cn/gdsite/portal/gdsite/KJ16PK4LQGJQDZFRBCFKSUSB46UVF3IS.htm", but);
		}else if("ETP_TYST_SSBBX_YSW".equals(cmd)){
			linkWebsite("http://www.etaxcn.com", but);
		}else if("ETP_TYST_SSBBX_ZGDX".equals(cmd)){	//中国电信
			linkWebsite("http://www.chinatelecom.com.cn/", but);
		}else if("ETP_TYST_SSBBX_SLJS".equals(cmd)){
			linkWebsite("http://www.ctaxnews.com.cn", but);
		}else if("ETP_TYST_SSBBX_SSCX".equals(cmd)){	//涉税查询
			linkWebsite("http://www.gdltax.gov.cn/portal/gdsite/L90RJZWIZRGJ4W0EQU68PGN2HEHODYNE.htm", but);
		}else if("ETP_SYS_YDDBD".equals(cmd)){		//移动端绑定
			// The URL list is filtered by the flow flag, and the last entry coded "yddurl" wins.
			// If none matches, url stays empty and the dialog still opens with it.
			List<QyfpWbfpgnpzVO> list = SpringBeanManager.qyfpService.queryQyfpWbXtUrl(llbz);//查询url地址
			for (int i = 0; i < list.size(); i++) {
				QyfpWbfpgnpzVO vo = list.get(i);
				if(null != vo &&  vo.getCode().equals("yddurl")){
					try {
						// Both names are UTF-8 encoded here and encoded again when appended. A
						// space therefore becomes "+" and then "%2B" in the final query.
						String dlmc = URLEncoder.encode(CurrentUser.get_Dlmc(),"utf-8");
						String nsrmc = URLEncoder.encode(CurrentUser.get_Nsrmc(),"utf-8");
						url = vo.getUrl()+"/security/binduser/bsdtBdNsr.do?yhId="+CurrentUser.get_zhanghu()+"&dlmc="+ URLEncoder.encode(dlmc, "utf-8")+"&nsrsbh="+CurrentUser.get_Nsrsbh()+"&nsrmc="+URLEncoder.encode(nsrmc, "utf-8");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}
			}
			new WebBrowserDialog(pane.getEtpApp(), "微信绑定",url,650,400);
		}
		else if("ETP_SYS_BDCX".equals(cmd)){		//绑定查询
			List<QyfpWbfpgnpzVO> list = SpringBeanManager.qyfpService.queryQyfpWbXtUrl(llbz);//查询url地址
			for (int i = 0; i < list.size(); i++) {
				QyfpWbfpgnpzVO vo = list.get(i);
				if(null != vo &&  vo.getCode().equals("yddurl")){
					url = vo.getUrl()+"/wxsjzh/wxsjzhzs.do?nsrbh="+CurrentUser.get_Nsrsbh();
				}
			}
			new WebBrowserDialog(pane.getEtpApp(), "微信查询",url,850,440);
		}
	}
	
	/**
	 * Blank addresses are skipped. Any exception from opening the site is logged and shown in an
	 * error box with its text.
	 */
	private void linkWebsite(String url, AbstractButton but){
		try {
			if(!"".equals(url.trim())){
				EtpUtil.openWebSite(url);
			}
		} catch (Exception ex) {
			log.info("类DbtxMgr，打开网页错误信息："+ ex);
			JCMessageBox box = JCMessageBox.createErrorMessageBox(pane.getEtpApp().getMainFrame(), "错误","打开网页出现异常，请稍候重试！");
			box.setDetailMess(ex+"");
			box.open();
		}
	}
	
	//同步事项数据
	public static boolean wssxtbProcess(SssqZb sssqZb){
		// Builds one parameter map per local record due for sync, carrying uuid, serial number and
		// latest local event time. A record with no event time sends a fixed early default
		// timestamp instead.
		boolean flag = false;
		List<SssqZb> bdSssqZbLst = SpringBeanManager.sssqZbService.queryForSjtbAsList(sssqZb);
		List<Map<String,String>> paramLstMap = new ArrayList<Map<String,String>>();
		for (SssqZb temp : bdSssqZbLst) {
			Map<String,String> paramMap = new HashMap<String, String>();
			//sssquuid: 申请主表主键 ,sjfssj :本地最新时间，sssqlsh:涉税申请流水号
			paramMap.put("sssquuid", temp.getSssquuid());
			paramMap.put("sjfssj", null!=temp.getSjfssj()?DateUtil.format(temp.getSjfssj(), "yyyy-MM-dd HH:mm:ss.SSS"):"2010-01-01 01:01:01.000");
			paramMap.put("sssqlsh", temp.getSssqlsh());
			
			paramLstMap.add(paramMap);
		}
		Ws ws = new Ws();
		if(ws.sssqSxTb(paramLstMap)){
			// Parsing fills the static lists listsjxx, listpzxx and listpzxxflzl, which the three
			// loops below read.
			QbsxWebServiceImpl.getDefaultResult(ws.getReturnxml());//解析数据
			// Each row is saved in its own try, so a failure on one row is logged and the rows
			// after it are still saved.
			try {
				for (SssqSj sssqSj : QbsxWebServiceImpl.listsjxx) {
					try {
					SssqZb zb = new SssqZb();
					zb.setSqzt_dm(sssqSj.getSqzt_dm());
					// A blank handling date is stored as null rather than parsed.
					zb.setSjbj_rq(StringUtils.isNotBlank(sssqSj.getSjbj_rq())?DateUtil.toDate(sssqSj.getSjbj_rq()):null);
					zb.setZf_bz(sssqSj.getZf_bz());
					zb.setSssqlsh(sssqSj.getSssqlsh());
					
					//事项主表更新状态
					SpringBeanManager.sssqZbService.updateSssqZb(zb);
					// The reply can carry the literal text "null"; it is stored as an empty string
					// instead.
					if("null".equals(sssqSj.getJd_bm())){
						sssqSj.setJd_bm("");
					}
					if("null".equals(sssqSj.getJs_bz())){
						sssqSj.setJs_bz("");
					}
					//保存事件数据
					SpringBeanManager.sssqSjService.addSssqSj(sssqSj);
					} catch (Exception rowEx) {
						log.error("保存事件数据失败,原因"+rowEx.getMessage());
					}
				}
				for (SssqPzxx sssqPzxx : QbsxWebServiceImpl.listpzxx) {
					try {
					// Voucher rows are normalised before saving. A "null" version becomes "0.0", a
					// missing uuid is generated, zf_bz is set to "0", and jdlj takes the trimmed
					// file name. jc_bz "0" becomes "2", "1" stays "1", and other values pass
					// through unchanged.
					if("null".equals(sssqPzxx.getPzbbh())){
						sssqPzxx.setPzbbh("0.0");
					}
					if(null == sssqPzxx.getPzuuid()){//确保带过来的uuid不为空
						sssqPzxx.setPzuuid(UUIDUtil.getUUID());
					}
					sssqPzxx.setZf_bz("0");
					sssqPzxx.setJdlj(sssqPzxx.getPzwjm().trim());

					if("0".equals(sssqPzxx.getJc_bz())){
						sssqPzxx.setJc_bz("2");
					}else if("1".equals(sssqPzxx.getJc_bz())){
						sssqPzxx.setJc_bz("1");
					}
					
					//保存凭证信息
					SpringBeanManager.sssqPzxxService.addSssqPzxx(sssqPzxx);
					} catch (Exception rowEx) {
						log.error("保存凭证数据失败,原因"+rowEx.getMessage());
					}
				}
				for (SssqPzxxFlzl sssqPzxxFlzl : QbsxWebServiceImpl.listpzxxflzl) {
					try {
					// Each attachment copies its event time from the local event row with the same
					// uuid. If that lookup yields null or throws, the resulting exception is
					// caught and only that row is skipped.
					SssqSj sssqSjSearch = new SssqSj();
					sssqSjSearch.setSssquuid(sssqPzxxFlzl.getSssquuid());
					SssqSj rstSssqSj = SpringBeanManager.sssqSjService.querySssqSj(sssqSjSearch);
					sssqPzxxFlzl.setSjfssj(rstSssqSj.getSjfssj());
					
					//保存凭证附列资料
					SpringBeanManager.sssqPzxxFlzlService.addSssqPzxxFlzl(sssqPzxxFlzl);
					} catch (Exception rowEx) {
						log.error("保存凭证附列资料失败,原因"+rowEx.getMessage());
					}
				}
			} catch (Exception e) {
				log.error("保存事件和凭证数据失败,原因"+e.getMessage());
			}
			flag = true;
			// Redraws the pending list so the statuses saved above become visible.
			DbtxPane.pane.refreshDbxxTable();
		}else{
			flag = true;
			log.error("无同步的事项数据!");
		}
		return flag;
	}

	
	/**
	 * Joins every registered taxpayer's djXh with commas, so "A", "B", "C" becomes "A,B,C" and an
	 * empty list sends "". It calls the full-sync endpoint and stores the returned XML through
	 * addSssqZbMsg. Storage errors are only logged, and no table is refreshed.
	 */
	public static void wsSxZbAllTbProcess(){
		Map<String,String> paramLstMap = new HashMap<String, String>();
		StringBuffer sb = new StringBuffer();
		List<DjNsrxx> nsrxxList = CurrentUser.getDjnsrList();
		//拼接字符串
		for (int i = 0; i < nsrxxList.size(); i++) {
			sb.append(nsrxxList.get(i).getDjXh());
			if(i != (nsrxxList.size() - 1)){
				sb.append(",");
			}
		}
		
		paramLstMap.put("djxh", sb.toString());
		Ws ws = new Ws();
		if(ws.wsSxZbAllTb(paramLstMap)){
			try {
				SpringBeanManager.sssqZbService.addSssqZbMsg(ws.getReturnxml());
			} catch (Exception e) {
				log.info("事项数据同步出错:"+e.getMessage());
			} 
		}else{
			log.info("无同步的事项数据!");
		}
	}
	
	//应办事项同步
	public static void wsSxZbTbProcess(){
		// Same request shape as wsSxZbAllTbProcess but calls the incremental endpoint. It reloads
		// the pending table afterwards whether or not the sync succeeded.
		Map<String,String> paramLstMap = new HashMap<String, String>();
		StringBuffer sb = new StringBuffer();
		List<DjNsrxx> nsrxxList = CurrentUser.getDjnsrList();
		//拼接字符串
		for (int i = 0; i < nsrxxList.size(); i++) {
			sb.append(nsrxxList.get(i).getDjXh());
			if(i != (nsrxxList.size() - 1)){
				sb.append(",");
			}
		}
		
		paramLstMap.put("djxh", sb.toString());
		Ws ws = new Ws();
		if(ws.wsSxZbTb(paramLstMap)){
			try {
				SpringBeanManager.sssqZbService.addSssqZbMsg(ws.getReturnxml());
			} catch (Exception e) {
				log.info("事项数据同步出错:"+e.getMessage());
			} 
		}else{
			log.info("无同步的事项数据!");
		}
		
		pane.getYbsxTable().setPageData(pane.getDbtztxsj().getYbsxData());
	}
	
	
	
	/**
	 * Sends the selected row's serial number and function code to the void service. On success the
	 * local record is marked zf_bz "1" and the table is reloaded.
	 */
	public static void wszfProcess(){
		Ws ws = new Ws();
		Map<String,String> map = new HashMap<String,String>();
		map.put("sssqlsh", pane.getSssqZbSelect().getSssqlsh());
		map.put("sssxdm", pane.getSssqZbSelect().getYwgnbm());
		if(ws.wsZf(map)){//参数: 涉税申请流水号; 涉税事项代码
			SssqZb sssqZb = new SssqZb();
			sssqZb.setSssqlsh(pane.getSssqZbSelect().getSssqlsh());
			sssqZb.setZf_bz("1");
			SpringBeanManager.sssqZbService.updateSssqZb(sssqZb);
			pane.getYbsxTable().setPageData(pane.getDbtztxsj().getYbsxData());//刷新应办事项表格内容
			pane.getYbsxTable().updateCurPage();
		}else{
			try {
				// On failure the reply's code and message are read by XPath and shown as "code :
				// message"; if reading them throws, a generic error with the exception text is
				// shown instead.
				String code = (String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/rtncode");
				String msg = (String)VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/returnmessage");
				JCMessageBox box = JCMessageBox.createErrorMessageBox(pane.getEtpApp().getMainFrame(), "错误",code+" : "+msg);
				box.open();
				
			} catch (Exception e) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(pane.getEtpApp().getMainFrame(), "错误", "作废应般事项出现异常！");
				box.setDetailMess(e+"");
				box.open();
			}
		}
	}
	
}
