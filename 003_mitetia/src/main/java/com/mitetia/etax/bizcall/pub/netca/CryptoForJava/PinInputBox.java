/*
 * Modal dialog that asks for a CA password and checks it before closing. `init` builds a label, a
 * password field, a hidden red warning label and an OK/Cancel button row, and registers the dialog
 * as the listener of both buttons. `open` sizes, centres and shows the dialog; being modal,
 * `setVisible(true)` does not return until the dialog is disposed. `actionPerformed` validates the
 * input and either shows a warning or stores the accepted text in `password` and disposes. After
 * `open` returns, callers read `getPassword`, where null means the dialog was cancelled or closed.
 */
package com.mitetia.etax.bizcall.pub.netca.CryptoForJava;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCPasswordField;
import craky.layout.LineLayout;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 输入PIN
 */
public class PinInputBox extends JDialog implements ActionListener {
	private static final long serialVersionUID = -1017310093894912195L;
	private JCButton btnOK;
	private JCButton btnCancel;
	/**
	 * Option codes; each button's action command is one of these as text, so Cancel sends "2",
	 * which `actionPerformed` compares against.
	 */
	public static final int CLOSE_OPTION = 0;
	public static final int OK_OPTION = 1;
	public static final int CANCEL_OPTION = 2;	
	/**
	 * Holds the accepted text only after OK passes validation; it is reset to null on every button
	 * press.
	 */
	public String password;
	private static final String MESSAGE_EMPTY = "CA密码不能为空！"; 
	private static final String MESSAGE_MATCHER = "CA密码由6-8个字母或数字组成！";

	private int option;
	private JCPasswordField jcf;
	private JCLabel warnMessage;
	
	Window owner;	
	public PinInputBox(Window owner, String title) {
		super(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		init();
	}
	
	/**
	 * Button i gets `optionValues[i]` as its command, so the two arrays must stay the same length
	 * and order.
	 */
	private void init(){
		btnOK = new JCButton("确定"); 
		btnCancel = new JCButton("取消"); 			
		JCButton buttons[] = new JCButton[] {btnOK, btnCancel};
		int optionValues[] = new int[] {OK_OPTION, CANCEL_OPTION};
		Dimension buttonSize = new Dimension(67, 23);		
		JImagePane buttonPane = new JImagePane();		
		buttonPane.setLayout(new LineLayout(6, 0, 0, 0, 0, 10, 10, 0));
		buttonPane.setPreferredSize(new Dimension(-1, 33));
		buttonPane.setBorder(new EmptyBorder(5, 9, 0, 9));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setCornerSizeAt(3, 2);
		buttonPane.setCornerSizeAt(4, 2);
		for (int index = 0; index < buttons.length; ++index) {
			JCButton button = buttons[index];
			button.setActionCommand(String.valueOf(optionValues[index]));
			button.setPreferredSize(buttonSize);
			button.addActionListener(this);
			button.setVisible(true);			
			buttonPane.add(button, "End");
		}
		getContentPane().setLayout(new LineLayout(0, 1, 1, 3, 1, 10, 10, LineLayout.VERTICAL));
		JCLabel jcLabel = new JCLabel("请输入CA密码（6-8位数字或字符）：");
		jcLabel.setBorder(new EmptyBorder(5, 9, 5, 9));
		
		JPanel centerLabel = new JPanel();
		jcf = new JCPasswordField();
		jcf.setPreferredSize(new Dimension(250, 30));
		centerLabel.add(jcf);
		centerLabel.setBorder(new EmptyBorder(5, 25, 5, 0));
		centerLabel.setBackground(Color.WHITE);
		
		warnMessage = new JCLabel(MESSAGE_EMPTY);
		warnMessage.setForeground(Color.red);
		warnMessage.setBorder(new EmptyBorder(0, 30, 0, 0));
		warnMessage.setVisible(false);
		
		getContentPane().add(jcLabel, "StartFill");
		getContentPane().add(centerLabel, "Start");
		getContentPane().add(warnMessage, "EedFill");
		getContentPane().add(buttonPane, "EedFill");	
		
		getContentPane().setBackground(Color.WHITE);
	}
	
	/**
	 * Resets `option` before showing; whatever `option` holds when the modal dialog is disposed is
	 * returned.
	 */
	public int open() {
		option = CLOSE_OPTION;
		setSize(this.getPreferredSize());
		setLocationRelativeTo(getParent());
		setResizable(false);
		setVisible(true);
		return option;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(300, 160);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Clearing `password` first means a rejected or cancelled attempt never leaves an earlier
		// value behind.
		String cmd = e.getActionCommand();
		password = null;
		if ("2".equals(cmd)) {
			dispose();
		} else {
			String textString = new String(jcf.getPassword());
			// `matches()` must cover the whole string, so "abc123" passes while "abc12" (5 chars)
			// or "abc-123" fails and shows the 6–8 letters-or-digits warning.
			Pattern pattern = Pattern.compile("^[0-9A-Za-z]{6,8}");  
			Matcher m = pattern.matcher(textString);  
			if(textString == null || "".equals(textString)){
				warnMessage.setText(MESSAGE_EMPTY);
				warnMessage.setVisible(true);
			}else if(m.matches() != true ){
				warnMessage.setText(MESSAGE_MATCHER);
				warnMessage.setVisible(true);
			}else{
				password = textString;
				dispose();
			}				
		}
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password){
		this.password = password;
	}
	
}
