// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.util.Vector;

import javax.swing.JList;

public class JCList<E> extends JList<E> {

    private static final long serialVersionUID = 1L;

    public JCList(Vector<? extends E> listData) {
        super(listData);
    }
}
