package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import craky.componentc.JCToggleButton;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Initialization dialog: verifies an enterprise against the service, fills the main-account form
 * from the reply, and collects the entered values into cshdata step by step.
 */
public class CshSettingDialog extends JCFrame {

	private final Logger logger = Logger.getLogger(CshSettingDialog.class);

	private EtpApp etpApp;

	private JPanel centerPane;

	private boolean isqyxx = false;

	private String xzfs = "";

	private boolean sfym;

	private String nsrxx = "";

	private Timer caTimer;

	private int onesxbz = 1;

	private int timeOut = 60000;

	private String dlfqqszbzt = "true";

	private JCToggleButton[] csszButton;

	Yhxx yhxx = new Yhxx();

	List<Yhxx> listall = null;

	List<Yhxx> listuser = null;

	private boolean passyzbz;

	private boolean zzhbs;

	private JCButton qyxybBut;

	private JCStringField nsrsbh_tf;

	private JCStringField nsrmc_tf;

	private JCStringField fddbr_tf;

	private JCStringField frzjhm_tf;

	private JCStringField usermc_tf;

	private JCStringField zjhm_tf;

	private JCStringField gddh_tf;

	private JCStringField sj_tf;

	private JCStringField email_tf;

	private JCStringField yb_tf;

	private JCStringField dz_tf;

	private JCStringField dlfwq_ip;

	private JCStringField dlfwq_dk;

	private JCStringField dlfwq_yhm;

	private JCStringField dlfwq_mm;

	private JMapComboBox zjlx_cb;

	private JMapComboBox zclx_cb;

	private JMapComboBox dlfwqlx_cb;

	CshData cshdata = new CshData();

	/**
	 * Finishes the account step. While onesxbz is 1 it only re-selects the first step button and
	 * returns, so nothing is collected until onesxbz has been changed.
	 */
	public void btnwcSearch_Click() {

		if (onesxbz == 1) {
			csszButton[0].setSelected(true);
			return;
		}
		if (zclx_cb.getSelectedKey().equals("2")) {
			onesxbz = 3;
		} else {
			onesxbz = 3;
		}

		// An empty string means the form passed; any other text is the message shown, and the
		// second step stays selected.
		String validateresult = validateForm();
		if (!("".equals(validateresult))) {
			csszButton[1].setSelected(true);
			JCMessageBox.createErrorMessageBox(this, getTitle(), validateresult)
					.open();
			return;
		}

		if (!zclx_cb.getSelectedKey().equals("1")) {

		}

		csszButton[2].setSelected(true);

		// The identification number and name are copied from the fields only when registration
		// type key "1" is selected; otherwise cshdata keeps the values set in passyzProcess.
		if (zclx_cb.getSelectedKey().equals("1")) {
			cshdata.setNsrsbh(nsrsbh_tf.getText());
		}
		if (zclx_cb.getSelectedKey().equals("1")) {
			cshdata.setNsrmc(nsrmc_tf.getText());
		}

		cshdata.setEmail(email_tf.getText());
		cshdata.setYhmc(usermc_tf.getText());
		cshdata.setZjlx(zjlx_cb.getSelectedKey());
		cshdata.setZjlxmc(zjlx_cb.getSelectedValue());
		cshdata.setZjhm(zjhm_tf.getText());
		cshdata.setYddh(sj_tf.getText());
		cshdata.setGddh(gddh_tf.getText());
		cshdata.setTxdz(dz_tf.getText());
		cshdata.setYzbm(yb_tf.getText());

		// Replaces the whole center panel with the result panel; validate and repaint are needed
		// for Swing to lay out and show the new child.
		centerPane.removeAll();
		centerPane.add(initcgCenterPane());
		centerPane.validate();
		centerPane.repaint();
	}

	public void btncanel_Click(ActionEvent e) {
		disposeCshFrame();
	}

