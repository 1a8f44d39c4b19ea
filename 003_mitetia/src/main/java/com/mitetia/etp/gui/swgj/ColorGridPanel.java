/*
 * Builds a white card inside a ColorBorder whose first colour comes from the caller: a bold title
 * on top, a centre grid of text lines with an optional leading component, and a bottom strip that
 * can hold a 查看详情>> link. The constructor only stores the title, the command and the manager.
 * Nothing is laid out until setModel calls setTitle, setContent and setCkxqButton in that order.
 * setContent keeps the labels it creates in jpList, so refreshContent can later change their text
 * in place without rebuilding. A click on the link is passed to the QyxxglMgr as an ActionEvent
 * carrying cmd.
 */
package com.mitetia.etp.gui.swgj;

import com.mitetia.etp.gui.swgj.qyxxgl.QyxxglMgr;

import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ColorGridPanel extends JPanel {
    private static final long serialVersionUID = -3821174097520869865L;

    // 查看详情
    private JCLabel ckxqLabel;

    /**
     * Receives the 查看详情 click. It is only dereferenced when the link is clicked, and any exception
     * there is caught and printed.
     */
    private QyxxglMgr qyxxglMgr;

    private String title;

    // 查看详情点击执行的命令
    private String cmd;

    // 中部的面板，显示内容
    private JPanel centerPanel;

    // 显示内容的标签集合
    List<JCLabel> jpList = new ArrayList<JCLabel>();

    /**
     * 头部色块，标题
     * 
     * @param color
     * @param title
     * @param cmd
     * @param qyxxglMgr
     */
    public ColorGridPanel(Color color, String title, String cmd,
                          QyxxglMgr qyxxglMgr) {
        this.qyxxglMgr = qyxxglMgr;
        this.title = title;
        this.cmd = cmd;
        this.setBackground(Color.WHITE);
        this.setVisible(true);
        this.setLayout(new BorderLayout(5, 2));
        this.setBorder(new ColorBorder(4, 1, 2, 2, color, new Color(238, 238,
                224), new Color(205, 205, 193), new Color(205, 205, 193)));
    }

    /**
     * 设置内容
     * 
     * @param centerPanel
     *            图片或其他元素
     * @param content
     *            内容数组
     */
    public void setModel(JComponent centerPanel, String[] content) {
        setTitle(title);
        setContent(content, centerPanel, null);
        setCkxqButton(cmd);
    }

    /**
     * 设置内容
     * 
     * @param centerPanel
     *            图片或其他元素
     * @param content
     *            内容数组
     * @param lvl
     *            信用等级
     */
    public void setModel(JComponent centerPanel, String[] content, String lvl) {
        setTitle(title);
        setContent(content, centerPanel, lvl);
        setCkxqButton(cmd);
    }

    /**
     * 标头区域
     * 
     * @param title
     */
    public void setTitle(String title) {
        JPanel topPanel = new JPanel(new LineLayout(8, 0, 0, 0));
        JCLabel titleLabel = new JCLabel(title);
        titleLabel.setFont(UIUtil.getTitleFont(true));
        topPanel.add(titleLabel, "Start");
        topPanel.setBackground(Color.WHITE);
        this.add(topPanel, BorderLayout.NORTH);
    }

    /**
     * 主体内容区
     * 
     * @param content
     * @param component
     * @param lvl
     */
    public void setContent(String[] content, JComponent component, String lvl) {
        // The centre grid is created and added to CENTER only once. Later calls empty and refill
        // that same panel.
        if (null == centerPanel) {
            // GridLayout keeps 2 rows and derives the columns from the child count: a component
            // plus three text lines makes 4 children, which gives 2 rows by 2 columns.
            centerPanel = new JPanel(new GridLayout(2, 1, 0, 0));// 默认两行一列
            this.add(centerPanel, BorderLayout.CENTER);
        } else {
            centerPanel.removeAll();
        }
        centerPanel.setBackground(Color.WHITE);
        centerPanel.setBorder(new EmptyBorder(0, 8, 0, 0));

        if (null != component) {
            centerPanel.add(component);
        }

        // Cleared together with the grid so that jpList index i matches content[i] of the latest
        // call, which refreshContent relies on.
        jpList.clear();// 清空内容标签集合

        // content must not be null. An empty array leaves only the optional component in the grid.
        for (int i = 0; i < content.length; i++) {
            JPanel jPanel = new JPanel(new LineLayout(0, 0, 0, 0));
            JCLabel contentLabel = new JCLabel(content[i]);
            jPanel.add(contentLabel, "StartFill");
            jPanel.setBackground(Color.white);
            jPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
            centerPanel.add(jPanel);
            jpList.add(contentLabel);
        }
    }

    /**
     * 查看详情区域
     */
    public void setCkxqButton(String cmd) {
        JPanel bottomPanel = new JPanel(new LineLayout(8, 0, 0, 0));
        bottomPanel.setBackground(Color.WHITE);

        // 留空区域
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(Color.WHITE);

        bottomPanel.add(buttonPanel, "Start");
        // The bottom strip is added even when cmd is null, so the SOUTH slot then holds an empty
        // white panel.
        this.add(bottomPanel, BorderLayout.SOUTH);
        if (null == cmd)
            return;

        ckxqLabel = new JCLabel("查看详情>>");
        ckxqLabel.setForeground(Color.WHITE);
        ckxqLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        ckxqLabel.setPreferredSize(new Dimension(66, 13));
        // Only when a command exists does the spacer turn blue, forming a button behind the white
        // link text.
        buttonPanel.setBackground(new Color(0, 150, 255));
        buttonPanel.add(ckxqLabel);
        UIUtil.actionLabel(ckxqLabel, new AbstractAction() {
            private static final long serialVersionUID = -6418124957459401834L;

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // Sends the cmd argument captured by this method, not the field, with the
                    // label as source and id 0. Any exception from the manager is printed and the
                    // panel is left unchanged.
                    qyxxglMgr.actionPerformed(new ActionEvent(ckxqLabel, 0, cmd));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    /**
     * 重绘内容组件的内容值
     * @param content
     */
    public void refreshContent(String[] content) {
        // Loops over the new array, so it must not be longer than the label list from the last
        // setContent. With three labels, a four-item array updates the first three and then throws
        // at index 3.
        for(int i = 0; i < content.length; i++){
            jpList.get(i).setText(content[i]);
        }
    }
}
