/*
 * Text document that caps the length at the given maximum and accepts a fragment only if it parses
 * as a double on its own: typing "7" passes, "a" throws and beeps, and "NaN" is dropped silently.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntegerDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;

	int maxVal = 0;

	public IntegerDocument(int maxLength) {
		maxVal = maxLength;
	}

	@Override
	public void insertString(int offset, String string, AttributeSet a)
			throws BadLocationException {

		if (getLength() + string.length() > maxVal)
			return;

		try {
			if (!Double.isNaN(Double.parseDouble(string)))
				super.insertString(offset, string, a);
		} catch (Exception e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
