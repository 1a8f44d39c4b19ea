/*
 * Modal form dialog for adding or editing one contact record. The constructor builds five rows of
 * fields prefilled from the given LxrInfoVO, plus one action button whose caption picks the save
 * or update path. Pressing that button runs validateForm, which returns the first error message or
 * an empty string. On success getLxrinfoObj builds a fresh VO from the fields, and the service
 * saves or updates it. The owning LxrxxFrame's table is then refreshed and the dialog disposed.
 * The dialog is created hidden, so the caller must show it.
 */
package com.mitetia.etp.gui.qyxx.lxrxx;

import com.mitetia.etax.biz.qyxx.service.LxrxxService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.model.LxrInfoVO;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 联系人信息--联系人添加/修改对话框
 */
public class AddLxrxxDialog extends JCDialog implements ActionListener{
	private static final long serialVersionUID = 1L;
	/**
	 * Supplies the combo lists while building and is asked to refresh its table after a successful
	 * save or update.
	 */
	private LxrxxFrame frame;
	private JPanel mainComponent;
	private EmptyComponent btnComponent;
	private JCButton bcBut, qxBut;
	private String btnName;
	/**
	 * Record being edited, or an empty one for an add; it must be non-null because every field is
	 * prefilled from it, and its yhbh and email are reused when the form is read back and
	 * validated.
	 */
	private LxrInfoVO lxrinfo;
	private LxrxxService lxrxxService;

	private LxrxxActionListener actionListener;
	//界面组件声明开始
	private JCStringField xm_tf,zjhm_tf,gddh_tf,sj_tf,email_tf,yb_tf,dz_tf;
	/**
	 * Each combo is filled from one of the frame's code tables, selected by display name when
	 * prefilling, and read back with getSelectedKey into the VO.
	 */
	private JMapComboBox xb_cb,rylx_cb,xl_cb,zjlx_cb,hyzk_cb;
	private JCCalendarComboBox csrq_ccb;
	//界面组件声明结束
	
