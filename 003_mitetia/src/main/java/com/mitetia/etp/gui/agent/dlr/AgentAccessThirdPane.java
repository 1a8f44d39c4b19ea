/*
 * Builds the third step of the agent acceptance flow: it lays out the panels, then runs getPdf
 * through a LoadingWorker. getPdf fetches the authorization voucher PDF if no local copy exists,
 * adds the agent's second signature using the CA key and shows the signed copy. The south area
 * holds the agreement checkbox, the handler combo box and the submit and close buttons, and all of
 * their events go to one DlrAccessMgr. Submitting is run by that manager as tjProcess: it uploads
 * the signed copy whose path getPdf stored in path_doubleSign, sends the upload path, handler
 * number and transaction serial to the server, and reads the result code from the reply XML.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.WtxyDialog;
import com.mitetia.etp.gui.agent.vo.JbrxxbVo;
import com.mitetia.etp.gui.pzsc.HttpClientUtil;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.lang.StringUtils;

/**
 * 代理人受理流程第三步面板：预览签章凭证、选择经办人并提交代理申请
 */
public class AgentAccessThirdPane extends JPanel {

	private static final long serialVersionUID = -9151075033843593173L;
	private AccessAgentFrame accessAgentFrame;
	private DlrAccessMgr mgr;
	private JPanel contextPane;// 主界面面板
	private CardLayout cardLayout;
	private JPanel toolPane;// 顶部面板
	private JPanel centerPane;// 中部面板
	private JPanel wtxyPanel;
	private JPanel butPane;// 底部按钮面板
	private JPanel southPane;
	private JCToggleButton fbzlBut;
	private PDFPane htmlPane;// htmlPane界面面板
	private JPanel fbzlPane;// 发布资料界面面板
	private JCButton tjBut;// 提交按钮
	private JCButton gbBut;// 关闭按钮
	private JCRadioButton radioButton; // 阅读提交申请协议书radioButton
	private PDFPane pdfPane;// pdfPane界面面板
	/**
	 * Set to null when the download fails or getPdf throws.
	 */
	private String bdlj;// 授权凭证本地路径
	/**
	 * Path of the copy that carries the agent's second signature; only getPdf sets it, and only
	 * when the key check passes. It is the file that scpz uploads.
	 */
	private String path_doubleSign;
	private LoadingWorker loading;// 进程栏

	private JMapComboBox jbrListCbox; // 经办人选择box

	public AgentAccessThirdPane(AccessAgentFrame accessAgentFrame) {
		this.accessAgentFrame = accessAgentFrame;
		this.setLayout(new CardLayout());
		// One manager handles the button actions and the handler selection, and it reaches this
		// pane again through the frame's getThirdPane.
		mgr = new DlrAccessMgr(accessAgentFrame);
		initUI();
		this.add(contextPane, "contextPane");
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());

		toolPane = new JPanel();
		toolPane.setBackground(new Color(248, 248, 255));
		toolPane.setLayout(new LineLayout(5, 0, 5, 5, 5, 11, 11, 0));

		centerPane = new JPanel();
		cardLayout = new CardLayout();
		centerPane.setLayout(cardLayout);

		southPane = new JPanel();
		southPane.setBackground(new Color(248, 248, 255));

