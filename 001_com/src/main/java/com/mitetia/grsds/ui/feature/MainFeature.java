/*
 * Builds the application's main window: a non-resizable frame with a background image, a help
 * button in the title area, and two clickable tiles that pair an icon with a caption. One
 * MainFeatureAdapter instance is registered on both tiles, and it tells them apart by the
 * component names set here. The constructor records itself in a static field, reads the window
 * opacity from config, builds the UI, then packs the frame and leaves it hidden. Closing the
 * window disposes only this frame.
 */
package com.mitetia.grsds.ui.feature;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public class MainFeature  extends JCFrame{
	private static final long serialVersionUID = -5763676785644705588L;
	/**
	 * Holds the most recently constructed window; each constructor call overwrites it.
	 */
	private static MainFeature feature;
	private JImagePane titleContent;
	private MainFeatureAdapter adapter;
	private GrsdsAPP app;
	public MainFeature(GrsdsAPP app) {
		this.app=app;
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		Image image = EtpUtil.getImage("login/tyst/etp_tyst_bg.jpg");
		setBackgroundImage(image);
		MainFeature.feature=this;
		// The adapter must exist before initUI(), which registers it on the tiles; built later,
		// the tiles would be given a null listener and get no mouse handling.
		adapter=new MainFeatureAdapter(this);
		getContentPane().setLayout(new LineLayout(50,70,70,100,70,0,10,0));
		setTitle("广东省地方税务局电子办税服务厅(个税版)");
		setMinimumSize(new Dimension(500, 351));
		setResizable(false);
		setLocationRelativeTo(null);
		Config config = new Config(GrsdsConst.CONFIG_PATH);
		// Win_Alpha falls back to "1.0" (fully opaque) when missing. A non-numeric value throws
		// NumberFormatException out of the constructor.
		setOpacity(Float.valueOf(config.getProperty("Win_Alpha", "1.0")));
		initUI();
		// DO_NOTHING_ON_CLOSE hands the close button to the listener below, which disposes only
		// this frame rather than ending the application.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
			   MainFeature.this.dispose();
			}
		});
		((JPanel) getContentPane()).setOpaque(false);
	    ((JPanel) getContentPane()).setBorder(new MatteBorder(1, 0, 0, 0, Color.GRAY));
		// pack() sizes the frame from its children's preferred sizes, within the 500x351 minimum.
		// The frame stays hidden until something calls setVisible(true).
		pack();
		setVisible(false);
		
	}
	/**
	 * Puts a menu bar holding a help button, with its tooltip, at the "End" position of the title
	 * content pane.
	 */
	private void initTitleUI() {
		
		titleContent =getTitleContentPane() ;
		
    	titleContent.setLayout(new LineLayout(0, 0, 0,2, 0, 11, 10,0));
    	titleContent.setBackground(Color.red);
    	titleContent.setGridColor(Color.red);
    	
    	JMenuBar bar=new JMenuBar();
    	bar.setOpaque(false);
    	bar.setBorder(new EmptyBorder(0, 0, 0, 0));
    	bar.setBorderPainted(false);
    	bar.setLayout(new GridLayout(1, 0));
    	bar.setPreferredSize(new Dimension(108, 17));
    	bar.setFocusable(false);
    	
    	JCButton helpbut=new JCButton(EtpUtil.getIcon("help_button_icon.png"));
    	helpbut.setCursor(new Cursor(Cursor.HAND_CURSOR));
    	
    	helpbut.setImage(null);
    	helpbut.setToolTipText("操作手册");
    	bar.add(helpbut);
    	titleContent.add(bar, "End");
		
		
	}
	/**
	 * Builds two tiles the same way: an icon label at NORTH and a caption at CENTER inside a
	 * 128x150 EmptyComponent, each added at "Start". Scaling to the icon's own width and height
	 * keeps every image at its original size.
	 */
	private void initUI() {
		initTitleUI();
		Image image = EtpUtil.getImage("001.png");
		ImageIcon icon = new ImageIcon(image);
		icon.setImage(icon.getImage().getScaledInstance(icon.getIconWidth(), icon.getIconHeight(),
                Image.SCALE_DEFAULT));
		JLabel qysbIconLabel = new JLabel();
		qysbIconLabel.setBounds(0, 0,  icon.getIconWidth(), icon.getIconHeight());
		qysbIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		qysbIconLabel.setIcon(icon);
		JCLabel qysbTextLabel = new JCLabel("全员全额扣缴明细申报");
		qysbTextLabel.setPreferredSize(new Dimension(128, 20));
		qysbTextLabel.setBounds(0, 128,  128, 20);
		EmptyComponent qysbComp = new EmptyComponent();
		qysbComp.setPreferredSize(new Dimension(128, 150));
		qysbComp.add(qysbIconLabel,BorderLayout.NORTH);
		qysbComp.add(qysbTextLabel,BorderLayout.CENTER);
		qysbComp.addMouseListener(adapter);
		// The adapter reads this name in mouseClicked to tell which tile was clicked.
		qysbComp.setName("qysbComp");
		getContentPane().add(qysbComp, "Start");
		
		Image nsewIcon = EtpUtil.getImage("002.png");
		ImageIcon nsewicon = new ImageIcon(nsewIcon);
		nsewicon.setImage(nsewicon.getImage().getScaledInstance(nsewicon.getIconWidth(), nsewicon.getIconHeight(),
                Image.SCALE_DEFAULT));
		
		JLabel nsewIconLabel = new JLabel();
		nsewIconLabel.setBounds(0, 0,  nsewicon.getIconWidth(), nsewicon.getIconHeight());
		nsewIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		nsewIconLabel.setIcon(nsewicon);
		JCLabel nsewTextLabel = new JCLabel("年所得12万元个人所得税");
		nsewTextLabel.setPreferredSize(new Dimension(128, 20));
		// This replaces the caption passed to the constructor, so this text is the one displayed.
		nsewTextLabel.setText("年所得12万元个人所税");
		nsewTextLabel.setBounds(0, 128,  128, 20);
		EmptyComponent nsewComp = new EmptyComponent();
		nsewComp.addMouseListener(adapter);
		nsewComp.setName("nsewComp");
		nsewComp.setPreferredSize(new Dimension(128, 150));
		nsewComp.add(nsewIconLabel,BorderLayout.NORTH);
		nsewComp.add(nsewTextLabel,BorderLayout.CENTER);
		getContentPane().add(nsewComp, "Start");
			
	}
	public GrsdsAPP getApp() {
		return app;
	}

}
