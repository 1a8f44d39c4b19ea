/*
 * Builds the title strip shown above a host pane and drives a resync of the current user's data.
 * Each panel constructor records its host (SbjnPane or SssxblPane) and the EtpApp in static
 * fields. The static reLoadSwjgYsb later reads those fields: it runs the SfzhSjtb sync on a
 * SwingWorker behind a Loading dialog, then asks whichever hosts are set to rebuild and rewrites
 * the four header labels of the main frame. Label clicks open GhgljgFrame modally or open a URL
 * read from system parameters. getMc shortens long header text, and SetDzswjSession sends a
 * DES-encrypted request to a configured server.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.DES;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.ghgljg.GhgljgFrame;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.sssxbl.SssxblPane;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.Loading;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.google.gson.Gson;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DywsbPane extends EmptyComponent {
	private static final long serialVersionUID = 2339854390535173875L;
	public static Logger logger = Logger.getLogger(DywsbPane.class);
	public JMNorTable table;
	private JCLabel cxbtn;
	private JCLabel info;
	private JCLabel sbbdyywzy;
	/**
	 * Static, so it is shared by every instance: the most recently built panel decides which
	 * EtpApp and host panes reLoadSwjgYsb and the open methods use.
	 */
	private static EtpApp etpApp;
	public static SbjnPane sbjn;
	public static SssxblPane sssxblpane;
	private JCButton sxBtn;
	/**
	 * Set only by the MainFrame constructor; when non-null, reLoadSwjgYsb writes the header labels
	 * on this frame instead of on etpApp.getMainFrame().
	 */
	private static MainFrame mainFrame;
	/**
	 * Builds no components; this form only registers the frame so that a later reLoadSwjgYsb can
	 * update its header.
	 */
	public DywsbPane(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}
	public DywsbPane(EtpApp etpApp, SbjnPane sbjn) {
		DywsbPane.etpApp = etpApp;
		DywsbPane.sbjn = sbjn;
		setLayout(new BorderLayout());
		BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil.getImage("pzmanage/pzmanage_button_white.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));
		titlepane.setLayout(new LineLayout(5, 5, 5, 0, 0, 0, 0, 0));
		info = new JCLabel(CurrentUser.get_Fgljg());
		info.setIcon(EtpUtil.getIcon("sssx/etp_sssx_but_5.png"));
		info.setForeground(Color.RED);
		titlepane.add(info, "Start");
		cxbtn = new JCLabel(">>>【更换管理机关】");
		cxbtn.setForeground(Color.BLUE);
		cxbtn.setFont(UIUtil.getDefaultFont());
		cxbtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		titlepane.add(cxbtn, "Start");
		sxBtn = new JCButton();
		sxBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The refresh button is visible only while get_Fgljg is blank, so a click resyncs
				// the data and rebuilds sbjn through the static reload.
				reLoadSwjgYsb();
			};
		});
		sxBtn.setIcon(EtpUtil.getIcon("sssx/etp_sbjn_sx.png"));
		titlepane.add(sxBtn, "Start");
		// With get_Fgljg set, refresh is hidden and the change label stays visible only if
		// getDjnsrList has two or more entries; with it blank, info turns into a blue prompt and
		// only refresh remains.
		if (StringUtils.isNotBlank(CurrentUser.get_Fgljg())) {
			sxBtn.setVisible(false);
			if (CurrentUser.getDjnsrList().size() <= 1) {
				cxbtn.setVisible(false);
			}
		} else {
			info.setText("请点击【刷新】获取管理机关及当前可申报税种");
			info.setForeground(Color.BLUE);
			cxbtn.setVisible(false);
		}
		sbbdyywzy = new JCLabel("申报表对应业务指引");
		sbbdyywzy.setForeground(Color.BLUE);
		sbbdyywzy.setFont(UIUtil.getTitleFont(true));
		sbbdyywzy.setCursor(new Cursor(Cursor.HAND_CURSOR));
		titlepane.add(sbbdyywzy, "EedFill");
		add(titlepane, BorderLayout.NORTH);
		UIUtil.actionLabel(cxbtn, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;
			@Override
			public void actionPerformed(ActionEvent e) {
				openGhgljg();
			}
		});
		UIUtil.actionLabel(sbbdyywzy, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// The guide link target is the value of system parameter "015" looked up by
					// getURL; a failed lookup or browser launch is only printed to stderr.
					EtpUtil.openWebSite(getURL("015"));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}
	/**
	 * Variant for the SssxblPane host: it adds a grey rule above and below the strip and has no
	 * refresh button or guide link.
	 */
	public DywsbPane(EtpApp etpApp, SssxblPane sssxblpane) {
		this.etpApp = etpApp;
		this.sssxblpane = sssxblpane;
		setLayout(new BorderLayout());
		BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil.getImage("pzmanage/pzmanage_button_white.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));
		titlepane.setLayout(new LineLayout(5, 5, 5, 0, 0, 0, 0, 0));
		titlepane.setBorder(new MatteBorder(1, 0, 1, 0, Color.GRAY));
		info = new JCLabel(CurrentUser.get_Fgljg());
		info.setIcon(EtpUtil.getIcon("sssx/etp_sssx_but_5.png"));
		info.setForeground(Color.RED);
		titlepane.add(info, "Start");
		cxbtn = new JCLabel(">>>【更换管理机关】");
		cxbtn.setForeground(Color.BLUE);
		cxbtn.setFont(UIUtil.getDefaultFont());
		cxbtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// The change label shows only when get_Fgljg is non-blank and the user has at least two
		// entries in getDjnsrList.
		if(StringUtils.isBlank(CurrentUser.get_Fgljg())||CurrentUser.getDjnsrList().size() <= 1){
			cxbtn.setVisible(false);
		}
		titlepane.add(cxbtn, "Start");
		add(titlepane, BorderLayout.NORTH);
		UIUtil.actionLabel(cxbtn, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;
			@Override
			public void actionPerformed(ActionEvent e) {
				openGhgljgBySssx();
			}
		});
	}
	public void openGhgljg() {
		// The modal dialog is handed sbjn; openGhgljgBySssx below is the same but passes
		// sssxblpane.
		GhgljgFrame frame = new GhgljgFrame(etpApp, sbjn);
		ModelUtil.newInstance().setModel(etpApp.getMainFrame(), frame);
	}
	public void openGhgljgBySssx() {
		GhgljgFrame frame = new GhgljgFrame(etpApp, sssxblpane);
		ModelUtil.newInstance().setModel(etpApp.getMainFrame(), frame);
	}
	// 重新加载申报页面
	public static void reLoadSwjgYsb() {
		// The progress dialog is owned by the static GhgljgFrame.ghgljgFrame.
		final Loading loading = new Loading(GhgljgFrame.ghgljgFrame);
		loading.getLabel().setText("正在同步管理机关和当前可申报税种，请稍等......");
		new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				// 更新申报页面数据
				SfzhSjtb.tbWebYsbxxAndDjNsrxxByWb();
				
				//重新调用接口重置会话缓存
				if(!"1".equals(CurrentUser.get_CAUser())){
					// Skipped when get_CAUser is "1"; otherwise the remote session is
					// re-registered after the local data has been synced.
					SetDzswjSession();
				}
				return null;
			}
			@Override
			protected void done() {
				// done runs on the event thread after doInBackground returns or throws, so the
				// dialog always ends and loading.start() below returns.
				loading.end();
			}
		}.execute();
		// 模态显示：同步期间界面线程在此继续处理事件（进度框可绘制），同步结束后再刷新下面的界面
		loading.start();

		// Each registered host is rebuilt; if both were registered, both are refreshed, and null
		// hosts are skipped.
		if (sbjn != null) {
			sbjn.reInitNssb();
		}
		if(sssxblpane!=null){
			sssxblpane.reInitDywsbPane();
		}
		if(mainFrame!=null){	
			// For USER_TYPE_NSR, labels 0 and 1 both show Nsrmc; otherwise label 0 shows the "xm"
			// entry of get_yhxx and label 1 a shortened Nsrmc.
			if (StringUtils.isNotBlank(CurrentUser.getQyOrGrBz()) && "USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz())) {
				mainFrame.infotexts[0].setText(CurrentUser.get_Nsrmc());
				mainFrame.infotexts[1].setText(CurrentUser.get_Nsrmc());
			} else {
				if (CurrentUser.get_yhxx() != null && CurrentUser.get_yhxx().get("xm") != null) {
					String xm = CurrentUser.get_yhxx().get("xm")==null?"":(String)CurrentUser.get_yhxx().get("xm");
					mainFrame.infotexts[0].setText(xm);
					// A name wider than 140 px gets a tooltip holding the whole yhxx map text, not
					// just the name.
					if(SwingUtilities.computeStringWidth(mainFrame.getFontMetrics(UIUtil.getDefaultFont()), xm)>140){
						mainFrame.infotexts[0].setToolTipText("<html><a>"+CurrentUser.get_yhxx().toString()+"</a></html>");
					}
				}
				// A non-blank second argument makes getMc cut at 120 px; the label for get_Fgljg
				// passes "" and is cut at 110 px.
				mainFrame.infotexts[1].setText(getMc(CurrentUser.get_Nsrmc().toString(),"1"));
			}
			mainFrame.infotexts[2].setText(CurrentUser.get_Nsrsbh());
			mainFrame.infotexts[3].setText(getMc(CurrentUser.get_Fgljg().toString(),""));
			// The labels may show shortened text, so a tooltip with the full value is added
			// whenever the value is wider than 140 px.
			if(SwingUtilities.computeStringWidth(mainFrame.getFontMetrics(UIUtil.getDefaultFont()), CurrentUser.get_Nsrmc())>140){
				mainFrame.infotexts[1].setToolTipText("<html><a>"+CurrentUser.get_Nsrmc().toString()+"</a></html>");
			}
			if(SwingUtilities.computeStringWidth(mainFrame.getFontMetrics(UIUtil.getDefaultFont()), CurrentUser.get_Nsrsbh())>140){
				mainFrame.infotexts[2].setToolTipText("<html><a>"+CurrentUser.get_Nsrsbh().toString()+"</a></html>");
			}
			if(SwingUtilities.computeStringWidth(mainFrame.getFontMetrics(UIUtil.getDefaultFont()), CurrentUser.get_Fgljg())>140){
				mainFrame.infotexts[3].setToolTipText("<html><a>"+CurrentUser.get_Fgljg().toString()+"</a></html>");
			}
			mainFrame.getEntinfo().repaint();
		}else{
			// Same header update as above, applied to the application's main frame when no
			// MainFrame was registered directly.
			if(etpApp.getMainFrame()!=null){	
				if (StringUtils.isNotBlank(CurrentUser.getQyOrGrBz()) && "USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz())) {
					etpApp.getMainFrame().infotexts[0].setText(CurrentUser.get_Nsrmc());
					etpApp.getMainFrame().infotexts[1].setText(CurrentUser.get_Nsrmc());
				} else {
					if (CurrentUser.get_yhxx() != null && CurrentUser.get_yhxx().get("xm") != null) {
						String xm = CurrentUser.get_yhxx().get("xm")==null?"":(String)CurrentUser.get_yhxx().get("xm");
						etpApp.getMainFrame().infotexts[0].setText(xm);
						if(SwingUtilities.computeStringWidth(etpApp.getMainFrame().getFontMetrics(UIUtil.getDefaultFont()), xm)>140){
							etpApp.getMainFrame().infotexts[0].setToolTipText("<html><a>"+CurrentUser.get_yhxx().toString()+"</a></html>");
						}
					}
					etpApp.getMainFrame().infotexts[1].setText(getMc(CurrentUser.get_Nsrmc().toString(),"1"));
				}
				etpApp.getMainFrame().infotexts[2].setText(CurrentUser.get_Nsrsbh());
				etpApp.getMainFrame().infotexts[3].setText(getMc(CurrentUser.get_Fgljg().toString(),""));
				if(SwingUtilities.computeStringWidth(etpApp.getMainFrame().getFontMetrics(UIUtil.getDefaultFont()), CurrentUser.get_Nsrmc())>140){
					etpApp.getMainFrame().infotexts[1].setToolTipText("<html><a>"+CurrentUser.get_Nsrmc().toString()+"</a></html>");
				}
				if(SwingUtilities.computeStringWidth(etpApp.getMainFrame().getFontMetrics(UIUtil.getDefaultFont()), CurrentUser.get_Nsrsbh())>140){
					etpApp.getMainFrame().infotexts[2].setToolTipText("<html><a>"+CurrentUser.get_Nsrsbh().toString()+"</a></html>");
				}
				if(SwingUtilities.computeStringWidth(etpApp.getMainFrame().getFontMetrics(UIUtil.getDefaultFont()), CurrentUser.get_Fgljg())>140){
					etpApp.getMainFrame().infotexts[3].setToolTipText("<html><a>"+CurrentUser.get_Fgljg().toString()+"</a></html>");
				}
				etpApp.getMainFrame().getEntinfo().repaint();
			}
		}
	}
	public JCLabel getInfo() {
		return info;
	}
	public void setInfo(JCLabel info) {
		this.info = info;
	}
	public static String getURL(String csbm) {
		// Asks yhsqService for the parameter with code csbm and xybz "1" and returns its csz
		// value.
		XtcsVO cs = new XtcsVO();
		cs.setCsbm(csbm);
		cs.setXybz("1");
		cs = SpringBeanManager.yhsqService.queryXtcs_A(cs);
		return cs.getCsz();
	}
	public JCLabel getCxbtn() {
		return cxbtn;
	}
	public void setCxbtn(JCLabel cxbtn) {
		this.cxbtn = cxbtn;
	}
	//获取字符串处理后展示值
	private static String getMc(String mc,String s) {
		// Widths are measured with the main frame's default font metrics, so this needs
		// EtpApp.etpApp and its main frame to exist.
		MainFrame mf = EtpApp.etpApp.getMainFrame();
		if(StringUtils.isNotBlank(s)){
			int pxLen = SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc);
			if(pxLen>140){//如果该值超出范围则用"..."替换掉后面部分内容
				// Truncation starts only past 140 px. The loop keeps the shortest prefix wider
				// than the limit, then appends "...". Example with 14 px characters and the 120
				// limit: a 20-character value is 280 px; the prefix of 9 characters is the first
				// one past 120 (126 px), so the result is those 9 characters plus "...". With the
				// 110 limit, 8 characters (112 px) are kept.
				for (int i = 0; i < mc.length(); i++) {
					if(SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc.substring(0,i))>120){
						mc = mc.substring(0,i)+"...";
						break;
					}
				}
			}
		}else{
			int pxLen = SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc);
			if(pxLen>140){//如果该值超出范围则用"..."替换掉后面部分内容
				for (int i = 0; i < mc.length(); i++) {
					if(SwingUtilities.computeStringWidth(mf.getFontMetrics(UIUtil.getDefaultFont()), mc.substring(0,i))>110){
						mc = mc.substring(0,i)+"...";
						break;
					}
				}
			}
		}
		return mc;
	}
	//重新调用接口重置session
	private static void SetDzswjSession() {
		// The server base URL comes from the dzswjurl property of smzyzconfig.properties in the
		// configuration directory.
		Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
		// Payload carries the stored session id, get_Fdjxh and gdsbz 'DS'; it is DES-encrypted and
		// sent as the jsonStr query parameter.
		String json = "{body:[{ssoSessionId:'" + CurrentUser.getDzswj_session() +"',djxh:'"+CurrentUser.get_Fdjxh()+"',gdsbz:'DS'" + "}]}";
		String jsonString = "";
		StringBuilder jsonBuilder = new StringBuilder();
		try {
			String urlJson = config.getProperty("dzswjurl")+"/web-gddskhd/gddsYhglTxgz/changeZztSf.do?jsonStr="+new DES("DES_KEY_PLACEHOLDER").encrypt(json);
			BufferedReader in = null;
			//https地址使用https连接
			if(StringUtils.isNotBlank(urlJson) && urlJson.startsWith("https")){
				// The URL scheme picks the connection type; both get the same two timeout values
				// (15000 and 60000), passed to EtpUtil.
				javax.net.ssl.HttpsURLConnection conn = EtpUtil.httpsConnect(urlJson, 15000, 60000);
				in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			}else{
				HttpURLConnection conn = EtpUtil.httpConnect(urlJson, 15000, 60000);
				in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			}
			String inputLine = null;
			// Lines are joined without separators, so the whole response becomes one line before
			// getCleanMessage runs.
			while ((inputLine = in.readLine()) != null) {
				jsonBuilder.append(inputLine);
			}
			jsonString = jsonBuilder.toString();
			//xss
			jsonString = getCleanMessage(jsonString);
			in.close();
			// An empty response or the literal text null counts as a failed check and only raises
			// a notice.
			if (jsonString == null || jsonString.length() == 0 || jsonString.trim().toLowerCase().equals("null")) {
				JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "电子税务局系统验证失败，请检查网络是否正常！").open();
				return;
			}
			// 请求提交成功后解析json字符串
			Gson gson = new Gson();
			// Gson maps JSON objects to Maps, so body is read as a nested Map and returncode must
			// equal the string "1" for success.
			Map<String, Object> resultMap = gson.fromJson(jsonString, Map.class);
			// A response without a body key ends silently with no notice.
			if(resultMap.containsKey("body")){
				Map<String, Object> bodyMap = (Map<String, Object>) resultMap.get("body");
				if("1".equals(bodyMap.get("returncode"))){
					return;
				}else{
					JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "同步电子税务局切换税务机关失败，请重试！").open();
				}
			}
		} catch (Exception e) {
			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "电子税务局验证异常，请稍后再试！").open();
			logger.error("电子税务局验证返回错误信息："+jsonString);
			logger.error("解析报错："+e);
		}
	}
	/**
	 * 清理脚本
	 * 
	 * @param str
	 *            原始字符
	 * @return 清理后的字符
	 */
	public static String getCleanMessage(String str) {
		// Null or blank input is returned unchanged. The pattern is greedy and '.' stops at line
		// ends, so one match removes everything from the first "<script" to the last "</script>"
		// on the same line.
		if (StringUtils.isNotBlank(str)) {
			str = str.replaceAll("<script.*>.*</script>", "");
		}
		return str;
	}
}
