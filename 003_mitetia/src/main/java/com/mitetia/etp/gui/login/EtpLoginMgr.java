/*
 * Handles the login screen's buttons. It checks the chosen account by password, CA certificate or
 * phone code, then runs the login on a LoadingWorker. The login sends a request to the remote "DL"
 * service, fills the static CurrentUser with account, taxpayer, address and authority data, and
 * hands over to the app's afterLoginSuccess. The process methods return the message box to show,
 * or null when their own checks pass. The order matters: rst must be chosen before setQjbl;
 * setQjbl must store the registration number the request reads from CurrentUser; and the
 * response's server date must be stored before setQjblAfterDl, whose queries use it.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizcall.login.Login;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.login.model.NsrstGljgxx;
import com.mitetia.etax.bizimpl.login.model.NsrstRyxx;
import com.mitetia.etax.bizimpl.login.model.NsrstTdzxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.LoginUtil;
import com.mitetia.etp.gui.SjtbRunner;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.setting.XgzhmmDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Listens for the login, get-code and forgot-password commands, and is handed to each
 * LoadingWorker as the object whose process method it runs.
 */
public class EtpLoginMgr implements ActionListener {
	private final Logger logger = Logger.getLogger(EtpLoginMgr.class);
	private EtpLogin pane;
	/**
	 * Carries the service's error text when getNsrbm fails, or the dsdjxh value parsed from the
	 * reply when it succeeds; cadlProcess shows it only on failure.
	 */
	private String nsrxx = null;
	/**
	 * The account being logged in. It comes from the password check, the single CA account, or the
	 * user map for phone codes, and setQjbl and dlProcess read it afterwards.
	 */
	private NsrzhYhxx rst = null;
	/**
	 * The random text that setNewUKPin signs with the certificate; getNsrbm sends it together with
	 * signedStr, so setNewUKPin must run first.
	 */
	private String sSource;
	private String signedStr;

	/**
	 * Copied from the screen on each login click so checkPassword and checkDtm can read them
	 * without parameters.
	 */
	private String zhanghu;
	private String mima;

	/**
	 * The worker currently running; the process methods call setProcessInfo on it, so it must be
	 * assigned before execute runs them.
	 */
	private LoadingWorker loading;

	public EtpLoginMgr(EtpLogin pane) {
		this.pane = pane;
	}

