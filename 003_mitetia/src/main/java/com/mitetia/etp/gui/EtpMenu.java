/*
 * Builds the main window's drop-down menus and routes each menu click to a dialog, an embedded web
 * page or a background task. The constructor taking the app and manager makes a small icon button
 * whose own popup holds the settings, update, repair and about items; the no-argument constructor
 * fills the static popup returned by getPopmenu with account, authorization and tax-service items,
 * choosing sections from CurrentUser flags. Every item is made by createMenuItem, which registers
 * this instance as its listener, so actionPerformed picks the action by comparing the event source
 * with the item fields. The agent-authorization flow runs openAgentFrame under the loading field
 * and may end in a QR verification dialog whose result is saved by bcsmzxx.
 */
package com.mitetia.etp.gui;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.ConWbFrame;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.bdlr.AgentFrame;
import com.mitetia.etp.gui.login.WebBrowserDialog;
import com.mitetia.etp.gui.setting.AboutDialog;
import com.mitetia.etp.gui.setting.CsSettingDialog;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.setting.XgCAmmDialog;
import com.mitetia.etp.gui.setting.XgmmDialog;
import com.mitetia.etp.gui.update.CheckUpdate;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.yhgl.YhglFrame;

import craky.componentc.JCButton;
import craky.componentc.JCCheckBoxMenuItem;
import craky.componentc.JCMenu;
import craky.componentc.JCMenuItem;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCRadioButtonMenuItem;
import craky.util.Config;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;

/**
 * 主界面菜单类
 * 
 */
public class EtpMenu extends JCButton implements ActionListener {
	private static final long serialVersionUID = 8941363023677056399L;

	/**
	 * Shared popup filled by the no-argument constructor and handed out by getPopmenu; it is
	 * separate from the button's popup built in init.
	 */
	private static JCPopupMenu popmenu = null;
	private EtpApp etpApp;
	private EtpMgr mgr;
	private JMenuItem agentMan;
	private JMenuItem miUserMan, miUpdatePass, miUpdateCAPass, miSetting, xtSetting, miAbout, subUserMan, YhsqglPass, WtdlsqPass, SwdlglPass, zhxxPass,
			smzsqPass, nsrsqsqPass, swdlsqPass, wtdlglPass, dlryglPass, ssfwryxxcjPass, grcsssfwqkglPass;
	private JMenuItem updateItem, yjxfItem,xzpdfItem;
	private LoadingWorker gxpro;
	private LoadingWorker loading;

	/**
	 * Holds the most recently constructed instance; both constructors assign it at their end.
	 */
	public static EtpMenu etpMenu;

	/**
	 * Chooses the item class in createMenuItem; any value other than MenuItem or CheckBoxMenuItem
	 * yields a radio item.
	 */
	private enum MenuItemType {
		MenuItem, RadioMenuItem, CheckBoxMenuItem
	}

	/**
	 * @return popmenu
	 */
	public static JCPopupMenu getPopmenu() {
		// The popup is rebuilt when it has never been built or when the user-management flag is
		// "1". The flag is reset to "0" first, so after a rebuild later calls reuse the same popup
		// until the flag is set again. For example, two calls with the flag at "1" build once and
		// then return the cached menu.
		if ((popmenu == null) || (StringUtils.isNotBlank(CurrentUser.get_YhglBz()) && "1".equals(CurrentUser.get_YhglBz()))) {
			if (StringUtils.isNotBlank(CurrentUser.get_YhglBz()) && "1".equals(CurrentUser.get_YhglBz())) {
				CurrentUser.set_YhglBz("0");
			}
			new EtpMenu();
		}
		return popmenu;
	}

	
	
