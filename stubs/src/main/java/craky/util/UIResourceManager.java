// Stands in for the craky Swing component library (not served by Maven Central).
package craky.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * The look's resources: named images from the class path folder /images/, the window button
 * images (WindowClose..., WindowMin..., each plain, Rollover or Pressed) drawn here, and colours.
 */
public class UIResourceManager {

    private static final Map<String, Image> CACHE = new HashMap<String, Image>();

    /** The image file of that name under /images/ on the class path, or null. */
    public static Image getImageByName(String name) {
        return getImageByName(name, false);
    }

    /** As getImageByName(String); with cache the image is kept for later calls. */
    public static synchronized Image getImageByName(String name, boolean cache) {
        if (CACHE.containsKey(name)) {
            return CACHE.get(name);
        }
        ImageIcon icon = SwingResourceManager.getIcon(UIResourceManager.class,
                ("/images/" + name).replaceAll("[\\\\/]+", "/"));
        Image image = icon == null ? null : icon.getImage();
        if (cache) {
            CACHE.put(name, image);
        }
        return image;
    }

    public static Icon getIconByName(String name) {
        return SwingResourceManager.getIcon(getImageByName(name));
    }

    /** The image for a look key such as "WindowCloseImage" or "WindowMinRolloverImage". */
    public static synchronized Image getImage(String key) {
        Image image = CACHE.get(key);
        if (image == null && key.startsWith("Window")) {
            image = windowButton(key.startsWith("WindowClose"), key.contains("Rollover"), key.contains("Pressed"));
            CACHE.put(key, image);
        }
        return image;
    }

    public static Color getColor(String key) {
        if ("TextSelectionColor".equals(key)) {
            Color c = UIManager.getColor("TextField.selectionBackground");
            return c != null ? c : new Color(51, 153, 255);
        }
        return UIManager.getColor(key);
    }

    private static Image windowButton(boolean close, boolean rollover, boolean pressed) {
        int w = close ? 39 : 28;
        int h = 20;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (rollover || pressed) {
            Color bg = close ? new Color(232, 17, 35) : new Color(255, 255, 255, 90);
            g.setColor(pressed ? bg.darker() : bg);
            g.fillRect(0, 0, w, h);
        }
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(1.6f));
        int cx = w / 2;
        int cy = h / 2;
        if (close) {
            g.drawLine(cx - 5, cy - 5, cx + 5, cy + 5);
            g.drawLine(cx - 5, cy + 5, cx + 5, cy - 5);
        } else {
            g.drawLine(cx - 5, cy + 3, cx + 5, cy + 3);
        }
        g.dispose();
        return img;
    }
}
