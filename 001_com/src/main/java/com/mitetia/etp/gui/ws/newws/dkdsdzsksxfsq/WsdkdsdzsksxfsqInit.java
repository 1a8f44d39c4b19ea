/*
 * Fills and maintains the bank-account cells of a sheet-0 form held in a CellPanel, using the cell
 * helpers inherited from WsSssqInit. wsInit writes the current user's legal-person name, login
 * name and phone number into fixed cells. It then loads the taxpayer's account records by
 * registration number and copies one account's bank, branch, account name and number into the
 * form. setDkdsdzsksxfsq_control reacts to edits of the bank or region cell by clearing the branch
 * cell and rebuilding its drop-down list from a code-table query.
 */
package com.mitetia.etp.gui.ws.newws.dkdsdzsksxfsq;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZHZHXX;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

public class WsdkdsdzsksxfsqInit extends WsSssqInit {

	
	public WsdkdsdzsksxfsqInit(CellPanel cellPane){
		super(cellPane);
	}
	
	public WsdkdsdzsksxfsqInit(CellPanel cellPane,String xml,String ywgnbm){
		super(cellPane,xml,ywgnbm);
	}
	
	public void wsInit(String xml) {
		setCellString(4,6,0,CurrentUser.get_Frxm());
		setCellString(10,6,0,CurrentUser.get_Dlmc());
		setCellString(13,6,0,CurrentUser.get_Yhyddh());		
		DJ_NSRJBXX jbxx = new DJ_NSRJBXX();
		jbxx.setFwqsj(CurrentUser.get_ServerDate());
		jbxx.setDjxh(CurrentUser.get_Fdjxh());
		List<NSRST_ZHZHXX> zhxxs = SpringBeanManager.nsrqrZhzhxxService.queryNsrzhzhxxByDjxh(jbxx);
		NSRST_ZHZHXX yzh = null ;		
		NSRST_ZHZHXX nzh = null;
		// With no account list the method returns here, after the user cells are already filled
		// and before any account cell is written.
		if(zhxxs != null)
		{
			for(NSRST_ZHZHXX zhxx : zhxxs)
			{
				String jsbz = zhxx.getTszhbz();
				// String.contains runs on the flag, so an empty flag also counts as "Y" and a null
				// flag throws; a later matching record overwrites an earlier one.
				if("Y".contains(jsbz)){
					yzh = zhxx;
				}else if("N".contains(jsbz)){					
					nzh = zhxx;
				}
			}
		}
		else 
		{
			return ;
		}
		// A "Y" account wins over an "N" one; if neither was found, the account cells keep their
		// existing content.
		if(yzh != null)
		{
			// Null parts become empty strings, and code and name are joined by one space, for
			// example code "001" with a null name gives "001 ".
			setCellString(13,4,0,(yzh.getYhyywd_dm()==null?"":yzh.getYhyywd_dm())+" "+(yzh.getYhyywd_mc()==null?"":yzh.getYhyywd_mc()));
			setCellString(4,5,0,(yzh.getZhmc()==null?"":yzh.getZhmc()));			
			setCellString(10,5,0,(yzh.getZh()==null?"":yzh.getZh()));
			setCellString(4,4,0,(yzh.getYhhb_dm()==null?"":yzh.getYhhb_dm())+" "+(yzh.getYhhb_mc()==null?"":yzh.getYhhb_mc()));		
		} 
		else if(nzh !=null)
		{
			setCellString(13,4,0,(nzh.getYhyywd_dm()==null?"":nzh.getYhyywd_dm())+" "+(nzh.getYhyywd_mc()==null?"":nzh.getYhyywd_mc()));
			setCellString(4,5,0,(nzh.getZhmc()==null?"":nzh.getZhmc()));			
			setCellString(10,5,0,(nzh.getZh()==null?"":nzh.getZh()));
			setCellString(4,4,0,(nzh.getYhhb_dm()==null?"":nzh.getYhhb_dm())+" "+(nzh.getYhhb_mc()==null?"":nzh.getYhhb_mc()));
		}
	}
	
	/**
	 * 企业开户银行修改
	 * @param wsmethod
	 */
	public void setDkdsdzsksxfsq_control(WsCllBDPublicMethod wsmethod)
	{
		// Only row 4, column 4 (bank) or column 10 (region) triggers a rebuild; row and column are
		// compared as strings.
		if(((wsmethod.getCol().equals("10") && wsmethod.getRow().equals("4")) || (wsmethod.getCol().equals("4") && wsmethod.getRow().equals("4"))))
		{			
			 // The branch cell at column 13 is cleared first, so a branch from the previous bank
			 // or region does not stay behind.
			 Variant[] qkwd = { new Variant(13), new Variant(4), new Variant(0),new Variant("") };
			 Variant[] varyh= { new Variant(4), new Variant(4), new Variant(0)};//获取开户银行信息
			 Variant[] vards= { new Variant(10), new Variant(4), new Variant(0)};//获取所在地信息
			 wsmethod.doMethod("SetCellString", qkwd);
			
			 String yh = wsmethod.doMethod("GetCellString", varyh).getString();
			 String ds = wsmethod.doMethod("GetCellString", vards).getString();
			 // These cells hold "code name"; only the text before the first space is kept, so "102
			 // Bank" becomes "102".
			 if(!"".equals(yh) && yh.indexOf(" ") >= 0)
			 {
				 yh = yh.substring(0,yh.indexOf(" "));
			 }
			 if(!"".equals(ds) && ds.indexOf(" ") >= 0)
			 {
				 ds = ds.substring(0,ds.indexOf(" "));
			 }
			 // 单引号转义，防止拼接SQL被注入
			 String sql = "SELECT Y.YHYYWD_DM AS DM,Y.YHYYWDMC AS MC,'' AS JLDM FROM DM_GY_YHYYWD Y WHERE Y.YHHB_DM = '" + yh.replace("'", "''") + "'" + 
		                   " AND Y.XZQHSZ_DM = '" + ds.replace("'", "''") + "'" + 
						   " AND Y.XYBZ= 'Y' AND Y.YXBZ ='Y' ORDER BY DM" ;
			 // Selects branches that match the bank and region codes and are marked Y in both flag
			 // columns, ordered by code.
			 List<TyDmb> rst = SpringBeanManager.tyDmbService.queryDmb(sql);
			 StringBuilder wdstr = new StringBuilder();
		  if(!rst.isEmpty())
		  {
			 for(TyDmb dmb : rst)
			 {
				 wdstr.append(dmb.getDm()).append(" ").append(dmb.getMc());
				 wdstr.append("\r\n");
			 }
		  }
		      // Each branch becomes a "code name" line ended by CRLF; an empty result still sets
		      // an empty list on the branch cell.
		      Variant[] wd= { new Variant(13), new Variant(4), new Variant(0),new Variant(wdstr.toString()),new Variant(4) };
			  wsmethod.doMethod("SetDroplistCell", wd);		  
			
		}
		
	} 
		
}
