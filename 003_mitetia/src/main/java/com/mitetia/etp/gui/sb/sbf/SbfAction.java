/*
 * Handles the buttons of a social-insurance-fee window by routing each button command to a dialog,
 * to a remote page opened through DriectConnectWb, or to a LoadingWorker that calls one of this
 * class's JCMessageBox-returning methods. The export methods sync a stored form, copy its Excel
 * template into the temp folder, fill in the current unit's identifiers, and save the result to a
 * path the user picks. The filing method works through these steps: it checks switches, looks up
 * the current period, and counts existing filings to choose between a normal and a supplementary
 * filing. It then builds an XML summary and opens SbFrame. Several handlers write the static
 * CurrentUser fields and the shared sbztVO before opening frames, so those frames read whatever
 * the last handler stored.
 */
package com.mitetia.etp.gui.sb.sbf;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.pzmanage.model.Sbzspm;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.sb.sbf.bean.WbSbxxVO;
import com.mitetia.etp.gui.sb.sbf.jyjfgztz.SbfJyJfgztzFrame;
import com.mitetia.etp.gui.sb.sbf.wb.SbglToolkit;
import com.mitetia.etp.gui.sb.sbf.wb.SbsbTookit;
import com.mitetia.etp.gui.sb.sbf.zfsb.SbfZfsbFrame;
import com.mitetia.etp.gui.sb.sbf.zydj.SbfzydjFrame;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtbException;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.thoughtworks.xstream.io.StreamException;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.DateFormat;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * One listener serves all buttons of the owner window, and every handler reads the same owner
 * window and filing-status VO.
 */
public class SbfAction implements ActionListener {

	private Logger log = Logger.getLogger(SbfAction.class);

	/**
	 * Parent for every message box, file dialog and frame opened by the handlers.
	 */
	private Window dialog;

	/**
	 * Read by sbjydj, jfgztz and every DriectConnectWb call; sbfsb also writes period, authority
	 * and code fields back into it before passing it to SbFrame.
	 */
	private SbztVO sbztVO;

	public SbfAction(Window dialog, SbztVO sbztVO) {
		this.dialog = dialog;
		this.sbztVO = sbztVO;
	}

	/**
	 * Lets the window reuse this listener after switching to another filing record; later button
	 * presses see the new VO.
	 */
	public void setSbztVO(SbztVO sbztVO) {
		this.sbztVO = sbztVO;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Assumes the event source is a JCButton, so any other source throws ClassCastException
		// before any command is matched.
		JCButton button = (JCButton) e.getSource();
		String cmd = button.getActionCommand();

		// Commands match exactly and case-sensitively; an unknown command matches no branch and
		// does nothing.
		if ("SB_SBZYDJ".equals(cmd)) {
			sbzydj();

		} else if ("SB_SBJYDJ".equals(cmd)) {
			// The worker receives this listener and the name of one of its public methods, here
			// sbjydj, so renaming such a method also requires changing this string.
			new LoadingWorker(dialog, this, "sbjydj").execute();

		} else if ("SB_JFGZTZ".equals(cmd)) {
			jfgztz();

		} else if ("SB_JFJSTZ".equals(cmd)) {
			// Pure pass-through commands give DriectConnectWb only an action key plus the current
			// sbztVO; nothing else in this class is involved.
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfjfjstz");

		} else if ("SB_SHBXFSB".equals(cmd)) {
			new LoadingWorker(dialog, this, "sbfsb").execute();

		} else if ("SB_ZFSB".equals(cmd)) {
			new LoadingWorker(dialog, this, "sbfzfsb").execute();

		} else if ("SB_SBJKQKCX".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfsbjkqkcx");

		} else if ("SB_ZJYLSJLCX".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfzjylsjlcx");

		} else if ("SB_GRMXCX".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfsbjkgrmxcx");

		} else if ("SB_DWHDXXCX".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfjfdwhdxxcx");

		} else if ("SB_GRJFJSCX".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfcbgrjfjscx");

		} else if ("SB_QFCX".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfqfcx");

		} else if ("SB_ZCRYCX".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfzcrycx");

		} else if ("SB_ZJYMBXZ".equals(cmd)) {
			// Sets the text the worker shows while the template export runs.
			LoadingWorker dcloading = new LoadingWorker(dialog, this, "dcZjymbProcess");
			dcloading.setProcessInfo("正在导出增减员模版，请稍候...");
			dcloading.execute();

		} else if ("SB_JFGZSBMBXZ".equals(cmd)) {
			LoadingWorker dcloading = new LoadingWorker(dialog, this, "dcJfgztzmbProcess");
			dcloading.setProcessInfo("正在导出缴费工资调整模版，请稍候...");
			dcloading.execute();

		} else if ("SB_JFJSTZMBXZ".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfjfjstzmbxz");

		} else if ("SB_WSKJJKPZ".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("wskjjkpz");

		} else if ("SB_JGSYYLBXCX".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfjgsyylbxcx");

		} else if ("SB_CEBJSB".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfcebjsb");

		} else if ("SB_XZBGDJ".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfxzbgdj");

		} else if ("SB_XZBGLSJLCX".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfxzbglsjlcx");

		} else if ("SB_SHBXFCBQK".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("5EBC8F1D81614734AF15FC878F5B7AD9");

		} else if ("SB_SZGSBJSB".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfszgsbjsb");

		}
	}