	/**
	 * Needs EtpApp.etpApp and its main frame to exist already, because mgr is read from them. Each
	 * call replaces the static popup with a new one.
	 */
	public EtpMenu() {
		etpApp = EtpApp.etpApp;
		mgr = etpApp.getMainFrame().mgr;
		popmenu = new JCPopupMenu();
		JCMenu yhxxgl = new JCMenu("用户信息管理");
		// Account info, real-name verification and taxpayer authorization are added only when the
		// user is neither a taxpayer-type user (blank or other type) nor a CA user. Password
		// change is added for everyone.
		if ((StringUtils.isBlank(CurrentUser.getQyOrGrBz()) || !"USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz())) && !"1".equals(CurrentUser.get_CAUser())) {
			yhxxgl.add(zhxxPass = createMenuItem("账户信息", 0, 0, '0', MenuItemType.MenuItem));
			zhxxPass.setIcon((EtpUtil.getIcon("qyxx/etp_qyxx_but_4.png")));
			yhxxgl.add(smzsqPass = createMenuItem("实名认证", 0, 0, '0', MenuItemType.MenuItem));
			smzsqPass.setIcon((EtpUtil.getIcon("menu_category.PNG")));
			popmenu.add(nsrsqsqPass = createMenuItem("纳税人授权申请", 0, 0, '0', MenuItemType.MenuItem));
			nsrsqsqPass.setIcon((EtpUtil.getIcon("sssx/etp_sssx_but_3.png")));
		}
		
		yhxxgl.add(miUpdatePass = createMenuItem("修改密码", 0, 0, '0', MenuItemType.MenuItem));
		miUpdatePass.setIcon((EtpUtil.getIcon("passedit.png")));

		yhxxgl.setIcon(EtpUtil.getIcon("menu_user.png"));
		popmenu.add(yhxxgl);

		JCMenu qysqgl = new JCMenu("企业授权管理");
		// The user code test is a substring search in the literal, so a code such as "02" passes.
		// The company authorization submenu is attached only when this condition holds; otherwise
		// it is built and dropped.
		if ("1".equals(CurrentUser.get_CAUser()) || "USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz()) || "01,02,05".contains(CurrentUser.get_Yhsfdm())) {
			qysqgl.add(YhsqglPass = createMenuItem("用户授权管理", 0, 0, '0', MenuItemType.MenuItem));
			YhsqglPass.setIcon((EtpUtil.getIcon("agent.png")));
			qysqgl.setIcon(EtpUtil.getIcon("qyxx/etp_qyxx_but_7.png"));
			popmenu.add(qysqgl);
		}

		JCMenu swdljggl = new JCMenu("税务代理机构管理");
		// This test reads get_Yhsfdm like the check above; both are matched against the same
		// "01,02,05" list.
		if (!"1".equals(CurrentUser.get_CAUser()) && (("USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz())) || "01,02,05".contains(CurrentUser.get_Yhsfdm()))
				&& "Y".equals(CurrentUser.get_Zjjgbz())) {
			swdljggl.add(swdlsqPass = createMenuItem("税务代理申请", 0, 0, '0', MenuItemType.MenuItem));
			swdljggl.add(wtdlglPass = createMenuItem("委托代理管理", 0, 0, '0', MenuItemType.MenuItem));
			swdljggl.add(dlryglPass = createMenuItem("代理人员管理", 0, 0, '0', MenuItemType.MenuItem));
			swdlsqPass.setIcon(EtpUtil.getIcon("sfzh/etp_sfzh_but_4.png"));
			wtdlglPass.setIcon(EtpUtil.getIcon("sfzh/etp_sfzh_but_1.png"));
			dlryglPass.setIcon(EtpUtil.getIcon("menu_setting.png"));
			swdljggl.setIcon(EtpUtil.getIcon("sssx/etp_sssx_but_1.png"));
			popmenu.add(swdljggl);
		}

		// The tax-service personnel submenu has no condition, so every user sees it.
		JCMenu ssfwry = new JCMenu("涉税服务人员");
		ssfwry.setIcon(EtpUtil.getIcon("qyxx/etp_qyxx_but_11.png"));
		ssfwry.add(ssfwryxxcjPass = createMenuItem("涉税服务人员信息采集", 0, 0, '0', MenuItemType.MenuItem));
		ssfwryxxcjPass.setIcon(EtpUtil.getIcon("sfzh/etp_sfzh_but_1.png"));
		ssfwry.add(grcsssfwqkglPass = createMenuItem("个人从事涉税服务情况管理", 0, 0, '0', MenuItemType.MenuItem));
		grcsssfwqkglPass.setIcon(EtpUtil.getIcon("qyxx/etp_qyxx_but_4.png"));
		popmenu.add(ssfwry);

		etpMenu = this;
	}

	/**
	 * Builds the 20x20 hand-cursor icon button that opens the main menu; it does not touch the
	 * static popup.
	 */
	public EtpMenu(EtpApp etpApp, EtpMgr mgr) {
		this.etpApp = etpApp;
		this.mgr = mgr;
		setImage(null);
		setIcon(EtpUtil.getIcon("menu_button_icon.png"));
		setToolTipText("主菜单");
		setPreferredSize(new Dimension(20, 20));
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		init();
		etpMenu = this;
	}

	private void init() {
		// This local popup shadows the static field and is captured by the click listener below,
		// so the button always shows its own menu and not the one from getPopmenu.
		final JCPopupMenu popmenu = new JCPopupMenu();
		popmenu.add(xtSetting = createMenuItem("系统参数设置", 0, 0, '0', MenuItemType.MenuItem));
		popmenu.add(miSetting = createMenuItem("主界面设置", 0, 0, '0', MenuItemType.MenuItem));

		JCMenu gxxz = new JCMenu("更新下载");
		gxxz.add(updateItem = createMenuItem("软件升级",0, 0, '0', MenuItemType.MenuItem));
		gxxz.add(xzpdfItem = createMenuItem("下载Adobe Reader",0, 0, '0', MenuItemType.MenuItem));
		popmenu.add(gxxz);
		
		popmenu.add(yjxfItem = createMenuItem("一键修复", 0, 0, '0', MenuItemType.MenuItem));
		popmenu.add(miAbout = createMenuItem("关于(A)", 0, 0, 'A', MenuItemType.MenuItem));
		yjxfItem.setIcon(EtpUtil.getIcon("menu_fixed.png"));
		miSetting.setIcon(EtpUtil.getIcon("zjmsz.png"));
		xtSetting.setIcon(EtpUtil.getIcon("xtcssz.png"));

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Places the popup 2 pixels left of the button and 2 pixels above its bottom edge;
				// for a 20-pixel-high button the menu opens at y = 18.
				popmenu.show(EtpMenu.this, -2, EtpMenu.this.getHeight() - 2);
			}
		});
	}

