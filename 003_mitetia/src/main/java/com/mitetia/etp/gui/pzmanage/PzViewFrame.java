/*
 * Builds a maximized window that displays voucher PDFs. The first constructor shows one PDF from a
 * given path in a single pane. The second, driven by a PzViewVO, shows a header of item details, a
 * paging and zoom toolbar, and a collapsible document list beside a PDF pane. Buttons and list
 * entries carry string action commands that go to a PzViewFrameMgr created in each constructor;
 * that manager uses the getters to load files and update the page field. Closing calls
 * CurrentUser.setOpenWs(false) before disposing.
 */
package com.mitetia.etp.gui.pzmanage;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.pzmanage.model.PzViewVO;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JCollapseButton;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class PzViewFrame extends JCFrame{
	private static final long serialVersionUID = 1L;
	private EtpApp etpApp;
	private JCButton zoomIn;
	private JCButton zoomOut;
	private JTextField pageText;
	private JCButton nextPageBut;
	private JCLabel pageNumInfo;
	private JCButton backPageBut;
	private PDFPane pzPdfpane;
	private JCLabel wjmcText;
	private PDFPane sxPdfpane;
	private JCollapseButton zllbpanel;
	private JCLabel sxmcText;
	private JCLabel sqsjText;
	private JCLabel hdrqText;
	private JCLabel sqztText;
	private PzViewFrameMgr mgr;
	private PzViewVO vo;
	private String clbz;//处理标志 表示是有申请的凭证预览 还是电子档案预览   SQ表示有申请
	private EmptyBorder emptyborder = new EmptyBorder(0, 0, 0, 0);
	
	
	/**
	 * Single-file viewer: clbz is never assigned on this path, so the manager receives null and
	 * only pzPdfpane is built.
	 */
	public PzViewFrame(EtpApp etpApp,String path){
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		this.etpApp = etpApp;
		this.setTitle("查看凭证");
		// The window opens maximized; the minimum size only applies once it is restored.
		this.setExtendedState(JCFrame.MAXIMIZED_BOTH); 
		this.setMinimumSize(new Dimension(900,600));
		this.setLocationRelativeTo(getOwner());
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
        this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
        this.setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
        mgr = new PzViewFrameMgr(this, clbz);
        this.add(initCwbbPzpane(), BorderLayout.CENTER);
        // pzPdfpane is created inside initCwbbPzpane, so setPdfFile must come after that call.
        pzPdfpane.setPdfFile(path);
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                disposeWsframe();
            }
        });
        this.setVisible(true);
	}
	
	/**
	 * vo and clbz are assigned first because initSxpane reads them: initZllbPanel iterates
	 * vo.getDateList() and uses clbz to choose the action-command format.
	 */
	public PzViewFrame(PzViewVO vo,String clbz){
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		
		this.vo = vo;
		this.etpApp = EtpApp.etpApp;
		this.clbz = clbz;
		this.setTitle("查看凭证");
		this.setExtendedState(JCFrame.MAXIMIZED_BOTH); 
		this.setMinimumSize(new Dimension(900,600));
		this.setLocationRelativeTo(getOwner());
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
        this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
        this.setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
        // mgr must exist before initSxpane, because initAction and zllbpanel.setModel register it;
        // created later, they would receive null.
        mgr = new PzViewFrameMgr(this, clbz);
        this.add(initSxpane(), BorderLayout.CENTER);
        // The header labels and pageNumInfo are created in initSxpane, so filling them must follow
        // it.
        setSxpaneData();
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                disposeWsframe();
            }
        });
        this.setVisible(true);
	}
	
	/**
	 * 初始化财务报表凭证面板
	 */
	private EmptyComponent initCwbbPzpane(){
		EmptyComponent ec = new EmptyComponent();		
		ec.setLayout(new BorderLayout());
		pzPdfpane = new PDFPane(true);
		ec.add(pzPdfpane, BorderLayout.CENTER);
		return ec;
	}

	/**
	 * Uses a null layout with absolute positions: the caption sits at x=20, y=20, width 100, and
	 * wjmcText starts right after it at x=120 with width 300.
	 */
	private EmptyComponent initPzpane(){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		JPanel topPane = new JPanel();
		topPane.setPreferredSize(new Dimension(-1,60));
		topPane.setBackground(Color.WHITE);
		topPane.setLayout(null);
		JCLabel btlb = new JCLabel(" 文 件 名 称：");
		btlb.setLocation(20,20);
		btlb.setSize(100,20);
		wjmcText = new JCLabel();
		wjmcText.setLocation(btlb.getX()+btlb.getWidth(),btlb.getY());
		wjmcText.setSize(300, 20);
		topPane.add(btlb);
		topPane.add(wjmcText);
		pzPdfpane = new PDFPane(true);
		ec.add(topPane, BorderLayout.NORTH);
		ec.add(pzPdfpane, BorderLayout.CENTER);
		return ec;
	}
	/**
	 * The item header sits on top; below it, an inner container stacks the toolbar above the
	 * list-and-PDF area.
	 */
	private EmptyComponent initSxpane(){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		ec.add(initSxTopPanel(),BorderLayout.NORTH);
		EmptyComponent ec2 = new EmptyComponent();
		ec2.setLayout(new BorderLayout());
		ec2.add(initButtonPanel(),BorderLayout.NORTH);
		ec2.add(initPdfViewPanel(),BorderLayout.CENTER);
		ec.add(ec2, BorderLayout.CENTER);
		return ec;
	}
	
	/**
	 * One GridBagConstraints object is reused and every field is reassigned before each add,
	 * because the layout copies the constraints at that point. Row 0 uses columns 0, 1, 3 and 4;
	 * the status pair goes on row 1, column 1.
	 */
	private JPanel initSxTopPanel(){
		JPanel topPane = new JPanel();
		topPane.setBackground(Color.WHITE);
		topPane.setBorder(emptyborder);
		topPane.setPreferredSize(new Dimension(-1,60));
		topPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		Border border = new EmptyBorder(3,0,0,0);
		JCLabel sxjslb = new JCLabel("【事项简述】");
		sxjslb.setHorizontalAlignment(JCLabel.CENTER);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(3,3,0,0);
		topPane.add(createTitledComponent(null,sxjslb,border,0),c);
		
		JCLabel sxmclb = new JCLabel("事  项  名  称：");
		sxmcText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 0;
		c.insets = new Insets(3,3,0,0);
		topPane.add(createTitledComponent(sxmclb, sxmcText, border,0),c);
		
		
		JCLabel sqsjlb = new JCLabel("申 请 时 间：");
		sqsjText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 3;
		c.gridy = 0;
		c.insets = new Insets(3,3,0,0);
		topPane.add(createTitledComponent(sqsjlb, sqsjText, border,0),c);
		
		JCLabel hdrqlb = new JCLabel("核 定 日 期：");
		hdrqText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 4;
		c.gridy = 0;
		// This is the last cell of row 0, so it also gets a 3-pixel right inset.
		c.insets = new Insets(3,3,0,3);
		topPane.add(createTitledComponent(hdrqlb, hdrqText, border,0),c);
		
		JCLabel sqztlb = new JCLabel("申 请 状 态：");
		sqztText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 1;
		c.insets = new Insets(3,3,0,0);
		topPane.add(createTitledComponent(sqztlb, sqztText, border,0),c);
		
		
		return topPane;
		
	}
	/**
	 * The command strings given to initAction are the exact values PzViewFrameMgr.actionPerformed
	 * compares against.
	 */
	private JPanel initButtonPanel() {
		JPanel buttonpanel = new JPanel();
		buttonpanel.setBorder(emptyborder);
		buttonpanel.setBackground(new Color(0xEDEFFB));
		buttonpanel.setPreferredSize(new Dimension(-1, 25));
		buttonpanel.setLayout(new LineLayout(5, 0, 0, 5, 5, 11, 0, 0));
		backPageBut = new JCButton();
		backPageBut.setIcon(EtpUtil.getIcon("etp_prevPage.png"));
		backPageBut.setImage(null);
		pageText = new JTextField();
		pageText.setPreferredSize(new Dimension(30,20));
		pageText.setText("1");
		pageText.setHorizontalAlignment(JTextField.CENTER);
		// The field is read-only because the page number is written only by the manager after
		// navigation or selection, starting at "1".
		pageText.setEditable(false);
		pageText.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.BLACK));
		pageNumInfo = new JCLabel("共1页");
		nextPageBut = new JCButton();
		nextPageBut.setIcon(EtpUtil.getIcon("etp_nextPage.png"));
		nextPageBut.setImage(null);
		initAction(backPageBut, "BACKPAGE_BUT");
		initAction(nextPageBut,"NEXTPAGE_BUT");
		
		JCLabel sepPageLabel = new JCLabel();
		sepPageLabel.setIcon(EtpUtil.getIcon("etp_sepPage.png"));
		
		// 放大镜
		zoomIn = new JCButton("放大");
		zoomIn.setIcon(EtpUtil.getBlue("064.png"));
		zoomIn.setImage(null);
		zoomIn.setIconTextGap(0);
		// 缩小镜
		zoomOut = new JCButton("缩小");
		zoomOut.setIcon(EtpUtil.getBlue("065.png"));
		zoomOut.setImage(null);
		zoomOut.setIconTextGap(0);
		initAction(zoomIn, "ZOOMIN_BUT");
		initAction(zoomOut, "ZOOMOUT_BUT");
		
		buttonpanel.add(backPageBut,"End");
		buttonpanel.add(pageText,"End");
		buttonpanel.add(pageNumInfo,"End");
		buttonpanel.add(nextPageBut,"End");
		buttonpanel.add(sepPageLabel,"End");
		buttonpanel.add(zoomIn,"End");
		buttonpanel.add(zoomOut,"End");
		return buttonpanel;
	}
	/**
	 * sxPdfpane is created before the list so that the manager can load into it as soon as an
	 * entry is selected.
	 */
	private EmptyComponent initPdfViewPanel(){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		sxPdfpane = new PDFPane(true);
		initZllbPanel();
		ec.add(zllbpanel, BorderLayout.WEST);
		ec.add(sxPdfpane, BorderLayout.CENTER);
		return ec;
	}
	/**
	 * 初始化资料列表面板
	 */
	private void initZllbPanel(){
		zllbpanel = new JCollapseButton();
		Map<String,Map<String,String>> menumap = new LinkedHashMap<String, Map<String,String>>();
		List<?> dateList = vo.getDateList();
		for(int i=0;i<dateList.size();i++){
			Map<String,String> buts = new LinkedHashMap<String, String>();
			// Each element of dateList must be a List whose items are Pzzlxx; otherwise the cast
			// or the later list.get fails with ClassCastException.
			List<Pzzlxx> list = (List<Pzzlxx>) dateList.get(i);
			String pzlbStr = "";
			switch(i){
			case 0:
				pzlbStr = "申请表";
			break;
			case 1:
				pzlbStr = "附报资料";
			break;
			case 2:
				pzlbStr = "系统回执";
			break;
			}
			
			for(int j=0;j<list.size();j++){
				Pzzlxx zlxx = list.get(j);
				String str;
				// Four Dz_bm codes get fixed receipt titles; every other document is shown as its
				// Dzbdmc plus ".PDF".
				if("150111".equals(zlxx.getDz_bm()))
					str = "办结回执";
				else if("130106".equals(zlxx.getDz_bm()))
					str = "不予受理回执";
				else if("170108".equals(zlxx.getDz_bm()))
					str = "受理回执";
				else if("170109".equals(zlxx.getDz_bm()))
					str = "不予办理回执";
				else
					str = zlxx.getDzbdmc()+".PDF";
				String action="";
				// In "SQ" mode the command has six "|"-separated fields: zlmc, the 1-based group
				// number, jdlj, pzxh and zluuid, which downloadPz reads by index. Otherwise it has
				// three, for example "PZ_VIEW|a.pdf|2" for group index 1. The values must not
				// contain "|", because the manager splits on it.
				if("SQ".equals(clbz)){
					action = "PZ_VIEW|" + zlxx.getZlmc()+"|"+(i+1)+"|"+zlxx.getJdlj()+"|"+zlxx.getPzxh()+"|"+zlxx.getZluuid();
				}else{
					action = "PZ_VIEW|" + zlxx.getZlmc()+"|"+(i+1);
				}
				buts.put(str, action);
			}
			menumap.put(pzlbStr, buts);
		}
		zllbpanel.setModel(menumap,mgr);
	}
	private void setPzpaneData() {
		wjmcText.setText(vo.getSxmc());

	}
	/**
	 * The page total is the sum of all group sizes, one page per document. For example, groups of
	 * 2, 3 and 1 give "共6页".
	 */
	private void setSxpaneData() {
		sxmcText.setText(vo.getSxmc());
		sqsjText.setText(vo.getSqrq());
		hdrqText.setText(vo.getHzrq());
		sqztText.setText(vo.getSqzt());
		int pagenum = 0;
		for(int i=0;i<vo.getDateList().size();i++){
			pagenum+=((List<?>) vo.getDateList().get(i)).size();
		}
		pageNumInfo.setText("共"+pagenum+"页");
	}

	/**
	 * mgr must already be non-null here, since it becomes the button's listener.
	 */
	private void initAction(AbstractButton button, String command){
		button.setActionCommand(command);
		button.addActionListener(mgr);
	}
	/**
	 * The title goes WEST and the component CENTER, with hgap between them; a null title leaves
	 * only the component, as the section label uses.
	 */
	private JComponent createTitledComponent(JComponent titleComponent,JComponent component ,Border border,int hgap){
		EmptyComponent ec = new EmptyComponent();
		ec.setBorder(border);
		ec.setLayout(new BorderLayout(hgap, 0));
		ec.add(component, BorderLayout.CENTER);
		if(titleComponent != null){
			ec.add(titleComponent, BorderLayout.WEST);
		}
		return ec;
	}
	
	
	/**
	 * Called both by the close listener and directly; it resets the open-window flag before
	 * releasing the frame.
	 */
	public void disposeWsframe(){
		CurrentUser.setOpenWs(false);
		this.dispose();
	}

	/**
	 * The manager writes the current 1-based page number into this field.
	 */
	public JTextField getPageText() {
		return pageText;
	}
	
	public PDFPane getPzPdfpane() {
		return pzPdfpane;
	}
	public PDFPane getSxPdfpane() {
		return sxPdfpane;
	}
	public EtpApp getEtpApp() {
		return etpApp;
	}
	public JCollapseButton getZllbpanel() {
		return zllbpanel;
	}
}
