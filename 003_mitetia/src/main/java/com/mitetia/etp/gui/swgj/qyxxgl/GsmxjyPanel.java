/*
 * Shows a paged table of rows fetched from the "GrsdsCxkService" web service, and loads it as soon
 * as the panel is built. The constructor builds the table, then calls refreshData, which runs
 * tbGscxkClqk on the calling thread. tbGscxkClqk sends a request for the current user's djxh. If
 * the return code matches, it decodes the Base64, gzip-compressed body and hands it to
 * parseClqkResult, which turns each kept clqk element into a GsCxkMxclqk row. Any failure is
 * printed and gives an empty list, so the table is cleared rather than left unchanged.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.db.model.GsCxkMxclqk;
import com.mitetia.grsds.ui.tjcx.MxclqkBtnRowRenderer;
import com.mitetia.grsds.ui.tjcx.MxclqkRowRenderer;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.etax.common.GZipUtils;

import craky.componentc.JCLabel;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class GsmxjyPanel extends JPanel {

	private static final long serialVersionUID = 1955252091817114214L;


	private JMPageTable pageTable;
	
	/**
	 * Holds the rows last fetched. refreshData replaces it on each call.
	 */
	private List<GsCxkMxclqk> dataList = new ArrayList<GsCxkMxclqk>();
	
	public GsmxjyPanel() {
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		
		this.add(getGsmxjyTable(), BorderLayout.CENTER);
		// pageTable is created inside getGsmxjyTable on the line above, so this call must come
		// after it.
		refreshData();
	}
	
	private Component getGsmxjyTable() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		JCLabel trow = new JCLabel();
		trow.setLayout(new LineLayout(10,10,10,5,0,10,10,0));
		
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(30);
		
		// The arrays built here are matched by index: headers, renderer classes, getter names,
		// widths and width flags. Adding a column means adding one entry to each of them.
		String[] columns_name = new String[] {"序号  ", "应征凭证序号", "税款所属期起", "税款所属期止", "申报日期", "处理状态", "错误原因" };
		Class<?>[] columnsClass = new Class<?>[columns_name.length];
		// Only index 6, the 错误原因 column, gets the button renderer. Indexes 0 to 5 get the plain
		// row renderer.
		for(int i=0; i<columnsClass.length; i++) {
			switch (i) {
			case 6:
				columnsClass[i] = MxclqkBtnRowRenderer.class;
				break;
			default:
				columnsClass[i] = MxclqkRowRenderer.class;
				break;
			}
		}
		// Only the first two columns name getters (getId, getYzpzxh). The other five entries are
		// empty strings.
		String[] getMethodsName = new String[] {
				"getId",
				"getYzpzxh",
				"",
				"",
				"",
				"",
				""
		};
		
		int[] columnsWidth = new int[] { 50, 120, 100, 100, 100, 100, 100 };
		// One flag per column, passed along with the widths to setColumnsWidthData.
		int[] columnsWidthModel = new int[] { 1, 0, 1, 1, 1, 0, 1 };
		
		pageTable.setPageRows(20);
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		pageTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// With the sorter removed, rows keep list order, so the sequential ids from
		// parseClqkResult read 1, 2, 3 down the table.
		pageTable.getTable().setRowSorter(null);
		
		panel.add(pageTable, BorderLayout.CENTER);
		
		return panel;
	}
	
	public void refreshData() {
		// The result is never null. A failed call yields an empty list, which clears the table.
		dataList = tbGscxkClqk();
		pageTable.setPageData(dataList);
	}
	
	public static List<GsCxkMxclqk> tbGscxkClqk(){
		List<GsCxkMxclqk> list = new ArrayList<GsCxkMxclqk>();
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsCxkService", "CX");
			// The request template is read from a file as UTF-8. Its /tirippackage/businesscontent
			// node is then filled with the fragment built below.
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");
			
			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>tbGscxkMxclqk</tasktype>");
			// Only djxh varies between calls. The period and declaration-date bounds are sent
			// empty, and cwxz is always "1".
			sb.append("<djxh>"+CurrentUser.get_Djxh()+"</djxh>");
			sb.append("<skssqq>"+""+"</skssqq>");
			sb.append("<skssqz>"+""+"</skssqz>");
			sb.append("<sbrqq>"+""+"</sbrqq>");
			sb.append("<sbrqz>"+""+"</sbrqz>");
			sb.append("<cwxz>"+"1"+"</cwxz>");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result  = impl.getResult();
			String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
			String body  = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
			// A missing rtncode makes returncode null, and the NullPointerException here is caught
			// below. Any code other than this literal leaves the list empty.
			if(returncode.equals("00000000")){
				// The body arrives Base64-encoded and gzip-compressed, and is rebuilt as UTF-8
				// text.
				body = new String(GZipUtils.decompress((new Base64()).decode(body.getBytes("UTF-8"))), "UTF-8");
				list = parseClqkResult(body);
			}
		} catch (Exception e) {
			// Every exception ends here, and the method returns the list as it stands, which is
			// still empty.
			e.printStackTrace();
		}
		return list;
	}

	private static List<GsCxkMxclqk> parseClqkResult(String body) {
		GsCxkMxclqk zt = null;
		List<GsCxkMxclqk> list = new ArrayList<GsCxkMxclqk>();
		Document doc = null;
		try {
			// 将字符串转为XML，不加载外部实体
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(body));
			Element rootElt = doc.getRootElement(); // 获得根节点
			List<Element> sbzts  = rootElt.elements("clqk");
			if(sbzts != null && sbzts.isEmpty() == false) {
				int i=1;
				for (Element el : sbzts) {
					// Rows with cwlx_dm "9" or a blank yzpzxh are skipped before an id is taken.
					// If three rows arrive and the second is skipped, the rest get ids 1 and 2.
					if(StringUtils.trimToEmpty(el.elementText("cwlx_dm")).equals("9") || StringUtils.isBlank(StringUtils.trimToEmpty(el.elementText("yzpzxh")))) 
						continue;
					zt = new GsCxkMxclqk();
					zt.setId(String.valueOf(i++));
					zt.setDjxh(StringUtils.trimToEmpty(el.elementText("djxh")));
					zt.setJylsh(StringUtils.trimToEmpty(el.elementText("jylsh")));
					zt.setSbxh(StringUtils.trimToEmpty(el.elementText("sbxh")));
					zt.setYzpzxh(StringUtils.trimToEmpty(el.elementText("yzpzxh")));
					zt.setCwlx_dm(StringUtils.trimToEmpty(el.elementText("cwlx_dm")));
					zt.setSblx_dm(StringUtils.trimToEmpty(el.elementText("sblx_dm")));
					// Each date is parsed only when non-blank. Periods use yyyy-MM-dd, while
					// sbrq_1 also carries HH:mm:ss.
					if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("skssqq"))))
						zt.setSkssqq(DateUtil.toDate(el.elementText("skssqq"), "yyyy-MM-dd"));
					if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("skssqz"))))
						zt.setSkssqz(DateUtil.toDate(el.elementText("skssqz"), "yyyy-MM-dd"));
					if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("sbrq_1"))))
						zt.setSbrq_1(DateUtil.toDate(el.elementText("sbrq_1"), "yyyy-MM-dd HH:mm:ss"));
					zt.setSe(getStrToDouble(el.elementText("se")));
					zt.setJghclbz(StringUtils.trimToEmpty(el.elementText("jghclbz")));
					zt.setCwzyxx(StringUtils.trimToEmpty(el.elementText("cwzyxx")));
					zt.setCwdldm(StringUtils.trimToEmpty(el.elementText("cwdldm")));
					zt.setCwxldm(StringUtils.trimToEmpty(el.elementText("cwxldm")));
					// cwxxyy is itself Base64 and gzip encoded. A blank value stores "", but a
					// decode failure leaves the field unset.
					if(StringUtils.isNotBlank(el.elementText("cwxxyy"))){
						try {
							String cwxxyy = new String(GZipUtils.unzip((new Base64()).decode(el.elementText("cwxxyy"))), "UTF-8");
							zt.setCwxxyy(cwxxyy);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else{
						zt.setCwxxyy("");
					}
					list.add(zt);
				}
			} 
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Blank or null gives 0, and "12.5" gives 12.5. Non-numeric text throws NumberFormatException,
	 * which parseClqkResult does not catch, so tbGscxkClqk's catch drops the whole result.
	 */
	private static double getStrToDouble(String je) {
		double d = 0;
		if(StringUtils.isNotBlank(je)) {
			d = Double.parseDouble(je);
		}
		return d;
	}

	public List<GsCxkMxclqk> getDataList() {
		return dataList;
	}

	/**
	 * Only swaps the reference. The table keeps showing what refreshData last gave it.
	 */
	public void setDataList(List<GsCxkMxclqk> dataList) {
		this.dataList = dataList;
	}

}
