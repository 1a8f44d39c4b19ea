// Stands in for the craky Swing component library (not served by Maven Central).
package craky.component;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Path2D;

import javax.swing.JPanel;

import craky.layout.LineLayout;

/**
 * A pane that paints an image (scaled or tiled, with an alpha) over its background. The
 * background is painted only when one was set and the pane is not image-only, with the corners
 * rounded as set by setCornerSizeAt (corner 1 top left, 2 top right, 3 bottom right, 4 bottom
 * left). Children are laid out in a line unless another layout is set. A panel, as its callers take a message box's
 * content pane to be (transparent, as a plain component).
 */
public class JImagePane extends JPanel {

    private static final long serialVersionUID = 1L;

    public static final String SCALED = "Scaled";
    public static final String TILED = "Tiled";

    private Image image;
    private String mode = SCALED;
    private boolean imageOnly;
    private float alpha = 1f;
    private Color gridColor;
    private final int[] cornerSizes = new int[4];

    public JImagePane() {
        setLayout(new LineLayout());
        setOpaque(false);
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    /** SCALED stretches the image over the pane, TILED repeats it from the top left. */
    public void setMode(String mode) {
        this.mode = mode;
        repaint();
    }

    public void setImageOnly(boolean imageOnly) {
        this.imageOnly = imageOnly;
        repaint();
    }

    public void setAlpha(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        repaint();
    }

    /** The colour of the line drawn round the pane's edge; null draws none. */
    public void setGridColor(Color gridColor) {
        this.gridColor = gridColor;
        repaint();
    }

    public void setCornerSizeAt(int corner, int size) {
        cornerSizes[corner - 1] = size;
        repaint();
    }

    private Shape outline(double w, double h) {
        double tl = cornerSizes[0], tr = cornerSizes[1], br = cornerSizes[2], bl = cornerSizes[3];
        Path2D.Double p = new Path2D.Double();
        p.moveTo(tl, 0);
        p.lineTo(w - tr, 0);
        p.quadTo(w, 0, w, tr);
        p.lineTo(w, h - br);
        p.quadTo(w, h, w - br, h);
        p.lineTo(bl, h);
        p.quadTo(0, h, 0, h - bl);
        p.lineTo(0, tl);
        p.quadTo(0, 0, tl, 0);
        p.closePath();
        return p;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int w = getWidth();
        int h = getHeight();
        Shape shape = outline(w, h);
        if (!imageOnly && isBackgroundSet()) {
            g2.setColor(getBackground());
            g2.fill(shape);
        }
        if (image != null && alpha > 0f) {
            g2.clip(shape);
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            if (TILED.equals(mode)) {
                int iw = image.getWidth(this);
                int ih = image.getHeight(this);
                for (int y = 0; iw > 0 && ih > 0 && y < h; y += ih) {
                    for (int x = 0; x < w; x += iw) {
                        g2.drawImage(image, x, y, this);
                    }
                }
            } else {
                g2.drawImage(image, 0, 0, w, h, this);
            }
        }
        g2.dispose();
        if (gridColor != null) {
            Graphics2D g3 = (Graphics2D) g.create();
            g3.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g3.setColor(gridColor);
            g3.draw(outline(w - 1, h - 1));
            g3.dispose();
        }
    }
}
