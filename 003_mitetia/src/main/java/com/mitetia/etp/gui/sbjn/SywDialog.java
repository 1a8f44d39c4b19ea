/*
 * Shows a document-modal dialog over the main frame. It lists six fixed project entries, each with
 * a "填报" button, and has a link that opens a download page in the browser. A table button click
 * arrives in actionPerformed as an action command, and openLyxm looks that command up among the
 * entries' action ids. On a match it calls DriectConnectWb.connectWb with the entry's name and the
 * id. createLyURL builds a login query string by DES-encrypting the taxpayer code, the action id
 * and the server time.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DES;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * <p>
 * 两业项目信息，当前可报送项目
 * 
 */
public class SywDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = -8792022796168687670L;
	private final Logger logger = Logger.getLogger(SywDialog.class);

	private EtpApp etpApp;

	private TablePane lyxmPane;
	private JCLabel smwdLabel;

	/**
	 * The six entries in the order they are shown and searched. Action ids should be unique,
	 * because openLyxm stops at the first match.
	 */
	List<SbjnVO> data = new ArrayList<SbjnVO>();

	public SywDialog(SbjnPane sbjn) {
		// Document modality blocks input to the other windows of the main frame's document while
		// this dialog is open.
		super(EtpApp.etpApp.getMainFrame(), Dialog.ModalityType.DOCUMENT_MODAL);
		etpApp = sbjn.etpApp;
		setTitle("两业项目信息报送");
		setMinimumSize(new Dimension(600, 280));
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());
		setIconImage(etpApp.getMainFrame().getIconImage());
		setResizable(false);
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// The default close is turned off so that the window listener below sends the close button
		// through disposeDiglog.
		setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				disposeDiglog();
			}
		});
		// 显示申报列表
		initUI();
		// Because the dialog is modal, setVisible(true) inside the constructor does not return
		// until the dialog is closed.
		setVisible(true);
	}

	private void initUI() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.setBackground(Color.WHITE);
		lyxmPane = new TablePane("当前可报送项目", "操作");

		centerPane.add(lyxmPane, BorderLayout.CENTER);

		SbjnVO jnvo = new SbjnVO();
		jnvo.setAction("2346EAFF652A46478CC4FD7596A1C1B7");
		jnvo.setSxmc("土地情况登记及变更");
		jnvo.setBtnName("填报");
		data.add(jnvo);

		SbjnVO jnvo1 = new SbjnVO();
		jnvo1.setAction("94389FE52E8047F2800FAC3DC310FC68");
		jnvo1.setSxmc("土地出（转）让信息采集");
		jnvo1.setBtnName("填报");
		data.add(jnvo1);

		SbjnVO jnvo2 = new SbjnVO();
		jnvo2.setAction("3F655191025F442A95C15FA0E3B2586B");
		jnvo2.setSxmc("不动产项目登记及变更");
		jnvo2.setBtnName("填报");
		data.add(jnvo2);

		SbjnVO jnvo3 = new SbjnVO();
		jnvo3.setAction("D267D05C5B9B48F08A0479824A41CCE9");
		jnvo3.setSxmc("增量房销售信息采集");
		jnvo3.setBtnName("填报");
		data.add(jnvo3);

		SbjnVO jnvo4 = new SbjnVO();
		jnvo4.setAction("E362BF1821564DCB910F17E2FAA3E7FA");
		jnvo4.setSxmc("房屋情况登记及变更");
		jnvo4.setBtnName("填报");
		data.add(jnvo4);

		SbjnVO jnvo5 = new SbjnVO();
		jnvo5.setAction("7D2485E2DC624D578748A304CEABC5F3");
		jnvo5.setSxmc("存量房销售信息采集");
		jnvo5.setBtnName("填报");
		data.add(jnvo5);

		// Passing this as the listener is what routes the table's buttons into actionPerformed.
		lyxmPane.setModel(data, this);

		JCLabel bottomLabel = new JCLabel();
		bottomLabel.setPreferredSize(new Dimension(-1, 33));
		bottomLabel.setLayout(new LineLayout(0, 180, 30, 9, 9, 0, 0, 0)); // 靠左布局
		bottomLabel.setSize(100, 80);

		JCLabel txLabel = new JCLabel("提醒：");
		txLabel.setForeground(Color.RED);
		// add(component, 0) inserts at the front, so the container ends up holding these four
		// labels in reverse order of the add calls.
		bottomLabel.add(txLabel, 0);

		JCLabel beginLabel = new JCLabel("两业项目报送操作手册及常见问题，");
		bottomLabel.add(beginLabel, 0);

		smwdLabel = new JCLabel("点击此处下载");
		smwdLabel.setForeground(Color.BLUE);
		smwdLabel.setFont(UIUtil.getTitleFont(true));
		smwdLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		bottomLabel.add(smwdLabel, 0);

		JCLabel endLabel = new JCLabel();
		bottomLabel.add(endLabel, 0);

		UIUtil.actionLabel(smwdLabel, new AbstractAction() {
			private static final long serialVersionUID = 550983309563682541L;

			public void actionPerformed(ActionEvent arg0) {
				try {
					// The base URL comes from the conWebUrl setting. If that setting is missing,
					// the literal "noUrl" is used and the fixed download path is appended to it.
					EtpUtil.openWebSite(etpApp.getConwbconfig().getProperty(
							"conWebUrl", "noUrl") + "/download/dzbsclient/download.html");
				} catch (Exception e) {
					
					// Any failure is shown to the user, with the exception text as the detail, and
					// is not rethrown.
					JCMessageBox ebox = JCMessageBox.createErrorMessageBox(
							etpApp.getMainFrame(),"错误","打开网页出现异常，请稍候重试！");
		    		ebox.setDetailMess(e + "");
		    		ebox.open();					
				}
			}
		});
		centerPane.add(bottomLabel, BorderLayout.SOUTH);
		add(centerPane, BorderLayout.CENTER);
	}

	public void disposeDiglog() {
		this.dispose();
	}

	/**
	 * 定义两业项目系统的相关按钮事件操作
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// A fresh VO carrying only the command in czmc; openLyxm and DriectConnectWb read only
		// what is set here.
		SbztVO vo = new SbztVO();
		vo.setCzmc(cmd);
		openLyxm(vo);
	}
	/**
	 * 依据操作编号找到对应的项目，并打开该项目
	 */
	public void openLyxm(SbztVO vo){
		// The command must be non-null, because it is the receiver of equals in the loop below.
		String action = vo.getCzmc();
		for(int i=0;i<data.size();i++){
			// A linear search over the entries. If no action id matches the command, nothing is
			// opened.
			if(action.equals(data.get(i).getAction())){
				DriectConnectWb dcw = new DriectConnectWb(EtpApp.etpApp, vo);
				dcw.connectWb(data.get(i).getSxmc(), vo.getCzmc());
				break;
			}
		}
	}
	
	/**
	 * 两业系统登录链接的加密算法
	 */
	public String createLyURL(String xtUrl, String action) throws Exception {
		// Requires a non-empty action and throws IllegalArgumentException otherwise. The text
		// "nsrbm=<code>&action=<id>&date=<yyyyMMddHHmmss>" is encrypted and prefixed with
		// "loginStr=". The result is appended to xtUrl with no separator, so xtUrl must already
		// end with its own "?" or "&". A null xtUrl returns null, but the encryption still runs.
		String url = null;
		String key = "DES_KEY_PLACEHOLDER";
		if (action == null || action.equals("")) {
			throw new IllegalArgumentException();
		}
		String loginStr = null;
		try {
			DES des = new DES(key);
			String date = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(CurrentUser.get_ServerDate());
			loginStr = "loginStr=" + des.encrypt("nsrbm="
					+ getShowStr(CurrentUser.getNsrbm()) + "&action=" + action
					+ "&date=" + date);
		} catch (Exception e) {
			logger.error("JrTableCellRender createLyURL :" + e.getMessage());
			// The failure is logged and then the same exception is rethrown to the caller.
			throw e;
		}
		if (null != xtUrl) {
			url = xtUrl + loginStr;
		}
		return url;
	}

	/**
	 * A null or blank taxpayer code becomes "", so the encrypted text reads "nsrbm=&action=...".
	 */
	private String getShowStr(String str) {
		if (str == null || StringUtils.isBlank(str)) {
			return "";
		}
		return str;
	}

}
