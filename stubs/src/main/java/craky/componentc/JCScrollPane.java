// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;

/**
 * A scroll pane whose background can be painted with an alpha (0 shows what lies behind it),
 * whose column header can be hidden, and with a border inside round the view.
 */
public class JCScrollPane extends JScrollPane {

    private static final long serialVersionUID = 1L;

    private float alpha = 1f;
    private boolean headerVisible = true;

    public JCScrollPane() {
        super();
    }

    public JCScrollPane(Component view) {
        super(view);
    }

    public void setAlpha(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        boolean opaque = this.alpha >= 1f;
        setOpaque(opaque);
        getViewport().setOpaque(opaque);
        repaint();
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
        if (getColumnHeader() != null) {
            getColumnHeader().setVisible(headerVisible);
        }
        revalidate();
    }

    @Override
    public void setColumnHeader(JViewport columnHeader) {
        super.setColumnHeader(columnHeader);
        if (columnHeader != null) {
            columnHeader.setVisible(headerVisible);
        }
    }

    /** The border drawn inside the scroll pane, round the viewport. */
    public void setInsideBorder(Border border) {
        setViewportBorder(border);
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (!isOpaque() && alpha > 0f && getBackground() != null) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            g2.setColor(getBackground());
            g2.fillRect(0, 0, getWidth(), getHeight());
            g2.dispose();
        }
        super.paintComponent(g);
    }
}
