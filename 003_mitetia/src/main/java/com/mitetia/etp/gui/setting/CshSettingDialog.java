/*
 * Runs a three-step setup wizard in a Swing frame. The first page tests a direct, 3G or proxy
 * connection. The second page verifies an enterprise, either through a certificate device polled
 * on a Swing timer or through entered legal-person data. The third page saves the result.
 * Navigation runs through btnwlcsSearch_Click, btnqyxxSearch_Click and btnwcSearch_Click, which
 * are called by the page buttons or by ButtonMenuAction when a left toggle becomes selected; each
 * rebuilds centerPane and copies field values into or out of the shared cshdata. Every service
 * call goes through PubWebServiceImpl and passes the proxy fields whenever the connection combo
 * key equals dlfqqszbzt. On finish, a LoadingWorker given a method name runs showPaneProcess or
 * showPanefcaProcess, which send the user record to the service, may move or copy the local
 * database folder through copysj, and store settings through SpringBeanManager services.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCStringField;
import craky.componentc.JCToggleButton;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import org.apache.log4j.Logger;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.login.tyst.TystConnImpl;
import com.mitetia.etp.gui.widget.LoadingWorker;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCTextField;
import craky.util.UIResourceManager;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.border.EmptyBorder;
import com.mitetia.etp.gui.qyxx.EventHandler;
import craky.layout.LineLayout;
import craky.util.UIUtil;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.login.CAListDialog;
import java.util.UUID;
import net.netca.pki.PkiException;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import org.apache.commons.lang.StringUtils;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etp.common.SpringBeanManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.EtpClear;
import com.mitetia.etax.common.EtpCleartable;
import com.mitetia.etax.common.FileCopy;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**   
◎类说明： 初始化设置界面
 * Setup frame for network settings: connection type, proxy server fields, a connection test, and
 * navigation buttons.
 * Setup frame. Key "1" of the type combo selects the certificate path, which polls the device on a
 * timer; any other key selects the password path and stops that polling.
 * Initialization dialog: verifies an enterprise against the service, fills the main-account form
 * from the reply, and collects the entered values into cshdata step by step.
 */
public class CshSettingDialog extends JCFrame {

	private static final long serialVersionUID = 1L;

	private final Logger logger = Logger.getLogger(CshSettingDialog.class);
	/**
	 * Owning application. disposeCshFrame uses it to show a SpalshDialog or to exit, and the save
	 * methods use it to reload the user lists and then call loaddl or loaddlFCA.
	 */
	private EtpApp etpApp;
	/**
	 * Left column of three toggle buttons built by initLeftPane; the buttons it creates are the
	 * ones stored in csszButton.
	 */
	private JButtonMenu leftPane;
	/**
	 * Holds the current wizard page. Every page switch calls removeAll and adds a freshly built
	 * page, so the components of a page are new objects on each visit.
	 */
	private JPanel centerPane;
	/**
	 * Next button of the account page. Each initDialog call creates a new one. It is enabled by
	 * the certificate poll, by CAcsh when cayzbs is set, by Passcsh when passyzbz is set, or by
	 * passyzProcess, and it is disabled again on each failed verification.
	 */
	private JCButton qyxybBut;
	/**
	 * Next button of the network page. initgzPane creates it disabled unless yzwlbs is already
	 * true, and celijie enables it only when its connection test succeeds.
	 */
	private JCButton onexybBut;

	/**
	 * Set once calogin succeeds inside the certificate poll. While it is false, each tick that
	 * finds a device tries setUKPin and calogin. Once it is true, the tick queries the enterprise
	 * data instead.
	 */
	private boolean islogin = false;
	/**
	 * True once enterprise data has been loaded and shown. It stops the poll from querying again
	 * and lets a reconnected device re-enable qyxybBut at once.
	 */
	private boolean isqyxx = false;
	/**
	 * Follows the device state seen by the certificate poll. btnwcallSearch_Click refuses to
	 * finish on the certificate path while it is false.
	 */
	private boolean castate = false;

	/**
	 * Mode given to the three-argument constructor. With "1", closing the frame shows a
	 * SpalshDialog and an unset zctype defaults to "2". Any other value makes an unset zctype
	 * default to "1", and closing the frame exits the application.
	 */
	private String xzfs = "";
	/**
	 * Read only when xzfs is "1": true shows the SpalshDialog with selectPane, and false shows it
	 * with ncaPane.
	 */
	private boolean sfym;

	// 智能办税终端连接状态
	private JCLabel cabz;
	/**
	 * Device status label on the network page. It is visible only while 3G is selected and is
	 * updated by the wltimestart timer.
	 */
	private JCLabel cabz1;

	// 监控CA运行状态
	private Timer caTimer;
	/**
	 * Three-second device poll that wltimestart starts whenever the 3G option is chosen; it stops
	 * itself once the frame is no longer displayable.
	 */
	private Timer wlTimer;

	/**
	 * Current wizard step: 1 network, 2 account, 3 finish. btnwcSearch_Click sends the user back
	 * to the network page while it is still 1.
	 */
	private int onesxbz = 1;

	/**
	 * Combo keys for the broadband and 3G choices. They must equal the keys put into dlfwqszData
	 * by initdlfwqtype, because every test uses getSelectedKey.
	 */
	private String wlsz1 = "宽带连接";
	private String wlsz2 = "3g网络";

	/**
	 * Combo key of the proxy choice. Whenever the selected key equals it, the service calls build
	 * a map of agency_* entries from the four proxy fields.
	 */
	private String dlfqqszbzt = "true";

	// 为true时计时器不做CA检测
	private boolean timerzt;

	/**
	 * Left menu toggles: index 0 is network, 1 is account, 2 is finish. ButtonMenuAction listens
	 * on them, so calling setSelected(true) on a button that is not already selected also runs
	 * that page's click method.
	 */
	private JCToggleButton[] csszButton;

	// 存储企业信息
	Yhxx yhxx = new Yhxx();

	/**
	 * Every record parsed from the last enterprise query. showPaneProcess re-sends the other
	 * entries together with the edited record, so on the certificate path it relies on the poll
	 * having filled this list.
	 */
	List<Yhxx> listall = null;
	/**
	 * Records from listall whose ZSGLXH is empty. When more than one remains, useremail_cb lets
	 * the user choose among them.
	 */
	List<Yhxx> listuser = null;
	/**
	 * Set when several candidate users remain. Each page build then locks the contact fields and
	 * shows useremail_cb in place of email_tf.
	 */
	private boolean zzhbs;

	/**
	 * Account page fields. CAcsh and Passcsh replace them with new instances on every build, and
	 * page-leaving code reads the previous instances before they are replaced.
	 */
	private JCStringField nsrsbh_tf;
	private JCStringField nsrmc_tf;
	private JCStringField usermc_tf;
	private JCStringField zjhm_tf;
	private JCStringField gddh_tf;
	private JCStringField sj_tf;
	private JCStringField email_tf;
	private JCStringField yb_tf;
	private JCStringField dz_tf;
	/**
	 * Proxy fields. Only initgzPane creates them, so they are recreated empty on each network page
	 * visit, and btnwlcsSearch_Click then restores their text from cshdata.
	 */
	private JCStringField dlfwq_ip;
	private JCStringField dlfwq_dk;
	private JCStringField dlfwq_yhm;
	private JCStringField dlfwq_mm;

	/**
	 * Values carried across page rebuilds. Leaving a page copies its fields here, building a page
	 * reads them back, and the save methods build their user record from it.
	 */
	CshData cshdata = new CshData();

	/**
	 * Chooses among several users. Its entries are keyed by YHBH and show EMAIL, taken from
	 * usertypeData.
	 */
	private JMapComboBox useremail_cb;
	private Vector<Object> usertypeData;
	/**
	 * Key "1" selects the certificate path and "2" the password path; its listener rebuilds the
	 * account panels when the choice changes.
	 */
	private JMapComboBox zjlx_cb;
	private JMapComboBox zclx_cb;
	private JMapComboBox dlfwqlx_cb;

	/**
	 * Holds the dsdjxh value from the last login reply, or the service error message when the
	 * login failed.
	 */
	private String nsrxx = "";

	/**
	 * Passed to PubWebServiceImpl as the timeout argument, but only when a proxy is used; the
	 * constructors without a proxy do not receive it.
	 */
	private int timeOut = 60000;

	/**
	 * Set when certificate-path data with a non-empty name and number has been shown. CAcsh uses
	 * it to decide whether qyxybBut starts enabled, and the zclx_cb listener clears it.
	 */
	private boolean cayzbs;

	private boolean dyhbs;

	/**
	 * Random UUID text that setUKPin signs into signedStr. calogin sends both values, so setUKPin
	 * must succeed before calogin runs.
	 */
	private String sSource;
	private String signedStr;

	final String wcallMethodname = "btnwcallSearch_Click";
	final String wcsybMethodname = "btnwcsybSearch_Click";
	final String zzhyhbh = "999999";
	final String usertype = "0";

	/**
	 * zbztype is sent as ywlx in the enterprise query made by the certificate poll.
	 */
	final String zbztype = "1";
	final String causer = "1";
	final String nocauser = "0";
	final String rootxml = "1";

	final String editywlx = "2";

	final String queryQyxxData = "queryQyxxData";
	final String tbQyxxUSer = "tbQyxxUSer";

	final String wlcsljname = "btnwlcslj_Click";

	final String cshcanelname = "btncanel_Click";

	final String yzyhname = "btnyzyh_Click";

	/**
	 * CA认证线程
	 */
	private class TestCA extends SwingWorker<Void, Void> {
		/**
		 * Does no work in the background. It only posts doUpdateUI through invokeLater, so the
		 * device test, login and service calls below all run on the Swing event thread, which lets
		 * them change components directly.
		 */
		@Override
		protected Void doInBackground() throws Exception {
			// 定义内部类
			Runnable doUpdateUI = new Runnable() {
				public void run() {
					try {
						// 判断timer是否暂停
						if (!timerzt) {
							// 如果选择“数字证书”则进行相关的操作
							if (zclx_cb.getSelectedKey().equals("1")) {
								// Refreshes the shared device flag on every tick. The label
								// changes below happen only on a change of state, because they
								// first test cabz.isEnabled.
								CurrentUser.setUsekey(NetCApkiHelper
										.testUKeyStatusFunction());
								if (CurrentUser.hasUsekey()) {
									// 判断状态标签是否可用，若为不可用，则设置成可用
									if (!cabz.isEnabled()) {
										cabz.setEnabled(true);
										cabz.setText("智能办税终端已连接");
										castate = true;
										if(isqyxx){
											// A device that comes back after the enterprise was
											// loaded re-enables Next without a new query.
											qyxybBut.setEnabled(true);
										}
									}
									// Logged in: the enterprise query below repeats on each tick
									// until isqyxx turns true. Not logged in: the else branch
									// tries the certificate sign-in.
									if (islogin) {
										// 查询用户信息
										if (!isqyxx) {
											try {

												// Proxy values are read from the fields of the most
												// recently built network page. The agency_* keys are
												// the same ones used by calogin, editqyxx and
												// addqyxx.
												String dlfwqsz = dlfwqlx_cb
														.getSelectedKey();
												PubWebServiceImpl qyxximpl = null;
												if (dlfwqsz
														.equals(dlfqqszbzt)) {
													HashMap<String, String> dlfqrmap = new HashMap<String, String>();
													dlfqrmap.put("use_agency",
															dlfwqlx_cb
																	.getSelectedKey());
													dlfqrmap.put("agency_ip",
															dlfwq_ip.getText());
													dlfqrmap.put("agency_port",
															dlfwq_dk.getText());
													dlfqrmap.put(
															"agency_username",
															dlfwq_yhm.getText());
													dlfqrmap.put(
															"agency_password",
															dlfwq_mm.getText());

													qyxximpl = new PubWebServiceImpl(
															queryQyxxData,
															"QYXXTB",
															timeOut, dlfqrmap);
												} else {
													qyxximpl = new PubWebServiceImpl(
															queryQyxxData,
															"QYXXTB", "");
												}
												// djxh and yhbh come from CurrentUser as stored by
												// calogin from the login reply.
												Map<String, String> map = new HashMap<String, String>();
												map.put("djxh",
														CurrentUser.get_Djxh());
												map.put("yhbh",
														CurrentUser.get_Yhbh());
												map.put("ywlx",
														zbztype);
												String reqxml = qyxximpl
														.getDefaultRequestXML(map);
												qyxximpl.setRequestXml(reqxml);
												boolean res = qyxximpl
														.processRequest();
												if (res) {
													// getlistYhxx returns an empty or partial list
													// instead of throwing when the reply cannot be
													// parsed.
													listall = getlistYhxx(qyxximpl
															.getResult());
													listuser = new ArrayList<Yhxx>();
													// Exactly two records: yhxx becomes the last one
													// whose ZSGLXH is empty. If neither is empty, yhxx
													// keeps whatever it held before. Example: records A
													// (ZSGLXH "5") and B (empty) give yhxx = B.
													if (listall.size()==2)
													{
														for (int i =0;i<(listall.size());i++)
														{
														
															Yhxx yhxxuser = listall
																	.get(i);
														
															if(StringUtil
																	.toStr(yhxxuser.getZSGLXH()).equals(""))
															{
																yhxx = yhxxuser;
																
															}
														}
													}
													else {
														// Any other count: only records with an empty ZSGLXH
														// are collected. A single such record is used
														// directly. If there are several, zzhbs is set and
														// the email combo takes over. If there are none,
														// listuser.get(0) throws, and the catch below clears
														// isqyxx and disables Next.
														dyhbs = true;
														for (int i = 0; i < listall
																.size(); i++) {
															Yhxx yhxxuser = listall
																	.get(i);
															if(StringUtil
																	.toStr(yhxxuser.getZSGLXH()).equals(""))
															{
																listuser.add(yhxxuser);
															}	
														}
														if (listuser.size() == 1) {
															yhxx = listuser
																	.get(0);

														} else {

															zzhbs = true;

															// Fills the combo data from the candidates, so that
															// the first candidate becomes both the shown record
															// and the remembered choice.
															initusertype(listuser);

															useremail_cb
																	.updateData(usertypeData);

															useremail_cb
																	.setVisible(true);

															email_tf.setVisible(false);

															yhxx = listuser
																	.get(0);
															cshdata.setDyhyhbh(yhxx.getYHBH());
														}

													}

													// Several users: the contact fields are locked
													// because they belong to the chosen record, and a
													// listener copies the chosen user into the form and
													// into cshdata.
													if (zzhbs) {
														usermc_tf
																.setEnabled(false);
														zjlx_cb
																.setEnabled(false);
														zjhm_tf
																.setEnabled(false);
														gddh_tf
																.setEnabled(false);
														sj_tf.setEnabled(false);
														yb_tf.setEnabled(false);
														dz_tf.setEnabled(false);

														// On selection, the listener finds the record in
														// listuser whose YHBH equals the combo key, copies
														// the current RYMC onto it, makes it yhxx, and
														// refreshes every form field and cshdata value from
														// it.
														ItemListener itemListener = new ItemListener() {
															public void itemStateChanged(
																	ItemEvent e) {

																if (e
																		.getStateChange() == ItemEvent.SELECTED) {

																	Object obj = e
																			.getSource();

																	if (obj == useremail_cb) {

																		String yhbh = useremail_cb
																				.getSelectedKey();

																		for (Yhxx tempuser : listuser) {

																			if (tempuser
																					.getYHBH()
																					.equals(
																							yhbh)) {

																				tempuser
																						.setRYMC(yhxx
																								.getRYMC());

																				yhxx = tempuser;
																				
																				cshdata.setDyhyhbh(yhxx.getYHBH());

																				nsrsbh_tf
																						.setText(StringUtil
																								.toStr(yhxx
																										.getNSRSBH()));
																				nsrmc_tf
																						.setText(StringUtil
																								.toStr(yhxx
																										.getNSRMC()));

																				email_tf
																						.setText(StringUtil
																								.toStr(yhxx
																										.getEMAIL()));

																				usermc_tf
																						.setText(StringUtil
																								.toStr(yhxx
																										.getDLMC()));

																				zjlx_cb
																						.setSelectedValue(StringUtil
																								.toStr(yhxx
																										.getZJLX_DM()));

																				zjhm_tf
																						.setText(StringUtil
																								.toStr(yhxx
																										.getZJ_HM()));

																				gddh_tf
																						.setText(StringUtil
																								.toStr(yhxx
																										.getGDDH()));

																				sj_tf
																						.setText(StringUtil
																								.toStr(yhxx
																										.getYDDH()));

																				yb_tf
																						.setText(StringUtil
																								.toStr(yhxx
																										.getYZ_BM()));

																				dz_tf
																						.setText(StringUtil
																								.toStr(yhxx
																										.getTXDZ()));

																				cshdata
																						.setYhbh(StringUtil
																								.toStr(yhxx
																										.getYHBH()));
																				
																				cshdata.setNsrsbh(StringUtil.toStr(yhxx.getNSRSBH()));
																				
																				cshdata.setNsrmc(StringUtil.toStr(yhxx.getNSRMC()));
																				
																				cshdata.setGsdj_xh(yhxx.getGSDJ_XH());
																				
																				cshdata.setDsdj_xh(StringUtil.toStr(yhxx.getDSDJ_XH()));
																		
																				cshdata.setYhmm(StringUtil.toStr(yhxx.getYHMM()));
																				
																				cshdata.setRylxbm(StringUtil.toStr(yhxx.getRYLXBM()));
																				
																				cshdata.setJfyxbz(StringUtil.toStr(yhxx.getYXBZ()));
																				
																				cshdata.setDlfs(StringUtil.toStr(yhxx.getDLFS()));
																				
																				cshdata.setDyhbs(StringUtil.toStr(yhxx.getDYHBS()));
																				
																				cshdata.setZzhbs(StringUtil.toStr(yhxx.getZZHBS()));
																				
																				cshdata.setZsglxh(StringUtil.toStr(yhxx.getZSGLXH()));
																				
																				// When both the name and the number are present,
																				// verification counts as done: Next is enabled and
																				// the account toggle selected.
																				if(StringUtil.toStr(yhxx.getNSRMC())!= ""
																						&&StringUtil.toStr(yhxx.getNSRSBH())!= "")
																				{
																					cayzbs = true;
																					qyxybBut.setEnabled(true);
																					isqyxx = true;
																					csszButton[1].setSelected(true);
																				}
																				
																				// A DLFS of "1" locks the type combo on the
																				// certificate choice.
																				if(StringUtil.toStr(yhxx.getDLFS()).equals("1"))
																				{
																					zclx_cb.setEnabled(false);
																					zclx_cb.setSelectedValue("1");
																				}

																			}

																		}
																	}

																}

															}
														};

														useremail_cb
																.addItemListener(itemListener);
													}

													// Shows the chosen yhxx and mirrors it into cshdata,
													// so the finish step can save these values even if
													// the user never edits the form.
													nsrsbh_tf.setText(StringUtil
															.toStr(yhxx
																	.getNSRSBH()));
													nsrmc_tf.setText(StringUtil
															.toStr(yhxx
																	.getNSRMC()));

													email_tf.setText(StringUtil
															.toStr(yhxx
																	.getEMAIL()));

													usermc_tf.setText(StringUtil
															.toStr(yhxx
																	.getDLMC()));

													zjlx_cb
															.setSelectedValue(StringUtil
																	.toStr(yhxx
																			.getZJLX_DM()));

													zjhm_tf.setText(StringUtil
															.toStr(yhxx
																	.getZJ_HM()));

													gddh_tf.setText(StringUtil
															.toStr(yhxx
																	.getGDDH()));

													sj_tf.setText(StringUtil
															.toStr(yhxx
																	.getYDDH()));

													yb_tf.setText(StringUtil
															.toStr(yhxx
																	.getYZ_BM()));

													dz_tf.setText(StringUtil
															.toStr(yhxx
																	.getTXDZ()));
													
													cshdata
															.setYhbh(StringUtil
																	.toStr(yhxx
																			.getYHBH()));
													
													cshdata.setNsrsbh(StringUtil.toStr(yhxx.getNSRSBH()));
													
													cshdata.setNsrmc(StringUtil.toStr(yhxx.getNSRMC()));
													
													cshdata.setGsdj_xh(yhxx.getGSDJ_XH());
													
													cshdata.setDsdj_xh(StringUtil.toStr(yhxx.getDSDJ_XH()));
											
													cshdata.setYhmm(StringUtil.toStr(yhxx.getYHMM()));
													
													cshdata.setRylxbm(StringUtil.toStr(yhxx.getRYLXBM()));
													
													cshdata.setJfyxbz(StringUtil.toStr(yhxx.getYXBZ()));
													
													cshdata.setDlfs(StringUtil.toStr(yhxx.getDLFS()));
													
													cshdata.setDyhbs(StringUtil.toStr(yhxx.getDYHBS()));
													
													cshdata.setZzhbs(StringUtil.toStr(yhxx.getZZHBS()));
													
													cshdata.setZsglxh(StringUtil.toStr(yhxx.getZSGLXH()));
													
													if(StringUtil.toStr(yhxx.getNSRMC())!= ""
															&&StringUtil.toStr(yhxx.getNSRSBH())!= "")
													{
														cayzbs = true;
														qyxybBut.setEnabled(true);
														isqyxx = true;
														csszButton[1].setSelected(true);
													}
													
													if(StringUtil.toStr(yhxx.getDLFS()).equals("1"))
													{
														zclx_cb.setEnabled(false);
														zclx_cb.setSelectedValue("1");
													}

												} else {
													// A failed query stops the poll completely. The poll
													// starts again only when the type combo is switched
													// back to "1" or initDialog runs again.
													caTimer.stop();
													errormessage(CurrentUser
															.getErrorMsg());
													isqyxx = false;
													qyxybBut
															.setEnabled(false);
												}

											} catch (Exception e) {
												// Any exception during the query leaves the
												// enterprise unloaded and Next disabled; the next
												// tick tries again while the timer runs.
												e.printStackTrace();
												logger
														.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog："
																+ "方法timestart()："
																+ e
																		.getMessage());
												isqyxx = false;
												qyxybBut
														.setEnabled(false);
											}
										}
									} else {
										// setUKPin signs a random text with the chosen
										// certificate, and calogin sends it. A failed login stops
										// the poll and shows the service message, while a failed
										// signing only shows its own box.
										if (setUKPin()) {
											if (calogin()) {
												islogin = true;
											} else {
												errormessage(CurrentUser
														.getErrorMsg());
												caTimer.stop();
												islogin = false;
												isqyxx = false;
												qyxybBut.setEnabled(false);
											}
										}
									}
								} else {
									// 如果没有证书介质，则将确认按钮设置为不可用，置castate为false
									qyxybBut.setEnabled(false);
									// With no device, castate turns false, so btnwcallSearch_Click
									// refuses to finish until a later tick sees the device again.
									castate = false;
									if (cabz.isEnabled()) {
										cabz.setEnabled(false);
										cabz.setText("智能办税终端未连接");
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						logger.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog："
								+ "方法timestart()："
								+ e.getMessage());
					}
				}
			};
			// 调用内部类 刷新页面
			SwingUtilities.invokeLater(doUpdateUI);
			return null;
		}
	}
	/**
	 * Test button of the network page; it runs celijie.
	 */
	private JCButton cslijiebut;
	private JCButton wlbhbut;// 拨号按钮
	private boolean passyzbz;// 信息是否校验通过
	private boolean yzwlbs;// 校验网络连接成功标志
	private boolean dlfwqbz;// 代理服务器校验成功标志
	/**
	 * Frame title; getTitle() also titles the validation and error boxes.
	 */
	private String cshtitle = "初始化设置";
	@SuppressWarnings("unused")
	private JCStringField fddbr_tf;
	@SuppressWarnings("unused")
	private JCStringField frzjhm_tf;
	private JCTextField wlxxsm;// 网络设置校验信息注释，
	@SuppressWarnings("unused")
	private JCPasswordField mm_tf;
	@SuppressWarnings("unused")
	private Vector<Object> zjlxData;
	@SuppressWarnings("unused")
	private Vector<Object> zctypeData;
	/**
	 * Connection type entries built by initdlfwqtype and shown in dlfwqlx_cb.
	 */
	private Vector<Object> dlfwqszData;
	public static final String CSZNO = "false";
	public static final String CSZYES = "true";
	/**
	 * Its length sets the size of csszButton and so the number of wizard steps.
	 */
	private String[] csszBtnNames = { "网络参数设置", "企业账户设置", "完成" };
	/**
	 * Created once and reused by every initDialog call. Callers clear these panels and refill them
	 * through CAcsh or Passcsh, and each initDialog call sets their bounds and borders again.
	 */
	EmptyComponent mainComponent = new EmptyComponent();
	EmptyComponent zzhComponent = new EmptyComponent();
	/**
	 * True after netConnUtil dials 3G successfully. celijie and initgzPane treat 3G as usable only
	 * while it is true, and wltimestart clears it when the device disappears.
	 */
	private boolean netConn = false;
	/**
	 * Password label built but kept hidden on both account layouts.
	 */
	JCLabel password;

	/**
	 * Worker running the save method chosen by btnwcallSearch_Click; its label is handed to loaddl
	 * or loaddlFCA.
	 */
	private LoadingWorker dlloading;

	/**
	 * Builds an empty frame without calling init, so none of the panes, fields or timers exist on
	 * such an instance.
	 */
	public CshSettingDialog() {

	}

	/**
	 * Create the dialog
	 */
	public CshSettingDialog(EtpApp etp) {
		// Leaves xzfs empty, so disposeCshFrame takes its exit branch and closing this frame ends
		// the application.
		setTitle(this.cshtitle);
		setResizable(false); // 设置不可调整大小
		setSize(new Dimension(850, 500));
		etpApp = etp;

		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png",
				true));