	/**
	 * Zero for key means no accelerator and the character '0' for mnemonic means none; every call
	 * in this class passes both, so only "关于(A)" gets a mnemonic.
	 */
	private JMenuItem createMenuItem(String text, int key, int modifiers, char mnemonic, MenuItemType type) {
		JMenuItem o = null;
		if (type == MenuItemType.MenuItem) {
			o = new JCMenuItem(text);
		} else if (type == MenuItemType.CheckBoxMenuItem) {
			o = new JCCheckBoxMenuItem(text);
		} else {
			o = new JCRadioButtonMenuItem(text);
		}

		if (key != 0) {
			o.setAccelerator(KeyStroke.getKeyStroke(key, modifiers));
		}

		if (mnemonic != '0') {
			o.setMnemonic(mnemonic);
		}

		// Registering this instance is what routes each item to actionPerformed, which matches it
		// by reference against the fields.
		o.addActionListener(this);
		return o;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// The URL settings file is reopened on every click, so edits to it take effect without a
		// restart.
		Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
		if (source == miSetting) {
			mgr.setting();
		} else if (source == xtSetting) {
			new CsSettingDialog(etpApp);
		} else if (source == miAbout) {
			new AboutDialog(etpApp);
		} else if (source == miUserMan) {
			new YhglFrame(etpApp);
		} else if (source == agentMan) {
			// The worker receives this instance and the method name openAgentFrame; storing it in
			// the loading field matters because openAgentFrame and bcsmzxx end its overlay through
			// that field.
			loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "openAgentFrame");
			loading.setProcessInfo("正在初始化代理授权界面，请稍候...");
			loading.execute();
		} else if (source == miUpdatePass) {
			// Client version "02" opens a web page: taxpayer-type users get the login-check site's
			// password page, others the account service's page, both carrying the session token.
			// Otherwise a CA user with sub-account flag "1" and CA flag 0 gets the CA dialog, and
			// everyone else the plain password dialog.
			if ("02".equals(CurrentUser.getCientVersion()))
            {
            	String url = "";
                if (CurrentUser.getQyOrGrBz() != null &&
                    !"".equals(CurrentUser.getQyOrGrBz()) &&
                    "USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz()))
                {
                    url =
                        CurrentUser.getLoginCheckUrl() +
                        "/security/nsr/modifyPwdPage.do?" + "from=dzswj&DZSWJ_TGC=" + CurrentUser.getDzswj_session();
                }
                else
                {
                	url = config.getProperty("dzswj2url") +
                    "/yhgl/service/um/user/updatePassword?" + "from=dzswj" + "&DZSWJ_TGC=" +
                    CurrentUser.getDzswj_session();
                }
                new ConWbFrame(etpApp, url, "修改密码");
            }
            else if(CurrentUser.get_Zzhbs().equals("1")&&StringUtil.toStr(CurrentUser.get_CAUser()).equals("1")&&CurrentUser.getCa_gdsbz()==0){
            	String title = "";
    			// CA type "1" titles the dialog as a CA password change; any other type titles it
    			// as an intelligent tax terminal password change.
    			if ("1".equals(CurrentUser.getCaType())) {
    				title = "修改CA密码";
    			} else {
    				title = "修改智能办税终端密码";
    			}
                new XgCAmmDialog(etpApp,title);
    			
            }else {
				new XgmmDialog(etpApp);
			}
		} else if (source == miUpdateCAPass) {
			String title = "";
			if ("1".equals(CurrentUser.getCaType())) {
				title = "修改CA密码";
			} else {
				title = "修改智能办税终端密码";
			}
			new XgCAmmDialog(etpApp,title);
		} else if (source == updateItem) {
			// The update check runs updateProcess under this worker, and the worker is kept in
			// gxpro so updateProcess can pass it on.
			gxpro = new LoadingWorker(etpApp.getMainFrame(), this, "updateProcess");
			gxpro.setProcessInfo("系统正在查询可用更新，请稍候...");
			gxpro.execute();
		} else if(source == xzpdfItem){
			// Looks up system parameter "013" with valid flag "1" and opens its value as a web
			// address. Only the opening step is inside the try, so a failing browser launch shows
			// an error box with the exception text as detail.
			XtcsVO cs = new XtcsVO();
			cs.setCsbm("013");
        	cs.setXybz("1");
        	cs=SpringBeanManager.yhsqService.queryXtcs_A(cs);
        	JCMessageBox ebox;
	        try {
				EtpUtil.openWebSite(cs.getCsz());
			}catch(Exception ex){
		        ebox = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误", "打开网页出现异常，请稍候重试！");
		        ebox.setDetailMess(ex+"");
		        ebox.open();
		    }
		        	
		} else if(source == yjxfItem){
			new EtpZxkf(etpApp.getMainFrame(), 1);
		} else if (source == subUserMan) {
			String url = CurrentUser.getLoginCheckUrl() + "/security/nsr/childList.do;from=dzswj&DZSWJ_TGC="
					+ CurrentUser.get_Jsessionid();
			new ConWbFrame(etpApp, url, "子账号管理");
		} else if (source == YhsqglPass) {
			String url = config.getProperty("dzswj2url") + "/yhgl/service/um/enterprise/bsqxList?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "用户授权管理");
		} else if (source == WtdlsqPass) {
			String url = config.getProperty("dzswj2url") + "/yhgl/service/um/enterprise/wtdlsq?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "委托代理申请");
		} else if (source == SwdlglPass) {
			String url = config.getProperty("dzswj2url") + "/yhgl/service/um/enterprise/swdlgl?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "税务代理管理");
		} else if (source == nsrsqsqPass) {
			String url = config.getProperty("dzswj2url") + "/yhgl/service/um/user/bsqxList?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "纳税人授权申请");
		} else if (source == zhxxPass) {
			String url = config.getProperty("dzswj2url") + "/yhgl/service/um/user/edit?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "账户信息");
		} else if (source == smzsqPass) {
			String urlBz = config.getProperty("dzswjurl");
			// A dzswjurl containing "dstest" selects the dzswj2url host and its um/smz path; any
			// other or blank value selects the gsdzswjurl host and the smz path without "um".
			if (StringUtils.isNotBlank(urlBz) && urlBz.contains("dstest")) {
				String url = config.getProperty("dzswj2url") + "/yhgl/service/um/smz/index?from=dzswj&DZSWJ_TGC="
						+ CurrentUser.getDzswj_session();
				new ConWbFrame(etpApp, url, "实名认证");
			} else {
				String url = config.getProperty("gsdzswjurl") + "/yhgl/service/smz/index?from=dzswj&DZSWJ_TGC="
						+ CurrentUser.getDzswj_session();
				new ConWbFrame(etpApp, url, "实名认证");
			}
		} else if (source == swdlsqPass) {
			String url = config.getProperty("dzswj2url") + "/yhgl/service/um/agency/swdlsq?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "税务代理申请");
		} else if (source == wtdlglPass) {
			String url = config.getProperty("dzswj2url") + "/yhgl/service/um/agency/wtdlgl?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "委托代理管理");
		} else if (source == dlryglPass) {
			String url = config.getProperty("dzswj2url") + "/yhgl/service/um/agency/dlrygl?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "代理人员管理");
		} else if (source == ssfwryxxcjPass) {
			String url = config.getProperty("gsdzswjurl") + "/yhgl/service/zs/user/index?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "涉税服务人员信息采集");
		} else if (source == grcsssfwqkglPass) {
			String url = config.getProperty("gsdzswjurl") + "/yhgl/service/zs/user/cyglindex?from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();
			new ConWbFrame(etpApp, url, "个人从事涉税服务情况管理");
		}
	}

