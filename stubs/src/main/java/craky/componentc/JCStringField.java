// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

/** A text field for plain string input. */
public class JCStringField extends JCTextField {

    private static final long serialVersionUID = 1L;
}
