package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.vo.DljybVo;
import com.mitetia.etp.gui.agent.vo.JbrxxbVo;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 经办人变更：为“代理中”的代理记录另选本机构的经办人
 */
public class JbrbgDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 7410533298416262957L;

	private final Logger logger = Logger.getLogger(JbrbgDialog.class);

	private DlrDialog dlrDialog;

	private DljybVo xgdata;

	private JMapComboBox jbrListCbox;

	private JCButton tjbut = new JCButton("提交");

	public JbrbgDialog(DlrDialog dlrDialog, DljybVo xgdata) {
		super(dlrDialog, "经办人变更", Dialog.ModalityType.DOCUMENT_MODAL);
		this.dlrDialog = dlrDialog;
		this.xgdata = xgdata;
		// Each entry is a single-key map "JBRLIST_<jbrlsh>" -> name, as in the access pane.
		Vector<Object> values = new Vector<Object>();
		// The list is read once at construction, so later changes to JbrglPanel data do not show
		// here.
		for (JbrxxbVo vo : JbrglPanel.getData()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("JBRLIST_" + vo.getJbrlsh(), vo.getJbrmc());
			values.add(map);
		}
		jbrListCbox = new JMapComboBox(values);
		JComponent content = (JComponent) getContentPane();
		content.setPreferredSize(new Dimension(340, 160));
		content.setBorder(new EmptyBorder(10, 10, 10, 10));
		content.setBackground(Color.WHITE);
		content.setLayout(new GridLayout(0, 1));
		content.add(GlydlDialog.createRow("纳税人名称：", new JCLabel(xgdata.getBdlrmc()), 200));
		content.add(GlydlDialog.createRow("当前经办人：", new JCLabel(xgdata.getJbrmc()), 200));
		content.add(GlydlDialog.createRow("变更为：", jbrListCbox, 200));
		JPanel butPane = new JPanel(new FlowLayout(FlowLayout.CENTER));
		butPane.setOpaque(false);
		tjbut.setPreferredSize(new Dimension(70, 25));
		butPane.add(tjbut);
		content.add(butPane);
		tjbut.addActionListener(this);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		pack();
		setResizable(false);
		setLocationRelativeTo(getOwner());
	}

	public void actionPerformed(ActionEvent e) {
		// No key is selected when nothing was picked, for example when the list is empty.
		if (jbrListCbox.getSelectedKey() == null) {
			JCMessageBox.createWarningMessageBox(this, "提示", "请选择经办人！").open();
			return;
		}
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("jylsh", xgdata.getJylsh());
		// The key is "JBRLIST_" + jbrlsh, so index 1 is the jbrlsh only if that value holds no
		// underscore.
		paramMap.put("jbrlsh", jbrListCbox.getSelectedKey().split("_")[1]);
		paramMap.put("ywlx", "13");
		try {
			if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
				String xml = DlxxQueryUtil.getInstance().getReturnXml();
				// Success needs jg_item to exist and equal "1"; a missing node or any other value
				// is reported as failure.
				if (VtdXmlOperateUtil.queryByXpath(xml, "/tirippackage/returntype/body/jg_item")
						&& "1".equals(VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/jg_item"))) {
					JCMessageBox.createInformationMessageBox(this, "提示", "经办人变更成功！").open();
					// The dialog is disposed before the refresh, so the page reloads after this
					// dialog is gone.
					dispose();
					dlrDialog.refreshPage();
					return;
				}
				JCMessageBox.createWarningMessageBox(this, "提示", "经办人变更失败！").open();
			} else {
				JCMessageBox.createErrorMessageBox(this, "提示", CurrentUser.getErrorMsg()).open();
			}
		} catch (Exception e1) {
			// Errors from the query or from reading the reply are logged and shown, and the dialog
			// stays open so the user can try again.
			logger.error("经办人变更异常：" + e1);
			JCMessageBox.createErrorMessageBox(this, "错误", "经办人变更异常！").open();
		}
	}
}
