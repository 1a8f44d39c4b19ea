/*
 * Builds one navigation tile for a business-function entry. The tile is a white panel with a wide
 * text button, which shows the entry's name broken into HTML lines of 8 characters, and a small
 * add-icon button. Clicking the text button fires the action command that the tile's own JCLinkMgr
 * listens for. The manager then reads the entry and the application back through this tile's
 * getters.
 */
package com.mitetia.etp.gui.taxmap;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCButton;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

// 导航按钮
public class JCLink extends JPanel{
	private static final long serialVersionUID = 112121212121L;
	
	/**
	 * The clickable name button, whose preferred height grows with the number of wrapped lines.
	 */
	private JCButton dataButton;
	private JCLinkMgr jcLinkMgr;
	private NsrzhYwgnmkdy nsrzhYwgnmkdy;
	private EtpApp etpApp;
	
	public JCLink(EtpApp etpApp,NsrzhYwgnmkdy nsrzhYwgnmkdy,int width,int height){
		super();
		this.setBackground(Color.WHITE);
		this.setLayout(null);
		this.jcLinkMgr = new JCLinkMgr(this);
		this.nsrzhYwgnmkdy = nsrzhYwgnmkdy;
		this.etpApp = etpApp;
		
		String labelName = "<html>";
		
		// 名称按每8个字符换行
		if (nsrzhYwgnmkdy.getGlmc().length() > 8) {
			
			for (int i = 0; i < (nsrzhYwgnmkdy.getGlmc().length() / 8 + 1); i++) {
				if (i == (nsrzhYwgnmkdy.getGlmc().length() / 8)) {
					labelName += nsrzhYwgnmkdy.getGlmc().substring(i * 8, nsrzhYwgnmkdy.getGlmc().length());
					break;
				}
				labelName += nsrzhYwgnmkdy.getGlmc().substring(i * 8, (i + 1) * 8) + "<br/>";
			}
			
		}else {
			labelName += nsrzhYwgnmkdy.getGlmc();
		}
		labelName += "</html>";
		
		this.dataButton = new JCButton();
		// The text is measured with the button's initial font, because the default font is only
		// set a few lines below.
		TextLayout tly = new TextLayout(nsrzhYwgnmkdy.getGlmc(),dataButton.getFont(),new FontRenderContext(null, false, false));
		dataButton.setDisabledTextColor(Color.GRAY);
		dataButton.setForeground(Color.BLACK);
		dataButton.setFont(UIUtil.getDefaultFont());
		dataButton.setHorizontalAlignment(SwingConstants.LEFT);
		dataButton.setVerticalAlignment(SwingConstants.TOP);
		dataButton.setImage(EtpUtil.getImage("tab_button_chosen.png"));
		dataButton.setToolTipText(nsrzhYwgnmkdy.getGlmc());
		dataButton.setText(labelName);
		// The height argument is overwritten here. For example, text bounds 14 px tall give (14 +
		// 10) = 24 px per line, and a 20-character name has 3 lines, so the height is 72.
		height = (int) (tly.getBounds().getHeight() + 10) * ( nsrzhYwgnmkdy.getGlmc().length() / 8 + 1);
		this.dataButton.setPreferredSize(new Dimension(width, height));
		this.dataButton.setBackground(Color.BLUE);
		
		dataButton.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// Hovering recentres the text, and mouseExited restores the left/top alignment set
				// in the constructor.
				dataButton.setHorizontalAlignment(SwingConstants.CENTER);
				dataButton.setVerticalAlignment(SwingConstants.CENTER);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				dataButton.setHorizontalAlignment(SwingConstants.LEFT);
				dataButton.setVerticalAlignment(SwingConstants.TOP);
			}
			
			
		});
		
		
		
		this.add(dataButton);
		
		JCButton addLabel = new JCButton();
		addLabel.setVerticalAlignment(SwingConstants.TOP);
		addLabel.setIcon(EtpUtil.getIcon("etp_taxmap_add.jpg"));
		// These fixed bounds rely on the null layout set earlier, but TaxMap.setRightModelPane
		// installs a LineLayout on every tile right after construction.
		addLabel.setBounds(105, 0, 12, 24);
		this.add(addLabel);
			
		this.initAction();
	}
	
	private void initAction(){
		// This command string must match the one JCLinkMgr.actionPerformed checks. Only the name
		// button is wired; the add icon has no listener.
		dataButton.setActionCommand("TAXING_BUT_START");	
		dataButton.addActionListener(jcLinkMgr);
	}

	public NsrzhYwgnmkdy getNsrzhYwgnmkdy() {
		return nsrzhYwgnmkdy;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public JCButton getDataButton() {
		return dataButton;
	}
	
	
	
}
