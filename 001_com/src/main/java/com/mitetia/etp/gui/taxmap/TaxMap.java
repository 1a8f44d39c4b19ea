/*
 * Builds the tax navigation map pane: a left column with a navigation image and a scrolling centre
 * column of category sections. Each section holds a four-column grid of JCLink tiles. The
 * constructor calls initUI, which builds the panels and then calls initModel. initModel queries
 * the business categories and, for each category with matching entries in the application's module
 * list, calls setRightModelPane to append one section. Tiles created there handle their own clicks
 * through JCLinkMgr.
 */
package com.mitetia.etp.gui.taxmap;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;

import craky.componentc.JCScrollPane;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class TaxMap extends EtpPane {

	private static final long serialVersionUID = 2828908638238837737L;
	
	//导航地图
	private JPanel taxMapPane;
	//顶部面板
	private JPanel topPane;
	//顶部标题图片
	private JLabel titleImage;
	//左侧导航
	private JPanel leftPane;
	//左侧导航字体
	private JLabel navigate;
	//中间模块导航
	private JCScrollPane centerPane;
	//模块显示界面
	private JPanel modelPane;
	
	//父容器
	private EtpApp etpApp;
	
	//导航按钮面板
	private JPanel panel;
	
	public EtpApp getEtpApp() {
		return etpApp;
	}

	public TaxMap(EtpApp etpApp,EtpMgr mgr) {
		super(etpApp,mgr);
		this.etpApp = etpApp;
		
		this.setLayout(new BorderLayout());
		this.setBackground(Color.WHITE);
		
		//导航初始化
		taxMapPane = new JPanel();
		taxMapPane.setPreferredSize(new Dimension(820, -1));
		taxMapPane.setLayout(new BorderLayout());
		
		//界面初始化
		this.initUI();
		
		// leftPane and centerPane are created by initUI, which is why that call must come before
		// these adds.
		taxMapPane.add(leftPane,BorderLayout.WEST);
		taxMapPane.add(centerPane,BorderLayout.CENTER);
		taxMapPane.setBackground(Color.WHITE);
		
		//导航添加
		this.add(taxMapPane,BorderLayout.CENTER);
	}

	
	//界面初始化
	private void initUI(){
		/*初始化顶部面板*/
		topPane = new JPanel();
		topPane.setBackground(Color.WHITE);
		topPane.setLayout(new LineLayout(0, 11, 0, 0));
		
		JLabel label = new JLabel();
		label.setBackground(Color.WHITE);
		label.setPreferredSize(new Dimension(-1, 55));
		topPane.add(label);
		
		titleImage = new JLabel();
		titleImage.setIcon(EtpUtil.getIcon("etp_taxmap_title.jpg"));
		titleImage.setBackground(Color.WHITE);
		topPane.add(titleImage,"Start");
		
		/*初始化左侧面板*/
		leftPane =  new JPanel();
		leftPane.setBackground(Color.WHITE);
		leftPane.setLayout(new LineLayout(0, 11, 0, 0));
		
		navigate = new JLabel();
		navigate.setBackground(Color.WHITE);
		navigate.setIcon(EtpUtil.getIcon("etp_taxmap_navigate.jpg"));
		leftPane.add(navigate,"StartFill");
		
		
		
		/* 初始化中间模块面板 */
		centerPane =  new JCScrollPane();
		centerPane.setBackground(Color.WHITE);
		centerPane.setHeaderVisible(false);
		
		// Sections stack vertically in this Y-axis BoxLayout, in the order initModel adds them,
		// below a 23-pixel spacer.
		modelPane = new JPanel();	
		modelPane.setBackground(Color.WHITE);
		modelPane.setLayout(new BoxLayout(modelPane,BoxLayout.Y_AXIS));
		
		JLabel topLabel = new JLabel();
		topLabel.setBackground(Color.WHITE);
		topLabel.setPreferredSize(new Dimension(-1, 23));
		modelPane.add(topLabel);
		
		centerPane.setViewportView(modelPane);		
		
		// 初始化模块
		this.initModel();
		
		
	}

	private void initModel(){
		List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList = new ArrayList<NsrzhYwgnmkdy>();
		// The longest entry name across all modules sets one shared tile height.
		int mcMaxLength = 0;
		
		for(NsrzhYwgnmkdy nsrzhYwgnmkdy: this.etpApp.getNsrzhYwgnmkdyList()){
			if(nsrzhYwgnmkdy.getGlmc().length() > mcMaxLength)
				mcMaxLength = nsrzhYwgnmkdy.getGlmc().length();
		}
		
		int maxWidth = 105;
		// For example, a longest name of 20 characters gives (2 + 1) * 18 = 54. JCLink recomputes
		// its own height from the font, so this value does not reach the button's preferred size.
		int maxHeight = (mcMaxLength / 8 + 1) * 18;
		
		NsrzhYwfl nsrzhYwfl = new NsrzhYwfl();
		nsrzhYwfl.setXybz("1");
		nsrzhYwfl.setSjflbm("A");
		// Only categories with Xybz "1" under parent Sjflbm "A" are requested; a null result adds
		// no sections.
		List<NsrzhYwfl> nsrzhYwflList = SpringBeanManager.nsrzhYwflService.queryNsrzhYwflListByBeanClause(nsrzhYwfl);
		
		if(nsrzhYwflList != null){
			for(NsrzhYwfl nsrzhYwflTemp:nsrzhYwflList){
				// Entries keep the order of the application's module list. An entry appears in
				// every queried category whose Flbm equals its own.
				for(NsrzhYwgnmkdy nsrzhYwgnmkdy: this.etpApp.getNsrzhYwgnmkdyList()){
					if(nsrzhYwflTemp.getFlbm().equals(nsrzhYwgnmkdy.getFlbm()))
						nsrzhYwgnmkdyList.add(nsrzhYwgnmkdy);
				}
				if(nsrzhYwgnmkdyList.size() != 0){
					// The section icon name comes from the category code, so "A03" gives
					// etp_taxmap_A03.jpg.
					setRightModelPane("etp_taxmap_" + nsrzhYwflTemp.getFlbm() + ".jpg", nsrzhYwgnmkdyList,maxWidth, maxHeight);
				}
				
				// The same list is reused for every category, so it must be cleared here or
				// earlier categories' entries would repeat. setRightModelPane has already built
				// its tiles from the list by this point.
				nsrzhYwgnmkdyList.clear();
			}
		}
		
	}
	
	private void setRightModelPane(String icon,List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList,int maxWidth,int maxHeight ){
		JPanel jPanelTemp = new JPanel();
		jPanelTemp.setLayout(new BorderLayout());
		jPanelTemp.setBackground(Color.WHITE);
		
		// This local leftPane shadows the field and is only this section's icon column.
		JPanel leftPane = new JPanel();
		leftPane.setLayout(new BorderLayout());
		leftPane.setBackground(Color.WHITE);
		
		jPanelTemp.add(leftPane,BorderLayout.WEST);
		
		JLabel label = new JLabel(EtpUtil.getIcon(icon));
		leftPane.add(label,BorderLayout.NORTH);
		
		JLabel label2 = new JLabel();
		label2.setBackground(Color.WHITE);
		leftPane.add(label2,BorderLayout.CENTER);
		
		JPanel mPanel = new JPanel();
		mPanel.setBackground(Color.WHITE);
		mPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		mPanel.setLayout(new BorderLayout());
		
		// Empty labels pad the grid: 15 px top, 5 px bottom, 30 px left and 15 px right.
		JLabel labelUp = new JLabel();
		labelUp.setBackground(Color.WHITE);
		labelUp.setPreferredSize(new Dimension(-1, 15));
		
		JLabel labelDown = new JLabel();
		labelDown.setBackground(Color.WHITE);
		labelDown.setPreferredSize(new Dimension(-1, 5));
		
		JLabel labelLeft = new JLabel();
		labelLeft.setBackground(Color.WHITE);
		labelLeft.setPreferredSize(new Dimension(30, -1));
		
		JLabel labelRight = new JLabel();
		labelRight.setBackground(Color.WHITE);
		labelRight.setPreferredSize(new Dimension(15, -1));
		
		mPanel.add(labelUp,BorderLayout.NORTH);
		mPanel.add(labelDown,BorderLayout.SOUTH);
		mPanel.add(labelRight,BorderLayout.EAST);
		mPanel.add(labelLeft,BorderLayout.WEST);
		
		panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// Zero rows lets GridLayout add rows as needed with four tiles per row, so 6 entries fill
		// two rows.
		panel.setLayout(new GridLayout(0, 4));
		
		for(NsrzhYwgnmkdy nsrzhYwgnmkdy:nsrzhYwgnmkdyList){
			
			JCLink link = new JCLink(etpApp,nsrzhYwgnmkdy,maxWidth,maxHeight);
			// Replaces the null layout that JCLink sets in its constructor.
			link.setLayout(new LineLayout(0, 11, 0, 0));
			panel.add(link);
		}
		mPanel.add(panel,BorderLayout.CENTER);
		
		jPanelTemp.add(mPanel,BorderLayout.CENTER);
		
		JLabel rightLabel = new JLabel();
		rightLabel.setBackground(Color.WHITE);
		rightLabel.setPreferredSize(new Dimension(5, -1));
		jPanelTemp.add(rightLabel,BorderLayout.EAST);
		
		JLabel buttomLabel = new JLabel();
		buttomLabel.setBackground(Color.WHITE);
		buttomLabel.setPreferredSize(new Dimension(-1, 10));
		jPanelTemp.add(buttomLabel,BorderLayout.SOUTH);
		
		modelPane.add(jPanelTemp);
		initFrameAction();
	}
	
	private void initFrameAction(){
	}
	
	public JPanel getPanel() {
		return panel;
	}

	
	
}
