/*
 * Builds and immediately shows a dialog for setting the conditions of personal registration: a
 * taxpayer-code text field, an enterprise-name map combo box, two nationality radio buttons under
 * a titled border, and confirm and cancel buttons. The constructor sets the size and places the
 * dialog against the main frame. It then calls initContentPane to build the white panel and adds
 * that panel to the centre of the dialog. The upper two rows are stacked with BorderLayout, while
 * the lower area positions its two groups by absolute bounds.
 */
package com.mitetia.grsds.ui.qyxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.MainFrame;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCRadioButton;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * 登记信息条件设置
 */
public class GrdjxxtjSetting extends JCDialog {
	
	private static final long serialVersionUID = 1L;
	private Logger log = Logger.getLogger(this.getClass());
	private JPanel panel; //主容器
	private MainFrame frame;
	/**
	 * Kept as a field, while the other inputs exist only as locals inside initContentPane.
	 */
	private JMapComboBox qymc_cbx; //企业名称
	
	public GrdjxxtjSetting(MainFrame frame) {
		this.frame = frame;
		setTitle("个人信息登记条件设置");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// The size must be set before setLocationRelativeTo, which centres the dialog on the main
		// frame using its current 400 by 250 size and so replaces the 200,200 position given here.
		setBounds(200, 200, 400, 250); //设置内容面板的位置和宽高
		setResizable(true); //可改变大小
		setLayout(new BorderLayout());
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE); //对话框关闭
		setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame()); //相对于mainframe的位置
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame()
				.getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame()
				.getBackgroundImage());
		setImageDisplayMode(GrsdsAPP.grsdsAPP.getMainFrame()
				.getImageDisplayMode());
		// Must run before the add below, because panel is only created inside initContentPane.
		initContentPane();
		add(panel,BorderLayout.CENTER);
		setVisible(true); //设置可见
	}
	
	private void initContentPane() {
		panel=new JPanel(); //主容器
		panel.setBackground(Color.WHITE); //设置背景颜色
		panel.setLayout(new BorderLayout());
		
		EmptyComponent firstLine = new EmptyComponent(); //纳税人编码
		firstLine.setLayout(new LineLayout(0, 10, 0, 10, 0, 10, 10, 0));
		JCLabel nsrbm = new JCLabel("纳税编码：");
		nsrbm.setPreferredSize(new Dimension(90, 27));
		nsrbm.setHorizontalAlignment(SwingConstants.RIGHT);
		firstLine.add(nsrbm, "Start");
		JCTextField nsrbm_cbx = new JCTextField();
		nsrbm_cbx.setPreferredSize(new Dimension(200, 27));
		firstLine.add(nsrbm_cbx, "Start");
		
		EmptyComponent secondLine = new EmptyComponent(); //企业名称
		secondLine.setLayout(new LineLayout(0, 10, 0, 0, 0, 10, 10, 0));
		JCLabel qymc = new JCLabel("企业名称：");
		qymc.setPreferredSize(new Dimension(90, 27));
		qymc.setHorizontalAlignment(SwingConstants.RIGHT);
		secondLine.add(qymc, "Start");
		qymc_cbx = new JMapComboBox();  //企业名称
		qymc_cbx.setPreferredSize(new Dimension(200, 27));
		secondLine.add(qymc_cbx, "Start");
		
		// Puts the code row above the name row; the pair is placed NORTH of panel, so it keeps its
		// preferred height and the radio and button area takes the rest.
		EmptyComponent nsbmAndqymc =new EmptyComponent(); //纳税编码和企业名称容器
		nsbmAndqymc.setLayout(new BorderLayout());
		nsbmAndqymc.add(firstLine, BorderLayout.NORTH);
		nsbmAndqymc.add(secondLine, BorderLayout.CENTER);
		panel.add(nsbmAndqymc,BorderLayout.NORTH);
		
		EmptyComponent thirdLine = new EmptyComponent();  //保存单选框的容器
		thirdLine.setLayout(new LineLayout(50, 30, 0, 20, 0, 10, 10, 0));
		JCRadioButton gnry  = new JCRadioButton("国内人员");
		gnry.setPreferredSize(new Dimension(90, 27));
		thirdLine.add(gnry, "Start");
		JCRadioButton wjry  = new JCRadioButton("外籍人员及港澳台同胞");
		wjry.setPreferredSize(new Dimension(180, 27));
		thirdLine.add(wjry,"Start");
		TitledBorder type = new TitledBorder("纳税人国别");//带标题的边框
		type.setTitleFont(UIUtil.getDefaultFont());
		// These bounds matter only because the parent nsrgbAndbtns has a null layout; the box
		// spans y 10 to 110, and the button strip below starts at exactly y 110.
		thirdLine.setBounds(30,10,340,100);//设置单选框容器大小
		thirdLine.setBorder(type);
		
		EmptyComponent btns = new EmptyComponent();  //保存按钮的容器
		btns.setLayout(new LineLayout(10, 194, 0, 10, 0, 10, 10, 0));
		JCButton queding =new JCButton("确定"); //确定按钮
		queding.setPreferredSize(new Dimension(67, 27));
		btns.add(queding,"Start");
		JCButton cancel =new JCButton("取消");  //取消按钮
		cancel.setPreferredSize(new Dimension(67, 27));
		btns.add(cancel,"Start");
		btns.setBounds(30,110,340,50);
		
		EmptyComponent nsrgbAndbtns =new EmptyComponent();  //容器
		// With no layout manager, each child appears only at the position and size set by its own
		// setBounds; without those calls both groups would be zero-sized and invisible.
		nsrgbAndbtns.setLayout(null);
		nsrgbAndbtns.add(thirdLine);
		nsrgbAndbtns.add(btns);
		panel.add(nsrgbAndbtns,BorderLayout.CENTER);	
	}
}
