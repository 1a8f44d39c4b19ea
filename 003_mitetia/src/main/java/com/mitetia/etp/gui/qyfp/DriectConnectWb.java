/*
 * Opens tax functions either in an external browser or in an embedded web frame, choosing by a
 * configured or passed mode. It also routes menu entries either to the electronic tax bureau
 * through single sign-on or to a plain web page. A static flag records that the hidden sign-on has
 * run, so connectDzswj performs it only the first time in a process. Each new WbWebFrame is handed
 * to ModelUtil.setModel with the main frame before its URL is loaded. createURL builds login URLs
 * by appending a DES-encrypted parameter string stamped with the server time.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.EtpLoginFCAMgr;
import com.mitetia.etp.gui.model.DqYsbxx;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.sbjn.DzswjGnDialog;
import com.mitetia.etp.gui.sbjn.LyxmConnFrame;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;
import craky.util.Config;

import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 直接访问外部网址
 */
public class DriectConnectWb {
	private static Logger log = Logger.getLogger(DriectConnectWb.class);
	private EtpApp etpApp;
	/**
	 * Payload passed on to the WbWebFrame calls; for the electronic tax bureau openings it is an
	 * SbztVO carrying the target function id and name.
	 */
	private Object obj;

	/**
	 * Shared by all instances: false until connectNotShow has run once, after which connectDzswj
	 * skips the hidden sign-on.
	 */
	private static boolean isInitDzswj = false;

	/**
	 * @return the isInitDzswj
	 */
	public static boolean isInitDzswj() {
		return isInitDzswj;
	}

	/**
	 * @param isInitDzswj
	 *            the isInitDzswj to set
	 */
	public static void setInitDzswj(boolean isInitDzswj) {
		DriectConnectWb.isInitDzswj = isInitDzswj;
	}

	// 连接方式配置（tbkg.properties 中的 connectwb），0 为浏览器方式
	String connectwb = null;

	// 功能ID 与电子税务局功能ID 的对应关系
	private static Map<String, String> gndymap = new HashMap<String, String>();
	static {
		// Several entries map an id to itself, so for those functions the lookup returns the
		// client id unchanged.
		gndymap.put("1BD2B76F0B3D499CAA367A8AD31C61A9", "DZSWJ_SBJN_QYSDSNBCZZS");
		gndymap.put("37AD9042BB524882915138C5E4E73BFD", "DZSWJ_SBJN_GLGXWLBGB");
		gndymap.put("0C6DF8FA-355D-11E7-00515699084E", "0C6DF8FA-355D-11E7-00515699084E");
		gndymap.put("0c6df8fa-355d-11e7-00535699685e", "0c6df8fa-355d-11e7-00535699685e");
		gndymap.put("0C6DF8FA-355D-11E7-00515699GZSB", "0C6DF8FA-355D-11E7-00515699GZSB");
		gndymap.put("0C6DF8FA-355D-11E7-005156996CJB", "0C6DF8FA-355D-11E7-005156996CJB");
		gndymap.put("B7A21D8E24AD4AE996A1977A24148D31", "35176B3080E4AC04ECB3C5556B76C8D8");
		gndymap.put("C43BF781DAA34EE9A7B1B235B6CFACF0", "44E2E440A84346905C260D6431D68319");
		gndymap.put("3C5F8240073A457C9B19945B04B2EDF6", "444BC1B13B1314F17FFF7AC38B3308B8");
		gndymap.put("6FCB867ADDA567F3AE555538A5A33333", "449E7BB8D1644080DDAF638E2F47798B");
	}

	public DriectConnectWb(EtpApp etpApp, Object obj) {
		this.etpApp = etpApp;
		this.obj = obj;
	}

	/**
	 * 根据url及action地址打开对于的内部操作页面
	 * 
	 * @param title
	 * @param action
	 */
	public void connectWb(String title, String action) {
		// The mode is read again from tbkg.properties on every call; "0" selects the shared
		// WebSiteConnectWb instance, and any other value creates a new WbWebFrame.
		connectwb = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties").getProperty("connectwb");
		ConnectWbInt wb = null;
		if (connectwb.equals("0")) {
			wb = WebSiteConnectWb.getInstance();
		} else {
			wb = new WbWebFrame(etpApp);
			ModelUtil.newInstance().setModel(etpApp.getMainFrame(), (WbWebFrame) wb);
		}
		wb.connectWbUrl(title, action);
	}

