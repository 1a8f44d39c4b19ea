/*
 * Fills the refund application sheet when it opens. It first asks nsrqrZhzhxxService for the
 * taxpayer's bank accounts, using the current user's server date and djxh. It then writes the
 * first account's number and name, plus hidden registration-type and industry codes, into fixed
 * header cells. Next it writes one row per SfjdjsqVO from the shared static list, starting at row
 * 18. Finally it fills the bank-name dropdown and presets two yes/no cells to "N 否".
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
 *申请表初始化类
 */

public class WsSfjtksqInit extends WsSssqInit {

	private static Logger logger = Logger.getLogger(WsSfjtksqInit.class);

	public WsSfjtksqInit(CellPanel cellPane) {
		super(cellPane);
	}

	public WsSfjtksqInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}

	/**
	 * SfjdjsqVO.li must already hold the vouchers. With an empty list, only the header, the
	 * dropdown and the two flags are written.
	 */
	public void wsInit(String xml) {
		List<SfjdjsqVO> vos=SfjdjsqVO.getLi();	
		/*** 查询出银行账号 begin ***/
		DJ_NSRJBXX jbxx = new DJ_NSRJBXX();
		jbxx.setFwqsj(CurrentUser.get_ServerDate());
		jbxx.setDjxh(CurrentUser.get_Fdjxh());
		List<NSRST_ZHZHXX> zhxxs = SpringBeanManager.nsrqrZhzhxxService
				.queryNsrzhzhxxByDjxh(jbxx);
		String zh = "", zhmc = "";
		// Only the first account returned fills the header cells. With no accounts, both cells are
		// written as empty strings.
		if (zhxxs != null && zhxxs.size() > 0) {
			zh = zhxxs.get(0).getZh();// 银行账号
			zhmc = zhxxs.get(0).getZhmc();// 银行账户名称
		}
		/*** 查询出银行账号 end ***/
		String djzclxdm = CurrentUser.get_Djzclxdm();
		String hyDm = CurrentUser.get_Hydm();		
		/*** 表单填值 ***/
		setCellString(11, 7, 0, zh);/*** 账号 ***/
		setCellString(15, 7, 0, zhmc);/*** 银行账户名称 ***/
		setCellString(19, 6, 0, djzclxdm);/*** 登记注册类型（收入确认）(隐藏) ***/
		setCellString(19, 7, 0, hyDm);/*** 行业（收入确认）(隐藏) ***/
		// Voucher rows begin at row 18. For example, three vouchers fill rows 18 to 20 and give
		// rowEnd 21.
		int rowStart = 18;
		int rowEnd = rowStart + vos.size();		
		if(vos!=null&&vos.size()>0){
			for(int i=0;i<vos.size();i++){				
				SfjdjsqVO vo=vos.get(i);				
				// The sequence number is the 1-based list position, not the voucher's own xh
				// field.
				setCellString(2, i+rowStart, 0, (i+1)+"");//序号
				setCellString(3, i+rowStart, 0, vo.getPzhm());//凭证号码
				setCellString(4, i+rowStart, 0, vo.getZsxmMc());//征税名目
				setCellString(5, i+rowStart, 0, vo.getZspmMc());//征税品目
				setCellString(6, i+rowStart, 0, vo.getSkssqq());//税款所属期起
				setCellString(7, i+rowStart, 0, vo.getSkssqz());//税款所属期止
				setCellString(8, i+rowStart, 0, vo.getJkfsrq());//缴款日期
				setCellString(9, i+rowStart, 0, vo.getRkrq());//入库日期
				setCellString(10, i+rowStart, 0, vo.getRkse());//入库税额
				
				// Columns 19 to 31 hold the codes that go with each visible row, kept apart from
				// the display names in columns 4 and 5.
				setCellString(19, i+rowStart, 0, vo.getZsxmDm());//征税名目
				setCellString(20, i+rowStart, 0, vo.getZspmDm());//征税品目代码
				
				setCellString(21, i+rowStart, 0, vo.getPzzlDm());//凭证种类
				setCellString(22, i+rowStart, 0, vo.getPzzgDm());//凭证字轨
				setCellString(23, i+rowStart, 0, vo.getSksxDm());//缴款方式 
				setCellString(24, i+rowStart, 0, vo.getSkzlDm());//税款种类
				setCellString(25, i+rowStart, 0, vo.getYzpzxh());//原完税（缴款）凭证序号
				setCellString(26, i+rowStart, 0, vo.getDzsph());//电子税票号
				setCellString(27, i+rowStart, 0, vo.getYskmDm());//预算科目代码 
				setCellString(28, i+rowStart, 0, vo.getYsfpblDm());//预算分配比例代码
				setCellString(29, i+rowStart, 0, vo.getSkgkDm());//征收国库
				setCellString(30, i+rowStart, 0, vo.getDjsjsxDm());//待缴纳票证中的登记顺序
				setCellString(31, i+rowStart, 0, vo.getJe());//金额
				
				//关键字表
				cellPane.getWsmethod().setRow(i+rowStart+"");
				cellPane.getWsmethod().setCol("2");
				cellPane.getWsmethod().addRow(2, i+rowStart, 0);
			}
			// Runs once after the loop, at the row just past the last filled one. For example,
			// with three vouchers this is row 21.
			cellPane.getWsmethod().delRow(2, rowEnd, 0);
		}
		StringBuffer sbyhhbmc =new StringBuffer();
		//银行名称
		if (zhxxs != null && zhxxs.size() > 0) {
			// Each option is the bank code joined directly to the bank name, and options are
			// separated by "\r\n".
			for (NSRST_ZHZHXX nsrzh :zhxxs) {
				sbyhhbmc.append(nsrzh.getYhhb_dm());
				sbyhhbmc.append(nsrzh.getYhhb_mc());
				sbyhhbmc.append("\r\n");						
			}	
			setDroplistCell(5, 7, 0, sbyhhbmc.toString());//options 银行名称	
		}	
		//银行名称
		setDroplistCell(5, 7, 0, sbyhhbmc.toString());//options 银行名称			
		//私产（收入确认）点击事件
		setCellString(15, 6, 0, "N 否");
		//是否成功缴款点击事件
		setCellString(15, 8, 0, "N 否");
	}

}
