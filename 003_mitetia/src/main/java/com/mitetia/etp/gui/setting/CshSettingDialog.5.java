package com.mitetia.etp.gui.setting;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCPasswordField;
import craky.componentc.JCStringField;
import craky.layout.LineLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;
import javax.swing.border.EmptyBorder;

public class CshSettingDialog extends JCFrame {

	private JCLabel cabz;
	Yhxx yhxx = new Yhxx();//存放可用用户
	List<Yhxx> listuser = null;
	private boolean cayzbs;
	private boolean zzhbs;
	private JCButton qyxybBut;
	private JCStringField nsrsbh_tf;
	private JCStringField nsrmc_tf;
	private JCStringField usermc_tf;
	private JCStringField zjhm_tf;
	private JCStringField gddh_tf;
	private JCStringField sj_tf;
	private JCStringField email_tf;
	private JCStringField yb_tf;
	private JCStringField dz_tf;
	private JCPasswordField mm_tf;

	private JMapComboBox useremail_cb;
	private Vector<Object> usertypeData;// 类型信息
	private JMapComboBox zjlx_cb;
	private Vector<Object> zjlxData;// 证件类型信息
	private JMapComboBox zclx_cb;

	CshData cshdata = new CshData();

	JCLabel password;

	/**
	 * Builds the form rows from yhxx. Taxpayer code and name rows go into mainComponent; the
	 * email, user, ID, phone, postcode and address rows go into zzhComponent. zclx_cb and qyxybBut
	 * must already exist before this is called.
	 */
	private void CAcsh(EmptyComponent zzhComponent, EmptyComponent mainComponent) {
		// When DLFS is "1" the registration type is pinned to "1" and locked; any other DLFS
		// leaves the combo as it was.
		if (StringUtil.toStr(yhxx.getDLFS()).equals("1")) {
			zclx_cb.setEnabled(false);
			zclx_cb.setSelectedValue("1");

		}
		// The next-step button is enabled only when cayzbs is set.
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
		// Each row uses the same LineLayout with a 10-pixel gap and a 4-pixel border; labels are
		// 120 wide and right aligned, and fields are 160 wide unless set otherwise.
		firstRow.setLayout(new LineLayout(0, 0, 10, 0));
		firstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel nsrsbh = new JCLabel(getName("纳税人编码："));
		nsrsbh.setPreferredSize(ztbq);
		nsrsbh.setHorizontalAlignment(4);
		firstRow.add(nsrsbh);
		nsrsbh_tf = new JCStringField();
		nsrsbh_tf.setPreferredSize(nsrmctfbq);
		nsrsbh_tf.setEditable(false);
		nsrsbh_tf.setText(StringUtil.toStr(yhxx.getNSRSBH()));
		nsrsbh_tf.setHorizontalAlignment(2);
		firstRow.add(nsrsbh_tf);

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
		nsrmc.setHorizontalAlignment(4);
		twotRow.add(nsrmc);
		nsrmc_tf = new JCStringField();
		nsrmc_tf.setPreferredSize(new Dimension(260, 25));
		nsrmc_tf.setEditable(false);
		nsrmc_tf.setHorizontalAlignment(2);
		nsrmc_tf.setText(StringUtil.toStr(yhxx.getNSRMC()));
		twotRow.add(nsrmc_tf);
		mainComponent.add(twotRow);

		// 第三STEP
		JCLabel secondRow = new JCLabel();
		secondRow.setLayout(new LineLayout(0, 0, 10, 0));
		secondRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel email = new JCLabel(getName("用户邮箱："));
		email.setPreferredSize(ztbq);
		email.setHorizontalAlignment(4);
		secondRow.add(email);
		email_tf = new JCStringField();
		email_tf.setPreferredSize(tfbq);
		email_tf.setText(StringUtil.toStr(yhxx.getEMAIL()));
		secondRow.add(email_tf);
		useremail_cb = new JMapComboBox();
		useremail_cb.setPreferredSize(tfbq);
		// usertypeData may not be filled yet; an empty Vector is put in its place so updateData
		// gets a list rather than null.
		if (usertypeData == null) {
			usertypeData = new Vector<Object>();
		}
		useremail_cb.updateData(usertypeData);
		// The starting selection comes from cshdata's Dyhyhbh, not from yhxx.
		useremail_cb.setSelectedValue(cshdata.getDyhyhbh());
		useremail_cb.setVisible(false);
		secondRow.add(useremail_cb);

		JCLabel usermc = new JCLabel(getName("用户名称："));
		usermc.setPreferredSize(ztbq);
		usermc.setHorizontalAlignment(4);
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
		zjlx.setHorizontalAlignment(4);
		thirdRow.add(zjlx);
		zjlx_cb = new JMapComboBox();
		zjlx_cb.setPreferredSize(tfbq);
		zjlx_cb.updateData(zjlxData);
		zjlx_cb.setSelectedValue(StringUtil.toStr(yhxx.getZJLX_DM()));
		thirdRow.add(zjlx_cb);

		JCLabel zjhm = new JCLabel(getName("证件号码："));
		zjhm.setPreferredSize(ztbq);
		zjhm.setHorizontalAlignment(4);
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
		gddh.setHorizontalAlignment(4);
		fourthRow.add(gddh);
		gddh_tf = new JCStringField();
		gddh_tf.setPreferredSize(tfbq);
		gddh_tf.setText(StringUtil.toStr(yhxx.getGDDH()));
		fourthRow.add(gddh_tf);

		JCLabel sj = new JCLabel(getName("手机："));
		sj.setPreferredSize(ztbq);
		sj.setHorizontalAlignment(4);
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
		yb.setHorizontalAlignment(4);
		fiveRow.add(yb);
		yb_tf = new JCStringField();
		yb_tf.setPreferredSize(tfbq);
		yb_tf.setText(StringUtil.toStr(yhxx.getYZ_BM()));
		fiveRow.add(yb_tf);

		// The password label and field are created hidden and empty.
		password = new JCLabel(getName("密码："));
		password.setPreferredSize(ztbq);
		password.setHorizontalAlignment(4);
		password.setVisible(false);
		fiveRow.add(password);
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
		dz.setHorizontalAlignment(4);
		sixRow.add(dz);
		dz_tf = new JCStringField();
		dz_tf.setPreferredSize(new Dimension(400, 25));
		dz_tf.setText(StringUtil.toStr(yhxx.getTXDZ()));
		sixRow.add(dz_tf);
		zzhComponent.add(sixRow);

		// Seeds cshdata from the starting yhxx so it holds values even if the user never changes
		// the dropdown selection; the listener below refreshes the same fields on a switch.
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
		// In sub-account mode the free email field is swapped for the user dropdown, which is then
		// the only way to pick a user.
		if (zzhbs) {
			email_tf.setVisible(false);
			useremail_cb.setVisible(true);
		}
		// In sub-account mode the user detail fields are read-only and change only through a
		// dropdown selection.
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
					// Only the SELECTED half of a change is handled; the paired DESELECTED event
					// for the old item is ignored, so each switch reloads once.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						Object obj = e.getSource();
						if (obj == useremail_cb) {
							// 仅用户变化时才加载数据
							String yhbh = useremail_cb.getSelectedKey();
							// listuser is read here without a null check, so it must be filled
							// before the user can change the selection in useremail_cb.
							for (Yhxx tempuser : listuser) {
								// Matching is by YHBH; if no entry matches, nothing changes, and
								// if several match, the last one processed is what yhxx and
								// cshdata end up holding.
								if (((tempuser.getYHBH()).equals(yhbh))) {
									tempuser.setRYMC(yhxx.getRYMC());
									// yhxx is swapped for the list entry after copying RYMC
									// across, so the person name from the previous yhxx carries
									// over while every other value comes from the newly chosen
									// user.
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
									// NSRMC is copied into cshdata only on a user switch; the
									// initial copy at 224–234 leaves it unset.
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
							// Returning after the loop ends handling for this event once the
							// useremail_cb source has been dealt with.
							return;
						}
					}
				}
			};
			// The listener is attached only after every field is built and the initial selection
			// was set at 124, so that initial selection fires no reload; later selections replace
			// yhxx and rewrite both the form and cshdata.
			useremail_cb.addItemListener(itemListener);
		}
	}
	
}
