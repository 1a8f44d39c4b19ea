/*
 * Builds a white panel that shows the taxpayer's credit rating in a titled ColorTopPanel, with an
 * explanation text block below it. The rating is fetched once through SwgjTb using the current
 * user's identifiers, read from the reply XML and cached in the static pjdj, so later panels and
 * getPjdj calls reuse it without a new request. getPjdj turns the cached value into an HTML label
 * plus a level, and the level picks the star image. The explanation text shown depends on whether
 * the rating is the unrated marker.
 */
package com.mitetia.etp.gui.swgj.nszcpj;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.swgj.ColorBorder;
import com.mitetia.etp.gui.swgj.ColorTopPanel;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;

import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 纳税人征信评价
 */
public class NszcpjPanel extends JPanel {
	private static final long serialVersionUID = -6372899417369109714L;
	/**
	 * Stored in pjdj when the reply has no rating or the query reports failure, and compared with
	 * equals everywhere it is checked.
	 */
	public final static String WPJ_STR = "未评"; 
	private ColorTopPanel nszcpjPanel;
	/**
	 * Cached rating shared by all instances; null means it has not been fetched yet, or the last
	 * fetch threw, so queryPjdj will try again.
	 */
	public static String pjdj = null;
	/**
	 * Exposed only through the getter and setter; nothing in this class reads it.
	 */
	private Map<String,JPanel> componentMap =  new HashMap<String, JPanel>();
	
	public NszcpjPanel() {
		initUI();
	}
	
	private void initUI(){
		setLayout(new LineLayout(0,0,0, LineLayout.VERTICAL));
		setBackground(Color.WHITE);
		setBorder(new EmptyBorder(0, 5, 10, 5));
		
		nszcpjPanel = new ColorTopPanel("信用等级", null);
		// Fills pjdj as a side effect, which the choice of explanation text further down relies
		// on; on first use this may send a network request.
		String[] nszcpjStr = getPjdj();
		JPanel jPanel = new JPanel(new LineLayout(20,0,0,30, 50 ,0, 0,0));
		JCLabel contentLabel = new JCLabel(nszcpjStr[0]);
		jPanel.add(contentLabel,"StartFill");
		
		jPanel.setBackground(Color.white);
		jPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
		
		// Index 1 is null when the rating is unrated or the fetch failed, so the bracketed star
		// image is added only for a real rating.
		if(nszcpjStr[1]!=null){
			JCLabel lbbegin = new JCLabel("(");
			
			JCLabel lbend = new JCLabel(")");
			
			BackgroudImagePanle img = new BackgroudImagePanle(getStarIcon(nszcpjStr[1]));
			
			img.setPreferredSize(new Dimension(72, 18));
			jPanel.add(lbbegin,"StartFill");
			jPanel.add(img,"Start");
			jPanel.add(lbend,"StartFill");
		}
		
		nszcpjPanel.setModel(jPanel, false);
		add(nszcpjPanel, "StartFill");
		String textStr = "";
		// pjdj was set by the getPjdj call above, so this check sees the same value the label
		// shows.
		if(WPJ_STR.equals(pjdj)){
			textStr = "<html>" +
					"<a  style='font-weight:bold;font-size:12px;'>评价说明：</a><br/><br/>" +
					"<a style='font-size:10px;'>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp目前，纳税信用评价的范围为：" +
					"已办理税务登记（含“三证合一、一照一码”、临时登记），从事生产、经营并适用查账征收的独立核算企业、个人独资企业和个人合伙企业。" +
					"如查询结果为空，请核对您是否属于参评范围。如有疑问，请与主管税务机关联系。</a></html>";
		}else{
			textStr = "<html>" +
					"<a  style='font-weight:bold;font-size:12px;'>评价说明：</a><br/><br/>" +
					"<a style='font-size:10px;'>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp按照《国家税务总局关于发布〈纳税信用管理办法（试行）〉的公告》（国家税务总局公告2014年第40号）要求，纳税信用评价适用于" +
					"已办理税务登记，从事生产、经营并适用查账征收的企业纳税人（以下简称纳税人），依据纳税人税法遵从的客观记录和积累，在电子税务局采用统一的评价指标和扣分标准，将纳税人纳税信用级别设为A、B、C、D四级，并规定不同的管理和服务措施。<br/>" +
					"&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp A级纳税信用为年度评价指标得分90分以上的；B级纳税信用为年度评价指标得分70分以上不满90分的；C级纳税信用为年度评价指标得分40分以上不满70分的; D级纳税信用为年度评价指标得分不满40分或者直接判级确定的。<br/>" +
					"&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp纳税信用评价周期为一个纳税年度，纳税人可通过税务门户网站、12366纳税服务热线等渠道进行查询。</a></html>";
		}
		JPanel textPanel = new JPanel(new BorderLayout());
		JCLabel lb = new JCLabel(textStr);
		lb.setBorder(new EmptyBorder(20, 15, 30, 15));
		textPanel.setBorder(new EmptyBorder(20, 5, 30, 5));
		textPanel.setBorder(new ColorBorder(4, 1, 2, 2, new Color(102, 205, 0), new Color(238, 238,224), new Color(205, 205,193), new Color(205, 205,193)));
		textPanel.setBackground(Color.white);
		textPanel.add(lb, BorderLayout.CENTER);
		add(textPanel,"StartFill");
	}

