/*
 * Builds a white panel with a colored border, a bold title across the top and a grid of text
 * labels beneath it. The constructor adds the title through setTitle, while the labels are only
 * created by the first setModel call with a non-empty array, through setContent. Each label made
 * there is kept in jpList, so later setModel calls rewrite the existing labels' text instead of
 * adding new components.
 */
package com.mitetia.etp.gui.swgj.ssyhcsq;

import com.mitetia.etp.gui.swgj.ColorBorder;

import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 详细信息panel
 */
public class CsjgPanel extends JPanel{
    
    private static final long serialVersionUID = 2624716118243304501L;
    /**
     * Labels in the same order as the content array that created them; a non-empty list is how
     * setModel knows to update rather than build.
     */
    List<JCLabel> jpList = new ArrayList<JCLabel>();
    
    public CsjgPanel(Color color,String title) {
        this.setBackground(Color.WHITE);
        this.setVisible(true);
        this.setLayout(new BorderLayout(5, 2));
        this.setBorder(new ColorBorder(4,1,2,2,color,new Color(238,238,224),new Color(205,205,193),new Color(205,205,193)));
        setTitle(title);
    }
    
    
    public void setModel(String[] content){
        // Once labels exist, content[i] goes to label i; a longer array than the list throws
        // IndexOutOfBoundsException, a shorter one leaves the trailing labels unchanged.
        if(jpList.size()>0){
            for(int i=0;i<content.length;i++){
                jpList.get(i).setText(content[i]);
            }
        }else{
            setContent(content);
        }
    }
    
    /**
     * 设置title
     */
    public void setTitle(String title){
        JPanel topPanel = new JPanel(new LineLayout(8, 0, 0, 0));
        JCLabel titleLabel = new JCLabel(title);
        titleLabel.setFont(UIUtil.getTitleFont(true));
        topPanel.add(titleLabel,"Start");
        topPanel.setBackground(Color.WHITE);
        add(topPanel,BorderLayout.NORTH);
    }
    
    /**
     * 设置内容
     */
    public void setContent(String[] content){
        // GridLayout with two fixed rows adds columns as needed, e.g. four entries fill two rows
        // of two.
        JPanel centerPanel = new JPanel(new GridLayout(2,1,0  ,0));
        centerPanel.setBackground(Color.WHITE);
        centerPanel.setBorder(new EmptyBorder(0, 8, 0, 0));
        for(int i=0;i<content.length;i++){
            JPanel jPanel = new JPanel(new LineLayout(0,0,0,0));
            JCLabel contentLabel = new JCLabel(content[i]);
            jPanel.add(contentLabel,"StartFill");
            jPanel.setBackground(Color.white);
            jPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
            centerPanel.add(jPanel);
            jpList.add(contentLabel);
        }
        add(centerPanel,BorderLayout.CENTER);
    }
}