	public AddLxrxxDialog(LxrxxFrame frame, String btnName,LxrInfoVO lxrinfo) {
		super(frame.getQyxxPane().getEtpApp().getMainFrame());
		this.frame = frame;
		this.btnName = btnName;
		this.setTitle("添加联系人");
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(new Dimension(630,210));
		// Centring runs after setSize, so it places the fixed 630x210 dialog over the main frame
		// that owns it.
		this.setLocationRelativeTo(this.getOwner());
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 4, 0, 4));
		
		this.lxrinfo=lxrinfo;
		actionListener=new LxrxxActionListener(frame);
		
		lxrxxService=SpringBeanManager.lxrxxService;
		mainComponent = new JPanel();
		// Must run after lxrinfo and frame are assigned, since every field is prefilled from
		// lxrinfo and every combo loads its list from frame.
		initDialog();
		btnComponent = new EmptyComponent();
		btnComponent.setLayout(new LineLayout());
		// Reads btnName, which must already be set and non-null because its equals call picks the
		// button's command.
		initButPane();
		this.getContentPane().add(mainComponent, BorderLayout.CENTER);
		this.getContentPane().add(btnComponent, BorderLayout.SOUTH);

		// The dialog stays hidden; whoever creates it makes it visible.
		this.setVisible(false);
	}

	/**
	 * 初始化Main组件
	 */
	private void initDialog() {
		// Shared label size (60x25) and field size (100x25); wider fields such as the ID number,
		// email and address set their own widths.
		Dimension ztbq=new Dimension(60,25);
		Dimension tfbq=new Dimension(100, 25);
		// Five rows and zero columns, so GridLayout makes one column and gives each row panel an
		// equal share of the height.
		mainComponent.setLayout(new GridLayout(5,0));
		//界面第一行	
		JCLabel firstRow = new JCLabel();
		firstRow.setLayout(new LineLayout(0, 0, 10, 0));
		firstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		// getName marks required fields with a red asterisk; captions built without it, such as
		// 人员类型 and 固定电话, appear plain.
		JCLabel xm=new JCLabel(getName("姓名:"));
		xm.setPreferredSize(ztbq);
		xm.setHorizontalAlignment(JCLabel.RIGHT);
		firstRow.add(xm);
		xm_tf=new JCStringField();
		xm_tf.setPreferredSize(tfbq);
		xm_tf.setText(lxrinfo.getXm()==null?"":lxrinfo.getXm());
		firstRow.add(xm_tf);
		JCLabel xb=new JCLabel(getName("性别:"));
		xb.setPreferredSize(ztbq);
		xb.setHorizontalAlignment(JCLabel.RIGHT);
		firstRow.add(xb);
		xb_cb=new JMapComboBox();
		xb_cb.setPreferredSize(tfbq);
		xb_cb.updateData(frame.getXbData());
		// The default is chosen by testing the stored code (getXb), not the name; a record with no
		// code gets "男", otherwise its stored display name is selected.
		xb_cb.setSelectedItem(lxrinfo.getXb()==null?"男":lxrinfo.getXbmc());
		firstRow.add(xb_cb);
		
		JCLabel csrq=new JCLabel(getName("出生日期:"));
		csrq.setHorizontalAlignment(JCLabel.RIGHT);
		csrq.setPreferredSize(ztbq);
		firstRow.add(csrq);
		csrq_ccb=new JCCalendarComboBox();
			
		// With no stored birth date the calendar keeps whatever date it starts with; validateForm
		// only requires that its date string is non-empty.
		if(lxrinfo.getCsrq()!=null){
			Calendar ca=Calendar.getInstance();
			ca.setTime(lxrinfo.getCsrq());
			csrq_ccb.setDate(ca);
		}	
		firstRow.add(csrq_ccb);
		mainComponent.add(firstRow);
		//界面第二行	
		JCLabel secondRow = new JCLabel();
		secondRow.setLayout(new LineLayout(0, 0, 10, 0));
		secondRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel rylx=new JCLabel("人员类型:");
		rylx.setPreferredSize(ztbq);
		rylx.setHorizontalAlignment(JCLabel.RIGHT);
		secondRow.add(rylx);
		rylx_cb=new JMapComboBox();
		rylx_cb.setPreferredSize(tfbq);
		rylx_cb.updateData(frame.getLxrlxData());
		rylx_cb.setSelectedItem(lxrinfo.getRylx()==null?"雇员":lxrinfo.getRylxmc());
		secondRow.add(rylx_cb);
		
		JCLabel hyzk=new JCLabel("婚姻状况:");
		hyzk.setPreferredSize(ztbq);
		hyzk.setHorizontalAlignment(JCLabel.RIGHT);
		secondRow.add(hyzk);
		
		hyzk_cb=new JMapComboBox();
		hyzk_cb.setPreferredSize(tfbq);
		hyzk_cb.updateData(frame.getHyzkData());
		// Like the other combos this selects the stored display name.
		hyzk_cb.setSelectedItem(lxrinfo.getHyzk()==null?"已婚":lxrinfo.getHyzkmc());
		secondRow.add(hyzk_cb);
		
		JCLabel xl=new JCLabel("学历:");
		xl.setPreferredSize(ztbq);
		xl.setHorizontalAlignment(JCLabel.RIGHT);
		secondRow.add(xl);
		xl_cb=new JMapComboBox();
		xl_cb.setPreferredSize(tfbq);
		xl_cb.updateData(frame.getXlData());
		xl_cb.setSelectedItem(lxrinfo.getXl()==null?"本科":lxrinfo.getXlmc());
		secondRow.add(xl_cb);
		mainComponent.add(secondRow);
		
		//界面第三行	
		JCLabel thirdRow = new JCLabel();
		thirdRow.setLayout(new LineLayout(0, 0, 10, 0));
		thirdRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel zjlx=new JCLabel(getName("证件类型:"));
		zjlx.setPreferredSize(ztbq);
		zjlx.setHorizontalAlignment(JCLabel.RIGHT);
		thirdRow.add(zjlx);
		zjlx_cb=new JMapComboBox();
		zjlx_cb.setPreferredSize(tfbq);
		zjlx_cb.updateData(frame.getZjlxData());
		zjlx_cb.setSelectedItem(lxrinfo.getZjlx()==null?"身份证":lxrinfo.getZjlxmc());
		thirdRow.add(zjlx_cb);
		JCLabel zjhm=new JCLabel(getName("证件号码:"));
		zjhm.setPreferredSize(new Dimension(60,25));
		zjhm.setHorizontalAlignment(JCLabel.RIGHT);
		thirdRow.add(zjhm);
		zjhm_tf=new JCStringField();
		zjhm_tf.setPreferredSize(new Dimension(150,25));
		zjhm_tf.setText(lxrinfo.getZjhm()==null?"":lxrinfo.getZjhm());
		thirdRow.add(zjhm_tf);
		mainComponent.add(thirdRow);
		//界面第四行
		JCLabel fourthRow = new JCLabel();
		fourthRow.setLayout(new LineLayout(0, 0, 10, 0));
		fourthRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel gddh=new JCLabel("固定电话:");
		gddh.setPreferredSize(ztbq);
		gddh.setHorizontalAlignment(JCLabel.RIGHT);
		fourthRow.add(gddh);
		gddh_tf=new JCStringField();
		gddh_tf.setPreferredSize(tfbq);
		gddh_tf.setText(lxrinfo.getGddh()==null?"":lxrinfo.getGddh());
		fourthRow.add(gddh_tf);
		JCLabel sj=new JCLabel("手机:");
		sj.setPreferredSize(ztbq);
		sj.setHorizontalAlignment(JCLabel.RIGHT);
		fourthRow.add(sj);
		sj_tf=new JCStringField();
		sj_tf.setPreferredSize(tfbq);
		sj_tf.setText(lxrinfo.getTel()==null?"":lxrinfo.getTel());
		fourthRow.add(sj_tf);
		JCLabel email=new JCLabel(getName("邮箱:"));
		email.setPreferredSize(ztbq);
		email.setHorizontalAlignment(JCLabel.RIGHT);
		fourthRow.add(email);
		email_tf=new JCStringField();
		email_tf.setPreferredSize(new Dimension(150, 25));
		email_tf.setText(lxrinfo.getEmail()==null?"":lxrinfo.getEmail());
		fourthRow.add(email_tf);
		mainComponent.add(fourthRow);
		//界面第五行
		JCLabel fifthRow = new JCLabel();
		fifthRow.setLayout(new LineLayout(0, 0, 10, 0));
		fifthRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel yb=new JCLabel("邮编:");
		yb.setPreferredSize(ztbq);
		yb.setHorizontalAlignment(JCLabel.RIGHT);
		fifthRow.add(yb);
		yb_tf=new JCStringField();
		yb_tf.setPreferredSize(new Dimension(100, 25));
		yb_tf.setText(lxrinfo.getYb()==null?"":lxrinfo.getYb());
		fifthRow.add(yb_tf);
		JCLabel dz=new JCLabel(getName("地址:"));
		dz.setPreferredSize(ztbq);
		dz.setHorizontalAlignment(JCLabel.RIGHT);
		fifthRow.add(dz);
		dz_tf=new JCStringField();
		dz_tf.setPreferredSize(new Dimension(250, 25));
		dz_tf.setText(lxrinfo.getDz()==null?"":lxrinfo.getDz());
		fifthRow.add(dz_tf);
		mainComponent.add(fifthRow);
	}
	
	/**
	 * 初始化工具栏
	 */
	private void initButPane() {
		// The caption doubles as the mode switch: "保存" sends the add command and any other caption
		// sends the update command.
		bcBut = new JCButton(btnName);
		bcBut.setPreferredSize(new Dimension(70, 30));
		bcBut.addActionListener(this);
		if(btnName.equals("保存")){
			bcBut.setActionCommand("ETP_LXRXX_TJ_BC");
		}else{
			bcBut.setActionCommand("ETP_LXRXX_TJ_XG");
		}
		qxBut = new JCButton("取消");
		qxBut.setPreferredSize(new Dimension(70, 30));
		qxBut.addActionListener(this);
		btnComponent.add(bcBut, "End");
		btnComponent.add(qxBut, "End");
	}

	private String getName(String name){
		// For example "姓名:" becomes an HTML string with a red "*" and a non-breaking space before
		// the text, so the label renders as HTML.
		name="<html><span style='color:red;font-size:12;'>*</span>&nbsp;"+name+"</html>";
		return name;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The two commands come from the single action button; cancel has no explicit command and
		// is matched by its source object instead.
		if(e.getActionCommand().equals("ETP_LXRXX_TJ_BC")){
			saveLxrxx();
		}
		if(e.getActionCommand().equals("ETP_LXRXX_TJ_XG")){
			updateLxrxx();
		}
		if( e.getSource() == qxBut ){
			cancel();
		}
	}
	
	/**
	 * 取消添加
	 */
	private void cancel(){
		this.dispose();
	}
	
	/**
	 * 保存联系人信息
	 */
	private boolean saveLxrxx(){
		boolean result=false;
		String validateresult=validateForm();
		// A non-empty result is the first failed check's message; it is shown and nothing is
		// saved.
		if(!"".equals(validateresult)){
			JCMessageBox.createInformationMessageBox(this, this.getTitle(),validateresult).open();
		}else{
			LxrInfoVO lxr=getLxrinfoObj();
			// Uses get_Djxh unless it is blank (null, empty or whitespace), then falls back to
			// get_GsdjXh.
			lxr.setDjxh(StringUtils.isBlank(CurrentUser.get_Djxh())?CurrentUser.get_GsdjXh():CurrentUser.get_Djxh());
			List<LxrInfoVO> lxrs=new ArrayList<LxrInfoVO>();
			lxrs.add(lxr);
			List<Integer> res=lxrxxService.saveLxrxx(lxrs);
			// Success is read from the second entry of the returned list being 1; the list needs
			// at least two entries, or get(1) throws.
			if(res.get(1)==1){
				JCMessageBox.createInformationMessageBox(this, this.getTitle(),"添加成功!").open();
				// The frame's table is refreshed before the dialog is disposed, so the new row
				// appears as soon as the dialog closes.
				frame.updatePageTableData();
				this.cancel();
			}else{
				JCMessageBox.createInformationMessageBox(this, this.getTitle(),"添加失败!").open();
			}
		}
		return result;
	}
	
	/**
	 * 修改联系人信息
	 */
	private boolean updateLxrxx(){
		boolean result=false;
		String validateresult=validateForm();
		if(!"".equals(validateresult)){
			JCMessageBox.createInformationMessageBox(this, this.getTitle(),validateresult).open();
		}else{
			LxrInfoVO lxr=getLxrinfoObj();
			// The VO carries lxrinfo's yhbh, so the update is sent with the edited record's key.
			boolean res=lxrxxService.updateLxrxx(lxr);
			if(res){
				JCMessageBox.createInformationMessageBox(this, this.getTitle(),"更新成功!").open();
				frame.updatePageTableData();
				this.cancel();
			}else{
				JCMessageBox.createInformationMessageBox(this, this.getTitle(),"更新失败!").open();
			}
		}
		return result;
	}
	
	/**
	 * 获取联系人信息
	 */
	private LxrInfoVO getLxrinfoObj(){
		LxrInfoVO lxr=new LxrInfoVO();
		// An existing key is kept; a new record gets the first 20 characters of a fresh UUID
		// string, which must be at least that long or substring throws.
		if(lxrinfo.getYhbh()!=null&&!"".equals(lxrinfo.getYhbh())){
			lxr.setYhbh(lxrinfo.getYhbh());
		}else{
			lxr.setYhbh(UUIDUtil.getUUID().substring(0,20));
		}
		lxr.setXm(xm_tf.getText().trim());
		lxr.setXb(xb_cb.getSelectedKey());
		lxr.setCsrq(csrq_ccb.getDate().getTime());
		lxr.setRylx(rylx_cb.getSelectedKey());
		lxr.setXl(xl_cb.getSelectedKey());
		lxr.setZjlx(zjlx_cb.getSelectedKey());
		lxr.setZjhm(zjhm_tf.getText().trim());
		lxr.setGddh(gddh_tf.getText().trim());
		lxr.setTel(sj_tf.getText().trim());
		lxr.setEmail(email_tf.getText().trim());
		lxr.setYb(yb_tf.getText().trim());
		lxr.setDz(dz_tf.getText().trim());
		lxr.setHyzk(hyzk_cb.getSelectedKey());
		// Every VO built here, for both add and update, is marked "Y".
		lxr.setYxbz("Y");
		return lxr;
	}
	
	/**
	 * 验证表单
	 */
	private String validateForm(){
		String result="";
		// Checks run in a fixed order and return at the first failure: name, birth date, ID
		// number, ID format, phone presence, landline format, mobile format, email presence, email
		// format, email uniqueness and address.
		if("".equals(xm_tf.getText().trim())){
			result="姓名不能为空!";
			return result;
		}
		if(csrq_ccb.getDateString()==null||"".equals(csrq_ccb.getDateString().trim())){
			result="出生日期不能为空!";
			return result;
		}else{
			if("".equals(zjhm_tf.getText().trim())){
				result="证件号码不能为空!";
				return result;
			}
			//如果证件类型是身份证判断身份证号码
			if(zjlx_cb.getSelectedValue().equals("居民身份证")){
				// Accepts 14 or 17 digits followed by one digit or X/x, i.e. 15 or 18 characters
				// in all; for example 17 digits plus "X" passes, while a 16-character value fails.
				Pattern pattern = Pattern.compile("(\\d{14}|\\d{17})[\\dXx]$");
				Matcher m=pattern.matcher(zjhm_tf.getText().trim());
				if(!m.matches()){
					result="居民身份证号码格式不对!";
					return result;
				}
			}		
			// At least one of the landline and mobile fields must be filled; each one that is
			// filled is then format-checked.
			if("".equals(gddh_tf.getText().trim())
				&&"".equals(sj_tf.getText().trim())){
				result="固定电话与手机号码不能同时为空!";
				return result;
			}
			if(!"".equals(gddh_tf.getText().trim())){
				// Requires a leading 0, a 2–3 digit area code, an optional hyphen and 7–8 digits;
				// "010-12345678" passes, and "12345678" fails for lack of the 0.
				Pattern pattern = Pattern.compile("^0\\d{2,3}(\\-)?\\d{7,8}$");
				Matcher m=pattern.matcher(gddh_tf.getText().trim());
				if(!m.matches()){
					result="固定电话格式应为区号加电话号码格式!";
					return result;
				}
			}
			if(!"".equals(sj_tf.getText().trim())){
				// Eleven digits in total: "1", then 3 or 5 followed by any digit, or "47", or 8
				// followed by one of 0,1,2,3,6,7,8,9, then eight more digits; "13812345678" passes
				// and "18412345678" fails.
				Pattern pattern = Pattern.compile("^(1(([35][0-9])|(47)|[8][01236789]))\\d{8}$");
				Matcher m=pattern.matcher(sj_tf.getText().trim());
				if(!m.matches()){
					result="手机号码格式有误!";
					return result;
				}
			}
			if("".equals(email_tf.getText().trim())){
				result="邮箱地址不能为空!";
				return result;
			}else{
				Pattern pattern=Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$");
				Matcher m=pattern.matcher(email_tf.getText().trim());
				if(!m.matches()){
					result="邮箱地址格式有误!";
					return result;
				}
				// The uniqueness check is skipped when the contact keeps its stored email.
				if(!email_tf.getText().trim().equals(lxrinfo.getEmail())
					&&lxrxxService.isEmailExists(email_tf.getText().trim())){
					result="该邮箱已经存在!";
					return result;
				}
			}
			if("".equals(dz_tf.getText().trim())){
				result="联系人地址不能为空!";
				return result;
			}
		}
		// Reaching here means every check passed, so the empty string signals a valid form.
		return result;
	}
	
}
