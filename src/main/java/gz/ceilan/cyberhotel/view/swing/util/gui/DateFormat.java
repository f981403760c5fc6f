package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/**
 * Mask for the date fields: day, month and year as "dd/MM/yyyy", the text DateOperations reads
 * and writes. Empty positions show '_'.
 */
public class DateFormat extends MaskFormatter {
	private static final long serialVersionUID = 1L;

	public DateFormat() throws ParseException {
		super("##/##/####");
		setPlaceholderCharacter('_');
	}
}
