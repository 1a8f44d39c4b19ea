/*
 * Handles the query button of the 代开发票申请单 dialog and fetches matching records from a web service.
 * actionPerformed copies the criteria into fields and validates the dates. It then hands a
 * LoadingWorker this object together with the method name dkfpsqcxProcess. dkfpsqcxProcess reads
 * those same fields, so the snapshot must be taken before the worker starts. It sends the request
 * and parses each returned record into a Dkfpsqd with a derived status. It stores the list in
 * CurrentUser, pushes it into the dialog's static table, and returns a message box to show, or
 * null.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsqd;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 *  代开发票申请信息查询控制类
 */
public class DkfpsqcxMgr implements ActionListener {
	
	/**
	 * Set only by the one-argument constructor. actionPerformed and dkfpsqcxProcess both
	 * dereference it.
	 */
	private DkfpsqcxFrame pane;
	private LoadingWorker loading;
	/**
	 * These four criteria are written on the event thread when a query starts and read later by
	 * dkfpsqcxProcess.
	 */
	private String nsrsbh;
	private String nsrmc;
	private String dkrqq;
	private String dkrqz;
	
	public DkfpsqcxMgr() {
		super();
	}
	public DkfpsqcxMgr(DkfpsqcxFrame pane){
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		String cmd = e.getActionCommand();
		
		//查询
		if(cmd.equals("DKFPSQCX_BUT_CX")){
			nsrsbh = pane.nsrsbh.getText().trim();
			nsrmc = pane.nsrmc.getText().trim();
			dkrqq = pane.dkfprqq.getDateString();
			dkrqz = pane.dkfprqz.getDateString();
			//进行输入条件的校验工作
			if(StringUtils.isBlank(dkrqq) || StringUtils.isBlank(dkrqz)){
				JCMessageBox.createErrorMessageBox(pane, "错误", "起止日期未输入完整！").open();
				return;
			}
			// java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d and throws
			// IllegalArgumentException otherwise, which is not caught here. Equal dates pass,
			// because after() is strict.
			if(Date.valueOf(dkrqq).after(Date.valueOf(dkrqz))){
				JCMessageBox.createErrorMessageBox(pane, "错误", "截止日期不能小于起始日期！").open();
				return;
			}
			// The worker receives this object and the method name as a string, so renaming
			// dkfpsqcxProcess requires changing this literal too.
			loading = new LoadingWorker(pane, this, "dkfpsqcxProcess");
			loading.setProcessInfo("正在查询代开发票申请单数据，请稍候...");
			loading.execute();
		}	
	}
	
