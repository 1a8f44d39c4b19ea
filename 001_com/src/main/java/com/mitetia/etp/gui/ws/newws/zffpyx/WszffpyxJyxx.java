/*
 * Checks the voided-invoice verification sheet and returns its problems as ErrorMessage entries;
 * an empty list means the sheet passed. Jyxx stores the panel's xmldata and formulaDoc, then
 * createFpkcList exports the sheet and reads the invoice inventory from it. Selected rows in the
 * data region become FpzfyxVo records. Each is rejected if it was voided on the server's current
 * date, and otherwise checked against the inventory, with failing rows recolored red. Passing and
 * unselected rows are reset to color index 0. Duplicate and empty-selection checks run only when
 * no row produced an error.
 */
package com.mitetia.etp.gui.ws.newws.zffpyx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.bizimpl.ws.model.FpzfyxVo;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.eclipse.swt.ole.win32.Variant;

import sms.smsClientHelper.DateUtil;

/**
 * 作废验销_自定义校验规则使用
 */
public class WszffpyxJyxx {
	private static final long serialVersionUID = 4534170766961537161L;
	/**
	 * Set at the start of Jyxx and read by createFpkcList, so createFpkcList depends on Jyxx
	 * having set them first.
	 */
	private String         xmldata;
	private Document formulaDoc;
	

	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		xmldata=cellPanel.getWsmethod().getXmldata();
		formulaDoc=cellPanel.getWsmethod().getFormulaDoc();
		//读取发票库存
		List<FpzfyxVo> fpkcList = createFpkcList(cellPanel);
		// 记录错误信息
		List<ErrorMessage> errorList =new ArrayList<ErrorMessage>();
		List<FpzfyxVo> fpyxList = new ArrayList<FpzfyxVo>();
		ArrayList sheetHdhList = cellPanel.getWsmethod().getSheetHdh(0);
		//获取当前日期
		String curDate = DateUtil.dateToDateString(CurrentUser.get_ServerDate(),
		"yyyy-MM-dd");
		// All four bounds come from the last non-empty map in getSheetHdh(0); if none has entries
		// they stay 0 and only row 0 is examined.
		int rowstart = 0;// 开始行
		int rowend = 0;// 结束行
		int colstart = 0;// 开始列
		int colend=0;// 结束列
		for (int l = 0; l < sheetHdhList.size(); l++) {
			HashMap map = (HashMap) sheetHdhList.get(l);
			if (map.size() > 0) {
				rowstart = Integer.valueOf((String) map.get("rowstart"));
				colstart=Integer.valueOf((String) map.get("colstart"));
				rowend = Integer.valueOf((String) map.get("rowend"));
				colend=Integer.valueOf((String) map.get("colend"));
			}
		}
		for (int r = rowstart; r <= rowend; r++) {
			int currentRow = r;
			// Column 8 holds the invoice number, so row errors point at that cell.
			int currentCol = 8;
			Variant[] fpzldmArgs = { new Variant(4), new Variant(r),
					new Variant(0) };// 发票种类代码
			Variant[] fphmArgs = { new Variant(8), new Variant(r),
					new Variant(0) };// 发票号码
			Variant[] fppcArgs = { new Variant(14), new Variant(r),
					new Variant(0) };// 发票批次
			Variant[] xzbjArgs = { new Variant(2), new Variant(r),
					new Variant(0) };// 作废发票选择标记
			Variant[] colorArgs = { new Variant(3), new Variant(r),
					new Variant(0) };// 作废发票所在行的文字颜色
			Variant[] zffpsjArgs = { new Variant(11), new Variant(r),
					new Variant(0) };//作废发票时间
			
			String xzzt = cellPanel.getWsmethod().doMethod(
					"GetCellDouble", xzbjArgs).getString();// 选中状态
			String color = cellPanel.getWsmethod().doMethod(
					"GetCellTextColor", colorArgs).getString();// 文字颜色
			if ("1".equals(xzzt)) {
				String zldm = cellPanel.getWsmethod().doMethod(
						"GetCellString", fpzldmArgs).getString();// 发票种类代码
				String fppc = cellPanel.getWsmethod().doMethod(
						"GetCellString", fppcArgs).getString();// 发票批次
				String fphm = cellPanel.getWsmethod().doMethod(
						"GetCellString", fphmArgs).getString();// 发票号码
				String zffprq = cellPanel.getWsmethod().doMethod(
						"GetCellString", zffpsjArgs).getString().substring(0, 11);// 作废发票的日期，去掉后面的时间
				
				//加入fpyxList
				FpzfyxVo vo = new FpzfyxVo();
				vo.setFplsh(fphm);
				vo.setDjxh(CurrentUser.get_Fdjxh());
				// The type code is the text before the first space of the type cell.
				vo.setFpzldm(zldm.substring(0, zldm.indexOf(" ")));// 取发票种类代码
				vo.setFppc(fppc);
				vo.setRow(r);// 设置所在行
				// The record is added before the date check, so a row voided today is still in
				// fpyxList, but its error then keeps the duplicate check from running.
				fpyxList.add(vo);

				//判断当天作废的发票，隔天才能验销
				zffprq = zffprq.substring(0, 10);// 作废发票的日期，去掉后面的时间
				// The first ten characters of the cell are the yyyy-MM-dd part, the same pattern
				// used for curDate.
				if(curDate.equals(zffprq)){
					ErrorMessage em = new ErrorMessage();
					// Displayed row numbers are sheet rows minus 5, so sheet row 8 is reported as
					// row 3.
					em.setMessage("第" + (r - 5) + "行：当天作废的发票，请隔天验销，请取消勾选该行记录！");
					em.setCol(currentCol);
					em.setRow(r);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
					// Skips the inventory check, so this row's text color is left as it was.
					continue;
				}
				// checkFphm receives the whole inventory list, and its result alone decides
				// whether the row fails.
				boolean checkResult = SpringBeanManager.sbxxService
						.checkFphm(vo, fpkcList);
				if (!checkResult) {// 不在纳税人发票库存中，校验不通过
					if (!"6".equals(color)) {
						// 获取红色RGB(255)的颜色索引，并将该行文字设为红色
						Variant[] colorIndexArgs = { new Variant(255),
								new Variant(1) };
						int colorIndex = cellPanel.getWsmethod().doMethod(
								"FindColorIndex", colorIndexArgs).getInt();
						for (int j = colstart; j <= colend; j++) {
							Variant[] cellArgs = { new Variant(j),
									new Variant(r), new Variant(0),
									new Variant(colorIndex) };
							cellPanel.getWsmethod().doMethod(
									"SetCellTextColor", cellArgs);

						}
					}
					ErrorMessage em = new ErrorMessage();
					em.setMessage("第" + (r - 5) + "行：此发票流水号不在纳税人发票库存中，请修改！");
					em.setCol(currentCol);
					em.setRow(r);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				} else {
					// Passing rows, like unselected rows below, get color index 0 from colstart to
					// colend unless the color already reads "0".
					if (!"0".equals(color)) {
						for (int i = colstart; i <= colend; i++) {
							cellPanel.getWsmethod().SetCellTextColor(i,
									currentRow, 0, 0);
						}
					}
				}
			} else{
				if(!"0".equals(color)){
					for (int i = colstart; i <= colend; i++) {
						cellPanel.getWsmethod().SetCellTextColor(i,
								currentRow, 0, 0);
					}
				}
			}
		}
		
