// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JRadioButton;

public class JCRadioButton extends JRadioButton {

    private static final long serialVersionUID = 1L;

    public JCRadioButton() {
        super();
    }

    public JCRadioButton(String text) {
        super(text);
    }

    public JCRadioButton(String text, boolean selected) {
        super(text, selected);
    }
}
