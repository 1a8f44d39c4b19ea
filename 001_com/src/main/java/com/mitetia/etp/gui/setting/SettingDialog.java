/*
 * A modal settings dialog for the main frame's window opacity, skin opacity, and the foreground
 * colours of its tab and status areas. Moving a slider or picking a colour applies the change to
 * the main frame at once. Fields keep the last saved values as a baseline, and updateButApplyState
 * enables Apply only when a control differs from it. OK and Apply write the current values to the
 * Config and make them the new baseline, while Cancel puts the baseline back on the frame before
 * closing. The constructor builds the controls, loads the saved colours and shows the dialog.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCSlider;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * <pre>
 * Etp的系统设置
 * </pre>
 * 
 */
public class SettingDialog extends JCDialog implements ActionListener, PopupMenuListener, ChangeListener {

	private static final long serialVersionUID = 3367067393044735726L;

	private MainFrame mainFrame;

	private EtpApp etpApp;

	private Config config;

	private JComponent content;

	private JCButton btnOk, btnCancel, btnApply;

	private ColorChooserPopup colorPopup;

	/**
	 * Set by ShowColorPopupListener before the popup opens; changePurview writes the chosen colour
	 * to this label and to the part of the frame it stands for.
	 */
	private JCLabel currentColorLabel; // 记录当前选中的颜色标签

	private JCLabel lbTabsFG, lbStatusFG;

	/**
	 * Replaced by submit, so Cancel after Apply restores the applied colours.
	 */
	private Color tabsFG, statusFG; // 保存初始值，当取消时恢复。

	private JCSlider winAlphaSlider, bgAlphaSlider; // 变化中的滑块

	/**
	 * Slider positions in percent; submit replaces them, and cancel resets the sliders to them.
	 */
	private int bgAlphaValue; // bgAlphaValue、winAlphaValue均是保存的初始值，当取消时恢复。

	private int winAlphaValue;

	/**
	 * True while any control differs from the baseline; submit does nothing while it is false.
	 */
	private boolean changed; // 改变状态

	public SettingDialog(EtpApp etpApp) {
		// 设置该对话框模式为，当该对话框激活时，阻塞除该对话框的任何dialog,
		// 请参看Dialog.Modalitytype的javadoc
		super(etpApp.getMainFrame(), "设置", Dialog.ModalityType.DOCUMENT_MODAL);
		this.etpApp = etpApp;
		config = etpApp.getConfig();
		mainFrame = etpApp.getMainFrame();
		// initUI must run first, because load writes to the colour labels and the Apply button
		// that initUI creates.
		initUI();
		load();
		// A modal dialog's setVisible blocks until the dialog closes, so the constructor returns
		// only after that.
		setVisible(true);
	}

