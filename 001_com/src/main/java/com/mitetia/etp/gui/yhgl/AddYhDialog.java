/*
 * A modal Swing dialog for adding or editing one user record of the current taxpayer. The
 * constructor prefills five rows of fields from the given YhglYhxxInfoVO and adds a confirm button
 * whose action command depends on btnName. When the button is clicked, validateForm checks the
 * fields and returns the first error message, or "" if all pass. getLxrinfoObj then builds a new
 * VO from the fields and CurrentUser. The save or update path writes it through Yhxxtb and then
 * YhglService, pushes a DfsqUser through DfsqSjtb, refreshes the frame's table and closes.
 */
package com.mitetia.etp.gui.yhgl;

import com.mitetia.etax.biz.yhgl.service.YhglService;
import com.mitetia.etax.bizcall.yhxxtb.Yhxxtb;
import com.mitetia.etax.bizimpl.dfsq.model.DfsqUser;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.dfsq.DfsqSjtb;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCStringField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class AddYhDialog extends JCDialog implements ActionListener{
	
	private static final long serialVersionUID = 1L;
	
	private YhglFrame frame;
	
	private JPanel mainComponent;
	
	/**
	 * Business-type codes passed to validateForm; they select which email-uniqueness query runs,
	 * "1" for add and "2" for edit.
	 */
	private String addywlx = "1";
	
	private String editywlx = "2";
	
	private String sjzsfs = "1";
	
	private EmptyComponent btnComponent;
	
	private JCButton bcBut;
	
	private JCButton qxBut;
	
	private String btnName;
	
	private YhglYhxxInfoVO yhinfo;
	
	private YhglService yhglService;
	
	private YhglActionListener actionListener;
	
	private JCStringField xm_tf;
	
	//所在镇（租）
	private JCStringField szzs_tj;
	
	private JCStringField zjhm_tf;
	
	private JCStringField gddh_tf;
	
	private JCStringField sj_tf;
	
	private JCStringField email_tf;
	
	private JCStringField yb_tf;
	
	private JCStringField dz_tf;
	
	private JCPasswordField mm_tf;
	
	private JCPasswordField mmqr_tf;
	
	private JMapComboBox rylx_cb;
	
	private JMapComboBox zjlx_cb;
	
	private JMapComboBox dlfs_cb;
	
	/**
	 * The password as loaded from yhinfo, captured after the fields are built. getLxrinfoObj
	 * compares the typed password with it to decide whether to encode.
	 */
	private String tempYhmm;
	
	/**
	 * Kept as fields rather than locals because the certificate-type listener replaces the label
	 * and number field after construction.
	 */
	JCLabel zjhm = null;
	
	JCLabel thirdRow = null;
	
	public AddYhDialog(YhglFrame frame,String btnName,YhglYhxxInfoVO yhinfo){
		super(frame);
		this.frame = frame;
		this.btnName = btnName;
		// Only "保存" and "修改" are matched exactly. Any other btnName gets the delete title, but
		// initButPane still wires it to the update command.
		if(btnName.equals("保存")){
			this.setTitle("添加用户");
		}else if(btnName.equals("修改")){
			this.setTitle("修改用户");
		}else{
			this.setTitle("删除用户");
		}
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		this.setSize(new Dimension(630, 240));
		this.setLocationRelativeTo(frame);
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 4, 0, 4));
		this.yhinfo = yhinfo;
		this.actionListener = new YhglActionListener(frame);
		this.yhglService = SpringBeanManager.yhglService;
		mainComponent = new JPanel();
		// initDialog reads yhinfo and frame, so both must be assigned first. btnComponent must
		// exist before initButPane adds buttons to it.
		initDialog();
		btnComponent = new EmptyComponent();
		btnComponent.setLayout(new LineLayout());
		initButPane();
		tempYhmm = yhinfo.getYhmm();
		this.getContentPane().add(mainComponent, BorderLayout.CENTER);
		this.getContentPane().add(btnComponent, BorderLayout.SOUTH);
		this.setVisible(false);
	}

	@SuppressWarnings("serial")
	private void initDialog() {
		Dimension ztbq = new Dimension(70, 25);
		Dimension tfbq = new Dimension(100, 25);
		// Six equal grid rows with one column. Only five rows are added, so the bottom sixth of
		// the panel stays blank.
		mainComponent.setLayout(new GridLayout(6, 0));
		JCLabel firstRow = new JCLabel();
		firstRow.setLayout(new LineLayout(0, 0, 10, 0));
		firstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		// Labels wrapped by getName show a red asterisk, marking fields that validateForm
		// requires.
		JCLabel xm = new JCLabel(getName("姓名:"));
		xm.setPreferredSize(ztbq);
		xm.setHorizontalAlignment(JCLabel.RIGHT);
		firstRow.add(xm);
		xm_tf = new JCStringField();
		xm_tf.setPreferredSize(tfbq);
		xm_tf.setText((yhinfo.getXm() == null? "" : yhinfo.getXm()));
		firstRow.add(xm_tf);
		
		JCLabel mm = new JCLabel(getName("密码:"));
		mm.setPreferredSize(new Dimension(60,25));
		mm.setHorizontalAlignment(JCLabel.RIGHT);
		firstRow.add(mm);
		mm_tf = new JCPasswordField();
		mm_tf.setPreferredSize(tfbq);
		// Both password fields are prefilled with the stored value, the same value tempYhmm later
		// holds. This lets an unchanged password pass the confirmation check.
		mm_tf.setText((yhinfo.getYhmm() == null? "" : yhinfo.getYhmm()));
		firstRow.add(mm_tf);
		//密码确认
		JCLabel mmqr = new JCLabel(getName("密码确认:"));
		mmqr.setPreferredSize(new Dimension(70, 25));
		mmqr.setHorizontalAlignment(JCLabel.RIGHT);
		firstRow.add(mmqr);
		mmqr_tf = new JCPasswordField();
		mmqr_tf.setPreferredSize(tfbq);
		mmqr_tf.setText((yhinfo.getYhmm() == null? "" : yhinfo.getYhmm()));
		firstRow.add(mmqr_tf);
		
		mainComponent.add(firstRow);
		
		JCLabel secondRow = new JCLabel();
		secondRow.setLayout(new LineLayout(0, 0, 10, 0));
		secondRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel rylx = new JCLabel(getName("人员类型:"));
		rylx.setPreferredSize(ztbq);
		rylx.setHorizontalAlignment(JCLabel.RIGHT);
		secondRow.add(rylx);
		rylx_cb = new JMapComboBox();
		rylx_cb.setPreferredSize(tfbq);
		rylx_cb.updateData(frame.getLxrlxData());
		// The combo is selected by display name (getRylxmc), not by key. A null key falls back to
		// the name "雇员".
		rylx_cb.setSelectedItem((yhinfo.getRylx() == null? "雇员" : yhinfo.getRylxmc()));
		secondRow.add(rylx_cb);
		
		JCLabel email = new JCLabel(getName("邮箱:"));
		email.setPreferredSize(new Dimension(60,25));
		email.setHorizontalAlignment(JCLabel.RIGHT);
		secondRow.add(email);
		email_tf = new JCStringField();
		email_tf.setPreferredSize(new Dimension(150, 25));
		email_tf.setText((yhinfo.getEmail() == null? "" : yhinfo.getEmail()));
		secondRow.add(email_tf);
		
		JCLabel gddh = new JCLabel(getName("固定电话:"));
		gddh.setPreferredSize(ztbq);
		gddh.setHorizontalAlignment(JCLabel.RIGHT);
		secondRow.add(gddh);
		gddh_tf = new JCStringField();
		gddh_tf.setPreferredSize(tfbq);
		gddh_tf.setText((yhinfo.getGddh() == null? "" : yhinfo.getGddh()));
		secondRow.add(gddh_tf);
		
		mainComponent.add(secondRow);
		
		thirdRow = new JCLabel();
		thirdRow.setLayout(new LineLayout(0, 0, 10, 0));
		thirdRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel sj = new JCLabel(getName("手机:"));
		sj.setPreferredSize(ztbq);
		sj.setHorizontalAlignment(JCLabel.RIGHT);
		thirdRow.add(sj);
		sj_tf = new JCStringField();
		sj_tf.setPreferredSize(tfbq); 
		sj_tf.setText((yhinfo.getTel() == null? "" : yhinfo.getTel()));
		thirdRow.add(sj_tf);
		
		JCLabel zjlx = new JCLabel("证件类型:");
		zjlx.setPreferredSize(ztbq);
		zjlx.setHorizontalAlignment(JCLabel.RIGHT);
		thirdRow.add(zjlx);
		zjlx_cb = new JMapComboBox();
		zjlx_cb.setPreferredSize(tfbq);
		zjlx_cb.updateData(frame.getZjlxData());
		zjlx_cb.setSelectedItem((yhinfo.getZjlx() == null? "身份证" : yhinfo.getZjlxmc()));
		thirdRow.add(zjlx_cb);
		
		// The certificate-number label carries the required asterisk only when the selected
		// certificate type is "身份证", matching the check in validateForm.
		if(zjlx_cb.getSelectedValue().equals("身份证")){
			zjhm = new JCLabel(getName("证件号码:"));
		}else{
			zjhm = new JCLabel("证件号码:");
		}
		
		// On a new certificate-type selection, the old label and field are hidden rather than
		// removed, and fresh ones are appended to thirdRow. The typed number carries over, and the
		// label's asterisk follows the new type.
		ItemListener itemListener = new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Object obj = e.getSource();
					if(obj == zjlx_cb){
						zjhm.setVisible(false);
						zjhm_tf.setVisible(false);
						String value = zjhm_tf.getText();
						// Reassigning the fields makes validateForm and getLxrinfoObj read the
						// newest field. The hidden ones stay in thirdRow unused.
						zjhm = null;
						zjhm_tf = null;
						if(zjlx_cb.getSelectedValue().equals("身份证")){
							zjhm = new JCLabel(getName("证件号码:"));
						}else{
							zjhm = new JCLabel("证件号码:");
						}
						zjhm.setPreferredSize(new Dimension(70,25));
						zjhm.setHorizontalAlignment(JCLabel.RIGHT);
						thirdRow.add(zjhm);
						zjhm_tf = new JCStringField();
						zjhm_tf.setPreferredSize(new Dimension(150, 25));
						zjhm_tf.setText(value == null ? "" : value);
						thirdRow.add(zjhm_tf);
						zjhm.setVisible(true);
						zjhm_tf.setVisible(true);
					}
				}
			}
		};
		
		// Registered after the initial setSelectedItem, so building the dialog does not trigger a
		// replacement.
		zjlx_cb.addItemListener(itemListener);
		
		zjhm.setPreferredSize(new Dimension(70,25));
		zjhm.setHorizontalAlignment(JCLabel.RIGHT);
		thirdRow.add(zjhm);
		zjhm_tf = new JCStringField();
		zjhm_tf.setPreferredSize(new Dimension(150, 25));
		zjhm_tf.setText((yhinfo.getZjhm() == null? "" : yhinfo.getZjhm()));
		thirdRow.add(zjhm_tf);
		
		mainComponent.add(thirdRow);
		
		JCLabel fourthRow = new JCLabel();
		fourthRow.setLayout(new LineLayout(0, 0, 10, 0));
		fourthRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel yb = new JCLabel("邮编:");
		yb.setPreferredSize(ztbq);
		yb.setHorizontalAlignment(JCLabel.RIGHT);
		fourthRow.add(yb);
		yb_tf = new JCStringField();
		yb_tf.setPreferredSize(new Dimension(100, 25));
		yb_tf.setText((yhinfo.getYb() == null? "" : yhinfo.getYb()));
		fourthRow.add(yb_tf);
		
		JCLabel dlfs = new JCLabel("登录方式:");
		dlfs.setPreferredSize(ztbq);
		dlfs.setHorizontalAlignment(JCLabel.RIGHT);
		fourthRow.add(dlfs);
		dlfs_cb = new JMapComboBox();
		dlfs_cb.setPreferredSize(tfbq);
		dlfs_cb.updateData(frame.getDlfsData());
		dlfs_cb.setSelectedItem((yhinfo.getDlfs() == null? "数字证书" : yhinfo.getDlfsmc()));
		fourthRow.add(dlfs_cb);
		// The login-method combo is displayed but never editable here. getLxrinfoObj still reads
		// its selected key.
		dlfs_cb.setEnabled(false);
		
		mainComponent.add(fourthRow);
		
		JCLabel fiveRow = new JCLabel();
		fiveRow.setLayout(new LineLayout(0, 0, 10, 0));
		fiveRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dz = new JCLabel("地址:");
		dz.setPreferredSize(ztbq);
		dz.setHorizontalAlignment(JCLabel.RIGHT);
		fiveRow.add(dz);
		dz_tf = new JCStringField();
		dz_tf.setPreferredSize(new Dimension(250, 25));
		dz_tf.setText((yhinfo.getDz() == null? "" : yhinfo.getDz()));
		fiveRow.add(dz_tf);
		
		mainComponent.add(fiveRow);
		
		if(yhinfo.getZzhbs() != null && yhinfo.getZzhbs().equals("1")){
			dlfs_cb.setEnabled(false);
		}
	}
	
	private void initButPane(){
		bcBut = new JCButton(btnName);
		bcBut.setPreferredSize(new Dimension(70,30));
		bcBut.addActionListener(this);
		// "保存" maps to the save path. Every other btnName maps to the update path in
		// actionPerformed.
		if(btnName.equals("保存")){
			bcBut.setActionCommand("ETP_LXRXX_TJ_BC");
		}else{
			bcBut.setActionCommand("ETP_LXRXX_TJ_XG");
		}
		qxBut = new JCButton("取消");
		qxBut.setPreferredSize(new Dimension(70,30));
		qxBut.addActionListener(this);
		btnComponent.add(bcBut, "End");
		btnComponent.add(qxBut, "End");
	}
	
	//必须输入项顶替前加*
	private String getName(String name) {
		// For example, "姓名:" becomes an HTML label with a red "*" and a non-breaking space before
		// the text.
		name = new StringBuilder().append("<html><span style='color:red;font-size:12;'>*</span>&nbsp;").append(name).append("</html>").toString();
		return name;
	}
	
	@Override
    public void actionPerformed(ActionEvent e) {
		// The confirm button's command selects save or update. Cancel is recognised by its source,
		// because it has no command set.
		if(e.getActionCommand().equals("ETP_LXRXX_TJ_BC")){
			this.saveLxrxx();
		}
		if(e.getActionCommand().equals("ETP_LXRXX_TJ_XG")){
			this.updateLxrxx();
		}
		if(e.getSource() == this.qxBut){
			this.cancel();
		}
    }
	
	private void cancel(){
		AddYhDialog.this.dispose();
	}

	/**
	 * 保存联系人信息
	 * @return
	 */
	private boolean saveLxrxx(){
		boolean result = false;
		// An empty string means every check passed. Any other value is the first failing message,
		// shown to the user with the dialog left open.
		String validateresult = this.validateForm(addywlx);
		if(!"".equals(validateresult)){
			JCMessageBox.createInformationMessageBox(this, this.getTitle(), validateresult).open();
			return result;
		}else{
			YhglYhxxInfoVO lxr = this.getLxrinfoObj();
			Yhxxtb yhxxtb = new Yhxxtb();
			// The remote write runs first. The local service is called only if it succeeds, and
			// either failure shows "添加失败!".
			boolean res = yhxxtb.addqyxx(lxr);
			if(res){
				if(this.yhglService.addYhxx(lxr)){
					JCMessageBox.createInformationMessageBox(this, this.getTitle(), "添加成功!").open();
					//推送社区用户信息
					DfsqUser user = new DfsqUser();
					user.setClientLogin(lxr.getYhbh());
					user.setUserName(lxr.getXm());
					user.setUserType(lxr.getRylx());
					user.setCardType(lxr.getZjlx());
					user.setCardID(lxr.getZjhm());
					user.setUserPass(lxr.getYhmm());
					user.setEmail(lxr.getEmail());
					user.setMobile(lxr.getTel());
					user.setAddress(lxr.getDz());
					user.setCompanyID(lxr.getNsrsbh());
					List<DfsqUser> users = new ArrayList<DfsqUser>();
					users.add(user);
					DfsqSjtb dfsqSjtb = new DfsqSjtb(users,"add");
					dfsqSjtb.start();
					// The table is refreshed and the dialog disposed only on full success. On
					// failure the dialog stays open for correction.
					frame.updatePageTableData();
					this.cancel();
				}else{
					JCMessageBox.createInformationMessageBox(this, this.getTitle(), "添加失败!").open();
				}
			}else{
				JCMessageBox.createInformationMessageBox(this, this.getTitle(), "添加失败!").open();
			}
		}
		return result;
	}
	
	/**
	 * 更新联系人信息
	 * @return
	 */
	private boolean updateLxrxx(){
		boolean result = false;
		String validateresult = this.validateForm(editywlx);
		if(!"".equals(validateresult)){
			JCMessageBox.createInformationMessageBox(this, this.getTitle(), validateresult).open();
			return result;
		}else{
			YhglYhxxInfoVO lxr = this.getLxrinfoObj();
			Yhxxtb yhxxtb = new Yhxxtb();
			// Same sequence as saving, but through the edit calls. Here the frame table is
			// refreshed before the DfsqSjtb push, which uses "edit".
			boolean res = yhxxtb.editqyxx(lxr);
			if(res){
				if(this.yhglService.updateYhxx(lxr)){
					JCMessageBox.createInformationMessageBox(this, this.getTitle(), "更新成功!").open();
					frame.updatePageTableData();
					//推送社区用户信息
					DfsqUser user = new DfsqUser();
					user.setClientLogin(lxr.getYhbh());
					user.setUserName(lxr.getXm());
					user.setUserType(lxr.getRylx());
					user.setCardType(lxr.getZjlx());
					user.setCardID(lxr.getZjhm());
					user.setUserPass(lxr.getYhmm());
					user.setEmail(lxr.getEmail());
					user.setMobile(lxr.getTel());
					user.setAddress(lxr.getDz());
					user.setCompanyID(lxr.getNsrsbh());
					List<DfsqUser> users = new ArrayList<DfsqUser>();
					users.add(user);
					DfsqSjtb dfsqSjtb = new DfsqSjtb(users,"edit");
					dfsqSjtb.start();
					this.cancel();
					// After a successful update, when CurrentUser.get_CAUser() converts to "1",
					// the Zzhbqzt flag on CurrentUser is set to true.
					if(StringUtil.toStr(CurrentUser.get_CAUser()).equals("1")){
						CurrentUser.set_Zzhbqzt(true);
					}
				}else{
					JCMessageBox.createInformationMessageBox(this, this.getTitle(), "更新失败!").open();
				}
			}else{
				JCMessageBox.createInformationMessageBox(this, this.getTitle(), "更新失败!").open();
			}
		}
		return result;
	}
	
	/**
	 * 获取更新或添加的对象
	 * @return
	 */
	private YhglYhxxInfoVO getLxrinfoObj(){
		YhglYhxxInfoVO yh = new YhglYhxxInfoVO();
		// A new record (null or empty yhbh) gets the first 20 characters of UUIDUtil.getUUID(). An
		// edit keeps its existing number.
		if(yhinfo.getYhbh() == null || "".equals(yhinfo.getYhbh())){
			yh.setYhbh(UUIDUtil.getUUID().substring(0, 20));
		}else{
			yh.setYhbh(yhinfo.getYhbh());
		}
		yh.setXm(xm_tf.getText().trim());
		// A password that differs from tempYhmm is encoded with SecurityUtil.encoderDES. An
		// unchanged prefilled password is stored as loaded, so it is not encoded a second time. If
		// yhinfo had no password, tempYhmm is null and any typed password is encoded.
		if(!String.valueOf(this.mm_tf.getPassword()).equals(tempYhmm)){
			yh.setYhmm(SecurityUtil.encoderDES(String.valueOf(this.mm_tf.getPassword())));
		}else{
			yh.setYhmm(String.valueOf(this.mm_tf.getPassword()));
		}
		yh.setDlfs(dlfs_cb.getSelectedKey());
		yh.setRylx(rylx_cb.getSelectedKey());
		yh.setZjlx(zjlx_cb.getSelectedKey());
		yh.setZjhm(zjhm_tf.getText().trim());
		yh.setGddh(gddh_tf.getText().trim());
		yh.setTel(sj_tf.getText().trim());
		yh.setEmail(email_tf.getText().trim());
		yh.setYb(yb_tf.getText().trim());
		yh.setDz(dz_tf.getText().trim());
		// Taxpayer identity fields come from CurrentUser, not from the form.
		yh.setNsrsbh(CurrentUser.getNsrbm());
		yh.setNsrmc(CurrentUser.get_Nsrmc());
		yh.setGsdjxh(CurrentUser.get_GsdjXh());
		yh.setDsdjxh(CurrentUser.get_DsdjXh());
		// These three flags are set to fixed values on every add and every edit, whatever yhinfo
		// held.
		yh.setZzhbs("0");
		yh.setDyhbs("1");
		yh.setYxbz("1");
		return yh;
	}
	
	/**
	 * 验证表单数据
	 * @param ywlx 业务类型
	 * @return
	 */
	private String validateForm(String ywlx){
		// Checks run in a fixed order and return at the first failure. Some failures also move
		// focus to the offending field.
		String result = "";
		if("".equals(xm_tf.getText().trim())){
			result = "姓名不能为空!";
			xm_tf.requestFocus();
			return result;
		}
		if(mm_tf.getPassword() == null || StringUtils.isBlank(String.valueOf(mm_tf.getPassword()))){
			result = "请输入密码!";
			mm_tf.requestFocus();
			return result;
		}
		// Counts characters of the password, so "12345" fails and "123456" passes.
		if(mm_tf.getPassword().length < 6){
			result = "密码至少6位!";
			mm_tf.requestFocus();
			return result;
		}
		if(mmqr_tf.getPassword() == null || StringUtils.isBlank(String.valueOf(mmqr_tf.getPassword()))){
			result = "请输入确认密码!";
			mmqr_tf.requestFocus();
			return result;
		}
		// A mismatch returns without moving focus.
		if(!String.valueOf(this.mm_tf.getPassword()).equals(String.valueOf(mmqr_tf.getPassword()))){
			result = "两次输入的密码不一致!";
			return result;
		}
		if(this.zjlx_cb.getSelectedValue().equals("身份证")){
			// Under matches(), this accepts 15 digits, or 17 digits followed by a digit, x or X. A
			// 16-digit input fails.
			Pattern pattern = Pattern.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)");
            Matcher m = pattern.matcher(zjhm_tf.getText().trim());
			boolean flag = m.matches();
			if(!flag){ 
				result = "请输入15位或者18位正确的居民身份证!";
				zjhm_tf.requestFocus();
				return result;
			}
		}
		if("".equals(sj_tf.getText().trim())){
			result = "手机号码不能为空!";
			return result;
		}
		if(!"".equals(sj_tf.getText().trim())){
			// Accepts 11 digits starting 13x, 15x (except 154) or 18x. For example, 13812345678
			// passes and 15412345678 fails.
			Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
            Matcher m = p.matcher(sj_tf.getText().trim());
			boolean flag = m.matches();
			if(!flag){
				result = "手机号码格式有误!";
				return result;
			}
		}
		if("".equals(gddh_tf.getText().trim())){
			result = "固定电话不能为空!";
			return result;
		}
		if(!"".equals(gddh_tf.getText().trim())){
			// A leading 0 plus two or three more area-code digits, an optional hyphen, then 7 or 8
			// digits. For example, 010-12345678 passes and 12345678 fails.
			Pattern pattern = Pattern.compile("^0\\d{2,3}(\\-)?\\d{7,8}$");
            Matcher m = pattern.matcher(gddh_tf.getText().trim());
			boolean flag = m.matches();
			if(!flag){
				result = "固定电话格式应为区号加电话号码格式!";
				return result;
			}
		}
		if("".equals(email_tf.getText().trim())){
			result = "邮箱地址不能为空!";
			email_tf.requestFocus();
			return result;
		}
		Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		
        Matcher m = pattern.matcher(email_tf.getText().trim());
        boolean flag = m.matches();
		if(!flag){
			result = "请输入正确的邮箱地址!";
			email_tf.requestFocus();
			return result;
		}
		// When adding, any existing record with this email makes the service return true, which is
		// reported as a duplicate.
		if(ywlx.equals(addywlx)){
			YhglYhxxInfoVO infovo = new YhglYhxxInfoVO();
			infovo.setEmail(email_tf.getText().trim());
			boolean flag1 = this.yhglService.queryaddemail(infovo);
			if(flag1){
				result = "邮箱地址已经存在!";
				email_tf.requestFocus();
				return result;
			}
		}
		// When editing, the record's yhbh is sent along with the email to queryexistemail. A true
		// result is reported as a duplicate address.
		if(ywlx.equals(editywlx)){
			YhglYhxxInfoVO infovo = new YhglYhxxInfoVO();
			infovo.setEmail(email_tf.getText().trim());
			infovo.setYhbh(yhinfo.getYhbh());
			boolean flag1 = this.yhglService.queryexistemail(infovo);
			if(flag1){
				result = "邮箱地址已经存在!";
				email_tf.requestFocus();
				return result;
			}
		}
		return result;
	}
}
