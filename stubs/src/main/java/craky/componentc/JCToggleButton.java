// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/** A toggle button painted with images like JCButton, with its own image while selected. */
public class JCToggleButton extends JToggleButton {

    private static final long serialVersionUID = 1L;

    private Image image;
    private Image rolloverImage;
    private Image pressedImage;
    private Image selectedImage;
    private boolean paintPressDown;

    public JCToggleButton(String text) {
        super(text);
    }

    public JCToggleButton(String text, boolean selected) {
        super(text, selected);
    }

    public JCToggleButton(String text, Icon icon) {
        super(text, icon);
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
        JCButton.useImages(this, image != null);
    }

    public Image getRolloverImage() {
        return rolloverImage;
    }

    public void setRolloverImage(Image rolloverImage) {
        this.rolloverImage = rolloverImage;
        repaint();
    }

    public void setPressedImage(Image pressedImage) {
        this.pressedImage = pressedImage;
        repaint();
    }

    public void setSelectedImage(Image selectedImage) {
        this.selectedImage = selectedImage;
        repaint();
    }

    public void setPaintPressDown(boolean paintPressDown) {
        this.paintPressDown = paintPressDown;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Image state = JCButton.stateImage(this, image, rolloverImage, pressedImage, selectedImage, null);
        JCButton.paintWithImage(this, g, state, paintPressDown);
    }

    void superPaintComponent(Graphics g) {
        super.paintComponent(g);
    }
}
