/*
 * Builds the three-step window for applying for a document. On construction it looks up the form
 * types for the function code, first at the current tax authority and then at each higher
 * authority. If any are found, the window opens at the form-choice step. If none are found, it
 * goes straight to a PDF built from the template and XML it was given. The panes reach shared
 * state through this frame's getters and switch cards in centerPane. The function code, the module
 * mapping and the frame reference are static, so each new frame overwrites them.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.ws.util.WsDzbdFileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.StringEx;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Extends JCFrame so the constructor can copy the background image and display mode from the main
 * frame.
 */
public class WsWbFrame extends JCFrame {
	private static Logger logger = Logger.getLogger(WsWbFrame.class);

	private static final long serialVersionUID = -8092918357113965577L;
	//纳税人注册业务关联模块对应
	private static NsrzhYwgnmkdy nsrzhYwgnmkdy;
	//功能编码
	private static String gnbm;
	private EtpApp etpApp; //EtpApp对象
	//	顶部面板
	private JPanel topPane;
	//	中间面板
	private JPanel centerPane;

	//	卡片布局	
	private CardLayout cardLayout;
	//	顶部流程面板
	private JCFlowPanel flowpane;
	//	第一步面板
	private WsWbFirstPane firstPane;

	//	第二步面板
	private WsWbSecondPane secondPane;

	//	第三步面板
	private WsWbThirdPane thirdPane;

	//PDF界面
	private WbPDFFrame pdfFrame;

	//电子表单类型
	private ArrayList<DzbdflzlGl> flzlList;

	/**
	 * Created once in the constructor and shared with the panes through getWsDzbdFileUtil.
	 */
	private WsDzbdFileUtil wsDzbdFileUtil;

	/**
	 * Template path given by the caller; initData replaces it with the path read from the form
	 * file info.
	 */
	private String pdfModel;

	private String xmlString;

	/**
	 * Set only in the branch with no form types, or later through setPdfFilePath; null until then.
	 */
	private String pdfFilePath;

	/**
	 * Holds the most recently constructed frame; it is assigned before initUI so the support
	 * button can use it as owner.
	 */
	public static WsWbFrame wsframe;

