package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.ws.newws.dkdsdzsksxfsq.WsdkdsdzsksxfsqJyxx;
import com.mitetia.etp.gui.ws.newws.dqdehdehd.WsDqdehdehdJyxx;
import com.mitetia.etp.gui.ws.newws.dywlqsd.WsdywlqsdHandlePdf;
import com.mitetia.etp.gui.ws.newws.dywlqsd.WsdywlqsdJyxx;
import com.mitetia.etp.gui.ws.newws.fpdksqzf.WsfpdksqzfHandlePdf;
import com.mitetia.etp.gui.ws.newws.fpdksqzf.WsfpdksqzfJyxx;
import com.mitetia.etp.gui.ws.newws.fpjx.WsfpjxHandlePdf;
import com.mitetia.etp.gui.ws.newws.fpjx.WsfpjxJyxx;
import com.mitetia.etp.gui.ws.newws.hznsqyxxba.WsHznsqyxxbaHandlePdf;
import com.mitetia.etp.gui.ws.newws.hznsqyxxba.WsHznsqyxxbaJyxx;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchHandlePdf;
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
import com.mitetia.etp.gui.ws.newws.swzjgs.WsswzjgsHandlePdf;
import com.mitetia.etp.gui.ws.newws.swzjgs.WsswzjgsJyxx;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjHandlePdf;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjJyxx;
import com.mitetia.etp.gui.ws.newws.tyjdfpdk.WstyjdfpdkJyxx;
import com.mitetia.etp.gui.ws.newws.wcjyhdqksb.WswcjyhdqksbJyxx;
import com.mitetia.etp.gui.ws.newws.wcjyhdzm.WswcjyhdHandlePdf;
import com.mitetia.etp.gui.ws.newws.wcjyhdzm.WswcjyhdzmJyxx;
import com.mitetia.etp.gui.ws.newws.wtdzxysqd.WswtdzxysqdJyxx;
import com.mitetia.etp.gui.ws.newws.yqjnsksq.WsYqjnsksqHandlePdf;
import com.mitetia.etp.gui.ws.newws.yqjnsksq.WsYqjnsksqJyxx;
import com.mitetia.etp.gui.ws.newws.yqsbsq.WsYqsbsqHandlePdf;
import com.mitetia.etp.gui.ws.newws.yqsbsq.WsYqsbsqJyxx;
import com.mitetia.etp.gui.ws.newws.zffpyx.WszffpyxHandlePdf;
import com.mitetia.etp.gui.ws.newws.zffpyx.WszffpyxJyxx;
import com.mitetia.etp.gui.ws.newws.zjzbf.WsswzjzbfHandlePdf;
import com.mitetia.etp.gui.ws.newws.zjzbf.WsswzjzbfJyxx;
import com.mitetia.etp.gui.ws.newws.zxswdj.WszxswdjHandlePdf;
import com.mitetia.etp.gui.ws.newws.zxswdj.WszxswdjJyxx;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;

/**
 * Action handler for the preview button of a form. It runs every check against the current cell
 * pane, and the first group that fails is shown in a WsClljyxx dialog. Only a form that passes
 * every check gets its PDF built and shown.
 */
public class WsCllSwingButMgr implements ActionListener{
	private WsCllSwingButBar bar;
	private Display display;
	private List<ErrorMessage> list= null;
	private WsClljyxx wsjyxx;
	private List<String> validateMsgList;
	private List<ErrorMessage> errorList;

	// Checks the current form by its type, shows any problems in a dialog,
	// then builds the PDF and shows the second pane.
	public void ylProcess() {

		boolean flag = true;
		
		// The formula check runs first for every form. Its results take priority over the
		// type-specific checks below. validateResult must not return null, because list.size() is
		// called on it further down.
		list= bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());

