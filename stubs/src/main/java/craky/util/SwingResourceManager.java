// Stands in for the craky Swing component library (not served by Maven Central).
package craky.util;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/** Loads icons from the class path, keeping each one once loaded. */
public class SwingResourceManager {

    private static final Map<String, ImageIcon> ICONS = new HashMap<String, ImageIcon>();

    /** The icon at the resource path, looked up relative to clazz; null when there is none. */
    public static synchronized ImageIcon getIcon(Class<?> clazz, String path) {
        String key = clazz.getName() + '|' + path;
        if (ICONS.containsKey(key)) {
            return ICONS.get(key);
        }
        URL url = clazz.getResource(path);
        ImageIcon icon = url == null ? null : new ImageIcon(url);
        ICONS.put(key, icon);
        return icon;
    }

    public static ImageIcon getIcon(Image image) {
        return image == null ? null : new ImageIcon(image);
    }
}
