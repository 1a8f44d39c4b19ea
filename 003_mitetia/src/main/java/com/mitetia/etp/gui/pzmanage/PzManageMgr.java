/*
 * Drives the voucher management screen: button commands check the date inputs and hand slow work
 * to a LoadingWorker, and item events switch the selected voucher or module type and reload the
 * paging table. For the two supplement-voucher queries, actionPerformed first stores the date mode
 * and range in the type, rqq and rqz fields. ssbcxProcess or cwbbcxProcess then reads those
 * fields, builds a query XML with the current user's registration numbers, sends it through
 * PubWebServiceImpl and turns the returned items into BcpzVO table rows. Each query method returns
 * a message box, or null, and refresh runs the data sync before reloading the table.
 */
package com.mitetia.etp.gui.pzmanage;

import com.mitetia.etax.biz.login.service.NsrzhYwflService;
import com.mitetia.etax.biz.sb.service.SbxxpzService;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.dbtx.DbtxMgr;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSyncTimer;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 业务管理逻辑类
 */
public class PzManageMgr implements ActionListener, ItemListener {
	private static Logger logger = Logger.getLogger(PzManageMgr.class);
	/**
	 * Screen object that supplies the date fields, radio groups and tables that results are
	 * written into.
	 */
	private PzManage dataManage; // 业务管理class对象
	private MainFrame frame; // 主界面对象
	/**
	 * Read from the static SpringBeanManager field when the object is built, so that field must
	 * already be set at construction time.
	 */
	private SbxxpzService sbxxpzServiceImpl = SpringBeanManager.sbxxpzService;
	/**
	 * Date mode taken from the selected radio button, "0" or "1". It is written by actionPerformed
	 * and read later by both query methods, which run on the worker.
	 */
	private String type;
	/**
	 * Start and end dates as text that java.sql.Date.valueOf accepts. They keep their previous
	 * values when type is neither "0" nor "1".
	 */
	private String rqq;
	private String rqz;

	public PzManageMgr(PzManage dataManage) {
		this.dataManage = dataManage;
		// The main frame is captured once here and used as the parent of every message box this
		// class creates.
		this.frame = dataManage.getEtpApp().getMainFrame();
	}

