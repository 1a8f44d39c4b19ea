/*
 * Shows a small fixed-size window where the user picks a filing-period option for the SbztVO
 * passed in, and on confirm hands that VO to DriectConnectWb. The constructor builds the widgets
 * first and only then fills the combo box, because setNsqj needs nsqjbox to exist already. The
 * options offered depend on the VO's gnid. Confirm writes the chosen option's key into the VO's id
 * and opens the connection with mode "2" if EtpUtil.validateBeforeOpenMenu passes. Both buttons
 * close the window.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * <p>
 * 核定信息界面
 *
 */
public class DzswjGnDialog extends JCFrame implements ActionListener, ItemListener {

	private static final long serialVersionUID = -8792022796168687670L;
	private final Logger logger = Logger.getLogger(DzswjGnDialog.class);

	private JMapComboBox nsqjbox;
	private Vector<HashMap<String, String>> zsqjData;
	private SbztVO sbztVO;
	private EtpApp etpApp;

	/**
	 * The VO is kept by reference, so the id written on confirm changes the caller's object as
	 * well.
	 */
	public DzswjGnDialog(SbztVO sbztVo) {
		sbztVO = sbztVo;
		setTitle("核定信息设置");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setMinimumSize(new Dimension(400, 170));
		setResizable(false);
		setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(EtpApp.etpApp.getMainFrame());
		setIconImage(EtpApp.etpApp.getMainFrame().getIconImage());
		setBackgroundImage(EtpApp.etpApp.getMainFrame().getBackgroundImage());
		getContentPane().setLayout(new BorderLayout(0, 0));
		// Keep this order: initUI creates nsqjbox, and setNsqj calls methods on it, so swapping
		// the two calls would throw a NullPointerException.
		initUI();
		setNsqj();
	}
	@SuppressWarnings("unchecked")
	private void initUI() {
		initInfoUI();
		initButtonUI();
	}
	/**
	 * Builds one single-entry map per option, keyed by the option's index as a string and holding
	 * its label. One gnid gets four options (keys "0" to "3": month, quarter, year, per occasion).
	 * Either of two other gnids gets only "0" (month) and "1" (quarter). Any other gnid leaves the
	 * list empty.
	 */
	private void setNsqj() {
		//按次申报、按月申报、按季申报、按年申报
		zsqjData = new Vector<HashMap<String, String>>();
		// The literal is the receiver of equals, so a null gnid matches no branch and causes no
		// exception.
		if("355D4EFA74764D35E0500A0A3D003CD9".equals(sbztVO.getGnid())){
			for (int i = 0; i < 4; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				if (i == 0) {
					map.put("0", "按月申报");
				} else if (i == 1) {
					map.put("1", "按季申报");
				} else if (i == 2) {
					map.put("2", "按年申报");
				} else if (i == 3) {
					map.put("3", "按次申报");
				}
				zsqjData.add(map);
			}
		} else if("44025CEC6B0B9D8BE0501A0A3D001D58".equals(sbztVO.getGnid())
				||"44025CEC6B0B9D8BE0503A0A3D001D58".equals(sbztVO.getGnid())){
			for (int i = 0; i < 2; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				if (i == 0) {
					map.put("0", "按月申报");
				} else if (i == 1) {
					map.put("1", "按季申报");
				}
				zsqjData.add(map);
			}
		}
		// The list is passed to the box in this order, and index 0 preselects "按月申报" with key "0",
		// the first entry in both lists.
		nsqjbox.updateData(zsqjData);
		nsqjbox.setSelectedIndex(0);
	}
	
	@SuppressWarnings("unchecked")
	private void initInfoUI() {
		BackgroudImagePanle label = new BackgroudImagePanle(EtpUtil.getImage("background-normal.png"));
		label.setBackground(Color.WHITE);
		label.setLayout(new GridLayout(2, 1));
		label.setSize(new Dimension(400, 200));

	    //纳税期限:
		JLabel nsqjlabel = new JCLabel();
		nsqjlabel.setSize(new Dimension(400, 200));
		nsqjlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));

		// getName wraps the caption in HTML so Swing draws it in the bold 13px style.
		JLabel nsrsbhlb = new JCLabel(getName("纳税期限:"));
		nsrsbhlb.setHorizontalAlignment(JCLabel.RIGHT);
		nsrsbhlb.setPreferredSize(new Dimension(100, 30));
		nsqjlabel.add(nsrsbhlb, "Start");

		nsqjbox = new JMapComboBox();
		nsqjbox.setPreferredSize(new Dimension(170, 30));
		nsqjbox.addItemListener(this);
		nsqjlabel.add(nsqjbox, "Start");

		JLabel srffdyf = new JCLabel("(请选择)");
		srffdyf.setHorizontalAlignment(JCLabel.LEFT);
		srffdyf.setPreferredSize(new Dimension(200, 30));
		nsqjlabel.add(srffdyf, "Start");

		label.add(nsqjlabel);
		
		getContentPane().add(label, BorderLayout.CENTER);
		
	}

	private void initButtonUI() {
		JPanel btnrow = new JPanel();
		btnrow.setMinimumSize(new Dimension(400, 10));
		JMButton yesbtn = new JMButton("确定");
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(this);
		yesbtn.setPreferredSize(new Dimension(50,30));
		btnrow.add(yesbtn);
		// A label holding only spaces, used to push the confirm and cancel buttons apart.
		JCLabel txlabel2 = new JCLabel();
		txlabel2.setSize(new Dimension(150, 40));
		txlabel2.setText("       ");
		btnrow.add(txlabel2);
		JMButton cancelbtn = new JMButton("取消");
		cancelbtn.setPreferredSize(new Dimension(50,30));
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(this);
		btnrow.add(cancelbtn);
		getContentPane().add(btnrow, BorderLayout.SOUTH);
	}
	
	public void disposeDiglog() {
		this.dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("YES")) {
			// Returns the key of the selected map. For example, picking "按年申报" gives "2", which is
			// stored into the VO's id before DriectConnectWb reads the VO.
			String sbqxbz = nsqjbox.getSelectedKey();
			sbztVO.setId(sbqxbz);
			//核定信息录入填报
			if (EtpUtil.validateBeforeOpenMenu()) {
				DriectConnectWb dcw = new DriectConnectWb(EtpApp.etpApp,sbztVO);
				dcw.connectDzswj("2");
			}
			// The window is closed whether or not validation passed and the connection was opened.
			this.dispose();
		}else if (e.getActionCommand().equals("CANCEL")) {
			this.dispose();
		}
		return;
	}

	/**
	 * Returns "" for null, empty or whitespace-only input, and the input unchanged otherwise.
	 */
	private String getShowStr(String str) {
		if (str == null || StringUtils.isBlank(str)) {
			return "";
		}
		return str;
	}
	
	/**
	 * The caption is inserted into the markup as-is, so any HTML characters in it are rendered as
	 * markup rather than shown as text.
	 */
	public static String getName(String name) {
		return new StringBuilder("<html><span style='font-family:楷体;font-size:13px;font-weight:bold;'>").append(name).append("</span></html>").toString();
	}
	public void itemStateChanged(ItemEvent e) {
		
	}
}
