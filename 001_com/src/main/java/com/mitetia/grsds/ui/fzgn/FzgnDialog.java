/*
 * Builds a non-resizable frame for backing up and restoring local data, with a left toggle-button
 * menu that switches a card layout between a backup panel and a restore panel. Every button
 * reports to actionPerformed, which dispatches on the action command. The path buttons fill
 * read-only text fields through a file dialog. The backup and restore buttons hand this frame and
 * the name of sjbfProcess or sjhfProcess to a LoadingWorker. Those methods read the same text
 * fields, call GrsdsSjBfHfUtil, and return a message box instead of opening it. The restore side
 * checks the chosen file's backup info against the current taxpayer ID before asking for
 * confirmation.
 */
package com.mitetia.grsds.ui.fzgn;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.sjbfhf.GrsdsSjBfHfUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 辅助功能界面
 */
public class FzgnDialog extends JCFrame implements ActionListener {
	private final Logger logger = Logger.getLogger(FzgnDialog.class);
	/** 左侧菜单栏 */
	private JButtonMenu leftPane;
	/** 中间面板 **/
	private JPanel centerPane;
	/** 左侧按钮 */
	private JCToggleButton csszButton[];
	/** 左侧按钮名称 */
	private String[] csszBtnNames = { "数据备份", "数据恢复" };
	/** 右侧卡片布局 */
	private CardLayout cardLayout;
	// 备份
	private JCTextField jtfSJBF;

	// 恢复
	private JCTextField jtfSJHF;
	/**
	 * Shows restore feedback as red HTML text: a validation error, the backup date, or success.
	 */
	private JCLabel infoText;
	private JMButton hfbtn, bfbtn;

	public FzgnDialog() {
		this.setIconImage(UIResourceManager.getImageByName("etp_trayicon.png"));
		this.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		this.setTitle("辅助功能");
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setSize(new Dimension(850, 450));
		this.setResizable(false);
		// Must exist before init(), because initContextPane installs it on centerPane.
		cardLayout = new CardLayout();
		init();
		this.setLocationRelativeTo(this.getOwner());
		this.setVisible(true);
	}

	/**
	 * 初始化界面
	 */
	public void init() {
		// The centre panel is built first because initLeftPane clicks the first menu button, whose
		// listener calls cardLayout.show on centerPane.
		initContextPane();
		initLeftPane();
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.add(leftPane, BorderLayout.WEST);
		this.add(centerPane, BorderLayout.CENTER);
	}

	/**
	 * 初始化中间面板
	 */
	private void initContextPane() {
		centerPane = new JPanel();
		centerPane.setLayout(cardLayout);
		centerPane.setBackground(Color.WHITE);
		// 中间面板分别对应的面板
		centerPane.add(initsjbfPane(), "SJBF");// 数据备份
		centerPane.add(initsjhfPane(), "SJHF");// 数据恢复
	}

	/**
	 * 初始化左侧面板按钮属性
	 */
	private void initLeftPane() {
		leftPane = new JButtonMenu();
		String[] icons = new String[] { "", "" };
		// These commands equal the card names registered in initContextPane, so the listener can
		// map a button to its card by string.
		String[] actions = new String[] { "SJBF", "SJHF" };
		csszButton = new JCToggleButton[csszBtnNames.length];
		leftPane.setButtonMenuModel(csszButton, csszBtnNames, icons, new ButtonMenuAction(), actions);
		// Selecting the first button at start fires the item listener, so the backup card is the
		// one shown when the frame opens.
		csszButton[0].doClick();
	}

