// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JRootPane;

import craky.component.JImagePane;

/** A frame with a background image (see CRootPaneUI) and a title content pane. */
public class JCFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    public JCFrame() {
        super();
    }

    public JCFrame(String title) {
        super(title);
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
