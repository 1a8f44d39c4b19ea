package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.ws.newws.dkdsdzsksxfsq.WsdkdsdzsksxfsqJyxx;
import com.mitetia.etp.gui.ws.newws.dqdehdehd.WsDqdehdehdJyxx;
import com.mitetia.etp.gui.ws.newws.dywlqsd.WsdywlqsdJyxx;
import com.mitetia.etp.gui.ws.newws.fpdksqzf.WsfpdksqzfJyxx;
import com.mitetia.etp.gui.ws.newws.fpjx.WsfpjxJyxx;
import com.mitetia.etp.gui.ws.newws.hznsqyxxba.WsHznsqyxxbaJyxx;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchJyxx;
import com.mitetia.etp.gui.ws.newws.qysdshdsq.WsQysdshdsqCheck;
import com.mitetia.etp.gui.ws.newws.sdhtfy.WsSdhfyCheck;
import com.mitetia.etp.gui.ws.newws.sdhtfy.WsSdhtyCheck;
import com.mitetia.etp.gui.ws.newws.sfjtksq.WsSfjtksqJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcAzcjrgzjjkcbabJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcCytzqydkynssdebaJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcGdzcjszjhsdzjnxbaJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcQywgrjbaJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcQyyjkffyjjkcJyxx;
import com.mitetia.etp.gui.ws.newws.ssjmba.SsjmbasqJyxx;
import com.mitetia.etp.gui.ws.newws.swzjgs.WsswzjgsJyxx;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjJyxx;
import com.mitetia.etp.gui.ws.newws.tyjdfpdk.WstyjdfpdkJyxx;
import com.mitetia.etp.gui.ws.newws.wcjyhdqksb.WswcjyhdqksbJyxx;
import com.mitetia.etp.gui.ws.newws.wcjyhdzm.WswcjyhdzmJyxx;
import com.mitetia.etp.gui.ws.newws.wtdzxysqd.WswtdzxysqdJyxx;
import com.mitetia.etp.gui.ws.newws.yqjnsksq.WsYqjnsksqJyxx;
import com.mitetia.etp.gui.ws.newws.yqsbsq.WsYqsbsqJyxx;
import com.mitetia.etp.gui.ws.newws.zffpyx.WszffpyxJyxx;
import com.mitetia.etp.gui.ws.newws.zjzbf.WsswzjzbfJyxx;
import com.mitetia.etp.gui.ws.newws.zxswdj.WszxswdjJyxx;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class WsCllSwingButMgr implements ActionListener {
	private WsCllSwingButBar bar;
	private Display display;
	private WsClljyxx wsjyxx;
	private List<ErrorMessage> list = null;
	private List<String> validateMsgList;//存放明细表必填项未填、生效截止日期校验信息
	private List<ErrorMessage> errorList;

	/*
	 * 单元格校验
	 */
	private void jyCell() {
		// list is replaced on every call, and the form-specific errors are added to it later. It
		// therefore holds the results of the latest check only.
		list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		errorList = new ArrayList<ErrorMessage>();
		// The business code picks exactly one form-specific checker in the chain below. If no
		// branch matches, errorList stays the empty list created above.
		final String dzbdbm = bar.getPane().getCellPane().getWsmethod().getYwgnbm();
		// 调用相应校验方法
		if (dzbdbm.equals(EtpEnumConst.JCFZCH.getDzbd())) {
			errorList = new WsjcfzchJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.ZFFP.getDzbd())) {
			errorList = new WszffpyxJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.WCJYHDZM.getDzbd())) {
			errorList = new WswcjyhdzmJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.SWZJGS.getDzbd())) {
			errorList = new WsswzjgsJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.ZXSWDJ.getDzbd())) {
			errorList = new WszxswdjJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.ZJZBF.getDzbd())) {
			errorList = new WsswzjzbfJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.QYSDSHDSQ.getDzbd())) {
			// 企业所得税核定申请
			errorList = new WsQysdshdsqCheck().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.SDHFY.getDzbd())){
			errorList = new WsSdhfyCheck().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.SDHTY.getDzbd())){
			errorList = new WsSdhtyCheck().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.DKDSDZSKSXFSQ.getDzbd())){
			// 代扣代收代征税款手续费申请
			errorList = new WsdkdsdzsksxfsqJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.WCJYHDQKSB.getDzbd())){
			errorList = new WswcjyhdqksbJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.DYWLQSD.getDzbd())){
			errorList = new WsdywlqsdJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.FPDKSQZF.getDzbd())){
			// 纳税人发票代开作废
			errorList = new WsfpdksqzfJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.TYJDFPDK.getDzbd())) {
			// 通用机打发票代开
			errorList = new WstyjdfpdkJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.JZYFPDK.getDzbd()) || dzbdbm.equals(EtpEnumConst.BDCFPDK.getDzbd())) {
			// Two further invoice-issuing forms share the general machine-printed invoice checker.
			errorList = new WstyjdfpdkJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.FPJX.getDzbd())){
			errorList = new WsfpjxJyxx().Jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.HZNSQYXXBA.getDzbd())){
			//汇总纳税企业信息备案
			errorList = new WsHznsqyxxbaJyxx(bar.getPane().getCellPane()).Jyxx();
		}else if ("BDA0395043,BDA0395045,BDA0395048,BDA0395049,BDA0395050,BDA0395051,BDA0395052,BDA0395053,BDA0395054,BDA0395056,BDA0395059,BDA0395060,BDA0395061,BDA0395062,BDA0395065,BDA0395066,BDA0395067,BDA0395068,BDA0395069,BDA0395070,BDA0395072,BDA0395073,BDA0395074,BDA0395075,BDA0395076,BDA0395077,BDA0395078,BDA0395081,BDA0395083,BDA0395084,BDA0395086,BDA0395087,BDA0395088,BDA0395089,BDA0395090,BDA0395091,BDA0395092,BDA0395094,BDA0395095,BDA0395096,BDA0395097,BDA0395098,BDA0395099,BDA0395109,BDA0395110,BDA0395111,BDA0395112,BDA0395113,BDA0395114,BDA0395115,BDA0395116,BDA0395117,BDA0395119,BDA0395122,BDA0395123,BDA0395124,BDA0395125,BDA0395126,BDA0395129,BDA0395131,BDA0395133,BDA0395137,BDA0395139,BDA0395141,BDA0395150,BDA0395151,BDA0395152,BDA0395153,BDA0395154,BDA0395155,BDA0395156,BDA0395158,BDA0395160,BDA0395161,BDA0395162,BDA0395165,BDA0395166,BDA0395167,BDA0395168,BDA0395170,BDA0395171,BDA0395173,BDA0395174,BDA0395176,BDA0395179,BDA0395180,BDA0395183,BDA0395185,BDA0395189,BDA0395190,BDA0395193,BDA0395194,BDA0395195,BDA0395196,BDA0395197,BDA0395198,BDA0395199,BDA0395200,BDA0395203,BDA0395206,BDA0395207,BDA0395208,BDA0395209,BDA0395210,BDA0395213,BDA0395214,BDA0395215,BDA0395216,BDA0395217,BDA0395218,BDA0395220,BDA0395221,BDA0395225,BDA0395226,BDA0395227,BDA0395228,BDA0395229,BDA0395230,BDA0395231,BDA0395233,BDA0395234,BDA0395235,BDA0395236,BDA0395237,BDA0395238,BDA0395239,BDA0395240,BDA0395241,BDA0395242,BDA0395243,BDA0395244,BDA0395245,BDA0395246,BDA0395247,BDA0395248,BDA0395254,BDA0395265,BDA0395270,BDA0395271,BDA0395273,BDA0395274,BDA0395275,BDA0395276,BDA0395277,BDA0395278,BDA0395279,BDA0395280,BDA0395281,BDA0395282,BDA0395284,BDA0395285,BDA0395287,BDA0395289,BDA0395290,BDA0395291,BDA0395319,BDA0395330,BDA0395332,BDA0395334,BDA0395335,BDA0395336,BDA0395340,BDA0395342,BDA0395344,BDA0395345,BDA0395346,BDA0395348,BDA0395349,BDA0395351,BDA0395352,BDA0395353,BDA0395354,BDA0395355,BDA0395356,BDA0395357,BDA0395360,BDA0395361,BDA0395362,BDA0395363,BDA0395364,BDA0395366,BDA0395367,BDA0395368,BDA0395369,BDA0395370,BDA0395371,BDA0395372,BDA0395373,BDA0395374,BDA0395375,BDA0395376,BDA0395377,BDA0395378,BDA0395379,BDA0395380,BDA0395381,BDA0395382,BDA0395383,BDA0395384,BDA0395385,BDA0395386,BDA0395387,BDA0395389,BDA0395392,BDA0395393,BDA0395394,BDA0395395,BDA0395396,BDA0395397,BDA0395398,BDA0395399,BDA0395400,BDA0395401,BDA0395404,BDA0395407,BDA0395408,BDA0395409,BDA0395410,BDA0395412,BDA0395414,BDA0395415,BDA0395416,BDA0395417,BDA0395418,BDA0395419,BDA0395420,BDA0395422,BDA0395423,BDA0395425,BDA0395426,BDA0395427,BDA0395429,BDA0395430,BDA0395434,BDA0395435,BDA0395436,BDA0395438,BDA0395439,BDA0395440,BDA0395441,BDA0395443,BDA0395445,BDA0395446,BDA0395447,BDA0395448,BDA0395451,BDA0395452,BDA0395453,BDA0395454,BDA0395455,BDA0395457,BDA0395459,BDA0395460,BDA0395472,BDA0395473,BDA0395474,BDA0395475,BDA0395476,BDA0395477,BDA0395478,BDA0395479,BDA0395481,BDA0395482,BDA0395483,BDA0395485,BDA0395487,BDA0395488,BDA0395489,BDA0395490,BDA0395491,BDA0395492,BDA0395496,BDA0395503,BDA0395504,BDA0395505,BDA0395506,BDA0395510,BDA0395512,BDA0395513,BDA0395514,BDA0395515,BDA0395516,BDA0395518,BDA0395519,BDA0395520,BDA0395521,BDA0395522,BDA0395523,BDA0395524,BDA0395525,BDA0395526,BDA0395527,BDA0395528,BDA0395529,BDA0395530,BDA0395534,BDA0395535,BDA0395536,BDA0395537,BDA0395538,BDA0395539,BDA0395540,BDA0395542,BDA0395543".contains(dzbdbm) ||
				"BDA0393010,BDA0393011,BDA0393022,BDA0393025,BDA0393026,BDA0393028,BDA0393031,BDA0393035,BDA0393037,BDA0393038,BDA0393040,BDA0393041,BDA0393042,BDA0393043,BDA0393044,BDA0393045,BDA0393052,BDA0393053,BDA0393056,BDA0393067,BDA0393068,BDA0393072,BDA0393074,BDA0393077".contains(dzbdbm)){
			//减免税备案 | 备案登记业务
			errorList = new SsjmbasqJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.SFJTKSQ.getDzbd())) {
			errorList = new WsSfjtksqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if ( bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.TDXMDJ.getDzbd())) {
			errorList = new WstdxmdjJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.YFJFJJKC.getDzbd())){
			errorList = new SqkcQyyjkffyjjkcJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.YQJNSKSQ.getDzbd())){
			//延期缴纳税款申请
			errorList = new WsYqjnsksqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.AZCJRGZJJKC.getDzbd())){
			errorList = new SqkcAzcjrgzjjkcbabJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.CYTZQYDKYNSSDEBA.getDzbd())){
			//有限合伙制创业投资企业投资抵扣应纳税所得额扣除备案
			errorList = new SqkcCytzqydkynssdebaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.QYWGDRJSDZJHTXNX.getDzbd())){
			errorList = new SqkcQywgrjbaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.GDZCJSZJHSDZJNXBA.getDzbd())){
			//所得税加速折旧和缩短折旧年限备案
			errorList = new SqkcGdzcjszjhsdzjnxbaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.YQSBSQ.getDzbd())){
			//延期申报申请
			errorList = new WsYqsbsqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if (bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.WTDZXYSQD.getDzbd())){
			// 委托代征协议书登记
			errorList = new WswtdzxysqdJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}
		else if (dzbdbm.equals(EtpEnumConst.DQDEHDEHD.getDzbd())){
			// This checker is given the business code rather than the cell pane.
			errorList = new WsDqdehdehdJyxx(bar.getPane().getCellPane()).Jyxx(dzbdbm);
		}


		
		//校验明细表必填项是否已填写
		validateMsgList = new ArrayList<String>();
		// The detail-table checks run only while the attachment button is visible. Otherwise no
		// table messages are collected.
		if (bar.getPane().getFbzlBut().isVisible()) {
			TableModel tm = bar.getPane().getJmTable().getModel();
			if (tm != null) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					// Column 5 marks a required item with the text "是". Column 8 must then be
					// non-blank, and column 9 supplies the item name used in the message.
					if (tm.getValueAt(i, 5) != null && "是".equals(String.valueOf(tm.getValueAt(i, 5)))) {
						// String.valueOf turns a null into the text "null", so the explicit null
						// test is what catches an empty cell here.
						if (tm.getValueAt(i, 8) == null || StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))) {// 是必报
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 是必报资料，请采集！");
						}
					}
					// The date order is compared only when columns 11 and 12 are both non-null and
					// non-blank. A row with just one date is not checked.
					if (tm.getValueAt(i, 5) != null && (tm.getValueAt(i, 12) != null && tm.getValueAt(i, 11) != null) 
							&& (StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))  && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11))))) {
						Calendar startDate = Calendar.getInstance();
						// Column 11 is the effective date and column 12 is the end date. Both are
						// parsed as text by DateUtil.toDate.
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						// An equal start and end date passes; only a start date later than the end
						// date is reported.
						if (startDate.after(endDate)) {
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 生效日期不能大于截止日期！");
						}
					}
				}
			}
		}
		
		// Errors from the form-specific checker are appended to the cell-level results, so the
		// dialog shows both. The table checks in validateMsgList are reported only when this
		// combined list is empty.
		list.addAll(errorList);
		if (list.size() > 0) {
			// A new error dialog opens only if none exists or the previous one has been hidden. An
			// error dialog that is still open is not refreshed with the new list.
			if (wsjyxx == null || (!wsjyxx.isVisible())) {
				// The error dialog is a Swing window, so it is built on the Swing event thread
				// rather than the caller's thread.
				SwingUtilities.invokeLater(new Runnable() {  
				     public void run() {  
				    	 wsjyxx = new WsClljyxx(bar.getPane().getWsframe());  
				    	 wsjyxx.setCwxxList(list); 
				     }
			    }); 
			} 
		} else {
			// The success path runs on the SWT display thread because it opens an SWT MessageBox.
			// The table-check dialog is then handed back to the Swing thread from inside it.
			display.asyncExec(new Runnable(){
				@Override
				public void run() {
					// The list is read when the SWT task runs, not when it is queued. Its contents
					// are those built by this call, unless jyCell runs again first.
					if (validateMsgList != null && validateMsgList.size() > 0) {//必填项未填写，分享资料生效截止日期有误
						SwingUtilities.invokeLater(new Runnable() {  
						     public void run() {  
						    	 wsjyxx = new WsClljyxx(bar.getPane().getWsframe()); 
						    	 wsjyxx.setCwxxsList(validateMsgList);
						     }
					    }); 
					} else {
						// The error button is hidden only when both the cell checks and the table
						// checks have produced nothing.
						bar.getErrmsgBut().setVisible(false);
						// Style 64 is passed straight to the SWT MessageBox constructor as its
						// style bits.
						MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}
				}
			});
		}
	}

	/**
	 * This always returns true. No submission check is performed here.
	 */
	public boolean tjjyProcess() {
		boolean jg = false;
		jg = true;
		return jg;
	}
}
