package com.mitetia.etp.gui;
import com.mitetia.etax.bizcall.signature.LocalNetCACertProvider;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.login.YjtxDialog;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.setting.CshSettingDialog;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.setting.WlszSettingDialog;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.UIResourceManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import javax.swing.SwingWorker;

import net.netca.pki.KeyPair;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class EtpApp {
	public static Logger log = Logger.getLogger(EtpApp.class);
	private static Config jdbcconfig;
	private MainFrame mainFrame;
	private TystLogin loginFrame;
	private List<NsrzhYhxx> yhxxs;// 纳税人账户信息用户
	private List<NsrzhYhxx> caYhxxs;// CA纳税人账户信息用户
	private SpalshDialog spalshPane;// 启动框

	private CshSettingDialog csDialog;

	public List<Map<String, String>> zhanghu;
	public int isWelcome;
	public static EtpApp etpApp;

	// 签名密钥对生成锁
	public static final Object lock = new Object();

	/**
	 * Holds lock while building the signing key pair, chain and seal, so other code synchronizing
	 * on lock sees all three set on CurrentUser together.
	 */
	class SignThread extends Thread {
		@Override
		public void run() {
			// 生成签名密钥
			synchronized (lock) {
				LocalNetCACertProvider lncp = new LocalNetCACertProvider();
				KeyPair pk = lncp.getPK4Siganture();
				X509Certificate[] chain = lncp.getCERTCHAIN4PK4Signature();
				com.itextpdf.text.Image eseal = lncp.getMYESEALIMG();
				CurrentUser.setKeypair(pk);
				CurrentUser.setChain(chain);
				CurrentUser.setEseal(eseal);
			}

		}
	}

	/**
	 * Runs InitDataInBackground off the event thread. done() runs on the event thread: on success
	 * it starts a data-sync worker, on failure it falls back to LoginData for a full user resync.
	 */
	private class InitData extends SwingWorker<Void, Void> {

		private boolean flag;

		@Override
		protected Void doInBackground() throws Exception {
			flag = InitDataInBackground();
			return null;
		}

		@Override
		protected void done() {
			if (flag) {
				new SjtbWorker().execute();
			} else {
				log.info("初始化spring框架，读取用户信息失败，重新同步用户信息请稍等！");
				new LoginData().execute();
			}
		}
	}

	/**
	 * Points the Derby JDBC URL at the per-account database "ETP_" + djxh when that directory
	 * exists, otherwise starts a first sync. With client version "02" it returns false only when
	 * no local database exists, and starts no background work in either case.
	 */
	public boolean startDbByDjxh(String djxh) {
		// 设置当前账户信息
		CurrentUser.set_Etpname("ETP_" + djxh);
		CurrentUser.set_DsdjXh(djxh);
		CurrentUser.set_Djxh(djxh);
		log.info("当前数据库名称为: " + CurrentUser.get_Etpname());
		File etpfile = new File(EtpConst.USER_DIR + "/"
				+ CurrentUser.get_Etpname());
		if (etpfile.isDirectory() && etpfile.exists()) {
			// 全局配置jdbc.url
			String jdbcurl = "jdbc:derby:" + EtpConst.CONFIG_ETPROOT
					+ CurrentUser.get_Etpname();
			// The URL is written and saved before InitData runs, because InitDataInBackground
			// loads the Spring configuration, which reads this setting.
			jdbcconfig.setPropertie("jdbc.url", jdbcurl);
			jdbcconfig.saveConfig();
			spalshPane.getLabel().setText("正在登录系统，请稍候...");
			if ("02".equals(CurrentUser.getCientVersion())) {// CA登录不能启动后台处理业务数据
				return true;
			}
			InitData init = new InitData();
			init.execute();
		} else {
			log.info("startDbByDjxh:调用后台第一次同步数据业务");
			if ("02".equals(CurrentUser.getCientVersion())) {// CA登录不能启动后台处理业务数据
				return false;
			}
			LoginData loginData = new LoginData();
			loginData.execute();
			// Set only on the first-sync path, after LoginData has been scheduled, not after it
			// has finished.
			CurrentUser.set_Dlbz(true);
		}
		return true;
	}

	/**
	 * 用户登录成功
	 * 
	 */
	private JCMessageBox dlProcess(NsrzhYhxx rst) {
		JCMessageBox box = null;

		// 主账户查询全部业务功能
		if ("1".equals(CurrentUser.get_Zzhbs())) {
			etpApp.setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService
					.queryAllYwgnList());
		} else {
			etpApp.setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService
					.queryNsrzhYwgnListByYhbh(rst.getYhbh()));
		}
		if (etpApp.getNsrzhYwgnmkdyList() != null
				&& !etpApp.getNsrzhYwgnmkdyList().isEmpty()) {
			for (NsrzhYwgnmkdy mkdy : etpApp.getNsrzhYwgnmkdyList()) {
				// glbm must be non-null for every row. Finding the "btn_qyglz" entry marks the
				// user as enterprise admin.
				if (mkdy.getGlbm().trim().equals("btn_qyglz")) {
					CurrentUser.setQyglz(true);
					break;
				}
			}
		}
		spalshPane.getLabel().setText("系统正在初始化主界面数据，请稍候...");

		etpApp.setYhxxs(this.yhxxs);
		etpApp.setCaYhxxs(this.caYhxxs);
		box = etpApp.afterLoginSuccess();
		return box;
	}

	/**
	 * 刷新主界面功能模块
	 */
	public void updateMainFrame() {
		if (this.mainFrame != null && this.isWelcome == -1) {
			this.mainFrame.initGNMK();
		}
	}

	/**
	 * 调用初始化设置
	 */
	public void openCshDialog() {
		this.csDialog = new CshSettingDialog(this);
		spalshPane.dispose();
	}

	public void openNcaCshDialog(boolean isUpdate) {// CA新增详情
		this.csDialog = new CshSettingDialog(this, "1", isUpdate);
		spalshPane.dispose();
	}

	/**
	 * Returns true only if, after any resync, at least one user row exists. The "02" (CA) branch
	 * reads only yhxxs, so caYhxxs keeps its earlier value.
	 */
	protected boolean InitDataInBackground() {

		log.info("加载spring配置文件");

		SpringBeanManager.loadConfigFile();
		log.info("初始化spring容器");
		SpringBeanManager.setServiceBean();

		log.info("根据用户表判断是否需要初始化");
		if ("02".equals(CurrentUser.getCientVersion())) {// CA专用
			this.yhxxs = SpringBeanManager.nsrzhYhxxService
					.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
			if (yhxxs.isEmpty()) {// 数据库用户信息被清空了 需再次添加用户
				boolean addFlag = AddUser();
				if (addFlag == false) {
					return false;
				}
				yhxxs = SpringBeanManager.nsrzhYhxxService
						.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
				if (yhxxs.isEmpty()) {
					return false;
				}
			} else {

				// If the current account is not in zhanghu, idx ends at zhanghu.size() and
				// zhanghu.get(idx) throws. An account already first is left alone, and nothing is
				// saved.
				int idx = 0;
				for (; idx < zhanghu.size(); idx++) {
					Map<String, String> temp = zhanghu.get(idx);
					if (CurrentUser.get_zhanghu().equals(temp.get("zhanghu")))
						break;
				}
				// Moving the entry to index 0 and saving makes the current account come first in
				// the stored list.
				if (idx != 0) {// 把当前用户设置为第一个用户
					Map<String, String> zhMap = zhanghu.get(idx);
					zhanghu.remove(idx);
					zhanghu.add(0, zhMap);
					EtpUtil.SaveZhangHu(zhanghu);
				}
			}

		} else {
			this.yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
			this.caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		}
		if (yhxxs == null || yhxxs.isEmpty()) {
			return false;
		}

		// 判断数据是否更新,如果false则重新同步数据库
		String dqsjkdjxh = yhxxs.get(0).getDsdj_xh();
		if (!dqsjkdjxh.equals(CurrentUser.get_DsdjXh())) {
			log.info("根据用户表判断获取到的djxh与数据库中的用户表数据不一致需要重新同步数据");
			LoginUtil loginutil = new LoginUtil();
			// When the stored djxh differs from the current one, the tables are cleared before
			// users are processed again, so old rows never mix with the new account's data.
			loginutil.etpclear();// 清空数据库表
			loginutil.ywcluser();
		} else {
			if (!"02".equals(CurrentUser.getCientVersion())) {
				// 检查当前数据同步状态
				SjtbMxb sjtbmx = new SjtbMxb();
				sjtbmx.setTable_name_cli("NF_NSRQX_NSRYHXX");
				sjtbmx.setTable_name_ser("NF_NSRQX_NSRYHXX");
				SjtbMxb versjtb = SpringBeanManager.nsrjbxxService
						.querySjtbMxbByYhxx(sjtbmx);
				if (versjtb != null) {
					String version = versjtb.getVersion();
					// 根据版本号同步用户信息
					LoginUtil loginutil = new LoginUtil();
					loginutil.tbyhxxywcl(version);
				}
			}
		}

		// 重新加载用户信息
		if ("02".equals(CurrentUser.getCientVersion())) {// CA专用

			this.yhxxs = SpringBeanManager.nsrzhYhxxService
					.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
		} else {
			this.yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
			this.caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		}
		boolean flag = yhxxs != null && yhxxs.size() > 0;
		return flag;
	}

	private JCMessageBox createNormalBox(String info, boolean flag) {
		JCMessageBox box = null;
		if (flag) {
			box = JCMessageBox.createInformationMessageBox(spalshPane, "提示",
					info, 3);
			// Reaches into the message box by child index, content component 1 then button 3, to
			// relabel a button as network settings. This depends on JCMessageBox's internal layout
			// when created with option 3.
			JImagePane imageP = (JImagePane) box.getContentPane().getComponent(
					1);
			JCButton wlsz = (JCButton) imageP.getComponent(3);
			wlsz.setText("网络设置");
			wlsz.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					new WlszSettingDialog(spalshPane);
				}
			});
		} else {
			box = JCMessageBox.createInformationMessageBox(spalshPane, "提示",
					info);
		}
		box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		box.setBackgroundImage(UIResourceManager.getImageByName(
				"default_skin.png", true));
		box.setModal(true);
		return box;
	}

	/**
	 * 加载正常登录方式
	 */
	public JCMessageBox loaddl(Window frame, JCLabel label) {
		JCMessageBox box = null;
		String nsrsbh = null;
		if (yhxxs == null || yhxxs.isEmpty()) {
			box = JCMessageBox.createErrorMessageBox(frame, "错误",
					"初始化有误,获取用户信息失败,请联系客服重新初始化!");
			CurrentUser.setErrorMsg("获取用户信息失败");
			return box;
		}
		// If the first row has no NSRSBH, the second row is tried. With a single row, nsrsbh stays
		// null and the error box is returned.
		if (yhxxs.get(0).getNsrsbh() == null) {
			// 个别用户的纳税人识别号可能返回是为null的情况--NF_JDSJK
			log.info("============================数据库中用户信息NSRSBH字段为空===========================");
			if (yhxxs.size() > 1) {
				nsrsbh = yhxxs.get(1).getNsrsbh();
			}

		} else {
			nsrsbh = yhxxs.get(0).getNsrsbh();
		}
		if (nsrsbh == null) {
			box = JCMessageBox.createErrorMessageBox(frame, "错误",
					"初始化有误,获取用户信息失败,请联系客服重新初始化!");
			CurrentUser.setErrorMsg("获取用户信息失败");
			return box;
		}
		CurrentUser.setNsrbm(nsrsbh);
		log.info("从数据库中取出登录用户");
		// Requeries the user lists after NSRSBH is set. The first row's NSRBM falls back to the
		// CurrentUser value when blank.
		yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
		caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		if (StringUtils.isBlank(yhxxs.get(0).getNsrbm())) {
			yhxxs.get(0).setNsrbm(CurrentUser.getNsrbm());
		}
		
		// 启动自动同步信息
		SjtbRunner.getInstance().start(false);
		// For any vtype other than "0", the main account (zzhbs "1") is used directly. If none
		// exists, rst stays null and setQjbl throws.
		if (!"0".equals(CurrentUser.getVtype())) {
			log.info("税管员版本直接用主帐号登录到主窗口");
			NsrzhYhxx rst = null;
			// 通过循环查找主帐号信息
			for (NsrzhYhxx yhxx : yhxxs) {
				if (yhxx.getZzhbs().equals("1")) {
					rst = yhxx;
					break;
				}
			}
			setQjbl(rst);// 设置纳税人信息到当前用户
			box = dlProcess(rst);
			return box;
		} else {
			// A single account logs in directly and returns the message box. Several accounts open
			// TystLogin and return null.
			if (this.yhxxs.size() == 1) {
				log.info("直接登录到主窗口");
				NsrzhYhxx rst = this.yhxxs.get(0);
				setQjbl(rst);// 设置纳税人信息到当前用户
				box = dlProcess(rst);
			} else {
				log.info("实例化登录界面");
				this.loginFrame = new TystLogin(this);
				if (CurrentUser.getWarnmessage() != null) {
					new YjtxDialog(loginFrame);//登录弹出预警提醒框
				}
			}
			return box;
		}
	}

	/**
	 * 加载CA登录方式
	 */
	public JCMessageBox loaddlFCA(Window frame, JCLabel label) {
		JCMessageBox box = null;
		frame.dispose();
		
		String nsrsbh = null;
		// nsrsbh is null here, so the reference comparison only checks that the first row's NSRSBH
		// is non-null. yhxxs must be non-null, or this line throws.
		if (!yhxxs.isEmpty() && yhxxs.get(0).getNsrsbh() != nsrsbh) {
			log.info("从数据库中取出登录用户");
			// 启动自动同步信息
			SjtbRunner.getInstance().start(false);
			NsrzhYhxx rst = this.yhxxs.get(0);
			// Forces the standard login mode, so setQjbl takes the non-CA branch for this row.
			rst.setDlfs("0");// 标准版方式登录
			setQjbl(rst);// 设置纳税人信息到当前用户
			box = dlProcess(rst);
			return box;
		}
		box = JCMessageBox.createErrorMessageBox(frame, "错误",
				"初始化有误,获取用户信息失败,请联系客服重新初始化!");
		return box;
	}

	// 设置启用信息
	private void setQjbl(NsrzhYhxx rst) {
		// 放入CurrentUser 全局变量中
		CurrentUser.set_Yhbh(rst.getYhbh());
		CurrentUser.set_Password(rst.getYhmm());
		CurrentUser.set_Nsrmc(rst.getNsrmc());
		CurrentUser.set_Dlmc(rst.getDlmc());
		CurrentUser.set_Rylxmc(rst.getRylxmc());
		CurrentUser.set_Rylxbm(rst.getRylxbm());
		CurrentUser.set_Zjlxbm(rst.getZjlx_dm());
		CurrentUser.set_Sfzmhm(rst.getZj_hm());
		CurrentUser.set_Yhyddh(rst.getYddh());
		CurrentUser.set_Yhdz(rst.getTxdz());
		CurrentUser.set_DsdjXh(rst.getDsdj_xh());
		CurrentUser.set_GsdjXh(rst.getGsdj_xh());
		CurrentUser.set_UserType("0");
		CurrentUser.set_ManCertificateType("1");
		CurrentUser.set_Zzhbs(rst.getZzhbs());// 主副帐号识别位
		CurrentUser.set_Djxh(rst.getDsdj_xh());
		CurrentUser.set_Email(rst.getEmail());

		// 申请缴款开关
		CurrentUser.setSbJK(true);

		// 是否开通了场景
		CurrentUser.setOpenWs(false);

		// 根据登录方式设置CA用户标识
		if ("1".equals(rst.getDlfs().trim())) {
			CurrentUser.set_CAUser("1");
			CurrentUser.setNsrbm(rst.getNsrsbh());
			if (CurrentUser.get_Nsrsbh() == null) {
				CurrentUser.set_Nsrsbh(rst.getNsrsbh_());// CA登录纳税识别号 为NSRSBH_
			}
		} else {
			CurrentUser.set_CAUser("0");
			// 纳税人编码(纳税人身份识别号码或统一社会信用代码)
			if (rst.getNsrbm() != null) {
				CurrentUser.setNsrbm(rst.getNsrbm());
			}
			CurrentUser.set_Nsrsbh(rst.getNsrsbh());
		}
		// 查询系统参数002
		XtcsVO cs = new XtcsVO();
		cs.setCsbm("002");
		cs.setXybz("1");
		XtcsVO newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
		// queryXtcs must return a row for codes 002 and 003, or getCsz() throws.
		CurrentUser.setGxjg_sj(newcs.getCsz());
		// 查询系统参数003
		cs = new XtcsVO();
		cs.setCsbm("003");
		cs.setXybz("1");
		newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
		CurrentUser.setZdgx_fkxx(newcs.getCsz());
	}
}