	public void updateProcess() {
		CheckUpdate cu = new CheckUpdate(etpApp);
		cu.updateCheck(gxpro);
	}

	/**
	 * Returns true only when the query with business type "36" succeeds, its reply has a zgswjg
	 * node, and the user's tax authority code starts with one of that node's comma-separated
	 * values. For example, with zgswjg "A1,B2" a code "B2007" matches on "B2". A failed query, a
	 * missing node or any exception gives false, and the exception is printed.
	 */
	public boolean checkNSuser() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("ywlx", "36");
		try {
			if (DlxxQueryUtil.getInstance().queryDlsqxxData(map)) {
				boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/zgswjg");
				if (itemrst) {
					String zgswjg = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/zgswjg");
					String[] zgswjgs = zgswjg.split(",");
					for (String s : zgswjgs) {
						if (CurrentUser.getZgswj_dm().startsWith(s)) {
							return true;
						}
					}
					return false;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		}
	}

	/**
	 * Runs under the loading worker. When checkNSuser is false the agent frame opens at once. When
	 * it is true, a type "41" query for the user's registration number decides: result "1" opens
	 * the frame, any other result opens the WeChat verification dialog at the smzrzbdlr address.
	 * If the query fails or has no jg_item node, neither window opens and the overlay is not ended
	 * here.
	 */
	public void openAgentFrame() {
		try {
			if (checkNSuser()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("djxh", CurrentUser.get_DsdjXh());
				map.put("ywlx", "41");
				if (DlxxQueryUtil.getInstance().queryDlsqxxData(map)) {
					boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
					if (itemrst) {
						String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
						if ("1".equals(res)) {
							AgentFrame aFrame = new AgentFrame();
							loading.getLoading().end();
							aFrame.setVisible(true);
						} else {
							Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
							String url = config.getProperty("smzrzbdlr");
							// The background step does nothing; the worker is used so that done()
							// creates the dialog on the Swing event thread instead of the loading
							// thread.
							new SwingWorker<Void, Void>() {
								@Override
								protected Void doInBackground() throws Exception {
									return null;
								}

								@Override
								protected void done() {
									new WebBrowserDialog(EtpApp.etpApp.getMainFrame(), "实名制验证(请使用微信扫一扫)", url, 270, 280);
								}

							}.execute();
						}
					}
				}
			} else {
				AgentFrame aFrame = new AgentFrame();
				loading.getLoading().end();
				aFrame.setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the ID number, name and phone number held in EtpConst, with the registration number,
	 * as business type "42", and reports the outcome in a message box parented to the open browser
	 * dialog. A missing jg_item node shows the message stored in CurrentUser; a failed query shows
	 * nothing.
	 */
	public void bcsmzxx() {
		try {
			Map<String, String> smzmap = new HashMap<String, String>();
			smzmap.put("sfzhm", EtpConst.getBdlrsmzxx().get("sfzhm"));
			smzmap.put("xm", EtpConst.getBdlrsmzxx().get("xm"));
			smzmap.put("sjhm", EtpConst.getBdlrsmzxx().get("sjhm"));
			smzmap.put("djxh", CurrentUser.get_DsdjXh());
			smzmap.put("ywlx", "42");
			if (DlxxQueryUtil.getInstance().queryDlsqxxData(smzmap)) {
				boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
				if (itemrst) {
					String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
					if ("1".equals(res)) {
						JCMessageBox.createInformationMessageBox(WebBrowserDialog.dialog, "提示", "实名制信息保存成功").open();
					} else {
						JCMessageBox.createErrorMessageBox(WebBrowserDialog.dialog, "错误", "保存信息失败").open();
					}
				} else {
					JCMessageBox.createErrorMessageBox(WebBrowserDialog.dialog, "错误", CurrentUser.getErrorMsg()).open();
				}
			}
			// The agent frame opens whatever the save result was, including after an error message
			// or a failed query.
			AgentFrame aFrame = new AgentFrame();
			// The loading overlay is ended only when the agent menu action has set loading on
			// this instance.
			if (loading != null) {
				loading.getLoading().end();
			}
			aFrame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true once navigation to the password page has been requested without an exception
	 * and false on any exception. NativeInterface.open() must come before the JWebBrowser is
	 * created.
	 */
	public boolean openWbXgMm() {
		try {
			String url = CurrentUser.getLoginCheckUrl() + "/security/nsr/modifyPwdPage.do";
			NativeInterface.open();
			JWebBrowser webBrowser = new JWebBrowser();
			webBrowser.setBarsVisible(false);
			webBrowser.setBounds(0, 0, 0, 0);
			webBrowser.setPreferredSize(new Dimension(800, 700));
			webBrowser.navigate(url);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

}