	/**
	 * 初始化UI,采用的是 {@link LineLayout}布局管理器.
	 */
	private void initUI() {
		content = (JComponent) getContentPane();
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		content.setPreferredSize(new Dimension(300, 200));
		content.setLayout(new BorderLayout());
		content.add(createButPane(), BorderLayout.SOUTH);
		content.add(createMainPane(), BorderLayout.CENTER);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setResizable(false);
		setLocationRelativeTo(getOwner());

		// 增加快捷键.
		UIUtil.escAndEnterAction(this, btnOk, new AbstractAction() {
			private static final long serialVersionUID = -933736543655670099L;

			// Calls cancel, which restores the frame when there are unsaved changes and then
			// disposes the dialog.
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
	}

	private JImagePane createMainPane() {
		JImagePane mainPane = new JImagePane();
		mainPane.setLayout(new LineLayout(10, 15, 15, 15, 0, 10, 10, LineLayout.VERTICAL));
		mainPane.setBackground(new Color(255, 255, 255, 210));
		mainPane.add(createAlphaPane(), "StartFill");
		mainPane.add(createColorPane(), "StartFill");
		return mainPane;
	}

	private JImagePane createButPane() {
		btnOk = new JCButton("确定");
		btnCancel = new JCButton("取消");
		btnApply = new JCButton("应用");
		btnOk.setPreferredSize(new Dimension(69, 21));
		btnOk.addActionListener(this);
		btnCancel.setPreferredSize(btnOk.getPreferredSize());
		btnCancel.addActionListener(this);
		btnApply.setPreferredSize(btnOk.getPreferredSize());
		btnApply.addActionListener(this);

		JImagePane buttonPane = new JImagePane();
		buttonPane.setLayout(new LineLayout(5, 7, 7, 7, 0, 10, 10, 0));
		buttonPane.setBackground(new Color(255, 255, 255, 210));
		buttonPane.setPreferredSize(new Dimension(-1, 32));
		buttonPane.add(btnOk, "End");
		buttonPane.add(btnCancel, "End");
		buttonPane.add(btnApply, "End");
		return buttonPane;
	}

	/**
	 * 设定窗体透明和皮肤透明选项面板.
	 * 
	 * @return EmptyComponent
	 */
	private EmptyComponent createAlphaPane() {
		// Stored alphas are fractions turned into whole percents: "0.5" gives 50, and the default
		// "1.0" gives 100.
		bgAlphaValue = (int) (Float.valueOf(config.getProperty("Skin_Alpha", "1.0")) * 100);
		winAlphaValue = (int) (Float.valueOf(config.getProperty("Win_Alpha", "1.0")) * 100);

		EmptyComponent alphaPane = new EmptyComponent();
		alphaPane.setLayout(new GridLayout(2, 0, 0, 5));

		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new BorderLayout());
		JCLabel lbwinAlpha = new JCLabel("窗体透明度");
		// The window slider runs from 20 to 100, while the skin slider below runs from 0 to 100.
		winAlphaSlider = new JCSlider(JCSlider.HORIZONTAL, 20, 100, winAlphaValue);
		// The EventKey client property tells stateChanged which alpha this slider drives.
		winAlphaSlider.putClientProperty("EventKey", "WinAlphaChanged");
		winAlphaSlider.addChangeListener(this);
		ec1.add(lbwinAlpha, BorderLayout.WEST);
		ec1.add(winAlphaSlider, BorderLayout.CENTER);

		EmptyComponent ec2 = new EmptyComponent();
		ec2.setLayout(new BorderLayout());
		JCLabel lbbgAlpha = new JCLabel("皮肤透明度");
		bgAlphaSlider = new JCSlider(JCSlider.HORIZONTAL, 0, 100, bgAlphaValue);
		bgAlphaSlider.putClientProperty("EventKey", "SkinAlphaChanged");
		bgAlphaSlider.addChangeListener(this);
		ec2.add(lbbgAlpha, BorderLayout.WEST);
		ec2.add(bgAlphaSlider, BorderLayout.CENTER);

		alphaPane.add(ec1);
		alphaPane.add(ec2);

		return alphaPane;
	}

	/**
	 * 设定标签Tab面板和标签内容的前景色.
	 * 
	 * @return EmptyComponent
	 */
	private EmptyComponent createColorPane() {
		lbTabsFG = new JCLabel();
		lbStatusFG = new JCLabel();
		ShowColorPopupListener colorListener = new ShowColorPopupListener();

		EmptyComponent ecColor = new EmptyComponent();
		ecColor.setLayout(new GridLayout(2, 0, 0, 10));
		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new BorderLayout(5, 0));
		JCLabel lbTabsFGTitle = new JCLabel("工具栏字体颜色");
		lbTabsFG.setBorder(new LineBorder(Color.BLACK));
		lbTabsFG.setBackgroundAlpha(1.0f);
		lbTabsFG.addMouseListener(colorListener);
		ec1.add(lbTabsFGTitle, BorderLayout.WEST);
		ec1.add(lbTabsFG, BorderLayout.CENTER);

		EmptyComponent ec2 = new EmptyComponent();
		ec2.setLayout(new BorderLayout(5, 0));
		JCLabel lbStatusFGTitle = new JCLabel("状态栏字体颜色");
		lbStatusFG.setBorder(new LineBorder(Color.BLACK));
		lbStatusFG.setBackgroundAlpha(1.0f);
		lbStatusFG.addMouseListener(colorListener);
		ec2.add(lbStatusFGTitle, BorderLayout.WEST);
		ec2.add(lbStatusFG, BorderLayout.CENTER);

		// 初始化颜色选择弹出框
		colorPopup = new ColorChooserPopup(null, new AbstractAction() {

			private static final long serialVersionUID = 8201411013412150507L;

			public void actionPerformed(ActionEvent e) {
				// Applies the popup's current colour rather than its final one; the final colour
				// is applied when the popup hides.
				changePurview(false);
			}
		});
		colorPopup.addPopupMenuListener(this);

		ecColor.add(ec1);
		ecColor.add(ec2);
		return ecColor;
	}

	// 从配置文件中读取初始值
	private void load() {
		// Both colours default to "255,255,255" when the config lacks them, and they become the
		// baselines that cancel restores.
		tabsFG = EtpUtil.stringToColor(config.getProperty("Tabs_Foreground", "255,255,255"));
		statusFG = EtpUtil.stringToColor(config.getProperty("Status_Foreground", "255,255,255"));
		lbTabsFG.setBackground(tabsFG);
		lbStatusFG.setBackground(statusFG);
		// The labels now match the baseline, so changed is reset and Apply is disabled.
		btnApply.setEnabled(changed = false);
	}

	/**
	 * 修改当前颜色标签的背景色，即标签内容的前景色.submit为true时取弹出框最终选定的颜色，否则取当前颜色。
	 * 
	 * @param submit boolean
	 */
	private void changePurview(boolean submit) {
		Color color = null;
		// On close, the popup's final colour is used and, unless the popup was cancelled, the
		// Apply state is recomputed; otherwise the popup's current colour is used.
		if (submit) {
			if (!colorPopup.isCanceled()) {
				// 弹出框关闭时并非取消选择，更新应用按钮状态
				updateButApplyState();
			}
			color = colorPopup.getColor();
		} else {
			color = colorPopup.getCurrentColor();
		}
		// The colour goes both to the label, which the baseline checks read, and to the matching
		// part of the main frame.
		currentColorLabel.setBackground(color);

		if (currentColorLabel == lbTabsFG) {
			mainFrame.setTabForeground(color);
		} else if (currentColorLabel == lbStatusFG) {
			mainFrame.setStatusForeground(color);
		}
	}

