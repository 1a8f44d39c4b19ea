// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.Image;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JRootPane;

import craky.component.JImagePane;

/** A dialog with a background image (see CRootPaneUI) and a title content pane. */
public class JCDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    public JCDialog() {
        super();
    }

    public JCDialog(Window owner) {
        super(owner);
    }

    public JCDialog(Window owner, String title) {
        super(owner, title);
    }

    public JCDialog(Window owner, ModalityType modalityType) {
        super(owner, modalityType);
    }

    public JCDialog(Window owner, String title, ModalityType modalityType) {
        super(owner, title, modalityType);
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