	public JCMessageBox dkfpsqcxProcess() {
		JCMessageBox box = null;
		String rstXml = null;
		// Always sent as an empty string. No caller sets it.
		String sssx_dm ="";
		boolean flag = false;
		//调用webService接口
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("sssqCxDkfp","CX",CurrentUser.get_Fdjxh());
			Map<String,String> paramMap= new HashMap<String,String>();
			paramMap.put("nsrsbh", nsrsbh);
			paramMap.put("nsrmc", nsrmc);
			paramMap.put("dkrqq", dkrqq);
			paramMap.put("dkrqz", dkrqz);
			paramMap.put("sssx_dm", sssx_dm);
			paramMap.put("method", "dksqcx");
			String reqxml = impl.getDefaultRequestXML(paramMap);
				//设置请求xml报文
			impl.setRequestXml(reqxml);
			// A false result means the call failed, and the error code and message are then read
			// from CurrentUser.
			flag = impl.processRequest();
			if(flag){//调用webService接口成功
				// The XPath lookup works in two stages: the envelope's argument element holds an
				// inner taxML document, and each dksq node inside that document becomes one
				// record.
				rstXml = (String)VtdXmlOperateUtil.selectByXpath(impl.getResult(), "/tirippackage/returntype/argument");
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/dksqs/dksq");
				/**
				 * 将查询结果返回的xml报文解析成代开发票申请列表(List<Dkfpsqd>)
				 */
				List<Dkfpsqd> list = new ArrayList<Dkfpsqd>();
				// Each field is looked up by its own XPath over the record's text, so an absent
				// element depends on what selectByXpath returns for no match.
				for(int i=0;i<rst.size();i++){
					VtdSelectResultWrapper temp = rst.get(i);
					//代开发票预申请流水号
					String dkfpysqlsh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/dkfpysqlsh");//1
					//代开发票申请流水号
					String dkfpsqlsh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/dkfpsqlsh");//2
					//应征凭证序号
					String zgsblsh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/zgsblsh");//3
					//代开发票类别代码
					String dkfplbDm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/dkfplb_dm");//4
					//开票项目
					String kpxm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kpxm");//5
					//付款方名称
					String fkfmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/fkfmc");//6
					//开票金额合计
					String kpjehj = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kpjehj");//7
					//取票方式
					String qpfs = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/qpfs");//8
					//税费金额合计
					String sfjehj = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/sfjehj");//9
					//代开税务机关
					String dkswjg = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/dkswjg");//10
					//录入时间
					String lrsj = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/lrsj");//11
					//是否已审批
					String sfysp = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/sfysp");//12
					//作废标志
					String zfbz = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/zfbz");//13
					//申报标志
					String sbbz = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/sbbz");//14
					//缴款标志
					String jkbz = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/jkbz");//15
					//开票标志
					String kpbz = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kpbz");//16
					//税票号码
					String sphm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/sphm");//17
					//扣款返回代码
					String kkfh_dm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kkfh_dm");//18
					//扣款返回名称
					String kkfhmc =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kkfhmc");//19
					//配送地址
					String psdz =  (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/psdz");//20
					//征收税务机关
					String zsswjg = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/zsswjg");//21
					
					Dkfpsqd dkfpsqd = new Dkfpsqd();
					dkfpsqd.setDkfpysqlsh(dkfpysqlsh);
					dkfpsqd.setDkfpsqlsh(dkfpsqlsh);
					dkfpsqd.setZgsblsh(zgsblsh);
					dkfpsqd.setDkfplb_dm(dkfplbDm);
					dkfpsqd.setFkfmc(fkfmc);
					dkfpsqd.setJkbz(jkbz);
					dkfpsqd.setKpbz(kpbz);
					dkfpsqd.setKpjehj(kpjehj);
					dkfpsqd.setSfjehj(sfjehj);
					dkfpsqd.setKpxm(kpxm);
					dkfpsqd.setLrsj(lrsj);
					dkfpsqd.setQpfs(qpfs);
					dkfpsqd.setSbbz(sbbz);
					dkfpsqd.setZfbz(zfbz);
					dkfpsqd.setSfysp(sfysp);
					dkfpsqd.setDkswjg(dkswjg);
					dkfpsqd.setSphm(sphm);
					dkfpsqd.setKkfh_dm(kkfh_dm);
					dkfpsqd.setKkfhmc(kkfhmc);
					dkfpsqd.setPsdz(psdz);
					dkfpsqd.setZsswjg(zsswjg);
					/**
					 * 定义申请状态，并将申请状态set到List
					 * //申请状态
					   //是否作废为“Y”
						//是否已审批为“N”
						//是否已审批为“Y” 并且 申报标志为“N” 
						//申报标志为“Y”并且缴款标志为“N”
					  //缴款标志为“Y”并且 开票标志为 “N”
					  //开票标志为 “Y”
					 */
					if("Y".equals(zfbz)){
						dkfpsqd.setSqzt("已作废");
					}else if("N".equals(sfysp)){
						dkfpsqd.setSqzt("未批准通过");
					}else if("Y".equals(sfysp) && "N".equals(sbbz)){
						dkfpsqd.setSqzt("批准通过");
					}else if("Y".equals(sbbz) && "N".equals(jkbz)){
						dkfpsqd.setSqzt("已申报未缴款");
					}else if("Y".equals(jkbz) && "N".equals(kpbz)){
						dkfpsqd.setSqzt("已缴款");
					}else if("Y".equals(kpbz)){
						dkfpsqd.setSqzt("已开票");
					}
					
					list.add(dkfpsqd);
				}
				
				// The list is stored on CurrentUser first and then read back for the table, so
				// both hold the same result.
				CurrentUser.setDkfpsqdList(list);
				// An empty result still reaches setPageData with the empty list. The information
				// box is only returned for the caller to show.
				if(list.isEmpty()){//当查询结果为空时弹出提示框
					box = JCMessageBox.createInformationMessageBox(pane, "结果", "该条件下没有查询到代开发票申请数据");
				}
				DkfpsqcxFrame.dksqtable.setPageData(CurrentUser.getDkfpsqdList());
				return box;
			}else{//调用webService接口失败
				// An error code of 99999999 is shown as an information box rather than an error
				// box. Both boxes use CurrentUser's error message.
				if("99999999".equals(CurrentUser.getErrorCode())){
					box = JCMessageBox.createInformationMessageBox(pane, "结果", CurrentUser.getErrorMsg());
				}else{
					box = JCMessageBox.createErrorMessageBox(pane, "错误", CurrentUser.getErrorMsg());
				}
			}
		} catch (Exception ex) {
			// Any exception, including failed casts of the XPath results, turns into this error
			// box, with the exception's string form as the detail.
			box = JCMessageBox.createErrorMessageBox(pane, "错误", 
					"查询代开发票申请单异常，<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
			box.setDetailMess(ex + "");
		}
		// Reached on the failure and exception paths. The success path returns earlier.
		return box;
	}
}
