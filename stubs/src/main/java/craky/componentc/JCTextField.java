// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JTextField;

public class JCTextField extends JTextField {

    private static final long serialVersionUID = 1L;

    public JCTextField() {
        super();
    }

    public JCTextField(String text) {
        super(text);
    }
}
