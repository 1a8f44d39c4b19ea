// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.event.MouseInputAdapter;

import craky.component.JImagePane;

/** A frame with a background image (see CRootPaneUI) and a title content pane. */
public class JCFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    public JCFrame() {
        super();
        addDragHandler();
    }

    public JCFrame(String title) {
        super(title);
        addDragHandler();
    }

    /** The frame's own mouse handler: dragging the frame moves it (callers may replace it with theirs). */
    private void addDragHandler() {
        MouseInputAdapter drag = new MouseInputAdapter() {
            private Point start;

            public void mousePressed(MouseEvent e) {
                start = e.getPoint();
            }

            public void mouseDragged(MouseEvent e) {
                if (start != null) {
                    setLocation(getX() + e.getX() - start.x, getY() + e.getY() - start.y);
                }
            }
        };
        addMouseListener(drag);
        addMouseMotionListener(drag);
    }

    @Override
    protected JRootPane createRootPane() {
        return CRootPaneUI.createRootPane();
    }

    private CRootPaneUI ui() {
        return CRootPaneUI.of(getRootPane());
    }

    /** The pane shown above the menu bar and the content pane; empty until something is added. */
    public JImagePane getTitleContentPane() {
        return ui().getTitleContentPane();
    }

    public Image getBackgroundImage() {
        return ui().getBackgroundImage();
    }

    public void setBackgroundImage(Image image) {
        ui().setBackgroundImage(image, null);
    }

    public void setBackgroundImage(Image image, BufferedImage blurImage) {
        ui().setBackgroundImage(image, blurImage);
    }

    public CRootPaneUI.ImageDisplayMode getImageDisplayMode() {
        return ui().getImageDisplayMode();
    }

    public void setImageDisplayMode(CRootPaneUI.ImageDisplayMode mode) {
        ui().setImageDisplayMode(mode);
    }

    public float getImageAlpha() {
        return ui().getImageAlpha();
    }

    public void setImageAlpha(float alpha) {
        ui().setImageAlpha(alpha);
    }
}
