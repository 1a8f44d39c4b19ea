/*
 * Handles clicks on selectable labels: a click clears every label in js, highlights jta and stores
 * its two identifiers in CurrentUser as the current selection.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * 纳税人选择标签的鼠标点击监听
 *
 */
public class NsrMouseAdapter extends MouseAdapter {
	private JLabel jta;
	private JLabel[] js;
	private String _bssfxz_Djxh;
	private String _bssfxz_Qybdid;

	NsrMouseAdapter(JLabel jta, JLabel[] js, String _bssfxz_Djxh,
			String _bssfxz_Qybdid) {
		this.jta = jta;
		this.js = js;
		this._bssfxz_Djxh = _bssfxz_Djxh;
		this._bssfxz_Qybdid = _bssfxz_Qybdid;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// The reset runs first, so if jta is one of js it still ends up highlighted.
		for (JLabel j : js) {
			j.setBorder(null);
			j.setBackground(new Color(249, 249, 249));
			j.setIcon(null);
		}
		jta.setBackground(new Color(208, 231, 255));
		// 保存当前获得的值
		CurrentUser.set_Bssfxz_Djxh(_bssfxz_Djxh);
		CurrentUser.set_Bssfxz_Qybdid(_bssfxz_Qybdid);

	}
}
