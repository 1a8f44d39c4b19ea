// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public class JCMenuItem extends JMenuItem {

    private static final long serialVersionUID = 1L;

    public JCMenuItem(String text) {
        super(text);
    }

    public JCMenuItem(String text, Icon icon) {
        super(text, icon);
    }
}
