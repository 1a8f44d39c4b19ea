package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.qyxx.EventHandler;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCStringField;
import craky.layout.LineLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CshSettingDialog extends JCFrame {

	private final Logger logger = Logger.getLogger(CshSettingDialog.class);

	Yhxx yhxx = new Yhxx();
	List<Yhxx> listuser = null;// 验证返回多用户信息

	private boolean passyzbz;
	private boolean dyhbs;
	private boolean zzhbs;

	private JCButton qyxybBut;

	private JCStringField nsrsbh_tf;
	private JCStringField fddbr_tf;

	private JCStringField frzjhm_tf;
	private JCStringField usermc_tf;
	private JCStringField zjhm_tf;
	private JCStringField gddh_tf;
	private JCStringField sj_tf;
	private JCStringField email_tf;

	private JCStringField yb_tf;
	private JCStringField dz_tf;
	private JCPasswordField mm_tf;
	private JMapComboBox useremail_cb;
	private Vector<Object> usertypeData;

	private JMapComboBox zjlx_cb;
	private Vector<Object> zjlxData;

	private JMapComboBox zclx_cb;

	CshData cshdata = new CshData();

	JCLabel password;

	/**
	 * Builds the form rows into two containers: the taxpayer and legal-representative rows go into
	 * mainComponent, the user-detail rows into zzhComponent. The yhxx, cshdata, passyzbz and zzhbs
	 * values must already be set, because they are read only here while the widgets are built.
	 */
	private void Passcsh(EmptyComponent zzhComponent,
			EmptyComponent mainComponent) {
		// 登录方式为0时，锁定注册类型为2
		if (StringUtil.toStr(yhxx.getDLFS()).equals("0")) {
			zclx_cb.setEnabled(false);
			zclx_cb.setSelectedValue("2");
		}

		// Before the user is verified, the button is disabled and the name and ID number saved in
		// cshdata are copied back into yhxx. The fields built below are filled from yhxx, so this
		// makes them show the values last entered.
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
		// usertypeData may not be filled yet. An empty vector gives the sub-account combo box no
		// entries instead of handing it null.
		if (usertypeData == null) {
			usertypeData = new Vector<Object>();
		}
		useremail_cb.updateData(usertypeData);
		useremail_cb.setSelectedValue(cshdata.getDyhyhbh());
		// This combo box shares the row with email_tf and starts hidden. It replaces the email
		// field only for a sub-account (zzhbs), further down.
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
		// The password label and field start hidden and empty. Nothing in this method shows them.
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
			ItemListener itemListener = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					// Combo boxes send a DESELECTED and a SELECTED event for one change. Acting
					// only on SELECTED keeps the swap from running twice.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						Object obj = e.getSource();
						if (obj == useremail_cb) {
							String yhbh = useremail_cb.getSelectedKey();
							// A sub-account choice swaps yhxx for the matching entry in listuser
							// but keeps the current RYMC on it, so the legal-representative name
							// entered earlier survives the switch. listuser must be non-null
							// whenever the combo box can fire, or this loop throws.
							for (Yhxx tempuser : listuser) {
								if (tempuser.getYHBH().equals(yhbh)) {
									tempuser.setRYMC(yhxx.getRYMC());
									yhxx = tempuser;
									cshdata.setDyhyhbh(yhxx.getYHBH());
									// The key is compared with tempuser.getYHBH().equals, so an
									// entry with a null YHBH throws. If several entries share one
									// YHBH, each match replaces yhxx and reruns passyzProcess, and
									// the last one wins.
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
				// GSDJ_XH uses isNotBlank, so whitespace-only text also becomes null. Most other
				// fields map only exactly "" to null. YHBH, ZJLXMC, NSRSBH, NSRMC, DSDJ_XH, DLMC,
				// YHMM and YXBZ are stored exactly as parsed.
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

}
