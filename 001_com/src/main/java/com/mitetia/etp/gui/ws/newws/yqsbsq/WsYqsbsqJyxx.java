/*
 * Validates the selected rows of the first sheet in a CellPanel grid before a deferred-filing
 * request, and rewrites each row's period dates. Jyxx takes the row range from the sheet's hdh
 * list and reads each selected row's cells through the panel's doMethod calls. It moves the start
 * date to the 1st of its month, computes the end date, and then sends Ws three queries in turn:
 * recognition records, the prescribed deadline, and filings for this period and the previous one.
 * Each XML reply is narrowed by two XPath selections through VtdXmlOperateUtil. Most failed checks
 * clear the row's date cells and return the error list at once.
 */
package com.mitetia.etp.gui.ws.newws.yqsbsq;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CellPanel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.MessageBox;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no state besides a logger; each Jyxx call builds its own error list, date formatter and Ws
 * instances, so calls share no data.
 */
public class WsYqsbsqJyxx {
	
	private static Logger logger = LoggerFactory.getLogger(WsYqsbsqJyxx.class);
	
	@SuppressWarnings("unused")
	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		List<VtdSelectResultWrapper> wrapperList = new ArrayList<VtdSelectResultWrapper>();
		// 验证单元格数据是否合法
		String xz="";
		String zsxmDm="";
		String zspmDm = "";
		String sbqxReadOly="";//表格中的申报期限
		int xzcount = 0;// 选中的行数
		// 获得有效记录列表
		ArrayList hdhlist = cellPanel.getWsmethod().getSheetHdh(0);
		int rowStart = 0;
		int rowEnd = 0;
		int jlcount0 = 0;// 有效记录总数
				
