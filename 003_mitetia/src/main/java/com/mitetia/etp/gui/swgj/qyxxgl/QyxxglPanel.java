/*
 * Builds an enterprise-overview screen as a CardLayout panel. The "main" card holds six coloured
 * tiles; each tile is bound to a command string and the QyxxglMgr listener, and placeholder texts
 * showing zeros fill the tiles before any query runs. refreshData runs refreshDataProcess under a
 * LoadingWorker. That method starts two SwingWorkers, one building GsmxjyPanel and one running
 * queryGlxx to fill bsglVo from the service's XML reply, and waits until both have finished. It
 * then either shows the error message left in CurrentUser or rewrites every tile and adds a detail
 * card for each. bsglVo, processFinishInteger, the CurrentUser error message and the tile list
 * cPanels are shared between these steps.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.swgj.ColorGridPanel;
import com.mitetia.etp.gui.swgj.SwgjPanel;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class QyxxglPanel extends JPanel{
	public static Logger log = Logger.getLogger(JPanel.class);
	private static final long serialVersionUID = -5949784196011868050L;
	private Map<String, JPanel> componentMap = new HashMap<String, JPanel>();
	private QyxxglMgr qyxxglMgr;
	
	/**
	 * Created in refreshWfqk, so it is null until the first successful refresh; fwlbCbox2 is its
	 * twin in the violation detail card, and both report to qyxxglMgr.
	 */
	public JMapComboBox fwlbCbox;
	public JMapComboBox fwlbCbox2;
	
	private YsbwsbPanel ysbwsbPanel;
	private WqjSfSbPanel wqjSfSbPanel;
	public  WfqkPanel wfqkPanel;
	private SfzeyhqkPanel sfzeyhqkPanel;
	private GsmxjyPanel gsmxjyPanel;
	
	private JPanel jMainPanel;
	private QyxxglCkxqPanel wfqkQcp;
	
	/**
	 * Kept index-aligned with panel_name, and the refresh methods address tiles by fixed index 0
	 * to 5, so reordering the name, colour or command arrays changes which tile each text lands
	 * on.
	 */
	private List<ColorGridPanel> cPanels = new ArrayList<ColorGridPanel>();
	/**
	 * panel_name, panel_color and panel_cmd are read in parallel in initPanel, which loops over
	 * panel_name.length, so the other two arrays must have at least six entries.
	 */
	private String[] panel_name = new String[]{"税费缴纳情况","税收优惠情况","未申报情况","未清缴情况","税收违法情况","个税代缴情况"};
	private Color[] panel_color = new Color[]{new Color(0x00BFFF),new Color(0x66CD00),new Color(0xFFC11B),new Color(0xFF6347),new Color(0XC16508),new Color(0x8B6508)};
	private String[] panel_cmd = new String[]{"show_sfjnqk","show_sfzeyhxsqkdb","show_ysbwsb","show_wqjqk","show_wfqk","show_gsmxjy"};
	public CardLayout cardLayout;
	public SwgjPanel swgjPanel;
	/**
	 * Starts as an empty BsglVo; queryGlxx replaces it once per returned item, so the tiles show
	 * values from the last item only.
	 */
	public BsglVo bsglVo  = new BsglVo(); 
	/**
	 * Assigned in refreshData; the error branch of refreshDataProcess ends the loading indicator
	 * through this field, so that method relies on refreshData having run first.
	 */
	public LoadingWorker loading;
	public String FONT_STYLE1 = "color:#EE7942;font-weight:bold;font-size:12px;";
	public String FONT_STYLE2 = "color:#FF4500";
	/**
	 * Counts finished background queries; each worker's done() adds one, and refreshDataProcess
	 * waits for the value 2.
	 */
	public Integer processFinishInteger = 0;
	/**
	 * Set once when the panel is built, so the timing logs in refreshDataProcess show milliseconds
	 * since construction, not since the current refresh.
	 */
	long begin_time = new Date().getTime();
	
	public QyxxglPanel(SwgjPanel swgjPanel){
		this.swgjPanel = swgjPanel;
		// The manager receives this panel before any tile exists; initPanel then hands the same
		// manager to every tile and detail card.
		qyxxglMgr = new QyxxglMgr(this);
		cardLayout = new CardLayout();
		this.setLayout(cardLayout);
		this.setBackground(Color.white);
		initPanel();
	}
	
	/**
	 * Called once from the constructor, which ignores the returned grid.
	 */
	private Component initPanel(){			
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		jPanel.setBackground(Color.white); 
		jMainPanel = new JPanel();
		// With a negative row count, GridLayout lets the two columns decide the rows: six tiles
		// give three rows of two.
		jMainPanel.setLayout(new GridLayout(-1,2,20,20));
		jMainPanel.setBackground(Color.WHITE);
		cPanels.clear();
		for(int i=0;i<panel_name.length;i++){
			ColorGridPanel cgp = new ColorGridPanel(panel_color[i],panel_name[i],panel_cmd[i],qyxxglMgr);
			jMainPanel.add(cgp);
			cPanels.add(cgp);
		}
		// BorderLayout.NORTH uses only the preferred height, so the grid is stretched to full
		// width and kept 460 pixels tall.
		jMainPanel.setPreferredSize(new Dimension(-1,460));
		jMainPanel.setBorder(new MatteBorder(12, 12, 0, 12, Color.white));
		jPanel.add(jMainPanel,BorderLayout.NORTH);
		// The first card added, so CardLayout shows this tile grid initially.
		this.add(jPanel, "main");
		// Three of the detail panels are built here; gsmxjyPanel is built later in a background
		// worker, and refreshGsmxjy depends on that.
		ysbwsbPanel = new YsbwsbPanel();
		wqjSfSbPanel = new WqjSfSbPanel();
		wfqkPanel = new WfqkPanel();
		sfzeyhqkPanel = new SfzeyhqkPanel(qyxxglMgr);
		// Gives every tile zero-valued text so the grid is readable before refreshData returns any
		// data.
		initText();
		return jMainPanel;
	}
	public Map<String,JPanel> getComponentMap() {
		return componentMap;
	}
	public void setComponentMap(Map<String,JPanel> componentMap) {
		this.componentMap = componentMap;
	}
	
	public void refreshData() {
		// The worker receives this panel and the name of the method to run.
		loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "refreshDataProcess");
		loading.setProcessInfo("正在查询详细信息，请稍候...");
		loading.execute();
	}

	/**
	 * Must run off the Event Dispatch Thread. Both done() callbacks that raise the counter run on
	 * that thread, so calling this method there would leave the wait loop spinning.
	 */
	public void refreshDataProcess() {
        // Cleared first so that only an error raised by queryGlxx or the GsmxjyPanel build during
        // this run decides between the error box and the tile refresh.
        CurrentUser.setErrorMsg(null);
        // Reset before the workers start, so a previous run's count cannot end the wait early.
        processFinishInteger = 0;
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                log.info(new Date().getTime() - begin_time);
                gsmxjyPanel = new GsmxjyPanel();
                log.info(new Date().getTime() - begin_time);
                return null;
            }

            @Override
            protected void done() {
                log.info("完成个税减免信息查询");
                try {
                    get();
                } catch (Exception e) {
                    e.printStackTrace();
                    CurrentUser.setErrorMsg("查询个税明细校验信息异常！");
                }
                synchronized (processFinishInteger ){
                    processFinishInteger++;
                }
            }
        }.execute();
        
        // This worker's done() does not call get(); queryGlxx reports its own failures through
        // CurrentUser.setErrorMsg.
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                log.info(new Date().getTime() - begin_time);
                queryGlxx();
                log.info(new Date().getTime() - begin_time);
                return null;
            }

            @Override
            protected void done() {
                log.info("完成办税概览信息查询");
                synchronized (processFinishInteger ){
                    processFinishInteger++;
                }
            }
        }.execute();
        // wait until both queries have finished
        while( processFinishInteger < 2 ){
            try {
                Thread.sleep( 100 );
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        
        // Any message set by either worker skips every tile update and leaves the previous texts
        // and cards in place.
        if( StringUtils.isNotBlank( CurrentUser.getErrorMsg() )){
            loading.getLoading().end();
            JMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "提示", CurrentUser.getErrorMsg() ).open();
        }else{
            // Each refresh method adds a detail card whose name is its tile's command with the
            // show_ prefix removed, for example show_wqjqk and the card "wqjqk".
            refreshSfzeyhqk();
            refreshYsbwsb();
            refreshWqjqk();
            refreshWfqk();
            refreshGsmxjy();
        }
    }
	
	/**
	 * Sends taxpayer ID, djxh and business type "18" through SwgjTb and reads the reply. It sets
	 * one of three distinct error messages: for a failed request, for a reply with no items, and
	 * for a parse exception.
	 */
	protected void queryGlxx() {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
		paramMap.put("djxh", CurrentUser.getDjxhs());
		paramMap.put("ywlx", "18");
		
		if (SwgjTb.getInstance().querySwgjData(paramMap)) {
			try {

				// Each matched item's text is parsed again with /item/... paths to pick out its
				// fields.
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(SwgjTb
						.getInstance().getReturnXml(), "/tirippackage/returntype/body/item");
				if (rst != null && rst.size() > 0) {
					for (int i = 0; i < rst.size(); i++) {
						VtdSelectResultWrapper temp = rst.get(i);
						// A fresh object per item: with three items, bsglVo ends up holding only
						// the third item's fields.
						bsglVo = new BsglVo();
						
						String sfe  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sfe");
						String yhe  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yhe");
						
						String wbszh  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/wbszh");
						String wbssf  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/wbssf");
						String wbssb  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/wbssb");
						String wbszl  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/wbszl");
						
						String yqsfsb  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yqsfsb");
						
						String wqjsf  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/wqjsf");
						String wqjsb  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/wqjsb");
						String wqjzh  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/wqjzh");
						
						
						String wfsl  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/wfsl");
						
						String cjsj  = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/cjsj");
						bsglVo.setSfe(sfe);
						bsglVo.setYhe(yhe);
						bsglVo.setWbszh(wbszh);
						bsglVo.setWbssf(wbssf);
						bsglVo.setWbssb(wbssb);
						bsglVo.setWbszl(wbszl);
						
						bsglVo.setWqjsf(wqjsf);
						bsglVo.setWqjsb(wqjsb);
						bsglVo.setWqjzh(wqjzh);
						bsglVo.setYqsfsb(yqsfsb);						
						bsglVo.setWfsl(wfsl);
						bsglVo.setCjsj(cjsj);
					}
				} else {
					CurrentUser.setErrorMsg("未查询到用户办税信息！");
				}
			} catch (Exception e) {
				e.printStackTrace();
				CurrentUser.setErrorMsg("查询用户办税信息异常！");
			}
		} else {
			CurrentUser.setErrorMsg("查询用户办税信息出错！");
		}
	}
	
	/**
	 * Tile 5 shows the number of rows in gsmxjyPanel's data list, for example 4 rows give "4". s1
	 * leaves an anchor open, so the tile closes it, while the detail card joins s1 and s2 into one
	 * HTML string.
	 */
	private void refreshGsmxjy() {
    	String s1 = "<html><a>您存在个税申报明细校验失败记录： </a><a style='" + FONT_STYLE1 + "'>" + gsmxjyPanel.getDataList().size()  + "</a><a> 条" ;
    	String s2 =  "明细校验失败需要进行更正申报</a></html>";
        cPanels.get(5).setModel(null,  new String[] {s1 + "</a></html>","<html><a>" + s2});
        
        
        QyxxglCkxqPanel gsmxjy = new QyxxglCkxqPanel(panel_name[5], qyxxglMgr,s1+"，"+ s2,gsmxjyPanel,null);
        this.add(gsmxjy, "gsmxjy");
	}

	/**
	 * Updates two tiles: the discount total on tile 1 and the payment total on tile 0. Their
	 * detail cards wrap sfzeyhqkPanel's yhjmPanel and sftbPanel.
	 */
	private void refreshSfzeyhqk() {
		StringBuffer sb = null;
    	StringBuffer sb3 = new StringBuffer();
    			
    	sb = new StringBuffer();
    	// The amount is inserted exactly as the service returned it, whereas initText formats its
    	// zero placeholder with two decimals.
    	String s3 = "<html><a>当月享受优惠总额： </a><a style='" + FONT_STYLE1 + "'>¥" + bsglVo.getYhe() + "</a><a> 元" ;
    	s3 += "</a></html>";
        sb.append(s3);
        // sb3 is still empty here, so the tile's second text line is blank.
        cPanels.get(1).setModel(null,  new String[] {sb.toString(),sb3.toString()});
        
        
        QyxxglCkxqPanel sfzeyhxsqkdb = new QyxxglCkxqPanel(panel_name[1], qyxxglMgr,null,sfzeyhqkPanel.yhjmPanel,null);
        
        this.add(sfzeyhxsqkdb, "sfzeyhxsqkdb");
        
        sb = new StringBuffer();
        sb3= new StringBuffer();
  	     
  	   	String sfjn1 = "<html><a>当月税费缴纳总额： </a><a style='" + FONT_STYLE1 + "'>¥" + bsglVo.getSfe() + "</a><a> 元" ;
  	   	sfjn1 += "</a></html>";
  	   	sb.append(sfjn1);
  	   	cPanels.get(0).setModel(null,  new String[] {sb.toString(),sb3.toString()});
  	   	QyxxglCkxqPanel sfjnqk = new QyxxglCkxqPanel(panel_name[0], qyxxglMgr,null,sfzeyhqkPanel.sftbPanel,null);
        add(sfjnqk, "sfjnqk");
	}

	/**
	 * Builds the violation count tile and two period selectors with the same three choices. One
	 * selector sits on the tile, the other in the detail card header, and each call replaces both
	 * selector fields.
	 */
	private void refreshWfqk() {
		
		StringBuffer sb = new StringBuffer();
    	sb.append("<html><a style='text-decoration:none'>您当前违法事件：&nbsp;&nbsp;</a><a style='" + FONT_STYLE1 + "'>" + bsglVo.getWfsl()  + "</a><a style='text-decoration:none'>&nbsp;&nbsp;件" + "</a></html>");
    	String[] wflxArray = {"当前月份" , "当前年度" , "上一年度"};
        Vector values = new Vector();
        HashMap map = new HashMap();
        for (int i = 0; i < wflxArray.length; i++) {
            // Each choice is a one-entry map from its index as a string ("0", "1", "2") to its
            // label.
            map = new HashMap();
            map.put(i+"", wflxArray[i]);
            values.add(map);
        }
        
        
    	fwlbCbox = new JMapComboBox(values);
        fwlbCbox.setFont(UIUtil.getDefaultFont());
	    fwlbCbox.setPreferredSize(new Dimension(100, 25));
	    fwlbCbox.addItemListener(qyxxglMgr);
	    
	    JPanel jPanel = new JPanel(new LineLayout(0, 0, 0, 0));
		jPanel.setBackground(Color.white);
		JCLabel jcLabel = new JCLabel ("查询范围：");
		jPanel.add(jcLabel, "Start");
		jPanel.add(fwlbCbox, "Start");
        
        fwlbCbox2 = new JMapComboBox(values);
        fwlbCbox2.setFont(UIUtil.getDefaultFont());
	    fwlbCbox2.setPreferredSize(new Dimension(100, 25));
	    fwlbCbox2.addItemListener(qyxxglMgr);
	   
	    JPanel jPanel2 = new JPanel(new LineLayout(0, 0, 0, 0));
	    jPanel2.setBackground(Color.white);
		JCLabel jcLabel2 = new JCLabel ("查询范围：");
		jPanel2.add(jcLabel2, "Start");
		jPanel2.add(fwlbCbox2, "Start");
        // Unlike the other tiles, this one gets an extra component, the selector row.
        cPanels.get(4).setModel(jPanel, new String[]{sb.toString()});
        // Kept in a field so refreshWfqkData can update this card's text later without rebuilding
        // it.
        wfqkQcp = new QyxxglCkxqPanel(panel_name[4], qyxxglMgr,sb.toString(),wfqkPanel,jPanel2);
        add(wfqkQcp, "wfqk");
	}

	/**
	 * sb stops inside an open anchor. The tile closes it directly, while the detail card appends
	 * "（", sb2, "）" and then the closing tags, so both parts share one HTML block.
	 */
	private void refreshWqjqk() {
		
		StringBuffer sb = new StringBuffer();
    	sb.append("<html><a style='text-decoration:none'>到昨天为止的未清缴总额：&nbsp;&nbsp;</a><a style='" + FONT_STYLE1 + "'>¥"  );
    	sb.append(bsglVo.getWqjzh() + "</a><a style='text-decoration:none'> 元" + "");
    	
    	StringBuffer sb2 = new StringBuffer();
    	sb2.append("其中未清缴税费</a><a style='"+FONT_STYLE2+"'> ¥" );
    	sb2.append(bsglVo.getWqjsf() + " </a><a style='text-decoration:none'>元，未清缴社保费 </a><a style='"+FONT_STYLE2+"'> ¥" );
    	sb2.append(bsglVo.getWqjsb() + " </a><a style='text-decoration:none'>元");
    	
        cPanels.get(3).setModel(null,  new String[] {sb.toString()+"</a></html>","<html><a style='text-decoration:none'>"+sb2.toString()+"</a></html>"});
        QyxxglCkxqPanel qcp = new QyxxglCkxqPanel(panel_name[3], qyxxglMgr,sb.toString()+ "（"+sb2.toString()+"）</a></html>",wqjSfSbPanel,null);
        add(qcp, "wqjqk");
	}

	private void refreshYsbwsb() {
		StringBuffer sb = new StringBuffer();
    	sb.append("<html><a style='text-decoration:none'>到昨天为止的未申报的税费种：&nbsp;&nbsp;</a><a style='" + FONT_STYLE1 + "'>"  );
    	sb.append(bsglVo.getWbszh() + "</a><a style='text-decoration:none'>&nbsp;&nbsp;条" + "");
    	
    	StringBuffer sb2 = new StringBuffer();
    	sb2.append("其中税费 </a><a style='"+FONT_STYLE2+"'>" );
    	sb2.append(bsglVo.getWbssf() + "</a><a style='text-decoration:none'> 条、社保费 </a><a style='"+FONT_STYLE2+"'>" );
    	// The breakdown shows tax, social-insurance, missing-document and overdue counts. The
    	// headline total is the server's wbszh value, not a sum computed here.
    	sb2.append(bsglVo.getWbssb() + "</a><a style='text-decoration:none'> 条、未报送资料 </a><a style='"+FONT_STYLE2+"'> " +bsglVo.getWbszl()+"</a><a style='text-decoration:none'> 条，逾期  </a><a style='"+FONT_STYLE2+"'>");
    	sb2.append(bsglVo.getYqsfsb() + "</a><a style='text-decoration:none'> 条");
    	
        cPanels.get(2).setModel(null,  new String[] {sb.toString()+"</a></html>","<html><a style='text-decoration:none'>"+sb2.toString()+"</a></html>"});
        QyxxglCkxqPanel qcp = new QyxxglCkxqPanel(panel_name[2], qyxxglMgr,sb.toString()+ "（"+sb2.toString()+"）</a></html>",ysbwsbPanel,null);
        add(qcp, "ysbwsb");
	}

	/**
	 * Recounts violations from wfqkPanel's two lists, for example 2 penalty notices plus 1
	 * correction notice give 3. It updates tile 4 and the stored detail card, so refreshWfqk must
	 * have run first or wfqkQcp is null.
	 */
	public void refreshWfqkData() {
		StringBuffer sb = new StringBuffer();
    	int wfCount = wfqkPanel.getCfjdtzsVos().size() + wfqkPanel.getZlxgtzsVos().size() ;
    	sb.append("<html><a style='text-decoration:none'>您当前违法事件：&nbsp;&nbsp;</a><a style='" + FONT_STYLE1 + "'>" + wfCount + "</a>" +
    					"<a style='text-decoration:none'>&nbsp;&nbsp;件</a></html>");
        
        cPanels.get(4).refreshContent(new String[]{sb.toString()});
        wfqkQcp.refreshContent(sb.toString());
	}
	
	/**
	 * Uses the same markup as the refresh methods, with zero values. The unreported total is the
	 * sum of three zero counters, and amounts come from String.format("%.2f", 0.00), which follows
	 * the default locale's decimal separator.
	 */
	private void initText() {
		StringBuffer sb = null;
    	StringBuffer sb2 = null;
        
        int wsbSbxx = 0;
        int wsbSbf = 0;
        int wsbBszl = 0;
        
        //未申报
        sb = new StringBuffer();
        sb.append("<html><a style='text-decoration:none'>到昨天为止的未申报的税费种：&nbsp;&nbsp;</a><a style='" + FONT_STYLE1 + "'>");
        sb.append((wsbSbxx +wsbSbf+wsbBszl)+ "</a><a style='text-decoration:none'>&nbsp;&nbsp;条");
            
        	
        sb2 = new StringBuffer();
        sb2.append("其中税费 </a><a style='"+FONT_STYLE2+"'>");
        sb2.append(wsbSbxx + "</a><a style='text-decoration:none'> 条、社保费 </a><a style='"+FONT_STYLE2+"'>");
        sb2.append(wsbSbf + "</a><a style='text-decoration:none'> 条、未报送资料 </a><a style='"+FONT_STYLE2+"'> " +wsbBszl+"</a><a style='text-decoration:none'> 条，逾期  </a><a style='"+FONT_STYLE2+"'>");
        sb2.append(0+ "</a><a style='text-decoration:none'> 条");
        cPanels.get(2).setModel(null,  new String[] {sb.toString()+"</a></html>","<html><a style='text-decoration:none'>"+sb2.toString()+"</a></html>"});
    	
    	
    	//未清缴
    	sb = new StringBuffer();
    	sb.append("<html><a style='text-decoration:none'>到昨天为止的未清缴总额：&nbsp;&nbsp;</a><a style='" + FONT_STYLE1 + "'>¥"  );
    	sb.append(String.format("%.2f",0.00) + "</a><a style='text-decoration:none'> 元" + "");
        
    	sb2 = new StringBuffer();
    	sb2.append("其中未清缴税费</a><a style='"+FONT_STYLE2+"'> ¥" );
    	sb2.append(String.format("%.2f",0.00) + " </a><a style='text-decoration:none'>元，未清缴社保费 </a><a style='"+FONT_STYLE2+"'> ¥" );
    	sb2.append(String.format("%.2f",0.00) + " </a><a style='text-decoration:none'>元");
    	cPanels.get(3).setModel(null,  new String[] {sb.toString()+"</a></html>","<html><a style='text-decoration:none'>"+sb2.toString()+"</a></html>"});
        
        
        //违法
    	sb = new StringBuffer();
    	sb.append("<html><a style='text-decoration:none'>您当前违法事件：&nbsp;&nbsp;</a><a style='" + FONT_STYLE1 + "'>" + 0 + "</a>" +
    					"<a style='text-decoration:none'>&nbsp;&nbsp;件</a></html>");
        cPanels.get(4).setModel(null,  new String[] {sb.toString()});
        
        
        //优惠
        String s3 = "<html><a>当月享受优惠总额： </a><a style='" + FONT_STYLE1 + "'>¥" + String.format("%.2f",0.00) + "</a><a> 元" ;
    	s3 += "</a></html>";
        
        cPanels.get(1).setModel(null,  new String[] {s3,""});
        
        
        //税费缴纳情况
        String sfjn1 = "<html><a>当月税费缴纳总额： </a><a style='" + FONT_STYLE1 + "'>¥" + String.format("%.2f",0.00) + "</a><a> 元" ;
    	sfjn1 += "</a></html>";
        cPanels.get(0).setModel(null,  new String[] {sfjn1,""});
        
        
        //个税明细校验
        String gsjms1 = null;
    	String gsjms2 = null;
    	
    	gsjms1 = "<html><a>您存在个税申报明细校验失败记录： </a><a style='" + FONT_STYLE1 + "'>" + 0   + "</a><a> 条" ;
    	gsjms2 =  "明细校验失败需要进行更正申报</a></html>";
        
        cPanels.get(5).setModel(null,  new String[] {gsjms1+"</a></html>","<html><a>"+gsjms2});
	}

	public WfqkPanel getWfqkPanel() {
		return wfqkPanel;
	}

	/**
	 * refreshWfqk and refreshWfqkData read wfqkPanel at call time, so a panel set here is used by
	 * the next refresh.
	 */
	public void setWfqkPanel(WfqkPanel wfqkPanel) {
		this.wfqkPanel = wfqkPanel;
	}

	public SfzeyhqkPanel getSfzeyhqkPanel() {
		return sfzeyhqkPanel;
	}

	public void setSfzeyhqkPanel(SfzeyhqkPanel sfzeyhqkPanel) {
		this.sfzeyhqkPanel = sfzeyhqkPanel;
	}

	public YsbwsbPanel getYsbwsbPanel() {
		return ysbwsbPanel;
	}

	public void setYsbwsbPanel(YsbwsbPanel ysbwsbPanel) {
		this.ysbwsbPanel = ysbwsbPanel;
	}

	public WqjSfSbPanel getWqjSfSbPanel() {
		return wqjSfSbPanel;
	}

	public void setWqjSfSbPanel(WqjSfSbPanel wqjSfSbPanel) {
		this.wqjSfSbPanel = wqjSfSbPanel;
	}
	
}
