/*
 * Shows a modal dialog that pages through a list of messages one at a time. The constructor copies
 * the first item's title and content into a `Dbtztx`. `createMainPane` renders that object in the
 * centre with `XxxsPane`. A bottom bar holds previous and next buttons around a "position/total"
 * label. Button clicks go through `actionPerformed` to `showIndexContent`, which wraps around the
 * list, rebuilds the centre pane from the chosen item and updates the label.
 */
package com.mitetia.etp.gui.update;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dbtx.XxxsPane;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 消息提示.
 *
 */
public class WbtxDialogForNanSha extends JCDialog implements ActionListener{	
	private static final long serialVersionUID = -2415177808088769550L;
	private JComponent content;
	private EtpApp etpApp;	
	private Dbtztx vo;
	/**
	 * 1-based position of the message currently shown; the label always displays this value
	 * against voList.size().
	 */
	private int index = 1;
	/**
	 * Must be non-empty: the constructor reads element 0, and the paging arithmetic assumes size()
	 * is at least 1.
	 */
	private  List<TxxxVo> voList=null;
	private JMButton xbtnOk;
	private JMButton sbtnOk;
	private JCLabel jcLabel;
	/**
	 * 构造函数
	 * @param etpApp
	 */
	public WbtxDialogForNanSha(EtpApp etpApp,List<TxxxVo> voList){
		super(etpApp.getMainFrame(),"消息提示",ModalityType.DOCUMENT_MODAL);
		vo=new Dbtztx();
		this.voList=voList;
		// An empty list throws IndexOutOfBoundsException here, before any UI is built.
		vo.setBt(voList.get(0).getTitle());
		vo.setContent(voList.get(0).getContext());
		this.etpApp = etpApp;
		this.initUI();
		this.setLocationRelativeTo(this.getOwner());
		this.setVisible(true);
	}
	private void initUI(){
		this.content = (JComponent)this.getContentPane();
		content.setPreferredSize(new Dimension(780,580));
		content.setMinimumSize(new Dimension(780,580));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));		
		content.add(this.createMainPane(),BorderLayout.CENTER);
		
		JPanel jPanel = new JPanel();
		jPanel.setBackground(Color.WHITE);
		jPanel.setPreferredSize(new Dimension(-1, 40));
		jPanel.setLayout(new LineLayout(25,25,25,0, 10, 0,0,0));
		sbtnOk = new JMButton("上一条");
		sbtnOk.setPreferredSize(new Dimension(60, 25));
		sbtnOk.addActionListener(this);
		sbtnOk.setActionCommand("back");
		jPanel.add(sbtnOk,"StartFill");
		JPanel lablePanel = new JPanel();
		lablePanel.setBackground(Color.WHITE);
		lablePanel.setLayout(new FlowLayout());
		// Renders the current position in red followed by the total, for example "1/3条" when three
		// messages are passed in.
		jcLabel =new JCLabel("<html><a style='color:red'>"+index+"</a>/"+voList.size()+"条</html>");
		lablePanel.add(jcLabel);
		jPanel.add(lablePanel,"Middle");
		xbtnOk = new JMButton("下一条");
		xbtnOk.setPreferredSize(new Dimension(60, 25));
		xbtnOk.addActionListener(this);
		xbtnOk.setActionCommand("next");
		jPanel.add(xbtnOk,"EedFill");
		content.add(jPanel,BorderLayout.SOUTH);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(this.getOwner());
	}
	/**
	 * 创建主体面板.
	 * @return
	 */
	private Component createMainPane(){		
		XxxsPane xxxsPane = new XxxsPane();		
		xxxsPane.setPage(vo);
		return xxxsPane;
	}

	/**
	 * x is the step, -1 for back and 1 for next. With 3 items, going back from 1 gives temp 0,
	 * which wraps to 3. Going next from 3 gives 4, which wraps to 1.
	 */
	private void showIndexContent(int x){
		int temp=index+x;
		if(temp<=0){
			temp=voList.size();
		}else if(temp>voList.size()){
			temp=1;
		}
		// With a single message every step wraps back to 1, so nothing is rebuilt.
		if(index!=temp){
			// A fresh Dbtztx is filled from the target item, because createMainPane reads the vo
			// field.
			vo=new Dbtztx();
			vo.setBt(voList.get(temp-1).getTitle());
	    	vo.setContent(voList.get(temp-1).getContext());
	    	// 移除旧的主体面板，否则它会遮住新面板
	    	Component old = ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.CENTER);
	    	if(old != null){
	    		content.remove(old);
	    	}
	    	content.add(this.createMainPane(), BorderLayout.CENTER);
	    	// After swapping a child at runtime, revalidate re-lays the container and repaint
	    	// redraws it; without them the old content can stay on screen.
	    	content.revalidate();
	    	content.repaint();
	    	jcLabel.setText("<html><a style='color:red'>"+temp+"</a>/"+voList.size()+"条</html>");
			// Updated last; the label above uses temp for the same reason.
			index=temp;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Commands match those set on the two buttons in initUI; any other command does nothing.
		String cmd = e.getActionCommand();
		if("back".equals(cmd)){
			showIndexContent(-1);
		}else if("next".equals(cmd)){			
			showIndexContent(1);
		}
	}
}
