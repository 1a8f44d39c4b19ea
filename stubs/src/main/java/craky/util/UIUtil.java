// Stands in for the craky Swing component library (not served by Maven Central).
package craky.util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/** Fonts and small Swing helpers used throughout the look. */
public class UIUtil {

    private static final Font DEFAULT_FONT = new Font(Font.DIALOG, Font.PLAIN, 12);

    public static Font getDefaultFont() {
        return DEFAULT_FONT;
    }

    public static Font getTitleFont(boolean bold) {
        return new Font(Font.DIALOG, bold ? Font.BOLD : Font.PLAIN, 14);
    }

    /** Makes the label act as a link: a left click on it runs the action. */
    public static void actionLabel(final JLabel label, final Action action) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e) && label.isEnabled() && label.contains(e.getPoint())) {
                    action.actionPerformed(new ActionEvent(label, ActionEvent.ACTION_PERFORMED, label.getText()));
                }
            }
        });
    }

    /** Enter presses the button (the window's default button); Escape runs the action. */
    public static void escAndEnterAction(RootPaneContainer window, JButton enterButton, Action escAction) {
        window.getRootPane().setDefaultButton(enterButton);
        window.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "craky.escape");
        window.getRootPane().getActionMap().put("craky.escape", escAction);
    }

    /** Whether a popup menu that closes on a click outside it also swallows that click. */
    public static void setPopupMenuConsumeEventOnClose(boolean consume) {
        UIManager.put("PopupMenu.consumeEventOnClose", Boolean.valueOf(consume));
    }

    /** Tool tips in the system's tip colours. */
    public static void initToolTipForSystemStyle() {
        UIManager.put("ToolTip.background", SystemColor.info);
        UIManager.put("ToolTip.foreground", SystemColor.infoText);
        UIManager.put("ToolTip.border", new LineBorder(SystemColor.infoText));
        UIManager.put("ToolTip.font", DEFAULT_FONT);
    }

    /** Input methods compose in the text itself, with no separate composition window. */
    public static void hideInputRect() {
        System.setProperty("java.awt.im.style", "on-the-spot");
    }

    /** A copy of the image as a BufferedImage, drawn over background when that is not null. */
    public static BufferedImage toBufferedImage(Image image, Color background) {
        if (image instanceof BufferedImage && background == null) {
            return (BufferedImage) image;
        }
        image = new ImageIcon(image).getImage();
        BufferedImage result = new BufferedImage(Math.max(1, image.getWidth(null)), Math.max(1, image.getHeight(null)),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        if (background != null) {
            g.setColor(background);
            g.fillRect(0, 0, result.getWidth(), result.getHeight());
        }
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return result;
    }
}
