// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JTree;

public class JCTree extends JTree {

    private static final long serialVersionUID = 1L;
}
