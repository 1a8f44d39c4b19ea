/*
 * Fills the refund form when it opens, using the logged-in taxpayer's data. It queries the account
 * records through the Spring-held service and writes the first account's number and name, plus the
 * registration-type and industry codes from CurrentUser, into fixed header cells. It then writes
 * one row for each item of SfjdjsqVO.getLi(), starting at row 18. Each of those rows is marked
 * non-empty and inserted through the panel's ws method helper. Last, it builds the bank drop list
 * at column 5 row 7 from every account record and sets two flag cells to "N 否".
 */
package com.mitetia.etp.gui.ws.newws.sfjtksq;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZHZHXX;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.List;

import org.apache.log4j.Logger;

/**
* @ClassName: WsSfjtksqInit
*/
public class WsSfjtksqInit extends WsSssqInit{
	private static Logger logger = Logger.getLogger(WsSfjtksqInit.class);
	public WsSfjtksqInit(CellPanel cellPane) {
		super(cellPane);
	}
	public WsSfjtksqInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}
	@Override
	public void wsInit(String xml) {
		List<SfjdjsqVO> vos =SfjdjsqVO.getLi();
		//当前登陆用户的企业信息获得
		DJ_NSRJBXX jbxx=new DJ_NSRJBXX();
		jbxx.setFwqsj(CurrentUser.get_ServerDate());
		jbxx.setDjxh(CurrentUser.get_Fdjxh());
		// The query is keyed by the taxpayer id from CurrentUser.get_Fdjxh() and carries the
		// server date. Only the first record fills the header. A null or empty result leaves both
		// cells set to the empty string.
		List<NSRST_ZHZHXX> zhxxs=SpringBeanManager.nsrqrZhzhxxService.queryNsrzhzhxxByDjxh(jbxx);
		String zh="";
		String zhmc="";
		
		if(zhxxs!=null&&zhxxs.size()>0){
			zh=zhxxs.get(0).getZh();
			zhmc=zhxxs.get(0).getZhmc();
		}
		String djzclxdm=CurrentUser.get_Djzclxdm();//单位性质代码
		String hyDm=CurrentUser.get_Hydm();//行业代码
		this.setCellString(11, 7, 0, zh);//账号
		this.setCellString(15, 7, 0, zhmc);//账户名称
		this.setCellString(21, 6, 0, djzclxdm);//登记注册类型代码
		this.setCellString(21, 7, 0, hyDm);//行业代码
		// Cells are addressed as (column, row, sheet). With three list items, rows 18, 19 and 20
		// are filled and rowEnd is 21, the row removed after the loop.
		int rowStart=18;
		int rowEnd=rowStart+vos.size();
		if (vos != null && vos.size() > 0) {
			for (int i = 0; i < vos.size(); i++){
				SfjdjsqVO vo=vos.get(i);
				// Column 2 holds a 1-based sequence number, so row 18 gets "1" and row 19 gets
				// "2".
				setCellString(2, i + rowStart, 0, String.valueOf(i + 1));
				this.setCellString(3, i + rowStart, 0, vo.getPzhm());//凭证号码
				this.setCellString(4, i + rowStart, 0, vo.getZsxmMc());//征收项目
				this.setCellString(5, i + rowStart, 0, vo.getZspmMc());//征收品目
				this.setCellString(6, i + rowStart, 0, vo.getSkssqq());//税款所属期起
				this.setCellString(7, i + rowStart, 0, vo.getSkssqz());//税款所属期止
				this.setCellString(8, i + rowStart, 0, vo.getJkfsrq());//缴款发生日期
				this.setCellString(9, i + rowStart, 0, vo.getRkrq());//入库日期
				this.setCellString(10, i + rowStart, 0, vo.getRkse());//入库税额
				this.setCellString(19, i + rowStart, 0, vo.getZsxmDm());//征收项目代码
				this.setCellString(20, i + rowStart, 0, vo.getZspmDm());//征收品目代码
				this.setCellString(21, i + rowStart, 0, vo.getPzzlDm());//凭证种类代码
				this.setCellString(22, i + rowStart, 0, vo.getPzzgDm());//凭证字轨代码
				this.setCellString(23, i + rowStart, 0, vo.getSksxDm());//税款属性代码
				this.setCellString(24, i + rowStart, 0, vo.getSkzlDm());//税款种类代码
				this.setCellString(25, i + rowStart, 0, vo.getYzpzxh());//应征凭证序号
				this.setCellString(26, i + rowStart, 0, vo.getDzsph());//电子税票号
				this.setCellString(27, i + rowStart, 0, vo.getYskmDm());//预算科目代码
				this.setCellString(28, i + rowStart, 0, vo.getYsfpblDm());//预算分配比例代码
				this.setCellString(29, i + rowStart, 0, vo.getSkgkDm());//收款国库
				this.setCellString(30, i + rowStart, 0, vo.getDjsjsxDm());
				this.setCellString(31, i + rowStart, 0, vo.getJe());//金额
				// setRow takes the row number as a string.
				this.cellPane.getWsmethod().setRow(""+(i + rowStart));//设置该行为非空行
				//上面内容插入行，整行置灰。
				this.cellPane.getWsmethod().setCol("2");
                this.cellPane.getWsmethod().addRow(2,i+rowStart,0);
			}
			// The delete runs only when the list has items, so an empty list leaves the template
			// rows as they are.
			this.cellPane.getWsmethod().delRow(2, rowEnd, 0);
		}
		StringBuffer sbyhhbmc=new StringBuffer();
		if (zhxxs != null && zhxxs.size() > 0) {
			for(NSRST_ZHZHXX nsrzh:zhxxs){
				//银行账户
				sbyhhbmc.append(nsrzh.getYhhb_dm());
				sbyhhbmc.append(nsrzh.getYhhb_mc());
				sbyhhbmc.append("\r\n");
			}
			this.setDroplistCell(5, 7, 0, sbyhhbmc.toString());
		}
		// With no account records, this sets the drop list to an empty string.
		this.setDroplistCell(5, 7, 0, sbyhhbmc.toString());
		this.setCellString(15, 6, 0, "N 否");
		this.setCellString(15, 8, 0, "N 否");
	}

}
