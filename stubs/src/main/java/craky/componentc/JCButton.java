// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button that, once given an image, paints the image for its state (pressed, rollover,
 * focused or normal) stretched over itself instead of the usual button face, and can shift its
 * text down one pixel while pressed.
 */
public class JCButton extends JButton {

    private static final long serialVersionUID = 1L;

    private Image image;
    private Image rolloverImage;
    private Image pressedImage;
    private Image focusImage;
    private boolean paintPressDown;
    private Color disabledTextColor;

    public JCButton() {
        super();
    }

    public JCButton(String text) {
        super(text);
    }

    public JCButton(Icon icon) {
        super(icon);
    }

    public JCButton(String text, Icon icon) {
        super(text, icon);
    }

    public Image getImage() {
        return image;
    }

    /** Null takes the face away: the button then shows only its icon and text, on its parent's background. */
    public void setImage(Image image) {
        this.image = image;
        useImages(this, true);
    }

    public void setRolloverImage(Image rolloverImage) {
        this.rolloverImage = rolloverImage;
        repaint();
    }

    public void setPressedImage(Image pressedImage) {
        this.pressedImage = pressedImage;
        repaint();
    }

    public void setFocusImage(Image focusImage) {
        this.focusImage = focusImage;
        repaint();
    }

    public void setPaintPressDown(boolean paintPressDown) {
        this.paintPressDown = paintPressDown;
    }

    /** The text colour while the button is disabled. */
    public void setDisabledTextColor(Color disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
        repaint();
    }

    @Override
    public Color getForeground() {
        return !isEnabled() && disabledTextColor != null ? disabledTextColor : super.getForeground();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Image state = stateImage(this, image, rolloverImage, pressedImage, null, focusImage);
        paintWithImage(this, g, state, paintPressDown);
    }

    void superPaintComponent(Graphics g) {
        super.paintComponent(g);
    }

    /** With images the button face is left to the images, with no margin; without, the usual face comes back. */
    static void useImages(AbstractButton b, boolean images) {
        b.setContentAreaFilled(!images);
        b.setBorderPainted(!images);
        b.setOpaque(!images);
        if (images) {
            b.setMargin(new Insets(0, 0, 0, 0));
        }
        b.repaint();
    }

    /** The image for the button's state; falls back to the normal image. */
    static Image stateImage(AbstractButton b, Image normal, Image rollover, Image pressed, Image selected,
            Image focus) {
        if (normal == null) {
            return null;
        }
        ButtonModel m = b.getModel();
        if (m.isPressed() && m.isArmed() && pressed != null) {
            return pressed;
        }
        if (m.isSelected() && selected != null) {
            return selected;
        }
        if (m.isRollover() && rollover != null) {
            return rollover;
        }
        if (b.isFocusOwner() && focus != null) {
            return focus;
        }
        return normal;
    }

    static void paintWithImage(AbstractButton b, Graphics g, Image image, boolean pressDown) {
        if (image != null) {
            g.drawImage(image, 0, 0, b.getWidth(), b.getHeight(), b);
        }
        Graphics g2 = g.create();
        if (pressDown && b.getModel().isPressed() && b.getModel().isArmed()) {
            g2.translate(1, 1);
        }
        if (b instanceof JCButton) {
            ((JCButton) b).superPaintComponent(g2);
        } else {
            ((JCToggleButton) b).superPaintComponent(g2);
        }
        g2.dispose();
    }
}
