/*
 * Shows a PDF inside an embedded browser by building an HTML page that hosts an ActiveX PDF
 * control, with a toolbar whose buttons drive that page through JavaScript. setPdfFile stores the
 * path in src and schedules openPdf on the Swing event thread, and openPdf loads the generated
 * page into the browser. The print, page and zoom buttons call functions defined in that page, so
 * they depend on openPdf having loaded it first. Refresh rebuilds the page from src, and save
 * copies the file at src to a location the user picks.
 */
package com.mitetia.etp.gui.widget;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * PDF 预览面板
 */
public class PDFPane extends JPanel implements ActionListener {
    private static final long serialVersionUID = -5777381373705632167L;
    /**
     * The logger is registered under EtpApp's class name, not this class, and only setPdfFile
     * writes to it.
     */
    private final Logger logger = Logger.getLogger(EtpApp.class);

    /**
     * Toolbar holding the seven buttons above the browser; the constructor flag and
     * setToolBarVisible show or hide it as a whole.
     */
    private JPanel butPane;
    /**
     * Receives the generated HTML page; every toolbar action except save runs JavaScript in it, so
     * those actions rely on the functions openPdf defines.
     */
    private JWebBrowser webBrowser;

    // 操作按钮：打印、上、下、放大、缩小、刷新、保存
    private JCButton printBut;
    private JCButton prevBut;
    private JCButton nextBut;
    private JCButton zoomIn;
    private JCButton zoomOut;
    private JCButton refresh;
    private JCButton save;

    /**
     * Path last passed to setPdfFile, even when blank; refresh reopens it and save copies from it.
     * It stays null until setPdfFile is called.
     */
    private String src;

    /**
     * isShowWeb only controls the toolbar's visibility, and the browser is always added. butPane
     * must exist before initButPane runs, because that method adds the buttons to it.
     */
    public PDFPane(boolean isShowWeb) {
        this.setLayout(new BorderLayout());

        butPane = new JPanel();
        butPane.setLayout(new LineLayout(0, 0, 0, 0));
        butPane.setBackground(Color.WHITE);

        initButPane();
        this.webBrowser = new JWebBrowser();
        // The browser's own bars are hidden so only the generated page fills the center area.
        this.webBrowser.setBarsVisible(false);
        this.webBrowser.setStatusBarVisible(false);
        this.add(butPane, BorderLayout.NORTH);
        this.add(webBrowser, BorderLayout.CENTER);
        this.butPane.setVisible(isShowWeb);
    }

    // 初始化工具栏
    private void initButPane() {
        // 打印
        printBut = new JCButton("打印");
        printBut.setIcon(EtpUtil.getBlue("076.png"));
        printBut.setImage(null);
        printBut.setIconTextGap(0);

        // 上
        prevBut = new JCButton("上一页");
        prevBut.setIcon(EtpUtil.getBlue("004.png"));
        prevBut.setImage(null);
        prevBut.setIconTextGap(0);

        // 下
        nextBut = new JCButton("下一页");
        nextBut.setIcon(EtpUtil.getBlue("003.png"));
        nextBut.setImage(null);
        nextBut.setIconTextGap(0);

        // 放大
        zoomIn = new JCButton("放大");
        zoomIn.setIcon(EtpUtil.getBlue("064.png"));
        zoomIn.setImage(null);
        zoomIn.setIconTextGap(0);

        // 缩小
        zoomOut = new JCButton("缩小");
        zoomOut.setIcon(EtpUtil.getBlue("065.png"));
        zoomOut.setImage(null);
        zoomOut.setIconTextGap(0);

        // 刷新
        refresh = new JCButton("刷新");
        refresh.setIcon(EtpUtil.getBlue("015.png"));
        refresh.setImage(null);
        refresh.setIconTextGap(0);

        // 保存
        save = new JCButton("保存");
        save.setIcon(EtpUtil.getBlue("072.png"));
        save.setImage(null);
        save.setIconTextGap(0);

        // The panel itself is the listener for all seven buttons, and actionPerformed tells them
        // apart by event source.
        initButAction();
        butPane.add(printBut, "Start");
        butPane.add(prevBut, "Start");
        butPane.add(nextBut, "Start");
        butPane.add(zoomIn, "Start");
        butPane.add(zoomOut, "Start");
        butPane.add(refresh, "Start");
        butPane.add(save, "Start");
    }