		init();
		setLocationRelativeTo(getOwner());
		setDefaultCloseOperation(JCFrame.DO_NOTHING_ON_CLOSE);
		// Closing the window calls disposeCshFrame, which either shows the splash dialog or stops
		// the certificate timer and exits, instead of simply hiding the frame.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeCshFrame();
			}
		});
		setVisible(true);
	}

	/**
	 * Same setup as the one-argument constructor, but it keeps xzfs and sfym, which decide the
	 * default zctype and what closing does.
	 */
	public CshSettingDialog(EtpApp pra, String xzfs, boolean sfym) {
		this.xzfs = xzfs;
		this.sfym = sfym;
		setTitle(this.cshtitle);
		setResizable(false); // 设置不可调整大小
		setSize(new Dimension(850, 500));
		etpApp = pra;
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png",
				true));
		init();
		setLocationRelativeTo(getOwner());
		setDefaultCloseOperation(JCFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeCshFrame();
			}
		});
		setVisible(true);
	}

	/**
	 * Order matters. initLeftPane clicks the first toggle, which builds the network page into
	 * centerPane, so initFirstPane must create centerPane first. The toggles are disabled only
	 * after that click, so from then on the pages change only through code calling setSelected.
	 */
	public void init() {
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setBackground(Color.WHITE);
		// 主界面其他部分初始化
		initFirstPane();
		// 界面的其他部分初始化
		initLeftPane();
		add(leftPane, BorderLayout.WEST);
		add(centerPane, java.awt.BorderLayout.CENTER);
		// 信息设置验证页面的按钮设置
		csszButton[0].setEnabled(false);
		csszButton[1].setEnabled(false);
		csszButton[2].setEnabled(false);

	}

	private void initFirstPane() {
		// Border layout with a single centre child, which is replaced on each page switch.
		centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.setBackground(Color.WHITE);
	}

	/**
	 * 连接方式选项初始化
	 */
	private void initdlfwqtype() {
		// Each entry is a one-entry map from key to display text. The keys equal wlsz1, wlsz2 and
		// dlfqqszbzt, which is what every getSelectedKey comparison in this class expects.
		dlfwqszData = new Vector<Object>();
		HashMap<String, String> zclj = new HashMap<String, String>();
		zclj.put("宽带连接", "宽带连接");
		dlfwqszData.add(zclj);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("3g网络", "3G网络");
		dlfwqszData.add(map);
		HashMap<String, String> mappass = new HashMap<String, String>();
		mappass.put("true", "代理服务器");
		dlfwqszData.add(mappass);
	}

	/**
	 * Runs the direct connection test from CshUtil and records the result in yzwlbs, which
	 * initgzPane reads on later builds; it returns the same value.
	 */
	private boolean xyhznyz() {
		boolean result = false;
		CshUtil cshutil = new CshUtil();

		yzwlbs = cshutil.yzwlxx();
		if (yzwlbs) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 网络检测定时器
	 */
	private void wltimestart() {
		// Stopping the previous timer keeps at most one 3G poll from this method running, because
		// the combo listener calls it each time 3G is chosen.
		if (wlTimer != null) {
			wlTimer.stop();
		}
		wlTimer = new Timer(3000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionevent) {
				// The timer stops itself after the frame is disposed, since disposeCshFrame does
				// not stop it.
				if (!CshSettingDialog.this.isDisplayable()) {
					((Timer) actionevent.getSource()).stop();
					return;
				}
				try {
					String wllx = dlfwqlx_cb.getSelectedKey();
					// The timer works only while 3G is still the selected type; otherwise it keeps
					// ticking without doing anything.
					if (wllx.equals(CshSettingDialog.this.wlsz2)) {
						CurrentUser.setUsekey(NetCApkiHelper
								.testUKeyStatusFunction());
						// Device found: the label and the dial button are enabled only on the
						// change from disconnected, so repeated ticks cause no further updates.
						if (CurrentUser.hasUsekey()) {
							if (!cabz1.isEnabled()) {
								cabz1.setEnabled(true);
								cabz1.setText("智能办税终端已连接");
								wlbhbut.setVisible(true);
								wlbhbut.setEnabled(true);
							}
						} else {
							// Device lost: the page returns to its undialled 3G state. netConn is
							// cleared, so celijie asks for a new dial, and Next is disabled.
							if (cabz1.isEnabled()) {
								cabz1.setEnabled(false);
								cabz1.setText("智能办税终端未连接");
								wlbhbut.setEnabled(false);
								netConn = false;
								wlbhbut.setText("3G连接");
								String wlxx = "连接服务器不成功，用户需要3G拨号";
								dlfwqlx_cb.setSelectedValue(wlsz2);
								dlfwqlx_cb.setEnabled(true);
								dlfwq_ip.setEnabled(false);
								dlfwq_dk.setEnabled(false);
								dlfwq_yhm.setEnabled(false);
								dlfwq_mm.setEnabled(false);
								onexybBut.setEnabled(false);
								wlxxsm.setText(wlxx);
								wlxxsm.setPreferredSize(new Dimension(400, 50));
								wlxxsm.setEditable(false);
							}

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					logger.error("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog："
							+ "方法wltimestart()" + e.getMessage());
					logger.info("网络定时器方法出现异常请立即检查定时器");
				}

			}
		});
		wlTimer.start();
	}

	/**
	 * Toggles the 3G link. When netConn is false it dials, and otherwise it hangs up; the button
	 * text changes to match the new state.
	 */
	private void netConnUtil() {
		if (!netConn) {
			// A result of 0 means connected. Each non-zero code listed below has its own message,
			// while any other code leaves error null and the box opens with that null text.
			int cflag = TystConnImpl.netConnect(1, "", "");
			if (cflag == 0) {
				netConn = true;
				JCMessageBox.createInformationMessageBox(this, "提示", "3G网络连接成功！")
						.open();
				wlbhbut.setText("3G断开");
			} else {
				String error = null;
				switch (cflag) {
				case -3:
					error = "通讯设备检测失败，请电话联系服务专员13000000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
					break;
				case -2:
					error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
					break;
				case -1:
					error = "3G网络连接失败。";
					break;
				case 1:
					error = "未打开3G端口，请联系客服人员。";
					break;
				case 2:
					error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
					break;
				default:
					break;
				}
				JCMessageBox.createErrorMessageBox(this, "提示", error).open();
			}
		} else {
			// After a successful hang-up the page goes back to the undialled 3G state, the same
			// state that wltimestart uses when the device disappears.
			boolean flag = TystConnImpl.netDisconnect();
			if (flag) {
				netConn = false;
				JCMessageBox.createInformationMessageBox(this, "提示", "3G网络断开成功！")
						.open();
				wlbhbut.setText("3G连接");
				String wlxx = "连接服务器不成功，用户需要3G拨号";
				dlfwqlx_cb.setSelectedValue(wlsz2);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
				onexybBut.setEnabled(false);
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
			} else {
				JCMessageBox.createErrorMessageBox(this, "提示", "3G网络断开失败！")
						.open();
			}
		}
	}

	// 测试－> 初始化校验连接
	public void celijie() {
		// The three blocks test the selected key in turn. Each keeps the key it tested selected,
		// so only one block runs per click. Each block rewrites the status text and sets which
		// controls are enabled.
		if (dlfwqlx_cb.getSelectedKey().equals(wlsz1)) {
			String wlxx = "";
			// 据选择类型，判断不同种类选择下的连接服务器
			if (xyhznyz()) {
				wlxx = "连接服务器成功，代理服务器和3G网络不需要设置";
				dlfwqlx_cb.setSelectedValue(wlsz1);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
				onexybBut.setEnabled(true);
			} else {
				wlxx = "连接服务器不成功，用户需要设置代理服务器或3G网络";
				dlfwqlx_cb.setSelectedValue(wlsz1);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
				onexybBut.setEnabled(false);
			}
			wlxxsm.setText(wlxx);
			wlxxsm.setPreferredSize(new Dimension(400, 50));
			wlxxsm.setEditable(false);
		}

		// 3G is tested only after a successful dial; until then the user is only told to dial
		// first.
		if (dlfwqlx_cb.getSelectedKey().equals(wlsz2)) {
			if (netConn) {

				String wlxx = "";
				// 据选择类型，判断不同种类选择下的连接服务器
				if (xyhznyz()) {
					wlxx = "连接服务器成功，3G网络设置已经有效";
					dlfwqlx_cb.setSelectedValue(wlsz2);
					dlfwqlx_cb.setEnabled(true);
					dlfwq_ip.setEnabled(false);
					dlfwq_dk.setEnabled(false);
					dlfwq_yhm.setEnabled(false);
					dlfwq_mm.setEnabled(false);
					onexybBut.setEnabled(true);
				} else {
					wlxx = "连接服务器不成功，用户需要设置代理服务器";
					dlfwqlx_cb.setSelectedValue(wlsz2);
					dlfwqlx_cb.setEnabled(true);
					dlfwq_ip.setEnabled(false);
					dlfwq_dk.setEnabled(false);
					dlfwq_yhm.setEnabled(false);
					dlfwq_mm.setEnabled(false);
					onexybBut.setEnabled(false);
				}
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
			} else {
				JCMessageBox.createInformationMessageBox(this, "提示",
						"请先拨号点击3G拨号按钮！").open();
			}
		}
		// 选了代理服务器的上网设置
		if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) {
			// 校验并测试代理服务器连接配置信息
			String validateresult = yzwlcsxx();
			// yzwlcsxx returns "" when the IP and port are filled in. Otherwise the network toggle
			// stays selected and the message is shown before any connection attempt.
			if (!"".equals(validateresult)) {
				csszButton[0].setSelected(true);
				JCMessageBox.createErrorMessageBox(this, getTitle(),
						validateresult).open();
				return;
			}

			// Tries the connection through the proxy. dlfwqbz records the result, so later
			// initgzPane builds keep the proxy chosen and its fields unlocked.
			CshUtil cshutil = new CshUtil();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("use_agency", dlfwqlx_cb.getSelectedKey());
			map.put("agency_ip", dlfwq_ip.getText());
			map.put("agency_port", dlfwq_dk.getText());
			map.put("agency_username", dlfwq_yhm.getText());
			map.put("agency_password", dlfwq_mm.getText());
			yzwlbs = cshutil.dlfwqyzwlxx(map);
			String wlxx = "";
			if (yzwlbs) {
				wlxx = "连接服务器成功，代理服务器设置已经有效";
				onexybBut.setEnabled(true);
				dlfwqbz = true;
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			} else {
				onexybBut.setEnabled(false);
				dlfwqbz = false;
				wlxx = "连接服务器不成功，用户需要设置代理服务或3G网络";
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
			wlxxsm.setText(wlxx);
			wlxxsm.setPreferredSize(new Dimension(400, 50));
			wlxxsm.setEditable(false);
		}
	}
	
	
	//_________________________初始化配置界面_________________________
	private EmptyComponent initgzPane() {
		initdlfwqtype();
		EmptyComponent wlxxComponent = new EmptyComponent();//网络说明
		EmptyComponent wlcsPanel = new EmptyComponent();//网络一
		EmptyComponent dl3gcsPanel = new EmptyComponent();//网络二
		EmptyComponent wlcsallPanel = new EmptyComponent();//网络设置
		
		// Uses absolute positioning: children are placed with setBounds, so the preferred sizes
		// given to the buttons do not affect their placement.
		wlcsallPanel.setLayout(null);
		wlcsallPanel.add(wlxxComponent);
		wlcsallPanel.add(dl3gcsPanel);
		wlcsallPanel.add(wlcsPanel);
		wlxxComponent.setBounds(41,30,620,80);
		TitledBorder type = BorderFactory.createTitledBorder("网络检测情况说明");
		type.setTitleFont(UIUtil.getDefaultFont());
		wlxxComponent.setBorder(type);
		dl3gcsPanel.setBounds(41,114,620,180);
		TitledBorder tb = BorderFactory.createTitledBorder("网络设置");
		tb.setTitleFont(UIUtil.getDefaultFont());
		dl3gcsPanel.setBorder(tb);
		Dimension ztbq = new Dimension(120, 25);
		wlxxComponent.setLayout(new GridLayout(1, 0));
		JCLabel wlfirstRow = new JCLabel();
		wlfirstRow.setLayout(new LineLayout(0, 0, 10, 0));
		wlfirstRow.setBorder(new EmptyBorder(4, 4, 4, 4));//上下左右的边距
		JCLabel wlqk = new JCLabel("网络情况说明：");
		wlqk.setPreferredSize(ztbq);
		wlqk.setHorizontalAlignment(SwingConstants.RIGHT);
		wlfirstRow.add(wlqk);
		
		wlxxsm = new JCTextField();
		String wlxx = "";
		dl3gcsPanel.setLayout(new GridLayout(4, 0));
		
		JCLabel dlfwqtypeRow = new JCLabel();
		dlfwqtypeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtypeRow.setBorder(new EmptyBorder(4, 4, 4, 4));//上下左右的边距
		JCLabel dlfwqlx = new JCLabel("选择类型：");
		dlfwqlx.setPreferredSize(ztbq);
		dlfwqlx.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtypeRow.add(dlfwqlx);
		
		// Filled from dlfwqszData, which is built at the top of this method. Its selection is set
		// further down, once the earlier test results are known.
		dlfwqlx_cb = new JMapComboBox();
		dlfwqlx_cb.setPreferredSize(new Dimension(120, 25));
		dlfwqlx_cb.updateData(dlfwqszData);//初始化代理服务器类型
		dlfwqtypeRow.add(dlfwqlx_cb);
		// Dial button, hidden until 3G is chosen; its text switches between connect and disconnect
		// in netConnUtil.
		wlbhbut = new JCButton("3G连接");
		wlbhbut.setVisible(false);
		wlbhbut.setPreferredSize(new Dimension(40, 20));
		dlfwqtypeRow.add(wlbhbut);
		wlbhbut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 3g网络连接
				netConnUtil();
			}
		});
		wlbhbut.setPreferredSize(new Dimension(80, 30));
		wlxxComponent.add(wlfirstRow);
		cabz1 = new JCLabel();//智能办税是否连接
		cabz1.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
		cabz1.setEnabled(false);
		cabz1.setText("智能办税终端未连接");
		cabz1.setPreferredSize(new Dimension(300, 25));
		cabz1.setVisible(false);
		
		dlfwqtypeRow.add(cabz1);
		
		dl3gcsPanel.add(dlfwqtypeRow);
		JCLabel dlfwqtwoRow = new JCLabel();
		dlfwqtwoRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtwoRow.setBorder(new EmptyBorder(4, 4, 4, 4));//上下左右的边距
		JCLabel dlfwqip = new JCLabel("代理服务器IP：");
		dlfwqip.setPreferredSize(ztbq);
		dlfwqip.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtwoRow.add(dlfwqip);
		
		dlfwq_ip = new JCStringField();
		dlfwq_ip.setText("");

		dlfwq_ip.setPreferredSize(new Dimension(120, 22));
		dlfwqtwoRow.add(dlfwq_ip);

		JCLabel dlfwqdk = new JCLabel("代理服务器端口：");
		dlfwqdk.setPreferredSize(ztbq);
		dlfwqdk.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtwoRow.add(dlfwqdk);
		
		dlfwq_dk = new JCStringField();
		dlfwq_dk.setText("");

		dlfwq_dk.setPreferredSize(new Dimension(120, 22));
		dlfwqtwoRow.add(dlfwq_dk);
		
		dl3gcsPanel.add(dlfwqtwoRow);
		
		JCLabel dlfwqthreeRow = new JCLabel();
		dlfwqthreeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqthreeRow.setBorder(new EmptyBorder(4, 4, 4, 4));//上下左右的边距
		JCLabel dlfwqyhm = new JCLabel("代理服务器用户名：");
		dlfwqyhm.setPreferredSize(ztbq);
		dlfwqyhm.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqthreeRow.add(dlfwqyhm);
		
		dlfwq_yhm = new JCStringField();
		dlfwq_yhm.setText("");

		dlfwq_yhm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_yhm);
		
		JCLabel dlfwqmm = new JCLabel("代理服务器密码：");
		dlfwqmm.setPreferredSize(ztbq);
		dlfwqmm.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqthreeRow.add(dlfwqmm);
		
		dlfwq_mm = new JCStringField();
		dlfwq_mm.setText("");

		dlfwq_mm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_mm);
		
		dl3gcsPanel.add(dlfwqthreeRow);
		
		// A live 3G dial is tested again now. A successful proxy test is taken as it stands.
		// Otherwise the direct connection is tested during this build.
		if(netConn){
			wlbhbut.setVisible(true);
			cabz1.setVisible(true);
			if (xyhznyz()) {
				wlxx = "连接服务器成功，3G网络设置已经有效";
				wlbhbut.setText("3G断开");
			} else {
				wlxx = "连接服务器不成功，用户需要设置代理服务或3G网络";
				wlbhbut.setText("3G连接");
			}
		}else{
			if(dlfwqbz){
				wlxx = "连接服务器成功，代理服务器设置已经有效";
				wlbhbut.setVisible(false);
				cabz1.setVisible(false);
			}else{
				if (xyhznyz()) {
					wlxx = "连接服务器成功，代理服务器和3G网络不需要设置";
					wlbhbut.setVisible(false);
					cabz1.setVisible(false);
				} else {
					wlxx = "连接服务器不成功，用户需要设置代理服务或3G网络";
					wlbhbut.setVisible(false);
					cabz1.setVisible(false);
				}
			}
			
		}
		
		wlxxsm.setText(wlxx);
		wlxxsm.setPreferredSize(new Dimension(400, 50));
		wlxxsm.setEditable(false);
		wlfirstRow.add(wlxxsm);
		cslijiebut = new JCButton("测试连接");//测试连接
		cslijiebut.setPreferredSize(new Dimension(40, 20));
		wlfirstRow.add(cslijiebut);
		cslijiebut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 网络连接测试
				celijie();
			}
		});

		cslijiebut.setPreferredSize(new Dimension(80, 30));
		wlxxComponent.add(wlfirstRow);
		
		// Chooses the selection. With a working connection, the last method that worked is shown,
		// proxy ranking over 3G and 3G over direct, and the test button is disabled only when the
		// direct link alone worked. Without one, direct is selected. The listener is attached at
		// the end of this method, so these selections do not fire it or start the 3G timer.
		if(yzwlbs){
			dlfwqlx_cb.setSelectedValue(wlsz1);
			cslijiebut.setEnabled(false);
			if(netConn){
				dlfwqlx_cb.setSelectedValue(wlsz2);
				cslijiebut.setEnabled(true);
			}
			if(dlfwqbz){
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				cslijiebut.setEnabled(true);
			}
		}else{
			dlfwqlx_cb.setSelectedValue(wlsz1);
			cslijiebut.setEnabled(true);
		}
		
		
	
		// With a working connection, everything is locked except the combo for 3G, or the combo
		// and all four fields for a proxy. Without one, the combo stays editable and the proxy
		// fields follow the selected key.
		if(yzwlbs){
			dlfwqlx_cb.setEnabled(false);
			dlfwq_ip.setEnabled(false);
			dlfwq_dk.setEnabled(false);
			dlfwq_yhm.setEnabled(false);
			dlfwq_mm.setEnabled(false);
			if(netConn){
				dlfwqlx_cb.setEnabled(true);
			}
			if(dlfwqbz){
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
		}else{
			String wllx = dlfwqlx_cb.getSelectedKey();
			dlfwqlx_cb.setEnabled(true);
			if(wllx.equals(wlsz1)){
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			}
			if(wllx.equals(wlsz2)){
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			}
			if(wllx.equals(dlfqqszbzt)){
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
				dlfwq_ip.setText("");
				dlfwq_dk.setText("");
				dlfwq_yhm.setText("");
				dlfwq_mm.setText("");
			}
		}
		
		// Previous is always disabled on the first page.
		JCButton sybBut = new JCButton("上一步");
		sybBut.setEnabled(false);
		sybBut.setPreferredSize(new Dimension(40, 20));
		wlcsallPanel.add(sybBut);
		sybBut.setBounds(120, 400, 69, 22);
		
		// Next calls btnqyxxSearch_Click directly, which checks the proxy fields again before
		// leaving.
		onexybBut = new JCButton("下一步");
		onexybBut.setPreferredSize(new Dimension(40, 20));
		wlcsallPanel.add(onexybBut);
		onexybBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnqyxxSearch_Click();
			}
		});
		onexybBut.setBounds(210, 400, 69, 22);
		//未完成测试
		if(!yzwlbs){
			onexybBut.setEnabled(false);
		}
		
		JCButton CancleBut = new JCButton("取消");
		CancleBut.setPreferredSize(new Dimension(40, 20));
		wlcsallPanel.add(CancleBut);
		
		// The handler receives the method name as a string, so it must keep matching
		// btncanel_Click.
		CancleBut.addActionListener(new EventHandler(this, "btncanel_Click"));
		CancleBut.setBounds(300, 400, 69, 22);
	
		//代理服务器类型选择下拉框的监听事件
		ItemListener itemListener = new ItemListener() {
			// Keeps the controls in step with the connection type: only the proxy choice unlocks
			// the four fields, and only 3G shows the dial button and status label.
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Object obj = e.getSource();
					if (obj == dlfwqlx_cb) {
						String wllx =dlfwqlx_cb.getSelectedKey();
						if(wllx.equals(wlsz1)){
							wlbhbut.setVisible(false);
							dlfwq_ip.setEnabled(false);
							dlfwq_dk.setEnabled(false);
							dlfwq_yhm.setEnabled(false);
							dlfwq_mm.setEnabled(false);
							cabz1.setVisible(false);
						}
						// Each time wlsz2 is selected, the 3G controls are shown and wltimestart()
						// is called again, which stops the earlier timer first.
						if(wllx.equals(wlsz2)){
							wlbhbut.setVisible(true);
							dlfwq_ip.setEnabled(false);
							dlfwq_dk.setEnabled(false);
							dlfwq_yhm.setEnabled(false);
							dlfwq_mm.setEnabled(false);
							cabz1.setVisible(true);
							//启动定时器
							wltimestart();
						}
						if(wllx.equals(dlfqqszbzt)){
							wlbhbut.setVisible(false);
							dlfwq_ip.setEnabled(true);
							dlfwq_dk.setEnabled(true);
							dlfwq_yhm.setEnabled(true);
							dlfwq_mm.setEnabled(true);
							cabz1.setVisible(false);
						}
					}
				}
			}
		};
		
		JCButton jszcBut = new JCButton("技术支持");
		jszcBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(CshSettingDialog.this, 2);//启动技术支持
			}
		});
		jszcBut.setBounds(390, 400, 69, 22);
		wlcsallPanel.add(jszcBut);
		JCButton yjjc = new JCButton("一键修复");
		yjjc.setPreferredSize(new Dimension(100, 32));
		yjjc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(CshSettingDialog.this, 1);//一键修复
			}
		});
		yjjc.setBounds(490, 400, 69, 22);
		wlcsallPanel.add(yjjc);
		// Attached last, so the selections made earlier during the build do not reach it.
		dlfwqlx_cb.addItemListener(itemListener);
		
		return wlcsallPanel;
	}
	
	//判断网络设置是否有效,返回错误信息,没有错误为空字符串
	private String yzwlcsxx(){
		String result = "";
		// Only the proxy choice is checked, and only for a blank IP or port after trimming; the
		// user name and password may be left empty.
		if(dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)){
			if("".equals(dlfwq_ip.getText().trim())){
				result = "代理服务器的IP不能为空!";
				return result;
			}
			if("".equals(dlfwq_dk.getText().trim())){
				result = "代理服务器的端口不能为空!";
				return result;
			}
		}
		return result;
	}
	//证件类型
	private void initzjlxdata(){
		// Keys are the codes stored in ZJLX_DM, and the empty key is the placeholder that
		// validateForm rejects. validateForm checks the number format only when the shown text is
		// 身份证 (key "6").
		zjlxData = new Vector<Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("", "请选择");
		zjlxData.add(map);
		HashMap<String, String> maphz = new HashMap<String, String>();
		maphz.put("1", "护照");
		zjlxData.add(maphz);
		HashMap<String, String> maptxz = new HashMap<String, String>();
		maptxz.put("2", "通行证");
		zjlxData.add(maptxz);
		HashMap<String, String> maphxz = new HashMap<String, String>();
		maphxz.put("3", "回乡证");
		zjlxData.add(maphxz);
		HashMap<String, String> maptbz = new HashMap<String, String>();
		maptbz.put("4", "台胞证");
		zjlxData.add(maptbz);
		HashMap<String, String> maplxz = new HashMap<String, String>();
		maplxz.put("5", "旅行证");
		zjlxData.add(maplxz);
		HashMap<String, String> mapsfz = new HashMap<String, String>();
		mapsfz.put("6", "身份证");
		zjlxData.add(mapsfz);
		HashMap<String, String> mapjgz = new HashMap<String, String>();
		mapjgz.put("7", "军官证");
		zjlxData.add(mapjgz);
		HashMap<String, String> mapxjz = new HashMap<String, String>();
		mapxjz.put("8", "学籍证");
		zjlxData.add(mapxjz);
		HashMap<String, String> mapqt = new HashMap<String, String>();
		mapqt.put("9", "其他");
		zjlxData.add(mapqt);
		HashMap<String, String> mapyjz = new HashMap<String, String>();
		mapyjz.put("A", "外国人永久居留证");
		zjlxData.add(mapyjz);
	}
	//注册类型
	private void initzctype(){
		// Key "1" is the certificate-device choice and "2" the password choice, the keys that
		// zclx_cb is tested against everywhere.
		zctypeData = new Vector<Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("1", "智能办税终端方式");
		zctypeData.add(map);
		HashMap<String, String> mappass = new HashMap<String, String>();
		mappass.put("2", "用户密码方式");
		zctypeData.add(mappass);
	}

	/**
	 * One combo entry per candidate in list order, keyed by YHBH and showing EMAIL.
	 */
	private void initusertype(List<Yhxx> list) {
		usertypeData = new Vector<Object>();
		for (Yhxx tempyhxx : list) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(tempyhxx.getYHBH(), tempyhxx.getEMAIL());
			usertypeData.add(map);

		}
	}

	/**
	 * State of setUKPin's error box across poll ticks. First failure: errorbj 0→1 and dqbj 0→1,
	 * box shown. Second failure: dqbj 1→2, box shown. Later failures show the box only while
	 * errorzt is true, and errorzt is false only while a box is being opened.
	 */
	int errorbj = 0;
	int dqbj = 0;
	boolean errorzt = false;

	private boolean setUKPin() {
		// "0" is used when no certificate id is saved and the helper lists at most one
		// certificate; with several, the user chooses in CAListDialog.
		String key = "0";
		// 未保存证书标识时从本机证书中选取
		if (CurrentUser.getEffectiveCACertID() == null) {
			List<Map<String, String>> list = NetCApkiHelper
					.getSignX509CertificateList();
			// 存在多个证书供用户选择
			if (list != null && list.size() > 1) {
				CAListDialog calistDialog = new CAListDialog(this);
				key = calistDialog.open();
			}

		} else {
			key = CurrentUser.getEffectiveCACertID();
		}

		// 验证证书
		boolean flag = false;
		if (CurrentUser.hasUsekey()) {
			// 生成随机数作为签名原文
			sSource = UUID.randomUUID().toString();
			try {
				// A PkiException means no usable certificate. flag then stays false, and the poll
				// tries again on its next tick.
				signedStr = NetCApkiHelper.testClientCertFunction(sSource, key);
				flag = true;

			} catch (PkiException e1) {

				logger.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog.setUKPin：初始化："
						+ e1.getMessage());
				JCMessageBox box = JCMessageBox
						.createErrorMessageBox(
								this,
								"初始化错误",
								"系统未检测到智能办税终端证书,请确认是否插入了智能办税终端硬件或者安装的智能办税终端驱动是否正常工作！");
				if (errorbj == 0) {
					errorbj += 1;
					box.open();
					errorzt = true;
					dqbj += 1;
				} else if (dqbj == 1) {
					dqbj += 1;
					errorzt = false;
					box.open();
					errorzt = true;
				} else if (errorzt) {
					errorzt = false;
					box.open();
					errorzt = true;
				}
			}
		} else {
			JCMessageBox
					.createErrorMessageBox(this, "初始化错误", "系统未检测到智能办税终端证书,请确认是否插入了智能办税终端硬件或者安装的智能办税终端驱动是否正常工作！")
					.open();
		}

		return flag;
	}

	/**
	 * ca用户登录返回信息加签信息
	 */
	private boolean calogin() {
		// 用户标识
		CurrentUser.set_Yhbh("999999");
		// Fixed identity values are stored in CurrentUser before the request. set_CAUser("1")
		// marks certificate login, while passlogin stores "0".
		CurrentUser.set_UserType("0");
		CurrentUser.set_ManCertificateType("1");
		// 区别登陆模式
		CurrentUser.set_CAUser("1");
		try {
			// 获取当前的代理服务器设置
			String dlfwqsz = dlfwqlx_cb.getSelectedKey();
			PubWebServiceImpl impl = null;
			// Uses the proxy map and timeout only when the proxy type is selected; the agency_*
			// keys match those of the other service calls.
			if(dlfwqsz.equals(dlfqqszbzt)){//设置代理服务器
				HashMap<String, String> pars = new HashMap<String, String>();
				pars.put("use_agency", dlfwqlx_cb.getSelectedKey());
				pars.put("agency_ip", dlfwq_ip.getText());
				pars.put("agency_port", dlfwq_dk.getText());
				pars.put("agency_username", dlfwq_yhm.getText());
				pars.put("agency_password", dlfwq_mm.getText());
				impl = new PubWebServiceImpl("", "DL", timeOut,pars);
			}else{//未设置代理服务器
				impl = new PubWebServiceImpl("", "DL", "");
			}
			// Starts from a template file and sets, by XPath, signtype "1", the signed source and
			// the signature produced by setUKPin.
			String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);
			String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "1",
					"/tirippackage/signdatatype/signtype");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sSource,
					"/tirippackage/signdatatype/signsource");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, signedStr,
					"/tirippackage/signdatatype/signvalue");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			// On failure the service message stays in CurrentUser, so the poll can show it through
			// errormessage.
			if (!res) {
				nsrxx = CurrentUser.getErrorMsg();
				if (nsrxx != null) {
					CurrentUser.setErrorMsg(nsrxx);
				}
				return false;
			} else {
				// The reply is read with regular expressions. tokenid goes to CurrentUser. dsdjxh
				// becomes Djxh and yhbh becomes Yhbh, and the poll's enterprise query sends both
				// back.
				String tokenId = impl.getValueByRgx(impl.getResult(),
						"<tokenid>(.+?)</tokenid>");
				CurrentUser.setTokenid(tokenId);

				nsrxx = impl.getValueByRgx(impl.getResult(),
						"<dsdjxh>(.+?)</dsdjxh>");
				// 用户标识
				String yhbh = impl.getValueByRgx(impl.getResult(),
						"<yhbh>(.+?)</yhbh>");
				CurrentUser.set_Djxh(nsrxx);
				CurrentUser.set_Yhbh(yhbh);

				return true;
			}

		} catch (Exception e) {

			logger.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog：方法calogin："
					+ e.getMessage());
			logger.info("智能办税终端验签失败请检查局端");
			return false;
		}

	}

	private void catimestart() {
		// Each 5000 ms tick starts a new TestCA, which posts one status check to the event thread.
		// The field holds only the timer from the latest call.
		caTimer = new Timer(5000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new TestCA().execute();
			}
		});
		caTimer.start();
	}

	/**
	 * Builds the account page skeleton: the type combo, the two shared panels and the navigation
	 * buttons; callers then fill the panels with CAcsh or Passcsh. It also creates a new qyxybBut,
	 * which the later enable calls act on.
	 */
	private EmptyComponent initDialog() {
		qyxybBut = new JCButton("下一步");

		initzjlxdata();
		initzctype();

		EmptyComponent typeComponent = new EmptyComponent();
		EmptyComponent qyxxPanel = new EmptyComponent();
		qyxxPanel.setLayout(null);
		qyxxPanel.add(typeComponent);
		qyxxPanel.add(mainComponent);
		qyxxPanel.add(zzhComponent);
		typeComponent.setBounds(41, 30, 620, 50);
		TitledBorder type = BorderFactory.createTitledBorder("用户初始化类型");
		type.setTitleFont(UIUtil.getDefaultFont());
		typeComponent.setBorder(type);
		mainComponent.setBounds(41, 84, 620, 100);
		TitledBorder tb = BorderFactory.createTitledBorder("企业信息");
		tb.setTitleFont(UIUtil.getDefaultFont());
		mainComponent.setBorder(tb);
		TitledBorder zzh = BorderFactory.createTitledBorder("账户信息");
		zzh.setTitleFont(UIUtil.getDefaultFont());


		zzhComponent.setBounds(41, 190, 620, 194);
		zzhComponent.setBorder(zzh);
		Dimension ztbq = new Dimension(120, 25); // 标签尺寸
		Dimension tfbq = new Dimension(160, 25); // 文本框尺寸
		/***
		 * 初始化类型
		 */
		typeComponent.setLayout(new GridLayout(1, 0));
		JCLabel zctypeRow = new JCLabel();
		zctypeRow.setLayout(new LineLayout(0, 0, 10, 0));
		zctypeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		final JCLabel cshlx = new JCLabel(getName("初始化类型："));
		cshlx.setPreferredSize(ztbq);
		cshlx.setHorizontalAlignment(JCLabel.RIGHT);
		zctypeRow.add(cshlx);
		zclx_cb = new JMapComboBox();
		zclx_cb.setPreferredSize(tfbq);
		zclx_cb.updateData(zctypeData);
		// Restores the earlier choice, or "1" when none was made. This happens before the listener
		// is attached, so it does not rebuild the panels.
		zclx_cb.setSelectedValue(cshdata.getZctype()==null?"1":cshdata.getZctype());
		zctypeRow.add(zclx_cb);
		typeComponent.add(zctypeRow);
		// Certificate type: Next stays disabled until the poll has loaded data, and an immediate
		// TestCA avoids waiting five seconds for the first check.
		if (zclx_cb.getSelectedKey().equals("1")) {

			this.qyxybBut.setEnabled(false);
			cshdata.setZctype("1");
			catimestart();
			new TestCA().execute();
		}
		// Changing the type rebuilds both panels and clears the verified flag of the path being
		// entered, so Next must be earned again. The poll runs only while type "1" is selected.
		ItemListener itemListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Object obj = e.getSource();
					if (obj == zclx_cb) {
						if (zclx_cb.getSelectedKey().equals("1")) {
							if (caTimer != null) {
								if(!caTimer.isRunning())
								caTimer.start();
							} else {
								catimestart();
							}

							mainComponent.removeAll();
							zzhComponent.removeAll();
							mainComponent.setLayout(new GridLayout(2, 0));
							zzhComponent.setLayout(new GridLayout(5, 0));
							CAcsh(zzhComponent, mainComponent);
							mainComponent.validate();
							zzhComponent.validate();
							qyxybBut.setEnabled(false);
							cayzbs=false;
							cshdata.setZctype("1");
						} else {
							mainComponent.removeAll();
							zzhComponent.removeAll();
							mainComponent.setLayout(new GridLayout(2, 0));
							zzhComponent.setLayout(new GridLayout(5, 0));
							Passcsh(zzhComponent, mainComponent);
							mainComponent.validate();
							zzhComponent.validate();
							if (caTimer != null) {
								if(caTimer.isRunning()){
									caTimer.stop();
								}

							}
							passyzbz=false;
							qyxybBut.setEnabled(false);
							cshdata.setZctype("2");
						}
					}
				}
			}
		};
		zclx_cb.addItemListener(itemListener);
		// Previous goes to btnwlcsSearch_Click, which stops the certificate poll when the type is
		// "1".
		final JCButton sybBut = new JCButton("上一步");
		sybBut.setPreferredSize(new Dimension(40, 20));
		qyxxPanel.add(sybBut);
		sybBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnwlcsSearch_Click();
			}
		});
		sybBut.setBounds(120, 400, 69, 22);
		qyxybBut.setPreferredSize(new Dimension(40, 20));
		qyxxPanel.add(qyxybBut);
		// Next goes to btnwcSearch_Click, which validates the form before the finish page is
		// shown.
		qyxybBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnwcSearch_Click();
			}
		});
		qyxybBut.setBounds(210, 400, 69, 22);
		final JCButton CancleBut = new JCButton("取消");
		CancleBut.setPreferredSize(new Dimension(40, 20));
		qyxxPanel.add(CancleBut);
		CancleBut.addActionListener(new EventHandler(this, "btncanel_Click"));
		CancleBut.setBounds(300, 400, 69, 22);
		final JCButton jszcBut = new JCButton("技术支持");
		jszcBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(CshSettingDialog.this, 2);

			}
		});

		jszcBut.setBounds(390, 400, 69, 22);
		qyxxPanel.add(jszcBut);
		JCButton yjjc = new JCButton("一键修复");
		yjjc.setPreferredSize(new Dimension(100, 32));
		yjjc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(CshSettingDialog.this, 1);

			}
		});
		yjjc.setBounds(490, 400, 69, 22);
		qyxxPanel.add(yjjc);
		return qyxxPanel;
	}

	/**
	 * Fills the panels for the certificate path from yhxx, with the number and name read-only. It
	 * creates a new status label cabz and copies yhxx into cshdata. Whether Next starts enabled
	 * depends on cayzbs.
	 */
	private void CAcsh(EmptyComponent zzhComponent, EmptyComponent mainComponent) {
		// A DLFS of "1" locks the type combo on the certificate choice.
		if (StringUtil.toStr(yhxx.getDLFS()).equals("1")) {
			zclx_cb.setEnabled(false);
			zclx_cb.setSelectedValue("1");

		}
		if (!cayzbs) {
			qyxybBut.setEnabled(false);
		} else {
			qyxybBut.setEnabled(true);
		}

		Dimension ztbq = new Dimension(120, 25);// 标签栏宽度
		Dimension tfbq = new Dimension(160, 25);// 输入框分组宽度
		Dimension nsrmctfbq = new Dimension(220, 25);// 输入框分组宽度

		// 第一STEP
		JCLabel firstRow = new JCLabel();
		firstRow.setLayout(new LineLayout(0, 0, 10, 0));
		firstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel nsrsbh = new JCLabel(getName("纳税人编码："));
		nsrsbh.setPreferredSize(ztbq);
		nsrsbh.setHorizontalAlignment(SwingConstants.RIGHT);
		firstRow.add(nsrsbh);
		nsrsbh_tf = new JCStringField();
		nsrsbh_tf.setPreferredSize(nsrmctfbq);
		nsrsbh_tf.setEditable(false);
		nsrsbh_tf.setText(StringUtil.toStr(yhxx.getNSRSBH()));
		nsrsbh_tf.setHorizontalAlignment(SwingConstants.LEFT);
		firstRow.add(nsrsbh_tf);

		// Created disabled on every build, so the next poll tick that finds the device enables it
		// and sets castate again.
		cabz = new JCLabel();
		cabz.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
		cabz.setEnabled(false);
		cabz.setText("智能办税终端未连接");
		cabz.setPreferredSize(ztbq);
		firstRow.add(cabz);
		mainComponent.add(firstRow);

		// 第二STEP
		JCLabel twotRow = new JCLabel();
		twotRow.setLayout(new LineLayout(0, 0, 10, 0));
		twotRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel nsrmc = new JCLabel(getName("纳税人名称："));
		nsrmc.setPreferredSize(ztbq);
		nsrmc.setHorizontalAlignment(SwingConstants.RIGHT);
		twotRow.add(nsrmc);
		nsrmc_tf = new JCStringField();
		nsrmc_tf.setPreferredSize(new Dimension(260, 25));
		nsrmc_tf.setEditable(false);
		nsrmc_tf.setHorizontalAlignment(SwingConstants.LEFT);
		nsrmc_tf.setText(StringUtil.toStr(yhxx.getNSRMC()));
		twotRow.add(nsrmc_tf);
		mainComponent.add(twotRow);

		// 第三STEP
		JCLabel secondRow = new JCLabel();
		secondRow.setLayout(new LineLayout(0, 0, 10, 0));
		secondRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel email = new JCLabel(getName("用户邮箱："));
		email.setPreferredSize(ztbq);
		email.setHorizontalAlignment(SwingConstants.RIGHT);
		secondRow.add(email);
		email_tf = new JCStringField();
		email_tf.setPreferredSize(tfbq);
		email_tf.setText(StringUtil.toStr(yhxx.getEMAIL()));
		secondRow.add(email_tf);
		// Hidden unless zzhbs is set. Its selection is restored from the user number remembered in
		// cshdata.
		useremail_cb = new JMapComboBox();
		useremail_cb.setPreferredSize(tfbq);
		if (usertypeData == null) {
			usertypeData = new Vector<Object>();
		}
		useremail_cb.updateData(usertypeData);
		useremail_cb.setSelectedValue(cshdata.getDyhyhbh());
		useremail_cb.setVisible(false);
		secondRow.add(useremail_cb);

		JCLabel usermc = new JCLabel(getName("用户名称："));
		usermc.setPreferredSize(ztbq);
		usermc.setHorizontalAlignment(SwingConstants.RIGHT);
		secondRow.add(usermc);
		usermc_tf = new JCStringField();
		usermc_tf.setPreferredSize(tfbq);
		usermc_tf.setText(StringUtil.toStr(yhxx.getDLMC()));
		secondRow.add(usermc_tf);
		zzhComponent.add(secondRow);

		// 第四STEP
		JCLabel thirdRow = new JCLabel();
		thirdRow.setLayout(new LineLayout(0, 0, 10, 0));
		thirdRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel zjlx = new JCLabel(getName("证件类型："));
		zjlx.setPreferredSize(ztbq);
		zjlx.setHorizontalAlignment(SwingConstants.RIGHT);
		thirdRow.add(zjlx);
		zjlx_cb = new JMapComboBox();
		zjlx_cb.setPreferredSize(tfbq);
		zjlx_cb.updateData(zjlxData);
		zjlx_cb.setSelectedValue(StringUtil.toStr(yhxx.getZJLX_DM()));
		thirdRow.add(zjlx_cb);

		JCLabel zjhm = new JCLabel(getName("证件号码："));
		zjhm.setPreferredSize(ztbq);
		zjhm.setHorizontalAlignment(SwingConstants.RIGHT);
		thirdRow.add(zjhm);
		zjhm_tf = new JCStringField();
		zjhm_tf.setPreferredSize(tfbq);
		zjhm_tf.setText(StringUtil.toStr(yhxx.getZJ_HM()));
		thirdRow.add(zjhm_tf);
		zzhComponent.add(thirdRow);

		// 第五STEP
		JCLabel fourthRow = new JCLabel();
		fourthRow.setLayout(new LineLayout(0, 0, 10, 0));
		fourthRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel gddh = new JCLabel(getName("固定电话："));
		gddh.setPreferredSize(ztbq);
		gddh.setHorizontalAlignment(SwingConstants.RIGHT);
		fourthRow.add(gddh);
		gddh_tf = new JCStringField();
		gddh_tf.setPreferredSize(tfbq);
		gddh_tf.setText(StringUtil.toStr(yhxx.getGDDH()));
		fourthRow.add(gddh_tf);

		JCLabel sj = new JCLabel(getName("手机："));
		sj.setPreferredSize(ztbq);
		sj.setHorizontalAlignment(SwingConstants.RIGHT);
		fourthRow.add(sj);
		sj_tf = new JCStringField();
		sj_tf.setPreferredSize(tfbq);
		sj_tf.setText(StringUtil.toStr(yhxx.getYDDH()));
		fourthRow.add(sj_tf);
		zzhComponent.add(fourthRow);

		// 第六STEP
		JCLabel fiveRow = new JCLabel();
		fiveRow.setLayout(new LineLayout(0, 0, 10, 0));
		fiveRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel yb = new JCLabel(getName("邮编："));
		yb.setPreferredSize(ztbq);
		yb.setHorizontalAlignment(SwingConstants.RIGHT);
		fiveRow.add(yb);
		yb_tf = new JCStringField();
		yb_tf.setPreferredSize(tfbq);
		yb_tf.setText(StringUtil.toStr(yhxx.getYZ_BM()));
		fiveRow.add(yb_tf);

		password = new JCLabel(getName("密码："));
		password.setPreferredSize(ztbq);
		password.setHorizontalAlignment(SwingConstants.RIGHT);
		password.setVisible(false);
		fiveRow.add(password);
		// The password field is created hidden and nothing in this class shows it.
		mm_tf = new JCPasswordField();
		mm_tf.setPreferredSize(tfbq);
		mm_tf.setText("");
		mm_tf.setVisible(false);
		fiveRow.add(mm_tf);
		zzhComponent.add(fiveRow);

		// 第七STEP
		JCLabel sixRow = new JCLabel();
		sixRow.setLayout(new LineLayout(0, 0, 10, 0));
		sixRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dz = new JCLabel(getName("地址："));
		dz.setPreferredSize(ztbq);
		dz.setHorizontalAlignment(SwingConstants.RIGHT);
		sixRow.add(dz);
		dz_tf = new JCStringField();
		dz_tf.setPreferredSize(new Dimension(400, 25));
		dz_tf.setText(StringUtil.toStr(yhxx.getTXDZ()));
		sixRow.add(dz_tf);
		zzhComponent.add(sixRow);

		// Copies yhxx into cshdata, but not the name; on this path btnwcSearch_Click reads the
		// name from nsrmc_tf.
		cshdata.setYhbh(StringUtil.toStr(yhxx.getYHBH()));
		cshdata.setGsdj_xh(yhxx.getGSDJ_XH());
		cshdata.setDsdj_xh(StringUtil.toStr(yhxx.getDSDJ_XH()));
		cshdata.setYhmm(StringUtil.toStr(yhxx.getYHMM()));
		cshdata.setRylxbm(StringUtil.toStr(yhxx.getRYLXBM()));
		cshdata.setJfyxbz(StringUtil.toStr(yhxx.getYXBZ()));
		cshdata.setDlfs(StringUtil.toStr(yhxx.getDLFS()));
		cshdata.setDyhbs(StringUtil.toStr(yhxx.getDYHBS()));
		cshdata.setZzhbs(StringUtil.toStr(yhxx.getZZHBS()));
		cshdata.setZsglxh(StringUtil.toStr(yhxx.getZSGLXH()));
		cshdata.setNsrsbh(StringUtil.toStr(yhxx.getNSRSBH()));
		if (zzhbs) {
			email_tf.setVisible(false);
			useremail_cb.setVisible(true);
		}
		if (zzhbs) {
			usermc_tf.setEnabled(false);
			zjlx_cb.setEnabled(false);
			zjhm_tf.setEnabled(false);
			gddh_tf.setEnabled(false);
			sj_tf.setEnabled(false);
			yb_tf.setEnabled(false);
			dz_tf.setEnabled(false);
			// Choosing a user copies the chosen record into the contact fields and into cshdata;
			// unlike the poll's listener, it leaves the number and name fields as they are.
			ItemListener itemListener = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						Object obj = e.getSource();
						if (obj == useremail_cb) {
							// 仅用户变化时才加载数据
							String yhbh = useremail_cb.getSelectedKey();
							for (Yhxx tempuser : listuser) {
								if (((tempuser.getYHBH()).equals(yhbh))) {
									tempuser.setRYMC(yhxx.getRYMC());
									yhxx = tempuser;
									cshdata.setDyhyhbh(yhxx.getYHBH());
									email_tf.setText(StringUtil.toStr(yhxx.getEMAIL()));
									usermc_tf.setText(StringUtil.toStr(yhxx.getDLMC()));
									zjlx_cb.setSelectedValue(StringUtil.toStr(yhxx.getZJLX_DM()));
									zjhm_tf.setText(StringUtil.toStr(yhxx.getZJ_HM()));
									gddh_tf.setText(StringUtil.toStr(yhxx.getGDDH()));
									sj_tf.setText(StringUtil.toStr(yhxx.getYDDH()));
									yb_tf.setText(StringUtil.toStr(yhxx.getYZ_BM()));
									dz_tf.setText(StringUtil.toStr(yhxx.getTXDZ()));
									cshdata.setYhbh(StringUtil.toStr(yhxx.getYHBH()));
									cshdata.setNsrmc(StringUtil.toStr(yhxx.getNSRMC()));
									cshdata.setNsrsbh(StringUtil.toStr(yhxx.getNSRSBH()));
									cshdata.setGsdj_xh(yhxx.getGSDJ_XH());
									cshdata.setDsdj_xh(StringUtil.toStr(yhxx.getDSDJ_XH()));
									cshdata.setYhmm(StringUtil.toStr(yhxx.getYHMM()));
									cshdata.setRylxbm(StringUtil.toStr(yhxx.getRYLXBM()));
									cshdata.setJfyxbz(StringUtil.toStr(yhxx.getYXBZ()));
									cshdata.setDlfs(StringUtil.toStr(yhxx.getDLFS()));
									cshdata.setDyhbs(StringUtil.toStr(yhxx.getDYHBS()));
									cshdata.setZzhbs(StringUtil.toStr(yhxx.getZZHBS()));
									cshdata.setZsglxh(StringUtil.toStr(yhxx.getZSGLXH()));
								}
							}
							return;
						}
					}
				}
			};
			useremail_cb.addItemListener(itemListener);
		}
	}

	/**
	 * Fills the panels for the password path. The first panel holds the number, the legal person's
	 * name and ID, and the verify button. The second panel holds the contact fields. Values come
	 * from yhxx and are copied into cshdata.
	 */
	private void Passcsh(EmptyComponent zzhComponent,
			EmptyComponent mainComponent) {
		// 登录方式为0时，锁定注册类型为2
		if (StringUtil.toStr(yhxx.getDLFS()).equals("0")) {
			zclx_cb.setEnabled(false);
			zclx_cb.setSelectedValue("2");
		}

		// Before verification, yhxx takes the legal person's name and ID from cshdata, so text
		// entered before a rebuild shows again.
		if (!passyzbz) {
			qyxybBut.setEnabled(false);
			yhxx.setRYMC(StringUtil.toStr(cshdata.getFddbr()));
			yhxx.setRYZJHM(StringUtil.toStr(cshdata.getZjhm()));
		} else {
			qyxybBut.setEnabled(true);
		}

		Dimension ztbq = new Dimension(120, 25);
		Dimension tfbq = new Dimension(160, 25);

		JCLabel firstRow = new JCLabel();
		firstRow.setLayout(new LineLayout(0, 0, 10, 0));
		firstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel nsrsbh = new JCLabel(getName("纳税人识别号："));
		nsrsbh.setPreferredSize(ztbq);
		nsrsbh.setHorizontalAlignment(SwingConstants.RIGHT);
		firstRow.add(nsrsbh);
		nsrsbh_tf = new JCStringField();
		nsrsbh_tf.setPreferredSize(tfbq);
		// Shows NSRBM, which passyzProcess sets from this same field after verification.
		nsrsbh_tf.setText(StringUtil.toStr(yhxx.getNSRBM()));
		firstRow.add(nsrsbh_tf);
		JCLabel nsrmc = new JCLabel(getName("法人姓名："));
		nsrmc.setPreferredSize(ztbq);
		nsrmc.setHorizontalAlignment(SwingConstants.RIGHT);
		firstRow.add(nsrmc);
		fddbr_tf = new JCStringField();
		fddbr_tf.setPreferredSize(tfbq);
		fddbr_tf.setText(StringUtil.toStr(yhxx.getRYMC()));
		firstRow.add(fddbr_tf);
		mainComponent.add(firstRow);

		JCLabel threeRow = new JCLabel();
		threeRow.setLayout(new LineLayout(0, 0, 10, 0));
		threeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel frhm = new JCLabel(getName("法人证件号码："));
		frhm.setPreferredSize(ztbq);
		frhm.setHorizontalAlignment(SwingConstants.RIGHT);
		threeRow.add(frhm);
		frzjhm_tf = new JCStringField();
		frzjhm_tf.setPreferredSize(tfbq);
		frzjhm_tf.setText(StringUtil.toStr(yhxx.getRYZJHM()));
		threeRow.add(frzjhm_tf);

		JCLabel wxts = new JCLabel(getName("温馨提示："));
		wxts.setPreferredSize(ztbq);
		wxts.setHorizontalAlignment(SwingConstants.RIGHT);
		threeRow.add(wxts);

		// 验证用户按钮
		JCButton btnlj = new JCButton("验证用户");
		btnlj.setPreferredSize(new Dimension(80, 25));
		// The handler receives the name btnyzyh_Click as a string, so that method name must not
		// change.
		btnlj.addActionListener(new EventHandler(this, "btnyzyh_Click"));

		threeRow.add(btnlj);
		mainComponent.add(threeRow);

		JCLabel secondRow = new JCLabel();
		secondRow.setLayout(new LineLayout(0, 0, 10, 0));
		secondRow.setBorder(new EmptyBorder(4, 4, 4, 4));

		JCLabel email = new JCLabel(getName("用户邮箱："));
		email.setPreferredSize(ztbq);
		email.setHorizontalAlignment(SwingConstants.RIGHT);
		secondRow.add(email);
		email_tf = new JCStringField();
		email_tf.setPreferredSize(tfbq);
		email_tf.setText(StringUtil.toStr(yhxx.getEMAIL()));
		secondRow.add(email_tf);
		useremail_cb = new JMapComboBox();
		useremail_cb.setPreferredSize(tfbq);
		if (usertypeData == null) {
			usertypeData = new Vector<Object>();
		}
		useremail_cb.updateData(usertypeData);
		useremail_cb.setSelectedValue(cshdata.getDyhyhbh());
		useremail_cb.setVisible(false);
		secondRow.add(useremail_cb);

		JCLabel usermc = new JCLabel(getName("用户名称："));
		usermc.setPreferredSize(ztbq);
		usermc.setHorizontalAlignment(SwingConstants.RIGHT);
		secondRow.add(usermc);
		usermc_tf = new JCStringField();
		usermc_tf.setPreferredSize(tfbq);
		usermc_tf.setText(StringUtil.toStr(yhxx.getDLMC()));
		secondRow.add(usermc_tf);
		zzhComponent.add(secondRow);

		JCLabel thirdRow = new JCLabel();
		thirdRow.setLayout(new LineLayout(0, 0, 10, 0));
		thirdRow.setBorder(new EmptyBorder(4, 4, 4, 4));

		JCLabel zjlx = new JCLabel(getName("证件类型："));
		zjlx.setPreferredSize(ztbq);
		zjlx.setHorizontalAlignment(SwingConstants.RIGHT);
		thirdRow.add(zjlx);
		zjlx_cb = new JMapComboBox();
		zjlx_cb.setPreferredSize(tfbq);
		zjlx_cb.updateData(zjlxData);
		zjlx_cb.setSelectedValue(StringUtil.toStr(yhxx.getZJLX_DM()));
		thirdRow.add(zjlx_cb);

		JCLabel zjhm = new JCLabel(getName("证件号码："));
		zjhm.setPreferredSize(ztbq);
		zjhm.setHorizontalAlignment(SwingConstants.RIGHT);
		thirdRow.add(zjhm);
		zjhm_tf = new JCStringField();
		zjhm_tf.setPreferredSize(tfbq);
		zjhm_tf.setText(StringUtil.toStr(yhxx.getZJ_HM()));
		thirdRow.add(zjhm_tf);

		zzhComponent.add(thirdRow);

		JCLabel fourthRow = new JCLabel();
		fourthRow.setLayout(new LineLayout(0, 0, 10, 0));
		fourthRow.setBorder(new EmptyBorder(4, 4, 4, 4));

		JCLabel gddh = new JCLabel(getName("固定电话："));
		gddh.setPreferredSize(ztbq);
		gddh.setHorizontalAlignment(SwingConstants.RIGHT);
		fourthRow.add(gddh);
		gddh_tf = new JCStringField();
		gddh_tf.setPreferredSize(tfbq);
		gddh_tf.setText(StringUtil.toStr(yhxx.getGDDH()));
		fourthRow.add(gddh_tf);

		JCLabel sj = new JCLabel(getName("手机："));
		sj.setPreferredSize(ztbq);
		sj.setHorizontalAlignment(SwingConstants.RIGHT);
		fourthRow.add(sj);
		sj_tf = new JCStringField();
		sj_tf.setPreferredSize(tfbq);
		sj_tf.setText(StringUtil.toStr(yhxx.getYDDH()));
		fourthRow.add(sj_tf);

		zzhComponent.add(fourthRow);

		JCLabel fiveRow = new JCLabel();
		fiveRow.setLayout(new LineLayout(0, 0, 10, 0));
		fiveRow.setBorder(new EmptyBorder(4, 4, 4, 4));

		JCLabel yb = new JCLabel(getName("邮编："));
		yb.setPreferredSize(ztbq);
		yb.setHorizontalAlignment(SwingConstants.RIGHT);
		fiveRow.add(yb);
		yb_tf = new JCStringField();
		yb_tf.setPreferredSize(tfbq);
		yb_tf.setText(StringUtil.toStr(yhxx.getYZ_BM()));
		fiveRow.add(yb_tf);

		password = new JCLabel(getName("密码："));
		password.setPreferredSize(ztbq);
		password.setHorizontalAlignment(SwingConstants.RIGHT);
		password.setVisible(false);
		fiveRow.add(password);
		mm_tf = new JCPasswordField();
		mm_tf.setPreferredSize(tfbq);
		mm_tf.setText("");
		mm_tf.setVisible(false);
		fiveRow.add(mm_tf);

		zzhComponent.add(fiveRow);

		JCLabel sixRow = new JCLabel();
		sixRow.setLayout(new LineLayout(0, 0, 10, 0));
		sixRow.setBorder(new EmptyBorder(4, 4, 4, 4));

		JCLabel dz = new JCLabel(getName("地址："));
		dz.setPreferredSize(ztbq);
		dz.setHorizontalAlignment(SwingConstants.RIGHT);
		sixRow.add(dz);
		dz_tf = new JCStringField();
		dz_tf.setPreferredSize(new Dimension(400, 25));
		dz_tf.setText(StringUtil.toStr(yhxx.getTXDZ()));
		sixRow.add(dz_tf);

		zzhComponent.add(sixRow);

		if (zzhbs) {
			email_tf.setVisible(false);
			useremail_cb.setVisible(true);
		}

		// 保存初始化参数
		cshdata.setYhbh(StringUtil.toStr(yhxx.getYHBH()));
		cshdata.setNsrmc(StringUtil.toStr(yhxx.getNSRMC()));
		// fddbr and zjhm are taken from the fields just filled, so here they equal yhxx's RYMC and
		// RYZJHM; on this path the legal person's ID is stored as zjhm.
		cshdata.setFddbr(StringUtil.toStr(fddbr_tf.getText()));
		cshdata.setZjhm(StringUtil.toStr(frzjhm_tf.getText()));
		cshdata.setGsdj_xh(yhxx.getGSDJ_XH());
		cshdata.setDsdj_xh(StringUtil.toStr(yhxx.getDSDJ_XH()));
		cshdata.setYhmm(StringUtil.toStr(yhxx.getYHMM()));
		cshdata.setRylxbm(StringUtil.toStr(yhxx.getRYLXBM()));
		cshdata.setJfyxbz(StringUtil.toStr(yhxx.getYXBZ()));
		cshdata.setDlfs(StringUtil.toStr(yhxx.getDLFS()));
		cshdata.setDyhbs(StringUtil.toStr(yhxx.getDYHBS()));
		cshdata.setZzhbs(StringUtil.toStr(yhxx.getZZHBS()));
		// ZSGLXH is always cleared on the password path; passyzProcess does the same.
		cshdata.setZsglxh(null);

		// 纳税人子帐号
		if (zzhbs) {
			usermc_tf.setEnabled(false);
			zjlx_cb.setEnabled(false);
			zjhm_tf.setEnabled(false);
			gddh_tf.setEnabled(false);
			sj_tf.setEnabled(false);
			yb_tf.setEnabled(false);
			dz_tf.setEnabled(false);
			// Choosing another user runs passyzProcess again, which refills the form, enables Next
			// and marks verification done.
			ItemListener itemListener = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						Object obj = e.getSource();
						if (obj == useremail_cb) {
							String yhbh = useremail_cb.getSelectedKey();
							for (Yhxx tempuser : listuser) {
								if (tempuser.getYHBH().equals(yhbh)) {
									tempuser.setRYMC(yhxx.getRYMC());
									yhxx = tempuser;
									cshdata.setDyhyhbh(yhxx.getYHBH());
									passyzProcess();
								}
							}
						}
					}
				}
			};
			useremail_cb.addItemListener(itemListener);
		}
	}

	/*
	 * 错误提示信息
	 */
	void errormessage(String errmgs) {
		// Opens an information box, not an error box, titled with the frame title.
		JCMessageBox.createInformationMessageBox(this, getTitle(), errmgs)
				.open();
	}

	/*
	 * 在标签文字前加红色星号
	 */
	private String getName(String name) {
		// Wraps the label in HTML so Swing draws a red asterisk before it, for example "手机："
		// becomes "<html><span …>*</span>&nbsp;手机：</html>".
		name = new StringBuilder(
				"<html><span style='color:red;font-size:12;'>*</span>&nbsp;")
				.append(name).append("</html>").toString();
		return name;
	}

	/**
	 * 解析返回XML中的用户信息
	 * 
	 * @param XML
	 * @return List<Yhxx> 登陆用户信息表
	 */
	@SuppressWarnings("unchecked")
	public List<Yhxx> getlistYhxx(String XML) {
		// Parses each item under the reply body into a Yhxx. On any exception it logs the error
		// and returns the records gathered so far, which may be none.
		List<Yhxx> yhxxlist = new ArrayList<Yhxx>();
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(XML,
					"/tirippackage/returntype/body/item");
			for (VtdSelectResultWrapper temp : rst) {
				Yhxx qyxxuser = new Yhxx();
				// xml解析
				String yhbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yhbh");
				String nsrsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrsbh");
				String nsrmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrmc");
				String gsdj_xh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/gsdj_xh");
				String dsdj_xh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dsdj_xh");
				String rylxbm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/rylxbm");
				String dlmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dlmc");
				String yhmm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yhmm");
				String zjlx_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zjlx_dm");
				String zj_hm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zj_hm");
				String yddh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yddh");
				String gddh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/gddh");
				String email = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/email");
				String txdz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/txdz");
				String yz_bm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yz_bm");
				String yxbz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yxbz");
				String dlfs = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dlfs");
				String dyhbs = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dyhbs");
				String zzhbs = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zzhbs");
				String zsglxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zsglxh");
				String zjlxmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zjlxmc");

				// 设置参数
				qyxxuser.setYHBH(yhbh);
				qyxxuser.setZJLXMC(zjlxmc);
				qyxxuser.setNSRSBH(nsrsbh);
				qyxxuser.setNSRMC(nsrmc);
				// A blank or whitespace-only GSDJ_XH becomes null. Most other fields become null
				// only for the exact empty string, and YHBH, NSRSBH, NSRMC, DSDJ_XH, DLMC, YHMM,
				// YXBZ and ZJLXMC are kept as they are.
				qyxxuser.setGSDJ_XH(StringUtils.isNotBlank(gsdj_xh) ? gsdj_xh
						: null);
				qyxxuser.setDSDJ_XH(dsdj_xh);
				qyxxuser.setRYLXBM("".equals(rylxbm) ? null : rylxbm);
				qyxxuser.setDLMC(dlmc);
				qyxxuser.setYHMM(yhmm);
				qyxxuser.setZJLX_DM("".equals(zjlx_dm) ? null : zjlx_dm);
				qyxxuser.setZJ_HM("".equals(zj_hm) ? null : zj_hm);
				qyxxuser.setYDDH("".equals(yddh) ? null : yddh);
				qyxxuser.setGDDH("".equals(gddh) ? null : gddh);
				qyxxuser.setEMAIL("".equals(email) ? null : email);
				qyxxuser.setTXDZ("".equals(txdz) ? null : txdz);
				qyxxuser.setYZ_BM("".equals(yz_bm) ? null : yz_bm);
				qyxxuser.setYXBZ(yxbz);
				qyxxuser.setDLFS("".equals(dlfs) ? null : dlfs);
				qyxxuser.setDYHBS("".equals(dyhbs) ? null : dyhbs);
				qyxxuser.setZZHBS("".equals(zzhbs) ? null : zzhbs);
				qyxxuser.setZSGLXH("".equals(zsglxh) ? null : zsglxh);

				yhxxlist.add(qyxxuser);

			}
			return yhxxlist;
		} catch (Exception ce) {
			ce.printStackTrace();
			logger.info(new StringBuilder(
					"类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog：方法getlistYhxx()：")
					.append(ce.getMessage()).toString());
		}
		return yhxxlist;
	}

    protected EmptyComponent initcgCenterPane() {
        // Builds the finish page: a short note plus buttons whose handlers are named by string,
        // btnwcsybSearch_Click for Previous and btnwcallSearch_Click for Finish.
        EmptyComponent cgCenterPane = new EmptyComponent();
        EmptyComponent wcPanel = new EmptyComponent();
        wcPanel.setLayout(null);
        wcPanel.add(cgCenterPane);
        cgCenterPane.setBounds(41, 34, 400, 194);
        TitledBorder wc = BorderFactory.createTitledBorder("完成");
        wc.setTitleFont(UIUtil.getDefaultFont());
        cgCenterPane.setBorder(wc);
        cgCenterPane.setLayout(null);
        JCLabel two = new JCLabel();
        cgCenterPane.add(two);
        two.setText("您点击“完成”按钮保存所有配置信息。");

        two.setBounds(100, 90, 200, 15);


        JCButton sybBut;
        wcPanel.add(sybBut = new JCButton("上一步"));
        sybBut.setPreferredSize(new Dimension(40, 20));
        sybBut.addActionListener(new EventHandler(this, "btnwcsybSearch_Click"));
        sybBut.setBounds(120, 400, 69, 22);

        JCButton xybBut;
        wcPanel.add(xybBut = new JCButton("完成"));
        xybBut.setPreferredSize(new Dimension(40, 20));
        xybBut.addActionListener(new EventHandler(this, "btnwcallSearch_Click"));
        xybBut.setBounds(210, 400, 69, 22);

        JCButton CancleBut;
        wcPanel.add(CancleBut = new JCButton("取消"));
        CancleBut.setPreferredSize(new Dimension(40, 20));
        CancleBut.addActionListener(new EventHandler(this, "btncanel_Click"));
        CancleBut.setBounds(300, 400, 69, 22);

        JCButton jszcBut;
        jszcBut = new JCButton("技术支持");
        jszcBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EtpZxkf etpzxkf = new EtpZxkf(CshSettingDialog.this, 2);
            }
        });
        jszcBut.setBounds(390, 400, 69, 22);
        wcPanel.add(jszcBut);
        JCButton yjjc = new JCButton("一键修复");
        yjjc.setPreferredSize(new Dimension(100, 32));
        yjjc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EtpZxkf etpzxkf = new EtpZxkf(CshSettingDialog.this, 1);
            }
        });
        yjjc.setBounds(490, 400, 69, 22);
        wcPanel.add(yjjc);
        return wcPanel;
    }

    /**
     * Checks the account fields in a fixed order and returns the first failing message, or "" when
     * all pass.
     */
    private String validateForm() {
        String result = "";
        if ("".equals(usermc_tf.getText().trim())) {
            result = "用户名称不能为空!";
            return result;
        }
        if ("".equals(usermc_tf.getText().trim())) {
            result = "用户名称不能为空!";
            return result;
        }
        if ("".equals(zjlx_cb.getSelectedKey())) {
            result = "证件号码类型不能为空!";
            return result;
        }
        // The ID format is checked only for 身份证: 15 digits, or 17 digits followed by a digit or x.
        // For example, 123456789012345 passes and 16 digits fail.
        if (zjlx_cb.getSelectedValue().equals("身份证")) {
            Pattern pattern = Pattern.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)");
            Matcher m = pattern.matcher(zjhm_tf.getText().trim());
            if (!m.matches()) {
                result = "居民身份证号码格式不对!";
                return result;
            }
        }


        if ("".equals(sj_tf.getText().trim())) {
            result = "手机号码不能为空!";
            return result;
        }
        if (!"".equals(sj_tf.getText().trim())) {
            // 11 digits starting with 13x, with 15x except 154, or with 18x. For example,
            // 13800000000 passes and 14700000000 fails.
            Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
            Matcher m = p.matcher(sj_tf.getText().trim());
            if (!m.matches()) {
                result = "手机号码格式有误!";
                return result;
            }
        }


        if ("".equals(gddh_tf.getText().trim())) {
            result = "固定电话不能为空!";
            return result;
        }
        if (!"".equals(gddh_tf.getText().trim())) {
            // A 0, two or three more digits, an optional hyphen, then 7 or 8 digits. For example,
            // 010-12345678 passes and 12345678 fails.
            Pattern pattern = Pattern.compile("^0\\d{2,3}(\\-)?\\d{7,8}$");
            Matcher m = pattern.matcher(gddh_tf.getText().trim());
            if (!m.matches()) {
                result = "固定电话格式应为区号加电话号码格式!";
                return result;
            }
        }


        if ("".equals(email_tf.getText().trim())) {
            result = "邮箱地址不能为空!";
            return result;
        }
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = pattern.matcher(email_tf.getText().trim());
        if (!m.matches()) {
            result = "邮箱地址格式有误!";
            return result;
        }


        if ("".equals(dz_tf.getText().trim())) {
            result = "通讯地址不能为空!";
            return result;
        }
        if ("".equals(yb_tf.getText().trim())) {
            result = "邮编不能为空!";
            return result;
        }
        // Six digits that do not start with 0, checked with matches on the trimmed text. For
        // example, 100000 passes, while 012345 and 1000000 fail.
        Pattern pattern1 = Pattern.compile("[1-9]\\d{5}(?!\\d)");
        Matcher m1 = pattern1.matcher(yb_tf.getText().trim());
        if (!m1.matches()) {
            result = "邮编格式不正确!";
            return result;
        }
        return result;
    }

    /**
     * Finish handler. On the certificate path it requires the device and a loaded number. It then
     * starts a LoadingWorker that runs showPaneProcess (certificate) or showPanefcaProcess
     * (password) by name.
     */
    public void btnwcallSearch_Click(ActionEvent e) {

        if (zclx_cb.getSelectedKey().equals("1")) {
            // Without the device the poll restarts, so castate can turn true before the next
            // attempt.
            if (!castate) {
                JCMessageBox.createErrorMessageBox(this, "初始化错误", "请插入智能办税终端!!!");
                /* 未检测到终端时继续定时检测 */
                caTimer.start();
                return;
            } else {
                // The poll stops before saving, and timerzt below also makes any TestCA still
                // pending skip its work.
                caTimer.stop();
                if (!StringUtil.toStr(cshdata.getNsrsbh()).equals("")) {

                } else {
                    JCMessageBox.createErrorMessageBox(this, "初始化错误", "由于获取不到纳税人编码请关闭重新初始化!!!");
                    return;
                }
            }
        }


        timerzt = true;
        if (zclx_cb.getSelectedKey().equals("1")) {
            dlloading = new LoadingWorker(this, this, "showPaneProcess");
            dlloading.setProcessInfo("正在保存数据，请耐心等待...");
            dlloading.execute();
        } else {
            dlloading = new LoadingWorker(this, this, "showPanefcaProcess");
            dlloading.setProcessInfo("正在保存数据，请耐心等待...");
            dlloading.execute();
        }
    }

    /**
     * Password-path save. It builds a Yhxx from cshdata and adds it on the service when no user
     * number exists, or edits it otherwise. It then stores the proxy or default parameters
     * locally, after copysj for CurrentUser.isNewVersion, reloads the users and calls
     * etpApp.loaddlFCA. It returns null after disposing the frame, or else the box to show.
     */
    public JCMessageBox showPanefcaProcess() {
        // Codes 001 and 002 are saved with empty values when no proxy is used.
        XtcsVO csdm = new XtcsVO();
        csdm.setCsbm("001");
        csdm.setCsz("");
        XtcsVO dkcsdm = new XtcsVO();
        dkcsdm.setCsbm("002");
        dkcsdm.setCsz("");
        Yhxx yhxx = new Yhxx();
        if (cshdata.getGsdj_xh() == "") {
            yhxx.setGSDJ_XH(null);
        }
        yhxx.setYHBH(StringUtil.toStr(cshdata.getYhbh()));/*登录账号*/
        yhxx.setNSRSBH(StringUtil.toStr(cshdata.getNsrsbh()));
        yhxx.setNSRMC(StringUtil.toStr(cshdata.getNsrmc()));
        yhxx.setDSDJ_XH(StringUtil.toStr(cshdata.getDsdj_xh()));
        yhxx.setRYLXBM(StringUtil.toStr(cshdata.getRylxbm()));
        yhxx.setDLMC(StringUtil.toStr(cshdata.getYhmc()));
        yhxx.setYHMM(StringUtil.toStr(cshdata.getYhmm()));/*密码*/
        yhxx.setZJLX_DM(StringUtil.toStr(cshdata.getZjlx()));/*证件类型*/
        yhxx.setZJ_HM(StringUtil.toStr(cshdata.getZjhm()));/*证件号码*/
        yhxx.setYDDH(StringUtil.toStr(cshdata.getYddh()));/*手机号*/
        yhxx.setGDDH(StringUtil.toStr(cshdata.getGddh()));/*固定电话*/
        yhxx.setEMAIL(StringUtil.toStr(cshdata.getEmail()));/*邮箱*/
        yhxx.setTXDZ(StringUtil.toStr(cshdata.getTxdz()));/*通讯地址*/
        yhxx.setYZ_BM(StringUtil.toStr(cshdata.getYzbm()));/*邮编*/
        yhxx.setYXBZ(StringUtil.toStr(cshdata.getJfyxbz()));/*标志*/
        yhxx.setDLFS(StringUtil.toStr(cshdata.getDlfs()));/*登录方式*/
        yhxx.setDYHBS(StringUtil.toStr(cshdata.getDyhbs()));
        yhxx.setZZHBS(StringUtil.toStr(cshdata.getZzhbs()));/*主账户标志*/
        yhxx.setZSGLXH(StringUtil.toStr(cshdata.getZsglxh()));/*证书管理序号*/
        boolean rst = false;
        // No user number means the enterprise has no account yet. A new id of 20 characters is cut
        // from a UUID, and a default password is encoded with SecurityUtil before addqyxx.
        if (cshdata.getYhbh().equals("")) {
            yhxx.setYHBH(UUIDUtil.getUUID().substring(0, 20));
            yhxx.setYHMM(SecurityUtil.encoderDES(String.valueOf("123456")));
            yhxx.setZZHBS("1");/* 用户默认为主账户*/
            yhxx.setDLFS("0");
            yhxx.setYXBZ("1");
            yhxx.setZSGLXH("");/*证书管理序号*/
            yhxx.setDSDJ_XH(CurrentUser.get_Djxh());
            yhxx.setNSRMC(StringUtil.toStr(CurrentUser.get_Nsrmc()));
            rst = addqyxx(yhxx);/* 调用增加用户方法*/
        } else {
            rst = editqyxx(yhxx);/*调用修改用户方法 */
        }
        JCMessageBox box = null;
        if (rst) {
            List<Yhxx> listzhuser = new ArrayList<Yhxx>();/*用户List*/
            listzhuser.add(yhxx);
            boolean res = false;
            // Proxy in use: codes 010 and 005 to 008 carry the combo key and the four fields. For
            // isNewVersion they are also written to the config file, and copysj prepares the
            // database folder before the local update.
            if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) {
                List<XtcsVO> listcsdm = new ArrayList<XtcsVO>();/*使用代理服务器时保存的参数*/
                XtcsVO dlfwqsz = new XtcsVO();
                dlfwqsz.setCsbm("010");
                dlfwqsz.setCsz(dlfwqlx_cb.getSelectedKey());
                listcsdm.add(dlfwqsz);
                XtcsVO dlfwqip = new XtcsVO();
                dlfwqip.setCsbm("005");
                dlfwqip.setCsz(dlfwq_ip.getText());
                listcsdm.add(dlfwqip);
                XtcsVO dlfwqdk = new XtcsVO();
                dlfwqdk.setCsbm("006");
                dlfwqdk.setCsz(dlfwq_dk.getText());
                listcsdm.add(dlfwqdk);
                XtcsVO dlfwqyh = new XtcsVO();
                dlfwqyh.setCsbm("007");
                dlfwqyh.setCsz(dlfwq_yhm.getText());
                listcsdm.add(dlfwqyh);
                XtcsVO dlfwqmm = new XtcsVO();
                dlfwqmm.setCsbm("008");
                dlfwqmm.setCsz(dlfwq_mm.getText());
                listcsdm.add(dlfwqmm);
                if (CurrentUser.isNewVersion()) {
                    EtpApp.getCshxxconfig().setPropertie("use_agency", dlfwqlx_cb.getSelectedKey());
                    EtpApp.getCshxxconfig().setPropertie("agency_ip", dlfwq_ip.getText());
                    EtpApp.getCshxxconfig().setPropertie("agency_port", dlfwq_dk.getText());
                    EtpApp.getCshxxconfig().setPropertie("agency_username", StringUtil.toStr(dlfwq_yhm.getText()));
                    EtpApp.getCshxxconfig().setPropertie("agency_password", StringUtil.toStr(dlfwq_mm.getText()));
                    EtpApp.getCshxxconfig().saveConfig();
                    boolean brr = copysj();
                    if (brr) {
                        res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, listcsdm, true);
                    } else {
                        String codemgs = StringUtil.toStr(CurrentUser.getErrorMsg());
                        if (!codemgs.equals("")) {
                            box = JCMessageBox.createErrorMessageBox(this, "初始化错误", codemgs);
                        } else {
                            box = JCMessageBox.createErrorMessageBox(this, "初始化错误", "系统初始化时发生错误，拷贝数据文件出错请联系客服人员!");
                        }
                    }
                } else {
                    res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, listcsdm, false);
                }
            } else {
                if (CurrentUser.isNewVersion()) {
                    boolean brr = copysj();
                    if (brr) {
                        res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, csdm, dkcsdm);
                    } else {
                        box = JCMessageBox.createErrorMessageBox(this, "初始化错误", "系统初始化时copy数据库或者修改数据库出错，请联系客服人员!");
                    }
                } else {
                    res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, csdm, dkcsdm);
                }
            }

            // After a successful local save the user lists are reloaded; when the ordinary list is
            // empty, the certificate list takes its place.
            if (res) {
                logger.info("获取用户信息开始");
                etpApp.setYhxxs(SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx());
                etpApp.setCaYhxxs(SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx());
                if (etpApp.getYhxxs() == null || etpApp.getYhxxs().size() == 0) {
                    etpApp.setYhxxs(etpApp.getCaYhxxs());
                }
                logger.info("获取用户信息结束");
                // loaddlFCA returns null on success. The frame is then disposed, and null tells
                // the worker there is no box to show.
                box = etpApp.loaddlFCA(this, dlloading.getLabel());
                if (box == null) {
                    dispose();
                } else {
                    logger.info("本地同步数据失败导致初始化数据失败");
                }
            } else {
                logger.info("本地插入用户表数据失败导致初始化数据失败");
                box = JCMessageBox.createErrorMessageBox(this, "初始化错误", "系统初始化时调用本地业务出错,请联系客服人员!");
            }
        } else {
            logger.info("局端的接口调用异常导致初始化数据失败");
            box = JCMessageBox.createErrorMessageBox(this, "初始化错误", "系统初始化时调用局端业务出错，可能网络原因导致请退出后重启客户端!");
        }
        return box;
    }
	

	
	//保存
	public JCMessageBox showPaneProcess() {	
		// Certificate-path save. It edits the selected user on the service, then saves listall
		// locally, with the edited record replacing its old entry. It continues like
		// showPanefcaProcess but ends with etpApp.loaddl.
		JCMessageBox box = null;		
		XtcsVO csdm = new XtcsVO();//识别码	
		csdm.setCsbm("001");
		csdm.setCsz("");
		XtcsVO dkcsdm = new XtcsVO();//读卡器参数
		dkcsdm.setCsbm("002");
		dkcsdm.setCsz("");
		Yhxx yhxx = new Yhxx();		
		if(cshdata.getGsdj_xh()=="")
		{
			yhxx.setGSDJ_XH(null);
		}
		yhxx.setYHBH(cshdata.getYhbh()); //用户编号
		yhxx.setNSRSBH(cshdata.getNsrsbh());//纳税人识别号
		yhxx.setNSRMC(cshdata.getNsrmc());//纳税人名称
		yhxx.setDSDJ_XH(cshdata.getDsdj_xh());//地税登记序号
		yhxx.setRYLXBM(cshdata.getRylxbm()); //纳税人类型
		yhxx.setDLMC(cshdata.getYhmc());//登录名称
		yhxx.setYHMM(cshdata.getYhmm());//用户密码
		yhxx.setZJLX_DM(cshdata.getZjlx()); //证件类型
		yhxx.setZJ_HM(cshdata.getZjhm()); //证件号码
		yhxx.setYDDH(cshdata.getYddh());//移动电话
		yhxx.setGDDH(cshdata.getGddh());//固定电话
		yhxx.setEMAIL(cshdata.getEmail());//电子邮箱
		yhxx.setTXDZ(cshdata.getTxdz()); //通信地址
		yhxx.setYZ_BM(cshdata.getYzbm());//邮政编码
		yhxx.setYXBZ(cshdata.getJfyxbz());//缴费有效标志
		yhxx.setDLFS(cshdata.getDlfs());//登录方式
		yhxx.setDYHBS(cshdata.getDyhbs());//多用户标识
		yhxx.setZZHBS(cshdata.getZzhbs());//主账号标识
		yhxx.setZSGLXH(cshdata.getZsglxh());//证书关联序号
		boolean rst = editqyxx(yhxx);
		if(rst)
		{
			List<Yhxx> listzhuser = new ArrayList<Yhxx>();
			// Keeps every other user, and those with a blank NSRSBH inherit the saved user's
			// number. Example: A (a1, blank NSRSBH) and B (b1) with b1 saved give [A with b1's
			// NSRSBH, new b1 record].
			for (int i = 0; i < listall.size(); i++) {
				Yhxx tempyhxx = listall.get(i);
				if(!yhxx.getYHBH().equals(tempyhxx.getYHBH())){
					if(StringUtil.toStr(tempyhxx.getNSRSBH()).equals("")){
						tempyhxx.setNSRSBH(yhxx.getNSRSBH());//增加企业最新的纳税人识别号
					}
					listzhuser.add(tempyhxx);
				}
			}
			listzhuser.add(yhxx);
			boolean res = false;
			if(dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)){
				List<XtcsVO> listcsdm = new ArrayList<XtcsVO>();
				XtcsVO dlfwqsz = new XtcsVO();
				dlfwqsz.setCsbm("010");//登录服务器设置标识
				dlfwqsz.setCsz(dlfwqlx_cb.getSelectedKey());
				listcsdm.add(dlfwqsz);
				XtcsVO dlfwqip = new XtcsVO();
				dlfwqip.setCsbm("005");//登录服务器IP
				dlfwqip.setCsz(dlfwq_ip.getText());
				listcsdm.add(dlfwqip);	
				XtcsVO dlfwqdk = new XtcsVO();
				dlfwqdk.setCsbm("006");//登录服务器端口
				dlfwqdk.setCsz(dlfwq_dk.getText());
				listcsdm.add(dlfwqdk);	
				XtcsVO dlfwqyh = new XtcsVO();
				dlfwqyh.setCsbm("007");//登录服务器用户名
				dlfwqyh.setCsz(dlfwq_yhm.getText());
				listcsdm.add(dlfwqyh);	
				XtcsVO dlfwqmm = new XtcsVO();
				dlfwqmm.setCsbm("008");//登录服务器密码
				dlfwqmm.setCsz(dlfwq_mm.getText());
				listcsdm.add(dlfwqmm);
				if(CurrentUser.isNewVersion()){
					EtpApp.getCshxxconfig().setPropertie("use_agency", dlfwqlx_cb.getSelectedKey());
					EtpApp.getCshxxconfig().setPropertie("agency_ip", dlfwq_ip.getText());
					EtpApp.getCshxxconfig().setPropertie("agency_port", dlfwq_dk.getText());
					EtpApp.getCshxxconfig().setPropertie("agency_username", StringUtil.toStr(dlfwq_yhm.getText()));
					EtpApp.getCshxxconfig().setPropertie("agency_password", StringUtil.toStr(dlfwq_mm.getText()));
					EtpApp.getCshxxconfig().saveConfig();
					if(copysj()){
						res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, listcsdm,true);// 设置表的配置
					}else{
						box = JCMessageBox.createErrorMessageBox(this, "初始化错误",
								"系统初始化时copy数据库或者修改数据库出错，请联系客服人员解决!");
					}
				}else{
					res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, listcsdm,false);// 设置表的配置
				}
			}else{
				if(CurrentUser.isNewVersion()){
					if(copysj()){
						res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, csdm,dkcsdm);// 设置表的配置
					}else{
						box = JCMessageBox.createErrorMessageBox(this, "初始化错误",
								"系统初始化时copy数据库或者修改数据库出错，请联系客服人员解决!");
					}
				}else{
					res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, csdm,dkcsdm);// 设置表的配置
				}
			}
			if(res){
				//从数据库中获取用户信息
				logger.info("获取用户信息开始");
				etpApp.setYhxxs(SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx());
				etpApp.setCaYhxxs(SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx());
				// 如果用户信息列表为空，则使用CA用户信息
				if ((etpApp.getYhxxs() == null || etpApp.getYhxxs().size() == 0)) {
					etpApp.setYhxxs(etpApp.getCaYhxxs());
				}
				logger.info("获取用户信息结束");
				box = etpApp.loaddl(this,dlloading.getLabel());
				if(box==null){
					dispose();
					return box;
				}else{
					logger.info("本地同步数据失败导致初始化数据失败");
					return box;
				}
			}else{
				logger.info("本地插入用户表数据失败导致初始化数据失败");
				box = JCMessageBox.createErrorMessageBox(this, "初始化错误",
						"系统初始化时调用本地业务出错，请联系客服人员解决！");
				return box;
			}
	 }else{
		logger.info("局端的接口调用异常导致初始化数据失败");	
		box = JCMessageBox.createErrorMessageBox(this, "初始化错误",
				"系统初始化调用局端业务出错，由于网络原因，请关闭后重新登录！");
		return box;
	 }
	}
	

	/**
	 * 
	 * <p>检测copy数据表</p>
	 * @return
	 */
	public boolean copysj(){
		// Points the local Derby database at a folder named ETP_ plus the current Djxh. On success
		// it rewrites jdbc.url, reloads Spring and may clear tables. It returns false when no
		// folder could be prepared or when a table check fails.
		boolean rst = false;
		boolean copyzt = false;
		String djxh = CurrentUser.get_Djxh();
		// Example: with CONFIG_ETPROOT /etp/ and Djxh 123, url2 is /etp/ETP_123 plus FILE_SEP, and
		// jdbcurl is jdbc:derby:/etp/ETP_123.
		String url1= EtpConst.CONFIG_ETPROOT+"ETP"+EtpConst.FILE_SEP;
		String url2= EtpConst.CONFIG_ETPROOT+"ETP_"+djxh+EtpConst.FILE_SEP;
		String jdbcurl="jdbc:derby:"+EtpConst.CONFIG_ETPROOT+"ETP_"+djxh;
		// 先判断老的数据库文件是否存在，如果不存在，直接从库文件里进行处理即可
		File EtpFile = new File(url1);
		boolean etpzt = EtpFile.exists();
		// An old ETP folder is renamed to the new name, so its data moves over unchanged; a failed
		// rename leaves copyzt false.
		if (etpzt)
		{
			// 将老的数据库文件夹改为新的文件名
			File EtpnewFile = new File(url2);
			if (!EtpFile.renameTo(EtpnewFile))
			{
				logger.info("修改数据库文件名失败");
			} else {
				copyzt = true;
				logger.info("修改数据库文件名成功");
			}

		}else{
			// 如果文件名不存在，判断是否有库文件，
			int count = sjkcoun();
			// More than one ETP_ folder: an existing target is reused, and otherwise copyfile
			// copies the newest folder.
			if (count > 1)
			{
				// 新的文件夹已存在则不再拷贝，否则直接copy
				if (new File(url2).exists()) {
					copyzt = true;
				} else {
					copyzt = copyfile(url1,url2);
				}
			} else {
				// 管理老版本文件的更新情况,先取文件名
				String name = sjkname();
				// One or no ETP_ folder: nothing is copied when the folder found already has the
				// target name. Otherwise copyfile runs, and it returns false when there is no
				// folder to copy from.
				String wjm = "ETP_" + djxh;
				if (!wjm.equals(name))
				{
					// 没有符合新规则的文件则更新文件
					copyzt = copyfile(url1,url2);
				}else {
					copyzt = true;
				}
			}
		}
		if (copyzt) {
			// jdbc.url is saved and Spring reloaded before any table is touched, so the cleanup
			// below runs against the new database.
			logger.info("修改jdbc.properties配置文件开始");
			logger.info("修改之前URL" + EtpApp.getJdbcconfig().getProperty("jdbc.url"));
			EtpApp.getJdbcconfig().setPropertie("jdbc.url",jdbcurl);
			EtpApp.getJdbcconfig().saveConfig();
			logger.info("修改之后URL" + EtpApp.getJdbcconfig().getProperty("jdbc.url"));
			logger.info("数据库配置连接为："+ EtpApp.getJdbcconfig().getProperty("jdbc.url"));
			logger.info("修改jdbc.properties配置文件结束");
			logger.info("加载spring配置文件");
			SpringBeanManager.loadConfigFile();
			logger.info("初始化spring容器");
			SpringBeanManager.setServiceBean();
			// Only a copied database is cleaned, while a renamed one keeps its data. For each
			// entry in etpclear.xml whose table exists in SYS.SYSTABLES, its SQL is collected, and
			// all of them run in one batch.
			if(!etpzt)
			{
				EtpCleartable drb = new EtpCleartable();
				List<EtpClear> list = new ArrayList<EtpClear>();
				String  url = EtpConst.CONFIG_ETPROOT+"data"+EtpConst.FILE_SEP+"etpclear"+EtpConst.FILE_SEP+"etpclear.xml";
				logger.info("加载读取table的配置文件开始"+url );
				drb.iterateWholeXML(url,list);
				logger.info("加载读取table的配置文件结束"+list.size());
				List <String> sqllist = new ArrayList<String>();				
				String sqlyz = "";
				for (int i = 0; i < list.size(); i++)
				{ 					
					sqlyz = "SELECT count(*)  FROM \"SYS\".\"SYSTABLES\" s where s.tablename= '"+list.get(i).getName()+"' ";
					int count = 0;
					try{
					count = SpringBeanManager.jdbctemplate.queryForInt(sqlyz);	
					if(count>0)
					{
						sqllist.add(list.get(i).getSql());
					}
					}catch(Exception ce)
					{
						ce.printStackTrace();
						logger.info("读取数据库错误"+ce.getStackTrace());
						// A failed existence check returns false, although jdbc.url and Spring
						// already point at the new folder.
						return rst;
					}
				}
				String[] sql1 = new String[sqllist.size()];
				for (int j = 0; j < sqllist.size(); j++) {
					sql1[j] = sqllist.get(j);
				}
					logger.info("需要删除table"+sql1.length);
					
					logger.info("删除table数据开始");
				SpringBeanManager.jdbctemplate.batchUpdate(sql1);
					logger.info("删除table数据结束");
			}
		rst=true;

	}
	return rst;
	}

	/**
	 * <p>拷贝数据记录</p>
	 * 
	 * @return
	 */
	private boolean copyfile(String url1,String url2){
		// The url1 argument is replaced by the most recently modified ETP_ folder. The target is
		// deleted and recreated before copying. On any exception the partial target is removed and
		// false is returned, for example when no ETP_ folder exists and get(0) throws.
		boolean rst = false;
		String djxh = CurrentUser.get_Djxh();
		try{
			logger.info("拷贝数据库文件开始");
			List<File> listFiles = listFile();
			listFiles = sortFiles(listFiles);	
			// A Vtype of "1" prunes old folders first, using delete.
			if ("1".equals(CurrentUser.getVtype())) {
				delete(listFiles);
			}
			// Index 0 is the newest folder after sortFiles, and delete removes only from the
			// oldest end, so pruning never removes it.
			url1 = EtpConst.CONFIG_ETPROOT + listFiles.get(0).getName()
					+ EtpConst.FILE_SEP;
			logger.info("拷贝数据库文件夹名称为:"+url1);
			if (new File(url2).exists()) {
				delFolder(url2);
			}
			new File(url2).mkdirs();
			File[] file=new File(url1).listFiles();
			for(int i=0;i<file.length;i++){
				if(file[i].isFile()){
					// Text after the last dot; a name without a dot yields the whole name. Files
					// ending in txt are copied with the charset names UTF-8 and GBK passed to
					// FileCopy, and other files are copied as they are.
					String type = file[i].getName().substring(file[i].getName().lastIndexOf(".")+1);
					if (type.equalsIgnoreCase("txt")) {
						FileCopy.copyFile(file[i], new File(url2+file[i].getName()), "UTF-8", "GBK"); 
					}else{
						FileCopy.copyFile(file[i], new File(url2+file[i].getName())); 
					}
				}
				if(file[i].isDirectory()){
					String sourceDir=url1+File.separator+file[i].getName();
					String targetDir=url2+File.separator+file[i].getName();
					FileCopy.copyDirectiory(sourceDir, targetDir);
				}
			}
			logger.info("拷贝数据库文件结束");
			rst = true;
		}catch(Exception ce)
		{
			ce.printStackTrace();
			logger.info("拷贝数据文件出错"+ce.getStackTrace());
			if (new File(url2).exists()) {
				String wjm = "ETP_"+djxh;
				try{
					delFolder(url2);
					logger.info("删除数据库文件名为"+wjm+"成功");
				}catch(Exception wjce)
				{
					ce.printStackTrace();
					logger.info("删除数据库文件名为"+wjm+"失败"+wjce.getStackTrace());
				}
			}
		}
		return rst;
	}
	
	/**
	 * 
	 * <p>列出本地满足条件数据库文件 </p>
	 * @return
	 */
	public List<File> listFile(){
		// Lists the directories directly under CONFIG_ETPROOT whose names contain ETP_ anywhere,
		// except ETP_lib. The order is whatever listFiles returns.
		String path=EtpConst.CONFIG_ETPROOT + EtpConst.FILE_SEP;
		File fileml=new File(path);
		File[] filemls=fileml.listFiles();
		List<File> listFiles=new ArrayList<File>();
		for(int i=0;i<filemls.length;i++){
				if(filemls[i].isDirectory()){
					if(filemls[i].getName().contains("ETP_")
							&&!filemls[i].getName().equals("ETP_lib")){
						listFiles.add(filemls[i]);
					}
			}
		}
		return listFiles;
	}
	
	/**
	 * 
	 * <p>按修改时间倒序排序 </p>
	 * @param list
	 * @return
	 */
	public List sortFiles(List list) {
		// Newest first: the comparator returns -1 when the first file is newer. Example: times
		// 100, 300, 200 sort to 300, 200, 100. A null or empty list is returned unchanged.
		if (list != null && list.size() > 0) {
			Collections.sort(list, new Comparator<File>() {
				public int compare(File file, File newFile) {
					if (file.lastModified() < newFile.lastModified()) {
							return 1;
					}else if(file.lastModified() == newFile.lastModified()) {
							return 0;
					}else {
							return -1;
					}
				}
			});
		}
		return list;
	}

 
	
	/**
	 * 
	 * <p>当文件夹大于10个的时候删除上个月最后一天之前修改的文件夹 </p>
	 * @param list
	 */
	public void delete(List<File> list) {
		List<File> deleteList = new ArrayList<File>();
		// Walks from the oldest end of the newest-first list and removes folders older than the
		// cutoff only while more than ten remain. Example: 13 folders with the 4 oldest before the
		// cutoff lose 3, leaving 10.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).lastModified() < DateUtil.getLastMonthDay(
					new Date()).getTime())
			{
				if(list.size()>10){
					deleteList.add(list.get(i));
					list.remove(i);
				}
			}
		}
		for (File file : deleteList) {
			delFolder(file.getAbsolutePath()); // 删除文件夹
		}
	}

	/**
	 * 删除文件夹操作
	 * 
	 * @param folderPath
	 *            文件夹完整绝对路径
	 */
	 public void delFolder(String folderPath) {
		// Empties the folder with delAllFile, then deletes the folder itself. Exceptions are
		// printed and swallowed, so the caller cannot tell whether it worked.
		try {
			delAllFile(folderPath); // 删除完里面所有内容
			String filePath = folderPath;
			filePath = filePath.toString();
			File myFilePath = new File(filePath);
			myFilePath.delete(); // 删除空文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	


	
	public boolean delAllFile(String path){
		// Deletes the files and removes each subfolder through delAllFile and delFolder. It
		// returns true only when a subfolder was met, not when deletion succeeded, and false for a
		// missing path or a non-directory.
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()){   return flag;  }
		if (!file.isDirectory()){  return flag; }
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()){   temp.delete(); }
			if (temp.isDirectory()){
				delAllFile(path + "/" + tempList[i]);
				delFolder(path + "/" + tempList[i]);
				flag = true;
			}
		}
		return flag;
	}
	
	// 返回根目录下第一个 ETP_ 开头的目录名（不含 ETP_lib）
	private String sjkname(){
		// Applies the same name test as listFile but returns the first match in the unsorted
		// listFiles order, or "" when there is none.
		String path= EtpConst.CONFIG_ETPROOT +EtpConst.FILE_SEP; 
		File fileml = new File(path);
		String sjkname="";
		File[] filemls = fileml.listFiles();
		for(int i=0;i<filemls.length;i++)
		{
			if(filemls[i].isDirectory()&&filemls[i].getName().contains("ETP_")&&!filemls[i].getName().equals("ETP_lib"))
			{
				
				sjkname=filemls[i].getName();
				break;
			}
		}
		return sjkname;
	}
	// 统计根目录下 ETP_ 开头的目录数（不含 ETP_lib）
	private int sjkcoun(){
		// Counts the directories that listFile would return; copysj branches on whether the count
		// is above one.
		String path= EtpConst.CONFIG_ETPROOT +EtpConst.FILE_SEP; 
		File fileml = new File(path);
		File[] filemls = fileml.listFiles();
		int fileCount=0;
		for(int i=0;i<filemls.length;i++)
		{
		if(filemls[i].isDirectory()&&filemls[i].getName().contains("ETP_")&&!filemls[i].getName().equals("ETP_lib"))
			fileCount++;
		}
		return fileCount;
	}
	/**
	 * @descript 请求纳税人信息变更方法
	 * @param yhxx
	 * @return boolean
	 */
	
	
	private boolean editqyxx(Yhxx yhxx)
	{
		// Sends the edited contact data with ywlx "2" and nsrbm taken from CurrentUser's Djxh; the
		// result is true when processRequest reports success. An exception shows CurrentUser's
		// error message and returns false, while a plain false reply shows nothing here.
		boolean rst = false;
		try {
			String  dlfwqsz = dlfwqlx_cb.getSelectedKey();
			PubWebServiceImpl qyxximpl = null;
			if  (dlfwqsz.equals(dlfqqszbzt))
			{  
				final HashMap<String, String> map = new HashMap<String,String>();
				map.put("use_agency", dlfwqlx_cb.getSelectedKey());
				map.put("agency_ip", dlfwq_ip.getText());
				map.put("agency_port", dlfwq_dk.getText());
				map.put("agency_username", dlfwq_yhm.getText());
				map.put("agency_password", dlfwq_mm.getText());
				qyxximpl = new PubWebServiceImpl("tbQyxxUSer", "QYXXTB", timeOut , map);
			}
			else
			{
				// Without a proxy, the two-argument constructor is used, so the timeout is not
				// passed.
				qyxximpl = new PubWebServiceImpl("tbQyxxUSer", "QYXXTB");
			}
			Map<String, String> map = new HashMap<String,String>();
			map.put("ywlx", "2");
			map.put("nsrbm", CurrentUser.get_Djxh());
			map.put("yhbh", yhxx.getYHBH());
			map.put("rylxbm", yhxx.getRYLXBM());
			map.put("dlmc", yhxx.getDLMC());
			map.put("yhmm", yhxx.getYHMM());
			map.put("zjlx_dm", yhxx.getZJLX_DM());
			map.put("zj_hm", yhxx.getZJ_HM());
			map.put("yddh", yhxx.getYDDH());
			map.put("gddh", yhxx.getGDDH());
			map.put("email", yhxx.getEMAIL());
			map.put("txdz", yhxx.getTXDZ());
			map.put("yz_bm", yhxx.getYZ_BM());

			String reqxml = qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();		
			
			if(res){
				rst = true;
			}
		} catch (Exception ce) {
			ce.printStackTrace();
			rst = false;
			JCMessageBox.createInformationMessageBox(CshSettingDialog.this, getTitle(), CurrentUser.getErrorMsg()).open();
			logger.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog：方法btnwcallSearch_Click()："+ce.getMessage());
		}
		return rst;
	}
	
	/**
	 * @descript 新增纳税人信息方法
	 * @param yhxx
	 * @return boolean
	 */
	private boolean addqyxx(Yhxx yhxx)
	{
		// Registers a new main account with ywlx "4". The name and both Djxh-based fields come
		// from CurrentUser, and yxbz, dyhbs and zzhbs are sent as "1".
		boolean rst = false;
		try {
			String  dlfwqsz = dlfwqlx_cb.getSelectedKey();	
			PubWebServiceImpl qyxximpl = null;
			if  (dlfwqsz.equals(dlfqqszbzt))
			{  
				final HashMap<String, String> map = new HashMap<String,String>();
				map.put("use_agency", dlfwqlx_cb.getSelectedKey());
				map.put("agency_ip", dlfwq_ip.getText());
				map.put("agency_port", dlfwq_dk.getText());
				map.put("agency_username", dlfwq_yhm.getText());
				map.put("agency_password", dlfwq_mm.getText());
				qyxximpl = new PubWebServiceImpl("tbQyxxUSer", "QYXXTB", timeOut , map);
			}
			else
			{
				qyxximpl = new PubWebServiceImpl("tbQyxxUSer", "QYXXTB");
			}
			
			Map<String, String> map = new HashMap<String,String>();
			map.put("ywlx", "4");
			map.put("nsrbm", CurrentUser.get_Djxh());
			map.put("yhbh", yhxx.getYHBH());
			map.put("nsrsbh", yhxx.getNSRSBH());
			map.put("nsrmc", CurrentUser.get_Nsrmc());
			map.put("gsdj_xh", StringUtil.toStr(""));
			map.put("dsdj_xh", CurrentUser.get_Djxh());
			map.put("rylxbm", yhxx.getRYLXBM());
			map.put("dlmc", yhxx.getDLMC());
			map.put("yhmm", yhxx.getYHMM());
			map.put("zjlx_dm", yhxx.getZJLX_DM());
			map.put("zj_hm", yhxx.getZJ_HM());
			map.put("yddh", yhxx.getYDDH());
			map.put("gddh", yhxx.getGDDH());
			map.put("email", yhxx.getEMAIL());
			map.put("txdz", yhxx.getTXDZ());
			map.put("yz_bm", yhxx.getYZ_BM());
			map.put("yxbz", "1");
			map.put("dlfs", StringUtil.toStr(yhxx.getDLFS()));
			map.put("dyhbs", StringUtil.toStr("1"));
			map.put("zzhbs", StringUtil.toStr("1"));
			map.put("zsglxh", StringUtil.toStr(""));
			String reqxml = qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();

			if(res){
				rst = true;
			}
		} catch (Exception ce) {
			ce.printStackTrace();
			rst = false;
			JCMessageBox.createInformationMessageBox(CshSettingDialog.this, getTitle(), CurrentUser.getErrorMsg()).open();
			logger.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog：方法addqyxx()："+ce.getMessage());
		}
		return rst;
	}
		
	/**
	 * @descript 设置左侧菜单选择的面板
	 * @return void
	 */
	private void initLeftPane() {
		// The action commands carry the page index after the hyphen. The first button is clicked
		// while it is still enabled, which builds the network page.
		leftPane = new JButtonMenu();
		String[] icons = {"csh_1.png","csh_2.png","csh_3.png"};
		String[] actions = {"ETP_ETP_CSH-0","ETP_ETP_CSH-1","ETP_ETP_CSH-2"};
		csszButton = new JCToggleButton[csszBtnNames.length];
		leftPane.setButtonMenuModel(csszButton, csszBtnNames, icons, new ButtonMenuAction(), actions);
		csszButton[0].doClick();
	}
	
	/**
	 * Handles only selection events: it splits the action command at the hyphen and calls the
	 * click method for index 0, 1 or 2.
	 */
	class ButtonMenuAction implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String[] cmd = ((JCToggleButton) e.getSource()).getActionCommand().split("-");
				if (cmd[0].equals("ETP_ETP_CSH")) {
					if  (cmd[1].equals("0"))
						btnwlcsSearch_Click();
					else if (cmd[1].equals("1"))
						btnqyxxSearch_Click();
					else if (cmd[1].equals("2"))
						btnwcSearch_Click();
				}
			}
		}
	}
	/**
	 * @descript 设置左侧菜单选择的面板请求事件
	 * @return void
	 */
	
	public void btnwlcsSearch_Click(){
		// Rebuilds the network page, then saves the still-existing account fields into cshdata so
		// a later visit can restore them. The proxy fields, just recreated empty, are refilled
		// from cshdata.
		onesxbz = 1;
		csszButton[0].setSelected(true);
		centerPane.removeAll();
		centerPane.add(initgzPane());	
		centerPane.validate();
		centerPane.repaint();
		// zctype is empty on the first visit, before any account page exists, so neither block
		// reads fields then.
		if( StringUtil.toStr(cshdata.getZctype()).equals("2"))
		{
			cshdata.setNsrsbh(nsrsbh_tf.getText());
			cshdata.setEmail( email_tf.getText());
			cshdata.setYhmc( usermc_tf.getText());
			cshdata.setZjlx(zjlx_cb.getSelectedKey());
			cshdata.setZjlxmc( zjlx_cb.getSelectedValue());
			cshdata.setZjhm( zjhm_tf.getText());
			cshdata.setYddh( sj_tf.getText());
			cshdata.setGddh( gddh_tf.getText());
			cshdata.setTxdz( dz_tf.getText());
			cshdata.setYzbm( yb_tf.getText());
			cshdata.setFddbr( fddbr_tf.getText());
			cshdata.setFrzjhm(frzjhm_tf.getText());
			dlfwq_ip.setText(cshdata.getDlfwqip());
			dlfwq_dk.setText(cshdata.getDlfwqdk());
			dlfwq_yhm.setText(cshdata.getDlfwqyhm());
			dlfwq_mm.setText(cshdata.getDlfwqmm());
			dlfwqlx_cb.setSelectedItem(cshdata.getDlfwqsz());
		}
		if( StringUtil.toStr(cshdata.getZctype()).equals("1"))
		{
			// Leaving the certificate page stops the poll; initDialog starts it again on return.
			if ( caTimer != null ) {
				caTimer.stop();
			}
			cshdata.setNsrsbh(nsrsbh_tf.getText());
			cshdata.setEmail( email_tf.getText());
			cshdata.setYhmc( usermc_tf.getText());
			cshdata.setZjlx(zjlx_cb.getSelectedKey());
			cshdata.setZjlxmc( zjlx_cb.getSelectedValue());
			cshdata.setZjhm( zjhm_tf.getText());
			cshdata.setYddh( sj_tf.getText());
			cshdata.setGddh( gddh_tf.getText());
			cshdata.setTxdz( dz_tf.getText());
			cshdata.setYzbm( yb_tf.getText());
			cshdata.setNsrmc(nsrmc_tf.getText());
			dlfwq_ip.setText(cshdata.getDlfwqip());
			dlfwq_dk.setText(cshdata.getDlfwqdk());
			dlfwq_yhm.setText(cshdata.getDlfwqyhm());
			dlfwq_mm.setText(cshdata.getDlfwqmm());
			dlfwqlx_cb.setSelectedItem(cshdata.getDlfwqsz());
		}
	}
	public void btnqyxxSearch_Click()
	{	
		// Leaving the network page: a proxy with a blank IP or port keeps the user on it.
		// Otherwise the network values are stored and an unset type gets its default, "2" when
		// xzfs is "1" and "1" otherwise.
		onesxbz = 2;
		String validateresult = yzwlcsxx();//验证网络参数信息
		if(!"".equals(validateresult)){
			csszButton[0].setSelected(true);
			JCMessageBox.createErrorMessageBox(CshSettingDialog.this, getTitle(), validateresult).open();
			return ;
		}	
		cshdata.setSjwlxxsm(wlxxsm.getText());
		cshdata.setDlfwqip(dlfwq_ip.getText());
		cshdata.setDlfwqdk(dlfwq_dk.getText());
		cshdata.setDlfwqsz(dlfwqlx_cb.getSelectedKey());
		cshdata.setDlfwqyhm(dlfwq_yhm.getText());
		cshdata.setDlfwqmm(dlfwq_mm.getText());	
		if(StringUtil.toStr(cshdata.getZctype()).equals(""))
		{
			if(xzfs.equals("1"))
			{
				cshdata.setZctype("2");
			}else
			{
				cshdata.setZctype("1");
			}
						
		}
		if( StringUtil.toStr(cshdata.getZctype()).equals("2"))
		{
			// When the account toggle is not yet selected, this fires ButtonMenuAction, which runs
			// this method once more before the build below.
			csszButton[1].setSelected(true);
			centerPane.removeAll();
			centerPane.add(initDialog());	
			centerPane.validate();
			centerPane.repaint();
				
			mainComponent.removeAll();
			zzhComponent.removeAll();
			mainComponent.setLayout(new GridLayout(2, 0));
			zzhComponent.setLayout(new GridLayout(5, 0));
				
			
			Passcsh(zzhComponent, mainComponent);
			mainComponent .validate();
			zzhComponent.validate();
				
			// Refills the fields from cshdata, replacing what Passcsh filled from yhxx.
			nsrsbh_tf.setText(StringUtil.toStr(cshdata.getNsrsbh()));
			email_tf.setText( StringUtil.toStr(cshdata.getEmail()));
			usermc_tf.setText(StringUtil.toStr( cshdata.getYhmc()));
			zjlx_cb.setSelectedValue(StringUtil.toStr( cshdata.getZjlx()));
			zjhm_tf.setText(StringUtil.toStr( cshdata.getZjhm()));
			sj_tf.setText( StringUtil.toStr(cshdata.getYddh()));
			gddh_tf.setText(StringUtil.toStr( cshdata.getGddh()));
			dz_tf.setText(StringUtil.toStr( cshdata.getTxdz()));
			yb_tf.setText(StringUtil.toStr( cshdata.getYzbm()));
			fddbr_tf.setText(StringUtil.toStr( cshdata.getFddbr()));
			frzjhm_tf.setText(StringUtil.toStr( cshdata.getFrzjhm()));
		}
		else
		{
			csszButton[1].setSelected(true);
			centerPane.removeAll();
			centerPane.add(initDialog());	
			centerPane.validate();
			centerPane.repaint();
				
			mainComponent.removeAll();
			zzhComponent.removeAll();
			mainComponent.setLayout(new GridLayout(2, 0));
			zzhComponent.setLayout(new GridLayout(5, 0));
				
			CAcsh(zzhComponent, mainComponent);
			mainComponent .validate();
			zzhComponent.validate();
				
			nsrsbh_tf.setText(StringUtil.toStr(cshdata.getNsrsbh()));
			nsrmc_tf.setText(StringUtil.toStr(cshdata.getNsrmc()));
			email_tf.setText( StringUtil.toStr(cshdata.getEmail()));
			usermc_tf.setText(StringUtil.toStr( cshdata.getYhmc()));
			zjlx_cb.setSelectedValue(StringUtil.toStr( cshdata.getZjlx()));
			zjhm_tf.setText(StringUtil.toStr( cshdata.getZjhm()));
			sj_tf.setText( StringUtil.toStr(cshdata.getYddh()));
			gddh_tf.setText(StringUtil.toStr( cshdata.getGddh()));
			dz_tf.setText(StringUtil.toStr( cshdata.getTxdz()));
			yb_tf.setText(StringUtil.toStr( cshdata.getYzbm()));			
		}
	}

	/**
	 * @descript 设置左侧菜单选择的完成 证照类型面板请求事件
	 * @param e
	 * @return void
	 */
	
	public void btnwcsybSearch_Click(ActionEvent e){
		// Previous on the finish page rebuilds the account page for the current type from cshdata.
		// For type "1", initDialog also starts the certificate poll again.
		csszButton[1].setSelected(true);
		if(zclx_cb.getSelectedKey().equals("1"))
		{
			centerPane.removeAll();
			centerPane.add(initDialog());	
			centerPane.validate();
			centerPane.repaint();
			
			mainComponent.removeAll();
			zzhComponent.removeAll();
			mainComponent.setLayout(new GridLayout(2, 0));
			zzhComponent.setLayout(new GridLayout(5, 0));
			
			CAcsh(zzhComponent, mainComponent);
			mainComponent .validate();
			zzhComponent.validate();
			
			nsrsbh_tf.setText(cshdata.getNsrsbh());
			nsrmc_tf.setText(cshdata.getNsrmc());
			email_tf.setText( cshdata.getEmail());
			usermc_tf.setText( cshdata.getYhmc());
			zjlx_cb.setSelectedItem( cshdata.getZjlxmc());
			zjhm_tf.setText( cshdata.getZjhm());
			sj_tf.setText( cshdata.getYddh());
			gddh_tf.setText( cshdata.getGddh());
			dz_tf.setText( cshdata.getTxdz());
			yb_tf.setText( cshdata.getYzbm());
						
		}
		if(zclx_cb.getSelectedKey().equals("2"))
		{
			centerPane.removeAll();
			centerPane.add(initDialog());	
			centerPane.validate();
			centerPane.repaint();
			
			mainComponent.removeAll();
			zzhComponent.removeAll();
			mainComponent.setLayout(new GridLayout(2, 0));
			zzhComponent.setLayout(new GridLayout(5, 0));
			
			Passcsh(zzhComponent, mainComponent);
			mainComponent .validate();
			zzhComponent.validate();
			
			nsrsbh_tf.setText(cshdata.getNsrsbh());
			email_tf.setText( cshdata.getEmail());
			usermc_tf.setText( cshdata.getYhmc());
			zjlx_cb.setSelectedItem( cshdata.getZjlxmc());
			zjhm_tf.setText( cshdata.getZjhm());
			sj_tf.setText( cshdata.getYddh());
			gddh_tf.setText( cshdata.getGddh());
			dz_tf.setText( cshdata.getTxdz());
			yb_tf.setText( cshdata.getYzbm());
			
		}
	}

	/**
	 * Next on the account page. It returns to the network page while that page was never left;
	 * otherwise it validates the fields, copies them into cshdata and shows the finish page.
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

		String validateresult = validateForm();
		if (!("".equals(validateresult))) {
			// A failed check leaves the account page in place and shows the first message.
			csszButton[1].setSelected(true);
			JCMessageBox.createErrorMessageBox(this, getTitle(), validateresult)
					.open();
			return;
		}

		if (!zclx_cb.getSelectedKey().equals("1")) {

		}

		csszButton[2].setSelected(true);

		// Number and name are copied only on the certificate path, where they come read-only from
		// the service; on the password path they were set by passyzProcess.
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

		centerPane.removeAll();
		centerPane.add(initcgCenterPane());
		centerPane.validate();
		centerPane.repaint();
	}

	/**
	 * Cancel on every page, handled the same way as closing the window.
	 */
	public void btncanel_Click(ActionEvent e) {
		disposeCshFrame();
	}

	/**
	 * Verify button of the password path. It checks the three fields, logs in with passlogin,
	 * refuses an enterprise whose ETP_ folder already exists locally, fetches the name, then
	 * queries the enterprise and acts on the yhbj flag in the reply.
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

			// Uses the Djxh that passlogin has just stored, the same folder name that copysj would
			// create.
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

		boolean nsrzt = getnsrmc();

		if (nsrzt == false) {
			JCMessageBox.createErrorMessageBox(this, "初始化错误",
					CurrentUser.getErrorMsg()).open();
			qyxybBut.setEnabled(false);
			return;
		}

		try {
			String dlfwqsz = dlfwqlx_cb.getSelectedKey();

			PubWebServiceImpl qyxximpl = null;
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
			// The enterprise is identified by the number field together with the legal person's ID
			// and name, with ywlx "2".
			map.put("djxh", nsrsbh_tf.getText());
			map.put("sfzjhm", frzjhm_tf.getText());
			map.put("rymc", fddbr_tf.getText());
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

			// Keeps only the last item's yhbj. With no items the lookup below returns null, and
			// the exception that follows is handled by the catch, which disables Next.
			Map yhbjmap = new HashMap();
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(qyxximpl.getResult(),
							"/tirippackage/returntype/body/item");
			for (VtdSelectResultWrapper temp : rst) {
				String yhbs = (String) VtdXmlOperateUtil.selectByXpath(temp
						.getText(), "/item/yhbj");
				yhbjmap.put("yhbj", yhbs);
			}

			// "0" rejects the data. "2" means a first use, handled by passyzProcess with the
			// current yhxx. "1" loads the accounts below.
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

				// Only a single account with an empty ZSGLXH is accepted. Several accounts mean
				// the enterprise must use the certificate path.
				if (listall.size() == 1) {

					Yhxx yhxxuser = listall.get(0);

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
	 * Marks password-path verification done. The entered number and legal person data go into
	 * yhxx, yhxx's contact data is shown, Next is enabled, and everything is mirrored into cshdata
	 * with ZSGLXH cleared.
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
		cshdata.setZsglxh(null);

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
	 * Looks up the name for CurrentUser's Djxh with ywlx "3" and stores the last nsrmc returned. A
	 * failed reply sets a message about a certificate-device enterprise, and an exception sets a
	 * retry message.
	 */
	private boolean getnsrmc() {

		boolean nsrzt = false;
		try {
			// Always connects without the proxy settings, unlike the other service calls here.
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl("queryQyxxData", "QYXXTB");

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			// The request list starts with the ywlx entry and then holds one djxhs entry per id;
			// here there is only the current Djxh.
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
	 * Login without a certificate, sending signtype "0" with the number field stored as the
	 * CurrentUser password. On success it stores Djxh and DsdjXh from dsdjxh, along with several
	 * optional flags from the reply.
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

			String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);
			String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "0",
					"/tirippackage/signdatatype/signtype");
			impl.setRequestXml(reqxml);

			boolean res = impl.processRequest();

			if (!res) {
				nsrxx = CurrentUser.getErrorMsg();
				CurrentUser.setErrorMsg(nsrxx);
				return false;
			}

			nsrxx = impl.getValueByRgx(impl.getResult(), "<dsdjxh>(.+?)</dsdjxh>");

			String sfdc = impl.getValueByRgx(impl.getResult(), "<sfdc>(.+?)</sfdc>");
			// sfdc is parsed only when present and not the text "null"; a non-numeric value
			// throws, is caught, and makes the login return false.
			if (StringUtils.isNotBlank(sfdc) && !sfdc.equals("null"))
				CurrentUser.setSfWjdc(Integer.parseInt(sfdc));

            String serverDate = impl.getValueByRgx(impl.getResult(), "<timestamp>(.+?)</timestamp>");
            // The server time is parsed with the pattern yyyy-MM-dd HH:mm:ss.
            CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));
            
			String bscwbbdfwmd = impl.getValueByRgx(impl.getResult(), "<bscwbbdfwmd>(.+?)</bscwbbdfwmd>");
			if ("true".equals(bscwbbdfwmd)) {
				CurrentUser.setViewCwkjzdjhsrjbabgs(true);
			} else {
				CurrentUser.setViewCwkjzdjhsrjbabgs(false);
			}
			
			String dzbsxyqd = impl.getValueByRgx(impl.getResult(), "<dzbsxyqd>(.+?)</dzbsxyqd>");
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
	 * Checks the name, then the ID, then the number, and returns the first message, or "" when all
	 * three are filled.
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
	 * With xzfs "1" it shows a new SpalshDialog, using selectPane when sfym is set and ncaPane
	 * otherwise, hands it to etpApp and disposes this frame. Otherwise it stops the certificate
	 * poll and exits the application.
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
