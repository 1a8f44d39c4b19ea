/*
 * Runs the post-login data synchronization on a SwingWorker, with a loading dialog only when start
 * is given true. Static status fields survive across runs, so a later start repeats only the steps
 * that have not yet succeeded: the income-tax sync on its own thread, the local update package,
 * base data, declaration status and document permissions. It ends by refreshing the company labels
 * on the main frame. getInstance replaces the shared static instance on each call, and
 * setLoadVisible uses that instance to show the dialog while a background run is in progress.
 */
package com.mitetia.etp.gui;

import com.mitetia.etax.bizcall.ws.WsInit;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.sjtb.service.DdlUtilsCline;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.login.EtpLoginFCAMgr;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.pzsc.PzscUtil;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.widget.Loading;
import com.mitetia.etp.gui.xy.XyFrame;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;
import com.mitetia.grsds.modules.sjtb.GrsdsCommDBSjtb;

import craky.util.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 数据同步(后台处理)
 */
public class SjtbRunner {
	public static Logger log = Logger.getLogger(SjtbRunner.class);

	/**
	 * The instance from the most recent getInstance call; setLoadVisible reads its worker and
	 * loading fields.
	 */
	public static SjtbRunner sjtb;
	/** 基础数据是否完成标志(false:默认; true:完成;) */
	public static boolean isjcsjtb = false;
	/** 本地数据是否完成标志(false:默认; true:完成;) */
	public static boolean isbdsjtb = false;
	/**
	 * 申报状态 (0:默认; -1:操作失败; 1:完成;)
	 **/
	public static int issbzttb = 0;
	/** 文书权限 (0:默认; -1:操作失败; 1:完成) **/
	public static int iswsqxtb = 0;
	/** 处罚通知 (0:默认, -1:操作失败, 1:完成) **/
	public static int iscftztb = 0;
	/** 异常名录 (0:默认, -1:操作失败, 1:完成) **/
	public static int isyzmxtb = 0;
	/** 本地同步文件所在目录 **/
	public static String sjtbFilePath = EtpConst.DATA_DIR + EtpConst.FILE_SEP + "sjtb_update";
	/** 个人所得税数据状态 (0:默认或操作失败; 2:同步中; 1:完成)**/
	public static int isGssjtb = 0;
	/**电子税务局数据状态**/
	public static int isDzswjtb = 0;

	/**
	 * True means a loading dialog belongs to this run; setLoadVisible may turn it on mid-run, and
	 * done() then ends that dialog too.
	 */
	private boolean flag;

	private Loading loading;
	private SjtbWorker worker;

	public static SjtbRunner getInstance() {
		// Each call replaces the previous instance, so an earlier worker is no longer reachable
		// through sjtb.
		sjtb = new SjtbRunner();
		return sjtb;
	}

	public void start(boolean flag) {
		// 如果是后台数据同步则不显示加载界面
		this.flag = flag;
		XyFrame.sjtbStart();
		// A new worker is created on each start; its constructor reads flag, so flag must be
		// assigned first.
		worker = new SjtbWorker();
		worker.execute();
	}

	/**
	 * Shows the loading dialog only while the latest worker is still running and shows none yet;
	 * calling it before getInstance throws on the null instance.
	 */
	public static void setLoadVisible() {
		if (null != sjtb.worker && !sjtb.worker.isDone() && !sjtb.flag) {
			sjtb.flag = true;
			sjtb.loading = new Loading(EtpApp.etpApp.getMainFrame());
			sjtb.loading.getLabel().setText("正在同步数据，请稍候...");
			sjtb.loading.start();
		}
	}

	private class SjtbWorker extends SwingWorker<Void, Void> {
		public SjtbWorker() {
			// The dialog is only built here, on the calling thread; doInBackground shows it later.
			if (flag) {
				loading = new Loading(EtpApp.etpApp.getMainFrame());
				loading.getLabel().setText("正在同步数据，请稍候...");
			}
		}

