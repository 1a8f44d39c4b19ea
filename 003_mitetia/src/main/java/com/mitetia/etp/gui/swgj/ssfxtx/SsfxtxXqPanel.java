/*
 * Lists risk rows grouped under titled sections in a scroll pane that is held as the "main" card
 * of a CardLayout. updateData drives each refresh: it empties vos, and queryData sends the owning
 * SsfxtxPanel's query values through SwgjTb. parseXml then groups each returned item by its fxlb
 * into vos, and InitUI builds a new content panel from vos. The constructor runs InitUI while vos
 * is still empty, so nothing is listed until updateData has run.
 */
package com.mitetia.etp.gui.swgj.ssfxtx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.swgj.SwgjTb;

import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class SsfxtxXqPanel extends JPanel {

	private static final long serialVersionUID = 1897950802991353752L;
	
	private JPanel mainPanel;
	
	private SsfxtxPanel ssfxtxPanel;
	
	private CardLayout cardLayout;
	
	/**
	 * Items keyed by fxlb, with each list in reply order. parseXml only appends to it, and
	 * updateData clears it first, so InitUI sees just the latest reply.
	 */
	private Map<String, List<SffxVo>> vos = new HashMap<String, List<SffxVo>>();
	
	/**
	 * These keys are compared with each item's fxlb. InitUI renders only the groups it checks, in
	 * its own fixed order, so an item whose fxlb matches none of them stays in vos but is never
	 * shown.
	 */
	private static String FPLFX = "fplfx";
	private static String WFLFX = "wflfx";
	private static String YQWSB = "yqwsb";
	private static String YQYSB = "yqysb";
	private static String WBSCWBB = "wbscwbb";
	@SuppressWarnings("unused")
	private static String YBSCWBB = "ybscwbb";
	private static String YQWJK = "yqwjk";
	private static String YQYJK = "yqyjk";
	private static String WCJY = "wcjy";
	private static String FZCH = "fzch";
	
	/**
	 * The card panel fills the CENTER area. updateData later adds replacement scroll panes to the
	 * same mainPanel.
	 */
	public SsfxtxXqPanel(SsfxtxPanel ssfxtxPanel){
		setBackground(Color.WHITE);
		setLayout(new BorderLayout());
		this.ssfxtxPanel = ssfxtxPanel;
		cardLayout = new CardLayout();
		mainPanel = new JPanel(cardLayout);
		JScrollPane jsPanel = new JScrollPane();
		jsPanel.setBackground(Color.WHITE);
		jsPanel.setViewportView(InitUI());
		mainPanel.add(jsPanel, "main");
		add(mainPanel,BorderLayout.CENTER);
	}
	
	/**
	 * Each present group adds a white spacer, a title bar and one text row per item, all with the
	 * StartFill constraint. A key that is present with an empty or null list still gets its spacer
	 * and title, but no rows.
	 */
	private Component InitUI(){
		
		JPanel jPanel = new JPanel(new LineLayout(0, 11, 10, LineLayout.VERTICAL));
		jPanel.setBackground(Color.WHITE);
		jPanel.setBorder(new EmptyBorder(0, 5, 20, 5));
		
		if (vos.containsKey(FZCH)) {
			jPanel.add(createSplitePanel(), "StartFill");
			jPanel.add(createTitlePanel("非正常户认定"), "StartFill");
			List<SffxVo> sffxVos = vos.get(FZCH);
			if(sffxVos != null && sffxVos.size() > 0){
				for (int i = 0; i < sffxVos.size(); i++) {
					// This is the only group that uses an item's color; the other groups pass null
					// and keep the label's default colour.
					jPanel.add(createTextPanel(sffxVos.get(i).getContent(),sffxVos.get(i).getColor() == null ? null : Color.RED, sffxVos.get(i).getFxdj()), "StartFill");
				}
			}
		}
		if (vos.containsKey(WCJY)) {
			jPanel.add(createSplitePanel(), "StartFill");
			jPanel.add(createTitlePanel("外出经营许可证过期"), "StartFill");
			List<SffxVo> sffxVos = vos.get(WCJY);
			if(sffxVos != null && sffxVos.size() > 0){
				for (int i = 0; i < sffxVos.size(); i++) {
					jPanel.add(createTextPanel(sffxVos.get(i).getContent(),null, sffxVos.get(i).getFxdj()), "StartFill");
				}
			}
		}
		if (vos.containsKey(FPLFX)) {
			jPanel.add(createSplitePanel(), "StartFill");
			jPanel.add(createTitlePanel("发票风险"), "StartFill");
			List<SffxVo> sffxVos = vos.get(FPLFX);
			if(sffxVos != null && sffxVos.size() > 0){
				for (int i = 0; i < sffxVos.size(); i++) {
					jPanel.add(createTextPanel(sffxVos.get(i).getContent(),null, sffxVos.get(i).getFxdj()), "StartFill");
				}
			}
		}

		if (vos.containsKey(WFLFX)) {
			jPanel.add(createSplitePanel(), "StartFill");
			jPanel.add(createTitlePanel("违法风险"), "StartFill");
			List<SffxVo> sffxVos = vos.get(WFLFX);
				if(sffxVos != null && sffxVos.size() > 0){
					for (int i = 0; i < sffxVos.size(); i++) {
						jPanel.add(createTextPanel(sffxVos.get(i).getContent(),null, sffxVos.get(i).getFxdj()), "StartFill");
					}
				}
		}
		
		if (vos.containsKey(YQWSB)) {
			jPanel.add(createSplitePanel(), "StartFill");
			jPanel.add(createTitlePanel("逾期未申报"), "StartFill");
			List<SffxVo> sffxVos = vos.get(YQWSB);
			if(sffxVos != null && sffxVos.size() > 0){
				for (int i = 0; i < sffxVos.size(); i++) {
					jPanel.add(createTextPanel(sffxVos.get(i).getContent(),null, sffxVos.get(i).getFxdj()), "StartFill");
				}
			}
		}
		
		if (vos.containsKey(YQYSB)) {
			jPanel.add(createSplitePanel(), "StartFill");
			jPanel.add(createTitlePanel("逾期已申报"), "StartFill");
			List<SffxVo> sffxVos = vos.get(YQYSB);
			if(sffxVos != null && sffxVos.size() > 0){
				for (int i = 0; i < sffxVos.size(); i++) {
					jPanel.add(createTextPanel(sffxVos.get(i).getContent(),null, sffxVos.get(i).getFxdj()), "StartFill");
				}
			}
		}
		
		if (vos.containsKey(WBSCWBB)) {
			jPanel.add(createSplitePanel(), "StartFill");
			jPanel.add(createTitlePanel("未报送财务报表"), "StartFill");
			List<SffxVo> sffxVos = vos.get(WBSCWBB);
			if(sffxVos != null && sffxVos.size() > 0){
				for (int i = 0; i < sffxVos.size(); i++) {
					jPanel.add(createTextPanel(sffxVos.get(i).getContent(),null, sffxVos.get(i).getFxdj()), "StartFill");
				}
			}
		}
		
		if (vos.containsKey(YQWJK)) {
			jPanel.add(createSplitePanel(), "StartFill");
			jPanel.add(createTitlePanel("逾期未缴款"), "StartFill");
			List<SffxVo> sffxVos = vos.get(YQWJK);
			if(sffxVos != null && sffxVos.size() > 0){
				for (int i = 0; i < sffxVos.size(); i++) {
					jPanel.add(createTextPanel(sffxVos.get(i).getContent(),null, sffxVos.get(i).getFxdj()), "StartFill");
				}
			}
		}
		
		
		if (vos.containsKey(YQYJK)) {
			jPanel.add(createSplitePanel(), "StartFill");
			jPanel.add(createTitlePanel("逾期已缴款"), "StartFill");
			List<SffxVo> sffxVos = vos.get(YQYJK);
			if(sffxVos != null && sffxVos.size() > 0){
				for (int i = 0; i < sffxVos.size(); i++) {
					jPanel.add(createTextPanel(sffxVos.get(i).getContent(),null, sffxVos.get(i).getFxdj()), "StartFill");
				}
			}
		}
		return jPanel;
	}
	
	/**
	 * Builds one row whose height grows with the text. pxLen is the raw text's pixel width in the
	 * default font, and labelWidth is this panel's current width less 90.
	 */
	private Component createTextPanel(String text,Color color, String fxdj){
		JPanel jPanel = new JPanel(new BorderLayout());
		jPanel.setBackground(Color.white);
		Icon spliteIcon = EtpUtil.getIconBySize("pzmanage/pzmanage_button_split.png",
				new Dimension(6, 2));
		jPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, spliteIcon));
		JCLabel jcLabel = new JCLabel("<html>"+text+"</html>");
		//判断text长度是否大于面版的宽度
		int pxLen = SwingUtilities.computeStringWidth(getFontMetrics(UIUtil.getDefaultFont()), text);
		int labelWidth = getWidth() - 90;
		// Integer division counts full label widths, and more than one sets the height to 18 px
		// times that count plus one. Take getWidth() 590, so labelWidth is 500: a 1200 px text
		// gives 1200/500 = 2, so the height is 18*3 = 54, while 900 px gives 1 and keeps the 35 px
		// height. Before this panel has a size, labelWidth is negative and every row gets 35.
		if(labelWidth > 0 && pxLen/labelWidth > 1){
			jPanel.setPreferredSize(new Dimension(-1, 18*(pxLen/labelWidth +1)));
		}else{
			jPanel.setPreferredSize(new Dimension(-1, 35));
		}
		
		if(color != null)
			jcLabel.setForeground(color);		
		// The icon name is built from fxdj, for example fxdj "2" gives swgjimg/info02.png, and a
		// null fxdj gives info0null.png.
		jcLabel.setIcon(EtpUtil.getIcon("swgjimg/info0"+fxdj+".png"));
		jcLabel.setFont(UIUtil.getDefaultFont());
		jcLabel.setBorder(new EmptyBorder(5, 10, 5, 0));
		jcLabel.setIconTextGap(10);
		jPanel.add(jcLabel, BorderLayout.CENTER);
		return jPanel;
	}
	
	/**
	 * Title bar with the split icon tiled as a matte border on its top and bottom, and a 40 px
	 * label height.
	 */
	private Component createTitlePanel(String title){
		JPanel jPanel = new JPanel(new BorderLayout());
		Icon spliteIcon = EtpUtil.getIconBySize("pzmanage/pzmanage_button_split.png",
				new Dimension(6, 2));
		jPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, spliteIcon));

		JCLabel jcLabel = new JCLabel(title);
		jcLabel.setFont(UIUtil.getTitleFont(true));
		jcLabel.setBorder(new EmptyBorder(5, 36, 5, 0));
		jcLabel.setBackground(new Color(245,245,245));
		jcLabel.setPreferredSize(new Dimension(-1, 40));
		jPanel.add(jcLabel, BorderLayout.CENTER);
		return jPanel;
	}
	
	private Component createSplitePanel(){
		JPanel jPanel = new JPanel();
		jPanel.setBackground(Color.white);
		jPanel.setPreferredSize(new Dimension(-1, 8));
		return jPanel;
	}
	
	
	public SsfxtxPanel getSsfxtxPanel() {
		return ssfxtxPanel;
	}

	public void setSsfxtxPanel(SsfxtxPanel ssfxtxPanel) {
		this.ssfxtxPanel = ssfxtxPanel;
	}

	/**
	 * vos must be cleared before queryData because parseXml only appends; otherwise old rows would
	 * repeat. The new pane is registered under the same name "main", so show selects the pane just
	 * added.
	 */
	public void updateData() {
		vos.clear();
		queryData();
		JScrollPane jsPanel = new JScrollPane();
		jsPanel.setViewportView(InitUI());
		mainPanel.add(jsPanel, "main");
		cardLayout.show(mainPanel, "main");
	}
	
	/**
	 * ywlx, djxh and cxlb are sent on every call, and the two date bounds only when the owning
	 * panel returns them non-null. If querySwgjData returns false or the reply holds no body item,
	 * vos stays empty and the rebuilt panel is blank.
	 */
	private void queryData() {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("ywlx", "13");
		paramMap.put("djxh", CurrentUser.getDjxhs());
		if (ssfxtxPanel.getCxrqq() != null) {
			paramMap.put("cxrqq", ssfxtxPanel.getCxrqq());
		}
		if (ssfxtxPanel.getCxrqz() != null) {
			paramMap.put("cxrqz", ssfxtxPanel.getCxrqz());
		}
		paramMap.put("cxlb", ssfxtxPanel.getCxlb());

		if (SwgjTb.getInstance().querySwgjData(paramMap)) {
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(SwgjTb.getInstance().getReturnXml(),
					"/tirippackage/returntype/body/item");
			if (itemrst) {
				parseXml(SwgjTb.getInstance().getReturnXml());
			}
		}
	}
	
	/**
	 * content, fxlb and fxdj are cast straight to String. Any exception, including a failed cast,
	 * goes to the catch and ends the loop, while items already added stay in vos.
	 */
	@SuppressWarnings("unchecked")
	private void  parseXml(String XML){
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item");
			for(VtdSelectResultWrapper temp : rst){
				String content = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/content");
				String fxlb = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/fxlb");
				String fxdj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/fxdj");
				// color is cast only when the XPath result is a String, so a missing or non-string
				// color leaves it null.
				String color = VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/color") instanceof  String  ? (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/color") : null;
				List<SffxVo> list = null;
				// The first item of an fxlb creates its list, and later ones append to it, keeping
				// reply order within a group. A null fxlb is stored under the HashMap null key,
				// which InitUI never reads.
				if(!vos.containsKey(fxlb)){
					list = new ArrayList<SffxVo>();
					vos.put(fxlb, list);
				}else{
					list = vos.get(fxlb);
				}
				
				SffxVo vo = new SffxVo();
				vo.setContent(content);
				vo.setFxlb(fxlb);
				vo.setFxdj(fxdj);
				if(color != null)
				   vo.setColor(color);
				list.add(vo);
			}

		}catch (Exception ce) {
			ce.printStackTrace();
		}
	}
}
