/*
 * Changes the PIN of a CA key device and records the new PIN on the server through a
 * document-modal dialog. The dialog has three password fields and Save/Cancel buttons. Enter moves
 * focus from the old field to the new field, then to the confirm field, and Enter in the confirm
 * field presses Save. On Save, the input is checked first, then the PIN is changed on the key with
 * GdctUkey.changePin, and only if that returns 100 is it saved through Login.caPasswordSave. If
 * the server save fails, the key PIN is changed back.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.login.Login;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mimeren.etax.ukey.GdctUkey;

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
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class XgCAmmDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 4039735963877845172L;

	private JComponent content;
	
	private JCPasswordField originField;
	
	private JCPasswordField newField;
	
	private JCPasswordField renewField;
	
	private JCButton btnOk;
	
	private JCButton btnCancle;
	/**
	 * initUI must run before setVisible: with document modality setVisible(true) blocks until the
	 * dialog is disposed, so the components have to exist first.
	 */
	public XgCAmmDialog(EtpApp etpApp,String title) {
		super(etpApp.getMainFrame(), title, Dialog.ModalityType.DOCUMENT_MODAL);
		initUI();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	
	/**
	 * pack() runs before setLocationRelativeTo so that centring uses the packed 350x180 size.
	 */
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
		// Zero rows and one column stacks the five rows added below at equal heights: old PIN, new
		// PIN, confirm, hint, buttons.
		mainPane.setLayout( new GridLayout(0,1));
	
		Dimension lbsize = new Dimension(100,25);
		Dimension fieldsize = new Dimension(150,25);
		EmptyComponent origincom = new EmptyComponent();
		origincom.setLayout(new LineLayout(0,0,0,0));
		JCLabel originText  = new JCLabel("原密码：");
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
		
		JCLabel ts = new JCLabel("新密码由6-8个字母或数字组成，区分大小写");
		ts.setBorder( new EmptyBorder(0,10,0,0));
		ts.setForeground( Color.GRAY);
		
		mainPane.add(origincom);
		mainPane.add(newcom);
		mainPane.add(renewcom);
		mainPane.add(ts);
		mainPane.add(ecButton);
		// initFieldAction registers listeners on the buttons and fields, so it must run after all
		// of them are assigned above, or it would hit null fields.
		initFieldAction();
		return mainPane;
	}
	private void initFieldAction()
	{
		btnOk.addActionListener( this);
		btnCancle.addActionListener( this);
		// Listening to keyTyped for '\n' lets Enter act as a step to the next field rather than
		// submitting a half-filled form.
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
		renewField.addKeyListener( new KeyAdapter(){

			@Override
			public void keyTyped(KeyEvent e) {
				if( e.getKeyChar() == '\n')
				{
					// doClick fires actionPerformed with btnOk as the source, so Enter here runs
					// the same checks as clicking Save.
					btnOk.doClick();
				}
			}});
	}

	/**
	 * Each check below shows an error and returns with the dialog still open, so the user can
	 * correct the input. The dialog closes only once a key operation has given a definite outcome
	 * or the user cancels.
	 */
	@SuppressWarnings("deprecation")
	public void actionPerformed(ActionEvent e) {
		if( e.getSource()== btnCancle)
		{
			dispose();
			return;
		}
		if( e.getSource()== btnOk)
		{
			String old_pass=originField.getText();
			String new_pass = newField.getText();
			String reNew_pass= renewField.getText();
			// With matches() the whole string must be 6 to 8 ASCII letters or digits. For example,
			// "abc123" passes, while "abc12" (5 chars), "abcd12345" (9 chars) and "abc_12" fail.
			Pattern pattern = Pattern.compile("^[0-9A-Za-z]{6,8}");
			Matcher m = pattern.matcher(new_pass);
			if(old_pass == null || "".equals(old_pass)){
				JCMessageBox.createErrorMessageBox(this, "错误", "原密码不能为空！").open();
				return;
			}
			if( !m.matches()){
				JCMessageBox.createErrorMessageBox(this, "错误", "新密码格式有误！").open();
				return;
			}
			if(new_pass == null || "".equals(new_pass)){
				JCMessageBox.createErrorMessageBox(this, "错误", "新密码不能为空！").open();
				return;
			}
			if(! new_pass.equals( reNew_pass))
			{
				JCMessageBox.createErrorMessageBox(this, "错误", "两次输入的新密码不一致！").open();
				return;
			}
			// The old/new comparison is case-sensitive, since String.equals is used.
			if(old_pass.equals( new_pass))
			{
				JCMessageBox.createErrorMessageBox(this, "错误", "新密码与原密码不能相同！").open();
				return;
			}
			Login login = new Login();
			 // Server parameters: djxh from the current user, cazw as the thumbprint of the
			 // effective CA cert ID (or of "0" when that ID is null), pinma as the new PIN, and
			 // czbz as "update".
			 HashMap<String, String> param = new HashMap<String, String>();
			 param.put("djxh", CurrentUser.get_Djxh());
			 param.put("cazw", NetCApkiHelper.getCertThumbprint (CurrentUser.getEffectiveCACertID()==null?"0":CurrentUser.getEffectiveCACertID()));
			 param.put("pinma", new_pass);
			 param.put("czbz", "update");
			// The key is changed before the server call. Result 100 means success, 0 means the old
			// PIN was rejected, and any other value is shown to the user as the remaining retry
			// count.
			int result=GdctUkey.changePin(old_pass, new_pass);
			if(result==100)
			{
				boolean flag = login.caPasswordSave(param);
				if(flag){
					JCMessageBox.createInformationMessageBox(this, "提醒", "智能办税终端密码修改成功！").open();
					dispose();
				}else{
					// Swapping the arguments sets the key back to the old PIN, so the key does not
					// keep a PIN the server failed to record. The server's error message from
					// CurrentUser is then shown.
					GdctUkey.changePin(new_pass, old_pass);
					JCMessageBox.createErrorMessageBox(this, "错误", CurrentUser.getErrorMsg()).open();
					dispose();
				}
			}else if(result==0){
				JCMessageBox.createErrorMessageBox(this, "错误", "原密码输入错误，不能修改CA密码！").open();
				// A rejected old PIN closes the dialog. The final else branch keeps the dialog
				// open so the user can try again.
				dispose();
			}else{
				JCMessageBox.createErrorMessageBox(this, "错误", "密码修改失败，允许重试次数："+result).open();
			}
       
		}
	}

}
