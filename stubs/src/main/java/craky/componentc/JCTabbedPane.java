// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JTabbedPane;

public class JCTabbedPane extends JTabbedPane {

    private static final long serialVersionUID = 1L;
}
