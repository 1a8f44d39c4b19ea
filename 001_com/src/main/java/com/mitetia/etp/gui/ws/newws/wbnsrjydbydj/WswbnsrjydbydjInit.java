/*
 * Fills a cell sheet from the current user and the saved init XML, then keeps its dependent drop
 * lists and the renewal pick in step. wsInit runs first: it writes the user's details, locks the
 * unused grid rows and, from the district code, loads the street list and the tax-office lists.
 * Picking an office at column 3, row 8 reloads the column 5 list. A change at column 2, row 12
 * opens YxbyqkFrame. The result either fills row 12 and marks row 9 'Y', or clears row 12 and
 * marks it 'N'.
 */
package com.mitetia.etp.gui.ws.newws.wbnsrjydbydj;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.newws.model.Yxbyqk;
import com.mitetia.etax.bizimpl.ws.model.CodeVo;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class WswbnsrjydbydjInit extends WsSssqInit{

	private static Logger logger = Logger.getLogger(WswbnsrjydbydjInit.class);
	
	public WswbnsrjydbydjInit(CellPanel cellPane) {
		super(cellPane);
	}
	
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public WswbnsrjydbydjInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane,xml,ywgnbm);
	}

	/**
	 * Cell calls take (column, row, sheet). After the user details, any parse or lookup failure is
	 * printed and skips the remaining steps.
	 */
	public void wsInit(String xml) {
		//基本信息
		setCellString(5, 5, 0, CurrentUser.get_Djzclxdmmc());// 登记注册类型名称
		setCellString(3, 6, 0, CurrentUser.get_Frxm());// 负责人名称
		setCellString(5, 6, 0, CurrentUser.get_Frsfzjlx());// 负责人证件类型
		setCellString(7, 6, 0, CurrentUser.get_Frsfzjhm());// 负责人证件号码
		setCellString(7, 7, 0, CurrentUser.get_Hydmmc());// 国民经济行业名称
		setCellString(7, 8, 0, CurrentUser.get_Dwlsgxdm()+" "+CurrentUser.get_Dwlsgxmc());// 企业隶属关系名称
		try {
			//征收地信息
			String xzqh = (String)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/snwcjyxmbydj/body/jydxzqh");
			String lwcount = (String)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/snwcjyxmbydj/body/lwcount");
			String hwcount = (String)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/snwcjyxmbydj/body/hwcount");
			
			int	lwcountInt = Integer.parseInt(lwcount);
			int	hwcountInt = Integer.parseInt(hwcount);
			// This locks columns 2–7 of rows 23+lw+hw through 26+lw, which is 4−hw rows. For
			// example, lw=2 and hw=1 lock rows 26, 27 and 28.
			if(hwcountInt<4){
				for(int i = 23+lwcountInt+hwcountInt ; i < 27+lwcountInt; i++){
					setCellReadOnlyAndBack(2, i, 0);
					setCellReadOnlyAndBack(3, i, 0);
					setCellReadOnlyAndBack(4, i, 0);
					setCellReadOnlyAndBack(5, i, 0);
					setCellReadOnlyAndBack(6, i, 0);
					setCellReadOnlyAndBack(7, i, 0);
				}
			}
			
			if(StringUtils.isNotBlank(xzqh)){
				// Keeps the text before the first space, which is the code part of a 'code name'
				// value.
				xzqh =xzqh.substring(0,xzqh.indexOf(" ") );
				
				String sql = "SELECT d.jdxz_dm dm,d.jdxzmc mc,'' AS jldm FROM DM_GY_JDXZ D WHERE D.XYBZ='Y' AND d.yxbz='Y' AND d.xzqhsz_dm='"+escapeSqlLiteral(xzqh)+"'";
				 String liststr = this.getDmList(sql);
				if((liststr != null)||!"".equals(liststr)){
					setDroplistCell(5, 7, 0, getDmList(sql));
				}
           
			       //获取主管税务所信息
			       String cs = "SELECT jgcj_dm dm,jgjc_dm mc,'' jldm FROM CS_GY_JGCJJGJCDZB  WHERE  swjg_dm='2'||'"+escapeSqlLiteral(xzqh)+"'||'0000'";
					//判断是否有返回
					 String  re =this.getDmList(cs);
					Map<String,String> param = new HashMap<String,String>();
					param.put("xzqhxq", xzqh);
					// A non-blank result selects the office code '2' + district + '0000'.
					// Otherwise the fixed code below is sent.
					if(StringUtils.isNotBlank(re)){
						param.put("swjgdm","2"+xzqh+"0000");
					}else{
						param.put("swjgdm","00000000000");
					}
					List<CodeVo> codeVoList = SpringBeanManager.wsCodeTableService.querySwjgByXzqhsz(param);
					StringBuffer sb = new StringBuffer();
					for(CodeVo code:codeVoList){
						sb.append(code.getDm()).append(" ").append(code.getMc());
						sb.append("\r\n");
					}
					// The first office becomes the cell value. All offices, as CRLF-separated
					// 'code name' lines, become its drop list.
					setCellString(3, 8, 0,codeVoList.get(0).getDm()+" "+codeVoList.get(0).getMc());
					setDroplistCell(3, 8, 0, sb.toString());
					// Preloads column 5 with the offices under that first entry, using the same
					// lookup setWbnsrbydjxx_control repeats on a new pick.
					if(StringUtils.isNotBlank(codeVoList.get(0).getDm())){
						Map<String,String> param2 = new HashMap<String,String>();
						param2.put("swjgdm", codeVoList.get(0).getDm());
						List<CodeVo> codeVoList2 = SpringBeanManager.wsCodeTableService.queryZgswjByZgsws(param2);
						StringBuffer sb2 = new StringBuffer();
						for(CodeVo code2:codeVoList2){
							sb2.append(code2.getDm()).append(" ").append(code2.getMc());
							sb2.append("\r\n");
						}
						setDroplistCell(5, 8, 0,sb2.toString());
					}
			}else{
				setDroplistCell2(3, 8, 0, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void setWbnsrbydjxx_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		// Only the office cell is handled. Column 5 is cleared first so it cannot keep an office
		// from the previous choice, and a blank value changes nothing.
		if(row == 8 && col == 3){
			String zgswj = getCellString(col, row, sheet);
			//判断是修改
			if(StringUtils.isNotBlank(zgswj)){
				setCellString(5, 8, 0, "");
				zgswj =zgswj.substring(0,zgswj.indexOf(" ") );
				
				Map<String,String> param2 = new HashMap<String,String>();
				param2.put("swjgdm", zgswj);
				List<CodeVo> codeVoList = SpringBeanManager.wsCodeTableService.queryZgswjByZgsws(param2);
				StringBuffer sb = new StringBuffer();
				for(CodeVo code:codeVoList){
					sb.append(code.getDm()).append(" ").append(code.getMc());
					sb.append("\r\n");
				}
				setDroplistCell(5, 8, 0,sb.toString());
				return ;
			}
		}
	}
	   //选择延续报验情况
		public void setWbnsrbydj_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
			
			// The init file is read on every call, but only column 2, row 12 on sheet 0 opens the
			// picker.
			StringBuilder fileFullPath = new StringBuilder(String.valueOf(EtpConst._temp)).append(EtpConst.FILE_SEP).append(dzbdbm).append("_init.xml");
			String xml = FileUtil.fileToString(fileFullPath.toString(), null);
			if (12 == row && col == 2 && sheet == 0){
				getYxbyqk_control(row, col, sheet, dzbdbm, xml);
			}
		}
		
		
	@Override
	public void getYxbyqk_control(final int row, final int col, final int sheet, final String dzbdbm, final String xml) {
		// The modal dialog's constructor blocks in setVisible until disposal, so the next lines
		// see the final choice. Closing by the window button gives a null record and 'N', which
		// leaves the cells unchanged.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				YxbyqkFrame frame = new YxbyqkFrame(WsCllFrame.wsframe);
				setYxbyqkxx(frame.getYxbyqk());
				if ("Y".equals(frame.getQxbz())) {
					setYxbyqkKbxx();
				}
			}
		});
		
	}
	//设置延续报验情况信息
	public void setYxbyqkxx(Yxbyqk yxbyqk) {

		// Writes columns 3–9 of row 12 in the dialog's column order. A null record changes
		// nothing.
		if(yxbyqk != null){
			
			setCellString(3, 12, 0, yxbyqk.getYwjzbh());
			setCellString(4, 12, 0, yxbyqk.getXmbh());
			setCellString(5, 12, 0, yxbyqk.getXmmc());
			setCellString(6, 12, 0, yxbyqk.getZgswksfj());
			setCellString(7, 12, 0, yxbyqk.getYxqxz());
			setCellString(8, 12, 0, yxbyqk.getWcjyzmuuid());
			setCellString(9, 12, 0, yxbyqk.getBydjuuid());
			setCellString(3,9,0,"Y 是");
		}
	}
	
	
	//清空延续报验情况信息
		public void setYxbyqkKbxx() {

			// Blanks the same seven cells that setYxbyqkxx fills and resets the row 9 flag to 'N'.
			setCellString(3, 12, 0, "");
			setCellString(4, 12, 0, "" );
			setCellString(5, 12, 0, "");
			setCellString(6, 12, 0, "");
			setCellString(7, 12, 0, "");
			setCellString(8, 12, 0, "");
			setCellString(9, 12, 0, "");
			setCellString(3,9,0,"N 否");
		}
}
