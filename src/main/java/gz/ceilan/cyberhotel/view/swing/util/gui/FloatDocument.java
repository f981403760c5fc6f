package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Accepts only text that stays a decimal number, with an optional leading minus and at most one
 * dot, so the field can be read with new BigDecimal.
 */
public class FloatDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;

	@Override
	public void insertString(int offset, String string, AttributeSet a)
			throws BadLocationException {

		if (string == null)
			return;

		String text = getText(0, getLength());
		String result = text.substring(0, offset) + string + text.substring(offset);
		// An insert that would break the number is dropped whole.
		if (result.matches("-?[0-9]*\\.?[0-9]*"))
			super.insertString(offset, string, a);
		else
			Toolkit.getDefaultToolkit().beep();
	}
}
