/*
 * Shows a modal notice asking whether the company qualifies for the small low-profit enterprise
 * tax relief, and returns the user's choice. open() blocks in setVisible until a button stores its
 * code in value and disposes the dialog. The constructor builds the title, message and button
 * panels through initUI before adding them.
 */
package com.mitetia.etp.gui.sb.qysds;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

/**
 * 信息提示
 */
public class Sbqysdsjyxx extends JCDialog {

	private static final long serialVersionUID = 4534170766961537161L;
	private SbFrame sbck;
	private JLabel title;
	private JPanel centerPane;
	private JLabel cwxx;
	private String value;
	private JPanel closePane;
	public Sbqysdsjyxx(SbFrame sb){
		super(sb);
		// Modality is what makes setVisible in open() block until a button closes the dialog.
		this.setModal(true);
		this.sbck =sb;
		setSize(new Dimension(490, 200));
		setResizable(false);
		// With no window decoration there is no title-bar close button, and the box has a fixed
		// size of 490 by 200, centred on its owner.
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setBackgroundImage(null);
		// initUI must run before the add calls, because it creates the three panels they place.
		initUI();
		add(title, BorderLayout.NORTH);
		add(centerPane,BorderLayout.CENTER);
		add(closePane,BorderLayout.SOUTH);
		setLocationRelativeTo(this.getOwner());
	}
	private void initUI() {
		initTitle();
		centerPane = new JPanel();
		centerPane.setOpaque(false);
		centerPane.setBorder(new EmptyBorder(5, 10, 0, 10));
		centerPane.setLayout(new BorderLayout());
		// The HTML wrapper lets the long notice wrap across lines inside the label.
		cwxx = new JLabel("<html>&nbsp;&nbsp;&nbsp;&nbsp;主表第25行和附表五第45、46、47行的申报信息表明你单位可能符合小型微利企业优惠政策条件，请予确认你单位是否符合优惠条件并申报享受减免税。如你单位从事国家限制或禁止行业，请点击选择“不符合优惠条件”。如有疑问，请登录www.gdltax.gov.cn--税收宣传--热点专题--扶持中小微企业发展税收优惠政策专题--小型微利企业所得税优惠系列栏目了解相关税收政策，也可登录www.gdltax.gov.cn--公众参与--纳税资讯栏目进行咨询。</html>");
		cwxx.setFont(UIUtil.getDefaultFont());
		centerPane.add(cwxx,BorderLayout.NORTH);
		initClose();
	}
	
	
	private void initTitle() {
		title = new JLabel("温馨提示");
		title.setBorder(new EmptyBorder(5, 5, 0, 0));
		title.setFont(UIUtil.getTitleFont(true));
		title.setIcon(EtpUtil.getBlue("036.png"));
	}
	private void initClose() {
		closePane = new JPanel();
		closePane.setOpaque(false);
		closePane.setBorder(new EmptyBorder(5, 0, 5, 5));
		JCButton xzBut = new JCButton("确认符合优惠条件并申报享受减免税");
		JCButton bfhBut = new JCButton("不符合优惠条件");
		JCButton fqBut = new JCButton("放弃申报享受减免税");
		xzBut.setPreferredSize(new Dimension(210, 25));
		// Each button records a code and then disposes the dialog: 1 confirms the relief, 2 means
		// not eligible, 3 gives up the relief.
		xzBut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				value = "1";
				close();
			}
		});
		// The string constraints go to the panel's default layout, which shows the buttons in the
		// order they are added.
		closePane.add(xzBut,"Start");
		bfhBut.setPreferredSize(new Dimension(110, 25));
		bfhBut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				value = "2";
				close();
			}
		});
		closePane.add(bfhBut,"Middle");
		fqBut.setPreferredSize(new Dimension(120, 25));
		fqBut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				value = "3";
				close();
			}
		});
		closePane.add(fqBut,"End");
	}
	
	private void close() {
		this.dispose();
	}
	/**
	 * Returns "1", "2" or "3" for the pressed button, or null if the dialog is closed without a
	 * button press.
	 */
	public String open() {
		setVisible(true);
		return value;
	}
}