	public WsWbFrame(EtpApp etpApp, String gnbm, String xmlString,
			String pdfModel) {
		this.etpApp = etpApp;
		// Because gnbm is static, building a second frame also changes what getGnbm returns for
		// the first one.
		WsWbFrame.gnbm = gnbm;
		this.xmlString = xmlString;
		this.pdfModel = pdfModel;
		this.setTitle("文书申请");
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setLayout(new BorderLayout());
		this.setExtendedState(JCFrame.MAXIMIZED_BOTH);

		this.setIconImage(etpApp.getMainFrame().getIconImage());
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		// The window does not close by itself; the listener below routes closing through the
		// confirmation in disposeWsframe.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeWsframe();
			}
		});
		wsframe = this;
		wsDzbdFileUtil = new WsDzbdFileUtil();
		// 初始化UI：
		initUI();
		//获取文书表单类型
		DzbdflzlGl dzbdflzlGl = new DzbdflzlGl();
		dzbdflzlGl.setGlbm(gnbm);

		String swsx_dm_list = "SXA030228001,SXA030228003,SXA031005551,SXA031005549,SXA031005560,"
				+ "SXA031005559,SXA031005554,SXA031005555,SXA031005550,SXA031005562,SXA031005563,"
				+ "SXA031005000,SXA032000000";
		// The check is a substring test on the comma-joined text, not an exact match against each
		// code.
		if (swsx_dm_list.contains(gnbm)) {
			try {
				//以上税务事项需用申请表中的电子表单编码查询功能关联的文书表单信息
				String dzbdbm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(xmlString, "/taxML/formContent/root/body/body/nssjmssqb/dzbdbm"));
				dzbdflzlGl.setDzbdbm(dzbdbm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dzbdflzlGl.setGljgdm(CurrentUser.get_Fgljgdm());
		NsrzhYwgnmkdy rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService.
				queryNsrzhYwgnmkdyByGlbm(gnbm);
		nsrzhYwgnmkdy = rstNsrzhYwgnmkdy;
		flzlList = SpringBeanManager.dzbdflzlGlService.queryDzbdflzlByClauseAsList(dzbdflzlGl);

		boolean flag = false;
		// Each pass moves up one superior authority through querySjswjg and queries it with
		// queryDzbdflzlForFpsx. The loop stops at the first non-empty result, or when no superior
		// code comes back, which leaves flzlList null or empty.
		if (flzlList == null || flzlList.size() == 0) {
			//本级未配置时逐级向上级税务机关查找
			String swjgdm = CurrentUser.get_Fgljgdm();
			while (!flag) {
				swjgdm = SpringBeanManager.dzbdflzlGlService.querySjswjg(swjgdm);
				if (!StringUtils.isNotBlank(swjgdm)) {
					break;
				}
				dzbdflzlGl.setGljgdm(swjgdm);
				flzlList = SpringBeanManager.dzbdflzlGlService.queryDzbdflzlForFpsx(dzbdflzlGl);
				if (null != flzlList && flzlList.size() > 0) {
					flag = true;
				}
			}
		}

		// CardLayout shows the first card added. With types found, the first pane opens at step 1;
		// with none, the second pane is the first card and step 1 is hidden.
		if (null != flzlList && flzlList.size() > 0) {
			firstPane = new WsWbFirstPane(this);
			centerPane.add(firstPane, firstPane.getName());
			flowpane.setFlowStep(1);
			// 初始化第二步（查看表格/填写数据）
			secondPane = new WsWbSecondPane(this);
			centerPane.add(secondPane, secondPane.getName());
		} else {
			//隐藏流程第一步
			flowpane.setVisible(1, false);
			flowpane.setFlowStep(2);
			// 初始化第二步（查看表格/填写数据）
			secondPane = new WsWbSecondPane(this);
			centerPane.add(secondPane, secondPane.getName());
			//隐藏按钮
			secondPane.getFbzlBut().setVisible(false);
			secondPane.getBackBut().setVisible(false);
			secondPane.getSqbBut().setVisible(false);
			//直接加载pdf表单数据
			pdfFilePath = wsDzbdFileUtil.maniwbwsPdf(pdfModel, xmlString);
			secondPane.getPdfvPane().setPdfFile(pdfFilePath);
		}

		// 初始化第三步（查看回执）
		thirdPane = new WsWbThirdPane(this);
		centerPane.add(thirdPane, thirdPane.getName());

		// Shown only after every card has been added to centerPane.
		this.setVisible(true);
	}

	//初始化数据
	public void initData() {
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(gnbm);
		DzbdFileUtil util = new DzbdFileUtil();
		// The returned array is read by position: index 1 is the file name, 2 the template path, 3
		// the table file path and 8 the form code.
		String[] dzbdFileInfo = util.dzbdFileInit(dzbdGl);

		//电子表单文件名称
		String filename = dzbdFileInfo[1];
		//模版路径
		pdfModel = dzbdFileInfo[2];
		//表文件路径
		String bwname = dzbdFileInfo[3];
		//电子表单编码
		String dzbdbm = dzbdFileInfo[8];
	}

	private void initUI() {
		this.topPane = new JPanel();
		// This icon replaces the one copied from the main frame, because the constructor calls
		// initUI after setting that one.
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		topPane.setBackground(Color.WHITE);
		topPane.setLayout(new BorderLayout());
		this.initTopPane();

		this.centerPane = new JPanel();
		// The layout is stored as it is installed, so the panes can switch cards through
		// getCardLayout with centerPane as the parent.
		this.centerPane.setLayout(this.cardLayout = new CardLayout());
		this.add(topPane, BorderLayout.NORTH);
		this.add(centerPane, BorderLayout.CENTER);
	}

	private void initTopPane() {
		// The three names are flow steps 1 to 3, which the constructor selects with setFlowStep
		// and hides with setVisible.
		String[] flowNames = { "填写表格", "确认数据", "查看回执" };
		this.flowpane = new JCFlowPanel(flowNames);//创建流程面板
		this.flowpane.setFlowName("办理流程");//设置流程名称
		this.topPane.add(flowpane, BorderLayout.CENTER);//添加到顶部面板中间

		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
		
		//技术支持
		JCButton zxkf = new JCButton("技术支持");
		zxkf.setIcon(EtpUtil.getIconBySize("login/tyst/etp_tyst_web_zxkf.png", new Dimension(20, 16)));
		zxkf.setImage(null);
		zxkf.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Uses the static wsframe as owner, since this inside the listener refers to the
				// anonymous class.
				new EtpZxkf(wsframe);
			}
		});
		ec.add(zxkf);
		topPane.add(ec, BorderLayout.EAST);
	}

	/**
	* @Title:disposeWsframe 
	* @Description:关闭文书申请页面 
	 */
	public void disposeWsframe() {
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示", "您确认要关闭文书申请窗口吗？");
		int result = box.open();
		//4：用户选择“是”
		if (result == 4) {
			// Refreshes the table on the static DbtxPane.pane and clears the open flag on
			// CurrentUser before disposing; any other answer leaves the window open.
			DbtxPane.pane.refreshDbxxTable();
			CurrentUser.setOpenWs(false);
			this.dispose();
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

	/**
	 * Static; holds the mapping looked up by gnbm in the most recent constructor call.
	 */
	public static NsrzhYwgnmkdy getNsrzhYwgnmkdy() {
		return nsrzhYwgnmkdy;
	}
}
