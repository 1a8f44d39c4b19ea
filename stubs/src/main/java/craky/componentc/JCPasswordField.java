// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JPasswordField;

public class JCPasswordField extends JPasswordField {

    private static final long serialVersionUID = 1L;
}
