/*
 * Loads one electronic form into an OLE spreadsheet control when the panel is shown, then attaches
 * form-specific behaviour to the control's events. addNotify queues init on the SWT display
 * thread. init takes file paths and state from WsCllDzbdFileUtil, configures the inherited
 * wsmethod helper, opens either the zccell file or a fresh one, and then registers the listeners.
 * Most listeners first store the event's column and row on wsmethod, then branch on
 * WsCllFrame.getGnbm() or on the form code: they either rewrite cells directly or hand the work to
 * a per-form event class. Form code, state and instance id sit in static fields, so every caller
 * sees whatever the last init wrote.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.bizimpl.sb.util.SaveOrUpdateForSbxx;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EnumUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.model.Mlsy;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.fpjx.WsFpjxEvent;
import com.mitetia.etp.gui.ws.newws.hznsqyxxba.WsHznsqyxxbaEvent;
import com.mitetia.etp.gui.ws.newws.qysdshdsq.WsQysdshdsqEvent;
import com.mitetia.etp.gui.ws.newws.sfjtksq.WsSfjtksqEvent;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcGdzcjszjhsdzjnxbaEvent;
import com.mitetia.etp.gui.ws.newws.swzjgs.WsswzjgsEvent;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjEvent;
import com.mitetia.etp.gui.ws.newws.wtdzxysqd.WswtdzxysqdEvent;
import com.mitetia.etp.gui.ws.newws.yqjnsksq.WsYqjnsksqEvent;
import com.mitetia.etp.gui.ws.newws.yqsbsq.WsYqsbsqEvent;
import com.mitetia.etp.gui.ws.newws.yzybdwmcfpbasq.WsYzybdwmcfpbasqEvent;
import com.mitetia.etp.gui.ws.newws.zxswdj.WszxswdjEvent;
import com.mitetia.etp.gui.ws.newws.zxswdj.WszxswdjInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;

/**
 * wsmethod, wspostprocess and controlSite are not declared in this class, so they come from
 * CellPanel. Every listener below reads and writes cells through wsmethod.doMethod, passing OLE
 * Variant arrays in the order column, row, sheet, then an optional value.
 */
public class WsCllCellEvent extends CellPanel{

	
	private static final long serialVersionUID = 3970793198967257565L;
	
	/**
	 * Captured in addNotify rather than in the constructor, because the frame's display thread is
	 * asked for its Display only once the component is attached.
	 */
	private Display display;
	private WsCllFrame frame;
	
	/**
	 * Static, so it holds the form code from the most recent init. setBarVisible reads it
	 * directly, and the listeners read it through getDzbdbm.
	 */
	public  static String dzbdbm;	//电子表单编码
	
	/**
	 * init never assigns this. It is handed to wspostprocess.init as it stands, so it holds only
	 * what setSbxh last stored.
	 */
	public static String sbxh;	//申报序号
	/**
	 * Set from fileInfo[7] in init. When zccell is present, the values "12" and "23" decide which
	 * toolbar button ends up hidden.
	 */
	public static String sqzt;
	/**
	 * Set from fileInfo[6] in init. It is the key for querySbxxPz_flzl when saved rows are
	 * restored, and it is also pushed into the frame's first pane.
	 */
	public static String sssquuid;
	
	/**
	 * Static and cleared to empty near the end of init, so each form load starts with no
	 * remembered text.
	 */
	public static String  oldtextchange="";
	public static String  copystr="";
	private String bzck="";
	/**
	 * Starts at 1, and SelChanged runs its code-table check only while the value is 1.
	 * SheetChanged tests wsmethod.getSjkzbj() instead, so the two flags are separate.
	 */
	private int sjkzbj =1;//数据控制标记 默认控制
	
	/**
	 * When non-null, SelChanged checks the cell value against each entry's code. Only setDmblist
	 * assigns it.
	 */
	private List<TyDmb> dmblist; 
	public static String getOldtextchange() {
		return oldtextchange;
	}
	/**
	 * Instance method that writes a static field, so a call through any panel changes the value
	 * for all of them.
	 */
	public void setOldtextchange(String oldtextchange) {
		WsCllCellEvent.oldtextchange = oldtextchange;
	}
	/**
	 * The display thread goes to CellPanel at construction. The frame is kept because init needs
	 * its first pane, its status and its toolbar buttons.
	 */
	public WsCllCellEvent(WsCllFrame frame){
		super(frame.getEtpApp().getDisplayThread());
		this.frame=frame;
	}
	/**
	 * asyncExec defers init to the SWT UI thread, so the control's setup runs on the thread that
	 * owns the OLE control and after the component has been added.
	 */
	public void addNotify() {
		super.addNotify();
		display=frame.getEtpApp().getDisplayThread().getDisplay();
		display.asyncExec(new Runnable() {
			public void run() {
				init();
			}
		});
	}
	
