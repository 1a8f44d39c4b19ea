/*
 * Shows a document-modal dialog where the user types a reason for sending an agent application
 * back. OK and Cancel carry the action commands "1" and "2", made from OK_OPTION and
 * CANCEL_OPTION. Cancel disposes the dialog. OK first checks the text: if it is empty or longer
 * than 50 characters, a red warning is shown and the dialog stays open. Otherwise the text goes to
 * dlrDialog, a LoadingWorker is started with the name "dlthProcess", and the dialog closes without
 * waiting for that worker.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCTextArea;
import craky.layout.LineLayout;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class ThlyInputBox extends JDialog implements ActionListener {
	private static final long serialVersionUID = -1017310093894912195L;
	
	private JCButton btnOK, btnCancel;
	/**
	 * These codes are also the buttons' action commands, turned into strings by String.valueOf.
	 */
	public static final int CLOSE_OPTION = 0;
	public static final int OK_OPTION = 1;
	public static final int CANCEL_OPTION = 2;

	private static final String MESSAGE_EMPTY = "退回原因不能为空！";
	private static final String MESSAGE_LENGTH = "退回原因在50字以内！";
	
	/**
	 * Set to CLOSE_OPTION by open() just before the dialog is shown.
	 */
	private int option;
	
	private JCTextArea jcf;
	private JCLabel warnMessage;
	
	/**
	 * Receives the entered reason and is passed to the LoadingWorker.
	 */
	DlrDialog dlrDialog;
	Window owner;
	
	public ThlyInputBox(Window owner,String title,DlrDialog dlrDialog){
		// DOCUMENT_MODAL blocks input to the owner's window tree while this dialog is open.
		super(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
		setLocationRelativeTo(owner);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// open() later resizes the dialog to getPreferredSize(), 300x160.
		Dimension dim = new Dimension(330, 200);
		setSize(dim);
		setResizable(false);
		this.dlrDialog = dlrDialog;
		init();
	}
	
	private void init() {
		btnOK = new JCButton("确定");
		btnCancel = new JCButton("取消");
		JCButton[] buttons = { btnOK, btnCancel };
		// Parallel to buttons: OK gets OK_OPTION, Cancel gets CANCEL_OPTION.
		int[] options = { OK_OPTION, CANCEL_OPTION };
		Dimension buttonSize = new Dimension(67, 23);

		JImagePane buttonPane = new JImagePane();
		buttonPane.setLayout(new LineLayout(6, 0, 0, 0, 0, 10, 10, 0));
		buttonPane.setPreferredSize(new Dimension(-1, 33));
		buttonPane.setBorder(new EmptyBorder(5, 9, 0, 9));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setCornerSizeAt(3, 2);
		buttonPane.setCornerSizeAt(4, 2);
		for (int index = 0; index < buttons.length; index++) {
			JCButton button = buttons[index];
			// Gives OK the command "1" and Cancel the command "2", which actionPerformed checks.
			button.setActionCommand(String.valueOf(options[index]));
			button.setPreferredSize(buttonSize);
			button.addActionListener(this);
			button.setVisible(true);
			buttonPane.add(button, "End");
		}

		getContentPane().setLayout(new LineLayout(0, 1, 1, 3, 1, 10, 10, LineLayout.VERTICAL));
		JCLabel jcLabel = new JCLabel("请输入退回原因：");
		jcLabel.setBorder(new EmptyBorder(5, 9, 0, 9));
		jcf = new JCTextArea();
		jcf.setLineWrap(true);
		JScrollPane centerLabel = new JScrollPane(jcf);
		centerLabel.setPreferredSize(new Dimension(300, 80));
		centerLabel.setBorder(new EmptyBorder(4, 7, 0, 0));
		centerLabel.setBackground(Color.WHITE);

		// Created hidden; validation swaps its text between the two messages before showing it.
		warnMessage = new JCLabel(MESSAGE_EMPTY);
		warnMessage.setForeground(Color.red);
		warnMessage.setBorder(new EmptyBorder(0, 9, 0, 0));
		warnMessage.setVisible(false);
		
		getContentPane().add(jcLabel, "StartFill");
		getContentPane().add(centerLabel, "Start");
		getContentPane().add(warnMessage, "EedFill");
		getContentPane().add(buttonPane, "EedFill");
		getContentPane().setBackground(Color.WHITE);
		getContentPane().setPreferredSize(new Dimension(200, 150));
		
	}
	/**
	 * Because the dialog is modal, setVisible blocks until dispose, so option is read after the
	 * dialog closes.
	 */
	public int open() {
		this.option = CLOSE_OPTION;
		setSize(getPreferredSize());
		setLocationRelativeTo(getParent());
		setResizable(false);
		setVisible(true);
		return option;
	}
	
	/**
	 * A fixed size that does not depend on the content; open() uses it.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(300,160);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
        // Only "2" (Cancel) closes at once; any other command goes through validation.
        if ("2".equals(cmd)) {
        	this.dispose();
        }else{
        	String textString = jcf.getText();
        	// Whitespace-only text is not empty and passes this check.
        	if(textString==null||"".equals(textString)){
        		warnMessage.setText(MESSAGE_EMPTY);
        		warnMessage.setVisible(true);
        	}else if(textString.length()>50){
        		warnMessage.setText(MESSAGE_LENGTH);
        		warnMessage.setVisible(true);
        	}else{
        		// Stored before the worker starts, so dlrDialog already holds the reason when the
        		// task runs.
        		dlrDialog.setThlyStr(textString);
        		final LoadingWorker loading = new LoadingWorker(dlrDialog, dlrDialog, "dlthProcess");
				loading.setProcessInfo("正在退回代理授权申请，请稍候...");
				loading.execute();
        		// Disposes right after execute() without waiting, so the worker's progress is
        		// shown through dlrDialog.
        		this.dispose();
        	}
        }
	}
	
}
