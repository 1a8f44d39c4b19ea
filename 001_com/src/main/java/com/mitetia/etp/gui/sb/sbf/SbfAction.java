/*
 * Handles clicks on the social insurance fee buttons. Each action command either opens a frame
 * directly, hands an action key to DriectConnectWb, or names a method of this class for a
 * LoadingWorker to run. The methods run that way return a JCMessageBox or null. Two pieces of
 * state are shared: the owner window and the sbztVO passed in at construction, which several
 * methods read and sbfsb rewrites in place. There are also many static CurrentUser fields, which
 * jfgztz, sbjydj and sbfsb set before opening the next frame. The declaration path runs through
 * sbfsb: sync the form, count this month's declarations, fetch the rows, build XML with
 * getSbfInitXml, then open SbFrame.
 */
package com.mitetia.etp.gui.sb.sbf;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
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
import java.util.Set;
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
 * Each instance is bound to one owner window; setSbztVO lets the caller replace the declaration
 * subject before the next click.
 */
public class SbfAction implements ActionListener{

	private Logger log = Logger.getLogger(SbfAction.class);
	
	/**
	 * Owner for every frame, file dialog and message box this class creates, except the error box
	 * in sbjydj, which is owned by the main frame.
	 */
	private Window dialog = null;
	/**
	 * Declaration subject read by jfgztz, sbjydj, sbzydj and the DriectConnectWb calls; sbfsb
	 * overwrites many of its fields in place, so the caller's object changes too.
	 */
	private SbztVO sbztVO = null;
	
	public SbfAction(Window dialog, SbztVO sbztVO) {
		this.dialog = dialog;
		this.sbztVO = sbztVO;
	}
	
	public void setSbztVO(SbztVO sbztVO) {
		this.sbztVO = sbztVO;
	}
	
