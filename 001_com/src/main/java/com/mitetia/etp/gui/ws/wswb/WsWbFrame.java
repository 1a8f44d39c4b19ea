/*
 * Shows a maximized window for a three-step process whose center panel switches between step panes
 * through a CardLayout, with a step bar and a support button on top. The constructor stores its
 * arguments, builds the layout, then loads the flzlList rows for gnbm. If rows are found, it adds
 * the first and second panes at step 1. If not, it hides step 1, builds a PDF from pdfModel and
 * xmlString, and opens the second pane directly on it. The third pane and a hidden WbPDFFrame are
 * always added. The fields gnbm, nsrzhYwgnmkdy and wsframe are static, so each new frame
 * overwrites the values the previous one left.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.ws.util.WsDzbdFileUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dbtx.DbtxPane;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.widget.JCFlowPanel;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class WsWbFrame extends JCFrame {

	private static Logger logger = Logger.getLogger(WsWbFrame.class);
	private static final long serialVersionUID = -8092918357113965577L;
	/**
	 * Static and set in the constructor from the gnbm query, so getNsrzhYwgnmkdy returns null
	 * until a frame has been built.
	 */
	private static NsrzhYwgnmkdy nsrzhYwgnmkdy;
	private EtpApp etpApp;
	private static String gnbm;
	private JPanel topPane;
	private JPanel centerPane;
	private CardLayout cardLayout;
	/** 流程步骤条 */
	private JCFlowPanel flowpane;

	private WsWbFirstPane firstPane;
	private WsWbSecondPane secondPane;
	private WsWbThirdPane thirdPane;
	private WbPDFFrame  pdfFrame;
	private ArrayList<DzbdflzlGl> flzlList;
	private WsDzbdFileUtil wsDzbdFileUtil;
	private String pdfModel;
	private String xmlString;
	private String pdfFilePath;
	/**
	 * 外部类可以直接调用的静态对象
	 */
	public static WsWbFrame wsframe;

	public WsWbFrame(EtpApp etpApp, String gnbm, String xmlString,
			String pdfModel) {
		this.etpApp = etpApp;
		WsWbFrame.gnbm = gnbm;
		this.xmlString = xmlString;
		this.pdfModel = pdfModel;
		setTitle("文书申请");// 设置标题
		setMinimumSize(new Dimension(900, 600));// 设置最小可缩小的尺寸

		setLocationRelativeTo(getOwner());// 设置位置居中
		setLayout(new BorderLayout());
		setExtendedState(Frame.MAXIMIZED_BOTH);
		setIconImage(this.etpApp.getMainFrame().getIconImage());// 设置窗口最左上角小图标
		setBackgroundImage(this.etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(this.etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// The window system never closes the frame by itself; the listener below sends every close
		// request through disposeWsframe's confirmation.
		setDefaultCloseOperation(JCFrame.DO_NOTHING_ON_CLOSE);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeWsframe();
			}
		});

		// Published before initUI so the support button, which reads this static at click time,
		// can find the frame.
		wsframe = this;
		wsDzbdFileUtil = new WsDzbdFileUtil();
		// Must run before the lookup below, because both branches use centerPane and flowpane,
		// which are created here.
		initUI();
		DzbdflzlGl dzbdflzlGl = new DzbdflzlGl();
		dzbdflzlGl.setGlbm(gnbm);
		dzbdflzlGl.setGljgdm(CurrentUser.get_Fgljgdm());
		NsrzhYwgnmkdy rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService
				.queryNsrzhYwgnmkdyByGlbm(gnbm);
		WsWbFrame.nsrzhYwgnmkdy = rstNsrzhYwgnmkdy;
		flzlList = SpringBeanManager.dzbdflzlGlService
				.queryDzbdflzlByClauseAsList(dzbdflzlGl);
		// flag only becomes true when a higher agency yields rows, which ends the climb.
		boolean flag = false;
		if (flzlList==null||flzlList.size()==0) {//根据纳税人管理机关找不到对应的附表附列资料
			String swjgdm = CurrentUser.get_Fgljgdm();
			// Each pass asks querySjswjg for the agency above swjgdm and retries there. For
			// example, an empty result at the user's agency leads to a retry at its parent, then
			// at the grandparent. The loop stops at the first non-empty list or when the parent
			// code comes back blank.
			while (!flag) {
				swjgdm = SpringBeanManager.dzbdflzlGlService.querySjswjg(swjgdm);
				if (StringUtils.isNotBlank(swjgdm)) {
					dzbdflzlGl.setGljgdm(swjgdm);
				  // The fallback uses queryDzbdflzlForFpsx, not the queryDzbdflzlByClauseAsList
				  // call used for the user's own agency.
				  flzlList = SpringBeanManager.dzbdflzlGlService.queryDzbdflzlForFpsx(dzbdflzlGl);
				  if (flzlList != null && flzlList.size() > 0) {
						flag = true;
				  }
				} else {
					break;
				}	
			}
		}
		// Re-checked because the loop can exit through the blank-parent break with flzlList still
		// null or empty.
		if (flzlList != null&&flzlList.size()> 0) {
			this.firstPane = new WsWbFirstPane(this);
			centerPane.add(this.firstPane, this.firstPane.getName());
			flowpane.setFlowStep(1);
			secondPane = new WsWbSecondPane(this);
			centerPane.add(this.secondPane, this.secondPane.getName());	
		} else {
			// With no rows, the flow skips step 1 entirely. The step bar starts at step 2 and
			// firstPane stays null, so getFirstPane returns null.
			flowpane.setVisible(1, false);
			flowpane.setFlowStep(2);
			secondPane = new WsWbSecondPane(this);
			centerPane.add(this.secondPane, this.secondPane.getName());
			this.secondPane.getFbzlBut().setVisible(false);
			this.secondPane.getBackBut().setVisible(false);
			this.secondPane.getSqbBut().setVisible(false);			
			// The PDF is generated now and its path is kept in pdfFilePath, which setPdfFilePath
			// can later replace.
			pdfFilePath = wsDzbdFileUtil.maniwbwsPdf(pdfModel, xmlString);
			this.secondPane.getPdfvPane().setPdfFile(pdfFilePath);
		}
		thirdPane = new WsWbThirdPane(this);
		centerPane.add(this.thirdPane, this.thirdPane.getName());
		pdfFrame = new WbPDFFrame();
		pdfFrame.setVisible(false);
		setVisible(true);	
	}
	/**
	 * Replaces pdfModel with element 2 of the array from dzbdFileInit. Because element 8 is read,
	 * that array needs at least nine entries, or this throws. The other values are read into
	 * locals only.
	 */
	public void initData(){
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(gnbm);
		DzbdFileUtil util = new DzbdFileUtil();
		String[] fileInfo = util.dzbdFileInit(dzbdGl);
		String filename = fileInfo[1];
		pdfModel = fileInfo[2];
		String bwname = fileInfo[3];
		String dzbdbm = fileInfo[8];
	}

	private void initUI() {
		topPane = new JPanel();
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		topPane.setBackground(Color.WHITE);
		topPane.setLayout(new BorderLayout());
		// 初始化头部面板
		initTopPane();
		centerPane = new JPanel();
		// Each pane is added under its own getName(), which is the key CardLayout uses to switch
		// to that card.
		centerPane.setLayout(cardLayout = new CardLayout());
		add(topPane, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
	}

	private void initTopPane() {
		String[] stepNames = { "填写表格", "确认数据", "查看回执" };
		flowpane = new JCFlowPanel(stepNames);
		flowpane.setFlowName("办理流程");
		topPane.add(flowpane, BorderLayout.CENTER);
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout((new FlowLayout(FlowLayout.CENTER, 15, 15)));
		JCButton zxkf = new JCButton("技术支持");
		zxkf.setIcon(EtpUtil.getIconBySize("login/tyst/etp_tyst_web_zxkf.png",
				new Dimension(20, 16)));
		zxkf.setImage(null);
		zxkf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reads the static wsframe when clicked, so it opens on the most recently
				// constructed frame.
				new EtpZxkf(wsframe);
			}
		});
		ec.add(zxkf);
		topPane.add(ec, BorderLayout.EAST);
	}

	public void disposeWsframe(){
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示",
				"您确认要关闭文书申请窗口吗？");
		int i = box.open();
		// Only when open() returns 4 does it refresh DbtxPane.pane's table, clear the open-Ws flag
		// and dispose. Any other result leaves the window open.
		if (i == 4) {
			DbtxPane.pane.refreshDbxxTable();
			CurrentUser.setOpenWs(false);
			dispose();
		}
	}

	public JPanel getTopPane() {
		return topPane;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public WsWbFirstPane getFirstPane() {
		return firstPane;
	}

	public WsWbSecondPane getSecondPane() {
		return secondPane;
	}

	public WsWbThirdPane getThirdPane() {
		return thirdPane;
	}

	public JCFlowPanel getFlowpane() {
		return flowpane;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}
	
	public WbPDFFrame getPdfFrame() {
		return pdfFrame;
	}

	public static String getGnbm() {
		return gnbm;
	}

	public ArrayList<DzbdflzlGl> getFlzlList() {
		return flzlList;
	}

	public String getPdfModel() {
		return pdfModel;
	}

	public String getXmlString() {
		return xmlString;
	}

	public WsDzbdFileUtil getWsDzbdFileUtil() {
		return wsDzbdFileUtil;
	}
	public String getPdfFilePath() {
		return pdfFilePath;
	}

	public void setPdfFilePath(String pdfFilePath) {
		this.pdfFilePath = pdfFilePath;
	}
	public EtpApp getEtpApp() {
		return etpApp;
	}
	public static NsrzhYwgnmkdy getNsrzhYwgnmkdy() {
		return nsrzhYwgnmkdy;
	}
}
