/*
 * Plain text document that caps the total length at the given maximum. An insert that would exceed
 * it, such as 3 characters into a 10-character limit already holding 8, is dropped whole without a
 * beep.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class AlphanumericDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;

	int maxVal = 0;

	public AlphanumericDocument(int maxLength) {
		maxVal = maxLength;
	}

	@Override
	public void insertString(int offset, String string, AttributeSet a)
			throws BadLocationException {

		if (getLength() + string.length() > maxVal)
			return;

		try {
			super.insertString(offset, string, a);
		} catch (Exception e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