	/**
	 * Verifies the enterprise. The order matters: passlogin sets CurrentUser's djxh, which the
	 * local directory check and getnsrmc both read.
	 */
	public void btnyzyh_Click(ActionEvent e) {

		String validateresult = yzyhxx();
		if (!("".equals(validateresult))) {
			csszButton[1].setSelected(true);
			JCMessageBox.createErrorMessageBox(this, getTitle(), validateresult)
					.open();
			return;
		}

		boolean zt = passlogin();

		if (zt == true) {

			String djxh = CurrentUser.get_Djxh();

			// An existing ETP_<djxh> folder under the config root means this enterprise was
			// already initialized on this machine, so the flow stops.
			String url2 = EtpConst.CONFIG_ETPROOT + "ETP_" + djxh
					+ EtpConst.FILE_SEP;
			File EtpFile = new File(url2);
			boolean etpzt = EtpFile.exists();

			if (etpzt) {
				JCMessageBox.createErrorMessageBox(this, "初始化错误",
						"该企业的已经在本机器初始化请选择另外的企业初始化！").open();
				qyxybBut.setEnabled(false);
				return;
			}

		} else {
			JCMessageBox.createErrorMessageBox(this, "初始化错误",
					CurrentUser.getErrorMsg()).open();
			return;
		}

		boolean nsrzt = false;
		nsrzt = getnsrmc();

		if (nsrzt == false) {
			JCMessageBox.createErrorMessageBox(this, "初始化错误",
					CurrentUser.getErrorMsg()).open();
			qyxybBut.setEnabled(false);
			return;
		}

		try {
			String dlfwqsz = dlfwqlx_cb.getSelectedKey();

			PubWebServiceImpl qyxximpl = null;
			// The proxy settings go with the request only when the selected key equals "true"; any
			// other key builds a direct request.
			if (dlfwqsz.equals(dlfqqszbzt)) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("use_agency", dlfwqlx_cb.getSelectedKey());
				map.put("agency_ip", dlfwq_ip.getText());
				map.put("agency_port", dlfwq_dk.getText());
				map.put("agency_username", dlfwq_yhm.getText());
				map.put("agency_password", dlfwq_mm.getText());
				qyxximpl = new PubWebServiceImpl("queryQyxxData", "QYXXTB",
						timeOut, map);
			} else
				qyxximpl = new PubWebServiceImpl("queryQyxxData", "QYXXTB");

			Map<String, String> map = new HashMap<String, String>();
			map.put("djxh", nsrsbh_tf.getText());
			map.put("sfzjhm", frzjhm_tf.getText());
			map.put("rymc", fddbr_tf.getText());
			// ywlx "2" asks for the enterprise and its users; the djxh field carries the typed
			// identification number.
			map.put("ywlx", "2");
			String reqxml = qyxximpl.getDefaultRequestXML(map);

			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();

			if (res) {
			} else {
				if (caTimer != null) {
					caTimer.stop();
				}
				JCMessageBox.createErrorMessageBox(this, "初始化错误",
						CurrentUser.getErrorMsg()).open();
				isqyxx = false;
				qyxybBut.setEnabled(false);
				return;
			}

			Map yhbjmap = new HashMap();
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(qyxximpl.getResult(),
							"/tirippackage/returntype/body/item");
			// Every returned item writes the same key, so the last item's yhbj is the one tested.
			// With no items, get returns null and the equals call throws into the catch below,
			// which disables the next button.
			for (VtdSelectResultWrapper temp : rst) {
				String yhbs = (String) VtdXmlOperateUtil.selectByXpath(temp
						.getText(), "/item/yhbj");
				yhbjmap.put("yhbj", yhbs);
			}

			// yhbj "0" rejects the entered data, "2" means first use with an empty main account,
			// and "1" means existing users are returned.
			if (yhbjmap.get("yhbj").equals("0")) {
				JCMessageBox.createErrorMessageBox(this, "初始化错误",
						"输入企业的信息有误，请检查后再验证！").open();
				qyxybBut.setEnabled(false);
				return;
			} else if (yhbjmap.get("yhbj").equals("2")) {
				JCMessageBox.createInformationMessageBox(this, "初始化提示",
						"该企业第一次使用该系统请补全该企业的主账户信息!").open();
				passyzProcess();
			}

			if (yhbjmap.get("yhbj").equals("1")) {

				listall = this.getlistYhxx(qyxximpl.getResult());
				listuser = new ArrayList<Yhxx>();

				// Only a single returned user with an empty ZSGLXH is accepted; more than one user
				// leads to the terminal-mode message.
				if (listall.size() == 1) {

					Yhxx yhxxuser = (Yhxx) listall.get(0);

					if (!StringUtil.toStr(listall.get(0).getZSGLXH()).equals("")) {
						JCMessageBox.createErrorMessageBox(this, "初始化错误",
								"局端数据错误请联系管理员！").open();
						qyxybBut.setEnabled(false);
						return;
					}

					yhxx = yhxxuser;

					passyzProcess();

				} else {
					this.errormessage("该企业已绑定智能办税终端，请选择智能办税终端方式初始化数据");
					qyxybBut.setEnabled(false);
					return;
				}

			}

		} catch (Exception ce) {
			ce.printStackTrace();
			logger
					.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog：方法initDialog()："
							+ ce.getMessage());
			isqyxx = false;
			qyxybBut.setEnabled(false);
			return;
		}

	}

	/**
	 * Fills the form from yhxx and enables the next step. The legal person, certificate number and
	 * identification number always come from the typed fields, not from the reply.
	 */
	public void passyzProcess() {

		yhxx.setRYMC(fddbr_tf.getText());
		yhxx.setRYZJHM(frzjhm_tf.getText());
		yhxx.setNSRBM(nsrsbh_tf.getText());
		yhxx.setNSRSBH(nsrsbh_tf.getText());

		email_tf.setText(StringUtil.toStr(yhxx.getEMAIL()));
		usermc_tf.setText(StringUtil.toStr(yhxx.getDLMC()));
		zjlx_cb.setSelectedValue(StringUtil.toStr(yhxx.getZJLX_DM()));
		zjhm_tf.setText(StringUtil.toStr(yhxx.getZJ_HM()));
		gddh_tf.setText(StringUtil.toStr(yhxx.getGDDH()));
		sj_tf.setText(StringUtil.toStr(yhxx.getYDDH()));
		yb_tf.setText(StringUtil.toStr(yhxx.getYZ_BM()));
		dz_tf.setText(StringUtil.toStr(yhxx.getTXDZ()));

		qyxybBut.setEnabled(true);
		passyzbz = true;
		isqyxx = true;

		csszButton[1].setSelected(true);

		cshdata.setNsrsbh(StringUtil.toStr(yhxx.getNSRSBH()));
		cshdata.setFddbr(yhxx.getRYMC());
		cshdata.setFrzjhm(yhxx.getRYZJHM());
		cshdata.setYhbh(StringUtil.toStr(yhxx.getYHBH()));
		cshdata.setNsrmc(StringUtil.toStr(yhxx.getNSRMC()));
		cshdata.setGsdj_xh(StringUtil.toStr(yhxx.getGSDJ_XH()));
		cshdata.setDsdj_xh(StringUtil.toStr(yhxx.getDSDJ_XH()));
		cshdata.setYhmm(StringUtil.toStr(yhxx.getYHMM()));
		cshdata.setRylxbm(StringUtil.toStr(yhxx.getRYLXBM()));
		cshdata.setJfyxbz(StringUtil.toStr(yhxx.getYXBZ()));
		cshdata.setDlfs(StringUtil.toStr(yhxx.getDLFS()));
		cshdata.setDyhbs(StringUtil.toStr(yhxx.getDYHBS()));
		cshdata.setZzhbs(StringUtil.toStr(yhxx.getZZHBS()));
		// ZSGLXH is always cleared; the accepted user had it empty anyway.
		cshdata.setZsglxh(null);

		// When zzhbs is set, the account fields are locked so the returned main-account values
		// cannot be edited.
		if (zzhbs) {
			usermc_tf.setEnabled(false);
			zjlx_cb.setEnabled(false);
			zjhm_tf.setEnabled(false);
			gddh_tf.setEnabled(false);
			sj_tf.setEnabled(false);
			yb_tf.setEnabled(false);
			dz_tf.setEnabled(false);
		}

	}

	/**
	 * Looks up the taxpayer name for CurrentUser's djxh using ywlx "3". Returns false and leaves
	 * the reason in CurrentUser's error message on failure or exception.
	 */
	private boolean getnsrmc() {

		boolean nsrzt = false;
		try {
			PubWebServiceImpl qyxximpl = null;
			qyxximpl = new PubWebServiceImpl("queryQyxxData", "QYXXTB");

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", "3");
			map.put("djxh", "");
			list.add(map);

			List<String> djxhs = new ArrayList<String>();

			djxhs.add(CurrentUser.get_Djxh());
			for (String djxh : djxhs) {
				map = new HashMap<String, String>();
				map.put("djxhs", djxh);
				list.add(map);
			}

			String reqxmlzh = qyxximpl.getDefaultRequestXML(list);
			qyxximpl.setRequestXml(reqxmlzh);
			boolean resmc = qyxximpl.processRequest();

			if (resmc) {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(qyxximpl.getResult(),
								"/tirippackage/returntype/body/item");
				// Each item overwrites the stored name, so with several items the last one is
				// kept.
				for (VtdSelectResultWrapper temp : rst) {
					String nsrmc = (String) VtdXmlOperateUtil.selectByXpath(temp
							.getText(), "/item/nsrmc");
					CurrentUser.set_Nsrmc(nsrmc);
				}
				nsrzt = true;
			} else {
				CurrentUser.setErrorMsg("该企业是智能办税终端企业请选择另外的非智能办税终端企业进行初始化！");
				nsrzt = false;
			}

		} catch (Exception ce) {
			logger.info("调用获取纳税人名称有误");
			CurrentUser.setErrorMsg("获取该企业的纳税人名称有误请稍后重试！");
			nsrzt = false;
		}

		return nsrzt;
	}

	/**
	 * Simulated password login. It presets the CurrentUser fields and uses the trimmed
	 * identification number as the password before the request is sent.
	 */
	private boolean passlogin() {

		CurrentUser.set_Yhbh("999999");
		CurrentUser.set_UserType("0");
		CurrentUser.set_ManCertificateType("1");
		CurrentUser.set_CAUser("0");
		CurrentUser.set_Password(nsrsbh_tf.getText().trim());

		try {
			String dlfwqsz = dlfwqlx_cb.getSelectedKey();
			PubWebServiceImpl impl = null;

			if (dlfwqsz.equals(dlfqqszbzt)) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("use_agency", dlfwqlx_cb.getSelectedKey());
				map.put("agency_ip", dlfwq_ip.getText());
				map.put("agency_port", dlfwq_dk.getText());
				map.put("agency_username", dlfwq_yhm.getText());
				map.put("agency_password", dlfwq_mm.getText());
				impl = new PubWebServiceImpl("", "DL", timeOut, map);
			} else
				impl = new PubWebServiceImpl("", "DL");

			// The request is the template file with signtype set to "0".
			String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);
			String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "0",
					"/tirippackage/signdatatype/signtype");
			impl.setRequestXml(reqxml);

			boolean res = impl.processRequest();

			// Returns false with CurrentUser's error message left in place for the caller to show.
			if (!res) {
				nsrxx = CurrentUser.getErrorMsg();
				CurrentUser.setErrorMsg(nsrxx);
				return false;
			}

			// The dsdjxh value becomes both djxh and dsdjxh on CurrentUser at the end, and only
			// after every other field has been read without an exception.
			nsrxx = impl.getValueByRgx(impl.getResult(), "<dsdjxh>(.+?)</dsdjxh>");

			String sfdc = impl.getValueByRgx(impl.getResult(), "<sfdc>(.+?)</sfdc>");
			// The literal text "null" is skipped as well as blank; any other non-numeric value
			// throws NumberFormatException into the catch.
			if (StringUtils.isNotBlank(sfdc) && !sfdc.equals("null"))
				CurrentUser.setSfWjdc(Integer.parseInt(sfdc));

            String serverDate = impl.getValueByRgx(impl.getResult(), "<timestamp>(.+?)</timestamp>");
            CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));
            
			String bscwbbdfwmd = impl.getValueByRgx(impl.getResult(), "<bscwbbdfwmd>(.+?)</bscwbbdfwmd>");
			// Only the exact text "true" turns the flag on; a missing tag leaves it false.
			if ("true".equals(bscwbbdfwmd)) {
				CurrentUser.setViewCwkjzdjhsrjbabgs(true);
			} else {
				CurrentUser.setViewCwkjzdjhsrjbabgs(false);
			}
			
			String dzbsxyqd = impl.getValueByRgx(impl.getResult(), "<dzbsxyqd>(.+?)</dzbsxyqd>");
			// The agreement number and template are read only when signing is flagged.
			if ("true".equals(dzbsxyqd)) {
				CurrentUser.setQdDzbsxy(true);
				CurrentUser.setDzbsxyBh(impl.getValueByRgx(impl.getResult(), "<dzbsxybh>(.+?)</dzbsxybh>"));
				CurrentUser.setYztpl(impl.getValueByRgx(impl.getResult(), "<yztpl>(.+?)</yztpl>"));
			} else {
				CurrentUser.setQdDzbsxy(false);
			}

			CurrentUser.set_Djxh(nsrxx);
			CurrentUser.set_DsdjXh(nsrxx);

			return true;

		} catch (Exception e) {
			e.printStackTrace();
			logger
					.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog：方法passlogin："
							+ e.getMessage());
			logger.info("调用密码模拟登陆接口出错");
			return false;
		}

	}

	/**
	 * Checks the fields in order and returns the first missing one's message. Returns "" when all
	 * three are filled; whitespace alone counts as empty.
	 */
	private String yzyhxx() {
		String result = "";

		if ("".equals(fddbr_tf.getText().trim())) {
			result = "法人姓名不能为空!";
			return result;
		}

		if ("".equals(frzjhm_tf.getText().trim())) {
			result = "法人证件号码不能为空!";
			return result;
		}

		if ("".equals(nsrsbh_tf.getText().trim())) {
			result = "纳税人识别号不能为空!";
			return result;
		}

		return result;

	}

	/**
	 * With xzfs "1" it goes back to the splash screen, to the selection pane if sfym is set and
	 * otherwise to the non-CA pane. Any other xzfs stops the timer and exits the application.
	 */
	private void disposeCshFrame() {
		if (xzfs.equals("1")) {
			if (sfym) {
				SpalshDialog yexz = new SpalshDialog(etpApp);
				yexz.selectPane();
				etpApp.setSpalshPane(yexz);
				this.dispose();
			} else {
				SpalshDialog yexz = new SpalshDialog(etpApp);
				yexz.ncaPane();
				etpApp.setSpalshPane(yexz);
				this.dispose();
			}

		} else {
			if (caTimer != null) {
				caTimer.stop();
			}
			etpApp.exit();
		}
	}

	
}
