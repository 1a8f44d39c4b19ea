// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JCheckBox;

public class JCCheckBox extends JCheckBox {

    private static final long serialVersionUID = 1L;

    public JCCheckBox() {
        super();
    }

    public JCCheckBox(String text) {
        super(text);
    }
}
