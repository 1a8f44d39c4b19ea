// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JRadioButtonMenuItem;

public class JCRadioButtonMenuItem extends JRadioButtonMenuItem {

    private static final long serialVersionUID = 1L;

    public JCRadioButtonMenuItem(String text) {
        super(text);
    }
}
