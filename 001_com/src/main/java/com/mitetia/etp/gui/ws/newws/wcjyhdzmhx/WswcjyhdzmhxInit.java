/*
 * Fills in and locks rows of the certificate write-off form held in a cell panel. wsInit locks
 * columns 4 to 6 of each row in rows 8 to 12 whose name cell is blank. setWcjyhxxx_control acts
 * only when the cell at column 4, row 4 changes. It trims the extra rows and blanks the fixed
 * rows. It then finds the matching zmxx entry in this form's init XML and copies its id, lwxx
 * names and hwxx names back into the sheet.
 */
package com.mitetia.etp.gui.ws.newws.wcjyhdzmhx;

import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
* 类名称：WswcjyhdzmhxInit 
* 类描述：  外出经营活动税收管理证明核销初始化
 */
public class WswcjyhdzmhxInit extends WsSssqInit {

	private static Logger logger = Logger.getLogger(WswcjyhdzmhxInit.class);

	public WswcjyhdzmhxInit(CellPanel cellPane) {
		super(cellPane);
	}
	public WswcjyhdzmhxInit(CellPanel cellPane, String xml,String ywgnbm) {
		super(cellPane,xml,ywgnbm);
	}
	
	/**
	 * 货物名称为空的行设为只读
	 */
	@Override
	public void wsInit(String xml) {

		// Rows 8 to 12 are the five rows that setWcjyhxxx_control fills with hwxx names (k < 5). A
		// row whose column 2 is blank gets columns 4, 5 and 6 locked, so nothing can be entered
		// for a nameless row.
		for(int i=8;i<=12;i++){
			String hwmc=this.getCellString(2, i, 0);	
			if(StringUtils.isBlank(hwmc)){			
				setCellReadOnlyAndBack(4, i, 0);
				setCellReadOnlyAndBack(5, i, 0);
				setCellReadOnlyAndBack(6, i, 0);
			}
          }
		
	}
	/**
	 * 设置证明编号为链动组件
	 * @param row 单元格行号
	 * @param col 单元格列号
	 * @param sheet 工作表号
	 * @param dzbdbm  电子表单编码
	 * @param wsmethod  模板
	 */
	public void setWcjyhxxx_control(int row, int col, int sheet,String dzbdbm, WsCllBDPublicMethod wsmethod) {

		// The init XML is read from EtpConst._temp/<dzbdbm>_init.xml on every call, before the
		// cell check below.
		String xml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP + dzbdbm + "_init.xml", null);
		String wcjyhdssglzmbh = this.getCellString(4, 4, 0);
		if(col==4&&row==4){
			
			wsmethod.setRow(String.valueOf(9));
			// Only the first map returned by getSheetHdh is used. Its rowend and colstart must
			// parse as integers, because this code runs outside the try block and a
			// NumberFormatException would escape the method.
			ArrayList list=wsmethod.getSheetHdh(sheet);
			
			if(list.size()>0){			
				HashMap  map=(HashMap)(list.get(0));
				if(map.size()>0){
					int rowend=Integer.valueOf(map.get("rowend").toString());
					int colstart=Integer.valueOf(map.get("colstart").toString());
					// Deleting bottom-up keeps the indexes of the rows not yet deleted valid, and
					// the loop stops above row 28, which is kept. For example, rowend 31 deletes
					// rows 31, 30 and 29.
					for(int i= rowend;i>28;i--){
						wsmethod.setRow(String.valueOf(i));
						wsmethod.delRow(colstart, i, sheet);
					}
				}
			
			}
            // Blanks columns 2, 4, 5 and 6 of rows 8 to 12 and of row 28, so no values from a
            // previously chosen certificate remain.
            for(int z=8;z<=12;z++){
                this.setCellString(2, z,0, "");	
                this.setCellString(4, z,0, "");	
                this.setCellString(5, z,0, "");	
                this.setCellString(6, z,0, "");	
              }
            this.setCellString(2, 28,0, "");	
            this.setCellString(4, 28,0, "");	
            this.setCellString(5, 28,0, "");	
            this.setCellString(6, 28,0, "");
			
			// An empty value or the two-space-prefixed placeholder means nothing is chosen, so the
			// method stops right after the reset.
			if("".equals(wcjyhdssglzmbh)||"  请选择".equals(wcjyhdssglzmbh)){
				this.setCellString(4, 4, 0, "");	
				return;
			}
		    
			
			
			List rst;
			try {
				// Every matching zmxx node writes its data, so if numbers repeat, the last match
				// wins the id cell.
				rst = (List) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/wcjyhdssglzmhxsqb/body/zmxxs/zmxx");
				for (int i = 0; i < rst.size(); i++) {
					VtdSelectResultWrapper temp = (VtdSelectResultWrapper) rst.get(i);
					String wcjyhdssglzmbh02 = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/wcjyhdssglzmbhs");
				      if (wcjyhdssglzmbh.equals(wcjyhdssglzmbh02)) {					 
						String  wcjyzmuuid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/wcjyzmuuid");
						this.setCellString(9,4, 0, wcjyzmuuid);	
						List lwxxrst = (List) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/lwxxs/lwxx");
						// Each lwxx name goes to row 28 + j, and addRow is then called at that
						// row. After the loop, delRow at row 28 + count removes the row beyond the
						// last name; for two entries that is row 30.
						for (int j = 0; j < lwxxrst.size(); j++) {
							VtdSelectResultWrapper lwtemp = (VtdSelectResultWrapper) lwxxrst.get(j);
							String wcjylwmc = (String) VtdXmlOperateUtil.selectByXpath(lwtemp.getText(), "/lwxx/wcjylwmc");
							this.setCellString(2, j+28, sheet, wcjylwmc);	
							wsmethod.addRow(2, j+28, sheet);
						}
						 if(lwxxrst.size()>0){
							 wsmethod.delRow(2, lwxxrst.size()+28, sheet);
						 }
						
						List hwxxrst = (List) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/hwxxs/hwxx");
						for (int k = 0; k < hwxxrst.size(); k++) {
							VtdSelectResultWrapper hwtemp = (VtdSelectResultWrapper) hwxxrst.get(k);
							String wcjyhwmc = (String) VtdXmlOperateUtil.selectByXpath(hwtemp.getText(), "/hwxx/wcjyhwmc");
							// With at most one lwxx entry, only the first five hwxx names are
							// placed, in rows 8 to 12, and the rest are dropped. With more
							// entries, every name goes to row k + 7 + count, with no upper limit;
							// for example, three entries put the first name at row 10.
							if(lwxxrst.size()<=1){
								if(k<5){
									this.setCellString(2, k+8, sheet, wcjyhwmc);	
								}
							}else{
								this.setCellString(2, k+7+lwxxrst.size(), sheet, wcjyhwmc);	
							}
							
						}
					}
				}
				
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		
			
		}
	}
}
