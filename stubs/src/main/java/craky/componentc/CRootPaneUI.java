// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.plaf.basic.BasicRootPaneUI;

import craky.component.JImagePane;

/**
 * Root pane look of JCFrame and JCDialog: paints the window's background image (scaled or
 * tiled, with an alpha) behind the content, and puts a title content pane above the menu bar
 * and the content pane. A blurred copy of the image, when given, is painted behind the title
 * content pane.
 */
public class CRootPaneUI extends BasicRootPaneUI {

    public enum ImageDisplayMode {
        SCALED, TILED
    }

    private JRootPane root;
    private Image image;
    private BufferedImage blurImage;
    private ImageDisplayMode mode = ImageDisplayMode.SCALED;
    private float alpha = 1f;
    private final JImagePane titleContentPane = new JImagePane();

    /** Creates the root pane of a JCFrame or JCDialog, which keeps this look. */
    static JRootPane createRootPane() {
        JRootPane rootPane = new CRootPane();
        rootPane.setOpaque(true);
        return rootPane;
    }

    /** A root pane that keeps its own CRootPaneUI. */
    private static class CRootPane extends JRootPane {

        private static final long serialVersionUID = 1L;

        private CRootPaneUI rootUI;

        @Override
        public void updateUI() {
            if (rootUI == null) {
                rootUI = new CRootPaneUI();
            }
            setUI(rootUI);
        }
    }

    static CRootPaneUI of(JRootPane rootPane) {
        return (CRootPaneUI) rootPane.getUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        root = (JRootPane) c;
        root.setLayout(new RootLayout());
        root.getLayeredPane().add(titleContentPane, JLayeredPane.FRAME_CONTENT_LAYER);
    }

    JImagePane getTitleContentPane() {
        return titleContentPane;
    }

    Image getBackgroundImage() {
        return image;
    }

    void setBackgroundImage(Image image, BufferedImage blurImage) {
        this.image = image;
        this.blurImage = blurImage;
        if (root.getContentPane() instanceof JComponent) {
            ((JComponent) root.getContentPane()).setOpaque(image == null);
        }
        root.repaint();
    }

    ImageDisplayMode getImageDisplayMode() {
        return mode;
    }

    void setImageDisplayMode(ImageDisplayMode mode) {
        this.mode = mode == null ? ImageDisplayMode.SCALED : mode;
        root.repaint();
    }

    float getImageAlpha() {
        return alpha;
    }

    void setImageAlpha(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        root.repaint();
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        if (image == null || alpha <= 0f) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        drawImage(g2, image, c.getWidth(), c.getHeight(), c);
        if (blurImage != null && titleContentPane.isVisible() && titleContentPane.getHeight() > 0) {
            Rectangle r = titleContentPane.getBounds();
            g2.clipRect(r.x, r.y, r.width, r.height);
            drawImage(g2, blurImage, c.getWidth(), c.getHeight(), c);
        }
        g2.dispose();
    }

    private void drawImage(Graphics2D g2, Image img, int w, int h, Component c) {
        if (mode == ImageDisplayMode.TILED) {
            int iw = img.getWidth(c);
            int ih = img.getHeight(c);
            for (int y = 0; iw > 0 && ih > 0 && y < h; y += ih) {
                for (int x = 0; x < w; x += iw) {
                    g2.drawImage(img, x, y, c);
                }
            }
        } else {
            g2.drawImage(img, 0, 0, w, h, c);
        }
    }

    /** Title content pane on top, then the menu bar, then the content pane. */
    private class RootLayout implements LayoutManager2 {

        private int height(Component c) {
            return c != null && c.isVisible() ? c.getPreferredSize().height : 0;
        }

        public Dimension preferredLayoutSize(Container parent) {
            Insets i = parent.getInsets();
            Dimension content = root.getContentPane().getPreferredSize();
            JMenuBar bar = root.getJMenuBar();
            int w = Math.max(content.width, Math.max(titleContentPane.getPreferredSize().width,
                    bar == null ? 0 : bar.getPreferredSize().width));
            return new Dimension(w + i.left + i.right,
                    content.height + height(titleContentPane) + height(bar) + i.top + i.bottom);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        public Dimension maximumLayoutSize(Container target) {
            return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        public void layoutContainer(Container parent) {
            Insets i = parent.getInsets();
            int w = parent.getWidth() - i.left - i.right;
            int h = parent.getHeight() - i.top - i.bottom;
            root.getLayeredPane().setBounds(i.left, i.top, w, h);
            root.getGlassPane().setBounds(i.left, i.top, w, h);
            int y = 0;
            int th = height(titleContentPane);
            titleContentPane.setBounds(0, y, w, th);
            y += th;
            JMenuBar bar = root.getJMenuBar();
            int bh = height(bar);
            if (bar != null) {
                bar.setBounds(0, y, w, bh);
            }
            y += bh;
            root.getContentPane().setBounds(0, y, w, Math.max(0, h - y));
        }

        public void addLayoutComponent(String name, Component comp) {
        }

        public void addLayoutComponent(Component comp, Object constraints) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        public float getLayoutAlignmentX(Container target) {
            return 0f;
        }

        public float getLayoutAlignmentY(Container target) {
            return 0f;
        }

        public void invalidateLayout(Container target) {
        }
    }
}
