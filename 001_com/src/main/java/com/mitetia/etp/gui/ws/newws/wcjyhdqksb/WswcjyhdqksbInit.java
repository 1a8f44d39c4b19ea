/*
 * Fills the service-declaration form grid from an init XML and keeps dependent cells in step when
 * the user edits it. wsInit reads the XML once and writes CurrentUser.get_Bydjuuid() and a Y/N
 * flag into header cells. It then builds newline-separated option lists of labour names, goods
 * names, invoice types, invoice codes and starting numbers, and installs them as dropdowns on rows
 * 12–21 (labour) and 25–28 (goods). setWcjyhdqksb_control re-reads the same XML from the temp file
 * dzbdbm + "_init.xml" on each edit. When a name or starting-number cell changes, it clears that
 * row's dependent cells and refills them from the first matching XML entry.
 */
package com.mitetia.etp.gui.ws.newws.wcjyhdqksb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class WswcjyhdqksbInit extends WsSssqInit {

	private static Logger logger = Logger.getLogger(WswcjyhdqksbInit.class);


	public WswcjyhdqksbInit(CellPanel cellPane){
		super(cellPane);
	}
	public WswcjyhdqksbInit(CellPanel cellPanel,String wskzzcsm,String ywgnbm){
		super(cellPanel,wskzzcsm,ywgnbm);
	}
	/**
	 * Parsing errors are only printed, so any cells and dropdowns set before the failure stay as
	 * they are.
	 */
	public void wsInit(String xml) {
		setCellString(10, 5, 0, CurrentUser.get_Bydjuuid());
		try {
			String wjzcount = (String)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/wcjyhdqksb/body/wjzcount");
			// Only the exact text "1" gives "Y"; a missing node or any other value gives "N".
			if("1".equals(wjzcount)){
				setCellString(10, 6, 0, "Y");
			}else{
				setCellString(10, 6, 0, "N");
			}
			List<VtdSelectResultWrapper> kpxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdqksb/body/kpxxs/kpxxGridlb");//开票信息
			List<VtdSelectResultWrapper> lwxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdqksb/body/lwxxs/WcjyzmlwxxGridlb");//劳务信息
			List<VtdSelectResultWrapper> hwxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdqksb/body/hwxxs/wcjyzmhwxxGridlb");//货物信息
			// The two "spilt" buffers only record values already seen for de-duplication; the sb
			// buffers hold the text shown in the dropdowns.
			StringBuffer lwmcsb = new StringBuffer();
			StringBuffer hwmcsb = new StringBuffer();
			StringBuffer fpzlmcsb = new StringBuffer();
			StringBuffer fpdmsb = new StringBuffer();
			StringBuffer fpdmspilt = new StringBuffer();
			StringBuffer fpzlspilt = new StringBuffer();
			StringBuffer fpqshmsb = new StringBuffer();
			// The placeholder is the first option; setWcjyhdqksb_control treats picking it as
			// clearing the row.
			lwmcsb.append("请选择").append("\r\n");
			for (int j = 0; j < lwxxGridlb.size(); j++) {
				VtdSelectResultWrapper lwxxtemp = lwxxGridlb.get(j);
				String lwmc =  (String)VtdXmlOperateUtil.selectByXpath(lwxxtemp.getText(), "/WcjyzmlwxxGridlb/wcjylwmc");
				lwmcsb.append(lwmc).append("\r\n");
			}
			hwmcsb.append("请选择").append("\r\n");
			for (int j = 0; j < hwxxGridlb.size(); j++) {
				VtdSelectResultWrapper hwxxtemp = hwxxGridlb.get(j);
				String  hwmc= (String)VtdXmlOperateUtil.selectByXpath(hwxxtemp.getText(), "/wcjyzmhwxxGridlb/wcjyhwmc");
				hwmcsb.append(hwmc).append("\r\n");
			}
			// Every starting number is listed, even repeats, while invoice codes and types are
			// each listed once.
			for (int k = 0; k < kpxxGridlb.size(); k++) {
				VtdSelectResultWrapper kpxxtemp = kpxxGridlb.get(k);
				String  fpdm = (String)VtdXmlOperateUtil.selectByXpath(kpxxtemp.getText(), "/kpxxGridlb/fpDm");
				String fpqshm =  (String)VtdXmlOperateUtil.selectByXpath(kpxxtemp.getText(), "/kpxxGridlb/fpqshm");
				String fpzldm =  (String)VtdXmlOperateUtil.selectByXpath(kpxxtemp.getText(), "/kpxxGridlb/fpzlDm");
				// The test is a substring search on the codes joined with no separator, so a code
				// that appears anywhere inside the earlier codes is also skipped.
				if(!fpdmspilt.toString().contains(fpdm)){
					fpdmspilt.append(fpdm);
					fpdmsb.append(fpdm).append("\r\n");
				}
				fpqshmsb.append(fpqshm).append("\r\n");
				// Single quotes in the type code are doubled before it goes inside the SQL string
				// literal.
				String sql = new StringBuilder("SELECT f.fpzl_dm dm,f.fpzlmc mc,'' jldm FROM dm_fp_fpzl f WHERE f.fpzl_dm ='")
				.append(StringUtils.replace(fpzldm, "'", "''")).append("'").toString();
				List<TyDmb> rst = SpringBeanManager.tyDmbService.queryDmb(sql);
				// A type is listed only if the lookup returns a row, as "dm mc" from the first
				// row; for a duplicate code the lookup still runs.
				if(!rst.isEmpty() && !fpzlspilt.toString().contains(fpzldm)){
					fpzlspilt.append(fpzldm);
					fpzlmcsb.append(rst.get(0).getDm()).append(" ").append(rst.get(0).getMc());
					fpzlmcsb.append("\r\n");
				}
			}
			// Goods rows use the same lists one column further right, because goods column 3 holds
			// a quantity that labour rows lack.
			for (int i = 12; i <= 21; i++) { 
				setDroplistCell(2, i, 0, lwmcsb.toString());
				setDroplistCell(4, i, 0, fpzlmcsb.toString());
				setDroplistCell(5, i, 0, fpdmsb.toString());
				setDroplistCell(6, i, 0, fpqshmsb.toString());
			}
			for (int i = 25; i <= 28; i++) { 
				setDroplistCell(2, i, 0, hwmcsb.toString());
				setDroplistCell(5, i, 0, fpzlmcsb.toString());
				setDroplistCell(6, i, 0, fpdmsb.toString());
				setDroplistCell(7, i, 0, fpqshmsb.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setWcjyhdqksb_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		// The XML is re-read from disk on every call, so the _init.xml file written for this form
		// must still exist.
		String xml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP + dzbdbm+ "_init.xml", null);
		// Labour row edited in the name column (column 2, rows 12–21).
		if((row >= 12 && row <= 21) && col == 2){//劳务
			String lwmc = getCellString(col,row,sheet);
			if(StringUtils.isNotBlank(lwmc)){
				// Dependent cells are reset first, so a name with no match in the XML leaves zeros
				// and blanks rather than the previous row's values.
				setCellString(3,row,sheet,"0.00");//营业额
				setCellString(4,row,sheet,"");//发票种类
				setCellString(5,row,sheet,"");//发票代码
				setCellString(6,row,sheet,"");//起始号码
				setCellString(7,row,sheet,"");//终止号码
				setCellString(8,row,sheet,"0");//发票份数
				setCellString(9,row,sheet,"0.00");//税款金额
				// Choosing the placeholder blanks the name cell itself, which leaves the row
				// empty.
				if(!"请选择".equals(lwmc)){
					try {
						List<VtdSelectResultWrapper> lwxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdqksb/body/lwxxs/WcjyzmlwxxGridlb");//劳务信息
						for (int j = 0; j < lwxxGridlb.size(); j++) {
							VtdSelectResultWrapper lwxxtemp = lwxxGridlb.get(j);
							String  wcjylwmc = (String)VtdXmlOperateUtil.selectByXpath(lwxxtemp.getText(), "/WcjyzmlwxxGridlb/wcjylwmc");
							// Only the first entry whose name equals the cell is used; later
							// entries with the same name are ignored.
							if(wcjylwmc.equals(lwmc)){
								String  wcjylwdhtje = (String)VtdXmlOperateUtil.selectByXpath(lwxxtemp.getText(), "/WcjyzmlwxxGridlb/wcjylwdhtje");
								setCellString(3,row,sheet,wcjylwdhtje);//营业额
								break;
							}
							
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					setCellString(2,row,sheet,"");//劳务名称
				}
			}
			
		}else if((row >= 25 && row <= 28) && col == 2){ //货物
			String hwmc = getCellString(col,row,sheet);//货物
			if(StringUtils.isNotBlank(hwmc)){
				setCellString(3,row,sheet,"0");//数量
				setCellString(4,row,sheet,"0.00");//销售额
				setCellString(5,row,sheet,"");//发票种类
				setCellString(6,row,sheet,"");//发票代码
				setCellString(7,row,sheet,"");//起始号码
				setCellString(8,row,sheet,"");//终止号码
				setCellString(9,row,sheet,"0");//发票份数
				setCellString(10,row,sheet,"0.00");//税款金额
				if(!"请选择".equals(hwmc)){
					try {
						List<VtdSelectResultWrapper> hwxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdqksb/body/hwxxs/wcjyzmhwxxGridlb");//货物信息
						for (int j = 0; j < hwxxGridlb.size(); j++) {
							VtdSelectResultWrapper hwxxtemp = hwxxGridlb.get(j);
							String  wcjyhwmc = (String)VtdXmlOperateUtil.selectByXpath(hwxxtemp.getText(), "/wcjyzmhwxxGridlb/wcjyhwmc");
							if(wcjyhwmc.equals(hwmc)){
								// The goods quantity comes from wcjyhwsl and the sales amount from
								// wcjyhwzz.
								String  wcjyhwsl = (String)VtdXmlOperateUtil.selectByXpath(hwxxtemp.getText(), "/wcjyzmhwxxGridlb/wcjyhwsl");
								String  wcjyhwzz = (String)VtdXmlOperateUtil.selectByXpath(hwxxtemp.getText(), "/wcjyzmhwxxGridlb/wcjyhwzz");
								setCellString(3,row,sheet,wcjyhwsl);//销售数量
								setCellString(4,row,sheet,wcjyhwzz);//销售额
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					setCellString(2,row,sheet,"");//货物名称
				}
			}
		}else if(((row >= 12 && row <= 21) && col == 6) || ((row >= 25 && row <= 28) && col == 7)){
			String qshm = getCellString(col,row,sheet);
			if(StringUtils.isNotBlank(qshm)){
				// The dependents are blanked before the search, so an unmatched number leaves them
				// empty.
				if(col == 6){
					setCellString(7,row,sheet,"");//终止号码
					setCellString(8,row,sheet,"");//发票份数
					setCellString(9,row,sheet,"");//税款金额
				}else if(col == 7){
					setCellString(8,row,sheet,"");//终止号码
					setCellString(9,row,sheet,"");//发票份数
					setCellString(10,row,sheet,"");//税款金额
				}
				try {
					List<VtdSelectResultWrapper> kpxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdqksb/body/kpxxs/kpxxGridlb");//开票信息
					for (int j = 0; j < kpxxGridlb.size(); j++) {
						VtdSelectResultWrapper kpxxtemp = kpxxGridlb.get(j);
						String fpqshm =  (String)VtdXmlOperateUtil.selectByXpath(kpxxtemp.getText(), "/kpxxGridlb/fpqshm");
						// The invoice entry is matched on its starting number only; the first
						// equal entry fills the row.
						if(fpqshm.equals(qshm)){
							String  fpzzhm = (String)VtdXmlOperateUtil.selectByXpath(kpxxtemp.getText(), "/kpxxGridlb/fpzzhm");
							String  fs = (String)VtdXmlOperateUtil.selectByXpath(kpxxtemp.getText(), "/kpxxGridlb/fs");
							String  se = (String)VtdXmlOperateUtil.selectByXpath(kpxxtemp.getText(), "/kpxxGridlb/se");
							if(col == 6){
								setCellString(7,row,sheet,fpzzhm);//终止号码
								setCellString(8,row,sheet,fs);//发票份数
								setCellString(9,row,sheet,se);//税款金额
							}else if(col == 7){
								setCellString(8,row,sheet,fpzzhm);//终止号码
								setCellString(9,row,sheet,fs);//发票份数
								setCellString(10,row,sheet,se);//税款金额
							}
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