	public Map<String, JPanel> getComponentMap() {
		return componentMap;
	}

	public void setComponentMap(Map<String, JPanel> componentMap) {
		this.componentMap = componentMap;
	}
	
	/**
	 * Returns true at once if pjdj is already cached. Otherwise it sends business type "9" with
	 * the user's identifiers, stores the nszcpj_item text, and uses the unrated marker if that
	 * text is null or empty. Only an exception while reading the reply returns false, and it
	 * leaves pjdj null.
	 */
	public static boolean queryPjdj(){
		if(pjdj!=null){
			return true;
		}else{
			Map<String,String>  paramMap = new HashMap<String,String>();
			paramMap.put("djxh", CurrentUser.getDjxhs());
			paramMap.put("dsdjxh", CurrentUser.get_DsdjXh());
			paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
			paramMap.put("ywlx", "9");
			// A false result here is cached as unrated rather than treated as an error, so it is
			// never retried.
			if(SwgjTb.getInstance().querySwgjData(paramMap)){
				String nsrzcpj;
				try {
					nsrzcpj = (String) VtdXmlOperateUtil.selectByXpath(SwgjTb.getInstance().getReturnXml(), "/tirippackage/returntype/body/nszcpj_item");
					if(nsrzcpj==null || "".equals(nsrzcpj)){
						pjdj = WPJ_STR;
					}else{
						pjdj = nsrzcpj;
					}
				} catch (Exception ce) {
					ce.printStackTrace();
					return false;
				}
			}else{
				pjdj = WPJ_STR;
			}
		}
			return true;
		
	}
	
	/**
	 * Returns {label HTML, level}. For example, pjdj "B" gives a bold green B and level "B", while
	 * "C" or any unrecognised value is shown in red. When unrated, the level is null.
	 */
	public static String[] getPjdj(){
		boolean b = queryPjdj();
		String nsxypjString = null;
		String color = "";
		if(WPJ_STR.equals(pjdj)){
			nsxypjString = "<html><a style='text-decoration:none'>您当前的纳税信用评级是：&nbsp;&nbsp;" + pjdj + "级</a></html>";
		}else{
			if("A".equals(pjdj)){
				color = "green";
			}else if("B".equals(pjdj)){
				color = "green";
			}else if("C".equals(pjdj)){
				color = "red";
			}else{
				color = "red";
			}
			nsxypjString = "<html><a style='text-decoration:none'>您当前的纳税信用评级是：&nbsp;&nbsp;</a><a style='color:"+color+";font-weight:bold;font-size:14px;'>"+ pjdj + "</a><a style='text-decoration:none'>&nbsp;&nbsp;级</a></html>";
			
		}
		// Runs after the label is built, so a failed query replaces it with a plain message; pjdj
		// is null then, so the level returned is null too.
		if(!b){
			nsxypjString = "获取纳税信用评级失败，请检测网络环境，重新登录！";
		}
		return new String[] {nsxypjString,WPJ_STR.equals(pjdj)?null:pjdj};
	}
	
	/**
	 * Builds the resource name from the level, for example "A" gives swgjimg/starA.png.
	 */
	public static Image getStarIcon(String lvl){
		return UIResourceManager.getImageByName("swgjimg/star"+lvl+".png");
	}
}