		if(hdhlist.size()>0){
			for(int h=0;h<hdhlist.size();h++){
				HashMap map = (HashMap)hdhlist.get(h);						
				if(map.size()>0){
					rowStart = Integer.valueOf((String)map.get("rowstart"));
					rowEnd = Integer.valueOf((String)map.get("rowend"));
				}			
			}
		}
			// Rows are scanned inclusively from rowStart to rowEnd. A row whose column 2 is not
			// selected is skipped before any other cell is read.
			for(int h=rowStart;h<=rowEnd;h++){
				Variant[] xz_Args = {new Variant(2),new Variant(h),new Variant (0)};
				// The value is fetched with GetCellDouble but compared as a string, so only a
				// string equal to "1" counts as selected.
				xz = cellPanel.getWsmethod().doMethod("GetCellDouble", xz_Args).getString();
				jlcount0++;
				// 判断是否选中
				if (("1").equals(xz)) {
					xzcount++;// 选中
				}else
					continue;
				
				Variant[] zsxmdm_Args = {new Variant(3),new Variant(h),new Variant (0)};
				zsxmDm = cellPanel.getWsmethod().doMethod("GetCellString", zsxmdm_Args).getString();
				// A cell with fewer than 5 characters is kept whole.
				zsxmDm = StringUtils.substring(zsxmDm, 0, 5);//取前5位征收项目代码
				
				Variant[] zspmdm_Args = {new Variant(4),new Variant(h),new Variant (0)};
				zspmDm = cellPanel.getWsmethod().doMethod("GetCellString", zspmdm_Args).getString();
				// A code shorter than 9 characters is kept whole.
				zspmDm = StringUtils.substring(zspmDm, 0, 9);//取前9位征收品目代码
				
				Variant[] skssqq = {new Variant(6),new Variant(h),new Variant (0)};
				String _skssqq = cellPanel.getWsmethod().doMethod("GetCellString", skssqq).getString();
				
				Variant[] skssqz = {new Variant(7),new Variant(h),new Variant (0)};
				String _skssqz = cellPanel.getWsmethod().doMethod("GetCellString", skssqz).getString();
				//申报期限
				Variant[] sbqxRead = {new Variant(8),new Variant(h),new Variant (0)};
				sbqxReadOly = cellPanel.getWsmethod().doMethod("GetCellString", sbqxRead).getString();
				
				Variant[] yqsbqx = {new Variant(9),new Variant(h),new Variant (0)};
				String _yqsbqx = cellPanel.getWsmethod().doMethod("GetCellString", yqsbqx).getString();
				
				Variant[] sbqxDm = {new Variant(12),new Variant(h),new Variant (0)};
				String _sbqxDm = cellPanel.getWsmethod().doMethod("GetCellString", sbqxDm).getString();
				
				Variant[] nsqxDm = {new Variant(13),new Variant(h),new Variant (0)};
				String _nsqxDm = cellPanel.getWsmethod().doMethod("GetCellString", nsqxDm).getString();
				
				Variant[] djxh = {new Variant(15),new Variant(h),new Variant (0)};
				String _djxh = cellPanel.getWsmethod().doMethod("GetCellString", djxh).getString();
				
				//获得当前时间
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//实例化sdf
				// Formatting to yyyy-MM-dd drops the time of day. The same string is sent to the
				// server as dqrq and parsed again later as the current date.
				String date = sdf.format(CurrentUser.get_ServerDate());//服务器当前日期
					
				try{
					// After the substring the code is at most 5 characters long, so this is true
					// when it is empty or all whitespace. This error does not return, so the row is
					// still processed.
					if (StringUtils.isBlank(zsxmDm)) {
						errorList.add(new ErrorMessage(3, h,0, "第" + h
								+ "行，征收项目不能为空！"));
						}
					// Only an exactly empty start date is caught here, not a blank one. It clears
					// the end and deadline cells, sets their input mode to 0 and background to 1,
					// and returns. The message numbers rows from 1 at rowStart, so h = 5 with
					// rowStart = 3 reads as row 3.
					if (("").equals(_skssqq)){
						Variant [] is_skssqz={new Variant(7),new Variant(h),new Variant (0),new Variant ("")};
						cellPanel.getWsmethod().doMethod("SetCellString", is_skssqz);
						
						Variant[] intst1={new Variant(7),new Variant(h),new Variant (0),new Variant(0)};
						cellPanel.getWsmethod().doMethod("SetCellInput", intst1);
						
						intst1 = new Variant[] {new Variant(7),new Variant(h),new Variant (0),
								new Variant(1)};
						cellPanel.getWsmethod().doMethod("SetCellBackColor", intst1);
						
						Variant [] is_sbqxread={new Variant(8),new Variant(h),new Variant (0),new Variant ("")};
						cellPanel.getWsmethod().doMethod("SetCellString", is_sbqxread);
						
						Variant[] intst2={new Variant(8),new Variant(h),new Variant (0),new Variant(0)};
						cellPanel.getWsmethod().doMethod("SetCellInput", intst2);
						
						intst2 = new Variant[] {new Variant(8),new Variant(h),new Variant (0),
								new Variant(1)};
						cellPanel.getWsmethod().doMethod("SetCellBackColor", intst2);
						
						ErrorMessage em=new ErrorMessage();
						em.setMessage("第" + (h-rowStart+1) + "行，税款所属期起不能为空！");
						em.setCol(6);
						em.setRow(h);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
						return errorList;
						}
					
					Date d = sdf.parse(date);//日期的解析
					Date skssqq_Obj =  sdf.parse(_skssqq);
					
					// The start date is moved to the 1st of its month and written back to column
					// 6, so 2024-04-15 becomes 2024-04-01. All later queries and period arithmetic
					// use this normalized value.
					if (skssqq_Obj.getDate()!=1){//判断税款所属期起日是否为1,不是的强制为1日
						skssqq_Obj.setDate(1);//强制设定日为1日
						_skssqq = sdf.format(skssqq_Obj);//转换成字符串
						Variant[] is_skssqq = {new Variant (6),new Variant(h),new Variant (0),new Variant(_skssqq)};
						cellPanel.getWsmethod().doMethod("SetCellString", is_skssqq);
					}
					
					// This parses the normalized start date, not _skssqz, so the period end always
					// falls in the start month (the third month from it for a quarterly period,
					// nsqxDm 08) whatever column 7 held.
					Date skssqz_Obj =  sdf.parse(_skssqq);
					if ("08".equals(_nsqxDm)){//按季申报，属期止为第三个月
						skssqz_Obj.setMonth(skssqz_Obj.getMonth()+2);
					}
					// Rolling DATE back by one from the 1st wraps within the same month rather
					// than moving to the previous month, which gives the month's last day. For
					// start 2024-04-01, a monthly row ends 2024-04-30 and a quarterly row, moved
					// to June, ends 2024-06-30.
					Calendar studyCal = Calendar.getInstance();  //创建实例
					studyCal.set(studyCal.YEAR, skssqz_Obj.getYear());//设置年
					studyCal.set(studyCal.MONTH, skssqz_Obj.getMonth());//设置月，Calendar的月份是0-11
					studyCal.set(Calendar.DAY_OF_MONTH, 1);//从1日开始滚动
					studyCal.roll(Calendar.DATE, -1);//从1日往回滚动一天就得到了当月的最后一天
					int MaxDate = studyCal.get(Calendar.DATE);//得出天数
					skssqz_Obj.setDate(MaxDate);//设置成当月的最后一天
					_skssqz = sdf.format(skssqz_Obj);//转换成字符串
					// The computed end date overwrites column 7. The cell then gets input mode 5
					// and background 2, which the existing comment marks read-only.
					Variant[] is_skssqz = {new Variant (7),new Variant(h),new Variant (0),new Variant(_skssqz)};
					cellPanel.getWsmethod().doMethod("SetCellString", is_skssqz);  //设置属期止
					
					Variant[] hc={new Variant(7),new Variant(h),new Variant (0),new Variant(5)};
					cellPanel.getWsmethod().doMethod("SetCellInput", hc);
					
					hc = new Variant[] {new Variant(7),new Variant(h),new Variant (0),
							new Variant(2)};
					cellPanel.getWsmethod().doMethod("SetCellBackColor", hc);//设置背景为只读
					
					if (("").equals(_skssqz)){
						ErrorMessage em=new ErrorMessage();
						em.setMessage("税款所属期止不能为空！");
						em.setCol(7);
						em.setRow(h);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
						return errorList;
						}
					
					// 初始化查询返回xml报文
					String sfzrdxxReturnxml = "";
					// 初始化sfzrdxx业务层调用参数
					Map<String, String> sfzrdxxlastMap = new HashMap<String, String>();

					sfzrdxxlastMap.put("skssqq", _skssqq);
					sfzrdxxlastMap.put("skssqz", _skssqz);
					sfzrdxxlastMap.put("sbqxdm", _sbqxDm);
					sfzrdxxlastMap.put("dqrq", date);
					sfzrdxxlastMap.put("zsxmDm", zsxmDm);
					sfzrdxxlastMap.put("zspmDm", zspmDm);

					// One Ws object serves two successive queries; each reply is taken with
					// getReturnxml right after its own query call.
					Ws ws = new Ws();

					// 调用查询sfzrdxx业务层方法
					boolean resSfzrd = ws.querySfzrdInitDataXml(sfzrdxxlastMap);
					// A failed query skips this check and the row goes on to the deadline query.
					// Only the first sfzrdxx element in the reply is examined.
					if (resSfzrd) {
						sfzrdxxReturnxml = ws.getReturnxml();
						try {
							// The reply is first narrowed to the argument element. If that
							// selection throws, the trace is printed and the un-narrowed text goes
							// to the next selection.
							sfzrdxxReturnxml = (String) VtdXmlOperateUtil.selectByXpath(
									sfzrdxxReturnxml,
									"/tirippackage/returntype/argument");
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						List<VtdSelectResultWrapper> sfzrdxxContent = null;
						try {
							sfzrdxxContent = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
									.selectByXpath(sfzrdxxReturnxml,
											"/taxML/sfzrdxxs/sfzrdxx");
							if ((sfzrdxxContent != null)
									&& (sfzrdxxContent.size() > 0)) {
								VtdSelectResultWrapper td = sfzrdxxContent.get(0);

								String yxbz = StringEx
										.validateVtdNull(VtdXmlOperateUtil
												.selectByXpath(td.getText(),
														"/sfzrdxx/yxbz"));
								// A yxbz of N clears date cells 6 to 9 and resets columns 7 and 8
								// to input 0 and background 1, as in the empty-start case. The
								// error is then returned at once.
								if (("N").equals(yxbz)) {
									Variant[] jg2 = {new Variant(6),new Variant(h),new Variant (0),new Variant("")};
									cellPanel.getWsmethod().doMethod("SetCellString", jg2);
									Variant[] is_skssqz2 = {new Variant (7),new Variant(h),new Variant (0),new Variant ("")};
									cellPanel.getWsmethod().doMethod("SetCellString", is_skssqz2);
									Variant[] intst = {new Variant(7),new Variant(h),new Variant (0),new Variant(0)};
									cellPanel.getWsmethod().doMethod("SetCellInput", intst);
									
									intst = new Variant[] {new Variant(7),new Variant(h),new Variant (0),
											new Variant(1)};
									cellPanel.getWsmethod().doMethod("SetCellBackColor", intst);
									
									Variant [] is_sbqxread2={new Variant(8),new Variant(h),new Variant (0),new Variant ("")};
									cellPanel.getWsmethod().doMethod("SetCellString", is_sbqxread2);
									
									Variant[] intst3={new Variant(8),new Variant(h),new Variant (0),new Variant(0)};
									cellPanel.getWsmethod().doMethod("SetCellInput", intst3);
									
									intst3 = new Variant[] {new Variant(8),new Variant(h),new Variant (0),
											new Variant(1)};
									cellPanel.getWsmethod().doMethod("SetCellBackColor", intst3);
									
									Variant [] is_yqsbqx={new Variant(9),new Variant(h),new Variant (0),new Variant ("")};
									cellPanel.getWsmethod().doMethod("SetCellString", is_yqsbqx);
									
									ErrorMessage em=new ErrorMessage();
									em.setMessage("第" + (h-rowStart+1) + "行中，纳税人本属期不存在有效的该税（费）种认定信息！");
									em.setCol(6);
									em.setRow(h);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
									return errorList;

								} 									
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					
					// 查询申报期限获得后台表中申报期限
					// 初始化sbqx_res业务层返回的xml报文
					String sbqx_ReturnXML = "";
					//调用查询申报期限业务层方法
					boolean resSbqx = ws.querySbqxInitDataXml(sfzrdxxlastMap);
					if (resSbqx) {
						sbqx_ReturnXML = ws.getReturnxml();
						try {
							sbqx_ReturnXML = (String) VtdXmlOperateUtil.selectByXpath(
									sbqx_ReturnXML,
									"/tirippackage/returntype/argument");
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						List<VtdSelectResultWrapper> sbqxContent = null;
						try {
							sbqxContent = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
									.selectByXpath(sbqx_ReturnXML,
											"/taxML/sqxxs/sqxx");
							if ((sbqxContent != null)
									&& (sbqxContent.size() > 0)) {
								VtdSelectResultWrapper td = sbqxContent.get(0);

								String gdsbqx = StringEx
										.validateVtdNull(VtdXmlOperateUtil
												.selectByXpath(td.getText(),
														"/sqxx/sbqx"));

								Variant[] is_sbqxread2 = {new Variant(8),new Variant(h),new Variant (0),new Variant(gdsbqx)};
								cellPanel.getWsmethod().doMethod("SetCellString", is_sbqxread2);
								Variant[] intst3={new Variant(8),new Variant(h),new Variant (0),new Variant(5)};
								cellPanel.getWsmethod().doMethod("SetCellInput", intst3);
								
								intst3 = new Variant[] {new Variant(8),new Variant(h),new Variant (0),
										new Variant(2)};
								cellPanel.getWsmethod().doMethod("SetCellBackColor", intst3);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					
					// A value made of spaces passes these two emptiness checks and reaches
					// sdf.parse. If it cannot be parsed, the ParseException handler reports a
					// date-format error.
					if (("").equals(_yqsbqx)){
						ErrorMessage em=new ErrorMessage();
						em.setMessage("第" + (h-rowStart+1) + "行，延期申报期限不能为空");
						em.setCol(9);
						em.setRow(h);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
						return errorList;
					}
					
					if (("").equals(sbqxReadOly)){
						ErrorMessage em=new ErrorMessage();
						em.setMessage("第" + (h-rowStart+1) + "行中，申报期限不能为空");
						em.setCol(8);
						em.setRow(h);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
						return errorList;
					}
						
					// 比较申报期限
					
					Date nowDate = sdf.parse(date);// 服务器当前日期
					Date sbqxReadDate = sdf.parse(sbqxReadOly); // 从界面上取到的申报期限
					Date yqsbqxDate = sdf.parse(_yqsbqx); // 延期申报期限
					// This is positive when the server date is after the deadline: now 2024-05-16
					// with deadline 2024-05-15 gives 86400000 ms, and equal dates give 0. The
					// value is sent to the server and reused below to decide whether a missing
					// previous filing blocks the row.
					long sbqxIsWork = nowDate.getTime()-sbqxReadDate.getTime();
						
					// The deferred deadline may equal the prescribed deadline but not come before
					// it; a negative difference returns the error for column 9.
					long sbqx_Yqsbqx = yqsbqxDate.getTime()-sbqxReadDate.getTime();
					String lastQq = null;
					String lastQz = null;
					if (sbqx_Yqsbqx<0){
						ErrorMessage em=new ErrorMessage();
						em.setMessage("第" + (h-rowStart+1) + "行中，延期申报期限早于规定的申报期限，请重新录入！");
						em.setCol(9);
						em.setRow(h);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
						return errorList;
					}
					//处理上期时间
					if ("06".equals(_nsqxDm)){//判断纳税期限代码是否为月						
							Date  lastQq_Obj=sdf.parse(_skssqq);
							lastQq_Obj.setMonth(lastQq_Obj.getMonth()-1);//月份-1
							lastQq=sdf.format(lastQq_Obj);//转换成字符串
							
							Date  lastQz_Obj=sdf.parse(lastQq);//转换成时间
							Calendar studyCal1 = Calendar.getInstance();  //创建实例
							studyCal1.set(studyCal1.YEAR, lastQz_Obj.getYear());//设置年
							studyCal1.set(studyCal1.MONTH, lastQz_Obj.getMonth());//设置月，Calendar的月份是0-11
							studyCal1.set(Calendar.DAY_OF_MONTH, 1);//从1日开始滚动
							studyCal1.roll(Calendar.DATE, -1);//从1日往回滚动一天就得到了当月的最后一天
							int MaxDate1 = studyCal1.get(Calendar.DATE);//得出天数
							lastQz_Obj.setDate(MaxDate1);//设置成当月的最后一天
							lastQz = sdf.format(lastQz_Obj);//转换成字符串
					}else if("08".equals(_nsqxDm)){//判断纳税期限代码是否为季度
						Date  lastQq_Obj=sdf.parse(_skssqq);
						lastQq_Obj.setMonth(lastQq_Obj.getMonth()-3);//月份-3
						System.out.println(lastQq_Obj);
						lastQq=sdf.format(lastQq_Obj);//转换成字符串
							
						Date  lastQz_Obj=sdf.parse(_skssqq);
						lastQz_Obj.setMonth(lastQz_Obj.getMonth()-1);//月份-1
						Calendar studyCal2 = Calendar.getInstance();  //创建实例
						studyCal2.set(studyCal2.YEAR, lastQz_Obj.getYear());//设置年
						studyCal2.set(studyCal2.MONTH, lastQz_Obj.getMonth());//设置月，Calendar的月份是0-11
						studyCal2.set(Calendar.DAY_OF_MONTH, 1);//从1日开始滚动
						studyCal2.roll(Calendar.DATE, -1);//从1日往回滚动一天就得到了当月的最后一天
						int MaxDate1 = studyCal2.get(Calendar.DATE);//得出天数
						lastQz_Obj.setDate(MaxDate1);//设置成当月的最后一天
						lastQz = sdf.format(lastQz_Obj);//转换成字符串
					}
		
					// 查询上期的数据
					// 初始化sbxx_res业务层返回的xml报文
					String sbxx_returnXML = "";
					// 初始化sbxx_res业务层调用参数
					Map<String, String> sbxxMap = new HashMap<String, String>();
					
					sbxxMap.put("sbqxIsWork", sbqxIsWork+"");
					sbxxMap.put("lastQq", lastQq);
					sbxxMap.put("lastQz", lastQz);
					sbxxMap.put("zsxmDm", zsxmDm);
					sbxxMap.put("skssqq", _skssqq);
					sbxxMap.put("skssqz", _skssqz);
					
					Ws ws1 = new Ws();
					boolean resSbxx = ws1.queryLastDateDataXml(sbxxMap);
					// If this query fails, the scan moves to the next row without adding an error,
					// so that row is not checked for existing or previous filings.
					if (!resSbxx) {
						continue;//如果不成功不做处理
					}
					sbxx_returnXML = ws1.getReturnxml();
					try {
						sbxx_returnXML = (String) VtdXmlOperateUtil.selectByXpath(
								sbxx_returnXML,
								"/tirippackage/returntype/argument");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					List<VtdSelectResultWrapper> sbqxContent1 = null;
					try {
						sbqxContent1 = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
								.selectByXpath(sbxx_returnXML,
										"/taxML/sbxxs/sbxx");
						// Any sbxxCount other than "0" counts as an existing filing for this
						// period. That case clears columns 6 to 9 and returns the error.
						if (sbqxContent1 != null && sbqxContent1.size() > 0) {
							// 判断已申报信息(当前时间不能申报本期)
							VtdSelectResultWrapper td = sbqxContent1.get(0);
							String sbxxLastCount = StringEx
									.validateVtdNull(VtdXmlOperateUtil
											.selectByXpath(td.getText(),
													"/sbxx/sbxxLastCount"));
							String sbxxcount = StringEx
									.validateVtdNull(VtdXmlOperateUtil
											.selectByXpath(td.getText(),
													"/sbxx/sbxxCount"));
							if (!("0").equals(sbxxcount)) {
								Variant [] is_skssqz3 = {new Variant(6),new Variant(h),new Variant (0),new Variant("")};
								cellPanel.getWsmethod().doMethod("SetCellString", is_skssqz3);
								
								Variant [] is_skssqq3 = {new Variant(7),new Variant(h),new Variant (0),new Variant ("")};
								cellPanel.getWsmethod().doMethod("SetCellString", is_skssqq3);
								
								Variant[] intst2 = {new Variant(7),new Variant(h),new Variant (0),new Variant(0)};
								cellPanel.getWsmethod().doMethod("SetCellInput", intst2);
																
								intst2 = new Variant[] {new Variant(7),new Variant(h),new Variant (0),
										new Variant(1)};
								cellPanel.getWsmethod().doMethod("SetCellBackColor", intst2);
								
								Variant [] is_sbqxread7 = {new Variant(8),new Variant(h),new Variant (0),new Variant ("")};
								cellPanel.getWsmethod().doMethod("SetCellString", is_sbqxread7);
								Variant[] intst8={new Variant(8),new Variant(h),new Variant (0),new Variant(0)};
								cellPanel.getWsmethod().doMethod("SetCellInput", intst8);
								
								intst8 = new Variant[] {new Variant(8),new Variant(h),new Variant (0),
										new Variant(1)};
								cellPanel.getWsmethod().doMethod("SetCellBackColor", intst8);
								Variant [] is_yqsbqx6={new Variant(9),new Variant(h),new Variant (0),new Variant ("")};
								cellPanel.getWsmethod().doMethod("SetCellString", is_yqsbqx6);
								
								ErrorMessage em=new ErrorMessage();
								em.setMessage("第" + (h-rowStart+1) + "行中，本属期存在该税（费）种的申报记录！");
								em.setCol(6);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								return errorList;
								
							}
							// A previous-period count of "0" opens an SWT message box, which waits
							// until the user closes it. The row is rejected only when the deadline
							// has already passed (sbqxIsWork > 0); otherwise the scan goes on with
							// the next row.
							if(("0").equals(sbxxLastCount)){
								ErrorMessage em=new ErrorMessage();
								MessageBox messageBox = new MessageBox(cellPanel.getShell(),
										64);
								messageBox.setText("提示");
								messageBox.setMessage("第" + (h-rowStart+1) + "行中，税（费）种上期未申报！");
								messageBox.open();
								// 当前日期已超过申报期限
								if(sbqxIsWork>0){
									Variant [] is_skssqz3 = {new Variant(6),new Variant(h),new Variant (0),new Variant("")};
									cellPanel.getWsmethod().doMethod("SetCellString", is_skssqz3);
									Variant [] is_skssqq3 = {new Variant(7),new Variant(h),new Variant (0),new Variant ("")};
									cellPanel.getWsmethod().doMethod("SetCellString", is_skssqq3);
									
									Variant[] intst2 = {new Variant(7),new Variant(h),new Variant (0),new Variant(0)};
									cellPanel.getWsmethod().doMethod("SetCellInput", intst2);
									
									
									intst2 = new Variant[] {new Variant(7),new Variant(h),new Variant (0),
											new Variant(1)};
									cellPanel.getWsmethod().doMethod("SetCellBackColor", intst2);
									
									Variant [] is_sbqxread7 = {new Variant(8),new Variant(h),new Variant (0),new Variant ("")};
									cellPanel.getWsmethod().doMethod("SetCellString", is_sbqxread7);
									Variant[] intst8={new Variant(8),new Variant(h),new Variant (0),new Variant(0)};
									cellPanel.getWsmethod().doMethod("SetCellInput", intst8);
									
									intst8 = new Variant[] {new Variant(8),new Variant(h),new Variant (0),
											new Variant(1)};
									cellPanel.getWsmethod().doMethod("SetCellBackColor", intst8);
									
									Variant [] is_yqsbqx6={new Variant(9),new Variant(h),new Variant (0),new Variant ("")};
									cellPanel.getWsmethod().doMethod("SetCellString", is_yqsbqx6);
									
									em.setMessage("第" + (h-rowStart+1) + "行中，税（费）种的申报期限已过，不能进行延期申报申请!");
									em.setCol(8);
									em.setRow(h);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
									return errorList;
								}
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}				
			} catch (ParseException e) {
					e.printStackTrace();
					ErrorMessage em=new ErrorMessage();
					em.setMessage("第" + (h-rowStart+1) + "行中，日期格式不正确！");
					em.setCol(6);
					em.setRow(h);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
					return errorList;
				}
			}
		// This is reached only when no row returned early. With no selected row, the list gets one
		// prompt to select records, placed at column 3, row 8 of sheet 0. Otherwise the list holds
		// only the blank zsxmDm errors, if any.
		if (xzcount == 0) {
			ErrorMessage em = new ErrorMessage();
			em.setMessage("请先选择需要申请延期申报的记录！");
			em.setCol(3);
			em.setRow(8);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}

		return errorList;
			
	}
}