		// The checks below run only when the row loop reported nothing.
		if (errorList.isEmpty() || errorList.size() == 0) {
			if (fpyxList != null && fpyxList.size() > 0) {
				int row1=0;
				int row2=0;
				for (FpzfyxVo vo : fpyxList) {
					for (FpzfyxVo vo1 : fpyxList) {
						if (vo.getRow() == vo1.getRow()) {
							continue;
						}
						if (vo.getFpzldm().equals(vo1.getFpzldm())
								&& vo.getFppc().equals(vo1.getFppc())
								&& vo.getFplsh().equals(vo1.getFplsh())) {
							// Each duplicate pair is met twice, once from each side, and only the
							// visit where vo has the lower row reports it. For example, rows 7 and
							// 9 with the same type code, batch and number give the single message
							// "第2行与第4行".
							if (vo.getRow() <= vo1.getRow()) {
								row1=vo.getRow();
								row2=vo1.getRow();
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (row1 - 5) + "行与第"
										+ (row2 - 5) + "行发票流水号重复，请修改！");
								em.setCol(8);
								em.setRow(row1);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
							} else {
								continue;
							}
						}
					}
				}
			}else {
				// 没有作废的发票可以验销，给出提示
				ErrorMessage em = new ErrorMessage();
				em.setMessage("您没有选择需要验销的作废发票数据，请选择！");
				em.setCol(8);
				// This message is anchored at sheet row 6, column 8, which is shown as row 1.
				em.setRow(6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		return errorList;
	}
	
	
	

	

	
	
	/**
	 * Writes the exported sheet to SBYL.xml in the temp directory, reads it back and turns each
	 * fpkcck entry under fpkcckb into a FpzfyxVo with type code, batch, and start and end numbers.
	 * Any failure, including a missing section, becomes a RuntimeException that also ends Jyxx.
	 */
	public List<FpzfyxVo> createFpkcList(CellPanel cellPanel) {
		List<FpzfyxVo> fpkcList = new ArrayList<FpzfyxVo>();
		// 生成xml,并将Excel中的数据也放入到xml里面
		String xml =  EtpConst._temp+EtpConst.FILE_SEP+"SBYL.xml";
		FileUtil.delFile(xml);
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(xml));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(xmldata));
			dcDoc = cellPanel.getWsmethod().ExportXML(formulaDoc, dcDoc);
			output.write(dcDoc);
			// Closing flushes the file before it is parsed again below.
			output.close();
			dcDoc = null;
			// xml中的数据
			Document doc = sbbreader.read(new File(xml));
			Element root = doc.getRootElement();
			String resultDoc = doc.asXML().replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			List<Element> list = root.element("fpkcckb").element("body").element("fpkccks").elements("fpkcck");
			String fpzldm = "";
			String fpqshm = "";
			String fpzzhm = "";
			String fppc = "";
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					FpzfyxVo vo = new FpzfyxVo();
					fpzldm = list.get(i).elementText("fpzl_dm");
					fpqshm = list.get(i).elementText("xcfpqshm");
					fpzzhm = list.get(i).elementText("xcfpzzhm");
					fppc = list.get(i).elementText("fppc");
					vo.setFpzldm(fpzldm);
					vo.setFppc(fppc);
					vo.setFpqshm(fpqshm);
					vo.setFpzzhm(fpzzhm);
					fpkcList.add(vo);
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("解析发票库存信息出错!");
		}
		return fpkcList;
	}
	
}
