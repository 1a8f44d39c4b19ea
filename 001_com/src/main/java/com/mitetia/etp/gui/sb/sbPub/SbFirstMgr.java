/*
 * Handles the declaration front-page toolbar commands. Two commands switch the content pane's card
 * layout to the form panel or the auxiliary-materials panel. Three commands toggle the visibility
 * of the frame's top navigation pane and the right tab pane, and then refresh the button icons and
 * tooltips to match.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etp.common.EtpUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 程序的简单说明: 申报首页Action
 */
public class SbFirstMgr implements ActionListener {

	//申报首页面板
	private SbFirstPane pane;

	public SbFirstMgr(SbFirstPane pane){
		this.pane = pane;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// The card is chosen by the panel's getName(), so each panel must be added to the card
		// layout under that same name.
		if(cmd.equals("SB_TOOL_SQBD")){ //申请表单
			pane.getCardlayout().show(pane.getContentPane(), pane.getCellPane().getName());
		}
		if(cmd.equals("SB_TOOL_FBZL")){ //辅助资料
			pane.getCardlayout().show(pane.getContentPane(), pane.getFbzlPane().getName());
		}
		if(cmd.equals("SB_TOOL_UP")){  //收起、打开导航页			
			if(pane.getSbframe().getTopPane().isVisible())
				pane.getSbframe().getTopPane().setVisible(false);
			else
				pane.getSbframe().getTopPane().setVisible(true);
			updateButState();
		}
		if(cmd.equals("SB_TOOL_RIGHT")){ //收起、打开右边树型目录树
			if(pane.getTabPane().isVisible())
				pane.getTabPane().setVisible(false);
			else	
				pane.getTabPane().setVisible(true);			
			updateButState();
		}
		if(cmd.equals("SB_TOOL_FILL")){ //屏幕最大化
			// Both panes are restored only when both are hidden. If either is visible (for
			// example, top hidden and tab shown), both are hidden.
			if(!pane.getSbframe().getTopPane().isVisible() && !pane.getTabPane().isVisible()){
				pane.getSbframe().getTopPane().setVisible(true);
				pane.getTabPane().setVisible(true);				
			}
			else	
			{
				pane.getSbframe().getTopPane().setVisible(false);
				pane.getTabPane().setVisible(false);
			}					
			updateButState();
		}
	}

	//更新按钮的状态
	private void updateButState(){
		// Icons and tooltips come only from the current visibility of the two panes, so this must
		// run after every visibility change.
		if(!pane.getSbframe().getTopPane().isVisible() && !pane.getTabPane().isVisible()){//最大化状态	
			pane.getFillBut().setIcon(EtpUtil.getBlue("020.png"));
			pane.getFillBut().setToolTipText("最小化");
		}
		else{//正常状态
			pane.getFillBut().setIcon(EtpUtil.getBlue("031.png"));
			pane.getFillBut().setToolTipText("最大化");
		}
		
		if(pane.getSbframe().getTopPane().isVisible()){//展开状态
			pane.getUpBut().setIcon(EtpUtil.getBlue("025.png"));
			pane.getUpBut().setToolTipText("收起导航页");
		}
		else{//收起状态
			pane.getUpBut().setIcon(EtpUtil.getBlue("026.png"));
			pane.getUpBut().setToolTipText("展开导航页");			
		}
		if(pane.getTabPane().isVisible()){//展开状态
			pane.getRightBut().setIcon(EtpUtil.getBlue("024.png"));
			pane.getRightBut().setToolTipText("收起目录");			
		}
		else{ //收起状态
			pane.getRightBut().setIcon(EtpUtil.getBlue("021.png"));
			pane.getRightBut().setToolTipText("展开目录");
		}
		
	}
}
