/*
 * Shows a modal dialog in which the user picks one of three fixed filing types for special
 * equipment purchases and confirms it. open() blocks until the confirm handler stores the chosen
 * code and its display text in params and hides the dialog, or a window close sets params to null.
 * qx_Click disposes the dialog without changing params.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class GzzysbDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 7970725369091955978L;
	private JMapComboBox xmCombo;
	private String name = "购置专用设备"; 	
	/**
	 * Null until a type is confirmed, then {selected code, its display text, ""}.
	 */
	private String[] params;

	public GzzysbDialog(Window frame,String glbm) {
		super(frame, Dialog.ModalityType.APPLICATION_MODAL);
		this.setTitle("购置专用设备投资抵免企业所得税抵免税额备案");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(2,2,2,2));
		this.setSize(new Dimension(500, 200));
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		
		
		this.initUI();

		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				params = null;
				GzzysbDialog.this.dispose();
			}

		});

	}

	private void initUI() {
		JImagePane mainPane = new JImagePane();
		mainPane.setBorder(new EmptyBorder(15,0,0,30));
		mainPane.setBackground(new Color(255,255,255,200));
		JCLabel lb1 = new JCLabel("请选择备案类型");
		lb1.setBounds(20, 15, 180, 17);
        // Each option is a one-entry map from code to display text; the first entry has an empty
        // key and serves as the "please choose" placeholder.
        Vector<HashMap<String, String>> vec = new Vector<HashMap<String, String>>();
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("", "---请选择---");
        vec.add(map1);
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put("SLSXA031009001", "企业购置安全生产专用设备投资抵免企业所得税抵免税额备案");
        vec.add(map2);
        HashMap<String, String> map3 = new HashMap<String, String>();
        map3.put("SLSXA031009002", "企业购置环境保护专用设备投资抵免企业所得税抵免税额备案");
        vec.add(map3);
        HashMap<String, String> map4 = new HashMap<String, String>();
        map4.put("SLSXA031009003", "企业购置节能节水专用设备投资抵免企业所得税抵免税额备案");
        vec.add(map4);
        xmCombo = new JMapComboBox(vec);
		
		xmCombo.setPreferredSize(new Dimension(246,25));
		// The pane uses a null layout (set below), so these bounds, not the preferred size, fix
		// where and how large the combo appears.
		xmCombo.setBounds(20, 40, 340, 23);
		mainPane.setLayout(null);
		mainPane.add(lb1);
		mainPane.add(xmCombo);
		
		JCButton cxbut = new JCButton("确认");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.setBounds(370, 40, 73, 23);
		cxbut.addActionListener(this);
		mainPane.add(cxbut);

		add(mainPane, BorderLayout.CENTER);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String xm = xmCombo.getSelectedKey();
		// Blocks the placeholder: its key "" is blank, so nothing is stored until one of the three
		// real types is picked.
		if (StringUtils.isBlank(xm))
		{
			JCMessageBox.createErrorMessageBox(GzzysbDialog.this, "错误",
                     "请选择专用设备类型").open();
			 return;
			
		}
	// Stores params before hiding, so a pending open() already sees the result when the modal wait
	// ends.
	params = new String[]{xmCombo.getSelectedKey(),xmCombo.getSelectedValue(),""};
		setVisible(false);
	}
	public void qx_Click(ActionEvent av) {
		dispose();
	}
	
	
	/**
	 * Returns the confirmed array, or null if the window was closed before a valid choice was
	 * made.
	 */
	public String[] open() {
		this.setVisible(true);
		return this.params;
	}
}
