// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JSpinner;

public class JCSpinner extends JSpinner {

    private static final long serialVersionUID = 1L;
}
