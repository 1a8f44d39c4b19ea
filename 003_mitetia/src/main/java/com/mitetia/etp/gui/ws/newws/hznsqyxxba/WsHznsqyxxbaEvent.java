/*
 * Handles edits on a two-sheet tax filing form. Sheet 0 has selectable list rows from 10 to a
 * configured end row, a detail row at end+4 and five project rows at end+7 to end+11; sheet 1 has
 * an upper-level block in rows 3 to 7 and sub-organization rows from 11. wsEvent runs when a list
 * row is chosen: it keeps only that row selected, rebuilds sheet 1 and copies matching data from
 * an init XML file in the temp directory into the cells. control opens, locks, clears or fills
 * cells after single edits. choose_xmb stores query dates in WsHznsqyxxUtil and schedules fillData
 * and setZjgXmbData, which share the project list through that utility.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.ws.model.ZjgXmbxx;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import craky.componentc.JCMessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Cell access helpers such as getCellString, setCellString, getCellDouble, setCellInput and
 * setCellReadOnlyAndBack, plus the cellPane field, are inherited from WsSssqInit, so every cell
 * write here goes through the inherited panel.
 */
public class WsHznsqyxxbaEvent extends WsSssqInit{
	
	/**
	 * Loading worker for the project query; choose_xmb creates a new one on the Swing event thread
	 * each time it finds an unselected project row.
	 */
	private LoadingWorker ckloading;
	/**
	 * Project query window, built inside the same runnable as the worker.
	 */
	private  ZjgXmbxxcxFrame xmbxx;
	/**
	 * Project records from the last successful fillData query; null until a query returns a list,
	 * then replaced by a new list on each such query.
	 */
	public  List<ZjgXmbxx> xmbxxss ;
	/**
	 * The cell panel is handed to the superclass, which owns it; every method here reaches the
	 * form through that panel.
	 */
	public WsHznsqyxxbaEvent(CellPanel cellPane) {
		super(cellPane);
	}
	
	
	/**
	 * Handles selection of row curRow on sheet 0. It reads the list end row, ignores rows below
	 * the list, resets sheet 1 to one sub-organization row, marks only curRow as selected and then
	 * fills the detail, project, upper-level and sub-organization cells from the init XML response
	 * whose hznsuuid equals the row's column 16. Last, it sets input or read-only state by the
	 * organization type code. Exceptions while reading the XML are printed and the method goes on.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void wsEvent(int curRow, int curCol, int curSheet) {
		// The first map of sheet 0's hdh list carries "rowend", the last list row. An empty list
		// or empty map leaves the default of 10, and a non-numeric value throws
		// NumberFormatException, which is not caught here.
		ArrayList hdhlist1 = cellPane.getWsmethod().getSheetHdh(0);
		int rowends1 = 10;//汇总纳税下属机构结束行
		int rowends2 = 11;//下属机构结束行
		if (hdhlist1.size() > 0) {
			HashMap map = (HashMap) hdhlist1.get(0);
			if (map.size() > 0) {
				rowends1 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		// Clicks in the detail or project rows below the list do nothing. Rows above 10 are not
		// rejected here.
		if(curRow>rowends1){
			return ;
		}
		
		
		//需根据新的 机构个数特初始化下属机构信息表格行数据
		ArrayList hdhlist2 = cellPane.getWsmethod().getSheetHdh(1);
		// Same lookup on sheet 1, giving the last sub-organization row. The default is 11, which
		// is the single template row.
		if (hdhlist2.size() > 0) {
			HashMap map = (HashMap) hdhlist2.get(0);
			if (map.size() > 0) {
				rowends2 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		
		// Deletes sheet 1 rows from the bottom up to row 12, so the rows still waiting for
		// deletion keep their numbers. Example: rowends2 = 14 deletes rows 14, 13 and 12 and keeps
		// row 11.
		for(int j=rowends2;j>11;j--){
			cellPane.getWsmethod().setRow(String.valueOf(j));
			cellPane.getWsmethod().delRow(2, j, 1);
		}
	

		// Empties columns 2 to 12 of the kept template row so that old sub-organization data
		// cannot remain when the new response has fewer entries.
		for(int col=2;col<=12;col++){
			clearCellString(col, 11, 1);
		}

		// This loop and the next write "0" into column 2 for every list row except curRow, so at
		// most one list row stays selected after the event.
		for (int i = 10; i < curRow; i++) { //设置选中行之前的是否为办税机构的值为否
			Variant[] variant = { new Variant(2), new Variant(i),
					new Variant(0), new Variant("0") };
			cellPane.getWsmethod().doMethod("SetCellDouble", variant);
		}
		for (int i = curRow+1; i <= rowends1; i++) { //设置选中行之后为否
			Variant[] variant = { new Variant(2), new Variant(i),
					new Variant(0), new Variant("0") };
			cellPane.getWsmethod().doMethod("SetCellDouble", variant);
		}
		// The flag is read before it is overwritten with 1. xz therefore records whether the row
		// was already selected, and the unlock check near the end of the method depends on that.
		int xz =  getCellDouble(2,curRow,0);
		Variant[] variant = { new Variant(2), new Variant(curRow),
				new Variant(0), new Variant("1") };
		// Marks the clicked row as the selected one.
		cellPane.getWsmethod().doMethod("SetCellDouble", variant);
		// 相应选择后，把选择数据放置与回显报文中，已在系统初始化完成，所以只需直接从文件中获得即可
		String initXml = FileUtil.fileToString(EtpConst._temp
				+ EtpConst.FILE_SEP + EtpEnumConst.HZNSQYXXBA.getDzbd()
				+ "_init.xml", null);
		
		// The organization type text comes from cell (3,10) on sheet 0. If that cell is empty it
		// is read from /taxML/baztxx/body/zfjg instead, and an XPath failure leaves it empty.
		String zfjglx_ = getCellString(3, 10, 0).toString();
		if("".equals(zfjglx_)){
			try {
				zfjglx_ = (String) VtdXmlOperateUtil.selectByXpath(initXml,
						"/taxML/baztxx/body/zfjg");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// The code derived here decides, after the fill, whether the detail and project rows get
		// setCellInput and the upper-level block is cleared and locked (code "1"), or only rows 5
		// to 7 of that block are opened.
		String zfjglxdm = StringUtil.getCode(zfjglx_);
	
		/***-- 根据登录企业的初始化登记注册类型下一级纳税人信息和  上一级机构信息提示 --**/
		String  sj_djxh="";
		// Warns about out-of-system organizations. An xj_djxh or sj_djxh of "0" in the init XML
		// triggers the notice.
		List<VtdSelectResultWrapper> rst_xj = null;
		if (initXml != null && !initXml.equals("")) {
					try {
						rst_xj = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
								.selectByXpath(initXml, "/taxML/resXj/xys/xy");// 下级
						int k = 0;
						// The scan stops at the first lower-level entry whose xj_djxh is "0", so
						// at most one lower-level notice is shown no matter how many entries
						// match.
						for(; k<rst_xj.size();k++) {
							VtdSelectResultWrapper temp=rst_xj.get(k);
							String xj_djxh=StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(
									temp.getText(), "/xy/xj_djxh"));
							if(!"0".equals(xj_djxh)) {
								continue;
							}else {
								MessageBox messageBox = new MessageBox(cellPane.getShell(), 64);
								messageBox.setText("提示");
								messageBox.setMessage("下一级机构中存在系统外纳税人，如果该下一级机构已在本系统登记，请通过变更税务登记重新维护总分机构关系，否则将会影响申报正确获取数据");
								messageBox.open();
								break;
							}
						}
						 sj_djxh = StringEx.validateVtdNull(VtdXmlOperateUtil
										.selectByXpath(initXml, "/taxML/resSj/sj_djxh"));//上级
						// An upper-level sj_djxh of "0" shows a second notice. It is independent
						// of the lower-level one, so both can appear.
						if("0".equals(sj_djxh)) {
							MessageBox messageBox = new MessageBox(cellPane.getShell(), 64);
							messageBox.setText("提示");
							messageBox.setMessage("上一级机构中存在系统外纳税人，如果该上一级机构已在本系统登记，请通过变更税务登记重新维护总分机构关系，否则将会影响申报正确获取数据");
							messageBox.open();
						}
						

					} catch (Exception e1) {
						e1.printStackTrace();
					}
		}

		
		// The selected row's hznsuuid in column 16 is the key used to find its response in the
		// init XML. A blank key takes the else branch at the end, which clears the dependent
		// cells.
		String hznsuuid =getCellString(16, curRow, 0);
		int baXyCount = 0;
		if(StringUtils.isNotBlank(hznsuuid)){
			if (initXml != null && !initXml.equals("")) {
						try {
							// Responses are checked in order. Each one whose hznsuuid differs
							// clears the detail row, and the first match fills everything and
							// breaks. With no match at all, the detail row ends up cleared.
							List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
									.selectByXpath(initXml, "/taxML/responses/response");
							if (rst.size() > 0) {
								for(int j=0;j<rst.size();j++){
									VtdSelectResultWrapper response = rst.get(j);
									String uuid = StringEx.validateVtdNull(VtdXmlOperateUtil
											.selectByXpath(response.getText(), "/response/hznsuuid"));//查找uuid字符串
									if(hznsuuid.equals(uuid)){
													List<VtdSelectResultWrapper> rst_dlsc = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
															.selectByXpath(response.getText(),
																	"/response/dlscs/dlsc");
													// Only the first dlsc entry is used. Its values go
													// to row rowends1+4 (row 14 when rowends1 is 10), in
													// columns 2, 4, 7, 9, 11, 13, 16 and 17. Column 16
													// receives the selected row's hznsuuid.
													if (rst_dlsc.size() > 0) {
															VtdSelectResultWrapper temp = rst_dlsc.get(0);
																	String zfjglx = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																							temp.getText(),
																							"/dlsc/zfjglx"));
																	String bmmc = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																							temp.getText(),
																							"/dlsc/bmmc"));
																	String yjdyjyskm = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																							temp.getText(),
																							"/dlsc/yjdyjyskm"));
																	String yjdyjysfpbl = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																							temp.getText(),
																							"/dlsc/yjdyjysfpbl"));
																	String ndhsqjyskm = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																						temp.getText(),
																						"/dlsc/ndhsqjyskm"));
																	String bjdftqysdsyy = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																							temp.getText(),
																							"/dlsc/bjdftqysdsyy"));
																	String cyndhsqjbs = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																						temp.getText(),
																						"/dlsc/cyndhsqjbs"));
																	String ndhsqjysfpbl = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																						temp.getText(),
																						"/dlsc/ndhsqjysfpbl"));
																	String yxqq = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																							temp.getText(),
																							"/dlsc/yxqq"));
																	String yxqz = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																							temp.getText(),
																							"/dlsc/yxqz"));
																	String bmuuid = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																							temp.getText(),
																							"/dlsc/bmuuid"));
																	String uuid_ = StringEx
																			.validateVtdNull(VtdXmlOperateUtil
																					.selectByXpath(
																							temp.getText(),
																							"/dlsc/hznsuuid"));

																	setCellString(2,
																			rowends1 + 4, 0,
																			zfjglx);
																	setCellString(4,
																			rowends1 + 4, 0,
																			bmmc);
																	setCellString(7,
																			rowends1 + 4, 0,
																			yjdyjyskm);
																	setCellString(9,
																			rowends1 + 4, 0,
																			yjdyjysfpbl);
																	setCellString(11, 
																			rowends1 + 4, 0,
																			ndhsqjyskm);
																	setCellString(13, 
																			rowends1 + 4, 0,
																			ndhsqjysfpbl);
																	setCellString(16,
																			rowends1 + 4, 0,
																			hznsuuid);
																	setCellString(17,
																			rowends1 + 4, 0,
																			bmuuid);

														}
													// Clears the eleven project columns in all five
													// project rows (17 to 21 when rowends1 is 10) before
													// filling, so rows without a matching entry end up
													// empty.
													int[] xmbCols = {3, 4, 5, 7, 9, 11, 12, 13, 14, 15, 16};
													for (int h = rowends1 + 7; h <= rowends1 + 11; h++) {
														for (int c : xmbCols) {
															setCellString(c, h, 0, "");
														}
													}
													List<VtdSelectResultWrapper> rst_xmb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
															.selectByXpath(response.getText(),
																	"/response/xmbs/xmb");//下级信息

													// At most five xmb entries are shown, one per
													// project row. Entry h goes to row rowends1+7+h.
													if (rst_xmb.size() > 0) {
														for (int h = 0 ; h<rst_xmb.size(); h++) {
															if(h<5){
																VtdSelectResultWrapper temp = rst_xmb.get(h);
																// Element names inside an xmb entry carry its index
																// as a suffix. Entry 0 reads /xmb/xmbuuid0 and entry
																// 2 reads /xmb/xmbuuid2, so an entry whose elements
																// have a different suffix yields empty values.
																String xmb_uuid = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																				temp.getText(),
																				"/xmb/xmbuuid"+h));
																String xmb_hznsuuid = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																				temp.getText(),
																				"/xmb/hznsuuid"+h));
																String xmb_zfjglx = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																				temp.getText(),
																				"/xmb/zfjglx"+h));
																String xmb_xmbh = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																				temp.getText(),
																				"/xmb/xmbh"+h));
																String xmb_xmmc = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																				temp.getText(),
																				"/xmb/xmmc"+h));
																String xmbdjxh = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																					temp.getText(),
																					"/xmb/xmbdjxh"+h));
																String xmb_wdjyd = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																					temp.getText(),
																					"/xmb/wdjyd"+h));
																String xmb_hjqylx = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																					temp.getText(),
																					"/xmb/hjqylx"+h));
																String xmb_ndhsqjyskm = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																					temp.getText(),
																					"/xmb/ndhsqjyskm"+h));
																String xmb_ndhsqjysfpbl = StringEx
																	.validateVtdNull(VtdXmlOperateUtil
																		.selectByXpath(
																					temp.getText(),
																					"/xmb/ndhsqjysfpbl"+h));
																String xmb_yjdjdyjbl = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																			.selectByXpath(
																						temp.getText(),
																						"/xmb/yjdjdyjbl"+h));

																setCellString(3,
																		rowends1 +7+h, 0,
																		xmb_zfjglx);
																setCellString(4,
																		rowends1 +7+h, 0,
																		xmb_xmbh);
																setCellString(5,
																		rowends1 +7+h, 0,
																		xmb_xmmc);
																setCellString(7,
																		rowends1 +7+h, 0,
																		xmb_wdjyd);
																setCellString(9,
																		rowends1 +7+h, 0,
																		xmb_hjqylx);
																setCellString(11,
																		rowends1 +7+h, 0,
																		xmb_ndhsqjyskm);
																setCellString(12, 
																		rowends1 +7+h, 0,
																		xmb_ndhsqjysfpbl);
																setCellString(13, 
																		rowends1 +7+h, 0,
																		xmb_yjdjdyjbl);
																setCellString(14, 
																		rowends1 +7+h, 0,
																		xmb_hznsuuid);
																setCellString(15, 
																		rowends1 +7+h, 0,
																		xmbdjxh);
																setCellString(16, 
																		rowends1 +7+h, 0,
																		xmb_uuid);
																
																
															}
														}

													}
													// 上级机构信息
													String syjjgxx_syjjguuid = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/syjjguuid"));
													// Upper-level organization values from the matched
													// response. They are written to sheet 1 only when
													// its nsrsbh is not blank; otherwise the resSj
													// fallback below is used.
													String syjjgxx_nsrsbh = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/nsrsbh"));
													String syjjgxx_nsrmc = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/nsrmc"));
													String syjjgxx_zcdz = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/zcdz"));
													String syjjgxx_zcdyzbm = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/zcdyzbm"));
													String syjjgxx_zgswjgmc = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/zgswjgmc"));
													String syjjgxx_zgswjgDm = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/zgswjgDm"));
													String syjjgxx_zfjglx = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/zfjglx"));
													String syjjgxx_fzjgcj = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/fzjgcj"));
													String syjjgxx_zgswjgdz = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/zgswjgdz"));
													String syjjgxx_zgswjgyzbm = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/zgswjgyzbm"));
													String syjjgxx_jdjnbs = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/jdjnbs"));
													String syjjgxx_kdqsszyqylxDm = StringEx
															.validateVtdNull(VtdXmlOperateUtil
																	.selectByXpath(
																			response.getText(),
																			"/response/syjxxxx/kdqsszyqylxDm"));
													
													// Fills the upper-level block on sheet 1 in columns
													// 3 and 8 of rows 3 to 7. The tax authority cell
													// gets the code, a space and the name. Row 5 of
													// column 3 is not written in this branch.
													if(StringUtils.isNotBlank(syjjgxx_nsrsbh)){
														setCellString(3, 3, 1, syjjgxx_nsrsbh);
														setCellString(3, 4, 1, syjjgxx_zcdz);
														setCellString(3, 6, 1,	syjjgxx_zfjglx);	//登记注册类型
														setCellString(3, 7, 1,	syjjgxx_fzjgcj);	//分支机构层级
														
														setCellString(8, 3, 1, syjjgxx_nsrmc);
														setCellString(8, 4, 1, syjjgxx_zcdyzbm);
														setCellString(8, 5, 1, syjjgxx_zgswjgDm+" "+syjjgxx_zgswjgmc);
														setCellString(8, 6, 1, syjjgxx_kdqsszyqylxDm);
														setCellString(8, 7, 1, syjjgxx_jdjnbs);
													}else{
														//获取上级机构信息
														String  zjg_nsrsbh		=	StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/sj_nsrsbh"));	//纳税人识别码
														String  zjg_nsrmc		=	StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/sj_nsrmc"));	//纳税人名称
														String  zjg_zcdz		=	StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/sj_zcdz"));	//注册地址
														String  zjg_zcdyzbm		=	StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/zcdyzbm"));	//注册地邮政编码
														String  zjg_zfjglxdm		=	StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/sj_zcdyzbm"));
														
																	// A literal "null" text from the XML is shown as an
																	// empty address.
																	if(zjg_zcdz==null||zjg_zcdz.equals("null")){
																		zjg_zcdz="";
																	}
																	if(zjg_zcdyzbm==null){
																		zjg_zcdyzbm="";
																	}
													
														setCellString(3, 3, 1,	zjg_nsrsbh);	//纳税人识别号
														setCellString(8, 3, 1,	zjg_nsrmc);		//纳税人名称
														setCellString(3, 4, 1,	zjg_zcdz);		//注册地址
														setCellString(8, 4, 1,	zjg_zcdyzbm);	//注册地邮编
														setCellString(3, 5, 1,	"" );	//行政隶属关系
														setCellString(3, 6, 1,	"");	//登记注册类型
														setCellString(3, 7, 1,	"");	//分支机构层级
														setCellString(8, 5, 1,	"" );			//主管税务机关
														setCellString(8, 6, 1,	"" );			//跨地区适用优惠选择
														setCellString(8, 7, 1,	"");			//是否允许独立申报企业所得税

													}
													// Each lower-level organization k is written to
													// sheet 1 row 11+k, and then a row is added after it
													// for the next entry. The one extra row left after
													// the loop is removed at the end. Example: two
													// entries fill rows 11 and 12, add rows 12 and 13,
													// then delete row 13.
													List<VtdSelectResultWrapper> rst_syj2 = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
													.selectByXpath(
															response.getText(),
															"/response/xyjjgxxxx/xyjjgxxs");// 下级机构信息
													if (rst_syj2.size() > 0) {
														  for (int k = 0; k<rst_syj2.size();k++) {
															VtdSelectResultWrapper temp = rst_syj2.get(k);
															baXyCount ++;
																String xyjjgxx_xyjjguuid = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/xyjjgdjxh"));
																String xyjjgxx_nsrsbh = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/nsrsbh"));
																String xyjjgxx_nsrmc = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/nsrmc"));
																String xyjjgxx_zcdz = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/zcdz"));
																String xyjjgxx_zcdyzbm = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/zcdyzbm"));
																String xyjjgxx_zfjglxDm = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																					temp.getText(),
																					"/xyjjgxxs/zfjglx"));
																String xyjjgxx_fzjgcjDm = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/fzjgcj"));
																String xyjjgxx_kdqsszyqylxDm = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/kdqsszyqylxDm"));
																String jdjnbs = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/jdjnbs"));
																String bjdyjqysdsyy = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/bjdyjqysdsyy"));
																String jdyjqysdsyyDm = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/jdyjqysdsyyDm"));
																String xyjjgxx_zgswjgmc = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/zgswjgmc"));
																String xyjjgxx_zgswjgDm = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/zgswjgDm"));
																String xyjjgxx_zgswjgdz = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/zgswjgdz"));
																String xyjjgxx_zgswjgyzbm = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/zgswjgyzbm"));
																
																String xyjjguuid = StringEx
																		.validateVtdNull(VtdXmlOperateUtil
																				.selectByXpath(
																						temp.getText(),
																						"/xyjjgxxs/xyjjguuid"));
																setCellString(2, 11 + k,
																		1,
																		xyjjgxx_nsrsbh);			//纳税人识别号
																setCellString(3, 11 + k,
																		1,
																		xyjjgxx_nsrmc);			//纳税人名称
																setCellString(4, 11 + k,
																		1,
																		xyjjgxx_zcdz);	//注册地址
																setCellString(5, 11 + k,
																		1,
																		xyjjgxx_zcdyzbm);		//注册地邮政编码
																setCellString(6, 11 + k,
																		1,
																		xyjjgxx_kdqsszyqylxDm);//跨地区适用优惠选择项
																setCellString(7, 11 + k,
																		1,
																		xyjjgxx_zfjglxDm);
																setCellString(8, 11 + k,
																		1,
																		xyjjgxx_fzjgcjDm);
																
																// When the level text contains "2级以下", columns 9 and
																// 10 of the row are locked instead of filled, so
																// jdjnbs and bjdyjqysdsyy are not shown for such
																// rows.
																if(xyjjgxx_fzjgcjDm.contains("2级以下")){//分支机构层级
																	//禁用不能编辑
																	setCellReadOnlyAndBack(9, 11 +k, 1);
																	setCellReadOnlyAndBack(10, 11 +k, 1);
																}else{
																	setCellString(9, 11 + k,//是否为建账独立申报企业 jdjnbs
																				1,
																				jdjnbs);
																	setCellString(10, 11 + k,//独立核算机构不能进行独立核算的原因
																				1,
																				bjdyjqysdsyy);
																}
																
																// Code and name are joined with one space, the same
																// "code name" form used for the upper-level
																// authority cell.
																setCellString(12, 11 + k,
																		1,
																		xyjjgxx_zgswjgDm+" "+xyjjgxx_zgswjgmc);//主管税务机关
																
																setCellString(15, 11 + k,
																		1,
																		hznsuuid);				//汇总纳税uuid
																setCellString(16, 11 + k,
																		1,
																		xyjjguuid);				//下属机构uuid
																
																//判断下属机构行数，新建行
																cellPane.getWsmethod().setRow(String.valueOf(11 + k));	
																cellPane.getWsmethod().setCol("2");
																cellPane.getWsmethod().SetCurSheet(1);
																cellPane.getWsmethod().addRow(2,11+k,1);
														  }
														
													}
													//删除最后多新建的一行
													if(rst_syj2.size()>0){
														// Removes the trailing blank row left by the last
														// addRow.
														cellPane.getWsmethod().delRow(2, 11+rst_syj2.size(), 1);
														}

									// Stops after the first matching response, so later responses
									// with the same uuid are ignored and do not clear the filled
									// detail row.
									break;
								}else{
												//初始化界面
												setCellString(2,rowends1+4, 0, "");
												setCellString(4,rowends1+4, 0, "");
												setCellString(7,rowends1+4, 0, "");
												setCellString(9,rowends1+4, 0, "");
												setCellString(11,rowends1+4, 0, "");
												setCellString(13,rowends1+4, 0, "");
												setCellString(16,rowends1+4, 0, "");
												setCellString(17,rowends1+4, 0, "");
										}
												
								

							}
									
							
						}
					} catch (Exception e) {
						// A failure anywhere in the fill is printed, and the input-control steps
						// below still run on whatever cells were already written.
						e.printStackTrace();
					}
			}
					
		}else{
			//初始化界面
			setCellString(2,rowends1+4, 0, "");
			setCellString(4,rowends1+4, 0, "");
			setCellString(7,rowends1+4, 0, "");
			setCellString(9,rowends1+4, 0, "");
			setCellString(11,rowends1+4, 0, "");
			setCellString(13,rowends1+4, 0, "");
			setCellString(16,rowends1+4, 0, "");
			setCellString(17,rowends1+4, 0, "");
			for (int h = rowends1 +7; h<=rowends1 +11; h++) {
				setCellString(3,h, 0, "");
				setCellString(5,h, 0, "");
				setCellString(7,h, 0, "");
				setCellString(9,h, 0, "");
				setCellString(11,h, 0, "");
				setCellString(12,h, 0, "");
				setCellString(13,h, 0, "");
				setCellString(15,h, 0, "");
				setCellString(16,h, 0, "");
			}
			// Only rows 5 to 7 of the upper-level block are cleared. The id, name, address and
			// postal code in rows 3 and 4 keep their values.
			setCellString(3,5, 1, "");
			setCellString(3,6, 1, "");
			setCellString(3,7, 1, "");
			setCellString(8,5, 1, "");
			setCellString(8,6, 1, "");
			setCellString(8,7, 1, "");
			//初始化下属机构
			setCellString(15,11, 1, "");
			setCellString(16,11, 1, "");
								

		}

	
	/**
	 * 当初始化返回结果类型为1纳税人时，控制录入
	 */
	if(zfjglxdm.equals("1")){
		for(int i=2;i<=16;i++){
			setCellInput(i, rowends1+4, 0, 0);
			for (int k = rowends1 +7; k<=rowends1 +11; k++) {
				if(i<5 || i>8){
					setCellInput(i, k, 0, 0);
				}
			}
		}
		for(int i=3;i<=7;i++){
			clearCellString(3, i, 1);
			clearCellString(8, i, 1);
			//锁定单元格
			setCellReadOnlyAndBack(3, i, 1);
			setCellReadOnlyAndBack(8, i, 1);
		}
	}else{//否则允许修改
		// For any other code, only rows 5 to 7 of the upper-level block, in columns 3 and 8, get
		// setCellInput. Rows 3 and 4 keep their current state.
		setCellInput(3,5, 1, 0);
		setCellInput(8,5, 1, 0);
		setCellInput(3,6, 1, 0);
		setCellInput(8,6, 1, 0);
		setCellInput(3,7, 1, 0);
		setCellInput(8,7, 1, 0);
	}
	
	/*如果是下属机构步骤时，根据修改数据是否与下属机构信息为空重新判定是否只读还是允许录入*/
		if(	xz==1 && curRow>rowends1+7 && curRow<rowends1+11 && Integer.parseInt(cellPane.getWsmethod().getCol())>=3 && 
				Integer.parseInt(cellPane.getWsmethod().getCol())<=5){
			for (int i = rowends1 +7; i<=rowends1 +11; i++) {
				// A project row whose columns 3, 4 and 5 are all filled gets setCellInput and
				// background color 1 on columns 7, 9, 11, 12 and 13. A row with any of those three
				// columns empty has the same columns locked.
				if(!getCellString(3, i, 0).equals("")&&!getCellString(4, i, 0).equals("")&&!getCellString(5, i, 0).equals("")){
					if(!getCellString(3, i, 0).equals("")&&!getCellString(4, i, 0).equals("")&&!getCellString(5, i, 0).equals("")){
						//允许录入
						setCellInput(7,i, 0, 0);
						Variant[] variant1 = { new Variant(7), new Variant(i),
								new Variant(0), new Variant(1) };
						cellPane.getWsmethod().doMethod("SetCellBackColor", variant1);
							
						setCellInput(9,i, 0, 0);
						variant1 = new Variant[] { new Variant(9), new Variant(i),
								new Variant(0), new Variant(1) };
						cellPane.getWsmethod().doMethod("SetCellBackColor", variant1);
							
						setCellInput(11,i, 0, 0);
						variant1 = new Variant[] { new Variant(11), new Variant(i),
								new Variant(0), new Variant(1) };
						cellPane.getWsmethod().doMethod("SetCellBackColor", variant1);
							
						setCellInput(12,i, 0, 0);
						variant1 = new Variant[] { new Variant(12), new Variant(i),
								new Variant(0), new Variant(1) };
						cellPane.getWsmethod().doMethod("SetCellBackColor", variant1);
							
						setCellInput(13,i, 0, 0);
						variant1 = new Variant[] { new Variant(13), new Variant(i),
								new Variant(0), new Variant(1) };
						cellPane.getWsmethod().doMethod("SetCellBackColor", variant1);
					}
				}else{
					//锁定单元格
					setCellReadOnlyAndBack(7,i, 0);
					setCellReadOnlyAndBack(9,i, 0);
					setCellReadOnlyAndBack(11,i, 0);
					setCellReadOnlyAndBack(12,i, 0);
					setCellReadOnlyAndBack(13,i, 0);
				}
			}
		}
	
					
		// The method always ends here, whichever branch filled the cells.
		return;
	}
	/**
	 * Checks the list rows 10 to rowEnd before a project query. count is the number of selected
	 * rows. sum is the number of selected rows whose start and end in columns 13 and 14 are both
	 * present and ordered; each such row overwrites the dates stored in WsHznsqyxxUtil, so the
	 * last one wins.
	 */
	public  void choose_xmb(int curRow, int curCol, int rowEnd){
		int count = 0;
		int sum=0;
		for (int i = 10; i <= rowEnd; i++) {
			int choose = getCellDouble(2, i, 0);
			String yxqq = getCellString(13, i, 0);
			String yxqz = getCellString(14, i, 0);
			if(choose==1){
			count++;}
			
			// Empty dates or a start that compares greater than the end are skipped. compareTo is
			// lexical, so start "20" with end "19" is skipped, while equal-length digit strings
			// compare by value.
			if( "".equals(yxqq) || "".equals(yxqz)){
				
			}else if(yxqq.compareTo(yxqz)>0){
				
			}else if(choose==1){
			WsHznsqyxxUtil.setYxqq(yxqq);
			WsHznsqyxxUtil.setYxqz(yxqz);
			WsHznsqyxxUtil.setCellPane(cellPane);
			sum++;
			}
		}
		// With no selected row the user is asked to pick one. With a selection but no usable date
		// pair the user is asked to fix the dates. In both cases nothing is queried.
		if ( count ==0 ) {
			MessageBox messageBox = new MessageBox(cellPane.getShell(),
					64);
			messageBox.setText("提示");
			messageBox.setMessage("请先选择一条备案信息！");
			messageBox.open();
			return;
		}else if(sum ==0){
			MessageBox messageBox = new MessageBox(cellPane.getShell(),
					64);
			messageBox.setText("提示");
			messageBox.setMessage("请正确填写备案有效期起、止！");
			messageBox.open();
			return;
		}
		// 项目部行中存在未选中的行时，打开项目部信息查询
		for (int i = rowEnd + 7; i < rowEnd + 12; i++) {
			int choose = getCellDouble(2, i, 0);
			
			if(choose==0){
				// The runnable runs later on the Swing event thread. It gives the worker this
				// object and the method name fillData, creates the query window, and then calls
				// setZjgXmbData.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						ckloading = new LoadingWorker(
								WsCllFrame.wsframe,
								WsHznsqyxxbaEvent.this, "fillData");
						ckloading
								.setProcessInfo("正在查询项目部信息，请稍候...");
						ckloading.execute();
						xmbxx = new ZjgXmbxxcxFrame(
								WsCllFrame.wsframe);
					 
					 // setZjgXmbData runs in the same runnable right after the window is built, so
					 // it copies whatever list WsHznsqyxxUtil holds at that moment into free
					 // project rows.
					 setZjgXmbData();
					}
				});
				break;
			}
		}
	}
	//调用总机构项目部信息查询界面
	public JCMessageBox fillData() {
		JCMessageBox box = null;
		Ws ws = new Ws();
		Map<String, String> paramMap = new HashMap<String, String>();
		//查找接口查询所需的条件。
		paramMap.put("yxqq", WsHznsqyxxUtil.getYxqq());
		paramMap.put("yxqz", WsHznsqyxxUtil.getYxqz());
		// A false result skips all parsing, so xmbxxss and the table keep their previous contents.
		boolean zjgXmbxx = ws.queryZjgXmbInitDataXml(paramMap);
			
		if (zjgXmbxx) {
			String xmbs = ws.getReturnxml();
			try {
				// If extracting the argument payload fails, xmbs still holds the full return XML,
				// and the list XPath below runs on that text.
				xmbs = (String) VtdXmlOperateUtil.selectByXpath(xmbs,
						"/tirippackage/returntype/argument");
			} catch (Exception e) {
				e.printStackTrace();
			}
			List<VtdSelectResultWrapper> xmbxxList = null;
			try {
				xmbxxList = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(xmbs, "/taxML/zjgXmbxxs/zjgXmbxx");
				if (null != xmbxxList) {
						// A new list is created only when the XPath returned a list. Otherwise
						// setPageData receives the previous xmbxxss, which is null before the
						// first success.
						xmbxxss = new ArrayList<>() ;
					for (VtdSelectResultWrapper xmbTemp : xmbxxList) {
						String xmbdjxh = StringEx.validateVtdNull(
								VtdXmlOperateUtil.selectByXpath(
										xmbTemp.getText(), "/zjgXmbxx/xmbdjxh"));
						String gcxmbh = StringEx.validateVtdNull(
								VtdXmlOperateUtil.selectByXpath(
										xmbTemp.getText(), "/zjgXmbxx/gcxmbh"));
						String gcxmmc = StringEx.validateVtdNull(
								VtdXmlOperateUtil.selectByXpath(
										xmbTemp.getText(), "/zjgXmbxx/gcxmmc"));
						String gcxmdz = StringEx.validateVtdNull(
								VtdXmlOperateUtil.selectByXpath(
										xmbTemp.getText(), "/zjgXmbxx/gcxmdz"));
						ZjgXmbxx xmb = new ZjgXmbxx();
						xmb.setXmbdjxh(xmbdjxh);
						xmb.setGcxmbh(gcxmbh);
						xmb.setGcxmmc(gcxmmc);
						xmb.setGcxmdz(gcxmdz);
						xmbxxss.add(xmb);
					}
					
				}
				WsHznsqyxxUtil.getXmbtable().setPageData(xmbxxss);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
		return box;
	}
	
	/**
	 * Empties columns 3 to 14 of a project row when its selection flag in column 2 is 0. A
	 * selected row is left as it is.
	 */
	public void clearZjgXmbData(int row ,int col){
		int check = getCellDouble(2,row, 0);
		if(check==0){
			for(int i =3 ;i<15;i++){
		setCellString(i,row, 0, "");
		}
		}
	}
	
	/**
	 * Places each project chosen in WsHznsqyxxUtil into the first project row (rowends1+7 to
	 * rowends1+11) whose column 2 is 0. It marks that row 1 and writes the type text, number, name
	 * and address into columns 3, 4, 5 and 7.
	 */
	public void setZjgXmbData(){
		ArrayList hdhlist1 = cellPane.getWsmethod().getSheetHdh(0);
		int rowends1 = 10;//汇总纳税下属机构结束行
		if (hdhlist1.size() > 0) {
			HashMap map = (HashMap) hdhlist1.get(0);
			if (map.size() > 0) {
				rowends1 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		List<ZjgXmbxx> zjgXmbData =WsHznsqyxxUtil.getZjgXmbxx();
		int row= rowends1+ 7;
		if(zjgXmbData != null){
		
			for(int i=0;i<zjgXmbData.size();i++){
				ZjgXmbxx zx = zjgXmbData.get(i);
				// Marking the row with 1 before the break keeps the next item out of it. Example:
				// rows 17 and 19 free and two items gives item 0 in row 17 and item 1 in row 19.
				// Items beyond the free rows are not placed.
				for(int j=row;j<row+5;j++){
				
					int check = getCellDouble(2,j, 0);
					if(check!=0){
						continue;
					}else{
						SetCellDouble(2,j, 0, 1.0);
						setCellString(3,j, 0, "3 项目部");
						setCellString(4, j,0,zx.getGcxmbh().toString());
						setCellString(5, j,0,zx.getGcxmmc().toString());
						setCellString(7, j,0,zx.getGcxmdz().toString());
						break;
					}
				}
			}
			// The stored list is set to null after copying, so a later call does not add the same
			// projects again.
			WsHznsqyxxUtil.setZjgXmbxx(null);
		}
	}
	
	/**
	 * cell页面控制
	 */
	@Override
	public void control(int curRow, int curCol, int curSheet) {
		// 相应选择后，把选择数据放置与回显报文中，已在系统初始化完成，所以只需直接从文件中获得即可
		String initXml = FileUtil.fileToString(EtpConst._temp
				+ EtpConst.FILE_SEP + EtpEnumConst.HZNSQYXXBA.getDzbd()
				+ "_init.xml", null);
		// control reacts to one edited cell, chosen by column, row range and sheet, using the same
		// list end row lookup as wsEvent (default 10). A cell is opened by calling SetCellInput
		// with 0 and then SetCellBackColor with 1, and it is closed by clearing it and calling
		// setCellReadOnlyAndBack.
		ArrayList hdhlist1 = cellPane.getWsmethod().getSheetHdh(0);
		int rowends1 = 10;//汇总纳税下属机构结束行
		if (hdhlist1.size() > 0) {
			HashMap map = (HashMap) hdhlist1.get(0);
			if (map.size() > 0) {
				rowends1 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		// For a list row, a value in column 8 containing "Y" opens columns 11 and 12 with
		// dropdowns from WsHznsqyxxbaInit and clears and locks column 9. Any other value clears
		// and locks 11 and 12 and opens 9 with a fixed list of reason codes.
		if(curCol == 8 && curRow >=10 && curRow <=rowends1 && curSheet==0){//是否独立核算
			String jdjnbz = getCellString(curCol,curRow, curSheet);
			if(jdjnbz.contains("Y")){
				Variant[] variant = { new Variant(11), new Variant(curRow),
						new Variant(0), new Variant(0) };
				cellPane.getWsmethod().doMethod("SetCellInput",variant);
				variant = new Variant[] { new Variant(11), new Variant(curRow),
						new Variant(0), new Variant(1) };
				cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
				setDroplistCell(11, curRow, 0, WsHznsqyxxbaInit.getYskm());
				
				variant = new Variant[] { new Variant(12), new Variant(curRow),
						new Variant(0), new Variant(0) };
				cellPane.getWsmethod().doMethod("SetCellInput", variant);
				variant = new Variant[] { new Variant(12), new Variant(curRow),
						new Variant(0), new Variant(1) };
				cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
				setDroplistCell(12, curRow, 0, WsHznsqyxxbaInit.getYskmbl());
				
				clearCellString(9, curRow, 0);
				setCellReadOnlyAndBack(9, curRow, 0);
			}else{
				clearCellString(11,curRow, 0);
				clearCellString(12, curRow, 0);
				setCellReadOnlyAndBack(11, curRow, 0);
				setCellReadOnlyAndBack(12, curRow, 0);
				
				Variant[] variant = { new Variant(9), new Variant(curRow),
						new Variant(0), new Variant(0) };
				cellPane.getWsmethod().doMethod("SetCellInput",variant);
				variant = new Variant[] { new Variant(9), new Variant(curRow),
						new Variant(0), new Variant(1) };
				cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
				setDroplistCell(9, curRow, 0,"01 不具有主体生产经营职能的内部辅助性二级分支机构\n02 总机构上年度认定为小型微利企业的下设二级分支机构\n03 新设立的二级分支机构\n04 当年撤销的二级分支机构\n99 其他");
				
			}
			
		}else if(curRow >=11 && curSheet ==1 && curCol==9){
			String jdjnbz = getCellString(curCol,curRow, curSheet);
			if(jdjnbz.contains("Y")){
				clearCellString(10, curRow, 1);
				setCellReadOnlyAndBack(10, curRow, 1);
			}else {
				Variant[] variant = { new Variant(10), new Variant(curRow),
						new Variant(1), new Variant(0) };
				cellPane.getWsmethod().doMethod("SetCellInput", variant); 
				variant = new Variant[] { new Variant(10), new Variant(curRow),
				new Variant(1), new Variant(1) };// 输入框
				cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
			}
		}else if(curCol ==5 && curRow >=10 && curRow <=rowends1 && curSheet==0){
			String fzjgcj = getCellString(curCol,curRow, 0);
			// Level code "20" forces column 8 to "N 否" and locks it, then clears and locks columns
			// 9, 11 and 12. Other codes reopen columns 8 and 9 but leave 11 and 12 to the column 8
			// handler.
			if(StringUtil.getCode(fzjgcj).equals("20")){//分支机构层级为2级以下的
				setCellString(8,curRow, 0, "N 否");  //是否独立核算默认为否，灰显
				setCellReadOnlyAndBack(8,curRow, 0);
				
				setCellString(9,curRow, 0, ""); //若为否，灰显
				setCellReadOnlyAndBack(9,curRow, 0);
				setCellString(11,curRow, 0, ""); //下级科目，灰显
				setCellString(12,curRow, 0, "");
				setCellReadOnlyAndBack(11,curRow, 0); 
				setCellReadOnlyAndBack(12,curRow, 0);
			}else {
				Variant[] variant = { new Variant(8), new Variant(curRow),
						new Variant(0), new Variant(0) };
				cellPane.getWsmethod().doMethod("SetCellInput",variant);
				variant = new Variant[] { new Variant(8), new Variant(curRow),
						new Variant(0), new Variant(1) };
				cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
				
				variant = new Variant[] { new Variant(9), new Variant(curRow),
						new Variant(0), new Variant(0) };
				cellPane.getWsmethod().doMethod("SetCellInput",variant);
				variant = new Variant[] { new Variant(9), new Variant(curRow),
						new Variant(0), new Variant(1) };
				cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
			}
		}else if(curCol == 15 && curRow >=10 && curRow <=rowends1 && curSheet==0){
			String zf =getCellString(curCol,curRow, 0);
			
				// endsWith is called on the literal, so it is true when the cell text is a suffix
				// of it. "请选择" and an empty cell both take this branch and leave the cell empty,
				// and "作废" or "废" takes the next one.
				if("请选择".endsWith(zf)){
				setCellString(curCol,curRow, curSheet, "");
				}else if("作废".endsWith(zf)){
					// A void mark is kept only on rows that have a uuid in column 16. On a row
					// never saved, the mark is removed.
					String uuid = getCellString(16, curRow, 0);
					if(StringUtils.isBlank(uuid)){
						setCellString(curCol,curRow, curSheet, "");
						
					}
				}
		}else if(curCol == 3 &&  curRow==5 && curSheet==1){
			// Choosing a higher authority in (3,5) of sheet 1 clears the subordinate choice in
			// (8,5). It then lists subordinate authorities whose parent code matches, with single
			// quotes in the code doubled; if that list is empty, the dropdown offers only the
			// chosen value.
			setCellString(8, 5, 1, "");
			String sj_gdsjg = getCellString(curCol,curRow, curSheet);
			if(StringUtils.isNotBlank(sj_gdsjg)){
				String sj_gdsjg_dm = StringUtils.replace(StringUtil.getCode(sj_gdsjg), "'", "''");
				String sql = " SELECT JG.SWJG_DM DM, JG.SWJGMC MC, '' JLDM "+
				"FROM DM_GY_SWJG JG "+
				"WHERE JG.SJSWJG_DM = '"+sj_gdsjg_dm+"' AND JG.YXBZ = 'Y'  AND jgjc_dm ='42' AND JG.SWJGBZ = '0' AND jg.swjgmc NOT LIKE '%稽查%'";
			
				if(StringUtils.isNotBlank(getDmList(sql))){
					setDroplistCell(8, 5, 1, getDmList(sql)); //显示主管税务机关
				}else{
					setDroplistCell(8, 5, 1, sj_gdsjg); //显示主管税务机关
				}
			}
		}else if(curCol == 11 && curRow>=11 && curSheet ==1){//主管税务机关
			// Same subordinate-authority lookup for a sub-organization row, reading column 11 and
			// filling the dropdown in column 12 of the same row.
			setCellString(12, curRow, 1, "");
			String sj_gdsjg = getCellString(curCol,curRow, curSheet);
			if(StringUtils.isNotBlank(sj_gdsjg)){
				String sj_gdsjg_dm = StringUtils.replace(StringUtil.getCode(sj_gdsjg), "'", "''");
				String sql = " SELECT JG.SWJG_DM DM, JG.SWJGMC MC, '' JLDM "+
				"FROM DM_GY_SWJG JG WHERE JG.SJSWJG_DM = '"+sj_gdsjg_dm+"' AND JG.YXBZ = 'Y' "+
								"  AND jgjc_dm ='42' AND JG.SWJGBZ = '0' AND jg.swjgmc NOT LIKE '%稽查%'";
			
				if(StringUtils.isNotBlank(getDmList(sql))){
					setDroplistCell(12, curRow, 1, getDmList(sql)); //显示主管税务机关
				}else{
					setDroplistCell(12, curRow, 1, sj_gdsjg); //显示主管税务机关
				}
			}
		}else if(curCol ==2 && curRow>=11 && curSheet==1){
			// An id entered in column 2 of a sub-organization row fills name, address,
			// registration number and type into columns 3, 4, 13 and 7.
			String xj_nsrsbh=getCellString(curCol, curRow, curSheet);
			//当一行填写后，根据纳税人识别号或统一社会信用代码查询相应的下级信息
			if (StringUtils.isNotBlank(xj_nsrsbh)){
				
			try {
				List<VtdSelectResultWrapper> rst_xj =  (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resXj/xys/xy");//下级
				List<VtdSelectResultWrapper> rst_resxj = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/responses/response/xyjjgxxxx/xyjjgxxs");
				// Entries under the responses' xyjjgxxs are searched first. The resXj list is
				// searched only when there are none. A match is any stored id ending with the
				// typed text, so "123" matches "ABC123", and the first match wins.
				if(rst_resxj.size()>0){
					for (int j =0 ;j<rst_resxj.size();j++) {
							VtdSelectResultWrapper response = rst_resxj.get(j);
							String nsrsbh_ = StringEx.validateVtdNull(VtdXmlOperateUtil
									.selectByXpath(response.getText(), "/xyjjgxxs/nsrsbh"));//查找纳税人识别号
							if (nsrsbh_.endsWith(xj_nsrsbh)) {
								String nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil
										.selectByXpath(response.getText(), "/xyjjgxxs/nsrmc"));//下级机构的信息
								String zcdz = StringEx.validateVtdNull(VtdXmlOperateUtil
										.selectByXpath(response.getText(), "/xyjjgxxs/zcdz"));
								String djxh= StringEx.validateVtdNull(VtdXmlOperateUtil
										.selectByXpath(response.getText(), "/xyjjgxxs/djxh"));
								String zfjglx= StringEx.validateVtdNull(VtdXmlOperateUtil
										.selectByXpath(response.getText(), "/xyjjgxxs/zfjglx"));
								setCellString(3,curRow, 1, nsrmc);
								setCellString(4,curRow, 1, zcdz);
								setCellString(13,curRow, 1, djxh);
								setCellString(7,curRow, 1, zfjglx);
								break;
							}
							
					}
				}else if(rst_xj.size()>0){
					for (int j =0 ;j<rst_xj.size();j++) {
						VtdSelectResultWrapper response = rst_xj.get(j);
						String xj_nsrsbh_ = StringEx.validateVtdNull(VtdXmlOperateUtil
								.selectByXpath(response.getText(), "/xy/xj_nsrsbh"));//查找纳税人识别号
						if (xj_nsrsbh_.endsWith(xj_nsrsbh)) {
							String xj_nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil
									.selectByXpath(response.getText(), "/xy/xj_nsrmc"));//下级机构的信息
							String xj_zcdz = StringEx.validateVtdNull(VtdXmlOperateUtil
									.selectByXpath(response.getText(), "/xy/xj_zcdz"));
							String xj_djxh = StringEx.validateVtdNull(VtdXmlOperateUtil
									.selectByXpath(response.getText(), "/xy/xj_djxh"));
							String xj_zfjglxDm = StringEx.validateVtdNull(VtdXmlOperateUtil
									.selectByXpath(response.getText(), "/xy/xj_zfjglxDm"));
							setCellString(3,curRow, 1, xj_nsrmc);
							setCellString(4,curRow, 1, xj_zcdz);
							setCellString(13,curRow, 1, xj_djxh);
							setCellString(7,curRow, 1, xj_zfjglxDm);
							break;
						}
						
				}
				}
			}catch (Exception e) {
				// A failed XPath is printed and leaves the row with whatever was typed.
				e.printStackTrace();
			}

			
		}
		}else if(curCol ==8 && curRow>=11 &&curSheet==1){//分支机构层级为2级以下时锁定后续两列
			// A level starting with "20" sets column 9 to "N 否" with setCellReadOnly and clears
			// and locks column 10. Other levels open both, with a "N 否 / Y 是" dropdown in column
			// 9.
			String xj_fzjgcj = getCellString(curCol,curRow, curSheet);
			if(xj_fzjgcj.startsWith("20")){
				setCellString(curCol+1,curRow, curSheet, "N 否");
				setCellReadOnly(curCol+1, curRow, curSheet);
				setCellString(curCol+2,curRow, curSheet, "");
				setCellReadOnlyAndBack(curCol+2,curRow, curSheet);
			}else{
				setCellInput(curCol+1,curRow, curSheet, 0);
				setDroplistCell(curCol+1,curRow, curSheet,"N 否\nY 是");
				setCellInput(curCol+2, curRow, curSheet, 0);
			}
			
		}
		
	}
		
	/**
	 * Fills id, name and address of sheet 1 row curRow from the resXj entries whose id equals
	 * nsrsbh1 exactly. An empty id does nothing.
	 */
	public void findByNsrsbh(String nsrsbh1, int curRow) {
		int rowends = 11;
		ArrayList hdhlist2 = cellPane.getWsmethod().getSheetHdh(1);
		if (hdhlist2.size() > 0) {
			// Unlike the other lookups, every map in the hdh list is read, so the last non-empty
			// map sets the end row. The default is 11.
			for (int i=0;i<hdhlist2.size();i++) {
				HashMap map = (HashMap) hdhlist2.get(i);
				if (map.size() > 0) {
					rowends = Integer.valueOf(map.get("rowend").toString());
				}
			}
			
		}
		// Rows outside the sub-organization range 11 to rowends are ignored.
		if(curRow<11 ||curRow>rowends)
		{
			return;
		}
		String initXml = FileUtil.fileToString(EtpConst._temp
				+ EtpConst.FILE_SEP + EtpEnumConst.HZNSQYXXBA.getDzbd()
				+ "_init.xml", null);
		if(!"".equals(nsrsbh1)){
			// 需根据 纳税人识别号 填充数据
			try {
				List<VtdSelectResultWrapper> rst = ( List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resXj/xys/xy");//下级
				if (rst.size() > 0) {
					for (int i = 0; i < rst.size(); i++) {
						VtdSelectResultWrapper temp = rst.get(i);
						String nsrsbh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xy/xj_nsrsbh"));
						// The loop does not break, so if several entries carry the same id, the
						// last one's values end up in the row.
						if(nsrsbh.equals(nsrsbh1)){
							String nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xy/xj_nsrmc"));
							String zcdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xy/xj_zcdz"));
							setCellString(2, curRow, 1,nsrsbh);
							setCellString(3,curRow, 1, nsrmc);
							setCellString(4,curRow, 1, zcdz);
						}
					} 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
}
