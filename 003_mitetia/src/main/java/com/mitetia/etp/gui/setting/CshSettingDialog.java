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

public class CshSettingDialog extends JCFrame {

	private static final long serialVersionUID = 1L;

	private final Logger logger = Logger.getLogger(CshSettingDialog.class);
	private EtpApp etpApp;
	private JButtonMenu leftPane;
	private JPanel centerPane;
	private JCButton qyxybBut;
	private JCButton onexybBut;

	private boolean islogin = false;
	private boolean isqyxx = false;
	private boolean castate = false;

	private String xzfs = "";
	private boolean sfym;

	// 智能办税终端连接状态
	private JCLabel cabz;
	private JCLabel cabz1;

	// 监控CA运行状态
	private Timer caTimer;
	private Timer wlTimer;

	private int onesxbz = 1;

	private String wlsz1 = "宽带连接";
	private String wlsz2 = "3g网络";

	private String dlfqqszbzt = "true";

	// 为true时计时器不做CA检测
	private boolean timerzt;

	private JCToggleButton[] csszButton;

	// 存储企业信息
	Yhxx yhxx = new Yhxx();

	List<Yhxx> listall = null;
	List<Yhxx> listuser = null;
	private boolean zzhbs;

	private JCStringField nsrsbh_tf;
	private JCStringField nsrmc_tf;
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

	CshData cshdata = new CshData();

	private JMapComboBox useremail_cb;
	private Vector<Object> usertypeData;
	private JMapComboBox zjlx_cb;
	private JMapComboBox zclx_cb;
	private JMapComboBox dlfwqlx_cb;

	private String nsrxx = "";

	private int timeOut = 60000;

	private boolean cayzbs;

	private boolean dyhbs;

	private String sSource;
	private String signedStr;

	final String wcallMethodname = "btnwcallSearch_Click";
	final String wcsybMethodname = "btnwcsybSearch_Click";
	final String zzhyhbh = "999999";
	final String usertype = "0";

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
								CurrentUser.setUsekey(NetCApkiHelper
										.testUKeyStatusFunction());
								// The status label, castate and the confirm button change only
								// when the label is disabled, so repeated ticks with the key
								// present do not reset them.
								if (CurrentUser.hasUsekey()) {
									// 判断状态标签是否可用，若为不可用，则设置成可用
									if (!cabz.isEnabled()) {
										cabz.setEnabled(true);
										cabz.setText("智能办税终端已连接");
										castate = true;
										if(isqyxx){
											qyxybBut.setEnabled(true);
										}
									}
									// The first passes with a key present log in. Later passes
									// query enterprise info, until isqyxx becomes true and stops
									// further queries.
									if (islogin) {
										// 查询用户信息
										if (!isqyxx) {
											try {

												String dlfwqsz = dlfwqlx_cb
														.getSelectedKey();
												PubWebServiceImpl qyxximpl = null;
												// The proxy settings are sent only when the selected
												// proxy key equals dlfqqszbzt. Otherwise the service
												// is built without them.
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
												// The query sends djxh and yhbh of the logged-in
												// user, with ywlx set to zbztype.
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
													listall = getlistYhxx(qyxximpl
															.getResult());
													listuser = new ArrayList<Yhxx>();
													// With exactly two records, the last one whose
													// ZSGLXH is empty becomes yhxx. If neither matches,
													// yhxx keeps its earlier value.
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
														// Any other count marks dyhbs and keeps only records
														// with an empty ZSGLXH.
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
														// One matching record is used directly. With none,
														// get(0) below throws, and the catch clears isqyxx
														// and disables the confirm button.
														if (listuser.size() == 1) {
															yhxx = listuser
																	.get(0);

														} else {

															// Several matching records switch the email text
															// field to a combo of users, with the first one
															// preselected.
															zzhbs = true;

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

													// With several users the personal fields are
													// read-only and filled from whichever user is chosen
													// in the combo.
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

														ItemListener itemListener = new ItemListener() {
															public void itemStateChanged(
																	ItemEvent e) {

																if (e
																		.getStateChange() == ItemEvent.SELECTED) {

																	Object obj = e
																			.getSource();

																	// Only selections in useremail_cb are handled.
																	// Deselect events are ignored.
																	if (obj == useremail_cb) {

																		String yhbh = useremail_cb
																				.getSelectedKey();

																		for (Yhxx tempuser : listuser) {

																			if (tempuser
																					.getYHBH()
																					.equals(
																							yhbh)) {

																				// RYMC is carried over from the previously selected
																				// user, because the new record's own value is
																				// overwritten before it replaces yhxx.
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
																				
																				// Name and taxpayer id both present count as loaded
																				// enterprise info. This enables confirmation,
																				// selects the second settings button and stops
																				// further queries.
																				if(StringUtil.toStr(yhxx.getNSRMC())!= ""
																						&&StringUtil.toStr(yhxx.getNSRSBH())!= "")
																				{
																					cayzbs = true;
																					qyxybBut.setEnabled(true);
																					isqyxx = true;
																					csszButton[1].setSelected(true);
																				}
																				
																				// DLFS "1" fixes zclx_cb to "1" and locks it.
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

													// These fields and cshdata are filled from whichever
													// record ended up in yhxx, in both the single-user
													// and multi-user paths.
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
													// A failed query stops the timer, so there is no
													// automatic retry after the error is shown.
													caTimer.stop();
													errormessage(CurrentUser
															.getErrorMsg());
													isqyxx = false;
													qyxybBut
															.setEnabled(false);
												}

											} catch (Exception e) {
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
										// If setUKPin returns false nothing changes, and login is
										// tried again on the next pass.
										if (setUKPin()) {
											if (calogin()) {
												islogin = true;
											} else {
												// A failed CA login stops the timer and clears both
												// login and enterprise-info state.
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
}
