/*
 * Handles clicks on a navigation tile in two stages. It first loads the chosen taxpayer's
 * registration number, tax period, industry, type, bank account, legal representative and
 * addresses into the static CurrentUser fields. It then uses those values to check whether the
 * business was already submitted. Category A06 entries only get a repeat-declaration check and a
 * message, while A03 or A07 entries open a WsFrame when no earlier record is found. Later steps
 * read CurrentUser values written by putGlobalVariable, so that method runs first, and any
 * exception in it ends the click.
 */
package com.mitetia.etp.gui.taxmap;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.login.model.NsrstHyxx;
import com.mitetia.etax.bizimpl.login.model.NsrstRyxx;
import com.mitetia.etax.bizimpl.login.model.NsrstTdzxx;
import com.mitetia.etax.bizimpl.login.model.NsrstZhzhxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.login.model.TaxingDate;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.bizimpl.ws.util.WsDzbdFileUtil;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.ws.WsFrame;

import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * @remark 监听
 */
public class JCLinkMgr implements ActionListener{
	private final Logger log = Logger.getLogger(JCLinkMgr.class);
	
	private JCLink jcLink;
	/**
	 * Holds the most recent WsFrame opened for an A03/A07 entry; each such click replaces it.
	 */
	private JCFrame frame;
	
	public JCLinkMgr(JCLink jcLink){
		this.jcLink = jcLink;
	}

	@Override
	public void actionPerformed(ActionEvent e) {		
	    String cmd=e.getActionCommand();
	    // Any other action command is ignored.
	    if("TAXING_BUT_START".equals(cmd)){
	    	this.initGlobParam(jcLink.getNsrzhYwgnmkdy());
	    }
	}
	
	
	
	private void initGlobParam(NsrzhYwgnmkdy nsrzhYwgnmkdy) {
		// putGlobalVariable throws on a blank registration number. Any exception from its service
		// queries also lands here and shows the same invalid-number message.
		try {
			this.putGlobalVariable(nsrzhYwgnmkdy); // 赋值
		} catch (Exception e) {
			JCMessageBox.createInformationMessageBox(this.jcLink.getEtpApp().getMainFrame(), "提示","登记序号不合法，请核实！")
			.open();
			return;
		}
		// The A06 check uses the period in CurrentUser RqQ/RqZ, which putGlobalVariable may just
		// have refreshed. Whatever the result, this branch only shows a message or does nothing;
		// it opens no window.
		if("A06".equals(nsrzhYwgnmkdy.getFlbm())){
			DzbdFileUtil dzbdFileUtil = new DzbdFileUtil();
			Sbzt sbxx = new Sbzt();

			sbxx.setDjxh(CurrentUser.get_Djxh());
			sbxx.setYwgnbm(nsrzhYwgnmkdy.getGlbm());
			sbxx.setSssq_q(DateUtil.toDate(CurrentUser.get_RqQ()));
			sbxx.setSssq_z(DateUtil.toDate(CurrentUser.get_RqZ()));

			if (dzbdFileUtil.isSubmit(sbxx)) {
				JCMessageBox.createInformationMessageBox(this.jcLink.getEtpApp().getMainFrame(), "提示",
						"本期已经申报，不能重复申报！").open();
				
			}
		}
		if("A03".equals(nsrzhYwgnmkdy.getFlbm()) || "A07".equals(nsrzhYwgnmkdy.getFlbm())){
			WsDzbdFileUtil wsDzbdFileUtil = new WsDzbdFileUtil();
			SssqZb sssqZb = new SssqZb();
			
			// This check keys on Fdjxh with zf_bz "0", not on the Djxh chosen in
			// putGlobalVariable.
			sssqZb.setDjxh(CurrentUser.get_Fdjxh());
			sssqZb.setYwgnbm(nsrzhYwgnmkdy.getGlbm());
			sssqZb.setZf_bz("0");
			
			if (wsDzbdFileUtil.isSubmit(sssqZb)) {
				JCMessageBox.createInformationMessageBox(this.jcLink.getEtpApp().getMainFrame(), "提示",
						"该业务已办理，不能重复办理！").open();
				
			}else {
				frame =  new WsFrame(this.jcLink.getEtpApp(),nsrzhYwgnmkdy,"");
				ModelUtil.newInstance().setModel(jcLink.getEtpApp().getMainFrame(), frame);
			}
			
		}
	}