	/**
	 * Reads the current period for the registration authority and fetches that period's filings.
	 * It keeps only records whose filing-method code is "32" and opens SbfZfsbFrame with them. It
	 * returns null after opening the frame and returns a box only when nothing was found or an
	 * error occurred.
	 */
	public JCMessageBox sbfzfsb() {
		JCMessageBox box = null;

		try {
			// 查询当前期
			Date[] ssq = SbglToolkit.querySbglSsqNoRequest(CurrentUser.get_Djgljgdm());

			// Both period ends become yyyyMM strings and then Long values, so a period covering a
			// single month gives equal start and end numbers.
			String ssqq = DateUtil.format(ssq[0], "yyyyMM");
			String ssqz = DateUtil.format(ssq[1], "yyyyMM");

			// 查询所有的申报记录
			List<WbSbxxVO> list = Sbfsb.getSbqk(CurrentUser.getNsrbm(), CurrentUser.getDwsbdjxx().getDwsbh(), CurrentUser
					.getDwsbdjxx().getSbgljgDm(), new Long(ssqq), new Long(ssqz));

			// An empty or null result stops here with an information box; a non-empty list whose
			// records all fail the code check still reaches the frame, with an empty list.
			if (list == null || list.isEmpty()) {
				return box = JCMessageBox.createInformationMessageBox(dialog, "社保费作废", "没有可以作废的申报记录!");
			} else {
				// Walking backwards lets remove(i) drop items without shifting the indexes still
				// to be visited; a record with a null method code throws and ends in the error box
				// below.
				for (int i = list.size() - 1; i >= 0; i--) {
					WbSbxxVO vo = list.get(i);
					if (!vo.getSbfsDm().equals("32")) {
						list.remove(i);
					}
				}
			}
			new SbfZfsbFrame(dialog, list);

		} catch (Exception e) {
			box = JCMessageBox.createErrorMessageBox(dialog, "社保费作废", "查询申报记录出错,请检查网络或稍候重试!");
			e.printStackTrace();
		}

		return box;
	}