	// 左侧按钮菜单事件
	class ButtonMenuAction implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Switching buttons also fires a DESELECTED event for the previous button; only the
			// SELECTED event changes the card.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String cmd = ((JCToggleButton) e.getSource()).getActionCommand();
				if (cmd.equals("SJBF")) {
					cardLayout.show(centerPane, "SJBF");
				} else if (cmd.equals("SJHF")) {
					cardLayout.show(centerPane, "SJHF");
				}
			}
		}

	}

	/**
	 * 数据恢复界面
	 */
	private JPanel initsjhfPane() {
		JPanel centerPanel = new JPanel();
		// 设置空布局
		centerPanel.setLayout(null);
		centerPanel.setBackground(Color.white);

		EmptyComponent north = new EmptyComponent();
		// 设置边框布局
		north.setLayout(new BorderLayout());
		// 创建边框名字
		TitledBorder wlsz = BorderFactory.createTitledBorder("数据恢复");
		wlsz.setTitleFont(UIUtil.getDefaultFont());
		// 添加到边框
		north.setBorder(wlsz);

		// 文件选择控件
		JPanel wjxzPanel = new JPanel();
		wjxzPanel.setBackground(Color.white);
		wjxzPanel.setPreferredSize(new Dimension(620, 50));
		wjxzPanel.setLayout(new LineLayout(5, 5, 5, 0, 0, 1, 0, 0));
		// 添加文件选择名字
		JCLabel jlbText = new JCLabel("请选择文件路径");
		jlbText.setHorizontalAlignment(SwingConstants.RIGHT); // 水平居右
		jlbText.setPreferredSize(new Dimension(150, 30));
		// 添加文件选择框
		jtfSJHF = new JCTextField();
		jtfSJHF.setPreferredSize(new Dimension(250, 30));
		// The path can only be set by the file dialog from the 选择 button.
		jtfSJHF.setEditable(false);
		// 添加文件选择按钮
		JCButton btnSelect = new JCButton("选择");
		btnSelect.setActionCommand("HFLJXZ");
		btnSelect.setPreferredSize(new Dimension(50, 30));
		btnSelect.addActionListener(this);
		// 进文件选择里面
		wjxzPanel.add(jlbText, "Start"); // 文件选择
		wjxzPanel.add(jtfSJHF, "Start"); // 文本框（无命令）
		wjxzPanel.add(btnSelect, "Start"); // 按钮

		JPanel wjxzInfoPanel = new JPanel();
		wjxzInfoPanel.setBackground(Color.white);
		wjxzInfoPanel.setPreferredSize(new Dimension(620, 50));
		// The left inset of 160 lines the message up under the text field rather than the label.
		wjxzInfoPanel.setLayout(new LineLayout(5, 160, 5, 0, 0, 1, 0, 0));

		infoText = new JCLabel();
		infoText.setPreferredSize(new Dimension(850, 50));
		wjxzInfoPanel.add(infoText);// 提示文字

		JPanel btnPanel = new JPanel();
		btnPanel.setBackground(Color.white);
		btnPanel.setPreferredSize(new Dimension(620, 50));
		btnPanel.setLayout(new LineLayout(50, 160, 5, 0, 0, 1, 0, 0));
		// 添加按钮
		hfbtn = new JMButton("恢复");
		// This shares the string SJHF with the restore card name, which does not clash: the menu
		// uses an ItemListener, while this button goes to actionPerformed.
		hfbtn.setActionCommand("SJHF");
		hfbtn.setPreferredSize(new Dimension(70, 30));
		hfbtn.addActionListener(this);
		btnPanel.add(hfbtn);// 恢复按钮

		// 添加上一级内容中
		north.add(wjxzPanel, BorderLayout.NORTH); // 文件选择
		north.add(wjxzInfoPanel, BorderLayout.CENTER); // 提示文字
		north.add(btnPanel, BorderLayout.SOUTH); // 恢复按钮
		// The bounds match the backup panel, so both cards place their group box at the same spot
		// under the null layout.
		north.setBounds(41, 100, 620, 180);
		centerPanel.add(north);// 数据恢复布局添加到组合布局
		return centerPanel;
	}

	/**
	 * 数据备份界面
	 */
	private EmptyComponent initsjbfPane() {
		EmptyComponent centerPanel = new EmptyComponent();
		EmptyComponent sjbfPanel = new EmptyComponent();
		// A null layout means every child below is placed only by its setBounds values.
		centerPanel.setLayout(null);

		sjbfPanel.setBounds(41, 100, 620, 180);
		// 添加一个边框可用样式
		TitledBorder wlsz = BorderFactory.createTitledBorder("数据备份");
		wlsz.setTitleFont(UIUtil.getDefaultFont());
		// 添加到边框
		sjbfPanel.setBorder(wlsz);
		sjbfPanel.setLayout(null);

		// 添加控件
		// 添加文字
		JCLabel jlbText = new JCLabel("请选择备份路径");
		jlbText.setBounds(50, 50, 90, 30);
		sjbfPanel.add(jlbText);
		jtfSJBF = new JCTextField();
		jtfSJBF.setBounds(150, 50, 260, 30);
		jtfSJBF.setEditable(false);
		sjbfPanel.add(jtfSJBF);
		// 选择按钮
		JCButton btnSelect = new JCButton("选择");
		btnSelect.setActionCommand("BFLJXZ");
		btnSelect.setBounds(420, 50, 50, 30);
		btnSelect.addActionListener(this);
		sjbfPanel.add(btnSelect);
		// 备份按钮
		bfbtn = new JMButton("备份");
		bfbtn.setActionCommand("SJBF");
		bfbtn.setBounds(150, 100, 70, 30);
		bfbtn.addActionListener(this);
		sjbfPanel.add(bfbtn);
		centerPanel.add(sjbfPanel);// 数据备份布局添加到组合布局
		return centerPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A dialog is built for every action, though only the two path-selection commands use it;
		// all-files filtering is turned off on it.
		JMFileDialog file = new JMFileDialog();
		file.setAcceptAllFileFilterUsed(false);
		String cmd = e.getActionCommand();
		if ("BFLJXZ".equals(cmd)) {// 备份 路径选择
			file.setDialogTitle("数据备份");
			// The suggested name is the current taxpayer ID, an underscore, then today's date as
			// yyyy-MM-dd.
			file.setFileName(GrsdsCurrentUser.getNsrsbh() + "_" + DateUtil.format(new Date(), "yyyy-MM-dd"));
			if (file.saveDialog(this)) {// 显示保存文件面板
				jtfSJBF.setText(file.getSelectedFile().getPath());
			}
		} else if ("SJBF".equals(cmd)) {// 备份
			// The worker gets this frame and the method name sjbfProcess, which does the backup;
			// the loading text is shown while it runs.
			LoadingWorker loading = new LoadingWorker(this, this, "sjbfProcess");
			loading.setProcessInfo("正在备份数据，请稍候。。。");
			loading.execute();
		} else if ("HFLJXZ".equals(cmd)) {// 恢复 路径选择
			file.setDialogTitle("数据恢复");
			if (file.openDialog(this)) {
				jtfSJHF.setText(file.getSelectedFile().getPath());
				// The chosen file is checked at once, so the user sees an error or the backup date
				// before pressing restore.
				if (StringUtils.isNotBlank(file.getSelectedFile().getPath())) {
					Map<String, String> map = GrsdsSjBfHfUtil.getSjbfInfo(file.getSelectedFile().getPath());
					if (map == null) {
						JCMessageBox.createErrorMessageBox(this, "数据恢复", "请选择正确的备份数据。").open();
						infoText.setText("<html><font color='red'>请选择正确的备份数据。</font></html>");
						return;
					}
					String nsrsbh = map.get("nsrsbh");
					// map.get("nsrsbh") is compared with the current taxpayer ID, so a backup made
					// for another company is rejected here.
					if (!nsrsbh.equals(GrsdsCurrentUser.getNsrsbh())) {
						JCMessageBox.createErrorMessageBox(this, "数据恢复", "备份数据与当前企业不匹配，请重新选择。").open();
						infoText.setText("<html><font color='red'>备份数据与当前企业不匹配，请重新选择。</font></html>");
						return;
					}
					String bfrq = map.get("bfrq");
					infoText.setText("<html><font color='red'>" + "备份日期：" + bfrq + "</font></html>");
				}

			}
		} else if ("SJHF".equals(cmd)) {// 恢复
			// The file is read and checked again at restore time, since this branch runs on
			// whatever path the text field holds.
			if (StringUtils.isNotBlank(jtfSJHF.getText())) {
				Map<String, String> map = GrsdsSjBfHfUtil.getSjbfInfo(jtfSJHF.getText());
				if (map == null) {
					JCMessageBox.createErrorMessageBox(this, "数据恢复", "请选择正确的备份数据。").open();
					infoText.setText("<html><font color='red'>请选择正确的备份数据。</font></html>");
					return;
				}
				String nsrsbh = map.get("nsrsbh");
				if (!nsrsbh.equals(GrsdsCurrentUser.getNsrsbh())) {
					JCMessageBox.createErrorMessageBox(this, "数据恢复", "备份数据与当前企业不匹配，请重新选择。").open();
					infoText.setText("<html><font color='red'>备份数据与当前企业不匹配，请重新选择。</font></html>");
					return;
				}
				String bfrq = map.get("bfrq");
				infoText.setText("<html><font color='red'>" + "备份日期：" + bfrq + "</font></html>");
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "数据恢复", "执行数据恢复将删除本地已存在数据，确认操作吗？");
				int option = box.open();
				// 4 为确认选项
				if (option != 4)
					return;
				LoadingWorker loading = new LoadingWorker(this, this, "sjhfProcess");
				loading.setProcessInfo("正在恢复数据，请稍候。。。");
				loading.execute();
			} else {
				JCMessageBox.createInformationMessageBox(this, "数据恢复", "请选择需要恢复的数据。").open();
			}
		}
	}

	public JCMessageBox sjbfProcess() {
		JCMessageBox box = null;
		String path = "";
		// A blank path skips the backup and returns a prompt instead; either way the box is
		// returned, not opened.
		if (StringUtils.isNotBlank(jtfSJBF.getText())) {
			path = jtfSJBF.getText();
			GrsdsSjBfHfUtil.sjbfProcess(path);
			box = JCMessageBox.createInformationMessageBox(this, "提示", "备份成功！");
		} else {
			box = JCMessageBox.createInformationMessageBox(this, "提示", "请选择备份路径！");
		}
		return box;
	}

	public JCMessageBox sjhfProcess() {
		JCMessageBox box = null;
		String path = "";
		if (StringUtils.isNotBlank(jtfSJHF.getText())) {
			path = jtfSJHF.getText();
			GrsdsSjBfHfUtil.sjhfProcess(path);
			box = JCMessageBox.createInformationMessageBox(this, "提示", "恢复成功！");
			infoText.setText("<html><font color='red'>恢复成功！</font></html>");
			// Nothing in this class re-enables the button, so a frame allows only one successful
			// restore.
			hfbtn.setEnabled(false);
		} else {
			// The blank-path case is also handled here, because this method reads the text field
			// itself and does not rely on actionPerformed's check.
			box = JCMessageBox.createInformationMessageBox(this, "提示", "请选择文件路径！");
		}
		return box;
	}

}
