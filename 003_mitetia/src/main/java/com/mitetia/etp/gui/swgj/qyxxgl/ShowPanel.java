/*
 * Builds a titled section: a header bar with a background image holds the left title, an optional
 * caller component, a clickable icon and a right title, and a vertical content area sits below it.
 * setModel stores a text, an ActionListener and an action prefix. It wires the icon so that clicks
 * alternate between sending action+"_show" and action+"_hide" to that listener, swapping the icon
 * image each time. It then rebuilds the content area as a single label. contentLabel only exists
 * after setModel has run, so setActionContentLabel must come after it.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.swgj.SwgjPanel;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCLabel;
import craky.componentc.JCScrollPane;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * 税务管家内容展示面板
 *
 */
public class ShowPanel extends EmptyComponent {
	private static final long serialVersionUID = 6423795738076960167L;
	/**
	 * Holds the body below the header; updateContext clears and refills it, and setScroll can move
	 * it into a scroll pane.
	 */
	private EmptyComponent content;
    private BackgroudImagePanle titlepane;
    private JCLabel leftTitle,rightTitle;
    private String context;
    /**
     * Receives the show/hide events sent by the icon listener that setModel registers.
     */
    private ActionListener mgr;
    private String action;
    private int rowHight;
    private JMapComboBox bblx;
    private BackgroudImagePanle showIco;
    /**
     * Starts false, so the first icon click sends the "_show" event; each later click flips it.
     */
    private boolean isShow = false;
    private JLabel contentLabel;
    
    public ShowPanel(String title){

        initUI(title, null);
    }
    
    public void initUI(String title,JComponent fwlbCbox){
        this.setLayout(new BorderLayout());
        
        titlepane = new BackgroudImagePanle(EtpUtil.getImage("backbar.png"));
        // Left title goes in the "Start" slot, and the optional component, icon and right title in
        // the "End" slots.
        titlepane.setLayout(new LineLayout(5,10,5,0,0,0,0,0));
        
        leftTitle = new JCLabel(title);
        leftTitle.setHorizontalAlignment(JCLabel.LEFT);
        leftTitle.setFont(UIUtil.getTitleFont(true));
        leftTitle.setForeground(Color.BLUE);
        
        showIco = new BackgroudImagePanle(UIResourceManager.getImageByName("swgjimg/swgj_show.png"));
        showIco.setPreferredSize(new Dimension(56, 28));
        showIco.setCursor(new Cursor(Cursor.HAND_CURSOR));

        rightTitle = new JCLabel();
        rightTitle.setHorizontalAlignment(JCLabel.CENTER);
        rightTitle.setFont(UIUtil.getTitleFont(true));
        rightTitle.setPreferredSize(new Dimension(40, 30));
        
        
        titlepane.add(leftTitle,"Start");
        
        // With a null fwlbCbox the header holds only the left title, the icon and the right title.
        if (fwlbCbox != null) {
        	titlepane.add(fwlbCbox,"End");
        }
        titlepane.add(showIco,"End");
        titlepane.add(rightTitle,"End");
        
        this.add(titlepane,BorderLayout.NORTH);
        
        content = new EmptyComponent();
        // This layout is replaced by updateContext when setModel runs.
        content.setLayout(new LineLayout(0,0,0,LineLayout.VERTICAL));
        this.add(content,BorderLayout.CENTER);
    }
    
    /**
    *@description: 带列表初始化面板
    *@param  @param title
    *@param  @param fwlbCbox
    */
   public ShowPanel(String title,JComponent fwlbCbox){

       initUI(title, fwlbCbox);
   } 
    
    /**
     * Adding content to the viewport takes it out of this panel, and because BorderLayout holds
     * one component per region, the scroll pane then fills the CENTER slot.
     */
    public void setScroll(){
        JCScrollPane jsp = new JCScrollPane();
        jsp.setHeaderVisible(false);
        jsp.setViewportView(content);
        jsp.setBackground(Color.WHITE);
        this.add(jsp,BorderLayout.CENTER);
    }
    
    public void setModel(String context,ActionListener mgr,final String action,int hight){
        this.context = context;
        this.mgr = mgr;
        this.action = action;
        this.rowHight = hight;
        
        // Each setModel call registers one more listener on the icon. Example: with action "abc",
        // the first click sends "abc_show" and shows the hide image, and the second click sends
        // "abc_hide" and restores the show image.
        showIco.addMouseListener(new MouseAdapter(){
            @Override
            public void mouseClicked(MouseEvent e) {
                if (isShow) {
                    // The event source is the icon itself, so the listener can tell which panel
                    // raised it.
                    ShowPanel.this.mgr.actionPerformed(new ActionEvent(ShowPanel.this.showIco, ActionEvent.ACTION_PERFORMED, action+"_hide"));
                    showIco.setImage(UIResourceManager.getImageByName("swgjimg/swgj_show.png"));
                    titlepane.repaint();
                    isShow = false;
                }else{
                    ShowPanel.this.mgr.actionPerformed(new ActionEvent(ShowPanel.this.showIco, ActionEvent.ACTION_PERFORMED, action+"_show"));
                    showIco.setImage(UIResourceManager.getImageByName("swgjimg/swgj_hide.png"));
                    titlepane.repaint();
                    isShow = true;
                }
            }
        });
        
        updateContext();
    }

    private void updateContext(){
        // Clearing first keeps a single label in the content area even if this runs again.
        content.removeAll();
        // Width -1 paired with rowHight fixes only the height of the body area.
        content.setPreferredSize(new Dimension(-1, rowHight));
        // Draws a 1-pixel light grey line along the bottom and adds 3 pixels of padding on the
        // left and right.
        content.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)), new EmptyBorder(0, 3, 0, 3)));
        content.setLayout(new LineLayout(5,20,18,0,0,0,0,0));
        
        contentLabel = new JLabel(context);
        contentLabel.setFont(UIUtil.getDefaultFont());
        content.add(contentLabel);
    }

    public void setTitleFont(Font font){
        leftTitle.setFont(font);
        rightTitle.setFont(font);
    }

    public void setTitleAlign(int leftAlign,int rightAlign){
        leftTitle.setHorizontalAlignment(leftAlign);
        rightTitle.setHorizontalAlignment(rightAlign);
    }
    
    public void setTitle(String leftTitle,String rightTitle){
        this.leftTitle.setText(leftTitle);
        this.rightTitle.setText(rightTitle);
    }
    /**
     * @param image the image to set
     */
    public void setTitleImage(Image image) {
        this.titlepane.setImage(image);
    }

    /**
     * @param height the height to set
     */
    public void setTitleHeight(int height) {
        // Width -1 paired with the given height fixes only the header height.
        titlepane.setPreferredSize(new Dimension(-1, height));
    }
    
	public JMapComboBox getBblx() {
		return bblx;
	}
    /**
     *@description 隐藏展示隐藏按钮
     */
    public void hideTheShowBtn(){
    	showIco.setVisible(false);
    	titlepane.repaint();
    }
    
    /**
     *@description 设置面板LabelMouseListener
     *@param action
     */
    public void setActionContentLabel(final String action){
    	// Uses contentLabel, which is null until setModel has run; each call adds one more click
    	// listener.
    	contentLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    	contentLabel.addMouseListener(new MouseAdapter(){

    		@Override
    		public void mouseClicked(MouseEvent e) {

    			// Passes the action string given to this method to ClickByAction on
    			// SwgjPanel.SwgjPanel.
    			SwgjPanel.SwgjPanel.ClickByAction(action);
    			
    		}

    	});
    }
}
