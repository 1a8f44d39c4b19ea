/*
 * Collects query conditions for voiding proxy-issued invoice applications in a modal dialog with
 * fixed-position fields: payer taxpayer ID, payer name, and a start and end date. open shows the
 * dialog and blocks. The query button checks the dates and, when they pass, stores the conditions
 * in params and hides the dialog so open returns them. Closing the window instead sets params to
 * null, and the reset button only clears the inputs, leaving params as it was.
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
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class ZfdkfpDialog  extends JCDialog implements ActionListener{
	private static final long serialVersionUID = 7970725369091955977L;
	private JCTextField fkfnsrsbh;
	private JCTextField fkfmc;
	private JCCalendarComboBox dkfprqq;
	private JCCalendarComboBox dkfprqz;
	/**
	 * Used as the prefix of both validation messages shown by actionPerformed.
	 */
	private String name = "发票代开申请作废";
	private String[] params;
	public ZfdkfpDialog(Window frame, String glbm){
		super(frame,Dialog.ModalityType.APPLICATION_MODAL);
		this.setTitle("发票代开申请作废查询条件");
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(2,2,2,2));
		this.setSize(new Dimension(474, 225));
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);//居中显示
		this.setResizable(false);
		initUI();
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				params = null;
				dispose();
			}
		});
	}
	
	private void initUI() {
		JImagePane mainPane  = new JImagePane();
		
		mainPane.setBorder(new EmptyBorder(15,0,0,30));
		mainPane.setBackground(new Color(255,255,255,200));
		
		JCLabel lb1 = new JCLabel("付款方纳税人识别号：");
		lb1.setBounds(10, 31, 120, 17);
		lb1.setHorizontalAlignment(JLabel.RIGHT);
		fkfnsrsbh = new JCTextField();
		fkfnsrsbh.setBounds(140, 26, 200, 25);
		fkfnsrsbh.setPreferredSize(new Dimension(140, 25));
		
		JCLabel lb2 = new JCLabel("付款方纳税人名称：");
		lb2.setBounds(10, 64, 120, 17);
		lb2.setHorizontalAlignment(JLabel.RIGHT);
		lb2.setLayout(null);
		fkfmc = new JCTextField();
		fkfmc.setBounds(140, 61, 200, 25);
		fkfmc.setPreferredSize(new Dimension(200, 25));
		
		JCLabel lb3 = new JCLabel("代开日期");
		lb3.setBounds(67, 100, 48, 17);
		dkfprqq = new JCCalendarComboBox();
		dkfprqq.setBounds(128, 95, 110, 25);
		dkfprqq.setPreferredSize(new Dimension(110, 25));
		// Both date pickers start on the same current date, so an untouched dialog passes the
		// order check.
		Calendar date = Calendar.getInstance();
		dkfprqq.setDate(date);
		
        JCLabel lb31=new JCLabel("至");
		lb31.setBounds(236, 96, 26, 25);
		lb31.setPreferredSize(new Dimension(26, 25));
		lb31.setHorizontalAlignment(JLabel.CENTER);

		
		dkfprqz = new JCCalendarComboBox();
		dkfprqz.setBounds(261, 96, 110, 25);
		dkfprqz.setPreferredSize(new Dimension(110, 25));
		dkfprqz.setDate(date);
		// With a null layout, the setBounds calls decide placement and size; the preferred sizes
		// set above do not.
		mainPane.setLayout(null);
		mainPane.add(lb1);
		mainPane.add(fkfnsrsbh);
		mainPane.add(lb2);
		mainPane.add(fkfmc);
		mainPane.add(lb3);
		mainPane.add(dkfprqq);
		mainPane.add(lb31);
		mainPane.add(dkfprqz);
		JMButton cxbut = new JMButton("查询");
		cxbut.setBounds(306, 159, 73, 25);
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.addActionListener(this);
		
		JMButton czbut = new JMButton("重置");
		czbut.setBounds(389, 159, 73, 25);
		czbut.setPreferredSize(new Dimension(73, 25));
		czbut.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				fkfnsrsbh.setText("");
				fkfmc.setText("");
				// Sets both dates to null; the query button requires both date strings to be
				// non-blank before it accepts the input.
				dkfprqq.setDate(null);
				dkfprqz.setDate(null);
			}
		});
		mainPane.add(cxbut);
		mainPane.add(czbut);
		this.getContentPane().add(mainPane, BorderLayout.CENTER);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String rqq = dkfprqq.getDateString();
		String rqz = dkfprqz.getDateString();
		String nsrbm = fkfnsrsbh.getText().trim();
		String mc = fkfmc.getText().trim();
		// Order is checked only when both dates are present, with Date.valueOf parsing each
		// string. Equal start and end dates pass because after returns false for them.
		if(!StringUtils.isBlank(rqq)&&!StringUtils.isBlank(rqz)){
			if (Date.valueOf(rqq).after(Date.valueOf(rqz))){
				JCMessageBox.createInformationMessageBox(this, "提示", name+"截止日期不能小于起始日期！").open();
				return;
			}
			// Order is payer ID, payer name, start date, end date, then an empty element; both
			// text values have been trimmed.
			params = new String[]{nsrbm, mc ,rqq, rqz, ""};
			
		}else{
			JCMessageBox.createInformationMessageBox(this, "提示", name+"起止日期未输入完整！").open();
			return;
		}
	   this.setVisible(false);
		
	}

	/**
	 * Blocks until actionPerformed hides the dialog or the window is closed. params is not reset
	 * here, so the caller gets whatever value was set last.
	 */
	public String[] open(){
		this.setVisible(true);
		return params;
	}
}
