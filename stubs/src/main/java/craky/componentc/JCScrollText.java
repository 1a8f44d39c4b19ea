// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

/** A wrapping JCTextArea in a scroll pane. */
public class JCScrollText extends JCScrollPane {

    private static final long serialVersionUID = 1L;

    private final JCTextArea editor = new JCTextArea();

    public JCScrollText() {
        editor.setLineWrap(true);
        editor.setWrapStyleWord(true);
        setViewportView(editor);
    }

    public JCTextArea getEditor() {
        return editor;
    }

    public void setEditable(boolean editable) {
        editor.setEditable(editable);
    }
}