	private void putGlobalVariable(NsrzhYwgnmkdy nsrzhYwgnmkdy) throws Exception {
		// Gdsbz "1" selects the GsdjXh number and "2" the DsdjXh number. Null or any other value
		// keeps whatever Djxh CurrentUser already held, which may come from an earlier click.
		if(nsrzhYwgnmkdy.getGdsbz()!=null)
		  if("1".equals(nsrzhYwgnmkdy.getGdsbz()))//国地标识1=国税，2=地税
			CurrentUser.set_Djxh(CurrentUser.get_GsdjXh());//纳税人登记序号赋值
		  else if("2".equals(nsrzhYwgnmkdy.getGdsbz()))
			CurrentUser.set_Djxh(CurrentUser.get_DsdjXh());
		// A blank number stops the method before any query runs, and the caller turns this into
		// the invalid-registration-number message.
		if(StringUtils.isBlank(CurrentUser.get_Djxh()))		  
			throw new Exception();	
		  /**
	       * 时间赋值
	       */
		  if(nsrzhYwgnmkdy.getZsxmdm()!=null){
			  // The period lookup only runs when the entry has a tax item code; otherwise RqQ/RqZ
			  // keep their previous values. The query bean carries the code and the server date as
			  // its start date.
			  TaxingDate taxingDate = new TaxingDate();
			  taxingDate.setZsxm_dm(nsrzhYwgnmkdy.getZsxmdm());//征收项目代码赋值
			  taxingDate.setSkssrqq(CurrentUser.get_ServerDate());
			  //根据税种对应税款所属日期
			  TaxingDate rstTaxingDate = 
	        	 SpringBeanManager.taxingDateService.queryTaxingDateByBeanClause(taxingDate);
			  if(rstTaxingDate!=null){
				  CurrentUser.set_RqQ(DateUtil.format(rstTaxingDate.getSkssrqq()));//开始日期
			      CurrentUser.set_RqZ(DateUtil.format(rstTaxingDate.getSkssrqz()));//结束日期			     
			  }
		  }
		  
	      /**
	       * 行业代码赋值
	       */
		  NsrstHyxx nsrstHyxx =  new  NsrstHyxx();	
		  // For this lookup and each one after it, a null result leaves the matching CurrentUser
		  // fields unchanged.
		  nsrstHyxx.setDjxh(CurrentUser.get_Djxh());
		  nsrstHyxx.setYxrqq(CurrentUser.get_ServerDate());
		  NsrstHyxx rstNsrstHyxx = SpringBeanManager.nsrstHyxxService.queryNsrstHyxxByBeanClause(nsrstHyxx);
		  if(rstNsrstHyxx!=null){
		     // The industry code prefers Hyxl and falls back to Hyzl when Hyxl is blank.
		     CurrentUser.set_Hydm(StringUtils.isBlank(rstNsrstHyxx.getHyxl())?rstNsrstHyxx.getHyzl():rstNsrstHyxx.getHyxl());//国民行业大类
		     CurrentUser.set_Hymc(rstNsrstHyxx.getHymc());//行业名称
		  }
		  
		  /**
		   * 纳税人类型、从属关系、纳税人类型名称
		   */
		  Nsrjbxx nsrjbxx = new Nsrjbxx();
		  // This lookup keys on Nsrsbh, while the others use Djxh.
		  nsrjbxx.setNsrsbh(CurrentUser.get_Nsrsbh());
		  Nsrjbxx rstNsrjbxx = SpringBeanManager.nsrjbxxService.queryNsrjbxxByBeanClause(nsrjbxx);
		  if(rstNsrjbxx!=null){
			  CurrentUser.set_Djzclxdm(rstNsrjbxx.getDjzclx_dm());//纳税人类型
			  CurrentUser.set_Djzclxmc(rstNsrjbxx.getDjzclxmc());//纳税人类型名
			  CurrentUser.set_Dwlsgxdm(rstNsrjbxx.getDwlsgx_dm());
		  }
		  
		  /**
		   * 纳税人开行、银行账号 赋值
		   */
		  NsrstZhzhxx nsrstZhzhxx = new NsrstZhzhxx();
		  nsrstZhzhxx.setDjxh(CurrentUser.get_Djxh());
		  nsrstZhzhxx.setYxqq(CurrentUser.get_ServerDate());
		  NsrstZhzhxx rstNsrstZhzhxx = SpringBeanManager.nsrstZhzhxxService.queryNsrstZhzhxxByBeanClause(nsrstZhzhxx);
		  if(rstNsrstZhzhxx!=null){
			  CurrentUser.set_Khyh(rstNsrstZhzhxx.getYhhbmc());
			  CurrentUser.set_Yhzh(rstNsrstZhzhxx.getZh());
		  }
		  
		  /**
		   * 纳税人法人信息
		   */
		  NsrstRyxx nsrstRyxx = new NsrstRyxx();
		  nsrstRyxx.setDjxh(CurrentUser.get_Djxh());
		  NsrstRyxx rstNsrstRyxx = SpringBeanManager.nsrstRyxxService.queryNsrstRyxxByBeanClause(nsrstRyxx);
		  if(rstNsrstRyxx!=null){
			  CurrentUser.set_Frxm(rstNsrstRyxx.getRymc());//法人姓名
		  }
		  /**
		   * 纳税人总机构地址
		   */
		  NsrstTdzxx nsrstTdzxx = new  NsrstTdzxx();
		  nsrstTdzxx.setDjxh(CurrentUser.get_Djxh());
		  // Dzfl "1" here and "3" below select two address types from the same service: head
		  // office and business address.
		  nsrstTdzxx.setDzfl("1");//总机构地址
		  nsrstTdzxx.setYxrqq(CurrentUser.get_ServerDate());
		  NsrstTdzxx rstNsrstTdzxx = SpringBeanManager.nsrstTdzxxService.queryNsrstTdzxxByBeanClause(nsrstTdzxx);
		  if(rstNsrstTdzxx!=null){
			  CurrentUser.set_Zcdz(rstNsrstTdzxx.getXxmc()); //注册地址
		  }

		  /**
		   * 纳税人营业地址
		   */
		  NsrstTdzxx nsrstYyTdzxx = new  NsrstTdzxx();
		  nsrstYyTdzxx.setDjxh(CurrentUser.get_Djxh());
		  nsrstYyTdzxx.setDzfl("3");//营业地址
		  nsrstYyTdzxx.setYxrqq(CurrentUser.get_ServerDate());
		  NsrstTdzxx rstNsrstYyTdzxx = SpringBeanManager.nsrstTdzxxService.queryNsrstTdzxxByBeanClause(nsrstYyTdzxx);
		  if(rstNsrstYyTdzxx!=null){
			  CurrentUser.set_Yydz(rstNsrstYyTdzxx.getXxmc()); //营业地址
		  }
		  
	}
}
