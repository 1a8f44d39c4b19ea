/*
 * Backs the panel for invoice-issuance applications and their tax rows with three button actions:
 * querying applications, paying the tax due, and checking the deduction status of a selected
 * application. actionPerformed dispatches on the action command, validates what the pane shows,
 * then starts a LoadingWorker given this object and the name of one of the process methods, which
 * return a message box or null. The query reads the invoice category key that actionPerformed
 * stored in a field. It saves parsed applications and tax rows into CurrentUser and refreshes
 * static tables on SbdkfpsqdFrame. The pay path expects the loading field to hold its own worker,
 * because jkProcess hides that worker before opening the agreement dialog.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsfmx;
import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsqd;
import com.mitetia.etax.bizimpl.qyfp.model.SfxyxxGrid;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Listener and worker target in one object: the handlers run on button events and the process
 * methods run through LoadingWorker, sharing state through the fields below.
 */
public class SbdkfpsqdMgr implements ActionListener
{
	/**
	 * Assigned only by the one-argument constructor; every handler and process method reads
	 * widgets through it.
	 */
	private SbdkfpsqdFrame pane;
	EtpApp				etpApp;
	MainFrame			frame;

	private String		tfrq;
	private String		nsrsbh;
	private String		nsrmc;

	/**
	 * 代开发票类型代码
	 */
	private String		dkfplbdm;

	/**
	 * 应缴税费税种
	 */
	private String		yjsfsx;

	/**
	 * 本次预缴税款合计
	 */
	private String		bcyjskhj;

	/**
	 * Reached only through the accessor pair at the end; the query stores its tax rows in
	 * CurrentUser instead.
	 */
	private List<Dkfpsfmx> sfmxlist;
	/**
	 * Holds the worker started by the query or pay button; the status button uses a local worker,
	 * so this field keeps the earlier one.
	 */
	private LoadingWorker loading;

	private static Logger logger	= Logger.getLogger(SbdkfpsqdMgr.class);

	public SbdkfpsqdMgr()
	{

	}

	public SbdkfpsqdMgr(SbdkfpsqdFrame pane)
	{
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		// The selected key is stored in a field rather than passed on, because sbdkfpsqdProcess
		// reads it later on the worker; a blank key stops here with a prompt.
		if (cmd.equals("SBDKFPSQD_BUT_CX"))
		{
			dkfplbdm = pane.sjly.getSelectedKey();
			if (StringUtils.isBlank(dkfplbdm))
			{
				JCMessageBox.createInformationMessageBox(pane, "提示", "请选择缴纳税款类型！").open();
				return;
			}
			loading = new LoadingWorker(pane, this, "sbdkfpsqdProcess");
			loading.setProcessInfo("正在查询申报代开发票申请单数据，请稍候...");
			loading.execute();

		}
		else if (cmd.equals("SBDKFPSQD_BUT_JK")) // 缴款
		{
			Map<String, String> param = new HashMap<String, String>();
			param.put("djxh", CurrentUser.get_Djxh());
			// Paying needs at least one tax row; only the first row's dksquuid is read, so all
			// rows are taken to share one application.
			int row = pane.getSfmxtable().getTable().getRowCount();
			if (row <= 0)
			{
				JCMessageBox.createInformationMessageBox(pane, "提示", "没有征收税(费)信息,请确认！").open();
				return;
			}
			Dkfpsfmx sfmx = (Dkfpsfmx) pane.getSfmxtable().getData().get(0);
			String dksquuid = sfmx.getDksquuid();
			param.put("dksquuid", dksquuid);
			// The total comes from the static text field on SbdkfpsqdFrame, falling back to "0.00"
			// when blank, so an empty field asks about "0.00元".
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(pane, "提示", "本次预缴税款金额合计:" + (StringUtils.isNotBlank(SbdkfpsqdFrame.bcyjskhj.getText()) ? SbdkfpsqdFrame.bcyjskhj.getText() : "0.00") + "元，确定需要缴款吗？");
			box.setModal(true);
			int res = box.open();
			// 4 表示用户点击了“是”
			if (res != 4)
			{
				return;
			}
			// The progress text mentions the three-party agreement lookup because jkProcess starts
			// with querySfxy.
			loading = new LoadingWorker(pane, this, "jkProcess");
			loading.setProcessInfo("正在查询三方协议信息，请稍候...");
			loading.execute();

		}
		else if (cmd.equals("SBDKFPSQD_BUT_ZTCX")) // 状态查询
		{
			// Both checks are needed because ztcxProcess reads the selected row's data from the
			// table model and needs a row to exist.
			int row = pane.getDksqtable().getTable().getRowCount();
			if (row <= 0)
			{
				JCMessageBox.createInformationMessageBox(pane, "提示", "请先查询代开申请信息,请确认！").open();
				return;
			}
			// 验证是否选择申请表一行
			int selrow = pane.getDksqtable().getTable().getSelectedRow();
			if (selrow < 0)
			{
				JCMessageBox.createInformationMessageBox(pane, "提示", "请先选择代开申请信息！").open();
				return;
			}

			// A local worker, so the loading field is left unchanged by this branch.
			LoadingWorker loading = new LoadingWorker(pane, this, "ztcxProcess");

			loading.execute();
		}

	}

