/*
 * Shows tax web pages for the current user in an embedded native browser inside a Swing frame,
 * with a loading card until a page finishes. Each public connect method builds a URL from
 * configuration, a service lookup and CurrentUser session values, creates a new JWebBrowser,
 * navigates, and adds it as the "webbrowser" card. A listener on that browser switches to the card
 * when progress reaches 100, closes the frame when the page lands on the login page, and forwards
 * page commands. The constructors add the loading card and make the frame visible, so construct
 * first and then call one connect method. In the submit flow, an id scraped from the returned HTML
 * fetches the submitted message, which is rewritten to swap codes for names and handed to an
 * asynchronous runner; pzxh and sssxdm are kept in fields for later commands.
 */
package com.mitetia.etp.gui.qyfp;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.biz.pzmanage.service.PzManageService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.model.DqYsbxx;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.PzViewFrame;
import com.mitetia.etp.gui.sb.conweb.ConWebTjRunner;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.ws.wswb.WsWbEnter;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 调用网报系统的WebFrame
 */
public class WbWebFrame extends ConnectWebIntImpl {

	private static final long serialVersionUID = 2664611331532517329L;
	private static Logger logger = Logger.getLogger(WbWebFrame.class);
	/**
	 * Replaced by every connect method and by openDzswjWeb, so it refers to the browser created
	 * last. closeFrame disposes only that one, and the command handlers in conWebUrl navigate it.
	 */
	private JWebBrowser webBrowser;
	private String action;
	private Object obj;
	/**
	 * Label on the loading card. Failure paths clear its icon and replace its text with an error;
	 * the card is never switched on those paths, so the message stays visible.
	 */
	private JCLabel loadlb;
	/**
	 * Set by caUserUploadPDF from the submit response, or to a fresh UUID, and read by the viewPz
	 * command in conWebUrl. It stays null until a submission has been processed in this frame.
	 */
	private String pzxh;
	/**
	 * Set by caUserUploadPDF just before it calls updateZsxmZspmOnDom4j, which reads it to decide
	 * whether to run its extra reshaping blocks. That call order is required.
	 */
	private String sssxdm;
	/**
	 * Read once per instance from connectWb.properties. conWebUrl's command handler uses it as the
	 * prefix for the relative URLs that the page sends back.
	 */
	private String conwebUrl = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties").getProperty("conWebUrl");
	/**
	 * Holds the URL the caller asked for when navigation first goes to the tycx entry page
	 * instead; the load listener reads it afterwards to open the real page.
	 */
	private String urlDestination;
	
/**
 * Query-string fragments keyed by the SbztVO id. connectDzswjByUrl appends them only for three
 * gnId values and only when type is "2"; an id without an entry gets no period parameters.
 */
private static Map<String,String> skssqmap = new HashMap<String,String>();
	
	static
	{
		
		// Keys "0" to "2" hold fixed period strings, used verbatim.
		skssqmap.put("0", "&sssqQ=2018-06-01&sssqZ=2018-06-30&skssq_q=2018-06-01&skssq_z=2018-06-30");
		
		skssqmap.put("1","&sssqQ=2018-04-01&sssqZ=2018-06-30&skssq_q=2018-04-01&skssq_z=2018-06-30");
		
		skssqmap.put("2", "&sssqQ=2017-01-01&sssqZ=2017-12-31&skssq_q=2017-01-01&skssq_z=2017-12-31");
		
		// Key "3" is computed once, when the class loads, from the server date. All four period
		// fields get that same day, and the value does not change while the class stays loaded.
		skssqmap.put("3", "&sssqQ="+DateUtil.format(CurrentUser.get_ServerDate(),"yyyy-MM-dd")
                        +"&sssqZ="+DateUtil.format(CurrentUser.get_ServerDate(),"yyyy-MM-dd")
                        +"&skssq_q="+DateUtil.format(CurrentUser.get_ServerDate(),"yyyy-MM-dd")
                        +"&skssq_z="+DateUtil.format(CurrentUser.get_ServerDate(),"yyyy-MM-dd"));
		
	}

