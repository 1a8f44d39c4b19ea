/*
 * Shows a document-modal password-change dialog with current, new and confirmation fields and Save
 * and Cancel buttons. The constructor builds the content through initUI and createMainPane, which
 * attaches the listeners via initFieldAction, then centers and shows the dialog. Enter moves focus
 * down the three fields, and in the last field it triggers Save. On Save, actionPerformed runs an
 * else-if chain of checks and shows an error message box for the first one that fails. Cancel
 * disposes the dialog.
 */
package com.mitetia.grsds.ui.setting;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.etp.gui.EmptyComponent;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 *修改密码 
 */
public class XgmmDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = -6276635087969690518L;

	private JComponent content;

	/**
	 * Holds the current password, which actionPerformed requires to be non-empty and different
	 * from the new password.
	 */
	private JCPasswordField originField;
	private JCPasswordField newField;
	private JCPasswordField renewField;
	private JCButton btnOk;
	private JCButton btnCancle;

	public XgmmDialog(GrsdsAPP etpApp) {
		super(etpApp.getMainFrame(), "修改密码", Dialog.ModalityType.DOCUMENT_MODAL);

		initUI();
		setLocationRelativeTo(getOwner());
		// With document modality, setVisible(true) blocks in this constructor until the user
		// closes or cancels the dialog.
		setVisible(true);
	}

	private void initUI() {
		content = (JComponent) getContentPane();
		// The preferred size set here is what pack() uses to size the window, and
		// setResizable(false) keeps it fixed.
		content.setPreferredSize(new Dimension(350, 180));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));

		content.add(createMainPane());

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(getOwner());

	}

	private JImagePane createMainPane() {	
		JImagePane mainPane = new JImagePane();
		mainPane.setBackground(new Color(255, 255, 255, 210));
		// A single-column GridLayout gives each of the five rows added below the same height, in
		// add order.
		mainPane.setLayout(new GridLayout(0, 1));
		
		Dimension lbsize = new Dimension(100,25);
		Dimension fieldsize = new Dimension(150,25);
		
		EmptyComponent origincom  = new EmptyComponent();
		origincom.setLayout(new LineLayout(0, 0, 0, 0));
		JCLabel originText = new JCLabel("当前密码：");
		originText.setPreferredSize(lbsize);
		originText.setHorizontalAlignment(SwingConstants.RIGHT);  
		origincom.add(originText, "Start");
		originField = new JCPasswordField();
		originField.setPreferredSize(fieldsize);
		origincom.add(originField, "Start");
		
		EmptyComponent newcom = new EmptyComponent();
		newcom.setLayout(new LineLayout(0, 0, 0, 0));
		JCLabel  newText =new JCLabel("新密码：");
		newText.setPreferredSize(lbsize);
		newText.setHorizontalAlignment(SwingConstants.RIGHT);  
		newcom.add(newText,"Start");
		newField = new JCPasswordField();
		newField.setPreferredSize(fieldsize);
		newcom.add(newField,"Start");
		
		
		EmptyComponent renewcom = new EmptyComponent();
		renewcom.setLayout(new LineLayout(0, 0, 0, 0));
		JCLabel renewText =new JCLabel("确认新密码：");
		renewText.setPreferredSize(lbsize);
		renewText.setHorizontalAlignment(SwingConstants.RIGHT);  
		renewcom.add(renewText,"Start");
		renewField = new JCPasswordField();
		renewField.setPreferredSize(fieldsize);
		renewcom.add(renewField,"Start");
		
		EmptyComponent ecButton = new EmptyComponent();
		ecButton.setLayout(new LineLayout(5, 0,10, 5, 5, 0, 0, 0));
		btnOk = new JCButton("保存");
		btnOk.setPreferredSize(new Dimension(60, 20));
		btnCancle = new JCButton("取消");
		btnCancle.setPreferredSize(new Dimension(60, 20));
		ecButton.add(btnOk, "End");
		ecButton.add(btnCancle, "End");
		
		JCLabel ts = new JCLabel("新密码由6-16个字母或数字组成,密码区分大小写");
		ts.setBorder(new EmptyBorder(0,10,0,0));
		ts.setForeground(Color.GRAY);
		
		mainPane.add(origincom);
		mainPane.add(newcom);
		mainPane.add(renewcom);
		mainPane.add(ts);
		mainPane.add(ecButton);
		
		// This must run after the fields and buttons are created, because the listeners capture
		// newField, renewField and btnOk.
		initFieldAction();
		
		return mainPane;
	}
	
	private void  initFieldAction(){
		btnOk.addActionListener(this);
		btnCancle.addActionListener(this);
		
		originField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				//修改键盘快捷键
				if (e.getKeyChar()=='\n') {
					// Enter arrives in keyTyped as '\n', and here it advances focus to the
					// new-password field.
					newField.requestFocusInWindow();
				}
			}
		});
		newField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				//修改键盘快捷键
				if (e.getKeyChar()=='\n') {
					renewField.requestFocusInWindow();
				}
			}
		});
		renewField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				//修改键盘快捷键
				if (e.getKeyChar()=='\n') {
					// doClick fires the Save button's ActionListener, so Enter runs exactly the
					// same validation as a mouse click.
					btnOk.doClick();
				}
			}
		});
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource()==btnCancle) {
			this.dispose();
		} else if(e.getSource()==btnOk){
			String old_pass = originField.getText();
			String new_pass = newField.getText();
			String reNew_pass = renewField.getText();
			
			// With matches(), the whole string must be 6 to 16 ASCII letters, digits or
			// underscores. For example, "ab_123" passes, while "ab12" (4 chars) and "ab-1234"
			// fail.
			Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{6,16}");
			Matcher m = pattern.matcher(new_pass);
			
			// StringUtils.isEmpty is true for null or "", so any blank field gives this one
			// combined message. Later rules are checked only when all three fields are filled.
			if(StringUtils.isEmpty(old_pass) || StringUtils.isEmpty(new_pass)|| StringUtils.isEmpty(reNew_pass)){
				JCMessageBox.createErrorMessageBox(this, "错误", "密码不能为空。").open();
			}else if(!new_pass.equals(reNew_pass)){
				JCMessageBox.createErrorMessageBox(this, "错误", "两次输入的新密码不一致。").open();
			}else if(!m.matches()){
				JCMessageBox.createErrorMessageBox(this, "错误", "新密码格式有误。").open();
			}else if(old_pass.equals(new_pass)){
				JCMessageBox.createErrorMessageBox(this, "错误", "新旧密码不能相同。").open();
			}
		}
	}
}
