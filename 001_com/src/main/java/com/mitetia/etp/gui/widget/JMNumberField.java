package com.mitetia.etp.gui.widget;

import craky.componentc.JCTextField;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * 只能输入数字的文本框，最多输入 maxLength 位
 */
public class JMNumberField extends JCTextField {

	private static final long serialVersionUID = -1826413340367290415L;

	public JMNumberField(final int maxLength) {
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
					throws BadLocationException {
				// Typing goes through replace, so one digit and length check covers both typing
				// and pasting.
				replace(fb, offset, 0, text, attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException {
				String str = text == null ? "" : text;
				// The length after the edit is current minus replaced plus new. With 5 chars,
				// maxLength 6, pasting "12" over 1 char gives 6, which is accepted. Text that is
				// not all digits is dropped whole.
				if (str.matches("\\d*") && fb.getDocument().getLength() - length + str.length() <= maxLength) {
					fb.replace(offset, length, text, attrs);
				}
			}
		});
	}
}