	public void init() {
		
		// The business code and the form code from WsCllFrame become the DzbdGl key. dzbdFileInit
		// uses that key together with the frame status to prepare the form files.
		String ywgnbm=WsCllFrame.getGnbm();
		DzbdGl dzbdGl=new DzbdGl();
		dzbdGl.setGlbm(ywgnbm);
		String cs_dzbdbm = WsCllFrame.getDzbdbm();
		dzbdGl.setDzbdbm(cs_dzbdbm);
		// Stores the frame module's Glmc on CurrentUser before the file is prepared, so code that
		// reads it during dzbdFileInit already finds it set.
		CurrentUser.set_Cshdrsx(WsCllFrame.getNsrzhYwgnmkdy().getGlmc());
		WsCllDzbdFileUtil wsCllDzbdFileUtil=new WsCllDzbdFileUtil();
		
		// The array is read at indexes 1 to 8, so it must have at least nine entries. Index 5,
		// zccell, may be null, and that null selects the fresh-file branch below.
		String[] fileInfo = wsCllDzbdFileUtil.dzbdFileInit(dzbdGl,frame.getStatus());
		String filename=fileInfo[1];
		String pdfname = fileInfo[2];
		String bwname = fileInfo[3];
		String gsname = fileInfo[4];
		String zccell = fileInfo[5];
		sssquuid =fileInfo[6];
		dzbdbm = fileInfo[8];
	    sqzt = fileInfo[7];
		
		// The helper receives form code, matter code, XML data path and state before
		// defineFunctions and openCell run, so it already holds them when the cell file opens.
		wsmethod.setYwgnbm(dzbdbm);
		wsmethod.setSssxDm(WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
		wsmethod.setXmldata(bwname);
		wsmethod.setSqbzt(sqzt);
		frame.getFirstPane().setSqzt_dm(sqzt);
		frame.getFirstPane().setSssquuid(sssquuid);
		
		wsmethod.defineFunctions("");
		
		// The reset button is hidden first and shown again only in the zccell branch. It therefore
		// ends up visible only when zccell is non-null and sqzt is neither "12" nor "23".
		frame.getFirstPane().getSwtButBar().getCzBut().setVisible(false);
		
		// A non-null zccell means a cell file was returned, so it is opened and ZcInit receives
		// the format, data and PDF names. Otherwise the blank template path in the else branch is
		// used.
		if(null!=zccell){
			if(!sqzt.equals("12")&&!sqzt.equals("23")){
				frame.getFirstPane().getSwtButBar().getCzBut().setVisible(true);
			}else{
				frame.getFirstPane().getSwtButBar().getTsBut().setVisible(false);
			}
			wsmethod.openCell(zccell);
     		wsmethod.ZcInit(gsname, bwname, pdfname);
     		// String.contains tests for a substring, so a code matches when it appears anywhere in
     		// the comma-joined text. Matching codes, and forms named in CELL_ZCTJ_SAVE_DZBDBM, get
     		// their saved row identifiers restored.
     		if("SXA029001004,SXA029001005".contains(WsCllFrame.getGnbm())
     				||"SXA051021001,SXA071007002".contains(WsCllFrame.getGnbm())
     				||"SXA031011017,SXA031012026".contains(WsCllFrame.getGnbm())
     				||EnumUtil.getDzbdBM("CELL_ZCTJ_SAVE_DZBDBM").contains(wsmethod.getYwgnbm())){
     			SaveOrUpdateForSbxx data = new SaveOrUpdateForSbxx();
     			// Each saved row may carry two comma lists that are paired by position. Rows where
     			// either list is null are skipped.
     			List<Sbxx_pz_flzl> flzllist =data.querySbxxPz_flzl(sssquuid);
     			for(int i = 0;i<flzllist.size();i++){
     				Sbxx_pz_flzl flzl = flzllist.get(i);
     				if(flzl.getDthjsh()!=null && flzl.getDthfjd()!=null){
     					String [] dthjshhj = flzl.getDthjsh().split(",");
     					String [] dthfjdhj = flzl.getDthfjd().split(",");
     					
     					for(int z = 0;z < dthfjdhj.length;z++){
     						// The z-th entry of Dthjsh (as an int) and the z-th entry of Dthfjd go
     						// to sheet flzlbm minus one. For example, flzlbm "3" with lists "8,9"
     						// and "A,B" gives calls (8,2,"A") and (9,2,"B"). Dthjsh needs at least
     						// as many entries as Dthfjd.
     						wsmethod.setDthid_Zc(Integer.parseInt(dthjshhj[z]), Integer.parseInt(flzl.getFlzlbm().trim())-1,dthfjdhj[z]);
     					}
     				}
     				
     			}
     		}
		}else{
			// Path of an optional prepared init document in the temp directory, named after the
			// trimmed form code. tem records whether that file exists.
			String initDoc=EtpConst._temp+EtpConst.FILE_SEP+dzbdbm.trim()+"_init.xml";
			boolean tem= FileUtil.getState(initDoc);
     		wsmethod.openCell(filename);
     		// For codes outside every listed group, NewInit always loads bwname with false. For
     		// codes inside any group, the temp init document is loaded with true when it exists,
     		// and bwname with false when it does not.
     		if(!"SXA029001004,SXA029001005".contains(WsCllFrame.getGnbm())
     				&&!"SXA031014001,SXA031014002,SXA031014003,SXA031014004,SXA031014005,SXA031014006,SXA031014007,SXA031014008,SXA031014009,SXA031014010,SXA031014011,SXA031014012,SXA031014013,SXA031014014,SXA031014015,SXA031014016,SXA031014017,SXA031014018,SXA031014019,SXA031014020,SXA031014021,SXA031014022,SXA031014023,SXA031014024,SXA031014025,SXA031014026,SXA031014027,SXA031014028,SXA031014029,SXA031014030,SXA031014031,SXA031014032,SXA031014033,SXA031014034,SXA031014035,SXA031014036,SXA031014037,SXA031014038,SXA031014039,SXA031014040,SXA031014041,SXA031014042,SXA031014043,SXA031014044,SXA031014045,SXA031014046,SXA031014047,SXA031014048,SXA031014049,SXA031014050,SXA031014051,SXA031014052,SXA031014053,SXA031014054,SXA031014055,SXA031014056,SXA031014057,SXA031014058,SXA031014059,SXA031014060,SXA031014061,SXA031014062,SXA031014063,SXA031014064,SXA031014065,SXA031014066,SXA031014067,SXA031014068,SXA031014069,SXA031014070,SXA031014071,SXA031014072,SXA031014073,SXA031014074,SXA031014075,SXA031014076,SXA031014077,SXA031014078,SXA031014079,SXA031014080,SXA031014081,SXA031014082,SXA031014083,SXA031014084,SXA031014085,SXA031014086,SXA031014087,SXA031014088,SXA031014089,SXA031014090,SXA031014091,SXA031014092,SXA031014093,SXA031014094,SXA031014095,SXA031014096,SXA031014097,SXA031014098,SXA031014099,SXA031014100,SXA031014101,SXA031014102,SXA031014103,SXA031014104,SXA031014105,SXA031014106,SXA031014107,SXA031014108,SXA031014109,SXA031014110,SXA031014111,SXA031014112,SXA031014113,SXA031014114,SXA031014115,SXA031014116,SXA031014117,SXA031014118,SXA031014119,SXA031014120,SXA031014121,SXA031014122,SXA031014123,SXA031014124,SXA031014125,SXA031014128,SXA031014129,SXA031014132,SXA031014134,SXA031014135,SXA031014136,SXA031014137,SXA031014138,SXA031014139,SXA031014140,SXA031014141,SXA031014142,SXA031014143,SXA031014144,SXA031014145,SXA031014146,SXA031014147,SXA031014148,SXA031014149,SXA031014150,SXA031014151,SXA031014152,SXA031014153,SXA031014154,SXA031014155,SXA031014156,SXA031014157,SXA031014158,SXA031014159,SXA031014160,SXA031014161,SXA031014162,SXA031014163,SXA031014164,SXA031014165,SXA031014166,SXA031014167,SXA031014168,SXA031014169,SXA031014170,SXA031014171,SXA031014172,SXA031014173,SXA031014174,SXA031014175,SXA031014176,SXA031014177,SXA031014178,SXA031014179,SXA031014126,SXA031014127,SXA031014130,SXA031014131,SXA031014133".contains(WsCllFrame.getGnbm())
     				&&!"SXA051021001,SXA071007002".contains(WsCllFrame.getGnbm())
     				&&!EnumUtil.getSssxBM("YWGNBM_QCHJCSH").contains(WsCllFrame.getGnbm())){
     			wsmethod.NewInit(gsname, bwname, pdfname,false);
           }else{
        	  
        	   if(tem){
        		   wsmethod.NewInit(gsname, initDoc, pdfname,true);
        	   }else{
        		   wsmethod.NewInit(gsname, bwname, pdfname,false);
        	   }
           }
    		// Only the fresh-file branch initialises wspostprocess, with the current form code and
    		// the static sbxh.
    		wspostprocess.init(dzbdbm, sbxh);
		}
		
		// Applies the toolbar rules for sheet "0", because that is the sheet shown first after
		// opening.
		this.setBarVisible("0");
		
		// Listeners are added only after the cell file is open, so no handler runs against a
		// control that has no form loaded.
		this.wsmethod.doEvent();		
		MouseLClick();//鼠标单击事件 
		MouseDClick();//鼠标双击事件
		SheetChanged();//表页切换事件
		SelChanged();//单元格选择改变事件
		RadioCellChanged();
		DropCellSelected();
		Event_CheckCellChanged();
		wsmethod.keyDownEvent();
		AllowEditSheetLabel();
		
		AfterPaste();
		OnCopy();
		OnPaste();
		oldtextchange = "";
		
		ChangeCell();
		
		// The frame is shown last, once the file, the toolbar state and the listeners are all in
		// place.
		frame.setVisible(true);
	}
	
   
	/**
	 * The listener treats arguments 0, 1 and 2 as column, row and cell text. It derives
	 * number-range cells for three groups of business codes and passes the event to WsFpjxEvent
	 * for the FPJX code.
	 */
	public void ChangeCell(){
		OleListener listener = new OleListener() {
    		
			public void handleEvent( OleEvent e ) {
    		if (e.arguments != null) {
    			// The column and row are stored on wsmethod as strings, and later comparisons such
    			// as getCol().equals("6") rely on that form.
    			wsmethod.setCol(e.arguments[0].getString());
				wsmethod.setRow(e.arguments[1].getString());
				Variant[] variant = new Variant[0];
				wsmethod.doMethod("GetCurSheet", variant).getInt();
				if(WsCllFrame.getGnbm().equals("SXA029008001")||WsCllFrame.getGnbm().equals("SXA029008002")||WsCllFrame.getGnbm().equals("SXA029008005")){
					// The editable range defaults to row 8 and columns 2 to 12. Each non-empty map
					// in sheet 0's list overwrites those values, so the last entry wins, and a row
					// inside any entry's range is recorded through setDthrow.
					ArrayList hdhlist = wsmethod.getSheetHdh(0);
					int rowstart = 8;
					int colstart = 2;
					int rowend = 8;
					int colend = 12;
					if(hdhlist.size()>0){
				    	for(int h=0;h<hdhlist.size();h++){
				    	HashMap map = (HashMap)hdhlist.get(h);
				    	
				    	if(map.size()>0){
             			rowstart =Integer.valueOf(map.get("rowstart").toString());
             			colstart = Integer.valueOf(map.get("colstart").toString());
             			rowend = Integer.valueOf(map.get("rowend").toString());
             			colend = Integer.valueOf(map.get("colend").toString());
             			
             			if(rowstart<=e.arguments[1].getInt()&&rowend>=e.arguments[1].getInt()){
             				wsmethod.setDthrow(e.arguments[1].getInt());
             			}
				    	}
				    	}
						
					}
					// matches() demands that the whole text be digits, so text such as "12a" or
					// "1.5" never recalculates the end number.
					Pattern pattern = Pattern.compile("[0-9]+");
					Matcher isNum = pattern.matcher(e.arguments[2].getString());
					// Only edits in column 6 or 7 that fall on a row inside the range recalculate.
					// The other of the two values is read back from the sheet.
					if((wsmethod.getCol().equals("6")||wsmethod.getCol().equals("7"))&&Integer.parseInt(wsmethod.getRow())>=rowstart&&Integer.parseInt(wsmethod.getRow())<=rowend){
						if(null != e.arguments[2].getString() && !"".equals(e.arguments[2].getString()) && isNum.matches()){
							int currentRow = Integer.parseInt(e.arguments[1].getString()) ;
							Variant[] zzhmvariant = null;
							// 6数量
							int sl = 0;
							// When column 6 was edited the quantity comes from the event;
							// otherwise it is read from column 6. An empty cell leaves 0, and 0
							// skips the calculation below.
							if(wsmethod.getCol().equals("6")){
								sl = e.arguments[2].getInt();
							}else{
								Variant[] slvari = { new Variant(6), new Variant(currentRow), new Variant(0)};
								if(null != wsmethod.doMethod("GetCellDouble", slvari ).getString() && !"".equals(wsmethod.doMethod("GetCellDouble", slvari ).getString())){
									sl = Integer.parseInt(wsmethod.doMethod("GetCellDouble", slvari ).getString());
								}
							}
							// 7起始号码
							int fpqshm = 0;
							if(wsmethod.getCol().equals("7")){
								fpqshm = e.arguments[2].getInt();
							}else{
								Variant[] fpqshmvari = { new Variant(7), new Variant(currentRow), new Variant(0)};
								if(null != wsmethod.doMethod("GetCellString", fpqshmvari ).getString() && !"".equals(wsmethod.doMethod("GetCellString", fpqshmvari ).getString())){
									fpqshm = Integer.parseInt(wsmethod.doMethod("GetCellString", fpqshmvari ).getString());
								}
							}
							// 8根据起始号码和数量计算截止号码
							if(sl > 0 && fpqshm > 0){
								// The end number is start plus quantity minus one, padded to eight
								// digits. For example, start 100 with quantity 50 gives 149, which
								// is written to column 8 as "00000149".
								int fpzzhm = fpqshm + sl -1;
								zzhmvariant = new Variant[]{ new Variant(8), new Variant(currentRow), new Variant(0),new Variant(String.format("%08d",fpzzhm))};
								wsmethod.doMethod("SetCellString", zzhmvariant );
							}
						}
					}
				} else if(WsCllFrame.getGnbm().equals("SXA029008003")) {
					// Uses the same range scan as above, then recalculates when column 5 is
					// edited. The start number is read from column 6 and must parse as an int.
					ArrayList hdhlist = wsmethod.getSheetHdh(0);
					int rowstart = 8;
					int colstart = 2;
					int rowend = 8;
					int colend = 12;
					if(hdhlist.size()>0){
				    	for(int h=0;h<hdhlist.size();h++){
				    	HashMap map = (HashMap)hdhlist.get(h);
				    	
				    	if(map.size()>0){
             			rowstart =Integer.valueOf(map.get("rowstart").toString());
             			colstart = Integer.valueOf(map.get("colstart").toString());
             			rowend = Integer.valueOf(map.get("rowend").toString());
             			colend = Integer.valueOf(map.get("colend").toString());
             			
             			if(rowstart<=e.arguments[1].getInt()&&rowend>=e.arguments[1].getInt()){
             				wsmethod.setDthrow(e.arguments[1].getInt());
             			}
				    	}
				    	}
						
					}
					if(wsmethod.getCol().equals("5")&&Integer.parseInt(wsmethod.getRow())>=rowstart&&Integer.parseInt(wsmethod.getRow())<=rowend){
						if(null != e.arguments[2].getString() && !"".equals(e.arguments[2].getString())){
							int currentRow = Integer.parseInt(e.arguments[1].getString()) ;
							int sl = e.arguments[2].getInt();
							if(sl > 0){
								// 根据起始号码和数量计算截止号码
								Variant[] ysyfpqshmvari = { new Variant(6), new Variant(currentRow), new Variant(0)};
								String ysyfpqshm = wsmethod.doMethod("GetCellString", ysyfpqshmvari ).getString();
								// Worked through: start "00000100", quantity 20 and stock 100 in
								// column 11. That gives end 119 in column 7, remainder 80 in
								// column 8, and a remainder range from 00000120 to 00000199 in
								// columns 9 and 10.
								int ysyfpzzhm = Integer.parseInt(ysyfpqshm) + sl -1;
								Variant[] ysyfpzzhmvariant = { new Variant(7), new Variant(currentRow), new Variant(0),new Variant(String.format("%08d",ysyfpzzhm))};
								wsmethod.doMethod("SetCellString", ysyfpzzhmvariant );
								//库存份数,减去数量
								Variant[] kcfsvari =  { new Variant(11), new Variant(currentRow), new Variant(0) };
								int kcfs= wsmethod.doMethod("GetCellDouble", kcfsvari ).getInt();
								int kbpfs = kcfs - sl;
								Variant[] kbpfsvariant = { new Variant(8), new Variant(currentRow), new Variant(0) ,new Variant(kbpfs)};
								wsmethod.doMethod("SetCellDouble", kbpfsvariant );
								// 剩余部分起始号码
								int kbpqshm = ysyfpzzhm + 1;
								Variant[] kbpfpqshmvariant = { new Variant(9), new Variant(currentRow), new Variant(0) ,new Variant(String.format("%08d",kbpqshm))};
								wsmethod.doMethod("SetCellString", kbpfpqshmvariant );
								// 剩余部分截止号码
								int kbpzzhm = kbpqshm + kbpfs -1;
								Variant[] kbpzzhmvariant = { new Variant(10), new Variant(currentRow), new Variant(0) ,new Variant(String.format("%08d",kbpzzhm))};
								wsmethod.doMethod("SetCellString", kbpzzhmvariant );
							}

						}

					}
				} else if(WsCllFrame.getGnbm().equals(EtpEnumConst.FPJX.getSssx())) {
					
					// Events for the FPJX code go wholly to WsFpjxEvent, which receives the event
					// and the cell pane.
					WsFpjxEvent wsFpjxEvent = new WsFpjxEvent(wsmethod);
					wsFpjxEvent.wsEvent(e,wsmethod.getCellPane());
				}
    		}
    		}
    	};
    	// Registered through getControlSite(), whereas most other listeners use the controlSite
    	// field directly.
    	wsmethod.getControlSite().addEventListener( 34, listener );
	}
	
	
	/**
	 * Reacts to a change in a check cell. For SXA029001004, cell (2,4) sets the state of a whole
	 * column range; three other codes hand the event to their own event classes.
	 */
	public void Event_CheckCellChanged() {
    	OleListener listener = new OleListener() {
    		
    		public void handleEvent( OleEvent e ) {
    		if (e.arguments != null) {
    			wsmethod.setCol(e.arguments[0].getString());
    			wsmethod.setRow(e.arguments[1].getString());
    			Variant[] variant = new Variant[0];
    			int cursheet=wsmethod.doMethod("GetCurSheet", variant).getInt();
    			if(WsCllFrame.getGnbm().equals("SXA029001004")){
    					if(wsmethod.getCol().equals("2")&&wsmethod.getRow().equals("4")){
    						Variant[] vari = { new Variant(2), new Variant(4), new Variant(0)};
    						String value = wsmethod.doMethod("GetCellDouble", vari ).getString();
    						// Uses the first entry of the helper's dthid list for the row range
    						// and the column. The list must not be empty when this cell changes.
    						HashMap map = (HashMap)wsmethod.getDthidlist().get(0);
    						int rowstart = Integer.valueOf(map.get("rowstart").toString());
    						int rowend = Integer.valueOf(map.get("rowend").toString());
    						int colstart = Integer.valueOf(map.get("colstart").toString());
    						// A value of "1" calls the control's D method with 1 on every row from
    						// rowstart to rowend in colstart of the current sheet; any other value
    						// passes 0 on the same rows.
    						if(value.equals("1")){
    							for(int i = rowstart;i<=rowend;i++){
									Variant c=new Variant(colstart);
									Variant r=new Variant(i);
									Variant s=new Variant(cursheet);
									Variant v=new Variant(1);
									Variant[] variant1={c,r,s,v};
									wsmethod.doMethod( "D", variant1 );
    							}
    						}else{
    							for(int i = rowstart;i<=rowend;i++){
									Variant c=new Variant(colstart);
									Variant r=new Variant(i);
									Variant s=new Variant(cursheet);
									Variant v=new Variant(0);
									Variant[] variant1={c,r,s,v};
									wsmethod.doMethod( "D", variant1 );
    							}
    						}
    						
    						
    					}
    					
    			}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.SWZJGS.getSssx())){//涉外证据公示
    				new WsswzjgsEvent(wsmethod).wsEvent(EtpEnumConst.SWZJGS.getSssx(), wsmethod.getCellPane());
    			} else if(WsCllFrame.getGnbm().equals(EtpEnumConst.YQJNSKSQ.getSssx())){ //延期缴纳税款申请操作事件
    				new WsYqjnsksqEvent(wsmethod).wsEvent();
    			}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.YQSBSQ.getSssx())){ //延期申报申请操作事件
    				new WsYqsbsqEvent(wsmethod).wsEvent();
    			}
    		}
    		}
    	};
    	
    	controlSite.addEventListener(2, listener);
    }
	
	/**
	 * Runs for the cell named in the first two event arguments. It toggles three cells for one
	 * business code, then, while sjkzbj is 1, checks that cell against dmblist.
	 */
	public void SelChanged(){
		OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
    		if (e.arguments != null) {
    			wsmethod.setCol(e.arguments[0].getString());
				wsmethod.setRow(e.arguments[1].getString());
				
				String jmsxdm ="";
				if(WsCllFrame.getGnbm().equals("SXA021011001")&&wsmethod.getCol().equals("3")&&wsmethod.getRow().equals("8")){
					Variant[] vari = { new Variant(3), new Variant(8), new Variant(0)};
					String value = wsmethod.doMethod("GetCellDouble", vari ).getString();
					
					Variant[] zjlx = { new Variant(5), new Variant(9), new Variant(0),new Variant("")};
					Variant[] zjsh = { new Variant(7), new Variant(9), new Variant(0),new Variant("")};
					Variant[] sjhm = { new Variant(10), new Variant(9), new Variant(0),new Variant("")};
					
					// A value of "1" in cell (3,8) unlocks cells (5,9), (7,9) and (10,9). Any
					// other value empties the three cells first and then locks them, so no stale
					// text stays behind read-only.
					if(value.equals("1")){
						setCellNormal(5, 9, 0);
						setCellNormal(7, 9, 0);
						setCellNormal(10, 9, 0);
					}else{
						wsmethod.doMethod( "SetCellString", zjlx );	
						wsmethod.doMethod( "SetCellString", zjsh );	
						wsmethod.doMethod( "SetCellString", sjhm );	
						
						setCellReadOnlyAndBack(5, 9, 0);
						setCellReadOnlyAndBack(7, 9, 0);
						setCellReadOnlyAndBack(10, 9, 0);
					}
				}
    			if(getSjkzbj()==1){
    				
    				int oldCol = Integer.valueOf(e.arguments[0].getString()) ;
    				int oldRow = Integer.valueOf(e.arguments[1].getString()) ;
    				// Column 0 or below skips the check, so only a real cell is tested.
    				if(oldCol>0){
    					Variant scol = new Variant(oldCol) ;
    					Variant srow = new Variant(oldRow);
    					Variant ssheet = new Variant(getCurSheet());
    					Variant[] svariant = {scol, srow, ssheet};
    					String cellValue = wsmethod.doMethod("GetCellString", svariant).getString();
    					// The cell's validation message is reset to empty before the code-table
    					// check runs.
    					wsmethod.setSsValidate(oldCol, oldRow, "");
    					if (dmblist != null) {
    						boolean flax = false;
    						for (int z = 0; z < dmblist.size(); z++) {
    							TyDmb dmb = dmblist.get(z);
    							// A blank value breaks out with flax still false, so the cell is
    							// set to empty again. A non-blank value is cut at the first tab,
    							// space or newline before comparison, so "01 name" compares as
    							// "01".
    							if(cellValue==null||"".equals(cellValue.trim())){
    								break;
    							}
    							String[] strarray = cellValue.split("[\\t \\n]+");
    							cellValue = strarray[0] ;
    							if (cellValue.equals(dmb.getDm().trim())) {
    								flax = true;
    							}
    						}
    						// 输入值不在代码表中时清空单元格
    						if(!flax){
    							Variant[] variant = { scol, srow, ssheet, new Variant("") };
    							wsmethod.doMethod("SetCellString", variant);
    						}
    						return;
    					}
					}
    			}
    		}
    		}
    	};
    	controlSite.addEventListener(23, listener);
	}
	
	/**
	 * Takes the current sheet on each event and marks its directory row as filled through
	 * updateMlsyTable with flag 1.
	 */
	public void EditFinish(){
		OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
    			if (e.arguments != null) {
    				Variant[] variant = new Variant[0];
    				int cursheet = wsmethod.doMethod("GetCurSheet", variant).getInt();
    				e.arguments[0].getString();
    				updateMlsyTable(cursheet,1);
    			}
    		}
		};
		wsmethod.getControlSite().addEventListener(15, listener);
	}
	
	//更新目录索引表中对应表页的填写状态
	private void updateMlsyTable(int rows, int flag){
		// Flag 1 selects the 已填写 text; any other flag selects 未填写. The directory row whose index
		// equals sheet + 1 gets the text, so sheet 0 updates the row with index 1, and that row is
		// then selected in the table.
		String state	=	null;
		if(flag==1)	state	=	"已填写";
		else state	=	"未填写";
		ArrayList<Mlsy> data	=	(ArrayList<Mlsy>) frame.getFirstPane().getMlsyTable().getData();
		for(int i=0; i<data.size(); i++){
			int index	=	data.get(i).getIndex();
			if(index==rows+1){
				data.get(i).setZt(state);
				// The whole list is pushed back to the table each time a row matches, so the table
				// shows the edited state straight away.
				frame.getFirstPane().getMlsyTable().setPageData((ArrayList) data);
				frame.getFirstPane().getMlsyTable().getTable().setRowSelectionInterval(i, i);
			}
		}
	}
	
	/**
	 * Handles a choice from a drop-down cell. It first refreshes the child code table for that
	 * cell, then fills related cells from prepared XML or hands the event to a per-code handler.
	 */
	public void DropCellSelected() {
		OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
    		if (e.arguments != null) {
    			wsmethod.setCol(e.arguments[0].getString());
				wsmethod.setRow(e.arguments[1].getString());
    			Variant[] variant = new Variant[0];
    			int cursheet=wsmethod.doMethod("GetCurSheet", variant).getInt();
    			wsmethod.setChildDmbList(wsmethod.getFormulaDoc(), e.arguments[0].getInt(), e.arguments[1].getInt(), cursheet);
    			String jmsxdm ="";
    			String dwsbhdm ="";
    			String sbgljgdmmc ="";
    			
    			if(WsCllFrame.getGnbm().equals(EtpEnumConst.WCJYHDZM.getSssx())){ //外出经营活动税收管理证明
    				wspostprocess.setWcjyxx_control( e.arguments[1].getInt(), e.arguments[0].getInt(), cursheet, WsCllCellEvent.getDzbdbm(),wsmethod );
    			}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.WBNSRJYDBYDJ.getSssx())){
    				wspostprocess.setWbnsrbydjxx_control( e.arguments[1].getInt(), e.arguments[0].getInt(), cursheet, WsCllCellEvent.getDzbdbm(),wsmethod );
    			}else if(WsCllFrame.getGnbm().equals("SXA012020001")){
    				// Each XML branch reads its prepared init document from the temp directory by
    				// a fixed form code. The XPath queries below then find the records for the
    				// chosen value.
    				String xml = FileUtil.fileToString(EtpConst._temp+EtpConst.FILE_SEP+"BDA0130001"+"_init.xml",null);
					if(wsmethod.getCol().equals("3")&&wsmethod.getRow().equals("16")){
						Variant[] vari = { new Variant(3), new Variant(16), new Variant(0)};
						sbgljgdmmc = wsmethod.doMethod("GetCellString", vari ).getString();
						
						try {
							List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/sbjfdjb/body/sbgljg");
							for (int i=0; i<rst.size(); i++) {
								VtdSelectResultWrapper temp = rst.get(i);
								String sbgljgdm =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/sbgljg/sbgljgdm");
								// The record's code only needs to appear somewhere in the chosen
								// text, such as "code name". When several records match, the last
								// one's write to (3,17) remains.
								if(sbgljgdmmc.contains(sbgljgdm)){
									String sbjcdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/sbgljg/sbjcdm"));
									String sbjcmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/sbgljg/sbjcmc"));
									StringBuffer sbjcdmmc =new StringBuffer();
									sbjcdmmc.append(sbjcdm).append(" ").append(sbjcmc);
									Variant[] strsbjc = { new Variant(3), new Variant(17), new Variant(0),new Variant(sbjcdmmc.toString())};
									wsmethod.doMethod( "SetCellString", strsbjc );
									// After the value is written, the cell is given the same input
									// mode, 5, that setCellReadOnlyAndBack uses, and a background
									// colour. The user then sees it as derived.
									Variant[] sbjcvariant = {  new Variant(3), new Variant(17), new Variant(0),new Variant(5)};
									wsmethod.doMethod("SetCellInput", sbjcvariant );
									sbjcvariant = new Variant[]{ new Variant(3), new Variant(17), new Variant(0) ,new Variant(1)};
									wsmethod.doMethod("SetCellBackColor", sbjcvariant );
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					
    				
				}else if(WsCllFrame.getGnbm().equals("SXA012020002")){
					String xml = FileUtil.fileToString(EtpConst._temp+EtpConst.FILE_SEP+"BDA0130002"+"_init.xml",null);
					if(wsmethod.getCol().equals("3")&&wsmethod.getRow().equals("6")){
						Variant[] vari = { new Variant(3), new Variant(6), new Variant(0)};
						dwsbhdm = wsmethod.doMethod("GetCellString", vari ).getString(); //单位识别号代码
						
						try {
							List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/zxsbjfdjsqspb/body/items");
							for (int i=0; i<rst.size(); i++) {
								VtdSelectResultWrapper temp = rst.get(i);
								String dwsbh =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/dwsbh");
								// Here the unit number must equal the chosen text exactly. A match
								// fills rows 7 to 14 of column 3, joining each code and name with
								// a space; changenull turns the text "null" into empty.
								if(dwsbh.equals(dwsbhdm)){
									String hyfldm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/hyfldm"));
									String hyflmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/hyflmc"));
									String jfdwlxdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/jfdwlxdm"));
									String jfdwlxmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/jfdwlxmc"));
									String sbjcdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbjcdm"));
									String sbjcmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbjcmc"));
									String sbgljgdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbgljgdm"));
									String sbgljgmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbgljgmc"));
									String sbdjztdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbdjztdm"));
									String sbdjztmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbdjztmc"));
									String knqybzdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/knqybzdm"));
									String knqybzmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/knqybzmc"));
									String xmmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/xmmc"));
									String sfsyzdyckjn = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sfsyzdyckjn"));

									Variant[] strhyfl = { new Variant(3), new Variant(7), new Variant(0),new Variant(hyfldm+" "+hyflmc)};
									Variant[] strjfdwlx = { new Variant(3), new Variant(8), new Variant(0),new Variant(jfdwlxdm+" "+jfdwlxmc)};
									Variant[] strsbjc = { new Variant(3), new Variant(9), new Variant(0),new Variant(sbjcdm+" "+sbjcmc)};
									Variant[] strsbgljgjjgh = { new Variant(3), new Variant(10), new Variant(0),new Variant(sbgljgdm+" "+sbgljgmc)};
									Variant[] strsbdjzt = { new Variant(3), new Variant(11), new Variant(0),new Variant(sbdjztdm+" "+sbdjztmc)};
									Variant[] strknqybz = { new Variant(3), new Variant(12), new Variant(0),new Variant(knqybzdm+" "+knqybzmc)};
									Variant[] strxmmc = { new Variant(3), new Variant(13), new Variant(0),new Variant(xmmc)};
									Variant[] strsfsyzdyckjn = { new Variant(3), new Variant(14), new Variant(0),new Variant(sfsyzdyckjn)};

									wsmethod.doMethod( "SetCellString", strhyfl );
									wsmethod.doMethod( "SetCellString", strjfdwlx );
									wsmethod.doMethod( "SetCellString", strsbjc );
									wsmethod.doMethod( "SetCellString", strsbgljgjjgh );
									wsmethod.doMethod( "SetCellString", strsbdjzt );
									wsmethod.doMethod( "SetCellString", strknqybz );
									wsmethod.doMethod( "SetCellString", strxmmc );
									wsmethod.doMethod( "SetCellString", strsfsyzdyckjn );
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}

					}
    				
				}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.ZXSWDJ.getSssx())){ //注销税务登记
					new WszxswdjEvent(wsmethod).wsEvent();
				}else if(WsCllFrame.getGnbm().equals("SXA012020003")){
					String xml = FileUtil.fileToString(EtpConst._temp+EtpConst.FILE_SEP+"BDA0130003"+"_init.xml",null);

					if(wsmethod.getCol().equals("3")&&wsmethod.getRow().equals("6")){
						int rowend;
				        int rowstart;
				        int colend;
				        int colstart;
				        
						// Choosing the unit in (3,6) resets the change-detail area. The range
						// defaults to row 11 and columns 2 to 7, is overridden by the current
						// sheet's last non-empty map, and is recorded with setDthrow.
						cursheet = wsmethod.doMethod("GetCurSheet", new Variant[0]).getInt();
						ArrayList bgmxlist = wsmethod.getSheetHdh(cursheet);
						
						rowstart = 11;
						colstart = 2;
						rowend = 11;
						colend = 7;
						if(bgmxlist.size() > 0){
	    			    	for(int l = 0;l < bgmxlist.size();l++){
	    			    		HashMap map = (HashMap)bgmxlist.get(l);

	    			    		if(map.size()>0){
	    	       				rowstart =Integer.valueOf(map.get("rowstart").toString());
	    	       				colstart = Integer.valueOf(map.get("colstart").toString());
	    	       				rowend = Integer.valueOf(map.get("rowend").toString());
	    	       				colend = Integer.valueOf(map.get("colend").toString());

	    	       				if(rowstart<=e.arguments[1].getInt()&&rowend>=e.arguments[1].getInt()){
	                 				wsmethod.setDthrow(e.arguments[1].getInt());
	                 				
	                 			}
	    			    		}

	    			    	}	
	    			    }
						//清空变更明细各行
						for (int i = 0;i<=rowend-rowstart;i++){
						// Columns 4 and 6 are emptied on rowend minus rowstart plus one rows,
						// counted from row 11 whatever rowstart is. For example, a range from 11
						// to 14 clears rows 11 through 14.
						Variant[]clearbgh = {new Variant(6),new Variant(11+i),new Variant(0),new Variant("")};
						Variant[]clearbgq = {new Variant(4),new Variant(11+i),new Variant(0),new Variant("")};
						wsmethod.doMethod
						( "SetCellString", clearbgh);
						wsmethod.doMethod
						( "SetCellString", clearbgq);
						}
						Variant[]vari={new Variant(3),new Variant(6),new Variant(0)};
						dwsbhdm=wsmethod.doMethod("GetCellString", vari ).getString();
						// The item drop-down in (2,11) offers the 01 and 02 entries, one per line
						// separated by "\r\n". The selection branch below reads back the code
						// before the first space.
						StringBuilder dropList = new StringBuilder();
						dropList.append("01 缴费单位类型")
						.append("\r\n").append("02 行业分类")
						.append("\r\n");
						Variant[] strbgxm={ new Variant(2), new Variant(11), new Variant(0),new Variant(dropList.toString()),new Variant(4)};
						wsmethod.doMethod( "SetDroplistCell", strbgxm );
						
						
						try {
							List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/jfzlbg/body/items");
							for (int i=0; i<rst.size(); i++) {
								VtdSelectResultWrapper temp = rst.get(i);
								String dwsbh =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/dwsbh");
								// A record whose unit number equals the chosen one fills the
								// unit-type, base, agency and status cells in rows 6 and 7.
								if(dwsbh.equals(dwsbhdm)){
									String jfdwlxdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/jfdwlxdm"));
									String jfdwlxmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/jfdwlxmc"));
									String sbjcdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbjcdm"));
									String sbjcmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbjcmc"));
									String sbgljgdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbgljgdm"));
									String sbgljgmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbgljgmc"));
									String sbdjztdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbdjztdm"));
									String sbdjztmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/sbdjztmc"));
									Variant[] strjfdwlxmc = { new Variant(5), new Variant(6), new Variant(0),new Variant(jfdwlxmc)};
									Variant[] strjfdwlxdm = { new Variant(8), new Variant(6), new Variant(0),new Variant(jfdwlxdm)};
									Variant[] strsbjc = { new Variant(5), new Variant(7), new Variant(0),new Variant(sbjcdm+" "+sbjcmc)};
									Variant[] strsbgljgjjgh = { new Variant(3), new Variant(7), new Variant(0),new Variant(sbgljgdm+" "+sbgljgmc)};
									Variant[] strsbdjzt = { new Variant(8), new Variant(7), new Variant(0),new Variant(sbdjztdm+" "+sbdjztmc)};

									wsmethod.doMethod( "SetCellString", strjfdwlxmc );
									wsmethod.doMethod( "SetCellString", strjfdwlxdm );
									wsmethod.doMethod( "SetCellString", strsbjc );
									wsmethod.doMethod( "SetCellString", strsbgljgjjgh );
									wsmethod.doMethod( "SetCellString", strsbdjzt );
									
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}						
						
						
					}else if(wsmethod.getCol().equals("2")&&Integer.valueOf(wsmethod.getRow())>=11){
						// Choosing an item in column 2 at row 11 or below empties that row's
						// columns 4 and 6. Then the item code and the unit in (3,6) are read.
						Variant[]clearbgh = {new Variant(6),new Variant(Integer.valueOf(wsmethod.getRow())),new Variant(0),new Variant("")};
						Variant[]clearbgq = {new Variant(4),new Variant(Integer.valueOf(wsmethod.getRow())),new Variant(0),new Variant("")};
						wsmethod.doMethod( "SetCellString", clearbgh);
						wsmethod.doMethod( "SetCellString", clearbgq);
						
						Variant[] vari={ new Variant(2), new Variant(Integer.valueOf(wsmethod.getRow())), new Variant(0)};
						String bgxm=wsmethod.doMethod("GetCellString", vari ).getString();
						Variant[]dwsbhdmvari = {new Variant(3),new Variant(6),new Variant(0)};
						dwsbhdm =wsmethod.doMethod("GetCellString",dwsbhdmvari).getString();
						StringBuilder jfdwstr =new StringBuilder();
						
						StringBuilder hyflstr = new StringBuilder();
						try {
							List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/jfzlbg/body/items");
							List<VtdSelectResultWrapper> hyflrst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/jfzlbg/body/hyfl");
							List<VtdSelectResultWrapper> jfdwlxrst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/jfzlbg/body/jfdwlx");
							//选择缴费单位类型时
								
								if(bgxm.substring(0, bgxm.indexOf(" ")).equals("01")){			
								// Item code "01" writes the unit's current type into column 4 and
								// locks it, then fills the column 6 drop-down from the jfdwlx
								// nodes. The item text must contain a space, or substring throws
								// and the catch below prints it.
								for (int i=0; i<rst.size(); i++) {
									VtdSelectResultWrapper temp = rst.get(i);
									String dwsbh =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/dwsbh");
									if(dwsbh.equals(dwsbhdm)){
										String jfdwlxdm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/jfdwlxdm"));
										String jfdwlxmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/jfdwlxmc"));
										Variant[] strjfdwlx = { new Variant(4), new Variant(Integer.valueOf(wsmethod.getRow())),new Variant(0),new Variant(jfdwlxdm+" "+jfdwlxmc)};
										wsmethod.doMethod( "SetCellString", strjfdwlx ); 
										Variant[] jfdwlxvariant = {new Variant(4),new Variant(Integer.valueOf(wsmethod.getRow())),new Variant(0),new Variant(5)};
										wsmethod.doMethod("SetCellInput", jfdwlxvariant );
										jfdwlxvariant = new Variant[]{new Variant(4),new Variant(Integer.valueOf(wsmethod.getRow())),new Variant(0),new Variant(1)};
										wsmethod.doMethod("SetCellBackColor", jfdwlxvariant );
									}
															
								}
								
								for (int i=0; i<jfdwlxrst.size(); i++) {
									VtdSelectResultWrapper temp = jfdwlxrst.get(i);
									String jfdwlxdm =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/jfdwlx/jfdwlxdm");	
									String jfdwlxmc =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/jfdwlx/jfdwlxmc");	
									jfdwstr.append(jfdwlxdm).append(" ").append(jfdwlxmc);
									jfdwstr.append("\r\n");
								}
								
								Variant[] strbghxm={ new Variant(6), new Variant(Integer.valueOf(wsmethod.getRow())), new Variant(0),new Variant(jfdwstr.toString()),new Variant(4)};
								
								wsmethod.doMethod( "SetDroplistCell", strbghxm );
								
								
							//选择行业分类时	
								}else if(bgxm.substring(0, bgxm.indexOf(" ")).equals("02")){
								// Item code "02" does the same with the unit's industry class and
								// the hyfl node list.
								for (int i=0; i<rst.size(); i++) {
									VtdSelectResultWrapper temp = rst.get(i);
									String dwsbh =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/dwsbh");
									if(dwsbh.equals(dwsbhdm)){
										String hyfldm = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/hyfldm"));
										String hyflmc = changenull((String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/items/hyflmc"));
										Variant[] strjhyfl = { new Variant(4), new Variant(Integer.valueOf(wsmethod.getRow())),new Variant(0),new Variant(hyfldm+" "+hyflmc)};
										wsmethod.doMethod( "SetCellString", strjhyfl );
										Variant[] hyflvariant = {new Variant(4),new Variant(Integer.valueOf(wsmethod.getRow())),new Variant(0),new Variant(5)};
										wsmethod.doMethod("SetCellInput", hyflvariant );
										hyflvariant = new Variant[]{new Variant(4),new Variant(Integer.valueOf(wsmethod.getRow())),new Variant(0),new Variant(1)};
										wsmethod.doMethod("SetCellBackColor", hyflvariant );
									}

								}
								
								for (int i=0; i<hyflrst.size(); i++) {
									VtdSelectResultWrapper temp = hyflrst.get(i);
									String hyfldm =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/hyfl/hyfldm");	
									String hyflmc =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/hyfl/hyflmc");	
									hyflstr.append(hyfldm).append(" ").append(hyflmc);
									hyflstr.append("\r\n");
								}
								
								Variant[] strbghxm={ new Variant(6), new Variant(Integer.valueOf(wsmethod.getRow())), new Variant(0),new Variant(hyflstr.toString()),new Variant(4)};
								wsmethod.doMethod( "SetDroplistCell", strbghxm );

							}
								


						} catch (Exception e1) {
							e1.printStackTrace();
						}
						
					}   					
				}else if(!"SXA012029001".contains(WsCllFrame.getGnbm())&&!"SXA012029003".contains(WsCllFrame.getGnbm())){				
					if(EtpEnumConst.SFJTKSQ.getSssx().contains(WsCllFrame.getGnbm())){
						new WsSfjtksqEvent(wsmethod).wsEvent();
					}else if(WsCllFrame.getGnbm().equals("SXA029008003")){
						// The range defaults to row 7 and columns 2 to 10. Only column 4 inside
						// the range is handled below.
						ArrayList hdhlist = wsmethod.getSheetHdh(0);
						int rowstart = 7;
						int colstart = 2;
						int rowend = 7;
						int colend = 10;
						if(hdhlist.size()>0){
					    	for(int h=0;h<hdhlist.size();h++){
					    	HashMap map = (HashMap)hdhlist.get(h);
					    	
					    	if(map.size()>0){
	             			rowstart =Integer.valueOf(map.get("rowstart").toString());
	             			colstart = Integer.valueOf(map.get("colstart").toString());
	             			rowend = Integer.valueOf(map.get("rowend").toString());
	             			colend = Integer.valueOf(map.get("colend").toString());
	             			
	             			if(rowstart<=e.arguments[1].getInt()&&rowend>=e.arguments[1].getInt()){
	             				wsmethod.setDthrow(e.arguments[1].getInt());
	             			}
					    	}
					    	}
							
						}
						if(wsmethod.getCol().equals("4")&&Integer.parseInt(wsmethod.getRow())>=rowstart&&Integer.parseInt(wsmethod.getRow())<=rowend){
							
							int currentRow = Integer.parseInt(wsmethod.getRow()) ;
							Variant[] fppcvari = { new Variant(4), new Variant(currentRow), new Variant(0)};
							String fppc = wsmethod.doMethod("GetCellString",fppcvari ).getString().trim();
							
							// 空白份数
							String kbpslStr ="0";
							CurrentUser.get_Fdjxh();
							// Runs only when column 4 holds a real choice: not empty, not the text
							// "null" and not the 请选择 prompt. The start number is taken from the
							// last eight characters of column 3.
							if(null != fppc && !"".equals(fppc) && !"null".equals(fppc) && !"请选择".equals(fppc)){
					            Variant[] fpzlvari = { new Variant(3), new Variant(currentRow), new Variant(0)};
								String  fpzlStr = wsmethod.doMethod("GetCellString", fpzlvari).getString().trim();
								fpzlStr.substring(0, 8);
								String fpqshm = fpzlStr.substring(fpzlStr.length()-8, fpzlStr.length());
								
								Map fpxxmap  = null;
										
								String sl = String.valueOf(fpxxmap.get("SL")) ;
								String fpzzhm = (String) fpxxmap.get("FPZZHM") ;
								
								// 5数量
								Variant[] slvariant = { new Variant(5), new Variant(currentRow), new Variant(0),new Variant(sl)};
								wsmethod.doMethod("SetCellDouble", slvariant );
								// 6起始号码
								Variant[] qhvariant = { new Variant(6), new Variant(currentRow), new Variant(0),new Variant(fpqshm)};
								wsmethod.doMethod("SetCellString", qhvariant );
								// 7截止号码
								Variant[] zhvariant = { new Variant(7), new Variant(currentRow), new Variant(0),new Variant(fpzzhm)};
								wsmethod.doMethod("SetCellString", zhvariant );
								
								Variant[] kbpslvariant = { new Variant(8), new Variant(currentRow), new Variant(0),new Variant(kbpslStr)};
								wsmethod.doMethod("SetCellDouble", kbpslvariant );
								
								Variant[] kbpqhvariant = { new Variant(9), new Variant(currentRow), new Variant(0),new Variant(fpzzhm)};
								wsmethod.doMethod("SetCellString", kbpqhvariant );
								Variant[] kbpzhvariant = { new Variant(10), new Variant(currentRow), new Variant(0),new Variant(fpzzhm)};
								wsmethod.doMethod("SetCellString", kbpzhvariant );
								// 11库存数量=数量
								Variant[] kcslvariant = { new Variant(11), new Variant(currentRow), new Variant(0),new Variant(sl)};
								wsmethod.doMethod("SetCellDouble", kcslvariant );
								

							}
							

						}
						
					}else{
					
						if("SXA011030002".contains(WsCllFrame.getGnbm())){
							if(wsmethod.getCol().equals("3")&&wsmethod.getRow().equals("5")){
								Variant [] zxxkjzz = { new Variant(3), new Variant(5), new Variant(0)};
								String zxxkjzzVal =wsmethod.doMethod("GetCellString", zxxkjzz ).getString();
								zxxkjzzVal = zxxkjzzVal.split(" ")[0];
								// The first token "0" locks and clears (8,5), unlocks (3,6) and
								// offers the full thirteen-item report list in (3,12). Any other
								// token locks and clears (3,6), unlocks (8,5) and limits the list
								// to four items.
								if("0".equals(zxxkjzzVal)){
									setCellReadOnlyAndBack(8, 5, 0);
									clearCell(8, 5, 0);
									setCellNormal(3, 6, 0);
									// (3,12) is cleared in both branches before its list is
									// replaced, so an old choice that is not on the new list does
									// not remain.
									clearCell(3, 12, 0);
									String[] options = {"01 小企业会计制度报表",
											                                     "02 企业会计制度报表",
											                                     "03 事业单位会计报表",
											                                     "04 民间非经营会计报表",
											                                     "05 担保企业会计报表",
											                                     "06 金融企业会计报表",
											                                     "07 个体工商户会计报表",
											                                     "08 村集组织会计报表",
											                                     "10 一般企业报表",
											                                     "11 商业银行报表",
											                                     "12 保险公司报表",
											                                     "13 证券公司报表",
											                                     "14 会计准则报表之小企业报表"};
									setSelect(3, 12, 0,options);
								}else{
									setCellReadOnlyAndBack(3, 6, 0);
									clearCell(3, 6, 0);
									setCellNormal(8, 5, 0);
									clearCell(3, 12, 0);
									String[] options = {"10 一般企业报表",
												                         "11 商业银行报表",
												                         "12 保险公司报表",
												                         "13 证券公司报表"};
									setSelect(3, 12, 0,options);
								}
							}
							
							
						} else if (EtpEnumConst.SCSQYZYYBDWMCFP.getSssx().contains(WsCllFrame.getGnbm())) {
							new WsYzybdwmcfpbasqEvent(wsmethod).wsEvent();
						} else if (WsCllFrame.getGnbm().equals(EtpEnumConst.DKDSDZSKSXFSQ.getSssx())) {
							wspostprocess.setDkdsdzsksxfsq_control(wsmethod);
						}else if("SXA031900010,SXA031900014,SXA031900015,SXA031900017,SXA031900042,SXA031900047,SXA031900076,SXA031900077,SXA031900283,SXA031900326,SXA031900327,SXA031900353,SXA031900365,SXA031900401,SXA031900403,SXA031900446,SXA031900447,SXA031900516,SXA031900518,SXA031900521,SXA031900590,SXA031900719,SXA031990001,SXA031990003".contains(WsCllFrame.getGnbm())){
							wspostprocess.setSsjmsq_control( e.arguments[1].getInt(), e.arguments[0].getInt(), cursheet, WsCllCellEvent.getDzbdbm(),wsmethod );
							
						}else if("SXA031900002,SXA031900004,SXA031900006,SXA031900007,SXA031900008,SXA031900009,SXA031900013,SXA031900016,SXA031900018,SXA031900019,SXA031900020,SXA031900022,SXA031900023,SXA031900024,SXA031900025,SXA031900026,SXA031900027,SXA031900028,SXA031900029,SXA031900030,SXA031900031,SXA031900032,SXA031900033,SXA031900034,SXA031900036,SXA031900037,SXA031900039,SXA031900040,SXA031900041,SXA031900043,SXA031900044,SXA031900045,SXA031900046,SXA031900048,SXA031900049,SXA031900050,SXA031900051,SXA031900052,SXA031900053,SXA031900054,SXA031900056,SXA031900057,SXA031900058,SXA031900059,SXA031900060,SXA031900061,SXA031900062,SXA031900063,SXA031900064,SXA031900065,SXA031900066,SXA031900067,SXA031900068,SXA031900069,SXA031900070,SXA031900071,SXA031900072,SXA031900073,SXA031900074,SXA031900075,SXA031900078,SXA031900079,SXA031900080,SXA031900081,SXA031900082,SXA031900083,SXA031900084,SXA031900085,SXA031900086,SXA031900088,SXA031900089,SXA031900090,SXA031900091,SXA031900092,SXA031900093,SXA031900094,SXA031900095,SXA031900096,SXA031900097,SXA031900098,SXA031900099,SXA031900100,SXA031900101,SXA031900102,SXA031900103,SXA031900104,SXA031900105,SXA031900106,SXA031900107,SXA031900108,SXA031900109,SXA031900110,SXA031900111,SXA031900112,SXA031900113,SXA031900114,SXA031900115,SXA031900116,SXA031900117,SXA031900118,SXA031900119,SXA031900120,SXA031900122,SXA031900123,SXA031900124,SXA031900125,SXA031900126,SXA031900127,SXA031900128,SXA031900129,SXA031900130,SXA031900132,SXA031900133,SXA031900134,SXA031900135,SXA031900136,SXA031900137,SXA031900138,SXA031900139,SXA031900140,SXA031900141,SXA031900142,SXA031900143,SXA031900144,SXA031900146,SXA031900147,SXA031900148,SXA031900149,SXA031900150,SXA031900151,SXA031900152,SXA031900153,SXA031900154,SXA031900155,SXA031900156,SXA031900158,SXA031900159,SXA031900160,SXA031900161,SXA031900162,SXA031900163,SXA031900164,SXA031900165,SXA031900166,SXA031900167,SXA031900168,SXA031900169,SXA031900170,SXA031900171,SXA031900172,SXA031900173,SXA031900175,SXA031900176,SXA031900177,SXA031900178,SXA031900179,SXA031900180,SXA031900181,SXA031900182,SXA031900183,SXA031900185,SXA031900186,SXA031900187,SXA031900188,SXA031900192,SXA031900194,SXA031900195,SXA031900196,SXA031900197,SXA031900198,SXA031900199,SXA031900200,SXA031900201,SXA031900202,SXA031900203,SXA031900204,SXA031900205,SXA031900206,SXA031900207,SXA031900208,SXA031900209,SXA031900210,SXA031900211,SXA031900212,SXA031900213,SXA031900214,SXA031900215,SXA031900216,SXA031900217,SXA031900218,SXA031900219,SXA031900220,SXA031900221,SXA031900222,SXA031900223,SXA031900224,SXA031900225,SXA031900226,SXA031900227,SXA031900228,SXA031900229,SXA031900230,SXA031900231,SXA031900232,SXA031900233,SXA031900234,SXA031900235,SXA031900236,SXA031900237,SXA031900238,SXA031900240,SXA031900241,SXA031900242,SXA031900243,SXA031900244,SXA031900245,SXA031900246,SXA031900247,SXA031900248,SXA031900249,SXA031900250,SXA031900251,SXA031900252,SXA031900254,SXA031900255,SXA031900256,SXA031900257,SXA031900258,SXA031900259,SXA031900260,SXA031900261,SXA031900262,SXA031900263,SXA031900264,SXA031900265,SXA031900266,SXA031900267,SXA031900268,SXA031900269,SXA031900271,SXA031900272,SXA031900273,SXA031900274,SXA031900275,SXA031900276,SXA031900277,SXA031900278,SXA031900279,SXA031900280,SXA031900281,SXA031900282,SXA031900284,SXA031900286,SXA031900287,SXA031900288,SXA031900289,SXA031900290,SXA031900292,SXA031900293,SXA031900294,SXA031900295,SXA031900296,SXA031900297,SXA031900298,SXA031900299,SXA031900300,SXA031900301,SXA031900302,SXA031900303,SXA031900304,SXA031900305,SXA031900306,SXA031900307,SXA031900308,SXA031900309,SXA031900310,SXA031900311,SXA031900312,SXA031900313,SXA031900314,SXA031900315,SXA031900316,SXA031900317,SXA031900318,SXA031900319,SXA031900320,SXA031900321,SXA031900322,SXA031900323,SXA031900324,SXA031900325,SXA031900328,SXA031900329,SXA031900330,SXA031900331,SXA031900332,SXA031900333,SXA031900334,SXA031900335,SXA031900336,SXA031900337,SXA031900338,SXA031900339,SXA031900340,SXA031900341,SXA031900342,SXA031900343,SXA031900344,SXA031900345,SXA031900346,SXA031900347,SXA031900348,SXA031900349,SXA031900350,SXA031900351,SXA031900352,SXA031900354,SXA031900355,SXA031900356,SXA031900358,SXA031900359,SXA031900360,SXA031900361,SXA031900362,SXA031900363,SXA031900364,SXA031900366,SXA031900367,SXA031900368,SXA031900369,SXA031900370,SXA031900371,SXA031900372,SXA031900373,SXA031900374,SXA031900375,SXA031900376,SXA031900377,SXA031900379,SXA031900380,SXA031900381,SXA031900382,SXA031900383,SXA031900384,SXA031900385,SXA031900386,SXA031900387,SXA031900388,SXA031900389,SXA031900390,SXA031900391,SXA031900392,SXA031900393,SXA031900394,SXA031900395,SXA031900396,SXA031900397,SXA031900398,SXA031900399,SXA031900400,SXA031900402,SXA031900404,SXA031900406,SXA031900407,SXA031900408,SXA031900409,SXA031900410,SXA031900411,SXA031900412,SXA031900413,SXA031900414,SXA031900415,SXA031900416,SXA031900417,SXA031900418,SXA031900419,SXA031900420,SXA031900421,SXA031900422,SXA031900423,SXA031900424,SXA031900425,SXA031900426,SXA031900427,SXA031900428,SXA031900429,SXA031900431,SXA031900432,SXA031900434,SXA031900436,SXA031900438,SXA031900440,SXA031900442,SXA031900443,SXA031900444,SXA031900445,SXA031900448,SXA031900449,SXA031900450,SXA031900452,SXA031900453,SXA031900454,SXA031900455,SXA031900456,SXA031900457,SXA031900458,SXA031900459,SXA031900460,SXA031900461,SXA031900462,SXA031900463,SXA031900464,SXA031900465,SXA031900466,SXA031900467,SXA031900468,SXA031900469,SXA031900470,SXA031900471,SXA031900472,SXA031900473,SXA031900474,SXA031900475,SXA031900476,SXA031900477,SXA031900478,SXA031900479,SXA031900480,SXA031900481,SXA031900482,SXA031900483,SXA031900484,SXA031900485,SXA031900486,SXA031900487,SXA031900488,SXA031900489,SXA031900490,SXA031900491,SXA031900492,SXA031900493,SXA031900494,SXA031900495,SXA031900496,SXA031900497,SXA031900498,SXA031900499,SXA031900500,SXA031900501,SXA031900502,SXA031900503,SXA031900504,SXA031900505,SXA031900506,SXA031900507,SXA031900508,SXA031900509,SXA031900510,SXA031900511,SXA031900512,SXA031900513,SXA031900514,SXA031900515,SXA031900517,SXA031900519,SXA031900520,SXA031900522,SXA031900523,SXA031900524,SXA031900525,SXA031900526,SXA031900527,SXA031900528,SXA031900529,SXA031900530,SXA031900531,SXA031900532,SXA031900533,SXA031900534,SXA031900535,SXA031900537,SXA031900538,SXA031900539,SXA031900540,SXA031900541,SXA031900542,SXA031900543,SXA031900544,SXA031900545,SXA031900546,SXA031900547,SXA031900548,SXA031900549,SXA031900550,SXA031900551,SXA031900552,SXA031900553,SXA031900554,SXA031900555,SXA031900557,SXA031900558,SXA031900559,SXA031900560,SXA031900561,SXA031900562,SXA031900563,SXA031900564,SXA031900565,SXA031900566,SXA031900567,SXA031900568,SXA031900569,SXA031900570,SXA031900571,SXA031900572,SXA031900573,SXA031900574,SXA031900575,SXA031900576,SXA031900577,SXA031900578,SXA031900579,SXA031900580,SXA031900581,SXA031900582,SXA031900583,SXA031900584,SXA031900585,SXA031900586,SXA031900588,SXA031900589,SXA031900591,SXA031900592,SXA031900593,SXA031900594,SXA031900595,SXA031900596,SXA031900597,SXA031900598,SXA031900599,SXA031900600,SXA031900601,SXA031900602,SXA031900603,SXA031900604,SXA031900605,SXA031900606,SXA031900607,SXA031900608,SXA031900609,SXA031900610,SXA031900611,SXA031900612,SXA031900613,SXA031900614,SXA031900615,SXA031900616,SXA031900617,SXA031900618,SXA031900619,SXA031900620,SXA031900621,SXA031900622,SXA031900623,SXA031900624,SXA031900625,SXA031900626,SXA031900627,SXA031900628,SXA031900630,SXA031900631,SXA031900632,SXA031900633,SXA031900634,SXA031900635,SXA031900636,SXA031900637,SXA031900638,SXA031900639,SXA031900640,SXA031900641,SXA031900642,SXA031900643,SXA031900644,SXA031900645,SXA031900646,SXA031900647,SXA031900648,SXA031900649,SXA031900650,SXA031900651,SXA031900652,SXA031900653,SXA031900654,SXA031900655,SXA031900656,SXA031900657,SXA031900658,SXA031900659,SXA031900660,SXA031900661,SXA031900662,SXA031900663,SXA031900664,SXA031900665,SXA031900666,SXA031900667,SXA031900668,SXA031900669,SXA031900670,SXA031900671,SXA031900672,SXA031900673,SXA031900674,SXA031900675,SXA031900676,SXA031900677,SXA031900678,SXA031900679,SXA031900680,SXA031900681,SXA031900682,SXA031900683,SXA031900684,SXA031900685,SXA031900686,SXA031900687,SXA031900688,SXA031900689,SXA031900690,SXA031900691,SXA031900692,SXA031900693,SXA031900694,SXA031900695,SXA031900696,SXA031900697,SXA031900698,SXA031900699,SXA031900700,SXA031900701,SXA031900702,SXA031900703,SXA031900704,SXA031900705,SXA031900706,SXA031900707,SXA031900708,SXA031900709,SXA031900710,SXA031900711,SXA031900712,SXA031900713,SXA031900714,SXA031900715,SXA031900716,SXA031900717,SXA031900718,SXA031900721,SXA031900722,SXA031900724,SXA031900725,SXA031900726,SXA031900727,SXA031900728,SXA031900729,SXA031900730,SXA031900731,SXA031900732,SXA031900733,SXA031900734,SXA031900735,SXA031900737,SXA031900738,SXA031900740,SXA031900741,SXA031900742,SXA031900743,SXA031900744,SXA031900745,SXA031900746,SXA031900747,SXA031990002,SXA031999999".contains(WsCllFrame.getGnbm())){
							wspostprocess.setSsjmba_control( e.arguments[1].getInt(), e.arguments[0].getInt(), cursheet, WsCllCellEvent.getDzbdbm(),wsmethod );
							
						}else if(EtpEnumConst.TYJDFPDK.getSssx().equalsIgnoreCase(WsCllFrame.getGnbm())
								|| EtpEnumConst.JZYFPDK.getSssx().equalsIgnoreCase(WsCllFrame.getGnbm())
								|| EtpEnumConst.BDCFPDK.getSssx().equalsIgnoreCase(WsCllFrame.getGnbm())){

							// These three codes are compared ignoring case, unlike the exact
							// equals tests elsewhere in this chain.
							wspostprocess.setTyjdfpdk_droplist_control( e.arguments[1].getInt(), e.arguments[0].getInt(), cursheet, WsCllCellEvent.getDzbdbm(),wsmethod );
						}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.QYSDSHDSQ.getSssx())){//如果是企业所得税核定申请                           					
							new WsQysdshdsqEvent(wsmethod).wsEvent();
						}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.FPJX.getSssx())){//发票鉴销
							new WsFpjxEvent(wsmethod).wsDropCellSelectedEvent();
						}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.HZNSQYXXBA.getSssx())){//下拉列表点击事件
							new WsHznsqyxxbaEvent(wsmethod.getCellPane()).control(e.arguments[1].getInt(), e.arguments[0].getInt(), cursheet );
						}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.TDXMDJ.getSssx())){	//土地项目登记
							//下拉列表选择
							new WstdxmdjEvent(wsmethod.getCellPane()).wstdEvent(e.arguments[1].getInt(), e.arguments[0].getInt(), cursheet );
							// Two separate event objects are built: one reacts to the choice, the
							// other runs queryXzqh.
							new WstdxmdjEvent(wsmethod.getCellPane()).queryXzqh();
						}
						else if(WsCllFrame.getGnbm().equals(EtpEnumConst.GDZCJSZJHSDZJNXBA.getSssx())){       //固定资产加速折旧
							new SqkcGdzcjszjhsdzjnxbaEvent(wsmethod.getCellPane()).setSszjnx_control(e.arguments[1].getInt(), e.arguments[0].getInt(), cursheet, WsCllCellEvent.getDzbdbm(),wsmethod );
						}
						else if(WsCllFrame.getGnbm().equals(EtpEnumConst.WTDZXYSQD.getSssx())){
							new WswtdzxysqdEvent(wsmethod.getCellPane()).queryXzqh();
						}
					} 
				}else{			
					// For the two excluded codes, only a choice in (4,8) has an effect: the chosen
					// text is copied into (4,11).
					if(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("8")){
						Variant[] vari={ new Variant(4), new Variant(8), new Variant(0)};
						String yhmc=wsmethod.doMethod("GetCellString", vari ).getString();
						Variant[] strjhyfl={ new Variant(4), new Variant(11), new Variant(0),new Variant(yhmc)};
						wsmethod.doMethod( "SetCellString", strjhyfl );
			
					}
					
				}
    		}
    		}
    	};
    	controlSite.addEventListener(1, listener);
	}
	
	
	/**
	 * Reads the two event arguments and changes no state.
	 */
	public void AllowEditSheetLabel() {
		OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
    		if (e.arguments != null) {
				e.arguments[0].getString();
				e.arguments[1].getString();
    		}
    		}
    	};
    	controlSite.addEventListener(33, listener);
	}
	
		
	/**
	 * 鼠标单击事件
	 */
	private void MouseLClick() {
    	// Acts only when the third argument is 0. It reloads the code table for the clicked cell,
    	// records the row when it lies in a range, and then dispatches by form code or business
    	// code.
    	OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
				if (e.arguments != null) {
					if (e.arguments[2].getInt() == 0) {
						wsmethod.setCol(e.arguments[0].getString());
						wsmethod.setRow(e.arguments[1].getString());
						int cursheet=wsmethod.doMethod("GetCurSheet", new Variant[0]).getInt();
						Variant sheet=new Variant(cursheet);
						wsmethod.doMethod( "GetCols", new Variant[]{ sheet } ).getInt();
						wsmethod.getFormulaDoc().getRootElement();
						// The code table is cleared before setDmbList reloads it for the clicked
						// cell, so a cell without an entry in the formula document does not keep
						// the previous cell's list.
						wsmethod.setDmblist(null);
						
						wsmethod.setDmbList(wsmethod.getFormulaDoc(), e.arguments[0].getInt(), e.arguments[1].getInt(),cursheet);
						
						Variant col1 = new Variant(e.arguments[0].getInt()) ;
						Variant row1 = new Variant(e.arguments[1].getInt()) ;
						Variant vv  = wsmethod.doMethod( "GetCellTip",  new Variant[]{col1,row1,sheet});
						vv.getString();
						
						// Each non-empty range map of the current sheet is checked, and setDthrow
						// records the clicked row when the row lies inside one.
						ArrayList list1= wsmethod.getHdh(cursheet);
				
						if(list1.size()>0){
					    	for(int l=0;l<list1.size();l++){
					    	HashMap map = (HashMap)list1.get(l);
					    	
					    	if(map.size()>0){
	             		int rowstart =Integer.valueOf(map.get("rowstart").toString());
	             		Integer.valueOf(map.get("colstart").toString()).intValue();
	             		int rowend = Integer.valueOf(map.get("rowend").toString());
	             		Integer.valueOf(map.get("colend").toString()).intValue();
	             		 
	             		if(rowstart<=e.arguments[1].getInt()&&rowend>=e.arguments[1].getInt()){
	             			
	             			wsmethod.setDthrow(e.arguments[1].getInt());
	             		}
					    	}
					    	}		
					}
			
					// The first test compares the form code, not the business code, against the
					// three form codes, ignoring case.
					if(EtpEnumConst.TYJDFPDK.getDzbd().equalsIgnoreCase(WsCllCellEvent.getDzbdbm())
							||EtpEnumConst.JZYFPDK.getDzbd().equalsIgnoreCase(WsCllCellEvent.getDzbdbm())
							||EtpEnumConst.BDCFPDK.getDzbd().equalsIgnoreCase(WsCllCellEvent.getDzbdbm())
							){
						wspostprocess.setTyjdfpdk_control(e.arguments[1].getInt(), e.arguments[0].getInt(), cursheet, WsCllCellEvent.getDzbdbm(),wsmethod );
					}else if (WsCllFrame.getGnbm().equals(EtpEnumConst.ZXSWDJ.getSssx())){//如果是注销登记申请
						String col = wsmethod.getCol();
						String row = wsmethod.getRow();
						// For this code, only a click on cell (6,5) calls the control routine.
						if ("6".equals(col) && "5".equals(row)){
							new WszxswdjInit(wsmethod.getCellPane()).getZxswdj_control(EtpEnumConst.ZXSWDJ.getSssx());
						}
						
					}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.TDXMDJ.getSssx())){					//土地项目登记
						new WstdxmdjEvent(wsmethod.getCellPane()).wsEvent(e.arguments[1].getInt(), e.arguments[0].getInt());
					}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.HZNSQYXXBA.getSssx())){
						// rowEnd comes from the last non-empty map of sheet 0. Clicks in column 2
						// at row 10 or below go to wsEvent. For example, rowEnd 15 makes rows 22
						// to 26 the item block, where columns 3 to 7 choose an item and column 2
						// clears one.
						ArrayList hdhlist = wsmethod.getCellPane().getWsmethod().getSheetHdh(0);
						int rowEnd = 0;
						if(hdhlist.size()>0){
					    	for(int h=0;h<hdhlist.size();h++){
					    	 HashMap  map = (HashMap)hdhlist.get(h);
							if(map.size()>0){
                              rowEnd = Integer.valueOf((String) map.get("rowend"));
							 }
					    	}
						}
						int row = e.arguments[1].getInt();
						int col= e.arguments[0].getInt();
						if(row >= 10 && col==2 && wsmethod.getCurSheet() == 0){
							new WsHznsqyxxbaEvent(wsmethod.getCellPane()).wsEvent(e.arguments[1].getInt(),e.arguments[0].getInt(),cursheet );
						}
						
						if (wsmethod.getCurSheet() == 0 && col >= 3 && col <= 7 && row >= rowEnd+7 && row <= rowEnd+11) {

						   new WsHznsqyxxbaEvent(wsmethod.getCellPane()).choose_xmb(row, col, rowEnd);
						}

						if (wsmethod.getCurSheet() == 0 && col== 2 && row >=  rowEnd+7	&& row <= rowEnd+11) {
							new WsHznsqyxxbaEvent(wsmethod.getCellPane()).clearZjgXmbData(row, col);
						}
						
					}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.YQSBSQ.getSssx())){
						ArrayList hdhlist = wsmethod.getCellPane().getWsmethod().getSheetHdh(0);
						int rowStart = 0;
						int rowEnd = 0;
						if (hdhlist.size() > 0) {
							for (int h = 0; h < hdhlist.size(); h++) {
								HashMap map = (HashMap) hdhlist.get(h);
								if (map.size() > 0) {
									rowStart = Integer.valueOf((String) map.get("rowstart"));
									rowEnd = Integer.valueOf((String) map.get("rowend"));
								}
							}
						}
						int curRow = Integer.parseInt(e.arguments[1].getString());
						// Column 7 uses the range from the map, while columns 8 and 6 use the
						// fixed lower bound 8 with the same rowEnd. Each column calls its own
						// click handler on sheet 0.
						if ("7".equals(e.arguments[0].getString()) && curRow >= rowStart
								&& curRow <= rowEnd) {
							new WsYqsbsqEvent(wsmethod).moseLClickSkssqz(wsmethod.getCellPane(), 7, curRow, 0);
						} else if ("8".equals(e.arguments[0].getString()) && curRow >= 8
								&& curRow <= rowEnd) {
							new WsYqsbsqEvent(wsmethod).moseLClickSbqx(wsmethod.getCellPane(), 8, curRow, 0);
						}else if("6".equals(e.arguments[0].getString())&&curRow>=8&&curRow<=rowEnd){
							new WsYqsbsqEvent(wsmethod).moseLClickSkssqq(wsmethod.getCellPane(), 6, curRow, 0);
						}
					}else if(WsCllFrame.getGnbm().equals(EtpEnumConst.WTDZXYSQD.getSssx())){
						new WswtdzxysqdEvent(wsmethod.getCellPane()).queryDkfpzlXzqh();
					}
					
				}
			}
    		}
    	};
    	controlSite.addEventListener(11, listener);
	}
	/**
	 * Stores only the clicked column and row on wsmethod, so later calls read the latest position.
	 */
	public void MouseDClick() {
    	OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
    			if (e.arguments != null) {
    				wsmethod.setCol(e.arguments[0].getString());
					wsmethod.setRow(e.arguments[1].getString());
					e.arguments[0].getString();
					e.arguments[1].getString();
					
    			}
    			
    		}
    	};
    	controlSite.addEventListener(13, listener);
	}
	
	public void OnCopy(){
		OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
    		if (e.arguments != null) {

    		}
    		}
    	};
    	controlSite.addEventListener(48, listener);
	}
	