	/**
	 * 根据url及action地址打开对于的内部操作页面
	 * 
	 * @param title
	 * @param action
	 * @param connectWbMode
	 *            0：浏览器方式，其他：内嵌窗口方式
	 */
	public void connectWb(String title, String action, String connectWbMode) {
		// Same choice as the configured overload, but the caller supplies the mode and
		// tbkg.properties is not read.
		ConnectWbInt wb = null;
		if (connectWbMode.equals("0")) {
			wb = WebSiteConnectWb.getInstance();
		} else {
			wb = new WbWebFrame(etpApp);
			ModelUtil.newInstance().setModel(etpApp.getMainFrame(), (WbWebFrame) wb);
		}
		wb.connectWbUrl(title, action);
	}

	/**
	 * 根据action打开浏览器
	 * 
	 * @param action
	 */
	public void connectByAction(String action) {
		connectwb = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties").getProperty("connectwb");
		ConnectWbInt wb = null;
		if (connectwb.equals("0")) {
			wb = WebSiteConnectWb.getInstance();
		} else {
			wb = new WbWebFrame(etpApp);
			ModelUtil.newInstance().setModel(etpApp.getMainFrame(), (WbWebFrame) wb);
		}
		// Unlike connectWb, this passes etpApp and this instance's obj along with the action
		// instead of a title.
		wb.connectWbxtByUrlAndAction(etpApp, obj, action);
	}

	/**
	 * Opens a bureau function in a visible WbWebFrame, first running the hidden sign-on if the
	 * shared flag is still false; type goes to connectDzswjByUrl unchanged, and connectWb(DqYsbxx)
	 * always passes "2".
	 */
	public void connectDzswj(String type) {
		// 电子税务局单点登陆
		if (!isInitDzswj) {
			connectNotShow();
		}
		WbWebFrame wb = new WbWebFrame(etpApp);
		ModelUtil.newInstance().setModel(etpApp.getMainFrame(), wb);
		wb.connectDzswjByUrl(etpApp, obj, type);
	}

