/*
 * Swing panel that shows one Dbtztx message. A header over a background image holds the title, a
 * scrolled read-only HTML pane holds the body, and a footer label holds the publish time. The
 * constructor builds the three areas, and setPage later fills or clears them. Activated links in
 * the body open in the system browser, but only for http or https addresses.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;

import craky.componentc.JCLabel;
import craky.componentc.JCScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class XxxsPane extends JPanel implements HyperlinkListener{
	
	private static final long serialVersionUID = -9037769695856889660L;
	
	private Desktop desktop;

	private JCLabel title;
	
	private JCLabel status;
	
	private JEditorPane content;
	
	private EmptyComponent contentec;
	
	private EmptyComponent pane;
	
	private JCScrollPane scroll=new JCScrollPane();

	public XxxsPane() {
		// Desktop.getDesktop throws UnsupportedOperationException where the platform has no
		// desktop support, so construction stops there.
		desktop=Desktop.getDesktop();
		this.setBackground(Color.white);
		
		this.setLayout(new BorderLayout());
		// Each init method assigns the fields that setPage writes, so setPage depends on the
		// constructor having finished.
		this.add(initTitlePane(),BorderLayout.NORTH);
		this.add(initContentPane(),BorderLayout.CENTER);
		this.add(initStatusPane(),BorderLayout.SOUTH);
		
	
	}
	/**
     *@description 消息Panel的头部
     *@return
     */
	private EmptyComponent initTitlePane(){
		BackgroudImagePanle bp=new BackgroudImagePanle(EtpUtil.getImage("dbtx/etp_dbtx_bg.png"));
		// A width of -1 with height 70 works because BorderLayout.NORTH honours only the preferred
		// height and stretches the width.
		bp.setPreferredSize(new Dimension(-1, 70));
		// The 40-pixel vertical gap pushes the title toward the bottom of the 70-pixel strip.
		bp.setLayout(new FlowLayout(FlowLayout.CENTER,0,40));
		
		title=new JCLabel();
		title.setForeground(new Color(21, 88, 133));
		title.setFont(EtpUtil.getEtpfont("新宋体",Font.BOLD, 14));
		bp.add(title);
		return bp;
	}
	
	private EmptyComponent initContentPane(){
		contentec=new EmptyComponent();
		contentec.setLayout(new GridLayout());
		// The outer empty border gives 20-pixel side margins. Inside it, grey lines run 2 pixels
		// on top and 1 pixel at the bottom.
		contentec.setBorder(new CompoundBorder(new EmptyBorder(0, 20, 0, 20), new MatteBorder(2, 0, 1, 0, Color.LIGHT_GRAY)));
		
		scroll.setHeaderVisible(false);
		content=new JEditorPane();
		content.setBorder(new EmptyBorder(10, 30, 10, 30));
		
		// JEditorPane dispatches hyperlink events only while it is not editable, so this line is
		// needed for hyperlinkUpdate to fire.
		content.setEditable(false);
		content.setContentType("text/html;charset=utf-8");
		content.addHyperlinkListener(this);
		
		scroll.setViewportView(content);
		contentec.add(scroll);
		return contentec;
	}
	
	private EmptyComponent initStatusPane(){
		pane=new EmptyComponent();
		pane.setPreferredSize(new Dimension(-1, 60));
		pane.setLayout(new FlowLayout());
		
		status=new JCLabel();
		status.setForeground(new Color(161, 161, 161));
		pane.add(status);
		return pane;
	}
	
	public void setPage(Dbtztx vo){
		if(vo!=null){
			// A previous null call may have hidden the content area, so it is shown again here.
			contentec.setVisible(true);
			
			title.setText(vo.getBt());
			// The content is rendered as given, wrapped in html tags.
			content.setText("<html>"+((null==vo.getContent())?"":vo.getContent())+"</html>");
			if(vo.getFbsjstr()!=null){
				pane.setPreferredSize(new Dimension(-1, 60));
				status.setText("发文时间："+vo.getFbsjstr());
			}else{
				status.setText("");
				// Without a publish time, the status strip shrinks from 60 to 10 pixels high.
				// A later call with a publish time restores 60.
				pane.setPreferredSize(new Dimension(-1, 10));
			}
		}else{
			// A null message clears all texts, hides the body and shrinks the footer to 10 pixels,
			// as a missing publish time does.
			contentec.setVisible(false);
			title.setText("");
			content.setText("");
			status.setText("");
			pane.setPreferredSize(new Dimension(-1, 10));
		}
	}
	
	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Only clicks act; ENTERED and EXITED hover events are ignored.
		if(e.getEventType()==HyperlinkEvent.EventType.ACTIVATED){
			try {
				String url=null;
				// getURL is null when the href cannot form a URL. In that case the raw href text
				// in the description is used instead.
				if(e.getURL()!=null){
					URI uri=e.getURL().toURI();
					// Any other scheme, such as file or mailto, is ignored without feedback.
					if(isWebUri(uri)){
						desktop.browse(uri);
					}
				}else if(e.getDescription()!=null){
					String desc=e.getDescription();
					// The first and last characters are dropped, so a 12-character description
					// yields the 10 between them.
					desc=desc.substring(1,desc.length()-1);
					URI uri=new URI(desc);
					if(isWebUri(uri)){
						desktop.browse(uri);
					}
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (URISyntaxException ex) {
				ex.printStackTrace();
			}
		}
	}

	private boolean isWebUri(URI uri){
		// A relative URI has a null scheme, which matches neither comparison, so it is rejected.
		String scheme=uri.getScheme();
		return "http".equalsIgnoreCase(scheme)||"https".equalsIgnoreCase(scheme);
	}

}