	/**
	 * Queries the applications and tax rows for the chosen category, fills CurrentUser and the
	 * application table, and returns a box to show, or null when rows were found.
	 */
	public JCMessageBox sbdkfpsqdProcess()
	{
		JCMessageBox jcmb = null;
		PubWebServiceImpl impl = null;
		String rstXml = null;
		String sssx_dm = "";
		String dkfplb_dm = "";
		double sfze = 0d;
		boolean flag = false;

		try
		{
			// The third constructor argument is the current user's Fdjxh; the status query builds
			// its service without it.
			impl = new PubWebServiceImpl("sssqCxDkfp", "CX", CurrentUser.get_Fdjxh());
			Map<String, String> paramMap = new HashMap<String, String>();
			// 代开发票类别代码 02：通用机打代开发票，05：不动产发票，06：建筑业发票
			if ("020402".equals(this.dkfplbdm))
			{
				dkfplb_dm = "02";
				sssx_dm = EtpEnumConst.TYJDFPDK.getSssx();
			}
			else if ("020405".equals(this.dkfplbdm))
			{
				dkfplb_dm = "05";
				sssx_dm = EtpEnumConst.BDCFPDK.getSssx();
			}
			else if ("020406".equals(this.dkfplbdm))
			{
				dkfplb_dm = "06";
				sssx_dm = EtpEnumConst.JZYFPDK.getSssx();
			}

			paramMap.put("dkfplb_dm", dkfplb_dm);
			paramMap.put("sssx_dm", sssx_dm);
			paramMap.put("method", "dksbcx");
			String reqxml = impl.getDefaultRequestXML(paramMap);
			impl.setRequestXml(reqxml);
			flag = impl.processRequest();

			if (flag)
			{
				// The reply wraps a second XML document in the argument element; that inner text
				// is what the later XPath queries run against.
				rstXml = (String) VtdXmlOperateUtil.selectByXpath(impl.getResult(), "/tirippackage/returntype/argument");
				List<VtdSelectResultWrapper> rst = (List) VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/dksqs/dksq");
				List<Dkfpsqd> list = new ArrayList<Dkfpsqd>();
				// Each dksq node becomes one Dkfpsqd, with each child element read by its own
				// XPath and copied to the setter of the same name.
				for (int i = 0; i < rst.size(); i++)
				{
					VtdSelectResultWrapper temp = rst.get(i);
					String dkfpysqlsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/dkfpysqlsh");
					String dkfpsqlsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/dkfpsqlsh");
					String zgsblsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/zgsblsh");
					String dkfplb_dm0 = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/dkfplb_dm");
					String kpxm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kpxm");
					String fkfmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/fkfmc");
					String kpjehj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kpjehj");
					String qpfs = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/qpfs");
					String sfjehj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/sfjehj");
					String dkswjg = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/dkswjg");
					String lrsj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/lrsj");
					String sfysp = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/sfysp");
					String zfbz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/zfbz");
					String sbbz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/sbbz");
					String jkbz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/jkbz");
					String kpbz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kpbz");

					String sphm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/sphm");
					String kkfh_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kkfh_dm");
					String kkfhmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/kkfhmc");

					String psdz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/psdz");
					String zsswjg = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dksq/zsswjg");

					Dkfpsqd dkfpsqd = new Dkfpsqd();
					dkfpsqd.setDkfpysqlsh(dkfpysqlsh);
					dkfpsqd.setDkfpsqlsh(dkfpsqlsh);
					dkfpsqd.setZgsblsh(zgsblsh);
					dkfpsqd.setDkfplb_dm(dkfplb_dm0);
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

					// Only two flag pairs set a status label: sbbz "N" with sfysp "Y", or sbbz "Y"
					// with jkbz "N". Any other pair, such as sbbz "Y" with jkbz "Y", leaves sqzt
					// unset.
					if ("N".equals(sbbz) && "Y".equals(sfysp))
					{
						dkfpsqd.setSqzt("批准通过");
					}
					else if ("Y".equals(sbbz) && "N".equals(jkbz))
					{
						dkfpsqd.setSqzt("已申报未缴款");
					}
					list.add(dkfpsqd);
				}
				// Stored before the tax rows are parsed, so a failure in the second loop still
				// leaves the new application list in CurrentUser.
				CurrentUser.setDkfpsqdList(list);
				List<VtdSelectResultWrapper> sfmxrst = (List) VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/sfmxs/sfmx");
				List<Dkfpsfmx> mxlist = new ArrayList<Dkfpsfmx>();
				for (int i = 0; i < sfmxrst.size(); i++)
				{
					VtdSelectResultWrapper temp = sfmxrst.get(i);
					String zsxmDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/zsxmDm");
					String zspmDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/zspmDm");
					String zszmDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/zszmDm");
					String skssqq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/skssqq");
					String skssqz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/skssqz");
					String skgkDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/skgkDm");
					String yskmDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/yskmDm");
					// 预算分配比例代码
					String ysfpblDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/ysfpblDm");
					String kssl = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/kssl");
					String jsyj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/jsyj");
					String sl1 = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/sl");
					String yjse = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/yjse");
					String ybtse = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/ybtse");
					// Adds each row's ybtse, e.g. "12.50" and "7.50" give 20.0. A missing or
					// non-numeric value throws here and lands in the catch block.
					sfze += Double.parseDouble(ybtse);
					String jkqx = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/jkqx");
					String slrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/slrq");
					String cbsxDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/cbsxDm");

					String gldksquuid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/gldksquuid");
					// 代开发票类别代码
					String dkfplbDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/dkfplbDm");
					// 代开申请单序号
					String dksquuid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/dksquuid");

					// 税款属性代码
					String sksxDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/sksxDm");
					// 税费明细序号
					String sfmxuuid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/sfmxuuid");
					String sfbz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/sfbz");
					// 行业代码
					String hyDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/hyDm");
					String slrmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfmx/slrmc");
					Dkfpsfmx dkfpsfmx = new Dkfpsfmx();
					dkfpsfmx.setZsxmDm(zsxmDm);
					dkfpsfmx.setZspmDm(zspmDm);
					dkfpsfmx.setZszmDm(zszmDm);
					dkfpsfmx.setSkssqq(skssqq);
					dkfpsfmx.setSkssqz(skssqz);
					dkfpsfmx.setSkgkDm(skgkDm);
					dkfpsfmx.setYskmDm(yskmDm);
					dkfpsfmx.setYsfpblDm(ysfpblDm);
					dkfpsfmx.setKssl(kssl);
					dkfpsfmx.setJsyj(jsyj);
					dkfpsfmx.setSl(sl1);
					dkfpsfmx.setYjse(yjse);
					dkfpsfmx.setYbtse(ybtse);
					dkfpsfmx.setJkqx(jkqx);
					dkfpsfmx.setSlrq(slrq);
					dkfpsfmx.setCbsxDm(cbsxDm);
					dkfpsfmx.setSlrmc(slrmc);

					dkfpsfmx.setGldksquuid(gldksquuid);
					dkfpsfmx.setDkfplbDm(dkfplbDm);
					dkfpsfmx.setDksquuid(dksquuid);
					dkfpsfmx.setSksxDm(sksxDm);
					dkfpsfmx.setSfmxuuid(sfmxuuid);
					dkfpsfmx.setSfbz(sfbz);
					dkfpsfmx.setHyDm(hyDm);

					mxlist.add(dkfpsfmx);
				}
				// The tax rows are kept in CurrentUser, but the tax table is cleared below, so
				// they are not shown by this query.
				CurrentUser.setDkfpsfmxList(mxlist);
				// An empty result still runs the table refresh below, so an earlier page is
				// replaced by an empty one.
				if (list.isEmpty())
				{
					jcmb = JCMessageBox.createInformationMessageBox(pane, "结果", "该条件下没有查询到代开发票申请单数据");
				}
				// The application table reads back the list just stored in CurrentUser.
				SbdkfpsqdFrame.dksqtable.setPageData(CurrentUser.getDkfpsqdList());
				SbdkfpsqdFrame.sfmxtable.setPageData(null);
				// 让“状态查询”按钮不可用
				SbdkfpsqdFrame.ztcxbut.setEnabled(false);

			}
			else
			{
				// Error code "99999999" gets an information box titled 结果, while any other code
				// gets an error box. Both show the server message kept in CurrentUser and clear
				// the tax table.
				if ("99999999".equals(CurrentUser.getErrorCode()))
				{
					jcmb = JCMessageBox.createInformationMessageBox(pane, "结果", CurrentUser.getErrorMsg());
				}
				else
				{
					jcmb = JCMessageBox.createErrorMessageBox(pane, "错误", CurrentUser.getErrorMsg());
				}
				SbdkfpsqdFrame.sfmxtable.setPageData(null);
			}

		}
		catch (Exception e)
		{
			// Any exception from the request or parsing yields an error box whose detail text is
			// the exception's string form.
			jcmb = JCMessageBox.createErrorMessageBox(pane, "错误", "查询代开发票申请单异常，<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
			jcmb.setDetailMess(e + "");
			SbdkfpsqdFrame.sfmxtable.setPageData(null);
		}

		return jcmb;
	}

	/**
	 * Runs after the pay confirmation: hides the worker, then opens the agreement dialog or
	 * reports that no usable agreement was found. It returns null either way, because it opens its
	 * own boxes.
	 */
	public JCMessageBox jkProcess()
	{
		JCMessageBox jcmb = null;
		// Relies on the pay branch having just put its worker in this field.
		loading.setVisible(false);
		// A null list and an empty list are treated alike, since querySfxy returns null on failure
		// and may return an empty list when no agreement qualifies.
		List<SfxyxxGrid> sfxylist = querySfxy();
		if (sfxylist != null && !sfxylist.isEmpty())
		{
			XzsfxyDialog xzsfxy = new XzsfxyDialog(pane, sfxylist);

		}
		else
		{
			JCMessageBox.createErrorMessageBox(pane, "查询三方协议号失败", "未查询到三方协议信息，请确认是否已签署三方协议或稍候重试！").open();
			return null;
		}
		return null;
	}

	/**
	 * Looks up the deduction status of the selected application by its collecting tax office and
	 * tax ticket number, and returns a box with the result.
	 */
	public JCMessageBox ztcxProcess() throws Exception
	{
		JCMessageBox jcmb = null;
		PubWebServiceImpl impl = null;
		boolean flag = false;
		String rstXml = null;
		// Read outside the try, so an exception here leaves through the throws clause instead of
		// becoming an error box.
		Dkfpsqd sqd = (Dkfpsqd) pane.getDksqtable().getModel().getSelectedRowData();
		try
		{
			impl = new PubWebServiceImpl("sssqKkztCxDkfp", "CX");
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("skssswjgdm", sqd.getZsswjg());
			paramMap.put("sphm", sqd.getSphm());
			String reqxml = impl.getDefaultRequestXML(paramMap);
			impl.setRequestXml(reqxml);
			flag = impl.processRequest();
			if (flag)
			{
				rstXml = (String) VtdXmlOperateUtil.selectByXpath(impl.getResult(), "/tirippackage/returntype/argument");
				String kkfhDm = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/kkzt/kkfhDm");
				String kkfhmc = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/kkzt/kkfhmc");
				// An empty code means the reply carried no status, and the user is asked to retry;
				// otherwise both the code and the name are shown with the ticket number.
				if (!"".equals(kkfhDm))
				{
					jcmb = JCMessageBox.createInformationMessageBox(pane, "查询结果", "电子税票号码：" + sqd.getSphm() + " \r\n扣款状态代码:[" + kkfhDm + "],扣款状态名称:[" + kkfhmc + "]");
				}
				else
				{
					jcmb = JCMessageBox.createErrorMessageBox(pane, "提示", "未查询到扣款状态！请稍后重试或联系管理员！");
				}
			}
			else
			{
				// A failed request shows the server message kept in CurrentUser.
				jcmb = JCMessageBox.createErrorMessageBox(pane, "错误", CurrentUser.getErrorMsg());
			}
		}
		catch (Exception e)
		{
			jcmb = JCMessageBox.createErrorMessageBox(pane, "错误", "查询代开发票扣款状态异常，<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
			jcmb.setDetailMess(e + "");
		}

		return jcmb;
	}

	/**
	 * Fetches the user's three-party agreements with an empty request body. It returns null when
	 * the request fails, the reply has no agreement nodes, or an exception occurs (printed only);
	 * otherwise it returns the filtered list, which may be empty.
	 */
	public static List<SfxyxxGrid> querySfxy()
	{
		List<SfxyxxGrid> list = null;
		boolean res = false;
		Map<String, String> map = new HashMap<String, String>();
		try
		{
			PubWebServiceImpl impl = new PubWebServiceImpl("sssqCxSfxy", "CX", CurrentUser.get_Fdjxh());
			String reqxml = PubWebServiceImpl.getEmptyRequestXML();
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String result = impl.getResult();
			if (res)
			{
				String body = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/argument");

				List<VtdSelectResultWrapper> sfxyxxGridlbs = (List) VtdXmlOperateUtil.selectByXpath(body, "/taxML/sfxyxxGrid/sfxyxxGridlb");
				if (sfxyxxGridlbs == null || sfxyxxGridlbs.isEmpty())
				{
					return list;
				}
				list = new ArrayList<SfxyxxGrid>();
				for (int i = 0; i < sfxyxxGridlbs.size(); i++)
				{
					VtdSelectResultWrapper temp = sfxyxxGridlbs.get(i);
					String djxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/djxh");
					String jkzh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/jkzh");
					String jkzhmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/jkzhmc");
					String khyhhh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/khyhhh");
					String pkbz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/pkbz");
					String qsyhhh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/qsyhhh");
					String sfxydjuuid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/sfxydjuuid");
					String sfxyh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/sfxyh");
					String sfxyyztgRq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/sfxyyztgRq");
					String sfxyyzxx = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/sfxyyzxx");
					String sfxyztDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/sfxyztDm");
					String skssswjgDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/skssswjgDm");
					String yhhbDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/yhhbDm");
					String yhyywdDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sfxyxxGridlb/yhyywdDm");

					// 只保留状态代码为02的协议
					if ("02".equals(sfxyztDm))
					{
						SfxyxxGrid lb = new SfxyxxGrid();

						lb.setDjxh(djxh);
						lb.setJkzh(jkzh);
						lb.setJkzhmc(jkzhmc);
						lb.setKhyhhh(khyhhh);
						lb.setPkbz(pkbz);
						lb.setQsyhhh(qsyhhh);
						lb.setSfxydjuuid(sfxydjuuid);
						lb.setSfxyh(sfxyh);
						lb.setSfxyyztgRq(sfxyyztgRq);
						lb.setSfxyyzxx(sfxyyzxx);
						lb.setSfxyztDm(sfxyztDm);
						lb.setSkssswjgDm(skssswjgDm);
						lb.setYhhbDm(yhhbDm);
						lb.setYhyywdDm(yhyywdDm);
						list.add(lb);
					}

				}
				return list;
			}

		}
		catch (Exception e)
		{

			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Plain accessors for the tax-row list; the process methods do not touch this field.
	 */
	public List<Dkfpsfmx> getSfmxlist()
	{
		return this.sfmxlist;
	}

	public void setSfmxlist(List<Dkfpsfmx> sfmxlist)
	{
		this.sfmxlist = sfmxlist;
	}

}
