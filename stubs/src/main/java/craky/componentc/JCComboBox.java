// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A combo box whose choice the user can be kept from changing at all (setEditableAll(false)):
 * the list does not open, keys do not change the selection and an editor takes no typing, while
 * the box keeps its normal look.
 */
public class JCComboBox<E> extends JComboBox<E> {

    private static final long serialVersionUID = 1L;

    private boolean editableAll = true;

    {
        addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                if (!editableAll) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            hidePopup();
                        }
                    });
                }
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    public JCComboBox(E[] items) {
        super(items);
    }

    public JCComboBox(Vector<E> items) {
        super(items);
    }

    public void setEditableAll(boolean editableAll) {
        this.editableAll = editableAll;
        if (!editableAll) {
            hidePopup();
        }
        if (getEditor() != null && getEditor().getEditorComponent() instanceof javax.swing.text.JTextComponent) {
            ((javax.swing.text.JTextComponent) getEditor().getEditorComponent()).setEditable(editableAll);
        }
    }

    @Override
    public void processKeyEvent(KeyEvent e) {
        if (editableAll) {
            super.processKeyEvent(e);
        } else {
            e.consume();
        }
    }
}
