// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JMenu;

public class JCMenu extends JMenu {

    private static final long serialVersionUID = 1L;

    public JCMenu(String text) {
        super(text);
    }
}
