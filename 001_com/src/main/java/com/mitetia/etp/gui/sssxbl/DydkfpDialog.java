/*
 * Collects search criteria for printing sign-off slips of invoices issued on a payer's behalf:
 * payer taxpayer ID, payer name and an issue-date range. The dialog is modal, so open blocks until
 * a valid search hides it or the close box disposes it, and then returns params. The search button
 * runs actionPerformed, which checks the input and only then fills params and hides the dialog.
 * The reset button clears every field, the dates included. Components are placed by absolute
 * bounds on a null layout.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etp.gui.widget.JMButton;

import craky.component.JImagePane;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class DydkfpDialog extends JCDialog implements ActionListener{

	
	private static final long serialVersionUID = 7970725369091955977L;
	private JCTextField payerTaxIdField;  //付款方纳税人识别号
	private JCTextField payerNameField;  //付款方纳税人名称
	private JCCalendarComboBox startDateBox; 
	private JCCalendarComboBox endDateBox; 
	private String name = "打印代开发票签收单"; 
	
	/**
	 * Stays null unless a search passes validation, and then holds ID, name, start date, end date
	 * and an empty fifth entry.
	 */
	private String[] params;
	
	public DydkfpDialog(Window frame,String glbm) {
		super(frame,Dialog.ModalityType.APPLICATION_MODAL);
		setTitle(name+"查询条件"); 
		((JPanel) getContentPane()).setBorder(new EmptyBorder(2,2,2,2));
		setSize(new Dimension(474, 225));
		// Closing goes through the listener below, which nulls params so open reports no search.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setLocationRelativeTo(frame);
		setResizable(false);
		initUI();
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				DydkfpDialog.this.params = null;
				DydkfpDialog.this.dispose();
			}
		});
		
	}

	private void initUI() {
		JImagePane mainPane = new JImagePane();
		mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
		mainPane.setBackground(new Color(255, 255, 255, 200));
		
		JCLabel lb1 = new JCLabel("付款方纳税人识别号：");
		lb1.setBounds(10,31, 120, 17);
		lb1.setHorizontalAlignment(SwingConstants.RIGHT);

        payerTaxIdField = new JCTextField();
        payerTaxIdField.setBounds(140,26, 200, 25);
        payerTaxIdField.setPreferredSize(new Dimension(140, 25));
	        
        JCLabel lb2 = new JCLabel("付款方纳税人名称：");
        lb2.setBounds(10,64, 120, 17);
        lb2.setHorizontalAlignment(SwingConstants.RIGHT);
        lb2.setLayout(null);
        
        payerNameField = new JCTextField();
        payerNameField.setBounds(140,61, 200, 25);
        payerNameField.setPreferredSize(new Dimension(200, 25));
		
        JCLabel lb3 = new JCLabel("代开日期");
        lb3.setBounds(67,100, 48, 17);
        
        startDateBox = new JCCalendarComboBox();
	    startDateBox.setBounds(128,95, 110, 25);
	    startDateBox.setPreferredSize(new Dimension(110, 25));
	    // Both date boxes start at the current date, taken from a single Calendar instance.
	    java.util.Calendar date = java.util.Calendar.getInstance();
	    startDateBox.setDate(date);
		
	    JCLabel lb31 = new JCLabel("至") ;
	    lb31.setBounds(236,96, 26, 25);
	    lb31.setPreferredSize(new Dimension(26, 25));
	    lb31.setHorizontalAlignment(SwingConstants.CENTER);
	    endDateBox = new JCCalendarComboBox();
	    
	    endDateBox.setBounds(261,96, 110, 25);
	    endDateBox.setPreferredSize(new Dimension(110, 25));
	    endDateBox.setDate(date);
        
	    // With a null layout the setBounds calls decide position and size, and the preferred sizes
	    // set above do not affect placement.
	    mainPane.setLayout(null);
	    mainPane.add(lb1);
	    mainPane.add(payerTaxIdField);  
	    mainPane.add(lb2);
	    mainPane.add(payerNameField);
	    mainPane.add(lb3);
	    mainPane.add(startDateBox);  
	    mainPane.add(lb31);
	    mainPane.add(endDateBox);
		
		JMButton cxbut = new JMButton("查询");
		cxbut.setBounds(306,159,73,25);
		cxbut.setPreferredSize(new Dimension(73, 25));
		// The search button is handled by this dialog's own actionPerformed.
		cxbut.addActionListener(this);
		
		JMButton czbut = new JMButton("重置");
		czbut.setBounds(389,159,73,25);
		czbut.setPreferredSize(new Dimension(73, 25));
		czbut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				payerTaxIdField.setText("");
				payerNameField.setText("");
				// Dates are cleared to null here rather than set back to today as in initUI.
				startDateBox.setDate(null);
				endDateBox.setDate(null);
			}
		});
		
		mainPane.add(cxbut);
		mainPane.add(czbut);
		getContentPane().add(mainPane, BorderLayout.CENTER);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String rqq = startDateBox.getDateString();
		String rqz = endDateBox.getDateString();
		String nsrbm = payerTaxIdField.getText().trim();
		String mc = payerNameField.getText().trim();
		// The checks run in order (dates present, range order, ID or name), and the first failure
		// shows a message and leaves params unchanged.
		if(StringUtils.isBlank(rqq)||StringUtils.isBlank(rqz)){
			JCMessageBox.createInformationMessageBox(this, "提示", name+"起止日期未输入完整！").open();
			return;
		}
		//比较日期
		if(Date.valueOf(rqq).after(Date.valueOf(rqz))){
			JCMessageBox.createInformationMessageBox(this, "提示", name+"截止日期不能小于起始日期！").open();
			return;
		}
		
		if(StringUtils.isBlank(nsrbm) && StringUtils.isBlank(mc)){
			JCMessageBox.createInformationMessageBox(this, "提示", "付款方纳税人识别号和名称至少输入一个！").open();
			return;
		}
		// Hiding instead of disposing lets the blocked open call return this array and keeps the
		// dialog reusable.
		params = new String[] {nsrbm,mc,rqq,rqz,""}; 
		            this.setVisible(false);
	}
	/**
	 * Returns null if the user closed the window or never completed a valid search.
	 */
	public String[] open() {
		setVisible(true);

		return params;
	}
}