	/**
	 * 点击确定、应用时，修改配置文件内容.
	 */
	private void submit() {
		// Nothing is written when no control differs from the baseline.
		if (!changed) {
			return;
		}
		// 更新配置文件内容
		config.setPropertie("Tabs_Foreground", EtpUtil.colorToString(tabsFG = lbTabsFG.getBackground()));
		// Both label colours written to the config also become the new baselines tabsFG and
		// statusFG.
		config.setPropertie("Status_Foreground", EtpUtil.colorToString(statusFG = lbStatusFG.getBackground()));
		bgAlphaValue = bgAlphaSlider.getValue();
		winAlphaValue = winAlphaSlider.getValue();
		// The alphas are read from the main frame rather than from the sliders, and stored as
		// fractions such as 0.8.
		config.setPropertie("Skin_Alpha", String.valueOf(etpApp.getMainFrame().getImageAlpha()));
		config.setPropertie("Win_Alpha", String.valueOf(etpApp.getMainFrame().getOpacity()));
		config.saveConfig();
		// After saving, the current values equal the baseline, so Apply is disabled.
		btnApply.setEnabled(changed = false);
	}

	/**
	 * 根据上次保存的信息，恢复当前的视图.
	 */
	private void cancel() {
		if (changed) {
			// 恢复到上次保存的颜色
			mainFrame.setTabForeground(tabsFG);
			mainFrame.setStatusForeground(statusFG);
			// Resetting a slider fires stateChanged, which reapplies that opacity to the main
			// frame; the colour labels are left as they are, and the dialog is disposed next.
			winAlphaSlider.setValue(winAlphaValue);
			bgAlphaSlider.setValue(bgAlphaValue);
		}
		this.dispose();
	}

	// 当点击确定、取消、应用时，对应的底层操作.
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == btnOk) {
			submit();
			// OK saves and closes without calling cancel, so the frame keeps its current values.
			dispose();
		} else if (source == btnApply) {
			submit();
		} else if (source == btnCancel) {
			cancel();
		}
	}

	// 选项被选中时激活应用按钮
	public void itemStateChanged(ItemEvent e) {
		// Once changed is true it stays true here; a SELECTED event sets it.
		btnApply.setEnabled(changed = changed || e.getStateChange() == ItemEvent.SELECTED);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Every hiding of the colour popup, cancelled or not, applies a colour to the current
		// label and to the frame.
		changePurview(true);
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/**
	 * 左键点击颜色标签时，在标签下方弹出颜色选择框.
	 * 
	 */
	private class ShowColorPopupListener extends MouseAdapter {
		@Override
		public void mouseReleased(MouseEvent e) {
			if (SwingUtilities.isLeftMouseButton(e)) {
				// The clicked label becomes the target for changePurview and seeds the popup with
				// its current colour.
				currentColorLabel = (JCLabel) e.getSource();
				colorPopup.setColor(currentColorLabel.getBackground(), true);
				// Either label opens the popup 5 pixels to its left and just below it.
				if (currentColorLabel == lbTabsFG) {
					// Tabs前景色
					colorPopup.show(currentColorLabel, -5, currentColorLabel.getHeight());
				} else if (currentColorLabel == lbStatusFG) {
					// Status前景色
					colorPopup.show(currentColorLabel, -5, currentColorLabel.getHeight());
				}
			}
		}
	}

	public void stateChanged(ChangeEvent e) {
		Object source = e.getSource();
		// Only components are handled, and their EventKey client property selects which alpha
		// changes.
		if (source instanceof JComponent) {
			JComponent component = (JComponent) source;
			Object eventKey = component.getClientProperty("EventKey");
			if (eventKey.equals("SkinAlphaChanged")) {
				int value = ((JCSlider) component).getValue();
				// The slider percent becomes a fraction: 80 gives 0.8 for the skin image alpha or
				// for the window opacity.
				etpApp.getMainFrame().setImageAlpha(value / 100.F);
				component.setToolTipText(value + "%");
			} else if (eventKey.equals("WinAlphaChanged")) {
				int value = ((JCSlider) component).getValue();
				etpApp.getMainFrame().setOpacity(value / 100.F);
				component.setToolTipText(value + "%");
			}
			// Runs on every slider change, so moving a slider back to its saved value can disable
			// Apply again.
			updateButApplyState();
		}
	}

	/**
	 * 当前设置与保存值一致时禁用应用按钮，否则启用.
	 */
	public void updateButApplyState() {
		// All four values must equal their baselines for Apply to be disabled, and changed follows
		// the result.
		if (winAlphaSlider.getValue() == winAlphaValue && bgAlphaSlider.getValue() == bgAlphaValue
				&& lbStatusFG.getBackground().equals(statusFG) && lbTabsFG.getBackground().equals(tabsFG)) {
			btnApply.setEnabled(changed = false);
		} else {
			btnApply.setEnabled(changed = true);
		}
	}

}
