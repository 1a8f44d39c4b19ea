/*
 * Runs a periodic background sync that fetches notices and tax reminders from tax-side web
 * services, saves them locally, and pushes a tray message listing those that were not stored yet.
 * startSchedule hands SyncTimerTask to a java.util.Timer. Each tick runs dbtxtb and then dbwstb.
 * dbtxtb gets new items from gettbdata, shows a DbsxtztxDialog through EtpApp.etpTray when there
 * are any, and refreshes DbtxPane. gettbdata sends the last local sync time, parses each reply
 * with gettzxx or gettxxx, keeps only serial numbers (lsh) not found locally, and then stores the
 * whole batch. The remaining methods query related services and write straight into widgets on the
 * shared DbtxPane.pane.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.tzgg.Tzggtb;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtz;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dbtx.wsdqsxx.WsDqsPanel;

import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.axis2.AxisFault;
import org.apache.log4j.Logger;

public class DbtxSyncTimer {
	private Logger log = Logger.getLogger(DbtxSyncTimer.class); // log输出
	final static String dbtztype = "1";// 调值通知
	final static String dbtxtype = "2";// 涉税提醒
	final static String dbtztxyeszfbz = "0"; // 调值通知已转发
	final static String dbtztxnozfbz = "1"; // 调值通知未转发
	final static String dbtztxnotzbz = "0"; // 通知未同步
	final static String dbtztxyestzbz = "1"; // 通知已同步
	/**
	 * One background thread runs the task. If an exception escapes run(), the thread ends and
	 * every later run is cancelled.
	 */
	private Timer timer = new Timer();
	/**
	 * For example, 60000 gives one sync per minute.
	 */
	private int min;// 同步周期，直接作为计时器的间隔（毫秒）

	/**
	 * The period must be positive, because Timer.schedule rejects zero or negative periods with
	 * IllegalArgumentException when startSchedule is called.
	 */
	public DbtxSyncTimer(int min) {
		this.min = min;
	}

	// 开始计时器
	public void startSchedule(){
		// The first run comes one second after the call. schedule uses fixed delay, so a slow sync
		// pushes later runs back instead of bunching them. Each extra call to startSchedule adds
		// another task to the same thread.
		timer.schedule(new SyncTimerTask(), 1000, this.min);
	}

	private class SyncTimerTask extends TimerTask {
		@Override
		public void run() {
			// Notices and reminders are synced and shown before the pending-item sync in dbwstb
			// starts.
			dbtxtb();
			dbwstb();
		}
	}
	
	/**
	 * <b>功能描述：</b>读取得法网社区问答记录条数
	 */
	private void tbDfwsqwd() {
		// Sends a type "2" condition with the user number and reads back the single sqwds value.
		// Depending on that value, the pane's dfwsqwd button gets the 38x38 icon. Failures are
		// only logged, so the icon stays as it was.
		try {
			PubWebServiceImpl dfwdataimpl = new PubWebServiceImpl("dfwDataService", "SBZS");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "2");
			map.put("yhbh", CurrentUser.get_Yhbh());
			list.add(map);
			// Every service call in this class builds its request the same way: a list of
			// condition maps turned into XML under /tirippackage/businesscontent.
			String reqxml = PubWebServiceImpl.getRequestXML(list,
					"/tirippackage/businesscontent", "condition");
			dfwdataimpl.setRequestXml(reqxml);
			if (dfwdataimpl.processRequest()) {
				String sqwds = (String) VtdXmlOperateUtil.selectByXpath(dfwdataimpl.getResult(),
								"/tirippackage/returntype/body/item/sqwds");
				if(!"0".endsWith(sqwds)){//订制后，会查到回答的总数
					DbtxPane.pane.dfwsqwd.setIcon(EtpUtil.getIconBySize("login/tyst/etp_tyst_web_dfwsqwd.gif", new Dimension(38, 38)));
				}
			} else {
				log.info("从局端获取得法网社区问答记录失败：" + CurrentUser.getErrorMsg());
			}
		} catch (Exception e) {
			log.info("从局端获取得法网法规社区问答记录失败："+e);
		}
	}
	/**
	 * <b>功能描述：</b>读取得法网法规问答数据
	 */
	private void tbDfwfgwd() {
		// Asks for the type "1" list and turns each returned item's title, createdate and weburl
		// into a DfwfgwdVO for the Q&A table.
		try {
			PubWebServiceImpl dfwdataimpl = new PubWebServiceImpl("dfwDataService", "SBZS");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "1");
			map.put("yhbh", CurrentUser.get_Yhbh());
			list.add(map);
			String reqxml = PubWebServiceImpl.getRequestXML(list,
					"/tirippackage/businesscontent", "condition");
			dfwdataimpl.setRequestXml(reqxml);
			if (dfwdataimpl.processRequest()) {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(dfwdataimpl.getResult(),
								"/tirippackage/returntype/body/item");
				List<DfwfgwdVO> datalist=new ArrayList<DfwfgwdVO>();
				for(VtdSelectResultWrapper temp:rst){
					String title=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/title");
					String createDate=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/createdate");
					String url=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/weburl");
					DfwfgwdVO vo=new DfwfgwdVO();
					vo.setTitle(title);
					vo.setCreateDate(createDate);
					vo.setUrl(url);
					datalist.add(vo);
				}
				// The table's page data is replaced on every successful call, so a reply with no
				// items leaves the table empty.
				DbtxPane.pane.getDfwTable().setPageData(datalist);
				DbtxPane.pane.getDfwTable().refreshTable();
			} else {
				log.info("从局端获取得法网法规问答数据失败：" + CurrentUser.getErrorMsg());
			}
		} catch (Exception e) {
			log.info("从局端获取得法网法规问答数据失败："+e);
		}
	}

	/**
	 * <b>功能描述：</b>调用税务端税务人不定期申请，如果有不定期申请，推送消息
	 */
	public void dqstxtb() {
		WsDqsPanel frame;
		// Queries by registration number (djxh) with type "1". Only the presence of at least one
		// returned item matters, because the items themselves are not passed to WsDqsPanel.
		try {
			PubWebServiceImpl wsdqsimpl = new PubWebServiceImpl("wsDqsService", "SBZS");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "1");
			map.put("djxh", CurrentUser.get_DsdjXh());
			list.add(map);
			String reqxml = PubWebServiceImpl.getRequestXML(list,
					"/tirippackage/businesscontent", "condition");
			wsdqsimpl.setRequestXml(reqxml);
			if (wsdqsimpl.processRequest()) {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(wsdqsimpl.getResult(),
								"/tirippackage/returntype/body/item");
				if (rst != null && rst.size() > 0) {
					// The panel is built even when there is no tray, but it is only shown if
					// EtpApp.etpTray exists. Errors go to standard error.
					frame = new WsDqsPanel(EtpApp.etpApp);
					if (EtpApp.etpTray != null) {
						EtpApp.etpTray.pushMessage(frame);
					}
				}
			}
		} catch (AxisFault e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <b>功能描述：</b>调用税务端税务人代办提醒接口，如果有提醒，推送消息
	 */
	public void dbtxtb() {
		DbsxtztxDialog frame;
		List<DbsxtztxVo> list = null;
		// 总分的 发送
		if("1".equals(CurrentUser.get_Zzhbs())){
			list = this.gettbdata(true, true);
		}else{
			// 正常获取
			list = this.gettbdata(true, false);
		}
		// The tray message appears only when something new came back. showDbtxPane runs on every
		// tick, including empty ones.
		if (list != null && list.size() > 0) {
			frame = new DbsxtztxDialog(list);
			if (EtpApp.etpTray != null) {
				EtpApp.etpTray.pushMessage(frame);
			}
			
		}
		DbtxPane.pane.showDbtxPane();
	}

	/**
	 * 功能描述：基础通知的同步功能 参数：tzggflag为TURE时候表示要同步基础通知公告的信息
	 * sstxflag为TURE时候表示要同步涉税提醒的信息 return ：list<DbsxtztxVo>
	 * 需要代办事项提醒的信息将会作为返回提供给提醒的函数使用
	 */
	public List<DbsxtztxVo> gettbdata(boolean tzggflag, boolean sstxflag) {
		// When CA type is "1" or client version is "02", reminders are never fetched, whatever the
		// caller passed.
		if("1".equals(CurrentUser.getCaType()) || "02".equals(CurrentUser.getCientVersion())){
			sstxflag = false;
		}
		// This list is returned even after an exception, holding whatever was collected before the
		// failure.
		List<DbsxtztxVo> listnew = new ArrayList<DbsxtztxVo>();
		try {
			// 基础的同用信息的同步
			Dbtztxcj dbtztxcj = new Dbtztxcj();
			List<Dbtz> listdbtz = null;
			dbtztxcj.setZfbz(dbtztxyeszfbz);
			// queryDbtzcsh decides whether a local last-sync time is read. When it reports false,
			// tbsj is sent as an empty string.
			boolean rst = SpringBeanManager.dbtxService.queryDbtzcsh(dbtztxcj);
			Map<String, String> map = new HashMap<String, String>();
			map.put("nsrbm", StringUtil.toStr(CurrentUser.getNsrbm()));
			map.put("nsrsbh", StringUtil.toStr(CurrentUser.get_Nsrsbh()));
			map.put("djxh", StringUtil.toStr(CurrentUser.get_DsdjXh()));
			map.put("ywlx", StringUtil.toStr(dbtztype));
			// One Tzggtb serves both queries. getReturnXml reflects only the latest queryTzgg
			// call, so each block reads it right after its own call.
			Tzggtb tzgg = new Tzggtb();
			String tbsj = "";
			if (rst) {
				tbsj = SpringBeanManager.dbtxService.queryDbtztbsj(dbtztxcj);
			}
			map.put("tbsj", tbsj);
			if (tzggflag) {
				boolean tzxxrst = tzgg.queryTzgg(map);
				if (tzxxrst) {
					// Checks that at least one item node exists before parsing, so an empty reply
					// adds nothing and stores nothing.
					boolean itemrst = VtdXmlOperateUtil.queryByXpath(tzgg.getReturnXml(),"/tirippackage/returntype/body/item");
					if (itemrst) {
						listdbtz = this.gettzxx(tzgg.getReturnXml());
						if (listdbtz != null && listdbtz.size() > 0) {
							// 组装返回数据!
							for (int i = 0; i < listdbtz.size(); i++) {
								Dbtztxcj dbtztxcjgl = new Dbtztxcj();
								dbtztxcjgl.setLsh(listdbtz.get(i).getLsh());
								Dbtztx dbtz = SpringBeanManager.dbtxService.queryDbtzByid(dbtztxcjgl);
								// Only serial numbers not yet in the local store are reported. The
								// index is the item's position in the parsed list, so skipped
								// items leave gaps. For example, if items 0 and 2 are new, they
								// get indexes 0 and 2.
								if (StringUtil.toStr(dbtz.getLsh()) == "") {
									String content = listdbtz.get(i).getXxzt();
									String lsh = listdbtz.get(i).getLsh();
									DbsxtztxVo sxtzxx = new DbsxtztxVo();
									sxtzxx.setIndex(i);
									sxtzxx.setLsh(lsh);
									sxtzxx.setNsrbm("");
									sxtzxx.setType(dbtztype);
									sxtzxx.setContent(content);
									sxtzxx.setTitle(listdbtz.get(i).getXxbt());
									sxtzxx.setFbsj(listdbtz.get(i).getFbrqstr());
									listnew.add(sxtzxx);
								}
							}

						}
						// The whole parsed batch, including items already known, is passed for
						// storing. This must come after the filtering loop: stored first, every
						// item would be found locally and nothing would be reported.
						boolean zhrst = SpringBeanManager.dbtxService.addDbtzxx(listdbtz);
						if (!zhrst) {
							log.error("插入本地数据库异常");
						}
					}
				} else {

					log.error("通知公告接口调用失败" + CurrentUser.getErrorMsg());
				}
			}
			if (sstxflag) {

				// 提醒的同步
				Dbtztxcj dbtxcj = new Dbtztxcj();
				List<Dbtx> listdbtx = null;
				dbtxcj.setZfbz(dbtztxnozfbz);
				boolean txrst = SpringBeanManager.dbtxService.queryDbtxcsh(
						dbtxcj);
				// Unlike the notice query, this one sends no taxpayer identification number
				// (nsrsbh).
				Map<String, String> txmap = new HashMap<String, String>();
				txmap.put("nsrbm", StringUtil.toStr(CurrentUser.getNsrbm()));
				txmap.put("djxh", StringUtil.toStr(CurrentUser.get_DsdjXh()));
				txmap.put("ywlx", StringUtil.toStr(dbtxtype));
				String txtbsj = "";
				if (txrst) {
					txtbsj = StringUtil.toStr(SpringBeanManager.dbtxService
							.queryDbtxtbsj(dbtxcj));
				}
				txmap.put("tbsj", txtbsj);
				boolean txxxrst = tzgg.queryTzgg(txmap);
				if (txxxrst) {
					boolean itemrst = VtdXmlOperateUtil.queryByXpath(tzgg.getReturnXml(),"/tirippackage/returntype/body/item");
					if (itemrst) {
						listdbtx = this.gettxxx(tzgg.getReturnXml());
						// Reminder indexes continue after the number of parsed notices. For
						// example, with 3 notices parsed, reminders get 3, 4 and so on, even if
						// some notices were filtered out. When notices were skipped or empty, they
						// start at 0.
						int index = 0;
						if (listdbtz != null && listdbtz.size() > 0) {
							index = listdbtz.size();
						}
						if (listdbtx != null && listdbtx.size() > 0) {
							for (int i = 0; i < listdbtx.size(); i++) {
								Dbtztxcj dbtztxcjgl = new Dbtztxcj();
								dbtztxcjgl.setLsh(listdbtx.get(i).getLsh());
								Dbtztx dbtx = SpringBeanManager.dbtxService.queryDbtxByid(dbtztxcjgl);
								if (StringUtil.toStr(dbtx.getLsh()) == "") {
									String content = listdbtx.get(i).getContent();
									String lsh = listdbtx.get(i).getLsh();

									DbsxtztxVo sxtzxx = new DbsxtztxVo();
									sxtzxx.setIndex(index + i);
									sxtzxx.setContent(content);
									sxtzxx.setNsrbm(listdbtx.get(i).getNsrbm());
									sxtzxx.setLsh(lsh);
									sxtzxx.setType(dbtxtype);
									sxtzxx.setTitle(listdbtx.get(i).getTitle());
									sxtzxx.setFbsj(listdbtx.get(i).getFbsj());
									listnew.add(sxtzxx);
								}
							}
						}
						// The result is not checked here, unlike the notice store above.
						SpringBeanManager.dbtxService.addDbtxxx(listdbtx);
					}
				} else {

					log.error("涉税提醒接口调用失败" + CurrentUser.getErrorMsg());
				}

			}
		} catch (Exception ce) {
			// Only the message is logged. The caller still gets the partial list and treats an
			// empty one as "nothing new".
			log.error("定时器同步通知信息接口调用失败" + ce.getMessage());
		}
		return listnew;
	}

	/**
	 * Maps each returned item into a Dbtx and passes each field through StringUtil.toStr. Each
	 * record is stamped with the current time and marked with the not-synced flag "0" and the
	 * forward flag "1". If an exception occurs, parsing stops and the items read so far are
	 * returned.
	 */
	private List<Dbtx> gettxxx(String XML) {
		List<Dbtx> list = new ArrayList<Dbtx>();
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(XML, "/tirippackage/returntype/body/item");
			for (VtdSelectResultWrapper temp : rst) {
				Dbtx querytxxx = new Dbtx();
				String lsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/lsh");
				String swjgdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/swjgdm");
				String nsrbm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/nsrbm");
				String title = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/title");
				String content = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/content");
				String fbsj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/fbsj");
				String fbr = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/fbr");
				String yxsjq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/yxsjq");
				String yxsjz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/yxsjz");
				querytxxx.setLsh(StringUtil.toStr(lsh));
				querytxxx.setTitle(StringUtil.toStr(title));
				querytxxx.setSwjgdm(StringUtil.toStr(swjgdm));
				querytxxx.setNsrbm(StringUtil.toStr(nsrbm));
				querytxxx.setContent(StringUtil.toStr(content));
				querytxxx.setFbsj(StringUtil.toStr(fbsj));
				querytxxx.setFbr(StringUtil.toStr(fbr));
				querytxxx.setYxsjq(StringUtil.toStr(yxsjq));
				querytxxx.setYxsjz(StringUtil.toStr(yxsjz));
				querytxxx.setTbsj(new Date());
				querytxxx.setTzbz(dbtztxnotzbz);
				querytxxx.setZfbz(dbtztxnozfbz);
				list.add(querytxxx);
			}
			return list;
		} catch (Exception ce) {
			ce.printStackTrace();
		}
		return list;
	}

	/**
	 * Maps each notice item into a Dbtz with the same time stamp and flags as gettxxx, and keeps
	 * the raw fbrq string for display. Any exception stops parsing and returns the items read so
	 * far.
	 */
	private List<Dbtz> gettzxx(String XML) {
		List<Dbtz> list = new ArrayList<Dbtz>();
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(XML, "/tirippackage/returntype/body/item");
			for (VtdSelectResultWrapper temp : rst) {
				Dbtz querytzxx = new Dbtz();
				String lsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/lsh");
				String xxbt = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/xxbt");
				String xxzt = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/xxzt");
				String zfbz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/zfbz");
				String fbr = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/fbr");
				String fbfs = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/fbfs");
				String gljgdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/gljgdm");
				String fbtj1 = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/fbtj1");
				String fbtj2 = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/fbtj2");
				String fbdxbz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/fbdxbz");
				String bz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/bz");
				String dqrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/dqrq");
				String fbrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/fbrq");
				querytzxx.setLsh(StringUtil.toStr(lsh));
				querytzxx.setFbrqstr(fbrq);
				querytzxx.setXxbt(StringUtil.toStr(xxbt));
				querytzxx.setXxzt(StringUtil.toStr(xxzt));
				querytzxx.setZfbz(StringUtil.toStr(zfbz));
				querytzxx.setFbfs(StringUtil.toStr(fbfs));
				querytzxx.setGljgdm(StringUtil.toStr(gljgdm));
				querytzxx.setFbtj1(StringUtil.toStr(fbtj1));
				querytzxx.setFbtj2(StringUtil.toStr(fbtj2));
				// The expiry date is optional: it is skipped when the node is absent or holds the
				// literal text "null".
				if (dqrq != null && !"null".equals(dqrq)) {
					querytzxx.setDqrq(Timestamp.valueOf(dqrq));
				}
				// The publish date is required. Timestamp.valueOf accepts only the yyyy-mm-dd
				// hh:mm:ss[.fffffffff] form and throws on anything else, which ends parsing of
				// this and every later item.
				querytzxx.setFbrq(Timestamp.valueOf(fbrq));
				querytzxx.setFbdxbz(StringUtil.toStr(fbdxbz));
				querytzxx.setBz(StringUtil.toStr(bz));
				querytzxx.setFbr(StringUtil.toStr(fbr));
				querytzxx.setTbsj(new Date());
				querytzxx.setTzbz(dbtztxnotzbz);
				querytzxx.setZfbz(dbtztxnozfbz);
				list.add(querytzxx);
			}
			return list;
		} catch (Exception ce) {
			ce.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Runs second on each tick and hands off to DbtxMgr.wsSxZbTbProcess through getWssxtb.
	 */
	public void dbwstb(){
		this.getWssxtb();		
	}
	
	/**
	 * 【详细描述】：待办状态的数据的同步 
	 */
	private void getWssxtb() {
		  DbtxMgr.wsSxZbTbProcess();
	}	
}
