package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Any characters up to maxLength. An insert that would pass the limit is cut to the room left.
 */
public class LimitDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;

	int maxVal = 0;

	public LimitDocument(int maxLength) {
		maxVal = maxLength;
	}

	@Override
	public void insertString(int offset, String string, AttributeSet a)
			throws BadLocationException {

		if (string == null)
			return;

		int room = maxVal - getLength();
		if (string.length() > room) {
			Toolkit.getDefaultToolkit().beep();
			if (room <= 0)
				return;
			string = string.substring(0, room);
		}
		super.insertString(offset, string, a);
	}
}
