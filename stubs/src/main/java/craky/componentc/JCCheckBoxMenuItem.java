// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JCheckBoxMenuItem;

public class JCCheckBoxMenuItem extends JCheckBoxMenuItem {

    private static final long serialVersionUID = 1L;

    public JCCheckBoxMenuItem(String text) {
        super(text);
    }
}
