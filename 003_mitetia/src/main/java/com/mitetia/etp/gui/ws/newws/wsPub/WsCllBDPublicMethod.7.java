package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;

public class WsCllBDPublicMethod implements WsCllBDEvent {

	private OleControlSite controlSite;
	private Document formulaDoc;
	public static WsCllBDPublicMethod method;
	private String col = "0"; // 列数
	private String row = "0";// 行数
	private String pdfmodel; // PDF模板
	private String xmldata; // XML数据文件路径
	private int currentpage = 1;

	/**
	 * Same walk as setBtxxElement, but for leaves under "trail" elements. The sheet is matched on
	 * the trail's parent name, one level up rather than two.
	 */
	public void setBwxxElement(Element sbbroot, Element gzele) {
		ArrayList<WsCllLeaf> elements = (ArrayList) sbbroot.elements();
		if (!elements.isEmpty()) {
			for (Iterator it = elements.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				if ("trail".equals(elem.getName())) { // 等于明细标签
					Iterator ita = elem.elements().iterator();
					while (ita.hasNext()) {
						Element elema = (Element) ita.next();
						if (elema.elements().isEmpty()) { // 判断明细标签下有没有子标签
							String bwname = elema.getName();
							String bwstr = CurrentUser.getValueByXmlElement(elema.getName());
							if (null == bwstr)
								bwstr = "";

							boolean cbflagx = false;
							Iterator i = gzele.elementIterator("Sheet");
							while (i.hasNext()) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute("index").getStringValue()); // 下标的值
								// 判断这个父级明细标签
								if (elem.getParent().getName().equals(element.attribute("bwname").getStringValue())) {
									// 找和上面相等SBXX标签子节点
									Iterator gz = element.elementIterator("Cell");
									while (gz.hasNext()) {
										Element elementzi = (Element) gz.next();
										if (elementzi.attribute("name").getStringValue().equals(bwname)) {
											// 找到这种，对应的行列
											int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
											int row = Integer.valueOf(elementzi.attribute("row").getStringValue());

											// With dynamic rows present, the value is written once
											// for each entry on the same sheet, at the template
											// row shifted down by that entry's dthid. For example,
											// row 5 with dthid values 0 and 2 writes rows 5 and 7.
											// Entries on other sheets are ignored.
											ArrayList hdhList = this.getDthidlist();

											if (hdhList.size() > 0) {
												for (int m = 0; m < hdhList.size(); m++) {
													HashMap map = (HashMap) hdhList.get(m);
													int rowstart = Integer.valueOf(map.get("rowstart").toString()).intValue();
													int colstart = Integer.valueOf(map.get("colstart").toString()).intValue();
													int rowend = Integer.valueOf(map.get("rowend").toString()).intValue();
													int colend = Integer.valueOf(map.get("colend").toString()).intValue();
													String gdhname = (String) map.get("cellsname");
													int sheet = Integer.valueOf(map.get("sheet").toString()).intValue();
													int dthid = Integer.valueOf(map.get("dthid").toString()).intValue();

													// 同一sheet页时按动态行偏移写入
													if (sheet == index) {
														setNumTypeData(bwstr, col, row + dthid, index);
													}
												}
											} else {
												setNumTypeData(bwstr, col, row, index);
											}
											cbflagx = true;
											break;
										}
									}
								}
							}
						} else {
							Iterator itb = elema.elements().iterator();
							while (itb.hasNext()) {
								Element elemb = (Element) itb.next();
								String bwname = elemb.getName();
								String bwstr = CurrentUser.getValueByXmlElement(elemb.getName());
								if (null == bwstr)
									bwstr = "";

								boolean cbflagx = false;
								Iterator i = gzele.elementIterator("Sheet");
								while (i.hasNext()) {
									Element element = (Element) i.next();
									int index = Integer.valueOf(element.attribute("index").getStringValue()); // 下标的值
									// 判断这个父级明细标签
									if (elem.getParent().getName().equals(element.attribute("bwname").getStringValue())) {
										// 找和上面相等SBXX标签子节点
										Iterator gz = element.elementIterator("Cell");
										while (gz.hasNext()) {
											Element elementzi = (Element) gz.next();
											if (elementzi.attribute("name").getStringValue().equals(bwname)) {
												// 找到这种，对应的行列
												int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
												int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
												ArrayList hdhList = this.getDthidlist();

												if (hdhList.size() > 0) {
													for (int m = 0; m < hdhList.size(); m++) {
														HashMap map = (HashMap) hdhList.get(m);
														int rowstart = Integer.valueOf(map.get("rowstart").toString()).intValue();
														int colstart = Integer.valueOf(map.get("colstart").toString()).intValue();
														int rowend = Integer.valueOf(map.get("rowend").toString()).intValue();
														int colend = Integer.valueOf(map.get("colend").toString()).intValue();
														String gdhname = (String) map.get("cellsname");
														int sheet = Integer.valueOf(map.get("sheet").toString()).intValue();
														int dthid = Integer.valueOf(map.get("dthid").toString()).intValue();

														// 同一sheet页时按动态行偏移写入
														if (sheet == index) {
															setNumTypeData(bwstr, col, row + dthid, index);
														}
													}
												} else {
													setNumTypeData(bwstr, col, row, index);
												}
												cbflagx = true;
												break;
											}
										}
									}
								}
							}
						}
					}
				}
				// Recurses into every child, so trail elements at any depth are processed.
				setBwxxElement(elem, gzele);
			}
		}
	}

	public void BtxxInit(Document bwdoc, Document gzdoc) {
		Element bwele = bwdoc.getRootElement();

		Element gzele = gzdoc.getRootElement();
		this.setBtxxElement(bwele, gzele);
	}

	/**
	 * Walks the whole tree recursively and fills every leaf found under a "publicHead" or
	 * "privateHead" element into the sheet cells described by gzele. Only leaves at most two
	 * levels below the head are filled; deeper nesting is reached only through the recursion at
	 * the end.
	 */
	public void setBtxxElement(Element sbbroot, Element gzele) {
		ArrayList<WsCllLeaf> elements = (ArrayList) sbbroot.elements();
		if (!elements.isEmpty()) {
			for (Iterator it = elements.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				if ("publicHead".equals(elem.getName()) || "privateHead".equals(elem.getName())) {
					// 等于基本标签
					Iterator ita = elem.elements().iterator();
					while (ita.hasNext()) {
						Element elema = (Element) ita.next();
						if (elema.elements().isEmpty()) { // 判断基本标签下有没有子标签
							String bwname = elema.getName();

							String bwstr = CurrentUser.getValueByXmlElement(elema.getName());
							if (null == bwstr)
								bwstr = "";

							boolean cbflagx = false;
							for (Iterator i = gzele.elementIterator("Sheet"); i.hasNext();) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute("index").getStringValue()); // 下标的值
								// The sheet is matched on the head's grandparent name, which is
								// the form element that holds the head, not on the head's own
								// parent. A header leaf is written only to sheets whose bwname
								// attribute equals that name.
								if (elem.getParent().getParent().getName().equals(element.attribute("bwname").getStringValue())) {
									Iterator gz = element.elementIterator("Cell");
									while (gz.hasNext()) {
										Element elementzi = (Element) gz.next();
										// Only the first Cell whose name matches is written per
										// sheet, because of the break. Values missing from
										// CurrentUser are written as an empty string rather than
										// skipped.
										if (elementzi.attribute("name").getStringValue().equals(bwname)) {
											// 找到这种，对应的行列
											int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
											int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
											setNumTypeData(bwstr, col, row, index);
											cbflagx = true;
											break;
										}
									}
								}

							}

						} else {
							Iterator itb = elema.elements().iterator();
							while (itb.hasNext()) {
								Element elemb = (Element) itb.next();
								String bwname = elemb.getName();
								String bwstr = CurrentUser.getValueByXmlElement(elemb.getName());
								if (null == bwstr)
									bwstr = "";
								boolean cbflagx = false;
								for (Iterator i = gzele.elementIterator("Sheet"); i.hasNext();) {
									Element element = (Element) i.next();
									int index = Integer.valueOf(element.attribute("index").getStringValue()); // 下标的值
									if (elem.getParent().getParent().getName().equals(element.attribute("bwname").getStringValue())) {
										Iterator gz = element.elementIterator("Cell");
										while (gz.hasNext()) {
											Element elementzi = (Element) gz.next();
											if (elementzi.attribute("name").getStringValue().equals(bwname)) {
												// 找到这种，对应的行列
												int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
												int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
												setNumTypeData(bwstr, col, row, index);
												cbflagx = true;
												break;
											}
										}
									}
								}

							}
						}
					}
				}
				// The recursion runs for every child, including heads that were already handled.
				// The same leaf can therefore be written again if its name also appears deeper in
				// the tree.
				this.setBtxxElement(elem, gzele);
			}
		}
	}

	/**
	 * 字符串替换
	 * 
	 * @param str
	 * @param replaceQ
	 * @param replaceH
	 * @return
	 */
	private static String ReplaceString(String str, String replaceQ, String replaceH) {
		String strTmp = str;
		// replaceQ is a regular expression, not a literal, so characters such as "." or "$" in it
		// keep their regex meaning.
		strTmp = strTmp.replaceAll(replaceQ, replaceH);
		return strTmp;
	}

	/**
	 * 字母转换成数字
	 * 
	 * @return
	 */
	private int MoreCharToInt(String value) {
		// Reads column letters as a base-26 number with A=1, not 0. Subtracting 64 maps 'A' (65)
		// to 1. For example, "AB" gives 1*26 + 2 = 28. Input is upper-cased first, so "ab" gives
		// the same result.
		int rtn = 0;
		int powIndex = 0;
		char[] chars = value.toUpperCase().toCharArray();
		for (int i = chars.length - 1; i >= 0; i--) {
			int tmpInt = (int) chars[i];
			tmpInt -= 64;
			rtn += (int) Math.pow(26, powIndex) * tmpInt;
			powIndex++;
		}
		return rtn;
	}

	/**
	 * 拆分“sheet!单元格”形式的单元格名
	 * 
	 * @param cell
	 *            单元格的名字
	 * @return [列字母, 行号, sheet名]
	 * **/
	private static String[] SubStringcell(String cell) {
		// The cell must contain "!", otherwise cell1[1] throws. The last run of letters and the
		// last run of digits are kept, so "Sheet1!AB12" gives ["AB", "12", "Sheet1"].
		String[] cell1 = cell.split("!");
		cell = cell1[1];
		String[] result = new String[3];
		String letters = "";
		String digits = "";
		String sa[] = cell.split("[^a-z|A-Z]+");
		for (int i = 0; i < sa.length; i++) {
			letters = sa[i];
		}
		sa = cell.split("[a-z|A-Z]+");
		for (int i = 0; i < sa.length; i++) {
			digits = sa[i];
		}
		result[0] = letters;
		result[1] = digits;
		result[2] = cell1[0];
		return result;
	}

	public void keyDownEvent() {
		OleListener listener = new OleListener() {
			@Override
			public void handleEvent(OleEvent e) {
				// Events without arguments are ignored before any argument index is read.
				if (null == e.arguments) {
					return;
				}
				if (e.arguments[1].getInt() == 0) { // 未按下Shift/Ctrl/Alt
					if (e.arguments[0].getInt() == 112) { // 按f1键
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								try {
									Runtime.getRuntime().exec("cmd /c \"" + EtpConst.PATH_GSBZ + "\"");
								} catch (IOException w) {
									w.printStackTrace();
								}
							}
						});
					}
					if (e.arguments[0].getInt() == 13) { // 回车键：跳到下一个可输入的单元格
						int CurRow = doMethod("GetCurrentRow", new Variant[] {}).getInt();
						int CurCol = doMethod("GetCurrentCol", new Variant[] {}).getInt();
						int PageIndex = doMethod("GetCurSheet", new Variant[] {}).getInt();
						// The last usable row is the row count minus 1, and the last usable column
						// is the column count minus 2. Movement wraps from the last usable column
						// to column 1 of the next row.
						int RowCount = doMethod("GetRows", new Variant[] { new Variant(PageIndex) }).getInt() - 1;
						int ColCount = doMethod("GetCols", new Variant[] { new Variant(PageIndex) }).getInt() - 2;
						// The shared static instance records the position before the cursor moves,
						// so method must already be set when Enter is pressed.
						method.setCol(doMethod("GetCurrentCol", new Variant[] {}).getString());
						method.setRow(doMethod("GetCurrentRow", new Variant[] {}).getString());
						CurCol++;
						if (CurCol > ColCount) {
							CurRow++;
							CurCol = 1;
						}
						// Past the last usable row, the cursor is set to its current cell, so
						// Enter on the last cell leaves it in place.
						if (CurRow > RowCount) {
							Variant pi = new Variant(PageIndex);
							doMethod("SetCellNextPos", new Variant[] {
									doMethod("GetCurrentCol", new Variant[] {}),
									doMethod("GetCurrentRow", new Variant[] {}), pi,
									doMethod("GetCurrentCol", new Variant[] {}),
									doMethod("GetCurrentRow", new Variant[] {}) });
							return;
						}
						// Skips hidden rows, hidden columns and cells whose input type is 5 until
						// it finds a cell it can move to. Each skipped cell advances with the same
						// wrap rule as above.
						while (true) {
							int rowhidden = doMethod("IsRowHidden", new Variant[] { new Variant(CurRow), doMethod("GetCurSheet", new Variant[] {}) }).getInt();
							if (rowhidden == -1) {
								CurRow++;
								continue;
							}
							int colhidden = doMethod("IsColHidden", new Variant[] { new Variant(CurCol), new Variant(PageIndex) }).getInt();
							if (colhidden != 0) {
								CurCol++;
								continue;
							}
							int input = doMethod("GetCellInput", new Variant[] { new Variant(CurCol), new Variant(CurRow), new Variant(PageIndex) }).getInt();
							if (input == 5) {
								CurCol++;
								if (CurCol > ColCount) {
									CurRow++;
									CurCol = 1;
								}
								if (CurRow > RowCount) {
									Variant pi = new Variant(PageIndex);
									doMethod("SetCellNextPos", new Variant[] {
											doMethod("GetCurrentCol", new Variant[] {}),
											doMethod("GetCurrentRow", new Variant[] {}), pi,
											doMethod("GetCurrentCol", new Variant[] {}),
											doMethod("GetCurrentRow", new Variant[] {}) });
									return;
								}
								continue;
							} else {
								Variant col = new Variant(CurCol);
								Variant row = new Variant(CurRow);
								Variant pi = new Variant(PageIndex);

								doMethod("SetCellNextPos", new Variant[] {
										doMethod("GetCurrentCol", new Variant[] {}),
										doMethod("GetCurrentRow", new Variant[] {}), pi, col, row });
								return;
							}
						}
					}
				}
			}
		};
		// The listener is added on every call, so calling keyDownEvent twice handles each key
		// twice.
		controlSite.addEventListener(-602, listener);
	}

	/**
	 * Writes the form data to a fixed temp XML file and renders it into a fixed temp PDF. The
	 * other PDF methods use the same two paths, so each call overwrites the previous output. Any
	 * failure is printed and rethrown as a RuntimeException with a fixed message.
	 */
	public String manipulatePdf(String dzbdbm) {
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf"; // 生成的PDF文件
		String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml"; // 生成的XML数据文件在temp文件中
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();

		// The old XML is deleted before writing so that no stale content from an earlier run
		// remains.
		FileUtil.delFile(xml);

		// 保存xml
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(xml));
			SAXReader sbbreader = new SAXReader();
			// External entities and external DTDs are turned off, so parsing reads only the given
			// files.
			sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sbbreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(this.xmldata));
			dcDoc = this.ExportXML(this.formulaDoc, dcDoc);
			output.write(dcDoc);
			// The writer is closed before the same file is read back, so the re-read sees the
			// complete output.
			output.close();
			dcDoc = null;

			Document doc = sbbreader.read(new File(xml));
			Element root = doc.getRootElement();
			String resultDoc = doc.asXML();
			// Carriage returns and line feeds become spaces before the text is reparsed and passed
			// on to the PDF step.
			resultDoc = resultDoc.replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			Document Rootxml = DocumentHelper.parseText(resultDoc);
			Element r = Rootxml.getRootElement();
			// For these form codes, only items whose gx is "1" are kept. An item without a gx
			// element makes gx null and ends in the RuntimeException.
			if (dzbdbm != null && (dzbdbm.equals("BDA0290014") || dzbdbm.equals("BDA0290015") || dzbdbm.equals("BDA0290020"))) {
				Element element1 = r.element("fp_fpjxyxdjb").element("body").element("items");
				List<Element> list1 = r.element("fp_fpjxyxdjb").element("body").element("items").elements("item");
				for (int i = 0; i < list1.size(); i++) {
					String gx = list1.get(i).elementText("gx");
					Element e = list1.get(i);
					if (!gx.equals("1")) {
						element1.remove(e);
					}
				}
				resultDoc = Rootxml.asXML().replaceAll("\r", " ").replaceAll("\n", " ");
			} else if (dzbdbm != null && "BDA0290009,BDA0290010,BDA0290011".contains(dzbdbm)) {
				Element swjgEle = r.element("fp_dkfpybsq").element("head").element("privateHead").element("skfgljg");
				// Copies the text of the sheet cell at column 10, row 4 on sheet 0 into skfgljg
				// before rendering.
				Variant colN = new Variant(10);
				Variant rowN = new Variant(4);
				Variant sheetN = new Variant(0);
				Variant[] variantN = new Variant[] { colN, rowN, sheetN };
				String swjg = doMethod("GetCellString", variantN).getString();
				swjgEle.setText(swjg);
				resultDoc = Rootxml.asXML().replaceAll("\r", " ").replaceAll("\n", " ");
			} else if (dzbdbm != null && dzbdbm.equals("BDA0290017")) {
				Element element1 = r.element("fp_dzfpsjbl").element("body").element("fpmxs");
				List<Element> list1 = r.element("fp_dzfpsjbl").element("body").element("fpmxs").elements("fpmx");
				for (int i = 0; i < list1.size(); i++) {
					String gx = list1.get(i).elementText("gx");
					Element e = list1.get(i);
					if (!gx.equals("1")) {
						element1.remove(e);
					}
				}
				resultDoc = Rootxml.asXML().replaceAll("\r", " ").replaceAll("\n", " ");
			}
			// Documents in branches that do not set resultDoc again are written as flattened
			// earlier, without the later changes.
			FileUtil.stringToFile(resultDoc, xml, null);
			fileTool.manipulatePdf(this.pdfmodel, xml, pdf);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("生成PDF失败!");
		}

		return pdf;
	}

	/**
	 * 作废发票：只保留选中的记录后生成PDF
	 * 
	 * @return
	 */
	public String zffpyxManipulatePdf() {
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf"; // 生成的PDF文件
		String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml"; // 生成的XML数据文件在temp文件中
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();

		FileUtil.delFile(xml);

		// 保存xml
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(xml));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sbbreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(this.xmldata));
			dcDoc = this.ExportXML(this.formulaDoc, dcDoc);
			output.write(dcDoc);
			output.close();
			dcDoc = null;
			Document doc = sbbreader.read(new File(xml));
			Element root = doc.getRootElement();
			// Removes fpkcckb if present, then keeps only zffpyx entries whose xzbj is "1". An
			// entry without xzbj ends in the RuntimeException.
			Element hzd = root.element("fpkcckb");
			root.remove(hzd);

			Element zffpyxsElement = root.element("zffpyxdjb").element("body").element("zffpyxs");
			List<Element> list = root.element("zffpyxdjb").element("body").element("zffpyxs").elements("zffpyx");
			for (int i = 0; i < list.size(); i++) {
				String xzbj = list.get(i).elementText("xzbj"); // 选择标记，"1"为选中
				Element e = list.get(i);
				if (!xzbj.equals("1")) {
					zffpyxsElement.remove(e);
				}
			}

			String resultDoc = doc.asXML();
			resultDoc = resultDoc.replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, xml, null);
			fileTool.manipulatePdf(this.pdfmodel, xml, pdf);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("生成PDF失败!");
		}

		return pdf;
	}

	/**
	 * 只保留勾选的明细后生成PDF
	 * 
	 * @return
	 */
	public String sbfyzssqManipulatePdf() {
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf"; // 生成的PDF文件
		String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml"; // 生成的XML数据文件在temp文件中
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();

		FileUtil.delFile(xml);

		// 保存xml
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(xml));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sbbreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(this.xmldata));
			dcDoc = this.ExportXML(this.formulaDoc, dcDoc);
			output.write(dcDoc);
			output.close();
			dcDoc = null;
			Document doc = sbbreader.read(new File(xml));
			Element root = doc.getRootElement();
			// Keeps only sqdwyssmx entries whose gx is "1". A missing element along this path
			// throws and ends in the RuntimeException.
			Element sbfyzssqElement = root.element("shbxfdwyzsczsqb").element("body").element("sqdwyssmxs");
			List<Element> list = root.element("shbxfdwyzsczsqb").element("body").element("sqdwyssmxs").elements("sqdwyssmx");
			for (int i = 0; i < list.size(); i++) {
				String gx = list.get(i).elementText("gx");
				Element e = list.get(i);
				if (!gx.equals("1")) {
					sbfyzssqElement.remove(e);
				}
			}

			String resultDoc = doc.asXML();
			resultDoc = resultDoc.replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, xml, null);
			fileTool.manipulatePdf(this.pdfmodel, xml, pdf);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("生成PDF失败!");
		}

		return pdf;
	}

	/**
	 * Does nothing if the source file does not exist. The result of the rename is not checked.
	 */
	public void renameFile(String fileNameq, String fileNameh) {
		File file = new File(fileNameq);
		if (file.exists()) {
			file.renameTo(new File(fileNameh));
		}
	}

	/**
	 * Copies the list into the current sheet at the current page. Returns false instead of
	 * throwing when the copy fails.
	 */
	public boolean importXlsIntoCell(List volist) {
		boolean flag = true;
		try {
			cpDataToCell(volist, getCurSheet(), this.currentpage, false);
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}

}
