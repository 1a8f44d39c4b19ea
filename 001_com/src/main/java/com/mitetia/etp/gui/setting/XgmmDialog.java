/*
 * Changes the current user's login password through a document-modal dialog with three password
 * fields. The layout and the Enter-key focus chain (old to new to confirm to Save) work as in the
 * CA PIN dialog. On Save, the input is validated, and the old password is checked by DES-encoding
 * it with SecurityUtil and comparing the result with the encoded password held in CurrentUser. The
 * encoded new password is then written through Yhxxtb.editqyxx and, only if that succeeds, through
 * nsrzhYhxxService.updatePassByName. When both succeed, a DfsqSjtb sync is started in "edit" mode
 * with the updated user.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.yhxxtb.Yhxxtb;
import com.mitetia.etax.bizimpl.dfsq.model.DfsqUser;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dfsq.DfsqSjtb;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class XgmmDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 6166144334851716745L;

	private JComponent content;
	
	private JCPasswordField originField;
	
	private JCPasswordField newField;
	
	private JCPasswordField renewField;
	
	private JCButton btnOk;
	
	private JCButton btnCancle;
	
	/**
	 * The dialog is fully built before setVisible(true), which blocks until disposal because the
	 * dialog is modal to the main frame's document.
	 */
	public XgmmDialog(EtpApp etpApp) {
		super(etpApp.getMainFrame(), "修改密码", Dialog.ModalityType.DOCUMENT_MODAL);
		initUI();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	private void initUI() {
		content = (JComponent)getContentPane();
		content.setPreferredSize( new Dimension(350,180));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0,2,2,2));
		content.add( createMainPane() , BorderLayout.CENTER);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		pack();
		setResizable( false);
		setLocationRelativeTo(getOwner());
	}

	private JImagePane createMainPane() {
		JImagePane mainPane = new JImagePane();
		mainPane.setBackground( new Color(255,255,255,210));
		// One column with unlimited rows gives five equal-height rows in the order added below.
		mainPane.setLayout( new GridLayout(0,1));
	
		Dimension lbsize = new Dimension(100,25);
		Dimension fieldsize = new Dimension(150,25);
		EmptyComponent origincom = new EmptyComponent();
		origincom.setLayout(new LineLayout(0,0,0,0));
		JCLabel originText  = new JCLabel("当前密码：");
		originText.setPreferredSize( lbsize);
		originText.setHorizontalAlignment( JLabel.RIGHT);
		origincom.add(originText, "Start");
		
		originField = new JCPasswordField();
		originField.setPreferredSize( fieldsize);
		origincom.add(originField, "Start");
		
		EmptyComponent newcom = new EmptyComponent();
		newcom.setLayout(new LineLayout(0,0,0,0));
		JCLabel newText  = new JCLabel("新密码：");
		newText.setPreferredSize( lbsize);
		newText.setHorizontalAlignment( JLabel.RIGHT);
		newcom.add(newText, "Start");
		
		newField = new JCPasswordField();
		newField.setPreferredSize( fieldsize);
		newcom.add(newField, "Start");
		
		EmptyComponent renewcom = new EmptyComponent();
		renewcom.setLayout(new LineLayout(0,0,0,0));
		JCLabel renewText  = new JCLabel("确认新密码：");
		renewText.setPreferredSize( lbsize);
		renewText.setHorizontalAlignment( JLabel.RIGHT);
		renewcom.add(renewText, "Start");
		
		renewField = new JCPasswordField();
		renewField.setPreferredSize( fieldsize);
		renewcom.add(renewField, "Start");
		
		EmptyComponent ecButton = new EmptyComponent();
		ecButton.setLayout(new LineLayout(5,0,10,5, 5, 0, 0, 0));
		btnOk = new JCButton("保存");
		btnOk.setPreferredSize( new Dimension(60,20));
		btnCancle = new JCButton("取消");
		btnCancle.setPreferredSize( new Dimension(60,20));
		ecButton.add(btnOk,"End");
		ecButton.add(btnCancle,"End");
		
		JCLabel ts = new JCLabel("新密码由6-16个字母或数字组成,密码区分大小写");
		ts.setBorder( new EmptyBorder(0,10,0,0));
		ts.setForeground( Color.GRAY);
		
		mainPane.add(origincom);
		mainPane.add(newcom);
		mainPane.add(renewcom);
		mainPane.add(ts);
		mainPane.add(ecButton);
		// The listeners refer to the fields and buttons, so this call must stay after all of them
		// are created.
		initFieldAction();
		return mainPane;
	}
	private void initFieldAction()
	{
		btnOk.addActionListener( this);
		btnCancle.addActionListener( this);
		originField.addKeyListener( new KeyAdapter(){

			@Override
			public void keyTyped(KeyEvent e) {
				if( e.getKeyChar() == '\n')
				{
					newField.requestFocusInWindow();
				}
			}});
		newField.addKeyListener( new KeyAdapter(){

			@Override
			public void keyTyped(KeyEvent e) {
				if( e.getKeyChar() == '\n')
				{
					renewField.requestFocusInWindow();
				}
			}});
		// Enter in the confirm field clicks Save, which routes through actionPerformed like a
		// mouse click.
		renewField.addKeyListener( new KeyAdapter(){

			@Override
			public void keyTyped(KeyEvent e) {
				if( e.getKeyChar() == '\n')
				{
					btnOk.doClick();
				}
			}});
	}

	/**
	 * A validation failure shows a message and returns with the dialog still open. Once both
	 * update calls have been attempted, the dialog is disposed whatever the outcome.
	 */
	public void actionPerformed(ActionEvent e) {
		if( e.getSource()== btnCancle)
		{
			dispose();
			return;
		}
		if( e.getSource()== btnOk)
		{
			String originPass=originField.getText();
			String newPass = newField.getText();
			String renewPass= renewField.getText();

			Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{6,16}");//长度为6-16位，必须是字符、数字、下划线
			// matches() requires the whole string to fit the pattern. For example, "pass_word1"
			// (10 chars) passes, "abc12" (5 chars) fails, and a 17-character string fails.
			Matcher m = pattern.matcher(newPass); 
			
			// StringUtils.isEmpty is true for both null and "", so any blank field gives the same
			// single message before the other checks run.
			if(StringUtils.isEmpty(originPass) || StringUtils.isEmpty(newPass) || StringUtils.isEmpty(renewPass))
			{
				JCMessageBox.createErrorMessageBox(this, "错误", "密码不能为空！").open();
				return;
			}
			// The checks run in a fixed order: match between new and confirm, then format, then
			// difference from the old password, then the old password itself. Only the first
			// failure is reported.
			if(!newPass.equals( renewPass))
			{
				JCMessageBox.createErrorMessageBox(this, "错误", "两次输入的新密码不一致！").open();
				return;
			}
			else if( !m.matches()){
				JCMessageBox.createErrorMessageBox(this, "错误", "新密码格式有误！").open();
				return;
			}else if(originPass.equals( newPass))
			{
				JCMessageBox.createErrorMessageBox(this, "错误", "新旧密码不能相同！").open();
				return;
			}else if(!SecurityUtil.encoderDES(originPass).equals(CurrentUser.get_Password()))
			{
				JCMessageBox.createErrorMessageBox(this, "错误", "旧密码输入有误！").open();
				return;
			}else{
				
				// Both objects carry the same user number and the same encoded new password. One
				// is used for each update call below.
				NsrzhYhxx nsrzhYhxx = new NsrzhYhxx();
				nsrzhYhxx.setYhbh(CurrentUser.get_Yhbh());
				nsrzhYhxx.setYhmm(SecurityUtil.encoderDES(newPass));
				
				Yhxxtb yhxxtb = new Yhxxtb();
				YhglYhxxInfoVO yhglYhxxInfoVO = new YhglYhxxInfoVO();
				yhglYhxxInfoVO.setYhbh(CurrentUser.get_Yhbh());
				yhglYhxxInfoVO.setYhmm(SecurityUtil.encoderDES(newPass));
				
				// The second update runs only if editqyxx returns true. A false from either call
				// shows the same generic failure message.
				if( yhxxtb.editqyxx(yhglYhxxInfoVO))
				{
					
					if( SpringBeanManager.nsrzhYhxxService.updatePassByName(nsrzhYhxx)){
						
						// The sync user is filled from the VO, so userPass receives the
						// DES-encoded new password, not the plaintext.
						DfsqUser user = new DfsqUser();
						user.setClientLogin(yhglYhxxInfoVO.getYhbh());
						user.setUserName(yhglYhxxInfoVO.getXm());
						user.setUserType(yhglYhxxInfoVO.getRylx());
						user.setCardType(yhglYhxxInfoVO.getZjlx());
						user.setCardID(yhglYhxxInfoVO.getZjhm());
						user.setUserPass(yhglYhxxInfoVO.getYhmm());
						user.setEmail(yhglYhxxInfoVO.getEmail());
						user.setMobile(yhglYhxxInfoVO.getTel());
						user.setAddress(yhglYhxxInfoVO.getDz());
						user.setCompanyID(yhglYhxxInfoVO.getNsrsbh());

						List<DfsqUser> users = new ArrayList<DfsqUser>();
						users.add(user);
						// The sync is started and not awaited, so the success message appears
						// without waiting for it to finish.
						new DfsqSjtb(users,"edit").start();
						// The message asks the user to log out and back in. CurrentUser's stored
						// password is not updated in this method.
						JCMessageBox.createInformationMessageBox(this, "提醒", "密码修改成功，请退出重新登录！").open();
						
					}else{
						JCMessageBox.createErrorMessageBox(this, "错误", "密码修改失败！").open();
					}
				}else{
					JCMessageBox.createErrorMessageBox(this, "错误", "密码修改失败！").open();
				}
				dispose();
			}
		}
	}
}
