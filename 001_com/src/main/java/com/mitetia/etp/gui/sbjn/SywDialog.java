/*
 * Shows a modal dialog listing six fixed filing items, each with a button whose action command is
 * that item's route string, and this dialog is the listener for every button. The click handler
 * passes any command starting with "gdfc." to openLyxm. openLyxm reads a flag from
 * uploadUrl.properties, asks the qyfp service for the base URL registered for that flag, and
 * builds a full URL by appending a DES-encrypted login string holding the taxpayer code, the route
 * and the server time. When a URL results, a LyxmConnFrame is connected for the matching item and
 * shown through ModelUtil, and the dialog disposes itself. The list in data is filled once in
 * initUI and read again in openLyxm to find the item's display name.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DES;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Registered with TablePane as the listener of every row button, so actionPerformed receives each
 * row's route string as the action command.
 */
public class SywDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = -8792022796168687670L;
	
	private final Logger logger = Logger.getLogger(SywDialog.class);
	
	private EtpApp etpApp;

	private TablePane lyxmPane; // 两业项目报送列表
	private JCLabel smwdLabel; // 下载说明文档链接
	
	/**
	 * Filled by initUI with one SbjnVO per row; openLyxm scans it to map an action back to its
	 * display name before connecting.
	 */
	List<SbjnVO> data = new ArrayList<SbjnVO>();
	
	public SywDialog(SbjnPane sbjn) {
		// Document-modal on the main frame, so input to that window is blocked while this dialog
		// is open.
		super(EtpApp.etpApp.getMainFrame(), Dialog.ModalityType.DOCUMENT_MODAL);
		
		this.etpApp = sbjn.etpApp;
		
		this.setTitle("两业项目信息报送");
		this.setMinimumSize(new Dimension(600, 280));
		this.setLocationRelativeTo(this.getOwner());
		this.setLayout(new BorderLayout());
		this.setIconImage(etpApp.getMainFrame().getIconImage());
		this.setResizable(false);
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// The window's default close handling is turned off; closing goes through the listener
		// below to disposeDiglog.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeDiglog();
			}
		});
		initUI();
		// Called last, after initUI has built every row; for a modal dialog setVisible(true)
		// returns only once the dialog is hidden or disposed.
		this.setVisible(true);

	}
	
	private void initUI() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.setBackground(Color.WHITE);
		
		lyxmPane = new TablePane("当前可报送项目", "操作");
		centerPane.add(lyxmPane, BorderLayout.CENTER);

		// Each SbjnVO carries the route sent as the action command, the label text and the button
		// caption; TablePane's two-argument setModel reads exactly these three fields.
		SbjnVO jnvo = new SbjnVO();
		jnvo.setAction("gdfc.jssq.tdqkdj.TdqkCmd.cmd?method=init");
		jnvo.setSxmc("土地情况登记及变更");
		jnvo.setBtnName("填报");
		data.add(jnvo);
		
		SbjnVO jnvo1 = new SbjnVO();
		jnvo1.setAction("gdfc.jssq.xmsb.tdczrxxcj.TdczrxxcjCmd.cmd?method=init");
		jnvo1.setSxmc("土地出（转）让信息采集");
		jnvo1.setBtnName("填报");
		data.add(jnvo1);
		
		SbjnVO jnvo2 = new SbjnVO();
		jnvo2.setAction("gdfc.jssq.xmdj.xmdj.bdcxmdj.BdcxmdjCmd.cmd?method=init");
		jnvo2.setSxmc("不动产项目登记及变更");
		jnvo2.setBtnName("填报");
		data.add(jnvo2);
		
		SbjnVO jnvo3 = new SbjnVO();
		jnvo3.setAction("gdfc.jssq.xmsb.zlfxsxxcj.ZlfxsxxcjCmd.cmd?method=init");
		jnvo3.setSxmc("增量房销售信息采集");
		jnvo3.setBtnName("填报");
		data.add(jnvo3);
		
		SbjnVO jnvo4 = new SbjnVO();
		jnvo4.setAction("gdfc.jssq.fwqkdj.FwqkCmd.cmd?method=init");
		jnvo4.setSxmc("房屋情况登记及变更");
		jnvo4.setBtnName("填报");
		data.add(jnvo4);
		
		SbjnVO jnvo5 = new SbjnVO();
		jnvo5.setAction("gdfc.jssq.xmsb.clfxsxxcj.ClfxsxxcjCmd.cmd?method=init");
		jnvo5.setSxmc("存量房销售信息采集");
		jnvo5.setBtnName("填报");
		data.add(jnvo5);
		
		// Must follow the filling of data: setModel builds the rows at once and makes this dialog
		// each button's listener.
		lyxmPane.setModel(data, this);
		
		JCLabel bottomLabel = new JCLabel();
		bottomLabel.setPreferredSize(new Dimension(-1, 33));
		bottomLabel.setLayout(new LineLayout(0, 180, 30, 9, 9, 0, 0, 0));
		bottomLabel.setSize(100, 80);
		JCLabel txLabel = new JCLabel();
		txLabel = new JCLabel("提醒：");
		txLabel.setForeground(Color.RED);
		bottomLabel.add(txLabel, 0);
		JCLabel beginLabel = new JCLabel();
		beginLabel = new JCLabel("两业项目常见问题，");
		bottomLabel.add(beginLabel, 0);
		smwdLabel = new JCLabel("点击此处下载");
		smwdLabel.setForeground(Color.BLUE);
		smwdLabel.setFont(UIUtil.getTitleFont(true));
		smwdLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		bottomLabel.add(smwdLabel, 0);
		JCLabel endLabel = new JCLabel();
		bottomLabel.add(endLabel,0);
				
		// Opens the download page under the configured conWebUrl base; if the property is absent
		// the address starts with the literal noUrl, and any exception is shown in an error box
		// with its text as detail.
		UIUtil.actionLabel(smwdLabel, new AbstractAction() {

			private static final long serialVersionUID = 550983309563682541L;

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					EtpUtil.openWebSite(etpApp.getConwbconfig().getProperty("conWebUrl", "noUrl") + "/download/dzbsclient/download.html");

				} catch (Exception ex) {
					JCMessageBox ebox = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误", "打开网页出现异常，请稍候重试！");
					ebox.setDetailMess(ex + "");
					ebox.open();
					return;
				}
			}
		});
		
		centerPane.add(bottomLabel, BorderLayout.SOUTH); 

		this.add(centerPane, BorderLayout.CENTER);
		
	}
	
	/**
	 * 释放资源
	 */
	public void disposeDiglog() {

		this.dispose();

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		SbztVO vo = new SbztVO();
		// Only commands beginning with "gdfc." are handled, and every route set in initUI has that
		// prefix; the SbztVO just carries the route into openLyxm through czmc.
		if(cmd.startsWith("gdfc.")) {
			vo.setCzmc(cmd);
			openLyxm(vo);
		}
	}
	
	/**
	 * 连接两业的系统
	 */
	public void openLyxm(SbztVO vo) {

		// llbz defaults to "2" when the properties file lacks it. These lookups sit outside the
		// try below, so an exception here propagates out of actionPerformed instead of being
		// logged.
		Config config = new Config(EtpConst.CONFIG_DIR + "/uploadUrl.properties");
		String llbz = config.getProperty("llbz", "2");
		QyfpWbfpgnpzVO lyxmVO = SpringBeanManager.qyfpService.queryLyxmWbXtUrl(llbz);
		String lyxmurl = lyxmVO.getUrl();

		try {
			String action = vo.getCzmc();
			String url = createLyURL(lyxmurl, action);
			// url is null only when the service returned no base URL; an error box is shown and
			// the dialog stays open.
			if (url != null) {
				LyxmConnFrame wb = new LyxmConnFrame(EtpApp.etpApp);
				// The first row whose action equals the route supplies the title passed to
				// connectByUrlAction.
				for(int i = 0; i < data.size(); i++) {
					if(action.equals(data.get(i).getAction())) {
						logger.info(url);
						wb.connectByUrlAction(data.get(i).getSxmc(),action,url);
						break;
					}
				}
				
				ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), wb);
				
				// The dialog closes only after the connection frame has been handed to ModelUtil.
				dispose();
			} else {
				JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "获取两业系统的链接地址出错！").open();
			}
		} catch (Exception e1) {
			// Exceptions from building the URL end here: only the cause is logged, no message
			// appears and the dialog stays open.
			logger.error("获取两业项目ＵＲＬ异常，原因：" + e1.getCause());
		}

	}
	
	/**
	 * 动态生成两业项目的URL
	 * @param xtUrl 基础连接地址
	 * @param action 两业的action
	 * @return
	 * @throws Exception
	 */
	public String createLyURL(String xtUrl, String action) throws Exception {
		String url = null;		
		String key = "<des-key>";
		// A null or empty action is rejected before any encryption takes place.
		if (action == null || action.equals("")) {
			throw new IllegalArgumentException();
		} else {
			String loginStr = null;
			String nsrbm = null;
			try {
				DES des = new DES(key);
				String date = new SimpleDateFormat("yyyyMMddHHmmss").format(CurrentUser.get_ServerDate()); // 当前时间
				nsrbm = getShowStr(CurrentUser.getNsrbm());
				// The plaintext has the form nsrbm=<code>&action=<route>&date=<14 digits>, with
				// the date as yyyyMMddHHmmss from the server clock; a blank taxpayer code gives an
				// empty nsrbm value.
				String loginInfo = "nsrbm=" + nsrbm+"&action="+action+"&date="+date;
				loginStr = "loginStr=" + des.encrypt(loginInfo);
			} catch (Exception e) {
				logger.error("JrTableCellRender createLyURL :" + e.getMessage());
				throw e;
			}

			// No separator is inserted, so "loginStr=" follows directly after whatever the base
			// URL ends with.
			if (xtUrl != null) {
				url = xtUrl + loginStr;
			}
			return url;
		}
	}
	
	/**
	 * Maps null, empty or whitespace-only input to ""; any other text is returned unchanged and
	 * untrimmed.
	 */
	private String getShowStr(String str) {
		if (str == null || StringUtils.isBlank(str)){
			return "";
		}
		return str;
	}

}