		wtxyPanel = new JPanel();
		wtxyPanel.setBackground(new Color(248, 248, 255));

		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));

		// 初始化各面板
		initCenterPane();
		initButPane();
		initSouthPane();

		// pdfPane must exist before the worker below starts, because getPdf loads the signed file
		// into it.
		pdfPane = new PDFPane(true);

		contextPane.add(toolPane, BorderLayout.NORTH);
		contextPane.add(pdfPane, BorderLayout.CENTER);
		contextPane.add(southPane, BorderLayout.SOUTH);

		// The worker is given the method name getPdf, so renaming that method breaks the preview;
		// it starts only after every panel above is built.
		loading = new LoadingWorker(accessAgentFrame, this, "getPdf");
		loading.setProcessInfo("正在生成预览凭证，请稍候...");
		loading.execute();

	}

	/**
	 * Returns null once the signed preview is shown; otherwise it returns a message box for a
	 * failed download, a missing CA key or any exception.
	 */
	public JCMessageBox getPdf() {
		Map<String, String> detailInfo = null;
		JCMessageBox box = null;
		try {
			detailInfo = new HashMap<String, String>();
			detailInfo.put("jylsh", accessAgentFrame.getDljybVo().getJylsh());
			// Vouchers are cached per transaction serial, as DATA_DIR/dlpz/<jylsh>/1.pdf, and a
			// download happens only when that file is absent or is not a regular file.
			bdlj = EtpConst.DATA_DIR + EtpConst.FILE_SEP + "dlpz"
					+ EtpConst.FILE_SEP + detailInfo.get("jylsh")
					+ EtpConst.FILE_SEP + "1.pdf";
			File pdfFile = new File(bdlj);
			if (!pdfFile.exists() || !pdfFile.isFile()) {
				// 添加经办人类型
				detailInfo.put("flag", "Agent");
				detailInfo.put("pzxh", "Agent");
				if (DlxxQueryUtil.getInstance().downLoadAttach(detailInfo, bdlj) == false) {
					bdlj = null;
					box = JCMessageBox.createErrorMessageBox(accessAgentFrame,
							"提示", "下载授权凭证文件失败");
					return box;
				}
			}
			// 进行双签名第二部分，并且预览文件为第二个文件
			if (NetCApkiHelper.testUKeyStatusFunction()) {
				path_doubleSign = EtpConst.DATA_DIR + EtpConst.FILE_SEP
						+ "dlpz" + EtpConst.FILE_SEP
						+ accessAgentFrame.getDljybVo().getJylsh()
						+ EtpConst.FILE_SEP + "2.pdf";
				PdfXfaFormAccess pdfAccess = new PdfXfaFormAccess(bdlj,
						path_doubleSign);
				// Reads bdlj and writes the copy signed in the second signature field to
				// path_doubleSign.
				pdfAccess.PdfXfaCreateSignatureToDoubleSignStep2(
						"SignatureField2[0]", "由代理人签署");
				pdfPane.setPdfFile(path_doubleSign);
			} else {
				box = JCMessageBox.createWarningMessageBox(accessAgentFrame,
						"错误", "凭证文件签章失败，请确认已插入CA！");
			}
		} catch (Exception e) {
			bdlj = null;
			box = JCMessageBox.createErrorMessageBox(accessAgentFrame, "提示",
					"下载授权凭证文件失败:" + e.getMessage());
		}
		return box;
	}

	/**
	 * 设置southPane
	 */
	private void initSouthPane() {
		southPane.setLayout(new BorderLayout());
		radioButton = new JCRadioButton();
		JPanel radioPanel = new JPanel(new LineLayout(4, 15, 5, 5, 5, 11, 10, 0));
		radioPanel.setBackground(new Color(238, 238, 245));
		radioButton.setSelected(false);// 默认未选中
		
		JCLabel radioLable = new JCLabel("<html><a style=''>"+" 我已阅读并同意代理委托客户端协议 "+"</a></html>");
		radioLable.setFont(UIUtil.getDefaultFont());
		radioLable.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Clicking the agreement text flips the checkbox, so the text behaves as part of it.
		UIUtil.actionLabel(radioLable, new AbstractAction() {
			private static final long serialVersionUID = -6535438498052642006L;

			@Override
			public void actionPerformed(ActionEvent e) {
				radioButton
						.setSelected(!radioButton.isSelected());
			}
		});
		
		JCLabel openWtxyLabel = new JCLabel("查看协议");
		openWtxyLabel.setIcon(EtpUtil.getIcon("blue/036.png"));
		openWtxyLabel.setForeground(Color.BLUE);
		openWtxyLabel.setFont(UIUtil.getDefaultFont());
		openWtxyLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		UIUtil.actionLabel(openWtxyLabel, new AbstractAction() {
			private static final long serialVersionUID = 1536216651838917703L;

			@Override
			public void actionPerformed(ActionEvent e) {
				openWtxyDialog();
			}
		});

		radioPanel.add(radioButton, "Start");
		radioPanel.add(radioLable, "Start");
		radioPanel.add(openWtxyLabel, "Start");
		southPane.add(radioPanel, BorderLayout.NORTH);

		// 经办人面板
		JPanel jbrrow = new JPanel();
		// 居左
		jbrrow.setLayout(new LineLayout(5, 15, 0, 0, 0, 5, 5, 5));
		JCLabel t1 = new JCLabel("请选择经办人：");
		t1.setHorizontalAlignment(SwingConstants.LEFT);
		t1.setFont(UIUtil.getDefaultFont());
		t1.setPreferredSize(new Dimension(90, 30));
		// Each item is a one-entry map keyed JBRLIST_<jbrlsh>; DlrAccessMgr and tjProcess split
		// that key on '_' to get the handler number back.
		Vector<Object> values = getJbrxxValues();
		jbrListCbox = new JMapComboBox(values);
		jbrListCbox.setFont(UIUtil.getDefaultFont());
		jbrListCbox.setPreferredSize(new Dimension(200, 25));
		jbrListCbox.addItemListener(mgr);
		jbrrow.add(t1, "Start");
		jbrrow.add(jbrListCbox, "Start");
		southPane.add(jbrrow, BorderLayout.CENTER);

		// 按钮面板
		southPane.add(butPane, BorderLayout.SOUTH);
	}

	/**
	 * 初始化经办人信息集合
	 * 
	 * @return
	 */
	private Vector<Object> getJbrxxValues() {
		// Builds one single-key map per handler from JbrglPanel's data, so handler 123 gives
		// {JBRLIST_123=its name}; with no handlers the list is empty.
		List<JbrxxbVo> data = JbrglPanel.getData();
		Vector<Object> values = new Vector<Object>();
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < data.size(); i++) {
			map = new HashMap<String, String>();
			map.put("JBRLIST_" + data.get(i).getJbrlsh(), data.get(i)
					.getJbrmc());
			values.add(map);
		}
		return values;
	}

	/**
	 * 弹出《开通电子办税税务代理委托客户端协议书》
	 */
	private void openWtxyDialog() {
		// The agreement text is read from the data directory as UTF-8 and shown in a WtxyDialog.
		String filename = EtpConst.DATA_DIR + EtpConst.FILE_SEP
				+ "dlrwtxy.html";
		String html = "";
		html = FileUtil.fileToString(filename, "UTF-8");
		// 弹出页面
		new WtxyDialog(accessAgentFrame, "开通电子办税税务代理委托客户端协议书", html);
	}

	/**
	 * 初始化htmlPane
	 */
	private void initCenterPane() {
		htmlPane = new PDFPane(true);
		htmlPane.setName("htmlpane");
		centerPane.add(htmlPane, htmlPane.getName());
	}

	/**
	 * 初始化按钮组件
	 */
	private void initButPane() {
		tjBut = new JCButton();
		gbBut = new JCButton();
		JCButton[] tempBut = new JCButton[] { tjBut, gbBut };
		String[] names = { "提交", "关闭" };
		String[] images = { "blue/069.png", "blue/067.png" };
		// names and images are indexed in step with tempBut, so adding a button means adding an
		// entry to all three arrays.
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(AbstractButton.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i], "Middle");
		}
		initButAction();
	}

	/**
	 * 提交代理申请
	 */
	public void tjProcess() {
		// The checks run in order: agreement accepted, handler selected, upload succeeded. Each
		// failed check shows a warning and stops before the server is asked.
		if (radioButton.isSelected()) {
			if (StringUtils.isBlank(jbrListCbox.getSelectedKey())) {
				JMessageBox.createWarningMessageBox(accessAgentFrame, "提示",
						"请选择经办人！").open();
				return;
			}
			/**
			 * 上传签章凭证文件到服务器
			 */
			String jdpath = scpz();
			// A blank or "0" upload result counts as failure; any other value is sent as the
			// stored path.
			if (StringUtils.isNotBlank(jdpath) && !"0".equals(jdpath)) {
				Map<String, String> paramMap = new HashMap<String, String>();// 业务参数
				paramMap.put("jylsh", accessAgentFrame.getDljybVo().getJylsh());
				paramMap.put("jdlj", jdpath);
				// Key JBRLIST_123 splits into JBRLIST and 123, and 123 is sent.
				paramMap.put("jbrlsh", jbrListCbox
						.getSelectedKey().split("_")[1]);// 经办人流水号
				paramMap.put("ywlx", "14");// 添加业务类型
				if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
					// 先判断成功标志位
					boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil
									.getInstance().getReturnXml(),
							"/tirippackage/returntype/body/jg_item");
					if (itemrst) {
						try {
							String res = (String) VtdXmlOperateUtil
									.selectByXpath(DlxxQueryUtil.getInstance()
											.getReturnXml(),
									"/tirippackage/returntype/body/jg_item");
							if ("1".equals(res)) {
								// 成功
								JMessageBox.createInformationMessageBox(accessAgentFrame,"提示", "提交代理申请成功！").open();
								// Disabling submit after success stops the same application from
								// being sent again from this pane.
								tjBut.setEnabled(false);
								// 刷新主界面
								accessAgentFrame.getDlrDialog().refreshPage();
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					JMessageBox.createWarningMessageBox(accessAgentFrame, "提示","提交申请失败，请联系系统服务人员！").open();
				} else {
					JCMessageBox.createErrorMessageBox(accessAgentFrame, "提示","提交申请异常，请联系系统服务人员！").open();
				}
			} else {
				JMessageBox.createWarningMessageBox(accessAgentFrame, "提示",
						"凭证文件上传失败，请联系系统服务人员！").open();
			}
		} else {
			JMessageBox.createWarningMessageBox(accessAgentFrame, "提示",
					"请先阅读并同意《开通电子办税税务代理委托客户端协议书》！").open();
		}
	}

	/**
	 * 上传签章凭证文件到服务器
	 */
	private String scpz() {
		HttpClientUtil sendData = new HttpClientUtil();
		String djxh = EtpApp.agent.getDlrdjxh();
		// Falls back to a fixed region code when the current user has none.
		String xzqhdm = CurrentUser.get_Xzqhdm() == null ? "440000" : CurrentUser
				.get_Xzqhdm();
		String uploadUrl = "";
		try {
			// The base URL comes from uploadUrl.properties (empty if unset), and the transaction
			// serial, region code and agent registration number are appended as query parameters.
			Config config = new Config(EtpConst.CONFIG_DIR
					+ "/uploadUrl.properties");
			uploadUrl = config.getProperty("uploadUrl", "");
			return sendData.uploadFiles(uploadUrl + "?sssqlsh="
					+ accessAgentFrame.getDljybVo().getJylsh() + "&xzqhdm="
					+ xzqhdm + "&djxh=" + djxh, path_doubleSign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null means an exception occurred; tjProcess treats it like a failed upload.
		return null;
	}

	/**
	 * 初始化按钮事件
	 */
	private void initButAction() {
		// DlrAccessMgr.actionPerformed matches on these command strings.
		tjBut.setActionCommand("SL_BUT_THIRD_TJ");
		tjBut.addActionListener(mgr);
		gbBut.setActionCommand("SL_BUT_THIRD_GB");
		gbBut.addActionListener(mgr);
	}

	public AccessAgentFrame getaccessAgentFrame() {
		return accessAgentFrame;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public PDFPane getHtmlPane() {
		return htmlPane;
	}

	public JPanel getFbzlPane() {
		return fbzlPane;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public PDFPane getPdfPane() {
		return pdfPane;
	}

	public JCToggleButton getFbzlBut() {
		return fbzlBut;
	}

	public JMapComboBox getJbrListCbox() {
		return jbrListCbox;
	}

	public void setJbrListCbox(JMapComboBox jbrListCbox) {
		this.jbrListCbox = jbrListCbox;
	}

	// 经办人流水号
	private String jbrlsh;

	public String getJbrlsh() {
		return jbrlsh;
	}

	public void setJbrlsh(String jbrlsh) {
		this.jbrlsh = jbrlsh;
	}
}
