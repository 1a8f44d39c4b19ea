/*
 * Hosts the embedded spreadsheet control for a form, loads the form's file and wires the control's
 * events to the frame. addNotify queues init on the SWT display thread. init resolves the form's
 * files, opens either a saved draft or a fresh form (optionally seeded with initial data), sets
 * which toolbar bars and buttons show, and only then registers the listeners. Click and dropdown
 * listeners store the cell's column and row in method, where EditFinish reads them back, and
 * SheetChanged switches toolbar visibility per sheet. dzbdbm, sbxh, sbzt and uuid are static, so
 * every instance shares them.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SbException;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.sb.qysds.SbqysdsyjdalInit;
import com.mitetia.etp.gui.widget.CellPanel;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;

public class CellEvent extends CellPanel {

	private static final long serialVersionUID = 3970793198967257565L;
	private Display display;
	private SbFrame frame;
	/**
	 * Set by init from the file-init result and compared by setBarVisible against its list of
	 * codes; static, so the last init wins for every instance.
	 */
	public static String dzbdbm;
	public static String sbxh;
	/**
	 * Parsed as an integer in initFbzlData, where a value above 1 makes it look up draft
	 * attachments; a null or non-numeric value throws NumberFormatException there.
	 */
	public static String sbzt;
	public static String uuid;
	/**
	 * Reset to an empty string by init just before the EditFinish listener is attached.
	 */
	public static String oldtextchange = "";
	/**
	 * Read by the AfterPaste listener as the text written into the pasted cell.
	 */
	public static String copystr = "";
	private String bzck = "";

	public static String getOldtextchange() {
		return oldtextchange;
	}

	/**
	 * Although this is an instance method, it writes the static field, so the value is shared by
	 * every CellEvent.
	 */
	public void setOldtextchange(String oldtextchange) {
		CellEvent.oldtextchange = oldtextchange;
	}

	/**
	 * Hands the application's display thread to the superclass and keeps the frame so later
	 * toolbar changes can reach its first pane.
	 */
	public CellEvent(SbFrame frame) {
		super(frame.getEtpApp().getDisplayThread());
		this.frame = frame;

	}

	@Override
	public void addNotify() {
		// super.addNotify runs first; init is then queued with asyncExec so the control calls run
		// on the SWT UI thread. An SbException is only printed, so frame.setVisible(true) at the
		// end of init is skipped and the frame stays hidden.
		super.addNotify();
		display = this.frame.getEtpApp().getDisplayThread().getDisplay();
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				try {
					init();
				} catch (SbException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Steps must run in this order: configure method, open a file, initialise it, set toolbar
	 * visibility, then attach listeners, so no handler fires against an unopened form.
	 */
	public void init() throws SbException {
		String ywgnbm = SbFrame.getGnbm();
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(ywgnbm);
		DzbdFileUtil dzbdFileUtil = new DzbdFileUtil();
		// Of the returned array only indices 1 (form file), 2 (pdf name), 3 (bwname), 4 (gsname),
		// 5 (draft file, empty when none) and 8 (form code) are used.
		String[] str = dzbdFileUtil.dzbdFileInit(dzbdGl);
		String filename = str[1];
		String pdfname = str[2];

		String bwname = str[3];
		String gsname = str[4];
		String zccell = str[5];
		dzbdbm = str[8];
		method.setYwgnbm(dzbdbm);
		method.setXmldata(bwname);
		method.defineFunctions("");
		// For this one form the current user's init XML is written to the temp _init.xml path
		// checked just below, so the initial-data branch of NewInit is taken.
		if (dzbdbm.trim().equals("BDA0690005")) {
			FileUtil.stringToFile(
					CurrentUser.getSbfInitXml(),
					EtpConst._temp + EtpConst.FILE_SEP + dzbdbm.trim()
							+ "_init.xml", "UTF-8");
		}
		String qcsjinit = EtpConst._temp + EtpConst.FILE_SEP + dzbdbm.trim()
				+ "_init.xml";
		// tem picks between NewInit with bwname (false) and NewInit with the _init.xml path
		// (true).
		boolean tem = FileUtil.getState(qcsjinit);
		boolean zcFlag = false;
		// A non-empty draft path switches init to ZcInit and skips postprocess.init.
		if (!zccell.equals("")) {
			zcFlag = true;// 表单已暂存
		}
		if (!zcFlag) {
			method.openCell(filename);// 打开表单文件
			if (!tem) {
				method.NewInit(gsname, bwname, pdfname, false);
			} else if (tem) {// 存在期初数据
				if ("BDA0610040".contains(dzbdbm.trim())) {
					String hznsqylb = "1";
					try {
						String xml = FileUtil.fileToString(qcsjinit, null);
						// The category is read from the initial-data XML by XPath and stored on
						// CurrentUser. For "1" or "3", delGsXml(gsname, "1") runs before NewInit.
						// If reading throws, the exception is printed, CurrentUser is left
						// unchanged and NewInit still runs.
						hznsqylb = (String) VtdXmlOperateUtil
								.selectByXpath(
										xml,
										"/taxML/SBqysdsyjalsbBLH/qcs/hznsqylb");// 获取核准纳税人类别
						CurrentUser.set_hznsqylb(hznsqylb);
						if (hznsqylb.equals("1") || hznsqylb.equals("3")) {
							method.delGsXml(gsname, "1");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				method.NewInit(gsname, qcsjinit, pdfname, true);
			}
		} else {
			method.openCell(zccell);// 打开暂存的表单文件
			if ("BDA0610040".contains(dzbdbm.trim())) {
				// For a draft the category comes from SbqysdsyjdalInit instead of the XML file,
				// with the same "1"/"3" rule before ZcInit.
				SbqysdsyjdalInit init = new SbqysdsyjdalInit(this);
				String hznsqylb = init.getHznsqylb();
				CurrentUser.set_hznsqylb(hznsqylb);
				if (hznsqylb.equals("1") || hznsqylb.equals("3")) {
					method.delGsXml(gsname, "1");
				}
				method.ZcInit(gsname, bwname, pdfname);
			} else {
				method.ZcInit(gsname, bwname, pdfname);
			}
			// The reset button is shown only when a draft was opened.
			frame.getFirstPane().getSwtButBar().getCzBut().setVisible(true); // 显示重置按钮
		}

		if (!zcFlag) {
			postprocess.init(dzbdbm, SbFrame.getSbztvo());
		}
		// All three bars are hidden first; setBarVisible("0") can then re-show the manual bar if
		// sheet "0" has a "true" entry.
		frame.getFirstPane().setCManBarVisible(false);
		frame.getFirstPane().setCDrBarVisible(false);
		frame.getFirstPane().setCYgxxBarVisible(false);
		setBarVisible("0");
		if ("BDA0610040".contains(dzbdbm.trim())) {
			// Passing "1" hides the page and manual bars whenever sheet "0" has a visibility
			// entry.
			setBarVisible_qysds("0", "1");
		}
		// 需要显示导入按钮的表单代码
		if ("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036"
				.contains(dzbdbm.trim())) {
			frame.getFirstPane().setCDrBarVisible(true);
		}
		// 需要隐藏部分按钮的表单代码
		if (dzbdbm.trim().equals("BDA0690005")) {
			frame.getFirstPane().setCManBarVisible(false);
			frame.getFirstPane().setCPageBarVisible(false);
			frame.getFirstPane().getSwtButBar().getTsBut().setVisible(false);
			frame.getFirstPane().getSwtButBar().getCheckBut().setVisible(false);
			// 隐藏预览按钮
			if (CurrentUser.get_CAUser().trim().equals("0")) {
				frame.getFirstPane().getSwtButBar().getPreviewBut()
						.setVisible(false);
			}
		}

		// The list is created empty here, so the else branch runs and both the attachment and cell
		// buttons are hidden.
		List<DzbdflzlGl> flzllist = new ArrayList<DzbdflzlGl>();
		if (flzllist != null && flzllist.size() > 0) {// 判断是否存在涉及附报资料
			frame.getFirstPane().createFbzlPane(flzllist);
		} else {
			frame.getFirstPane().getFbzlBut().setVisible(false);// 不存在涉及附报资料隐藏按钮
			frame.getFirstPane().getCellBut().setVisible(false);
		}

		// oldtextchange is cleared before EditFinish is attached, and the frame is shown only
		// after every listener is in place.
		method.doEvent();
		MouseLClick();
		SheetChanged();

		DropCellSelected();
		method.keyDownEvent();
		AllowEditSheetLabel();
		AfterPaste();
		OnCopy();
		OnPaste();
		oldtextchange = "";
		EditFinish();
		ChangeCell();
		Event_ButtonCellClicked();
		frame.setVisible(true);
	}

	/**
	 * 更改单元格事件
	 */
	public void ChangeCell() {
		// The handler only reads the arguments; no state changes on this event.
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				Variant[] arguments = e.arguments;
			}
		};
		method.getControlSite().addEventListener(
				BDEvent.Event_ChangeCell, listener);
	}

	/**
	 * 按钮单元格单击事件
	 */
	public void Event_ButtonCellClicked() {
		// Like ChangeCell, the handler reads the arguments and takes no action.
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				Variant[] arguments = e.arguments;
			}
		};
		method.getControlSite().addEventListener(
				BDEvent.Event_ButtonCellClicked, listener);
	}

	/**
	 * 单元格内容恢复和名称验证
	 */
	public void EditFinish() {

		OleListener listener = new OleListener() {

			// arguments[0] is the edited text, validated against the column and row last stored by
			// MouseLClick or DropCellSelected, not against the event's own cell.
			public void handleEvent(OleEvent e) {
				if (e.arguments != null) {
					String text = e.arguments[0].getString();
					method.setSsValidate(Integer.valueOf(method.getCol()),
							Integer.valueOf(method.getRow()), text);
				}
			}
		};
		method.getControlSite().addEventListener(
				BDEvent.Event_EditFinish, listener);
	}

	/**
	 * 下拉单元格选中事件
	 */
	public void DropCellSelected() {
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				// Stores the cell as strings for later lookups, then rebuilds the dependent
				// dropdown list from the formula document for that cell on the current sheet.
				if (e.arguments != null) {
					method.setCol(e.arguments[0].getString());
					method.setRow(e.arguments[1].getString());
					Variant[] variant = new Variant[0];
					int cursheet = method.doMethod("GetCurSheet", variant)
							.getInt();
					method.setChildDmbList(method.getFormulaDoc(),
							e.arguments[0].getInt(), e.arguments[1].getInt(),
							cursheet);
				}
			}
		};
		controlSite.addEventListener(BDEvent.Event_DropCellSelected,
				listener);
	}

	/**
	 * 工作表标签编辑事件
	 */
	public void AllowEditSheetLabel() {
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				// Returns whether or not arguments are present, so the event has no effect.
				if (e.arguments != null) {
					return;
				}

			}
		};
		controlSite.addEventListener(BDEvent.Event_AllowEditSheetLabel,
				listener);
	}

	private void MouseLClick() {
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				// Acts only when the third argument is 0 and arguments are present.
				if (e.arguments != null && e.arguments[2].getInt() == 0) {
					method.setCol(e.arguments[0].getString());
					method.setRow(e.arguments[1].getString());
					int cursheet = method
							.doMethod("GetCurSheet", new Variant[] {})
							.getInt();
					Variant sheet = new Variant(cursheet);
					int cols = method.doMethod("GetCols",
							new Variant[] { sheet }).getInt();
					method.getFormulaDoc().getRootElement();
					// The previous code list is cleared before setDmbList rebuilds it for the
					// clicked cell, so nothing from the prior cell remains.
					method.setDmblist(null);
					method.setDmbList(method.getFormulaDoc(),
							e.arguments[0].getInt(), e.arguments[1].getInt(),
							cursheet);
					Variant col1 = new Variant(e.arguments[0].getInt());
					Variant row1 = new Variant(e.arguments[1].getInt());
					Variant vv = method.doMethod("GetCellTip", new Variant[] {
							col1, row1, sheet });
					String tip = vv.getString();
					ArrayList list1 = method.getHdh(cursheet);
					if (list1.size() > 0) {
						for (int l = 0; l < list1.size(); l++) {
							HashMap map = (HashMap) list1.get(l);
							if (map.size() > 0) {
								int rowstart = Integer.valueOf(map
										.get("rowstart").toString());
								int colstart = Integer.valueOf(map.get(
										"colstart").toString());
								int rowend = Integer.valueOf(map.get("rowend")
										.toString());
								int colend = Integer.valueOf(map.get("colend")
										.toString());
								// Ranges from getHdh are inclusive. With rowstart 5, rowend 9 and
								// a click on row 7, setDthrow(7) runs; if several ranges match,
								// the same row is set again.
								if (rowstart <= e.arguments[1].getInt()
										&& rowend >= e.arguments[1].getInt()) {
									method.setDthrow(e.arguments[1]
											.getInt());// 记录当前行号
								}
							}
						}
					}

					// The cell's tbsm attribute is shown in the first pane's text area on each
					// qualifying click.
					String tbsm = method.getCellSx("tbsm",
							e.arguments[0].getInt(), e.arguments[1].getInt(),
							cursheet);
					frame.getFirstPane().setTbsmText(tbsm);
				}
			}
		};
		controlSite.addEventListener(BDEvent.Event_MouseLClick, listener);
	}

	/**
	 * 复制事件
	 */
	public void OnCopy() {

		OleListener listener = new OleListener() {

			public void handleEvent(OleEvent e) {
				Variant[] arguments = e.arguments;
			}
		};

		// Registered under the raw ID 48, which has no name in BDEvent; the handler does nothing
		// with the arguments.
		controlSite.addEventListener(48, listener);
	}

	public void OnPaste() {

		OleListener listener = new OleListener() {

			public void handleEvent(OleEvent e) {
				Variant[] arguments = e.arguments;
			}
		};

		// Raw ID 50 with an inert handler, as in OnCopy.
		controlSite.addEventListener(50, listener);

	}

	public void AfterPaste() {

		OleListener listener = new OleListener() {

			public void handleEvent(OleEvent e) {
				// Acts only for function code SXA069000008; arguments[1] and [2] are the column
				// and row. With a paste at column 4, row 10, StartEdit(4, 10) runs, then
				// setNumTypeData writes copystr into that cell on the current sheet; other columns
				// are ignored.
				if (e.arguments != null && SbFrame.getGnbm().equals("SXA069000008")  ) {
					int colstart = e.arguments[1].getInt();
					int rowstart = e.arguments[2].getInt();
					int cursheet = method.getCurSheet();
					if (e.arguments[1].getInt() == 4) {
						method.doMethod("StartEdit", new Variant[]{new Variant(e.arguments[1].getInt()),new Variant(e.arguments[2].getInt())});
						method.setNumTypeData(copystr, colstart,rowstart,cursheet);	
						
					}
				}

			}
		};

		// Raw ID 57, which has no name in BDEvent.
		controlSite.addEventListener(57, listener);

	}

	public void SheetChanged() {
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if (e.arguments != null) {
					// Toolbar changes run only when getSjkzbj() returns 1; arguments[1] is the new
					// sheet's key, matched against the "sheet" entries in setBarVisible.
					if (method.getSjkzbj() == 1) {

						String newsheet = e.arguments[1].getString();
						setBarVisible(newsheet);
						// For this function code the category stored on CurrentUser during init is
						// applied again on each sheet change.
						if (SbFrame.getGnbm().equals("SXA061001012")) {
							setBarVisible_qysds(newsheet, CurrentUser
									.get_hznsqylb());
						}
					}
				}

			}
		};
		controlSite
				.addEventListener(BDEvent.Event_SheetChanged, listener);
	}

	/**
	 * 设置操作栏可见和不可见
	 * 
	 * @param newsheet
	 */
	public void setBarVisible(String newsheet) {
		// Each map holds "sheet" and "visible"; only the exact string "true" shows the manual bar.
		// If several entries match the sheet, the last one wins. The list is split and compared
		// exactly, so a listed code such as BDA0690003 hides both bars even when the entry says
		// "true".
		ArrayList setbarvisible = method.getSetbarvisible();
		if (setbarvisible.size() > 0) {// 控制操作栏是否显示
			for (int i = 0; i < setbarvisible.size(); i++) {
				HashMap bar = (HashMap) setbarvisible.get(i);
				if (bar.get("sheet").toString().equals(newsheet)) {
					String visible = (String) bar.get("visible");
					boolean bvisible = false;
					if ("true".equals(visible)) {
						bvisible = true;
					} else {
						bvisible = false;
					}
					frame.getFirstPane().setCManBarVisible(bvisible);
					// 不需要显示操作栏的表单代码
					String[] nobutton_dzbdbm = "BDA0610114,BDA0610118,BDA0690003,BDA0610106,BDA0610100,BDA0690002,BDA0690027,BDA0690028,BDA0690010,BDA0690017,BDA0690020,BDA0690021,BDA0690030,BDA0690022,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036,BDA0690016"
							.split(",");
					for (int m = 0; m < nobutton_dzbdbm.length; m++) {
						if (nobutton_dzbdbm[m].equals(dzbdbm.trim())) {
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
	 * 设置操作栏可见和不可见（企业所得税）
	 * 
	 * @param newsheet
	 * @param hznsqylb
	 */
	public void setBarVisible_qysds(String newsheet, String hznsqylb) {
		// Same sheet match as setBarVisible, but categories "1", "2" or "3" hide both bars after
		// the entry's value is applied; for example category "2" with visible "true" ends with the
		// bars hidden.
		ArrayList setbarvisible = method.getSetbarvisible();
		if (setbarvisible.size() > 0) {// 控制操作栏是否显示
			for (int i = 0; i < setbarvisible.size(); i++) {
				HashMap bar = (HashMap) setbarvisible.get(i);
				if (bar.get("sheet").toString().equals(newsheet)) {
					String visible = (String) bar.get("visible");
					boolean flag = false;
					if ("true".equals(visible)) {
						flag = true;
					} else {
						flag = false;
					}
					frame.getFirstPane().setCManBarVisible(flag);
					if (hznsqylb.equals("1") || hznsqylb.equals("2")
							|| hznsqylb.equals("3")) {
						frame.getFirstPane().setCPageBarVisible(false);
						frame.getFirstPane().setCManBarVisible(false);
					}
				}
			}
		}

	}

	/**
	 * 附报资料数据初始化
	 * 
	 * @return
	 */
	private List<DzbdflzlGl> initFbzlData() {
		// Builds one display row per attachment type configured for the current function code.
		// Public types (ggbz "1") take path, size and dates from the taxpayer's records found by
		// djxh. When sbzt is above 1, a matching draft record found by sbxh overrides them.
		String flzlRefValue = SbFrame.getGnbm();
		DzbdflzlGl dzbdflzlGl = new DzbdflzlGl();
		dzbdflzlGl.setGlbm(flzlRefValue);
		ArrayList<DzbdflzlGl> rstList = SpringBeanManager.dzbdflzlGlService
				.queryDzbdflzlByClauseAsList(dzbdflzlGl);

		ArrayList<Sb_flzl> zcFlzlList = new ArrayList<Sb_flzl>();
		if (Integer.parseInt(sbzt) > 1) {
			Sb_flzl sbflzl = new Sb_flzl();
			if (StringUtils.isNotBlank(CellEvent.getSbxh())) {// 根据申报序号查询暂存的附报资料
				sbflzl.setSssqlsh(CellEvent.getSbxh());
				zcFlzlList = (ArrayList<Sb_flzl>) SpringBeanManager.sbFlzlService
						.querySbFlzl(sbflzl);
			}
		}

		Sb_flzl sssqPzxxFlzl = new Sb_flzl();
		sssqPzxxFlzl.setDjxh(CurrentUser.get_Djxh()); // 纳税人登记序号
		// 通过登记序号查询附报资料
		ArrayList<Sb_flzl> rstPzxxFlzlList = (ArrayList<Sb_flzl>) SpringBeanManager.sbFlzlService
				.queryFlzlByDjxhAsList(sssqPzxxFlzl);

		List<DzbdflzlGl> flzlDataList = new ArrayList<DzbdflzlGl>();
		DzbdflzlGl dzbdflzl;
		for (DzbdflzlGl flzl : rstList) {
			dzbdflzl = new DzbdflzlGl();
			dzbdflzl.setFlzlbm(flzl.getFlzlbm());
			// Required entries (blbz "1") get a red star in an HTML label while flzlmc keeps the
			// plain name.
			dzbdflzl.setHeadFlzlmc("1".equals(flzl.getBlbz())?"<html><font color = \"red\"; height = \"20\";>★</font>" + flzl.getFlzlmc() + "</html>":flzl.getFlzlmc());// 必录资料名称前加红色星号
			dzbdflzl.setFlzlmc(flzl.getFlzlmc());
			dzbdflzl.setFlzl_dz(""); // 附报资料地址先置空
			dzbdflzl.setFsbz(flzl.getFsbz());
			dzbdflzl.setFlzlfs(flzl.getFlzlfs());// 提交方式
			for (Sb_flzl pzxxFlzl : rstPzxxFlzlList) {
				if (pzxxFlzl.getFlzl_bm().equals(flzl.getFlzlbm())
						&& "1".equals(flzl.getGgbz())) {// 按附报资料编码匹配公共附报资料
					if (StringUtils.isNotBlank(pzxxFlzl.getFlzl_fjm())) {
						dzbdflzl.setFlzl_dz(pzxxFlzl.getFlzl_fjm());// 附报资料地址
						// The relative name is the text after the last separator; with no
						// separator lastIndexOf returns -1, so the whole path is kept.
						dzbdflzl.setFlzl_xddz(pzxxFlzl.getFlzl_fjm().substring( // 相对地址
								pzxxFlzl.getFlzl_fjm().lastIndexOf(
										EtpConst.FILE_SEP) + 1));

						// Public attachment paths are resolved under DATA_DIR, while draft paths
						// below are used as they are.
						boolean state = FileUtil.getState(EtpConst.DATA_DIR
								+ EtpConst.FILE_SEP + pzxxFlzl.getFlzl_fjm());
						if (state) { // 附件存在时计算大小
							File file = new File(EtpConst.DATA_DIR
									+ EtpConst.FILE_SEP
									+ pzxxFlzl.getFlzl_fjm());
							DecimalFormat df = new DecimalFormat("###.##");
							// Size is bytes divided by 1024 with up to two decimals, e.g. 1536
							// bytes gives "1.5K"; a missing file leaves the size empty.
							dzbdflzl.setDx(df.format(file.length() / 1024d)
									+ "K");
						} else {// 附件不存在时
							dzbdflzl.setDx("");
						}

						dzbdflzl.setJdlj(pzxxFlzl.getJdlj());
						dzbdflzl.setSxrq(DateUtil.format(pzxxFlzl.getSxrq()));
						dzbdflzl.setJzrq(DateUtil.format(pzxxFlzl.getJzrq()));
					}
					// Only the first matching record is used, even if its file path is blank.
					break;
				}
			}
			// 判断如果是暂存的表单，找出附报资料的临时存放路径
			if (Integer.parseInt(sbzt) > 1) {
				for (Sb_flzl zcFlzl : zcFlzlList) {
					if (zcFlzl.getFlzl_bm().equals(flzl.getFlzlbm())) {
						if (StringUtils.isNotBlank(zcFlzl.getFlzl_fjm())) {
							dzbdflzl.setFlzl_dz(zcFlzl.getFlzl_fjm());// 附报资料地址
							dzbdflzl.setFlzl_xddz(zcFlzl.getFlzl_fjm() // 相对地址
									.substring(zcFlzl.getFlzl_fjm()
											.lastIndexOf(EtpConst.FILE_SEP) + 1));

							boolean state = FileUtil.getState(zcFlzl
									.getFlzl_fjm());
							if (state) { // 附件存在时计算大小
								File file = new File(zcFlzl.getFlzl_fjm());
								DecimalFormat df = new DecimalFormat("###.##");
								dzbdflzl.setDx(df.format(file.length() / 1024d)
										+ "K");
							} else {// 附件不存在时
								dzbdflzl.setDx("");
							}

							dzbdflzl.setJdlj(zcFlzl.getJdlj());
							dzbdflzl.setSxrq(DateUtil
									.format(zcFlzl.getSxrq()));
							dzbdflzl.setJzrq(DateUtil
									.format(zcFlzl.getJzrq()));
						}
						break;
					}
				}
			}
			// blbz and ggbz are turned into display text only here, after the matching above has
			// tested their raw "1" values.
			dzbdflzl.setBlbz("1".equals(flzl.getBlbz()) ? "是" : "否");
			dzbdflzl.setGgbz("1".equals(flzl.getGgbz()) ? "公共" : "非公共");
			flzlDataList.add(dzbdflzl);
		}
		return flzlDataList;
	}

	/**
	 * 设置工作表可见性
	 * 
	 * @param sheet
	 *            工作表索引号
	 * @param visible
	 *            工作表可见性
	 */
	private void setSheetVisible(int sheet, boolean visible) {
		// Sends the sheet index and the visibility flag to the control's SetSheetVisible method.
		Variant[] variant = new Variant[] { new Variant(sheet),
				new Variant(visible) };
		method.doMethod("SetSheetVisible", variant);
	}

	public static String getDzbdbm() {
		return dzbdbm;
	}

	public static void setDzbdbm(String dzbdbm) {
		CellEvent.dzbdbm = dzbdbm;
	}

	public static String getSbxh() {
		return sbxh;
	}

	public static void setSbxh(String sbxh) {
		CellEvent.sbxh = sbxh;
	}

	public static String getSbzt() {
		return sbzt;
	}

	public static void setSbzt(String sbzt) {
		CellEvent.sbzt = sbzt;
	}

	public static String getUuid() {
		return uuid;
	}

	public static void setUuid(String uuid) {
		CellEvent.uuid = uuid;
	}

}
