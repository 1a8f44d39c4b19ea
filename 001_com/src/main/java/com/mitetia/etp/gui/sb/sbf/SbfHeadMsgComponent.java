/*
 * Builds the white header panel of current-user registration details as title/value cells in a
 * two-column grid. Most values come from CurrentUser and its unit registration record. The
 * insurance agency name comes from a service query with both agency codes, and the tax authority
 * name comes from PzUtil. createTitledComponent makes each cell: a fixed-width shaded title on the
 * left and an escaped HTML value beside it.
 */
package com.mitetia.etp.gui.sb.sbf;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;

import craky.componentc.JCLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public class SbfHeadMsgComponent {
	
	public static EmptyComponent getComponent(){
		EmptyComponent infocom = new EmptyComponent();
		infocom.setBackground(Color.WHITE);
		infocom.setPreferredSize(new Dimension(-1, 105));
		// Zero rows means the grid adds rows as needed. The six cells here fill three rows of two.
		infocom.setLayout(new GridLayout(0, 2));
		infocom.add(createTitledComponent("纳税人识别号：",CurrentUser.get_Nsrsbh(),1));
		infocom.add(createTitledComponent("纳税人名称：",CurrentUser.get_Nsrmc(),2));
			
		Map<String,String> param = new HashMap<String, String>();
		
		param.put("sbgljgdm",CurrentUser.getDwsbdjxx().getSbgljgDm());
		param.put("swjgdm",CurrentUser.getDwsbdjxx().getSwgljgDm());
		infocom.add(createTitledComponent("社保管理机构：",SpringBeanManager.sbfService.querySbfgljgmc(param),1));
		String swgljgmc=PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm());
		infocom.add(createTitledComponent("税务管理机关：",swgljgmc,2));
		infocom.add(createTitledComponent("单位社保号：",CurrentUser.getDwsbdjxx().getDwsbh(),1));
		
		// This blank label fills the sixth cell, and it gets the same top border so the last row's
		// line runs across the full width.
		JCLabel lb = new JCLabel();
		lb.setBackgroundAlpha(1.0f);
		lb.setBackground(Color.WHITE);
		lb.setBorder(new CompoundBorder(new MatteBorder(1,0,0,0,new Color(197,195,195)),new EmptyBorder(0, 5, 0, 0)));
		infocom.add(lb);
		return infocom;

	}
	
	private static EmptyComponent createTitledComponent(String title,String content,int style){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		JCLabel titlelb = new JCLabel(title);
		titlelb.setBackgroundAlpha(1.0f);
		titlelb.setBackground(new Color(239,245,250));
		titlelb.setHorizontalAlignment(JCLabel.RIGHT);
		titlelb.setPreferredSize(new Dimension(115,-1));
		// Ampersands are escaped first so the entities added later are not escaped again. The
		// content must not be null.
		JCLabel contentlb = new JCLabel("<html>"+content.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">","&gt;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;")+"</html>");
		contentlb.setBackgroundAlpha(1.0f);
		contentlb.setBackground(Color.WHITE);
		// The split uses the full-width semicolon. A value with at least one separator also gets a
		// tooltip that shows each part on its own line.
		String[] str = content.split("；");
		if(str.length>1){
			StringBuilder con = new StringBuilder("<html>");
			for(String s:str){
				con.append(s+"<p/>");
			}
			con.append("</html>");
			contentlb.setToolTipText(con.toString());
		}
		Color color = new Color(197,195,195);
		// Styles 1 and 2 set identical borders. Any other value leaves both labels without a
		// border.
		switch(style){
		case 1:
			titlelb.setBorder(new MatteBorder(1,1,0,0,color));
			contentlb.setBorder(new CompoundBorder(new MatteBorder(1,1,0,0,color),new EmptyBorder(0, 5, 0, 0)));
			break;
		case 2:
			titlelb.setBorder(new MatteBorder(1,1,0,0,color));
			contentlb.setBorder(new CompoundBorder(new MatteBorder(1,1,0,0,color),new EmptyBorder(0, 5, 0, 0)));
			break;
		}
		
		ec.add(titlelb,BorderLayout.WEST);
		ec.add(contentlb,BorderLayout.CENTER);
		return ec;
	}
}
