// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JPopupMenu;

public class JCPopupMenu extends JPopupMenu {

    private static final long serialVersionUID = 1L;
}
