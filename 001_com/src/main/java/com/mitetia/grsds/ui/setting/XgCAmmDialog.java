/*
 * Shows a document-modal dialog with three password fields (current, new and confirmation) and
 * Save and Cancel buttons, and checks the values entered when Save is pressed. The constructor
 * builds the layout through initUI and createMainPane, which attaches the listeners in
 * initFieldAction, then centers and shows the dialog. Pressing Enter moves focus from the current
 * field to the new field to the confirmation field, and Enter in the confirmation field clicks
 * Save. actionPerformed disposes the dialog on Cancel. On Save it reports the first check that
 * fails in an error message box.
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

public class XgCAmmDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = -6276635087969690518L;

	private JComponent content;

	/**
	 * Read in actionPerformed as the current password, which must be non-empty and must differ
	 * from the new one.
	 */
	private JCPasswordField originField;
	private JCPasswordField newField;
	private JCPasswordField renewField;
	private JCButton btnOk;
	private JCButton btnCancle;

	public XgCAmmDialog(GrsdsAPP etpApp) {
		super(etpApp.getMainFrame(), "修改智能办税终端密码", Dialog.ModalityType.DOCUMENT_MODAL);

		initUI();
		setLocationRelativeTo(getOwner());
		// The dialog is document-modal, so setVisible(true) blocks inside this constructor until
		// the dialog is closed. Code after the constructor call runs only after that.
		setVisible(true);
	}

	private void initUI() {
		content = (JComponent) getContentPane();
		// pack() below sizes the window around this 350x180 preferred size, and
		// setResizable(false) then keeps it at that size.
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
		// GridLayout(0, 1) stacks the five rows added below in a single column of equal-height
		// cells, in the order they are added.
		mainPane.setLayout(new GridLayout(0, 1));
		
		Dimension lbsize = new Dimension(100,25);
		Dimension fieldsize = new Dimension(150,25);
		
		EmptyComponent origincom  = new EmptyComponent();
		origincom.setLayout(new LineLayout(0, 0, 0, 0));
		JCLabel originText = new JCLabel("原密码：");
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
		
		JCLabel ts = new JCLabel("新密码由6-8个字母或数字组成，区分大小写");
		ts.setBorder(new EmptyBorder(0,10,0,0));
		ts.setForeground(Color.GRAY);
		
		mainPane.add(origincom);
		mainPane.add(newcom);
		mainPane.add(renewcom);
		mainPane.add(ts);
		mainPane.add(ecButton);
		
		// Listeners are attached only after every field and button exists, because the anonymous
		// key listeners refer to newField, renewField and btnOk.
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
					// Enter reaches keyTyped as the '\n' character, so here it moves focus on
					// instead of submitting.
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
					// doClick fires btnOk's ActionListener, so Enter here runs the same checks as
					// clicking Save.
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
			
			// Because matches() is used, the whole input must fit the pattern: 6 to 8 ASCII
			// letters or digits. For example, "Ab12cd" passes, while "Ab12c" (5 chars),
			// "Ab12cdef9" (9 chars) and "Ab12_cd" fail.
			Pattern pattern = Pattern.compile("^[0-9A-Za-z]{6,8}");
			Matcher m = pattern.matcher(new_pass);
			
			// Each check shows its message and returns, so only the first rule that fails, in this
			// order, is reported.
			if(old_pass == null||"".equals(old_pass)){
				JCMessageBox.createErrorMessageBox(this, "错误", "原密码不能为空。").open();
				return ;
			} 
			if(!m.matches()){
				JCMessageBox.createErrorMessageBox(this, "错误", "新密码格式有误。").open();
				return ;
			}
			if(new_pass == null||"".equals(new_pass)){
				JCMessageBox.createErrorMessageBox(this, "错误", "新密码不能为空。").open();
				return ;
			}
			// The comparison is exact and case-sensitive, so "abc123" and "ABC123" count as
			// different entries.
			if(!new_pass.equals(reNew_pass)){
				JCMessageBox.createErrorMessageBox(this, "错误", "两次输入的新密码不一致。").open();
				return ;
			}
			// The comparison is case-sensitive, so changing only letter case, as from "abc123" to
			// "Abc123", passes this check.
			if(old_pass.equals(new_pass)){
				JCMessageBox.createErrorMessageBox(this, "错误", "新密码与原密码不能相同。").open();
				return ;
			}
		}
	}
}