	/**
	 * Login clicks branch on the pane's login mode; each branch either opens an error box at once
	 * or starts a worker, so the network steps never run on the event thread from here.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		if ("LOGIN_BUT_DL".equals(cmd)) {
			// Clears the pane's ksdl flag before any check, so it is cleared even when validation
			// fails.
			pane.setKsdl(false);
			JCMessageBox box = null;
			zhanghu = pane.getZhanghu().getSelectedKey(); // 登录帐号
			mima = pane.getMima().getText(); // 密码

			List<NsrzhYhxx> yhxxs = pane.getEtpApp().getYhxxs(); // 获得用户信息列表

			if ("0".equals(pane.getDlfs())) { // 密码登录
				box = checkPassword(); // 验证密码
				if (box == null) {
					// The third argument names the public method mmdlProcess, which is why the
					// process methods are public while the checks are private.
					loading = new LoadingWorker(pane.getFrame(), this, "mmdlProcess");
					loading.execute();
				} else {
					box.open();
				}
			} else if ("1".equals(pane.getDlfs())) { // CA登录
				if (yhxxs.size() == 1) { // 单个帐户
					// With exactly one CA account no password is asked for, and box stays null, so
					// the CA login goes ahead on that account alone.
					rst = yhxxs.get(0);
				} else { // 多个帐户
					box = checkPassword(); // 验证密码
				}
				if (box == null) {
					// Only a caType of "1" together with a zzhbs of "1" on the account triggers
					// the permission query; on refusal the method returns without starting a
					// worker.
					if ("1".equals(CurrentUser.getCaType())&&"1".equals(rst.getZzhbs())) { //网证登录，判断是否有权限
						Map<String,String> paramMap = new HashMap<String,String>();
						paramMap.put("nsrbm", rst.getNsrsbh());
						paramMap.put("ywlx", "24");
						if(!DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)){
							JCMessageBox.createInformationMessageBox(pane.getFrame(), "提示", "请使用您的智能办税终端登录管理员账户！").open();
							return;
						}
					} 
					loading = new LoadingWorker(pane.getFrame(), this, "cadlProcess");
					loading.execute();
				} else { // 验证密码失败
					box.open();
				}
			} else if ("2".equals(pane.getDlfs())) { // 手机动态码登录
				box = checkDtm();
				if (box == null) {
					// The code check does not set rst, so the account is looked up by the selected
					// key here before the shared mmdlProcess needs it.
					rst = pane.getUsermap().get(zhanghu);
					loading = new LoadingWorker(pane.getFrame(), this, "mmdlProcess");
					loading.execute();
				} else {
					box.open();
				}
			}
		} else if ("LOGIN_BUT_DTM".equals(cmd)) {
			// Getting a phone code talks to the service, so it also runs on a worker with its own
			// progress text.
			loading = new LoadingWorker(pane.getFrame(), this, "hqdtmProcess");
			loading.setProcessInfo("正在获取手机动态码，请稍候...");
			loading.execute();
		} else if ("LOGIN_BUT_WJMM".equals(cmd)) { // 忘记密码
			NsrzhYhxx temp = pane.getUsermap().get(pane.getZhanghu().getSelectedKey());
			// A zzhbs of "0" only shows a notice; any other value opens the change-password dialog
			// for the selected account.
			if("0".equals(temp.getZzhbs())){
				JCMessageBox.createInformationMessageBox(pane.getFrame(), "提示", "尊敬的纳税人，请联系系统管理员修改您的账户密码！").open();
			}else{
				new XgzhmmDialog(pane.getFrame(), temp);
			}
		}
	}

	/**
	 * Sends a phone code inside a temporary simulated login for the selected account's nsrsbh, and
	 * logs that simulated session out again whether or not the message went out.
	 */
	public JCMessageBox hqdtmProcess() {
		JCMessageBox box = null;
		NsrzhYhxx temprst = pane.getUsermap().get(pane.getZhanghu().getSelectedKey());
		if (pane.getEtpApp().analogLogin(temprst.getNsrsbh())) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("sjhm", temprst.getYddh());
			if (Login.sendTelMessage(map)) {
				// The code that was sent is kept on the pane so checkDtm can compare it with what
				// the user types; unlocking the code field and login button only here makes a code
				// request come before a phone-code login.
				pane.setSjdtm(Login.getTelMessageCode());
				pane.getMima().setEnabled(true);
				pane.getDlbut().setEnabled(true);
				box = JCMessageBox.createInformationMessageBox(pane.getFrame(), "获取成功", "手机动态码已发送至您的手机，请确认查收!");
			} else {
				// Clearing the stored code on failure makes any code the user types fail checkDtm,
				// since equals(null) is false.
				pane.setSjdtm(null);
				pane.getMima().setEnabled(false);
				pane.getDlbut().setEnabled(false);
				box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "获取失败", "手机动态码获取失败，请稍候重试！");
			}
			// The button is relabelled after either outcome, but not when the simulated login
			// itself fails.
			pane.getHqdtm().setText("重新获取");
			pane.getEtpApp().zxmnLogin(); // 执行注销模拟登录
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "错误", CurrentUser.getErrorMsg());
		}
		return box;
	}

	/**
	 * Checks the account, then the password, then asks the account service for a match. It leaves
	 * the result in rst, which is null on a mismatch.
	 */
	private JCMessageBox checkPassword() {
		JCMessageBox box = null;
		if (zhanghu != null && !"".equals(zhanghu.trim())) {
			if (mima != null && !"".equals(mima)) {
				NsrzhYhxx nsrzhYhxxParam = new NsrzhYhxx();
				nsrzhYhxxParam.setEmail(zhanghu);
				// The service is given the DES-encoded password, not the typed text; only the
				// account is trimmed, so a password of spaces still reaches the service.
				nsrzhYhxxParam.setYhmm(SecurityUtil.encoderDES(mima));
				rst = SpringBeanManager.nsrzhYhxxService.checkNsrzhYhxx(nsrzhYhxxParam);
				if (rst == null) { // 验证用户数据
					box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "提示", "登录系统失败，帐号或密码错误，请检查！");
				}
			} else {
				box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "请输入密码！");
			}
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "帐户名为空，用户数据错误，请联系客户端维护人员！");
		}
		return box;
	}

	/**
	 * Only compares the typed text with the code stored by hqdtmProcess; with no code fetched yet
	 * the stored value is null and every entry fails.
	 */
	private JCMessageBox checkDtm() {
		JCMessageBox box = null;
		if (zhanghu != null && !"".equals(zhanghu.trim())) {
			if (mima != null && !"".equals(mima)) {
				if (!mima.equals(pane.getSjdtm())) { // 验证手机动态码
					box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "登录系统失败，手机动态码输入错误，请检查！");
				}
			} else {
				box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "请输入手机动态码！");
			}
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "帐户名为空，用户数据错误，请联系客户端维护人员！");
		}
		return box;
	}

	/**
	 * CA path: the certificate must be present, it must sign a random text, the service must
	 * accept the signature, and only then does the shared login run; any failure stops the chain.
	 */
	public JCMessageBox cadlProcess() {
		JCMessageBox box = null;
		// 检查证书,是否插入智能办税终端: checked now when TystLogin's timer has not yet (its first check is 3 s after it opens)
		if (CurrentUser.hasUsekey() || new LoginUtil().cazt()) {
			loading.setProcessInfo("系统正在初始化全局参数，请稍候...");
			setQjbl(); // 设置全局变量
			// the account's certificate signs, and the bureau logs it in by that signature
			box = setNewUKPin();
			// The service call runs only when signing produced no error box, and dlProcess runs
			// only when the call succeeded.
			if (box == null && !getNsrbm()) {
				box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "提示", nsrxx);
			}
			if (box == null) {
				box = dlProcess();
			}
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "提示", "系统未检测到智能办税终端证书,请确认是否插入了智能办税终端硬件或者安装的智能办税终端驱动是否正常工作！");
		}
		// The CA timer is restarted only on failure, so the certificate checks resume when the
		// login did not go through.
		if(box != null){
			pane.getCaTimer().start();
		}
		return box;
	}
	/**
	 * Password and phone-code path: no signature is sent, so setQjbl must already have stored the
	 * registration number the request uses.
	 */
	public JCMessageBox mmdlProcess() {
		JCMessageBox box = null;
		loading.setProcessInfo("系统正在初始化全局参数，请稍候...");
		setQjbl(); // 设置全局变量
		// On failure the service's error text from CurrentUser is shown both as the message and as
		// its detail.
		if (getMmdlTokenid()) { // 获取token
			box = dlProcess();
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "提示", CurrentUser.getErrorMsg());
			box.setDetailMess(CurrentUser.getErrorMsg());
		}
		return box;
	}

	/**
	 * Builds the signed login request from the template in XMLMB_DIR, sends it, and copies the
	 * reply's fields into CurrentUser; it returns false on a service failure or on any exception.
	 */
	private boolean getNsrbm() {
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("", "DL", CurrentUser.get_DsdjXh());
			String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);
			// Fills three nodes of the template in turn, each update working on the previous
			// result: the sign type "1", the signed text sSource and the signature signedStr.
			String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "1", "/tirippackage/signdatatype/signtype");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sSource, "/tirippackage/signdatatype/signsource");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, signedStr, "/tirippackage/signdatatype/signvalue");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (!res) {
				nsrxx = CurrentUser.getErrorMsg();
				return false;
			}

			// The lazy group stops at the first closing tag, so each pattern reads the first such
			// element in the reply.
			String caktsj = impl.getValueByRgx(impl.getResult(), "<caktsj>(.+?)</caktsj>");
			CurrentUser.setCaktsj(caktsj);
			logger.info("CA开通时间:-------------- " + caktsj);
			String sfdc = impl.getValueByRgx(impl.getResult(), "<sfdc>(.+?)</sfdc>");
			if (StringUtils.isNotBlank(sfdc) && !sfdc.equals("null")) {
				// A sfdc that is not a number throws NumberFormatException; the catch below turns
				// that into a false return, even though the request itself succeeded.
				CurrentUser.setSfWjdc(Integer.parseInt(sfdc));
			}

			String serverDate = impl.getValueByRgx(impl.getResult(), "<timestamp>(.+?)</timestamp>");
			CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));
			
			String bscwbbdfwmd=impl.getValueByRgx(impl.getResult(), "<bscwbbdfwmd>(.+?)</bscwbbdfwmd>");
			// Anything but the exact text "true", including a missing tag, sets the flag to false.
			if("true".equals(bscwbbdfwmd)){//是
				CurrentUser.setViewCwkjzdjhsrjbabgs(true);
			}else {
				CurrentUser.setViewCwkjzdjhsrjbabgs(false);
			}
			
			// On success nsrxx holds the dsdjxh from the reply rather than an error, so it is read
			// as a message only after a false return.
			nsrxx = impl.getValueByRgx(impl.getResult(), "<dsdjxh>(.+?)</dsdjxh>");
			String dzbsxyqd = impl.getValueByRgx(impl.getResult(), "<dzbsxyqd>(.+?)</dzbsxyqd>");
			if("true".equals(dzbsxyqd)){
				CurrentUser.setQdDzbsxy(true);
				CurrentUser.setDzbsxyBh(impl.getValueByRgx(impl.getResult(), "<dzbsxybh>(.+?)</dzbsxybh>"));
				CurrentUser.setYztpl(impl.getValueByRgx(impl.getResult(), "<yztpl>(.+?)</yztpl>"));
			}else{
				CurrentUser.setQdDzbsxy(false);
			}
			String szsbz = impl.getValueByRgx(impl.getResult(), "<szsbz>(.+?)</szsbz>");
			// Only sets the flag to true; a blank or "0" szsbz leaves whatever CurrentUser already
			// held.
			if (!StringUtils.isBlank(szsbz)&&(!szsbz.equals("0"))) {
				CurrentUser.set_Szsqy(true);
			}
			return true;
		} catch (Exception e) {
			logger.info("类：com.mitetia.etp.ctp.gui.login.EtpLoginMgr：方法getNsrbm：" + e.getMessage());
		}
		return false;
	}

	/**
	 * Sends the default request with no parameters and, on success, reads the same reply fields as
	 * getNsrbm except caktsj, sfdc and dsdjxh.
	 */
	private boolean getMmdlTokenid() {
		boolean rst = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("", "DL", CurrentUser.get_DsdjXh());
			// The empty map gives the default request with no extra parameters, unlike the signed
			// template used on the CA path.
			impl.setRequestXml(impl.getDefaultRequestXML(new HashMap<String, String>()));
			rst = impl.processRequest();
			if (rst) {
				String serverDate = impl.getValueByRgx(impl.getResult(), "<timestamp>(.+?)</timestamp>");
				CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));
				
				String bscwbbdfwmd=impl.getValueByRgx(impl.getResult(), "<bscwbbdfwmd>(.+?)</bscwbbdfwmd>");
				if("true".equals(bscwbbdfwmd)){//是
					CurrentUser.setViewCwkjzdjhsrjbabgs(true);
				}else {
					CurrentUser.setViewCwkjzdjhsrjbabgs(false);
				}
				
				String dzbsxyqd = impl.getValueByRgx(impl.getResult(), "<dzbsxyqd>(.+?)</dzbsxyqd>");
				if("true".equals(dzbsxyqd)){
					CurrentUser.setQdDzbsxy(true);
					CurrentUser.setDzbsxyBh(impl.getValueByRgx(impl.getResult(), "<dzbsxybh>(.+?)</dzbsxybh>"));
					CurrentUser.setYztpl(impl.getValueByRgx(impl.getResult(), "<yztpl>(.+?)</yztpl>"));
				}else{
					CurrentUser.setQdDzbsxy(false);
				}
				
				String szsbz = impl.getValueByRgx(impl.getResult(), "<szsbz>(.+?)</szsbz>");
				if (!StringUtils.isBlank(szsbz)&&(!szsbz.equals("0"))) {
					CurrentUser.set_Szsqy(true);
				}
			}
			return rst;
		} catch (AxisFault e1) {
			logger.error(ExceptionUtil.getExceptionMsg("90000005"));
			CurrentUser.setErrorCode("90000005");
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000005"));
			return false;
		}
	}

	/**
	 * Finds the thumbprint of the certificate in use and requires it to match the zsglxh of one of
	 * the app's CA accounts. It then signs a fresh random text, leaving sSource and signedStr for
	 * getNsrbm.
	 */
	private JCMessageBox setNewUKPin() {
		JCMessageBox box = null;
		if (CurrentUser.hasUsekey()) { // 检查证书
			String keymy = null;
			try {
				// A failure to read the certificate returns at once, before any account is
				// searched.
				keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
			} catch (Exception e) {
				box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "提示", "系统读取智能办税终端证书信息发生错误！");
				box.setDetailMess(e + "");
				return box;
			}

			boolean flag = false;
			for (NsrzhYhxx tmp : pane.getEtpApp().getCaYhxxs()) {
				// The first CA account with an equal zsglxh ends the search; with no match the
				// error box gets the extra download button.
				if (keymy.equals(tmp.getZsglxh())) {
					flag = true;
					break;
				}
			}
			if (flag) {
				// A new UUID for each attempt means each signature covers a text that has not been
				// used before.
				sSource = UUID.randomUUID().toString();
				try {
					signedStr = NetCApkiHelper.testClientCertFunction(sSource, CurrentUser.getEffectiveCACertID());
				} catch (Exception e1) {
					box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "提示", "智能办税终端证书验签失败或者您未输入智能办税终端 PIN码，请检查后重试！");
					box.setDetailMess(e1 + "");
					return box;
				}
			} else {
				box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "提示", "智能办税终端证书验证失败，如果您是多企业用户，请点击【下载】按钮下载最新版本的客户端安装后重试，如果不是直接关闭后重试！");
				extendBox(box);
				return box;
			}
		} else {
			box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "提示", "系统未检测到智能办税终端证书,请确认是否插入了智能办税终端硬件或者安装的智能办税终端驱动是否正常工作！");
		}
		return box;
	}

	/**
	 * Shared end of every login path: starts the sync runner, loads the function list for the
	 * account, sets the qyglz flag, fills the rest of CurrentUser and returns what
	 * afterLoginSuccess returns.
	 */
	private JCMessageBox dlProcess() {
		JCMessageBox box = null;
		SjtbRunner.getInstance().start(false); // the sync of the login, once it has succeeded, as EtpApp.loaddl starts it for an account logged in at once
		// When zzhbs is "1" every function module is loaded; otherwise only those granted to rst's
		// yhbh are loaded.
		if ("1".equals(CurrentUser.get_Zzhbs())) {
			pane.getEtpApp().setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService.queryAllYwgnList());
		} else {
			pane.getEtpApp()
					.setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnListByYhbh(rst.getYhbh()));
		}
		// Qyglz is only set to true here, when an entry with glbm "btn_qyglz" (trimmed) is in the
		// list; an empty or null list leaves it unchanged.
		if (pane.getEtpApp().getNsrzhYwgnmkdyList() != null && !pane.getEtpApp().getNsrzhYwgnmkdyList().isEmpty()) {
			for (NsrzhYwgnmkdy mkdy : pane.getEtpApp().getNsrzhYwgnmkdyList()) {
				if (mkdy.getGlbm().trim().equals("btn_qyglz")) {
					CurrentUser.setQyglz(true);
					break;
				}
			}
		}
		// Must run after the request has stored the server date, because its queries use that
		// date.
		setQjblAfterDl(); // 设置全局变量通用部分
		loading.setProcessInfo("系统正在初始化主界面数据，请稍候...");
		box = pane.getEtpApp().afterLoginSuccess();// 登录成功
		return box;
	}

	/**
	 * Turns the box's first button into a download button, which opens the client download page in
	 * the browser and reports any error in a second box.
	 */
	private void extendBox(JCMessageBox box) {
		// Depends on the box's layout: the button panel is the content pane's second component and
		// the relabelled button is that panel's first.
		JImagePane buttonPanel = (JImagePane) box.getContentPane().getComponent(1);
		JCButton qdbut = (JCButton) buttonPanel.getComponent(0);
		qdbut.setText("下载");
		qdbut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
				} catch (Exception ex) {
					JCMessageBox box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "错误", "打开网页出现异常，请稍候重试！");
					box.setDetailMess(ex + "");
					box.open();
				}
			}
		});
	}

	/**
	 * Copies the rst account into CurrentUser before any request, including dsdj_xh, which the
	 * request reads through get_DsdjXh, and then loads two system settings.
	 */
	private void setQjbl() {
		CurrentUser.set_Yhbh(rst.getYhbh());
		CurrentUser.setNsrbm(rst.getNsrsbh());
		// The nsrsbh from the account is used only when none is set yet; setQjblAfterDl later
		// overwrites it with the value from the taxpayer record when one is found.
		if (CurrentUser.get_Nsrsbh() == null) {
			CurrentUser.set_Nsrsbh(rst.getNsrsbh_());
		}
		CurrentUser.set_Password(rst.getYhmm());
		CurrentUser.set_Nsrmc(rst.getNsrmc());
		CurrentUser.set_Dlmc(rst.getDlmc());
		CurrentUser.set_Rylxmc(rst.getRylxmc());
		CurrentUser.set_Rylxbm(rst.getRylxbm());
		CurrentUser.set_Zjlxbm(rst.getZjlx_dm());
		CurrentUser.set_Sfzmhm(rst.getZj_hm());
		CurrentUser.set_Yhyddh(rst.getYddh());
		CurrentUser.set_Yhgddh(rst.getGddh());
		CurrentUser.set_Yhdz(rst.getTxdz());

		CurrentUser.set_DsdjXh(rst.getDsdj_xh());
		CurrentUser.set_GsdjXh(rst.getGsdj_xh());
		CurrentUser.set_UserType("0");
		CurrentUser.set_ManCertificateType("1");
		CurrentUser.set_Zzhbs(rst.getZzhbs()); // 设置账户是ca登录的账户还是主管
		CurrentUser.set_Djxh(rst.getDsdj_xh());
		CurrentUser.set_Email(rst.getEmail());
		CurrentUser.setSbJK(true);
		CurrentUser.setOpenWs(false);
		// The account's own dlfs, trimmed, decides the CA user flag: "1" gives "1" and any other
		// value gives "0".
		if ("1".equals(rst.getDlfs().trim())) {
			CurrentUser.set_CAUser("1");
		} else {
			CurrentUser.set_CAUser("0");
		}
		XtcsVO cs = new XtcsVO();
		cs.setCsbm("002");
		cs.setXybz("1");
		// The setting's csz is read at once, so the query must return a record for codes "002" and
		// "003".
		XtcsVO newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
		CurrentUser.setGxjg_sj(newcs.getCsz());
		cs = new XtcsVO();
		cs.setCsbm("003");
		cs.setXybz("1");
		newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
		CurrentUser.setZdgx_fkxx(newcs.getCsz());
	}

	/**
	 * Runs several lookups by djxh, most of them checked against the server date, and copies the
	 * results into CurrentUser; where a lookup returns null, most fields keep the values they had
	 * before.
	 */
	public void setQjblAfterDl() {
		// The filing date comes from the server date set by the login reply, not from the local
		// clock.
		CurrentUser.set_Sbrq(DateUtil.format(CurrentUser.get_ServerDate()));
		DJ_NSRJBXX zhzhjbxx = new DJ_NSRJBXX();
		zhzhjbxx.setDjxh(CurrentUser.get_Djxh());
		zhzhjbxx.setFwqsj(CurrentUser.get_ServerDate());
		zhzhjbxx.setYhxzdm("1");
		DJ_NSRJBXX querynsrzhzhxx = SpringBeanManager.nsrqrJbxxService.queryNsrjbzhzhxx(zhzhjbxx);
		if (querynsrzhzhxx != null) {
			CurrentUser.set_Khyh(querynsrzhzhxx.getYhmc());
			CurrentUser.set_Yhzh(querynsrzhzhxx.getZh());
		} else {
			CurrentUser.set_Khyh("");
			CurrentUser.set_Yhzh("");
		}

		NsrstRyxx nsrstRyxx = new NsrstRyxx();
		nsrstRyxx.setDjxh(CurrentUser.get_Djxh());
		nsrstRyxx.setYxrqq(CurrentUser.get_ServerDate());
		// The same query object is used twice: first with person type "01" for the legal
		// representative fields, then changed to "02" for the finance contact's name only.
		nsrstRyxx.setNsrrylx_dm("01");
		NsrstRyxx rstNsrstRyxx = SpringBeanManager.nsrstRyxxService.queryNsrstRyxxByBeanClause(nsrstRyxx);
		if (rstNsrstRyxx != null) {
			CurrentUser.set_Frxm(rstNsrstRyxx.getRymc());
			CurrentUser.set_Frsfzjhm(rstNsrstRyxx.getSfzjhm());
			if (StringUtils.isNotBlank(rstNsrstRyxx.getSfzjlx_dm())) {
				String frsfzjlxmc = SpringBeanManager.nsrstRyxxService.queryFrsfzjlxMcByZjlxDm(rstNsrstRyxx
						.getSfzjlx_dm());
				CurrentUser.set_Frsfzjlx(rstNsrstRyxx.getSfzjlx_dm() + " " + frsfzjlxmc);

			}
			CurrentUser.set_Fryddh(rstNsrstRyxx.getYddh());
		}
		nsrstRyxx.setNsrrylx_dm("02");
		rstNsrstRyxx = SpringBeanManager.nsrstRyxxService.queryNsrstRyxxByBeanClause(nsrstRyxx);
		if (rstNsrstRyxx != null) {
			CurrentUser.set_Cwrymc(rstNsrstRyxx.getRymc());
		}

		Nsrjbxx nsrjbxx = new Nsrjbxx();
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		Nsrjbxx rstNsrjbxx = SpringBeanManager.nsrjbxxService.queryNsrjbxxByBeanClause(nsrjbxx);
		if (rstNsrjbxx != null) {
			CurrentUser.set_Djzclxdm(rstNsrjbxx.getDjzclx_dm());
			CurrentUser.set_Djzclxmc(rstNsrjbxx.getDjzclxmc());
			CurrentUser.set_Djzclxdmmc(rstNsrjbxx.getDjzclx_dm() + " " + rstNsrjbxx.getDjzclxmc());
			CurrentUser.set_Dwlsgxdm(rstNsrjbxx.getDwlsgx_dm());
			CurrentUser.set_Dwlsgxmc(rstNsrjbxx.getDwlsgxmc());
			CurrentUser.set_Nsrsbh(rstNsrjbxx.getNsrsbh());
			CurrentUser.set_Xzqhdm(rstNsrjbxx.getXzqhdm());
			CurrentUser.setNsrbm(rstNsrjbxx.getNsrbm());
			CurrentUser.set_Jjlxdm(rstNsrjbxx.getDjzclx_dm() + " " + rstNsrjbxx.getDjzclxmc());
			CurrentUser.set_Jyfw(rstNsrjbxx.getJyfw());
			CurrentUser.set_Hydm(rstNsrjbxx.getHy_dm());
			CurrentUser.set_Hymc(rstNsrjbxx.getHymc());
			CurrentUser.set_Hydmmc(rstNsrjbxx.getHy_dm() + " " + rstNsrjbxx.getHymc());
			CurrentUser.set_Jjhyfldm(rstNsrjbxx.getHy_dm() + " " + rstNsrjbxx.getHymc());
			CurrentUser.set_LrryDm(rstNsrjbxx.getLrr_dm());
			// Maps zfjglx_dm to the company type. For example "A4" is not in the first list, so
			// _Qyxz is still blank, and the second list gives 分支机构; a code in neither list leaves
			// _Qyxz unchanged.
			String[] zjgDms = "A0,A1,A2,A6,A7,A8".split(",");
			String[] fzjgDms = "A3,A4,A5,A9".split(",");
			if (!StringUtils.isBlank(rstNsrjbxx.getZfjglx_dm())) {
				for (String tmpZjg : zjgDms) {
					if (rstNsrjbxx.getZfjglx_dm().equals(tmpZjg)) {
						CurrentUser.set_Qyxz("总机构");
						break;
					}
				}
				// The second scan runs only if the first one left _Qyxz blank.
				if (StringUtils.isBlank(CurrentUser.get_Qyxz())) {
					for (String tmpFzjg : fzjgDms) {
						if (rstNsrjbxx.getZfjglx_dm().equals(tmpFzjg)) {
							CurrentUser.set_Qyxz("分支机构");
							break;
						}
					}
				}
			} else {
				// A blank zfjglx_dm means the company is treated as 法人.
				CurrentUser.set_Qyxz("法人");
			}
			CurrentUser.set_Qyclrq(rstNsrjbxx.getDjrq() == null ? "" : DateUtil.format(rstNsrjbxx.getDjrq()));
		}

		NsrstTdzxx nsrstTdzxx = new NsrstTdzxx();
		nsrstTdzxx.setDjxh(CurrentUser.get_Djxh());
		nsrstTdzxx.setDzfl("1"); // 注册地址
		nsrstTdzxx.setYxrqq(CurrentUser.get_ServerDate());
		NsrstTdzxx rstNsrstTdzxx = SpringBeanManager.nsrstTdzxxService.queryNsrstTdzxxByBeanClause(nsrstTdzxx);
		if (rstNsrstTdzxx != null) {
			CurrentUser.set_Zcdz(rstNsrstTdzxx.getXxmc());
			CurrentUser.set_Lxdh(rstNsrstTdzxx.getLxdh());
			CurrentUser.set_Zcdzyb(rstNsrstTdzxx.getSsyb());
		}

		NsrstTdzxx nsrstYyTdzxx = new NsrstTdzxx();
		nsrstYyTdzxx.setDjxh(CurrentUser.get_Djxh());
		nsrstYyTdzxx.setDzfl("2"); // 生产经营地址
		nsrstYyTdzxx.setYxrqq(CurrentUser.get_ServerDate());
		NsrstTdzxx rstNsrstYyTdzxx = SpringBeanManager.nsrstTdzxxService.queryNsrstTdzxxByBeanClause(nsrstYyTdzxx);
		// The contact address is the business address when there is one; otherwise it is the
		// registered address, and it is left as it was when neither lookup returns a record.
		if (rstNsrstYyTdzxx != null) {
			CurrentUser.set_Yydz(rstNsrstYyTdzxx.getXxmc());
			CurrentUser.set_Lxdz(rstNsrstYyTdzxx.getXxmc());
		} else if (rstNsrstTdzxx != null) {
			CurrentUser.set_Lxdz(rstNsrstTdzxx.getXxmc());
		}

		NsrstGljgxx nsrstGljgxx = new NsrstGljgxx();
		nsrstGljgxx.setDjxh(CurrentUser.get_Djxh());
		nsrstGljgxx.setYxrqq(CurrentUser.get_ServerDate());
		List<NsrstGljgxx> rstGlNsrstGljgxx = SpringBeanManager.nsrstGljgxxService.queryNsrstGljgxxByBeanClause(nsrstGljgxx);
		if (rstGlNsrstGljgxx != null && rstGlNsrstGljgxx.size() > 0) {
			for (NsrstGljgxx gljgxx : rstGlNsrstGljgxx) {
				// There is no break, so when several records share a type the last one in the list
				// decides the codes and names.
				if (gljgxx.getGljglx().equals("01")) {
					CurrentUser.set_Djgljgdm(gljgxx.getJgbm());
					CurrentUser.set_Djgljg(gljgxx.getJgmc());
				}
				if (gljgxx.getGljglx().equals("02")) {
					CurrentUser.set_Gljgdm(gljgxx.getJgbm());
					CurrentUser.set_Gljg(gljgxx.getJgmc());
				}
			}
		}

		NsrzhYhxx nsrzh = new NsrzhYhxx();
		nsrzh.setDsdj_xh(CurrentUser.get_Djxh());
		// The status code is stored as returned, even when it is null.
		String nsrzt_dm = SpringBeanManager.nsrzhYhxxService.queryNsrztDm(nsrzh);
		CurrentUser.set_NsrztDm(nsrzt_dm);

	}

	public EtpLogin getPane() {
		return pane;
	}

}