    // 监听工具栏按钮事件
    private void initButAction() {
        printBut.addActionListener(this);
        prevBut.addActionListener(this);
        nextBut.addActionListener(this);
        zoomIn.addActionListener(this);
        zoomOut.addActionListener(this);
        refresh.addActionListener(this);
        save.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each branch compares the source by reference with a button field, so events from any
        // other component fall through and do nothing. Refresh calls openPdf directly on the
        // current thread, not through invokeLater.
        if (e.getSource() == printBut) {
            // 打印
            this.print();
        } else if (e.getSource() == prevBut) {
            // 上
            this.prevPage();
        } else if (e.getSource() == nextBut) {
            // 下
            this.nextPage();
        } else if (e.getSource() == zoomIn) {
            // 放大
            this.zoomIn();
        } else if (e.getSource() == zoomOut) {
            // 缩小
            this.zoomOut();
        } else if (e.getSource() == refresh) {
            // 刷新
            this.openPdf(src);
        } else if (e.getSource() == this.save) {
            // 保存
            save(src, "凭证");
        }
    }

    /**
     * 设置工具栏是否可用
     *
     * @param isVisible
     */
    public void setToolBarVisible(boolean isVisible) {
        // Hides or shows the whole toolbar, including print, regardless of setPrintVisible.
        this.butPane.setVisible(isVisible);
    }

    /**
     * 是否可打印
     *
     * @param isVisible
     */
    public void setPrintVisible(boolean isVisible) {
        // Affects only the print button; the other buttons keep their visibility.
        this.printBut.setVisible(isVisible);
    }

    // 打印
    public void print() {
        // Runs the page's print function, which forwards to the pdffile object created by
        // openPdf's markup.
        webBrowser.executeJavascript("print();");
    }

    // 上
    public void prevPage() {
        webBrowser.executeJavascript("prevPage();");
    }

    // 下
    public void nextPage() {
        webBrowser.executeJavascript("nextPage();");
    }

    // 放大
    public void zoomIn() {
        // The page's setZoomIn adds 10 while zoom is below 400, so from the starting 100 it takes
        // 30 clicks to reach 400. Zoom goes back to 100 whenever openPdf rebuilds the page.
        webBrowser.executeJavascript("setZoomIn();");
    }

    // 缩小
    public void zoomOut() {
        // The page's setZoomOut subtracts 10 while zoom is above 10, so from 100 it takes nine
        // clicks to reach the minimum of 10.
        webBrowser.executeJavascript("setZoomOut();");
    }

