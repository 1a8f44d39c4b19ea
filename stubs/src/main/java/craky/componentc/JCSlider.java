// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import javax.swing.JSlider;

public class JCSlider extends JSlider {

    private static final long serialVersionUID = 1L;

    public JCSlider(int orientation, int min, int max, int value) {
        super(orientation, min, max, value);
    }
}
