/*
 * Displays one Dbtztx notice as a panel with a title banner, an HTML body in a read-only scrolling
 * editor pane and a status line showing the publish time. The constructor builds the three areas
 * and keeps references to their labels and editor, which setPage later fills or clears. A null
 * notice hides the body area and empties all the text. Activated links in the body open in the
 * system browser through the Desktop object obtained at construction.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;

import craky.componentc.JCLabel;
import craky.componentc.JCScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class XxxsPane extends JPanel implements HyperlinkListener {

  private static final long serialVersionUID = -9037769695856889660L;
  /**
   * Desktop.getDesktop throws UnsupportedOperationException where the platform has no desktop
   * support, so the panel cannot be built there.
   */
  private Desktop desktop;
  private JCLabel title;
  private JCLabel status;
  private JEditorPane content;
  private EmptyComponent contentec;
  private JCScrollPane scroll = new JCScrollPane();


  /**
   * 构造方法
   */
  public XxxsPane() {
    desktop = Desktop.getDesktop();
    this.setBackground(Color.WHITE);
    this.setLayout(new BorderLayout());
    // The init methods create title, content, contentec and status, so they must run before
    // setPage is called.
    this.add(initTitlePane(), BorderLayout.NORTH);
    this.add(initContentPane(), BorderLayout.CENTER);
    this.add(initStatusPane(), BorderLayout.SOUTH);
  }


  /**
   * @return the titlePane
   */
  private EmptyComponent initTitlePane() {
    BackgroudImagePanle bp = new BackgroudImagePanle(EtpUtil
        .getImage("dbtx/etp_dbtx_bg.png"));
    // BorderLayout stretches a NORTH component across the full width, so the -1 width is not used
    // and only the 70-pixel height counts.
    bp.setPreferredSize(new Dimension(-1, 70));
    // The 40-pixel vertical gap pushes the title into the lower part of the 70-pixel banner.
    bp.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 40));
    this.title = new JCLabel();
    this.title.setForeground(new Color(21, 88, 133));
    this.title.setFont(EtpUtil.getEtpfont("新宋体", Font.BOLD, 14));
    bp.add(this.title);
    return bp;
  }


  /**
   * @return the initContentPane
   */
  private EmptyComponent initContentPane() {
    this.contentec = new EmptyComponent();
    this.contentec.setLayout(new GridLayout());
    // 20-pixel side margins sit outside a gray rule that is 2 pixels on top and 1 on the bottom.
    this.contentec.setBorder(new CompoundBorder(
        new EmptyBorder(0, 20, 0, 20), new MatteBorder(2, 0, 1, 0,
            Color.LIGHT_GRAY)));
    this.scroll.setHeaderVisible(false);
    this.content = new JEditorPane();
    this.content.setBorder(new EmptyBorder(10, 30, 10, 30));
    this.content.setEditable(false);
    // Because the pane is HTML and not editable, clicks on links produce hyperlink events that
    // hyperlinkUpdate handles.
    this.content.setContentType("text/html;charset=utf-8");
    this.content.addHyperlinkListener(this);
    this.scroll.setViewportView(this.content);
    this.contentec.add(scroll);
    return this.contentec;
  }


  /**
   * @return the initStatusPane
   */
  private EmptyComponent initStatusPane() {
    EmptyComponent pane = new EmptyComponent();
    pane.setPreferredSize(new Dimension(-1, 60));
    pane.setLayout(new FlowLayout());
    this.status = new JCLabel();
    this.status.setForeground(new Color(161, 161, 161));
    pane.add(this.status);
    return pane;
  }


  public void setPage(Dbtztx vo) {
    if (vo != null) {
      this.contentec.setVisible(true);
      this.title.setText(vo.getBt());
      // A null content shows as empty text. Quotes are escaped to \" before
      // display.
      this.content
          .setText(vo.getContent() == null ? "" : new StringBuilder(vo.getContent().replace(
              "\"", "\\\"")).append("</html>").toString());
      // Without a publish time the status line is cleared, so the time from an earlier notice does
      // not stay shown.
      if (vo.getFbsjstr() != null) {
        this.status.setText(new StringBuilder("发文时间：").append(
            vo.getFbsjstr()).toString());
      } else {
        this.status.setText("");
      }
    } else {
      // Hiding contentec removes the body from view; a later call with a non-null notice shows it
      // again.
      this.contentec.setVisible(false);
      this.title.setText("");
      this.content.setText("");
      this.status.setText("");
    }
  }


  public void hyperlinkUpdate(HyperlinkEvent e) {
    // Only clicks are handled; hover enter and exit events are ignored.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      try {
        String url = null;
        // A resolvable link arrives as a URL; otherwise the raw href text from getDescription is
        // used.
        if (e.getURL() != null) {
          desktop.browse(e.getURL().toURI());
        } else if (e.getDescription() != null) {
          String desc = e.getDescription();
          // The first and last characters are cut off as delimiters, so a 12-character description
          // keeps characters 1 to 10; the rest must parse as a URI, or the URISyntaxException is
          // printed.
          desc = desc.substring(1, desc.length() - 1);
          URI uri = new URI(desc);
          desktop.browse(uri);
        }
      } catch (IOException ex) {
        ex.printStackTrace();
      } catch (URISyntaxException ex) {
        ex.printStackTrace();
      }
    }
  }

}
