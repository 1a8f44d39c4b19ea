/*
 * Shows a modal query dialog for the current taxpayer that accepts either an invoicing date range
 * or an invoice code and number, and hands the entered values back to the caller. The caller calls
 * open(), which blocks on the application-modal dialog until the query button's handler hides it
 * or the window is closed, then returns the params array, or null after a close. The taxpayer name
 * and code fields are filled from CurrentUser and disabled. A static list shared by every instance
 * is emptied through gc(), which cancelButton also calls before disposing.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.MainFrame;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class DzfpsjblDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 7970725369091955976L;
	final String SAVEMETHODNAME = "saveDataButton";// 保存button
	final String CANCELMETHODNAME = "cancelButton";// 取消button
	final String SEARCHMETHODNAME = "searchButton";// 查询button

	/**
	 * Static, so one list is shared by all dialogs and outlives each of them; the only change made
	 * to it here is the clear in gc().
	 */
	public static List<Map<String, String>> listSbfcx = new ArrayList<Map<String, String>>();
	private String sxdm;
	private JCTextField nsrmctext;
	private JCTextField nsrdmtext;
	private JCTextField fpdmtext;
	private JCTextField fphmtext;
	private JCCalendarComboBox kpsjqbox;
	private JCCalendarComboBox kpsjzbox;
	/**
	 * Result handed out by open(): null until a query passes validation, then {start, end, code,
	 * number, ""}; the window-closing handler sets it back to null.
	 */
	private String[] params;

	public DzfpsjblDialog(MainFrame frame, String sxdm) {
		super(frame, Dialog.ModalityType.APPLICATION_MODAL);
		this.setTitle("查询");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
		this.setSize(new Dimension(700, 220));
		// Closing is left to the window listener below, so that params can be reset before the
		// dialog is disposed.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		this.sxdm = sxdm;

		this.initUI();

		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				// With params null, a pending open() returns null, which tells the caller the
				// dialog was closed rather than confirmed.
				params = null;
				DzfpsjblDialog.this.dispose();
			}

		});

	}

	private void initUI() {
		JImagePane mainPane = new JImagePane();
		mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
		mainPane.setBackground(new Color(255, 255, 255, 200));
		mainPane.setLayout(new FlowLayout(10, 10, 10));
		JCLabel lb1 = new JCLabel("纳税人名称：");
		lb1.setPreferredSize(new Dimension(80, 25));
		// Filled once, when the dialog is built, from the logged-in user; disabled so it only
		// shows the value and cannot be edited.
		nsrmctext = new JCTextField(CurrentUser.get_Nsrmc());
		nsrmctext.setEnabled(false);
		nsrmctext.setPreferredSize(new Dimension(320, 25));
		mainPane.add(lb1);
		mainPane.add(nsrmctext);
		
		JCLabel lb2 = new JCLabel("纳税人编码：");
		lb2.setPreferredSize(new Dimension(80, 25));
		nsrdmtext = new JCTextField(CurrentUser.getNsrbm());
		nsrdmtext.setEnabled(false);
		nsrdmtext.setPreferredSize(new Dimension(150, 25));
		mainPane.add(lb2);
		mainPane.add(nsrdmtext);

		JCLabel lb3 = new JCLabel("开票时间起：");
		lb3.setPreferredSize(new Dimension(80, 25));
		kpsjqbox = new JCCalendarComboBox();
		kpsjqbox.setPreferredSize(new Dimension(200, 25));
		mainPane.add(lb3);
		mainPane.add(kpsjqbox);
		
		JCLabel lb4 = new JCLabel("开票时间止：");
		lb4.setPreferredSize(new Dimension(80, 250));
		kpsjzbox = new JCCalendarComboBox();
		kpsjzbox.setPreferredSize(new Dimension(200, 25));
		mainPane.add(lb4);
		mainPane.add(kpsjzbox);
		
		JCLabel lb5 = new JCLabel("发 票 代 码：  ");
		lb3.setPreferredSize(new Dimension(80, 25));
		fpdmtext = new JCTextField();
		fpdmtext.setPreferredSize(new Dimension(200, 25));
		mainPane.add(lb5);
		mainPane.add(fpdmtext);

		JCLabel lb6 = new JCLabel("发 票 号 码：  ");
		lb4.setPreferredSize(new Dimension(80, 25));
		fphmtext = new JCTextField();
		fphmtext.setPreferredSize(new Dimension(200, 25));
		mainPane.add(lb6);
		mainPane.add(fphmtext);
		

		JPanel butPanel = new JPanel();
		
		JCButton cxbut = new JCButton("查询");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.addActionListener(this);
		
		butPanel.setBorder(new EmptyBorder(15, 0, 0, 30));
		butPanel.setBackground(new Color(255, 255, 255, 200));
		butPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,0,10));
		butPanel.add(cxbut);

		add(mainPane, BorderLayout.CENTER);
		add(butPanel, BorderLayout.SOUTH);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String kpsjq = kpsjqbox.getDateString();
		String kpsjz = kpsjzbox.getDateString();
		String fpdm = fpdmtext.getText().trim();
		String fphm = fphmtext.getText().trim();
		//*开票时间起，止；或发票代码、发票号码 必录其一
		boolean kpsjqflag = StringUtils.isBlank(kpsjq);
		boolean kpsjzflag = StringUtils.isBlank(kpsjz);
		boolean fpdmflag = StringUtils.isBlank(fpdm);
		boolean fphmflag = StringUtils.isBlank(fphm);
		// The three checks together accept exactly one complete pair: both dates with code and
		// number blank, or code and number with both dates blank. Example: start and end picked,
		// code and number empty, so none of the branches match and params becomes {start, end, "",
		// "", ""}.
		if(kpsjqflag&&kpsjzflag&&fpdmflag&&fphmflag){
			JCMessageBox.createErrorMessageBox(DzfpsjblDialog.this, "错误",
                "请输入开票时间段或者发票代码和发票号码!").open();
        return;
		}else if(!kpsjqflag&&!kpsjzflag&&!fpdmflag&&!fphmflag){
			JCMessageBox.createErrorMessageBox(DzfpsjblDialog.this, "错误",
                    "请输入开票时间段或者发票代码和发票号码!").open();
            return;
		}else if((!kpsjqflag&&kpsjzflag)||(kpsjqflag&&!kpsjzflag)||(!fpdmflag&&fphmflag)||(fpdmflag&&!fphmflag)){
			JCMessageBox.createErrorMessageBox(DzfpsjblDialog.this, "错误",
                    "请输入开票时间段或者发票代码和发票号码!").open();
            return;
		}
		// Hiding ends the modal wait in open(); params is still set in this same handler, before
		// open() reads and returns it.
		DzfpsjblDialog.this.setVisible(false);
		params = new String[]{kpsjq,kpsjz,fpdm,fphm,""};

	}

	/**
	 * Clears the shared static list and disposes the dialog without touching params, so a pending
	 * open() returns whatever params already holds.
	 */
	public void cancelButton(ActionEvent av) {
		DzfpsjblDialog.gc();
		dispose();
	}

	/**
	 * Returns "" for null and for the literal text "null" in any letter case or "<NULL>"; any
	 * other input comes back trimmed, e.g. " 12 " gives "12".
	 */
	public static String validateToStr(String obj) {
		if (obj == null || "null".equalsIgnoreCase(obj) || "Null".equals(obj)
				|| "<NULL>".equals(obj))
			return "";
		return obj.toString().trim();
	}

	public static void gc() {
		DzfpsjblDialog.clearList(DzfpsjblDialog.listSbfcx);
	}

	private static void clearList(List list) {
		if (list != null && !list.isEmpty())
			list.clear();
	}

	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	/**
	 * Blocks until the dialog is hidden or disposed; an instance is built, opened, and its result
	 * read by the same caller.
	 */
	public String[] open() {
		this.setVisible(true);
		return this.params;
	}
}
