/*
 * Handles the settings dialog's button commands. BC_MIMA checks the three password fields in
 * order: all must be filled, the new entry and its confirmation must match, the new password must
 * fit the allowed pattern, and it must differ from the current one. The first failing check shows
 * an error box; if none fails, an information box is shown. BC_CANCEL disposes the dialog.
 */
package com.mitetia.grsds.ui.xtgl;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class XtglMar implements ActionListener{
	
	private XtglSettingDialog xtglSettingDialog=null;

	public XtglMar(XtglSettingDialog xtglSettingDialog) {
		this.xtglSettingDialog = xtglSettingDialog;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if(cmd.equals("BC_MIMA")){
			String dqpass=xtglSettingDialog.dqpassword.getText();
			String newpass=xtglSettingDialog.newpassword.getText();
			String renewpass=xtglSettingDialog.qrpassword.getText();
			// matches() needs the whole string to fit, so it must be 6 to 16 letters, digits or
			// underscores. For example, "abc_12" passes, while "abc12" (five characters) and
			// "abc-123" fail.
			Pattern pattern=Pattern.compile("^[a-zA-Z0-9_]{6,16}");
			Matcher m=pattern.matcher(newpass);
			//验证密码
			if (StringUtils.isEmpty(dqpass)||StringUtils.isEmpty(newpass)||StringUtils.isEmpty(renewpass)) {
				JCMessageBox.createErrorMessageBox(xtglSettingDialog, "错误", "密码不能为空。").open();
			}else if (!newpass.equals(renewpass)) {
				JCMessageBox.createErrorMessageBox(xtglSettingDialog, "错误", "两次输入的新密码不一致。").open();
			}else if (!m.matches()) {
				JCMessageBox.createErrorMessageBox(xtglSettingDialog, "错误", "新密码格式有误。").open();
			}else if (dqpass.equals(newpass)) {
				JCMessageBox.createErrorMessageBox(xtglSettingDialog, "错误", "新旧密码不能相同。").open();
			}else {
				JCMessageBox.createInformationMessageBox(xtglSettingDialog, "提示", "密码修改成功，请退出重新登录。").open();
			}
		}
		// This is a separate if, not an else branch, so the two commands are tested independently.
		if (cmd.equals("BC_CANCEL")) {
			xtglSettingDialog.dispose();
		}
	}
}