    /**
     * 设置文件
     *
     * @param src
     */
    public void setPdfFile(final String src) {
        // src is stored before the blank check, so a blank path still replaces the one used by
        // refresh and save, but only a non-blank path is opened.
        this.src = src;
        try {
            if (StringUtils.isNotBlank(src)) {
                // openPdf runs later on the event thread, so this try only covers scheduling;
                // exceptions thrown inside run are not caught here.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        openPdf(src);
                    }
                });
            }
        } catch (Exception e) {
            // Only e.getCause() is logged, and it can be null.
            logger.error("类com.foresee.etp.ctp.gui.widget.PDFPane 方法：setPdfFile：" + e.getCause());
        }
    }

    /**
     * 保存文件
     *
     * @param src
     * @param defaultName
     */
    public static boolean save(String src, String defaultName) {
        // 用户选择保存的路径
        if (StringUtils.isBlank(defaultName)) {
            // A blank name falls back to the same default the save button passes.
            defaultName = "凭证";
        }
        // Every run of slashes or backslashes becomes one forward slash, so C:\tmp\\a.pdf becomes
        // C:/tmp/a.pdf.
        src = src.replaceAll("[\\\\/]{1,}", "/");
        JMFileDialog chooser = new JMFileDialog();
        // The text after the last dot is used as the filter extension, so C:/tmp/a.pdf gives pdf.
        // With no dot, lastIndexOf is -1 and the whole path is taken. The PDF filter is used only
        // when the path ends with a dot.
        String path = src.substring(src.lastIndexOf(".") + 1);
        FileNameExtensionFilter filter = null;
        if (StringUtils.isNotBlank(path)) {
            filter = new FileNameExtensionFilter("所有文件", path);
        } else {
            filter = new FileNameExtensionFilter("PDF文件", "pdf");
        }

        chooser.setFileFilter(filter);
        chooser.setDialogTitle("保存文件");
        // The suggested name is defaultName without an extension, and the chosen name is used as
        // typed.
        chooser.setSelectedFile(new File(defaultName));
        int returnVal = chooser.showSaveDialog(new JPanel());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                String fileName = chooser.getSelectedFile().toString();
                // The file is copied in 1024-byte chunks, flushing after each write. The method
                // returns true once the copy finishes and false if opening or copying throws
                // IOException; the finally block closes both streams in either case.
                bis = new BufferedInputStream(new FileInputStream(src));// 输入缓冲流
                bos = new BufferedOutputStream(new FileOutputStream(fileName));// 输出缓冲流
                byte[] bytes = new byte[1024];// 缓冲数组
                int len;
                while ((len = bis.read(bytes)) != -1) {
                    bos.write(bytes, 0, len);
                    bos.flush();
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (null != bis) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != bos) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // This line is reached when the dialog is not approved, so cancelling also returns true;
        // only a failed copy returns false.
        return true;
    }

    private void openPdf(String src) {
        // The same separator normalization as save runs here, so the path placed in the page uses
        // only forward slashes.
        src = src.replaceAll("[\\\\/]{1,}", "/");
        StringBuilder content = new StringBuilder("<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.0 Transitional//EN'>");
        // zoom is a page-level script variable, so each rebuild of the page starts it again at
        // 100.
        content.append("<html><head><script language='javascript'>zoom=100;");
        // 上
        content.append("function prevPage(){pdffile.gotoPreviousPage();};");
        // 下
        content.append("function nextPage(){pdffile.gotoNextPage();};");
        // 打印
        content.append("function print(){pdffile.print();};");
        // 放大
        content.append("function setZoomIn(){if(zoom<400){zoom = zoom+10;}pdffile.setZoom(zoom);};");
        // 缩小
        content.append("function setZoomOut(){if(zoom>10){zoom = zoom-10;}pdffile.setZoom(zoom);};");
        // Margins, border and scrollbars are removed so the object can fill the whole browser
        // area.
        content.append("</script></head><body style='overflow-x:hidden;overflow-y:hidden;border:0;margin:0;'>");
        // The help message starts hidden, and the script below shows it when the PDF control
        // cannot be created.
        content.append(
                "<div id='downAcrobat' style='display:none;line-height:30px;margin:30px 50px'>您未能正常预览报表，可能原因及解决方法如下：<br/>1.如果您安装了Adobe Reader。需要手动打开Adobe Reader阅读器，然后点击工具栏【帮助】->【修复Adobe Reader安装】，等会修复成功后重试。<br/>2.如果您没有安装Adobe Reader。请点击<a href='http://dlsw.baidu.com/sw-search-sp/soft/31/12612/AdbeRdr11000_zh_CN11.0.0.379.1410747856.exe'>这里</a>下载Adobe Reader，安装成功后重试。</div>");
        // The object starts hidden and fills the page at 100% width and height once the script
        // below displays it.
        content.append("<object id='pdffile' style='display:none;width:100%;height:100%;'"
                + " classid='clsid:CA8A9780-280D-11CF-A24D-444553540000'>");
        // 路径放入单引号属性中，需转义
        content.append("<param name='SRC' value='" + src.replace("&", "&amp;").replace("'", "&#39;") + "' />");
        content.append("</object></body>");
        content.append("<script language='javascript'>");
        // If the ActiveX object is created, the pdffile element is shown; if the result is empty
        // or the creation throws, the message div is shown instead. document.all is an Internet
        // Explorer collection.
        content.append(
                "try{oAcro7=new ActiveXObject('AcroPDF.PDF.1');document.all[oAcro7?'pdffile':'downAcrobat'].style.display='block';}catch(e){document.all['downAcrobat'].style.display='block';}");

        // 设置初始大小
        content.append("pdffile.setView('fitW');pdffile.setView('fitH');pdffile.setShowToolbar(false);");
        // These calls run after the object element exists in the page, setting its initial view
        // before any toolbar function is used.
        content.append("pdffile.setPageMode('none');");
        content.append("pdffile.setLayoutMode('SinglePage');");
        content.append("</script></html>");
        // setHTMLContent replaces the whole page, dropping the previous document and its zoom
        // value.
        webBrowser.setHTMLContent(content.toString());
    }
}
