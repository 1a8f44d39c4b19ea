// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JTextArea;

public class JCTextArea extends JTextArea {

    private static final long serialVersionUID = 1L;
}