	// 业务管理页面按钮、菜单等事件
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("QUERY_BUT".equals(cmd)) // 查询按钮点击
		{
			// Reloads the table from the screen's current filters and contacts no server.
			dataManage.getPagingTable().setPageData(dataManage.getPageTableData());
		} else if ("REFESH_BUT".equals(cmd)) // 刷新
		{
			// 申请日期起止间隔不能超过1个月
			if(StringUtils.isBlank(dataManage.getSqrqqDate().getDateString()) || 
			   StringUtils.isBlank(dataManage.getSqrqzDate().getDateString())){
				// 通过信息栏提示用户
				JCMessageBox softInfoBox = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(),
						"错误", "申请日期未输入完整，请检查！");
				softInfoBox.open();
				return;
			}
			//申请日期起
			Date sqrqq = new Date(dataManage.getSqrqqDate().getDate().getTime().getTime());
			//申请日期止
			Date sqrqz = new Date(dataManage.getSqrqzDate().getDate().getTime().getTime());
			//申请日期止限制最大值
			Date sqrqzYx = DateUtil.dateDayAdd(DateUtil.dateMonthAdd(sqrqq, 1), -1);
			// sqrqzYx is one month after the start minus one day, so a start on the 15th allows an
			// end up to the 14th of the next month. The order check runs first, then the span
			// check.
			if(sqrqq.compareTo(sqrqz) > 0){
				// 通过信息栏提示用户
				JCMessageBox softInfoBox = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(),
						"错误", "申请日期起不能大过申请日期止，请检查！");
				softInfoBox.open();
				return;	
			}
			if(sqrqz.compareTo(sqrqzYx) > 0){
				// 通过信息栏提示用户
				JCMessageBox softInfoBox = JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(),
						"提示", "申请日期不能超过一个月，请检查！");
				softInfoBox.open();
				return;	
			}
			JCMessageBox box = JCMessageBox.createWarningMessageBox(this.frame,
					"刷新数据", "程序将重新从服务器上下载最新申报数据,可能需要一定时间，请稍后...");
			int option = box.open();
			// Only a return of 1 from the warning box starts the sync. The worker receives this
			// object and the name of the refresh method below.
			if (option == 1) {
				new LoadingWorker(dataManage.getEtpApp().getMainFrame(), this,
						"refresh").execute();
			}
		} else if ("BCPZ_SSB".equals(cmd)) { // 申报表明细查询
			// 获取刷新日期类型；若是期间日期则重新获取日期
			type = dataManage.groupssb.getSelection().getActionCommand();
			// Mode "0" reads the first date pair and "1" the second. The choice is kept in fields
			// because ssbcxProcess reads it later on the worker.
			if (type.equals("0")) {
				rqq = dataManage.rqssb1.getDateString();
				rqz = dataManage.rqssb2.getDateString();
			} else if (type.equals("1")) {
				rqq = dataManage.rqssb3.getDateString();
				rqz = dataManage.rqssb4.getDateString();
			}
			// 校验日期
			if (StringUtils.isBlank(rqq) || StringUtils.isBlank(rqz)) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this.frame,
						"错误", (("0".equals(type)) ? "税款所属期" : "申报日期") + "起止日期未输入完整！");
				box.open();
				return;
			}
			// valueOf needs yyyy-mm-dd text and throws IllegalArgumentException otherwise. Equal
			// start and end dates pass this check.
			if (java.sql.Date.valueOf(rqq).after(java.sql.Date.valueOf(rqz))) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this.frame,
						"错误", "截止日期不能小于起始日期！");
				box.open();
				return;
			}
			LoadingWorker loading = new LoadingWorker(this.frame, this,
					"ssbcxProcess");
			loading.setProcessInfo("正在查询申报表明细，请稍候...");
			loading.execute();
		} else if ("BCPZ_CWBB".equals(cmd)) { // 财务报表明细查询
			// 获取刷新日期类型；若是期间日期则重新获取日期
			type = dataManage.groupcwbb.getSelection().getActionCommand();
			// Same date selection as the declaration query, using the financial-report date
			// widgets and radio group.
			if (type.equals("0")) {
				rqq = dataManage.rqcwbb1.getDateString();
				rqz = dataManage.rqcwbb2.getDateString();
			} else if (type.equals("1")) {
				rqq = dataManage.rqcwbb3.getDateString();
				rqz = dataManage.rqcwbb4.getDateString();
			}
			// 校验日期
			if (StringUtils.isBlank(rqq) || StringUtils.isBlank(rqz)) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this.frame,
						"错误", (("0".equals(type)) ? "所属日期" : "报送日期") + "起止日期未输入完整！");
				box.open();
				return;
			}
			if (java.sql.Date.valueOf(rqq).after(java.sql.Date.valueOf(rqz))) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this.frame,
						"错误", "截止日期不能小于起始日期！");
				box.open();
				return;
			}
			LoadingWorker loading = new LoadingWorker(this.frame, this,
					"cwbbcxProcess");
			loading.setProcessInfo("正在查询财务报表明细，请稍候...");
			loading.execute();
		}

	}

	// 查询申报信息处理（补充凭证）
	public JCMessageBox ssbcxProcess() {
		JCMessageBox box = null;
		// Starts from the sbbcx template, removes its sbqkQueryVO node, then inserts a freshly
		// built node under /taxML.
		String inputXml = PzUtil.transXml("sbbcx");// read xml file
		boolean flag=false;
		try {
			inputXml = VtdXmlOperateUtil.removeNoteToInputXml(inputXml, "",
					"/taxML/sbqkQueryVO");

			// 从当前用户纳税人列表里面取出登记序号
			StringBuffer djxhSBuffer = new StringBuffer();// 登记序号
			List<DjNsrxx> nsrLst = CurrentUser.getDjnsrList();
			// Joins the non-blank registration numbers with commas, for example A and B give
			// "A,B". Blank entries are skipped, so no stray comma appears.
			for (int i = 0; i < nsrLst.size(); i++) {
				if (nsrLst.get(i).getDjXh() != null
						&& StringUtils.isNotBlank(nsrLst.get(i).getDjXh())) {
					if (djxhSBuffer.length() != 0) {
						djxhSBuffer.append(",");
					}

					djxhSBuffer.append(nsrLst.get(i).getDjXh());
				}
			}
            // With no usable registration number the request is never sent, and the warning box is
            // returned instead.
            if(djxhSBuffer.length() == 0)
            {
            	box = JCMessageBox.createWarningMessageBox(frame, "警告", "用户数据尚未初始化完成！");
            	return box;
            }
			// Type "0" wraps the range in skssqq/skssqz tags and any other type uses ssqq/ssqz.
			String params = "<sbqkQueryVO>" 
					+ "<djxh>"
					+ new String(djxhSBuffer) + "</djxh>" 
					+ "<nsrsbh>" + CurrentUser.get_Nsrsbh() + "</nsrsbh>"
					+ (("0".equals(type)) ? "<skssqq>" : "<ssqq>")
					+ rqq
					+ (("0".equals(type)) ? "</skssqq>" : "</ssqq>")
					+ (("0".equals(type)) ? "<skssqz>" : "<ssqz>")
					+ rqz
					+ (("0".equals(type)) ? "</skssqz></sbqkQueryVO>" : "</ssqz></sbqkQueryVO>");
			inputXml = VtdXmlOperateUtil.updateNoteToInputXml(inputXml, params,
					"/taxML");
			PubWebServiceImpl impl  = new PubWebServiceImpl("ssbBcpz", "SBZS");
			Map<String, String> map = new HashMap<String, String>();
			// Request type "00" marks the declaration query, while cwbbcxProcess sends "01"
			// through the same service. The inner XML travels Base64-encoded in xmlcontent.
			map.put("type", "00");
			map.put("nsrbm", CurrentUser.getNsrbm());

			map.put("xmlcontent", Base64Util.encode(inputXml));
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			flag = impl.processRequest();

			// A false result goes to the else branch, which builds its message from CurrentUser's
			// error text.
			if (flag) {
				List<VtdSelectResultWrapper> rst = VtdXmlOperateUtil
						.selectByXpath(impl.getResult(),
								"/tirippackage/returntype/body/item");
				// 循环，添加数据
				Map<String, BcpzVO> pzmaps = new LinkedHashMap<String, BcpzVO>();
				// Rows are keyed by pzxh in first-seen order, so several items with the same
				// voucher number become one row. Amounts are kept as two-decimal strings.
				DecimalFormat df = new DecimalFormat("0.00");
				for (VtdSelectResultWrapper temp : rst) {
					String sbblxdm = VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/item/yzpzzlDm");
					
					// 查找电子表单对应的管理表单编码
					String bdglbm;
					// 表单BDA0610135固定对应管理表单SXA069000008
					if ("BDA0610135".equals(sbblxdm)) {
						 // This form code gets a fixed management code instead of a service
						 // lookup.
						 bdglbm = "SXA069000008";
					} else {
						 bdglbm = sbxxpzServiceImpl.queryGlbmByDzbdbm(sbblxdm);
					}

					// 查找对应表单功能代码
					String glbm =PzUtil.getProperty(sbblxdm);
					// 当电子中的管理表单为空时,先进行电子表单同步
					if("".equals(bdglbm) || null == bdglbm){
						//删除目录
						FileUtil.delFolder(EtpConst._temp);
						// When no management code is found, the temp folder is cleared and the
						// electronic-form sync runs for this glbm. Failures are only logged, and
						// the item is still processed below.
						Map<String, String> tb_params = new HashMap<String, String>();
						tb_params.put("glbm", glbm);//电子表单对应的功能管理名称
						try {
							//目录下存在数据则删除
							FileUtil.delFolder(EtpConst._temp);
							 
							int temp_tb_result = SpringBeanManager.sjtbService.doTbDzbd(tb_params,null);
							// A sync result of 2 is logged as a failed check, and any other result
							// goes to the second log message.
							if(temp_tb_result == 2 )
							{
								logger.error("检查电子表单是否需要同步失败!");
							} else {
								logger.error("电子表单数据同步成功!");
							}
						} catch (Exception e) {
							logger.error(
									"execute 同步电子表单异常：" + e
											.getMessage());
							e.printStackTrace();
						}
					}
					// Items whose glbm appears inside the listed comma-separated codes add no row,
					// and neither do items with a null or blank glbm.
					if (glbm != null
							&& !"SXA069000009,SXA061005005,SXA061004001".contains(glbm)) {
						if (StringUtils.isNotBlank(glbm)) {

							// 凭证序号
							String pzxh = VtdXmlOperateUtil.selectByXpath(
									temp.getText(), "/item/pzxh");
							// 如果map里面已经存在，则使用，否则创建一个新的对象
							BcpzVO pzvo = pzmaps.get(pzxh);

							// For an existing row, this item's sbje is added to the row's total,
							// for example 10.00 plus 5.5 gives 15.50.
							if (pzvo != null) {
								// 申报金额
								Double sbjed = Double
										.parseDouble(VtdXmlOperateUtil
												.selectByXpath(temp.getText(),
														"/item/sbje"));
								sbjed += Double.parseDouble(pzvo.getSbje());
								pzvo.setSbje(df.format(sbjed));

							} else {
								// The first item for a voucher number supplies every descriptive
								// field of the row.
								pzvo = new BcpzVO();
								// 表单代码
								pzvo.setSbblxdm(sbblxdm);

								// 功能代码
								pzvo.setGnbm(glbm);
								// 申报表类
								pzvo.setSbblx(PzUtil.getGnmc(pzvo.getGnbm()));

								pzvo.setSblsh(pzxh);
								String skssqqStr = DateUtil
										.formatDateStr(VtdXmlOperateUtil
												.selectByXpath(
														temp.getText(),
														"/item/skssqq")); // 所属期起
								String skssqzStr = DateUtil
										.formatDateStr(VtdXmlOperateUtil
												.selectByXpath(
														temp.getText(),
														"/item/skssqz")); // 所属期止
								String sbrq = DateUtil
										.formatDateStr(VtdXmlOperateUtil
												.selectByXpath(
														temp.getText(),
														"/item/sbrq"));
								pzvo.setSbrq(sbrq);
								// 申报方式
								pzvo.setSbfs(VtdXmlOperateUtil
												.selectByXpath(temp.getText(),
														"/item/sbfs"));
								pzvo.setGljg(VtdXmlOperateUtil
												.selectByXpath(temp.getText(),
														"/item/gljg"));
								// 登记序号
								pzvo.setDjxh((VtdXmlOperateUtil
												.selectByXpath(temp.getText(),
														"/item/djxh")));
								pzvo.setSfssrqq(skssqqStr);
								pzvo.setSfssrqz(skssqzStr);
								
								Map<String, Object> conditions = new HashMap<String, Object>();
								conditions.put("sbrq", sbrq);
								conditions.put("glbm", glbm);
								Map<String, Object> resultMap = this.sbxxpzServiceImpl
										.queryLsbbh(conditions);
								// lsbbh and dyff stay unset when the lookup returns null. A
								// returned map must hold BBH and DYFF, since toString is called on
								// both.
								if(null != resultMap) {
									pzvo.setLsbbh(resultMap.get("BBH").toString());
									pzvo.setDyff(resultMap.get("DYFF").toString());
								}
								String sbjed = VtdXmlOperateUtil
										.selectByXpath(temp.getText(),
												"/item/sbje");
								pzvo.setSbje(df.format(Double
										.valueOf(sbjed)));

								// 电子表单标准代码
								pzvo.setBdbm(sbblxdm);
								// 把对象放入map
								pzmaps.put(pzxh, pzvo);
							}
						}
					}

				}

				List<BcpzVO> pzlist = new ArrayList<BcpzVO>(
						pzmaps.values());
				// An empty result still replaces the table contents with an empty list, and the
				// information box is returned.
				if (pzlist.isEmpty()) {
					box = JCMessageBox.createInformationMessageBox(frame,
							"提示", "没有需要补充凭证的申报表");
				}
				dataManage.ssbTable.setPageData(pzlist);
			} else {
				// This one server message is treated as "no data" and shown as information rather
				// than an error.
				if (StringUtils.isNotBlank(CurrentUser.getErrorMsg())
						&& !"没有历史申报表需要补充凭证".equals(CurrentUser
								.getErrorMsg())) {
					box = JCMessageBox.createErrorMessageBox(this.frame, "错误",
							CurrentUser.getErrorMsg());
				} else {
					box = JCMessageBox.createInformationMessageBox(frame, "提示",
							"没有需要补充凭证的申报表");
				}
				// 设置页面表格数据
				dataManage.ssbTable.setPageData(null);
			}
		} catch (Exception e1) {
			// Any exception, including an unparsable sbje, ends the whole query. The table is
			// emptied and the exception text goes into the box details.
			box = JCMessageBox.createErrorMessageBox(this.frame, "错误", "查询申报表明细异常，详情请点击详细信息进行查看！");
			box.setDetailMess(e1+"");
			// 设置页面表格数据
			dataManage.ssbTable.setPageData(null);
		}
		return box;
	}

	// 查询报表信息处理（补充凭证）
	public JCMessageBox cwbbcxProcess() {
		JCMessageBox box = null;
		// Follows the same flow as ssbcxProcess with the cwbbbscx template, but the query node
		// sits under /rootVo/properties and also carries cxlx.
		String inputXml = PzUtil.transXml("cwbbbscx");// read xml file
		boolean flag = false;

		try {
			inputXml = VtdXmlOperateUtil.removeNoteToInputXml(inputXml, "",
					"/rootVo/properties/cell");

			// 从当前用户纳税人列表里面取出登记序号
			StringBuffer djxhSBuffer = new StringBuffer();// 登记序号
			List<DjNsrxx> nsrLst = CurrentUser.getDjnsrList();
			for (int i = 0; i < nsrLst.size(); i++) {
				if (nsrLst.get(i).getDjXh() != null
						&& StringUtils.isNotBlank(nsrLst.get(i).getDjXh())) {
					if (djxhSBuffer.length() != 0) {
						djxhSBuffer.append(",");
					}

					djxhSBuffer.append(nsrLst.get(i).getDjXh());
				}
			}
            if(djxhSBuffer.length() == 0)
            {
            	box = JCMessageBox.createWarningMessageBox(frame, "警告", "用户数据尚未初始化完成！");
            	return box;
            }

			// For type "0" the range goes into ssrqq/ssrqz, otherwise into bsrqq/bsrqz, and cxlx
			// repeats the type.
			String params = new StringBuilder().append("<cwbbQueryVO>")//
					.append("<nsrsbh>")//
					.append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>")//
					.append("<djxh>").append(new String(djxhSBuffer)).append("</djxh>")// 登记序号
					.append("<cxlx>").append(type).append("</cxlx>")//
					.append(("0".equals(type)) ? "<ssrqq>" : "<bsrqq>")
					.append(rqq)
					.append(("0".equals(type)) ? "</ssrqq>" : "</bsrqq>")
					.append(("0".equals(type)) ? "<ssrqz>" : "<bsrqz>")
					.append(rqz)
					.append(("0".equals(type)) ? "</ssrqz>" : "</bsrqz>")//
					.append("</cwbbQueryVO>").toString();
			inputXml = VtdXmlOperateUtil.updateNoteToInputXml(inputXml, params,
					"/rootVo/properties");

			PubWebServiceImpl impl = new PubWebServiceImpl("ssbBcpz", "SBZS");
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("type", "01");
			map.put("nsrbm", CurrentUser.getNsrbm());
			map.put("xmlcontent", Base64Util.encode(inputXml));
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			flag = impl.processRequest();
			if (flag) {
				List<VtdSelectResultWrapper> rst = VtdXmlOperateUtil
						.selectByXpath(impl.getResult(),
								"/tirippackage/returntype/body/item");
				// 循环，添加数据
				List<BcpzVO> pzlist = new ArrayList<BcpzVO>();
				// Unlike the declaration query, each item with a non-blank glbm becomes its own
				// row. Nothing is merged by pzxh and no amounts are read.
				for (VtdSelectResultWrapper temp : rst) {
					// 所属期与报送期的报表代码
					String bszl_dm = VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/item/bszl_dm");

					// 查找对应表单功能代码
					String glbm =PzUtil.getProperty(bszl_dm);
					if (StringUtils.isNotBlank(glbm)) {
						BcpzVO pzvo = new BcpzVO();
						// 凭证序号
						String pzxh = VtdXmlOperateUtil.selectByXpath(
								temp.getText(), "/item/pzxh");

						String skssqqStr = DateUtil
								.formatDateStr(VtdXmlOperateUtil
										.selectByXpath(temp.getText(),
												"/item/ssqq")); // 所属期起
						String skssqzStr = DateUtil
								.formatDateStr(VtdXmlOperateUtil
										.selectByXpath(temp.getText(),
												"/item/ssqz")); // 所属期止
						String bsrqStr = DateUtil
								.formatDateStr(VtdXmlOperateUtil
										.selectByXpath(temp.getText(),
												"/item/bsrq"));// 报送日期
						String sbfs = VtdXmlOperateUtil.selectByXpath(
								temp.getText(), "/item/sbfs"); // 申报方式

						// 表单代码
						pzvo.setSbblxdm(bszl_dm);

						// 功能代码
						pzvo.setGnbm(glbm);
						// 申报表类
						pzvo.setSbblx(PzUtil.getGnmc(pzvo.getGnbm()));

						pzvo.setSblsh(pzxh);
						pzvo.setSfssrqq(skssqqStr);
						pzvo.setSfssrqz(skssqzStr);
						pzvo.setSbrq(bsrqStr);
						// 申报方式
						pzvo.setSbfs(sbfs);

						// 把对象放入list
						pzlist.add(pzvo);

					}
				}

				// Here an empty result is returned as an error box, not an information box.
				if (pzlist.isEmpty()) {
					box = JCMessageBox.createErrorMessageBox(this.frame, "错误", "没有需要补充凭证的财务报表");

				}
				dataManage.cwbbTable.setPageData(pzlist);
			} else {
				if (StringUtils.isNotBlank(CurrentUser.getErrorMsg())) {
					box = JCMessageBox.createErrorMessageBox(this.frame, "错误",
							CurrentUser.getErrorMsg());
				} else {
					box = JCMessageBox.createErrorMessageBox(this.frame, "错误",
							"没有需要补充凭证的财务报表");
				}
				// 设置页面表格数据
				dataManage.cwbbTable.setPageData(null);
			}
		} catch (Exception e1) {
			box = JCMessageBox.createErrorMessageBox(this.frame, "错误",
					"查询财务报表明细异常，<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
			box.setDetailMess(e1+"");
			// 设置页面表格数据
			dataManage.cwbbTable.setPageData(null);
		}
		return box;
	}

	/**
	 * 同步数据
	 */
	public void refresh() {
		// Module A06 syncs declarations month by month over the date range, and any other module
		// runs the two DbtxMgr sync steps.
		String mklx = PzManage.pzmanage.getMklxSelected();
		if (mklx.equals("A06")) {
			// 同步申报
			// 申报日期范围
			// 起始时间
			Date ssqqDate = new Date(dataManage.getSqrqqDate().getDate().getTime().getTime());
			// 结束时间
			Date ssqzDate = new Date(dataManage.getSqrqzDate().getDate().getTime().getTime());
			// When the dates are zero months apart, firstSync runs once for the start month.
			// Otherwise syncAllData runs for each month from the start through mouths months
			// later, so a difference of 1 syncs two months.
			int mouths = DateUtil.getMonthBetweenTwoDate(ssqqDate,
					ssqzDate);
			SfzhSyncTimer sync = new SfzhSyncTimer();
			// 如果日期在同一月内
			if (mouths == 0) {
				sync.firstSync(DateUtil.format(ssqqDate, "yyyyMM"));
			} else {
				for (int i = 0; i <= mouths; i++) {
					String temp = DateUtil.format(DateUtil.dateMonthAdd(ssqqDate, i), "yyyyMM");
					sync.syncAllData(temp);
				}
			}
		} else {
			// 同步定税
			DbtxMgr.wsSxZbAllTbProcess();
			// 同步定税申报表同步
			DbtxMgr.wssxtbProcess(null);
		}
		// 同步完以后 重新进行刷新
		dataManage.getPagingTable().setPageData(dataManage.getPageTableData());
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		
		// Only selection events are handled. The item must be a HashMap whose key holds the
		// command.
		if(e.getStateChange()==ItemEvent.DESELECTED ){
	    
				return;
	    }
		HashMap<String, String> map = (HashMap<String, String>) e.getItem();
		Set<String> keySet = map.keySet();
		// 取出
		Iterator<String> iterator = keySet.iterator();
		String cmd = null;
		// The loop keeps the last key in iteration order, which for a one-entry map is its only
		// key.
		while (iterator.hasNext()) {
			cmd = iterator.next();
		}
		if(cmd==null || "".equals(cmd)){
			return;
		}
		// The command has the form NAME|value: PZLX_BUTTON|0 selects voucher type 0 and shows
		// SSSX_TABLE, while any other value shows PZLB_TABLE.
		String[] cmdArray = cmd.split("\\|");
		logger.info("按钮被点击" + cmd);
		boolean falg = false;
		if (cmdArray[0].startsWith("PZLX_BUTTON")) {
			dataManage.setPzlxSelected(cmdArray[1]);
			if(cmdArray[1].equals("0"))
			{
				dataManage.refPagingTable("SSSX_TABLE");
			}else{
				dataManage.refPagingTable("PZLB_TABLE");
			}
			
			falg = true;
		}
		else if (cmdArray[0].startsWith("MKLX_BUTTON")) {
			// The module choice is written to both the static PzManage.pzmanage and dataManage,
			// and the item combo is refilled with that module's entries.
			PzManage.pzmanage.setMklxSelected(cmdArray[1]);
			dataManage.setMklxSelected(cmdArray[1]);
			dataManage.getSssxCbox().updateData(SpringBeanManager.pzManageService.querySxByFlbm(cmdArray[1]));
			falg = true;
		}
		PzManage temp = PzManage.pzmanage;
		// falg is set only by the two recognised button prefixes. The table reload goes through
		// the static PzManage instance.
		if (falg && temp.getPzlxSelected() != "" && temp.getPzlxSelected() != null
				&& temp.getMklxSelected() != "" && temp.getMklxSelected() != null) {

			List<?> dateList =  temp.getPageTableData();//根据已选条件查询相应的数据
			temp.getPagingTable().setPageData(dateList);
		}
	
	}
	//按业务流程管理模块查询
	public List<NsrzhYwfl> getYwglmkList(NsrzhYwfl ywfl){
		// Passes the ywfl bean as the query condition to the registered NsrzhYwflService and
		// returns its list.
		NsrzhYwflService yfwlservice = SpringBeanManager.nsrzhYwflService;
		return yfwlservice
				.queryNsrzhYwflListByBeanClause(ywfl);
	}

}
