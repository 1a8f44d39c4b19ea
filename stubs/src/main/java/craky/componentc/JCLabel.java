// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JLabel;

/** A label that, while not opaque, can fill its background with an alpha (0 draws none). */
public class JCLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    private float backgroundAlpha;

    public JCLabel() {
        super();
    }

    public JCLabel(String text) {
        super(text);
    }

    public JCLabel(Icon icon) {
        super(icon);
    }

    public JCLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public JCLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    public void setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = Math.max(0f, Math.min(1f, backgroundAlpha));
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (!isOpaque() && backgroundAlpha > 0f && getBackground() != null) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, backgroundAlpha));
            g2.setColor(getBackground());
            g2.fillRect(0, 0, getWidth(), getHeight());
            g2.dispose();
        }
        super.paintComponent(g);
    }
}
