/*
 * Shows a modal dialog for adding or modifying one employee record, for a domestic employee (tab
 * index 0) or a foreign one (tab index 1). Either constructor reads the selected tab index of its
 * caller into yglx, builds the matching form and a single button, then registers a ModifyMgr on
 * that button with an action command that encodes the caller and the operation. operateData
 * validates the visible form, showing one error box on the first failure, and copies the fields
 * into a caller-supplied YgxxVO only when every check passes. businessContent then flattens a VO
 * filled that way into a one-map list keyed by short field codes.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.ui.sbxx.GrsdsSbmxValidateUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.util.SfzmhmHelper;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * Dialog whose content depends on yglx and manipulate, both fixed in the constructor before any
 * component is built.
 */
public class ModifyDialog extends JCDialog {

	private static final long serialVersionUID = 6632715142042612068L;
	
	//int型,表示员工类型:国内 国外
	protected int yglx;
	//被修改的员工的信息
	protected YgxxVO xgygxx;
	//记录当前是修改还是添加操作
	//值只能是:"修改"/"添加"
	protected String manipulate;
	//主面板
	protected JPanel mainPane;
	
	//员工信息的选项面板.
	protected Gnygxx gnygxx;
	/**
	 * Only one of gnygxx and gwygxx is created, chosen by yglx; the other stays null, so code must
	 * check yglx before using either.
	 */
	protected Gwygxx gwygxx;
	
	//修改/添加按钮
	protected JMButton bcBut;
	
	//提示信息
	protected JCLabel tsxx;
	//调用此页面的父类窗口
	private YgxxDrDialog frame;
	//调用此页面的父类面板(员工信息维护页)
	private XxwhPane pane;
	//事件处理
	private ModifyMgr mgr;
	
	/**
	 * 构造Dialog
	 * @param pane	调用此页面的父类面板(员工信息维护页)
	 * @param manipulate	当前是修改还是添加操作
	 * @param xgygxx 修改的员工信息
	 */
	public ModifyDialog(XxwhPane pane,String manipulate,YgxxVO xgygxx){
		// The owner window is the frame of the maintenance pane, so the dialog centres over it and
		// blocks it while open.
		super(pane.getFrame());
		this.pane=pane;		
		// The tab index decides the form. Any index other than 0 or 1 builds no form, and
		// operateData then returns true without touching the VO.
		this.yglx=pane.getTabPane().getSelectedIndex();		
		this.manipulate=manipulate;
		this.xgygxx=xgygxx;
		// init creates mgr, so it must run before initButAction1, which registers mgr as the
		// button listener.
		init(pane.getFrame());
		initButAction1();
		// init made the dialog modal, so this call blocks the constructor until the dialog is
		// closed.
		setVisible(true);
	}
	
	/**
	 * 构造Dialog(员工信息导入页中)
	 * @param frame	调用此页面的父类页(员工信息导入页)
	 * @param manipulate	当前是修改还是添加操作
	 * @param xgygxx 修改的员工信息
	 */
	public ModifyDialog(YgxxDrDialog frame,String manipulate,YgxxVO xgygxx){
		// This constructor sets frame and leaves pane null; the other constructor does the
		// reverse, so getPane and getFrame each return null for one caller.
		super(frame);
		this.frame=frame;		
		this.yglx=frame.getTabPane().getSelectedIndex();		
		this.manipulate=manipulate;
		this.xgygxx=xgygxx;
		init(frame);
		// Uses the DRXX action commands so ModifyMgr can tell an import-dialog request from a
		// maintenance-pane request.
		initButAction2();
		setVisible(true);
	}
	
