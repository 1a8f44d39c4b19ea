package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.login.CAListDialog;
import com.mitetia.etp.gui.qyxx.EventHandler;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import craky.layout.LineLayout;
import craky.util.UIUtil;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import net.netca.pki.PkiException;
import org.apache.log4j.Logger;

/**
 * Setup frame. Key "1" of the type combo selects the certificate path, which polls the device on a
 * timer; any other key selects the password path and stops that polling.
 */
public class CshSettingDialog extends JCFrame {
	private final Logger logger = Logger.getLogger(CshSettingDialog.class);
	private String nsrxx = "";
	private Timer caTimer;
	private int timeOut = 60000;
	private String dlfqqszbzt = "true";
	private String sSource;
	private String signedStr;
	private boolean passyzbz;
	private boolean cayzbs;
	private JCButton qyxybBut;
	private JCStringField dlfwq_ip;
	private JCStringField dlfwq_dk;
	private JCStringField dlfwq_yhm;
	private JCStringField dlfwq_mm;
	private Vector<Object> usertypeData;
	private JMapComboBox zclx_cb;
	private Vector<Object> zctypeData;
	private JMapComboBox dlfwqlx_cb;

	EmptyComponent mainComponent = new EmptyComponent();
	EmptyComponent zzhComponent = new EmptyComponent();
	CshData cshdata = new CshData();

	/**
	 * Each Yhxx becomes a single-entry map of YHBH to EMAIL, in list order. An empty list gives an
	 * empty vector.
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
	 * These three fields decide whether a failed certificate check opens an error box in setUKPin.
	 */
	int errorbj = 0;
	int dqbj = 0;
	boolean errorzt = false;

	/**
	 * Picks a certificate key and signs a fresh random text with it. The text and signature are
	 * kept in sSource and signedStr, so calogin must run only after this returns true. It returns
	 * false on any signing failure, or when no key device is reported.
	 */
	private boolean setUKPin() {
		// "0" stays the key when no certificate ID is stored and the local list has zero or one
		// entry. The chooser opens only for two or more.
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
				// The first two failures always open the box. Later ones open it only while
				// errorzt is true. errorzt is false while a box is being opened, so a call
				// arriving then, such as from the 5 s timer, shows no second box.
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
		CurrentUser.set_UserType("0");
		CurrentUser.set_ManCertificateType("1");
		// 区别登陆模式
		CurrentUser.set_CAUser("1");
		try {
			// 获取当前的代理服务器设置
			String dlfwqsz = dlfwqlx_cb.getSelectedKey();
			PubWebServiceImpl impl = null;
			// The proxy is used only when the selected key equals "true". A null key throws here,
			// and the catch below turns that into false. The 60000 ms timeout is passed only on
			// the proxy path.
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
			// Fills the template's signtype, signsource and signvalue nodes in turn, each call
			// working on the previous result.
			String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);
			String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "1",
					"/tirippackage/signdatatype/signtype");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sSource,
					"/tirippackage/signdatatype/signsource");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, signedStr,
					"/tirippackage/signdatatype/signvalue");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (!res) {
				nsrxx = CurrentUser.getErrorMsg();
				if (nsrxx != null) {
					CurrentUser.setErrorMsg(nsrxx);
				}
				return false;
			} else {
				// Each pattern takes the first match in the reply.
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

	/**
	 * Runs a new TestCA every 5000 ms. Each call builds a fresh timer and overwrites caTimer, so
	 * the item listener reuses the existing one instead of calling this again.
	 */
	private void catimestart() {
		caTimer = new Timer(5000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new TestCA().execute();
			}
		});
		caTimer.start();
	}

	private EmptyComponent initDialog() {
		qyxybBut = new JCButton("下一步");

		initzjlxdata();
		initzctype();

		EmptyComponent typeComponent = new EmptyComponent();
		EmptyComponent qyxxPanel = new EmptyComponent();
		// Null layout, so every child below is placed only by its setBounds values.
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
		// Falls back to type "1" when nothing is saved yet.
		zclx_cb.setSelectedValue(cshdata.getZctype()==null?"1":cshdata.getZctype());
		zctypeRow.add(zclx_cb);
		typeComponent.add(zctypeRow);
		// The certificate path starts the timer and also runs one check now, rather than waiting
		// for the first 5 s tick.
		if (zclx_cb.getSelectedKey().equals("1")) {

			this.qyxybBut.setEnabled(false);
			cshdata.setZctype("1");
			catimestart();
			new TestCA().execute();
		}
		ItemListener itemListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Object obj = e.getSource();
					if (obj == zclx_cb) {
						// Both branches rebuild the two panels and disable "下一步". They also clear
						// that path's verified flag, so the button stays off until the new path is
						// verified again.
						if (zclx_cb.getSelectedKey().equals("1")) {
							if (caTimer != null) {
								// Restarts a stopped timer rather than creating a second one.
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
							// Polling is only needed on the certificate path, so it is stopped
							// here if it is running.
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


}