	/**
	 * 导出模版供缴费人录入
	 */
	public JCMessageBox dcZjymbProcess() throws Exception {
		// Syncs the form for its fixed code, asks where to save, writes the stored template bytes
		// to the temp folder as the form code plus ".xls", fills header cells with POI, and writes
		// the result to the chosen file. Cancelling the save dialog returns null, so no message is
		// shown.
		JCMessageBox box = null;

		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", "SXA069000024");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		// The version stays empty when there is no form info or it has no BBH entry, and that
		// empty value is still passed to the sync call.
		String bbh = "";
		if (bdinfo != null && !bdinfo.isEmpty()) {
			bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
			params.put("dzbdbm", "SXA069000024");
		}

		params.put("bbh", bbh);
		boolean isOk = PzUtil.getSbbdTb(bbh, "SXA069000024");
		// A failed sync stops before any dialog is shown, so no file is written.
		if (!isOk) {
			box = JCMessageBox.createErrorMessageBox(dialog, "导出失败", "社保增减员表单同步失败!请重试或联系客服人员!");
			return box;
		}

		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("增减员模版下载");
		file.setFileName("增减员模版" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
		if (file.saveDialog(dialog)) {

			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000024");
			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);

			String filepath = file.getAbsolutePathName();
			file.getName();

			boolean flag = false;
			String strPath = EtpConst._temp;
			// The temp folder is created on demand because byteToFile writes straight into it.
			flag = FileUtil.getState(strPath);
			if (!flag) {
				FileUtil.createFolder(strPath);
			}

			String _pre = db.getDzbdbm().trim();// 表单编码
			String path = strPath + EtpConst.FILE_SEP + _pre;
			String xls_path = path + ".xls";
			// The template is written to disk so that POI can open it as a file stream; each
			// export overwrites the copy left by the previous one.
			FileUtil.byteToFile(db.getExcelmb(), xls_path);

			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh(); // 获得单位识别号标识
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm(); // 获得申报管理机关代码
			String nsrbm = CurrentUser.getNsrbm();// 获得纳税人编码
			String nsrsbh = CurrentUser.get_Nsrsbh(); // 获得纳税人识别号

			HashMap hdMap = new HashMap();
			HashSet bxhdSet = new HashSet();

			// Maps approved item codes to their names; these become the header cells written
			// below.
			hdMap = SbsbTookit.queryHdsz(nsrbm, dwsbh, sbgljgdm);
			bxhdSet = SbsbTookit.getBxHdpm(nsrbm, dwsbh, sbgljgdm);

			FileOutputStream os = null;
			try {
				// 得到模板
				HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(new FileInputStream(xls_path)));
				// 读sheet表
				HSSFSheet sheet = wb.getSheetAt(0);
				// 获得行
				HSSFRow row = sheet.getRow(1);
				// 获得第2列
				HSSFCell cell = row.getCell((short) 1);
				// 设置第2列值
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				// POI indexes are zero-based, so row 1, cell 1 is the second row, second column of
				// the template.
				cell.setCellValue(sbgljgdm);

				// 纳税人识别号
				row = sheet.getRow(2);
				cell = row.getCell((short) 1);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(nsrsbh);
				// 单位识别号
				row = sheet.getRow(2);
				cell = row.getCell((short) 5);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(dwsbh);
				// 制表日期
				row = sheet.getRow(2);
				cell = row.getCell((short) 10);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				// The date comes from the server date held in CurrentUser, not from the local
				// clock used in the file name.
				cell.setCellValue(DateUtil.format(CurrentUser.get_ServerDate()));

				List head = new ArrayList();
				// The TreeSet sorts the codes so the columns are in ascending code order; each
				// header reads code-name, for example codes B and A become "A-nameA" in column 16
				// and "B-nameB" in column 17.
				TreeSet hddm = new TreeSet(hdMap.keySet());
				String[] hdxx = new String[hddm.size()];
				int h = 0;
				String dm;
				for (Iterator it = hddm.iterator(); it.hasNext();) {
					dm = (String) it.next();
					hdxx[h] = dm + "-" + (String) hdMap.get(dm);
					head.add(hdxx[h]);
					h++;
				}
				// 核定信息依次写入表头行
				for (int i = 0; i < head.size(); i++) {
					// The template must already define these cells in row 4; getCell returns null
					// for an undefined cell, the next call then throws, and the failure box is
					// shown.
					row = sheet.getRow(4);
					cell = row.getCell((short) (16 + i));
					cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					cell.setCellValue((String) head.get(i));

				}
				// The output file is opened only after every cell is set, so a failure while
				// filling leaves nothing at the chosen path.
				os = new FileOutputStream(new File(filepath));
				wb.write(os);
				box = JCMessageBox.createInformationMessageBox(dialog, "模版下载", "增减员模版下载成功!");
			} catch (Exception e) {
				// Failure is reported with an information box, and the exception message is
				// appended to the text.
				box = JCMessageBox.createInformationMessageBox(dialog, "模版下载", "增减员模版下载失败!请检查网络或稍后重试!" + e.getMessage());
			} finally {
				// 关闭流
				if (os != null) {
					// Errors from flush or close are not caught here and leave the method through
					// its throws clause.
					os.flush();
					os.close();
				}
			}
		}
		return box;
	}

	/**
	 * 导出缴费工资调整模板
	 */
	public JCMessageBox dcJfgztzmbProcess() throws Exception {
		// Follows the same sync, save-dialog and temp-template steps as the other export for a
		// different form code, but edits the copy with JXL. Here the target file is opened before
		// the template is read, so a failure after that point can leave an empty or partly written
		// file at the chosen path.
		JCMessageBox box = null;

		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", "SXA069000026");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		String bbh = "";
		if (bdinfo != null && !bdinfo.isEmpty()) {
			bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
			params.put("dzbdbm", "SXA069000026");
		}

		params.put("bbh", bbh);
		boolean isOk = PzUtil.getSbbdTb(bbh, "SXA069000026");
		if (!isOk) {
			box = JCMessageBox.createErrorMessageBox(dialog, "导出失败", "缴费工资调整模版表单同步失败!请重试或联系客服人员!");
			return box;
		}

		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("模版下载");
		file.setFileName("缴费工资调整模版" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
		if (file.saveDialog(dialog)) {

			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000026");
			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);

			String filepath = file.getAbsolutePathName();
			file.getName();

			boolean flag = false;
			String strPath = EtpConst._temp;
			flag = FileUtil.getState(strPath);
			if (!flag) {
				FileUtil.createFolder(strPath);
			}

			String _pre = db.getDzbdbm().trim();// 表单编码
			String path = strPath + EtpConst.FILE_SEP + _pre;
			String xls_path = path + ".xls";
			FileUtil.byteToFile(db.getExcelmb(), xls_path);

			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh(); // 获得单位识别号标识
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm(); // 获得申报管理机关代码
			CurrentUser.getNsrbm();
			String nsrsbh = CurrentUser.get_Nsrsbh(); // 获得纳税人识别号

			FileOutputStream os = null;
			try {
				os = new FileOutputStream(new File(filepath));
				Workbook workbook = Workbook.getWorkbook(new File(xls_path));
				WorkbookSettings ws = new WorkbookSettings();
				ws.setWriteAccess(null);
				// JXL copies every sheet of the read-only template into a writable workbook that
				// streams to os; cells added below replace the copied ones at the same position.
				WritableWorkbook wb = Workbook.createWorkbook(os, workbook, ws);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String sbrq = sdf.format(CurrentUser.get_ServerDate());

				WritableSheet wbs = wb.getSheet(0);
				WritableCellFormat textFormat = getText();
				WritableCellFormat dateFormat = getDate();
				// Label takes column then row, both zero-based: (1,1) gets the authority code and
				// (1,2) the taxpayer number.
				Label label = new Label(1, 1, sbgljgdm, textFormat);
				wbs.addCell(label);
				label = new Label(1, 2, nsrsbh, textFormat);
				wbs.addCell(label);
				// The date is formatted as yyyy-MM-dd, so its first four characters are the year.
				label = new Label(1, 3, sbrq.substring(0, 4), textFormat);
				wbs.addCell(label);
				label = new Label(4, 2, dwsbh, textFormat);
				wbs.addCell(label);
				// The full date is written as a text Label, so the cell holds the string and only
				// takes the border and alignment style of getDate.
				label = new Label(4, 3, sbrq, dateFormat);
				wbs.addCell(label);
				// write must come before close, because close releases the workbook; the finally
				// block then flushes and closes the same stream again.
				wb.write();
				wb.close();
				box = JCMessageBox.createInformationMessageBox(dialog, "模版下载", "缴费工资调整模版下载成功!");
			} catch (Exception e) {
				e.printStackTrace();
				box = JCMessageBox.createInformationMessageBox(dialog, "模版下载", "缴费工资调整模版下载失败!请检查网络或稍后重试!");
			} finally { // 关闭流
				if (os != null) {
					os.flush();
					os.close();
				}
			}
		}
		return box;
	}

	// 文本
	public static WritableCellFormat getText() throws WriteException {
		// Builds a new centred, thin-bordered, 10-point text format on each call, so each export
		// gets its own instance.
		WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 10, WritableFont.NO_BOLD);

		WritableCellFormat format1 = new WritableCellFormat(font1, NumberFormats.TEXT);
		format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		format1.setAlignment(Alignment.CENTRE);
		format1.setBorder(Border.ALL, BorderLineStyle.THIN);
		return format1;
	}

	// 日期型
	public static WritableCellFormat getDate() throws WriteException {
		// Same layout as getText but at 9 points with a yyyy-MM-dd number format.
		WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 9, WritableFont.NO_BOLD);
		DateFormat df = new DateFormat("yyyy-MM-dd");
		WritableCellFormat format1 = new WritableCellFormat(font1, df);
		format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		format1.setAlignment(Alignment.CENTRE);
		format1.setBorder(Border.ALL, BorderLineStyle.THIN);

		return format1;
	}

	/**
	 * Opens the registration frame directly on the calling thread and always returns null.
	 */
	public JCMessageBox sbzydj() {
		JCMessageBox box = null;

		new SbfzydjFrame(dialog, sbztVO);

		return box;
	}

	/**
	 * Copies the fields of sbztVO into CurrentUser, using "" for a null authority code and
	 * trimming the rest, and keeps the old Djxh when the VO has none. It warns if the unit has
	 * already filed this month and then opens the frame in mode 0.
	 */
	public JCMessageBox sbjydj() {
		JCMessageBox box = null;
		SbztVO vo = new SbztVO();
		vo.setSssxbm("SXA069000025");

		CurrentUser.set_Gljg(sbztVO.getSwjgmc());
		CurrentUser.set_Nsqj(sbztVO.getNsqj());
		CurrentUser.set_Gljgdm(sbztVO.getSwjgdm() == null ? "" : sbztVO.getSwjgdm().trim());
		CurrentUser.set_Zsjgdm(sbztVO.getZsjgdm() == null ? "" : sbztVO.getZsjgdm().trim());
		if (sbztVO.getDjxh() != null)
			CurrentUser.set_Djxh(sbztVO.getDjxh());
		CurrentUser.set_RqQ(DateUtil.format(sbztVO.getSssqq()));
		CurrentUser.set_RqZ(DateUtil.format(sbztVO.getSssqz()));
		CurrentUser.set_nsqxdm(sbztVO.getNsqxdm());
		CurrentUser.set_sbqxdm(sbztVO.getSbqxdm());
		CurrentUser.set_Sdqj(DateUtil.format(sbztVO.getSssqq(), "yyyyMM"));
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", sbztVO.getSssxbm());

		// 当前日期和当前期有效申报的校验(调用)
		try {
			Calendar ca = Calendar.getInstance();
			ca.setTime(CurrentUser.get_ServerDate());
			ca.set(Calendar.DAY_OF_MONTH, 1);
			// yyyyMM of the server date, for example six digits for year and month; both query
			// bounds are this value, so only the current month is counted.
			int rqq = Integer.parseInt(DateUtil.format(ca.getTime(), "yyyyMM"));
			int sbcs = Sbfsb.querySbsbcs(CurrentUser.getNsrbm(), CurrentUser.getDwsbdjxx().getDwsbh(), rqq, rqq);

			// 申报次数大于0
			if (sbcs > 0) {
				String smtz = "您本月已申报，若此时对已申报的人员进行减员，则下个月才能生效！如果发现已申报的数据中有错误的数据，应该先作废再减员，以免带来冲正、退费等复杂操作！";
				box = JCMessageBox.createInformationMessageBox(dialog, "提醒", smtz);
				// The reminder is shown at once and box is then cleared, so the method returns
				// null and the caller does not show it again.
				box.open();
				box = null;
			}

			new SbfJyJfgztzFrame(dialog, 0);

		} catch (Exception e) {
			// Any failure, including one raised while building the frame, produces an error box
			// parented to the main application frame rather than to dialog.
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "社保费减员登记", "社保费减员登记失败!请检查网络或稍后重试!");

		}
		return box;
	}

	@SuppressWarnings("unused")
	public JCMessageBox jfgztz() {
		JCMessageBox box = null;
		SbztVO vo = new SbztVO();
		vo.setSssxbm("SXA069000026");
		CurrentUser.set_Gljg(sbztVO.getSwjgmc());
		CurrentUser.set_Nsqj(sbztVO.getNsqj());
		CurrentUser.set_Gljgdm(sbztVO.getSwjgdm() == null ? "" : sbztVO.getSwjgdm().trim());
		CurrentUser.set_Zsjgdm(sbztVO.getZsjgdm() == null ? "" : sbztVO.getZsjgdm().trim());
		if (sbztVO.getDjxh() != null)
			CurrentUser.set_Djxh(sbztVO.getDjxh());
		CurrentUser.set_RqQ(DateUtil.format(sbztVO.getSssqq()));
		CurrentUser.set_RqZ(DateUtil.format(sbztVO.getSssqz()));
		CurrentUser.set_nsqxdm(sbztVO.getNsqxdm());
		CurrentUser.set_sbqxdm(sbztVO.getSbqxdm());
		CurrentUser.set_Sdqj(DateUtil.format(sbztVO.getSssqq(), "yyyyMM"));
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", vo.getSssxbm());

		new SbfJyJfgztzFrame(dialog, 1);

		return box;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	public JCMessageBox sbfsb() {
		JCMessageBox box = null;

		XtcsVO cs = new XtcsVO();
		cs.setCsbm("032");
		cs.setXybz("1");
		cs = SpringBeanManager.yhsqService.queryXtcs_A(cs);
		String kg = cs.getCsz();
		if ("Y".equals(kg)) {
			return JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提示",
					"尊敬的缴费人，为了保障您的参保缴费权益，在税务部门暂未收到省政府关于2017社保年度全省企业职工基本养老保险缴费工资上下限和费率的正式批复前，从2017年7月1日至15日，主管税务机关前台及网上办税系统暂停办理所属期为2017年7月的社保费申报业务，如需申报缴纳往期社保费等业务可前往主管税务机关前台办理。");
		}

		try {
			// 清除临时目录的文件
			FileUtil.delFolder(EtpConst._temp);

			// 查询社保申报期间标识
			Map<String, String> params = new HashMap<String, String>();
			params.put("glbm", "SXA069000005");
			Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
			String bbh = "";
			if (bdinfo != null && !bdinfo.isEmpty()) {
				bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
				params.put("dzbdbm", "BDA0690005");
			}

			params.put("bbh", bbh);
			params.put("sftbdzbd", "true");
			params.put("hqsbqx", "0");
			params.put("hqjkqx", "0");
			params.put("sbqxdm", "20");
			params.put("jkqxdm", "20");
			params.put("gljgdm", CurrentUser.getDwsbdjxx().getSwgljgDm()); // 管理机关代码
			params.put("sssxbm", "SXA069000005");

			// The period is looked up by the tax-authority code of the unit's registration and
			// becomes the ssqq and ssqz parameters.
			Date[] ssqdate = SbglToolkit.querySbglSsqNoRequest(CurrentUser.getDwsbdjxx().getSwgljgDm());

			params.put("ssqq", DateUtil.format(ssqdate[0]));
			params.put("ssqz", DateUtil.format(ssqdate[1]));
			params.put("checksbbsb", "0");

			// 查询当前待申报期
			Map<String, Object> result = null;
			try {
				// A null result means the query failed, and its reason is read from
				// CurrentUser.getErrorMsg; a SfzhSjtbException is reported with its own message.
				result = SfzhSjtb.querySbqzxx(params, "0", null);
				if (result == null) {
					return JCMessageBox.createErrorMessageBox(dialog, "申报出错", CurrentUser.getErrorMsg());
				}
			} catch (SfzhSjtbException e) {
				return JCMessageBox.createErrorMessageBox(dialog, "申报出错", e.getMessage());
			}

			sbztVO.setSwjgmc(PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSbgljgDm()));

			CurrentUser.set_Gljg(PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm()));
			CurrentUser.set_Nsqj(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
			CurrentUser.set_Gljgdm(CurrentUser.getDwsbdjxx().getSbgljgDm());
			CurrentUser.set_Zsjgdm(sbztVO.getZsjgdm() == null ? "" : sbztVO.getZsjgdm().trim());
			CurrentUser.set_Djxh(CurrentUser.get_DsdjXh());
			CurrentUser.set_RqQ(DateUtil.format(ssqdate[0]));
			CurrentUser.set_RqZ(DateUtil.format(ssqdate[1]));
			// The period codes are fixed to "20" here and again on sbztVO below, whatever the VO
			// held before.
			CurrentUser.set_nsqxdm("20");
			CurrentUser.set_sbqxdm("20");
			CurrentUser.set_Sdqj(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
			CurrentUser.setSssxdm("SXA069000005");
			CurrentUser.set_jkqxdm("20");

			String nsrbm = CurrentUser.getNsrbm();// 获得纳税人编码
			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh(); // 获得单位识别号标识
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm(); // 获得申报管理机关代码
			int sfssq = 0; // 申报期
			int sbssq = 0; // 申报期

			SimpleDateFormat yf = new SimpleDateFormat("yyyyMM");
			// This second period lookup uses sbztVO's authority code, and its start month becomes
			// both the fee and filing period as an int such as yyyyMM.
			Date[] ssq = SbglToolkit.querySbglSsqNoRequest(sbztVO.getSwjgdm());
			sfssq = Integer.parseInt(yf.format(ssq[0]));
			sbssq = sfssq;
			String sbfsdm = "32";

			Calendar sbrq = Calendar.getInstance();
			sbrq.setTime(CurrentUser.get_ServerDate());

			// 查询申报次数
			int sbcs = Sbfsb.querySbsbcs(nsrbm, dwsbh, sfssq, sfssq);

			List<WbSbxxVO> sbxxResult = null;

	    	// This applies only to the province-level office "440000". Parameter "035" has the
	    	// form "switch@message". A value without "@" shows no notice.
	    	if (sbgljgdm.equals("440000")){
	    		// 按系统参数035的开关显示提示语
	    		XtcsVO xtcs = new XtcsVO();
	    		xtcs.setCsbm("035");
	    		xtcs.setXybz("1");
	    		xtcs = SpringBeanManager.yhsqService.queryXtcs_A(xtcs);
	    		String csz = xtcs.getCsz();
	    		if(csz!=null){
	    			// Only the first two parts after the split are read, so a value such as
	    			// "Y@text" shows text while "N@text" shows nothing.
	    			String cszs[] = csz.split("@");
	    			String zsjsbtskg = cszs[0];
	    			String tsy = cszs.length > 1 ? cszs[1] : null;
	    			if("Y".equals(zsjsbtskg) && tsy != null){
	    				box=JCMessageBox.createInformationMessageBox(dialog, "提示", tsy);
	    				box.open();
	    			}
	    		}
	    		
        	}
	    	
			if (sbcs < 1) 
			{
				// 未申报
				box = JCMessageBox.createQuestionMessageBox(dialog, "确认", "请您确认是否已完成增减员或工资调整操作！");
				// Only a result of 4 continues; any other choice returns null, so no further
				// message appears.
				int option = box.open();
				// 不进行申报选择
				if (option != 4) {
					return null;
				}
				// 清除提示框
				box = null;
				sbxxResult = Sbfsb.getWbSbxxVO(nsrbm, dwsbh, sbgljgdm, sbssq, sbfsdm, sfssq);
			} else 
			{
				// 已经申报，走补申报机制
				// 查询此单位是否能补申报
				String bsbbj = Sbfsb.querySbglLimitBsb(sbgljgdm, CurrentUser.getDwsbdjxx().getSwgljgDm());
				// "0" forbids a supplementary filing; a null result throws here and is reported by
				// the NullPointerException handler below.
				if(bsbbj.equals("0"))
				{
					box = JCMessageBox.createErrorMessageBox(dialog, "错误", sbssq + "已经申报,不能补申报操作。");
					return box;
				}
				// 已申报期 提示是否填写补申报
				box = JCMessageBox.createQuestionMessageBox(dialog, "确认", sbssq + "已经申报，请确定是否需要补申报? "
						+ "补申报只能补新增人员和险种，不能补差额。");
				int option = box.open();
				// 不进行申报选择
				if (option != 4) {
					return null;
				}
				// 清除提示框
				box = null;
				sbxxResult = Sbfsb.getWbSbxxBsbVO(nsrbm, dwsbh, sbgljgdm, sbssq, sbfsdm, sfssq);
			}
			// Only a non-empty detail list continues to the frame; CurrentUser must hold the list,
			// the XML and the period before SbFrame is built, because they are stored first.
			if (sbxxResult != null && !sbxxResult.isEmpty()) {
				CurrentUser.setSbfSbxxList(sbxxResult);
				// 初始化申报信息
				CurrentUser.setSbfInitXml(getSbfInitXml(sbxxResult, sbssq, sbcs));

				CurrentUser.setSbfSbssq(sfssq + "");
				sbztVO.setNsqj(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
				sbztVO.setSwjgdm(CurrentUser.getDwsbdjxx().getSwgljgDm());
				sbztVO.setSwjgmc(PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm()));
				sbztVO.setZsjgdm(CurrentUser.get_Zsjgdm());
				sbztVO.setSbqxdm("20");
				sbztVO.setNsqxdm("20");
				sbztVO.setJkqxdm("20");
				sbztVO.setZsxm("66");
				sbztVO.setNsqxmc("月");
				sbztVO.setZsdlfs("01");
				sbztVO.setDjxh(CurrentUser.get_Djxh());
				sbztVO.setSssqq(ssqdate[0]);
				sbztVO.setSssqz(ssqdate[1]);
				Nf_sbzs_zc zcData = new Nf_sbzs_zc();
				zcData.setDjxh(CurrentUser.get_Djxh());
				zcData.setSssq_q(ssqdate[0]);
				zcData.setSssq_z(ssqdate[1]);
				zcData.setSwjg_dm(CurrentUser.getDwsbdjxx().getSwgljgDm());
				zcData.setSssx_dm("SXA069000005");

				sbztVO.set_nfSbzsZc(zcData);

				SbFrame sbframe = new SbFrame(EtpApp.etpApp, sbztVO);

				if (sbframe != null) {
					ModelUtil.newInstance().setModel(dialog, sbframe);
				}
			} else {
				// callFlag, exCode and exMsg are static fields on Sbfsb left by the last query; a
				// failed call shows the returned code and message instead of the generic
				// empty-result notice.
				if (!Sbfsb.callFlag) { // 调用返回不成功
					String exCode = String.valueOf(Sbfsb.exCode);
					String exMsg = Sbfsb.exMsg;
					box = JCMessageBox.createInformationMessageBox(dialog, "确认", "核心返回消息代码：" + exCode + "." + exMsg);
					return box;
				}

				box = JCMessageBox.createInformationMessageBox(dialog, "确认", "查询不到需要申报的相关社会保险费分险种明细申报、补申报汇总信息，请确认！");
				return box;
			}
		} catch (StreamException e) {
			// 捕获xml返回报文处理异常
			log.info("StreamException 调用社保接口超时！");
			box = JCMessageBox.createErrorMessageBox(dialog, "错误", "系统繁忙，查询社会保险费申报信息超时，请稍后重试！");
			return box;
		} catch (NullPointerException e) {
			e.printStackTrace();
			log.info("NullPointerException 社保申报空指针异常！");
			box = JCMessageBox.createErrorMessageBox(dialog, "错误", "系统查询数据出错！请联系客服人员！");
			return box;
		}
		return box;
	}


	// 初始化申报数据
	private String getSbfInitXml(List<WbSbxxVO> sbxxList, int sbssq, int sbcs) {
		StringBuffer sb = new StringBuffer();
		Map yjfe = new TreeMap();
		Map yjfl = new TreeMap();
		String ryzt = null;
		String zspm = null;
		int sbrs = 0;
		String lrlsh = "";
		String sbsx = null;
		for (int i = 0; i < sbxxList.size(); i++) {
			WbSbxxVO vo = sbxxList.get(i);
			lrlsh = vo.getLsh();
			ryzt = vo.getRyztDm();
			zspm = vo.getZspmDm();
			sbsx = vo.getSbsxDm();
			yjfe.put(zspm + "*" + ryzt + "*" + sbsx, vo.getYjfehj());
			// Rate keys add the suffix "*sl", so the amount and rate for the same record sit under
			// different keys in two separate maps.
			yjfl.put(zspm + "*" + ryzt + "*" + sbsx + "*sl", vo.getFl());
		}
		double sum = 0.00;
		double jjfedwsum = 0.00; // 单位缴费
		double jjfegrsum = 0.00; // 个人缴费
		Map map1 = new HashMap();
		int i = 0;
		// Only the taxpayer name is wrapped in CDATA; the number and serial are inserted as they
		// are.
		sb
				.append(
						new StringBuilder()
								.append(
										"<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML cnName=\"社会保险费分险种明细申报汇总信息\" name=\"shbxffxzmxsbhzxx\" version=\"V1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xsi:type=\"shbxffxzmxsbhzxx\"><shbxffxzmxsbhzxx><head><publicHead><nsrsbh>")
								.append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>").append("<nsrmc><![CDATA[")
								.append(CurrentUser.get_Nsrmc()).append("]]></nsrmc>").append("<sblsh>").append(
										CurrentUser.get_Sssqlsh()).append("</sblsh>").append("</publicHead></head>")
								.toString());
		sb.append("<body>");
		Map<String, String> param = new HashMap<String, String>();
		param.put("sbgljgdm", CurrentUser.getDwsbdjxx().getSbgljgDm());
		param.put("swjgdm", CurrentUser.getDwsbdjxx().getSwgljgDm());

		String swjgmc = PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm());
		sb.append(
				new StringBuilder().append("<sbgljg><![CDATA[").append(
						SpringBeanManager.sbfService.querySbfgljgmc(param)).append("]]></sbgljg>").append(
						"<swgljg><![CDATA[").append(swjgmc).append("]]></swgljg>").append("<dwsbh>").append(
						CurrentUser.getDwsbdjxx().getDwsbh()).append("</dwsbh>").append("<sfsssq>").append(sbssq)
						.append("</sfsssq>").toString());

		DecimalFormat formater = new DecimalFormat("#0.00");
		new DecimalFormat("#0.##");
		
		String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();

		HashMap zspmMap = new HashMap();
		List<Sbzspm> zspmList = PzUtil.getSbPmmc(sbgljgdm);
		// Maps each item code to its display name; a code missing from this list appears in the
		// XML as the text "null".
		for (int z = 0; z < zspmList.size(); z++) {
			zspmMap.put(zspmList.get(z).getCode(), zspmList.get(z).getName());
		}
		
		for (int j = 0; j < sbxxList.size(); j++) {
			WbSbxxVO vo = sbxxList.get(j);
			ryzt = vo.getRyztDm();
			zspm = vo.getZspmDm();
			vo.getZsxmDm();
			String zspmmc = (String) zspmMap.get(zspm);
			if (!map1.containsKey(zspm + "*" + ryzt)) {
				map1.put(zspm + "*" + ryzt, "");
				i++;
				double dwje = 0.0;
				double grje = 0.0;
				double dwfl = 0.0;
				double grfl = 0.0;
				// Kind "10" supplies the unit share and kind "20" the personal share; for example,
				// entries 100 at rate 0.2 and 40 at rate 0.08 for one pair give 100 and 40, with a
				// total of 140.
				if (yjfe.get(zspm + "*" + ryzt + "*" + "10") != null) {
					dwfl = Double.parseDouble(yjfl.get(zspm + "*" + ryzt + "*" + "10*sl").toString());
					dwje = Double.parseDouble(yjfe.get(zspm + "*" + ryzt + "*" + "10").toString());
				}
				if (yjfe.containsKey(zspm + "*" + ryzt + "*" + "20")
						&& (yjfe.get(zspm + "*" + ryzt + "*" + "20").toString() != null)) {
					grfl = Double.parseDouble(yjfl.get(zspm + "*" + ryzt + "*" + "20*sl").toString());
					grje = Double.parseDouble(yjfe.get(zspm + "*" + ryzt + "*" + "20").toString());
				}
				// Each pair's total adds to the running unit, personal and grand totals written
				// after the loop.
				double yjfehj = dwje + grje;

				jjfedwsum += dwje;
				jjfegrsum += grje;
				sum += yjfehj;
				sbrs += vo.getSbrs().intValue();
				sb.append("<mxxx>");
				sb.append("<zspmmc>" + zspmmc + "</zspmmc>");
				sb.append("<zspmdm>" + zspm + "</zspmdm>");
				sb.append("<jfrs>" + vo.getSbrs() + "</jfrs>");
				// "#0.00" always gives two decimals, so 1234.5 becomes "1234.50", while the rates
				// are written with Double.toString, for example 0.2.
				sb.append("<jfgzze>" + formater.format(vo.getJfjshj()) + "</jfgzze>");
				sb.append("<dwfl>" + dwfl + "</dwfl>");
				sb.append("<dwyjje>" + formater.format(dwje) + "</dwyjje>");
				sb.append("<grfl>" + grfl + "</grfl>");
				sb.append("<gryjje>" + formater.format(grje) + "</gryjje>");
				sb.append("<jfzje>" + formater.format(yjfehj) + "</jfzje>");
				sb.append("</mxxx>");
			}
		}
		// The filing count is incremented before output, so a unit with 0 earlier filings gets
		// sbcs 1; sfsssq is also written a second time at the end of the body.
		sb.append("<dwyjjehj>" + formater.format(jjfedwsum) + "</dwyjjehj>" + "<gryjjehj>" + formater.format(jjfegrsum)
				+ "</gryjjehj>" + "<jfzjehj>" + formater.format(sum) + "</jfzjehj>" + "<sbcs>" + (++sbcs) + "</sbcs>"
				+ "<sfsssq>" + sbssq + "</sfsssq></body>");
		sb.append("</shbxffxzmxsbhzxx></taxML>");
		return sb.toString();
	}

}