	/**
	 * 初始化Dialog
	 * @param frame 父容器
	 */
	private void init(Window frame){
		((javax.swing.JPanel)getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		setModal(true);
		setResizable(false);
		// Closing the window disposes the dialog rather than hiding it, so it is not reused after
		// closing.
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		mainPane=new JPanel();
		mainPane.setLayout(new BorderLayout());
		// An alpha of 210 out of 255 makes the white background slightly translucent.
		mainPane.setBackground(new Color(255,255,255,210));
		// initCenterForm sets the final size, so it must run before setLocationRelativeTo for the
		// centring to use that size.
		initCenterForm();
		initButPane();
		setLocationRelativeTo(frame);
		this.add(mainPane,BorderLayout.CENTER);
	
		// The manager is built last, after every component it may read exists.
		mgr=new ModifyMgr(this);
	}
	
	/**
	 * 初始化"修改"/"添加"按钮
	 */
	private void initButPane(){
		EmptyComponent butPane=new EmptyComponent();
		butPane.setLayout(new LineLayout());
		// The button caption is the operation string itself, for example "修改", which also prefixes
		// the window title.
		bcBut=new JMButton(manipulate);
		bcBut.setPreferredSize(new Dimension(73,23));
		// Clicks within 1000 ms of the previous one are ignored, so a quick double click does not
		// submit twice.
		bcBut.setMultiClickThreshhold(1000);
		butPane.add(bcBut,"End");
		mainPane.add(butPane,BorderLayout.SOUTH);
	}
	
	/**
	 * 初始化"选项面板"(国内/国外员工)
	 */
	private void initCenterForm(){
		//修改国内员工的信息
		if(yglx==0){
			// Produces a title such as "修改国内员工信息" with a fixed 850x350 size; the foreign form is
			// wider, at 900.
			this.setTitle(manipulate+"国内员工信息");
			this.setSize(850, 350);
			
			gnygxx=new Gnygxx(xgygxx);
			mainPane.add(gnygxx,BorderLayout.CENTER);
		}
		//修改国外员工的信息
		else if(yglx==1){
			this.setTitle(manipulate+"国外员工信息");
			this.setSize(900, 350);
			gwygxx=new Gwygxx(xgygxx);
			mainPane.add(gwygxx,BorderLayout.CENTER);
			
		}
	}
	
	/**
	 * [ETP_XXWH_MAN_XG]	在修改对话框上点修改按钮时的事件
	 * [ETP_XXWH_MAN_TJ]	在添加对话框上点添加按钮时的事件
	 */
	private void initButAction1(){
		bcBut.addActionListener(mgr);
		// Any manipulate value other than "修改" yields the add command; a null manipulate throws
		// here.
		if(manipulate.equals("修改"))
			bcBut.setActionCommand("ETP_XXWH_MAN_XG");
		else 
			bcBut.setActionCommand("ETP_XXWH_MAN_TJ");
	}
	
	/**
	 * Same as initButAction1, but with the action commands used when the dialog is opened from the
	 * import dialog.
	 */
	private void initButAction2(){
		bcBut.addActionListener(mgr);
		if(manipulate.equals("修改"))
			bcBut.setActionCommand("ETP_XXWH_DRXX_MAN_XG");
		else 
			bcBut.setActionCommand("ETP_XXWH_DRXX_MAN_TJ");
	}
	
	/**
	 * 获得当前添加/修改的员工信息,如果所有文本框里的信息都填写合理,就返回true,并将信息放入
	 * 参数提供的ygxx数据包中"带回去"(所用的就是内存地址);否,就返回false,数据包不填数据
	 * @param ygxx 所提供的(空)员工信息数据包
	 * @return 操作成功与否
	 * 
	 */
	public boolean operateData(YgxxVO ygxx){
		// Stays true unless the chosen form fails validation; the VO is filled only on success.
		boolean flag=true;//操作成功与否的标志
		
		//"国内员工信息"
		if(yglx==0){
			//信息合理,则将相应的信息填入 所提供的员工信息数据包 中
			if(validateGnForm())
				manilulateGnData(ygxx);
			else
				flag=false;
		}
		//"国外员工信息"
		else if(yglx==1){
			//信息合理,则将相应的信息填入 所提供的员工信息数据包 中
			if(validateGwForm()){
				manilulateGwData(ygxx);
			}else
				flag=false;
		}	
		return flag;
	}
	
	/**
	 * 操作封装要返回去的国内员工信息VO
	 * @param ygxx
	 */
	public void manilulateGnData(YgxxVO ygxx){
		// The taxpayer code comes from the logged-in user, not from the form.
		ygxx.setNsrsbh(GrsdsCurrentUser.getDjxh());
		ygxx.setZhdjzt_dm(gnygxx.getDjztCom().getSelectedKey());
		ygxx.setZhdjzt_mc(gnygxx.getDjztCom().getSelectedValue());
		ygxx.setSfzmlb_dm(gnygxx.getZjlxCom().getSelectedKey());
		ygxx.setSfzmlb_mc(gnygxx
				.getZjlxCom().getSelectedValue());
		try {
			// For certificate type "6" the trimmed number goes through SfzmhmHelper.getSfzmhm18.
			// For type "201" the stored number is upper-cased, so a trailing "x" becomes "X". If
			// the helper throws TaxBaseBizException, the raw trimmed number is stored instead.
			if("6".equals(ygxx.getSfzmlb_dm()))
				ygxx.setSfzmhm(SfzmhmHelper.getSfzmhm18(gnygxx
						.getZjhmText().getText().trim()));
			else
				ygxx.setSfzmhm(gnygxx.getZjhmText().getText().trim());
			if("201".equals(ygxx.getSfzmlb_dm()))
				ygxx.setSfzmhm(ygxx.getSfzmhm().toUpperCase());
		} catch (TaxBaseBizException e) {
			//抛出异常，将原证件号码存入
			ygxx.setSfzmhm(gnygxx.getZjhmText().getText().trim());	
		}
			
		// Name and certificate number are trimmed, but address, postcode and phone are stored
		// exactly as typed.
		ygxx.setXm(gnygxx.getXmText().getText().trim());
		ygxx.setXbmc(gnygxx.getXbCom().getSelectedValue());
		ygxx.setXbdm(gnygxx.getXbCom().getSelectedKey());
		//纳税人性质
		ygxx.setNxz_dm(gnygxx.getNxzCom().getSelectedKey());
		ygxx.setNxz(gnygxx.getNxzCom().getSelectedValue());
		//职务代码
		ygxx.setZw_dm(gnygxx.getZwCom().getSelectedKey());
		ygxx.setZw_mc(gnygxx.getZwCom().getSelectedValue());
		//职业代码
		ygxx.setZy_dm(gnygxx.getZyCom().getSelectedKey());
		ygxx.setZy_mc(gnygxx.getZyCom().getSelectedValue());
		//所填写的有关信息.
		ygxx.setRz_rq(gnygxx.getRzrqText().getDateString());
		ygxx.setTx_dz(gnygxx.getTxdzText().getText());
		ygxx.setYzbm(gnygxx.getYzbmText().getText());
		ygxx.setLx_dh(gnygxx.getLxdhText().getText());
		// A non-blank existing query password is kept; a null or blank one is replaced with the
		// fixed default.
		if(ygxx.getGrcxmm()==null||"".equals(ygxx.getGrcxmm().trim()))
			ygxx.setGrcxmm("123456");
		
		// Domestic records always get the same fixed code for both country fields, while the
		// foreign form takes them from combo boxes.
		ygxx.setGjdq_dm("156");
		ygxx.setSsgjdq_dm("156");
		
		ygxx.setXy_bz("1");
		ygxx.setYx_bz("1");
		
		// Each amount field is trimmed, and blank text counts as "0". Text that is not a number
		// throws NumberFormatException out of this method, because nothing here catches it.
		String syx = StringUtils.trimToEmpty(gnygxx.getYx_tf().getText());
		double yx = Double.parseDouble(StringUtils.isBlank(syx)?"0":syx);
		String sjbyanglaobx = StringUtils.trimToEmpty(gnygxx.getJbyanglaobx_tf().getText());
		double jbyanglaobx = Double.parseDouble(StringUtils.isBlank(sjbyanglaobx)?"0":sjbyanglaobx);
		String sjbyiliaobx = StringUtils.trimToEmpty(gnygxx.getJbyiliaobx_tf().getText());
		double jbyiliaobx =  Double.parseDouble(StringUtils.isBlank(sjbyiliaobx)?"0":sjbyiliaobx);
		String ssybxf = StringUtils.trimToEmpty(gnygxx.getSybxf_tf().getText());
		double sybxf =   Double.parseDouble(StringUtils.isBlank(ssybxf)?"0":ssybxf);
		String szfgjj = StringUtils.trimToEmpty(gnygxx.getZfgjj_tf().getText());
		double zfgjj =  Double.parseDouble(StringUtils.isBlank(szfgjj)?"0":szfgjj);
		String sqthnj = StringUtils.trimToEmpty(gnygxx.getQthnj_tf().getText());
		double qthnj =  Double.parseDouble(StringUtils.isBlank(sqthnj)?"0":sqthnj);
		String snjzy = StringUtils.trimToEmpty(gnygxx.getNjzy_tf().getText());
		double njzy =   Double.parseDouble(StringUtils.isBlank(snjzy)?"0":snjzy);
		// Negative amounts are clamped to 0; for example " -12.5 " parses to -12.5 and is stored
		// as 0. njzy is stored unclamped.
		ygxx.setYx(yx<0?0:yx);
		ygxx.setJbyanglaobx(jbyanglaobx<0?0:jbyanglaobx);
		ygxx.setNjzy(njzy);
		ygxx.setJbyiliaobx(jbyiliaobx<0?0:jbyiliaobx);
		ygxx.setSybxf(sybxf<0?0:sybxf);
		ygxx.setZfgjj(zfgjj<0?0:zfgjj);
		ygxx.setQthnj(qthnj<0?0:qthnj);
	}
	
	/**
	 * 操作封装要返回去的国外员工信息VO
	 * @param ygxx
	 */
	public void manilulateGwData(YgxxVO ygxx){
		// Unlike the domestic path, the foreign certificate number is only trimmed and never
		// converted or upper-cased.
		ygxx.setNsrsbh(GrsdsCurrentUser.getDjxh());
		ygxx.setXm(gwygxx.getXmText().getText().trim());
		ygxx.setXm_e(gwygxx.getXmeText().getText().trim());
		
		//性别
		ygxx.setXbmc(gwygxx.getXbCom().getSelectedValue());
		ygxx.setXbdm(gwygxx.getXbCom().getSelectedKey());
		//纳税人性质
		ygxx.setNxz_dm(gwygxx.getNxzCom().getSelectedKey());
		ygxx.setNxz(gwygxx.getNxzCom().getSelectedValue());
		//出生日期
		ygxx.setCs_rq(gwygxx.getCsrqText().getDateString());		
		
		//所填写的个人有关数据
		ygxx.setSfzmlb_dm(gwygxx.getZjlxCom().getSelectedKey());
		ygxx.setSfzmlb_mc(gwygxx.getZjlxCom().getSelectedValue());
		ygxx.setSfzmhm(gwygxx.getZjhmText().getText().trim());	
		//登记状态
		ygxx.setZhdjzt_dm(gwygxx.getDjztCom().getSelectedKey());
		ygxx.setZhdjzt_mc(gwygxx.getDjztCom().getSelectedValue());
		
		//国籍
		ygxx.setGjdq_dm(gwygxx.getGjCom().getSelectedKey());
		ygxx.setGjdq_mc(gwygxx.getGjCom().getSelectedValue());	
		//所属国家
		ygxx.setSsgjdq_dm(gwygxx.getSsgjCom().getSelectedKey());
		ygxx.setSsgjdq_mc(gwygxx.getSsgjCom().getSelectedValue());
		
		ygxx.setZw_dm(gwygxx.getZwCom().getSelectedKey());
		ygxx.setZw_mc(gwygxx.getZwCom().getSelectedValue());
		ygxx.setZy_dm(gwygxx.getZyCom().getSelectedKey());
		ygxx.setZy_mc(gwygxx.getZyCom().getSelectedValue());
		
		// Free-text address fields are stored untrimmed.
		ygxx.setJwfwdw(gwygxx.getJwfwdwText().getText());//境外服务单位
		ygxx.setJwzz_dz(gwygxx.getJwtxdzText().getText());//境外地址
		ygxx.setTx_dz(gwygxx.getTxdzText().getText());//境内地址
		
		ygxx.setSfjs_dm(gwygxx.getSfjsCom().getSelectedKey());
		ygxx.setSfjs(gwygxx.getSfjsCom().getSelectedValue());
		
		ygxx.setYzbm(gwygxx.getYzbmText().getText());
		ygxx.setLx_dh(gwygxx.getLxdhText().getText());//联系电话
		//所填写的工作有关数据
		ygxx.setRz_rq(gwygxx.getRzrqText().getDateString());//入职日期
		
		//默认查询密码
		if(ygxx.getGrcxmm()==null||"".equals(ygxx.getGrcxmm().trim()))
			ygxx.setGrcxmm("123456");

		// Both flags are always set to "1", as on the domestic path.
		ygxx.setXy_bz("1");
		ygxx.setYx_bz("1");
	}

	/**
	 * 验证所填写的国内员工信息是否合理
	 * @return 信息是否合理的标志
	 */
	public boolean validateGnForm(){
		// Values are read raw; trimming happens only inside each individual check.
		String xm=gnygxx.getXmText().getText();
		String zjhm=gnygxx.getZjhmText().getText();
		String zjhmqr=gnygxx.getZjhmqrText().getText();
		String rzrq=gnygxx.getRzrqText().getDateString();
		String txdz=gnygxx.getTxdzText().getText();
		//证件类型代码
		String zjlx=gnygxx.getZjlxCom().getSelectedKey();
		String yzbm = gnygxx.getYzbmText().getText();

		// Matches 14 or 17 digits followed by a digit or X/x, e.g. 17 digits plus "X";
		// matches() requires the whole string to fit.
		Pattern p = Pattern
				.compile("(\\d{14}|\\d{17})[\\dXx]$");
		
		//纳税人姓名(不能为空)
		if(xm==null||"".equals(xm.trim())){
			// Checks run in a fixed order. The first failure opens a single error box and returns
			// false, so the user sees one problem at a time.
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","纳税人姓名不能为空.").open();
			return false;
		}
		else
			try {
				// validateZywxm reports a bad name by throwing; its message is shown as given.
				GrsdsSbmxValidateUtil.validateZywxm(xm.trim(), "纳税人姓名");
			} catch (Exception e) {
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误",e.getMessage()).open();
				return false;
			}
		//证件号码(不能为空)
		if(zjhm==null||"".equals(zjhm.trim())){
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","证件号码不能为空.").open();
			return false;
		}
		else{
			try {
				GrsdsSbmxValidateUtil.validateSfzhm(zjhm.trim(), "证件号码");
			} catch (Exception e) {
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误",e.getMessage()).open();
				return false;
			}
			//确认证件号码(不能为空)
			if(zjhmqr==null||"".equals(zjhmqr.trim())){
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误","请填写确认证件号码.").open();
				return false;
			}
			//证件号码格式(必须能匹配)(证件类型是"身份证号码"的情况)
			if(zjlx.equals("201")&&!p.matcher(zjhmqr.trim()).matches()){
				// The format pattern is applied only to the confirmation field and only for type
				// "201". Because the next check demands equality, the main field must match the
				// pattern too.
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误","确认身份证件号码格式错误.").open();
				return false;
			}
		}	
		//两次输入的证件号码必须保持一致
		if(!zjhmqr.equals(zjhm)){
			// Equality is tested on untrimmed text, so "123" and "123 " are rejected as different
			// even though each passes its trimmed checks.
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","两次输入的证件号码不一致.").open();
			return false;
		}
		//入职日期(不能为空)
		if(rzrq==null||"".equals(rzrq)){
			// The date string is checked for emptiness untrimmed, then matched trimmed against the
			// shared ExcelHelper.pattern.
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","入职日期不能为空.").open();
			return false;
		}else{
			//入职日期格式(必须能匹配)
			if(!ExcelHelper.pattern.matcher(rzrq.trim()).matches()){
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误","入职日期格式错误.").open();
				return false;
			}
		}
		//通讯地址(不能为空)
		if(txdz==null||"".equals(txdz.trim())){
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","通讯地址不能为空.").open();
			return false;
		}if(StringUtils.isNotBlank(yzbm) &&yzbm.length()>6){
			JCMessageBox.createErrorMessageBox(ModifyDialog.this,"错误","邮政编码不能超过6位.").open();
			return false;
		}else{
			//身份证校验码验证
			if(zjlx.equals("201")){
				try {
					String msg = SfzmhmHelper.validateSfzhmjy(zjhm.trim());
					if(StringUtils.isNotBlank(msg)){
						JCMessageBox.createErrorMessageBox(
								ModifyDialog.this,"错误",msg).open();
						return false;
					}
				} catch (TaxBaseBizException e) {
					JCMessageBox.createErrorMessageBox(
							ModifyDialog.this,"错误",e.getMessage()).open();
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * 验证所填写的国外员工信息是否合理
	 * @return 信息是否合理的标志
	 */
	public boolean validateGwForm(){
		// Foreign employees need both a Chinese and an English name, each checked by
		// validateZywxm.
		String xme=gwygxx.getXmeText().getText();
		String xm=gwygxx.getXmText().getText();
		String zjhm=gwygxx.getZjhmText().getText();
		String zjhmqr=gwygxx.getZjhmqrText().getText();
		String csrq=gwygxx.getCsrqText().getDateString();
		String rzrq=gwygxx.getRzrqText().getDateString();
		String txdz=gwygxx.getTxdzText().getText();
		//纳税人姓名(中文)(不能为空)
		if(xm==null||"".equals(xm.trim())){
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","纳税人姓名(中文)不能为空.").open();
			return false;
		}
		else
			try {
				GrsdsSbmxValidateUtil.validateZywxm(xm.trim(), "纳税人姓名(中文)");
			} catch (Exception e) {
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误",e.getMessage()).open();
				return false;
			}
		//纳税人姓名(英文)(不能为空)
		if(xme==null||"".equals(xme.trim())){
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","纳税人姓名(英文)不能为空.").open();
			return false;
		}
		else
			try {
				GrsdsSbmxValidateUtil.validateZywxm(xme.trim(), "纳税人姓名(英文)");
			} catch (Exception e) {
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误",e.getMessage()).open();
				return false;
			}
		
		//证件号码(不能为空)
		if(zjhm==null||"".equals(zjhm.trim())){
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","证件号码不能为空.").open();
			return false;
		}
		else{
			try {
				GrsdsSbmxValidateUtil.validateSfzhm(zjhm.trim(), "证件号码");
			} catch (Exception e) {
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误",e.getMessage()).open();
				return false;
			}
			//确认证件号码(不能为空)
			if(zjhmqr==null||"".equals(zjhmqr.trim())){
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误","确认证件号码不能为空.").open();
				return false;
			}
		}	
		//两次输入的证件号码必须保持一致
		if(!zjhm.equals(zjhmqr)){
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","两次输入的证件号码不一致.").open();
			return false;
		}
		//出生日期(不能为空)
		if(csrq==null||"".equals(csrq)){
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","出生日期不能为空.").open();
			return false;
		}else{
			//出生日期格式(必须能匹配)
			if(!ExcelHelper.pattern.matcher(csrq.trim()).matches()){
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误","出生日期格式错误.").open();
				return false;
			}
		}
		//入职日期(不能为空)
		if(rzrq==null||"".equals(rzrq)){
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","入职日期不能为空.").open();
			return false;
		}else{
			//入职日期格式(必须能匹配)
			if(!ExcelHelper.pattern.matcher(rzrq.trim()).matches()){
				JCMessageBox.createErrorMessageBox(
						ModifyDialog.this,"错误","入职日期格式错误.").open();
				return false;
			}
		}
		//境内通讯地址(不能为空)
		if(txdz==null||"".equals(txdz.trim())){
			JCMessageBox.createErrorMessageBox(
					ModifyDialog.this,"错误","境内通讯地址不能为空.").open();
			return false;
		}
		return true;
	}
	
	/**
	 * 返回业务内容数据包
	 * @param ygxx 员工信息VO
	 * @return 业务内容数据包(里面封装的是Map)
	 */
	public List<Map<String,String>> businessContent(YgxxVO ygxx){
		// The list holds at most one map; it is empty when yglx is neither 0 nor 1.
		List<Map<String,String>> list=new ArrayList<Map<String,String>>();
		
		//"国内员工信息"
		if(yglx==0){
			Map<String,String> map=new HashMap<String,String>();
			map.put("ywlx", "0");
			map.put("nxzbj", ygxx.getNxz_dm());
			map.put("xb", ygxx.getXbdm());
			map.put("zwdm", ygxx.getZw_dm());
			// Each of & < > " ' in the address becomes a space, for example "A&B" becomes "A B".
			map.put("txdz", ygxx.getTx_dz().replaceAll("[&<>\"']", " "));
			map.put("grcxmm", ygxx.getGrcxmm());
			// These trim calls need non-null values, which the fill methods supply from text
			// fields.
			map.put("sfzmhm", ygxx.getSfzmhm().trim());
			map.put("rzrq", ygxx.getRz_rq());
			map.put("xm", ygxx.getXm().trim());
			map.put("zydm", ygxx.getZy_dm());
			// ygfs_dm and pzsdfs_dm are not set by this dialog, so they carry whatever the passed
			// VO already held.
			map.put("ygfsdm",ygxx.getYgfs_dm());
			map.put("djzt", ygxx.getZhdjzt_dm());
			map.put("pzsdfsdm",ygxx.getPzsdfs_dm());
			map.put("lxdh", ygxx.getLx_dh());
			map.put("yzbm", ygxx.getYzbm());
			
			map.put("sfzmlbdm", ygxx.getSfzmlb_dm());//证件类型代码
			list.add(map);
		}
		//"国外员工信息"
		else if(yglx==1){
			Map<String,String> map=new HashMap<String,String>();
			map.put("ywlx", "1");
			map.put("nxzbj", ygxx.getNxz_dm());
			map.put("xb", ygxx.getXbdm());
			map.put("zwdm", ygxx.getZw_dm());
			map.put("txdz", ygxx.getTx_dz().replaceAll("[&<>\"']", " "));
			map.put("grcxmm", ygxx.getGrcxmm());
			map.put("gjdqdm", ygxx.getGjdq_dm());
			map.put("xme", ygxx.getXm_e().trim());
			// The foreign address gets the same character replacement as the domestic address.
			map.put("jwzzdz", ygxx.getJwzz_dz().replaceAll("[&<>\"']", " "));
			map.put("sfzmhm", ygxx.getSfzmhm().trim());
			// Concatenating with "" turns a null birth date into the text "null".
			map.put("csrq", ygxx.getCs_rq()+"");
			map.put("rzrq", ygxx.getRz_rq());
			// The name is not trimmed here, but manilulateGwData already stored it trimmed.
			map.put("xm", ygxx.getXm());
			map.put("zydm", ygxx.getZy_dm());
			map.put("ygfsdm", ygxx.getYgfs_dm());
			map.put("ssgjdqdm", ygxx.getSsgjdq_dm());
			map.put("djzt", ygxx.getZhdjzt_dm());
			map.put("pzsdfsdm",ygxx.getPzsdfs_dm());
			map.put("lxdh", ygxx.getLx_dh());
			map.put("jnsfyzs", ygxx.getSfjs_dm());
			map.put("yzbm", ygxx.getYzbm());
			map.put("jwfwdw", ygxx.getJwfwdw());
			map.put("sfzmlbdm", ygxx.getSfzmlb_dm());
			list.add(map);
		}
		return list;
	}

	/**
	 * Null when the dialog was opened from the import dialog.
	 */
	public XxwhPane getPane() {
		return pane;
	}

	/**
	 * Null when the dialog was opened from the maintenance pane.
	 */
	public YgxxDrDialog getFrame() {
		return frame;
	}

	public YgxxVO getXgygxx() {
		return xgygxx;
	}

	public void setXgygxx(YgxxVO xgygxx) {
		this.xgygxx = xgygxx;
	}

	/**
	 * Null unless yglx is 0.
	 */
	public Gnygxx getGnygxxPane() {
		return gnygxx;
	}

	/**
	 * Null unless yglx is 1.
	 */
	public Gwygxx getGwygxxPane() {
		return gwygxx;
	}

	public int getYglx() {
		return yglx;
	}
	
}
