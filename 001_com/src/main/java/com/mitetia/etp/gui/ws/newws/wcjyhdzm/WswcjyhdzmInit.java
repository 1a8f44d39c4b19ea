/*
 * Drives the outing-business certificate sheet of a CellPanel form; cells are addressed as column,
 * row, sheet. wsInit fills two cells from CurrentUser and builds the certificate-number droplist
 * from the init XML. setWcjyxx_control reacts to a changed cell. Choosing a number at (7,4) clears
 * the sheet and refills the labour rows from row 11 and the goods rows from row 15 out of the
 * matching record. The region cells (3,6), (5,6) and (7,6) cascade into one another and into the
 * tax-office droplist at (3,7). Every call rereads the dzbdbm_init.xml file from the temp
 * directory.
 */
package com.mitetia.etp.gui.ws.newws.wcjyhdzm;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.ws.model.CodeVo;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 外出经营活动证明Init
 */
public class WswcjyhdzmInit extends WsSssqInit {
	
	private static Logger logger = Logger.getLogger(WswcjyhdzmInit.class);
	
	public WswcjyhdzmInit(CellPanel jhReadout) {
		super(jhReadout);
	}
	public WswcjyhdzmInit(CellPanel jhReadout,String jhfileName,String ywgnbm) {
		super(jhReadout,jhfileName,ywgnbm);
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, and turns null
	 * into an empty string. For example, a'b becomes a''b.
	 */
	private static String toSqlLiteral(String value) {
		return value == null ? "" : value.replace("'", "''");
	}
	
	@Override
	public void wsInit(String _xml) {
		this.setCellString(5, 5, 0, CurrentUser.get_Djzclxdmmc());
		this.setCellString(3, 5, 0, CurrentUser.get_Lxdz());
		StringBuilder str = new StringBuilder();
		try {
			// Each zmxx record adds its wcjyhdssglzmbhs text as one droplist line.
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(_xml, "/taxML/wcjyhdssglzmsq/body/zmxxs/zmxx");
			// The placeholder comes first; setWcjyxx_control treats it, like an empty cell, as no
			// selection.
			str.append("  请选择\r\n");
			for (int i = 0; i < rst.size(); i++) {
				VtdSelectResultWrapper temp = rst.get(i);
				String wcjyhdssglzmbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/zmxx/wcjyhdssglzmbhs");
				str.append(wcjyhdssglzmbh);
				str.append("\r\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.setDroplistCell(7, 4, 0, str.toString());
	}

	/**
	 * Handles a change to cell (_col, _row). Each if block reacts to one trigger cell, and a call
	 * matching none of them changes nothing. The comment below maps fields to their cells.
	 */
	public void setWcjyxx_control(int _row,int _col,int _sheet,String dzbdbm,WsCllBDPublicMethod wsmethod) {
		/**
		 * sheet索引为0
		 * wcjyhdssglzmbh 列号7行号4
		 * wcjyds 列号3行号4
		 * wcjylwmc 列号2行号11
		 * wcjylwdd 列号3行号11
		 * wcjylwyxqxq 列号5行号11
		 * wcjylwyxqxz 列号6行号11
		 * wcjylwdhtje 列号7行号11
		 * wcjyhwmc 列号2行号15
		 * wcjyhwsl 列号3行号15
		 * wcjyhwxsdd 列号4行号15
		 * wcjyhwyxqxq 列号5行号15
		 * wcjyhwyxqxz 列号6行号15
		 * wcjyhwzz 列号7行号15
		 */
		String xml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP+ dzbdbm + "_init.xml",null);
		// The selection is read before anything is cleared, so the branch below works with the
		// value the user just picked.
		String wcjyhdssglzmbh = this.getCellString(7, 4, 0);
		if(_col == 7 && _row == 4) {
			wsmethod.setRow(String.valueOf(10));
			// The first map's rowend gives the last labour row. Rows from rowend down to 12 are
			// deleted from the bottom up, so each delete leaves the rows still to be removed at
			// their numbers. Afterwards only labour row 11 is left.
			ArrayList list = wsmethod.getSheetHdh(_sheet);
			if(list.size() > 0){
				HashMap map =  (HashMap) list.get(0);
				if(map.size() > 0){
					int rowend = Integer.valueOf(map.get("rowend").toString());
					int colstart = Integer.valueOf(map.get("colstart").toString());
					for(int i=rowend;i>11;i--){
						wsmethod.setRow(String.valueOf(i));
						wsmethod.delRow(colstart, i, _sheet);//删除当前行
					}
				}
			}
			// With a single labour row, the goods section sits at rows 15 to 18, and all four of
			// those rows are blanked.
			for(int z=15;z<=18;z++){
				this.setCellString(2, z, 0, "");
				this.setCellString(3, z, 0, "");
				this.setCellString(4, z, 0, "");
				this.setCellString(5, z, 0, "");
				this.setCellString(6, z, 0, "");
				this.setCellString(7, z, 0, "");
			}
			this.setCellString(3, 4, 0, "");
			this.setCellString(7, 5, 0, "");
			this.setCellString(2, 11, 0, "");
			this.setCellString(3, 11, 0, "");
			this.setCellString(5, 11, 0, "");
			this.setCellString(6, 11, 0, "");
			this.setCellString(7, 11, 0, "");
			
			// An empty cell or the placeholder means nothing was chosen, so the else branch clears
			// the cell and reopens (3,4).
			if("".equals(wcjyhdssglzmbh) == false && "  请选择".equals(wcjyhdssglzmbh) == false){
				try {
					List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/wcjyhdssglzmsq/body/zmxxs/zmxx");
					for (int i = 0; i < rst.size(); i++) {
						VtdSelectResultWrapper temp = rst.get(i);
						String wcjyhdssglzmbh02 = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/zmxx/wcjyhdssglzmbhs");
						// The loop does not stop at the first match, so a later record with the
						// same number overwrites the cells.
						if(wcjyhdssglzmbh.equals(wcjyhdssglzmbh02)){
							String wcjyd = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/zmxx/wcjyds");
							String jyfsdmjh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/zmxx/jyfsdmjh");
							this.setCellString(3, 4, 0, wcjyd);
							this.setCellReadOnly(3, 4, 0);
							//循环劳务信息
							List<VtdSelectResultWrapper> lwxxrst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/lwxxs/lwxx");
							// Each labour record goes to row 11+j, and addRow then appends a row
							// after it. With n records, n+1 rows exist and the blank one at 11+n
							// is deleted below. For example, 2 records fill rows 11 and 12 and row
							// 13 is removed.
							for (int j = 0; j < lwxxrst.size(); j++) {
								VtdSelectResultWrapper lwtemp = lwxxrst.get(j);
								String wcjylwmc = (String) VtdXmlOperateUtil.selectByXpath(lwtemp.getText(),"/lwxx/wcjylwmc");
								String wcjylwdd = (String) VtdXmlOperateUtil.selectByXpath(lwtemp.getText(),"/lwxx/wcjylwdd");
								String wcjylwyxqxq = (String) VtdXmlOperateUtil.selectByXpath(lwtemp.getText(),"/lwxx/wcjylwyxqxq");
								// Dates are normalised to yyyy-MM-dd before they are shown.
								wcjylwyxqxq = DateUtil.formatToStr(wcjylwyxqxq, "yyyy-MM-dd");
								String wcjylwyxqxz = (String) VtdXmlOperateUtil.selectByXpath(lwtemp.getText(),"/lwxx/wcjylwyxqxz");
								wcjylwyxqxz = DateUtil.formatToStr(wcjylwyxqxz, "yyyy-MM-dd");
								String wcjylwdhtje = (String) VtdXmlOperateUtil.selectByXpath(lwtemp.getText(),"/lwxx/wcjylwdhtje");
								this.setCellString(2, j+11, _sheet, wcjylwmc);
								this.setCellString(3, j+11, _sheet, wcjylwdd);
								this.setCellString(5, j+11, _sheet, wcjylwyxqxq);
								this.setCellString(6, j+11, _sheet, wcjylwyxqxz);
								this.setCellString(7, j+11, _sheet, wcjylwdhtje);
								// 外出经营劳务新增行
								wsmethod.addRow(2, j+11, _sheet);
							}
							if(lwxxrst.size() > 0){
								// 删除最后一行空行
								wsmethod.delRow(2, lwxxrst.size()+11, _sheet);
							}
							//循环货物信息
							List<VtdSelectResultWrapper> hwxxrst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/hwxxs/hwxx");
							for (int k = 0; k < hwxxrst.size(); k++) {
								VtdSelectResultWrapper hwtemp = hwxxrst.get(k);
								String wcjyhwmc = (String) VtdXmlOperateUtil.selectByXpath(hwtemp.getText(),"/hwxx/wcjyhwmc");
								String wcjyhwsl = (String) VtdXmlOperateUtil.selectByXpath(hwtemp.getText(),"/hwxx/wcjyhwsl");
								String wcjyhwxsdd = (String) VtdXmlOperateUtil.selectByXpath(hwtemp.getText(),"/hwxx/wcjyhwxsdd");
								String wcjyhwyxqxq = (String) VtdXmlOperateUtil.selectByXpath(hwtemp.getText(),"/hwxx/wcjyhwyxqxq");
								wcjyhwyxqxq = DateUtil.formatToStr(wcjyhwyxqxq, "yyyy-MM-dd");
								String wcjyhwyxqxz = (String) VtdXmlOperateUtil.selectByXpath(hwtemp.getText(),"/hwxx/wcjyhwyxqxz");
								wcjyhwyxqxz = DateUtil.formatToStr(wcjyhwyxqxz, "yyyy-MM-dd");
								String wcjyhwzz = (String) VtdXmlOperateUtil.selectByXpath(hwtemp.getText(),"/hwxx/wcjyhwzz");
								// With zero or one labour record no rows were added, so goods stay
								// at 15 to 18 and only the first four are written. Otherwise the
								// n−1 added rows push goods to 14+n. For example, 3 labour records
								// fill rows 11 to 13, so goods start at row 17.
								if(lwxxrst.size() <= 1) {
									if(k < 4) {
										this.setCellString(2, k+15, _sheet, wcjyhwmc);
										this.setCellString(3, k+15, _sheet, wcjyhwsl);
										this.setCellString(4, k+15, _sheet, wcjyhwxsdd);
										this.setCellString(5, k+15, _sheet, wcjyhwyxqxq);
										this.setCellString(6, k+15, _sheet, wcjyhwyxqxz);
										this.setCellString(7, k+15, _sheet, wcjyhwzz);
									}
								} else {
									this.setCellString(2, 14+lwxxrst.size()+k, _sheet, wcjyhwmc);
									this.setCellString(3, 14+lwxxrst.size()+k, _sheet, wcjyhwsl);
									this.setCellString(4, 14+lwxxrst.size()+k, _sheet, wcjyhwxsdd);
									this.setCellString(5, 14+lwxxrst.size()+k, _sheet, wcjyhwyxqxq);
									this.setCellString(6, 14+lwxxrst.size()+k, _sheet, wcjyhwyxqxz);
									this.setCellString(7, 14+lwxxrst.size()+k, _sheet, wcjyhwzz);
								}
							}
						}
					}
				} catch (Exception e) {
					// On a parse failure the trace is printed, and cells already written stay as
					// they are.
					e.printStackTrace();
				}
			} else {
				this.setCellString(7, 4, 0, "");
				this.setCellInput(3, 4, 0, 1);
			}
		}
		
		if(_col == 7 && _row == 6) {
			// 行政区划（县区）
			String xzqhxq = this.getCellString(7, 6, 0);
			if (!"".equals(xzqhxq) && !"  请选择".equals(xzqhxq)) {
				// Entries have the form "code name", as the droplists are built; the code is the
				// text before the first space.
				xzqhxq = xzqhxq.substring(0,xzqhxq.indexOf(" "));
				String qhbz = xzqhxq.substring(0,2);
				// Only codes beginning with 44 get a tax-office list. Any other code leaves (3,7)
				// empty with no choices.
				if ("44".equals(qhbz)) {
					// For code C the candidate office id is "2"+C+"0000". That id goes to the
					// service only if this lookup returns something; otherwise the fixed all-zero
					// id is sent.
					String cs = "SELECT jgcj_dm dm,jgjc_dm mc,'' jldm FROM CS_GY_JGCJJGJCDZB  WHERE  swjg_dm='2'||'" + toSqlLiteral(xzqhxq) +"'||'0000'";
					String re = this.getDmList(cs);
					Map<String, String> param = new HashMap<String, String>();
					param.put("xzqhxq", xzqhxq);
					if(StringUtils.isNotBlank(re)){
						param.put("swjgdm", "2" + xzqhxq + "0000");
					} else {
						param.put("swjgdm", "00000000000");
					}
					List<CodeVo> codeVoList = SpringBeanManager.wsCodeTableService.querySwjgByXzqhsz(param);
					StringBuffer sb = new StringBuffer();
					// Each CodeVo becomes one "dm mc" line, the same code-first form parsed above.
					for(CodeVo code : codeVoList) {
						sb.append(code.getDm()).append(" ").append(code.getMc());
						sb.append("\r\n");
					}
					if(StringUtils.isNotBlank(sb.toString())){
						this.setCellString(3, 7, 0, "");
						this.setDroplistCell(3, 7, 0, sb.toString());
					} else {
						this.setCellString(3, 7, 0, "");
						this.setDroplistCell2(3, 7, 0, "");
					}
				} else {
					this.setCellString(3, 7, 0, "");
					this.setDroplistCell2(3, 7, 0, "");
				}
			} else {
				this.setCellString(3, 7, 0, "");
				this.setDroplistCell2(3, 7, 0, "");
			}
		}
		
		// A new province clears the city, the county and the tax office before the city list is
		// reloaded, so no stale lower level survives.
		if(_col == 3 && _row == 6) {
			// 行政区划
			String xzqhsz = this.getCellString(3, 6, 0);
			//清空地市、区县
			this.setCellString(5, 6, 0, "");
			this.setDroplistCell(5, 6, 0,"");
			this.setCellString(7, 6, 0, "");
			this.setDroplistCell(7, 6, 0,"");
			//清空经营地点税务机关
			this.setCellString(3, 7, 0, "");
			this.setDroplistCell2(3, 7, 0, "");
			if (!"".equals(xzqhsz) && !"  请选择".equals(xzqhsz)) {
				String xzqh = xzqhsz.substring(0,xzqhsz.indexOf(" "));
				// Lists the children of the chosen code whose XYBZ and YXBZ are both 'Y', sorted
				// by code.
				String querySql = "SELECT X.XZQHSZ_DM AS DM, X.XZQHMC AS MC, '' AS JLDM FROM DM_GY_XZQH X WHERE X.SJXZQHSZ_DM='"+toSqlLiteral(xzqh)+"'"
				            +" AND X.XYBZ='Y' AND X.YXBZ='Y' order by x.xzqhsz_dm";
				String dmList = this.getDmList(querySql);
				if(StringUtils.isNotBlank(dmList)){
					this.setDroplistCell(5, 6, 0, dmList);
				} else {
					// When there are no children, the chosen province entry itself becomes the
					// only choice.
					this.setDroplistCell(5, 6, 0, xzqhsz);
				}
			}
		}
		
		// Works like the province branch one level down: the tax office and the county are
		// cleared, then the county list is loaded from the children of the chosen city.
		if(_col == 5 && _row == 6) {
			// 行政区划（地市）
			String xzqhds = this.getCellString(5, 6, 0);
			//清空经营地点税务机关
			this.setCellString(3, 7, 0, "");
			this.setDroplistCell2(3, 7, 0, "");
			//清空区县
			this.setCellString(7, 6, 0, "");
			this.setDroplistCell(7, 6, 0,"");
			if (!"".equals(xzqhds) && !"  请选择".equals(xzqhds)) {
				String xzqh = xzqhds.substring(0,xzqhds.indexOf(" "));
				String querySql = "SELECT X.XZQHSZ_DM AS DM, X.XZQHMC AS MC, '' AS JLDM FROM DM_GY_XZQH X WHERE X.SJXZQHSZ_DM='"+toSqlLiteral(xzqh)+"'"
				            +" AND X.XYBZ='Y' AND X.YXBZ='Y' order by x.xzqhsz_dm";
				String dmList = this.getDmList(querySql);
				if(StringUtils.isNotBlank(dmList)){
					this.setDroplistCell(7, 6, 0, dmList);
				} else {
					this.setDroplistCell(7, 6, 0, xzqhds);
				}
			}
		}
	}
}
