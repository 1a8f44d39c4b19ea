/*
 * Handles the dialog's query button in two steps. On the event thread it copies the query inputs
 * into fields and validates them, then it runs zffpyxcxProcess through a LoadingWorker. That
 * method builds a request from those fields, calls the web service and fills the dialog's static
 * result table. The fields are the only link between the two steps, so zffpyxcxProcess depends on
 * actionPerformed having run first.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.bizimpl.qyfp.model.Zffpyxxx;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ZffpyxcxMgr implements ActionListener {
	private ZffpyxcxFrame pane;
	private LoadingWorker loading;

	private String fpdm;
	private String fphmq;
	private String fphmz;
	private String fplsh;
	private String fpyxrqq;
	private String fpyxrqz;
	private String fpyxlx;

	public ZffpyxcxMgr() {
	};

	public ZffpyxcxMgr(ZffpyxcxFrame pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// 查询时需要校验日期,验销起始日期和结束日期都不能为空
		if (cmd.equals("ZFFPYXCX_BUT_CX")) {
			// 发票代码
			this.fpdm = pane.fpdm.getText().trim();
			// 发票号码起
			this.fphmq = pane.fphmq.getText().trim();
			// 发票号码至
			this.fphmz = pane.fphmz.getText().trim();
			// 发票流水号
			this.fplsh = pane.fplsh.getText().trim();
			// 发票验销类型
			this.fpyxlx = pane.fpyxlx.getSelectedKey();
			// 发票验销日期起
			this.fpyxrqq = pane.fpyxrqq.getDateString();
			// 发票验销日期止
			this.fpyxrqz = pane.fpyxrqz.getDateString();
			// A missing end date becomes empty so the blank check below catches it; otherwise the
			// end-of-day time is appended, so the range covers the whole last day.
			this.fpyxrqz = fpyxrqz == null ? "" : fpyxrqz + " 23:59:59";
			if (StringUtils.isBlank(fpyxrqq) || StringUtils.isBlank(fpyxrqz)) {
				JCMessageBox.createInformationMessageBox(pane, "提示", "验销起止日期未输入完整！").open();
				return;
			}
			// Plain string comparison: with both pickers on the same day, the start string is a
			// prefix of the end string that carries the appended time, so compareTo is negative
			// and the query goes ahead.
			if (StringUtils.isNotBlank(fpyxrqq) && StringUtils.isNotBlank(fpyxrqz) && fpyxrqq.compareTo(fpyxrqz) > 0) {
				JCMessageBox.createInformationMessageBox(pane, "提示", "验销日期起不能大于验销日期止！").open();
				return;
			}

			// The worker is given this method's name as a string, so renaming zffpyxcxProcess
			// requires changing it here too.
			loading = new LoadingWorker(pane, this, "zffpyxcxProcess");
			loading.setProcessInfo("正在查询作废发票验销数据，请稍候...");
			loading.execute();
		}
	}

	
	/**
	 * Returns the message box for the worker to show, or null when rows were found. The table is
	 * refilled on success, or cleared on error code 99999999, which is reported as information
	 * rather than as an error.
	 */
	public JCMessageBox zffpyxcxProcess(){
		// 处理请求返回消息体
		JCMessageBox box = null;
		String rstXml = null;
		boolean flag = false;
		try {
			// 封装查询参数生成请求报文
			PubWebServiceImpl impl = new PubWebServiceImpl("sssqZffpyxcx", "CX",CurrentUser.get_Fdjxh());
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("fpdm", fpdm);
			paramMap.put("fphmq", fphmq);
			paramMap.put("fphmz", fphmz);
			paramMap.put("fplsh", fplsh);
			paramMap.put("fpyxlx", fpyxlx);
			paramMap.put("fpyxrqq", fpyxrqq);
			paramMap.put("fpyxrqz", fpyxrqz);
			paramMap.put("method", "zffpyxcx");
			String reqxml = impl.getDefaultRequestXML(paramMap);
			impl.setRequestXml(reqxml);
			flag = impl.processRequest();
			if (flag) {
				rstXml = (String) VtdXmlOperateUtil.selectByXpath(impl.getResult(), "/tirippackage/returntype/argument");
				// Each zffpyx element becomes a map and then a Zffpyxxx bean, whose getters the
				// table columns read by name.
				List<Map<String,Object>> zffpyxsMap = (List<Map<String, Object>>) VtdXmlOperateUtil.selectByXpathList(rstXml, "/zffpyxs/zffpyx");
				List<Zffpyxxx> list = WsCllDzbdFileUtil.listMapToListBean(zffpyxsMap, Zffpyxxx.class);
				if (list.isEmpty()) {
					box = JCMessageBox.createInformationMessageBox(pane, "结果", "该条件下没有查询到作废发票验销信息数据");
				}
				ZffpyxcxFrame.zffpyxcxtable.setPageData(list);
			} else {
				if ("99999999".equals(CurrentUser.getErrorCode())) {
					ZffpyxcxFrame.zffpyxcxtable.setPageData(null);
					box = JCMessageBox.createInformationMessageBox(pane, "结果", CurrentUser.getErrorMsg());
				} else {
					box = JCMessageBox.createErrorMessageBox(pane, "错误", CurrentUser.getErrorMsg());
				}
			}
		} catch (Exception e1) {
			// The exception's text also goes into the detail section of the error box.
			e1.printStackTrace();
			/* 异常处理 */
			box = JCMessageBox.createErrorMessageBox(pane, "错误", "查询作废发票验销信息异常，<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
		
			box.setDetailMess(e1 + "");
		}
		return box;
	}
	

	
}
