/*
 * Builds the window where a logged-in taxpayer signs the electronic filing agreement. initUI
 * builds an XML record from CurrentUser data and keeps it in the static xyXmlString. It then fills
 * the agreement PDF template's XFA form with that record and shows the unsigned preview in the
 * second pane, under a two-step flow panel, with a CardLayout center holding the second and third
 * panes. The static open and sjtbStart methods share a waiting frame and a synced flag under the
 * class lock. Together they open the window only after login and after any running data sync has
 * passed base data.
 */
package com.mitetia.etp.gui.xy;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.xy.util.XyDzbdFileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JCFlowPanel;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.XfaForm;

import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class XyFrame extends JCFrame {

	private static final long serialVersionUID = -8012918357113965577L;

	private final Logger logger = Logger.getLogger(XyFrame.class);

	private EtpApp etpApp;

	private JPanel topPane;
	private JPanel centerPane;
	private XySecondPane secondPane;
	private XyThirdPane thirdPane;

	private JCFlowPanel flowpane;
	/**
	 * 系统centerPane使用的CardLayout的引用
	 */
	private CardLayout cardLayout;

	/**
	 * 签订协议时候的XML信息
	 */
	public static String xyXmlString;

	/**
	 * Path of the unsigned preview PDF written by createPriewPdf; it is not assigned when
	 * generating the PDF fails.
	 */
	public String pdfDataFilePath;

	/**
	 * 登录后等着打开协议的主窗口
	 */
	private static MainFrame waiting;

	/**
	 * 最近启动的数据同步已过基础数据同步（纳税人的登记管理机关、法定代表人等已在本地）
	 */
	private static boolean synced = true;

	public XyFrame(final EtpApp etpApp) {
		this.etpApp = etpApp;
		setMinimumSize(new Dimension(900, 600));
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		// 设置背景图
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());

		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// Together with the listener below, closing the window goes through the confirmation in
		// disposeXyframe instead of closing directly.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeXyframe();
			}
		});

		// Must run first, because it creates centerPane and cardLayout, which the next lines use.
		initUI();

		secondPane = new XySecondPane(this);
		// Each pane is registered under its getName() value, which is the card name to pass to
		// getCardLayout().show to switch panes.
		centerPane.add(secondPane, secondPane.getName());
		thirdPane = new XyThirdPane(this);
		centerPane.add(thirdPane, thirdPane.getName());

		setVisible(true);

	}

	private void initUI() {
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));

		topPane = new JPanel();
		topPane.setBackground(Color.WHITE);
		topPane.setLayout(new CardLayout());
		initTopPane();

		centerPane = new JPanel();
		centerPane.setLayout(cardLayout = new CardLayout());

		secondPane = new XySecondPane(this);
		centerPane.add(secondPane, secondPane.getName());

		// Values are escaped so that names containing &, < or quotes keep the document well formed
		// for the XFA fill.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<taxML>");
		sb.append("<dzbsxys>");
		sb.append("<jfmc>").append(escapeXml(CurrentUser.get_Djgljg())).append("</jfmc>");
		sb.append("<yfmc>").append(escapeXml(CurrentUser.get_Nsrmc())).append("</yfmc>");
		// A missing agreement number becomes an empty element.
		sb.append("<xysbh>").append(CurrentUser.getDzbsxyBh() == null ? "" : escapeXml(CurrentUser.getDzbsxyBh())).append("</xysbh>");
		sb.append("<nsrsbm>").append(escapeXml(CurrentUser.get_Nsrsbh())).append("</nsrsbm>");
		sb.append("<jfgzmc>").append(escapeXml(CurrentUser.get_Djgljg())).append("</jfgzmc>");
		sb.append("<yfgzmc>").append(escapeXml(CurrentUser.get_Nsrmc())).append("</yfgzmc>");
		sb.append("<fddbr>").append(escapeXml(CurrentUser.get_Frxm())).append("</fddbr>");
		// Both party dates use the server date, not the local clock.
		sb.append("<jfrq>").append(getNYR(CurrentUser.get_ServerDate())).append("</jfrq>");
		sb.append("<yfrq>").append(getNYR(CurrentUser.get_ServerDate())).append("</yfrq>");
		sb.append("</dzbsxys>");
		sb.append("</taxML>");

		try {
			XyDzbdFileUtil xyDzbdFileUtil = new XyDzbdFileUtil();
			String pdfModelPath = xyDzbdFileUtil.xyPdfModelFilePath();
			xyXmlString = sb.toString();
			// The bytes are encoded as UTF-8 to match the encoding declared in the XML prolog.
			pdfDataFilePath = createPriewPdf(pdfModelPath, sb.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			// On failure, the error code is recorded in CurrentUser and a dialog shows its
			// message. The method then returns before the panes are added to the frame.
			logger.error("类:com.mitetia.etp.ctp.gui.xy.XyFrame，生成凭证文件失败。原因：" + e.getMessage());
			CurrentUser.setErrorCode("90000007");
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000007"));
			JCMessageBox.createErrorMessageBox(this, "错误", CurrentUser.getErrorMsg()).open();
			return;
		}
		// Runs only after the PDF was written, so the preview shows the filled form.
		getSecondPane().getPdfPane().setPdfFile(pdfDataFilePath);

		add(topPane, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
	}

	/**
	 * 登录后打开协议（mainFrame），或数据同步已过基础数据同步（null）：两者都到时才打开，协议填的是同步来的纳税人信息
	 */
	public static void open(MainFrame mainFrame) {
		// The frame is chosen under the lock but built outside it. Example: sjtbStart sets synced
		// to false, so open(mf) only stores mf. A later open(null) sets synced to true, takes mf,
		// clears waiting and builds the frame. Another open(null) then finds waiting null and does
		// nothing.
		MainFrame opens = null;
		synchronized (XyFrame.class) {
			// A null argument keeps any frame that is already waiting.
			waiting = mainFrame != null ? mainFrame : waiting;
			synced |= mainFrame == null;
			if (synced) {
				opens = waiting;
				waiting = null;
			}
		}
		if (opens != null) {
			ModelUtil.newInstance().setModel(opens, new XyFrame(opens.getEtpApp()));
		}
	}

	/**
	 * 数据同步开始：协议等它过了基础数据同步再打开
	 */
	public static synchronized void sjtbStart() {
		synced = false;
	}

	/**
	 * 转义XML特殊字符，null原样返回
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// & is replaced first; otherwise the & in the later &lt;, &gt; and so on would be escaped
		// again, giving &amp;lt;.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * 初始化顶部的办理流程面板
	 */
	private void initTopPane() {
		String[] stepNames = new String[] { "协议签订", "签订结果" };
		flowpane = new JCFlowPanel(stepNames);
		flowpane.setFlowName("办理流程");
		// Step 1 marks "协议签订" as the current step.
		flowpane.setFlowStep(1);

		topPane.add(flowpane, "");
	}

	/**
	 * 关闭协议签订窗口，确认后退出软件
	 */
	public void disposeXyframe() {
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示", "您确认要关闭协议签订窗口吗？关闭将退出软件！");
		int result = box.open();
		// Any other dialog result leaves the window open.
		if (result == 4) {
			getEtpApp().exit();
		}
	}

	public JPanel getTopPane() {
		return topPane;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public JCFlowPanel getFlowpane() {
		return flowpane;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public XySecondPane getSecondPane() {
		return secondPane;
	}

	public XyThirdPane getThirdPane() {
		return thirdPane;
	}

	/**
	 * 用XML数据填充协议PDF模板，生成未签名的预览PDF
	 * 
	 * @param pdfModelPath
	 * @param xmldata
	 * @return 生成的PDF文件路径
	 * @throws Exception
	 */
	private String createPriewPdf(String pdfModelPath, byte[] xmldata) throws Exception {
		// The file name under the temp directory is fixed, so each call overwrites the previous
		// preview.
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + "DZBSXYS_UNSIGN.pdf";
		PdfReader reader = new PdfReader(pdfModelPath);
		PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(pdf));

		AcroFields form = stamper.getAcroFields();
		XfaForm xfa = form.getXfa();
		// Replaces the template's XFA data with the given XML; closing the stamper then writes the
		// filled PDF to the output file.
		xfa.fillXfaForm(new ByteArrayInputStream(xmldata));
		stamper.close();
		return pdf;
	}

	/**
	 * 格式化为“年月日”形式的日期
	 * 
	 * @param date
	 * @return
	 */
	private String getNYR(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		// Calendar months are zero-based, so January (0) is shown as 1月.
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// The numbers are not padded, so single-digit months and days print with one digit.
		return year + "年" + month + "月" + day + "日";
	}

	public void setPdfDataFilePath(String pdfDataFilePath) {
		this.pdfDataFilePath = pdfDataFilePath;
	}

	public String getPdfDataFilePath() {
		return pdfDataFilePath;
	}
}
