/*
 * Builds a Swing panel that shows a PDFPane above a single close button, all placed in a
 * CardLayout under the card name "contextPane". The button's action command goes to an XyThirdMgr
 * created with this panel as its argument, and getxyframe and getCenterPane expose the owning
 * frame and the PDF pane.
 */
package com.mitetia.etp.gui.xy;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * PDF显示界面
 */
public class XyThirdPane extends JPanel{

	private static final long serialVersionUID = 5554834154545847264L;

	private XyFrame xyframe;
	
	private XyThirdMgr xymgr;
	
	// 正文界面
	private JPanel contextPane;
	
	private PDFPane centerPane;
	
	private JPanel butPane;
	
	// 关闭按钮
	private JCButton gbBut;
	
	private JLabel fkxx;

	public XyThirdPane(XyFrame xyframe) {
		super();
		this.xyframe = xyframe;
		setName("thirdPane");
		this.setLayout(new CardLayout());
		// The manager has to exist before initUI runs, because initButAction registers it as the
		// close button's listener.
		xymgr = new XyThirdMgr(this);
		initUI();
		// The card name "contextPane" is the key that CardLayout uses to show this content.
		add(contextPane, "contextPane");
	}

	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());
		centerPane = new PDFPane(true);
		
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		initButPane();
		
		contextPane.add(centerPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);
	}

	private void initButPane() {
		gbBut = new JCButton();
		// names and images are parallel to tempBut, so entry i of each array describes button i
		// and all three arrays must keep the same length.
		JCButton[] tempBut = new JCButton[]{gbBut};
		String[] names = new String[]{"关闭"};
		String[] images = new String[]{ "blue/067.png"};
		for(int i=0; i<tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i], "Middle");
		}
		initButAction();
	}

	private void initButAction() {

		// The action command tells the shared manager listener which button fired.
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(xymgr);

	}

	public XyFrame getxyframe() {
		return xyframe;
	}

	public PDFPane getCenterPane() {
		return centerPane;
	}

}
