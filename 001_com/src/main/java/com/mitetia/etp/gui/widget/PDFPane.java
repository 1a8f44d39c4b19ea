/*
 * Shows a PDF inside an embedded web browser. openPdf builds an HTML page that hosts a PDF ActiveX
 * control and defines small JavaScript functions. The toolbar buttons and the public methods drive
 * the document by calling those functions through executeJavascript. setPdfFile stores the path in
 * src and loads it later on the event thread, and the refresh button reloads the page from src.
 */
package com.mitetia.etp.gui.widget;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PDFPane extends JPanel implements ActionListener {

	private static final long serialVersionUID = -5777381373705632167L;

	private final Logger logger = Logger.getLogger(EtpApp.class);

	// 按钮工具栏
	private JPanel butPane;

	// 浏览器
	private JWebBrowser webBrowser;

	private JCButton printBut;

	private JCButton prevBut;

	private JCButton nextBut;

	private JCButton zoomIn;

	private JCButton zoomOut;

	private JCButton refresh;

	/**
	 * The last path given to setPdfFile, kept so that refresh can rebuild the page. It may be null
	 * or blank.
	 */
	private String src;

	/**
	 * flag sets only the toolbar's initial visibility, and setToolBarVisible can change it later.
	 * The browser stays empty until setPdfFile loads a document.
	 */
	public PDFPane(boolean flag) {
		setLayout(new BorderLayout());
		// 添加工具栏面板
		butPane = new JPanel();
		butPane.setLayout(new LineLayout(0, 0, 0, 0));
		butPane.setBackground(Color.WHITE);
		initButPane();
		// 初始化浏览器
		webBrowser = new JWebBrowser(new NSOption[] {});
		webBrowser.setBarsVisible(false);
		webBrowser.setStatusBarVisible(false);
		// 添加面板和浏览器
		add(butPane, BorderLayout.NORTH);
		add(webBrowser, BorderLayout.CENTER);
		butPane.setVisible(flag);
	}

	/**
	 * The order in which buttons are added here is their order in the toolbar. Listeners are
	 * attached through initButAction before the buttons are added.
	 */
	private void initButPane() {
		printBut = new JCButton("打印");
		printBut.setIcon(EtpUtil.getBlue("076.png"));
		printBut.setImage(null);
		printBut.setIconTextGap(0);

		prevBut = new JCButton("上一页");
		prevBut.setIcon(EtpUtil.getBlue("004.png"));
		prevBut.setImage(null);
		prevBut.setIconTextGap(0);

		nextBut = new JCButton("下一页");
		nextBut.setIcon(EtpUtil.getBlue("003.png"));
		nextBut.setImage(null);
		nextBut.setIconTextGap(0);

		zoomIn = new JCButton("放大");
		zoomIn.setIcon(EtpUtil.getBlue("064.png"));
		zoomIn.setImage(null);
		zoomIn.setIconTextGap(0);

		zoomOut = new JCButton("缩小");
		zoomOut.setIcon(EtpUtil.getBlue("065.png"));
		zoomOut.setImage(null);
		zoomOut.setIconTextGap(0);

		refresh = new JCButton("刷新");
		refresh.setIcon(EtpUtil.getBlue("015.png"));
		refresh.setImage(null);
		refresh.setIconTextGap(0);

		initButAction();
		// 添加按钮
		butPane.add(printBut, "Start");
		butPane.add(prevBut, "Start");
		butPane.add(nextBut, "Start");
		butPane.add(zoomIn, "Start");
		butPane.add(zoomOut, "Start");
		butPane.add(refresh, "Start");
	}

	/**
	 * 按钮监听
	 */
	private void initButAction() {
		printBut.addActionListener(this);
		prevBut.addActionListener(this);
		nextBut.addActionListener(this);
		zoomIn.addActionListener(this);
		zoomOut.addActionListener(this);
		refresh.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == printBut) {
			print();
		} else if (e.getSource() == prevBut) {
			prevPage();
		} else if (e.getSource() == nextBut) {
			nextPage();
		} else if (e.getSource() == zoomIn) {
			zoomIn();
		} else if (e.getSource() == zoomOut) {
			zoomOut();
		} else if (e.getSource() == refresh) {
			if (StringUtils.isNotBlank(src)) {
				openPdf(src);
			}
		}
	}

	public void setToolBarVisible(boolean flag) {
		butPane.setVisible(flag);
	}

	public void setPrintVisible(boolean flag) {
		printBut.setVisible(flag);
	}

	/**
	 * These calls reach only functions defined in the page built by openPdf, so they have no
	 * target before a PDF has been loaded.
	 */
	public void print() {
		webBrowser.executeJavascript("print();");
	}

	public void prevPage() {
		webBrowser.executeJavascript("prevPage();");
	}

	public void nextPage() {
		webBrowser.executeJavascript("nextPage();");
	}

	public void zoomIn() {
		webBrowser.executeJavascript("setZoomIn();");
	}

	public void zoomOut() {
		webBrowser.executeJavascript("setZoomOut();");
	}

	/**
	 * src is stored even when blank, so a blank value also stops refresh from reloading the
	 * previous file. Loading is queued with invokeLater, so the catch covers only the scheduling,
	 * not openPdf itself.
	 */
	public void setPdfFile(final String src) {
		this.src = src;
		try {
			if (StringUtils.isNotBlank(src)) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						openPdf(src);
					}
				});
			}
		} catch (Exception e) {
			logger.error("类com.foresee.etp.ctp.gui.widget.PDFPane 方法：setPdfFile："
					+ e.getCause());
		}
	}

	private void openPdf(String src) {
		// Collapses each run of slashes or backslashes into a single slash. For example,
		// C:\reports\\a.pdf becomes C:/reports/a.pdf.
		String path = src.replaceAll("[\\\\/]{1,}", "/");
		// 路径写入HTML属性前转义
		String escapedPath = StringEscapeUtils.escapeHtml(path).replace("'", "&#39;");
		StringBuilder content = new StringBuilder(
				"<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.0 Transitional//EN'>");
		// zoom starts at 100 and moves in steps of 10 between 10 and 400. From 390, one zoom-in
		// reaches 400, and further zoom-ins keep it there.
		content.append("<html><head><script language='javascript'>zoom=100;");
		content.append("function prevPage(){pdffile.gotoPreviousPage();};");
		content.append("function nextPage(){pdffile.gotoNextPage();};");
		content.append("function print(){pdffile.print();};");
		content.append("function setZoomIn(){if(zoom<400){zoom = zoom+10;}pdffile.setZoom(zoom);};");
		content.append("function setZoomOut(){if(zoom>10){zoom = zoom-10;}pdffile.setZoom(zoom);};");
		content.append("</script></head><body style='overflow-x:hidden;overflow-y:hidden;border:0;margin:0;'>");
		content.append("<div id='downAcrobat' style='display:none;line-height:30px;margin:30px 50px'>您未能正常预览报表，可能原因及解决方法如下：<br/>");
		content.append("1.如果您安装了Adobe Reader。需要手动打开Adobe Reader阅读器，然后点击工具栏【帮助】->【修复Adobe Reader安装】，等会修复成功后重试。<br/>");
		content.append("2.如果您没有安装Adobe Reader。请点击<a href='http://dlsw.baidu.com/sw-search-sp/soft/31/12612/AdbeRdr11000_zh_CN11.0.0.379.1410747856.exe'>这里</a>下载Adobe Reader，安装成功后重试。</div>");
		// The control stays hidden until the trailing script decides which element to show.
		content.append("<object id='pdffile' style='display:none;width:100%;height:100%;' classid='clsid:CA8A9780-280D-11CF-A24D-444553540000'>");
		content.append("<param name='SRC' value='" + escapedPath + "' />");
		content.append("</object></body>");
		content.append("<script language='javascript'>");
		// This script runs after the body, so both elements already exist. The control is shown
		// when creating the ActiveX object succeeds; otherwise the help text is shown.
		content.append("try{oAcro7=new ActiveXObject('AcroPDF.PDF.1');");
		content.append("document.all[oAcro7?'pdffile':'downAcrobat'].style.display='block';");
		content.append("}catch(e){document.all['downAcrobat'].style.display='block';}");
		content.append("pdffile.setView('fitW');pdffile.setView('fitH');");
		content.append("pdffile.setShowToolbar(false);pdffile.setPageMode('none');");
		content.append("pdffile.setLayoutMode('SinglePage');</script></html>");
		// Replaces the whole page, so zoom returns to 100 and the page position is lost on every
		// load, including refresh.
		webBrowser.setHTMLContent(content.toString());
	}
}