		@Override
		protected Void doInBackground() throws Exception {
			if (flag) {
				// Showing is posted to the event thread; the isDone check skips it if the sync has
				// already finished by then, so the dialog never appears after done() has ended it.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (!SjtbWorker.this.isDone()) {
							loading.setVisible(flag);
						}
					}
				});
			}
			SjtbRunner.this.runtb();
			return null;
		}

		@Override
		protected void done() {
			if (flag) {
				loading.end();
			}
			// get() rethrows any exception from runtb, wrapped, so a failed sync is logged here
			// instead of being lost silently.
			try {
				get();
			} catch (Exception e) {
				log.error("后台数据同步异常：" + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * 执行数据同步
	 */
	private void runtb() {
		// 个人所得税系统数据同步
		if (isGssjtb == 0) {
			// Set to 2 before the thread starts, so a second runtb during the income-tax sync does
			// not start another; the thread later sets 1 or resets to 0.
			isGssjtb = 2;
			new GrsdsSjtbRunner().start();
		}
		// 本地文件更新
		if (!SjtbRunner.isbdsjtb) {
			// The result is true also when the update folder or version file is missing, so the
			// local check then stops for the rest of the session.
			SjtbRunner.isbdsjtb = updateDataFromLocalFile();
		}
		// 基础数据
		if (!isjcsjtb) {
			// Both result markers are reset to "0" before the base sync runs.
			CurrentUser.setJgtbJg("0");
			CurrentUser.setSjtbJg("0");
			log.info("后台基本数据同步开始");
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("djxh", CurrentUser.get_DsdjXh());
			isjcsjtb = SpringBeanManager.sjtbService.doSjtb(param, null);
			log.info("后台基本数据同步结束 isjcsjtb " + isjcsjtb);
			if (isjcsjtb) {// 基本数据同步完成后进行全局配置
				// Global settings are applied only after a successful base sync; a failure leaves
				// isjcsjtb false, so the next run retries.
				EtpLoginFCAMgr.setQjblAfterDl(); // 全局变量设置
			}
		}
		// Runs on every pass, whatever the earlier steps returned.
		XyFrame.open(null); // 登录时要签的协议此时打开
		if (SjtbRunner.issbzttb != 1) {
			// The period is six digits, the server date's year followed by its two-digit month.
			String nsqj = DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM");
			log.info("同步电厅网页版系统的应申报清册数据和纳税人登记(登记序号，管理机关)数据开始");
			try {
				SfzhSjtb.tbWebYsbxxAndDjNsrxx();

				// 取出下属登记序号进行申报数据同步
				List<DjNsrxx> nsrxxList = null;
				StringBuffer sb = new StringBuffer();
				nsrxxList = CurrentUser.getDjnsrList();
				if (nsrxxList != null && nsrxxList.size() > 0) {
					for (DjNsrxx nsrxx : nsrxxList) {
						// Registrations 101 and 102 give "101,102,", with a trailing comma; an
						// empty or null list falls back to the user's own registration number
						// below.
						sb.append(nsrxx.getDjXh() + ",");
					}
				}

				if (SfzhSjtb.tbSbzt(nsqj, sb.toString().equals("") ? CurrentUser.get_DsdjXh() : sb.toString(),
						null)) {
					SjtbRunner.issbzttb = 1;
					// After a successful status sync, only CA user "1" with vtype "0" and client
					// version "01" also runs the two PzscUtil steps.
					if ("1".equals(CurrentUser.get_CAUser().trim())
							&& "0".equals(CurrentUser.getVtype())
							&& "01".equals(CurrentUser.getCientVersion())) {
						PzscUtil.sspz();
						PzscUtil.run();
					}
				} else {
					SjtbRunner.issbzttb = -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.info("同步电厅网页版系统的应申报清册数据和纳税人登记(登记序号，管理机关)数据异常==========>" + e.getMessage());
			}

			// 更新相对信息: 登记序号，管理机关 等
			repaintQyxx();
			log.info("同步电厅网页版系统的应申报清册数据和纳税人登记(登记序号，管理机关)数据结束");
		}

		// Set to 1 on every pass, whatever the status step returned.
		SjtbRunner.isDzswjtb = 1;

		/** 文书权限 (0:默认; -1:操作失败; 1:完成) **/
		if (SjtbRunner.iswsqxtb != 1) {
			log.info("后台同步文书权限数据开始");
			// Client version "02" with vtype "0" marks permissions done without calling WsInit.
			if("02".equals(CurrentUser.getCientVersion())&&"0".equals(CurrentUser.getVtype())){
				SjtbRunner.iswsqxtb = 1;
			}else{
				if (WsInit.queryWsSssxdmQx()) {
					SjtbRunner.iswsqxtb = 1;
				} else {
					SjtbRunner.iswsqxtb = -1;
				}
			}
			log.info("后台同步文书权限数据结束 iswsqxtb " + SjtbRunner.iswsqxtb);
		}
		// 处罚通知
		if (SjtbRunner.iscftztb != 1) {
			log.info("后台处罚通知事项数据开始");
			SjtbRunner.iscftztb = 1;
			log.info("后台处罚通知事项数据结束 iscftztb " + SjtbRunner.iscftztb);
		}
	}

	/**
	 * Reads table_version.xml from the update folder, where each v element holds a table name in
	 * attribute t and a version as its text. Tables whose database version is lower are reloaded:
	 * all rows are deleted, the rows are imported from the file named after the table in upper
	 * case, and the version row in NF_XT_SJTBMXB is updated. Only a thrown exception returns
	 * false.
	 */
	private boolean updateDataFromLocalFile() {
		try {
			File directFile = new File(sjtbFilePath);
			if (directFile.exists() && directFile.isDirectory()) {
				// 根据检测文件夹中是否有table_verson.xml 确定是否同步
				String versionFilePath = sjtbFilePath + EtpConst.FILE_SEP + "table_version.xml";
				File versionFile = new File(versionFilePath);
				if (versionFile.exists()) {
					// 读取xml
					Map<String, String> tableVersionMap = new HashMap<String, String>();
					List<String> tableList = new ArrayList<String>();
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// 不解析外部实体
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setExpandEntityReferences(false);
					DocumentBuilder db = null; // 文档构造器对象
					Document xmldoc = null; // 文档对象
					XPathFactory xfactory = null; // 路径工厂类

					db = factory.newDocumentBuilder(); // 构建文档构造器对象
					xmldoc = db.parse(versionFile); // //使用文档构造器对象解析xml,并生成文档树对象

					xfactory = XPathFactory.newInstance();
					Element root = xmldoc.getDocumentElement();

					XPath xpath = xfactory.newXPath();
					// The path is absolute, so only v elements directly under a root element named
					// table are read.
					NodeList childs = (NodeList) xpath.evaluate("/table/v", root, XPathConstants.NODESET);
					int leng = childs.getLength();

					for (int i = 0; i < leng; i++) {
						Node node = childs.item(i);
						// A v element without text or without a t attribute throws here; the catch
						// below then returns false.
						String version = node.getFirstChild().getNodeValue();
						String name = node.getAttributes().getNamedItem("t").getNodeValue();
						tableVersionMap.put(name, version);
						tableList.add(name);
					}

					// 查询sjtb_mxb表数据,获取当前数据库的表版本号
					List<String> taList = compareSjtbTableList(tableList, tableVersionMap);

					DdlUtilsCline ddlutils = SpringBeanManager.ddlutilsCline;
					// 处理需要执行更新的table
					for (int i = 0; i < taList.size(); i++) {
						String tableName = taList.get(i);
						String deleteSql = "delete  FROM " + tableName;
						String dataFileList = sjtbFilePath + EtpConst.FILE_SEP + StringUtils.upperCase(tableName) + ".xml";
						String updateSql = "update NF_XT_SJTBMXB s set s.version='" + tableVersionMap.get(tableName)
								+ "' where s.TABLE_NAME_CLI='" + tableName + "'";
						// A missing data file is only logged, and the method still returns true.
						if (new File(dataFileList).exists()) {
							if (!ddlutils.exportSjtbDataFromLocalFile(deleteSql, dataFileList, updateSql)) {
								log.error("updateDataFromLocalFile:导出" + taList.get(i) + "表数据失败");
							}
						} else {
							log.error("updateDataFromLocalFile:未找到对应的表数据文件");
						}
					}

				}
			}
			// Reached even when some table imports failed, since those failures are only logged.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error("updateDataFromLocalFile:" + e.getMessage());
			return false;
		}
	}

	/**
	 * Returns the names of tables whose version in the package is higher than the version stored
	 * in the database. Versions are compared as integers with the dots removed: stored "1.2.3"
	 * becomes 123, packaged "1.2.4" becomes 124, so that table is selected.
	 */
	private List<String> compareSjtbTableList(List<String> list, Map<String, String> tableVersionMap) {
		List<String> resultList = new ArrayList<String>();
		try {
			List<SjtbMxb> sjtbMxbList = SpringBeanManager.sjtbService.querySjtbMxbByTableName(list);
			// 比较每个table的版本号，如果数据库中的小于当前同步包中版本号，则执行替换；
			for (int i = 0; i < sjtbMxbList.size(); i++) {
				SjtbMxb mxb = sjtbMxbList.get(i);
				String version = mxb.getVersion();
				int lv = Integer.valueOf(version.replaceAll("[.]", ""));
				// A table not returned by the database query is never selected, even if the
				// package lists it.
				if (tableVersionMap.containsKey(mxb.getTable_name_cli())) {
					int jdLv = Integer.valueOf(tableVersionMap.get(mxb.getTable_name_cli()).replaceAll("[.]", ""));
					if (jdLv > lv) {
						resultList.add(mxb.getTable_name_cli());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
		return resultList;
	}
	/**
	 * 个人所得税数据同步
	 */
	private class GrsdsSjtbRunner extends Thread {
		@Override
		public void run() {
			log.info("当前用户地税登记序号:" + CurrentUser.get_DsdjXh());

			try {
				// 初始化数据库
				GrsdsCurrentUser.setDjxh(CurrentUser.get_DsdjXh());// 设置登记序号
				IbatisUtils.loadBasicXml();// 加载数据源
				GrsdsAPP.genUserDB(CurrentUser.get_DsdjXh());// 创建相应的用户库

				// 同步数据库
				long start = System.currentTimeMillis();
				log.info("GrsdsSjtbRunner 个税数据同步开始");

				GrsdsCommDBSjtb.sjtbExec();// 同步数据库

				isGssjtb = 1;
				long end = System.currentTimeMillis();
				log.info("GrsdsSjtbRunner 个税数据同步结束,耗时:" + (end - start) / 1000.0 + " 秒!");
			} catch (Exception e) {
				// Resetting to 0 on failure lets the next runtb start this thread again.
				isGssjtb = 0;
				log.error(e.getMessage());
				e.printStackTrace();
			}
		}
	}
	/**
	 * 通过刷新信息的方式刷新面板的内容
	 * 主要刷新的是纳税人名称，纳税人识别号，管理机关
	 */
	private void repaintQyxx(){
		log.info("刷新企业面板数据，纳税人名称为:" + CurrentUser.get_Nsrmc());
		MainFrame mf = EtpApp.etpApp.getMainFrame();
		// The frame may not exist yet when this runs during login.
		if (mf == null) {
			// 主界面尚未创建：创建时即按当前用户信息显示，不必刷新
			return;
		}
		String fgljg=CurrentUser.get_Fgljg();
		String nsrmc=CurrentUser.get_Nsrmc();
		// Taxpayer-type users see the name, cut with mode "1", in both the first and second
		// labels; other users see their login name xm first and the name, cut with mode "3",
		// second.
		if(StringUtils.isNotBlank(CurrentUser.getQyOrGrBz())
				&&"USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz())){
			mf.infotexts[0].setText(getMc(nsrmc, "1"));//名称
			mf.infotexts[1].setText(getMc(nsrmc, "1"));//简称
		}else {
			//登陆名字
			if(null != CurrentUser.get_yhxx()){
				String xm = CurrentUser.get_yhxx().get("xm") == null ? "" : 
					(String) CurrentUser.get_yhxx().get("xm");
				mf.infotexts[0].setText(xm);	
			}
			//名称
			mf.infotexts[1].setText(getMc(nsrmc, "3"));//名称
		}
		//设置企业信息
		mf.infotexts[2].setText(CurrentUser.get_Nsrsbh());// 纳税人识别号
		// A list with one entry or none hides btns[3] and cuts the authority with mode "2"; a null
		// or longer list uses the default mode.
		if (null != CurrentUser.getDjnsrList() && CurrentUser.getDjnsrList().size() <= 1) {  //仅存1个纳税人登记信息
			mf.btns[3].setVisible(false);
			//企业详细信息
			mf.infotexts[3].setText(getMc(fgljg, "2"));// 国税机关
		} else{
			mf.infotexts[3].setText(getMc(fgljg, ""));// 国税机关
		}
		// The labels change in place; repainting the entity panel makes them show.
		mf.getEntinfo().repaint();
	}
	
	/**
	 * 名称过长时截断并以...结尾
	 * @param mc 
	 * @return
	 */
	private String getMc(String mc,String s){
		MainFrame mf = EtpApp.etpApp.getMainFrame();
		if("1".equals(s)){
			int pxLen = SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc);
			if(pxLen > 220){
				for (int i = 0; i < mc.length(); i++) {
					// substring(0, i) excludes character i, so if the first 12 characters are the
					// first prefix over 180 pixels, the result is those 12 characters followed by
					// "...".
					if (SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc.substring(0, i)) > 180) {
						mc = mc.substring(0, i) + "...";
						return mc;
					}
				}
			}
		}else if("2".equals(s)){
			int pxLen = SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc);
			if(pxLen > 204){
				for (int i = 0; i < CurrentUser.get_Fgljg().length(); i++) {
					if (SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc.substring(0, i)) > 180) {
						mc = mc.substring(0, i) + "...";
						return mc;
					}
				}
			}
		}else if("3".equals(s)){
			int pxLen = SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc);
			if(pxLen > 204){
				for (int i = 0; i < CurrentUser.get_Nsrmc().length(); i++) {
					if (SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc.substring(0, i)) > 160) {
						mc = mc.substring(0, i) + "...";
						return mc;
					}
				}
			}
		}else{
			int pxLen = SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc);
			if(pxLen > 180){
				for (int i = 0; i < CurrentUser.get_Fgljg().length(); i++) {
					if (SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc.substring(0, i)) > 140) {
						mc = mc.substring(0, i) + "...";
						return mc;
					}
				}
			}
		}
		return mc;
	}
}