	/**
	 * 单击事件处理
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast requires every source registered with this listener to be a JCButton; any other
		// source throws ClassCastException.
		String cmd = ((JCButton)e.getSource()).getActionCommand();
		if("SB_SBZYDJ".equals(cmd)){ //申报增员登记
			// sbzydj and jfgztz run directly on the event thread, and the boxes they return are
			// dropped here.
			sbzydj();
		} else if ("SB_SBJYDJ".equals(cmd)) {//申报减员登记
			// The third argument matches a method name in this class, so keep these strings in
			// step if sbjydj, sbfsb, sbfzfsb, dcZjymbProcess or dcJfgztzmbProcess are renamed.
			new LoadingWorker(dialog, this, "sbjydj").execute();
		} else if ("SB_JFGZTZ".equals(cmd)) {//缴费工资调整
			jfgztz();
		} else if ("SB_JFJSTZ".equals(cmd)) { //缴费基数调整
			// Commands with no local processing only pass an action key to DriectConnectWb; a
			// command matching no branch does nothing.
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfjfjstz");
		} else if ("SB_SHBXFSB".equals(cmd)) { //社会保险费申报
			new LoadingWorker(dialog, this, "sbfsb").execute();
		} else if ("SB_ZFSB".equals(cmd)) { //作废申报
			new LoadingWorker(dialog, this, "sbfzfsb").execute();
		} else if ("SB_SBJKQKCX".equals(cmd)) { //申报缴款情况查询
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfsbjkqkcx");
		} else if ("SB_ZJYLSJLCX".equals(cmd)) { //征缴一览数据量查询
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfzjylsjlcx");
		} else if ("SB_GRMXCX".equals(cmd)) {  //个人明细查询
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfsbjkgrmxcx");
		} else if ("SB_DWHDXXCX".equals(cmd)) {  //单位核定信息查询
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfjfdwhdxxcx");
		} else if ("SB_GRJFJSCX".equals(cmd)) {  //个人缴费基数查询
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfcbgrjfjscx");
		} else if ("SB_QFCX".equals(cmd)) {  //欠费查询
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfqfcx");
		} else if ("SB_ZCRYCX".equals(cmd)) {  //在职人员核定工资信息查询
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfzcrycx");
		} else if ("SB_ZJYMBXZ".equals(cmd)) {  //增减员模板下载
			LoadingWorker dcloading = new LoadingWorker(dialog,this,"dcZjymbProcess");
			dcloading.setProcessInfo("正在导出增减员模版，请稍候...");
			dcloading.execute();
		} else if ("SB_JFGZSBMBXZ".equals(cmd)) {  //缴费工资申报模板下载
			LoadingWorker dcloading = new LoadingWorker(dialog,this,"dcJfgztzmbProcess");
			dcloading.setProcessInfo("正在导出缴费工资调整模版，请稍候...");
			dcloading.execute();
		} else if ("SB_JFJSTZMBXZ".equals(cmd)) {  //缴费基数调整模版下载
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("sbfjfjstzmbxz");
		} else if ("SB_WSKJJKPZ".equals(cmd)) {
			new DriectConnectWb(EtpApp.etpApp, sbztVO).connectByAction("wskjjkpz");
		}
		
	} 
	
	/**
	 * 社会保险费作废申报
	 * @return
	 */
	public JCMessageBox sbfzfsb() {
		JCMessageBox box = null;
		try {
			//申报所属期起止
			Date[] ssq = SbglToolkit.querySbglSsqNoRequest(CurrentUser.get_Djgljgdm());
			String ssqq = DateUtil.format(ssq[0], "yyyyMM");//起始申报期
			String ssqz = DateUtil.format(ssq[1], "yyyyMM");//终止申报期
			List<WbSbxxVO> list = Sbfsb.getSbqk(CurrentUser.getNsrbm(), CurrentUser.getDwsbdjxx().getDwsbh(), 
					CurrentUser.getDwsbdjxx().getSbgljgDm(), new Long(ssqq), new Long(ssqz));
			if(list != null && !list.isEmpty()) {
				//只保留申报方式代码为32的申报记录
				for(int i = list.size() - 1; i >= 0; i--) {
					WbSbxxVO vo = list.get(i);
					if(!vo.getSbfsDm().equals("32"))
						list.remove(i);
				}
				// The frame opens even if filtering removed every record; the "nothing to void"
				// box only appears when the query itself returned no rows.
				new SbfZfsbFrame(dialog, list);
			} else {
				box = JCMessageBox.createInformationMessageBox(dialog, "社保费作废", "没有可以作废的申报记录!");
			}
		} catch(Exception e) {
			// Any failure, including a date array shorter than two, lands here and returns an
			// error box instead of opening the frame.
			box = JCMessageBox.createErrorMessageBox(dialog, "社保费作废", "查询申报记录出错,请检查网络或稍候重试!");
			e.printStackTrace();
		}
		return box;
	}
	
	
	/**
	 * 导出增减员模版
	 * @throws Exception
	 */
	public JCMessageBox dcZjymbProcess() throws Exception{
		JCMessageBox box = null;
		Map<String,String> params = new HashMap<String,String>();
		params.put("glbm", "SXA069000024");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		String bbh = "";
		if(bdinfo != null && !bdinfo.isEmpty()) {
		    // bbh stays empty when there is no form info or BBH is null; getSbbdTb receives it
		    // either way.
		    bbh = bdinfo.get("BBH") == null ? "" :String.valueOf((bdinfo.get("BBH")));
		    params.put("dzbdbm", "SXA069000024");
		}
		params.put("bbh", bbh);
		//登记模板同步
		boolean result = PzUtil.getSbbdTb(bbh, "SXA069000024");
		// A failed sync stops the export before any dialog or file work.
		if(!result){
			box = JCMessageBox.createErrorMessageBox(dialog, "导出失败", "社保增减员表单同步失败!请重试或联系客服人员!");
			return box;
		}
		// The suggested file name ends with the current date as DateUtil.format renders it.
		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls","xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("增减员模版下载");
		file.setFileName("增减员模版"+DateUtil.format(Calendar.getInstance().getTime())+".xls");
		boolean isSuccess = file.saveDialog(dialog);
		if (isSuccess) {
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000024");
			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
			String filepath = file.getAbsolutePathName();
			String fileName = file.getName();
			boolean flag = false;
			// The template is written to EtpConst._temp/<dzbdbm>.xls, and the folder is created
			// first if getState reports it missing. The same temp path is overwritten on every
			// export, and sbfsb deletes the whole folder. A null db or dzbdbm throws outside the
			// try and propagates from the method.
			String strPath = EtpConst._temp;
			flag = FileUtil.getState(strPath);
			if (!flag) {
				FileUtil.createFolder(strPath);
			}
			String _pre = db.getDzbdbm().trim();
			String path = strPath + EtpConst.FILE_SEP + _pre;
			String xls_path = path + ".xls";
			byte[] excelmb = db.getExcelmb();
			FileUtil.byteToFile(excelmb, xls_path);
            //申报户编号
	        String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
	        //管理机关
	        String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
	        //纳税人编码
	        String nsrbm = CurrentUser.getNsrbm();
	        //纳税人识别号编码
	        String nsrsbh = CurrentUser.get_Nsrsbh();
	        // 核定设置Map
			Map<String, String> hdMap = new HashMap<String, String>();
			// hdMap (code to name) drives the extra header columns written below; both lookups use
			// the taxpayer code and the declaration unit number.
			Set<String> bxhdSet = new HashSet<String>();
			//根据纳税人编码及申报户编号查询核定设置
			hdMap = SbsbTookit.queryHdsz(nsrbm , dwsbh);
			//根据纳税人编码及申报户编号查询已有险种
			bxhdSet = SbsbTookit.getBxHdpm(nsrbm , dwsbh , sbgljgdm);
            //增减员Excel下载
    		FileOutputStream os = null;
    		try {
    			HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(
    					new FileInputStream(new File(xls_path))));
    			//取得sheet
    			HSSFSheet  sheet = wb.getSheetAt(0);
    			// 行 
    			HSSFRow row;
    			//列
    			HSSFCell cell;
    			//管理机关编码
    			row = sheet.getRow(1);
    			// POI rows and cells are zero-based, so this is row 2, column B. The template must
    			// already define each targeted cell: getCell returns null for an undefined cell,
    			// and the resulting exception becomes the failure box.
    			cell = row.getCell((short) 1);
    			cell.setCellType(HSSFCell.CELL_TYPE_STRING);
    			cell.setCellValue(sbgljgdm);
    			//纳税人识别号
    			row = sheet.getRow(2);
    			// Row index 2 receives three values: taxpayer id in column B (index 1), unit
    			// number in column F (index 5) and server date in column K (index 10).
    			cell = row.getCell((short) 1);
    			cell.setCellType(HSSFCell.CELL_TYPE_STRING);
    			cell.setCellValue(nsrsbh);
    			//申报户编号
    			row = sheet.getRow(2);
    			cell = row.getCell((short) 5);
    			cell.setCellType(HSSFCell.CELL_TYPE_STRING);
    			cell.setCellValue(dwsbh);
    			//申报日期
    			row = sheet.getRow(2);
    			cell = row.getCell((short) 10);
    			cell.setCellType(HSSFCell.CELL_TYPE_STRING);
    			cell.setCellValue(DateUtil.format(CurrentUser.get_ServerDate()));
    			//核定信息表头
    			List<String> head = new ArrayList<String>();
    			// Copying the keys into a TreeSet sorts them, so the column order follows code
    			// order rather than HashMap order. For example, keys "02" and "01" give
    			// "01-<name>" in column index 16 (Q) and "02-<name>" in index 17 (R).
    			TreeSet<String> hddm = new TreeSet<String>(hdMap.keySet());
    			String[] hdxx = new String[hddm.size()];
    			int h = 0;
    			Iterator<String> it = hddm.iterator();
    			while (it.hasNext()) {
    				String dm = (String) it.next();
    				hdxx[h] = dm + "-" + hdMap.get(dm);
    				head.add(hdxx[h]);
    				h++;
    			}
    			// All headers go to row index 4 starting at column index 16; each target cell must
    			// exist in the template or the export fails.
    			for(int i = 0 ; i < head.size() ;i++) {
    				row = sheet.getRow(4);
    				cell = row.getCell((short) (i + 16));
    				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
    				cell.setCellValue(head.get(i));
    			}
    			// The output file is only created after every cell is set, so a failure earlier in
    			// the try leaves nothing at the chosen path.
    			os = new FileOutputStream(new File(filepath));
    			wb.write(os);
    			box = JCMessageBox.createInformationMessageBox(dialog, "模版下载", "增减员模版下载成功!");
    		} catch (Exception e) {
    			// The exception message is appended to the text shown to the user.
    			box = JCMessageBox.createInformationMessageBox(dialog, "模版下载", "增减员模版下载失败!请检查网络或稍后重试!"
    					+e.getMessage());
    		} finally {
				// flush and close run even after a failure; an IOException from them propagates
				// out of the method through throws Exception.
				if (os != null) {
					os.flush();
					os.close();
				}
            }
		}
		return box;
	}
	
	/**
	 * Same flow as dcZjymbProcess, but for the wage adjustment form, and the cells are filled with
	 * JXL by copying the template into a writable workbook streamed to the chosen path.
	 */
	public JCMessageBox dcJfgztzmbProcess() throws Exception {
		JCMessageBox box = null;
		Map<String,String> params = new HashMap<String,String>();
		params.put("glbm", "SXA069000026");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		String bbh = "";
		if(bdinfo != null && !bdinfo.isEmpty()) {
		    bbh = bdinfo.get("BBH") == null ? "" :String.valueOf((bdinfo.get("BBH")));
		    params.put("dzbdbm", "SXA069000026");
		}
		params.put("bbh", bbh);
		//登记模板同步
		boolean result = PzUtil.getSbbdTb(bbh, "SXA069000026");
		if(!result){
			box = JCMessageBox.createErrorMessageBox(dialog, "导出失败", "缴费工资调整模版表单同步失败!请重试或联系客服人员!");
			return box;
		}
		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls","xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("模版下载");
		file.setFileName("缴费工资调整模版"+DateUtil.format(Calendar.getInstance().getTime())+".xls");
		boolean isSuccess = file.saveDialog(dialog);
		if (isSuccess) {
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000026");
			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
			String filepath = file.getAbsolutePathName();
			String fileName = file.getName();
			boolean flag = false;
			String strPath = EtpConst._temp;
			flag = FileUtil.getState(strPath);
			if (!flag) {
				FileUtil.createFolder(strPath);
			}
			String _pre = db.getDzbdbm().trim();
			String path = strPath + EtpConst.FILE_SEP + _pre;
			String xls_path = path + ".xls";
			byte[] excelmb = db.getExcelmb();
			FileUtil.byteToFile(excelmb, xls_path);
            //申报户编号
	        String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
	        //管理机关
	        String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
	        //纳税人编码
	        String nsrbm = CurrentUser.getNsrbm();
	        //纳税人识别号编码
	        String nsrsbh = CurrentUser.get_Nsrsbh();
	      //缴费工资调整Excel下载
    		FileOutputStream os = null;
    		try {
    			// The output stream is opened before the template is read, so the chosen file is
    			// created even if reading or copying fails afterwards.
    			os = new FileOutputStream(new File(filepath));
    			Workbook workbook = Workbook.getWorkbook(new File(xls_path));
    			WorkbookSettings  ws = new WorkbookSettings();
    			ws.setWriteAccess(null);
    			// createWorkbook copies every sheet of the template into a writable workbook bound
    			// to os; nothing reaches the file until wb.write().
    			WritableWorkbook  wb = Workbook.createWorkbook(os, workbook, ws);
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    			// sbrq is the server date as yyyy-MM-dd; its first four characters, taken below,
    			// are the year.
    			String sbrq = sdf.format(CurrentUser.get_ServerDate());
    			WritableSheet wbs = wb.getSheet(0);
    			WritableCellFormat textFormat = getText();
    			WritableCellFormat dateFormat = getDate();
    			Label label = null;
    			//管理机关编码
    			label = new Label(1,1,sbgljgdm,textFormat);
    			wbs.addCell(label);
    			//纳税人识别号
    			label = new Label(1,2,nsrsbh,textFormat);
    			wbs.addCell(label);
    			//申报年
    			label = new Label(1,3,sbrq.substring(0, 4),textFormat);
    			wbs.addCell(label);
    			//申报户编号
    			label = new Label(4,2,dwsbh,textFormat);
    			wbs.addCell(label);
    			//申报日期
    			label = new Label(4,3,sbrq,dateFormat);
    			// The date is written as a text Label; dateFormat only sets the cell's display
    			// format and style.
    			wbs.addCell(label);
    			wb.write();
    			wb.close();
    			box = JCMessageBox.createInformationMessageBox(dialog, "模版下载", "缴费工资调整模版下载成功!");
    		} catch (Exception e) {
    			e.printStackTrace();
    			box = JCMessageBox.createInformationMessageBox(dialog, "模版下载", "缴费工资调整模版下载失败!请检查网络或稍后重试!");
    		} finally {
				if (os != null) {
					os.flush();
					os.close();
				}
            }
		}
		return box;
	}
	
	/**
	 * 文本单元格格式
	 */
	public static WritableCellFormat getText() throws WriteException {
		WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 10, WritableFont.NO_BOLD);
		WritableCellFormat format1 = new WritableCellFormat(font1, NumberFormats.TEXT);
		format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		format1.setAlignment(Alignment.CENTRE);
		format1.setBorder(Border.ALL, BorderLineStyle.THIN);
		return format1;
	}
	
	/**
	 * 日期单元格格式
	 */
	public static WritableCellFormat getDate() throws WriteException {
		WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 9, WritableFont.NO_BOLD);
		DateFormat df = new DateFormat("yyyy-MM-dd");
		WritableCellFormat format1 = new WritableCellFormat(font1, df);
		format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		format1.setAlignment(Alignment.CENTRE);
		format1.setBorder(Border.ALL, BorderLineStyle.THIN);
		return format1;
	}
	
	/**
	 * 申报增员登记
	 * @return
	 */
	public JCMessageBox sbzydj() {
		JCMessageBox box = null;
		new SbfzydjFrame(dialog, sbztVO);
		return box;
	}
	
	/**
	 * 缴费工资调整
	 * @return
	 */
	public JCMessageBox jfgztz() {
		JCMessageBox box = null;
		SbztVO vo=new SbztVO();
		vo.setSssxbm("SXA069000026");
		CurrentUser.set_Gljg(sbztVO.getSwjgmc());
		CurrentUser.set_Nsqj(sbztVO.getNsqj());
		// Null agency codes become empty strings; other values are trimmed.
		CurrentUser.set_Gljgdm(sbztVO.getSwjgdm()==null ? "" : sbztVO.getSwjgdm().trim());
		CurrentUser.set_Zsjgdm(sbztVO.getZsjgdm()==null ? "" : sbztVO.getZsjgdm().trim());
		// Djxh is only overwritten when present, so a value set earlier in the session survives a
		// null.
		if(sbztVO.getDjxh()!=null){
			CurrentUser.set_Djxh(sbztVO.getDjxh());
		}
		CurrentUser.set_RqQ(DateUtil.format(sbztVO.getSssqq()));
		CurrentUser.set_RqZ(DateUtil.format(sbztVO.getSssqz()));
		CurrentUser.set_nsqxdm(sbztVO.getNsqxdm());
		CurrentUser.set_sbqxdm(sbztVO.getSbqxdm());
		// Sdqj holds the period start as yyyyMM.
		CurrentUser.set_Sdqj(DateUtil.format(sbztVO.getSssqq(), "yyyyMM"));
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", vo.getSssxbm());
		new SbfJyJfgztzFrame(dialog,1);
		return box;
	}
	
	/**
	 * 申报减员登记
	 * @return
	 */
	public JCMessageBox sbjydj() {
		JCMessageBox box = null;
		SbztVO vo=new SbztVO();
		vo.setSssxbm("SXA069000025");
		CurrentUser.set_Gljg(sbztVO.getSwjgmc());
		CurrentUser.set_Nsqj(sbztVO.getNsqj());
		CurrentUser.set_Gljgdm(sbztVO.getSwjgdm()==null ? "" : sbztVO.getSwjgdm().trim());
		CurrentUser.set_Zsjgdm(sbztVO.getZsjgdm()==null ? "" : sbztVO.getZsjgdm().trim());
		if(sbztVO.getDjxh()!=null){
			CurrentUser.set_Djxh(sbztVO.getDjxh());
		}
		CurrentUser.set_RqQ(DateUtil.format(sbztVO.getSssqq()));
		CurrentUser.set_RqZ(DateUtil.format(sbztVO.getSssqz()));
		CurrentUser.set_nsqxdm(sbztVO.getNsqxdm());
		CurrentUser.set_sbqxdm(sbztVO.getSbqxdm());
		CurrentUser.set_Sdqj(DateUtil.format(sbztVO.getSssqq(), "yyyyMM"));
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", sbztVO.getSssxbm());
		try {
			//本月是否已申报
			Calendar ca = Calendar.getInstance();
			ca.setTime(CurrentUser.get_ServerDate());
			// Moving to day 1 and formatting as yyyyMM gives the server month as a six-digit int.
			// Using it as both start and end of the range counts only this month's declarations.
			ca.set(Calendar.DATE, 1);
			int rqq = Integer.parseInt(DateUtil.format(ca.getTime(), "yyyyMM"));
			int sbcs = Sbfsb.querySbsbcs(CurrentUser.getNsrbm(), CurrentUser.getDwsbdjxx().getDwsbh(), rqq, rqq);
			if(sbcs>0){
				// The warning is shown right away and box is cleared so the caller does not show
				// it again; the frame opens whatever the user answers.
				box = JCMessageBox.createInformationMessageBox(dialog, "提醒", "您本月已申报，若此时对已申报的人员进行减员，则下个月才能生效！如果发现已申报的数据中有错误的数据，应该先作废再减员，以免带来冲正、退费等复杂操作！");				
				box.open();
				box=null;
			}
			new SbfJyJfgztzFrame(dialog,0);
		} catch(Exception e) {
			// Any failure in the count query or frame creation gives this error box, owned by the
			// main frame rather than dialog.
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "社保费减员登记", "社保费减员登记失败!请检查网络或稍后重试!");
		}
		return box;
	}
	
	/**
	 * 社保费业务申报
	 * @return
	 */
	public JCMessageBox sbfsb() {
		JCMessageBox box = null;
		try {
			//删除缓存目录所有临时文件
			FileUtil.delFolder(EtpConst._temp);
			
			//登记完成后 同步表单到本地
			Map<String,String> params = new HashMap<String,String>(); 
			params.put("glbm", "SXA069000005");
			Map<String,String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
			String bbh = "";
			if(bdinfo != null && !bdinfo.isEmpty()){
				bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH")); 
				// dzbdbm is only added when form info exists; bbh is always set, empty if unknown.
				params.put("dzbdbm", "BDA0690005");
			}
			
		    //state set
		    params.put("bbh", bbh);
		    params.put("sftbdzbd", "true");   //是否要同步电子表单  false/true
		    params.put("hqsbqx", "0");        //获取申报期限0或1
		    params.put("hqjkqx", "0");        //获取缴款期限0或1
		    params.put("sbqxdm", "20");       //socket通讯参数
		    params.put("jkqxdm", "20");       //socket通讯参数
		    params.put("gljgdm", CurrentUser.getDwsbdjxx().getSwgljgDm());   //管理机关代码
		    params.put("sssxbm", "SXA069000005");         //税收事项编码
		    Date[] ssqdate = SbglToolkit.querySbglSsqNoRequest(CurrentUser.getDwsbdjxx().getSwgljgDm());
		    params.put("ssqq", DateUtil.format(ssqdate[0])); //开始时间
		    params.put("ssqz", DateUtil.format(ssqdate[1])); //结束时间
		    params.put("checksbbsb", "0");
		    //同步税控信息
		    Map<String, Object> result = null;
			try {
				// A null result shows CurrentUser.getErrorMsg(), and a pre-check exception shows
				// its own message. Both return before any CurrentUser field is changed.
				result = SfzhSjtb.querySbqzxx(params, "0", null);
				//返回内容为空
				if(result == null)
					return JCMessageBox.createErrorMessageBox(dialog, "申报出错", CurrentUser.getErrorMsg());
			} catch (SfzhSjtbException e) {
				//同步前置检查错误弹出提示信息
				return JCMessageBox.createErrorMessageBox(dialog, "申报出错", e.getMessage());
			}
			
			//替换界面申报成功，用来兼容登记申报共用代码
			sbztVO.setSwjgmc(PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSbgljgDm()));
			// From here on, CurrentUser is overwritten with this declaration's values: period from
			// the server month, all deadline codes "20", and dates from ssqdate.
			CurrentUser.set_Gljg(PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm())); //国地联动支持，申报时使用，查询管理
			CurrentUser.set_Nsqj(DateUtil.format(CurrentUser.get_ServerDate(),"yyyyMM"));
			CurrentUser.set_Gljgdm(CurrentUser.getDwsbdjxx().getSbgljgDm());    //申报征收机关
			CurrentUser.set_Zsjgdm(sbztVO.getZsjgdm() == null ? "" : sbztVO.getZsjgdm().trim());
			CurrentUser.set_Djxh(CurrentUser.get_DsdjXh());
			CurrentUser.set_RqQ(DateUtil.format(ssqdate[0]));
			CurrentUser.set_RqZ(DateUtil.format(ssqdate[1]));
			CurrentUser.set_nsqxdm("20");               //纳税期限代码
			CurrentUser.set_sbqxdm("20");               //申报期限代码
			CurrentUser.set_Sdqj(DateUtil.format(CurrentUser.get_ServerDate(),"yyyyMM"));
			CurrentUser.setSssxdm("SXA069000005");
			CurrentUser.set_jkqxdm("20");
			//取用户纳税人编码、申报户编号、申报管理机构
			String nsrbm = CurrentUser.getNsrbm();
			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
			SimpleDateFormat yf = new SimpleDateFormat("yyyyMM");
			//取登记当前起始期
			Date ssq[] = SbglToolkit.querySbglSsqNoRequest(sbztVO.getSwjgdm());
			int sfssq = Integer.parseInt(yf.format(ssq[0]));
			
			// 设置补申报期等于系统最后登记月
			int sbssq = sfssq;
			String sbfsdm = "32";
			Calendar sbrq = Calendar.getInstance();
			sbrq.setTime(CurrentUser.get_ServerDate());
			//取本期申报次数 0表示未申报
			int sbcs = Sbfsb.querySbsbcs(nsrbm, dwsbh, sfssq, sfssq);
			List<WbSbxxVO> sbxxResult = null;
			//0表示未申报
			if(sbcs < 1){
				box = JCMessageBox.createQuestionMessageBox(dialog, "确认", "请您确认是否已完成增减员或工资调整操作！"); 
				int option = box.open();
				// Only a result of 4 from open continues; any other result returns null, so
				// nothing further is shown.
				if(option != 4) {
					return null;
				}
				box = null;
				sbxxResult = Sbfsb.getWbSbxxVO(nsrbm, dwsbh, sbgljgdm, sbssq, sbfsdm, sfssq);
			} else {
				//判断是否允许本月可以补申报
				String bsbbj = Sbfsb.querySbglLimitBsb(sbgljgdm , CurrentUser.getDwsbdjxx().getSwgljgDm());
				// A flag of "0" blocks supplementary declaration for the month. A null flag throws
				// NullPointerException, which the handler below turns into an error box.
				if (bsbbj.equals("0")) {
					//本月不允许补申报
					box = JCMessageBox.createErrorMessageBox(dialog, "错误", sbssq + "已经申报,不能补申报操作。");
					return box;
				}
				//本月已经申报 提示补申报操作
				box = JCMessageBox.createQuestionMessageBox(dialog, "确认", sbssq + "已经申报，请确定是否需要补申报? 补申报只能补新增人员和险种，不能补差额。");
				int option = box.open();
				if(option != 4) return null;
				box = null;
				//纳税人补申报信息查询
				sbxxResult = Sbfsb.getWbSbxxBsbVO(nsrbm, dwsbh, sbgljgdm, sbssq, sbfsdm, sfssq);
			}
			// An empty or null result shows an info box, and no frame opens.
			if (sbxxResult == null || sbxxResult.isEmpty()) {
				box = JCMessageBox.createInformationMessageBox(dialog, "确认", "查询不到需要申报的相关社会保险费分险种明细申报、补申报汇总信息，请确认！");
			} else {
				CurrentUser.setSbfSbxxList(sbxxResult);
				// getSbfInitXml receives the count before it is incremented; the XML records the
				// count plus one.
				CurrentUser.setSbfInitXml(getSbfInitXml(sbxxResult,sbssq,sbcs));
				CurrentUser.setSbfSbssq(sfssq + "");
				//生成申报主体信息
				sbztVO.setNsqj(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));  //纳税期间
				sbztVO.setSwjgdm(CurrentUser.getDwsbdjxx().getSwgljgDm());  //管理机关代码
				sbztVO.setSwjgmc(PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm())); //管理机关名称
				sbztVO.setZsjgdm(CurrentUser.get_Zsjgdm()); //申报征收机关代码
				
				sbztVO.setSbqxdm("20"); //申报期限代码
				sbztVO.setNsqxdm("20");
				sbztVO.setJkqxdm("20"); //缴款期限代码
				sbztVO.setZsxm("66"); //征收项目代码
				sbztVO.setNsqxmc("月");
				sbztVO.setZsdlfs("01");  //征收大类方式
				sbztVO.setDjxh(CurrentUser.get_Djxh()); //登记序号
				sbztVO.setSssqq(ssqdate[0]); //所属时期起
				sbztVO.setSssqz(ssqdate[1]); //所属时期止
				//填写财务数据信息
				Nf_sbzs_zc zcData = null;
				zcData = new Nf_sbzs_zc();
				zcData.setDjxh(CurrentUser.get_Djxh());
				zcData.setSssq_q(ssqdate[0]);
				zcData.setSssq_z(ssqdate[1]);
				zcData.setSwjg_dm(CurrentUser.getDwsbdjxx().getSwgljgDm());
				zcData.setSssx_dm("SXA069000005");
				sbztVO.set_nfSbzsZc(zcData);
				// sbztVO now carries the fixed codes "20", "66" and "01", the new period, and the
				// Nf_sbzs_zc data for SbFrame.
				SbFrame sbframe = new SbFrame(EtpApp.etpApp, sbztVO);
				ModelUtil.newInstance().setModel(dialog, sbframe);
			}
		} catch (StreamException e) {
			log.info("StreamException 调用社保接口超时！");
			box = JCMessageBox.createErrorMessageBox(dialog, "错误", "系统繁忙，查询社会保险费申报信息超时，请稍后重试！");
		} catch (NullPointerException e){
			e.printStackTrace();
			log.info("NullPointerException 社保申报空指针异常！");
			box = JCMessageBox.createErrorMessageBox(dialog, "错误", "系统查询数据出错！请联系客服人员！");
		}
		return box;
	}
	
	/* 生成接口xml数据 */
	private String getSbfInitXml(List<WbSbxxVO> sbxxList,int sbssq,int sbcs) {
		StringBuffer sb = new StringBuffer();
		
		//按品目、人员状态、社保事项汇总应缴费额和费率
		TreeMap yjfe = new TreeMap();
		TreeMap yjfl = new TreeMap();
		String ryzt = null;
		String zspm = null;
		String sbsx = null;
		String lrlsh = "";
		for(int i = 0; i < sbxxList.size(); i++) {
			WbSbxxVO vo = (WbSbxxVO) sbxxList.get(i);
			lrlsh = vo.getLsh();
			ryzt = vo.getRyztDm();        //人员状态
			zspm = vo.getZspmDm();        //征收品目代码
			sbsx = vo.getSbsxDm();        //社保事项代码
			//应缴费额
			yjfe.put(zspm + "*" + ryzt + "*" + sbsx, vo.getYjfehj());
			//费率
			yjfl.put(zspm + "*" + ryzt + "*" + sbsx + "*sl", vo.getFl());
		}
		double sum  = 0.0;
		double jjfedwsum = 0.0;
		double jjfegrsum = 0.0;
		int sbrs     = 0;
		Map<String, String> map1 = new HashMap<String, String>();
		int i = 0;
		//xml头部及纳税人信息
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML cnName=\"社会保险费分险种明细申报汇总信息\" name=\"shbxffxzmxsbhzxx\" version=\"V1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xsi:type=\"shbxffxzmxsbhzxx\"><shbxffxzmxsbhzxx><head><publicHead><nsrsbh>" + CurrentUser.get_Nsrsbh() + "</nsrsbh>")
			.append("<nsrmc><![CDATA[")
			.append(CurrentUser.get_Nsrmc()).append("]]></nsrmc>")
			.append("<sblsh>" + CurrentUser.get_Sssqlsh() + "</sblsh>")
			.append("</publicHead></head>");
		sb.append("<body>");
		Map<String,String> param = new HashMap<String,String>();
		param.put("sbgljgdm",CurrentUser.getDwsbdjxx().getSbgljgDm());
		param.put("swjgdm",CurrentUser.getDwsbdjxx().getSwgljgDm());
		//获取管理机关
		String swjgmc = PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm());
		sb.append("<sbgljg><![CDATA[")
			.append(SpringBeanManager.sbfService.querySbfgljgmc(param))
			.append("]]></sbgljg>")
			.append("<swgljg><![CDATA[")
			.append(swjgmc)
			.append("]]></swgljg>")
			.append("<dwsbh>")
			.append(CurrentUser.getDwsbdjxx().getDwsbh())
			.append("</dwsbh>")
			.append("<sfsssq>")
			.append(sbssq)
			.append("</sfsssq>");
		DecimalFormat formater = new DecimalFormat("#0.00");
		DecimalFormat formater1 = new DecimalFormat("#0.##");
		//分品目，人员状态申报缴费信息
		for(int j = 0; j < sbxxList.size(); j++) {
			WbSbxxVO vo = (WbSbxxVO) sbxxList.get(j);
			ryzt = vo.getRyztDm();     //人员状态
			zspm = vo.getZspmDm();     //征收品目代码
			String zsxmdm = vo.getZsxmDm();
			String zspmmc = PzUtil.getPmmc(zsxmdm , zspm);
			// map1 ensures each (zspm, ryzt) pair is written once; the first row with that pair
			// supplies the name, jfrs and jfgzze values.
			if (!map1.containsKey(zspm + "*" + ryzt)) {
				map1.put(zspm + "*" + ryzt, "");
				i++;
				double dwfl = 0.0;
				double dwje = 0.0;
				double grfl = 0.0;
				double grje = 0.0;
				// Key suffix "10" feeds dwfl and dwje, and "20" feeds grfl and grje. A missing
				// suffix leaves both values 0.0, and a stored value that is not numeric throws
				// NumberFormatException.
				if(yjfe.get(zspm + "*" + ryzt + "*10") != null) {
					dwfl = Double.parseDouble(yjfl.get(zspm + "*" + ryzt + "*10*sl").toString());
					dwje = Double.parseDouble(yjfe.get(zspm + "*" + ryzt + "*10").toString());
				}
				if(yjfe.containsKey(zspm + "*" + ryzt + "*20") && yjfe.get(zspm + "*" + ryzt + "*20").toString() != null) {
					grfl = Double.parseDouble(yjfl.get(zspm + "*" + ryzt + "*20*sl").toString());
					grje = Double.parseDouble(yjfe.get(zspm + "*" + ryzt + "*20").toString());
				}
				
				// Example: dwje 100.5 and grje 40.25 give yjfehj 140.75, which is added to sum and
				// written as "140.75"; each part also goes into its own running total.
				double yjfehj = dwje + grje;
				jjfedwsum += dwje;
				jjfegrsum += grje;
				sum += yjfehj;
				// A null sbrs on the first row of a pair throws NullPointerException here.
				sbrs += vo.getSbrs().intValue();
				sb.append("<mxxx>");
				sb.append("<zspmmc>" + zspmmc + "</zspmmc>")
					.append("<zspmdm>" + zspm + "</zspmdm>")
					.append("<jfrs>" + vo.getSbrs() + "</jfrs>")
					.append("<jfgzze>" + formater.format(vo.getJfjshj()) + "</jfgzze>")
					.append("<dwfl>" + dwfl + "</dwfl>")
					.append("<dwyjje>" + formater.format(dwje) + "</dwyjje>")
					.append("<grfl>" + grfl + "</grfl>")
					.append("<gryjje>" + formater.format(grje) + "</gryjje>")
					.append("<jfzje>" + formater.format(yjfehj) + "</jfzje>");
				sb.append("</mxxx>");
			}
		}
		//合计金额及申报次数
		sb.append("<dwyjjehj>" + formater.format(jjfedwsum) + "</dwyjjehj>")
			.append("<gryjjehj>" + formater.format(jjfegrsum) + "</gryjjehj>")
			.append("<jfzjehj>" + formater.format(sum) + "</jfzjehj>") 
			.append("<sbcs>" + (++sbcs) + "</sbcs>")
			.append("<sfsssq>" + sbssq + "</sfsssq>")
			.append("</body>");
		//xml尾部记录
		sb.append("</shbxffxzmxsbhzxx></taxML>");
		return sb.toString();
	}	
}