	public WbWebFrame(EtpApp etpApp)
	{
		// Opens maximized with a 900 x 600 minimum, takes icon and background from the main frame,
		// and shows only the loading card. The frame is visible before any page is requested.
		super();
		setIconImage(etpApp.getMainFrame().getIconImage());
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Clears the two CurrentUser open flags when the user closes the window. Listener code
		// elsewhere closes the frame through dispose(), which does not fire windowClosing, so on
		// those paths the flags are left as they are.
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				CurrentUser.setOpenWs(false);
				CurrentUser.setOpenCkdy(false);
			}
		});
		// CardLayout lets the listeners swap from the loading card to the "webbrowser" card by
		// name. The names used in add and show must match.
		this.setLayout(new CardLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255, 255, 255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载申请页面，请稍候...");
		loadlb.setHorizontalTextPosition(SwingConstants.CENTER);
		loadlb.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(loadlb, BorderLayout.CENTER);
		// The card name is spelled "loaing"; no code shows it by name, and it is visible only
		// because the first card added is shown by default.
		this.add(panel, "loaing");
		this.setVisible(true);

	}
	
	public WbWebFrame(EtpApp etpApp, Dimension dim)
	{
		// Same as the other constructor, except the frame is not maximized and the caller's size
		// is the minimum.
		super();
		setIconImage(etpApp.getMainFrame().getIconImage());
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setMinimumSize(dim);
		this.setLocationRelativeTo(this.getOwner());
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				CurrentUser.setOpenWs(false);
				CurrentUser.setOpenCkdy(false);
			}
		});
		this.setLayout(new CardLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255, 255, 255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载申请页面，请稍候...");
		loadlb.setHorizontalTextPosition(SwingConstants.CENTER);
		loadlb.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(loadlb, BorderLayout.CENTER);
		this.add(panel, "loaing");
		this.setVisible(true);

	}

	/**
	 * 根据交易代码和对象加载相应的网页
	 */
	@Override
	public void connectWbxtByUrlAndAction(EtpApp etpApp, Object obj, String action)
	{
		// When action is null, this only logs. Otherwise the title comes from getPageTitle, which
		// throws for an unknown action; the catch below shows that as an error in the loading
		// label, and no browser is created.
		logger.info("connectWbxtByUrlAndAction start");
		if (action != null) {
			try {
				String title = getPageTitle(action);
				this.setTitle(title);
				// An empty string from the lookup means no stored URL and falls back to
				// createWBURL. A null result skips to the failure label below.
				String url = SpringBeanManager.sjtbService.getActionByGnid(action);
				if("".equals(url)){ url =createWBURL(action);}
				logger.info("connectWbxtByUrlAndAction action :================>" + url);
				// For these two actions obj must be a BcpzVO; any other type throws
				// ClassCastException, which the catch handles. The values are appended without URL
				// encoding.
				if ("sbbxxcx".equals(action)) {// 申报表信息查询
					url += "&sbblx=" + ((BcpzVO) obj).getSbblxdm()
							+ "&yzpzh=" + ((BcpzVO) obj).getSblsh()
							+ "&sbrq=" + ((BcpzVO) obj).getSbrq() 
							+ "&ssqz="+((BcpzVO) obj).getSfssrqz();
				}
				if("cwbbmxcx".equals(action)){
					url += "&id=" +((BcpzVO)obj).getSblsh()
							+"&bblxdm=" +((BcpzVO) obj).getCwblx()
							+"&tbrq=" +((BcpzVO) obj).getSbrq()
							+"&ssrqq=" +((BcpzVO) obj).getSfssrqq()
							+"&ssrqz=" +((BcpzVO) obj).getSfssrqz()
							+"&type=" +((BcpzVO) obj).getCwbbCxType();
				}
				if (url != null)
				{
					urlDestination = url;
					// Pages under /tycx/ are not opened directly. The browser first loads the tycx
					// entry page with the session token, and the load listener then opens
					// urlDestination through openDzswjWeb.
					if(url.contains("/tycx/")){
						url = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties").getProperty("conWebUrl")+"/etax/security/tycxDddl/index.do?&from=dzswj&DZSWJ_TGC="+CurrentUser.getDzswj_session();
					}
					this.action = action;
					this.obj = obj;
					// Each call creates a new browser with no options and hidden bars. The zero
					// bounds do not last, because CardLayout sizes the card to the content pane.
					webBrowser = new JWebBrowser(new NSOption[] {});
					webBrowser.setBarsVisible(false);
					webBrowser.setBounds(0, 0, 0, 0);
					webBrowser.setPreferredSize(new Dimension(800, 700));
					webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
						public void loadingProgressChanged(WebBrowserEvent e) {
							// Runs every time a load reaches 100 percent, not only the first time.
							// With a /tycx/ target, each completed load of this browser calls
							// openDzswjWeb again, and each call creates another browser.
							if (e.getWebBrowser().getLoadingProgress() == 100) {
								logger.info("页面装载完毕！");
								CardLayout cd = (CardLayout) getContentPane().getLayout();
								cd.show(getContentPane(), "webbrowser");
								if(urlDestination!=null && urlDestination.contains("/tycx/")){
									openDzswjWeb(urlDestination);
								}
								logger.info("connectWbxtByUrlAndAction 页面加载结束 ");
							}
						}

						public void windowClosing(WebBrowserEvent evt) {
							dispose();
						}

						// Forwards commands issued by the page to WsWbEnter together with this
						// frame, but only when the page sent at least one parameter.
						public void commandReceived(WebBrowserCommandEvent evt) {
							String command = evt.getCommand();
							Object[] parameters = evt.getParameters();
							logger.info("CommandReceived: param:"
									+ Arrays.toString(parameters));
							if (parameters != null && parameters.length > 0) {
								WsWbEnter.enterWsWB(WbWebFrame.this, command, parameters);
							}
						}
						
						public void locationChanged(WebBrowserNavigationEvent e) {
							// A location on the login page is treated as an expired session: the
							// frame is hidden and disposed, and a notice opens over the main
							// frame. Because this is dispose() and not a user close, the
							// CurrentUser flags are not reset.
							String urlStr = e.getWebBrowser().getResourceLocation();
							if(urlStr!=null && urlStr.contains("etax/login.html"))
							{
								logger.error("网报链接超时，提示用户重新登录！");
								//错误处理告知用户登录超时，请重新登录。
								WbWebFrame.this.setVisible(false);
								WbWebFrame.this.dispose();
								JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(),"提醒", "该功能已超时，请重新登录客户端！").open();
								return;
							}
						}

					});
					// The browser is added after navigate is called. The loading card stays on
					// screen until progress reaches 100.
					webBrowser.navigate(url);
					add(webBrowser, "webbrowser");
				}
				else
				{
					loadlb.setIcon(null);
					loadlb.setText("获取网报系统连接地址失败！");
				}
			} catch (Exception e) {
				// Any exception, including the unsupported-action one from getPageTitle, is shown
				// in the loading label through its toString.
				logger.info(e.getMessage());
				loadlb.setIcon(null);
				loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情："+e+"</html>");
			}

		}
		logger.info("connectWbxtByUrlAndAction end");
	}
	
	
	
	/**
	 * 电子税务局
	 */
	public void connectDzswjByUrl(EtpApp etpApp, Object obj, String type)
	{
		// Expects obj to be an SbztVO. The URL is built from the first entry returned for its
		// gnid; an empty or null list leaves url empty, which leads to the failure label further
		// down.
		logger.info("connectDzswjByUrl start");
		 SbztVO vo = (SbztVO)obj;
		 String url = "";
      List<SbgnWebVO> list = SpringBeanManager.sjtbService.getSbgnByGnid(vo.getGnid());
      if(list==null || (list != null && list.isEmpty()))
      {
    	  
      }
      else
      {
    	Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP
      			+ "smzyzconfig.properties");
    	  // When type is "2", dzswj2url is the base. One gnId uses the trimmed gnNr with a fixed
    	  // query parameter, three others add the skssqmap fragment for vo's id, and the rest take
    	  // gnNr as is. Any other type uses the dzswjurl base.
    	  if(StringUtils.isNotBlank(type) && "2".equals(type))
    	  {
    		  if("0C6DF8FA-355D-11E7-005156996CJB".equals(list.get(0).getGnId())){
    			  url=config.getProperty("dzswj2url")+list.get(0).getGnNr().trim()+"?gdslxDm=2&DZSWJ_TGC="+CurrentUser.getDzswj_session();
    		  }else if("355D4EFA74764D35E0500A0A3D003CD9".equals(list.get(0).getGnId())
  					||"44025CEC6B0B9D8BE0501A0A3D001D58".equals(list.get(0).getGnId())
  					||"44025CEC6B0B9D8BE0503A0A3D001D58".equals(list.get(0).getGnId())){
    			  // A missing map entry falls through to the same URL without period parameters.
    			  if(skssqmap.get(vo.getId()) != null){
    				  url=config.getProperty("dzswj2url")+list.get(0).getGnNr()+skssqmap.get(vo.getId())+"&DZSWJ_TGC="+CurrentUser.getDzswj_session();
    			  }else{
    				  url=config.getProperty("dzswj2url")+list.get(0).getGnNr()+"&DZSWJ_TGC="+CurrentUser.getDzswj_session();
    			  }
    			  
    		  }else{
    			  url=config.getProperty("dzswj2url")+list.get(0).getGnNr()+"&DZSWJ_TGC="+CurrentUser.getDzswj_session();
    		  }
    		   
    	  }else
    		  url = config.getProperty("dzswjurl")+list.get(0).getGnNr()+"&DZSWJ_TGC="+CurrentUser.getDzswj_session();
          // 财务报表相关参数
          if(vo != null)
          {
        	  String sssxbm = vo.getSssxbm();
        	  // Financial-report parameters are added only when vo carries a non-empty map.
        	  // zlbsxlDm is the value whose key equals vo's sssxbm, or empty when no key matches.
        	  Map<String,String> zlbsxlDmMap = vo.getCwbbxx_zlbsxldm();
        	  if(zlbsxlDmMap != null && zlbsxlDmMap.size() > 0)
        	  {
        		  String zlbsxlDm = "";
        		  for(Map.Entry<String,String> entry : zlbsxlDmMap.entrySet()){
        			  String key = entry.getKey();
        			  if(vo.getSssxbm().equals(key)){
        				  zlbsxlDm = entry.getValue();
        				  break;
        			  }
        		  }
        		  // Maps the CurrentUser period code "20" to "4", "30" to "3" and "40" to "1"; any
        		  // other value passes unchanged. One sssxbm then overrides the result with "01".
        		  // A null code would throw here, outside the try.
        		  String bbbsq_dm = CurrentUser.get_cwbb_nsqx();
        		  if(bbbsq_dm.equals("20")){
        			  bbbsq_dm = "4";
        		  }else if(bbbsq_dm.equals("30")){
        			  bbbsq_dm = "3";
        		  }else if(bbbsq_dm.equals("40")){
        			  bbbsq_dm = "1";
        		  }
        		  if("SXA061008116".equals(sssxbm)){
        			  bbbsq_dm = "01";
        		  }
        		  // Splitting the "yyyy-MM-dd" server date on "-" puts the year at index 0 and the
        		  // two-digit month at index 1. For example, YYYY-MM-DD gives tjNd=YYYY and
        		  // tjYf=MM.
        		  String sysdate = DateUtil.format(CurrentUser.get_ServerDate(), "yyyy-MM-dd");
        		  String year = sysdate.split("-")[0];
        		  String month = sysdate.split("-")[1];
        		  url += "&skssqQ=" + vo.getSssqqStr() + "&kjzdzzDm=" + vo.getCwbb_hjzddm() + "&zlbsxlDm=" + zlbsxlDm
        				  + "&bbbsqDm=" + bbbsq_dm + "&skssqZ=" + vo.getSssqzStr() + "&tjNd=" + year + "&tjYf=" + month;
        	  }
          }
          // djxh uses Fdjxh when it is not blank, and Djxh otherwise.
          if(StringUtils.isNotBlank(CurrentUser.get_Fdjxh()))
          {
          	url += "&djxh=" + CurrentUser.get_Fdjxh();
          }
          else
          {
          	url += "&djxh=" + CurrentUser.get_Djxh();
          }
      }
		try
		{
			String title = vo.getSssxmc();
			this.setTitle(title);
			// The log replaces everything after DZSWJ_TGC= up to the next & with ***, so the
			// session value is not written to the log.
			logger.info("connectDzswjByUrl action :================>" + url.replaceAll("DZSWJ_TGC=[^&]*", "DZSWJ_TGC=***"));
			if (StringUtils.isNotBlank(url))
			{
				// Here action holds the gnid, not a URL.
				this.action = vo.getGnid();
				this.obj = obj;
				webBrowser = new JWebBrowser(new NSOption[] {});
				webBrowser.setBarsVisible(false);
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));
				webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
					public void loadingProgressChanged(WebBrowserEvent e)
					{
						if (e.getWebBrowser().getLoadingProgress() == 100)
						{
							logger.info("页面装载完毕！");
							CardLayout cd = (CardLayout) getContentPane()
									.getLayout();
							cd.show(getContentPane(), "webbrowser");
							logger.info("connectDzswjByUrl 页面加载结束 ");
						}
					}

					public void windowClosing(WebBrowserEvent evt)
					{
						dispose();
					}

					public void commandReceived(WebBrowserCommandEvent evt)
					{
						System.out.println("-----");
						String command = evt.getCommand();
						Object[] parameters = evt.getParameters();
						logger.info("CommandReceived: param:"
								+ Arrays.toString(parameters));
						if (parameters != null && parameters.length > 0) {
							WsWbEnter.enterWsWB(WbWebFrame.this, command, parameters);
						}
					}
					
					public void locationChanged(WebBrowserNavigationEvent e)
					{
						String urlStr = e.getWebBrowser().getResourceLocation();
						if(urlStr!=null && urlStr.contains("etax/login.html"))
						{
							logger.error("电子税务局链接超时，提示用户重新登录！");
							//错误处理告知用户登录超时，请重新登录。
							WbWebFrame.this.setVisible(false);
							WbWebFrame.this.dispose();
							JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(),"提醒", "该功能已超时，请重新登录客户端！").open();
							return;
						}
					}
				});
				webBrowser.navigate(url);
				add(webBrowser, "webbrowser");
			}
			else
			{
				loadlb.setIcon(null);
				loadlb.setText("获取电子税务局链接地址失败！");
			}
		} catch (Exception e)
		{
			logger.info(e.getMessage());
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情："+e+"</html>");
		}

		logger.info("connectDzswjByUrl end");

	}
	
	
	/**
	 * 加载页面，加载完成后即关闭窗口
	 */
	public void connectNotShow(EtpApp etpApp, Object obj)
	{
		// Loads a page and closes the frame as soon as the page finishes. The URL is the dzswjurl
		// base, then vo's gnid, then the token parameter.
		SbztVO vo = (SbztVO)obj;
		 String url = "";
     Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP+ "smzyzconfig.properties");
     url = config.getProperty("dzswjurl")+vo.getGnid()+"DZSWJ_TGC="+CurrentUser.getDzswj_session();
		try
		{
			this.setTitle("");
			if (StringUtils.isNotBlank(url))
			{
				this.action = vo.getGnid();
				this.obj = obj;
				webBrowser = new JWebBrowser(new NSOption[] {});
				webBrowser.setBarsVisible(false);
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));
				webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
					public void loadingProgressChanged(WebBrowserEvent e)
					{
						if (e.getWebBrowser().getLoadingProgress() == 100)
						{
							CardLayout cd = (CardLayout) getContentPane()
									.getLayout();
							cd.show(getContentPane(), "webbrowser");
							logger.info("connectNotShow 页面加载结束 ");
							// The frame is disposed on the first completed load. No error text is
							// ever set here, and the catch below discards exceptions without
							// logging.
							dispose();
						}
					}

					public void windowClosing(WebBrowserEvent evt)
					{
						dispose();
					}

					public void commandReceived(WebBrowserCommandEvent evt)
					{
						String command = evt.getCommand();
						Object[] parameters = evt.getParameters();
						logger.info("CommandReceived: param:"
								+ Arrays.toString(parameters));
						if (parameters != null && parameters.length > 0) {
							WsWbEnter.enterWsWB(WbWebFrame.this, command, parameters);
						}
					}
					
					// Left empty, so the login-page check used by the other listeners does not run
					// here.
					public void locationChanged(WebBrowserNavigationEvent e){
					}
				});
				webBrowser.navigate(url);
				add(webBrowser, "webbrowser");
			}
			else
			{
				loadlb.setIcon(null);
			}
		} catch (Exception e1)
		{
			
		}
	}

	/**
	 * 根据功能ID获取URL并加载网页
	 */
	@Override
	public void connectWbUrl(String title, String action)
	{
		// Uses the same lookup and /tycx/ redirection as connectWbxtByUrlAndAction, but the title
		// comes from the caller and no parameters are appended. Page commands are ignored;
		// instead, each navigation scans the HTML for a void-submission id.
		logger.info("connectWbUrl start");
		if (action != null) {
			try {
				this.setTitle(title);
				String url = SpringBeanManager.sjtbService.getActionByGnid(action);
				if("".equals(url)){ url =createWBURL(action);}
				if (url != null)
				{
					logger.info("connectWbUrl action :================>" + url);
					urlDestination = url;
					if(url.contains("/tycx/")){
						url = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties").getProperty("conWebUrl")+"/etax/security/tycxDddl/index.do?&from=dzswj&DZSWJ_TGC="+CurrentUser.getDzswj_session();
					}
					this.action = action;
					webBrowser = new JWebBrowser(new NSOption[] {});
					webBrowser.setBarsVisible(false);
					webBrowser.setBounds(0, 0, 0, 0);
					webBrowser.setPreferredSize(new Dimension(800, 700));
					webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
						// tid belongs to this listener. It starts empty, and once a non-empty id
						// is captured every later navigation skips the scan, so
						// updateSbztZfbzByTid runs at most once per browser.
						String tid="";
						public void loadingProgressChanged(WebBrowserEvent e) {
							if (e.getWebBrowser().getLoadingProgress() == 100) {
								logger.info("页面装载完毕！");
								CardLayout cd = (CardLayout) getContentPane().getLayout();
								cd.show(getContentPane(), "webbrowser");
								if(urlDestination!=null && urlDestination.contains("/tycx/")){
									openDzswjWeb(urlDestination);
								}
								logger.info("connectWbUrl 页面加载结束 ");
							}
						}

						public void windowClosing(WebBrowserEvent evt) {
							dispose();
						}

						public void commandReceived(WebBrowserCommandEvent evt) {

						}
						
						public void locationChanged(WebBrowserNavigationEvent e) {
							// The HTML is read on every navigation, before the login check.
							String html = e.getWebBrowser().getHTMLContent();
							String urlStr = e.getWebBrowser().getResourceLocation();
							if(urlStr!=null && urlStr.contains("etax/login.html"))
							{
								logger.error("网报链接超时，提示用户重新登录！");
								//错误处理告知用户登录超时，请重新登录。
								WbWebFrame.this.setVisible(false);
								WbWebFrame.this.dispose();
								JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(),"提醒", "该功能已超时，请重新登录客户端！").open();
								return;
							}
							try {
								if (html != null && !"".equals(html)) {
									boolean f = false;
									// Greedy patterns without DOTALL match within a single line,
									// and group 1 is the text just before the closing tag. For
									// example, <SPAN id="sbzfSubmitTid">T1</SPAN> gives T1. The
									// lower-case pattern is tried only if the upper-case one
									// captured nothing.
									Pattern p = Pattern.compile("<SPAN.*sbzfSubmitTid.*>(.*)</SPAN>");
									Matcher m = p.matcher(html);
									while(m.find()){
			           		 if(tid != null && "".equals(tid))
			           		 {
				       			  tid = m.group(1);
			       			  if(tid != null && !"".equals(tid))
			       			  {
				       				  logger.info("SPAN SBZF TID=====>"+tid);
				       				  f=true;
				       				// Resolves the scraped id to a pzxh and marks that declaration
				       				// void, both remotely and in the local store.
				       				updateSbztZfbzByTid(tid);
				       				break;
			       				 }
			           		 }
									}
									if(!f){
										p = Pattern.compile("<span.*sbzfSubmitTid.*>(.*)</span>");
										 m = p.matcher(html);
										 while(m.find()){
											 if(tid != null && "".equals(tid))
											 {
												  tid = m.group(1);
											 	if(tid != null && !"".equals(tid))
											 	{
												  logger.info("span sbzf tid=====>"+tid);
												  f=true;
												  updateSbztZfbzByTid(tid);
												  break;
											 	}
											 }
										 }
									}   
								}
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					});
					webBrowser.navigate(url);
					add(webBrowser, "webbrowser");
				}
				else
				{
					loadlb.setIcon(null);
					loadlb.setText("获取电子税务局系统连接地址失败！");
				}
			} catch (Exception e) {
				logger.info(e.getMessage());
				loadlb.setIcon(null);
				loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情："+e+"</html>");
			}
		}	
		logger.info("connectWbUrl end");
	}
	
	/**
	 * 根据申报功能信息拼接URL并加载网页
	 */
	@Override
	public void conWebUrl(DqYsbxx vo, Map<String,String> sbgnInfo)
	{
		// Copies SSSSXDM from sbgnInfo into vo when it is present and non-empty; caUserUploadPDF
		// later reads that code from vo.
		if(sbgnInfo.get("SSSSXDM") != null && !"".equals(sbgnInfo.get("SSSSXDM"))){
			vo.setSsssxDm(sbgnInfo.get("SSSSXDM"));
		}
		logger.info("conWebUrl start");
		try
		{
			if (sbgnInfo != null)
			{
				this.setTitle(sbgnInfo.get("GNMC"));
				// action becomes the configured conWebUrl entry followed by vo's gnNr.
				this.action = sbgnInfo.get("conWebUrl") + vo.getGnNr();
				if(action!=null){
					// Rebuilds the same string from the two halves around the first '?'. A URL
					// without '?' makes indexOf return -1 and substring throw, and the outer catch
					// reports that in the label.
					action = action.substring(0, action.indexOf("?"))+action.substring(action.indexOf("?"));
					// Appends the client flag, the source, the session token and Fdjxh. ckpzBz=Y
					// is added only when the client version is "01".
					action = action +"&clientBz=Y"+"&from=dzswj"+"&DZSWJ_TGC="+CurrentUser.getDzswj_session()+"&djxh="+CurrentUser.get_Fdjxh();
					if("01".equals(CurrentUser.getCientVersion())){
						action = action +"&ckpzBz=Y";
					}
					webBrowser = new JWebBrowser(new NSOption[] {});
					webBrowser.setBarsVisible(false);
					webBrowser.setBounds(0, 0, 0, 0);
					webBrowser.setPreferredSize(new Dimension(800, 700));
					webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
						// Same per-listener tid rule as in connectWbUrl: once an id is captured,
						// caUserUploadPDF is not called again for this browser.
						String tid="";
						public void loadingProgressChanged(WebBrowserEvent e)
						{
							if (e.getWebBrowser().getLoadingProgress() == 100)
							{
								logger.info("页面装载完毕！");
								CardLayout cd = (CardLayout) getContentPane().getLayout();
								cd.show(getContentPane(), "webbrowser");
								logger.info("conWebUrl 页面加载结束 ");
							}
						}

						public void windowClosing(WebBrowserEvent evt)
						{
							dispose();
						}

						public void commandReceived(WebBrowserCommandEvent evt)
						{
							// The first parameter, if present, is taken as a relative URL. Each
							// navigating branch below prefixes it with conwebUrl, adds the
							// taxpayer ids, and navigates the browser currently held in
							// webBrowser.
							String command = evt.getCommand();
							Object[] parameters = evt.getParameters();
							String url = "";
							if(parameters!=null && parameters.length >= 1){
								url = (String)parameters[0];
							}
							logger.info("网报促发了JWEBBROWSER的监听方法====>"+command+":"+url);
							// viewPz opens the stored proof when caUserUploadPDF has set pzxh. If
							// pzxh is not set but a submission id was captured, the user is sent
							// to proof management instead. Otherwise the command falls through to
							// the later branches.
							if("viewPz".equals(command) && (pzxh != null && !"".equals(pzxh))){
								viewPz(pzxh);
							}else if("viewPz".equals(command) && (!"".equals(tid))){
								showAlert("请到凭证管理-历史申报表补签章查询并补充凭证");
							}else if("zsjkurl".equals(command) && (!"".equals(url))){
							   	url = conwebUrl + url+ "&nsrsbh="+CurrentUser.get_Nsrsbh()+"&nsrbm="+CurrentUser.getNsrbm();
							   	webBrowser.navigate(url);
							}else if("sbbcwgzurl".equals(command) && (!"".equals(url))){
							   	// Extracts the text between "gnId=" and "&gnDm"; for example,
							   	// "x.do?gnId=G1&gnDm=D1" gives "G1". Both markers must be present,
							   	// or substring throws, and this handler has no catch of its own.
							   	String gnid = url.substring(url.indexOf("gnId=")+5,url.indexOf("&gnDm"));
							   	List<SbgnWebVO>  sbgnList = SpringBeanManager.sjtbService.getSbgnByGnid(gnid);
							   	if(sbgnList != null && sbgnList.size()>0){
							   		// Each returned entry overwrites vo's code, so the last entry
							   		// wins.
							   		for(SbgnWebVO sbgn : sbgnList){
							   			vo.setSsssxDm(sbgn.getSsssxDm());
							   		}
							   	}
							   	url = conwebUrl + url+ "&nsrsbh="+CurrentUser.get_Nsrsbh()+"&nsrbm="+CurrentUser.getNsrbm()+ "&swsxDms=" + vo.getSsssxDm();
							   	webBrowser.navigate(url);
							}else if("gdzcjszjurl".equals(command)){
								String gnid = url.substring(url.indexOf("gnId=")+5,url.indexOf("&gnDm"));
							   	List<SbgnWebVO>  sbgnList = SpringBeanManager.sjtbService.getSbgnByGnid(gnid);
							   	if(sbgnList != null && sbgnList.size()>0){
							   		for(SbgnWebVO sbgn : sbgnList){
							   			vo.setSsssxDm(sbgn.getSsssxDm());
							   			vo.setGnId(sbgn.getGnId());
							   			vo.setGnMc(sbgn.getGnMc());
							   			vo.setGnNr(sbgn.getGnNr());
							   			vo.setDjXh("CHANGE");
							   		}
							   	}
							   	url = conwebUrl + url+ "&nsrsbh="+CurrentUser.get_Nsrsbh()+"&nsrbm="+CurrentUser.getNsrbm()+"&clientBz=Y";
							   	if("01".equals(CurrentUser.getCientVersion())){
							   		url = url+"&ckpzBz=Y";
							   	}
							   	webBrowser.navigate(url);
							}
							else if(StringUtils.isNotBlank(url)){
							   	// Any other command with a non-blank URL is simply prefixed and
							   	// navigated.
							   	url = conwebUrl + url+ "&nsrsbh="+CurrentUser.get_Nsrsbh()+"&nsrbm="+CurrentUser.getNsrbm();
							   	webBrowser.navigate(url);
							}
						}
						
						public void locationChanged(WebBrowserNavigationEvent e) {
							String html = e.getWebBrowser().getHTMLContent();
							String urlStr = e.getWebBrowser().getResourceLocation();
							if(urlStr!=null && urlStr.contains("etax/login.html"))
							{
								logger.error("网报链接超时，提示用户重新登录！");
								//错误处理告知用户登录超时，请重新登录。
								WbWebFrame.this.setVisible(false);
								WbWebFrame.this.dispose();
								JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(),"提醒", "该功能已超时，请重新登录客户端！").open();
								return;
							}
							try {
								if (html != null && !"".equals(html)) {
									boolean f = false;
									// Same two-pattern scan as in connectWbUrl, but it looks for
									// sbSubmitTid.
									Pattern p = Pattern.compile("<SPAN.*sbSubmitTid.*>(.*)</SPAN>");
									Matcher m = p.matcher(html);
									while(m.find()){
			           		 if(tid != null && "".equals(tid))
			           		 {
				       			  tid = m.group(1);
			       			  	if(tid != null && !"".equals(tid))
			       			  	{
				       				  logger.info("SPAN SB TID=====>"+tid);
				       				  f=true;
				       				 // Passes the id and the shared vo to caUserUploadPDF, which
				       				 // fetches the submitted message, sets pzxh for the viewPz
				       				 // command and starts the status runner.
				       				 caUserUploadPDF(tid,vo);
				       				 break;
			       				 	}
			           		 	}
									}
									if(!f){
										p = Pattern.compile("<span.*sbSubmitTid.*>(.*)</span>");
										 m = p.matcher(html);
										 while(m.find()){
											 if(tid != null && "".equals(tid))
											 {
												  tid = m.group(1);
											 	if(tid != null && !"".equals(tid))
											 	{
												  logger.info("span sb tid=====>"+tid);
												  f=true;
												  caUserUploadPDF(tid,vo);
												  break;
											 	}
											 }
										 }
									}   
								}
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					});
					// The DZSWJ_TGC value is masked in the log, as in connectDzswjByUrl.
					logger.info("conWebUrl action :================>" + this.action.replaceAll("DZSWJ_TGC=[^&]*", "DZSWJ_TGC=***"));
					webBrowser.navigate(this.action);
					add(webBrowser, "webbrowser");
				}
				else
				{
					loadlb.setIcon(null);
					loadlb.setText("获取广东省电子税务局税（费）客户端网页版系统连接地址失败");
				}
			}
			else
			{
				loadlb.setIcon(null);
				loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情：本地库查不到链接地址</html>");
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情："+e+"</html>");
		}

		logger.info("conWebUrl end");

	}
	

	/**
	 * 生成ca客户端队列
	 */
	private void caUserUploadPDF(String tid,DqYsbxx ysbxx)
	{
		// Called from the browser listener with a submission id. It fetches the response for tid
		// and vo's code; on success it builds an SbztVO and passes it, with the rewritten request
		// message, to ConWebTjRunner. Failure paths show a warning, while exceptions are only
		// logged.
		try {
			if(tid != null && !"".equals(tid)){
				 String respXML = SfzhSjtb.getWebGT3Bw(tid,ysbxx.getSsssxDm());
				if(respXML!=null && !"".equals(respXML)){
					// Three XPath reads take the return code and the two embedded taxML bodies as
					// strings; each cast assumes the path yields a single string.
					String rtncode = (String)VtdXmlOperateUtil.selectByXpath(respXML, "/tirippackage/returntype/rtncode");
					String qqwzbwTaxML = (String)VtdXmlOperateUtil.selectByXpath(respXML, "/tirippackage/returntype/body/qqwzbw");
					String fhbwTaxML = (String)VtdXmlOperateUtil.selectByXpath(respXML, "/tirippackage/returntype/body/fhbw");
					// Must be assigned before updateZsxmZspmOnDom4j runs below, because that
					// method reads the field.
					sssxdm = ysbxx.getSsssxDm();
					// Continues only when rtncode equals the fixed literal and both bodies are
					// present; otherwise returnmessage from the response is shown.
					if(rtncode!=null && "00000000".equals(rtncode) && qqwzbwTaxML != null && fhbwTaxML != null){
						Object skssqq = VtdXmlOperateUtil.selectByXpath(qqwzbwTaxML, "/taxML//skssqq");
						Object skssqz = VtdXmlOperateUtil.selectByXpath(qqwzbwTaxML, "/taxML//skssqz");
						// contains checks whether vo's code is a substring of the literal, so that
						// code and any of its substrings get a UUID. All other codes read pzxh
						// from the response body. A null code throws here.
						if(!"SXB061001005".contains(ysbxx.getSsssxDm())){
							pzxh = (String)VtdXmlOperateUtil.selectByXpath(fhbwTaxML, "/taxML//pzxh");
						}else{
							pzxh = UUIDUtil.getUUID();
						}
						// skssqq and skssqz come back either as Strings or as Lists of
						// VtdSelectResultWrapper, and for lists the first item's text is used. If
						// the two have different types, the period dates stay unset.
						if(skssqz != null && skssqq != null){
							SbztVO vo = new SbztVO();
							if(skssqq instanceof String && skssqz instanceof String){
								vo.setSssqq(DateUtil.toDate(skssqq.toString()));
								vo.setSssqz(DateUtil.toDate(skssqz.toString()));
							}else if(skssqq instanceof List && skssqz instanceof List){
								vo.setSssqq(DateUtil.toDate(((VtdSelectResultWrapper)((List)skssqq).get(0)).getText()));
								vo.setSssqz(DateUtil.toDate(((VtdSelectResultWrapper)((List)skssqz).get(0)).getText()));
							}
							vo.setSssxbm(ysbxx.getSsssxDm() == null ? "" : ysbxx.getSsssxDm());
							vo.setSssxmc(ysbxx.getGnMc());
							vo.setZgsbxh(pzxh);
							vo.setZsxm(ysbxx.getZsxmDm());
							vo.setDjxh(CurrentUser.get_Fdjxh());
							vo.setNsqxdm(ysbxx.getNsqxDm());
							vo.setSwjgdm(CurrentUser.get_Fgljgdm());
							vo.setSwjgmc(CurrentUser.get_Fgljg());
							// nsqj is the server date as yyyyMM, year and month run together into
							// six digits.
							vo.setNsqj(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
							logger.info("获取金三报文成功,开始执行异步产生申报状态......skssqq="+skssqq+"   skssqz="+skssqz+"   pzxh="+pzxh);
							// The request body is rewritten with readable names before it is
							// queued; this depends on sssxdm being set above.
							qqwzbwTaxML = updateZsxmZspmOnDom4j(qqwzbwTaxML);
							ConWebTjRunner.getInstance().start(true,vo,qqwzbwTaxML,this);
						}else{
							String msg = "";
							Object returnMsg = VtdXmlOperateUtil.selectByXpath(qqwzbwTaxML, "/taxML//returnMessage");
							// A String returnMessage is shown as is. Any other result, null or a
							// list included, shows a generic message and logs the body.
							if(returnMsg instanceof String){
								msg =  returnMsg == null ? "解析金三报文失败" : returnMsg.toString();
								logger.info(msg);
							}else{
								msg = "无法识别返回的报文";
								logger.info("无法识别返回的taxML报文=====>"+qqwzbwTaxML);
							}
							showAlert(msg);
						}
					}else{
						String returnmessage = (String)VtdXmlOperateUtil.selectByXpath(respXML, "/tirippackage/returntype/returnmessage");
						logger.info(returnmessage);
						showAlert(returnmessage);
					}
				}else{
					logger.info("从网报系统获取的金三申报报文失败");
					showAlert("系统生成pdf失败，请稍后再试！如仍无法生成pdf，请联系运维人员！");
				}
			}else{
				logger.info("从网报的申报回执页面获取TID失败");
				showAlert("系统生成pdf失败，请稍后再试！如仍无法生成pdf，请联系运维人员！");
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			logger.info("CA用户生成PDF异常");
		}
		
	}
	
	
	
	private String queryPzxhFromWb(String tid)
	{
		 // Unlike caUserUploadPDF, this reads pzxh from the request body and passes null as the
		 // code. It returns "" unless the fetch succeeds with the fixed return code and the body
		 // holds a pzxh; any exception is logged and also gives "".
		 String pzxh = "";
		try {
			if(tid != null && !"".equals(tid)){
				 String respXML = SfzhSjtb.getWebGT3Bw(tid,null);
				if(respXML!=null && !"".equals(respXML)){
					String rtncode = (String)VtdXmlOperateUtil.selectByXpath(respXML, "/tirippackage/returntype/rtncode");
					String qqwzbwTaxML = (String)VtdXmlOperateUtil.selectByXpath(respXML, "/tirippackage/returntype/body/qqwzbw");
					if(rtncode!=null && "00000000".equals(rtncode)){
						if(qqwzbwTaxML != null){
							Object pz = VtdXmlOperateUtil.selectByXpath(qqwzbwTaxML, "/taxML//pzxh").toString();
							if(pz instanceof String)
							{
								pzxh = pz.toString();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			logger.info("从网报系统根据TID获取pzxh异常");
		}
		return pzxh;	
	}
	
	public void updateSbztZfbzByTid(String tid)
	{
			// Resolves tid to a pzxh, then updates the status remotely through SfzhSjtb and
			// locally through sfzhService. The combined message is only logged, never shown, and
			// an empty pzxh is still passed to both calls.
			String pzxh = queryPzxhFromWb(tid);
			logger.info("pzxh ===============>"+pzxh);
			String msg = "";
			try {
					 String resString = SfzhSjtb.updateSbztByPzxh(pzxh);
					 String returnmessage = (String)VtdXmlOperateUtil.selectByXpath(resString, "/tirippackage/returntype/returnmessage");
					 msg+=returnmessage;
					 boolean isUpdate = SpringBeanManager.sfzhService.updateSbztZfbzByPzxh(pzxh);
					 if(isUpdate){msg+="\n 客户端申报表作废成功";}else{msg+="\n 客户端申报表作废失败";}
					 logger.info(msg);
				} catch (Exception e) {
					logger.info(e.getMessage());
					logger.info("客户端更新申报作废异常");
				}
	}
	
	public void viewPz(String pzxh)
	{
		// Looks up the proof items for pzxh and opens the first one whose zllx is "2" in
		// PzViewFrame. If no item matches, or its zlmc is null, a modal warning appears; an empty
		// or null list gives the proof-management alert.
		JCMessageBox box = null;
		PzManageService service = SpringBeanManager.pzManageService;
		Pzxx pz = new Pzxx();
		pz.setPzxh(pzxh);
		List<Pzzlxx> rstZlxxList = service.querySbPzzlxxByBeanClause(pz);
		Pzzlxx sqbPzzlxx = null;
		if(rstZlxxList != null && rstZlxxList.size() > 0){
			for(int j=0; j<rstZlxxList.size();j++){
				if(rstZlxxList.get(j).getZllx() !=null && rstZlxxList.get(j).getZllx().equals("2")){
					sqbPzzlxx = rstZlxxList.get(j);
					break;
				}
			}
			if(sqbPzzlxx != null && sqbPzzlxx.getZlmc() != null){
				new PzViewFrame(EtpApp.etpApp, sqbPzzlxx.getZlmc());
			}else{
				box = JCMessageBox.createWarningMessageBox(WbWebFrame.this,"提示","没有找到凭证文件，请到凭证管理的申报中先下载凭证。");
				box.setModal(true);
				box.open();
				return;
			}
		}else{
			showAlert("请到凭证管理-历史申报表补签章查询并补充凭证"); 
		}
		
	}
	

	/**
	 * 生成金三标准的报文
	 * @param xml
	 * @return
	 */
	public String updateZsxmZspmOnDom4j(String xml) 
	{
		// Rewrites a taxML message so codes read as names. The root start tag is reduced to its
		// bare name, code elements are replaced or extended through service lookups, two codes get
		// extra element reshaping, and the original root tag is restored. Any failure returns xml
		// as it stood at that point.
		try {
			Document doc;
			try {
				doc = DocumentHelper.parseText(xml);
			String rootMark = doc.getRootElement().getName();
			// Captures the first root start tag with its attributes, for example <taxML
			// xmlns="..." a="b"> for root taxML, so it can be put back at the end.
			Pattern p = Pattern.compile("(<"+rootMark+".*?>)");
			Matcher m = p.matcher(xml);
			String root = "";
			if(m.find()){
				root = m.group(1);
			}
			// Replaces every start tag that begins with the root name by the bare name. This drops
			// the default namespace, so the plain //name XPath queries below match.
			xml = xml.replaceAll("<"+rootMark+".*?>","<"+rootMark+">");
			doc = DocumentHelper.parseText(xml);
				List<Element> zsxmDmList = doc.selectNodes("//zsxmDm");
				List<Element> zspmDmList = doc.selectNodes("//zspmDm");
				List<Element> zszmDmList = doc.selectNodes("//zszmDm");
				List<Element> sbsxDm1 = doc.selectNodes("//sbsxDm1");
				List<Element> zfjglxDm = doc.selectNodes("//zfjglxDm");
				List<Element> kdqzylx = doc.selectNodes("//kdqzylx");
				List<Element> gjdq = doc.selectNodes("//gjdq");
				List<Element> LxrxxFram = doc.selectNodes("//nsrxxForm");
				List<Element> djlxList = null;
				List<Element> sfzjlxList = null;
				djlxList = doc.selectNodes("//djlxDm");
				sfzjlxList = doc.selectNodes("//sfzjlxDm");
				
				// Falls back to sfzjlx elements only when there is no sfzjlxDm; djlx, by contrast,
				// always merges both element names.
				if(sfzjlxList.size() == 0){
					sfzjlxList = doc.selectNodes("//sfzjlx");
				}
				
				djlxList.addAll(doc.selectNodes("//djlx"));
				List<Element> djzclxList = doc.selectNodes("//djzclxDm");
				List<Element> csfdjzclxList = doc.selectNodes("//csfdjzclxDm");
				List<Element> zrfdjzclxList = doc.selectNodes("//zrfdjzclxDm");
				// The three registration-type element names are merged into one list and resolved
				// with the same lookup.
				djzclxList.addAll(csfdjzclxList);
				djzclxList.addAll(zrfdjzclxList);
				List<Element> hyDmList = null;
				List<Element> csfsshy = null;
				hyDmList = doc.selectNodes("//hyDm");
				csfsshy = doc.selectNodes("//csfsshy");
				
				// Industry codes come from hyDm; if there are none, from csfsshy; if those are
				// also absent, from sshyDm.
				if(hyDmList.size() == 0){
					hyDmList = csfsshy;
					if(hyDmList.size() == 0){
						hyDmList = doc.selectNodes("//sshyDm");
					}
				}
				
				List<Element> sblxList = doc.selectNodes("//sblx");
				List<Element> nsrlxList = doc.selectNodes("//nsrlx");
				List<Element> ssjmxzList = doc.selectNodes("//ssjmxzDm");
				List<Element> yydjList = doc.selectNodes("//yydjDm");
				// zsxm, zspm and zszm keep their code and get the name appended, so code C with
				// name N becomes CN. A missing name leaves the code unchanged.
				for(int i=0;i<zsxmDmList.size();i++)
				{
					Element zsxmDm = zsxmDmList.get(i);
					Map<String,String> zsxm = SpringBeanManager.sfzhService.queryZsxmByZsxmDm(zsxmDm.getText());
					 String zsxmMc = zsxm != null && zsxm.get("ZSXMMC") != null ? zsxm.get("ZSXMMC") : "";
					zsxmDm.setText(zsxmDm.getText() + zsxmMc);
				}
				for(int i=0;i<zspmDmList.size();i++)
				{
					Element zspmDm = zspmDmList.get(i);
					Map<String,String> zspm = SpringBeanManager.sfzhService.queryZspmByZspmDm(zspmDm.getText());
					String zspmMc = zspm != null && zspm.get("ZSPMMC") != null ? zspm.get("ZSPMMC") : "";
					zspmDm.setText(zspmDm.getText() + zspmMc);
				}
				for(int i=0;i<zszmDmList.size();i++)
				{
					Element zszmDm = zszmDmList.get(i);
					Map<String,String> zszm = SpringBeanManager.sfzhService.queryZszmByZszmDm(zszmDm.getText());
					String zszmMc = zszm != null && zszm.get("ZSZMMC") != null ? zszm.get("ZSZMMC") : "";
					zszmDm.setText(zszmDm.getText() + zszmMc);
				}
				for(int i=0;i<sbsxDm1.size();i++)
				{
					Element sbsxDm = sbsxDm1.get(i);
					// Only "11", "21" and "31" map to labels; any other value, empty included,
					// becomes empty text.
					sbsxDm.setText("11".equals(sbsxDm.getText()) ? "正常申报" : "21".equals(sbsxDm.getText()) ? "自查补报" : "31".equals(sbsxDm.getText()) ? "超定额补税" : "");
				}
				for(int i=0;i<zfjglxDm.size();i++)
				{
					Element zfjg = zfjglxDm.get(i);
					// Codes "0" to "3" map to EtpConst labels, and any other value is blanked.
					zfjg.setText("1".equals(zfjg.getText()) ? EtpConst.ZFJGLXDM1 : "2".equals(zfjg.getText()) ? EtpConst.ZFJGLXDM2 : "3".equals(zfjg.getText()) ?  EtpConst.ZFJGLXDM3 : "0".equals(zfjg.getText()) ? EtpConst.ZFJGLXDM0 : "");
				}
				for(int i=0;i<kdqzylx.size();i++)
				{
					Element kdqz = kdqzylx.get(i);
					// Codes "1" to "4" map to EtpConst labels, and any other value is blanked.
					kdqz.setText("1".equals(kdqz.getText()) ? EtpConst.KDQZYLX1 : "2".equals(kdqz.getText()) ? EtpConst.KDQZYLX2 : "3".equals(kdqz.getText()) ?  EtpConst.KDQZYLX3 : "4".equals(kdqz.getText()) ? EtpConst.KDQZYLX4 : "");
				}
				for(int i=0;i<gjdq.size();i++)
				{
					Element gjdqEle = gjdq.get(i);
					// From here on, text is replaced by the looked-up name only when one is found;
					// an unknown code is kept.
					String gjdqmc = SpringBeanManager.grsdsService.queryGjdqmc(gjdqEle.getText());
					if(gjdqmc != null){
						gjdqEle.setText(gjdqmc);
					}
				}
				for(int i=0;i<djlxList.size();i++)
				{
					Element djlx = djlxList.get(i);
					String djlxmc = SpringBeanManager.sfzhService.querySwdjlxMcByDm(StringUtils.trimToEmpty(djlx.getText()));
					if(djlxmc != null){
						djlx.setText(djlxmc);
					}
				}
				for(int i=0;i<djzclxList.size();i++)
				{
					Element djzclx = djzclxList.get(i);
					String djzclxmc = SpringBeanManager.sfzhService.queryDjzclxByDm(StringUtils.trimToEmpty(djzclx.getText()));
					if(djzclxmc != null){
						djzclx.setText(djzclxmc);
					}
				}
				for(int i=0;i<hyDmList.size();i++)
				{
					Element hy = hyDmList.get(i);
					String hymc = SpringBeanManager.sfzhService.queryHyMcByDm(StringUtils.trimToEmpty(hy.getText()));
					if(hymc != null){
						hy.setText(hymc);
					}
				}
				for(int i=0;i<sfzjlxList.size();i++)
				{
					Element sfzjlx = sfzjlxList.get(i);
					String sfzjlxmc = SpringBeanManager.sfzhService.querySfzjlxByDm(StringUtils.trimToEmpty(sfzjlx.getText()));
					if(sfzjlxmc != null){
						sfzjlx.setText(sfzjlxmc);
					}
				}
				for(int i=0;i<ssjmxzList.size();i++)
				{
					Element ssjmxz = ssjmxzList.get(i);
					String ssjmxzmc = SpringBeanManager.sfzhService.querySsjmxzMcByDm(StringUtils.trimToEmpty(ssjmxz.getText()));
					if(ssjmxzmc != null){
						ssjmxz.setText(ssjmxzmc);
					}
				}
				for(int i=0;i<sblxList.size();i++)
				{
					Element sblx = sblxList.get(i);
					String sblxmc = SpringBeanManager.sfzhService.querySblxMcByDm(StringUtils.trimToEmpty(sblx.getText()));
					if(sblxmc != null){
						sblx.setText(sblxmc);
					}
				}
				for(int i=0;i<nsrlxList.size();i++)
				{
					Element nsrlx = nsrlxList.get(i);
					String nsrlxmc = SpringBeanManager.sfzhService.queryNsrlxMcByDm(StringUtils.trimToEmpty(nsrlx.getText()));
					if(nsrlxmc != null){
						nsrlx.setText(nsrlxmc);
					}
				}
				for(int i=0;i<yydjList.size();i++)
				{
					Element yydj = yydjList.get(i);
					String yydjMc = SpringBeanManager.sfzhService.queryYydjMcByDm(StringUtils.trimToEmpty(yydj.getText()));
					if(yydjMc != null){
						yydj.setText(yydjMc);
					}
				}
				// Only prints each nsrxxForm element's text to standard output; the document is
				// not changed.
				for(int i=0;i<LxrxxFram.size();i++)
				{
					Element lxrxxFram = LxrxxFram.get(i);
					System.out.println(lxrxxFram.getText());
				}
			// Reshaping for one code, selected by the sssxdm field. The first grid row's parent
			// receives a copy of that row named rtzjsbbZJGrid. Each row whose first dxlx child is
			// "2" is renamed rtzjsbbJWGrid.
			if("SXA061001026".equals(sssxdm)){
				Element rtzjGridElement = null ;
				List<Element> rtzjGridlb  = doc.selectNodes("//rtzjsbbGridlb");
				for(int i=0;i<rtzjGridlb.size();i++)
				{
					Element rtzjEle = rtzjGridlb.get(i);
					if(rtzjEle != null){
						if(i == 0){
							rtzjGridElement = rtzjEle.getParent();
							Element clonElement  = rtzjEle.createCopy();
							clonElement.setName("rtzjsbbZJGrid");
							rtzjGridElement.add(clonElement);
						}
						List<Element> rtzjsbbGridDxlx = rtzjEle.elements("dxlx");
						if(rtzjsbbGridDxlx.size() > 0){
							String dxlx = rtzjsbbGridDxlx.get(0).getText();
							if("2".equals(dxlx)){
								rtzjEle.setName("rtzjsbbJWGrid");
							} 
						}
					}
				}
				
				// Each total form that has a dxlx child is renamed rtzjsbbHjJWFormList when dxlx
				// is "2". It is then copied three times into the grid element: once under its own
				// name and once each with suffix 2 and 3. For example, rtzjsbbHjForm gives
				// rtzjsbbHjForm, rtzjsbbHjForm2 and rtzjsbbHjForm3.
				List<Element> rtzjsbbHjFormList  = doc.selectNodes("//rtzjsbbHjForm");
				for(int i=0;i<rtzjsbbHjFormList.size();i++)
				{
					Element hjEle = rtzjsbbHjFormList.get(i);
					if(hjEle != null){
						// Without a grid row from the loop above, the first form's grandparent
						// must hold an rtzjsbbGrid element; otherwise the loop stops and no copies
						// are made.
						if(i == 0 && rtzjGridElement == null){
							List<Element>  rtzjsbbGridlb = hjEle.getParent().getParent().elements("rtzjsbbGrid");
							if(rtzjsbbGridlb.size() > 0){
								rtzjGridElement = rtzjsbbGridlb.get(0);
							}else{
								break;
							}
						}
						
						List<Element> rtzjsbbGridHJDxlx = hjEle.elements("dxlx");
						if(rtzjsbbGridHJDxlx.size() > 0){
							String dxlx = rtzjsbbGridHJDxlx.get(0).getText();
							if("2".equals(dxlx)){
								hjEle.setName("rtzjsbbHjJWFormList");
							} 
							
							Element clonElement = hjEle.createCopy();
							Element clonElement2 = hjEle.createCopy();
							Element clonElement3 = hjEle.createCopy();
							clonElement2.setName(hjEle.getName()+"2");
							clonElement3.setName(hjEle.getName()+"3");
							rtzjGridElement.add(clonElement);
							rtzjGridElement.add(clonElement2);
							rtzjGridElement.add(clonElement3);
						}
					}
				}
			}
			
			// For another code, land-use and supply-method codes are replaced by their names when
			// a name is found.
			if("SXB061001027".equals(sssxdm)){
				List<Element> zdytList = doc.selectNodes("//zdytDm");
				List<Element> zdfsList = doc.selectNodes("//zdfs1Dm");
				for(int i=0;i<zdytList.size();i++)
				{
					Element zdyt = zdytList.get(i);
					String zdytmc = SpringBeanManager.sfzhService.queryZdytMcByDm(StringUtils.trimToEmpty(zdyt.getText()));
					if(zdytmc != null){
						zdyt.setText(zdytmc);
					}
				}
				for(int i=0;i<zdfsList.size();i++)
				{
					Element zdfs = zdfsList.get(i);
					String zdfsmc = SpringBeanManager.sfzhService.queryZdfsMcByDm(StringUtils.trimToEmpty(zdfs.getText()));
					if(zdfsmc != null){
						zdfs.setText(zdfsmc);
					}
				}
			}
			
			// asXML serialises the edited tree, and the bare root start tag is then swapped back
			// for the captured one.
			xml = doc.asXML();
			xml =  xml.replaceAll("<"+rootMark+">",root);
			return xml;
		} catch (DocumentException e) {
			// A parse error is printed, and the method returns xml, which has already lost its
			// root attributes if the second parse was the one that failed.
			e.printStackTrace();
		}
		
		
		} catch (Throwable e) {
		}
		return xml;
	}
	
	private void showAlert(String msg){
		// Treats the component at index 0 inside the second content component as the confirm
		// button and relabels it, which depends on JCMessageBox's component layout. The box opens
		// on a new thread, so this method returns at once; the box is disposed when open returns 0
		// or 1.
		final JCMessageBox box = JCMessageBox.createWarningMessageBox(WbWebFrame.this, "提示", msg, 1);
		final JCButton qdButton = (JCButton)	((JImagePane)box.getContentPane().getComponent(1)).getComponent(0);
		qdButton.setText("确定");
		new Thread(){
			public void run() {
				switch (box.open()) {
				case 0:
				case 1:
					box.dispose();
					break;
				default:
					break;
				}
			};
		}.start();
	}

	public void conWbByUrlForSssq(String url, String title) {
		// Builds the URL from the connectWb.properties base plus the given path. URLs containing
		// the one literal code skip clientBz=Y, and all others get it. Every page command is
		// forwarded to WsWbEnter, including commands with no parameters.
		logger.info("conWebUrl start");
		try
		{
			this.setTitle(title);
			Config conWebUrl = new Config(EtpConst.CONFIG_DIR +"/connectWb.properties");
			this.action = conWebUrl.getProperty("conWebUrl") + url;
			if(this.action!=null){
				if(url.contains("SXA079999990")){
					// As in conWebUrl, the substring pair rebuilds the same string and throws when
					// the URL has no '?'.
					this.action = this.action.substring(0, this.action.indexOf("?"))+this.action.substring(this.action.indexOf("?"));
					this.action = this.action +"&from=dzswj"+"&DZSWJ_TGC="+CurrentUser.getDzswj_session()+"&djxh="+CurrentUser.get_Fdjxh();
				} else {
					this.action = this.action.substring(0, this.action.indexOf("?"))+this.action.substring(this.action.indexOf("?"));
					this.action = this.action +"&clientBz=Y"+"&from=dzswj"+"&DZSWJ_TGC="+CurrentUser.getDzswj_session()+"&djxh="+CurrentUser.get_Fdjxh();
				}
				
				webBrowser = new JWebBrowser(new NSOption[] {});
				webBrowser.setBarsVisible(false);
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));
				webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
					String tid="";
					public void loadingProgressChanged(WebBrowserEvent e)
					{
						if (e.getWebBrowser().getLoadingProgress() == 100)
						{
							logger.info("页面装载完毕！");
							CardLayout cd = (CardLayout) getContentPane().getLayout();
							cd.show(getContentPane(), "webbrowser");
							logger.info("conWebUrl 页面加载结束 ");
						}
					}

					public void windowClosing(WebBrowserEvent evt)
					{
						dispose();
					}

					public void commandReceived(WebBrowserCommandEvent evt)
					{
						String command = evt.getCommand();
						Object[] parameters = evt.getParameters();
						String url = "";
						if(parameters!=null && parameters.length >= 1){
							url = (String)parameters[0];
						}
						for(Object object : parameters){
							logger.info("####################:"+object.toString());
						}
						logger.info("网报促发了JWEBBROWSER的监听方法====>"+command+":"+url);
						WsWbEnter.enterWsWB(WbWebFrame.this, command, parameters);
					}
					
					public void locationChanged(WebBrowserNavigationEvent e) {
						String html = e.getWebBrowser().getHTMLContent();
						String urlStr = e.getWebBrowser().getResourceLocation();
						if(urlStr!=null && urlStr.contains("etax/login.html"))
						{
							logger.error("网报链接超时，提示用户重新登录！");
							//错误处理告知用户登录超时，请重新登录。
							WbWebFrame.this.setVisible(false);
							WbWebFrame.this.dispose();
							JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(),"提醒", "该功能已超时，请重新登录客户端！").open();
							return;
						}
					}
				});
				logger.info("conWebUrl action :================>" + this.action.replaceAll("DZSWJ_TGC=[^&]*", "DZSWJ_TGC=***"));
				webBrowser.navigate(this.action);
				add(webBrowser, "webbrowser");
			}
			else
			{
				loadlb.setIcon(null);
				loadlb.setText("获取广东省电子税务局税（费）客户端网页版系统连接地址失败");
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情："+e+"</html>");
		}

		logger.info("conWebUrl end");
	}

	/**
	 * 拼接电子税务局地址后加载网页
	 */
	public void conWbByDzswjUrlForSssq(String url, String title) {
		// getUrl adds the session token and, for relative paths, the dzswjurl base. A null url
		// leaves action null and leads to the failure label.
		logger.info("conWbByDzswjUrlForSssq start");
		try
		{
			this.setTitle(title);
			this.action = getUrl(url);
			if(this.action!=null){
				webBrowser = new JWebBrowser(new NSOption[] {});
				webBrowser.setBarsVisible(false);
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));
				webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
					public void loadingProgressChanged(WebBrowserEvent e)
					{
						if (e.getWebBrowser().getLoadingProgress() == 100)
						{
							logger.info("页面装载完毕！");
							CardLayout cd = (CardLayout) getContentPane().getLayout();
							cd.show(getContentPane(), "webbrowser");
							logger.info("conWbByDzswjUrlForSssq 页面加载结束 ");
						}
					}

					public void windowClosing(WebBrowserEvent evt)
					{
						dispose();
					}

					public void commandReceived(WebBrowserCommandEvent evt)
					{
						String command = evt.getCommand();
						Object[] parameters = evt.getParameters();
						String url = "";
						if(parameters!=null && parameters.length >= 1){
							url = (String)parameters[0];
						}
						for(Object object : parameters){
							logger.info("####################:"+object.toString());
						}
						logger.info("电子税务局促发了JWEBBROWSER的监听方法====>"+command+":"+url);
						WsWbEnter.enterWsWB(WbWebFrame.this, command, parameters);
					}
					
					public void locationChanged(WebBrowserNavigationEvent e) {
						String urlStr = e.getWebBrowser().getResourceLocation();
						if(urlStr!=null && urlStr.contains("etax/login.html"))
						{
							logger.error("电子税务局链接超时，提示用户重新登录！");
							//错误处理告知用户登录超时，请重新登录。
							WbWebFrame.this.setVisible(false);
							WbWebFrame.this.dispose();
							JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(),"提醒", "该功能已超时，请重新登录客户端！").open();
							return;
						}
					}
				});
				// The token is masked in the log before navigation, as in the other builders.
				logger.info("connectDzswjByUrl action :================>" + this.action.replaceAll("DZSWJ_TGC=[^&]*", "DZSWJ_TGC=***"));
				webBrowser.navigate(this.action);
				add(webBrowser, "webbrowser");
			}
			else
			{
				loadlb.setIcon(null);
				loadlb.setText("获取电子税务局链接地址失败");
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情："+e+"</html>");
		}
		logger.info("connectDzswjByUrl end");

	}

	/**
	 * 根据交易码获取相应的页面Title
	 */
	private String getPageTitle(String action)
			throws Exception 
	{
		// Maps an action to a window title, mostly by exact match, with a few prefix checks such
		// as sbfckhzsbb, FPCY_ and dcwj. The first matching branch wins. A new action needs a
		// branch here, or connectWbxtByUrlAndAction shows the exception below instead of a page.
		String title = null;
		
		if ("sbfgl".equals(action)) {
			title = "社保费管理";
		} else if ("sbfzydj".equals(action)) {
			title = "社保费增员登记";
		} else if ("sbfjydj".equals(action)) {
			title = "社保费减员登记";
		} else if ("sbfjfgztz".equals(action)) {
			title = "社保费缴费工资调整";
		} else if ("sbfsb".equals(action)) {
			title = "社保费申报";
		} else if ("sbfzfsb".equals(action)) {
			title = "社保费作废申报";
		} else if ("sbfsbjkqkcx".equals(action)) {
			title = "社保费申报缴款情况查询";
		} else if ("sbfsbjkgrmxcx".equals(action)) {
			title = "社保费申报缴款个人明细查询";
		} else if ("sbfcbgrjfjscx".equals(action)) {
			title = "社保费参保个人缴费基数查询";
		} else if ("sbfzcrycx".equals(action)) {
			title = "在册人员查询";
		} else if ("sbfzjylsjlcx".equals(action)) {
			title = "增减员历史记录查询";
		} else if ("sbfjfdwhdxxcx".equals(action)) {
			title = "社保缴费单位核定信息查询";
		} else if ("sbfqfcx".equals(action)) {
			title = "社保费欠费查询(可实时扣款)";
		} else if("sbfjfjstz".equals(action)){
			title = "社保费缴费基数调整";
		} else if (action.startsWith("sbfckhzsbb")) {
			title = "社保费查看申报汇总表";
		} else if (action.startsWith("sbfckmxsbb")) {
			title = "社保费查看申报明细表";
		} else if (action.startsWith("sbfjfjstzmbxz")) {
			title = "缴费基数调整模板下载";
		} else if (action.startsWith("wskjjkpz")) {
			title = "网上开具缴款凭证";
		} else if ("cxycztsq".equals(action)) {
			title = "撤销异常状态申请";
		} else if ("dffpyhsyqkb".equals(action)) {
	    	title = "制作《地方税发票业户使用情况表》";
	    }else if ("fpcesbb".equals(action)) {
			title = "差额发票申报表";
	    }
		else if ("D4E575FCE0664B5787C2654B06DDDDD4".equals(action)) {
			title = "发票领购核定查询";
		} else if ("fplgqkcx".equals(action)) {
			title = "发票领购情况查询";
		} else if ("D4E575FCE0664B5787C2654B06DDDDD6".equals(action)) {
			title = "发票库存查询";
		} 
		else if ("fpsxsqb".equals(action)) { // 网上办理发票事项申请
			title = "网上办理发票事项申请表";
		} else if ("tzfphdsqb".equals(action)) { // 调整发票核定事项申请表
			title = "调整发票事项申请表";
		} else if ("fplgsqb".equals(action)) {
			title = "发票领购申请表";
		} 
		else if ("fpsxcx".equals(action)) { // 办理发票事项查询
			title = "办理发票事项查询";
		} 
		else if ("kdpsfpcx".equals(action)) { // 快递配送发票查询
			title = "快递配送发票查询（可撤销、确认）";
		} else if ("sscx".equals(action)) {
			title = "涉税查询";
		}
		else if ("zdsy".equals(action)){
			title = "重点税源";
		}
		else if ("3F8354CA77FB49EB93E76AFC2C94460C".equals(action)) {
			title = "申报情况查询（2015年以前）";
		} else if ("6DF9DA460E4A4747AA97CA0655B86C6E".equals(action)) {
			title = "缴款情况查询（2015年以前）";
		} else if ("D4E575FCE0664B5787C2654B06DDDDD7".equals(action)) {
			title = "申报情况查询";
		}  else if ("772CFF190EE24655831804096BC5D6DB".equals(action)) {
			title = "未申报情况查询";
		}  else if ("D4E575FCE0664B5787C2654B06DDDDDA".equals(action)) {
			title = "缴款情况查询（包括所有的缴款扣款方式）";
		} else if ("C7B9F28DE0AA48119A5F54D1D6F2A9BA".equals(action)) {
			title = "未清缴税费情况查询(可实时扣税)";
		} 
		else if ("wskjjkpz".equals(action)) {
			title = "网上开具缴款凭证";
		} 
		else if ("D4E575FCE0664B5787C2654B06DDDDD1".equals(action)) {
			title = "税务登记查询";
		}
		else if ("D4E575FCE0664B5787C2654B06DDDDD2".equals(action)) {
			title = "税种核定查询";
		}
		else if ("cwbbbscx".equals(action)) {
			title = "财务报表报送查询";
		} 
		else if ("cwbbmxcx".equals(action)) {
			title = "财务报表明细查询";
		} 
		else if ("cwbb".equals(action)) {
			title = "财务报表报送";
		} 
		else if ("zdsybscx".equals(action)) {
			title = "重点税源报送查询";
		}
		else if ("dqyjsjbscx".equals(action)) {
			title = "大企业局数据报送查询";
		} else if ("5AE8BCCF64C04376BE2A0302E0DEA0CB".equals(action)) {
			title = "财务会计制度备案查询";
		} else if ("5E23EBF32C77475CA6A1CEF87C5D24BF".equals(action)) {
			title = "扣缴义务人密码派发";
		} else if("grsds".equals(action)){
			title = "个人所得税申报";
		} else if("wcjyhdssglzmkjsqb".equals(action)){
			title = "外出经营活动税收管理证明开具申请表";
		}else if("wcjyhdssglzmspztcx".equals(action)){
			title = "外出经营活动税收管理证明审批状态查询";
		}
		else if ("wtdzhsb".equals(action)) {
			title = "委托代征汇总申报";
		} else if ("fhdsb".equals(action)) {
			title = "非核定税种申报(适用于偶然发生切税务机关未核定税种进行纳税申报)";
		}else if("gssbclcx".equals(action)){
			title = "个人所得税明细申报文件处理情况查询";
		}else if (action.startsWith("FPCY_")) {
			title = "发票查验";
		} else if (action.startsWith("FPZX_")) {
			title = "发票在线";
		} else if (action.startsWith("FSDS_")) {
			title = "佛山社保费";
		} else if (action.startsWith("dcwj")) {
			title = "调查问卷";
		} else if ("sbbxxcx".equals(action)) {
			title = "申报表信息查询";
		} else if ("fcsdjxxcx".equals(action)) {
			title = "房产税信息查询";
		} else if ("tdsdjxxcx".equals(action)) {
			title = "土地税信息查询";
		} else if ("wtdzdjxxcx".equals(action)) {
			title = "委托代征信息查询";
		} else if ("wlxmxxcx".equals(action)) {
			title = "外来项目信息查询";
		} else if ("dkfpjysqb".equals(action)) {
			title = "代开发票(简易)申报表";
		} else if ("dkfpybsbb".equals(action)) {
			title = "代开发票一般申报表";
		} else if ("fphdsqb".equals(action)) {
		    title = "发票票种核定申请表";
		} else if ("zssq".equals(action)) {
			title="CA证书申请";
		} else if ("fpyxj".equals(action)) {
		    title = "发票验（交）旧";
		}
		
		 else if ("sbfjgsyylbxcx".equals(action)) {
				title = "机关事业养老保险缴款情况查询";
		 }
		 else if ("sbfcebjsb".equals(action)) {//差额补缴申报
	        title = "企业养老保险差额补缴申报";
		 }
		 else if ("sbfxzbgdj".equals(action)) {//险种变更登记
		        title = "险种变更登记";
		 }
		 else if ("sbfxzbglsjlcx".equals(action)) {//险种变更人员历史记录查询
		        title = "险种变更人员历史记录查询";
		 }else if("5EBC8F1D81614734AF15FC878F5B7AD9".equals(action)){//社会保险参保情况
			 title = "社会保险参保情况";
		 }else if("sbfszgsbjsb".equals(action)){
			 title = "省直工伤补缴申报";
		}else {
			// This exception's text reaches the user through the loading label in
			// connectWbxtByUrlAndAction.
			throw new SecurityException("不支持的action，请咨询您的专管员");
		}
		return title;
	}

	/**
	 * 根据URL直接加载网页
	 */
	public void conWbByUrl(String url, String title) {
		// Navigates to the given URL unchanged; no session token is added, there is no login-page
		// check, and only a null URL is rejected.
		try
		{
			this.setTitle(title);
			logger.info("conWbByUrl action :================>" + url);
			if (url != null)
			{
				webBrowser = new JWebBrowser(new NSOption[] {});
				webBrowser.setBarsVisible(false);
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));
				webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
					public void loadingProgressChanged(WebBrowserEvent e)
					{
						if (e.getWebBrowser().getLoadingProgress() == 100)
						{
							logger.info("页面装载完毕！");
							CardLayout cd = (CardLayout) getContentPane().getLayout();
							cd.show(getContentPane(), "webbrowser");
							logger.info("connectWbxtByUrlAndAction 页面加载结束 ");
						}
					}

					public void windowClosing(WebBrowserEvent evt)
					{
						dispose();
					}

					public void commandReceived(WebBrowserCommandEvent evt)
					{
						String command = evt.getCommand();
						Object[] parameters = evt.getParameters();
						logger.info("CommandReceived: param:"
								+ Arrays.toString(parameters));
						if (parameters != null && parameters.length > 0) {
							WsWbEnter.enterWsWB(WbWebFrame.this, command, parameters);
						}
					}
					public void locationChanged(WebBrowserNavigationEvent e){
					}
				});
				webBrowser.navigate(url);
				add(webBrowser, "webbrowser");
			}
			else
			{
				loadlb.setIcon(null);
				loadlb.setText("获取系统连接地址失败！");
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情："+e+"</html>");
		}
			
	}
	
	/**
	 * 释放
	 */
	public void closeFrame()
	{
		// Releases the native peer of the browser currently held in webBrowser before disposing
		// the frame.
		if(webBrowser!=null)
			webBrowser.disposeNativePeer();
		this.dispose();
	}
	
	/**
	 * 打开电子税务局
	 */
	public void openDzswjWeb(String url)
	{
		// Called from the load listeners when a /tycx/ target was requested. It creates another
		// browser, stores it in webBrowser, navigates to url and adds it as a further "webbrowser"
		// card. No token is added here, so url must already be complete.
		logger.info("connectTycxByUrl 访问通用查询之前需要访问etax，url:================>" + url);
		if (StringUtils.isNotBlank(url))
		{
			webBrowser = new JWebBrowser(new NSOption[] {});
			webBrowser.setBarsVisible(false);
			webBrowser.setBounds(0, 0, 0, 0);
			webBrowser.setPreferredSize(new Dimension(800, 700));
			webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
				public void loadingProgressChanged(WebBrowserEvent e)
				{
					if (e.getWebBrowser().getLoadingProgress() == 100)
					{
						logger.info("页面装载完毕！");
						CardLayout cd = (CardLayout) getContentPane().getLayout();
						cd.show(getContentPane(), "webbrowser");
						logger.info("connectDzswjByUrl 页面加载结束 ");
					}
				}

				public void windowClosing(WebBrowserEvent evt)
				{
					dispose();
				}

				public void commandReceived(WebBrowserCommandEvent evt)
				{
					System.out.println("-----");
					String command = evt.getCommand();
					Object[] parameters = evt.getParameters();
					logger.info("CommandReceived: param:"
							+ Arrays.toString(parameters));
					if (parameters != null && parameters.length > 0) {
						WsWbEnter.enterWsWB(WbWebFrame.this, command, parameters);
					}
				}
				
				public void locationChanged(WebBrowserNavigationEvent e)
				{
					String urlStr = e.getWebBrowser().getResourceLocation();
					if(urlStr!=null && urlStr.contains("etax/login.html"))
					{
						logger.error("电子税务局链接超时，提示用户重新登录！");
						//错误处理告知用户登录超时，请重新登录。
						WbWebFrame.this.setVisible(false);
						WbWebFrame.this.dispose();
						JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(),"提醒", "该功能已超时，请重新登录客户端！").open();
						return;
					}
				}
			});
			webBrowser.navigate(url);
			add(webBrowser, "webbrowser");
		}
		else
		{
			loadlb.setIcon(null);
			loadlb.setText("获取电子税务局链接地址失败！");
		}

	}
	
	/**
	 * 拼接电子税务局URL前物地址
	 * getProperty("dzswjurl")
	 * @param url
	 * @return
	 */
	private String getUrl(String url){
		// Appends the session token with '&' when url already has a query and with '?' otherwise,
		// then prefixes dzswjurl unless url starts with http. For example, "a/b.do" becomes the
		// dzswjurl base followed by "a/b.do?DZSWJ_TGC=" and the token. Blank input is returned
		// unchanged.
		Config conWebUrl = new Config(EtpConst.CONFIG_DIR +"/smzyzconfig.properties");
		if(StringUtils.isNotBlank(url)){
			if(url.contains("?")){
				url = url +"&DZSWJ_TGC="+CurrentUser.getDzswj_session();
			}else{
				url = url +"?DZSWJ_TGC="+CurrentUser.getDzswj_session();
			}
			if(!url.startsWith("http")){
				url = conWebUrl.getProperty("dzswjurl") + url;
			}
		}
		return url;
	}
	
}