	/**
	 * Runs the bureau sign-on in a zero-size, hidden WbWebFrame by requesting the SSO login-info
	 * path, then blocks the calling thread for two seconds.
	 */
	public void connectNotShow() {
		// 电子税务局单点登陆
		WbWebFrame wb = new WbWebFrame(etpApp, new Dimension(0, 0));
		wb.setVisible(false);
		ModelUtil.newInstance().setModel(etpApp.getMainFrame(), wb);
		SbztVO sbztVO = new SbztVO();
		// 电子税务局单点登陆
		sbztVO.setGnid("/sso/auth/getSsoLoginInfo.do?");
		// Uses the static EtpApp.etpApp here, not this instance's etpApp field.
		wb.connectNotShow(EtpApp.etpApp, sbztVO);
		try {
			// 等待登录成功，建立链接
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The flag is set after the fixed wait without checking the result; an interrupt only
		// prints the trace and still reaches this line.
		isInitDzswj = true;
	}

	/**
	 * 连接网页，判断电子税务局中是否有相应功能，如果有，再通过单点登录打开
	 * 
	 * @param vo
	 */
	public void connectWb(DqYsbxx vo) {
		// Chooses among three routes: entries flagged LXSB open the function given by getLxGnId;
		// ids in gndymap whose mapped id has configuration rows open that mapped function;
		// everything else opens as a web page described by querySbgnWebinfo plus conWebUrl.
		log.info("涉税事项代码：" + vo.getSsssxDm());
		String conWebUrl = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties").getProperty("conWebUrl");
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> sbgnInfo = null;
		log.info(vo.getGnId() + "gnid====");
		log.info(gndymap.containsKey(vo.getGnId().trim()) + "=====");
		// 标志为LXSB时通过电子税务局打开
		if (StringUtils.isNotBlank(vo.getBz()) && "LXSB".equals(vo.getBz())) {
			// Vtype "1" is refused before any login prompt, with the message naming the
			// tax-officer version.
			if ("1".equals(CurrentUser.getVtype())) {
				// 税务人员版不支持
				JMessageBox
						.createInformationMessageBox(etpApp.getMainFrame(), "提示", "税务人员版暂不支持使用该功能！")
						.open();
				return;
			} else {			
			// A blank bureau session triggers a prompt; only a return value of 1 from the box goes
			// on to log in.
			if (StringUtils.isBlank(CurrentUser.getDzswj_session())) {
				int num = JMessageBox
						.createWarningMessageBox(etpApp.getMainFrame(), "提示", "该功能需要登录电子税务局，是否立即登录？")
						.open();
				if (num != 1) {
					// 不登录退出
					return;
				} else {
					// Client version "02" verifies through EtpLoginFCAMgr with the stored login
					// name and password. Other versions log in through etpApp with a fresh random
					// UUID. On failure the error text from CurrentUser is shown and nothing opens.
					if ("02".equals(CurrentUser.getCientVersion())) {
						if (!EtpLoginFCAMgr.checkDzssjSdyh(CurrentUser.getDlmc(), CurrentUser.getYhmm())) {
							JMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误",
									CurrentUser.getErrorMsg()).open();
							return;
						}
					} else {
						// 登录电子税务局
						if (!etpApp.loginFromDzssj(UUID.randomUUID().toString(), "1", null, null)) {
							JMessageBox
									.createErrorMessageBox(etpApp.getMainFrame(), "错误", CurrentUser.getErrorMsg())
									.open();
							return;
						}
					}
				}
			}		
			SbztVO sbztVO = new SbztVO();
			sbztVO.setGnid(vo.getLxGnId());
			sbztVO.setSssxmc(vo.getGnMc());
			// 打开前校验通过后进入电子税务局
			if (EtpUtil.validateBeforeOpenMenu()) {
				new DriectConnectWb(EtpApp.etpApp, sbztVO).connectDzswj("2");
			}
			return;
		}
	}

	// Reached only for non-LXSB entries; a mapped id that returns no configuration rows falls
	// through to the web-page route below.
	if (gndymap.containsKey(vo.getGnId().trim())) {
		// 查询该功能在电子税务局中的配置
		List<SbgnWebVO> list = SpringBeanManager.sjtbService.getSbgnByGnid(gndymap.get(vo.getGnId()));
		// 判断是否有这个功能，没有就使用原方式访问
		if (list != null && list.size() > 0) {
			if ("1".equals(CurrentUser.getVtype())) {
				// 税务人员版不支持
				JMessageBox
						.createInformationMessageBox(etpApp.getMainFrame(), "提示", "税务人员版暂不支持使用该功能！")
						.open();
				return;
			}
			if (StringUtils.isBlank(CurrentUser.getDzswj_session())) {
				int num = JMessageBox
						.createWarningMessageBox(etpApp.getMainFrame(), "提示", "该功能需要登录电子税务局，是否立即登录？")
						.open();
				if (num != 1) {
					// 不登录退出
					return;
				} else {
					if ("02".equals(CurrentUser.getCientVersion())) {
						if (!EtpLoginFCAMgr.checkDzssjSdyh(CurrentUser.getDlmc(), CurrentUser.getYhmm())) {
							JMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误",
									CurrentUser.getErrorMsg()).open();
							return;
						}
					} else {
						// 登录电子税务局
						if (!etpApp.loginFromDzssj(UUID.randomUUID().toString(), "1", null, null)) {
							JMessageBox
									.createErrorMessageBox(etpApp.getMainFrame(), "错误", CurrentUser.getErrorMsg())
									.open();
							return;
						}
					}
				}
			}
			// 这几个功能先弹出功能选择对话框
			if ("35176B3080E4AC04ECB3C5556B76C8D8".equals(gndymap.get(vo.getGnId()))
					|| "44E2E440A84346905C260D6431D68319".equals(gndymap.get(vo.getGnId()))
					|| "444BC1B13B1314F17FFF7AC38B3308B8".equals(gndymap.get(vo.getGnId()))) {
				SbztVO sbztVO = new SbztVO();
				sbztVO.setGnid(gndymap.get(vo.getGnId()));
				sbztVO.setSssxmc(vo.getGnMc());
				DzswjGnDialog dialog = new DzswjGnDialog(sbztVO);
				dialog.setVisible(true);
				ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), dialog);
			} else {
				SbztVO sbztVO = new SbztVO();
				sbztVO.setGnid(gndymap.get(vo.getGnId()));
				sbztVO.setSssxmc(vo.getGnMc());
				// 打开前校验通过后进入电子税务局
				if (EtpUtil.validateBeforeOpenMenu()) {
					new DriectConnectWb(EtpApp.etpApp, sbztVO).connectDzswj("2");
				}
			}
			return;
		}
	}
	// 其他功能直接使用网页方式打开
	ConnectWbInt wb = new WbWebFrame(etpApp);
	ModelUtil.newInstance().setModel(etpApp.getMainFrame(), (WbWebFrame) wb);
	params.put("gnid", vo.getGnId());
	sbgnInfo = SpringBeanManager.sfzhService.querySbgnWebinfo(params);
	if (sbgnInfo != null) {
		sbgnInfo.put("conWebUrl", conWebUrl);
	}
	wb.conWebUrl(vo, sbgnInfo);
}

	/**
	 * 用带加密登录参数的地址在内部窗口中打开
	 * 
	 * @param vo
	 */
	public void connectWbUrl(SbjnVO vo) {
		try {
			// The plain parameters are nsrsbh, ca_bz (the client version) and vtype; createURL
			// encrypts them before they are appended.
			String param = "nsrsbh=" + CurrentUser.get_Nsrsbh() + "&ca_bz=" + CurrentUser.getCientVersion() + "&vtype="
					+ CurrentUser.getVtype();
			String url = createURL(vo.getUrl(), param);
			if (url != null) {
				// LyxmConnFrame is opened without going through ModelUtil, unlike the WbWebFrame
				// paths.
				LyxmConnFrame wb = new LyxmConnFrame(EtpApp.etpApp);
				wb.connectByUrlAction(vo.getSxmc(), vo.getAction(), url);
			} else {
				JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "获取链接地址出错！").open();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 以浏览器方式打开。url以WB-URL:开头时替换为配置的地址，并附加电子税务局的TGC；否则使用带加密登录参数的地址
	 * 
	 * @param vo
	 */
	public void connectWbUrlByIe(SbjnVO vo) {
		try {
			String param = "nsrsbh=" + CurrentUser.get_Nsrsbh() + "&ca_bz=" + CurrentUser.getCientVersion() + "&vtype="
					+ CurrentUser.getVtype();
			String url = vo.getUrl();
			// A WB-URL: prefix marks an address relative to the configured conWebUrl; such URLs
			// carry the bureau session rather than the encrypted parameters.
			if (url != null && url.startsWith("WB-URL:")) {
				String conWebUrl = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties")
						.getProperty("conWebUrl");
				url = url.replace("WB-URL:", conWebUrl);
				// The session is spliced in before the "?" and clientBz is appended: with base B,
				// "WB-URL:a.do?x=1" becomes "Ba.do;&from=dzswj&DZSWJ_TGC=S?x=1&clientBz=Y". The
				// url must contain "?", or substring throws and the catch only prints the trace.
				url = url.substring(0, url.indexOf("?")) + ";&from=dzswj&DZSWJ_TGC="
						+ CurrentUser.getDzswj_session() + url.substring(url.indexOf("?")) + "&clientBz=Y";
			} else {
				url = createURL(vo.getUrl(), param);
			}
			if (url != null) {
				EtpUtil.openWebSite(url);
			} else {
				JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "获取链接地址出错！").open();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 在访问地址后附加加密的登录参数
	 * 
	 * @param url
	 *            访问的地址
	 * @param param
	 *            登录参数
	 * @return
	 * @throws Exception
	 */
	private static String createURL(String url, String param) throws Exception {
		String key = "DES_KEY_PLACEHOLDER";
		// A null or empty url throws IllegalArgumentException, which both callers catch and only
		// print.
		if (url == null || url.equals("")) {
			throw new IllegalArgumentException();
		}
		String loginStr = null;
		try {
			com.mitetia.etax.common.DES des = new com.mitetia.etax.common.DES(key);
			// The stamp comes from CurrentUser.get_ServerDate as a 14-digit yyyyMMddHHmmss string,
			// so it follows the server clock rather than the local one.
			String date = new SimpleDateFormat("yyyyMMddHHmmss").format(CurrentUser.get_ServerDate());
			loginStr = "dzbs=" + des.encrypt(param + "&date=" + date);
		} catch (Exception e) {
			throw e;
		}
		// The encrypted part is appended with no separator, so url must already end with "?" or
		// "&".
		url += loginStr;
		return url;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public void setEtpApp(EtpApp etpApp) {
		this.etpApp = etpApp;
	}
}
