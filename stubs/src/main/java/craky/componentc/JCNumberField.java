// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.math.BigDecimal;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/** A text field that takes only a number (digits, one point, a leading minus sign). */
public class JCNumberField extends JCTextField {

    private static final long serialVersionUID = 1L;

    public JCNumberField() {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                    throws BadLocationException {
                replace(fb, offset, 0, text, attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {
                String old = fb.getDocument().getText(0, fb.getDocument().getLength());
                String now = old.substring(0, offset) + (text == null ? "" : text) + old.substring(offset + length);
                if (now.matches("-?\\d*(\\.\\d*)?")) {
                    fb.replace(offset, length, text, attrs);
                }
            }
        });
    }

    /** The number in the field, or null while it holds none. */
    public Number getNumber() {
        String text = getText().trim();
        if (text.isEmpty() || "-".equals(text) || ".".equals(text) || "-.".equals(text)) {
            return null;
        }
        return new BigDecimal(text);
    }
}