public void OnPaste(){
		
		OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
    		if (e.arguments != null) {
    		}
    		}
    	};
    	controlSite.addEventListener( 50, listener );
		
	}
	


	public void AfterPaste(){
		
		OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
    		if (e.arguments != null) {
				
    		}
    		}
    	};
    	controlSite.addEventListener( 57, listener );
		
	}
	

	/**
	 * 表页切换事件 
	 */	
	public void SheetChanged() {
    	// While wsmethod's control flag is 1, the new sheet number from the second argument
    	// decides the toolbar state through setBarVisible.
    	OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {
    			if (e.arguments != null) {
    				if(wsmethod.getSjkzbj()==1){
	    					String newsheet=e.arguments[1].getString();
	    					setBarVisible(newsheet);

    				}
    			}
    		}
    	};
    	
    	controlSite.addEventListener( 17, listener );
	}
	

	/**
	 * Finds the entry whose sheet matches newsheet and sets the main bar from its visible text,
	 * where only "true" shows it. Forms listed in NOADDORDELBUTTEN_BDBM then have both bars
	 * hidden.
	 */
	public void setBarVisible(String newsheet){
		ArrayList setbarvisible = wsmethod.getSetbarvisible();
		if(setbarvisible.size()>0){
	    	for(int i=0;i<setbarvisible.size();i++){
	    	HashMap  bar = (HashMap)setbarvisible.get(i);
	    	// The sheet is compared as text because the argument arrives as a string. Each entry
	    	// must have a sheet key, or toString throws.
	    	if(bar.get("sheet").toString().equals(newsheet)){
	    		String visible = (String) bar.get("visible");
	    		boolean bvisible = false;
	    		if("true".equals(visible)){
	    			bvisible =true;
	    		}else{
	    			bvisible =false;
	    		}
	    		
	    		frame.getFirstPane().setCManBarVisible(bvisible);
	    		// The list in EnumUtil is split on commas and each item is compared exactly with
	    		// the trimmed form code.
	    		String[] nobutton_dzbdbm = EnumUtil.getDzbdBM("NOADDORDELBUTTEN_BDBM").split(",");
	    		for(int m = 0;m<nobutton_dzbdbm.length;m++){
	    			if(nobutton_dzbdbm[m].equals(dzbdbm.trim())){
	    				// For the FPJX form, sheet 0 leaves the inner loop before hiding, so the
	    				// main bar keeps the setting above. The cast needs that entry's sheet
	    				// value to be an Integer.
	    				if(dzbdbm.trim().equals(EtpEnumConst.FPJX.getDzbd())){
	    					Integer currentSheet = (Integer) bar.get("sheet");
	    					if(currentSheet==0){
	    						break;
	    					}
	    				}
	    				frame.getFirstPane().setCPageBarVisible(false);
						frame.getFirstPane().setCManBarVisible(false);
						break;
	    			}
	    		}
	    	}
	    	
	    	
	    }
		}
		
	}

	/**
	 * 单选框改变事件
	 * 
	 */
	public void RadioCellChanged() {
    	// For the three invoice business codes, passes the changed radio cell's row and column,
    	// sheet 0 and the business code to a new WsCllPostProcess built on this cell pane.
    	OleListener listener = new OleListener() {
    		public void handleEvent( OleEvent e ) {

    		if (e.arguments != null) {
    			int col = e.arguments[0].getInt();
				int row = e.arguments[1].getInt();
				if(EtpEnumConst.TYJDFPDK.getSssx().equals(WsCllFrame.getGnbm())||EtpEnumConst.JZYFPDK.getSssx().equals(WsCllFrame.getGnbm())||EtpEnumConst.BDCFPDK.getSssx().equals(WsCllFrame.getGnbm())){
							WsCllPostProcess wscllpost = new WsCllPostProcess(wsmethod.getCellPane());
							wscllpost.setTyjdfpdk_radio_control(row, col, 0, WsCllFrame.getGnbm(),wsmethod);
						
				}
    			
    		}
    		}
    	};
    	controlSite.addEventListener(22, listener);
		}

	/**
	 * Sends the sheet index and the visibility flag, in that order, to the control's
	 * SetSheetVisible.
	 */
	private void setSheetVisible(int sheet,boolean flag){
		Variant[] variant = { new Variant(sheet), new Variant(flag) };
		wsmethod.doMethod("SetSheetVisible", variant);
	}

	public static String getDzbdbm() {
		return dzbdbm;
	}

	public static void setDzbdbm(String dzbdbm) {
		WsCllCellEvent.dzbdbm = dzbdbm;
	}

	public static String getSbxh() {
		return sbxh;
	}

	public static void setSbxh(String sbxh) {
		WsCllCellEvent.sbxh = sbxh;
	}

	public static String getSqzt() {
		return sqzt;
	}

	public static void setSqzt(String sqzt) {
		WsCllCellEvent.sqzt = sqzt;
	}

	public static String getSssquuid() {
		return sssquuid;
	}

	public static void setSssquuid(String sssquuid) {
		WsCllCellEvent.sssquuid = sssquuid;
	}
	
	public int getSjkzbj() {
		return sjkzbj;
	}

	public void setSjkzbj(int sjkzbj) {
		this.sjkzbj = sjkzbj;
	}
	/**
	 * Asks the control each time rather than caching, so the result follows sheet switches.
	 */
	public int getCurSheet(){
		Variant[] variant = new Variant[0];
		return wsmethod.doMethod("GetCurSheet", variant).getInt();
	}
	public List<TyDmb> getDmblist() {
		return dmblist;
	}

	public void setDmblist(List<TyDmb> dmblist) {
		this.dmblist = dmblist;
	}
	/**
	 * Turns only the literal text "null" into empty. A real null reference throws
	 * NullPointerException, so callers pass the string values that the XPath lookups return.
	 */
	public String changenull(String value){
		if(value.equals("null")){
			value="";
		}
		return value;
	}
	
	/**
	 * 设置不可编辑
	 * @param col
	 * @param row
	 * @param sheet
	 */
	private void setCellReadOnlyAndBack(int col ,int row ,int sheet){
		// Input mode 5 is the value this helper gives to the given cell; setCellNormal passes 0
		// for the opposite case.
		Variant[] variant = { new Variant(col), new Variant(row),
				new Variant(sheet), new Variant(5) };
		getWsmethod().doMethod("SetCellInput", variant);
	}
	/**
	 * 允许编辑
	 * @param col
	 * @param row
	 * @param sheet
	 */
	private void setCellNormal(int col,int row ,int sheet){
		Variant[] args = {new Variant(col),new Variant(row),new Variant(sheet),new Variant(0)};
		getWsmethod().doMethod("SetCellInput", args);
	}
	/**
	 * 设置下拉列表
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 * @param values
	 */
	private void setSelect(int col,int row,int sheet,String[] values){
		// Each option is followed by "\r\n", the separator the other drop-down lists in this class
		// also use. The list is then set on sheet 0 with mode 4.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			builder.append(values[i]+"\r\n");
		}
		Variant[] cyqyjbvariant = { new Variant(col), new Variant(row),
				new Variant(0), new Variant(builder.toString()),
				new Variant(4) };
		getWsmethod().doMethod("SetDroplistCell", cyqyjbvariant);
	}
	/**
	 * 清空单元格
	 * @param col
	 * @param row
	 * @param sheet
	 */
	private void clearCell(int col,int row,int sheet){
		// Writes an empty string to the cell, which also clears its content before the drop-down
		// helpers replace it.
		Variant[] tmp = { new Variant(col), new Variant(row),
				new Variant(sheet), new Variant("") };
		getWsmethod().doMethod("SetCellString", tmp);
		
	}
	
}
