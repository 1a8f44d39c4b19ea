/*
 * Stacks a ColorTopPanel header, built from the title, manager, component and content, above the
 * caller's center panel. refreshContent passes new content straight to that header.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import com.mitetia.etp.gui.swgj.ColorTopPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class QyxxglCkxqPanel extends JPanel{
 
	private static final long serialVersionUID = 6785737002515691046L;
	private ColorTopPanel ctp;
	public  QyxxglCkxqPanel(String title,QyxxglMgr qyxxglMgr,String content,JPanel centerPanel,JComponent component){
		setLayout(new BorderLayout());
		ctp=new ColorTopPanel(title, qyxxglMgr);
		ctp.setModel(component, content);
		add(ctp,BorderLayout.NORTH);
		add(centerPanel,BorderLayout.CENTER);
	}
	public void refreshContent(String content){
		ctp.refreshContent(content);
	}
}
