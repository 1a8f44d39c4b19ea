/*
 * Shows a modal dialog for entering a person's identity details, namely Chinese and English name,
 * ID document type and number, nationality and birth date, and returns them to the caller as a
 * string array. The ID type and nationality drop-downs are filled from code-table queries through
 * SpringBeanManager.tyDmbService while the dialog is being built. open() blocks until the confirm
 * button's handler, after validation passes, stores the values in params and hides the dialog, or
 * until a window close sets params to null. sxdm is only stored and exposed through its getter and
 * setter.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMapComboBox;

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
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class GrxxbgDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 7970725369091955976L;
	private String sxdm;
	private JCTextField idText;
	private JCTextField nameZhText;
	private JCTextField nameEnText;
	/**
	 * Null until a confirm passes validation, then {nationality code, ID type code, ID number,
	 * Chinese name, English name, birth date, ""}; reset to null when the window is closed.
	 */
	private String[] params;
	private JCCalendarComboBox dateBox;
    private JMapComboBox typeText;
    private JMapComboBox gjText;

	public GrxxbgDialog(MainFrame frame,String sxdm) {
		super(frame, Dialog.ModalityType.APPLICATION_MODAL);
		this.setTitle("查询");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(2,2,2,2));
		this.setSize(new Dimension(540, 220));
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		this.sxdm=sxdm;
		
		this.initUI();

		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				params = null;
				GrxxbgDialog.this.dispose();
			}

		});

	}

	private void initUI() {
		JImagePane mainPane = new JImagePane();
		mainPane.setBorder(new EmptyBorder(15,0,0,30));
		mainPane.setBackground(new Color(255,255,255,200));
		mainPane.setLayout(new FlowLayout(FlowLayout.LEFT,5,12));
		
		JPanel butPane = new JPanel();
		butPane.setBorder(new EmptyBorder(15,0,0,30));
		butPane.setBackground(new Color(255,255,255,200));
		butPane.setLayout(new FlowLayout(FlowLayout.RIGHT,0,10));
		Dimension lbsize = new Dimension(85, 25);
		Dimension textSize = new Dimension(140, 25);
		JCLabel typeLabel = new JCLabel("身份证明类别：");
		typeLabel.setPreferredSize(lbsize);
		// Each TyDmb row becomes a one-entry map from code to display name; the '' AS jldm column
		// is selected only to fill that field.
		List<TyDmb> rst = SpringBeanManager.tyDmbService.queryDmb("select SFZJLX_DM as dm,SFZJLXMC as mc,'' as jldm from nf_dm_gy_sfzjlx where xybz = 'Y' and yxbz = 'Y' order by 1");
		Vector<HashMap<String, String>> sfzjlbvec = new Vector<HashMap<String, String>>();
		// The "---请选择---" entry with an empty key goes first only when the query returns rows; an
		// empty result leaves the combo with no entries at all.
		if (!rst.isEmpty())
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("","---请选择---");
			sfzjlbvec.add(map);
			for (TyDmb dmb:rst)
			{
				map = new HashMap<String,String>();
				map.put(dmb.getDm(), dmb.getMc());
				sfzjlbvec.add(map);
			}
			
		}
		// JMapComboBox takes the vector of single-entry maps; getSelectedKey() later gives the
		// code of the chosen entry, which is "" for the placeholder.
		typeText = new JMapComboBox(sfzjlbvec);
		typeText.setPreferredSize(textSize);
		
		JCLabel idLabel = new JCLabel("身份证明号码(*)：");
		idLabel.setPreferredSize(new Dimension(100, 25));
		idLabel.setHorizontalAlignment(JCLabel.RIGHT);
		idText = new JCTextField();
		idText.setPreferredSize(textSize);
		
		JCLabel gjLabel = new JCLabel("国籍：");
		gjLabel.setPreferredSize(lbsize);
		gjLabel.setHorizontalAlignment(JCLabel.RIGHT);
		// Unlike the ID type query, this one has no ORDER BY, so nationality entries follow the
		// order in which the database returns them.
		List<TyDmb> rsta = SpringBeanManager.tyDmbService.queryDmb("select gjhdqsz_dm as dm,gjhdqjc as mc,'' as jldm from nf_dm_gy_gjhdq where xybz = 'Y' and yxbz = 'Y'");
		Vector<HashMap<String, String>> gjvec = new Vector<HashMap<String, String>>();
		if (!rsta.isEmpty())
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("","---请选择---");
			gjvec.add(map);
			for (TyDmb dmb:rsta)
			{
				map = new HashMap<String,String>();
				map.put(dmb.getDm(), dmb.getMc());
				gjvec.add(map);
			}
			
		}
		gjText = new JMapComboBox(gjvec);
		gjText.setPreferredSize(textSize);
		
		JCLabel nameZhLabel = new JCLabel("姓名(中文)：");
		nameZhLabel.setPreferredSize(lbsize);
		nameZhLabel.setHorizontalAlignment(JCLabel.RIGHT);
		nameZhText = new JCTextField();
		nameZhText.setPreferredSize(textSize);
		
		JCLabel nameEnLabel = new JCLabel("姓名(英文)：");
		nameEnLabel.setPreferredSize(new Dimension(100, 25));
		nameEnLabel.setHorizontalAlignment(JCLabel.RIGHT);
		nameEnText = new JCTextField();
		nameEnText.setPreferredSize(textSize);
		
		JCLabel bornLabel = new JCLabel("出生年月日：");
		bornLabel.setPreferredSize(new Dimension(100, 25));
		bornLabel.setHorizontalAlignment(JCLabel.RIGHT);
		dateBox = new JCCalendarComboBox();
		dateBox.setPreferredSize(textSize);
		
		JCButton cxbut = new JCButton("确认");
		cxbut.setPreferredSize(new Dimension(73, 25));
		mainPane.add(nameZhLabel);
		mainPane.add(nameZhText);
		mainPane.add(nameEnLabel);
		mainPane.add(nameEnText);
		mainPane.add(typeLabel);
		mainPane.add(typeText);
		mainPane.add(idLabel);
		mainPane.add(idText);
		mainPane.add(gjLabel);
		mainPane.add(gjText);
		mainPane.add(bornLabel);
		mainPane.add(dateBox);
		
		cxbut.addActionListener(this);
		butPane.add(cxbut);

		add(mainPane, BorderLayout.CENTER);
		add(butPane, BorderLayout.SOUTH);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Both combo reads return the selected code (the key), not the display name.
		String gjhdqdm = gjText.getSelectedKey();
		String sfzjlxdm = typeText.getSelectedKey();
		String sfzmhm = idText.getText().trim();
		String xm = nameZhText.getText().trim();
		String xm_e = nameEnText.getText().trim();
		String cs_rq = dateBox.getDateString();
		// The ID number is the only field required on its own; ID type, nationality and birth date
		// may be left blank and are passed on as read.
		if (StringUtils.isBlank(sfzmhm)) {
			JCMessageBox.createErrorMessageBox(GrxxbgDialog.this, "错误",
                "请输入身份证明号码!").open();
        return;
		}
		
		// At least one of the two names is needed; both isBlank calls run because of the
		// non-short-circuit &, which changes nothing since isBlank has no side effects. Example:
		// Chinese name blank, English name "Li" passes.
		if (StringUtils.isBlank(xm)&StringUtils.isBlank(xm_e)) {
			JCMessageBox.createErrorMessageBox(GrxxbgDialog.this, "错误",
                "请输入姓名（中文、英文二选一）!").open();
        return;
		}
		// Hiding ends the modal wait in open(), and the params assignment in this same handler is
		// done by the time open() returns it.
		GrxxbgDialog.this.setVisible(false);
		params = new String[]{gjhdqdm,sfzjlxdm,sfzmhm,xm,xm_e,cs_rq,""};
	}

	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	/**
	 * Returns the confirmed values, or null if the dialog was closed from its window.
	 */
	public String[] open() {
		this.setVisible(true);
		return this.params;
	}
}
