/*
 * Builds a white section header: a blue title above a patterned bottom rule, an optional go-back
 * image button, and a centre area holding a component, a line of text, or both. setModel must run
 * once to create the title and content labels. refreshTitle and refreshContent then change their
 * text, and do nothing before those labels exist. Clicking the go-back image sends an ActionEvent
 * with the command show_main to the ActionListener passed to the constructor. Hovering over it
 * swaps the button image.
 */
package com.mitetia.etp.gui.swgj;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;

import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ColorTopPanel extends JPanel {
    private static final long serialVersionUID = -3953163884808552307L;

    /**
     * Receives the go-back click. It is only used when the title bar is built with the button.
     */
    private ActionListener mgr;

    private String title;

    private BackgroudImagePanle returnIco;

    /**
     * Stays null until setModel is given text, and while it is null refreshContent does nothing.
     */
    private JCLabel contentLabel;

    private JCLabel titleLabel;

    /**
     * 头部色块，标题(供内容组件动态修改数据)
     * 
     * @param title
     * @param mgr
     */
    public ColorTopPanel(String title, ActionListener mgr) {
        this.mgr = mgr;
        this.title = title;
        this.setBackground(Color.WHITE);
        this.setVisible(true);
        this.setLayout(new BorderLayout(5, 0));
    }

    /**
     * 设置内容
     * 
     * @param centerPanel
     *            图片或其他元素
     * @param content
     *            内容
     */
    public void setModel(JComponent centerPanel, String content) {
        setTitle(title, true);
        setContent(content, centerPanel);
    }

    /**
     * 设置内容(无文字内容)
     * 
     * @param centerPanel
     *            图片或其他元素
     * @param b
     *            是否显示返回按钮
     */
    public void setModel(JComponent centerPanel, boolean b) {
        // Passes null text, so the centre shows only the component and the one-row grid is chosen.
        setTitle(title, b);
        setContent(null, centerPanel);
    }

    /**
     * 标头区域
     * 
     * @param title
     * @param b
     *            是否显示返回按钮
     */
    public void setTitle(String title, boolean b) {
        JPanel topPanel = new JPanel(new LineLayout(0, 8, 2, 2, 2, 0, 0, 0));
        Icon splitIcon = EtpUtil.getIconBySize(
                "pzmanage/pzmanage_button_split.png", new Dimension(6, 2));
        // The split icon, scaled to 6 by 2, is tiled along a 2-pixel bottom edge to draw the rule
        // under the title.
        topPanel.setBorder(BorderFactory
                .createMatteBorder(0, 0, 2, 0, splitIcon));
        titleLabel = new JCLabel(title);
        Font font = UIUtil.getTitleFont(true);
        titleLabel.setFont(font);
        titleLabel.setForeground(new Color(0, 50, 255));
        titleLabel.setPreferredSize(new Dimension(200, 27));
        topPanel.add(titleLabel, "Start");
        topPanel.setBackground(Color.WHITE);

        // The button and its listener are built only when b is true.
        if (b) {
            returnIco = new BackgroudImagePanle(UIResourceManager
                    .getImageByName("swgjimg/btn_goback.png"));
            returnIco.setPreferredSize(new Dimension(60, 27));
            returnIco.setCursor(new Cursor(Cursor.HAND_CURSOR));
            returnIco.addMouseListener(new MouseAdapter() {

                // 1001 is ActionEvent.ACTION_PERFORMED. The listener can identify this button by
                // the show_main command and by the image panel as the source.
                @Override
                public void mouseClicked(MouseEvent e) {
                    // 自定义的按钮单击事件
                    mgr.actionPerformed(new ActionEvent(returnIco, 1001,
                            "show_main"));
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                    super.mouseEntered(e);
                    // Hovering swaps in the _over image and leaving restores the normal one. A
                    // repaint follows each swap so the new image is drawn at once.
                    returnIco.setImage(UIResourceManager
                            .getImageByName("swgjimg/btn_goback_over.png"));
                    returnIco.repaint();
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    super.mouseExited(e);
                    returnIco.setImage(UIResourceManager
                            .getImageByName("swgjimg/btn_goback.png"));
                    returnIco.repaint();
                }
            });
            topPanel.add(returnIco, "EedFill");
        }

        this.add(topPanel, BorderLayout.NORTH);
    }

    /**
     * 内容区域
     * 
     * @param content
     * @param component
     */
    public void setContent(String content, JComponent component) {
        JPanel centerPanel = null;
        // Uses two rows only when both a component and text are given; otherwise one row, so a
        // single child fills the whole area. With both null the grid stays empty.
        if(null != component && null != content ){
            centerPanel = new JPanel(new GridLayout(2, 1, 0, 0));// 默认两行一列
        }else{
            centerPanel = new JPanel(new GridLayout(1, 1, 0, 0));// 默认一行一列
        }

        centerPanel.setBackground(Color.WHITE);
        centerPanel.setBorder(new EmptyBorder(0, 8, 0, 0));

        if (null != component) {
            centerPanel.add(component);
        }
        if(null != content ){
            contentLabel = new JCLabel(content);
            // Fixes the preferred height of the text line at 30.
            contentLabel.setPreferredSize(new Dimension(-1, 30));
            centerPanel.add(contentLabel);
        }

        // A new centre panel is made on every call and added to CENTER, where BorderLayout shows
        // the latest one.
        this.add(centerPanel, BorderLayout.CENTER);
    }

    /**
     * 重绘内容组件的内容
     * @param content
     */
    public void refreshContent(String content) {
        // The null check lets callers refresh before setModel, or after a model without text,
        // without effect.
        if(null != contentLabel){
            contentLabel.setText(content);
        }
    }

    /**
     * 重绘标题区域
     * @param title
     */
    public void refreshTitle(String title) {
        if(null != titleLabel){
            titleLabel.setText(title);
        }
    }
}