		// This starts as an empty list so that a form type no branch matches counts as having no
		// type-specific errors and goes on to the table checks.
		errorList=new ArrayList<ErrorMessage>();
		String dzbdbm=bar.getPane().getCellPane().getWsmethod().getYwgnbm();
		// The branches are tried in order and the first matching form code wins. A code listed in
		// two branches is only ever checked by the earlier one.
		if(dzbdbm.equals(EtpEnumConst.JCFZCH.getDzbd())){
			errorList=new WsjcfzchJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.ZFFP.getDzbd())){
			errorList=new WszffpyxJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.WCJYHDZM.getDzbd())){
			errorList=new WswcjyhdzmJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.ZXSWDJ.getDzbd())){
			errorList=new WszxswdjJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.SWZJGS.getDzbd())){
			errorList=new WsswzjgsJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.ZJZBF.getDzbd())){
			errorList=new WsswzjzbfJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.QYSDSHDSQ.getDzbd())){
			errorList=new WsQysdshdsqCheck().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.SDHFY.getDzbd())){
			errorList=new WsSdhfyCheck().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.SDHTY.getDzbd())){
			errorList=new WsSdhtyCheck().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.DKDSDZSKSXFSQ.getDzbd())){
			errorList=new WsdkdsdzsksxfsqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.WCJYHDQKSB.getDzbd())){
			// Some checkers take the cell pane both in the constructor and in Jyxx. Others take it
			// only in one place. Keep each call shaped the way its class expects.
			errorList=new WswcjyhdqksbJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.SFJTKSQ.getDzbd())){
			errorList=new WsSfjtksqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.DYWLQSD.getDzbd())){
			errorList=new WsdywlqsdJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.FPDKSQZF.getDzbd())){
			errorList=new WsfpdksqzfJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.TYJDFPDK.getDzbd())
				||dzbdbm.equals(EtpEnumConst.JZYFPDK.getDzbd())
				||dzbdbm.equals(EtpEnumConst.BDCFPDK.getDzbd())){
			errorList=new WstyjdfpdkJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.FPJX.getDzbd())){
			errorList=new WsfpjxJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.HZNSQYXXBA.getDzbd())){
			// This checker gets the pane only through its constructor, and its Jyxx takes no
			// arguments.
			errorList=new WsHznsqyxxbaJyxx(bar.getPane().getCellPane()).Jyxx();
		}else if("BDA0395043,BDA0395045,BDA0395048,BDA0395049,BDA0395050,BDA0395051,BDA0395052,BDA0395053,BDA0395054,BDA0395056,BDA0395059,BDA0395060,BDA0395061,BDA0395062,BDA0395065,BDA0395066,BDA0395067,BDA0395068,BDA0395069,BDA0395070,BDA0395072,BDA0395073,BDA0395074,BDA0395075,BDA0395076,BDA0395077,BDA0395078,BDA0395081,BDA0395083,BDA0395084,BDA0395086,BDA0395087,BDA0395088,BDA0395089,BDA0395090,BDA0395091,BDA0395092,BDA0395094,BDA0395095,BDA0395096,BDA0395097,BDA0395098,BDA0395099,BDA0395109,BDA0395110,BDA0395111,BDA0395112,BDA0395113,BDA0395114,BDA0395115,BDA0395116,BDA0395117,BDA0395119,BDA0395122,BDA0395123,BDA0395124,BDA0395125,BDA0395126,BDA0395129,BDA0395131,BDA0395133,BDA0395137,BDA0395139,BDA0395141,BDA0395150,BDA0395151,BDA0395152,BDA0395153,BDA0395154,BDA0395155,BDA0395156,BDA0395158,BDA0395160,BDA0395161,BDA0395162,BDA0395165,BDA0395166,BDA0395167,BDA0395168,BDA0395170,BDA0395171,BDA0395173,BDA0395174,BDA0395176,BDA0395179,BDA0395180,BDA0395183,BDA0395185,BDA0395189,BDA0395190,BDA0395193,BDA0395194,BDA0395195,BDA0395196,BDA0395197,BDA0395198,BDA0395199,BDA0395200,BDA0395203,BDA0395206,BDA0395207,BDA0395208,BDA0395209,BDA0395210,BDA0395213,BDA0395214,BDA0395215,BDA0395216,BDA0395217,BDA0395218,BDA0395220,BDA0395221,BDA0395225,BDA0395226,BDA0395227,BDA0395228,BDA0395229,BDA0395230,BDA0395231,BDA0395233,BDA0395234,BDA0395235,BDA0395236,BDA0395237,BDA0395238,BDA0395239,BDA0395240,BDA0395241,BDA0395242,BDA0395243,BDA0395244,BDA0395245,BDA0395246,BDA0395247,BDA0395248,BDA0395254,BDA0395265,BDA0395270,BDA0395271,BDA0395273,BDA0395274,BDA0395275,BDA0395276,BDA0395277,BDA0395278,BDA0395279,BDA0395280,BDA0395281,BDA0395282,BDA0395284,BDA0395285,BDA0395287,BDA0395289,BDA0395290,BDA0395291,BDA0395319,BDA0395330,BDA0395332,BDA0395334,BDA0395335,BDA0395336,BDA0395340,BDA0395342,BDA0395344,BDA0395345,BDA0395346,BDA0395348,BDA0395349,BDA0395351,BDA0395352,BDA0395353,BDA0395354,BDA0395355,BDA0395356,BDA0395357,BDA0395360,BDA0395361,BDA0395362,BDA0395363,BDA0395364,BDA0395366,BDA0395367,BDA0395368,BDA0395369,BDA0395370,BDA0395371,BDA0395372,BDA0395373,BDA0395374,BDA0395375,BDA0395376,BDA0395377,BDA0395378,BDA0395379,BDA0395380,BDA0395381,BDA0395382,BDA0395383,BDA0395384,BDA0395385,BDA0395386,BDA0395387,BDA0395389,BDA0395392,BDA0395393,BDA0395394,BDA0395395,BDA0395396,BDA0395397,BDA0395398,BDA0395399,BDA0395400,BDA0395401,BDA0395404,BDA0395407,BDA0395408,BDA0395409,BDA0395410,BDA0395412,BDA0395414,BDA0395415,BDA0395416,BDA0395417,BDA0395418,BDA0395419,BDA0395420,BDA0395422,BDA0395423,BDA0395425,BDA0395426,BDA0395427,BDA0395429,BDA0395430,BDA0395434,BDA0395435,BDA0395436,BDA0395438,BDA0395439,BDA0395440,BDA0395441,BDA0395443,BDA0395445,BDA0395446,BDA0395447,BDA0395448,BDA0395451,BDA0395452,BDA0395453,BDA0395454,BDA0395455,BDA0395457,BDA0395459,BDA0395460,BDA0395472,BDA0395473,BDA0395474,BDA0395475,BDA0395476,BDA0395477,BDA0395478,BDA0395479,BDA0395481,BDA0395482,BDA0395483,BDA0395485,BDA0395487,BDA0395488,BDA0395489,BDA0395490,BDA0395491,BDA0395492,BDA0395496,BDA0395503,BDA0395504,BDA0395505,BDA0395506,BDA0395510,BDA0395512,BDA0395513,BDA0395514,BDA0395515,BDA0395516,BDA0395518,BDA0395519,BDA0395520,BDA0395521,BDA0395522,BDA0395523,BDA0395524,BDA0395525,BDA0395526,BDA0395527,BDA0395528,BDA0395529,BDA0395530,BDA0395534,BDA0395535,BDA0395536,BDA0395537,BDA0395538,BDA0395539,BDA0395540,BDA0395542,BDA0395543".contains(dzbdbm)
				||"BDA0393010,BDA0393011,BDA0393022,BDA0393025,BDA0393026,BDA0393028,BDA0393031,BDA0393035,BDA0393037,BDA0393038,BDA0393040,BDA0393041,BDA0393042,BDA0393043,BDA0393044,BDA0393045,BDA0393052,BDA0393053,BDA0393056,BDA0393067,BDA0393068,BDA0393072,BDA0393074,BDA0393077".contains(dzbdbm)){
			// This checker's method is the lowercase jyxx, unlike most of the Jyxx checkers above.
			errorList=new SsjmbasqJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else{
			if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.TDXMDJ.getDzbd())){
				errorList=new WstdxmdjJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.YFJFJJKC.getDzbd())) {
				errorList=new SqkcQyyjkffyjjkcJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.YQJNSKSQ.getDzbd())){
				errorList=new WsYqjnsksqJyxx().Jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.AZCJRGZJJKC.getDzbd())) {
				errorList=new SqkcAzcjrgzjjkcbabJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.CYTZQYDKYNSSDEBA.getDzbd())) {
				errorList=new SqkcCytzqydkynssdebaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.QYWGDRJSDZJHTXNX.getDzbd())) {
				errorList=new SqkcQywgrjbaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.GDZCJSZJHSDZJNXBA.getDzbd())) {
				errorList=new SqkcGdzcjszjhsdzjnxbaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.YQSBSQ.getDzbd())) {
				errorList=new WsYqsbsqJyxx().Jyxx(bar.getPane().getCellPane());
			}else if(dzbdbm.equals(EtpEnumConst.TDXMDJ.getDzbd())){
				errorList=new WstdxmdjJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.WTDZXYSQD.getDzbd())) {
				errorList=new WswtdzxysqdJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
			}else if(dzbdbm.equals(EtpEnumConst.DQDEHDEHD.getDzbd())){
				// This checker receives the form code rather than the cell pane.
				errorList=new WsDqdehdehdJyxx(bar.getPane().getCellPane()).Jyxx(dzbdbm);
			}
		}
		
		
		if(list.size()>0){
			// The dialog is built later on the SWT display thread. The runnable reads the field
			// list when it runs, not when it is queued. If the field is reassigned before then,
			// the newer list is shown.
			display.asyncExec(new Runnable(){
				
				@Override
				public void run() {

					// A new dialog is created only when none is open or the open one is hidden.
					// While one is visible, these messages are not shown.
					if(wsjyxx==null||!wsjyxx.isVisible()){
						wsjyxx=new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);
					}
					
				}
			});
			// Returning here means the type checks, table checks and PDF build are all skipped
			// until the formula errors are cleared.
			return;
		}
		// Type-specific errors block the preview in the same way, on the same single-dialog rule.
		if(errorList.size()>0){
			display.asyncExec(new Runnable(){
				
				@Override
				public void run() {

					if(wsjyxx==null||!wsjyxx.isVisible()){
						wsjyxx=new WsClljyxx(bar.getPane().getWsframe());
						// setCwxxList takes ErrorMessage objects. The table messages further down
						// are plain strings and go through setCwxxsList instead.
						wsjyxx.setCwxxList(errorList);
					}
					
				}
			});
			return;
		}
		
		// This is rebuilt on every run so that messages from an earlier click do not carry over.
		validateMsgList=new ArrayList<String>();
		// The attachment table is checked only while its button is visible. Otherwise no table
		// rule applies.
		if(bar.getPane().getFbzlBut().isVisible()){
			TableModel tm=bar.getPane().getJmTable().getModel();
			
			if(tm!=null){
				// Columns used per row: 5 holds the required flag, 8 the collected material, 9 the
				// name used in messages, 11 the start date and 12 the end date.
				for (int i = 0; i < tm.getRowCount(); i++) {
					// A row counts as required only when column 5 is exactly "是". A required row
					// with a null or blank column 8 gets a message naming column 9.
					if(tm.getValueAt(i, 5)!=null&&"是".equals(String.valueOf(tm.getValueAt(i, 5)))){
						if(tm.getValueAt(i, 8)==null||StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))){
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 是必报资料，请采集！");
						}
					}
					// The date rule runs only when column 5 is non-null and both date columns are
					// non-blank. A row with one date missing is not compared.
					if(tm.getValueAt(i, 5)!=null&&tm.getValueAt(i,12)!=null&&tm.getValueAt(i,11)!=null&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))&&
							StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11)))){ 
						Calendar startDate=Calendar.getInstance();
						// Both dates are parsed with DateUtil.toDate from the cells' string form.
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));                                                                                  
						Calendar endDate=Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						// after() is strict, so a start date equal to the end date passes. Only a
						// start later than the end adds a message.
						if(startDate.after(endDate)){
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 生效日期不能大于截止日期！");
						}
					}
				}
			}
			
			
			
		}
		// Table problems block the preview on the same single-dialog rule as the two checks above.
		if(validateMsgList.size()>0){
			display.asyncExec(new Runnable(){
				
				@Override
				public void run() {

					if(wsjyxx==null||!wsjyxx.isVisible()){
						wsjyxx=new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}
					
				}
			});
			return;
		}
		
		//跳转功能
		if (flag) {
			bar.getPane().getWsframe();
			String pdf="";

			// PDF builders are picked by the same form code. Any code without its own builder here
			// falls through to WsPubHandlePdf.
			if(dzbdbm.equals(EtpEnumConst.JCFZCH.getDzbd())){
				WsjcfzchHandlePdf jcfzchHandlePdf=new WsjcfzchHandlePdf(bar.getPane().getCellPane());
				pdf=jcfzchHandlePdf.manipulatePdf();
				
			}else if(dzbdbm.equals(EtpEnumConst.ZFFP.getDzbd())){
				WszffpyxHandlePdf zffpyxHandlePdf=new WszffpyxHandlePdf(bar.getPane().getCellPane());
				pdf=zffpyxHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.WCJYHDZM.getDzbd())){
				WswcjyhdHandlePdf wswcjyhdHandlePdf=new WswcjyhdHandlePdf(bar.getPane().getCellPane());
				pdf=wswcjyhdHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.ZXSWDJ.getDzbd())){
				WszxswdjHandlePdf wszxswdjHandlePdf=new WszxswdjHandlePdf(bar.getPane().getCellPane());
				pdf=wszxswdjHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.SWZJGS.getDzbd())){
				WsswzjgsHandlePdf wsswzjgsHandlePdf=new WsswzjgsHandlePdf(bar.getPane().getCellPane());
				pdf=wsswzjgsHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.ZJZBF.getDzbd())){
				WsswzjzbfHandlePdf wsswzjzbfHandlePdf=new WsswzjzbfHandlePdf(bar.getPane().getCellPane());
				pdf=wsswzjzbfHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.DYWLQSD.getDzbd())){
				WsdywlqsdHandlePdf wsdywlqsdHandlePdf=new WsdywlqsdHandlePdf(bar.getPane().getCellPane());
				pdf=wsdywlqsdHandlePdf.manipulatePdf();

				// For this form the three second-pane buttons are hidden before the pane is shown,
				// so the user never sees them for this preview.
				bar.getPane().getWsframe().getSecondPane().getTjBut().setVisible(false);
				bar.getPane().getWsframe().getSecondPane().getQzBut().setVisible(false);
				bar.getPane().getWsframe().getSecondPane().getGxyzBut().setVisible(false);
			}else if(dzbdbm.equals(EtpEnumConst.FPDKSQZF.getDzbd())){
				WsfpdksqzfHandlePdf wsfpdksqzfHandlePdf=new  WsfpdksqzfHandlePdf(bar.getPane().getCellPane());
				pdf = wsfpdksqzfHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.FPJX.getDzbd())){
				WsfpjxHandlePdf wsfpjxHandlePdf=new WsfpjxHandlePdf(bar.getPane().getCellPane());
				pdf = wsfpjxHandlePdf.manipulatePdf();
				
			}else if (dzbdbm.equals(EtpEnumConst.YQJNSKSQ.getDzbd())){
				WsYqjnsksqHandlePdf wsYqjnsksqHandlePdf=new WsYqjnsksqHandlePdf(bar.getPane().getCellPane());
				pdf = wsYqjnsksqHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.HZNSQYXXBA.getDzbd())){
				WsHznsqyxxbaHandlePdf wsHznsqyxxbaHandlePdf=new WsHznsqyxxbaHandlePdf(bar.getPane().getCellPane());
				pdf = wsHznsqyxxbaHandlePdf.manipulatePdf();
				
			}else if(dzbdbm.equals(EtpEnumConst.YQSBSQ.getDzbd())){
				WsYqsbsqHandlePdf wsYqsnsqHandlePdf=new WsYqsbsqHandlePdf(bar.getPane().getCellPane());
				pdf = wsYqsnsqHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.TDXMDJ.getDzbd())){
				WstdxmdjHandlePdf wstdxmdjHandlePdf=new WstdxmdjHandlePdf(bar.getPane().getCellPane());

				pdf=wstdxmdjHandlePdf.manipulatePdf();
			}else{
				WsPubHandlePdf handlePdf=new WsPubHandlePdf(bar.getPane().getCellPane());
				pdf = handlePdf.manipulatePdf();
			}
		
			// A blank path leaves the user on the first pane with no message. Nothing is shown and
			// no path is stored.
			if (StringUtils.isNotBlank(pdf)) {
				//1、先转到第二个页面
				showSecondPane();
				//2、加载PDF文件到显示控件
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}
		}
	}
}
